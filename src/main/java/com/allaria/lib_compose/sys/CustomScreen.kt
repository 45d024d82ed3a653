/*
 * Lays out a screen: pads the whole area for the system bars and display cutout chosen by the bar
 * type, then stacks a common title bar above the caller's content. CompositionRootHost applies
 * those insets once at the root and publishes zero padding through LocalSystemBarsPadding, so
 * nested screens do not pad again. Fixed density is enabled only when the config asks for it and
 * the screen is compact or treated as phone landscape. In that case PhoneFixedDensityContainer
 * rescales LocalDensity before CompositionRootContent lays out the title bar and slot.
 */
package com.allaria.lib_compose.sys

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.allaria.lib_compose.bean.BeanScreenBaseConfig
import com.allaria.lib_compose.bean.BeanTitleBarConfig
import com.allaria.lib_compose.enum_.EnumScreenType
import com.allaria.lib_compose.enum_.EnumSystemBarUiType
import com.allaria.lib_compose.screen.CommonTitleBar

// 手机固定密度（基础设施开关 / CompositionLocal）
val LocalUsePhoneFixedDensity = staticCompositionLocalOf { false }

// 基础布局配置（默认值）
val LocalCommonBaseCfg = staticCompositionLocalOf { BeanScreenBaseConfig() }

/**
 * 通用布局宿主
 * 内部：按 EnumScreenType/usePhoneFixedDensity → LocalDensity 覆写 → TitleBar → slot content
 */
@Composable
fun CompositionRootHost(
    screenType: EnumScreenType,
    systemBarUiType: EnumSystemBarUiType,
    titleCfg: BeanTitleBarConfig,
    commonBaseCfg: BeanScreenBaseConfig,
    leftAction: () -> Unit = {},
    rightAction: () -> Unit = {},
    content: @Composable () -> Unit
) {
    // 仅在紧凑屏或按手机横屏处理时启用固定密度
    val usePhoneFixedDensity =
        commonBaseCfg.usePhoneFixedDensity && (screenType == EnumScreenType.COMPACT || commonBaseCfg.treatAsPhoneLandscape)

    // === 系统插图构建（挖孔 / 状态栏 / 导航栏，根据 systemBarUiType 分层消费）===
    val horizontalInsets = WindowInsets.displayCutout.union(WindowInsets.navigationBars)
        .only(WindowInsetsSides.Horizontal)
    // 根据类型挖出需要的 inset
    var requiredInsets =horizontalInsets
    // The default is only the left and right cutout and navigation-bar insets, so any type not
    // matched below pads just the sides. The two single-edge types add one edge on top of that
    // default.
    when (systemBarUiType) {
        // Pads every side for all system bars plus the cutout.
        EnumSystemBarUiType.ALL_PADDED -> requiredInsets =
            WindowInsets.systemBars.union(WindowInsets.displayCutout)
        EnumSystemBarUiType.TOP_PADDED_ONLY -> {
            requiredInsets =horizontalInsets.union(WindowInsets.statusBars.only(WindowInsetsSides.Top))
        }
        EnumSystemBarUiType.BOTTOM_PADDED_ONLY -> {
            requiredInsets =horizontalInsets.union(WindowInsets.navigationBars.only(WindowInsetsSides.Bottom))
        }
        // Zero insets, so content draws under the bars and the cutout.
        EnumSystemBarUiType.FULL_SCREEN -> requiredInsets = WindowInsets(0, 0, 0, 0)
        else -> {}
    }
    // 构建修饰符，内部消费掉所有关联 inset，子组件不再需要 systemBarsPadding()
    val base = Modifier
        .fillMaxSize()
        .windowInsetsPadding(insets = requiredInsets)
    // 通过 CompositionLocal 通知子组件：padding 已消费，Screen 内不需要再加
    CompositionLocalProvider(LocalSystemBarsPadding provides PaddingValues(0.dp)) {
        // Both branches render the same title bar and content; they differ only in whether the
        // density is rescaled around them.
        Box(base, contentAlignment = Alignment.TopStart) {
            if (usePhoneFixedDensity) {
                Log.i("设备类型", "设备类型----->开启AutoSize-usePhoneFixedDensity")
                PhoneFixedDensityContainer(commonBaseCfg) {
                    CompositionRootContent(titleCfg, leftAction, rightAction, content)
                }
            } else {
                CompositionRootContent(titleCfg, leftAction, rightAction, content)
            }
        }
    }
}

// CompositionRootHost 内里面嵌套的布局
@Composable
fun CompositionRootContent(
    config: BeanTitleBarConfig,
    leftAction: () -> Unit,
    rightAction: () -> Unit,
    content: @Composable () -> Unit
) {
    // The title bar is measured first, and the content Box then fills whatever height remains, so
    // content always starts below the bar.
    Column(Modifier.fillMaxSize(), Arrangement.Top, Alignment.Start) {
        CommonTitleBar(config, leftAction, rightAction)
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) { content() }
    }
}

// 按设计稿宽度缩放密度的手机布局容器
@Composable
fun PhoneFixedDensityContainer(
    config: BeanScreenBaseConfig = BeanScreenBaseConfig(),
    content: @Composable () -> Unit
) {
    val density = LocalDensity.current
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp
    val screenHeightDp = configuration.screenHeightDp
    // The design width is read as a dp count, so it is converted with the same density as the
    // screen width.
    val baseDesignWidth = config.baseDesignWidth.dp
    // 有效宽度 / 设计稿宽度 = 密度缩放比例
    val baseDensity = with(density) {
        // 按手机横屏处理时：使用屏幕高度作为“有效宽度”
        val effectiveWidth = if (config.treatAsPhoneLandscape) {
            screenHeightDp.dp.toPx()  // 假竖屏的“高”即为横屏的“宽”
        } else {
            screenWidthDp.dp.toPx()
        }
        // Both values are converted with the same density, so the ratio reduces to effective dp
        // divided by design dp. For example, a 411 dp screen with a 375 design width gives about
        // 1.096.
        effectiveWidth / baseDesignWidth.toPx()
    }
    // Multiplying the current density by the ratio makes baseDesignWidth dp span the full
    // effective width. fontScale is kept as it is, so the user's text-size setting still applies
    // on top.
    CompositionLocalProvider(
        LocalDensity provides Density(
            density = density.density * baseDensity,
            fontScale = density.fontScale
        )
    ) {
        // Content is wrapped in its own full-size Box so it measures under the overridden density.
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) { content() }
    }
}
