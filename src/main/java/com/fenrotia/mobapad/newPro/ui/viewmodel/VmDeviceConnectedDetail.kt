/*
 * Backs a connected-device detail screen: screen state lives in one StateFlow, and one-shot toasts
 * and page openings go through a buffered Channel. Entry actions, confirmation dialogs,
 * firmware-list checks, disconnect, factory reset and battery reads are all gated by the current
 * device type mode and the simulation session. Mode 7 alone goes through a suspendable connection
 * check, and all its callers share one job. SDK and firmware callbacks reach the ViewModel through
 * weak-reference listeners and stop once the volatile cleared flag is set. The host should call
 * initialize, then loadInitialFirmware, and forward its resume and restart events.
 */
package com.fenrotia.mobapad.newPro.ui.viewmodel

import com.allaria.lib_compose.events.NetworkStateManager.isNetworkAvailable
import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quavetro.platform.controller.FenroTiaController
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.base.CommonViewModel
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.newPro.config.m12pro.M12ProConfigApi
import com.fenrotia.mobapad.newPro.config.m12pro.M12ProConnectionCheck
import com.fenrotia.mobapad.newPro.config.m12pro.M12ProConnectionGuard
import com.fenrotia.mobapad.newPro.config.m12pro.M12ProResult
import com.fenrotia.mobapad.newPro.padUtils.UtilsBleManager
import com.fenrotia.mobapad.newPro.test.Ml35SimulationSession
import com.fenrotia.mobapad.newPro.test.TestFeatureManager
import com.fenrotia.mobapad.newPro.utils.DeviceDisconnectCoordinator
import com.fenrotia.mobapad.newPro.utils.DeviceDisconnectReason
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils
import com.fenrotia.mobapad.newPro.utils.UtilsConfig
import com.fenrotia.mobapad.utils.FirmwareUpdateUtils
import com.dorravo.sdk.interf.OnReadFeatureListener
import com.dorravo.sdk.util.common.BleUtils
import com.dorravo.sdk.util.common.ListenerManager
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import org.json.JSONException
import org.json.JSONObject

/**
 * 设备详情 ViewModel。
 *
 * 设计说明：
 * - UI 状态统一走 [DeviceConnectedDetailUiState]；
 * - 固件列表、蓝牙 Feature、断连超时等后台回调都在 ViewModel 内校验 cleared；
 * - 单次副作用（toast/页面跳转）走 Channel。
 */
class VmDeviceConnectedDetail(application: Application) : CommonViewModel(application) {
    /**
     * Makes initialize() run once per ViewModel, so a repeated call neither rebuilds the name nor
     * registers the feature listener again.
     */
    private var initialized = false
    /**
     * Only the first firmware request shows the network state; later requests come from
     * onHostRestarted with isShowNetWorkState=false.
     */
    private var initialFirmwareRequested = false
    /** ViewModel 清理后不再处理 SDK/net 回调。 */
    @Volatile
    private var cleared = false
    /** 固件列表工具；监听器以弱引用持有本 ViewModel。 */
    private val firmwareUpdates = FirmwareUpdateUtils.get()
    /**
     * Kept as one instance because setListener and removeListener in onCleared must receive the
     * same object.
     */
    private val firmwareListener = DetailFirmwareListener(this)
    /**
     * Registered with ListenerManager only for modes 1 and 6; it holds the ViewModel weakly, so
     * the SDK singleton does not keep it alive.
     */
    private val featureListener = DetailFeatureListener(this)
    /**
     * At most one battery read runs at a time; refreshM12ProBattery cancels it and sets it to null
     * when the battery row is hidden.
     */
    private var batteryReadJob: Job? = null
    /**
     * Shared by every verifyM12ProConnection caller; while it is active, new requests run their
     * onBusy branch instead of starting a second check.
     */
    private var connectionCheckJob: Job? = null

    private val _uiState = MutableStateFlow(DeviceConnectedDetailUiState())
    /** Fragment 订阅的页面状态，入口显隐、弹窗和设备信息都从这里读取。 */
    val uiState: StateFlow<DeviceConnectedDetailUiState> = _uiState.asStateFlow()

