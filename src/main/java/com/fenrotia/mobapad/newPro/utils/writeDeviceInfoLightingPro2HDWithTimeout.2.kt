package com.fenrotia.mobapad.newPro.utils

import com.fenrotia.mobapad.http.entity.DevConfig
import com.fenrotia.mobapad.newPro.bean.BeanWriteConfigType
import com.fenrotia.mobapad.newPro.enumType.EnumCallBackType
import com.fenrotia.mobapad.newPro.inter.OnCallBackIntData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

// 写入配置-预设-写入灯光-外部接口-超时监听
suspend fun UtilsDeviceConfigWriteML35.writeDeviceInfoLightingPro2HDWithTimeout(
    onCallBackIntData: OnCallBackIntData,
    beanWriteConfigTypeTmp: BeanWriteConfigType,
    lifecycleScope: CoroutineScope,
    devConfig: DevConfig,
) {
    try {
        // 45000 ms covers the whole write, IO switch included; when exceeded, the inner write is
        // cancelled and no success callback follows.
        withTimeout(45000L) { // 45秒后超时
            writeDeviceInfoLightingPro2HDInIo(
                onCallBackIntData = onCallBackIntData,
                beanWriteConfigTypeTmp = beanWriteConfigTypeTmp,
                lifecycleScope = lifecycleScope,
                devConfig = devConfig
            )
        }
    } catch (e: TimeoutCancellationException) {
        KLog2.e("404写入配置失败-出错-超时后的处理逻辑--> ${e.message}")
        onCallBackIntData.onFailure(value = EnumCallBackType.FAILURE.value, bean = beanWriteConfigTypeTmp)
    }
}
