/*
 * After each layout pass, onLayout recomputes the children's widths and margins from the text and
 * action widths taken in onMeasure. It keeps asking for passes until those values stop changing,
 * and only then does a pending show() start the slide-in from the settled height. A non-zero
 * duration posts a timed dismiss, which touches, setEnabled and repeated show() calls cancel and
 * restart. Dismissing slides the bar below its rest position, after which SlideOutListener hides
 * it, removes it from the group given to setParent and notifies the StatusChangeListener.
 */
package com.calvofen.support.widget.snackbar;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import app.resources.ColorRes;
import app.resources.DimenRes;
import app.resources.IdRes;
import app.resources.LayoutRes;
import app.resources.StyleableRes;
import com.calvofen.support.widget.roundrect.RoundRectDrawable;

/**
 * Bottom-anchored snackbar with optional icon, content text and action text. It starts hidden,
 * reflows its children in onLayout, slides in on show and slides out on dismiss.
 */
public class ColorSnackBar extends RelativeLayout {

    /**
     * The bar's own layout bottom margin, read at construction.
     */
    private int slideOffset;

    /**
     * Ease-in curve: the slide-out starts slowly and leaves at speed. It is static because the
     * interpolator holds only its curve, so all bars share it.
     */
    private static final PathInterpolator exitInterpolator = new PathInterpolator(
            0.3F, 0F, 1F, 1F);
    /**
     * Ease-out curve: the slide-in arrives fast and slows into place.
     */
    private static final PathInterpolator enterInterpolator = new PathInterpolator(
            0F, 0F, 0.15F, 1F);

    /**
     * These initializers run once RelativeLayout's constructor has returned, so resources are
     * already available here. All of them are pixel sizes fixed per instance.
     */
    private final int maxWidth = getResources().getDimensionPixelSize(DimenRes.color_snack_bar_max_width);
    private final int actionMaxWidth = getResources().getDimensionPixelSize(DimenRes.color_snack_bar_action_max_width);
    private final int iconWidth = getResources().getDimensionPixelSize(DimenRes.color_snack_bar_icon_width);
    private final int iconHeight = getResources().getDimensionPixelSize(DimenRes.color_snack_bar_icon_height);
    private final int singleLineMarginTop = getResources().getDimensionPixelSize(DimenRes.color_snack_bar_single_line_margin_top);
    private final int singleLineMarginBottom = getResources().getDimensionPixelSize(DimenRes.color_snack_bar_single_line_margin_bottom);
    private final int multiLineMarginTop = getResources().getDimensionPixelSize(DimenRes.color_snack_bar_multi_line_margin_top);
    private final int multiLineMarginBottom = getResources().getDimensionPixelSize(DimenRes.color_snack_bar_multi_line_margin_bottom);
    private final int marginStart = getResources().getDimensionPixelSize(DimenRes.color_snack_bar_margin_start);
    /**
     * The smallest gap around the content and the action; onMeasure and onLayout count it several
     * times in their width sums.
     */
    private final int contentActionMinMargin = getResources().getDimensionPixelSize(DimenRes.color_snack_bar_content_action_min_margin);
    private final int actionMultiLineInterval = getResources().getDimensionPixelSize(DimenRes.color_snack_bar_action_multi_line_interval);

    private TextView mContentView;
    private TextView mActionView;
    private int mDuration;
    /**
     * Package-private so SlideOutListener can remove the bar from it. It is cleared on detach, and
     * while it is null the bar is not removed from any group.
     */
    ViewGroup parentView;
    /**
     * The last non-empty content text, which onMeasure measures as a single line; the initial
     * empty string measures zero wide.
     */
    private String mContentText = "";
    /**
     * Package-private so SlideOutListener can notify it when a slide-out ends.
     */
    StatusChangeListener statusChangeListener;
    private ImageView iconView;
    /**
     * Created once in init, so the same instance can be removed from and reposted to the message
     * queue.
     */
    private Runnable dismissRunnable;
    /**
     * Inflating with this bar as the root returns the bar itself. It is the view that is
     * translated, given the background and removed from its parent.
     */
    View rootView;
    /**
     * Set in onMeasure: the pixel width of mContentText on one line in the content view's paint.
     */
    private int contentTextWidth;
    /**
     * Set in onMeasure: the width left for the content beside the action. onLayout compares
     * contentTextWidth with it to tell whether the text wraps.
     */
    private int maxContentWidth;
    /**
     * Set by show(): the next layout, which gives the bar its height, starts the slide-in.
     */
    private boolean slideInPending;

