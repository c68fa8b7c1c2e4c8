/*
 * Plugs guide-specific objects into ColorBottomSheetBehavior. Each create hook that the base class
 * calls returns a Guide object built around this behavior, so drag releases, animator updates,
 * settling and accessibility state commands all act on this one instance. Saved state is rewrapped
 * in this class's own SavedState, so its CREATOR rebuilds it as that type.
 */
package com.calvofen.support.dialog.panel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.customview.widget.ViewDragHelper;

/**
 * The guide panel: a bottom sheet whose releases settle by GuideDragCallback's rules, where a
 * downward fling always collapses it.
 */
public class ColorGuideBehavior<V extends View> extends ColorBottomSheetBehavior<V> {

    public ColorGuideBehavior() {
    }

    /**
     * Lets a layout name the behavior in app:layout_behavior.
     */
    public ColorGuideBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    ValueAnimator.AnimatorUpdateListener createAnimatorListener() {
        return new GuideAnimatorListener(this);
    }

    @Override
    ViewDragHelper.Callback createDragCallback() {
        return new GuideDragCallback(this);
    }

    @Override
    Runnable createSettleRunnable(View child, int state) {
        return new GuideSettleRunnable(this, child, state);
    }

    @Override
    AccessibilityViewCommand createStateCommand(int state) {
        return new GuideStateCommand(this, state);
    }

    @NonNull
    @Override
    public Parcelable onSaveInstanceState(@NonNull CoordinatorLayout parent, @NonNull V child) {
        // The base result is unwrapped only to reuse its inner super state, which is then paired
        // with the behavior's current state field. The cast holds only while the base returns its
        // own SavedState.
        return new SavedState(((ColorBottomSheetBehavior.SavedState) super.onSaveInstanceState(parent, child)).getSuperState(), state);
    }

    static class SavedState extends ColorBottomSheetBehavior.SavedState {
        /**
         * Parcelable restoration looks this field up by name, so it must stay public, static and
         * named CREATOR.
         */
        public static final Creator<SavedState> CREATOR = new GuideSavedStateCreator();

        SavedState(Parcel source, ClassLoader loader) {
            super(source, loader);
        }

        SavedState(Parcelable superState, int state) {
            super(superState, state);
        }
    }
}
