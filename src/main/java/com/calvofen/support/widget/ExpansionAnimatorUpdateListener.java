/*
 * Feeds each animated value to the edit text's collapsing-text helper as its expansion fraction,
 * which the helper clamps to 0–1. The animator must produce Float values.
 */
package com.calvofen.support.widget;

import android.animation.ValueAnimator;

class ExpansionAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ColorEditText editText;

    ExpansionAnimatorUpdateListener(ColorEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        this.editText.collapsingHelper.setExpansionFraction((float) animator.getAnimatedValue());
    }
}
