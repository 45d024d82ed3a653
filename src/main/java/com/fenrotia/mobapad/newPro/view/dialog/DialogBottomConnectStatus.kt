/*
 * Shows a bottom-sheet dialog that reflects one Bluetooth controller state (tutorial, pair choice,
 * scanning, connecting or failure) and lets the user close, pick a left or right half, retry, or
 * start the permission checks before connecting. Its state comes in as a JSON string through
 * newInstance and is parsed in onCreate; later changes arrive through setChange. Both paths end in
 * initAll, which picks one of three panels in the binding, and initData fills the scan and connect
 * panel from mCurState. Device labels and pictures are looked up from two sources: the dialog's
 * own BeanObserveBleStatus.deviceName and the shared VmDeviceUiMain.dstDeviceNameSCAN value.
 * Results go back through two listeners: onNo on close or cancel, onReconnect on retry or half
 * choice, and onCallBack once the permission checks pass.
 */
package com.fenrotia.mobapad.newPro.view.dialog

import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.gyf.immersionbar.ImmersionBar
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.databinding.DialogBottomConnectStatusMainBinding
import com.fenrotia.mobapad.newPro.inter.OnCallBackListener
import com.fenrotia.mobapad.newPro.inter.OnConnectStatusCallBack
import com.fenrotia.mobapad.newPro.observebean.BeanObserveBleStatus
import com.fenrotia.mobapad.newPro.ui.viewmodel.BleStatus
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceUiMain
import com.fenrotia.mobapad.newPro.utils.notEmpty
import com.fenrotia.mobapad.newPro.utils.DialogUtilsJava
import com.fenrotia.mobapad.newPro.utils.DoubleUtils
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils
import com.fenrotia.mobapad.newPro.utils.PermissionUtils
import com.fenrotia.mobapad.newPro.utils.UtilsPhoneSetting
import com.fenrotia.mobapad.ui.config.BaseDialogFragment

import me.goldze.mvvmhabit.utils.UtilsScreenOn

class DialogBottomConnectStatus : BaseDialogFragment() {
    val TAG = DialogBottomConnectStatus::class.java.simpleName
    /**
     * Non-null only from onViewCreated until onDestroyView, so every UI update goes through
     * binding?. and turns into a no-op while the view is gone.
     */
    var binding: DialogBottomConnectStatusMainBinding? = null
    /**
     * Gets onNo when any close button is pressed or the dialog is cancelled, and onCallBack with
     * the current bean once showRequestPermiss finds nothing left to ask for.
     */
    var onCallBackListenerDevice: OnCallBackListener<BeanObserveBleStatus>? = null
    /**
     * Gets onReconnect from the failure panel's retry button and from a left or right half choice,
     * and onNo when the dialog is cancelled in a state other than Connecting.
     */
    var onConnectStatus: OnConnectStatusCallBack? = null
    var runnable: Runnable? = null
    /**
     * Drives cancelability in setCancelDialog and the branch taken in initData; it is always set
     * together with beanObserveBleStatus in onCreate and setChange.
     */
    var mCurState: BleStatus = BleStatus.Normal
    /**
     * Holds the status being shown. Its bleStatus selects the panel in initAll, and its deviceName
     * selects the tutorial texts, pictures and tip lists.
     */
    var beanObserveBleStatus: BeanObserveBleStatus? = null

    /**
     * Kept separate from onCallBackListenerDevice; the two receive different events, as noted on
     * the fields.
     */
    fun setOnConnectStatusListener(listener: OnConnectStatusCallBack) {
        onConnectStatus = listener
    }

    fun setOnCallBackListener(onCallBackListenerDevice: OnCallBackListener<BeanObserveBleStatus>?) {
        this.onCallBackListenerDevice = onCallBackListenerDevice
    }

    companion object {
        private const val KEY_BLE_STATUS = "key_ble_status"

        /**
         * The caller passes a JSON serialisation of BeanObserveBleStatus, not a plain name;
         * onCreate turns it back into an object with the Gson wrapper.
         */
        fun newInstance(bean: String): DialogBottomConnectStatus {
            val args = Bundle()
            args.putString(KEY_BLE_STATUS, bean)
            val download = DialogBottomConnectStatus()
            download.arguments = args
            return download
        }
    }

    /**
     * Restores the status from the arguments before any view exists, so the first initAll in
     * onViewCreated already has a state to draw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            // A string is parsed only if it is non-null and passes notEmpty. Otherwise the bean
            // stays null and mCurState stays Normal, and initAll then draws nothing.
            args.getString(KEY_BLE_STATUS)?.apply {
                if (this.notEmpty()) {
                    beanObserveBleStatus =
                        MyGsonUtils.getInstance().fromJson(this, BeanObserveBleStatus::class.java)
                    // Gson can leave bleStatus null in the parsed object, and the bean itself can
                    // be null, so Normal is used as the fallback in either case.
                    mCurState = beanObserveBleStatus?.bleStatus ?: BleStatus.Normal
                }
            }
        }
    }

    /**
     * The new status is stored before the attachment check. A call made before the view exists is
     * therefore not lost: onViewCreated later draws it through initAll.
     */
    fun setChange(beanObserveBleStatus: BeanObserveBleStatus) {
        this.beanObserveBleStatus = beanObserveBleStatus
        this.mCurState = beanObserveBleStatus.bleStatus
        if (!isAdded || view == null) {
            return
        }
        // The redraw is posted to the view's queue, so it runs on the UI thread after the current
        // frame work. By then the fragment may have been detached or its view destroyed, which is
        // why isAdded and binding are checked again inside.
        view?.post {
            if (!isAdded) {
                return@post
            }
            if (null == binding) {
                return@post
            }
            initAll()
        }
    }

