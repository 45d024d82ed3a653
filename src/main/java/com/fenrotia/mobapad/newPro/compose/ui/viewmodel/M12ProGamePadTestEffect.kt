/*
 * Effects for a gamepad test page: a toast from a string resource, or closing the page.
 */
package com.fenrotia.mobapad.newPro.compose.ui.viewmodel

import androidx.annotation.StringRes

sealed class M12ProGamePadTestEffect {
    data class ShowToast(@param:StringRes val messageRes: Int) : M12ProGamePadTestEffect()
    data object ClosePage : M12ProGamePadTestEffect()
}
