/*
 * Supplies forty-three compile-time int constants whose values run without gaps from 2131361792 to
 * 2131361834, one per declaration; none equals a value in AnimationResources, BadgeDescriptions,
 * SoundResources or StringResources, and as constant variables they are inlined into code that
 * reads them, so reading one does not trigger initialization of this class.
 */
package app.resources;

public final class IntegerIds {
    public static final int abc_config_activityDefaultDur = 2131361792;
    public static final int abc_config_activityShortDur = 2131361793;
    public static final int app_bar_elevation_anim_duration = 2131361794;
    public static final int bottom_sheet_slide_duration = 2131361795;
    public static final int cancel_button_image_alpha = 2131361796;
    public static final int colorAppBarElevationAnimDuration = 2131361797;
    /**
     * Values follow name order, not the ordinal in the name: Fifth is 2131361798, First
     * 2131361799, Fourth 2131361800, Second 2131361801, Sixth 2131361802 and Third 2131361803, so
     * stepping up by one from colorFirstIdentifier does not visit them first to sixth.
     */
    public static final int colorFifthIdentifier = 2131361798;
    public static final int colorFirstIdentifier = 2131361799;
    public static final int colorFourthIdentifier = 2131361800;
    public static final int colorSecondIdentifier = 2131361801;
    public static final int colorSixthIdentifier = 2131361802;
    public static final int colorThirdIdentifier = 2131361803;
    public static final int color__keyboard_type_security = 2131361804;
    public static final int color__keyboard_type_unlock = 2131361805;
    public static final int color_floating_button_item_label_label_text_max_line = 2131361806;
    public static final int color_snack_bar_action_text_max_lines = 2131361807;
    public static final int config_tooltipAnimTime = 2131361808;
    public static final int design_snackbar_text_max_lines = 2131361809;
    public static final int design_tab_indicator_anim_duration_ms = 2131361810;
    public static final int hide_password_duration = 2131361811;
    public static final int mtrl_badge_max_character_count = 2131361812;
    public static final int mtrl_btn_anim_delay_ms = 2131361813;
    public static final int mtrl_btn_anim_duration_ms = 2131361814;
    public static final int mtrl_calendar_header_orientation = 2131361815;
    public static final int mtrl_calendar_selection_text_lines = 2131361816;
    public static final int mtrl_calendar_year_selector_span = 2131361817;
    public static final int mtrl_card_anim_delay_ms = 2131361818;
    public static final int mtrl_card_anim_duration_ms = 2131361819;
    public static final int mtrl_chip_anim_duration = 2131361820;
    public static final int mtrl_tab_indicator_anim_duration_ms = 2131361821;
    public static final int oppo_animation_time_flashing = 2131361822;
    public static final int oppo_animation_time_loop = 2131361823;
    public static final int oppo_animation_time_moment = 2131361824;
    public static final int oppo_animation_time_move = 2131361825;
    /**
     * The entries ending _move_fast, _move_slow, _move_veryfast and _move_veryslow take 2131361826
     * to 2131361829 in that spelling order, so their values give no ranking by the word in the
     * name.
     */
    public static final int oppo_animation_time_move_fast = 2131361826;
    public static final int oppo_animation_time_move_slow = 2131361827;
    public static final int oppo_animation_time_move_veryfast = 2131361828;
    public static final int oppo_animation_time_move_veryslow = 2131361829;
    public static final int oppo_touchsearch_popupwin_default_top_mincoordinate = 2131361830;
    public static final int show_password_duration = 2131361831;
    public static final int status_bar_notification_info_maxnum = 2131361832;
    /**
     * support_abc_config_activityDefaultDur is 2131361833 while abc_config_activityDefaultDur
     * above is 2131361792, so the two are distinct constants and can be separate case labels in
     * one switch.
     */
    public static final int support_abc_config_activityDefaultDur = 2131361833;
    public static final int support_abc_config_activityShortDur = 2131361834;
}
