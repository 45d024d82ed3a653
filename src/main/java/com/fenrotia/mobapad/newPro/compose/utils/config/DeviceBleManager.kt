/*
 * Runs BLE connection attempts for one host screen: permission and Bluetooth-switch checks, a
 * scan, a connect routed by device family, and the device-info read that leads to the detail
 * screen. State reaches the UI only through the onStatusChange, onShowDialog and
 * onNavigateToDetail callbacks. An attempt starts in showRequestPermiss or a wrapper of it, which
 * stores currentActivity and dstDeviceNameSCAN. Then connectBle, connectByWhitelist or
 * connectCandidateDevice builds an RxJava Observable that emits the chosen BleDevice.
 * subscribeConnectPipeline hands that device to connectDispatchObservable, which picks
 * FenroTiaController or FastBle by target key, and buildConnectObserver maps the pipeline's error
 * messages to BleStatus values. Scan ownership goes through BleScanManager under discoveryOwnerId,
 * and the companion's weak registry lets global resets reach every live instance.
 */
package com.fenrotia.mobapad.newPro.compose.utils.config

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothManager
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.data.BleScanState
import com.clj.fastble.exception.BleException
import com.hjq.toast.Toaster
import com.quavetro.platform.controller.FenroTiaController
import com.quavetro.platform.manager.BLERxManager
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.newPro.bean.BeanDialogCommon
import com.fenrotia.mobapad.newPro.bean.DialogAction
import com.fenrotia.mobapad.newPro.bean.DialogText
import com.fenrotia.mobapad.newPro.config.DevicePresentationRegistry
import com.fenrotia.mobapad.newPro.config.DeviceScanIdentity
import com.fenrotia.mobapad.newPro.enumType.EnumConnectStatus
import com.fenrotia.mobapad.newPro.kv.DataStoreConfigHolder
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsDevConfig
import com.fenrotia.mobapad.newPro.observebean.BeanObserveBleStatus
import com.fenrotia.mobapad.newPro.ota.m12pro.M12ProOtaSession
import com.fenrotia.mobapad.newPro.padUtils.UtilsBleManager
import com.fenrotia.mobapad.newPro.test.Ml35SimulationSession
import com.fenrotia.mobapad.newPro.test.TestConnectionDurationTracker
import com.fenrotia.mobapad.newPro.test.TestFeatureManager
import com.fenrotia.mobapad.newPro.ui.viewmodel.BleStatus
import com.fenrotia.mobapad.newPro.utils.DeviceDisconnectCoordinator
import com.fenrotia.mobapad.newPro.utils.DialogUtilsJava
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.PermissionUtils
import com.fenrotia.mobapad.newPro.utils.TimeTestUtils
import com.fenrotia.mobapad.newPro.utils.UtilsPhoneSetting
import com.fenrotia.mobapad.newPro.utils.printThread
import com.fenrotia.mobapad.ui.config.WriteM9HDConfigUtil
import com.fenrotia.mobapad.utils.FirmwareUpdateUtils
import com.dorravo.sdk.interf.OnBleConnectListener
import com.dorravo.sdk.interf.OnReadBasicInfoListener
import com.dorravo.sdk.util.common.BleUtils
import com.dorravo.sdk.util.common.ListenerManager
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.plugins.RxJavaPlugins
import java.util.Arrays
import java.util.WeakHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Construction registers the instance in the companion's weak registry. scope runs the SDK connect
 * and info-read coroutines, and application backs the permission check before closing GATT and the
 * stored device names.
 */
