/*
 * Checkbox preference that shows its checked state in either a trailing or a leading checkable
 * mark, chosen by markStyle. On bind it also sets up a round icon view, with a border flag and a
 * corner radius derived from the icon drawable's height and clamped to a density-scaled range.
 * When click spans are enabled, links in the summary text become tappable. The preference starts
 * checked.
 */
package com.calvofen.support.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.preference.CheckBoxPreference;
import androidx.preference.PreferenceViewHolder;

import app.resources.AttrResources;
import app.resources.IdRes;
import app.resources.StyleableRes;

import com.calvofen.support.widget.ColorRoundImageView;

public class ColorMarkPreference extends CheckBoxPreference {

    /**
     * 0 shows the trailing mark, 1 the leading one; any other value hides both.
     */
    int markStyle = 0;

    private boolean showDivider = true;
    private Drawable dividerDrawable;

    private int mRadius;
    private boolean hasBorder;
    private boolean clickSpanEnabled;

    private float mScale;
    private int minRadius;
    private int maxRadius;

    public ColorMarkPreference(Context context, AttributeSet attrs) {
        this(context, attrs, AttrResources.colorMarkPreferenceStyle);
    }

    public ColorMarkPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ColorMarkPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableRes.ColorMarkPreference, defStyleAttr, 0);
        markStyle = a.getInt(StyleableRes.ColorMarkPreference_colorMarkStyle, 0);
        a.recycle();

        TypedArray pa = context.obtainStyledAttributes(attrs, StyleableRes.ColorPreference, defStyleAttr, 0);
        showDivider = pa.getBoolean(StyleableRes.ColorPreference_colorShowDivider, showDivider);
        dividerDrawable = pa.getDrawable(StyleableRes.ColorPreference_colorDividerDrawable);

        hasBorder = pa.getBoolean(StyleableRes.ColorPreference_hasBorder, false);
        // Fallback radius of 14 pixels, used until a bind recomputes it from a laid-out icon.
        mRadius = pa.getDimensionPixelSize(StyleableRes.ColorPreference_preference_icon_radius, 14);
        clickSpanEnabled = pa.getBoolean(StyleableRes.ColorPreference_colorEnalbeClickSpan, false);
        pa.recycle();

        // Called before the preference is attached, so a stored or default value applied on attach
        // can replace it.
        setChecked(true);

        mScale = context.getResources().getDisplayMetrics().density;
        // Bounds for the computed radius, scaled by screen density. At density 3.0 they are 14 and
        // 36 pixels; at 2.0 they truncate to 9 and 24.
        minRadius = (int) (14 * mScale / 3);
        maxRadius = (int) (36 * mScale / 3);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        View tailMarkView = holder.findViewById(IdRes.color_tail_mark);
        if (tailMarkView != null && tailMarkView instanceof Checkable) {
            // The mark is updated from isChecked on every bind, so it follows the current state.
            if (markStyle == 0) {
                tailMarkView.setVisibility(View.VISIBLE);
                ((Checkable)tailMarkView).setChecked(isChecked());
            } else {
                tailMarkView.setVisibility(View.GONE);
            }
        }

        View headMarkView = holder.findViewById(IdRes.color_head_mark);
        if (headMarkView != null && headMarkView instanceof Checkable) {
            if (markStyle == 1) {
                headMarkView.setVisibility(View.VISIBLE);
                ((Checkable)headMarkView).setChecked(isChecked());
            } else {
                headMarkView.setVisibility(View.GONE);
            }
        }

        View icon = holder.findViewById(android.R.id.icon);
        if (icon != null && icon instanceof ColorRoundImageView) {
            // The radius is recomputed only after the icon has been laid out with a non-zero
            // height; before that the attribute value or the last computed radius is used.
            if (icon.getHeight() != 0 ) {
                Drawable iconDrawable = ((ColorRoundImageView) icon).getDrawable();
                if (iconDrawable != null) {
                    // One sixth of the drawable's intrinsic height, then clamped. At density 3.0,
                    // a 120 px drawable gives 20, inside the range; a 60 px drawable gives 10,
                    // raised to 14; a 300 px drawable gives 50, lowered to 36.
                    mRadius = iconDrawable.getIntrinsicHeight() / 6;
                    if (mRadius < minRadius) {
                        mRadius = minRadius;
                    } else if (mRadius > maxRadius) {
                        mRadius = maxRadius;
                    }
                }
            }
            ((ColorRoundImageView) icon).setHasBorder(hasBorder);
            ((ColorRoundImageView) icon).setBorderRectRadius(mRadius);
        }

        // Only runs when the attribute enables it.
        if (clickSpanEnabled) {
            final TextView summary = (TextView) holder.findViewById(android.R.id.summary);
            if (summary != null) {
                // A transparent highlight keeps a tapped link from being tinted.
                summary.setHighlightColor(getContext().getResources().getColor(android.R.color.transparent));
                // LinkMovementMethod makes clickable spans in the summary respond to taps.
                summary.setMovementMethod(LinkMovementMethod.getInstance());
                summary.setOnTouchListener(new MarkTouchListener(this, summary));
            }
        }
    }



}
