/*
 * Holds one int identifier per name as a public static field of a class that cannot be
 * instantiated, read directly through the class name. The fields are not final, so readers fetch
 * the value at run time, and any assignment would be seen by every later reader. The names are
 * listed in ascending order, and the values also strictly increase, from 2131230761 to 2131231595,
 * so none repeat. That span lies above every R$anim and R$bool value, which keeps identifiers
 * distinct across the three classes. Runs of consecutive values alternate with gaps, so
 * neighbouring fields are not always one apart.
 */
package com.scwang.smart.refresh.header.classics;

/** @noinspection all*/
public final class R$drawable {
  /**
   * The private constructor blocks instantiation, which leaves static access as the only way in.
   */
  private R$drawable() {}

  /**
   * Starts a consecutive run: abc_ab_share_pack_mtrl_alpha through abc_vector_test take 2131230761
   * to 2131230839, 79 values, each one above the previous.
   */
  public static int abc_ab_share_pack_mtrl_alpha = 2131230761;

  public static int abc_action_bar_item_background_material = 2131230762;

  public static int abc_btn_borderless_material = 2131230763;

  public static int abc_btn_check_material = 2131230764;

  /**
   * A shorter name sorts before a longer one that extends it, so abc_btn_check_material
   * (2131230764) comes before abc_btn_check_material_anim (2131230765), matching numeric order.
   */
  public static int abc_btn_check_material_anim = 2131230765;

  public static int abc_btn_check_to_on_mtrl_000 = 2131230766;

  public static int abc_btn_check_to_on_mtrl_015 = 2131230767;

  public static int abc_btn_colored_material = 2131230768;

  public static int abc_btn_default_mtrl_shape = 2131230769;

  public static int abc_btn_radio_material = 2131230770;

  public static int abc_btn_radio_material_anim = 2131230771;

  public static int abc_btn_radio_to_on_mtrl_000 = 2131230772;

  public static int abc_btn_radio_to_on_mtrl_015 = 2131230773;

  public static int abc_btn_switch_to_on_mtrl_00001 = 2131230774;

  public static int abc_btn_switch_to_on_mtrl_00012 = 2131230775;

  public static int abc_cab_background_internal_bg = 2131230776;

  public static int abc_cab_background_top_material = 2131230777;

  public static int abc_cab_background_top_mtrl_alpha = 2131230778;

  public static int abc_control_background_material = 2131230779;

  public static int abc_dialog_material_background = 2131230780;

  public static int abc_edit_text_material = 2131230781;

  public static int abc_ic_ab_back_material = 2131230782;

  public static int abc_ic_arrow_drop_right_black_24dp = 2131230783;

  public static int abc_ic_clear_material = 2131230784;

  public static int abc_ic_commit_search_api_mtrl_alpha = 2131230785;

  public static int abc_ic_go_search_api_material = 2131230786;

  public static int abc_ic_menu_copy_mtrl_am_alpha = 2131230787;

  public static int abc_ic_menu_cut_mtrl_alpha = 2131230788;

  public static int abc_ic_menu_overflow_material = 2131230789;

  public static int abc_ic_menu_paste_mtrl_am_alpha = 2131230790;

  public static int abc_ic_menu_selectall_mtrl_alpha = 2131230791;

  public static int abc_ic_menu_share_mtrl_alpha = 2131230792;

  public static int abc_ic_search_api_material = 2131230793;

  public static int abc_ic_voice_search_api_material = 2131230794;

  public static int abc_item_background_holo_dark = 2131230795;

  public static int abc_item_background_holo_light = 2131230796;

  public static int abc_list_divider_material = 2131230797;

  public static int abc_list_divider_mtrl_alpha = 2131230798;

  public static int abc_list_focused_holo = 2131230799;

  public static int abc_list_longpressed_holo = 2131230800;

  public static int abc_list_pressed_holo_dark = 2131230801;

  public static int abc_list_pressed_holo_light = 2131230802;

  public static int abc_list_selector_background_transition_holo_dark = 2131230803;

  public static int abc_list_selector_background_transition_holo_light = 2131230804;

  public static int abc_list_selector_disabled_holo_dark = 2131230805;

  public static int abc_list_selector_disabled_holo_light = 2131230806;

  public static int abc_list_selector_holo_dark = 2131230807;

  public static int abc_list_selector_holo_light = 2131230808;

  public static int abc_menu_hardkey_panel_mtrl_mult = 2131230809;

  public static int abc_popup_background_mtrl_mult = 2131230810;

  public static int abc_ratingbar_indicator_material = 2131230811;

  public static int abc_ratingbar_material = 2131230812;

  public static int abc_ratingbar_small_material = 2131230813;

  public static int abc_scrubber_control_off_mtrl_alpha = 2131230814;

  public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230815;

  public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230816;

  public static int abc_scrubber_primary_mtrl_alpha = 2131230817;

  public static int abc_scrubber_track_mtrl_alpha = 2131230818;

