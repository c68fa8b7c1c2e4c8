/*
 * Presses the TextView of a ColorSwitchLoadingPreference only for touches that go down inside its
 * selected text, and unpresses it when the gesture ends or is cancelled.
 */
package com.calvofen.support.preference;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

class SwitchLoadingTouchListener implements View.OnTouchListener {

    final ColorSwitchLoadingPreference preference;
    final TextView textView;

    SwitchLoadingTouchListener(ColorSwitchLoadingPreference preference, TextView view) {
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
        // For selection 4..9, a touch at offset 6 is inside; offsets 4 or 9, or any offset when
        // there is no selection, are outside.
        boolean isOutsideSelection = !(selectionStart != selectionEnd
                && touchedPosition > selectionStart
                && touchedPosition < selectionEnd);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (isOutsideSelection) {
                    return false;
                }
                textView.setPressed(true);
                // refresh
                textView.invalidate();
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                textView.setPressed(false);
                // The redraw after release is posted 70 ms later rather than at once.
                textView.postInvalidateDelayed(70);

        }
        // False in every case, so the event goes on to the TextView itself.
        return false;
    }
}
