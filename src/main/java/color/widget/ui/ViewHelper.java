/*
 * Sets view flags behind guards for the API level.
 */
package color.widget.ui;

import android.os.Build;
import android.view.View;

/**
 * View flags for the library's self-coloured widgets.
 */
public class ViewHelper {

    /**
     * Whether the system's force-dark may recolour the view; widgets that pick their own colours
     * turn it off. Force-dark exists from API 29.
     */
    public static void setViewFlag(View view, boolean forceDarkAllowed) {
        // Below API 29 the method does not exist, so the call is skipped and the view is left
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            view.setForceDarkAllowed(forceDarkAllowed);
        }
    }
}
