/*
 * Records a shape as a list of path operations (lines and elliptical arcs) that can be replayed
 * into an android Path, and builds a parallel list of shadow operations for the same edges. While
 * edges are added, currentAngle tracks the direction the shadow faces. Before each new edge,
 * addArcToAngle inserts a corner-arc shadow that turns from the old direction to the new one.
 * createShadowOperation finishes that turn up to targetAngle and takes a snapshot of the shadow
 * list. reset or moveTo must start each new shape, because they clear both lists and set the start
 * and end points.
 */
package app.shape.path;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import app.shape.shadow.ShadowRenderer;

public class ShapePath {
    @Deprecated
    public float currentAngle;
    @Deprecated
    public float endX;
    @Deprecated
    public float endY;
    @Deprecated
    public float startX;
    @Deprecated
    public float startY;
    @Deprecated
    public float targetAngle;
    private boolean closed;
    /**
     * Edge operations in insertion order; applyToPath replays them in this order.
     */
    private final List<PathOperation> pathOperations = new ArrayList<>();
    /**
     * Shadow pieces in drawing order: edge shadows, with corner arcs between them.
     */
    private final List<ShadowCompatOperation> shadowOperations = new ArrayList<>();

    /**
     * Starting at the origin gives start and end (0,0), current angle 270 and target angle 270.
     */
    public ShapePath() {
        moveTo(0.0F, 0.0F);
    }

    private float getCurrentAngle() {
        return this.currentAngle;
    }

    private float getTargetAngle() {
        return this.targetAngle;
    }

    /**
     * The corner arc is added first, so it turns from the previous edge to this edge's start
     * angle. After the edge is added, the current angle jumps to its end angle, which differs from
     * the start angle only for arcs.
     */
    private void addShadowOperation(ShadowCompatOperation operation, float startShadowAngle, float endShadowAngle) {
        this.addArcToAngle(startShadowAngle);
        this.shadowOperations.add(operation);
        this.setCurrentAngle(endShadowAngle);
    }

    /**
     * Example: current 270 and target 0 give (0-270+360)%360 = 90, so a 90° arc from 270 is added.
     * Current 0 and target 270 give 270, so nothing is added and the current angle stays 0.
     */
    private void addArcToAngle(float angle) {
        if (this.getCurrentAngle() == angle) {
            return;
        }
        float sweepAngle = (angle - this.getCurrentAngle() + 360.0F) % 360.0F;
        // Only turns of at most 180 degrees get a connecting arc shadow
        if (sweepAngle > 180.0F) {
            return;
        }
        // All four bounds are the current end point, so the corner arc has zero size and sits at
        // the vertex between the two edges.
        ArcOperation arcOperation = new ArcOperation(this.getEndX(), this.getEndY(), this.getEndX(), this.getEndY());
        arcOperation.setStartAngle(this.getCurrentAngle());
        arcOperation.setSweepAngle(sweepAngle);
        this.shadowOperations.add(new ArcShadowOperation(arcOperation));
        this.setCurrentAngle(angle);
    }

    private void setCurrentAngle(float currentAngle) {
        this.currentAngle = currentAngle;
    }

    private void setTargetAngle(float targetAngle) {
        this.targetAngle = targetAngle;
    }

    private void setEndX(float endX) {
        this.endX = endX;
    }

    private void setEndY(float endY) {
        this.endY = endY;
    }

    private void setStartX(float startX) {
        this.startX = startX;
    }

    private void setStartY(float startY) {
        this.startY = startY;
    }

    public void applyToPath(Matrix transform, Path path) {
        int size = this.pathOperations.size();

        for(int i = 0; i < size; ++i) {
            this.pathOperations.get(i).applyToPath(transform, path);
        }

    }


