/*
 * Builds the app's Material 3 color schemes and installs them, with the app typography and text
 * style, for a composable subtree. generateColorScheme picks one of four prebuilt schemes from a
 * dark flag and a palette. AppComposeBaseTheme provides that scheme both through the
 * AppColorScheme local and through MaterialTheme, and AppCustomColors reads it back inside the
 * tree. Reads made outside AppComposeBaseTheme get the local's default instead of the app scheme.
 */
package com.allaria.lib_compose.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

import com.allaria.lib_compose.custom.LocalAppTextStyle
import com.allaria.lib_compose.custom.rememberDefaultAppTextStyle

/**
 * All four schemes pass the same explicit values. They differ only in whether the light or the
 * dark builder fills the slots left unset here. tertiaryContainer is colorRootBg at 90% alpha, and
 * outline is grey90 at 50% alpha.
 */
val LightDefaultColorScheme = lightColorScheme(
    background = colorRootBg,
    onBackground = color414459,

    surface = Color.White,
    onSurface = color414459,

    primary = colorRootBg,
    primaryContainer = colorRootBg,
    onPrimary = color414459,
    onPrimaryContainer = color414459,
    inversePrimary = colorFE6E25,
    onSecondary = color414459,

    secondary = color414459,
    secondaryContainer = Color.White,
    onSecondaryContainer = color414459,
    surfaceVariant = Color.White,
    onSurfaceVariant = color6E707B,
    surfaceTint = colorEDEDED,
    outlineVariant = color414459,

    tertiary = color414459,
    tertiaryContainer = colorRootBg.copy(alpha = 0.9f),
    onTertiaryContainer = grey10,
    onTertiary = color414459,
    outline = grey90.copy(alpha = 0.5f),

    error = redError,
    onError = Color.White,
    errorContainer = redError80,
    scrim = color414459,
    onErrorContainer = redError,
    inverseSurface = grey90,
    inverseOnSurface = Color(0xFFFFFBFE),
)

/**
 * Outside any provider this yields the library's stock light scheme, not LightDefaultColorScheme.
 * Because the local is static, providing a new value recomposes the whole provided subtree rather
 * than only its readers.
 */
val AppColorScheme = staticCompositionLocalOf { lightColorScheme() }

val DarkDefaultColorScheme = darkColorScheme(
    background = colorRootBg,
    onBackground = color414459,
    surface = Color.White,
    onSurface = color414459,
    primary = colorRootBg,
    primaryContainer = colorRootBg,
    onPrimary = color414459,
    onPrimaryContainer = color414459,
    inversePrimary = colorFE6E25,
    onSecondary = color414459,

    secondary = color414459,
    secondaryContainer = Color.White,
    onSecondaryContainer = color414459,
    surfaceVariant = Color.White,
    onSurfaceVariant = color6E707B,
    surfaceTint = colorEDEDED,
    outlineVariant = color414459,

    tertiary = color414459,
    tertiaryContainer = colorRootBg.copy(alpha = 0.9f),
    onTertiaryContainer = grey10,
    onTertiary = color414459,
    outline = grey90.copy(alpha = 0.5f),

    error = redError,
    onError = Color.White,
    errorContainer = redError80,
    scrim = color414459,
    onErrorContainer = redError,
    inverseSurface = grey90,
    inverseOnSurface = Color(0xFFFFFBFE),

    )

val DarkOrangeScheme = darkColorScheme(
    background = colorRootBg,
    onBackground = color414459,
    surface = Color.White,
    onSurface = color414459,
    primary = colorRootBg,
    primaryContainer = colorRootBg,
    onPrimary = color414459,
    onPrimaryContainer = color414459,
    inversePrimary = colorFE6E25,
    onSecondary = color414459,

    secondary = color414459,
    secondaryContainer = Color.White,
    onSecondaryContainer = color414459,
    surfaceVariant = Color.White,
    onSurfaceVariant = color6E707B,
    surfaceTint = colorEDEDED,
    outlineVariant = color414459,

    tertiary = color414459,
    tertiaryContainer = colorRootBg.copy(alpha = 0.9f),
    onTertiaryContainer = grey10,
    onTertiary = color414459,
    outline = grey90.copy(alpha = 0.5f),

    error = redError,
    onError = Color.White,
    errorContainer = redError80,
    scrim = color414459,
    onErrorContainer = redError,
    inverseSurface = grey90,
    inverseOnSurface = Color(0xFFFFFBFE),

    )
