/*
 * Copies each frame's value into helper.shakeOffset and invalidates the edit text, so it is drawn
 * again with the new offset.
 */
package com.calvofen.support.widget;

import android.animation.ValueAnimator;

/**
 * The sideways offset of the shaking text.
 */
class ShakeAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ColorEditTextHelper helper;

    ShakeAnimatorUpdateListener(ColorEditTextHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The cast needs an animator that produces floats.
        helper.shakeOffset = (float) animator.getAnimatedValue();
        helper.mEditText.invalidate();
    }
}
