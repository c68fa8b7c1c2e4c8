/*
 * Supplies compile-time int constants whose values rise with every declaration from 2131755008 to
 * 2131755248 but skip some numbers along the way, so a value cannot be found by counting positions
 * from the first; each is a constant variable, which lets it serve as a switch case label and
 * means the compiler copies its number into callers, so they see a change only after recompiling.
 */
package app.resources;

public final class StringResources {
    /**
     * The abc_ block takes 27 consecutive values, 2131755008 through 2131755034, in name order,
     * which is why abc_capital_off at 2131755014 sits just below abc_capital_on at 2131755015.
     */
    public static final int abc_action_bar_home_description = 2131755008;
    public static final int abc_action_bar_up_description = 2131755009;
    public static final int abc_action_menu_overflow_description = 2131755010;
    public static final int abc_action_mode_done = 2131755011;
    public static final int abc_activity_chooser_view_see_all = 2131755012;
    public static final int abc_activitychooserview_choose_application = 2131755013;
    public static final int abc_capital_off = 2131755014;
    public static final int abc_capital_on = 2131755015;
    public static final int abc_menu_alt_shortcut_label = 2131755016;
    public static final int abc_menu_ctrl_shortcut_label = 2131755017;
    public static final int abc_menu_delete_shortcut_label = 2131755018;
    public static final int abc_menu_enter_shortcut_label = 2131755019;
    public static final int abc_menu_function_shortcut_label = 2131755020;
    public static final int abc_menu_meta_shortcut_label = 2131755021;
    public static final int abc_menu_shift_shortcut_label = 2131755022;
    public static final int abc_menu_space_shortcut_label = 2131755023;
    public static final int abc_menu_sym_shortcut_label = 2131755024;
    public static final int abc_prepend_shortcut_label = 2131755025;
    public static final int abc_search_hint = 2131755026;
    public static final int abc_searchview_description_clear = 2131755027;
    public static final int abc_searchview_description_query = 2131755028;
    public static final int abc_searchview_description_search = 2131755029;
    public static final int abc_searchview_description_submit = 2131755030;
    public static final int abc_searchview_description_voice = 2131755031;
    public static final int abc_shareactionprovider_share_with = 2131755032;
    public static final int abc_shareactionprovider_share_with_application = 2131755033;
    public static final int abc_toolbar_collapse_description = 2131755034;
    /**
     * This is 2131755036, two above abc_toolbar_collapse_description at 2131755034; no constant in
     * this class holds 2131755035, so adding one to the previous entry yields a number without a
     * name here.
     */
    public static final int appbar_scrolling_view_behavior = 2131755036;
    public static final int bottom_recommended_header_title = 2131755037;
    public static final int bottom_sheet_behavior = 2131755038;
    /**
     * byteShort (2131755039) and byteSpeed (2131755040) begin two families spread through the
     * class by spelling: the Short forms for giga, kilo, mega, peta and tera sit at 2131755153,
     * 2131755166, 2131755173, 2131755224 and 2131755242, so their values follow the names
     * alphabetically.
     */
    public static final int byteShort = 2131755039;
    public static final int byteSpeed = 2131755040;
    /**
     * After byteSpeed at 2131755040 this jumps to 2131755042, then values climb by exactly one per
     * line down to color_slide_delete at 2131755138, 97 values without a break.
     */
    public static final int character_counter_content_description = 2131755042;
    public static final int character_counter_overflowed_content_description = 2131755043;
    public static final int character_counter_pattern = 2131755044;
    public static final int chip_text = 2131755045;
    public static final int clear_text_end_icon_content_description = 2131755046;
    public static final int color_allow_text = 2131755047;
    /**
     * The day, hour, minute, month and year labels are not neighbours: color_day is 2131755048,
     * color_hour 2131755049, color_minute 2131755126, color_month 2131755127 and color_year
     * 2131755142, so code that picks one per field must name each constant, for instance in a
     * switch.
     */
    public static final int color_day = 2131755048;
    public static final int color_hour = 2131755049;
    public static final int color_install_download_progress_textview = 2131755050;
    public static final int color_internet_label_apostrophe = 2131755051;
    public static final int color_keyboard_view_access_close_button = 2131755052;
    public static final int color_keyboard_view_access_detail_button = 2131755053;
    public static final int color_keyboard_view_keycode_low_shift = 2131755054;
    public static final int color_keyboard_view_top_text = 2131755055;
    /**
     * The color_keyboardview_keycode_ run covers 2131755056 to 2131755124 with no gaps, 69 values
     * in name order, which scatters the digits: zero is 2131755124, one 2131755093, two 2131755119
     * and nine 2131755091, so mapping a digit to its constant has to go by name, never by offset
     * from the first.
     */
    public static final int color_keyboardview_keycode_accentedsymbol = 2131755056;
    public static final int color_keyboardview_keycode_andsymbol = 2131755057;
    public static final int color_keyboardview_keycode_apostrophe = 2131755058;
    public static final int color_keyboardview_keycode_asterisk = 2131755059;
    public static final int color_keyboardview_keycode_atsymbol = 2131755060;
    public static final int color_keyboardview_keycode_backslash = 2131755061;
    public static final int color_keyboardview_keycode_capslock = 2131755062;
    public static final int color_keyboardview_keycode_caret = 2131755063;
    public static final int color_keyboardview_keycode_cents = 2131755064;
    public static final int color_keyboardview_keycode_chapter = 2131755065;
    public static final int color_keyboardview_keycode_colon = 2131755066;
    public static final int color_keyboardview_keycode_comma = 2131755067;
    public static final int color_keyboardview_keycode_dash = 2131755068;
    public static final int color_keyboardview_keycode_dollar = 2131755069;
    public static final int color_keyboardview_keycode_eight = 2131755070;
    public static final int color_keyboardview_keycode_ellipsis = 2131755071;
    public static final int color_keyboardview_keycode_equal = 2131755072;
    public static final int color_keyboardview_keycode_euro = 2131755073;
    public static final int color_keyboardview_keycode_exclamation = 2131755074;
    public static final int color_keyboardview_keycode_five = 2131755075;
    public static final int color_keyboardview_keycode_four = 2131755076;
    public static final int color_keyboardview_keycode_greater = 2131755077;
    public static final int color_keyboardview_keycode_initialcapitalization = 2131755078;
    public static final int color_keyboardview_keycode_intervalnumber = 2131755079;
    public static final int color_keyboardview_keycode_koreanwon = 2131755080;
    /**
     * Each left/right pair here lies 23 apart, for example leftbrace 2131755081 and rightbrace
     * 2131755104, or leftparenthesis 2131755084 and rightparenthesis 2131755107; that distance
     * only counts the names sorting between them, so callers should not add 23 to find a partner.
     */
    public static final int color_keyboardview_keycode_leftbrace = 2131755081;
    public static final int color_keyboardview_keycode_leftdoublequote = 2131755082;
    public static final int color_keyboardview_keycode_leftdoubletitle = 2131755083;
    public static final int color_keyboardview_keycode_leftparenthesis = 2131755084;
    public static final int color_keyboardview_keycode_leftsinglequote = 2131755085;
    public static final int color_keyboardview_keycode_leftsquarebracket = 2131755086;
    public static final int color_keyboardview_keycode_lessthan = 2131755087;
    public static final int color_keyboardview_keycode_letters = 2131755088;
    public static final int color_keyboardview_keycode_minus = 2131755089;
    public static final int color_keyboardview_keycode_moresymbols = 2131755090;
    public static final int color_keyboardview_keycode_nine = 2131755091;
    public static final int color_keyboardview_keycode_number = 2131755092;
    public static final int color_keyboardview_keycode_one = 2131755093;
    public static final int color_keyboardview_keycode_percentage = 2131755094;
    public static final int color_keyboardview_keycode_philippinepeso = 2131755095;
    public static final int color_keyboardview_keycode_plus = 2131755096;
    public static final int color_keyboardview_keycode_poundsterling = 2131755097;
    public static final int color_keyboardview_keycode_punctuation = 2131755098;
    public static final int color_keyboardview_keycode_question = 2131755099;
    public static final int color_keyboardview_keycode_quotation = 2131755100;
    public static final int color_keyboardview_keycode_renminbi = 2131755101;
    public static final int color_keyboardview_keycode_reverseexclamation = 2131755102;
    public static final int color_keyboardview_keycode_reversequestion = 2131755103;
    public static final int color_keyboardview_keycode_rightbrace = 2131755104;
    public static final int color_keyboardview_keycode_rightdoublequote = 2131755105;
    public static final int color_keyboardview_keycode_rightdoubletitle = 2131755106;
    public static final int color_keyboardview_keycode_rightparenthesis = 2131755107;
    public static final int color_keyboardview_keycode_rightsinglequote = 2131755108;
    public static final int color_keyboardview_keycode_rightsquarebracket = 2131755109;
    public static final int color_keyboardview_keycode_semicolon = 2131755110;
    public static final int color_keyboardview_keycode_seven = 2131755111;
    /**
     * color_keyboardview_keycode_shift (2131755112) and keyboardview_keycode_shift (2131755164)
     * are separate constants with different values, so one switch can list both as case labels
     * without a duplicate-label compile error.
     */
    public static final int color_keyboardview_keycode_shift = 2131755112;
    public static final int color_keyboardview_keycode_six = 2131755113;
    public static final int color_keyboardview_keycode_slash = 2131755114;
    public static final int color_keyboardview_keycode_space = 2131755115;
    public static final int color_keyboardview_keycode_symbol = 2131755116;
    public static final int color_keyboardview_keycode_thousandminutes = 2131755117;
    public static final int color_keyboardview_keycode_three = 2131755118;
    public static final int color_keyboardview_keycode_two = 2131755119;
    public static final int color_keyboardview_keycode_underline = 2131755120;
    public static final int color_keyboardview_keycode_verticalline = 2131755121;
    public static final int color_keyboardview_keycode_wavenumber = 2131755122;
    public static final int color_keyboardview_keycode_well = 2131755123;
    public static final int color_keyboardview_keycode_zero = 2131755124;
    public static final int color_loading_view_access_string = 2131755125;
    public static final int color_minute = 2131755126;
    public static final int color_month = 2131755127;
    public static final int color_number_keyboard_delete = 2131755128;
    public static final int color_numeric_keyboard_sure = 2131755129;
    public static final int color_password_keyboard_label_symbol_ok = 2131755130;
    public static final int color_reject_text = 2131755131;
    public static final int color_search_view_cancel = 2131755132;
    public static final int color_search_view_text = 2131755133;
    public static final int color_security_alertdailog_privacy = 2131755134;
    public static final int color_security_alertdailog_statement = 2131755135;
    public static final int color_security_alertdialog_checkbox_msg = 2131755136;
    public static final int color_simple_lock_access_description = 2131755137;
    public static final int color_slide_delete = 2131755138;
    /**
     * This resumes at 2131755140 after color_slide_delete at 2131755138, and copy below jumps from
     * color_year's 2131755142 to 2131755145, two more breaks in the numbering.
     */
    public static final int color_time_picker_day = 2131755140;
    public static final int color_time_picker_today = 2131755141;
    public static final int color_year = 2131755142;
    public static final int copy = 2131755145;
    public static final int error_icon_content_description = 2131755146;
    public static final int expand_button_title = 2131755147;
    public static final int exposed_dropdown_menu_content_description = 2131755148;
    public static final int fab_transformation_scrim_behavior = 2131755149;
    public static final int fab_transformation_sheet_behavior = 2131755150;
    /**
     * This follows fab_transformation_sheet_behavior at 2131755150 with a skip to 2131755152;
     * gigaByteSpeed precedes gigabyteShort (2131755153) under an ordering that puts uppercase B
     * ahead of lowercase b, as also holds for kilo at 2131755165 and 2131755166 and mega at
     * 2131755172 and 2131755173.
     */
    public static final int gigaByteSpeed = 2131755152;
    public static final int gigabyteShort = 2131755153;
    public static final int guide_behavior = 2131755154;
    public static final int hide_bottom_view_on_scroll_behavior = 2131755155;
    public static final int icon_content_description = 2131755156;
    public static final int ime_action_done = 2131755157;
    /**
     * The seven keyboardview_keycode_ entries without the color_ prefix take 2131755158 to
     * 2131755164 and share no value with the color_keyboardview_keycode_ run above.
     */
    public static final int keyboardview_keycode_alt = 2131755158;
    public static final int keyboardview_keycode_cancel = 2131755159;
    public static final int keyboardview_keycode_delete = 2131755160;
    public static final int keyboardview_keycode_done = 2131755161;
    public static final int keyboardview_keycode_enter = 2131755162;
    public static final int keyboardview_keycode_mode_change = 2131755163;
    public static final int keyboardview_keycode_shift = 2131755164;
    public static final int kiloByteSpeed = 2131755165;
    public static final int kilobyteShort = 2131755166;
    /**
     * The five lockscreen_access_pattern_ entries are consecutive, 2131755167 to 2131755171, in
     * name order: area, cell_added_verbose, cleared, detected, start.
     */
    public static final int lockscreen_access_pattern_area = 2131755167;
    public static final int lockscreen_access_pattern_cell_added_verbose = 2131755168;
    public static final int lockscreen_access_pattern_cleared = 2131755169;
    public static final int lockscreen_access_pattern_detected = 2131755170;
    public static final int lockscreen_access_pattern_start = 2131755171;
    public static final int megaByteSpeed = 2131755172;
    public static final int megabyteShort = 2131755173;
    /**
     * more_time_download is 2131755174 and most_time_download 2131755175; the names differ by one
     * letter and the values by one, so using one in place of the other still compiles.
     */
    public static final int more_time_download = 2131755174;
    public static final int most_time_download = 2131755175;
    /**
     * The mtrl_ entries fill 2131755176 to 2131755210 without gaps, 35 values, with the
     * mtrl_picker_ group inside them from 2131755179 to 2131755209.
     */
    public static final int mtrl_badge_numberless_content_description = 2131755176;
    public static final int mtrl_chip_close_icon_content_description = 2131755177;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131755178;
    public static final int mtrl_picker_a11y_next_month = 2131755179;
    public static final int mtrl_picker_a11y_prev_month = 2131755180;
    public static final int mtrl_picker_announce_current_selection = 2131755181;
    public static final int mtrl_picker_cancel = 2131755182;
    public static final int mtrl_picker_confirm = 2131755183;
    public static final int mtrl_picker_date_header_selected = 2131755184;
    public static final int mtrl_picker_date_header_title = 2131755185;
    public static final int mtrl_picker_date_header_unselected = 2131755186;
    public static final int mtrl_picker_day_of_week_column_header = 2131755187;
    public static final int mtrl_picker_invalid_format = 2131755188;
    public static final int mtrl_picker_invalid_format_example = 2131755189;
    public static final int mtrl_picker_invalid_format_use = 2131755190;
    public static final int mtrl_picker_invalid_range = 2131755191;
    public static final int mtrl_picker_navigate_to_year_description = 2131755192;
    public static final int mtrl_picker_out_of_range = 2131755193;
    /**
     * The five range_header constants run 2131755194 to 2131755198 in the order only_end_selected,
     * only_start_selected, selected, title, unselected, so end precedes start by value.
     */
    public static final int mtrl_picker_range_header_only_end_selected = 2131755194;
    public static final int mtrl_picker_range_header_only_start_selected = 2131755195;
    public static final int mtrl_picker_range_header_selected = 2131755196;
    public static final int mtrl_picker_range_header_title = 2131755197;
    public static final int mtrl_picker_range_header_unselected = 2131755198;
    public static final int mtrl_picker_save = 2131755199;
    public static final int mtrl_picker_text_input_date_hint = 2131755200;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131755201;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131755202;
    /**
     * The day, month and year abbreviations sit at 2131755203, 2131755204 and 2131755205 only
     * because day, month and year sort that way.
     */
    public static final int mtrl_picker_text_input_day_abbr = 2131755203;
    public static final int mtrl_picker_text_input_month_abbr = 2131755204;
    public static final int mtrl_picker_text_input_year_abbr = 2131755205;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131755206;
    public static final int mtrl_picker_toggle_to_day_selection = 2131755207;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131755208;
    public static final int mtrl_picker_toggle_to_year_selection = 2131755209;
    public static final int mtrl_slider_range_content_description = 2131755210;
    /**
     * not_set is 2131755211 and the next constant is 2131755215, the widest break in this class,
     * with 2131755212 to 2131755214 unassigned.
     */
    public static final int not_set = 2131755211;
    public static final int oppo_lunar_leap_string = 2131755215;
    public static final int oppo_touchsearch_dot = 2131755216;
    public static final int password_keyboard_label_alpha_key = 2131755217;
    public static final int password_toggle_content_description = 2131755218;
    /**
     * The four path_password_ constants run 2131755219 to 2131755222; path_password_eye sorts and
     * numbers before its longer variants because a name that is a prefix of another comes first.
     */
    public static final int path_password_eye = 2131755219;
    public static final int path_password_eye_mask_strike_through = 2131755220;
    public static final int path_password_eye_mask_visible = 2131755221;
    public static final int path_password_strike_through = 2131755222;
    /**
     * petaByteSpeed (2131755223) and petabyteShort (2131755224) repeat the
     * uppercase-before-lowercase pairing seen with giga, kilo and mega.
     */
    public static final int petaByteSpeed = 2131755223;
    public static final int petabyteShort = 2131755224;
    public static final int picker_talkback_tip = 2131755225;
    public static final int preference_copied = 2131755226;
    public static final int red_dot_description = 2131755227;
    public static final int search_menu_title = 2131755228;
    /**
     * status_bar_notification_info_overflow is 2131755231, past search_menu_title at 2131755228,
     * so 2131755229 and 2131755230 have no name here.
     */
    public static final int status_bar_notification_info_overflow = 2131755231;
    public static final int summary_collapsed_preference_list = 2131755232;
    /**
     * support_abc_searchview_description_clear (2131755233) and abc_searchview_description_clear
     * (2131755027) are unrelated numbers, as are support_abc_toolbar_collapse_description
     * (2131755237) and abc_toolbar_collapse_description (2131755034); a caller must choose one
     * name, since the values are not interchangeable.
     */
    public static final int support_abc_searchview_description_clear = 2131755233;
    public static final int support_abc_searchview_description_search = 2131755234;
    public static final int support_abc_searchview_description_submit = 2131755235;
    public static final int support_abc_searchview_description_voice = 2131755236;
    public static final int support_abc_toolbar_collapse_description = 2131755237;
    /**
     * switch_loading, switch_off and switch_on are 2131755238, 2131755239 and 2131755240; off sits
     * one below on only because "of" sorts before "on".
     */
    public static final int switch_loading = 2131755238;
    public static final int switch_off = 2131755239;
    public static final int switch_on = 2131755240;
    public static final int teraByteSpeed = 2131755241;
    public static final int terabyteShort = 2131755242;
    /**
     * v7_preference_off starts at 2131755244 after teraByteSpeed and terabyteShort at 2131755241
     * and 2131755242, leaving 2131755243 unnamed.
     */
    public static final int v7_preference_off = 2131755244;
    public static final int v7_preference_on = 2131755245;
    /**
     * ymdw, ymdwhm and ymdwshm close the class at 2131755246, 2131755247 and 2131755248; the last
     * is the highest value in this class and exceeds every constant in AnimationResources,
     * BadgeDescriptions, IntegerIds and SoundResources.
     */
    public static final int ymdw = 2131755246;
    public static final int ymdwhm = 2131755247;
    public static final int ymdwshm = 2131755248;
}
