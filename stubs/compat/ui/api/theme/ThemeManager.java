package compat.ui.api.theme;

import android.content.Context;

/**
 * Stand-in for the system's theme service, which only the phone's own system image has. It
 * applies nothing, so an activity keeps the theme that it sets itself.
 */
public final class ThemeManager {
    private static final ThemeManager INSTANCE = new ThemeManager();

    public static ThemeManager getInstance() {
        return INSTANCE;
    }

    public void apply(Context context) {
    }
}
