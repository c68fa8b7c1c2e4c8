/*
 * Robolectric tests of ColorBottomSheetBehavior and ColorGuideBehavior driving a sheet inside a
 * CoordinatorLayout. open builds a fresh coordinator and sheet with a 100 px peek, records every
 * state change and slide offset, and lays the sheet out. named makes a behaviour the way a
 * layout's layout_behavior attribute would. drag feeds timed touch events, so a release either
 * flings or settles by position. reopen saves the view hierarchy through a Parcel and restores it
 * into a fresh screen. The tests cover settling, dragging, accessibility actions, saved state and
 * corner drawing.
 */
package com.calvofen.support.dialog.panel;

import static com.calvofen.support.dialog.panel.ColorBottomSheetBehavior.STATE_COLLAPSED;
import static com.calvofen.support.dialog.panel.ColorBottomSheetBehavior.STATE_EXPANDED;
import static com.calvofen.support.dialog.panel.ColorBottomSheetBehavior.STATE_HALF_EXPANDED;
import static com.calvofen.support.dialog.panel.ColorBottomSheetBehavior.STATE_HIDDEN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.coloros.locationproxy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PanelBehaviorsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * State codes in the order the callback reports them, collected across every open in a test.
     */
    private final List<Integer> states = new ArrayList<>();
    /**
     * Every slide offset reported, in order; tests read the last one.
     */
    private final List<Float> slides = new ArrayList<>();
    private CoordinatorLayout coordinator;
    private View sheet;
    /**
     * Event clock for drag; each move advances it by stepMillis from the uptime at the down event.
     */
    private long time;

    /** A sheet of the given height with a peek of 100 px, in a coordinator of the window's height. */
    private <B extends ColorBottomSheetBehavior<View>> B open(B behavior, int height) {
        coordinator = new CoordinatorLayout(activity);
        coordinator.setId(R.id.root);
        sheet = new View(activity);
        sheet.setId(R.id.container);
        // A white background with radius 16 corners, which the corner test draws to check for
        // filled corners.
        sheet.setBackground(new CornerInterpolationDrawable(Color.WHITE, 16));
        // Set before layout, so the first layout puts the sheet's top at the parent height less
        // 100.
        behavior.setPeekHeight(100);
        behavior.addSheetCallback(new ColorBottomSheetBehavior.SheetCallback() {
            @Override
            public void onStateChanged(View view, int newState) {
                states.add(newState);
            }

            @Override
            public void onSlide(View view, float slideOffset) {
                slides.add(slideOffset);
            }
        });
        // A height of -1 is MATCH_PARENT, giving a sheet as tall as the coordinator.
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(-1, height);
        params.setBehavior(behavior);
        coordinator.addView(sheet, params);
        // Replacing the content view drops any earlier coordinator, so a test can open more than
        // once.
        activity.setContentView(coordinator);
        idle();
        return behavior;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The behaviour that a layout names in app:layout_behavior. */
    @SuppressWarnings("unchecked")
    private <B extends ColorBottomSheetBehavior<View>> B named(Class<?> type) {
        // CoordinatorLayout reads layout_behavior and instantiates the named class through its
        // Context and AttributeSet constructor, as a layout file would.
        return (B) new CoordinatorLayout(activity).generateLayoutParams(Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.layout_width, "match_parent")
                .addAttribute(android.R.attr.layout_height, "wrap_content")
                .addAttribute(R.attr.layout_behavior, type.getName()).build()).getBehavior();
    }

    /** Drags the sheet from y0 to y1 in steps taking the given milliseconds each, then lifts. */
    private void drag(int y0, int y1, int stepMillis) {
        time = SystemClock.uptimeMillis();
        long down = time;
        // Ten moves cover y0 to y1 in equal tenths: for example, y0 200 and y1 100 give 190, 180
        // and so on down to 100.
        coordinator.dispatchTouchEvent(MotionEvent.obtain(down, time, MotionEvent.ACTION_DOWN, 50, y0, 0));
        for (int i = 1; i <= 10; i++) {
            time += stepMillis;
            coordinator.dispatchTouchEvent(MotionEvent.obtain(down, time, MotionEvent.ACTION_MOVE, 50, y0 + (y1 - y0) * i / 10f, 0));
        }
        if (stepMillis > 100) {
            // A pause before lifting, so the release carries no fling.
            time += 500;
            coordinator.dispatchTouchEvent(MotionEvent.obtain(down, time, MotionEvent.ACTION_MOVE, 50, y1, 0));
        }
        // The up event reuses the last event time, so with 5 ms steps it lifts right after moving
        // and the release carries the drag's speed as a fling.
        coordinator.dispatchTouchEvent(MotionEvent.obtain(down, time, MotionEvent.ACTION_UP, 50, y1, 0));
        idle();
    }

    /** Saves the screen through a Parcel and restores it into a new screen with the given behaviour. */
    private <B extends ColorBottomSheetBehavior<View>> B reopen(B behavior) {
        SparseArray<Parcelable> saved = new SparseArray<>();
        // The ids set in open key the saved states of the coordinator and the sheet, so the
        // restored screen must use the same ids.
        coordinator.saveHierarchyState(saved);
        Parcel parcel = Parcel.obtain();
        parcel.writeSparseArray((SparseArray) saved);
        parcel.setDataPosition(0);
        SparseArray<Parcelable> read = parcel.readSparseArray(getClass().getClassLoader());
        // Builds a fresh 300 px sheet and screen, restores the saved state into them, then lays
        // out again so the behaviour places the sheet from that state.
        open(behavior, 300);
        coordinator.restoreHierarchyState(read);
        coordinator.requestLayout();
        idle();
        return behavior;
    }

    private int parentHeight() {
        return coordinator.getHeight();
    }

    @Test
    public void setStateSettlesTheSheetAndReportsStatesAndSlide() {
        ColorBottomSheetBehavior<View> behavior = open(named(ColorBottomSheetBehavior.class), 300);
        // When collapsed, the top is the parent height less the 100 px peek.
        assertEquals(parentHeight() - 100, sheet.getTop());
        behavior.setState(STATE_EXPANDED);
        idle();
        assertEquals(parentHeight() - 300, sheet.getTop());
        assertEquals(List.of(2, STATE_EXPANDED), states);
        // The slide offset ends at 1 when the sheet reaches its expanded top, 300 px above the
        // bottom.
        assertEquals(1f, slides.get(slides.size() - 1), 0.001f);

        // Hiding a sheet that is not hideable is ignored, so it stays expanded; after
        // setHideable(true) it moves to the parent's bottom with a negative slide.
        behavior.setState(STATE_HIDDEN);
        idle();
        assertEquals(STATE_EXPANDED, behavior.getState());
        behavior.setHideable(true);
        behavior.setState(STATE_HIDDEN);
        idle();
        assertEquals(parentHeight(), sheet.getTop());
        assertTrue(slides.get(slides.size() - 1) < 0);

        // A match-parent sheet with fitToContents off can half expand, with its top at half the
        // parent height.
        ColorBottomSheetBehavior<View> tall = open(new ColorBottomSheetBehavior<>(), -1);
        tall.setFitToContents(false);
        tall.setState(STATE_HALF_EXPANDED);
        idle();
        assertEquals(parentHeight() / 2, sheet.getTop());
    }

    @Test
    public void aReleaseSettlesByPositionAndFlingAndTheExpandCheckerDecides() {
        ColorBottomSheetBehavior<View> behavior = open(new ColorBottomSheetBehavior<>(), 300);
        int collapsed = parentHeight() - 100;
        // A slow upward drag of 150 px from near collapsed, followed by a pause, settles by
        // position to expanded.
        drag(collapsed + 10, collapsed - 150, 200);
        assertEquals(STATE_EXPANDED, behavior.getState());
        // A slow 90 px drag down leaves the top at the parent height less 210, which is 90 px from
        // expanded and 110 from collapsed, so the sheet stays expanded.
        drag(parentHeight() - 290, parentHeight() - 200, 200);
        assertEquals(STATE_EXPANDED, behavior.getState());
        // The same start moved 50 px in 5 ms steps is a downward fling, which collapses the sheet
        // although its top is nearer expanded.
        drag(parentHeight() - 290, parentHeight() - 240, 5);
        assertEquals(STATE_COLLAPSED, behavior.getState());

        List<String> asked = new ArrayList<>();
        // The checker is asked on the downward fling; asked.add returns true, which keeps the
        // sheet expanded.
        behavior.setExpandChecker(() -> asked.add("asked"));
        behavior.setState(STATE_EXPANDED);
        idle();
        drag(parentHeight() - 290, parentHeight() - 240, 5);
        assertEquals(STATE_EXPANDED, behavior.getState());
        // A checker returning false lets the same fling leave expanded; asked still holds one
        // entry, from the first checker only.
        behavior.setExpandChecker(() -> false);
        drag(parentHeight() - 290, parentHeight() - 240, 5);
        assertNotEquals(STATE_EXPANDED, behavior.getState());
        assertEquals(List.of("asked"), asked);
    }

    @Test
    public void aDragListenerStretchesTheSheetAboveItsTopAndTakesTheRelease() {
        // A 5000 px sheet with fitToContents off expands to top 0.
        ColorBottomSheetBehavior<View> behavior = open(new ColorBottomSheetBehavior<>(), 5000);
        behavior.setFitToContents(false);
        List<Integer> released = new ArrayList<>();
        // computeOffset always returns 40, so dragging up past the expanded top pulls the sheet to
        // -40; the release reports destination 0, the expanded top.
        behavior.setDragListener(new SheetDragListener() {
            @Override
            public int computeOffset(int dy, int shown) {
                return 40;
            }

            @Override
            public void onDragReleased(int dest) {
                released.add(dest);
            }

            @Override
            public void onCancel() {
            }
        });
        behavior.setState(STATE_EXPANDED);
        idle();
        assertEquals(0, sheet.getTop());
        coordinator.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 50, 300, 0));
        for (int y = 280; y >= 200; y -= 20) {
            coordinator.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        assertEquals(-40, sheet.getTop());
        coordinator.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 50, 200, 0));
        assertEquals(List.of(0), released);
    }

    @Test
    public void accessibilityActionsAndSavedStateMoveAndKeepTheSheet() {
        ColorBottomSheetBehavior<View> behavior = open(new ColorBottomSheetBehavior<>(), 300);
        behavior.setHideable(true);
        // The expand, collapse and dismiss actions move the sheet like setState does; with the
        // sheet hideable, dismiss hides it.
        sheet.performAccessibilityAction(AccessibilityNodeInfoCompat.ACTION_EXPAND, null);
        idle();
        assertEquals(STATE_EXPANDED, behavior.getState());
        sheet.performAccessibilityAction(AccessibilityNodeInfoCompat.ACTION_COLLAPSE, null);
        idle();
        assertEquals(STATE_COLLAPSED, behavior.getState());
        sheet.performAccessibilityAction(AccessibilityNodeInfoCompat.ACTION_DISMISS, null);
        idle();
        assertEquals(STATE_HIDDEN, behavior.getState());

        behavior.setState(STATE_EXPANDED);
        idle();
        // The expanded state survives the Parcel round trip: the new behaviour restores it and
        // lays the 300 px sheet out at its expanded top.
        ColorBottomSheetBehavior<View> restored = reopen(new ColorBottomSheetBehavior<>());
        assertEquals(STATE_EXPANDED, restored.getState());
        assertEquals(parentHeight() - 300, sheet.getTop());
    }

    @Test
    public void theSettleAnimationFlattensTheCornersOfAnExpandedSheet() {
        ColorBottomSheetBehavior<View> behavior = open(new ColorBottomSheetBehavior<>(), 300);
        // Draws only the background, into a bitmap as tall as the sheet.
        Bitmap corner = Bitmap.createBitmap(sheet.getWidth(), 300, Bitmap.Config.ARGB_8888);
        sheet.getBackground().setBounds(0, 0, sheet.getWidth(), 300);
        sheet.getBackground().draw(new Canvas(corner));
        // When collapsed, the top-left pixel lies outside the 16 px corner and is transparent;
        // once expanded, the corner is flattened and the pixel is opaque.
        assertEquals(0, Color.alpha(corner.getPixel(0, 0)));
        behavior.setState(STATE_EXPANDED);
        idle();
        corner.eraseColor(0);
        sheet.getBackground().draw(new Canvas(corner));
        assertEquals(255, Color.alpha(corner.getPixel(0, 0)));
    }

    @Test
    public void theGuideCollapsesOnADownwardFlingAndMovesByItsAccessibilityActions() {
        // The guide behaviour, made as a layout would make it, with a checker that always allows
        // expanding.
        ColorGuideBehavior<View> guide = open(named(ColorGuideBehavior.class), 300);
        guide.setExpandChecker(() -> true);
        sheet.performAccessibilityAction(AccessibilityNodeInfoCompat.ACTION_EXPAND, null);
        idle();
        assertEquals(STATE_EXPANDED, guide.getState());
        // A quick downward drag collapses the guide to its peek position even though the checker
        // returns true.
        drag(parentHeight() - 290, parentHeight() - 240, 5);
        assertEquals(STATE_COLLAPSED, guide.getState());
        assertEquals(parentHeight() - 100, sheet.getTop());

        guide.setState(STATE_EXPANDED);
        idle();
        // The guide's expanded state also survives reopen.
        assertEquals(STATE_EXPANDED, reopen(new ColorGuideBehavior<>()).getState());
    }
}
