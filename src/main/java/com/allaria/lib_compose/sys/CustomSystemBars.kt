/*
 * Sets up an edge-to-edge window and lays out screen content around the status and navigation bars
 * from one BeanSystemBarsConfig. EdgeToEdgeConfigureSystemBar makes the bars transparent and turns
 * off contrast scrims and cutout limits. It applies icon appearance and bar visibility through
 * applySystemBarAppearance after every recomposition and each time the window regains focus.
 * EdgeToEdgeScaffold calls it, then picks a layout from the config's uiType: padded types draw
 * content under the bars, margin types stack inset-high rows above and below it, and other types
 * give content the full screen. The chosen inset sizes reach content through
 * LocalSystemBarsPadding.
 */
package com.allaria.lib_compose.sys

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

import com.allaria.lib_compose.bean.BeanSystemBarsConfig
import com.allaria.lib_compose.enum_.EnumSystemBarUiType
import com.allaria.lib_compose.theme.colorRootBg

/**
 * 一体化状态栏和导航栏
 */
val LocalSystemBarsPadding = compositionLocalOf {
    // Content reads this zero padding when no padded or margin branch of EdgeToEdgeScaffold
    // provides a value above it.
    PaddingValues(0.dp)
}
/**
 * The same composition local under a getter named localSystemBarsPadding, so Java callers see that
 * method name instead of the default get-prefixed getter.
 */
@get:JvmName("localSystemBarsPadding") val localSystemBarsPadding = LocalSystemBarsPadding

@Composable
fun EdgeToEdgeConfigureSystemBar(systemCfg: BeanSystemBarsConfig) {
    val view = LocalView.current
    // The view's context must itself be an Activity for this cast to succeed, and the window it
    // yields is the one every later step changes.
    val window = (view.context as Activity).window
    // From API 35 these bar color setters are deprecated and have no effect, so they are only set
    // below that level.
    if (Build.VERSION.SDK_INT < 35) {
        window.statusBarColor = Color.Transparent.toArgb()
        window.navigationBarColor = Color.Transparent.toArgb()
    }
    // Wrapping the config in state lets the focus listener, created once per window and view,
    // still read the newest config after recompositions pass a new one.
    val rememberUpdatedConfig = rememberUpdatedState(systemCfg)
    // In edit mode the appearance and focus work is skipped, while the color, contrast and cutout
    // settings around it still run.
    if (!view.isInEditMode) {
        // Runs after every successful recomposition, so a changed config takes effect without
        // waiting for a focus change.
        SideEffect {
            applySystemBarAppearance(window, view, rememberUpdatedConfig.value)
        }
        DisposableEffect(window, view) {
            // Only a gain of focus re-applies the appearance; losing focus does nothing.
            val listener = ViewTreeObserver.OnWindowFocusChangeListener { hasFocus ->
                if (hasFocus) {
                    // Re-apply on window focus changes
                    applySystemBarAppearance(window, view, rememberUpdatedConfig.value)
                }
            }
            view.viewTreeObserver.addOnWindowFocusChangeListener(listener)
            onDispose {
                // The observer is fetched again rather than reused from registration, and removal
                // happens only while it is alive, since a dead observer throws on that call.
                val observer = view.viewTreeObserver
                if (observer.isAlive) {
                    observer.removeOnWindowFocusChangeListener(listener)
                }
            }
        }
    }
    // From API 29, turning contrast enforcement off keeps the system from drawing its own scrim
    // behind the transparent bars.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        @Suppress("Deprecation")
        window.isStatusBarContrastEnforced = false
        @Suppress("Deprecation")
        window.isNavigationBarContrastEnforced = false
    }
    // Let the content extend into the display cutout area.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        @Suppress("Deprecation")
        window.apply {
            // Assigning the attributes back to the window, not just changing the returned object,
            // is what makes the window apply the new cutout mode.
            attributes = attributes.also {
                it.layoutInDisplayCutoutMode = WindowManager
                    .LayoutParams
                    .LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        }
    }
}

/**
 * Called from both the SideEffect and the focus listener in EdgeToEdgeConfigureSystemBar. The
 * light-appearance flags mean light bar backgrounds, so true gives dark icons, matching the
 * DarkIcons fields passed straight through. FULL_SCREEN hides both bars and every other uiType
 * shows them, so leaving full screen restores the bars on the next call.
 */
fun applySystemBarAppearance(
    window: Window,
    view: View,
    config: BeanSystemBarsConfig
) {
    val controller = WindowInsetsControllerCompat(window, view)
    controller.isAppearanceLightStatusBars = config.statusBarDarkIcons
    controller.isAppearanceLightNavigationBars = config.navigationBarDarkIcons
    when (config.uiType) {
        EnumSystemBarUiType.FULL_SCREEN -> {
            controller.hide(WindowInsetsCompat.Type.systemBars())
        } else -> {
            controller.show(WindowInsetsCompat.Type.systemBars())
        }
    }
}

//isAppearanceLightStatusBars和isAppearanceLightNavigationBars 表示 使用 明亮 的外观。
// 明亮 表示 浅色背景 ，而不是 黑暗的图标/文本 。
/**
 * 管理 状态栏及导航栏的文字/图标颜色 及 导航栏的 颜色
 */
