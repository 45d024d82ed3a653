/*
 * Holds fixed Dp sizes as read-only vals on a single object: named paddings, spacings and corner
 * radii, then a numeric ladder from dp1 to dp100. Nothing is computed or changed at runtime.
 * Callers read the vals directly, and Shape.kt builds its corner shapes from several of them.
 */
package com.allaria.lib_compose.theme

import androidx.compose.ui.unit.dp

/**
 * As a Kotlin object it is created once, on first access, and every caller reads the same
 * instance.
 */
object DimensMine {
    // 公共组件大小
    val textfieldParentHeight = 45.dp

        //公共边距
    val dpCommonBgLeftRight = 16.dp

    val dpCommonBgLeftRightLarge = 30.dp

    /**
     * Several names repeat one value, such as dpClickPadding10, dpItemSpacing and dp10, which are
     * all 10.dp. Each is its own val, so editing one leaves the others unchanged.
     */
    val dpClickPadding20 = 20.dp
    val dpClickPadding10 = 10.dp
    val dpClickPadding5 = 5.dp

    val dpItemSpacing = 10.dp

    val dpItemPaddingSmall = 8.dp
    val dpItemPaddingMedium = 16.dp
    val dpItemPaddingLarge = 20.dp

    // 圆角半径
    val dpCornerSmall = 4.dp
    /**
     * dpCornerSmall and dpCornerMedium set the small and medium corners of AppShapes in Shape.kt.
     */
    val dpCornerMedium = 8.dp
    /**
     * Also used by AppCustomShapes.shape16, so editing it changes both shape sets.
     */
    val dpCornerLarge = 16.dp

    val dpBgPaddingSmall = 16.dp
    val dpBgPaddingMedium = 20.dp
    val dpBgPaddingLarge = 40.dp

    val dpTextPaddingXSmall = 4.dp
    val dpTextPaddingSmall = 8.dp
    val dpTextPaddingMedium = 12.dp

    val dpBtnPadding16 = 16.dp

    val dpBtnPadding8 = 8.dp

    /**
     * Shape.kt reads dpShape20RoundedCorner from this group as the extraLarge corner of AppShapes.
     */
    val dpShape7RoundedCorner = 7.dp

    val dpShape20RoundedCorner = 20.dp
    val dpShape40RoundedCorner = 40.dp
    val dpShape90RoundedCorner = 90.dp

    val dpPadding3RoundedCorner = 3.dp
    val dpPadding8RoundedCorner = 8.dp
    val dpPadding10RoundedCorner = 10.dp
    val dpPadding16RoundedCorner = 16.dp
    val dpPadding32RoundedCorner = 32.dp
    val dpPadding44RoundedCorner = 44.dp

    val dpSpacerPadding48 = 48.dp

    /**
     * Each dpN holds exactly N.dp for N from 1 to 100, so the name states the value. Shape.kt
     * reads dp10, dp19 and dp48 from this ladder.
     */
    val dp1 = 1.dp
    val dp2 = 2.dp
    val dp3 = 3.dp
    val dp4 = 4.dp
    val dp5 = 5.dp
    val dp6 = 6.dp
    val dp7 = 7.dp
    val dp8 = 8.dp
    val dp9 = 9.dp

    val dp10 = 10.dp
    val dp11 = 11.dp
    val dp12 = 12.dp
    val dp13 = 13.dp
    val dp14 = 14.dp
    val dp15 = 15.dp
    val dp16 = 16.dp
    val dp17 = 17.dp
    val dp18 = 18.dp
    val dp19 = 19.dp

    val dp20 = 20.dp
    val dp21 = 21.dp
    val dp22 = 22.dp
    val dp23 = 23.dp
    val dp24 = 24.dp
    val dp25 = 25.dp
    val dp26 = 26.dp
    val dp27 = 27.dp
    val dp28 = 28.dp
    val dp29 = 29.dp

    val dp30 = 30.dp
    val dp31 = 31.dp
    val dp32 = 32.dp
    val dp33 = 33.dp
    val dp34 = 34.dp
    val dp35 = 35.dp
    val dp36 = 36.dp
    val dp37 = 37.dp
    val dp38 = 38.dp
    val dp39 = 39.dp

    val dp40 = 40.dp
    val dp41 = 41.dp
    val dp42 = 42.dp
    val dp43 = 43.dp
    val dp44 = 44.dp
    val dp45 = 45.dp
    val dp46 = 46.dp
    val dp47 = 47.dp
    val dp48 = 48.dp
    val dp49 = 49.dp

    val dp50 = 50.dp
    val dp51 = 51.dp
    val dp52 = 52.dp
    val dp53 = 53.dp
    val dp54 = 54.dp
    val dp55 = 55.dp
    val dp56 = 56.dp
    val dp57 = 57.dp
    val dp58 = 58.dp
    val dp59 = 59.dp

    val dp60 = 60.dp
    val dp61 = 61.dp
    val dp62 = 62.dp
    val dp63 = 63.dp
    val dp64 = 64.dp
    val dp65 = 65.dp
    val dp66 = 66.dp
    val dp67 = 67.dp
    val dp68 = 68.dp
    val dp69 = 69.dp

    val dp70 = 70.dp
    val dp71 = 71.dp
    val dp72 = 72.dp
    val dp73 = 73.dp
    val dp74 = 74.dp
    val dp75 = 75.dp
    val dp76 = 76.dp
    val dp77 = 77.dp
    val dp78 = 78.dp
    val dp79 = 79.dp

    val dp80 = 80.dp
    val dp81 = 81.dp
    val dp82 = 82.dp
    val dp83 = 83.dp
    val dp84 = 84.dp
    val dp85 = 85.dp
    val dp86 = 86.dp
    val dp87 = 87.dp
    val dp88 = 88.dp
    val dp89 = 89.dp

    val dp90 = 90.dp
    val dp91 = 91.dp
    val dp92 = 92.dp
    val dp93 = 93.dp
    val dp94 = 94.dp
    val dp95 = 95.dp
    val dp96 = 96.dp
    val dp97 = 97.dp
    val dp98 = 98.dp
    val dp99 = 99.dp

    /**
     * The ladder stops at dp100, and larger sizes have no val here.
     */
    val dp100 = 100.dp
}
