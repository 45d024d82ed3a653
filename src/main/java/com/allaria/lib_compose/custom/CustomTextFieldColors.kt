package com.allaria.lib_compose.custom

import androidx.compose.ui.graphics.Color

/**
 * 自定义扩展的颜色值
 */
data class CustomTextFieldColors(
    val focusedTextColor: Color,              // 编辑中文本色
    val unfocusedTextColor: Color,            // 未编辑文本色
    val placeholderColor: Color,              // 占位符颜色
    val cursorColor: Color,                   // 光标颜色

    val containerColor: Color,                // 填充背景色（focused/unfocused/disabled 共用）
    val focusedBorderColor: Color,            // 聚焦边框色
    val unfocusedBorderColor: Color,          // 非聚焦边框色
    val errorBorderColor: Color,              // 错误边框色

    val clearIconTint: Color,                 // 清除按钮默认色
    val clearIconTintPressedAlpha: Float,     // 清除按钮按下时透明度
    val trailingIconTint: Color,              // 右侧图标默认色
    val leadingIconTint: Color,               // 左侧图标默认色

    val supportingTextColor: Color,           // 辅助/注释文字色
    val errorSupportingTextColor: Color,     // 错误提示文字色
)
