/*
 * Runs the ML35 configuration write on the IO dispatcher and reports its Boolean outcome through
 * the supplied callback, passing the same BeanWriteConfigType back on both paths. The caller stays
 * suspended until the write finishes, and the callback runs back on the caller's context once
 * withContext returns.
 */
package com.fenrotia.mobapad.newPro.utils

import com.fenrotia.mobapad.newPro.bean.BeanWriteConfigType
import com.fenrotia.mobapad.newPro.enumType.EnumCallBackType
import com.fenrotia.mobapad.newPro.inter.OnCallBackIntData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun UtilsDeviceConfigWriteML35.writeDeviceInfoML35Callback(
    onCallBackIntData: OnCallBackIntData<BeanWriteConfigType>,
    beanWriteConfigTypeTmp: BeanWriteConfigType,
    lifecycleScope: CoroutineScope
){
    // 切换到 IO 调度器
    val result = withContext(Dispatchers.IO) {
        writeDeviceInfoML35Result(beanWriteConfigTypeTmp,lifecycleScope)
    }
    // 根据写入结果回调
    if (result){
        onCallBackIntData.onSuccess(EnumCallBackType.SUCCESS.value,beanWriteConfigTypeTmp)
    }else{
        onCallBackIntData.onFailure(EnumCallBackType.FAILURE.value,beanWriteConfigTypeTmp)
    }

}
