/*
 * Boolean callback listener whose confirm and cancel handlers both do nothing, so the dialog's
 * answer is discarded.
 */
package com.fenrotia.mobapad.ui.config

import com.fenrotia.mobapad.newPro.inter.OnCallBackListener

class BottomDialogCallbackSzx3HD : OnCallBackListener<Boolean> {

    override fun onNo() {} 

    override fun onCallBack(flag: Boolean) {} 
}
