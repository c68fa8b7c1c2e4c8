/*
 * Copies each animated value into the edit text's focusLineFraction and invalidates it, so the
 * next draw uses the new fraction. The animator must yield Float values.
 */
package com.calvofen.support.widget;

import android.animation.ValueAnimator;

class FloatAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ColorEditText editText;

    FloatAnimatorUpdateListener(ColorEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.editText.focusLineFraction = (float) valueAnimator.getAnimatedValue();
        editText.invalidate();
    }
}
