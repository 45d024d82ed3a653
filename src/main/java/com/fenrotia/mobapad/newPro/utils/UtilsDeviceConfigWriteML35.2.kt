package com.fenrotia.mobapad.newPro.utils

import com.quavetro.platform.controller.FenroTiaController
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.http.entity.AisleLight
import com.fenrotia.mobapad.http.entity.DevConfig
import com.fenrotia.mobapad.newPro.bean.BeanWriteConfigType
import com.fenrotia.mobapad.newPro.enumType.EnumCallBackType
import com.fenrotia.mobapad.newPro.inter.OnCallBackIntData
import com.fenrotia.mobapad.newPro.test.Ml35SimulationSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class UtilsDeviceConfigWriteML35 {
    companion object {
        // Guards against a second instance being created outside the singleton holder
        @JvmField
        var flag = false

        /**
         * Resolves on the companion object's class, so the name is that of the companion, not of
         * the outer class.
         */
        val TAG: String = javaClass.simpleName

        @JvmStatic
        val instance: UtilsDeviceConfigWriteML35
            get() = CommonSingletonHolder.holder
    }

    /**
     * Only one instance may ever be built; a second construction throws, so obtain it through
     * instance rather than calling the constructor.
     */
    init {
        if (flag) {
            throw Throwable("SingleTon is being attacked.")
        }
        flag = true
    }

    @JvmField
    var reTryCount = 2

    /**
     * Fixed 5 ms gap used between controller commands; sleepTime10 offers a 10 ms variant.
     */
    suspend fun sleepTime() {
        kotlinx.coroutines.delay(5)
    }

    suspend fun sleepTime10() {
        kotlinx.coroutines.delay(10)
    }

    /**
     * 写入振动
     */
    suspend fun writeVibrationSZX3HD(tagStr: String?, scope: CoroutineScope?): Boolean = queryWithRetry({
        try {
            val vibData = DevConfigUtils.getCurConfig().sixAxisAndVibration
            // No vibration data means there is nothing to write, which counts as success rather
            // than failure.
            if (vibData == null) {
                true
            } else {
                // The inner null check repeats the outer one; by this point vibData is known
                // non-null.
                val callbackResult = CallbackFlows.singleBooleanFlow { callback ->
                    if (vibData == null) {
                        KLog2.i("$tagStr 写入振动-出错resultCode--> sixAxisAndVibration == null")
                        callback(false)
                        return@singleBooleanFlow
                    }
                    val handleBackMax = vibData.motor1
                    val handleUlnarMax = vibData.motor2
                    FenroTiaController.getInstance().setMacroVibration(
                        handleBackMax, handleUlnarMax
                    ) { resultCode, _ ->
                        KLog2.i("$TAG$tagStr$resultCode")
                        try {
                            if (resultCode == 0) {
                                KLog2.i("$tagStr 写入振动-成功--> triggerData:${vibData?.toJsonStr()} ")
                                callback(true)
                            } else {
                                KLog2.e("$tagStr 写入振动-出错resultCode--> $resultCode")
                                callback(false)
                            }
                        } catch (e: Exception) {
                            KLog2.e("$tagStr 写入振动-出错-Exception--> ${e.message}")
                            callback(false)
                        }
                    }
                }
                // Suspends until the controller callback reports a result; the first value decides
                // the outcome of this attempt.
                val resultBoolean = callbackResult.first()
                if (!resultBoolean) {
                    false
                } else {
                    // A short 5 ms pause after each successful write spaces consecutive commands
                    // sent to the controller.
                    sleepTime()
                    true
                }
            }
        } catch (e: Exception) {
            KLog2.e("$tagStr 写入异常", e)
            false
        }
    }, tagStr)

    fun writeTestVarite(write1: Int, write2: Int, write3: Int) {
        // These test helpers are no-ops while the simulation session blocks hardware access, and
        // their results are only logged.
        if (Ml35SimulationSession.blocksHardware()) return
        KLog2.i("测试振动的 $write1 $write2 $write3")
        FenroTiaController.getInstance().vibrationTest(write1, write2, write3) { resultCode, responseInfo ->
            KLog2.i("测试振动的$resultCode")
        }
    }

    fun writeTestTriggerTestVibration(write: Int) {
        if (Ml35SimulationSession.blocksHardware()) return
        KLog2.i("测试振动的param$write")
        FenroTiaController.getInstance().setTriggerTestVibration(write) { resultCode, responseInfo ->
            KLog2.i("测试振动的code$resultCode")
        }
    }

    fun switchHandleMode(write: Int, onCallBackIntData: OnCallBackIntData) {
        // In simulation mode the caller gets onSuccess with code 0 and the requested mode
        // immediately, and the controller is not touched.
        if (Ml35SimulationSession.completeOperation { onCallBackIntData.onSuccess(0, write) }) {
            return
        }
        KLog2.i("switchHandleMode--->：切换模式：$write")
        FenroTiaController.getInstance().switchHandleMode(write
        ) { resultCode, responseInfo ->
            KLog2.i(
                "switchHandleMode--->：$write ---> resultCode：$resultCode ---> responseInfo：${
                    MyGsonUtils.getInstance().toJson(responseInfo)
                }"
            )
            // Only result code 0 counts as success; any other code is passed unchanged to
            // onFailure together with the requested mode.
            if (resultCode == 0) {
                KLog2.i("switchHandleMode--->：切换模式--->成功：$write")
                onCallBackIntData.onSuccess(resultCode, write)
            } else {
                KLog2.i("switchHandleMode--->：切换模式--->出错：$write")
                onCallBackIntData.onFailure(resultCode, write)
            }
        }
    }

    /**
     * Same sequence as writeDeviceInfoLightingPro2HD: prepare, pause 5 ms, then write lighting,
     * reporting -1 on any failure.
     */
    fun writeDeviceInfoLightingPro2HDALLLLLLLLLLLL(
        devConfig: DevConfig,
        beanWriteConfigTypeTmp: BeanWriteConfigType,
        lifecycleScope: CoroutineScope,
        onCallBackIntData: OnCallBackIntData,
    ) {
        lifecycleScope.launch {
            // The prepare command must succeed before any lighting data is sent; on failure the
            // lighting write is skipped entirely.
            val resultPrepare = writeStartPrepare(beanWriteConfigTypeTmp.sendRepeat, lifecycleScope)
            if (!resultPrepare) {
                onCallBackIntData.onFailure(-1, beanWriteConfigTypeTmp)
                return@launch
            }
            sleepTime()
            val resultLight = writeLightingPro2HD(
                beanWriteConfigTypeTmp.sendData, beanWriteConfigTypeTmp.sendRepeat, lifecycleScope
            )
            if (resultLight) {
                onCallBackIntData.onSuccess(EnumCallBackType.SUCCESS.value, beanWriteConfigTypeTmp)
            } else {
                onCallBackIntData.onFailure(-1, beanWriteConfigTypeTmp)
            }
        }
    }

    /**
     * sendRepeat is passed as tagStr, so it serves only as a log and retry label here; the scope
     * parameter is not used by the write itself.
     */
    suspend fun writeLightingPro2HD(list: List<*>?, tagStr: String?, scope: CoroutineScope?): Boolean =
        queryWithRetry({
            try {
                val result = CallbackFlows.singleBooleanFlow { callback ->
                    FenroTiaController.getInstance().setLightingPro2HD(list) { resultCode, _ ->
                        KLog2.i("$tagStr 写入灯光resultCode--> $resultCode")
                        // Converts the controller's integer result to a Boolean, where 0 is
                        // success and any other value is failure.
                        callback(resultCode == 0)
                    }
                }.first()
                if (!result) {
                    false
                } else {
                    sleepTime()
                    true
                }
            } catch (e: Exception) {
                KLog2.e("$tagStr 写入异常", e)
                false
            }
        }, tagStr)

    /**
     * Launches in the given scope and reports exactly one callback: onSuccess when prepare and
     * lighting both succeed, otherwise onFailure with -1.
     */
    fun writeDeviceInfoLightingPro2HD(
        devConfig: DevConfig,
        beanWriteConfigTypeTmp: BeanWriteConfigType,
        lifecycleScope: CoroutineScope,
        onCallBackIntData: OnCallBackIntData,
    ) {
        lifecycleScope.launch {
            val resultPrepare = writeStartPrepare(beanWriteConfigTypeTmp.sendRepeat, lifecycleScope)
            if (!resultPrepare) {
                onCallBackIntData.onFailure(-1, beanWriteConfigTypeTmp)
                return@launch
            }
            sleepTime()
            val resultLight = writeLightingPro2HD(
                beanWriteConfigTypeTmp.sendData, beanWriteConfigTypeTmp.sendRepeat, lifecycleScope
            )
            if (resultLight) {
                onCallBackIntData.onSuccess(EnumCallBackType.SUCCESS.value, beanWriteConfigTypeTmp)
            } else {
                onCallBackIntData.onFailure(-1, beanWriteConfigTypeTmp)
            }
        }
    }

    suspend fun writeLightingPedestalPro2HD(
        enabled: Boolean,
        list: List<*>?,
        tagStr: String?,
        scope: CoroutineScope?,
    ): Boolean = queryWithRetry({
        try {
            val result = CallbackFlows.singleBooleanFlow { callback ->
                FenroTiaController.getInstance().setLightingPedestal(enabled, list) { resultCode, _ ->
                    KLog2.i("$tagStr 写入底座灯光resultCode--> $resultCode")
                    callback(resultCode == 0)
                }
            }.first()
            if (!result) {
                false
            } else {
                sleepTime()
                true
            }
        } catch (e: Exception) {
            KLog2.e("$tagStr 写入异常", e)
            false
        }
    }, tagStr)

    fun writeDeviceInfoLightingPedestalPro2HD(
        enabled: Boolean,
        devConfig: DevConfig,
        beanWriteConfigTypeTmp: BeanWriteConfigType,
        lifecycleScope: CoroutineScope,
        onCallBackIntData: OnCallBackIntData,
    ) {
        lifecycleScope.launch {
            val resultPrepare = writeStartPrepare(beanWriteConfigTypeTmp.sendRepeat, lifecycleScope)
            if (!resultPrepare) {
                onCallBackIntData.onFailure(-1, beanWriteConfigTypeTmp)
                return@launch
            }
            sleepTime()
            val resultLight = writeLightingPedestalPro2HD(
                enabled, beanWriteConfigTypeTmp.sendData, beanWriteConfigTypeTmp.sendRepeat, lifecycleScope
            )
            if (resultLight) {
                onCallBackIntData.onSuccess(EnumCallBackType.SUCCESS.value, beanWriteConfigTypeTmp)
            } else {
                onCallBackIntData.onFailure(-1, beanWriteConfigTypeTmp)
            }
        }
    }

    suspend fun writeAisleLightingSZX3HD(light: AisleLight?, tagStr: String?, scope: CoroutineScope?): Boolean =
        queryWithRetry({
            try {
                val result = CallbackFlows.singleBooleanFlow { callback ->
                    FenroTiaController.getInstance().setAisleLighting(light) { resultCode, _ ->
                        KLog2.i("$tagStr 写入通道灯光resultCode--> $resultCode")
                        callback(resultCode == 0)
                    }
                }.first()
                if (!result) {
                    false
                } else {
                    sleepTime()
                    true
                }
            } catch (e: Exception) {
                KLog2.e("$tagStr 写入异常", e)
                false
            }
        }, tagStr)

    suspend fun writeLightingSZX3HD(list: List<*>?, tagStr: String?, scope: CoroutineScope?): Boolean =
        queryWithRetry({
            try {
                val result = CallbackFlows.singleBooleanFlow { callback ->
                    FenroTiaController.getInstance().setLightingSZX3HD(list) { resultCode, _ ->
                        KLog2.i("$tagStr 写入灯光resultCode--> $resultCode")
                        callback(resultCode == 0)
                    }
                }.first()
                if (!result) {
                    false
                } else {
                    sleepTime()
                    true
                }
            } catch (e: Exception) {
                KLog2.e("$tagStr 写入异常", e)
                false
            }
        }, tagStr)

    fun writeDeviceInfoLightingSZX3HD(
        devConfig: DevConfig,
        beanWriteConfigTypeTmp: BeanWriteConfigType,
        lifecycleScope: CoroutineScope,
        onCallBackIntData: OnCallBackIntData,
    ) {
        lifecycleScope.launch {
            val resultPrepare = writeStartPrepare(beanWriteConfigTypeTmp.sendRepeat, lifecycleScope)
            if (!resultPrepare) {
                onCallBackIntData.onFailure(-1, beanWriteConfigTypeTmp)
                return@launch
            }
            sleepTime()
            val resultLight = writeLightingSZX3HD(
                beanWriteConfigTypeTmp.sendData, beanWriteConfigTypeTmp.sendRepeat, lifecycleScope
            )
            if (resultLight) {
                onCallBackIntData.onSuccess(EnumCallBackType.SUCCESS.value, beanWriteConfigTypeTmp)
            } else {
                onCallBackIntData.onFailure(-1, beanWriteConfigTypeTmp)
            }
        }
    }

    /**
     * Writes lighting and then aisle lighting in order; the aisle write runs only if the lighting
     * write succeeded, so a lighting failure leaves the aisle light unchanged.
     */
    fun writeDeviceInfoLightingAndAisleLightSZX3HD(
        devConfig: DevConfig,
        beanWriteConfigTypeTmp: BeanWriteConfigType,
        lifecycleScope: CoroutineScope,
        onCallBackIntData: OnCallBackIntData,
    ) {
        lifecycleScope.launch {
            val resultPrepare = writeStartPrepare(beanWriteConfigTypeTmp.sendRepeat, lifecycleScope)
            if (!resultPrepare) {
                onCallBackIntData.onFailure(-1, beanWriteConfigTypeTmp)
                return@launch
            }
            sleepTime()
            val resultLight = writeLightingSZX3HD(
                beanWriteConfigTypeTmp.sendData, beanWriteConfigTypeTmp.sendRepeat, lifecycleScope
            )
            if (!resultLight) {
                onCallBackIntData.onFailure(-1, beanWriteConfigTypeTmp)
                return@launch
            }
            // The aisle data comes from devConfig, not from the bean's sendData, and it may be
            // null.
            val resultAisle = writeAisleLightingSZX3HD(
                devConfig.aisleLight, beanWriteConfigTypeTmp.sendRepeat, lifecycleScope
            )
            if (resultAisle) {
                onCallBackIntData.onSuccess(EnumCallBackType.SUCCESS.value, beanWriteConfigTypeTmp)
            } else {
                onCallBackIntData.onFailure(-1, beanWriteConfigTypeTmp)
            }
        }
    }

    /**
     * Prepare then aisle light only, using devConfig.aisleLight; the bean supplies just the log
     * tag and the object echoed back in the callback.
     */
    fun writeDeviceInfoAisleLightingSZX3HD(
        devConfig: DevConfig,
        beanWriteConfigTypeTmp: BeanWriteConfigType,
        lifecycleScope: CoroutineScope,
        onCallBackIntData: OnCallBackIntData,
    ) {
        lifecycleScope.launch {
            val resultPrepare = writeStartPrepare(beanWriteConfigTypeTmp.sendRepeat, lifecycleScope)
            if (!resultPrepare) {
                onCallBackIntData.onFailure(-1, beanWriteConfigTypeTmp)
                return@launch
            }
            sleepTime()
            val resultAisle = writeAisleLightingSZX3HD(
                devConfig.aisleLight, beanWriteConfigTypeTmp.sendRepeat, lifecycleScope
            )
            if (resultAisle) {
                onCallBackIntData.onSuccess(EnumCallBackType.SUCCESS.value, beanWriteConfigTypeTmp)
            } else {
                onCallBackIntData.onFailure(-1, beanWriteConfigTypeTmp)
            }
        }
    }

    suspend fun writeLighting(list: List<*>?, tagStr: String?, scope: CoroutineScope?): Boolean =
        queryWithRetry({
            try {
                val result = CallbackFlows.singleBooleanFlow { callback ->
                    FenroTiaController.getInstance().setLighting(list) { resultCode, _ ->
                        KLog2.i("$tagStr 写入三路灯光resultCode--> $resultCode")
                        callback(resultCode == 0)
                    }
                }.first()
                if (!result) {
                    false
                } else {
                    sleepTime()
                    true
                }
            } catch (e: Exception) {
                KLog2.e("$tagStr 写入异常", e)
                false
            }
        }, tagStr)

    fun writeDeviceInfoML35Lighting(
        devConfig: DevConfig,
        beanWriteConfigTypeTmp: BeanWriteConfigType,
        lifecycleScope: CoroutineScope,
        onCallBackIntData: OnCallBackIntData,
    ) {
        // In simulation mode the lighting is applied to the simulated session and success is
        // reported synchronously, so no coroutine is launched and reTryCount is left untouched.
        if (Ml35SimulationSession.completeOperation {
                Ml35SimulationSession.applyLighting(devConfig)
                onCallBackIntData.onSuccess(
                    EnumCallBackType.SUCCESS.value,
                    beanWriteConfigTypeTmp,
                )
            }) {
            return
        }
        lifecycleScope.launch {
            //开启重试
            while (reTryCount > 0) {
                KLog2.i("最多尝试次数：$reTryCount ${System.currentTimeMillis()}")
                reTryCount -= 1
                try {
                    val resultPrepare = writeStartPrepare(
                        beanWriteConfigTypeTmp.sendRepeat, lifecycleScope
                    )
                    KLog2.i("${beanWriteConfigTypeTmp.sendRepeat}写入准备resultPrepare：$resultPrepare")
                    if (!resultPrepare) {
                        // Setting the counter to 0 before continue ends the loop, so a failed
                        // prepare is reported once and never retried here.
                        reTryCount = 0
                        KLog2.i("${beanWriteConfigTypeTmp.sendRepeat}准备-写入设备配置-出错，不尝试继续写入$reTryCount")
                        onCallBackIntData.onFailure(-1, beanWriteConfigTypeTmp)
                        continue
                    }
                    sleepTime()
                    //写入三路灯光
                    val resultLight =
                        writeLighting(beanWriteConfigTypeTmp.sendData, beanWriteConfigTypeTmp.sendRepeat, lifecycleScope)
                    KLog2.i("${beanWriteConfigTypeTmp.sendRepeat}写入三路灯光resultLight：$resultLight")
                    if (!resultLight) {
                        reTryCount = 0
                        KLog2.i("${beanWriteConfigTypeTmp.sendRepeat}亮灭-写入设备配置-出错，不尝试继续写入$reTryCount")
                        onCallBackIntData.onFailure(-1, beanWriteConfigTypeTmp)
                        continue
                    } else {
                        // Success also zeroes the counter so the while loop exits after reporting
                        // once.
                        reTryCount = 0
                        KLog2.i("${beanWriteConfigTypeTmp.sendRepeat}——写入设备成功！")
                        onCallBackIntData.onSuccess(EnumCallBackType.SUCCESS.value, beanWriteConfigTypeTmp)
                    }
                } catch (e: Exception) {
                    KLog2.e("写入异常", e)
                    // After an exception, failure is reported only once the budget is used up;
                    // with reTryCount starting at 2, a first exception decrements to 1 and loops
                    // again silently, and a second exception reports failure.
                    if (reTryCount == 0) {
                        onCallBackIntData.onFailure(-1, beanWriteConfigTypeTmp)
                    }
                }
            }
            KLog2.i("${beanWriteConfigTypeTmp.sendRepeat}——写入设备配置——结束-尝试次数$reTryCount")
            // Restores the attempt budget to its default of 2 after the loop, so the next call
            // starts with full retries; a concurrent call that is still looping will see this
            // reset too.
            reTryCount = 2
        }
    }

    /**
     * Prepare returns the callback result directly without the post-write pause; callers add their
     * own sleepTime before the next command.
     */
    suspend fun writeStartPrepare(tagStr: String?, scope: CoroutineScope?): Boolean = queryWithRetry({
        try {
            CallbackFlows.singleBooleanFlow { callback ->
                FenroTiaController.getInstance().startPrepare { resultCode, _ ->
                    KLog2.i("$tagStr 写入准备resultCode--> $resultCode")
                    callback(resultCode == 0)
                }
            }.first()
        } catch (e: Exception) {
            KLog2.e("$tagStr 写入异常", e)
            false
        }
    }, tagStr)
}