/**
 * This passes the same arguments to the same builder as LightDefaultColorScheme, so the ORANGE and
 * default palettes give equal light colors.
 */
val LightOrangeScheme = lightColorScheme(
    background = colorRootBg,
    onBackground = color414459,
    primary = colorRootBg,
    surface = Color.White,
    onSurface = color414459,
    primaryContainer = colorRootBg,
    onPrimary = color414459,
    onPrimaryContainer = color414459,
    inversePrimary = colorFE6E25,
    onSecondary = color414459,
    secondary = color414459,
    secondaryContainer = Color.White,
    onSecondaryContainer = color414459,
    surfaceVariant = Color.White,
    onSurfaceVariant = color6E707B,
    surfaceTint = colorEDEDED,
    outlineVariant = color414459,

    tertiary = color414459,
    tertiaryContainer = colorRootBg.copy(alpha = 0.9f),
    onTertiaryContainer = grey10,
    onTertiary = color414459,
    outline = grey90.copy(alpha = 0.5f),

    error = redError,
    onError = Color.White,
    errorContainer = redError80,
    scrim = color414459,
    onErrorContainer = redError,
    inverseSurface = grey90,
    inverseOnSurface = Color(0xFFFFFBFE),
)

/**
 * 设置color映射
 */
val AppCustomColors: ColorScheme
    /**
     * The getter is composable because CompositionLocal.current can only be read during
     * composition.
     */
    @Composable
    get() = AppColorScheme.current
/**
 * JvmName is needed because both properties would otherwise compile to a getter named
 * getAppCustomColors, which clashes on the JVM.
 */
val appCustomColors: ColorScheme @Composable @JvmName("appCustomColors") get() = AppCustomColors

/**
 * 关联调色板和系统样式
 */
fun generateColorScheme(isDark: Boolean, paletteName: AppColorPalette?): ColorScheme {
    // A null palette, or any palette not listed, falls to the default pair. For example, (false,
    // null) gives LightDefaultColorScheme and (true, ORANGE) gives DarkOrangeScheme.
    return when (paletteName) {
        AppColorPalette.MOBAPAD_COLOR -> if (isDark) DarkDefaultColorScheme else LightDefaultColorScheme
        AppColorPalette.ORANGE -> if (isDark) DarkOrangeScheme else LightOrangeScheme
        else -> if (isDark) DarkDefaultColorScheme else LightDefaultColorScheme
    }
}

/**
 * Wraps content in the app theme. The dynamicColor argument is what selects the dark variant, so
 * the default false always yields a light scheme.
 */
@Composable
fun AppComposeBaseTheme(
    dynamicColor: Boolean = false,
    paletteName: AppColorPalette? = AppColorPalette.MOBAPAD_COLOR,
    content: @Composable () -> Unit,
) {
    // This runs on each recomposition, but it is only a lookup among prebuilt schemes.
    val colors = generateColorScheme(dynamicColor, paletteName)

    // The locals are provided outside MaterialTheme so that AppCustomColors, AppCustomTypography
    // and the app text style resolve for everything inside content.
    CompositionLocalProvider(
        AppColorScheme provides colors,
        LocalAppTypography provides AppBaseTypography,
        LocalAppTextStyle provides rememberDefaultAppTextStyle()
    ) {


        // MaterialTheme receives the same colors object as AppColorScheme, so
        // MaterialTheme.colorScheme and AppCustomColors agree. Shapes come from appShapes and
        // typography from TypographyMine, which has no bodyXLarge.
        MaterialTheme(
            colorScheme = colors,
            shapes = appShapes,
            typography = TypographyMine
        ) {
            content()
        }

    }
}
