/*
 * Moves the Pro2HD lighting write onto the IO dispatcher, then reports its Boolean result through
 * the callback back on the caller's context.
 */
package com.fenrotia.mobapad.newPro.utils

import com.fenrotia.mobapad.http.entity.DevConfig
import com.fenrotia.mobapad.newPro.bean.BeanWriteConfigType
import com.fenrotia.mobapad.newPro.enumType.EnumCallBackType
import com.fenrotia.mobapad.newPro.inter.OnCallBackIntData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 在IO线程写入灯光，并通过回调返回结果
suspend fun UtilsDeviceConfigWriteML35.writeDeviceInfoLightingPro2HDInIo(
    onCallBackIntData: OnCallBackIntData<BeanWriteConfigType>,
    beanWriteConfigTypeTmp: BeanWriteConfigType,
    lifecycleScope: CoroutineScope,
    devConfig: DevConfig,
) {
    // withContext suspends until the write returns, keeping the blocking work off the calling
    // thread.
    val result = withContext(Dispatchers.IO) {
        writeDeviceInfoLightingPro2HDResult(lifecycleScope, devConfig)
    }
    if (result) {
        // Both outcomes pass back the same beanWriteConfigTypeTmp the caller supplied.
        onCallBackIntData.onSuccess(code = EnumCallBackType.SUCCESS.value, data = beanWriteConfigTypeTmp)
    } else {
        onCallBackIntData.onFailure(code = EnumCallBackType.FAILURE.value, data = beanWriteConfigTypeTmp)
    }
}
