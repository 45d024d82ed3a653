/*
 * Converts an ordered list of timed macro items into protocol steps, where each item has a key
 * code, a hold duration and an interval to the next item. Each step lists the keys held and how
 * long the step lasts. convMacroDataUI2ProtocolML35 repeatedly carves off the next time slice,
 * subtracts it from the items it covered and drops exhausted items. convMacroKeyCodeListML35 turns
 * each slice's key codes into a state list aligned with the current config's supported macro keys.
 * getStepNumberML35 runs the conversion only to count the steps that press a key, and one shared
 * instance is reached through getInstance().
 */
package com.fenrotia.mobapad.newPro.padUtils

import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.http.entity.DevConfig.MacroData
import com.fenrotia.mobapad.newPro.padEntity.BeanMacroPadToApp
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils
import com.fenrotia.mobapad.newPro.utils.UtilsDeviceConfigReadML35
import java.util.ArrayList
import kotlin.math.min

class TestMacroML35 {

    companion object {

        /**
         * Set by the first construction, so a second construction throws from init.
         */
        @JvmField
        var flag = false

        fun getInstance(): TestMacroML35 {
            return SingletonHolder.holder
        }

        // Kotlin callers use the property form too.
        @get:JvmName("instanceForKotlin")
        val instance: TestMacroML35 get() = getInstance()
    }

    object SingletonHolder {
        val holder = TestMacroML35()
    }

    init {
        if (flag) {
            // Throwable is not an Exception, so handlers that only catch Exception will not stop
            // it.
            throw Throwable("SingleTon is being attacked")
        } else {
            flag = true
        }
    }


    /**
     * 获取列表的步骤数量
     */
    fun getStepNumberML35(macroDataUiList: MutableList<BeanMacroPadToApp>): Int {
        // Pause steps, whose states are all zero, are not counted. The conversion also sets the
        // interval of the caller's last item to 0 as a side effect.
        if (macroDataUiList.size < 1) {
            return 0
        }
        val macroDataList = convMacroDataUI2ProtocolML35(macroDataUiList)
        var count = 0
        //步骤的按键列表为空则跳过，只要存在一个非0的按键，步骤+1
        for (macroData in macroDataList) {
            val keyStateList: List<Int?> = macroData.stepStateList
            if (keyStateList.isEmpty()) {
                continue
            }
            var foodFlag = false
            for (code in keyStateList) {
                if (code != 0) {
                    foodFlag = true
                    break
                }
            }
            if (foodFlag) {
                count += 1
            }
        }
        KLog2.i("把列表的数据count："+count)
        return count
    }




