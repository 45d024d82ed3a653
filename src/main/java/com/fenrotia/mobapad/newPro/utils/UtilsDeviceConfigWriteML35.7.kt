package com.fenrotia.mobapad.newPro.utils

import com.quavetro.platform.controller.FenroTiaController
import com.fenrotia.mobapad.config.DevConfigUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class UtilsDeviceConfigWriteML35 {
    companion object {
        val TAG: String = UtilsDeviceConfigWriteML35::class.java.simpleName

        /**
         * JvmStatic lets Java callers use UtilsDeviceConfigWriteML35.getInstance() without going
         * through Companion.
         */
        @JvmStatic
        val instance: UtilsDeviceConfigWriteML35
            get() = CommonSingletonHolder.holder
    }

    /**
     * The nested object is initialised on first access to holder, so the single instance is
     * created lazily.
     */
    object CommonSingletonHolder {
        val holder = UtilsDeviceConfigWriteML35()
    }
    /**
     * 写入摇杆信息 死区、补偿、回归、摇杆轨迹、摇杆触发
     *
     * 具体执行
     */
    suspend fun writeRockerInfo2(
        tagStr: String,
        scope: CoroutineScope,
    ) = queryWithRetry({
        try {
            // A null rocker section counts as success, so the retry wrapper stops and none of the
            // seven writes is sent.
            val rocker = DevConfigUtils.curConfig.rocker ?: return@queryWithRetry (true)

            // 1. 摇杆死区
            val rockerZone =
                CallbackFlows.singleBooleanFlow { function ->
                    if (rocker == null) {
                        KLog2.i(tagStr+" 写入左摇杆数据-出错resultCode--> rocker == null")
                        function(false)
                        return@singleBooleanFlow
                    }
                    // The midpoint dead zone goes to the min setter and the edge dead zone to the
                    // max setter; a reverse flag equal to exactly 1 enables the swap, and any
                    // other value leaves it off.
                    val macroRockerLinear =
                        com.quavetro.platform.kr.model.MacroRockerLinear().apply {
                            setLeftMin(rocker.leftRockerMidpointDeadZone)
                            setLeftMax(rocker.leftRockerEdgeDeadZone)
                            setRightMin(rocker.rightRockerMidpointDeadZone)
                            setRightMax(rocker.rightRockerEdgeDeadZone)
                            setExchangeLx(rocker.leftRockerXReverse == 1)
                            setExchangeLy(rocker.leftRockerYReverse == 1)
                            setExchangeRx(rocker.rightRockerXReverse == 1)
                            setExchangeRy(rocker.rightRockerYReverse == 1)
                        }
                    FenroTiaController
                        .getInstance()
                        .setMacroRocker(macroRockerLinear) { resultCode, _ ->
                            try {
                                // Only resultCode 0 counts as success; any other code ends the
                                // sequence with false.
                                if (resultCode == 0) {
                                    KLog2.i(tagStr+" 写入的摇杆死区等数据-成功--> " + macroRockerLinear.toJsonStr())
                                    function(true)
                                } else {
                                    KLog2.e(tagStr+" 写入的摇杆死区等数据-出错resultCode--> $resultCode")
                                    function(false)
                                }
                            } catch (e: Exception) {
                                KLog2.e(tagStr+" 写入的摇杆死区等数据-出错-Exception--> ${e.message}")
                                function(false)
                            }
                        }
                }.first()
            // Each step waits for its callback before the next starts; a false result aborts the
            // rest and returns false so queryWithRetry can run the whole sequence again from step
            // 1.
            if (!rockerZone) return@queryWithRetry (false)
            // A pause sits between consecutive writes; the final step has none because nothing
            // follows it.
            sleepTime()
            // 2. 摇杆曲线-左摇杆
            val leftPoint =
                CallbackFlows.singleBooleanFlow { function ->
                    val pointListLeft =
                        mutableListOf(
                            com.quavetro.platform.kr.model.MacroPoint().apply {
                                // Curve coordinates are cut to Int with toInt(); for a floating
                                // value, 12.9 becomes 12.
                                x_axis = rocker.leftRockerX1.toInt()
                                y_axis = rocker.leftRockerY1.toInt()
                            },
                            com.quavetro.platform.kr.model.MacroPoint().apply {
                                x_axis = rocker.leftRockerX2.toInt()
                                y_axis = rocker.leftRockerY2.toInt()
                            },
                            com.quavetro.platform.kr.model.MacroPoint().apply {
                                x_axis = rocker.leftRockerX3.toInt()
                                y_axis = rocker.leftRockerY3.toInt()
                            },
                        )
                    // mutableListOf never returns null, so this branch is not reached.
                    if (pointListLeft == null) {
                        KLog2.i(tagStr+" 写入摇杆曲线-出错resultCode--> pointListLeft == null")
                        function(false)
                        return@singleBooleanFlow
                    }
                    // Channel 13 carries the left stick curve and 14 the right; the point count
                    // passed is the list size, which is always 3 here.
                    FenroTiaController
                        .getInstance()
                        .setMacroRockerPoint(
                            13,
                            pointListLeft.size,
                            pointListLeft,
                        ) { resultCode, _ ->
                            try {
                                if (resultCode == 0) {
                                    KLog2.i(tagStr+" 写入的左摇杆曲线-成功--> " + pointListLeft.toJsonStr())
                                    function(true)
                                } else {
                                    KLog2.e(tagStr+" 写入的左摇杆曲线-出错resultCode--> $resultCode")
                                    function(false)
                                }
                            } catch (e: Exception) {
                                KLog2.e(tagStr+" 写入的左摇杆曲线-出错-Exception--> ${e.message}")
                                function(false)
                            }
                        }
                }.first()
            if (!leftPoint) return@queryWithRetry (false)
            sleepTime()
            // 3. 摇杆曲线-右摇杆
            val rightPoint =
                CallbackFlows.singleBooleanFlow { function ->
                    val pointListRight =
                        mutableListOf(
                            com.quavetro.platform.kr.model.MacroPoint().apply {
                                x_axis = rocker.rightRockerX1.toInt()
                                y_axis = rocker.rightRockerY1.toInt()
                            },
                            com.quavetro.platform.kr.model.MacroPoint().apply {
                                x_axis = rocker.rightRockerX2.toInt()
                                y_axis = rocker.rightRockerY2.toInt()
                            },
                            com.quavetro.platform.kr.model.MacroPoint().apply {
                                x_axis = rocker.rightRockerX3.toInt()
                                y_axis = rocker.rightRockerY3.toInt()
                            },
                        )
                    if (pointListRight == null) {
                        KLog2.i(tagStr+" 写入摇杆曲线-出错resultCode--> pointListRight == null")
                        function(false)
                        return@singleBooleanFlow
                    }
                    FenroTiaController
                        .getInstance()
                        .setMacroRockerPoint(
                            14,
                            pointListRight.size,
                            pointListRight,
                        ) { resultCode, _ ->
                            try {
                                if (resultCode == 0) {
                                    KLog2.i(tagStr+" 写入的右摇杆曲线-成功--> " + pointListRight.toJsonStr())
                                    function(true)
                                } else {
                                    KLog2.e(tagStr+" 写入的右摇杆曲线-出错resultCode--> $resultCode")
                                    function(false)
                                }
                            } catch (e: Exception) {
                                KLog2.e(tagStr+" 写入的右摇杆曲线-出错-Exception--> ${e.message}")
                                function(false)
                            }
                        }
                }.first()
            if (!rightPoint) return@queryWithRetry (false)
            sleepTime()
            // 4. 死区补偿
            var leftRockerComp = rocker.leftDeadzoneCompensation
            var rightRockerComp = rocker.rightDeadzoneCompensation
            val deadZone = CallbackFlows.singleBooleanFlow { function ->
                FenroTiaController.getInstance()
                    .setRockerDeadCompensate(leftRockerComp, rightRockerComp) { resultCode, _ ->
                        try {
                            if (resultCode == 0) {
                                KLog2.i(tagStr+" 写入的死区补偿-成功--> 左摇杆：$leftRockerComp 右摇杆：$rightRockerComp")
                                function(true)
                            } else {
                                KLog2.e(tagStr+" 写入的死区补偿-出错resultCode--> $resultCode")
                                function(false)
                            }
                        } catch (e: Exception) {
                            KLog2.e(tagStr+" 写入的死区补偿-出错-Exception--> ${e.message}")
                            function(false)
                        }
                    }
            }.first()
            if (!deadZone) return@queryWithRetry (false)
            sleepTime()
            // 5. 回归补偿
            var leftRockerBackComp = rocker.leftJoystickReturnCompensation
            var rightRockerBackComp = rocker.rightJoystickReturnCompensation
            val backCompensation = CallbackFlows.singleBooleanFlow { function ->
                FenroTiaController.getInstance()
                    .setRockerDeadBackCompensate(leftRockerBackComp, rightRockerBackComp) { resultCode, _ ->
                        try {
                            if (resultCode == 0) {
                                KLog2.i(tagStr+" 写入的回归补偿-成功--> 左摇杆：$leftRockerBackComp 右摇杆：$rightRockerBackComp")
                                function(true)
                            } else {
                                KLog2.e(tagStr+" 写入的回归补偿-出错resultCode--> $resultCode")
                                function(false)
                            }
                        } catch (e: Exception) {
                            KLog2.e(tagStr+" 写入的回归补偿-出错-Exception--> ${e.message}")
                            function(false)
                        }
                    }
            }.first()
            if (!backCompensation) return@queryWithRetry (false)
            sleepTime()
            // 6. 摇杆轨迹
            var leftRockerTrack = rocker.leftRockerTrack
            var rightRockerTrack = rocker.rightRockerTrack
            val rockerTrack = CallbackFlows.singleBooleanFlow { function ->
                FenroTiaController.getInstance()
                    .setRockerOutputTrajectory(leftRockerTrack, rightRockerTrack) { resultCode, _ ->
                        try {
                            if (resultCode == 0) {
                                KLog2.i(tagStr+" 写入的摇杆轨迹-成功--> 左摇杆：$leftRockerTrack 右摇杆：$rightRockerTrack")
                                function(true)
                            } else {
                                // Failure of this step is logged at info level, not error, but it
                                // still aborts the sequence the same way.
                                KLog2.i(tagStr+" 写入的摇杆轨迹-出错resultCode--> $resultCode")
                                function(false)
                            }
                        } catch (e: Exception) {
                            KLog2.e(tagStr+" 写入的摇杆轨迹-出错-Exception--> ${e.message}")
                            function(false)
                        }
                    }
            }.first()
            if (!rockerTrack) return@queryWithRetry (false)
            sleepTime()
            // 7. 摇杆触发-摇杆曲线触发方式
            var leftRockerCurveMethod = 1
            var leftRockerCurveKey = rocker.leftCurveTriggerKey
            var rightRockerCurveMethod = 1
            var rightRockerCurveKey = rocker.rightCurveTriggerKey
            val curveTrigger = CallbackFlows.singleBooleanFlow { function ->
                FenroTiaController.getInstance()
                    .setRockerMethodAndKey(
                        leftRockerCurveMethod,
                        leftRockerCurveKey,
                        rightRockerCurveMethod,
                        rightRockerCurveKey
                    ) { resultCode, _ ->
                        try {
                            if (resultCode == 0) {
                                // The key codes are turned into readable names only for the log;
                                // the raw codes are what get written.
                                KLog2.i(tagStr+" 写入的曲线触发方式-成功--> 左摇杆：${UtilsDeviceConfigReadML35.instance.reTurnML35KeyStr(leftRockerCurveKey)} 右摇杆：${UtilsDeviceConfigReadML35.instance.reTurnML35KeyStr(rightRockerCurveKey)}")
                                function(true)
                            } else {
                                KLog2.e(tagStr+" 写入的曲线触发方式-出错resultCode--> $resultCode")
                                function(false)
                            }
                        } catch (e: Exception) {
                            KLog2.e(tagStr+" 写入的曲线触发方式-出错-Exception--> ${e.message}")
                            function(false)
                        }
                    }
            }.first()
            if (!curveTrigger) return@queryWithRetry (false)
            true
        } catch (e: Exception) {
            KLog2.e(tagStr+" 写入的曲线触发方式-出错-Exception--> ${e.message}")
            false
        }
    },tagStr)
}
