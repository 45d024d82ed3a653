/*
 * Defines the steps that write a stored DevConfig to the controller, one step per config section,
 * and the writer functions they call. Each StepSpec builds a WriteSzx3sChain.WriteStep from the
 * shared StepDefaults and two lambdas: one tests whether the section is null, the other runs the
 * writer for that section. Each writer reads one section, builds a JSON string or integer lists
 * from it, logs the payload and passes it to a BleUtils write call. fillDefaultIfNullSzx3s fills
 * the rocker, six-axis/vibration and turbo sections with device-typed defaults, so after it runs
 * those three null tests are false. For lights, a firmware check picks between two writers, and
 * only the newer one stores deadzone compensation in light group index 1.
 */
package com.fenrotia.mobapad.newPro.config

import com.google.gson.Gson
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.http.entity.DevConfig
import com.fenrotia.mobapad.newPro.enumType.EnumDeviceType
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.UtilsFirmware
import com.fenrotia.mobapad.ui.config.WriteM9HDConfigUtil
import com.dorravo.sdk.util.common.BleUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

private const val TAG = "WriteSzx3sSteps"

/**
 * A null config is ignored. Only three sections are filled; buttonRemap, macroDatas and lampLights
 * stay null if they were null, so the steps that test them still see null.
 */
internal fun fillDefaultIfNullSzx3s(config: DevConfig?) {
    if (config == null) return
    if (config.rocker == null) {
        config.rocker = DevConfig.Rocker(DeviceManagement.reTurnDeviceTypeInt())
        KLog2.d(TAG, "rocker 补齐")
    }
    if (config.sixAxisAndVibration == null) {
        config.sixAxisAndVibration = DevConfig.SixAxisAndVibration(DeviceManagement.reTurnDeviceTypeInt())
        KLog2.d(TAG, "sixAxisAndVibration 补齐")
    }
    if (config.turbo == null) {
        config.turbo = DevConfig.Turbo(DeviceManagement.reTurnDeviceTypeInt())
        KLog2.d(TAG, "turbo 补齐")
    }
}

/* ---------- 步骤定义 ---------- */

internal fun RockerStep(): WriteSzx3sChain.StepSpec = object : WriteSzx3sChain.StepSpec {
    // The config argument is not read here; only the defaults are forwarded. The first lambda
    // checks the rocker section, and the second calls writeRockerData.
    override fun create(config: DevConfig, defaults: WriteSzx3sChain.StepDefaults) =
        WriteSzx3sChain.WriteStep("摇杆", 2, defaults.delayMs, defaults.timeoutMs, defaults.maxRetry, { it.rocker == null }, { writeRockerData(it) })
}

internal fun ChangeKeyStep(): WriteSzx3sChain.StepSpec = object : WriteSzx3sChain.StepSpec {
    override fun create(config: DevConfig, defaults: WriteSzx3sChain.StepDefaults) =
        WriteSzx3sChain.WriteStep("改键", 1, defaults.delayMs, defaults.timeoutMs, defaults.maxRetry, { it.buttonRemap == null }, { writeChangeKeyData(it) })
}

internal fun MotorStep(): WriteSzx3sChain.StepSpec = object : WriteSzx3sChain.StepSpec {
    override fun create(config: DevConfig, defaults: WriteSzx3sChain.StepDefaults) =
        WriteSzx3sChain.WriteStep("马达", 4, defaults.delayMs, defaults.timeoutMs, defaults.maxRetry, { it.sixAxisAndVibration == null }, { writeMotorData(it) })
}

internal fun LightStep(): WriteSzx3sChain.StepSpec = object : WriteSzx3sChain.StepSpec {
    override fun create(config: DevConfig, defaults: WriteSzx3sChain.StepDefaults) =
        WriteSzx3sChain.WriteStep(
            "灯光", 6, defaults.delayMs, defaults.timeoutMs, defaults.maxRetry,
            { false },
            {
                // The first lambda of this step returns false for every config. The firmware check
                // picks the writer, and only writeLamplightDataSzx3s fills in missing lamp lights
                // and writes deadzone compensation.
                if (UtilsFirmware.getInstance().hasM12SMorethan121Version()) writeLamplightDataSzx3s(it)
                else writeLamplightDataSzx3s121down(it)
            }
        )
}

