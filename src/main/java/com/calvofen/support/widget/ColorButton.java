/*
 * Draws a rounded fill behind the button text and animates it on touch: pressing darkens the fill
 * and shrinks the button, and releasing brings both back. This works only when animColorEnable is
 * true. In that case the constructor reads the fill color, disabled color, radius and pressed
 * brightness, and removes the normal background. onTouchEvent calls animatePress, which builds a
 * ValueAnimator with an update listener told the direction. onDraw colors the fill through
 * adjustColor, which reads normalBrightness, over the mTmpRect sized in onLayout.
 */
package com.calvofen.support.widget;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.graphics.ColorUtils;

import app.resources.AttrResources;
import app.ui.support.resources.ColorResources;
import app.ui.support.resources.StyleableResources;
import color.widget.ui.RoundRectPathProvider;
import color.widget.ui.TextSizeUtils;
import color.widget.ui.ThemeColorUtils;
import color.widget.ui.ViewHelper;

public class ColorButton extends AppCompatButton {

    private static final int DRAWABLE_COLOR_DISABLED_DEF = 0;
    private static final int DRAWABLE_RADIUS_DEF = 7;
    /**
     * Replaced by the drawableRadius attribute (default 7 px) only when animColorEnable is true at
     * inflation; otherwise it stays at 21.
     */
    private float mRadius = DRAWABLE_RADIUS_DEF * 3;
    private int disabledColor = DRAWABLE_COLOR_DISABLED_DEF;
    private int drawableColor;
    /**
     * Lightness factor for the fill and the start value of a release animation; 1 leaves the color
     * unchanged.
     */
    float normalBrightness = 1f;
    float normalScale = 1f;
    private float pressedBrightness;
    private boolean animColorEnabled;
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Rect mTmpRect = new Rect();

    private float[] hslBuffer = new float[3];
    private ValueAnimator animator;
    private Interpolator interpolator;


    public ColorButton(Context context) {
        this(context, null);
    }

    public ColorButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public ColorButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewHelper.setViewFlag(this, false);

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableResources.ColorButton,
                defStyleAttr, 0);
        animColorEnabled = a.getBoolean(StyleableResources.ColorButton_animColorEnable, false);
        // The fill attributes are read only here, so a button inflated with the flag off keeps the
        // field initializers even if setAnimColorEnable turns it on later.
        if (animColorEnabled) {
            pressedBrightness = a.getFloat(
                    StyleableResources.ColorButton_brightness, 0.8f);
            mRadius = a.getDimension(StyleableResources.ColorButton_drawableRadius, DRAWABLE_RADIUS_DEF);
            int defaultDisabledColor = context.getResources().getColor(ColorResources.color_btn_drawable_color_disabled);
            disabledColor = a.getColor(StyleableResources.ColorButton_disabledColor, defaultDisabledColor);
            int defaultDrawableColor = ThemeColorUtils.getThemeColor(context, AttrResources.colorTintControlNormal, 0);
            drawableColor = a.getColor(StyleableResources.ColorButton_drawableColor, defaultDrawableColor);

            initView();
        }
        a.recycle();

        TextSizeUtils.setTextSizeLevel(this, 4);
    }

    /**
     * Returns disabledColor for a disabled button; otherwise it scales the HSL lightness by
     * normalBrightness and keeps the source alpha. Example: lightness 0.5 at brightness 0.8
     * becomes 0.4, a darker shade of the same hue.
     */
    private int adjustColor(int color) {
        if (!isEnabled()) {
            return disabledColor;
        }
        ColorUtils.colorToHSL(color, hslBuffer);
        hslBuffer[2] *= normalBrightness;
        int out = ColorUtils.HSLToColor(hslBuffer);
        int r = Color.red(out);
        int g = Color.green(out);
        int b = Color.blue(out);
        return Color.argb(Color.alpha(color),
                Math.min(255, r), Math.min(255, g), Math.min(255, b));
    }

    private void initView() {
        this.setBackgroundDrawable(null);
        // Cubic curve with control points (0.4, 0) and (0.2, 1): a slow start and a long ease out.
        interpolator = new PathInterpolator(.4f, 0f, 0.2f, 1f);
    }

    /**
     * Sets animationSkipped before animatePress reads it. Example with a 200 ms press animation: a
     * release at 60 ms (below 80 ms) keeps the animation running, while a release at 120 ms
     * cancels it.
     */
    private void cancelRunningAnimation(final boolean down) {
        if (animator != null && animator.isRunning()) {
            // A release during the first 40% of the running animation leaves it running.
            animationSkipped = !down && (animator.getCurrentPlayTime() < animator.getDuration() * .4f);
            if (!animationSkipped)
                animator.cancel();
        }
    }

    boolean animationSkipped;
    /**
     * A press animates brightness from 1 to pressedBrightness and scale from 1 to 0.92 over 200
     * ms. A release runs from the current normalBrightness and normalScale back to 1 over 340 ms,
     * so it continues from wherever the press left the button.
     */
    final void animatePress(final boolean down) {
        animationSkipped = false;
        cancelRunningAnimation(down);
        if (animationSkipped) {
            // The running animation is kept; no new one is started
            return;
        }
        animator = ValueAnimator.ofPropertyValuesHolder(
                PropertyValuesHolder.ofFloat("brightnessHolder", down? 1.f : normalBrightness, down? pressedBrightness : 1f),
                PropertyValuesHolder.ofFloat("scaleHolder", down? 1f : normalScale, down? 0.92f : 1f)
        );
        animator.setInterpolator(interpolator);
        animator.setDuration(down? 200 : 340);
        animator.addUpdateListener(new ColorButtonAnimatorListener(this, down));
        animator.start();
    }

    /*package*/ final void setScale(float scale) {
        // Keeps the scale within the press range 0.92 to 1 before applying it to both axes.
        scale = Math.max(0.92f, Math.min(1f, scale));
        setScaleX(scale);
        setScaleY(scale);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (animColorEnabled) {
            // Translating by the scroll offset keeps the fill on the view bounds when the text
            // scrolls. The fill is drawn before super.onDraw so the text lies on top.
            final int saveCount = canvas.save();
            canvas.translate(getScrollX(), getScrollY());

            mFillPaint.setColor(adjustColor(drawableColor));
            canvas.drawPath(RoundRectPathProvider.getInstance().getPath(mTmpRect, mRadius), mFillPaint);

            canvas.restoreToCount(saveCount);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mTmpRect.right = this.getWidth();
        mTmpRect.bottom = this.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The action is compared unmasked, so only DOWN, UP and CANCEL start an animation. The
        // event always goes on to the normal button handling.
        if (isEnabled() && animColorEnabled) {
            switch(event.getAction() ){
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    animatePress(false);
                    break;
                }
                case MotionEvent.ACTION_DOWN: {
                    animatePress(true);
                    break;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    public void setAnimColorEnable(boolean enable) {
        this.animColorEnabled = enable;
    }
}
