/*
 * Writes the edited device configuration to the controller as an ordered series of commands: a
 * start command, then only the sections whose status flags are set, then an end command. The class
 * reads the flags from the bean's DevConfigStatus and passes every step the same writer and scope.
 * The first step that returns false stops the sequence, and invoke returns false. The top-level
 * function runs one pass on the IO dispatcher under a time limit and turns the Boolean into a
 * success or failure callback.
 */
package com.fenrotia.mobapad.newPro.utils

import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.http.entity.DevConfigStatus
import com.fenrotia.mobapad.newPro.bean.BeanWriteConfigType
import com.fenrotia.mobapad.newPro.enumType.EnumCallBackType
import com.fenrotia.mobapad.newPro.inter.OnCallBackIntData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

class WriteDeviceInfoSZX3HDResult(
    private val beanWriteConfigType: BeanWriteConfigType,
    private val writer: UtilsDeviceConfigWriteML35,
    private val lifecycleScope: CoroutineScope
) {
    /**
     * Returns true in two cases: nothing needs writing, or every selected step and the end command
     * succeed. Steps already sent before a failure are not undone here.
     */
    suspend fun invoke():Boolean{
        KLog2.i("保存配置-写入配置-writeDeviceInfoML35-当前的配置mEditingConfig：${MyGsonUtils.getInstance().toJson(DevConfigUtils.INSTANCE.getCurConfig())}")
        try {
            // A null status is replaced by a default-constructed DevConfigStatus, so the needWrite
            // check below still runs.
            var devConfigStatus= beanWriteConfigType.devConfigStatus ?: DevConfigStatus()
            if (!devConfigStatus.needWrite()) {
                KLog2.i("当前没有任何需要写入的配置，直接结束")
                return true
            }
            // Runs before the start command, so if it fails or throws, false is returned before
            // any write command is sent.
            writer.fillDefaultIfNullSzx3HD(DevConfigUtils.INSTANCE.getCurConfig())
            if (!writer.writeStartPrepare("0准备写入指令-调用方法startMacroInfo---->", lifecycleScope)) return false
            KLog2.i("0-->调用写入准备方法startMacroInfo-成功")
                // Steps 1–6 run only when hasNewFunctionVersion is true; the macro list, multi-key
                // and lighting steps below run regardless of it.
                if (UtilsFirmware.getInstance().hasNewFunctionVersion()){
                    // Each flag must equal exactly 1 to select its section. For example,
                    // rockerStatus 1 with turboStatus 0 writes the rocker and anti-dead-zone data
                    // but skips the burst step.
                    if (devConfigStatus.rockerStatus == 1) {
                        if (!writer.writeRockerInfoSZX3HD("1写入摇杆信息1:---> ", lifecycleScope)) return false
                        KLog2.i("1-->写入摇杆信息1-成功")
                        if (!writer.writeJoystickContraryDeadZoneSZX3HD("2写入摇杆反死区信息2---> ", lifecycleScope)) return false
                        KLog2.i("2-->2写入摇杆反死区信息2-成功")
                    }
                    if (devConfigStatus.macroKinectStatus == 1) {
                        if (!writer.writeMotionInfoSZX3HD("3写入体感6轴信息:---> ", lifecycleScope)) return false
                        KLog2.i("3-->写入体感6轴信息-成功")
                        if (!writer.writeSomatosensoryAxialExchangeSZX3HD("4写入体感轴向交换:---> ", lifecycleScope)) return false
                        KLog2.i("4-->写入体感轴向交换-成功")
                    }
                    if (devConfigStatus.sixAxisAndVibrationStatus == 1) {
                        if (!writer.writeVibrationSZX3HD("5写入振动、体验握把震动信息:---> ", lifecycleScope)) return false
                        KLog2.i("5-->写入振动、体验握把震动信息-成功")
                    }
                    if (devConfigStatus.turboStatus == 1) {
                        if (!writer.writeMacroBurstSzx3HD("6写入连发信息等:---> ", lifecycleScope)) return false
                        KLog2.i("6-->写入连发信息等-成功")
                    }
                }
            if (devConfigStatus.macroDatasStatus == 1) {
                if (!writer.writeMarcroEvenListInfoSZX3HD("7写入宏按键列表信息:---> ", lifecycleScope)) return false
                KLog2.i("7-->写入宏按键列表信息-成功")
            }
            if (devConfigStatus.multiMappingStatus == 1) {
                if (!writer.writeMultiKeyMapping("8写入多键值映射:---> ", lifecycleScope)) return false
                KLog2.i("8-->写入多键值映射-成功")
            }
            if (devConfigStatus.lampLightsStatus == 1) {
                if (!writer.writeLightingSZX3HD(DevConfigUtils.INSTANCE.getCurConfig().lampLights, "9写入灯光信息等:---> ", lifecycleScope)) return false
                KLog2.i("9-->写入灯光信息等-成功")
            }
            // Channel lighting needs both its flag and hasChannelLightVersion; with either missing
            // it is skipped without failing.
            if (devConfigStatus.aisleLightsStatus == 1 && UtilsFirmware.getInstance().hasChannelLightVersion()) {
                if (!writer.writeAisleLightingSZX3HD(DevConfigUtils.INSTANCE.getCurConfig().aisleLight, "10写入通道灯灯光信息等:---> ", lifecycleScope)) return false
                KLog2.i("10-->写入通道灯灯光信息-成功")
            }

            // Sent only after every selected section has succeeded; a false result here still
            // makes the whole pass return false.
            if (!writer.writeEndFinish("99配置全部写入完成:---> ")) return false
            KLog2.i("99-->调用写入结束指令的方法completeMacroInfo-成功")
        } catch (e: Exception) {
            return false
        }
        return true
    }
}

/**
 * Runs the SZX3HD write on the IO dispatcher within 45 seconds and reports exactly one callback;
 * a timeout reports failure.
 */
suspend fun writeDeviceInfoSZX3HDSuspend(
    onCallBackIntData: OnCallBackIntData<BeanWriteConfigType>,
    beanWriteConfigTypeTmp: BeanWriteConfigType,
    writer: UtilsDeviceConfigWriteML35,
    lifecycleScope: CoroutineScope,
) {
    try {
        // 45_000 ms is 45 seconds, and it covers the whole write pass plus the success or failure
        // callback.
        withTimeout(45_000L) {
            // The write runs on the IO dispatcher; the callbacks below run after it returns, back
            // in the caller's context.
            val result = withContext(Dispatchers.IO) {
                WriteDeviceInfoSZX3HDResult(beanWriteConfigTypeTmp, writer, lifecycleScope).invoke()
            }
            if (result) {
                onCallBackIntData.onSuccess(EnumCallBackType.SUCCESS.value, beanWriteConfigTypeTmp)
            } else {
                onCallBackIntData.onFailure(EnumCallBackType.FAILURE.value, beanWriteConfigTypeTmp)
            }
        }
    } catch (e: TimeoutCancellationException) {
        // After a timeout, the error is logged and failure is reported with the same bean that was
        // passed in.
        KLog2.e("404写入配置失败-出错-超时后的处理逻辑--> ${e.message}")
        onCallBackIntData.onFailure(EnumCallBackType.FAILURE.value, beanWriteConfigTypeTmp)
    }
}
