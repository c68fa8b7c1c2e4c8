/*
 * Finishes a dismissal when the slide-out animation ends: the bar is hidden, taken out of the
 * group it was given and its status listener is told.
 */
package com.calvofen.support.widget.snackbar;

import android.animation.Animator;
import android.view.View;

class SlideOutListener implements Animator.AnimatorListener {
    final ColorSnackBar snackBar;

    SlideOutListener(ColorSnackBar colorSnackBar) {
        this.snackBar = colorSnackBar;
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    /**
     * Removal comes before the callback, so the listener sees the bar already out of its parent; a
     * bar never given a parent stays in place, hidden.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        snackBar.rootView.setVisibility(View.GONE);
        if (snackBar.parentView != null) {
            snackBar.parentView.removeView(snackBar.rootView);
        }
        if (this.snackBar.statusChangeListener != null) {
            this.snackBar.statusChangeListener.onSnackBarDismissed(this.snackBar);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    @Override
    public void onAnimationStart(Animator animator) {

    }
}
