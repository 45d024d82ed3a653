/*
 * Keeps composable lambdas as fields of one object, so each lambda is created once and the same
 * instance is handed out wherever it is used. Three fields only draw AccountAuthBackground; the
 * other two build the same login screen from fixed values. Nothing is shared between the fields,
 * and they can be used in any order.
 */
package com.fenrotia.mobapad.newPro.compose.demo

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.newPro.compose.bean.UiActionLogin
import com.fenrotia.mobapad.newPro.compose.bean.UiStateLogin
import com.fenrotia.mobapad.newPro.compose.ui.AccountLoginMain
import com.fenrotia.mobapad.newPro.compose.view.AccountAuthBackground
import com.allaria.lib_compose.bean.BeanScreenBaseConfig
import com.allaria.lib_compose.bean.BeanTitleBarConfig
import com.allaria.lib_compose.theme.colorTransparent
import com.allaria.lib_compose.theme.colorWhite
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Every field is an immutable val holding a composable lambda, with no parameters beyond an
 * optional receiver.
 */
internal object ComposableSingletonsAtyDemoComposeWithTextfield {

    /**
     * The BoxScope receiver lets this lambda fill a slot that expects Box content; the body never
     * uses the receiver.
     */
    val lambda_697548075: @Composable BoxScope.() -> Unit = {
        AccountAuthBackground()
    }

    /**
     * Same body as lambda_994196771, kept as a separate field, so the two are never the same
     * instance.
     */
    val lambda_944045007: @Composable () -> Unit = {
        AccountAuthBackground()
    }

    // Login screen preview with a white title on a transparent bar
    val lambda_1909607824: @Composable () -> Unit = {
        val uiConfigSettings = BeanScreenBaseConfig()
        val uiStateLogin = UiStateLogin(false, 60, true)
        val onUiAction = { action: UiActionLogin ->
        }
        val titleBarSettings = BeanTitleBarConfig(
            titleText = "测试标题",
            titleColor = colorWhite,
            bgColor = colorTransparent,
            leftImg = R.drawable.ic_back_normal_white,
            visible = true
        )

        AccountLoginMain(
            uiConfigSettings = uiConfigSettings,
            uiStateLogin = uiStateLogin,
            onUiAction = onUiAction,
            uiConfigTitleBar = titleBarSettings,
            toasterFlow = MutableSharedFlow(extraBufferCapacity = 4)
        )
    }

    /**
     * Draws only the background, with no receiver, so it fits any plain composable slot.
     */
    val lambda_994196771: @Composable () -> Unit = {
        AccountAuthBackground()
    }

    // Login screen preview with a white title on a transparent bar
    val lambda_861873026: @Composable () -> Unit = {
        val uiConfigSettings = BeanScreenBaseConfig()
        val uiStateLogin = UiStateLogin(false, 60, true)
        val onUiAction = { action: UiActionLogin ->
        }
        val titleBarSettings = BeanTitleBarConfig(
            titleText = "测试标题",
            titleColor = colorWhite,
            bgColor = colorTransparent,
            leftImg = R.drawable.ic_back_normal_white,
            visible = true
        )

        AccountLoginMain(
            uiConfigSettings = uiConfigSettings,
            uiStateLogin = uiStateLogin,
            onUiAction = onUiAction,
            uiConfigTitleBar = titleBarSettings,
            toasterFlow = MutableSharedFlow(extraBufferCapacity = 4)
        )
    }
}
