/*
 * Static flags gate error and warning output to Android's Log. A message is written only when
 * debugEnabled and that message's own level flag are both true.
 */
package app.log;

import android.util.Log;

public class StatisticsLogger {
    private static boolean debugEnabled = false;
    private static boolean errorEnabled = true;
    private static boolean warnEnabled = true;
    private static String logTag = "NearmeStatistics-local";
    private static String separator = "-->";

    public static void logError(String tag, Throwable throwable) {
        if(debugEnabled && errorEnabled) {
            // Only the throwable's toString is logged, so no stack trace appears.
            Log.e(tag, throwable.toString());
        }

    }

    public static void w(String tag, String message) {
        if(debugEnabled && warnEnabled) {
            // The caller's tag is kept and the message is prefixed with logTag followed by the
            // separator.
            String prefix = logTag + separator;
            Log.w(tag, prefix + message);
        }

    }
}
