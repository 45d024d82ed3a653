/*
 * Runs the ML35 configuration read under a 20-second limit and reports a timeout through the same
 * failure callback used for a failed read.
 */
package com.fenrotia.mobapad.newPro.utils

import com.fenrotia.mobapad.newPro.bean.BeanWriteConfigType
import com.fenrotia.mobapad.newPro.enumType.EnumCallBackType
import com.fenrotia.mobapad.newPro.inter.OnCallBackIntData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

suspend fun UtilsDeviceConfigReadML35.readML35SomethingTimeout(
    onCallBackIntData: OnCallBackIntData<BeanWriteConfigType>,
    beanWriteConfigTypeTmp: BeanWriteConfigType,
    lifecycleScope: CoroutineScope
) {
    try {
        // If the read and its callback have not finished within 20000 ms, the block is cancelled
        // and TimeoutCancellationException is thrown.
        withTimeout(20000L) {
            // 读取配置，超时按失败处理
            readML35SomethingWithContext(onCallBackIntData, beanWriteConfigTypeTmp, lifecycleScope)
        }
    } catch (e: TimeoutCancellationException) {
        KLog2.e("404读取配置失败-出错-超时后的处理逻辑--> ${e.message}")
        onCallBackIntData.onFailure(EnumCallBackType.FAILURE.value, beanWriteConfigTypeTmp)
    }
}