    public ColorSnackBar(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * Used when the bar is inflated from XML; attrs supply the bottom margin that serves as the
     * slide offset, and the styled defaults read in init.
     */
    public ColorSnackBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Animates translationY from its current value to the height plus the bottom margin, so the
     * bar ends fully below its resting place; for example a bar 80 px tall with a 16 px margin
     * moves to 96. The height is read when the animation is built.
     */
    private void slideOut() {
        ObjectAnimator slideOut = ObjectAnimator.ofFloat(rootView, "translationY",
                rootView.getHeight() + slideOffset);
        slideOut.setInterpolator(exitInterpolator);
        slideOut.setDuration(120L);
        slideOut.addListener(new SlideOutListener(this));
        slideOut.start();
    }

    /**
     * Called from onLayout only after the layout has settled, because the start position depends
     * on getHeight(), which is zero while the bar is gone.
     */
    private void slideIn() {
        // The mirror of slideOut: from fully below its resting spot up into place.
        ObjectAnimator slideIn = ObjectAnimator.ofFloat(rootView, "translationY",
                rootView.getHeight() + slideOffset, 0f);
        slideIn.setInterpolator(enterInterpolator);
        slideIn.setDuration(120L);
        slideIn.start();
    }

    private boolean hasIcon() {
        return iconView.getVisibility() == VISIBLE && iconView.getDrawable() != null;
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        // The item layout is attached to this bar, so the lookups below find the bar's own
        // children.
        rootView = inflate(context, LayoutRes.color_snack_bar_item, this);
        mContentView = rootView.findViewById(IdRes.tv_color_snack_bar_content);
        mActionView = rootView.findViewById(IdRes.tv_color_snack_bar_action);
        iconView = rootView.findViewById(IdRes.iv_color_snack_bar_icon);
        // Created in code there are no layout attributes, so there is no bottom margin either.
        slideOffset = attrs == null ? 0 : new MarginLayoutParams(context, attrs).bottomMargin;
        // The drawable is set after the XML attributes were applied, so it replaces any background
        // given there.
        RoundRectDrawable roundRectDrawable = new RoundRectDrawable();
        roundRectDrawable.setRadius(context.getResources().getDimension(DimenRes.color_snack_bar_background_radius));
        roundRectDrawable.setFillColor(context.getResources().getColor(ColorRes.color_snack_bar_background_color));
        rootView.setBackground(roundRectDrawable);
        // The bar stays hidden until show(); while it is gone it takes no space and has no height.
        setVisibility(GONE);
        dismissRunnable = new DismissRunnable();

        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                StyleableRes.ColorSnackBar, 0, 0);
        try {
            // The disappear time is read only when a default content text is given, so a time
            // given alone leaves the duration at zero.
            if (typedArray.getString(StyleableRes.ColorSnackBar_defaultSnackBarContentText)
                    != null) {
                setContentText(typedArray
                        .getString(StyleableRes.ColorSnackBar_defaultSnackBarContentText));
                setDuration(typedArray.getInt(StyleableRes.ColorSnackBar_snackBarDisappearTime, 0));
            }
            // A missing attribute yields a null drawable, which hides the icon view.
            setIconDrawable(typedArray.getDrawable(StyleableRes.ColorSnackBar_colorSnackBarIcon));
        } catch (Exception e) {
            Log.e("ColorSnackbar", "Failure setting ColorSnackBar " + e.getMessage());
        } finally {
            // Runs even after a failure and returns the array, as TypedArray requires once reading
            // is done.
            typedArray.recycle();
        }

    }

