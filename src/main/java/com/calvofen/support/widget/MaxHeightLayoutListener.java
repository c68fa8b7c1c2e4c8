/*
 * After each global layout, compares the available height with the last one seen. Only when it
 * changes does that height become the layout's maximum height, followed by a new layout request.
 */
package com.calvofen.support.widget;

import android.view.ViewTreeObserver;

import color.widget.ui.ScreenUtils;

/**
 * Follows the activity's height in multi-window mode: when the available height changes, the
 * panel takes it as its new maximum and lays out again.
 */
class MaxHeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ColorMaxHeightDraggableVerticalLinearLayout layout;

    MaxHeightLayoutListener(ColorMaxHeightDraggableVerticalLinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onGlobalLayout() {
        int height = ScreenUtils.getAvailableHeight(layout.getContext(), null);
        // The comparison prevents a loop: requestLayout leads to another global layout, which then
        // finds the same height and does nothing.
        if (height != layout.lastHeight) {
            layout.lastHeight = height;
            layout.mMaxHeight = height;
            layout.requestLayout();
        }
    }
}
