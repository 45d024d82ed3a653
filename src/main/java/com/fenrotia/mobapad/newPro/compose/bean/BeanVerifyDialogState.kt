/*
 * Holds a mutable live-data key and URL for a verify dialog.
 */
package com.fenrotia.mobapad.newPro.compose.bean

data class BeanVerifyDialogState(
    var liveDataKey: String,
    var url: String,
)
