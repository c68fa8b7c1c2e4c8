/*
 * Drives a divider line in a ColorAppBarLayout from the scroll position of the content below it.
 * When a vertical nested scroll starts, the behavior records the app bar geometry once and
 * attaches a scroll listener to the target. On each scroll, updateDivider reads the screen top of
 * the first visible child and turns it into the divider's alpha and width. The behavior never
 * takes part in the nested scroll itself.
 */
package com.coloros.locationproxy.support;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import color.support.design.widget.ColorAppBarLayout;

import com.coloros.locationproxy.R;

public class SecondToolbarBehavior extends CoordinatorLayout.Behavior<ColorAppBarLayout> implements AbsListView.OnScrollListener {
    private int widthEndY;
    private int[] location = new int[2];
    private float widthProgress;
    private int offset;
    private int dividerWidthGain;
    private int alphaRange;
    private int currentTop;
    private int widthChangeOffset;
    public int dividerWidth;
    private int appBarHeight;
    private int alphaStartY;
    private int widthStartY;
    private int lastOffset;
    private float alphaProgress;
    private int mMaxWidth;
    private View mDivider;
    private View mScrollView;
    private View mChild;
    private Resources mResources;
    private ViewGroup.LayoutParams dividerParams;

    public SecondToolbarBehavior() {
    }

    public SecondToolbarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The scroll view's first visible child stands for the content's top edge. Its screen y is
     * compared against thresholds derived from the app bar height, first for alpha and then for
     * width.
     */
    private void updateDivider() {
        mChild = null;
        if (mScrollView instanceof ViewGroup) {
            ViewGroup recyclerViewGroup = (ViewGroup) mScrollView;
            if (recyclerViewGroup.getChildCount() > 0) {
                for (int i = 0; i < recyclerViewGroup.getChildCount(); i++) {
                    if (recyclerViewGroup.getChildAt(i).getVisibility() == View.VISIBLE) {
                        mChild = recyclerViewGroup.getChildAt(i);
                        break;
                    }
                }
            }
        }
        // With no visible child, the scroll view itself is measured instead.
        if (mChild == null) {
            mChild = mScrollView;
        }
        mChild.getLocationOnScreen(location);
        currentTop = location[1];
        // Divider alpha from the scroll offset.
        offset = 0;
        // Alpha goes from 0 at appBarHeight to 1 at alphaStartY and never passes 1. For
        // example, appBarHeight 200, alphaRange 16 and top 192 give offset 8 and alpha 0.5.
        if (currentTop < alphaStartY) {
            offset = alphaRange;
        } else if (currentTop > appBarHeight) {
            offset = 0;
        } else {
            offset = appBarHeight - currentTop;
        }
        lastOffset = offset;
        if (!(alphaProgress > 1.0f)) {
            alphaProgress = Math.abs(lastOffset) / (float) alphaRange;
            mDivider.setAlpha(alphaProgress);
        }

        // In that fallback case the divider is hidden, whatever the alpha computed above.
        if (mChild == mScrollView) {
            mDivider.setAlpha(0);
        }

        // Divider width from the scroll offset.
        offset = 0;
        // Width goes from dividerWidth at widthEndY to dividerWidth plus dividerWidthGain at
        // widthStartY. Halfway between them adds half of dividerWidthGain.
        if (currentTop < widthStartY) {
            offset = widthChangeOffset;
        } else if (currentTop > widthEndY) {
            offset = 0;
        } else {
            offset = widthEndY - currentTop;
        }

        lastOffset = offset;
        widthProgress = Math.abs(lastOffset) / (float) widthChangeOffset;
        // Example: widthEndY 180, widthChangeOffset 30, top 165 give offset 15 and progress 0.5.
        // With dividerWidth 300 and gain 48, the width is 324.
        dividerParams.width = (int) (dividerWidth + dividerWidthGain * widthProgress);
        mDivider.setLayoutParams(dividerParams);
    }

    private void init(Context context) {
        mResources = context.getResources();
        // The maximum width gain is twice the navigation icon size. alphaRange and
        // widthChangeOffset are the scroll distances over which alpha and width change.
        dividerWidthGain = mResources.getDimensionPixelOffset(R.dimen.color_navigation_icon_size) * 2;
        alphaRange = mResources.getDimensionPixelOffset(R.dimen.color_textinput_corner_radius);
        widthChangeOffset = mResources.getDimensionPixelOffset(R.dimen.preference_divider_width_change_offset);

    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                                       @NonNull ColorAppBarLayout child, @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes, int type) {
        // The no-argument constructor has no context, so the resources come from the child's.
        if (mResources == null) {
            init(child.getContext());
        }
        // Starts only for vertical scrolls where the coordinator height minus the scrolling
        // child's height is at most the app bar height. For example, coordinator 2000, child 1850
        // and bar 200 give 150, which is no more than 200.
        boolean started = (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0
                && coordinatorLayout.getHeight() - directTargetChild.getHeight() <= child.getHeight();
        if (started) {
            // Geometry is captured only on the first start, because appBarHeight stays positive
            // afterwards; later starts only re-attach the listener.
            if (appBarHeight <= 0) {
                appBarHeight = child.getMeasuredHeight();
                mScrollView = target;
                mDivider = child.findViewById(R.id.divider_line);
                dividerWidth = mDivider.getWidth();
                dividerParams = mDivider.getLayoutParams();
                mMaxWidth = child.getMeasuredWidth();
                alphaStartY = appBarHeight - alphaRange;
                widthEndY = appBarHeight - mResources.getDimensionPixelOffset(R.dimen.toolbar_top_padding);
                // Example: appBarHeight 200 and alphaRange 16 give alphaStartY 184. A
                // toolbar_top_padding of 20 gives widthEndY 180, and widthChangeOffset 30 gives
                // widthStartY 150.
                widthStartY = widthEndY - widthChangeOffset;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On M and later any view reports scroll changes; before that, only an AbsListView
                // target is hooked through this class's onScroll.
                target.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> updateDivider());
            } else {
                if (target instanceof AbsListView) {
                    ((AbsListView) target).setOnScrollListener(this);
                }
            }
        }
        // Returning false keeps the coordinator from sending nested scroll events here; the
        // listener attached above drives updates instead.
        return false;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        updateDivider();
    }
}
