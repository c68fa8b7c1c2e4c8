/*
 * Coordinator behavior for a ColorAppBarLayout that fades in and widens the bar's divider line as
 * the scrolling content moves up under the bar. The first nested-scroll start that can scroll
 * records the bar height, the scroll target and the divider, and works out the screen-Y
 * thresholds. Every such start then installs a scroll listener on its target. updateDividerState
 * maps the screen Y of the first visible child to the divider's alpha and width. The behavior
 * never takes part in the nested scroll itself, and it does nothing when the immersive resource
 * flag is set.
 */
package com.calvofen.support.preference;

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

import app.resources.BoolRes;
import app.resources.DimenRes;
import app.resources.IdRes;

import color.support.design.widget.ColorAppBarLayout;

public class SecondToolbarBehavior extends CoordinatorLayout.Behavior<ColorAppBarLayout> implements AbsListView.OnScrollListener {

   private View mScrollView;
    private Resources mResources;

    public SecondToolbarBehavior() {
    }

    public SecondToolbarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Must only run after onStartNestedScroll has captured mScrollView, mDivider and
     * dividerLayoutParams. The first visible child of the scroll view, or the view itself if it
     * has none, supplies the screen Y that drives both effects.
     */
    final void updateDividerState(){
        mChild = null;
        if (this.mScrollView instanceof ViewGroup) {
            ViewGroup scrollViewGroup = (ViewGroup) this.mScrollView;
            if (scrollViewGroup.getChildCount() > 0) {
                for (int i = 0; i < scrollViewGroup.getChildCount(); i++) {
                    if (scrollViewGroup.getChildAt(i).getVisibility() == View.VISIBLE) {
                        mChild = scrollViewGroup.getChildAt(i);
                        break;
                    }
                }
            }
        }
        if (mChild == null) {
            mChild = this.mScrollView;
        }
        mChild.getLocationOnScreen(location);
        screenY = location[1];
        offset = 0;
        // For alpha, with toolbarHeight 200 and alphaRange 40, alphaStartY is 160. A screenY of
        // 180 gives offset 20 and alpha 0.5, anything below 160 gives alpha 1, and anything above
        // 200 gives 0.
        if (screenY < alphaStartY) {
            offset = alphaRange;
        } else if (screenY > toolbarHeight) {
            offset = 0;
        } else {
            offset = toolbarHeight - screenY;
        }

        currentOffset = offset;
        if (!(alphaProgress > 1.0f)) {
            alphaProgress = (float) Math.abs(currentOffset) / alphaRange;
            this.mDivider.setAlpha(alphaProgress);
        }

        // For width, with widthEndY 180 and widthChangeOffset 60, widthStartY is 120. A screenY of
        // 150 gives progress 0.5, so the divider is dividerBaseWidth plus half of
        // dividerHorizontalMargin.
        if (screenY < widthStartY) {
            offset = widthChangeOffset;
        } else if (screenY > widthEndY) {
            offset = 0;
        } else {
            offset = widthEndY - screenY;
        }

        currentOffset = offset;
        widthProgress = (float) Math.abs(currentOffset) / widthChangeOffset;
        dividerLayoutParams.width = (int) (dividerBaseWidth + dividerHorizontalMargin * widthProgress);
        mDivider.setLayoutParams(dividerLayoutParams);
    }
    private void init(Context context) {
        this.mResources = context.getResources();
        // Doubled so that full progress widens the divider by the horizontal margin on both sides.
        this.dividerHorizontalMargin = this.mResources.getDimensionPixelOffset(DimenRes.preference_divider_margin_horizontal) * 2;
        this.alphaRange = this.mResources.getDimensionPixelOffset(DimenRes.preference_line_alpha_range_change_offset);
        this.widthChangeOffset = this.mResources.getDimensionPixelOffset(DimenRes.preference_divider_width_change_offset);
        this.immersive = this.mResources.getBoolean(BoolRes.is_dialog_preference_immersive);
    }
    private View mChild;
    private int offset;
    private int screenY;
    private int toolbarHeight;
    private int alphaStartY;
    private int alphaRange;
    private int widthStartY;
    private int widthEndY;
    private int widthChangeOffset;
    private int dividerHorizontalMargin;
    private int currentOffset;
    private int[] location = new int[2];
    private float alphaProgress;
    private float widthProgress;
    public int dividerBaseWidth;
    private View mDivider;
    private int mMaxWidth;
    private ViewGroup.LayoutParams dividerLayoutParams;
    private boolean immersive;

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull ColorAppBarLayout child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // The no-argument constructor has no context, so the resources come from the child's.
        if (mResources == null) {
            init(child.getContext());
        }
        // Scrollable here means the height the coordinator leaves beside directTargetChild is at
        // most the app bar height, with the vertical axis set in axes.
        boolean canScroll = ((axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0) && (coordinatorLayout.getHeight() - directTargetChild.getHeight() <= child.getHeight());
        if (this.immersive) {
            return false;
        }
        if (canScroll) {
            // Measurements are taken only once, while toolbarHeight is still unset. Later starts
            // keep the first target as mScrollView, though they still get a listener.
            if (this.toolbarHeight <= 0) {
                this.toolbarHeight = child.getMeasuredHeight();
                this.mScrollView = target;
                this.mDivider = child.findViewById(IdRes.divider_line);
                this.dividerBaseWidth = mDivider.getWidth();
                this.dividerLayoutParams = this.mDivider.getLayoutParams();
                this.mMaxWidth = child.getMeasuredWidth();
                this.alphaStartY = this.toolbarHeight - this.alphaRange;
                // widthEndY sits a fixed dimension above the bar's bottom edge, and widthStartY
                // sits a further widthChangeOffset above that.
                this.widthEndY = this.toolbarHeight - this.mResources.getDimensionPixelOffset(DimenRes.preference_divider_width_start_count_offset);
                this.widthStartY = this.widthEndY - this.widthChangeOffset;
            }
            // From API 23 any View accepts a scroll-change listener; below that, only AbsListView
            // targets are followed, through onScroll.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                target.setOnScrollChangeListener(new SecondToolbarScrollListener(this));
            } else if (target instanceof AbsListView) {
                ((AbsListView) target).setOnScrollListener(this);
            }
        }
        // Always false: the behavior watches scrolling through the listeners above instead of
        // joining the nested scroll.
        return false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        updateDividerState();
    }
}
