/*
 * Maps names to fixed int values, held as public static final fields of one final class that has
 * no methods, so callers read a value by naming its field. Most fields get a hex literal in their
 * declaration. That makes them constant variables, and the compiler copies their value into every
 * class that reads them. The remaining fields are declared blank and receive their values in the
 * static block at the end, which the JVM runs once when the class is initialized. Read in listing
 * order, the values strictly rise, so no two fields share a number, but they have gaps and no
 * value can be worked out from a neighbour by adding an offset. Nothing changes after
 * initialization, and no call order is needed beyond the JVM's own class initialization.
 */
package c.c.a.a;

/**
 * No constructor is declared, so the compiler supplies a public no-argument one. An instance holds
 * nothing of its own because every field is static, so reads go through the class name.
 */
public final class Dimen {
  /**
   * This first field holds the smallest value in the class, 0x7f07001c, and each later field's
   * value is larger than the one above it. A new field needs a number that differs from all the
   * others here, or two names would stand for the same int.
   */
  public static final int abc_action_bar_content_inset_material = 0x7f07001c;
  /**
   * Every literal here begins with 0x7f, below 0x80000000, so each is a positive int. Signed and
   * unsigned comparisons therefore order these values the same way.
   */
  public static final int abc_action_bar_content_inset_with_nav = 0x7f07001d;
  public static final int abc_action_bar_default_height_material = 0x7f07001e;
  public static final int abc_action_bar_default_padding_end_material = 0x7f07001f;
  public static final int abc_action_bar_default_padding_start_material = 0x7f070020;
  public static final int abc_action_bar_elevation_material = 0x7f070021;
  public static final int abc_action_bar_icon_vertical_padding_material = 0x7f070022;
  public static final int abc_action_bar_overflow_padding_end_material = 0x7f070023;
  public static final int abc_action_bar_overflow_padding_start_material = 0x7f070024;
  public static final int abc_action_bar_stacked_max_height = 0x7f070025;
  public static final int abc_action_bar_stacked_tab_max_width = 0x7f070026;
  public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f070027;
  public static final int abc_action_bar_subtitle_top_margin_material = 0x7f070028;
  public static final int abc_action_button_min_height_material = 0x7f070029;
  public static final int abc_action_button_min_width_material = 0x7f07002a;
  public static final int abc_action_button_min_width_overflow_material = 0x7f07002b;
  public static final int abc_alert_dialog_button_bar_height = 0x7f07002c;
  public static final int abc_alert_dialog_button_dimen = 0x7f07002d;
  public static final int abc_button_inset_horizontal_material = 0x7f07002e;
  public static final int abc_button_inset_vertical_material = 0x7f07002f;
  public static final int abc_button_padding_horizontal_material = 0x7f070030;
  public static final int abc_button_padding_vertical_material = 0x7f070031;
  public static final int abc_cascading_menus_min_smallest_width = 0x7f070032;
  /**
   * Names follow plain ASCII order. Here "config" comes before "control" because f sorts before t,
   * and the values keep rising with it, 0x7f070033 here after 0x7f070032 above.
   */
  public static final int abc_config_prefDialogWidth = 0x7f070033;
  public static final int abc_control_corner_material = 0x7f070034;
  public static final int abc_control_inset_material = 0x7f070035;
  public static final int abc_control_padding_material = 0x7f070036;
  public static final int abc_dialog_corner_radius_material = 0x7f070037;
  public static final int abc_dialog_fixed_height_major = 0x7f070038;
  public static final int abc_dialog_fixed_height_minor = 0x7f070039;
  public static final int abc_dialog_fixed_width_major = 0x7f07003a;
  public static final int abc_dialog_fixed_width_minor = 0x7f07003b;
  public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f07003c;
  public static final int abc_dialog_list_padding_top_no_title = 0x7f07003d;
  public static final int abc_dialog_min_width_major = 0x7f07003e;
  public static final int abc_dialog_min_width_minor = 0x7f07003f;
  public static final int abc_dialog_padding_material = 0x7f070040;
  public static final int abc_dialog_padding_top_material = 0x7f070041;
  public static final int abc_dialog_title_divider_material = 0x7f070042;
  public static final int abc_disabled_alpha_material_dark = 0x7f070043;
  public static final int abc_disabled_alpha_material_light = 0x7f070044;
  public static final int abc_dropdownitem_icon_width = 0x7f070045;
  public static final int abc_dropdownitem_text_padding_left = 0x7f070046;
  public static final int abc_dropdownitem_text_padding_right = 0x7f070047;
  public static final int abc_edit_text_inset_bottom_material = 0x7f070048;
  public static final int abc_edit_text_inset_horizontal_material = 0x7f070049;
  public static final int abc_edit_text_inset_top_material = 0x7f07004a;
  public static final int abc_floating_window_z = 0x7f07004b;
  public static final int abc_list_item_height_large_material = 0x7f07004c;
  public static final int abc_list_item_height_material = 0x7f07004d;
  public static final int abc_list_item_height_small_material = 0x7f07004e;
  public static final int abc_list_item_padding_horizontal_material = 0x7f07004f;
  public static final int abc_panel_menu_list_width = 0x7f070050;
  public static final int abc_progress_bar_height_material = 0x7f070051;
  public static final int abc_search_view_preferred_height = 0x7f070052;
  public static final int abc_search_view_preferred_width = 0x7f070053;
  public static final int abc_seekbar_track_background_height_material = 0x7f070054;
  public static final int abc_seekbar_track_progress_height_material = 0x7f070055;
  public static final int abc_select_dialog_padding_start_material = 0x7f070056;
  public static final int abc_switch_padding = 0x7f070057;
  public static final int abc_text_size_body_1_material = 0x7f070058;
  public static final int abc_text_size_body_2_material = 0x7f070059;
  public static final int abc_text_size_button_material = 0x7f07005a;
  public static final int abc_text_size_caption_material = 0x7f07005b;
  public static final int abc_text_size_display_1_material = 0x7f07005c;
  public static final int abc_text_size_display_2_material = 0x7f07005d;
  public static final int abc_text_size_display_3_material = 0x7f07005e;
  public static final int abc_text_size_display_4_material = 0x7f07005f;
  public static final int abc_text_size_headline_material = 0x7f070060;
  public static final int abc_text_size_large_material = 0x7f070061;
  public static final int abc_text_size_medium_material = 0x7f070062;
  public static final int abc_text_size_menu_header_material = 0x7f070063;
  public static final int abc_text_size_menu_material = 0x7f070064;
  public static final int abc_text_size_small_material = 0x7f070065;
  public static final int abc_text_size_subhead_material = 0x7f070066;
  public static final int abc_text_size_subtitle_material_toolbar = 0x7f070067;
  public static final int abc_text_size_title_material = 0x7f070068;
  public static final int abc_text_size_title_material_toolbar = 0x7f070069;
  /**
   * This field ends the unbroken run that began at 0x7f07001c. Every number from there up to
   * 0x7f07006a belongs to exactly one field above.
   */
  public static final int action_bar_size = 0x7f07006a;
  /**
   * The value jumps from 0x7f07006a on the line above to 0x7f07007c, and no field in this class
   * takes any of the seventeen numbers in between.
   */
  public static final int appcompat_dialog_background_inset = 0x7f07007c;
  /**
   * Another gap: the seven numbers from 0x7f07007d through 0x7f070083 belong to no field here, so
   * an index built by subtracting 0x7f07001c from a value would have holes.
   */
  public static final int cardview_compat_inset_shadow = 0x7f070084;
  public static final int cardview_default_elevation = 0x7f070085;
  public static final int cardview_default_radius = 0x7f070086;
  /**
   * The largest jump in the list falls here, from 0x7f070086 above to 0x7f0701f2, skipping 363
   * numbers. Neighbouring names are therefore not neighbouring values.
   */
  public static final int compat_button_inset_horizontal_material = 0x7f0701f2;
  public static final int compat_button_inset_vertical_material = 0x7f0701f3;
  public static final int compat_button_padding_horizontal_material = 0x7f0701f4;
  public static final int compat_button_padding_vertical_material = 0x7f0701f5;
  public static final int compat_control_corner_material = 0x7f0701f6;
  public static final int compat_notification_large_icon_max_height = 0x7f0701f7;
  public static final int compat_notification_large_icon_max_width = 0x7f0701f8;
  /**
   * This holds 0x7f0701f9. The next number, 0x7f0701fa, goes to the blank field below through the
   * static block, so the run continues unbroken to 0x7f0701fb.
   */
  public static final int default_dimension = 0x7f0701f9;
  /**
   * Left blank here and set to 0x7f0701fa in the static block. Another class reading it fetches
   * the field at run time, and its first such read starts Dimen's static initializer. Reading a
   * neighbouring literal-initialized field does not start initialization, because that value is
   * already copied into the reader.
   */
  public static final int design_appbar_elevation;
  public static final int design_bottom_navigation_active_item_max_width = 0x7f0701fb;
  public static final int design_bottom_navigation_active_item_min_width = 0x7f0701fc;
  public static final int design_bottom_navigation_active_text_size = 0x7f0701fd;
  public static final int design_bottom_navigation_elevation = 0x7f0701fe;
  public static final int design_bottom_navigation_height = 0x7f0701ff;
  public static final int design_bottom_navigation_icon_size = 0x7f070200;
  public static final int design_bottom_navigation_item_max_width = 0x7f070201;
  public static final int design_bottom_navigation_item_min_width = 0x7f070202;
  public static final int design_bottom_navigation_margin = 0x7f070203;
  public static final int design_bottom_navigation_shadow_height = 0x7f070204;
  public static final int design_bottom_navigation_text_size = 0x7f070205;
  public static final int design_bottom_sheet_elevation = 0x7f070206;
  public static final int design_bottom_sheet_modal_elevation = 0x7f070207;
  /**
   * Set to 0x7f070208 in the static block, between 0x7f070207 above and 0x7f070209 below. It
   * cannot serve as a case label in a switch, because Java requires a constant expression there,
   * while its literal-initialized neighbours can.
   */
  public static final int design_bottom_sheet_peek_height_min;
  public static final int design_fab_border_width = 0x7f070209;
  public static final int design_fab_elevation = 0x7f07020a;
  public static final int design_fab_image_size = 0x7f07020b;
  /**
   * This field and the next receive 0x7f07020c and 0x7f07020d in the static block, filling the
   * space between 0x7f07020b and 0x7f07020e. Java requires each blank final to be assigned exactly
   * once there, so dropping or doubling an assignment stops the class from compiling.
   */
  public static final int design_fab_size_mini;
  public static final int design_fab_size_normal;
  public static final int design_fab_translation_z_hovered_focused = 0x7f07020e;
  public static final int design_fab_translation_z_pressed = 0x7f07020f;
  public static final int design_navigation_elevation = 0x7f070210;
  public static final int design_navigation_icon_padding = 0x7f070211;
  /**
   * Receives 0x7f070212 in the static block, the single number between 0x7f070211 above and
   * 0x7f070213 below.
   */
  public static final int design_navigation_icon_size;
  public static final int design_navigation_item_horizontal_padding = 0x7f070213;
  public static final int design_navigation_item_icon_padding = 0x7f070214;
  public static final int design_navigation_max_width = 0x7f070215;
  public static final int design_navigation_padding_bottom = 0x7f070216;
  public static final int design_navigation_separator_vertical_padding = 0x7f070217;
  public static final int design_snackbar_action_inline_max_width = 0x7f070218;
  public static final int design_snackbar_action_text_color_alpha = 0x7f070219;
  public static final int design_snackbar_background_corner_radius = 0x7f07021a;
  public static final int design_snackbar_elevation = 0x7f07021b;
  public static final int design_snackbar_extra_spacing_horizontal = 0x7f07021c;
  public static final int design_snackbar_max_width = 0x7f07021d;
  public static final int design_snackbar_min_width = 0x7f07021e;
  public static final int design_snackbar_padding_horizontal = 0x7f07021f;
  /**
   * This field and the next are the static block's 0x7f070220 and 0x7f070221, directly after
   * 0x7f07021f above and before 0x7f070222 below. Both are final, so the block's values are the
   * only ones these fields ever hold once initialization completes.
   */
  public static final int design_snackbar_padding_vertical;
  public static final int design_snackbar_padding_vertical_2lines;
  public static final int design_snackbar_text_size = 0x7f070222;
  public static final int design_tab_max_width = 0x7f070223;
  public static final int design_tab_scrollable_min_width = 0x7f070224;
  public static final int design_tab_text_size = 0x7f070225;
  public static final int design_tab_text_size_2line = 0x7f070226;
  /**
   * Receives 0x7f070227 in the static block. The field below then skips to 0x7f07022c, so the four
   * numbers 0x7f070228 through 0x7f07022b belong to no field in this class.
   */
  public static final int design_textinput_caption_translate_y;
  public static final int disabled_alpha_material_dark = 0x7f07022c;
  public static final int disabled_alpha_material_light = 0x7f07022d;
  public static final int fastscroll_default_thickness = 0x7f07022e;
  public static final int fastscroll_margin = 0x7f07022f;
  public static final int fastscroll_minimum_range = 0x7f070230;
  public static final int highlight_alpha_material_colored = 0x7f070231;
  public static final int highlight_alpha_material_dark = 0x7f070232;
  public static final int highlight_alpha_material_light = 0x7f070233;
  public static final int hint_alpha_material_dark = 0x7f070234;
  public static final int hint_alpha_material_light = 0x7f070235;
  public static final int hint_pressed_alpha_material_dark = 0x7f070236;
  public static final int hint_pressed_alpha_material_light = 0x7f070237;
  /**
   * The number 0x7f070238 is skipped: the line above ends at 0x7f070237 and this one starts at
   * 0x7f070239.
   */
  public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f070239;
  public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f07023a;
  public static final int item_touch_helper_swipe_escape_velocity = 0x7f07023b;
  /**
   * The two numbers 0x7f07023c and 0x7f07023d between the line above and this one belong to no
   * field in this class.
   */
  public static final int material_emphasis_disabled = 0x7f07023e;
  public static final int material_emphasis_high_type = 0x7f07023f;
  public static final int material_emphasis_medium = 0x7f070240;
  public static final int material_text_view_test_line_height = 0x7f070241;
  public static final int material_text_view_test_line_height_override = 0x7f070242;
  /**
   * From 0x7f070243 here, the mtrl_ fields form one rising run up to 0x7f0702e5. Some of its
   * numbers sit on blank fields and are filled in by the static block.
   */
  public static final int mtrl_alert_dialog_background_inset_bottom = 0x7f070243;
  public static final int mtrl_alert_dialog_background_inset_end = 0x7f070244;
  public static final int mtrl_alert_dialog_background_inset_start = 0x7f070245;
  public static final int mtrl_alert_dialog_background_inset_top = 0x7f070246;
  public static final int mtrl_alert_dialog_picker_background_inset = 0x7f070247;
  public static final int mtrl_badge_horizontal_edge_offset = 0x7f070248;
  public static final int mtrl_badge_long_text_horizontal_padding = 0x7f070249;
  public static final int mtrl_badge_radius = 0x7f07024a;
  public static final int mtrl_badge_text_horizontal_edge_offset = 0x7f07024b;
  public static final int mtrl_badge_text_size = 0x7f07024c;
  public static final int mtrl_badge_with_text_radius = 0x7f07024d;
  /**
   * Holds 0x7f07024e and comes before fab_bottom_margin because capital O (0x4F) sorts below
   * underscore (0x5F) in ASCII. The values follow the same order.
   */
  public static final int mtrl_bottomappbar_fabOffsetEndMode = 0x7f07024e;
  /**
   * Receives 0x7f07024f in the static block, the value between fabOffsetEndMode's 0x7f07024e and
   * the 0x7f070250 below.
   */
  public static final int mtrl_bottomappbar_fab_bottom_margin;
  public static final int mtrl_bottomappbar_fab_cradle_margin = 0x7f070250;
  public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 0x7f070251;
  public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 0x7f070252;
  public static final int mtrl_bottomappbar_height = 0x7f070253;
  public static final int mtrl_btn_corner_radius = 0x7f070254;
  public static final int mtrl_btn_dialog_btn_min_width = 0x7f070255;
  public static final int mtrl_btn_disabled_elevation = 0x7f070256;
  public static final int mtrl_btn_disabled_z = 0x7f070257;
  public static final int mtrl_btn_elevation = 0x7f070258;
  public static final int mtrl_btn_focused_z = 0x7f070259;
  public static final int mtrl_btn_hovered_z = 0x7f07025a;
  public static final int mtrl_btn_icon_btn_padding_left = 0x7f07025b;
  public static final int mtrl_btn_icon_padding = 0x7f07025c;
  public static final int mtrl_btn_inset = 0x7f07025d;
  public static final int mtrl_btn_letter_spacing = 0x7f07025e;
  public static final int mtrl_btn_padding_bottom = 0x7f07025f;
  public static final int mtrl_btn_padding_left = 0x7f070260;
  public static final int mtrl_btn_padding_right = 0x7f070261;
  public static final int mtrl_btn_padding_top = 0x7f070262;
  public static final int mtrl_btn_pressed_z = 0x7f070263;
  public static final int mtrl_btn_stroke_size = 0x7f070264;
  public static final int mtrl_btn_text_btn_icon_padding = 0x7f070265;
  public static final int mtrl_btn_text_btn_padding_left = 0x7f070266;
  public static final int mtrl_btn_text_btn_padding_right = 0x7f070267;
  public static final int mtrl_btn_text_size = 0x7f070268;
  public static final int mtrl_btn_z = 0x7f070269;
  public static final int mtrl_calendar_action_height = 0x7f07026a;
  public static final int mtrl_calendar_action_padding = 0x7f07026b;
  public static final int mtrl_calendar_bottom_padding = 0x7f07026c;
  public static final int mtrl_calendar_content_padding = 0x7f07026d;
  public static final int mtrl_calendar_day_corner = 0x7f07026e;
  /**
   * Receives 0x7f07026f in the static block, between 0x7f07026e above and 0x7f070270 below.
   */
  public static final int mtrl_calendar_day_height;
  public static final int mtrl_calendar_day_horizontal_padding = 0x7f070270;
  public static final int mtrl_calendar_day_today_stroke = 0x7f070271;
  public static final int mtrl_calendar_day_vertical_padding = 0x7f070272;
  public static final int mtrl_calendar_day_width = 0x7f070273;
  public static final int mtrl_calendar_days_of_week_height = 0x7f070274;
  public static final int mtrl_calendar_dialog_background_inset = 0x7f070275;
  public static final int mtrl_calendar_header_content_padding = 0x7f070276;
  public static final int mtrl_calendar_header_content_padding_fullscreen = 0x7f070277;
  public static final int mtrl_calendar_header_divider_thickness = 0x7f070278;
  public static final int mtrl_calendar_header_height = 0x7f070279;
  public static final int mtrl_calendar_header_height_fullscreen = 0x7f07027a;
  public static final int mtrl_calendar_header_selection_line_height = 0x7f07027b;
  public static final int mtrl_calendar_header_text_padding = 0x7f07027c;
  public static final int mtrl_calendar_header_toggle_margin_bottom = 0x7f07027d;
  public static final int mtrl_calendar_header_toggle_margin_top = 0x7f07027e;
  public static final int mtrl_calendar_landscape_header_width = 0x7f07027f;
  public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 0x7f070280;
  public static final int mtrl_calendar_month_horizontal_padding = 0x7f070281;
  public static final int mtrl_calendar_month_vertical_padding = 0x7f070282;
  public static final int mtrl_calendar_navigation_bottom_padding = 0x7f070283;
  public static final int mtrl_calendar_navigation_height = 0x7f070284;
  public static final int mtrl_calendar_navigation_top_padding = 0x7f070285;
  public static final int mtrl_calendar_pre_l_text_clip_padding = 0x7f070286;
  public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 0x7f070287;
  public static final int mtrl_calendar_selection_text_baseline_to_bottom = 0x7f070288;
  public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 0x7f070289;
  public static final int mtrl_calendar_selection_text_baseline_to_top = 0x7f07028a;
  public static final int mtrl_calendar_text_input_padding_top = 0x7f07028b;
  public static final int mtrl_calendar_title_baseline_to_top = 0x7f07028c;
  public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 0x7f07028d;
  public static final int mtrl_calendar_year_corner = 0x7f07028e;
  public static final int mtrl_calendar_year_height = 0x7f07028f;
  public static final int mtrl_calendar_year_horizontal_padding = 0x7f070290;
  public static final int mtrl_calendar_year_vertical_padding = 0x7f070291;
  public static final int mtrl_calendar_year_width = 0x7f070292;
  /**
   * This field and the next get 0x7f070293 and 0x7f070294 in the static block, so the numbers
   * continue from 0x7f070292 above to 0x7f070295 below without a hole.
   */
  public static final int mtrl_card_checked_icon_margin;
  public static final int mtrl_card_checked_icon_size;
  public static final int mtrl_card_corner_radius = 0x7f070295;
  public static final int mtrl_card_dragged_z = 0x7f070296;
  public static final int mtrl_card_elevation = 0x7f070297;
  public static final int mtrl_card_spacing = 0x7f070298;
  public static final int mtrl_chip_pressed_translation_z = 0x7f070299;
  public static final int mtrl_chip_text_size = 0x7f07029a;
  /**
   * This field and the next receive 0x7f07029b and 0x7f07029c in the static block. The
   * literal-initialized field two lines down then holds 0x7f07029d.
   */
  public static final int mtrl_edittext_rectangle_top_offset;
  public static final int mtrl_exposed_dropdown_menu_popup_elevation;
  public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 0x7f07029d;
  /**
   * Receives 0x7f07029e in the static block. It sits between two literal-initialized fields,
   * 0x7f07029d above and 0x7f07029f below, so blank and literal-initialized fields alternate here.
   */
  public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding;
  public static final int mtrl_extended_fab_bottom_padding = 0x7f07029f;
  public static final int mtrl_extended_fab_corner_radius = 0x7f0702a0;
  public static final int mtrl_extended_fab_disabled_elevation = 0x7f0702a1;
  public static final int mtrl_extended_fab_disabled_translation_z = 0x7f0702a2;
  public static final int mtrl_extended_fab_elevation = 0x7f0702a3;
  public static final int mtrl_extended_fab_end_padding = 0x7f0702a4;
  public static final int mtrl_extended_fab_end_padding_icon = 0x7f0702a5;
  public static final int mtrl_extended_fab_icon_size = 0x7f0702a6;
  public static final int mtrl_extended_fab_icon_text_spacing = 0x7f0702a7;
  public static final int mtrl_extended_fab_min_height = 0x7f0702a8;
  public static final int mtrl_extended_fab_min_width = 0x7f0702a9;
  public static final int mtrl_extended_fab_start_padding = 0x7f0702aa;
  public static final int mtrl_extended_fab_start_padding_icon = 0x7f0702ab;
  public static final int mtrl_extended_fab_top_padding = 0x7f0702ac;
  public static final int mtrl_extended_fab_translation_z_base = 0x7f0702ad;
  public static final int mtrl_extended_fab_translation_z_hovered_focused = 0x7f0702ae;
  public static final int mtrl_extended_fab_translation_z_pressed = 0x7f0702af;
  public static final int mtrl_fab_elevation = 0x7f0702b0;
  public static final int mtrl_fab_min_touch_target = 0x7f0702b1;
  public static final int mtrl_fab_translation_z_hovered_focused = 0x7f0702b2;
  public static final int mtrl_fab_translation_z_pressed = 0x7f0702b3;
  public static final int mtrl_high_ripple_default_alpha = 0x7f0702b4;
  public static final int mtrl_high_ripple_focused_alpha = 0x7f0702b5;
  public static final int mtrl_high_ripple_hovered_alpha = 0x7f0702b6;
  public static final int mtrl_high_ripple_pressed_alpha = 0x7f0702b7;
  public static final int mtrl_large_touch_target = 0x7f0702b8;
  public static final int mtrl_low_ripple_default_alpha = 0x7f0702b9;
  public static final int mtrl_low_ripple_focused_alpha = 0x7f0702ba;
  public static final int mtrl_low_ripple_hovered_alpha = 0x7f0702bb;
  public static final int mtrl_low_ripple_pressed_alpha = 0x7f0702bc;
  public static final int mtrl_min_touch_target_size = 0x7f0702bd;
  public static final int mtrl_navigation_elevation = 0x7f0702be;
  public static final int mtrl_navigation_item_horizontal_padding = 0x7f0702bf;
  public static final int mtrl_navigation_item_icon_padding = 0x7f0702c0;
  public static final int mtrl_navigation_item_icon_size = 0x7f0702c1;
  public static final int mtrl_navigation_item_shape_horizontal_margin = 0x7f0702c2;
  public static final int mtrl_navigation_item_shape_vertical_margin = 0x7f0702c3;
  public static final int mtrl_shape_corner_size_large_component = 0x7f0702c4;
  public static final int mtrl_shape_corner_size_medium_component = 0x7f0702c5;
  /**
   * Receives 0x7f0702c6 in the static block. That is the only number between the medium
   * component's 0x7f0702c5 and 0x7f0702c7 below.
   */
  public static final int mtrl_shape_corner_size_small_component;
  public static final int mtrl_slider_halo_radius = 0x7f0702c7;
  public static final int mtrl_slider_label_padding = 0x7f0702c8;
  public static final int mtrl_slider_label_radius = 0x7f0702c9;
  public static final int mtrl_slider_label_square_side = 0x7f0702ca;
  public static final int mtrl_slider_thumb_elevation = 0x7f0702cb;
  public static final int mtrl_slider_thumb_radius = 0x7f0702cc;
  public static final int mtrl_slider_track_height = 0x7f0702cd;
  public static final int mtrl_slider_track_side_padding = 0x7f0702ce;
  public static final int mtrl_slider_track_top = 0x7f0702cf;
  public static final int mtrl_slider_widget_height = 0x7f0702d0;
  public static final int mtrl_snackbar_action_text_color_alpha = 0x7f0702d1;
  /**
   * Receives 0x7f0702d2 in the static block, between 0x7f0702d1 above and 0x7f0702d3 below.
   */
  public static final int mtrl_snackbar_background_corner_radius;
  public static final int mtrl_snackbar_background_overlay_color_alpha = 0x7f0702d3;
  public static final int mtrl_snackbar_margin = 0x7f0702d4;
  public static final int mtrl_switch_thumb_elevation = 0x7f0702d5;
  public static final int mtrl_textinput_box_corner_radius_medium = 0x7f0702d6;
  public static final int mtrl_textinput_box_corner_radius_small = 0x7f0702d7;
  /**
   * The four blank fields from here down receive the consecutive values 0x7f0702d8 through
   * 0x7f0702db in the static block. The next literal-initialized field, 0x7f0702dc, continues
   * directly after them.
   */
  public static final int mtrl_textinput_box_label_cutout_padding;
  public static final int mtrl_textinput_box_stroke_width_default;
  public static final int mtrl_textinput_box_stroke_width_focused;
  public static final int mtrl_textinput_counter_margin_start;
  public static final int mtrl_textinput_end_icon_margin_start = 0x7f0702dc;
  public static final int mtrl_textinput_outline_box_expanded_padding = 0x7f0702dd;
  public static final int mtrl_textinput_start_icon_margin_end = 0x7f0702de;
  /**
   * The value 0x7f0702df follows 0x7f0702de above without a gap, even though the name switches
   * from textinput_ to toolbar_. Value order follows name order, not grouping.
   */
  public static final int mtrl_toolbar_default_height = 0x7f0702df;
  public static final int mtrl_tooltip_arrowSize = 0x7f0702e0;
  public static final int mtrl_tooltip_cornerSize = 0x7f0702e1;
  public static final int mtrl_tooltip_minHeight = 0x7f0702e2;
  public static final int mtrl_tooltip_minWidth = 0x7f0702e3;
  public static final int mtrl_tooltip_padding = 0x7f0702e4;
  public static final int mtrl_transition_shared_axis_slide_distance = 0x7f0702e5;
  /**
   * The notification_ fields run without a break from 0x7f0702e6 here to 0x7f0702f4 at the end of
   * this group.
   */
  public static final int notification_action_icon_size = 0x7f0702e6;
  public static final int notification_action_text_size = 0x7f0702e7;
  public static final int notification_big_circle_margin = 0x7f0702e8;
  public static final int notification_content_margin_start = 0x7f0702e9;
  public static final int notification_large_icon_height = 0x7f0702ea;
  public static final int notification_large_icon_width = 0x7f0702eb;
  public static final int notification_main_column_padding_top = 0x7f0702ec;
  public static final int notification_media_narrow_margin = 0x7f0702ed;
  public static final int notification_right_icon_size = 0x7f0702ee;
  public static final int notification_right_side_padding_top = 0x7f0702ef;
  public static final int notification_small_icon_background_padding = 0x7f0702f0;
  public static final int notification_small_icon_size_as_large = 0x7f0702f1;
  public static final int notification_subtext_size = 0x7f0702f2;
  public static final int notification_top_pad = 0x7f0702f3;
  public static final int notification_top_pad_large_text = 0x7f0702f4;
  /**
   * The next jump is here, from 0x7f0702f4 above to 0x7f0703d0, skipping 219 numbers that no field
   * in this class uses.
   */
  public static final int test_mtrl_calendar_day_cornerSize = 0x7f0703d0;
  /**
   * Another gap: the twenty numbers from 0x7f0703d1 through 0x7f0703e4 are unused, and the
   * tooltip_ run then climbs by one per line.
   */
  public static final int tooltip_corner_radius = 0x7f0703e5;
  public static final int tooltip_horizontal_padding = 0x7f0703e6;
  public static final int tooltip_margin = 0x7f0703e7;
  public static final int tooltip_precise_anchor_extra_offset = 0x7f0703e8;
  public static final int tooltip_precise_anchor_threshold = 0x7f0703e9;
  public static final int tooltip_vertical_padding = 0x7f0703ea;
  public static final int tooltip_y_offset_non_touch = 0x7f0703eb;
  /**
   * The last field also holds the largest value, 0x7f0703ec. Together with 0x7f07001c at the top,
   * it bounds every value in the class.
   */
  public static final int tooltip_y_offset_touch = 0x7f0703ec;

