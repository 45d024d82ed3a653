/*
 * Prepares the shared DevConfigUtils configuration for the M12-Pro editor according to numType,
 * reducing every path to one M12ProConfigFlowResult. Editing the current config reads the whole
 * config from the device. Adding a config, or editing a listed one, sets up the temporary config
 * and reads only a lighting snapshot, and only when the device has RGB lighting. The loading
 * dialog is hidden once, after whichever branch ran.
 */
package com.fenrotia.mobapad.ui.config

import android.app.Activity
import android.content.Intent
import com.hjq.toast.Toaster
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.newPro.config.m12pro.M12ProConfigFlowResult
import com.fenrotia.mobapad.newPro.config.m12pro.M12ProConfigReader
import com.fenrotia.mobapad.newPro.config.m12pro.M12ProConnectionGuard
import com.fenrotia.mobapad.newPro.config.m12pro.M12ProResult
import com.fenrotia.mobapad.newPro.enumType.EnumTypeEditAddStatus
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.UtilsDeviceConfigWriteML35
import me.goldze.mvvmhabit.widget.UtilsLoading

/**
 * M12-Pro 进入编辑页前的读取 Flow。
 *
 * 读取成功后跳转编辑页；失败时若是断连则请求重连，否则提示读取失败。
 */
internal suspend fun MyConfigViewModel.startEditConfigM12ProFlow(
    numType: Int,
    isLeft: Boolean,
    position: Int,
    activity: Activity
) {
    // An unknown numType becomes a Malformed failure with step "entry", which then takes the same
    // failure handling below.
    val readResult = when (numType) {
        EnumTypeEditAddStatus.EDIT_CUR_STATUS.value -> {
            // This must run before getCurConfig() below, whose !! throws if that call returns
            // null.
            DevConfigUtils.INSTANCE.setCurConfig(-1)
            M12ProConfigReader.readCurrentConfig(
                DevConfigUtils.INSTANCE.getCurConfig()!!,
                isLeft,
                DeviceManagement.devFunc.hasVibration(),
                DeviceManagement.devFunc.hasRGBLighting(),
                DeviceManagement.devFunc.hasMacro(),
                4000L,
                2,
                10L
            )
        }

        EnumTypeEditAddStatus.ADD_STATUS.value -> {
            DevConfigUtils.INSTANCE.createNewConfig()
            DevConfigUtils.INSTANCE.setmTmpPadConfig()
            if (!DeviceManagement.devFunc.hasRGBLighting()) {
                // Without RGB lighting nothing is read from the device, so this path succeeds at
                // once.
                M12ProConfigFlowResult.Success
            } else {
                M12ProConfigReader.readLightingSnapshot(DevConfigUtils.INSTANCE.getTmpPadConfig(), 4000L, 2)
            }
        }

        EnumTypeEditAddStatus.EDIT_LIST_STATUS.value -> {
            DevConfigUtils.INSTANCE.setCurConfig(position)
            // As in the add branch, the order is: select the entry, run fillDefaultIfNullSzx3HD on
            // it, then set up the temporary config that the lighting read receives.
            UtilsDeviceConfigWriteML35.instance.fillDefaultIfNullSzx3HD(DevConfigUtils.INSTANCE.getCurConfig())
            DevConfigUtils.INSTANCE.setmTmpPadConfig()
            if (!DeviceManagement.devFunc.hasRGBLighting()) {
                M12ProConfigFlowResult.Success
            } else {
                M12ProConfigReader.readLightingSnapshot(DevConfigUtils.INSTANCE.getTmpPadConfig(), 4000L, 2)
            }
        }

        else -> M12ProConfigFlowResult.Failure(
            "entry",
            M12ProResult.Malformed("未知 M12-Pro 编辑类型: $numType")
        )
    }

    // This runs on every outcome, before navigation or error handling.
    UtilsLoading.getInstance().hideLoadingDialog()
    // Only equality with the Success object counts as success.
    if (readResult == M12ProConfigFlowResult.Success) {
        DevConfigUtils.INSTANCE.backupGamePadConfig()
        activity.startActivity(Intent(activity, EditConfigActivity::class.java))
        return
    }

    KLog2.e(MyConfigViewModel.TAG, "M12-Pro 进入编辑前读取失败: $readResult")
    // A result that is not a Failure leaves this null and ends in the toast.
    val failure = readResult as? M12ProConfigFlowResult.Failure
    if (failure != null && M12ProConnectionGuard.isConnectionUnavailable(failure.reason)) {
        // The tag joins a fixed prefix and the failing step; for example, step "entry" gives
        // config-edit-read-entry.
        M12ProConnectionGuard.confirmConnectionLost("config-edit-read-${failure.step}")
        // If activity is not a ConfigActivity, null is passed; numType and position are forwarded
        // unchanged.
        requestM12ProEditReconnect(activity as? ConfigActivity, numType, position)
    } else {
        Toaster.show(R.string.failed_to_read_configuration)
    }
}
