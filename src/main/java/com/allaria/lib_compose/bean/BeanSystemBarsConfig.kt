package com.allaria.lib_compose.bean

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.allaria.lib_compose.enum_.EnumSystemBarUiType

/**
 * 系统栏结构/颜色配置
 */
data class BeanSystemBarsConfig(
    val uiType: EnumSystemBarUiType = EnumSystemBarUiType.ALL_PADDED,

    // 颜色
    val statusBarColor: Color? = null,
    val statusBarDarkIcons: Boolean = true,

    val navigationBarColor: Color? = null,
    val navigationBarDarkIcons: Boolean = true,

    // 特殊：哪些区域要走 commonBackground
    val commonBackground: Color? = null,  // 统一背景

    val background: (@Composable () -> Unit)? = null,
)
