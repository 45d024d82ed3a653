/*
 * Writes an SZX3HD device's lamp and channel lighting as one ordered chain of steps: prepare, main
 * lights, channel lights, then finish. The chain runs on the IO dispatcher under a 45-second
 * limit. Each step returns a Boolean, and the first false or thrown exception ends the chain with
 * a false result. The outcome is reported exactly once through onCallBackIntData, either from the
 * chain's result or from the timeout handler.
 */
package com.fenrotia.mobapad.newPro.utils

import com.fenrotia.mobapad.http.entity.DevConfig
import com.fenrotia.mobapad.newPro.bean.BeanWriteConfigType
import com.fenrotia.mobapad.newPro.enumType.EnumCallBackType
import com.fenrotia.mobapad.newPro.inter.OnCallBackIntData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * Returns nothing; the caller learns the outcome only through onCallBackIntData, which always
 * receives beanWriteConfigTypeTmp back together with a SUCCESS or FAILURE code.
 */
suspend fun writeLightingAndAisleSZX3HDWithTimeout(
    onCallBackIntData: OnCallBackIntData<BeanWriteConfigType>,
    beanWriteConfigTypeTmp: BeanWriteConfigType,
    ml: UtilsDeviceConfigWriteML35,
    lifecycleScope: CoroutineScope,
    devConfig: DevConfig,
) {
    try {
        // 设置超时时间为45秒
        withTimeout(45_000) { // 协程超时控制
            // Stays false whenever any step is rejected or throws, so a partial write is reported
            // as a plain failure.
            val result: Boolean =
                withContext(Dispatchers.IO) { // 主动切换到IO线程
                    try {
                        if (!ml.writeStartPrepare(
                                "0准备写入指令-调用方法startMacroInfo---->",
                                lifecycleScope
                            )
                        ) {
                            return@withContext false
                        }
                        KLog2.i("0-->准备写入指令-调用方法startMacroInfo-成功")
                        // 写入灯光
                        if (!ml.writeLightingSZX3HD(
                                devConfig.lampLights,
                                "1写入灯光:---> ",
                                lifecycleScope
                            )
                        ) {
                            return@withContext false
                        }
                        KLog2.i("1-->写入灯光-成功")

                        // 写入通道灯灯光
                        if (UtilsFirmware.instance.hasChannelLightVersion()) {
                            if (!ml.writeAisleLightingSZX3HD(
                                    devConfig.aisleLight,
                                    "2写入通道灯灯光:---> ",
                                    lifecycleScope
                                )
                            ) {
                                return@withContext false
                            }
                            KLog2.i("2->写入通道灯灯光-成功")
                        }
                        // 结束
                        if (!ml.writeEndFinish("99-SZX3HD-的配置全部写入完成:---> ")) {
                            return@withContext false
                        }
                        KLog2.i("99-->SZX3HD-的配置全部写入完成-成功")
                        true
                    } catch (e: Exception) {
                        // 捕获协程内异常，避免崩溃
                        KLog2.e("404-->写入配置失败-出错-Exception--> " + e.message)
                        // An exception becomes a false result, so it reaches onFailure like a
                        // rejected step instead of propagating to the caller.
                        false
                    }
                }   //异步操作到这里执行完成
            // Runs after withContext returns, back on the caller's dispatcher, and still inside
            // the 45-second limit.
            if (result) onCallBackIntData.onSuccess(EnumCallBackType.SUCCESS.value,beanWriteConfigTypeTmp)
            else onCallBackIntData.onFailure(EnumCallBackType.FAILURE.value,beanWriteConfigTypeTmp)
        }
    } catch (e: TimeoutCancellationException) {
        // Reached when the 45 seconds run out before a result is reported; the caller then gets
        // the same FAILURE callback as for a rejected step.
        KLog2.e("404写入配置失败-出错-超时后的处理逻辑--> "+e.message)
        onCallBackIntData.onFailure(EnumCallBackType.FAILURE.value,beanWriteConfigTypeTmp)
    }
}
