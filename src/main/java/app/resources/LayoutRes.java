/*
 * Each field holds the R.layout id of the same name, which is the argument LayoutInflater.inflate
 * takes to build the view tree.
 */
package app.resources;

import com.coloros.locationproxy.R;

/**
 * Layouts that the library inflates, taken from the generated R.
 */
public final class LayoutRes {
    public static final int color_preference_recommended = R.layout.color_preference_recommended;
    public static final int color_snack_bar_item = R.layout.color_snack_bar_item;
}
