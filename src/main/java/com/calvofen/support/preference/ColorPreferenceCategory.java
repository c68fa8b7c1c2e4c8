/*
 * Category header whose top divider and top padding depend on whether it is flagged as the first
 * category. The constructor reads isFirstCategory, which defaults to false, and a top padding
 * dimension in pixels. Each bind passes updateCategoryLayout either divider GONE with padding
 * mPadding, or divider VISIBLE with padding 0.
 */
package com.calvofen.support.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceViewHolder;

import app.resources.DimenRes;
import app.resources.IdRes;
import app.resources.StyleableRes;

public class ColorPreferenceCategory extends PreferenceCategory {

    // judge the first category
    private boolean isFirstCategory;
    /**
     * Pixel size of support_preference_category_padding_top; only the first category uses it.
     */
    private int mPadding;

    public ColorPreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                StyleableRes.ColorPreferenceCategory, 0, 0);
        isFirstCategory = typedArray.getBoolean(StyleableRes.ColorPreferenceCategory_isFirstCategory, false);
        mPadding = context.getResources().getDimensionPixelSize(DimenRes.support_preference_category_padding_top);
        typedArray.recycle();
    }

    /**
     * The root's padding is changed only when the divider view exists. setPadding also sets left,
     * right and bottom to 0, which replaces any padding from the layout.
     */
    private void updateCategoryLayout(PreferenceViewHolder view, int dividerId, int dividerVisible, int layoutId,
                                      int layoutPadding) {
        View divider = view.findViewById(dividerId);

        if ((divider != null)) {
            divider.setVisibility(dividerVisible);

            // The root view is cast to LinearLayout, so the layout has to use one under that id or
            // the cast throws.
            LinearLayout layout = (LinearLayout) view.findViewById(layoutId);
            if (layout != null) {
                layout.setPadding(0, layoutPadding, 0, 0);
            }
        }
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        if (isFirstCategory) {
            // The first category hides its top divider and gets top padding instead
            updateCategoryLayout(holder, IdRes.oppo_category_top_divider, View.GONE,
                    IdRes.oppo_category_root, mPadding);
        } else {
            updateCategoryLayout(holder, IdRes.oppo_category_top_divider, View.VISIBLE,
                    IdRes.oppo_category_root, 0);
        }
    }
}
