/*
 * Keeps the floating button's shared state.animating flag in step with an animator, and clears any
 * queued hideRunnable so it cannot fire during the animation. Start sets the flag and removes the
 * callback, cancel removes it again, and end clears the flag.
 */
package com.calvofen.support.widget.floatingbutton;

import android.animation.Animator;

class AutoHideListener implements Animator.AnimatorListener {
    final ColorFloatingButton floatingButton;

    AutoHideListener(ColorFloatingButton floatingButton) {
        this.floatingButton = floatingButton;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        this.floatingButton.removeCallbacks(this.floatingButton.hideRunnable);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Animator calls onAnimationEnd after onAnimationCancel as well, so a cancelled run still
        // resets the flag here.
        this.floatingButton.state.animating = false;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.floatingButton.state.animating = true;
        this.floatingButton.removeCallbacks(this.floatingButton.hideRunnable);
    }
}
