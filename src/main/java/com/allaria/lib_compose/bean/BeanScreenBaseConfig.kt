package com.allaria.lib_compose.bean

import com.allaria.lib_compose.enum_.EnumScreenType

/**
 * 页面基础配置
 */
data class BeanScreenBaseConfig(
    val isScroll: Boolean = true,
    val baseDesignWidth: Int = 375,
    val usePhoneFixedDensity: Boolean = false,
    val treatAsPhoneLandscape: Boolean = false,
    val screenType: EnumScreenType = EnumScreenType.COMPACT,
    val windowWidthDp: Float = 0f,
    val windowHeightDp: Float = 0f,
)