internal fun TurboStep(): WriteSzx3sChain.StepSpec = object : WriteSzx3sChain.StepSpec {
    override fun create(config: DevConfig, defaults: WriteSzx3sChain.StepDefaults) =
        WriteSzx3sChain.WriteStep("连发", 5, defaults.delayMs, defaults.timeoutMs, defaults.maxRetry, { it.turbo == null }, { writeTurboData(it) })
}

internal fun MacroStep(): WriteSzx3sChain.StepSpec = object : WriteSzx3sChain.StepSpec {
    override fun create(config: DevConfig, defaults: WriteSzx3sChain.StepDefaults) =
        WriteSzx3sChain.WriteStep("宏", 7, defaults.delayMs, defaults.timeoutMs, defaults.maxRetry, { it.macroDatas == null }, { writeMacroData(it) })
}

/* ---------- 子写入实现 ---------- */

internal fun writeRockerData(config: DevConfig) {
    val r = config.rocker
    if (r == null) {
        KLog2.e(TAG, "writeRockerData: rocker is null")
        return
    }
    // The reverse and exchange keys are always sent as 0, whatever the config holds. If a put
    // throws, the error is logged and the keys added so far are still sent below.
    val json = JSONObject()
    try {
        json.put("leftRockerMidpointDeadZone", r.leftRockerMidpointDeadZone)
        json.put("leftRockerEdgeDeadZone", r.leftRockerEdgeDeadZone)
        json.put("leftRockerX1", r.leftRockerX1)
        json.put("leftRockerY1", r.leftRockerY1)
        json.put("leftRockerX2", r.leftRockerX2)
        json.put("leftRockerY2", r.leftRockerY2)
        json.put("leftRockerXReverse", 0)
        json.put("leftRockerYReverse", 0)
        json.put("rockerExchange", 0)
        json.put("rightRockerMidpointDeadZone", r.rightRockerMidpointDeadZone)
        json.put("rightRockerEdgeDeadZone", r.rightRockerEdgeDeadZone)
        json.put("rightRockerX1", r.rightRockerX1)
        json.put("rightRockerY1", r.rightRockerY1)
        json.put("rightRockerX2", r.rightRockerX2)
        json.put("rightRockerY2", r.rightRockerY2)
        json.put("rightRockerXReverse", 0)
        json.put("rightRockerYReverse", 0)
    } catch (e: JSONException) {
        KLog2.e(TAG, "写摇杆 JSON 失败 $e")
    }
    KLog2.d(TAG, "写入摇杆: $json")
    BleUtils.getInstance().writeDeviceRockerData(json.toString())
}

internal fun writeChangeKeyData(config: DevConfig) {
    val br = config.buttonRemap
    if (br == null || br.beforeList == null || br.afterList == null) {
        KLog2.e(TAG, "writeChangeKeyData: buttonRemap is null")
        return
    }
    val beforeList = ArrayList<Int>()
    val afterList = ArrayList<Int>()
    // Pairs are cut to the shorter list. For example, 5 before-keys and 3 after-keys send 3 pairs,
    // and the last 2 before-keys are dropped. The copies are new ArrayLists, so the config's lists
    // are not handed to BleUtils.
    for (i in 0 until minOf(br.beforeList.size, br.afterList.size)) {
        beforeList.add(br.beforeList[i])
        afterList.add(br.afterList[i])
    }
    KLog2.d(TAG, "写入改键 before=$beforeList after=$afterList")
    BleUtils.getInstance().writeDeviceKeyChangeData(beforeList, afterList)
}

internal fun writeMotorData(config: DevConfig) {
    // A missing section is created with the no-argument constructor, unlike
    // fillDefaultIfNullSzx3s, which passes the device type. The new object is stored on the
    // config.
    if (config.sixAxisAndVibration == null) config.sixAxisAndVibration = DevConfig.SixAxisAndVibration()
    // An autoShutdownTime of 0 or below becomes 15, and that value is written back into the
    // config, so it persists after this call.
    if (config.sixAxisAndVibration!!.autoShutdownTime < 1) {
        config.sixAxisAndVibration!!.autoShutdownTime = 15
    }
    val json = JSONObject()
    try {
        json.put("motor1", config.sixAxisAndVibration!!.motor1)
        json.put("motor2", config.sixAxisAndVibration!!.motor2)
        // motor3 and motor4 are always sent as 0.
        json.put("motor3", 0)
        json.put("motor4", 0)
        json.put("sixAxis", config.sixAxisAndVibration!!.sixAxis)
        json.put("autoShutdownTime", config.sixAxisAndVibration!!.autoShutdownTime)
    } catch (e: JSONException) {
        KLog2.e(TAG, "写马达 JSON 失败 $e")
    }
    KLog2.d(TAG, "写入马达: $json")
    BleUtils.getInstance().writeDeviceMotorData(json.toString())
}

