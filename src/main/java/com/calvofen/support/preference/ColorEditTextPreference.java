/*
 * Extends the library edit-text preference with the same row decorations: a mark drawable, three
 * status texts and an assignment text, all read from layout attributes in the constructor. On each
 * bind every decoration whose view exists in the row is shown when it has content and set to GONE
 * when it does not, so an unset attribute takes up no space. The dialog editing and storage of the
 * text stay with the base class.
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

import androidx.preference.EditTextPreference;
import androidx.preference.PreferenceViewHolder;

import app.resources.IdRes;
import app.resources.StyleableRes;

public class ColorEditTextPreference extends EditTextPreference {

    private Drawable markDrawable;
    private CharSequence status1;
    private CharSequence status2;
    private CharSequence status3;
    private boolean showDivider = true;
    private CharSequence assignment;
    private Drawable dividerDrawable;
    private Context mContext;

    public ColorEditTextPreference(Context context, AttributeSet attrs) {
        // Only this two-argument constructor exists. Both attribute groups below are read with no
        // default style attribute or resource, so no component default style supplies these
        // values.
        super(context, attrs);
        this.mContext = context;

        // mark
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableRes.ColorJumpPreference, 0, 0);
        // Null when the attribute is absent; the bind step below hides the mark in that case.
        markDrawable = a.getDrawable(StyleableRes.ColorJumpPreference_color_jump_mark);
        status1 = a.getText(StyleableRes.ColorJumpPreference_color_jump_status1);
        status2 = a.getText(StyleableRes.ColorJumpPreference_color_jump_status2);
        status3 = a.getText(StyleableRes.ColorJumpPreference_color_jump_status3);
        a.recycle();

        // ColorPreference
        TypedArray pa = context.obtainStyledAttributes(attrs, StyleableRes.ColorPreference, 0, 0);
        // Kept true unless the attribute is present and says otherwise.
        showDivider = pa.getBoolean(StyleableRes.ColorPreference_colorShowDivider, showDivider);
        dividerDrawable = pa.getDrawable(StyleableRes.ColorPreference_colorDividerDrawable);
        // Null when unset; the assignment view is then hidden.
        assignment = pa.getText(StyleableRes.ColorPreference_colorAssignment);
        pa.recycle();
    }

    public CharSequence getAssignment() {
        return assignment;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        // The base bind runs first, so title and summary are in place before these extra views are
        // adjusted.
        super.onBindViewHolder(holder);

        // biding mark
        ImageView mark = (ImageView) holder.findViewById(IdRes.color_preference_widget_jump);
        // A null lookup means the layout has no such view, and that decoration is skipped.
        if (mark != null) {
            if (markDrawable != null) {
                mark.setImageDrawable(markDrawable);
                mark.setVisibility(View.VISIBLE);
            } else {
                mark.setVisibility(View.GONE);
            }
        }

        // biding status
        // 1
        TextView statusText1 = (TextView) holder.findViewById(IdRes.color_statusText1);
        if (statusText1 != null) {
            CharSequence status = status1;
            // Both null and zero-length status text take the GONE branch. For example, status1 set
            // to "On" shows that text, while an unset status1 hides the view entirely.
            if (!TextUtils.isEmpty(status)) {
                statusText1.setText(status);
                statusText1.setVisibility(View.VISIBLE);
            } else {
                statusText1.setVisibility(View.GONE);
            }
        }

        // 2
        TextView statusText2 = (TextView) holder.findViewById(IdRes.color_statusText2);
        if (statusText2 != null) {
            CharSequence status = status2;
            if (!TextUtils.isEmpty(status)) {
                statusText2.setText(status);
                statusText2.setVisibility(View.VISIBLE);
            } else {
                statusText2.setVisibility(View.GONE);
            }
        }

        // 3
        TextView statusText3 = (TextView) holder.findViewById(IdRes.color_statusText3);
        if (statusText3 != null) {
            CharSequence status = status3;
            if (!TextUtils.isEmpty(status)) {
                statusText3.setText(status);
                statusText3.setVisibility(View.VISIBLE);
            } else {
                statusText3.setVisibility(View.GONE);
            }
        }

        // biding assignment
        TextView assignment = (TextView) holder.findViewById(IdRes.assignment);
        if (assignment != null) {
            // Taken through the getter, so a subclass can change the shown assignment text by
            // overriding it.
            CharSequence assignmentStr = getAssignment();
            if (!TextUtils.isEmpty(assignmentStr)) {
                assignment.setText(assignmentStr);
                assignment.setVisibility(View.VISIBLE);
            } else {
                assignment.setVisibility(View.GONE);
            }
        }

    }
}
