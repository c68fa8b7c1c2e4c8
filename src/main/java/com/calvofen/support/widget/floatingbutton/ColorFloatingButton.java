/*
 * A FrameLayout that holds a 56 dp main button at its bottom end and one row per added item, each
 * row translated down from the top. toggleMenu flips state.open and runs one staggered animator
 * per row. Their listeners call animateItem, which fades the row and, when opening, grows and
 * springs its button. While state.animating is set, toggleMenu, hide and show do nothing, and the
 * rows' action listeners stay detached. ScrollViewBehavior ties hide and show to a RecyclerView's
 * scroll in the same CoordinatorLayout, and the open state and the items survive a save and
 * restore.
 */
package com.calvofen.support.widget.floatingbutton;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.customview.view.AbsSavedState;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import color.support.res.R;
import color.widget.ui.AnimUtils;
import color.widget.ui.ThemeColorUtils;

/**
 * A floating main button with a menu of items. Tapping the main button opens the menu, the items
 * appearing one after another above it; tapping it again or an item closes the menu, and an item's
 * button hands the item to the OnActionSelectedListener. In a CoordinatorLayout the button hides
 * while a list beside it scrolls down, shows again when it scrolls up, and hides 5 s after showing.
 */
public class ColorFloatingButton extends FrameLayout implements CoordinatorLayout.AttachedBehavior {
    /**
     * Milliseconds that each row's stagger, fade and visibility animators last.
     */
    private static final int ITEM_DURATION = 200;
    /**
     * Milliseconds between the rows' starts. With three rows the staggers start at 0, 40 and 80
     * ms, and the last one ends at 280 ms.
     */
    private static final int ITEM_DELAY = 40;
    /**
     * Shared with the animation listeners. open is the state the menu is heading to and is flipped
     * when a toggle starts; animating blocks toggling, hiding and showing.
     */
    final State state = new State();
    /**
     * A single instance, so the runnable that gets posted for the auto-hide is the same object
     * that can be taken off the queue again.
     */
    final Runnable hideRunnable = this::hide;
    OnActionSelectedListener actionSelectedListener;
    /**
     * The press animator of the main button, started by its shrink animation.
     */
    ValueAnimator startAnimator;
    /**
     * The value releaseMainButton passes to the scale-up animation; it starts at 1f.
     */
    float animatedValue = 1f;
    /**
     * A release that came before 40 % of the press, done once the press reaches it.
     */
    boolean pendingCollapse;
    final View contentView;
    private final ArrayList<ColorFloatingButtonItemView> itemViews = new ArrayList<>();
    /**
     * Lets hide and show ignore repeats, so a stream of scroll events starts only one slide per
     * change.
     */
    private boolean hidden;

    public ColorFloatingButton(Context context) {
        this(context, null);
    }

