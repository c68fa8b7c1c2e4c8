/*
 * Copies each frame's value into helper.hintProgress and invalidates the edit text, so the next
 * draw uses the new progress.
 */
package com.calvofen.support.widget;

import android.animation.ValueAnimator;

/**
 * The error colour's progress over the hint and the strokes.
 */
class HintAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ColorEditTextHelper helper;

    HintAnimatorUpdateListener(ColorEditTextHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The cast needs an animator that produces floats, as ValueAnimator.ofFloat does.
        helper.hintProgress = (float) animator.getAnimatedValue();
        helper.mEditText.invalidate();
    }
}
