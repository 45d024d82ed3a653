/*
 * Holds one public static int per image resource name, each the integer identifier under which
 * that image is found through the Android resource system. The class has no logic and no state
 * beyond these fields, and no call order matters. Fields are listed in name order. Their values
 * rise by exactly one per field, starting at 2131689472, so a field's value equals that start plus
 * its zero-based position in the list.
 */
package com.fenrotia.mobapad;

/**
 * The class is final and its only constructor is private, so it serves purely as a namespace for
 * the fields. The fields are not final, so none of them is a compile-time constant. The compiler
 * cannot fold their values into callers, and they cannot appear as case labels in a switch, so
 * callers comparing identifiers need if/else chains or equality tests.
 */
public final class R$mipmap {
  /**
   * Worked value from the numbering: ic_arrow_down is third in the list, at position 2, so its
   * value is 2131689472 + 2 = 2131689474, matching its literal.
   */
  public static int bg_btn_mapping = 2131689472;

  public static int derect_bg = 2131689473;

  public static int ic_arrow_down = 2131689474;

  public static int ic_arrow_right = 2131689475;

  public static int ic_arrow_right_down = 2131689476;

  /**
   * Each of the four directions (down, left, right, up) has a plain field and a _no_stroke field
   * right after it, so the two differ by one, as with 2131689477 and 2131689478 here.
   */
  public static int ic_btn_mapping_down = 2131689477;

  public static int ic_btn_mapping_down_no_stroke = 2131689478;

  public static int ic_btn_mapping_left = 2131689479;

  public static int ic_btn_mapping_left_no_stroke = 2131689480;

  /**
   * The _normal and _selected fields of this group are not adjacent, because the right entries
   * sort between them, giving 2131689481 and 2131689484. Code must name each field rather than add
   * an offset to one of them.
   */
  public static int ic_btn_mapping_normal = 2131689481;

  public static int ic_btn_mapping_right = 2131689482;

  public static int ic_btn_mapping_right_no_stroke = 2131689483;

  public static int ic_btn_mapping_selected = 2131689484;

  public static int ic_btn_mapping_up = 2131689485;

  public static int ic_btn_mapping_up_no_stroke = 2131689486;

  public static int ic_circle_white = 2131689487;

  public static int ic_circle_white_stroke = 2131689488;

  public static int ic_del = 2131689489;

  public static int ic_dlg_ble = 2131689490;

  public static int ic_dlg_close = 2131689491;

  public static int ic_dlg_ing = 2131689492;

  public static int ic_edit = 2131689493;

  public static int ic_entry = 2131689494;

  public static int ic_game_pad_black = 2131689495;

  public static int ic_game_pad_white = 2131689496;

  /**
   * Four families follow, each with seven entries in the same model order: ic_handle_front_,
   * ic_handle_, ic_handle_reverse_ and ic_handle_upgrade_. The ic_handle_ and upgrade families use
   * m6_left and m6_right, where the front and reverse families use m6hd_left and m6hd_right. With
   * seven entries per family, the same model sits seven apart across families: m9hd is 2131689499,
   * 2131689506, 2131689513 and 2131689520.
   */
  public static int ic_handle_front_m6hd_left = 2131689497;

  public static int ic_handle_front_m6hd_right = 2131689498;

  public static int ic_handle_front_m9hd = 2131689499;

  public static int ic_handle_front_m9s = 2131689500;

  public static int ic_handle_front_n1hd = 2131689501;

  public static int ic_handle_front_n1s = 2131689502;

  public static int ic_handle_front_prohd = 2131689503;

  public static int ic_handle_m6_left = 2131689504;

  public static int ic_handle_m6_right = 2131689505;

  public static int ic_handle_m9hd = 2131689506;

  public static int ic_handle_m9s = 2131689507;

  public static int ic_handle_n1hd = 2131689508;

  public static int ic_handle_n1s = 2131689509;

  public static int ic_handle_prohd = 2131689510;

  public static int ic_handle_reverse_m6hd_left = 2131689511;

