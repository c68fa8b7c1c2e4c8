/*
 * Paints a bottom divider for a view. Call draw from the view's own drawing with a canvas. Each
 * draw first strokes a full-width line in lineColor, then strokes an inset line over it in
 * dividerColor. Both lines use the same stroke width, dividerHeight, and sit at the bottom of the
 * view's locally visible rect. Nothing is painted until setVisible(true), which also schedules a
 * redraw. The other setters change only fields, and their values take effect on the next draw.
 */
package color.support.design.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

import androidx.core.view.ViewCompat;

public class DividerDrawer {
    /**
     * Alpha 16 of 255 gives a faint translucent black; the light variant is the same in white.
     */
    public static final int DIVIDER_COLOR_DARK = Color.argb(16, 0, 0, 0);
    public static final int DIVIDER_COLOR_LIGHT = Color.argb(16, 255, 255, 255);
    private int dividerColor;
    private int dividerHeight;
    private int dividerMargin;
    private int dividerMaxHeight;
    private int dividerMinHeight;
    private Point endPoint;
    private int lineColor;
    private Paint mPaint;
    private View mView;
    private float progress;
    private boolean visible;
    private Point startPoint;

    /**
     * Sizes are converted from dp to pixels with the display density. For example, at density 2.0
     * the max height is 6px, the min height is 2px and the margin is 48px. The starting height is
     * the maximum.
     */
    public DividerDrawer(View view) {
        this.mView = view;
        float density = view.getContext().getResources().getDisplayMetrics().density;
        this.dividerMaxHeight = Math.round(3.0f * density);
        this.dividerMinHeight = Math.round(1.0f * density);
        this.dividerHeight = this.dividerMaxHeight;
        this.dividerColor = DIVIDER_COLOR_DARK;
        this.lineColor = DIVIDER_COLOR_LIGHT;
        this.dividerMargin = Math.round(24.0f * density);
        this.mPaint = new Paint();
        this.progress = 0.0f;
        this.startPoint = new Point();
        this.endPoint = new Point();
    }

    private void computePoints(Canvas canvas) {
        // The inset shrinks as progress grows. With progress 0, the margin is 48px and the
        // measured width is 720, so the divider runs from x=48 to x=672. With progress 1 it spans
        // the full width.
        this.startPoint.x = Math.round(this.dividerMargin * (1.0f - this.progress));
        Rect toRect = new Rect();
        this.mView.getLocalVisibleRect(toRect);
        // A stroke is centred on its path, so moving up by half the height keeps it inside the
        // view. With bottom 100 and height 6, y is 97 and the stroke covers 94 to 100.
        this.startPoint.y = toRect.bottom - (this.dividerHeight / 2);
        this.endPoint.x = Math.round(this.mView.getMeasuredWidth() - this.dividerMargin * (1.0f - this.progress));
        this.endPoint.y = this.startPoint.y;
    }

    /**
     * Does not request a redraw; the new width applies on the next draw.
     */
    public void setDividerHeight(int dividerHeight) {
        if (this.dividerHeight != dividerHeight) {
            this.dividerHeight = dividerHeight;
        }
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public int getDividerHeight() {
        return this.dividerHeight;
    }

    public int getDividerMaxHeight() {
        return this.dividerMaxHeight;
    }

    /**
     * Both lines share one Paint, so its colour is switched between the two drawPath calls. The
     * inset line is painted second, so it shows on top of the full-width line.
     */
    public void draw(Canvas canvas) {
        if (this.visible) {
            computePoints(canvas);
            this.mPaint.setStyle(Paint.Style.STROKE);
            this.mPaint.setStrokeWidth(this.dividerHeight);
            this.mPaint.setColor(this.lineColor);
            Path linePath = new Path();
            linePath.moveTo(0f, this.startPoint.y);
            linePath.lineTo(this.mView.getWidth(), this.endPoint.y);
            canvas.drawPath(linePath, this.mPaint);
            Path path = new Path();
            this.mPaint.setColor(this.dividerColor);
            path.moveTo(this.startPoint.x, this.startPoint.y);
            path.lineTo(this.endPoint.x, this.endPoint.y);
            canvas.drawPath(path, this.mPaint);
        }
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }

    public void setDividerMargin(int dividerMargin) {
        this.dividerMargin = dividerMargin;
    }

    public void setDividerMaxHeight(int dividerMaxHeight) {
        this.dividerMaxHeight = dividerMaxHeight;
    }

    public void setDividerMinHeight(int dividerMinHeight) {
        this.dividerMinHeight = dividerMinHeight;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        // Posts the invalidate for the next animation frame, so it is also safe to call off the UI
        // thread.
        ViewCompat.postInvalidateOnAnimation(this.mView);
    }
}
