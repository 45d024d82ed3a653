/*
 * Pushes the current config's turbo settings to the controller one key at a time and reports
 * whether every write succeeded. For each key it folds the auto and turbo flags into one method
 * code and sends it with the single shared turbo speed. It then waits on first() for the
 * callback's result, and the first failure ends the loop.
 */
package com.fenrotia.mobapad.newPro.utils

import com.quavetro.platform.controller.FenroTiaController
import com.fenrotia.mobapad.config.DevConfigUtils
import kotlinx.coroutines.flow.first

suspend fun writeMacroBurst(tagStr: String): Boolean {
    try {
        // No turbo section counts as success because there is nothing to write, but a missing list
        // inside it counts as failure.
        val macroBurst = DevConfigUtils.INSTANCE.curConfig.turbo ?: return true
        val turboStateList = macroBurst.turboStateList ?: return false
        val autoStateList = macroBurst.autoStateList ?: return false
        val keyList = macroBurst.keyList ?: return false
        val turboSpeed = macroBurst.turboSpeed
        if (turboStateList.size != autoStateList.size || turboStateList.size == 0) {
            KLog2.i("$tagStr 写入的映射数组-turboStateList和autoStateList不相等")
            return false
        }

        for((idx, key) in keyList.withIndex()) {
            val result = CallbackFlows.singleBooleanFlow { cb ->
                val autoState = autoStateList[idx]
                val turboState = turboStateList[idx]
                // 核心：连发总体来说，就是turboState和autoState两个字段
                // method: (0半自动 1全自动 2关闭)
                val method: Int  = if (autoState == 1) 1 else if(turboState == 1) 0 else 2
                KLog2.i("$tagStr 写入连发--> key:$key method-0半-1自动-2关闭:--》 $method turboSpeed:$turboSpeed")
                FenroTiaController.getInstance().setMacroBurst(
                    key,
                    method,
                    turboSpeed
                ) { resultCode, forwardDto ->
                    try {
                        printThread("线程-writeMultiKeyMappingsetMultiKeyMapping")
                        // Only result code 0 counts as success.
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
        // Exceptions thrown while reading the config or collecting the flow are logged here and
        // turned into false.
        KLog2.e("$tagStr 写入连发-出错--> ${e.message}")
        return false
    }
}
