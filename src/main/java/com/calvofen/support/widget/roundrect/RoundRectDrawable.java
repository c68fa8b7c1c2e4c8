/*
 * Draws a rounded rectangle as a fill and a stroke on a canvas, using outlines built by
 * RoundRectPath from the current bounds and radius. All settings live in a RoundRectState, which
 * also serves as the ConstantState, so drawables made by newDrawable share one state object until
 * mutate copies it. Bounds changes and invalidateSelf only set pathDirty, and draw rebuilds both
 * paths lazily before painting. State changes resolve the fill and stroke ColorStateLists into the
 * paints and turn a stateful tint into a PorterDuff filter. The state alpha is multiplied into
 * each paint only for the length of a draw call.
 */
package com.calvofen.support.widget.roundrect;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RoundRectDrawable extends Drawable {
    private Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Drawables created by newDrawable hold this same object, so a setter changes every one of
     * them until mutate replaces it with a copy.
     */
    private RoundRectDrawable.RoundRectState drawableState;
    private Path fillPath = new Path();
    /**
     * Set by invalidateSelf, onBoundsChange and newDrawable, and cleared by draw once both paths
     * are rebuilt; a drawable made with a constructor keeps empty paths until one of these sets
     * it.
     */
    private boolean pathDirty;
    @Nullable
    private PorterDuffColorFilter fillColorFilter;
    private RectF boundsRectF = new RectF();
    private Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    @Nullable
    private PorterDuffColorFilter strokeColorFilter;
    private Path strokePath = new Path();

    public RoundRectDrawable() {
        this(new RoundRectDrawable.RoundRectState());
    }

    public RoundRectDrawable(@NonNull RoundRectDrawable.RoundRectState drawableState) {
        this.drawableState = drawableState;
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        // The paints and the tint take the given state's colors before the first draw.
        this.updateColors(this.getState());
        this.fillColorFilter = this.strokeColorFilter = this.createTintFilter(drawableState.tintList, drawableState.tintMode);
    }

    private void updateFillPath() {
        // The result of buildRoundRectPath is the same Path it was given, after a reset, so the
        // object is reused and not reallocated.
        this.fillPath = RoundRectPath.buildRoundRectPath(this.fillPath, this.getBoundsRectF(), this.drawableState.radius);
    }

    private void updateStrokePath() {
        this.strokePath = RoundRectPath.buildRoundRectPath(this.strokePath, this.getBoundsRectF(), this.drawableState.radius);
    }

    private boolean hasFill() {
        // A color int of 0 is fully transparent, so the fill is skipped unless it has a visible
        // color or a tint filter.
        return this.fillPaint != null && this.fillPaint.getColor() != 0 || this.fillColorFilter != null;
    }

    private boolean hasStroke() {
        // strokeWidth comes from the state and is copied in draw, so the default width of 0 draws
        // no stroke unless a tint filter is set.
        return this.strokePaint != null && this.strokePaint.getStrokeWidth() > 0.0F && this.strokePaint.getColor() != 0 || this.strokeColorFilter != null;
    }

    @NonNull
    private PorterDuffColorFilter createTintFilter(@Nullable ColorStateList tint, @Nullable PorterDuff.Mode tintMode) {
        // The tint is resolved for the drawable's current state, with 0 when no entry matches; a
        // null list or mode gives no filter.
        return tint != null && tintMode != null ? new PorterDuffColorFilter(tint.getColorForState(this.getState(), 0), tintMode == null ? PorterDuff.Mode.SRC_IN : tintMode) : null;
    }

    /**
     * Returns true when either paint's color changed; an unmatched state falls back to the current
     * color, and a null list leaves its paint as it is.
     */
    private boolean updateColors(int[] state) {
        boolean needsInvalidate = false;
        int currentColor;
        int newColor;
        if (this.drawableState.fillColor != null) {
            currentColor = this.fillPaint.getColor();
            newColor = this.drawableState.fillColor.getColorForState(state, currentColor);
            if (currentColor != newColor) {
                needsInvalidate = true;
                this.fillPaint.setColor(newColor);
            }
        }

        if (this.drawableState.strokeColor != null) {
            currentColor = this.strokePaint.getColor();
            newColor = this.drawableState.strokeColor.getColorForState(state, currentColor);
            if (currentColor != newColor) {
                needsInvalidate = true;
                this.strokePaint.setColor(newColor);
            }
        }

        return needsInvalidate;
    }

    /**
     * Scales alpha by scale/255 in integers: scale 255 becomes 256, so alpha is unchanged; alpha
     * 255 with scale 128 gives 255 * 129 >>> 8 = 128.
     */
    private static int multiplyAlpha(int alpha, int scale) {
        return alpha * (scale + (scale >>> 7)) >>> 8;
    }

    public void setFillColorList(ColorStateList fillColorList) {
        RoundRectDrawable.RoundRectState state = this.drawableState;
        // Lists are compared by reference, so passing the same list again does nothing.
        if (state.fillColor != fillColorList) {
            state.fillColor = fillColorList;
            this.onStateChange(this.getState());
        }

    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // A color filter set by the caller takes the place of the tint.
        ColorFilter colorFilter = this.drawableState.colorFilter;
        this.fillPaint.setColorFilter(colorFilter != null ? colorFilter : this.fillColorFilter);
        // The paint alpha is saved here and restored at the end, so repeated draws do not compound
        // the multiplier.
        int prevFillAlpha = this.fillPaint.getAlpha();
        this.fillPaint.setAlpha(multiplyAlpha(prevFillAlpha, this.drawableState.alpha));
        this.strokePaint.setStrokeWidth(this.drawableState.strokeWidth);
        this.strokePaint.setColorFilter(colorFilter != null ? colorFilter : this.strokeColorFilter);
        int prevStrokeAlpha = this.strokePaint.getAlpha();
        this.strokePaint.setAlpha(multiplyAlpha(prevStrokeAlpha, this.drawableState.alpha));
        // Paths are rebuilt only here, both from the same bounds and radius, so setRadius and
        // bounds changes take effect on the next draw.
        if (this.pathDirty) {
            this.updateStrokePath();
            this.updateFillPath();
            this.pathDirty = false;
        }

        if (this.hasFill()) {
            canvas.drawPath(this.fillPath, this.fillPaint);
        }

        if (this.hasStroke()) {
            canvas.drawPath(this.strokePath, this.strokePaint);
        }

        // Restores the alphas saved above so that the paints keep their unscaled colors between
        // draws.
        this.fillPaint.setAlpha(prevFillAlpha);
        this.strokePaint.setAlpha(prevStrokeAlpha);
    }

    @NonNull
    protected RectF getBoundsRectF() {
        // A single RectF is reused and refilled from the integer bounds on every call.
        this.boundsRectF.set(this.getBounds());
        return this.boundsRectF;
    }

    @Override
    @Nullable
    public ConstantState getConstantState() {
        return this.drawableState;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Requests a redraw without marking the paths for rebuilding; a rebuild already flagged, e.g.
     * by a bounds change, still happens.
     */
    public void invalidateNow() {
        super.invalidateSelf();
    }

    @Override
    public void invalidateSelf() {
        // Any redraw through this method also rebuilds the paths on the next draw.
        this.pathDirty = true;
        super.invalidateSelf();
    }

    @Override
    public boolean isStateful() {
        // Stateful when any tint or color list varies by state, so the framework delivers state
        // changes to onStateChange.
        return super.isStateful() || this.drawableState.tintList != null && this.drawableState.tintList.isStateful() || this.drawableState.tintListSecondary != null && this.drawableState.tintListSecondary.isStateful() || this.drawableState.strokeColor != null && this.drawableState.strokeColor.isStateful() || this.drawableState.fillColor != null && this.drawableState.fillColor.isStateful();
    }

    @Override
    @NonNull
    public Drawable mutate() {
        // Each call copies the current state, so later setters no longer reach other drawables
        // that shared the old state.
        this.drawableState = new RoundRectDrawable.RoundRectState(this.drawableState);
        return this;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        this.pathDirty = true;
        super.onBoundsChange(bounds);
    }

    @Override
    protected boolean onStateChange(int[] state) {
        boolean colorChanged = this.updateColors(state);
        // A stateful tint resolves its color for the new state.
        if (this.drawableState.tintList != null && this.drawableState.tintList.isStateful()) {
            // Both filters are rebuilt, and the drawable counts as changed even if the resolved
            // tint color is the same.
            this.fillColorFilter = this.strokeColorFilter = this.createTintFilter(this.drawableState.tintList, this.drawableState.tintMode);
            colorChanged = true;
        }
        if (colorChanged) {
            this.invalidateSelf();
        }

        return colorChanged;
    }

    @Override
    public void setAlpha(@IntRange(from = 0L, to = 255L) int alpha) {
        RoundRectDrawable.RoundRectState state = this.drawableState;
        if (state.alpha != alpha) {
            state.alpha = alpha;
            this.invalidateSelf();
        }

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        RoundRectDrawable.RoundRectState state = this.drawableState;
        if (state.colorFilter != colorFilter) {
            state.colorFilter = colorFilter;
            this.invalidateSelf();
        }

    }

    public void setFillColor(@ColorInt int color) {
        this.setFillColorList(ColorStateList.valueOf(color));
    }

    public void setRadius(float radius) {
        // No equality check, so every call marks the paths dirty and redraws.
        this.drawableState.radius = radius;
        this.invalidateSelf();
    }

    @Override
    public void setTint(@ColorInt int tintColor) {
        this.setTintList(ColorStateList.valueOf(tintColor));
    }

    @Override
    public void setTintList(@Nullable ColorStateList tint) {
        RoundRectDrawable.RoundRectState state = this.drawableState;
        state.tintList = tint;
        this.fillColorFilter = this.strokeColorFilter = this.createTintFilter(tint, state.tintMode);
        // A tint changes color only, so the redraw skips the path rebuild.
        this.invalidateNow();
    }

    @Override
    public void setTintMode(@Nullable PorterDuff.Mode tintMode) {
        RoundRectDrawable.RoundRectState state = this.drawableState;
        state.tintMode = tintMode;
        this.fillColorFilter = this.strokeColorFilter = this.createTintFilter(state.tintList, tintMode);
        this.invalidateNow();
    }

    static final class RoundRectState extends ConstantState {
        public float radius;
        @Nullable
        public ColorFilter colorFilter = null;
        @Nullable
        public ColorStateList fillColor = null;
        @Nullable
        public ColorStateList strokeColor = null;
        @Nullable
        public ColorStateList tintListSecondary = null;
        @Nullable
        public ColorStateList tintList = null;
        @Nullable
        public PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
        /**
         * 255 leaves the paint alpha untouched in multiplyAlpha.
         */
        public int alpha = 255;
        public float strokeWidth;

        public RoundRectState() {
        }

        public RoundRectState(RoundRectDrawable.RoundRectState copy) {
            this.colorFilter = copy.colorFilter;
            this.fillColor = copy.fillColor;
            this.strokeColor = copy.strokeColor;
            this.tintListSecondary = copy.tintListSecondary;
            this.tintList = copy.tintList;
            this.tintMode = copy.tintMode;
            this.alpha = copy.alpha;
            this.strokeWidth = copy.strokeWidth;
            this.radius = copy.radius;
        }

        @Override
        public int getChangingConfigurations() {
            return 0;
        }

        @Override
        @NonNull
        public Drawable newDrawable() {
            RoundRectDrawable drawable = new RoundRectDrawable(this);
            // The new drawable has never had its paths built, so its first draw builds them.
            drawable.pathDirty = true;
            return drawable;
        }
    }
}
