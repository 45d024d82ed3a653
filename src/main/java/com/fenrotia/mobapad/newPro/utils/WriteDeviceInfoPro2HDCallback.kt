/*
 * Writes the current controller configuration to the device as an ordered series of write commands
 * and reports the outcome through an OnCallBackIntData callback. The public function runs the
 * private sequence on the IO dispatcher and then calls onSuccess or onFailure with the same bean
 * it was given. The sequence always starts with a prepare command. Each optional section runs only
 * when its DevConfigStatus flag equals 1, and the "other" write runs every time. The first write
 * that fails, or any thrown Exception, ends the sequence with false. The end-finish command runs
 * only when the charging-dock lighting branch was not taken.
 */
package com.fenrotia.mobapad.newPro.utils

import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.http.entity.DevConfigStatus
import com.fenrotia.mobapad.newPro.bean.BeanWriteConfigType
import com.fenrotia.mobapad.newPro.enumType.EnumCallBackType
import com.fenrotia.mobapad.newPro.inter.OnCallBackIntData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 接口的回调-----------写入到设备
 */
suspend fun writeDeviceInfoPro2HDCallback(
    onCallBackIntData: OnCallBackIntData<BeanWriteConfigType>,
    beanWriteConfigTypeTmp: BeanWriteConfigType,
    ml: UtilsDeviceConfigWriteML35,
    lifecycleScope: CoroutineScope
) {
    // The caller suspends until every write has finished on the IO dispatcher, and the callback
    // below then runs back in the caller's context.
    val result = withContext(Dispatchers.IO) {
        writeDeviceInfoPro2HDResult(beanWriteConfigTypeTmp, ml, lifecycleScope)
    }

    // 根据结果回调
    if (result) {
        // The bean handed to the callback is the same instance that came in, so the caller can
        // tell which write request this result belongs to.
        onCallBackIntData.onSuccess(EnumCallBackType.SUCCESS.value, beanWriteConfigTypeTmp)
    } else {
        onCallBackIntData.onFailure(EnumCallBackType.FAILURE.value, beanWriteConfigTypeTmp)
    }
}


