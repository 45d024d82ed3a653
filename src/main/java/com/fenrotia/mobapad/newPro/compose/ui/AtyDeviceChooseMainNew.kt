/*
 * Hosts the Compose device-chooser screen and turns view model flows into dialogs and navigation.
 * Phone and tablet layouts both render DeviceChooseScreen. initData sets up the FastBle singleton
 * and its scan rule. initViewObservable then starts three collectors in lifecycleScope: BLE
 * status, common dialog requests and navigation requests. BLE statuses open, update or dismiss a
 * single bottom connect-status sheet held in mBleConnectStateDialog. The sheet's buttons drive the
 * view model's bleManager back again.
 */
package com.fenrotia.mobapad.newPro.compose.ui

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ScreenUtils
import com.clj.fastble.BleManager
import com.clj.fastble.scan.BleScanRuleConfig
import com.hjq.toast.Toaster
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.newPro.bean.BeanDialogCommon
import com.fenrotia.mobapad.newPro.bean.DialogAction
import com.fenrotia.mobapad.newPro.bean.resolve
import com.fenrotia.mobapad.newPro.compose.ui.viewmodel.VmDeviceUiMainNew
import com.fenrotia.mobapad.newPro.inter.OnCallBackListener
import com.fenrotia.mobapad.newPro.inter.OnConnectStatusCallBack
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsDevConfig
import com.fenrotia.mobapad.newPro.observebean.BeanObserveBleStatus
import com.fenrotia.mobapad.newPro.ui.activity.AtyDeviceConfigShareEdit
import com.fenrotia.mobapad.newPro.ui.activity.AtyDeviceConnectedDetail
import com.fenrotia.mobapad.newPro.ui.activity.AtyNickNameChange
import com.fenrotia.mobapad.newPro.ui.activity.AtyPersonalCenter
import com.fenrotia.mobapad.newPro.ui.activity.AtyPwdChange
import com.fenrotia.mobapad.newPro.ui.activity.AtyPwdForget
import com.fenrotia.mobapad.newPro.ui.activity.AtyPwdForgetPhoneVerify
import com.fenrotia.mobapad.newPro.ui.activity.AtyPwdSetCompose
import com.fenrotia.mobapad.newPro.ui.activity.AtyUserLogOff
import com.fenrotia.mobapad.newPro.ui.activity.AtyUserLogOff2
import com.fenrotia.mobapad.newPro.ui.activity.AtyUserPhoneChange
import com.fenrotia.mobapad.newPro.ui.activity.AtyUserPhoneChange2
import com.fenrotia.mobapad.newPro.ui.viewmodel.BleStatus
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils
import com.fenrotia.mobapad.newPro.utils.isActivity
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceUiMain
import com.fenrotia.mobapad.newPro.view.dialog.DialogBottomConnectStatus
import com.fenrotia.mobapad.newPro.view.dialog.DialogCommon
import com.fenrotia.mobapad.ui.config.ConfigActivity
import com.fenrotia.mobapad.ui.config.EditConfigActivity
import com.fenrotia.mobapad.ui.config.OneClickMacroActivity
import com.fenrotia.mobapad.ui.config.OneClickMacroActivityML35
import com.fenrotia.mobapad.ui.config.OneClickMacroActivityPro2HD
import com.fenrotia.mobapad.ui.config.OneClickMacroActivitySzx3HD
import com.fenrotia.mobapad.ui.config.OneClickMacroActivitySzx3s
import com.allaria.lib_compose.BaseComposeActivity
import com.allaria.lib_compose.bean.BeanScreenBaseConfig
import com.allaria.lib_compose.bean.BeanSystemBarsConfig
import com.allaria.lib_compose.bean.BeanTitleBarConfig
import com.allaria.lib_compose.enum_.EnumSystemBarUiType
import com.allaria.lib_compose.sys.localSystemBarsPadding
import com.allaria.lib_compose.theme.colorTransparent
import kotlinx.coroutines.launch
import me.goldze.mvvmhabit.base.AppManager