internal fun writeTurboData(config: DevConfig) {
    if (config.turbo == null) {
        config.turbo = DevConfig.Turbo(DeviceManagement.reTurnDeviceTypeInt())
    }
    // A null state list becomes an empty list. Both lists are copied into new ArrayLists before
    // being passed to the BLE write.
    val turboStateList = ArrayList(config.turbo.turboStateList ?: emptyList<Int>())
    val autoStateList = ArrayList(config.turbo.autoStateList ?: emptyList<Int>())
    val tt = config.turbo.turboSpeed
    KLog2.d(TAG, "写入连发 turboStateList=$turboStateList autoStateList=$autoStateList turboSpeed=$tt")
    BleUtils.getInstance().writeDeviceTurboData(turboStateList, autoStateList, config.turbo.turboSpeed)
}

internal fun writeMacroData(config: DevConfig) {
    if (config.macroDatas == null) {
        KLog2.e(TAG, "writeMacroData: macroDatas is null")
        return
    }
    // Only the two Szx3s device types produce a payload. Each sets macroIndex (6 for left, 7 for
    // right) on the config's own macro object before serializing it, so the config is changed. Any
    // other device type leaves macroData empty, and the blank check below returns without writing.
    val dt = EnumDeviceType.fromValue(DeviceManagement.reTurnDeviceTypeInt())
    val macroData: String
    val side: String
    when (dt) {
        EnumDeviceType.Szx3sLeft -> {
            side = "M1"; config.macroDatas.macroM1.macroIndex = 6; macroData = Gson().toJson(config.macroDatas.macroM1)
        }
        EnumDeviceType.Szx3sRight -> {
            side = "M2"; config.macroDatas.macroM2.macroIndex = 7; macroData = Gson().toJson(config.macroDatas.macroM2)
        }
        else -> { side = "M1"; macroData = "" }
    }
    if (macroData.isBlank()) {
        KLog2.e(TAG, "writeMacroData: macroData empty")
        return
    }
    KLog2.d(TAG, "写入宏 $side: $macroData")
    BleUtils.getInstance().writeDeviceMacroData(macroData)
}

/**
 * 把死区补偿写入灯光第 2 组（下标 1）的前三个字段：
 * - flags：bit0 表示左摇杆启用补偿，bit1 表示右摇杆启用补偿
 * - left/right：补偿百分比（0..30）
 */
internal fun fillGroup1DeadzoneCompensation(out: IntArray, config: DevConfig) {
    // Both percentages are clamped to 0..30. Example: left 45 and right -3 give left 30, right 0
    // and flags 1. Left 10 and right 5 give flags 3. out needs at least three slots; the callers
    // pass six-slot arrays and fill slots 3..5 themselves.
    val left = (config.rocker?.leftDeadzoneCompensation ?: 0).coerceIn(0, 30)
    val right = (config.rocker?.rightDeadzoneCompensation ?: 0).coerceIn(0, 30)
    val flags = (if (left > 0) 1 else 0) or (if (right > 0) 2 else 0)
    out[0] = flags
    out[1] = left
    out[2] = right
    KLog2.d(TAG, "第2组死区补偿 flags=$flags left=$left right=$right")
}

/**
 * The older writer returns without writing anything if lampLights is null or empty. It reads only
 * lampLights[0] and builds four groups. Each group is six ints in this order: R, G, B,
 * breathSpeed, a 0/1 value, brightness.
 */
