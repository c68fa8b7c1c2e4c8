/*
 * Presses and redraws the TextView of a ColorPreference when a touch goes down inside a non-empty
 * text selection, and releases it on up or cancel.
 */
package com.calvofen.support.preference;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

class PreferenceTouchListener implements View.OnTouchListener{
    final  ColorPreference preference;
    final  TextView textView;
    PreferenceTouchListener(ColorPreference preference,TextView textView){
        this.preference = preference;
        this.textView = textView;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        int selectstart = textView.getSelectionStart();
        int selectEnd = textView.getSelectionEnd();
        float x = event.getX();
        float y = event.getY();
        int offset = textView.getOffsetForPosition(x,y);
        // whether the touch lies outside the current text selection
        boolean outside = !(selectstart != selectEnd && offset > selectstart
                && offset < selectEnd);
        switch (action){
         case MotionEvent.ACTION_DOWN:
                // Offsets equal to either end of the selection count as outside, so a touch at
                // offset 5 of a 5..10 selection does not press the view.
                if(outside){
                    return  false;
                }
                textView.setPressed(true);
                textView.invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                textView.setPressed(false);
                // The redraw after release waits 70 ms.
                textView.postInvalidateDelayed(70);
        }
        // Always false, so the TextView still handles the event, for example through its movement
        // method.
        return  false;
    }
}
