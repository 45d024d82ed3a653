/*
 * Runs one device configuration write as a fixed, ordered sequence: a prepare command, then up to
 * ten optional section writes, then a finish command. Each section runs only when its flag in the
 * given DevConfigStatus equals 1. The first step that returns false stops the sequence at once, so
 * later sections and the finish command are not sent. The current config in
 * DevConfigUtils.INSTANCE.curConfig is read both for the opening log and for the lamp data.
 */
package com.fenrotia.mobapad.newPro.utils

import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.http.entity.DevConfigStatus
import com.fenrotia.mobapad.newPro.bean.BeanWriteConfigType
import kotlinx.coroutines.CoroutineScope

/**
 * Returns true only when prepare, every enabled section and finish all succeed. With a null
 * devConfigStatus, the flags of a default DevConfigStatus choose the sections.
 */
suspend fun writeDeviceInfgoResult(
    writeConfigType: BeanWriteConfigType,
    writeInstance: UtilsDeviceConfigWriteML35,
    scope: CoroutineScope
): Boolean {
    // This runs before the try, so an exception while serialising curConfig is not turned into
    // false by the catch below.
    KLog2.i("保存配置-写入配置-writeDeviceInfoML35-当前的配置mEditingConfig：${MyGsonUtils.getInstance().toJson(DevConfigUtils.INSTANCE.curConfig)}")
    try {
        //未指定配置状态时使用默认状态
        val configWriteStatus = writeConfigType.devConfigStatus ?: DevConfigStatus()
        //调用写入准备方法startMacroInfo
        val startPrepare = writeInstance.writeStartPrepare(
            "0准备写入指令-调用方法startMacroInfo---->",
            scope
        )
        // When prepare fails, no section and no finish command is sent.
        if (!startPrepare) {
            return false
        }
        KLog2.i("0-->调用写入准备方法startMacroInfo-成功")

        // -摇杆
        if (configWriteStatus.rockerStatus == 1 && !writeInstance.writeRockerInfo2("2写入摇杆信息1:---> ", scope)) {
            // Each section tests its flag twice. With the && short-circuit, the write runs only
            // when the flag is 1, and the else branch logs success only then. Any other flag value
            // skips both.
            return false
        } else if (configWriteStatus.rockerStatus == 1) {
            KLog2.i("2-->写入摇杆信息1-成功")
        }
        // -宏按键列表
        if (configWriteStatus.macroDatasStatus == 1 && !writeInstance.writeMarcroEvenListInfo(
                "3写入宏按键列表信息:---> ",
                scope
            )
        ) {
            return false
        } else if (configWriteStatus.macroDatasStatus == 1) {
            KLog2.i("3-->写入宏按键列表信息-成功")
        }
        // -体感6轴
        if (configWriteStatus.macroKinectStatus == 1 && !writeInstance.writeMotionInfo(
                "4写入体感6轴信息:---> ",
                scope
            )
        ) {
            return false
        } else if (configWriteStatus.macroKinectStatus == 1) {
            KLog2.i("4-->写入体感6轴信息-成功")
        }
        // -扳机
        if (configWriteStatus.triggerDataStatus == 1 && !writeInstance.writeTriggerInfo(
                "5写入扳机信息:---> ",
                scope
            )
        ) {
            return false
        } else if (configWriteStatus.triggerDataStatus == 1) {
            KLog2.i("5-->写入扳机信息-成功")
        }

        // -振动、体验握把震动
        if (configWriteStatus.sixAxisAndVibrationStatus == 1 && !writeInstance.writeVibrationAll(
                "6写入振动、体验握把震动信息:---> ",
                scope
            )
        ) {
            return false
        } else if (configWriteStatus.sixAxisAndVibrationStatus == 1) {
            KLog2.i("6-->写入振动、体验握把震动信息-成功")
        }

        //其他信息（休眠时间等），仅在写入振动时一并写入
        if (configWriteStatus.sixAxisAndVibrationStatus == 1 && !writeInstance.writeOther("7写入休眠时间等:---> ", scope)) {
            // writeOther shares the vibration flag. It runs only after writeVibrationAll has
            // succeeded and never on its own.
            return false
        } else if (configWriteStatus.sixAxisAndVibrationStatus == 1) {
            KLog2.i("7-->写入休眠时间等-成功")
        }

        //回报率判断
        if (configWriteStatus.pollingRateStatus == 1 && !writeInstance.writePollingRate(
                "8写入回报率等:---> ",
                scope
            )
        ) {
            return false
        } else if (configWriteStatus.pollingRateStatus == 1) {
            KLog2.i("8-->写入回报率等-成功")
        }
        //连发判断
        if (configWriteStatus.turboStatus == 1 && !writeInstance.writeMacroBurst(
                "9写入连发信息等:---> ",
                scope
            )
        ) {
            return false
        } else if (configWriteStatus.turboStatus == 1) {
            KLog2.i("9-->写入连发信息等-成功")
        }
        //灯光设置
        if (configWriteStatus.lampLightsStatus == 1
            && !writeInstance.writeLighting(DevConfigUtils.INSTANCE.curConfig.lampLights, "10写入灯光信息等:---> ", scope)
        ) {
            // Unlike the other sections, the lamp data is passed in directly from curConfig.
            return false
        } else if (configWriteStatus.lampLightsStatus == 1) {
            KLog2.i("10-->写入灯光信息等-成功")
        }
        //多键映射
        if (configWriteStatus.multiMappingStatus == 1
            && !writeInstance.writeMultiKeyMapping("11写入多键值映射:---> ", scope)
        ) {
            return false
        } else if (configWriteStatus.multiMappingStatus == 1) {
            KLog2.i("11-->写入多键值映射-成功")
        }

        //调用写入结束指令的方法completeMacroInfo
        val completeWrite = writeInstance.writeEndFinish("99配置全部写入完成:---> ")
        // This is reached only when every enabled section succeeded.
        if (!completeWrite) {
            return false
        }
        KLog2.i("99-->调用写入结束指令的方法completeMacroInfo-成功")

        return true
    } catch (e: Exception) {
        // Any Exception thrown by a step ends the sequence with false, like a failed step. This
        // includes a CancellationException from the coroutine.
        return false
    }
}
