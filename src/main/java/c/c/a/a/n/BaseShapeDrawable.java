/*
 * Fills in Drawable's abstract alpha, colour filter and opacity methods. Alpha and filter calls
 * are accepted and dropped, and opacity is always reported as TRANSLUCENT.
 */
package c.c.a.a.n;

import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Base of the library's shape drawables: a translucent drawable whose subclasses only draw.
 */
public abstract class BaseShapeDrawable extends Drawable {

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
