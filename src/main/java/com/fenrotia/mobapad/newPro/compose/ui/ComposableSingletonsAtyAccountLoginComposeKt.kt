/*
 * Renders AccountLoginMain once with fixed sample arguments: a default base config, a literal
 * UiStateLogin, a title bar with white text on a transparent background and the back icon, and an
 * effect flow that nothing emits into.
 */
package com.fenrotia.mobapad.newPro.compose.ui

import androidx.compose.runtime.Composable
import com.fenrotia.mobapad.newPro.compose.bean.UiStateLogin
import com.allaria.lib_compose.bean.BeanScreenBaseConfig
import com.allaria.lib_compose.bean.BeanTitleBarConfig
import com.allaria.lib_compose.theme.colorTransparent
import com.allaria.lib_compose.theme.colorWhite
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Preview-style sample with a hard-coded title, countdown 60 and empty callbacks; nothing here is
 * wired to real login state or navigation.
 */
@Composable
fun AccountLoginMainPreview() {
    val sampleIcon = com.fenrotia.mobapad.R.drawable.ic_back_normal_white
    // Because onEvent is an empty lambda, every event is dropped and taps change nothing in this
    // sample.
    AccountLoginMain(
        commonBaseCfg = BeanScreenBaseConfig(),
        uiStateLogin = UiStateLogin(false, 60, true),
        onEvent = {},
        titleCfg = BeanTitleBarConfig(
            titleText = "测试标题",
            titleColor = colorWhite,
            bgColor = colorTransparent,
            leftImg = sampleIcon,
            visible = true,
        ),
        uiEffect = MutableSharedFlow(extraBufferCapacity = 4)
    )
}
