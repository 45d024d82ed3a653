package com.fenrotia.mobapad.newPro.utils

import com.quavetro.platform.controller.FenroTiaController
import com.quavetro.platform.kr.response.BaseRsp
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.entity.MacroKeyProtocol
import com.fenrotia.mobapad.http.entity.DevConfig
import com.fenrotia.mobapad.newPro.bean.MacroEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class UtilsDeviceConfigWriteML35 {

    companion object {
        @JvmField
        val TAG: String = UtilsDeviceConfigWriteML35::class.java.simpleName
    }
    /**
     * Converts the editor's per-step macro rows into device protocol entries, one per step that
     * has at least one pressed state.
     */
    fun conversionProtocolML35(macroDataList: MutableList<DevConfig.MacroData>): MutableList<MacroKeyProtocol?>? {
        if (macroDataList.isEmpty()) {
            // Null, not an empty list, signals that there was no macro data at all; a non-empty
            // input whose steps are all zero still returns an empty list.
            return null
        }

        val protocolList: MutableList<MacroKeyProtocol?> = ArrayList<MacroKeyProtocol?>()

        macroDataList.forEachIndexed { index: Int, data: DevConfig.MacroData ->
            //如果所有的stepState都为0，那么就跳过
            if (data.stepStateList.all { i: Int? -> i == 0 }) {
                return@forEachIndexed
            }

            //将statestep值为0的过滤掉，并且如果是摇杆的将它的摇杆值变回去
            val keyList = ArrayList<Int?>()
            data.stepStateList.forEachIndexed { j: Int, k: Int? ->
                //过滤掉0
                if (k == 0) {
                    return@forEachIndexed
                }

                //取回之前存的key值
                val key = DevConfigUtils.getCurConfig().macroDatas.macroKeyList[j]
                //如果存在摇杆就取回
                if (UtilsDeviceConfigReadML35.Companion.getInstance()
                        .reTurnML35joystick(k!!)
                ) {
                    keyList.add(k)
                } else {
                    // Index j into the current config's macroKeyList, so stepStateList and
                    // macroKeyList are expected to line up by position; a shorter key list throws,
                    // and a null key fails the !! here.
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
                if (macroDataList.get(index + 1).stepStateList.all { i: Int? -> i == 0 }) {
                    macroKeyProtocol.setInterval(macroDataList.get(index + 1).stepTime.toLong())
                } else {
                    macroKeyProtocol.setInterval(0L)
                }
            } else {
                // The last step has no following pause, so its interval is always 0.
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
        // first() suspends until the controller callback reports a result, turning the callback
        // into a single true/false.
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
                // Any exception inside the callback still reports false, so the waiting flow is
                // never left without a value.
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
     * The scope parameter is not used; retries are handled by queryWithRetry around the
     * single-shot write.
     */
    suspend fun writeMultiKeyMapping(logTag: String, scope: CoroutineScope) =
        queryWithRetry({
            CallbackFlows.singleBooleanFlow { cb ->
                FenroTiaController.getInstance().setMultiKeyMapping(DevConfigUtils.getCurConfig()) { code: Int, rsp: BaseRsp? ->
                    KLog2.i(logTag + " 写入多键映射 code=" + code)
                    // Only result code 0 counts as success.
                    cb.invoke(code == 0)
                }
            }.first()
        }, logTag)

    /**
     * 10.写入摇杆映射信息-竞技3HD
     */
    suspend fun writeRockerInfoSZX3HD(logTag: String, scope: CoroutineScope) =
        queryWithRetry({
            CallbackFlows.singleBooleanFlow { cb ->
                FenroTiaController.getInstance().setRockerInfo(DevConfigUtils.getCurConfig()) { code: Int, rsp: BaseRsp? ->
                    KLog2.i(TAG + logTag + " 写入摇杆映射信息 code=" + code)
                    cb.invoke(code == 0)
                }
            }.first()
        }, logTag)


}
