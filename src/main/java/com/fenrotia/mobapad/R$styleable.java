/*
 * Groups of int values, each made of one int array and a set of int index fields that carry the
 * array's name as prefix and whose values are positions into that array. Some groups are set by
 * field initializers and the rest in the static block. The static block also rebuilds several
 * inline groups with equal contents. In every group the array entries ascend. The index fields,
 * ordered by name suffix in character order, take 0, 1, 2 and so on, so each index can be checked
 * against its name's rank.
 */
package com.fenrotia.mobapad;

/**
 * The class is final and has only a private constructor, so it is used purely through its static
 * fields. None of those fields is final, so any code with access can reassign them after
 * initialization. Each array is a single shared instance that every reader sees.
 */
public final class R$styleable {
    /**
     * Null until the static block assigns it a 29-entry array. The 29 index fields below start at
     * zero by default and receive 0 through 28 there, one value each.
     */
    public static int[] ArcScaleBar;
    /**
     * Like the rest of its group, this is zero by default and gets its real position in the static
     * block, where arcLineColor, first by name, keeps 0.
     */
    public static int ArcScaleBar_asb_arcLineColor;
    public static int ArcScaleBar_asb_arcLineWidth;
    public static int ArcScaleBar_asb_bgBothEndsLineLength;
    public static int ArcScaleBar_asb_bgLineColor;
    public static int ArcScaleBar_asb_bgLineWidth;
    public static int ArcScaleBar_asb_bothEndsLineColor;
    public static int ArcScaleBar_asb_bothEndsLineLength;
    public static int ArcScaleBar_asb_curMaxValue;
    public static int ArcScaleBar_asb_curMinValue;
    public static int ArcScaleBar_asb_lineWidth;
    public static int ArcScaleBar_asb_maxValue;
    public static int ArcScaleBar_asb_minValue;
    public static int ArcScaleBar_asb_radius;
    public static int ArcScaleBar_asb_startAngle;
    public static int ArcScaleBar_asb_sweepAngle;
    public static int ArcScaleBar_asb_textBgFillColor;
    public static int ArcScaleBar_asb_textBgStrokeColor;
    public static int ArcScaleBar_asb_textBgWidth;
    public static int ArcScaleBar_asb_textColor;
    public static int ArcScaleBar_asb_textPadding;
    public static int ArcScaleBar_asb_textSize;
    public static int ArcScaleBar_asb_unCtrlArcLineColor;
    public static int ArcScaleBar_asb_unCtrlArcLineWidth;
    public static int ArcScaleBar_asb_unCtrlLineColor;
    public static int ArcScaleBar_asb_unCtrlLineLength;
    public static int ArcScaleBar_asb_unCtrlMax;
    public static int ArcScaleBar_asb_unCtrlMin;
    public static int ArcScaleBar_asb_unCtrlTextColor;
    public static int ArcScaleBar_asb_unCtrlTextSize;
    /**
     * Set only here and never touched by the static block, so these three entries and the indexes
     * 0 to 2 below are the values readers get. For example, ColorPickerView_circle_radius is 2,
     * which selects 2130968848.
     */
    public static int[] ColorPickerView = new int[]{2130968809, 2130968810, 2130968848};
    public static int ColorPickerView_center_color = 0;
    public static int ColorPickerView_center_radius = 1;
    public static int ColorPickerView_circle_radius = 2;
    /**
     * Declared empty and filled in the static block with three entries. crb_Color takes index 0,
     * ahead of crb_checkedIconSize at 1, because an upper-case letter sorts before a lower-case
     * one.
     */
    public static int[] ColorRadioBtn;
    public static int ColorRadioBtn_crb_Color;
    public static int ColorRadioBtn_crb_checkedIconSize;
    public static int ColorRadioBtn_crb_radius;
    /**
     * Filled in the static block with eight entries, indexed 0 to 7 by the eight fields that
     * follow.
     */
    public static int[] ColorSeekBar;
    public static int ColorSeekBar_barHeight;
    public static int ColorSeekBar_colorSeeds;
    public static int ColorSeekBar_cornerRadius;
    public static int ColorSeekBar_thumbBorder;
    public static int ColorSeekBar_thumbBorderColor;
    public static int ColorSeekBar_thumbBorderLineColor;
    public static int ColorSeekBar_thumbBorderWidth;
    public static int ColorSeekBar_thumbInnerBorderWidth;
    /**
     * Given an array here, but the static block later stores a new array with the same thirteen
     * entries. After class initialization this field therefore points to the block's array, and a
     * change made only to this initializer would be overwritten.
     */
    public static int[] CustomBackgroundView = new int[]{2130968687, 2130968692, 2130968802, 2130968803, 2130968805, 2130968806, 2130968807, 2130968808, 2130969283, 2130969751, 2130969756, 2130969758, 2130969762};
    /**
     * These thirteen indexes are written again in the static block with the identical values 0 to
     * 12, and the block's value is the one that lasts.
     */
    public static int CustomBackgroundView_backgroundDrawable = 0;
    public static int CustomBackgroundView_backgroundLineColor = 1;
    public static int CustomBackgroundView_centerDrawable = 2;
    public static int CustomBackgroundView_centerHeight = 3;
    public static int CustomBackgroundView_centerText = 4;
    public static int CustomBackgroundView_centerTextColor = 5;
    public static int CustomBackgroundView_centerTextSize = 6;
    public static int CustomBackgroundView_centerWidth = 7;
    public static int CustomBackgroundView_isShowBg = 8;
    public static int CustomBackgroundView_paddingBottom = 9;
    public static int CustomBackgroundView_paddingLeft = 10;
    public static int CustomBackgroundView_paddingRight = 11;
    public static int CustomBackgroundView_paddingTop = 12;
    /**
     * Same pattern as CustomBackgroundView: 27 entries are set here and then replaced with an
     * equal new array in the static block. The indexes run 0 to 26, with row, last by name, at 26.
     */
    public static int[] CustomSoundSpectrumStyle = new int[]{2130968733, 2130968734, 2130968735, 2130968736, 2130968737, 2130968738, 2130968739, 2130968740, 2130968944, 2130969804, 2130969805, 2130969806, 2130969807, 2130969808, 2130969809, 2130969810, 2130969811, 2130969812, 2130969813, 2130969814, 2130969815, 2130969816, 2130969817, 2130969818, 2130969819, 2130969821, 2130969859};
    public static int CustomSoundSpectrumStyle_bgColor = 0;
    public static int CustomSoundSpectrumStyle_bgLineBottomTextColor = 1;
    public static int CustomSoundSpectrumStyle_bgLineBottomTextSize = 2;
    public static int CustomSoundSpectrumStyle_bgLineColor = 3;
    public static int CustomSoundSpectrumStyle_bgLineHeight = 4;
    public static int CustomSoundSpectrumStyle_bgLineRadiu = 5;
    public static int CustomSoundSpectrumStyle_bgLineSize = 6;
    public static int CustomSoundSpectrumStyle_bgLineWidth = 7;
    public static int CustomSoundSpectrumStyle_column = 8;
    public static int CustomSoundSpectrumStyle_progressBgLineColor = 9;
    public static int CustomSoundSpectrumStyle_progressBgLineColor2 = 10;
    public static int CustomSoundSpectrumStyle_progressBgLineHeight = 11;
    public static int CustomSoundSpectrumStyle_progressBgLineRadiu = 12;
    public static int CustomSoundSpectrumStyle_progressCircularColor = 13;
    public static int CustomSoundSpectrumStyle_progressCircularColor2 = 14;
    public static int CustomSoundSpectrumStyle_progressCircularInnerColor = 15;
    public static int CustomSoundSpectrumStyle_progressCircularInnerColor2 = 16;
    public static int CustomSoundSpectrumStyle_progressCircularInnerRadiu = 17;
    public static int CustomSoundSpectrumStyle_progressCircularInnerWH = 18;
    public static int CustomSoundSpectrumStyle_progressCircularRadiu = 19;
    public static int CustomSoundSpectrumStyle_progressCircularTextColor = 20;
    public static int CustomSoundSpectrumStyle_progressCircularTextSize = 21;
    public static int CustomSoundSpectrumStyle_progressCircularWH = 22;
    public static int CustomSoundSpectrumStyle_progressColor = 23;
    public static int CustomSoundSpectrumStyle_progressHeight = 24;
    public static int CustomSoundSpectrumStyle_progressSize = 25;
    public static int CustomSoundSpectrumStyle_row = 26;
    /**
     * Twenty consecutive values, 2130969069 through 2130969088, set here and again in the static
     * block, so position i holds 2130969069 plus i. DeadZoneView_dzv_min, at 18, selects
     * 2130969087.
     */
    public static int[] DeadZoneView = new int[]{2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088};
    public static int DeadZoneView_dzv_bgColor = 0;
    public static int DeadZoneView_dzv_bgRadius = 1;
    public static int DeadZoneView_dzv_bgStrokeColor = 2;
    public static int DeadZoneView_dzv_bgStrokeWidth = 3;
    public static int DeadZoneView_dzv_curInValue = 4;
    public static int DeadZoneView_dzv_curOutValue = 5;
    public static int DeadZoneView_dzv_cursorAlpha = 6;
    public static int DeadZoneView_dzv_cursorCenterPointColor = 7;
    public static int DeadZoneView_dzv_cursorCenterPointSize = 8;
    public static int DeadZoneView_dzv_cursorColor = 9;
    public static int DeadZoneView_dzv_cursorRadius = 10;
    public static int DeadZoneView_dzv_frontSightColor = 11;
    public static int DeadZoneView_dzv_frontSightRadius = 12;
    public static int DeadZoneView_dzv_frontSightWidth = 13;
    public static int DeadZoneView_dzv_hasIn = 14;
    public static int DeadZoneView_dzv_hasOut = 15;
    public static int DeadZoneView_dzv_isCursorDraggable = 16;
    public static int DeadZoneView_dzv_max = 17;
    public static int DeadZoneView_dzv_min = 18;
    public static int DeadZoneView_dzv_unCtrlColor = 19;
    /**
     * Null until the static block assigns a 40-entry array, the largest group here. The 40 index
     * fields below get 0 through 39 there, each position used once.
     */
    public static int[] DoubleSidedSeekBar;
    /**
     * curMaxValue sorts first among the DoubleSidedSeekBar names, so the static block gives it 0.
     */
    public static int DoubleSidedSeekBar_curMaxValue;
    public static int DoubleSidedSeekBar_curMinValue;
    public static int DoubleSidedSeekBar_curValue;
    public static int DoubleSidedSeekBar_equal;
    public static int DoubleSidedSeekBar_hasRule;
    public static int DoubleSidedSeekBar_imageHeight;
    public static int DoubleSidedSeekBar_imageLeft;
    public static int DoubleSidedSeekBar_imageRight;
    public static int DoubleSidedSeekBar_imageWidth;
    public static int DoubleSidedSeekBar_inColor;
    public static int DoubleSidedSeekBar_isDraggable;
    public static int DoubleSidedSeekBar_isShowText;
    public static int DoubleSidedSeekBar_isSingle;
    public static int DoubleSidedSeekBar_isTextOnTop;
    public static int DoubleSidedSeekBar_lineRadius;
    public static int DoubleSidedSeekBar_lineStrokeColor;
    public static int DoubleSidedSeekBar_lineStrokeWidth;
    public static int DoubleSidedSeekBar_lineWidth;
    public static int DoubleSidedSeekBar_maxValue;
    public static int DoubleSidedSeekBar_minValue;
    public static int DoubleSidedSeekBar_outColor;
    public static int DoubleSidedSeekBar_paddingHor;
    public static int DoubleSidedSeekBar_ruleColor;
    public static int DoubleSidedSeekBar_ruleLineHeight;
    public static int DoubleSidedSeekBar_ruleTextColor;
    public static int DoubleSidedSeekBar_ruleTextSize;
    public static int DoubleSidedSeekBar_ruleUnit;
    public static int DoubleSidedSeekBar_textBgFillColor;
    public static int DoubleSidedSeekBar_textBgStrokeColor;
    public static int DoubleSidedSeekBar_textBgStrokeWidth;
    public static int DoubleSidedSeekBar_textBgWidth;
    public static int DoubleSidedSeekBar_textColor;
    public static int DoubleSidedSeekBar_textPadding;
    public static int DoubleSidedSeekBar_textSize;
    public static int DoubleSidedSeekBar_unCtrlColor;
    public static int DoubleSidedSeekBar_unCtrlMax;
    public static int DoubleSidedSeekBar_unCtrlMin;
    public static int DoubleSidedSeekBar_unCtrlTextColor;
    public static int DoubleSidedSeekBar_unCtrlTextSize;
    public static int DoubleSidedSeekBar_unit;
    /**
     * Ten entries set here and replaced by an equal new array in the static block. The ten indexes
     * are likewise rewritten there to the same 0 to 9.
     */
    public static int[] ExpandLayout = new int[]{2130968872, 2130968970, 2130968971, 2130969096, 2130969127, 2130969128, 2130969129, 2130969130, 2130969591, 2130969635};
    public static int ExpandLayout_collapseText = 0;
    public static int ExpandLayout_contentTextColor = 1;
    public static int ExpandLayout_contentTextSize = 2;
    public static int ExpandLayout_ellipsizeText = 3;
    public static int ExpandLayout_expandCollapseTextColor = 4;
    public static int ExpandLayout_expandCollapseTextGravity = 5;
    public static int ExpandLayout_expandCollapseTextSize = 6;
    public static int ExpandLayout_expandText = 7;
    public static int ExpandLayout_maxCollapsedLines = 8;
    public static int ExpandLayout_middlePadding = 9;
    /**
     * Filled only in the static block with 35 entries, and the 35 index fields receive 0 through
     * 34.
     */
    public static int[] JoystickLineChartView;
    /**
     * jlc_bgColor sorts first among the Joystick names and is set to 0 in the static block.
     */
    public static int JoystickLineChartView_jlc_bgColor;
    public static int JoystickLineChartView_jlc_curLeftNodeXValue;
    public static int JoystickLineChartView_jlc_curLeftNodeYValue;
    public static int JoystickLineChartView_jlc_curMidNodeXValue;
    public static int JoystickLineChartView_jlc_curMidNodeYValue;
    public static int JoystickLineChartView_jlc_curRightNodeXValue;
    public static int JoystickLineChartView_jlc_curRightNodeYValue;
    public static int JoystickLineChartView_jlc_curveLineColor;
    public static int JoystickLineChartView_jlc_curveLineWidth;
    public static int JoystickLineChartView_jlc_nodeImg;
    public static int JoystickLineChartView_jlc_nodeImgHeight;
    public static int JoystickLineChartView_jlc_nodeImgWidth;
    public static int JoystickLineChartView_jlc_nodeRectFillColor;
    public static int JoystickLineChartView_jlc_nodeRectStrokeColor;
    public static int JoystickLineChartView_jlc_nodeRectStrokeWidth;
    public static int JoystickLineChartView_jlc_nodeText2Img;
    public static int JoystickLineChartView_jlc_nodeTextBgFillColor;
    public static int JoystickLineChartView_jlc_nodeTextBgStrokeColor;
    public static int JoystickLineChartView_jlc_nodeTextBgStrokeWidth;
    public static int JoystickLineChartView_jlc_nodeTextColor;
    public static int JoystickLineChartView_jlc_nodeTextPadding;
    public static int JoystickLineChartView_jlc_nodeTextSize;
    public static int JoystickLineChartView_jlc_outerBorderColor;
    public static int JoystickLineChartView_jlc_outerBorderWidth;
    public static int JoystickLineChartView_jlc_scaleLineColor;
    public static int JoystickLineChartView_jlc_scaleLineWidth;
    public static int JoystickLineChartView_jlc_scaleTextColor;
    public static int JoystickLineChartView_jlc_scaleTextPadding;
    public static int JoystickLineChartView_jlc_scaleTextSize;
    public static int JoystickLineChartView_jlc_xAxisMax;
    public static int JoystickLineChartView_jlc_xAxisMin;
    public static int JoystickLineChartView_jlc_xAxisScaleCount;
    public static int JoystickLineChartView_jlc_yAxisMax;
    public static int JoystickLineChartView_jlc_yAxisMin;
    public static int JoystickLineChartView_jlc_yAxisScaleCount;
    /**
     * A single entry, so its one index field is 0. Both are assigned again with the same values in
     * the static block.
     */
    public static int[] PianoKeyboardView = new int[]{2130969010};
    public static int PianoKeyboardView_customHeight = 0;
    /**
     * Three entries set here and again in the static block. matchDeviation sorts after the two
     * captcha names and so takes 2.
     */
    public static int[] SwipeCaptchaView = new int[]{2130968781, 2130968782, 2130969539};
    public static int SwipeCaptchaView_captchaHeight = 0;
    public static int SwipeCaptchaView_captchaWidth = 1;
    public static int SwipeCaptchaView_matchDeviation = 2;
    /**
     * Filled only in the static block with 22 entries, indexed 0 through 21.
     */
    public static int[] SwitchButton;
    /**
     * kswAnimationDuration sorts first among the 22 SwitchButton names and is set to 0 in the
     * static block.
     */
    public static int SwitchButton_kswAnimationDuration;
    public static int SwitchButton_kswBackColor;
    public static int SwitchButton_kswBackDrawable;
    public static int SwitchButton_kswBackRadius;
    public static int SwitchButton_kswFadeBack;
    public static int SwitchButton_kswTextAdjust;
    public static int SwitchButton_kswTextExtra;
    public static int SwitchButton_kswTextOff;
    public static int SwitchButton_kswTextOn;
    public static int SwitchButton_kswTextThumbInset;
    public static int SwitchButton_kswThumbColor;
    public static int SwitchButton_kswThumbDrawable;
    public static int SwitchButton_kswThumbHeight;
    public static int SwitchButton_kswThumbMargin;
    public static int SwitchButton_kswThumbMarginBottom;
    public static int SwitchButton_kswThumbMarginLeft;
    public static int SwitchButton_kswThumbMarginRight;
    public static int SwitchButton_kswThumbMarginTop;
    public static int SwitchButton_kswThumbRadius;
    public static int SwitchButton_kswThumbRangeRatio;
    public static int SwitchButton_kswThumbWidth;
    public static int SwitchButton_kswTintColor;
    /**
     * Filled only in the static block with five entries, indexed 0 through 4.
     */
    public static int[] VirgoGradientView;
    /**
     * All five VirgoGradientView indexes stay zero until the static block sets them to their
     * positions 0 through 4.
     */
    public static int VirgoGradientView_vgColors;
    public static int VirgoGradientView_vgGradientMode;
    public static int VirgoGradientView_vgLinearAngle;
    public static int VirgoGradientView_vgMode;
    public static int VirgoGradientView_vgRoundRadius;

