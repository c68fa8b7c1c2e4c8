/*
 * A three-state check box built on a button, drawing its own button drawable beside the text. One
 * int state drives it: setState stores the state, refreshes drawable states so
 * onCreateDrawableState can add the partly-selected or all-selected flag, and tells one optional
 * listener. Clicks run toggle before normal click handling, and accessibility treats only the
 * all-selected state as checked. onDraw places the drawable by vertical gravity and layout
 * direction, and compound padding reserves its width so text does not overlap it. SavedState keeps
 * the state across save and restore.
 */
package com.calvofen.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewDebug;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.ViewUtils;

import app.resources.AttrResources;
import app.resources.StyleableRes;
import color.widget.ui.ViewHelper;

public class OppoCheckBox extends AppCompatButton {
    /**
     * Custom drawable-state flags, merged by onCreateDrawableState into the slot it reserves.
     */
    private static final int[] STATE_ALL_SELECTED = new int[]{AttrResources.oppo_state_allSelect};
    private static final int[] STATE_PART_SELECTED = new int[]{AttrResources.oppo_state_partSelect};
    private int mState;
    private Drawable buttonDrawable;
    /**
     * Last resource id loaded, so setButtonDrawable(int) can skip reloading the same id.
     */
    private int buttonDrawableRes;
    /**
     * True only while the listener is running; a nested setState still updates state and drawables
     * but does not notify again.
     */
    private boolean notifying;
    private OnStateChangeListener stateChangeListener;

    /**
     * Writes the super state first and the check state after it, and reads them back in the same
     * order.
     */
    static class SavedState extends BaseSavedState {
        public static final Creator<SavedState> CREATOR = new OppoCheckBoxSavedStateCreator();
        int state;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in) {
            super(in);
            // Reads the boxed Integer that writeToParcel wrote with writeValue.
            this.state = ((Integer) in.readValue(null)).intValue();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeValue(Integer.valueOf(this.state));
        }

