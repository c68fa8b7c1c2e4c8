/*
 * Touch listener for a ColorSpannablePreference TextView. It marks the view pressed while a touch
 * inside its selected text is down, unmarks it on up or cancel, and never consumes the event.
 */
package com.calvofen.support.preference;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

class SpannableTouchListener implements View.OnTouchListener {

    final ColorSpannablePreference preference;
    final TextView textView;

    SpannableTouchListener(ColorSpannablePreference preference, TextView view) {
        this.preference = preference;
        this.textView = view;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getActionMasked();
        int selectionStart = textView.getSelectionStart();
        int selectionEnd = textView.getSelectionEnd();
        float touchedX = motionEvent.getX();
        float touchedY = motionEvent.getY();
        int touchedPosition = textView.getOffsetForPosition(touchedX, touchedY);
        // With no selection both ends are equal, so every touch is outside; otherwise the offset
        // must lie strictly between the ends.
        boolean isOutsideSelection = !(selectionStart != selectionEnd
                && touchedPosition > selectionStart
                && touchedPosition < selectionEnd);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // An outside touch returns early and skips setting the pressed state.
                if (isOutsideSelection) {
                    return false;
                }
                textView.setPressed(true);
                textView.invalidate();
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                textView.setPressed(false);
                // The view is redrawn 70 ms after release.
                textView.postInvalidateDelayed(70);

        }
        return false;
    }
}
