/*
 * Holds the factory defaults for the SZX3HDLeft device as a DevConfig subclass. The constructor
 * fills the macro-capable key list, then calls resetAll(this). The stick, macroKinect, turbo,
 * six-axis and vibration, and macro-slot groups are reset by swapping in fresh objects built from
 * the device type. Triggers, lamps and the aisle light are instead set field by field on the
 * objects already there. Unlike the ML35HD config, it also resets an aisle light and a
 * charging-dock light entry.
 */
package com.fenrotia.mobapad.config

import com.quavetro.platform.kr.model.MultiKeyMapping
import com.quavetro.platform.kr.model.MultiMappingType
import com.fenrotia.mobapad.http.entity.AisleLight
import com.fenrotia.mobapad.http.entity.DevConfig
import com.fenrotia.mobapad.newPro.enumType.EnumDeviceType

class SZX3HDLeftDefConfig : DevConfig(EnumDeviceType.SZX3HDLeft.value,false) {
    init {
        // 默认可设置宏的按键码
        macroDatas.macroKeyList= mutableListOf<Int>()
        // The list holds 20 codes: 160–173, 209–212, 224 and 240. That is 172 and 173 more than
        // the ML35HD list.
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
        macroDatas.macroKeyList.add(172)
        macroDatas.macroKeyList.add(173)
        macroDatas.macroKeyList.add(209)
        macroDatas.macroKeyList.add(210)
        macroDatas.macroKeyList.add(211)
        macroDatas.macroKeyList.add(212)
        macroDatas.macroKeyList.add(224)
        macroDatas.macroKeyList.add(240)
        resetAll(this)
    }

    override fun resetTab0(cur: DevConfig) {
        // Replaces the whole rocker object, so every stick value comes from the device-type
        // constructor rather than from this file.
        cur.rocker = DevConfig.Rocker(EnumDeviceType.SZX3HDLeft.value)
    }
    override fun resetmacroKinect(cur: DevConfig) {
        cur.macroKinect = DevConfig.MacroKinect(EnumDeviceType.SZX3HDLeft.value)
    }
    /**
     * A null aisleLight is created first, so the two writes below work on a fresh config. An
     * existing object keeps its other fields.
     */
    override fun resetAisleLight(cur: DevConfig) {
        if(cur.aisleLight==null){
            cur.aisleLight= AisleLight()
        }
        cur.aisleLight.lightSwitch = 1
        cur.aisleLight.brightness = 10
    }
    /**
     * Only 9 codes are remappable here: 164–166, 170, 172 and 209–212. afterList starts as a
     * separate copy, so every button begins mapped to itself.
     */
    override fun resetButtonMapping(cur: DevConfig) {
        cur.buttonRemap.beforeList = mutableListOf<Int>().apply {
            add(164)
            add(165)
            add(166)
            add(170)
            add(172)
            add(209)
            add(210)
            add(211)
            add(212)
        } // keyList 逐一add

        cur.buttonRemap.afterList = ArrayList(buttonRemap.beforeList) // 深拷贝（逐一复制元素）
    }

    /**
     * Builds one MultiKeyMapping per code in the 10-entry list, each holding a single type-0 entry
     * of one key. Key 2 is redirected to 161; the other nine codes, for example 209, map to
     * themselves.
     */
    override fun resetMultiKeyMapping(cur: DevConfig) {
        var list = listOf(
            164,
            165,
            166,
            170,
            172,

            209,
            210,
            211,
            212,
            2
        )
        // The result is written to cur's multiMapping.
        cur.multiMapping.multiKeyMapping = list
            .map { key ->
                when (key) {
                    3 -> {
                        MultiKeyMapping().apply {
                            this.list = ArrayList()// 空列表
                            typeNum = 1
                            originalKey = key              // 赋值 Int 类型
                        }
                    }
                    else -> {
                        MultiKeyMapping().apply {
                            originalKey = key
                            typeNum = 1
                            this.list = mutableListOf( MultiMappingType().apply {
                                this.type = 0
                                this.keyNum = 1
                                // 1、2 分别映射到 160、161
                                this.mappingKey = when(key) {
                                    1 -> mutableListOf(160)
                                    2 -> mutableListOf(161)
                                    else -> mutableListOf(key) // 其他键映射为自身
                                }
                            })
                        }
                    }
                }
            }
    }
    override fun resetTab2(cur: DevConfig) {
        cur.turbo= DevConfig.Turbo(EnumDeviceType.SZX3HDLeft.value)
    }
    override fun resetTab3(cur: DevConfig) {
        cur.triggerData.apply {
            leftTriggerMinDeadZone = 0
            leftTriggerMaxDeadZone = 100
            rightTriggerMinDeadZone = 0
            rightTriggerMaxDeadZone = 100
        }
    }

    /**
     * Only index 0 is edited, so lampLights and lightChargingDock must each already hold at least
     * one entry. The lamp gets mode 3 and brightness 3 with breathing off. The dock light gets
     * mode 3 and brightness 5, with breathing on at speed 20 and autoOnOff 0. Both are white.
     */
    override fun resetTab4(cur: DevConfig) {
        cur.lampLights[0].apply {
            lightMode = 3
            breathSwitch = 0
            breathSpeed = 50
            brightness = 3
            R = 255
            G = 255
            B = 255
        }
        cur.lightChargingDock[0].apply {
            lightMode = 3
            breathSwitch = 1
            breathSpeed = 20
            brightness = 5
            autoOnOff = 0
            R = 255
            G = 255
            B = 255
        }
    }
    /**
     * Six-axis and vibration values come wholly from the device-type constructor. Unlike ML35HD,
     * the polling rate is not set here.
     */
    override fun resetTab5(cur: DevConfig) {
        cur.sixAxisAndVibration = DevConfig.SixAxisAndVibration(EnumDeviceType.SZX3HDLeft.value)
    }
    /**
     * The four macro slots are replaced by fresh MacroM objects numbered 0 to 3 for this device
     * type.
     */
    override fun resetTab6(cur: DevConfig) {
        cur.macroDatas.macroM1 = DevConfig.MacroM(0, EnumDeviceType.SZX3HDLeft.value,)
        cur.macroDatas.macroM2 = DevConfig.MacroM(1, EnumDeviceType.SZX3HDLeft.value,)
        cur.macroDatas.macroM3 = DevConfig.MacroM(2, EnumDeviceType.SZX3HDLeft.value,)
        cur.macroDatas.macroM4 = DevConfig.MacroM(3, EnumDeviceType.SZX3HDLeft.value,)
    }
}
