package com.fenrotia.mobapad.newPro.utils

import com.quavetro.platform.controller.FenroTiaController
import com.quavetro.platform.kr.model.MacroKinect
import com.quavetro.platform.kr.model.MacroPoint
import com.quavetro.platform.kr.response.BaseRsp
import com.fenrotia.mobapad.config.DevConfigUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class UtilsDeviceConfigWriteML35 {

    /**
     * 陀螺仪
     */
    suspend fun writeMotionInfo(
        tagStr: String = "",
        lifecycle: CoroutineScope
    ): Boolean {
        // The whole chain runs inside queryWithRetry, so a false from any step makes the entire
        // sequence a candidate for retry from the first write; each attempt resends every setting,
        // including ones that already succeeded.
        val it = queryWithRetry({
            return@queryWithRetry try {
                val kinectConfig = DevConfigUtils.curConfig.macroKinect
                    ?: return@queryWithRetry true
                val macroKinect = MacroKinect().apply {
                    // Only the value 1 in the config turns the motion switch on; any other number,
                    // including 0, writes false.
                    motionSwitch     = kinectConfig.motionSwitch == 1
                    // The mapper switch is always written as enabled, whatever the config holds.
                    motionMapperSwitch = true

                    motionMethod       = kinectConfig.motionTriggerMode
                    motionKey          = kinectConfig.motionTriggerKey
                    motionDeathZone    = kinectConfig.rockerMidpointDeadZone
                    motionSensitivity  = kinectConfig.sensitivity

                    motionMapperModel  = kinectConfig.motionMapperMode
                }

                // singleBooleanFlow turns the callback into a flow, and first() suspends until the
                // callback emits once. Every path through the callback, including the exception
                // path, emits exactly one value, so first() never waits on a missing emission.
                val iskinectsuc = CallbackFlows.singleBooleanFlow {
                    FenroTiaController.getInstance().setMacroKinect(
                        macroKinect
                    ) { errResultCode: Int, baseRsp: BaseRsp? ->
                        try {
                            if (errResultCode == 0) {
                                KLog2.i(
                                    tagStr + " 写入体感6轴-成功--> ${
                                        macroKinect?.toJsonStr()
                                    }"
                                )
                                it(true)
                            } else {
                                KLog2.e(
                                    tagStr + " 写入体感6轴-出错resultCode--> $errResultCode"
                                )
                                it(false)
                            }
                        } catch (e: Exception) {
                            KLog2.e("写入体感6轴-出错-Exception--> ${e.message}")
                            it(false)
                        }
                    }
                }.first()

                // Each write below runs only if the one before it succeeded; the first failure
                // short-circuits to false and no later setting is sent. The order is kinect base
                // settings, XY reversal, horizontal axis, mapping type, XY ratio, outer dead zone,
                // dead-zone compensation, then the curve points.
                val workassuc: Boolean = if (iskinectsuc) {
                    // sleepTime() sits between consecutive writes so the next command is not sent
                    // right after the previous callback; removing it changes the timing of every
                    // step after this one.
                    sleepTime()

                    val issuc = CallbackFlows.singleBooleanFlow {
                        var motionXYReversalx1 =  true
                        var motionXYReversalx2 =  true

                        // The device encoding is inverted here: an axis switch of 1 ends up sent
                        // as 2, and any other value (0 included) is sent as 1. For example
                        // motionXaxisSwitch = 1 and motionYaxisSwitch = 0 send (2, 1).
                        if (kinectConfig.motionXaxisSwitch != 1){
                            motionXYReversalx1 = true
                        } else {
                            motionXYReversalx1 = false
                         }
                        if (kinectConfig.motionYaxisSwitch != 1){
                            motionXYReversalx2 = true
                        } else {
                            motionXYReversalx2 = false
                         }

                        FenroTiaController.getInstance().setMotionXYReversal(
                            if (motionXYReversalx1) 1 else 2,
                            if (motionXYReversalx2) 1 else 2
                        ) { errResultCode: Int, baseRsp: BaseRsp? ->
                            try {
                                if (errResultCode == 0) {
                                    KLog2.i(
                                        tagStr + " 写入体感XY反转-成功--> X:${
                                            if (motionXYReversalx1) 1 else 2
                                        }  Y:${ if (motionXYReversalx2) 1 else 2
                                        }"
                                    )
                                    it(true)
                                } else {
                                    KLog2.e(
                                        tagStr + " 写入体感XY反转-出错resultCode--> $errResultCode"
                                    )
                                    it(false)
                                }
                            } catch (e: Exception) {
                                KLog2.e("写入体感XY反转-出错-Exception--> ${e.message}")
                                it(false)
                            }
                        }
                    }.first()
                    if (issuc) {
                        sleepTime()
                        val ismotionHo = CallbackFlows.singleBooleanFlow {
                            val motionHorizontalAxial  = kinectConfig.motionControlMode
                            FenroTiaController.getInstance().setMotionHorizontalAxial(
                                motionHorizontalAxial
                            ) { errResultCode: Int, baseRsp: BaseRsp? ->
                                try {
                                    if (errResultCode == 0) {
                                        KLog2.i(
                                            tagStr + " 写入体感水平方向使用的轴-成功--> parahorizontalAxialm：${motionHorizontalAxial}"
                                        )
                                        it(true)
                                    } else {
                                        KLog2.e(
                                            tagStr + " 写入体感水平方向使用的轴-出错resultCode--> $errResultCode"
                                        )
                                        it(false)
                                    }
                                } catch (e: Exception) {
                                    KLog2.e("写入体感水平方向使用的轴-出错-Exception--> ${e.message}")
                                    it(false)
                                }
                            }
                        }.first()
                        if (ismotionHo) {
                            sleepTime()
                            val ismotiontypeA = CallbackFlows.singleBooleanFlow {
                                val motionMode  = kinectConfig.motionMode
                                FenroTiaController.getInstance().setMotionMappingType(
                                    motionMode
                                ) { errResultCode: Int, baseRsp: BaseRsp? ->
                                    try {
                                        if (errResultCode == 0) {
                                            KLog2.i(
                                                tagStr + " 写入体感陀螺仪映射类型-成功--> motionMode：${motionMode}"
                                            )
                                            it(true)
                                        } else {
                                            KLog2.e(
                                                tagStr + " 写入体感陀螺仪映射类型-出错resultCode--> $errResultCode"
                                            )
                                            it(false)
                                        }
                                    } catch (e: Exception) {
                                        KLog2.e("写入体感陀螺仪映射类型-出错-Exception--> ${e.message}")
                                        it(false)
                                    }
                                }
                            }.first()
                            if (ismotiontypeA) {
                                sleepTime()
                                val issa = CallbackFlows.singleBooleanFlow {
                                    val xYAxisRatio  = kinectConfig.xyAxisRatio
                                    FenroTiaController.getInstance().setMotionXYAxisRatio(
                                        xYAxisRatio
                                    ) { errResultCode: Int, baseRsp: BaseRsp? ->
                                        try {
                                            if (errResultCode == 0) {
                                                KLog2.i(
                                                    tagStr + " 写入体感陀螺仪 XY 轴比例-成功--> xYAxisRatio：${xYAxisRatio}"
                                                )
                                                it(true)
                                            } else {
                                                KLog2.e(
                                                    tagStr + " 写入体感陀螺仪 XY 轴比例-出错resultCode--> $errResultCode"
                                                )
                                                it(false)
                                            }
                                        } catch (e: Exception) {
                                            KLog2.e("写入体感陀螺仪 XY 轴比例-出错-Exception--> ${e.message}")
                                            it(false)
                                        }
                                    }
                                }.first()

                                if (issa) {
                                    sleepTime()
                                    val issb = CallbackFlows.singleBooleanFlow {
                                        val rockerEdgeDeadZone  = kinectConfig.rockerEdgeDeadZone
                                        FenroTiaController.getInstance().setMotionOuterDeadZone(
                                            rockerEdgeDeadZone
                                        ) { errResultCode: Int, baseRsp: BaseRsp? ->
                                            try {
                                                if (errResultCode == 0) {
                                                    KLog2.i(
                                                        tagStr + " 写入体感陀螺仪摇杆外死区-成功--> rockerEdgeDeadZone：${rockerEdgeDeadZone}"
                                                    )
                                                    it(true)
                                                } else {
                                                    KLog2.e(
                                                        tagStr + " 写入体感陀螺仪摇杆外死区-出错resultCode--> $errResultCode"
                                                    )
                                                    it(false)
                                                }
                                            } catch (e: Exception) {
                                                KLog2.e("写入体感陀螺仪摇杆外死区-出错-Exception--> ${e.message}")
                                                it(false)
                                            }
                                        }
                                    }.first()

                                    if (issb) {
                                        sleepTime()
                                        val issc = CallbackFlows.singleBooleanFlow {
                                            val rockerDeadZoneCompensation  = kinectConfig.rockerDeadZoneCompensation
                                            FenroTiaController.getInstance().setMotionDeadZoneCompensate(
                                                rockerDeadZoneCompensation
                                            ) { errResultCode: Int, baseRsp: BaseRsp? ->



                                                try {
                                                    if (errResultCode == 0) {
                                                        KLog2.i(
                                                            tagStr + " 写入体感摇杆死区补偿（仅适用于陀螺仪模拟摇杆）-成功--> rockerDeadZoneCompensation：${rockerDeadZoneCompensation}"
                                                        )
                                                        it(true)
                                                    } else {
                                                        KLog2.e(
                                                            tagStr + " 写入体感摇杆死区补偿（仅适用于陀螺仪模拟摇杆） XY 轴比例-出错resultCode--> $errResultCode"
                                                        )
                                                        it(false)
                                                    }
                                                } catch (e: Exception) {
                                                    KLog2.e("写入体感摇杆死区补偿（仅适用于陀螺仪模拟摇杆） XY 轴比例-出错-Exception--> ${e.message}")
                                                    it(false)
                                                }
                                            }
                                        }.first()
                                        if (issc) {
                                            sleepTime()
                                            // The curve always holds exactly three points, in
                                            // order 1, 2, 3. Each coordinate is truncated by
                                            // toInt(), so a stored 12.9 is sent as 12.
                                            val pointList  = mutableListOf<MacroPoint>()
                                            val map =   MacroPoint().apply {
                                                x_axis = kinectConfig.rockerX1.toInt()
                                                y_axis  = kinectConfig.rockerY1.toInt()
                                            }

                                            pointList .add(
                                                map
                                            )
                                            val map2 =  MacroPoint().apply {
                                                x_axis = kinectConfig.rockerX2.toInt()
                                                y_axis  = kinectConfig.rockerY2.toInt()
                                            }
                                            pointList .add(
                                                map2
                                            )
                                            val map3 =  MacroPoint().apply {
                                                x_axis = kinectConfig.rockerX3.toInt()
                                                y_axis  = kinectConfig.rockerY3.toInt()
                                            }
                                            pointList .add(
                                                map3
                                            )
                                            CallbackFlows.singleBooleanFlow {
                                                FenroTiaController.getInstance().setMotionPointReq(pointList ) { errResultCode: Int, baseRsp: BaseRsp? ->
                                                    try {
                                                        if (errResultCode == 0) {
                                                            KLog2.i(
                                                                tagStr + " 写入体感曲线点-成功--> pointList：${pointList.toJsonStr()}"
                                                            )
                                                            it(true)
                                                        } else {
                                                            KLog2.e(
                                                                tagStr + " 写入体感曲线点-出错resultCode--> $errResultCode"
                                                            )
                                                            it(false)
                                                        }
                                                    } catch (e: Exception) {
                                                        KLog2.e("写入体感曲线点-出错-Exception--> ${e.message}")
                                                        it(false)
                                                    }
                                                }
                                            }.first().also {
                                                // The pause after the last write happens only when
                                                // the points write succeeded; a failed write returns
                                                // false at once without it.
                                                if (it) sleepTime()
                                            }
                                        } else {
                                            false
                                        }
                                    } else {
                                        false
                                    }
                                } else {
                                    false
                                }
                            } else {
                                false
                            }
                        } else {
                            false
                        }
                    } else {
                        false
                    }
                } else {
                    false
                }
                // This is the result of the whole chain: true only when every write succeeded (or
                // there was no kinect config).
                return@queryWithRetry  workassuc
            } catch (e: Exception) {
                KLog2.e("写入体感-出错-Exception--> ${e.message}")
                false
            }
        }, tagStr)
        // The value returned is whatever queryWithRetry gives back after its attempts finish;
        // tagStr goes with it and prefixes every log line so concurrent writers can be told apart.
        return it
    }

}
