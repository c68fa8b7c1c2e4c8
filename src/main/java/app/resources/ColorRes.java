/*
 * Each field holds the R.color id of the same name. An id is not a colour, so it must still go
 * through Resources or ContextCompat to get the colour or its state list.
 */
package app.resources;

import com.coloros.locationproxy.R;

/**
 * Colour ids that the library reads, taken from the generated R.
 */
public final class ColorRes {
    public static final int color_input_preference_text_color = R.color.color_input_preference_text_color;
    public static final int color_seekbar_progress_color_disabled = R.color.color_seekbar_progress_color_disabled;
    public static final int color_snack_bar_background_color = R.color.color_snack_bar_background_color;
}
