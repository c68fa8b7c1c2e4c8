package com.calvofen.support.dialog.panel;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.math.MathUtils;
import androidx.customview.widget.ViewDragHelper;

/**
 * Drag callback that settles the sheet to one of its states on release.
 */
class BottomSheetDragCallback extends ViewDragHelper.Callback {

    final ColorBottomSheetBehavior<?> sheet;

    BottomSheetDragCallback(ColorBottomSheetBehavior<?> sheet) {
        this.sheet = sheet;
    }

    // whether the view's top is past the middle between the expanded offset and the parent's bottom
    private boolean isPastHalfway(@NonNull View view) {
        int top = view.getTop();
        // Example: parentHeight 1000 and expanded offset 200 give a midpoint of 600, so a top of
        // 601 counts as past halfway.
        return top > (sheet.parentHeight + sheet.getExpandedOffset()) / 2;
    }

    @Override public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
        // Returning the current left keeps the sheet from moving sideways.
        return child.getLeft();
    }

    private int offset(View view, int y, int dy) {
        var offset = 0;
        // while dragging at or above the expanded offset, the drag listener may extend the range upwards
        if (null != sheet.dragListener) {
            // Applies only in the dragging state, with the top at or above the expanded offset.
            if (sheet.state == ColorBottomSheetBehavior.STATE_DRAGGING && view.getTop() <= sheet.getExpandedOffset()) {
                sheet.offsetByDragListener = true;
                offset = sheet.dragListener.computeOffset(dy, sheet.getExpandedOffset());
            }
        }
        // The listener's offset raises the upper bound. Example: expanded offset 200 and offset 50
        // allow dragging up to 150.
        return sheet.getExpandedOffset() - offset;
    }

    @Override public int clampViewPositionVertical(@NonNull View child, int y, int dy) {
        var top = offset(child, y, dy);
        // The lower bound is the parent's bottom when hideable, otherwise the collapsed offset; it
        // matches getViewVerticalDragRange.
        return MathUtils.clamp(y, top, sheet.hideable ? sheet.parentHeight : sheet.collapsedOffset);
    }

    @Override public int getViewVerticalDragRange(@NonNull View child) {
        if (sheet.hideable) {
            return sheet.parentHeight;
        } else {
            return sheet.collapsedOffset;
        }
    }

    @Override public void onViewDragStateChanged(int state) {
        if (state == ViewDragHelper.STATE_DRAGGING) {
            if (sheet.draggable) {
                // The dragging state is entered only when draggable; tryCaptureView refuses new
                // captures while in it.
                sheet.setStateInternal(ColorBottomSheetBehavior.STATE_DRAGGING);
            }
        }
    }

    @Override public void onViewPositionChanged(@NonNull View child, int left, int top, int dx, int dy) {
        sheet.dispatchOnSlide(top);
    }

    @Override public void onViewReleased(@NonNull View child, float xvel, float yvel) {

        int targetState;
        int top;

        // the drag listener consumes the release when the view was dragged above the expanded offset
        if (null != sheet.dragListener && sheet.parentHeight - child.getHeight() < sheet.getExpandedOffset() && child.getTop() < sheet.getExpandedOffset()) {
            sheet.dragListener.onDragReleased(sheet.getExpandedOffset());
            return;
        }

        // fling upwards
        if (yvel < 0) {
            if (sheet.fitToContents) {
                targetState = ColorBottomSheetBehavior.STATE_EXPANDED;
                top = sheet.fitToContentsOffset;
            } else {
                int currentTop = child.getTop();
                if (currentTop > sheet.halfExpandedOffset) {
                    targetState = ColorBottomSheetBehavior.STATE_HALF_EXPANDED;
                    top = sheet.halfExpandedOffset;
                } else {
                    targetState = ColorBottomSheetBehavior.STATE_EXPANDED;
                    top = sheet.expandedOffset;
                }
            }
        } else if (sheet.hideable && sheet.shouldHide(child, yvel)) {
            // The expand checker takes priority over hiding: the sheet settles in the expanded state
            // and releasedToHide is cleared.
            if (null != sheet.expandChecker && sheet.expandChecker.canExpand()) {
                targetState = ColorBottomSheetBehavior.STATE_EXPANDED;
                top = sheet.fitToContentsOffset;
                sheet.releasedToHide = false;
            } else if ((Math.abs(xvel) < Math.abs(yvel) && yvel > 500.0F) || isPastHalfway(child)) {
                targetState = ColorBottomSheetBehavior.STATE_HIDDEN;
                top = sheet.parentHeight;
                sheet.releasedToHide = true;
            } else if (sheet.fitToContents) {
                targetState = ColorBottomSheetBehavior.STATE_EXPANDED;
                top = sheet.fitToContentsOffset;
            } else if (Math.abs(child.getTop() - sheet.expandedOffset) < Math.abs(child.getTop() - sheet.halfExpandedOffset)) {
                targetState = ColorBottomSheetBehavior.STATE_EXPANDED;
                top = sheet.expandedOffset;
            } else {
                targetState = ColorBottomSheetBehavior.STATE_HALF_EXPANDED;
                top = sheet.halfExpandedOffset;
            }
        }
        // mostly vertical fling downwards
        else if (0 != yvel && !(Math.abs(xvel) > Math.abs(yvel))) {
            if (sheet.fitToContents) {
                // 用可扩展监听者是否拦截。
                if (null != sheet.expandChecker) {
                    if (sheet.expandChecker.canExpand()) {
                        targetState = ColorBottomSheetBehavior.STATE_EXPANDED;
                        top = sheet.fitToContentsOffset;
                    } else {
                        targetState = ColorBottomSheetBehavior.STATE_HIDDEN;
                        top = sheet.parentHeight;
                    }
                } else {
                    targetState = ColorBottomSheetBehavior.STATE_COLLAPSED;
                    top = sheet.collapsedOffset;
                }
            } else {
                int currentTop = child.getTop();
                if (Math.abs(currentTop - sheet.halfExpandedOffset) < Math.abs(currentTop - sheet.collapsedOffset)) {
                    targetState = ColorBottomSheetBehavior.STATE_HALF_EXPANDED;
                    top = sheet.halfExpandedOffset;
                } else {
                    targetState = ColorBottomSheetBehavior.STATE_COLLAPSED;
                    top = sheet.collapsedOffset;
                }
            }
        }
        // no vertical fling: settle to the nearest state
        else {
            int currentTop = child.getTop();
            if (sheet.fitToContents) {
                if (Math.abs(currentTop - sheet.fitToContentsOffset) < Math.abs(currentTop - sheet.collapsedOffset)) {
                    targetState = ColorBottomSheetBehavior.STATE_EXPANDED;
                    top = sheet.fitToContentsOffset;
                } else {
                    targetState = ColorBottomSheetBehavior.STATE_COLLAPSED;
                    top = sheet.collapsedOffset;
                }
            } else {
                if (currentTop < sheet.halfExpandedOffset) {
                    // Compares the distance from top 0, not from expandedOffset. Example: top 300
                    // and collapsed 900 give 300 < 600, so the sheet settles in the expanded state.
                    if (currentTop < Math.abs(currentTop - sheet.collapsedOffset)) {
                        targetState = ColorBottomSheetBehavior.STATE_EXPANDED;
                        top = sheet.expandedOffset;
                    } else {
                        targetState = ColorBottomSheetBehavior.STATE_HALF_EXPANDED;
                        top = sheet.halfExpandedOffset;
                    }
                } else if (Math.abs(currentTop - sheet.halfExpandedOffset) < Math.abs(currentTop - sheet.collapsedOffset)) {
                    targetState = ColorBottomSheetBehavior.STATE_HALF_EXPANDED;
                    top = sheet.halfExpandedOffset;
                } else {
                    targetState = ColorBottomSheetBehavior.STATE_COLLAPSED;
                    top = sheet.collapsedOffset;
                }
            }
        }
        sheet.startSettlingAnimation(child, targetState, top, true);
    }

    @Override public boolean tryCaptureView(@NonNull View child, int pointerId) {
        // A view is already being dragged, so a second capture is refused.
        if (sheet.state == ColorBottomSheetBehavior.STATE_DRAGGING) {
            return false;
        }
        if (sheet.touchingScrollingChild) {
            return false;
        }
        // In the expanded state, a nested scroller that can still scroll up keeps the gesture for
        // the same pointer.
        if (sheet.state == ColorBottomSheetBehavior.STATE_EXPANDED && sheet.activePointerId == pointerId) {
            var scrollingChild = sheet.nestedScrollingChildRef != null ? sheet.nestedScrollingChildRef.get() : null;
            if (scrollingChild != null && scrollingChild.canScrollVertically(-1)) {
                return false;
            }
        }
        // Only the sheet's own view is captured; a cleared reference captures nothing.
        return sheet.viewRef != null && sheet.viewRef.get() == child;
    }

}
