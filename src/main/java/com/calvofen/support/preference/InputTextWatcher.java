/*
 * Reports each finished edit of the watched field to ColorInputPreference by passing the whole
 * current text to setContent. The before-change and during-change hooks do nothing.
 */
package com.calvofen.support.preference;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Hands what the user types to the preference as its content.
 */
class InputTextWatcher implements TextWatcher {
    final ColorInputPreference preference;

    InputTextWatcher(ColorInputPreference preference) {
        this.preference = preference;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every change, so each keystroke sets the content, including an empty string
        // when the field is cleared.
        preference.setContent(s.toString());
    }
}