  public static int abc_seekbar_thumb_material = 2131230819;

  public static int abc_seekbar_tick_mark_material = 2131230820;

  public static int abc_seekbar_track_material = 2131230821;

  public static int abc_spinner_mtrl_am_alpha = 2131230822;

  public static int abc_spinner_textfield_background_material = 2131230823;

  public static int abc_star_black_48dp = 2131230824;

  public static int abc_star_half_black_48dp = 2131230825;

  public static int abc_switch_thumb_material = 2131230826;

  public static int abc_switch_track_mtrl_alpha = 2131230827;

  public static int abc_tab_indicator_material = 2131230828;

  public static int abc_tab_indicator_mtrl_alpha = 2131230829;

  public static int abc_text_cursor_material = 2131230830;

  /**
   * An underscore sorts before letters, so the abc_text_select_handle_ entries precede the
   * abc_textfield_ entries, and their values of 2131230831 to 2131230833 stay below 2131230834.
   */
  public static int abc_text_select_handle_left_mtrl = 2131230831;

  public static int abc_text_select_handle_middle_mtrl = 2131230832;

  public static int abc_text_select_handle_right_mtrl = 2131230833;

  public static int abc_textfield_activated_mtrl_alpha = 2131230834;

  public static int abc_textfield_default_mtrl_alpha = 2131230835;

  public static int abc_textfield_search_activated_mtrl_alpha = 2131230836;

  public static int abc_textfield_search_default_mtrl_alpha = 2131230837;

  public static int abc_textfield_search_material = 2131230838;

  public static int abc_vector_test = 2131230839;

  /**
   * avd_hide_password and avd_show_password continue the run at 2131230840 and 2131230841,
   * directly after abc_vector_test.
   */
  public static int avd_hide_password = 2131230840;

  public static int avd_show_password = 2131230841;

  /**
   * The run breaks here: 2131230841 jumps to 2131230854, skipping 12 values, the first of several
   * gaps in this class.
   */
  public static int btn_checkbox_checked_mtrl = 2131230854;

  public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230855;

  public static int btn_checkbox_unchecked_mtrl = 2131230856;

  public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230857;

  public static int btn_radio_off_mtrl = 2131230858;

  public static int btn_radio_off_to_on_mtrl_animation = 2131230859;

  public static int btn_radio_on_mtrl = 2131230860;

  public static int btn_radio_on_to_off_mtrl_animation = 2131230861;

  /**
   * The eight btn_ entries end at 2131230861, and numbering resumes here at 2131230885, a jump of
   * 24.
   */
  public static int design_fab_background = 2131230885;

  public static int design_ic_visibility = 2131230886;

  public static int design_ic_visibility_off = 2131230887;

  public static int design_password_eye = 2131230888;

  public static int design_snackbar_background = 2131230889;

  /**
   * The differences among the ic_ entries vary, for example 11 from ic_arrow_back_black_24 to
   * ic_clear_black_24 and 57 from ic_clock_black_24dp to ic_keyboard_black_24dp.
   */
  public static int ic_arrow_back_black_24 = 2131230893;

  public static int ic_clear_black_24 = 2131230904;

  public static int ic_clock_black_24dp = 2131230905;

  public static int ic_keyboard_black_24dp = 2131230962;

  /**
   * The three ic_m3_chip_ entries sort before the ic_mtrl_ entries because the digit 3 sorts
   * before the letter t, and their values of 2131230971 to 2131230973 are lower too.
   */
  public static int ic_m3_chip_check = 2131230971;

  public static int ic_m3_chip_checked_circle = 2131230972;

  public static int ic_m3_chip_close = 2131230973;

  public static int ic_mtrl_checked_circle = 2131230985;

  public static int ic_mtrl_chip_checked_black = 2131230986;

  public static int ic_mtrl_chip_checked_circle = 2131230987;

  public static int ic_mtrl_chip_close_circle = 2131230988;

  public static int ic_search_black_24 = 2131230996;

  /**
   * The largest gap in this class is here, from 2131230996 to 2131231322, a jump of 326.
   */
  public static int m3_avd_hide_password = 2131231322;

  public static int m3_avd_show_password = 2131231323;

  public static int m3_bottom_sheet_drag_handle = 2131231324;

  public static int m3_password_eye = 2131231325;

  public static int m3_popupmenu_background_overlay = 2131231326;

  public static int m3_radiobutton_ripple = 2131231327;

  public static int m3_selection_control_ripple = 2131231328;

  public static int m3_tabs_background = 2131231329;

  public static int m3_tabs_line_indicator = 2131231330;

  public static int m3_tabs_rounded_line_indicator = 2131231331;

  public static int m3_tabs_transparent_background = 2131231332;

  /**
   * m3_ sorts before material_, which sorts before mtrl_, and the values follow the same order:
   * m3_tabs_transparent_background is 2131231332 and material_cursor_drawable is 2131231333.
   */
  public static int material_cursor_drawable = 2131231333;

  public static int material_ic_calendar_black_24dp = 2131231334;

