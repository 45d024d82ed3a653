/*
 * Runs the device read sequence on the IO dispatcher under a 20-second limit and reports the
 * outcome through onCallBackIntData. The same beanWriteConfigTypeTmp is passed back whether the
 * read succeeds or fails. The seven queries run in a fixed order, and the first one that returns
 * false ends the chain.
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

/**
 * 读取设备配置-带超时
 * */
suspend fun UtilsDeviceConfigReadML35.readDeviceInfoML35Timed(
    onCallBackIntData: OnCallBackIntData<BeanWriteConfigType>,
    beanWriteConfigTypeTmp: BeanWriteConfigType,
    lifecycleScope: CoroutineScope
){
    try {
        // 20 * 1000L = 20000 ms. If the read runs past this, the block is cancelled. The
        // TimeoutCancellationException is caught below and reported as a failure.
        withTimeout(20 * 1000L) {

            val readOk = withContext(Dispatchers.IO) {
                //拔插查询-查询设备宏 摇杆 扳机 体感数据
                if (!queryMacroHandleInfo("2查询设备摇杆、扳机、体感等数据:---> ")) {
                    // Returning false here skips every later query, the backup and the timer end.
                    return@withContext false
                }

                //拔插查询-查询设备宏M1234的列表数据
               if (!queryMacroListInfo("3查询设备宏M1234的列表等数据:---> ")) {
                   return@withContext false
               }

                //拔插查询-查询设备6轴数据
                if (!queryMotionInfo("4查询设备6轴数据:---> ",lifecycleScope)) {
                    return@withContext false
                }

                //拔插查询-查询扳机测试震动开关数据
                if (!queryTriggerTestVibration("5查询扳机测试握把震动开关:---> ",lifecycleScope)) {
                    return@withContext false
                }

                //拔插查询-查询设备回报率休眠时间数据等
                if (!queryOther("6查询设备回报率休眠时间数据等:---> ",lifecycleScope)) {
                    return@withContext false
                }

                //查询设备灯光数据
                if (!queryLight("7查询灯光数据:---> ",lifecycleScope, beanWriteConfigTypeTmp)) {
                    return@withContext false
                }

                //查询设备映射多种键值数据
               if (!queryMultiMappingByKey("8查询设备映射多种键值数据:---> ")) {
                   return@withContext false
               }

                //--------操作结束----
                DevConfigUtils.INSTANCE.backupGamePadConfig() //备份json
                KLog2.i("读取配置成功！！！")

                TimeTestUtils.end("计时-readDeviceInfoML35")
                true
            }

            //回调结果处理
            if (readOk) {
                // The result is handled after leaving the IO context, in the caller's context and
                // still inside the timeout.
                onCallBackIntData.onSuccess(EnumCallBackType.SUCCESS.value, beanWriteConfigTypeTmp)
            } else {
                onCallBackIntData.onFailure(EnumCallBackType.FAILURE.value, beanWriteConfigTypeTmp)
            }
        }
    } catch (e: TimeoutCancellationException) {
        // Only a timeout is caught here. Any other exception from the queries or the callbacks
        // passes on to the caller.
        KLog2.e("404读取配置失败-出错-超时后的处理逻辑--> " + e.message)
        onCallBackIntData.onFailure(EnumCallBackType.FAILURE.value, beanWriteConfigTypeTmp)
    }
}
