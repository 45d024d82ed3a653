/*
 * Hosts the device-choice screen and turns Bluetooth LE state into dialogs. initData styles the
 * system bars, wires the close button and sets up the shared BleManager: connection settings
 * first, then the scan rule. initViewObservable subscribes both to this view model's LiveData and
 * to LiveData held on VmDeviceUiMain's companion, so those streams are shared state. Those
 * statuses show, update or dismiss one reused bottom dialog. A reconnect code picks a fixed device
 * name, publishes it and starts connectBle. The dialog's callbacks send the user back into the
 * view model, either to reconnect, stop scanning or open a tutorial.
 */
package com.fenrotia.mobapad.newPro.ui.activity

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.provider.Settings
import com.clj.fastble.BleManager
import com.clj.fastble.scan.BleScanRuleConfig
import com.gyf.immersionbar.ImmersionBar
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.base.CommonActivity
import com.fenrotia.mobapad.databinding.AtyDeviceUiMainBinding
import com.fenrotia.mobapad.newPro.bean.DialogAction
import com.fenrotia.mobapad.newPro.bean.resolve
import com.fenrotia.mobapad.newPro.compose.ui.AtyIndexCompose
import com.fenrotia.mobapad.newPro.inter.OnCallBackListener
import com.fenrotia.mobapad.newPro.inter.OnConnectStatusCallBack
import com.fenrotia.mobapad.newPro.observebean.BeanObserveBleStatus
import com.fenrotia.mobapad.newPro.ui.viewmodel.BleStatus
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceUiMain
import com.fenrotia.mobapad.newPro.utils.DoubleUtils
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils
import com.fenrotia.mobapad.newPro.utils.toJsonStr
import com.fenrotia.mobapad.newPro.view.dialog.DialogBottomCommonTip
import com.fenrotia.mobapad.newPro.view.dialog.DialogBottomConnectStatus
import com.fenrotia.mobapad.newPro.view.dialog.DialogCommon
import me.jessyan.autosize.utils.ScreenUtils

/**
 * The binding type and view model type given here are the ones the inherited binding and viewModel
 * properties are typed as in the code below.
 */
