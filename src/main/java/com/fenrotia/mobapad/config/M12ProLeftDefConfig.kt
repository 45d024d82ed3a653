/*
 * Supplies default settings for the M12ProLeft device type through DevConfig's reset hooks. The
 * init block copies the codec's left storage keys into macroKeyList and then calls resetAll(this).
 * Most sections are reset by putting in a new sub-object built for M12ProLeft. Lighting, triggers,
 * aisle light and multi-key mapping get explicit values, and button remap is left as it is.
 */
package com.fenrotia.mobapad.config

import com.quavetro.platform.kr.model.MultiKeyMapping
import com.quavetro.platform.kr.model.MultiMappingType
import com.fenrotia.mobapad.http.entity.DevConfig
import com.fenrotia.mobapad.newPro.config.m12pro.M12ProMacroCodec
import com.fenrotia.mobapad.newPro.enumType.EnumDeviceType

class M12ProLeftDefConfig: DevConfig(EnumDeviceType.M12ProLeft.value, false) {
    init {
        // ArrayList(...) makes a copy, so edits to this config's list do not change
        // M12ProMacroCodec.leftConfigStorageKeys.
        macroDatas.macroKeyList = ArrayList(M12ProMacroCodec.leftConfigStorageKeys)
        resetAll(this)
    }
    override fun resetTab0(cur: DevConfig) {
        cur.rocker=(DevConfig.Rocker(EnumDeviceType.M12ProLeft.value))
    }

    override fun resetmacroKinect(cur: DevConfig) {
        cur.macroKinect=(DevConfig.MacroKinect(EnumDeviceType.M12ProLeft.value))
    }
    override fun resetAisleLight(cur: DevConfig) {
        // aisleLight can be null, so one is created first; the !! accesses below rely on this
        // check.
        if (cur.aisleLight==null){
            cur.aisleLight= com.fenrotia.mobapad.http.entity.AisleLight()
        }
        cur.aisleLight!!.lightSwitch =1
        cur.aisleLight!!.brightness =10
    }
    override fun resetMultiKeyMapping(cur: DevConfig) {
        // 左手柄默认多组映射：0x01→0xA7，0x02→第一个按键，其余映射为自身
        val buttonsToReset = listOf(
            0xA4,
            0xA5,
            0xA6,
            0xAA,
            0xAC,
            0xD1,
            0xD2,
            0xD3,
            0xD4,
            0x02
        )
        // This is taken by position, so redGroup is 0xA4, and reordering buttonsToReset changes
        // where 0x02 is sent.
        val redGroup = buttonsToReset[0]

        // Ten entries in list order, each a single type-0 mapping to one key. 0x02 maps to 0xA4,
        // and the other nine map to themselves, for example 0xD1 to [0xD1].
        cur.multiMapping.multiKeyMapping = buttonsToReset.map { origKey ->
            MultiKeyMapping().apply {
                typeNum = 1
                originalKey = origKey
                list = mutableListOf(
                    MultiMappingType().apply {
                        type = 0
                        keyNum = 1
                        mappingKey = mutableListOf(
                            when (origKey) {
                                0x01 -> 0xA7
                                0x02 -> redGroup
                                else -> origKey
                            }
                        )
                    }
                )
            }
        }
    }
    override fun resetTab2(cur: DevConfig) {
        cur.turbo=(DevConfig.Turbo(EnumDeviceType.M12ProLeft.value))
    }

    override fun resetTab3(cur: DevConfig) {
        cur.triggerData.leftTriggerMaxDeadZone=(100)
        cur.triggerData.leftTriggerMinDeadZone=(0)
        cur.triggerData.rightTriggerMaxDeadZone=(100)
        cur.triggerData.rightTriggerMinDeadZone=(0)
    }

    override fun resetTab4(cur: DevConfig) {
        // Lamp and dock share mode 3, brightness 18 and white RGB, and differ only in breathing
        // switch and speed.
        cur.lampLights[0].lightMode=(3)
        cur.lampLights[0].breathSwitch=(0)
        cur.lampLights[0].breathSpeed=(50)
        cur.lampLights[0].brightness=(18)
        cur.lampLights[0].R=(255)
        cur.lampLights[0].G=(255)
        cur.lampLights[0].B=(255)

        cur.lightChargingDock[0].lightMode=(3)
        cur.lightChargingDock[0].breathSwitch=(1)
        cur.lightChargingDock[0].breathSpeed=(20)
        cur.lightChargingDock[0].brightness=(18)
        cur.lightChargingDock[0].autoOnOff=(0)
        cur.lightChargingDock[0].R=(255)
        cur.lightChargingDock[0].G=(255)
        cur.lightChargingDock[0].B=(255)
    }

    override fun resetTab5(cur: DevConfig) {
        cur.sixAxisAndVibration=(DevConfig.SixAxisAndVibration(EnumDeviceType.M12ProLeft.value))
    }

    override fun resetTab6(cur: DevConfig) {
        // The four slots are new, with indexes 0 to 3, and no macro steps are added.
        cur.macroDatas.macroM1=(DevConfig.MacroM(0,EnumDeviceType.M12ProLeft.value))
        cur.macroDatas.macroM2=(DevConfig.MacroM(1, EnumDeviceType.M12ProLeft.value))
        cur.macroDatas.macroM3=(DevConfig.MacroM(2,EnumDeviceType.M12ProLeft.value))
        cur.macroDatas.macroM4=(DevConfig.MacroM(3,EnumDeviceType.M12ProLeft.value))
    }
    /**
     * With an empty body, resetting button mapping leaves buttonRemap unchanged.
     */
    override fun resetButtonMapping(cur: DevConfig) {
    }
}
