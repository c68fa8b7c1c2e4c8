/*
 * Each field holds the R.dimen id of the same name, for the loading view's stroke widths and
 * default length. Read them with getDimensionPixelSize or getDimension so they follow the display
 * density.
 */
package app.ui.support.resources;

import com.coloros.locationproxy.R;

/**
 * Dimension ids of the support widgets, taken from the generated R.
 */
public final class DimenResources {
    public static final int color_circle_loading_large_strokewidth = R.dimen.color_circle_loading_large_strokewidth;
    public static final int color_circle_loading_medium_strokewidth = R.dimen.color_circle_loading_medium_strokewidth;
    public static final int color_circle_loading_strokewidth = R.dimen.color_circle_loading_strokewidth;
    public static final int color_loading_view_default_length = R.dimen.color_loading_view_default_length;
}
