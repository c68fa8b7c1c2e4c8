/*
 * Builds its rows afresh on every bind: the list container in its layout is emptied, and one
 * TextView per item is added with that item's title and a click listener. setData swaps the list
 * and calls notifyChanged so that the preference is bound again. Each item's callback is copied
 * into a holder beside its view, and RecommendedClickListener receives both the item and the
 * holder.
 */
package com.calvofen.support.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import java.util.ArrayList;
import java.util.List;

import app.resources.IdRes;
import app.resources.LayoutRes;

/**
 * Lists recommended items under its title; tapping an item calls that item's callback.
 */
public class ColorRecommendedPreference extends Preference {
    /**
     * Starts empty, so a bind before setData adds no rows.
     */
    private List<RecommendedItem> items = new ArrayList<>();

    public ColorRecommendedPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutResource(LayoutRes.color_preference_recommended);
    }

    public void setData(List<RecommendedItem> items) {
        // The caller's list itself is kept, so later changes to it appear only at the next bind.
        this.items = items;
        notifyChanged();
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        ViewGroup list = (ViewGroup) holder.findViewById(IdRes.recommended_list);
        // Clearing first stops a rebind of a recycled view from stacking duplicate rows.
        list.removeAllViews();
        for (RecommendedItem item : items) {
            RecommendedItemHolder itemHolder = new RecommendedItemHolder(new TextView(getContext()));
            itemHolder.titleView.setText(item.title);
            itemHolder.clickCallback = item.clickCallback;
            itemHolder.titleView.setOnClickListener(new RecommendedClickListener(item, itemHolder));
            list.addView(itemHolder.titleView);
        }
    }

    public interface OnItemClickCallback {
        void onItemClick(View view);
    }

    public static class RecommendedItem {
        final CharSequence title;
        final OnItemClickCallback clickCallback;

        public RecommendedItem(CharSequence title, OnItemClickCallback clickCallback) {
            this.title = title;
            this.clickCallback = clickCallback;
        }
    }

    static class RecommendedItemHolder {
        final TextView titleView;
        OnItemClickCallback clickCallback;

        RecommendedItemHolder(TextView titleView) {
            this.titleView = titleView;
        }
    }
}
