package com.allaria.lib_compose.theme

import androidx.compose.foundation.shape.CornerBasedShape

/**
 * 自定义圆角角度
 */
data class CustomShapes(
    val shapeCircle: CornerBasedShape,
    val shape10: CornerBasedShape,
    val shape16: CornerBasedShape,
    val shape19: CornerBasedShape,
    val shape48: CornerBasedShape,
)
