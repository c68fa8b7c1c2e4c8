/*
 * Mutable pair of x and y scale factors that defaults to 1 by 1. equals(float, float) is an
 * overload rather than Object.equals and compares both factors with exact float equality; toString
 * gives forms like 2.0x1.5.
 */
package com.coloros.anim.keyframe;

public class ScaleFactor {
    private float scaleX;
    private float scaleY;

    public ScaleFactor() {
        this(1f, 1f);
    }

    public ScaleFactor(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public boolean equals(float x, float y) {
        return scaleX == x && scaleY == y;
    }

    public float getScaleX() {
        return this.scaleX;
    }

    public float getScaleY() {
        return this.scaleY;
    }

    public void set(float x, float y) {
        this.scaleX = x;
        this.scaleY = y;
    }

    public String toString() {
        return this.getScaleX() + "x" + this.getScaleY();
    }
}
