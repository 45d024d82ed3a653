/*
 * Coordinates how the app reacts when the controller link drops: a caller may first register a
 * requested disconnect with a reason, and a later confirmation, a timeout, a transport probe or a
 * Bluetooth shutdown settles it and picks the toast and page to show. Every entry point shares the
 * pending fields below, guarded by this object's monitor, and all UI work and delayed actions are
 * posted to one main-thread Handler. onConnectionAttemptStarted must run before each connection to
 * clear leftover state. After that, the first path that sets disconnectHandled claims the
 * disconnect, and later signals for the same connection skip their UI.
 */
package com.fenrotia.mobapad.newPro.utils

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity

import com.hjq.toast.Toaster
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.newPro.bean.DeviceDetailEntrySource
import com.fenrotia.mobapad.newPro.compose.ui.AtyAccountLoginCompose
import com.fenrotia.mobapad.newPro.compose.ui.AtyAccountRegisterCompose
import com.fenrotia.mobapad.newPro.compose.ui.AtyComposeDeviceChooseMainNew
import com.fenrotia.mobapad.newPro.compose.ui.AtyIndexCompose
import com.fenrotia.mobapad.newPro.compose.ui.AtyM12ProMacro
import com.fenrotia.mobapad.newPro.compose.ui.AtyNickNameChangeCompose
import com.fenrotia.mobapad.newPro.compose.ui.AtyPersonalCenterCompose
import com.fenrotia.mobapad.newPro.compose.ui.AtySettingCompose
import com.fenrotia.mobapad.newPro.compose.ui.AtyVipMainCompose
import com.fenrotia.mobapad.newPro.compose.utils.config.BleScanManager
import com.fenrotia.mobapad.newPro.compose.utils.config.DeviceBleManager
import com.fenrotia.mobapad.newPro.enumType.EnumConnectStatus
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsDevConfig
import com.fenrotia.mobapad.newPro.padUtils.UtilsBleManager
import com.fenrotia.mobapad.newPro.test.TestConnectionDurationTracker
import com.fenrotia.mobapad.newPro.ui.activity.AtyDeviceConfigShareEdit
import com.fenrotia.mobapad.newPro.ui.activity.AtyDeviceConnectedDetail
import com.fenrotia.mobapad.newPro.ui.activity.AtyPwdChangeCompose
import com.fenrotia.mobapad.newPro.ui.activity.AtyPwdForget
import com.fenrotia.mobapad.newPro.ui.activity.AtyPwdForgetPhoneVerify
import com.fenrotia.mobapad.newPro.ui.activity.AtyPwdSetCompose
import com.fenrotia.mobapad.newPro.ui.activity.AtyUserLogOff
import com.fenrotia.mobapad.newPro.ui.activity.AtyUserLogOff2
import com.fenrotia.mobapad.newPro.ui.activity.AtyUserPhoneChange
import com.fenrotia.mobapad.newPro.ui.activity.AtyUserPhoneChange2
import com.fenrotia.mobapad.ui.config.ConfigActivity
import com.fenrotia.mobapad.ui.config.EditConfigActivity
import com.fenrotia.mobapad.ui.config.OneClickMacroActivity
import com.fenrotia.mobapad.ui.config.OneClickMacroActivityML35
import com.fenrotia.mobapad.ui.config.OneClickMacroActivityPro2HD
import com.fenrotia.mobapad.ui.config.OneClickMacroActivitySzx3HD
import com.fenrotia.mobapad.ui.config.OneClickMacroActivitySzx3s

import me.goldze.mvvmhabit.base.AppManager

object DeviceDisconnectCoordinator {

