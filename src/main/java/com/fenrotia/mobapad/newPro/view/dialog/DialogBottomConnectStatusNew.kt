/*
 * Shows a bottom-sheet dialog that reports one controller's Bluetooth connection state and offers
 * tutorial, left/right device choice, scanning, connecting and failure screens. The state arrives
 * as JSON through the newInstance arguments. onCreate decodes it, onSaveInstanceState saves it
 * again, and setChange can replace it later. initAll picks one of three panels in the inflated
 * layout (tutorial, chooser or main status), and initData fills the main panel for each BleStatus,
 * building tip lists as ConnectTipItem values that addTipsToLayout turns into TextViews. User
 * actions go back out through OnCallBackListener, OnConnectStatusCallBack or the device-chosen
 * lambda, while configureBottomWindow caps the width at 640dp and a NestedScrollView caps the
 * height at 85% of the window.
 */
package com.fenrotia.mobapad.newPro.view.dialog

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.widget.NestedScrollView
import androidx.window.layout.WindowMetricsCalculator

import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.databinding.DialogBottomConnectStatusMainBinding
import com.fenrotia.mobapad.newPro.config.DevicePresentationRegistry
import com.fenrotia.mobapad.newPro.inter.OnCallBackListener
import com.fenrotia.mobapad.newPro.inter.OnConnectStatusCallBack
import com.fenrotia.mobapad.newPro.observebean.BeanObserveBleStatus
import com.fenrotia.mobapad.newPro.ui.viewmodel.BleStatus
import com.fenrotia.mobapad.newPro.utils.DoubleUtils
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils
import com.fenrotia.mobapad.newPro.utils.notEmpty
import com.fenrotia.mobapad.ui.config.BaseBottomDialogFragment

/**
 * The listeners are plain fields read at click time, so whatever is set when the user taps is what
 * gets called.
 */
class DialogBottomConnectStatusNew : BaseBottomDialogFragment() {

    val TAG = this.javaClass.simpleName
    /**
     * Receives onReconnect from the failure screen's reconnect button and from the chooser when no
     * device-chosen lambda is set, and onNo when the dialog is cancelled.
     */
    var onConnectStatus: OnConnectStatusCallBack? = null
    /**
     * Receives onNo from every close button and from cancel, and onCallBack with the current bean
     * when the tutorial's connect button is tapped.
     */
    var onCallBackListenerDevice: OnCallBackListener<BeanObserveBleStatus>? = null
    /**
     * Drives initData and the cancel rules; onCreate and setChange keep it equal to the bean's
     * bleStatus, and it stays Normal when no JSON is given.
     */
    var mCurState = BleStatus.Normal
    /**
     * Non-null only between onCreateView and onDestroyView; every use goes through ?., so calls
     * outside that window change nothing.
     */
    var binding: DialogBottomConnectStatusMainBinding? = null
    /**
     * The state being shown; it is written back as JSON on state save so it outlives recreation.
     */
    var beanObserveBleStatus: BeanObserveBleStatus? = null

