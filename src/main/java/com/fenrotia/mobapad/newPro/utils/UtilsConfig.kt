/*
 * Turns the device's turbo and macro settings into the rows the config screen shows, and writes
 * the user's turbo choices back into the shared config held by DevConfigUtils.INSTANCE.curConfig.
 * The convertCombo* readers build BeanComboAttack rows from a DevConfig.Turbo, and convertTurbo is
 * the matching writer back into curConfig.turbo. On M6 devices both directions swap the state
 * slots of the first four keys in pairs, 0↔1 and 2↔3. Other helpers turn macro steps into
 * MacroKeyProtocol entries, detect unsaved edits by comparing JSON, prepare a config for sharing,
 * and map UI choices to protocol values.
 */
package com.fenrotia.mobapad.newPro.utils

import android.app.Activity
import androidx.fragment.app.FragmentManager
import com.google.gson.Gson
import com.hjq.toast.Toaster
import com.quavetro.platform.kr.model.MultiKeyMapping
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.entity.MacroKeyProtocol
import com.fenrotia.mobapad.http.entity.DevConfig
import com.fenrotia.mobapad.http.entity.DevConfigInfo
import com.fenrotia.mobapad.newPro.bean.BeanComboAttack
import com.fenrotia.mobapad.newPro.enumType.EnumConnectStatus
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsDevConfig
import com.fenrotia.mobapad.newPro.test.Ml35SimulationSession
import com.fenrotia.mobapad.ui.config.ConfigActivity
import com.fenrotia.mobapad.utils.ByteUtil

class UtilsConfig private constructor() {
    /**
     * The holder object builds the single instance the first time holder is read. JVM class
     * initialisation makes that creation happen once.
     */
    object CommonSingletonHolder {
        val holder = UtilsConfig()
    }

    companion object {
        /**
         * Set by the first construction. Any later constructor call, for example through
         * reflection, then throws in init.
         */
        @JvmField
        var flag = false //防止反射进行的非法初始化

        @JvmStatic
        fun getInstance(): UtilsConfig {
            return CommonSingletonHolder.holder
        }

        // Kotlin callers use the property form too.
        @get:JvmName("instanceForKotlin")
        val instance: UtilsConfig get() = getInstance()
    }

    /**
     * The first call sets flag and succeeds. Every later call throws, so the instance made by
     * CommonSingletonHolder stays the only one.
     */
    init {
        if (flag) {
            throw Throwable("SingleTon is being attacked.")
        } else {
            flag = true
        }
    }


