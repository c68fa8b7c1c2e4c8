/*
 * Robolectric tests of how AnchoredPopupWindow and DismissAwarePopupWindow place and dismiss
 * themselves. Each test gets an activity whose ScrollView holds a column: a 50 px top anchor, a
 * 320 px gap, a 50 px bottom anchor and 2000 px of filler, all laid out before any popup shows.
 * popup gives each window a 100 x 100 text content and a dismiss listener that writes to heard.
 * params reads the window layout params back from popupView.
 */
package color.support.v7.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.coloros.locationproxy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnchoredPopupWindowTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ScrollView scroll = new ScrollView(activity);
    private final LinearLayout column = new LinearLayout(activity);
    private final View top = new View(activity);
    private final View bottom = new View(activity);
    /**
     * Collects dismiss callbacks in call order across a whole test.
     */
    private final List<String> heard = new ArrayList<>();

    {
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(top, new LinearLayout.LayoutParams(100, 50));
        column.addView(new View(activity), new LinearLayout.LayoutParams(100, 320));
        column.addView(bottom, new LinearLayout.LayoutParams(100, 50));
        column.addView(new View(activity), new LinearLayout.LayoutParams(100, 2000));
        scroll.addView(column);
        activity.setContentView(scroll);
        // Running the main looper lays out the column, so the anchors have window positions before
        // a test shows a popup.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <P extends AnchoredPopupWindow> P popup(P popup) {
        popup.setContentView(new TextView(activity));
        popup.setWidth(100);
        popup.setHeight(100);
        popup.setOnDismissListener(() -> heard.add("dismissed"));
        return popup;
    }

    private static WindowManager.LayoutParams params(AnchoredPopupWindow popup) {
        // Valid only after the popup is shown, once popupView carries window layout params.
        return (WindowManager.LayoutParams) popup.popupView.getLayoutParams();
    }

    @Test
    public void aDropDownSitsUnderItsAnchorOrAboveItAndFollowsItsScroll() {
        AnchoredPopupWindow below = popup(new AnchoredPopupWindow(activity, null, 0, 0));
        below.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        below.showAsDropDown(top);
        int[] where = new int[2];
        top.getLocationInWindow(where);
        assertTrue(below.isShowing());
        // Below the anchor, the window y is the anchor's top plus its 50 px height.
        assertEquals(where[1] + 50, params(below).y);
        assertFalse(below.isAboveAnchor());
        assertEquals(R.style.Animation_ColorSupport_DropDownDown, params(below).windowAnimations);

        scroll.scrollTo(0, 30);
        // What the next frame does after a scroll.
        ReflectionHelpers.callInstanceMethod(top.getViewTreeObserver(), "dispatchOnScrollChanged");
        // y follows the anchor: 30 px of scroll takes the offset from the anchor's old top from 50
        // down to 20.
        assertEquals(where[1] + 20, params(below).y);

        AnchoredPopupWindow above = popup(new AnchoredPopupWindow(activity, null, 0, 0));
        above.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        // Shown from the lower anchor, the popup flips above it, with bottom gravity, the upward
        // animation and the above-anchor drawable state.
        above.showAsDropDown(bottom);
        assertTrue(above.isAboveAnchor());
        assertEquals(Gravity.BOTTOM, params(above).gravity & Gravity.VERTICAL_GRAVITY_MASK);
        assertEquals(R.style.Animation_ColorSupport_DropDownUp, params(above).windowAnimations);
        int[] state = above.popupView.getDrawableState();
        assertTrue(java.util.Arrays.stream(state).anyMatch(s -> s == android.R.attr.state_above_anchor));
    }

    @Test
    public void backOrATouchOutsideDismissesAndTheListenerHearsIt() {
        // Made with just a context: the theme's popup style gives the background.
        DismissAwarePopupWindow popup = popup(new DismissAwarePopupWindow(activity));
        popup.showAsDropDown(top);
        idle();
        View frame = popup.popupView;
        // A full back press, down then up, on the popup's frame dismisses it and fires the
        // listener once.
        frame.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        frame.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(popup.isShowing());
        assertEquals(List.of("dismissed"), heard);

        popup.showAsDropDown(top);
        long now = SystemClock.uptimeMillis();
        // A down event at (-10, -10), outside the shown-again popup, dismisses it, so heard grows
        // to two entries.
        popup.popupView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, -10, -10, 0));
        assertFalse(popup.isShowing());
        assertEquals(2, heard.size());
    }

    @Test
    public void aPopupShownAtALocationMovesWithUpdate() {
        AnchoredPopupWindow popup = popup(new AnchoredPopupWindow(activity, null, 0, 0));
        // NO_GRAVITY is placed as START | TOP, and x and y go straight into the params.
        popup.showAtLocation(scroll, Gravity.NO_GRAVITY, 10, 20);
        assertEquals(10, params(popup).x);
        assertEquals(20, params(popup).y);
        assertEquals(Gravity.START | Gravity.TOP, params(popup).gravity);
        // update moves and resizes the shown window in place: x becomes 30, y becomes 40 and width
        // becomes 120.
        popup.update(30, 40, 120, -1);
        assertEquals(30, params(popup).x);
        assertEquals(40, params(popup).y);
        assertEquals(120, params(popup).width);
    }

    @Test
    public void aDismissAwarePopupLetsItsListenersEditTheWindowAndFinishTheDismiss() {
        DismissAwarePopupWindow popup = popup(new DismissAwarePopupWindow(activity));
        // The layout listener can change the window params; its FLAG_SECURE appears in the shown
        // window's flags.
        popup.setLayoutListener(lp -> lp.flags |= WindowManager.LayoutParams.FLAG_SECURE);
        List<DismissAwarePopupWindow> requested = new ArrayList<>();
        popup.setDismissListener(new DismissAwarePopupWindow.DismissListener() {
            @Override
            public void onDismissRequested(DismissAwarePopupWindow window) {
                requested.add(window);
            }

            @Override
            public void onDismissed(DismissAwarePopupWindow window) {
                heard.add("completed");
            }
        });
        popup.showAsDropDown(top);
        assertNotEquals(0, params(popup).flags & WindowManager.LayoutParams.FLAG_SECURE);

        // dismiss only asks: the popup stays showing and onDismissRequested receives it, until
        // completeDismiss hides it and calls the plain listener before onDismissed.
        popup.dismiss();
        assertTrue(popup.isShowing());
        assertEquals(List.of(popup), requested);
        popup.completeDismiss();
        assertFalse(popup.isShowing());
        assertEquals(List.of("dismissed", "completed"), heard);
    }
}
