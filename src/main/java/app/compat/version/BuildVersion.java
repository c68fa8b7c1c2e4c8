/*
 * Utility that compares the running SDK level against API 21.
 */
package app.compat.version;

import android.os.Build;

public final class BuildVersion {

    public static boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
