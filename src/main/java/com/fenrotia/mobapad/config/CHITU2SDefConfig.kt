/*
 * Builds the factory default settings for the ChiTu2_Pro2 device type by subclassing DevConfig and
 * overriding its per-section reset hooks. The init block first fills macroDatas.macroKeyList and
 * then calls resetAll(this), so the object resets itself at construction. Each reset method writes
 * into the DevConfig passed as cur, either setting fixed values or putting in new sub-objects
 * built from EnumDeviceType.ChiTu2_Pro2.value. The same key codes recur in the macro, remap and
 * multi-key sections, so a code changed in one list usually needs matching changes in the others.
 */
package com.fenrotia.mobapad.config

import com.quavetro.platform.kr.model.MultiKeyMapping
import com.quavetro.platform.kr.model.MultiMappingType
import com.fenrotia.mobapad.http.entity.DevConfig
import com.fenrotia.mobapad.newPro.enumType.EnumDeviceType

class CHITU2SDefConfig : DevConfig(EnumDeviceType.ChiTu2_Pro2.value, false) {
    init {
        // Twenty codes in order: 0xA0 through 0xAD, 0xD1 through 0xD4, then 0xE0 and 0xF0. The
        // list is filled before resetAll(this), so any reset step that reads it finds it complete.
        macroDatas.macroKeyList = ArrayList<Int>()
        macroDatas.macroKeyList.add(0xA0)
        macroDatas.macroKeyList.add(0xA1)
        macroDatas.macroKeyList.add(0xA2)
        macroDatas.macroKeyList.add(0xA3)
        macroDatas.macroKeyList.add(0xA4)
        macroDatas.macroKeyList.add(0xA5)
        macroDatas.macroKeyList.add(0xA6)
        macroDatas.macroKeyList.add(0xA7)
        macroDatas.macroKeyList.add(0xA8)
        macroDatas.macroKeyList.add(0xA9)
        macroDatas.macroKeyList.add(0xAA)
        macroDatas.macroKeyList.add(0xAB)
        macroDatas.macroKeyList.add(0xAC)
        macroDatas.macroKeyList.add(0xAD)
        macroDatas.macroKeyList.add(0xD1)
        macroDatas.macroKeyList.add(0xD2)
        macroDatas.macroKeyList.add(0xD3)
        macroDatas.macroKeyList.add(0xD4)
        macroDatas.macroKeyList.add(0xE0)
        macroDatas.macroKeyList.add(0xF0)
        resetAll(this)
    }



    override fun resetTab0(cur: DevConfig) {
        // Both sticks get the same values: edge dead zone 95, midpoint dead zone 5, and three X/Y
        // pairs at 20, 50 and 80, with X equal to Y in each pair.
        cur.rocker.rightRockerEdgeDeadZone = 95
        cur.rocker.rightRockerMidpointDeadZone = 5
        cur.rocker.rightRockerX1 = 20f
        cur.rocker.rightRockerY1 = 20f
        cur.rocker.rightRockerX2 = 50f
        cur.rocker.rightRockerY2 = 50f
        cur.rocker.rightRockerX3 = 80f
        cur.rocker.rightRockerY3 = 80f
        cur.rocker.leftRockerEdgeDeadZone = 95
        cur.rocker.leftRockerMidpointDeadZone = 5
        cur.rocker.leftRockerX1 = 20f
        cur.rocker.leftRockerY1 = 20f
        cur.rocker.leftRockerX2 = 50f
        cur.rocker.leftRockerY2 = 50f
        cur.rocker.leftRockerX3 = 80f
        cur.rocker.leftRockerY3 = 80f


        // The first motion pair starts at 30 rather than the sticks' 20. The second and third
        // pairs match the sticks at 50 and 80.
        cur.macroKinect.rockerX1 = 30f
        cur.macroKinect.rockerY1 = 30f
        cur.macroKinect.rockerX2 = 50f
        cur.macroKinect.rockerY2 = 50f
        cur.macroKinect.rockerX3 = 80f
        cur.macroKinect.rockerY3 = 80f

        cur.macroKinect.rockerMidpointDeadZone = 0
        cur.macroKinect.rockerEdgeDeadZone = 100
        cur.macroKinect.rockerDeadZoneCompensation = 0
        cur.macroKinect.xyAxisRatio = 50
        cur.macroKinect.sensitivity = 100
        cur.macroKinect.motionSwitch = 0
        cur.macroKinect.motionMapperSwitch = 1
        cur.macroKinect.motionMode = 2
        cur.macroKinect.motionControlMode = 2
    }

    override fun resetButtonMapping(cur: DevConfig) {
        // Seventeen codes, in the same order as macroKeyList but without 0xAD, 0xE0 and 0xF0.
        cur. buttonRemap.beforeList = ArrayList()
        cur. buttonRemap.beforeList.add(0xA0)
        cur. buttonRemap.beforeList.add(0xA1)
        cur. buttonRemap.beforeList.add(0xA2)
        cur. buttonRemap.beforeList.add(0xA3)
        cur. buttonRemap.beforeList.add(0xA4)
        cur. buttonRemap.beforeList.add(0xA5)
        cur. buttonRemap.beforeList.add(0xA6)
        cur. buttonRemap.beforeList.add(0xA7)
        cur. buttonRemap.beforeList.add(0xA8)
        cur. buttonRemap.beforeList.add(0xA9)
        cur. buttonRemap.beforeList.add(0xAA)
        cur. buttonRemap.beforeList.add(0xAB)
        cur. buttonRemap.beforeList.add(0xAC)
        cur. buttonRemap.beforeList.add(0xD1)
        cur. buttonRemap.beforeList.add(0xD2)
        cur. buttonRemap.beforeList.add(0xD3)
        cur. buttonRemap.beforeList.add(0xD4)

        cur. buttonRemap.afterList = ArrayList(buttonRemap.beforeList)
    }

