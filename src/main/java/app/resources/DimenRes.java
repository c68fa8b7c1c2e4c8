/*
 * Each field holds the R.dimen id of the same name, grouped by name prefix for the red dot, input,
 * panel, snack bar and preference widgets. The pixel value comes from Resources at run time, so it
 * follows density and qualifiers; the id alone is not a size.
 */
package app.resources;

import com.coloros.locationproxy.R;

/**
 * Dimension ids that the library reads, taken from the generated R.
 */
public final class DimenRes {
    /**
     * Red dot ids. Like every dimension here, they are read with getDimensionPixelSize for a
     * rounded whole-pixel size or with getDimension for an exact float.
     */
    public static final int color_hint_red_dot_ellipsis_spacing = R.dimen.color_hint_red_dot_ellipsis_spacing;
    public static final int color_hint_red_dot_navi_small_width = R.dimen.color_hint_red_dot_navi_small_width;
    public static final int color_hint_red_dot_rect_radius = R.dimen.color_hint_red_dot_rect_radius;
    /**
     * Four input edit text paddings in has_title and no_title pairs; the code that reads them
     * picks which pair applies.
     */
    public static final int color_input_edit_text_has_title_padding_bottom = R.dimen.color_input_edit_text_has_title_padding_bottom;
    public static final int color_input_edit_text_has_title_padding_top = R.dimen.color_input_edit_text_has_title_padding_top;
    public static final int color_input_edit_text_no_title_padding_bottom = R.dimen.color_input_edit_text_no_title_padding_bottom;
    public static final int color_input_edit_text_no_title_padding_top = R.dimen.color_input_edit_text_no_title_padding_top;
    public static final int color_input_preference_padding_end = R.dimen.color_input_preference_padding_end;
    public static final int color_input_preference_text_size = R.dimen.color_input_preference_text_size;
    /**
     * Two panel top paddings, named full screen and normal; the caller picks one, and nothing here
     * does.
     */
    public static final int color_panel_full_screen_padding_top = R.dimen.color_panel_full_screen_padding_top;
    public static final int color_panel_normal_padding_top = R.dimen.color_panel_normal_padding_top;
    /**
     * Snack bar dimensions, the largest group. Each is resolved separately at run time, so a
     * change of configuration such as density gives new values on the next read.
     */
    public static final int color_snack_bar_action_max_width = R.dimen.color_snack_bar_action_max_width;
    public static final int color_snack_bar_action_multi_line_content_long_interval = R.dimen.color_snack_bar_action_multi_line_content_long_interval;
    public static final int color_snack_bar_action_multi_line_interval = R.dimen.color_snack_bar_action_multi_line_interval;
    public static final int color_snack_bar_background_radius = R.dimen.color_snack_bar_background_radius;
    public static final int color_snack_bar_content_action_min_margin = R.dimen.color_snack_bar_content_action_min_margin;
    public static final int color_snack_bar_icon_height = R.dimen.color_snack_bar_icon_height;
    public static final int color_snack_bar_icon_width = R.dimen.color_snack_bar_icon_width;
    public static final int color_snack_bar_margin_start = R.dimen.color_snack_bar_margin_start;
    public static final int color_snack_bar_max_width = R.dimen.color_snack_bar_max_width;
    public static final int color_snack_bar_multi_line_margin_bottom = R.dimen.color_snack_bar_multi_line_margin_bottom;
    public static final int color_snack_bar_multi_line_margin_top = R.dimen.color_snack_bar_multi_line_margin_top;
    public static final int color_snack_bar_single_line_margin_bottom = R.dimen.color_snack_bar_single_line_margin_bottom;
    public static final int color_snack_bar_single_line_margin_top = R.dimen.color_snack_bar_single_line_margin_top;
    /**
     * Preference divider and line offsets, kept as raw ids, so whether each is used as a size, an
     * offset or an alpha range is up to the reading code.
     */
    public static final int preference_divider_margin_horizontal = R.dimen.preference_divider_margin_horizontal;
    public static final int preference_divider_width_change_offset = R.dimen.preference_divider_width_change_offset;
    public static final int preference_divider_width_start_count_offset = R.dimen.preference_divider_width_start_count_offset;
    public static final int preference_line_alpha_range_change_offset = R.dimen.preference_line_alpha_range_change_offset;
    public static final int support_preference_category_padding_top = R.dimen.support_preference_category_padding_top;
}
