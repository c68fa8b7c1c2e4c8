/*
 * Clears the helper's error state after any edit; the other two callbacks do nothing.
 */
package com.calvofen.support.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Editing the text clears the error state.
 */
class TextChangeWatcher implements TextWatcher {
    final ColorEditTextHelper helper;

    TextChangeWatcher(ColorEditTextHelper helper) {
        this.helper = helper;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Checked first, so ordinary typing outside an error never calls setErrorState.
        if (helper.isErrorState()) {
            helper.setErrorState(false);
        }
    }
}