    /**
     * 转换数据
     */
    fun convMacroDataUI2ProtocolML35(beanMacroPadToApps: MutableList<BeanMacroPadToApp>?): List<MacroData> {
        // Null and empty inputs both return an empty list; only the empty case is logged first.
        if (beanMacroPadToApps == null) {
            return mutableListOf()
        }
        KLog2.i("转换数据-convMacroDataUI2ProtocolML35: -1-前:" + MyGsonUtils.getInstance().toJson(beanMacroPadToApps))
        val macroDataList = mutableListOf<MacroData>()
        if (beanMacroPadToApps.isEmpty()) {
            return macroDataList
        }
        //最后一项后面没有间隔
        beanMacroPadToApps[beanMacroPadToApps.size - 1].interval = 0L
        //拷贝一份再处理
        val macroDataUICopyList = beanMacroPadToApps.map { it.clone() }.toMutableList()
        // Only the clones change from here on, though the interval reset above stays on the
        // caller's item. position stores each clone's original index.
        macroDataUICopyList.forEachIndexed { idx, macroDataUI -> macroDataUI.position = idx }


        if (!macroDataUICopyList.isEmpty()) {
            //多个按键的处理
            if (macroDataUICopyList.size > 1) {
                // Each pass appends one step: it chooses stepTime and keys, subtracts stepTime
                // from the covered items, and removes those with both values at or below 0.
                // Example: A (duration 100, interval 50) then B (duration 200) give steps [A] 50,
                // [A, B] 50 and [B] 150.
                while (macroDataUICopyList.isNotEmpty()) {
                    //当前的stepTime
                    var stepTime: Long = Long.MAX_VALUE
                    val keyStrList: MutableList<Int> = mutableListOf()
                    // The scan stops at the first item with a positive interval or duration,
                    // because each branch that builds a step breaks. If no item qualifies,
                    // stepTime stays Long.MAX_VALUE and keyStrList stays empty.
                    for (i in macroDataUICopyList.indices) {
                        if (i > macroDataUICopyList.size - 1) {
                            break
                        }
                        if (macroDataUICopyList[i].interval <= 0) {
                            if (macroDataUICopyList[i].duration > 0) {
                                //通过idx！==-1  判断是否存在，第一个有间隔的项的间隔作为步骤时长的上限
                                var interIdx = -1
                                var j = 0
                                while (j < macroDataUICopyList.size) {
                                    if (macroDataUICopyList[j].interval > 0) {
                                        interIdx = j
                                        stepTime = macroDataUICopyList[j].interval
                                        break
                                    }
                                    j++
                                }

                                if (interIdx == -1)//所有项都没有间隔
                                {
                                    // stepTime becomes the shortest remaining duration, so at
                                    // least one held key ends at this step and is removed.
                                    j = 0
                                    while (j < macroDataUICopyList.size) {
                                        if (macroDataUICopyList[j].duration > 0) stepTime =
                                            min(
                                                stepTime,
                                                macroDataUICopyList[j].duration
                                            )
                                        j++
                                    }

                                    var keyIdx = 0
                                    while (keyIdx < macroDataUICopyList.size) {
                                        if (macroDataUICopyList[keyIdx].duration > 0) keyStrList.add(
                                            macroDataUICopyList[keyIdx].keyCode
                                        )
                                        keyIdx++
                                    }

                                    val pass = -1
                                    // This loop body runs once. Every item loses stepTime from
                                    // both interval and duration, and intervals already at 0 go
                                    // negative, which the removal test treats like 0.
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
                                } else if (interIdx != -1) //有间隔，到第一个有间隔的项为止
                                {
                                    // stepTime starts as that interval and is capped by the
                                    // shortest positive duration among items 0..interIdx, each of
                                    // which is added while still held. Example: A (duration 300,
                                    // interval 0) and B (duration 100, interval 80) give min(80,
                                    // 300, 100) = 80 and keys [A, B], leaving durations 220 and
                                    // 20.
                                    var coveredIdx = 0
                                    while (coveredIdx < interIdx + 1) {
                                        if (macroDataUICopyList[coveredIdx].duration > 0) stepTime =
                                            min(
                                                stepTime,
                                                macroDataUICopyList[coveredIdx].duration
                                            )
                                        if (macroDataUICopyList[coveredIdx].duration > 0) keyStrList.add(macroDataUICopyList[coveredIdx].keyCode)
                                        if (coveredIdx == interIdx) {
                                            break
                                        }
                                        coveredIdx++
                                    }

                                    val pass = -1
                                    while (pass < macroDataUICopyList.size) {
                                        var itemIdx = 0
                                        // Only items up to interIdx are reduced, and later items
                                        // keep their values for later passes.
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

                            }
                        } else {//存在间隔，那么就用此间隔
                            if (macroDataUICopyList[i].duration > 0) {
                                // The step lasts until the interval or the hold ends, whichever is
                                // first. For example, interval 50 and duration 100 give 50,
                                // leaving interval 0 and duration 50.
                                stepTime = min(
                                    macroDataUICopyList[i].interval,
                                    macroDataUICopyList[i].duration
                                )
                                keyStrList.add(
                                    macroDataUICopyList[i].keyCode
                                )
                                macroDataUICopyList[i].interval =
                                    macroDataUICopyList[i].interval - stepTime
                                val duration =
                                    macroDataUICopyList[i].duration - stepTime
                                macroDataUICopyList[i].duration = duration
                                break
                            } else {
                                // A released key with interval left yields a step with no keys for
                                // the whole interval, a pause that getStepNumberML35 does not
                                // count.
                                stepTime =
                                    macroDataUICopyList[i].interval
                                macroDataUICopyList[i].interval =
                                    macroDataUICopyList[i].interval - stepTime
                                val duration =
                                    macroDataUICopyList[i].duration - stepTime
                                macroDataUICopyList[i].duration = duration
                                break
                            }

                        }
                    }

                    //去掉已经用完的项
                    macroDataUICopyList.removeAll { taget -> taget.duration <= 0 && taget.interval <= 0 }
                    // Supported keys are read from the current device config for every step, and
                    // the collected key codes are passed on as they are.
                    val macroData = MacroData()
                    val supportMacroList =
                        DevConfigUtils.INSTANCE.curConfig.macroDatas.macroKeyList
                    macroData.setStepStateList(
                        convMacroKeyCodeListML35(
                            supportMacroList, keyStrList
                        )
                    )
                    macroData.setStepTime(stepTime)
                    macroDataList.add(macroData)
                }
            } else {
                //如果此时BeanMacroPadToApp集合里面本来就只有一个数据，那么就直接存储
                val macroData = MacroData()
                // A single item becomes one step lasting its full duration; its interval is not
                // used.
                val supportMacroList =
                    DevConfigUtils.INSTANCE.curConfig.macroDatas.macroKeyList
                macroData.setStepStateList(
                    convMacroKeyCodeListML35(
                        supportMacroList,
                        listOf(macroDataUICopyList[0].keyCode)
                    )
                )
                macroData.setStepTime(macroDataUICopyList[0].duration)
                macroDataList.add(macroData)
            }
        }

        KLog2.i("转换数据-convMacroDataUI2ProtocolML35: -1-前:" + MyGsonUtils.getInstance().toJson(macroDataList))
        return macroDataList
    }

    /**
     * 转换键值的类型
     */
    fun convMacroKeyCodeListML35(
        supportList: List<Int>,
        stepKeyList: List<Int>
    ): List<Int> {
        // The result has one slot per supported key, all 0 except those matched by stepKeyList.
        // Joystick-type keys store their own code in the slot of their type value, so two codes of
        // the same type overwrite each other. Other keys store 1 in their own slot, or are ignored
        // when unsupported.
        val size = supportList.size
        val newArrayList = ArrayList<Int>(size)
        repeat(size) {
            newArrayList.add(0)
        }

        for (keyCode in stepKeyList) {
            //摇杆类型的按键保存键值本身
            when (UtilsDeviceConfigReadML35.getInstance().getJoystickKeyType(keyCode)) {
                // For the two joystick types, supportList must contain the type value itself,
                // because indexOf returning -1 makes the write throw IndexOutOfBoundsException.
                224 -> {
                    newArrayList[supportList.indexOf(224)] = keyCode
                }

                240 -> {
                    newArrayList[supportList.indexOf(240)] = keyCode
                }

                else -> {
                    val index = supportList.indexOf(keyCode)
                    if (index != -1) {
                        newArrayList[index] = 1
                    }
                }
            }
        }
        return newArrayList
    }

}
