/*
 * Reads a boolean system property through the platform SystemProperties class, with a version
 * check in front of it.
 */
package app.compat.prop;

import android.os.Build;
import android.os.SystemProperties;

import androidx.annotation.RequiresApi;

import app.compat.version.BuildVersion;
import app.compat.version.UnsupportedApiException;

public class SystemPropertiesCompat {
    public SystemPropertiesCompat() {
    }

    @RequiresApi(
            api = Build.VERSION_CODES.LOLLIPOP
    )
    public static boolean getBoolean(String key, boolean defaultBool) throws UnsupportedApiException {
        // Below API 21 the call is refused with a checked exception instead of reaching the
        // platform, so callers must handle UnsupportedApiException.
        if (!BuildVersion.isLollipopOrLater()) {
            throw new UnsupportedApiException("not supported before L");
        } else {
            return SystemProperties.getBoolean(key, defaultBool);
        }
    }
}
