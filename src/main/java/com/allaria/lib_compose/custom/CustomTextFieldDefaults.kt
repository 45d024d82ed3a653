/*
 * Builds a CustomTextFieldColors from named arguments, each defaulting to a theme color, so
 * callers override only what differs. By default text, icons and supporting text use color414459,
 * the placeholder color999999 and the cursor colorF7320B. The container and both focus borders are
 * transparent, and the error border and error text use redError. The clear icon's pressed alpha is
 * 0.6. For example, colors(focusedBorderColor = c) keeps every default except that one border.
 */
package com.allaria.lib_compose.custom

import com.allaria.lib_compose.theme.color414459
import com.allaria.lib_compose.theme.color999999
import com.allaria.lib_compose.theme.colorF7320B
import com.allaria.lib_compose.theme.colorTransparent
import com.allaria.lib_compose.theme.redError
import androidx.compose.ui.graphics.Color

/**
 * 默认值
 */
object CustomTextFieldDefaults {
    /**
     * Lets Java call CustomTextFieldDefaults.colors directly without going through INSTANCE,
     * though Java must pass every argument because the defaults are Kotlin-only.
     */
    @JvmStatic
    fun colors(
        focusedTextColor: Color = color414459,
        unfocusedTextColor: Color = color414459,
        placeholderColor: Color = color999999,
        cursorColor: Color = colorF7320B,

        containerColor: Color = colorTransparent,
        focusedBorderColor: Color = colorTransparent,
        unfocusedBorderColor: Color = colorTransparent,
        errorBorderColor: Color = redError,

        clearIconTint: Color = color414459,
        clearIconTintPressedAlpha: Float = 0.6f,
        trailingIconTint: Color = color414459,
        leadingIconTint: Color = color414459,

        supportingTextColor: Color = color414459,
        errorSupportingTextColor: Color = redError,
    ): CustomTextFieldColors = CustomTextFieldColors(
        focusedTextColor = focusedTextColor,
        unfocusedTextColor = unfocusedTextColor,
        placeholderColor = placeholderColor,
        cursorColor = cursorColor,

        containerColor = containerColor,
        focusedBorderColor = focusedBorderColor,
        unfocusedBorderColor = unfocusedBorderColor,
        errorBorderColor = errorBorderColor,

        clearIconTint = clearIconTint,
        clearIconTintPressedAlpha = clearIconTintPressedAlpha,
        trailingIconTint = trailingIconTint,
        leadingIconTint = leadingIconTint,
        supportingTextColor = supportingTextColor,
        errorSupportingTextColor = errorSupportingTextColor,
    )
}
