/*
 * Pushes the current DevConfig held by DevConfigUtils to the connected controller through
 * FenroTiaController, one section at a time: key mappings, vibration, macros, sticks, motion,
 * triggers, polling rate and sleep time. Each section writer here wraps a controller callback in
 * CallbackFlows.singleBooleanFlow and suspends on first(). It sends its commands strictly one
 * after another, usually pausing 5 or 10 ms after each success, and returns false at the first
 * non-zero result code. queryWithRetry reruns a failed section from its first command. The
 * writeDeviceInfo entry points launch whole sequences in a caller's scope and answer through
 * OnCallBackIntData, and some let Ml35SimulationSession complete the call without the hardware.
 */
package com.fenrotia.mobapad.newPro.utils

import com.quavetro.platform.controller.FenroTiaController
import com.quavetro.platform.kr.model.MultiKeyMapping
import com.quavetro.platform.kr.model.MultiMappingType
import com.fenrotia.mobapad.config.DevConfigUtils
import kotlinx.coroutines.flow.first
import com.fenrotia.mobapad.http.entity.AisleLight
import com.fenrotia.mobapad.http.entity.DevConfig
import com.fenrotia.mobapad.newPro.bean.BeanWriteConfigType
import com.fenrotia.mobapad.newPro.enumType.EnumCallBackType
import com.fenrotia.mobapad.newPro.inter.OnCallBackIntData
import com.fenrotia.mobapad.newPro.test.Ml35SimulationSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenrotia.mobapad.newPro.bean.MacroEvent
import java.lang.reflect.Type
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.newPro.enumType.EnumDeviceType
import com.quavetro.platform.kr.response.BaseRsp
import com.quavetro.platform.listener.FenroTiaCallback
import com.fenrotia.mobapad.entity.MacroKeyProtocol
import com.quavetro.platform.kr.model.MacroKinect
import com.quavetro.platform.kr.model.MacroPoint

/**
 * The writers that read the config do so through DevConfigUtils.INSTANCE inside each attempt, not
 * when the method is first called. So if the config changes between a failed attempt and its
 * retry, the retry sends the new values. The class keeps no per-write state of its own besides
 * reTryCount, which every retry wrapper on the single instance shares.
 */
class UtilsDeviceConfigWriteML35 {
    companion object {
        // Guards against a second instance being created outside the singleton holder
        @JvmField
        var flag = false

        @JvmField
        val TAG: String = UtilsDeviceConfigWriteML35::class.java.simpleName

        /**
         * Java callers reach this getter as the static getInstance(). This getter and the
         * instanceOf-named function both return CommonSingletonHolder.holder, so every caller
         * works on the same object and the same reTryCount.
         */
        @JvmStatic
        val instance: UtilsDeviceConfigWriteML35
            get() = CommonSingletonHolder.holder

        // Kotlin callers also call getInstance(); its JVM name differs from the getter of instance.
        @JvmName("instanceOf")
        fun getInstance(): UtilsDeviceConfigWriteML35 = CommonSingletonHolder.holder
    }

    /**
     * The holder object is initialized on first access, and that is when the single instance is
     * constructed. Constructing the class anywhere else afterwards trips the check in init.
     */
    object CommonSingletonHolder {
        val holder = UtilsDeviceConfigWriteML35()
    }

    /**
     * The first construction sets the companion flag, and any later construction throws. What it
     * throws is a Throwable, not an Exception, so it passes straight through the catch (e:
     * Exception) blocks used throughout this class.
     */
    init {
        if (flag) {
            throw Throwable("SingleTon is being attacked.")
        }
        flag = true
    }

    // 每次写入的最大尝试次数
    @JvmField
    var reTryCount = 2

    /**
     * Pauses for 5 ms by suspending, without blocking the thread. The section writers call it
     * after a successful controller command and before the next command or before reporting
     * success.
     */
    suspend fun sleepTime() {
        kotlinx.coroutines.delay(5)
    }

    /**
     * Pauses for 10 ms by suspending. The macro writers use it after every macro step and every
     * cycle-time command.
     */
    suspend fun sleepTime10() {
        kotlinx.coroutines.delay(10)
    }

    /**
     * Runs element up to reTryCount times and returns true as soon as one run returns true. With
     * the default of 2: if the first run returns false, the first-failure line is logged and
     * element runs again; if the second run also returns false, the final-failure line is logged
     * and the result is false. A reTryCount of 0 or less returns false without running element.
     * Exceptions from element are not caught here, so callers catch them inside the lambda and
     * return false. The flag parameter is only a log label; it hides the companion's flag.
     */
    suspend fun queryWithRetry(
        element: suspend () -> Boolean,
        flag: String?
    ): Boolean {
        var attempt = 0
        while (attempt < reTryCount) {
            KLog2.i("$TAG$flag --------->> 写入中")
            val result = element()
            if (result) return true
            // The log text is written for two attempts. With a larger reTryCount, every attempt
            // after the first logs the final-failure line.
            if (attempt == 0) {
               KLog2.i(TAG+flag+" 写入失败，重试一次!!!-第一次。")
            } else {
               KLog2.i(TAG+flag+" 写入最终失败!!!-第二次。")
            }
            attempt++
        }
        return false
    }


    //开始配置前的准备工作 之后再去配置其他的数据
    suspend fun writeStartPrepare(tagStr: String): Boolean {
        // Makes one startMacroInfo attempt, with no retry, and suspends until the callback
        // answers. Result code 0 gives true. Any other code gives false, and so does an exception
        // thrown while issuing the call or while handling its answer. The two-argument overload
        // below adds the retries.
        val flowResult =
            CallbackFlows.singleBooleanFlow() { resultFun ->
                try {
                    FenroTiaController.getInstance().startMacroInfo(
                        FenroTiaCallback<BaseRsp> { resultCode, data ->
                            KLog2.i("${UtilsDeviceConfigWriteML35.TAG}$tagStr$resultCode")
                            try {
                                if (resultCode == 0) {
                                    KLog2.i("$tagStr 写入writeStartPrepare-成功-->")
                                    resultFun(true)
                                } else {
                                    KLog2.e("$tagStr 写入writeStartPrepare-出错resultCode--> $resultCode")
                                    resultFun(false)
                                }
                            } catch (e: Exception) {
                                KLog2.e("$tagStr 写入writeStartPrepare-出错-Exception--> ${e.message}")
                                resultFun(false)
                            }
                        })
                } catch (e: Exception) {
                    KLog2.e("$tagStr 写入writeStartPrepare-出错-Exception--> ${e.message}")
                    resultFun(false)
                }
            }.first()
        return flowResult
    }

    /**
     * Retrying form of the prepare step. A null tagStr is passed to the single attempt as an empty
     * label but stays null in queryWithRetry's log label. An exception escaping one attempt is
     * logged and turned into false, so the next attempt still runs.
     */
    suspend fun writeStartPrepare(tagStr: String?, scope: CoroutineScope?): Boolean = queryWithRetry({
        try {
            writeStartPrepare(tagStr.orEmpty())
        } catch (e: Exception) {
            KLog2.e("$tagStr 写入异常", e)
            false
        }
    }, tagStr)

    //写入当前设备配置的多键值映射，兼容旧配置的按键映射数据
    suspend fun writeMultiKeyMapping(tagStr: String): Boolean {
        // Works on the live config. The legacy one-to-one pairs from buttonRemap are appended to
        // multiMapping.multiKeyMapping itself, so they stay in the config after this returns. A
        // retry therefore finds them already present and skips them through the originalKey check
        // instead of adding duplicates. Any exception anywhere in the method lands in the outer
        // catch and returns false. That includes a beforeList longer than afterList, which indexes
        // past the end of afterList.
        try {
            val multiMapping = DevConfigUtils.INSTANCE.curConfig.multiMapping
            // A missing multiMapping section, or a missing list inside it, means there is nothing
            // to write and counts as success.
            if (multiMapping == null) return true
            val listMultiKeyMapping = multiMapping.multiKeyMapping
            if (listMultiKeyMapping == null) return true
            KLog2.i("$tagStr 写入多键值映射-listMultiKeyMapping-数据：${toJsonStr(listMultiKeyMapping)}")
            // Returns early only when both sources are empty. An empty multi-key list still goes
            // on if legacy remaps exist, so they can be converted. A non-empty list goes on even
            // when beforeList is null.
            if (listMultiKeyMapping.size == 0 && DevConfigUtils.INSTANCE.curConfig.buttonRemap?.beforeList.isNullOrEmpty()) {
                KLog2.i("$tagStr 写入多键值映射-listMultiKeyMapping-没有数据。直接返回true")
                return true
            }
            val buttonRemap = DevConfigUtils.INSTANCE.curConfig.buttonRemap
            // Converts legacy pairs by position: beforeList[i] maps to afterList[i]. Example:
            // beforeList [5, 0, 7], afterList [9, 3, 8] and an existing entry for key 7. Only 5 →
            // 9 is added. Index 1 is skipped because its source key is 0, and 7 is skipped because
            // that key already has an entry. A null or empty list on either side skips the whole
            // conversion.
            buttonRemap?.let {
                if (it.beforeList == null || it.afterList == null) {
                    return@let
                }
                if (it.beforeList.isEmpty() || it.afterList.isEmpty()) {
                    return@let
                }
                it.beforeList.forEachIndexed { index, bK ->
                    val aK = it.afterList[index]

                    // A zero on either side marks an unusable pair. Both lists are logged and only
                    // this pair is skipped; the loop continues with the next index.
                    if (bK == 0) {
                        KLog2.i("写入的映射数组-数据有问题：beforeList：${toJsonStr(it.beforeList)}")
                        KLog2.i("写入的映射数组-数据有问题：afterList：${toJsonStr(it.afterList)}")
                        return@forEachIndexed
                    }
                    if (aK == 0) {
                        KLog2.i("写入的映射数组-数据有问题：beforeList：${toJsonStr(it.beforeList)}")
                        KLog2.i("写入的映射数组-数据有问题：afterList：${toJsonStr(it.afterList)}")
                        return@forEachIndexed
                    }
                    // An entry already in the list wins over the legacy pair for the same source
                    // key. The same check also drops a repeated source key in beforeList, because
                    // the key's first occurrence was added to this list below.
                    if (listMultiKeyMapping.isNotEmpty()) {
                        //检查是不是已经处理过，那就跳过不处理了
                        for (keyMapping in listMultiKeyMapping) {
                            if (keyMapping.originalKey == bK) {
                                return@forEachIndexed
                            }
                        }
                    }
                    // Builds a one-type, one-key mapping: typeNum is 1, and the single
                    // MultiMappingType has type 0, keyNum 1 and a mappingKey list holding only the
                    // target key.
                    val keyMapping = MultiKeyMapping()
                    keyMapping.originalKey = bK!!
                    //single one mapping
                    val mappingType = MultiMappingType()
                    keyMapping.typeNum = 1
                    mappingType.type = 0
                    mappingType.keyNum = 1
                    //新的映射
                    val intList: MutableList<Int> = mutableListOf(aK)
                    mappingType.mappingKey = intList
                    keyMapping.list = mutableListOf(mappingType)
                    // Appends to the config's own list, which is the same list the send loop below
                    // walks. The converted pairs are therefore sent in this pass, after the
                    // entries that were already there.
                    listMultiKeyMapping.add(keyMapping)
                    KLog2.i("新增映射：$bK → $aK")
                }
                KLog2.i("$tagStr 写入多键值映射-兼容旧配置的-listMultiKeyMapping-数据：${toJsonStr(listMultiKeyMapping)}")
            }
            // Sends each entry as its own setMultiKeyMapping command and waits for the answer
            // before sending the next, with no pause between entries. The first non-zero result
            // code returns false at once and leaves the remaining entries unsent. The retry
            // wrapper then resends the list from the first entry.
            outer@ for (keyMapping in listMultiKeyMapping) {
                // An entry with no mapping types is skipped, not sent.
                if (keyMapping.list.isEmpty()) {
                    continue
                }
                // If any type of an entry has a null or empty mappingKey, the whole entry is
                // skipped through continue@outer, not just that type.
                for (multiMap in keyMapping.list) {
                    if (multiMap.mappingKey == null) {//一个映射都没有
                        continue@outer
                    } else {
                        //一个映射都没有
                        if (multiMap.mappingKey.isEmpty()) {
                            continue@outer
                        }
                    }
                }
                // typeNum is overwritten with list.size just before sending, so the count sent
                // always matches the types actually attached, whatever the config held before.
                keyMapping.typeNum = keyMapping.list.size
                val flowResult =
                    CallbackFlows.singleBooleanFlow() { resultFun ->
                        FenroTiaController.getInstance().setMultiKeyMapping(keyMapping) { resultCode, data ->
                            try {
                                printThread("线程-writeMultiKeyMappingsetMultiKeyMapping")
                                if (resultCode == 0) {
                                    KLog2.i("$tagStr 写入多键值映射-成功--> ${toJsonStr(keyMapping)}")
                                    resultFun(true)
                                } else {
                                    KLog2.e("$tagStr 写入多键值映射-出错resultCode--> $resultCode")
                                    resultFun(false)
                                }
                            } catch (e: Exception) {
                                KLog2.e("$tagStr 写入多键值映射-出错-Exception--> ${e.message}")
                                resultFun(false)
                            }
                        }
                    }.first()
                if (!flowResult) {
                    return false
                }
            }
            return true
        } catch (e: Exception) {
            KLog2.e("$tagStr 写入多键值映射-出错-Exception--> ${e.message}")
            return false
        }
    }

