/*
 * Exercises several custom widgets and drawables by laying them out by hand, drawing them into
 * bitmaps and reading single pixels, or by recording canvas calls. The static helpers are shared:
 * context applies the dark theme, layout measures and places a view at an exact size, and draw
 * renders a view or a drawable. ColorFloatingButtonTest uses rows, and SecurityKeyboardViewTest
 * uses draw(View). Touches and animate drive the main looper, so press animations and state
 * changes finish before the pixels are read.
 */
package com.calvofen.support.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.os.Parcelable;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.support.preference.RoundedRectDrawable;
import com.calvofen.support.widget.progressbar.ColorHorizontalProgressBar;
import com.calvofen.support.widget.roundrect.RoundRectDrawable;
import com.coloros.locationproxy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsTest {
    /**
     * Opaque pure blue and green in ARGB, so an exact match shows the fill was drawn with no
     * blending.
     */
    private static final int BLUE = 0xFF0000FF;
    private static final int GREEN = 0xFF00FF00;

    static Context context() {
        // Wraps the application in the dark force theme, so widgets read their default colours
        // from that theme.
        return new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.DarkForceStyle);
    }

    /**
     * Measures with EXACTLY specs and lays out at the origin, so a view gets a real size without
     * being in a window.
     */
    static <V extends View> V layout(V view, int width, int height) {
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }

    public static Bitmap draw(View view) {
        // The bitmap matches the laid-out size, so a view that was never laid out yields a 0 by 0
        // size that createBitmap rejects.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    static Bitmap draw(Drawable drawable, int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // The bounds must be set before drawing, since a drawable paints only inside its bounds.
        drawable.setBounds(0, 0, size, size);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    static Drawable solid(int color) {
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        // Every pixel of the 48 by 48 bitmap takes the one colour, so any sampled pixel of the
        // image reads it exactly.
        bitmap.eraseColor(color);
        return new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), bitmap);
    }

    /** A list of the given number of empty rows, each 100 px high. */
    public static RecyclerView.Adapter<RecyclerView.ViewHolder> rows(int count) {
        return new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                // Rows are 100 px high and fill the width, so 50 rows overflow a normal screen and
                // the list can scroll.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return count;
            }
        };
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, and (10, 10) lies inside every view
        // tapped here.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }

    /** Runs the pending animations to their end. */
    private static void animate() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void colorButtonFillsInItsColourAndAnimatesPressAndRelease() {
        // Attributes come from an attribute set instead of XML, with a fill colour for enabled and
        // another for disabled.
        ColorButton button = new ColorButton(context(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.animColorEnable, "true")
                .addAttribute(R.attr.drawableColor, "#FF0000FF")
                .addAttribute(R.attr.disabledColor, "#FF00FF00").build());
        layout(button, 200, 80);
        assertEquals(BLUE, draw(button).getPixel(20, 40));

        touch(button, MotionEvent.ACTION_DOWN);
        animate();
        // Once pressed, the button's press animation has shrunk it to 92 %.
        assertEquals(0.92f, button.getScaleX(), 0.001f);
        int pressed = draw(button).getPixel(20, 40);
        // While pressed the fill darkens, so the blue channel falls below 255.
        assertTrue(Color.blue(pressed) < 255);
        touch(button, MotionEvent.ACTION_UP);
        animate();
        assertEquals(1f, button.getScaleX(), 0.001f);
        assertEquals(BLUE, draw(button).getPixel(20, 40));

        button.setEnabled(false);
        // Once disabled, the disabled colour is drawn in place of the fill.
        assertEquals(GREEN, draw(button).getPixel(20, 40));
    }

    @Test
    public void colorButtonReleasedEarlyFinishesThePressFirst() {
        ColorButton button = new ColorButton(context(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.animColorEnable, "true").build());
        layout(button, 200, 80);
        // The release follows the press at once, before its animation has run.
        touch(button, MotionEvent.ACTION_DOWN);
        // Released before 40 % of the press: the press goes on, then unwinds by itself.
        touch(button, MotionEvent.ACTION_UP);
        animate();
        assertEquals(1f, button.getScaleX(), 0.001f);
        // Without a colour of its own the fill takes the theme's.
        assertEquals(0xFF2AD181, draw(button).getPixel(20, 40));
    }

    @Test
    @Config(fontScale = 1.45f)
    public void colorButtonTextSizeIsClampedAtLevelFour() {
        // A plain AppCompatButton gives the text size at the full 1.45 font scale.
        float unclamped = new AppCompatButton(context()).getTextSize();
        // Level 4 caps the font scale at 1.25.
        assertEquals(unclamped / 1.45f * 1.25f, new ColorButton(context()).getTextSize(), 0.01f);
    }

    @Test
    public void colorLoadingViewDrawsRingAndArcInItsStrokeAndDescribesItself() {
        // Collects the stroke width drawn for each loading view type 0, 1 and 2.
        float[] strokes = new float[3];
        for (int type = 0; type < 3; type++) {
            ColorLoadingView view = new ColorLoadingView(context(), Robolectric.buildAttributeSet()
                    .addAttribute(R.attr.colorLoadingViewType, String.valueOf(type)).build());
            layout(view, 24, 24);
            List<Float> drawn = new ArrayList<>();
            List<Integer> colours = new ArrayList<>();
            // The recorder overrides only drawCircle and drawArc and draws nothing, so it records
            // one stroke and one colour for each ring or arc call.
            Canvas recorder = new Canvas(Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888)) {
                @Override
                public void drawCircle(float cx, float cy, float radius, Paint paint) {
                    drawn.add(paint.getStrokeWidth());
                    colours.add(paint.getColor());
                }

                @Override
                public void drawArc(RectF oval, float start, float sweep, boolean useCenter, Paint paint) {
                    drawn.add(paint.getStrokeWidth());
                    colours.add(paint.getColor());
                }
            };
            view.draw(recorder);
            // A single frame draws exactly one ring and one arc, with equal strokes.
            assertEquals(2, drawn.size());
            assertEquals(drawn.get(0), drawn.get(1));
            // Without colours of its own, ring and arc take the theme's and stay apart.
            assertEquals(255, Color.alpha(colours.get(0)));
            assertEquals(255, Color.alpha(colours.get(1)));
            assertNotEquals(colours.get(0), colours.get(1));
            strokes[type] = drawn.get(0);
            if (type == 0) {
                // Checked only for type 0, whose node provider returns the view's description.
                assertEquals("Loading", view.getAccessibilityNodeProvider()
                        .createAccessibilityNodeInfo(0).getContentDescription().toString());
            }
        }
        // Types 0, 1 and 2 give strokes of 2, 3 and 4, matched exactly.
        assertEquals(2f, strokes[0], 0f);
        assertEquals(3f, strokes[1], 0f);
        assertEquals(4f, strokes[2], 0f);

        // Taller than wide, ring and arc stay on the view's centre.
        ColorLoadingView tall = layout(new ColorLoadingView(context(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.colorLoadingViewWidth, "24px")
                .addAttribute(R.attr.colorLoadingViewHeight, "40px").build()), 24, 40);
        List<Float> centres = new ArrayList<>();
        tall.draw(new Canvas(Bitmap.createBitmap(24, 40, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                centres.add(cy);
            }

            @Override
            public void drawArc(RectF oval, float start, float sweep, boolean useCenter, Paint paint) {
                centres.add(oval.centerY());
            }
        });
        // Both the ring and the arc are centred at 20, half the 40 px height, not at half the 24
        // px width.
        assertEquals(List.of(20f, 20f), centres);
    }

    @Test
    public void horizontalProgressBarFillsFromTheStartEdgeInItsStateColour() {
        ColorHorizontalProgressBar bar = new ColorHorizontalProgressBar(context(), Robolectric.buildAttributeSet().build());
        bar.setMax(100);
        bar.setProgress(25);
        layout(bar, 200, 20);
        // The same colour the button takes from the theme.
        int progress = 0xFF2AD181;
        Bitmap ltr = draw(bar);
        // 25 of 100 fills 50 of the 200 px, so x 25 lies in the fill and x 100 does not.
        assertEquals(progress, ltr.getPixel(25, 10));
        assertNotEquals(progress, ltr.getPixel(100, 10));
        // The top-left corner is left clear.
        assertEquals(0, ltr.getPixel(0, 0));

        bar.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        // Lays the bar out again, so the new direction applies before drawing.
        Bitmap rtl = draw(layout(bar, 200, 20));
        // Right to left, the fill covers x 150 to 200, so x 175 is filled and x 25 is not.
        assertEquals(progress, rtl.getPixel(175, 10));
        assertNotEquals(progress, rtl.getPixel(25, 10));

        bar.setEnabled(false);
        assertNotEquals(progress, draw(bar).getPixel(175, 10));
    }

    @Test
    public void oppoCheckBoxShowsItsThreeStatesAndKeepsThem() {
        OppoCheckBox box = new OppoCheckBox(context());
        // A tap's click runs only in a window.
        Robolectric.buildActivity(Activity.class).setup().get()
                .setContentView(box, new ViewGroup.LayoutParams(200, 48));
        animate();
        List<Integer> heard = new ArrayList<>();
        // Gets every state change, both from setState and from taps.
        box.setOnStateChangeListener((view, state) -> heard.add(state));

        int none = draw(box).getPixel(5, 24);
        // Notifies the listener too, which is why the heard list starts with 1.
        box.setState(1);
        int part = draw(box).getPixel(5, 24);
        touch(box, MotionEvent.ACTION_DOWN);
        touch(box, MotionEvent.ACTION_UP);
        animate();
        int all = draw(box).getPixel(5, 24);
        touch(box, MotionEvent.ACTION_DOWN);
        touch(box, MotionEvent.ACTION_UP);
        animate();
        // From 1, one tap gives 2 and the next gives 0, so taps go round 1, 2, 0.
        assertEquals(List.of(1, 2, 0), heard);
        assertEquals(none, draw(box).getPixel(5, 24));
        assertEquals(255, Color.alpha(none));
        // Each of the three states draws a different pixel at the sample point.
        assertEquals(3, new java.util.HashSet<>(List.of(none, part, all)).size());

        box.setState(1);
        // Hierarchy state is stored under the view id, so both the saved box and the restored one
        // need id 7.
        box.setId(7);
        SparseArray<Parcelable> saved = new SparseArray<>();
        box.saveHierarchyState(saved);
        android.os.Parcel parcel = android.os.Parcel.obtain();
        // Writing and reading a parcel makes the saved state pass through its real Parcelable
        // code, not stay as the same object.
        parcel.writeParcelable(saved.get(7), 0);
        parcel.setDataPosition(0);
        saved.put(7, parcel.readParcelable(getClass().getClassLoader()));
        OppoCheckBox restored = new OppoCheckBox(context());
        restored.setId(7);
        restored.restoreHierarchyState(saved);
        // A new box with the same id takes the saved partial state back.
        assertEquals(1, restored.getState());
    }

    /** Shows a red photo in the view, in a window, then switches the view to the given type. */
    private static ColorRoundImageView switchedInAWindow(ColorRoundImageView view, int type) {
        view.setImageDrawable(solid(Color.RED));
        Robolectric.buildActivity(Activity.class).setup().get()
                .setContentView(view, new ViewGroup.LayoutParams(48, 48));
        animate();
        // The type changes only after the view is attached and laid out in a window, and animate
        // then runs the layout that follows.
        view.setType(type);
        animate();
        return view;
    }

    @Test
    public void roundImageViewClipsToItsShapeAndFallsBackToTheContactPicture() {
        ColorRoundImageView circle = layout(new ColorRoundImageView(context(),
                Robolectric.buildAttributeSet().build()), 48, 48);
        Bitmap contact = draw(circle);
        // With no image, a circle shows the contact picture at its centre and leaves the corner
        // clear.
        assertEquals(0xFF8AA6C1, contact.getPixel(24, 24));
        assertEquals(0, contact.getPixel(1, 1));

        // Type 1 with a border and a 12 px corner radius.
        ColorRoundImageView rect = new ColorRoundImageView(context(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.colorType, "1").addAttribute(R.attr.colorHasBorder, "true")
                .addAttribute(R.attr.colorBorderRadius, "12px").build());
        rect.setImageDrawable(solid(Color.RED));
        Bitmap rounded = draw(layout(rect, 48, 48));
        assertEquals(Color.RED, rounded.getPixel(24, 24));
        assertEquals(0, rounded.getPixel(0, 0));
        // The middle of the top edge is not the photo's red, so something is drawn over the image
        // edge there.
        assertNotEquals(Color.RED, rounded.getPixel(24, 1));

        ColorRoundImageView shadowed = new ColorRoundImageView(context(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.colorType, "2").build());
        shadowed.setImageDrawable(solid(Color.RED));
        Bitmap shadow = draw(layout(shadowed, 48, 48));
        assertEquals(Color.RED, shadow.getPixel(24, 24));
        // Type 2 draws something partly opaque near the edge that is not the photo's red.
        assertTrue(Color.alpha(shadow.getPixel(24, 1)) > 0);
        assertNotEquals(Color.RED, shadow.getPixel(24, 1));

        // Made with a default style and switched in a window: a rect becomes a circle, a circle a
        // shadowed photo, which clears back to the contact picture.
        ColorRoundImageView wasRect = switchedInAWindow(new ColorRoundImageView(context(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.colorType, "1").build(), 0), 0);
        assertEquals(Color.RED, draw(wasRect).getPixel(24, 24));
        assertEquals(0, draw(wasRect).getPixel(1, 1));
        ColorRoundImageView photo = switchedInAWindow(new ColorRoundImageView(context(), null, 0), 2);
        assertEquals(Color.RED, draw(photo).getPixel(24, 24));
        // Clearing the image brings the contact picture back.
        photo.setImageDrawable(null);
        assertEquals(0xFF8AA6C1, draw(photo).getPixel(24, 24));
    }

    @Test
    public void dialogMessageCentresOneLineAndStartAlignsSeveral() {
        ColorChangeableDialogMessage message = new ColorChangeableDialogMessage(context());
        message.setText("Saved");
        layout(message, 300, 100);
        // One line of text is centred.
        assertEquals(View.TEXT_ALIGNMENT_CENTER, message.getTextAlignment());
        message.setText("A message long enough to take more than one line in a dialog that is this narrow");
        // Laid out again so the new text is measured, since alignment is decided from the new line
        // count.
        layout(message, 300, 200);
        assertEquals(View.TEXT_ALIGNMENT_TEXT_START, message.getTextAlignment());
    }

    @Test
    public void searchViewHandsOutItsTextField() {
        ColorSearchView search = new ColorSearchView(context());
        assertNotNull(search.getSearchAutoComplete());
        // The field handed out is the same object as the view that has the AppCompat search text
        // id.
        assertSame(search.findViewById(androidx.appcompat.R.id.search_src_text), search.getSearchAutoComplete());
    }

    @Test
    public void roundRectDrawablesFillTheRoundedShapeInTheirStateColour() {
        RoundRectDrawable drawable = new RoundRectDrawable();
        drawable.setRadius(12);
        // A ColorStateList takes the first state set that matches and the empty set matches any
        // state, so pressed must come first.
        drawable.setFillColorList(new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {}},
                new int[]{GREEN, BLUE}));
        assertEquals(BLUE, draw(drawable, 48).getPixel(24, 24));
        // With a 12 px radius the corner at (0, 0) lies outside the rounded shape and stays clear.
        assertEquals(0, draw(drawable, 48).getPixel(0, 0));
        drawable.setState(new int[]{android.R.attr.state_pressed});
        assertEquals(GREEN, draw(drawable, 48).getPixel(24, 24));
        drawable.setTintList(ColorStateList.valueOf(Color.RED));
        // A tint takes the place of the fill colour.
        assertEquals(Color.RED, draw(drawable, 48).getPixel(24, 24));
        // A stateful tint follows the state, a colour filter takes its place, and a copy made
        // from the shared state draws in its colours.
        drawable.setTintList(new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {}},
                new int[]{GREEN, Color.RED}));
        assertEquals(GREEN, draw(drawable, 48).getPixel(24, 24));
        drawable.setState(new int[0]);
        assertEquals(Color.RED, draw(drawable, 48).getPixel(24, 24));
        // A drawable made from the constant state draws in the tint colour.
        assertEquals(Color.RED, draw(drawable.getConstantState().newDrawable(), 48).getPixel(24, 24));
        drawable.setColorFilter(new PorterDuffColorFilter(BLUE, PorterDuff.Mode.SRC_IN));
        // A colour filter takes the place of the tint, and SRC_IN paints blue only where the shape
        // is.
        assertEquals(BLUE, draw(drawable, 48).getPixel(24, 24));

        // A new radius or new bounds reshape the next draw, a tint set in between too.
        RoundRectDrawable square = new RoundRectDrawable();
        square.setFillColor(BLUE);
        // A copy made from the shared state draws the fill colour that was set.
        assertEquals(BLUE, draw(square.getConstantState().newDrawable(), 48).getPixel(24, 24));
        square.setRadius(12);
        assertEquals(0, draw(square, 48).getPixel(0, 0));
        square.setRadius(0);
        // With radius 0 the corner pixel is filled.
        assertEquals(BLUE, draw(square, 48).getPixel(0, 0));
        square.setBounds(0, 0, 24, 24);
        square.setTint(GREEN);
        Bitmap small = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        // Drawn straight onto a 48 px canvas, the shape keeps its 24 by 24 bounds, so (12, 12) is
        // inside and (40, 40) is clear.
        square.draw(new Canvas(small));
        assertEquals(GREEN, small.getPixel(12, 12));
        assertEquals(0, small.getPixel(40, 40));

        // The preference drawable takes its radius and colour in the constructor, and with a 12 px
        // radius it too leaves the corner clear.
        Bitmap rounded = draw(new RoundedRectDrawable(12, BLUE), 48);
        assertEquals(BLUE, rounded.getPixel(24, 24));
        assertEquals(0, rounded.getPixel(0, 0));
    }
}