    private val userImg = MutableLiveData<Any>()

    /**
     * receiveAsFlow hands each effect to a single collector once, so toasts are not replayed to a
     * new subscriber; BUFFERED lets send return without waiting for a collector until the buffer
     * fills.
     */
    private val _effects = Channel<DeviceDetailEffect>(Channel.BUFFERED)
    /** 一次性导航/Toast 事件流。 */
    val effects: Flow<DeviceDetailEffect> = _effects.receiveAsFlow()

    fun initialize() {
        if (initialized) return
        initialized = true
        // A simulation label gives a name such as "模拟 X"; otherwise the current device name is
        // used, or an empty string when it is null.
        _uiState.update { state ->
            val name =
                if (Ml35SimulationSession.shouldShowSimulationLabel()) {
                    "模拟 ${Ml35SimulationSession.currentDeviceName()}"
                } else {
                    DeviceManagement.curDeviceName ?: ""
                }
            state.copy(
                deviceName = name,
                deviceIcon = DeviceManagement.getDevFunc()?.connectedDetailIcon
            )
        }
        refreshFactoryResetVisibility()
        // Only modes 1 and 6 read the device Feature; other modes skip it.
        when (DeviceManagement.returnDeviceTypeMode()) {
            1, 6 -> registerDeviceInfoListenerM9HD()
        }
    }

    fun loadInitialFirmware() {
        if (initialFirmwareRequested) return
        initialFirmwareRequested = true
        // Passing true shows the network state for this first request only.
        checkFirmwareUpdate(true)
    }

    fun onHostResumed() {
        // Both visibility checks read global state (simulation session, test feature flags, device
        // mode), so they are re-evaluated on every resume.
        refreshFactoryResetVisibility()
        refreshM12ProBattery()
    }

    fun onHostRestarted() {
        // Skipped silently when offline or when UtilsConfig reports a connecting device; no toast
        // is emitted here.
        if (!isNetworkAvailable()) return
        if (UtilsConfig.getInstance().checkHasDeviceConnecting()) return
        checkFirmwareUpdate(false)
    }

    /** 清理所有需要托管给 ViewModel 生命周期的后台资源。 */
    override fun onCleared() {
        // Set before the listener is removed so that a callback already running on another thread
        // sees the volatile flag and drops its result.
        cleared = true
        firmwareUpdates.removeListener(firmwareListener)
        super.onCleared()
    }

    private fun registerDeviceInfoListenerM9HD() {
        KLog2.d(tag, "注册设备能力监听并读取 Feature")
        // The listener is installed before the read, so the Feature response cannot arrive with no
        // receiver.
        ListenerManager.getInstance().setOnChangeKeyReadFeatureListener(featureListener)
        BleUtils.getInstance().readCKDeviceFeature()
    }

    private fun handleDeviceFeature(feature: String?) {
        try {
            // For example, {"isSupportStepExtension":1} triggers the step list read, whose answer
            // arrives in receiveDeviceSupportStepList; a null string, a missing key or any other
            // value does nothing, and malformed JSON is only logged.
            if (feature != null && JSONObject(feature).optInt("isSupportStepExtension", 0) == 1) {
                BleUtils.getInstance().readDeviceSupportStepList()
            }
        } catch (e: JSONException) {
            KLog2.e(tag, "解析设备 Feature 失败: ${e.message}")
        }
    }

    // Action 分流（页面打开先做连接确认）

