/*
 * Writes only the lamp lighting settings from a DevConfig as a three-step session: prepare,
 * lighting write, finish. Each step must succeed before the next runs. The first false or any
 * thrown Exception ends the sequence with false, so a failed lighting write never reaches
 * writeEndFinish.
 */
package com.fenrotia.mobapad.newPro.utils

import com.fenrotia.mobapad.http.entity.DevConfig
import kotlinx.coroutines.CoroutineScope

suspend fun UtilsDeviceConfigWriteML35.writeDeviceInfoML35LightingResult(
    lifecycleScope: CoroutineScope,
    devConfig: DevConfig
): Boolean {
    try {
        val bleStartResult =writeStartPrepare("0准备写入指令-调用方法startMacroInfo---->",lifecycleScope)
        if (!bleStartResult){
            return false
        }
        KLog2.i("0-->准备写入指令-调用方法startMacroInfo-成功")
        val bt1Result =  writeLighting(devConfig.lampLights,"1写入灯光:---> ",lifecycleScope)
        if (!bt1Result){
            return false
        }
        KLog2.i("1-->写入灯光-成功")
        if (!writeEndFinish("99-ML35的配置全部写入完成:---> ")){
            return false
        }
        KLog2.i("99-->ML35的配置全部写入完成-成功")
    } catch (e: Exception) {
        KLog2.e("404-->写入配置失败-出错-Exception--> "+e.message)
        return false
    }
    return true

}
