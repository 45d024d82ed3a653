/*
 * Drives a device page for Bluetooth controllers. It builds the sectioned device list from a fixed
 * registry and stored connection records, filters it for search, and runs three connection flows:
 * tapping a device card, one-click whitelist connect, and a candidate-scan dialog. Emissions from
 * ComposeDeviceDataStore go into rebuildUiState, which publishes uiState. User actions set
 * pendingConnectDeviceId and connectionRequestMode, then call DeviceBleManager. Its callbacks are
 * routed by that mode, either into the one-click phase machine or into bleEvent for the host.
 * _isConnectionInProgress is the shared lock that the entry points check or set and that the
 * terminal paths clear.
 */
package com.fenrotia.mobapad.newPro.compose.ui.viewmodel

import android.app.Application
import android.bluetooth.BluetoothManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.hjq.toast.Toaster
import com.kunminx.architecture.domain.message.MutableResult
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.base.CommonViewModel
import com.fenrotia.mobapad.newPro.bean.BeanDialogCommon
import com.fenrotia.mobapad.newPro.bean.BeanFirstConnect
import com.fenrotia.mobapad.newPro.bean.DeviceDetailEntrySource
import com.fenrotia.mobapad.newPro.compose.bean.BeanComposeCategory
import com.fenrotia.mobapad.newPro.compose.bean.BeanComposeConnectRecord
import com.fenrotia.mobapad.newPro.compose.bean.BeanComposeDeviceItem
import com.fenrotia.mobapad.newPro.compose.bean.BeanComposeDeviceSection
import com.fenrotia.mobapad.newPro.compose.bean.EnumComposeCategoryType
import com.fenrotia.mobapad.newPro.compose.utils.ComposeDeviceDataStore
import com.fenrotia.mobapad.newPro.compose.utils.config.DeviceBleManager
import com.fenrotia.mobapad.newPro.observebean.BeanObserveBleStatus
import com.fenrotia.mobapad.newPro.test.Ml35SimulationSession
import com.fenrotia.mobapad.newPro.test.TestFeatureManager
import com.fenrotia.mobapad.newPro.ui.activity.AtyDeviceConnectedDetail
import com.fenrotia.mobapad.newPro.ui.viewmodel.BleStatus
import com.fenrotia.mobapad.newPro.utils.DoubleUtils
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.utils.SharedPreferencesUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * VmComposeDeviceUiMain：设备页面UI的ViewModel。
 *
 * 管理最近连接记录、收藏列表、搜索状态，以及设备卡片点击和连接流程的状态编排。
 */
internal class VmComposeDeviceUiMain(application: Application) : CommonViewModel(application) {

    /** 蓝牙连接管理器：负责扫描、连接与断开 */
    private val bleManager = DeviceBleManager(application, viewModelScope)
    /**
     * Holds the card tapped before the first-connect notice was shown. onFirstConnectConfirmed
     * consumes it once and clears it.
     */
    private var pendingDevice: BeanComposeDeviceItem? = null
    /**
     * Registry id of the device being connected; empty means unknown. It is set from a tapped
     * card, a resolved scan key or a whitelist match. A recent record is saved only if it is
     * non-empty when onNavigateToDetail fires.
     */
    private var pendingConnectDeviceId: String = ""
    /**
     * Decides where BLE status callbacks go: ONE_CLICK sends them to handleOneClickBleStatus, and
     * any other value sends them to the lock update plus bleEvent. Terminal paths reset it to
     * NONE.
     */
    private var connectionRequestMode = DeviceConnectionRequestMode.NONE
    /**
     * Both timers belong to a single one-click search. cancelOneClickSearchJobs cancels and nulls
     * them together, so a stale timer cannot change the phase later.
     */
    private var oneClickSearchHintJob: Job? = null
    private var oneClickSearchTimeoutJob: Job? = null

    private val _uiState = MutableStateFlow(ComposeDeviceUiState())
    /** 设备页面的整体 UI 状态 */
    val uiState: StateFlow<ComposeDeviceUiState> = _uiState.asStateFlow()

    /**
     * Latest records and favorites are cached so that either store emission can rebuild the UI
     * with the other's most recent value. During drag sorting, _favoriteIds is also reordered
     * locally before anything is saved.
     */
    private val _connectRecords = MutableStateFlow<List<BeanComposeConnectRecord>>(emptyList())
    private val _favoriteIds = MutableStateFlow<List<String>>(emptyList())

    /** 收藏的设备 ID 列表 */
    val favoriteIds: StateFlow<List<String>> = _favoriteIds.asStateFlow()

    private val _isFavoriteSortMode = MutableStateFlow(false)
    /** 收藏排序模式是否开启 */
    val isFavoriteSortMode: StateFlow<Boolean> = _isFavoriteSortMode.asStateFlow()

    private val _isConnectionInProgress = MutableStateFlow(false)
    /** 是否有连接操作正在进行中 */
    val isConnectionInProgress: StateFlow<Boolean> = _isConnectionInProgress.asStateFlow()

    private val _oneClickConnectState = MutableStateFlow(OneClickConnectUiState())
    /** 一键连接弹窗状态（搜索/连接/失败中间态） */
    val oneClickConnectState: StateFlow<OneClickConnectUiState> = _oneClickConnectState.asStateFlow()

    private val _showCandidateDialog = MutableStateFlow(false)
    /** 候选设备选择弹窗是否可见 */
    val showCandidateDialog: StateFlow<Boolean> = _showCandidateDialog.asStateFlow()

