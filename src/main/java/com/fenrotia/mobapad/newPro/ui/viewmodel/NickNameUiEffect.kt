/*
 * SaveSuccess carries no data; the two toast cases differ only in carrying ready text or a string
 * resource id.
 */
package com.fenrotia.mobapad.newPro.ui.viewmodel

import androidx.annotation.StringRes

/**
 * One-shot results of a nickname change, for the screen to show.
 */
sealed interface NickNameUiEffect {
    data object SaveSuccess : NickNameUiEffect
    data class ShowToast(val message: String) : NickNameUiEffect
    data class ShowToastRes(@StringRes val resId: Int) : NickNameUiEffect
}
