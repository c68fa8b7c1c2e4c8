package com.calvofen.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import app.resources.StyleableRes;

public class MaxHeightScrollView extends ScrollView {
    private int maxHeight;

    public MaxHeightScrollView(Context context) {
        this(context, null);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * A maxHeight of 0 or less leaves measuring unchanged. 0 is the default when the attribute is
     * absent.
     */
    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray array = context.obtainStyledAttributes(attrs, StyleableRes.MaxHeightScrollView);
        this.maxHeight = array.getDimensionPixelOffset(StyleableRes.MaxHeightScrollView_scrollViewMaxHeight, 0);
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSpec;
        // An unspecified height offers no size, so the cap alone limits it.
        int newHeightSize = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? this.maxHeight : MeasureSpec.getSize(heightMeasureSpec);
        // Cap the height at maxHeight when a positive limit is set
        if (this.maxHeight > 0) {
            // AT_MOST, so content can be shorter than the cap. For example, a limit of 300 with
            // 500 offered gives AT_MOST 300.
            heightSpec = MeasureSpec.makeMeasureSpec(Math.min(this.maxHeight, newHeightSize), MeasureSpec.AT_MOST);
        } else {
            heightSpec = heightMeasureSpec;
        }
        super.onMeasure(widthMeasureSpec, heightSpec);
    }

    /**
     * Applies on the next layout pass. A value of 0 or less removes the cap.
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }
}