internal fun writeLamplightDataSzx3s121down(config: DevConfig) {
    val json = JSONObject()
    val jsonA = JSONArray()
    try {
        if (config.lampLights == null || config.lampLights.isEmpty()) {
            KLog2.e(TAG, "writeLightData: lampLights is null")
            return
        }
        val lightMode = config.lampLights[0].lightMode
        when (lightMode) {
            0, 1 -> for (i in 0..3) {
                val jt = JSONObject()
                // In mode 1 only group 0 gets 1 in the fifth slot. In mode 0 every group gets 0.
                WriteM9HDConfigUtil.putEachGroupLightJson(jt, intArrayOf(config.lampLights[0].R, config.lampLights[0].G, config.lampLights[0].B, config.lampLights[0].breathSpeed, if (i == 0 && lightMode == 1) {
                    1
                } else {
                    0
                }, config.lampLights[0].brightness))
                jsonA.put(i, jt)
            }
            2 -> for (i in 0..3) {
                val jt = JSONObject()
                // Mode 2 sends 0 for both the fifth slot and brightness in all four groups.
                WriteM9HDConfigUtil.putEachGroupLightJson(jt, intArrayOf(config.lampLights[0].R, config.lampLights[0].G, config.lampLights[0].B, config.lampLights[0].breathSpeed, 0, 0))
                jsonA.put(i, jt)
            }
            3 -> for (i in 0..3) {
                val jt = JSONObject()
                val tmpInt = intArrayOf(0, 0, 0, 0, 0, 0)
                // Mode 3 puts 1 in the fifth slot of group index 1 only. The other slots match the
                // other groups.
                if (i == 1) {
                    tmpInt[0] = config.lampLights[0].R
                    tmpInt[1] = config.lampLights[0].G
                    tmpInt[2] = config.lampLights[0].B
                    tmpInt[3] = config.lampLights[0].breathSpeed
                    tmpInt[4] = 1
                    tmpInt[5] = config.lampLights[0].brightness
                } else {
                    tmpInt[0] = config.lampLights[0].R
                    tmpInt[1] = config.lampLights[0].G
                    tmpInt[2] = config.lampLights[0].B
                    tmpInt[3] = config.lampLights[0].breathSpeed
                    tmpInt[4] = 0
                    tmpInt[5] = config.lampLights[0].brightness
                }
                WriteM9HDConfigUtil.putEachGroupLightJson(jt, tmpInt)
                jsonA.put(i, jt)
            }
            else -> for (i in 0..3) {
                val jt = JSONObject()
                WriteM9HDConfigUtil.putEachGroupLightJson(jt, intArrayOf(config.lampLights[0].R, config.lampLights[0].G, config.lampLights[0].B, config.lampLights[0].breathSpeed, 0, config.lampLights[0].brightness))
                jsonA.put(i, jt)
            }
        }
        json.put("lamplight", jsonA)
    } catch (e: JSONException) {
        e.printStackTrace()
        KLog2.e(TAG, "writeLightData 失败 $e")
    }
    // This second try is separate from the first, so a JSON failure above still sends whatever was
    // built. An exception from the write itself is logged and not rethrown.
    try {
        KLog2.d(TAG, "写入灯光数据 ---> $json")
        BleUtils.getInstance().writeDeviceLamplightData(json.toString())
    } catch (e: Exception) {
        e.printStackTrace()
        KLog2.e(TAG, "writeDeviceLamplightData 失败 $e")
    }
}

