/*
 * Adds nothing to ColorEditText. Only its two-argument constructor exists, so it is built by
 * layout inflation or with explicit attributes.
 */
package com.calvofen.support.view;

import android.content.Context;
import android.util.AttributeSet;

import com.calvofen.support.widget.ColorEditText;

/**
 * The text field of ColorInputPreference.
 */
public class InputEditText extends ColorEditText {

    public InputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