    /** 处理设置条目点击；按键测试和固件升级需要先确认连接。 */
    fun onAction(action: DeviceDetailAction) {
        // Under a hardware-blocking simulation, only CONFIG passes; every other action shows an
        // explanation instead.
        if (Ml35SimulationSession.blocksHardware() && action != DeviceDetailAction.CONFIG) {
            Ml35SimulationSession.explainUnsupported()
            return
        }
        if (_uiState.value.isDisconnecting) return

        // Only KEY_TEST needs a target class; if either DevFunc or gamePadTestClass is missing,
        // the whole action ends with just a log entry.
        val testClass =
            when (action) {
                DeviceDetailAction.KEY_TEST -> {
                    val devFunc = DeviceManagement.getDevFunc() ?: run {
                        KLog2.d(tag, "按键测试入口缺少 DevFunc 或测试目标")
                        return
                    }
                    devFunc.gamePadTestClass ?: run {
                        KLog2.d(tag, "按键测试入口缺少 DevFunc 或测试目标")
                        return
                    }
                }

                else -> null
            }
        // Customer service is shown through a state flag rather than an effect, and
        // dismissCustomerService clears it.
        if (action == DeviceDetailAction.CUSTOMER_SERVICE) {
            _uiState.update { it.copy(showCustomerService = true) }
            return
        }

        // Wrapped in a lambda so the connection checks can open the page later from a coroutine.
        val openPage = {
            emitEffect(DeviceDetailEffect.OpenPage(action, testClass))
        }
        when (action) {
            DeviceDetailAction.KEY_TEST -> verifyKeyTestConnection(openPage)
            // The source string is derived from the enum, e.g. FIRMWARE gives "detail-firmware";
            // non-M12-Pro modes open immediately.
            DeviceDetailAction.FIRMWARE -> verifyM12ProConnection("detail-${action.name.lowercase()}", openPage)
            else -> openPage()
        }
    }

    fun dismissCustomerService() {
        _uiState.update { it.copy(showCustomerService = false) }
    }

    fun requestDisconnectConfirmation() {
        if (_uiState.value.isDisconnecting) return
        _uiState.update { it.copy(dialog = DeviceDetailDialog.DISCONNECT) }
    }

    fun requestFactoryResetConfirmation() {
        refreshFactoryResetVisibility()
        // The visibility is refreshed first, so a reset dialog cannot appear for a mode that no
        // longer supports it.
        if (!_uiState.value.showFactoryReset || _uiState.value.isDisconnecting) return
        _uiState.update { it.copy(dialog = DeviceDetailDialog.FACTORY_RESET) }
    }

    fun dismissConfirmation() {
        _uiState.update { it.copy(dialog = DeviceDetailDialog.NONE) }
    }

    fun confirmAction() {
        // The dialog is read before dismissConfirmation, because dismissing resets it to NONE.
        val dialog = _uiState.value.dialog
        dismissConfirmation()
        if (_uiState.value.isDisconnecting) return
        when (dialog) {
            DeviceDetailDialog.DISCONNECT -> requestUserDisconnect()
            DeviceDetailDialog.FACTORY_RESET -> resetFirmware()
            DeviceDetailDialog.NONE -> Unit
        }
    }

    // 固件列表监听

    /** 请求固件列表；结果经 [firmwareListener] 回调。 */
    fun checkFirmwareUpdate(isShowNetWorkState: Boolean) {
        if (Ml35SimulationSession.blocksHardware()) return
        // When no DevFunc is available, every BLE connection is dropped and no firmware list is
        // requested.
        if (DeviceManagement.getDevFunc() == null) {
            KLog2.d(tag, "checkFirmwareUpdate: devFunc is null, skip")
            UtilsBleManager.getInstance().disconnectionBleNewAll()
            return
        }
        // The listener is set again on each request, so a request after a listener removal still
        // reports back here.
        firmwareUpdates.setListener(firmwareListener)
        KLog2.i(tag, "请求固件列表, isShowNetWorkState=$isShowNetWorkState")
        firmwareUpdates.getFirmwareListFormUrl(getApplication(), false, isShowNetWorkState)
    }

    /** 固件列表获取失败：清除新版本标记并提示。 */
    private fun onFirmwareFailure(code: Int, msg: String?, error: Exception?) {
        KLog2.e(tag, "固件列表获取失败: code=$code, msg=$msg, error=$error")
        // On failure, the new-version flag is cleared and the SDK message is shown, or
        // str_net_error when the message is null.
        _uiState.update { it.copy(hasNewFirmware = false) }
        emitEffect(
            DeviceDetailEffect.ShowToast(
                msg ?: getApplication<Application>().getString(R.string.str_net_error)
            )
        )
    }