    /**
     * Only the text changes here. The next layout re-measures the action, and once the action
     * reaches actionMaxWidth it is placed below the content.
     */
    public void setActionText(String text) {
        mActionView.setText(text);
    }

    /**
     * The group that the bar is removed from once it has slid out.
     */
    public void setParent(ViewGroup parent) {
        this.parentView = parent;
    }

    /**
     * Makes the bar visible, slides it in once it is laid out and, with a non-zero duration,
     * starts the timed dismiss.
     */
    public void show() {
        setVisibility(VISIBLE);
        slideInPending = true;
        requestLayout();
        // With a zero duration no dismiss is posted, and the bar stays until dismiss() is called.
        if (getDuration() != 0) {
            // Removing first means a second show() restarts the countdown instead of queuing a
            // second dismiss.
            removeCallbacks(dismissRunnable);
            postDelayed(dismissRunnable, getDuration());
        }
    }

    /**
     * Cancels a pending timed dismiss so it cannot start a second slide-out. The bar is hidden and
     * removed only when the animation ends.
     */
    public void dismiss() {
        if (dismissRunnable != null) {
            removeCallbacks(dismissRunnable);
        }
        slideOut();
    }

    public String getActionText() {
        return String.valueOf(mActionView.getText());
    }

    public TextView getActionView() {
        return mActionView;
    }

    public String getContentText() {
        return String.valueOf(mContentView.getText());
    }

    public TextView getContentView() {
        return mContentView;
    }

    public int getDuration() {
        return mDuration;
    }

