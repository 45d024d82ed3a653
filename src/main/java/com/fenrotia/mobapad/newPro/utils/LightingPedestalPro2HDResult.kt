/*
 * Writes charging-dock lighting in two ordered steps, prepare and then the dock lights, and
 * returns true only if both succeed. It runs on the caller's dispatcher with no timeout, sends no
 * finish step, and reports through its return value, not a callback.
 */
package com.fenrotia.mobapad.newPro.utils

import com.fenrotia.mobapad.http.entity.DevConfig
import kotlinx.coroutines.CoroutineScope

suspend fun writeLightingPedestalPro2HDResult(
    ml: UtilsDeviceConfigWriteML35,
    lifecycleScope: CoroutineScope,
    isWriteAutoOffNow: Boolean,
    devConfig: DevConfig,
): Boolean {
    try {
        if (!ml.writeStartPrepare("0准备写入指令-调用方法startMacroInfo---->", lifecycleScope)) {
            return false
        }
        KLog2.i("0-->准备写入指令-调用方法startMacroInfo-成功")

        // 写入底座灯灯光
        if (!ml.writeLightingPedestalPro2HD(
                isWriteAutoOffNow,
                devConfig.lightChargingDock,
                "1写入底座灯光:---> ",
                lifecycleScope
            )
        ) {
            return false
        }
        KLog2.i("1-->写入底座灯光-成功")
        return true
    } catch (e: Exception) {
        // 捕获协程内异常，避免崩溃
        KLog2.e("404-->写入配置失败-出错-Exception--> " + e.message)
        // Any exception is turned into false, so callers cannot tell a thrown error from a
        // rejected step.
        return false
    }
}
