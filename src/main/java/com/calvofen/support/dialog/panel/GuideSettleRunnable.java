/*
 * Runnable holding a guide, a view and a target state fixed at construction; running it asks the
 * guide to settle that view to that state.
 */
package com.calvofen.support.dialog.panel;

import android.view.View;

class GuideSettleRunnable implements Runnable {

    final ColorGuideBehavior guide;
    final View view;
    final int settleState;

    GuideSettleRunnable(ColorGuideBehavior guide, View view, int settleState) {
        this.guide = guide;
        this.view = view;
        this.settleState = settleState;
    }

    @Override
    public void run() {
        // Uses the captured state, not the guide's state at run time.
        guide.settleToState(view, settleState);
    }

}
