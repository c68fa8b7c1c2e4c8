/*
 * Draws the error feedback for an EditText. When the error state turns on, three animators run
 * together: one drives a blend of the hint, its box and its underline toward an accent color, one
 * shakes the text sideways, and one drives the alpha of an accent bar behind the first line. The
 * owner must call initialize before any draw or animated state change, because initialize creates
 * the animator set, the paints and the color lists the other methods use. While the animation
 * runs, the EditText's own text and highlight are transparent, and onDraw repaints the first line
 * itself, shifted by shakeOffset. The fields hintProgress, shakeOffset and alphaFraction are
 * shared state that the draw methods read on every frame. Focus listeners are told of each state
 * change before any animation starts.
 */
package com.calvofen.support.widget;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.text.Layout.Alignment;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;
import android.widget.EditText;

import androidx.annotation.NonNull;

import color.support.res.R;
import color.widget.ui.IntArrayUtils;

import java.util.ArrayList;

class ColorEditTextHelper {
    /**
     * Shared by every instance and refilled by getLineBounds on each onDraw call, so it carries
     * nothing from one frame to the next.
     */
    private static final Rect lineBounds = new Rect();
    /**
     * Captured by applyStyle; only their default colors are used when drawTextBackground blends
     * the hint.
     */
    private ColorStateList expandedTextColors, collapsedTextColors;
    /**
     * Text colors and highlight color as they were at initialize, restored when the error
     * highlight is cleared.
     */
    private ColorStateList textColors;
    private int highlightColor;
    /**
     * Private copy of the hint renderer that is drawn with blended colors; its size, gravity,
     * bounds, text, colors and state are copied from the owner's helper.
     */
    private final CutoutDrawable.CollapsingTextHelper textDrawable;
    private int mStrokeWidth;
    private int accentColor;
    /**
     * indicatorWidth is recomputed from the first line on every onDraw; bottomBound is compared
     * with the view's bottom to decide whether overflowing text is shifted into view.
     */
    float indicatorWidth, bottomBound;
    private Paint strokePaint, indicatorPaint;
    /**
     * Blend ratio toward the accent, horizontal shake in pixels, and alpha of the accent bar;
     * animateFocus resets all three to 0 and the draw methods read them each frame.
     */
    float hintProgress, shakeOffset, alphaFraction;
    private AnimatorSet animatorSet;
    private boolean errorState;
    private ArrayList<ColorEditText.FocusListener> listeners;
    final EditText mEditText;
    private CutoutDrawable boxDrawable;
    boolean hasFocusAtStart;
    /**
     * True from the moment animateFocus starts the set until applyFocusColors runs; onDraw does
     * nothing while it is false.
     */
    private boolean mAnimating;

    ColorEditTextHelper(@NonNull EditText editText) {
        mEditText = editText;
        textDrawable = new CutoutDrawable.CollapsingTextHelper(mEditText);
        textDrawable.setTextSizeInterpolator(new LinearInterpolator());
        textDrawable.setPositionInterpolator(new LinearInterpolator());
        textDrawable.setCollapsedGravity(Gravity.TOP | Gravity.START);
    }

    /**
     * Keeps the accent's RGB and replaces its alpha. For example, alpha 0.3 gives 255 * 0.3 =
     * 76.5, which is truncated to 76.
     */
    private int alphaColor(float alpha) {
        return Color.argb((int) (255 * alpha), Color.red(accentColor),
                Color.green(accentColor), Color.blue(accentColor));
    }

    private boolean isRtl() {
        return mEditText.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * The list is created on first use; a listener added twice is called twice.
     */
    void addFocusListener(ColorEditText.FocusListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    /**
     * Notifies listeners in the order they were added; nothing happens before the first add.
     */
    final void dispatchFocusChanged(boolean isFocused) {
        if (listeners != null) {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onFocusChanged(isFocused);
            }
        }
    }

    /**
     * Does nothing when the state is unchanged, so repeated calls neither notify listeners again
     * nor restart the animation.
     */
    final void setFocusedState(boolean error, boolean animate, boolean selectAll) {
        if (errorState == error) {
            return;
        }
        errorState = error;
        dispatchFocusState(error);
        if (animate) {
            animateFocus(error, selectAll);
        } else {
            applyFocusWithoutAnimation(error, selectAll);
        }
    }

    private void dispatchFocusState(boolean error) {
        if (listeners != null) {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onFocusStateChanged(error);
            }
        }
    }

