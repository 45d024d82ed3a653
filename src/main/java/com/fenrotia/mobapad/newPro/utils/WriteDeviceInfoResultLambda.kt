/*
 * Writes the SZX3HD channel-light configuration as three steps in a fixed order:
 * writeStartPrepare, writeAisleLightingSZX3HD with devConfig.aisleLight, then writeEndFinish. Each
 * step must return true before the next one runs. The first false ends the sequence and returns
 * false.
 */
package com.fenrotia.mobapad.newPro.utils

import com.fenrotia.mobapad.http.entity.DevConfig
import kotlinx.coroutines.CoroutineScope

class WriteDeviceInfoResultLambda(
    private val writer: UtilsDeviceConfigWriteML35,
    private val lifecycleScope: CoroutineScope,
    private val devConfig: DevConfig
) {
    suspend operator fun invoke(): Boolean {
        try {
            // If the firmware lacks the channel-light version, nothing is written and the result
            // is still true.
            if (UtilsFirmware.getInstance().hasChannelLightVersion()) {
                if (!writer.writeStartPrepare("0准备写入指令-调用方法startMacroInfo---->", lifecycleScope)) return false

                KLog2.i("0-->准备写入指令-调用方法startMacroInfo-成功")
                if (!writer.writeAisleLightingSZX3HD(
                        devConfig.aisleLight,
                        "1写入通道灯灯光:---> ",
                        lifecycleScope
                    )
                ) return false

                KLog2.i("1-->写入通道灯灯光-成功")
                if (!writer.writeEndFinish("99-SZX3HD-的配置全部写入完成:---> ")) return false

                KLog2.i("99-->SZX3HD-的配置全部写入完成-成功")
            }
            return true
        } catch (e: Exception) {
            // An exception from any step ends the sequence with false instead of propagating.
            KLog2.e("404-->写入配置失败-出错-Exception--> ${e.message}")
            return false
        }
    }
}
