package com.fenrotia.mobapad.newPro.utils

import com.quavetro.platform.controller.FenroTiaController
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.newPro.enumType.EnumDeviceType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * Writes individual config sections to the connected controller, each wrapped in queryWithRetry
 * and returning true when written or nothing applies.
 */
class UtilsDeviceConfigWriteML35 {

    companion object {
        val TAG = ""

        @JvmStatic
        val instance: UtilsDeviceConfigWriteML35
            get() = CommonSingletonHolder.holder
    }

    object CommonSingletonHolder {
        val holder = UtilsDeviceConfigWriteML35()
    }

    // ==================== 各写入方法 ====================

    /** 休眠时间 */
    suspend fun writeOther(
        TAG: String,
        scope: CoroutineScope
    ): Boolean = queryWithRetry({
        try {
            val curConfig = DevConfigUtils.getCurConfig()
            // A missing section is treated as nothing to write, so it counts as success and no
            // retry happens; a write error returns false instead.
            val vibration = curConfig.sixAxisAndVibration ?: return@queryWithRetry true
            val autoShutdownTime = vibration.autoShutdownTime

            // The controller answers through a callback; first() suspends until that single result
            // arrives, so each write completes before the next step runs.
            val success = CallbackFlows.singleBooleanFlow<Boolean> { callback ->
                FenroTiaController.getInstance().setSleepTime(autoShutdownTime) { resultCode, _ ->
                    try {
                        // Only result code 0 counts as success; any other code, or an exception in
                        // the callback, reports false so queryWithRetry can retry.
                        if (resultCode == 0) {
                            KLog2.i("$TAG 写入睡眠时间-成功--> $autoShutdownTime")
                            callback(true)
                        } else {
                            KLog2.e("$TAG 写入睡眠时间-出错resultCode--> $resultCode")
                            callback(false)
                        }
                    } catch (ex: Exception) {
                        KLog2.e("写入睡眠时间-出错-Exception--> ${ex.message}")
                        callback(false)
                    }
                }
            }.first()

            if (!success) return@queryWithRetry false
            // Pauses after a confirmed write before the next command is sent; it is skipped when
            // the write failed.
            sleepTime()
            true
        } catch (ex: Exception) {
            KLog2.e("$TAG 写入Other-异常 ${ex.message}")
            false
        }
    }, TAG)

    /**
     * SZX3HD写入宏连发
     */
    suspend fun writeMacroBurstSzx3HD(TAG: String, scope: CoroutineScope): Boolean = queryWithRetry(macroBurstSzx3HDJob(TAG), TAG)

    /** Pro2HD写入宏连发 */
    suspend fun writeMacroBurstPro2HD(TAG: String, scope: CoroutineScope): Boolean = queryWithRetry(macroBurstPro2HDJob(TAG), TAG)

    /** 写入宏连发 */
    suspend fun writeMacroBurst(TAG: String, scope: CoroutineScope): Boolean = queryWithRetry(macroBurstJob(TAG), TAG)

    /** 摇杆反死区 */
    suspend fun writeJoystickContraryDeadZoneSZX3HD(TAG: String, scope: CoroutineScope): Boolean = queryWithRetry({
        try {
            val curConfig = DevConfigUtils.getCurConfig()
            val rocker = curConfig.rocker ?: return@queryWithRetry true
            val deviceType = DeviceManagement.reTurnDeviceTypeInt()
            // Only the SZX3HD left and right halves take this setting: stick 3 uses the left
            // compensation and stick 4 the right, with the upper bound fixed at 100. Every other
            // device type returns true without writing.
            val (stick, lower, upper) = when (deviceType) {
                EnumDeviceType.SZX3HDLeft.value -> Triple(3, rocker.leftDeadzoneCompensation, 100)
                EnumDeviceType.SZX3HDRight.value -> Triple(4, rocker.rightDeadzoneCompensation, 100)
                else -> return@queryWithRetry true
            }

            val success = CallbackFlows.singleBooleanFlow<Boolean> { callback ->
                FenroTiaController.getInstance().setJoystickContraryDeadZone(stick, lower, upper) { resultCode, _ ->
                    try {
                        if (resultCode == 0) {
                            KLog2.i("$TAG 写入摇杆反死区-成功--> $stick, $lower, $upper")
                            callback(true)
                        } else {
                            KLog2.e("$TAG 写入摇杆反死区-出错resultCode--> $resultCode")
                            callback(false)
                        }
                    } catch (ex: Exception) {
                        KLog2.e("写入摇杆反死区-出错-Exception--> ${ex.message}")
                        callback(false)
                    }
                }
            }.first()

            // A failed write returns false here so that the retry runs again, and no pause
            // follows.
            if (!success) return@queryWithRetry false
            sleepTime()
            true
        } catch (ex: Exception) {
            KLog2.e("$TAG 写入摇杆反死区-异常 ${ex.message}")
            false
        }
    }, TAG)

    /**  体感轴向交换 */
    suspend fun writeSomatosensoryAxialExchangeSZX3HD(TAG: String, scope: CoroutineScope): Boolean = queryWithRetry({
        try {
            val curConfig = DevConfigUtils.getCurConfig()
            // Without a macroKinect section there is no axis swap to write, so this counts as
            // success.
            val kinect = curConfig.macroKinect ?: return@queryWithRetry true
            val axisSwap = kinect.axisSwap

            val success = CallbackFlows.singleBooleanFlow<Boolean> { callback ->
                FenroTiaController.getInstance().setSomatosensoryAxialExchange(axisSwap) { resultCode, _ ->
                    try {
                        if (resultCode == 0) {
                            KLog2.i("$TAG 写入体感轴向交换-成功axisSwap--> $axisSwap")
                            callback(true)
                        } else {
                            KLog2.e("$TAG 写入体感轴向交换-出错resultCode--> $resultCode")
                            callback(false)
                        }
                    } catch (ex: Exception) {
                        KLog2.e("写入体感轴向交换-出错-Exception--> ${ex.message}")
                        callback(false)
                    }
                }
            }.first()

            if (!success) return@queryWithRetry false
            sleepTime()
            true
        } catch (ex: Exception) {
            KLog2.e("$TAG 写入体感轴向交换-异常 ${ex.message}")
            false
        }
    }, TAG)

}
