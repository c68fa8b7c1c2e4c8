/*
 * Clickable row preference built on ColorPreference, with a trailing mark drawable and up to three
 * status texts read from layout attributes. The constructor reads everything from one styleable
 * group, including a click style that can force the row's clickable flag on or off. Each bind
 * shows or hides the mark and status views according to whether they have content and applies the
 * click style to the row view when the layout has one.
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

import androidx.preference.PreferenceViewHolder;

import app.resources.AttrResources;
import app.resources.IdRes;
import app.resources.StyleableRes;

public class ColorJumpPreference extends ColorPreference {

    Drawable markDrawable;

    /**
     * Each status text is null when its attribute is unset, which hides the matching view.
     */
    CharSequence status1, status2, status3;
    /**
     * 0 leaves the row's clickable flag as the layout set it, 1 turns it off and 2 turns it on.
     */
    private int clickStyle = 0;
    Context mContext;

    public ColorJumpPreference(Context context, AttributeSet attrs) {
        this(context, attrs, AttrResources.colorJumpPreferenceStyle);
    }

    public ColorJumpPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The style attribute is passed both to the base class and to the attribute lookup, while the
     * default style resource is not used for either.
     */
    public ColorJumpPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableRes.ColorJumpPreference, defStyleAttr, 0);
        markDrawable = a.getDrawable(StyleableRes.ColorJumpPreference_color_jump_mark);
        status1 = a.getText(StyleableRes.ColorJumpPreference_color_jump_status1);
        status2 = a.getText(StyleableRes.ColorJumpPreference_color_jump_status2);
        status3 = a.getText(StyleableRes.ColorJumpPreference_color_jump_status3);
        // Read with a fallback of 0, so an absent attribute leaves clickability untouched.
        clickStyle = a.getInt(StyleableRes.ColorJumpPreference_colorClickStyle, 0);
        a.recycle();
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        // biding mark
        ImageView mark = (ImageView) holder.findViewById(IdRes.color_preference_widget_jump);
        // A null lookup means the layout has no mark view, and the mark is skipped.
        if (mark != null) {
            if (markDrawable != null) {
                mark.setImageDrawable(markDrawable);
                mark.setVisibility(View.VISIBLE);
            } else {
                mark.setVisibility(View.GONE);
            }
        }

        View preferenceView = holder.findViewById(IdRes.color_preference);
        if (preferenceView != null) {
            // Example: clickStyle 1 makes the row non-clickable on every bind, even if a reused
            // view was clickable before. Values outside 1 and 2 change nothing.
            switch (clickStyle) {
                case 0:
                    break;

                case 1:
                    preferenceView.setClickable(false);
                    break;

                case 2:
                    preferenceView.setClickable(true);
                    break;

                default:
                    break;
            }
        }

        // biding status
        // 1
        TextView statusText1 = (TextView) holder.findViewById(IdRes.color_statusText1);
        if (statusText1 != null) {
            CharSequence status = status1;
            // Null and zero-length text both hide the status view, so it takes no space in the
            // row.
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

    }
}
