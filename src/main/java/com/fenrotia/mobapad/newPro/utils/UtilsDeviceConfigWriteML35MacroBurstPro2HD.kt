/*
 * Writes the current turbo settings to the controller key by key, taking each key's speed from its
 * own entry in turboSpeedList. For each index it builds a method code from the auto and turbo
 * flags and sends the key, method and speed. It then suspends on first() until the callback
 * reports a result. A false result returns at once, so no later key is written.
 */
package com.fenrotia.mobapad.newPro.utils

import com.quavetro.platform.controller.FenroTiaController
import com.fenrotia.mobapad.config.DevConfigUtils
import kotlinx.coroutines.flow.first

suspend fun writeMacroBurstPro2HD(tagStr: String): Boolean {
    try {
        // Absent turbo data returns true because nothing needs sending, while any absent list
        // returns false before anything is written.
        val turboData = DevConfigUtils.INSTANCE.curConfig.turbo ?: return true
        val turboStateList = turboData.turboStateList ?: return false
        val autoStateList = turboData.autoStateList ?: return false
        val keyList = turboData.keyList ?: return false
        val turboSpeedList = turboData.turboSpeedList ?: return false
        // Only the turbo and auto list sizes are compared here, and an empty turbo list also
        // returns false.
        if (turboStateList.size != autoStateList.size || turboStateList.size == 0) {
            KLog2.i("$tagStr 写入的映射数组-turboStateList和autoStateList不相等")
            return false
        }

        for((index, key) in keyList.withIndex()) {
            val result = CallbackFlows.singleBooleanFlow { cb ->

                val autoState = autoStateList[index]
                val turboState = turboStateList[index]
                // 核心：连发总体来说，就是turboState和autoState两个字段
                // method: (0半自动 1全自动 2关闭)
                val method: Int  = if (autoState == 1) 1 else if(turboState == 1) 0 else 2

                // The speed is read at the key's index, so entries in turboSpeedList line up with
                // keyList by position.
                val turboSpeed = turboSpeedList[index]
                KLog2.i("$tagStr 写入连发--> key:$key method-0半-1自动-2关闭:--》 $method turboSpeed:$turboSpeed")
                FenroTiaController.getInstance().setMacroBurst(
                    key,
                    method,
                    turboSpeed
                ) { resultCode, forwardDto ->
                    try {
                        printThread("线程-writeMultiKeyMappingsetMultiKeyMapping")
                        // Code 0 means the write succeeded, and any other code or an exception
                        // inside the callback yields false.
                        if (resultCode == 0) {
                            KLog2.i("$tagStr 写入连发-成功--> key：$key")
                            cb(true)
                        } else {
                            KLog2.e("$tagStr 写入连发-出错resultCode--> $resultCode")
                            cb(false)
                        }
                    } catch (e: Exception) {
                        KLog2.e("写入连发-出错-Exception--> ${e.message}")
                        cb(false)
                    }
                }

            }.first()
            if(!result) {
                return false
            }
        }
        return true

    } catch (e: Exception) {
        KLog2.e("$tagStr 写入连发-出错--> ${e.message}")
        return false
    }
}