    /*------------------------------------仿连发模式--begin------------------------------------------------*/
    fun convertComboList(turbo: DevConfig.Turbo): MutableList<BeanComboAttack> {
        // Makes one row per key code. Each row's state comes from turboStateList and
        // autoStateList: a 1 in the turbo list gives type 1, a 1 in the auto list gives type 2,
        // and when both are 1 the auto check runs last and type 2 wins. A row with neither keeps
        // shutOff false.
        val listComboAttack = ArrayList<BeanComboAttack>()
        // A null or empty key list gives an empty result rather than null.
        if (turbo.keyList ==null ||turbo.keyList.isEmpty()) return listComboAttack
        val listSize = turbo.keyList.size
        for (i in 0..<listSize) {
            val beanComboAttack = BeanComboAttack()
            beanComboAttack.keyCode = turbo.keyList[i]
            //获取连发/组合的ui显示内容
            if (DeviceManagement.isNewProtocolDevices()) {
                beanComboAttack.keyStr = UtilsConvertM9HD.getInstance().conversionM9HDProtocolBtn(turbo.keyList[i]).toString()
            } else {
                beanComboAttack.keyStr =  UtilsConvertM9s.getInstance().conversionM9sKeyStr(turbo.keyList[i].toByte()).toString()
            }
            // Every row gets the same turboSpeed, unlike the Pro2HD reader, which reads a per-key
            // speed.
            beanComboAttack.speed = turbo.turboSpeed
            beanComboAttack.shutOff = false
            val isM6Device = DeviceManagement.isM6AllRightDevice(DeviceManagement.getCurDeviceName())
            try {

                // M6 devices store the state of the first four keys in swapped slots. Key 0 reads
                // slot 1, key 1 reads slot 0, key 2 reads slot 3 and key 3 reads slot 2. Keys from
                // index 4 on read their own index, as on other devices. convertTurbo writes with
                // the same mapping, so a read followed by a write keeps each state on its key.
                when (isM6Device) {
                    true -> {
                        when (i) {
                            0 -> {
                                if (turbo.turboStateList[1] != null && turbo.turboStateList[1] == 1) {
                                    beanComboAttack.shutOff = true
                                    beanComboAttack.type = 1
                                }

                                if (turbo.autoStateList[1] != null && turbo.autoStateList[1] == 1) {
                                    beanComboAttack.shutOff = true
                                    beanComboAttack.type = 2
                                }
                            }
                            1 -> {
                                if (turbo.turboStateList[0] != null && turbo.turboStateList[0] == 1) {
                                    beanComboAttack.shutOff = true
                                    beanComboAttack.type = 1
                                }

                                if (turbo.autoStateList[0] != null && turbo.autoStateList[0] == 1) {
                                    beanComboAttack.shutOff = true
                                    beanComboAttack.type = 2
                                }
                            }
                            2 -> {
                                if (turbo.turboStateList[3] != null && turbo.turboStateList[3] == 1) {
                                    beanComboAttack.shutOff = true
                                    beanComboAttack.type = 1
                                }

                                if (turbo.autoStateList[3] != null && turbo.autoStateList[3] == 1) {
                                    beanComboAttack.shutOff = true
                                    beanComboAttack.type = 2
                                }
                            }
                            3 -> {
                                if (turbo.turboStateList[2] != null && turbo.turboStateList[2] == 1) {
                                    beanComboAttack.shutOff = true
                                    beanComboAttack.type = 1
                                }

                                if (turbo.autoStateList[2] != null && turbo.autoStateList[2] == 1) {
                                    beanComboAttack.shutOff = true
                                    beanComboAttack.type = 2
                                }
                            }

                            else -> {
                                if (turbo.turboStateList[i] !=null && turbo.turboStateList[i] ==1) {
                                    beanComboAttack.shutOff = true
                                    beanComboAttack.type = 1
                                }
                                if (turbo.autoStateList[i] !=null && turbo.autoStateList[i] ==1) {
                                    beanComboAttack.shutOff = true
                                    beanComboAttack.type = 2
                                }
                            }

                        }
                    }

                    false -> {
                        if (turbo.turboStateList[i] != null && turbo.turboStateList[i] == 1) {
                            beanComboAttack.shutOff = true
                            beanComboAttack.type = 1
                        }

                        if (turbo.autoStateList[i] != null && turbo.autoStateList[i] == 1) {
                            beanComboAttack.shutOff = true
                            beanComboAttack.type = 2
                        }

                    }
                }
            } catch (_: Exception) {
                // If reading the state lists throws, for example because a list is shorter than
                // keyList, this key's row is left out of the result. Later rows then move up one
                // position.
                continue
            }
            listComboAttack.add(beanComboAttack)
        }
        return listComboAttack
    }

    /**
     * Works like convertComboList without the M6 slot swap. Labels come from the Pro2HD converter,
     * and each row's speed is read from turboSpeedList at the key's own index.
     */
    fun convertComboListPro2HD(turbo: DevConfig.Turbo):MutableList<BeanComboAttack>{
        val listComboAttack = ArrayList<BeanComboAttack>()
        if (turbo.keyList ==null ||turbo.keyList.isEmpty()) return listComboAttack
        val listSize = turbo.keyList.size
        for (i in 0..<listSize) {
            val beanComboAttack = BeanComboAttack()
            beanComboAttack.keyCode = turbo.keyList[i]
            beanComboAttack.keyStr =  UtilsDeviceConfigReadML35.getInstance().reTurnPro2HDKeyStr(turbo.keyList[i])
            beanComboAttack.speed = turbo.turboSpeedList[i]
            beanComboAttack.shutOff = false
            try {
                if (turbo.turboStateList[i] != null && turbo.turboStateList[i] == 1) {
                    beanComboAttack.shutOff =true
                    beanComboAttack.type = 1
                }

                if (turbo.autoStateList[i] != null && turbo.autoStateList[i] == 1) {
                    beanComboAttack.shutOff =true
                    beanComboAttack.type = 2
                }
            } catch (_: Exception) {
                continue
            }
            listComboAttack.add(beanComboAttack)
        }

        return listComboAttack
    }

