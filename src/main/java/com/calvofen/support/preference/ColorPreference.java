package com.calvofen.support.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import app.resources.IdRes;
import app.resources.StyleableRes;

import com.calvofen.support.widget.ColorRoundImageView;

/**
 * Preference with an optional assignment text, a rounded icon border and optional clickable spans
 * in the summary.
 */
public class ColorPreference extends Preference {
    private CharSequence assignment;

    // mRadius is the border radius of the ColorRoundImageView icon, kept between minRadius and maxRadius.
    private int minRadius;
    private int maxRadius;
    // whether show border for this param, default false
    private boolean hasBorder;
    private int mRadius;
    // divider between items, shown by default
    private boolean showDivider = true;
    // for add click spanable string
    private boolean enableClickSpan;

    public ColorPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public ColorPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    /**
     * Both constructors pass defStyleRes 0; only the two-argument one also passes defStyleAttr 0.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableRes.ColorPreference, defStyleAttr, defStyleRes);
        assignment = typedArray.getText(StyleableRes.ColorPreference_colorAssignment);
        typedArray.recycle();
        // The clamp bounds for the icon radius, at 14/3 and 36/3 dp.
        float scale = context.getResources().getDisplayMetrics().density;
        minRadius = (int) (14 * scale / 3);
        maxRadius = (int) (36 * scale / 3);
        // Binding sets the row's id to this one, so the row keeps its color_preference id.
        setViewId(IdRes.color_preference);
    }

    public CharSequence getAssignment() {
        return assignment;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        View view = holder.findViewById(android.R.id.icon);
        if (view != null && view instanceof ColorRoundImageView) {
            // Derive the border radius from the icon's height
            if (view.getHeight() != 0) {
                Drawable drawable = ((ColorRoundImageView) view).getDrawable();
                if (drawable != null) {
                    // Integer division by 6: a 72 px drawable gives 12, a 70 px one gives 11; a
                    // drawable with no intrinsic size reports -1, which gives 0.
                    mRadius = drawable.getIntrinsicHeight() / 6;
                    if (mRadius < minRadius) {
                        mRadius = minRadius;
                    } else if (mRadius > maxRadius) {
                        mRadius = maxRadius;
                    }
                }
            }
            // Border settings are applied on every bind, even when the radius was not recomputed.
            ColorRoundImageView roundImageView = (ColorRoundImageView) view;
            roundImageView.setHasBorder(hasBorder);
            roundImageView.setBorderRectRadius(mRadius);
        }

        // Make clickable spans in the summary text respond to touches
        if (enableClickSpan) {
            // Transparent highlight hides the selection background on a pressed span, and
            // LinkMovementMethod dispatches clicks to ClickableSpans.
            TextView summaryTextView = (TextView) holder.findViewById(android.R.id.summary);
            if (summaryTextView != null) {
                summaryTextView.setHighlightColor(getContext().getResources().getColor(android.R.color.transparent));
                summaryTextView.setMovementMethod(LinkMovementMethod.getInstance());
                summaryTextView.setOnTouchListener(new PreferenceTouchListener(this, summaryTextView));
            }
        }

        // Initialize assignment
        TextView itemViewAssignment = (TextView) holder.findViewById(IdRes.assignment);
        if (itemViewAssignment != null) {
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
