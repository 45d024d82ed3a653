/*
 * Limits the full configuration write and its callback to 45 seconds (45L*1000 = 45000 ms). When
 * withTimeout cancels the work, the TimeoutCancellationException is logged and reported as
 * onFailure with the FAILURE code, so the caller always receives an outcome.
 */
package com.fenrotia.mobapad.newPro.utils

import com.fenrotia.mobapad.newPro.bean.BeanWriteConfigType
import com.fenrotia.mobapad.newPro.enumType.EnumCallBackType
import com.fenrotia.mobapad.newPro.inter.OnCallBackIntData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

suspend fun UtilsDeviceConfigWriteML35.writeDeviceInfoML35WithTimeout(
    onCallBackIntData: OnCallBackIntData<BeanWriteConfigType>,
    beanWriteConfigTypeTmp: BeanWriteConfigType,
    lifecycleScope: CoroutineScope
){
    try {
        // 设置为 45 秒超时
        withTimeout(45L*1000){
            writeDeviceInfoML35Callback(onCallBackIntData, beanWriteConfigTypeTmp,lifecycleScope)
        }
    }catch (e: TimeoutCancellationException){
        KLog2.e("404写入配置失败-出错-超时后的处理逻辑--> "+e.message)
        onCallBackIntData.onFailure(EnumCallBackType.FAILURE.value,beanWriteConfigTypeTmp)
    }

}
