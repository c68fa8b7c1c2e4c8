/*
 * Routes a click on the view it is set on to ColorSwitchWithDividerPreference.performSuperClick
 * for the stored preference, whichever view was clicked.
 */
package com.calvofen.support.preference;

import android.view.View;

class SwitchDividerClickListener implements View.OnClickListener {
    final ColorSwitchWithDividerPreference preference;

    SwitchDividerClickListener(ColorSwitchWithDividerPreference preference) {
        this.preference = preference;
    }

    @Override
    public void onClick(View v) {
        ColorSwitchWithDividerPreference.performSuperClick(preference);
    }
}