    /**
     * Retrying form. Every attempt re-reads the current config and sends all mapping entries again
     * from the first one.
     */
    suspend fun writeMultiKeyMapping(logTag: String, scope: CoroutineScope) =
        queryWithRetry({
            writeMultiKeyMapping(logTag)
        }, logTag)

    /**
     * Sends the end command with up to reTryCount attempts. The 100 ms wait happens again before
     * every attempt. An exception in one attempt is logged and counted as a failed attempt.
     * viewModelScope defaults to null and is not needed to call this.
     */
    suspend fun writeEndFinish(tag: String, viewModelScope: CoroutineScope? = null): Boolean {
        return queryWithRetry({
            try {
                // Waits 100 ms, then sends the end command (completeMacroInfo) and reports its
                // result.
                delay(100)
                writeEndFinishFlow(tag)
            } catch (e: Exception) {
                KLog2.e("$tag 写入结束-异常:${e.message}")
                false
            }
        }, tag)
    }

    /**
     * 写入振动
     */
    suspend fun writeVibrationSZX3HD(tagStr: String?, scope: CoroutineScope?): Boolean = queryWithRetry({
        // Each attempt reads sixAxisAndVibration from the current config; when it is null, the
        // attempt returns true without sending. Otherwise motor1 and motor2 go to
        // setMacroVibration as its two arguments. A success is followed by a 5 ms pause before the
        // attempt returns true, and a non-zero code returns false so queryWithRetry can try again.
        try {
            val vibData = DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration
            if (vibData == null) {
                true
            } else {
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
                val resultBoolean = callbackResult.first()
                if (!resultBoolean) {
                    false
                } else {
                    sleepTime()
                    true
                }
            }
        } catch (e: Exception) {
            KLog2.e("$tagStr 写入异常", e)
            false
        }
    }, tagStr)

    /**
     * Sends one vibrationTest command with the three values and returns at once. The result is
     * only logged and never reaches the caller. Nothing is sent while
     * Ml35SimulationSession.blocksHardware() returns true.
     */
    fun writeTestVarite(write1: Int, write2: Int, write3: Int) {
        if (Ml35SimulationSession.blocksHardware()) return
        KLog2.i("测试振动的 $write1 $write2 $write3")
        FenroTiaController.getInstance().vibrationTest(write1, write2, write3) { resultCode, responseInfo ->
            KLog2.i("测试振动的$resultCode")
        }
    }

    /**
     * Fire-and-forget trigger test vibration with a single value. The result code is only logged.
     * The same simulation guard as above returns before any command is sent.
     */
    fun writeTestTriggerTestVibration(write: Int) {
        if (Ml35SimulationSession.blocksHardware()) return
        KLog2.i("测试振动的param$write")
        FenroTiaController.getInstance().setTriggerTestVibration(write) { resultCode, responseInfo ->
            KLog2.i("测试振动的code$resultCode")
        }
    }

