/*
 * Turns a layout key and an inflated view into the matching binding object, and answers the
 * reverse lookups between tag strings, layout keys and binding field names. getDataBinder converts
 * the R.layout value to a dense id through INTERNAL_LAYOUT_ID_LOOKUP and reads the view's tag. It
 * then passes both to one of three internalGetViewDataBinding methods, chosen by the id's group of
 * fifty. Each of those methods checks the tag string before it constructs a binding, and throws on
 * a mismatch. getLayoutId runs the other way through InnerLayoutIdLookup, and convertBrIdToString
 * reads InnerBrLookup. All shared state is static tables filled once during class initialization
 * and not written again by this class.
 */
package com.fenrotia.mobapad;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenrotia.mobapad.databinding.ActivityConfigBindingImpl;
import com.fenrotia.mobapad.databinding.ActivityEditConfigBindingImpl;
import com.fenrotia.mobapad.databinding.ActivityFirmwareUpgradeBindingImpl;
import com.fenrotia.mobapad.databinding.ActivityGamepadTestC2liteBindingImpl;
import com.fenrotia.mobapad.databinding.ActivityGamepadTestM6hdBindingImpl;
import com.fenrotia.mobapad.databinding.ActivityGamepadTestM9hdBindingImpl;
import com.fenrotia.mobapad.databinding.ActivityGamepadTestM9sBindingImpl;
import com.fenrotia.mobapad.databinding.ActivityGamepadTestMl35hdBindingImpl;
import com.fenrotia.mobapad.databinding.ActivityGamepadTestN1hdBindingImpl;
import com.fenrotia.mobapad.databinding.ActivityGamepadTestN1sBindingImpl;
import com.fenrotia.mobapad.databinding.ActivityGamepadTestPro2HdBindingImpl;
import com.fenrotia.mobapad.databinding.ActivityGamepadTestPro2SBindingImpl;
import com.fenrotia.mobapad.databinding.ActivityGamepadTestProhdBindingImpl;
import com.fenrotia.mobapad.databinding.ActivityGamepadTestS1BindingImpl;
import com.fenrotia.mobapad.databinding.ActivityGamepadTestSzx3hdBindingImpl;
import com.fenrotia.mobapad.databinding.ActivityGamepadTestSzx3sBindingImpl;
import com.fenrotia.mobapad.databinding.ActivityOneClickMacroBindingImpl;
import com.fenrotia.mobapad.databinding.ActivityOneClickMacroMl35BindingImpl;
import com.fenrotia.mobapad.databinding.ActivityOneClickMacroNewBindingImpl;
import com.fenrotia.mobapad.databinding.ActivityOneClickMacroPro2hdBindingImpl;
import com.fenrotia.mobapad.databinding.ActivityOneClickMacroSzx3hdBindingImpl;
import com.fenrotia.mobapad.databinding.ActivityOneClickMacroSzx3sBindingImpl;
import com.fenrotia.mobapad.databinding.ActivitySplashBindingImpl;
import com.fenrotia.mobapad.databinding.ActivityTestUiBindingImpl;
import com.fenrotia.mobapad.databinding.ActivityWebviewBindingImpl;
import com.fenrotia.mobapad.databinding.AtyAccountLoginMainBindingImpl;
import com.fenrotia.mobapad.databinding.AtyAccountRegisterMain2BindingImpl;
import com.fenrotia.mobapad.databinding.AtyAccountRegisterMainBindingImpl;
import com.fenrotia.mobapad.databinding.AtyCommonContainerFgBindingImpl;
import com.fenrotia.mobapad.databinding.AtyDemoBindingImpl;
import com.fenrotia.mobapad.databinding.AtyDeviceConfigMineShareListMainBindingImpl;
import com.fenrotia.mobapad.databinding.AtyDeviceConfigShareEidtMainBindingImpl;
import com.fenrotia.mobapad.databinding.AtyDeviceConnectedMainBindingImpl;
import com.fenrotia.mobapad.databinding.AtyIndexMainBindingImpl;
import com.fenrotia.mobapad.databinding.AtyPhoneVerifyMainBindingImpl;
import com.fenrotia.mobapad.databinding.AtySoundEffectsSetMainBindingImpl;
import com.fenrotia.mobapad.databinding.AtySoundEffectsSetMainNewBackupBindingImpl;
import com.fenrotia.mobapad.databinding.AtySoundEffectsSetMainNewBindingImpl;
import com.fenrotia.mobapad.databinding.AtyTestElectricityBindingImpl;
import com.fenrotia.mobapad.databinding.AtyVipMainBindingImpl;
import com.fenrotia.mobapad.databinding.AtyWebview2BindingImpl;
import com.fenrotia.mobapad.databinding.DialogBottomBtnMappingBindingImpl;
import com.fenrotia.mobapad.databinding.DialogBottomCommonTipBindingImpl;
import com.fenrotia.mobapad.databinding.DialogButtonMappingMoreKeyMl35BindingImpl;
import com.fenrotia.mobapad.databinding.DialogCommonContentOnlyBindingImpl;
import com.fenrotia.mobapad.databinding.DialogShareBindingImpl;
import com.fenrotia.mobapad.databinding.FgAttackPro2hdBindingImpl;
import com.fenrotia.mobapad.databinding.FgAttackSzx3hdBindingImpl;
import com.fenrotia.mobapad.databinding.FgBtnMappingSzx3sLeftBindingImpl;
import com.fenrotia.mobapad.databinding.FgBtnMappingSzx3sRightBindingImpl;
import com.fenrotia.mobapad.databinding.FgButtonMappingC2liteBindingImpl;
import com.fenrotia.mobapad.databinding.FgButtonMappingM12proLeftBindingImpl;
import com.fenrotia.mobapad.databinding.FgButtonMappingM12proRightBindingImpl;
import com.fenrotia.mobapad.databinding.FgButtonMappingMl35BindingImpl;
import com.fenrotia.mobapad.databinding.FgButtonMappingPro2hdBindingImpl;
import com.fenrotia.mobapad.databinding.FgButtonMappingPro2sBindingImpl;
import com.fenrotia.mobapad.databinding.FgButtonMappingSzx3hdLeftBindingImpl;
import com.fenrotia.mobapad.databinding.FgButtonMappingSzx3hdRightBindingImpl;
import com.fenrotia.mobapad.databinding.FgComboAttackMainSzx3hdBindingImpl;
import com.fenrotia.mobapad.databinding.FgDemoBindingImpl;
import com.fenrotia.mobapad.databinding.FgIndexMainBindingImpl;
import com.fenrotia.mobapad.databinding.FgJoystickMl35BindingImpl;
import com.fenrotia.mobapad.databinding.FgJoystickPro2hdBindingImpl;
import com.fenrotia.mobapad.databinding.FgJoystickSzx3hdBindingImpl;
import com.fenrotia.mobapad.databinding.FgJoystickSzx3sBindingImpl;
import com.fenrotia.mobapad.databinding.FgLightingC2liteBindingImpl;
import com.fenrotia.mobapad.databinding.FgLightingM12proBindingImpl;
import com.fenrotia.mobapad.databinding.FgLightingMl35BindingImpl;
import com.fenrotia.mobapad.databinding.FgLightingPro2hdBindingImpl;
import com.fenrotia.mobapad.databinding.FgLightingPro2sBindingImpl;
import com.fenrotia.mobapad.databinding.FgLightingSzx3hdBindingImpl;
import com.fenrotia.mobapad.databinding.FgLightingSzx3sBindingImpl;
import com.fenrotia.mobapad.databinding.FgMotionControlMl35BindingImpl;
import com.fenrotia.mobapad.databinding.FgMotionControlSzx3hdBindingImpl;
import com.fenrotia.mobapad.databinding.FgOtherM12pro2BindingImpl;
import com.fenrotia.mobapad.databinding.FgOtherMl35BindingImpl;
import com.fenrotia.mobapad.databinding.FgOtherPro2hdBindingImpl;
import com.fenrotia.mobapad.databinding.FgOtherSzx3sBindingImpl;
import com.fenrotia.mobapad.databinding.FgSoundEffectsMainBackupBindingImpl;
import com.fenrotia.mobapad.databinding.FgSoundEffectsMainBindingImpl;
import com.fenrotia.mobapad.databinding.FgVibrateM12proBindingImpl;
import com.fenrotia.mobapad.databinding.FgVibrateMl35BindingImpl;
import com.fenrotia.mobapad.databinding.FgVibrateSzx3hdBindingImpl;
import com.fenrotia.mobapad.databinding.FgVipMainBindingImpl;
import com.fenrotia.mobapad.databinding.FragmentButtonMappingBindingImpl;
import com.fenrotia.mobapad.databinding.FragmentButtonMappingN1hdBindingImpl;
import com.fenrotia.mobapad.databinding.FragmentButtonMappingS1LeftBindingImpl;
import com.fenrotia.mobapad.databinding.FragmentButtonMappingS1RightBindingImpl;
import com.fenrotia.mobapad.databinding.FragmentComboAttackMainBindingImpl;
import com.fenrotia.mobapad.databinding.FragmentJoystickBackupBindingImpl;
import com.fenrotia.mobapad.databinding.FragmentJoystickBindingImpl;
import com.fenrotia.mobapad.databinding.FragmentL2R2SensitivityBindingImpl;
import com.fenrotia.mobapad.databinding.FragmentL2R2SensitivityMl35BindingImpl;
import com.fenrotia.mobapad.databinding.FragmentL2R2SensitivityPro2hdBindingImpl;
import com.fenrotia.mobapad.databinding.FragmentMyConfigBindingImpl;
import com.fenrotia.mobapad.databinding.FragmentOtherBindingImpl;
import com.fenrotia.mobapad.databinding.FragmentPreviewBindingImpl;
import com.fenrotia.mobapad.databinding.FragmentRecommendedConfigBindingImpl;
import com.fenrotia.mobapad.databinding.FragmentRgbLightingBindingImpl;
import com.fenrotia.mobapad.databinding.FragmentSixAxisBindingImpl;
import com.fenrotia.mobapad.databinding.ItemComboAttackMainSzx3hdBindingImpl;
import com.fenrotia.mobapad.databinding.ItemPopConfigSecondListBindingImpl;
import com.fenrotia.mobapad.databinding.ItemPopGameListBindingImpl;
import com.fenrotia.mobapad.databinding.LayoutAttachPopupComboAttackMainBindingImpl;
import com.fenrotia.mobapad.databinding.LayoutExpandViewBindingImpl;
import com.fenrotia.mobapad.databinding.LayoutItemComboAttackSearchMainBindingImpl;
import com.fenrotia.mobapad.databinding.PopupCustomerServiceBindingImpl;
import com.fenrotia.mobapad.databinding.PopupTestBindingImpl;
import com.fenrotia.mobapad.databinding.PopupTipsCommonLeftBindingImpl;
import com.fenrotia.mobapad.databinding.MainBindingImpl;
import com.fenrotia.mobapad.databinding.ActivityGamePadTestBindingImpl;
import com.fenrotia.mobapad.databinding.ActivitySettingBindingImpl;
import com.fenrotia.mobapad.databinding.AtyDeviceUiMainBindingImpl;
import com.fenrotia.mobapad.databinding.AtyNicknameMainBindingImpl;
import com.fenrotia.mobapad.databinding.AtyPersonalCenterMainBindingImpl;
import com.fenrotia.mobapad.databinding.AtyPwdChangeMainBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every layout handled here appears in four places that must agree: a LAYOUT_ constant, a put into
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in one internalGetViewDataBinding method, and a tag entry in
 * InnerLayoutIdLookup. The case's tag literal and the InnerLayoutIdLookup key are the same string.
 * Renaming one without the other would let getLayoutId hand out a layout key for a tag that
 * getDataBinder then rejects with IllegalArgumentException.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The ids run densely from 1 to 116 with no gaps. Zero is left unused because the lookup returns
   * it for a missing key. The grouping in getDataBinder depends on these exact values, so
   * renumbering moves cases between the three methods.
   */
  private static final int LAYOUT_ACTIVITYCONFIG = 1;

  /**
   * The constants are private, and only the static block and the switch cases read them. Their
   * values therefore matter only through those two places, and the ids here run in the same order
   * as the puts that register them.
   */
  private static final int LAYOUT_ACTIVITYEDITCONFIG = 2;

  private static final int LAYOUT_ACTIVITYFIRMWAREUPGRADE = 3;

  /**
   * Ids 4 to 16 are the per-variant activity_gamepad_test_ layouts. The plain
   * activity_gamepad_test layout is not among them. It is id 111, so its binding is built in
   * internalGetViewDataBinding2 rather than next to these in internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ACTIVITYGAMEPADTESTC2LITE = 4;

  private static final int LAYOUT_ACTIVITYGAMEPADTESTM6HD = 5;

  private static final int LAYOUT_ACTIVITYGAMEPADTESTM9HD = 6;

  private static final int LAYOUT_ACTIVITYGAMEPADTESTM9S = 7;

  /**
   * This name mixes case as Ml35, unlike its neighbours. The put in the static block and the case
   * in internalGetViewDataBinding0 both spell it exactly this way, so any new reference must match
   * that spelling.
   */
  private static final int LAYOUT_ACTIVITYGAMEPADTESTMl35HD = 8;

  private static final int LAYOUT_ACTIVITYGAMEPADTESTN1HD = 9;

  private static final int LAYOUT_ACTIVITYGAMEPADTESTN1S = 10;

  /**
   * The constant drops the underscore that the layout name activity_gamepad_test_pro2_hd keeps.
   * The tag literal compared in the matching case therefore reads
   * layout/activity_gamepad_test_pro2_hd_0, not a form built from the constant's name.
   */
  private static final int LAYOUT_ACTIVITYGAMEPADTESTPRO2HD = 11;

  private static final int LAYOUT_ACTIVITYGAMEPADTESTPRO2S = 12;

  private static final int LAYOUT_ACTIVITYGAMEPADTESTPROHD = 13;

  private static final int LAYOUT_ACTIVITYGAMEPADTESTS1 = 14;

  private static final int LAYOUT_ACTIVITYGAMEPADTESTSZX3HD = 15;

  private static final int LAYOUT_ACTIVITYGAMEPADTESTSZX3S = 16;

  /**
   * Ids 17 to 22 are the activity_one_click_macro layouts. All six fall in group 0, because even
   * the highest gives (22 - 1) / 50 = 0.
   */
  private static final int LAYOUT_ACTIVITYONECLICKMACRO = 17;

  private static final int LAYOUT_ACTIVITYONECLICKMACROML35 = 18;

  private static final int LAYOUT_ACTIVITYONECLICKMACRONEW = 19;

  private static final int LAYOUT_ACTIVITYONECLICKMACROPRO2HD = 20;

  private static final int LAYOUT_ACTIVITYONECLICKMACROSZX3HD = 21;

  private static final int LAYOUT_ACTIVITYONECLICKMACROSZX3S = 22;

  private static final int LAYOUT_ACTIVITYSPLASH = 23;

  private static final int LAYOUT_ACTIVITYTESTUI = 24;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 25;

  private static final int LAYOUT_ATYACCOUNTLOGINMAIN = 26;

  private static final int LAYOUT_ATYACCOUNTREGISTERMAIN = 27;

  private static final int LAYOUT_ATYACCOUNTREGISTERMAIN2 = 28;

  private static final int LAYOUT_ATYCOMMONCONTAINERFG = 29;

  private static final int LAYOUT_ATYDEMO = 30;

  private static final int LAYOUT_ATYDEVICECONFIGMINESHARELISTMAIN = 31;

  private static final int LAYOUT_ATYDEVICECONFIGSHAREEIDTMAIN = 32;

  private static final int LAYOUT_ATYDEVICECONNECTEDMAIN = 33;

  private static final int LAYOUT_ATYINDEXMAIN = 34;

  private static final int LAYOUT_ATYPHONEVERIFYMAIN = 35;

  /**
   * Ids 36 to 38 are the aty_sound_effects_set_main variants. The fg_sound_effects_main pair sits
   * apart at 79 and 80, which lands in group 1 because (79 - 1) / 50 = 1.
   */
  private static final int LAYOUT_ATYSOUNDEFFECTSSETMAIN = 36;

  private static final int LAYOUT_ATYSOUNDEFFECTSSETMAINNEW = 37;

  private static final int LAYOUT_ATYSOUNDEFFECTSSETMAINNEWBACKUP = 38;

  private static final int LAYOUT_ATYTESTELECTRICITY = 39;

  private static final int LAYOUT_ATYVIPMAIN = 40;

  private static final int LAYOUT_ATYWEBVIEW2 = 41;

  /**
   * Ids 42 to 46 are the dialog_ layouts. All of them are handled by internalGetViewDataBinding0,
   * since (46 - 1) / 50 = 0.
   */
  private static final int LAYOUT_DIALOGBOTTOMBTNMAPPING = 42;

  private static final int LAYOUT_DIALOGBOTTOMCOMMONTIP = 43;

  private static final int LAYOUT_DIALOGBUTTONMAPPINGMOREKEYML35 = 44;

  private static final int LAYOUT_DIALOGCOMMONCONTENTONLY = 45;

  private static final int LAYOUT_DIALOGSHARE = 46;

  private static final int LAYOUT_FGATTACKPRO2HD = 47;

  private static final int LAYOUT_FGATTACKSZX3HD = 48;

  /**
   * fg_btn_mapping_szx3s_left and its right-hand partner take ids 49 and 50, so they stay in group
   * 0. The fg_button_mapping_ layouts that follow start at 51 in group 1, which splits related
   * mapping bindings across two methods.
   */
  private static final int LAYOUT_FGBTNMAPPINGSZX3SLEFT = 49;

  /**
   * Last id of the first group: (50 - 1) / 50 = 0, so its case must sit in
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_FGBTNMAPPINGSZX3SRIGHT = 50;

  /**
   * First id of the second group: (51 - 1) / 50 = 1, so its case lives in
   * internalGetViewDataBinding1 even though the name order runs straight on from id 50.
   */
  private static final int LAYOUT_FGBUTTONMAPPINGC2LITE = 51;

  private static final int LAYOUT_FGBUTTONMAPPINGM12PROLEFT = 52;

  private static final int LAYOUT_FGBUTTONMAPPINGM12PRORIGHT = 53;

  private static final int LAYOUT_FGBUTTONMAPPINGML35 = 54;

  private static final int LAYOUT_FGBUTTONMAPPINGPRO2HD = 55;

  private static final int LAYOUT_FGBUTTONMAPPINGPRO2S = 56;

  private static final int LAYOUT_FGBUTTONMAPPINGSZX3HDLEFT = 57;

  private static final int LAYOUT_FGBUTTONMAPPINGSZX3HDRIGHT = 58;

  private static final int LAYOUT_FGCOMBOATTACKMAINSZX3HD = 59;

  private static final int LAYOUT_FGDEMO = 60;

  private static final int LAYOUT_FGINDEXMAIN = 61;

  /**
   * Ids 62 to 65 are fg_joystick_ layouts. fragment_joystick and fragment_joystick_backup are 90
   * and 91, and both are also group 1, since (91 - 1) / 50 = 1.
   */
  private static final int LAYOUT_FGJOYSTICKML35 = 62;

  private static final int LAYOUT_FGJOYSTICKPRO2HD = 63;

  private static final int LAYOUT_FGJOYSTICKSZX3HD = 64;

  private static final int LAYOUT_FGJOYSTICKSZX3S = 65;

  /**
   * The fg_lighting_ layouts take ids 66 to 72, and fragment_rgb_lighting is 99. All of them
   * resolve to group 1, because (99 - 1) / 50 = 1.
   */
  private static final int LAYOUT_FGLIGHTINGC2LITE = 66;

  private static final int LAYOUT_FGLIGHTINGM12PRO = 67;

  private static final int LAYOUT_FGLIGHTINGML35 = 68;

  private static final int LAYOUT_FGLIGHTINGPRO2HD = 69;

  private static final int LAYOUT_FGLIGHTINGPRO2S = 70;

  private static final int LAYOUT_FGLIGHTINGSZX3HD = 71;

  private static final int LAYOUT_FGLIGHTINGSZX3S = 72;

  private static final int LAYOUT_FGMOTIONCONTROLML35 = 73;

  private static final int LAYOUT_FGMOTIONCONTROLSZX3HD = 74;

  private static final int LAYOUT_FGOTHERM12PRO2 = 75;

  private static final int LAYOUT_FGOTHERML35 = 76;

  private static final int LAYOUT_FGOTHERPRO2HD = 77;

  private static final int LAYOUT_FGOTHERSZX3S = 78;

  private static final int LAYOUT_FGSOUNDEFFECTSMAIN = 79;

  private static final int LAYOUT_FGSOUNDEFFECTSMAINBACKUP = 80;

  private static final int LAYOUT_FGVIBRATEM12PRO = 81;

  private static final int LAYOUT_FGVIBRATEML35 = 82;

  private static final int LAYOUT_FGVIBRATESZX3HD = 83;

  private static final int LAYOUT_FGVIPMAIN = 84;

  /**
   * Ids 85 to 88 are the fragment_button_mapping layouts, all in group 1 together with the
   * fg_button_mapping_ ids 51 to 58.
   */
  private static final int LAYOUT_FRAGMENTBUTTONMAPPING = 85;

  private static final int LAYOUT_FRAGMENTBUTTONMAPPINGN1HD = 86;

  private static final int LAYOUT_FRAGMENTBUTTONMAPPINGS1LEFT = 87;

  private static final int LAYOUT_FRAGMENTBUTTONMAPPINGS1RIGHT = 88;

  private static final int LAYOUT_FRAGMENTCOMBOATTACKMAIN = 89;

  private static final int LAYOUT_FRAGMENTJOYSTICK = 90;

  private static final int LAYOUT_FRAGMENTJOYSTICKBACKUP = 91;

  /**
   * Ids 92 to 94 are the fragment_l2_r2_sensitivity variants. Their constants drop every
   * underscore, while the tag literals keep them, for example
   * layout/fragment_l2_r2_sensitivity_ml35_0.
   */
  private static final int LAYOUT_FRAGMENTL2R2SENSITIVITY = 92;

  private static final int LAYOUT_FRAGMENTL2R2SENSITIVITYML35 = 93;

  private static final int LAYOUT_FRAGMENTL2R2SENSITIVITYPRO2HD = 94;

  private static final int LAYOUT_FRAGMENTMYCONFIG = 95;

  private static final int LAYOUT_FRAGMENTOTHER = 96;

  private static final int LAYOUT_FRAGMENTPREVIEW = 97;

  private static final int LAYOUT_FRAGMENTRECOMMENDEDCONFIG = 98;

  private static final int LAYOUT_FRAGMENTRGBLIGHTING = 99;

  /**
   * Last id of the second group: (100 - 1) / 50 = 1, so its case belongs in
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_FRAGMENTSIXAXIS = 100;

  /**
   * First id of the third group: (101 - 1) / 50 = 2, which sends it to
   * internalGetViewDataBinding2.
   */
  private static final int LAYOUT_ITEMCOMBOATTACKMAINSZX3HD = 101;

  private static final int LAYOUT_ITEMPOPCONFIGSECONDLIST = 102;

  private static final int LAYOUT_ITEMPOPGAMELIST = 103;

  private static final int LAYOUT_LAYOUTATTACHPOPUPCOMBOATTACKMAIN = 104;

  private static final int LAYOUT_LAYOUTEXPANDVIEW = 105;

  private static final int LAYOUT_LAYOUTITEMCOMBOATTACKSEARCHMAIN = 106;

  private static final int LAYOUT_POPUPCUSTOMERSERVICE = 107;

  private static final int LAYOUT_POPUPTEST = 108;

  private static final int LAYOUT_POPUPTIPSCOMMONLEFT = 109;

  /**
   * Ids 1 to 109 follow the alphabetical order of the layout names, but ids 110 to 116 do not. A
   * new layout therefore cannot be slotted in by sorting. Appending it after 116 leaves every
   * existing id and group unchanged.
   */
  private static final int LAYOUT_MAIN = 110;

  private static final int LAYOUT_ACTIVITYGAMEPADTEST = 111;

  private static final int LAYOUT_ACTIVITYSETTING = 112;

  private static final int LAYOUT_ATYDEVICEUIMAIN = 113;

  private static final int LAYOUT_ATYNICKNAMEMAIN = 114;

  private static final int LAYOUT_ATYPERSONALCENTERMAIN = 115;

  /**
   * The highest id. The next one, 117, would still give group 2, since (117 - 1) / 50 = 2.
   */
  private static final int LAYOUT_ATYPWDCHANGEMAIN = 116;

  /**
   * Maps each R.layout resource id to this class's dense 1-based id. The initial capacity of 116
   * equals the number of entries put in the static block. Adding a layout means adding a constant,
   * a put here, and a case in the matching internalGetViewDataBinding method.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(116);

  static {
    // SparseIntArray keeps its keys sorted and finds them by binary search, so the order of these
    // puts does not affect lookups. A repeated key would keep only the value from the later put.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_config, LAYOUT_ACTIVITYCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_config, LAYOUT_ACTIVITYEDITCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_firmware_upgrade, LAYOUT_ACTIVITYFIRMWAREUPGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gamepad_test_c2lite, LAYOUT_ACTIVITYGAMEPADTESTC2LITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gamepad_test_m6hd, LAYOUT_ACTIVITYGAMEPADTESTM6HD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gamepad_test_m9hd, LAYOUT_ACTIVITYGAMEPADTESTM9HD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gamepad_test_m9s, LAYOUT_ACTIVITYGAMEPADTESTM9S);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gamepad_test_ml35hd, LAYOUT_ACTIVITYGAMEPADTESTMl35HD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gamepad_test_n1hd, LAYOUT_ACTIVITYGAMEPADTESTN1HD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gamepad_test_n1s, LAYOUT_ACTIVITYGAMEPADTESTN1S);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gamepad_test_pro2_hd, LAYOUT_ACTIVITYGAMEPADTESTPRO2HD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gamepad_test_pro2_s, LAYOUT_ACTIVITYGAMEPADTESTPRO2S);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gamepad_test_prohd, LAYOUT_ACTIVITYGAMEPADTESTPROHD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gamepad_test_s1, LAYOUT_ACTIVITYGAMEPADTESTS1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gamepad_test_szx3hd, LAYOUT_ACTIVITYGAMEPADTESTSZX3HD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gamepad_test_szx3s, LAYOUT_ACTIVITYGAMEPADTESTSZX3S);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_one_click_macro, LAYOUT_ACTIVITYONECLICKMACRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_one_click_macro_ml35, LAYOUT_ACTIVITYONECLICKMACROML35);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_one_click_macro_new, LAYOUT_ACTIVITYONECLICKMACRONEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_one_click_macro_pro2hd, LAYOUT_ACTIVITYONECLICKMACROPRO2HD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_one_click_macro_szx3hd, LAYOUT_ACTIVITYONECLICKMACROSZX3HD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_one_click_macro_szx3s, LAYOUT_ACTIVITYONECLICKMACROSZX3S);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test_ui, LAYOUT_ACTIVITYTESTUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aty_account_login_main, LAYOUT_ATYACCOUNTLOGINMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aty_account_register_main, LAYOUT_ATYACCOUNTREGISTERMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aty_account_register_main2, LAYOUT_ATYACCOUNTREGISTERMAIN2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aty_common_container_fg, LAYOUT_ATYCOMMONCONTAINERFG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aty_demo, LAYOUT_ATYDEMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aty_device_config_mine_share_list_main, LAYOUT_ATYDEVICECONFIGMINESHARELISTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aty_device_config_share_eidt_main, LAYOUT_ATYDEVICECONFIGSHAREEIDTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aty_device_connected_main, LAYOUT_ATYDEVICECONNECTEDMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aty_index_main, LAYOUT_ATYINDEXMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aty_phone_verify_main, LAYOUT_ATYPHONEVERIFYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aty_sound_effects_set_main, LAYOUT_ATYSOUNDEFFECTSSETMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aty_sound_effects_set_main_new, LAYOUT_ATYSOUNDEFFECTSSETMAINNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aty_sound_effects_set_main_new_backup, LAYOUT_ATYSOUNDEFFECTSSETMAINNEWBACKUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aty_test_electricity, LAYOUT_ATYTESTELECTRICITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aty_vip_main, LAYOUT_ATYVIPMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aty_webview2, LAYOUT_ATYWEBVIEW2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bottom_btn_mapping, LAYOUT_DIALOGBOTTOMBTNMAPPING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bottom_common_tip, LAYOUT_DIALOGBOTTOMCOMMONTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_button_mapping_more_key_ml35, LAYOUT_DIALOGBUTTONMAPPINGMOREKEYML35);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_content_only, LAYOUT_DIALOGCOMMONCONTENTONLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share, LAYOUT_DIALOGSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fg_attack_pro2hd, LAYOUT_FGATTACKPRO2HD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fg_attack_szx3hd, LAYOUT_FGATTACKSZX3HD);
    // Each put pairs an R.layout value with the id whose case builds that binding. Pairing a
    // layout with the wrong constant would send it to a case whose tag literal cannot match, so
    // getDataBinder would throw IllegalArgumentException even for a correctly tagged view.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fg_btn_mapping_szx3s_left, LAYOUT_FGBTNMAPPINGSZX3SLEFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fg_btn_mapping_szx3s_right, LAYOUT_FGBTNMAPPINGSZX3SRIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fg_button_mapping_c2lite, LAYOUT_FGBUTTONMAPPINGC2LITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fg_button_mapping_m12pro_left, LAYOUT_FGBUTTONMAPPINGM12PROLEFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fg_button_mapping_m12pro_right, LAYOUT_FGBUTTONMAPPINGM12PRORIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fg_button_mapping_ml35, LAYOUT_FGBUTTONMAPPINGML35);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fg_button_mapping_pro2hd, LAYOUT_FGBUTTONMAPPINGPRO2HD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fg_button_mapping_pro2s, LAYOUT_FGBUTTONMAPPINGPRO2S);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fg_button_mapping_szx3hd_left, LAYOUT_FGBUTTONMAPPINGSZX3HDLEFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fg_button_mapping_szx3hd_right, LAYOUT_FGBUTTONMAPPINGSZX3HDRIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fg_combo_attack_main_szx3hd, LAYOUT_FGCOMBOATTACKMAINSZX3HD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fg_demo, LAYOUT_FGDEMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fg_index_main, LAYOUT_FGINDEXMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fg_joystick_ml35, LAYOUT_FGJOYSTICKML35);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fg_joystick_pro2hd, LAYOUT_FGJOYSTICKPRO2HD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fg_joystick_szx3hd, LAYOUT_FGJOYSTICKSZX3HD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fg_joystick_szx3s, LAYOUT_FGJOYSTICKSZX3S);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fg_lighting_c2lite, LAYOUT_FGLIGHTINGC2LITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fg_lighting_m12pro, LAYOUT_FGLIGHTINGM12PRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fg_lighting_ml35, LAYOUT_FGLIGHTINGML35);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fg_lighting_pro2hd, LAYOUT_FGLIGHTINGPRO2HD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fg_lighting_pro2s, LAYOUT_FGLIGHTINGPRO2S);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fg_lighting_szx3hd, LAYOUT_FGLIGHTINGSZX3HD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fg_lighting_szx3s, LAYOUT_FGLIGHTINGSZX3S);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fg_motion_control_ml35, LAYOUT_FGMOTIONCONTROLML35);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fg_motion_control_szx3hd, LAYOUT_FGMOTIONCONTROLSZX3HD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fg_other_m12pro2, LAYOUT_FGOTHERM12PRO2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fg_other_ml35, LAYOUT_FGOTHERML35);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fg_other_pro2hd, LAYOUT_FGOTHERPRO2HD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fg_other_szx3s, LAYOUT_FGOTHERSZX3S);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fg_sound_effects_main, LAYOUT_FGSOUNDEFFECTSMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fg_sound_effects_main_backup, LAYOUT_FGSOUNDEFFECTSMAINBACKUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fg_vibrate_m12pro, LAYOUT_FGVIBRATEM12PRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fg_vibrate_ml35, LAYOUT_FGVIBRATEML35);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fg_vibrate_szx3hd, LAYOUT_FGVIBRATESZX3HD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fg_vip_main, LAYOUT_FGVIPMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_button_mapping, LAYOUT_FRAGMENTBUTTONMAPPING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_button_mapping_n1hd, LAYOUT_FRAGMENTBUTTONMAPPINGN1HD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_button_mapping_s1_left, LAYOUT_FRAGMENTBUTTONMAPPINGS1LEFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_button_mapping_s1_right, LAYOUT_FRAGMENTBUTTONMAPPINGS1RIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_combo_attack_main, LAYOUT_FRAGMENTCOMBOATTACKMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_joystick, LAYOUT_FRAGMENTJOYSTICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_joystick_backup, LAYOUT_FRAGMENTJOYSTICKBACKUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_l2_r2_sensitivity, LAYOUT_FRAGMENTL2R2SENSITIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_l2_r2_sensitivity_ml35, LAYOUT_FRAGMENTL2R2SENSITIVITYML35);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_l2_r2_sensitivity_pro2hd, LAYOUT_FRAGMENTL2R2SENSITIVITYPRO2HD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_config, LAYOUT_FRAGMENTMYCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_other, LAYOUT_FRAGMENTOTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_preview, LAYOUT_FRAGMENTPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recommended_config, LAYOUT_FRAGMENTRECOMMENDEDCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rgb_lighting, LAYOUT_FRAGMENTRGBLIGHTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_six_axis, LAYOUT_FRAGMENTSIXAXIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_combo_attack_main_szx3hd, LAYOUT_ITEMCOMBOATTACKMAINSZX3HD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pop_config_second_list, LAYOUT_ITEMPOPCONFIGSECONDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pop_game_list, LAYOUT_ITEMPOPGAMELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_attach_popup_combo_attack_main, LAYOUT_LAYOUTATTACHPOPUPCOMBOATTACKMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_expand_view, LAYOUT_LAYOUTEXPANDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_combo_attack_search_main, LAYOUT_LAYOUTITEMCOMBOATTACKSEARCHMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_customer_service, LAYOUT_POPUPCUSTOMERSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_test, LAYOUT_POPUPTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_tips_common_left, LAYOUT_POPUPTIPSCOMMONLEFT);
    // The R.layout.main entry pairs with id 110. Its tag, layout/main_0, is checked in
    // internalGetViewDataBinding2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main, LAYOUT_MAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gamepad_test, LAYOUT_ACTIVITYGAMEPADTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aty_device_ui_main, LAYOUT_ATYDEVICEUIMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aty_nickname_main, LAYOUT_ATYNICKNAMEMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aty_personal_center_main, LAYOUT_ATYPERSONALCENTERMAIN);
    // This is the last of the 116 puts. The static block runs once, when the class is initialized,
    // so the table is full before any getDataBinder call can read it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aty_pwd_change_main, LAYOUT_ATYPWDCHANGEMAIN);
  }

  /**
   * Builds the binding for ids 1 to 50. Each case compares the tag with a call of the form
   * literal.equals(tag). That call returns false, rather than failing, when the tag is null or not
   * a String. The case then either constructs the binding from component and view, or throws
   * IllegalArgumentException. No case falls through, because every branch returns or throws.
   */
  public final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // internalId must already be the dense id from INTERNAL_LAYOUT_ID_LOOKUP, not an R.layout
    // value. getDataBinder does that translation before calling.
    switch(internalId) {
      case  LAYOUT_ACTIVITYCONFIG: {
        // The expected tag is "layout/" plus the layout name plus "_0". Any other value falls to
        // the throw below, including the same name with another suffix or a non-String object.
        if ("layout/activity_config_0".equals(tag)) {
          return new ActivityConfigBindingImpl(component, view);
        }
        // Example: if R.layout.activity_config is passed with a view tagged layout/dialog_share_0,
        // the check fails. The message then reads "The tag for activity_config is invalid.
        // Received: layout/dialog_share_0". String concatenation renders a null tag as the text
        // null.
        throw new IllegalArgumentException("The tag for activity_config is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITCONFIG: {
        if ("layout/activity_edit_config_0".equals(tag)) {
          // component and view are passed to the constructor unchanged. This class keeps no
          // reference to the binding it returns, so the caller alone holds it.
          return new ActivityEditConfigBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_config is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFIRMWAREUPGRADE: {
        if ("layout/activity_firmware_upgrade_0".equals(tag)) {
          return new ActivityFirmwareUpgradeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_firmware_upgrade is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGAMEPADTESTC2LITE: {
        if ("layout/activity_gamepad_test_c2lite_0".equals(tag)) {
          return new ActivityGamepadTestC2liteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gamepad_test_c2lite is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGAMEPADTESTM6HD: {
        if ("layout/activity_gamepad_test_m6hd_0".equals(tag)) {
          return new ActivityGamepadTestM6hdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gamepad_test_m6hd is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGAMEPADTESTM9HD: {
        if ("layout/activity_gamepad_test_m9hd_0".equals(tag)) {
          return new ActivityGamepadTestM9hdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gamepad_test_m9hd is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGAMEPADTESTM9S: {
        if ("layout/activity_gamepad_test_m9s_0".equals(tag)) {
          return new ActivityGamepadTestM9sBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gamepad_test_m9s is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGAMEPADTESTMl35HD: {
        if ("layout/activity_gamepad_test_ml35hd_0".equals(tag)) {
          return new ActivityGamepadTestMl35hdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gamepad_test_ml35hd is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGAMEPADTESTN1HD: {
        if ("layout/activity_gamepad_test_n1hd_0".equals(tag)) {
          return new ActivityGamepadTestN1hdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gamepad_test_n1hd is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGAMEPADTESTN1S: {
        if ("layout/activity_gamepad_test_n1s_0".equals(tag)) {
          return new ActivityGamepadTestN1sBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gamepad_test_n1s is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGAMEPADTESTPRO2HD: {
        if ("layout/activity_gamepad_test_pro2_hd_0".equals(tag)) {
          // The class name here capitalises Hd after Pro2, as
          // ActivityGamepadTestPro2HdBindingImpl. The fg_ pro2hd classes keep it lower case, as in
          // FgButtonMappingPro2hdBindingImpl.
          return new ActivityGamepadTestPro2HdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gamepad_test_pro2_hd is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGAMEPADTESTPRO2S: {
        if ("layout/activity_gamepad_test_pro2_s_0".equals(tag)) {
          return new ActivityGamepadTestPro2SBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gamepad_test_pro2_s is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGAMEPADTESTPROHD: {
        if ("layout/activity_gamepad_test_prohd_0".equals(tag)) {
          return new ActivityGamepadTestProhdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gamepad_test_prohd is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGAMEPADTESTS1: {
        if ("layout/activity_gamepad_test_s1_0".equals(tag)) {
          return new ActivityGamepadTestS1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gamepad_test_s1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGAMEPADTESTSZX3HD: {
        if ("layout/activity_gamepad_test_szx3hd_0".equals(tag)) {
          return new ActivityGamepadTestSzx3hdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gamepad_test_szx3hd is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGAMEPADTESTSZX3S: {
        if ("layout/activity_gamepad_test_szx3s_0".equals(tag)) {
          return new ActivityGamepadTestSzx3sBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gamepad_test_szx3s is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONECLICKMACRO: {
        if ("layout/activity_one_click_macro_0".equals(tag)) {
          return new ActivityOneClickMacroBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_one_click_macro is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONECLICKMACROML35: {
        if ("layout/activity_one_click_macro_ml35_0".equals(tag)) {
          return new ActivityOneClickMacroMl35BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_one_click_macro_ml35 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONECLICKMACRONEW: {
        if ("layout/activity_one_click_macro_new_0".equals(tag)) {
          return new ActivityOneClickMacroNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_one_click_macro_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONECLICKMACROPRO2HD: {
        if ("layout/activity_one_click_macro_pro2hd_0".equals(tag)) {
          return new ActivityOneClickMacroPro2hdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_one_click_macro_pro2hd is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONECLICKMACROSZX3HD: {
        if ("layout/activity_one_click_macro_szx3hd_0".equals(tag)) {
          return new ActivityOneClickMacroSzx3hdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_one_click_macro_szx3hd is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONECLICKMACROSZX3S: {
        if ("layout/activity_one_click_macro_szx3s_0".equals(tag)) {
          return new ActivityOneClickMacroSzx3sBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_one_click_macro_szx3s is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTESTUI: {
        if ("layout/activity_test_ui_0".equals(tag)) {
          return new ActivityTestUiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_test_ui is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBVIEW: {
        if ("layout/activity_webview_0".equals(tag)) {
          return new ActivityWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
      }
      case  LAYOUT_ATYACCOUNTLOGINMAIN: {
        if ("layout/aty_account_login_main_0".equals(tag)) {
          return new AtyAccountLoginMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for aty_account_login_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ATYACCOUNTREGISTERMAIN: {
        if ("layout/aty_account_register_main_0".equals(tag)) {
          return new AtyAccountRegisterMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for aty_account_register_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ATYACCOUNTREGISTERMAIN2: {
        if ("layout/aty_account_register_main2_0".equals(tag)) {
          return new AtyAccountRegisterMain2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for aty_account_register_main2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ATYCOMMONCONTAINERFG: {
        if ("layout/aty_common_container_fg_0".equals(tag)) {
          return new AtyCommonContainerFgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for aty_common_container_fg is invalid. Received: " + tag);
      }
      case  LAYOUT_ATYDEMO: {
        if ("layout/aty_demo_0".equals(tag)) {
          return new AtyDemoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for aty_demo is invalid. Received: " + tag);
      }
      case  LAYOUT_ATYDEVICECONFIGMINESHARELISTMAIN: {
        if ("layout/aty_device_config_mine_share_list_main_0".equals(tag)) {
          return new AtyDeviceConfigMineShareListMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for aty_device_config_mine_share_list_main is invalid. Received: " + tag);
      }
      // The layout name, the tag literal and the class all use the spelling eidt. The tag must
      // match that exact spelling, or this case throws.
      case  LAYOUT_ATYDEVICECONFIGSHAREEIDTMAIN: {
        if ("layout/aty_device_config_share_eidt_main_0".equals(tag)) {
          return new AtyDeviceConfigShareEidtMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for aty_device_config_share_eidt_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ATYDEVICECONNECTEDMAIN: {
        if ("layout/aty_device_connected_main_0".equals(tag)) {
          return new AtyDeviceConnectedMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for aty_device_connected_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ATYINDEXMAIN: {
        if ("layout/aty_index_main_0".equals(tag)) {
          return new AtyIndexMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for aty_index_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ATYPHONEVERIFYMAIN: {
        if ("layout/aty_phone_verify_main_0".equals(tag)) {
          return new AtyPhoneVerifyMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for aty_phone_verify_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ATYSOUNDEFFECTSSETMAIN: {
        if ("layout/aty_sound_effects_set_main_0".equals(tag)) {
          return new AtySoundEffectsSetMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for aty_sound_effects_set_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ATYSOUNDEFFECTSSETMAINNEW: {
        if ("layout/aty_sound_effects_set_main_new_0".equals(tag)) {
          return new AtySoundEffectsSetMainNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for aty_sound_effects_set_main_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ATYSOUNDEFFECTSSETMAINNEWBACKUP: {
        if ("layout/aty_sound_effects_set_main_new_backup_0".equals(tag)) {
          return new AtySoundEffectsSetMainNewBackupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for aty_sound_effects_set_main_new_backup is invalid. Received: " + tag);
      }
      case  LAYOUT_ATYTESTELECTRICITY: {
        if ("layout/aty_test_electricity_0".equals(tag)) {
          return new AtyTestElectricityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for aty_test_electricity is invalid. Received: " + tag);
      }
      case  LAYOUT_ATYVIPMAIN: {
        if ("layout/aty_vip_main_0".equals(tag)) {
          return new AtyVipMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for aty_vip_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ATYWEBVIEW2: {
        if ("layout/aty_webview2_0".equals(tag)) {
          return new AtyWebview2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for aty_webview2 is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBOTTOMBTNMAPPING: {
        if ("layout/dialog_bottom_btn_mapping_0".equals(tag)) {
          return new DialogBottomBtnMappingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_bottom_btn_mapping is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBOTTOMCOMMONTIP: {
        if ("layout/dialog_bottom_common_tip_0".equals(tag)) {
          return new DialogBottomCommonTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_bottom_common_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBUTTONMAPPINGMOREKEYML35: {
        if ("layout/dialog_button_mapping_more_key_ml35_0".equals(tag)) {
          return new DialogButtonMappingMoreKeyMl35BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_button_mapping_more_key_ml35 is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCOMMONCONTENTONLY: {
        if ("layout/dialog_common_content_only_0".equals(tag)) {
          return new DialogCommonContentOnlyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_common_content_only is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSHARE: {
        if ("layout/dialog_share_0".equals(tag)) {
          return new DialogShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_share is invalid. Received: " + tag);
      }
      case  LAYOUT_FGATTACKPRO2HD: {
        if ("layout/fg_attack_pro2hd_0".equals(tag)) {
          return new FgAttackPro2hdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fg_attack_pro2hd is invalid. Received: " + tag);
      }
      case  LAYOUT_FGATTACKSZX3HD: {
        if ("layout/fg_attack_szx3hd_0".equals(tag)) {
          return new FgAttackSzx3hdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fg_attack_szx3hd is invalid. Received: " + tag);
      }
      case  LAYOUT_FGBTNMAPPINGSZX3SLEFT: {
        if ("layout/fg_btn_mapping_szx3s_left_0".equals(tag)) {
          return new FgBtnMappingSzx3sLeftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fg_btn_mapping_szx3s_left is invalid. Received: " + tag);
      }
      // This case handles id 50, the last one this method serves.
      case  LAYOUT_FGBTNMAPPINGSZX3SRIGHT: {
        if ("layout/fg_btn_mapping_szx3s_right_0".equals(tag)) {
          return new FgBtnMappingSzx3sRightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fg_btn_mapping_szx3s_right is invalid. Received: " + tag);
      }
    }
    // Reached when internalId has no case here, for example 51 or 0. getDataBinder calls this
    // method only for ids 1 to 50, so from that path this line runs only if one of those ids lacks
    // a case.
    return null;
  }

  /**
   * Builds bindings for ids 51 to 100, the group where (id - 1) / 50 = 1. It uses the same tag
   * check and throw as internalGetViewDataBinding0. Because the method is public, a direct call
   * with an id from another group also lands on the final null.
   */
  public final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // This case handles id 51, the first one in this group.
      case  LAYOUT_FGBUTTONMAPPINGC2LITE: {
        if ("layout/fg_button_mapping_c2lite_0".equals(tag)) {
          return new FgButtonMappingC2liteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fg_button_mapping_c2lite is invalid. Received: " + tag);
      }
      case  LAYOUT_FGBUTTONMAPPINGM12PROLEFT: {
        if ("layout/fg_button_mapping_m12pro_left_0".equals(tag)) {
          return new FgButtonMappingM12proLeftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fg_button_mapping_m12pro_left is invalid. Received: " + tag);
      }
      case  LAYOUT_FGBUTTONMAPPINGM12PRORIGHT: {
        if ("layout/fg_button_mapping_m12pro_right_0".equals(tag)) {
          return new FgButtonMappingM12proRightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fg_button_mapping_m12pro_right is invalid. Received: " + tag);
      }
      case  LAYOUT_FGBUTTONMAPPINGML35: {
        if ("layout/fg_button_mapping_ml35_0".equals(tag)) {
          return new FgButtonMappingMl35BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fg_button_mapping_ml35 is invalid. Received: " + tag);
      }
      case  LAYOUT_FGBUTTONMAPPINGPRO2HD: {
        if ("layout/fg_button_mapping_pro2hd_0".equals(tag)) {
          return new FgButtonMappingPro2hdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fg_button_mapping_pro2hd is invalid. Received: " + tag);
      }
      case  LAYOUT_FGBUTTONMAPPINGPRO2S: {
        if ("layout/fg_button_mapping_pro2s_0".equals(tag)) {
          return new FgButtonMappingPro2sBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fg_button_mapping_pro2s is invalid. Received: " + tag);
      }
      case  LAYOUT_FGBUTTONMAPPINGSZX3HDLEFT: {
        if ("layout/fg_button_mapping_szx3hd_left_0".equals(tag)) {
          return new FgButtonMappingSzx3hdLeftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fg_button_mapping_szx3hd_left is invalid. Received: " + tag);
      }
      case  LAYOUT_FGBUTTONMAPPINGSZX3HDRIGHT: {
        if ("layout/fg_button_mapping_szx3hd_right_0".equals(tag)) {
          return new FgButtonMappingSzx3hdRightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fg_button_mapping_szx3hd_right is invalid. Received: " + tag);
      }
      case  LAYOUT_FGCOMBOATTACKMAINSZX3HD: {
        if ("layout/fg_combo_attack_main_szx3hd_0".equals(tag)) {
          return new FgComboAttackMainSzx3hdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fg_combo_attack_main_szx3hd is invalid. Received: " + tag);
      }
      // Worked path: R.layout.fg_demo maps to 60, and (60 - 1) / 50 = 1, so getDataBinder routes
      // here. The view then must carry the tag layout/fg_demo_0.
      case  LAYOUT_FGDEMO: {
        if ("layout/fg_demo_0".equals(tag)) {
          return new FgDemoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fg_demo is invalid. Received: " + tag);
      }
      case  LAYOUT_FGINDEXMAIN: {
        if ("layout/fg_index_main_0".equals(tag)) {
          return new FgIndexMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fg_index_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FGJOYSTICKML35: {
        if ("layout/fg_joystick_ml35_0".equals(tag)) {
          return new FgJoystickMl35BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fg_joystick_ml35 is invalid. Received: " + tag);
      }
      case  LAYOUT_FGJOYSTICKPRO2HD: {
        if ("layout/fg_joystick_pro2hd_0".equals(tag)) {
          return new FgJoystickPro2hdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fg_joystick_pro2hd is invalid. Received: " + tag);
      }
      case  LAYOUT_FGJOYSTICKSZX3HD: {
        if ("layout/fg_joystick_szx3hd_0".equals(tag)) {
          return new FgJoystickSzx3hdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fg_joystick_szx3hd is invalid. Received: " + tag);
      }
      case  LAYOUT_FGJOYSTICKSZX3S: {
        if ("layout/fg_joystick_szx3s_0".equals(tag)) {
          return new FgJoystickSzx3sBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fg_joystick_szx3s is invalid. Received: " + tag);
      }
      case  LAYOUT_FGLIGHTINGC2LITE: {
        if ("layout/fg_lighting_c2lite_0".equals(tag)) {
          return new FgLightingC2liteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fg_lighting_c2lite is invalid. Received: " + tag);
      }
      case  LAYOUT_FGLIGHTINGM12PRO: {
        if ("layout/fg_lighting_m12pro_0".equals(tag)) {
          return new FgLightingM12proBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fg_lighting_m12pro is invalid. Received: " + tag);
      }
      case  LAYOUT_FGLIGHTINGML35: {
        if ("layout/fg_lighting_ml35_0".equals(tag)) {
          return new FgLightingMl35BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fg_lighting_ml35 is invalid. Received: " + tag);
      }
      case  LAYOUT_FGLIGHTINGPRO2HD: {
        if ("layout/fg_lighting_pro2hd_0".equals(tag)) {
          return new FgLightingPro2hdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fg_lighting_pro2hd is invalid. Received: " + tag);
      }
      case  LAYOUT_FGLIGHTINGPRO2S: {
        if ("layout/fg_lighting_pro2s_0".equals(tag)) {
          return new FgLightingPro2sBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fg_lighting_pro2s is invalid. Received: " + tag);
      }
      case  LAYOUT_FGLIGHTINGSZX3HD: {
        if ("layout/fg_lighting_szx3hd_0".equals(tag)) {
          return new FgLightingSzx3hdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fg_lighting_szx3hd is invalid. Received: " + tag);
      }
      case  LAYOUT_FGLIGHTINGSZX3S: {
        if ("layout/fg_lighting_szx3s_0".equals(tag)) {
          return new FgLightingSzx3sBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fg_lighting_szx3s is invalid. Received: " + tag);
      }
      case  LAYOUT_FGMOTIONCONTROLML35: {
        if ("layout/fg_motion_control_ml35_0".equals(tag)) {
          return new FgMotionControlMl35BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fg_motion_control_ml35 is invalid. Received: " + tag);
      }
      case  LAYOUT_FGMOTIONCONTROLSZX3HD: {
        if ("layout/fg_motion_control_szx3hd_0".equals(tag)) {
          return new FgMotionControlSzx3hdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fg_motion_control_szx3hd is invalid. Received: " + tag);
      }
      case  LAYOUT_FGOTHERM12PRO2: {
        if ("layout/fg_other_m12pro2_0".equals(tag)) {
          return new FgOtherM12pro2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fg_other_m12pro2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FGOTHERML35: {
        if ("layout/fg_other_ml35_0".equals(tag)) {
          return new FgOtherMl35BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fg_other_ml35 is invalid. Received: " + tag);
      }
      case  LAYOUT_FGOTHERPRO2HD: {
        if ("layout/fg_other_pro2hd_0".equals(tag)) {
          return new FgOtherPro2hdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fg_other_pro2hd is invalid. Received: " + tag);
      }
      case  LAYOUT_FGOTHERSZX3S: {
        if ("layout/fg_other_szx3s_0".equals(tag)) {
          return new FgOtherSzx3sBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fg_other_szx3s is invalid. Received: " + tag);
      }
      case  LAYOUT_FGSOUNDEFFECTSMAIN: {
        if ("layout/fg_sound_effects_main_0".equals(tag)) {
          return new FgSoundEffectsMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fg_sound_effects_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FGSOUNDEFFECTSMAINBACKUP: {
        if ("layout/fg_sound_effects_main_backup_0".equals(tag)) {
          return new FgSoundEffectsMainBackupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fg_sound_effects_main_backup is invalid. Received: " + tag);
      }
      case  LAYOUT_FGVIBRATEM12PRO: {
        if ("layout/fg_vibrate_m12pro_0".equals(tag)) {
          return new FgVibrateM12proBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fg_vibrate_m12pro is invalid. Received: " + tag);
      }
      case  LAYOUT_FGVIBRATEML35: {
        if ("layout/fg_vibrate_ml35_0".equals(tag)) {
          return new FgVibrateMl35BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fg_vibrate_ml35 is invalid. Received: " + tag);
      }
      case  LAYOUT_FGVIBRATESZX3HD: {
        if ("layout/fg_vibrate_szx3hd_0".equals(tag)) {
          return new FgVibrateSzx3hdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fg_vibrate_szx3hd is invalid. Received: " + tag);
      }
      case  LAYOUT_FGVIPMAIN: {
        if ("layout/fg_vip_main_0".equals(tag)) {
          return new FgVipMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fg_vip_main is invalid. Received: " + tag);
      }
      // This case handles id 85. (85 - 1) / 50 = 1, so although fragment_button_mapping sorts
      // after every fg_ layout, it shares this method with them.
      case  LAYOUT_FRAGMENTBUTTONMAPPING: {
        if ("layout/fragment_button_mapping_0".equals(tag)) {
          return new FragmentButtonMappingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_button_mapping is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBUTTONMAPPINGN1HD: {
        if ("layout/fragment_button_mapping_n1hd_0".equals(tag)) {
          return new FragmentButtonMappingN1hdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_button_mapping_n1hd is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBUTTONMAPPINGS1LEFT: {
        if ("layout/fragment_button_mapping_s1_left_0".equals(tag)) {
          return new FragmentButtonMappingS1LeftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_button_mapping_s1_left is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBUTTONMAPPINGS1RIGHT: {
        if ("layout/fragment_button_mapping_s1_right_0".equals(tag)) {
          return new FragmentButtonMappingS1RightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_button_mapping_s1_right is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMBOATTACKMAIN: {
        if ("layout/fragment_combo_attack_main_0".equals(tag)) {
          return new FragmentComboAttackMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_combo_attack_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTJOYSTICK: {
        if ("layout/fragment_joystick_0".equals(tag)) {
          return new FragmentJoystickBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_joystick is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTJOYSTICKBACKUP: {
        if ("layout/fragment_joystick_backup_0".equals(tag)) {
          return new FragmentJoystickBackupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_joystick_backup is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTL2R2SENSITIVITY: {
        if ("layout/fragment_l2_r2_sensitivity_0".equals(tag)) {
          return new FragmentL2R2SensitivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_l2_r2_sensitivity is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTL2R2SENSITIVITYML35: {
        if ("layout/fragment_l2_r2_sensitivity_ml35_0".equals(tag)) {
          return new FragmentL2R2SensitivityMl35BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_l2_r2_sensitivity_ml35 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTL2R2SENSITIVITYPRO2HD: {
        if ("layout/fragment_l2_r2_sensitivity_pro2hd_0".equals(tag)) {
          return new FragmentL2R2SensitivityPro2hdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_l2_r2_sensitivity_pro2hd is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYCONFIG: {
        if ("layout/fragment_my_config_0".equals(tag)) {
          return new FragmentMyConfigBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_config is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOTHER: {
        if ("layout/fragment_other_0".equals(tag)) {
          return new FragmentOtherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_other is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPREVIEW: {
        if ("layout/fragment_preview_0".equals(tag)) {
          return new FragmentPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECOMMENDEDCONFIG: {
        if ("layout/fragment_recommended_config_0".equals(tag)) {
          return new FragmentRecommendedConfigBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recommended_config is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRGBLIGHTING: {
        if ("layout/fragment_rgb_lighting_0".equals(tag)) {
          return new FragmentRgbLightingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rgb_lighting is invalid. Received: " + tag);
      }
      // This case handles id 100, the last in this group. Id 101 moves to
      // internalGetViewDataBinding2.
      case  LAYOUT_FRAGMENTSIXAXIS: {
        if ("layout/fragment_six_axis_0".equals(tag)) {
          return new FragmentSixAxisBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_six_axis is invalid. Received: " + tag);
      }
    }
    // Reached for any id outside 51 to 100, or for an id in that range that has no case.
    return null;
  }

  /**
   * Handles ids 101 to 116, with the same rules as internalGetViewDataBinding0.
   */
  public final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // getDataBinder passes only ids 101 to 116 here. A new id 117 would also be routed to this
    // method, so its case would have to be added to this switch.
    switch(internalId) {
      // This case handles id 101, the first in this group, since (101 - 1) / 50 = 2.
      case  LAYOUT_ITEMCOMBOATTACKMAINSZX3HD: {
        if ("layout/item_combo_attack_main_szx3hd_0".equals(tag)) {
          return new ItemComboAttackMainSzx3hdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_combo_attack_main_szx3hd is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOPCONFIGSECONDLIST: {
        if ("layout/item_pop_config_second_list_0".equals(tag)) {
          return new ItemPopConfigSecondListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pop_config_second_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOPGAMELIST: {
        if ("layout/item_pop_game_list_0".equals(tag)) {
          return new ItemPopGameListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pop_game_list is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTATTACHPOPUPCOMBOATTACKMAIN: {
        if ("layout/layout_attach_popup_combo_attack_main_0".equals(tag)) {
          return new LayoutAttachPopupComboAttackMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_attach_popup_combo_attack_main is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTEXPANDVIEW: {
        if ("layout/layout_expand_view_0".equals(tag)) {
          return new LayoutExpandViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_expand_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTITEMCOMBOATTACKSEARCHMAIN: {
        if ("layout/layout_item_combo_attack_search_main_0".equals(tag)) {
          return new LayoutItemComboAttackSearchMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_combo_attack_search_main is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPCUSTOMERSERVICE: {
        if ("layout/popup_customer_service_0".equals(tag)) {
          return new PopupCustomerServiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_customer_service is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPTEST: {
        if ("layout/popup_test_0".equals(tag)) {
          return new PopupTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_test is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPTIPSCOMMONLEFT: {
        if ("layout/popup_tips_common_left_0".equals(tag)) {
          return new PopupTipsCommonLeftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_tips_common_left is invalid. Received: " + tag);
      }
      // The shortest tag of the table, layout/main_0. It must equal the key for R.layout.main in
      // InnerLayoutIdLookup.
      case  LAYOUT_MAIN: {
        if ("layout/main_0".equals(tag)) {
          return new MainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main is invalid. Received: " + tag);
      }
      // The class here is ActivityGamePadTestBindingImpl, with a capital P, while the per-variant
      // classes use ActivityGamepadTest. The layout name and tag keep gamepad in lower case.
      case  LAYOUT_ACTIVITYGAMEPADTEST: {
        if ("layout/activity_gamepad_test_0".equals(tag)) {
          return new ActivityGamePadTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gamepad_test is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTING: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ATYDEVICEUIMAIN: {
        if ("layout/aty_device_ui_main_0".equals(tag)) {
          return new AtyDeviceUiMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for aty_device_ui_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ATYNICKNAMEMAIN: {
        if ("layout/aty_nickname_main_0".equals(tag)) {
          return new AtyNicknameMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for aty_nickname_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ATYPERSONALCENTERMAIN: {
        if ("layout/aty_personal_center_main_0".equals(tag)) {
          return new AtyPersonalCenterMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for aty_personal_center_main is invalid. Received: " + tag);
      }
      // This case handles id 116, the highest dense id, which still gives (116 - 1) / 50 = 2.
      case  LAYOUT_ATYPWDCHANGEMAIN: {
        if ("layout/aty_pwd_change_main_0".equals(tag)) {
          return new AtyPwdChangeMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for aty_pwd_change_main is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside 101 to 116.
    return null;
  }

  /**
   * Returns null without touching the view when layoutId is not registered. It throws
   * RuntimeException when the view has no tag. Otherwise it returns whatever the chosen internal
   * method yields, and that method may itself throw IllegalArgumentException on a wrong tag.
   * Example: R.layout.activity_splash maps to 23. (23 - 1) / 50 = 0, so
   * internalGetViewDataBinding0 checks for layout/activity_splash_0.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an unregistered layoutId the test below fails, and control goes straight to the final
    // return null. The view is never dereferenced in that case, so a null view passes without
    // error.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every value put into the lookup lies between 1 and 116, so this test separates registered
    // layouts from unknown ones.
    if(localizedLayoutId > 0) {
      // The tag is read once, and the same object is passed down. The internal method therefore
      // compares exactly the value that was checked for null here.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag raises a plain RuntimeException, while a present but wrong tag raises
        // IllegalArgumentException in the internal method. Callers catching only
        // IllegalArgumentException will not catch this one.
        throw new RuntimeException("view must have a tag");
      }
      // Split the dense ids into groups of 50 so that no single switch grows too large. Ids 1 to
      // 50 give 0, ids 51 to 100 give 1, and ids 101 to 116 give 2. For example, id 50 gives (50 -
      // 1) / 50 = 0, and id 51 gives 50 / 50 = 1. A new constant must get its case in the method
      // that matches its group, or the lookup falls through to null.
      int scopedLayoutId = (localizedLayoutId - 1) / 50;
      // No default case is needed. The largest id is 116, so the group index is at most 2. Any
      // other index would drop through to the null below.
      switch(scopedLayoutId) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        // Ids 101 to 116 fill 16 of this group's 50 slots. New layouts numbered 117 to 150 still
        // land here, since (150 - 1) / 50 = 2. Id 151 would give group 3, which this switch has no
        // case for.
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for an unregistered layoutId. It is also reached if the group index matched none of
    // the three cases.
    return null;
  }

  /**
   * Takes an array of views but constructs no binding. It returns null for a null or empty array,
   * for an unknown layoutId, and for a known layoutId whose first view has a tag. Its only other
   * outcome is the RuntimeException raised when that first view's tag is null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This check runs before the lookup, so an empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same lookup as the single-view overload. An unknown layoutId skips the tag check
    // entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected. Tags on the later elements are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, including a known layout with a tagged first view.
    return null;
  }

  /**
   * Builds a fresh list on each call, holding new instances of six other DataBinderMapperImpl
   * classes in a fixed order. The capacity of 6 matches the six adds, so the list never grows.
   * Nothing caches the result, so repeated calls return distinct lists and distinct instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    // The androidx base adapters mapper comes first. The list keeps insertion order, so it stays
    // at index 0 and the viewpager2 mapper stays at index 5.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.allaria.lib_compose.DataBinderMapperImpl());
    result.add(new me.goldze.mvvmhabit.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.viewpager2.DataBinderMapperImpl());
    return result;
  }

  /**
   * Worked values: 0 gives "_all", 1 gives "viewModel", and any other id, such as 2, gives null,
   * because SparseArray.get returns null for a key it does not hold.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Reading InnerBrLookup.sKeys here is what first initializes that holder class and fills its
    // table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Reverses the tag check: a tag string such as layout/main_0 returns R.layout.main from
   * InnerLayoutIdLookup. A null or unknown tag gives 0, the same no-match value that
   * INTERNAL_LAYOUT_ID_LOOKUP produces, so one check for 0 covers both directions.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early on null also means a null tag never triggers initialization of
    // InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing the Integer, so an unknown tag yields 0 instead of a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Keeping the table in a nested static class defers building it until convertBrIdToString first
   * reads sKeys. JVM class initialization runs the static block exactly once, even when several
   * threads arrive together.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 2 matches the two puts below, so filling the array needs no growth.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Key 0 maps to "_all" and key 1 to "viewModel". These are the only two ids
      // convertBrIdToString can turn into a non-null string.
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * Holds the tag-to-layout table used by getLayoutId. As a nested static class it is built lazily
   * and once, on the first read of sKeys. Its 116 keys match the 116 tag literals in the
   * internalGetViewDataBinding cases.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds 116 up to a table of 128. With the default load factor of 0.75, that gives a
     * resize threshold of 96. The 116 puts below cross it once, so the table doubles to 256 during
     * initialization.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(116);

    static {
      // The keys are the same literals the internalGetViewDataBinding cases compare against. The
      // values are the R.layout keys of INTERNAL_LAYOUT_ID_LOOKUP. So getLayoutId followed by
      // getDataBinder leads back to the case that accepts this same tag.
      sKeys.put("layout/activity_config_0", R.layout.activity_config);
      sKeys.put("layout/activity_edit_config_0", R.layout.activity_edit_config);
      sKeys.put("layout/activity_firmware_upgrade_0", R.layout.activity_firmware_upgrade);
      sKeys.put("layout/activity_gamepad_test_c2lite_0", R.layout.activity_gamepad_test_c2lite);
      sKeys.put("layout/activity_gamepad_test_m6hd_0", R.layout.activity_gamepad_test_m6hd);
      sKeys.put("layout/activity_gamepad_test_m9hd_0", R.layout.activity_gamepad_test_m9hd);
      sKeys.put("layout/activity_gamepad_test_m9s_0", R.layout.activity_gamepad_test_m9s);
      sKeys.put("layout/activity_gamepad_test_ml35hd_0", R.layout.activity_gamepad_test_ml35hd);
      sKeys.put("layout/activity_gamepad_test_n1hd_0", R.layout.activity_gamepad_test_n1hd);
      sKeys.put("layout/activity_gamepad_test_n1s_0", R.layout.activity_gamepad_test_n1s);
      sKeys.put("layout/activity_gamepad_test_pro2_hd_0", R.layout.activity_gamepad_test_pro2_hd);
      sKeys.put("layout/activity_gamepad_test_pro2_s_0", R.layout.activity_gamepad_test_pro2_s);
      sKeys.put("layout/activity_gamepad_test_prohd_0", R.layout.activity_gamepad_test_prohd);
      sKeys.put("layout/activity_gamepad_test_s1_0", R.layout.activity_gamepad_test_s1);
      sKeys.put("layout/activity_gamepad_test_szx3hd_0", R.layout.activity_gamepad_test_szx3hd);
      sKeys.put("layout/activity_gamepad_test_szx3s_0", R.layout.activity_gamepad_test_szx3s);
      sKeys.put("layout/activity_one_click_macro_0", R.layout.activity_one_click_macro);
      sKeys.put("layout/activity_one_click_macro_ml35_0", R.layout.activity_one_click_macro_ml35);
      sKeys.put("layout/activity_one_click_macro_new_0", R.layout.activity_one_click_macro_new);
      sKeys.put("layout/activity_one_click_macro_pro2hd_0", R.layout.activity_one_click_macro_pro2hd);
      sKeys.put("layout/activity_one_click_macro_szx3hd_0", R.layout.activity_one_click_macro_szx3hd);
      sKeys.put("layout/activity_one_click_macro_szx3s_0", R.layout.activity_one_click_macro_szx3s);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_test_ui_0", R.layout.activity_test_ui);
      sKeys.put("layout/activity_webview_0", R.layout.activity_webview);
      sKeys.put("layout/aty_account_login_main_0", R.layout.aty_account_login_main);
      sKeys.put("layout/aty_account_register_main_0", R.layout.aty_account_register_main);
      sKeys.put("layout/aty_account_register_main2_0", R.layout.aty_account_register_main2);
      sKeys.put("layout/aty_common_container_fg_0", R.layout.aty_common_container_fg);
      sKeys.put("layout/aty_demo_0", R.layout.aty_demo);
      sKeys.put("layout/aty_device_config_mine_share_list_main_0", R.layout.aty_device_config_mine_share_list_main);
      sKeys.put("layout/aty_device_config_share_eidt_main_0", R.layout.aty_device_config_share_eidt_main);
      sKeys.put("layout/aty_device_connected_main_0", R.layout.aty_device_connected_main);
      sKeys.put("layout/aty_index_main_0", R.layout.aty_index_main);
      sKeys.put("layout/aty_phone_verify_main_0", R.layout.aty_phone_verify_main);
      sKeys.put("layout/aty_sound_effects_set_main_0", R.layout.aty_sound_effects_set_main);
      sKeys.put("layout/aty_sound_effects_set_main_new_0", R.layout.aty_sound_effects_set_main_new);
      sKeys.put("layout/aty_sound_effects_set_main_new_backup_0", R.layout.aty_sound_effects_set_main_new_backup);
      sKeys.put("layout/aty_test_electricity_0", R.layout.aty_test_electricity);
      sKeys.put("layout/aty_vip_main_0", R.layout.aty_vip_main);
      sKeys.put("layout/aty_webview2_0", R.layout.aty_webview2);
      sKeys.put("layout/dialog_bottom_btn_mapping_0", R.layout.dialog_bottom_btn_mapping);
      sKeys.put("layout/dialog_bottom_common_tip_0", R.layout.dialog_bottom_common_tip);
      sKeys.put("layout/dialog_button_mapping_more_key_ml35_0", R.layout.dialog_button_mapping_more_key_ml35);
      sKeys.put("layout/dialog_common_content_only_0", R.layout.dialog_common_content_only);
      sKeys.put("layout/dialog_share_0", R.layout.dialog_share);
      sKeys.put("layout/fg_attack_pro2hd_0", R.layout.fg_attack_pro2hd);
      sKeys.put("layout/fg_attack_szx3hd_0", R.layout.fg_attack_szx3hd);
      sKeys.put("layout/fg_btn_mapping_szx3s_left_0", R.layout.fg_btn_mapping_szx3s_left);
      // The entries follow the dense id order. This is the 50th, the last whose binding is built
      // by internalGetViewDataBinding0.
      sKeys.put("layout/fg_btn_mapping_szx3s_right_0", R.layout.fg_btn_mapping_szx3s_right);
      sKeys.put("layout/fg_button_mapping_c2lite_0", R.layout.fg_button_mapping_c2lite);
      sKeys.put("layout/fg_button_mapping_m12pro_left_0", R.layout.fg_button_mapping_m12pro_left);
      sKeys.put("layout/fg_button_mapping_m12pro_right_0", R.layout.fg_button_mapping_m12pro_right);
      sKeys.put("layout/fg_button_mapping_ml35_0", R.layout.fg_button_mapping_ml35);
      sKeys.put("layout/fg_button_mapping_pro2hd_0", R.layout.fg_button_mapping_pro2hd);
      sKeys.put("layout/fg_button_mapping_pro2s_0", R.layout.fg_button_mapping_pro2s);
      sKeys.put("layout/fg_button_mapping_szx3hd_left_0", R.layout.fg_button_mapping_szx3hd_left);
      sKeys.put("layout/fg_button_mapping_szx3hd_right_0", R.layout.fg_button_mapping_szx3hd_right);
      sKeys.put("layout/fg_combo_attack_main_szx3hd_0", R.layout.fg_combo_attack_main_szx3hd);
      sKeys.put("layout/fg_demo_0", R.layout.fg_demo);
      sKeys.put("layout/fg_index_main_0", R.layout.fg_index_main);
      sKeys.put("layout/fg_joystick_ml35_0", R.layout.fg_joystick_ml35);
      sKeys.put("layout/fg_joystick_pro2hd_0", R.layout.fg_joystick_pro2hd);
      sKeys.put("layout/fg_joystick_szx3hd_0", R.layout.fg_joystick_szx3hd);
      sKeys.put("layout/fg_joystick_szx3s_0", R.layout.fg_joystick_szx3s);
      sKeys.put("layout/fg_lighting_c2lite_0", R.layout.fg_lighting_c2lite);
      sKeys.put("layout/fg_lighting_m12pro_0", R.layout.fg_lighting_m12pro);
      sKeys.put("layout/fg_lighting_ml35_0", R.layout.fg_lighting_ml35);
      sKeys.put("layout/fg_lighting_pro2hd_0", R.layout.fg_lighting_pro2hd);
      sKeys.put("layout/fg_lighting_pro2s_0", R.layout.fg_lighting_pro2s);
      sKeys.put("layout/fg_lighting_szx3hd_0", R.layout.fg_lighting_szx3hd);
      sKeys.put("layout/fg_lighting_szx3s_0", R.layout.fg_lighting_szx3s);
      sKeys.put("layout/fg_motion_control_ml35_0", R.layout.fg_motion_control_ml35);
      sKeys.put("layout/fg_motion_control_szx3hd_0", R.layout.fg_motion_control_szx3hd);
      sKeys.put("layout/fg_other_m12pro2_0", R.layout.fg_other_m12pro2);
      sKeys.put("layout/fg_other_ml35_0", R.layout.fg_other_ml35);
      sKeys.put("layout/fg_other_pro2hd_0", R.layout.fg_other_pro2hd);
      sKeys.put("layout/fg_other_szx3s_0", R.layout.fg_other_szx3s);
      sKeys.put("layout/fg_sound_effects_main_0", R.layout.fg_sound_effects_main);
      sKeys.put("layout/fg_sound_effects_main_backup_0", R.layout.fg_sound_effects_main_backup);
      sKeys.put("layout/fg_vibrate_m12pro_0", R.layout.fg_vibrate_m12pro);
      sKeys.put("layout/fg_vibrate_ml35_0", R.layout.fg_vibrate_ml35);
      sKeys.put("layout/fg_vibrate_szx3hd_0", R.layout.fg_vibrate_szx3hd);
      sKeys.put("layout/fg_vip_main_0", R.layout.fg_vip_main);
      sKeys.put("layout/fragment_button_mapping_0", R.layout.fragment_button_mapping);
      sKeys.put("layout/fragment_button_mapping_n1hd_0", R.layout.fragment_button_mapping_n1hd);
      sKeys.put("layout/fragment_button_mapping_s1_left_0", R.layout.fragment_button_mapping_s1_left);
      sKeys.put("layout/fragment_button_mapping_s1_right_0", R.layout.fragment_button_mapping_s1_right);
      sKeys.put("layout/fragment_combo_attack_main_0", R.layout.fragment_combo_attack_main);
      sKeys.put("layout/fragment_joystick_0", R.layout.fragment_joystick);
      sKeys.put("layout/fragment_joystick_backup_0", R.layout.fragment_joystick_backup);
      sKeys.put("layout/fragment_l2_r2_sensitivity_0", R.layout.fragment_l2_r2_sensitivity);
      sKeys.put("layout/fragment_l2_r2_sensitivity_ml35_0", R.layout.fragment_l2_r2_sensitivity_ml35);
      sKeys.put("layout/fragment_l2_r2_sensitivity_pro2hd_0", R.layout.fragment_l2_r2_sensitivity_pro2hd);
      sKeys.put("layout/fragment_my_config_0", R.layout.fragment_my_config);
      sKeys.put("layout/fragment_other_0", R.layout.fragment_other);
      sKeys.put("layout/fragment_preview_0", R.layout.fragment_preview);
      sKeys.put("layout/fragment_recommended_config_0", R.layout.fragment_recommended_config);
      sKeys.put("layout/fragment_rgb_lighting_0", R.layout.fragment_rgb_lighting);
      // This is the 100th entry, the last whose binding comes from internalGetViewDataBinding1.
      // The entries after it belong to ids 101 to 116.
      sKeys.put("layout/fragment_six_axis_0", R.layout.fragment_six_axis);
      sKeys.put("layout/item_combo_attack_main_szx3hd_0", R.layout.item_combo_attack_main_szx3hd);
      sKeys.put("layout/item_pop_config_second_list_0", R.layout.item_pop_config_second_list);
      sKeys.put("layout/item_pop_game_list_0", R.layout.item_pop_game_list);
      sKeys.put("layout/layout_attach_popup_combo_attack_main_0", R.layout.layout_attach_popup_combo_attack_main);
      sKeys.put("layout/layout_expand_view_0", R.layout.layout_expand_view);
      sKeys.put("layout/layout_item_combo_attack_search_main_0", R.layout.layout_item_combo_attack_search_main);
      sKeys.put("layout/popup_customer_service_0", R.layout.popup_customer_service);
      sKeys.put("layout/popup_test_0", R.layout.popup_test);
      sKeys.put("layout/popup_tips_common_left_0", R.layout.popup_tips_common_left);
      // The key layout/main_0 pairs with R.layout.main, which INTERNAL_LAYOUT_ID_LOOKUP maps to id
      // 110.
      sKeys.put("layout/main_0", R.layout.main);
      sKeys.put("layout/activity_gamepad_test_0", R.layout.activity_gamepad_test);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/aty_device_ui_main_0", R.layout.aty_device_ui_main);
      sKeys.put("layout/aty_nickname_main_0", R.layout.aty_nickname_main);
      sKeys.put("layout/aty_personal_center_main_0", R.layout.aty_personal_center_main);
      // The 116th and final entry, matching LAYOUT_ATYPWDCHANGEMAIN = 116. A new layout needs its
      // tag added here as well as its constant, put and case, or getLayoutId returns 0 for it.
      sKeys.put("layout/aty_pwd_change_main_0", R.layout.aty_pwd_change_main);
    }
  }
}
