/*
 * Declares the app's fixed Compose colours as top-level immutable values, grouped by role (theme,
 * status, tabs, lighting presets) and then by hex name. Every value goes through Color(Long),
 * which keeps only the low 32 bits as ARGB. So in a ten-digit literal the leading FF is dropped
 * and the next byte becomes the alpha. Many names hold the same ARGB value but are separate
 * constants. The lower-case block at the end exposes some colours again under camel-case names,
 * with JVM names set so both spellings can coexist, and it depends on the file's top-to-bottom
 * initialization.
 */
package com.allaria.lib_compose.theme

import androidx.compose.ui.graphics.Color

// 默认 紫色
val Purple80 = Color(0xFF8659F1)
val PurpleGrey80 = Color(0xFFA282D5)
val Pink80 = Color(0xFFFF477D)

val Purple40 = Color(0xFF4300FF)
val PurpleGrey40 = Color(0xFF2196F3)
val Pink40 = Color(0xFF11F0DB)

/**
 * The leading byte 0xC9 is the alpha, so this pink is about 79% opaque (201/255) rather than
 * solid.
 */
val Pink40222 = Color(0xC9FF594B)

val Grey90 = Color(0xFF1C1B1F)
val Grey10 = Color(0xFFFDFEFF)
val RedError = Color(0xFFB3261E)
val RedError80 = Color(0xFFF2B8B5)

val ColorPrimary = Color(0xFFF1F1F2)

val ColorPrimaryDark = Color(0xFFE5E5E5)

val ColorAccent = Color(0xFF555555)

/**
 * Holds the same ARGB value as ColorPositive and ColorF4364C below, but each is its own constant,
 * so editing one leaves the others unchanged.
 */
val ColorTheme = Color(0xFFF4364C)

/*
    状态颜色
 */
val ColorPositive = Color(0xFFF4364C)
val ColorNegative = Color(0xFF555555)

// Color(Long) 只取低 32 位作为 ARGB
val ColorTranslucentWhite = Color(0xFF80FFFFFF)
val ColorBlack = Color(0xFF000000)
val ColorWhite = Color(0xFFFFFFFF)
val ColorLightGray = Color(0xFFF2F2F2)
val ColorDarkGray = Color(0xFF444444)
val ColorB2FFFF = Color(0xFFB2FFFF)
val ColorDividingLine = Color(0xFFBABEC2)
val ColorTabLayoutTopLine = Color(0xFFD4D9DE)
val ColorTabLayoutSelectedTextColor = Color(0xFFf7320b)
val ColorTabLayoutNormalTextColor = Color(0xFF6E707B)
val ColorTabVipSelectedTextColor = Color(0xFFFEE1A4)
val ColorTabVipNormalTextColor = Color(0xFFCCCCCC)

// tab 选中色
val ColorTabLayoutSelectedTextColor181818 = Color(0xFF181818)
val ColorTabLayoutNormalTextColor191919 = Color(0xFF555555)
val Color4C2800 = Color(0xFF4C2800)

val ColorRootBg: Color = Color(0xFFF7F7F7)
val ColorTextColorLightBlack = Color(0xFF414459)
val ColorMainOrange = Color(0xFFF7320B)
val ColorSecondaryOrange = Color(0xFFFE6E25)
val ColorFirmwareUpgradeInfoText = Color(0xFF6E707B)
val ColorCheckBoxBg = Color(0xFFD7D4D4)

//默认灯光配置
val ColorLightingColorPreset0 = Color(0xFFFFFFFF)
/**
 * The ten presets are separate values told apart only by the name suffix 0 to 9, not a list, so
 * any mapping from a slot number to a colour has to be written out where they are used.
 */
val ColorLightingColorPreset1 = Color(0xFF0000FF)
val ColorLightingColorPreset2 = Color(0xFFFF0000)
val ColorLightingColorPreset3 = Color(0xFF00FF00)
val ColorLightingColorPreset4 = Color(0xFFFFFF00)
val ColorLightingColorPreset5 = Color(0xFF00FFFF)
val ColorLightingColorPreset6 = Color(0xFFFC8196)
val ColorLightingColorPreset7 = Color(0xFF000000)
val ColorLightingColorPreset8 = Color(0xFFFF00FF)
val ColorLightingColorPreset9 = Color(0xFFD64027)
val Color6E707B = Color(0xFF6E707B)
val Color6B6B6B = Color(0xFF6B6B6B)
val Color181818 = Color(0xFF181818)
val Color191919 = Color(0xFF191919)
val ColorEEEEE = Color(0xFFEEEEEE)
/**
 * Shares F7F7F7 with ColorRootBg and ColorF7F7F7 without being linked to either.
 */
