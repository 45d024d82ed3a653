package com.fenrotia.mobapad.newPro.utils

import com.quavetro.platform.controller.FenroTiaController
import com.fenrotia.mobapad.config.DevConfigUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

/**
 * Writes vibration settings to the device through FenroTiaController, one awaited callback per
 * command.
 */
class UtilsDeviceConfigWriteML35 {
    companion object {
        val TAG: String = UtilsDeviceConfigWriteML35::class.java.simpleName

        @JvmStatic
        fun getInstance(): UtilsDeviceConfigWriteML35 = CommonSingletonHolder.holder
    }

    /**
     * 写入全部震动参数 【公共】
     */
    suspend fun writeVibrationAll(tag: String, viewModelScope: CoroutineScope): Boolean {
        // Each attempt repeats both writes in order, motors first and then the grip test, so a
        // retry may resend a motor write that already succeeded.
        return queryWithRetry({
            try {
                val sixAxisAndVibration = DevConfigUtils.getCurConfig().sixAxisAndVibration
                // 没有震动配置时无需写入
                if (sixAxisAndVibration == null) return@queryWithRetry true
                // 电机1/2震动参数设置
                val isOK1: Boolean = CallbackFlows.singleBooleanFlow { callback ->
                    if (sixAxisAndVibration == null) {
                        KLog2.i("$tag 写入振动-出错resultCode--> sixAxisAndVibration == null")
                        callback(false)
                    } else {
                        val vibrate1 = sixAxisAndVibration.motor1
                        val vibrate2 = sixAxisAndVibration.motor2
                        FenroTiaController.getInstance().setMacroVibration(vibrate1, vibrate2) { resultCode, rsp ->
                            KLog2.i("${TAG}$tag$resultCode")
                            try {
                                if (resultCode == 0) {
                                    KLog2.i("$tag 写入振动-成功--> triggerData:${sixAxisAndVibration?.toJsonStr()} ")
                                    callback(true)
                                } else {
                                    KLog2.e("$tag 写入振动-出错resultCode--> $resultCode")
                                    callback(false)
                                }
                            } catch (e: Exception) {
                                KLog2.e("$tag 写入振动-出错-Exception--> ${e.message}")
                                callback(false)
                            }
                        }
                    }
                }.first()
                // A failed motor write stops here, so the grip-test step is never sent;
                // queryWithRetry then decides whether the whole sequence runs again from the first
                // write.
                if (!isOK1) return@queryWithRetry false
                // Pause between device writes so the next command is not sent before the previous
                // one settles.
                sleepTime()
                // 是否体验握把震动
                val isOK2: Boolean = CallbackFlows.singleBooleanFlow { callback ->
                    val testVibration = DevConfigUtils.getCurConfig().sixAxisAndVibration.testVibrationWithLTRT
                    // Only a stored value of exactly 1 sends 1; every other value, including 0 or
                    // an unset field, sends 2.
                    val steer = if(testVibration == 1)1 else 2
                    FenroTiaController.getInstance().setTriggerTestVibration(steer ) { resultCode, rsp ->
                        KLog2.i("${TAG}$tag$resultCode")
                        try {
                            if (resultCode == 0) {
                                KLog2.i("$tag 写入是否体验握把震动-成功--> triggerData:${steer.toJsonStr()}")
                                callback(true)
                            } else {
                                KLog2.e("$tag 写入是否体验握把震动-出错resultCode--> $resultCode")
                                callback(false)
                            }
                        } catch (e: Exception) {
                            KLog2.e("$tag 写入是否体验握把震动-出错-Exception--> ${e.message}")
                            callback(false)
                        }
                    }
                }.first()
                if (!isOK2) return@queryWithRetry false
                sleepTime()
                return@queryWithRetry true
            } catch (e: Exception) {
                KLog2.e("$tag 写入异常", e)
                return@queryWithRetry false
            }
        }, tag)
    }

    suspend fun writeEndFinish(tag: String, viewModelScope: CoroutineScope? = null): Boolean {
        return queryWithRetry({
            try {
                // Only waits before reporting success; no device command is sent, so this result
                // is true unless the wait itself throws.
                delay(100)
                true
            } catch (e: Exception) {
                KLog2.e("$tag 写入结束-异常:${e.message}")
                false
            }
        }, tag)
    }
}