// 挂起函数，返回写入结果，true 表示成功，false 表示失败
private suspend fun writeDeviceInfoPro2HDResult(
    beanWriteConfigTypeTmp: BeanWriteConfigType,
    ml: UtilsDeviceConfigWriteML35,
    lifecycleScope: CoroutineScope
): Boolean {
    // The whole curConfig is serialized to JSON for the log before anything is sent, so a large
    // config produces one long log line on every save.
    KLog2.i("保存配置-写入配置-writeDeviceInfoML35-当前的配置mEditingConfig："+ MyGsonUtils.getInstance().toJson(DevConfigUtils.INSTANCE.curConfig))

    try {
        // If the bean carries no status, a freshly built DevConfigStatus is used instead, and its
        // default flag values decide which optional sections run.
        val devConfigStatus =
            beanWriteConfigTypeTmp.devConfigStatus ?: DevConfigStatus()//命令状态

        //0.调用准备写入指令的方法 startMacroInfo()---"0准备写入指令-调用方法startMacroInfo---->"
        if (!ml.writeStartPrepare("0准备写入指令-调用方法startMacroInfo---->", lifecycleScope)) {
            //直接返回不再执行后续的方法
            return false
        }
        KLog2.i("0-->调用写入准备方法startMacroInfo-成功")

        /******************************************************************************************/
        // 以下是添加以各种命令，根据状态位来判断是否需要执行
        /******************************************************************************************/


        //第一部分---------写入 摇杆配置   写入左右摇杆的配置信息。
        if (devConfigStatus.rockerStatus == 1) {
            //2.调用写入摇杆映射信息方法 writeRockerInfo2()"2写入摇杆信息1:---> "
            if (!ml.writeRockerInfo2("2写入摇杆信息1:---> ", lifecycleScope)) {
                // The return sits inside the try, so a failed rocker write skips every later
                // section and the end command, and the caller gets onFailure.
                return false
            }
            KLog2.i("2-->写入摇杆信息1-成功")
        }


        //第二部分---------宏按键--宏事件列表信息---发送宏按键的事件列表
        if (devConfigStatus.macroDatasStatus == 1) {
            //3.调用写入宏按键列表信息方法 writeMarcroEvenListInfo()----------------"3写入宏按键列表信息:---> "
            if (!ml.writeMarcroEvenListInfo("3写入宏按键列表信息:---> ", lifecycleScope)) {
                return false
            }
            KLog2.i("3-->写入宏按键列表信息-成功")
        }


        //第六部分---------振动、体验握把震动信息
        if (devConfigStatus.sixAxisAndVibrationStatus == 1) {
            //6.调用写入振动、体验版握把震动等信息方法
            if (!ml.writeVibrationAll("6写入振动、体验握把震动信息:---> ", lifecycleScope)) {
                return false
            }
            KLog2.i("6-->写入振动、体验握把震动信息-成功")
        }


        //第七部分---------休眠时间等 写入不走标志位
            //7.调用方法  writeOther()---------------------------------"7写入休眠时间等:---> "
            if (!ml.writeOther("7写入休眠时间等:---> ", lifecycleScope)) {
                // This call has no status check, so even when every flag is off the device still
                // gets the prepare, other and end commands.
                return false
            }
            KLog2.i("7-->写入休眠时间等-成功")


        //---------宏按键--连发
        if (devConfigStatus.turboStatus == 1) {
            //调用方法 writeMacroBurstPro2HD()---------------------------"9写入连发信息等:---> "
            if (!ml.writeMacroBurstPro2HD("9写入连发信息等:---> ", lifecycleScope)) {
                return false
            }
            KLog2.i("9-->写入连发信息等-成功")
        }


        //---------多键值映射
        if (devConfigStatus.multiMappingStatus == 1) {
            //调用方法  writeMultiKeyMapping()--------------------"10写入多键值映射:---> "
            if (!ml.writeMultiKeyMapping("10写入多键值映射:---> ", lifecycleScope)) {
                //直接返回不再执行后续的方法
                return false
            }
            KLog2.i("10-->写入多键值映射-成功")
        }


        //---------灯光---用户颜色灯光等
        if (devConfigStatus.lampLightsStatus == 1) {
            //调用方法  writeLightingPro2HD()-------------------"11写入灯光信息等:---> "
            val lampLights =
                DevConfigUtils.INSTANCE.curConfig.lampLights
            // The lighting data is read from DevConfigUtils.INSTANCE.curConfig, not from
            // beanWriteConfigTypeTmp.
            if (!ml.writeLightingPro2HD(
                    lampLights,
                    "11写入灯光信息等:---> ",
                    lifecycleScope
                )
            ) {
                return false
            }
            KLog2.i("11-->写入灯光信息等-成功")
        }


        //---------灯光----充电底座
        if (devConfigStatus.lightChargingDockStatus == 1) {
            //调用方法  writeLightingPedestalPro2HD()-------------------"12写入基座灯光信息等:---> "
            val lampLightsPedestal = DevConfigUtils.INSTANCE.curConfig.lightChargingDock
            // Charging-dock lighting is the last optional section. When its flag is 1 and the
            // write succeeds, the function returns true right away, so writeEndFinish is never
            // sent on this path.
            if (!ml.writeLightingPedestalPro2HD(
                    true,
                    lampLightsPedestal,
                    "12写入基座灯光信息等:---> ",
                    lifecycleScope
                )
            ) {
                return false
            }
            KLog2.i("12-->写入基座灯光信息在-writeLightingPedestalPro2HD-成功")

            // 写入基座灯光后直接返回成功，不再调用写入结束指令
            return true
        }


      /*写入结束*/
          //调用写入结束指令的方法 completeMacroInfo() 固定值"99配置全部写入完成:---> "
        val endWritten = ml.writeEndFinish("99配置全部写入完成:---> ")
            //返回写入的结果。true 表示成功 false 表示失败。
        return if (!endWritten){
            // Unlike the other writes, the end command gets no lifecycleScope. Its Boolean alone
            // decides the final result when the dock branch was skipped.
            false
        }else{
            KLog2.i("99-->调用写入结束指令的方法completeMacroInfo-成功")

            true
        }
    } catch (e: Exception) {
        // Any exception thrown by a write or by the logging is turned into false, which reaches
        // the caller as onFailure, and the exception itself is not logged.
        return false
    }
}
