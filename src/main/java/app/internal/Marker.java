/*
 * Declares an empty package-private class with no fields or methods at all.
 */
package app.internal;

class Marker {
}
