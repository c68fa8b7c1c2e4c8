/*
 * Runs keyboard view actions chosen by message code: showing and hiding the key preview, repeating
 * a held key and handling a long press.
 */
package com.calvofen.support.widget;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class KeyboardHandler extends Handler {
    final SecurityKeyboardView keyboardView;

    KeyboardHandler(SecurityKeyboardView keyboardView) {
        this.keyboardView = keyboardView;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case SecurityKeyboardView.MSG_SHOW_PREVIEW:
                this.keyboardView.showPreview(msg.arg1);
                return;
            case SecurityKeyboardView.MSG_REMOVE_PREVIEW:
                Log.d("SecurityKeyboardView", "handleMessage MSG_REMOVE_PREVIEW");
                // The preview is hidden but keeps its layout space.
                this.keyboardView.previewView.setVisibility(View.INVISIBLE);
                return;
            case SecurityKeyboardView.MSG_REPEAT:
                // Repeats every 50 ms for as long as repeatKey returns true; a false result ends
                // the chain because nothing is posted again.
                if (this.keyboardView.repeatKey()) {
                    sendMessageDelayed(Message.obtain(this, SecurityKeyboardView.MSG_REPEAT), 50);
                    return;
                }
                return;
            case SecurityKeyboardView.MSG_LONG_PRESS:
                // The message's obj must be the MotionEvent of the press.
                this.keyboardView.handleLongPress((MotionEvent) msg.obj);
                return;
            default:
                return;
        }
    }
}