    /**
     * Builds the same rows for ML35 devices. Labels come from the ML35 converter, speed is the
     * shared turboSpeed, and state slots are read at the key's own index. As in the other readers,
     * a state-list exception drops that key's row.
     */
    fun convertComboListML35(turbo: DevConfig.Turbo): MutableList<BeanComboAttack> {
        val listComboAttack = ArrayList<BeanComboAttack>()
        if (turbo.keyList ==null || turbo.keyList.isEmpty()) return listComboAttack
        val listSize = turbo.keyList.size
        for (i in 0..listSize-1) {
            val beanComboAttack = BeanComboAttack()
            beanComboAttack.keyCode = turbo.keyList[i]

            beanComboAttack.keyStr =  UtilsDeviceConfigReadML35.getInstance().reTurnML35KeyStr(turbo.keyList[i])
            beanComboAttack.speed = turbo.turboSpeed
            beanComboAttack.shutOff = false
            try {
                if (turbo.turboStateList[i] != null && turbo.turboStateList[i] == 1) {
                    beanComboAttack.shutOff =true
                    beanComboAttack.type = 1
                }

                if (turbo.autoStateList[i] != null && turbo.autoStateList[i] == 1) {
                    beanComboAttack.shutOff =true
                    beanComboAttack.type = 2
                }
            } catch (_: Exception) {
                continue
            }
            listComboAttack.add(beanComboAttack)
        }

        return listComboAttack
    }



