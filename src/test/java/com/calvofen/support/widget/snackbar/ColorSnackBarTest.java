/*
 * Robolectric tests that drive ColorSnackBar inside a FrameLayout set as the content of a resumed
 * Activity, moving the paused main looper's clock forward to watch the slide-in, the timed and
 * touch-held dismiss, and the layout of text, action and icon. Each test gets a new instance, so a
 * fresh activity and parent, and bars from earlier tests never share a parent. Bars are built
 * either from an attribute set or through inCode, which configures, attaches and shows one in a
 * single step. Several tests record translations and layout passes by overriding the bar's own
 * methods in an anonymous subclass.
 */
package com.calvofen.support.widget.snackbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calvofen.support.widget.roundrect.RoundRectDrawable;
import com.coloros.locationproxy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorSnackBarTest {
    /**
     * setup() takes the activity through create, start and resume. Field initialisers run in
     * textual order before the instance initialiser, so parent already exists when it becomes the
     * content view.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FrameLayout parent = new FrameLayout(activity);

    {
        // Attaching parent to the window is what lets bars added to it be measured and laid out
        // when the looper runs.
        activity.setContentView(parent);
    }

    private static void wait(int millis) {
        // Advances the main looper's fake clock by millis and runs every task due by then. wait(0)
        // runs only what is already due, which flushes work that show() or a text change has
        // posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Builds a bar in code with a 1000 ms duration and a match_parent by wrap_content size, shows
     * it and flushes once. The listener appends the bar on every status change, and the tests rely
     * on exactly one entry per dismissal.
     */
    private ColorSnackBar inCode(String content, String action, List<ColorSnackBar> dismissed) {
        ColorSnackBar bar = new ColorSnackBar(activity);
        bar.setContentText(content);
        bar.setActionText(action);
        bar.setIconDrawable(R.drawable.ic_location);
        bar.setDuration(1000);
        bar.setParent(parent);
        bar.setOnStatusChangeListener(dismissed::add);
        parent.addView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        bar.show();
        wait(0);
        return bar;
    }

    /**
     * Runs the main looper task by task, and stops once the bar has been laid out 100 times.
     */
    private static void settle(int[] layouts) {
        // Below 100 layouts the loop runs all 1000 tasks, so a bar that kept re-laying itself out
        // would show up in the count the caller checks afterwards.
        for (int task = 0; task < 1000 && layouts[0] < 100; task++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    /**
     * Down time and event time are the same, and (5, 5) lies inside the bar's top-left corner.
     */
    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 5, 5, 0));
    }

    @Test
    public void aBarFromALayoutSlidesInWithItsTextAndIconOnARoundedBackground() {
        List<Float> slide = new ArrayList<>();
        // The anonymous subclass records every translationY the bar sets, in order, so the first
        // and last frames of the slide can be checked.
        ColorSnackBar bar = new ColorSnackBar(activity, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.layout_width, "match_parent")
                .addAttribute(android.R.attr.layout_height, "wrap_content")
                .addAttribute(android.R.attr.layout_marginBottom, "16px")
                .addAttribute(R.attr.defaultSnackBarContentText, "Saved")
                .addAttribute(R.attr.snackBarDisappearTime, "2000")
                .addAttribute(R.attr.colorSnackBarIcon, "@drawable/ic_location").build()) {
            @Override
            public void setTranslationY(float translationY) {
                slide.add(translationY);
                super.setTranslationY(translationY);
            }
        };
        assertEquals(View.GONE, bar.getVisibility());
        parent.addView(bar);
        bar.show();
        // 200 ms of looper time has to cover the whole slide-in, since the last recorded
        // translation must already be 0.
        wait(200);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // From fully below its place, the height and the bottom margin, up into place.
        assertEquals(bar.getHeight() + 16f, slide.get(0), 0f);
        assertEquals(0f, slide.get(slide.size() - 1), 0f);
        assertEquals("Saved", bar.getContentText());
        // The snackBarDisappearTime attribute, given as the string "2000", is read back as the
        // duration.
        assertEquals(2000, bar.getDuration());
        ImageView icon = bar.findViewById(R.id.iv_color_snack_bar_icon);
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertTrue(icon.getDrawable() != null);
        assertTrue(bar.getBackground() instanceof RoundRectDrawable);
    }

    @Test
    public void aShortActionSharesTheLineAndALongOneGoesBelow() {
        List<ColorSnackBar> dismissed = new ArrayList<>();
        ColorSnackBar oneLine = inCode("Saved", "Undo", dismissed);
        wait(0);
        // Equal tops mean the content and the short action share one row.
        assertEquals(oneLine.getContentView().getTop(), oneLine.getActionView().getTop());

        ColorSnackBar below = inCode("Saved", "Open the list of all saved networks", dismissed);
        wait(0);
        // The long action's top sits at or below the content's bottom, so it has wrapped to a row
        // beneath.
        assertTrue(below.getActionView().getTop() >= below.getContentView().getBottom());
    }

    @Test
    public void aTouchHoldsTheTimedDismissAndTheBarThenSlidesOutOfItsParent() {
        List<ColorSnackBar> dismissed = new ArrayList<>();
        ColorSnackBar bar = inCode("Saved", "Undo", dismissed);
        // Timeline with a 1000 ms duration: down at t=0, still attached at t=1500, up at t=1500,
        // still attached at t=2400, removed by t=2800. Removal therefore lands between 900 and
        // 1300 ms after the release, not 1000 ms after show.
        touch(bar, MotionEvent.ACTION_DOWN);
        wait(1500);
        assertSame(parent, bar.getParent());
        touch(bar, MotionEvent.ACTION_UP);
        wait(900);
        assertSame(parent, bar.getParent());
        wait(400);
        assertNull(bar.getParent());
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(List.of(bar), dismissed);
    }

    @Test
    public void aBarWithNoOrEmptyTextShowsAndALaterTextShowsAgain() {
        // This bar is declared with no content text at all, and show() is not followed by a wait.
        // The flush inside inCode runs its posted work too.
        ColorSnackBar declared = new ColorSnackBar(activity, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.layout_width, "match_parent")
                .addAttribute(android.R.attr.layout_height, "wrap_content").build());
        parent.addView(declared);
        declared.show();
        ColorSnackBar empty = inCode("", "Undo", new ArrayList<>());
        assertEquals(View.VISIBLE, declared.getVisibility());
        assertEquals(View.GONE, empty.getContentView().getVisibility());
        // Setting text on a bar that is already showing brings the hidden content view back after
        // one flush.
        empty.setContentText("Saved");
        wait(0);
        assertEquals(View.VISIBLE, empty.getContentView().getVisibility());
    }

    @Test
    public void aBarSlidesInFromItsSettledHeightAndSettlesAfterATextChangeOrBesideASecondBar() {
        // A one-element array lets the anonymous subclasses increment a count that both bars
        // share.
        int[] layouts = {0};
        List<Float> slide = new ArrayList<>();
        ColorSnackBar[] bars = new ColorSnackBar[2];
        for (int i = 0; i < bars.length; i++) {
            bars[i] = new ColorSnackBar(activity) {
                @Override
                protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
                    super.onLayout(changed, left, top, right, bottom);
                    layouts[0]++;
                }

                @Override
                public void setTranslationY(float translationY) {
                    slide.add(translationY);
                    super.setTranslationY(translationY);
                }
            };
            parent.addView(bars[i], new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        bars[0].setContentText("Saved");
        bars[1].setIconDrawable(R.drawable.ic_location);
        bars[1].setActionText("Undo");
        bars[0].show();
        bars[1].show();
        settle(layouts);
        int height = bars[0].getHeight();
        // Both bars record into one list, so the first entry, from either bar, must equal
        // bars[0]'s settled height. The slide starts from the real height, not from a zero height
        // before layout.
        assertEquals(height, slide.get(0), 0f);
        bars[0].setContentText("Back again");
        bars[1].setContentText("Saved, and the list of all saved networks is up to date");
        settle(layouts);
        // The count includes every pass of both bars since they were added. Staying under 20
        // across two full settle runs shows the text changes caused no layout loop.
        assertTrue(layouts[0] < 20);
        assertEquals(height, bars[0].getHeight());
        // The wrapped bar's icon is centred on the bar's final height.
        ImageView icon = bars[1].findViewById(R.id.iv_color_snack_bar_icon);
        // Example: on a 120 px bar with a 24 px icon, the icon's top must be (120 - 24) / 2 = 48
        // after wrapping.
        assertEquals((bars[1].getHeight() - icon.getHeight()) / 2, icon.getTop());
    }

    @Test
    public void dismissSlidesOutAtOnce() {
        List<ColorSnackBar> dismissed = new ArrayList<>();
        ColorSnackBar bar = inCode("Saved", "Undo", dismissed);
        // dismiss() skips the 1000 ms timer: the bar is gone within 200 ms.
        bar.dismiss();
        wait(200);
        assertNull(bar.getParent());
        assertEquals(List.of(bar), dismissed);
        // Running past the point where the timer would have fired must not report a second
        // dismissal.
        wait(2000);
        assertEquals(1, dismissed.size());
    }
}
