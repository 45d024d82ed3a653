/*
 * Runs the seven-step Pro2HD read on the IO dispatcher and turns its Boolean result into the
 * success or failure callback with the same config object.
 */
package com.fenrotia.mobapad.newPro.utils

import com.fenrotia.mobapad.newPro.bean.BeanWriteConfigType
import com.fenrotia.mobapad.newPro.enumType.EnumCallBackType
import com.fenrotia.mobapad.newPro.inter.OnCallBackIntData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun UtilsDeviceConfigReadML35.readPro2HDWithContext(
    onCallBackIntData: OnCallBackIntData<BeanWriteConfigType>,
    beanWriteConfigTypeTmp: BeanWriteConfigType,
    lifecycleScope: CoroutineScope
) {
    val result = withContext(Dispatchers.IO) {
        readPro2HDResult(lifecycleScope, beanWriteConfigTypeTmp)
    }
    // The callbacks run after withContext returns, back in the caller's context rather than on the
    // IO pool.
    if (result) {
        onCallBackIntData.onSuccess(EnumCallBackType.SUCCESS.value, beanWriteConfigTypeTmp)
    } else {
        onCallBackIntData.onFailure(EnumCallBackType.FAILURE.value, beanWriteConfigTypeTmp)
    }
}
