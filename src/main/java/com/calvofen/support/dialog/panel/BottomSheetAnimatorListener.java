/*
 * Updates the sheet's interpolation target from a value animator, once per animation frame.
 */
package com.calvofen.support.dialog.panel;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

class BottomSheetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    final ColorBottomSheetBehavior sheet;

    BottomSheetAnimatorListener(ColorBottomSheetBehavior sheet) {
        this.sheet = sheet;
    }

    // 监听动画。
    @Override public void onAnimationUpdate(@NonNull ValueAnimator animation) {
        // The cast assumes the animator yields Float values; an animator built on any other value
        // type would throw ClassCastException here.
        float value = (float) animation.getAnimatedValue();
        // The target is read from the sheet on every frame, so it can be set or cleared
        // mid-animation; while null, frames are skipped.
        if (null != sheet.interpolationTarget) {
            sheet.interpolationTarget.setInterpolation(value);
        }
    }

}