/**
 * 蓝牙设备选择主页面
 *
 * 1. 使用 BaseComposeActivity 作为基类
 * 2. UI 由 Compose 管理，通过 PaddingValues 接收系统 Bar 间距
 * 3. 通过 SharedFlow 监听状态变化并响应 UI 事件
 */
class AtyComposeDeviceChooseMainNew : BaseComposeActivity<VmDeviceUiMainNew>() {
    
    companion object {
        @JvmField
        val TAG = com.fenrotia.mobapad.newPro.compose.ui.AtyComposeDeviceChooseMainNew::class.java.simpleName
    }
    
    // ===== UI 状态 =====
    @JvmField
    var mBleConnectStateDialog: DialogBottomConnectStatus? = null

    @Composable
    override fun ProvideComposeContentPhone(
        commonBaseCfg: BeanScreenBaseConfig
    ) {
        // Both phone and tablet variants read the system-bar insets from the composition local and
        // pass them down, so the layout is identical on both.
        val paddingValues = localSystemBarsPadding.current

        DeviceChooseScreen(
            viewModel = viewModel,
            commonBaseCfg = commonBaseCfg,
            sysPadding = paddingValues,
            onBack = { finish() },
        )
    }

    @Composable
    override fun ProvideComposeContentTablet(
        commonBaseCfg: BeanScreenBaseConfig
    ) {
        val paddingValues = localSystemBarsPadding.current

        DeviceChooseScreen(
            viewModel = viewModel,
            commonBaseCfg = commonBaseCfg,
            sysPadding = paddingValues,
            onBack = { finish() },
        )
    }

    @Composable
    override fun provideSystemBarsConfig(commonBaseCfg: BeanScreenBaseConfig): BeanSystemBarsConfig {
        // Uses the ALL_PADDED bar mode with transparent colours for both bars, which is why the
        // content receives the inset padding above.
        return BeanSystemBarsConfig(
            EnumSystemBarUiType.ALL_PADDED,
            colorTransparent,
            false,
            colorTransparent,
            false
        )
    }

    @Composable
    override fun provideTitleBarConfig(commonBaseCfg: BeanScreenBaseConfig): BeanTitleBarConfig {
        // A default title bar config, with no title options overridden.
        return BeanTitleBarConfig()
    }


    
    override fun initData() {
        // Runs the base setup first. BleManager.init must precede initScanRule, so initBLE runs
        // before initBleConfig.
        super.initData()
        
        // 初始化 BLE 管理器
        initBLE()
        initBleConfig()
        
        // 记录屏幕信息
        KLog2.i("屏幕数据: width=${ScreenUtils.getScreenWidth()}, height=${ScreenUtils.getScreenHeight()}")
    }
    
