/*
 * Builds the default settings for the SZX3HDRight device type as a DevConfig subclass. The init
 * block fills this object's macro key list and then calls resetAll on itself. Each overridden
 * reset method writes into the DevConfig passed as cur. Some replace a whole section with a new
 * object built from the device type value. Others edit fields in place and expect that section's
 * lists to exist already.
 */
package com.fenrotia.mobapad.config

import com.quavetro.platform.kr.model.MultiKeyMapping
import com.quavetro.platform.kr.model.MultiMappingType
import com.fenrotia.mobapad.http.entity.DevConfig
import com.fenrotia.mobapad.newPro.enumType.EnumDeviceType

class SZX3HDRightDefConfig : DevConfig(EnumDeviceType.SZX3HDRight.value, false) {
    init {
        // The twenty key codes are set before resetAll runs, because all five addMacroStateList
        // calls in resetTab6 pass cur.macroDatas.macroKeyList. No reset method here rebuilds this
        // list, so any other cur must already carry one.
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
        cur.rocker = com.fenrotia.mobapad.http.entity.DevConfig.Rocker(EnumDeviceType.SZX3HDRight.value)
    }

    override fun resetmacroKinect(cur: DevConfig) {
        cur.macroKinect = com.fenrotia.mobapad.http.entity.DevConfig.MacroKinect(EnumDeviceType.SZX3HDRight.value)
    }

    override fun resetAisleLight(cur : DevConfig)
    {
        // The light object is created only when it is missing. An existing one is kept, so only
        // its switch and brightness are reset and its other fields stay as they were.
        if (cur.aisleLight == null) {
            cur.aisleLight = com.fenrotia.mobapad.http.entity.AisleLight()
        }
        cur.aisleLight.lightSwitch = 1
        cur.aisleLight.brightness = 10
    }

    override fun resetButtonMapping(cur : DevConfig)
    {
        cur.buttonRemap.beforeList = ArrayList<Int>()
        cur.buttonRemap.beforeList.add(0xa0)
        cur.buttonRemap.beforeList.add(0xa1)
        cur.buttonRemap.beforeList.add(0xa2)
        cur.buttonRemap.beforeList.add(0xa3)
        cur.buttonRemap.beforeList.add(0xA7)
        cur.buttonRemap.beforeList.add(0xA8)
        cur.buttonRemap.beforeList.add(0xA9)
        cur.buttonRemap.beforeList.add(0xAB)
        // A new ArrayList is built so that afterList is a separate list holding the same keys in
        // the same order, and editing one list later leaves the other unchanged.
        cur.buttonRemap.afterList = ArrayList<Int>(buttonRemap.beforeList)
    }

    override fun resetMultiKeyMapping(cur: DevConfig)
    {
        // One entry is built for each of the ten keys in the loop, and the finished list replaces
        // cur's whole multi-key list.
        val list = ArrayList<MultiKeyMapping>()
        for (key in arrayListOf(
            0xa0,
            0xa1,
            0xa2,
            0xa3,
            0xA7,
            0xA8,
            0xA9,
            0xAB,
            0x01,
            0x03
        )) {
            // Key 0x03 gets an entry whose mapping list is empty, so it has no target key, though
            // typeNum is still 1.
            if (key == 0x03)
            {
                var tmp = MultiKeyMapping()

                tmp.list = arrayListOf()
                tmp.typeNum = 1
                tmp.originalKey = key
                list.add(tmp)
                continue
            }
            var tmp = MultiKeyMapping()
            tmp.list = arrayListOf()
            tmp.list.add(MultiMappingType())
            tmp.list[0].type = 0
            // Every other key gets one type-0 mapping with one key. Key 0x01 maps to 0xa0, and the
            // rest map to themselves; for example, 0xA7 gives mappingKey [0xA7].
            when(key)
            {
                1->
                {
                    tmp.list[0].mappingKey = arrayListOf(0xa0)
                }
                2->
                {
                    tmp.list[0].mappingKey = arrayListOf(0xa1)
                }
                else->
                {
                    tmp.list[0].mappingKey = arrayListOf(key)
                }
            }
            tmp.list[0].keyNum = 1
            tmp.typeNum = 1
            tmp.originalKey = key
            list.add(tmp)
        }
        cur.multiMapping.multiKeyMapping = list
    }

    override fun resetTab2(cur: DevConfig) {
        cur.turbo = com.fenrotia.mobapad.http.entity.DevConfig.Turbo(EnumDeviceType.SZX3HDRight.value)
    }

    override fun resetTab3(cur: DevConfig) {
        cur.triggerData.leftTriggerMinDeadZone = 0
        cur.triggerData.leftTriggerMaxDeadZone = 100
        cur.triggerData.rightTriggerMinDeadZone = 0
        cur.triggerData.rightTriggerMaxDeadZone = 100
    }

    override fun resetTab4(cur: DevConfig) {
        // Only index 0 of the lamp list and of the charging-dock list is set, so both lists must
        // already hold at least one entry. Both lights get white, with 0xFF on each channel.
        cur.lampLights[0].lightMode = 0x03
        cur.lampLights[0].breathSwitch = 0
        cur.lampLights[0].breathSpeed = 0x32
        cur.lampLights[0].brightness = 0x03
        cur.lampLights[0].R = 0xFF
        cur.lampLights[0].G = 0xFF
        cur.lampLights[0].B = 0xFF

        cur.lightChargingDock[0].lightMode = 0x03
        // Unlike the lamp, the dock light has breathing switched on, at speed 20.
        cur.lightChargingDock[0].breathSwitch = 1
        cur.lightChargingDock[0].breathSpeed = 20
        cur.lightChargingDock[0].brightness = 5
        cur.lightChargingDock[0].autoOnOff = 0
        cur.lightChargingDock[0].R = 0xFF
        cur.lightChargingDock[0].G = 0xFF
        cur.lightChargingDock[0].B = 0xFF
    }

    override fun resetTab5(cur: DevConfig) {
        cur.sixAxisAndVibration = DevConfig.SixAxisAndVibration(EnumDeviceType.SZX3HDRight.value)
    }

    override fun resetTab6(cur: DevConfig) {
        // Four new macro slots with indices 0x00 to 0x03 replace the old ones, which drops any
        // earlier steps.
        cur.macroDatas.macroM1 = MacroM(0x00, EnumDeviceType.SZX3HDRight.value)
        cur.macroDatas.macroM2 = MacroM(0x01, EnumDeviceType.SZX3HDRight.value)
        cur.macroDatas.macroM3 = MacroM(0x02, EnumDeviceType.SZX3HDRight.value)
        cur.macroDatas.macroM4 = MacroM(0x03, EnumDeviceType.SZX3HDRight.value)

        // Only M3 gets steps, and they are added in call order: 0xAD, 0xD4, 0xD4, 0xD2, 0xA0.
        // Reordering these calls changes the macro.
        cur.macroDatas.macroM3.addMacroStateList(cur.macroDatas.macroKeyList, 0xAD, 200, 600)
        cur.macroDatas.macroM3.addMacroStateList(cur.macroDatas.macroKeyList, 0xD4, 200, 10)
        cur.macroDatas.macroM3.addMacroStateList(cur.macroDatas.macroKeyList, 0xD4, 200, 10)

        cur.macroDatas.macroM3.addMacroStateList(cur.macroDatas.macroKeyList, 0xD2, 200, 10)
        cur.macroDatas.macroM3.addMacroStateList(cur.macroDatas.macroKeyList, 0xA0, 200, 0)
    }
}
