package com.fenrotia.mobapad.newPro.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.newPro.bean.MacroEvent
import com.fenrotia.mobapad.newPro.enumType.EnumDeviceType
import kotlinx.coroutines.CoroutineScope
import java.lang.reflect.Type

/**
 * Writes the one-key macros M1, M2 and M3 from the current config to an SZX3HD stick, depending on
 * which side is connected.
 */
class UtilsDeviceConfigWriteML35 {

    /**
     * 写入宏按键列表
     */
    suspend fun writeMarcroEvenListInfoSZX3HD(tagName: String, scope: CoroutineScope): Boolean {
        return queryWithRetry(
            {
                try {
                    // If no macro data is configured, there is nothing to write, and the call
                    // counts as success.
                    val macroDatas = DevConfigUtils.curConfig.macroDatas ?: return@queryWithRetry true
                    // 分离录制一键宏
                    val macroKeyList = DevConfigUtils.curConfig.macroDatas.macroKeyList
                    val m1 = macroDatas.macroM1
                    val m2 = macroDatas.macroM2
                    val m3 = macroDatas.macroM3

                    val deviceType = DeviceManagement.reTurnDeviceTypeInt()

                    //SZX3HD 遥杆 支持 M1 M2 M3 操作
                    if (deviceType == EnumDeviceType.SZX3HDRight.value) {
                        //存在 M1 一键宏
                        if (m1 != null && !m1.macroData.isNullOrEmpty()) {
                            val m1EventList = mutableListOf<MacroEvent>()
                            KLog2.i("M1 一键宏协议数据-步骤个数-列表：" + m1.toJsonStr())

                            val protocolList = conversionProtocolML35(m1.macroData)
                            KLog2.i("M1 一键宏协议数据 ${Gson().toJson(protocolList)}")

                            // Unlike M3 and M2, M1 writes its cycle time even when the protocol
                            // list is empty. Only the event writes are skipped.
                            if (protocolList!!.size != 0) {
                                protocolList.forEachIndexed { index, item ->
                                    val macroEvent = MacroEvent()
                                    macroEvent.value = 1 //M1
                                    macroEvent.method = m1.burstMode //循环 或者 连发
                                    // The index is the event's position in the converted protocol
                                    // list, so the events are written in step order starting at 0.
                                    macroEvent.index = index //排序
                                    macroEvent.keepTime = item.duration.toInt() //持续时间
                                    macroEvent.intervalTime = item.interval.toInt() //间隔时间
                                    val listType: Type =
                                        TypeToken.getParameterized(List::class.java, Int::class.javaObjectType).type
                                    // The keycode field is a JSON integer array, so "[1,2]"
                                    // becomes intArrayOf(1, 2). A null parse leaves child null
                                    // rather than empty.
                                    val child = MyGsonUtils.getInstance().fromJson<MutableList<Int>?>(
                                        item.keycode,
                                        listType
                                    )?.toIntArray()
                                    macroEvent.child = child
                                    m1EventList.add(macroEvent)
                                }
                            }

                            // Any failed write ends the whole block with false, so M3 is not
                            // written. Slots already written on the device stay as they are.
                            m1EventList.forEach { item ->
                                if (!setMacroListInfoSuspend(item, tagName)) return@queryWithRetry false
                                // This pauses between consecutive device writes rather than
                                // sending them back to back.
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
}
