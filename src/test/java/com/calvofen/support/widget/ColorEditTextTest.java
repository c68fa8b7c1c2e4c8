/*
 * Robolectric tests for ColorEditText: a floating label that rises into a cut-out in the outlined
 * box on focus, an error state that animates in and clears when the text changes, and a
 * fast-delete button. The instance initializer runs before each test. It puts a fresh field in a
 * 300 px wide frame that takes focus itself, so the field starts unfocused, and it appends every
 * FocusListener callback to heard. label reads where the label is drawn by intercepting drawText
 * on a scratch canvas.
 */
package com.calvofen.support.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorEditTextTest {
    /**
     * The colour expected at the field's right edge once the error animation has finished.
     */
    private static final int ERROR = 0xFFE53935;
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ColorEditText field = new ColorEditText(WidgetsTest.context());
    private final List<String> heard = new ArrayList<>();

    {
        FrameLayout frame = new FrameLayout(activity);
        // The frame is focusable in touch mode and takes focus itself, so the field starts
        // unfocused and heard starts empty.
        frame.setFocusableInTouchMode(true);
        frame.addView(field, new FrameLayout.LayoutParams(300, ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.setContentView(frame);
        field.setHint("Name");
        field.addFocusListener(new ColorEditText.FocusListener() {
            @Override
            public void onFocusChanged(boolean hasFocus) {
                heard.add("focus " + hasFocus);
            }

            @Override
            public void onFocusStateChanged(boolean errorState) {
                heard.add("error " + errorState);
            }
        });
        frame.requestFocus();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the given number of 16 ms frames. */
    private static void frames(int count) {
        for (int frame = 0; frame < count; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** The label as drawn: its text size and baseline. */
    private float[] label() {
        float[] drawn = new float[2];
        // Only the CharSequence overload of drawText is overridden, and only the text "Name" is
        // recorded; if the label is never drawn through it, both values stay 0.
        field.draw(new Canvas(Bitmap.createBitmap(field.getWidth(), field.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
                if ("Name".contentEquals(text)) {
                    drawn[0] = paint.getTextSize();
                    drawn[1] = y;
                }
            }
        });
        return drawn;
    }

    @Test
    public void theLabelRisesAndShrinksIntoACutoutOfTheFocusedBox() {
        float[] resting = label();
        // At rest the label is drawn at the field's full text size.
        assertEquals(field.getTextSize(), resting[0], 0.01f);
        Bitmap before = WidgetsTest.draw(field);
        // The centre pixel is transparent, so the unfocused box has no fill behind it.
        assertEquals(Color.TRANSPARENT, before.getPixel(field.getWidth() / 2, field.getHeight() / 2));

        field.requestFocus();
        idle();
        // With focus the helper reports a fraction of 1, and the label is then drawn smaller and
        // higher than at rest.
        assertEquals(1f, field.collapsingHelper.getExpansionFraction(), 0f);
        float[] raised = label();
        assertTrue(raised[0] < resting[0]);
        assertTrue(raised[1] < resting[1]);
        // Half the label's expanded text height is taken as the row where the box's top edge runs.
        int boxTop = Math.round(field.collapsingHelper.getExpandedTextHeight()) / 2;
        Bitmap focused = WidgetsTest.draw(field);
        // The top edge is drawn near the right, but just left of where the text starts it is cut
        // out to make room for the label.
        assertNotEquals(0, Color.alpha(focused.getPixel(field.getWidth() - 20, boxTop)));
        assertEquals(0, Color.alpha(focused.getPixel(field.getCompoundPaddingLeft() - 2, boxTop)));
        assertNotEquals(before.getPixel(field.getWidth() - 1, field.getHeight() / 2),
                focused.getPixel(field.getWidth() - 1, field.getHeight() / 2));

        // With text present the label stays raised after focus is lost, and the listener has heard
        // only the two focus changes.
        field.setText("Ada");
        field.clearFocus();
        idle();
        assertEquals(1f, field.collapsingHelper.getExpansionFraction(), 0f);
        assertEquals(List.of("focus true", "focus false"), heard);
    }

    @Test
    public void anErrorShakesAndColoursTheFieldUntilTheTextIsEdited() {
        field.setText("Ada");
        idle();
        // Frames come only with the clock, so the animation can be caught midway.
        ShadowChoreographer.setPaused(true);
        field.setErrorState(true);
        assertEquals(List.of("error true"), heard);
        // Midway the error colour fades in over the text's line, from its start.
        frames(10);
        Rect line = new Rect();
        field.getLineBounds(0, line);
        int x = field.getCompoundPaddingLeft() + (int) field.getLayout().getLineWidth(0) / 2;
        assertTrue(Color.alpha(WidgetsTest.draw(field).getPixel(x, line.top + 1)) > 0);
        // Thirty more frames, 640 ms in all, let the animation finish, after which the edge shows
        // the error colour.
        frames(30);
        Bitmap error = WidgetsTest.draw(field);
        assertEquals(ERROR, error.getPixel(field.getWidth() - 1, field.getHeight() / 2));

        // Any edit clears the error: the listener hears "error false" and the edge loses the error
        // colour.
        field.append("!");
        assertEquals(List.of("error true", "error false"), heard);
        assertNotEquals(ERROR, WidgetsTest.draw(field).getPixel(field.getWidth() - 1, field.getHeight() / 2));
    }

    @Test
    public void fastDeleteClearsTheField() {
        field.setFastDeletable(true);
        // Index 2 of the relative compound drawables is the end drawable; the delete button is
        // there only while the field has text.
        assertNull(field.getCompoundDrawablesRelative()[2]);
        field.setText("Ada");
        assertNotNull(field.getCompoundDrawablesRelative()[2]);
        idle();
        long now = SystemClock.uptimeMillis();
        // The down and up at 5 px from the right edge land on the delete button; the tap empties
        // the field, which removes the button again.
        float x = field.getWidth() - 5;
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 30, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 30, 0));
        assertEquals("", field.getText().toString());
        assertNull(field.getCompoundDrawablesRelative()[2]);
    }
}