    /**
     * Ends the animating phase so onDraw stops painting. For an error, the text color is restored
     * only when animating is true, because only the animated path made it transparent; the
     * highlight becomes the accent at 30% alpha. Clearing the error restores both values captured
     * at initialize.
     */
    final void applyFocusColors(boolean error, boolean animating, boolean selectAll) {
        this.mAnimating = false;
        if (error) {
            if (animating) mEditText.setTextColor(textColors);
            mEditText.setHighlightColor(alphaColor(0.3f));
            if (selectAll) mEditText.setSelection(0, mEditText.getText().length());
        } else {
            mEditText.setTextColor(textColors);
            mEditText.setHighlightColor(highlightColor);
        }
    }

    // Linearly blends color1 towards color2 by the given ratio.
    private int blendColor(int color1, int color2, float ratio) {
        // Ratios at or past either end return that endpoint unchanged. For example, black
        // 0xFF000000 toward white 0xFFFFFFFF at 0.5 gives 127.5 per channel, which is truncated to
        // 0xFF7F7F7F.
        if (ratio <= 0) {
            return color1;
        }

        if (ratio >= 1) {
            return color2;
        }

        final float inverse = 1 - ratio;
        final float a = Color.alpha(color1) * inverse + Color.alpha(color2) * ratio;
        final float r = Color.red(color1) * inverse + Color.red(color2) * ratio;
        final float g = Color.green(color1) * inverse + Color.green(color2) * ratio;
        final float b = Color.blue(color1) * inverse + Color.blue(color2) * ratio;

        // Each channel is capped at 255 and then truncated toward zero.
        return Color.argb(a > 255 ? 255 : (int) a, r > 255 ? 255 : (int) r, g > 255 ? 255 : (int) g, b > 255 ? 255 : (int) b);
    }

    private void setFocusedAnimated(boolean error, boolean animate) {
        setFocusedState(error, animate, true);
    }

    /**
     * Needs animatorSet from initialize. Any running set is cancelled before the real text is
     * hidden and the progress fields are reset, so each run starts from rest.
     */
    private void animateFocus(boolean error, boolean selectAll) {
        if (error) {
            cancelAnimation();
            mEditText.setTextColor(Color.TRANSPARENT);
            mEditText.setHighlightColor(Color.TRANSPARENT);
            hintProgress = 0;
            shakeOffset = 0;
            alphaFraction = 0;
            mAnimating = true;
            hasFocusAtStart = mEditText.isFocused();
            animatorSet.start();
        } else {
            cancelAnimation();
            applyFocusColors(false, false, selectAll);
        }
    }

    /**
     * Jumps straight to the end state of the animation: full accent blend, no shake and no bar.
     */
    private void applyFocusWithoutAnimation(boolean error, boolean selectAll) {
        if (error) {
            hintProgress = 1;
            shakeOffset = 0;
            alphaFraction = 0;
            applyFocusColors(true, false, selectAll);
        } else {
            applyFocusColors(false, false, selectAll);
        }
    }

    /**
     * Maps the view's text alignment to Layout.Alignment. Under gravity alignment, absolute LEFT
     * and RIGHT are swapped in RTL so the result stays relative to text direction; for example,
     * LEFT in RTL gives ALIGN_OPPOSITE.
     */
    private Alignment getAlignment() {
        final int textAlign = mEditText.getTextAlignment();
        switch (textAlign) {
            case View.TEXT_ALIGNMENT_GRAVITY: {
                // The relative mask keeps START and END distinct from LEFT and RIGHT.
                final int horizontalGravity = mEditText.getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK;
                switch (horizontalGravity) {
                    case Gravity.LEFT: {
                        return isRtl() ? Alignment.ALIGN_OPPOSITE : Alignment.ALIGN_NORMAL;
                    }
                    case Gravity.RIGHT: {
                        return isRtl() ? Alignment.ALIGN_NORMAL : Alignment.ALIGN_OPPOSITE;
                    }
                    case Gravity.END:
                        return Alignment.ALIGN_OPPOSITE;
                    case Gravity.CENTER_HORIZONTAL:
                        return Alignment.ALIGN_CENTER;
                    case Gravity.START:
                    case Gravity.NO_GRAVITY:
                    default:
                        return Alignment.ALIGN_NORMAL;
                }
            }
            case View.TEXT_ALIGNMENT_TEXT_END:
            case View.TEXT_ALIGNMENT_VIEW_END:
                return Alignment.ALIGN_OPPOSITE;
            case View.TEXT_ALIGNMENT_CENTER:
                return Alignment.ALIGN_CENTER;
            case View.TEXT_ALIGNMENT_TEXT_START:
            case View.TEXT_ALIGNMENT_VIEW_START:
            case View.TEXT_ALIGNMENT_INHERIT:
            default:
                return Alignment.ALIGN_NORMAL;
        }
    }

