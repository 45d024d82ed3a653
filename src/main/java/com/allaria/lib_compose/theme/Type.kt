/*
 * Defines the app's type scale as the Material 3 default styles plus a larger bodyXLarge, and
 * exposes it through LocalAppTypography. The standard slots are also copied into TypographyMine
 * for MaterialTheme. Typography has no bodyXLarge slot, so that style is reachable only through
 * AppCustomTypography, not MaterialTheme.typography.
 */
package com.allaria.lib_compose.theme

import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/**
 * 基础字体：Material 3 的默认字阶，另加一档 bodyXLarge
 */
object AppBaseTypography {
    /**
     * A default Typography instance whose styles are copied into the public fields once, when the
     * object initializes.
     */
    private val material = Typography()
    val displayLarge: TextStyle = material.displayLarge
    val displayMedium: TextStyle = material.displayMedium
    val displaySmall: TextStyle = material.displaySmall
    val headlineLarge: TextStyle = material.headlineLarge
    val headlineMedium: TextStyle = material.headlineMedium
    val headlineSmall: TextStyle = material.headlineSmall
    val titleLarge: TextStyle = material.titleLarge
    val titleMedium: TextStyle = material.titleMedium
    val titleSmall: TextStyle = material.titleSmall
    /**
     * Derived from bodyLarge, keeping its other attributes but with size 18.sp and line height
     * 26.sp.
     */
    val bodyXLarge: TextStyle = material.bodyLarge.copy(fontSize = 18.sp, lineHeight = 26.sp)
    val bodyLarge: TextStyle = material.bodyLarge
    val bodyMedium: TextStyle = material.bodyMedium
    val bodySmall: TextStyle = material.bodySmall
    val labelLarge: TextStyle = material.labelLarge
    val labelMedium: TextStyle = material.labelMedium
    val labelSmall: TextStyle = material.labelSmall
}

val LocalAppTypography = staticCompositionLocalOf { AppBaseTypography }  // 默认值，可以被 CompositionLocalProvider 覆盖

/**
 * 自定义的字体、
 * 根据 AppBaseTypography 创建一个新的 androidx.compose.material3.Typography 实例
 * 用于 MaterialTheme 的 typography 参数
 */
val TypographyMine = Typography(
    // 显示样式
    displayLarge = AppBaseTypography.displayLarge,
    displayMedium = AppBaseTypography.displayMedium,
    displaySmall = AppBaseTypography.displaySmall,

    // 标题样式
    headlineLarge = AppBaseTypography.headlineLarge,
    headlineMedium = AppBaseTypography.headlineMedium,
    headlineSmall = AppBaseTypography.headlineSmall,

    // 标题
    titleLarge = AppBaseTypography.titleLarge,
    titleMedium = AppBaseTypography.titleMedium,
    titleSmall = AppBaseTypography.titleSmall,

    // 正文
    bodyLarge = AppBaseTypography.bodyLarge,
    bodyMedium = AppBaseTypography.bodyMedium,
    bodySmall = AppBaseTypography.bodySmall,

    // 标签
    labelLarge = AppBaseTypography.labelLarge,
    labelMedium = AppBaseTypography.labelMedium,
    labelSmall = AppBaseTypography.labelSmall,
)

/**
 * 参照color，管理typography
 * 调用使用 [LocalAppTypography.current]
 */
val AppCustomTypography: AppBaseTypography
    /**
     * Outside a provider this returns AppBaseTypography itself. Inside AppComposeBaseTheme it
     * returns the same object, since that theme provides AppBaseTypography.
     */
    @Composable
    get() = LocalAppTypography.current

/**
 * JvmName avoids a clash with AppCustomTypography's getter, since both would otherwise compile to
 * getAppCustomTypography.
 */
val appCustomTypography: AppBaseTypography @Composable @JvmName("appCustomTypography") get() = AppCustomTypography
