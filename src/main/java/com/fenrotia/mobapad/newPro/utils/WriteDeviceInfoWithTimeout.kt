/*
 * Puts a 45-second limit on writeDeviceInfoWithContext, so a write that never finishes still ends
 * in a failure callback instead of leaving the caller waiting.
 */
package com.fenrotia.mobapad.newPro.utils

import com.fenrotia.mobapad.newPro.bean.BeanWriteConfigType
import com.fenrotia.mobapad.newPro.enumType.EnumCallBackType
import com.fenrotia.mobapad.newPro.inter.OnCallBackIntData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

// 超时时间，45秒
private const val timeoutMillis = 45000L
suspend fun writeDeviceInfoWithTimeout(
    onCallBackIntData: OnCallBackIntData<BeanWriteConfigType>,
    beanWriteConfigTypeTmp: BeanWriteConfigType,
    utils: UtilsDeviceConfigWriteML35,
    lifecycleScope: CoroutineScope,
) {
    try {
        // When the time runs out, withTimeout cancels the inner write and throws
        // TimeoutCancellationException; any other exception from the write is not caught here and
        // goes to the caller.
        withTimeout(timeoutMillis) {
            // 调用包含写入配置的函数
            writeDeviceInfoWithContext(onCallBackIntData,beanWriteConfigTypeTmp,utils, lifecycleScope)
        }
    } catch (e: TimeoutCancellationException) {
        // 处理超时后的逻辑
        KLog2.e("404写入配置失败-出错-超时后的处理逻辑--> ${e.message}")
        onCallBackIntData.onFailure(EnumCallBackType.FAILURE.value,beanWriteConfigTypeTmp)
    }
}
