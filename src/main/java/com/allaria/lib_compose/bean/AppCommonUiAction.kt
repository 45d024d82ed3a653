/*
 * Page actions that BaseViewModel sends through its uiEvents channel.
 */
package com.allaria.lib_compose.bean

sealed class AppCommonUiAction {

    object ActionNavigateBack : AppCommonUiAction()
    object ActionHideKeyBoard : AppCommonUiAction()
}
