/*
 * Checks ColorFloatingButton inside a CoordinatorLayout above a 50-row list: opening and closing
 * its menu of three items, selecting an item, timing of the press animation, hiding while the list
 * scrolls, and save and restore. The instance initializer builds the screen and puts it in an
 * activity, then idles the looper so layout and listeners are in place. Items are reached as the
 * button's children after its first one, so item(0) is child 1. Every step that starts an
 * animation is followed by idle before its result is checked.
 */
package com.calvofen.support.widget.floatingbutton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.ColorStateList;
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
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.support.widget.WidgetsTest;
import com.coloros.locationproxy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ColorFloatingButtonTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final CoordinatorLayout coordinator = new CoordinatorLayout(activity);
    /**
     * 50 rows of 100 px make the list long enough to scroll both ways.
     */
    private final RecyclerView list = new RecyclerView(activity);
    private final ColorFloatingButton button = new ColorFloatingButton(activity);
    private final List<Integer> selected = new ArrayList<>();

    {
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(WidgetsTest.rows(50));
        coordinator.addView(list, new CoordinatorLayout.LayoutParams(-1, -1));
        // Saved state is keyed by this id, so the restore test must give the new button the same
        // id.
        button.setId(R.id.container);
        for (int id = 1; id <= 3; id++) {
            // Ids 1 to 3 with labels "Item 1" to "Item 3", all on a blue background.
            button.addItem(new ColorFloatingButtonItem.ItemBuilder(id, R.drawable.ic_location)
                    .setLabel("Item " + id)
                    .setFabBackgroundColor(ColorStateList.valueOf(Color.BLUE)).create());
        }
        // Records the id of each selected item, in order.
        button.setOnActionSelectedListener(item -> selected.add(item.getItemId()));
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(-2, -2);
        params.gravity = android.view.Gravity.BOTTOM | android.view.Gravity.END;
        coordinator.addView(button, params);
        activity.setContentView(coordinator);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ColorFloatingButtonItemView item(int index) {
        // Child 0 is not an item, so item n is at child n + 1.
        return (ColorFloatingButtonItemView) button.getChildAt(index + 1);
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // Down and event time are the same, and (5, 5) lies inside the view.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 5, 5, 0));
    }

    @Test
    public void theMainButtonOpensTheItemsAboveItAndClosesThem() {
        // An item row's first child is its label.
        assertEquals("Item 2", ((TextView) item(1).getChildAt(0)).getText().toString());
        assertNotNull(item(1).getChildColorFloatingButton().getDrawable());
        // The menu starts closed, with its items hidden.
        assertEquals(View.INVISIBLE, item(0).getVisibility());

        button.contentView.performClick();
        idle();
        for (int i = 0; i < 3; i++) {
            ColorFloatingButtonItemView row = item(i);
            assertEquals(View.VISIBLE, row.getVisibility());
            assertEquals(1f, row.getAlpha(), 0f);
            // Each item moves 72 dp further than the one below it: 88 dp for item 0, 160 for item
            // 1, 232 for item 2.
            assertEquals(ColorFloatingButton.dpToPx(activity, 72 * i + 88), row.getTranslationY(), 0.5f);
            assertTrue(row.getTop() + row.getTranslationY() + row.getHeight() <= button.contentView.getTop());
            View itemButton = row.getChildColorFloatingButton();
            // The centre of each item's own button lines up with the main button's centre.
            assertEquals(button.contentView.getLeft() + button.contentView.getWidth() / 2f,
                    row.getLeft() + itemButton.getLeft() + itemButton.getWidth() / 2f, 0.5f);
        }
        button.contentView.performClick();
        idle();
        assertEquals(View.INVISIBLE, item(2).getVisibility());
    }

    @Test
    public void anItemsButtonSelectsItOnceTheItemsHaveSettled() {
        button.contentView.performClick();
        // A listener set while the items move is the one that they call once settled.
        List<Integer> latest = new ArrayList<>();
        button.setOnActionSelectedListener(item -> latest.add(item.getItemId()));
        // While the items are still moving, a click selects nothing.
        item(1).getChildColorFloatingButton().performClick();
        assertEquals(List.of(), latest);
        idle();
        item(1).getChildColorFloatingButton().performClick();
        assertEquals(List.of(), selected);
        // Once settled, only the listener set later hears the click, and 2 is the second item's
        // id.
        assertEquals(List.of(2), latest);
        idle();
        // Selecting an item closes the menu.
        assertEquals(View.INVISIBLE, item(1).getVisibility());
    }

    @Test
    public void aReleaseBeforeFortyPercentOfThePressWaitsForIt() {
        ColorFloatingButton alone = new ColorFloatingButton(activity);
        // This button stands alone, outside any window, and is given a 200 px size by hand.
        alone.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        alone.layout(0, 0, 200, 200);
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        touch(alone.contentView, MotionEvent.ACTION_DOWN);
        Animation shrink = alone.contentView.getAnimation();
        // Drawing once runs a frame before the check that startAnimator is running.
        alone.draw(canvas);
        assertTrue(alone.startAnimator.isRunning());
        touch(alone.contentView, MotionEvent.ACTION_UP);
        // A release this early keeps the shrink animation going and does not start a new one.
        assertSame(shrink, alone.contentView.getAnimation());
        idle();
        assertNotSame(shrink, alone.contentView.getAnimation());
        // Once the looper runs, the next animation has taken over and animatedValue is 0.9.
        assertEquals(0.9f, alone.animatedValue, 0.001f);
    }

    @Test
    public void scrollingTheListHidesAndShowsTheButtonWhichHidesAgainAfterFiveSeconds() {
        list.scrollBy(0, 200);
        idle();
        // Scrolling down pushes the button below its resting place.
        assertTrue(button.getTranslationY() > 0);
        list.scrollBy(0, -50);
        idle();
        // Scrolling back up a little brings it fully back.
        assertEquals(0f, button.getTranslationY(), 0f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(0f, button.getTranslationY(), 0f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // It stays shown for 4 s and is hidden again within 6 s.
        assertTrue(button.getTranslationY() > 0);
    }

    @Test
    public void theOpenMenuAndItsItemsSurviveSaveAndRestore() {
        button.contentView.performClick();
        idle();
        SparseArray<Parcelable> saved = new SparseArray<>();
        button.saveHierarchyState(saved);
        Parcel parcel = Parcel.obtain();
        // A parcel round trip makes the state be written and read back, not handed over as the
        // same object.
        parcel.writeParcelable(saved.get(R.id.container), 0);
        parcel.setDataPosition(0);
        saved.put(R.id.container, parcel.readParcelable(getClass().getClassLoader()));

        ColorFloatingButton restored = new ColorFloatingButton(activity);
        restored.setId(R.id.container);
        restored.restoreHierarchyState(saved);
        // Restoring creates four children, the first child plus one for each of the three items.
        assertEquals(4, restored.getChildCount());
        ColorFloatingButtonItemView third = (ColorFloatingButtonItemView) restored.getChildAt(3);
        assertEquals(3, third.getColorFloatingButtonItem().getItemId());
        assertEquals("Item 3", third.getColorFloatingButtonItem().getLabel(activity));
        // The menu was open when saved, so a restored item is visible.
        assertEquals(View.VISIBLE, third.getVisibility());
        // The colours are not kept, so the restored buttons take the main button's colour.
        ColorStateList tint = third.getChildColorFloatingButton().getBackgroundTintList();
        assertNotNull(tint);
        assertEquals(restored.contentView.getBackgroundTintList().getDefaultColor(), tint.getDefaultColor());
    }
}