val ColorLineColor = Color(0xFFF7F7F7)

val ColorLineCCCEDB = Color(0xffcccedb)
val ColorCCCCCC = Color(0xffcccccc)
/**
 * Only the low 32 bits 0x00000000 are kept, so the alpha is 0 and this colour is fully
 * transparent.
 */
val ColorTransparent = Color(0xFF00000000)
/**
 * The low 32 bits are 0x85000000: black at alpha 0x85, which is 133/255 or about 52% opaque.
 */
val ColorTransparent50 = Color(0xFF85000000)
/**
 * The low 32 bits are 0x41000000: black at alpha 0x41, which is 65/255 or about 25% opaque.
 */
val ColorTransparent80 = Color(0xFF41000000)

val ColorDialogText = Color(0xff414459)
val ColorF36E25 = Color(0xfffe6e25)
val ColorFE6E25 = Color(0xFFFE6E25)
val ColorF7320B = Color(0xFFF7320B)
val ColorFECAB0 = Color(0xfffecab0)
val ColorF77A0B = Color(0xFFF77A0B)
val ColorFFA172 = Color(0xffFFA172)
val ColorCACACA = Color(0xFFCACACA)
val ColorDFDFDF = Color(0xFFDFDFDF)

val Color414459 = Color(0xFF414459)
val Color999999 = Color(0xFF999999)
val Color666666 = Color(0xFF666666)
val Color979797 = Color(0xFF979797)
val ColorF1EFEF = Color(0xFFF1EFEF)
val ColorFFF0ED = Color(0xFFFFF0ED)
val ColorCDCDCD = Color(0xFFCDCDCD)
/**
 * Ten hex digits, so the leading FF is dropped and the alpha is 0xA1 (161/255, about 63%) over
 * grey A5A5A5.
 */
val ColorA1A5A5A5 = Color(0xFFA1A5A5A5)
val ColorDDDBDD = Color(0xFFDDDBDD)
val ColorBDBDBD = Color(0xFFBDBDBD)

val ColorContent = Color(0xFF414459)
val ColorC0C5FF = Color(0xFFC0C5FF)
val Color9F88FA = Color(0xFF9F88FA)
val Color6C5BB0 = Color(0xFF6C5BB0)

val ColorFFEFDB = Color(0xFFFFEFDB)
val ColorFFC854 = Color(0xFFFFC854)
val ColorFFC68B = Color(0xFFFFC68B)
val ColorDE902F = Color(0xFFDE902F)
/**
 * Ten digits again: the alpha becomes 0x60 (96/255, about 38%) over EA8256.
 */
val Color60EA8256 = Color(0xFF60EA8256)

val Color282B39 = Color(0xFF282B39)
val Color656A89 = Color(0xFF656A89)
val ColorE2E2E3 = Color(0xFFE2E2E3)
val ColorFF4437 = Color(0xFFFF4437)
val ColorF4364C = Color(0xFFF4364C)
val ColorEDEDF2 = Color(0xFFEDEDF2)
val ColorEDEDED = Color(0xFFEDEDED)
val ColorE5E3E3 = Color(0xFFE5E3E3)
val ColorF6D5C5 = Color(0xFFF6D5C5)
val ColorF1F2F3 = Color(0xFFF1F2F3)
val ColorA1A0A0 = Color(0xFFA1A0A0)
val ColorFCDBC8 = Color(0xFFFCDBC8)
val ColorFDE9D5 = Color(0xFFFDE9D5)
val Color70748B = Color(0xFF70748B)
val Color555555 = Color(0xFF555555)
val Color9C9EAA = Color(0xFF9C9EAA)
val ColorF2F2F2 = Color(0xFFF2F2F2)
val Color222222 = Color(0xFF222222)
val ColorF0F0F0 = Color(0xFFF0F0F0)
val ColorBFBFBF = Color(0xFFBFBFBF)
val ColorF7F7F7 = Color(0xFFF7F7F7)
val ColorFFC412 = Color(0xFFFFC412)
val ColorF1F1F1 = Color(0xFFF1F1F1)
val ColorF6F6F6 = Color(0xFFF6F6F6)
val ColorECECF2 = Color(0xFFECECF2)
val ColorCB2F0E = Color(0xFFCB2F0E)
val ColorF3D1B7 = Color(0xFFF3D1B7)
val Color2B2D3B = Color(0xFF2B2D3B)
val ColorD7D4D4 = Color(0xFFD7D4D4)
val ColorBBADB0 = Color(0xFFBBADB0)
val ColorFFFBF1 = Color(0xFFFFFBF1)
val ColorDBD8D0 = Color(0xFFDBD8D0)
/**
 * The alpha is 0x33 (51/255, 20%), so this grey is mostly see-through.
 */