    /**
     * Writes each row's type back into curConfig.turbo, using the list position as the key
     * position. Type 1 sets the turbo slot to 1 and the auto slot to 0. Type 2 sets the auto slot
     * to 1 and the turbo slot to 0. Any other type clears both slots. The list has to be in the
     * same order the readers produced it, because the slot index comes from the position.
     */
    fun convertTurbo(list: List<BeanComboAttack>) {
        val isM6Device = DeviceManagement.isM6AllRightDevice(DeviceManagement.getCurDeviceName())
        when (isM6Device) {
            true -> {
                for (i in list.indices) {
                    when (i) {
                        // M6 swap, matching convertComboList. Example: a row at position 0 with
                        // type 2 sets autoStateList[1] to 1 and turboStateList[1] to 0.
                        0 -> {
                            if (list[i].type==1){
                                DevConfigUtils.INSTANCE.curConfig.turbo.turboStateList[1] = 1
                            } else {
                                DevConfigUtils.INSTANCE.curConfig.turbo.turboStateList[1] = 0
                            }
                            // This second check clears the turbo slot when type is 2, so the two
                            // flags of a slot are never both 1 after this method runs.
                            if (list[i].type==2){
                                DevConfigUtils.INSTANCE.curConfig.turbo.autoStateList[1] = 1
                                DevConfigUtils.INSTANCE.curConfig.turbo.turboStateList[1] = 0
                            } else {
                                DevConfigUtils.INSTANCE.curConfig.turbo.autoStateList[1] = 0
                            }

                        }

                        1 -> {
                            if (list[i].type==1){
                                DevConfigUtils.INSTANCE.curConfig.turbo.turboStateList[0] = 1
                            } else {
                                DevConfigUtils.INSTANCE.curConfig.turbo.turboStateList[0] = 0
                            }
                            if (list[i].type==2){
                                DevConfigUtils.INSTANCE.curConfig.turbo.autoStateList[0] = 1
                                DevConfigUtils.INSTANCE.curConfig.turbo.turboStateList[0] = 0
                            } else {
                                DevConfigUtils.INSTANCE.curConfig.turbo.autoStateList[0] = 0
                            }
                        }

                        2 -> {
                            if (list[i].type==1){
                                DevConfigUtils.INSTANCE.curConfig.turbo.turboStateList[3] = 1
                            } else {
                                DevConfigUtils.INSTANCE.curConfig.turbo.turboStateList[3] = 0
                            }
                            if (list[i].type==2){
                                DevConfigUtils.INSTANCE.curConfig.turbo.autoStateList[3] = 1
                                DevConfigUtils.INSTANCE.curConfig.turbo.turboStateList[3] = 0
                            }else{
                                DevConfigUtils.INSTANCE.curConfig.turbo.autoStateList[3] = 0
                            }

                        }

                        3 -> {
                            if (list[i].type==1){
                                DevConfigUtils.INSTANCE.curConfig.turbo.turboStateList[2] = 1
                            } else {
                                DevConfigUtils.INSTANCE.curConfig.turbo.turboStateList[2] = 0
                            }

                            if (list[i].type==2){
                                DevConfigUtils.INSTANCE.curConfig.turbo.autoStateList[2] = 1
                                DevConfigUtils.INSTANCE.curConfig.turbo.turboStateList[2] = 0
                            } else {
                                DevConfigUtils.INSTANCE.curConfig.turbo.autoStateList[2] = 0
                            }

                        }

                        else -> {
                            if (list[i].type==1){
                                DevConfigUtils.INSTANCE.curConfig.turbo.turboStateList[i] = 1
                            } else {
                                DevConfigUtils.INSTANCE.curConfig.turbo.turboStateList[i] = 0
                            }
                            if (list[i].type==2){
                                DevConfigUtils.INSTANCE.curConfig.turbo.autoStateList[i] = 1
                                DevConfigUtils.INSTANCE.curConfig.turbo.turboStateList[i] = 0
                            } else {
                                DevConfigUtils.INSTANCE.curConfig.turbo.autoStateList[i] = 0
                            }

                        }
                    }
                }

            }

            // Other devices write straight to index i. The else branches already leave the turbo
            // slot at 0 for type 2, so no extra clear is needed.
            false -> {
                for (i in list.indices) {
                    if (list[i].type==1){
                        DevConfigUtils.INSTANCE.curConfig.turbo.turboStateList[i] = 1
                    } else {
                        DevConfigUtils.INSTANCE.curConfig.turbo.turboStateList[i] = 0
                    }
                    if (list[i].type==2){
                        DevConfigUtils.INSTANCE.curConfig.turbo.autoStateList[i] = 1
                    } else {
                        DevConfigUtils.INSTANCE.curConfig.turbo.autoStateList[i] = 0
                    }
                }
            }
        }

        // Logs the whole turbo block as JSON after the write, so the final slot values can be
        // checked.
        KLog2.i("连发-修改后的数据：" +  MyGsonUtils.getInstance().toJson(DevConfigUtils.INSTANCE.curConfig.turbo))
    }
    /*------------------------------------仿连发模式--end------------------------------------------------*/


    /*-------------------------------------摇杆功能--begin----------------------------------------------*/
    fun removeFirstMultiKeyListByOriginalKey(curMKTList: MutableList<MultiKeyMapping>?, originalKey: Int) {
        //找到原键值对应的keyMapping
        val curMultiKeyMapping = curMKTList?.firstOrNull { it.originalKey == originalKey }
        // Only the first mapping with this originalKey is touched, and only its inner list is
        // emptied. The mapping stays in curMKTList. A null curMKTList, no match, or a null list
        // all do nothing.
        curMultiKeyMapping?.list?.clear()
    }