class AtyDeviceChooseMain : CommonActivity<AtyDeviceUiMainBinding, VmDeviceUiMain>() {

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.aty_device_ui_main
    }

    /**
     * Starts AtyIndexCompose with FLAG_ACTIVITY_CLEAR_TOP instead of closing directly; if that
     * activity is already in the task, Android finishes every activity stacked above it, this one
     * included. The close button at 76 reaches this path.
     */
    override fun finish() {
        val intent = Intent(this, AtyIndexCompose::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    override fun initVariableId(): Int {
        return 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Orientation is fixed before super.onCreate runs, so the portrait lock is already set
        // when the base class starts creating the screen.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        // Screen metrics from two libraries are gathered here only to be logged; nothing below
        // reads them.
        val screenSize = ScreenUtils.getScreenSize(this)
        val rawScreenSize = ScreenUtils.getRawScreenSize(this)
        KLog2.i("屏幕的数据autosize：\ngetScreenSize:${screenSize.toJsonStr()}  \ngetRawScreenSize:${
            rawScreenSize.toJsonStr()
        }  ")
        val tmpWidth = com.blankj.utilcode.util.ScreenUtils.getScreenWidth()
        val tmpHeight = com.blankj.utilcode.util.ScreenUtils.getScreenHeight()
        val tmpScreenDensity = com.blankj.utilcode.util.ScreenUtils.getScreenDensity()
        val tmpScreenXDpi = com.blankj.utilcode.util.ScreenUtils.getScreenXDpi()
        val tmpScreenYDpi = com.blankj.utilcode.util.ScreenUtils.getScreenYDpi()
        val tmpAppScreenWidth = com.blankj.utilcode.util.ScreenUtils.getAppScreenWidth()
        val tmpAppScreenHeight = com.blankj.utilcode.util.ScreenUtils.getAppScreenHeight()
        KLog2.i("屏幕的数据：\ntmpWidth:$tmpWidth  \ntmpHeight:$tmpHeight  \ntmpScreenDensity:${tmpScreenDensity}  \ntmpScreenXDpi:${tmpScreenXDpi}  \ntmpScreenYDpi:${tmpScreenYDpi}  \ntmpAppScreenWidth:${tmpAppScreenWidth}  \ntmpAppScreenHeight:${tmpAppScreenHeight}  ")
    }

    override fun initData() {
        super.initData()

        // Colours the status bar with root_bg, uses binding.viewTop as the status-bar spacer, asks
        // for dark status and navigation icons and makes the navigation bar transparent in
        // full-screen mode.
        ImmersionBar.with(this).statusBarColor(R.color.root_bg)
            .statusBarView(binding.viewTop).statusBarDarkFont(true)
            .transparentNavigationBar().navigationBarColor(R.color.transparent)
            .navigationBarDarkIcon(true).fullScreen(true).init()

        binding?.apply {
            rlClose?.setOnClickListener {
                finish()
            }
            llTest?.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick()) {
                    return@setOnClickListener
                } else {
                    return@setOnClickListener
                }
            }
            // Both branches return true, so every long press is reported as handled, whether or
            // not it came as a fast double click.
            llTest?.setOnLongClickListener {
                if (DoubleUtils.isFastDoubleClick()) {
                    return@setOnLongClickListener true
                } else {
                    return@setOnLongClickListener true
                }
            }


        }



        // The BleManager singleton is initialised and configured before the scan rule is installed
        // on it.
        initBLE()
        initBleConfig()

    }

    companion object {

        /**
         * Built from the companion object's own class, not the activity's.
         */
        private val TAG = "" + javaClass.simpleName

        private const val EXTRA_PARAM1 = "param1"

        /**
         * Puts param1 in the intent under EXTRA_PARAM1 and starts the activity from any Context.
         */
        fun startAty(context: Context, param1: Int) {
            val aty = Intent(context, AtyDeviceChooseMain::class.java)
            aty.putExtra(EXTRA_PARAM1, param1)
            context.startActivity(aty)
        }
    }


    override fun initViewObservable() {
        super.initViewObservable()

        // Each emission shows a bottom tip dialog. Only a true result from its button continues,
        // and then only if the emitted value carries a non-null view. That view is passed to
        // viewClickConnectBle.
        viewModel.showFirstConnect.observe(this) {
            val fragment = DialogBottomCommonTip.newInstance(
                true,
                null,
                mutableListOf(getString(R.string.str_choose_device_tip2)),
                getString(R.string.str_choose_device_tip_btn),
                object : OnCallBackListener<Boolean> {
                    override fun onCallBack(data: Boolean) {
                        if (data) {
                            it.view?.let { view ->
                                viewModel.viewClickConnectBle(view)
                            }
                        }
                    }

                    override fun onNo() {

                    }
                })
            fragment?.show(getSupportFragmentManager(), "AtyDeviceChooseMain")

        }

        // Events carry their texts in a form that resolve(this) turns into strings using this
        // activity as context. Null events are ignored.
        viewModel.showDialogStatus.observe(this) { event ->
            event ?: return@observe

            val dialog = DialogCommon.newInstance(
                title = event.title.resolve(this),
                content = event.content.resolve(this),
                okStr = event.okText.resolve(this),
                cancelStr = event.cancelText.resolve(this)
            )

            // systemBackEnable decides whether the back key can dismiss the dialog.
            dialog.isCancelable = event.systemBackEnable
            dialog.dialog?.setCanceledOnTouchOutside(event.outsideTouchEnable)

            dialog.setDialogClickListener(object : DialogCommon.OnDialogClickListener {

                override fun ok() {
                    // OK runs the event's action if it has one. Cancel does nothing.
                    event.action?.let(::handleDialogAction)
                }

                override fun cancel() {

                }
            })

            dialog.show(supportFragmentManager, "CommonDialog")
        }

        // bleStatus lives on VmDeviceUiMain's companion, so any observer of it gets the same
        // updates. BT_NOT_ENABLED opens its own prompt. ConnectSuccess and Normal close the status
        // dialog. All other statuses, ShowConnectTutorial included, go to the shared bottom
        // dialog.
        VmDeviceUiMain.bleStatus.observe(this) {
            when (it.bleStatus) {
                BleStatus.ShowConnectTutorial -> {
                    showBleConnectStateDialog(it)
                }

                BleStatus.BT_NOT_ENABLED -> {

                    //	尚未启用蓝牙
                    val dialog = DialogCommon.newInstance(
                        getString(R.string.bluetooth_not_enabled),
                        getString(R.string.after_open_to_click_again),
                        getString(R.string.open_now),
                        getString(R.string.str_cancel)
                    )
                    dialog?.setDialogClickListener(object : DialogCommon.OnDialogClickListener {

                        override fun ok() {
                            // ACTION_REQUEST_ENABLE shows the system prompt to turn Bluetooth on.
                            // It is started without a result callback, which is why the dialog
                            // text asks the user to tap again after turning Bluetooth on.
                            val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                            startActivity(intent)
                        }

                        override fun cancel() {

                        }
                    })
                    dialog?.show(supportFragmentManager, "showCommond");


                }

                BleStatus.ConnectSuccess, BleStatus.Normal -> {
                    dismissBleConnectStateDialog()
                }

                else -> {
                    showBleConnectStateDialog(it)
                }
            }
        }

        // Codes 1, 2 and 3 each choose a fixed scan name. The name is posted to dstDeviceNameSCAN,
        // written into beanObserveBleStatus.deviceName, and then connectBle is called. Any other
        // code is ignored. postValue delivers on a later main-thread pass, while deviceName is set
        // at once.
        VmDeviceUiMain.deviceReConnect.observe(this) { it ->

            when (it) {
                1 -> {
                    KLog2.i("viewModel.deviceReConnect.observe-connectBle-MOBAPAD_SCAN")
                    KLog2.i("MOBAPAD_SCAN--------------重连重连重连--------------------")
                    VmDeviceUiMain.dstDeviceNameSCAN.postValue("MOBAPAD")
                    viewModel.beanObserveBleStatus.deviceName =
                        "MOBAPAD"
                    viewModel.connectBle()
                }

                2 -> {
                    KLog2.i("viewModel.deviceReConnect.observe-connectBle-MOBAPAD_M9S_SCAN")
                    KLog2.i("MOBAPAD_M9S_SCAN--------------重连重连重连--------------------")
                    VmDeviceUiMain.dstDeviceNameSCAN.postValue("MOBAPAD M9s")
                    viewModel.beanObserveBleStatus.deviceName =
                        "MOBAPAD M9s"
                    viewModel.connectBle()
                }

                3 -> {
                    KLog2.i("viewModel.deviceReConnect.observe-connectBle-MOBAPAD_ML35")
                    KLog2.i("MOBAPAD_ML35--------------重连重连重连--------------------")
                    VmDeviceUiMain.dstDeviceNameSCAN.postValue("Mobapad-ML35")
                    viewModel.beanObserveBleStatus.deviceName = "Mobapad-ML35"
                    viewModel.connectBle()
                }
            }
        }
    }




    /**
     * Maps the two known actions to system screens, the Bluetooth enable prompt and the location
     * settings page; every other action does nothing.
     */
    private fun handleDialogAction(action: DialogAction) {
        when (action) {
            DialogAction.OpenBluetooth -> {
                startActivity(
                    Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                )
            }

            DialogAction.OpenLocationSetting -> {
                startActivity(
                    Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                )
            }

            else -> {}
        }
    }

    /**
     * One instance is kept for the activity, so repeated statuses update it instead of stacking
     * new dialogs.
     */
    var mBleConnectStateDialog: DialogBottomConnectStatus? = null
    /**
     * Inside instance methods this member is found before the companion's TAG, so it is the
     * fragment tag used at 278.
     */
    val TAG: String =
        "" + AtyDeviceConnectedDetail::class.java.simpleName


    /**
     * If the dialog is visible, setChange updates it in place. Otherwise a new one is built from
     * the status serialized to JSON with Gson and then shown. Both listeners are reassigned on
     * every call, so they capture the latest status, including the deviceName used for a
     * reconnect.
     */
    private fun showBleConnectStateDialog(beanObserveBleStatus: BeanObserveBleStatus) {


        if (mBleConnectStateDialog?.isShowing == true) {
            mBleConnectStateDialog?.setChange(beanObserveBleStatus)
        } else {
            mBleConnectStateDialog =
                DialogBottomConnectStatus.newInstance(MyGsonUtils.getInstance().toJson(beanObserveBleStatus))
            mBleConnectStateDialog?.show(supportFragmentManager, TAG)
        }

        mBleConnectStateDialog?.onConnectStatus =
            object : OnConnectStatusCallBack {
                override fun onReconnect() {
                    //重连
                    VmDeviceUiMain.dstDeviceNameSCAN.postValue(beanObserveBleStatus.deviceName)
                    viewModel.connectBle()
                }

                override fun onNo() {
                    // The isCancelYouself flag is set on the view model before the scan is
                    // stopped.
                    viewModel?.isCancelYouself = true
                    viewModel?.stopScan()
                }
            }


        // Acts only when the status is ShowConnectTutorial. deviceName must equal one of the
        // listed strings exactly, and the match picks the device-list view passed to
        // viewClickConnectBleTutorial. For example, "Mobapad-ML35" selects llMainDevListML35. An
        // unlisted name does nothing.
        mBleConnectStateDialog?.setOnCallBackListener(object : OnCallBackListener<BeanObserveBleStatus> {
            override fun onCallBack(data: BeanObserveBleStatus) {
                KLog2.i("断点-mBleConnectStateDialog?.setOnCallBackListener")
                if (data.bleStatus == BleStatus.ShowConnectTutorial) {
                    //通过扫描结果判断跳转到哪个教程页面
                    when (data.deviceName) {

                        "MOBAPAD" -> {
                            KLog2.i("断点-viewClickConnectBle-MOBAPAD_SCAN")
                            viewModel.viewClickConnectBleTutorial(binding.llMainDevListProhd)
                        }

                        "Mobapad-N1s" -> {
                            viewModel.viewClickConnectBleTutorial(binding.llMainDevListM024s)
                        }

                        "Mobapad-N1-HD" -> {
                            viewModel.viewClickConnectBleTutorial(binding.llMainDevListM024)
                        }

                        "Mobapad C2-lite" -> {
                            viewModel.viewClickConnectBleTutorial(binding.llMainDevListC2lite)
                        }

                        "SCAN_MOBAPAD_M12SLR" -> {
                            viewModel.viewClickConnectBleTutorial(binding.llMainDevListSzx3s)
                        }

                        "SCAN_MOBAPAD_M12HDLR" -> {
                            viewModel.viewClickConnectBleTutorial(binding.llMainDevListSzx3hd)
                        }

                        "Mobapad-Pro2-HD" -> {
                            viewModel.viewClickConnectBleTutorial(binding.llMainDevListPro2HD)
                        }

                        "Mobapad-Pro2-HD LSR" -> {
                            viewModel.viewClickConnectBleTutorial(binding.llMainDevListPro2S)
                        }

                        "Mobapad-HB-" -> {
                            viewModel.viewClickConnectBleTutorial(binding.llMainDevListM9hd)
                        }

                        "Mobapad-ML35" -> {
                            viewModel.viewClickConnectBleTutorial(binding.llMainDevListML35)
                        }

                        "SCAN_MOBAPAD_M6LR" -> {
                            viewModel.viewClickConnectBleTutorial(binding.llMainDevListM6)
                        }

                        "SCAN_MOBAPAD_S1LR" -> {
                            viewModel.viewClickConnectBleTutorial(binding.llMainDevListM6SvS1)
                        }

                        else -> {

                        }

                    }
                }
            }


            // Same handling as the status dialog's onNo: mark the cancel flag, then stop the scan.
            override fun onNo() {
                viewModel?.isCancelYouself = true
                viewModel?.stopScan()
            }
        })
    }

    /**
     * Only a visible dialog is dismissed. The reference is kept afterwards, so its isShowing check
     * at 273 then fails and the next status creates a new dialog.
     */
    private fun dismissBleConnectStateDialog() {
        if (mBleConnectStateDialog?.isShowing == true) {
            mBleConnectStateDialog?.dismiss()
        }
    }

    /**
     * Initialises the BleManager singleton with the application context, not this activity. It
     * sets 0 automatic reconnects with a 6000 ms interval, splits writes into 20-byte packets, and
     * allows 15000 ms for connecting and for each operation.
     */
    private fun initBLE() {
        BleManager.getInstance().init(application)
        BleManager.getInstance()
            .enableLog(false)
            .setReConnectCount(0, 6000)
            .setSplitWriteNum(20) //20
            .setConnectOverTime(15000)
            .setOperateTimeout(15000)


    }


    /**
     * The rule is installed on the shared BleManager, so it applies to later scans started through
     * it. Each scan ends after 15000 ms, and autoConnect stays false when connecting.
     */
    private fun initBleConfig() {
        val deviceName = listOf("Mobapad", "KeyLinkerBLE")
        val scanRuleConfig = BleScanRuleConfig.Builder()
            .setServiceUuids(null) // 只扫描指定的服务的设备，可选
            .setDeviceMac("") // 只扫描指定mac的设备，可选
            .setAutoConnect(false) // 连接时的autoConnect参数，可选，默认false
            .setScanTimeOut(15000) // 扫描超时时间，可选，默认10秒
            .build()
        BleManager.getInstance().initScanRule(scanRuleConfig)
    }

}
