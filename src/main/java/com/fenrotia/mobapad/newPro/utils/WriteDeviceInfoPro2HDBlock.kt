/*
 * Writes device info under a 45-second limit by calling writeDeviceInfoPro2HDCallback with the
 * constructor's callback, config bean, utils and lifecycle scope. On timeout it logs the error and
 * reports failure with that same bean.
 */
package com.fenrotia.mobapad.newPro.utils

import com.fenrotia.mobapad.newPro.bean.BeanWriteConfigType
import com.fenrotia.mobapad.newPro.enumType.EnumCallBackType
import com.fenrotia.mobapad.newPro.inter.OnCallBackIntData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

/**
 * 将设备码信息写入设备中的相关处理逻辑
 */
internal class WriteDeviceInfoPro2HDBlock(
    private val onCallBackIntData: OnCallBackIntData<BeanWriteConfigType>,
    private val beanWriteConfigTypeTmp: BeanWriteConfigType,
    private val utils: UtilsDeviceConfigWriteML35,
    private val lifecycleScope: CoroutineScope
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // If the block runs past 45000 ms, withTimeout cancels it and throws
            // TimeoutCancellationException, which the catch below handles.
            withTimeout(45_000) { // 45秒超时时间
                writeDeviceInfoPro2HDCallback(
                    onCallBackIntData, beanWriteConfigTypeTmp, utils, lifecycleScope
                )
            }
        } catch (e: TimeoutCancellationException) {
            KLog2.e("404写入配置失败-出错-超时后的处理逻辑--> ${e.message}")
            // Only a timeout reaches this failure report; any other exception escapes to the
            // caller.
            onCallBackIntData.onFailure(EnumCallBackType.FAILURE.value, beanWriteConfigTypeTmp)
        }
    }

}
