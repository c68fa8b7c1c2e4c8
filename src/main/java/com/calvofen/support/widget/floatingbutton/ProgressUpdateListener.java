/*
 * Mirrors each animator frame into the button's animatedValue, and performs a deferred release
 * once the press animation has played far enough.
 */
package com.calvofen.support.widget.floatingbutton;

import android.animation.ValueAnimator;

class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ColorFloatingButton floatingButton;

    ProgressUpdateListener(ColorFloatingButton floatingButton) {
        this.floatingButton = floatingButton;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        this.floatingButton.animatedValue = ((Float) animation.getAnimatedValue()).floatValue();
        // A pending release is performed once 40% of the animation has played
        if (this.floatingButton.pendingCollapse && animation.getCurrentPlayTime() > animation.getDuration() * 0.4f) {
            // Clearing the flag before releasing makes the release happen only once. For example,
            // with a 300 ms duration it fires on the first frame past 120 ms.
            this.floatingButton.pendingCollapse = false;
            this.floatingButton.releaseMainButton();
        }
    }
}