    /**
     * Newest sightings are first, and entries are deduplicated by key, then MAC, then name (see
     * startCandidateFlow).
     */
    private val _candidateDevices = MutableStateFlow<List<com.clj.fastble.data.BleDevice>>(emptyList())
    /** 候选设备列表（实时扫描结果） */
    val candidateDevices: StateFlow<List<com.clj.fastble.data.BleDevice>> = _candidateDevices.asStateFlow()

    private val _isCandidateScanning = MutableStateFlow(false)
    /** 是否正在候选扫描中 */
    val isCandidateScanning: StateFlow<Boolean> = _isCandidateScanning.asStateFlow()

    /**
     * extraBufferCapacity of 8 lets emissions complete without suspending while the collector is
     * busy. With no replay, events emitted while nobody collects are dropped.
     */
    private val _bleEvent =
        MutableSharedFlow<BeanObserveBleStatus>(extraBufferCapacity = 8)

    /** 蓝牙状态事件流（由 Fragment 订阅弹窗和导航） */
    val bleEvent: SharedFlow<BeanObserveBleStatus> = _bleEvent.asSharedFlow()

    /**
     * Posted from the manager's dialog callback and from the first-connect path, for the host to
     * observe.
     */
    val showDialogStatus = MutableResult<BeanDialogCommon>()
    val showFirstConnect = MutableResult<BeanFirstConnect>()
    /** 请求显示清除收藏的二次确认弹窗（true 表示显示） */
    val showClearFavoritesConfirm = MutableResult<Boolean>()

    /**
     * Starts both store collectors, which rebuild uiState on every emission, then wires the BLE
     * manager callbacks once for the lifetime of this view model.
     */
    init {
        observeConnectRecords()
        observeFavorites()
        setupBleCallbacks()
    }

    /**
     * Recomputes categories and sections from scratch on every call, so the result depends only on
     * the two lists passed in and ALL_DEVICES.
     */
    private fun rebuildUiState(
        connectRecords: List<BeanComposeConnectRecord>,
        favoriteIds: List<String>,
    ) {
        // Record ids and favorite ids that are not in ALL_DEVICES are silently dropped by the
        // mapNotNull calls below.
        val deviceMap = ALL_DEVICES.associateBy { it.id }
        val categories = mutableListOf<BeanComposeCategory>()
        val sections = mutableListOf<BeanComposeDeviceSection>()

        // 收藏设备仅解析，不生成独立分区
        val favoriteDevices = favoriteIds.mapNotNull { deviceMap[it] }

        // Recent section (from connection records, deduplicated, sorted by time descending)
        val recentDevices = connectRecords
            .sortedByDescending { it.connectTimeMs }
            .distinctBy { it.deviceId }
            .mapNotNull { deviceMap[it.deviceId] }
        // Sorting newest first before distinctBy keeps each device's latest record. For example,
        // records A@100, B@200, A@300 sort to A@300, B@200, A@100 and then reduce to A, B. The
        // Recent tab exists only when at least one record maps to a registry device.
        if (recentDevices.isNotEmpty()) {
            val cat = BeanComposeCategory("recent", R.string.str_nav_recent, EnumComposeCategoryType.RECENT)
            categories.add(cat)
            sections.add(BeanComposeDeviceSection(cat, recentDevices))
        }

        // SERIES_MAP is a linked map, so series tabs follow its insertion order. A series with no
        // registry devices gets no tab, and category ids are "series_" plus the key.
        SERIES_MAP.forEach { (seriesId, titleRes) ->
            val items = ALL_DEVICES.filter { it.seriesId == seriesId }
            if (items.isNotEmpty()) {
                val cat = BeanComposeCategory(id = "series_$seriesId", displayNameResId = titleRes, type = EnumComposeCategoryType.SERIES)
                categories.add(cat)
                sections.add(BeanComposeDeviceSection(cat, items))
            }
        }

        // Devices whose seriesId matches no SERIES_MAP key fall into a trailing Other section, so
        // each registry device lands in exactly one non-recent section.
        val seriesIds = SERIES_MAP.keys
        val otherDevices = ALL_DEVICES.filter { it.seriesId !in seriesIds }
        if (otherDevices.isNotEmpty()) {
            val cat = BeanComposeCategory(id = "other", displayNameResId = R.string.str_nav_other, type = EnumComposeCategoryType.OTHER)
            categories.add(cat)
            sections.add(BeanComposeDeviceSection(cat, otherDevices))
        }

        // Selection is kept by category id, not by position. If series_chitu was at index 2 and
        // the Recent tab disappears, it becomes index 1. If the old id is gone, or the old index
        // was out of range, selection falls back to 0.
        _uiState.update { state ->
            val currentCategoryId = state.categories.getOrNull(state.selectedCategoryIndex)?.id
            val newIndex = categories.indexOfFirst { it.id == currentCategoryId }.takeIf { it >= 0 } ?: 0
            state.copy(
                categories = categories,
                sections = sections,
                selectedCategoryIndex = newIndex,
            )
        }
    }

    /**
     * Stores the index as given, without a bounds check. rebuildUiState reads it through
     * getOrNull.
     */
    fun onCategorySelected(index: Int) {
        _uiState.update { state -> state.copy(selectedCategoryIndex = index) }
    }

    // ====== 搜索 ======

