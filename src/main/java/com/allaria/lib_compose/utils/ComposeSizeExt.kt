package com.allaria.lib_compose.utils

import androidx.compose.foundation.layout.PaddingValues
import com.allaria.lib_compose.theme.DimensMine

/**
 * 通用尺寸
 */
object ComposeSizeExt {
    // 标题栏按钮内边距
    val paddingTitleBtn = PaddingValues(horizontal = DimensMine.dpTextPaddingMedium, vertical = DimensMine.dpTextPaddingXSmall)
}
