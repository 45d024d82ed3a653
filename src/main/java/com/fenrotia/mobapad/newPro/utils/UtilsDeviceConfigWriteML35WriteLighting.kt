/*
 * Pushes the first lamp-light entry to the controller as two calls in a fixed order: a group
 * colour write, then a group effect write. Each callback-style controller call is wrapped by
 * CallbackFlows.singleBooleanFlow, and first() suspends until its result arrives. Because of this,
 * the effect call starts only after the colour call succeeds, and sleepTime() runs after each
 * step. Any non-zero result code or exception ends the write with false.
 */
package com.fenrotia.mobapad.newPro.utils

import com.quavetro.platform.controller.FenroTiaController
import com.fenrotia.mobapad.http.entity.DevConfig
import kotlinx.coroutines.flow.first

// 写入灯光
suspend fun UtilsDeviceConfigWriteML35.writeLighting(lampLights: List<DevConfig.LampLights>?, tagStr: String): Boolean {
    var tmpLampLights = lampLights
    try {
        (tmpLampLights ?: return true).apply {
            if (this.size < 1) return false

            // Position, group and serial are fixed, and the same position and group are reused by
            // the effect call so both calls target one group.
            val position = 4
            val group = 0
            val serial = 0
            val colorR = tmpLampLights[0].R
            val colorG = tmpLampLights[0].G
            val colorB = tmpLampLights[0].B
            var logTag = "$tagStr 写入灯光实际-setLightGroupColor : position: $position group: $group serial: $serial colorR: $colorR colorG: $colorG colorB: $colorB "
            KLog2.i(logTag)
            // The callback reports through it(...): only resultCode 0 gives true, and an exception
            // inside the callback becomes false instead of escaping.
            val result1 = CallbackFlows.singleBooleanFlow {
                FenroTiaController.getInstance().setLightGroupColor(position, group, serial, colorR, colorG, colorB) { resultCode, baseRsp ->
                    try {
                        if (resultCode == 0) {
                            KLog2.i(tagStr + " 写入灯光实际-setLightGroupColor-成功111--> " + tmpLampLights?.toJsonStr())
                            it(true)
                        } else {
                            KLog2.e(tagStr + " 写入灯光-出错resultCode--> " + resultCode)
                            it(false)
                        }
                    } catch (e: Exception) {
                        KLog2.e(tagStr + " 写入灯光-出错-Exception--> " + e.message)
                        it(false)
                    }
                }
            }.first()
            // Stops before the effect call when the colour write failed.
            if (!result1) return false
            sleepTime()
            // For example, lightMode 2 gives open 0, and every other mode gives 1.
            val open = if (tmpLampLights[0].lightMode != 2) 1 else 0

            val brightness = tmpLampLights[0].brightness
            val speed = tmpLampLights[0].breathSpeed
            // Only lightMode 1 maps to bigMode 1, and every other value gives 0, so lightMode 2
            // sends open 0 with bigMode 0.
            val bigMode = if (tmpLampLights[0].lightMode == 0) 0 else if (tmpLampLights[0].lightMode == 1) 1 else 0
            val smallMode = 0

            logTag = "$tagStr 写入灯光实际-setLightGroupEffect : position: $position group: $group open: $open brightness: $brightness speed: $speed bigMode: $bigMode smallMode: $smallMode "
            KLog2.i(logTag)

            val result2 = CallbackFlows.singleBooleanFlow {
                FenroTiaController.getInstance().setLightGroupEffect(position, group, open, brightness, speed, bigMode, smallMode) { resultCode, baseRsp ->
                    try {
                        if (resultCode == 0) {
                            KLog2.i(tagStr + " 写入灯光实际-setLightGroupEffect-成功222--> " + tmpLampLights?.toJsonStr())
                            it(true)
                        } else {
                            KLog2.e(tagStr + " 写入灯光2-出错resultCode--> " + resultCode)
                            it(false)
                        }
                    } catch (e: Exception) {
                        KLog2.e(tagStr + " 写入灯光2-出错-Exception--> " + e.message)
                        it(false)
                    }
                }
            }.first()
            if (!result2) return false
            sleepTime()
            // Reached only after both writes succeeded and the second pause ran.
            return true
        }
    } catch (e: Exception) {
        // Exceptions raised outside the callbacks, for example by the controller calls or
        // sleepTime, end here as false.
        KLog2.e("$tagStr 写入灯光-异常 ${e.message}")
        return false
    }
}
