/*
 * Starts the item view's startAnimator when a view Animation starts, so the property animator and
 * the view animation begin together.
 */
package com.calvofen.support.widget.floatingbutton;

import android.view.animation.Animation;

import com.calvofen.support.widget.slideselect.AnimationListenerAdapter;

class ItemAnimationStartListener extends AnimationListenerAdapter {
    final ColorFloatingButtonItemView itemView;

    ItemAnimationStartListener(ColorFloatingButtonItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.itemView.startAnimator.start();
    }
}
