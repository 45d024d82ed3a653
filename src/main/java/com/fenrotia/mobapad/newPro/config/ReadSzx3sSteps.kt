/*
 * Builds the read steps that pull a Szx3s controller's settings back into the app's configuration.
 * Each StepSpec turns the shared StepDefaults into a ReadSzx3sChain.ReadStep. Its write lambda
 * sends one read request through WriteM9HDConfigUtil, and its onOk callback casts the untyped
 * reply to the shape that request yields (an int list, a JSON string, a Pair or a Triple) and
 * stores it. Most callbacks write into the shared DevConfigUtils.INSTANCE.curConfig, and some also
 * refill static lists on WriteM9HDConfigUtil, so the steps work by changing shared state rather
 * than by returning values. The two lamp-light parsers are helpers that decode the same reply into
 * whichever DevConfig they are given.
 */
package com.fenrotia.mobapad.newPro.config

import com.google.gson.Gson
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.http.entity.DevConfig
import com.fenrotia.mobapad.newPro.enumType.EnumDeviceType
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.UtilsFirmware
import com.fenrotia.mobapad.ui.config.WriteM9HDConfigUtil
import java.util.ArrayList
import org.json.JSONObject

/**
 * Holds only stateless step specs and parsing helpers. All the state they touch lives in
 * DevConfigUtils and WriteM9HDConfigUtil.
 */
object ReadSzx3sSteps {

    /**
     * 1----改键前
     */
    class BeforeChangeKeyStep : ReadSzx3sChain.StepSpec {
        /**
         * The reply must be an ArrayList<Int>, or the cast throws. The static
         * BEFORE_CHANGE_KEY_LIST is cleared and refilled on every reply, even an empty one.
         */
        override fun create(defaults: ReadSzx3sChain.StepDefaults): ReadSzx3sChain.ReadStep {
            return ReadSzx3sChain.ReadStep(
                stepId = 1,
                name = "1----改键前",
                delayMs = defaults.delayMs,
                timeoutMs = defaults.timeoutMs,
                maxRetry = defaults.maxRetry,
                write = { WriteM9HDConfigUtil.INSTANCE.readBeforeChangeKeyListData() },
                onOk = {
                    val dataArray = it as ArrayList<Int>
                    KLog2.d("ReadSzx3sSteps", "改键前回调 before=$dataArray")
                    WriteM9HDConfigUtil.BEFORE_CHANGE_KEY_LIST.clear()
                    WriteM9HDConfigUtil.BEFORE_CHANGE_KEY_LIST.addAll(dataArray)
                    if (dataArray.isNotEmpty()) {
                        // An empty reply leaves the previous beforeList in the config even though
                        // the static list was just emptied, so the two can disagree after an empty
                        // read.
                        DevConfigUtils.INSTANCE.curConfig.buttonRemap.beforeList = dataArray
                    }
                }
            )
        }
    }

    /**
     * 2----改键后
     */
    class AfterChangeKeyStep : ReadSzx3sChain.StepSpec {
        override fun create(defaults: ReadSzx3sChain.StepDefaults): ReadSzx3sChain.ReadStep {
            // Unlike step 1, afterList is assigned even when the reply is empty. The config holds
            // the callback's own list object, while AFTER_CHANGE_KEY_LIST receives a copy of its
            // elements.
            return ReadSzx3sChain.ReadStep(
                stepId = 2,
                name = "2----改键后",
                delayMs = defaults.delayMs,
                timeoutMs = defaults.timeoutMs,
                maxRetry = defaults.maxRetry,
                write = { WriteM9HDConfigUtil.INSTANCE.readAfterChangeKeyListData() },
                onOk = {
                    val dataArray = it as ArrayList<Int>
                    KLog2.d("ReadSzx3sSteps", "改键后回调 after=$dataArray")
                    WriteM9HDConfigUtil.AFTER_CHANGE_KEY_LIST.clear()
                    WriteM9HDConfigUtil.AFTER_CHANGE_KEY_LIST.addAll(dataArray)
                    DevConfigUtils.INSTANCE.curConfig.buttonRemap.afterList = dataArray
                }
            )
        }
    }

