/*
 * Ties a visibility animation of the floating button to its auto-hide timer and its content view.
 * Start raises state.animating and schedules hideRunnable for 5 seconds later. End shows the
 * content view unless a cancel came first, then clears the flag.
 */
package com.calvofen.support.widget.floatingbutton;

import android.animation.Animator;
import android.view.View;

class VisibilityAnimatorListener implements Animator.AnimatorListener {
    final ColorFloatingButton floatingButton;
    private boolean cancelled;

    VisibilityAnimatorListener(ColorFloatingButton floatingButton) {
        this.floatingButton = floatingButton;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        this.floatingButton.removeCallbacks(this.floatingButton.hideRunnable);
        // Cancelling removes the scheduled hide and takes the content view out of layout; the end
        // callback that follows keeps it out.
        this.cancelled = true;
        this.floatingButton.contentView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (!this.cancelled) {
            this.floatingButton.contentView.setVisibility(View.VISIBLE);
        }
        // This also runs after a cancel, because Animator calls onAnimationEnd after
        // onAnimationCancel.
        this.floatingButton.state.animating = false;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.floatingButton.state.animating = true;
        // The 5000 ms delay counts from the animation's start, not its end. A cancel here, or the
        // start of an AutoHideListener animation, removes the pending callback.
        this.floatingButton.postDelayed(this.floatingButton.hideRunnable, 5000);
    }
}