    //固件协议转换-相对宏
    fun conversionProtocolNew(macroDataList: List<DevConfig.MacroData>): MutableList<MacroKeyProtocol>? {
        // Empty input gives null. Input where every step is empty gives an empty list instead.
        if (macroDataList.isEmpty()) {
            return null
        }

        // 转换宏协议
        val macroProtocol: MutableList<MacroKeyProtocol> = mutableListOf()

        // Each macro step becomes at most one MacroKeyProtocol. Position j in a step's
        // stepStateList points to key macroKeyList[j] of curConfig.macroDatas, not of the step
        // passed in. So curConfig has to hold the matching key list when this runs.
        macroDataList.forEachIndexed { index, macroData ->

            // 长度为 0 跳过当前
            if (macroData.stepStateList.all { it == 0 }) return@forEachIndexed

            var listNew: MutableList<Byte> = mutableListOf()
            // This index is the key slot within the step and shadows the step index of the outer
            // loop. The outer index is used again only after this loop ends.
            macroData.stepStateList.forEachIndexed { index, i ->
                if (i != 0) {
                    val byteCurNum =
                        DevConfigUtils.INSTANCE.curConfig.macroDatas.macroKeyList[index].toByte()

                    // For joystick keys the step's state value itself is sent in place of the key
                    // code. All other keys send their key code as a byte.
                    if (isJoystickKey(byteCurNum)) {
                        //摇杆单独分析
                        listNew.add(i!!.toByte())
                    } else {
                        listNew.add(byteCurNum)
                    }
                }

            }

            if (listNew.size > 0) {
                val macroKeyProtocol = MacroKeyProtocol()
                // The byte list is stored as a JSON array string, for example "[-32,5]".
                macroKeyProtocol.keycode = Gson().toJson(listNew)
                macroKeyProtocol.duration = macroData.stepTime
                // A step's gap is the time of an empty step that directly follows it. Example:
                // steps A (time 100), an empty step (time 50), then B (time 80) give A with
                // duration 100 and interval 50, no entry for the empty step, and B with duration
                // 80 and interval 0. The last step always gets interval 0.
                if (index < macroDataList.size - 1
                ) {
                    // 下一步为空步时，其时长作为当前步的间隔
                    if (macroDataList[index + 1].stepStateList.all { it == 0 }) {
                        macroKeyProtocol.interval = macroDataList[index + 1].stepTime
                    } else {
                        macroKeyProtocol.interval = 0
                    }
                } else {
                    macroKeyProtocol.interval = 0
                }
                macroProtocol.add(macroKeyProtocol);
            }

        }

        return macroProtocol;
    }


    // 判断是否为摇杆按键
    fun isJoystickKey(byteCurNum: Byte): Boolean {
        // The accepted values form two unbroken signed-byte ranges, -32 to -24 and -16 to -8, nine
        // values each. The key byte is compared as a signed Byte, so any unsigned value has to go
        // through toByte() before the check.
        return byteCurNum == (-32).toByte() ||
                byteCurNum == (-29).toByte() ||
                byteCurNum == (-28).toByte() ||
                byteCurNum == (-27).toByte() ||
                byteCurNum == (-26).toByte() ||
                byteCurNum == (-25).toByte() ||
                byteCurNum == (-24).toByte() ||
                byteCurNum == (-31).toByte() ||
                byteCurNum == (-30).toByte() ||
                byteCurNum == (-16).toByte() ||
                byteCurNum == (-13).toByte() ||
                byteCurNum == (-12).toByte() ||
                byteCurNum == (-11).toByte() ||
                byteCurNum == (-10).toByte() ||
                byteCurNum == (-9).toByte() ||
                byteCurNum == (-8).toByte() ||
                byteCurNum == (-15).toByte() ||
                byteCurNum == (-14).toByte()
    }

    /*-------------------------------------摇杆功能--end----------------------------------------------*/

    //移除前键值在前后列表中的移除
    fun removeLastByBeforeKey(beforeList: MutableList<Int>, afterList: MutableList<Int>, oldKey: Int) {
        // beforeList and afterList are parallel lists: entry k of one pairs with entry k of the
        // other. If either is empty, nothing changes.
        if (beforeList.size == 0) return
        if (afterList.size == 0) return

        var lastIndex = -1
        // Searches from the end, so only the last pair whose before-key equals oldKey is removed.
        // Earlier duplicates stay.
        for (i in beforeList.indices.reversed()) {
            if (beforeList[i] == oldKey) {
                lastIndex = i
                break
            }
        }

        if (lastIndex != -1) {
            // Removing the same index from both lists keeps the pairs aligned. afterList must be
            // at least as long as beforeList for this to hold.
            beforeList.removeAt(lastIndex)
            afterList.removeAt(lastIndex)
        }
    }


