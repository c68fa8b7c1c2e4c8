/*
 * Builds the press and scale animations used by the library's widgets, all sharing one
 * fast-out-slow-in curve. The press animator only produces floats from 1.0 to 0.9 for callers to
 * apply themselves. The scale-down and scale-up animations are view animations that pivot on the
 * view's centre.
 */
package color.widget.ui;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.view.animation.ScaleAnimation;

import androidx.annotation.RestrictTo;

/**
 * Utils for animation
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class AnimUtils {
    /**
     * Control points (0.4, 0) and (0.2, 1) give a quick start and a gentle settle. One shared
     * instance serves every factory method here.
     */
    private static final PathInterpolator FAST_OUT_SLOW_IN =
            new PathInterpolator(0.4f, 0f, 0.2f, 1f);

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static ValueAnimator createPressAnimator() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f, 0.9f);
        valueAnimator.setDuration(200);
        valueAnimator.setInterpolator(FAST_OUT_SLOW_IN);
        return valueAnimator;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static ScaleAnimation createScaleUpAnimation(final View view, final float scale) {
        if (view == null) {
            throw new IllegalArgumentException("The given view is empty. Please provide a valid view.");
        } else {
            // The pivot comes from the view's current size, so a view not yet laid out (width and
            // height 0) scales around its top-left corner. With scale 0.9 this reverses
            // createScaleDownAnimation.
            ScaleAnimation scaleUpAnim = new ScaleAnimation(scale, 1.0F, scale, 1.0F, view.getWidth() / 2.0F, view.getHeight() / 2.0F);
            scaleUpAnim.setDuration(340L);
            // Fill-after keeps the end scale once the animation finishes, so the view does not
            // jump back to full size.
            scaleUpAnim.setFillAfter(true);
            scaleUpAnim.setInterpolator(FAST_OUT_SLOW_IN);
            return scaleUpAnim;
        }
    }


    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static ScaleAnimation createScaleDownAnimation(final View view) {
        if (view == null) {
            throw new IllegalArgumentException("The given view is empty. Please provide a valid view.");
        } else {
            ScaleAnimation scaleDownAnim = new ScaleAnimation(1.0F, 0.9F, 1.0F, 0.9F, view.getWidth() / 2.0F, view.getHeight() / 2.0F);
            scaleDownAnim.setDuration(200L);
            scaleDownAnim.setFillAfter(true);
            scaleDownAnim.setInterpolator(FAST_OUT_SLOW_IN);
            return scaleDownAnim;
        }
    }

}