    private const val TAG = "DeviceDisconnectCoordinator"
    /**
     * If no confirmation arrives within 8000 ms of a request with an action, that action runs
     * anyway from the timeout runnable.
     */
    private const val REQUEST_TIMEOUT_MS = 8000L
    /**
     * Firmware-upgrade disconnects are held back this long, and their UI is not shown before the
     * same moment.
     */
    private const val FIRMWARE_DISCONNECT_DELAY_MS = 1500L
    /**
     * All posted work runs on the main looper, so dispatchDisconnectUi may start activities and
     * show toasts.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Non-null while a requested disconnect waits for confirmation; any further request is refused
     * until it is cleared.
     */
    private var pendingReason: DeviceDisconnectReason? = null
    private var pendingEntrySource: DeviceDetailEntrySource? = null
    /**
     * Uptime before which disconnect UI must not appear; 0 means no floor, because the computed
     * delay is coerced up to 0.
     */
    private var pendingUiNotBeforeUptimeMs: Long = 0L
    /**
     * Kept so a new connection attempt or a newer UI post can cancel a dispatch that has not run
     * yet.
     */
    private var disconnectUiRunnable: Runnable? = null
    /**
     * True once the disconnect of the current connection has been claimed; only
     * onConnectionAttemptStarted and a new request set it back to false.
     */
    private var disconnectHandled: Boolean = false
    private var timeoutRunnable: Runnable? = null
    private var firmwareDisconnectRunnable: Runnable? = null
    /**
     * On these pages an UNEXPECTED disconnect shows only the toast and does not navigate away.
     */
    private val CORE_PAGE_JUMP_BLACKLIST = setOf(
        ConfigActivity::class.java,
        EditConfigActivity::class.java,
        OneClickMacroActivity::class.java, // 一键宏
        OneClickMacroActivitySzx3HD::class.java,
        OneClickMacroActivitySzx3s::class.java,
        OneClickMacroActivityPro2HD::class.java,
        OneClickMacroActivityML35::class.java,
        AtyM12ProMacro::class.java,

        AtyAccountLoginCompose::class.java, // 登录、注册、修改昵称、改密码、忘记密码、手机号绑定、注销 这模块彻底避让
        AtyAccountRegisterCompose::class.java,
        AtyDeviceConfigShareEdit::class.java,
        AtyNickNameChangeCompose::class.java,
        AtyPwdChangeCompose::class.java,
        AtyPwdForget::class.java,
        AtyPwdForgetPhoneVerify::class.java,
        AtyPwdSetCompose::class.java,
        AtySettingCompose::class.java,
        AtyUserLogOff::class.java,
        AtyUserLogOff2::class.java,
        AtyUserPhoneChange::class.java,
        AtyUserPhoneChange2::class.java,
        AtyVipMainCompose::class.java, //  会员页
        AtyPersonalCenterCompose::class.java
    )


    /**
     * Cancels all three posted runnables so timers left from the previous connection cannot fire
     * into the new one, and re-arms disconnect handling.
     */
    @Synchronized
    fun onConnectionAttemptStarted() {
        cancelTimeoutLocked()
        cancelFirmwareDisconnectLocked()
        cancelDisconnectUiLocked()
        pendingReason = null
        pendingEntrySource = null
        pendingUiNotBeforeUptimeMs = 0L
        disconnectHandled = false
    }

    /**
     * 当前这次连接里的主动断连会由业务流程自行收尾。
     * 因此遗留的意外断连监听器不能在随后的断连回调里再次回跳设备页。
     */
    @JvmStatic
    @Synchronized
    fun suppressDisconnectUiForCurrentConnection(
        source: String,
        showDisconnectToast: Boolean,
    ) {
        KLog2.i(TAG, "主动断连由业务流程自行收尾: source=$source, showDisconnectToast=$showDisconnectToast")
        TestConnectionDurationTracker.onDisconnected()
        cancelTimeoutLocked()
        cancelFirmwareDisconnectLocked()
        cancelDisconnectUiLocked()
        pendingReason = null
        pendingEntrySource = null
        pendingUiNotBeforeUptimeMs = 0L
        // Marking the disconnect as handled makes onDisconnectConfirmed and onBluetoothDisabled
        // skip their UI for this connection; onBluetoothDisabled still runs its cleanup.
        disconnectHandled = true

        if (showDisconnectToast) {
            // Posted because the caller may be on any thread; the foreground activity is looked up
            // only when the post runs.
            mainHandler.post {
                val activity = AppManager.getAppManager().currentActivity()
                showLocalizedToast(activity, R.string.str_handle_disconnect)
            }
        }
    }

