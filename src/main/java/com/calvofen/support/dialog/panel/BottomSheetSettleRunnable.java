/*
 * Runnable holding a sheet, a view and a target state fixed at construction; running it asks the
 * sheet to settle that view to that state.
 */
package com.calvofen.support.dialog.panel;

import android.view.View;

class BottomSheetSettleRunnable implements Runnable {

    final ColorBottomSheetBehavior sheet;
    final View view;
    final int settleState;

    BottomSheetSettleRunnable(ColorBottomSheetBehavior sheet, View view, int settleState) {
        this.sheet = sheet;
        this.view = view;
        this.settleState = settleState;
    }

    @Override public void run() {
        // Uses the captured state, not whatever state the sheet is in when this runs.
        sheet.settleToState(view, settleState);
    }

}
