/*
 * Reads badge colours and sizes once, then draws a notification badge onto a caller's canvas in
 * one of four types: 0 is nothing, 1 is a plain dot, and 2 and 3 are a rounded rectangle with the
 * count inside. Callers size the badge with getWidthForType and getSize, then pass the resulting
 * rectangle to drawBadge or drawTwoBadges. The shape is filled with mPaint and the number is
 * written with mTextPaint. Counts of 1000 or more are drawn as three small dots instead of digits.
 * The paints are shared state, and drawCount changes the text paint's alpha on every call.
 */
package color.widget.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;

import app.resources.DimenRes;
import app.resources.StyleableRes;

public class HintRedDotDrawer {
    private int mDotColor;
    private int mTextColor;
    private int mTextSize;
    private int mSmallWidth;
    private int mMediumWidth;
    private int mLargeWidth;
    private int mHeight;
    private int mCornerRadius;
    private int mDotDiameter;
    private int mEllipsisDiameter;
    private int mRectRadius;
    /**
     * Used by getNaviWidth as the narrowest navigation badge, for counts below 10.
     */
    private int mNaviSmallWidth;
    /**
     * Gap between neighbouring dots in the three-dot form used for counts of 1000 and up.
     */
    private int mEllipsisSpacing;
    private Paint mPaint;
    private TextPaint mTextPaint;