    /**
     * Runs after onCreateView, so the width set here replaces MATCH_PARENT with the screen width
     * from UtilsScreenOn. If there is no activity, the earlier MATCH_PARENT stays.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog ?: return
        val window = dialog.window ?: return

        // Slide-in animation for the sheet; it must be set on the window, so it is applied only
        // once the dialog and its window exist.
        window.setWindowAnimations(R.style.AnimDownToTop)
        val screenWidth = activity?.let { UtilsScreenOn.getInstance().getScreenSizeNormal(it).width }
        if (screenWidth != null) {
            dialog.window?.setLayout(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Configures the dialog window before inflating: full width, content height, pinned to the
        // bottom edge, with a transparent background so the layout's own shape shows.
        dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog!!.window!!.setGravity(Gravity.BOTTOM)
        dialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        return inflater.inflate(R.layout.dialog_bottom_connect_status_main, container, false)
    }

    /**
     * Clearing binding here is what makes the posted block in setChange, and every binding?. call,
     * stop touching a view that no longer exists.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        dialog?.let { dialog ->
            activity?.apply {
                // Releases the immersion bar state started for this dialog in onViewCreated.
                ImmersionBar.destroy(this, dialog)
            }
        }
        removeHandler()
    }

    /**
     * Binds the inflated view, makes the navigation bar transparent with dark icons, and draws the
     * current state right away.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DialogBottomConnectStatusMainBinding.bind(view)

        ImmersionBar.with(this).transparentNavigationBar().navigationBarDarkIcon(true).init()
        // This close button reports onNo only to onCallBackListenerDevice, not to onConnectStatus,
        // before dismissing.
        binding?.rlClose?.setOnClickListener {
            onCallBackListenerDevice?.onNo()
            dismiss()
        }
        initAll()
    }

    /**
     * Back press and outside touch cancel the dialog only in Scanning, ScanFailed or
     * ShowConnectTutorial. In every other state, Connecting included, the user must use a button
     * or wait for a state change.
     */
    private fun setCancelDialog() {
        dialog?.apply {
            if (mCurState == BleStatus.Scanning || mCurState == BleStatus.ScanFailed || mCurState == BleStatus.ShowConnectTutorial) {
                this.setCancelable(true)
                this.setCanceledOnTouchOutside(true)
            } else {
                this.setCancelable(false)
                this.setCanceledOnTouchOutside(false)
            }
            // The listener reads mCurState when the cancel happens, not when it was installed. A
            // cancel that arrives while Connecting is ignored and the dialog stays open.
            this.setOnCancelListener {
                if (mCurState != BleStatus.Connecting) {
                    onCallBackListenerDevice?.onNo()
                    onConnectStatus?.onNo()
                    this@DialogBottomConnectStatus.dismiss()
                }
            }
        }
    }

    /**
     * True for the split controllers: the four SCAN_ pair names and each left or right half name.
     * Null and anything else give false. getConnectTips and getTutorialTips use it to pick the
     * single-step pairing instruction.
     */
    private fun reTurnDeviceM6M6S1(deviceName: String?): Boolean {
        when (deviceName) {
            "SCAN_MOBAPAD_M6LR", "Mobapad-M6-Joy-L", "Mobapad-M6-Joy-R",
            "SCAN_MOBAPAD_S1LR",
            "Mobapad-S1-Joy-L", "Mobapad-S1-Joy-R",
            "SCAN_MOBAPAD_M12SLR", "Mobapad-M12-S-L", "Mobapad-M12-S-R",
            "SCAN_MOBAPAD_M12HDLR", "Mobapad M12-HD-L", "Mobapad M12-HD-R" -> {
                return true
            }
            else -> {
                return false
            }
        }
    }

    /**
     * True for the three names that get the two-step pro2hd instructions in the tip lists. It is
     * checked after reTurnDeviceM6M6S1, so a name matching both lists would take the first branch.
     */
    private fun reTurnDevicePro2HD(deviceName: String?): Boolean {
        when (deviceName) {
            "Mobapad-Pro2-HD LSR", "Mobapad C2-lite", "Mobapad-Pro2-HD" -> {
                return true
            }
            else -> {
                return false
            }
        }
    }

    /**
     * Picks the picture from the shared scan name, not from this dialog's bean. Names not listed,
     * the SCAN_ pair names included, give 0, and callers then skip setImageResource so the
     * previous image stays in place.
     */
    private fun reTurnDevicePic(): Int {
        var drawable = 0
        when (VmDeviceUiMain.dstDeviceNameSCAN.value) {
            "MOBAPAD" -> {
                drawable = R.drawable.icon_ui_mian_prohd
            }
            "Mobapad-HB-" -> {
                drawable = R.drawable.icon_ui_mian_m9hd
            }
            "Mobapad-N1s" -> {
                drawable = R.drawable.icon_ui_mian_n1s
            }
            "Mobapad-M6-Joy-L" -> {
                drawable = R.drawable.icon_ui_mian_m6l
            }
            "Mobapad-M6-Joy-R" -> {
                drawable = R.drawable.icon_ui_mian_m6r
            }
            "Mobapad-ML35" -> {
                drawable = R.drawable.icon_ui_mian_ml35
            }
            "MOBAPAD M9s" -> {
                drawable = R.drawable.icon_ui_mian_m9s
            }
            "Mobapad-N1-HD" -> {
                drawable = R.drawable.icon_ui_mian_n1hd
            }
            "Mobapad C2-lite" -> {
                drawable = R.drawable.icon_ui_connecting_pro2h_c2lite
            }
            "Mobapad-S1-Joy-L" -> {
                drawable = R.drawable.icon_ui_mian_s1_l
            }
            "Mobapad-S1-Joy-R" -> {
                drawable = R.drawable.icon_ui_mian_s1_r
            }
            "Mobapad-M12-S-L" -> {
                drawable = R.drawable.icon_ui_device_scan_szx3s_l
            }
            "Mobapad-M12-S-R" -> {
                drawable = R.drawable.icon_ui_device_scan_szx3s_r
            }
            "Mobapad M12-HD-L" -> {
                drawable = R.drawable.icon_ui_mian_szx3hd_l
            }
            "Mobapad M12-HD-R" -> {
                drawable = R.drawable.icon_ui_mian_szx3hd_r
            }
            "Mobapad-Pro2-HD" -> {
                drawable = R.drawable.icon_ui_mian_pro2hd
            }
            "Mobapad-Pro2-HD LSR" -> {
                drawable = R.drawable.icon_ui_connecting_pro2hd_lsr
            }
        }
        return drawable
    }