    /** 用户主动断开设备；模拟会话下直接关闭模拟。 */
    fun requestUserDisconnect() {
        if (Ml35SimulationSession.blocksHardware()) {
            // In simulation, disabling the session takes the place of a BLE disconnect, and
            // isDisconnecting is never set.
            Ml35SimulationSession.disable()
            return
        }
        if (_uiState.value.isDisconnecting) return
        // The flag is raised before the coordinator is called, so repeated taps, confirmAction and
        // onAction are ignored while the request is pending.
        _uiState.update { it.copy(isDisconnecting = true) }
        // The timeout callback captures only a weak reference and is ignored after clearing.
        val weakThis = WeakReference(this)
        val started =
            DeviceDisconnectCoordinator.requestDisconnect(
                DeviceDisconnectReason.USER_REQUESTED
            ) {
                (weakThis.get()?.takeIf { !it.cleared })?.handleDisconnectTimeout()
            }
        // When started, mode 7 first checks the link, and both CONNECTED and BUSY disconnect;
        // UNAVAILABLE leaves the disconnect UI to confirmConnectionLost. Other modes disconnect at
        // once; if the coordinator refuses, the flag is lowered again.
        if (started) {
            verifyM12ProConnection(
                "detail-user-disconnect",
                onConnected = { UtilsBleManager.getInstance().disconnectionBleNewAll() },
                onBusy = { UtilsBleManager.getInstance().disconnectionBleNewAll() },
                dispatchDisconnectUiWhenUnavailable = true
            )
        } else {
            _uiState.update { it.copy(isDisconnecting = false) }
        }
    }

    /** 断开超时后恢复入口状态并提示。 */
    private fun handleDisconnectTimeout() {
        // On timeout the entries are unlocked and a timeout toast is shown, provided the link is
        // still up or a check is busy.
        val clearDisconnecting = {
            _uiState.update { it.copy(isDisconnecting = false) }
            emitEffect(
                DeviceDetailEffect.ShowToast(
                    getApplication<Application>().getString(R.string.str_device_disconnect_timeout)
                )
            )
        }
        verifyM12ProConnection(
            "detail-disconnect-timeout",
            onConnected = clearDisconnecting,
            onBusy = clearDisconnecting,
            dispatchDisconnectUiWhenUnavailable = true
        )
    }

    /** 确认后按设备类型执行恢复出厂设置。 */
    @Suppress("DEPRECATION")
    fun resetFirmware() {
        refreshFactoryResetVisibility()
        // Visibility is checked again here because resetFirmware is public and can be called
        // without the dialog.
        if (!_uiState.value.showFactoryReset) return
        when (DeviceManagement.returnDeviceTypeMode()) {
            3, 4, 5 -> {
                val weak = WeakReference(this)
                // Only code 0 counts as success; every other code shows the failure string.
                FenroTiaController.getInstance().resetFirmware { code, _ ->
                    val message = if (code == 0)
                        R.string.restored_factory_settings
                    else R.string.restore_factory_settings_failed
                    val msg = getApplication<Application>().getString(message)
                    KLog2.i(tag, "resetFirmware: message=$msg, code=$code")
                    (weak.get()?.takeIf { !it.cleared })?.emitEffect(
                        DeviceDetailEffect.ShowToast(msg)
                    )
                }
            }

            6 -> {
                // Mode 6 writes the reset command without any result callback, so no toast
                // follows.
                BleUtils.getInstance().writeCKDeviceResetFactory()
            }

            7 -> {
                val weak = WeakReference(this)
                // Mode 7 restores defaults only after the connection check reports CONNECTED; any
                // result other than M12ProResult.Success shows the failure text.
                verifyM12ProConnection("detail-factory-reset", onConnected = {
                    viewModelScope.launch {
                        val result = M12ProConfigApi.restoreDefaults()
                        val resId =
                            if (result is M12ProResult.Success) R.string.restored_factory_settings
                            else R.string.restore_factory_settings_failed
                        val msg = getApplication<Application>().getString(resId)
                        KLog2.i(tag, "resetFirmware M12-Pro: $msg, result=$result")
                        (weak.get()?.takeIf { !it.cleared })?.emitEffect(
                            DeviceDetailEffect.ShowToast(msg)
                        )
                    }
                })
            }
        }
    }

