/*
 * When the error animation ends, the helper restores the text's own focus colours. It uses
 * hasFocusAtStart, the focus recorded when the error was set, rather than the focus now.
 */
package com.calvofen.support.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Ends the error animation: the text shows again in its own colours, selected if the field had
 * focus when the error was set.
 */
class FocusAnimatorListener extends AnimatorListenerAdapter {
    final ColorEditTextHelper helper;

    FocusAnimatorListener(ColorEditTextHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        helper.applyFocusColors(true, true, helper.hasFocusAtStart);
    }
}
