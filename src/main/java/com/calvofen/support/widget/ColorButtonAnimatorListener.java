/*
 * Copies each frame's scaleHolder and brightnessHolder values into the button's scale and
 * brightness fields, then applies the scale through setScale.
 */
package com.calvofen.support.widget;

import android.animation.ValueAnimator;

class ColorButtonAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final boolean autoCancel;
    final ColorButton button;

    ColorButtonAnimatorListener(ColorButton button, boolean autoCancel) {
        this.button = button;
        this.autoCancel = autoCancel;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        this.button.normalScale = ((Float) animator.getAnimatedValue("scaleHolder")).floatValue();
        // Stop early once 40% of the animation has played, if requested
        if (this.button.animationSkipped && this.autoCancel && animator.getCurrentPlayTime() > animator.getDuration() * 0.4f) {
            // With a 300 ms duration, this fires once play time passes 120 ms.
            animator.cancel();
            this.button.animatePress(false);
            return;
        }
        // Brightness and setScale run only on frames that are not cancelled; the cancel path has
        // already written normalScale.
        this.button.normalBrightness = ((Float) animator.getAnimatedValue("brightnessHolder")).floatValue();
        this.button.setScale(this.button.normalScale);
    }
}
