/*
 * Forwards each scroll change of the view it listens to into StatementBehavior.updateDivider; the
 * scroll coordinates are ignored.
 */
package com.calvofen.support.view;

import android.view.View;

class StatementScrollListener implements View.OnScrollChangeListener {
    final StatementBehavior behavior;

    StatementScrollListener(StatementBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        behavior.updateDivider();
    }
}
