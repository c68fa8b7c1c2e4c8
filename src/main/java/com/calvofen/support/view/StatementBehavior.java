/*
 * Ties a divider inside a CoordinatorLayout child to the scroll position of a nested-scrolling
 * sibling, so the divider fades in and widens as content moves up past the header. At the first
 * nested scroll start it records the header's screen Y, derives alpha and width thresholds from
 * dimension resources, and (API 23 and up) attaches a StatementScrollListener to the scroll
 * target. Each scroll change then calls updateDivider, which measures the first visible child of
 * the target against those thresholds.
 */
package com.calvofen.support.view;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.resources.DimenRes;
import app.resources.IdRes;

public class StatementBehavior extends CoordinatorLayout.Behavior {
    private int[] location = new int[2];
    private int offset;
    private int pendingOffset;
    private Resources mResources;
    private View mScrollView;

    private int startScreenY;
    private int childScreenY;

    private View mDivider;

    private float widthFraction;
    private float alphaFraction;

    private ViewGroup.LayoutParams dividerLayoutParams;
    private int dividerMarginHorizontal;

    private int alphaStartY;
    private int alphaRangeOffset;
    private int widthEndY;
    private int widthStartY;
    private int widthChangeOffset;

    public int dividerWidth;
    private View mChild;

    public StatementBehavior() {
    }

    public StatementBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mResources = context.getResources();
        // Doubled, so at width fraction 0 the divider is narrower than its captured width by twice
        // the margin resource.
        dividerMarginHorizontal = mResources.getDimensionPixelOffset(DimenRes.preference_divider_margin_horizontal) * 2;
        alphaRangeOffset = mResources.getDimensionPixelOffset(DimenRes.preference_line_alpha_range_change_offset);
        widthChangeOffset = mResources.getDimensionPixelOffset(DimenRes.preference_divider_width_change_offset);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull final View target, int axes, int type) {
        // The no-argument constructor has no context, so the resources come from the child's.
        if (mResources == null) {
            init(child.getContext());
        }
        // Captures the reference positions once, at the first nested scroll start, wherever the
        // header stands.
        if (mDivider == null) {
            child.getLocationOnScreen(location);
            startScreenY = location[1];
            mScrollView = target;
            mDivider = child.findViewById(IdRes.divider_line);
            dividerWidth = mDivider.getWidth();
            dividerLayoutParams = mDivider.getLayoutParams();
            alphaStartY = startScreenY - alphaRangeOffset;
            widthStartY = startScreenY - mResources.getDimensionPixelOffset(DimenRes.preference_divider_width_start_count_offset);
            // widthEndY lies widthChangeOffset pixels above widthStartY; the width change happens
            // between those two screen positions.
            widthEndY = widthStartY - widthChangeOffset;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A new listener replaces any earlier one on each nested scroll start; below API 23
            // View.setOnScrollChangeListener does not exist, so the divider is never updated
            // there.
            target.setOnScrollChangeListener(new StatementScrollListener(this));
        }

        // Returning false declines the nested scroll, so this method serves only as a hook to
        // capture state and attach the listener.
        return false;
    }

    // Fades the divider in and widens it as the first visible child of the scroll view moves up.
    final void updateDivider() {
        mChild = null;
        if (mScrollView instanceof ViewGroup && ((ViewGroup) mScrollView).getChildCount() > 0) {
            for (int i = 0; i < ((ViewGroup) mScrollView).getChildCount(); i++) {
                if (((ViewGroup) mScrollView).getChildAt(i).getVisibility() == View.VISIBLE) {
                    mChild = ((ViewGroup) mScrollView).getChildAt(i);
                    break;
                }
            }
        }
        if (mChild == null) {
            // Falls back to the scroll view itself when it is not a ViewGroup or has no visible
            // child.
            mChild = mScrollView;
        }
        mChild.getLocationOnScreen(location);
        childScreenY = location[1];
        pendingOffset = 0;
        // The offset is clamped to 0..alphaRangeOffset; e.g. startScreenY 300 and alphaRangeOffset
        // 100 give alphaStartY 200, so childScreenY 350 gives alpha 0, 250 gives 0.5, and 150
        // gives 1.
        if (childScreenY < alphaStartY) {
            pendingOffset = alphaRangeOffset;
        } else {
            pendingOffset = childScreenY > startScreenY ? 0 : startScreenY - childScreenY;
        }
        offset = pendingOffset;
        if (!(alphaFraction > 1.0f)) {
            alphaFraction = (float) Math.abs(offset) / alphaRangeOffset;
            mDivider.setAlpha(alphaFraction);
        }

        if (childScreenY < widthEndY) {
            pendingOffset = widthChangeOffset;
        } else {
            pendingOffset = childScreenY > widthStartY ? 0 : widthStartY - childScreenY;
        }
        offset = pendingOffset;
        widthFraction = (float) Math.abs(offset) / widthChangeOffset;
        // Interpolates from dividerWidth minus the doubled margin up to the full width; e.g. width
        // 600, margin total 32, fraction 0.25 gives 600 - 32 * 0.75 = 576.
        dividerLayoutParams.width = (int) (dividerWidth - dividerMarginHorizontal * (1.0f - widthFraction));
        mDivider.setLayoutParams(dividerLayoutParams);
    }
}
