package com.calvofen.support.dialog.panel;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.accessibility.AccessibilityViewCommand;

/**
 * Accessibility action bound to one sheet state; performing it asks the sheet for that state
 * through requestState.
 */
class BottomSheetStateCommand implements AccessibilityViewCommand {

    final ColorBottomSheetBehavior sheet;
    final int state;

    BottomSheetStateCommand(ColorBottomSheetBehavior sheet, int state) {
        this.sheet = sheet;
        this.state = state;
    }

    /**
     * The view and arguments are ignored.
     */
    @Override public boolean perform(@NonNull View view, @Nullable CommandArguments arguments) {
        sheet.requestState(state);
        // Reports the action as handled, whatever the sheet does with the request.
        return true;
    }

}
