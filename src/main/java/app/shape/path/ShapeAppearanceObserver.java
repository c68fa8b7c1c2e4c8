/*
 * Callback that takes a new non-null ShapeAppearanceModel.
 */
package app.shape.path;

import androidx.annotation.NonNull;

public interface ShapeAppearanceObserver {
    void setShapeAppearanceModel(@NonNull ShapeAppearanceModel shapeAppearanceModel);
}
