/*
 * Turns a tap in the device list into a connected device and the details screen:
 * viewClickConnectBle passes the first-connect hint and the permission and location checks,
 * checkAndConnectBle the Bluetooth switch, then connectBle scans, concatMap hands each match to
 * connectDevice, and connectObserver reads device info on the path the model needs before
 * startDeviceDetails. The target scan name, held in beanObserveBleStatus.deviceName and
 * dstDeviceNameSCAN, and devicType derived from it are set at connect time and steer every later
 * branch. Status leaves through bleStatus, one-shot prompts through the two MutableResults.
 */
package com.fenrotia.mobapad.newPro.ui.viewmodel

import android.app.Application
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.clj.fastble.utils.HexUtil
import com.dorravo.sdk.interf.OnBleConnectListener
import com.dorravo.sdk.interf.OnReadBasicInfoListener
import com.dorravo.sdk.util.common.BleUtils
import com.dorravo.sdk.util.common.ListenerManager
import com.hjq.toast.Toaster
import com.kunminx.architecture.domain.message.MutableResult
import com.quavetro.platform.controller.FenroTiaController
import com.quavetro.platform.manager.BLERxManager
import com.quavetro.platform.util.Constants
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.base.CommonViewModel
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.newPro.bean.BeanDialogCommon
import com.fenrotia.mobapad.newPro.bean.BeanFirstConnect
import com.fenrotia.mobapad.newPro.bean.DialogAction
import com.fenrotia.mobapad.newPro.bean.DialogText
import com.fenrotia.mobapad.newPro.config.DevicePresentationRegistry
import com.fenrotia.mobapad.newPro.enumType.EnumConnectStatus
import com.fenrotia.mobapad.newPro.kv.DataStoreConfigHolder
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsDevConfig
import com.fenrotia.mobapad.newPro.observebean.BeanObserveBleStatus
import com.fenrotia.mobapad.newPro.padUtils.UtilsBleManager
import com.fenrotia.mobapad.newPro.test.TestFeatureManager
import com.fenrotia.mobapad.newPro.ui.activity.AtyDeviceConnectedDetail
import com.fenrotia.mobapad.newPro.utils.DoubleUtils
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.PermissionUtils
import com.fenrotia.mobapad.newPro.utils.TimeTestUtils
import com.fenrotia.mobapad.newPro.utils.UtilsPhoneSetting
import com.fenrotia.mobapad.ui.config.WriteM9HDConfigUtil
import com.fenrotia.mobapad.utils.ByteUtil
import com.fenrotia.mobapad.utils.FirmwareUpdateUtils
import com.fenrotia.mobapad.utils.SharedPreferencesUtil
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.plugins.RxJavaPlugins
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * 设备选择页（AtyDeviceChooseMain）的 ViewModel：扫描、按型号连接、读取设备信息、重连与断开处理。
 *
 * The connection state lives in the companion's LiveData so the connect status sheet and the
 * screens of either version read the same values; the per-model steps are the extension files of
 * this package (ConnectBleScanCallback, BleReadProCallback, BleReadInfo*, disconnectHandleChiTuPro2,
 * notifyReconnect*, ...), joined here.
 */
class VmDeviceUiMain(application: Application) : CommonViewModel(application) {

    /**
     * Process-wide: these LiveData outlive any one ViewModel, so a new instance and every observer
     * see the last values, and a target or reconnect request stays set until something clears it.
     */
    companion object {
        val TAG: String = VmDeviceUiMain::class.java.simpleName

        /** 当前蓝牙扫描、连接状态 */
        val bleStatus = MutableLiveData<BeanObserveBleStatus>()

        /** 扫描目标（广播名）；读取完设备信息后清空 */
        val dstDeviceNameSCAN = MutableLiveData<String>()

        /** 重新连接请求：1 Pro-HD，2 M9s，3 ML35；0 表示没有请求 */
        val deviceReConnect = MutableLiveData<Int>()

        /** true 时下一次断开是有意的（按读到的型号重新连接），不回到选择页 */
        val deviceNameRestart = MutableLiveData<Boolean>()

        /**
         * Set to true on the first tap; while it is false, viewClickConnectBle shows the
         * first-connect hint instead of connecting.
         */
        private const val SP_KEY_FIRST_CONNECT = "key_first_in_connect"

        /** Pro-HD / M9s 读设备信息的指令及回复中的工程代号 */
        private val CMD_READ_INFO = byteArrayOf(0x03, 0x09, 0x01)
        /**
         * onReadInfo compares the uppercase hex text of the reply's project code bytes with these
         * two constants.
         */
        private const val PN_PRO_HD = "560152"
        private const val PN_M9S = "560300"

        /**
         * Advertised names that connectDevice sends through connectBySdk; deviceTypeOf gives every
         * name in both lists reconnect type 4.
         */
        private val SCAN_NAMES_SZX3HD =
            listOf("Mobapad M12-HD-L", "Mobapad M12-HD-R", "Mobapad-M12-HD-L", "Mobapad-M12-HD-R")
        private val SCAN_NAMES_CHITU2 = listOf("Mobapad-Pro2-HD", "Mobapad-Pro2-HD LSR", "Mobapad C2-lite")
    }

