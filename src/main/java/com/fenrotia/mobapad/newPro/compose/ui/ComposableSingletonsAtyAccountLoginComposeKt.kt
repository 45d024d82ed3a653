package com.fenrotia.mobapad.newPro.compose.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.newPro.compose.bean.UiStateLogin
import com.fenrotia.mobapad.newPro.compose.view.AccountAuthBackground
import com.allaria.lib_compose.bean.BeanScreenBaseConfig
import com.allaria.lib_compose.bean.BeanTitleBarConfig
import com.allaria.lib_compose.theme.colorTransparent
import com.allaria.lib_compose.theme.colorWhite
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Each field holds one composable body, created once and reused, so the same lambda instance is
 * handed to every call site instead of being rebuilt on each recomposition.
 */
@Suppress("UNUSED", "RemoveRedundantQualifierName")
object ComposableSingletonsAtyAccountLoginComposeKt {

    @JvmField
    var lambda_971858768: @Composable () -> Unit = @Composable {
        // Preview-style sample with a hard-coded title, countdown 60 and an empty callback;
        // nothing here is wired to real login state or navigation.
        var sampleIcon = com.fenrotia.mobapad.R.drawable.ic_back_normal_white
        AccountLoginMain(
            beanTitleBarConfig = BeanTitleBarConfig(
                title = "测试标题",
                titleColor = colorWhite,
                backgroundColor = colorTransparent,
                backIcon = sampleIcon,
                showBack = true,
            ), beanUiStateLogin = UiStateLogin(false, 60, true), iFragmentCallback = {}, beanBaseConfig = BeanScreenBaseConfig(),
            uiEventFlow = MutableSharedFlow(extraBufferCapacity = 4)
        )
    }

    @JvmField
    var lambda_893868497: @Composable () -> Unit = @Composable {

        // Also used where a background slot is expected, so the auth screens share one backdrop.
        AccountAuthBackground()

    }

    @JvmField
    var lambda_552341937: @Composable () -> Unit = @Composable {
        var sampleIcon = com.fenrotia.mobapad.R.drawable.ic_back_normal_white
        AccountLoginMain(
            beanTitleBarConfig = BeanTitleBarConfig(
                title = "测试标题",
                titleColor = colorWhite,
                backgroundColor = colorTransparent,
                backIcon = sampleIcon,
                showBack = true,
            ), beanUiStateLogin = UiStateLogin(false, 60, true), iFragmentCallback = {}, beanBaseConfig = BeanScreenBaseConfig(),
            uiEventFlow = MutableSharedFlow(extraBufferCapacity = 4)
        )
    }

    @JvmField
    var lambda_474351666: @Composable () -> Unit = @Composable {
        AccountAuthBackground()
    }

    @JvmField
    var lambda_2039459923: @Composable () -> Unit = @Composable {
        var sampleIcon = com.fenrotia.mobapad.R.drawable.ic_back_normal_white
        AccountLoginMain(
            beanTitleBarConfig = BeanTitleBarConfig(
                title = "测试标题",
                titleColor = colorWhite,
                backgroundColor = colorTransparent,
                backIcon = sampleIcon,
                showBack = true,
            ), beanUiStateLogin = UiStateLogin(false, 60, true), iFragmentCallback = {}, beanBaseConfig = BeanScreenBaseConfig(),
            uiEventFlow = MutableSharedFlow(extraBufferCapacity = 4)
        )
    }

    @JvmField
    var lambda_1961469652: @Composable () -> Unit = @Composable {

        AccountAuthBackground()

    }


    /**
     * Takes BoxScope but ignores it, so it fits a Box content slot while drawing the same
     * background as the no-argument variants.
     */
    @JvmField
    var lambda_550302174: @Composable (BoxScope) -> Unit = @Composable {
        AccountAuthBackground()
    }
}
