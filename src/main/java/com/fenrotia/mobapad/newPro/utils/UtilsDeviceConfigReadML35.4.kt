package com.fenrotia.mobapad.newPro.utils

import com.quavetro.platform.controller.FenroTiaController
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.http.entity.DevConfig
import com.fenrotia.mobapad.newPro.enumType.EnumDeviceType
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.first

/**
 * 蓝牙通讯-ML35HD读取配置的相关工具类
 */
class UtilsDeviceConfigReadML35  {
    companion object {
        val TAG: String ="ML35HD读取配置-->"
    }

    /**
     * 宏列表信息
     * tagStr 日志前缀标记
     * return 是否成功了
     */
    suspend fun queryMacroListInfo(tagStr: String): Boolean{
        // Suspends until the controller reports back, then returns true only when ret is 0 and no
        // exception was thrown. first() takes the first emitted value, so the caller waits for
        // exactly one answer.
        return CallbackFlows.singleBooleanFlow {emit ->
            val atomicBoolean = AtomicBoolean(false)
            //蓝牙情况下获取信息
            try {
                // The callback may fire more than once. The compare-and-set lets only the first
                // call touch curConfig and emit, and any later call just logs an error.
                FenroTiaController.getInstance().queryMacroInfo { ret, ml35MacroInfoBean ->
                    if (atomicBoolean.compareAndSet(false, true)) {
                        try {
                            // This runs inside the try block, so a failure while logging or
                            // serialising the bean is caught below and produces emit(false).
                            KLog2.i(getResuleStr(tagStr, ret, funName = "queryMacroInfo")+MyGsonUtils.getInstance().toJson(ml35MacroInfoBean))
                            // Whether or not the bean is null, all four macro slots are first
                            // replaced with fresh MacroM objects for indices 0 to 3. A macro that
                            // the device does not report therefore ends up empty instead of
                            // keeping data from an earlier read.
                            if (ml35MacroInfoBean != null){
                                //默认全部初始化一下
                                DevConfigUtils.curConfig.macroDatas.macroM1 =
                                    DevConfig.MacroM(0, EnumDeviceType.ML35HD.value)
                                DevConfigUtils.curConfig.macroDatas.macroM2 =
                                    DevConfig.MacroM(1, EnumDeviceType.ML35HD.value)
                                DevConfigUtils.curConfig.macroDatas.macroM3 =
                                    DevConfig.MacroM(2, EnumDeviceType.ML35HD.value)
                                DevConfigUtils.curConfig.macroDatas.macroM4 =
                                    DevConfig.MacroM(3, EnumDeviceType.ML35HD.value)
                                //重新赋值
                                ml35MacroInfoBean.macroTouchEvents?.let {
                                    // The position of each entry in macroKeyList decides which
                                    // column of stepStateList that key fills. Every step list has
                                    // exactly macroKeyList.size columns, so the read and the key
                                    // list must stay aligned.
                                    val macroKeyList = DevConfigUtils.curConfig.macroDatas.macroKeyList
                                    KLog2.i("读取宏列表信息-转换-对应的macroKeyList数据： "+macroKeyList.toJsonStr())
                                    KLog2.i("读取宏列表信息-转换-前-原始数据--总的列表： "+it.toJsonStr())
                                    it.forEach { macroTouchEvent ->
                                        KLog2.i("读取宏列表信息-转换-前-原始数据M${macroTouchEvent.value}对应的数据--->"+macroTouchEvent.toJsonStr())
                                        // The device numbers macros from 1 to 4, while macroIndex
                                        // and the MacroM constructor count from 0 to 3. Any other
                                        // value matches no branch and is silently ignored. The
                                        // four branches are identical except for the slot and the
                                        // index.
                                        when (macroTouchEvent.value) {
                                            1 -> {
                                                DevConfigUtils.curConfig.macroDatas.macroM1.let { m1 ->
                                                    //1、单独属性设置
                                                    m1.burstMode = macroTouchEvent.cycle
                                                    m1.macroIndex = 0
                                                    // stepNumber counts the device's sub-events.
                                                    // macroData can be longer than that, because every
                                                    // sub-event with a positive intervalTime adds an
                                                    // extra all-zero entry.
                                                    m1.stepNumber = macroTouchEvent.macroSubEvents?.size?:0
                                                    m1.cycleTime = macroTouchEvent.cycleTime
                                                    //2、列表数据设置
                                                    val macroDataList: MutableList<DevConfig.MacroData> = mutableListOf()
                                                    //2.1 总列表
                                                    val macroSize= macroKeyList?.size?:0
                                                    // If macroSubEvents is null, macroData keeps the
                                                    // value from the fresh MacroM and stepNumber is 0.
                                                    macroTouchEvent.macroSubEvents?.run {
                                                        forEach { macroSubEvent ->
                                                            //2.2 当前是哪一步的数据，先生成一个空数据
                                                            val stepStateList = ArrayList<Int>(macroSize).apply {
                                                                repeat(macroSize){
                                                                    this.add(0)
                                                                }
                                                            }
                                                            // Joystick and vibration keys, grouped by
                                                            // getJoystickKeyType() as 224 and 240, keep their
                                                            // raw value in the column of the group code. Any
                                                            // other key sets a 1 in its own column, and keys
                                                            // missing from macroKeyList are dropped. If the key
                                                            // list has no 224 or 240 entry, indexOf returns -1
                                                            // and the set throws. That exception is caught below
                                                            // and the read reports false.
                                                            macroSubEvent.childKeys.forEach { value ->
                                                                when(value.getJoystickKeyType()){
                                                                    //摇杆
                                                                    224 ->{
                                                                        //摇杆处理
                                                                        stepStateList[macroKeyList.indexOf(224)] = value
                                                                    }
                                                                    //震动
                                                                    240 ->{
                                                                        //震动处理
                                                                        stepStateList[macroKeyList.indexOf(240)] = value
                                                                    }
                                                                    else ->{
                                                                        val index: Int = macroKeyList.indexOf(value)
                                                                        if (index!=-1){
                                                                            //值需要处理，其他按键
                                                                            stepStateList[index] = 1
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                            //2.3 步骤值数据添加到列表上
                                                            macroDataList.add(DevConfig.MacroData().apply {
                                                                // keepTime is widened to Long. Each sub-event
                                                                // becomes one row holding its hold time.
                                                                this.stepTime = macroSubEvent.keepTime.toLong()
                                                                this.stepStateList = stepStateList
                                                            })
                                                            // The same list instance is assigned again on every
                                                            // step, so m1.macroData always points at the list
                                                            // that is still being built.
                                                            m1.macroData = macroDataList
                                                            KLog2.i("读取宏列表信息-转换前childKeys: ${macroSubEvent.childKeys.toJsonStr()}")
                                                            KLog2.i("读取宏列表信息-转换后stepStateList: ${stepStateList.toJsonStr()}")
                                                            //2.4 如果设置了间隔时间，那么需要插入一条0的值
                                                            if (macroSubEvent.intervalTime > 0) {
                                                                // This is a pause row. It has the same width as the
                                                                // step rows, every column is 0, and it lasts
                                                                // intervalTime. For example, keepTime 100 with
                                                                // intervalTime 50 gives two rows: [keys…] for 100,
                                                                // then [0…] for 50.
                                                                val intervalStateList = ArrayList<Int>(macroSize).apply {
                                                                    repeat(macroSize){
                                                                        this.add(0)
                                                                    }
                                                                }
                                                                macroDataList.add(DevConfig.MacroData().apply {
                                                                    this.stepTime = macroSubEvent.intervalTime.toLong()
                                                                    this.stepStateList = intervalStateList
                                                                })
                                                                m1.macroData = macroDataList
                                                                KLog2.i("读取宏列表信息-转换-有间隔时间，所以得出0: ${macroDataList[macroDataList.size-1].toJsonStr()}")
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            // Device macro 2 maps to slot macroM2 with index 1.
                                            // The logic is the same as for macro 1.
                                            2 -> {
                                                DevConfigUtils.curConfig.macroDatas.macroM2.let { m1 ->
                                                    //1、单独属性设置
                                                    m1.burstMode = macroTouchEvent.cycle
                                                    // This index has to agree with the index passed to
                                                    // the MacroM constructor for this slot, which is 1.
                                                    m1.macroIndex = 1
                                                    m1.stepNumber = macroTouchEvent.macroSubEvents?.size?:0
                                                    m1.cycleTime = macroTouchEvent.cycleTime
                                                    //2、列表数据设置
                                                    val macroDataList: MutableList<DevConfig.MacroData> = mutableListOf()
                                                    //2.1 总列表
                                                    val macroSize= macroKeyList?.size?:0
                                                    macroTouchEvent.macroSubEvents?.run {
                                                        forEach { macroSubEvent ->
                                                            //2.2 当前是哪一步的数据，先生成一个空数据
                                                            val stepStateList = ArrayList<Int>(macroSize).apply {
                                                                repeat(macroSize){
                                                                    this.add(0)
                                                                }
                                                            }
                                                            macroSubEvent.childKeys.forEach { value ->
                                                                when(value.getJoystickKeyType()){
                                                                    //摇杆
                                                                    224 ->{
                                                                        //摇杆处理
                                                                        stepStateList[macroKeyList.indexOf(224)] = value
                                                                    }
                                                                    //震动
                                                                    240 ->{
                                                                        //震动处理
                                                                        stepStateList[macroKeyList.indexOf(240)] = value
                                                                    }
                                                                    else ->{
                                                                        val index: Int = macroKeyList.indexOf(value)
                                                                        if (index!=-1){
                                                                            //值需要处理，其他按键
                                                                            stepStateList[index] = 1
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                            //2.3 步骤值数据添加到列表上
                                                            macroDataList.add(DevConfig.MacroData().apply {
                                                                this.stepTime = macroSubEvent.keepTime.toLong()
                                                                this.stepStateList = stepStateList
                                                            })
                                                            m1.macroData = macroDataList
                                                            KLog2.i("读取宏列表信息-转换前childKeys: ${macroSubEvent.childKeys.toJsonStr()}")
                                                            KLog2.i("读取宏列表信息-转换后stepStateList: ${stepStateList.toJsonStr()}")
                                                            //2.4 如果设置了间隔时间，那么需要插入一条0的值
                                                            if (macroSubEvent.intervalTime > 0) {
                                                                val intervalStateList = ArrayList<Int>(macroSize).apply {
                                                                    repeat(macroSize){
                                                                        this.add(0)
                                                                    }
                                                                }
                                                                macroDataList.add(DevConfig.MacroData().apply {
                                                                    this.stepTime = macroSubEvent.intervalTime.toLong()
                                                                    this.stepStateList = intervalStateList
                                                                })
                                                                m1.macroData = macroDataList
                                                                KLog2.i("读取宏列表信息-转换-有间隔时间，所以得出0: ${macroDataList[macroDataList.size-1].toJsonStr()}")
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            // Device macro 3 maps to slot macroM3 with index 2.
                                            // The logic is the same as for macro 1.
                                            3 -> {
                                                DevConfigUtils.curConfig.macroDatas.macroM3.let { m1 ->
                                                    //1、单独属性设置
                                                    m1.burstMode = macroTouchEvent.cycle
                                                    // This index has to agree with the index passed to
                                                    // the MacroM constructor for this slot, which is 2.
                                                    m1.macroIndex = 2
                                                    m1.stepNumber = macroTouchEvent.macroSubEvents?.size?:0
                                                    m1.cycleTime = macroTouchEvent.cycleTime
                                                    //2、列表数据设置
                                                    val macroDataList: MutableList<DevConfig.MacroData> = mutableListOf()
                                                    //2.1 总列表
                                                    val macroSize= macroKeyList?.size?:0
                                                    macroTouchEvent.macroSubEvents?.run {
                                                        forEach { macroSubEvent ->
                                                            //2.2 当前是哪一步的数据，先生成一个空数据
                                                            val stepStateList = ArrayList<Int>(macroSize).apply {
                                                                repeat(macroSize){
                                                                    this.add(0)
                                                                }
                                                            }
                                                            macroSubEvent.childKeys.forEach { value ->
                                                                when(value.getJoystickKeyType()){
                                                                    //摇杆
                                                                    224 ->{
                                                                        //摇杆处理
                                                                        stepStateList[macroKeyList.indexOf(224)] = value
                                                                    }
                                                                    //震动
                                                                    240 ->{
                                                                        //震动处理
                                                                        stepStateList[macroKeyList.indexOf(240)] = value
                                                                    }
                                                                    else ->{
                                                                        val index: Int = macroKeyList.indexOf(value)
                                                                        if (index!=-1){
                                                                            //值需要处理，其他按键
                                                                            stepStateList[index] = 1
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                            //2.3 步骤值数据添加到列表上
                                                            macroDataList.add(DevConfig.MacroData().apply {
                                                                this.stepTime = macroSubEvent.keepTime.toLong()
                                                                this.stepStateList = stepStateList
                                                            })
                                                            m1.macroData = macroDataList
                                                            KLog2.i("读取宏列表信息-转换前childKeys: ${macroSubEvent.childKeys.toJsonStr()}")
                                                            KLog2.i("读取宏列表信息-转换后stepStateList: ${stepStateList.toJsonStr()}")
                                                            //2.4 如果设置了间隔时间，那么需要插入一条0的值
                                                            if (macroSubEvent.intervalTime > 0) {
                                                                val intervalStateList = ArrayList<Int>(macroSize).apply {
                                                                    repeat(macroSize){
                                                                        this.add(0)
                                                                    }
                                                                }
                                                                macroDataList.add(DevConfig.MacroData().apply {
                                                                    this.stepTime = macroSubEvent.intervalTime.toLong()
                                                                    this.stepStateList = intervalStateList
                                                                })
                                                                m1.macroData = macroDataList
                                                                KLog2.i("读取宏列表信息-转换-有间隔时间，所以得出0: ${macroDataList[macroDataList.size-1].toJsonStr()}")
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            // Device macro 4 maps to slot macroM4 with index 3.
                                            // The logic is the same as for macro 1.
                                            4 -> {
                                                DevConfigUtils.curConfig.macroDatas.macroM4.let { m1 ->
                                                    //1、单独属性设置
                                                    m1.burstMode = macroTouchEvent.cycle
                                                    // This index has to agree with the index passed to
                                                    // the MacroM constructor for this slot, which is 3.
                                                    m1.macroIndex = 3
                                                    m1.stepNumber = macroTouchEvent.macroSubEvents?.size?:0
                                                    m1.cycleTime = macroTouchEvent.cycleTime
                                                    //2、列表数据设置
                                                    val macroDataList: MutableList<DevConfig.MacroData> = mutableListOf()
                                                    //2.1 总列表
                                                    val macroSize= macroKeyList?.size?:0
                                                    macroTouchEvent.macroSubEvents?.run {
                                                        forEach { macroSubEvent ->
                                                            //2.2 当前是哪一步的数据，先生成一个空数据
                                                            val stepStateList = ArrayList<Int>(macroSize).apply {
                                                                repeat(macroSize){
                                                                    this.add(0)
                                                                }
                                                            }
                                                            macroSubEvent.childKeys.forEach { value ->
                                                                when(value.getJoystickKeyType()){
                                                                    //摇杆
                                                                    224 ->{
                                                                        //摇杆处理
                                                                        stepStateList[macroKeyList.indexOf(224)] = value
                                                                    }
                                                                    //震动
                                                                    240 ->{
                                                                        //震动处理
                                                                        stepStateList[macroKeyList.indexOf(240)] = value
                                                                    }
                                                                    else ->{
                                                                        val index: Int = macroKeyList.indexOf(value)
                                                                        if (index!=-1){
                                                                            //值需要处理，其他按键
                                                                            stepStateList[index] = 1
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                            //2.3 步骤值数据添加到列表上
                                                            macroDataList.add(DevConfig.MacroData().apply {
                                                                this.stepTime = macroSubEvent.keepTime.toLong()
                                                                this.stepStateList = stepStateList
                                                            })
                                                            m1.macroData = macroDataList
                                                            KLog2.i("读取宏列表信息-转换前childKeys: ${macroSubEvent.childKeys.toJsonStr()}")
                                                            KLog2.i("读取宏列表信息-转换后stepStateList: ${stepStateList.toJsonStr()}")
                                                            //2.4 如果设置了间隔时间，那么需要插入一条0的值
                                                            if (macroSubEvent.intervalTime > 0) {
                                                                val intervalStateList = ArrayList<Int>(macroSize).apply {
                                                                    repeat(macroSize){
                                                                        this.add(0)
                                                                    }
                                                                }
                                                                macroDataList.add(DevConfig.MacroData().apply {
                                                                    this.stepTime = macroSubEvent.intervalTime.toLong()
                                                                    this.stepStateList = intervalStateList
                                                                })
                                                                m1.macroData = macroDataList
                                                                KLog2.i("读取宏列表信息-转换-有间隔时间，所以得出0: ${macroDataList[macroDataList.size-1].toJsonStr()}")
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }else{
                                //任意情况都默认处理一下
                                DevConfigUtils.curConfig.macroDatas.macroM1 =
                                    DevConfig.MacroM(0, EnumDeviceType.ML35HD.value)
                                DevConfigUtils.curConfig.macroDatas.macroM2 =
                                    DevConfig.MacroM(1, EnumDeviceType.ML35HD.value)
                                DevConfigUtils.curConfig.macroDatas.macroM3 =
                                    DevConfig.MacroM(2, EnumDeviceType.ML35HD.value)
                                DevConfigUtils.curConfig.macroDatas.macroM4 =
                                    DevConfig.MacroM(3, EnumDeviceType.ML35HD.value)
                            }
                            // Success depends only on ret. A non-zero ret still leaves curConfig
                            // reset or partly filled, but the result is false.
                            emit(ret == 0)
                        }catch (e:Exception){
                            // Any exception during the conversion is reported as false. Slots that
                            // were already reset or filled before the exception keep their state.
                            KLog2.i("$TAG$tagStr-$ret- 解析出现问题！")
                            emit(false)
                        }
                    } else{
                        // Repeated callbacks are only logged. They do not emit again and do not
                        // change the configuration.
                        KLog2.e("查询设备宏M1234的列表等数据-queryMacroInfo--------------重复回调多次数据！")
                    }
                }
            }catch (e: Exception){
                // This catches exceptions thrown when the query itself is issued, as opposed to
                // exceptions raised inside the callback.
                KLog2.i("$TAG$tagStr"+"queryMacroInfo-本身回调出现问题！")
                emit(false)
            }
        }.first()
    }


}
