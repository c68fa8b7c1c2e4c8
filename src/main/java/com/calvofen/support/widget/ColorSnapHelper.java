/*
 * Snaps a RecyclerView to the item nearest its snap point. attachToRecyclerView moves the scroll
 * listener from any earlier list to the new one. When that listener calls
 * snapToTargetExistingView, the finder's snap view and distance become one smooth scroll. The
 * finder is only used for measuring and is never attached to a list.
 */
package com.calvofen.support.widget;

import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps a RecyclerView to its nearest item once a scroll settles. LinearSnapHelper finds the item
 * and the distance to it; SnapOnScrollListener decides when.
 */
public class ColorSnapHelper {
    private final LinearSnapHelper finder = new LinearSnapHelper();
    private final SnapOnScrollListener scrollListener = new SnapOnScrollListener(this);
    private RecyclerView recyclerView;

    /**
     * Passing null only detaches. Passing the same list again removes and re-adds the listener, so
     * it is never registered twice.
     */
    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    void snapToTargetExistingView() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Without a layout manager there is nothing to measure, so the method returns just as it
        // does when no snap view is found.
        View snapView = layoutManager == null ? null : finder.findSnapView(layoutManager);
        if (snapView == null) {
            return;
        }
        int[] distance = finder.calculateDistanceToFinalSnap(layoutManager, snapView);
        // A zero distance on both axes means the item already sits at its snap point, so no scroll
        // starts.
        if (distance[0] != 0 || distance[1] != 0) {
            recyclerView.smoothScrollBy(distance[0], distance[1]);
        }
    }
}