  public static int material_ic_clear_black_24dp = 2131231335;

  public static int material_ic_edit_black_24dp = 2131231336;

  public static int material_ic_keyboard_arrow_left_black_24dp = 2131231337;

  public static int material_ic_keyboard_arrow_next_black_24dp = 2131231338;

  public static int material_ic_keyboard_arrow_previous_black_24dp = 2131231339;

  public static int material_ic_keyboard_arrow_right_black_24dp = 2131231340;

  public static int material_ic_menu_arrow_down_black_24dp = 2131231341;

  public static int material_ic_menu_arrow_up_black_24dp = 2131231342;

  /**
   * A gap of 15 separates material_ic_menu_arrow_up_black_24dp (2131231342) from this entry at
   * 2131231357, which starts a run of 46 consecutive values that ends at
   * notification_icon_background with 2131231402.
   */
  public static int mtrl_bottomsheet_drag_handle = 2131231357;

  /**
   * The mtrl_checkbox_button entries are consecutive, from 2131231358 to 2131231367, ten values in
   * one run.
   */
  public static int mtrl_checkbox_button = 2131231358;

  public static int mtrl_checkbox_button_checked_unchecked = 2131231359;

  public static int mtrl_checkbox_button_icon = 2131231360;

  public static int mtrl_checkbox_button_icon_checked_indeterminate = 2131231361;

  public static int mtrl_checkbox_button_icon_checked_unchecked = 2131231362;

  public static int mtrl_checkbox_button_icon_indeterminate_checked = 2131231363;

  public static int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231364;

  public static int mtrl_checkbox_button_icon_unchecked_checked = 2131231365;

  public static int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231366;

  public static int mtrl_checkbox_button_unchecked_checked = 2131231367;

  public static int mtrl_dialog_background = 2131231368;

  public static int mtrl_dropdown_arrow = 2131231369;

  public static int mtrl_ic_arrow_drop_down = 2131231370;

  public static int mtrl_ic_arrow_drop_up = 2131231371;

  public static int mtrl_ic_cancel = 2131231372;

  public static int mtrl_ic_check_mark = 2131231373;

  public static int mtrl_ic_checkbox_checked = 2131231374;

  public static int mtrl_ic_checkbox_unchecked = 2131231375;

  public static int mtrl_ic_error = 2131231376;

  public static int mtrl_ic_indeterminate = 2131231377;

  public static int mtrl_navigation_bar_item_background = 2131231378;

  public static int mtrl_popupmenu_background = 2131231379;

  public static int mtrl_popupmenu_background_overlay = 2131231380;

  /**
   * The mtrl_switch_thumb entries take ten consecutive values, from 2131231381 to 2131231390; a
   * name that extends another, such as mtrl_switch_thumb_checked after mtrl_switch_thumb, holds
   * the next value here.
   */
  public static int mtrl_switch_thumb = 2131231381;

  public static int mtrl_switch_thumb_checked = 2131231382;

  public static int mtrl_switch_thumb_checked_pressed = 2131231383;

  public static int mtrl_switch_thumb_checked_unchecked = 2131231384;

  public static int mtrl_switch_thumb_pressed = 2131231385;

  public static int mtrl_switch_thumb_pressed_checked = 2131231386;

  public static int mtrl_switch_thumb_pressed_unchecked = 2131231387;

  public static int mtrl_switch_thumb_unchecked = 2131231388;

  public static int mtrl_switch_thumb_unchecked_checked = 2131231389;

  public static int mtrl_switch_thumb_unchecked_pressed = 2131231390;

  public static int mtrl_switch_track = 2131231391;

  public static int mtrl_switch_track_decoration = 2131231392;

  public static int mtrl_tabs_default_indicator = 2131231393;

  public static int navigation_empty_icon = 2131231394;

  public static int notification_action_background = 2131231395;

  public static int notification_bg = 2131231396;

  public static int notification_bg_low = 2131231397;

  public static int notification_bg_low_normal = 2131231398;

  public static int notification_bg_low_pressed = 2131231399;

  public static int notification_bg_normal = 2131231400;

  public static int notification_bg_normal_pressed = 2131231401;

  public static int notification_icon_background = 2131231402;

  /**
   * Only one value, 2131231403, is skipped between notification_icon_background and this entry at
   * 2131231404.
   */
  public static int notification_template_icon_bg = 2131231404;

  public static int notification_template_icon_low_bg = 2131231405;

  public static int notification_tile_bg = 2131231406;

  public static int notify_panel_notification_icon_bg = 2131231407;

  /**
   * After notify_panel_notification_icon_bg at 2131231407, the values jump by 157 to 2131231564.
   */
  public static int test_level_drawable = 2131231564;

  /**
   * The last two entries are consecutive, 2131231594 and 2131231595; the latter is the largest
   * identifier across the three classes.
   */
  public static int tooltip_frame_dark = 2131231594;

  public static int tooltip_frame_light = 2131231595;
}
