package com.fenrotia.mobapad.newPro.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.newPro.bean.MacroEvent
import kotlinx.coroutines.CoroutineScope
import java.lang.reflect.Type

/**
 * Writes the four one-key macros (M1 to M4) of the current config to the device identified by s,
 * one step at a time, then each macro's cycle time.
 */
class UtilsDeviceConfigWriteML35 {

    //写入一键宏-M1-M2-M3-M4
    suspend fun writeMarcroEvenListInfo(s: String, scope: CoroutineScope): Boolean {
        // The whole write runs inside queryWithRetry with s; returning false from the block
        // reports a failed attempt, true reports success.
        return queryWithRetry({
            try {
                // With no macro data in the current config there is nothing to write, so the
                // attempt counts as a success.
                val macroDatas = DevConfigUtils.getCurConfig().macroDatas ?: return@queryWithRetry true
                val macroKeyList = DevConfigUtils.getCurConfig().macroDatas.macroKeyList

                val macroM1 = macroDatas.macroM1
                val macroM2 = macroDatas.macroM2
                val macroM3 = macroDatas.macroM3
                val macroM4 = macroDatas.macroM4

                // A macro is written only when its macroData is present and non-empty; a missing
                // or empty slot is skipped and does not fail the write.
                if (macroM1?.macroData != null && macroM1.macroData.size > 0) {
                    val m1DelEve = ArrayList<MacroEvent>()
                    KLog2.i("M1 一键宏协议数据-步骤个数-列表：${toJsonStr(macroM1)}")
                    val macroEvent = conversionProtocolML35(macroM1.macroData)
                    KLog2.i("M1 一键宏协议数据 ${Gson().toJson(macroEvent)}")
                    // The !! throws when the conversion yields null; the catch below turns that
                    // into a failed attempt rather than a crash.
                    macroEvent!!.forEachIndexed { index, macroKeyProtocol ->
                        val macroEvent = MacroEvent().apply {
                            // value is the macro slot number, 1 here, matching the slot passed to
                            // setMacroCycleTimeSuspend below.
                            value = 1
                            method = macroM1.burstMode
                            // The position in the converted list becomes the step index, so step
                            // order on the device follows conversion order.
                            this.index = index
                            // duration and interval are narrowed with toInt(); a fractional value
                            // is truncated.
                            keepTime = macroKeyProtocol.duration.toInt()
                            intervalTime = macroKeyProtocol.interval.toInt()
                            val listParameterize: Type =
                                TypeToken.getParameterized(
                                    List::class.java,
                                    Int::class.javaObjectType
                                ).type
                            // keycode holds a JSON array of integers; it is parsed into List<Int>
                            // with boxed Integer elements, the type Gson needs for a generic list.
                            val child = MyGsonUtils.getInstance().fromJson<List<Int/*Integer*/>>(
                                macroKeyProtocol.keycode,
                                listParameterize
                            )
                            // If keycode parses to null, child stays null rather than an empty
                            // array.
                            this.child = child?.toIntArray()
                        }
                        m1DelEve.add(macroEvent)
                    }
                    // Steps are sent in order and the first rejected step stops the whole attempt,
                    // leaving later steps and later slots unwritten.
                    for (i in m1DelEve) {
                        val b: Boolean = setMacroListInfoSuspend(i, s)
                        if (b) {
                            // A 10 ms pause follows every successful command before the next one
                            // is sent.
                            sleepTime10() // 每次操作间隔10ms
                        } else {
                            return@queryWithRetry false
                        }
                    }
                    // The cycle time is sent only after all of the slot's steps were accepted.
                    val s1: Boolean = setMacroCycleTimeSuspend(s, 1, macroM1.cycleTime)
                    if (s1) {
                        sleepTime10() // 每次操作间隔10ms
                    } else {
                        return@queryWithRetry false
                    }
                }

                if (macroM2?.macroData != null && macroM2.macroData.size > 0) {
                    val eventDelEve = ArrayList<MacroEvent>()
                    KLog2.i("M2 一键宏协议数据-步骤个数-列表：${toJsonStr(macroM2)}")
                    val macroEvent = conversionProtocolML35(macroM2.macroData)
                    KLog2.i("M2 一键宏协议数据 ${Gson().toJson(macroEvent)}")
                    // Unlike M1, M2 also checks that the converted list is not empty; an empty
                    // list skips the slot, including its cycle time.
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
                    // For M4 an empty converted list returns success at once; since M4 is the last
                    // slot, this ends the same way as skipping it.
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
                // Reached only when every present slot wrote all of its steps and its cycle time.
                true
            } catch (e: Exception) {
                // Any exception, including a null from the !! checks, is logged with the device id
                // and reported as a failed attempt so queryWithRetry can try again.
                KLog2.e(s + " 写入宏按键列表异常", e)
                return@queryWithRetry false
            }
        }, s)
    }

}
