/*
 * Supplies default settings for the M12ProRight device type through DevConfig's reset hooks. The
 * init block copies the codec's right storage keys into macroKeyList and then calls
 * resetAll(this). Most sections are reset by putting in a new sub-object built for M12ProRight.
 * Lighting, triggers, aisle light and multi-key mapping get explicit values, and button remap is
 * left as it is.
 */
package com.fenrotia.mobapad.config

import com.quavetro.platform.kr.model.MultiKeyMapping
import com.quavetro.platform.kr.model.MultiMappingType
import com.fenrotia.mobapad.http.entity.DevConfig
import com.fenrotia.mobapad.newPro.config.m12pro.M12ProMacroCodec
import com.fenrotia.mobapad.newPro.enumType.EnumDeviceType

class M12ProRightDefConfig : DevConfig(EnumDeviceType.M12ProRight.value, false) {
    init {
        // The copy keeps edits to this list from reaching M12ProMacroCodec.rightConfigStorageKeys.
        macroDatas.macroKeyList = ArrayList(M12ProMacroCodec.rightConfigStorageKeys)
        resetAll(this)
    }

    override fun resetTab0(cur: DevConfig) {
       cur.rocker=( DevConfig.Rocker(EnumDeviceType.M12ProRight.value))
    }

    override fun resetmacroKinect(cur: DevConfig) {
         cur.macroKinect=(DevConfig.MacroKinect(EnumDeviceType.M12ProRight.value))
    }
    override fun resetAisleLight(cur: DevConfig) {
        // A missing aisle light is created first, so the !! accesses below have an object to work
        // on.
        if (cur.aisleLight==null){
            cur.aisleLight= com.fenrotia.mobapad.http.entity.AisleLight()
        }
        cur.aisleLight!!.lightSwitch =1
        cur.aisleLight!!.brightness =10
    }
    override fun resetMultiKeyMapping(cur: DevConfig) {
        // 右手柄默认多组映射：0x01→第五个按键，其余映射为自身
        val buttonsToReset = listOf(
            0xA0,
            0xA1,
            0xA2,
            0xA3,
            0xA7,
            0xA8,
            0xA9,
            0xAB,
            0x01
        )
        // This is taken by position, so aKey is 0xA7, and inserting or reordering codes before
        // index 4 changes where 0x01 is sent.
        val aKey = buttonsToReset[4]

        // Nine entries in list order, each a single type-0 mapping to one key. 0x01 maps to 0xA7,
        // and the other eight map to themselves, for example 0xA2 to [0xA2].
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
                                0x01 -> aKey
                                else -> origKey
                            }
                        )
                    }
                )
            }
        }
    }
    override fun resetTab2(cur: DevConfig) {
         cur.turbo=(DevConfig.Turbo(EnumDeviceType.M12ProRight.value))
    }

    override fun resetTab3(cur: DevConfig) {
         cur.triggerData.leftTriggerMaxDeadZone=(100)
         cur.triggerData.leftTriggerMinDeadZone=(0)
         cur.triggerData.rightTriggerMaxDeadZone=(100)
         cur.triggerData.rightTriggerMinDeadZone=(0)
    }

    override fun resetTab4(cur: DevConfig) {
         // Lamp and dock share mode 3, brightness 18 and white RGB. The dock alone breathes, at
         // speed 20.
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
         cur.sixAxisAndVibration=(DevConfig.SixAxisAndVibration(EnumDeviceType.M12ProRight.value))
    }

    override fun resetTab6(cur: DevConfig) {
         // The four slots are new, with indexes 0 to 3, and no macro steps are added.
         cur.macroDatas.macroM1=( DevConfig.MacroM(0,EnumDeviceType.M12ProRight.value))
         cur.macroDatas.macroM2=(DevConfig.MacroM(1, EnumDeviceType.M12ProRight.value))
         cur.macroDatas.macroM3=( DevConfig.MacroM(2,EnumDeviceType.M12ProRight.value))
         cur.macroDatas.macroM4=(DevConfig.MacroM(3,EnumDeviceType.M12ProRight.value))
    }
    /**
     * With an empty body, resetting button mapping leaves buttonRemap unchanged.
     */
    override fun resetButtonMapping(cur: DevConfig) {
    }
}