    /**
     * 3----摇杆
     */
    class RockerStep : ReadSzx3sChain.StepSpec {
        override fun create(defaults: ReadSzx3sChain.StepDefaults): ReadSzx3sChain.ReadStep {
            // The reply is a JSON string. org.json's getInt throws when a key is missing or not
            // numeric, so one bad key stops the callback with the earlier rocker fields already
            // overwritten.
            return ReadSzx3sChain.ReadStep(
                stepId = 3,
                name = "3----摇杆",
                delayMs = defaults.delayMs,
                timeoutMs = defaults.timeoutMs,
                maxRetry = defaults.maxRetry,
                write = { WriteM9HDConfigUtil.INSTANCE.readRockerData() },
                onOk = {
                    val data = it as String
                    KLog2.d("ReadSzx3sSteps", "摇杆数据回调: $data")
                    val dataObject = JSONObject(data)
                    DevConfigUtils.INSTANCE.curConfig.rocker.let { rocker ->
                        rocker.leftRockerMidpointDeadZone =
                            dataObject.getInt("leftRockerMidpointDeadZone")
                        // Each dead zone is read as a plain int and stored unchanged.
                        rocker.leftRockerEdgeDeadZone =
                            dataObject.getInt("leftRockerEdgeDeadZone")
                        rocker.rightRockerMidpointDeadZone =
                            dataObject.getInt("rightRockerMidpointDeadZone")
                        rocker.rightRockerEdgeDeadZone =
                            dataObject.getInt("rightRockerEdgeDeadZone")
                        // The eight stick coordinates arrive as ints and are stored as floats, so
                        // "leftRockerX1": 128 becomes 128.0f.
                        rocker.leftRockerX1 = dataObject.getInt("leftRockerX1").toFloat()
                        rocker.leftRockerY1 = dataObject.getInt("leftRockerY1").toFloat()
                        rocker.leftRockerX2 = dataObject.getInt("leftRockerX2").toFloat()
                        rocker.leftRockerY2 = dataObject.getInt("leftRockerY2").toFloat()
                        rocker.rightRockerX1 = dataObject.getInt("rightRockerX1").toFloat()
                        rocker.rightRockerY1 = dataObject.getInt("rightRockerY1").toFloat()
                        rocker.rightRockerX2 = dataObject.getInt("rightRockerX2").toFloat()
                        rocker.rightRockerY2 = dataObject.getInt("rightRockerY2").toFloat()
                    }
                }
            )
        }
    }

    /**
     * 4----扳机
     */
    class TriggerStep : ReadSzx3sChain.StepSpec {
        override fun create(defaults: ReadSzx3sChain.StepDefaults): ReadSzx3sChain.ReadStep {
            // Four trigger dead-zone ints are copied from the JSON reply into
            // curConfig.triggerData. As with the rocker step, a missing key throws partway
            // through.
            return ReadSzx3sChain.ReadStep(
                stepId = 4,
                name = "4----扳机",
                delayMs = defaults.delayMs,
                timeoutMs = defaults.timeoutMs,
                maxRetry = defaults.maxRetry,
                write = { WriteM9HDConfigUtil.INSTANCE.readTriggerData() },
                onOk = {
                    val data = it as String
                    KLog2.d("ReadSzx3sSteps", "扳机数据回调: $data")
                    val dataObject = JSONObject(data)
                    DevConfigUtils.INSTANCE.curConfig.triggerData.let { trigger ->
                        trigger.leftTriggerMinDeadZone =
                            dataObject.getInt("leftTriggerMinDeadZone")
                        trigger.leftTriggerMaxDeadZone =
                            dataObject.getInt("leftTriggerMaxDeadZone")
                        // The right-trigger pair is read exactly like the left pair above.
                        trigger.rightTriggerMinDeadZone = dataObject.getInt("rightTriggerMinDeadZone")
                        trigger.rightTriggerMaxDeadZone = dataObject.getInt("rightTriggerMaxDeadZone")
                    }
                }
            )
        }
    }

