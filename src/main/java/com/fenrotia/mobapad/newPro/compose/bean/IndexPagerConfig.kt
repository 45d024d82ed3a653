package com.fenrotia.mobapad.newPro.compose.bean

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * 轮播配置数据类
 * @param pageWidthFraction 页面占父容器宽度的比例 (如 0.9 表示 90%)
 * @param minScale 卡片最小缩放比例
 * @param desiredGapDp 卡片之间的间隙
 * @param pageSpacing 页面间距
 * @param cardAspectRatio 卡片宽高比 (165 / 91)
 */
data class IndexPagerConfig(
    val pageWidthFraction: Float = 0.9f,
    val minScale: Float = 0.85f,
    val desiredGapDp: Dp = 20.dp,
    val pageSpacing: Dp = 0.dp,
    val cardAspectRatio: Float = 1.8131868f
)
