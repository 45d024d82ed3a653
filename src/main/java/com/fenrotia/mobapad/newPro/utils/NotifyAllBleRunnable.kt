/*
 * Polls on config.handler until a set of readiness flags shows that a device configuration has
 * been read, then reports the outcome to a DevconfigInfoCallBack. Each run compares the time
 * elapsed since config.startTime with config.TIMER_RUNTIME. Inside that window it either succeeds
 * or reposts itself after config.TIMER_INTERVAL. Once the window has passed, it makes one final
 * check and calls onYes or onNo. On success it backs up the gamepad config first and cancels
 * config.checkConditionRunnable.
 */
package com.fenrotia.mobapad.newPro.utils

import android.content.Context
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.newPro.inter.DevconfigInfoCallBack
import kotlin.jvm.internal.Ref

/**
 * When typeDevice is 2 or 3, only flags 1, 6, 7 and 9 must pass; any other value needs all eleven.
 * Flag 4 goes through hasTrigger, 6 through hasRGB, 7 and 8 through hasTurbo, and 9 to 11 through
 * hasMacro; flags 1, 2, 3 and 5 are used as they are.
 */
class NotifyAllBleRunnable(config: UtilsDevConfig, typeDevice: Int, newDeviceInfo1: Ref.BooleanRef, newDeviceInfo6: Ref.BooleanRef, newDeviceInfo7: Ref.BooleanRef, newDeviceInfo9: Ref.BooleanRef, listener: DevconfigInfoCallBack, newDeviceInfo2: Ref.BooleanRef, newDeviceInfo3: Ref.BooleanRef, newDeviceInfo4: Ref.BooleanRef, newDeviceInfo5: Ref.BooleanRef, newDeviceInfo8: Ref.BooleanRef, newDeviceInfo10: Ref.BooleanRef, newDeviceInfo11: Ref.BooleanRef, context: Context) :
    Runnable {
    private val config: UtilsDevConfig
    private val typeDevice: Int
    /**
     * The flags are held as Ref.BooleanRef boxes rather than Boolean values, so a change to
     * element made through another holder of the same box is seen on the next run.
     */
    private val newDeviceInfo1: Ref.BooleanRef
    private val newDeviceInfo6: Ref.BooleanRef
    private val newDeviceInfo7: Ref.BooleanRef
    private val newDeviceInfo9: Ref.BooleanRef
    private val listener: DevconfigInfoCallBack
    private val newDeviceInfo2: Ref.BooleanRef
    private val newDeviceInfo3: Ref.BooleanRef
    private val newDeviceInfo4: Ref.BooleanRef
    private val newDeviceInfo5: Ref.BooleanRef
    private val newDeviceInfo8: Ref.BooleanRef
    private val newDeviceInfo10: Ref.BooleanRef
    private val newDeviceInfo11: Ref.BooleanRef
    private val context: Context
    override fun run() {
        // The window is in milliseconds. For example, with startTime 0 and TIMER_RUNTIME 5000, a
        // run at 4999 keeps polling and a run at 5000 takes the final branch.
        if (System.currentTimeMillis() - config.startTime < config.TIMER_RUNTIME) {
            if (typeDevice == 2 || typeDevice == 3) {
                // Because && short-circuits, the config checks after the first false flag are not
                // called.
                if (newDeviceInfo1.element && config.hasRGB(newDeviceInfo6.element) && config.hasTurbo(
                        newDeviceInfo7.element
                    ) && config.hasMacro(newDeviceInfo9.element)
                ) {
                    // The backup is taken before onYes is called.
                    DevConfigUtils.INSTANCE.backupGamePadConfig()
                    listener.onYes(1, "")
                    // Copied to a local so the null check smart-casts it; removing it cancels any
                    // queued run of checkConditionRunnable.
                    val checkConditionRunnable = config.checkConditionRunnable
                    if (checkConditionRunnable != null) {
                        config.handler?.removeCallbacks(checkConditionRunnable)
                    }
                } else { //开始后延迟轮询全部蓝牙特性
                    if (config.handler != null) {
                        // Reposts this same instance, so the next run reads the flags again. If
                        // handler is null, nothing is reposted and this run makes no listener
                        // call.
                        config.handler!!.postDelayed(this, config.TIMER_INTERVAL)
                    }
                }
            } else {
                // For other device types every flag must hold, including the config checks on
                // flags 4 and 6 to 11.
                if (newDeviceInfo1.element && newDeviceInfo2.element && newDeviceInfo3.element
                    && config.hasTrigger(newDeviceInfo4.element)
                    && newDeviceInfo5.element
                    && config.hasRGB(newDeviceInfo6.element)
                    && config.hasTurbo(newDeviceInfo7.element)
                    && config.hasTurbo(newDeviceInfo8.element)
                    && config.hasMacro(newDeviceInfo9.element)
                    && config.hasMacro(newDeviceInfo10.element)
                    && config.hasMacro(newDeviceInfo11.element)
                ) {
                    DevConfigUtils.INSTANCE.backupGamePadConfig()
                    listener.onYes(1, "")
                    val checkConditionRunnable = config.checkConditionRunnable
                    if (checkConditionRunnable != null) {
                        config.handler?.removeCallbacks(checkConditionRunnable)
                    }
                } else { //开始后延迟轮询全部蓝牙特性
                    if (config.handler != null) {
                        config.handler!!.postDelayed(this, config.TIMER_INTERVAL)
                    }
                }
            }
        } else {
            // Time is up: the pending check is cancelled first, then the same conditions as above
            // are tested once more with no further retry.
            val checkConditionRunnable = config.checkConditionRunnable
            if (checkConditionRunnable != null) {
                config.handler?.removeCallbacks(checkConditionRunnable)
            }
            if (typeDevice == 2 || typeDevice == 3) {
                if (newDeviceInfo1.element && config.hasRGB(newDeviceInfo6.element) && config.hasTurbo(
                        newDeviceInfo7.element
                    ) && config.hasMacro(newDeviceInfo9.element)
                ) {
                    DevConfigUtils.INSTANCE.backupGamePadConfig()
                    listener.onYes(1, "")
                } else {
                    // The failure text comes from a string resource looked up through the stored
                    // context.
                    listener.onNo(context.getString(R.string.failed_to_read_configuration))
                }
            } else {
                if (newDeviceInfo1.element && newDeviceInfo2.element && newDeviceInfo3.element
                    && config.hasTrigger(newDeviceInfo4.element)
                    && newDeviceInfo5.element
                    && config.hasRGB(newDeviceInfo6.element)
                    && config.hasTurbo(newDeviceInfo7.element)
                    && config.hasTurbo(newDeviceInfo8.element)
                    && config.hasMacro(newDeviceInfo9.element)
                    && config.hasMacro(newDeviceInfo10.element)
                    && config.hasMacro(newDeviceInfo11.element)
                ) {
                    DevConfigUtils.INSTANCE.backupGamePadConfig()

                    listener.onYes(1, "")
                } else {
                    listener.onNo(context.getString(R.string.failed_to_read_configuration))
                }
            }


        }
    }

    init {
        this.config = config
        this.typeDevice = typeDevice
        this.newDeviceInfo1 = newDeviceInfo1
        this.newDeviceInfo6 = newDeviceInfo6
        this.newDeviceInfo7 = newDeviceInfo7
        this.newDeviceInfo9 = newDeviceInfo9
        this.listener = listener
        this.newDeviceInfo2 = newDeviceInfo2
        this.newDeviceInfo3 = newDeviceInfo3
        this.newDeviceInfo4 = newDeviceInfo4
        this.newDeviceInfo5 = newDeviceInfo5
        this.newDeviceInfo8 = newDeviceInfo8
        this.newDeviceInfo10 = newDeviceInfo10
        this.newDeviceInfo11 = newDeviceInfo11
        this.context = context
    }
}
