/*
 * Sets up elevation shadows for an app bar view on Lollipop and later. It either installs the
 * animator named by the view's stateListAnimator attribute or style, or builds one that animates
 * elevation from the enabled, collapsible and collapsed states. It can also make the shadow
 * outline follow the view's rectangular bounds.
 */
package color.support.design.widget;

import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.RequiresApi;

import app.resources.AttrResources;
import app.resources.IntegerIds;

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class AppBarElevationHelper {
    /**
     * Only one attribute is queried, so it is read back at index 0.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.stateListAnimator
    };

    static void applyStateListAnimator(final View view,
                                       AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        final Context context = view.getContext();
        final TypedArray a = context.obtainStyledAttributes(attrs,
                ATTRS, defStyleAttr, defStyleRes);
        try {
            // Replaces the view's animator only when XML or the style sets the attribute;
            // otherwise the existing animator is kept.
            if (a.hasValue(0)) {
                final int animatorResId = a.getResourceId(0, 0);
                final StateListAnimator stateListAnimator = AnimatorInflater.loadStateListAnimator(
                        context, animatorResId);
                view.setStateListAnimator(stateListAnimator);
            }
        } finally {
            // Recycled in finally so the typed array is released even if inflating the animator
            // throws.
            a.recycle();
        }
    }

    static void applyElevationAnimator(final View view, float elevationDp) {
        Resources res = view.getResources();
        int duration = res.getInteger(IntegerIds.colorAppBarElevationAnimDuration);

        // States are tried in the order added, and the first matching spec wins, so this order
        // matters. An enabled, collapsible bar that is not collapsed (a negative id means the
        // state must be absent) gets 0 elevation. Any other enabled bar gets elevationDp, as
        // given.
        final StateListAnimator anim = new StateListAnimator();
        anim.addState(
                new int[]{
                        android.R.attr.enabled,
                        AttrResources.colorStateCollapsible,
                        -AttrResources.colorStateCollapsed
                },
                ObjectAnimator.ofFloat(view, "elevation", 0).setDuration(duration));
        anim.addState(
                new int[]{
                        android.R.attr.enabled,
                },
                ObjectAnimator.ofFloat(view, "elevation", elevationDp).setDuration(duration));
        // An empty spec matches every state, so it catches disabled bars and drops the shadow with
        // no animation.
        anim.addState(
                new int[]{
                },
                ObjectAnimator.ofFloat(view, "elevation", 0).setDuration(0));

        view.setStateListAnimator(anim);
    }

    static void applyBoundsOutline(final View view) {
        view.setOutlineProvider(ViewOutlineProvider.BOUNDS);
    }
}