    fun onSearchQueryChanged(query: String) {
        // Matching uses the trimmed text while searchQuery keeps the raw input, so the field shows
        // exactly what was typed. A blank query leaves search mode and empties the results.
        val trimmed = query.trim()
        if (trimmed.isBlank()) {
            _uiState.update { it.copy(searchQuery = query, isSearching = false, filteredDevices = emptyList()) }
            return
        }
        // Does a case-insensitive substring match on the localized display name or any scan key;
        // for the input "  m12 " the check uses "m12". The whole registry is filtered in registry
        // order, whatever category is selected.
        val filtered = ALL_DEVICES.filter { device ->
            val name = vmActivity.getString(device.displayNameResId)
            name.contains(trimmed, ignoreCase = true) ||
                device.scanKeys.any { it.contains(trimmed, ignoreCase = true) }
        }
        _uiState.update { it.copy(searchQuery = query, isSearching = true, filteredDevices = filtered) }
    }

    override fun onCreate() {}

    /** 释放蓝牙管理器资源 */
    override fun onDestroy() {
        // Cancels the one-click timers before handing teardown to the BLE manager.
        super.onDestroy()
        cancelOneClickSearchJobs()
        bleManager.onDestroy()
    }

    /**
     * 宿主页面不可见时释放本页一次性蓝牙流程状态。
     */
    fun onHostStopped() {
        // Returns the device-card and one-click flows to idle and clears the lock, so the page is
        // unlocked when shown again. The candidate dialog flags and pendingDevice are left
        // unchanged.
        cancelOneClickSearchJobs()
        bleManager.onHostStopped()
        pendingConnectDeviceId = ""
        connectionRequestMode = DeviceConnectionRequestMode.NONE
        _oneClickConnectState.value = OneClickConnectUiState()
        _isConnectionInProgress.value = false
    }

    // ====== BLE callbacks ======

    private fun setupBleCallbacks() {
        // The retain flag is set before bleManager.onCreate runs. The callbacks below are assigned
        // once and read the view model's current fields each time they fire.
        bleManager.retainDiscoverySessionAfterAttempt = true
        bleManager.onCreate()
        // The route is chosen from connectionRequestMode at the moment each status arrives, not
        // when the request was made.
        bleManager.onStatusChange = { beanStatus ->
            val status = beanStatus.bleStatus
            val deviceName = beanStatus.deviceName
            KLog2.i("连接状态分发: status=$status, device=$deviceName, mode=${connectionRequestMode}, phase=${_oneClickConnectState.value.phase}, locked=${_isConnectionInProgress.value}")
            if (connectionRequestMode == DeviceConnectionRequestMode.ONE_CLICK) {
                handleOneClickBleStatus(beanStatus)
            } else {
                updateConnectionLock(beanStatus.bleStatus)
                emitBleEvent(beanStatus.bleStatus, beanStatus.deviceName, beanStatus.deviceTypes)
            }
        }
        // A cancelled request tears down the whole flow in one-click mode; otherwise it only
        // unlocks and emits Normal.
        bleManager.onConnectionRequestCancelled = {
            releaseConnectionLockAndNotifyIdle()
        }
        // A null or unknown key empties pendingConnectDeviceId, so no recent record is saved for
        // that connection.
        bleManager.onTargetScanKeyResolved = { scanKey ->
            pendingConnectDeviceId = findDeviceIdByResolvedScanKey(scanKey).orEmpty()
        }

        // Returns true only when it takes over. That happens in one-click mode when a registry
        // device lists the scan key, is a dual controller and both twin sides were seen: it stops
        // the timers, switches to ChoosingSide and asks the host for the side chooser. Any other
        // registry match goes straight to Connecting and returns false. No match, or another mode,
        // returns false without changing state.
        bleManager.onWhitelistTargetResolved = onResolved@{ resolution ->
            if (connectionRequestMode != DeviceConnectionRequestMode.ONE_CLICK) {
                return@onResolved false
            }
            val matchedDevice = ALL_DEVICES.firstOrNull { scanKey ->
                resolution.scanKey in scanKey.scanKeys
            }
            if (matchedDevice != null && matchedDevice.isDualController && resolution.hasBothTwinSides) {
                pendingConnectDeviceId = matchedDevice.id
                cancelOneClickSearchJobs()
                _oneClickConnectState.update { it.copy(phase = OneClickConnectPhase.ChoosingSide) }
                emitBleEvent(BleStatus.ShowChoose, matchedDevice.chooserScanKey ?: resolution.scanKey, matchedDevice.chooserDeviceType)
                true
            } else {
                if (matchedDevice != null) markOneClickConnecting()
                false
            }
        }

        // Forwarded with postValue, so the callback may arrive on any thread.
        bleManager.onShowDialog = { bean ->
            showDialogStatus.postValue(bean)
        }

        // On the success path, the connection is recorded only when the device id is known. Every
        // flow field is reset before the detail page opens, so this page is unlocked and idle on
        // return.
        bleManager.onNavigateToDetail = {
            if (pendingConnectDeviceId.isNotEmpty()) {
                recordSuccessfulConnection(pendingConnectDeviceId)
            }
            pendingConnectDeviceId = ""
            cancelOneClickSearchJobs()
            connectionRequestMode = DeviceConnectionRequestMode.NONE
            _oneClickConnectState.value = OneClickConnectUiState()
            _isConnectionInProgress.value = false
            AtyDeviceConnectedDetail.startAty(vmActivity, 1, DeviceDetailEntrySource.DEVICE_CHOOSER)
        }
    }

