/*
 * Draws the view's drawable clipped to a circle (type 0), a rounded rectangle (type 1), or a
 * rounded rectangle pre-composited with a shadow drawable into an offscreen bitmap (type 2).
 * setupShader turns the current drawable, or a contact-picture fallback, into mBitmap and a
 * BitmapShader. onDraw then scales that shader through the shared mMatrix and paints the shape
 * with imagePaint. onMeasure forces a square and sets mRadius for circles, and onSizeChanged
 * rebuilds the rects for the rectangle types. For type 2, initRects must have set contentRect and
 * shadowPadding before setupShader runs.
 */
package com.calvofen.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import color.support.res.R;
import color.widget.ui.RoundRectPathProvider;

public class ColorRoundImageView extends ImageView {
    private Paint imagePaint;
    private Matrix mMatrix;
    private Paint borderPaint;
    private Bitmap mBitmap;
    private BitmapShader mBitmapShader;
    private int mType; // 0: circle, 1: round rect, 2: round rect with shadow

    /**
     * Written by onDraw in circle mode as the bitmap's shorter side.
     */
    private int bitmapSize;
    private float mRadius; //circle
    /**
     * Circle diameter in pixels, taken from onMeasure when it is non-zero and otherwise from the
     * default-radius dimension in the one-argument constructor.
     */
    private int mWidth;
    private Drawable mDrawable;
    /**
     * Recomputed on every onDraw, so it only carries the scale for the current frame.
     */
    private float mScale;
    private int mBitmapWidth;
    private int mBitmapHeight;
    /**
     * Stroke drawn over the image edge when hasBorder is true.
     */
    private Paint outlinePaint;

    private final RectF contentRect = new RectF();
    /**
     * Spans the whole shadow drawable at its intrinsic size and is the frame of the type 2 bitmap.
     */
    private final RectF shadowRect = new RectF();
    private RectF outerRect;
    private RectF borderInsetRect;
    private Drawable shadowDrawable;
    private BitmapShader shadowShader;
    private int borderRectRadius;
    private Context mContext;
    private boolean hasBorder;
    private int shadowWidth;
    private int shadowHeight;
    private Bitmap shadowBitmap;
    /**
     * Width of the shadow drawable minus srcWidth, split equally between the two sides of the
     * image.
     */
    private int shadowPadding;
    private int srcWidth;
    private int srcHeight;
    private boolean hasDefaultPic;
    private Drawable defaultDrawable;

    public ColorRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mMatrix = new Matrix();
        this.mContext = context;
        imagePaint = new Paint();
        imagePaint.setAntiAlias(true);
        imagePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        initBorderPaint();

        outlinePaint = new Paint();
        outlinePaint.setAntiAlias(true);
        outlinePaint.setStrokeWidth(2);
        outlinePaint.setStyle(Paint.Style.STROKE);
        // The intrinsic size of the shadow drawable fixes the pixel size of the type 2 shadow
        // bitmap.
        shadowDrawable = context.getResources().getDrawable(R.drawable.color_round_image_view_shadow);
        shadowWidth = shadowDrawable.getIntrinsicWidth();
        shadowHeight = shadowDrawable.getIntrinsicHeight();
        srcWidth = (int) context.getResources().getDimension(R.dimen.color_roundimageView_src_width);
        // The picture area inside the shadow is always square.
        srcHeight = srcWidth;

        outlinePaint.setColor(getResources().getColor(R.color.color_roundimageview_outcircle_color));

        TypedArray imageViewStyleable = context.obtainStyledAttributes(attrs, R.styleable.ColorRoundImageView, defStyleAttr, 0);

