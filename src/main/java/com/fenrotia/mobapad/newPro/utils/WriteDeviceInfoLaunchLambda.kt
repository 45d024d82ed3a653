/*
 * Runs the write sequence of WriteDeviceInfoResultLambda on the IO dispatcher, then reports the
 * outcome through OnCallBackIntData. The same BeanWriteConfigType is passed back whether the write
 * succeeds or fails.
 */
package com.fenrotia.mobapad.newPro.utils

import com.fenrotia.mobapad.http.entity.DevConfig
import com.fenrotia.mobapad.newPro.bean.BeanWriteConfigType
import com.fenrotia.mobapad.newPro.enumType.EnumCallBackType
import com.fenrotia.mobapad.newPro.inter.OnCallBackIntData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class WriteDeviceInfoLaunchLambda(
    private val onCallBackIntData: OnCallBackIntData<BeanWriteConfigType>,
    private val beanWriteConfigTypeTmp: BeanWriteConfigType,
    private val writer: UtilsDeviceConfigWriteML35,
    private val lifecycleScope: CoroutineScope,
    private val devConfig: DevConfig
) {
    suspend operator fun invoke() {
        val isSuccess = withContext(Dispatchers.IO) {
            WriteDeviceInfoResultLambda(writer, lifecycleScope, devConfig).invoke()
        }
        // This runs after withContext returns, so the callback fires on the caller's context, not
        // on IO. True goes to onSuccess and false to onFailure.
        if(isSuccess)onCallBackIntData.onSuccess(EnumCallBackType.SUCCESS.value,beanWriteConfigTypeTmp)
        else onCallBackIntData.onFailure(EnumCallBackType.FAILURE.value,beanWriteConfigTypeTmp)
    }
}
