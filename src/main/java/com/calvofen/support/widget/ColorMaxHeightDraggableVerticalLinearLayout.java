/*
 * Vertical draggable layout whose height is capped at the screen's available height. The cap is
 * computed on attach and again when the orientation flips. In multi-window mode, a global layout
 * listener is registered on attach and removed on detach. onMeasure lowers the parent's height
 * limit to the cap.
 */
package com.calvofen.support.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import color.widget.ui.ScreenUtils;

public class ColorMaxHeightDraggableVerticalLinearLayout extends DraggableVerticalLinearLayout {
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener;
    int lastHeight = 0;
    int mMaxHeight = 0;
    /**
     * Starts at 0, which equals View.VISIBLE, so the first window visibility change never triggers
     * a remeasure.
     */
    private int lastVisibility;
    private boolean isPortrait = ScreenUtils.isPortraitContext(getContext());

    public ColorMaxHeightDraggableVerticalLinearLayout(@NonNull Context context) {
        super(context);
    }

    public ColorMaxHeightDraggableVerticalLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorMaxHeightDraggableVerticalLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getMaxHeight() {
        return mMaxHeight;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mMaxHeight = ScreenUtils.getAvailableHeight(getContext(), null);

        // In multi-window mode, follow the layout changes of the Activity
        Activity activity = ScreenUtils.getActivity(getContext());
        if (activity != null && ScreenUtils.isInMultiWindow(activity)) {
            mGlobalLayoutListener = new MaxHeightLayoutListener(this);
            getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean portraitConfig = ScreenUtils.isPortrait(newConfig);
        // Only an orientation flip recomputes the cap; other configuration changes keep the
        // current value.
        if (isPortrait != portraitConfig) {
            isPortrait = portraitConfig;
            mMaxHeight = ScreenUtils.getAvailableHeight(getContext(), newConfig);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cleared after removal, so a later attach registers a new listener only if still in
        // multi-window mode.
        if (mGlobalLayoutListener != null) {
            getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
            mGlobalLayoutListener = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // A cap of 0 leaves the spec unchanged, as does UNSPECIFIED, which has no limit to lower.
        // Example: cap 1600 turns AT_MOST 2000 into AT_MOST 1600, while EXACTLY 1200 stays 1200.
        if (mMaxHeight > 0 && heightMode != MeasureSpec.UNSPECIFIED) {
            heightSize = Math.min(mMaxHeight, heightSize);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, heightMode);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        // Only a change from GONE to VISIBLE remeasures; lastVisibility is updated afterwards so
        // the next call compares against this one.
        if (lastVisibility == View.GONE && visibility == View.VISIBLE) {
            // measure again with the current width, at most mMaxHeight high
            int widthSpec = View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(mMaxHeight, View.MeasureSpec.AT_MOST);

            this.measure(widthSpec, heightSpec);
        }
        lastVisibility = visibility;
        super.onWindowVisibilityChanged(visibility);
    }
}