  public static int ic_handle_reverse_m6hd_right = 2131689512;

  public static int ic_handle_reverse_m9hd = 2131689513;

  public static int ic_handle_reverse_m9s = 2131689514;

  public static int ic_handle_reverse_n1hd = 2131689515;

  public static int ic_handle_reverse_n1s = 2131689516;

  public static int ic_handle_reverse_prohd = 2131689517;

  public static int ic_handle_upgrade_m6_left = 2131689518;

  public static int ic_handle_upgrade_m6_right = 2131689519;

  public static int ic_handle_upgrade_m9hd = 2131689520;

  public static int ic_handle_upgrade_m9s = 2131689521;

  public static int ic_handle_upgrade_n1hd = 2131689522;

  public static int ic_handle_upgrade_n1s = 2131689523;

  public static int ic_handle_upgrade_prohd = 2131689524;

  public static int ic_joystick_normal = 2131689525;

  public static int ic_joystick_selected = 2131689526;

  /**
   * Most key fields come in _down/_up pairs one apart, such as 2131689527 and 2131689528 for a.
   * However, ic_key_abxy, ic_key_l and ic_key_r have no suffixed partner, so appending _down or
   * _up to a key name does not find a field for every key.
   */
  public static int ic_key_a_down = 2131689527;

  public static int ic_key_a_up = 2131689528;

  public static int ic_key_abxy = 2131689529;

  public static int ic_key_b_down = 2131689530;

  public static int ic_key_b_up = 2131689531;

  /**
   * ic_key_down is a field of its own, separate from ic_key_down_down and ic_key_down_up. The same
   * holds for ic_key_left, ic_key_right and ic_key_up, and each of the four also has an _m6
   * variant.
   */
  public static int ic_key_down = 2131689532;

  public static int ic_key_down_down = 2131689533;

  public static int ic_key_down_left_down = 2131689534;

  public static int ic_key_down_left_up = 2131689535;

  public static int ic_key_down_m6 = 2131689536;

  public static int ic_key_down_right_down = 2131689537;

  public static int ic_key_down_right_up = 2131689538;

  public static int ic_key_down_up = 2131689539;

  public static int ic_key_l = 2131689540;

  public static int ic_key_l1_down = 2131689541;

  public static int ic_key_l1_up = 2131689542;

  public static int ic_key_l2_down = 2131689543;

  public static int ic_key_l2_up = 2131689544;

  public static int ic_key_l3_down = 2131689545;

  public static int ic_key_l3_up = 2131689546;

  public static int ic_key_l_down = 2131689547;

  public static int ic_key_l_down_left = 2131689548;

  public static int ic_key_l_down_right = 2131689549;

  public static int ic_key_l_left = 2131689550;

  public static int ic_key_l_right = 2131689551;

  public static int ic_key_l_up = 2131689552;

  public static int ic_key_l_up_left = 2131689553;

  public static int ic_key_l_up_right = 2131689554;

  public static int ic_key_left = 2131689555;

  public static int ic_key_left_down = 2131689556;

  public static int ic_key_left_m6 = 2131689557;

  public static int ic_key_left_up = 2131689558;

  /**
   * The m1 and m2 entries cover different suffix sets. m1 has m6hd_right and m2 has m6hd_left.
   * Both have m9hd, m9s, n1hd and prohd, and neither has n1s.
   */
  public static int ic_key_m1_m6hd_right = 2131689559;

  public static int ic_key_m1_m9hd = 2131689560;

  public static int ic_key_m1_m9s = 2131689561;

  public static int ic_key_m1_n1hd = 2131689562;

  public static int ic_key_m1_prohd = 2131689563;

  public static int ic_key_m2_m6hd_left = 2131689564;

  public static int ic_key_m2_m9hd = 2131689565;

  public static int ic_key_m2_m9s = 2131689566;

  public static int ic_key_m2_n1hd = 2131689567;

  public static int ic_key_m2_prohd = 2131689568;

  public static int ic_key_minus_down = 2131689569;

  public static int ic_key_minus_up = 2131689570;

