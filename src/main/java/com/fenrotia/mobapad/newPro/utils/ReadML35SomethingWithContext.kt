/*
 * Runs the light-configuration read on the IO dispatcher and maps its Boolean result to the
 * success or failure callback, handing back the same config object.
 */
package com.fenrotia.mobapad.newPro.utils

import com.fenrotia.mobapad.newPro.bean.BeanWriteConfigType
import com.fenrotia.mobapad.newPro.enumType.EnumCallBackType
import com.fenrotia.mobapad.newPro.inter.OnCallBackIntData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 读取配置
 */
suspend fun UtilsDeviceConfigReadML35.readML35SomethingWithContext(
    onCallBackIntData: OnCallBackIntData<BeanWriteConfigType>,
    beanWriteConfigTypeTmp: BeanWriteConfigType,
    lifecycleScope: CoroutineScope
) {
    val result = withContext(Dispatchers.IO) {
        readLightConfig(lifecycleScope, beanWriteConfigTypeTmp)
    }
    // withContext resumes in the caller's context, so either callback runs there rather than on
    // the IO thread pool.
    if (result) {
        onCallBackIntData.onSuccess(EnumCallBackType.SUCCESS.value, beanWriteConfigTypeTmp)
    } else {
        onCallBackIntData.onFailure(EnumCallBackType.FAILURE.value, beanWriteConfigTypeTmp)
    }
}
