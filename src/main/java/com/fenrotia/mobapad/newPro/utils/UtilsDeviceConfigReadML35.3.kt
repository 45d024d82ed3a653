package com.fenrotia.mobapad.newPro.utils

import com.quavetro.platform.controller.FenroTiaController
import com.quavetro.platform.kr.response.MacroHandleInfoRsp
import com.quavetro.platform.listener.FenroTiaCallback
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.http.entity.DevConfig
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.first

/** 获取摇杆模式等的单独方法 */
class UtilsDeviceConfigReadML35 {

    /**
     * Queries the controller's macro handle info once and copies it into the current DevConfig:
     * turbo, rocker, vibration, motion and trigger sections. It suspends until the first Boolean
     * is emitted. The result is true only when the callback code is 0, even if some sections were
     * already written.
     */
    suspend fun queryMacroHandleInfoSZX3HD(tagStr: String) = CallbackFlows.singleBooleanFlow { cb: (Boolean) -> Unit ->
        // 只处理第一次回调
        val isResumed = AtomicBoolean(false)
        try {
            FenroTiaController.getInstance().queryMacroHandleInfo(object : FenroTiaCallback<MacroHandleInfoRsp?> {
                override fun complete(code: Int, baseRsp: MacroHandleInfoRsp?) {
                    // Only the first complete() call is processed. Later calls are logged and
                    // ignored, so cb is never invoked twice and the fields are never rewritten by
                    // a second response.
                    if (isResumed.compareAndSet(false, true)) {
                        try {
                            KLog2.i(getResuleStr(tagStr, code, "queryMacroHandleInfo") + MyGsonUtils.getInstance().toJson(baseRsp))
                            // A null baseRsp applies nothing, and the result then depends only on
                            // code.
                            if (baseRsp != null) {
                                baseRsp.torrents?.let { torrents ->
                                    val keyList = DevConfigUtils.getCurConfig().turbo.keyList
                                    if (keyList == null) {
                                        KLog2.i("$TAG$tagStr" + "keyList数据不对")
                                        cb(false)
                                        // Returns from complete() after reporting false, so the
                                        // rocker, vibration, motion and trigger sections of this
                                        // response are not applied.
                                        return
                                    }

                                    // Both state lists are rebuilt at keyList.size, all zeros,
                                    // before matching. Any key not reported in torrents therefore
                                    // ends up with turbo 0 and auto 0, not its old value.
                                    DevConfigUtils.getCurConfig().turbo.turboStateList = ArrayList(Collections.nCopies(keyList.size, 0))
                                    DevConfigUtils.getCurConfig().turbo.autoStateList = ArrayList(Collections.nCopies(keyList.size, 0))

                                    // Each torrent is matched to the first keyList entry equal to
                                    // its code, and that index is written. Torrents whose code is
                                    // in no keyList entry are skipped. If two torrents share a
                                    // code, the later one overwrites the earlier.
                                    for (torrent in torrents) {
                                        var i = 0
                                        for (round in keyList) {
                                            val code = torrent.code
                                            // Null entries in keyList are skipped but still
                                            // advance i, so indexes stay aligned with keyList
                                            // positions.
                                            if (round != null && code == round) {
                                                // Mode 0 marks turbo and mode 1 marks auto. Any
                                                // other mode clears both, while the speed is still
                                                // copied.
                                                if (torrent.mode == 0) {
                                                    DevConfigUtils.getCurConfig().turbo.turboStateList[i] = 1
                                                    DevConfigUtils.getCurConfig().turbo.autoStateList[i] = 0
                                                } else if (torrent.mode == 1) {
                                                    DevConfigUtils.getCurConfig().turbo.turboStateList[i] = 0
                                                    DevConfigUtils.getCurConfig().turbo.autoStateList[i] = 1
                                                } else {
                                                    DevConfigUtils.getCurConfig().turbo.turboStateList[i] = 0
                                                    DevConfigUtils.getCurConfig().turbo.autoStateList[i] = 0
                                                }
                                                // turboSpeedList is indexed by keyList position but
                                                // is not resized here. If it is shorter than
                                                // keyList, this throws, the outer catch reports
                                                // false, and the turbo and state lists are left
                                                // partly written.
                                                DevConfigUtils.getCurConfig().turbo.turboSpeedList[i] = torrent.speed
                                                break
                                            }
                                            i++
                                        }
                                    }

                                    KLog2.i("$TAG$tagStr"+ "连发的数据-查询到的torrents：" + torrents.toJsonStr())
                                    KLog2.i("$TAG$tagStr"+ "连发的数据-设置进去的turbo：" + DevConfigUtils.getCurConfig().turbo?.toJsonStr())
                                }
                                // 摇杆
                                baseRsp.macroRocker?.let { macroRocker ->
                                    DevConfigUtils.getCurConfig().rocker.leftRockerMidpointDeadZone = macroRocker.startLeft
                                    DevConfigUtils.getCurConfig().rocker.leftRockerEdgeDeadZone = macroRocker.terminationLeft
                                    DevConfigUtils.getCurConfig().rocker.rightRockerMidpointDeadZone = macroRocker.startRight
                                    DevConfigUtils.getCurConfig().rocker.rightRockerEdgeDeadZone = macroRocker.terminationRight
                                    // 左x轴
                                    DevConfigUtils.getCurConfig().rocker.leftRockerXReverse = if (macroRocker.isX_isExchangeLeft) 1 else 0
                                    DevConfigUtils.getCurConfig().rocker.leftRockerYReverse = if (macroRocker.isY_isExchangeLeft) 1 else 0
                                    //右x轴
                                    DevConfigUtils.getCurConfig().rocker.rightRockerXReverse = if (macroRocker.isX_isExchangeRight) 1 else 0
                                    DevConfigUtils.getCurConfig().rocker.rightRockerYReverse = if (macroRocker.isY_isExchangeRight) 1 else 0
                                    //左摇杆曲线
                                    macroRocker.leftPointList?.forEachIndexed { index, macroPoint ->
                                        if (index == 0) {
                                            DevConfigUtils.getCurConfig().rocker.leftRockerX1 = macroPoint.x_axis
                                            DevConfigUtils.getCurConfig().rocker.leftRockerY1 = macroPoint.y_axis
                                        }
                                        if (index == 1) {
                                            DevConfigUtils.getCurConfig().rocker.leftRockerX2 = macroPoint.x_axis
                                            DevConfigUtils.getCurConfig().rocker.leftRockerY2 = macroPoint.y_axis
                                        }
                                        if (index == 2) {
                                            DevConfigUtils.getCurConfig().rocker.leftRockerX3 = macroPoint.x_axis
                                            DevConfigUtils.getCurConfig().rocker.leftRockerY3 = macroPoint.y_axis
                                        }
                                    }
                                    //右摇杆曲线
                                    macroRocker.rightPointList?.forEachIndexed { index, macroPoint ->
                                        if (index == 0) {
                                            DevConfigUtils.getCurConfig().rocker.rightRockerX1 = macroPoint.x_axis
                                            DevConfigUtils.getCurConfig().rocker.rightRockerY1 = macroPoint.y_axis
                                        }
                                        if (index == 1) {
                                            DevConfigUtils.getCurConfig().rocker.rightRockerX2 = macroPoint.x_axis
                                            DevConfigUtils.getCurConfig().rocker.rightRockerY2 = macroPoint.y_axis
                                        }
                                        if (index == 2) {
                                            DevConfigUtils.getCurConfig().rocker.rightRockerX3 = macroPoint.x_axis
                                            DevConfigUtils.getCurConfig().rocker.rightRockerY3 = macroPoint.y_axis
                                        }
                                    }
                                    // 曲线切换键值
                                    DevConfigUtils.getCurConfig().rocker.leftCurveTriggerKey = macroRocker.leftKeyCode
                                    DevConfigUtils.getCurConfig().rocker.rightCurveTriggerKey = macroRocker.rightKeyCode
                                    // 输出轨迹
                                    DevConfigUtils.getCurConfig().rocker.leftRockerTrack = macroRocker.leftOutputTrajectory
                                    DevConfigUtils.getCurConfig().rocker.rightRockerTrack = macroRocker.rightOutputTrajectory
                                    // 摇杆回弹补偿
                                    DevConfigUtils.getCurConfig().rocker.leftJoystickReturnCompensation = macroRocker.leftDeadBackCompensate
                                    DevConfigUtils.getCurConfig().rocker.rightJoystickReturnCompensation = macroRocker.rightDeadBackCompensate
                                    // 摇杆区补偿值
                                    DevConfigUtils.getCurConfig().rocker.leftDeadzoneCompensation = macroRocker.leftDeadCompensate
                                    DevConfigUtils.getCurConfig().rocker.rightDeadzoneCompensation = macroRocker.rightDeadCompensate
                                }
                                // 震动
                                baseRsp.macroVibrate?.let { macroVibrate ->
                                    DevConfigUtils.getCurConfig().sixAxisAndVibration.motor1 = macroVibrate.vibrationLeft
                                    DevConfigUtils.getCurConfig().sixAxisAndVibration.motor2 = macroVibrate.vibrationRight
                                }

                                // 体感模块
                                baseRsp.macroKinect?.let { macroKinect ->
                                    if (DevConfigUtils.getCurConfig().macroKinect ==null) {
                                        DevConfigUtils.getCurConfig().macroKinect = DevConfig.MacroKinect() // 初始化......
                                    }
                                    // 体感模块开关
                                    DevConfigUtils.getCurConfig().macroKinect.motionSwitch = if (macroKinect.isMotionSwitch) 1 else 0
                                    // The stored motion switch is forced to 0 whenever the mapper
                                    // switch is off. For example, isMotionSwitch true with
                                    // isMotionMapperSwitch false stores motionSwitch 0.
                                    if (!macroKinect.isMotionMapperSwitch) {
                                        DevConfigUtils.getCurConfig().macroKinect.motionSwitch = 0
                                    }
                                    // 体感映射开关
                                    DevConfigUtils.getCurConfig().macroKinect.motionMapperSwitch = if (macroKinect.isMotionMapperSwitch) 1 else 0
                                    // 触发方式
                                    DevConfigUtils.getCurConfig().macroKinect.motionTriggerMode = macroKinect.motionMethod
                                    //  控制模式
                                    DevConfigUtils.getCurConfig().macroKinect.motionControlMode = macroKinect.horizontalAxial
                                    // 体感触发键值
                                    DevConfigUtils.getCurConfig().macroKinect.motionTriggerKey = macroKinect.motionKey
                                    // 摇杆中点死区值
                                    DevConfigUtils.getCurConfig().macroKinect.rockerMidpointDeadZone = macroKinect.motionDeathZone
                                    // 摇杆区补偿值
                                    DevConfigUtils.getCurConfig().macroKinect.rockerDeadZoneCompensation = macroKinect.deadZoneCompensate
                                    // 体感灵敏度
                                    DevConfigUtils.getCurConfig().macroKinect.sensitivity = macroKinect.motionSensitivity
                                    // 体感映射模式
                                    DevConfigUtils.getCurConfig().macroKinect.motionMapperMode = macroKinect.motionMapperModel
                                    // 体感交换Y轴开关
                                    DevConfigUtils.getCurConfig().macroKinect.motionYaxisSwitch = if (macroKinect.isY_isExchange) 1 else 0
                                    // 体感交换X轴开关
                                    DevConfigUtils.getCurConfig().macroKinect.motionXaxisSwitch = if (macroKinect.isX_isExchange) 1 else 0
                                    // 体感曲线
                                    macroKinect.kinectPointList?.forEachIndexed { index, macroPoint ->
                                        if (index == 0) {
                                            DevConfigUtils.getCurConfig().macroKinect.rockerX1 = macroPoint.x_axis
                                            DevConfigUtils.getCurConfig().macroKinect.rockerY1 = macroPoint.y_axis
                                        }
                                        if (index == 1) {
                                            DevConfigUtils.getCurConfig().macroKinect.rockerX2 = macroPoint.x_axis
                                            DevConfigUtils.getCurConfig().macroKinect.rockerY2 = macroPoint.y_axis
                                        }
                                        if (index == 2) {
                                            DevConfigUtils.getCurConfig().macroKinect.rockerX3 = macroPoint.x_axis
                                            DevConfigUtils.getCurConfig().macroKinect.rockerY3 = macroPoint.y_axis
                                        }
                                    }
                                }

                                // 扳机
                                baseRsp.macroTrigger?.let { macroTrigger ->
                                    DevConfigUtils.getCurConfig().triggerData.leftTriggerMinDeadZone = macroTrigger.startLeft
                                    DevConfigUtils.getCurConfig().triggerData.leftTriggerMaxDeadZone = macroTrigger.terminationLeft
                                    DevConfigUtils.getCurConfig().triggerData.rightTriggerMinDeadZone = macroTrigger.startRight
                                    DevConfigUtils.getCurConfig().triggerData.rightTriggerMaxDeadZone = macroTrigger.terminationRight
                                    // 快速扳机
                                    DevConfigUtils.getCurConfig().triggerData.leftRapidTrigger = if (macroTrigger.isQuickSwitchLeft) 1 else 0
                                    DevConfigUtils.getCurConfig().triggerData.rightRapidTrigger = if (macroTrigger.isQuickSwitchRight) 1 else 0
                                }
                            }
                            // The code is checked after parsing, so a nonzero code still applies
                            // whatever sections were present in baseRsp, but reports false.
                            if (code == 0){
                                cb(true)
                            }else{
                                cb(false)
                            }
                        } catch (e: Exception) {
                            KLog2.i("$TAG$tagStr" + "-$code-" + " 解析出现问题！")
                            cb(false)
                        }
                    } else {
                        KLog2.e("查询设备摇杆、扳机、体感等数据-queryMacroHandleInfo---------------重复回调多次数据！")
                    }
                }
            })
        } catch (e: Exception) {
            KLog2.i("$TAG$tagStr" + "queryMacroHandleInfo-本身回调出现问题！")
            cb(false)
        }
    }.first()
}
