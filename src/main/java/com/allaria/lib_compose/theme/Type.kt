package com.allaria.lib_compose.theme

import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Static local, so replacing the provided value recomposes everything below the provider; suited
 * to values that rarely change.
 */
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
     * Reads the provided value, or AppBaseTypography when no provider is above the caller.
     */
    @Composable
    get() = LocalAppTypography.current