    /**
     * Private so that no instance is created from outside the class, which carries only static
     * state.
     */
    private R$styleable() {
    }

    static {
        // The inline field initializers above have already run, because Java executes static
        // initializers and static blocks in source order. This array holds 29 consecutive values,
        // from 2130968643 to 2130968671.
        int[] arcScaleBarAttrs = new int[]{2130968643, 2130968644, 2130968645, 2130968646, 2130968647, 2130968648, 2130968649, 2130968650, 2130968651, 2130968652, 2130968653, 2130968654, 2130968655, 2130968656, 2130968657, 2130968658, 2130968659, 2130968660, 2130968661, 2130968662, 2130968663, 2130968664, 2130968665, 2130968666, 2130968667, 2130968668, 2130968669, 2130968670, 2130968671};
        // Stores the reference, so the field and the local name the same array; the local is not
        // used again.
        ArcScaleBar = arcScaleBarAttrs;
        // The assignments in this block are independent, so their order among themselves does not
        // matter. Here 8 makes ArcScaleBar[8] the entry read, which is 2130968643 plus 8, that is
        // 2130968651.
        ArcScaleBar_asb_curMinValue = 8;
        ArcScaleBar_asb_minValue = 11;
        ArcScaleBar_asb_maxValue = 10;
        ArcScaleBar_asb_startAngle = 13;
        ArcScaleBar_asb_sweepAngle = 14;
        ArcScaleBar_asb_radius = 12;
        ArcScaleBar_asb_arcLineWidth = 1;
        ArcScaleBar_asb_arcLineColor = 0;
        ArcScaleBar_asb_lineWidth = 9;
        ArcScaleBar_asb_bgBothEndsLineLength = 2;
        ArcScaleBar_asb_unCtrlArcLineWidth = 22;
        ArcScaleBar_asb_unCtrlArcLineColor = 21;
        ArcScaleBar_asb_unCtrlLineLength = 24;
        ArcScaleBar_asb_unCtrlMin = 26;
        ArcScaleBar_asb_unCtrlMax = 25;
        ArcScaleBar_asb_unCtrlLineColor = 23;
        ArcScaleBar_asb_textColor = 18;
        ArcScaleBar_asb_textSize = 20;
        ArcScaleBar_asb_textPadding = 19;
        ArcScaleBar_asb_bgLineWidth = 4;
        ArcScaleBar_asb_bgLineColor = 3;
        ArcScaleBar_asb_bothEndsLineLength = 6;
        ArcScaleBar_asb_bothEndsLineColor = 5;
        ArcScaleBar_asb_unCtrlTextSize = 28;
        ArcScaleBar_asb_unCtrlTextColor = 27;
        ArcScaleBar_asb_curMaxValue = 7;
        ArcScaleBar_asb_textBgWidth = 17;
        ArcScaleBar_asb_textBgFillColor = 15;
        ArcScaleBar_asb_textBgStrokeColor = 16;
        // One local variable is reused for every later group. Each field is assigned the current
        // array before the variable is pointed at the next new array, so every field keeps its own
        // distinct array. Assigning a field after the variable is rebound would give it the next
        // group's array.
        int[] attrs = new int[]{2130968993, 2130968994, 2130968995};
        ColorRadioBtn = attrs;
        ColorRadioBtn_crb_Color = 0;
        ColorRadioBtn_crb_checkedIconSize = 1;
        ColorRadioBtn_crb_radius = 2;
        // Eight entries that are not consecutive. ColorSeekBar_thumbInnerBorderWidth, set to 7
        // below, selects the last one, 2130970250.
        attrs = new int[]{2130968715, 2130968928, 2130968981, 2130970239, 2130970240, 2130970241, 2130970242, 2130970250};
        ColorSeekBar = attrs;
        ColorSeekBar_barHeight = 0;
        ColorSeekBar_colorSeeds = 1;
        ColorSeekBar_cornerRadius = 2;
        ColorSeekBar_thumbBorder = 3;
        ColorSeekBar_thumbBorderColor = 4;
        ColorSeekBar_thumbBorderLineColor = 5;
        ColorSeekBar_thumbBorderWidth = 6;
        ColorSeekBar_thumbInnerBorderWidth = 7;
        // A fresh array with the same 27 entries as the inline one. Storing it replaces the inline
        // instance with an equal-content new object.
        attrs = new int[]{2130968733, 2130968734, 2130968735, 2130968736, 2130968737, 2130968738, 2130968739, 2130968740, 2130968944, 2130969804, 2130969805, 2130969806, 2130969807, 2130969808, 2130969809, 2130969810, 2130969811, 2130969812, 2130969813, 2130969814, 2130969815, 2130969816, 2130969817, 2130969818, 2130969819, 2130969821, 2130969859};
        CustomSoundSpectrumStyle = attrs;
        CustomSoundSpectrumStyle_bgColor = 0;
        CustomSoundSpectrumStyle_bgLineColor = 3;
        // 26 is the last valid position of the 27-entry array.
        CustomSoundSpectrumStyle_row = 26;
        CustomSoundSpectrumStyle_progressHeight = 24;
        CustomSoundSpectrumStyle_progressCircularWH = 22;
        CustomSoundSpectrumStyle_progressCircularInnerWH = 18;
        CustomSoundSpectrumStyle_progressCircularInnerRadiu = 17;
        CustomSoundSpectrumStyle_progressCircularRadiu = 19;
        CustomSoundSpectrumStyle_progressCircularColor = 13;
        CustomSoundSpectrumStyle_progressCircularColor2 = 14;
        CustomSoundSpectrumStyle_progressCircularInnerColor = 15;
        CustomSoundSpectrumStyle_progressCircularInnerColor2 = 16;
        CustomSoundSpectrumStyle_progressCircularTextColor = 20;
        CustomSoundSpectrumStyle_progressBgLineColor2 = 10;
        CustomSoundSpectrumStyle_bgLineWidth = 7;
        CustomSoundSpectrumStyle_bgLineSize = 6;
        CustomSoundSpectrumStyle_bgLineRadiu = 5;
        CustomSoundSpectrumStyle_progressColor = 23;
        CustomSoundSpectrumStyle_progressBgLineColor = 9;
        CustomSoundSpectrumStyle_bgLineHeight = 4;
        CustomSoundSpectrumStyle_progressCircularTextSize = 21;
        CustomSoundSpectrumStyle_progressSize = 25;
        CustomSoundSpectrumStyle_progressBgLineRadiu = 12;
        CustomSoundSpectrumStyle_column = 8;
        CustomSoundSpectrumStyle_bgLineBottomTextColor = 1;
        CustomSoundSpectrumStyle_progressBgLineHeight = 11;
        CustomSoundSpectrumStyle_bgLineBottomTextSize = 2;
        // DeadZoneView is replaced here by a new array with the same twenty values, and the
        // assignments that follow repeat the inline indexes unchanged.
        attrs = new int[]{2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088};
        DeadZoneView = attrs;
        DeadZoneView_dzv_min = 18;
        DeadZoneView_dzv_max = 17;
        DeadZoneView_dzv_isCursorDraggable = 16;
        DeadZoneView_dzv_bgStrokeColor = 2;
        DeadZoneView_dzv_curInValue = 4;
        DeadZoneView_dzv_bgRadius = 1;
        DeadZoneView_dzv_bgStrokeWidth = 3;
        DeadZoneView_dzv_curOutValue = 5;
        DeadZoneView_dzv_cursorRadius = 10;
        DeadZoneView_dzv_hasIn = 14;
        DeadZoneView_dzv_hasOut = 15;
        DeadZoneView_dzv_unCtrlColor = 19;
        DeadZoneView_dzv_frontSightColor = 11;
        DeadZoneView_dzv_frontSightWidth = 13;
        DeadZoneView_dzv_cursorColor = 9;
        DeadZoneView_dzv_cursorAlpha = 6;
        DeadZoneView_dzv_cursorCenterPointColor = 7;
        DeadZoneView_dzv_cursorCenterPointSize = 8;
        DeadZoneView_dzv_frontSightRadius = 12;
        DeadZoneView_dzv_bgColor = 0;
        // Forty entries in ascending order, with gaps between runs. For instance,
        // DoubleSidedSeekBar_unit is 39 and selects the last entry, 2130970345, while curMaxValue
        // at 0 selects 2130968997.
        attrs = new int[]{2130968997, 2130968998, 2130968999, 2130969114, 2130969226, 2130969259, 2130969260, 2130969263, 2130969265, 2130969267, 2130969278, 2130969284, 2130969285, 2130969286, 2130969485, 2130969487, 2130969488, 2130969489, 2130969598, 2130969641, 2130969748, 2130969755, 2130969860, 2130969861, 2130969862, 2130969863, 2130969864, 2130970207, 2130970208, 2130970209, 2130970210, 2130970212, 2130970228, 2130970231, 2130970340, 2130970341, 2130970342, 2130970343, 2130970344, 2130970345};
        DoubleSidedSeekBar = attrs;
        DoubleSidedSeekBar_lineStrokeColor = 15;
        DoubleSidedSeekBar_inColor = 9;
        DoubleSidedSeekBar_textSize = 33;
        DoubleSidedSeekBar_textBgFillColor = 27;
        DoubleSidedSeekBar_textBgStrokeColor = 28;
        // DoubleSidedSeekBar_equal, at 3, selects 2130969114, the first entry after the opening
        // run of three consecutive values.
        DoubleSidedSeekBar_equal = 3;
        DoubleSidedSeekBar_minValue = 19;
        DoubleSidedSeekBar_unCtrlTextColor = 37;
        DoubleSidedSeekBar_unCtrlColor = 34;
        DoubleSidedSeekBar_unCtrlMin = 36;
        DoubleSidedSeekBar_isSingle = 12;
        DoubleSidedSeekBar_ruleColor = 22;
        DoubleSidedSeekBar_lineWidth = 17;
        DoubleSidedSeekBar_hasRule = 4;
        DoubleSidedSeekBar_unCtrlMax = 35;
        DoubleSidedSeekBar_imageRight = 7;
        DoubleSidedSeekBar_isDraggable = 10;
        DoubleSidedSeekBar_imageWidth = 8;
        DoubleSidedSeekBar_isShowText = 11;
        DoubleSidedSeekBar_ruleTextColor = 24;
        DoubleSidedSeekBar_maxValue = 18;
        DoubleSidedSeekBar_textBgWidth = 30;
        DoubleSidedSeekBar_curMaxValue = 0;
        DoubleSidedSeekBar_curMinValue = 1;
        DoubleSidedSeekBar_ruleLineHeight = 23;
        DoubleSidedSeekBar_lineRadius = 14;
        DoubleSidedSeekBar_paddingHor = 21;
        DoubleSidedSeekBar_lineStrokeWidth = 16;
        DoubleSidedSeekBar_ruleUnit = 26;
        DoubleSidedSeekBar_textPadding = 32;
        DoubleSidedSeekBar_curValue = 2;
        DoubleSidedSeekBar_textBgStrokeWidth = 29;
        DoubleSidedSeekBar_textColor = 31;
        DoubleSidedSeekBar_imageLeft = 6;
        DoubleSidedSeekBar_unCtrlTextSize = 38;
        DoubleSidedSeekBar_outColor = 20;
        DoubleSidedSeekBar_imageHeight = 5;
        DoubleSidedSeekBar_isTextOnTop = 13;
        DoubleSidedSeekBar_unit = 39;
        DoubleSidedSeekBar_ruleTextSize = 25;
        // Holds the same ten entries as the inline ExpandLayout array, so after this line the
        // field holds a different object with equal contents.
        attrs = new int[]{2130968872, 2130968970, 2130968971, 2130969096, 2130969127, 2130969128, 2130969129, 2130969130, 2130969591, 2130969635};
        ExpandLayout = attrs;
        ExpandLayout_expandCollapseTextGravity = 5;
        ExpandLayout_contentTextColor = 1;
        ExpandLayout_contentTextSize = 2;
        ExpandLayout_expandCollapseTextSize = 6;
        ExpandLayout_collapseText = 0;
        ExpandLayout_expandCollapseTextColor = 4;
        ExpandLayout_maxCollapsedLines = 8;
        ExpandLayout_middlePadding = 9;
        ExpandLayout_expandText = 7;
        ExpandLayout_ellipsizeText = 3;
        // Replaces the inline CustomBackgroundView array with an equal one. The thirteen index
        // writes after it restore the same 0 to 12.
        attrs = new int[]{2130968687, 2130968692, 2130968802, 2130968803, 2130968805, 2130968806, 2130968807, 2130968808, 2130969283, 2130969751, 2130969756, 2130969758, 2130969762};
        CustomBackgroundView = attrs;
        CustomBackgroundView_centerTextSize = 6;
        CustomBackgroundView_centerDrawable = 2;
        CustomBackgroundView_paddingRight = 11;
        CustomBackgroundView_centerWidth = 7;
        CustomBackgroundView_isShowBg = 8;
        CustomBackgroundView_paddingBottom = 9;
        CustomBackgroundView_paddingTop = 12;
        CustomBackgroundView_centerTextColor = 5;
        CustomBackgroundView_centerText = 4;
        CustomBackgroundView_centerHeight = 3;
        CustomBackgroundView_backgroundLineColor = 1;
        CustomBackgroundView_backgroundDrawable = 0;
        CustomBackgroundView_paddingLeft = 10;
        // 35 consecutive values from 2130969326 to 2130969360, so position i holds 2130969326 plus
        // i. JoystickLineChartView_jlc_yAxisScaleCount, set to 34 below, selects 2130969360.
        attrs = new int[]{2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360};
        JoystickLineChartView = attrs;
        JoystickLineChartView_jlc_nodeTextColor = 19;
        JoystickLineChartView_jlc_xAxisScaleCount = 31;
        JoystickLineChartView_jlc_bgColor = 0;
        JoystickLineChartView_jlc_curveLineColor = 7;
        JoystickLineChartView_jlc_curRightNodeXValue = 5;
        JoystickLineChartView_jlc_xAxisMin = 30;
        JoystickLineChartView_jlc_yAxisScaleCount = 34;
        JoystickLineChartView_jlc_curMidNodeXValue = 3;
        JoystickLineChartView_jlc_nodeImgHeight = 10;
        JoystickLineChartView_jlc_curLeftNodeYValue = 2;
        JoystickLineChartView_jlc_curMidNodeYValue = 4;
        JoystickLineChartView_jlc_nodeTextPadding = 20;
        JoystickLineChartView_jlc_scaleLineColor = 24;
        JoystickLineChartView_jlc_nodeRectFillColor = 12;
        JoystickLineChartView_jlc_yAxisMax = 32;
        JoystickLineChartView_jlc_nodeImgWidth = 11;
        JoystickLineChartView_jlc_scaleTextColor = 26;
        JoystickLineChartView_jlc_scaleTextSize = 28;
        JoystickLineChartView_jlc_nodeRectStrokeWidth = 14;
        JoystickLineChartView_jlc_nodeTextBgStrokeColor = 17;
        JoystickLineChartView_jlc_nodeTextBgStrokeWidth = 18;
        JoystickLineChartView_jlc_outerBorderWidth = 23;
        JoystickLineChartView_jlc_nodeTextSize = 21;
        JoystickLineChartView_jlc_nodeTextBgFillColor = 16;
        JoystickLineChartView_jlc_nodeImg = 9;
        JoystickLineChartView_jlc_curLeftNodeXValue = 1;
        JoystickLineChartView_jlc_curveLineWidth = 8;
        JoystickLineChartView_jlc_scaleLineWidth = 25;
        JoystickLineChartView_jlc_nodeRectStrokeColor = 13;
        JoystickLineChartView_jlc_xAxisMax = 29;
        JoystickLineChartView_jlc_scaleTextPadding = 27;
        JoystickLineChartView_jlc_outerBorderColor = 22;
        JoystickLineChartView_jlc_yAxisMin = 33;
        JoystickLineChartView_jlc_curRightNodeYValue = 6;
        JoystickLineChartView_jlc_nodeText2Img = 15;
        // A single-entry array again. Its only index, customHeight, has to stay 0, because any
        // other value would fall outside the array.
        attrs = new int[]{2130969010};
        PianoKeyboardView = attrs;
        PianoKeyboardView_customHeight = 0;
        // Equal to the inline SwipeCaptchaView array, and its three indexes are rewritten below
        // with the same 0, 2 and 1.
        attrs = new int[]{2130968781, 2130968782, 2130969539};
        SwipeCaptchaView = attrs;
        SwipeCaptchaView_captchaHeight = 0;
        SwipeCaptchaView_matchDeviation = 2;
        SwipeCaptchaView_captchaWidth = 1;
        // 22 consecutive values from 2130969365 to 2130969386. SwitchButton_kswTintColor, last by
        // name, is 21 and selects 2130969386.
        attrs = new int[]{2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386};
        SwitchButton = attrs;
        SwitchButton_kswTextOff = 7;
        SwitchButton_kswThumbRangeRatio = 19;
        SwitchButton_kswThumbHeight = 12;
        SwitchButton_kswTextOn = 8;
        SwitchButton_kswThumbMargin = 13;
        SwitchButton_kswThumbMarginLeft = 15;
        SwitchButton_kswTintColor = 21;
        SwitchButton_kswFadeBack = 4;
        SwitchButton_kswTextExtra = 6;
        SwitchButton_kswTextThumbInset = 9;
        SwitchButton_kswThumbWidth = 20;
        SwitchButton_kswBackRadius = 3;
        SwitchButton_kswThumbRadius = 18;
        SwitchButton_kswThumbDrawable = 11;
        SwitchButton_kswThumbColor = 10;
        SwitchButton_kswTextAdjust = 5;
        SwitchButton_kswThumbMarginTop = 17;
        SwitchButton_kswThumbMarginRight = 16;
        SwitchButton_kswThumbMarginBottom = 14;
        SwitchButton_kswBackDrawable = 2;
        SwitchButton_kswBackColor = 1;
        SwitchButton_kswAnimationDuration = 0;
        // Five consecutive values from 2130970356 to 2130970360. vgRoundRadius at 4 selects
        // 2130970360, and vgColors at 0 selects 2130970356.
        attrs = new int[]{2130970356, 2130970357, 2130970358, 2130970359, 2130970360};
        VirgoGradientView = attrs;
        VirgoGradientView_vgGradientMode = 1;
        VirgoGradientView_vgMode = 3;
        VirgoGradientView_vgLinearAngle = 2;
        VirgoGradientView_vgRoundRadius = 4;
        // After this last write every array field is non-null and every index field lies inside
        // its own group's array, with no two fields of a group sharing a position.
        VirgoGradientView_vgColors = 0;
    }
}