    // M12-Pro 连接确认与能力刷新

    /**
     * 详情页多个入口共享同一套 M12-Pro 二次确认；非 M12-Pro 设备直接放行。
     */
    private fun verifyM12ProConnection(
        source: String,
        onConnected: () -> Unit,
        onBusy: () -> Unit = {
            val message = getApplication<Application>().getString(R.string.please_later)
            emitEffect(DeviceDetailEffect.ShowToast(message))
        },
        dispatchDisconnectUiWhenUnavailable: Boolean = false
    ) {
        val devType = DeviceManagement.returnDeviceTypeMode()
        // For every mode other than 7, onConnected runs synchronously with no check.
        if (devType != 7) {
            onConnected()
            return
        }
        // If a check is already running, the caller gets onBusy, which by default shows a "please
        // later" toast.
        if (connectionCheckJob?.isActive == true) {
            onBusy()
            return
        }
        connectionCheckJob = viewModelScope.launch {
            when (M12ProConnectionGuard.verifyConnection()) {
                M12ProConnectionCheck.CONNECTED -> onConnected()
                M12ProConnectionCheck.BUSY -> onBusy()
                M12ProConnectionCheck.UNAVAILABLE -> {
                    // UNAVAILABLE hands the loss to the guard; the local toast appears only when
                    // the caller did not ask the guard to dispatch the disconnect UI.
                    M12ProConnectionGuard.confirmConnectionLost(
                        source,
                        dispatchDisconnectUiWhenUnavailable
                    )
                    if (!dispatchDisconnectUiWhenUnavailable) {
                        val message = getApplication<Application>().getString(R.string.str_handle_disconnect)
                        emitEffect(DeviceDetailEffect.ShowToast(message))
                    }
                }
            }
        }
    }

    /** 进入按键测试前链路分两类：M12-Pro 查询通道健康，其它 BLE 设备读取系统连接状态。 */
    private fun verifyKeyTestConnection(onConnected: () -> Unit) {
        // A true result from checkHasDeviceConnecting is treated as disconnected and blocks the
        // key test for every mode.
        val appDisconnected = UtilsConfig.getInstance().checkHasDeviceConnecting()
        if (appDisconnected) {
            KLog2.w(
                tag,
                "按键测试入口拦截断连设备: appDisconnected=true"
            )
            emitEffect(
                DeviceDetailEffect.ShowToast(
                    getApplication<Application>().getString(R.string.str_handle_disconnect)
                )
            )
            return
        }
        if (DeviceManagement.returnDeviceTypeMode() == 7) {
            verifyM12ProConnection("detail-key_test", onConnected)
            return
        }
        val systemConnected =
            UtilsBleManager.isActiveBluetoothDeviceConnected(getApplication<Application>())
        // Only an explicit false blocks entry; any other result lets the test page open.
        if (systemConnected == false) {
            KLog2.w(
                tag,
                "按键测试入口拦截断连设备: appDisconnected=$appDisconnected, systemConnected=$systemConnected"
            )
            emitEffect(
                DeviceDetailEffect.ShowToast(
                    getApplication<Application>().getString(R.string.str_handle_disconnect)
                )
            )
            return
        }
        onConnected()
    }

    /** 按设备类型刷新恢复出厂入口的显隐。 */
    private fun refreshFactoryResetVisibility() {
        val devType = DeviceManagement.returnDeviceTypeMode()
        // Modes 3 to 7 support reset. Mode 7 is always visible, while the others depend on
        // TestFeatureManager; e.g. mode 5 with the flag off is hidden. A hardware-blocking
        // simulation hides every mode.
        val supportedFactoryReset =
            devType == 3 || devType == 4 || devType == 5 || devType == 6 || devType == 7
        val visible =
            supportedFactoryReset &&
                    if (devType == 7) true
                    else TestFeatureManager.shouldShowFactoryReset()
        val showFactoryReset = visible && !Ml35SimulationSession.blocksHardware()
        _uiState.update { it.copy(showFactoryReset = showFactoryReset) }
    }

