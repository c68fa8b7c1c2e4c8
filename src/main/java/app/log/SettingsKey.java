/*
 * Uses the context's package name, so every context of one app yields the same key.
 */
package app.log;

import android.content.Context;

/**
 * The key that names the app's settings file: its package.
 */
public final class SettingsKey {

    public static String getKey(Context context) {
        return context.getPackageName();
    }
}