    /**
     * 5----马达
     */
    class MotorStep : ReadSzx3sChain.StepSpec {
        override fun create(defaults: ReadSzx3sChain.StepDefaults): ReadSzx3sChain.ReadStep {
            // The JSON reply carries the two motor levels and the auto-shutdown time.
            return ReadSzx3sChain.ReadStep(
                stepId = 5,
                name = "5----马达",
                delayMs = defaults.delayMs,
                timeoutMs = defaults.timeoutMs,
                maxRetry = defaults.maxRetry,
                write = { WriteM9HDConfigUtil.INSTANCE.readMotorData() },
                onOk = {
                    val data = it as String
                    KLog2.d("ReadSzx3sSteps", "马达-振动数据回调: $data")
                    if (DevConfigUtils.INSTANCE.curConfig.sixAxisAndVibration == null){
                        // The vibration block is created on first use so the three assignments
                        // below have a target. Fields the reply does not carry keep the
                        // constructor's defaults.
                        DevConfigUtils.INSTANCE.curConfig.sixAxisAndVibration =
                            DevConfig.SixAxisAndVibration()
                    }
                    val dataObject = JSONObject(data)
                    DevConfigUtils.INSTANCE.curConfig.sixAxisAndVibration.motor1 =
                        dataObject.getInt("motor1")
                    DevConfigUtils.INSTANCE.curConfig.sixAxisAndVibration.motor2 =
                        dataObject.getInt("motor2")
                    DevConfigUtils.INSTANCE.curConfig.sixAxisAndVibration.autoShutdownTime =
                        dataObject.getInt("autoShutdownTime")
                }
            )
        }
    }

    /**
     * 6----灯光
     */
    class LightToCurConfigStep : ReadSzx3sChain.StepSpec {
        override fun create(defaults: ReadSzx3sChain.StepDefaults): ReadSzx3sChain.ReadStep {
            // One read request feeds one of two parsers, chosen by the firmware check on each
            // reply rather than once when the step is built.
            return ReadSzx3sChain.ReadStep(
                stepId = 6,
                name = "6----灯光(→curConfig)",
                delayMs = defaults.delayMs,
                timeoutMs = defaults.timeoutMs,
                maxRetry = defaults.maxRetry,
                write = { WriteM9HDConfigUtil.INSTANCE.readLamplightData() },
                onOk = {
                    if (UtilsFirmware.getInstance().hasM12SMorethan121Version()){
                        // Only this path also reads the stick dead-zone compensation packed into
                        // the second lamp entry.
                        parseLamplight(it, DevConfigUtils.INSTANCE.curConfig)
                    }else{
                        // This parser sets only the lamp fields and leaves the rocker untouched.
                        parseLamplight121down(it, DevConfigUtils.INSTANCE.curConfig)
                    }
                }
            )
        }
    }

    /**
     * Shares step id 6 with LightToCurConfigStep but writes into the temporary pad config when one
     * exists, falling back to curConfig. It always uses parseLamplight121down whatever the
     * firmware, so compensation is never read here.
     */
    class LightToTmpConfigStep : ReadSzx3sChain.StepSpec {
        override fun create(defaults: ReadSzx3sChain.StepDefaults): ReadSzx3sChain.ReadStep {
            return ReadSzx3sChain.ReadStep(
                stepId = 6,
                name = "6----灯光(→tmpConfig)",
                delayMs = defaults.delayMs,
                timeoutMs = defaults.timeoutMs,
                maxRetry = defaults.maxRetry,
                write = { WriteM9HDConfigUtil.INSTANCE.readLamplightData() },
                onOk = {
                    val config = DevConfigUtils.INSTANCE.getTmpPadConfig() ?: DevConfigUtils.INSTANCE.curConfig
                    parseLamplight121down(it, config)
                }
            )
        }
    }

