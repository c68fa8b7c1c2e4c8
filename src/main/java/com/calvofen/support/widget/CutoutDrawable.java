package com.calvofen.support.widget;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;

import color.widget.ui.TextSizeUtils;

import java.util.Locale;

/**
 * A GradientDrawable that erases a rectangle from its own fill. DST_OUT clears destination pixels,
 * so the erase has to happen inside an offscreen layer. Otherwise it would also clear what was
 * drawn under this drawable.
 */
public class CutoutDrawable extends GradientDrawable {
  /**
   * Flag 1 is Paint.ANTI_ALIAS_FLAG.
   */
  private final Paint cutoutPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF cutout;
  private int saveCount;

  public CutoutDrawable() {
    initPaint();
    cutout = new RectF();
  }

  private void initPaint() {
    cutoutPaint.setStyle(Paint.Style.FILL_AND_STROKE);

    // DST_OUT only uses the source alpha, so opaque white fully clears everything inside the
    // cutout.
    cutoutPaint.setColor(Color.WHITE);
    this.cutoutPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
  }

  /**
   * Pairs with applyLayer. A canvas layer was saved only when the callback is not a View, so only
   * then is there one to pop.
   */
  private void restoreLayer(Canvas canvas) {
    if (!isViewCallback(this.getCallback())) {
      canvas.restoreToCount(this.saveCount);
    }
  }

  private boolean isViewCallback(Drawable.Callback callback) {
    return callback instanceof View;
  }

  /**
   * A View host is switched to a hardware layer, which gives DST_OUT an offscreen target without a
   * per-frame saveLayer. The layer type stays set after drawing.
   */
  private void applyLayer(Canvas canvas) {
    Drawable.Callback callback = getCallback();
    if (isViewCallback(callback)) {
      ((View) callback).setLayerType(View.LAYER_TYPE_HARDWARE, null);
    } else {
      saveLayer(canvas);
    }
  }

