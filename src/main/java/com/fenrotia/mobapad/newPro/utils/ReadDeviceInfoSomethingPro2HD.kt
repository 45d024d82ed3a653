/*
 * Runs the Pro2HD read on the UtilsDeviceConfigReadML35 receiver within 20 seconds, and turns a
 * timeout into a failure callback carrying the same config bean.
 */
package com.fenrotia.mobapad.newPro.utils

import com.fenrotia.mobapad.newPro.bean.BeanWriteConfigType
import com.fenrotia.mobapad.newPro.enumType.EnumCallBackType
import com.fenrotia.mobapad.newPro.inter.OnCallBackIntData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

/**
 * 读取ML35配置，20秒超时
 */
suspend fun UtilsDeviceConfigReadML35.readDeviceInfoSomethingPro2HD(
  onCallBackIntData: OnCallBackIntData<BeanWriteConfigType>,
  beanWriteConfigTypeTmp: BeanWriteConfigType,
  lifecycleScope: CoroutineScope
) {
  try {
    // The limit is in milliseconds; when it elapses, the inner read is cancelled and
    // TimeoutCancellationException leaves withTimeout.
    withTimeout(20000L) {
      readDeviceInfoSomethingPro2HDLight(onCallBackIntData, beanWriteConfigTypeTmp, this@readDeviceInfoSomethingPro2HD, lifecycleScope)
    }
  } catch (e: TimeoutCancellationException) {
    // Only a timeout is caught here; any other exception propagates to the caller.
    KLog2.e("404读取配置失败-出错-超时后的处理逻辑--> ${e.message}")
    onCallBackIntData.onFailure(
      EnumCallBackType.FAILURE.value, beanWriteConfigTypeTmp
    )
  }
}