  public static int ic_key_plus_down = 2131689571;

  public static int ic_key_plus_up = 2131689572;

  public static int ic_key_r = 2131689573;

  public static int ic_key_r1_down = 2131689574;

  public static int ic_key_r1_up = 2131689575;

  public static int ic_key_r2_down = 2131689576;

  public static int ic_key_r2_up = 2131689577;

  public static int ic_key_r3_down = 2131689578;

  public static int ic_key_r3_up = 2131689579;

  public static int ic_key_r_down = 2131689580;

  public static int ic_key_r_down_left = 2131689581;

  public static int ic_key_r_down_right = 2131689582;

  public static int ic_key_r_left = 2131689583;

  public static int ic_key_r_right = 2131689584;

  public static int ic_key_r_up = 2131689585;

  public static int ic_key_r_up_left = 2131689586;

  public static int ic_key_r_up_right = 2131689587;

  public static int ic_key_right = 2131689588;

  public static int ic_key_right_down = 2131689589;

  public static int ic_key_right_m6 = 2131689590;

  public static int ic_key_right_up = 2131689591;

  public static int ic_key_turbo_setting = 2131689592;

  public static int ic_key_turbo_setting_v2 = 2131689593;

  public static int ic_key_up = 2131689594;

  public static int ic_key_up_down = 2131689595;

  public static int ic_key_up_left_down = 2131689596;

  public static int ic_key_up_left_up = 2131689597;

  public static int ic_key_up_m6 = 2131689598;

  public static int ic_key_up_right_down = 2131689599;

  public static int ic_key_up_right_up = 2131689600;

  public static int ic_key_up_up = 2131689601;

  public static int ic_key_x_down = 2131689602;

  public static int ic_key_x_up = 2131689603;

  public static int ic_key_y_down = 2131689604;

  public static int ic_key_y_up = 2131689605;

  public static int ic_l2_r2_normal = 2131689606;

  public static int ic_l2_r2_selected = 2131689607;

  public static int ic_launcher = 2131689608;

  public static int ic_launcher_foreground = 2131689609;

  public static int ic_launcher_round = 2131689610;

  public static int ic_line_right_up_to_left_down = 2131689611;

  public static int ic_logo = 2131689612;

  /**
   * The device-list family has eight entries. Alongside m6_left, m6_right, m9hd, m9s, n1hd and
   * prohd, it uses the suffixes n1 and s1, which appear in no other family here.
   */
  public static int ic_main_dev_list_m6_left = 2131689613;

  public static int ic_main_dev_list_m6_right = 2131689614;

  public static int ic_main_dev_list_m9hd = 2131689615;

  public static int ic_main_dev_list_m9s = 2131689616;

  public static int ic_main_dev_list_n1 = 2131689617;

  public static int ic_main_dev_list_n1hd = 2131689618;

  public static int ic_main_dev_list_prohd = 2131689619;

  public static int ic_main_dev_list_s1 = 2131689620;

  public static int ic_message_point = 2131689621;

  public static int ic_node = 2131689622;

  public static int ic_other_normal = 2131689623;

  public static int ic_other_selected = 2131689624;

  public static int ic_preview_normal = 2131689625;

  public static int ic_preview_selected = 2131689626;

  public static int ic_radio_btn_checked = 2131689627;

  public static int ic_radio_btn_normal = 2131689628;

  public static int ic_rename = 2131689629;

  public static int ic_rgb_lighting_normal = 2131689630;

  public static int ic_rgb_lighting_selected = 2131689631;

  public static int ic_round_bg_add_mark = 2131689632;

  public static int ic_save = 2131689633;

  public static int ic_scan = 2131689634;

  public static int ic_seek_bar_handle = 2131689635;

  public static int ic_setting = 2131689636;

  public static int ic_share = 2131689637;

  public static int ic_six_axis_normal = 2131689638;

  public static int ic_six_axis_selected = 2131689639;

  public static int ic_white_checked = 2131689640;

  public static int ic_x_mark = 2131689641;

