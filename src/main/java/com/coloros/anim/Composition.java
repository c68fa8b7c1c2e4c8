/*
 * Holds a fixed start and end frame. getDurationFrames is end minus start, so 10 to 110 gives 100,
 * and it is zero or negative when end is not past start.
 */
package com.coloros.anim;

/**
 * An animation's frame range; its keyframes place themselves in it.
 */
public class Composition {
    private final float startFrame;
    private final float endFrame;

    public Composition(float startFrame, float endFrame) {
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public float getStartFrame() {
        return startFrame;
    }

    public float getDurationFrames() {
        return endFrame - startFrame;
    }
}
