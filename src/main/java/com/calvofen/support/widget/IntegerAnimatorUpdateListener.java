/*
 * Stores each animated value as the edit text's current stroke color and invalidates it, so the
 * next draw uses that color. The animator must yield Integer values.
 */
package com.calvofen.support.widget;

import android.animation.ValueAnimator;

class IntegerAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ColorEditText editText;

    IntegerAnimatorUpdateListener(ColorEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        editText.currentStrokeColor = (int) valueAnimator.getAnimatedValue();
        editText.invalidate();
    }
}
