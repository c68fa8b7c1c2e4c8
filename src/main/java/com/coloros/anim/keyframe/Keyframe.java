/*
 * Describes one keyframe: a start value, an optional end value, a frame range, and an interpolator
 * whose absence makes the keyframe a hold. Frame positions become progress fractions of the
 * composition's duration, worked out lazily and then cached. containsProgress uses them to test
 * whether a progress falls inside this keyframe. The start and end values can also be read as
 * float or int primitives, each cast from the generic value on first read and then cached.
 */
package com.coloros.anim.keyframe;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;

import com.coloros.anim.Composition;

/**
 * 关键帧类(帧，值)
 */
public class Keyframe<T> {
    @Nullable
    private final Composition composition;
    public final float startFrame;
    @Nullable
    public final T startValue;
    @Nullable
    public T endValue;
    @Nullable
    public final Interpolator interpolator;
    @Nullable
    public Float endFrame;
    public PointF startControlPoint = null;
    public PointF endControlPoint = null;
    /**
     * Each of the four primitive caches below holds this starting value until first read; its
     * getter casts again while the field still equals it.
     */
    private float startValueFloat = -3987645.8f;
    private float endValueFloat = -3987645.8f;
    private int startValueInt = 784923401;
    private int endValueInt = 784923401;
    /**
     * Float.MIN_VALUE marks a progress that has not been computed yet.
     */
    private float startProgress = Float.MIN_VALUE;
    private float endProgress = Float.MIN_VALUE;

    /**
     * 构造方法
     */
    public Keyframe(Composition composition, @Nullable T startValue,
                    @Nullable T endValue, @Nullable Interpolator interpolator,
                    float startFrame, @Nullable Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * A static keyframe has no composition, so its progress spans 0 to 1 and containsProgress is
     * true for every progress in [0, 1).
     */
    public Keyframe(T value) {
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }


    public float getStartProgress() {
        if (composition == null) {
            return 0f;
        }
        if (startProgress == Float.MIN_VALUE) {
            // Example: a composition starting at frame 10 and lasting 100 frames, with this
            // keyframe at frame 30, gives (30 - 10) / 100 = 0.2.
            startProgress = (startFrame - composition.getStartFrame()) / composition.getDurationFrames();
        }
        return startProgress;
    }

    public float getEndProgress() {
        if (composition == null) {
            return 1f;
        }
        if (endProgress == Float.MIN_VALUE) {
            // With no end frame the keyframe runs to the end of the composition, which is progress
            // 1.
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                float startProgress = getStartProgress();

                //(endFrame -startFrame)/composition.getDurationFrames() 计算出的是按照预期持续时间占总共持续时间的比例
                float endFrameProgress = (endFrame - startFrame) / composition.getDurationFrames();

                // Continuing the example, endFrame 55 adds (55 - 30) / 100 = 0.25, so the keyframe
                // covers [0.2, 0.45).
                endProgress = startProgress + endFrameProgress;
            }
        }
        return endProgress;
    }

    public boolean isHold() {
        return interpolator == null;
    }


    public float getEndValueFloat() {
        if (endValueFloat == -3987645.8f) {
            // endValue must be a non-null Float here; otherwise the cast or the unboxing throws.
            endValueFloat = (Float) endValue;
        }
        return endValueFloat;
    }

    public int getEndValueInt() {
        if (endValueInt == 784923401) {
            endValueInt = (Integer) endValue;
        }
        return endValueInt;
    }

    public float getStartValueFloat() {
        if (startValueFloat == -3987645.8f) {
            startValueFloat = (Float) startValue;
        }
        return startValueFloat;
    }

    public int getStartValueInt() {
        if (startValueInt == 784923401) {
            startValueInt = (Integer) startValue;
        }
        return startValueInt;
    }

    @Override
    public String toString() {
        return "Keyframe{" + "startValue=" + startValue + ", endValue=" + endValue + ", startFrame="
                + startFrame + ", endFrame=" + endFrame + ", interpolator=" + interpolator + '}';
    }

    /**
     * The end bound is exclusive, so a progress on the boundary of two adjacent keyframes matches
     * only the later one.
     */
    public boolean containsProgress(@FloatRange(from = 0.0, to = 1.0) float progress) {
        return progress >= getStartProgress() && progress < getEndProgress();
    }
}