    /**
     * 一键连接进入连接阶段：停止搜索计时并锁定连接。
     */
    private fun markOneClickConnecting() {
        // Cancelling the timers keeps the 15 second timeout from failing an attempt that is
        // already connecting.
        cancelOneClickSearchJobs()
        _oneClickConnectState.update { it.copy(phase = OneClickConnectPhase.Connecting) }
        _isConnectionInProgress.value = true
    }

    /**
     * Returns the id of the first registry device that lists the key, or null for a null or
     * unlisted key.
     */
    private fun findDeviceIdByResolvedScanKey(scanKey: String?): String? {
        return ALL_DEVICES.firstOrNull { device ->
            scanKey in device.scanKeys
        }?.id
    }

    // ====== 业务逻辑 ======

    private fun observeConnectRecords() {
        // Each emission replaces the cached records and rebuilds with the current favorites.
        viewModelScope.launch {
            ComposeDeviceDataStore.connectRecords.collect { records ->
                _connectRecords.value = records
                rebuildUiState(records, _favoriteIds.value)
            }
        }
    }

    private fun observeFavorites() {
        viewModelScope.launch {
            ComposeDeviceDataStore.favorites.collect { favorites ->
                _favoriteIds.value = favorites
                // Any favorites emission ends sort mode and overwrites a dragged but unsaved order
                // in _favoriteIds.
                _isFavoriteSortMode.value = false
                rebuildUiState(_connectRecords.value, favorites)
            }
        }
    }

    /**
     * 根据连接状态更新连接锁定状态。
     *
     * Scanning/Connecting/ShowChoose 期间锁定（避免用户重复点击），
     * Normal/NormalCancel/失败/成功/BT_NOT_ENABLED 时解锁，ShowConnectTutorial 不改变锁定状态。
     */
    private fun updateConnectionLock(status: BleStatus) {
        when (status) {
            BleStatus.Scanning, BleStatus.Connecting, BleStatus.ShowChoose -> {
                _isConnectionInProgress.value = true
            }
            BleStatus.Normal, BleStatus.NormalCancel,
            BleStatus.ScanFailed, BleStatus.ConnectFailed,
            BleStatus.ConnectSuccess, BleStatus.BT_NOT_ENABLED -> {
                _isConnectionInProgress.value = false
            }
            BleStatus.ShowConnectTutorial -> { /* 不改变锁定状态 */ }
        }
    }

    /**
     * 将 BLE 的底层状态映射为一键连接弹窗阶段。
     */
    private fun handleOneClickBleStatus(beanStatus: BeanObserveBleStatus) {
        val status = beanStatus.bleStatus
        KLog2.i("一键连接-BLE状态: status=$status, device=${beanStatus.deviceName}, phase=${_oneClickConnectState.value.phase}, mode=$connectionRequestMode, locked=${_isConnectionInProgress.value}")
        // Only ScanFailed and ConnectFailed enter Failure here. ConnectSuccess just stops the
        // timers and leaves phase and lock for onNavigateToDetail to clear.
        when (beanStatus.bleStatus) {
            // SDK 开始实际扫描时重新计时（仅搜索阶段生效）。
            BleStatus.Scanning -> restartOneClickTimeoutFromActualScan()
            BleStatus.Connecting -> markOneClickConnecting()
            BleStatus.ShowChoose, BleStatus.ShowConnectTutorial -> Unit
            BleStatus.Normal, BleStatus.NormalCancel -> {
                // 一键连接仍在进行中时遇到断开/取消，整体取消本次一键连接。
                if (_oneClickConnectState.value.isInProgress) {
                    cancelOneClickConnection()
                }
            }
            BleStatus.ScanFailed, BleStatus.ConnectFailed -> {
                showOneClickConnectionFailure(
                    stopActiveScan = false,
                    reason = "BLE状态=${beanStatus.bleStatus}, device=${beanStatus.deviceName}"
                )
            }
            BleStatus.ConnectSuccess -> {
                cancelOneClickSearchJobs()
            }
            // Bluetooth being off ends one-click mode entirely. This is the only branch here that
            // forwards a status to bleEvent, so the host can react.
            BleStatus.BT_NOT_ENABLED -> {
                cancelOneClickSearchJobs()
                connectionRequestMode = DeviceConnectionRequestMode.NONE
                _oneClickConnectState.value = OneClickConnectUiState()
                _isConnectionInProgress.value = false
                emitBleEvent(BleStatus.BT_NOT_ENABLED, beanStatus.deviceName, beanStatus.deviceTypes)
            }
        }
    }

    /**
     * 释放连接锁并通知页面回到空闲状态；一键连接模式下整体取消。
     */
    private fun releaseConnectionLockAndNotifyIdle() {
        // Delegating gives one-click a single teardown, which also stops the scan and emits
        // Normal.
        if (connectionRequestMode == DeviceConnectionRequestMode.ONE_CLICK) {
            cancelOneClickConnection()
            return
        }
        _isConnectionInProgress.value = false
        // Normal tells the bleEvent subscriber that the attempt is over.
        emitBleEvent(BleStatus.Normal, bleManager.beanObserveBleStatus.deviceName)
    }

    /**
     * 启动一键连接弹窗的两个计时。
     *
     * 3 秒只负责切换“检测不到目标”的提示文案；15 秒扫描超时才进入失败页。
     */
    private fun startOneClickSearchJobs() {
        // After 3 seconds the hint shows only if the phase is still Searching. A later Scanning
        // status does not restart this timer.
        oneClickSearchHintJob = viewModelScope.launch {
            delay(ONE_CLICK_SEARCH_HINT_DELAY_MS)
            // 只有仍停留在搜索阶段时才显示文案；扫描成功、取消或超时都以最新状态为准。
            if (_oneClickConnectState.value.phase == OneClickConnectPhase.Searching) {
                _oneClickConnectState.update { it.copy(showSearchHint = true) }
            }
        }
        // Starts the first 15 second window at once. Each Scanning status received while Searching
        // restarts it, so the limit counts from the SDK's last Scanning report.
        restartOneClickTimeoutFromActualScan()
    }

