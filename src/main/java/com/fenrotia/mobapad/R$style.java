/*
 * Holds one public static int per style or theme name, each the integer identifier under which the
 * Android resource system finds that style. The class has no logic or state beyond its fields. The
 * values are not a gapless run: they rise in list order with a single exception and skip many
 * numbers, so no identifier can be worked out from a neighbour's.
 */
package com.fenrotia.mobapad;

/**
 * The class is final with a private constructor, so it serves only as a namespace. The fields are
 * not final, so they are not compile-time constants: they cannot serve as switch case labels, and
 * every use reads the field at run time.
 */
public final class R$style {
  /**
   * The run starts at 2131951617 and skips two values before AnimDownToTop:
   * AddAndMinusBtnWhiteStyle is 2131951618, while AnimDownToTop is 2131951621.
   */
  public static int AddAndMinusBtnStyle = 2131951617;

  public static int AddAndMinusBtnWhiteStyle = 2131951618;

  public static int AnimDownToTop = 2131951621;

  /**
   * Underscore-suffixed names take the values right after their stem: AppTheme is 2131951631,
   * AppTheme_EdgeOptIn is 2131951632 and AppTheme_EdgeOptOut is 2131951633.
   * AppThemeWithFadeAnimations follows at 2131951634.
   */
  public static int AppTheme = 2131951631;

  public static int AppTheme_EdgeOptIn = 2131951632;

  public static int AppTheme_EdgeOptOut = 2131951633;

  public static int AppThemeWithFadeAnimations = 2131951634;

  public static int ArcScaleBarStyle = 2131951635;

  /**
   * ArcScaleBarStyle is 2131951635 and this field is 2131951913, 278 higher. No field here holds
   * any value in between.
   */
  public static int BottomDialogImmersionTheme = 2131951913;

  public static int BtnMappingBtnStyle = 2131951914;

  /**
   * This is the only place where list order and value order disagree. BtnMappingBtnStyleML35 is
   * 2131951916 yet is listed before BtnMappingBtnStyle_White at 2131951915, so sorting these
   * fields by value swaps this pair.
   */
  public static int BtnMappingBtnStyleML35 = 2131951916;

  public static int BtnMappingBtnStyle_White = 2131951915;

  public static int BtnMappingDialogCircleBtnStyle = 2131951917;

  public static int BtnMappingModeBtn = 2131951918;

  public static int BtnMappingModeBtn2 = 2131951919;

  public static int BtnMappingModeLly = 2131951920;

  public static int ConfigListItemBtnApply = 2131951924;

  public static int ConfigListItemBtnMore = 2131951925;

  public static int ConfigListItemLly = 2131951926;

  public static int ConfigListItemTvName = 2131951927;

  public static int ConfigMorePopupWindowBtn = 2131951928;

  public static int CustomRadioButton = 2131951929;

  public static int DeadZoneViewStyle = 2131951930;

  public static int DialogBottomBtn = 2131951931;

  public static int DialogBottomBtn_Negative = 2131951932;

  public static int DialogBottomBtn_Positive = 2131951933;

  public static int DialogBottomBtnLly = 2131951934;

  public static int DialogBottomBtnLlyStyle = 2131951935;

  public static int DialogContent = 2131951936;

  public static int DialogFragmentTheme = 2131951937;

  public static int DialogRadiusBlackBtnRightStyle = 2131951938;

  public static int DialogRadiusBlackBtnStyle = 2131951939;

  public static int DialogRootConstraint = 2131951940;

  public static int DialogRootLlyStyle = 2131951941;

  public static int DialogRoundLly = 2131951942;

  public static int DialogTitle = 2131951943;

  public static int DialogTitleStyle = 2131951944;

  public static int DividerLine = 2131951946;

  public static int DoubleSidedSeekBarStyle = 2131951947;

  public static int DoubleSidedSeekBarStyle_DeadZone = 2131951948;

  public static int DoubleSidedSeekBarStyleL2R2 = 2131951949;

  public static int DoubleSidedSeekBarStyleSen = 2131951950;

  public static int DoubleSidedSeekBarStyleSen_DeadZoneML35 = 2131951951;

  public static int EditConfigL3TitleStyle = 2131951954;

  public static int EditConfigRlStyle = 2131951955;