    /**
     * The bounds describe the full ellipse; startAngle and sweepAngle are in degrees, with 0 at
     * the right-hand point.
     */
    public void addArc(float left, float top, float right, float bottom, float startAngle, float sweepAngle) {
        ArcOperation arcOperation = new ArcOperation(left, top, right, bottom);
        arcOperation.setStartAngle(startAngle);
        arcOperation.setSweepAngle(sweepAngle);
        this.pathOperations.add(arcOperation);
        ArcShadowOperation arcShadowOperation = new ArcShadowOperation(arcOperation);
        float endAngle = startAngle + sweepAngle;
        // A negative sweep draws the shadow in the opposite direction
        boolean drawShadowInsideBounds;
        if (sweepAngle < 0.0F) {
            drawShadowInsideBounds = true;
        } else {
            drawShadowInsideBounds = false;
        }

        float shadowStartAngle = startAngle;
        float shadowEndAngle = endAngle;

        if (drawShadowInsideBounds) {
            // Example: start 90 and sweep -90 give end 0, so the shadow runs from 270 to 180.
            shadowStartAngle = (startAngle + 180.0F) % 360.0F;
        }

        if (drawShadowInsideBounds) {
            shadowEndAngle = (180.0F + endAngle) % 360.0F;
        }

        this.addShadowOperation(arcShadowOperation, shadowStartAngle, shadowEndAngle);
        double endAngleRadians = Math.toRadians(endAngle);
        // The end point lies on the ellipse at endAngle. Example: bounds (0,0,100,100), start 180
        // and sweep 90 give end 270, so the point is (50+50·cos270°, 50+50·sin270°) = (50,0).
        this.setEndX((left + right) * 0.5F + (right - left) / 2.0F * (float) Math.cos(endAngleRadians));
        this.setEndY((top + bottom) * 0.5F + (bottom - top) / 2.0F * (float) Math.sin(endAngleRadians));
    }

    @NonNull
    ShadowCompatOperation createShadowOperation(Matrix transform) {
        this.addArcToAngle(this.getTargetAngle());
        return new ShadowOperationGroup(this, new ArrayList(this.shadowOperations), transform);
    }

    public void reset(float startX, float startY, float shadowStartAngle, float shadowSweepAngle) {
        this.setStartX(startX);
        this.setStartY(startY);
        this.setEndX(startX);
        this.setEndY(startY);
        this.setCurrentAngle(shadowStartAngle);
        // Example: moveTo passes 270 and 0, so the target is 270 and the shadow must end facing
        // the same way it started.
        this.setTargetAngle((shadowStartAngle + shadowSweepAngle) % 360.0F);
        this.pathOperations.clear();
        this.shadowOperations.clear();
        this.closed = false;
    }

    public void moveTo(float x, float y) {
        this.reset(x, y, 270.0F, 0.0F);
    }

    float getStartX() {
        return this.startX;
    }

    float getStartY() {
        return this.startY;
    }

    boolean isClosed() {
        return this.closed;
    }

    float getEndX() {
        return this.endX;
    }

    float getEndY() {
        return this.endY;
    }

    /**
     * The shadow faces 270° past the line angle. Example: from (0,0) to (10,0), the line angle is
     * 0 and the shadow angle is 270. From (0,0) to (0,10), dy/dx is +Infinity, so the angle is 90
     * and the shadow angle is 360.
     */
    public void lineTo(float x, float y) {
        LineOperation lineOperation = new LineOperation();
        lineOperation.x = x;
        lineOperation.y = y;
        this.pathOperations.add(lineOperation);
        // The current end point is captured as the segment's start before setEndX and setEndY move
        // it to (x,y).
        LineShadowOperation lineShadowOperation = new LineShadowOperation(lineOperation, this.getEndX(), this.getEndY());
        this.addShadowOperation(lineShadowOperation, lineShadowOperation.getLineAngle() + 270.0F, lineShadowOperation.getLineAngle() + 270.0F);
        this.setEndX(x);
        this.setEndY(y);
    }

    public static class ArcOperation extends PathOperation {
        /**
         * One RectF is shared by all arc operations and refilled on each applyToPath call.
         */
        private static final RectF tempRect = new RectF();
        @Deprecated
        public float bottom;
        @Deprecated
        public float left;
        @Deprecated
        public float right;
        @Deprecated
        public float startAngle;
        @Deprecated
        public float sweepAngle;
        @Deprecated
        public float top;

        public ArcOperation(float left, float top, float right, float bottom) {
            this.setLeft(left);
            this.setTop(top);
            this.setRight(right);
            this.setBottom(bottom);
        }

        private void setLeft(float left) {
            this.left = left;
        }

        private void setRight(float right) {
            this.right = right;
        }

        private void setStartAngle(float startAngle) {
            this.startAngle = startAngle;
        }

        private void setSweepAngle(float sweepAngle) {
            this.sweepAngle = sweepAngle;
        }

        private float getBottom() {
            return this.bottom;
        }

        private float getLeft() {
            return this.left;
        }

        private float getRight() {
            return this.right;
        }

        private float getStartAngle() {
            return this.startAngle;
        }

        private float getSweepAngle() {
            return this.sweepAngle;
        }

        private float getTop() {
            return this.top;
        }

