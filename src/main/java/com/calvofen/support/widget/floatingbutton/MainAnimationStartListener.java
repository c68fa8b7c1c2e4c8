/*
 * Starts the floating button's startAnimator as soon as a view Animation on the button begins, so
 * the property animation and the view animation run side by side.
 */
package com.calvofen.support.widget.floatingbutton;

import android.view.animation.Animation;

import com.calvofen.support.widget.slideselect.AnimationListenerAdapter;

class MainAnimationStartListener extends AnimationListenerAdapter {
    final ColorFloatingButton floatingButton;

    MainAnimationStartListener(ColorFloatingButton floatingButton) {
        this.floatingButton = floatingButton;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.floatingButton.startAnimator.start();
    }
}