    /**
     * Drops the pending dismiss and forgets the parent, so a slide-out that ends after detach
     * skips the removal.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(dismissRunnable);
        parentView = null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // RelativeLayout first places the children with their current params; params changed below
        // take effect only on a later pass.
        super.onLayout(changed, left, top, right, bottom);
        // Captured before the branches because they edit the children's live LayoutParams objects
        // in place, so this snapshot is the only record of the old values.
        String laidOut = childParams();
        LayoutParams contentParams;
        // The branches combine three choices: icon or no icon; an action narrower than
        // actionMaxWidth beside the content, or a wider one placed below it; and wrapped or
        // single-line content.
        if (hasIcon()) {
            if (mActionView.getMeasuredWidth() < actionMaxWidth) {
                // setMaxWidth requests a layout, so it is called only when the value differs;
                // otherwise every pass would ask for another.
                if (mContentView.getMaxWidth() != maxContentWidth) {
                    mContentView.setMaxWidth(maxContentWidth);
                }
                // The text is wider than the room beside the action, so it wraps and the action is
                // centred on the content's height. With 12 px top and bottom margins, content 40
                // px tall and action 20 px tall, each action margin is (12 + 12 + 40 - 20) / 2 =
                // 22.
                if (contentTextWidth > maxContentWidth) {
                    LayoutParams actionParams = (LayoutParams) mActionView.getLayoutParams();
                    actionParams.topMargin = (multiLineMarginTop + multiLineMarginBottom
                            + mContentView.getMeasuredHeight() - mActionView.getMeasuredHeight()) / 2;
                    actionParams.bottomMargin = actionParams.topMargin;

                    LayoutParams iconParams = (LayoutParams) iconView.getLayoutParams();
                    // Centres the icon on the bar's height as measured in this pass.
                    iconParams.topMargin = (getMeasuredHeight() - iconHeight) / 2;

                    contentParams = (LayoutParams) mContentView.getLayoutParams();
                    // Four minimum gaps, the action and the icon come off maxWidth. With maxWidth
                    // 600, gap 16, action 100 and icon 24, the content gets 600 - 48 - 100 - 16 -
                    // 24 = 412.
                    contentParams.width = maxWidth - contentActionMinMargin * 3 -
                            mActionView.getMeasuredWidth() - contentActionMinMargin - iconWidth;
                    // Leaves room for one gap and the icon after the bar's start margin.
                    contentParams.setMarginStart(marginStart + contentActionMinMargin + iconWidth);
                    contentParams.topMargin = multiLineMarginTop;
                    contentParams.bottomMargin = multiLineMarginBottom;
                    contentParams.setMarginEnd(contentActionMinMargin);
                } else {
                    // The text fits on one line, so the action and the content share the
                    // single-line margins.
                    LayoutParams actionParams = (LayoutParams) mActionView.getLayoutParams();
                    actionParams.topMargin = singleLineMarginTop;
                    actionParams.bottomMargin = singleLineMarginBottom;

                    LayoutParams iconParams = (LayoutParams) iconView.getLayoutParams();
                    iconParams.topMargin = multiLineMarginTop;

                    contentParams = (LayoutParams) mContentView.getLayoutParams();
                    contentParams.width = maxWidth - contentActionMinMargin * 3 -
                            mActionView.getMeasuredWidth() - contentActionMinMargin - iconWidth;
                    contentParams.setMarginStart(marginStart + contentActionMinMargin + iconWidth);
                    contentParams.topMargin = singleLineMarginTop;
                    contentParams.bottomMargin = singleLineMarginBottom;
                }
            } else {
                // An action at least actionMaxWidth wide sits below the content, so its top margin
                // includes the content's height. getLineCount reflects the text as last laid out
                // and is 0 before that, which selects the single-line case.
                if (mContentView.getLineCount() > 1) {
                    LayoutParams actionParams = (LayoutParams) mActionView.getLayoutParams();
                    actionParams.bottomMargin = multiLineMarginBottom;
                    actionParams.topMargin = multiLineMarginTop + getResources().
                            getDimensionPixelSize(DimenRes.color_snack_bar_action_multi_line_content_long_interval) +
                            mContentView.getMeasuredHeight();

                    LayoutParams iconParams = (LayoutParams) iconView.getLayoutParams();
                    // Centres the icon on the content text rather than on the whole bar.
                    iconParams.topMargin = multiLineMarginTop + (mContentView.getMeasuredHeight() - iconHeight) / 2;

                    contentParams = (LayoutParams) mContentView.getLayoutParams();
                    // With no action beside it, the content loses only three gaps and the icon:
                    // 600 - 48 - 24 = 528 with the numbers above.
                    contentParams.width = maxWidth - contentActionMinMargin * 2 - contentActionMinMargin - iconWidth;
                    contentParams.topMargin = multiLineMarginTop;
                } else {
                    LayoutParams actionParams = (LayoutParams) mActionView.getLayoutParams();
                    actionParams.bottomMargin = multiLineMarginBottom;
                    // The action goes below the top margin, the interval and iconWidth, which here
                    // stands as the height of the single content row.
                    actionParams.topMargin = multiLineMarginTop + actionMultiLineInterval + iconWidth;

                    LayoutParams iconParams = (LayoutParams) iconView.getLayoutParams();
                    iconParams.topMargin = multiLineMarginTop;

                    contentParams = (LayoutParams) mContentView.getLayoutParams();
                    contentParams.width = maxWidth - contentActionMinMargin * 2 - contentActionMinMargin - iconWidth;
                    contentParams.topMargin = singleLineMarginTop;
                }
                // Set after both cases because they share it; the end margin is cleared because
                // the action is no longer beside the content.
                contentParams.setMarginStart(marginStart + contentActionMinMargin + iconWidth);
                contentParams.setMarginEnd(0);
            }
        } else {
            // The same split as with an icon, without the icon's width and gap.
            if (mActionView.getMeasuredWidth() < actionMaxWidth) {
                if (contentTextWidth > maxContentWidth) {
                    LayoutParams actionParams = (LayoutParams) mActionView.getLayoutParams();
                    actionParams.topMargin = (multiLineMarginTop + multiLineMarginBottom
                            + mContentView.getMeasuredHeight() - mActionView.getMeasuredHeight()) / 2;
                    actionParams.bottomMargin = actionParams.topMargin;

                    contentParams = (LayoutParams) mContentView.getLayoutParams();
                    // With the numbers above this is 600 - 48 - 100 = 452, the same value as
                    // maxContentWidth.
                    contentParams.width = maxWidth - contentActionMinMargin * 3 - mActionView.getMeasuredWidth();
                    contentParams.topMargin = multiLineMarginTop;
                    contentParams.bottomMargin = multiLineMarginBottom;
                    contentParams.setMarginEnd(contentActionMinMargin);
                } else {
                    LayoutParams actionParams = (LayoutParams) mActionView.getLayoutParams();
                    actionParams.topMargin = singleLineMarginTop;
                    actionParams.bottomMargin = singleLineMarginBottom;

                    // Only the margins change here; the content width keeps its previous value.
                    contentParams = (LayoutParams) mContentView.getLayoutParams();
                    contentParams.topMargin = singleLineMarginTop;
                    contentParams.bottomMargin = singleLineMarginBottom;
                }
            } else {
                // Stacked as in the icon case, and the content gets maxWidth less two gaps.
                if (mContentView.getLineCount() > 1) {
                    LayoutParams actionParams = (LayoutParams) mActionView.getLayoutParams();
                    actionParams.bottomMargin = multiLineMarginBottom;
                    actionParams.topMargin = multiLineMarginTop + getResources().
                            getDimensionPixelSize(DimenRes.color_snack_bar_action_multi_line_content_long_interval) +
                            mContentView.getMeasuredHeight();

                    contentParams = (LayoutParams) mContentView.getLayoutParams();
                    contentParams.width = maxWidth - contentActionMinMargin * 2;
                    contentParams.topMargin = multiLineMarginTop;
                    contentParams.setMarginStart(marginStart);
                } else {
                    LayoutParams actionParams = (LayoutParams) mActionView.getLayoutParams();
                    actionParams.bottomMargin = multiLineMarginBottom;
                    // The action sits below the content's measured height plus the interval.
                    actionParams.topMargin = multiLineMarginTop + actionMultiLineInterval +
                            mContentView.getMeasuredHeight();

                    contentParams = (LayoutParams) mContentView.getLayoutParams();
                    contentParams.width = maxWidth - contentActionMinMargin * 2;
                    contentParams.topMargin = multiLineMarginTop;
                }
                contentParams.setMarginEnd(0);
            }
            // No room is kept for a cleared icon.
            contentParams.setMarginStart(marginStart);
        }
        // Only a change asks for another pass, so the bar settles. A window lays out a request
        // made on its second pass only on its next traversal, so the post brings that traversal.
        // The slide-in starts once the bar has settled, from its settled height.
        if (!laidOut.equals(childParams())) {
            // Handing back the same object makes the view request a layout for the edits made in
            // place. The icon's edits are applied in the same pass of the bar.
            mActionView.setLayoutParams(mActionView.getLayoutParams());
            mContentView.setLayoutParams(contentParams);
            post(this::requestLayout);
        } else if (slideInPending) {
            // Cleared first, so later settled layouts do not replay the slide-in.
            slideInPending = false;
            slideIn();
        }
    }

    /**
     * The children's widths and margins, which onLayout works out.
     */
    private String childParams() {
        // Each child adds "width top bottom start end;". For example, a wrap-content child without
        // margins adds "-2 0 0 0 0;", so any change to those values changes the string.
        StringBuilder params = new StringBuilder();
        for (View child : new View[]{iconView, mContentView, mActionView}) {
            // Children of a RelativeLayout carry RelativeLayout.LayoutParams, which extend
            // MarginLayoutParams, so the cast holds.
            MarginLayoutParams childParams = (MarginLayoutParams) child.getLayoutParams();
            params.append(childParams.width).append(' ').append(childParams.topMargin).append(' ')
                    .append(childParams.bottomMargin).append(' ').append(childParams.getMarginStart())
                    .append(' ').append(childParams.getMarginEnd()).append(';');
        }
        return params.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This runs after the children are measured, so the action's measured width below is
        // current.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        contentTextWidth = (int) mContentView.getPaint().measureText(mContentText);
        // The room for content beside the action. With maxWidth 600, gap 16 and an action 100
        // wide, this is 600 - 48 - 100 = 452, and text measuring wider than that wraps.
        maxContentWidth = maxWidth - contentActionMinMargin * 3 -
                mActionView.getMeasuredWidth();
    }

