/*
 * Checks a SecurityKeyboardView that shows each held key's preview in a secure window, types the
 * key's code only on release, repeats a held repeatable key and opens a popup keyboard on a long
 * press. The instance initializer loads a four-key keyboard, records each code passed to onKey
 * into keys and puts the view in a live activity. Helpers touch key centres and advance the main
 * looper's clock. Every assertion on preview or repeat timing relies on wait to run the messages
 * the view posts.
 */
package com.calvofen.support.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.coloros.locationproxy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SecurityKeyboardViewTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own activity, keyboard and
     * key log.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final SecurityKeyboardView keyboard = new SecurityKeyboardView(activity, null);
    /**
     * Holds every primary code passed to onKey, in order, so a test can check both what was typed
     * and how often.
     */
    private final List<Integer> keys = new ArrayList<>();
    /**
     * Holds the down time of the current gesture, so the UP event reports the same down time as
     * its DOWN.
     */
    private long down;

    {
        // Runs after the field initializers, so the activity and view it uses already exist.
        keyboard.setKeyboard(new Keyboard(activity, R.xml.test_keyboard));
        keyboard.setOnKeyboardActionListener(new KeyboardView.OnKeyboardActionListener() {
            @Override
            public void onKey(int primaryCode, int[] keyCodes) {
                keys.add(primaryCode);
            }

            @Override
            public void onPress(int primaryCode) {
            }

            @Override
            public void onRelease(int primaryCode) {
            }

            @Override
            public void onText(CharSequence text) {
            }

            @Override
            public void swipeLeft() {
            }

            @Override
            public void swipeRight() {
            }

            @Override
            public void swipeDown() {
            }

            @Override
            public void swipeUp() {
            }
        });
        activity.setContentView(keyboard);
        // Idling runs the pending layout, so keys have positions and the view has a size before
        // any touch or draw.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void touch(int action, int keyIndex) {
        touch(keyboard, action, keyIndex);
    }

    /**
     * Aims at the key's centre plus the view's padding, because key x and y are measured inside
     * the padding: a key at x 0 and width 100 is hit at paddingLeft plus 50.
     */
    private void touch(SecurityKeyboardView view, int action, int keyIndex) {
        Keyboard.Key key = view.getKeyboard().getKeys().get(keyIndex);
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) {
            down = now;
        }
        view.onTouchEvent(MotionEvent.obtain(down, now, action, view.getPaddingLeft() + key.x + key.width / 2f,
                view.getPaddingTop() + key.y + key.height / 2f, 0));
    }

    /** The held key's preview shows in a secure window with the secure popup's title. */
    private static void assertSecurePreview(SecurityKeyboardView view) {
        // The preview's root view was added to a window, so its layout params are the window's
        // params.
        WindowManager.LayoutParams window = (WindowManager.LayoutParams) view.previewView.getRootView().getLayoutParams();
        assertNotEquals(0, window.flags & WindowManager.LayoutParams.FLAG_SECURE);
        assertEquals("ColorSecurityPopupWindow", window.getTitle().toString());
    }

    /**
     * Advances the looper clock by millis and runs each message that falls due, and with 0 only
     * those already due.
     */
    private static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void aHeldKeyShowsItsPreviewInASecureWindowAndTypesOnRelease() {
        Bitmap drawn = WidgetsTest.draw(keyboard);
        assertEquals(4, keyboard.getKeyboard().getKeys().size());
        // The key area is painted before any touch, so a pixel inside it is not fully transparent.
        assertNotEquals(0, drawn.getPixel(keyboard.getWidth() / 8, 30));

        touch(MotionEvent.ACTION_DOWN, 1);
        // Runs the messages the press has posted, so the preview is showing before it is checked.
        wait(0);
        assertEquals("b", keyboard.previewView.getText().toString());
        assertEquals(View.VISIBLE, keyboard.previewView.getVisibility());
        assertSecurePreview(keyboard);
        // The preview's window is opaque, so the keys below don't show through its label.
        assertEquals(255, Color.alpha(WidgetsTest.draw(keyboard.previewView.getRootView()).getPixel(1, 1)));
        touch(MotionEvent.ACTION_UP, 1);
        // 98 is the character code of 'b', and it arrives only after the release, not on the
        // press.
        assertEquals(List.of(98), keys);
        wait(100);
        assertEquals(View.INVISIBLE, keyboard.previewView.getVisibility());
    }

    @Test
    public void aHeldRepeatableKeyRepeatsUntilReleased() {
        touch(MotionEvent.ACTION_DOWN, 3);
        // Holds for 600 ms, 400 plus four steps of 50, against which at least five codes are
        // expected.
        wait(400 + 50 * 4);
        touch(MotionEvent.ACTION_UP, 3);
        int typed = keys.size();
        assertTrue(typed >= 5);
        // -5 is Keyboard.KEYCODE_DELETE, so only that key's code came in.
        assertTrue(keys.stream().allMatch(code -> code == -5));
        wait(500);
        // After the release no more codes arrive, even once 500 ms have passed.
        assertEquals(typed, keys.size());
    }

    @Test
    public void aLongPressOpensTheKeysPopupKeyboardInsteadOfTyping() {
        ShadowWindowManagerImpl windowManager = Shadow.extract(activity.getWindowManager());
        int before = windowManager.getViews().size();
        touch(MotionEvent.ACTION_DOWN, 0);
        // A one-second hold adds a window to the window manager and types nothing.
        wait(1000);
        List<View> windows = windowManager.getViews();
        assertTrue(windows.size() > before);
        touch(MotionEvent.ACTION_UP, 0);
        assertEquals(List.of(), keys);

        // The long-press keyboard is secure as well: its held key's preview too.
        SecurityKeyboardView popup = windows.get(windows.size() - 1).findViewById(android.R.id.keyboardView);
        touch(popup, MotionEvent.ACTION_DOWN, 1);
        wait(0);
        assertEquals("c", popup.previewView.getText().toString());
        assertSecurePreview(popup);
        touch(popup, MotionEvent.ACTION_UP, 1);
        // The popup's key reaches the same listener, and 99 is the character code of 'c'.
        assertEquals(List.of(99), keys);
    }
}
