/*
 * Answers AccessibilityHelper with a single item that covers the whole loading view, read from the
 * view's fields on each call.
 */
package com.calvofen.support.widget;

import android.graphics.Rect;

import color.widget.ui.view.accessibility.AccessibilityHelper;

/**
 * Describes a ColorLoadingView to accessibility: its whole area, read out as its description.
 */
class LoadingAccessibilityListener implements AccessibilityHelper.AccessibilityListener {
    final ColorLoadingView view;

    LoadingAccessibilityListener(ColorLoadingView view) {
        this.view = view;
    }

    @Override
    public void getItemBounds(Rect rect) {
        // Uses local coordinates from 0,0, so the bounds follow mWidth and mHeight as they stand
        // when asked.
        rect.set(0, 0, view.mWidth, view.mHeight);
    }

    @Override
    public CharSequence getItemDescription() {
        return view.contentDescription;
    }
}