  public static int img_button_mapping_m6_left = 2131689642;

  public static int img_button_mapping_m6_right = 2131689643;

  public static int img_button_mapping_m9hd = 2131689644;

  public static int img_button_mapping_m9s = 2131689645;

  public static int img_button_mapping_n1hd = 2131689646;

  public static int img_button_mapping_n1s = 2131689647;

  public static int img_button_mapping_prohd = 2131689648;

  /**
   * The l2 and r2 image fields exist only for m9hd, m9s and prohd, in matching order. Each r2
   * value is therefore its l2 value plus three, as with 2131689649 and 2131689652 for m9hd.
   */
  public static int img_game_pad_l2_m9hd = 2131689649;

  public static int img_game_pad_l2_m9s = 2131689650;

  public static int img_game_pad_l2_prohd = 2131689651;

  public static int img_game_pad_r2_m9hd = 2131689652;

  public static int img_game_pad_r2_m9s = 2131689653;

  public static int img_game_pad_r2_prohd = 2131689654;

  public static int input_del = 2131689655;

  public static int pop_share_logo_facebook = 2131689656;

  public static int pop_share_logo_fre = 2131689657;

  public static int pop_share_logo_qq = 2131689658;

  public static int pop_share_logo_qqzone = 2131689659;

  public static int pop_share_logo_wechat = 2131689660;

  /**
   * The test_ L and R fields are uneven across models. test_l1 has only m6hd_left among the m6
   * entries, test_r1 has only m6hd_right, test_l2 has both, and test_r2 has neither. n1s appears
   * only in the non-test families above.
   */
  public static int test_l1_m6hd_left = 2131689661;

  public static int test_l1_m9hd = 2131689662;

  public static int test_l1_m9s = 2131689663;

  public static int test_l1_n1hd = 2131689664;

  public static int test_l1_prohd = 2131689665;

  public static int test_l2_m6hd_left = 2131689666;

  public static int test_l2_m6hd_right = 2131689667;

  public static int test_l2_m9hd = 2131689668;

  public static int test_l2_m9s = 2131689669;

  public static int test_l2_n1hd = 2131689670;

  public static int test_l2_prohd = 2131689671;

  public static int test_qr_code = 2131689672;

  public static int test_r1_m6hd_right = 2131689673;

  public static int test_r1_m9hd = 2131689674;

  public static int test_r1_m9s = 2131689675;

  public static int test_r1_n1hd = 2131689676;

  public static int test_r1_prohd = 2131689677;

  public static int test_r2_m9hd = 2131689678;

  public static int test_r2_m9s = 2131689679;

  public static int test_r2_n1hd = 2131689680;

  public static int test_r2_prohd = 2131689681;

  /**
   * Each pressed direction (down, left, right, up) has three fields: plain, _m9hd and _prohd. The
   * same variant therefore steps by three from one direction to the next, so the plain ones are
   * 2131689682, 2131689685, 2131689688 and 2131689691.
   */
  public static int test_r_pressed_down = 2131689682;

  public static int test_r_pressed_down_m9hd = 2131689683;

  public static int test_r_pressed_down_prohd = 2131689684;

  public static int test_r_pressed_left = 2131689685;

  public static int test_r_pressed_left_m9hd = 2131689686;

  public static int test_r_pressed_left_prohd = 2131689687;

  public static int test_r_pressed_right = 2131689688;

  public static int test_r_pressed_right_m9hd = 2131689689;

  public static int test_r_pressed_right_prohd = 2131689690;

  public static int test_r_pressed_up = 2131689691;

  public static int test_r_pressed_up_m9hd = 2131689692;

  public static int test_r_pressed_up_prohd = 2131689693;

  public static int test_rock1 = 2131689694;

  public static int test_rocker_bg = 2131689695;

  public static int test_rocker_bg_v2 = 2131689696;

  /**
   * This is the last and highest field: 2131689697 is 225 above the start, so the class lists 226
   * image identifiers.
   */
  public static int test_round_key_pressed = 2131689697;

  private R$mipmap() {}
}
