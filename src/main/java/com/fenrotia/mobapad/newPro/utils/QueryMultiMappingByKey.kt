/*
 * Asks the controller for all multi-key mappings, copies the device's list into the current
 * config, and suspends until one Boolean result arrives. The result is true only when errorCode is
 * 0.
 */
package com.fenrotia.mobapad.newPro.utils

import com.quavetro.platform.controller.FenroTiaController
import com.fenrotia.mobapad.config.DevConfigUtils
import kotlinx.coroutines.flow.first
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 查询设备键值多对多映射数据
 * */
suspend fun UtilsDeviceConfigReadML35.queryMultiMappingByKeyTask(
    tagStr: String,
): Boolean {
    val flow = CallbackFlows.singleBooleanFlow { onResult ->
        val callbackHandled = AtomicBoolean(false)
        try {
            FenroTiaController.getInstance().queryAllMultiMappingKey { errorCode, rsp ->
                if (callbackHandled.compareAndSet(false, true)) {
                    try {
                        KLog2.i(getResuleStr(tagStr,errorCode)+ MyGsonUtils.getInstance().toJson(rsp))
                        //用设备返回的键值多映射替换当前配置中的数据
                        rsp?.apply {
                            // The list is cleared whenever rsp is non-null, before errorCode is
                            // checked. So a response with a nonzero code still replaces the stored
                            // list. If rsp has no multiKeyMapping, the list is left empty.
                            DevConfigUtils.INSTANCE.getCurConfig().multiMapping?.multiKeyMapping?.clear()
                            multiKeyMapping?.let {
                                DevConfigUtils.INSTANCE.getCurConfig().multiMapping?.multiKeyMapping?.addAll(it)
                            }
                        }
                        if (errorCode == 0) {
                            onResult.invoke(true)
                        } else {
                            onResult.invoke(false)
                        }
                    } catch (e: Exception) {
                        KLog2.i(UtilsDeviceConfigReadML35.TAG + tagStr + "-" + errorCode + "- 解析出现问题！")
                        onResult.invoke(false)
                    }
                } else {
                    KLog2.e("查询设备映射多种键值数据-queryAllMultiMappingKey--------------重复回调多次数据！")
                }
            }
        } catch (e: Exception) {
            // This catches an exception thrown by the query call itself, as opposed to one thrown
            // inside its callback. It still reports false so the caller is not left waiting.
            KLog2.i(UtilsDeviceConfigReadML35.TAG + tagStr + "queryAllMultiMappingKey-本身回调出现问题！")
            onResult.invoke(false)
        }
    }
    // Suspends until the first value is emitted and returns it.
    return flow.first()
}
