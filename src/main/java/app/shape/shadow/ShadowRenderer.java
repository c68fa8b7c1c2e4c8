/*
 * Each call builds a fresh gradient shader into one of two reused Paint objects and draws one
 * shape between save and restore. The transform therefore applies to that shape only, and the
 * caller's canvas matrix comes back unchanged.
 */
package app.shape.shadow;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Draws the shadow of a shape's edges and corners, darkest at the outline and fading out over
 * the elevation.
 */
public class ShadowRenderer {
    private static final int SHADOW_COLOR = 0x44000000;
    private final Paint edgePaint = new Paint();
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * An edge lies along the top of bounds, from left to right, in the transform's space; its
     * shadow is the band of the elevation's height above it.
     */
    public void drawLineShadow(Canvas canvas, Matrix transform, RectF bounds, int elevation) {
        // A top of 100 and an elevation of 8 give a band from 92 to 100; CLAMP holds the end
        // colours outside it.
        RectF band = new RectF(bounds.left, bounds.top - elevation, bounds.right, bounds.top);
        edgePaint.setShader(new LinearGradient(0, band.bottom, 0, band.top,
                SHADOW_COLOR, Color.TRANSPARENT, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(transform);
        canvas.drawRect(band, edgePaint);
        canvas.restore();
    }

    /**
     * A corner is the arc of the oval in bounds; its shadow is the ring of the elevation's width
     * around it, and nothing inside the oval.
     */
    public void drawArcShadow(Canvas canvas, Matrix transform, RectF bounds, int elevation, float startAngle, float sweepAngle) {
        RectF outer = new RectF(bounds);
        outer.inset(-elevation, -elevation);
        float radius = outer.width() / 2;
        if (elevation <= 0 || radius <= 0) {
            return;
        }
        // inner is the oval's edge as a fraction of the gradient radius: bounds 20 wide and an
        // elevation of 10 give radius 20 and inner 0.5.
        float inner = bounds.width() / 2 / radius;
        // The doubled stop at inner makes a hard step to full colour at the oval's edge. The
        // radius comes from the width only, so the ring is circular.
        cornerPaint.setShader(new RadialGradient(outer.centerX(), outer.centerY(), radius,
                new int[]{Color.TRANSPARENT, Color.TRANSPARENT, SHADOW_COLOR, Color.TRANSPARENT},
                new float[]{0f, inner, inner, 1f}, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(transform);
        // useCenter draws a wedge from the centre, which the transparent stops leave empty up to
        // the oval.
        canvas.drawArc(outer, startAngle, sweepAngle, true, cornerPaint);
        canvas.restore();
    }
}