        private void setBottom(float bottom) {
            this.bottom = bottom;
        }

        private void setTop(float top) {
            this.top = top;
        }

        @Override
        public void applyToPath(@NonNull Matrix transform, @NonNull Path path) {
            // The path is first mapped back with the inverse transform, so the arc is appended in
            // the operation's own coordinates, and the transform is applied again afterwards. With
            // forceMoveTo false, arcTo joins the arc to the current point with a line.
            Matrix inverse = this.tempMatrix;
            transform.invert(inverse);
            path.transform(inverse);
            tempRect.set(this.getLeft(), this.getTop(), this.getRight(), this.getBottom());
            path.arcTo(tempRect, this.getStartAngle(), this.getSweepAngle(), false);
            path.transform(transform);
        }
    }

    public static class LineOperation extends PathOperation {
        private float x;
        private float y;

        @Override
        public void applyToPath(@NonNull Matrix transform, @NonNull Path path) {
            // The line is appended in the same way as the arc: inverse transform first, then
            // lineTo in local coordinates, then the transform again.
            Matrix inverse = this.tempMatrix;
            transform.invert(inverse);
            path.transform(inverse);
            path.lineTo(this.x, this.y);
            path.transform(transform);
        }
    }

    public abstract static class PathOperation {
        /**
         * Each operation has its own matrix, which holds the inverse transform during applyToPath.
         */
        protected final Matrix tempMatrix = new Matrix();

        public abstract void applyToPath(Matrix transform, Path path);
    }

    static class ArcShadowOperation extends ShadowCompatOperation {
        private final ArcOperation arcOperation;

        public ArcShadowOperation(ArcOperation arcOperation) {
            this.arcOperation = arcOperation;
        }

        @Override
        public void draw(Matrix transform, @NonNull ShadowRenderer shadowRenderer, int shadowElevation, @NonNull Canvas canvas) {
            // The angles and bounds are read when the shadow is drawn, so they are the arc
            // operation's current values.
            float startAngle = this.arcOperation.getStartAngle();
            float sweepAngle = this.arcOperation.getSweepAngle();
            shadowRenderer.drawArcShadow(canvas, transform, new RectF(this.arcOperation.getLeft(), this.arcOperation.getTop(), this.arcOperation.getRight(), this.arcOperation.getBottom()), shadowElevation, startAngle, sweepAngle);
        }
    }

    static class LineShadowOperation extends ShadowCompatOperation {
        private final LineOperation lineOperation;
        /**
         * The segment's start point, which is the path end point at the time lineTo was called.
         */
        private final float startX;
        private final float startY;

        public LineShadowOperation(LineOperation lineOperation, float startX, float startY) {
            this.lineOperation = lineOperation;
            this.startX = startX;
            this.startY = startY;
        }

        @Override
        public void draw(Matrix transform, @NonNull ShadowRenderer shadowRenderer, int shadowElevation, @NonNull Canvas canvas) {
            float deltaY = this.lineOperation.y - this.startY;
            float deltaX = this.lineOperation.x - this.startX;
            // The shadow is drawn for a horizontal strip as long as the segment. The matrix then
            // moves it to the start point and rotates it to the line's angle. Example: from (0,0)
            // to (3,4), the length is 5 and the rotation is atan(4/3) ≈ 53.13°.
            RectF rect = new RectF(0.0F, 0.0F, (float) Math.hypot(deltaY, deltaX), 0.0F);
            Matrix edgeTransform = new Matrix(transform);
            edgeTransform.preTranslate(this.startX, this.startY);
            edgeTransform.preRotate(this.getLineAngle());
            shadowRenderer.drawLineShadow(canvas, edgeTransform, rect, shadowElevation);
        }

        float getLineAngle() {
            // atan returns values between -90° and 90°. A zero-length segment gives 0/0, so the
            // result is NaN.
            return (float) Math.toDegrees(Math.atan((this.lineOperation.y - this.startY) / (this.lineOperation.x - this.startX)));
        }
    }

    abstract static class ShadowCompatOperation {

        static final Matrix IDENTITY_MATRIX = new Matrix();

        /**
         * Draws with one shared identity matrix, so the operation's own coordinates are used
         * unchanged.
         */
        public final void draw(ShadowRenderer renderer, int shadowElevation, Canvas canvas) {
            this.draw(IDENTITY_MATRIX, renderer, shadowElevation, canvas);
        }

        public abstract void draw(Matrix transform, ShadowRenderer renderer, int shadowElevation, Canvas canvas);
    }
}
