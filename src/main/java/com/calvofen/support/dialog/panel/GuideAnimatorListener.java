/*
 * Updates the guide's interpolation target from a value animator, once per animation frame.
 */
package com.calvofen.support.dialog.panel;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

class GuideAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    final ColorGuideBehavior guide;

    GuideAnimatorListener(ColorGuideBehavior guide) {
        this.guide = guide;
    }

    @Override
    public void onAnimationUpdate(@NonNull ValueAnimator animation) {
        // The cast assumes the animator yields Float values; any other value type would throw
        // ClassCastException.
        float value = (float) animation.getAnimatedValue();
        // The target is read from the guide on every frame, so while it is null, frames are
        // skipped.
        if (null != guide.interpolationTarget) {
            guide.interpolationTarget.setInterpolation(value);
        }
    }

}
