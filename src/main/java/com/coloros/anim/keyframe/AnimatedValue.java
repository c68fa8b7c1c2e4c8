/*
 * Supplies a value for a keyframe span. computeValue packs the span into a KeyframeData and hands
 * it to getValue; here getValue ignores that data and returns the value set at construction, and a
 * subclass can override it.
 */
package com.coloros.anim.keyframe;

import androidx.annotation.Nullable;

import com.coloros.anim.animation.keyframe.BaseAnimation;

public class AnimatedValue<T> {
    private final KeyframeData<T> keyframeData = new KeyframeData<>();
    @Nullable
    protected T value = null;

    @Nullable
    private BaseAnimation<?, ?> animation;

    public AnimatedValue(@Nullable T value) {
        this.value = value;
    }

    @Nullable
    public T getValue(KeyframeData<T> keyframeData) {
        return value;
    }

    @Nullable
    public final T computeValue(float startFrame, float endFrame, T startValue, T endValue, float startSpeed, float endSpeed, float spacing) {
        // One KeyframeData is refilled on each call, so what getValue receives is overwritten by
        // the next call.
        return getValue(this.keyframeData.set(startFrame, endFrame, startValue, endValue, startSpeed, endSpeed, spacing));
    }

    public final void setAnimation(@Nullable BaseAnimation<?, ?> animation) {
        this.animation = animation;
    }
}
