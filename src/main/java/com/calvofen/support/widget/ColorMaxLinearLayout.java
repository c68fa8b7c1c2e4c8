/*
 * Linear layout that limits its height to an attribute value chosen by the screen's orientation.
 */
package com.calvofen.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import app.ui.support.resources.StyleableResources;

class ColorMaxLinearLayout extends LinearLayout {
    private int landscapeMaxHeight;
    private int portraitMaxHeight;

    public ColorMaxLinearLayout(Context context) {
        super(context);
    }

    public ColorMaxLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs,StyleableResources.ColorMaxLinearLayout);
        // A missing attribute, or the one-argument constructor, leaves 0, which sets no maximum.
        portraitMaxHeight = array.getDimensionPixelSize(StyleableResources.ColorMaxLinearLayout_portraitMaxHeight,0);
        landscapeMaxHeight = array.getDimensionPixelSize(StyleableResources.ColorMaxLinearLayout_landscapeMaxHeight,0);
        array.recycle();
    }

    private int getMaxHeight() {
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        // Orientation comes from the display size; a square display counts as landscape.
        boolean portrait = displayMetrics.widthPixels < displayMetrics.heightPixels;
        return portrait ? portraitMaxHeight : landscapeMaxHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures once normally, and only if the result is too tall, measures again with the
        // measured width fixed and the height forced to the limit. Example: a portrait limit of
        // 600 and a first result of 900 give a second pass at exactly 600, while a result of 500
        // is kept.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY);
        int maxHeight = getMaxHeight();
        if (maxHeight > 0 && measuredHeight > maxHeight) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