  public static int EditConfigRoundDarkGrayBtn = 2131951956;

  public static int EditConfigRoundLayout = 2131951957;

  public static int EditConfigRoundRlStyle = 2131951958;

  public static int EditConfigRoundRlStyle2 = 2131951959;

  public static int EditConfigSubtitleStyle = 2131951960;

  public static int EditConfigTabItemStyle = 2131951961;

  public static int EditConfigTabLayoutOnlyText = 2131951962;

  public static int EditConfigTabLayoutTextStyle = 2131951963;

  public static int FadeInOutAnimation = 2131951964;

  public static int FullScreenTheme = 2131951967;

  public static int GamePadTestArcScaleBar = 2131951968;

  public static int JoystickLineChartView = 2131951969;

  public static int JoystickLineChartViewPreview = 2131951970;

  public static int JoystickLineChartViewThree = 2131951971;

  public static int KeyItem = 2131951972;

  public static int KeyItemNoPadding = 2131951973;

  public static int KeyItemNoPadding2 = 2131951974;

  public static int KeyItemTextBottom = 2131951975;

  public static int KeyItemTextTop = 2131951976;

  public static int KeyboardTestBtnStyle = 2131951977;

  public static int KeyboardTestBtnStyleML35 = 2131951978;

  public static int KeyboardTestBtnStyleML35_Big = 2131951979;

  public static int KeyboardTestBtnStyleV2 = 2131951980;

  public static int KeyboardTestBtnStyleV2_Big = 2131951981;

  public static int KeyboardTestBtnStyleV2_Big2 = 2131951982;

  public static int KeyboardTestBtnStyleV2_Big3 = 2131951983;

  public static int KeyboardTestBtnStyleV2_Big4 = 2131951984;

  public static int KeyboardTestBtnStyleV3 = 2131951985;

  public static int L2R2GamePadImgStyle = 2131951986;

  public static int M12ProChargingOptionContainerStyle = 2131951987;

  public static int M12ProChargingOptionStyle = 2131951988;

  public static int MainBottomBtn = 2131951995;

  public static int MainNotConnectedDevIv = 2131951996;

  public static int MainNotConnectedDevLly = 2131951997;

  public static int MainNotConnectedDevTv = 2131951998;

  public static int MainNotConnectedM6DevIv = 2131951999;

  public static int MainNotConnectedM6DevLly = 2131952000;

  public static int MainScrollView = 2131952001;

  public static int MyCustomTabLayout = 2131952022;

  public static int MyCustomTabTextAppearance = 2131952023;

  public static int MyCustomTabTextAppearance_Selected = 2131952024;

  public static int NoAnimationTheme = 2131952025;

  public static int NoWindowAnimation = 2131952026;

  public static int NormalEditConfigRoundDarkGrayBtn = 2131952027;

  public static int NormalRoundRadioBtnStyle = 2131952028;

  public static int PopupAnimation = 2131952050;

  public static int RadioGroupStyle = 2131952051;

  public static int RgbLightingColorBlock = 2131952052;

  public static int RgbLightingColorRadioBtnStyle = 2131952053;

  public static int RgbLightingSeekBarText = 2131952054;

  public static int RoundRadioBtnStyle = 2131952055;

  public static int RoundRadioBtnStyleLongTx = 2131952056;

  public static int RoundRadioBtnStyleNotMargin = 2131952057;

  public static int SeekBarLeftRightTextStyle = 2131952075;

  public static int SingleSidedSeekBarStyle = 2131952140;

  public static int TabLayoutOnlyText = 2131952142;

  public static int ThemeAty = 2131952374;

  public static int TitleBarBackBtn = 2131952489;

  public static int TitleBarConstraint = 2131952490;

  public static int TitleBarConstraint_no_padding = 2131952491;

  public static int TitleBarTitleText = 2131952492;

  public static int Update_ProgressBar = 2131952493;

  /**
   * Names starting in lower case come last in both list and value order. They follow the widest
   * gap in the list, 398, from Update_ProgressBar at 2131952493 to this field at 2131952891.
   */
  public static int llMappingBtnStyle = 2131952891;

  public static int popwin_anim_style = 2131952892;

  public static int scalePopupAnimationDown = 2131952893;

  public static int styleEdtTip = 2131952894;

  private R$style() {}
}
