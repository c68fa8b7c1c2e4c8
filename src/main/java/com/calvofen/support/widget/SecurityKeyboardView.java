/*
 * A KeyboardView that handles its own touches. A down on a key presses it and posts the preview
 * and a delayed copy of the event for the long press. A repeatable key sends at once and repeats
 * after 400 ms. An up or cancel stops both and posts the preview's removal 70 ms later; an up also
 * sends a plain key. KeyboardHandler drives showPreview, repeatKey and handleLongPress from these
 * messages. Those methods act on currentKey, which is set on down and cleared on release, so
 * messages arriving late find nothing to act on.
 */
package com.calvofen.support.widget;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

import java.util.List;

import color.support.res.R;
import color.support.v7.widget.DismissAwarePopupWindow;

/**
 * On-screen keyboard for secure entry. KeyboardView draws the keys and shows the long-press
 * keyboard, itself a SecurityKeyboardView; this view takes the touches itself: the held key's
 * preview in a secure popup, the repeat of a held repeatable key and the long press, driven by
 * KeyboardHandler.
 */
public class SecurityKeyboardView extends KeyboardView {
    /**
     * Message codes posted to KeyboardHandler. MSG_SHOW_PREVIEW carries the key index in arg1, and
     * MSG_LONG_PRESS carries the copied MotionEvent as obj.
     */
    static final int MSG_SHOW_PREVIEW = 1;
    static final int MSG_REMOVE_PREVIEW = 2;
    static final int MSG_REPEAT = 3;
    static final int MSG_LONG_PRESS = 4;
    /**
     * Milliseconds from the first send of a repeatable key to its first repeat.
     */
    private static final int REPEAT_START_DELAY = 400;
    /**
     * Milliseconds the preview stays after release; a new down within this time cancels the
     * removal.
     */
    private static final int PREVIEW_LINGER = 70;
    final TextView previewView;
    private final DismissAwarePopupWindow previewPopup;
    private final KeyboardHandler handler = new KeyboardHandler(this);
    private Keyboard.Key currentKey;
    private int currentKeyIndex;
    /**
     * Set by handleLongPress. A key whose long-press keyboard opened sends nothing on release.
     */
    private boolean longPressed;

