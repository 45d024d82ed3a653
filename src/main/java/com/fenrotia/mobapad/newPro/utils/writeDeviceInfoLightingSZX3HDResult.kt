/*
 * Writes SZX3HD lighting in two ordered steps, prepare then lamp lights; unlike the Pro2HD path,
 * no charging-dock lights are written.
 */
package com.fenrotia.mobapad.newPro.utils

import com.fenrotia.mobapad.http.entity.DevConfig
import kotlinx.coroutines.CoroutineScope

// 写入配置-预设-写入灯光-入口
suspend fun UtilsDeviceConfigWriteML35.writeDeviceInfoLightingSZX3HDResult(
    lifecycleScope: CoroutineScope,
    devConfig: DevConfig,
): Boolean {
    try {
        if (!writeStartPrepare("0准备写入指令-调用方法startMacroInfo---->", lifecycleScope)) return false
        KLog2.i("0-->准备写入指令-调用方法startMacroInfo-成功")

        if (!writeLightingSZX3HD(devConfig.lampLights, "1写入灯光:---> ", lifecycleScope)) return false
        KLog2.i("1-->写入灯光-成功")
        return true
    } catch (e: Exception) {
        // A false step or any exception ends the write with false; exceptions are logged first.
        KLog2.e("404-->写入配置失败-出错-Exception--> ${e.message}")
        return false
    }
}
