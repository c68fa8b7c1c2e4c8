/*
 * Works out how much vertical space a panel can use in the current window, with getAvailableHeight
 * as the entry point. It finds the Activity behind a Context. Outside multi-window it takes the
 * display height minus the status and navigation bars; inside multi-window it takes the visible
 * window frame. It then subtracts a top padding chosen by window mode. The two paddings are read
 * from resources on first use and cached in static fields shared by all calls. Without an Activity
 * it uses the display height minus the normal padding.
 */
package color.widget.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import app.resources.DimenRes;

public class ScreenUtils {
    /**
     * A value of 0 means not yet loaded, so a resource whose value really is 0 is read again on
     * every call.
     */
    private static int sNormalPaddingTop;
    private static int sFullScreenPaddingTop;

    /**
     * @param activity activity
     * @param height   modify height between 0 and available visible height
     * @return modified height
     */
    public static int subtractTopPadding(@NonNull Activity activity, int height) {
        int paddingTop;
        // The normal padding applies outside multi-window, or when the visible frame reaches the
        // status bar. Only a multi-window window whose frame starts below the status bar uses the
        // full-screen padding. Example: height 2000 with a normal padding of 100 gives 1900.
        if (!isInMultiWindow(activity) || isFullScreen(activity)) {
            if (sNormalPaddingTop == 0) {
                sNormalPaddingTop = (int) activity.getResources()
                        .getDimension(DimenRes.color_panel_normal_padding_top);
            }
            paddingTop = sNormalPaddingTop;
        } else {
            if (sFullScreenPaddingTop == 0) {
                sFullScreenPaddingTop = (int) activity.getResources()
                        .getDimension(DimenRes.color_panel_full_screen_padding_top);
            }
            paddingTop = sFullScreenPaddingTop;
        }
        return height - paddingTop;
    }

    /**
     * Gets the height of the Activity.
     */
    public static int getActivityHeight(Activity activity, Configuration config) {
        if (activity == null) {
            return 0;
        }
        int height;
        // Outside multi-window the whole display minus the bars is used. Otherwise the height of
        // the decor view's visible frame is used.
        if (!isInMultiWindow(activity)) {
            height = getDisplayHeight(activity, config);
            return height;
        }

        // Multi-window mode:
        Rect visibleFrame = getVisibleFrame(activity);
        if (visibleFrame != null) {
            height = visibleFrame.bottom - visibleFrame.top;
            return height;
        }

        return 0;
    }

    public static int getDisplayHeight(Context context, Configuration config) {
        if (context == null) {
            return 0;
        }
        if (config == null) {
            config = context.getResources().getConfiguration();
        }

        // The real display size includes the bars. Example: 2400 real height, an 80 status bar and
        // a 130 navigation bar in portrait give 2190. In landscape the navigation bar is not
        // subtracted, giving 2320.
        int screenHeight = ScreenUtils.getScreenHeight(context);
        int statusBarHeight = ScreenUtils.getStatusBarHeight(context);
        int navigationBarHeight;
        if (NavigationBarUtils.isNavigationBarShow(context) && ScreenUtils.isPortrait(config)) {
            navigationBarHeight = NavigationBarUtils.getNavigationBarHeight(context);
        } else {
            navigationBarHeight = 0;
        }
        return screenHeight - statusBarHeight - navigationBarHeight;
    }

    /**
     * @return Visible display frame of this activity's decor view.
     */
    public static Rect getVisibleFrame(Activity activity) {
        if (activity == null) {
            return null;
        }
        View decorView = activity.getWindow().getDecorView();
        Rect frame = new Rect();
        decorView.getWindowVisibleDisplayFrame(frame);
        return frame;
    }

    /**
     * Checks if the config's orientation is portrait.
     *
     * @param config The current configuration.
     * @return True if portrait, false otherwise.
     */
    public static boolean isPortrait(@NonNull Configuration config) {
        return config.orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * panel available height in activity
     */
    public static int getAvailableHeight(@NonNull Context context, Configuration config) {
        // Loads both paddings up front so the fallback branch below can use sNormalPaddingTop.
        if (sNormalPaddingTop == 0) {
            sNormalPaddingTop = (int) context.getResources()
                    .getDimension(DimenRes.color_panel_normal_padding_top);
        }
        if (sFullScreenPaddingTop == 0) {
            sFullScreenPaddingTop = (int) context.getResources()
                    .getDimension(DimenRes.color_panel_full_screen_padding_top);
        }
        Activity activity = getActivity(context);
        if (activity != null) {
            int height = ScreenUtils.getActivityHeight(activity, config);
            height = ScreenUtils.subtractTopPadding(activity, height);
            return height;
        } else {
            // Reached when no Activity wraps the context, so multi-window and frame checks cannot
            // run.
            return getDisplayHeight(context, config) - sNormalPaddingTop;
        }
    }

    /**
     * @param activity that window's decor view will be computed.
     * @return true if the top of the visible display frame does not exceed the status bar
     * height, or if the activity is null.
     */
    public static boolean isFullScreen(Activity activity) {
        boolean isFullScreen = true;
        if (activity != null) {
            View decorView = activity.getWindow().getDecorView();
            Rect decorRect = new Rect();
            decorView.getWindowVisibleDisplayFrame(decorRect);
            // Example: with an 80 status bar, a frame top of 0 counts as full screen and a frame
            // top of 200 does not.
            isFullScreen = decorRect.top <= getStatusBarHeight(activity);

        }
        return isFullScreen;
    }

    public static boolean isInMultiWindow(Activity activity) {
        // The multi-window query exists only from Android N. Earlier versions or a null activity
        // give false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && activity != null
                && activity.isInMultiWindowMode();
    }

    public static Activity getActivity(Context context) {
        // Unwraps the ContextWrapper chain until it finds an Activity. A base context that is not
        // a wrapper ends the loop with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            Point point = new Point();
            // If the display is null the point stays at (0, 0) and 0 is returned. A missing window
            // manager returns -1 instead.
            if (display != null) {
                display.getRealSize(point);
            }
            return point.y;
        } else {
            return -1;
        }
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name. The result is 0 when it is
        // not found.
        int resourceId = context.getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static boolean isPortraitContext(@NonNull Context context) {
        return isPortrait(context.getResources().getConfiguration());
    }

}
