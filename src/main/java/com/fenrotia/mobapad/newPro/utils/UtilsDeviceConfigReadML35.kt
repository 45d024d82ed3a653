package com.fenrotia.mobapad.newPro.utils

import com.quavetro.platform.controller.FenroTiaController
import com.quavetro.platform.kr.response.MacroHandleInfoRsp
import com.quavetro.platform.listener.FenroTiaCallback
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.http.entity.DevConfig

import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.flow.first

// 独立读取设备配置文件的工具类
class UtilsDeviceConfigReadML35 {
    companion object {
        val TAG = "UtilsDeviceConfigReadML35-"
    }

    // 查询宏句柄配置相关数据（摇杆、扳机、震动、体感跟手、连发等），写入当前设备配置
    // 返回值：回调结果为0时返回true，否则返回false
    suspend fun queryMacroHandleInfo(tagStr: String) = CallbackFlows.singleBooleanFlow {
        // Guards against the controller calling complete more than once. Only the first call
        // writes the config and delivers a result, because the single-value flow expects exactly
        // one answer. Any later calls are just logged.
        val isResumed = AtomicBoolean(false)
        try {
            FenroTiaController.getInstance().queryMacroHandleInfo(object : FenroTiaCallback<MacroHandleInfoRsp> {
                override fun complete(result: Int, rsp: MacroHandleInfoRsp?) {
                    if (isResumed.compareAndSet(false, true)) {
                        try {
                            // The raw response is logged together with the result code before
                            // anything is written.
                            KLog2.i(getResuleStr(tagStr, result, "queryMacroHandleInfo") + MyGsonUtils.getInstance().toJson(rsp))
                            rsp?.let { rspData ->
                                //-------------------------连发数据--------------------------
                                rspData.torrents?.let { torrentsList ->
                                    torrentsList.firstOrNull()?.let { t ->
                                        //设置连发的速度
                                        DevConfigUtils.curConfig.turbo.turboSpeed = t.speed
                                        // The turbo list is matched against the keys already in
                                        // the current config, so that config must already hold a
                                        // key list. If it is null, the query ends with false.
                                        val keyList = DevConfigUtils.curConfig.turbo.keyList
                                        if (keyList == null) {//保护
                                            KLog2.i("${TAG}${tagStr}keyList数据不对")
                                            it.invoke(false)
                                            // This returns from complete itself. The rocker,
                                            // vibration, motion and trigger sections are skipped,
                                            // and so is the result check. turboSpeed has already
                                            // been written at this point.
                                            return
                                        }
                                        // Both state lists are rebuilt as all zeros, one entry per
                                        // key. A key with no matching torrent ends up with both
                                        // modes off.
                                        DevConfigUtils.curConfig.turbo.turboStateList =
                                            ArrayList(Collections.nCopies(keyList.size, 0))
                                        DevConfigUtils.curConfig.turbo.autoStateList =
                                            ArrayList(Collections.nCopies(keyList.size, 0))

                                        // The state lists are reset before this size check. So
                                        // when the check fails, the lists stay all zero and the
                                        // result is false. For example, 4 keys and 3 torrents
                                        // gives false, while 4 keys and 6 torrents is accepted.
                                        if (torrentsList.size < keyList.size){//保护
                                            KLog2.i("${TAG}${tagStr}实际的连发的数据和keyList数据不对称")
                                            it.invoke(false)
                                            return
                                        }
                                        // 遍历torrentsList，根据torrent.code和keyList的key给对应设备位置赋值0或1
                                        torrentsList.forEach { torrent ->
                                            for ((index, key) in keyList.withIndex()) {
                                                // Null keys never match. A torrent code that matches
                                                // no key changes nothing.
                                                if (key != null && torrent.code == key) {  // key为null则跳过
                                                    // 判断模式：mode: 0 表示连发，1 表示自动连发，其他表示两个都不开启
                                                    when (torrent.mode) {
                                                        0 -> {
                                                            DevConfigUtils.curConfig.turbo.turboStateList[index] = 1
                                                            DevConfigUtils.curConfig.turbo.autoStateList[index] = 0
                                                        }
                                                        1 -> {
                                                            DevConfigUtils.curConfig.turbo.turboStateList[index] = 0
                                                            DevConfigUtils.curConfig.turbo.autoStateList[index] = 1
                                                        }
                                                        else -> {
                                                            DevConfigUtils.curConfig.turbo.turboStateList[index] = 0
                                                            DevConfigUtils.curConfig.turbo.autoStateList[index] = 0
                                                        }
                                                    }
                                                    // Only the first index holding a matching key is
                                                    // updated. If the same key appears again further on
                                                    // in keyList, that later entry keeps its zeros. When
                                                    // several torrents carry the same code, the last one
                                                    // processed wins.
                                                    break  // 继续处理下一个torrent
                                                }
                                            }
                                        }
                                        //打印一下
                                        KLog2.i("${TAG}${tagStr}连发的数据-查询到的torrents：${torrentsList.toJsonStr()}")
                                        // This logs the turbo state after the mapping, so it can
                                        // be compared with the torrents logged just above.
                                        KLog2.i("${TAG}${tagStr}连发的数据-设置进去的turbo：${DevConfigUtils.curConfig.turbo?.toJsonStr()}")
                                    }
                                }
                                // -----------------------摇杆-------------------------
                                rspData.macroRocker?.let { rocker ->
                                    //死区
                                    DevConfigUtils.curConfig.rocker.leftRockerMidpointDeadZone = rocker.startLeft
                                    // The start values map to the midpoint dead zone and the
                                    // termination values map to the edge dead zone, on each side.
                                    DevConfigUtils.curConfig.rocker.leftRockerEdgeDeadZone =
                                        rocker.terminationLeft
                                    DevConfigUtils.curConfig.rocker.rightRockerMidpointDeadZone =
                                        rocker.startRight
                                    DevConfigUtils.curConfig.rocker.rightRockerEdgeDeadZone =
                                        rocker.terminationRight

                                    //xy
                                    DevConfigUtils.curConfig.rocker.leftRockerXReverse = if (rocker.isX_isExchangeLeft) 1 else 0
                                    DevConfigUtils.curConfig.rocker.leftRockerYReverse = if (rocker.isY_isExchangeLeft) 1 else 0
                                    DevConfigUtils.curConfig.rocker.rightRockerXReverse = if (rocker.isX_isExchangeRight) 1 else 0
                                    DevConfigUtils.curConfig.rocker.rightRockerYReverse = if (rocker.isY_isExchangeRight) 1 else 0
                                    //MacroPoint
                                    rocker.leftPointList?.let { mpList ->
                                        mpList.forEachIndexed { index, macroPoint ->
                                            if (index == 0) {
                                                DevConfigUtils.curConfig.rocker.leftRockerX1 = macroPoint.x_axis
                                                DevConfigUtils.curConfig.rocker.leftRockerY1 = macroPoint.y_axis
                                            }
                                            if (index == 1) {
                                                DevConfigUtils.curConfig.rocker.leftRockerX2 = macroPoint.x_axis
                                                DevConfigUtils.curConfig.rocker.leftRockerY2 = macroPoint.y_axis
                                            }
                                            if (index == 2) {
                                                DevConfigUtils.curConfig.rocker.leftRockerX3 = macroPoint.x_axis
                                                DevConfigUtils.curConfig.rocker.leftRockerY3 = macroPoint.y_axis
                                            }
                                        }
                                    }
                                    // The right-stick points follow the same rule as the left: at
                                    // most three are used, and missing slots keep their old
                                    // values.
                                    rocker.rightPointList?.let { mpList ->
                                        mpList.forEachIndexed { index, macroPoint ->
                                            if (index == 0) {
                                                DevConfigUtils.curConfig.rocker.rightRockerX1 = macroPoint.x_axis
                                                DevConfigUtils.curConfig.rocker.rightRockerY1 = macroPoint.y_axis
                                            }
                                            if (index == 1) {
                                                DevConfigUtils.curConfig.rocker.rightRockerX2 = macroPoint.x_axis
                                                DevConfigUtils.curConfig.rocker.rightRockerY2 = macroPoint.y_axis
                                            }
                                            if (index == 2) {
                                                DevConfigUtils.curConfig.rocker.rightRockerX3 = macroPoint.x_axis
                                                DevConfigUtils.curConfig.rocker.rightRockerY3 = macroPoint.y_axis
                                            }
                                        }
                                    }

                                    //曲线触发键
                                    rocker.leftKeyCode?.let {
                                        // A null key code leaves the stored trigger key unchanged
                                        // rather than clearing it. The trajectory and compensation
                                        // fields below follow the same rule.
                                        DevConfigUtils.curConfig.rocker.leftCurveTriggerKey =
                                            it
                                    }
                                    rocker.rightKeyCode?.let {
                                        DevConfigUtils.curConfig.rocker.rightCurveTriggerKey =
                                            it
                                    }

                                    //自定义曲线
                                    rocker.leftOutputTrajectory?.let {
                                        DevConfigUtils.curConfig.rocker.leftRockerTrack =
                                            it
                                    }
                                    rocker.rightOutputTrajectory?.let {
                                        DevConfigUtils.curConfig.rocker.rightRockerTrack =
                                            it
                                    }

                                    //归位补偿
                                    rocker.leftDeadBackCompensate?.let {
                                        DevConfigUtils.curConfig.rocker.leftJoystickReturnCompensation =
                                            it
                                    }
                                    rocker.rightDeadBackCompensate?.let {
                                        DevConfigUtils.curConfig.rocker.rightJoystickReturnCompensation =
                                            it
                                    }

                                    //中心死区补偿
                                    rocker.leftDeadCompensate?.let {
                                        DevConfigUtils.curConfig.rocker.leftDeadzoneCompensation =
                                            it
                                    }
                                    rocker.rightDeadCompensate?.let {
                                        DevConfigUtils.curConfig.rocker.rightDeadzoneCompensation =
                                            it
                                    }
                                }
                                // -----------------------震动-------------------------
                                rspData.macroVibrate?.let { vibrate ->
                                    DevConfigUtils.curConfig.sixAxisAndVibration.motor1 =
                                        vibrate.vibrationLeft
                                    // Left vibration goes to motor1 and right vibration goes to
                                    // motor2.
                                    DevConfigUtils.curConfig.sixAxisAndVibration.motor2 =
                                        vibrate.vibrationRight
                                }
                                // -----------------------体感跟手、体感映射-------------------------
                                rspData.macroKinect?.let { kinect ->
                                    //体感跟手
                                    if(DevConfigUtils.curConfig.macroKinect == null){
                                        // The macroKinect block may be missing from the stored
                                        // config, so it is created before any of its fields are
                                        // written.
                                        DevConfigUtils.curConfig.macroKinect = DevConfig.MacroKinect()
                                    }
                                    // The response booleans are stored as 1/0 flags. Motion switch
                                    // is written first and then may be overridden just below.
                                    DevConfigUtils.curConfig.macroKinect.motionSwitch =
                                        if (kinect.isMotionSwitch)1 else 0
                                    //体感映射关闭时，体感跟手开关也置为关闭
                                    if (!kinect.isMotionMapperSwitch){
                                        // Motion follow cannot stay on while motion mapping is
                                        // off. For example, isMotionSwitch true with
                                        // isMotionMapperSwitch false stores 0. Keep this after the
                                        // line that sets motionSwitch, otherwise the override
                                        // would be undone.
                                        DevConfigUtils.curConfig.macroKinect.motionSwitch = 0
                                    }
                                    //体感映射
                                    DevConfigUtils.curConfig.macroKinect.motionMapperSwitch =
                                        if (kinect.isMotionMapperSwitch)1 else 0
                                    DevConfigUtils.curConfig.macroKinect.motionTriggerMode =
                                        kinect.motionMethod
                                    DevConfigUtils.curConfig.macroKinect.motionControlMode =
                                        kinect.horizontalAxial
                                    DevConfigUtils.curConfig.macroKinect.motionTriggerKey =
                                        kinect.motionKey
                                    DevConfigUtils.curConfig.macroKinect.rockerMidpointDeadZone =
                                        kinect.motionDeathZone
                                    DevConfigUtils.curConfig.macroKinect.rockerDeadZoneCompensation =
                                        kinect.deadZoneCompensate
                                    DevConfigUtils.curConfig.macroKinect.sensitivity =
                                        kinect.motionSensitivity
                                    DevConfigUtils.curConfig.macroKinect.motionMapperMode =
                                        kinect.motionMapperModel
                                    DevConfigUtils.curConfig.macroKinect.motionYaxisSwitch =
                                        if (kinect.isY_isExchange)1 else 0
                                    DevConfigUtils.curConfig.macroKinect.motionXaxisSwitch =
                                        if (kinect.isX_isExchange)1 else 0
                                    // Motion curve points also take at most three entries. Missing
                                    // slots keep their old values.
                                    kinect.kinectPointList?.let { macroPointList ->
                                        macroPointList.forEachIndexed { index, macroPoint ->
                                            if (index == 0) {
                                                DevConfigUtils.curConfig.macroKinect.rockerX1 = macroPoint.x_axis
                                                DevConfigUtils.curConfig.macroKinect.rockerY1 = macroPoint.y_axis
                                            }
                                            if (index == 1) {
                                                DevConfigUtils.curConfig.macroKinect.rockerX2 = macroPoint.x_axis
                                                DevConfigUtils.curConfig.macroKinect.rockerY2 = macroPoint.y_axis
                                            }
                                            if (index == 2) {
                                                DevConfigUtils.curConfig.macroKinect.rockerX3 = macroPoint.x_axis
                                                DevConfigUtils.curConfig.macroKinect.rockerY3 = macroPoint.y_axis
                                            }
                                        }
                                    }
                                }
                                // -----------------------扳机-------------------------
                                rspData.macroTrigger?.let { trigger ->
                                    //死区
                                    DevConfigUtils.curConfig.triggerData.leftTriggerMinDeadZone = trigger.startLeft
                                    // The trigger start values map to the min dead zone and the
                                    // termination values map to the max dead zone.
                                    DevConfigUtils.curConfig.triggerData.leftTriggerMaxDeadZone =
                                        trigger.terminationLeft
                                    DevConfigUtils.curConfig.triggerData.rightTriggerMinDeadZone =
                                        trigger.startRight
                                    DevConfigUtils.curConfig.triggerData.rightTriggerMaxDeadZone =
                                        trigger.terminationRight
                                    //快速扳机
                                    DevConfigUtils.curConfig.triggerData.leftRapidTrigger = if (trigger.isQuickSwitchLeft) 1 else 0
                                    DevConfigUtils.curConfig.triggerData.rightRapidTrigger = if (trigger.isQuickSwitchRight) 1 else 0
                                }
                            }
                            // The returned value depends only on the result code. A nonzero code
                            // still returns false, even if the response fields above were already
                            // written into the config.
                            if (result == 0) {
                                it.invoke(true)
                            } else {
                                it.invoke(false)
                            }
                        } catch (e: Exception) {
                            // Any exception while parsing ends the query with false. Config fields
                            // written before the exception keep their new values.
                            KLog2.i("${TAG}${tagStr}-${result}- 解析出现问题！")
                            it.invoke(false)
                        }
                    } else {
                        // This is a repeated callback. The result has already been delivered, so
                        // it is only logged.
                        KLog2.e("查询设备摇杆、扳机、体感等数据-queryMacroHandleInfo---------------重复回调多次数据！")
                    }
                }
            })
        } catch (e: Exception) {
            // This catches only failures thrown while issuing the query. Errors inside the
            // callback are handled by its own try block.
            KLog2.i("${TAG}${tagStr}queryMacroHandleInfo-本身回调出现问题！")
            it.invoke(false)
        }
    }.first()
}
