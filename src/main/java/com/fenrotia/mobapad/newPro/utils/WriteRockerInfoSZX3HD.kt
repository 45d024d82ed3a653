/*
 * Pushes the stick settings of the current device configuration to the controller as a chain of
 * seven writes. Each write goes through FenroTiaController and is made into a suspending call by
 * wrapping its callback in CallbackFlows.singleBooleanFlow and taking first(). The steps run
 * strictly in this order: dead-zone ranges, left curve, right curve, dead-zone compensation,
 * return compensation, output trajectory and curve trigger keys. A result code of 0 counts as
 * success and is followed by the pause from sleepTime() before the next write; any other code or
 * an exception ends the chain with false, so later settings are not sent. The function returns
 * true when all seven writes succeed or when the configuration has no stick data.
 */
package com.fenrotia.mobapad.newPro.utils

import com.quavetro.platform.controller.FenroTiaController
import com.quavetro.platform.kr.model.MacroPoint
import com.quavetro.platform.kr.model.MacroRockerLinear
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.http.entity.DevConfig
import kotlinx.coroutines.flow.first

/***
 * @des  写入当前配置中摇杆的对应信息，每步成功后等待再写下一步
 */

suspend fun WriteRockerInfoSZX3HD(
    wirteInfoUtilss: UtilsDeviceConfigWriteML35,
    tagStr: String,
): Boolean {

    // Exceptions raised outside the controller callbacks, such as while reading the configuration
    // or converting points, fall through to the outer catch below, which turns them into a false
    // result.
    try {

        KLog2.i(tagStr + " 写入的摇杆死区等数据: " + DevConfigUtils.INSTANCE.curConfig.rocker)


        // A missing rocker block means there is nothing to write, and that case is reported as
        // success (true) without any controller call being made.
        val rockers = DevConfigUtils.INSTANCE.curConfig.rocker ?: return true

        // 1. 写入-摇杆死区及对应的范围

        val writeSuccess1 = CallbackFlows.singleBooleanFlow { emit ->
            if (rockers == null) {
                KLog2.i("$tagStr 写入左摇杆数据-出错resultCode--> rocker == null")
                emit.invoke(false)
            } else {
                // Each stick gets a range: its midpoint dead zone becomes the minimum and its edge
                // dead zone the maximum. Left and right are packed into one object, so both sticks
                // are written in a single call.
                val macroRockerLinear = MacroRockerLinear().apply {
                    setLeftMin(rockers.leftRockerMidpointDeadZone)
                    setLeftMax(rockers.leftRockerEdgeDeadZone)
                    setRightMin(rockers.rightRockerMidpointDeadZone)
                    setRightMax(rockers.rightRockerEdgeDeadZone)
                }
                // The callback can run later than this call returns, and first() stays suspended
                // until emit is invoked. Every path inside the callback, including the exception
                // path, calls emit once, so the step always resolves to true or false.
                FenroTiaController.getInstance()
                    .setMacroRocker(macroRockerLinear) { resultCode, baseRsp ->
                        try {
                            // Only resultCode 0 counts as success; every other code maps to false,
                            // and baseRsp is not inspected.
                            if (resultCode == 0) {
                                // toJsonStr() renders the object that was sent, for the log only.
                                KLog2.i("$tagStr 写入的摇杆死区等数据-成功--> ${macroRockerLinear.toJsonStr()}")
                                emit.invoke(true)
                            } else {
                                KLog2.e("$tagStr 写入的摇杆死区等数据-出错resultCode--> $resultCode")
                                emit.invoke(false)
                            }
                        } catch (e: Exception) {
                            KLog2.e("$tagStr 写入的摇杆死区等数据-出错-Exception--> " + e.message)
                            emit.invoke(false)
                        }
                    }
            }
        }.first()

        // The pause from sleepTime() spaces consecutive writes apart. A failed step returns false
        // at once and skips every later step.
        if (writeSuccess1) {
            wirteInfoUtilss.sleepTime()
        } else {
            return false
        }
        // 2. 写入-左右摇杆曲线数据
        val writeSuccess2 = CallbackFlows.singleBooleanFlow { emit ->
            val pointListLeft: MutableList<MacroPoint?>? = mutableListOf(
                // 点数据转换
                MacroPoint().apply {
                    // Three control points are sent for each stick. Each coordinate goes through
                    // toInt() because the point fields take integers.
                    x_axis = rockers.leftRockerX1.toInt()
                    y_axis = rockers.leftRockerY1.toInt()
                },
                MacroPoint().apply {
                    x_axis = rockers.leftRockerX2.toInt()
                    y_axis = rockers.leftRockerY2.toInt()
                },
                MacroPoint().apply {
                    x_axis = rockers.leftRockerX3.toInt()
                    y_axis = rockers.leftRockerY3.toInt()
                }
            )
            if (pointListLeft == null) {
                KLog2.i("$tagStr 写入摇杆曲线-出错resultCode--> pointListLeft == null")
                emit.invoke(false)
            } else {
                // The list size, here always 3, is passed alongside the points. The left curve is
                // sent with the value 13, and the right curve, in the next step, with 14.
                FenroTiaController.getInstance()
                    .setMacroRockerPoint(13, pointListLeft.size, pointListLeft) { resultCode, baseRsp ->
                        try {
                            if (resultCode == 0) {
                                KLog2.i("$tagStr 写入的左摇杆曲线-成功--> ${pointListLeft.toJsonStr()}")
                                emit.invoke(true)
                            } else {
                                KLog2.e("$tagStr 写入的左摇杆曲线-出错resultCode--> $resultCode")
                                emit.invoke(false)
                            }
                        } catch (e: Exception) {
                            KLog2.e("$tagStr 写入的左摇杆曲线-出错-Exception--> " + e.message)
                            emit.invoke(false)
                        }
                    }
            }
        }.first()

        if (writeSuccess2) {
            wirteInfoUtilss.sleepTime()
        } else {
            return false
        }


        // 右摇杆曲线
        val writeSuccess3 = CallbackFlows.singleBooleanFlow { emit ->
            val pointListRight: MutableList<MacroPoint?>? = mutableListOf(
                // 点数据转换
                MacroPoint().apply {
                    // Built the same way as the left list, from the three right-stick coordinate
                    // pairs.
                    x_axis = rockers.rightRockerX1.toInt()
                    y_axis = rockers.rightRockerY1.toInt()
                },
                MacroPoint().apply {
                    x_axis = rockers.rightRockerX2.toInt()
                    y_axis = rockers.rightRockerY2.toInt()
                },
                MacroPoint().apply {
                    x_axis = rockers.rightRockerX3.toInt()
                    y_axis = rockers.rightRockerY3.toInt()
                }
            )
            if (pointListRight == null) {
                KLog2.i("$tagStr 写入摇杆曲线-出错resultCode--> pointListRight == null")
                emit.invoke(false)
            } else {
                FenroTiaController.getInstance()
                    .setMacroRockerPoint(14, pointListRight.size, pointListRight) { resultCode, baseRsp ->
                        try {
                            if (resultCode == 0) {
                                KLog2.i("$tagStr 写入的右摇杆曲线-成功--> ${pointListRight.toJsonStr()}")
                                emit.invoke(true)
                            } else {
                                KLog2.e("$tagStr 写入的右摇杆曲线-出错resultCode--> $resultCode")
                                emit.invoke(false)
                            }
                        } catch (e: Exception) {
                            KLog2.e("$tagStr 写入的右摇杆曲线-出错-Exception--> " + e.message)
                            emit.invoke(false)
                        }
                    }
            }
        }.first()

        // A failure on the right curve stops the chain before any compensation value is sent.
        if (writeSuccess3) {
            wirteInfoUtilss.sleepTime()
        } else {
            return false
        }


        // 3. 写入-摇杆死区补偿
        val leftDeadzone = rockers.leftDeadzoneCompensation
        // The values are read into locals before the flow, so the success log shows the same
        // numbers that were passed to the call.
        val rightDeadzone = rockers.rightDeadzoneCompensation
        val writeSuccess4 = CallbackFlows.singleBooleanFlow { emit ->
            FenroTiaController.getInstance()
                .setRockerDeadCompensate(leftDeadzone, rightDeadzone) { resultCode, baseRsp ->
                    try {
                        if (resultCode == 0) {
                            KLog2.i("$tagStr 写入的死区补偿-成功--> 左摇杆：$leftDeadzone 右摇杆：$rightDeadzone")
                            emit.invoke(true)
                        } else {
                            KLog2.e("$tagStr 写入的死区补偿-出错resultCode--> $resultCode")
                            emit.invoke(false)
                        }
                    } catch (e: Exception) {
                        KLog2.e("$tagStr 写入的死区补偿-出错-Exception--> " + e.message)
                        emit.invoke(false)
                    }
                }
        }.first()

        if (writeSuccess4) {
            wirteInfoUtilss.sleepTime()
        } else {
            return false
        }


        // 4. 写入-左右摇杆回归补偿
        val leftReturn = rockers.leftJoystickReturnCompensation
        // Like the dead-zone compensation before it, return compensation sends the left and right
        // values together in one call.
        val rightReturn = rockers.rightJoystickReturnCompensation
        val writeSuccess5 = CallbackFlows.singleBooleanFlow { emit ->
            FenroTiaController.getInstance()
                .setRockerDeadBackCompensate(leftReturn, rightReturn) { resultCode, baseRsp ->
                    try {
                        if (resultCode == 0) {
                            KLog2.i("$tagStr 写入的回归补偿-成功--> 左摇杆：$leftReturn 右摇杆：$rightReturn")
                            emit.invoke(true)
                        } else {
                            KLog2.e("$tagStr 写入的回归补偿-出错resultCode--> $resultCode")
                            emit.invoke(false)
                        }
                    } catch (e: Exception) {
                        KLog2.e("$tagStr 写入的回归补偿-出错-Exception--> " + e.message)
                        emit.invoke(false)
                    }
                }
        }.first()

        if (writeSuccess5) {
            wirteInfoUtilss.sleepTime()
        } else {
            return false
        }


        // 5. 写入-左右摇杆轨迹
        val leftTrack = rockers.leftRockerTrack
        // Trajectory settings for both sticks are passed to the controller as they are stored in
        // the configuration.
        val rightTrack = rockers.rightRockerTrack
        val writeSuccess6 = CallbackFlows.singleBooleanFlow { emit ->
            FenroTiaController.getInstance()
                .setRockerOutputTrajectory(leftTrack, rightTrack) { resultCode, baseRsp ->
                    try {
                        if (resultCode == 0) {
                            KLog2.i("$tagStr 写入的摇杆轨迹-成功--> 左摇杆：$leftTrack 右摇杆：$rightTrack")
                            emit.invoke(true)
                        } else {
                            KLog2.i("$tagStr 写入的摇杆轨迹-出错resultCode--> $resultCode")
                            emit.invoke(false)
                        }
                    } catch (e: Exception) {
                        KLog2.e("$tagStr 写入的摇杆轨迹-出错-Exception--> " + e.message)
                        emit.invoke(false)
                    }
                }
        }.first()

        if (writeSuccess6) {
            wirteInfoUtilss.sleepTime()
        } else {
            return false
        }


        // 6. 写入-左右摇杆曲线触发方式
        val leftCurveKey = rockers.leftCurveTriggerKey
        // Both sticks are written with the method value 1 plus their configured key. The key is
        // converted to readable text only for the success log.
        val rightCurveKey = rockers.rightCurveTriggerKey
        val writeSuccess7 = CallbackFlows.singleBooleanFlow { emit ->
            FenroTiaController.getInstance()
                .setRockerMethodAndKey(1, leftCurveKey, 1, rightCurveKey) { resultCode, baseRsp ->
                    try {
                        if (resultCode == 0) {
                            KLog2.i("$tagStr 写入的曲线触发方式-成功--> 左摇杆：${UtilsDeviceConfigReadML35.instance.reTurnML35KeyStr(leftCurveKey)} 右摇杆：${UtilsDeviceConfigReadML35.instance.reTurnML35KeyStr(rightCurveKey)}")
                            emit.invoke(true)
                        } else {
                            KLog2.e("$tagStr 写入的曲线触发方式-出错resultCode--> $resultCode")
                            emit.invoke(false)
                        }
                    } catch (e: Exception) {
                        KLog2.e("$tagStr 写入的曲线触发方式-出错-Exception--> " + e.message)
                        emit.invoke(false)
                    }
                }
        }.first()

        // The last step has no sleepTime() after it, since no further write follows.
        if (!writeSuccess7) {
            return false
        }

        // Reached only when all seven writes reported resultCode 0.
        return true
    } catch (e: Exception) {
        // This same message is logged for an exception thrown at any step, so e.message is what
        // tells the cases apart.
        KLog2.e(tagStr + " 写入的曲线触发方式-出错-Exception--> " + e.message)
        return false
    }
}