    /** 第一次连接设备时的提示，带着被点击的设备 */
    val showFirstConnect = MutableResult<BeanFirstConnect>()

    /** 打开定位等通用提示框 */
    val showDialogStatus = MutableResult<BeanDialogCommon>()

    /** 当前目标设备及状态，每次状态变化发布的都是这一个对象 */
    val beanObserveBleStatus = BeanObserveBleStatus()

    /** 目标设备的重连类型，见 deviceReConnect；0 为不重连 */
    var devicType = 0

    /** 用户主动取消了扫描 */
    var isCancelYouself = false

    /** 取 RSSI 最强的候选设备（测试开关），否则连接第一个匹配的设备 */
    var enableRssiBestConnect = false

    /**
     * 1 while the single notify retry in bleNotifyReadInfo is still unused, 0 after it; onNext
     * sets it back to 1 for each connection.
     */
    private var countReadDeviceInfo = 1
    /**
     * Cleared each time registerDeviceInfoListener runs, so each connection passes on at most one
     * device info answer.
     */
    private var isDeviceInfoRead = false
    /**
     * The running scan and connect chain, stored by onSubscribe; connectBle disposes it before
     * starting a new one.
     */
    private var disposable: Disposable? = null

    /**
     * RxJavaPlugins.setErrorHandler is global to RxJava in the whole process, so this also governs
     * undeliverable errors from other code, and each onCreate sets it again.
     */
    override fun onCreate() {
        super.onCreate()
        // A callback may end an emitter that is already disposed; its error is printed, not thrown.
        RxJavaPlugins.setErrorHandler { it.printStackTrace() }
    }

    /**
     * Mutates the shared bean and returns it; LiveData notifies on every setValue even with the
     * same object, so each call still reaches observers.
     */
    fun setBeanObserveBleStatus(status: BleStatus): BeanObserveBleStatus {
        beanObserveBleStatus.bleStatus = status
        return beanObserveBleStatus
    }

    /** 设备列表中各行（连接）及其名称（教程）对应的扫描名 */
    private fun scanNameOf(v: View): String? = when (v.id) {
        // Row and name label share one scan name. Names starting with SCAN_ are markers for
        // left/right pairs, not advertised names: checkAndConnectBle shows ShowChoose for them and
        // starts no scan. An unknown id gives null and the callers stop.
        R.id.llMainDevListProhd, R.id.tvProHD -> "MOBAPAD"
        R.id.llMainDevListM9hd, R.id.tvM9HD -> "Mobapad-HB-"
        R.id.llMainDevListM024s, R.id.tvN1s -> "Mobapad-N1s"
        R.id.llMainDevListM024, R.id.tvN1HD -> "Mobapad-N1-HD"
        R.id.llMainDevListML35, R.id.tvML35 -> "Mobapad-ML35"
        R.id.llMainDevListC2lite, R.id.tvC2lite -> "Mobapad C2-lite"
        R.id.llMainDevListPro2HD, R.id.tvPro2HD -> "Mobapad-Pro2-HD"
        R.id.llMainDevListPro2S, R.id.tvPro2S -> "Mobapad-Pro2-HD LSR"
        R.id.llMainDevListM6, R.id.tvM6HD -> "SCAN_MOBAPAD_M6LR"
        R.id.llMainDevListM6SvS1, R.id.tvS1 -> "SCAN_MOBAPAD_S1LR"
        R.id.llMainDevListSzx3s, R.id.tvSzx3s -> "SCAN_MOBAPAD_M12SLR"
        R.id.llMainDevListSzx3hd, R.id.tvSzx3hd -> "SCAN_MOBAPAD_M12HDLR"
        else -> null
    }

