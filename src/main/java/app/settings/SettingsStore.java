/*
 * Static helpers read and write long and string values in a private SharedPreferences file. The
 * file name is a fixed prefix joined with SettingsKey.getKey(app). Each accessor first rejects a
 * null context or an empty key: a read returns its default and a write does nothing. Otherwise it
 * opens the file through getPrefs.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.log.SettingsKey;

public class SettingsStore {
    public static SharedPreferences getPrefs(Context app) {
        if (null != app)
            return app.getSharedPreferences("nearme_setting_" + SettingsKey.getKey(app), Context.MODE_PRIVATE);

        // A null context yields null, which every caller in this class checks before use.
        return null;
    }

    public static long getLong(Context app, String key, long defaultValue) {
        // For example, getLong(ctx, "", 7) returns 7 without ever opening the preferences file.
        if (null == app || TextUtils.isEmpty(key)) {
            return defaultValue;
        }

        SharedPreferences prefs = getPrefs(app);
        if (null != prefs)
            return prefs.getLong(key, defaultValue);

        return defaultValue;
    }

    public static String getString(Context app, String key, String defaultValue) {
        if (null == app || TextUtils.isEmpty(key)) {
            return defaultValue;
        }

        SharedPreferences prefs = getPrefs(app);
        if (null != prefs)
            return prefs.getString(key, defaultValue);

        return defaultValue;
    }

    public static void putLong(Context app, String key, long val) {
        if (null == app || TextUtils.isEmpty(key)) {
            return;
        }

        SharedPreferences prefs = getPrefs(app);
        if (null != prefs) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong(key, val);
            // apply updates the in-memory copy at once and writes to disk in the background. A
            // later read sees the new value, but disk failures are not reported.
            editor.apply();
        }
    }

    public static void putString(Context app, String key, String val) {
        if (null == app || TextUtils.isEmpty(key)) {
            return;
        }

        SharedPreferences prefs = getPrefs(app);
        if (null != prefs) {
            SharedPreferences.Editor editor = prefs.edit();
            // A null val is passed through, and SharedPreferences treats putString with null as
            // removing the key.
            editor.putString(key, val);
            editor.apply();
        }
    }
}
