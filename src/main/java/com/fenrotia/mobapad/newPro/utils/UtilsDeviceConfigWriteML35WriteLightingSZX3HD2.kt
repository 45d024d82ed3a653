/*
 * Writes the first lamp-light entry of a device config to an SZX3HD controller through two
 * controller calls in a fixed order: the light-group effect first, then its RGB color. Each
 * callback-style call is wrapped by CallbackFlows.singleBooleanFlow, and run suspends on first()
 * until the callback reports success or failure. If the effect write fails, the color write is
 * never sent. The owner's sleepTime runs after each successful write. A null list counts as
 * success with nothing sent, while an empty list, a failed call or a thrown exception gives false.
 */
package com.fenrotia.mobapad.newPro.utils

import com.quavetro.platform.controller.FenroTiaController
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.http.entity.DevConfig
import kotlinx.coroutines.flow.first

class UtilsDeviceConfigWriteML35WriteLightingSZX3HD2(
    private val tmpLampLights: List<DevConfig.LampLights>?,
    private val tagStr: String,
    private val owner: UtilsDeviceConfigWriteML35
)
{

    suspend fun run(): Boolean {
        val tag = tagStr
        try {
            // A null list means there is nothing to write, so run reports success without calling
            // the controller.
            val tmplampLights = tmpLampLights ?: return true

            // 检查数组长度
            if (tmplampLights.size < 1) {
                return false
            }
            
            // 设置SZX3HD氛围灯
            val isLeft = DeviceManagement.isSZX3HDLeftDevice(
                DeviceManagement.curDeviceName
            )
            // The side is taken from the current device name, so a left SZX3HD writes to position
            // 2 and any other device name writes to position 3.
            val position = if (isLeft) 2 else 3 // SZX3HD: 2=左手柄, 3=右手柄
            val lightIndex = 0 // 灯光组索引
            // Only lightMode 2 turns the group off (0); every other mode, including unknown
            // values, sends 1.
            val lightSwitch = if (tmplampLights[0].lightMode == 2) 0 else 1
            val lightBrightness = tmplampLights[0].brightness
            val lightSpeed = tmplampLights[0].breathSpeed
            // 映射灯光模式
            val lightMode = when (tmplampLights[0].lightMode) {
                // Modes 0 and 1 pass through unchanged, 3 becomes 2 and 4 becomes 3. Mode 2
                // becomes 0 because the switch above already turns it off, and any other value
                // also becomes 0.
                0 -> 0
                1 -> 1
                2 -> 0
                3 -> 2
                4 -> 3
                else -> 0
            }
            val reserved = 0
            val tmsg = "${tag} 写入灯光实际1-setLightGroupEffect : position: $position group: $lightIndex open: $lightSwitch brightness: $lightBrightness speed: $lightSpeed bigMode: $lightMode smallMode: $reserved "

            KLog2.i(tmsg)

            // Each branch of the callback calls completion exactly once, so first() below always
            // gets a single true or false.
            val ret1 = CallbackFlows.singleBooleanFlow { completion ->
                FenroTiaController.getInstance().setLightGroupEffect(
                    position,
                    lightIndex,
                    lightSwitch,
                    lightBrightness,
                    lightSpeed,
                    lightMode,
                    reserved,
                ) { resultCode, resultMsg ->
                    try {
                        if (resultCode == 0) {
                            KLog2.i("${tag} 写入灯光实际1-setLightGroupEffect-成功222--> ${resultMsg?.toJsonStr()}")
                            completion(true)
                        } else {
                            KLog2.e("${tag} 写入灯光实际1-出错resultCode--> $resultCode")
                            completion(false)
                        }
                    } catch (error: Exception) {
                        KLog2.e("${tag} 写入灯光实际1-出错-Exception--> ${error.message}")
                        completion(false)
                    }
                }
            }

            // 等待setLightGroupEffect完成（成功或失败）
            if (!ret1.first()) {
                // A failed effect write stops here, before any delay or color write.
                return false
            }
            
            owner.sleepTime()
            
            // 设置RGB颜色
            val colorR = tmplampLights[0].R
            val colorG = tmplampLights[0].G
            val colorB = tmplampLights[0].B
            // The color is written to the same position and group as the effect, with serial 0,
            // and only the first list entry is used.
            val tmsg2 = "${tag} 写入灯光实际2-setLightGroupColor : position: $position group: $lightIndex serial: 0 colorR: $colorR colorG: $colorG colorB: $colorB "

            KLog2.i(tmsg2)

            val ret2 = CallbackFlows.singleBooleanFlow { ccompletion ->
                FenroTiaController.getInstance().setLightGroupColor(
                    position,
                    lightIndex,
                    0,
                    colorR,
                    colorG,
                    colorB,
                ) { resultCode, data ->
                    try {
                        if (resultCode == 0) {
                            KLog2.i("${tag} 写入灯光实际2-setLightGroupColor-成功111--> ${tmplampLights.toJsonStr()}")
                            ccompletion(true)
                        } else {
                            KLog2.e("${tag} 写入灯光实际2-出错resultCode--> $resultCode")
                            ccompletion(false)
                        }
                    } catch (error: Exception) {
                        KLog2.e("${tag} 写入灯光实际2-出错-Exception--> ${error.message}")
                        ccompletion(false)
                    }
                }
            }

            // 等待setLightGroupColor完成
            if (!ret2.first()) {
                return false
            }
            owner.sleepTime()

            // True is reached only after both writes reported result code 0.
            return true
        } catch (error: Exception) {
            // This also catches exceptions thrown while awaiting either flow, so run returns false
            // rather than throwing.
            KLog2.e("${tag} 写入灯光-异常 ${error.message}")
            return false
        }
    }

}
