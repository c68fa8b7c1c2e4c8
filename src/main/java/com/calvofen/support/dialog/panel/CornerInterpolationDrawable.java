/*
 * Fills its bounds with one colour as a path whose top corners use cornerRadius scaled by the
 * current interpolation. setInterpolation, setAlpha and setColorFilter each change state that draw
 * reads and then invalidate, so the change is repainted.
 */
package com.calvofen.support.dialog.panel;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.calvofen.support.widget.roundrect.RoundRectPath;

/**
 * A panel's background, whose top corners are rounded by the interpolation: fully at 1, square at
 * 0. A panel behaviour finds it as its sheet's background and flattens the corners while the panel
 * is expanded.
 */
public class CornerInterpolationDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF bounds = new RectF();
    private final float cornerRadius;
    /**
     * Starts at 1, so a new drawable shows fully rounded corners until a behavior sets otherwise.
     */
    private float interpolation = 1f;

    public CornerInterpolationDrawable(int color, float cornerRadius) {
        paint.setColor(color);
        this.cornerRadius = cornerRadius;
    }

    public void setInterpolation(float interpolation) {
        this.interpolation = interpolation;
        invalidateSelf();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        bounds.set(getBounds());
        // The path is rebuilt on every draw from the current bounds and radius; for example, a
        // 16-pixel radius at interpolation 0.25 gives 4-pixel corners.
        RoundRectPath.buildRoundRectPath(path, bounds, cornerRadius * interpolation, true, true, false, false);
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent whatever the colour, because the rounded corners leave parts of
        // the bounds unpainted.
        return PixelFormat.TRANSLUCENT;
    }
}
