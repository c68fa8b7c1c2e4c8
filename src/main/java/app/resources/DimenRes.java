package app.resources;

import com.coloros.locationproxy.R;

/**
 * Dimension ids that the library reads, taken from the generated R.
 */
public final class DimenRes {
    public static final int color_hint_red_dot_ellipsis_spacing = R.dimen.color_hint_red_dot_ellipsis_spacing;
    public static final int color_hint_red_dot_navi_small_width = R.dimen.color_hint_red_dot_navi_small_width;
    public static final int color_hint_red_dot_rect_radius = R.dimen.color_hint_red_dot_rect_radius;
    public static final int color_panel_full_screen_padding_top = R.dimen.color_panel_full_screen_padding_top;
    public static final int color_panel_normal_padding_top = R.dimen.color_panel_normal_padding_top;
}
