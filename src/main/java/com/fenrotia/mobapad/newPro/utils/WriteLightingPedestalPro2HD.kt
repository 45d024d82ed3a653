/*
 * Writes the dock lighting settings from the first LampLights entry to the controller in up to
 * three steps, run in order: group effect, then group colour, then, only when isWriteAutoOffNow is
 * true, the charging-dock auto on/off switch. Each controller callback is wrapped in
 * CallbackFlows.singleBooleanFlow and awaited with first(), so one step finishes before the next
 * starts. The first failed step returns false and skips the rest. sleepTime() is called after each
 * successful step.
 */
package com.fenrotia.mobapad.newPro.utils

import com.quavetro.platform.controller.FenroTiaController
import com.fenrotia.mobapad.http.entity.DevConfig
import kotlinx.coroutines.flow.first

//扩展函数 底座灯光 PRO2升级HD协议版本
suspend fun UtilsDeviceConfigWriteML35.writeLightingPedestalPro2HD(
    tmpLampLights: MutableList<DevConfig.LampLights>?,
    tagStr: String,
    isWriteAutoOffNow: Boolean, //需要实时写入开关？false不需要处理
): Boolean {
    try {
        // A null list means there is nothing to write and counts as success, but an empty list
        // counts as failure; only index 0 is ever read.
        if (tmpLampLights == null) return true
        if (tmpLampLights.size < 1) return false

        // The same fixed position and group are sent to both the effect call and the colour call.
        val position = 0x06
        val group = 0x00
        val serial = 0x00
        // Only lightMode 2 switches the group off; every other mode sends open = 1.
        val open = if (tmpLampLights[0].lightMode == 2) 0 else 1 //0为关，1为开
        val brightness = tmpLampLights[0].brightness
        val speed = tmpLampLights[0].breathSpeed
        // Maps lightMode 0→0, 1→1, 3→2 and 4→3; mode 2 (off) and any unknown mode send 0. For
        // example, lightMode 4 sends bigMode 3 with open = 1.
        val bigMode =
            if (tmpLampLights[0].lightMode == 0) 0 else if (tmpLampLights[0].lightMode == 1) 1 else if (tmpLampLights[0].lightMode == 2) 0 else if (tmpLampLights[0].lightMode == 3) 2 else if (tmpLampLights[0].lightMode == 4) 3 else 0
        val smallMode = 0
        KLog2.i("$tagStr 写入底座灯光实际1-setLightGroupEffect : position: $position group: $group open: $open brightness: $brightness speed: $speed bigMode: $bigMode smallMode: $smallMode ")

        //底座灯光, 设置灯组效果-方式1
        val rsp8Flow = CallbackFlows.singleBooleanFlow { callback ->
            FenroTiaController.getInstance()
                .setLightGroupEffect(
                    position,
                    group,
                    open,
                    brightness,
                    speed,
                    bigMode,
                    smallMode
                ) { resultCode, s ->
                    try {
                        // Only resultCode 0 counts as success; any other code, or an exception
                        // while logging, emits false.
                        if (resultCode == 0) {
                            KLog2.i("$tagStr 写入底座灯光实际1-setLightGroupEffect-成功222--> " + (if (s != null) toJsonStr(s) else null))//BaseRsp
                            callback(true)
                        } else {
                            KLog2.e("$tagStr 写入底座灯光2-出错resultCode--> $resultCode")
                            callback(false)
                        }
                    } catch (e: Exception) {
                        KLog2.e("$tagStr 写入底座灯光2-出错-Exception--> ${e.message}")
                        callback(false)
                    }
                }
        }
        // first() suspends until the callback emits; on false the colour and auto on/off steps are
        // never sent.
        if (!rsp8Flow.first()) return false
        sleepTime()
        //-----------------------------------

        //底座灯光, 设置底座灯颜色
        val r = tmpLampLights[0].R
        val g = tmpLampLights[0].G
        val b = tmpLampLights[0].B
        KLog2.i("$tagStr 写入底座灯光实际1-setLightGroupColor : position: $position group: $group serial: $serial colorR: $r colorG: $g colorB: $b ")

        //底座灯光, 设置灯组颜色-方式1
        val rsp9Flow = CallbackFlows.singleBooleanFlow { callback ->
            FenroTiaController.getInstance()
                .setLightGroupColor(
                    position,
                    group, serial, r, g, b
                ) { resultCode, s ->
                    try {
                        if (resultCode == 0) {
                            KLog2.i("$tagStr 写入底座灯光实际-setLightGroupColor-成功111--> " + (if (tmpLampLights != null) toJsonStr(tmpLampLights) else null))
                            callback(true)
                        } else {
                            KLog2.e("$tagStr 写入底座灯光-出错resultCode--> $resultCode")
                            callback(false)
                        }
                    } catch (e: Exception) {
                        KLog2.e("$tagStr 写入底座灯光-出错-Exception--> ${e.message}")
                        callback(false)
                    }
                }
        }
        // The colour is checked only after the effect step succeeded, and a failure here also
        // skips the auto on/off step.
        if (!rsp9Flow.first()) return false

        sleepTime()
        //-----------------------------------

        if (isWriteAutoOffNow) {//需要实时写入开关？true需要处理
            //底座充电自动启停功能
            val paramAutonOnOff = if (tmpLampLights!![0].autoOnOff == 1) 1 else 2 //1：开启 2：关闭
            KLog2.i("$tagStr 写入底座灯光实际-实时写入底座灯光的开关-->paramAutonOnOff=$paramAutonOnOff ---1为开，2为关!")
            val rsp10Flow = CallbackFlows.singleBooleanFlow { callback ->
                FenroTiaController.getInstance()
                    .setChargingDock(paramAutonOnOff) { resultCode, ss ->
                        try {
                            if (resultCode == 0) {
                                KLog2.i("$tagStr 写入底座灯光自动启停实际1-setChargingDock-自动启停-成功--> $paramAutonOnOff")
                                callback(true)
                            } else {
                                KLog2.e("$tagStr 写入底座灯光自动启停-出错resultCode--> $resultCode")
                                callback(false)
                            }
                        } catch (e: Exception) {
                            KLog2.e("$tagStr 写入底座灯光-出错-Exception--> ${e.message}")
                            callback(false)
                        }
                    }
            }
            // The auto on/off step is the last one, so success here leads straight to returning
            // true after sleepTime().
            if (!rsp10Flow.first()) return false
            sleepTime()
        }

        return true
    } catch (e: Exception) {
        // Catches exceptions thrown outside the callbacks, for example from the controller calls
        // or first(), logs them and falls through to return false.
        KLog2.e("$tagStr 写入底座灯光-异常 ${e.message}")
    }

    return false
}
