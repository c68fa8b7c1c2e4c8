/*
 * Plain preference whose summary reacts to touches on clickable spans and which shows an optional
 * assignment text. The constructor reads colorAssignment with no default style. Each bind prepares
 * the summary for span clicks and then shows or hides the assignment view.
 */
package com.calvofen.support.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import app.resources.IdRes;
import app.resources.StyleableRes;

/**
 * Preference whose summary text supports clickable spans.
 */
public class ColorSpannablePreference extends Preference {

    private CharSequence assignment;

    public ColorSpannablePreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Zero for both the style attribute and the style resource, so only the XML attributes and
        // the theme supply values.
        init(context, attrs, 0, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableRes.ColorPreference, defStyleAttr, defStyleRes);
        assignment = typedArray.getText(StyleableRes.ColorPreference_colorAssignment);
        typedArray.recycle();
    }

    public CharSequence getAssignment() {
        return assignment;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        TextView summaryTextView = (TextView) holder.findViewById(android.R.id.summary);
        if (summaryTextView != null) {
            // A transparent highlight stops a pressed span from being drawn with a colored
            // background.
            summaryTextView.setHighlightColor(getContext().getResources().getColor(
                    android.R.color.transparent));
            // LinkMovementMethod delivers taps to ClickableSpan objects in the text; without it
            // the spans would not react.
            summaryTextView.setMovementMethod(LinkMovementMethod.getInstance());
            // Touches on the summary go to SpannableTouchListener, which is given this preference
            // and the view.
            summaryTextView.setOnTouchListener(new SpannableTouchListener(this, summaryTextView));
        }

        // Initialize assignment
        TextView itemViewAssignment = (TextView) holder.findViewById(IdRes.assignment);
        if (itemViewAssignment != null) {
            CharSequence assignment = getAssignment();
            // A null or zero-length assignment hides the view with GONE so that it takes no space.
            if (!TextUtils.isEmpty(assignment)) {
                itemViewAssignment.setText(assignment);
                itemViewAssignment.setVisibility(View.VISIBLE);
            } else {
                itemViewAssignment.setVisibility(View.GONE);
            }
        }
    }
}
