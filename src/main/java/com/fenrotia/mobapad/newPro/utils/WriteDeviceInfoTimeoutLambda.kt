/*
 * Limits the whole write-and-report flow of WriteDeviceInfoLaunchLambda to 45 seconds. If time
 * runs out, withTimeout cancels the running write, and the listener gets onFailure with the same
 * BeanWriteConfigType.
 */
package com.fenrotia.mobapad.newPro.utils

import com.fenrotia.mobapad.http.entity.DevConfig
import com.fenrotia.mobapad.newPro.bean.BeanWriteConfigType
import com.fenrotia.mobapad.newPro.enumType.EnumCallBackType
import com.fenrotia.mobapad.newPro.inter.OnCallBackIntData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

class WriteDeviceInfoTimeoutLambda(
    private val onCallBackIntData: OnCallBackIntData<BeanWriteConfigType>,
    private val beanWriteConfigTypeTmp: BeanWriteConfigType,
    private val writer: UtilsDeviceConfigWriteML35,
    private val lifecycleScope: CoroutineScope,
    private val devConfig: DevConfig
) {
    suspend operator fun invoke() {
        try {
            // The limit is 45000 ms. A write that finishes in time has already reported success or
            // failure from inside the launch lambda, so nothing more is sent here.
            withTimeout(45000) {
                WriteDeviceInfoLaunchLambda(onCallBackIntData, beanWriteConfigTypeTmp, writer, lifecycleScope, devConfig).invoke()
            }
        }catch (te:TimeoutCancellationException){
            KLog2.e("404写入配置失败-出错-超时后的处理逻辑--> ${te.message}")
            // Only the timeout exception is caught here. Any other exception propagates to the
            // caller.
            onCallBackIntData.onFailure(EnumCallBackType.FAILURE.value,beanWriteConfigTypeTmp)
        }
    }
}
