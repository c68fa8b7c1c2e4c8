/*
 * Extends the library list preference with extra row decorations read from layout attributes: an
 * optional mark drawable, up to three status texts and an assignment text. The constructor reads
 * these once from two styleable groups into fields. Each bind copies them into matching views in
 * the row, showing a view when it has content and hiding it otherwise. Any of these views that the
 * row layout lacks is skipped.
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

import androidx.preference.ListPreference;
import androidx.preference.PreferenceViewHolder;

import app.resources.AttrResources;
import app.resources.IdRes;
import app.resources.StyleableRes;

public class ColorActivityDialogPreference extends ListPreference {

    Drawable markDrawable;

    CharSequence status1, status2, status3;
    private boolean showDivider = true;
    private CharSequence assignment;
    Context mContext;

    /**
     * Used by layout inflation; it falls back to this preference's theme style attribute, so
     * themed defaults apply when the XML tag leaves values out.
     */
    public ColorActivityDialogPreference(Context context, AttributeSet attrs) {
        this(context, attrs, AttrResources.colorActivityDialogPreferenceStyle);
    }

    public ColorActivityDialogPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Both attribute groups are read with the same default style attribute and resource, so a
     * theme style can fill in any value the XML leaves out.
     */
    public ColorActivityDialogPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;

        // mark
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableRes.ColorJumpPreference, defStyleAttr, defStyleRes);
        // Each getter returns null when its attribute is unset, which later hides the matching
        // view. The array is recycled only after every value has been copied into a field.
        markDrawable = a.getDrawable(StyleableRes.ColorJumpPreference_color_jump_mark);
        status1 = a.getText(StyleableRes.ColorJumpPreference_color_jump_status1);
        status2 = a.getText(StyleableRes.ColorJumpPreference_color_jump_status2);
        status3 = a.getText(StyleableRes.ColorJumpPreference_color_jump_status3);
        a.recycle();

        // ColorPreference
        TypedArray pa = context.obtainStyledAttributes(attrs, StyleableRes.ColorPreference, defStyleAttr, defStyleRes);
        // The field's starting value, true, is the fallback, so an absent attribute keeps it.
        showDivider = pa.getBoolean(StyleableRes.ColorPreference_colorShowDivider, showDivider);
        assignment = pa.getText(StyleableRes.ColorPreference_colorAssignment);
        pa.recycle();
    }

    public CharSequence getAssignment() {
        return assignment;
    }

    /**
     * Every branch below sets visibility both ways rather than only showing, because a row view
     * can be bound more than once and would otherwise keep a state set by an earlier bind.
     */
    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        // biding mark
        ImageView mark = (ImageView) holder.findViewById(IdRes.color_preference_widget_jump);
        // A null lookup means the row layout has no such view, and that decoration is skipped.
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
            // isEmpty treats null and zero-length text alike, so an unset attribute and an empty
            // string both hide this text.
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
            // Read through the getter, so a subclass overriding getAssignment changes what is
            // shown.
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
