/*
 * Reads the gamepad's configuration from the device through a series of queries on `ml`, run on
 * the IO dispatcher under a 20-second limit. Some queries run only when `UtilsFirmware` reports
 * certain firmware versions. The first query that returns false stops the series. If every query
 * that ran succeeds, the gamepad config is backed up and `onSuccess` is called with `type`. A
 * failed query or a timeout leads to `onFailure` with the same `type`.
 */
package com.fenrotia.mobapad.newPro.utils

import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.newPro.bean.BeanWriteConfigType
import com.fenrotia.mobapad.newPro.enumType.EnumCallBackType
import com.fenrotia.mobapad.newPro.inter.OnCallBackIntData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

suspend fun readDeviceInfoSZX3HDWithTimeout(
    onCallBackIntData: OnCallBackIntData<BeanWriteConfigType>,
    type: BeanWriteConfigType,
    ml: UtilsDeviceConfigReadML35,
    scope: CoroutineScope
) {
    // Only a timeout is caught here; any other exception thrown by a query goes on to the caller.
    try {
        // The 20000 ms limit covers the queries and also the callback calls after them, because
        // both run inside this block.
        withTimeout(20000) {

            val result = withContext(Dispatchers.IO) {
                // Steps 2 to 4 run only on firmware with the new function version; otherwise
                // reading starts at step 5.
                if (UtilsFirmware.getInstance().hasNewFunctionVersion()) {
                    // Returning false from `withContext` skips every later query and the backup.
                    if (!ml.queryMacroHandleInfoSZX3HD("2查询连发，扳机，摇杆，震动，体感等数据:---> ")) return@withContext false
                    if (!ml.queryJoystickContraryDeadZone("3查询摇杆反死区:---> ")) return@withContext false
                    if (!ml.querySomatosensoryAxialExchange("4查询设备的体感轴向交换:---> ")) return@withContext false
                }

                if (!ml.queryMacroListInfoSZX3HD("5查询设备宏M1234的列表等数据:---> ")) return@withContext false
                if (!ml.queryLightSZX3HD("6查询灯光数据:---> ", scope, type)) return@withContext false
                if (UtilsFirmware.getInstance().hasChannelLightVersion()) {
                    if (!ml.queryAisleLightSZX3HD("7查询通道灯光:---> ", type)) return@withContext false
                }
                if (!ml.queryMultiMappingByKey("8查询设备映射多键值数据:---> ")) return@withContext false

                // The backup is reached only when every query that ran returned true.
                DevConfigUtils.INSTANCE.backupGamePadConfig()

                KLog2.i("读取配置成功！！！")
                TimeTestUtils.end("计时-readDeviceInfoML35")
                true
            }
            if (result) {
                // 读取成功
                onCallBackIntData.onSuccess(EnumCallBackType.SUCCESS.value, type)
            } else {
                // 读取失败
                onCallBackIntData.onFailure(EnumCallBackType.FAILURE.value, type)
            }
        }
    } catch (e: TimeoutCancellationException) {
        // 超时后的处理逻辑
        KLog2.e("404读取配置失败-出错-超时后的处理逻辑--> ${e.message}")
        // A timeout ends in the same `onFailure` call as a failed query, so the callback alone
        // does not tell the two apart.
        onCallBackIntData.onFailure(EnumCallBackType.FAILURE.value, type)
    }
}
