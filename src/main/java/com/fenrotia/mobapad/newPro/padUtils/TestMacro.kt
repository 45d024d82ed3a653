/*
 * Splits an ordered list of timed macro items into protocol steps, where each item has a key, a
 * hold duration and an interval before the next item. convMacroDataUI2Protocol repeatedly carves
 * off the next time slice, records which keys are held during it, and subtracts that slice from
 * the items it covered. convMacroKeyCodeList turns each slice's key names into a state list
 * aligned with the current config's supported macro keys. It picks the new- or old-protocol key
 * conversion from DeviceManagement.isNewProtocolDevices. getStepNumber runs the conversion only to
 * count the steps that press something, except on new-protocol devices, where it returns the item
 * count. One shared instance is reached through getInstance().
 */
package com.fenrotia.mobapad.newPro.padUtils

import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.http.entity.DevConfig
import com.fenrotia.mobapad.newPro.padEntity.BeanMacroPadToApp
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils
import com.fenrotia.mobapad.newPro.utils.toJsonStr
import com.fenrotia.mobapad.ui.config.WriteConfigUtil
import com.fenrotia.mobapad.ui.config.WriteM9HDConfigUtil
import java.util.ArrayList
import java.util.Collections

/**
 * Keeps no state besides the singleton guard, and the conversion methods read the current device
 * config on each call.
 */
class TestMacro {

    companion object {

        /**
         * Set by the first construction, so any later construction sees true and init throws; the
         * holder must be the only instance ever created.
         */
        @JvmField
        var flag = false

        @JvmStatic
        fun getInstance(): TestMacro {
            // The holder object is initialised on its first access, so the instance is created
            // lazily and only once.
            return SingletonHolder.holder
        }

        // Kotlin callers use the property form too.
        @get:JvmName("instanceForKotlin")
        val instance: TestMacro get() = getInstance()
    }

    object SingletonHolder {
        val holder = TestMacro()
    }

    init {
        // Throwable is not an Exception, so a handler that only catches Exception around a second
        // construction will not stop it.
        if (flag) {
            throw Throwable("SingleTon is being attacked")
        } else {
            flag = true
        }
    }




    /**
     * Returns a list the same length as supportMacroList, with 0 in each slot unless a key from
     * stepKeyList maps to that supported code. Most keys mark 1, while the four codes tested below
     * store their direction value instead. stepKeyList may be a bracketed string such as "[K1,
     * K2]" from List.toString() or a single key name; brackets and spaces are stripped before
     * splitting on commas. An empty string yields all zeros, because its lone empty token is
     * dropped.
     */
    fun convMacroKeyCodeList(supportMacroList: List<Int>, stepKeyList: String): List<Int> {
        KLog2.i("把列表的数据转换-supportMacroList：" + supportMacroList.toJsonStr())
        KLog2.i("把列表的数据转换-stepKeyList：" + stepKeyList.toJsonStr())
        val newArrayList: ArrayList<Int> = ArrayList<Int>(Collections.nCopies(supportMacroList.size, 0))
        for (dir in stepKeyList.replace("[\\[\\] ]".toRegex(), "").split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()) {
            // Both conversions run for every token, and which utility is used depends only on
            // whether the connected device uses the new protocol.
            val value =
                if (DeviceManagement.isNewProtocolDevices) WriteM9HDConfigUtil.conversionJoystickDirectionProtocol(dir) else WriteConfigUtil.conversionJoystickDirectionProtocol(
                    dir
                )
            val key =
                if (DeviceManagement.isNewProtocolDevices) WriteM9HDConfigUtil.conversionProtocolKey(dir) else WriteConfigUtil.conversionProtocolKey(
                    dir
                )
            // indexOf finds the first matching slot; -1 means the config does not support this
            // key, so it is ignored, and a repeated key just rewrites the same slot.
            val index = supportMacroList.indexOf(key)
            if (index != -1) {
                if (key == -32 || key == -16 || key == 18 || key == 19)
                //    wheels contain direction information
                    newArrayList[index] = value
                else
                    newArrayList[index] = 1
            }
        }
        return newArrayList
    }

    /**
     * Counts the steps that press at least one key. New-protocol devices return the item count
     * without converting. Otherwise an empty list gives 0, and after conversion, steps whose state
     * list is empty or all zero are skipped.
     */
    fun getStepNumber(macroDataUiList: List<BeanMacroPadToApp>):Int {
        if (DeviceManagement.isNewProtocolDevices) {
            return macroDataUiList.size
        }
        if (macroDataUiList.size < 1) {
            return 0
        }
        // The conversion sets the interval of the caller's last item to 0, so counting has that
        // side effect on macroDataUiList.
        val macroDataList = convMacroDataUI2Protocol(macroDataUiList)
        var count = 0
        for (macroData in macroDataList) {
            val keyStateList: List<Int?> = macroData.stepStateList
            if (keyStateList.isEmpty()) {
                continue
            }
            // a step counts once any of its keys is set
            for (code in keyStateList) {
                if (code != 0) {
                    count+=1
                    break
                }
            }
        }
        return count
    }




