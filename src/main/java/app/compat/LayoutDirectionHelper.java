/*
 * Wraps a single View call in a static helper, so callers read the raw direction without calling
 * View themselves.
 */
package app.compat;

import android.view.View;

/**
 * Layout direction as the view was given it, before it is resolved against its parent: 2
 * (LAYOUT_DIRECTION_INHERIT) stays 2.
 */
public class LayoutDirectionHelper {

    public static int getLayoutDirection(View view) {
        return view.getRawLayoutDirection();
    }
}
