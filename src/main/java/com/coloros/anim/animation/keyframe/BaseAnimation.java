package com.coloros.anim.animation.keyframe;

/**
 * An animation over keyframes of K, giving values of A; an AnimatedValue knows the animation it
 * belongs to.
 */
public abstract class BaseAnimation<K, A> {
}
