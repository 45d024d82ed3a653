/*
 * Backs a device picker screen. It keeps a fixed catalog of devices and series in memory and loads
 * favorites, favorite times and connection history from DeviceDataStore. From these it rebuilds
 * the left navigation list, the right-hand device sections and a map from each section to its
 * first row in the list. Search filters the same catalog by localized name or scan key. Device
 * taps go through DeviceBleManager, whose callbacks feed the status, dialog and navigation flows.
 * A successful connection records history for pendingConnectDeviceId, so onDeviceClick must set
 * that id before the manager reports navigation.
 */
package com.fenrotia.mobapad.newPro.compose.ui.viewmodel

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.base.CommonViewModel
import com.fenrotia.mobapad.newPro.bean.BeanConnectHistory
import com.fenrotia.mobapad.newPro.bean.BeanDeviceMeta
import com.fenrotia.mobapad.newPro.bean.BeanDeviceSeries
import com.fenrotia.mobapad.newPro.bean.BeanDialogCommon
import com.fenrotia.mobapad.newPro.bean.BeanHotConfig
import com.fenrotia.mobapad.newPro.compose.utils.config.DeviceBleManager
import com.fenrotia.mobapad.newPro.kv.DeviceDataStore
import com.fenrotia.mobapad.newPro.observebean.BeanObserveBleStatus
import com.fenrotia.mobapad.newPro.ui.viewmodel.BleStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class VmDeviceUiMainNew(application: Application) : CommonViewModel(application) {

    companion object {
        private val TAG = VmDeviceUiMainNew::class.java.simpleName
    }

    /**
     * Holds the device id last tapped in onDeviceClick, and the navigation callback writes it into
     * history. It starts at 0, which no catalog entry uses, so an entry recorded with 0 is dropped
     * by rebuildUI's id lookup.
     */
    private var pendingConnectDeviceId: Int = 0

    /** BLE 管理器（弹窗、权限申请、蓝牙连接） */
    val bleManager = DeviceBleManager(application, viewModelScope)

    // ======== 内存中维护的设备配置（静态配置） ========

    private val allDevices: List<BeanDeviceMeta> = listOf(
        // 第一级：双子星；第二级：左手 / 右手
        BeanDeviceMeta(11, listOf("Mobapad M12-HD-L", "Mobapad-M12-HD-L"), R.string.dev_name_m12hd, R.drawable.ic_main_dev_list_szx3hd, 1, 0),
        BeanDeviceMeta(12, listOf("Mobapad M12-HD-R", "Mobapad-M12-HD-R"), R.string.dev_name_m12hd, R.drawable.ic_main_dev_list_szx3hd, 1, 1),
        BeanDeviceMeta(13, listOf("Mobapad-M12-S-L", "Mobapad M12-S-L"), R.string.dev_name_m12s, R.drawable.ic_main_dev_list_szx3s, 1, 2),
        BeanDeviceMeta(14, listOf("Mobapad-M12-S-R", "Mobapad M12-S-R"), R.string.dev_name_m12s, R.drawable.ic_main_dev_list_szx3s, 1, 3),
        // 第一级：赤兔2
        BeanDeviceMeta(
            15,
            listOf("Mobapad-Pro2-HD"),
            R.string.dev_name_ml_pro2hd,
            R.drawable.icon_device_ui_list_pro2hd,
            2,
            0
        ),
        BeanDeviceMeta(
            16,
            listOf("Mobapad-Pro2-HD LSR"),
            R.string.dev_name_ml_pro2s,
            R.drawable.icon_device_ui_list_pro2hd_lsr,
            2,
            1
        ),
        BeanDeviceMeta(
            17,
            listOf("Mobapad C2-lite"),
            R.string.dev_name_c2lite,
            R.drawable.ic_main_dev_list_c2lite,
            2,
            2
        ),
        // 第一级：M6；第二级：左手；第二级：右手
        BeanDeviceMeta(4, listOf("Mobapad-M6-Joy-L"), R.string.dev_name_m6_left, R.drawable.ic_main_dev_list_m6, 3, 0),
        BeanDeviceMeta(5, listOf("Mobapad-M6-Joy-R"), R.string.dev_name_m6_right, R.drawable.ic_main_dev_list_m6, 3, 1),
        // 第一级：S1；第二级：左手；第二级：右手
        BeanDeviceMeta(6, listOf("Mobapad-S1-Joy-L"), R.string.dev_name_s1, R.drawable.ic_main_dev_list_s1_left, 4, 0),
        BeanDeviceMeta(7, listOf("Mobapad-S1-Joy-R"), R.string.dev_name_s1, R.drawable.ic_main_dev_list_s1_right, 4, 1),
        // 第一级：N-1
        BeanDeviceMeta(8, listOf("Mobapad-N1-HD"), R.string.dev_name_M024, R.mipmap.ic_main_dev_list_n1hd, 5, 0),
        BeanDeviceMeta(9, listOf("Mobapad-N1s"), R.string.dev_name_M024s, R.mipmap.ic_main_dev_list_n1, 5, 1),
        // 第一级：M9-HD；无第二级
        BeanDeviceMeta(3, listOf("Mobapad-HB-"), R.string.dev_name_m9_hd, R.drawable.icon_device_ui_list_m9hd, 6, 0),
        // 第一级：ML3.5；无第二级
        BeanDeviceMeta(10, listOf("Mobapad-ML35"), R.string.dev_name_ml_35, R.drawable.icon_device_ui_list_ml35, 7, 0),
        // 其他：PRO hd
        BeanDeviceMeta(1, listOf("MOBAPAD"), R.string.dev_name_pro_hd, R.drawable.icon_device_ui_list_prohd, 0, 0),
        // 其他：M9S
        BeanDeviceMeta(2, listOf("MOBAPAD M9s"), R.string.dev_name_m9_s, R.mipmap.ic_main_dev_list_m9s, 0, 1),
    )

    /**
     * Both the series nav items and the series sections are emitted in sortOrder, so the two stay
     * in the same relative order. Catalog devices with seriesType 0 (ids 1 and 2) have no entry
     * here and appear only in the Other section.
     */
    private val allSeries: List<BeanDeviceSeries> = listOf(
        BeanDeviceSeries(1, R.string.str_series_shuangzixing, 0),
        BeanDeviceSeries(2, R.string.str_series_chitu2, 1),
        BeanDeviceSeries(3, R.string.str_series_m6, 2),
        BeanDeviceSeries(4, R.string.str_series_s1, 3),
        BeanDeviceSeries(5, R.string.str_series_n1, 4),
        BeanDeviceSeries(6, R.string.str_series_hb, 5),
        BeanDeviceSeries(7, R.string.str_series_ml35, 6),
    )

    // 热门分区展示的设备 id
    private val hotConfig = BeanHotConfig(deviceIds = listOf(1, 3, 8, 10))

    // ======== 从 DataStore 读取的动态数据 ========

    private val _favoriteIds = MutableStateFlow<List<Int>>(emptyList())
    /**
     * List order is display order for the favorites section; toggleFavorite appends and the
     * reorder functions move ids within it.
     */
    val favoriteIds: StateFlow<List<Int>> = _favoriteIds.asStateFlow()

    /**
     * Kept in step with the favorite ids on every toggle and persisted with them; rebuildUI does
     * not read it.
     */
    private val _favoriteTimestamps = MutableStateFlow<Map<Int, Long>>(emptyMap())

    private val _connectHistory = MutableStateFlow<List<BeanConnectHistory>>(emptyList())
    /**
     * Newest entry first, because recordConnectHistory prepends; the same device may appear many
     * times.
     */
    private val connectHistory: StateFlow<List<BeanConnectHistory>> = _connectHistory.asStateFlow()

    // ======== 搜索 ========

    private val _searchQuery = MutableStateFlow("")
    /**
     * Raw query text; results are recomputed on each change rather than collected from this flow.
     */
    val searchQuery: StateFlow<String> = _searchQuery.asStateFlow()

    private val _isSearchMode = MutableStateFlow(false)
    /**
     * Leaving search mode through toggleSearchMode also clears the query, results and no-result
     * flag.
     */
    val isSearchMode: StateFlow<Boolean> = _isSearchMode.asStateFlow()

    private val _searchResults = MutableStateFlow<List<BeanDeviceMeta>>(emptyList())
    /**
     * Subset of the catalog in catalog order, not section order.
     */
    val searchResults: StateFlow<List<BeanDeviceMeta>> = _searchResults.asStateFlow()

    // ======== 左侧导航 ========

    private val _selectedNavIndex = MutableStateFlow(0)
    /**
     * Index into leftNavItems; rebuildUI resets it to 0 when the list shrinks below it, and
     * onBleDisconnected resets it as well.
     */
    val selectedNavIndex: StateFlow<Int> = _selectedNavIndex.asStateFlow()

    private val _leftNavItems = MutableStateFlow<List<NavItem>>(emptyList())
    val leftNavItems: StateFlow<List<NavItem>> = _leftNavItems.asStateFlow()

    // ======== 右侧分区 ========

    private val _deviceSections = MutableStateFlow<List<DeviceSection>>(emptyList())
    /**
     * Replaced as a whole list on every rebuild, never edited in place.
     */
    val deviceSections: StateFlow<List<DeviceSection>> = _deviceSections.asStateFlow()

    // ======== BLE 相关 ========

    private val _bleStatus = MutableStateFlow(BeanObserveBleStatus().apply { bleStatus = BleStatus.Normal })
    /**
     * Replaced by whatever status object DeviceBleManager reports, or by the choose status built
     * in onDeviceClick for multi-key devices.
     */
    val bleStatus: StateFlow<BeanObserveBleStatus> = _bleStatus.asStateFlow()

    private val _showCommonDialog = MutableStateFlow<BeanDialogCommon?>(null)
    /**
     * Null means no dialog; the UI must call clearCommonDialog after showing one, or the same
     * value stays set.
     */
    val showCommonDialog: StateFlow<BeanDialogCommon?> = _showCommonDialog.asStateFlow()

    private val _navigateToDetail = MutableStateFlow(false)
    /**
     * Latched true on a successful connection and stays true until clearNavigateToDetail, so the
     * UI should reset it after navigating.
     */
    val navigateToDetail: StateFlow<Boolean> = _navigateToDetail.asStateFlow()

    /** 同名设备待选择的多个 SCAN_KEY */
    private var pendingScanKeys: List<String> = emptyList()

    /** 搜索结果是否为空（搜索模式下用于提示） */
    private val _searchNoResult = MutableStateFlow(false)
    /**
     * True only when the query is non-empty and matched nothing; an empty query always resets it
     * to false.
     */
    val searchNoResultFlow: StateFlow<Boolean> = _searchNoResult.asStateFlow()

    /** 收藏列表是否允许拖拽排序 */
    private val _reorderMode = MutableStateFlow(false)
    private val reorderMode: StateFlow<Boolean> = _reorderMode.asStateFlow()

    /** 左侧导航索引 -> LazyList 顶层 item 索引 映射（点击导航联动滚动用） */
    private val _navToHeaderIndex = MutableStateFlow<Map<Int, Int>>(emptyMap())
    /**
     * Keys are positions in deviceSections, not in leftNavItems.
     */
    val navToHeaderIndex: StateFlow<Map<Int, Int>> = _navToHeaderIndex.asStateFlow()

    /**
     * The first launch loads all three stored values before calling rebuildUI, so the screen stays
     * empty until DataStore returns.
     */
    init {
        viewModelScope.launch {
            _favoriteIds.value = DeviceDataStore.getFavoriteIds()
            _favoriteTimestamps.value = DeviceDataStore.getFavoriteTimes()
            _connectHistory.value = DeviceDataStore.getConnectHistory()
            rebuildUI()
        }

        // ---- 绑定 DeviceBleManager 回调 ----
        bleManager.onStatusChange = { _bleStatus.value = it }
        // Each callback only copies into a flow; the dialog stays until cleared by the UI.
        bleManager.onShowDialog = { _showCommonDialog.value = it }
        // History is written before the navigation flag is raised, using the id saved by
        // onDeviceClick.
        bleManager.onNavigateToDetail = {
            recordConnectHistory(pendingConnectDeviceId)
            _navigateToDetail.value = true
        }

        // ---- 收藏/历史变更时自动重绘 ----
        var isInit = true
        // A StateFlow delivers its current value to a new collector, and isInit lets these
        // collectors skip that first delivery. Later changes to favorites or history trigger a
        // full rebuild, and a change to equal content does not emit.
        viewModelScope.launch {
            _favoriteIds.collect {
                if (!isInit) rebuildUI()
            }
        }
        viewModelScope.launch {
            _connectHistory.collect {
                if (!isInit) rebuildUI()
            }
        }

        // Clearing the flag in its own launch, after both collectors were started, is what lets
        // their initial emission be ignored.
        viewModelScope.launch {
            isInit = false
        }
    }

    /**
     * Releases the BLE manager along with the view model.
     */
    override fun onDestroy() {
        super.onDestroy()
        bleManager.onDestroy()
    }

    // ======== UI 重构建 ========

    fun rebuildUI() {
        // Works from a snapshot of both flows taken once at the start, so a change made
        // mid-rebuild shows up only in the next rebuild.
        val favIds = _favoriteIds.value
        val history = _connectHistory.value

        // 左侧导航
        val navItems = mutableListOf<NavItem>()
        // Nav order is Favorite, Recent, Hot, then the series, then Other, with the first two
        // present only when their stored lists are non-empty.
        if (favIds.isNotEmpty()) navItems.add(NavItem(NavType.FAVORITE, R.string.str_nav_favorite))
        if (history.isNotEmpty()) navItems.add(NavItem(NavType.RECENT, R.string.str_nav_recent))
        navItems.add(NavItem(NavType.HOT, R.string.str_nav_hot))
        // 系列按 sortOrder 排序
        allSeries.sortedBy { it.sortOrder }.forEach { s ->
            navItems.add(NavItem(NavType.SERIES, s.nameResId))
        }
        navItems.add(NavItem(NavType.OTHER, R.string.str_nav_other))
        _leftNavItems.value = navItems

        // 右侧分区
        val sections = mutableListOf<DeviceSection>()
        // Ids not present in the catalog are silently dropped by the lookups below.
        val deviceMap = allDevices.associateBy { it.deviceId }

        // 1. 收藏
        // 收藏区：只有在当前确实存在收藏设备时才展示（空收藏不显示该分区）
        val favDevices = favIds.mapNotNull { deviceMap[it] }
        if (favDevices.isNotEmpty()) {
            sections.add(buildDeviceSection(NavType.FAVORITE, 0, R.string.str_nav_favorite, favDevices))
        }

        // 2. 最近
        val recentIds = history.map { it.deviceId }.distinct()
        // distinct keeps the first occurrence, which is the newest; for example, history [8, 3, 8]
        // shows devices 8 then 3.
        val recentDevices = recentIds.mapNotNull { deviceMap[it] }
        // 最近区：固定取最近 6 条来展示
        if (recentDevices.isNotEmpty()) {
            // Caps the section at six distinct devices, which is three rows.
            sections.add(
                buildDeviceSection(
                    NavType.RECENT,
                    0,
                    R.string.str_nav_recent,
                    recentDevices.take(6)
                )
            )
        }

        // 3. 热搜
        val hotDevices = hotConfig.deviceIds.mapNotNull { deviceMap[it] }.take(4)
        // With the current hot ids 1, 3, 8 and 10 all in the catalog, this yields four devices in
        // two rows.
        if (hotDevices.isNotEmpty()) {
            sections.add(buildDeviceSection(NavType.HOT, 0, R.string.str_nav_hot, hotDevices))
        }

        // 4. 按系列
        allSeries.sortedBy { it.sortOrder }.forEach { series ->
            val devices = allDevices
                .filter { it.seriesType == series.seriesType }
                .sortedBy { it.seriesSortOrder }
            // A series whose type matches no device gets no section, although its nav item was
            // still added above.
            if (devices.isNotEmpty()) {
                sections.add(
                    buildDeviceSection(
                        NavType.SERIES,
                        series.seriesType,
                        series.nameResId,
                        devices
                    )
                )
            }
        }

        // 5. 其他
        val otherDevices = allDevices
            .filter { it.seriesType == 0 }
            .sortedBy { it.seriesSortOrder }
        // Collects only seriesType 0 devices, currently ids 1 and 2 in a single row.
        if (otherDevices.isNotEmpty()) {
            sections.add(
                buildDeviceSection(
                    NavType.OTHER,
                    0,
                    R.string.str_nav_other,
                    otherDevices
                )
            )
        }

        // Published before the index map below, so a collector may briefly see new sections with
        // the previous map.
        _deviceSections.value = sections

        // 构建 nav→LazyList 顶层 index 映射（导航点击时联动滚动右侧）
        // 分区 header 占 1 个顶层 index，其后每行设备各占 1 个
        val navToHeader = mutableMapOf<Int, Int>()
        // Example with no favorites or history: Hot (two rows) gets 0, the first series (four
        // devices, two rows) gets 3, the second series (three devices, two rows) gets 6, and the
        // next series (one row) gets 9.
        var headerIdx = 0
        sections.forEachIndexed { sectionIdx, section ->
            navToHeader[sectionIdx] = headerIdx
            headerIdx += 1 + section.deviceRows.size // header + N 行设备
        }
        _navToHeaderIndex.value = navToHeader

        // 确保 selectedNavIndex 合法
        if (_selectedNavIndex.value >= navItems.size) {
            // Only an index past the end is reset; an index that stays in range is kept even if
            // the item at that position changed.
            _selectedNavIndex.value = 0
        }
    }

    /**
     * Packs devices into rows of two; the last row holds one device when the count is odd.
     */
    fun buildDeviceSection(
        type: NavType,
        seriesType: Int,
        nameResId: Int,
        devices: List<BeanDeviceMeta>
    ): DeviceSection {
        // For example, devices [a, b, c] become rows [[a, b], [c]], which counts as two rows in
        // the index map.
        val rows = devices.chunked(2)
        return DeviceSection(
            navType = type,
            seriesType = seriesType,
            titleResId = nameResId,
            deviceRows = rows
        )
    }

    // ======== 事件处理 ========

    /** 左侧导航点击触发的右侧滚动进行中，此时不根据右侧滚动回写左侧高亮 */
    var isUserTapScrolling = false

    /**
     * Stores the index without checking it against leftNavItems.
     */
    fun onNavItemClick(index: Int) {
        _selectedNavIndex.value = index
    }

    fun onSearchQueryChange(query: String) {
        _searchQuery.value = query
        // Only an exactly empty string counts as cleared; a query of spaces still filters the
        // catalog.
        if (query.isEmpty()) {
            _searchResults.value = emptyList()
            _searchNoResult.value = false
        } else {
            val results = allDevices.filter { device ->
                val name = try {
                    // If the name lookup throws, the name becomes an empty string, so that device
                    // can match only through its scan keys.
                    vmActivity.getString(device.nameResId)
                } catch (e: Exception) {
                    ""
                }
                // Matching ignores case; for example, the query "m6" hits both M6 devices through
                // their scan keys.
                name.contains(query, ignoreCase = true) ||
                        device.scanKeys.any { it.contains(query, ignoreCase = true) }
            }
            _searchResults.value = results
            // Set together with the results so the UI can tell no query apart from no match.
            _searchNoResult.value = results.isEmpty()
        }
    }

    fun toggleSearchMode() {
        // Entering search mode keeps any earlier state, because leaving it already cleared
        // everything.
        _isSearchMode.value = !_isSearchMode.value
        if (!_isSearchMode.value) {
            _searchQuery.value = ""
            _searchResults.value = emptyList()
            _searchNoResult.value = false
        }
    }

    /**
     * Runs in a coroutine because the DataStore writes below suspend.
     */
    fun toggleFavorite(deviceId: Int) {
        viewModelScope.launch {
            val current = _favoriteIds.value.toMutableList()
            val timestamps = _favoriteTimestamps.value.toMutableMap()
            // A present id is removed along with its timestamp; an absent id is appended at the
            // end with the current time.
            if (current.contains(deviceId)) {
                current.remove(deviceId)
                timestamps.remove(deviceId)
            } else {
                current.add(deviceId)
                timestamps[deviceId] = System.currentTimeMillis()
            }
            // Setting the flow first triggers a rebuild through the init collector before the data
            // is persisted.
            _favoriteIds.value = current
            _favoriteTimestamps.value = timestamps
            DeviceDataStore.putFavoriteIds(current)
            DeviceDataStore.putFavoriteTimes(timestamps)
        }
    }

    /** 点击设备 */
    fun onDeviceClick(device: BeanDeviceMeta) {
        // Returns without side effects when the activity is not a FragmentActivity, so no pending
        // id is set.
        val activity = vmActivity as? FragmentActivity ?: return
        // Must be set before the connection flow starts, since the navigation callback reads it to
        // record history.
        pendingConnectDeviceId = device.deviceId
        val keys = device.scanKeys
        // A single scan key goes straight to the permission and connection flow of the manager.
        if (keys.size == 1) {
            // 单一设备，直接发起连接
            bleManager.showRequestPermiss(activity, keys.first())
        } else {
            // 多设备（同名）弹出选择
            pendingScanKeys = keys
            // The manager is given the first key as the display name before it resolves the device
            // types.
            bleManager.beanObserveBleStatus.deviceName = keys.first()
            bleManager.showRequestPermissDeviceTypes(keys.first())
            // deviceTypes is read back from the manager right after the call above, so the choose
            // status carries whatever the manager holds at that moment.
            val chooseStatus = BeanObserveBleStatus().apply {
                bleStatus = BleStatus.ShowChoose
                deviceName = keys.first()
                deviceTypes = bleManager.beanObserveBleStatus.deviceTypes
            }
            _bleStatus.value = chooseStatus
        }
    }

    /** 从 choose_device 对话框选中具体 SCAN_KEY */
    fun onScanKeyChosen(scanKey: String) {
        // pendingConnectDeviceId is left as set by the preceding onDeviceClick, so history records
        // that device.
        val activity = vmActivity as? FragmentActivity ?: return
        bleManager.showRequestPermiss(activity, scanKey)
    }

    /** 搜索模式下点击结果 */
    fun onSearchDeviceClick(device: BeanDeviceMeta) {
        // Search results connect exactly like list taps.
        onDeviceClick(device)
    }

    /** 拖拽后重排收藏列表中行位置（offset 为行数，每行 2 台设备：一行视为 2 个 id） */
    fun reorderFavoriteRow(fromRow: Int, offset: Int) {
        // A negative offset moves the row up; the bounds checks happen in reorderFavoriteRows.
        reorderFavoriteRows(fromRow, fromRow + offset)
    }

    /**
     * 把收藏中 [fromRow] 行的设备移动到 [toRow] 行的位置，每行固定 2 个 id。
     */
    fun reorderFavoriteRows(fromRow: Int, toRow: Int) {
        // Negative rows and no-op moves return before any coroutine starts.
        if (fromRow < 0 || toRow < 0 || fromRow == toRow) return
        viewModelScope.launch {
            val ids = _favoriteIds.value.toMutableList()
            val fromIdx = fromRow * 2
            val toIdx = toRow * 2
            // Both rows must start inside the current list, so a target past the last row is
            // ignored rather than clamped.
            if (fromIdx >= ids.size || toIdx >= ids.size) return@launch

            // The last row may hold one id; for example, with [a, b, c] and fromRow 1, count is 1.
            val count = minOf(2, ids.size - fromIdx)
            val moved = (0 until count).map { ids.removeAt(fromIdx) }
            val insertIdx = when {
                // When moving down, the removal has already shifted later ids left by count, so
                // inserting at the target index places the moved ids after the target row.
                toIdx > fromIdx -> toIdx.coerceAtMost(ids.size)
                else -> toIdx
            }
            // Inserting in reverse at the same index keeps the pair's order. Example: [a, b, c, d,
            // e, f] from row 0 to row 2 gives [c, d, e, f, a, b], and from row 2 to row 0 gives
            // [e, f, a, b, c, d].
            moved.reversed().forEach { id -> ids.add(insertIdx, id) }
            _favoriteIds.value = ids
            // The flow is updated before persisting, which triggers a rebuild through the init
            // collector.
            DeviceDataStore.putFavoriteIds(ids)
        }
    }

    // ======== 连接历史 ========

    fun recordConnectHistory(deviceId: Int) {
        // Prepends a timestamped entry on every successful connection. Nothing here trims the
        // list; only the display is capped, at six distinct devices.
        viewModelScope.launch {
            val current = _connectHistory.value.toMutableList()
            current.add(0, BeanConnectHistory(deviceId, System.currentTimeMillis()))
            _connectHistory.value = current
            DeviceDataStore.putConnectHistory(current)
        }
    }

    // ======== 断开连接时重置 UI ========

    fun onBleDisconnected() {
        // Only the nav selection is reset; the BLE status and dialog flows keep their values.
        _selectedNavIndex.value = 0
    }

    fun clearCommonDialog() {
        // Call after the dialog has been shown so the same value is not shown again.
        _showCommonDialog.value = null
    }

    fun clearNavigateToDetail() {
        // Call after navigating so a later connection can raise the flag again.
        _navigateToDetail.value = false
    }
}
