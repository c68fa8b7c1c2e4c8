/*
 * Robolectric tests, with native graphics, of ShapePath, ShadowRenderer and keyframes. box records
 * a 100 x 50 outline. One test replays that outline into a Path through a matrix. Another builds a
 * shadow operation and checks, through a recording ShadowRenderer, the order of edge and corner
 * shadows and the pixels they shade. The last checks how Keyframe maps frames to progress within a
 * Composition.
 */
package app.shape.path;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.animation.LinearInterpolator;

import com.coloros.anim.Composition;
import com.coloros.anim.keyframe.AnimatedValue;
import com.coloros.anim.keyframe.Keyframe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import app.shape.shadow.ShadowRenderer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShapePathTest {

    /** A 100 x 50 box whose bottom-right corner is a quarter circle of radius 20. */
    private static ShapePath box() {
        ShapePath shape = new ShapePath();
        shape.lineTo(100, 0);
        shape.lineTo(100, 30);
        // The oval spans 60..100 by 10..50, a 40 x 40 box, so the arc has radius 20 about (80, 30)
        // and starts at (100, 30), where the previous line ends.
        shape.addArc(60, 10, 100, 50, 0, 90);
        shape.lineTo(0, 50);
        return shape;
    }

    @Test
    public void theRecordedLinesAndArcsReplayThroughTheTransform() {
        Path path = new Path();
        Matrix shift = new Matrix();
        shift.setTranslate(10, 20);
        box().applyToPath(shift, path);
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        // Shifted by (10, 20), the 0..100 by 0..50 outline bounds become 10..110 by 20..70; the
        // arc stays inside the box, so it does not widen them.
        assertEquals(new RectF(10, 20, 110, 70), bounds);
    }

    @Test
    public void theShadowOperationsDrawEdgesAndCornersThroughTheRenderer() {
        List<String> drawn = new ArrayList<>();
        ShadowRenderer recorder = new ShadowRenderer() {
            @Override
            public void drawLineShadow(Canvas canvas, Matrix transform, RectF bounds, int elevation) {
                drawn.add("line " + Math.round(bounds.width()));
                super.drawLineShadow(canvas, transform, bounds, elevation);
            }

            @Override
            public void drawArcShadow(Canvas canvas, Matrix transform, RectF bounds, int elevation, float startAngle, float sweepAngle) {
                drawn.add("arc " + Math.round(startAngle) + " " + Math.round(sweepAngle));
                super.drawArcShadow(canvas, transform, bounds, elevation, startAngle, sweepAngle);
            }
        };
        Matrix shift = new Matrix();
        shift.setTranslate(20, 20);
        Bitmap bitmap = Bitmap.createBitmap(150, 100, Bitmap.Config.ARGB_8888);
        ShapePath.ShadowCompatOperation shadow = box().createShadowOperation(shift);
        // The group keeps the transform as it was when it was made.
        shift.reset();
        shadow.draw(recorder, 8, new Canvas(bitmap));
        // Line entries give the rounded lengths 100, 30 and 80 of the three drawn edges; arc
        // entries give start and sweep angles in degrees, with "arc 0 90" matching the addArc
        // call.
        assertEquals(List.of("line 100", "arc 270 90", "line 30", "arc 360 0", "arc 0 90", "arc 90 180", "line 80"), drawn);
        // The top edge's shadow lies just above it.
        assertTrue(Color.alpha(bitmap.getPixel(70, 18)) > 0);
        // Row 5 lies 15 px above the shifted top edge at y 20, outside the shadow drawn at
        // elevation 8.
        assertEquals(0, Color.alpha(bitmap.getPixel(70, 5)));
        // The round corner, centred at (100, 50) with radius 20, shades only the ring outside it.
        assertTrue(Color.alpha(bitmap.getPixel(117, 67)) > 0);
        // (110, 60) is about 14 px from the centre, inside radius 20, so it stays clear; (117, 67)
        // is about 24 px out, inside the shaded ring.
        assertEquals(0, Color.alpha(bitmap.getPixel(110, 60)));

        Bitmap flat = Bitmap.createBitmap(150, 100, Bitmap.Config.ARGB_8888);
        box().createShadowOperation(shift).draw(new ShadowRenderer(), 0, new Canvas(flat));
        // At elevation 0 nothing is drawn, so the bitmap equals a fresh transparent one.
        assertTrue(flat.sameAs(Bitmap.createBitmap(150, 100, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void keyframesPlaceThemselvesInTheirComposition() {
        Composition composition = new Composition(10, 110);
        Keyframe<Float> keyframe = new Keyframe<>(composition, 0f, 1f, new LinearInterpolator(), 30, 60f);
        // The composition has 100 frames, so start frame 30 gives (30 - 10) / 100 = 0.2 and end
        // frame 60 gives 0.5.
        assertEquals(0.2f, keyframe.getStartProgress(), 1e-6f);
        assertEquals(0.5f, keyframe.getEndProgress(), 1e-6f);
        assertTrue(keyframe.containsProgress(0.2f));
        // The range includes its start progress but not its end.
        assertTrue(!keyframe.containsProgress(0.5f));
        // With a null end frame, the keyframe runs to progress 1.
        assertEquals(1f, new Keyframe<>(composition, 0f, 1f, null, 30, null).getEndProgress(), 0f);

        // A keyframe built from one value holds it: start and end are both 4, and it covers any
        // progress.
        Keyframe<Float> still = new Keyframe<>(4f);
        assertTrue(still.isHold());
        assertEquals(4f, still.getStartValueFloat(), 0f);
        assertEquals(4f, still.getEndValueFloat(), 0f);
        assertTrue(still.containsProgress(0.99f));
        // An AnimatedValue made with a constant returns that constant whatever frames, values and
        // progress are passed.
        assertEquals(Float.valueOf(4f), new AnimatedValue<>(4f).computeValue(0, 1, 1f, 2f, 0, 0, 0));
    }
}
