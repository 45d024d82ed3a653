/*
 * Groups the settings for drawing a piece of text: color, alignment, line limit and overflow,
 * typography role and size, plus optional overrides, a Modifier and a layout callback.
 */
package com.allaria.lib_compose.bean

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.allaria.lib_compose.enum_.EnumTypographyRole
import com.allaria.lib_compose.enum_.EnumTypographySize

/**
 * The defaults give unlimited lines with ellipsis, and a null overrideStyle or fontWeight means
 * unset. Equality includes the modifier and the lambda, so copies given a new lambda instance
 * compare unequal.
 */
data class AppTextStyle(
    val color: Color = Color.Unspecified,
    val textAlign: TextAlign = TextAlign.Start,
    val maxLines: Int = Int.MAX_VALUE,
    val overflow: TextOverflow = TextOverflow.Ellipsis,
    val role: EnumTypographyRole = EnumTypographyRole.Body,
    val size: EnumTypographySize = EnumTypographySize.Medium,
    val overrideStyle: TextStyle? = null,
    val fontWeight: FontWeight? = null,
    // 扩展Modifier参数（方便精细控制，比如避免外部反复写.padding等）
    val modifier: Modifier = Modifier,
    val maxCharsPerLine: Int? = null, // 每行最多字符数（null表示不限制）
    val onTextLayout: ((TextLayoutResult) -> Unit)? = null  // 适用于复杂场景的布局回调
)
