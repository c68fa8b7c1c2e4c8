/*
 * Mutable bundle of one keyframe span's start and end frames, start and end values, speeds and
 * spacing. set overwrites all seven fields and returns this same instance, so one object can be
 * reused for every computation.
 */
package com.coloros.anim.keyframe;

/**
 * 关键帧数据
 */
public class KeyframeData<T> {
    private float startFrame;
    private float endFrame;
    private T startValue;
    private T endValue;
    private float startSpeed;
    private float endSpeed;
    private float spacing;

    public KeyframeData<T> set(float startFrame, float endFrame, T startValue, T endValue, float startSpeed, float endSpeed, float spacing) {
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.startValue = startValue;
        this.endValue = endValue;
        this.startSpeed = startSpeed;
        this.endSpeed = endSpeed;
        this.spacing = spacing;
        return this;
    }
}
