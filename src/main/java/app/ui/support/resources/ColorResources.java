/*
 * Holds the R.color id of the same name; resolve it through Resources or ContextCompat before use.
 */
package app.ui.support.resources;

import com.coloros.locationproxy.R;

/**
 * Colour ids of the support widgets, taken from the generated R.
 */
public final class ColorResources {
    public static final int color_btn_drawable_color_disabled = R.color.color_btn_drawable_color_disabled;
}
