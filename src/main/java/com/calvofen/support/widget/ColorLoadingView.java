/*
 * Draws a loading indicator: a full background ring with an arc in the loading color that turns
 * around it. The arc does not follow the animator's value. Each onDraw advances rotationAngle by 6
 * degrees, and the repeating animator only forces redraws through a weakly held listener. The
 * animator is created and started on attach or when the view becomes visible, cancelled when the
 * view or its window is hidden, and destroyed on detach. animatorCreated and animationStarted
 * record which of these steps has run.
 */
package com.calvofen.support.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.view.ViewCompat;

import java.lang.ref.WeakReference;

import app.resources.AttrResources;
import app.ui.support.resources.DimenResources;
import app.resources.StringResources;
import app.ui.support.resources.StyleableResources;
import color.widget.ui.ThemeColorUtils;
import color.widget.ui.ViewHelper;
import color.widget.ui.view.accessibility.AccessibilityHelper;

public class ColorLoadingView extends View {
    /**
     * Fixed size in pixels taken from the attributes; onMeasure reports it whatever specs the
     * parent passes.
     */
    int mWidth = 0;
    int mHeight = 0;
    private int loadingType = 1;
    private float sweepDegrees = 60.0f;
    private int smallStrokeWidth;
    String contentDescription = null;
    private float mStrokeWidth;
    private float halfStrokeWidth;
    private int mediumStrokeWidth;
    private int largeStrokeWidth;
    private float innerRatio = 0.1f;
    private float outerRatio = 0.4f;

    private float circleRadius;
    private int loadingColor;
    private float mCenterX;
    private float mCenterY;
    private ValueAnimator rotationAnimator;
    private boolean animatorCreated = false;
    private boolean animationStarted = false;
    private static final int ANIMATION_DURATION = 480;
    /**
     * Advanced by 6 degrees per frame and kept below 360, so one turn takes 60 frames; at 60
     * frames a second that is one turn per second, whatever ANIMATION_DURATION is.
     */
    private float rotationAngle;
    /**
     * Null until updateBounds first runs; onDraw and onLayout compute it if it is still missing.
     */
    private RectF arcBounds;
    private Paint backgroundPaint;
    private Paint strokePaint;
    private float viewCenterX;
    private float viewCenterY;
    private int backgroundColor;
    private AccessibilityHelper accessibilityHelper;
    private AccessibilityHelper.AccessibilityListener accessibilityListener = new LoadingAccessibilityListener(this);
    private float[] arcBuffer = new float[6];

    public ColorLoadingView(Context context) {
        this(context, null);
    }

