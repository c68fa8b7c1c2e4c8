/*
 * Forwards RecyclerView scroll distances to ColorFloatingButton.ScrollViewBehavior so the button
 * can react to list scrolling. Only the vertical delta is passed, and only when the attached view
 * is a ColorFloatingButton; any other view gets nothing.
 */
package com.calvofen.support.widget.floatingbutton;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class FloatingButtonScrollListener extends RecyclerView.OnScrollListener {
    final ColorFloatingButton.ScrollViewBehavior behavior;
    final View view;

    FloatingButtonScrollListener(ColorFloatingButton.ScrollViewBehavior behavior, View view) {
        this.behavior = behavior;
        this.view = view;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (this.view instanceof ColorFloatingButton) {
            // dy is this step's vertical scroll in pixels, positive when the list scrolls toward
            // its end, and it is passed to handleScroll unchanged.
            this.behavior.handleScroll((ColorFloatingButton) this.view, dy);
        }
    }
}