    private fun refreshM12ProBattery() {
        // Outside mode 7, under simulation, or with the battery flag off, the row is hidden and
        // any pending read is cancelled, so a late result cannot refill the percent.
        if (
            Ml35SimulationSession.blocksHardware() ||
            DeviceManagement.returnDeviceTypeMode() != 7 ||
            !TestFeatureManager.shouldShowM12ProBattery()
        ) {
            batteryReadJob?.cancel()
            batteryReadJob = null
            _uiState.update {
                it.copy(showM12ProBattery = false, m12ProBatteryLevelPercent = null)
            }
            return
        }
        _uiState.update { it.copy(showM12ProBattery = true) }
        // The row is shown before the read finishes; a read that is already active is not
        // restarted.
        if (batteryReadJob?.isActive == true) return
        batteryReadJob = viewModelScope.launch {
            when (val result = M12ProConfigApi.getBatteryLevel()) {
                is M12ProResult.Success -> {
                    // 超出 0..100 的电量按未知处理
                    val percent = result.value.takeIf { it in 0..100 }
                    if (percent == null) {
                        KLog2.w(tag, "M12-Pro 电量超出百分比范围: ${result.value}")
                    }
                    // The flag is checked again because it may have changed while the read was
                    // suspended.
                    if (!TestFeatureManager.shouldShowM12ProBattery()) return@launch
                    _uiState.update { it.copy(m12ProBatteryLevelPercent = percent) }
                }

                is M12ProResult.Failure -> {
                    KLog2.w(tag, "M12-Pro 详情页电量读取失败: result=$result")
                    // A failed read clears the earlier percent rather than showing a stale value.
                    _uiState.update { it.copy(m12ProBatteryLevelPercent = null) }
                }
            }
        }
    }

    private fun emitEffect(effect: DeviceDetailEffect) {
        // Effects are dropped after clearing; the launch lets send suspend when the buffer is full
        // without blocking the caller.
        if (cleared) return
        viewModelScope.launch {
            _effects.send(effect)
        }
    }

    /** SDK 能力通知监听；弱引用持有 ViewModel，清理后忽略回调。 */
    private class DetailFeatureListener(owner: VmDeviceConnectedDetail) : OnReadFeatureListener {
        private val ownerRef = WeakReference(owner)

        override fun receiveCKDeviceFeature(feature: String?) {
            // Any Feature that arrives after clearing, or after the ViewModel has been collected,
            // is discarded.
            ownerRef.get()?.takeIf { !it.cleared }?.handleDeviceFeature(feature)
        }

        override fun receiveDeviceSupportStepList(stepList: ArrayList<*>?) {
            val owner = ownerRef.get() ?: return
            if (owner.cleared) return
            // The step list is only logged; the UI state is not changed.
            KLog2.i(tag, "设备每组宏支持步数: ${MyGsonUtils.getInstance().toJson(stepList)}")
        }
    }

    /** 固件列表回调；弱引用持有 ViewModel，清理后忽略结果。 */
    private class DetailFirmwareListener(owner: VmDeviceConnectedDetail) :
        FirmwareUpdateUtils.FirmwareListListener {
        private val ownerRef = WeakReference(owner)

        override fun onSuccessful() {
            val owner = ownerRef.get()?.takeIf { !it.cleared } ?: return
            owner._uiState.update {
                // Success reads the new-version flag from the firmware utility instead of from the
                // callback.
                it.copy(hasNewFirmware = owner.firmwareUpdates.hasNewVersion())
            }
        }

        override fun onFailure(code: Int, msg: String?, e: Exception?) {
            // Failures are forwarded only while the owner is alive and not cleared.
            ownerRef.get()?.takeIf { !it.cleared }?.onFirmwareFailure(code, msg, e)
        }
    }

    companion object {
        /**
         * A constant tag keeps the log entries of this class and its nested listeners together.
         */
        private const val tag = "VmDeviceConnectedDetail"
    }
}
