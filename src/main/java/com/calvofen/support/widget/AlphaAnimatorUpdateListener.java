/*
 * Copies each animated value into the helper's alphaFraction and invalidates the helper's field so
 * the next draw uses it. The animator must produce Float values, or the cast fails.
 */
package com.calvofen.support.widget;

import android.animation.ValueAnimator;

/**
 * The alpha of the error indicator behind the text.
 */
class AlphaAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ColorEditTextHelper helper;

    AlphaAnimatorUpdateListener(ColorEditTextHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        helper.alphaFraction = (float) animator.getAnimatedValue();
        helper.mEditText.invalidate();
    }
}