class DeviceBleManager(
    val application: Application,
    val scope: CoroutineScope,
) {
    companion object {
        val TAG: String = DeviceBleManager::class.java.simpleName
        /**
         * Weak keys let an instance drop out once nothing else references it, so there is no
         * unregister call. The Boolean values are only markers. onBluetoothDisabled and
         * hasActiveRequest iterate the keys.
         */
        val instances = WeakHashMap<DeviceBleManager, Boolean>()

        // 一键连接/候选扫描使用的占位扫描键
        private const val WHITELIST_SCAN = "__whitelist_scan__"

        @Volatile
        var lastSuccessfulScanKey: String? = null
            private set

        /**
         * 全局重置：蓝牙关闭时调用，重置所有DeviceBleManager实例状态，清除扫描/连接标志
         */
        fun onBluetoothDisabled() {
            instances.keys.forEach { manager ->
                try {
                    // Marking the instance cancelled and dropping its device makes
                    // hasActiveRequest skip it. Publishing Normal resets that instance's UI even
                    // if no scan callback ever arrives. An exception from one instance is logged
                    // and the loop moves on to the next.
                    manager.isCancelYouself = true
                    manager.currentBleDevice = null
                    manager.onStatusChange?.invoke(manager.setBeanObserveBleStatus(BleStatus.Normal))
                } catch (e: Exception) {
                    KLog2.e(TAG, "重置 DeviceBleManager 实例状态异常: $e")
                }
            }
        }

        /**
         * 全局检查：是否有 DeviceBleManager 处于活跃扫描/连接状态
         * 包括 BleManager 底层扫描、已连接设备、以及任何未取消的连接请求
         */
        fun hasActiveRequest(): Boolean {
            // A running FastBle scan or any connected FastBle device counts as activity even if no
            // instance is in an active status.
            if (BleManager.getInstance().scanSate == BleScanState.STATE_SCANNING
                || !BleManager.getInstance().allConnectedDevice.isNullOrEmpty()) {
                return true
            }
            val activeStatuses = setOf(
                BleStatus.Scanning, BleStatus.Connecting, BleStatus.ShowChoose
            )
            // Otherwise activity needs an instance that is not cancelled and whose last published
            // status is Scanning, Connecting or ShowChoose. For example, an instance left at
            // ConnectFailed with isCancelYouself false does not count.
            return instances.keys.any { manager ->
                !manager.isCancelYouself && manager.beanObserveBleStatus.bleStatus in activeStatuses
            }
        }
    }

    // 当前设备连接状态
    var beanObserveBleStatus = BeanObserveBleStatus().apply {
        // showRequestPermiss and showRequestPermissDeviceTypes change this bean's fields in place,
        // while setBeanObserveBleStatus swaps in a new bean. In-place edits therefore reach
        // listeners only with the next published status, which copies the name and type forward.
        bleStatus = BleStatus.Normal
        deviceName = "MOBAPAD"
    }
        private set

    // 所有连接状态变化集中收敛到这里，由 ViewModel 侧更新本地 Compose 状态。
    var onStatusChange: ((BeanObserveBleStatus) -> Unit)? = null

    // 所有弹窗展示请求同样收敛到这里，避免 manager 反向依赖 ViewModel。
    var onShowDialog: ((BeanDialogCommon) -> Unit)? = null

    // 连接成功后统一跳转到设备详情页。
    var onNavigateToDetail: (() -> Unit)? = null

    /**
     * Called from the connect observer's onNext with the FastBle device, before any notification
     * or info read starts.
     */
    var onDeviceInfoReady: ((BleDevice) -> Unit)? = null
    /**
     * Receives the final key when a candidate tap or a whitelist decision changes the target,
     * after dstDeviceNameSCAN and activeTargetScanKey are already updated.
     */
    var onTargetScanKeyResolved: ((String) -> Unit)? = null
    /**
     * Returning true means the host takes over the resolved target. finishWithCandidate then
     * completes the scan without emitting a device, so no connection starts. A null callback
     * counts as false.
     */
    var onWhitelistTargetResolved: ((WhitelistTargetResolution) -> Boolean)? = null
    var onConnectionRequestCancelled: (() -> Unit)? = null

    /**
     * Used by handleConfirmedDisconnect to run disconnect cleanup on the main thread, whatever
     * thread the transport callback came from.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    // 每个实例拥有独立的扫描来源标识。
    internal val discoveryOwnerId = "DeviceBleManager@${System.identityHashCode(this@DeviceBleManager)}"
    /**
     * Cleared by beginConnectionAttempt and set by logConnectionFailure, so the failure summary in
     * the observer's onError names the last reason recorded in this attempt, or UNKNOWN if none
     * was recorded.
     */
    private var lastConnectionFailureReason: ConnectionFailureReason? = null
    /**
     * At most one candidate subscription exists, because startCandidateScan calls
     * stopCandidateScan before it subscribes again.
     */
    private var candidateScanSubscription: BleScanManager.Subscription? = null

    private val candidateScanHandler = Handler(Looper.getMainLooper())
    /**
     * stopCandidateScan removes this runnable from candidateScanHandler and clears it together
     * with the subscription.
     */
    private var candidateScanTimeoutRunnable: Runnable? = null

    // 为 true 时连接尝试结束后保留发现会话，否则关闭会话。
    var retainDiscoverySessionAfterAttempt = false

    // true=测试模式读 rssi 取最强信号；false=现有行为（广播目标=第一个在线设备，等待窗口=双边又在线的）
    var enableRssiBestConnect = false
        /**
         * Refreshed from TestFeatureManager at construction and again at the start of connectBle
         * and connectByWhitelist, so a changed test flag applies to the next attempt.
         */
        private set
    /**
     * Set from SystemClock.elapsedRealtime in beginConnectionAttempt. Zero means no attempt has
     * started, and connectionAttemptElapsedMs then reports 0.
     */
    private var connectionAttemptStartedAtMs = 0L

    // 取消扫描/连接请求的闭包。
    private var activeScanCancellation: (() -> Unit)? = null
    /**
     * Cleanup-only twin of activeScanCancellation: it stops the scan without emitting an error.
     * Each scan's closures clear these fields only while the fields still hold that scan's own
     * closures, so an older scan's cleanup cannot wipe a newer request.
     */
    private var activeScanCleanup: (() -> Unit)? = null
    /**
     * Null in the whitelist flow until a candidate resolves it. On success startDeviceDetails
     * copies it into lastSuccessfulScanKey.
     */
    internal var activeTargetScanKey: String? = null

    init {
        instances[this] = true
        enableRssiBestConnect = TestFeatureManager.shouldUseRssiBestConnect()
    }

    /**
     * Installs a process-wide RxJava error handler that only prints the stack trace. RxJava sends
     * undeliverable errors, such as those from a disposed emitter, to this handler instead of the
     * default one that rethrows. Each call replaces any earlier handler.
     */
    fun onCreate() {
        RxJavaPlugins.setErrorHandler { throwable: Throwable ->
            throwable.printStackTrace()
        }
    }

    /**
     * Sets the cancelled flag first, then stops both scan kinds through the cleanup closure, which
     * emits no error because the observer will not be used again. It then releases and closes this
     * owner's BleScanManager session, disposes the pipeline, and drops the activity reference so
     * later SDK callbacks that read currentActivity do nothing.
     */
    fun onDestroy() {
        isCancelYouself = true
        stopCandidateScan()
        cancelActiveScanRequest(useCancellation = false)
        BleScanManager.finishConnection(discoveryOwnerId, false)
        BleScanManager.closeSession(discoveryOwnerId)
        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        currentActivity = null
    }

    /**
     * 宿主停止时取消当前扫描请求并关闭本来源的发现会话。
     * 真正的界面销毁改用 onDestroy。
     */
    fun onHostStopped() {
        // Unlike onDestroy, this uses the error-emitting cancel closure. A running target or
        // whitelist scan ends the pipeline with NormalCancel, whose handler in the observer leaves
        // the status unchanged. The session is then closed here regardless of
        // retainDiscoverySessionAfterAttempt.
        isCancelYouself = true
        stopCandidateScan()
        cancelActiveScanRequest(useCancellation = true)
        BleScanManager.closeSession(discoveryOwnerId)
    }

    /** 权限申请弹框类型 */
    fun showRequestPermissDeviceTypes(scanKey: String) {
        // Codes by exact key: the first three lists give 4, the single key gives 3, the last list
        // gives 1, and any other key gives 0, including WHITELIST_SCAN and an unknown name. Only
        // the stored bean changes; no listener is told.
        beanObserveBleStatus.deviceTypes = if (scanKey in listOf<String?>(
                "Mobapad C2-lite", "Mobapad-Pro2-HD LSR", "Mobapad-Pro2-HD"
            )
        ) 4
        else if (scanKey in listOf<String?>(
                "Mobapad M12-HD-L", "Mobapad-M12-HD-L", "Mobapad M12-HD-R", "Mobapad-M12-HD-R"
            )
        ) 4
        else if (scanKey in listOf<String?>(
                "Mobapad-M12-Pro-L", "Joy-Con 2 (L)",
                "Mobapad-M12-Pro-R", "Joy-Con 2 (R)"
            )
        ) 4
        else if (scanKey == "Mobapad-ML35") 3
        else if (scanKey in listOf<String?>(
                "MOBAPAD", "MOBAPAD M9s"
            )
        ) 1
        else 0
    }

    /** 权限申请 */
    fun showRequestPermiss(
        activity: FragmentActivity,
        scanKey: String,
        onPermissionGranted: (FragmentActivity) -> Unit = { checkAndConnectBle(it) },
    ) {
        // While the simulation session blocks hardware, nothing is stored and no dialog or
        // connection runs.
        if (Ml35SimulationSession.blocksHardware()) return
        // Target state is stored before any dialog, because the connection started later from
        // onPermissionGranted reads currentActivity and dstDeviceNameSCAN rather than parameters.
        // The placeholder key leaves activeTargetScanKey null.
        this.currentActivity = activity
        this.dstDeviceNameSCAN = scanKey
        activeTargetScanKey = scanKey.takeUnless { it == WHITELIST_SCAN }
        beanObserveBleStatus.deviceName = scanKey
        showRequestPermissDeviceTypes(scanKey)
        // Android 12 and later on the vendor branch checks location services and then the BLE12
        // permissions. Other Android 12+ devices check only the BLE12 permissions. Older versions
        // check location services and then the location permission. In each branch, once nothing
        // is missing, onPermissionGranted runs right away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (UtilsPhoneSetting.getInstance().isHuawei()) {
                if (PermissionUtils.getInstance().isGPSEnabled(activity)) {
                    // checkPermissionBLE12 returning true means a permission is still missing, as
                    // the granted comment on the else branch shows. In that case the permission
                    // dialog opens.
                    if (PermissionUtils.getInstance().checkPermissionBLE12(activity)) {
                        // The dialog listener receives a bound reference to the callback's
                        // onPermissionGranted plus this manager. Both the settings-granted and the
                        // dialog-granted routes end by invoking the caller's onPermissionGranted.
                        DialogUtilsJava.getInstance().showBLEPermission(
                            activity, activity.supportFragmentManager,
                            FirstBlePermissionDialogListener(activity, (object : DialogUtilsJava.PermissionCallback4 {
                                override fun onSettingPermissionGranted(activity: FragmentActivity) {
                                    onPermissionGranted.invoke(activity)
                                }

                                override fun onPermissionGranted(activity: FragmentActivity) {
                                    // After a grant, location services and permissions are checked
                                    // again. If something is still missing, the same dialog
                                    // reopens with this same callback, so the user can go around
                                    // until all is granted or they stop answering.
                                    if (PermissionUtils.getInstance().isGPSEnabled(activity)) {
                                        if (PermissionUtils.getInstance().checkPermissionBLE12(activity)) {
                                            DialogUtilsJava.getInstance().showBLEPermission(
                                                activity, activity.supportFragmentManager,
                                                this
                                            )
                                        } else { // 权限已授予，连接蓝牙
                                            onPermissionGranted.invoke(activity)
                                        }
                                    } else {
                                        // Location services off: the dialog cannot be closed with
                                        // Back or an outside touch, and its action asks the host
                                        // to open location settings. No connection starts from
                                        // this path.
                                        var common = BeanDialogCommon()
                                        common.title = DialogText.Res(R.string.str_ble_connect_setting_location_tip1)
                                        common.okText = DialogText.Res(R.string.str_open)
                                        common.cancelText = DialogText.Res(R.string.str_cancel)
                                        common.systemBackEnable = false
                                        common.outsideTouchEnable = false
                                        common.action = DialogAction.OpenLocationSetting
                                        onShowDialog?.invoke(common)
                                    }
                                }

                                override fun onClick() {
                                    return
                                }
                            })::onPermissionGranted, this@DeviceBleManager))
                    } else { // 权限已授予，连接蓝牙
                        onPermissionGranted(activity)
                    }
                } else {
                    var common = BeanDialogCommon()
                    common.title = DialogText.Res(R.string.str_ble_connect_setting_location_tip1)
                    common.okText = DialogText.Res(R.string.str_open)
                    common.cancelText = DialogText.Res(R.string.str_cancel)
                    common.systemBackEnable = false
                    common.outsideTouchEnable = false
                    common.action = DialogAction.OpenLocationSetting
                    onShowDialog?.invoke(common)
                }
            } else {
                // This branch has no location check; only the BLE12 permissions gate the
                // connection.
                if (PermissionUtils.getInstance().checkPermissionBLE12(activity)) {
                    /**
                     * 第一次弹框授权
                     */
                    DialogUtilsJava.getInstance().showBLEPermission(
                        activity, activity.supportFragmentManager,
                        SecondBlePermissionDialogListener(activity, (object : DialogUtilsJava.PermissionCallback4 {
                            override fun onSettingPermissionGranted(activity: FragmentActivity) {
                                onPermissionGranted.invoke(activity)
                            }

                            override fun onPermissionGranted(activity: FragmentActivity) {
                                // A grant is checked again, and the dialog reopens with this
                                // callback while a BLE12 permission is still missing.
                                if (PermissionUtils.getInstance().checkPermissionBLE12(activity)) {
                                    DialogUtilsJava.getInstance().showBLEPermission(
                                        activity, activity.supportFragmentManager, this
                                    )
                                } else { // 权限已授予，连接蓝牙
                                    onPermissionGranted.invoke(activity)
                                }
                            }

                            override fun onClick() {
                                return
                            }
                        })::onPermissionGranted, this@DeviceBleManager)
                    )
                } else { // 权限已授予，连接蓝牙
                    onPermissionGranted(activity)
                }
            }
        } else {
            if (PermissionUtils.getInstance().isGPSEnabled(activity)) {
                // Before Android 12 the location permission gates the scan, so this is the only
                // runtime permission checked here.
                if (PermissionUtils.getInstance().checkPermissionLocation6or12(activity)) {
                    /**
                     * 第一次弹框授权
                     */
                    DialogUtilsJava.getInstance().showBLEPermission(
                        activity, activity.supportFragmentManager,
                        LocationPermissionDialogListener(activity, (object : DialogUtilsJava.PermissionCallback4 {
                            override fun onSettingPermissionGranted(activity: FragmentActivity) {
                                onPermissionGranted.invoke(activity)
                            }

                            override fun onPermissionGranted(activity: FragmentActivity) {
                                // The location permission is rechecked after each grant, and the
                                // dialog reopens until it is in place.
                                if (PermissionUtils.getInstance().checkPermissionLocation6or12(activity)) {
                                    DialogUtilsJava.getInstance().showBLEPermission(
                                        activity, activity.supportFragmentManager, this
                                    )
                                } else { // 权限已授予，连接蓝牙
                                    onPermissionGranted.invoke(activity)
                                }
                            }

                            override fun onClick() {
                                return
                            }
                        })::onPermissionGranted, this@DeviceBleManager)
                    )
                } else { // 权限已授予，连接蓝牙
                    onPermissionGranted(activity)
                }
            } else {
                // The same non-dismissable dialog as on Android 12+, but with the tip string used
                // before Android 12.
                var common = BeanDialogCommon()
                common.title = DialogText.Res(R.string.str_ble_connect_setting_location_tip)
                common.okText = DialogText.Res(R.string.str_open)
                common.cancelText = DialogText.Res(R.string.str_cancel)
                common.systemBackEnable = false
                common.outsideTouchEnable = false
                common.action = DialogAction.OpenLocationSetting
                onShowDialog?.invoke(common)
            }
        }
    }

    /**
    * 检测蓝牙开关并连接蓝牙
    * */
    private fun checkAndConnectBle(activity: FragmentActivity) {
        // A null BluetoothManager or adapter is not treated as switched off; the check passes and
        // connectBle runs.
        val bluetoothManager =
            ContextCompat.getSystemService(activity, BluetoothManager::class.java)
        val bluetoothAdapter = bluetoothManager?.adapter
        if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled) {
            val status = BleStatus.BT_NOT_ENABLED
            // bleStatus is written on the current bean, then setBeanObserveBleStatus builds a new
            // bean with the same status and publishes it.
            beanObserveBleStatus.bleStatus = status
            onStatusChange?.invoke(setBeanObserveBleStatus(
                status,
            ))
            return
        }
        connectBle()
    }

    /** 一键连接：权限检查 → 蓝牙开关检查 → 连接 */
    fun connectByWhitelistWithPermission(activity: FragmentActivity) {
        // The placeholder key makes the permission step store no concrete target. Its granted path
        // runs the whitelist check instead of the default checkAndConnectBle.
        showRequestPermiss(activity, WHITELIST_SCAN) { checkAndConnectByWhitelist(it) }
    }

    /**
     * Same Bluetooth-switch gate as checkAndConnectBle, but it leads to connectByWhitelist. A
     * missing adapter again counts as enabled.
     */
    private fun checkAndConnectByWhitelist(activity: FragmentActivity) {
        val bluetoothManager = ContextCompat.getSystemService(activity, BluetoothManager::class.java)
        val bluetoothAdapter = bluetoothManager?.adapter
        if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled) {
            onStatusChange?.invoke(setBeanObserveBleStatus(BleStatus.BT_NOT_ENABLED))
            return
        }
        connectByWhitelist()
    }

    // 连接之前先获取权限
    fun reconnectToDevice(activity: FragmentActivity, scanKey: String) {
        // The default onPermissionGranted goes through checkAndConnectBle to connectBle, so this
        // scans for scanKey only after permissions and the switch pass.
        showRequestPermiss(activity, scanKey)
    }

    /** 执行主页选中设备的连接请求 */
    fun connectBle() {
        // Does nothing without a stored activity, so an entry that sets currentActivity, usually
        // showRequestPermiss, must run first.
        if (Ml35SimulationSession.blocksHardware()) return
        this.currentActivity?.let { activity ->
            enableRssiBestConnect = TestFeatureManager.shouldUseRssiBestConnect()

            // 检查蓝牙开关
            val bluetoothManager =
                ContextCompat.getSystemService(activity, BluetoothManager::class.java)
            val bluetoothAdapter = bluetoothManager?.adapter
            // The switch is checked again because connectBle is public and can be called without
            // the permission step.
            if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled) {
                onStatusChange?.invoke(setBeanObserveBleStatus(
                    BleStatus.BT_NOT_ENABLED,
                ))
                return
            }

            // 重置连接取消标志
            this@DeviceBleManager.isCancelYouself = false
            deviceNameRestart = false
            // Starts the elapsed-time clock and clears the last failure reason before anything can
            // fail.
            beginConnectionAttempt("TARGET_SCAN")
            DeviceDisconnectCoordinator.onConnectionAttemptStarted()

            // The observable is only built here. Scanning starts when subscribeConnectPipeline
            // subscribes, and the target key is captured at build time.
            val observable = this.buildTargetScanObservable()
            subscribeConnectPipeline(observable)
        }
    }

    /** 执行一键连接（扫描白名单匹配设备） */
    fun connectByWhitelist() {
        // Mirrors connectBle with the whitelist source. No target key is needed because
        // finishWithCandidate sets it once a candidate is chosen.
        if (Ml35SimulationSession.blocksHardware()) return
        this.currentActivity?.let { activity ->
            enableRssiBestConnect = TestFeatureManager.shouldUseRssiBestConnect()

            // 检查蓝牙开关
            val bluetoothManager = ContextCompat.getSystemService(activity, BluetoothManager::class.java)
            val bluetoothAdapter = bluetoothManager?.adapter
            if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled) {
                onStatusChange?.invoke(setBeanObserveBleStatus(BleStatus.BT_NOT_ENABLED))
                return
            }

            this@DeviceBleManager.isCancelYouself = false
            deviceNameRestart = false
            beginConnectionAttempt("WHITELIST_SCAN")
            DeviceDisconnectCoordinator.onConnectionAttemptStarted()

            // The RSSI-or-twin mode read from enableRssiBestConnect just above is fixed into this
            // observable's tracker.
            val observable = this.buildWhitelistScanObservable()
            subscribeConnectPipeline(observable)
        }
    }

    /** 启动候选设备扫描（一键连接前调用，收集所有白名单候选设备） */
    fun startCandidateScanWithPermission(
        activity: FragmentActivity,
        onDeviceFound: (BleDevice) -> Unit,
        onScanFinished: () -> Unit,
    ) {
        // The placeholder key keeps the permission step from storing a real target. Once granted,
        // the candidate scan runs instead of a connect.
        showRequestPermiss(activity, WHITELIST_SCAN) {
            startCandidateScan(it, onDeviceFound, onScanFinished)
        }
    }

    fun startCandidateScan(
        activity: FragmentActivity,
        onDeviceFound: (BleDevice) -> Unit,
        onScanFinished: () -> Unit,
    ) {
        // Stores the activity so a later connectCandidateDevice or connect path has it even if
        // permissions were not requested through this instance.
        if (Ml35SimulationSession.blocksHardware()) return
        currentActivity = activity
        // Ends any previous candidate scan first, so the callbacks of an old scan cannot mix with
        // the new one.
        stopCandidateScan()

        // 检查蓝牙开关
        val bluetoothManager = ContextCompat.getSystemService(activity, BluetoothManager::class.java)
        val bluetoothAdapter = bluetoothManager?.adapter
        if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled) {
            // onScanFinished still runs when Bluetooth is off, so the caller can leave its
            // scanning state without waiting for a scan.
            onStatusChange?.invoke(setBeanObserveBleStatus(BleStatus.BT_NOT_ENABLED))
            onScanFinished()
            return
        }

        // Subscribes under this owner's id with 15000L as the second argument.
        // CandidateScanObserver gets the caller's callbacks and this manager.
        candidateScanSubscription = BleScanManager.subscribe(
            discoveryOwnerId,
            15000L,
            CandidateScanObserver(onDeviceFound, this, onScanFinished),
        )
    }

    /**
     * Can be called any number of times: each field is checked before use and set to null
     * afterwards, so a second call finds nothing to stop.
     */
    fun stopCandidateScan() {
        candidateScanTimeoutRunnable?.let(candidateScanHandler::removeCallbacks)
        candidateScanTimeoutRunnable = null
        candidateScanSubscription?.cancel()
        candidateScanSubscription = null
    }

    /** 用户在候选设备列表中点击了某个设备，直接连接 */
    fun connectCandidateDevice(activity: FragmentActivity, bleDevice: BleDevice) {
        // Skips the scan step. The tapped device is used as is, after the candidate scan is
        // stopped and the switch is checked.
        if (Ml35SimulationSession.blocksHardware()) return
        currentActivity = activity
        stopCandidateScan()

        // 检查蓝牙开关
        val bluetoothManager = ContextCompat.getSystemService(activity, BluetoothManager::class.java)
        val bluetoothAdapter = bluetoothManager?.adapter
        if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled) {
            onStatusChange?.invoke(setBeanObserveBleStatus(BleStatus.BT_NOT_ENABLED))
            return
        }

        // 设置 dstDeviceNameSCAN 后直接连接，跳过扫描
        val scanKey = resolveScanKeyFromBleName(bleDevice) ?: bleDevice.name ?: ""
        dstDeviceNameSCAN = scanKey
        activeTargetScanKey = scanKey
        beanObserveBleStatus.deviceName = scanKey
        showRequestPermissDeviceTypes(scanKey)
        // Target fields are updated before the host is told, so a listener that reads
        // dstDeviceNameSCAN sees the new key.
        onTargetScanKeyResolved?.invoke(scanKey)
        isCancelYouself = false
        deviceNameRestart = false
        beginConnectionAttempt("CANDIDATE_DIRECT_CONNECT")
        DeviceDisconnectCoordinator.onConnectionAttemptStarted()

        // Runs at subscribe time on the main thread. The radio must be taken from discovery
        // through pauseForConnection before the device is emitted; if that fails, the attempt ends
        // as ConnectFailed and shows ConnectFailed.
        val directObservable = Observable.create<BleDevice> { emitter ->
            if (!BleScanManager.pauseForConnection(discoveryOwnerId)) {
                if (!emitter.isDisposed) emitter.onError(Throwable("ConnectFailed"))
                return@create
            }
            // Connecting carries the resolved key as its name, so the UI shows the tapped device
            // even if the stored bean held the placeholder.
            onStatusChange?.invoke(setBeanObserveBleStatus(
                BleStatus.Connecting,
                deviceName = scanKey,
            ))
            emitter.onNext(bleDevice)
            emitter.onComplete()
        }
        subscribeConnectPipeline(directObservable)
    }

    /** 将连接 observable 的观察者链统一封装（observeOn → concatMap → subscribeOn → observeOn → subscribe） */
    private fun subscribeConnectPipeline(observable: Observable<BleDevice>) {
        // subscribeOn main makes each Observable.create body run on the main thread, and observeOn
        // main keeps dispatch and observer callbacks there. concatMap runs dispatches one after
        // another. The Disposable arrives in onSubscribe, where onDestroy can later dispose it.
        observable
            .observeOn(AndroidSchedulers.mainThread())
            .concatMap(this::connectDispatchObservable)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(buildConnectObserver())
    }

    /**
     * 构造连接目标 Observable。
     */
    private fun buildTargetScanObservable(): Observable<BleDevice> {
        // Captured at build time, so later changes to dstDeviceNameSCAN, for example from an
        // info-read path, do not change what this scan looks for.
        val targetScanKey = dstDeviceNameSCAN
        // Shared with TargetScanObserver and living as long as this observable, so candidate state
        // does not carry over to the next build.
        val candidates = mutableMapOf<String, BleDevice>()
        val mainHandler = Handler(Looper.getMainLooper())
        // A mutable holder lets normalCancel remove whatever RSSI wait runnable the observer
        // posted on mainHandler.
        val rssiWaitRunnable = Ref.ObjectRef<Runnable?>()
        KLog2.w(
            TAG,
            "connectBle-扫描前：enableRssiBestConnect=$enableRssiBestConnect",
        )
        // 初始化扫描和连接逻辑的Observable，负责发射扫描到的目标设备
        return Observable.create<BleDevice> { emitter ->
            KLog2.w(
                TAG, String.format("搜索目标--------------------->（%s）", targetScanKey)
            )

            var subscription: BleScanManager.Subscription? = null
            // lateinit is needed because each closure refers to the other in its identity checks
            // against the manager fields.
            lateinit var normalCancel: () -> Unit
            lateinit var cancelRequest: () -> Unit
            // Stops the pending RSSI wait and the BleScanManager subscription. It clears the
            // manager's cancel fields only if they still hold this request's closures, so running
            // it twice is harmless.
            normalCancel = {
                rssiWaitRunnable.element?.let(mainHandler::removeCallbacks)
                rssiWaitRunnable.element = null
                subscription?.cancel()
                subscription = null
                if (activeScanCancellation === cancelRequest) activeScanCancellation = null
                if (activeScanCleanup === normalCancel) activeScanCleanup = null
            }
            // The error-emitting variant used by stopScan and onHostStopped. NormalCancel reaches
            // the observer, which releases the scan owner and leaves the status unchanged.
            cancelRequest = {
                normalCancel.invoke()
                if (!emitter.isDisposed) emitter.onError(Throwable("NormalCancel"))
            }
            activeScanCancellation = cancelRequest
            activeScanCleanup = normalCancel
            // Disposal from downstream, for example by onDestroy, also runs normalCancel, so the
            // scan subscription never outlives the pipeline.
            emitter.setCancellable { normalCancel.invoke() }
            // The observer ends the attempt through normalCancel plus its own error, or hands the
            // chosen device to finishWithDevice.
            val cleanup = Ref.ObjectRef<(() -> Unit)?>().apply { element = normalCancel }
            // No duration is passed here, unlike the candidate scan. The observer gets the
            // emitter, the target key, this manager, the shared candidate map, the RSSI holder,
            // the handler and the cleanup holder.
            subscription = BleScanManager.subscribe(
                discoveryOwnerId,
                observer = TargetScanObserver(emitter, targetScanKey, this, candidates, rssiWaitRunnable, mainHandler, cleanup),
            )
        }
    }

    /**
     * Shared by the RSSI window and the first-match path. Whichever reaches
     * here first wins, because the isDisposed check and normalCancel stop the others. If the scan
     * cannot be paused to hand the radio to the connection, the reason is recorded and the attempt
     * fails as ConnectFailed.
     */
    internal fun finishWithDevice(
        emitter: ObservableEmitter<BleDevice>,
        normalCancel: (() -> Unit)?,
        device: BleDevice,
    ) {
        if (emitter.isDisposed) return
        // Cleanup runs before the pause, so the scan subscription and any RSSI timer are gone
        // before the radio is handed over. The time-test span then closes at the moment of the
        // hit.
        normalCancel?.invoke()
        TimeTestUtils.end(TAG + "计时扫描")
        if (!BleScanManager.pauseForConnection(discoveryOwnerId)) {
            logConnectionFailure(
                ConnectionFailureReason.CONNECTION_CHANNEL_REJECTED,
                "扫描已命中设备，但未取得 GATT 通道: device=${device.name}",
            )
            emitter.onError(Throwable("ConnectFailed"))
            return
        }
        emitter.onNext(device)
        emitter.onComplete()
    }

    /**
     * 构造白名单扫描 Observable：扫描所有 deviceName 匹配白名单的广播设备。
     *
     * enableRssiBestConnect 是测试开关，便于比较“首个有效设备”和“最强信号”：
     *  - true（测试模式）：首个候选出现后等待 1.5 秒，取 rssi 最强的候选设备
     *  - false（现有行为）：首个候选出现后等待 1.5 秒对侧设备，优先双边同时在线
     */
    private fun buildWhitelistScanObservable(): Observable<BleDevice> {
        // One tracker per built observable, so candidates never leak between attempts. Its mode is
        // fixed from enableRssiBestConnect at build time.
        val tracker = WhitelistScanDecisionTracker(enableRssiBestConnect)

        val mainHandler = Handler(Looper.getMainLooper())
        // Shared by the closures below; non-null means a wait window is pending. normalCancel
        // removes it from mainHandler so a cancelled scan cannot decide later.
        var waitTimeoutRunnable: Runnable? = null

        return Observable.create<BleDevice> { emitter ->
            var subscription: BleScanManager.Subscription? = null
            lateinit var normalCancel: () -> Unit
            lateinit var cancelRequest: () -> Unit
            lateinit var handleDecision: (WhitelistScanAction) -> Unit

            normalCancel = {
                waitTimeoutRunnable?.let(mainHandler::removeCallbacks)
                waitTimeoutRunnable = null
                subscription?.cancel()
                subscription = null
                if (activeScanCancellation === cancelRequest) activeScanCancellation = null
                if (activeScanCleanup === normalCancel) activeScanCleanup = null
            }
            cancelRequest = {
                normalCancel.invoke()
                if (!emitter.isDisposed) emitter.onError(Throwable("NormalCancel"))
            }
            activeScanCancellation = cancelRequest
            activeScanCleanup = normalCancel
            emitter.setCancellable { normalCancel.invoke() }

            // ScanFailed maps to BleStatus.ScanFailed in the connect observer. A disposed emitter
            // only gets the cleanup.
            fun failScan() {
                normalCancel.invoke()
                if (!emitter.isDisposed) emitter.onError(Throwable("ScanFailed"))
            }

            // Declared lateinit because the wait-window runnable calls handleDecision again with
            // the tracker's final decision.
            handleDecision = { action ->
                when (action) {
                    WhitelistScanAction.Continue -> Unit
                    WhitelistScanAction.StartWaitWindow -> {
                        // A StartWaitWindow that arrives while a window is pending is ignored. The
                        // 1.5 s window is timed from the first candidate and is never extended by
                        // later ones.
                        if (waitTimeoutRunnable == null) {
                            KLog2.i(
                                "一键连接-扫描到首个候选，启动 1.5s ${"RSSI 候选".takeIf { enableRssiBestConnect }
                                    ?: "双边对侧"} 窗口"
                            )
                            // After 1500 ms the tracker makes its final choice. Null means no
                            // candidate qualified and the scan fails. Otherwise the choice goes
                            // through handleDecision, for example a Connect action that ends in
                            // finishWithCandidate.
                            val r = Runnable {
                                val decision = tracker.onWaitWindowFinished()
                                if (decision == null) {
                                    failScan()
                                } else {
                                    handleDecision.invoke(decision)
                                }
                            }
                            waitTimeoutRunnable = r
                            mainHandler.postDelayed(r, 1500L)
                        }
                    }
                    is WhitelistScanAction.Connect -> {
                        finishWithCandidate(
                            emitter, normalCancel, action.candidate, chooseTwin = false
                        )
                    }
                    is WhitelistScanAction.ChooseTwin -> {
                        finishWithCandidate(
                            emitter, normalCancel, action.candidate, chooseTwin = true
                        )
                    }
                }
            }

            // Holders give WhitelistScanObserver the same cleanup and decision closures used here,
            // so scan results and the timer both end in handleDecision.
            val cleanup = Ref.ObjectRef<(() -> Unit)?>().apply { element = normalCancel }
            val decision = Ref.ObjectRef<((WhitelistScanAction) -> Unit)?>().apply { element = handleDecision }
            subscription = BleScanManager.subscribe(
                discoveryOwnerId,
                observer = WhitelistScanObserver(emitter, this, decision, tracker, cleanup),
            )
        }
    }

    /**
     * Ends a whitelist scan with one candidate. The same emitter may be reached from the observer
     * and from the wait-window timer, so the disposed check lets only the first caller act.
     */
    private fun finishWithCandidate(
        emitter: ObservableEmitter<BleDevice>,
        normalCancel: (() -> Unit)?,
        candidate: WhitelistScanCandidate,
        chooseTwin: Boolean,
    ) {
        if (emitter.isDisposed) return
        normalCancel?.invoke()

        // The candidate payload must be a BleDevice, since the cast is unchecked here.
        val bleDevice = candidate.payload as BleDevice
        val scanKey = candidate.identity.scanKey
        // The whitelist flow only learns its concrete target now. Key, name and type code are
        // updated before the host is told, so later dispatch by dstDeviceNameSCAN uses this key.
        dstDeviceNameSCAN = scanKey
        activeTargetScanKey = scanKey
        beanObserveBleStatus.deviceName = scanKey
        showRequestPermissDeviceTypes(scanKey)
        onTargetScanKeyResolved?.invoke(scanKey)
        val resolution = WhitelistTargetResolution(scanKey, chooseTwin)
        val resolved = onWhitelistTargetResolved?.invoke(resolution) == true

        // Label for the log only. RSSI mode wins over chooseTwin, and a twin-side identity without
        // chooseTwin means the side wait ended with one side.
        val mode = when {
            enableRssiBestConnect -> "测试最强信号"
            chooseTwin -> "双边同时在线"
            candidate.identity.twinSide != null -> "双边单侧等待完成"
            else -> "首个有效设备"
        }
        KLog2.i(
            "一键连接-${mode}：${bleDevice.name} → ${scanKey} RSSI:${bleDevice.rssi}" +
                " intercepted=$resolved"
        )

        // Intercepted: the scan completes without emitting, so concatMap never dispatches and no
        // connect or status change happens here. The discovery session closes unless retention is
        // on.
        if (resolved) {
            if (!retainDiscoverySessionAfterAttempt) BleScanManager.closeSession(discoveryOwnerId)
            emitter.onComplete()
            return
        }
        // Not intercepted: the radio must be paused from discovery first; failure ends the attempt
        // as ConnectFailed.
        if (!BleScanManager.pauseForConnection(discoveryOwnerId)) {
            emitter.onError(Throwable("ConnectFailed"))
            return
        }
        emitter.onNext(bleDevice)
        emitter.onComplete()
    }

    /**
     * 连接目标设备
     *
     */
    private fun connectDispatchObservable(device: BleDevice?): Observable<BleDevice> =
        Observable.create<BleDevice> { emitter: ObservableEmitter<BleDevice> ->
                KLog2.d(TAG, "扫描结束-准备连接: " + device?.getName() + " !!!")
                "connect-连接的线程-在".printThread()

                // Starts the connect-time span. The FenroTiaController paths close it on state 2;
                // the FastBle paths never close it in this file.
                TimeTestUtils.begin(TAG + "计时连接3")
                // Stored before any check, so bleNotify methods and disconnect cleanup can use it
                // even if the dispatch later fails.
                currentBleDevice = device

                // An empty or null target fails at once. This happens when a candidate could not
                // be resolved to any name.
                if (dstDeviceNameSCAN.isNullOrEmpty()) {
                    if (!emitter.isDisposed) {
                        emitter.onError(Throwable("ConnectFailed"))
                    }
                    return@create
                }

                // Routes by the target key, not the scanned name. Each branch checks the scanned
                // name its own way, and keys with no branch go to the FastBle path without any
                // name check.
                when (dstDeviceNameSCAN) {
                    "Mobapad-M12-HD-R",
                    "Mobapad-M12-HD-L",
                    "Mobapad M12-HD-L",
                    "Mobapad M12-HD-R" -> {
                        // Accepts the device if its name equals the target or either of the two
                        // hyphenated names in the list, ignoring case. A target written with a
                        // space therefore still accepts a hyphenated advertisement.
                        if (!device?.getName().equals(dstDeviceNameSCAN, ignoreCase = true)
                            && ((!device?.getName()
                                .equals("Mobapad-M12-HD-L", ignoreCase = true))
                                    && (!device?.getName().equals("Mobapad-M12-HD-R", ignoreCase = true)))
                        ) {
                            if (!emitter.isDisposed) {
                                emitter.onError(Throwable("ConnectFailed"))
                            }
                         } else {
                             onStatusChange?.invoke(setBeanObserveBleStatus(BleStatus.Connecting,))
                             // The FenroTiaController connect starts 300 ms later on the main
                             // looper, after Connecting has been published.
                             Handler(Looper.getMainLooper()).postDelayed(
                                 { bleReadInfoBySZX3(device, emitter) },
                                 300
                             )
                         }
                    }

                    "Mobapad-M12-Pro-R",
                    "Mobapad-M12-Pro-L",
                    "Joy-Con 2 (L)",
                    "Joy-Con 2 (R)" -> {
                        // Only this group uses isDeviceMatchTarget, so the MAC block list and
                        // registry matching apply. A mismatch is logged as TARGET_MISMATCH before
                        // the attempt fails.
                        val targetMatched = device != null
                            && isDeviceMatchTarget(device, dstDeviceNameSCAN)
                        if (!targetMatched) {
                            logConnectionFailure(
                                ConnectionFailureReason.TARGET_MISMATCH,
                                "M12-Pro 连接分发目标不匹配: scanned=${device?.name}",
                            )
                            if (!emitter.isDisposed) emitter.onError(Throwable("ConnectFailed"))
                            return@create
                        }

                        bleReadM12Pro(device,emitter)
                    }

                    "Mobapad-Pro2-HD LSR",
                    "Mobapad C2-lite",
                    "Mobapad-Pro2-HD" -> {
                        // Requires an exact name match, ignoring case. A null device fails,
                        // because Kotlin's nullable equals returns false against the non-null
                        // target.
                        if (device?.getName()
                                .equals(dstDeviceNameSCAN, ignoreCase = true)
                        ) {
                            onStatusChange?.invoke(setBeanObserveBleStatus(
                                BleStatus.Connecting,
                            ))
                            Handler(Looper.getMainLooper()).postDelayed({ bleReadInfoByChiTuPro2(device, emitter) },300)
                        } else {
                            if (!emitter.isDisposed) {
                                emitter.onError(Throwable("ConnectFailed"))
                            }
                        }
                    }


                    "Mobapad-ML35" -> {
                        // Same exact-match rule as the branch above, but it connects through the
                        // ML35 state listener.
                        if (device?.getName()
                                .equals(dstDeviceNameSCAN, ignoreCase = true)
                        ) {
                            onStatusChange?.invoke(setBeanObserveBleStatus(
                                BleStatus.Connecting,
                            ))
                            Handler(Looper.getMainLooper()).postDelayed({ bleReadInfoByML35(device, emitter) },300)
                        } else {
                            if (!emitter.isDisposed) {
                                emitter.onError(Throwable("ConnectFailed"))
                            }
                        }
                    }

                    "Mobapad-M12-S-L",
                    "Mobapad-M12-S-R",
                    "Mobapad M12-S-L",
                    "Mobapad M12-S-R" -> {
                        // Like the first group: the exact target or either space-form name passes,
                        // and other names fail with ConnectFailed.
                        if ((!device?.getName()
                                .equals(dstDeviceNameSCAN, ignoreCase = true))
                            && ((!device?.getName().equals("Mobapad M12-S-L", ignoreCase = true)) && !device?.getName().equals("Mobapad M12-S-R", ignoreCase = true))
                        ) {
                            if (!emitter.isDisposed) {
                                emitter.onError(Throwable("ConnectFailed"))
                            }
                        } else {
                            bleReadProHD_M9HD_M6(device, emitter)
                        }
                    }

                    else -> {
                        // A null device here throws at device!! inside Observable.create. RxJava
                        // turns that into onError, and the observer reports it as ConnectFailed.
                        bleReadProHD_M9HD_M6(device, emitter)
                    }
                }

            }

    /**
     * Single observer for the whole attempt. Only the FastBle paths reach onNext. The
     * FenroTiaController paths complete without a device and finish through their own info-read
     * coroutines.
     */
    private fun buildConnectObserver(): Observer<BleDevice> {
        return object : Observer<BleDevice> {
            override fun onNext(device: BleDevice) {
                KLog2.d(
                    TAG,
                    "读取固件信息: DevName:" + device.getName() + " mac:" + device.getMac()
                )
                // Set again from the connected device, which replaces the scanned instance stored
                // during dispatch.
                currentBleDevice = device
                UtilsBleManager.registerActiveBluetoothDevice(device.device)
                onDeviceInfoReady?.invoke(device)
                TimeTestUtils.begin(TAG + "计时监听通知")
                // A second dispatch on the target key decides how info is read after the GATT link
                // is up. Keys that match no branch get no notification or info read here.
                when (dstDeviceNameSCAN) {
                    "Mobapad-M12-Pro-L", "Joy-Con 2 (L)", "Mobapad-M12-Pro-R", "Joy-Con 2 (R)" -> {
                        bleReadInfoByM12Pro(device)
                    }
                    "Mobapad-M12-S-L",
                    "Mobapad-M12-S-R",
                    "Mobapad M12-S-L",
                    "Mobapad M12-S-R" -> {
                        // ConnectSuccess is published and the target cleared before
                        // bleReadInfoByM9HD starts the SDK connect. The detail screen still waits
                        // for the info listener.
                        onStatusChange?.invoke(setBeanObserveBleStatus(BleStatus.ConnectSuccess,))
                        dstDeviceNameSCAN = ""
                        bleReadInfoByM9HD()
                    }

                    "Mobapad-HB-","Mobapad-M6-Joy-L","Mobapad-M6-Joy-R","Mobapad-S1-Joy-L","Mobapad-S1-Joy-R" -> {
                        onStatusChange?.invoke(setBeanObserveBleStatus(BleStatus.ConnectSuccess,))
                        dstDeviceNameSCAN = ""
                        bleReadInfoByM9HD()
                    }

                    "Mobapad-N1-HD", "Mobapad-N1s" -> {
                        // The read counter is reset before the notification subscription, which
                        // starts 150 ms later.
                        countReadDeviceInfo = 1
                        Handler(Looper.getMainLooper()).postDelayed({
                            bleNotifyByM024()
                        }, 150)
                    }

                    "MOBAPAD M9s", "MOBAPAD" -> {
                        countReadDeviceInfo = 1
                        Handler(Looper.getMainLooper()).postDelayed({
                            bleNotifyByProHD_M9s()
                        }, 150)
                    }

                    else -> {}
                }
            }

            override fun onSubscribe(d: Disposable) {
                KLog2.d(TAG, "onSubscribe: $d")
                // Kept so onDestroy can dispose the pipeline and stop a pending scan or connect
                // emitter.
                disposable = d
            }

            override fun onError(e: Throwable) {
                KLog2.w(
                    TAG,
                    "连接管道结束: result=${e.message}, owner=${discoveryOwnerId}, " +
                        "target=${dstDeviceNameSCAN}, retainDiscovery=${retainDiscoverySessionAfterAttempt}, " +
                        "scanState=${BleScanManager.currentState()}",
                )
                // Terminal results are an ended link, a user cancel and Bluetooth off. They skip
                // the failure summary, which is written only for failures such as ConnectFailed,
                // ScanFailed or an exception message.
                val isTerminalResult = when (e.message) {
                    "Normal",
                    "NormalCancel",
                    "BT_NOT_ENABLED",
                    -> true
                    else -> false
                }
                if (!isTerminalResult) {
                    KLog2.e(TAG, "BLE连接失败汇总: reason=${lastConnectionFailureReason ?: ConnectionFailureReason.UNKNOWN}, elapsedMs=${connectionAttemptElapsedMs()}, result=${e.message}, target=${dstDeviceNameSCAN}, owner=${discoveryOwnerId}, scanState=${BleScanManager.currentState()}")
                }
                // Normal comes from handleConfirmedDisconnect, when an established link ended. The
                // owner is then never kept for discovery. For example, retention on with
                // ConnectFailed passes true, and with Normal it passes false.
                val connectionStopped = e.message == "Normal"
                BleScanManager.finishConnection(
                    discoveryOwnerId,
                    retainDiscoverySessionAfterAttempt && !connectionStopped,
                )
                if (!retainDiscoverySessionAfterAttempt) {
                    BleScanManager.closeSession(discoveryOwnerId)
                }
                // NormalCancel leaves the UI as it was. Any unlisted message, including one from
                // an exception thrown in the pipeline, shows as ConnectFailed.
                when (e.message) {
                    "NormalCancel" -> Unit
                    "Normal" -> {
                        onStatusChange?.invoke(setBeanObserveBleStatus(BleStatus.Normal,))
                    }
                    "ConnectFailed" -> {
                        onStatusChange?.invoke(setBeanObserveBleStatus(BleStatus.ConnectFailed,))
                    }
                    "ScanFailed" -> {
                        onStatusChange?.invoke(setBeanObserveBleStatus(BleStatus.ScanFailed,))
                    }
                    "BT_NOT_ENABLED" -> {
                        onStatusChange?.invoke(setBeanObserveBleStatus(BleStatus.BT_NOT_ENABLED,))
                    }
                    else -> {
                        onStatusChange?.invoke(setBeanObserveBleStatus(BleStatus.ConnectFailed,))
                    }
                }
            }

            override fun onComplete() {
                KLog2.d(TAG, "onComplete")
            }
        }
    }


    /** 前端扫描到的名称值(dstDeviceNameSCAN) 处理蓝牙广播的devicename不一致。 */
    internal fun isDeviceMatchTarget(device: BleDevice, scanKey: String?): Boolean {
        // A null or empty key never matches, so callers without a target get no device.
        if (scanKey.isNullOrEmpty()) return false
        // The MAC block list applies only while the test feature is on and only to the listed
        // keys. Every other case goes straight to the registry.
        if (TestFeatureManager.shouldUseMacBlacklist()) {
            // M12-HD 需要阻止连接的 MAC 黑名单
            val m12HdBlockedMacs = setOf(
                "A0:5A:5F:A4:EE:CC",
                "A0:5A:5F:A5:07:61",
                "A0:58:5B:3F:3E:D5",
                "A0:58:5B:3F:3E:F4",
            )
            // ML35 需要阻止连接的 MAC
            val ml35BlockedMacs = setOf(
                "A0:5A:59:BD:23:5F",
                "A0:5A:59:BD:23:81",
            )

            when (scanKey) {
                "Mobapad M12-HD-L", "Mobapad M12-HD-R" -> {

                    if (device.mac in m12HdBlockedMacs) {
                        return false
                    }
                }
                "Mobapad-ML35" -> {
                    if (device.mac in ml35BlockedMacs) {
                        return false
                    }
                }
            }
        }
        // The registry decides how an advertised name maps to the key, which covers names that
        // differ from the key.
        return DevicePresentationRegistry.isDeviceMatchTarget(device, scanKey)
    }

    /**
     * Returns only the key of the identity, so a device the block list rejects yields null.
     */
    private fun resolveScanKeyFromBleName(device: BleDevice): String? {
        return resolveScanIdentityFromBleName(device)?.scanKey
    }

    /**
     * The registry identity is kept only if the same device passes isDeviceMatchTarget for that
     * identity's key. A blocked MAC or a mismatch yields null.
     */
    internal fun resolveScanIdentityFromBleName(device: BleDevice): DeviceScanIdentity? {
        val identity = DevicePresentationRegistry.resolveScanIdentity(device) ?: return null
        return identity.takeIf { isDeviceMatchTarget(device, it.scanKey) }
    }


    /**
     * M12-HD 设备连接
     */
    @SuppressLint("MissingPermission")
    internal fun bleReadInfoBySZX3(device: BleDevice?, emitter: ObservableEmitter<BleDevice>) {
        KLog2.d(TAG, "扫描到设备-bleReadInfoBySZX3")

        // The connect timeout is set on BLERxManager before the listener is registered and the
        // connect is launched.
        BLERxManager.getInstance().setConnectTimeOut(30L)
        // State codes are handled as follows: 0 publishes Connecting again, -3 and -2 fail, 1 only
        // logs, -1 runs the shared disconnect path, 2 starts the info read and completes without
        // onNext, and any other code ends with NormalCancel.
        FenroTiaController.getInstance().registerConnectStateListener { bleDevice, state ->
            logBleDeviceInfo("连接状态中返回的bleDevice：", bleDevice)
            when (state) {
                0 -> {
                    onStatusChange?.invoke(setBeanObserveBleStatus(BleStatus.Connecting)) // 连接中
                }

                -3, -2 -> {
                    emitter.onError(Throwable("ConnectFailed"))
                }

                1 -> {
                    KLog2.d(TAG, "连接成功:$dstDeviceNameSCAN")
                }
                -1 ->
                    handleSdkDisconnect(emitter, 4)
                2 -> {
                    TimeTestUtils.end(TAG + "计时连接3")
                    // The info read runs in its own coroutine and does not depend on the emitter,
                    // which completes right away and lets the pipeline end normally.
                    scope.launch {
                        readSzx3InfoOnMain(this@DeviceBleManager)
                    }
                    if (!emitter.isDisposed) {
                        emitter.onComplete()
                    }
                }
                else -> if (!emitter.isDisposed) {
                    emitter.onError(Throwable("NormalCancel"))
                }
            }
        }

        // 通过 FenroTiaController 发起实际连接
        if (device != null) {
            // With a null device the listener is still registered, but no connect call is made.
            scope.launch(Dispatchers.Main) {
                logBleDeviceInfo("SZX3连接-传给SDK的bleDevice：", device)
                FenroTiaController.getInstance().connect(device)
            }
        }
    }

    /**
     * 赤兔Pro2 连接
     */
    @SuppressLint("MissingPermission")
    internal fun bleReadInfoByChiTuPro2(device: BleDevice?, emitter: ObservableEmitter<BleDevice>) {
        KLog2.d(TAG, "扫描到设备-bleReadInfoByPro2HD")

        // Same flow as bleReadInfoBySZX3. Only the info reader on state 2 and the log labels
        // differ.
        BLERxManager.getInstance().setConnectTimeOut(30L)
        FenroTiaController.getInstance().registerConnectStateListener { bleDevice, state ->
            logBleDeviceInfo("连接状态中返回的bleDevice：", bleDevice)
            when (state) {
                0 -> {
                    onStatusChange?.invoke(setBeanObserveBleStatus(BleStatus.Connecting )) // 连接中
                }

                -3, -2 -> {
                    emitter.onError(Throwable("ConnectFailed"))
                }

                1 -> {
                    KLog2.d(TAG, "连接成功:$dstDeviceNameSCAN")
                }

                -1 ->
                    {
                        KLog2.d(TAG, "断开连接-bleReadInfoByChiTuPro2-DISCONNECT-")
                        handleSdkDisconnect(emitter, 4)
                    }
                2 -> {
                    TimeTestUtils.end(TAG + "计时连接3")
                    // On state 2 the firmware/info read is launched and the emitter completes; the
                    // detail screen opens from the info reader.
                    scope.launch {
                        readChiTuPro2Info(this@DeviceBleManager)
                    }
                    if (!emitter.isDisposed) {
                        emitter.onComplete()
                    }
                }
                else -> if (!emitter.isDisposed) {
                    emitter.onError(Throwable("NormalCancel"))
                }
            }
        }

        // 通过 FenroTiaController 发起实际连接
        if (device != null) {
            scope.launch(Dispatchers.Main) {
                logBleDeviceInfo("ChiTuPro2连接-传给SDK的bleDevice：", device)
                FenroTiaController.getInstance().connect(device)
            }
        }
    }

    /**
     * ML35 连接
     *
     */
    @SuppressLint("MissingPermission")
    internal fun bleReadInfoByML35(device: BleDevice?, emitter: ObservableEmitter<BleDevice>) {
        KLog2.d(TAG, "扫描到设备-bleReadInfoByML35")

        // Unlike the two paths above, no connect timeout is set before registering. The disconnect
        // path uses type 3 instead of 4.
        FenroTiaController.getInstance().registerConnectStateListener { bleDevice, state ->
            logBleDeviceInfo("连接状态中返回的bleDevice：", bleDevice)
            when (state) {
                0 -> {
                    onStatusChange?.invoke(setBeanObserveBleStatus(BleStatus.Connecting)) // 连接中
                }

                -3, -2 -> {
                    emitter.onError(Throwable("ConnectFailed"))
                }

                1 -> {
                    KLog2.d(TAG, "连接成功:$dstDeviceNameSCAN")
                }

                -1 -> handleSdkDisconnect(emitter, 3)
                2 -> {
                    TimeTestUtils.end(TAG + "计时连接3")
                    scope.launch {
                        readMl35InfoOnMain(this@DeviceBleManager)
                    }
                    if (!emitter.isDisposed) {
                        emitter.onComplete()
                    }
                }
                else -> if (!emitter.isDisposed) {
                    emitter.onError(Throwable("NormalCancel"))
                }
            }
        }

        // 通过 FenroTiaController 发起实际连接
        if (device != null) {
            scope.launch(Dispatchers.Main) {
                logBleDeviceInfo("ML35连接-传给SDK的bleDevice：", device)
                FenroTiaController.getInstance().connect(device)
            }
        }
    }

    /**
     * 连接 Mobapad-M12-Pro-L、R 设备
     *
     * @param device 目标蓝牙设备
     * @param emitter BleDevice发射器，用于通知连接结果
     */
    fun bleReadM12Pro(device: BleDevice?, emitter: ObservableEmitter<BleDevice>) {
        // device!! throws on null before any status is published. The caller's Observable.create
        // reports it as an error.
        KLog2.d(TAG, "扫描到设备-开始" + String.format("连接：（%s）", device!!.name))

        // 通知UI层连接状态为"连接中"
        onStatusChange?.invoke(setBeanObserveBleStatus(BleStatus.Connecting))
        // The FastBle connect starts 300 ms after Connecting is published, on the main looper.
        Handler(Looper.getMainLooper()).postDelayed({
            BleManager.getInstance().connect(device, object : BleGattCallback() {
                override fun onStartConnect() {
                }

                // Logged as GATT_CONNECT_FAILED, so the observer's failure summary names this
                // reason.
                override fun onConnectFail(bleDevice: BleDevice?, exception: BleException?) {
                    logConnectionFailure(ConnectionFailureReason.GATT_CONNECT_FAILED, exception?.toString())
                    if (!emitter.isDisposed) emitter.onError(Throwable("ConnectFailed"))
                }

                // Emits without completing. The inner observable stays open while the link is up,
                // and a later disconnect ends it with Normal.
                override fun onConnectSuccess(bleDevice: BleDevice, gatt: BluetoothGatt?, status: Int) {
                    if (!emitter.isDisposed) emitter.onNext(bleDevice)
                }

                override fun onDisConnected(
                    isActiveDisConnected: Boolean,
                    bleDevice: BleDevice,
                    gatt: BluetoothGatt,
                    status: Int,
                ) {
                    // Disconnects always go through the shared path, which also notifies the OTA
                    // session before cleanup.
                    handleProHdDisconnect(bleDevice, gatt, emitter)
                }
            })
        }, 300)
    }


    /**
     * M9-HD,M9-HD PRO FRS Pro等设备连接
     *
     */
    @SuppressLint("MissingPermission")
    internal fun bleReadProHD_M9HD_M6(device: BleDevice?, emitter: ObservableEmitter<BleDevice>) {
        // Same FastBle flow as bleReadM12Pro, used for every key without a dedicated branch. The
        // info read after onNext depends on the key.
        KLog2.d(TAG, "扫描到设备-开始" + String.format("连接：（%s）", device!!.name))

        // 通知UI层连接状态为"连接中"
        onStatusChange?.invoke(setBeanObserveBleStatus(BleStatus.Connecting))
        Handler(Looper.getMainLooper()).postDelayed({
            BleManager.getInstance().connect(device, object : BleGattCallback() {
                override fun onStartConnect() {
                }

                override fun onConnectFail(bleDevice: BleDevice?, exception: BleException?) {
                    logConnectionFailure(ConnectionFailureReason.GATT_CONNECT_FAILED, exception?.toString())
                    if (!emitter.isDisposed) emitter.onError(Throwable("ConnectFailed"))
                }

                override fun onConnectSuccess(bleDevice: BleDevice, gatt: BluetoothGatt?, status: Int) {
                    if (!emitter.isDisposed) emitter.onNext(bleDevice)
                }

                override fun onDisConnected(
                    isActiveDisConnected: Boolean,
                    bleDevice: BleDevice,
                    gatt: BluetoothGatt,
                    status: Int,
                ) {
                    handleProHdDisconnect(bleDevice, gatt, emitter)
                }
            })
        }, 300)
    }

    private fun handleProHdDisconnect(
        device: BleDevice,
        gatt: BluetoothGatt,
        emitter: ObservableEmitter<BleDevice>,
    ) {
        // The OTA session hears of the disconnect before the shared cleanup runs.
        M12ProOtaSession.onDisconnected(device)
        // GATT is closed only while BLUETOOTH_CONNECT is granted, and the close runs on the main
        // thread as part of the shared cleanup.
        handleConfirmedDisconnect(emitter, "FastBle:${device.name}") {
            // 关闭GATT连接以释放系统资源
            if (ContextCompat.checkSelfPermission(
                    application,
                    Manifest.permission.BLUETOOTH_CONNECT,
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                gatt.close()
            }
        }
    }

    /**
     * No transport object is closed here. The label records the type and the current target for
     * the log.
     */
    private fun handleSdkDisconnect(emitter: ObservableEmitter<BleDevice>, type: Int) {
        handleConfirmedDisconnect(
            emitter,
            "FenroTiaSDK:type=$type,name=$dstDeviceNameSCAN",
        )
    }

    /**
     * This is the common disconnect path for the FastBle and FenroTia SDK transports. The LiveData
     * status is set immediately, and the rest runs on the main thread. finishConnection and
     * onDisconnectConfirmed run in finally, so the scanner is released even if the state cleanup
     * throws.
     */
    private fun handleConfirmedDisconnect(
        emitter: ObservableEmitter<BleDevice>,
        disconnectSource: String,
        cleanupTransport: (() -> Unit)? = null,
    ) {
        KLog2.d(TAG, "设备已断开:$disconnectSource")
        val disconnectStatus = LiveDataUtilsDevConfig.getInstance().statusDeviceDisconnected
        KLog2.d(TAG, "设备已断开disconnectStatus:" + disconnectStatus)
        // Native SDK callbacks can arrive off the Android main thread.
        // MutableLiveData.setValue has a main-thread affinity assertion, so route both callers
        // through the same publication path.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            disconnectStatus.value = EnumConnectStatus.Disconnect
        } else {
            disconnectStatus.postValue(EnumConnectStatus.Disconnect)
        }
        KLog2.d(TAG, "设备断连状态已更新，提交主线程收尾")
        // 断连收尾在主线程执行。
        mainHandler.post {
            KLog2.d(TAG, "开始执行设备断连主线程收尾")
            try {
                if (!emitter.isDisposed) {
                    // Ends a still-open pipeline with Normal. The observer then publishes Normal
                    // and releases the scan owner. If the emitter was already disposed, this step
                    // is skipped.
                    emitter.onError(Throwable("Normal"))
                }
                // Normal is published here too, so the UI resets even when the pipeline had
                // already ended before the disconnect.
                onStatusChange?.invoke(setBeanObserveBleStatus(BleStatus.Normal))
                // postValue queues the update, even though this already runs on the main thread.
                LiveDataUtilsDevConfig.getInstance().deviceName.postValue("")
                currentBleDevice = null
                UtilsBleManager.clearActiveBluetoothDevice()
                cleanupTransport?.invoke()
            } catch (error: Exception) {
                KLog2.e(TAG, "断连状态清理异常\n$error")
            } finally {
                // May repeat the observer's release call. false keeps no discovery session for
                // this owner, whatever retainDiscoverySessionAfterAttempt says.
                BleScanManager.finishConnection(
                    discoveryOwnerId,
                    false,
                )
                DeviceDisconnectCoordinator.onDisconnectConfirmed()
            }
        }
    }

    internal fun bleNotifyByProHD_M9s() {
        // Requires the device stored in onNext. If a disconnect cleared it during the 150 ms
        // delay, no notification is subscribed.
        val device = currentBleDevice ?: return

        // 调用FastBle的实现
        try {
            // Subscribes on a service/characteristic pair given as full UUID strings. Only
            // exceptions thrown synchronously by notify are caught and logged; no status is
            // published for them.
            BleManager.getInstance().notify(
                device,
                "0000FF00-0000-1000-8000-00805F9B34FB",
                "0000FF02-0000-1000-8000-00805F9B34FB",
                ProHdM9sNotifyCallback(device, this),
            )
        } catch (e: Exception) {
            KLog2.e(TAG, "bleNotifyByProHD_M9s 异常: $e")
        }
    }

    internal fun bleNotifyByM024() {
        // Same guard as bleNotifyByProHD_M9s: a cleared device skips the subscription.
        val device = currentBleDevice ?: return

        // 调用FastBle的实现
        try {
            val characteristicUuid = "0000FF02-0000-1000-8000-00805F9B34FB"
            val serviceUuid = "0000FF00-0000-1000-8000-00805F9B34FB"
            // Same service and characteristic as bleNotifyByProHD_M9s; only the callback class
            // differs.
            BleManager.getInstance().notify(
                device,
                serviceUuid,
                characteristicUuid,
                M024NotifyCallback(device, this),
            )
        } catch (e: Exception) {
            KLog2.e(TAG, "bleNotifyByM024 异常: $e")
        }
    }

    private fun bleReadInfoByM12Pro(device: BleDevice) {
        // Binds the OTA session to the device and reads its info. The listener gets this manager
        // to continue or to report failure.
        M12ProOtaSession.bindAndReadDeviceInfo(device, M12ProDeviceInfoListener(device, this))
    }

    /**
     * Publishes no status. It shows a toast and asks UtilsBleManager to disconnect the link.
     */
    internal fun handleReadM12ProInfoFailure(error: String) {
        KLog2.e(TAG, error)
        Toaster.show(R.string.str_connect_status_read_info_failure)
        // 断开连接
        UtilsBleManager.getInstance().disconnectionBle()
    }

    /**
     * Connects a second time through the SDK's BleUtils after the FastBle link. Naming and the
     * info read follow from the SDK listener.
     */
    @SuppressLint("MissingPermission")
    private fun bleReadInfoByM9HD() {
        // Needs both the device and the activity. If either is missing it returns without
        // connecting, although ConnectSuccess was already published by the caller.
        val device = currentBleDevice ?: return
        val activity = currentActivity ?: return

        KLog2.d(TAG, "bleReadInfoByM9HD: ${device.name}")
        // The listener is set before connectDevice, so it is in place when the SDK reports.
        // Failure and timeout are only logged.
        ListenerManager.getInstance()
            .setOnBleConnectListener(object : OnBleConnectListener {
                override fun connectionFailed(bluetoothDevice: BluetoothDevice) {
                    KLog2.d(TAG, "connectionFailed ${bluetoothDevice.name}")
                }

                override fun connectionSucceeded(bluetoothDevice: BluetoothDevice) {
                    val name = bluetoothDevice.name
                    KLog2.d(TAG, "connectionSucceeded $name")
                    // The activity is read again at callback time. If onDestroy cleared it, naming
                    // and the info read are skipped.
                    val targetActivity = currentActivity ?: return
                    targetActivity.runOnUiThread {
                        // Each matching check writes both the LiveData name and the stored name.
                        // The checks are independent, so a name matching none keeps the previous
                        // name, and a later match overwrites an earlier one.
                        if (DeviceManagement.isM9HDDeviceType(name)) {
                            LiveDataUtilsDevConfig.getInstance().deviceName.value =
                                "MOBAPAD M9-HD"
                            DeviceManagement.setDeviceName(application,
                                "MOBAPAD M9-HD")
                        }
                        if(name.contains("Mobapad-M6-Joy-L")){
                            LiveDataUtilsDevConfig.getInstance().deviceName.value =
                                "MOBAPAD M6-Joy-L"
                            DeviceManagement.setDeviceName(
                                application,
                                "MOBAPAD M6-Joy-L"
                            )
                        }
                        if(name.contains("Mobapad-M6-Joy-R")){
                            LiveDataUtilsDevConfig.getInstance().deviceName.value =
                                "MOBAPAD M6-Joy-R"
                            DeviceManagement.setDeviceName(
                                application,
                                "MOBAPAD M6-Joy-R"
                            )
                        }

                        if(name.contains("Mobapad-S1-Joy-L")){
                            LiveDataUtilsDevConfig.getInstance().deviceName.value =
                                "MOBAPAD S1-Joy-L"
                            DeviceManagement.setDeviceName(
                                application,
                                "MOBAPAD S1-Joy-L"
                            )
                        }

                        if(name.contains("Mobapad-S1-Joy-R")){
                            LiveDataUtilsDevConfig.getInstance().deviceName.value =
                                "MOBAPAD S1-Joy-R"
                            DeviceManagement.setDeviceName(
                                application,
                                "MOBAPAD S1-Joy-R"
                            )
                        }
                        if(name.contains("Mobapad-M12-S-L") || name.contains("Mobapad M12-S-L")){
                            LiveDataUtilsDevConfig.getInstance().deviceName.value =
                                "MOBAPAD M12-S-L"
                            DeviceManagement.setDeviceName(
                                application,
                                "MOBAPAD M12-S-L"
                            )
                        }
                        if(name.contains("Mobapad-M12-S-R") || name.contains("Mobapad M12-S-R")){
                            LiveDataUtilsDevConfig.getInstance().deviceName.value =
                                "MOBAPAD M12-S-R"
                            DeviceManagement.setDeviceName(
                                application,
                                "MOBAPAD M12-S-R"
                            )
                        }
                        // The info listener is registered only after the display name is stored.
                        registerDeviceInfoListener()
                    }
                }

                override fun connectionTimeOut(bluetoothDevice: BluetoothDevice) {
                    KLog2.d(TAG, "connectionTimeOut ${bluetoothDevice.name}")
                }
            })
        // The SDK connects with the platform BluetoothDevice inside the FastBle wrapper.
        BleUtils.getInstance().connectDevice(activity, device.device)
    }


    /**
     * 注册 zhixu SDK 设备信息监听器并触发读取。
     *
     * 每次调用都会重新注册监听器，覆盖之前注册的回调。
     */
    private fun registerDeviceInfoListener() {
        val activity = currentActivity ?: return
        KLog2.d(TAG, "registerDeviceInfoListener: 注册 zhixu SDK 设备信息监听")

        // Cleared so that the first receiveDeviceInfo after this registration is handled and
        // repeats are ignored.
        isDeviceInfoRead = false
        ListenerManager.getInstance()
            .setOnReadBasicInfoListener(object : OnReadBasicInfoListener {
                override fun receiveDeviceAllKeyList(arrayList: java.util.ArrayList<Int>) {
                    KLog2.d(
                        TAG,
                        "receiveDeviceAllKeyList: ${Arrays.toString(arrayList.toTypedArray())}"
                    )
                }

                override fun receiveDeviceName(name: String) {
                    KLog2.d(TAG, "receiveDeviceName: $name")
                }

                override fun receiveCKDeviceResetFactorySuccess() {
                    KLog2.d(
                        TAG,
                        "恢复出厂设置-receiveCKDeviceResetFactorySuccess-只要回调了代表成功了。"
                    )
                }

                // Battery reports need no handling here.
                override fun receiveDeviceBattery(level: Int) {
                }

                override fun receiveCKDeviceSensorCalibrationKey(key: Int) {
                    KLog2.d(TAG, "receiveCKDeviceSensorCalibrationKey: $key")
                }

                override fun receiveDeviceInfo(vid: String, pid: String, version: String, mode: Int) {
                    KLog2.d(
                        TAG,
                        "receiveDeviceInfo: vid=$vid pid=$pid version=$version mode=$mode"
                    )
                    // The flag is checked and set on the callback thread before the UI work is
                    // posted, so a second report cannot queue a second navigation.
                    if (this@DeviceBleManager.isDeviceInfoRead) return
                    this@DeviceBleManager.isDeviceInfoRead = true
                    activity.runOnUiThread {
                        // Order on the UI thread: current version string, stored firmware code,
                        // key-list read, macro list if the device function supports it, then
                        // ConnectSuccess, target cleared and detail navigation.
                        FirmwareUpdateUtils.get().setCurVersionCodeStr(version)
                        DataStoreConfigHolder.updateFirmwareAsync(FirmwareUpdateUtils.get().versionName2Code(version))
                        WriteM9HDConfigUtil.INSTANCE.readBeforeChangeKeyListData()
                        // A null device function counts as no macro support.
                        if (DeviceManagement.getDevFunc()?.hasMacro() == true) {
                            WriteM9HDConfigUtil.INSTANCE.readMacroSupportList()
                        }
                        onStatusChange?.invoke(setBeanObserveBleStatus(BleStatus.ConnectSuccess,))
                        dstDeviceNameSCAN = ""
                        this@DeviceBleManager.startDeviceDetails()
                    }
                }
            })
        // Triggers the read whose answer arrives in receiveDeviceInfo.
        BleUtils.getInstance().readDeviceInfo()
    }

    internal fun readChiTuPro2Firmware() {
        KLog2.i("赤兔2/双子星3-" + dstDeviceNameSCAN + "-readChiTuPro2Firmware")
        // With null data nothing is stored and no navigation happens. The UI stays at whatever
        // status came last.
        FenroTiaController.getInstance().queryDeviceInfo() { status, data ->
            KLog2.i("readChiTuPro2Firmware-状态码：$status")
            if (data != null) {
                KLog2.i("readChiTuPro2Firmware-固件版本：" + data.firmwareVersion)
                KLog2.i("readChiTuPro2Firmware-硬件版本：" + data.hardwareVersion)
                // The string needs at least eight characters, with digits at indices 2, 3, 6 and
                // 7. For example, if indices 2–3 hold "02" and 6–7 hold "04", the version string
                // is "2.04".
                FirmwareUpdateUtils.get().setCurVersionCodeStr(
                    Integer.parseInt(
                        data.firmwareVersion.substring(2..3)
                    ).toString() + "." + data.firmwareVersion.substring(6..7)
                )
                FirmwareUpdateUtils.get().setCurHardwareVersionStr(data.hardwareVersion ?: "")
                // The same digits joined without parsing the first pair, so "02"+"04" becomes 204.
                DataStoreConfigHolder.updateFirmwareAsync(
                    Integer.parseInt(
                        data.firmwareVersion.substring(2..3) + data.firmwareVersion.substring(6..7)
                    )
                )
                // Navigation happens only after both values are stored.
                startDeviceDetails()
            }
        }
    }

    /**
     * Same parsing as readChiTuPro2Firmware, but the hardware version is not stored.
     */
    internal fun readML35Firmware() {
        KLog2.i("ML35-" + dstDeviceNameSCAN + "-readML35Firmware")
        FenroTiaController.getInstance()
            .queryDeviceInfo { status, data ->
                KLog2.i("readML35Firmware-状态码：" + status)
                if (data != null) {
                    // For example, digits "10" at indices 2–3 and "05" at 6–7 give "10.05" here
                    // and 1005 in the stored firmware code.
                    FirmwareUpdateUtils.get().setCurVersionCodeStr(
                        Integer.parseInt(
                            data.firmwareVersion.substring(2..3)
                        ).toString() + "." + data.firmwareVersion.substring(6..7)
                    )
                    DataStoreConfigHolder.updateFirmwareAsync(
                        Integer.parseInt(
                            data.firmwareVersion.substring(2..3) + data.firmwareVersion.substring(
                                6..7
                            )
                        )
                    )
                    startDeviceDetails()
                }
            }
    }

    fun startDeviceDetails() {
        // Only a concrete key is remembered; a blank key or the placeholder leaves
        // lastSuccessfulScanKey unchanged.
        activeTargetScanKey
            ?.takeUnless { it.isBlank() || it == WHITELIST_SCAN }
            ?.let { lastSuccessfulScanKey = it }
        LiveDataUtilsDevConfig.getInstance().statusDeviceDisconnected.postValue(EnumConnectStatus.Connecting)
        TestConnectionDurationTracker.onConnected(DeviceManagement.getCurDeviceName())
        // Closes this owner's discovery session whatever retainDiscoverySessionAfterAttempt says,
        // because a connected device needs no further discovery.
        BleScanManager.closeSession(discoveryOwnerId)
        KLog2.d(TAG, "连接成功：------>进入详情界面。")
        onNavigateToDetail?.invoke()
    }

    /** 记录连接尝试的入口和扫描状态，供失败时写入统一诊断日志。 */
    private fun beginConnectionAttempt(entry: String) {
        // Worked example for connectionAttemptElapsedMs: a start at 10000 ms and a read at 12500
        // ms give 2500. A negative difference is clamped to 0.
        connectionAttemptStartedAtMs = SystemClock.elapsedRealtime()
        lastConnectionFailureReason = null
        KLog2.i(
            TAG,
            "BLE连接请求开始: entry=$entry, target=$dstDeviceNameSCAN, owner=$discoveryOwnerId, scanState=${BleScanManager.currentState()}",
        )
    }

    /** 记录连接失败的明确原因，供连接管道结束时汇总。 */
    internal fun logConnectionFailure(reason: ConnectionFailureReason, detail: String?) {
        // The last reason wins. If two failures are logged in one attempt, the onError summary
        // shows the second.
        lastConnectionFailureReason = reason
        KLog2.e(
            TAG,
            "BLE连接失败诊断: reason=$reason, elapsedMs=${connectionAttemptElapsedMs()}, target=$dstDeviceNameSCAN, owner=$discoveryOwnerId, scanState=${BleScanManager.currentState()}, detail=$detail",
        )
    }

    /** 计算当前连接尝试已经耗时的毫秒数。 */
    private fun connectionAttemptElapsedMs(): Long =
        if (connectionAttemptStartedAtMs <= 0L) 0L
        else (SystemClock.elapsedRealtime() - connectionAttemptStartedAtMs).coerceAtLeast(0L)

    /** 停止 BLE 扫描 */
    fun stopScan() {
        // useCancellation is true, so an active target or whitelist scan ends with NormalCancel
        // and the status shown stays the same.
        stopCandidateScan()
        cancelActiveScanRequest(useCancellation = true)
        BleScanManager.finishConnection(discoveryOwnerId, false)
        // With retention on, the session stays open for the next attempt even though the
        // connection owner is released.
        if (!retainDiscoverySessionAfterAttempt) {
            BleScanManager.closeSession(discoveryOwnerId)
        }
    }

    private fun cancelActiveScanRequest(useCancellation: Boolean) {
        // Both fields are cleared before the call, so the closure's own identity checks find
        // nothing left to clear. A nested call finds no request, and with no active scan this does
        // nothing.
        val request = if (useCancellation) activeScanCancellation else activeScanCleanup
        activeScanCancellation = null
        activeScanCleanup = null
        request?.invoke()
    }

    /**
     * The current target key. Set by the permission step and by candidate or whitelist resolution,
     * read by dispatch and onNext, and cleared to "" after ConnectSuccess in the M9HD and
     * info-read paths.
     */
    var dstDeviceNameSCAN: String? = null
    var deviceNameRestart = false
    /**
     * Set during dispatch and again in onNext, cleared on disconnect and Bluetooth-off. The notify
     * methods return early when it is null.
     */
    private var currentBleDevice: BleDevice? = null
    /**
     * Set in the connect observer's onSubscribe; onDestroy disposes it if it is still live.
     */
    private var disposable: Disposable? = null
    /**
     * Holds the host activity until onDestroy clears it. The permission, connect and SDK listener
     * paths all read it when they run.
     */
    private var currentActivity: FragmentActivity? = null

    /**
     * Null arguments keep the current name and type. Each status is a new instance, so a StateFlow
     * that drops equal values still passes every status on.
     */
    internal fun setBeanObserveBleStatus(
        status: BleStatus,
        deviceName: String? = null,
        deviceTypes: Int? = null
    ): BeanObserveBleStatus {
        // The status is in place before listeners are invoked.
        beanObserveBleStatus = BeanObserveBleStatus().also {
            // For example, if the previous bean was named X with type 4, calling with only
            // ConnectFailed gives a new bean with ConnectFailed, X and 4.
            it.bleStatus = status
            it.deviceName = deviceName ?: beanObserveBleStatus.deviceName
            it.deviceTypes = deviceTypes ?: beanObserveBleStatus.deviceTypes
        }
        // The bean stored in the field is the one returned, so callers can pass it straight to
        // onStatusChange.
        return beanObserveBleStatus
    }

    // 标记连接请求是否已被主动取消
    var isCancelYouself = false
    var isDeviceInfoRead = false
    /**
     * Reset to 1 in onNext before each notification subscription starts.
     */
    var countReadDeviceInfo = 1

    /**
     * A null device writes no log line.
     */
    private fun logBleDeviceInfo(prefix: String, device: com.clj.fastble.data.BleDevice?) {
        if (device != null) {
            KLog2.d(TAG, "$prefix Name: ${device.getName()} Mac: ${device.getMac()} key: ${device.getKey()}")
        }
    }

    /**
     * 连接失败原因分类。
     */
    enum class ConnectionFailureReason {
        SCAN_START_FAILED,
        SCAN_TIMEOUT,
        CONNECTION_BUSY,
        /**
         * Recorded by finishWithDevice when pauseForConnection refuses the radio after a scan hit.
         */
        CONNECTION_CHANNEL_REJECTED,
        /**
         * Recorded when the M12-Pro branch of dispatch rejects the scanned device.
         */
        TARGET_MISMATCH,
        /**
         * Recorded from the FastBle onConnectFail callbacks.
         */
        GATT_CONNECT_FAILED,
        /**
         * Shown in the failure summary when no reason was recorded during the attempt.
         */
        UNKNOWN,
    }
}