    override fun initViewObservable() {
        super.initViewObservable()
        // 观察 BLE 状态变化
        lifecycleScope.launch {
            // Each emitted status is routed through handleBleStatus, so the sheet follows every
            // change for as long as lifecycleScope is alive.
            viewModel.bleStatus.collect { status ->
                handleBleStatus(status)
            }
        }

        // 观察通用对话框
        lifecycleScope.launch {
            // Null values are skipped. This lets the view model clear its dialog request without
            // the activity reacting.
            viewModel.showCommonDialog.collect { dialog ->
                if (dialog != null) {
                    showCommonDialog(dialog)
                }
            }
        }

        // 观察导航事件
        lifecycleScope.launch {
            viewModel.navigateToDetail.collect { shouldNavigate ->
                if (shouldNavigate) {
                    navigateToDetail()
                    // Clears the request in the view model right after navigating, so a later
                    // collection of the same value does not open the detail page again.
                    viewModel.clearNavigateToDetail()
                }
            }
        }
    }
    
    
    override fun finish() {
        // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing AtyIndexCompose
        // instance. Finishing here, including through the Compose onBack callback, therefore
        // returns to that index screen rather than whatever was below.
        val intent = Intent(this, AtyIndexCompose::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        super.finish()
    }
    
    // ===== 事件处理 =====
    
    fun handleBleStatus(status: BeanObserveBleStatus) {
        // ShowConnectTutorial and every status not listed in this when open or update the sheet.
        // BT_NOT_ENABLED gets its own prompt, and ConnectSuccess or Normal close the sheet.
        when (status.bleStatus) {
            BleStatus.ShowConnectTutorial -> {
                showBleConnectStateDialog(status)
            }
            BleStatus.BT_NOT_ENABLED -> {
                showBluetoothNotEnabledDialog()
            }
            BleStatus.ConnectSuccess, BleStatus.Normal -> {
                dismissBleConnectStateDialog()
            }
            else -> {
                showBleConnectStateDialog(status)
            }
        }
    }

    fun showCommonDialog(common: BeanDialogCommon) {
        // Each text field is resolved against this activity before the dialog is built.
        val title = common.title.resolve(this)
        val content = common.content.resolve(this)
        val okText = common.okText.resolve(this)
        val cancelText = common.cancelText.resolve(this)

        val dialog = DialogCommon.newInstance(
            title = title,
            content = content,
            okStr = okText,
            cancelStr = cancelText
        ).apply {
            // The back key follows systemBackEnable, and outside taps follow outsideTouchEnable on
            // the underlying Dialog when one exists.
            setCancelable(common.systemBackEnable)
            val dialogInstance = this.dialog

            dialogInstance?.setCanceledOnTouchOutside(common.outsideTouchEnable)

            setDialogClickListener(object : DialogCommon.OnDialogClickListener {
                override fun ok() {
                    // OK runs the attached action, if any, and then clears the request. Cancel
                    // only clears it, so the view model's dialog state is reset on both buttons.
                    common.action?.let { action ->
                        handleDialogAction(action)
                    }
                    viewModel.clearCommonDialog()
                }

                override fun cancel() {
                    viewModel.clearCommonDialog()
                }
            })
        }

        dialog.show(supportFragmentManager, "CommonDialog")
    }
    
    fun showBluetoothNotEnabledDialog() {
        val dialog = DialogCommon.newInstance(
            getString(R.string.bluetooth_not_enabled),
            getString(R.string.after_open_to_click_again),
            getString(R.string.open_now),
            getString(R.string.str_cancel)
        )
        
        // OK sends the system request to turn Bluetooth on. Cancel does nothing and leaves no view
        // model state to clear.
        dialog?.setDialogClickListener(object : DialogCommon.OnDialogClickListener {
            override fun ok() {
                val i = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                startActivity(i)
            }
            
            override fun cancel() {
            }
        })
        
        dialog?.show(supportFragmentManager, "bluetoothDialog")
    }

    /**
     * 处理来自ViewModel的业务驱动对话框动作
     */
    internal fun handleDialogAction(action: DialogAction) {
        // Only OpenBluetooth and OpenLocationSetting start an activity; every other action is
        // ignored.
        when (action) {
            DialogAction.OpenBluetooth -> {
                val i = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                startActivity(i)
            }
            DialogAction.OpenLocationSetting -> {
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
            else -> {}
        }
    }
    
    /**
     * 显示 BLE 连接状态对话框
     * 
     * @param status BLE 状态信息
     */
    private fun showBleConnectStateDialog(status: BeanObserveBleStatus) {
        // The sheet names and pictures the model by the shared scan target, as the old chooser sets it.
        VmDeviceUiMain.dstDeviceNameSCAN.value = status.deviceName
        // A new sheet is created, with the status passed as JSON, only when none is tracked or the
        // tracked one is not showing. Otherwise the visible sheet is updated in place. For
        // example, two successive scanning statuses produce one sheet that receives a setChange
        // for the second.
        if (mBleConnectStateDialog == null || mBleConnectStateDialog?.dialog?.isShowing != true) {
            val json = MyGsonUtils.getInstance().toJson(status)
            mBleConnectStateDialog = DialogBottomConnectStatus.newInstance(json)
            mBleConnectStateDialog?.show(supportFragmentManager, TAG)
        } else {
            mBleConnectStateDialog?.setChange(status)
        }
        
        // 设置重连/取消回调
        mBleConnectStateDialog?.setOnConnectStatusListener(object : OnConnectStatusCallBack {
            override fun onReconnect() {
                // Reconnect copies the captured device name into both of bleManager's target
                // fields before connectBle, so the attempt targets the device this sheet was
                // showing.
                viewModel.bleManager.dstDeviceNameSCAN = status.deviceName
                viewModel.bleManager.beanObserveBleStatus.deviceName =
                    status.deviceName
                viewModel.bleManager.connectBle()
            }
            
            override fun onNo() {
                // Flags the stop as user-initiated, halts scanning, and pushes a Normal status
                // through onStatusChange. Normal is a status that handleBleStatus answers by
                // dismissing the sheet.
                viewModel.bleManager.isCancelYouself = true
                viewModel.bleManager.stopScan()
                viewModel.bleManager.onStatusChange?.invoke(BeanObserveBleStatus().also {
                    it.bleStatus = BleStatus.Normal
                })
            }
        })
        
        // 设置设备选择回调
        mBleConnectStateDialog?.setOnCallBackListener(object : OnCallBackListener<BeanObserveBleStatus> {
            override fun onCallBack(data: BeanObserveBleStatus) {
                // Selections are acted on only while the sheet is in the tutorial state, and the
                // chosen name is handed to onScanKeyChosen.
                if (data.bleStatus == BleStatus.ShowConnectTutorial) {
                    viewModel.onScanKeyChosen(data.deviceName)
                }
            }
            
            override fun onNo() {
                // Same cancel sequence as the connect-status listener's onNo, so either cancel
                // path leaves bleManager stopped and in Normal.
                viewModel.bleManager.isCancelYouself = true
                viewModel.bleManager.stopScan()
                viewModel.bleManager.onStatusChange?.invoke(BeanObserveBleStatus().also {
                    it.bleStatus = BleStatus.Normal
                })
            }
        })
    }
    
    /**
     * 关闭 BLE 连接状态对话框
     */
    private fun dismissBleConnectStateDialog() {
        // dismiss is called only on a sheet that is actually showing. The field is cleared in all
        // cases, so the next status builds a fresh sheet.
        if (mBleConnectStateDialog != null && mBleConnectStateDialog?.dialog?.isShowing == true) {
            mBleConnectStateDialog?.dismiss()
        }
        mBleConnectStateDialog = null
    }
    
    /**
     * 导航到已连接设备的详细页面
     */
    fun navigateToDetail() {
        // Opens AtyDeviceConnectedDetail with the argument 1.
        AtyDeviceConnectedDetail.startAty(this, 1)
    }
    
    // ===== BLE 初始化 =====
    
    /**
     * 初始化 BLE 管理器
     */
    private fun initBLE() {
        // Configures the process-wide FastBle singleton. Every later BleManager.getInstance call,
        // including those in the view model's manager, sees these settings.
        val manager = BleManager.getInstance()
        manager.init(application)
        // Library logging is off. The chain asks for one reconnect attempt after 3000 ms, 20-byte
        // write splitting, and 15000 ms connect and operation timeouts.
        manager.enableLog(false) // 关闭库日志
            .setReConnectCount(1, 3000)
            .setSplitWriteNum(20)
            .setConnectOverTime(15000)
            .setOperateTimeout(15000)
    }

    private fun initBleConfig() {
        // Auto-connect is off and each scan ends after 15000 ms.
        val scanRuleConfig = BleScanRuleConfig.Builder()
            .setServiceUuids(null)
            .setDeviceMac("")
            .setAutoConnect(false)
            .setScanTimeOut(15000)
            .build()
        // The rule is stored on the singleton and applies to scans started anywhere after this
        // call.
        BleManager.getInstance().initScanRule(scanRuleConfig)
    }
    
    // ===== 资源清理 =====

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses any visible sheet and drops the reference, so no sheet stays tracked for a
        // destroyed activity.
        dismissBleConnectStateDialog()
    }
}