    class TurboKeyStep : ReadSzx3sChain.StepSpec {
        /**
         * The reply is a Pair. Only its second element, the list of key codes, is used, and the
         * first is ignored.
         */
        override fun create(defaults: ReadSzx3sChain.StepDefaults): ReadSzx3sChain.ReadStep {
            return ReadSzx3sChain.ReadStep(
                stepId = 7,
                name = "7----连发按键列表",
                delayMs = defaults.delayMs,
                timeoutMs = defaults.timeoutMs,
                maxRetry = defaults.maxRetry,
                write = { WriteM9HDConfigUtil.INSTANCE.readTurboKeyData() },
                onOk = {
                    val turboKeyList = (it as Pair<*, *>).second as ArrayList<Int>
                    KLog2.d("ReadSzx3sSteps", "连发按键列表(arrayList1): $turboKeyList")
                    if (DevConfigUtils.INSTANCE.curConfig.turbo == null) {
                        // A missing turbo block is created for the current device type before its
                        // key list is replaced. clear followed by addAll leaves exactly the
                        // reply's codes.
                        DevConfigUtils.INSTANCE.curConfig.turbo =
                            DevConfig.Turbo(DeviceManagement.reTurnDeviceTypeInt())
                    }
                    DevConfigUtils.INSTANCE.curConfig.turbo.keyList.clear()
                    DevConfigUtils.INSTANCE.curConfig.turbo.keyList.addAll(turboKeyList)
                }
            )
        }
    }

    class TurboDataStep : ReadSzx3sChain.StepSpec {
        /**
         * The reply is a Triple of the turbo-state list, the auto-state list and the turbo speed,
         * in that order.
         */
        override fun create(defaults: ReadSzx3sChain.StepDefaults): ReadSzx3sChain.ReadStep {
            return ReadSzx3sChain.ReadStep(
                stepId = 8,
                name = "8----连发速率",
                delayMs = defaults.delayMs,
                timeoutMs = defaults.timeoutMs,
                maxRetry = defaults.maxRetry,
                write = { WriteM9HDConfigUtil.INSTANCE.readTurboData() },
                onOk = {
                    val triple = it as Triple<ArrayList<Int>, ArrayList<Int>, Int>
                    val turboStateList = triple.first
                    val autoStateList = triple.second
                    val turboSpeed = triple.third
                    KLog2.d(
                        "ReadSzx3sSteps",
                        "连发速率: $turboSpeed turboState: $turboStateList autoState: $autoStateList"
                    )

                    if (DevConfigUtils.INSTANCE.curConfig.turbo == null) {
                        // Created here too, so steps 7 and 8 each work whichever of them runs
                        // first. Both lists are replaced wholesale, and the speed is overwritten.
                        DevConfigUtils.INSTANCE.curConfig.turbo =
                            DevConfig.Turbo(DeviceManagement.reTurnDeviceTypeInt())
                    }
                    DevConfigUtils.INSTANCE.curConfig.turbo.turboStateList.clear()
                    DevConfigUtils.INSTANCE.curConfig.turbo.turboStateList.addAll(turboStateList)
                    DevConfigUtils.INSTANCE.curConfig.turbo.autoStateList.clear()
                    DevConfigUtils.INSTANCE.curConfig.turbo.autoStateList.addAll(autoStateList)
                    DevConfigUtils.INSTANCE.curConfig.turbo.turboSpeed = turboSpeed
                }
            )
        }
    }

