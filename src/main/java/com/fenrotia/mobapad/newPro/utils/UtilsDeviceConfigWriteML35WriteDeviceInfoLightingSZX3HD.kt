/*
 * Runs the ML35 lighting device-info write under a 45-second limit; on timeout it logs and reports
 * failure through the same callback.
 */
package com.fenrotia.mobapad.newPro.utils

import com.fenrotia.mobapad.http.entity.DevConfig
import com.fenrotia.mobapad.newPro.bean.BeanWriteConfigType
import com.fenrotia.mobapad.newPro.enumType.EnumCallBackType
import com.fenrotia.mobapad.newPro.inter.OnCallBackIntData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

suspend fun writeDeviceInfoLightingSZX3HDWithTimeout(
    onCallBackIntData: OnCallBackIntData<BeanWriteConfigType>,
    beanWriteConfigTypeTmp: BeanWriteConfigType,
    utils: UtilsDeviceConfigWriteML35,
    lifecycleScope: CoroutineScope,
    devConfig: DevConfig
) {
    try {
// 设置超时时间为 45 秒
        withTimeout(45000) {
            // When the limit expires, this suspended call is cancelled and the timeout exception
            // lands in the catch below.
            utils.writeDeviceInfoLightingSZX3HDInIo(
                onCallBackIntData,
                beanWriteConfigTypeTmp,
                lifecycleScope,
                devConfig
            )
        }
    } catch (e: TimeoutCancellationException) {
        KLog2.e("404写入配置失败-出错-超时后的处理逻辑--> ${e.message}")
        // Only timeouts are handled here; other exceptions propagate to the caller.
        onCallBackIntData.onFailure(EnumCallBackType.FAILURE.value, beanWriteConfigTypeTmp)
    }
}