    /**
     * 从 SDK 确认开始扫描后重新计时，必须清除旧 Job，避免选边前的旧计时提前失败。
     */
    private fun restartOneClickTimeoutFromActualScan() {
        // Outside Searching, for example during Connecting or ChoosingSide, a Scanning status
        // leaves the timers untouched.
        if (_oneClickConnectState.value.phase != OneClickConnectPhase.Searching) return
        oneClickSearchTimeoutJob?.cancel()
        KLog2.i("一键连接-扫描超时重新计时: timeoutMs=$ONE_CLICK_SEARCH_TIMEOUT_MS")
        oneClickSearchTimeoutJob = viewModelScope.launch {
            delay(ONE_CLICK_SEARCH_TIMEOUT_MS)
            if (_oneClickConnectState.value.phase == OneClickConnectPhase.Searching) {
                showOneClickConnectionFailure(stopActiveScan = true, reason = "页面扫描超时=${ONE_CLICK_SEARCH_TIMEOUT_MS}ms")
            }
        }
    }

    /**
     * 失败终态单一入口，避免“弹窗回到空闲但锁或 Job 未清”的半关闭状态。
     */
    private fun showOneClickConnectionFailure(stopActiveScan: Boolean, reason: String) {
        KLog2.w("一键连接-进入失败终态: reason=$reason, stopActiveScan=$stopActiveScan, phase=${_oneClickConnectState.value.phase}, mode=$connectionRequestMode, locked=${_isConnectionInProgress.value}")
        cancelOneClickSearchJobs()
        if (stopActiveScan) {
            // Only the page timeout passes true. Failures reported through BLE status pass false
            // and do not call stopScan.
            bleManager.isCancelYouself = true
            bleManager.stopScan()
        }
        _isConnectionInProgress.value = false
        // A fresh state with only phase set, so showSearchHint and other fields go back to
        // defaults. connectionRequestMode stays ONE_CLICK until a dismiss or retry resets it, so
        // later statuses still reach the one-click handler.
        _oneClickConnectState.value = OneClickConnectUiState(phase = OneClickConnectPhase.Failure)
    }

    /**
     * Can be called repeatedly: nulling the references turns later cancels into no-ops.
     */
    private fun cancelOneClickSearchJobs() {
        oneClickSearchHintJob?.cancel()
        oneClickSearchHintJob = null
        oneClickSearchTimeoutJob?.cancel()
        oneClickSearchTimeoutJob = null
    }

    fun recordSuccessfulConnection(deviceId: String) {
        // Persists in viewModelScope. The Recent section changes only when the store's
        // connectRecords flow emits again.
        viewModelScope.launch {
            ComposeDeviceDataStore.saveConnectRecord(deviceId)
        }
    }

    /**
     * 删除一条最近连接记录。
     */
    fun deleteRecentConnection(deviceId: String) {
        viewModelScope.launch {
            // Builds the block with the id and this view model and invokes it inside
            // viewModelScope.
            DeleteRecentConnectionBlock(deviceId, this@VmComposeDeviceUiMain)()
        }
    }

    /**
     * 切换设备的收藏状态。
     */
    fun onFavoriteToggle(device: BeanComposeDeviceItem) {
        viewModelScope.launch {
            // Only the store is written here; the favorites collector refreshes the UI from its
            // emission.
            ComposeDeviceDataStore.toggleFavorite(device.id)
        }
    }

    /**
     * 切换收藏排序模式。
     */
    fun onFavoriteSortModeChange(enabled: Boolean) {
        _isFavoriteSortMode.value = enabled
    }

    /**
     * 拖动过程中只更新当前页面顺序，不提前写本地库。
     */
    fun onFavoriteSortMoveByKey(fromId: String, toId: String) {
        // Works on a copy so the state flow receives a new list instance.
        val sorted = _favoriteIds.value.toMutableList()
        val fromIndex = sorted.indexOf(fromId)
        val toIndex = sorted.indexOf(toId)
        if (fromIndex < 0 || toIndex < 0) {
            return
        }
        // Removal happens before insertion, so the dragged id lands at the target's original
        // index. [a,b,c,d] moving a onto c gives [b,c,a,d]; moving d onto b gives [a,d,b,c].
        // Unknown ids return early above.
        sorted.add(toIndex, sorted.removeAt(fromIndex))
        _favoriteIds.value = sorted
        // The UI is rebuilt from the local order; nothing is stored until onFavoriteSortComplete.
        rebuildUiState(_connectRecords.value, sorted)
    }

    /**
     * 保存拖动后的最终顺序，并随完成按钮退出收藏排序模式。
     */
    fun onFavoriteSortComplete() {
        // Saves whatever order _favoriteIds holds at this moment.
        _isFavoriteSortMode.value = false
        viewModelScope.launch {
            ComposeDeviceDataStore.saveFavoritesOrder(_favoriteIds.value)
        }
    }

    /**
     * 绘制并请求收藏清空二次确认弹窗。
     */
    fun requestClearAllFavorites() {
        // Only asks the host to confirm; the clearing is done in onClearAllFavorites.
        showClearFavoritesConfirm.postValue(true)
    }

