/*
 * Touch listener for a ColorMarkPreference TextView. It shows the view as pressed only while a
 * touch that began inside its text selection is held, and it always lets the event go on to the
 * view's own handling.
 */
package com.calvofen.support.preference;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

class MarkTouchListener implements View.OnTouchListener{
    final ColorMarkPreference preference;
    final  TextView textView;
    MarkTouchListener(ColorMarkPreference  preference ,TextView textView){
        this.preference = preference;
        this.textView = textView;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        int selectstart = textView.getSelectionStart();
        int selectEnd = textView.getSelectionEnd();
        float x = event.getX();
        float  y = event.getY();
        int offset = textView.getOffsetForPosition(x,y);

        // Inside means a non-empty selection with the touched offset strictly between its ends:
        // for selection 5..10, offsets 6 to 9 count, and an empty selection counts none.
        boolean outside = !(selectstart != selectEnd && offset > selectstart &&
                offset < selectEnd);
        switch (action){
            case  MotionEvent.ACTION_DOWN:
                if(outside){
                    return  false;
                }
                textView.setPressed(true);
                textView.invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                textView.setPressed(false);
                textView.postInvalidateDelayed(70);
        }
        // The result is false in every case, so the TextView still handles the event.
        return  false;
    }
}
