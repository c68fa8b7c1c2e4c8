/*
 * Robolectric tests for panel layouts and drawing helpers. They cover the draggable panel's handle
 * and background, layouts capped by an available height or attribute maximum, snap scrolling,
 * badge sizes and drawing, a bottom divider, the touch-sound setting that gates playback, and
 * ScreenUtils' height arithmetic. Each test builds its own views; activity gives a resumed
 * activity, and tall gives content far taller than any cap.
 */
package com.calvofen.support.widget;

import static com.calvofen.support.widget.WidgetsTest.context;
import static com.calvofen.support.widget.WidgetsTest.draw;
import static com.calvofen.support.widget.WidgetsTest.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.coloros.locationproxy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import android.media.SoundPool;

import app.resources.SoundResources;
import app.resources.StyleableRes;
import color.support.design.widget.DividerDrawer;
import color.widget.ui.HintRedDotDrawer;
import color.widget.ui.ScreenUtils;
import color.widget.ui.SoundPlayer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PanelsTest {
    private static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT;

    private static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Both the layout height and the minimum height are 5000, so the child asks for 5000 px
     * whether its parent measures by layout params or with an unspecified spec.
     */
    private static View tall(Activity activity) {
        View view = new View(activity);
        view.setLayoutParams(new ViewGroup.LayoutParams(MATCH, 5000));
        view.setMinimumHeight(5000);
        return view;
    }

    @Test
    public void draggablePanelPutsTheHandleOnTopOverItsBackground() {
        // The attribute set turns on the shadow nine-patch background; the elevation is set first
        // so the end of the test can see it cleared.
        DraggableVerticalLinearLayout panel = new DraggableVerticalLinearLayout(context(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.hasShadowNinePatchDrawable, "true").build());
        panel.setElevation(6);
        // The panel creates its handle as child 0, and the same view is reported as the drag view.
        ImageView handle = (ImageView) panel.getChildAt(0);
        assertEquals(handle, panel.getDragView());
        assertEquals(0xFFB0B0B0, draw(handle.getDrawable(), 24).getPixel(12, 3));
        assertEquals(0xFFE0E0E0, draw(panel.getBackground(), 16).getPixel(8, 8));

        // Without the shadow nine-patch the background is plain white; turning it back on resets
        // the elevation to 0.
        panel.setHasShadowNinePatchDrawable(false);
        assertEquals(Color.WHITE, draw(panel.getBackground(), 16).getPixel(8, 8));
        panel.setHasShadowNinePatchDrawable(true);
        assertEquals(0f, panel.getElevation(), 0f);
    }

    @Test
    public void maxHeightPanelStaysWithinTheAvailableHeightAndFollowsTheWindow() {
        Activity activity = activity();
        // Multi-window mode is on before the panel is built, so its maximum is worked out for that
        // mode from ScreenUtils' available height.
        shadowOf(activity).setInMultiWindowMode(true);
        ColorMaxHeightDraggableVerticalLinearLayout panel = new ColorMaxHeightDraggableVerticalLinearLayout(activity);
        panel.addView(tall(activity));
        activity.setContentView(panel, new ViewGroup.LayoutParams(MATCH, ViewGroup.LayoutParams.WRAP_CONTENT));
        idle();
        int available = ScreenUtils.getAvailableHeight(activity, null);
        assertTrue(available > 0);
        assertEquals(available, panel.getMaxHeight());
        // The 5000 px child is cut down to the maximum.
        assertEquals(available, panel.getHeight());

        // After the qualifiers change, a global layout pass makes the panel recompute its maximum,
        // which drops below the old value and matches the new available height.
        RuntimeEnvironment.setQualifiers("h300dp");
        panel.getViewTreeObserver().dispatchOnGlobalLayout();
        idle();
        assertTrue(panel.getMaxHeight() < available);
        assertEquals(ScreenUtils.getAvailableHeight(activity, null), panel.getMaxHeight());
        assertEquals(panel.getMaxHeight(), panel.getHeight());
    }

    @Test
    public void maxLinearLayoutAndScrollViewStopAtTheirMaximum() {
        Activity activity = activity();
        // The maximum is 200 px in portrait and 100 px in landscape, applied even when the height
        // spec is unspecified.
        ColorMaxLinearLayout linear = new ColorMaxLinearLayout(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.portraitMaxHeight, "200px")
                .addAttribute(R.attr.landscapeMaxHeight, "100px").build());
        linear.addView(tall(activity));
        linear.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(200, linear.getMeasuredHeight());
        // The same view measured after switching to landscape uses the landscape maximum, so the
        // orientation is read at measure time.
        RuntimeEnvironment.setQualifiers("land");
        linear.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(100, linear.getMeasuredHeight());
        // Without a maximum the content keeps its height.
        ColorMaxLinearLayout open = new ColorMaxLinearLayout(activity);
        open.addView(tall(activity));
        open.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(5000, open.getMeasuredHeight());

        MaxHeightScrollView scroll = new MaxHeightScrollView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.scrollViewMaxHeight, "150px").build());
        scroll.addView(tall(activity));
        // Under an at-most 400 spec the 150 px maximum is the tighter bound.
        scroll.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        assertEquals(150, scroll.getMeasuredHeight());
        // Inside another scrolling view the height is open, and the maximum still holds.
        scroll.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(150, scroll.getMeasuredHeight());
    }

    @Test
    public void snapHelperSettlesTheListOnTheNearestItem() {
        Activity activity = activity();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Twenty rows in a 300 px list, with the snap helper attached after the content is set.
        list.setAdapter(WidgetsTest.rows(20));
        activity.setContentView(list, new ViewGroup.LayoutParams(MATCH, 300));
        new ColorSnapHelper().attachToRecyclerView(list);
        idle();

        // A smooth scroll of 130 px ends at offset 100, where the snap helper settles it.
        list.smoothScrollBy(0, 130);
        idle();
        assertEquals(100, list.computeVerticalScrollOffset());
    }

    @Test
    public void hintRedDotDrawsDotPillsAndEllipsisInItsSizes() {
        HintRedDotDrawer drawer = new HintRedDotDrawer(context(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.colorHintRedDotColor, "#FFFF0000")
                .addAttribute(R.attr.colorHintRedDotTextColor, "#FFFFFFFF")
                .addAttribute(R.attr.colorHintTextSize, "10px")
                .addAttribute(R.attr.colorSmallWidth, "16px")
                .addAttribute(R.attr.colorMediumWidth, "24px")
                .addAttribute(R.attr.colorLargeWidth, "32px")
                .addAttribute(R.attr.colorHeight, "16px")
                .addAttribute(R.attr.colorCornerRadius, "8px")
                .addAttribute(R.attr.colorDotDiameter, "8px")
                .addAttribute(R.attr.colorEllipsisDiameter, "2px").build(), StyleableRes.ColorHintRedDot, 0, 0);
        // Type 1 is a dot, 8 px for any count; type 2 is a pill that is 16, 24 or 32 px for one,
        // two or three digits; a count past 999 falls back to 24 px for the ellipsis.
        assertEquals(8, drawer.getWidthForType(1, 3));
        assertEquals(16, drawer.getWidthForType(2, 9));
        assertEquals(24, drawer.getWidthForType(2, 99));
        assertEquals(32, drawer.getWidthForType(2, 999));
        assertEquals(24, drawer.getWidthForType(2, 1000));
        assertEquals(12, drawer.getWidthForType(3, 9));
        // Size 2 gives the 16 px height.
        assertEquals(16, drawer.getSize(2));

        Bitmap bitmap = Bitmap.createBitmap(40, 16, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The dot fills its 8 px rect in the red dot colour.
        drawer.drawBadge(canvas, 1, 0, new RectF(0, 0, 8, 8));
        assertEquals(Color.RED, bitmap.getPixel(4, 4));
        // The pill for 5 is drawn in the 16 to 32 px rect: red at x 18, with the gap at x 12
        // between the two badges left untouched.
        drawer.drawBadge(canvas, 2, 5, new RectF(16, 0, 32, 16));
        assertEquals(Color.RED, bitmap.getPixel(18, 8));
        assertEquals(0, bitmap.getPixel(12, 8));

        int[] dots = new int[1];
        // For 1000 the badge must not draw any text; it draws exactly three circles, the ellipsis
        // dots.
        drawer.drawBadge(new Canvas(bitmap) {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                dots[0]++;
            }

            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                throw new AssertionError("a count past 999 is an ellipsis");
            }
        }, 2, 1000, new RectF(0, 0, 24, 16));
        assertEquals(3, dots[0]);
    }

    @Test
    public void dividerDrawerDrawsTheBottomLineOnlyWhenVisible() {
        // The host is laid out at 100 by 20 px, so the divider's bottom line falls on row 19.
        View host = layout(new View(context()), 100, 20);
        DividerDrawer divider = new DividerDrawer(host);
        Bitmap bitmap = Bitmap.createBitmap(100, 20, Bitmap.Config.ARGB_8888);
        divider.draw(new Canvas(bitmap));
        // A new divider is hidden and draws nothing.
        assertEquals(0, bitmap.getPixel(50, 19));

        divider.setVisible(true);
        // Once visible it draws only the bottom line, leaving the middle row clear.
        divider.draw(new Canvas(bitmap));
        assertNotEquals(0, bitmap.getPixel(50, 19));
        assertEquals(0, bitmap.getPixel(50, 10));
    }

    @Test
    public void soundPlayerPlaysALoadedSoundOnlyWithTouchSoundsOn() {
        Application app = RuntimeEnvironment.getApplication();
        SoundPlayer player = SoundPlayer.getInstance();
        ShadowSoundPool pool = shadowOf((SoundPool) ReflectionHelpers.getField(player, "mSoundPool"));
        int sound = player.loadSound(app, SoundResources.color_switch_sound_on);
        // Loading the same resource twice gives the same sound id.
        assertEquals(sound, player.loadSound(app, SoundResources.color_switch_sound_on));

        // With touch sounds off, playSound plays nothing; with them on, the same call plays the
        // resource.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SOUND_EFFECTS_ENABLED, 0);
        player.playSound(app, sound, 1, 1, 0, 0, 1);
        assertFalse(pool.wasResourcePlayed(SoundResources.color_switch_sound_on));
        Settings.System.putInt(app.getContentResolver(), Settings.System.SOUND_EFFECTS_ENABLED, 1);
        player.playSound(app, sound, 1, 1, 0, 0, 1);
        assertTrue(pool.wasResourcePlayed(SoundResources.color_switch_sound_on));
    }

    @Test
    public void screenUtilsReportsBarsWindowAndPanelPadding() {
        Activity activity = activity();
        // The framework's status_bar_height dimension is the expected status bar height.
        int statusBar = activity.getResources().getDimensionPixelSize(activity.getResources()
                .getIdentifier("status_bar_height", "dimen", "android"));
        assertTrue(statusBar > 0);
        assertEquals(statusBar, ScreenUtils.getStatusBarHeight(activity));
        int screen = ScreenUtils.getScreenHeight(activity);
        assertEquals(activity.getResources().getDisplayMetrics().heightPixels, screen);
        // The display height is the screen height minus the status bar, and the available height
        // also subtracts the panel's normal top padding.
        assertEquals(screen - statusBar, ScreenUtils.getDisplayHeight(activity, null));
        int normalPadding = activity.getResources().getDimensionPixelSize(R.dimen.color_panel_normal_padding_top);
        assertEquals(screen - statusBar - normalPadding, ScreenUtils.getAvailableHeight(activity, null));

        assertFalse(ScreenUtils.isInMultiWindow(activity));
        // In multi-window mode the available height comes from the visible frame's height minus
        // the same padding.
        shadowOf(activity).setInMultiWindowMode(true);
        assertTrue(ScreenUtils.isInMultiWindow(activity));
        assertEquals(ScreenUtils.getVisibleFrame(activity).height() - normalPadding,
                ScreenUtils.getAvailableHeight(activity, null));
    }
}
