package com.allaria.lib_compose.bean

import com.allaria.lib_compose.enum_.EnumScreenType

/**
 * 屏幕类型判定结果
 */
data class ScreenTypeResult(
    val screenType: EnumScreenType,
    val treatAsPhoneLandscape: Boolean,
    val aspectRatio: Float,
    val winWidthPx: Int,
    val winHeightPx: Int
)
