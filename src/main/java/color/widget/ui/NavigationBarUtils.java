/*
 * Tells whether the navigation bar takes screen space and how tall the platform says it is. The
 * two answers are independent: the height is read even when no bar is shown.
 */
package color.widget.ui;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

/**
 * The navigation bar: whether it takes screen space, and its height.
 */
public class NavigationBarUtils {

    /**
     * The bar is shown when the display's usable size is smaller than its real size.
     */
    public static boolean isNavigationBarShow(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return false;
        }
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        Point realSize = new Point();
        display.getSize(size);
        display.getRealSize(realSize);
        // Either axis counts, so a bar at the side in landscape is found too. A real size of 1080
        // by 2340 with a usable size of 1080 by 2214 gives true.
        return size.y < realSize.y || size.x < realSize.x;
    }

    public static int getNavigationBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimension, and the height is then
        // 0.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
