/*
 * Supplies the defaults for the Szx3sLeft device type: the init block calls resetAll on itself,
 * and each override writes into the DevConfig passed as cur. Rocker, turbo and six-axis are
 * replaced with new objects built from the device type value, while the button remap, macro slots
 * and first lamp are filled in field by field.
 */
package com.fenrotia.mobapad.config

import com.fenrotia.mobapad.http.entity.DevConfig
import com.fenrotia.mobapad.newPro.enumType.EnumDeviceType

class SZX3SLeftDefConfig : DevConfig(EnumDeviceType.Szx3sLeft.value, true) {
    init {
        resetAll(this)
    }

    override fun resetButtonMapping(cur : DevConfig)
    {
        cur.buttonRemap.beforeList = ArrayList<Int>()
        cur.buttonRemap.beforeList.add(0x0d)
        cur.buttonRemap.beforeList.add(0x0e)
        cur.buttonRemap.beforeList.add(0x0f)
        cur.buttonRemap.beforeList.add(0x10)
        cur.buttonRemap.beforeList.add(0x05)
        cur.buttonRemap.beforeList.add(0x07)
        cur.buttonRemap.beforeList.add(0x0b)
        cur.buttonRemap.beforeList.add(0x5d)
        cur.buttonRemap.beforeList.add(0x5f)
        // afterList is a separate copy of cur's nine keys, so each key starts mapped to itself,
        // and later edits to one list leave the other alone.
        cur.buttonRemap.afterList = ArrayList<Int>(cur.buttonRemap.beforeList)
    }

    override fun resetRocker(cur: DevConfig) {
        cur.rocker = DevConfig.Rocker(EnumDeviceType.Szx3sLeft.value)
    }

    override fun resetMacro(cur: DevConfig) {
        cur.macroDatas.macroKeyList = ArrayList<Int>()
        cur.macroDatas.macroKeyList.add(0x12)
        cur.macroDatas.macroKeyList.add(0x0d)
        cur.macroDatas.macroKeyList.add(0x0e)
        cur.macroDatas.macroKeyList.add(0x0f)
        cur.macroDatas.macroKeyList.add(0x10)
        cur.macroDatas.macroKeyList.add(0x05)
        cur.macroDatas.macroKeyList.add(0x07)
        cur.macroDatas.macroKeyList.add(0x0b)
        cur.macroDatas.macroKeyList.add(0x5D)
        cur.macroDatas.macroKeyList.add(0x65)
        cur.macroDatas.macroKeyList.add(0x66)
        cur.macroDatas.macroKeyList.add(0x5F)

        // Only M1 is built for this device type and seeded by initDef with the twelve-key list and
        // 0x05. M2 is built with the Normal type value instead.
        cur.macroDatas.macroM1 = MacroM(0, EnumDeviceType.Szx3sLeft.value)
        cur.macroDatas.macroM2 = MacroM(0x01, EnumDeviceType.Normal.value)
        cur.macroDatas.macroM1.initDef(cur.macroDatas.macroKeyList, 0x05)
    }

    override fun resetLight(cur: DevConfig) {
        // The four lamp entries are created only when the list is null. An existing list is kept
        // and must hold at least one entry, since only index 0 is set below.
        if (cur.lampLights == null) {
            cur.lampLights = ArrayList<DevConfig.LampLights>()
            cur.lampLights.add(DevConfig.LampLights())
            cur.lampLights.add(DevConfig.LampLights())
            cur.lampLights.add(DevConfig.LampLights())
            cur.lampLights.add(DevConfig.LampLights())
        }

        cur.lampLights[0].lightMode = 0x03
        cur.lampLights[0].breathSwitch = 0
        cur.lampLights[0].breathSpeed = 0x10
        cur.lampLights[0].brightness = 0xf
        cur.lampLights[0].R = 0xFF
        cur.lampLights[0].G = 0xFF
        cur.lampLights[0].B = 0xFF
    }

    override fun resetTab2(cur: DevConfig) {
        cur.turbo = DevConfig.Turbo(EnumDeviceType.Szx3sLeft.value)
    }

    override fun resetSixAxis(cur: DevConfig) {
        cur.sixAxisAndVibration = DevConfig.SixAxisAndVibration(EnumDeviceType.Szx3sLeft.value)
    }
}