    /**
     * 用户确认后清空所有收藏。
     */
    fun onClearAllFavorites() {
        viewModelScope.launch {
            // Clearing is done by saving an empty order list.
            ComposeDeviceDataStore.saveFavoritesOrder(emptyList())
        }
    }

    /**
     * Guards run in this order: lock, fast double tap, simulation, first-connect notice, Bluetooth
     * adapter. The lock is taken only after all of them pass. Dual controllers stop at the
     * side-chooser event, and other devices go through the manager's permission entry with their
     * primary scan key.
     */
    fun onDeviceCardClicked(device: BeanComposeDeviceItem) {
        // 连接锁：若已有连接进行中，直接忽略本次点击
        if (_isConnectionInProgress.value) return
        if (DoubleUtils.isFastDoubleClick()) return
        // 模拟会话需在蓝牙适配器检查和扫描入口之前处理，蓝牙关闭时也能进入模拟详情页。
        if (openSimulationDetail(device)) return
        // On the first tap ever, the device is stashed, the notice is posted and the flag is
        // committed, so the notice shows once. The connection resumes through
        // onFirstConnectConfirmed.
        if (!SharedPreferencesUtil.getBoolean(SP_KEY_FIRST_CONNECT)) {
            pendingDevice = device
            val bean = BeanFirstConnect()
            bean.isFirstConnect = false
            showFirstConnect.postValue(bean)
            SharedPreferencesUtil.commitBoolean(SP_KEY_FIRST_CONNECT, true)
            return
        }
        KLog2.i("点击-onDeviceCardClicked-${device.id}: primaryScanKey=${device.primaryScanKey}, dual=${device.isDualController}, priorMode=$connectionRequestMode, oneClickPhase=${_oneClickConnectState.value.phase}")
        val bluetoothManager = ContextCompat.getSystemService(vmActivity, BluetoothManager::class.java)
        // No adapter means the device has no Bluetooth: a toast is shown and nothing is locked.
        if (bluetoothManager?.adapter == null) {
            Toaster.show(vmActivity.getString(R.string.str_bluetooth_disable))
            return
        }
        pendingConnectDeviceId = device.id
        connectionRequestMode = DeviceConnectionRequestMode.DEVICE_CARD
        _isConnectionInProgress.value = true
        if (device.isDualController) {
            emitBleEvent(BleStatus.ShowChoose, device.chooserScanKey ?: return, device.chooserDeviceType)
            return
        }
        (vmActivity as? androidx.fragment.app.FragmentActivity)?.let {
            bleManager.showRequestPermiss(it, device.primaryScanKey)
        }
    }

    /**
     * 在真实蓝牙分支前短路模拟会话：会话阻断硬件时按设备 id 选择并进入模拟详情页。
     */
    private fun openSimulationDetail(item: BeanComposeDeviceItem): Boolean {
        // While the simulation blocks hardware, the tap is consumed even if the device cannot be
        // selected or entered, so the real Bluetooth path never runs.
        if (!Ml35SimulationSession.blocksHardware()) return false
        if (Ml35SimulationSession.selectDevice(item.id) && Ml35SimulationSession.canEnter()) {
            AtyDeviceConnectedDetail.startAty(
                vmActivity,
                Ml35SimulationSession.currentDeviceType(),
            )
        }
        return true
    }

    /**
     * Replays the stashed tap. Because the first-connect flag is now set, the click goes on to the
     * connection steps.
     */
    fun onFirstConnectConfirmed() {
        val item = pendingDevice ?: return
        pendingDevice = null
        onDeviceCardClicked(item)
    }

    /**
     * 使用已扫描到的名称直接发起连接。
     */
    fun connectBleWithScanName(scanName: String) {
        // A scan name missing from the registry keeps the previous pendingConnectDeviceId instead
        // of clearing it.
        val matchedDevice = ALL_DEVICES.firstOrNull { device -> scanName in device.scanKeys }
        pendingConnectDeviceId = matchedDevice?.id ?: pendingConnectDeviceId
        // In one-click mode this stops the timers and switches to Connecting before the request
        // goes out.
        if (connectionRequestMode == DeviceConnectionRequestMode.ONE_CLICK) {
            markOneClickConnecting()
        }
        (vmActivity as? androidx.fragment.app.FragmentActivity)?.let {
            bleManager.showRequestPermiss(it, scanName)
        }
    }

    /**
     * 一键连接入口：未在连接中且非快速重复点击时启动一键连接。
     */
    fun onOneClickConnectClicked() {
        if (_isConnectionInProgress.value) return
        if (DoubleUtils.isFastDoubleClick()) return
        startOneClickConnect()
    }

    /**
     * 一键连接入口分发：根据测试功能开关决定走白名单连接还是候选弹窗。
     */
    private fun startOneClickConnect() {
        // Checks run before any state change: simulation, then adapter, then the test switch. The
        // candidate branch neither enters ONE_CLICK nor takes the lock; both happen only when a
        // candidate is chosen.
        if (Ml35SimulationSession.blocksHardware()) {
            Toaster.show(vmActivity.getString(R.string.connect_tips))
            return
        }
        val bluetoothManager = ContextCompat.getSystemService(vmActivity, BluetoothManager::class.java)
        if (bluetoothManager?.adapter == null) {
            Toaster.show(vmActivity.getString(R.string.str_bluetooth_disable))
            return
        }

        if (TestFeatureManager.shouldUseCandidateDialog()) {
            startCandidateFlow()
            return
        }

        // Starts a fresh session: clear the target id, enter ONE_CLICK, lock, drop old timers and
        // start both windows in the Searching phase, all before the manager begins the whitelist
        // connect.
        pendingConnectDeviceId = ""
        connectionRequestMode = DeviceConnectionRequestMode.ONE_CLICK
        _isConnectionInProgress.value = true
        cancelOneClickSearchJobs()
        _oneClickConnectState.value = OneClickConnectUiState(phase = OneClickConnectPhase.Searching)
        startOneClickSearchJobs()

        (vmActivity as? androidx.fragment.app.FragmentActivity)?.let {
            bleManager.connectByWhitelistWithPermission(it)
        }
    }