    /**
     * Example: a name from SCAN_NAMES_CHITU2 gives 4; any name not listed gives 0, meaning no
     * reconnect.
     */
    private fun deviceTypeOf(scanName: String?): Int = when (scanName) {
        "MOBAPAD" -> 1
        "MOBAPAD M9s" -> 2
        "Mobapad-ML35" -> 3
        in SCAN_NAMES_SZX3HD, in SCAN_NAMES_CHITU2 -> 4
        else -> 0
    }

    /** 点击设备：第一次先出提示，之后检查权限再连接 */
    fun viewClickConnectBle(v: View) {
        // A second tap inside DoubleUtils' interval is dropped.
        if (DoubleUtils.isFastDoubleClick()) return
        // The flag is stored before the hint is posted, so the hint appears only once per install
        // even if dismissed, and this tap starts no connection; the screen gets the view through
        // showFirstConnect.
        if (!SharedPreferencesUtil.getBoolean(SP_KEY_FIRST_CONNECT)) {
            SharedPreferencesUtil.commitBoolean(SP_KEY_FIRST_CONNECT, true)
            showFirstConnect.postValue(BeanFirstConnect(isFirstConnect = false, view = v))
            return
        }
        showRequestPermiss(v)
    }

    /** 从教程页连接：教程弹框已检查过权限 */
    fun viewClickConnectBleTutorial(v: View) {
        // Skips the hint and showRequestPermiss and goes straight to the Bluetooth check.
        checkAndConnectBle(v)
    }

    /** 点击设备名称：显示该设备的连接教程 */
    fun showDeviceTutorial(v: View) {
        val scanName = scanNameOf(v) ?: return
        // The tutorial sheet learns the model from the bean; setValue means this must run on the
        // main thread.
        beanObserveBleStatus.deviceName = scanName
        bleStatus.value = setBeanObserveBleStatus(BleStatus.ShowConnectTutorial)
    }

