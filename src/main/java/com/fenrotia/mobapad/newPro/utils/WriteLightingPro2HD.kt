/*
 * Writes the lighting settings of the first lamp entry to the controller as two steps in order:
 * the group effect first, then the group color. Each step wraps a callback call in a Boolean flow
 * and suspends on first() until the callback reports. A result code of 0 counts as success. The
 * second step and the final true are reached only if the step before succeeded, with sleepTime()
 * called after each one.
 */
package com.fenrotia.mobapad.newPro.utils

import com.quavetro.platform.controller.FenroTiaController
import com.fenrotia.mobapad.http.entity.DevConfig
import kotlinx.coroutines.flow.first

//写入灯光
suspend fun UtilsDeviceConfigWriteML35.writeLightingPro2HD(tmpLampLights: List<DevConfig.LampLights>?, tagStr: String): Boolean {

    return try {
        // A null list returns true, so having nothing to write counts as success, while an empty
        // list returns false.
        if (tmpLampLights == null)
            return true

        if (tmpLampLights.size < 1) {
            false
        } else {
            // Position 4, group 0 and serial 0 are the same for both calls. Only the first list
            // entry is read, so any later entries are ignored.
            var position =  4
            var group =  0
            var serial =  0
            // lightMode 2 gives open 0 and every other value gives 1. For example, lightMode 1
            // gives open 1 and bigMode 1.
            var open = if (tmpLampLights[0].lightMode == 2) {//0是关  1：开
                0
            } else {
                1
            }
            val brightness = tmpLampLights[0].brightness
            val speed = tmpLampLights[0].breathSpeed
            var bigMode =  0
            // bigMode is 1 only for lightMode 1, while 0 and any other value give 0. smallMode is
            // always sent as 0.
            if (tmpLampLights[0].lightMode == 0) {
                bigMode= 0
            }else if(tmpLampLights[0].lightMode == 1){
                bigMode= 1
            }else{
                bigMode= 0
            }
            var smallMode = 0
            KLog2.i("$tagStr 写入灯光实际1-setLightGroupEffect : position: ${position} group: ${group} open: ${open} brightness: ${brightness} speed: ${speed} bigMode: ${bigMode} smallMode: ${smallMode} ")
            val result = CallbackFlows.singleBooleanFlow { callback ->
                FenroTiaController.getInstance().setLightGroupEffect(
                    position, group, open, brightness, speed, bigMode, smallMode
                ) { it, rsp ->
                    try {
                        // Any result code other than 0, or an exception thrown inside the
                        // callback, is reported as false.
                        if (it == 0) {
                            KLog2.i("$tagStr 写入灯光实际-setLightGroupEffect-成功222--> ${rsp?.toJsonStr()}")
                            callback(true)
                        } else {
                            KLog2.e("$tagStr 写入灯光2-出错resultCode--> $it")
                            callback(false)
                        }
                    } catch (e: Exception) {
                        KLog2.e("$tagStr 写入灯光2-出错-Exception--> ${e.message}")
                        callback(false)
                    }

                }
            }.first()
            // A failed effect write returns false at once, so the color write is never attempted.
            if (result == false) {
                return false
            }

            sleepTime()
            // int position, int group, int serial, int colorR, int colorG, int colorB,
            val colorR = tmpLampLights[0].R
            val colorG = tmpLampLights[0].G
            val colorB = tmpLampLights[0].B
            KLog2.i("$tagStr 写入灯光实际1-setLightGroupColor : position: ${position} group: ${group} serial: ${serial} colorR: ${colorR} colorG: ${colorG} colorB: ${colorB} ")
            val colorResult = CallbackFlows.singleBooleanFlow { callback ->
                FenroTiaController.getInstance().setLightGroupColor(
                    position, group, serial, colorR, colorG, colorB
                ) { it, _ ->
                    try {
                        if (it == 0) {
                            KLog2.i("$tagStr 写入灯光实际-setLightGroupColor-成功111--> ${tmpLampLights?.toJsonStr()}")
                            callback(true)
                        } else {
                            KLog2.e("$tagStr 写入灯光-出错resultCode--> $it")
                            callback(false)
                        }
                    } catch (e: Exception) {
                        KLog2.e("$tagStr 写入灯光-出错-Exception--> ${e.message}")
                        callback(false)
                    }

                }
            }.first()

            if (colorResult == false) {
                return false
            }
            sleepTime()
            true
        }
    } catch (e: Exception) {
        // Any exception thrown in the body is logged and turned into false instead of being passed
        // to the caller.
        KLog2.e("$tagStr 写入灯光-异常 ${e.message}")
        false
    }

}