        // Defaults to 1dp when the attribute is absent.
        borderRectRadius = imageViewStyleable.getDimensionPixelSize(R.styleable.ColorRoundImageView_colorBorderRadius,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        1, getResources().getDisplayMetrics()));
        mType = imageViewStyleable.getInt(R.styleable.ColorRoundImageView_colorType, 0); // default is circle
        hasBorder = imageViewStyleable.getBoolean(R.styleable.ColorRoundImageView_colorHasBorder, false);
        hasDefaultPic = imageViewStyleable.getBoolean(R.styleable.ColorRoundImageView_colorHasDefaultPic, true);
        // Must precede setupShader, because createShadowBitmap reads contentRect and
        // shadowPadding.
        initRects();
        setupShader(getDrawable());
        imageViewStyleable.recycle();
    }

    public ColorRoundImageView(Context context) {
        super(context);
        this.mMatrix = new Matrix();
        mContext = context;

        imagePaint = new Paint();
        imagePaint.setAntiAlias(true);

        initBorderPaint();

        outlinePaint = new Paint();
        outlinePaint.setAntiAlias(true);
        outlinePaint.setColor(getResources().getColor(R.color.color_roundimageview_outcircle_color));
        outlinePaint.setStrokeWidth(1);
        outlinePaint.setStyle(Paint.Style.STROKE);
        mType = 0;
        // Fallback diameter used until onMeasure reports a non-zero size.
        mWidth = getResources().getDimensionPixelSize(R.dimen.color_roundimageview_default_radius);

        setupShader(getDrawable());

    }

    /**
     * A BitmapDrawable hands back its own bitmap without copying. Any other drawable is rendered
     * into a new ARGB_8888 bitmap at its intrinsic size, so it must report positive dimensions,
     * since createBitmap rejects zero or negative ones.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else {
            final int intrinsicHeight = drawable.getIntrinsicHeight();
            final int intrinsicWidth = drawable.getIntrinsicWidth();
            final Bitmap bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
            drawable.draw(canvas);
            return bitmap;
        }
    }

    private void initBorderPaint() {
        borderPaint = new Paint();
        borderPaint.setStrokeWidth(2);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(getResources().getColor(R.color.color_border));
    }


    /**
     * Center-crops the bitmap into a srcWidth by srcHeight square and only ever scales up. For a
     * 50x80 bitmap and srcWidth 100, scaleX is 2 and scaleY 1.25, so the scale is 2, dx is 0 and
     * dy is -30. The int cast truncates toward zero, so dy becomes (int)(-29.5) = -29. Both
     * offsets are then shifted by half the shadow padding so the image lands inside contentRect.
     */
    private void updateBitmapMatrix() {
        mMatrix.reset();
        float scale;
        float dx;
        float dy;

        float scaleX = (float) (srcWidth * 1.0 / mBitmapWidth);
        float scaleY = (float) (srcHeight * 1.0 / mBitmapHeight);
        // Clamping both factors to at least 1 keeps a large bitmap at native size and crops it
        // instead of shrinking it.
        if (scaleX <= 1) {
            scaleX = 1;
        }
        if (scaleY <= 1) {
            scaleY = 1;
        }
        scale = Math.max(scaleX, scaleY);
        dx = (srcWidth - mBitmapWidth * scale) * 0.5f;
        dy = (srcHeight - mBitmapHeight * scale) * 0.5f;
        mMatrix.setScale(scale, scale);
        mMatrix.postTranslate((int) (dx + 0.5f) + shadowPadding / 2, (int) (dy + 0.5f) + shadowPadding / 2);
    }

    /**
     * The argument wins over getDrawable() when both are set. If either is null, the contact
     * picture, loaded once, is used; with hasDefaultPic false it returns and the previous bitmap
     * and shader stay.
     */
    private void setupShader(Drawable drawable) {
        // getDrawable() already holds the new drawable when this is called from setImageDrawable,
        // because super runs first.
        mDrawable = getDrawable();
        if (mDrawable == null || drawable == null) {
            // The cached fallback is reused, so the contact picture is loaded only on the first
            // fallback.
            if (null != defaultDrawable && hasDefaultPic) {
                mDrawable = defaultDrawable;
            } else {
                if (hasDefaultPic) {
                    mDrawable = getResources().getDrawable(R.drawable.color_ic_contact_picture);
                    defaultDrawable = getResources().getDrawable(R.drawable.color_ic_contact_picture);
                } else {
                    return;
                }
            }
        } else if (mDrawable != drawable) {
            mDrawable = drawable;
        }

        // The intrinsic size is read before conversion, and updateBitmapMatrix relies on it.
        mBitmapWidth = mDrawable.getIntrinsicWidth();
        mBitmapHeight = mDrawable.getIntrinsicHeight();
        mBitmap = drawableToBitmap(mDrawable);

        if (mType == 2) {

            // Needs mBitmap from the line above. The finished composite is then wrapped in its own
            // shader for onDraw.
            shadowBitmap = createShadowBitmap();
            shadowShader = new BitmapShader(shadowBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        }
        if (null != mBitmap) {
            mBitmapShader = new BitmapShader(mBitmap, Shader.TileMode.CLAMP,
                    Shader.TileMode.CLAMP);
        }
    }

    /**
     * Paints mBitmap, positioned by updateBitmapMatrix, as a rounded shape into a bitmap the size
     * of the shadow drawable, then draws the shadow drawable on top of it. As a side effect it
     * leaves its own shader installed on imagePaint.
     */
    public Bitmap createShadowBitmap() {
        updateBitmapMatrix();

        shadowShader = new BitmapShader(mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shadowShader.setLocalMatrix(mMatrix);
        imagePaint.setShader(shadowShader);
        Bitmap bitmap = Bitmap.createBitmap(shadowWidth, shadowHeight, Bitmap.Config.ARGB_8888);
        Canvas shadowCanvas = new Canvas(bitmap);
        // On the square contentRect, half the side as radius gives a circle. This also overwrites
        // the radius that type 1 drawing uses afterwards.
        borderRectRadius = srcWidth / 2;
        shadowCanvas.drawPath(RoundRectPathProvider.getInstance().getPath(contentRect, borderRectRadius), imagePaint);
        shadowDrawable.setBounds(0, 0, shadowWidth, shadowHeight);
        shadowDrawable.draw(shadowCanvas);
        return bitmap;
    }

    /**
     * With shadowWidth 120 and srcWidth 100, shadowPadding is 20 and contentRect becomes (10, 10,
     * 110, shadowHeight - 10).
     */
    public void initRects() {
        shadowRect.set(0, 0, shadowWidth, shadowHeight);
        shadowPadding = shadowWidth - srcWidth;
        contentRect.set(shadowRect);
        contentRect.inset(shadowPadding / 2, shadowPadding / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        mScale = 1.0f;
        int width = 0;
        if (mBitmap != null) {
            switch (mType) {
                case 0:
                    // Scaling the shorter side to the diameter makes the image cover the circle. A
                    // 200x300 bitmap with mWidth 100 gets scale 0.5. The shader is anchored at the
                    // top-left corner, so any overflow falls right and below.
                    width = Math.min(mBitmap.getWidth(), mBitmap.getHeight());
                    bitmapSize = width;
                    mScale = mWidth * 1.0f / width;
                    break;

                case 1:
                    // The larger of the two ratios makes the bitmap cover the whole view, and the
                    // excess is cut off by the rounded path.
                    mScale = Math.max(getWidth() * 1.0f / mBitmap.getWidth(),
                            getHeight() * 1.0f / mBitmap.getHeight());
                    break;
                case 2:
                    // The pre-composited shadow bitmap is scaled to cover the view and drawn as a
                    // plain rect, so the circle and rounded-rect branches below are skipped.
                    mScale = Math.max(getWidth() * 1.0f / shadowWidth, getHeight() * 1.0f / shadowHeight);
                    mMatrix.reset();
                    mMatrix.setScale(mScale, mScale);
                    shadowShader.setLocalMatrix(mMatrix);
                    imagePaint.setShader(shadowShader);
                    canvas.drawRect(outerRect, imagePaint);
                    return;
                default:
                    break;
            }

            mMatrix.setScale(mScale, mScale);
            // With no bitmap, imagePaint keeps whatever shader it last had.
            if (null != mBitmapShader) {
                mBitmapShader.setLocalMatrix(mMatrix);
                imagePaint.setShader(mBitmapShader);
            }

        }

        switch (mType) {
            case 0:
                if (hasBorder) {
                    canvas.drawCircle(mRadius, mRadius, mRadius, imagePaint);
                    // The 2px stroke is centered on its path, so the half-pixel inset keeps more
                    // of it inside the circle.
                    canvas.drawCircle(mRadius, mRadius, mRadius - 0.5f, outlinePaint);
                } else {
                    canvas.drawCircle(mRadius, mRadius, mRadius, imagePaint);
                }
                break;
            case 1:
                // Lazily created when onSizeChanged has not yet built the rects for this type.
                if (null == outerRect) {
                    outerRect = new RectF(0, 0, getWidth(), getHeight());
                }
                if (null == borderInsetRect) {
                    borderInsetRect = new RectF(1, 1, getWidth() - 1, getHeight() - 1);
                }

                if (hasBorder) {
                    canvas.drawPath(RoundRectPathProvider.getInstance().getPath(outerRect, borderRectRadius), imagePaint);
                    // Inset by 1px with a radius 1 smaller, so the outline follows the outer
                    // curve.
                    canvas.drawPath(RoundRectPathProvider.getInstance().getPath(borderInsetRect,
                            borderRectRadius - 1.0f), outlinePaint);
                } else {
                    canvas.drawPath(RoundRectPathProvider.getInstance().getPath(outerRect, borderRectRadius), imagePaint);
                }
                break;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Only the circle forces a square, using the smaller measured side. A zero measurement
        // keeps the previous mWidth.
        if (mType == 0) {
            int width = Math.min(getMeasuredHeight(), getMeasuredWidth());
            mWidth = (width == 0 ? mWidth : width);
            mRadius = mWidth / 2.0f;
            setMeasuredDimension(mWidth, mWidth);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The rects are tied to the view size, so they are rebuilt whenever it changes.
        if (mType == 1 || mType == 2) {
            outerRect = new RectF(0, 0, getWidth(), getHeight());
            borderInsetRect = new RectF(1, 1, getWidth() - 1, getHeight() - 1);
        }
    }

    public void setBorderRectRadius(int radius) {
        borderRectRadius = radius;
        invalidate();
    }

    public void setHasBorder(boolean hasBorder) {
        // Read only in onDraw, so it shows at the next redraw.
        this.hasBorder = hasBorder;
    }

    public void setHasDefaultPic(boolean hasDefaultPic) {
        // Affects only later setupShader calls.
        this.hasDefaultPic = hasDefaultPic;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // super runs first so that getDrawable() inside setupShader sees the new drawable. A null
        // drawable triggers the contact-picture fallback.
        setupShader(drawable);
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // This is a separate instance loaded from resources. Because it differs from
        // getDrawable(), setupShader uses the argument.
        setupShader(mContext.getResources().getDrawable(resId));
    }

    public void setType(int type) {
        if (mType != type) {
            mType = type;
            // The shadow bitmap, the outer rect and the circle's radius all depend on the type.
            setupShader(getDrawable());
            outerRect = new RectF(0, 0, getWidth(), getHeight());
            // A relayout lets onMeasure reapply or drop the square size for the new type.
            requestLayout();
            invalidate();
        }
    }

}
