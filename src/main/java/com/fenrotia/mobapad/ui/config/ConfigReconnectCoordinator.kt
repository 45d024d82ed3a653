/*
 * Runs a reconnect-to-last-device flow for the config screen. A public entry point asks the user,
 * then starts a reconnect through DeviceBleManager using the last successful scan key, and the
 * manager's callbacks move the flow on from there. Shared state lives in pendingApply,
 * pendingConnectOnlyAction, targetScanKey and isConnectionInProgress, and clearPendingAction
 * resets all of it together. The in-progress flag makes prompts and retries do nothing while an
 * attempt runs. On success, either the connect-only callback runs or a second dialog offers to
 * apply the pending config through onImmediateApply, and onDestroy must be called to close dialogs
 * and release the manager.
 */
package com.fenrotia.mobapad.ui.config

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.hjq.toast.Toaster
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.newPro.bean.BeanDialogCommon
import com.fenrotia.mobapad.newPro.bean.DialogAction
import com.fenrotia.mobapad.newPro.bean.resolve
import com.fenrotia.mobapad.newPro.compose.utils.config.DeviceBleManager
import com.fenrotia.mobapad.newPro.inter.OnCallBackListener
import com.fenrotia.mobapad.newPro.inter.OnConnectStatusCallBack
import com.fenrotia.mobapad.newPro.observebean.BeanObserveBleStatus
import com.fenrotia.mobapad.newPro.ui.viewmodel.BleStatus
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils
import com.fenrotia.mobapad.newPro.view.dialog.DialogBottomConnectStatusNew
import com.fenrotia.mobapad.newPro.view.dialog.DialogCommon
import com.dorravo.sdk.util.common.BleUtils
import kotlinx.coroutines.CoroutineScope

/**
 * 配置页设备重连编排器。
 *
 * 集中处理断连重连、连接结果处理和连接后的二次确认下发：
 * 点击应用时若设备断开，先询问是否重连，连接成功后再询问是否继续下发。
 */
