/*
 * Switch preference in which a row click starts a loading state on a ColorSwitch instead of
 * toggling at once. Each bind silences the row's own click sound and haptics, detaches the switch
 * listener, runs the superclass bind, then applies the loading style and reattaches listeners.
 * Checked changes reach CheckedChangeListener, which asks the change listener and then either
 * commits the value or flips the switch back. onClick depends on the colorSwitch field saved by
 * the latest bind.
 */
package com.calvofen.support.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.preference.PreferenceViewHolder;
import androidx.preference.SwitchPreferenceCompat;

import app.resources.AttrResources;
import app.resources.IdRes;
import app.resources.StyleableRes;

import com.calvofen.support.widget.ColorSwitch;

public class ColorSwitchLoadingPreference extends SwitchPreferenceCompat {

    /**
     * One listener instance is shared by every bind of this preference.
     */
    private final CheckedChangeListener mListener = new CheckedChangeListener();
    View switchWidgetView;
    /**
     * Set on bind when the switch widget is a ColorSwitch; until then it is null and onClick does
     * nothing.
     */
    private ColorSwitch colorSwitch;
    private ColorSwitch.OnLoadingStateChangedListener loadingStateListener;
    // divider between items, shown by default
    private boolean showDivider = true;
    // custom divider drawable
    private Drawable dividerDrawable;

    // for add spanable string
    private boolean enableClickSpan;

    public ColorSwitchLoadingPreference(Context context, AttributeSet attrs) {
        this(context, attrs, AttrResources.colorSwitchLoadPreferenceStyle);
    }

    public ColorSwitchLoadingPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ColorSwitchLoadingPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableRes.ColorPreference, defStyleAttr, 0);

        // The field's initial value of true is the default when colorShowDivider is absent.
        showDivider = typedArray.getBoolean(StyleableRes.ColorPreference_colorShowDivider, showDivider);
        dividerDrawable = typedArray.getDrawable(StyleableRes.ColorPreference_colorDividerDrawable);
        enableClickSpan = typedArray.getBoolean(StyleableRes.ColorPreference_colorEnalbeClickSpan, false);

        typedArray.recycle();
        // Gives the row the color_preference id so the bind can find it by that id.
        setViewId(IdRes.color_preference);
    }

    /**
     * With no change listener this returns true, so the new value is accepted.
     */
    private boolean notifyPreferenceChange(Object newValue) {
        if (getOnPreferenceChangeListener() == null) {
            return true;
        }
        return getOnPreferenceChangeListener().onPreferenceChange(ColorSwitchLoadingPreference.this, newValue);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {

        View colorPreferenceView = holder.findViewById(IdRes.color_preference);
        if (colorPreferenceView != null) {
            // Sound and haptics are off on the row itself; onClick turns them on for the switch
            // instead.
            colorPreferenceView.setSoundEffectsEnabled(false);
            colorPreferenceView.setHapticFeedbackEnabled(false);
        }

        switchWidgetView = holder.findViewById(IdRes.switchWidget);
        if (switchWidgetView instanceof ColorSwitch) {
            colorSwitch = (ColorSwitch) switchWidgetView;
            // Cleared before the superclass bind so that the checked state it applies to a
            // recycled switch cannot call a listener left from an earlier binding.
            colorSwitch.setOnCheckedChangeListener(null);
            colorSwitch.setVerticalScrollBarEnabled(false);
        }
        super.onBindViewHolder(holder);
        if (switchWidgetView instanceof ColorSwitch) {
            ColorSwitch currentSwitch = (ColorSwitch) switchWidgetView;
            currentSwitch.setLoadingStyle(true);
            currentSwitch.applyLoadingStyle();
            currentSwitch.setOnLoadingStateChangedListener(loadingStateListener);
            currentSwitch.setOnCheckedChangeListener(mListener);
        }

        // Make clickable spans in the summary text respond to touches
        if (enableClickSpan) {
            TextView summaryTextView = (TextView) holder.findViewById(android.R.id.summary);
            if (summaryTextView != null) {
                summaryTextView.setHighlightColor(getContext().getResources().getColor(
                        android.R.color.transparent));
                summaryTextView.setMovementMethod(LinkMovementMethod.getInstance());
                summaryTextView.setOnTouchListener(new SwitchLoadingTouchListener(this, summaryTextView));
            }
        }
    }

    private class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
            // Example: if the listener returns false for checked=true, the button is set back to
            // unchecked and the stored value stays as it was; if it returns true, setChecked
            // stores true.
            if (!ColorSwitchLoadingPreference.this.notifyPreferenceChange(checked)) {
                // Preference change listener might disagree to set the checked state. In this case,
                // we don't want the checked state to change. The simplest way to do this is to set
                // it back to the old value.
                buttonView.setChecked(!checked);
            } else {
                ColorSwitchLoadingPreference.this.setChecked(checked);
            }
        }
    }

    @Override
    protected void onClick() {
        // There is no super call, so a row click never toggles the checked state itself; it only
        // starts loading on the switch.
        if (colorSwitch != null) {
            colorSwitch.setShouldPlaySound(true);
            colorSwitch.setTactileFeedbackEnabled(true);
            colorSwitch.startLoading();
        }
    }
}