    /**
     * Switches the controller mode and reports through onCallBackIntData, with write echoed back
     * as the data. If Ml35SimulationSession.completeOperation returns true, the controller is not
     * called; the lambda given to it reports success with code 0. Otherwise the controller's
     * answer decides which callback runs.
     */
    fun switchHandleMode(write: Int, onCallBackIntData: OnCallBackIntData<Int>) {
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
            // Only result code 0 counts as success. Both branches pass back the mode that was
            // requested, not anything read from responseInfo, and onFailure carries the
            // controller's non-zero code.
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
     * Prepare, lighting, then the charging dock lighting, within 45 s; reports exactly one
     * callback, onSuccess or onFailure.
     */
    fun writeDeviceInfoLightingPro2HDALLLLLLLLLLLL(
        devConfig: DevConfig,
        beanWriteConfigTypeTmp: BeanWriteConfigType,
        lifecycleScope: CoroutineScope,
        onCallBackIntData: OnCallBackIntData<BeanWriteConfigType>,
    ) {
        // Returns immediately. The work runs in a coroutine of lifecycleScope, so cancelling that
        // scope also cancels the write in progress.
        lifecycleScope.launch {
            writeDeviceInfoLightingPro2HDWithTimeout(onCallBackIntData, beanWriteConfigTypeTmp, lifecycleScope, devConfig)
        }
    }

    /**
     * tagStr serves only as a log and retry label here; the scope parameter is not used by the
     * write itself.
     */
    suspend fun writeLightingPro2HD(list: List<DevConfig.LampLights>?, tagStr: String, scope: CoroutineScope?): Boolean =
        queryWithRetry({
            // Each retry passes the same list again to the two-argument writeLightingPro2HD, whose
            // Boolean decides whether the attempt counts as a success.
            writeLightingPro2HD(list, tagStr)
        }, tagStr)

    /**
     * Launches in the given scope and reports exactly one callback: onSuccess when prepare,
     * lighting and the end command all succeed within 45 s, otherwise onFailure.
     */
    fun writeDeviceInfoLightingPro2HD(
        devConfig: DevConfig,
        beanWriteConfigTypeTmp: BeanWriteConfigType,
        lifecycleScope: CoroutineScope,
        onCallBackIntData: OnCallBackIntData<BeanWriteConfigType>,
    ) {
        // Returns before any write happens. Unlike the variant above, this one passes the class
        // instance as the first argument of writeDeviceInfoLightingPro2HDWithTimeout, together
        // with the callback, bean, scope and config.
        lifecycleScope.launch {
            writeDeviceInfoLightingPro2HDWithTimeout(this@UtilsDeviceConfigWriteML35, onCallBackIntData, beanWriteConfigTypeTmp, lifecycleScope, devConfig)
        }
    }

    /**
     * Retrying form. The inner call takes its arguments in a different order: list, then tagStr,
     * then enabled.
     */
    suspend fun writeLightingPedestalPro2HD(
        enabled: Boolean,
        list: MutableList<DevConfig.LampLights>?,
        tagStr: String,
        scope: CoroutineScope?,
    ): Boolean = queryWithRetry({
        writeLightingPedestalPro2HD(list, tagStr, enabled)
    }, tagStr)

    fun writeDeviceInfoLightingPedestalPro2HD(
        enabled: Boolean,
        devConfig: DevConfig,
        beanWriteConfigTypeTmp: BeanWriteConfigType,
        lifecycleScope: CoroutineScope,
        onCallBackIntData: OnCallBackIntData<BeanWriteConfigType>,
    ) {
        // Returns at once. The launched coroutine gives
        // writeDeviceInfoLightingPedestalPro2HDWithTimeout this instance, the callback, the bean,
        // the scope, the enabled switch and the config, and the result arrives only through
        // onCallBackIntData.
        lifecycleScope.launch {
            writeDeviceInfoLightingPedestalPro2HDWithTimeout(
                this@UtilsDeviceConfigWriteML35, onCallBackIntData, beanWriteConfigTypeTmp, lifecycleScope, enabled, devConfig
            )
        }
    }

    suspend fun writeAisleLightingSZX3HD(light: AisleLight?, tagStr: String, scope: CoroutineScope?): Boolean =
        queryWithRetry({
            // A new WriteAisleLightingSZX3HDLambda is built and invoked for every attempt. Inside
            // this lambda, this still refers to the class instance, because the lambda passed to
            // queryWithRetry has no receiver.
            WriteAisleLightingSZX3HDLambda(light, tagStr, this).invoke()
        }, tagStr)

    suspend fun writeLightingSZX3HD(list: List<DevConfig.LampLights>?, tagStr: String, scope: CoroutineScope?): Boolean =
        queryWithRetry({
            // Same pattern as the aisle light: a fresh
            // UtilsDeviceConfigWriteML35WriteLightingSZX3HD2 is created per attempt, and its run()
            // result is the attempt's result.
            UtilsDeviceConfigWriteML35WriteLightingSZX3HD2(list, tagStr, this).run()
        }, tagStr)

    fun writeDeviceInfoLightingSZX3HD(
        devConfig: DevConfig,
        beanWriteConfigTypeTmp: BeanWriteConfigType,
        lifecycleScope: CoroutineScope,
        onCallBackIntData: OnCallBackIntData<BeanWriteConfigType>,
    ) {
        // Returns at once. writeDeviceInfoLightingSZX3HDWithTimeout runs in lifecycleScope and
        // reports through the callback, with the bean echoed back.
        lifecycleScope.launch {
            writeDeviceInfoLightingSZX3HDWithTimeout(
                onCallBackIntData, beanWriteConfigTypeTmp, this@UtilsDeviceConfigWriteML35, lifecycleScope, devConfig
            )
        }
    }

    fun writeDeviceInfoLightingAndAisleLightSZX3HD(
        devConfig: DevConfig,
        beanWriteConfigTypeTmp: BeanWriteConfigType,
        lifecycleScope: CoroutineScope,
        onCallBackIntData: OnCallBackIntData<BeanWriteConfigType>,
    ) {
        // Lighting and aisle light are written in one launched sequence through
        // writeLightingAndAisleSZX3HDWithTimeout. The method returns before either write runs.
        lifecycleScope.launch {
            writeLightingAndAisleSZX3HDWithTimeout(
                onCallBackIntData, beanWriteConfigTypeTmp, this@UtilsDeviceConfigWriteML35, lifecycleScope, devConfig
            )
        }
    }

    /**
     * Prepare then aisle light only, using devConfig.aisleLight; the bean is the object echoed
     * back in the callback.
     */
    fun writeDeviceInfoAisleLightingSZX3HD(
        devConfig: DevConfig,
        beanWriteConfigTypeTmp: BeanWriteConfigType,
        lifecycleScope: CoroutineScope,
        onCallBackIntData: OnCallBackIntData<BeanWriteConfigType>,
    ) {
        lifecycleScope.launch {
            // The timeout object is constructed inside the coroutine and invoked immediately, so
            // it is created on the launched coroutine, not on the caller.
            WriteDeviceInfoTimeoutLambda(
                onCallBackIntData, beanWriteConfigTypeTmp, this@UtilsDeviceConfigWriteML35, lifecycleScope, devConfig
            ).invoke()
        }
    }

    suspend fun writeLighting(list: List<DevConfig.LampLights>?, tagStr: String, scope: CoroutineScope?): Boolean =
        queryWithRetry({
            // Retrying form. Each attempt calls the two-argument writeLighting with the same list
            // and label.
            writeLighting(list, tagStr)
        }, tagStr)

    fun writeDeviceInfoML35Lighting(
        devConfig: DevConfig,
        beanWriteConfigTypeTmp: BeanWriteConfigType,
        lifecycleScope: CoroutineScope,
        onCallBackIntData: OnCallBackIntData<BeanWriteConfigType>,
    ) {
        // In simulation mode the lighting is applied to the simulated session and success is
        // reported without touching the controller, so no write coroutine is launched.
        if (Ml35SimulationSession.completeOperation {
                Ml35SimulationSession.applyLighting(devConfig)
                onCallBackIntData.onSuccess(
                    EnumCallBackType.SUCCESS.value,
                    beanWriteConfigTypeTmp,
                )
            }) {
            return
        }
        // Reached only when completeOperation returned false. The timeout-bounded write then runs
        // in lifecycleScope and reports through the same callback.
        lifecycleScope.launch {
            writeDeviceInfoML35LightingWithTimeout(onCallBackIntData, beanWriteConfigTypeTmp, lifecycleScope, devConfig)
        }
    }

    /**
     * Writes vibration settings to the device through FenroTiaController, one awaited callback per
     * command.
     */
    /**
     * 写入全部震动参数 【公共】
     */
    suspend fun writeVibrationAll(tag: String, viewModelScope: CoroutineScope): Boolean {
        // Two commands per attempt: first setMacroVibration with motor1 and motor2, then
        // setTriggerTestVibration. Each success is followed by a 5 ms pause. A failure of either
        // command returns false, and the retry starts again with the motors.
        return queryWithRetry({
            try {
                val sixAxisAndVibration = DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration
                // 没有震动配置时无需写入
                if (sixAxisAndVibration == null) return@queryWithRetry true
                // 电机1/2震动参数设置
                val isOK1: Boolean = CallbackFlows.singleBooleanFlow { callback ->
                    if (sixAxisAndVibration == null) {
                        KLog2.i("$tag 写入振动-出错resultCode--> sixAxisAndVibration == null")
                        callback(false)
                    } else {
                        val vibrate1 = sixAxisAndVibration.motor1
                        val vibrate2 = sixAxisAndVibration.motor2
                        FenroTiaController.getInstance().setMacroVibration(vibrate1, vibrate2) { resultCode, rsp ->
                            KLog2.i("${TAG}$tag$resultCode")
                            try {
                                if (resultCode == 0) {
                                    KLog2.i("$tag 写入振动-成功--> triggerData:${sixAxisAndVibration?.toJsonStr()} ")
                                    callback(true)
                                } else {
                                    KLog2.e("$tag 写入振动-出错resultCode--> $resultCode")
                                    callback(false)
                                }
                            } catch (e: Exception) {
                                KLog2.e("$tag 写入振动-出错-Exception--> ${e.message}")
                                callback(false)
                            }
                        }
                    }
                }.first()
                // A failed motor command ends the attempt before the trigger test setting is sent.
                if (!isOK1) return@queryWithRetry false
                sleepTime()
                // 是否体验握把震动
                val isOK2: Boolean = CallbackFlows.singleBooleanFlow { callback ->
                    val testVibration = DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.testVibrationWithLTRT
                    // Reads the current config again instead of reusing the captured
                    // sixAxisAndVibration. Only a value of 1 sends 1; every other value, for
                    // example 0, sends 2.
                    val steer = if(testVibration == 1)1 else 2
                    FenroTiaController.getInstance().setTriggerTestVibration(steer ) { resultCode, rsp ->
                        KLog2.i("${TAG}$tag$resultCode")
                        try {
                            if (resultCode == 0) {
                                KLog2.i("$tag 写入是否体验握把震动-成功--> triggerData:${steer.toJsonStr()}")
                                callback(true)
                            } else {
                                KLog2.e("$tag 写入是否体验握把震动-出错resultCode--> $resultCode")
                                callback(false)
                            }
                        } catch (e: Exception) {
                            KLog2.e("$tag 写入是否体验握把震动-出错-Exception--> ${e.message}")
                            callback(false)
                        }
                    }
                }.first()
                if (!isOK2) return@queryWithRetry false
                sleepTime()
                return@queryWithRetry true
            } catch (e: Exception) {
                KLog2.e("$tag 写入异常", e)
                return@queryWithRetry false
            }
        }, tag)
    }

    /**
     * Writes the four one-key macros (M1 to M4) of the current config to the device identified by s,
     * one step at a time, then each macro's cycle time.
     */
    //写入一键宏-M1-M2-M3-M4
    suspend fun writeMarcroEvenListInfo(s: String, scope: CoroutineScope): Boolean {
        // Every attempt rewrites M1 to M4 in that order from the current config. A failed command
        // returns false, and the retry begins again at M1, so macros that were already written are
        // sent again. A config without macroDatas counts as success with nothing sent.
        return queryWithRetry({
            try {
                val macroDatas = DevConfigUtils.INSTANCE.getCurConfig().macroDatas ?: return@queryWithRetry true
                val macroKeyList = DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroKeyList

                val macroM1 = macroDatas.macroM1
                val macroM2 = macroDatas.macroM2
                val macroM3 = macroDatas.macroM3
                val macroM4 = macroDatas.macroM4

                // M1 is written whenever its macroData is non-empty. conversionProtocolML35
                // returns null only for an empty list, which this check excludes, so the !! holds.
                // If every step is all zeros, the event list comes out empty and only the M1 cycle
                // time is written.
                if (macroM1?.macroData != null && macroM1.macroData.size > 0) {
                    val m1DelEve = ArrayList<MacroEvent>()
                    KLog2.i("M1 一键宏协议数据-步骤个数-列表：${toJsonStr(macroM1)}")
                    val macroEvent = conversionProtocolML35(macroM1.macroData)
                    KLog2.i("M1 一键宏协议数据 ${Gson().toJson(macroEvent)}")
                    // Each protocol entry becomes one MacroEvent. value is the macro number (1
                    // here) and index is the entry's position among the kept steps, so indices run
                    // 0, 1, 2 with no gaps. keepTime and intervalTime are the converted duration
                    // and interval, and child holds the key codes.
                    macroEvent!!.forEachIndexed { index, macroKeyProtocol ->
                        val macroEvent = MacroEvent().apply {
                            value = 1
                            method = macroM1.burstMode
                            this.index = index
                            // duration and interval are Long in the protocol entry and are
                            // narrowed with toInt() for the event; otherwise they pass through
                            // unchanged.
                            keepTime = macroKeyProtocol.duration.toInt()
                            intervalTime = macroKeyProtocol.interval.toInt()
                            val listParameterize: Type =
                                TypeToken.getParameterized(
                                    List::class.java,
                                    Int::class.javaObjectType
                                ).type
                            // keycode holds the JSON array written by conversionProtocolML35, for
                            // example [K0,K2]. It is parsed back as a list of boxed Integers and
                            // turned into an IntArray; a null parse result leaves child null.
                            val child = MyGsonUtils.getInstance().fromJson<List<Int/*Integer*/>>(
                                macroKeyProtocol.keycode,
                                listParameterize
                            )
                            this.child = child?.toIntArray()
                        }
                        m1DelEve.add(macroEvent)
                    }
                    // Steps are sent one by one, with a 10 ms pause after each success. The first
                    // failed step returns false and skips the rest, including the cycle time.
                    for (i in m1DelEve) {
                        val b: Boolean = setMacroListInfoSuspend(i, s)
                        if (b) {
                            sleepTime10() // 每次操作间隔10ms
                        } else {
                            return@queryWithRetry false
                        }
                    }
                    // The cycle time is sent only after every step has succeeded, tagged with
                    // macro number 1 so it belongs to M1.
                    val s1: Boolean = setMacroCycleTimeSuspend(s, 1, macroM1.cycleTime)
                    if (s1) {
                        sleepTime10() // 每次操作间隔10ms
                    } else {
                        return@queryWithRetry false
                    }
                }

                // M2, M3 and M4 follow the same build-then-send pattern with values 2, 3 and 4.
                // They differ from M1 only in how they treat an empty protocol list.
                if (macroM2?.macroData != null && macroM2.macroData.size > 0) {
                    val eventDelEve = ArrayList<MacroEvent>()
                    KLog2.i("M2 一键宏协议数据-步骤个数-列表：${toJsonStr(macroM2)}")
                    val macroEvent = conversionProtocolML35(macroM2.macroData)
                    KLog2.i("M2 一键宏协议数据 ${Gson().toJson(macroEvent)}")
                    // Unlike M1, an M2 protocol list that comes out empty skips both the steps and
                    // the M2 cycle time.
                    if (macroEvent!!.size != 0) {
                        macroEvent.forEachIndexed { index, macroKeyProtocol ->
                            val macroEvent = MacroEvent().apply {
                                value = 2
                                method = macroM2.burstMode
                                this.index = index
                                keepTime = macroKeyProtocol.duration.toInt()
                                intervalTime = macroKeyProtocol.interval.toInt()
                                val listParameterize: Type =
                                    TypeToken.getParameterized(
                                        List::class.java,
                                        Int::class.javaObjectType
                                    ).type
                                val child = MyGsonUtils.getInstance().fromJson<List<Int/*Integer*/>>(
                                    macroKeyProtocol.keycode,
                                    listParameterize
                                )
                                this.child = child?.toIntArray()
                            }
                            eventDelEve.add(macroEvent)
                        }
                        for (i in eventDelEve) {
                            val b: Boolean = setMacroListInfoSuspend(i, s)
                            if (b) {
                                sleepTime10() // 每次操作间隔10ms
                            } else {
                                return@queryWithRetry false
                            }
                        }
                        val s2: Boolean = setMacroCycleTimeSuspend(s, 2, macroM2.cycleTime)
                        if (s2) {
                            sleepTime10() // 每次操作间隔10ms
                        } else {
                            return@queryWithRetry false
                        }
                    }
                }

                if (macroM3?.macroData != null && macroM3.macroData.size > 0) {
                    val m3DelEve = ArrayList<MacroEvent>()
                    KLog2.i("M3 一键宏协议数据-步骤个数-列表：${toJsonStr(macroM3)}")
                    val macroEvent = conversionProtocolML35(macroM3.macroData)
                    KLog2.i("M3 一键宏协议数据 ${Gson().toJson(macroEvent)}")
                    // As with M2, an empty M3 protocol list sends neither steps nor cycle time,
                    // and the attempt moves on to M4.
                    if (macroEvent!!.size != 0) {
                        macroEvent.forEachIndexed { index, macroKeyProtocol ->
                            val macroEvent = MacroEvent().apply {
                                value = 3
                                method = macroM3.burstMode
                                this.index = index
                                keepTime = macroKeyProtocol.duration.toInt()
                                intervalTime = macroKeyProtocol.interval.toInt()
                                val listParameterize: Type =
                                    TypeToken.getParameterized(
                                        List::class.java,
                                        Int::class.javaObjectType
                                    ).type
                                val child = MyGsonUtils.getInstance().fromJson<List<Int/*Integer*/>>(
                                    macroKeyProtocol.keycode,
                                    listParameterize
                                )
                                this.child = child?.toIntArray()
                            }
                            m3DelEve.add(macroEvent)
                        }
                        for (i in m3DelEve) {
                            val b: Boolean = setMacroListInfoSuspend(i, s)
                            if (b) {
                                sleepTime10() // 每次操作间隔10ms
                            } else {
                                return@queryWithRetry false
                            }
                        }
                        val s3: Boolean = setMacroCycleTimeSuspend(s, 3, macroM3.cycleTime)
                        if (s3) {
                            sleepTime10() // 每次操作间隔10ms
                        } else {
                            return@queryWithRetry false
                        }
                    }
                }

                if (macroM4?.macroData != null && macroM4.macroData.size > 0) {
                    val m4DelEve = ArrayList<MacroEvent>()
                    KLog2.i("M4 一键宏协议数据-步骤个数-列表：${toJsonStr(macroM4)}")
                    val macroEvent = conversionProtocolML35(macroM4.macroData)
                    KLog2.i("M4 一键宏协议数据 ${Gson().toJson(macroEvent)}")
                    // An empty M4 protocol list returns true for the whole attempt. M4 is written
                    // last, so nothing after it is skipped.
                    if (macroEvent!!.size == 0) return@queryWithRetry true
                    macroEvent.forEachIndexed { index, macroKeyProtocol ->
                        val macroEvent = MacroEvent().apply {
                            value = 4
                            method = macroM4.burstMode
                            this.index = index
                            keepTime = macroKeyProtocol.duration.toInt()
                            intervalTime = macroKeyProtocol.interval.toInt()
                            val listParameterize: Type =
                                TypeToken.getParameterized(
                                    List::class.java,
                                    Int::class.javaObjectType
                                ).type
                            val child = MyGsonUtils.getInstance().fromJson<List<Int/*Integer*/>>(
                                macroKeyProtocol.keycode,
                                listParameterize
                            )
                            this.child = child?.toIntArray()
                        }
                        m4DelEve.add(macroEvent)
                    }
                    for (i in m4DelEve) {
                        val b: Boolean = setMacroListInfoSuspend(i, s)
                        if (b) {
                            sleepTime10() // 每次操作间隔10ms
                        } else {
                            return@queryWithRetry false
                        }
                    }
                    val s4: Boolean = setMacroCycleTimeSuspend(s, 4, macroM4.cycleTime)
                    if (s4) {
                        sleepTime10() // 每次操作间隔10ms
                    } else {
                        return@queryWithRetry false
                    }
                }
                true
            } catch (e: Exception) {
                KLog2.e(s + " 写入宏按键列表异常", e)
                return@queryWithRetry false
            }
        }, s)
    }

    /**
     * 写入宏按键列表
     */
    suspend fun writeMarcroEvenListInfoSZX3HD(tagName: String, scope: CoroutineScope): Boolean {
        // Writes only the macros that belong to the connected SZX3HD side. The right device gets
        // M1 and then M3, the left device gets M2, and any other device type writes nothing and
        // returns true. Events are built and sent as in writeMarcroEvenListInfo, with a 10 ms
        // pause after every successful command.
        return queryWithRetry(
            {
                try {
                    val macroDatas = DevConfigUtils.INSTANCE.curConfig.macroDatas ?: return@queryWithRetry true
                    // 分离录制一键宏
                    val macroKeyList = DevConfigUtils.INSTANCE.curConfig.macroDatas.macroKeyList
                    val m1 = macroDatas.macroM1
                    val m2 = macroDatas.macroM2
                    val m3 = macroDatas.macroM3

                    // Read once per attempt. The two if blocks below compare it against different
                    // values, so at most one of them runs.
                    val deviceType = DeviceManagement.reTurnDeviceTypeInt()

                    //SZX3HD 遥杆 支持 M1 M2 M3 操作
                    if (deviceType == EnumDeviceType.SZX3HDRight.value) {
                        //存在 M1 一键宏
                        if (m1 != null && !m1.macroData.isNullOrEmpty()) {
                            val m1EventList = mutableListOf<MacroEvent>()
                            KLog2.i("M1 一键宏协议数据-步骤个数-列表：" + m1.toJsonStr())

                            val protocolList = conversionProtocolML35(m1.macroData)
                            KLog2.i("M1 一键宏协议数据 ${Gson().toJson(protocolList)}")

                            // An empty M1 protocol list sends no steps, but the M1 cycle time
                            // below is still written. M2 and M3 skip their cycle time in that
                            // case.
                            if (protocolList!!.size != 0) {
                                protocolList.forEachIndexed { index, item ->
                                    val macroEvent = MacroEvent()
                                    macroEvent.value = 1 //M1
                                    macroEvent.method = m1.burstMode //循环 或者 连发
                                    macroEvent.index = index //排序
                                    macroEvent.keepTime = item.duration.toInt() //持续时间
                                    macroEvent.intervalTime = item.interval.toInt() //间隔时间
                                    val listType: Type =
                                        TypeToken.getParameterized(List::class.java, Int::class.javaObjectType).type
                                    val child = MyGsonUtils.getInstance().fromJson<MutableList<Int>?>(
                                        item.keycode,
                                        listType
                                    )?.toIntArray()
                                    macroEvent.child = child
                                    m1EventList.add(macroEvent)
                                }
                            }

                            // return@queryWithRetry inside forEach leaves the whole attempt, so
                            // the first failed step abandons the remaining steps and any macros
                            // after it.
                            m1EventList.forEach { item ->
                                if (!setMacroListInfoSuspend(item, tagName)) return@queryWithRetry false
                                sleepTime10()
                            }
                            //设置循环次数
                            if (!setMacroCycleTimeSuspend(
                                    tagName,
                                    1,
                                    m1.cycleTime
                                )
                            ) return@queryWithRetry false
                            sleepTime10()
                        }

                        //存在 M3 一键宏
                        if (m3 != null && !m3.macroData.isNullOrEmpty()) {
                            val m3EventList = mutableListOf<MacroEvent>()
                            KLog2.i("M3 一键宏协议数据-步骤个数-列表：" + m3.toJsonStr())

                            val protocolList = conversionProtocolML35(m3.macroData)
                            KLog2.i("M3 一键宏协议数据 ${Gson().toJson(protocolList)}")

                            // 协议列表为空时不写入 M3
                            if (protocolList!!.size != 0) {
                                protocolList.forEachIndexed { index, item ->
                                    val macroEvent = MacroEvent()
                                    macroEvent.value = 3 //M3
                                    macroEvent.method = m3.burstMode //循环 或者 连发
                                    macroEvent.index = index //排序
                                    macroEvent.keepTime = item.duration.toInt() //持续时间
                                    macroEvent.intervalTime = item.interval.toInt() //间隔时间
                                    val listType: Type =
                                        TypeToken.getParameterized(List::class.java, Int::class.javaObjectType).type
                                    val child = MyGsonUtils.getInstance().fromJson<MutableList<Int>?>(
                                        item.keycode,
                                        listType
                                    )?.toIntArray()
                                    macroEvent.child = child
                                    m3EventList.add(macroEvent)
                                }

                                m3EventList.forEach { item ->
                                    if (!setMacroListInfoSuspend(item, tagName)) return@queryWithRetry false
                                    sleepTime10()
                                }
                                //设置循环次数
                                if (!setMacroCycleTimeSuspend(
                                        tagName,
                                        3,
                                        m3.cycleTime
                                    )
                                ) return@queryWithRetry false
                                sleepTime10()
                            }
                        }
                    }

                    //存在左遥杆一键宏 M2
                    if (deviceType == EnumDeviceType.SZX3HDLeft.value) {
                        // The left device writes only M2, in the same steps-then-cycle-time order;
                        // an empty protocol list writes nothing for M2.
                        if (m2 != null && !m2.macroData.isNullOrEmpty()) {
                            val m2EventList = mutableListOf<MacroEvent>()
                            KLog2.i("M2 一键宏协议数据-步骤个数-列表：" + m2.toJsonStr())

                            val protocolList = conversionProtocolML35(m2.macroData)
                            KLog2.i("M2 一键宏协议数据 ${Gson().toJson(protocolList)}")

                            // 协议列表为空时不写入 M2
                            if (protocolList!!.size != 0) {
                                protocolList.forEachIndexed { index, item ->
                                    val macroEvent = MacroEvent()
                                    macroEvent.value = 2 //M2
                                    macroEvent.method = m2.burstMode //循环 或者 连发
                                    macroEvent.index = index //排序
                                    macroEvent.keepTime = item.duration.toInt() //持续时间
                                    macroEvent.intervalTime = item.interval.toInt() //间隔时间
                                    val listType: Type =
                                        TypeToken.getParameterized(List::class.java, Int::class.javaObjectType).type
                                    val child = MyGsonUtils.getInstance().fromJson<MutableList<Int>?>(
                                        item.keycode,
                                        listType
                                    )?.toIntArray()
                                    macroEvent.child = child
                                    m2EventList.add(macroEvent)
                                }

                                m2EventList.forEach { item ->
                                    if (!setMacroListInfoSuspend(item, tagName)) return@queryWithRetry false
                                    sleepTime10()
                                }
                                //设置循环次数
                                if (!setMacroCycleTimeSuspend(
                                        tagName,
                                        2,
                                        m2.cycleTime
                                    )
                                ) return@queryWithRetry false
                                sleepTime10()
                            }
                        }
                    }
                    return@queryWithRetry true
                } catch (e: Exception) {
                    KLog2.e("$tagName 写入宏按键列表异常", e)
                    return@queryWithRetry false
                }
            },
            tagName
        )
    }

    /**
     * Turns recorded macro steps into protocol entries, and an empty input returns null. A step
     * whose states are all zero produces no entry; its stepTime becomes the interval of the step
     * before it. Example: macroKeyList [K0, K1, K2], reTurnML35joystick false for every state, and
     * steps ([1,0,2], 50), ([0,0,0], 30), ([0,1,0], 20). The first entry is keycode [K0,K2] with
     * duration 50 and interval 30. The second is keycode [K1] with duration 20 and interval 0,
     * since the last step has no follower.
     */
    fun conversionProtocolML35(macroDataList: MutableList<DevConfig.MacroData>): MutableList<MacroKeyProtocol>? {
        if (macroDataList.isEmpty()) {
            return null
        }

        val protocolList: MutableList<MacroKeyProtocol> = ArrayList<MacroKeyProtocol>()

        macroDataList.forEachIndexed { index: Int, data: DevConfig.MacroData ->
            //如果所有的stepState都为0，那么就跳过
            if (data.stepStateList.all { i: Int? -> i == 0 }) {
                return@forEachIndexed
            }

            //将statestep值为0的过滤掉，并且如果是摇杆的将它的摇杆值变回去
            val keyList = ArrayList<Int?>()
            // Position j in stepStateList picks the key at the same position in the current
            // config's macroDatas.macroKeyList, not in the list passed in, so the two must line up
            // by position. When reTurnML35joystick accepts a state value, that value itself is
            // kept as the key code instead.
            data.stepStateList.forEachIndexed { j: Int, k: Int? ->
                //过滤掉0
                if (k == 0) {
                    return@forEachIndexed
                }

                //取回之前存的key值
                val key = DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroKeyList[j]
                //如果存在摇杆就取回
                if (UtilsDeviceConfigReadML35.Companion.getInstance()
                        .reTurnML35joystick(k!!)
                ) {
                    keyList.add(k)
                } else {
                    keyList.add(key!!)
                }
            }

            //整个Macro数据中的步骤数据全部为0
            if(keyList.size <= 0){
                return@forEachIndexed
            }
            val macroKeyProtocol = MacroKeyProtocol()
            //在json中存进去所有的步骤
            val json: String = MyGsonUtils.getInstance().toJson(keyList)

            //设置按键
            macroKeyProtocol.setKeycode(json)
            //键持续的时间 数据没有需要x10
            macroKeyProtocol.setDuration(data.stepTime.toLong())
            //时间间隔 数据没有需要x10
            //如果下一步全部都是0，那么时间间隔就取下一步的时间，否则为0
            if (index < macroDataList.size - 1) {
                // Looks only one step ahead. With two all-zero steps in a row, only the first
                // one's stepTime becomes the interval, and the second adds nothing.
                if (macroDataList.get(index + 1).stepStateList.all { i: Int? -> i == 0 }) {
                    macroKeyProtocol.setInterval(macroDataList.get(index + 1).stepTime.toLong())
                } else {
                    macroKeyProtocol.setInterval(0L)
                }
            } else {
                macroKeyProtocol.setInterval(0L)
            }
            protocolList.add(macroKeyProtocol)
        }

        return protocolList;
    }

    /**
     * 把宏按键的详细信息发送给主板
     *
     * @param event
     * @param logTag
     */
    suspend fun setMacroListInfoSuspend(
        event: MacroEvent,
        logTag: String
    ): Boolean {
        // Sends one macro step through setMacroKey, passing the event's value, index, method,
        // keepTime, intervalTime and child in that order, and suspends until the callback answers.
        // Code 0 gives true; any other code, or an exception while handling the answer, gives
        // false. There is no retry or pause here; the callers add both.
        return CallbackFlows.singleBooleanFlow { cb ->
            KLog2.d(logTag + " 准备写入的宏按键 value: M" + event.value + " child: " + toJsonStr(event.child) + " index：" + event.index)
            FenroTiaController.getInstance().setMacroKey(
                event.value,
                event.index,
                event.method,
                event.keepTime,
                event.intervalTime,
                event.child
            ) { code: Int, message: BaseRsp? ->
                KLog2.i(TAG + logTag + "setMacroListInfoSuspend：" + code);
                try {
                    if (code == 0) {
                        KLog2.i(logTag + " 成功写入的宏按键 value: M" + event.value + " child: " + toJsonStr(event.child) + " index：" + event.index + " keepTime：" + event.keepTime + " intervalTime：" + event.intervalTime)
                        cb.invoke(true)
                        return@setMacroKey
                    } else {
                        KLog2.e(logTag + " 写入的宏列表-M" + event.value + "-失败 code=" + code)
                        cb.invoke(false)
                        return@setMacroKey
                    }
                } catch (e: Exception) {
                    KLog2.e(logTag + " 写入的宏列表-M" + event.value + "-出错-Exception--> " + e.message);
                    cb.invoke(false)
                    return@setMacroKey
                }

            }
        }.first()
    }

    /**
     * 设置宏循环时间间隔
     *
     * @param logTag
     * @param macroValue
     * @param cycleTime
     */
    suspend fun setMacroCycleTimeSuspend(
        logTag: String,
        macroValue: Int,
        cycleTime: Int
    ): Boolean {
        // Sets the cycle time of macro macroValue, which the callers in this class pass as 1 to 4,
        // and suspends for the answer. Code 0 gives true; anything else, or an exception while
        // handling the answer, gives false.
        return CallbackFlows.singleBooleanFlow { cb ->
            FenroTiaController.getInstance().setMacroCycleTime(macroValue, cycleTime)
            { resultCode, baseRsp ->
                try {
                    if (resultCode == 0) {
                        KLog2.i(logTag + " 设置宏M" + macroValue + "循环间隔时间-成功--> " + toJsonStr(baseRsp))
                        cb.invoke(true)
                        return@setMacroCycleTime
                    } else {
                        KLog2.e(logTag + " 设置宏M" + macroValue + "循环间隔时间-出错resultCode--> " + resultCode)
                        cb.invoke(false)
                        return@setMacroCycleTime
                    }
                } catch (e: Exception) {
                    KLog2.e(logTag + " 设置宏M" + macroValue + "循环间隔时间-出错-Exception--> " + e.message);
                    cb.invoke(false)
                    return@setMacroCycleTime
                }
            }
        }.first()
    }



    /**
     * 10.写入摇杆映射信息-竞技3HD
     */
    suspend fun writeRockerInfoSZX3HD(logTag: String, scope: CoroutineScope) =
        queryWithRetry({
            // Each attempt calls WriteRockerInfoSZX3HD with this instance and the label, and its
            // Boolean result decides whether the attempt succeeded.
            WriteRockerInfoSZX3HD(this, logTag)
        }, logTag)


    /**
     * 写入摇杆信息 死区、补偿、回归、摇杆轨迹、摇杆触发
     *
     * 具体执行
     */
    suspend fun writeRockerInfo2(
        tagStr: String,
        scope: CoroutineScope,
    ) = queryWithRetry({
        // Seven commands in a fixed order per attempt: dead zones with axis reversal, left curve,
        // right curve, dead-zone compensation, return compensation, output trajectory, then the
        // curve trigger method and key. Each command waits for its callback, and steps 1 to 6 are
        // followed by a 5 ms pause. The first failure returns false, so a retry restarts at step
        // 1. A null rocker returns true.
        try {
            // Captured once per attempt, so all seven steps use this same rocker object even if
            // the config's rocker is replaced in the meantime.
            val rocker = DevConfigUtils.INSTANCE.curConfig.rocker ?: return@queryWithRetry (true)

            // 1. 摇杆死区
            val rockerZone =
                CallbackFlows.singleBooleanFlow { function ->
                    if (rocker == null) {
                        KLog2.i(tagStr+" 写入左摇杆数据-出错resultCode--> rocker == null")
                        function(false)
                        return@singleBooleanFlow
                    }
                    // Midpoint dead zones go into the min fields and edge dead zones into the max
                    // fields. Each reverse flag is on only when its config value is exactly 1.
                    val macroRockerLinear =
                        com.quavetro.platform.kr.model.MacroRockerLinear().apply {
                            setLeftMin(rocker.leftRockerMidpointDeadZone)
                            setLeftMax(rocker.leftRockerEdgeDeadZone)
                            setRightMin(rocker.rightRockerMidpointDeadZone)
                            setRightMax(rocker.rightRockerEdgeDeadZone)
                            setExchangeLx(rocker.leftRockerXReverse == 1)
                            setExchangeLy(rocker.leftRockerYReverse == 1)
                            setExchangeRx(rocker.rightRockerXReverse == 1)
                            setExchangeRy(rocker.rightRockerYReverse == 1)
                        }
                    FenroTiaController
                        .getInstance()
                        .setMacroRocker(macroRockerLinear) { resultCode, _ ->
                            try {
                                if (resultCode == 0) {
                                    KLog2.i(tagStr+" 写入的摇杆死区等数据-成功--> " + macroRockerLinear.toJsonStr())
                                    function(true)
                                } else {
                                    KLog2.e(tagStr+" 写入的摇杆死区等数据-出错resultCode--> $resultCode")
                                    function(false)
                                }
                            } catch (e: Exception) {
                                KLog2.e(tagStr+" 写入的摇杆死区等数据-出错-Exception--> ${e.message}")
                                function(false)
                            }
                        }
                }.first()
            // The result is checked before the pause, so a failed step neither waits nor sends
            // anything further.
            if (!rockerZone) return@queryWithRetry (false)
            sleepTime()
            // 2. 摇杆曲线-左摇杆
            val leftPoint =
                CallbackFlows.singleBooleanFlow { function ->
                    val pointListLeft =
                        mutableListOf(
                            com.quavetro.platform.kr.model.MacroPoint().apply {
                                x_axis = rocker.leftRockerX1.toInt()
                                y_axis = rocker.leftRockerY1.toInt()
                            },
                            com.quavetro.platform.kr.model.MacroPoint().apply {
                                x_axis = rocker.leftRockerX2.toInt()
                                y_axis = rocker.leftRockerY2.toInt()
                            },
                            com.quavetro.platform.kr.model.MacroPoint().apply {
                                x_axis = rocker.leftRockerX3.toInt()
                                y_axis = rocker.leftRockerY3.toInt()
                            },
                        )
                    if (pointListLeft == null) {
                        KLog2.i(tagStr+" 写入摇杆曲线-出错resultCode--> pointListLeft == null")
                        function(false)
                        return@singleBooleanFlow
                    }
                    // Both curves carry three points, sent with their size (3) as the count. The
                    // left curve uses 13 as the first argument and the right curve uses 14.
                    FenroTiaController
                        .getInstance()
                        .setMacroRockerPoint(
                            13,
                            pointListLeft.size,
                            pointListLeft,
                        ) { resultCode, _ ->
                            try {
                                if (resultCode == 0) {
                                    KLog2.i(tagStr+" 写入的左摇杆曲线-成功--> " + pointListLeft.toJsonStr())
                                    function(true)
                                } else {
                                    KLog2.e(tagStr+" 写入的左摇杆曲线-出错resultCode--> $resultCode")
                                    function(false)
                                }
                            } catch (e: Exception) {
                                KLog2.e(tagStr+" 写入的左摇杆曲线-出错-Exception--> ${e.message}")
                                function(false)
                            }
                        }
                }.first()
            if (!leftPoint) return@queryWithRetry (false)
            sleepTime()
            // 3. 摇杆曲线-右摇杆
            val rightPoint =
                CallbackFlows.singleBooleanFlow { function ->
                    val pointListRight =
                        mutableListOf(
                            com.quavetro.platform.kr.model.MacroPoint().apply {
                                x_axis = rocker.rightRockerX1.toInt()
                                y_axis = rocker.rightRockerY1.toInt()
                            },
                            com.quavetro.platform.kr.model.MacroPoint().apply {
                                x_axis = rocker.rightRockerX2.toInt()
                                y_axis = rocker.rightRockerY2.toInt()
                            },
                            com.quavetro.platform.kr.model.MacroPoint().apply {
                                x_axis = rocker.rightRockerX3.toInt()
                                y_axis = rocker.rightRockerY3.toInt()
                            },
                        )
                    if (pointListRight == null) {
                        KLog2.i(tagStr+" 写入摇杆曲线-出错resultCode--> pointListRight == null")
                        function(false)
                        return@singleBooleanFlow
                    }
                    FenroTiaController
                        .getInstance()
                        .setMacroRockerPoint(
                            14,
                            pointListRight.size,
                            pointListRight,
                        ) { resultCode, _ ->
                            try {
                                if (resultCode == 0) {
                                    KLog2.i(tagStr+" 写入的右摇杆曲线-成功--> " + pointListRight.toJsonStr())
                                    function(true)
                                } else {
                                    KLog2.e(tagStr+" 写入的右摇杆曲线-出错resultCode--> $resultCode")
                                    function(false)
                                }
                            } catch (e: Exception) {
                                KLog2.e(tagStr+" 写入的右摇杆曲线-出错-Exception--> ${e.message}")
                                function(false)
                            }
                        }
                }.first()
            if (!rightPoint) return@queryWithRetry (false)
            sleepTime()
            // 4. 死区补偿
            var leftRockerComp = rocker.leftDeadzoneCompensation
            // Dead-zone compensation for both sticks goes out in one command, left value first.
            var rightRockerComp = rocker.rightDeadzoneCompensation
            val deadZone = CallbackFlows.singleBooleanFlow { function ->
                FenroTiaController.getInstance()
                    .setRockerDeadCompensate(leftRockerComp, rightRockerComp) { resultCode, _ ->
                        try {
                            if (resultCode == 0) {
                                KLog2.i(tagStr+" 写入的死区补偿-成功--> 左摇杆：$leftRockerComp 右摇杆：$rightRockerComp")
                                function(true)
                            } else {
                                KLog2.e(tagStr+" 写入的死区补偿-出错resultCode--> $resultCode")
                                function(false)
                            }
                        } catch (e: Exception) {
                            KLog2.e(tagStr+" 写入的死区补偿-出错-Exception--> ${e.message}")
                            function(false)
                        }
                    }
            }.first()
            if (!deadZone) return@queryWithRetry (false)
            sleepTime()
            // 5. 回归补偿
            var leftRockerBackComp = rocker.leftJoystickReturnCompensation
            var rightRockerBackComp = rocker.rightJoystickReturnCompensation
            // Return compensation, output trajectory and the trigger settings below each go out as
            // one command carrying the left value and then the right value, copied from the config
            // unchanged.
            val backCompensation = CallbackFlows.singleBooleanFlow { function ->
                FenroTiaController.getInstance()
                    .setRockerDeadBackCompensate(leftRockerBackComp, rightRockerBackComp) { resultCode, _ ->
                        try {
                            if (resultCode == 0) {
                                KLog2.i(tagStr+" 写入的回归补偿-成功--> 左摇杆：$leftRockerBackComp 右摇杆：$rightRockerBackComp")
                                function(true)
                            } else {
                                KLog2.e(tagStr+" 写入的回归补偿-出错resultCode--> $resultCode")
                                function(false)
                            }
                        } catch (e: Exception) {
                            KLog2.e(tagStr+" 写入的回归补偿-出错-Exception--> ${e.message}")
                            function(false)
                        }
                    }
            }.first()
            if (!backCompensation) return@queryWithRetry (false)
            sleepTime()
            // 6. 摇杆轨迹
            var leftRockerTrack = rocker.leftRockerTrack
            var rightRockerTrack = rocker.rightRockerTrack
            val rockerTrack = CallbackFlows.singleBooleanFlow { function ->
                FenroTiaController.getInstance()
                    .setRockerOutputTrajectory(leftRockerTrack, rightRockerTrack) { resultCode, _ ->
                        try {
                            if (resultCode == 0) {
                                KLog2.i(tagStr+" 写入的摇杆轨迹-成功--> 左摇杆：$leftRockerTrack 右摇杆：$rightRockerTrack")
                                function(true)
                            } else {
                                KLog2.i(tagStr+" 写入的摇杆轨迹-出错resultCode--> $resultCode")
                                function(false)
                            }
                        } catch (e: Exception) {
                            KLog2.e(tagStr+" 写入的摇杆轨迹-出错-Exception--> ${e.message}")
                            function(false)
                        }
                    }
            }.first()
            if (!rockerTrack) return@queryWithRetry (false)
            sleepTime()
            // 7. 摇杆触发-摇杆曲线触发方式
            var leftRockerCurveMethod = 1
            var leftRockerCurveKey = rocker.leftCurveTriggerKey
            var rightRockerCurveMethod = 1
            var rightRockerCurveKey = rocker.rightCurveTriggerKey
            // The trigger method is fixed at 1 for both sticks; only the trigger keys come from
            // the config. reTurnML35KeyStr is used only to make the success log readable.
            val curveTrigger = CallbackFlows.singleBooleanFlow { function ->
                FenroTiaController.getInstance()
                    .setRockerMethodAndKey(
                        leftRockerCurveMethod,
                        leftRockerCurveKey,
                        rightRockerCurveMethod,
                        rightRockerCurveKey
                    ) { resultCode, _ ->
                        try {
                            if (resultCode == 0) {
                                KLog2.i(tagStr+" 写入的曲线触发方式-成功--> 左摇杆：${UtilsDeviceConfigReadML35.instance.reTurnML35KeyStr(leftRockerCurveKey)} 右摇杆：${UtilsDeviceConfigReadML35.instance.reTurnML35KeyStr(rightRockerCurveKey)}")
                                function(true)
                            } else {
                                KLog2.e(tagStr+" 写入的曲线触发方式-出错resultCode--> $resultCode")
                                function(false)
                            }
                        } catch (e: Exception) {
                            KLog2.e(tagStr+" 写入的曲线触发方式-出错-Exception--> ${e.message}")
                            function(false)
                        }
                    }
            }.first()
            if (!curveTrigger) return@queryWithRetry (false)
            true
        } catch (e: Exception) {
            // An exception from any of the seven steps is logged with the curve-trigger text and
            // ends the attempt as false.
            KLog2.e(tagStr+" 写入的曲线触发方式-出错-Exception--> ${e.message}")
            false
        }
    },tagStr)

    /**
     * 3HD 写入
     */
    fun writeDeviceInfoSZX3HD(
        beanWriteConfigTypeTmp: BeanWriteConfigType, lifecycleScope: CoroutineScope, onCallBackIntData: OnCallBackIntData<BeanWriteConfigType>
    ) {
        // Returns at once. writeDeviceInfoSZX3HDSuspend runs inside lifecycleScope with the
        // callback, the bean and this instance, and reports through the callback.
        lifecycleScope.launch {
            writeDeviceInfoSZX3HDSuspend(onCallBackIntData, beanWriteConfigTypeTmp, this@UtilsDeviceConfigWriteML35, lifecycleScope)
        }
    }

    /**
     * 对于尚未设置的硬件参数，使用默认值填充
     */
    fun fillDefaultIfNullSzx3HD(config: DevConfig?) {
        // Edits config in place and fills only the sections that are null. rocker, macroKinect,
        // sixAxisAndVibration and turbo each get a new object built for the device type from
        // DeviceManagement.reTurnDeviceTypeInt(); sections already present are left alone. The
        // section writers in this class send nothing for a null section, so running this first
        // makes them send these defaults instead. A null config is ignored.
        if (config != null) {
            KLog2.d(
                TAG, "写入前 config 实际数据: ${MyGsonUtils.getInstance().toJson(config)}"
            )

            if (config.rocker == null) {
                KLog2.d(
                    TAG, "调用前 rocker=null，准备调 resetRocker"
                )
                config.rocker = DevConfig.Rocker(DeviceManagement.reTurnDeviceTypeInt())

                KLog2.d(
                    TAG, "调用后 rocker=${config.rocker}"
                )
            }

            if (config.macroKinect == null) {
                config.macroKinect = DevConfig.MacroKinect(DeviceManagement.reTurnDeviceTypeInt())
                KLog2.d(TAG, "macroKinect 补齐")
            }

            if (config.sixAxisAndVibration == null) {
                config.sixAxisAndVibration = DevConfig.SixAxisAndVibration(DeviceManagement.reTurnDeviceTypeInt())
                KLog2.d(TAG, "sixAxisAndVibration 补齐")
            }

            if (config.turbo == null) {
                config.turbo = DevConfig.Turbo(DeviceManagement.reTurnDeviceTypeInt())
                KLog2.d(TAG, "turbo 补齐")
            }
        }
    }

    fun writeDeviceInfoPro2HD(
        beanWriteConfigTypeTmp: BeanWriteConfigType, lifecycleScope: CoroutineScope, onCallBackIntData: OnCallBackIntData<BeanWriteConfigType>
    ) {
        lifecycleScope.launch {
            // The block object is constructed and then invoked with the launched coroutine's own
            // scope (this inside launch), although lifecycleScope is also passed to its
            // constructor.
            WriteDeviceInfoPro2HDBlock(onCallBackIntData, beanWriteConfigTypeTmp, this@UtilsDeviceConfigWriteML35, lifecycleScope)(this)
        }
    }

    fun writeDeviceInfoML35(
        beanWriteConfigTypeTmp: BeanWriteConfigType,
        lifecycleScope: CoroutineScope,
        onCallBackIntData: OnCallBackIntData<BeanWriteConfigType>
    ) {
        // When completeOperation returns true, its lambda applies the config to the simulated
        // session and reports success with the bean, and nothing is launched. Otherwise the full
        // write runs through writeDeviceInfoWithTimeout in lifecycleScope and reports later.
        if (Ml35SimulationSession.completeOperation {
                Ml35SimulationSession.applyConfig()
                onCallBackIntData.onSuccess(EnumCallBackType.SUCCESS.value, beanWriteConfigTypeTmp)
            }) {
            return
        }
        lifecycleScope.launch {
            writeDeviceInfoWithTimeout(onCallBackIntData, beanWriteConfigTypeTmp, this@UtilsDeviceConfigWriteML35, lifecycleScope)
        }
    }

    /**
     * One setMacroKinect command per attempt. The motion switch is on only when motionSwitch is 1,
     * the mapper switch is always off, and the trigger mode, trigger key and sensitivity are
     * copied from the config. Dead zones and mapper mode are not set on this path. A success is
     * followed by a 5 ms pause, and a null macroKinect returns true.
     */
    suspend fun writeMotionInfoSZX3HD(flag: String, scope: CoroutineScope): Boolean {
        return queryWithRetry(
            {
                try {
                    val mode = DevConfigUtils.INSTANCE.getCurConfig().macroKinect ?: return@queryWithRetry true
                    val kinect = MacroKinect()
                    kinect.setMotionSwitch(mode.motionSwitch == 1)
                    kinect.setMotionMapperSwitch(false)
                    kinect.setMotionMethod(mode.motionTriggerMode)
                    kinect.setMotionKey(mode.motionTriggerKey)
                    kinect.setMotionSensitivity(mode.sensitivity)

                    val boolean = CallbackFlows.singleBooleanFlow { callback ->
                        FenroTiaController.getInstance()
                            .setMacroKinect(kinect) { resultCode: Int, rsp: BaseRsp? ->
                                try {
                                    if (resultCode == 0) {
                                        KLog2.i(flag + " 写入体感6轴-成功--> ${kinect?.let { toJsonStr(it) }}")
                                        callback(true)
                                    } else {
                                        KLog2.e("$flag 写入体感6轴-出错resultCode--> $resultCode")
                                        callback(false)
                                    }
                                } catch (e: Exception) {
                                    KLog2.e("写入体感6轴-出错-Exception--> ${e.message}")
                                    callback(false)
                                }
                            }
                    }.first()

                    if (!boolean) return@queryWithRetry false
                    sleepTime()
                    true
                } catch (e: Exception) {
                    KLog2.e("写入体感-出错-Exception--> ${e.message}")
                    false
                }
            }, flag
        )
    }

    /**
     * 陀螺仪
     */
    suspend fun writeMotionInfo(
        tagStr: String = "",
        lifecycle: CoroutineScope
    ): Boolean {
        // Eight commands per attempt, each sent only after the previous one succeeded: kinect
        // settings with the mapper switch on, X/Y reversal, horizontal axis, mapping type, XY
        // ratio, outer dead zone, dead-zone compensation, then the three curve points. Every
        // success is followed by a 5 ms pause. The first failure falls through the nested else
        // branches to false, and the retry starts again with the kinect settings.
        val it = queryWithRetry({
            return@queryWithRetry try {
                // Captured once, so every step of this attempt reads the same macroKinect object.
                // A null section returns true without sending anything.
                val kinectConfig = DevConfigUtils.INSTANCE.curConfig.macroKinect
                    ?: return@queryWithRetry true
                // motionDeathZone takes the midpoint dead zone. The edge dead zone is sent
                // separately later through setMotionOuterDeadZone.
                val macroKinect = MacroKinect().apply {
                    isMotionSwitch   = kinectConfig.motionSwitch == 1
                    isMotionMapperSwitch = true

                    motionMethod       = kinectConfig.motionTriggerMode
                    motionKey          = kinectConfig.motionTriggerKey
                    motionDeathZone    = kinectConfig.rockerMidpointDeadZone
                    motionSensitivity  = kinectConfig.sensitivity

                    motionMapperModel  = kinectConfig.motionMapperMode
                }

                // Inside each singleBooleanFlow block without a named parameter, it is the result
                // callback, not the val it that holds this method's final result.
                val iskinectsuc = CallbackFlows.singleBooleanFlow {
                    FenroTiaController.getInstance().setMacroKinect(
                        macroKinect
                    ) { errResultCode: Int, baseRsp: BaseRsp? ->
                        try {
                            if (errResultCode == 0) {
                                KLog2.i(
                                    tagStr + " 写入体感6轴-成功--> ${
                                        macroKinect?.toJsonStr()
                                    }"
                                )
                                it(true)
                            } else {
                                KLog2.e(
                                    tagStr + " 写入体感6轴-出错resultCode--> $errResultCode"
                                )
                                it(false)
                            }
                        } catch (e: Exception) {
                            KLog2.e("写入体感6轴-出错-Exception--> ${e.message}")
                            it(false)
                        }
                    }
                }.first()

                val workassuc: Boolean = if (iskinectsuc) {
                    sleepTime()

                    val issuc = CallbackFlows.singleBooleanFlow {
                        var motionXYReversalx1 =  true
                        var motionXYReversalx2 =  true

                        // Sends 2 when an axis switch is 1 and 1 for any other value. For example,
                        // motionXaxisSwitch 1 and motionYaxisSwitch 0 send (2, 1).
                        if (kinectConfig.motionXaxisSwitch != 1){
                            motionXYReversalx1 = true
                        } else {
                            motionXYReversalx1 = false
                         }
                        if (kinectConfig.motionYaxisSwitch != 1){
                            motionXYReversalx2 = true
                        } else {
                            motionXYReversalx2 = false
                         }

                        FenroTiaController.getInstance().setMotionXYReversal(
                            if (motionXYReversalx1) 1 else 2,
                            if (motionXYReversalx2) 1 else 2
                        ) { errResultCode: Int, baseRsp: BaseRsp? ->
                            try {
                                if (errResultCode == 0) {
                                    KLog2.i(
                                        tagStr + " 写入体感XY反转-成功--> X:${
                                            if (motionXYReversalx1) 1 else 2
                                        }  Y:${ if (motionXYReversalx2) 1 else 2
                                        }"
                                    )
                                    it(true)
                                } else {
                                    KLog2.e(
                                        tagStr + " 写入体感XY反转-出错resultCode--> $errResultCode"
                                    )
                                    it(false)
                                }
                            } catch (e: Exception) {
                                KLog2.e("写入体感XY反转-出错-Exception--> ${e.message}")
                                it(false)
                            }
                        }
                    }.first()
                    if (issuc) {
                        sleepTime()
                        val ismotionHo = CallbackFlows.singleBooleanFlow {
                            // motionControlMode is sent as the horizontal axis setting, and
                            // motionMode (next step) as the mapping type; both pass through
                            // unchanged.
                            val motionHorizontalAxial  = kinectConfig.motionControlMode
                            FenroTiaController.getInstance().setMotionHorizontalAxial(
                                motionHorizontalAxial
                            ) { errResultCode: Int, baseRsp: BaseRsp? ->
                                try {
                                    if (errResultCode == 0) {
                                        KLog2.i(
                                            tagStr + " 写入体感水平方向使用的轴-成功--> parahorizontalAxialm：${motionHorizontalAxial}"
                                        )
                                        it(true)
                                    } else {
                                        KLog2.e(
                                            tagStr + " 写入体感水平方向使用的轴-出错resultCode--> $errResultCode"
                                        )
                                        it(false)
                                    }
                                } catch (e: Exception) {
                                    KLog2.e("写入体感水平方向使用的轴-出错-Exception--> ${e.message}")
                                    it(false)
                                }
                            }
                        }.first()
                        if (ismotionHo) {
                            sleepTime()
                            val ismotiontypeA = CallbackFlows.singleBooleanFlow {
                                val motionMode  = kinectConfig.motionMode
                                FenroTiaController.getInstance().setMotionMappingType(
                                    motionMode
                                ) { errResultCode: Int, baseRsp: BaseRsp? ->
                                    try {
                                        if (errResultCode == 0) {
                                            KLog2.i(
                                                tagStr + " 写入体感陀螺仪映射类型-成功--> motionMode：${motionMode}"
                                            )
                                            it(true)
                                        } else {
                                            KLog2.e(
                                                tagStr + " 写入体感陀螺仪映射类型-出错resultCode--> $errResultCode"
                                            )
                                            it(false)
                                        }
                                    } catch (e: Exception) {
                                        KLog2.e("写入体感陀螺仪映射类型-出错-Exception--> ${e.message}")
                                        it(false)
                                    }
                                }
                            }.first()
                            if (ismotiontypeA) {
                                sleepTime()
                                val issa = CallbackFlows.singleBooleanFlow {
                                    // xyAxisRatio, rockerEdgeDeadZone and
                                    // rockerDeadZoneCompensation each go out unchanged as
                                    // single-value commands, in that order.
                                    val xYAxisRatio  = kinectConfig.xyAxisRatio
                                    FenroTiaController.getInstance().setMotionXYAxisRatio(
                                        xYAxisRatio
                                    ) { errResultCode: Int, baseRsp: BaseRsp? ->
                                        try {
                                            if (errResultCode == 0) {
                                                KLog2.i(
                                                    tagStr + " 写入体感陀螺仪 XY 轴比例-成功--> xYAxisRatio：${xYAxisRatio}"
                                                )
                                                it(true)
                                            } else {
                                                KLog2.e(
                                                    tagStr + " 写入体感陀螺仪 XY 轴比例-出错resultCode--> $errResultCode"
                                                )
                                                it(false)
                                            }
                                        } catch (e: Exception) {
                                            KLog2.e("写入体感陀螺仪 XY 轴比例-出错-Exception--> ${e.message}")
                                            it(false)
                                        }
                                    }
                                }.first()

                                if (issa) {
                                    sleepTime()
                                    val issb = CallbackFlows.singleBooleanFlow {
                                        val rockerEdgeDeadZone  = kinectConfig.rockerEdgeDeadZone
                                        FenroTiaController.getInstance().setMotionOuterDeadZone(
                                            rockerEdgeDeadZone
                                        ) { errResultCode: Int, baseRsp: BaseRsp? ->
                                            try {
                                                if (errResultCode == 0) {
                                                    KLog2.i(
                                                        tagStr + " 写入体感陀螺仪摇杆外死区-成功--> rockerEdgeDeadZone：${rockerEdgeDeadZone}"
                                                    )
                                                    it(true)
                                                } else {
                                                    KLog2.e(
                                                        tagStr + " 写入体感陀螺仪摇杆外死区-出错resultCode--> $errResultCode"
                                                    )
                                                    it(false)
                                                }
                                            } catch (e: Exception) {
                                                KLog2.e("写入体感陀螺仪摇杆外死区-出错-Exception--> ${e.message}")
                                                it(false)
                                            }
                                        }
                                    }.first()

                                    if (issb) {
                                        sleepTime()
                                        val issc = CallbackFlows.singleBooleanFlow {
                                            val rockerDeadZoneCompensation  = kinectConfig.rockerDeadZoneCompensation
                                            FenroTiaController.getInstance().setMotionDeadZoneCompensate(
                                                rockerDeadZoneCompensation
                                            ) { errResultCode: Int, baseRsp: BaseRsp? ->



                                                try {
                                                    if (errResultCode == 0) {
                                                        KLog2.i(
                                                            tagStr + " 写入体感摇杆死区补偿（仅适用于陀螺仪模拟摇杆）-成功--> rockerDeadZoneCompensation：${rockerDeadZoneCompensation}"
                                                        )
                                                        it(true)
                                                    } else {
                                                        KLog2.e(
                                                            tagStr + " 写入体感摇杆死区补偿（仅适用于陀螺仪模拟摇杆） XY 轴比例-出错resultCode--> $errResultCode"
                                                        )
                                                        it(false)
                                                    }
                                                } catch (e: Exception) {
                                                    KLog2.e("写入体感摇杆死区补偿（仅适用于陀螺仪模拟摇杆） XY 轴比例-出错-Exception--> ${e.message}")
                                                    it(false)
                                                }
                                            }
                                        }.first()
                                        if (issc) {
                                            sleepTime()
                                            // The three points rockerX1/Y1, rockerX2/Y2 and
                                            // rockerX3/Y3 are sent in that order in one
                                            // setMotionPointReq call. Its result becomes the
                                            // attempt's result.
                                            val pointList  = mutableListOf<MacroPoint>()
                                            val map =   MacroPoint().apply {
                                                x_axis = kinectConfig.rockerX1.toInt()
                                                y_axis  = kinectConfig.rockerY1.toInt()
                                            }

                                            pointList .add(
                                                map
                                            )
                                            val map2 =  MacroPoint().apply {
                                                x_axis = kinectConfig.rockerX2.toInt()
                                                y_axis  = kinectConfig.rockerY2.toInt()
                                            }
                                            pointList .add(
                                                map2
                                            )
                                            val map3 =  MacroPoint().apply {
                                                x_axis = kinectConfig.rockerX3.toInt()
                                                y_axis  = kinectConfig.rockerY3.toInt()
                                            }
                                            pointList .add(
                                                map3
                                            )
                                            CallbackFlows.singleBooleanFlow {
                                                FenroTiaController.getInstance().setMotionPointReq(pointList ) { errResultCode: Int, baseRsp: BaseRsp? ->
                                                    try {
                                                        if (errResultCode == 0) {
                                                            KLog2.i(
                                                                tagStr + " 写入体感曲线点-成功--> pointList：${pointList.toJsonStr()}"
                                                            )
                                                            it(true)
                                                        } else {
                                                            KLog2.e(
                                                                tagStr + " 写入体感曲线点-出错resultCode--> $errResultCode"
                                                            )
                                                            it(false)
                                                        }
                                                    } catch (e: Exception) {
                                                        KLog2.e("写入体感曲线点-出错-Exception--> ${e.message}")
                                                        it(false)
                                                    }
                                                }
                                            }.first().also {
                                                // The pause runs only after a successful points
                                                // command; also leaves the Boolean itself as this
                                                // branch's value.
                                                if (it) sleepTime()
                                            }
                                        } else {
                                            false
                                        }
                                    } else {
                                        false
                                    }
                                } else {
                                    false
                                }
                            } else {
                                false
                            }
                        } else {
                            false
                        }
                    } else {
                        false
                    }
                } else {
                    false
                }
                return@queryWithRetry  workassuc
            } catch (e: Exception) {
                KLog2.e("写入体感-出错-Exception--> ${e.message}")
                false
            }
        }, tagStr)
        return it
    }

    /**
     * 写入配置中的扳机设置（快速扳机开关与扳机死区）
     */
    suspend fun writeTriggerInfo(tagStr: String, scope: CoroutineScope) = queryWithRetry({
        // Two commands per attempt: the rapid-trigger switches, then the min and max dead zones
        // for both triggers, each followed by a 5 ms pause on success. A null triggerData returns
        // true. A failed first command stops before the dead zones are sent.
        try {
            val triggerData = DevConfigUtils.INSTANCE.getCurConfig().triggerData
                ?: return@queryWithRetry true
            // 1 表示开启，其余值一律按 2 写入
            var left = if (triggerData.leftRapidTrigger == 1) 1 else 2
            var right = if (triggerData.rightRapidTrigger == 1) 1 else 2
            val rapidSuccess = CallbackFlows.singleBooleanFlow { c ->
                FenroTiaController.getInstance().setQuickTriggerSwitch(left, right) { resultCode, _ ->
                    try {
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

            if (!rapidSuccess) {
                return@queryWithRetry false
            }

            sleepTime()

            // Dead zones are copied from triggerData unchanged and sent in the order left min,
            // left max, right min, right max.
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
        // Only the wired rate is sent. A null pollingRate section counts as success with nothing
        // written.
        try {
            val rate = DevConfigUtils.INSTANCE.getCurConfig().pollingRate
                ?: return@queryWithRetry true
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

            sleepTime()
            true
        } catch (e: Exception) {
            KLog2.e("$tagStr 写入回报率-异常 ${e.message}")
            false
        }
    }, tagStr)

    // ==================== 各写入方法 ====================

    /** 休眠时间 */
    suspend fun writeOther(
        TAG: String,
        scope: CoroutineScope
    ): Boolean = queryWithRetry({
        // Sends sixAxisAndVibration.autoShutdownTime as the sleep time. A null vibration section
        // therefore means no sleep time is written, and the attempt still succeeds. The TAG
        // parameter hides the companion TAG, so these logs show the caller's label.
        try {
            val curConfig = DevConfigUtils.INSTANCE.getCurConfig()
            val vibration = curConfig.sixAxisAndVibration ?: return@queryWithRetry true
            val autoShutdownTime = vibration.autoShutdownTime

            val success = CallbackFlows.singleBooleanFlow { callback ->
                FenroTiaController.getInstance().setSleepTime(autoShutdownTime) { resultCode, _ ->
                    try {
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
    suspend fun writeMacroBurstSzx3HD(TAG: String, scope: CoroutineScope): Boolean = queryWithRetry({ writeMacroBurstSzx3HD(TAG) }, TAG)

    /** Pro2HD写入宏连发 */
    suspend fun writeMacroBurstPro2HD(TAG: String, scope: CoroutineScope): Boolean = queryWithRetry({ writeMacroBurstPro2HD(TAG) }, TAG)

    /** 写入宏连发 */
    suspend fun writeMacroBurst(TAG: String, scope: CoroutineScope): Boolean = queryWithRetry({ writeMacroBurst(TAG) }, TAG)

    /** 摇杆反死区 */
    suspend fun writeJoystickContraryDeadZoneSZX3HD(TAG: String, scope: CoroutineScope): Boolean = queryWithRetry({
        // Chooses the stick by device type. The left device sends (3, leftDeadzoneCompensation,
        // 100), the right device sends (4, rightDeadzoneCompensation, 100), and any other type
        // returns true without a command. A null rocker also returns true.
        try {
            val curConfig = DevConfigUtils.INSTANCE.getCurConfig()
            val rocker = curConfig.rocker ?: return@queryWithRetry true
            val deviceType = DeviceManagement.reTurnDeviceTypeInt()
            val (stick, lower, upper) = when (deviceType) {
                EnumDeviceType.SZX3HDLeft.value -> Triple(3, rocker.leftDeadzoneCompensation, 100)
                EnumDeviceType.SZX3HDRight.value -> Triple(4, rocker.rightDeadzoneCompensation, 100)
                else -> return@queryWithRetry true
            }

            val success = CallbackFlows.singleBooleanFlow { callback ->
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
        // Sends macroKinect.axisSwap unchanged as one command, with a 5 ms pause on success. A
        // null macroKinect returns true.
        try {
            val curConfig = DevConfigUtils.INSTANCE.getCurConfig()
            val kinect = curConfig.macroKinect ?: return@queryWithRetry true
            val axisSwap = kinect.axisSwap

            val success = CallbackFlows.singleBooleanFlow { callback ->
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
