/*
 * Draws a list of shadow operations as one. On each draw, every operation in list order gets the
 * matrix this group copied at construction. The list itself is kept as passed, so operations added
 * to it later are drawn too.
 */
package app.shape.path;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.ArrayList;

import app.shape.shadow.ShadowRenderer;

/**
 * The shadow operations of a ShapePath, copied when the group was made and drawn with the
 * transform given then.
 */
class ShadowOperationGroup extends ShapePath.ShadowCompatOperation {
    final ShapePath shapePath;
    private final ArrayList<ShapePath.ShadowCompatOperation> operations;
    private final Matrix transform;

    ShadowOperationGroup(ShapePath shapePath, ArrayList<ShapePath.ShadowCompatOperation> operations, Matrix transform) {
        this.shapePath = shapePath;
        this.operations = operations;
        // Because the matrix is copied, later changes to the caller's matrix do not move this
        // group's shadow.
        this.transform = new Matrix(transform);
    }

    @Override
    public void draw(Matrix matrix, ShadowRenderer renderer, int shadowElevation, Canvas canvas) {
        for (ShapePath.ShadowCompatOperation operation : operations) {
            operation.draw(transform, renderer, shadowElevation, canvas);
        }
    }
}