val Color7A7A7A = Color(0x337A7A7A)

/**
 * Black at alpha 0xCC, which is 204/255 or 80% opaque.
 */
val ColorCC000000 = Color(0xCC000000)

// Lower-case names used by the screens for the colours above (own JVM names, as the getters
// of both spellings would clash).
@get:JvmName("purple80") val purple80 = Purple80
/**
 * Each alias reads its source when the file's properties are initialized from top to bottom, so it
 * must stay below the colour it reads.
 */
@get:JvmName("grey10") val grey10 = Grey10
@get:JvmName("grey90") val grey90 = Grey90
@get:JvmName("redError") val redError = RedError
@get:JvmName("redError80") val redError80 = RedError80
@get:JvmName("colorBlack") val colorBlack = ColorBlack
@get:JvmName("colorWhite") val colorWhite = ColorWhite
@get:JvmName("colorTabVipSelectedTextColor") val colorTabVipSelectedTextColor = ColorTabVipSelectedTextColor
@get:JvmName("colorRootBg") val colorRootBg = ColorRootBg
@get:JvmName("colorLightingColorPreset8") val colorLightingColorPreset8 = ColorLightingColorPreset8
@get:JvmName("color6E707B") val color6E707B = Color6E707B
@get:JvmName("colorLineCCCEDB") val colorLineCCCEDB = ColorLineCCCEDB
@get:JvmName("colorCCCCCC") val colorCCCCCC = ColorCCCCCC
@get:JvmName("colorTransparent") val colorTransparent = ColorTransparent
@get:JvmName("colorFE6E25") val colorFE6E25 = ColorFE6E25
@get:JvmName("colorF7320B") val colorF7320B = ColorF7320B
@get:JvmName("colorFECAB0") val colorFECAB0 = ColorFECAB0
@get:JvmName("colorF77A0B") val colorF77A0B = ColorF77A0B
@get:JvmName("colorFFA172") val colorFFA172 = ColorFFA172
@get:JvmName("colorCACACA") val colorCACACA = ColorCACACA
@get:JvmName("color414459") val color414459 = Color414459
@get:JvmName("color999999") val color999999 = Color999999
@get:JvmName("color666666") val color666666 = Color666666
@get:JvmName("colorDDDBDD") val colorDDDBDD = ColorDDDBDD
@get:JvmName("colorBDBDBD") val colorBDBDBD = ColorBDBDBD
@get:JvmName("colorFFC68B") val colorFFC68B = ColorFFC68B
@get:JvmName("colorEDEDED") val colorEDEDED = ColorEDEDED
@get:JvmName("colorA1A0A0") val colorA1A0A0 = ColorA1A0A0
@get:JvmName("color70748B") val color70748B = Color70748B
@get:JvmName("colorF7F7F7") val colorF7F7F7 = ColorF7F7F7
@get:JvmName("colorF6F6F6") val colorF6F6F6 = ColorF6F6F6
@get:JvmName("colorECECF2") val colorECECF2 = ColorECECF2
@get:JvmName("colorF3D1B7") val colorF3D1B7 = ColorF3D1B7
@get:JvmName("color2B2D3B") val color2B2D3B = Color2B2D3B
@get:JvmName("colorD7D4D4") val colorD7D4D4 = ColorD7D4D4
@get:JvmName("colorBBADB0") val colorBBADB0 = ColorBBADB0
@get:JvmName("colorFFFBF1") val colorFFFBF1 = ColorFFFBF1
@get:JvmName("colorDBD8D0") val colorDBD8D0 = ColorDBD8D0
@get:JvmName("color7A7A7A") val color7A7A7A = Color7A7A7A
@get:JvmName("colorFFF0ED") val colorFFF0ED = ColorFFF0ED
/**
 * This is a function, not a property. Its default JVM name getColorCC000000 would clash with the
 * getter of ColorCC000000, so JvmName renames it, and each call returns that same constant.
 */
@JvmName("colorCC000000") fun getColorCC000000() = ColorCC000000
