/*
 * Runs the lighting-pedestal configuration write for a Pro2HD device on the IO dispatcher under a
 * 45-second limit, then reports the result through the callback. The write itself is done by
 * writeLightingPedestalPro2HDResult, which returns a Boolean. True becomes onSuccess, and false
 * becomes onFailure. Both callbacks carry beanWriteConfigTypeTmp unchanged. A timeout also ends in
 * onFailure with that same bean.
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

suspend fun writeDeviceInfoLightingPedestalPro2HDWithTimeout(
    ml: UtilsDeviceConfigWriteML35,
    onCallBackIntData: OnCallBackIntData<BeanWriteConfigType>,
    beanWriteConfigTypeTmp: BeanWriteConfigType,
    lifecycleScope: CoroutineScope,
    isWriteAutoOffNow: Boolean,
    devConfig: DevConfig
) {
    try {
        // The 45_000 ms limit covers the IO write and the callback that follows it, because both
        // run inside this block.
        withTimeout(45_000L) {
            val isSuccess = withContext(Dispatchers.IO) {
                writeLightingPedestalPro2HDResult(
                    ml,
                    lifecycleScope,
                    isWriteAutoOffNow,
                    devConfig
                )
            }
            // This branch runs in the caller's context, not on IO, because withContext has already
            // returned its Boolean here.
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
        // Only a timeout is caught here. It is reported with the same failure code and bean as an
        // ordinary false result, so the callback cannot tell the two apart.
        KLog2.e("404写入配置失败-出错-超时后的处理逻辑--> ${te.message}")
        onCallBackIntData.onFailure(
            EnumCallBackType.FAILURE.value,
            beanWriteConfigTypeTmp
        )
    }
}