    /**
     * Null or empty input gives an empty list, and a single item gives one step. With more items,
     * each loop pass picks a step time and keys, subtracts the time from the covered items and
     * drops exhausted items, until none remain. Example: A (duration 100, interval 50) then B
     * (duration 200) gives step [A] 50, leaving A at duration 50 and interval 0. Next comes [A, B]
     * for min(50, 200) = 50, which uses A up, and finally [B] for 150.
     */
    fun convMacroDataUI2Protocol(macroDataUIList: List<BeanMacroPadToApp>?): List<DevConfig.MacroData> {
        KLog2.i("把列表的数据BeanMacroPadToApp转成MacroData--前" + MyGsonUtils.getInstance().toJson(macroDataUIList))
        val macroDataList: MutableList<DevConfig.MacroData> = ArrayList()
        if ((macroDataUIList != null) && macroDataUIList.size >= 1) {
            // the last item has no interval after it
            macroDataUIList[macroDataUIList.size - 1].setInterval(0.toLong())
            // The interval reset above is written to the caller's item. Everything after this
            // point changes only the clones, so the caller's other values stay as they were.
            val macroDataUICopyList: ArrayList<BeanMacroPadToApp> = ArrayList()
            // work on copies of the items
            for (macroDataUI in macroDataUIList) {
                macroDataUICopyList.add(macroDataUI.clone())
            }

            // position records each clone's original index.
            for (i in macroDataUICopyList.indices) macroDataUICopyList.get(i).position = i
            if (macroDataUICopyList.size > 0) {
                if (macroDataUICopyList.size > 1) {
                    // Each pass appends exactly one MacroData built from the keys and stepTime
                    // chosen in the scan below.
                    while (macroDataUICopyList.isNotEmpty()) {
                        //Current stepTime
                        var stepTime: Long = Long.MAX_VALUE
                        // keyStrList collects key names for this pass. If no item qualifies in the
                        // scan, stepTime stays Long.MAX_VALUE and the key list stays empty.
                        var keyStrList: MutableList<String> = ArrayList()
                        var i = 0
                        // The scan stops at the first item with a positive interval or duration,
                        // because every branch that builds a step breaks out; at most one step is
                        // made per pass.
                        while (i < macroDataUICopyList.size) {
                            if (i > macroDataUICopyList.size - 1) {
                                break
                            }
                            keyStrList.clear()
                            if (macroDataUICopyList[i].interval <= 0) {
                                if (macroDataUICopyList[i].duration > 0) {
                                    // first item with an interval; its interval bounds the step
                                    var interIdx = -1
                                    kotlin.run {
                                        var j = 0
                                        val size = macroDataUICopyList.size
                                        while (j < size) {
                                            if (macroDataUICopyList[j].interval > 0) {
                                                interIdx = j
                                                stepTime = macroDataUICopyList[j].interval
                                                return@run
                                            }
                                            j++
                                        }
                                    }
                                    if (interIdx == -1)
                                    // no item has an interval: all keys still held form this step
                                    {
                                        // Step time is the shortest remaining duration, so after
                                        // the subtraction below at least one held key reaches 0
                                        // and is removed.
                                        var keyStrList2 = ArrayList<String>()
                                        var j = 0
                                        while (j < macroDataUICopyList.size) {
                                            if (macroDataUICopyList[j].duration > 0) stepTime =
                                                Math.min(
                                                    stepTime,
                                                    macroDataUICopyList[j].duration
                                                )
                                            j++
                                        }
                                        var keyIdx = 0
                                        while (keyIdx < macroDataUICopyList.size) {
                                            if (macroDataUICopyList[keyIdx].duration > 0) keyStrList2.add(macroDataUICopyList[keyIdx].keyStr)
                                            keyIdx++
                                        }
                                        keyStrList = keyStrList2
                                        val pass = -1
                                        // This loop body runs once. Every item's interval and
                                        // duration drop by stepTime, pushing intervals already at
                                        // 0 negative, which the removal test treats like 0.
                                        while (pass < macroDataUICopyList.size) {
                                            var itemIdx = 0
                                            while (itemIdx < macroDataUICopyList.size) {
                                                macroDataUICopyList[itemIdx].interval =
                                                    macroDataUICopyList[itemIdx].interval - stepTime
                                                val duration =
                                                    macroDataUICopyList[itemIdx].duration - stepTime
                                                macroDataUICopyList[itemIdx].duration = duration
                                                ++itemIdx
                                            }
                                            break
                                        }
                                        break
                                    } else if (interIdx != -1)
                                    // the keys up to the first item with an interval form this step
                                    {
                                        // Example: A (duration 300, interval 0) then B (duration
                                        // 100, interval 80) gives stepTime 80, which stays 80
                                        // after taking the min with 300 and 100. The keys are [A,
                                        // B], then A and B drop to durations 220 and 20 while any
                                        // later item is untouched.
                                        var coveredIdx = 0
                                        // Step time is the first interval, capped by the shortest
                                        // remaining hold among items up to it. Every key up to it
                                        // is included while its hold lasts.
                                        while (coveredIdx < interIdx + 1) {
                                            if (macroDataUICopyList[coveredIdx].duration > 0) stepTime =
                                                Math.min(
                                                    stepTime,
                                                    macroDataUICopyList[coveredIdx].duration
                                                )
                                            if (macroDataUICopyList[coveredIdx].duration > 0) keyStrList.add(macroDataUICopyList[coveredIdx].keyStr)
                                            if (coveredIdx == interIdx) {
                                                break
                                            }
                                            coveredIdx++
                                        }
                                        val pass = -1
                                        // Only items up to interIdx are reduced, and later items
                                        // keep their values for later passes.
                                        while (pass < macroDataUICopyList.size) {
                                            var itemIdx = 0
                                            while (itemIdx < interIdx + 1) {
                                                macroDataUICopyList[itemIdx].interval =
                                                    macroDataUICopyList[itemIdx].interval - stepTime
                                                val duration =
                                                    macroDataUICopyList[itemIdx].duration - stepTime
                                                macroDataUICopyList[itemIdx].duration = duration
                                                itemIdx++
                                            }
                                            break
                                        }
                                        break
                                    }
                                } else  // neither interval nor duration: skip the item
                                {
                                    // Items with neither interval nor duration left are passed
                                    // over, and the removal after the scan drops them.
                                    i++
                                    continue
                                }
                            } else {
                                // the item has an interval: the step ends with the interval or the key's duration
                                if (macroDataUICopyList[i].duration > 0) {
                                    // The step lasts until the interval or the hold ends,
                                    // whichever is first. For example, interval 50 and duration
                                    // 100 give 50, leaving interval 0 and duration 50 for the next
                                    // pass.
                                    stepTime = Math.min(
                                        macroDataUICopyList[i].interval,
                                        macroDataUICopyList[i].duration
                                    )

                                    keyStrList.add(macroDataUICopyList[i].keyStr)
                                    macroDataUICopyList[i].interval =
                                        macroDataUICopyList[i].interval - stepTime
                                    val duration = macroDataUICopyList[i].duration - stepTime
                                    macroDataUICopyList[i].duration = duration
                                    break
                                } else {
                                    // A released key whose interval remains yields a step with no
                                    // keys for the whole interval, a pause that getStepNumber does
                                    // not count.
                                    stepTime = macroDataUICopyList[i].interval
                                    macroDataUICopyList[i].interval =
                                        macroDataUICopyList[i].interval - stepTime
                                    val duration = macroDataUICopyList[i].duration - stepTime
                                    macroDataUICopyList[i].duration = duration
                                    break
                                }
                            }
                            i++
                        }
                        // drop items that are fully used up
                        val iterator = macroDataUICopyList.listIterator()
                        while (iterator.hasNext()) {
                            val macroData = iterator.next()
                            if (macroData.duration <= 0 && macroData.interval <= 0) iterator.remove()
                        }

                        // keyStrList.toString() gives the bracketed form that convMacroKeyCodeList
                        // strips before splitting.
                        val macroData = DevConfig.MacroData()
                        // Supported keys are read from the current device config on every pass.
                        val supportMacroList = DevConfigUtils.INSTANCE.curConfig.macroDatas.macroKeyList
                        macroData.setStepStateList(
                            convMacroKeyCodeList(
                                supportMacroList,
                                keyStrList.toString()
                            )
                        )
                        macroData.setStepTime(stepTime)
                        macroDataList.add(macroData)
                    }
                } else {
                    // A single item becomes one step held for its full duration; its interval is
                    // not used.
                    val macroData = DevConfig.MacroData()
                    val supportMacroList = DevConfigUtils.INSTANCE.curConfig.macroDatas.macroKeyList
                    macroData.setStepStateList(convMacroKeyCodeList(supportMacroList, macroDataUICopyList[0].keyStr))
                    macroData.setStepTime(macroDataUICopyList[0].duration)
                    macroDataList.add(macroData)
                }
            }
            KLog2.i("把列表的数据BeanMacroPadToApp转成MacroData--后" + MyGsonUtils.getInstance().toJson(macroDataList))
        }
        return macroDataList
    }


}
