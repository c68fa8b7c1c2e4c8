/*
 * Copies each animator frame value into the item view's animatedValue, capped at 0.98.
 */
package com.calvofen.support.widget.floatingbutton;

import android.animation.ValueAnimator;

class ItemProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ColorFloatingButtonItemView itemView;

    ItemProgressUpdateListener(ColorFloatingButtonItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, as ValueAnimator.ofFloat does; any other type
        // would fail this cast.
        this.itemView.animatedValue = ((Float) animation.getAnimatedValue()).floatValue();
        // Clamp the animated value at 0.98
        if (this.itemView.animatedValue >= 0.98f) {
            // For example, a frame value of 1.0 is stored as 0.98, while 0.5 passes through
            // unchanged.
            this.itemView.animatedValue = 0.98f;
        }
    }
}