    /****************************** 配置界面用   ********************************************************/


    //判断是否有修改数据
    fun checkHadChange():Boolean{
        //备份文件名为空(未成功读取设备/已选择配置)
        if (DevConfigUtils.INSTANCE.getCurConfigIndex() == -1) return DevConfigUtils.INSTANCE.getDevConfigStr() != MyGsonUtils.getInstance().toJson(
            DevConfigUtils.INSTANCE.curConfig)
        //当前编辑的配置未保存成功过
        if (DevConfigUtils.INSTANCE.getCurConfigIndex() == -2) return DevConfigUtils.INSTANCE.getDevConfigStr() != MyGsonUtils.getInstance().toJson(
            DevConfigUtils.INSTANCE.curConfig)

        // Changes are found by comparing the stored config string with a fresh serialisation of
        // curConfig. Both sides must come from the same serializer, or field order alone would
        // show as a change. Indexes -1 and -2 use the same comparison and only skip this logging.
        val backupConfigInfo = DevConfigUtils.INSTANCE.getDevConfigStr()
        val nowEditDevConfigInfo = MyGsonUtils.getInstance().toJson(DevConfigUtils.INSTANCE.curConfig)
        KLog2.i("checkHadChange-backupConfigInfo $backupConfigInfo")
        KLog2.i("checkHadChange-nowEditDevConfigInfo $nowEditDevConfigInfo")
        return backupConfigInfo != nowEditDevConfigInfo
    }

    //执行分享操作前的准备操作(byteInt2Int())
    fun prepareBeforeShare(devConfigInfo: DevConfigInfo): DevConfigInfo {
        // Changes the object passed in, in place, and returns the same instance.
        // buttonRemap.afterList, buttonRemap.beforeList and macroDatas.macroKeyList each have
        // every value run through ByteUtil.byteInt2Int, keeping their order. One scratch list is
        // reused and cleared between the three lists.
        val listTemp = ArrayList<Int>()

        listTemp.addAll(devConfigInfo.devConfig.buttonRemap.afterList)
        devConfigInfo.devConfig.buttonRemap.afterList.clear()
        for (i in listTemp.indices) {
            devConfigInfo.devConfig.buttonRemap.afterList.add(ByteUtil.byteInt2Int(listTemp[i]))
        }
        KLog2.i("prepareBeforeShare ${devConfigInfo.devConfig.buttonRemap.afterList}")
        listTemp.clear()

        listTemp.addAll(devConfigInfo.devConfig.buttonRemap.beforeList)
        devConfigInfo.devConfig.buttonRemap.beforeList.clear()
        for (i in listTemp.indices) {
            devConfigInfo.devConfig.buttonRemap.beforeList.add(ByteUtil.byteInt2Int(listTemp[i]))
        }
        KLog2.i("prepareBeforeShare ${devConfigInfo.devConfig.buttonRemap.beforeList}")
        listTemp.clear()

        listTemp.addAll(devConfigInfo.devConfig.macroDatas.macroKeyList)
        devConfigInfo.devConfig.macroDatas.macroKeyList.clear()
        for (i in listTemp.indices) {
            devConfigInfo.devConfig.macroDatas.macroKeyList.add(ByteUtil.byteInt2Int(listTemp[i]))
        }
        KLog2.i("prepareBeforeShare ${devConfigInfo.devConfig.macroDatas.macroKeyList}")

        //手机 -> 服务器
        //需要管理的字段：buttonRemap.afterList、buttonRemap.beforeList、macroDatas.macroKeyList
        devConfigInfo.params = MyGsonUtils.getInstance().toJson(devConfigInfo.devConfig)

        // params is serialised only after all three lists are converted, so the shared JSON
        // carries the converted values.
        return devConfigInfo
    }

