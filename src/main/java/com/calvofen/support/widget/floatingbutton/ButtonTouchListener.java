/*
 * Turns raw touches on the main button into press and release calls on ColorFloatingButton, and
 * leaves click handling to other listeners.
 */
package com.calvofen.support.widget.floatingbutton;

import android.view.MotionEvent;
import android.view.View;

class ButtonTouchListener implements View.OnTouchListener {
    final ColorFloatingButton floatingButton;

    ButtonTouchListener(ColorFloatingButton floatingButton) {
        this.floatingButton = floatingButton;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Action 0 is ACTION_DOWN. Both 1 (ACTION_UP) and 3 (ACTION_CANCEL) release, so a gesture
        // dragged off the button still restores it.
        if (event.getAction() == 0) {
            this.floatingButton.pressMainButton();
        } else if (event.getAction() == 1 || event.getAction() == 3) {
            this.floatingButton.releaseMainButton();
        }
        // Returning false leaves the event unconsumed, so the view's click listener still fires.
        return false;
    }
}
