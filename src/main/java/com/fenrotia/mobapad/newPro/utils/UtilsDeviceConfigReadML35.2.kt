package com.fenrotia.mobapad.newPro.utils

import com.quavetro.platform.controller.FenroTiaController
import com.quavetro.platform.kr.response.MacroHandleInfoRsp
import com.quavetro.platform.listener.FenroTiaCallback
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.http.entity.DevConfig
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.first

/*获取杂七杂八的数据*/
class UtilsDeviceConfigReadML35 {
    suspend fun queryMacroHandleInfoPro2HD(tagStr: String):Boolean{
        // Suspends until the callback supplies a value and returns the first one. True means the
        // device answered with code 0. False means a null keyList, a non-zero code, or an
        // exception.
        return CallbackFlows.singleBooleanFlow { callback ->
            val isResumed = AtomicBoolean(false)
            //发送指令-------------------------------
            try {
                FenroTiaController.getInstance().queryMacroHandleInfo(object : FenroTiaCallback<MacroHandleInfoRsp> {
                    override fun complete(code: Int, data: MacroHandleInfoRsp?) {
                        // Only the first complete() is handled. A repeated callback for the same
                        // query falls to the else branch and is only logged, so the result is
                        // reported once and the config is written once.
                        if (isResumed.compareAndSet(false, true)) {
                            try {
                                KLog2.i(getResuleStr(tagStr,code, "queryMacroHandleInfo") + MyGsonUtils.getInstance().toJson(data))
                                if (data != null) {
                                    //连发匹配
                                    data.torrents?.let {
                                        //模板或当前配置得到的keyCode
                                        val keyList = DevConfigUtils.getCurConfig().turbo.keyList
                                        // Without a keyList there is no way to map torrents to
                                        // indexes, so the whole query reports false. The rocker,
                                        // vibration, motion and trigger blocks below are then
                                        // skipped too, and the turbo state lists keep their old
                                        // contents.
                                        if (null == keyList) {
                                            KLog2.i("$TAG$tagStr" + "keyList数据不对")
                                            callback( false)
                                            return
                                        }
                                        //按keyList长度初始化连发和自动连发状态,默认都关闭
                                        DevConfigUtils.getCurConfig().turbo.turboStateList = java.util.ArrayList(
                                            Collections.nCopies(
                                                keyList.size,
                                                0
                                            )
                                        )
                                        DevConfigUtils.getCurConfig().turbo.autoStateList = java.util.ArrayList(
                                            Collections.nCopies(
                                                keyList.size,
                                                0
                                            )
                                        )
                                        // Each torrent is matched to the index of its code in
                                        // keyList. For example, with keyList [A, B, C] and one
                                        // torrent {code B, mode 1}, the result is turboStateList
                                        // [0, 0, 0] and autoStateList [0, 1, 0].
                                        for (hair in it) {
                                            var i = 0
                                            // A torrent whose code is not in keyList changes
                                            // nothing. Null keys are never matched.
                                            for (key in keyList) {
                                                //匹配发送下来的控件和配置中需要控件的index
                                                if (null != key && hair.code == key) {
                                                    //在连发的列表里面设置状态
                                                    if (hair.mode == 0) {
                                                        DevConfigUtils.getCurConfig().turbo.turboStateList[i] =
                                                            1
                                                        DevConfigUtils.getCurConfig().turbo.autoStateList[i] =
                                                            0
                                                    } else if (hair.mode == 1) {
                                                        DevConfigUtils.getCurConfig().turbo.turboStateList[i] =
                                                            0
                                                        DevConfigUtils.getCurConfig().turbo.autoStateList[i] =
                                                            1
                                                    } else {
                                                        DevConfigUtils.getCurConfig().turbo.turboStateList[i] =
                                                            0
                                                        DevConfigUtils.getCurConfig().turbo.autoStateList[i] =
                                                            0
                                                    }
                                                    //连发速度
                                                    DevConfigUtils.getCurConfig().turbo.turboSpeedList[i] =
                                                        hair.speed
                                                    // Only the first index with a matching code is
                                                    // updated, so duplicate codes in keyList leave the
                                                    // later copies at 0.
                                                    break
                                                }
                                                i++
                                            }
                                        }
                                        KLog2.i("$TAG$tagStr" + "连发的数据-查询到的torrents：" + it.toJsonStr())
                                        KLog2.i("$TAG$tagStr" + "连发的数据-设置进去的turbo：" + DevConfigUtils.getCurConfig().turbo?.toJsonStr())
                                    }
                                    //摇杆匹配
                                    data.macroRocker?.let {
                                        DevConfigUtils.getCurConfig().rocker.leftRockerMidpointDeadZone =
                                            it.startLeft
                                        DevConfigUtils.getCurConfig().rocker.leftRockerEdgeDeadZone =
                                            it.terminationLeft
                                        DevConfigUtils.getCurConfig().rocker.rightRockerMidpointDeadZone =
                                            it.startRight
                                        DevConfigUtils.getCurConfig().rocker.rightRockerEdgeDeadZone =
                                            it.terminationRight
                                        DevConfigUtils.getCurConfig().rocker.leftRockerXReverse =
                                            if (it.isX_isExchangeLeft) 1 else 0
                                        DevConfigUtils.getCurConfig().rocker.leftRockerYReverse =
                                            if (it.isY_isExchangeLeft) 1 else 0
                                        DevConfigUtils.getCurConfig().rocker.rightRockerXReverse =
                                            if (it.isX_isExchangeRight) 1 else 0
                                        DevConfigUtils.getCurConfig().rocker.rightRockerYReverse =
                                            if (it.isY_isExchangeRight) 1 else 0
                                        // Only the first three points are used, for X1/Y1 to
                                        // X3/Y3, and extra points are ignored. With fewer than
                                        // three points, the missing slots keep their previous
                                        // values.
                                        var i = 0
                                        it.leftPointList?.forEach {
                                            if (i == 0) {
                                                DevConfigUtils.getCurConfig().rocker.leftRockerX1 =
                                                    it.x_axis
                                                DevConfigUtils.getCurConfig().rocker.leftRockerY1 =
                                                    it.y_axis
                                            }
                                            if (i == 1) {
                                                DevConfigUtils.getCurConfig().rocker.leftRockerX2 =
                                                    it.x_axis
                                                DevConfigUtils.getCurConfig().rocker.leftRockerY2 =
                                                    it.y_axis
                                            }
                                            if (i == 2) {
                                                DevConfigUtils.getCurConfig().rocker.leftRockerX3 =
                                                    it.x_axis
                                                DevConfigUtils.getCurConfig().rocker.leftRockerY3 =
                                                    it.y_axis
                                            }
                                            i++
                                        }
                                        // The right stick uses the same rule as the left: at most
                                        // three points, and missing ones leave old values in
                                        // place.
                                        var j = 0
                                        it.rightPointList?.forEach {
                                            if (j == 0) {
                                                DevConfigUtils.getCurConfig().rocker.rightRockerX1 =
                                                    it.x_axis
                                                DevConfigUtils.getCurConfig().rocker.rightRockerY1 =
                                                    it.y_axis
                                            }
                                            if (j == 1) {
                                                DevConfigUtils.getCurConfig().rocker.rightRockerX2 =
                                                    it.x_axis
                                                DevConfigUtils.getCurConfig().rocker.rightRockerY2 =
                                                    it.y_axis
                                            }
                                            if (j == 2) {
                                                DevConfigUtils.getCurConfig().rocker.rightRockerX3 =
                                                    it.x_axis
                                                DevConfigUtils.getCurConfig().rocker.rightRockerY3 =
                                                    it.y_axis
                                            }
                                            j++
                                        }

                                        DevConfigUtils.getCurConfig().rocker.leftCurveTriggerKey =
                                            it.leftKeyCode
                                        DevConfigUtils.getCurConfig().rocker.rightCurveTriggerKey =
                                            it.rightKeyCode
                                        DevConfigUtils.getCurConfig().rocker.leftRockerTrack =
                                            it.leftOutputTrajectory
                                        DevConfigUtils.getCurConfig().rocker.rightRockerTrack =
                                            it.rightOutputTrajectory
                                        DevConfigUtils.getCurConfig().rocker.leftJoystickReturnCompensation =
                                            it.leftDeadBackCompensate
                                        DevConfigUtils.getCurConfig().rocker.rightJoystickReturnCompensation =
                                            it.rightDeadBackCompensate
                                        DevConfigUtils.getCurConfig().rocker.leftDeadzoneCompensation =
                                            it.leftDeadCompensate
                                        DevConfigUtils.getCurConfig().rocker.rightDeadzoneCompensation =
                                            it.rightDeadCompensate
                                    }
                                    //震动匹配
                                    data.macroVibrate?.let {
                                        KLog2.i("$TAG$tagStr" + "震动的数据-查询到的-macroVibrate：" + it.toJsonStr())
                                        DevConfigUtils.getCurConfig().sixAxisAndVibration.motor1 =
                                            it.vibrationLeft
                                        DevConfigUtils.getCurConfig().sixAxisAndVibration.motor2 =
                                            it.vibrationRight
                                    }
                                    //体感
                                    data.macroKinect?.let {
                                        // The motion block may be absent from the current config,
                                        // so it is created before any field is written.
                                        if (DevConfigUtils.getCurConfig().macroKinect == null) {
                                            DevConfigUtils.getCurConfig().macroKinect =
                                                DevConfig.MacroKinect()
                                        }
                                        DevConfigUtils.getCurConfig().macroKinect.motionSwitch =
                                            if (it.isMotionSwitch) 1 else 0
                                        // Motion mapping being off overrides the motion switch:
                                        // the stored motionSwitch is 1 only when both flags are
                                        // true. For example, isMotionSwitch=true with
                                        // isMotionMapperSwitch=false stores 0.
                                        if ( !it.isMotionMapperSwitch ){
                                            DevConfigUtils.getCurConfig().macroKinect.motionSwitch = 0
                                        }
                                        DevConfigUtils.getCurConfig().macroKinect.motionMapperSwitch =
                                            if (it.isMotionMapperSwitch) 1 else 0
                                        DevConfigUtils.getCurConfig().macroKinect.motionTriggerMode =
                                            it.motionMethod
                                        DevConfigUtils.getCurConfig().macroKinect.motionControlMode =
                                            it.horizontalAxial
                                        DevConfigUtils.getCurConfig().macroKinect.motionTriggerKey =
                                            it.motionKey
                                        DevConfigUtils.getCurConfig().macroKinect.rockerMidpointDeadZone =
                                            it.motionDeathZone
                                        DevConfigUtils.getCurConfig().macroKinect.rockerDeadZoneCompensation =
                                            it.deadZoneCompensate
                                        DevConfigUtils.getCurConfig().macroKinect.sensitivity =
                                            it.motionSensitivity
                                        DevConfigUtils.getCurConfig().macroKinect.motionMapperMode =
                                            it.motionMapperModel
                                        DevConfigUtils.getCurConfig().macroKinect.motionYaxisSwitch =
                                            if (it.isY_isExchange) 1 else 0
                                        DevConfigUtils.getCurConfig().macroKinect.motionXaxisSwitch =
                                            if (it.isX_isExchange) 1 else 0
                                        // The motion curve uses the same rule: up to three points,
                                        // and extra points are ignored.
                                        var k = 0
                                        it.kinectPointList?.forEach {
                                            if (k == 0) {
                                                DevConfigUtils.getCurConfig().macroKinect.rockerX1 =
                                                    it.x_axis
                                                DevConfigUtils.getCurConfig().macroKinect.rockerY1 =
                                                    it.y_axis
                                            }
                                            if (k == 1) {
                                                DevConfigUtils.getCurConfig().macroKinect.rockerX2 =
                                                    it.x_axis
                                                DevConfigUtils.getCurConfig().macroKinect.rockerY2 =
                                                    it.y_axis
                                            }
                                            if (k == 2) {
                                                DevConfigUtils.getCurConfig().macroKinect.rockerX3 =
                                                    it.x_axis
                                                DevConfigUtils.getCurConfig().macroKinect.rockerY3 =
                                                    it.y_axis
                                            }
                                            k++
                                        }
                                    }
                                    //扳机
                                    data.macroTrigger?.let {
                                        DevConfigUtils.getCurConfig().triggerData.leftTriggerMinDeadZone =
                                            it.startLeft
                                        DevConfigUtils.getCurConfig().triggerData.leftTriggerMaxDeadZone =
                                            it.terminationLeft
                                        DevConfigUtils.getCurConfig().triggerData.rightTriggerMinDeadZone =
                                            it.startRight
                                        DevConfigUtils.getCurConfig().triggerData.rightTriggerMaxDeadZone =
                                            it.terminationRight
                                        DevConfigUtils.getCurConfig().triggerData.leftRapidTrigger =
                                            if (it.isQuickSwitchLeft) 1 else 0
                                        DevConfigUtils.getCurConfig().triggerData.rightRapidTrigger =
                                            if (it.isQuickSwitchRight) 1 else 0
                                    }
                                }
                                // The result depends only on code. Data is written into the
                                // current config whenever it is non-null, even when code is not 0,
                                // and code 0 with null data still returns true.
                                if (code == 0) {
                                    return callback( true)
                                } else {
                                    return callback( false)
                                }
                            } catch (e: Exception) {
                                // A failure while parsing reports false, but any fields already
                                // written above stay in the current config.
                                KLog2.i("$TAG$tagStr" + "-" + code + "- 解析出现问题！")
                                return callback( false)
                            }
                        }else{
                            KLog2.e("查询设备摇杆、扳机、体感等数据-queryMacroHandleInfo---------------重复回调多次数据！")
                        }
                    }
                })
            }catch (e:Exception){
                // This catches a failure thrown by the queryMacroHandleInfo call itself, not one
                // thrown inside the callback.
                KLog2.i("$TAG$tagStr" + "queryMacroHandleInfo-本身回调出现问题！")
                callback( false)
            }
        }.first()
    }


    companion object {
        /**
         * Prefixes the shared DeviceNewConfig tag so that logs from this reader can be told apart.
         */
        val TAG = DeviceNewConfig.TAG + ".ML35."
    }
}
