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
            // Applies only during a drag (state 1) with the top at or above the expanded offset.
            if (sheet.state == 1 && view.getTop() <= sheet.getExpandedOffset()) {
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
                // State 1 is entered only when draggable; tryCaptureView refuses new captures
                // while in it.
                sheet.setStateInternal(1);
            }
        }
    }

    @Override public void onViewPositionChanged(@NonNull View child, int left, int top, int dx, int dy) {
        sheet.dispatchOnSlide(top);
    }

    @Override public void onViewReleased(@NonNull View child, float xvel, float yvel) {

        int flag;
        int top;

        // the drag listener consumes the release when the view was dragged above the expanded offset
        if (null != sheet.dragListener && sheet.parentHeight - child.getHeight() < sheet.getExpandedOffset() && child.getTop() < sheet.getExpandedOffset()) {
            sheet.dragListener.onDragReleased(sheet.getExpandedOffset());
            return;
        }

        // fling upwards
        if (yvel < 0) {
            if (sheet.fitToContents) {
                flag = 3;
                top = sheet.fitToContentsOffset;
            } else {
                int currentTop = child.getTop();
                if (currentTop > sheet.halfExpandedOffset) {
                    flag = 6;
                    top = sheet.halfExpandedOffset;
                } else {
                    flag = 3;
                    top = sheet.expandedOffset;
                }
            }
        } else if (sheet.hideable && sheet.shouldHide(child, yvel)) {
            // The expand checker takes priority over hiding: the sheet settles in state 3 and
            // releasedToHide is cleared.
            if (null != sheet.expandChecker && sheet.expandChecker.canExpand()) {
                flag = 3;
                top = sheet.fitToContentsOffset;
                sheet.releasedToHide = false;
            } else if ((Math.abs(xvel) < Math.abs(yvel) && yvel > 500.0F) || isPastHalfway(child)) {
                flag = 5;
                top = sheet.parentHeight;
                sheet.releasedToHide = true;
            } else if (sheet.fitToContents) {
                flag = 3;
                top = sheet.fitToContentsOffset;
            } else if (Math.abs(child.getTop() - sheet.expandedOffset) < Math.abs(child.getTop() - sheet.halfExpandedOffset)) {
                flag = 3;
                top = sheet.expandedOffset;
            } else {
                flag = 6;
                top = sheet.halfExpandedOffset;
            }
        }
        // mostly vertical fling downwards
        else if (0 != yvel && !(Math.abs(xvel) > Math.abs(yvel))) {
            if (sheet.fitToContents) {
                // 用可扩展监听者是否拦截。
                if (null != sheet.expandChecker) {
                    if (sheet.expandChecker.canExpand()) {
                        flag = 3;
                        top = sheet.fitToContentsOffset;
                    } else {
                        flag = 5;
                        top = sheet.parentHeight;
                    }
                } else {
                    flag = 4;
                    top = sheet.collapsedOffset;
                }
            } else {
                int currentTop = child.getTop();
                if (Math.abs(currentTop - sheet.halfExpandedOffset) < Math.abs(currentTop - sheet.collapsedOffset)) {
                    flag = 6;
                    top = sheet.halfExpandedOffset;
                } else {
                    flag = 4;
                    top = sheet.collapsedOffset;
                }
            }
        }
        // no vertical fling: settle to the nearest state
        else {
            int currentTop = child.getTop();
            if (sheet.fitToContents) {
                if (Math.abs(currentTop - sheet.fitToContentsOffset) < Math.abs(currentTop - sheet.collapsedOffset)) {
                    flag = 3;
                    top = sheet.fitToContentsOffset;
                } else {
                    flag = 4;
                    top = sheet.collapsedOffset;
                }
            } else {
                if (currentTop < sheet.halfExpandedOffset) {
                    // Compares the distance from top 0, not from expandedOffset. Example: top 300
                    // and collapsed 900 give 300 < 600, so the sheet settles in state 3.
                    if (currentTop < Math.abs(currentTop - sheet.collapsedOffset)) {
                        flag = 3;
                        top = sheet.expandedOffset;
                    } else {
                        flag = 6;
                        top = sheet.halfExpandedOffset;
                    }
                } else if (Math.abs(currentTop - sheet.halfExpandedOffset) < Math.abs(currentTop - sheet.collapsedOffset)) {
                    flag = 6;
                    top = sheet.halfExpandedOffset;
                } else {
                    flag = 4;
                    top = sheet.collapsedOffset;
                }
            }
        }
        sheet.startSettlingAnimation(child, flag, top, true);
    }

    @Override public boolean tryCaptureView(@NonNull View child, int pointerId) {
        // A view is already being dragged, so a second capture is refused.
        if (sheet.state == 1) {
            return false;
        }
        if (sheet.touchingScrollingChild) {
            return false;
        }
        // In state 3, a nested scroller that can still scroll up keeps the gesture for the same
        // pointer.
        if (sheet.state == 3 && sheet.activePointerId == pointerId) {
            var scr = sheet.nestedScrollingChildRef != null ? sheet.nestedScrollingChildRef.get() : null;
            if (scr != null && scr.canScrollVertically(-1)) {
                return false;
            }
        }
        // Only the sheet's own view is captured; a cleared reference captures nothing.
        return sheet.viewRef != null && sheet.viewRef.get() == child;
    }

}