internal fun writeLamplightDataSzx3s(config: DevConfig) {
    val json = JSONObject()
    val jsonA = JSONArray()
    try {
        if (config.lampLights == null || config.lampLights.isEmpty()) {
            // 用 4 组默认灯光兜底，保证死区补偿所在的灯光包总能写出
            KLog2.w(TAG, "writeLightData: lampLights 缺失，用默认值兜底（保证死区补偿能写出）")
            // The newer writer replaces a missing or empty list with four default LampLights and
            // stores that list on the config. Only element 0 is read, but the lights packet is
            // always sent, which is what lets the compensation below reach the device.
            config.lampLights = ArrayList<DevConfig.LampLights>().apply {
                repeat(4) { add(DevConfig.LampLights()) }
            }
        }
        val lightMode = config.lampLights[0].lightMode
        when (lightMode) {
            0, 1 -> for (i in 0..3) {
                val jt = JSONObject()
                val tmpInt = intArrayOf(0, 0, 0, 0, 0, 0)

                //判断第二组（下标为1）使用死区补偿
                if (i == 1) {
                    // Group index 1 carries flags, left and right in place of R, G and B, and
                    // keeps the other slots. Example in mode 1: group 0 is
                    // [R,G,B,speed,1,brightness] and group 1 is
                    // [flags,left,right,speed,0,brightness].
                    fillGroup1DeadzoneCompensation(tmpInt, config)
                } else {
                    tmpInt[0] = config.lampLights[0].R
                    tmpInt[1] = config.lampLights[0].G
                    tmpInt[2] = config.lampLights[0].B
                }


                tmpInt[3] = config.lampLights[0].breathSpeed
                tmpInt[4] = if (i == 0 && lightMode == 1) {
                    1
                } else {
                    0
                }
                tmpInt[5] = config.lampLights[0].brightness


                WriteM9HDConfigUtil.putEachGroupLightJson(jt, tmpInt)
                jsonA.put(i, jt)
            }
            2 -> for (i in 0..3) {
                val jt = JSONObject()
                val tmpInt = intArrayOf(0, 0, 0, 0, 0, 0)

                if (i == 1) {
                    fillGroup1DeadzoneCompensation(tmpInt, config)
                } else {
                    tmpInt[0] = config.lampLights[0].R
                    tmpInt[1] = config.lampLights[0].G
                    tmpInt[2] = config.lampLights[0].B
                }

                tmpInt[3] = config.lampLights[0].breathSpeed
                tmpInt[4] = 0
                // As in the older writer, mode 2 sends brightness 0 for every group, including the
                // compensation group.
                tmpInt[5] = 0
                WriteM9HDConfigUtil.putEachGroupLightJson(jt, tmpInt)
                jsonA.put(i, jt)
            }
            3 -> for (i in 0..3) {
                val jt = JSONObject()
                val tmpInt = intArrayOf(0, 0, 0, 0, 0, 0)
                if (i == 1) {
                    // 第2组（下标1）带上死区补偿字段
                    fillGroup1DeadzoneCompensation(tmpInt, config)
                    // In mode 3 the compensation group is also the one that gets 1 in the fifth
                    // slot, while groups 0, 2 and 3 carry the colour with 0.
                    tmpInt[3] = config.lampLights[0].breathSpeed
                    tmpInt[4] = 1
                    tmpInt[5] = config.lampLights[0].brightness
                } else {
                    tmpInt[0] = config.lampLights[0].R
                    tmpInt[1] = config.lampLights[0].G
                    tmpInt[2] = config.lampLights[0].B
                    tmpInt[3] = config.lampLights[0].breathSpeed
                    tmpInt[4] = 0
                    tmpInt[5] = config.lampLights[0].brightness
                }
                WriteM9HDConfigUtil.putEachGroupLightJson(jt, tmpInt)
                jsonA.put(i, jt)
            }
            else -> for (i in 0..3) {
                val jt = JSONObject()


                val tmpInt = intArrayOf(0, 0, 0, 0, 0, 0)
                // For any other mode value, the compensation group is the only group without the
                // RGB colour.
                if (i == 1) {
                    fillGroup1DeadzoneCompensation(tmpInt, config)
                } else {
                    tmpInt[0] = config.lampLights[0].R
                    tmpInt[1] = config.lampLights[0].G
                    tmpInt[2] = config.lampLights[0].B
                }

                tmpInt[3] = config.lampLights[0].breathSpeed
                tmpInt[4] = 0
                tmpInt[5] = config.lampLights[0].brightness
                WriteM9HDConfigUtil.putEachGroupLightJson(jt, tmpInt)
                jsonA.put(i, jt)
            }
        }
        json.put("lamplight", jsonA)
    } catch (e: JSONException) {
        e.printStackTrace()
        KLog2.e(TAG, "writeLightData 失败 $e")
    }
    // As in the older writer, the BLE write runs even after a JSON error, and its own failures are
    // only logged.
    try {
        KLog2.d(TAG, "写入灯光数据 ---> $json")
        BleUtils.getInstance().writeDeviceLamplightData(json.toString())
    } catch (e: Exception) {
        e.printStackTrace()
        KLog2.e(TAG, "writeDeviceLamplightData 失败 $e")
    }
}