        @Override
        public String toString() {
            return "CompoundButton.SavedState{" + Integer.toHexString(System.identityHashCode(this)) + " state=" + this.state + "}";
        }
    }

    public interface OnStateChangeListener {
        void onStateChanged(OppoCheckBox oppoCheckBox, int state);
    }

    public OppoCheckBox(Context context) {
        this(context, null);
    }

    public OppoCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, AttrResources.oppoCheckBoxStyle);
    }

    public OppoCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewHelper.setViewFlag(this, false);
        TypedArray array = context.obtainStyledAttributes(attrs, StyleableRes.OppoCheckBox, defStyleAttr, 0);
        Drawable d = array.getDrawable(StyleableRes.OppoCheckBox_oppoButton);
        if (d != null) {
            setButtonDrawable(d);
        }
        // The state defaults to 0, which equals the starting mState, so nothing changes; no
        // listener can be set yet, so nothing is notified.
        setState(array.getInteger(StyleableRes.OppoCheckBox_oppoState, 0));
        array.recycle();
    }

    // States: 0 = unselected, 1 = partly selected, 2 = all selected
    public void toggle() {
        // States 0 and 1 go to 2, and 2 or higher goes to 0, so a partly selected box becomes all
        // selected.
        setState(this.mState >= 2 ? 0 : 2);
    }

    public void setButtonDrawable(int resid) {
        // An id of 0 loads nothing and passes null, which keeps the current drawable and only
        // refreshes drawable state.
        if (resid == 0 || resid != this.buttonDrawableRes) {
            this.buttonDrawableRes = resid;
            Drawable d = null;
            if (this.buttonDrawableRes != 0) {
                d = getResources().getDrawable(this.buttonDrawableRes);
            }
            setButtonDrawable(d);
        }
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot so a custom flag can be merged in without growing the array.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (getState() == 1) {
            mergeDrawableStates(drawableState, STATE_PART_SELECTED);
        }
        if (getState() == 2) {
            mergeDrawableStates(drawableState, STATE_ALL_SELECTED);
        }
        return drawableState;
    }

    public void setButtonDrawable(Drawable d) {
        if (d != null) {
            if (this.buttonDrawable != null) {
                // Detaches the old drawable so its invalidations and scheduled callbacks no longer
                // reach this view.
                this.buttonDrawable.setCallback(null);
                unscheduleDrawable(this.buttonDrawable);
            }
            d.setCallback(this);
            d.setState(getDrawableState());
            d.setVisible(getVisibility() == VISIBLE, false);
            this.buttonDrawable = d;
            this.buttonDrawable.setState(null);
            // Keeps the view at least as tall as the drawable.
            setMinHeight(this.buttonDrawable.getIntrinsicHeight());
        }
        // Drawable-state refresh ends in drawableStateChanged, which pushes the current states to
        // the new drawable.
        refreshDrawableState();
    }

    @ViewDebug.ExportedProperty
    public int getState() {
        return this.mState;
    }

    /**
     * Values are not range-checked; states other than 1 and 2 add no custom drawable flag. Setting
     * the current value again does nothing and notifies no one.
     */
    public void setState(int state) {
        if (this.mState != state) {
            this.mState = state;
            refreshDrawableState();
            // Guard against re-entrant notifications from the listener
            if (!this.notifying) {
                this.notifying = true;
                if (this.stateChangeListener != null) {
                    this.stateChangeListener.onStateChanged(this, this.mState);
                }
                this.notifying = false;
            }
        }
    }

    @Override
    public boolean performClick() {
        // Toggles before super, so click listeners already see the new state.
        toggle();
        return super.performClick();
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        event.setClassName(OppoCheckBox.class.getName());
        // Only the all-selected state counts as checked; partly selected is reported as unchecked.
        event.setChecked(this.mState == 2);
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(OppoCheckBox.class.getName());
        info.setCheckable(true);
        if (this.mState == 2) {
            info.setChecked(true);
        } else {
            info.setChecked(false);
        }
    }

    @Override
    public int getCompoundPaddingLeft() {
        int padding = super.getCompoundPaddingLeft();
        // In left-to-right layout the drawable sits on the left, so its width is added here. For
        // example, padding 8 with a drawable 32 wide gives 40.
        if (ViewUtils.isLayoutRtl(this) || this.buttonDrawable == null) {
            return padding;
        }
        return padding + this.buttonDrawable.getIntrinsicWidth();
    }

    @Override
    public int getCompoundPaddingRight() {
        int padding = super.getCompoundPaddingRight();
        // Mirror of the left padding: the drawable width is added only in right-to-left layout.
        if (!ViewUtils.isLayoutRtl(this) || this.buttonDrawable == null) {
            return padding;
        }
        return padding + this.buttonDrawable.getIntrinsicWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.buttonDrawable != null) {
            int top;
            int right;
            // Masks the vertical gravity bits. For example, a view 100 high with a 40-high
            // drawable, centered, gets top 30.
            int verticalGravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
            int height = buttonDrawable.getIntrinsicHeight();
            int width = buttonDrawable.getIntrinsicWidth();
            switch (verticalGravity) {
                case Gravity.CENTER_VERTICAL:
                    top = (getHeight() - height) / 2;
                    break;
                case Gravity.BOTTOM:
                    top = getHeight() - height;
                    break;
                // TOP and any other vertical gravity draw the drawable at the top.
                default:
                    top = 0;
                    break;
            }
            int bottom = height + top;
            int left = 0;
            // In right-to-left layout the drawable is pinned to the right edge. For example, a
            // view 200 wide with a drawable 32 wide gets left 168 and right 200.
            if (ViewUtils.isLayoutRtl(this)) {
                left = getWidth() - width;
                right = getWidth();
            } else {
                right = width;
            }
            buttonDrawable.setBounds(left, top, right, bottom);
            buttonDrawable.draw(canvas);
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Expects the SavedState made by onSaveInstanceState; restoring goes through setState, so
        // a changed value reaches the listener.
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        setState(ss.state);
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Makes the TextView super state include its text as well.
        setFreezesText(true);
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.state = getState();
        return ss;
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Accepts the button drawable so its invalidate and schedule requests are honoured.
        return super.verifyDrawable(who) || who == this.buttonDrawable;
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        if (this.buttonDrawable != null) {
            // Skips any running state-change animation on the button drawable.
            this.buttonDrawable.jumpToCurrentState();
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (this.buttonDrawable != null) {
            // Keeps the button drawable in step with the view's states, then redraws.
            this.buttonDrawable.setState(getDrawableState());
            invalidate();
        }
    }

    public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        // Holds a single listener; a new call replaces the old one.
        this.stateChangeListener = onStateChangeListener;
    }
}
