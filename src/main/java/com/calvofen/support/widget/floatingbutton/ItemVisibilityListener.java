/*
 * Shows or hides one menu item as a chained animator starts, and blocks action callbacks while the
 * items animate. On start it launches the item's ObjectAnimator, sends the spring animation toward
 * 0 and applies the target visibility. The item for which isFirstItem holds raises state.animating
 * and detaches the listener; the item for which isLastItem holds lowers the flag and restores
 * actionSelectedListener.
 */
package com.calvofen.support.widget.floatingbutton;

import android.animation.Animator;
import android.animation.ObjectAnimator;

import androidx.dynamicanimation.animation.SpringAnimation;

class ItemVisibilityListener implements Animator.AnimatorListener {
    final ColorFloatingButton floatingButton;
    final int position;
    final ObjectAnimator animator;
    final SpringAnimation springAnimation;
    final ColorFloatingButtonItemView item;
    final int visibility;

    ItemVisibilityListener(ColorFloatingButton floatingButton, int position, ObjectAnimator animator, SpringAnimation springAnimation, ColorFloatingButtonItemView item, int visibility) {
        this.floatingButton = floatingButton;
        this.position = position;
        this.animator = animator;
        this.springAnimation = springAnimation;
        this.item = item;
        this.visibility = visibility;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (this.floatingButton.isLastItem(this.position)) {
            this.floatingButton.state.animating = false;
            // Reattaches the stored actionSelectedListener that was removed at start, so action
            // callbacks resume only after the last item finishes.
            this.floatingButton.setOnActionSelectedListener(this.floatingButton.actionSelectedListener);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
        if (this.floatingButton.isFirstItem(this.position)) {
            this.floatingButton.state.animating = true;
            this.floatingButton.setOnActionSelectedListener(null);
        }
        this.animator.start();
        // animateToFinalPosition starts the spring if it is idle, or retargets it if it is
        // running, here toward 0.
        this.springAnimation.animateToFinalPosition(0.0f);
        // Visibility is set at start rather than at end, so an item being shown is visible while
        // it animates.
        this.item.setVisibility(this.visibility);
    }
}