    /**
     * Maps a raw advertised name to a display label. Null gets the same label as the plain brand
     * key. Unknown names get the localized fallback string. getNoteTips uses it to fill the device
     * placeholder in tips6.
     */
    private fun reTurnDeviceName(deviceName: String?): String {
        when (deviceName) {
            null -> {
                return "MOBAPAD Pro-HD"
            }
            "SCAN_MOBAPAD_M6LR" -> {
                return "MOBAPAD M6-HD"
            }
            "Mobapad-M6-Joy-L" -> {
                return "MOBAPAD M6-Joy-L"
            }
            "Mobapad-M6-Joy-R" -> {
                return "MOBAPAD M6-Joy-R"
            }
            "SCAN_MOBAPAD_S1LR" -> {
                return "MOBAPAD S1"
            }
            "Mobapad-S1-Joy-L" -> {
                return "MOBAPAD S1-Joy-L"
            }
            "Mobapad-S1-Joy-R" -> {
                return "MOBAPAD S1-Joy-R"
            }
            "SCAN_MOBAPAD_M12SLR" -> {
                return "MOBAPAD M12-S"
            }
            "Mobapad-M12-S-L" -> {
                return "MOBAPAD M12-S-L"
            }
            "Mobapad-M12-S-R" -> {
                return "MOBAPAD M12-S-R"
            }
            "SCAN_MOBAPAD_M12HDLR" -> {
                return "MOBAPAD M12-HD"
            }
            "Mobapad M12-HD-L" -> {
                return "MOBAPAD M12-HD-L"
            }
            "Mobapad M12-HD-R" -> {
                return "MOBAPAD M12-HD-R"
            }
            "Mobapad-HB-" -> {
                return "MOBAPAD M9-HD"
            }
            "Mobapad-N1s" -> {
                return "MOBAPAD N1s"
            }
            "Mobapad-ML35" -> {
                return "MOBAPAD ML35"
            }
            "MOBAPAD M9s" -> {
                return "MOBAPAD M9s"
            }
            "Mobapad-N1-HD" -> {
                return "MOBAPAD N1-HD"
            }
            "Mobapad C2-lite" -> {
                return "MOBAPAD C2-lite"
            }
            "Mobapad-Pro2-HD" -> {
                return "MOBAPAD Pro2-HD"
            }
            "Mobapad-Pro2-HD LSR" -> {
                return "MOBAPAD Pro2-HD LSR"
            }
            "MOBAPAD" -> {
                return "MOBAPAD Pro-HD"
            }
            else -> {
                return getString(R.string.str_device_connect_status_item2)
            }
        }
    }

    /**
     * Same labels as the overload above, but keyed by VmDeviceUiMain.dstDeviceNameSCAN. It has no
     * null or SCAN_ pair entries, so those cases fall to the localized fallback string.
     */
    private fun reTurnDeviceName(): String {
        when (VmDeviceUiMain.dstDeviceNameSCAN.value) {
            "Mobapad-M6-Joy-L" -> {
                return "MOBAPAD M6-Joy-L"
            }
            "Mobapad-M6-Joy-R" -> {
                return "MOBAPAD M6-Joy-R"
            }
            "Mobapad-S1-Joy-L" -> {
                return "MOBAPAD S1-Joy-L"
            }
            "Mobapad-S1-Joy-R" -> {
                return "MOBAPAD S1-Joy-R"
            }
            "Mobapad-M12-S-L" -> {
                return "MOBAPAD M12-S-L"
            }
            "Mobapad-M12-S-R" -> {
                return "MOBAPAD M12-S-R"
            }
            "Mobapad M12-HD-L" -> {
                return "MOBAPAD M12-HD-L"
            }
            "Mobapad M12-HD-R" -> {
                return "MOBAPAD M12-HD-R"
            }
            "Mobapad-HB-" -> {
                return "MOBAPAD M9-HD"
            }
            "Mobapad-N1s" -> {
                return "MOBAPAD N1s"
            }
            "Mobapad-ML35" -> {
                return "MOBAPAD ML35"
            }
            "MOBAPAD M9s" -> {
                return "MOBAPAD M9s"
            }
            "Mobapad-N1-HD" -> {
                return "MOBAPAD N1-HD"
            }
            "Mobapad C2-lite" -> {
                return "MOBAPAD C2-lite"
            }
            "Mobapad-Pro2-HD" -> {
                return "MOBAPAD Pro2-HD"
            }
            "Mobapad-Pro2-HD LSR" -> {
                return "MOBAPAD Pro2-HD LSR"
            }
            "MOBAPAD" -> {
                return "MOBAPAD Pro-HD"
            }
            else -> {
                return getString(R.string.str_device_connect_status_item2)
            }
        }
    }

