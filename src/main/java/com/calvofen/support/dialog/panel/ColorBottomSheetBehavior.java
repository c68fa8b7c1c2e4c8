/*
 * Layout, touch and state changes all meet in the same offset and state fields. onLayoutChild
 * creates the ViewDragHelper, computes the collapsed, half and expanded tops and places the sheet,
 * while the touch methods feed the helper. setState, or a drag release, goes through settleToState
 * and startSettlingAnimation; the SettleRunnable steps the helper each frame and ends in
 * setStateInternal, which animates the corners, calls the callbacks and refreshes accessibility
 * actions. Until the first layout there is no child or drag helper, and a state is only recorded.
 */
package com.calvofen.support.dialog.panel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.customview.view.AbsSavedState;
import androidx.customview.widget.ViewDragHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * A bottom sheet for a child of a CoordinatorLayout: it rests collapsed at its peek height and
 * moves, by a drag or by setState, to expanded, half expanded, collapsed or, when hideable, hidden,
 * settling with an animation. BottomSheetDragCallback decides where a release settles; a
 * SheetDragListener and an ExpandChecker, when set, take part in that.
 */
public class ColorBottomSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    /**
     * Only COLLAPSED, HALF_EXPANDED, EXPANDED and, when hideable, HIDDEN have a target top.
     * Passing DRAGGING or SETTLING to setState after layout makes settleToState throw.
     */
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    public static final int STATE_HIDDEN = 5;
    public static final int STATE_HALF_EXPANDED = 6;
    /**
     * Used by shouldHide: the threshold is a fraction of the peek height, and the friction scales
     * the release velocity.
     */
    private static final float HIDE_THRESHOLD = 0.5f;
    private static final float HIDE_FRICTION = 0.1f;

    int state = STATE_COLLAPSED;
    boolean hideable;
    boolean fitToContents = true;
    boolean draggable = true;
    /**
     * All offsets are tops of the sheet in the parent's coordinates and are recomputed on every
     * layout; a larger value means lower.
     */
    int parentHeight;
    int collapsedOffset;
    /**
     * Starts at 0, the parent's top, and is the expanded top only when fitToContents is false.
     */
    int expandedOffset;
    int halfExpandedOffset;
    int fitToContentsOffset;
    boolean touchingScrollingChild;
    int activePointerId = ViewDragHelper.INVALID_POINTER;
    WeakReference<View> nestedScrollingChildRef;
    /**
     * Null until the first layout, which is how setState and the dispatch methods tell that the
     * sheet is not laid out.
     */
    WeakReference<V> viewRef;
    SheetDragListener dragListener;
    boolean offsetByDragListener;
    ExpandChecker expandChecker;
    boolean releasedToHide;
    CornerInterpolationDrawable interpolationTarget;

    /**
     * Defaults to 0, which makes the collapsed top the parent's height, so a collapsed sheet sits
     * just below the visible area.
     */
    private int peekHeight;
    private ViewDragHelper viewDragHelper;
    private final List<SheetCallback> callbacks = new ArrayList<>();
    private final ValueAnimator interpolatorAnimator = ValueAnimator.ofFloat(0f, 1f);
    private boolean cornersFlattened;
    private SettleRunnable settleRunnable;
    /**
     * True for a gesture the sheet should leave alone, from its down until its up or cancel.
     */
    private boolean ignoreEvents;
    private int initialY;

    public ColorBottomSheetBehavior() {
        interpolatorAnimator.setDuration(500);
        interpolatorAnimator.addUpdateListener(createAnimatorListener());
    }

    /**
     * Lets a layout name the behavior in app:layout_behavior.
     */
    public ColorBottomSheetBehavior(Context context, AttributeSet attrs) {
        this();
    }

    ValueAnimator.AnimatorUpdateListener createAnimatorListener() {
        return new BottomSheetAnimatorListener(this);
    }

    ViewDragHelper.Callback createDragCallback() {
        return new BottomSheetDragCallback(this);
    }

    Runnable createSettleRunnable(View child, int state) {
        return new BottomSheetSettleRunnable(this, child, state);
    }

    AccessibilityViewCommand createStateCommand(int state) {
        return new BottomSheetStateCommand(this, state);
    }

    /**
     * Only stored; collapsedOffset follows at the next layout, so a laid-out sheet does not move
     * until the parent lays out again. The same holds for setFitToContents.
     */
    public void setPeekHeight(int peekHeight) {
        this.peekHeight = peekHeight;
    }

    public void setHideable(boolean hideable) {
        this.hideable = hideable;
    }

    public void setFitToContents(boolean fitToContents) {
        this.fitToContents = fitToContents;
    }

    public void setDragListener(SheetDragListener dragListener) {
        this.dragListener = dragListener;
    }

    public void setExpandChecker(ExpandChecker expandChecker) {
        this.expandChecker = expandChecker;
    }

    public void addSheetCallback(SheetCallback callback) {
        callbacks.add(callback);
    }

    public int getState() {
        return state;
    }

    /**
     * With fitToContents, the expanded top is just low enough to show the whole child: a parent of
     * 2000 and a child of 1200 give 800.
     */
    int getExpandedOffset() {
        return fitToContents ? fitToContentsOffset : expandedOffset;
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull V child, int layoutDirection) {
        // First layout only. The corner interpolation starts at 0 for an expanded sheet and at 1
        // otherwise, and cornersFlattened matches it, so updateCorners animates only on a real
        // change.
        if (viewRef == null) {
            viewRef = new WeakReference<>(child);
            if (child.getBackground() instanceof CornerInterpolationDrawable) {
                interpolationTarget = (CornerInterpolationDrawable) child.getBackground();
                interpolationTarget.setInterpolation(state == STATE_EXPANDED ? 0f : 1f);
                cornersFlattened = state == STATE_EXPANDED;
            }
        }
        if (viewDragHelper == null) {
            viewDragHelper = ViewDragHelper.create(parent, createDragCallback());
        }
        // Kept for dragging and settling, and for HIDDEN when not hideable, which all fall through
        // to the last branch: the sheet stays where it was instead of jumping.
        int savedTop = child.getTop();
        // The offsets below are added to the top this layout gives, so they become final tops when
        // the parent places the child at 0. A child taller than the parent gives a fit offset of
        // 0.
        parent.onLayoutChild(child, layoutDirection);
        parentHeight = parent.getHeight();
        fitToContentsOffset = Math.max(0, parentHeight - child.getHeight());
        halfExpandedOffset = parentHeight / 2;
        // With fitToContents the collapsed top is never above the fit top. A parent of 2000, a
        // peek of 300 and a child of 150 give max(1700, 1850) = 1850, while a child 1200 tall
        // gives 1700.
        collapsedOffset = fitToContents ? Math.max(parentHeight - peekHeight, fitToContentsOffset)
                : parentHeight - peekHeight;
        if (state == STATE_EXPANDED) {
            ViewCompat.offsetTopAndBottom(child, getExpandedOffset());
        } else if (state == STATE_HALF_EXPANDED) {
            ViewCompat.offsetTopAndBottom(child, halfExpandedOffset);
        } else if (hideable && state == STATE_HIDDEN) {
            ViewCompat.offsetTopAndBottom(child, parentHeight);
        } else if (state == STATE_COLLAPSED) {
            ViewCompat.offsetTopAndBottom(child, collapsedOffset);
        } else {
            ViewCompat.offsetTopAndBottom(child, savedTop - child.getTop());
        }
        nestedScrollingChildRef = new WeakReference<>(findScrollingChild(child));
        updateAccessibilityActions();
        // Returning true tells CoordinatorLayout that the child is laid out, so it does not lay it
        // out again.
        return true;
    }

    /**
     * Searches depth-first, the view itself first and then its children in order; the first match
     * wins, and null means there is no scrolling child.
     */
    private View findScrollingChild(View view) {
        if (view instanceof NestedScrollingChild || ViewCompat.isNestedScrollingEnabled(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View scrolling = findScrollingChild(group.getChildAt(i));
                if (scrolling != null) {
                    return scrolling;
                }
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
        // A hidden or undraggable sheet, or one not laid out yet, marks the gesture as ignored.
        if (!child.isShown() || !draggable || viewDragHelper == null) {
            ignoreEvents = true;
            return false;
        }
        int action = event.getActionMasked();
        // The end of a gesture clears the scrolling-child touch, and an ignored gesture ends here
        // without intercepting.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touchingScrollingChild = false;
            activePointerId = ViewDragHelper.INVALID_POINTER;
            if (ignoreEvents) {
                ignoreEvents = false;
                return false;
            }
        } else if (action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            initialY = (int) event.getY();
            View scroll = nestedScrollingChildRef != null ? nestedScrollingChildRef.get() : null;
            if (state != STATE_SETTLING && scroll != null && parent.isPointInChildBounds(scroll, x, initialY)) {
                activePointerId = event.getPointerId(event.getActionIndex());
                touchingScrollingChild = true;
            }
            // A gesture is ignored only when it neither started on the scrolling child nor landed
            // on the sheet, so a down outside the sheet leaves the whole gesture alone.
            ignoreEvents = activePointerId == ViewDragHelper.INVALID_POINTER
                    && !parent.isPointInChildBounds(child, x, initialY);
        }
        return !ignoreEvents && viewDragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
        if (!child.isShown() || viewDragHelper == null) {
            return false;
        }
        int action = event.getActionMasked();
        // A new down during a drag is consumed without reaching the helper, so the drag is not
        // restarted.
        if (state == STATE_DRAGGING && action == MotionEvent.ACTION_DOWN) {
            return true;
        }
        viewDragHelper.processTouchEvent(event);
        // A move past the touch slop starts the drag, even if the helper has not captured yet.
        if (action == MotionEvent.ACTION_MOVE && !ignoreEvents && viewDragHelper.getCapturedView() == null
                && Math.abs(initialY - event.getY()) > viewDragHelper.getTouchSlop()) {
            // With a slop of 24 px, a move from y 500 to 470 is 30 px and captures the sheet with
            // this event's pointer.
            viewDragHelper.captureChildView(child, event.getPointerId(event.getActionIndex()));
        }
        return !ignoreEvents;
    }

    public void setState(int state) {
        // A repeated state does nothing, and HIDDEN on a non-hideable sheet is dropped silently.
        if (state == this.state || (state == STATE_HIDDEN && !hideable)) {
            return;
        }
        V child = viewRef == null ? null : viewRef.get();
        if (child == null) {
            // Not laid out yet: the first layout places the sheet in this state.
            this.state = state;
            return;
        }
        ViewGroup parent = (ViewGroup) child.getParent();
        // While a layout is pending, the settle is posted rather than run, so it is not computed
        // from offsets the layout is about to change.
        if (parent != null && parent.isLayoutRequested() && ViewCompat.isAttachedToWindow(child)) {
            child.post(createSettleRunnable(child, state));
        } else {
            settleToState(child, state);
        }
    }

    void requestState(int state) {
        setState(state);
    }

    void settleToState(View child, int state) {
        int top;
        if (state == STATE_COLLAPSED) {
            top = collapsedOffset;
        } else if (state == STATE_HALF_EXPANDED) {
            top = halfExpandedOffset;
            // For example, a parent of 2000 and a child of 800 give a fit top of 1200, so the half
            // top of 1000 lies above it and the sheet expands to 1200.
            if (fitToContents && top <= fitToContentsOffset) {
                // The whole content fits above the half-way line, so the sheet expands.
                state = STATE_EXPANDED;
                top = fitToContentsOffset;
            }
        } else if (state == STATE_EXPANDED) {
            top = getExpandedOffset();
        } else if (hideable && state == STATE_HIDDEN) {
            top = parentHeight;
        } else {
            throw new IllegalArgumentException("Illegal state argument: " + state);
        }
        startSettlingAnimation(child, state, top, false);
    }

    void startSettlingAnimation(View child, int state, int top, boolean settleFromViewDragHelper) {
        // settleCapturedViewAt uses the release velocity and is valid only while the helper is
        // handling the release of a captured view; ViewDragHelper throws otherwise.
        boolean settling = settleFromViewDragHelper
                ? viewDragHelper.settleCapturedViewAt(child.getLeft(), top)
                : viewDragHelper.smoothSlideViewTo(child, child.getLeft(), top);
        // false means the sheet is already at top, so the target state is set at once.
        if (!settling) {
            setStateInternal(state);
            return;
        }
        setStateInternal(STATE_SETTLING);
        // The corners start moving toward the target now, because setStateInternal with SETTLING
        // leaves them alone.
        updateCorners(state);
        if (settleRunnable == null || settleRunnable.view != child) {
            settleRunnable = new SettleRunnable(child);
        }
        // Updated even when a run is already posted, so a new target mid-settle changes where the
        // settle ends without a second runnable.
        settleRunnable.targetState = state;
        // The flag keeps a second copy off the queue, which would step the helper twice per frame.
        if (!settleRunnable.posted) {
            settleRunnable.posted = true;
            ViewCompat.postOnAnimation(child, settleRunnable);
        }
    }

    boolean shouldHide(View child, float yvel) {
        if (child.getTop() < collapsedOffset) {
            return false;
        }
        float newTop = child.getTop() + yvel * HIDE_FRICTION;
        // With a collapsed top of 1700 and a peek of 300, a top of 1750 released at 2000 px/s
        // projects to 1950, and 250 / 300 ≈ 0.83 > 0.5, so the sheet hides. At rest, 50 / 300 ≈
        // 0.17 does not hide. A peek of 0 divides by 1.
        return Math.abs(newTop - collapsedOffset) / (float) Math.max(peekHeight, 1) > HIDE_THRESHOLD;
    }

    void setStateInternal(int state) {
        if (this.state == state) {
            return;
        }
        this.state = state;
        View sheet = viewRef == null ? null : viewRef.get();
        if (sheet == null) {
            return;
        }
        updateCorners(state);
        // Callbacks run in the order added, straight from the list, so a callback must not add
        // another callback while it is being called.
        for (SheetCallback callback : callbacks) {
            callback.onStateChanged(sheet, state);
        }
        updateAccessibilityActions();
    }

    /**
     * The slide offset runs from 0 collapsed to 1 expanded and below 0 towards hidden.
     */
    void dispatchOnSlide(int top) {
        View sheet = viewRef == null ? null : viewRef.get();
        if (sheet == null) {
            return;
        }
        // With a parent of 2000, a collapsed top of 1700 and an expanded top of 800: top 1250
        // gives 450 / 900 = 0.5, top 1850 gives -150 / 300 = -0.5, and top 2000 gives -1. When
        // collapsed equals expanded the first form is used, which avoids dividing by 0.
        float slideOffset = top > collapsedOffset || collapsedOffset == getExpandedOffset()
                ? (float) (collapsedOffset - top) / (parentHeight - collapsedOffset)
                : (float) (collapsedOffset - top) / (collapsedOffset - getExpandedOffset());
        for (SheetCallback callback : callbacks) {
            callback.onSlide(sheet, slideOffset);
        }
    }

    /**
     * The corners flatten as the sheet expands and round again as it leaves that state.
     */
    private void updateCorners(int state) {
        if (interpolationTarget == null || state == STATE_SETTLING || state == STATE_DRAGGING) {
            return;
        }
        boolean flatten = state == STATE_EXPANDED;
        if (cornersFlattened != flatten) {
            cornersFlattened = flatten;
            // A running animation is cancelled, and the new one starts from its full starting
            // value, not from where the old one stopped.
            interpolatorAnimator.cancel();
            interpolatorAnimator.setFloatValues(flatten ? 1f : 0f, flatten ? 0f : 1f);
            interpolatorAnimator.start();
        }
    }

    private void updateAccessibilityActions() {
        View sheet = viewRef == null ? null : viewRef.get();
        if (sheet == null) {
            return;
        }
        // All three actions are removed before the state's own are added back, so none is left
        // over from the previous state. A half-expanded sheet offers both collapse and expand.
        ViewCompat.removeAccessibilityAction(sheet, AccessibilityActionCompat.ACTION_EXPAND.getId());
        ViewCompat.removeAccessibilityAction(sheet, AccessibilityActionCompat.ACTION_COLLAPSE.getId());
        ViewCompat.removeAccessibilityAction(sheet, AccessibilityActionCompat.ACTION_DISMISS.getId());
        if (hideable && state != STATE_HIDDEN) {
            addAction(sheet, AccessibilityActionCompat.ACTION_DISMISS, STATE_HIDDEN);
        }
        if (state == STATE_EXPANDED || state == STATE_HALF_EXPANDED) {
            addAction(sheet, AccessibilityActionCompat.ACTION_COLLAPSE, STATE_COLLAPSED);
        }
        if (state == STATE_COLLAPSED || state == STATE_HALF_EXPANDED) {
            addAction(sheet, AccessibilityActionCompat.ACTION_EXPAND, STATE_EXPANDED);
        }
    }

    private void addAction(View sheet, AccessibilityActionCompat action, int state) {
        ViewCompat.replaceAccessibilityAction(sheet, action, null, createStateCommand(state));
    }

    @NonNull
    @Override
    public Parcelable onSaveInstanceState(@NonNull CoordinatorLayout parent, @NonNull V child) {
        // Only the state is saved; the offsets are recomputed at the next layout, which places the
        // sheet according to that state.
        return new SavedState(super.onSaveInstanceState(parent, child), state);
    }

    @Override
    public void onRestoreInstanceState(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull Parcelable state) {
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(parent, child, saved.getSuperState());
        // A sheet that was moving comes back collapsed.
        this.state = saved.state == STATE_DRAGGING || saved.state == STATE_SETTLING ? STATE_COLLAPSED : saved.state;
    }

    /**
     * Moves the sheet on, frame by frame, until the drag helper has settled it.
     */
    private class SettleRunnable implements Runnable {
        final View view;
        int targetState;
        boolean posted;

        SettleRunnable(View view) {
            this.view = view;
        }

        @Override
        public void run() {
            // continueSettling(true) stays true while the sheet still moves. posted is cleared
            // before the final state is set, so a callback that calls setState can post a new run.
            if (viewDragHelper.continueSettling(true)) {
                ViewCompat.postOnAnimation(view, this);
            } else {
                posted = false;
                setStateInternal(targetState);
            }
        }
    }

    /**
     * Hears the sheet's state changes and its slide offset.
     */
    public interface SheetCallback {
        void onStateChanged(@NonNull View sheet, int newState);

        void onSlide(@NonNull View sheet, float slideOffset);
    }

    static class SavedState extends AbsSavedState {
        public static final Creator<SavedState> CREATOR = new BottomSheetSavedStateCreator();
        final int state;

        /**
         * Reads in the order writeToParcel wrote: the super state, then the int.
         */
        SavedState(Parcel source, ClassLoader loader) {
            super(source, loader);
            state = source.readInt();
        }

        SavedState(Parcelable superState, int state) {
            super(superState);
            this.state = state;
        }

        @Override
        public void writeToParcel(@NonNull Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(state);
        }
    }
}
