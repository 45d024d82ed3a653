/*
 * Dialog states held in BaseViewModel.dialogState, where null means no dialog.
 */
package com.allaria.lib_compose.bean

//UI状态管理(弹窗状态)。
sealed class AppCommonUiStateDialog {

    data class CommonDialogOk(
        val resId: Int?,
        val btnOk: Int?,
    ) : AppCommonUiStateDialog()
}
