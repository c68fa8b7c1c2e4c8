package app.shape.path;

/**
 * The appearance of a shape, which a ShapeAppearanceObserver is given.
 */
public class ShapeAppearanceModel {
}
