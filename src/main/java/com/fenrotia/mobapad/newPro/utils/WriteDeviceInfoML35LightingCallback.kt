/*
 * Runs the lighting write for the given DevConfig on the IO dispatcher, then reports success or
 * failure with the matching EnumCallBackType code. The write itself does not use the
 * BeanWriteConfigType. It is only handed back to onSuccess or onFailure, so the caller can tell
 * which request finished.
 */
package com.fenrotia.mobapad.newPro.utils

import com.fenrotia.mobapad.http.entity.DevConfig
import com.fenrotia.mobapad.newPro.bean.BeanWriteConfigType
import com.fenrotia.mobapad.newPro.enumType.EnumCallBackType
import com.fenrotia.mobapad.newPro.inter.OnCallBackIntData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun UtilsDeviceConfigWriteML35.writeDeviceInfoML35LightingCallback(
    onCallBackIntData: OnCallBackIntData<BeanWriteConfigType>,
    beanWriteConfigTypeTmp: BeanWriteConfigType,
    lifecycleScope: CoroutineScope,
    devConfig: DevConfig
){
    // 切换到 IO 调度器
    val result = withContext(Dispatchers.IO) {
        writeDeviceInfoML35LightingResult(lifecycleScope,devConfig)
    }
    // 根据写入结果回调
    if (result){
        onCallBackIntData.onSuccess(EnumCallBackType.SUCCESS.value,beanWriteConfigTypeTmp)
    }else{
        onCallBackIntData.onFailure(EnumCallBackType.FAILURE.value,beanWriteConfigTypeTmp)
    }

}