    /**
     * When set, choosing a left or right device calls this instead of onConnectStatus.onReconnect.
     */
    private var onDeviceChosenListener: ((String) -> Unit)? = null
    /**
     * String resource for the main-panel title; 0 means the device display name is used instead.
     */
    private var titleResId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Nothing is read when the fragment has no arguments, so the defaults stay and even a
        // saved state is ignored in that case.
        arguments?.let {
            // The saved JSON wins over the argument, so a bean replaced by setChange before
            // recreation is restored instead of the original one.
            val json = savedInstanceState?.getString(KEY_BLE_STATUS)
                ?: it.getString(KEY_BLE_STATUS)
            reserveBottomNavigationBarSpace =
                it.getBoolean(KEY_RESERVE_BOTTOM_NAVIGATION_BAR_SPACE, true)
            titleResId = it.getInt(KEY_TITLE_RES_ID)
            // When notEmpty rejects the JSON the bean stays null, and initAll then leaves the
            // layout untouched.
            if (notEmpty(json)) {
                beanObserveBleStatus =
                    MyGsonUtils.getInstance().fromJson(json, BeanObserveBleStatus::class.java)
                // If fromJson yields null, the state falls back to Normal, which initData does not
                // render.
                mCurState = beanObserveBleStatus?.bleStatus ?: BleStatus.Normal
            }

        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        beanObserveBleStatus?.let {
            // Written only when a bean exists; onCreate reads this key before the argument.
            outState.putString(KEY_BLE_STATUS, MyGsonUtils.getInstance().toJson(it))
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Set from the arguments in onCreate (default true) and returned by
     * shouldReserveBottomNavigationBarSpace.
     */
    private var reserveBottomNavigationBarSpace = true

    override fun configureBottomWindow(window: Window) {
        // The base setup runs first; only the layout size is overridden afterwards.
        super.configureBottomWindow(window)

        // 计算弹窗宽度：取屏幕宽度和 640dp 的较小值
        val windowMetrics = WindowMetricsCalculator.getOrCreate()
            .computeCurrentWindowMetrics(requireActivity())
        val screenWidth = windowMetrics.bounds.width()
        // densityDpi / 160 is the dp-to-pixel factor: at 480 dpi it is 3, so the cap is 1920px; a
        // 1080px-wide window keeps width 1080, while a 2400px-wide landscape window gets 1920.
        val density = resources.configuration.densityDpi / 160f
        val maxWidth = (640 * density).toInt()
        val width = minOf(screenWidth, maxWidth)

        // 宽度限制在 640dp 以内，高度自适应（上限由 onCreateView 中的 NestedScrollView 控制）
        window.setLayout(width, android.view.WindowManager.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Rotation changes the window width, so the cap is recomputed and the content re-measured,
     * which also re-runs the scroll view's height cap.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // 横竖屏切换时重新设置窗口宽度限制
        dialog?.window?.let { configureBottomWindow(it) }
        view?.requestLayout()
    }

    fun setOnConnectStatusListener(listener: OnConnectStatusCallBack) {
        this.onConnectStatus = listener
    }

    fun setOnCallBackListener(onCallBackListenerDevice: OnCallBackListener<BeanObserveBleStatus>?) {
        this.onCallBackListenerDevice = onCallBackListenerDevice
    }

    /**
     * 设置左右设备选择回调，当用户选择左侧或右侧设备时触发
     */
    fun setOnDeviceChosenListener(listener: (String) -> Unit) {
        this.onDeviceChosenListener = listener
    }

    /**
     * Stores the new state at once, so a dialog whose view is not yet created shows it in
     * onViewCreated. A live view is redrawn later on the main thread, and the inner check skips
     * the redraw if the fragment was detached or its view destroyed before the posted block runs.
     */
    fun setChange(beanObserveBleStatus: BeanObserveBleStatus) {
        this.beanObserveBleStatus = beanObserveBleStatus
        mCurState = beanObserveBleStatus.bleStatus
        if (this.isAdded && view != null) {
            view?.post {
                if (isAdded && binding != null) {
                    initAll()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching, then placed inside the scroll view, which becomes the
        // fragment's root view.
        val view =
            inflater.inflate(com.fenrotia.mobapad.R.layout.dialog_bottom_connect_status_main, container, false)
        binding = DialogBottomConnectStatusMainBinding.bind(view)
        // 用 NestedScrollView 包裹，限制内容过高时的滚动
        val scrollView = object : NestedScrollView(requireContext()) {
            override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
                // Recomputed on every measure pass, so the cap follows rotation and window
                // resizes.
                val windowMetrics = WindowMetricsCalculator.getOrCreate()
                    .computeCurrentWindowMetrics(requireActivity())
                val screenHeight = windowMetrics.bounds.height()
                val maxHeight = (screenHeight * 0.85f).toInt()
                val desiredHeightSpec = MeasureSpec.getSize(heightMeasureSpec)
                // With a 2400px-high window, maxHeight is 2040: an EXACTLY 2200 spec becomes
                // AT_MOST 2040, AT_MOST 1800 stays AT_MOST 1800, and UNSPECIFIED becomes AT_MOST
                // 2040.
                val constrainedHeightSpec = if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                    MeasureSpec.makeMeasureSpec(
                        minOf(maxHeight, desiredHeightSpec),
                        MeasureSpec.AT_MOST,
                    )
                } else {
                    MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
                }
                super.onMeasure(widthMeasureSpec, constrainedHeightSpec)
            }
        }
        scrollView.addView(view)
        return scrollView
    }

    override fun getBottomNavigationBarColor(): Int {
        return R.color.white
    }

    override fun shouldReserveBottomNavigationBarSpace(): Boolean {
        return reserveBottomNavigationBarSpace
    }

    override fun configureBottomSystemBars(window: Window) {
        val reserve = shouldReserveBottomNavigationBarSpace()
        // With reserve true the decor fits system windows, so content sits above the navigation
        // bar; with false the content draws behind it.
        WindowCompat.setDecorFitsSystemWindows(window, reserve)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = ContextCompat.getColor(
            requireContext(),
            getBottomNavigationBarColor(),
        )
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        // Dark navigation-bar icons, to stay visible on the white bar colour set above.
        controller.isAppearanceLightNavigationBars = true
    }

    override fun shouldDestroyImmersionBarManually(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that posted setChange blocks and later calls see null and skip their work.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This close button is on the main panel; the chooser and tutorial panels wire their own
        // close buttons in initView and initTutorialView.
        binding?.rlClose?.setOnClickListener {
            onCallBackListenerDevice?.onNo()
            dismiss()
        }
        // Renders whatever state onCreate or an earlier setChange left in the bean.
        initAll()
    }

    private fun setCancelDialog() {
        if (dialog == null) return
        // Back press and outside taps may close the dialog only while scanning, after a failed
        // scan or on the tutorial; Connecting and ConnectFailed keep it open until a button is
        // used.
        if (mCurState == BleStatus.Scanning || mCurState == BleStatus.ScanFailed || mCurState == BleStatus.ShowConnectTutorial) {
            dialog!!.setCancelable(true)
            dialog!!.setCanceledOnTouchOutside(true)
        } else {
            dialog!!.setCancelable(false)
            dialog!!.setCanceledOnTouchOutside(false)
        }
        // Replaced on every call. Cancels are ignored in Connecting; in other states onNo goes to
        // both listeners before the dialog is dismissed.
        dialog!!.setOnCancelListener {
            if (mCurState != BleStatus.Connecting) {
                onCallBackListenerDevice?.onNo()
                onConnectStatus?.onNo()
                dismiss()
            }
        }
    }

    /**
     * Exact, case-sensitive comparison against a fixed set of seventeen strings, and null gives
     * false; a match selects the item12 tip in getConnectTips and getTutorialTips.
     */
    private fun reTurnDeviceM6M6S1(address: String?): Boolean {
        if (address == null) return false
        return address == "Mobapad-M12-Pro-L" ||
                address == "Mobapad-M12-Pro-R" ||
                address == "SCAN_MOBAPAD_M6LR" ||
                address == "SCAN_MOBAPAD_S1LR" ||
                address == "Mobapad-M6-Joy-L" ||
                address == "Mobapad-M6-Joy-R" ||
                address == "SCAN_MOBAPAD_M12SLR" ||
                address == "SCAN_MOBAPAD_M12ProLR" ||
                address == "SCAN_MOBAPAD_M12HDLR" ||
                address == "Mobapad-S1-Joy-L" ||
                address == "Mobapad-S1-Joy-R" ||
                address == "Mobapad M12-HD-L" ||
                address == "Mobapad M12-HD-R" ||
                address == "Mobapad-M12-S-L" ||
                address == "Mobapad-M12-S-R" ||
                address == "Joy-Con 2 (L)" ||
                address == "Joy-Con 2 (R)"
    }

    private fun reTurnDevicePro2HD(address: String): Boolean {
        // Three exact names; a match swaps the single item1 tip for the pair pro2hd_item2 and
        // pro2hd_item3.
        return address == "Mobapad-Pro2-HD" ||
                address == "Mobapad-Pro2-HD LSR" ||
                address == "Mobapad C2-lite"
    }

    private fun reTurnDevicePic(): Int {
        // A result of 0 means no image, and callers then leave the image view as it was.
        return DevicePresentationRegistry.getScanDevicePic(beanObserveBleStatus?.deviceName)
    }

    private fun reTurnDeviceName(): String {
        // This marker name shows the one-click-connect label instead of a registry display name.
        if (beanObserveBleStatus?.deviceName == "__whitelist_scan__") {
            return getString(com.fenrotia.mobapad.R.string.str_oneclick_connect)
        }
        return reTurnDeviceName(beanObserveBleStatus?.deviceName)
    }

    private fun reTurnDeviceName(str: String?): String {
        // With no context, a fixed name is returned without asking the registry.
        val context = context ?: return "MOBAPAD Pro-HD"
        return DevicePresentationRegistry.getDeviceDisplayName(context, str)
    }

    private fun reTurnDialogTitle(): String {
        // A non-zero titleResId from newInstance replaces the device name in the main-panel title.
        if (titleResId != 0) {
            val title = getString(titleResId)
            if (title != null) return title
        }
        return reTurnDeviceName()
    }

    private fun reTurnDeviceConnecting(): String {
        return getString(R.string.str_device_connect_main_item4)
    }

    private fun reTurnDeviceDescribe(): String {
        // Exact matches only: the four Joy names get item2, the five single names below get item1,
        // and anything else, null included, gets item3.
        when (beanObserveBleStatus?.deviceName) {
            "Mobapad-M6-Joy-L",
            "Mobapad-M6-Joy-R",
            "Mobapad-S1-Joy-L",
            "Mobapad-S1-Joy-R" -> {
                return getString(R.string.str_device_connect_main_item2)
            }
            "Mobapad-HB-" -> {
                return getString(R.string.str_device_connect_main_item1)
            }
            "Mobapad-N1s" -> {
                return getString(R.string.str_device_connect_main_item1)
            }
            "MOBAPAD M9s" -> {
                return getString(R.string.str_device_connect_main_item1)
            }

            "Mobapad-N1-HD" -> {
                return getString(R.string.str_device_connect_main_item1)
            }
            "MOBAPAD" -> {
                return getString(R.string.str_device_connect_main_item1)
            }

            else -> {
                return getString(R.string.str_device_connect_main_item3)
            }
        }
    }

    private fun initView() {
        // Choose view（双设备选择：左右设备图片和名称都是个性化配置，不硬编码型号）
        binding?.rlCloseScan?.setOnClickListener {
            // Ignores rapid repeat taps, as judged by DoubleUtils.
            if (DoubleUtils.isFastDoubleClick()) return@setOnClickListener
            onCallBackListenerDevice?.onNo()
            dismiss()
        }

        // 统一的设备扫描/选择处理
        val handleDeviceChosen: (String) -> Unit = { targetDeviceName: String ->
            beanObserveBleStatus?.apply {
                bleStatus = BleStatus.Scanning
                deviceName = targetDeviceName
            }
            if (onDeviceChosenListener != null) {
                onDeviceChosenListener?.invoke(targetDeviceName)
            } else {
                onConnectStatus?.onReconnect()
            }
        }

        // Binds nothing when the registry has no twin config or the fragment has no context;
        // initAll calls this only after finding a config.
        DevicePresentationRegistry.getTwinConfig(beanObserveBleStatus?.deviceName)?.let { config ->
            context?.let { ctx ->
                binding?.ivScanL?.setImageResource(config.leftImageRes)
                binding?.ivScanR?.setImageResource(config.rightImageRes)
                binding?.tvScanChooseL?.text = config.leftDisplayNameProvider(ctx)
                binding?.tvScanChooseR?.text = config.rightDisplayNameProvider(ctx)
                binding?.clLeft?.setOnClickListener {
                    handleDeviceChosen(config.leftScanKey)
                }
                binding?.clRight?.setOnClickListener {
                    handleDeviceChosen(config.rightScanKey)
                }
            }
        }
    }

    private fun initAll() {
        // Branches on the bean's status: ShowConnectTutorial gets the tutorial panel, other
        // statuses get the chooser when a twin config exists and the main panel otherwise, leaving
        // one of the three visible.
        when (beanObserveBleStatus?.bleStatus) {
            // No bean or no status: the layout is left as inflated.
            null -> {}

            BleStatus.ShowConnectTutorial -> {
                setCancelDialog()

                binding?.llDeviceTutorial?.visibility = View.VISIBLE
                binding?.llScanChoose?.visibility = View.GONE
                binding?.llScanMain?.visibility = View.GONE
                cleanTutorialLL()
                initTutorialView()
            }

            else -> {
                // Without a device name, nothing changes, not even the cancel rules.
                val deviceName = beanObserveBleStatus?.deviceName ?: return
                if (DevicePresentationRegistry.getTwinConfig(deviceName) != null) {
                    cleanTutorialLL()
                    binding?.llScanChoose?.visibility = View.VISIBLE
                    binding?.llScanMain?.visibility = View.GONE
                    binding?.llDeviceTutorial?.visibility = View.GONE
                    // setCancelDialog reads mCurState, not the bean's status, to decide
                    // cancelability.
                    setCancelDialog()
                    initView()
                } else {
                    binding?.llScanMain?.visibility = View.VISIBLE
                    binding?.llScanChoose?.visibility = View.GONE
                    binding?.llDeviceTutorial?.visibility = View.GONE
                    setCancelDialog()
                    initData()
                }
            }
        }
    }

    private fun initTutorialView() {

        // Tutorial title and image come from the registry's tutorial entries, not the scan entries
        // used by the main panel.
        binding?.tvTitleTutorial?.text = reTurnDeviceNameTutorial()
        val deviceImage = reTurnDevicePicTutorial()
        if (deviceImage != 0) {
            binding?.ivDeviceTutorial?.setImageResource(deviceImage)
        }

        binding?.rlCloseTutorial?.setOnClickListener {
            onCallBackListenerDevice?.onNo()
            dismiss()
        }
        // Dismisses first, then hands the current bean to the listener; nothing happens when there
        // is no bean.
        binding?.btnConnect?.setOnClickListener {
            beanObserveBleStatus?.let {
                dismiss()
                onCallBackListenerDevice?.onCallBack(it)
            }
        }

        // Both lists are rebuilt from scratch, because addTipsToLayout clears each layout first.
        addTipsToLayout(
            binding?.llDeviceTutorialTip,
            getTutorialTips(beanObserveBleStatus?.deviceName),
        )
        addTipsToLayout(
            binding?.llDeviceTutorialNotes,
            getNoteTips(beanObserveBleStatus?.deviceName),
        )
    }

    private fun initData() {
        // Fills the main panel from mCurState; any state other than the four handled here changes
        // nothing, so the earlier content stays.
        when (mCurState) {
            // Scanning shows the title, device image and scan message, with the close button and
            // the larger top margin.
            BleStatus.Scanning -> {
                cleanLL()
                setMargginTop(true)
                binding?.btnReconnect?.visibility = View.GONE
                binding?.clConnectFailure?.visibility = View.GONE

                binding?.llConnectTip?.visibility = View.GONE
                binding?.llNotes?.visibility = View.GONE

                binding?.rlClose?.visibility = View.VISIBLE
                binding?.tvTitle?.visibility = View.VISIBLE
                binding?.clScanConnectTx?.visibility = View.VISIBLE

                binding?.tvTitle?.text = reTurnDialogTitle()

                val deviceImage = reTurnDevicePic()
                if (deviceImage != 0) {
                    binding?.ivDeviceMain?.setImageResource(deviceImage)
                }

                binding?.tvScanConnectTip?.text = getString(R.string.str_device_connect_main_item3)

            }

            // Connecting hides the close button, in line with setCancelDialog blocking cancel in
            // this state, and keeps the top margin as last set.
            BleStatus.Connecting -> {
                cleanLL()
                binding?.btnReconnect?.visibility = View.GONE
                binding?.clConnectFailure?.visibility = View.GONE

                binding?.llConnectTip?.visibility = View.GONE
                binding?.llNotes?.visibility = View.GONE

                binding?.rlClose?.visibility = View.GONE
                binding?.tvTitle?.visibility = View.VISIBLE
                binding?.clScanConnectTx?.visibility = View.VISIBLE

                binding?.tvTitle?.text = reTurnDialogTitle()

                val deviceImage = reTurnDevicePic()
                if (deviceImage != 0) {
                    binding?.ivDeviceMain?.setImageResource(deviceImage)
                }

                binding?.tvScanConnectTip?.text = reTurnDeviceConnecting()
            }

            // Failure states switch to the failure views; cleanLL is not needed because
            // addTipsToLayout clears each list before filling it.
            BleStatus.ScanFailed,
            BleStatus.ConnectFailed,
                -> {

                setMargginTop(false)
                binding?.clScanConnectTx?.visibility = View.GONE
                binding?.tvTitle?.visibility = View.GONE

                binding?.rlClose?.visibility = View.VISIBLE

                binding?.llConnectTip?.visibility = View.VISIBLE
                binding?.llNotes?.visibility = View.VISIBLE
                binding?.clConnectFailure?.visibility = View.VISIBLE
                binding?.btnReconnect?.visibility = View.VISIBLE
                // Assigned on every render, so repeated renders still leave a single handler.
                binding?.btnReconnect?.setOnClickListener {
                    if (DoubleUtils.isFastDoubleClick()) return@setOnClickListener
                    // 启动重连蓝牙
                    onConnectStatus?.onReconnect()
                }

                // The failure title is formatted with the display name from reTurnDeviceName.
                binding?.tvConnectFailureTip?.text = String.format(
                    getString(R.string.str_device_connect_ui_connect_failure_title),
                    reTurnDeviceName(),
                )

                val deviceImage = reTurnDevicePic()
                if (deviceImage != 0) {
                    binding?.ivDeviceMain?.setImageResource(deviceImage)
                }

                addTipsToLayout(
                    binding?.llConnectTip,
                    getConnectTips(beanObserveBleStatus?.deviceName),
                )
                addTipsToLayout(binding?.llNotes, getNoteTips(beanObserveBleStatus?.deviceName))
            }

            else -> {}
        }
    }

    private fun cleanTutorialLL() {
        binding?.llDeviceTutorialNotes?.removeAllViews()
        binding?.llDeviceTutorialTip?.removeAllViews()
    }

    private fun cleanLL() {
        binding?.llConnectTip?.removeAllViews()
        binding?.llNotes?.removeAllViews()
    }

    private fun setMargginTop(boolean: Boolean) {
        (binding?.llMianContent?.layoutParams as? LinearLayout.LayoutParams)?.let { layoutParams ->
            layoutParams.topMargin = if (boolean) 160 else 40
            binding?.llMianContent?.layoutParams = layoutParams
        }
    }

    /**
     * Builds four or five items: a bold 16sp heading, tips2, then item12, the two Pro2-HD items or
     * item1, then item3 with a 10dp gap. For example, "Mobapad-Pro2-HD" gives five items. A null
     * name becomes the text "null" through toString, matches none of the three names, and gets
     * item1.
     */
    private fun getConnectTips(deviceName: String?): List<ConnectTipItem> {
        return mutableListOf<ConnectTipItem>().apply {
            // 提示1（加粗 16sp）
            add(
                ConnectTipItem(
                    text = getString(R.string.str_device_connect_ui_tips1),
                    isBold = true,
                    topMarginDp = 0,
                    textSizeSp = 16f,
                ),
            )

            // 提示2
            add(
                ConnectTipItem(
                    text = getString(R.string.str_device_connect_ui_tips2),
                    topMarginDp = 10,
                ),
            )

            // item1 / item12（根据设备类型）
            if (reTurnDeviceM6M6S1(deviceName)) {
                add(
                    ConnectTipItem(
                        text = getString(R.string.str_device_connect_ui_tutorial_item12),
                        topMarginDp = 5,
                    ),
                )
            } else if (reTurnDevicePro2HD(deviceName.toString())) {
                add(
                    ConnectTipItem(
                        text = getString(R.string.str_device_connect_ui_tutorial_pro2hd_item2),
                        topMarginDp = 5,
                    ),
                )
                add(
                    ConnectTipItem(
                        text = getString(R.string.str_device_connect_ui_tutorial_pro2hd_item3),
                        topMarginDp = 5,
                    ),
                )
            } else {
                add(
                    ConnectTipItem(
                        text = getString(R.string.str_device_connect_ui_tutorial_item1),
                        topMarginDp = 5,
                    ),
                )
            }

            // item3
            add(
                ConnectTipItem(
                    text = getString(R.string.str_device_connect_ui_tutorial_item3),
                    topMarginDp = 10,
                ),
            )
        }
    }

    /**
     * Always five items: the bold heading, the choose-device tip, tips6 formatted with the device
     * display name, tips7 and tips8.
     */
    private fun getNoteTips(deviceName: String?): List<ConnectTipItem> {
        return mutableListOf<ConnectTipItem>().apply {
            // Tips5（加粗 16sp）
            add(
                ConnectTipItem(
                    text = getString(R.string.str_device_connect_ui_tips5),
                    isBold = true,
                    topMarginDp = 0,
                    textSizeSp = 16f,
                ),
            )
            add(
                ConnectTipItem(
                    text = getString(R.string.str_choose_device_tip3),
                    topMarginDp = 10,
                ),
            )

            // Tips6
            val tips6Text = String.format(
                getString(R.string.str_device_connect_ui_tips6),
                reTurnDeviceName(deviceName),
            )
            add(
                ConnectTipItem(
                    text = tips6Text,
                    topMarginDp = 10,
                ),
            )

            // Tips7
            add(
                ConnectTipItem(
                    text = getString(R.string.str_device_connect_ui_tips7),
                    topMarginDp = 10,
                ),
            )

            // Tips8
            add(
                ConnectTipItem(
                    text = getString(R.string.str_device_connect_ui_tips8),
                    topMarginDp = 10,
                ),
            )
        }
    }

    /**
     * Same shape as getConnectTips except the heading, which joins the tutorial title and the
     * tips1 text with a space.
     */
    private fun getTutorialTips(deviceName: String?): List<ConnectTipItem> {
        return mutableListOf<ConnectTipItem>().apply {
            // 教程标题提示（加粗 16sp，使用教程标题名称）
            add(
                ConnectTipItem(
                    text = "${reTurnDeviceNameTutorial()} ${activity?.getString(R.string.str_device_connect_ui_tips1)}",
                    isBold = true,
                    topMarginDp = 0,
                    textSizeSp = 16f,
                ),
            )

            // 提示2
            add(
                ConnectTipItem(
                    text = getString(R.string.str_device_connect_ui_tips2),
                    topMarginDp = 10,
                ),
            )

            // item1 / item12（根据设备类型）
            if (reTurnDeviceM6M6S1(deviceName)) {
                add(
                    ConnectTipItem(
                        text = getString(R.string.str_device_connect_ui_tutorial_item12),
                        topMarginDp = 5,
                    ),
                )
            } else if (reTurnDevicePro2HD(deviceName.toString())) {
                add(
                    ConnectTipItem(
                        text = getString(R.string.str_device_connect_ui_tutorial_pro2hd_item2),
                        topMarginDp = 5,
                    ),
                )
                add(
                    ConnectTipItem(
                        text = getString(R.string.str_device_connect_ui_tutorial_pro2hd_item3),
                        topMarginDp = 5,
                    ),
                )
            } else {
                add(
                    ConnectTipItem(
                        text = getString(R.string.str_device_connect_ui_tutorial_item1),
                        topMarginDp = 5,
                    ),
                )
            }

            // item3
            add(
                ConnectTipItem(
                    text = getString(R.string.str_device_connect_ui_tutorial_item3),
                    topMarginDp = 10,
                ),
            )
        }
    }

    /**
     * Clears the layout so repeated renders replace the old tips instead of adding to them, and
     * does nothing when detached or when the layout is null. Each item is inflated against the
     * parent without attaching, which supplies LinearLayout.LayoutParams; the root of
     * item_connect_status_tip must be a TextView for the cast to hold.
     */
    private fun addTipsToLayout(tipsLayout: LinearLayout?, tips: List<ConnectTipItem>) {
        val ctx = context ?: return
        if (tipsLayout == null) return
        tipsLayout.removeAllViews()
        val inflater = LayoutInflater.from(ctx)
        val density = resources.displayMetrics.density
        tips.forEach { item ->
            val tipView = inflater.inflate(
                R.layout.item_connect_status_tip,
                tipsLayout,
                false,
            ) as TextView
            tipView.text = item.text
            // The float setter takes sp, so 16f and 14f scale with the user's font size.
            tipView.textSize = item.textSizeSp
            tipView.setTypeface(
                if (item.isBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT,
            )
            val lp = tipView.layoutParams as LinearLayout.LayoutParams
            // dp to pixels, truncated: 10dp at density 2.75 gives 27px.
            lp.topMargin = (item.topMarginDp * density).toInt()
            tipView.layoutParams = lp
            tipsLayout.addView(tipView)
        }
    }

    private fun reTurnDevicePicTutorial(): Int {
        return DevicePresentationRegistry.getTutorialPic(beanObserveBleStatus?.deviceName)
    }

    private fun reTurnDeviceNameTutorial(): String {
        val context = context ?: return getString(R.string.str_device_connect_status_item2)
        return DevicePresentationRegistry.getTutorialTitle(context, beanObserveBleStatus?.deviceName)
    }

    /**
     * One line of tip text; the defaults give a 15dp top gap, 14sp and regular weight.
     */
    data class ConnectTipItem(
        val text: String,
        val isBold: Boolean = false,
        val topMarginDp: Int = 15,
        val textSizeSp: Float = 14f,
    )

    companion object {
        private const val KEY_BLE_STATUS = "key_ble_status_new"
        private const val KEY_RESERVE_BOTTOM_NAVIGATION_BAR_SPACE = "key_reserve_bottom_navigation_bar_space"
        private const val KEY_TITLE_RES_ID = "key_title_res_id"

        /**
         * bean is BeanObserveBleStatus as JSON, decoded in onCreate; titleResId 0 keeps the device
         * name as the main-panel title.
         */
        fun newInstance(
            bean: String,
            reserveBottomNavigationBarSpace: Boolean = true,
            titleResId: Int = 0,
        ) = DialogBottomConnectStatusNew().apply {
            arguments = Bundle().apply {
                putString(KEY_BLE_STATUS, bean)
                putBoolean(KEY_RESERVE_BOTTOM_NAVIGATION_BAR_SPACE, reserveBottomNavigationBarSpace)
                putInt(KEY_TITLE_RES_ID, titleResId)
            }
        }
    }
}