    public ColorLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, AttrResources.colorLoadingViewStyle);
    }

    public ColorLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ColorLoadingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        ViewHelper.setViewFlag(this, false);

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableResources.colorLoadingView, defStyleAttr, 0);
        final int defaultSize = this.getResources().getDimensionPixelSize(DimenResources.color_loading_view_default_length);

        this.mWidth = a.getDimensionPixelSize(StyleableResources.colorLoadingView_colorLoadingViewWidth, defaultSize);
        this.mHeight = a.getDimensionPixelSize(StyleableResources.colorLoadingView_colorLoadingViewHeight, defaultSize);

        this.loadingType = a.getInteger(StyleableResources.colorLoadingView_colorLoadingViewType, 1);

        int defaultColor = ThemeColorUtils.getThemeColor(context, AttrResources.colorTintControlNormal, 0);
        int bgDefaultColor = ThemeColorUtils.getThemeColor(context, AttrResources.colorTintLightNormal, 0);
        this.loadingColor = a.getColor(StyleableResources.colorLoadingView_colorLoadingViewColor, defaultColor);
        this.backgroundColor = a.getColor(StyleableResources.colorLoadingView_colorLoadingViewBgCircleColor, bgDefaultColor);
        a.recycle();

        this.smallStrokeWidth = context.getResources().getDimensionPixelSize(DimenResources.color_circle_loading_strokewidth);
        this.mediumStrokeWidth = context.getResources().getDimensionPixelSize(DimenResources.color_circle_loading_medium_strokewidth);
        this.largeStrokeWidth = context.getResources().getDimensionPixelSize(DimenResources.color_circle_loading_large_strokewidth);

        // Type 1 uses the medium stroke and type 2 the large one; any other type keeps the small
        // stroke.
        this.mStrokeWidth = this.smallStrokeWidth;
        if (1 == this.loadingType) {
            this.mStrokeWidth = this.mediumStrokeWidth;
            this.innerRatio = 0.1f;
            this.outerRatio = 0.4f;
        } else if (2 == this.loadingType) {
            this.mStrokeWidth = this.largeStrokeWidth;
            this.innerRatio = 0.215f;
            this.outerRatio = 1.0f;
        }

        this.mCenterX = this.mWidth >> 1;
        this.mCenterY = this.mHeight >> 1;

        accessibilityHelper = new AccessibilityHelper(this);
        accessibilityHelper.setAccessibilityListener(accessibilityListener);
        ViewCompat.setAccessibilityDelegate(this, accessibilityHelper);
        ViewCompat.setImportantForAccessibility(this, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES);
        contentDescription = context.getString(StringResources.color_loading_view_access_string);
        // Both paints copy mStrokeWidth and the colors, so they are built after those are set, and
        // later changes to the fields do not reach them.
        initStrokePaint();
        initBackgroundPaint();
    }

    /**
     * The 0 to 1 value serves only as a clock: the listener ignores it and invalidates the view on
     * each frame, repeating every 480 ms without end.
     */
    private void createAnimator() {
        rotationAnimator = ValueAnimator.ofFloat(0, 1);
        rotationAnimator.setDuration(ANIMATION_DURATION);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.addUpdateListener(new WeakAnimatorListener(this));
        rotationAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.setInterpolator(new LinearInterpolator());
    }

    /**
     * Cancels, then drops the listeners and the reference, so a later attach builds a fresh
     * animator.
     */
    private void destroyAnimator() {
        if (this.rotationAnimator != null) {
            this.rotationAnimator.cancel();
            this.rotationAnimator.removeAllListeners();
            this.rotationAnimator.removeAllUpdateListeners();
            this.rotationAnimator = null;
        }
    }

    /**
     * Fits the ring inside the view. The radius is half the width minus half the stroke, so the
     * stroke's outer edge touches the sides. Example: width 48 and stroke 4 give center 24, radius
     * 22 and bounds from 2 to 46. Half sizes use integer division, and the height only sets the
     * vertical center.
     */
    private void updateBounds() {
        this.halfStrokeWidth = this.mStrokeWidth / 2;
        this.viewCenterX = getWidth() / 2;
        this.viewCenterY = getHeight() / 2;
        this.circleRadius = this.viewCenterX - this.halfStrokeWidth;
        this.arcBounds = new RectF(this.viewCenterX - this.circleRadius,
                this.viewCenterY - this.circleRadius,
                this.viewCenterX + this.circleRadius,
                this.viewCenterY + this.circleRadius);
    }

    private void initBackgroundPaint() {
        this.backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.backgroundPaint.setColor(this.backgroundColor);
        this.backgroundPaint.setStyle(Paint.Style.STROKE);
        this.backgroundPaint.setStrokeWidth(this.mStrokeWidth);
    }

    private void stopAnimator() {
        if (null != this.rotationAnimator) {
            this.rotationAnimator.cancel();
        }
    }

    private void initStrokePaint() {
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setColor(this.loadingColor);
        this.strokePaint.setStrokeWidth(this.mStrokeWidth);
        this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Restarting a running animator makes it begin again from the start; a null animator, as
     * before the first attach, is ignored.
     */
    private void startAnimator() {
        if (this.rotationAnimator != null) {
            if (this.rotationAnimator.isRunning()) {
                this.rotationAnimator.cancel();
            }
            this.rotationAnimator.start();
        }
    }

    private void drawBackgroundCircle(Canvas canvas) {
        canvas.drawCircle(this.viewCenterX, this.viewCenterY, this.circleRadius, this.backgroundPaint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flags stop a repeated attach or a visibility change from creating or starting the
        // animator twice.
        if (!animatorCreated) {
            createAnimator();
            animatorCreated = true;
        }
        if (!animationStarted) {
            startAnimator();
            animationStarted = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the flags makes the next attach rebuild and restart the animator.
        destroyAnimator();
        animatorCreated = false;
        animationStarted = false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        rotationAngle = (this.rotationAngle + 6.0F) % 360.0F;
        drawBackgroundCircle(canvas);
        canvas.save();
        // Rotating by -90 degrees around the center moves angle 0 from the right side to the top,
        // and the arc starts 30 degrees behind rotationAngle. Example: at angle 90 the sweep is (2
        // - 0.5) × 60 = 90 degrees, running from 60 to 150.
        canvas.rotate(-90.0F, viewCenterX, viewCenterY);
        if (null == this.arcBounds) {
            updateBounds();
        }

        // the sweep grows from 60 to 120 degrees towards half a turn and shrinks back
        canvas.drawArc(this.arcBounds, this.rotationAngle - 30.0F,
                (2.0F - Math.abs((180.0F - this.rotationAngle) / 180.0F)) * 60.0F, false, this.strokePaint);
        canvas.restore();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only fills in missing bounds; onSizeChanged always recomputes them.
        if (null == this.arcBounds) {
            updateBounds();
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.setMeasuredDimension(this.mWidth, this.mHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBounds();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Checks this view's own visibility, not the changed ancestor's. When hidden, the animator
        // is cancelled but kept, so it restarts without being rebuilt.
        if (getVisibility() == VISIBLE) {
            if (!this.animatorCreated) {
                createAnimator();
                this.animatorCreated = true;
            }
            if (!animationStarted) {
                startAnimator();
                animationStarted = true;
            }
        } else {
            stopAnimator();
            animationStarted = false;
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Unlike the other callbacks, this one ignores the flags and restarts or cancels directly.
        // It does nothing before the animator exists.
        if (visibility == View.VISIBLE) {
            startAnimator();
        } else {
            stopAnimator();
        }
    }

    /**
     * Holds the view weakly so the endlessly repeating animator does not keep it strongly
     * reachable; once the view is collected, updates do nothing.
     */
    private static class WeakAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

        WeakReference<ColorLoadingView> viewRef;

        public WeakAnimatorListener(ColorLoadingView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            ColorLoadingView view = this.viewRef.get();
            if (view != null) {
                view.invalidate();
            }
        }
    }
}
