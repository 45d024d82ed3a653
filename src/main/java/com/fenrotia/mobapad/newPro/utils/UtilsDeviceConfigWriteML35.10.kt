package com.fenrotia.mobapad.newPro.utils

import com.quavetro.platform.controller.FenroTiaController
import com.fenrotia.mobapad.config.DevConfigUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

// This file shows part of the class UtilsDeviceConfigWriteML35. This part writes the
// trigger and polling-rate settings to the device and reports whether each write succeeded.
// Members used here, declared in other parts:
//   suspend fun sleepTime()
//   suspend fun queryWithRetry(function: suspend () -> Boolean, s: String)
//   getInstance() (static accessor of the shared instance)
class UtilsDeviceConfigWriteML35 {

    /**
     * 写入配置中的扳机设置（快速扳机开关与扳机死区）
     */
    suspend fun writeTriggerInfo(tagStr: String, scope: CoroutineScope) = queryWithRetry({
        try {
            // With no trigger data in the current config there is nothing to write, so the block
            // reports success rather than retrying.
            val triggerData = DevConfigUtils.getCurConfig().triggerData
                ?: return@queryWithRetry true
            // 1 表示开启，其余值一律按 2 写入
            var left = if (triggerData.leftRapidTrigger == 1) 1 else 2
            var right = if (triggerData.rightRapidTrigger == 1) 1 else 2
            // Each device callback reports through singleBooleanFlow and first() suspends until
            // that one result arrives, so the writes run strictly one after another.
            val rapidSuccess = CallbackFlows.singleBooleanFlow { c ->
                FenroTiaController.getInstance().setQuickTriggerSwitch(left, right) { resultCode, _ ->
                    try {
                        // Only resultCode 0 counts as success; any other code is logged and
                        // reported as false.
                        if (resultCode == 0) {
                            KLog2.i("$tagStr 写入扳机快速-成功--> left:$left right:$right ")
                            c(true)
                        } else {
                            KLog2.e("$tagStr 写入扳机快速-出错resultCode--> $resultCode")
                            c(false)
                        }
                    } catch (e: Exception) {
                        KLog2.e("写入扳机快速-出错-Exception--> ${e.message}")
                        c(false)
                    }
                }
            }.first()

            // A failed quick-trigger write ends this attempt before the dead zones are touched,
            // and returning false lets queryWithRetry try the whole block again.
            if (!rapidSuccess) {
                return@queryWithRetry false
            }

            // The pause between the two commands keeps the dead-zone write from following the
            // quick-trigger write back to back.
            sleepTime()

            var leftMin = triggerData.leftTriggerMinDeadZone
            var leftMax = triggerData.leftTriggerMaxDeadZone
            var rightMin = triggerData.rightTriggerMinDeadZone
            var rightMax = triggerData.rightTriggerMaxDeadZone
            val deadZoneSuccess = CallbackFlows.singleBooleanFlow { c ->
                FenroTiaController.getInstance().setMacroTrigger(leftMin, leftMax, rightMin, rightMax) { resultCode, _ ->
                    try {
                        if (resultCode == 0) {
                            KLog2.i("$tagStr 写入扳机死区-成功--> triggerData:${triggerData.toJsonStr()} ")
                            c(true)
                        } else {
                            KLog2.e("$tagStr 写入扳机死区-出错resultCode--> $resultCode")
                            c(false)
                        }
                    } catch (e: Exception) {
                        KLog2.e("写入扳机死区-出错-Exception--> ${e.message}")
                        c(false)
                    }
                }
            }.first()

            if (!deadZoneSuccess) {
                return@queryWithRetry false
            }

            sleepTime()
            true
        } catch (e: Exception) {
            KLog2.e("$tagStr 写入扳机异常 ${e.message}")
            false
        }
    }, tagStr)

    /**
     * 写入配置中的回报率
     */
    suspend fun writePollingRate(tagStr: String, scope: CoroutineScope) = queryWithRetry({
        try {
            // A config without polling-rate data is treated as already written.
            val rate = DevConfigUtils.getCurConfig().pollingRate
                ?: return@queryWithRetry true
            // Only the wired rate is sent to the device.
            val pollingRate = rate.wiredRate
            val success = CallbackFlows.singleBooleanFlow { c ->
                FenroTiaController.getInstance().setRateOfReturn(pollingRate) { resultCode, _ ->
                    try {
                        if (resultCode == 0) {
                            KLog2.i("$tagStr 写入回报率-成功--> $pollingRate")
                            c(true)
                        } else {
                            KLog2.e("$tagStr 写入回报率-出错resultCode--> $resultCode")
                            c(false)
                        }
                    } catch (e: Exception) {
                        KLog2.e("写入回报率-出错-Exception--> ${e.message}")
                        c(false)
                    }
                }
            }.first()

            if (!success) {
                return@queryWithRetry false
            }

            // The pause after the last write runs before success is reported, so the next command
            // waits too.
            sleepTime()
            true
        } catch (e: Exception) {
            KLog2.e("$tagStr 写入回报率-异常 ${e.message}")
            false
        }
    }, tagStr)

}
