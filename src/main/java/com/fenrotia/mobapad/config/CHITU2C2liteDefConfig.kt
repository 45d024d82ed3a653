/*
 * Builds a default controller configuration. Construction fills the macro key list with twenty ids
 * and then passes the object to resetAll. Each override writes fixed defaults into the DevConfig
 * passed as cur, replacing that section's earlier values. Only resetButtonMapping reads from this
 * object rather than from cur. The defaults match CHITU2HDDefConfig except for the main lamp
 * brightness (30 here) and the two motor values (18 here).
 */
package com.fenrotia.mobapad.config

import com.quavetro.platform.kr.model.MultiKeyMapping
import com.quavetro.platform.kr.model.MultiMappingType
import com.fenrotia.mobapad.http.entity.DevConfig
import com.fenrotia.mobapad.newPro.enumType.EnumDeviceType

/**
 * @Description 默认配置
 */
class CHITU2C2liteDefConfig : DevConfig(EnumDeviceType.ChiTu2_Pro2.value, false) {

    init {
        // The list has to be filled before resetAll(this), because resetTab6 passes
        // cur.macroDatas.macroKeyList to each addMacroStateList call. When cur is this object,
        // that call reads exactly this list. It holds 160 to 173 (14 ids), then 209 to 212, 224
        // and 240.
        macroDatas.macroKeyList = ArrayList()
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
        // Both sticks get a midpoint dead zone of 5 and an edge dead zone of 95. Their three curve
        // points (20,20), (50,50) and (80,80) all lie on the line x = y.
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

        // This block sets its dead zones to the full 0 to 100 span with compensation 0. Its first
        // curve point is (30,30) rather than (20,20), and all three points still lie on x = y.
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

    override fun resetButtonMapping(cur: DevConfig) {
        cur.buttonRemap.apply {
            // A new list is built on every reset, so repeated resets never append onto earlier
            // ids. It holds 17 ids and leaves out 173, 224 and 240 from the macro key list.
            beforeList = ArrayList()
            beforeList.add(160)
            beforeList.add(161)
            beforeList.add(162)
            beforeList.add(163)
            beforeList.add(164)
            beforeList.add(165)
            beforeList.add(166)
            beforeList.add(167)
            beforeList.add(168)
            beforeList.add(169)
            beforeList.add(170)
            beforeList.add(171)
            beforeList.add(172)
            beforeList.add(209)
            beforeList.add(210)
            beforeList.add(211)
            beforeList.add(212)


            // afterList is a separate copy of this default object's beforeList, not of cur's, so
            // later edits to one list do not reach the other. When cur is this object, each of the
            // 17 ids maps to itself.
            afterList = ArrayList(this@CHITU2C2liteDefConfig.buttonRemap.beforeList)
        }
    }

    override fun resetMultiKeyMapping(cur: DevConfig) {
        // Twenty keys are mapped, in this order: the 17 remap ids plus 1, 2 and 3. Each key
        // produces one MultiKeyMapping.
        val allKey = arrayOf(
            160,
            161,
            162,
            163,
            164,
            165,
            166,
            167,
            168,
            169,
            170,
            171,
            172,
            209,
            210,
            211,
            212,


            1,
            2,
            3,
        )

        // LT_RT is simply allKey as a list, so LT_RT[0] is 160 and LT_RT[1] is 161. Only those two
        // indices are read, and they supply the targets for keys 2 and 1.
        val LT_RT: List<Int> = allKey.toList()
        val mappings = ArrayList<MultiKeyMapping>()
        allKey.forEach { keyId ->
            val multiKeyMapping = MultiKeyMapping()
            val mappingType: MutableList<MultiMappingType>
            // Key 3 still gets an entry with originalKey 3, but its list is empty, so it maps to
            // nothing.
            if (keyId == 3) {
                mappingType = mutableListOf()
            } else {
                mappingType = mutableListOf(
                    MultiMappingType().apply {
                        type = 0
                        keyNum = 1
                        mappingKey = mutableListOf(
                            when (keyId) {
                                // For example, keyId 2 maps to 160, keyId 1 maps to 161, and keyId
                                // 165 falls to the else branch and maps to itself.
                                2 -> LT_RT[0]
                                1 -> LT_RT[1]
                                else -> keyId
                            }
                        )
                    }
                )
            }
            multiKeyMapping.apply {
                list = mappingType
                typeNum = 1
                originalKey = keyId
            }
            mappings.add(multiKeyMapping)
        }
        // Writes to cur's multiMapping, replacing its previous multi-key mappings.
        cur.multiMapping.multiKeyMapping = mappings
    }

    override fun resetTab6(cur: DevConfig) {
        // All four macro slots are rebuilt with indices 0 to 3, which discards any steps they
        // held. Only M3 then receives default steps.
        cur.macroDatas.macroM1 =
            DevConfig.MacroM(0, EnumDeviceType.ChiTu2_Pro2.value)
        cur.macroDatas.macroM2 =
            DevConfig.MacroM(1, EnumDeviceType.ChiTu2_Pro2.value)
        cur.macroDatas.macroM3 =
            DevConfig.MacroM(2, EnumDeviceType.ChiTu2_Pro2.value)
        cur.macroDatas.macroM4 =
            DevConfig.MacroM(3, EnumDeviceType.ChiTu2_Pro2.value)
        //M3 默认宏数据
        cur.macroDatas.macroM3.apply {
            // The five calls run in this order against macroKeyList. 0x00AD is 173, which is in
            // macroKeyList but not in the button remap. 212 is added twice in a row with identical
            // arguments.
            addMacroStateList(cur.macroDatas.macroKeyList, 0x00AD, 200, 600)
            addMacroStateList(
                cur.macroDatas.macroKeyList,
                212,
                200,
                10
            )
            addMacroStateList(
                cur.macroDatas.macroKeyList,
                212,
                200,
                10
            )
            addMacroStateList(
                cur.macroDatas.macroKeyList,
                210,
                200,
                10
            )
            addMacroStateList(
                cur.macroDatas.macroKeyList,
                160,
                200,
                0
            )
        }
    }

    override fun resetTab2(cur: DevConfig) {
        // A fresh Turbo built for the device type replaces the old object instead of clearing its
        // fields.
        cur.turbo = DevConfig.Turbo(EnumDeviceType.ChiTu2_Pro2.value)
    }

    override fun resetTab3(cur: DevConfig) {
        cur.triggerData.apply {
            // Both triggers get dead-zone bounds spanning the full 0 to 100 range.
            leftTriggerMinDeadZone = 0
            leftTriggerMaxDeadZone = 100
            rightTriggerMinDeadZone = 0
            rightTriggerMaxDeadZone = 100
        }
    }

    override fun resetTab4(cur: DevConfig) {
        // Only element 0 of lampLights and of lightChargingDock is reset, and each list needs at
        // least one element for get(0) to succeed. Any further entries keep their values.
        cur.lampLights.apply {
            get(0).apply {
                lightMode = 0
                breathSwitch = 0
                breathSpeed = 50
                // Main lamp brightness is 30 here, against 50 in CHITU2HDDefConfig.
                brightness = 30
                R = 255
                G = 255
                B = 255
            }
        }
        cur.lightChargingDock.apply {
            //充电座灯光
            get(0).apply {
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
    }

    override fun resetTab5(cur: DevConfig) {
        cur.sixAxisAndVibration.apply {
            sixAxis = 50
            // Both motors get 18, against 66 in CHITU2HDDefConfig.
            motor1 = 18
            motor2 = 18
            autoShutdownTime = 10
        }
        cur.pollingRate.apply {
            // Only wiredRate is written in pollingRate; nothing else in that object is touched by
            // this reset.
            wiredRate = 1000
        }
    }

}
