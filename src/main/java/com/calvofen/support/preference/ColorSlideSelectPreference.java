/*
 * Adds a single select-status text to a ColorPreference row. The constructor reads
 * color_select_status1 after the superclass has read the assignment and set the row id. Each bind
 * runs the ColorPreference bind, tags the row, applies the click mode, and then shows or hides the
 * status text.
 */
package com.calvofen.support.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceViewHolder;

import app.resources.AttrResources;
import app.resources.IdRes;
import app.resources.StyleableRes;

/**
 * Use the "status" describes the properties of an object (such as connected, unconnected, on, off)
 */
public class ColorSlideSelectPreference extends ColorPreference {
    /**
     * Null when the attribute is absent, which hides the status view on bind.
     */
    CharSequence selectStatus;

    // 0 leaves the item's clickability unchanged, 1 makes it not clickable, 2 makes it clickable
    private int clickMode = 0;
    /**
     * Holds the status view from the latest bind only; binding another row replaces it.
     */
    private TextView statusTextSelect;
    Context mContext;

    public ColorSlideSelectPreference(Context context, AttributeSet attrs) {
        // Uses the colorSlideSelectPreferenceStyle theme attribute as the default style.
        this(context, attrs, AttrResources.colorSlideSelectPreferenceStyle);
    }

    public ColorSlideSelectPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ColorSlideSelectPreference(Context context, AttributeSet attrs, int defStyleAttr,
                                      int defStyleRes) {
        super(context, attrs, defStyleAttr);

        mContext = context;

        // Get slideSelectStatus from attrs
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                StyleableRes.ColorSlideSelectPreference, defStyleAttr, 0);
        selectStatus = typedArray.getText(StyleableRes.ColorSlideSelectPreference_color_select_status1);

        typedArray.recycle();
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        // Set a new tag on the item view
        View itemView = holder.findViewById(IdRes.color_preference);
        // Each bind stores a fresh Object, so the tag differs from the one set by any earlier
        // binding.
        itemView.setTag(new Object());

        // findViewById on a view returns the view itself when its own id matches, so this is the
        // same row view.
        View colorPreferenceView = itemView.findViewById(IdRes.color_preference);

        if (colorPreferenceView != null) {
            // Only 1 and 2 change clickability; 0 and any other value leave the current state as
            // it is.
            switch (clickMode) {
                case 1:
                    colorPreferenceView.setClickable(false);
                    break;
                case 2:
                    colorPreferenceView.setClickable(true);
                    break;
            }
        }

        statusTextSelect = (TextView) itemView.findViewById(IdRes.color_statusText_select);
        if (statusTextSelect != null) {
            if (!TextUtils.isEmpty(selectStatus)) {
                statusTextSelect.setText(selectStatus);
                statusTextSelect.setVisibility(View.VISIBLE);
            } else {
                statusTextSelect.setVisibility(View.GONE);
            }
        }
    }
}
