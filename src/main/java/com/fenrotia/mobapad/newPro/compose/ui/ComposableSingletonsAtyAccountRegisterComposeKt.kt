package com.fenrotia.mobapad.newPro.compose.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.newPro.compose.bean.UiStateRegister
import com.fenrotia.mobapad.newPro.compose.view.AccountAuthBackground
import com.allaria.lib_compose.bean.BeanScreenBaseConfig
import com.allaria.lib_compose.bean.BeanTitleBarConfig
import com.allaria.lib_compose.theme.colorTransparent
import com.allaria.lib_compose.theme.colorWhite
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Same cached-lambda pattern as the login singletons; fields are vars with JvmField, so
 * reassigning one changes every place that reads it.
 */
@Suppress("UNUSED", "RemoveRedundantQualifierName")
object ComposableSingletonsAtyAccountRegisterComposeKt {

    @JvmField
    var lambda_600030067: @Composable () -> Unit = @Composable {
        // Unlike the login samples, the title comes from stringResource, so this lambda must run
        // inside composition with resources available.
        var sampleIcon = com.fenrotia.mobapad.R.drawable.ic_back_normal_white
        AccountRegisterMain(
            beanTitleBarConfig = BeanTitleBarConfig(
                title = stringResource(R.string.str_register_title),
                titleColor = colorWhite,
                backgroundColor = colorTransparent,
                backIcon = sampleIcon,
                showBack = true,
            ), beanUiStateRegister = UiStateRegister(false, 60, true), iFragmentCallback = {}, beanBaseConfig = BeanScreenBaseConfig(),
            uiEventFlow = MutableSharedFlow(extraBufferCapacity = 4)
        )
    }

    @JvmField
    var lambda_280105606: @Composable (BoxScope) -> Unit = @Composable {

        AccountAuthBackground()

    }

    @JvmField
    var lambda_813229359: @Composable () -> Unit = @Composable {

        AccountAuthBackground()

    }

    @JvmField
    var lambda_1128949106: @Composable () -> Unit = @Composable {
        var sampleIcon = com.fenrotia.mobapad.R.drawable.ic_back_normal_white
        AccountRegisterMain(
            beanTitleBarConfig = BeanTitleBarConfig(
                title = stringResource(R.string.str_register_title),
                titleColor = colorWhite,
                backgroundColor = colorTransparent,
                backIcon = sampleIcon,
                showBack = true,
            ), beanUiStateRegister = UiStateRegister(false, 60, true), iFragmentCallback = {}, beanBaseConfig = BeanScreenBaseConfig(),
            uiEventFlow = MutableSharedFlow(extraBufferCapacity = 4)
        )
    }

    @JvmField
    var lambda_668966673: @Composable () -> Unit = @Composable {

        AccountAuthBackground()

    }

    @JvmField
    var lambda_1273211792: @Composable () -> Unit = @Composable {
        var sampleIcon = com.fenrotia.mobapad.R.drawable.ic_back_normal_white
        AccountRegisterMain(
            beanTitleBarConfig = BeanTitleBarConfig(
                title = stringResource(R.string.str_register_title),
                titleColor = colorWhite,
                backgroundColor = colorTransparent,
                backIcon = sampleIcon,
                showBack = true,
            ), beanUiStateRegister = UiStateRegister(false, 60, true), iFragmentCallback = {}, beanBaseConfig = BeanScreenBaseConfig(),
            uiEventFlow = MutableSharedFlow(extraBufferCapacity = 4)
        )
    }


    @JvmField
    var lambda_1342148398: @Composable () -> Unit = @Composable {

        AccountAuthBackground()

    }
}