    private fun reTurnDeviceConnecting(): String {
        return getString(R.string.str_device_connect_main_item4)
    }

    private fun reTurnDeviceDescribe(): String {
        when (VmDeviceUiMain.dstDeviceNameSCAN.value) {
            "Mobapad-HB-" -> {
                return getString(R.string.str_device_connect_main_item1)
            }
            "Mobapad-N1s" -> {
                return getString(R.string.str_device_connect_main_item1)

            }
            "Mobapad-M6-Joy-L" -> {
                return getString(R.string.str_device_connect_main_item2)
            }
            "Mobapad-M6-Joy-R" -> {
                return getString(R.string.str_device_connect_main_item2)
            }
            "MOBAPAD M9s" -> {
                return getString(R.string.str_device_connect_main_item1)
            }
            "Mobapad-N1-HD" -> {
                return getString(R.string.str_device_connect_main_item1)
            }
            "Mobapad-S1-Joy-L" -> {
                return getString(R.string.str_device_connect_main_item2)
            }
            "Mobapad-S1-Joy-R" -> {
                return getString(R.string.str_device_connect_main_item2)
            }
            "MOBAPAD" -> {
                return getString(R.string.str_device_connect_main_item1)
            }
            else -> {
                return getString(R.string.str_device_connect_main_item3)
            }
        }
    }

    private fun removeHandler() {
    }

    /**
     * Wires the pair-choice panel: it sets both half images and labels and makes each half
     * clickable. Only the four SCAN_ pair names are handled. Any other name leaves the panel and
     * its listeners as they were.
     */
    private fun initView() {
        binding?.rlCloseScan?.setOnClickListener {
            if (DoubleUtils.isFastDoubleClick()) return@setOnClickListener
            onCallBackListenerDevice?.onNo()
            dismiss()
        }
        // Shared click action for a half. It marks the dialog's bean as Scanning with the chosen
        // half name, publishes that state through the shared LiveData, then asks the host to
        // reconnect. The dialog itself is not redrawn here; it changes only when setChange is
        // called again.
        val deviceDo = { deviceName: String ->
            beanObserveBleStatus?.apply {
                this.bleStatus = BleStatus.Scanning
                this.deviceName = deviceName
            }
            val data = VmDeviceUiMain.bleStatus.value
            if (data != null) {
                data.bleStatus = BleStatus.Scanning
                data.deviceName = deviceName
                VmDeviceUiMain.bleStatus.value = data
            } else {
                beanObserveBleStatus?.apply {
                    VmDeviceUiMain.bleStatus.value = this
                }
            }
            onConnectStatus?.onReconnect()
        }
        // Example: deviceName SCAN_MOBAPAD_S1LR shows the two S1 half pictures, and a tap on the
        // left half calls deviceDo with the left half name.
        when (beanObserveBleStatus?.deviceName) {
            "SCAN_MOBAPAD_M6LR" -> {
                binding?.ivScanL?.setImageResource(R.drawable.icon_ui_mian_m6l)
                binding?.ivScanR?.setImageResource(R.drawable.icon_ui_mian_m6r)
                binding?.tvScanChooseL?.text = "MOBAPAD M6-Joy-L"
                binding?.tvScanChooseR?.text = "MOBAPAD M6-Joy-R"
                binding?.clLeft?.setOnClickListener {
                    deviceDo.invoke("Mobapad-M6-Joy-L")
                }
                binding?.clRight?.setOnClickListener {
                    deviceDo.invoke("Mobapad-M6-Joy-R")
                }
            }
            "SCAN_MOBAPAD_S1LR" -> {
                binding?.ivScanL?.setImageResource(R.drawable.icon_ui_mian_s1_l)
                binding?.ivScanR?.setImageResource(R.drawable.icon_ui_mian_s1_r)
                binding?.tvScanChooseL?.text = "MOBAPAD S1-Joy-L"
                binding?.tvScanChooseR?.text = "MOBAPAD S1-Joy-R"
                binding?.clLeft?.setOnClickListener {
                    deviceDo.invoke("Mobapad-S1-Joy-L")
                }
                binding?.clRight?.setOnClickListener {
                    deviceDo.invoke("Mobapad-S1-Joy-R")
                }
            }
            "SCAN_MOBAPAD_M12SLR" -> {
                binding?.ivScanL?.setImageResource(R.drawable.icon_ui_choose_device_szx3s_l)
                binding?.ivScanR?.setImageResource(R.drawable.icon_ui_choose_device_szx3s_r)
                binding?.tvScanChooseL?.text = "MOBAPAD M12-S-L"
                binding?.tvScanChooseR?.text = "MOBAPAD M12-S-R"
                binding?.clLeft?.setOnClickListener {
                    deviceDo.invoke("Mobapad-M12-S-L")
                }
                binding?.clRight?.setOnClickListener {
                    deviceDo.invoke("Mobapad-M12-S-R")
                }
            }
            "SCAN_MOBAPAD_M12HDLR" -> {
                binding?.ivScanL?.setImageResource(R.drawable.icon_ui_mian_szx3hd_l)
                binding?.ivScanR?.setImageResource(R.drawable.icon_ui_mian_szx3hd_r)
                binding?.tvScanChooseL?.text = "MOBAPAD M12-HD-L"
                binding?.tvScanChooseR?.text = "MOBAPAD M12-HD-R"
                binding?.clLeft?.setOnClickListener {
                    deviceDo.invoke("Mobapad M12-HD-L")
                }
                binding?.clRight?.setOnClickListener {
                    deviceDo.invoke("Mobapad M12-HD-R")
                }
            }
            else -> {

            }
        }
    }

