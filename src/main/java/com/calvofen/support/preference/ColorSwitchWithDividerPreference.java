/*
 * A ColorSwitchPreference whose row is split into a main area and a switch area. Clicks on the
 * main area go only to a DividerClickCallback. Clicks on the switch area go to
 * SwitchDividerClickListener, which can reach the inherited toggle through performSuperClick.
 */
package com.calvofen.support.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.preference.PreferenceViewHolder;

import app.resources.AttrResources;
import app.resources.IdRes;

public class ColorSwitchWithDividerPreference extends ColorSwitchPreference {
    private LinearLayout mainLayout;
    private LinearLayout switchLayout;
    /**
     * Package-private so DividerClickListener can read it; when null, clicks on the main area do
     * nothing.
     */
    DividerClickCallback mClickListener;
    public ColorSwitchWithDividerPreference(Context context, AttributeSet attrs) {
        this(context, attrs, AttrResources.colorSwitchWithDividerPreferenceStyle);
    }

    public ColorSwitchWithDividerPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ColorSwitchWithDividerPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
    }

    public void setDividerClickCallback(DividerClickCallback callback) {
        mClickListener = callback;
    }

    // Lets the switch layout's click listener run the inherited click handling.
    static void performSuperClick(ColorSwitchWithDividerPreference preference) {
        preference.superOnClick();
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        mainLayout = (LinearLayout) holder.itemView.findViewById(IdRes.main_layout);
        if (mainLayout != null) {
            mainLayout.setOnClickListener(new DividerClickListener(this));
            // Set after setOnClickListener, which makes a view clickable, so the area of a
            // non-selectable preference still ends up unclickable.
            mainLayout.setClickable(isSelectable());
        }
        switchLayout = (LinearLayout) holder.itemView.findViewById(IdRes.switch_layout);
        if (switchLayout != null) {
            switchLayout.setOnClickListener(new SwitchDividerClickListener(this));
            switchLayout.setClickable(isSelectable());
        }
    }

    /**
     * Notified when the main layout is clicked.
     */
    public interface DividerClickCallback {
        void onDividerClick();
    }

    /**
     * Runs ColorSwitchPreference.onClick, which turns on sound and tactile feedback and then
     * toggles.
     */
    private void superOnClick() {
        super.onClick();
    }
}