    /**
     * 当前全局是否有设备处于连接状态
     *
     * 返回值：false-有连接、true-无连接
     * */
    fun checkHasDeviceConnecting():Boolean{
        // While the ML35 simulation session blocks hardware, the result is always false, whatever
        // the live connection status is.
        if (Ml35SimulationSession.blocksHardware()) return false

        val eStatus = LiveDataUtilsDevConfig.getInstance().statusDeviceDisconnected.value
        // Returns false only when the status is exactly Connecting. Every other status, and a
        // LiveData that has no value yet (null), gives true.
        return  (eStatus != EnumConnectStatus.Connecting)
    }

    /**
     * 当前Activity载体 的 显示 设备连接/断开 的弹窗
     *
     * onConnected:连接成功的回调
     * */
    fun showDeviceConnectDialog(
        context: Activity,
        supportFragmentManager: FragmentManager,
        strTitle: String,
        onConnected: (() -> Unit)
    ) {
        // Any visible toast is cancelled before the reconnect flow starts. supportFragmentManager
        // is used only to stop once it is destroyed.
        Toaster.cancel()
        if (supportFragmentManager.isDestroyed) return
        // Only a ConfigActivity can run the reconnect. With any other Activity the call logs an
        // error and returns, and onConnected is never called.
        val acCfg = context as? ConfigActivity
        if (acCfg == null) {
            KLog2.e("showDeviceConnectDialog 仅支持由 ConfigActivity 承载上次设备重连弹窗")
            return
        }
        acCfg.requestLastDeviceReconnect(strTitle, onConnected)
    }
    
    /**
     * Maps a dropdown index from 0 to 3 to a protocol value. MOBAPAD C2-lite uses 0, 18, 45 and
     * 80; other devices use 0, 33, 66 and 100. Example: index 2 gives 45 on C2-lite and 66
     * elsewhere. An index outside 0 to 3 gives 0. The device name has to match exactly.
     */
    fun ui2ProtocolCloseFirst(i: Int): Int {
        var tempInt = 0

        if (DeviceManagement.getCurDeviceName().equals("MOBAPAD C2-lite")) {
            when (i) {
                0 -> tempInt = 0
                1 -> tempInt = 18
                2 -> tempInt = 45
                3 -> tempInt = 80
            }
        } else {
            when (i) {
                0 -> tempInt = 0
                1 -> tempInt = 33
                2 -> tempInt = 66
                3 -> tempInt = 100
            }
        }
        return tempInt
    }

    /**
     * 通过 最大值 和 分隔的精度值，同时传入当前的坐标，
     * 要求返回当前坐标是在分隔数中的第几个部分
     *
     * 注：如果不存在则返回 3
     * @param cfgRangeMax         (0255)可配置摇杆灵敏度的最大值，配置以最大值平均分为4块，
     *                                     第一段为摇杆范围校准数据的模式，其他段为UI中对应设备的下拉选择标识
     * @param cfgDivisionNum      (1-255) 平均分为x分，传x
     * @param cfgDeviceKeyRockerPoint 当前扫描的摇杆坐标值
     * */
    fun findEqualDivision(cfgRangeMax: Float, cfgDivisionNum: Int, cfgDeviceKeyRockerPoint: Int): Int {
        // The range is split into cfgDivisionNum equal parts, and the result is the first part
        // whose upper edge is at or above the point. Example: max 100 with 3 parts gives a size of
        // about 33.33, so a point of 50 fails 33.33, passes 66.67 and returns 2.
        if (cfgDivisionNum <= 0) {
            throw IllegalArgumentException("Invalid number of divisions");
        }
        // A point of 0 returns 0 before any part is tested. A negative point passes the first test
        // and returns 1.
        if (cfgDeviceKeyRockerPoint == 0) return 0 // 0一定是 (0, x) 的分隔位
        val divisionSize = cfgRangeMax / cfgDivisionNum;
        for (i in 1..cfgDivisionNum) {
            if (cfgDeviceKeyRockerPoint <= i * divisionSize) {
                return i;
            }
        }

        // Reached only when the point is above cfgRangeMax. The result is then 3 whatever
        // cfgDivisionNum is.
        return 3
    }
}