    /**
     * Pauses the timed dismiss while the bar is touched, and restarts the full duration once the
     * touch ends.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (dismissRunnable != null) {
                    removeCallbacks(dismissRunnable);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dismissRunnable != null) {
                    if (getDuration() != 0) {
                        removeCallbacks(dismissRunnable);
                        postDelayed(dismissRunnable, getDuration());
                    }
                }
                break;
        }
        // Returning true for every event, ACTION_DOWN included, lets the bar receive the rest of
        // the gesture and keeps touches from reaching views below it.
        return true;
    }

    public void setContentText(@StringRes int text) {
        setContentText(getResources().getString(text));
    }

    /**
     * Empty or null text hides the content view and cancels a pending timed dismiss.
     */
    public void setContentText(String text) {
        if (TextUtils.isEmpty(text)) {
            mContentView.setVisibility(View.GONE);
            if (dismissRunnable != null) {
                removeCallbacks(dismissRunnable);
            }
        } else {
            mContentView.setText(text);
            mContentView.setVisibility(View.VISIBLE);
            // Kept for onMeasure, which measures this text to decide whether it wraps.
            mContentText = text;
        }
    }

    /**
     * The value is in milliseconds, as passed to postDelayed, and zero turns the timed dismiss
     * off. It takes effect at the next show(), touch or setEnabled, not on a dismiss already
     * posted.
     */
    public void setDuration(@Nullable int duration) {
        mDuration = duration;
    }

