/*
 * Asks the controller once for the device's macro list, rebuilds the four combination macros M1 to
 * M4 from the reply, and returns a Boolean that is true only when the device answered with code 0.
 * CallbackFlows.singleBooleanFlow wraps the callback-based query, and `.first()` gives the caller
 * the first value that flow yields. Inside the callback, four new MacroM objects are placed into
 * DevConfigUtils.INSTANCE.curConfig.macroDatas first and then filled in place, so the shared
 * config and the locals point at the same objects. Each device macro becomes a grid of rows with
 * one column per entry of the macroKeyList already held in curConfig.
 */
package com.fenrotia.mobapad.newPro.utils

import com.quavetro.platform.controller.FenroTiaController
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.http.entity.DevConfig
import com.fenrotia.mobapad.newPro.enumType.EnumDeviceType
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.first

/**
 * 读取宏列表信息-M1-M2-M3-M4用于组合的宏
 */
suspend fun UtilsDeviceConfigReadML35.queryMacroListInfoSZX3HDTask(tagStr: String): Boolean {
    // The completed flag is created anew on each call of this function, so each query gets its own
    // guard. Inside this block, the only way a result leaves is by passing a Boolean to cb.
    return CallbackFlows.singleBooleanFlow { cb ->
        val completed = AtomicBoolean(false)
        // This outer catch covers only exceptions thrown while issuing queryMacroInfo itself.
        // Anything thrown later inside the callback is handled by the inner catch.
        try {
            // The reply brings a result code and a bean that may be null. The code decides the
            // returned Boolean, and the bean supplies the macro contents.
            FenroTiaController.getInstance().queryMacroInfo { code, bean ->
                if (!completed.compareAndSet(false, true)) {
                    KLog2.e("查询设备宏M1234的列表等数据-queryMacroInfo--------------重复回调多次数据！")
                    // This return ends only the current callback invocation. The slots and the
                    // result from the first callback are left as they were.
                    return@queryMacroInfo
                }
                try {
                    // Logs the raw reply as JSON before any conversion, so what the device sent
                    // can be compared with the rows built below.
                    KLog2.i("${getResuleStr(tagStr, code, "queryMacroInfo")}${MyGsonUtils.getInstance().toJson(bean)}")
                    // ✅ 用变量临时存，避免深层访问
                    val macroM1 = DevConfig.MacroM(0, EnumDeviceType.SZX3HDLeft.value)
                    val macroM2 = DevConfig.MacroM(1, EnumDeviceType.SZX3HDLeft.value)
                    val macroM3 = DevConfig.MacroM(2, EnumDeviceType.SZX3HDLeft.value)
                    val macroM4 = DevConfig.MacroM(3, EnumDeviceType.SZX3HDLeft.value)
                    // 只在所有值准备好后一次性赋值（减少中间状态）
                    DevConfigUtils.INSTANCE.curConfig.macroDatas.macroM1 = macroM1
                    DevConfigUtils.INSTANCE.curConfig.macroDatas.macroM2 = macroM2
                    DevConfigUtils.INSTANCE.curConfig.macroDatas.macroM3 = macroM3
                    DevConfigUtils.INSTANCE.curConfig.macroDatas.macroM4 = macroM4

                    // If the bean or its macroTouchEvents is null, the loop is skipped, the four
                    // slots keep their blank defaults, and the result depends on the code alone.
                    bean?.macroTouchEvents?.let { macroTouchEvents ->
                        // 获取已有的macroKeyList
                        val pavkeys = DevConfigUtils.INSTANCE.curConfig.macroDatas.macroKeyList
                        // Logging the column layout next to the raw events shows which key each
                        // position stands for when reading the converted rows later.
                        KLog2.i("读取宏列表信息-转换-对应的macroKeyList数据： " + pavkeys.toJsonStr())
                        KLog2.i("读取宏列表信息-转换-前-原始数据--总的列表： " + macroTouchEvents.toJsonStr())
                        // Events are matched to slots by their value field, not by their position
                        // in the list. Values outside 1 to 4 fall through the when and are
                        // ignored. A repeated value makes the later event overwrite the earlier
                        // one's settings and rows.
                        for (macroTouchEvent in macroTouchEvents) {
                            KLog2.i("读取宏列表信息-转换-前-原始数据M" + macroTouchEvent.value + "对应的数据--->" + macroTouchEvent.toJsonStr())
                            when (macroTouchEvent.value) {
                                // Device value 1 maps to macroIndex 0, and likewise 2 to 1, 3 to 2
                                // and 4 to 3, matching the slot numbers used when the MacroM
                                // objects were created.
                                1 -> {
                                    // cycle is narrowed with toInt() and stored as burstMode,
                                    // while cycleTime is copied below without change.
                                    macroM1.burstMode = macroTouchEvent.cycle.toInt()
                                    macroM1.macroIndex = 0
                                    // stepNumber counts the device's sub-events, not the rows
                                    // produced. For example, three sub-events that each have an
                                    // interval give stepNumber 3 but six entries in macroData.
                                    macroM1.stepNumber =
                                        if (macroTouchEvent.macroSubEvents != null) macroTouchEvent.macroSubEvents.size else 0
                                    macroM1.cycleTime = macroTouchEvent.cycleTime
                                    //获取其中一行对应的数据
                                    val macroDataList = ArrayList<DevConfig.MacroData>()
                                    // Despite its name, this holds the column count, which is 0
                                    // when macroKeyList is null.
                                    val macroKeyList = pavkeys?.size ?: 0
                                    // Each sub-event yields one key row. When it has an interval,
                                    // one extra all-zero row follows right after it, so the rows
                                    // keep the device's order.
                                    macroTouchEvent.macroSubEvents?.forEachIndexed { _, subEvent ->
                                        val stepStateList = ArrayList<Int>(macroKeyList) // 容量预分配
                                        // Filling with zeros first makes the list exactly as long
                                        // as macroKeyList, so the indexed assignments below
                                        // replace entries instead of growing the list.
                                        repeat(macroKeyList) { stepStateList.add(0) } // 静默初始化
                                        // For each key in the step, getJoystickKeyType picks one
                                        // of three cases. The two results 224 and 240 are stored
                                        // under the column that holds that number and keep the raw
                                        // key value. Every other key is looked up directly and
                                        // marked with 1.
                                        subEvent.childKeys.forEach { keyVal ->
                                            when (getJoystickKeyType(keyVal.toInt())) {
                                                224 -> {
                                                    // In these two cases the column is found by the type
                                                    // number, not by the key, and the cell keeps keyVal
                                                    // itself rather than 1, so the row still carries the
                                                    // key's exact value.
                                                    val index = pavkeys.indexOf(224)
                                                    stepStateList[index] = keyVal.toInt()
                                                }

                                                240 -> {
                                                    val index = pavkeys.indexOf(240)
                                                    stepStateList[index] = keyVal.toInt()
                                                }

                                                else -> {
                                                    // Example: with macroKeyList [224, 240, 5, 7] and
                                                    // childKeys [5, 9], suppose getJoystickKeyType maps
                                                    // both keys to neither special type. Key 5 sets
                                                    // column 2 to 1, and key 9 is not in the list, so it
                                                    // is skipped. The row becomes [0, 0, 1, 0].
                                                    val index = pavkeys.indexOf(keyVal.toInt())
                                                    //只需要放个非0数值，app只管点亮，不用管编码，上传也不用管
                                                    if (index != -1) {
                                                        // Keys missing from macroKeyList leave the row
                                                        // unchanged. A sub-event whose keys all miss becomes
                                                        // an all-zero row that still carries its keepTime.
                                                        stepStateList[index] = 1
                                                    }
                                                }
                                            }
                                        }
                                        // 2. 创建新事件对象
                                        val macroData = DevConfig.MacroData()
                                        // keepTime becomes the row duration.
                                        macroData.stepTime = subEvent.keepTime.toLong()
                                        // The row is stored by reference, so each iteration
                                        // allocates a fresh stepStateList rather than reusing one
                                        // across steps.
                                        macroData.stepStateList = stepStateList

                                        // 3. 更新列表
                                        macroDataList.add(macroData)
                                        // The same macroDataList object is assigned again after
                                        // every addition, so the slot holds the full list once the
                                        // loop ends. An event with no sub-events, or a null
                                        // sub-event list, leaves macroData as the MacroM was
                                        // constructed.
                                        macroM1.macroData = macroDataList

                                        // ✅ 调试日志：打印转换前后的childKeys和stepStateList
                                        KLog2.i("读取宏列表信息-转换前childKeys: " + subEvent.childKeys.toJsonStr())
                                        // The two logs pair each childKeys list with the row built
                                        // from it, in the same order the rows are added.
                                        KLog2.i("读取宏列表信息-转换后stepStateList: " + stepStateList.toJsonStr())
                                        //有间隔时间的就加一条数据，间隔时间全部为0，全部点亮0
                                        if (subEvent.intervalTime > 0) { //有间隔时间
                                            // 创建间隔步骤（所有状态为0）
                                            val intervalStepStateList = ArrayList<Int>(macroKeyList)
                                            // The pause row has the same width as the key rows but
                                            // no column set. Intervals of 0 or less add no row at
                                            // all.
                                            repeat(macroKeyList) { intervalStepStateList.add(0) } // 所有按键状态设为0
                                            // 将间隔数据添加到macroDataList中
                                            val intervalMacroData = DevConfig.MacroData()
                                            // The pause length comes from intervalTime. Continuing
                                            // the example, keepTime 100 and intervalTime 50
                                            // produce [0, 0, 1, 0] lasting 100, followed by [0, 0,
                                            // 0, 0] lasting 50.
                                            intervalMacroData.stepTime = subEvent.intervalTime.toLong()
                                            intervalMacroData.stepStateList = intervalStepStateList
                                            // 添加到列表中
                                            macroDataList.add(intervalMacroData)
                                            // 更新到配置
                                            macroM1.macroData = macroDataList
                                            // Logs the row just appended, which at this point is
                                            // always the pause row.
                                            KLog2.i("读取宏列表信息-转换-有间隔时间，所以得出0: " +
                                                macroDataList.get(macroDataList.size - 1).toJsonStr()
                                            )
                                        }

                                    }
                                }

                                // Same conversion as the value 1 branch, writing into macroM2 with
                                // macroIndex 1. Any change to the row-building rules has to be
                                // repeated in all four branches to keep the slots consistent.
                                2 -> {
                                    macroM2.burstMode = macroTouchEvent.cycle.toInt()
                                    macroM2.macroIndex = 1
                                    macroM2.stepNumber =
                                        if (macroTouchEvent.macroSubEvents != null) macroTouchEvent.macroSubEvents.size else 0
                                    macroM2.cycleTime = macroTouchEvent.cycleTime
                                    //获取其中一行对应的数据
                                    val macroDataList = ArrayList<DevConfig.MacroData>()
                                    val macroKeyList = pavkeys?.size ?: 0
                                    macroTouchEvent.macroSubEvents?.forEachIndexed { _, subEvent ->
                                        val stepStateList = ArrayList<Int>(macroKeyList) // 容量预分配
                                        repeat(macroKeyList) { stepStateList.add(0) } // 静默初始化
                                        subEvent.childKeys.forEach { keyVal ->
                                            when (getJoystickKeyType(keyVal.toInt())) {
                                                224 -> {
                                                    val index = pavkeys.indexOf(224)
                                                    stepStateList[index] = keyVal.toInt()
                                                }

                                                240 -> {
                                                    val index = pavkeys.indexOf(240)
                                                    stepStateList[index] = keyVal.toInt()
                                                }

                                                else -> {
                                                    val index = pavkeys.indexOf(keyVal.toInt())
                                                    //只需要放个非0数值，app只管点亮，不用管编码，上传也不用管
                                                    if (index != -1) {
                                                        stepStateList[index] = 1
                                                    }
                                                }
                                            }
                                        }
                                        // 2. 创建新事件对象
                                        val macroData = DevConfig.MacroData()
                                        macroData.stepTime = subEvent.keepTime.toLong()
                                        macroData.stepStateList = stepStateList

                                        // 3. 更新列表
                                        macroDataList.add(macroData)
                                        macroM2.macroData = macroDataList

                                        // ✅ 调试日志：打印转换前后的childKeys和stepStateList
                                        KLog2.i("读取宏列表信息-转换前childKeys: " + subEvent.childKeys.toJsonStr())
                                        KLog2.i("读取宏列表信息-转换后stepStateList: " + stepStateList.toJsonStr())
                                        //有间隔时间的就加一条数据，间隔时间全部为0，全部点亮0
                                        if (subEvent.intervalTime > 0) { //有间隔时间
                                            // 创建间隔步骤（所有状态为0）
                                            val intervalStepStateList = ArrayList<Int>(macroKeyList)
                                            repeat(macroKeyList) { intervalStepStateList.add(0) } // 所有按键状态设为0
                                            // 将间隔数据添加到macroDataList中
                                            val intervalMacroData = DevConfig.MacroData()
                                            intervalMacroData.stepTime = subEvent.intervalTime.toLong()
                                            intervalMacroData.stepStateList = intervalStepStateList
                                            // 添加到列表中
                                            macroDataList.add(intervalMacroData)
                                            // 更新到配置
                                            macroM2.macroData = macroDataList
                                            KLog2.i("读取宏列表信息-转换-有间隔时间，所以得出0: " +
                                                macroDataList.get(macroDataList.size - 1).toJsonStr()
                                            )
                                        }

                                    }
                                }

                                // Same conversion for macroM3, with macroIndex 2 and the same
                                // column layout taken from macroKeyList.
                                3 -> {
                                    macroM3.burstMode = macroTouchEvent.cycle.toInt()
                                    macroM3.macroIndex = 2
                                    macroM3.stepNumber =
                                        if (macroTouchEvent.macroSubEvents != null) macroTouchEvent.macroSubEvents.size else 0
                                    macroM3.cycleTime = macroTouchEvent.cycleTime
                                    //获取其中一行对应的数据
                                    val macroDataList = ArrayList<DevConfig.MacroData>()
                                    val macroKeyList = pavkeys?.size ?: 0
                                    macroTouchEvent.macroSubEvents?.forEachIndexed { _, subEvent ->
                                        val stepStateList = ArrayList<Int>(macroKeyList) // 容量预分配
                                        repeat(macroKeyList) { stepStateList.add(0) } // 静默初始化
                                        subEvent.childKeys.forEach { keyVal ->
                                            when (getJoystickKeyType(keyVal.toInt())) {
                                                224 -> {
                                                    val index = pavkeys.indexOf(224)
                                                    stepStateList[index] = keyVal.toInt()
                                                }

                                                240 -> {
                                                    val index = pavkeys.indexOf(240)
                                                    stepStateList[index] = keyVal.toInt()
                                                }

                                                else -> {
                                                    val index = pavkeys.indexOf(keyVal.toInt())
                                                    //只需要放个非0数值，app只管点亮，不用管编码，上传也不用管
                                                    if (index != -1) {
                                                        stepStateList[index] = 1
                                                    }
                                                }
                                            }
                                        }
                                        // 2. 创建新事件对象
                                        val macroData = DevConfig.MacroData()
                                        macroData.stepTime = subEvent.keepTime.toLong()
                                        macroData.stepStateList = stepStateList

                                        // 3. 更新列表
                                        macroDataList.add(macroData)
                                        macroM3.macroData = macroDataList

                                        // ✅ 调试日志：打印转换前后的childKeys和stepStateList
                                        KLog2.i("读取宏列表信息-转换前childKeys: " + subEvent.childKeys.toJsonStr())
                                        KLog2.i("读取宏列表信息-转换后stepStateList: " + stepStateList.toJsonStr())
                                        //有间隔时间的就加一条数据，间隔时间全部为0，全部点亮0
                                        if (subEvent.intervalTime > 0) { //有间隔时间
                                            // 创建间隔步骤（所有状态为0）
                                            val intervalStepStateList = ArrayList<Int>(macroKeyList)
                                            repeat(macroKeyList) { intervalStepStateList.add(0) } // 所有按键状态设为0
                                            // 将间隔数据添加到macroDataList中
                                            val intervalMacroData = DevConfig.MacroData()
                                            intervalMacroData.stepTime = subEvent.intervalTime.toLong()
                                            intervalMacroData.stepStateList = intervalStepStateList
                                            // 添加到列表中
                                            macroDataList.add(intervalMacroData)
                                            // 更新到配置
                                            macroM3.macroData = macroDataList
                                            KLog2.i("读取宏列表信息-转换-有间隔时间，所以得出0: " +
                                                macroDataList.get(macroDataList.size - 1).toJsonStr()
                                            )
                                        }

                                    }
                                }

                                // Same conversion for macroM4 with macroIndex 3. As the last
                                // branch, any other value is skipped, leaving only the log line
                                // printed before the when.
                                4 -> {
                                    macroM4.burstMode = macroTouchEvent.cycle.toInt()
                                    macroM4.macroIndex = 3
                                    macroM4.stepNumber =
                                        if (macroTouchEvent.macroSubEvents != null) macroTouchEvent.macroSubEvents.size else 0
                                    macroM4.cycleTime = macroTouchEvent.cycleTime
                                    //获取其中一行对应的数据
                                    val macroDataList = ArrayList<DevConfig.MacroData>()
                                    val macroKeyList = pavkeys?.size ?: 0
                                    macroTouchEvent.macroSubEvents?.forEachIndexed { _, subEvent ->
                                        val stepStateList = ArrayList<Int>(macroKeyList) // 容量预分配
                                        repeat(macroKeyList) { stepStateList.add(0) } // 静默初始化
                                        subEvent.childKeys.forEach { keyVal ->
                                            when (getJoystickKeyType(keyVal.toInt())) {
                                                224 -> {
                                                    val index = pavkeys.indexOf(224)
                                                    stepStateList[index] = keyVal.toInt()
                                                }

                                                240 -> {
                                                    val index = pavkeys.indexOf(240)
                                                    stepStateList[index] = keyVal.toInt()
                                                }

                                                else -> {
                                                    val index = pavkeys.indexOf(keyVal.toInt())
                                                    //只需要放个非0数值，app只管点亮，不用管编码，上传也不用管
                                                    if (index != -1) {
                                                        stepStateList[index] = 1
                                                    }
                                                }
                                            }
                                        }
                                        // 2. 创建新事件对象
                                        val macroData = DevConfig.MacroData()
                                        macroData.stepTime = subEvent.keepTime.toLong()
                                        macroData.stepStateList = stepStateList

                                        // 3. 更新列表
                                        macroDataList.add(macroData)
                                        macroM4.macroData = macroDataList

                                        // ✅ 调试日志：打印转换前后的childKeys和stepStateList
                                        KLog2.i("读取宏列表信息-转换前childKeys: " + subEvent.childKeys.toJsonStr())
                                        KLog2.i("读取宏列表信息-转换后stepStateList: " + stepStateList.toJsonStr())
                                        //有间隔时间的就加一条数据，间隔时间全部为0，全部点亮0
                                        if (subEvent.intervalTime > 0) { //有间隔时间
                                            // 创建间隔步骤（所有状态为0）
                                            val intervalStepStateList = ArrayList<Int>(macroKeyList)
                                            repeat(macroKeyList) { intervalStepStateList.add(0) } // 所有按键状态设为0
                                            // 将间隔数据添加到macroDataList中
                                            val intervalMacroData = DevConfig.MacroData()
                                            intervalMacroData.stepTime = subEvent.intervalTime.toLong()
                                            intervalMacroData.stepStateList = intervalStepStateList
                                            // 添加到列表中
                                            macroDataList.add(intervalMacroData)
                                            // 更新到配置
                                            macroM4.macroData = macroDataList
                                            KLog2.i("读取宏列表信息-转换-有间隔时间，所以得出0: " +
                                                macroDataList.get(macroDataList.size - 1).toJsonStr()
                                            )
                                        }

                                    }
                                }
                            }
                        }
                    }

                    // The returned Boolean reflects only the device's result code. A nonzero code
                    // still leaves M1 to M4 rebuilt from whatever the bean carried. A code of 0
                    // with a null bean returns true with blank slots.
                    if (code == 0) {
                        cb(true)
                    } else {
                        cb(false)
                    }
                } catch (e: Exception) {
                    // Any exception during conversion lands here, possibly after the slots were
                    // replaced or partly filled, and the call reports false. The completed flag
                    // stays set, so a later callback cannot run the parse again.
                    KLog2.i("${UtilsDeviceConfigReadML35.TAG}${tagStr}-${code}- 解析出现问题！")
                    cb(false)
                }
            }
        } catch (e: Exception) {
            // Reached only if calling queryMacroInfo throws. Passing false to cb means the caller
            // still receives a result.
            KLog2.i("${UtilsDeviceConfigReadML35.TAG}${tagStr}queryMacroInfo-本身回调出现问题！")
            cb(false)
        }

    }.first()
}