    public SecurityKeyboardView(Context context, AttributeSet attrs) {
        // The style's long-press keyboard is a SecurityKeyboardView too.
        super(context, attrs, 0, R.style.Widget_ColorSupport_SecurityKeyboardView);
        // The preview is this view's own, in a secure window.
        setPreviewEnabled(false);
        previewView = new TextView(context);
        previewView.setGravity(Gravity.CENTER);
        previewView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        previewPopup = new DismissAwarePopupWindow(context);
        previewPopup.setContentView(previewView);
        // The popup is not touchable, so touches under the preview still reach the keyboard.
        previewPopup.setTouchable(false);
        previewPopup.setLayoutListener(new SecurityPopupInitializer(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no keyboard there are no keys to hit, so KeyboardView's own handling takes over.
        if (getKeyboard() == null) {
            return super.onTouchEvent(event);
        }
        // Move events fall through untouched, so the key pressed on the down stays the held key
        // even if the finger slides off it.
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            currentKeyIndex = keyIndexAt((int) event.getX(), (int) event.getY());
            // A down between keys is consumed and starts nothing. currentKey is still null from
            // the last release, so the matching up does nothing either.
            if (currentKeyIndex < 0) {
                return true;
            }
            currentKey = getKeyboard().getKeys().get(currentKeyIndex);
            longPressed = false;
            currentKey.onPressed();
            invalidateKey(currentKeyIndex);
            // Otherwise a removal still pending from the previous key would hide this key's
            // preview.
            handler.removeMessages(MSG_REMOVE_PREVIEW);
            handler.sendMessage(handler.obtainMessage(MSG_SHOW_PREVIEW, currentKeyIndex, 0));
            if (currentKey.repeatable) {
                // A repeatable key sends on the down itself, which is why the release below does
                // not send it again.
                sendKey(currentKey);
                handler.sendEmptyMessageDelayed(MSG_REPEAT, REPEAT_START_DELAY);
            }
            // The event is copied because the framework reuses the original after dispatch. The
            // copy reaches handleLongPress after the system long-press timeout.
            handler.sendMessageDelayed(handler.obtainMessage(MSG_LONG_PRESS, MotionEvent.obtain(event)),
                    ViewConfiguration.getLongPressTimeout());
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && currentKey != null) {
            handler.removeMessages(MSG_REPEAT);
            handler.removeMessages(MSG_LONG_PRESS);
            handler.sendEmptyMessageDelayed(MSG_REMOVE_PREVIEW, PREVIEW_LINGER);
            currentKey.onReleased(true);
            invalidateKey(currentKeyIndex);
            // A cancel never sends. An up sends only a key that is not repeatable (those were sent
            // on the down) and did not open a long-press keyboard.
            if (action == MotionEvent.ACTION_UP && !currentKey.repeatable && !longPressed) {
                sendKey(currentKey);
            }
            currentKey = null;
        }
        return true;
    }

    private int keyIndexAt(int x, int y) {
        List<Keyboard.Key> keys = getKeyboard().getKeys();
        for (int i = 0; i < keys.size(); i++) {
            // Key positions are relative to the padded area, so the touch is shifted by the
            // padding first. The first key containing the point wins, and -1 means none does.
            if (keys.get(i).isInside(x - getPaddingLeft(), y - getPaddingTop())) {
                return i;
            }
        }
        return -1;
    }

    private void sendKey(Keyboard.Key key) {
        if (getOnKeyboardActionListener() != null) {
            // codes[0] is passed as the primary code, and the whole array goes along with it.
            getOnKeyboardActionListener().onKey(key.codes[0], key.codes);
        }
    }

    /**
     * Shows the key's label in the preview window, just above the key.
     */
    void showPreview(int keyIndex) {
        Keyboard.Key key = getKeyboard().getKeys().get(keyIndex);
        previewView.setText(key.label);
        previewView.setVisibility(VISIBLE);
        int[] location = new int[2];
        getLocationInWindow(location);
        int x = location[0] + getPaddingLeft() + key.x;
        // Places the preview one key height above the key. With the view at window y 500, top
        // padding 10, key.y 60 and height 50, the preview's top is at 500 + 10 + 60 − 50 = 520.
        int y = location[1] + getPaddingTop() + key.y - key.height;
        // A popup still showing, for example one lingering from the previous key, is moved and
        // resized in place instead of reopened.
        if (previewPopup.isShowing()) {
            previewPopup.update(x, y, key.width, key.height);
        } else {
            previewPopup.setWidth(key.width);
            previewPopup.setHeight(key.height);
            previewPopup.showAtLocation(this, Gravity.NO_GRAVITY, x, y);
        }
    }

    /**
     * Sends the held key again; false once no key is held.
     */
    boolean repeatKey() {
        // currentKey is cleared on release, so a repeat that fires after it sends nothing.
        if (currentKey == null) {
            return false;
        }
        sendKey(currentKey);
        return true;
    }

    /**
     * Opens the held key's long-press keyboard, if it has one; the key then sends nothing when
     * released.
     */
    boolean handleLongPress(MotionEvent event) {
        if (currentKey == null) {
            return false;
        }
        // onLongPress reports whether the key's long-press keyboard opened. Only then is the
        // repeat stopped and the send on release skipped.
        longPressed = onLongPress(currentKey);
        if (longPressed) {
            handler.removeMessages(MSG_REPEAT);
        }
        return longPressed;
    }

    @Override
    public void onDetachedFromWindow() {
        // Drops every pending message so none reaches this view after it detaches, and closes the
        // preview along with the window.
        handler.removeCallbacksAndMessages(null);
        previewPopup.dismiss();
        super.onDetachedFromWindow();
    }
}
