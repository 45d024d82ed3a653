/*
 * Writes the lamp-light settings from a DevConfig to an ML35 device within 45 seconds and reports
 * the outcome through an OnCallBackIntData callback. The first function runs three ordered steps
 * on the IO dispatcher: prepare, write the lamp lights, then send the end marker. The first step
 * that returns false stops the sequence and makes the result false. The extension variant keeps
 * the same 45-second limit and timeout handling, but passes the actual write and the result
 * reporting to writeDeviceInfoLightingPro2HDInIo. Both paths send beanWriteConfigTypeTmp back
 * unchanged on every outcome.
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

suspend fun writeDeviceInfoLightingPro2HDWithTimeout(
    ml: UtilsDeviceConfigWriteML35,
    onCallBackIntData: OnCallBackIntData<BeanWriteConfigType>,
    beanWriteConfigTypeTmp: BeanWriteConfigType,
    lifecycleScope: CoroutineScope,
    devConfig: DevConfig
) {
    try {
        withTimeout(45_000L) {
            val isSuccess = withContext(Dispatchers.IO) {
                try {
                    // 1. 准备写入配置 startMacroInfo
                    if (!ml.writeStartPrepare("0准备写入指令-调用方法startMacroInfo---->", lifecycleScope)) {
                        // Returning false here skips the light write and the end marker, so
                        // neither is sent unless the prepare step has succeeded.
                        return@withContext false
                    } else {
                        KLog2.i("0-->准备写入指令-调用方法startMacroInfo-成功")
                    }

                    // 2. 写入灯光配置
                    val lampLights = devConfig.lampLights
                    // The lamp lights are passed exactly as they are held in devConfig, and any
                    // false result stops the sequence before the end marker.
                    if (!ml.writeLightingPro2HD(lampLights, "1写入灯光:---> ", lifecycleScope)) {
                        return@withContext false
                    } else {
                        KLog2.i("1-->写入灯光-成功")
                    }

                    // 3. 写入结束标志符
                    if (!ml.writeEndFinish("99-ML35的配置全部写入完成:---> ")) {
                        return@withContext false
                    } else {
                        KLog2.i("99-->ML35的配置全部写入完成-成功")
                    }
                    // 全部写入完成
                    true
                } catch (e: Exception) {
                    // Any exception from the three steps is logged with its message and turned
                    // into false, so it is reported through onFailure and does not propagate out
                    // of withContext.
                    KLog2.e("404-->写入配置失败-出错-Exception--> ${e.message}")
                    false
                }
            }
            // The callback runs back in the caller's context, after the IO block has finished.
            if (isSuccess) {
                onCallBackIntData.onSuccess(
                    EnumCallBackType.SUCCESS.value,
                    beanWriteConfigTypeTmp
                )
            } else {
                onCallBackIntData.onFailure(
                    EnumCallBackType.FAILURE.value,
                    beanWriteConfigTypeTmp
                )
            }
        }
    } catch (te: TimeoutCancellationException) {
        // When the limit is reached, the caller sees the same onFailure code and bean as for a
        // step that returned false.
        KLog2.e("404写入配置失败-出错-超时后的处理逻辑--> ${te.message}")
        onCallBackIntData.onFailure(
            EnumCallBackType.FAILURE.value,
            beanWriteConfigTypeTmp
        )
    }
}

// 写入配置-预设-写入灯光-外部接口-超时监听
// Same JVM parameters as the function above, so it gets its own JVM name.
@JvmName("writeDeviceInfoLightingPro2HDWithTimeoutInIo")
suspend fun UtilsDeviceConfigWriteML35.writeDeviceInfoLightingPro2HDWithTimeout(
    onCallBackIntData: OnCallBackIntData<BeanWriteConfigType>,
    beanWriteConfigTypeTmp: BeanWriteConfigType,
    lifecycleScope: CoroutineScope,
    devConfig: DevConfig,
) {
    // This wrapper adds only the time limit and the timeout failure report. Any dispatcher switch
    // and the success or failure callbacks come from writeDeviceInfoLightingPro2HDInIo.
    try {
        withTimeout(45000L) { // 45秒后超时
            writeDeviceInfoLightingPro2HDInIo(
                onCallBackIntData = onCallBackIntData,
                beanWriteConfigTypeTmp = beanWriteConfigTypeTmp,
                lifecycleScope = lifecycleScope,
                devConfig = devConfig
            )
        }
    } catch (e: TimeoutCancellationException) {
        KLog2.e("404写入配置失败-出错-超时后的处理逻辑--> ${e.message}")
        // Named arguments are used here, but the values match the other timeout handlers: the
        // failure code plus the unchanged bean.
        onCallBackIntData.onFailure(code = EnumCallBackType.FAILURE.value, data = beanWriteConfigTypeTmp)
    }
}
