/*
 * Defines the factory defaults for the ML35HD device as a DevConfig subclass. The constructor
 * fills the list of macro-capable key codes, then calls resetAll(this) on the same object. Each
 * override writes one group of settings into the DevConfig it receives: stick curves and dead
 * zones, remap lists, per-key multi-mappings, turbo, triggers, lamp, motion and vibration, and the
 * macro slots. Codes 160–171 and 209–212 appear in the macro, remap and multi-mapping lists alike.
 */
package com.fenrotia.mobapad.config

import com.quavetro.platform.kr.model.MultiKeyMapping
import com.quavetro.platform.kr.model.MultiMappingType
import com.fenrotia.mobapad.http.entity.DevConfig
import com.fenrotia.mobapad.newPro.enumType.EnumDeviceType

class ML35DefConfig : DevConfig(EnumDeviceType.ML35HD.value,false) {
    init {
        // 默认可设置宏的按键码
        macroDatas.macroKeyList= mutableListOf<Int>()
        // The list holds 18 codes in all: 160–171, 209–212, 224 and 240.
        macroDatas.macroKeyList.add(160)
        macroDatas.macroKeyList.add(161)
        macroDatas.macroKeyList.add(162)
        macroDatas.macroKeyList.add(163)
        macroDatas.macroKeyList.add(164)
        macroDatas.macroKeyList.add(165)
        macroDatas.macroKeyList.add(166)
        macroDatas.macroKeyList.add(167)
        macroDatas.macroKeyList.add(168)
        macroDatas.macroKeyList.add(169)
        macroDatas.macroKeyList.add(170)
        macroDatas.macroKeyList.add(171)
        macroDatas.macroKeyList.add(209)
        macroDatas.macroKeyList.add(210)
        macroDatas.macroKeyList.add(211)
        macroDatas.macroKeyList.add(212)
        macroDatas.macroKeyList.add(224)
        macroDatas.macroKeyList.add(240)
        // Called last, so the macro key list is already complete when resetAll works on this
        // object.
        resetAll(this)
    }

    /**
     * Both sticks get a centre dead zone of 5 and an edge dead zone of 95, with their three curve
     * points on the X=Y diagonal at 20, 50 and 80. The macroKinect stick gets its own curve at 30,
     * 50 and 80, a full 0–100 dead-zone span and no compensation.
     */
    override fun resetTab0(cur: DevConfig) {
        cur.rocker.apply {
            leftRockerMidpointDeadZone = 5
            leftRockerEdgeDeadZone = 95
            rightRockerMidpointDeadZone = 5
            rightRockerEdgeDeadZone = 95
            leftRockerX1 = 20f
            leftRockerY1 = 20f
            leftRockerX2 = 50f
            leftRockerY2 = 50f
            leftRockerX3 = 80f
            leftRockerY3 = 80f
            rightRockerX1 = 20f
            rightRockerY1 = 20f
            rightRockerX2 = 50f
            rightRockerY2 = 50f
            rightRockerX3 = 80f
            rightRockerY3 = 80f
        }
        cur.macroKinect.apply {
            rockerX1 = 30f
            rockerY1 = 30f
            rockerX2 = 50f
            rockerY2 = 50f
            rockerX3 = 80f
            rockerY3 = 80f
            rockerMidpointDeadZone = 0
            rockerEdgeDeadZone = 100
            rockerDeadZoneCompensation = 0
            xyAxisRatio = 50
            sensitivity = 100
            motionSwitch = 0
            motionMapperSwitch = 1
            motionMode = 2
            motionControlMode = 2
        }
    }

    /**
     * Both lists hold the same 17 codes, 160–172 and 209–212, so every button starts mapped to
     * itself. afterList is a separate list, so editing it leaves beforeList unchanged.
     */
    override fun resetButtonMapping(cur: DevConfig) {
        cur.buttonRemap.beforeList = mutableListOf<Int>().apply {
            add(160)
            add(161)
            add(162)
            add(163)
            add(164)
            add(165)
            add(166)
            add(167)
            add(168)
            add(169)
            add(170)
            add(171)
            add(172)
            add(209)
            add(210)
            add(211)
            add(212)
        } // keyList 逐一add

        cur.buttonRemap.afterList = ArrayList(buttonRemap.beforeList) // 深拷贝（逐一复制元素）
    }

    /**
     * Builds one MultiKeyMapping per code in the 21-entry list, each with a single type-0 entry of
     * one key. Codes 1–4 are redirected to 160–163, so key 3 gets mappingKey [162], while any
     * other code, such as 209, maps to itself.
     */
    override fun resetMultiKeyMapping(config: DevConfig?) {
        var list = listOf(160, 161, 162, 163, 164, 165, 166, 167, 168, 169, 170, 171, 172, 209, 210, 211, 212, 1, 2, 3, 4)
        val multiKeyMappings: ArrayList<MultiKeyMapping> = list.map { key ->
            MultiKeyMapping().apply {
                originalKey = key
                typeNum = 1
//                        初始化一个列表
                this.list =
                    mutableListOf( MultiMappingType().apply{
                        this.type = 0
                        this.keyNum = 1
                        // 1~4 分别映射到 160~163
                        this.mappingKey = when(key) {
                            1 -> mutableListOf(160)
                            2 -> mutableListOf(161)
                            3 -> mutableListOf(162)
                            4 -> mutableListOf(163)
                            else -> mutableListOf(key) // 其他键映射为自身
                        }
                    }
                    )
            }
        }as ArrayList<MultiKeyMapping>
        // The result goes into the given config's multiMapping, or into this object's when the
        // argument is null.
        (config ?: this).multiMapping.multiKeyMapping = multiKeyMappings
    }

    /**
     * The four macro slots are replaced by fresh MacroM objects numbered 0 to 3.
     */
    override fun resetTab6(cur: DevConfig) {
        cur.macroDatas.macroM1 = MacroM(0,EnumDeviceType.ML35HD.value,)
        cur.macroDatas.macroM2 = MacroM(1,EnumDeviceType.ML35HD.value,)
        cur.macroDatas.macroM3 = MacroM(2,EnumDeviceType.ML35HD.value,)
        cur.macroDatas.macroM4 = MacroM(3,EnumDeviceType.ML35HD.value,)
    }

    override fun resetTab2(cur: DevConfig) {
        cur.turbo=Turbo(EnumDeviceType.ML35HD.value)
    }

    /**
     * Both triggers get the full 0–100 span, with no dead zone at either end.
     */
    override fun resetTab3(cur: DevConfig) {
        cur.triggerData.apply {
            leftTriggerMinDeadZone = 0
            leftTriggerMaxDeadZone = 100
            rightTriggerMinDeadZone = 0
            rightTriggerMaxDeadZone = 100
        }
    }

    /**
     * Only index 0 is edited, so cur.lampLights must already hold at least one entry or this
     * throws. The lamp becomes white (255, 255, 255) at brightness 50, with breathing off.
     */
    override fun resetTab4(cur: DevConfig) {
        cur.lampLights[0].apply {
            lightMode = 0
            breathSwitch = 0
            breathSpeed = 50
            brightness = 50
            R = 255
            G = 255
            B = 255
        }
    }

    /**
     * The wired polling rate of 1000 is reset here along with the six-axis and motor values.
     */
    override fun resetTab5(cur: DevConfig) {
        cur.sixAxisAndVibration.apply {
            sixAxis = 50
            motor1 = 66
            motor2 = 66
            autoShutdownTime = 10
        }
        cur.pollingRate.wiredRate = 1000
    }

}
