/*
 * Draws its own outline box and floating label in place of a background. The constructor moves the
 * hint into a CollapsingTextHelper and makes the real hint clear, the compound padding getters
 * make room for the box and label, onLayout places the label and the box, and onDraw paints the
 * box, cutout, label and bottom focus line over the text. Each focus change starts one animator
 * set that moves label expansion, stroke colour and the focus line together, with listeners
 * writing back into the fields. ColorEditTextHelper owns the error state and receives every focus
 * change and drawable state.
 */
package com.calvofen.support.widget;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import color.support.res.R;
import color.widget.ui.ThemeColorUtils;

/**
 * Text field in an outline box. Its hint is a label that rises into a cutout of the box and
 * shrinks while the field has focus or text; focus turns the box to the accent colour. An error
 * state shakes the text and turns the label and box to the error colour until the text is edited.
 * With fast delete on, a clear button at the end empties the field.
 */
public class ColorEditText extends AppCompatEditText {
    private static final long FOCUS_DURATION = 200;
    final CutoutDrawable.CollapsingTextHelper collapsingHelper = new CutoutDrawable.CollapsingTextHelper(this);
    /**
     * How far the focus line along the bottom edge has grown, from 0 to 1.
     */
    float focusLineFraction;
    /**
     * The colour of the box's stroke.
     */
    int currentStrokeColor;
    /**
     * Null until the end of the constructor; callbacks that the superclass constructor can trigger
     * check it before doing anything.
     */
    private ColorEditTextHelper editTextHelper;
    /**
     * The outline shape. Its top edge sits half the raised label's height down, so the label
     * straddles the line.
     */
    private final CutoutDrawable box = new CutoutDrawable();
    /**
     * Reused on every draw for the label bounds that the box cuts out of its outline.
     */
    private final RectF cutout = new RectF();
    private final Paint strokeLinePaint = new Paint();
    private final Paint focusLinePaint = new Paint();
    private AnimatorSet focusAnimator;
    private int strokeColor;
    private int strokeWidth;
    private int labelGap;
    private Drawable deleteDrawable;
    private boolean fastDeletable;
    /**
     * The room inside the box around the text, and above it for the raised label, kept on top of
     * whatever padding the field is given.
     */
    private int boxPadding;
    /**
     * Raised label text size in pixels, also added to the top padding so the text sits below the
     * label.
     */
    private int labelSize;

    public ColorEditText(Context context) {
        this(context, null);
    }