    /**
     * Returns false and changes nothing while another request is pending. With a null action no
     * timeout is armed, so only a confirmation or reset settles the request.
     */
    @Synchronized
    fun requestDisconnect(reason: DeviceDisconnectReason, disconnectAction: (() -> Unit)? = null): Boolean {
        return requestDisconnectInternal(reason, null, 0L, disconnectAction)
    }

    @Synchronized
    fun requestFirmwareUpgradeDisconnect(
        entrySource: DeviceDetailEntrySource,
        disconnectAction: Runnable,
    ): Boolean {
        // Example: a request at uptime 100000 gives a floor of 101500, when both the delayed
        // disconnect and the earliest UI fall due.
        val notBeforeUptimeMs = SystemClock.uptimeMillis() + FIRMWARE_DISCONNECT_DELAY_MS
        if (
            !requestDisconnectInternal(
                DeviceDisconnectReason.FIRMWARE_UPGRADE_COMPLETED,
                entrySource,
                notBeforeUptimeMs,
                disconnectAction =
                    {
                        dispatchDisconnectUi(
                            DeviceDisconnectReason.FIRMWARE_UPGRADE_COMPLETED,
                            entrySource,
                        )
                    },
            )
        ) {
            return false
        }

        // Clears its own reference and re-checks under the lock, skipping the disconnect if a
        // confirmation, reset or other path already settled this request.
        val delayedDisconnectRunnable = Runnable {
            val shouldDisconnect =
                synchronized(DeviceDisconnectCoordinator) {
                    firmwareDisconnectRunnable = null
                    !disconnectHandled && pendingReason == DeviceDisconnectReason.FIRMWARE_UPGRADE_COMPLETED
                }
            if (shouldDisconnect) {
                // The caller's disconnect runs after the lock is released.
                disconnectAction.run()
            }
        }
        // Stored only after requestDisconnectInternal, because that call cancels any existing
        // firmware runnable.
        firmwareDisconnectRunnable = delayedDisconnectRunnable
        mainHandler.postDelayed(delayedDisconnectRunnable, FIRMWARE_DISCONNECT_DELAY_MS)
        return true
    }

    private fun requestDisconnectInternal(
        reason: DeviceDisconnectReason,
        entrySource: DeviceDetailEntrySource?,
        notBeforeUptimeMs: Long,
        disconnectAction: (() -> Unit)?,
    ): Boolean {
        // A pending request blocks any new one, whatever its reason.
        if (pendingReason != null) {
            return false
        }
        pendingReason = reason
        pendingEntrySource = entrySource
        pendingUiNotBeforeUptimeMs = notBeforeUptimeMs
        // Reset so the confirmation of this request is processed even if an earlier suppress had
        // marked the connection handled.
        disconnectHandled = false
        cancelTimeoutLocked()
        cancelFirmwareDisconnectLocked()
        cancelDisconnectUiLocked()

        if (disconnectAction != null) {
            val runnable = Runnable {
                synchronized(DeviceDisconnectCoordinator) {
                    // Skips if the disconnect was already claimed, or the pending request was
                    // settled or carries another reason; it compares reasons, not request
                    // identity.
                    if (disconnectHandled || pendingReason != reason) {
                        return@Runnable
                    }
                    pendingReason = null
                    pendingEntrySource = null
                    pendingUiNotBeforeUptimeMs = 0L
                    cancelFirmwareDisconnectLocked()
                    // Only firmware upgrades claim the disconnect here. For other reasons a later
                    // onDisconnectConfirmed is still processed, and with pendingReason cleared it
                    // reports UNEXPECTED.
                    if (reason == DeviceDisconnectReason.FIRMWARE_UPGRADE_COMPLETED) {
                        disconnectHandled = true
                    }
                    // This runnable is already executing, so only the reference is dropped instead
                    // of removing a callback.
                    timeoutRunnable = null
                }
                if (reason == DeviceDisconnectReason.FIRMWARE_UPGRADE_COMPLETED) {
                    TestConnectionDurationTracker.onDisconnected()
                }
                // Runs on the main thread, outside the lock.
                disconnectAction()
            }
            timeoutRunnable = runnable
            mainHandler.postDelayed(runnable, REQUEST_TIMEOUT_MS)
        }
        return true
    }

