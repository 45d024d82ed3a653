/*
 * Runs the Pro2HD configuration read under a 20-second limit and reports a timeout through the
 * same failure callback used for a failed read.
 */
package com.fenrotia.mobapad.newPro.utils

import com.fenrotia.mobapad.newPro.bean.BeanWriteConfigType
import com.fenrotia.mobapad.newPro.enumType.EnumCallBackType
import com.fenrotia.mobapad.newPro.inter.OnCallBackIntData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

suspend fun UtilsDeviceConfigReadML35.readPro2HDTimeout(
    onCallBackIntData: OnCallBackIntData<BeanWriteConfigType>,
    beanWriteConfigTypeTmp: BeanWriteConfigType,
    lifecycleScope: CoroutineScope
) {
    try {
        // The 20000 ms limit spans the read and its callback; on expiry the block is cancelled and
        // TimeoutCancellationException is caught below.
        withTimeout(20000L) {
            // 读取配置，超时按失败处理
            readPro2HDWithContext(onCallBackIntData, beanWriteConfigTypeTmp, lifecycleScope)
        }
    } catch (e: TimeoutCancellationException) {
        KLog2.e("404读取配置失败-出错-超时后的处理逻辑--> ${e.message}")
        onCallBackIntData.onFailure(EnumCallBackType.FAILURE.value, beanWriteConfigTypeTmp)
    }
}