    public ColorEditText(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.editTextStyle);
    }

    public ColorEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Resources res = getResources();
        strokeWidth = res.getDimensionPixelSize(R.dimen.color_edit_text_stroke_width);
        strokeColor = res.getColor(R.color.color_edit_text_stroke_color);
        // Starts at the resting stroke colour; the focus animator moves it to the accent colour
        // and back.
        currentStrokeColor = strokeColor;
        int focusColor = ThemeColorUtils.getThemeColor(context, androidx.appcompat.R.attr.colorAccent, strokeColor);
        focusLinePaint.setColor(focusColor);
        labelGap = res.getDimensionPixelSize(R.dimen.color_edit_text_label_gap);
        float radius = res.getDimension(R.dimen.color_edit_text_corner_radius);
        box.setCornerRadius(radius);
        box.setColor(Color.TRANSPARENT);
        // The box replaces the background, and zero padding leaves all the spacing to the compound
        // padding getters, which add boxPadding.
        setBackground(null);
        setPadding(0, 0, 0, 0);
        boxPadding = res.getDimensionPixelSize(R.dimen.color_edit_text_padding);
        labelSize = res.getDimensionPixelSize(R.dimen.color_edit_text_label_text_size);
        // The clear button keeps the same room from the box's edge.
        deleteDrawable = new InsetDrawable(res.getDrawable(R.drawable.color_edit_text_delete, context.getTheme()),
                boxPadding, 0, boxPadding, 0);

        // The label shows the hint, so the hint itself is drawn clear. In CutoutDrawable the
        // "collapsed" size is the one drawn in the field and the "expanded" size the raised one.
        ColorStateList labelColors = new ColorStateList(new int[][]{{android.R.attr.state_focused}, {}},
                new int[]{focusColor, getCurrentHintTextColor()});
        // The unfocused label colours are taken from the hint colours before the next line makes
        // those clear; swapping the two lines would copy the clear colour.
        collapsingHelper.setExpandedTextColor(getHintTextColors());
        setHintTextColor(Color.TRANSPARENT);
        collapsingHelper.setCollapsedTextSize(getTextSize());
        collapsingHelper.setExpandedTextSizeAndColor(labelSize, labelColors);
        collapsingHelper.setExpandedGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        collapsingHelper.setText(getHint());
        // Text present at creation starts the label raised (1); an empty field starts it in the
        // text position (0).
        collapsingHelper.setExpansionFraction(length() > 0 ? 1 : 0);

        editTextHelper = new ColorEditTextHelper(this);
        // Gives the same radius eight times, an x and a y value for each of the four corners.
        editTextHelper.initialize(res.getColor(R.color.color_edit_text_error_color), strokeWidth, 0,
                new float[]{radius, radius, radius, radius, radius, radius, radius, radius}, collapsingHelper);
        editTextHelper.setColorForState(labelSize, labelColors);
    }

    @Override
    public int getCompoundPaddingTop() {
        // For example, with boxPadding 12, labelSize 14 and 0 from super, the text starts 26
        // pixels down.
        return super.getCompoundPaddingTop() + boxPadding + labelSize;
    }

    @Override
    public int getCompoundPaddingBottom() {
        return super.getCompoundPaddingBottom() + boxPadding;
    }

    @Override
    public int getCompoundPaddingLeft() {
        return super.getCompoundPaddingLeft() + boxPadding;
    }

    @Override
    public int getCompoundPaddingRight() {
        // Super already counts the delete drawable's width, so the clear button sits inside this
        // padding, past the text.
        return super.getCompoundPaddingRight() + boxPadding;
    }

    public void addFocusListener(FocusListener listener) {
        editTextHelper.addFocusListener(listener);
    }

    /**
     * Turns the error state on, with its shake, or off.
     */
    public void setErrorState(boolean error) {
        editTextHelper.setErrorState(error);
    }

    public void setFastDeletable(boolean fastDeletable) {
        this.fastDeletable = fastDeletable;
        updateDeleteButton();
    }

    private void updateDeleteButton() {
        // Uses the relative end slot, so the button moves to the left in right-to-left layouts. It
        // shows only when fast delete is on and the field has text.
        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                fastDeletable && length() > 0 ? deleteDrawable : null, null);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The view's own fields are set only after the TextView constructor has shown its text.
        if (editTextHelper == null) {
            return;
        }
        if (fastDeletable) {
            updateDeleteButton();
        }
        // While the field is focused, the label stays raised whatever the text. Unfocused, it
        // jumps without animation to match whether any text is left.
        if (!hasFocus()) {
            collapsingHelper.setExpansionFraction(text.length() > 0 ? 1 : 0);
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        editTextHelper.dispatchFocusChanged(focused);
        // Cancelling first lets a quick focus flip start from wherever the last animation stopped,
        // since each new animator reads the current values as its start.
        if (focusAnimator != null) {
            focusAnimator.cancel();
        }
        ValueAnimator label = ValueAnimator.ofFloat(collapsingHelper.getExpansionFraction(),
                focused || length() > 0 ? 1 : 0);
        label.addUpdateListener(new ExpansionAnimatorUpdateListener(this));
        ValueAnimator stroke = ValueAnimator.ofArgb(currentStrokeColor, focused ? focusLinePaint.getColor() : strokeColor);
        stroke.addUpdateListener(new IntegerAnimatorUpdateListener(this));
        ValueAnimator line = ValueAnimator.ofFloat(focusLineFraction, focused ? 1 : 0);
        line.addUpdateListener(new FloatAnimatorUpdateListener(this));
        focusAnimator = new AnimatorSet();
        focusAnimator.playTogether(label, stroke, line);
        focusAnimator.setDuration(FOCUS_DURATION);
        focusAnimator.start();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (editTextHelper != null) {
            collapsingHelper.setState(getDrawableState());
            editTextHelper.applyDrawableState(getDrawableState());
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The raised label gets a strip as tall as its text across the top, between the side
        // paddings; the in-field position spans the text area inside the extended padding.
        int labelHeight = Math.round(collapsingHelper.getExpandedTextHeight());
        collapsingHelper.setCollapsedBounds(getCompoundPaddingLeft(), 0,
                getWidth() - getCompoundPaddingRight(), labelHeight);
        collapsingHelper.setExpandedBounds(getCompoundPaddingLeft(), getExtendedPaddingTop(),
                getWidth() - getCompoundPaddingRight(), getHeight() - getExtendedPaddingBottom());
        collapsingHelper.recalculate();
        editTextHelper.applyBounds(collapsingHelper);
        // For example, a 20-pixel label puts the box's top edge at y 10.
        box.setBounds(0, labelHeight / 2, getWidth(), getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        editTextHelper.onDraw(canvas);
        int saveCount = canvas.save();
        // The box and the label stay put while the text scrolls.
        canvas.translate(getScrollX(), getScrollY());
        // The hint is read again on every draw, so a setHint change shows with no other call.
        collapsingHelper.setText(getHint());
        editTextHelper.applyText(collapsingHelper);
        // The outline is cut only while the label is at least partly raised and the hint has text,
        // so an empty hint leaves the outline closed.
        if (collapsingHelper.getExpansionFraction() > 0 && getHint() != null && getHint().length() > 0) {
            collapsingHelper.getCollapsedTextBounds(cutout);
            // A negative inset widens the cut by labelGap on each side; a 60-pixel label with a
            // gap of 4 cuts 68 pixels.
            cutout.inset(-labelGap, 0);
            box.setCutoutRect(cutout);
        } else {
            box.clearCutout();
        }
        // In the error state the helper draws the box and label with its own colours instead.
        if (editTextHelper.isErrorState()) {
            editTextHelper.drawBox(canvas, box, currentStrokeColor);
            editTextHelper.drawTextBackground(canvas, collapsingHelper);
        } else {
            box.setStroke(strokeWidth, currentStrokeColor);
            box.draw(canvas);
            collapsingHelper.draw(canvas);
        }
        strokeLinePaint.setColor(currentStrokeColor);
        // The line is centred half a stroke above the bottom so it is not clipped. The focus
        // line's length is the width times focusLineFraction, for example 300 × 0.5 = 150.
        editTextHelper.drawFocusLines(canvas, getHeight() - strokeWidth / 2, 0,
                Math.round(getWidth() * focusLineFraction), strokeLinePaint, focusLinePaint);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a release counts, and only while the end slot holds this exact deleteDrawable
        // instance.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawablesRelative()[2] == deleteDrawable) {
            boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            // The hit area is the end compound padding: the left padding in right-to-left layouts,
            // the right padding otherwise.
            if (rtl ? event.getX() < getCompoundPaddingLeft() : event.getX() > getWidth() - getCompoundPaddingRight()) {
                // Clearing runs onTextChanged, which removes the button again; returning true
                // keeps the release from reaching the text.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Listeners added through addFocusListener are handed to ColorEditTextHelper, so that class
     * decides when each method is called.
     */
    public interface FocusListener {
        void onFocusChanged(boolean hasFocus);

        void onFocusStateChanged(boolean errorState);
    }
}
