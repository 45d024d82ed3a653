/*
 * Writes Pro2HD lighting in order: prepare, lamp lights, then charging-dock lights; the first step
 * returning false stops the rest and yields false.
 */
package com.fenrotia.mobapad.newPro.utils

import com.fenrotia.mobapad.http.entity.DevConfig
import kotlinx.coroutines.CoroutineScope

// 写入配置-预设-写入灯光-入口
suspend fun UtilsDeviceConfigWriteML35.writeDeviceInfoLightingPro2HDResult(
    lifecycleScope: CoroutineScope,
    devConfig: DevConfig,
): Boolean {
    try {
        // Later writes run only after this preparation succeeds.
        if (!writeStartPrepare("0准备写入指令-调用方法startMacroInfo---->", lifecycleScope)) return false
        KLog2.i("0-->准备写入指令-调用方法startMacroInfo-成功")

        if (!writeLightingPro2HD(devConfig.lampLights, "1写入灯光:---> ", lifecycleScope)) return false
        KLog2.i("1-->写入灯光-成功")

        if (!writeLightingPedestalPro2HD(true, devConfig.lightChargingDock, "1写入底座灯光:---> ", lifecycleScope)) return false
        KLog2.i("1-->写入底座灯光-成功")

        return true
    } catch (e: Exception) {
        // Exceptions from any step are logged and reported as false.
        KLog2.e("404-->写入配置失败-出错-Exception--> ${e.message}")
        return false
    }
}