    /**
     * Chooses one of three panels, and exactly one is left visible. ShowConnectTutorial shows the
     * tutorial. A SCAN_ pair name with any other status shows the half chooser. Any other non-null
     * name shows the scan and connect panel through initData.
     */
    private fun initAll() {
        beanObserveBleStatus?.apply {
            // Reads the field again instead of the apply receiver; both refer to the same bean
            // here, because apply only runs when it is non-null.
            when (beanObserveBleStatus?.bleStatus) {
                BleStatus.ShowConnectTutorial -> {
                    setCancelDialog()
                    binding?.llDeviceTutorial?.visibility = View.VISIBLE
                    binding?.llScanChoose?.visibility = View.GONE
                    binding?.llScanMain?.visibility = View.GONE
                    cleanTutorialLL()
                    initTutorialView()
                }
                // A bean whose status is null (possible after Gson parsing) leaves the panels
                // untouched.
                null -> {
                }
                else -> {
                    beanObserveBleStatus?.apply {
                        when (this.deviceName) {
                            "SCAN_MOBAPAD_M6LR", "SCAN_MOBAPAD_S1LR",
                            "SCAN_MOBAPAD_M12SLR",
                            "SCAN_MOBAPAD_M12HDLR" -> {
                                cleanTutorialLL()
                                binding?.llScanChoose?.visibility = View.VISIBLE
                                binding?.llScanMain?.visibility = View.GONE
                                binding?.llDeviceTutorial?.visibility = View.GONE
                                setCancelDialog()
                                initView()
                                // Inside the inline apply, return leaves initAll itself, so the
                                // main-panel code below is skipped for pair names.
                                return
                            }
                            // A null deviceName also ends initAll without changing any panel, so
                            // whatever was visible before stays on screen.
                            null -> return
                        }
                        binding?.llScanMain?.visibility = View.VISIBLE
                        binding?.llScanChoose?.visibility = View.GONE
                        binding?.llDeviceTutorial?.visibility = View.GONE
                        // setCancelDialog runs before initData, so cancelability always matches
                        // the mCurState being drawn.
                        setCancelDialog()
                        initData()
                    }
                }
            }
        }
    }

    /**
     * 教程
     */
    private fun initTutorialView() {
        // Title and picture come from the bean's deviceName, not the shared scan name. A picture
        // lookup of 0 keeps the layout's default image.
        binding?.tvTitleTutorial?.text = reTurnDeviceNameTutorial()
        if (reTurnDevicePicTutorial() != 0) {
            binding?.ivDeviceTutorial?.setImageResource(reTurnDevicePicTutorial())
        }
        binding?.rlCloseTutorial?.setOnClickListener {
            onCallBackListenerDevice?.onNo()
            dismiss()
        }
        // Connect does not start pairing directly; it runs the permission and location checks, and
        // only their success path reaches onCallBack.
        binding?.btnConnect?.setOnClickListener {
            activity?.apply {
                this@DialogBottomConnectStatus.showRequestPermiss()
            }
        }
        val connectTips = getTutorialTips(beanObserveBleStatus?.deviceName)
        // Both tip lists are rebuilt on each call. addTipsToLayout clears its container first, so
        // repeated setChange calls do not stack duplicate rows.
        addTipsToLayout(binding?.llDeviceTutorialTip, connectTips)
        val noteTips = getNoteTips(beanObserveBleStatus?.deviceName)
        addTipsToLayout(binding?.llDeviceTutorialNotes, noteTips)
    }

