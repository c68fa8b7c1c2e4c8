/*
 * Draws a horizontal progress bar as a rounded track with a rounded progress fill, each colored
 * from a state list matched to the view's drawable state. The constructor reads both color lists,
 * onSizeChanged sets the corner radius from the padded size, and onDraw uses them to paint the
 * track and then the fill. On API 19 and later the fill is a full-width rounded rect, shifted by
 * the unfilled share and intersected with the track outline; earlier versions draw a rect only as
 * wide as the filled share.
 */
package com.calvofen.support.widget.progressbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Path.Direction;
import android.graphics.Path.Op;
import android.graphics.RectF;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import app.resources.AttrResources;
import app.resources.ColorRes;
import app.resources.StyleableRes;

import color.widget.ui.ColorStateListUtils;
import color.widget.ui.ThemeColorUtils;

public class ColorHorizontalProgressBar extends ProgressBar {
    private static final int defaultTrackColor = Color.argb(12, 0, 0, 0);
    private static final int defaultProgressColor = Color.parseColor("#FF2AD181");
    private ColorStateList trackColorList;
    private Paint mPaint = new Paint();

    private Path mPath;
    private RectF trackRect = new RectF();
    /**
     * Corner radius; stays at Integer.MAX_VALUE until onSizeChanged replaces it with half the
     * smaller padded dimension.
     */
    private int mRadius = Integer.MAX_VALUE;
    private ColorStateList progressColorList;
    private Path progressPath;
    private RectF progressRect = new RectF();


    public ColorHorizontalProgressBar(Context context) {
        this(context, null);
    }

    public ColorHorizontalProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, AttrResources.colorHorizontalProgressBarStyle);
    }

    public ColorHorizontalProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, AttrResources.colorHorizontalProgressBarStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableRes.ColorHorizontalProgressBar, defStyleAttr, 0);
        this.trackColorList = a.getColorStateList(StyleableRes.ColorHorizontalProgressBar_colorHorizontalProgressBarBackgroundColor);
        // Below API 23 the progress attribute is not read; the list is built from the theme's
        // colorTintControlNormal and a disabled color resource instead.
        this.progressColorList = VERSION.SDK_INT >= VERSION_CODES.M ? a.getColorStateList(StyleableRes.ColorHorizontalProgressBar_colorHorizontalProgressBarProgressColor) : ColorStateListUtils.createColorStateList(ThemeColorUtils.getThemeColor(context, AttrResources.colorTintControlNormal, 0), this.getResources().getColor(ColorRes.color_seekbar_progress_color_disabled));
        a.recycle();
        this.mPaint.setDither(true);
        this.mPaint.setAntiAlias(true);
        // A software layer, drawn with mPaint.
        this.setLayerType(LAYER_TYPE_SOFTWARE, this.mPaint);
        this.mPath = new Path();
        this.progressPath = new Path();
    }

    /**
     * Picks the list's color for the current drawable state, returning def when the list is null
     * or has no entry for that state.
     */
    private int resolveColor(ColorStateList csl, int def) {
        int color = def;
        if (csl != null) {
            color = csl.getColorForState(this.getDrawableState(), def);
        }

        return color;
    }

    public boolean isRtl() {
        // Right-to-left is only reported from API 17.
        return VERSION.SDK_INT > VERSION_CODES.JELLY_BEAN && this.getLayoutDirection() == LAYOUT_DIRECTION_RTL;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Both paths are reused fields, so each draw starts from empty paths.
        this.progressPath.reset();
        this.mPath.reset();
        // Despite its name, this only tests for API 19, the same condition that picks the Path.op
        // branch below.
        boolean hasHardwareAcceleratedCanvas = VERSION.SDK_INT >= VERSION_CODES.KITKAT;
        int workingWidth = this.getWidth() - this.getPaddingLeft() - this.getPaddingRight();
        this.mPaint.setColor(this.resolveColor(this.trackColorList, defaultTrackColor));
        this.trackRect.set(this.getPaddingLeft(), this.getPaddingTop(), this.getWidth() - this.getPaddingRight(), this.getHeight() - this.getPaddingBottom());
        canvas.drawRoundRect(this.trackRect, this.mRadius, this.mRadius, this.mPaint);
        // Keeps the track outline so the progress fill can be clipped to it below.
        this.mPath.addRoundRect(this.trackRect, this.mRadius, this.mRadius, Direction.CCW);
        // Fraction filled, e.g. progress 25 of max 100 gives 0.25.
        float progressPercent = (float) this.getProgress() / this.getMax();
        int progressLeft;
        if (this.isRtl()) {
            if (!hasHardwareAcceleratedCanvas) {
                this.progressRect.set(this.getPaddingLeft() + (1.0F - progressPercent) * workingWidth, this.getPaddingTop(), this.getPaddingLeft() + workingWidth, this.getHeight() - this.getPaddingBottom());
            } else {
                // The fill keeps the full working width but starts at its filled edge; with width
                // 200, no padding and 0.25, left is 150 and the rect spans 150 to 350, leaving 150
                // to 200 after clipping.
                float remainingPixels = this.getWidth() - this.getPaddingRight() - progressPercent * workingWidth;
                progressLeft = Math.round(remainingPixels);
                this.progressRect.set(progressLeft, this.getPaddingTop(), progressLeft + workingWidth, this.getHeight() - this.getPaddingBottom());
            }
        } else if (!hasHardwareAcceleratedCanvas) {
            this.progressRect.set(this.getPaddingLeft(), this.getPaddingTop(), this.getPaddingLeft() + progressPercent * workingWidth, this.getHeight() - this.getPaddingBottom());
        } else {
            // Shifted left by the unfilled share: with no padding, width 200 and 0.25, left is
            // -150 and the rect spans -150 to 50, so clipping leaves 0 to 50 with the track's
            // rounded start and the fill's rounded end.
            float left = this.getPaddingLeft() - (1.0F - progressPercent) * workingWidth;
            progressLeft = Math.round(left);
            this.progressRect.set(progressLeft, this.getPaddingTop(), progressLeft + workingWidth, this.getHeight() - this.getPaddingBottom());
        }

        this.mPaint.setColor(this.resolveColor(this.progressColorList, defaultProgressColor));
        // Path.op is only available from API 19; older versions draw the progress rect directly
        if (VERSION.SDK_INT >= VERSION_CODES.KITKAT) {
            this.progressPath.addRoundRect(this.progressRect, this.mRadius, this.mRadius, Direction.CCW);
            // The intersection replaces progressPath in place, so the fill never paints outside
            // the track's rounded outline.
            this.progressPath.op(this.mPath, Op.INTERSECT);
            canvas.drawPath(this.progressPath, this.mPaint);
        } else {
            canvas.drawRoundRect(this.progressRect, this.mRadius, this.mRadius, this.mPaint);
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int workingWidth = w - this.getPaddingRight() - this.getPaddingLeft();
        int workingHeight = h - this.getPaddingTop() - this.getPaddingBottom();
        // Half the smaller dimension gives fully round ends; a 200 by 10 padded area gets radius
        // 5.
        this.mRadius = workingWidth >= workingHeight ? workingHeight / 2 : workingWidth / 2;
    }
}
