/*
 * Checks whether a config page still has a usable device session and closes the page if not.
 * hasActiveEditingSession builds on hasActiveDeviceSession. exitInvalidEditingSession chooses
 * between just finishing the page, when only the edit config is missing, and
 * exitInvalidDeviceSession, which sends the user back to the device chooser when the session
 * itself is gone.
 */
package com.fenrotia.mobapad.ui.config

import android.app.Activity
import android.content.Intent
import com.hjq.toast.Toaster
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.newPro.compose.ui.AtyComposeDeviceChooseMainNew
import com.fenrotia.mobapad.newPro.test.Ml35SimulationSession
import com.fenrotia.mobapad.newPro.utils.KLog2

/**
 * 设备配置页会话守卫。
 *
 * Activity 可能在进程重建后恢复，此时内存单例可能为空；
 * Ml35 模拟模式没有真实 BLE 连接，因此会话有效性需按模式区分。
 */
object DeviceConfigSessionGuard {

    /** Ml35 模拟模式下由模拟会话决定；否则需要当前设备名和设备功能信息都存在。 */
    @JvmStatic
    fun hasActiveDeviceSession(): Boolean {
        if (Ml35SimulationSession.blocksHardware()) {
            return Ml35SimulationSession.canEnter()
        }
        return !DeviceManagement.curDeviceName.isNullOrBlank() && DeviceManagement.devFunc != null
    }

    /** 在设备会话有效的基础上，还要求已读取到编辑中的设备配置。 */
    @JvmStatic
    fun hasActiveEditingSession(): Boolean {
        return hasActiveDeviceSession() && DevConfigUtils.INSTANCE.getEditConfig()?.devConfig != null
    }

    @JvmStatic
    fun exitInvalidEditingSession(
        activity: Activity,
        pageName: String
    ) {
        // A valid device session means only the edit config is missing, so the page finishes back
        // to its caller with a read-error toast.
        if (hasActiveDeviceSession()) {
            KLog2.w(
                "DeviceConfigSessionGuard",
                "$pageName 缺少当前编辑配置，结束失效页面"
            )
            Toaster.show(activity.getString(R.string.str_config_read_error))
            activity.finish()
        } else {
            exitInvalidDeviceSession(activity, pageName)
        }
    }

    @JvmStatic
    fun exitInvalidDeviceSession(
        activity: Activity,
        pageName: String
    ) {
        KLog2.w(
            "DeviceConfigSessionGuard",
            "$pageName 缺少有效设备会话，可能由进程重建恢复，返回设备选择页"
        )
        Toaster.show(activity.getString(R.string.str_handle_disconnect))
        // CLEAR_TOP with SINGLE_TOP brings an existing chooser instance forward and removes
        // activities above it, instead of stacking a new chooser.
        activity.startActivity(
            Intent(activity, AtyComposeDeviceChooseMainNew::class.java).apply {
                addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
                )
            }
        )
        activity.finish()
    }
}