  // Assigned at class initialization, so these are not compile-time constants.
  static {
    // The statements run top to bottom once, during class initialization, and none reads another
    // field, so their order does not affect the results. A field read from a cycle that re-enters
    // this class before the block finishes would still see the int default of 0.
    design_appbar_elevation = 0x7f0701fa;
    design_bottom_sheet_peek_height_min = 0x7f070208;
    design_fab_size_mini = 0x7f07020c;
    design_fab_size_normal = 0x7f07020d;
    design_navigation_icon_size = 0x7f070212;
    design_snackbar_padding_vertical = 0x7f070220;
    design_snackbar_padding_vertical_2lines = 0x7f070221;
    design_textinput_caption_translate_y = 0x7f070227;
    // The mtrl_ assignments start here and still rise with each line, from 0x7f07024f up to
    // 0x7f0702db. Each fills a place among the literal-initialized values above that would
    // otherwise be a hole.
    mtrl_bottomappbar_fab_bottom_margin = 0x7f07024f;
    mtrl_calendar_day_height = 0x7f07026f;
    mtrl_card_checked_icon_margin = 0x7f070293;
    mtrl_card_checked_icon_size = 0x7f070294;
    mtrl_edittext_rectangle_top_offset = 0x7f07029b;
    mtrl_exposed_dropdown_menu_popup_elevation = 0x7f07029c;
    mtrl_exposed_dropdown_menu_popup_vertical_padding = 0x7f07029e;
    mtrl_shape_corner_size_small_component = 0x7f0702c6;
    mtrl_snackbar_background_corner_radius = 0x7f0702d2;
    // The last four assignments are consecutive, 0x7f0702d8 through 0x7f0702db. They match the
    // four blank fields declared together in the textinput_ group.
    mtrl_textinput_box_label_cutout_padding = 0x7f0702d8;
    mtrl_textinput_box_stroke_width_default = 0x7f0702d9;
    mtrl_textinput_box_stroke_width_focused = 0x7f0702da;
    // After this final statement every blank field holds a nonzero value. Because the fields are
    // final, no later code can reassign any of them.
    mtrl_textinput_counter_margin_start = 0x7f0702db;
  }
}
