/*
 * Backs the Compose home screen with a one-click Bluetooth controller connection flow and the
 * app-update prompt. startHomeOneClickConnect resets state, starts two timer coroutines and asks
 * DeviceBleManager to scan against a whitelist. The manager's callbacks, wired once in
 * setupBleCallbacks, move the phase in homeConnectState through Searching, ChoosingSide,
 * Connecting and Failure, and send one-off HomeConnectEffect events for system dialogs, the
 * dual-side chooser and navigation to the detail page. pendingConnectDeviceId is shared between
 * the scan-key callbacks and the navigation callback, which saves it as a connect record.
 * Update-dialog and download state is delegated to UpdateManager, and handleVersionInfo decides
 * when that dialog opens.
 */
package com.fenrotia.mobapad.newPro.compose.ui.viewmodel

import android.bluetooth.BluetoothManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.AppUtils
import com.clj.fastble.data.BleDevice
import com.fenrotia.mobapad.base.CommonApplication
import com.fenrotia.mobapad.newPro.bean.BeanAppVersionInfo
import com.fenrotia.mobapad.newPro.bean.BeanDialogCommon
import com.fenrotia.mobapad.newPro.compose.manager.ManagerDownload
import com.fenrotia.mobapad.newPro.compose.manager.UpdateManager
import com.fenrotia.mobapad.newPro.compose.objecter.UtilsObjectAppCommon
import com.fenrotia.mobapad.newPro.compose.utils.ComposeDeviceDataStore
import com.fenrotia.mobapad.newPro.compose.utils.config.DeviceBleManager
import com.fenrotia.mobapad.newPro.compose.utils.config.WhitelistTargetResolution
import com.fenrotia.mobapad.newPro.enumType.LiveDataConstants
import com.fenrotia.mobapad.newPro.kv.DataStoreApp
import com.fenrotia.mobapad.newPro.kv.DataStoreAppHolder
import com.fenrotia.mobapad.newPro.kv.DataStoreUserCompose
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.observebean.BeanObserveBleStatus
import com.fenrotia.mobapad.newPro.test.Ml35SimulationSession
import com.fenrotia.mobapad.newPro.test.TestFeatureManager
import com.fenrotia.mobapad.newPro.ui.viewmodel.BleStatus
import com.allaria.lib_compose.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ViewModelIndex : BaseViewModel() {

    companion object {
        /**
         * The hint shows 3 s after a search starts. The 15 s failure timeout is restarted by every
         * real Scanning status, so it counts from the last scan report, not from the tap.
         */
        private const val SearchHintDelayMillis = 3000L
        private const val SearchTimeoutMillis = 15000L
    }

    /**
     * 委托管理器
     */
    private val managerDownload = ManagerDownload(CommonApplication.instance)
    /**
     * Both managers get viewModelScope, so their coroutines end when the ViewModel is cleared.
     */
    private val updateManager = UpdateManager(managerDownload, viewModelScope)
    private val bleManager = DeviceBleManager(CommonApplication.instance, viewModelScope)
    /**
     * Catalog id matched from the last resolved scan key. Empty means the navigation callback
     * saves no connect record.
     */
    private var pendingConnectDeviceId = ""
    /**
     * The hint and timeout timers. Null when not running; cancelSearchJobs cancels and clears
     * both.
     */
    private var searchHintJob: Job? = null
    private var searchTimeoutJob: Job? = null

    // ========== 委托给 UpdateManager 的 StateFlow ==========

    val showUpdateDialog = updateManager.showUpdateDialog

    val selectCheckBox = updateManager.selectCheckBox

    val downloadState = updateManager.downloadState

    val installEvent = updateManager.installEvent

    /**
     * 用户是否已登录
     *
     * 通过 DataStore token 变化实时驱动，在登录/注销时自动更新
     */
    val isLogged = DataStoreUserCompose.getUserTokenFlowSafe()
        .distinctUntilChanged()
        .map { token -> token.isNotEmpty() }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = false
        )

    /**
     * A default OneClickConnectUiState is the idle state from which a new one-click attempt may
     * start. startHomeOneClickConnect ignores taps while its isInProgress is true.
     */
    private val _homeConnectState = MutableStateFlow(OneClickConnectUiState())
    val homeConnectState = _homeConnectState.asStateFlow()

    // Compose 首页一键连接事件，用于提交系统弹窗、双控选择和详情页导航。
    private val _homeConnectEffect = MutableSharedFlow<HomeConnectEffect>(extraBufferCapacity = 8)
    /**
     * Effects are sent with tryEmit, which never suspends. With no replay, an effect sent while
     * nothing collects is lost. The 8 extra slots only absorb bursts for slow collectors.
     */
    val homeConnectEffect = _homeConnectEffect.asSharedFlow()

    /**
     * 候选设备选择弹窗状态
     */
    private val _showCandidateDialog = MutableStateFlow(false)
    val showCandidateDialog = _showCandidateDialog.asStateFlow()
    /**
     * Newest devices come first, and each is de-duplicated by key, then mac, then name.
     */
    private val _candidateDevices = MutableStateFlow<List<BleDevice>>(emptyList())
    val candidateDevices = _candidateDevices.asStateFlow()
    private val _isCandidateScanning = MutableStateFlow(false)
    val isCandidateScanning = _isCandidateScanning.asStateFlow()
    /**
     * Callbacks must be in place before any connect call, because every BLE result reaches this
     * class only through them.
     */
    init {
        // 初始化蓝牙回调
        setupBleCallbacks()
    }

    /**
     * dismissCandidateDialog stops any candidate scan and cancelSearchJobs stops the timers, both
     * before bleManager is destroyed; any running download is then cancelled too.
     */
    override fun onCleared() {
        super.onCleared()
        dismissCandidateDialog()
        cancelSearchJobs()
        bleManager.onDestroy()
        cancelDownload()
    }

    // ========== 蓝牙回调设置 ==========

    private fun setupBleCallbacks() {
        // onCreate runs before the callback fields are assigned below.
        bleManager.onCreate()

        bleManager.onStatusChange = ::handleBleStatus

        // 标准流程：白名单扫描，匹配后显示请求连接蓝牙弹窗
        bleManager.onShowDialog = { dialog ->
            _homeConnectEffect.tryEmit(HomeConnectEffect.ShowSystemDialog(dialog))
        }

        // Declining the system connection request resets the whole home flow, so the button can be
        // pressed again.
        bleManager.onConnectionRequestCancelled = {
                cancelHomeConnection()
            }

        // If no catalog item lists this scan key, the id becomes empty and no connect record is
        // saved later.
        bleManager.onTargetScanKeyResolved = { scanKey ->
                pendingConnectDeviceId = VmComposeDeviceUiMain.ALL_DEVICES.firstOrNull { item -> scanKey in item.scanKeys }?.id.orEmpty()
            }

        // This callback answers with a Boolean that is true only when the dual-side chooser has
        // been shown.
        bleManager.onWhitelistTargetResolved = ::handleWhitelistTargetResolved

        // On reaching the detail page, the timers stop, the matched id is saved as a connect
        // record, the id is cleared and NavigateToDetail(1) is sent.
        bleManager.onNavigateToDetail = {
                cancelSearchJobs()
                if (pendingConnectDeviceId.isNotEmpty()) {
                    viewModelScope.launch {
                        ComposeDeviceDataStore.saveConnectRecord(pendingConnectDeviceId)
                    }
                }
                pendingConnectDeviceId = ""
                _homeConnectEffect.tryEmit(HomeConnectEffect.NavigateToDetail(1))
            }
    }

    /**
     * Scanning only restarts the timeout. It is ignored outside Searching. BLE-reported failures
     * show the failure page without stopping the scan themselves. Normal and NormalCancel reset
     * the flow only while an attempt is in progress, so an idle screen is left alone.
     */
    private fun handleBleStatus(status: BeanObserveBleStatus) {
        when (status.bleStatus) {
            BleStatus.Scanning -> restartSearchTimeoutFromActualScan()
            BleStatus.Connecting -> markConnecting()
            BleStatus.ShowChoose,
            BleStatus.ShowConnectTutorial -> Unit
            BleStatus.BT_NOT_ENABLED -> {
                cancelSearchJobs()
                _homeConnectState.value = OneClickConnectUiState()
                _homeConnectEffect.tryEmit(HomeConnectEffect.ShowBluetoothDisabled)
            }
            BleStatus.ConnectSuccess -> cancelSearchJobs()
            BleStatus.ScanFailed,
            BleStatus.ConnectFailed -> showConnectionFailure(cancelScanning = false)
            BleStatus.NormalCancel,
            BleStatus.Normal -> if (_homeConnectState.value.isInProgress) cancelHomeConnection()
        }
    }

    /**
     * With no catalog match it returns false and changes nothing. A dual controller with both twin
     * sides seen goes to ChoosingSide, and the chooser gets chooserScanKey, or the raw scanKey
     * when that is null, and returns true. Every other match goes to Connecting and returns false.
     * Either match stops the search timers first.
     */
    private fun handleWhitelistTargetResolved(resolution: WhitelistTargetResolution): Boolean {
        val item = VmComposeDeviceUiMain.ALL_DEVICES.firstOrNull { resolution.scanKey in it.scanKeys } ?: return false
            pendingConnectDeviceId = item.id
            cancelSearchJobs()
        return if (item.isDualController && resolution.hasBothTwinSides) {
                _homeConnectState.update { it.copy(phase = OneClickConnectPhase.ChoosingSide) }
                val chooseStatus = BeanObserveBleStatus().apply {
                    bleStatus = BleStatus.ShowChoose
                    deviceName = item.chooserScanKey ?: resolution.scanKey
                    deviceTypes = item.chooserDeviceType
                }
                _homeConnectEffect.tryEmit(HomeConnectEffect.ShowDualChooser(chooseStatus))
                true
            } else {
                _homeConnectState.update { it.copy(phase = OneClickConnectPhase.Connecting) }
                false
        }
    }

    // ========== 主页一键连接 ==========

    /**
     * 首页一键连接入口：白名单扫描并请求连接。
     */
    fun startHomeOneClickConnect(activity: FragmentActivity) {
        // 当前流程已经有弹窗/搜索/连接结果在展示时，重复触发直接忽略，避免状态被覆盖。
        if (_homeConnectState.value.isInProgress) return
        // 模拟会话可进入时直接跳转详情页。
        if (Ml35SimulationSession.canEnter()) {
            // A simulation session skips the hardware and navigates straight away with its own
            // device type.
            _homeConnectEffect.tryEmit(HomeConnectEffect.NavigateToDetail(Ml35SimulationSession.currentDeviceType()))
            return
        }
        // When the simulation blocks hardware, the tap does nothing and the state stays idle.
        if (Ml35SimulationSession.blocksHardware()) return
        val bluetoothManager = ContextCompat.getSystemService(activity, BluetoothManager::class.java)
        // With no adapter the user gets the Bluetooth-disabled effect, and the state stays idle so
        // they can retry.
        if (bluetoothManager?.adapter == null) {
            _homeConnectEffect.tryEmit(HomeConnectEffect.ShowBluetoothDisabled)
            return
        }
        // 测试类型开关打开时显示候选列表
        if (TestFeatureManager.shouldUseCandidateDialog()) {
            // The test candidate flow uses its own dialog state and leaves homeConnectState idle.
            startHomeCandidateFlow(activity)
            return
        }
        // 标准流程：白名单扫描，匹配后显示系统弹窗
        pendingConnectDeviceId = ""
        // Leftover timers from an earlier attempt are cancelled, so they cannot fire into this
        // one.
        cancelSearchJobs()
        _homeConnectState.value = OneClickConnectUiState(phase = OneClickConnectPhase.Searching)
        // Timers start before the scan request, so the phase is already Searching when the first
        // Scanning status arrives and restarts the timeout.
        startSearchJobs()
        bleManager.connectByWhitelistWithPermission(activity)
    }

    // 只有用户确认本次弹窗后才视为连接阶段；取消则恢复首页可再次触发状态。
    fun markConnecting() {
        // Leaving Searching stops both timers. copy keeps the other fields of the state as they
        // were.
        cancelSearchJobs()
        _homeConnectState.update { it.copy(phase = OneClickConnectPhase.Connecting) }
    }

    // ========== 候选列表测试流程 ==========

    /**
     * 测试流程：动态扫描，持续收集全部上报设备
     */
    fun startHomeCandidateFlow(activity: FragmentActivity) {
        // The list is cleared only here. When a device reports again under an existing key it is
        // replaced in place. A new device is prepended. Example: [A, B] plus a fresh B gives [A,
        // B'], then C gives [C, A, B'].
        _candidateDevices.value = emptyList()
        _isCandidateScanning.value = true
        _showCandidateDialog.value = true
        bleManager.startCandidateScanWithPermission(activity,
            onDeviceFound = { device ->
                val current = _candidateDevices.value
                val key = device.key ?: device.mac ?: device.name
                val existingIndex = current.indexOfFirst {
                    (it.key ?: it.mac ?: it.name) == key
                }
                if (existingIndex >= 0) {
                    val updated = current.toMutableList()
                    updated[existingIndex] = device
                    _candidateDevices.value = updated
                } else {
                    _candidateDevices.value = listOf(device) + current
                }
            },
            onScanFinished = {
                _isCandidateScanning.value = false
            }
        )
    }

    /**
     * 重新触发扫描（保留已有列表）
     */
    fun rescanCandidates(activity: FragmentActivity) {
        // Keeps the current list and uses the same merge as startHomeCandidateFlow, but calls
        // startCandidateScan instead of the permission variant.
        _isCandidateScanning.value = true
        bleManager.startCandidateScan(activity,
            onDeviceFound = { device ->
                val current = _candidateDevices.value
                val key = device.key ?: device.mac ?: device.name
                val existingIndex = current.indexOfFirst {
                    (it.key ?: it.mac ?: it.name) == key
                }
                if (existingIndex >= 0) {
                    val updated = current.toMutableList()
                    updated[existingIndex] = device
                    _candidateDevices.value = updated
                } else {
                    _candidateDevices.value = listOf(device) + current
                }
            },
            onScanFinished = {
                _isCandidateScanning.value = false
            }
        )
    }

    /**
     * 关闭候选列表弹窗，取消扫描
     */
    fun dismissCandidateDialog() {
        // Clears both flags before stopping the scan, so the dialog closes even if the scan had
        // already finished.
        _showCandidateDialog.value = false
        _isCandidateScanning.value = false
        bleManager.stopCandidateScan()
    }

    /**
     * 用户选中某个候选设备，手动触发连接
     */
    fun connectCandidateDevice(activity: FragmentActivity, bleDevice: BleDevice) {
        // Goes straight to Connecting without starting timers, so this path has no 15 s failure
        // page.
        dismissCandidateDialog()
        pendingConnectDeviceId = ""
        cancelSearchJobs()
        _homeConnectState.value = OneClickConnectUiState(phase = OneClickConnectPhase.Connecting)
        bleManager.connectCandidateDevice(activity, bleDevice)
    }

    /**
     * 选择双控的左右侧。
     */
    fun connectSelectedSide(activity: FragmentActivity, scanName: String) {
        // The phase moves to Connecting before the request for the chosen side's scanName, which
        // stops the search timers.
        markConnecting()
        bleManager.showRequestPermiss(activity, scanName)
    }

    fun retryHomeOneClickConnect(activity: FragmentActivity) {
        // Resets first, because startHomeOneClickConnect returns early while an attempt, including
        // the failure page, still counts as in progress.
        _homeConnectState.value = OneClickConnectUiState()
        startHomeOneClickConnect(activity)
    }

    fun dismissHomeConnectionFailure() {
        // Resets only when the failure page is showing, so an active search or connection is not
        // wiped.
        if (_homeConnectState.value.showFailure) {
            _homeConnectState.value = OneClickConnectUiState()
        }
    }

    /** 取消一键连接时同时停止扫描并复位，避免后台扫描继续弹出旧设备。 */
    fun cancelHomeConnection() {
        dismissCandidateDialog()
        cancelSearchJobs()
        // Sets isCancelYouself before stopScan. showConnectionFailure uses the same pair when it
        // stops a scan itself.
        bleManager.isCancelYouself = true
        bleManager.stopScan()
        pendingConnectDeviceId = ""
        _homeConnectState.value = OneClickConnectUiState()
    }

    /** 详情页导航参数已经通过 events 发出，Tab 入口在完成页面切换后恢复可再次触发状态。 */
    fun completeHomeDetailNavigation() {
        // Clears the state without cancelling timers. The timeout coroutine re-checks the phase
        // before acting.
        _homeConnectState.value = OneClickConnectUiState()
    }
    /**
     * 启动搜索延迟任务：3秒后显示"搜索不到？"提示；15秒后若仍未收到真实扫描状态则切换到失败页。
     */
    fun startSearchJobs() {
        // Does not cancel an earlier hint job itself; startHomeOneClickConnect calls
        // cancelSearchJobs first.
        searchHintJob = viewModelScope.launch {
            delay(SearchHintDelayMillis)
            if (_homeConnectState.value.phase == OneClickConnectPhase.Searching) {
                // The hint job never changes the phase, so the 15-second timeout keeps running;
                // this only sets showSearchHint while the phase is still Searching.
                _homeConnectState.update { it.copy(showSearchHint = true) }
            }
        }
        restartSearchTimeoutFromActualScan()
    }

    /** 搜索阶段（重新）启动 15 秒失败倒计时，真实 BleStatus.Scanning 状态会重启它。 */
    fun restartSearchTimeoutFromActualScan() {
        // Outside Searching the call is ignored, for example during Connecting, ChoosingSide or a
        // candidate scan.
        if (_homeConnectState.value.phase != OneClickConnectPhase.Searching) return
        searchTimeoutJob?.cancel()
        searchTimeoutJob = viewModelScope.launch {
            delay(SearchTimeoutMillis)
            // Re-checked because some resets, such as completeHomeDetailNavigation, change the
            // phase without cancelling this job.
            if (_homeConnectState.value.phase == OneClickConnectPhase.Searching) {
                showConnectionFailure(cancelScanning = true)
            }
        }
    }

    /** 失败时关闭延迟任务，按需停止扫描，再切换到失败页。 */
    fun showConnectionFailure(cancelScanning: Boolean) {
        // cancelScanning is true only from the search timeout. Failures reported by the BLE
        // manager pass false.
        cancelSearchJobs()
        if (cancelScanning) {
            bleManager.isCancelYouself = true
            bleManager.stopScan()
        }
        // A fresh state object drops showSearchHint along with the old phase.
        _homeConnectState.value = OneClickConnectUiState(phase = OneClickConnectPhase.Failure)
    }

    /**
     * 取消搜索延迟任务。
     * 仅取消界面提示协程；底层扫描是否停止由正常/单侧取消回调另行处理。
     */
    fun cancelSearchJobs() {
        // Cancelling an already-finished job is harmless, so this is safe to call from any path.
        searchHintJob?.cancel()
        searchHintJob = null
        searchTimeoutJob?.cancel()
        searchTimeoutJob = null
    }

    // ========== 委托方法 ==========

    /**
     * 更新 checkbox 选择状态
     */
    fun setSelectCheckBox(value: Boolean) = updateManager.setSelectCheckBox(value)

    /**
     * 更新版本弹窗显示状态
     */
    fun setShowUpdateDialog(showUpdateDialog: Boolean) = updateManager.setShowUpdateDialog(showUpdateDialog)

    /**
     * 开始下载
     */
    fun startDownload(url: String) = updateManager.startDownload(url)

    /**
     * 取消下载
     */
    fun cancelDownload() = updateManager.cancelDownload()

    /**
     * 检查网络并显示 Toast
     */
    fun checkNetworkToast(): Boolean = checkNetworkAvailableWithToast()

    // ========== 版本检查逻辑 ==========

    /**
     * 处理版本检查响应，判断是否需要显示更新弹窗
     */
    fun handleVersionInfo(info: BeanAppVersionInfo?) {
        if (info == null) return

        viewModelScope.launch {
            // Runs in a coroutine because DataStoreApp.getAppUpdateIgnore is called from a
            // coroutine below.
            val currentCode = AppUtils.getAppVersionCode()
            val isIndexType = info.type == LiveDataConstants.index.value
            val hasNewVersion = info.VersionCode > currentCode

            // The dialog needs both an index-type response and a higher VersionCode. Example:
            // installed code 10 and info code 12 passes; info code 10 does not.
            if (isIndexType && hasNewVersion) {
                val ignoreVersionName = DataStoreAppHolder.updateIgnoreVersionName
                val isIgnored = DataStoreApp.getAppUpdateIgnore(ignoreVersionName)

                // 如果没有被忽略，则显示弹窗
                if (!(ignoreVersionName == info.VersionName && isIgnored)) {
                    updateManager.setShowUpdateDialog(true)
                }
            }
        }
    }

    /**
     * 取消更新弹窗的处理逻辑
     */
    fun cancelDialog(versionInfo: BeanAppVersionInfo) {
        // The checkbox value is read at cancel time. Both the ignored name and its per-name flag
        // are written, because handleVersionInfo needs both to match before it suppresses the
        // dialog.
        UtilsObjectAppCommon.setVersionDialogShowDuring()
        if (selectCheckBox.value) {
            DataStoreAppHolder.updateIgnoreVersionNameAsync(versionInfo.VersionName)
            DataStoreApp.putAppUpdateIgnore(versionInfo.VersionName, true)
        }
        // postValue lets this flag update come from any thread.
        LiveDataUtilsAppConfig.instance.versionUpdateShowFirst.postValue(false)
    }
}