    /**
     * Besides passing the state on to the children, this restarts the full countdown whenever a
     * duration is set.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mActionView.setEnabled(enabled);
        mContentView.setEnabled(enabled);
        iconView.setEnabled(enabled);
        if (getDuration() != 0) {
            if (dismissRunnable != null) {
                removeCallbacks(dismissRunnable);
                postDelayed(dismissRunnable, getDuration());
            }
        }
    }

    /**
     * Resolves the resource with the current theme, so themed attributes in the drawable apply.
     */
    public void setIconDrawable(@DrawableRes int icon) {
        setIconDrawable(getResources().getDrawable(icon, getContext().getTheme()));
    }

    public void setIconDrawable(Drawable icon) {
        // A null icon hides the view; hasIcon then returns false, and onLayout takes the branches
        // without the icon.
        if (icon == null) {
            iconView.setVisibility(GONE);
        } else {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageDrawable(icon);
        }
    }

    public void setOnStatusChangeListener(StatusChangeListener listener) {
        statusChangeListener = listener;
    }

    /**
     * An inner class, so it can call dismiss() on its own bar; the single instance created in init
     * is the one that gets posted and removed.
     */
    private class DismissRunnable implements Runnable {
        @Override
        public void run() {
            dismiss();
        }
    }

    /**
     * Called by SlideOutListener once the slide-out has ended and the bar is hidden and, if it had
     * a parent, removed from it.
     */
    public interface StatusChangeListener {
        void onSnackBarDismissed(ColorSnackBar colorSnackBar);
    }
}
