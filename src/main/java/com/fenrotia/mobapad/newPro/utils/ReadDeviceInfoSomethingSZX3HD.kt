/*
 * Reads the SZX3HD light settings, and the channel light settings when the firmware supports them,
 * on the IO dispatcher within 20 seconds. The result goes back through one callback: success,
 * failure, or failure after a timeout.
 */
package com.fenrotia.mobapad.newPro.utils

import com.fenrotia.mobapad.newPro.bean.BeanWriteConfigType
import com.fenrotia.mobapad.newPro.enumType.EnumCallBackType
import com.fenrotia.mobapad.newPro.inter.OnCallBackIntData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * 读取灯光配置，20秒超时
 */
suspend fun UtilsDeviceConfigReadML35.readDeviceInfoSomethingSZX3HD(
  onCallBackIntData: OnCallBackIntData<BeanWriteConfigType>,
  beanWriteConfigTypeTmp: BeanWriteConfigType,
  lifecycleScope: CoroutineScope
) {
  try {
    withTimeout(20000L) {
      // The Boolean b gathers the query results on IO; the callback fires after withContext
      // returns.
      val b= withContext(Dispatchers.IO){
        /**灯光*/
        if (!queryLightSZX3HD("7查询灯光:---> ", lifecycleScope, beanWriteConfigTypeTmp)) {
          // If the light query fails, the channel query never runs.
          return@withContext false
        }

        // Firmware without channel light support counts as a successful read after the light query
        // alone.
        if (!UtilsFirmware.getInstance().hasChannelLightVersion()) {
          KLog2.i("读取灯光配置成功！！！")
          return@withContext true
        }
        /**通道灯光*/
        if (!queryAisleLightSZX3HD("7查询通道灯光:---> ", beanWriteConfigTypeTmp)) {
          return@withContext false
        }
        KLog2.i("读取灯光配置成功！！！")
        true
      }
      if (b) {
        onCallBackIntData.onSuccess(EnumCallBackType.SUCCESS.value, beanWriteConfigTypeTmp)
      }else {
        onCallBackIntData.onFailure(EnumCallBackType.FAILURE.value, beanWriteConfigTypeTmp)
      }
    }
  } catch (e: TimeoutCancellationException) {
    // Only a timeout is caught here, and it is reported like a failed query.
    KLog2.e("404读取配置失败-出错-超时后的处理逻辑--> ${e.message}")
    onCallBackIntData.onFailure(
      EnumCallBackType.FAILURE.value, beanWriteConfigTypeTmp
    )
  }
}
