/*
 * Drives one menu item's expand or collapse animation and uses the shared state.animating flag to
 * track when the whole menu is in motion. On start it hands the item to
 * ColorFloatingButton.animateItem; on end it snaps the item to its resting offset and resets its
 * pivots. The item for which isLastItem holds raises the flag, and the item for which isFirstItem
 * holds clears it.
 */
package com.calvofen.support.widget.floatingbutton;

import android.animation.Animator;

class ItemAnimationListener implements Animator.AnimatorListener {
    final ColorFloatingButton floatingButton;
    final int position;
    final boolean expand;
    final ColorFloatingButtonItemView item;
    final int delay;

    ItemAnimationListener(ColorFloatingButton floatingButton, int position, boolean expand, ColorFloatingButtonItemView item, int delay) {
        this.floatingButton = floatingButton;
        this.position = position;
        this.expand = expand;
        this.item = item;
        this.delay = delay;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The resting offset is (position × 72 + 88) dp, converted to pixels for the current
        // density. For position 2 that is 232 dp.
        this.item.setTranslationY(ColorFloatingButton.dpToPx(this.floatingButton.getContext(), (this.position * 72) + 88));
        // Pivots return to the child button's centre and to the item's bottom-right corner, so
        // later scale animations grow from those points.
        this.item.getChildColorFloatingButton().setPivotX(this.item.getChildColorFloatingButton().getWidth() / 2.0f);
        this.item.getChildColorFloatingButton().setPivotY(this.item.getChildColorFloatingButton().getHeight() / 2.0f);
        this.item.setPivotX(this.item.getWidth());
        this.item.setPivotY(this.item.getHeight());
        if (this.floatingButton.isFirstItem(this.position)) {
            this.floatingButton.state.animating = false;
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
        if (this.floatingButton.isLastItem(this.position)) {
            this.floatingButton.state.animating = true;
            // Action callbacks are detached while items move, so a tap cannot select an action
            // during the animation.
            this.floatingButton.setOnActionSelectedListener(null);
        }
        // Both branches call animateItem with the same arguments; only the direction flag differs.
        if (this.expand) {
            ColorFloatingButton.animateItem(this.floatingButton, this.item, this.position, this.delay, true);
        } else {
            ColorFloatingButton.animateItem(this.floatingButton, this.item, this.position, this.delay, false);
        }
    }
}
