package com.calvofen.support.dialog.panel;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.accessibility.AccessibilityViewCommand;

/**
 * Accessibility action bound to one guide state; performing it applies that state through the
 * guide's setState.
 */
class GuideStateCommand implements AccessibilityViewCommand {

    final ColorGuideBehavior guide;
    final int state;

    GuideStateCommand(ColorGuideBehavior guide, int state) {
        this.guide = guide;
        this.state = state;
    }

    /**
     * The view and arguments are ignored.
     */
    @Override
    public boolean perform(@NonNull View view, @Nullable CommandArguments arguments) {
        guide.setState(state);
        // Reports the action as handled, whatever setState does.
        return true;
    }

}