    fun onDisconnectConfirmed() {
        val confirmedReason: DeviceDisconnectReason
        val confirmedEntrySource: DeviceDetailEntrySource?
        val confirmedUiNotBeforeUptimeMs: Long
        synchronized(this) {
            // Duplicate confirmations, and confirmations after a suppress or a Bluetooth shutdown,
            // end here.
            if (disconnectHandled) {
                return
            }
            disconnectHandled = true
            cancelTimeoutLocked()
            cancelFirmwareDisconnectLocked()
            // With no pending request, the drop is treated as UNEXPECTED.
            confirmedReason = pendingReason ?: DeviceDisconnectReason.UNEXPECTED
            confirmedEntrySource = pendingEntrySource
            confirmedUiNotBeforeUptimeMs = pendingUiNotBeforeUptimeMs
            pendingReason = null
            pendingEntrySource = null
            pendingUiNotBeforeUptimeMs = 0L
        }
        TestConnectionDurationTracker.onDisconnected()
        // The UI waits until the stored floor has passed, or posts at once when the floor is 0 or
        // already past.
        postDisconnectUi(confirmedReason, confirmedEntrySource, confirmedUiNotBeforeUptimeMs)
    }

    @JvmStatic
    fun onTransportUnavailable(source: String, confirmDisconnect: Boolean) {
        KLog2.w(TAG, "主动探测确认传输不可用: source=$source")
        TestConnectionDurationTracker.onDisconnected()
        // LiveData allows setValue only on the main thread, so other threads use postValue.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            LiveDataUtilsDevConfig.getInstance().statusDeviceDisconnected.value = EnumConnectStatus.Disconnect
        } else {
            LiveDataUtilsDevConfig.getInstance().statusDeviceDisconnected.postValue(EnumConnectStatus.Disconnect)
        }
        LiveDataUtilsDevConfig.getInstance().deviceName.postValue("")
        UtilsBleManager.clearActiveBluetoothDevice()
        // A failure here is only logged, so the state reset and confirmation below still run.
        try {
            UtilsBleManager.getInstance().disconnectionBleNewAll()
        } catch (e: Exception) {
            KLog2.e(TAG, "主动探测失联后的底层清理异常: $e")
        }

