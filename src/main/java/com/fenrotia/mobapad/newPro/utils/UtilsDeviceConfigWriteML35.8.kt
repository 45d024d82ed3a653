package com.fenrotia.mobapad.newPro.utils

import com.quavetro.platform.controller.FenroTiaController
import com.quavetro.platform.kr.model.MacroKinect
import com.quavetro.platform.kr.response.BaseRsp
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.http.entity.DevConfig
import com.fenrotia.mobapad.newPro.bean.BeanWriteConfigType
import com.fenrotia.mobapad.newPro.enumType.EnumCallBackType
import com.fenrotia.mobapad.newPro.inter.OnCallBackIntData
import com.fenrotia.mobapad.newPro.test.Ml35SimulationSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class UtilsDeviceConfigWriteML35 {

    companion object {
        @JvmField
        val TAG: String = UtilsDeviceConfigWriteML35::class.java.simpleName
    }

    // 每次写入的最大尝试次数
    @JvmField
    var reTryCount = 2

    /**
     * 3HD 写入
     */
    fun writeDeviceInfoSZX3HD(
        beanWriteConfigTypeTmp: BeanWriteConfigType, lifecycleScope: CoroutineScope, onCallBackIntData: OnCallBackIntData
    ) {
        lifecycleScope.launch {
            writeDeviceInfoSZX3HDSuspend(onCallBackIntData, beanWriteConfigTypeTmp, this@UtilsDeviceConfigWriteML35, lifecycleScope)
        }
    }

    /**
     * 对于尚未设置的硬件参数，使用默认值填充
     */
    fun fillDefaultIfNullSzx3HD(config: DevConfig?) {
        // A null config is left as is; missing sections are only filled on an existing config.
        if (config != null) {
            KLog2.d(
                TAG, "写入前 config 实际数据: ${MyGsonUtils.getInstance().toJson(config)}"
            )

            if (config.rocker == null) {
                KLog2.d(
                    TAG, "调用前 rocker=null，准备调 resetRocker"
                )
                // Each missing section is built for the current device type, and sections that are
                // already present are never replaced.
                config.rocker = DevConfig.Rocker(DeviceManagement.reTurnDeviceTypeInt())

                KLog2.d(
                    TAG, "调用后 rocker=${config.rocker}"
                )
            }

            if (config.macroKinect == null) {
                config.macroKinect = DevConfig.MacroKinect(DeviceManagement.reTurnDeviceTypeInt())
                KLog2.d(TAG, "macroKinect 补齐")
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
    }

    fun writeDeviceInfoPro2HD(
        beanWriteConfigTypeTmp: BeanWriteConfigType, lifecycleScope: CoroutineScope, onCallBackIntData: OnCallBackIntData
    ) {
        lifecycleScope.launch {
            writeDeviceInfoPro2HDSuspend(onCallBackIntData, beanWriteConfigTypeTmp, this@UtilsDeviceConfigWriteML35, lifecycleScope)
        }
    }

    fun writeDeviceInfoML35(
        beanWriteConfigTypeTmp: BeanWriteConfigType,
        lifecycleScope: CoroutineScope,
        onCallBackIntData: OnCallBackIntData
    ) {
        // When the simulation session takes over the operation, the config is applied locally and
        // success is reported without any device write; returning here keeps the real write
        // coroutine from also running.
        if (Ml35SimulationSession.completeOperation {
                Ml35SimulationSession.applyConfig()
                onCallBackIntData.onSuccess(EnumCallBackType.SUCCESS.value, beanWriteConfigTypeTmp)
            }) {
            return
        }
        lifecycleScope.launch {
            writeDeviceInfoML35Suspend(onCallBackIntData, beanWriteConfigTypeTmp, this@UtilsDeviceConfigWriteML35, lifecycleScope)
        }
    }

    suspend fun writeMotionInfoSZX3HD(flag: String, scope: CoroutineScope): Boolean {
        return queryWithRetry(
            {
                try {
                    // If the current config has no macroKinect there is nothing to write, so this
                    // counts as success and no retry happens.
                    val mode = DevConfigUtils.getCurConfig().macroKinect ?: return@queryWithRetry true
                    val kinect = MacroKinect()
                    kinect.setMotionSwitch(mode.motionSwitch == 1)
                    // The mapper switch is always sent as off, whatever the stored config holds.
                    kinect.setMotionMapperSwitch(false)
                    kinect.setMotionMethod(mode.motionTriggerMode)
                    kinect.setMotionKey(mode.motionTriggerKey)
                    kinect.setMotionSensitivity(mode.sensitivity)

                    // The controller callback is turned into a flow and only its first value is
                    // awaited, so the write finishes on the first result code; 0 is success,
                    // anything else is failure.
                    val boolean = CallbackFlows.singleBooleanFlow { callback ->
                        FenroTiaController.getInstance()
                            .setMacroKinect(kinect) { resultCode: Int, rsp: BaseRsp? ->
                                try {
                                    if (resultCode == 0) {
                                        KLog2.i(flag + " 写入体感6轴-成功--> ${kinect?.let { toJsonStr(it) }}")
                                        callback(true)
                                    } else {
                                        KLog2.e("$flag 写入体感6轴-出错resultCode--> $resultCode")
                                        callback(false)
                                    }
                                } catch (e: Exception) {
                                    KLog2.e("写入体感6轴-出错-Exception--> ${e.message}")
                                    callback(false)
                                }
                            }
                    }.first()

                    // A failed write skips the pause and returns false, so queryWithRetry runs the
                    // whole write again.
                    if (!boolean) return@queryWithRetry false
                    // The pause only follows a successful write, before the next command is sent.
                    sleepTime()
                    true
                } catch (e: Exception) {
                    KLog2.e("写入体感-出错-Exception--> ${e.message}")
                    false
                }
            }, flag
        )
    }

    /**
     * Runs element until it returns true, at most reTryCount times, and returns false if every
     * attempt fails. With reTryCount = 2 there is one first try and one retry; a value of 0 or
     * less makes no attempt and returns false at once.
     */
    suspend fun queryWithRetry(
        element: suspend () -> Boolean,
        flag: String
    ): Boolean {
        var attempt = 0
        while (attempt < reTryCount) {
            KLog2.i("$TAG$flag --------->> 写入中")
            val result = element()
            if (result) return true
            // The log text assumes at most two attempts; if reTryCount is raised, the third and
            // later failures are also logged as the second.
            if (attempt == 0) {
               KLog2.i(TAG+flag+" 写入失败，重试一次!!!-第一次。")
            } else {
               KLog2.i(TAG+flag+" 写入最终失败!!!-第二次。")
            }
            attempt++
        }
        return false
    }

}
