/*
 * Extends the multi-select list preference with optional row decorations read from XML: a
 * jump-mark drawable, three status texts and an assignment text. The constructor reads them once
 * from two styleable sets, and each bind copies them into matching views in the row. Every
 * decoration follows one rule: a view the layout lacks is skipped, a null or empty value hides the
 * view with GONE, and a present value is set and made VISIBLE. A recycled row therefore never
 * keeps a state from an earlier binding.
 */
package com.calvofen.support.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.MultiSelectListPreference;
import androidx.preference.PreferenceViewHolder;

import app.resources.IdRes;
import app.resources.StyleableRes;

import java.util.HashSet;
import java.util.Set;

public class ColorMultiSelectListPreference extends MultiSelectListPreference {
    private Set<String> mNewValues = new HashSet<String>();

    /**
     * Common statusText
     */
    Drawable jumpMark;
    /**
     * Status texts from the color_jump_status1, color_jump_status2 and color_jump_status3
     * attributes; each is null when its attribute is absent, and its view is then hidden.
     */
    CharSequence statusText1;
    CharSequence statusText2;
    CharSequence statusText3;

    Context mContext;
    /**
     * Read from colorAssignment; returned by getAssignment and shown in the assignment view on
     * bind.
     */
    private CharSequence assignment;

    public ColorMultiSelectListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        // Get statusText from attrs
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, StyleableRes.ColorJumpPreference, 0, 0);
        // getDrawable returns null when color_jump_mark is not set, which makes the bind hide the
        // jump mark.
        jumpMark = typedArray.getDrawable(StyleableRes.ColorJumpPreference_color_jump_mark);
        statusText1 = typedArray.getText(StyleableRes.ColorJumpPreference_color_jump_status1);
        statusText2 = typedArray.getText(StyleableRes.ColorJumpPreference_color_jump_status2);
        statusText3 = typedArray.getText(StyleableRes.ColorJumpPreference_color_jump_status3);
        // Recycled before the variable is reused for the second obtainStyledAttributes call; the
        // first array must not be read after this.
        typedArray.recycle();

        // Get the value of assignment from attrs
        typedArray = mContext.obtainStyledAttributes(attrs, StyleableRes.ColorPreference, 0, 0);
        assignment = typedArray.getText(StyleableRes.ColorPreference_colorAssignment);
        typedArray.recycle();
    }

    public CharSequence getAssignment() {
        return assignment;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        // The superclass bind runs first so the standard row content is filled before the extra
        // views are adjusted.
        super.onBindViewHolder(holder);
        ImageView itemJumpMark = (ImageView) holder.findViewById(IdRes.color_preference_widget_jump);
        if (itemJumpMark != null) {
            if (jumpMark != null) {
                itemJumpMark.setImageDrawable(jumpMark);
                itemJumpMark.setVisibility(View.VISIBLE);
            } else {
                itemJumpMark.setVisibility(View.GONE);
            }
        }
        TextView item_statusText1 = (TextView) holder.findViewById(IdRes.color_statusText1);
        if (item_statusText1 != null) {
            // TextUtils.isEmpty is true for null and for zero-length text, so both hide the view.
            if (!TextUtils.isEmpty(statusText1)) {
                item_statusText1.setText(statusText1);
                item_statusText1.setVisibility(View.VISIBLE);
            } else {
                item_statusText1.setVisibility(View.GONE);
            }
        }
        TextView item_statusText2 = (TextView) holder.findViewById(IdRes.color_statusText2);
        if (item_statusText2 != null) {
            if (!TextUtils.isEmpty(statusText2)) {
                item_statusText2.setText(statusText2);
                item_statusText2.setVisibility(View.VISIBLE);
            } else {
                item_statusText2.setVisibility(View.GONE);
            }
        }
        TextView item_statusText3 = (TextView) holder.findViewById(IdRes.color_statusText3);
        if (item_statusText3 != null) {
            if (!TextUtils.isEmpty(statusText3)) {
                item_statusText3.setText(statusText3);
                item_statusText3.setVisibility(View.VISIBLE);
            } else {
                item_statusText3.setVisibility(View.GONE);
            }
        }

        // Initialize assignment
        TextView itemViewAssignment = (TextView) holder.findViewById(IdRes.assignment);
        if (itemViewAssignment != null) {
            // Reads through getAssignment rather than the field, so a subclass overriding it
            // changes what is shown.
            CharSequence assignment = getAssignment();
            if (!TextUtils.isEmpty(assignment)) {
                itemViewAssignment.setText(assignment);
                itemViewAssignment.setVisibility(View.VISIBLE);
            } else {
                itemViewAssignment.setVisibility(View.GONE);
            }
        }
    }
}
