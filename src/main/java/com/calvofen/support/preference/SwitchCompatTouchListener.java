/*
 * Gives the summary TextView of a ColorSwitchPreferenceCompat a pressed look while a touch that
 * began inside its selected text is held, and clears it on release or cancel.
 */
package com.calvofen.support.preference;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

class SwitchCompatTouchListener implements View.OnTouchListener {
   final ColorSwitchPreferenceCompat preference;
   final TextView textView;

   SwitchCompatTouchListener(ColorSwitchPreferenceCompat preference, TextView view) {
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
      // A touch counts as inside only for a non-empty selection with the offset strictly between
      // its ends: for selection 2..8, offsets 3 to 7 qualify.
      boolean isOutsideSelection = !(selectionStart != selectionEnd
              && touchedPosition > selectionStart
              && touchedPosition < selectionEnd);
      switch(action) {
         case MotionEvent.ACTION_DOWN:
            if (isOutsideSelection) {
               return false;
            }

            textView.setPressed(true);
            textView.invalidate();
            break;
         case MotionEvent.ACTION_UP:
         case MotionEvent.ACTION_CANCEL:
            textView.setPressed(false);
            textView.postInvalidateDelayed(70L);
      }

      // Never consumes the event, so the link movement method set on the summary still receives
      // it.
      return false;
   }
}