    /**
     * 重置一键连接状态后重新发起一键连接。
     */
    fun retryOneClickConnect() {
        // Unlike onOneClickConnectClicked, this skips the lock and double-tap checks.
        _oneClickConnectState.value = OneClickConnectUiState()
        connectionRequestMode = DeviceConnectionRequestMode.NONE
        startOneClickConnect()
    }

    /**
     * 用户主动关闭失败页后立即释放锁。
     */
    fun dismissOneClickConnectionFailure() {
        // Acts only while the failure page is shown, so a late dismiss cannot reset a newer
        // attempt.
        if (!_oneClickConnectState.value.showFailure) return
        pendingConnectDeviceId = ""
        connectionRequestMode = DeviceConnectionRequestMode.NONE
        _oneClickConnectState.value = OneClickConnectUiState()
        _isConnectionInProgress.value = false
    }

    /**
     * Ignored while locked. The literal __whitelist_scan__ selects whitelist scanning with no
     * named target and emits Scanning itself. Any other value becomes the manager's target name
     * and display name before connectBle.
     */
    fun retryConnection(deviceName: String) {
        if (_isConnectionInProgress.value) return
        connectionRequestMode = DeviceConnectionRequestMode.DEVICE_CARD
        _isConnectionInProgress.value = true
        if (deviceName == "__whitelist_scan__") {
            pendingConnectDeviceId = ""
            emitBleEvent(BleStatus.Scanning, "__whitelist_scan__")
            bleManager.connectByWhitelist()
            return
        }
        bleManager.dstDeviceNameSCAN = deviceName
        bleManager.beanObserveBleStatus.deviceName = deviceName
        bleManager.connectBle()
    }

    /**
     * 用户主动取消时只从连接业务状态出发：
     * 一键连接承担扫描中的停止动作；普通连接只把 SDK 当前会话标为取消，
     * 再统一释放锁并更新 UI 状态。
     */
    fun cancelConnectionAttempt() {
        if (connectionRequestMode == DeviceConnectionRequestMode.ONE_CLICK) {
            cancelOneClickConnection()
            return
        }
        // Mode is set to NONE before the release call so that releaseConnectionLockAndNotifyIdle
        // takes its non-one-click branch, unlocks and emits Normal.
        bleManager.isCancelYouself = true
        bleManager.stopScan()
        connectionRequestMode = DeviceConnectionRequestMode.NONE
        releaseConnectionLockAndNotifyIdle()
    }

    // ====== 候选设备弹窗流程 ======

    /**
     * 先展示普通蓝牙候选弹窗；权限与系统蓝牙开关需要被处理后，SDK 才开始发现附近设备。
     */
    private fun startCandidateFlow() {
        val activity = vmActivity as? FragmentActivity ?: return
        val bluetoothManager = ContextCompat.getSystemService(activity, BluetoothManager::class.java)
        if (bluetoothManager?.adapter == null) {
            Toaster.show(activity.getString(R.string.str_bluetooth_disable))
            return
        }

        // The list is cleared and the dialog shown before permission handling and scanning, so the
        // dialog opens empty with scanning on.
        _candidateDevices.value = emptyList()
        _isCandidateScanning.value = true
        _showCandidateDialog.value = true

        // Devices are matched by key, else MAC, else name. A repeat sighting replaces its entry in
        // place and a new one is prepended: [A,B] plus a new C gives [C,A,B], and plus a newer A
        // gives [A',B].
        bleManager.startCandidateScanWithPermission(
            activity = activity,
            onDeviceFound = { device ->
                val currentList = _candidateDevices.value
                val deviceKey = device.getKey() ?: device.mac ?: device.name
                val existingIndex = currentList.indexOfFirst { (it.key ?: it.mac ?: it.name) == deviceKey }
                if (existingIndex >= 0) {
                    val newList = currentList.toMutableList()
                    newList[existingIndex] = device
                    _candidateDevices.value = newList
                } else {
                    _candidateDevices.value = listOf(device) + currentList
                }
            },
            onScanFinished = {
                _isCandidateScanning.value = false
            },
        )
    }

    /**
     * 重新扫描候选设备，不重复展示弹窗。
     */
    fun rescanCandidates() {
        val activity = vmActivity as? FragmentActivity ?: return
        _isCandidateScanning.value = true

        // Uses the same merge as startCandidateFlow but keeps the current list and dialog
        // visibility, and calls the manager without the permission wrapper.
        bleManager.startCandidateScan(
            activity = activity,
            onDeviceFound = { device ->
                val currentList = _candidateDevices.value
                val deviceKey = device.getKey() ?: device.mac ?: device.name
                val existingIndex = currentList.indexOfFirst { (it.key ?: it.mac ?: it.name) == deviceKey }
                if (existingIndex >= 0) {
                    val newList = currentList.toMutableList()
                    newList[existingIndex] = device
                    _candidateDevices.value = newList
                } else {
                    _candidateDevices.value = listOf(device) + currentList
                }
            },
            onScanFinished = {
                _isCandidateScanning.value = false
            },
        )
    }