    /**
     * 扫描、连接状态页面
     */
    private fun initData() {
        // Only Connecting, Scanning and the two failure states change the panel. The other states
        // leave it as it was last drawn.
        when (mCurState) {
            BleStatus.BT_NOT_ENABLED -> {
                removeHandler()
            }
            BleStatus.Connecting -> {
                // Leftover failure tips are removed, and the close button is hidden, so the user
                // cannot leave while a connection is in progress. Cancel is also blocked, by
                // setCancelDialog and by the cancel listener.
                cleanLL()
                removeHandler()
                binding?.btnReconnect?.visibility = View.GONE
                binding?.clConnectFailure?.visibility = View.GONE
                binding?.llConnectTip?.visibility = View.GONE
                binding?.llNotes?.visibility = View.GONE
                binding?.rlClose?.visibility = View.GONE
                binding?.tvTitle?.visibility = View.VISIBLE
                binding?.clScanConnectTx?.visibility = View.VISIBLE
                // Title, picture and progress text all come from the shared scan name. The margin
                // is not reset here, so it keeps whatever the previous state set.
                binding?.tvTitle?.text = reTurnDeviceName()
                if (reTurnDevicePic() != 0) {
                    binding?.ivDeviceMain?.setImageResource(reTurnDevicePic())
                }
                binding?.tvScanConnectTip?.text = reTurnDeviceConnecting()
            }
            BleStatus.Scanning -> {
                removeHandler()
                cleanLL()
                // Scanning uses the large top margin of 160. The failure branch switches to 40 to
                // make room for the tip lists. The value goes into topMargin as is, without the
                // density scaling used in addTipsToLayout.
                setMargginTop(true)
                binding?.btnReconnect?.visibility = View.GONE
                binding?.clConnectFailure?.visibility = View.GONE
                binding?.llConnectTip?.visibility = View.GONE
                binding?.llNotes?.visibility = View.GONE
                binding?.rlClose?.visibility = View.VISIBLE
                binding?.tvTitle?.visibility = View.VISIBLE
                binding?.clScanConnectTx?.visibility = View.VISIBLE
                binding?.tvTitle?.text = reTurnDeviceName()
                if (reTurnDevicePic() != 0) {
                    binding?.ivDeviceMain?.setImageResource(reTurnDevicePic())
                }

                binding?.tvScanConnectTip?.text = getString(R.string.str_device_connect_main_item3)
            }
            BleStatus.Normal -> {
                removeHandler()
            }
            BleStatus.ConnectSuccess -> {
                removeHandler()
            }
            // Both failures share one layout: a failure title, a retry button and two tip lists.
            // The progress row and the plain title are hidden.
            BleStatus.ScanFailed, BleStatus.ConnectFailed -> {
                removeHandler()
                setMargginTop(false)
                binding?.clScanConnectTx?.visibility = View.GONE
                binding?.tvTitle?.visibility = View.GONE
                binding?.rlClose?.visibility = View.VISIBLE
                binding?.llConnectTip?.visibility = View.VISIBLE
                binding?.llNotes?.visibility = View.VISIBLE

                binding?.clConnectFailure?.visibility = View.VISIBLE
                binding?.btnReconnect?.visibility = View.VISIBLE
                // A fast double tap is dropped, so one tap reports at most one onReconnect.
                binding?.btnReconnect?.setOnClickListener {
                    if (DoubleUtils.isFastDoubleClick()) return@setOnClickListener
                    onConnectStatus?.onReconnect()
                }
                // The failure title is a format string with one placeholder, filled with the label
                // for the shared scan name.
                binding?.tvConnectFailureTip?.text =
                    String.format(getString(R.string.str_device_connect_ui_connect_failure_title), reTurnDeviceName())
                if (reTurnDevicePic() != 0) {
                    binding?.ivDeviceMain?.setImageResource(reTurnDevicePic())
                }

                // The tips are picked by the bean's deviceName, while the title above uses the
                // shared scan name; the two lookups can differ if those names differ.
                val connectTips = getConnectTips(beanObserveBleStatus?.deviceName)
                addTipsToLayout(binding?.llConnectTip, connectTips)
                val noteTips = getNoteTips(beanObserveBleStatus?.deviceName)
                addTipsToLayout(binding?.llNotes, noteTips)
            }
            BleStatus.NormalCancel -> {
                removeHandler()
            }
            BleStatus.ShowChoose -> {
                removeHandler()
            }
            BleStatus.ShowConnectTutorial -> {
                removeHandler()
            }
        }
    }

    /**
     * 清空教程页面数据
     */
    private fun cleanTutorialLL() {
        // Both tutorial containers are cleared before a panel switch, so an old tutorial's rows
        // never show under a new state.
        binding?.llDeviceTutorialNotes?.removeAllViews()
        binding?.llDeviceTutorialTip?.removeAllViews()
    }

    private fun cleanLL() {
        binding?.llConnectTip?.removeAllViews()
        binding?.llNotes?.removeAllViews()
    }

    /**
     * Changes the main content's top margin. Example: Scanning passes true, which gives a margin
     * of 160; a failure passes false, which gives 40.
     */
    private fun setMargginTop(show: Boolean) {
        val params = binding?.llMianContent?.layoutParams as LinearLayout.LayoutParams
        val dp = if (show) {
            160
        } else {
            40
        }
        params.topMargin = dp
        binding?.llMianContent?.layoutParams = params
    }

    /**
     * One row in a tip list. topMarginDp is converted to pixels in addTipsToLayout, and textSizeSp
     * goes to TextView.textSize, which takes sp. The defaults are 15 and 14 when a caller leaves
     * them out.
     */
    data class ConnectTipItem(
        val text: String,
        val isBold: Boolean = false,
        val topMarginDp: Int = 15,
        val textSizeSp: Float = 14f
    )

    /**
     * Builds the bold heading, a subheading, then device-specific steps, then a closing step.
     * Example: a split-controller name gives 4 rows, a name from the reTurnDevicePro2HD list gives
     * 5, and any other name, null included, gives 4 using tutorial_item1.
     */
    private fun getConnectTips(deviceName: String?): List<ConnectTipItem> {
        val tips = mutableListOf<ConnectTipItem>()
        tips.add(
            ConnectTipItem(
                text = getString(R.string.str_device_connect_ui_tips1),
                isBold = true,
                topMarginDp = 0,
                textSizeSp = 16f
            )
        )
        tips.add(
            ConnectTipItem(
                text = getString(R.string.str_device_connect_ui_tips2),
                isBold = false,
                topMarginDp = 10,
                textSizeSp = 14f
            )
        )
        if (reTurnDeviceM6M6S1(deviceName)) {
            tips.add(ConnectTipItem(getString(R.string.str_device_connect_ui_tutorial_item12), false, 5, 14f))
        } else if (reTurnDevicePro2HD(deviceName)) {
            tips.add(ConnectTipItem(getString(R.string.str_device_connect_ui_tutorial_pro2hd_item2), false, 5, 14f))
            tips.add(ConnectTipItem(getString(R.string.str_device_connect_ui_tutorial_pro2hd_item3), false, 5, 14f))
        } else {
            tips.add(ConnectTipItem(getString(R.string.str_device_connect_ui_tutorial_item1), false, 5, 14f))
        }
        tips.add(ConnectTipItem(getString(R.string.str_device_connect_ui_tutorial_item3), false, 10, 14f))
        return tips
    }

