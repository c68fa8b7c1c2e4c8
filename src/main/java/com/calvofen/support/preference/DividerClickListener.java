/*
 * Passes clicks on the main layout of a ColorSwitchWithDividerPreference to its
 * DividerClickCallback. The callback is read at click time, so one set later still applies, and
 * with no callback the click does nothing.
 */
package com.calvofen.support.preference;

import android.view.View;

// for main layout
class DividerClickListener implements View.OnClickListener {

    final ColorSwitchWithDividerPreference preference;

    DividerClickListener(ColorSwitchWithDividerPreference preference) {
        this.preference = preference;
    }

    @Override
    public void onClick(View v) {
        if (preference.mClickListener != null) {
            preference.mClickListener.onDividerClick();
        }
    }
}