  /**
   * The layer covers the whole canvas. saveCount keeps its depth so restoreLayer returns exactly
   * there. Before API 21 only the overload with a flags argument is used.
   */
  private void saveLayer(Canvas canvas) {
    saveCount = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
      ? canvas.saveLayer(0.0F, 0.0F, canvas.getWidth(), canvas.getHeight(), null)
      : canvas.saveLayer(0.0F, 0.0F, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
  }

  /**
   * Invalidates only when an edge actually changes, so repeating the same rectangle does not cause
   * redraws.
   */
  public void setCutout(float left, float top, float right, float bottom) {
    if (left != this.cutout.left
      || top != this.cutout.top
      || right != this.cutout.right
      || bottom != this.cutout.bottom) {
      this.cutout.set(left, top, right, bottom);
      this.invalidateSelf();
    }
  }

  /**
   * Only the four values are copied. Changing r afterwards does not move the cutout.
   */
  public void setCutoutRect(RectF r) {
    setCutout(r.left, r.top, r.right, r.bottom);
  }

  @Override
  public void draw(Canvas canvas) {
    // The order is required: open the layer, draw the fill, erase the cutout, then restore.
    // Erasing after the restore would cut through whatever lies beneath.
    applyLayer(canvas);
    super.draw(canvas);
    canvas.drawRect(this.cutout, this.cutoutPaint);
    restoreLayer(canvas);
  }

  public boolean hasCutout() {
    // A rectangle with left >= right or top >= bottom counts as empty, so a zero or inverted
    // cutout reports false.
    return !this.cutout.isEmpty();
  }

  public void clearCutout() {
    // An all-zero rectangle is empty, so hasCutout() returns false afterwards, and draw still runs
    // but clears no pixels.
    setCutout(0.0F, 0.0F, 0.0F, 0.0F);
  }

  /**
   * Returns the live rectangle. Editing it skips the change check and the invalidate in setCutout.
   */
  public RectF getCutout() {
    return cutout;
  }

  /**
   * Draws a text that moves and scales between two bounds according to an expansion fraction.
   */
  public static final class CollapsingTextHelper {

    // Below API 18 scaled text is drawn from a bitmap
    private static final boolean USE_SCALING_TEXTURE = Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2;

    private static final Paint DEBUG_DRAW_PAINT = null;

    private final View mView;

    private boolean drawAsBitmap;

    /**
     * Both sizes start equal, so the text keeps one size until either size is changed.
     */
    private float collapsedTextSize = 30.0F;
    private float expandedTextSize = 30.0F;

    private int expandedGravity = Gravity.CENTER_VERTICAL;
    private int collapsedGravity = Gravity.CENTER_VERTICAL;

    /**
     * Both lists are read without null checks once the view has a size, so both must be set before
     * layout.
     */
    private ColorStateList collapsedTextColor, expandedTextColor;

    private final Rect collapsedBounds;
    private final Rect expandedBounds;

    private final RectF currentBounds;

    static {
      if (DEBUG_DRAW_PAINT != null) {
        DEBUG_DRAW_PAINT.setAntiAlias(true);
        DEBUG_DRAW_PAINT.setColor(Color.MAGENTA);
      }
    }

    /** 展开的文字 Bitmap */
    private Bitmap expandedTextBitmap;

    private final TextPaint measurePaint;

    private float expandedAscent;
    private float expandedDescent;

    private float currentDrawX;
    private float currentDrawY;

    private float currentTextSize;

    /**
     * The horizontal draw position of the text at fraction 0.
     */
    private float expandedLeft;

    /**
     * The vertical draw position of the text at fraction 0.
     */
    private float expandedTop;

    /**
     * The horizontal draw position of the text at fraction 1.
     */
    private float collapsedLeft;

    /**
     * The vertical draw position of the text at fraction 1.
     */
    private float collapsedTop;

    /**
     * 是否需要更改text
     */
    private boolean boundsChanged;

    /**
     * 当前展开比例，介于0～1之间
     */
    private float expansionFraction;
    /**
     * True only when both rectangles have positive width and height; draw() skips the text
     * otherwise.
     */
    private boolean boundsValid;
    /**
     * Scale applied by the canvas at draw time; 1 means the paint size is drawn unscaled.
     */
    private float mScale;

    private Interpolator textSizeInterpolator;
    private Interpolator positionInterpolator;

    /**
     * Drawable state used to pick the text colors.
     */
    private int[] mState;

    /**
     * mText is the full text; displayedText is mText ellipsized to the available width, and stays
     * null until first computed.
     */
    private CharSequence mText, displayedText;

    private boolean mIsRtl;

    /**
     * CollapsingTextHelper constructor.
     *
     * @param view The view hosting the collapsing layout.
     */
    public CollapsingTextHelper(View view) {
      this.mView = view;
      mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
      measurePaint = new TextPaint(mTextPaint);
      collapsedBounds = new Rect();
      expandedBounds = new Rect();
      currentBounds = new RectF();
    }

    /**
     * Update the viewport bounds for the expanded state.
     */
    public void setExpandedBounds(int left, int top, int right, int bottom) {
      // Identical bounds are ignored. Unlike the gravity setters this does not recalculate; new
      // positions apply on the next recalculate().
      if (!rectEquals(this.expandedBounds, left, top, right, bottom)) {
        this.expandedBounds.set(left, top, right, bottom);
        boundsChanged = true;
        updateValidBounds();

        Log.d("ColorCollapseTextHelper", "setExpandedBounds: " + expandedBounds);
      }
    }

    /**
     * Update the viewport bounds for the collapsed state.
     */
    public void setCollapsedBounds(int left, int top, int right, int bottom) {
      if (!rectEquals(collapsedBounds, left, top, right, bottom)) {
        collapsedBounds.set(left, top, right, bottom);
        boundsChanged = true;
        updateValidBounds();

        Log.d("ColorCollapseTextHelper", "setCollapsedBounds: " + collapsedBounds);
      }
    }

    public Rect getCollapsedBounds() {
      return collapsedBounds;
    }

    public Rect getExpandedBounds() {
      return expandedBounds;
    }

    /**
     * Any zero-width or zero-height rectangle makes draw() skip the text.
     */
    private void updateValidBounds() {
      boundsValid =
        collapsedBounds.width() > 0
          && collapsedBounds.height() > 0
          && expandedBounds.width() > 0
          && expandedBounds.height() > 0;
    }

    /**
     * Sets the gravity used to position the expanded text.
     *
     * <p>The gravity value should be a combination of the {@link Gravity#TOP}, {@link Gravity#BOTTOM},
     * {@link Gravity#LEFT}, and {@link Gravity#RIGHT} flags. Gravity values affect the positioning of
     * the text within its container.
     *
     * @param gravityFlags an integer representing the gravity values
     */
    public void setExpandedGravity(int gravityFlags) {
      if (this.expandedGravity != gravityFlags) {
        this.expandedGravity = gravityFlags;
        recalculate();
      }
    }

    /**
     * Returns the gravity used to position the expanded text.
     *
     * <p>The gravity value should be a combination of the {@link Gravity#TOP}, {@link Gravity#BOTTOM},
     * {@link Gravity#LEFT}, and {@link Gravity#RIGHT} flags. Gravity values affect the positioning of
     * the text within its container.
     *
     * @return an integer representing the expanded gravity
     */
    public int getExpandedTextGravity() {
      return expandedGravity;
    }

    /**
     * Sets the gravity used to position the collapsed text.
     *
     * <p>The gravity value should be a combination of the {@link Gravity#TOP}, {@link Gravity#BOTTOM},
     * {@link Gravity#LEFT}, and {@link Gravity#RIGHT} flags. Gravity values affect the positioning of
     * the text within its container.
     *
     * @param gravityFlags an integer representing the gravity values
     */
    public void setCollapsedGravity(int gravityFlags) {
      if (this.collapsedGravity != gravityFlags) {
        this.collapsedGravity = gravityFlags;
        recalculate();
      }
    }

    /**
     * Returns the gravity used to position the collapsed text.
     *
     * <p>The gravity value should be a combination of the {@link Gravity#TOP}, {@link Gravity#BOTTOM},
     * {@link Gravity#LEFT}, and {@link Gravity#RIGHT} flags. Gravity values affect the positioning of
     * the text within its container.
     *
     * @return an integer representing the collapsed text gravity
     */
    public int getCollapsedTextGravity() {
      return collapsedGravity;
    }

    /**
     * Set the value of the expansion fraction from 0 to 1.
     *
     * @param fraction the new expansion fraction value
     * @see #getExpansionFraction()
     */
    public void setExpansionFraction(float fraction) {
      // Clamping comes before the comparison, so 1.5 followed by 1 is a no-op the second time.
      fraction = constrain(fraction, 0.0f, 1.0f);

      if (fraction != this.expansionFraction) {
        this.expansionFraction = fraction;
        applyExpansionFraction();
      }
    }

    /**
     * Returns the value of the expansion fraction from 0 to 1.
     */
    public float getExpansionFraction() {
      return expansionFraction;
    }

    float getCollapsedTextSize() {
      return this.collapsedTextSize;
    }

    /**
     * Sets the collapsed text size.
     */
    public void setCollapsedTextSize(float textSize) {
      if (this.collapsedTextSize != textSize) {
        this.collapsedTextSize = textSize;
        recalculate();
      }
    }

    /**
     * Returns the color state list used to draw the expanded text.
     */
    ColorStateList getExpandedTextColorList() {
      return this.expandedTextColor;
    }

    public void setCollapsedTextColor(ColorStateList textColor) {
      if (this.collapsedTextColor != textColor) {
        this.collapsedTextColor = textColor;
        recalculate();
      }
    }

    public void setExpandedTextColor(ColorStateList textColor) {
      if (this.expandedTextColor != textColor) {
        this.expandedTextColor = textColor;
        recalculate();
      }
    }

    /**
     * In RTL the box is aligned to collapsedBounds.right. Its width and height come from the
     * expanded text size.
     */
    public void getCollapsedTextBounds(RectF bounds) {
      final boolean isRtl = isRtlText(mText);
      bounds.left = !isRtl ? this.collapsedBounds.left
        : this.collapsedBounds.right - getExpandedTextWidth();
      bounds.top = this.collapsedBounds.top;
      bounds.right = !isRtl ? bounds.left + getExpandedTextWidth() : this.collapsedBounds.right;
      bounds.bottom = this.collapsedBounds.top + getExpandedAscent();
    }

    public int getCollapsedColor() {
      // Without a state the default color is used. A state that matches no entry yields 0, which
      // is fully transparent.
      if (mState != null) {
        return this.collapsedTextColor.getColorForState(mState, 0);
      }
      return this.collapsedTextColor.getDefaultColor();
    }

    private int getExpandedColor() {
      if (mState != null) {
        return this.expandedTextColor.getColorForState(mState, 0);
      }
      return this.expandedTextColor.getDefaultColor();
    }

    private void interpolate(float fraction) {
      // Update the collapsed bounds by interpolating the bounds
      calculateCurrentBounds(fraction);

      // Position runs from the expanded values at fraction 0 to the collapsed values at 1.
      currentDrawX = interpolateValue(this.expandedLeft, this.collapsedLeft,
        fraction, this.positionInterpolator);
      currentDrawY = interpolateValue(this.expandedTop, this.collapsedTop,
        fraction, this.positionInterpolator);

      float textSize;
      textSize = interpolateValue(this.collapsedTextSize, this.expandedTextSize,
        fraction, this.textSizeInterpolator);
      applyTextSize(textSize);

      // Update the text color based on the fraction
      final int newCollapsedColor;
      // This is a reference comparison. Only the same list object skips blending; fraction 0 gives
      // the expanded color and 1 the collapsed color.
      if (this.collapsedTextColor != this.expandedTextColor) {
        // If the collapsed and expanded text colors are different, blend them based on the
        // fraction
        newCollapsedColor =
          blendColors(getExpandedColor(), getCollapsedColor(), fraction);
        mTextPaint.setColor(newCollapsedColor);
      } else {
        mTextPaint.setColor(getCollapsedColor());
      }

      mView.postInvalidate();
    }

    private void calculateCurrentBounds(float fraction) {
      this.currentBounds.left =
        interpolateValue(
          this.expandedBounds.left,
          this.collapsedBounds.left,
          fraction,
          this.positionInterpolator);
      // The top edge follows the text baselines (expandedTop/collapsedTop), not the rectangle tops
      // as the other edges do.
      this.currentBounds.top =
        interpolateValue(
          this.expandedTop, this.collapsedTop, fraction, this.positionInterpolator);
      this.currentBounds.right =
        interpolateValue(
          this.expandedBounds.right,
          this.collapsedBounds.right,
          fraction,
          this.positionInterpolator);
      this.currentBounds.bottom =
        interpolateValue(
          this.expandedBounds.bottom,
          this.collapsedBounds.bottom,
          fraction,
          this.positionInterpolator);
    }

    /**
     * The interpolator only reshapes the fraction, and null means linear. For example, 10 to 30 at
     * 0.25 linear gives 15.
     */
    private static float interpolateValue(
      float startValue, float endValue, float fraction, Interpolator interpolator) {
      if (interpolator != null) {
        fraction = interpolator.getInterpolation(fraction);
      }
      return lerp(startValue, endValue, fraction);
    }

    private void applyTextSize(float textSize) {
      calculateTextParams(textSize);

      // Use our texture if the scale isn't 1.0
      drawAsBitmap = USE_SCALING_TEXTURE && mScale != 1f;

      if (drawAsBitmap) {
        // Update the scaled text bitmap
        ensureExpandedTextBitmap();
      }

      mView.postInvalidate();
    }

    /**
     * Picks the paint size and the ellipsized text. Near the expanded size it snaps to that size
     * with scale 1. Otherwise the text is laid out at the collapsed size and the canvas scales it
     * by mScale, e.g. collapsed 30 and requested 45 give mScale 1.5.
     */
    private void calculateTextParams(float textSize) {
      // Without text nothing is updated, not even mIsRtl.
      if (mText == null) {
        return;
      }

      float availableWidth = this.collapsedBounds.width();

      float newTextSize;
      boolean updateDraw = false;
      float textSizeRatio;

      if (approximatelyEqual(textSize, this.expandedTextSize)) {
        // If we're close enough to the expanded text size, snap to it and use the expanded
        // layout
        newTextSize = this.expandedTextSize;
        mScale = 1f;

      } else {
        // Else, we'll scale from the collapsed text size
        if (approximatelyEqual(textSize, this.collapsedTextSize)) {
          mScale = 1f;
        } else {
          mScale = textSize / this.collapsedTextSize;
        }

        // collapsedTextSize is a divisor here and must be nonzero. Example: expanded 40 and
        // collapsed 20 give ratio 2. An expanded width of 300 becomes 600; with a collapsed width
        // of 250, availableWidth becomes min(125, 300) = 125.
        textSizeRatio = expandedTextSize / collapsedTextSize;
        newTextSize = collapsedTextSize;
        availableWidth = expandedBounds.width();

        final float currentTextWidthWithLetterSpacing = availableWidth * textSizeRatio;

        if (currentTextWidthWithLetterSpacing > this.collapsedBounds.width()) {
          // If the scaled width doesn't fit the collapsed bounds, limit it
          availableWidth = Math.min(this.collapsedBounds.width() / textSizeRatio, availableWidth);
        }
      }

      // If we have an available width, or we will need to ellipsize more text
      if (availableWidth > 0) {
        // boundsChanged is consumed here, so only the first pass after a bounds change forces
        // re-ellipsizing. With no positive width the size and flag are left alone.
        updateDraw = currentTextSize != newTextSize || boundsChanged;
        currentTextSize = newTextSize;
        boundsChanged = false;
      }

      // A null displayedText, as left by setText, forces an ellipsize even when the size is
      // unchanged.
      if (displayedText == null || updateDraw) {
        mTextPaint.setTextSize(currentTextSize);

        mTextPaint.setLinearText(mScale != 1f);

        // If we don't currently have text to draw, or the text size has changed, ellipsize...
        final CharSequence title =
          TextUtils.ellipsize(
            mText,
            mTextPaint,
            availableWidth,
            TextUtils.TruncateAt.END);
        if (!TextUtils.equals(title, this.displayedText)) {
          this.displayedText = title;
        }
      }
      // Direction comes from the view's layout direction, not from the text content.
      mIsRtl = isLayoutRtl();
    }

    /**
     * Gets the width of the text at the expanded text size.
     *
     * <p>This method returns 0 if {@link #mText} is {@code null}.
     */
    public float getExpandedTextWidth() {
      if (mText == null) {
        return 0;
      }
      applyExpandedTextSize(measurePaint);
      return measurePaint.measureText(mText, 0, mText.length());
    }

    private void applyExpandedTextSize(TextPaint textPaint) {
      textPaint.setTextSize(expandedTextSize);
    }

    /**
     * Gets the ascent of the text at the expanded text size.
     */
    public float getExpandedAscent() {
      // For language "my" the ascent is enlarged by 1.3, e.g. ascent -20 returns 26 instead of 20.
      applyExpandedTextSize(measurePaint);
      String language = Locale.getDefault().getLanguage();
      if (language.equals("my")) {
        return -measurePaint.ascent() * 1.3f;
      }
      return -measurePaint.ascent();
    }

    /**
     * Applies the bold style to both text paints; {@code typeface} is not used.
     *
     * @param typeface not used
     */
    public void setTypeface(Typeface typeface) {
      TextSizeUtils.applyBold(mTextPaint, true);
      TextSizeUtils.applyBold(measurePaint, true);

      recalculate();
    }

    /**
     * Set the amount of text scale fraction to apply to the text size.
     *
     * <p>This will modify the rate at which the text changes in size as the expansion amount changes.
     */
    public void setTextSizeInterpolator(Interpolator interpolator) {
      this.textSizeInterpolator = interpolator;
      recalculate();
    }

    /**
     * Set the amount of position fraction to apply to the text draw position.
     *
     * <p>This will modify the rate at which the text changes in position as the expansion amount
     * changes.
     */
    public void setPositionInterpolator(Interpolator interpolator) {
      this.positionInterpolator = interpolator;
      recalculate();
    }

    /**
     * Sets the drawable state used to pick the text colors.
     *
     * @see #mState
     */
    public final boolean setState(final int[] state) {
      // The state is kept even when no color list is stateful, so later color changes pick it up.
      this.mState = state;

      if (isStateful()) {
        recalculate();
        return true;
      }

      return false;
    }

    /**
     * @return whether the collapsed or expanded {@link ColorStateList} is stateful.
     */
    final boolean isStateful() {
      return (this.collapsedTextColor != null && this.collapsedTextColor.isStateful())
        || (this.expandedTextColor != null && this.expandedTextColor.isStateful());
    }

    /**
     * Recomputes the offsets and applies the expansion fraction once the view has a size.
     */
    public void recalculate() {
      // Before the view has a size nothing is computed. Values set earlier take effect on the
      // first recalculate once it is laid out.
      if (mView.getHeight() > 0 && mView.getWidth() > 0) {
        // If we've already been laid out, calculate everything now otherwise we'll wait
        // until a layout
        calculateBaseOffsets();
        applyExpansionFraction();
      }
    }

    /**
     * Calculates the offsets necessary to line the text up correctly.
     */
    private void calculateBaseOffsets() {
      // Saved because calculateTextParams below overwrites currentTextSize; the final
      // applyTextSize puts it back.
      final float currentTextSize = this.currentTextSize;
      // Measure with the expanded text size to place the collapsed text
      calculateTextParams(this.expandedTextSize);
      float width = this.displayedText != null
        ? this.mTextPaint.measureText(this.displayedText, 0, this.displayedText.length())
        : 0f;

      final int collapsedAbsGravity =
        GravityCompat.getAbsoluteGravity(
          this.collapsedGravity,
          this.mIsRtl
            ? ViewCompat.LAYOUT_DIRECTION_RTL
            : ViewCompat.LAYOUT_DIRECTION_LTR);

      switch (collapsedAbsGravity & Gravity.VERTICAL_GRAVITY_MASK) {
        case Gravity.TOP:
          // The baseline goes below the top by the ascent, e.g. top 100 and ascent -24 give 124,
          // or 131.2 for "my".
          String language = Locale.getDefault().getLanguage();
          if (language.equals("my")) {
            this.collapsedTop = this.collapsedBounds.top - this.mTextPaint.ascent() * 1.3f;
          } else {
            this.collapsedTop = this.collapsedBounds.top - this.mTextPaint.ascent();
          }
          break;
        case Gravity.BOTTOM:
          // The baseline sits on the bottom edge, so descenders extend below the bounds.
          this.collapsedTop = this.collapsedBounds.bottom;
          break;
        case Gravity.CENTER_VERTICAL:
        default:
          // Centers the glyph box. Example: ascent -24 and descent 6 give height 30 and offset 9,
          // so the baseline is centerY + 9.
          float textHeight = this.mTextPaint.descent() - this.mTextPaint.ascent();
          float textOffset = (textHeight / 2) - this.mTextPaint.descent();
          this.collapsedTop = this.collapsedBounds.centerY() + textOffset;
          break;
      }

      // getAbsoluteGravity has already turned START/END into LEFT/RIGHT, so LEFT and unset both
      // fall to the default.
      switch (collapsedAbsGravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) {
        case Gravity.CENTER_HORIZONTAL:
          this.collapsedLeft = this.collapsedBounds.centerX() - (width / 2);
          break;
        case Gravity.RIGHT:
          this.collapsedLeft = this.collapsedBounds.right - width;
          break;
        default:
          this.collapsedLeft = this.collapsedBounds.left;
          break;
      }

      calculateTextParams(this.collapsedTextSize);
      width = this.displayedText != null
        ? this.mTextPaint.measureText(this.displayedText, 0, this.displayedText.length())
        : 0f;

      final int expandedAbsGravity =
        GravityCompat.getAbsoluteGravity(
          this.expandedGravity,
          this.mIsRtl
            ? ViewCompat.LAYOUT_DIRECTION_RTL
            : ViewCompat.LAYOUT_DIRECTION_LTR);
      switch (expandedAbsGravity & Gravity.VERTICAL_GRAVITY_MASK) {
        case Gravity.TOP:
          this.expandedTop = this.expandedBounds.top - this.mTextPaint.ascent();
          break;
        case Gravity.BOTTOM:
          this.expandedTop = this.expandedBounds.bottom;
          break;
        case Gravity.CENTER_VERTICAL:
        default:
          float textHeight = this.mTextPaint.descent() - this.mTextPaint.ascent();
          float textOffset = (textHeight / 2) - this.mTextPaint.descent();
          this.expandedTop = this.expandedBounds.centerY() + textOffset;
          break;
      }

      switch (expandedAbsGravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) {
        case Gravity.CENTER_HORIZONTAL:
          this.expandedLeft = this.expandedBounds.centerX() - (width / 2);
          break;
        case Gravity.RIGHT:
          this.expandedLeft = this.expandedBounds.right - width;
          break;
        default:
          this.expandedLeft = this.expandedBounds.left;
          break;
      }

      // The bitmap is used for scale...
      releaseBitmap();

      // Now reset the text size back
      applyTextSize(currentTextSize);
    }

    /**
     * Applies the current expansion fraction.
     */
    private void applyExpansionFraction() {
      interpolate(this.expansionFraction);
    }

    /**
     * Recycling frees the pixels. Nulling the field lets ensureExpandedTextBitmap build a new one.
     */
    private void releaseBitmap() {
      if (expandedTextBitmap != null) {
        expandedTextBitmap.recycle();
        expandedTextBitmap = null;
      }
    }

    /**
     * The bitmap is built once and reused until it is released. Nothing is built for empty
     * expanded bounds or empty text.
     */
    private void ensureExpandedTextBitmap() {
      if (expandedTextBitmap != null
        || expandedBounds.isEmpty()
        || TextUtils.isEmpty(displayedText)) {
        return;
      }

      // Calculate as if expanding
      interpolate(0f);
      // Metrics are read right after interpolate(0f) has set the paint to its fraction-0 size.
      expandedAscent = mTextPaint.ascent();
      expandedDescent = mTextPaint.descent();

      // Rounded sizes, e.g. width 99.6 gives 100, and ascent -24 with descent 6 gives h 30.
      final int w = Math.round(mTextPaint.measureText(displayedText, 0, displayedText.length()));
      final int h = Math.round(expandedDescent - expandedAscent);

      if (w <= 0 || h <= 0) {
        return; // If the width or height are 0, return
      }

      expandedTextBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

      final Canvas c = new Canvas(expandedTextBitmap);
      // The baseline at h - descent (30 - 6 = 24) keeps descenders inside the bottom rows.
      c.drawText(displayedText, 0, displayedText.length(), 0, h - mTextPaint.descent(), mTextPaint);

      if (bitmapPaint == null) {
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
      }
    }

    /**
     * Draws the text, scaled by the current scale.
     *
     * @param canvas The {@link Canvas} to draw into.
     */
    public void draw(Canvas canvas) {
      // Brackets the scale so it does not leak into later drawing on this canvas.
      final int saveCount = canvas.save();

      if (this.displayedText != null && boundsValid) {
        float x = this.currentDrawX;
        float y = this.currentDrawY;

        final boolean drawTexture = drawAsBitmap && expandedTextBitmap != null;
        final float ascent;
        final float descent;
        if (drawTexture) {
          ascent = this.expandedAscent * mScale;
          descent = this.expandedDescent * mScale;
        } else {
          ascent = this.mTextPaint.ascent() * mScale;
          descent = this.mTextPaint.descent() * mScale;
        }

        // The bitmap's top-left is placed at baseline plus ascent so its baseline lands on y.
        // Plain text draws at y directly. The scale pivots on that same point.
        final float cursorOffsetY = drawTexture ? y + ascent : y;
        if (mScale != 1f) {
          canvas.scale(mScale, mScale, x, cursorOffsetY);
        }

        if (drawTexture) {
          // If we should use a texture, draw it instead of text
          canvas.drawBitmap(expandedTextBitmap, x, cursorOffsetY, bitmapPaint);
        } else {
          canvas.drawText(this.displayedText, 0, this.displayedText.length(), x, cursorOffsetY,
            this.mTextPaint);
        }
      }

      canvas.restoreToCount(saveCount);
    }

    /**
     * Returns true if {@code rect} has the edges {@code left, top, right, bottom}.
     */
    private static boolean rectEquals(Rect rect, int left, int top, int right, int bottom) {
      return !(rect.left != left
        || rect.top != top
        || rect.right != right
        || rect.bottom != bottom);
    }

    public void setExpandedTextSizeAndColor(int textSizeDim, ColorStateList textColors) {
      this.collapsedTextColor = textColors;
      this.expandedTextSize = textSizeDim;
      recalculate();
    }

    public ColorStateList getCollapsedTextColorList() {
      return this.collapsedTextColor;
    }

    private Paint bitmapPaint;
    private final TextPaint mTextPaint;

    /**
     * Null text always resets, even when it is already null. Equal text is ignored. Clearing
     * displayedText and the bitmap forces a new ellipsize and a new bitmap.
     */
    public void setText(CharSequence text) {
      if (text == null || !text.equals(this.mText)) {
        this.mText = text;
        displayedText = null;
        releaseBitmap();
        recalculate();
      }
    }

    CharSequence getText() {
      return mText;
    }

    private float constrain(final float amount, final float low, final float high) {
      // For example -0.2 gives 0 and 1.3 gives 1. NaN fails both comparisons and is returned
      // unchanged.
      return (amount < low) ? low : (amount > high) ? high : amount;
    }

    /**
     * @return Interpolated color value between two color <code>value</code> by relative coefficient
     * <code>fraction</code>.
     */
    private static int blendColors(int color1, int color2, float ratio) {
      // Each channel is mixed separately and then truncated, e.g. alpha 255 and 0 at 0.5 give 127.
      final float inverseRatio = 1f - ratio;
      float a = (Color.alpha(color1) * inverseRatio) + (Color.alpha(color2) * ratio);
      float r = (Color.red(color1) * inverseRatio) + (Color.red(color2) * ratio);
      float g = (Color.green(color1) * inverseRatio) + (Color.green(color2) * ratio);
      float b = (Color.blue(color1) * inverseRatio) + (Color.blue(color2) * ratio);
      return Color.argb((int) a, (int) r, (int) g, (int) b);
    }

    /**
     * Returns whether the view's layout direction is RTL; {@code text} is not used.
     *
     * @param text not used
     */
    private boolean isRtlText(CharSequence text) {
      return isLayoutRtl();
    }

    public float getExpandedTextHeight() {
      applyExpandedTextSize(measurePaint);
      float measureExpandedTextHeight = measurePaint.descent() - measurePaint.ascent();
      String language = Locale.getDefault().getLanguage();
      if (language.equals("my")) {
        return measureExpandedTextHeight * 1.3f;
      }
      return measureExpandedTextHeight;
    }

    /**
     * Returns the same value as getExpansionFraction().
     */
    public float getExpansionFactor() {
      return expansionFraction;
    }

    /**
     * Interpolate linearly between <code>startValue</code> and <code>endValue</code> by the given
     * <code>fraction</code>.
     */
    private static float lerp(float startValue, float endValue, float fraction) {
      return startValue + (fraction * (endValue - startValue));
    }

    /**
     * Utility method to take two different values and return {@code true} if they're different by a
     * small amount. This is useful in comparisons where float imprecision may cause two values to not
     * be equal when they should be.
     */
    private static boolean approximatelyEqual(float a, float b) {
      // True when the values differ by less than 0.001, e.g. 30 and 30.0005.
      return Math.abs(a - b) < 0.001f;
    }

    private boolean isLayoutRtl() {
      // Views have no layout direction at API 16 and below, so those versions always report LTR.
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
        return mView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
      }
      return false;
    }

  }

}
