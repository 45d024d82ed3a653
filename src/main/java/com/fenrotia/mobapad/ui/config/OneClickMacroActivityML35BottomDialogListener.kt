/*
 * Answers a Boolean dialog result and its negative choice; neither handler changes any state.
 */
package com.fenrotia.mobapad.ui.config

import com.fenrotia.mobapad.newPro.inter.OnCallBackListener

/**
 * 宏编辑底部对话框监听器
 * <p>次文件只处理对话框点击事件
 *
 */
class OneClickMacroActivityML35BottomDialogListener : OnCallBackListener<Boolean> {

    override fun onCallBack(data: Boolean) {
    }

    override fun onNo() {
    }
}
