/*
 * Implements all three Animation.AnimationListener callbacks as empty methods, so a subclass
 * overrides only the callbacks it needs and ignores the rest.
 */
package com.calvofen.support.widget.slideselect;

import android.view.animation.Animation;

/**
 * An Animation.AnimationListener that does nothing, for listeners that need only some callbacks.
 */
public class AnimationListenerAdapter implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