    public HintRedDotDrawer(Context context, AttributeSet attrs, int[] attrCode, int defStyleAttr,
                            int defStyleRes) {
        // The StyleableRes indices must match the layout of attrCode. Every missing attribute
        // falls back to 0, so an unstyled drawer paints with a transparent colour and zero sizes.
        final TypedArray sa = context.obtainStyledAttributes(attrs, attrCode, defStyleAttr,
                defStyleRes);
        mDotColor = sa.getColor(StyleableRes.ColorHintRedDot_colorHintRedDotColor, 0);
        mTextColor = sa.getColor(StyleableRes.ColorHintRedDot_colorHintRedDotTextColor, 0);
        mTextSize = sa.getDimensionPixelSize(StyleableRes.ColorHintRedDot_colorHintTextSize, 0);
        mSmallWidth = sa.getDimensionPixelSize(StyleableRes.ColorHintRedDot_colorSmallWidth, 0);
        mMediumWidth = sa.getDimensionPixelSize(StyleableRes.ColorHintRedDot_colorMediumWidth, 0);
        mLargeWidth = sa.getDimensionPixelSize(StyleableRes.ColorHintRedDot_colorLargeWidth, 0);
        mHeight = sa.getDimensionPixelSize(StyleableRes.ColorHintRedDot_colorHeight, 0);
        mCornerRadius =
                sa.getDimensionPixelSize(StyleableRes.ColorHintRedDot_colorCornerRadius, 0);
        mDotDiameter =
                sa.getDimensionPixelSize(StyleableRes.ColorHintRedDot_colorDotDiameter, 0);
        mEllipsisDiameter =
                sa.getDimensionPixelSize(StyleableRes.ColorHintRedDot_colorEllipsisDiameter, 0);

        // Every read from sa has to happen before this, because a recycled TypedArray must not be
        // used again.
        sa.recycle();

        // These three sizes come from fixed dimension resources rather than the style, so a style
        // cannot change them.
        mRectRadius = context.getResources()
                .getDimensionPixelSize(DimenRes.color_hint_red_dot_rect_radius);
        mNaviSmallWidth = context.getResources()
                .getDimensionPixelSize(DimenRes.color_hint_red_dot_navi_small_width);
        mEllipsisSpacing = context.getResources().getDimensionPixelSize(
                DimenRes.color_hint_red_dot_ellipsis_spacing);

        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextSize(mTextSize);
        // Colour and size are set only here. Later drawing changes only the alpha.
        mTextPaint.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(mDotColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * 获取标准高度
     *
     * @return 标准高度值
     */
    private int getHeight() {
        return mHeight;
    }

    /**
     * 从不同长度，对应不同的宽度
     *
     * @param count 角标数量
     * @return 宽度
     */
    private int getWidthForCount(int count) {
        // Width grows with the number of digits: 7 gives the small width, 42 the medium width and
        // 999 the large width. From 1000 on it drops back to medium, because drawCount then shows
        // three dots instead of digits.
        if (count < 10) {
            return mSmallWidth;
        } else if (count < 100) {
            return mMediumWidth;
        } else if (count < 1000) {
            return mLargeWidth;
        } else {
            return mMediumWidth;
        }
    }

    /**
     * 从不同长度，对应不同的宽度
     *
     * @param count 角标数量
     * @return 导航栏宽度
     */
    private int getNaviWidth(int count) {
        // The navigation variant is one step narrower: 5 gives the navi small width, 42 the small
        // width, and 100 or more the medium width.
        if (count < 10) {
            return mNaviSmallWidth;
        } else if (count < 100) {
            return mSmallWidth;
        } else {
            return mMediumWidth;
        }
    }

    /**
     * 绘制圆角矩形
     *
     * @param canvas 画布
     * @param count  数量
     * @param rect   矩形范围
     */
    private void drawRoundRectBadge(Canvas canvas, int count, RectF rect) {
        if (count <= 0) {
            return;
        }

        float width = rect.right - rect.left;
        float height = rect.bottom - rect.top;
        float minSize = Math.min(width, height);
        // 尺寸过小时不绘制圆角
        if (minSize < mCornerRadius * 2) {
            // Example: with a corner radius of 8, a 20×14 rect has a smaller side of 14, which is
            // below 16, so it gets square corners.
            canvas.drawPath(RoundRectPathProvider.getInstance().getPath(rect, 0), mPaint);
        } else {
            canvas.drawPath(
                    RoundRectPathProvider.getInstance().getPath(rect, mCornerRadius),
                    mPaint);
        }
        // The count is drawn at full opacity, 255.
        drawCount(canvas, count, 255, rect);
    }

    /**
     * 绘制圆点
     *
     * @param canvas 画布
     * @param rect   矩形范围
     */
    private void drawDot(Canvas canvas, RectF rect) {
        float height = rect.bottom - rect.top;
        // The radius comes from the height only, so the circle hugs the left edge and any extra
        // width is ignored.
        float radius = height / 2.0f;
        float x = rect.left + radius;
        float y = rect.top + radius;
        canvas.drawCircle(x, y, radius, mPaint);
    }

    /**
     * 绘制文字
     *
     * @param canvas 画布
     * @param count  数量
     * @param alpha  透明度
     * @param rect   矩形范围
     */
    private void drawCount(Canvas canvas, int count, int alpha, RectF rect) {
        if (count <= 0) {
            return;
        }

        // Clamps alpha into 0..255, so 300 becomes 255 and -5 becomes 0.
        int newAlpha = Math.max(0, Math.min(255, alpha));
        mTextPaint.setAlpha(newAlpha);
        if (count < 1000) {
            // 不超过三位数
            String str = String.valueOf(count);
            Paint.FontMetricsInt fontMetrics = mTextPaint.getFontMetricsInt();
            int strWidth = (int) mTextPaint.measureText(str);

            // Centres the text by its measured width. The baseline is placed so the glyph box is
            // centred: with top 0, bottom 20, ascent -12 and descent 3, y = (0 + 20 + 12 - 3) / 2
            // = 14.5.
            float x = rect.left + (rect.right - rect.left - strWidth) / 2.0f;
            float y = (rect.top + rect.bottom - fontMetrics.ascent - fontMetrics.descent) / 2.0f;
            canvas.drawText(str, x, y, mTextPaint);
        } else {
            // 超过三位数，显示...
            float y = (rect.top + rect.bottom) / 2.0f;
            float x = (rect.left + rect.right) / 2.0f;

            // Draws three dots at offsets -1, 0 and 1 times (diameter + spacing) from the centre.
            // With diameter 4 and spacing 2 they land at x-6, x and x+6. They use mTextPaint, so
            // they take the text colour and the alpha just set.
            for (int i = -1; i <= 1; ++i) {
                canvas.drawCircle(
                        x + i * (mEllipsisDiameter + mEllipsisSpacing),
                        y,
                        mEllipsisDiameter / 2.0f,
                        mTextPaint);
            }
        }
    }

    /**
     * 获取尺寸
     *
     * @param type 样式类型
     * @return 尺寸
     */
    public int getSize(int type) {
        // Returns 0 for type 0 and for any unknown type, matching drawBadge, which draws nothing
        // for those.
        switch (type) {
            case 0:
                return 0;
            case 1:
                return mDotDiameter;
            case 2:
                return getHeight();
            case 3:
                return mMediumWidth / 2;
            default:
                return 0;
        }
    }

    /**
     * 绘制两个红点重叠的情形
     *
     * @param canvas 画布
     * @param count1 数量 1
     * @param alpha1 透明度 1
     * @param count2 数量 2
     * @param alpha2 透明度 2
     * @param rect   矩形范围
     */
    public void drawTwoBadges(Canvas canvas, int count1, int alpha1, int count2, int alpha2,
            RectF rect) {
        // One rounded rect is always drawn with the full corner radius, with no small-size
        // fallback. Both counts are drawn over it.
        canvas.drawPath(RoundRectPathProvider.getInstance().getPath(rect, mCornerRadius), mPaint);

        // The more opaque count is drawn first and the fainter one last, so the fainter one ends
        // up on top. On equal alpha, count2 is drawn first.
        if (alpha1 > alpha2) {
            drawCount(canvas, count1, alpha1, rect);
            drawCount(canvas, count2, alpha2, rect);
        } else {
            drawCount(canvas, count2, alpha2, rect);
            drawCount(canvas, count1, alpha1, rect);
        }
    }

    /**
     * 绘制红点
     *
     * @param canvas 画布
     * @param type   样式类型
     * @param count  数量
     * @param rect   矩形范围
     */
    public void drawBadge(Canvas canvas, int type, int count, RectF rect) {
        // Types 2 and 3 draw the same way. They differ only in the width that getWidthForType
        // gives them.
        switch (type) {
            case 0:
                break;
            case 1:
                drawDot(canvas, rect);
                break;
            case 2:
            case 3:
                drawRoundRectBadge(canvas, count, rect);
                break;
            default:
                break;
        }
    }


    /**
     * 获取角标不同类型对应的宽度
     *
     * @param type  角标类型
     * @param count 数量
     * @return 宽度
     */
    public int getWidthForType(int type, int count) {
        switch (type) {
            case 0:
                return 0;
            case 1:
                return mDotDiameter;
            case 2:
                return getWidthForCount(count);
            case 3:
                return getNaviWidth(count);
            default:
                return 0;
        }
    }
}
