/*
 * Asks the controller to finish the macro write and turns its asynchronous callback into a
 * suspending Boolean: result code 0 gives true, and any other code or a thrown exception gives
 * false.
 */
package com.fenrotia.mobapad.newPro.utils

import com.quavetro.platform.controller.FenroTiaController
import kotlinx.coroutines.flow.first

/**
 * 结束写入配置（使用）
 */
suspend fun writeEndFinishFlow(tagStr:String):Boolean{
    // onComplete supplies the value that first() waits for, and every branch below ends by calling
    // it.
    val flow  = CallbackFlows.singleBooleanFlow{onComplete ->
        // 回调代码（调用返回的结果）
        try {
            KLog2.i("0-->调用写入结束方法-writeEndFinish-方法")
            FenroTiaController.getInstance().completeMacroInfo { resultCode, rsp ->
                try {
                    KLog2.i(UtilsDeviceConfigWriteML35.TAG + tagStr + resultCode)
                    if(resultCode == 0){
                        onComplete(true)
                        KLog2.e("$tagStr 写入writeEndFinish-成功！！！--> $resultCode")
                    }else{
                        KLog2.e("$tagStr 写入writeEndFinish-出错resultCode--> $resultCode")
                        onComplete(false)
                    }
                } catch (ex: Exception) {
                    KLog2.e("$tagStr 写入writeEndFinish-出错-Exception--> ${ex.message}")
                    onComplete(false)
                }
            }
        } catch (ex: Exception) {
            KLog2.e("$tagStr 写入writeEndFinish-出错-Exception--> ${ex.message}");
            onComplete(false)
        }
    }
    // Suspends until the first Boolean arrives, with no time limit of its own.
    return flow.first()
}
