/*
 * Fills its bounds with a rounded-rectangle path of a fixed radius and color.
 */
package com.calvofen.support.preference;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.annotation.NonNull;

import color.widget.ui.RoundRectPathProvider;

public class RoundedRectDrawable extends c.c.a.a.n.BaseShapeDrawable {

    private float mRadius;
    private Paint mPaint;
    private int mColor;
    private Path mPath;

    public RoundedRectDrawable(float radius, int color) {
        mRadius = radius;
        mColor = color;
        // Anti-aliasing smooths the curved corners; the color is fixed at construction.
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPath = new Path();
        mPaint.setColor(mColor);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
            mPath.reset();
            // The path is fetched from the provider on every draw with the current bounds, so a
            // change of bounds takes effect on the next draw.
            mPath = RoundRectPathProvider.getInstance().getPath(getBounds(), mRadius);
            canvas.drawPath(mPath, mPaint);
    }
}