    /**
     * The whole multiKeyMapping list is replaced, so earlier entries for codes not in
     * buttonsToReset are gone. The twenty codes are the seventeen remap codes plus 0x01, 0x02 and
     * 0x03 (written 0x3, which is the same value).
     */
    override fun resetMultiKeyMapping(cur: DevConfig) {
        // 需要重置的按键
        val buttonsToReset = listOf(
            0xA0, 0xA1, 0xA2, 0xA3, 0xA4, 0xA5,
            0xA6, 0xA7, 0xA8, 0xA9, 0xAA,
            0xAB, 0xAC, 0xD1, 0xD2, 0xD3,0xD4,
            0x01, 0x02, 0x3
        )

        // Example: 0x01 gives one type-0 entry with mappingKey [0xA1], 0x02 gives [0xA0] and 0xA5
        // gives [0xA5]. 0x03 gives an entry whose list is empty, while its typeNum is still 1.
        cur.multiMapping.multiKeyMapping = buttonsToReset.map { origKey ->
            // 特殊键 0x03：映射列表为空
            if (origKey == 0x03) {
                MultiKeyMapping().apply {
                    this.list = ArrayList() // 覆盖二维列表
                    this.typeNum = 1        // 映射类型为 1
                    this.originalKey = origKey
                }
            } else {
                // 其他按键：0x01、0x02 映射到指定键，其余映射为自身
                val type = MultiMappingType().apply {
                    this.type = 0  // 类型 0
                    keyNum = 1 // 映射 1 个键
                    mappingKey = if (origKey == 0x01) {
                        mutableListOf(0xA1)
                    } else if (origKey == 0x02) {
                        mutableListOf(0xA0)
                    } else {
                        mutableListOf(origKey) // 映射为自身
                    }
                }

                MultiKeyMapping().apply {
                    this.list = mutableListOf(type) // 填充二维列表
                    this.typeNum = 1               // 映射类型为 1
                    this.originalKey = origKey
                }
            }
        }
    }

    override fun resetTab6(cur: DevConfig) {

        // The slots get indexes 0 to 3. Only macroM3 receives steps afterwards.
        cur.macroDatas.macroM1 = DevConfig.MacroM(0, EnumDeviceType.ChiTu2_Pro2.value)
        cur.macroDatas.macroM2 = DevConfig.MacroM(1, EnumDeviceType.ChiTu2_Pro2.value)
        cur.macroDatas.macroM3 = DevConfig.MacroM(2, EnumDeviceType.ChiTu2_Pro2.value)
        cur.macroDatas.macroM4 = DevConfig.MacroM(3, EnumDeviceType.ChiTu2_Pro2.value)
        // Steps are appended in call order, and macroKeyList is passed with each call. 0xD4 is
        // added twice, so macroM3 ends with five steps.
        cur.macroDatas.macroM3.addMacroStateList(cur.macroDatas.macroKeyList, 0xAD, 200, 600)
        cur.macroDatas.macroM3.addMacroStateList(cur.macroDatas.macroKeyList, 0xD4, 200, 10)
        cur.macroDatas.macroM3.addMacroStateList(cur.macroDatas.macroKeyList, 0xD4, 200, 10)
        cur.macroDatas.macroM3.addMacroStateList(
            cur.macroDatas.macroKeyList,
            0xD2,
            200,
            10
        )
        cur.macroDatas.macroM3.addMacroStateList(cur.macroDatas.macroKeyList, 0xA0, 200, 0)
    }

    override fun resetTab2(cur: DevConfig) {

        // Replaces the turbo object outright instead of editing its fields.
        cur.turbo = DevConfig.Turbo(EnumDeviceType.ChiTu2_Pro2.value)

    }

    override fun resetTab3(cur: DevConfig) {
        cur.triggerData.leftTriggerMaxDeadZone = 100
        cur.triggerData.leftTriggerMinDeadZone = 0
        cur.triggerData.rightTriggerMaxDeadZone = 100
        cur.triggerData.rightTriggerMinDeadZone = 0
    }

    override fun resetTab4(cur: DevConfig) {
        // Only index 0 of lampLights and lightChargingDock is written, so each must already hold
        // an element.
        cur.lampLights[0].lightMode = 0
        cur.lampLights[0].breathSwitch = 0
        cur.lampLights[0].breathSpeed = 50
        cur.lampLights[0].brightness = 30
        cur.lampLights[0].R = 255
        cur.lampLights[0].G = 255
        cur.lampLights[0].B = 255

        // The dock differs from the lamp: mode 3, breathing on at speed 20, and brightness 3.
        cur.lightChargingDock[0].lightMode = 3
        cur.lightChargingDock[0].breathSwitch = 1
        cur.lightChargingDock[0].breathSpeed = 20
        cur.lightChargingDock[0].brightness = 3
        cur.lightChargingDock[0].autoOnOff = 0
        cur.lightChargingDock[0].R = 255
        cur.lightChargingDock[0].G = 255
        cur.lightChargingDock[0].B = 255
    }

    override fun resetTab5(cur: DevConfig) {
        // This step also sets the wired polling rate, which is outside sixAxisAndVibration. Both
        // motors get 66.
        cur.sixAxisAndVibration.sixAxis = 50
        cur.sixAxisAndVibration.motor1 = 66
        cur.sixAxisAndVibration.motor2 = 66
        cur.sixAxisAndVibration.autoShutdownTime = 10
        cur.pollingRate.wiredRate = 1000
    }
}
