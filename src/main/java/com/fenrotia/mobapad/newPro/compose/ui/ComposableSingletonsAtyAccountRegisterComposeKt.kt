/*
 * Builds AccountRegisterMain with fixed sample arguments, mirroring the login sample but taking
 * its title from the register string resource instead of a literal. Every event is discarded, and
 * nothing emits into the effect flow, so the screen shows only its initial state.
 */
package com.fenrotia.mobapad.newPro.compose.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.newPro.compose.bean.UiStateRegister
import com.allaria.lib_compose.bean.BeanScreenBaseConfig
import com.allaria.lib_compose.bean.BeanTitleBarConfig
import com.allaria.lib_compose.theme.colorTransparent
import com.allaria.lib_compose.theme.colorWhite
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Same sample as the login preview; the title comes from stringResource, so this must run inside
 * composition with resources available.
 */
@Composable
fun AccountRegisterMainPreview() {
    // The back icon is named through the fully qualified R even though R is imported; both forms
    // refer to the same resource class.
    val sampleIcon = com.fenrotia.mobapad.R.drawable.ic_back_normal_white
    // UiStateRegister gets the same positional values as the login sample's UiStateLogin, so both
    // screens start from matching sample state.
    AccountRegisterMain(
        commonBaseCfg = BeanScreenBaseConfig(),
        uiState = UiStateRegister(false, 60, true),
        onEvent = {},
        titleCfg = BeanTitleBarConfig(
            titleText = stringResource(R.string.str_register_title),
            titleColor = colorWhite,
            bgColor = colorTransparent,
            leftImg = sampleIcon,
            visible = true,
        ),
        uiEffect = MutableSharedFlow(extraBufferCapacity = 4)
    )
}
