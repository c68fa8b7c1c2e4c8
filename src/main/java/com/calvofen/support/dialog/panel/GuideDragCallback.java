package com.calvofen.support.dialog.panel;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.math.MathUtils;
import androidx.customview.widget.ViewDragHelper;

/**
 * Drag callback that settles the guide panel to one of its states on release.
 */
class GuideDragCallback extends ViewDragHelper.Callback {

    final ColorGuideBehavior<?> guide;

    GuideDragCallback(ColorGuideBehavior<?> guide) {
        this.guide = guide;
    }

    // whether the view's top is past the middle between the expanded offset and the parent's bottom
    private boolean isPastHalfway(@NonNull View view) {
        int top = view.getTop();
        // Example: parentHeight 1000 and expanded offset 200 give a midpoint of 600, so a top of
        // 601 counts as past halfway.
        return top > (guide.parentHeight + guide.getExpandedOffset()) / 2;
    }

    @Override
    public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
        // Returning the current left keeps the panel from moving sideways.
        return child.getLeft();
    }

    private int offset(View view, int y, int dy) {
        var offset = 0;
        // when expanded, or dragging at or above the expanded offset, the drag listener may extend the range upwards
        if (null != guide.dragListener) {
            // Applies in the expanded state at any position, or in the dragging state with the top
            // at or above the expanded offset.
            if (guide.state == ColorGuideBehavior.STATE_EXPANDED || (guide.state == ColorGuideBehavior.STATE_DRAGGING && view.getTop() <= guide.getExpandedOffset())) {
                guide.offsetByDragListener = true;
                offset = guide.dragListener.computeOffset(dy, guide.getExpandedOffset());
            }
        }
        // The listener's offset raises the upper bound. Example: expanded offset 200 and offset 50
        // allow dragging up to 150.
        return guide.getExpandedOffset() - offset;
    }

    @Override
    public int clampViewPositionVertical(@NonNull View child, int y, int dy) {
        var top = offset(child, y, dy);
        // The lower bound is the parent's bottom when hideable, otherwise the collapsed offset; it
        // matches getViewVerticalDragRange.
        return MathUtils.clamp(y, top, guide.hideable ? guide.parentHeight : guide.collapsedOffset);
    }

    @Override
    public int getViewVerticalDragRange(@NonNull View child) {
        if (guide.hideable) {
            return guide.parentHeight;
        } else {
            return guide.collapsedOffset;
        }
    }

    @Override
    public void onViewDragStateChanged(int state) {
        if (state == ViewDragHelper.STATE_DRAGGING) {
            if (guide.draggable) {
                // The dragging state is entered only when draggable; tryCaptureView refuses new
                // captures while in it.
                guide.setStateInternal(ColorGuideBehavior.STATE_DRAGGING);
            }
        }
    }

    @Override
    public void onViewPositionChanged(@NonNull View child, int left, int top, int dx, int dy) {
        guide.dispatchOnSlide(top);
    }

    @Override
    public void onViewReleased(@NonNull View child, float xvel, float yvel) {

        int targetState;
        int top;

        // the drag listener consumes the release when the view was dragged above the expanded offset
        if (null != guide.dragListener && guide.parentHeight - child.getHeight() < guide.getExpandedOffset() && child.getTop() < guide.getExpandedOffset()) {
            guide.dragListener.onDragReleased(guide.getExpandedOffset());
            return;
        }

        // fling upwards
        if (yvel < 0) {
            if (guide.fitToContents) {
                targetState = ColorGuideBehavior.STATE_EXPANDED;
                top = guide.fitToContentsOffset;
            } else {
                int currentTop = child.getTop();
                if (currentTop > guide.halfExpandedOffset) {
                    targetState = ColorGuideBehavior.STATE_HALF_EXPANDED;
                    top = guide.halfExpandedOffset;
                } else {
                    targetState = ColorGuideBehavior.STATE_EXPANDED;
                    top = guide.expandedOffset;
                }
            }
        } else if (guide.hideable && guide.shouldHide(child, yvel)) {
            // The expand checker takes priority over hiding: the panel settles in the expanded state
            // and releasedToHide is cleared.
            if (null != guide.expandChecker && guide.expandChecker.canExpand()) {
                targetState = ColorGuideBehavior.STATE_EXPANDED;
                top = guide.fitToContentsOffset;
                guide.releasedToHide = false;
            } else if ((Math.abs(xvel) < Math.abs(yvel) && yvel > 500.0F) || isPastHalfway(child)) {
                targetState = ColorGuideBehavior.STATE_HIDDEN;
                top = guide.parentHeight;
                guide.releasedToHide = true;
            } else if (guide.fitToContents) {
                targetState = ColorGuideBehavior.STATE_EXPANDED;
                top = guide.fitToContentsOffset;
            } else if (Math.abs(child.getTop() - guide.expandedOffset) < Math.abs(child.getTop() - guide.halfExpandedOffset)) {
                targetState = ColorGuideBehavior.STATE_EXPANDED;
                top = guide.expandedOffset;
            } else {
                targetState = ColorGuideBehavior.STATE_HALF_EXPANDED;
                top = guide.halfExpandedOffset;
            }
        }
        // mostly vertical fling downwards
        else if (0 != yvel && !(Math.abs(xvel) > Math.abs(yvel))) {
            if (guide.fitToContents) {
                // With fitToContents, a downward fling always settles in the collapsed state at the
                // collapsed offset.
                targetState = ColorGuideBehavior.STATE_COLLAPSED;
                top = guide.collapsedOffset;
            } else {
                int currentTop = child.getTop();
                if (Math.abs(currentTop - guide.halfExpandedOffset) < Math.abs(currentTop - guide.collapsedOffset)) {
                    targetState = ColorGuideBehavior.STATE_HALF_EXPANDED;
                    top = guide.halfExpandedOffset;
                } else {
                    targetState = ColorGuideBehavior.STATE_COLLAPSED;
                    top = guide.collapsedOffset;
                }
            }
        }
        // no vertical fling: settle to the nearest state
        else {
            int currentTop = child.getTop();
            if (guide.fitToContents) {
                if (Math.abs(currentTop - guide.fitToContentsOffset) < Math.abs(currentTop - guide.collapsedOffset)) {
                    targetState = ColorGuideBehavior.STATE_EXPANDED;
                    top = guide.fitToContentsOffset;
                } else {
                    targetState = ColorGuideBehavior.STATE_COLLAPSED;
                    top = guide.collapsedOffset;
                }
            } else {
                if (currentTop < guide.halfExpandedOffset) {
                    // Compares the distance from top 0, not from expandedOffset. Example: top 300
                    // and collapsed 900 give 300 < 600, so the panel settles in the expanded state.
                    if (currentTop < Math.abs(currentTop - guide.collapsedOffset)) {
                        targetState = ColorGuideBehavior.STATE_EXPANDED;
                        top = guide.expandedOffset;
                    } else {
                        targetState = ColorGuideBehavior.STATE_HALF_EXPANDED;
                        top = guide.halfExpandedOffset;
                    }
                } else if (Math.abs(currentTop - guide.halfExpandedOffset) < Math.abs(currentTop - guide.collapsedOffset)) {
                    targetState = ColorGuideBehavior.STATE_HALF_EXPANDED;
                    top = guide.halfExpandedOffset;
                } else {
                    targetState = ColorGuideBehavior.STATE_COLLAPSED;
                    top = guide.collapsedOffset;
                }
            }
        }
        guide.startSettlingAnimation(child, targetState, top, true);
    }

    @Override
    public boolean tryCaptureView(@NonNull View child, int pointerId) {
        // A view is already being dragged, so a second capture is refused.
        if (guide.state == ColorGuideBehavior.STATE_DRAGGING) {
            return false;
        }
        if (guide.touchingScrollingChild) {
            return false;
        }
        // In the expanded state, a nested scroller that can still scroll up keeps the gesture for
        // the same pointer.
        if (guide.state == ColorGuideBehavior.STATE_EXPANDED && guide.activePointerId == pointerId) {
            var scrollingChild = guide.nestedScrollingChildRef != null ? guide.nestedScrollingChildRef.get() : null;
            if (scrollingChild != null && scrollingChild.canScrollVertically(-1)) {
                return false;
            }
        }
        // Only the panel's own view is captured; a cleared reference captures nothing.
        return guide.viewRef != null && guide.viewRef.get() == child;
    }

}