class ConfigReconnectCoordinator(
    private val activity: FragmentActivity,
    scope: CoroutineScope,
    private val onImmediateApply: (PendingConfigApply) -> Unit
) {
    private val bleManager = DeviceBleManager(activity.application, scope)

    /**
     * Config to apply once connected. The entry points set at most one of this field and
     * pendingConnectOnlyAction, so a null here means either a connect-only flow or nothing
     * pending.
     */
    private var pendingApply: PendingConfigApply? = null
    /**
     * Callback run after a connect-only reconnect succeeds, in place of the apply confirmation.
     */
    private var pendingConnectOnlyAction: (() -> Unit)? = null
    private var connectStatusDialog: DialogBottomConnectStatusNew? = null
    private var commonDialog: DialogCommon? = null
    /**
     * Scan key of the device being reconnected. The status dialog's retry reads it, and the
     * manager may overwrite it through onTargetScanKeyResolved.
     */
    private var targetScanKey: String? = null
    /**
     * Set when reconnectToDevice is called. It is cleared on failure, Bluetooth-off,
     * system-requirement dialogs, success navigation or clearPendingAction.
     */
    private var isConnectionInProgress = false

    /**
     * Callbacks are assigned before the manager's onCreate is called.
     */
    init {
        bindBleCallbacks()
        bleManager.onCreate()
    }

    /**
     * Ignored while an attempt runs. Confirming starts a reconnect that carries this action, and
     * cancelling drops all pending state.
     */
    fun showReconnectPrompt(action: PendingConfigApply, content: String) {
        if (isConnectionInProgress) {
            return
        }
        pendingApply = action
        pendingConnectOnlyAction = null
        showCommonDialog(
            content = content,
            okText = activity.getString(R.string.str_oneclick_connect2),
            cancelText = activity.getString(R.string.cancel),
            onOk = { startReconnect(action) },
            onCancel = { clearPendingAction() }
        )
    }

    /**
     * Connect-only variant: after success, onConnected runs and no apply dialog is shown.
     */
    fun showLastDeviceReconnectPrompt(content: String, onConnected: () -> Unit) {
        if (isConnectionInProgress) {
            return
        }
        pendingApply = null
        pendingConnectOnlyAction = onConnected
        showCommonDialog(
            content = content,
            okText = activity.getString(R.string.str_oneclick_connect2),
            cancelText = activity.getString(R.string.cancel),
            onOk = { startLastDeviceReconnect() },
            onCancel = { clearPendingAction() }
        )
    }

    fun startReconnect(action: PendingConfigApply) {
        startLastDeviceReconnect(action)
    }

    /**
     * The default argument reads the current pendingApply, so the connect-only prompt's OK button
     * passes null here.
     */
    fun startLastDeviceReconnect(pendingApply: PendingConfigApply? = this.pendingApply) {
        if (isConnectionInProgress) {
            return
        }
        val scanKey = DeviceBleManager.lastSuccessfulScanKey?.takeIf { it.isNotBlank() }
        // With no usable key, all pending state is cleared and a toast is shown instead of
        // connecting.
        if (scanKey.isNullOrBlank()) {
            clearPendingAction()
            Toaster.show(R.string.str_config_reconnect_target_missing)
            return
        }
        this.pendingApply = pendingApply
        // Passing null keeps a stored connect-only callback, so that callback still runs after
        // success.
        if (pendingApply != null) {
            pendingConnectOnlyAction = null
        }
        targetScanKey = scanKey
        // Set before the call, so a prompt or retry triggered meanwhile returns early.
        isConnectionInProgress = true
        bleManager.reconnectToDevice(activity, scanKey)
    }

    /**
     * Clears state first and destroys the BLE manager last. Both dialogs are dismissed with state
     * loss allowed.
     */
    fun onDestroy() {
        clearPendingAction()
        dismissConnectStatusDialog()
        commonDialog?.dismissAllowingStateLoss()
        commonDialog = null
        bleManager.onDestroy()
    }

    /**
     * Routes the manager's events into this coordinator. A cancelled connection request closes the
     * status dialog and drops all pending state.
     */
    fun bindBleCallbacks() {
        bleManager.onStatusChange = ::handleBleStatus
        bleManager.onShowDialog = ::showSystemRequirementDialog
        bleManager.onConnectionRequestCancelled = {
            dismissConnectStatusDialog()
            clearPendingAction()
        }
        bleManager.onTargetScanKeyResolved = { scanKey ->
            targetScanKey = scanKey
        }
        // Treated as the success signal: it ends the attempt and re-enters config mode when the
        // device type needs it. It then either runs the connect-only callback or asks whether to
        // apply.
        bleManager.onNavigateToDetail = {
            isConnectionInProgress = false
            dismissConnectStatusDialog()
            reenterConfigOperationModeIfNeeded()
            if (pendingApply == null) {
                // The callback is read before clearPendingAction nulls it, and it is invoked after
                // the reset, so it runs with no pending flow left.
                val action = pendingConnectOnlyAction
                clearPendingAction()
                action?.invoke()
            } else {
                showApplyAfterConnectedDialog()
            }
        }
    }

    fun handleBleStatus(status: BeanObserveBleStatus) {
        when (status.bleStatus) {
            // Bluetooth off ends the attempt but keeps the pending state; either button of the
            // disabled dialog clears it.
            BleStatus.BT_NOT_ENABLED -> {
                dismissConnectStatusDialog()
                isConnectionInProgress = false
                showBluetoothDisabledDialog()
            }

            // Idle or cancelled states close the status dialog and reset everything.
            BleStatus.Normal,
            BleStatus.NormalCancel -> {
                dismissConnectStatusDialog()
                clearPendingAction()
            }

            // Failures end the attempt but keep targetScanKey and the pending actions, so the
            // dialog's retry can reconnect to the same device.
            BleStatus.ScanFailed,
            BleStatus.ConnectFailed -> {
                isConnectionInProgress = false
                showConnectStatusDialog(status)
            }

            // Success only updates the dialog; the follow-up runs from onNavigateToDetail.
            BleStatus.ConnectSuccess -> {
                showConnectStatusDialog(status)
            }

            else -> {
                showConnectStatusDialog(status)
            }
        }
    }

    /**
     * A visible dialog is reused by pushing the new status into it. Otherwise a new one is built
     * from the status serialized to JSON and stored.
     */
    fun showConnectStatusDialog(status: BeanObserveBleStatus) {
        val existing = connectStatusDialog
        if (existing?.isShowing == true) {
            existing.setChange(status)
            return
        }
        val dialog = DialogBottomConnectStatusNew.newInstance(
            MyGsonUtils.getInstance().toJson(status),
            titleResId = R.string.str_config_reconnect_dialog_title
        )
        bindConnectDialogCallbacks(dialog)
        dialog.show(activity.supportFragmentManager, "ConfigReconnectStatus")
        connectStatusDialog = dialog
    }

    fun bindConnectDialogCallbacks(dialog: DialogBottomConnectStatusNew) {
        dialog.setOnConnectStatusListener(object : OnConnectStatusCallBack {
            override fun onReconnect() {
                // Retry needs a known target and no running attempt; otherwise the tap is ignored.
                val scanKey = targetScanKey ?: return
                if (isConnectionInProgress) {
                    return
                }
                isConnectionInProgress = true
                bleManager.reconnectToDevice(activity, scanKey)
            }

            override fun onNo() {
                cancelCurrentAttempt()
            }
        })
        dialog.setOnCallBackListener(object : OnCallBackListener<BeanObserveBleStatus> {
            override fun onCallBack(data: BeanObserveBleStatus) {
            }

            override fun onNo() {
                cancelCurrentAttempt()
            }
        })
    }

    /**
     * Marks the stop as user-initiated on the manager before stopping the scan, then closes the
     * dialog and drops pending state.
     */
    fun cancelCurrentAttempt() {
        bleManager.isCancelYouself = true
        bleManager.stopScan()
        dismissConnectStatusDialog()
        clearPendingAction()
    }

    /**
     * Both buttons clear pending state, so after enabling Bluetooth the apply has to be started
     * again.
     */
    fun showBluetoothDisabledDialog() {
        showCommonDialog(
            title = activity.getString(R.string.bluetooth_not_enabled),
            content = activity.getString(R.string.after_open_to_click_again),
            okText = activity.getString(R.string.open_now),
            cancelText = activity.getString(R.string.str_cancel),
            onOk = {
                clearPendingAction()
                activity.startActivity(Intent(android.bluetooth.BluetoothAdapter.ACTION_REQUEST_ENABLE))
            },
            onCancel = { clearPendingAction() }
        )
    }

    /**
     * Shown when the manager reports a missing system prerequisite. OK opens the matching system
     * screen only for the Bluetooth and location actions.
     */
    fun showSystemRequirementDialog(dialog: BeanDialogCommon) {
        isConnectionInProgress = false
        showCommonDialog(
            title = dialog.title.resolve(activity),
            content = dialog.content.resolve(activity),
            okText = dialog.okText.resolve(activity),
            cancelText = dialog.cancelText.resolve(activity),
            onOk = {
                clearPendingAction()
                when (dialog.action) {
                    DialogAction.OpenBluetooth -> activity.startActivity(
                        Intent(android.bluetooth.BluetoothAdapter.ACTION_REQUEST_ENABLE)
                    )

                    DialogAction.OpenLocationSetting -> activity.startActivity(
                        Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    )

                    else -> Unit
                }
            },
            onCancel = { clearPendingAction() }
        )
    }

    /**
     * OK captures the pending config, clears state and hands the config to onImmediateApply, while
     * cancel discards it.
     */
    fun showApplyAfterConnectedDialog() {
        if (pendingApply == null) {
            return
        }
        showCommonDialog(
            content = activity.getString(R.string.str_config_connected_continue_apply),
            okText = activity.getString(R.string.str_apply_now),
            cancelText = activity.getString(R.string.str_talk_later),
            onOk = {
                val action = pendingApply
                clearPendingAction()
                action?.let(onImmediateApply)
            },
            onCancel = { clearPendingAction() }
        )
    }

    /** 重连成功后，设备类型模式为 1 或 6 时需重新进入配置操作模式。 */
    fun reenterConfigOperationModeIfNeeded() {
        val mode = DeviceManagement.returnDeviceTypeMode()
        if (mode != 1 && mode != 6) {
            return
        }
        BleUtils.getInstance().enterCKDeviceOperationMode()
    }

    /**
     * Only one common dialog is kept: any previous one is dismissed and replaced by the new
     * prompt.
     */
    fun showCommonDialog(
        title: String? = null,
        content: String? = null,
        okText: String? = null,
        cancelText: String? = null,
        onOk: () -> Unit,
        onCancel: () -> Unit
    ) {
        commonDialog?.dismissAllowingStateLoss()
        commonDialog = DialogCommon.newInstance(title, content, okText, cancelText)
            .setDialogClickListener(object : DialogCommon.OnDialogClickListener {
                override fun ok() {
                    onOk()
                }

                override fun cancel() {
                    onCancel()
                }
            })
        commonDialog?.show(activity.supportFragmentManager, "ConfigReconnectCommon")
    }

    fun dismissConnectStatusDialog() {
        connectStatusDialog?.dismissAllowingStateLoss()
        connectStatusDialog = null
    }

    /**
     * Resets all per-attempt state at once. It neither stops the BLE manager nor closes dialogs.
     */
    fun clearPendingAction() {
        isConnectionInProgress = false
        pendingApply = null
        pendingConnectOnlyAction = null
        targetScanKey = null
    }
}
