package com.calvofen.support.widget;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;

/**
 * Runs SecurityKeyboardView's preview, key-repeat and long-press steps, picked by msg.what.
 */
class KeyboardHandler extends Handler {
    final SecurityKeyboardView keyboardView;

    KeyboardHandler(SecurityKeyboardView keyboardView) {
        this.keyboardView = keyboardView;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                this.keyboardView.showPreview(msg.arg1);
                return;
            case 2:
                Log.d("SecurityKeyboardView", "handleMessage MSG_REMOVE_PREVIEW");
                // 4 is View.INVISIBLE, so the preview is hidden but keeps its layout space.
                this.keyboardView.previewView.setVisibility(4);
                return;
            case 3:
                // Key repeat reschedules itself every 50 ms while repeatKey() returns true; a
                // false return ends the chain.
                if (this.keyboardView.repeatKey()) {
                    sendMessageDelayed(Message.obtain(this, 3), 50);
                    return;
                }
                return;
            case 4:
                this.keyboardView.handleLongPress((MotionEvent) msg.obj);
                return;
            default:
                return;
        }
    }
}