    /**
     * Always returns five rows: a bold heading, choose_device_tip3, tips6 with the device label
     * filled in, tips7 and tips8. Only the third row depends on deviceName.
     */
    private fun getNoteTips(deviceName: String?): List<ConnectTipItem> {
        val tips = mutableListOf<ConnectTipItem>()
        tips.add(
            ConnectTipItem(
                text = getString(R.string.str_device_connect_ui_tips5),
                isBold = true,
                topMarginDp = 0,
                textSizeSp = 16f
            )
        )
        val strings = getString(R.string.str_device_connect_ui_tips6)
        // tips6 is a format string; its placeholder gets the label from
        // reTurnDeviceName(deviceName), so a null name still gets a model label rather than the
        // fallback string.
        val tip4 = String.format(strings, reTurnDeviceName(deviceName))
        tips.add(ConnectTipItem(getString(R.string.str_choose_device_tip3), false, 10, 14f))
        tips.add(ConnectTipItem(tip4, false, 10, 14f))
        tips.add(
            ConnectTipItem(
                getString(R.string.str_device_connect_ui_tips7),
                false,
                10, 14f
            )
        )
        tips.add(
            ConnectTipItem(
                getString(R.string.str_device_connect_ui_tips8),
                false,
                10, 14f
            )
        )
        return tips
    }

    /**
     * Same row layout and device branches as getConnectTips. The only difference is the heading,
     * which is prefixed with the tutorial title so it names the device.
     */
    private fun getTutorialTips(deviceName: String?): List<ConnectTipItem> {
        val tips = mutableListOf<ConnectTipItem>()
        tips.add(
            ConnectTipItem(
                text = "${reTurnDeviceNameTutorial()} ${activity?.getString(R.string.str_device_connect_ui_tips1)}",
                isBold = true, topMarginDp = 0, textSizeSp = 16f
            )
        )
        tips.add(
            ConnectTipItem(
                text = getString(R.string.str_device_connect_ui_tips2),
                isBold = false, topMarginDp = 10, textSizeSp = 14f
            )
        )
        if (reTurnDeviceM6M6S1(deviceName)) {
            tips.add(ConnectTipItem(getString(R.string.str_device_connect_ui_tutorial_item12), false, 5, 14f))
        } else if (reTurnDevicePro2HD(deviceName)) {
            tips.add(ConnectTipItem(getString(R.string.str_device_connect_ui_tutorial_pro2hd_item2), false, 5, 14f))
            tips.add(ConnectTipItem(getString(R.string.str_device_connect_ui_tutorial_pro2hd_item3), false, 5, 14f))
        } else {
            tips.add(ConnectTipItem(getString(R.string.str_device_connect_ui_tutorial_item1), false, 5, 14f))
        }
        tips.add(ConnectTipItem(getString(R.string.str_device_connect_ui_tutorial_item3), false, 10, 14f))
        return tips
    }