    private void cancelAnimation() {
        if (animatorSet.isStarted()) animatorSet.cancel();
    }

    /**
     * The set lasts as long as its longest child. The shake runs 83 + 133 + 117 + 117 = 450 ms,
     * against 217 ms for the hint blend and 80 + 133 = 213 ms for the bar.
     */
    private void initAnimators() {
        float shakeAmplitude = mEditText.getResources().getDimension(R.dimen.color_edit_text_shake_amplitude);

        final Interpolator smoothInterpolator
                = new PathInterpolator(0.33f, 0, 0.67f, 1);
        ValueAnimator animatorHintTextColor = ValueAnimator.ofFloat(0, 1);
        animatorHintTextColor.setInterpolator(smoothInterpolator);
        animatorHintTextColor.setDuration(217);
        animatorHintTextColor.addUpdateListener(new HintAnimatorUpdateListener(this));

        // The shake interpolator returns fractions from -1 to 0.5, so the animated value swings
        // between minus the amplitude and half the amplitude, ending at 0.
        ValueAnimator animatorShakeEditText = ValueAnimator.ofFloat(0, shakeAmplitude);
        animatorShakeEditText.setInterpolator(new ShakeInterpolator());
        animatorShakeEditText.setDuration(ShakeInterpolator.totalDuration);
        animatorShakeEditText.addUpdateListener(new ShakeAnimatorUpdateListener(this));

        // The bar's alpha stops at 0.30, the same alpha used for the error highlight.
        ValueAnimator animatorColorLine = ValueAnimator.ofFloat(0, 0.30f);
        animatorColorLine.setInterpolator(smoothInterpolator);
        animatorColorLine.setDuration(133);
        animatorColorLine.setStartDelay(80);
        animatorColorLine.addUpdateListener(new AlphaAnimatorUpdateListener(this));

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorHintTextColor, animatorShakeEditText, animatorColorLine);
        animatorSet.addListener(new FocusAnimatorListener(this));
    }

    /**
     * Captures the colors to restore, builds the paints and animator set, and copies the owner's
     * hint style. The textDrawable parameter is the owner's helper and shadows the field, so
     * this.textDrawable is the private copy.
     */
    void initialize(int accentColor, int strokeWidth, int typeface, float[] outerRadius, CutoutDrawable.CollapsingTextHelper textDrawable) {
        this.textColors = mEditText.getTextColors();
        this.highlightColor = mEditText.getHighlightColor();
        this.accentColor = accentColor;
        this.mStrokeWidth = strokeWidth;
        //set font style
        if (typeface == 0x0002) {
            Typeface bold = Typeface.create("sans-serif-medium", Typeface.NORMAL);
            this.textDrawable.setTypeface(bold);
        }
        //for text property settings
        this.textDrawable.setCollapsedTextSize(textDrawable.getCollapsedTextSize());
        this.textDrawable.setCollapsedGravity(textDrawable.getCollapsedTextGravity());
        this.textDrawable.setExpandedGravity(textDrawable.getExpandedTextGravity());

        //initialize some necessary properties
        boxDrawable = new CutoutDrawable();
        this.boxDrawable.setCornerRadii(outerRadius);
        strokePaint = new Paint();
        strokePaint.setStrokeWidth(mStrokeWidth);
        indicatorPaint = new Paint();

        //initialize animators
        initAnimators();

        //listen for text changed
        mEditText.addTextChangedListener(new TextChangeWatcher(this));

        // Fills collapsedTextColors and expandedTextColors, which drawTextBackground dereferences.
        applyText(textDrawable);
        applyStyle(textDrawable);
    }

    void setColorForState(int textSize, ColorStateList colorStateList) {
        this.textDrawable.setExpandedTextSizeAndColor(textSize, colorStateList);
    }

    /**
     * Draws two lines from x = 0 at height y: first to oldRight in the default color, then over it
     * to newRight in the current color, each blended toward the accent by hintProgress.
     */
    void drawFocusLines(Canvas canvas, int y, int oldRight, int newRight, Paint defaultPaint, Paint currentPaint) {
        strokePaint.setColor(blendColor(defaultPaint.getColor(), accentColor, hintProgress));
        canvas.drawLine(0, y, oldRight, y, strokePaint);
        strokePaint.setColor(blendColor(currentPaint.getColor(), accentColor, hintProgress));
        canvas.drawLine(0, y, newRight, y, strokePaint);
    }

    /**
     * Copies the background's bounds and, when it is a CutoutDrawable, its cutout, so the accent
     * stroke follows the same shape.
     */
    void drawBox(Canvas canvas, GradientDrawable backgroundDrawable, int strokeColor) {
        boxDrawable.setBounds(backgroundDrawable.getBounds());
        if (backgroundDrawable instanceof CutoutDrawable) {
            boxDrawable.setCutoutRect(((CutoutDrawable) backgroundDrawable).getCutout());
        }
        boxDrawable.setStroke(mStrokeWidth, blendColor(strokeColor, accentColor, hintProgress));
        boxDrawable.draw(canvas);
    }

    /**
     * Follows the owner's expansion fraction so the copy collapses in step with the real hint.
     * Only each list's default color is blended, so state-specific colors are ignored here.
     */
    void drawTextBackground(Canvas canvas, CutoutDrawable.CollapsingTextHelper targetHelper) {
        textDrawable.setCollapsedTextColor(ColorStateList.valueOf(blendColor(collapsedTextColors.getDefaultColor(), accentColor, hintProgress)));
        textDrawable.setExpandedTextColor(ColorStateList.valueOf(blendColor(expandedTextColors.getDefaultColor(), accentColor, hintProgress)));
        textDrawable.setExpansionFraction(targetHelper.getExpansionFraction());
        textDrawable.draw(canvas);
    }

    void applyBounds(CutoutDrawable.CollapsingTextHelper parent) {
        Rect expandedBounds = parent.getExpandedBounds();
        Rect collapsedBounds = parent.getCollapsedBounds();
        textDrawable.setExpandedBounds(expandedBounds.left, expandedBounds.top, expandedBounds.right, expandedBounds.bottom);
        textDrawable.setCollapsedBounds(collapsedBounds.left, collapsedBounds.top, collapsedBounds.right, collapsedBounds.bottom);
        textDrawable.recalculate();
    }

    void applyText(CutoutDrawable.CollapsingTextHelper parent) {
        this.textDrawable.setText(parent.getText());
    }

    void applyStyle(CutoutDrawable.CollapsingTextHelper parent) {
        this.collapsedTextColors = parent.getCollapsedTextColorList();
        this.expandedTextColors = parent.getExpandedTextColorList();
        this.textDrawable.setCollapsedTextColor(this.collapsedTextColors);
        this.textDrawable.setExpandedTextColor(this.expandedTextColors);
    }

    void applyDrawableState(int[] drawableState) {
        textDrawable.setState(drawableState);
    }

    boolean isErrorState() {
        return errorState;
    }

    /**
     * Draws only while an error animation is running.
     */
    void onDraw(Canvas canvas) {
        if (!mAnimating) return;
        if (errorState) {
            final int restoreCount = canvas.save();
            // In LTR a positive offset moves the text right; under RTL the offset is mirrored.
            canvas.translate(!isRtl() ? shakeOffset : -shakeOffset, 0);

            final int compoundPaddingStart = mEditText.getCompoundPaddingStart();
            final int compoundPaddingEnd = mEditText.getCompoundPaddingEnd();
            final int width = mEditText.getWidth() - compoundPaddingEnd - compoundPaddingStart;
            final float viewW = mEditText.getWidth() - compoundPaddingEnd + mEditText.getX() + mEditText.getScrollX();
            // The indicator spans the first line of text.
            indicatorWidth = mEditText.getLayout().getLineWidth(0);

            // How far the first line runs past the visible content width after scrolling; for
            // example, a 500 px line, 300 px width and scroll 0 give 200.
            float textDrawStartX = indicatorWidth - mEditText.getScrollX() - width;
            float drawStartX = mEditText.getScrollX();

            final int restoreTranslate;
            final int clipTranslate;

            mEditText.getLineBounds(0, lineBounds);

            restoreTranslate = canvas.save();
            canvas.translate(!isRtl() ? compoundPaddingStart : compoundPaddingEnd, lineBounds.top);
            clipTranslate = canvas.save();

            // When the line overflows and the bottom matches bottomBound, LTR shifts the text left
            // by the overflow and clips to the visible part. RTL only clips, to the span from
            // scroll to scroll + width.
            if (mEditText.getBottom() == bottomBound && indicatorWidth > width) {
                if (!isRtl()) {
                    canvas.translate(-textDrawStartX, 0);
                    canvas.clipRect(drawStartX, 0,
                            viewW, bottomBound);
                } else {
                    drawStartX = mEditText.getScrollX() + width;
                    textDrawStartX = mEditText.getScrollX();
                    canvas.clipRect(textDrawStartX, 0,
                            drawStartX, bottomBound);
                }
            }

            final Layout layout = mEditText.getLayout();

            // The view's own text is transparent during the run, so the layout is drawn here in
            // the default text color at the shaken position.
            layout.getPaint().setColor(textColors.getDefaultColor());

            layout.draw(canvas);

            // Undoes the clip and the padding translation but keeps the shake, so the bar below is
            // placed in view coordinates and still moves with the text.
            canvas.restoreToCount(clipTranslate);
            canvas.restoreToCount(restoreTranslate);

            Alignment align = getAlignment();
            indicatorPaint.setColor(alphaColor(alphaFraction));

            final float to;
            final float from;

            // Text on the left starts at the left padding, text on the right ends at the right
            // padding, and centred text is centred.
            if ((align == Alignment.ALIGN_NORMAL && !isRtl())
                    || (align == Alignment.ALIGN_OPPOSITE && isRtl())) {
                from = mEditText.getCompoundPaddingLeft();
                to = from + indicatorWidth;
            } else if ((align == Alignment.ALIGN_NORMAL && isRtl())
                    || (align == Alignment.ALIGN_OPPOSITE && !isRtl())) {
                to = mEditText.getWidth() - mEditText.getCompoundPaddingRight();
                from = to - indicatorWidth;
            } else {
                // Centred between the compound paddings. With paddings of 16 on a 400 px view and
                // a 100 px line, (16 + 400 - 16) / 2 - 50 = 150, so the bar spans 150 to 250;
                // left-aligned it would span 16 to 116, and end-aligned 284 to 384.
                from = ((compoundPaddingStart + mEditText.getWidth() - compoundPaddingEnd) / 2f) - indicatorWidth / 2;
                to = from + indicatorWidth;
            }

            // The bar covers the first line's vertical extent taken from lineBounds.
            canvas.drawRect(from,
                    lineBounds.top,
                    to,
                    lineBounds.bottom,
                    indicatorPaint);

            canvas.restoreToCount(restoreCount);
        }
    }

    /**
     * Always animated, and selects all text when the error turns on.
     */
    void setErrorState(boolean error) {
        setFocusedAnimated(error, true);
    }

    /**
     * Maps animation time to a multiple of the shake amplitude through keyframes, easing each
     * segment with the same curve as the other animators.
     */
    private static class ShakeInterpolator implements Interpolator {
        /**
         * Offset at each keyframe; there is one more offset than there are segment durations.
         */
        private static final float[] keyframeOffsets = {
                0.0f, -1.0f, 0.5f, -0.5f, 0.0f
        };
        private static final int[] keyframeDurations = {
                83, 133, 117, 117
        };
        static final int totalDuration = IntArrayUtils.sum(keyframeDurations);
        /**
         * Segment end times as fractions of totalDuration, with entry 0 left at 0. The static
         * block relies on totalDuration being declared above it; 83, 133, 117 and 117 ms give 0,
         * 83/450, 216/450, 333/450 and 1.
         */
        private static final float[] keyframeTimes = new float[keyframeDurations.length + 1];

        static {
            int accDuration = 0;
            for (int i = 0; i < keyframeDurations.length; i++) {
                accDuration += keyframeDurations[i];
                keyframeTimes[i + 1] = (float) accDuration / totalDuration;
            }
        }

        private final Interpolator smoothInterpolator = new PathInterpolator(0.33f, 0, 0.67f, 1);

        @Override
        public float getInterpolation(float t) {
            // Finds the first segment ending at or after t and eases between its two offsets. For
            // example, t = 0.0922 is half of the first segment; it eases to 0.5 and returns -0.5.
            for (int i = 1; i < keyframeTimes.length; i++) {
                if (t <= keyframeTimes[i]) {
                    int prevIdx = i - 1;
                    int nextIdx = i;
                    float rangeT = (t - keyframeTimes[prevIdx]) / (keyframeTimes[nextIdx] - keyframeTimes[prevIdx]);
                    float interpolRangeT = smoothInterpolator.getInterpolation(rangeT);
                    return keyframeOffsets[prevIdx] * (1 - interpolRangeT) + keyframeOffsets[nextIdx] * interpolRangeT;
                }
            }
            // Reached only for t above 1, which gives no offset.
            return 0;
        }
    }

}
