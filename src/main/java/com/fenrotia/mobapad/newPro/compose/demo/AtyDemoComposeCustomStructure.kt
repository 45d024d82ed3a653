/*
 * Builds a demo activity that customizes its own page structure: it colors the status and
 * navigation bars, chooses a title bar layout from the screen type, and shows a centered logo as
 * the phone content. Each override receives the shared BeanScreenBaseConfig and reads only its
 * screenType to choose a layout. The title bar click handlers forward that same screen type to
 * handleLeftClick or handleRightClick. The Composable overrides build their results during
 * composition, so resource lookups such as colorResource and painterResource run inside them.
 */
package com.fenrotia.mobapad.newPro.compose.demo

import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmDemo
import com.allaria.lib_compose.BaseComposeActivityV2
import com.allaria.lib_compose.bean.BeanScreenBaseConfig
import com.allaria.lib_compose.bean.BeanSystemBarsConfig
import com.allaria.lib_compose.bean.BeanTitleBarConfig
import com.allaria.lib_compose.custom.AppText
import com.allaria.lib_compose.custom.appCustomTextStyle
import com.allaria.lib_compose.enum_.EnumScreenType

/**
 * 示例类：演示如何自定义 Compose 页面结构，包括系统栏、标题栏以及内容区域。
 *
 * 继承自 [BaseComposeActivityV2]，通过重写相关方法，
 * 开发者可自由控制顶部／底部系统栏色彩、不同尺寸下的标题栏布局，
 * 以及内容区域的外层 Compose 容器。
 */
class AtyDemoComposeCustomStructure : BaseComposeActivityV2<VmDemo>() {

    /**
     * The viewModels() delegate creates the VmDemo lazily on first access, scoped to this
     * activity, and keeps the same instance across configuration changes such as rotation.
     */
    override val viewModel: VmDemo by viewModels()

    /**
     * 提供 Compose 页面全局系统栏配置（状态栏与导航栏）。
     *
     * @param commonBaseCfg 页面基础配置对象，包含屏幕类型等信息。
     * @return 系统栏配置 [BeanSystemBarsConfig]。
     */
    @Composable
    override fun provideSystemBarsConfig(commonBaseCfg: BeanScreenBaseConfig): BeanSystemBarsConfig {
        // colorResource can only be called from a Composable, which is why this provider carries
        // the annotation. Both dark-icon flags are false, which asks for light bar icons over
        // these two colors.
        return BeanSystemBarsConfig(
            statusBarColor = colorResource(id = R.color.color_F7320B),
            statusBarDarkIcons = false,
            navigationBarColor = colorResource(id = R.color.color_FE6E25),
            navigationBarDarkIcons = false
        )
    }

    /**
     * 自定义标题栏（TitleBar）布局。
     *
     * - **COMPACT**（手机竖屏）：返回按钮、Logo 与“跳过”文字
     *
     * - **MEDIUM**（平板竖屏）：仅显示 Logo 的标题栏
     *
     * - **EXPANDED**（平板横屏）：简洁单行布局，深灰背景，Logo 与“关闭”文字
     *
     * @param commonBaseCfg Compose 页面基础配置，可根据 `screenType` 控制不同布局。
     * @return 标题栏配置 [BeanTitleBarConfig]。
     */
    @Composable
    override fun provideTitleBarConfig(commonBaseCfg: BeanScreenBaseConfig): BeanTitleBarConfig {
        // Branches on screenType, so each width class gets an independently built bar. Any value
        // other than the three listed falls to else, which yields a blank bar.
        return when (commonBaseCfg.screenType) {
            // With three children and SpaceBetween, the back button sits at the start, the logo in
            // the middle and the text at the end. The 8dp padding applies inside the colored
            // background because padding comes after background in the chain.
            EnumScreenType.COMPACT -> {
                // 手机竖屏：返回按钮、Logo 与“跳过”
                BeanTitleBarConfig(
                    customBar = {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(Color(0xFFAA3366))
                                .padding(8.dp),

                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Passes the current screen type to the handler, so the handler
                            // receives which layout the click came from.
                            IconButton(onClick = {
                                handleLeftClick(
                                    commonBaseCfg.screenType
                                )
                            }) {
                                // contentDescription is null, so accessibility services get no
                                // label for this back icon.
                                Icon(
                                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                    contentDescription = null
                                )
                            }
                            // Fixed at 48dp, so the logo does not scale with the bar height or the
                            // image's own size.
                            Image(
                                modifier = Modifier.size(48.dp),
                                painter = painterResource(id = R.mipmap.ic_logo),
                                contentDescription = "Logo"
                            )
                            // The click target is attached through the modifier field of the
                            // copied appCustomTextStyle rather than through a direct modifier
                            // argument, with white text set in the same copy.
                            AppText(
                                text = "跳过",
                                style = appCustomTextStyle.copy(
                                    modifier = Modifier.clickable {
                                        handleRightClick(
                                            commonBaseCfg.screenType
                                        )
                                    },
                                    color = Color.White
                                )
                            )
                        }
                    }
                )
            }

            // No horizontalArrangement is given, so the Row's default start arrangement places the
            // single 36dp logo at the left. This layout has no click handlers at all.
            EnumScreenType.MEDIUM -> {
                // 平板竖屏：仅显示 Logo
                BeanTitleBarConfig(
                    customBar = {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(Color(0xFF59A866))
                                .padding(16.dp),
                            verticalAlignment = Alignment.CenterVertically,

                            ) {
                            Image(
                                modifier = Modifier.size(36.dp),
                                painter = painterResource(id = R.mipmap.ic_logo),
                                contentDescription = "Logo"
                            )
                        }
                    }
                )
            }

            // Start arrangement, a 40dp logo and a dark gray background. This layout has no back
            // button, so handleLeftClick is never reached from it.
            EnumScreenType.EXPANDED -> {
                // 平板横屏：包含图标与“关闭”文字
                BeanTitleBarConfig(
                    customBar = {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(Color.DarkGray)
                                .padding(12.dp),

                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Image(
                                modifier = Modifier.size(40.dp),
                                painter = painterResource(id = R.mipmap.ic_logo),
                                contentDescription = null
                            )
                            // A weighted Spacer takes all leftover width and pushes the text to
                            // the far end. Without it, Arrangement.Start would leave the text
                            // right next to the logo.
                            Spacer(modifier = Modifier.weight(1f))
                            AppText(
                                text = "关闭",
                                style = appCustomTextStyle.copy(
                                    modifier = Modifier.clickable {
                                        handleRightClick(
                                            commonBaseCfg.screenType
                                        )
                                    },
                                    color = Color.White
                                )
                            )
                        }
                    }
                )
            }

            else -> {
                // The empty full-width Column gives a title bar with no content for unlisted
                // screen types.
                BeanTitleBarConfig(
                    customBar = {
                        Column(
                            Modifier
                                .fillMaxWidth()
                        ) { }
                    }
                )
            }
        }
    }

    /**
     * 手机竖屏（COMPACT）内容区域 Composable。
     *
     * 全屏居中显示 Logo。
     *
     * @param commonBaseCfg Compose 页面基础配置。
     */
    @Composable
    override fun ProvideComposeContentPhone(commonBaseCfg: BeanScreenBaseConfig) {
        // fillMaxSize combined with Center alignment puts the logo at the middle of the whole
        // content area. The image is drawn at its intrinsic size because it has no size modifier.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = R.mipmap.ic_logo),
                contentDescription = "Logo"
            )
        }
    }

}
