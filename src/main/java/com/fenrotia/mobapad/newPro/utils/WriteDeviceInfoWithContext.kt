/*
 * Runs the Boolean-returning config write on the IO dispatcher, then passes the same config bean
 * to onSuccess or onFailure depending on that result.
 */
package com.fenrotia.mobapad.newPro.utils

import com.fenrotia.mobapad.newPro.bean.BeanWriteConfigType
import com.fenrotia.mobapad.newPro.enumType.EnumCallBackType
import com.fenrotia.mobapad.newPro.inter.OnCallBackIntData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun writeDeviceInfoWithContext(
    onCallBackIntData: OnCallBackIntData<BeanWriteConfigType>,
    beanWriteConfigTypeTmp: BeanWriteConfigType,
    utils: UtilsDeviceConfigWriteML35,
    lifecycleScope: CoroutineScope,
) {
    // Suspends the caller while the blocking write runs on an IO thread, and resumes it on the
    // caller's context; lifecycleScope is only handed through.
    val result = withContext(Dispatchers.IO) {
        // 在这里执行同步代码
        writeDeviceInfgoResult(beanWriteConfigTypeTmp, utils, lifecycleScope)
    }
    // 这是在IO线程中得到的结果
    if(result){
        onCallBackIntData.onSuccess(EnumCallBackType.SUCCESS.value,beanWriteConfigTypeTmp)
    }else{
        onCallBackIntData.onFailure(EnumCallBackType.FAILURE.value,beanWriteConfigTypeTmp)
    }
}