    /**
     * 关闭候选弹窗，停止扫描。
     */
    fun dismissCandidateDialog() {
        // Both flags are cleared before the manager's candidate scan is stopped.
        _showCandidateDialog.value = false
        _isCandidateScanning.value = false
        bleManager.stopCandidateScan()
    }

    /**
     * 用户选中候选设备后建立连接。
     */
    fun connectCandidateDevice(bleDevice: com.clj.fastble.data.BleDevice) {
        // Closing the dialog first stops the candidate scan. The phase starts at Connecting, so no
        // search timeout is ever armed here, and failure can only come from BLE statuses.
        val activity = vmActivity as? FragmentActivity ?: return
        dismissCandidateDialog()

        pendingConnectDeviceId = ""
        connectionRequestMode = DeviceConnectionRequestMode.ONE_CLICK
        _isConnectionInProgress.value = true
        cancelOneClickSearchJobs()
        _oneClickConnectState.value = OneClickConnectUiState(phase = OneClickConnectPhase.Connecting)

        bleManager.connectCandidateDevice(activity, bleDevice)
    }

    /**
     * 取消一键连接：关闭候选弹窗、停止扫描并恢复空闲状态。
     */
    fun cancelOneClickConnection() {
        // Full one-click teardown: candidate dialog, timers, scan, target id, mode, phase and
        // lock, ending with a Normal event. Reached from a user cancel, a cancelled request, and
        // Normal or NormalCancel while in progress.
        dismissCandidateDialog()
        cancelOneClickSearchJobs()
        bleManager.isCancelYouself = true
        bleManager.stopScan()
        pendingConnectDeviceId = ""
        connectionRequestMode = DeviceConnectionRequestMode.NONE
        _oneClickConnectState.value = OneClickConnectUiState()
        _isConnectionInProgress.value = false
        emitBleEvent(BleStatus.Normal, bleManager.beanObserveBleStatus.deviceName)
    }

    fun onDeviceTutorialClicked(device: BeanComposeDeviceItem) {
        // Passes only the tutorial scan key and leaves the lock alone, matching the no-op that
        // ShowConnectTutorial gets in updateConnectionLock.
        emitBleEvent(BleStatus.ShowConnectTutorial, device.tutorialScanKey)
    }

    private fun emitBleEvent(
        status: BleStatus,
        deviceName: String?,
        deviceTypes: Int = 0,
    ) {
        // A null name keeps the new bean's default deviceName, and deviceTypes is 0 when the
        // caller gives none.
        val event = BeanObserveBleStatus().apply {
            bleStatus = status
            this.deviceName = deviceName ?: this.deviceName
            this.deviceTypes = deviceTypes
        }
        // Emitted from a coroutine because emit is a suspending call.
        viewModelScope.launch { _bleEvent.emit(event) }
    }

    companion object {
        internal val TAG = VmComposeDeviceUiMain::class.java.simpleName
        /**
         * Built on first access and shared by every instance. All device lookups in this class go
         * through this list, and the first matching entry wins.
         */
        val ALL_DEVICES: List<BeanComposeDeviceItem> by lazy { buildDeviceRegistry() }
        /** 按 launchOrder 排序后的前 4 个设备 */
        private val HOT_DEVICES: List<BeanComposeDeviceItem> by lazy {
            ALL_DEVICES.sortedBy { it.launchOrder }.take(4)
        }
        private const val SP_KEY_FIRST_CONNECT = "key_first_in_connect"

        /**
         * 一键搜索的用户反馈边界：3 秒提示未发现，15 秒进入失败页。
         * 只通过协程延时和状态机推进时机，不用 Thread.sleep 卡住任何线程。
         */
        private const val ONE_CLICK_SEARCH_HINT_DELAY_MS = 3_000L
        /**
         * Both timers use coroutine delays, and each checks the phase again when it wakes, so a
         * stale timer has no effect.
         */
        private const val ONE_CLICK_SEARCH_TIMEOUT_MS = 15_000L

        /** 系列 ID → 标题资源 ID 映射（key 与 BeanComposeDeviceItem.seriesId 一致） */
        private val SERIES_MAP = linkedMapOf(
            "twin" to R.string.str_device_series_twin,
            "chitu" to R.string.str_device_series_chitu,
            "huben" to R.string.str_device_series_huben,
        )

        /**
         * Order here sets the order inside each series section, the Other section and search
         * results, and decides which entry a scan-key lookup finds first.
         */
        private fun buildDeviceRegistry(): List<BeanComposeDeviceItem> = listOf(
            BeanComposeDeviceItem(id = "c2lite"),
            BeanComposeDeviceItem(id = "pro2s"),
            BeanComposeDeviceItem(id = "pro2hd"),
            BeanComposeDeviceItem(id = "prohd"),
            BeanComposeDeviceItem(id = "m12pro"),
            BeanComposeDeviceItem(id = "m12s"),
            BeanComposeDeviceItem(id = "m12hd"),
            BeanComposeDeviceItem(id = "m6hd"),
            BeanComposeDeviceItem(id = "ml35"),
            BeanComposeDeviceItem(id = "m9hd"),
            BeanComposeDeviceItem(id = "n1s"),
            BeanComposeDeviceItem(id = "n1hd"),
            BeanComposeDeviceItem(id = "s1"),
        )
    }
}