    public ColorFloatingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Children may draw outside their bounds, so the main button's elevation and the scaled or
        // springing rows are not cut off.
        setClipChildren(false);
        ImageView mainButton = new ImageView(context);
        mainButton.setScaleType(ImageView.ScaleType.CENTER);
        mainButton.setImageResource(R.drawable.color_floating_button_add);
        mainButton.setBackground(new ShapeDrawable(new OvalShape()));
        mainButton.setBackgroundTintList(mainColor(context));
        mainButton.setElevation(dpToPx(context, 6));
        mainButton.setOnClickListener(new MainClickListener(this));
        mainButton.setOnTouchListener(new ButtonTouchListener(this));
        // 56 dp rounded to whole pixels, e.g. 168 px at density 3.
        int size = Math.round(dpToPx(context, 56));
        addView(mainButton, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));
        contentView = mainButton;
    }

    static float dpToPx(Context context, int dp) {
        return ColorFloatingButtonItemView.dpToPx(context, dp);
    }

    /**
     * The main button's colour: the theme's accent.
     */
    static ColorStateList mainColor(Context context) {
        // The colour literal is used only when the theme gives no colorAccent.
        return ColorStateList.valueOf(ThemeColorUtils.getThemeColor(context,
                androidx.appcompat.R.attr.colorAccent, 0xFF2AD181));
    }

    public void addItem(ColorFloatingButtonItem item) {
        ColorFloatingButtonItemView itemView = item.createView(getContext());
        // A row added while the menu is open shows at once; otherwise it waits invisible until the
        // next opening.
        itemView.setVisibility(state.open ? VISIBLE : INVISIBLE);
        // Rows stack 72 dp apart, starting 88 dp down: the first at 88 dp, the second at 160 dp,
        // the third at 232 dp.
        itemView.setTranslationY(dpToPx(getContext(), itemViews.size() * 72 + 88));
        // Without an action listener the row's button has nothing to select, so it gets none.
        itemView.actionListener = actionSelectedListener == null ? null : this::selectAction;
        itemViews.add(itemView);
        // With END gravity the end margin is half the width difference, e.g. (56 − 40) / 2 = 8 dp,
        // so both buttons share one vertical centre line.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        // Centres the item's button over the main button.
        params.setMarginEnd((contentView.getLayoutParams().width
                - itemView.getChildColorFloatingButton().getLayoutParams().width) / 2);
        addView(itemView, params);
    }

    public void setOnActionSelectedListener(OnActionSelectedListener listener) {
        // While the menu animates, the items stay detached and a null is the animation's own
        // detach; a caller's listener is kept, and the items take it once they settle.
        if (!state.animating || listener != null) {
            actionSelectedListener = listener;
        }
        for (ColorFloatingButtonItemView itemView : itemViews) {
            itemView.actionListener = listener == null || state.animating ? null : this::selectAction;
        }
    }

    private void selectAction(ColorFloatingButtonItem item) {
        // toggleMenu runs first, so the menu starts closing before the listener acts. It does
        // nothing while the menu animates.
        toggleMenu();
        actionSelectedListener.onActionSelected(item);
    }

    boolean isFirstItem(int position) {
        // Positions index itemViews in the order the rows were added; row 0 sits nearest the top
        // of the layout.
        return position == 0;
    }

    boolean isLastItem(int position) {
        return position == itemViews.size() - 1;
    }

    void toggleMenu() {
        // Ignored mid-animation, so a second tap cannot reverse rows that are still moving. With
        // no rows there is nothing to open.
        if (state.animating || itemViews.isEmpty()) {
            return;
        }
        // Flipped before the animators start, so each ItemAnimationListener gets the direction to
        // move in.
        state.open = !state.open;
        for (int i = 0; i < itemViews.size(); i++) {
            ValueAnimator stagger = ValueAnimator.ofFloat(0f, 1f);
            // Row i starts i × 40 ms later, and the same delay is passed to its listener.
            stagger.setStartDelay(i * ITEM_DELAY);
            stagger.setDuration(ITEM_DURATION);
            stagger.addListener(new ItemAnimationListener(this, i, state.open, itemViews.get(i), i * ITEM_DELAY));
            stagger.start();
        }
    }

    static void animateItem(ColorFloatingButton button, ColorFloatingButtonItemView item, int position, int delay, boolean expand) {
        // Lets the listeners reach the private animateItem for the button they were given.
        button.animateItem(item, position, expand);
    }

    /**
     * Fades the row in or out; an appearing row's button grows and springs up into place.
     */
    private void animateItem(ColorFloatingButtonItemView item, int position, boolean expand) {
        // Opening fades from 0 to 1 and closing from 1 to 0, over 200 ms.
        ObjectAnimator fade = ObjectAnimator.ofFloat(item, View.ALPHA, expand ? 0f : 1f, expand ? 1f : 0f);
        fade.setDuration(ITEM_DURATION);
        View button = item.getChildColorFloatingButton();
        if (expand) {
            // The button starts 16 dp low, so the spring has room to rise into place.
            button.setTranslationY(dpToPx(getContext(), 16));
            ScaleAnimation grow = AnimUtils.createScaleUpAnimation(button, 0.5f);
            grow.setAnimationListener(new ItemAnimationStartListener(item));
            button.startAnimation(grow);
        }
        // The fade and the spring are only built here. ItemVisibilityListener receives them along
        // with the visibility the row should end with.
        SpringAnimation spring = new SpringAnimation(button, DynamicAnimation.TRANSLATION_Y);
        ValueAnimator visibility = ValueAnimator.ofFloat(0f, 1f);
        visibility.setDuration(ITEM_DURATION);
        visibility.addListener(new ItemVisibilityListener(this, position, fade, spring, item, expand ? VISIBLE : INVISIBLE));
        visibility.start();
    }

    void pressMainButton() {
        // A new press starts with no pending release.
        pendingCollapse = false;
        // Each press gets a fresh press animator. Its updates go to ProgressUpdateListener, and
        // the shrink animation's listener starts it.
        startAnimator = AnimUtils.createPressAnimator();
        startAnimator.addUpdateListener(new ProgressUpdateListener(this));
        ScaleAnimation shrink = AnimUtils.createScaleDownAnimation(contentView);
        shrink.setAnimationListener(new MainAnimationStartListener(this));
        contentView.startAnimation(shrink);
    }

    void releaseMainButton() {
        if (startAnimator != null && startAnimator.isRunning()
                && startAnimator.getCurrentPlayTime() < startAnimator.getDuration() * 0.4f) {
            pendingCollapse = true;
            return;
        }
        contentView.startAnimation(AnimUtils.createScaleUpAnimation(contentView, animatedValue));
    }

    /**
     * Slides the button out below its place.
     */
    public void hide() {
        // If the button is already hidden or the menu is animating, no new slide starts.
        if (hidden || state.animating) {
            return;
        }
        hidden = true;
        // Slides down by the whole height plus 16 dp, e.g. 500 px + 48 px at density 3, so the
        // view leaves its place entirely.
        ObjectAnimator slide = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, getHeight() + dpToPx(getContext(), 16));
        slide.addListener(new AutoHideListener(this));
        slide.start();
    }

    /**
     * Slides the button back; it hides again after 5 s.
     */
    public void show() {
        if (!hidden || state.animating) {
            return;
        }
        hidden = false;
        // Slides back to translation 0, the laid-out place.
        ObjectAnimator slide = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, 0f);
        slide.addListener(new VisibilityAnimatorListener(this));
        slide.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Room for the rows above the main button: row i sits 72 i + 88 dp from the top.
        if (!itemViews.isEmpty()) {
            // Two rows, for example, add 2 × 72 + 88 = 232 dp to the main button's measured
            // height.
            setMeasuredDimension(getMeasuredWidth(), Math.round(contentView.getMeasuredHeight()
                    + dpToPx(getContext(), itemViews.size() * 72 + 88)));
        }
    }

    @NonNull
    @Override
    public CoordinatorLayout.Behavior getBehavior() {
        // Each call returns a new behavior that has no list yet.
        return new ScrollViewBehavior();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState saved = new SavedState(super.onSaveInstanceState());
        saved.open = state.open;
        for (ColorFloatingButtonItemView itemView : itemViews) {
            // Each row's item is saved in order, so the rows are rebuilt in the same order.
            saved.items.add(itemView.getColorFloatingButtonItem());
        }
        return saved;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast expects a state written by onSaveInstanceState above.
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        // Rows added before the restore are dropped, so the saved list replaces them instead of
        // adding to them.
        for (ColorFloatingButtonItemView itemView : itemViews) {
            removeView(itemView);
        }
        itemViews.clear();
        // Set before addItem runs, so the rebuilt rows come back visible if the menu was open.
        this.state.open = saved.open;
        for (ColorFloatingButtonItem item : saved.items) {
            addItem(item);
        }
    }

    static class State {
        boolean animating;
        boolean open;
    }

    public interface OnActionSelectedListener {
        void onActionSelected(ColorFloatingButtonItem item);
    }

    /**
     * Written as the super state, then open as 1 or 0, then the items. The Parcel constructor
     * reads them back in that same order, so the two must stay matched.
     */
    static class SavedState extends AbsSavedState {
        public static final Creator<SavedState> CREATOR = new SavedStateCreator();
        boolean open;
        final ArrayList<ColorFloatingButtonItem> items = new ArrayList<>();

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in) {
            super(in, SavedState.class.getClassLoader());
            open = in.readInt() != 0;
            in.readTypedList(items, ColorFloatingButtonItem.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(open ? 1 : 0);
            out.writeTypedList(items);
        }
    }

    /**
     * Hides the button while a RecyclerView beside it in the CoordinatorLayout scrolls down and
     * shows it when the list scrolls up.
     */
    public static class ScrollViewBehavior extends CoordinatorLayout.Behavior<ColorFloatingButton> {
        private RecyclerView list;

        @Override
        public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull ColorFloatingButton child, @NonNull View dependency) {
            // A list seen for the first time gets one scroll listener, and the same list seen
            // again gets none. Returning false means the button's layout never depends on the
            // list.
            if (dependency instanceof RecyclerView && dependency != list) {
                list = (RecyclerView) dependency;
                list.addOnScrollListener(new FloatingButtonScrollListener(this, child));
            }
            return false;
        }

        void handleScroll(ColorFloatingButton button, int dy) {
            // A positive dy, a scroll toward later items, hides the button; a negative dy shows
            // it; zero changes nothing.
            if (dy > 0) {
                button.hide();
            } else if (dy < 0) {
                button.show();
            }
        }
    }
}
