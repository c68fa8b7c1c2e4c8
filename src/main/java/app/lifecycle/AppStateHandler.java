/*
 * One shared instance keeps a foreground flag that starts false. onForeground and onBackground
 * overwrite it, so the latest call wins however often either is repeated.
 */
package app.lifecycle;

import android.content.Context;

/**
 * Knows whether the app is in the foreground, as ActivityLifecycleTracker reports it.
 */
public final class AppStateHandler {
    private static final AppStateHandler INSTANCE = new AppStateHandler();
    boolean foreground;

    public static AppStateHandler getInstance() {
        return INSTANCE;
    }

    public void onForeground(Context context) {
        foreground = true;
    }

    public void onBackground(Context context) {
        foreground = false;
    }
}
