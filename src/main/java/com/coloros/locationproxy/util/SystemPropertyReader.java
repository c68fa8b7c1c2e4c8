/*
 * Reads a boolean system property through SystemPropertiesCompat. It logs and returns defaultVal
 * only when UnsupportedApiException is thrown; any other exception propagates.
 */
package com.coloros.locationproxy.util;

import android.util.Log;

import app.compat.version.UnsupportedApiException;
import app.compat.prop.SystemPropertiesCompat;

public class SystemPropertyReader {
    public static boolean getBoolean(String key, boolean defaultVal) {
        try {
            return SystemPropertiesCompat.getBoolean(key, defaultVal);
        } catch (UnsupportedApiException ex) {
            Log.e("SystemPropertiesNative", "getBoolean, key = " + key + ", err" + ex.getMessage());
        }

        return defaultVal;
    }
}
