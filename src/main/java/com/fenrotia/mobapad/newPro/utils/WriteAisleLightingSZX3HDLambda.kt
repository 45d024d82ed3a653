/*
 * Writes one aisle light brightness to the controller and turns the controller's callback into a
 * suspending Boolean. invoke wraps setAisleLightSwitch in CallbackFlows.singleBooleanFlow and
 * waits for its first value. setAisleLightSwitch sends the brightness to FenroTiaController, whose
 * result goes to onBrightnessResult. That method maps resultCode 0 to true and any other code, or
 * an exception, to false. A null light writes nothing and counts as success.
 */
package com.fenrotia.mobapad.newPro.utils

import com.quavetro.platform.controller.FenroTiaController
import com.quavetro.platform.kr.response.BaseRsp
import com.fenrotia.mobapad.http.entity.AisleLight
import kotlinx.coroutines.flow.first

class WriteAisleLightingSZX3HDLambda(
    private val aisleLight: AisleLight?,
    private val tagStr: String,
    private val writer: UtilsDeviceConfigWriteML35
) {
    suspend operator fun invoke(): Boolean {
        return try {
            if (aisleLight != null) {
                KLog2.i(
                    "$tagStr 写入通道灯光实际-setAisleLightSwitch : ${
                        MyGsonUtils.getInstance().toJson(aisleLight)
                    }"
                )

                val isSuccess = CallbackFlows.singleBooleanFlow { callback ->
                    setAisleLightSwitch(aisleLight, tagStr, callback)
                }.first()

                // A failed write returns false at once, so writer.sleepTime is skipped.
                if (!isSuccess) return false

                writer.sleepTime()
            }
            true
        } catch (e: Exception) {
            // Any exception thrown here, including one from the flow, becomes false instead of
            // reaching the caller.
            KLog2.e("$tagStr 写入通道灯光-异常 ${e.message}")
            false
        }
    }

    private fun setAisleLightSwitch(aisleLight: AisleLight, tagStr: String, callback: (Boolean) -> Unit) {
        FenroTiaController.getInstance().setAisleLightBrightness(aisleLight.brightness) { resultCode, baseRsp ->
            onBrightnessResult(tagStr, aisleLight, callback, resultCode, baseRsp)
        }
    }

    /**
     * Every branch here, including the catch, invokes the callback exactly once, so the flow
     * awaited by invoke always gets a value.
     */
    private fun onBrightnessResult(
        tagStr: String,
        aisleLight: AisleLight,
        callback: (Boolean) -> Unit,
        resultCode: Int,
        baseRsp: BaseRsp?
    ) {
        try {
            if (resultCode == 0) {
                KLog2.i("$tagStr 写入通道灯光实际2-setAisleLightBrightness-成功111--> ${aisleLight.brightness}")
                callback(true)
            } else {
                KLog2.e("$tagStr 写入通道灯光实际2-出错resultCode--> $resultCode")
                callback(false)
            }
        } catch (e: Exception) {
            KLog2.e("$tagStr 写入通道灯光实际2-出错-Exception--> ${e.message}")
            callback(false)
        }
    }
}
