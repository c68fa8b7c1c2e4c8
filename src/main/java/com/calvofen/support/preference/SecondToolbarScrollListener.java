/*
 * Forwards every scroll change of the view it is attached to into a divider-state refresh on the
 * owning SecondToolbarBehavior, ignoring all scroll coordinates.
 */
package com.calvofen.support.preference;

import android.view.View;

class SecondToolbarScrollListener implements View.OnScrollChangeListener {
    final SecondToolbarBehavior behavior;

    SecondToolbarScrollListener(SecondToolbarBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        behavior.updateDividerState();
    }
}