    /** 权限申请 */
    private fun showRequestPermiss(v: View) {
        // The permission request needs a FragmentActivity; with any other host nothing happens.
        val activity = vmActivity as? FragmentActivity ?: return
        val permission = PermissionUtils.getInstance()
        // From API 31 the BLE12 permission check decides; below it location must be on and
        // location permission granted, as BLE scanning needs before Android 12. A check that
        // returns true leads to a request whose ShowRequestPermissOk1, 2 or 3 receives v; false
        // connects at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12 及以上的华为手机还要打开定位
            if (UtilsPhoneSetting.getInstance().isHuawei()) {
                if (!permission.isGPSEnabled(activity)) {
                    showLocationSettingDialog(R.string.str_ble_connect_setting_location_tip1)
                } else if (permission.checkPermissionBLE12(activity)) {
                    permission.getPermissionBLE12(activity, ShowRequestPermissOk1(this, v))
                } else {
                    checkAndConnectBle(v)
                }
            } else if (permission.checkPermissionBLE12(activity)) {
                permission.getPermissionBLE12(activity, ShowRequestPermissOk2(this, v))
            } else {
                checkAndConnectBle(v)
            }
        } else if (!permission.isGPSEnabled(activity)) {
            showLocationSettingDialog(R.string.str_ble_connect_setting_location_tip)
        } else if (permission.checkPermissionLocation6or12(activity)) {
            permission.getPermissionLocation6or12(activity, ShowRequestPermissOk3(this, v))
        } else {
            checkAndConnectBle(v)
        }
    }

    /**
     * The dialog ignores back and outside touches; DialogAction.OpenLocationSetting tells the
     * screen what OK does, and postValue lets this run from any thread.
     */
    private fun showLocationSettingDialog(title: Int) {
        val common = BeanDialogCommon()
        common.title = DialogText.Res(title)
        common.okText = DialogText.Res(R.string.str_open)
        common.cancelText = DialogText.Res(R.string.str_cancel)
        common.systemBackEnable = false
        common.outsideTouchEnable = false
        common.action = DialogAction.OpenLocationSetting
        showDialogStatus.postValue(common)
    }

    private fun isBluetoothOff(): Boolean {
        // A missing adapter is not treated as off, as in the current version's manager.
        val adapter = ContextCompat.getSystemService(vmActivity, BluetoothManager::class.java)?.adapter
        // True only for an existing, disabled adapter, after BT_NOT_ENABLED is published, so
        // callers only have to return.
        if (adapter != null && !adapter.isEnabled) {
            bleStatus.value = setBeanObserveBleStatus(BleStatus.BT_NOT_ENABLED)
            return true
        }
        return false
    }

    /**
     * 检测蓝牙开关并连接点击的设备；左右手成对的设备先选择哪一只。
     */
    fun checkAndConnectBle(v: View) {
        // An unknown view and a disabled adapter both end here; the target is written only after
        // both checks pass.
        val scanName = scanNameOf(v) ?: return
        if (isBluetoothOff()) return
        beanObserveBleStatus.deviceName = scanName
        if (scanName.startsWith("SCAN_")) {
            bleStatus.value = setBeanObserveBleStatus(BleStatus.ShowChoose)
            return
        }
        connectBle()
    }

    /**
     * 扫描并连接 beanObserveBleStatus.deviceName：扫描结果经 concatMap 交给对应型号的连接方式，
     * 连接成功后读取设备信息。
     */
    fun connectBle() {
        // Checked again because connectBle is public and also runs without checkAndConnectBle.
        if (isBluetoothOff()) return
        // Cleared for each scan so an earlier cancel does not carry over.
        isCancelYouself = false
        enableRssiBestConnect = TestFeatureManager.shouldUseRssiBestConnect()
        // Callers post the target before calling here; the bean already holds it, so it is set
        // at once for the scan and the dispatch below.
        dstDeviceNameSCAN.value = beanObserveBleStatus.deviceName
        // devicType follows the target, e.g. a SCAN_NAMES_SZX3HD name gives 4; onReadInfo later
        // compares it with the model that answers.
        devicType = deviceTypeOf(beanObserveBleStatus.deviceName)
        // Ends the previous chain so its late results never reach connectObserver; onSubscribe
        // then stores the new one.
        disposable?.dispose()
        // Made fresh on every call and handed only to ConnectBleScanCallback: a one-slot holder
        // for the chosen device, the candidate map, and a main-looper Handler with its pending
        // Runnable for the RSSI wait, so no scan sees another scan's state.
        val tmpBleDevice = arrayOfNulls<BleDevice>(1)
        val candidateDevices = mutableMapOf<String?, BleDevice?>()
        val rssiWaitRunnable = Ref.ObjectRef<Runnable?>()
        val rssiWaitHandler = Handler(Looper.getMainLooper())
        // The scan callback owns the emitter and ends it with a device or with an error whose
        // message onError reads; concatMap connects one device at a time, waiting for each
        // connectDevice Observable to end before the next.
        Observable.create<BleDevice> { emitter ->
            BleManager.getInstance().scan(
                ConnectBleScanCallback(tmpBleDevice, this, emitter, rssiWaitRunnable, rssiWaitHandler, candidateDevices)
            )
        }
            .observeOn(AndroidSchedulers.mainThread())
            .concatMap(this::connectDevice)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(connectObserver())
    }

    /** 停止扫描；扫描结束回调里再发出结果 */
    fun stopScan() {
        BleManager.getInstance().cancelScan()
    }

    /**
     * A null or empty target never matches; onReadInfo and registerDeviceInfoListener clear the
     * target after a successful read.
     */
    fun isDeviceMatchTarget(device: BleDevice, scanName: String?): Boolean =
        !scanName.isNullOrEmpty() && DevicePresentationRegistry.isDeviceMatchTarget(device, scanName)

    /** 按型号连接扫描到的设备 */
    private fun connectDevice(device: BleDevice): Observable<BleDevice> =
        Observable.create { emitter ->
            KLog2.d(TAG, "扫描结束-准备连接: " + device.name)
            TimeTestUtils.begin(TAG + "计时连接3")
            // The path is picked from the target name, not the scanned device's name. The three
            // SDK models end this emitter inside connectBySdk; every other model goes through
            // BleManager.connect with BleReadProCallback, which gets the emitter and the start
            // time taken here.
            when (dstDeviceNameSCAN.value) {
                in SCAN_NAMES_SZX3HD -> connectBySdk(device, emitter,
                    { bleReadInfoBySZX3Step1() },
                    { BleReadInfoDisconnect(this, emitter).run() },
                    { BleReadInfoRefresh(this).run() })

                in SCAN_NAMES_CHITU2 -> connectBySdk(device, emitter,
                    { notifyReconnectChiTuPro2() },
                    { disconnectHandleChiTuPro2(emitter) },
                    { refreshChiTuPro2OnMain() })

                "Mobapad-ML35" -> connectBySdk(device, emitter,
                    { postReConnectOnMainML35() },
                    { bleReadInfoByML35Step2(emitter) },
                    { bleReadInfoByML35Step3() })

                else -> BleManager.getInstance()
                    .connect(device, BleReadProCallback(System.currentTimeMillis(), this, emitter))
            }
        }

    /**
     * 赤兔2、双子星3-HD、ML35 经 SDK 连接。状态：0 连接中，-2/-3 失败，1 已连接，-1 断开，2 可读取信息。
     */
    private fun connectBySdk(
        device: BleDevice,
        emitter: ObservableEmitter<BleDevice>,
        onConnected: suspend () -> Unit,
        onDisconnected: suspend () -> Unit,
        onReady: suspend () -> Unit,
    ) {
        BLERxManager.getInstance().setConnectTimeOut(30L)
        // States -3/-2 fail the chain with a message onError turns into ConnectFailed; an unlisted
        // state uses NormalCancel, which onError ignores. isDisposed is checked first, so a chain
        // that connectBle already disposed gets no more events.
        FenroTiaController.getInstance().registerConnectStateListener { _, state ->
            when (state) {
                0 -> bleStatus.postValue(setBeanObserveBleStatus(BleStatus.Connecting))
                -3, -2 -> if (!emitter.isDisposed) emitter.onError(Throwable("ConnectFailed"))
                // The steps are suspend lambdas launched in viewModelScope, so they stop when the
                // ViewModel is cleared and never block the listener.
                1 -> viewModelScope.launch { onConnected() }
                -1 -> viewModelScope.launch { onDisconnected() }
                // State 2 starts onReady and completes the emitter without onNext, so
                // connectObserver.onNext never sees these models and concatMap may take the next
                // device.
                2 -> {
                    TimeTestUtils.end(TAG + "计时连接3")
                    viewModelScope.launch { onReady() }
                    if (!emitter.isDisposed) emitter.onComplete()
                }
                else -> if (!emitter.isDisposed) emitter.onError(Throwable("NormalCancel"))
            }
        }
        // Published with setValue here; the listener uses postValue, so its states may arrive on
        // another thread.
        bleStatus.value = setBeanObserveBleStatus(BleStatus.Connecting)
        FenroTiaController.getInstance().connect(device)
    }

    private fun connectObserver() = object : Observer<BleDevice> {
        override fun onSubscribe(d: Disposable) {
            // Kept so the next connectBle can dispose this chain.
            disposable = d
        }

        /** FastBle 连接成功的设备：读取设备信息 */
        override fun onNext(device: BleDevice) {
            KLog2.d(TAG, "读取固件信息: DevName:" + device.name + " mac:" + device.mac)
            // Connected: a pending reconnect request is used up.
            deviceReConnect.value = 0
            TimeTestUtils.begin(TAG + "计时监听通知")
            // The target decides again: two name pairs read info over notify, each with its own
            // write callback, and every other model reaching onNext goes to bleReadInfoByM9HD.
            when (dstDeviceNameSCAN.value) {
                "MOBAPAD", "MOBAPAD M9s" -> {
                    // Each new connection gets its one notify retry back.
                    countReadDeviceInfo = 1
                    bleNotifyReadInfo(device, BleWriteLogCallbackProHdM9s())
                }

                "Mobapad-N1-HD", "Mobapad-N1s" -> {
                    countReadDeviceInfo = 1
                    bleNotifyReadInfo(device, BleWriteLogCallbackM024())
                }

                else -> bleReadInfoByM9HD(device)
            }
        }

        override fun onError(e: Throwable) {
            KLog2.w(TAG, "连接结束: " + e.message)
            // A null message falls to the else branch and shows ConnectFailed, as -3/-2 from
            // connectBySdk do; NormalCancel leaves the status as it was.
            when (e.message) {
                "NormalCancel" -> Unit
                "Normal" -> bleStatus.value = setBeanObserveBleStatus(BleStatus.Normal)
                "ScanFailed" -> bleStatus.value = setBeanObserveBleStatus(BleStatus.ScanFailed)
                else -> bleStatus.value = setBeanObserveBleStatus(BleStatus.ConnectFailed)
            }
        }

        // Completion only logs; status changes come from the connection paths.
        override fun onComplete() {
            KLog2.d(TAG, "onComplete")
        }
    }

    /**
     * Pro-HD / M9s 与 N1 系列：打开通知后写入读信息指令，回复里有固件版本和工程代号。
     * 打开通知失败重试一次，仍失败则断开。
     */
    private fun bleNotifyReadInfo(device: BleDevice, writeCallback: BleWriteCallback) {
        // The command is written only from onNotifySuccess, so notifications are on before the
        // reply can arrive.
        BleManager.getInstance().notify(
            device, Constants.CMD_SERVICE_ID, Constants.CMD_NOTIFICATION_CHARACTERISTIC_ID,
            object : BleNotifyCallback() {
                override fun onNotifySuccess() {
                    TimeTestUtils.end(TAG + "计时监听通知")
                    TimeTestUtils.begin(TAG + "计时读取设备")
                    KLog2.d(TAG, "打开通知操作成功")
                    BleManager.getInstance().write(
                        device, Constants.CMD_SERVICE_ID, Constants.CMD_CHARACTERISTIC_ID, CMD_READ_INFO, writeCallback
                    )
                }

                override fun onNotifyFailure(exception: BleException) {
                    KLog2.d(TAG, "打开通知操作失败:" + exception.description)
                    // Trace: the first failure sets the counter to 0 and retries after 150 ms with
                    // the same write callback; a second failure shows the toast, disconnects and
                    // sets it back to 1.
                    if (countReadDeviceInfo == 1) {
                        countReadDeviceInfo = 0
                        Handler(Looper.getMainLooper()).postDelayed({ bleNotifyReadInfo(device, writeCallback) }, 150)
                    } else {
                        countReadDeviceInfo = 1
                        Toaster.show(R.string.str_connect_status_read_info_failure)
                        UtilsBleManager.getInstance().disconnectionBle()
                    }
                }

                override fun onCharacteristicChanged(data: ByteArray) {
                    KLog2.d(TAG, HexUtil.formatHexString(data, true).uppercase())
                    // Only notifications of at least 15 bytes whose second byte equals
                    // CMD_READ_INFO's second byte (0x09) are taken as the reply, so onReadInfo can
                    // index up to data[10]; the rest are only logged.
                    if (data.size >= 15 && data[1].toInt() == 0x09) {
                        TimeTestUtils.end(TAG + "计时读取设备")
                        onReadInfo(data)
                    }
                }
            })
    }

    /**
     * Runs for each matching reply and ends in one of three ways: success is published, a
     * reconnect as the other model is requested, or an unknown project code is disconnected.
     */
    private fun onReadInfo(data: ByteArray) {
        //固件版本
        val version = Integer.toHexString(data[8].toInt() and 0xFF) + "." + Integer.toHexString(data[10].toInt() and 0xFF)
        // Bytes 8 and 10 are printed in hex without padding: 0x12 and 0x05 give "12.5", 0x01 and
        // 0x0A give "1.a".
        FirmwareUpdateUtils.get().setCurVersionCodeStr(version)
        DataStoreConfigHolder.updateFirmwareAsync(FirmwareUpdateUtils.get().versionName2Code(version))
        //工程代号
        val pn = HexUtil.formatHexString(ByteUtil.subByte(data, 2, 3), false).uppercase()
        // pn is the hex text without spaces, uppercased, so it compares directly with PN_PRO_HD
        // and PN_M9S.
        KLog2.d(TAG, "固件版本:$version 工程代号:$pn")
        val target = dstDeviceNameSCAN.value
        // The two targets checked first are named from the target alone, before pn is looked at,
        // so any project code passes for them.
        val deviceName = when {
            target == "Mobapad-N1s" -> "MOBAPAD N1s"
            target == "Mobapad-N1-HD" -> "MOBAPAD N1-HD"
            pn == PN_PRO_HD -> "MOBAPAD Pro-HD"
            pn == PN_M9S -> "MOBAPAD M9s"
            else -> {
                // Returns after disconnecting, so no success is published and the target stays
                // set.
                KLog2.w(TAG, "不支持的设备:$pn")
                UtilsBleManager.getInstance().disconnectionBle()
                return
            }
        }
        // Pro-HD and M9s advertise the same name: when the other model answered, it is
        // disconnected and connected again as that model (BleReadProCallback reads the restart).
        val detectedType = if (pn == PN_M9S) 2 else 1
        // Only types 1 and 2 are compared. Example: tapped type 1, reply pn equals PN_M9S, so
        // detectedType is 2; devicType becomes 2, deviceNameRestart turns true, the device is
        // disconnected and no success is published.
        if (devicType in 1..2 && detectedType != devicType) {
            devicType = detectedType
            deviceNameRestart.value = true
            UtilsBleManager.getInstance().disconnectionBle()
            return
        }
        // Success order: name into LiveDataUtilsDevConfig and DeviceManagement, then
        // ConnectSuccess, target cleared, and last the details screen.
        LiveDataUtilsDevConfig.getInstance().deviceName.value = deviceName
        DeviceManagement.setDeviceName(vmActivity, deviceName)
        bleStatus.value = setBeanObserveBleStatus(BleStatus.ConnectSuccess)
        dstDeviceNameSCAN.value = ""
        startDeviceDetails()
    }

    /**
     * M9-HD、M6、S1、双子星3-S：经 SDK 再连一次，读设备信息及按键数据。
     */
    private fun bleReadInfoByM9HD(device: BleDevice) {
        // The display name is resolved from the target now, because the target is cleared once the
        // info has been read.
        val activity = vmActivity
        val deviceName = DevicePresentationRegistry.getDeviceDisplayName(activity, dstDeviceNameSCAN.value)
        // Failure and timeout are only logged here; only success moves on.
        ListenerManager.getInstance().setOnBleConnectListener(object : OnBleConnectListener {
            override fun connectionFailed(bluetoothDevice: BluetoothDevice) {
                KLog2.d(TAG, "connectionFailed " + bluetoothDevice.name)
            }

            override fun connectionSucceeded(bluetoothDevice: BluetoothDevice) {
                KLog2.d(TAG, "connectionSucceeded " + bluetoothDevice.name)
                // Moved to the main thread because deviceName.value uses setValue; the info
                // listener is registered only after the connection succeeded.
                activity.runOnUiThread {
                    LiveDataUtilsDevConfig.getInstance().deviceName.value = deviceName
                    DeviceManagement.setDeviceName(activity, deviceName)
                    registerDeviceInfoListener()
                }
            }

            override fun connectionTimeOut(bluetoothDevice: BluetoothDevice) {
                KLog2.d(TAG, "connectionTimeOut " + bluetoothDevice.name)
            }
        })
        // Passes the platform BluetoothDevice held by the scanned BleDevice to BleUtils.
        BleUtils.getInstance().connectDevice(activity, device.device)
    }

    private fun registerDeviceInfoListener() {
        val activity = vmActivity
        // Reset before the listener is set, so this connection's first answer is taken.
        isDeviceInfoRead = false
        ListenerManager.getInstance().setOnReadBasicInfoListener(object : OnReadBasicInfoListener {
            override fun receiveDeviceName(name: String) {
                KLog2.d(TAG, "receiveDeviceName: $name")
            }

            override fun receiveDeviceInfo(vid: String, pid: String, version: String, mode: Int) {
                KLog2.d(TAG, "receiveDeviceInfo: vid=$vid pid=$pid version=$version mode=$mode")
                // The SDK may answer more than once; only the first answer goes on.
                if (isDeviceInfoRead) return
                isDeviceInfoRead = true
                // Main thread again for setValue; the key list is always read, the macro list only
                // when getDevFunc is not null and reports hasMacro.
                activity.runOnUiThread {
                    FirmwareUpdateUtils.get().setCurVersionCodeStr(version)
                    DataStoreConfigHolder.updateFirmwareAsync(FirmwareUpdateUtils.get().versionName2Code(version))
                    WriteM9HDConfigUtil.INSTANCE.readBeforeChangeKeyListData()
                    if (DeviceManagement.getDevFunc()?.hasMacro() == true) {
                        WriteM9HDConfigUtil.INSTANCE.readMacroSupportList()
                    }
                    // Same success order as onReadInfo, except that the name was already stored in
                    // connectionSucceeded.
                    bleStatus.value = setBeanObserveBleStatus(BleStatus.ConnectSuccess)
                    dstDeviceNameSCAN.value = ""
                    startDeviceDetails()
                }
            }

            override fun receiveDeviceAllKeyList(allKeyList: ArrayList<Int>) {
                KLog2.d(TAG, "receiveDeviceAllKeyList: $allKeyList")
            }

            // The battery level is ignored on this path.
            override fun receiveDeviceBattery(level: Int) {
            }

            override fun receiveCKDeviceSensorCalibrationKey(key: Int) {
                KLog2.d(TAG, "receiveCKDeviceSensorCalibrationKey: $key")
            }

            override fun receiveCKDeviceResetFactorySuccess() {
                KLog2.d(TAG, "receiveCKDeviceResetFactorySuccess")
            }
        })
        // Sent after the listener is in place so the answer has a receiver.
        BleUtils.getInstance().readDeviceInfo()
    }

    /** 赤兔2、双子星3-HD：读取固件版本后进入详情 */
    fun readChiTuPro2Firmware() {
        // The status code is only logged; with null data nothing happens and the details screen
        // does not open.
        KLog2.i("赤兔2/双子星3-" + dstDeviceNameSCAN.value + "-readChiTuPro2Firmware")
        FenroTiaController.getInstance().queryDeviceInfo { status, data ->
            KLog2.i("readChiTuPro2Firmware-状态码：$status")
            // Needs at least 8 characters with digits at indices 2-3 and 6-7. parseInt drops a
            // leading zero in the first pair only: "xx05yy07" shows "5.07" and saves 507.
            if (data != null) {
                // "xx12yy34" -> 显示 "12.34"，保存 1234
                FirmwareUpdateUtils.get().setCurVersionCodeStr(
                    Integer.parseInt(data.firmwareVersion.substring(2..3)).toString() + "." + data.firmwareVersion.substring(6..7)
                )
                FirmwareUpdateUtils.get().setCurHardwareVersionStr(data.hardwareVersion ?: "")
                DataStoreConfigHolder.updateFirmwareAsync(
                    Integer.parseInt(data.firmwareVersion.substring(2..3) + data.firmwareVersion.substring(6..7))
                )
                startDeviceDetails()
            }
        }
    }

    /** ML35：读取固件版本后进入详情 */
    fun readML35Firmware() {
        // Same parsing as readChiTuPro2Firmware, but no hardware version is stored; null data
        // again ends without opening the details screen.
        KLog2.i("ML35-" + dstDeviceNameSCAN.value + "-readML35Firmware")
        FenroTiaController.getInstance().queryDeviceInfo { status, data ->
            KLog2.i("readML35Firmware-状态码：$status")
            if (data != null) {
                FirmwareUpdateUtils.get().setCurVersionCodeStr(
                    Integer.parseInt(data.firmwareVersion.substring(2..3)).toString() + "." + data.firmwareVersion.substring(6..7)
                )
                DataStoreConfigHolder.updateFirmwareAsync(
                    Integer.parseInt(data.firmwareVersion.substring(2..3) + data.firmwareVersion.substring(6..7))
                )
                startDeviceDetails()
            }
        }
    }

    private fun startDeviceDetails() {
        // postValue lets this run from the query callbacks as well as from the main thread;
        // Connecting is posted before the details screen starts.
        LiveDataUtilsDevConfig.getInstance().statusDeviceDisconnected.postValue(EnumConnectStatus.Connecting)
        KLog2.d(TAG, "连接成功：------>进入详情界面。")
        AtyDeviceConnectedDetail.startAty(vmActivity, 1)
    }
}