@Composable
fun EdgeToEdgeScaffold(
    systemCfg: BeanSystemBarsConfig,
    content: @Composable BoxScope.() -> Unit
) {
    // Used as the zIndex of the bar tint boxes so they draw above the content box, which keeps the
    // default zIndex of zero, even though the content is placed after them.
    val barHeightClass=1
    EdgeToEdgeConfigureSystemBar(systemCfg)
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(systemCfg.commonBackground ?: colorRootBg)
    ){
        // The optional background composable fills the whole area above the base color and below
        // everything else.
        systemCfg.background?.let {
            Box(modifier = Modifier.fillMaxSize()) {
                it()
            }
        }
        // Padded types pass whole inset sets, with systemBars also carrying any side insets, while
        // margin types keep only top and bottom. For example, a 24 dp status bar and a 48 dp
        // navigation bar under ALL_MARGIN give top 24 dp and bottom 48 dp. FULL_SCREEN and any
        // other type get zero.
        val paddingVal = when (systemCfg.uiType) {
            EnumSystemBarUiType.ALL_PADDED -> WindowInsets.systemBars.asPaddingValues()
            EnumSystemBarUiType.TOP_PADDED_ONLY -> WindowInsets.statusBars.asPaddingValues()
            EnumSystemBarUiType.BOTTOM_PADDED_ONLY -> WindowInsets.navigationBars.asPaddingValues()
            EnumSystemBarUiType.ALL_MARGIN -> {
                PaddingValues(
                    top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding(),
                    bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
                )
            }
            EnumSystemBarUiType.TOP_MARGIN_ONLY -> {
                PaddingValues(
                    top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding(),
                )
            }
            EnumSystemBarUiType.BOTTOM_MARGIN_ONLY -> {
                PaddingValues(
                    bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
                )
            }
            else -> {
                PaddingValues(0.dp)
            }
        }
        when (systemCfg.uiType) {
            EnumSystemBarUiType.ALL_PADDED,EnumSystemBarUiType.TOP_PADDED_ONLY,
            EnumSystemBarUiType.BOTTOM_PADDED_ONLY -> {
                // Content fills the whole area and is drawn under the bars; a null color becomes
                // transparent, and its zero alpha means no tint box is drawn.
                val statusColor = systemCfg.statusBarColor ?: Color.Transparent
                val navColor = systemCfg.navigationBarColor ?: Color.Transparent
                // Only TOP_PADDED_ONLY gets a status bar tint here, so under ALL_PADDED whatever
                // lies behind the bars shows through.
                if (statusColor.alpha > 0f&&
                    listOf(EnumSystemBarUiType.TOP_PADDED_ONLY).
                    contains(systemCfg.uiType)
                ){
                    // With no alignment this box sits at the top-start of the Box, with the height
                    // of the status bar inset.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .windowInsetsTopHeight(WindowInsets.statusBars)
                            .zIndex(barHeightClass.toFloat())
                            .background(statusColor)
                    )
                }
                // Only BOTTOM_PADDED_ONLY gets a navigation bar tint, aligned to the bottom edge.
                if (navColor.alpha > 0f&&listOf(
                        EnumSystemBarUiType.BOTTOM_PADDED_ONLY).contains(systemCfg.uiType)){
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .windowInsetsBottomHeight(WindowInsets.navigationBars)
                            .align(Alignment.BottomCenter)
                            .zIndex(barHeightClass.toFloat())
                            .background(navColor)
                    )
                }
                // This branch adds no padding itself; content must read LocalSystemBarsPadding to
                // keep clear of the bars.
                CompositionLocalProvider(
                    LocalSystemBarsPadding provides paddingVal
                ) {
                    Box(modifier = Modifier.fillMaxSize()) {
                        content()
                    }
                }
            }
            EnumSystemBarUiType.ALL_MARGIN,EnumSystemBarUiType.TOP_MARGIN_ONLY,
            EnumSystemBarUiType.BOTTOM_MARGIN_ONLY ->
            {
                // Margin types reserve the bar areas as real rows, so content is laid out between
                // them instead of under them.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    if (listOf(EnumSystemBarUiType.ALL_MARGIN,EnumSystemBarUiType.TOP_MARGIN_ONLY)
                            .contains(systemCfg.uiType)
                    ){
                        // This row is added even when the status bar color is null; it then stays
                        // transparent but still takes up the status bar height.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .windowInsetsTopHeight(WindowInsets.statusBars)
                                .background(systemCfg.statusBarColor ?: Color.Transparent)
                        )
                    }
                    // weight(1f) gives the content all the height left after the top and bottom
                    // rows.
                    Box(modifier = Modifier.fillMaxWidth().weight(1f)){
                        // The same inset sizes as in the padded types are provided here, although
                        // the rows above and below already take that space.
                        CompositionLocalProvider(
                            LocalSystemBarsPadding provides paddingVal
                        ) {
                            content()
                        }
                    }
                    if (
                        listOf(EnumSystemBarUiType.ALL_MARGIN,EnumSystemBarUiType.BOTTOM_MARGIN_ONLY)
                            .contains(systemCfg.uiType)
                        ){
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .windowInsetsBottomHeight(WindowInsets.navigationBars)
                                .background(systemCfg.navigationBarColor ?: Color.Transparent)
                        )
                    }
                }
            }
            else -> {
                // No provider wraps this content, so LocalSystemBarsPadding yields whatever an
                // outer scope gives, by default zero.
                Box(modifier = Modifier.fillMaxSize()) {
                    content()
                }
            }
        }
    }
}
