/*
 * Returns Build.VERSION.SDK_INT, the running platform's API level, for version checks.
 */
package color.widget.ui;

import android.os.Build;

/**
 * Version of the platform the library runs on.
 */
public class VersionUtils {

    public static int getVersionCode() {
        return Build.VERSION.SDK_INT;
    }
}