    class MacroSupportStep : ReadSzx3sChain.StepSpec {
        /**
         * The supported macro key codes are copied to the static supportMacroList first, so that
         * list keeps the device's original order while the config gets the adjusted list below.
         */
        override fun create(defaults: ReadSzx3sChain.StepDefaults): ReadSzx3sChain.ReadStep {
            return ReadSzx3sChain.ReadStep(
                stepId = 9,
                name = "9----宏支持列表",
                delayMs = defaults.delayMs,
                timeoutMs = defaults.timeoutMs,
                maxRetry = defaults.maxRetry,
                write = { WriteM9HDConfigUtil.INSTANCE.readMacroSupportList() },
                onOk = { data ->
                    val macroList = data as ArrayList<Int?>
                    KLog2.d("ReadSzx3sSteps", "宏支持键码-macroList: $macroList")
                    WriteM9HDConfigUtil.supportMacroList.clear()
                    WriteM9HDConfigUtil.supportMacroList.addAll(macroList)
                    if (DeviceManagement.isM6AllRightDevice(DeviceManagement.getCurDeviceName()) && macroList.size >= 2){
                        // On an M6AllRight device with at least two codes, a leading 18 becomes 19
                        // and the second slot is forced to 18 whatever it held. For example, [18,
                        // 7, 3] turns into [19, 18, 3]. A list that does not start with 18 is left
                        // as is.
                        if (macroList[0] == 18){
                            macroList[0] = 19
                            macroList[1] = 18
                        }
                    }

                    DevConfigUtils.INSTANCE.curConfig.macroDatas.setMacroKeyList(macroList)
                    if (DevConfigUtils.INSTANCE.isAddNewConfig) {
                        // Default macros are seeded only while a new config is being added. The
                        // reported device type picks which macro slot gets them.
                        when (EnumDeviceType.fromValue(DeviceManagement.reTurnDeviceTypeInt())) {
                            EnumDeviceType.Szx3sLeft -> {
                                // A left half seeds macroM1 from the key list with the value 5.
                                DevConfigUtils.INSTANCE.curConfig.macroDatas.macroM1.initDef(macroList, 5)
                            }

                            EnumDeviceType.Szx3sRight -> {
                                // A right half seeds macroM2 from the key list with the value 6.
                                DevConfigUtils.INSTANCE.curConfig.macroDatas.macroM2.initDef(macroList, 6)
                            }

                            else -> {
                                // Any other device type gets no default. Instead a read for macro
                                // index 0 is sent straight from this callback rather than through
                                // a step of its own.
                                WriteM9HDConfigUtil.INSTANCE.readMacroStepData(0)
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * Each half holds one macro, the one the write chain writes there: 6 on a left device, 7 on a
     * right one. So 6 is skipped on a right device and 7 on a left device. Any other index always
     * runs.
     */
    class MacroDataStep(@JvmField val stepId: Int, @JvmField val macroIndex: Int) : ReadSzx3sChain.StepSpec {
        /**
         * Any macroIndex other than 6 is labelled M2 in the step name, for example index 7 gives
         * "…宏数据M2(右)".
         */
        override fun create(defaults: ReadSzx3sChain.StepDefaults): ReadSzx3sChain.ReadStep {
            // The reply is JSON for DevConfig.MacroM, parsed with a fresh Gson each time. A null
            // result returns early and leaves the config unchanged.
            return ReadSzx3sChain.ReadStep(
                stepId = stepId,
                name = "${stepId}----宏数据${if (macroIndex == 6) "M1(左)" else "M2(右)"}",
                delayMs = defaults.delayMs,
                timeoutMs = defaults.timeoutMs,
                maxRetry = defaults.maxRetry,
                canSkip = {
                    val deviceType = EnumDeviceType.fromValue(DeviceManagement.reTurnDeviceTypeInt())
                    when (macroIndex) {
                        // Evaluated when the skip check runs, so the device type in force at that
                        // moment decides the skip, not the type at construction.
                        6 -> deviceType == EnumDeviceType.Szx3sRight
                        // Mirrors the line above: index 7 is skipped only on a left half.
                        7 -> deviceType == EnumDeviceType.Szx3sLeft
                        else -> false
                    }
                },
                write = { WriteM9HDConfigUtil.INSTANCE.readMacroStepData(macroIndex) },
                onOk = {
                    val data = it as String
                    KLog2.d("ReadSzx3sSteps", "宏数据($macroIndex): $data")
                    val fromJson = Gson().fromJson(data, DevConfig.MacroM::class.java)
                    if (fromJson == null) return@ReadStep
                    when (fromJson.macroIndex) {
                        // The slot comes from the macroIndex inside the parsed JSON, not from this
                        // step's macroIndex. A parsed index other than 6 or 7 is silently dropped.
                        6 -> {
                            KLog2.d("ReadSzx3sSteps", "M1宏数据")
                            DevConfigUtils.INSTANCE.curConfig.macroDatas.macroM1 = fromJson
                        }
                        // A parsed index of 7 replaces macroM2 with the whole parsed object.
                        7 -> {
                            KLog2.d("ReadSzx3sSteps", "M2宏数据")
                            DevConfigUtils.INSTANCE.curConfig.macroDatas.macroM2 = fromJson
                        }
                    }
                }
            )
        }
    }

    /**
     * Decodes a lamp-light reply whose "lamplight" array needs at least two objects, or
     * getJSONObject(1) throws. A missing lampLights list is created with four default entries, but
     * only the first entry is ever written. The G and B values of the second entry also carry the
     * stick dead-zone compensation.
     */
    fun parseLamplight(data: Any?, configure: DevConfig) {
        val dataString = data as String
        KLog2.d("ReadSzx3sSteps", "灯光数据回调: $dataString")
        if (configure.lampLights == null) {
            configure.lampLights = ArrayList()
            for (i in 0 until 4) {
                configure.lampLights.add(DevConfig.LampLights())
            }
        }

        val lamplightArr = JSONObject(dataString).getJSONArray("lamplight")
        val lampObj0 = lamplightArr.getJSONObject(0)
        val lampObj1 = lamplightArr.getJSONObject(1)

        val breathSwitch0 = lampObj0.getInt("breathSwitch")
        val brightness0 = lampObj0.getInt("brightness")
        val breathSwitch1 = lampObj1.getInt("breathSwitch")
        val brightness1 = lampObj1.getInt("brightness")

        if (configure.rocker == null) {
            configure.rocker = DevConfig.Rocker()
        }
        // Both compensation values are clamped to 0..30 before storing, so a raw 45 becomes 30 and
        // -3 becomes 0.
        configure.rocker.leftDeadzoneCompensation = lampObj1.getInt("G").coerceIn(0, 30)
        configure.rocker.rightDeadzoneCompensation = lampObj1.getInt("B").coerceIn(0, 30)
        KLog2.d(
            "ReadSzx3sSteps",
            "摇杆负死区补偿 left=${configure.rocker.leftDeadzoneCompensation} right=${configure.rocker.rightDeadzoneCompensation}"
        )

        // The checks are ordered: RGB wins first, then brightness, then off, then the fallback.
        // For example, switch1=1 with brightness1=20 gives mode 3 whatever entry 0 says.
        val isRgbMode = breathSwitch1 == 1 && brightness1 > 0
        // Example: switch0=1, brightness0=50, switch1=0 gives mode 1.
        val isBrightnessMode = breathSwitch0 == 1 && brightness0 > 0 && breathSwitch1 == 0
        // Brightness1 is never consulted here, so switch0=0, brightness0=0, switch1=0 gives mode 2
        // whatever brightness1 is.
        val isOff = breathSwitch0 == 0 && brightness0 == 0 && breathSwitch1 == 0 && breathSwitch1 == 0


        val lightMode: Int //关:0 常亮:1 关呼吸:2 开呼吸:3
        when {
            isRgbMode -> lightMode = 3
            isBrightnessMode -> lightMode = 1
            isOff -> lightMode = 2
            (breathSwitch0 == 0 && brightness0 > 0 && breathSwitch1 == 0 && brightness0 > 0) -> lightMode = 0
            else -> {
                // Unmatched combinations also end in mode 0 but are logged as an error. For
                // example, switch0=1, brightness0=0, switch1=0 fails every check above.
                lightMode = 0
                KLog2.e(
                    "ReadSzx3sSteps",
                    "未知灯光协议 switch0=$breathSwitch0 brightness0=$brightness0 switch1=$breathSwitch1 brightness1=$brightness1"
                )
            }
        }

        // The colour always comes from entry 0. Brightness and breath speed come from entry 1 only
        // in mode 3, otherwise from entry 0.
        val lights = configure.lampLights.first()
        lights.also {
            it.R = lampObj0.getInt("R")
            it.G = lampObj0.getInt("G")
            it.B = lampObj0.getInt("B")
            it.brightness = if (lightMode == 3) brightness1 else brightness0
            it.breathSpeed = if (lightMode == 3) lampObj1.getInt("breathSpeed") else lampObj0.getInt("breathSpeed")
            if (lightMode == 2) {
                // Mode 2 discards the reported values and stores the fixed brightness 15 and
                // breath speed 16.
                it.brightness = 15
                it.breathSpeed = 16
            }
            // The breath switch stored is always entry 0's, even in mode 3 where entry 1's switch
            // decided the mode.
            it.breathSwitch = breathSwitch0
            it.lightMode = lightMode
        }
        KLog2.d("ReadSzx3sSteps", "灯光写入完成 lightMode=${lightMode} lamp0=${lights}")
    }

    /**
     * Identical to parseLamplight except that it never touches configure.rocker. Dead-zone
     * compensation stays at its current value, and no Rocker is created when the config lacks one.
     */
    fun parseLamplight121down(data: Any?, configure: DevConfig) {
        val dataString = data as String
        KLog2.d("ReadSzx3sSteps", "灯光数据回调: $dataString")
        if (configure.lampLights == null){
            configure.lampLights = ArrayList()
            for (i in 0 until 4) {
                configure.lampLights.add(DevConfig.LampLights())
            }
        }

        val lamplightArr = JSONObject(dataString).getJSONArray("lamplight")
        val lampObj0 = lamplightArr.getJSONObject(0)
        val lampObj1 = lamplightArr.getJSONObject(1)

        val breathSwitch0 = lampObj0.getInt("breathSwitch")
        val brightness0 = lampObj0.getInt("brightness")
        val breathSwitch1 = lampObj1.getInt("breathSwitch")
        val brightness1 = lampObj1.getInt("brightness")

        // Same ordered mode rules as parseLamplight, so the worked examples there give the same
        // modes here.
        val isRgbMode = breathSwitch1 == 1 && brightness1 > 0
        val isBrightnessMode = breathSwitch0 == 1 && brightness0 > 0 && breathSwitch1 == 0
        val isOff = breathSwitch0 == 0 && brightness0 == 0 && breathSwitch1 == 0 && breathSwitch1 == 0


        val lightMode: Int //关:0 常亮:1 关呼吸:2 开呼吸:3
        when {
            isRgbMode -> lightMode = 3
            isBrightnessMode -> lightMode = 1
            isOff -> lightMode = 2
            (breathSwitch0 == 0 && brightness0 > 0 && breathSwitch1 == 0 && brightness0 > 0) -> lightMode = 0
            else -> {
                lightMode = 0
                KLog2.e(
                    "ReadSzx3sSteps",
                    "未知灯光协议 switch0=$breathSwitch0 brightness0=$brightness0 switch1=$breathSwitch1 brightness1=$brightness1"
                )
            }
        }

        // As in parseLamplight, only the first of the lamp entries is updated. The other three
        // keep their values.
        val lights = configure.lampLights.first()
        lights.also {
            it.R = lampObj0.getInt("R")
            it.G = lampObj0.getInt("G")
            it.B = lampObj0.getInt("B")
            it.brightness = if (lightMode == 3) brightness1 else brightness0
            it.breathSpeed = if (lightMode == 3) lampObj1.getInt("breathSpeed") else lampObj0.getInt("breathSpeed")
            if (lightMode == 2) {
                it.brightness = 15
                it.breathSpeed = 16
            }
            it.breathSwitch = breathSwitch0
            it.lightMode = lightMode
        }
        KLog2.d("ReadSzx3sSteps", "灯光写入完成 lightMode=${lightMode} lamp0=${lights}")
    }
}
