package compat.provider.api.settings;

import android.content.ContentResolver;
import android.provider.Settings;

/**
 * Replacement for the system SDK's settings access: reads a boolean from the device's system
 * settings through the resolver, 1 meaning true and a missing value false.
 */
public final class SettingsCompat {

    public static boolean getBoolean(ContentResolver resolver, String name) {
        return Settings.System.getInt(resolver, name, 0) == 1;
    }
}