        // True routes through onDisconnectConfirmed, which shows the toast and navigation unless
        // already handled; false claims the disconnect silently, so a later disconnect callback
        // shows nothing.
        if (confirmDisconnect) {
            onDisconnectConfirmed()
        } else {
            synchronized(this) {
                disconnectHandled = true
                cancelTimeoutLocked()
                cancelFirmwareDisconnectLocked()
                pendingReason = null
                pendingEntrySource = null
                pendingUiNotBeforeUptimeMs = 0L
            }
        }
    }

    @JvmStatic
    fun onBluetoothDisabled() {
        KLog2.w(TAG, "收到系统蓝牙关闭通知，执行底层断开与状态重置")
        // The cleanup steps run whether or not the disconnect was already handled, each block
        // caught separately so a failing disconnect does not skip the state reset.
        TestConnectionDurationTracker.onDisconnected()

        try {
            UtilsBleManager.getInstance().disconnectionBleNewAll()
        } catch (e: Exception) {
            KLog2.e(TAG, "蓝牙关闭时下发断连异常: $e")
        }

        try {
            LiveDataUtilsDevConfig.getInstance().statusDeviceDisconnected.postValue(EnumConnectStatus.Disconnect)
            LiveDataUtilsDevConfig.getInstance().deviceName.postValue("")
            UtilsBleManager.clearActiveBluetoothDevice()
            BleScanManager.finishConnection("BluetoothDisabled", keepScanning = false)
            DeviceBleManager.onBluetoothDisabled()
        } catch (e: Exception) {
            KLog2.e(TAG, "蓝牙关闭时清理状态异常: $e")
        }

        // UI is shown only on first handling. The reason is forced to BLUETOOTH_DISABLED whatever
        // was pending, but the pending entry source is kept. The post ignores any UI floor.
        val entrySource: DeviceDetailEntrySource?
        val shouldDispatchUi =
            synchronized(this) {
                if (disconnectHandled) {
                    entrySource = null
                    false
                } else {
                    disconnectHandled = true
                    cancelTimeoutLocked()
                    cancelFirmwareDisconnectLocked()
                    entrySource = pendingEntrySource
                    pendingReason = null
                    pendingEntrySource = null
                    pendingUiNotBeforeUptimeMs = 0L
                    true
                }
            }
        if (shouldDispatchUi) {
            mainHandler.post {
                dispatchDisconnectUi(DeviceDisconnectReason.BLUETOOTH_DISABLED, entrySource)
            }
        }
    }

    /**
     * Runs on the main thread, and each branch reads the foreground activity at dispatch time.
     * UNSUPPORTED_DEVICE always goes to the chooser, regardless of entry source.
     */
    private fun dispatchDisconnectUi(reason: DeviceDisconnectReason, entrySource: DeviceDetailEntrySource?) {
        when (reason) {
            DeviceDisconnectReason.UNSUPPORTED_DEVICE -> {
                val activity = AppManager.getAppManager().currentActivity()
                showLocalizedToast(activity, R.string.str_unsupported_controller_disconnected)
                navigateToDeviceChooser(activity)
            }
            DeviceDisconnectReason.USER_REQUESTED -> {
                val activity = AppManager.getAppManager().currentActivity()
                showLocalizedToast(activity, R.string.str_handle_disconnect)
                navigateToConnectionSource(activity)
            }
            DeviceDisconnectReason.FIRMWARE_UPGRADE_COMPLETED -> {
                val activity = AppManager.getAppManager().currentActivity()
                showLocalizedToast(activity, R.string.str_handle_disconnect)
                navigateToConnectionSource(
                    activity,
                    entrySource,
                )
            }
            DeviceDisconnectReason.UNEXPECTED -> {
                val activity = AppManager.getAppManager().currentActivity()
                showLocalizedToast(activity, R.string.str_handle_disconnect)

                //  【防蓝牙干扰】核心页面防护
                // 如果当前正停留在宏录制、复杂配置界面、或者涉及登录安全相关的页面，
                // 则不执行强制路由，让用户留在当前页。
                if (activity != null && isProtectedFeaturePage(activity)) {
                    // The toast has already been shown; only the navigation is skipped.
                    return
                }

                navigateToConnectionSource(activity)
            }
            // Neither a toast nor navigation.
            DeviceDisconnectReason.DEVICE_MODEL_RESOLVED_RECONNECT -> {
                // 型号解析成功后，该主动断连本身就是预期重连流程的一部分，无需再打断用户。
            }
            DeviceDisconnectReason.BLUETOOTH_DISABLED -> {
                // The gravity is set before this toast is shown.
                Toaster.setGravity(Gravity.CENTER)
                val activity = AppManager.getAppManager().currentActivity()
                showLocalizedToast(activity, R.string.str_handle_disconnect)
                navigateToConnectionSource(activity, entrySource)
            }
        }
    }

    private fun postDisconnectUi(
        reason: DeviceDisconnectReason,
        entrySource: DeviceDetailEntrySource?,
        notBeforeUptimeMs: Long,
    ) {
        // Example: floor 101500 and confirmation at 100500 give a 1000 ms delay; a confirmation at
        // 101600 gives -100, coerced to 0.
        val delayMs = (notBeforeUptimeMs - SystemClock.uptimeMillis()).coerceAtLeast(0L)
        val runnable = Runnable {
            // The reference is cleared under the lock before dispatching, so a later cancel finds
            // nothing stale.
            synchronized(this) {
                disconnectUiRunnable = null
            }
            dispatchDisconnectUi(reason, entrySource)
        }
        synchronized(this) {
            // Replaces any earlier pending dispatch, so only the latest UI post runs.
            cancelDisconnectUiLocked()
            disconnectUiRunnable = runnable
        }
        mainHandler.postDelayed(runnable, delayMs)
    }

    /**
     * Without an activity the resource id goes straight to Toaster; otherwise the text is resolved
     * through the activity's own resources.
     */
    private fun showLocalizedToast(activity: Activity?, messageRes: Int) {
        if (activity == null) {
            Toaster.show(messageRes)
            return
        }
        Toaster.show(activity.getString(messageRes))
    }

    /**
     * 判断当前页面是否属于“绝对不能被断连强行打断”的关键页。
     */
    private fun isProtectedFeaturePage(activity: Activity): Boolean {
        // Passes every blacklisted class to isActivity.
        return activity.isActivity(*CORE_PAGE_JUMP_BLACKLIST.toTypedArray())
    }

    /**
     * The entry source is taken from the explicit argument first, then from the current activity
     * if it is the detail page, then from the newest live detail page on the stack, and otherwise
     * defaults to DEVICE_CHOOSER. Example: with no argument, a settings page in front and a detail
     * page opened from HOME below it, the result is HOME.
     */
    private fun navigateToConnectionSource(activity: Activity?, entrySource: DeviceDetailEntrySource? = null) {
        // Searches from the end of the stack and skips detail pages that are finishing or
        // destroyed.
        val connectedActivity =
            AppManager.getActivityStack()
                ?.asReversed()
                ?.firstOrNull { candidate ->
                    candidate is AtyDeviceConnectedDetail && !candidate.isFinishing && !candidate.isDestroyed
                } as? AtyDeviceConnectedDetail
        val resolvedEntrySource =
            entrySource
                ?: (activity as? AtyDeviceConnectedDetail)?.entrySource
                ?: connectedActivity?.entrySource
                ?: DeviceDetailEntrySource.DEVICE_CHOOSER
        when (resolvedEntrySource) {
            DeviceDetailEntrySource.HOME -> navigateToHome(activity)
            DeviceDetailEntrySource.DEVICE_CHOOSER -> navigateToDeviceChooser(activity)
        }
    }

    /**
     * Does nothing without a usable activity or when home is already in front. CLEAR_TOP finishes
     * the activities above an existing home instance in the task.
     */
    private fun navigateToHome(activity: Activity?) {
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            return
        }
        if (activity is AtyIndexCompose) {
            return
        }
        val intent = Intent(activity, AtyIndexCompose::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        activity.startActivity(intent)
    }

    /**
     * Same guards as navigateToHome, applied to the device chooser.
     */
    private fun navigateToDeviceChooser(activity: Activity?) {
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            return
        }
        if (activity is AtyComposeDeviceChooseMainNew) {
            return
        }
        val intent = Intent(activity, AtyComposeDeviceChooseMainNew::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        activity.startActivity(intent)
    }

    /**
     * Callers must hold the monitor; this removes the pending post, if any, and drops the
     * reference.
     */
    private fun cancelTimeoutLocked() {
        timeoutRunnable?.let(mainHandler::removeCallbacks)
        timeoutRunnable = null
    }

    private fun cancelFirmwareDisconnectLocked() {
        firmwareDisconnectRunnable?.let(mainHandler::removeCallbacks)
        firmwareDisconnectRunnable = null
    }

    private fun cancelDisconnectUiLocked() {
        disconnectUiRunnable?.let(mainHandler::removeCallbacks)
        disconnectUiRunnable = null
    }
}
