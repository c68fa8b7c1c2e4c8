/*
 * Robolectric tests of how SecondToolbarBehavior and StatementBehavior fade and resize a header's
 * divider as a list scrolls under it. screen stacks a 100 px bar holding a 2 px divider with side
 * margins over a NestedScrollView padded 110 px from the top. It lays both out and opens a
 * vertical nested scroll before any scrolling. Each test reads the divider's alpha and layout
 * width at a small scroll and a large one.
 */
package com.calvofen.support.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.calvofen.support.view.StatementBehavior;
import com.coloros.locationproxy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import color.support.design.widget.ColorAppBarLayout;

@RunWith(RobolectricTestRunner.class)
public class DividerBehaviorsTest {
    private static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT;
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * The divider's side margin, read from resources; expected widths differ by twice this value.
     */
    private final int margin = activity.getResources().getDimensionPixelSize(R.dimen.preference_divider_margin_horizontal);
    private View divider;
    private NestedScrollView scroll;

    /** A bar of 100 px holding the divider, over a list that starts below it. */
    private void screen(ViewGroup bar, CoordinatorLayout.Behavior<?> behavior) {
        CoordinatorLayout coordinator = new CoordinatorLayout(activity);
        bar.setMinimumHeight(100);
        divider = new View(activity);
        divider.setId(R.id.divider_line);
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(MATCH, 2);
        // The divider sits at y 98, the bar's last 2 px, and is inset by the margin on each side.
        dividerParams.setMargins(margin, 98, margin, 0);
        bar.addView(divider, dividerParams);
        CoordinatorLayout.LayoutParams barParams = new CoordinatorLayout.LayoutParams(MATCH, ViewGroup.LayoutParams.WRAP_CONTENT);
        barParams.setBehavior(behavior);
        coordinator.addView(bar, barParams);

        scroll = new NestedScrollView(activity);
        // Top padding of 110 starts the list just below the 100 px bar.
        scroll.setPadding(0, 110, 0, 0);
        View content = new View(activity);
        content.setMinimumHeight(5000);
        scroll.addView(content, new ViewGroup.LayoutParams(MATCH, 5000));
        coordinator.addView(scroll, new CoordinatorLayout.LayoutParams(MATCH, MATCH));
        activity.setContentView(coordinator);
        shadowOf(Looper.getMainLooper()).idle();
        scroll.startNestedScroll(View.SCROLL_AXIS_VERTICAL);
    }

    @Test
    public void secondToolbarDividerFadesInAndWidensUnderTheScrolledList() {
        ColorAppBarLayout bar = new ColorAppBarLayout(activity);
        screen(bar, new SecondToolbarBehavior(activity, null));
        int width = divider.getWidth();
        // At a 5 px scroll the divider is hidden at its laid-out width; at 300 px it is opaque and
        // wider by both margins.
        scroll.scrollTo(0, 5);
        assertEquals(0f, divider.getAlpha(), 0f);
        assertEquals(width, divider.getLayoutParams().width);

        scroll.scrollTo(0, 300);
        assertEquals(1f, divider.getAlpha(), 0f);
        assertEquals(width + 2 * margin, divider.getLayoutParams().width);
    }

    @Test
    public void statementDividerNarrowsAtRestAndFillsOnceScrolled() {
        LinearLayout header = new LinearLayout(activity);
        header.setOrientation(LinearLayout.VERTICAL);
        screen(header, new StatementBehavior(activity, null));
        int width = divider.getWidth();
        // StatementBehavior works the other way: at rest the divider is narrower by both margins,
        // and at 300 px it fills its laid-out width again.
        scroll.scrollTo(0, 5);
        assertEquals(0f, divider.getAlpha(), 0f);
        assertEquals(width - 2 * margin, divider.getLayoutParams().width);

        scroll.scrollTo(0, 300);
        assertEquals(1f, divider.getAlpha(), 0f);
        assertEquals(width, divider.getLayoutParams().width);
        scroll.scrollTo(0, 5);
        // Scrolling back toward the top narrows the divider again.
        assertTrue(divider.getLayoutParams().width < width);

        // A later gesture keeps the widths of the first, with the header at the window's top.
        shadowOf(Looper.getMainLooper()).idle();
        scroll.stopNestedScroll();
        scroll.startNestedScroll(View.SCROLL_AXIS_VERTICAL);
        scroll.scrollTo(0, 300);
        assertEquals(width, divider.getLayoutParams().width);
    }

    @Test
    public void behaviorsMadeInCodeTakeTheirSizesFromTheHeader() {
        LinearLayout header = new LinearLayout(activity);
        header.setOrientation(LinearLayout.VERTICAL);
        // Built without a context or attributes, the behaviour still reaches full opacity and
        // width.
        screen(header, new StatementBehavior());
        int width = divider.getWidth();
        scroll.scrollTo(0, 300);
        assertEquals(1f, divider.getAlpha(), 0f);
        assertEquals(width, divider.getLayoutParams().width);

        // Calling screen again replaces the content view; divider and scroll now refer to the new
        // screen.
        screen(new ColorAppBarLayout(activity), new SecondToolbarBehavior());
        width = divider.getWidth();
        scroll.scrollTo(0, 300);
        assertEquals(1f, divider.getAlpha(), 0f);
        assertEquals(width + 2 * margin, divider.getLayoutParams().width);
    }
}
