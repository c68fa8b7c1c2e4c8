/*
 * Asks the snap helper to snap once a scroll that actually moved the list reaches the idle state.
 */
package com.calvofen.support.widget;

import androidx.recyclerview.widget.RecyclerView;

class SnapOnScrollListener extends androidx.recyclerview.widget.RecyclerView.OnScrollListener {

    /**
     * Set by any nonzero scroll and cleared before snapping, so an idle event without movement
     * never triggers a snap.
     */
    boolean mScrolled = false;

    final ColorSnapHelper snapHelper;

    SnapOnScrollListener(ColorSnapHelper snapHelper) {
        this.snapHelper = snapHelper;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE && mScrolled) {
            mScrolled = false;
            snapHelper.snapToTargetExistingView();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dx != 0 || dy != 0) {
            mScrolled = true;
        }
    }
}