    /**
     * Replaces the container's children with one inflated TextView per tip. It does nothing if the
     * container is missing or the fragment has no context.
     */
    private fun addTipsToLayout(layout: LinearLayout?, tips: List<ConnectTipItem>) {
        if (layout == null || context == null) return
        layout.removeAllViews()
        val inflater = LayoutInflater.from(context)
        tips.forEach { tip ->
            val textView = inflater.inflate(R.layout.item_connect_status_tip, layout, false) as TextView
            textView.text = tip.text
            textView.textSize = tip.textSizeSp
            textView.setTypeface(if (tip.isBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
            val params = textView.layoutParams as LinearLayout.LayoutParams
            // Converts dp to pixels with the screen density and truncates. Example: 10 dp at a
            // density of 2.625 is 26.25, which becomes 26 px; 0 dp stays 0.
            val marginPx = (tip.topMarginDp * resources.displayMetrics.density).toInt()
            params.topMargin = marginPx
            textView.layoutParams = params
            layout.addView(textView)
        }
    }

    /**
     * Keyed by the bean's deviceName. The SCAN_ pair names map to combined pictures, the
     * single-device names map to their own, and split halves or unknown names return 0.
     */
    private fun reTurnDevicePicTutorial(): Int {
        var drawable = 0
        when (beanObserveBleStatus?.deviceName) {
            "SCAN_MOBAPAD_M6LR" -> {
                drawable = R.drawable.icon_ui_mian_m6
            }
            "SCAN_MOBAPAD_S1LR" -> {
                drawable = R.drawable.icon_ui_mian_s1
            }
            "SCAN_MOBAPAD_M12SLR" -> {
                drawable = R.drawable.icon_ui_choose_device_szx3s
            }
            "SCAN_MOBAPAD_M12HDLR" -> {
                drawable = R.drawable.icon_ui_mian_szx3hd
            }
            else -> {
                when (beanObserveBleStatus?.deviceName) {
                    "MOBAPAD" -> {
                        drawable = R.drawable.icon_ui_mian_prohd
                    }
                    "Mobapad-HB-" -> {
                        drawable = R.drawable.icon_ui_mian_m9hd
                    }
                    "Mobapad-N1s" -> {
                        drawable = R.drawable.icon_ui_mian_n1s
                    }
                    "Mobapad-ML35" -> {
                        drawable = R.drawable.icon_ui_mian_ml35
                    }
                    "MOBAPAD M9s" -> {
                        drawable = R.drawable.icon_ui_mian_m9s
                    }
                    "Mobapad-N1-HD" -> {
                        drawable = R.drawable.icon_ui_mian_n1hd
                    }
                    "Mobapad C2-lite" -> {
                        drawable = R.drawable.icon_ui_connecting_pro2h_c2lite
                    }
                    "Mobapad-Pro2-HD" -> {
                        drawable = R.drawable.icon_ui_mian_pro2hd
                    }
                    "Mobapad-Pro2-HD LSR" -> {
                        drawable = R.drawable.icon_ui_connecting_pro2hd_lsr
                    }
                }
            }
        }
        return drawable
    }

    /**
     * Gives the pair names their combined labels and single devices their model labels. Halves,
     * unknown names and null fall to the localized fallback string, unlike
     * reTurnDeviceName(deviceName), which gives null a model label.
     */
    private fun reTurnDeviceNameTutorial(): String {
        when (beanObserveBleStatus?.deviceName) {
            "SCAN_MOBAPAD_M6LR" -> {
                return "MOBAPAD M6-HD"
            }
            "SCAN_MOBAPAD_S1LR" -> {
                return "MOBAPAD S1"
            }
            "SCAN_MOBAPAD_M12SLR" -> {
                return "MOBAPAD M12-S"
            }
            "SCAN_MOBAPAD_M12HDLR" -> {
                return "MOBAPAD M12-HD"
            }
            else -> {
                when (beanObserveBleStatus?.deviceName) {
                    "Mobapad-HB-" -> {
                        return "MOBAPAD M9-HD"
                    }
                    "Mobapad-N1s" -> {
                        return "MOBAPAD N1s"
                    }
                    "Mobapad-ML35" -> {
                        return "MOBAPAD ML35"
                    }
                    "MOBAPAD M9s" -> {
                        return "MOBAPAD M9s"
                    }
                    "Mobapad-N1-HD" -> {
                        return "MOBAPAD N1-HD"
                    }
                    "Mobapad C2-lite" -> {
                        return "MOBAPAD C2-lite"
                    }
                    "Mobapad-Pro2-HD" -> {
                        return "MOBAPAD Pro2-HD"
                    }
                    "Mobapad-Pro2-HD LSR" -> {
                        return "MOBAPAD Pro2-HD LSR"
                    }
                    "MOBAPAD" -> {
                        return "MOBAPAD Pro-HD"
                    }
                    else -> {
                        return getString(R.string.str_device_connect_status_item2)
                    }
                }
            }
        }
    }

    /**
     * 检查蓝牙、定位权限
     */
    private fun showRequestPermiss() {
        // The whole check needs an activity, both for the permission utilities and for the
        // fragment managers; without one, Connect does nothing.
        activity?.apply {
            // On Android 12 and later, Bluetooth permissions are checked with
            // checkPermissionBLE12. On a device matched by UtilsPhoneSetting, location services
            // must also be on first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (UtilsPhoneSetting.getInstance().isHuawei()) {
                    //Android12 手机还要区分是不是华为 需要打开定位权限
                    if (PermissionUtils.getInstance().isGPSEnabled(this)) {
                        // When checkPermissionBLE12 returns true, the permission dialog is shown
                        // on the activity's fragment manager. When it returns false, the bean goes
                        // straight to onCallBack.
                        if (PermissionUtils.getInstance().checkPermissionBLE12(this)) {
                            DialogUtilsJava.getInstance()
                                .showBLEPermission(this, supportFragmentManager, BlePermissionClickListener(this))
                        } else {
                            beanObserveBleStatus?.let { onCallBackListenerDevice?.onCallBack(it) }
                        }
                    } else {
                        // With location services off, a DialogCommon offering to open settings is
                        // shown on this fragment's child manager, so it belongs to this sheet;
                        // onCallBack is not called on this path.
                        val common = DialogCommon.newInstance(
                            getString(R.string.str_ble_connect_setting_location_tip1),
                            null, getString(R.string.str_open), getString(R.string.str_cancel)
                        )
                        common?.setDialogClickListener(LocationSettingsClickListener(this))
                        common?.show(childFragmentManager, "showCommond")
                    }
                } else {
                    if (PermissionUtils.getInstance().checkPermissionBLE12(this)) {
                        DialogUtilsJava.getInstance()
                            .showBLEPermission(this, supportFragmentManager, BlePermissionStatusClickListener(this, this@DialogBottomConnectStatus))
                    } else {
                        beanObserveBleStatus?.let { onCallBackListenerDevice?.onCallBack(it) }
                    }
                }
            } else {
                // Below Android 12, location must be on and the location check in
                // checkPermissionLocation6or12 must pass. It has the same true-shows-dialog,
                // false-calls-onCallBack split as above.
                if (PermissionUtils.getInstance().isGPSEnabled(this)) {
                    if (PermissionUtils.getInstance().checkPermissionLocation6or12(this)) {
                        DialogUtilsJava.getInstance()
                            .showBLEPermission(this, supportFragmentManager, LocationPermissionClickListener(this))
                    } else {
                        beanObserveBleStatus?.let { onCallBackListenerDevice?.onCallBack(it) }
                    }
                } else {
                    // Same settings prompt as the Android 12 path, but with the location_tip text
                    // and LocationSettingsAltClickListener.
                    val common = DialogCommon.newInstance(
                        getString(R.string.str_ble_connect_setting_location_tip), null,
                        getString(R.string.str_open), getString(R.string.str_cancel)
                    )
                    common?.setDialogClickListener(LocationSettingsAltClickListener(this))
                    common?.show(childFragmentManager, "showCommond")
                }
            }
        }
    }

}
