/*
 * Receives clicks on a view and takes no action on them.
 */
package com.calvofen.support.widget.snackbar;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {

    }
}
