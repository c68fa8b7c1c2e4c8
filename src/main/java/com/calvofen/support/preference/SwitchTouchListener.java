/*
 * Drives the pressed state of a ColorSwitchPreference summary TextView. The view is pressed when a
 * touch goes down inside the current text selection, and released on up or cancel with a redraw 70
 * ms later.
 */
package com.calvofen.support.preference;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

class SwitchTouchListener implements View.OnTouchListener {

    final ColorSwitchPreference preference;
    final TextView textView;

    SwitchTouchListener(ColorSwitchPreference preference, TextView view) {
        this.preference = preference;
        this.textView = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        int selectionStart = textView.getSelectionStart();
        int selectionEnd = textView.getSelectionEnd();
        float touchedX = event.getX();
        float touchedY = event.getY();
        int touchedPosition = textView.getOffsetForPosition(touchedX, touchedY);
        // No selection, or a touch that lands on either end of the selection, counts as outside
        // and leaves the view unpressed.
        boolean isOutsideSelection = !(selectionStart != selectionEnd
                && touchedPosition > selectionStart
                && touchedPosition < selectionEnd);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (isOutsideSelection) {
                    return false;
                }
                textView.setPressed(true);
                textView.invalidate();
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                textView.setPressed(false);
                textView.postInvalidateDelayed(70);

        }
        // Returning false lets the LinkMovementMethod set by ColorSwitchPreference keep handling
        // the touch.
        return false;
    }
}
