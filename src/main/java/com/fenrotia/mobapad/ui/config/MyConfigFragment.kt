/*
 * Shows the list of saved device configurations and handles the actions on it: editing the current
 * or a listed config, adding one, importing by QR scan or by typed code, and applying, renaming,
 * sharing or deleting an entry. The list data comes from DevConfigUtils.INSTANCE, which also holds
 * a "current" config. Several actions select it with setCurConfig before opening a dialog, and
 * that dialog's listener then acts on the selection. Work such as applying, sharing and fetching
 * shared configs goes through MyConfigViewModel, whose mShareConfig and mShareResult are observed
 * in initViewObservable. When UtilsConfig reports a connecting device, most actions are handed to
 * showDeviceConnectDialog as its callback instead of running at once. The list is reloaded in
 * onResume, when the fragment becomes visible, and after rename, delete and import, and isScroll
 * decides whether each reload scrolls to the last item.
 */
package com.fenrotia.mobapad.ui.config

import android.content.pm.PackageManager
import android.graphics.Outline
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter4.BaseQuickAdapter
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hjq.toast.Toaster
import com.journeyapps.barcodescanner.CaptureActivity
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanIntentResult
import com.journeyapps.barcodescanner.ScanOptions
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.databinding.FragmentMyConfigBinding
import com.fenrotia.mobapad.http.entity.DevConfigInfo
import com.fenrotia.mobapad.newPro.adapter.MyConfigAdapter
import com.fenrotia.mobapad.newPro.adapter.MyConfigClickListener
import com.fenrotia.mobapad.newPro.bean.BeanFilterConfigEdit
import com.fenrotia.mobapad.newPro.bean.BeanWriteConfigType
import com.fenrotia.mobapad.newPro.compose.ui.AtyAccountLoginCompose
import com.fenrotia.mobapad.newPro.enumType.EnumTypeEditAddStatus
import com.fenrotia.mobapad.newPro.inter.OnCallBackListener
import com.fenrotia.mobapad.newPro.kv.DataStoreTokenHolder
import com.fenrotia.mobapad.newPro.recyclerview.DividerItemDecorationNoTop
import com.fenrotia.mobapad.newPro.ui.activity.AtyDeviceConfigShareEdit
import com.fenrotia.mobapad.newPro.utils.DialogUtilsJava
import com.fenrotia.mobapad.newPro.utils.DoubleUtils
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils
import com.fenrotia.mobapad.newPro.utils.TimeTestUtils
import com.fenrotia.mobapad.newPro.utils.UtilsConfig
import com.fenrotia.mobapad.newPro.view.dialog.DialogBottomConfigEditShare
import com.fenrotia.mobapad.ui.dialog.ConfigEditDialog
import com.fenrotia.mobapad.ui.dialog.ConfigShareDialog
import com.fenrotia.mobapad.ui.dialog.DialogTipsConfig
import com.fenrotia.mobapad.ui.dialog.DialogTipsConfigUse
import com.fenrotia.mobapad.ui.dialog.ImportConfigCodeDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.goldze.mvvmhabit.base.BaseFragment
import me.goldze.mvvmhabit.widget.UtilsLoading

/**
 * 配置列表页
 */
class MyConfigFragment : BaseFragment<FragmentMyConfigBinding, MyConfigViewModel>() {
    /**
     * Created in onViewCreated; setApdaterData skips submitting a list while this is still null,
     * but still updates the empty-state visibility.
     */
    private var mAdapter: MyConfigAdapter? = null
    /**
     * Holds the most recently opened bottom action sheet; its callback dismisses whatever this
     * field holds when the callback runs, so every call to showBottomDialog replaces it.
     */
    var dialog: DialogBottomConfigEditShare? = null
    /**
     * Filled once by setApdaterDataMockAsync and reused on later calls, whatever size those calls
     * ask for.
     */
    private var mockCache: List<DevConfigInfo>? = null

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int = R.layout.fragment_my_config

    override fun initVariableId(): Int = 1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The click handlers below share one pattern: a fast double click is dropped, then the
        // action runs directly if no device is connecting, or is passed as the callback of
        // showDeviceConnectDialog. The order of the two checks differs between handlers.
        binding.btnMyConfigCurEdit.setOnClickListener {
            if (DoubleUtils.isFastDoubleClick()) return@setOnClickListener
            if (!UtilsConfig.getInstance().checkHasDeviceConnecting()) {
                startEditCurrentConfig()
            } else {
                UtilsConfig.getInstance().showDeviceConnectDialog(
                    requireActivity(),
                    childFragmentManager,
                    getString(R.string.connect_handle_and_edit)
                ) {
                    startEditCurrentConfig()
                }
            }
        }
        binding.tvMyConfigAdd.setOnClickListener {
            if (!UtilsConfig.getInstance().checkHasDeviceConnecting()) {
                if (DoubleUtils.isFastDoubleClick()) return@setOnClickListener
                startAddConfig()
            } else {
                UtilsConfig.getInstance().showDeviceConnectDialog(
                    requireActivity(),
                    childFragmentManager,
                    getString(R.string.connect_handle_and_add_new)
                ) {
                    startAddConfig()
                }
            }
        }
        binding.btnMyConfigScanCodeImport.setOnClickListener {
            if (DoubleUtils.isFastDoubleClick()) return@setOnClickListener
            if (!UtilsConfig.getInstance().checkHasDeviceConnecting()) {
                startQrCodeImport()
            } else {
                UtilsConfig.getInstance().showDeviceConnectDialog(
                    requireActivity(),
                    childFragmentManager,
                    getString(R.string.connect_handle_and_import)
                ) {
                    startQrCodeImport()
                }
            }
        }
        // With a device connecting, the connect dialog opens before the double-click check, and
        // the handler returns so the import dialog is not shown twice.
        binding.btnMyConfigConfigCodeImport.setOnClickListener {
            if (UtilsConfig.getInstance().checkHasDeviceConnecting()) {
                val activity = activity ?: return@setOnClickListener
                UtilsConfig.getInstance().showDeviceConnectDialog(
                    activity,
                    childFragmentManager,
                    getString(R.string.connect_handle_and_import)
                ) {
                    showConfigCodeImport()
                }
                return@setOnClickListener
            }
            if (DoubleUtils.isFastDoubleClick()) return@setOnClickListener
            showConfigCodeImport()
        }

        val layoutManager = LinearLayoutManager(activity)
        // With reverseLayout, adapter position 0 is placed at the bottom and higher positions
        // above it. setmTipsListener therefore scrolls to the last position, which is the upper
        // end of the list.
        layoutManager.stackFromEnd = true
        layoutManager.reverseLayout = true
        binding.recyclerMyConfig.layoutManager = layoutManager
        binding.recyclerMyConfig.addItemDecoration(
            DividerItemDecorationNoTop(
                activity,
                DividerItemDecoration.VERTICAL,
                resources.getDimension(R.dimen.dp_1),
                R.color.line_CCCEDB,
                0
            )
        )
        // The outline provider clips the list to a rounded rectangle sized from the view's current
        // width and height, with a dp_10 corner radius.
        binding.recyclerMyConfig.clipToOutline = true
        binding.recyclerMyConfig.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // 列表按圆角裁剪
                outline.setRoundRect(
                    0,
                    0,
                    view.width,
                    view.height,
                    view.resources.getDimension(R.dimen.dp_10)
                )
            }
        }
        binding.recyclerMyConfig.isNestedScrollingEnabled = true
        // On DOWN and MOVE the parent is told not to intercept, so the list keeps vertical drags
        // inside an enclosing scroll container; UP and CANCEL give interception back. Returning
        // false lets RecyclerView handle the event itself.
        binding?.recyclerMyConfig?.setOnTouchListener { _, ev ->
            when (ev.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                    binding?.recyclerMyConfig?.parent?.requestDisallowInterceptTouchEvent(true)
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    binding?.recyclerMyConfig?.parent?.requestDisallowInterceptTouchEvent(false)
                }
            }
            false
        }

        // The first contents come from getConfigs(); onResume replaces them right away with
        // getLocalConfigList() through setApdaterData.
        val listData = DevConfigUtils.INSTANCE.getConfigs()

        mAdapter = MyConfigAdapter(listData, object : MyConfigClickListener {
            override fun toApply(position: Int) {
                if (DoubleUtils.isFastDoubleClick()) return

                // The list is fetched fresh rather than taken from the adapter, so the index is
                // checked against the data that setCurConfig will use. An out-of-range position
                // does nothing.
                val curList = DevConfigUtils.INSTANCE.getConfigs()
                KLog2.i("开始------应用配置，应用的position：$position")
                KLog2.i("开始------应用配置，应用的listData.size：${curList.size}")
                if (position in curList.indices) {
                    // With a device connecting, nothing is applied here. The entry's localId and
                    // the current device name go to ConfigActivity, the same pair that
                    // applyLocalConfigAfterReconnect takes; a blank localId only shows a toast.
                    if (UtilsConfig.getInstance().checkHasDeviceConnecting()) {
                        val localId = curList[position].localId
                        if (localId.isNullOrBlank()) {
                            Toaster.show(R.string.str_config_pending_not_found)
                            return
                        }
                        (activity as? ConfigActivity)?.requestLocalConfigReconnect(
                            DeviceManagement.getCurDeviceName(),
                            localId
                        )
                        return
                    }
                    //判断数据正常
                    if (curList.isNotEmpty() && position >= 0 && position < curList.size) {
                        KLog2.i("开始------应用配置，应用的名字：${curList[position].subject}")
                    }
                    // Must come before the dialog, because mTipsListener's applyMy and del act on
                    // the current config rather than on a position.
                    DevConfigUtils.INSTANCE.setCurConfig(position)
                    DialogTipsConfigUse.newInstance(0)
                        .setDialogClickListener(mTipsListener).show(childFragmentManager, TAG)
                }
            }
        })
        // Tapping an item's content row opens the editor in list-edit mode for that position.
        mAdapter?.addOnItemChildClickListener(R.id.ll_content, object :
            BaseQuickAdapter.OnItemChildClickListener<DevConfigInfo> {
            override fun onItemClick(adapter: BaseQuickAdapter<DevConfigInfo, *>, view: View, position: Int) {
                if (DoubleUtils.isFastDoubleClick()) return

                KLog2.i("配置列表-点击了编辑")
                if (!UtilsConfig.getInstance().checkHasDeviceConnecting()) {
                    viewModel?.startEditConfigAty(EnumTypeEditAddStatus.EDIT_LIST_STATUS.value, position)
                } else {
                    UtilsConfig.getInstance().showDeviceConnectDialog(
                        requireActivity(),
                        childFragmentManager,
                        getString(R.string.connect_handle_and_add_new)
                    ) {
                        viewModel?.startEditConfigAty(EnumTypeEditAddStatus.EDIT_LIST_STATUS.value, position)
                    }
                }
            }
        })

        // The "more" icon opens the bottom action sheet for that position.
        mAdapter?.addOnItemChildClickListener(R.id.iv_config_more, object :
            BaseQuickAdapter.OnItemChildClickListener<DevConfigInfo> {
            override fun onItemClick(adapter: BaseQuickAdapter<DevConfigInfo, *>, view: View, position: Int) {
                if (DoubleUtils.isFastDoubleClick()) return
                showBottomDialog(position)
            }
        })

        binding.recyclerMyConfig.adapter = mAdapter
        setRecyclerViewShow()
    }

    /**
     * 开始编辑当前的配置文件
     */
    private fun startEditCurrentConfig() {
        // Guards against the connect dialog's callback running after the fragment has been
        // detached, since requireActivity() would then throw.
        if (!isAdded) return

        KLog2.i("点击了编辑当前配置")
        // The loading dialog opens before the editor is started; nothing in this file closes it.
        UtilsLoading.getInstance().showLoadingTextDialog(requireActivity(), getString(R.string.str_config_read_ing))
        viewModel?.startEditConfigAty(EnumTypeEditAddStatus.EDIT_CUR_STATUS.value, 0)
    }

    /**
     * 开始新增配置
     */
    private fun startAddConfig() {
        if (!isAdded) return

        KLog2.i("点击了新添加配置")
        viewModel?.startEditConfigAty(EnumTypeEditAddStatus.ADD_STATUS.value, 0)
    }

    /**
     * 扫码导入
     */
    private fun startQrCodeImport() {
        // Stops silently when the fragment has no activity.
        val activity = activity ?: return

        val pm = activity.packageManager
        // Only the front-camera feature is checked; a device without it gets a toast, and no
        // permission request is made.
        if (!pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {
            Toaster.show(getString(R.string.str_no_camera_hardware))
            return
        }

        // If camera permission is already granted, the scanner opens directly. Otherwise an
        // explanation dialog is shown first, and the permission request is made only from its
        // toOpenQrCode callback.
        if (XXPermissions.isGranted(activity, Permission.CAMERA)) {
            launchQrCodeScanner()
        } else {
            DialogUtilsJava.getInstance().showCameraDialog(
                activity,
                childFragmentManager,
                object : DialogUtilsJava.CameraDialogCallBack {
                    override fun toOpenQrCode() {
                        XXPermissions.with(activity)
                            .permission(Permission.CAMERA)
                            .request(object : OnPermissionCallback {
                                override fun onGranted(
                                    permissions: MutableList<String?>,
                                    allGranted: Boolean
                                ) {
                                    // 做拍摄相关的操作
                                    if (allGranted) {
                                        launchQrCodeScanner()
                                    } else {
                                        Toaster.show(
                                            activity.getString(R.string.str_camera_permission_fail)
                                        )
                                    }
                                }

                                override fun onDenied(
                                    permissions: MutableList<String?>,
                                    doNotAskAgain: Boolean
                                ) {
                                    // 做拒绝授权相关的操作
                                    if (doNotAskAgain) {
                                        Toast.makeText(
                                            activity,
                                            activity.getString(R.string.str_open_camera_permission_fail),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                        XXPermissions.startPermissionActivity(activity, permissions)
                                    } else {
                                        Toast.makeText(
                                            activity,
                                            activity.getString(R.string.str_open_camera_permission_fail),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                            })
                    }
                })
        }
    }

    /**
     * 扫码结果回调，取到内容后按分享码获取配置
     */
    private val barcodeLauncher = registerForActivityResult(
        ScanContract(),
        ActivityResultCallback<ScanIntentResult> { result ->
            if (result != null) {
                KLog2.i(TAG, "onActivityResult: qrcode " + result.contents)
                if (!result.contents.isNullOrEmpty()) {
                    val content = result.contents
                    viewModel?.getShareConfig(content)
                }
            }
        })

    private fun launchQrCodeScanner() {
        if (!isAdded) return

        // Asks only for QR codes, with no prompt text, no beep and a locked orientation, using the
        // library's own CaptureActivity.
        val options = ScanOptions().apply {
            setDesiredBarcodeFormats(ScanOptions.QR_CODE)
            setPrompt("")
            setBeepEnabled(false)
            setOrientationLocked(true)
            setCaptureActivity(CaptureActivity::class.java)
        }
        barcodeLauncher.launch(options)
    }

    /**
     * 导入配置码
     */
    private fun showConfigCodeImport() {
        // Showing a dialog after state has been saved would throw IllegalStateException, so the
        // call is dropped instead.
        if (!isAdded || childFragmentManager.isStateSaved) return

        // The entered code goes down the same getShareConfig path as a scanned QR code, so both
        // imports end in the mShareConfig observer.
        ImportConfigCodeDialog { code ->
            viewModel?.getShareConfig(code)
            true
        }.show(childFragmentManager, TAG)
    }

    private fun setRecyclerViewShow() {
        // Elvis binds tighter than comparison, so this reads (itemCount ?: 0) > 0; a null adapter
        // counts as empty and hides constraintMain.
        if (mAdapter?.itemCount ?: 0 > 0) {
            binding.constraintMain.visibility = View.VISIBLE
        } else {
            binding.constraintMain.visibility = View.GONE
        }
    }

    /**
     * 重连设备后，按 localId 找到本地配置并应用
     */
    fun applyLocalConfigAfterReconnect(deviceName: String, localId: String) {
        // The deferred apply is dropped with a toast if the device now current is not the one the
        // request named.
        if (DeviceManagement.getCurDeviceName() != deviceName) {
            Toaster.show(R.string.str_config_pending_not_found)
            return
        }
        // Reloads the configs for the current device before searching, and matches by localId
        // rather than by position. Example: if the pending entry was at position 2 and the
        // reloaded list puts it at 0, indexOfFirst returns 0 and that index becomes current.
        DevConfigUtils.INSTANCE.getLocalConfigByDevName()
        val configs = DevConfigUtils.INSTANCE.getConfigs()
        val index = configs.indexOfFirst { it.localId == localId }
        if (index < 0) {
            Toaster.show(R.string.str_config_pending_not_found)
            return
        }
        DevConfigUtils.INSTANCE.setCurConfig(index)
        TimeTestUtils.begin("MyConfigFragment计时应用配置")
        // Uses the same applyConfig(0) call as mTipsListener.applyMy, after setCurConfig has
        // selected the found entry.
        viewModel?.applyConfig(0)
    }

    private fun showBottomDialog(position: Int) {
        dialog = DialogBottomConfigEditShare(object : OnCallBackListener<BeanFilterConfigEdit> {
            override fun onCallBack(data: BeanFilterConfigEdit) {
                // A return inside a branch leaves onCallBack before the dismiss call at its end. A
                // dropped double click therefore leaves the sheet open, while the login branch
                // dismisses it itself. A typeInt outside 1–5 only dismisses.
                when (data.typeInt) {
                    1 -> {
                        if (DoubleUtils.isFastDoubleClick()) return
                        // Without a stored token, the sheet closes and the login screen opens
                        // instead of the share editor.
                        if (DataStoreTokenHolder.token.isEmpty()) {
                            dialog?.dismiss()
                            Toaster.show(activity!!.getString(R.string.str_share_edit_btn_item1))
                            activity?.let { AtyAccountLoginCompose.startAty(it) }
                            return
                        }
                        // fixToShare() may yield null, in which case nothing opens; otherwise the
                        // config is passed to the share editor as a Gson JSON string.
                        val shareConfig = DevConfigUtils.INSTANCE.getConfigInfoFromLocal(position).fixToShare()
                        if (shareConfig != null) {
                            val json = MyGsonUtils.getInstance().toJson(shareConfig)
                            activity?.let { AtyDeviceConfigShareEdit.startAty(it, json) }
                        }
                    }

                    2 -> {
                        if (DoubleUtils.isFastDoubleClick()) return
                        // The view model's result arrives through mShareResult, whose observer
                        // shows the share-code dialog.
                        viewModel?.shareConfig(position)
                    }

                    3 -> {
                        if (!UtilsConfig.getInstance().checkHasDeviceConnecting()) {
                            if (DoubleUtils.isFastDoubleClick()) return
                            KLog2.i("配置列表-点击了编辑")
                            viewModel?.startEditConfigAty(EnumTypeEditAddStatus.EDIT_LIST_STATUS.value, position)
                        } else {
                            // This branch gives showDeviceConnectDialog parentFragmentManager,
                            // while the item-click path uses childFragmentManager.
                            UtilsConfig.getInstance().showDeviceConnectDialog(
                                requireActivity(),
                                parentFragmentManager,
                                getString(R.string.connect_handle_and_edit)
                            ) {
                                viewModel?.startEditConfigAty(EnumTypeEditAddStatus.EDIT_LIST_STATUS.value, position)
                            }
                        }
                    }

                    4 -> {
                        if (DoubleUtils.isFastDoubleClick()) return
                        // Selects the entry first, because setCurConfigName in the rename callback
                        // renames whatever config is current.
                        DevConfigUtils.INSTANCE.setCurConfig(position)
                        ConfigEditDialog(
                            0,
                            object : ConfigEditDialog.OnDialogClickListener {
                                // Mode 0 calls only toRename; the list is reloaded to show the new name.
                                override fun toRename(name: String): Boolean =
                                    DevConfigUtils.INSTANCE.setCurConfigName(name).also { setApdaterData() }
                                override fun toSaveConfigAddNew(name: String, beanWriteConfigType: BeanWriteConfigType) {}
                                override fun toSaveConfigLocal(name: String, beanWriteConfigType: BeanWriteConfigType) = false
                                override fun toSaveLocalDontFinish(name: String, beanWriteConfigType: BeanWriteConfigType) {}
                                override fun toSaveConfigCurrent(name: String, beanWriteConfigType: BeanWriteConfigType) {}
                            },
                            BeanWriteConfigType()
                        ).show(childFragmentManager, TAG)
                    }

                    5 -> {
                        if (DoubleUtils.isFastDoubleClick()) return
                        // Selects the entry so that mTipsListener's del or applyMy act on it when
                        // dialog mode 2 calls them.
                        DevConfigUtils.INSTANCE.setCurConfig(position)
                        DialogTipsConfigUse.newInstance(2)
                            .setDialogClickListener(mTipsListener).show(childFragmentManager, TAG)
                    }
                }
                dialog!!.dismiss()
            }

            override fun onNo() {}
        })
        // Shown on the parent's fragment manager under a fixed tag, while the dialogs opened from
        // its callback use childFragmentManager.
        dialog!!.show(parentFragmentManager, "DialogBottomConfigEditShare")
    }

    /**
     * True after onResume, so reloads scroll to the last item. Becomes false after a delete or on
     * becoming visible, so those reloads keep the scroll position, and stays false until the next
     * onResume.
     */
    var isScroll = true
    private fun setApdaterData() {
        if (mAdapter != null) {
            // Reloads from DevConfigUtils and then scrolls (if isScroll) before updating
            // empty-state visibility.
            val listData = DevConfigUtils.INSTANCE.getLocalConfigList()
            mAdapter!!.submitList(listData)

            setmTipsListener()
        }
        setRecyclerViewShow()
    }

    /**
     * 用当前真实配置复制生成 mock 列表并展示
     */
    private fun setApdaterDataMockAsync(i: Int = 1000) {
        // A cached list is shown at once and skips generation, whatever i is.
        val cached = mockCache
        if (cached != null) {
            mAdapter?.submitList(cached)
            setmTipsListener()
            setRecyclerViewShow()
            return
        }
        // An empty or null real list leaves the adapter as it is and caches nothing.
        val realList = DevConfigUtils.INSTANCE.getLocalConfigList()
        if (realList.isNullOrEmpty()) {
            KLog2.i("本地没有真实配置，无法复制生成mock数据")
            return
        }
        // Copies are built on Dispatchers.Default. The Gson round trip gives each one its own
        // object, so renaming a copy leaves the source untouched. Example: with 3 real configs and
        // i = 1000, idx 4 copies realList[4 % 3] = realList[1] and names it "<subject>_mock_4".
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            val mockList = ArrayList<DevConfigInfo>(i)
            repeat(i) { idx ->
                val src = realList[idx % realList.size]
                val gson = MyGsonUtils.getInstance()
                val copy = gson.fromJson(gson.toJson(src), DevConfigInfo::class.java).apply {
                    subject = "${src.subject}_mock_${idx}"
                }
                mockList.add(copy)
            }
            mockCache = mockList
            // The adapter and views are touched only from a child coroutine on Dispatchers.Main;
            // it is tied to the view lifecycle scope, so it is cancelled with the view.
            launch(Dispatchers.Main) {
                mAdapter?.submitList(mockList)
                setmTipsListener()
                setRecyclerViewShow()
            }
        }
    }

    private fun setmTipsListener() {
        if (mAdapter?.itemCount ?: 0 > 0) {
            if (binding != null && isScroll) {
                // Example: with 5 items the list scrolls to position 4, the highest adapter
                // position.
                binding.recyclerMyConfig.scrollToPosition((mAdapter?.itemCount ?: 1) - 1)
            }
        }
    }

    /**
     * Shared by dialog modes 0 and 2; both of its actions work on the config selected by
     * setCurConfig just before the dialog opened.
     */
    private val mTipsListener: DialogTipsConfigUse.OnDialogClickListener =
        object : DialogTipsConfigUse.OnDialogClickListener {
            override fun del() {
                // delCurConfig reports success as a Boolean. Only on success is isScroll cleared
                // and the list reloaded; a failure shows a retry toast and leaves the list as it
                // was.
                if (DevConfigUtils.INSTANCE.delCurConfig()) {
                    isScroll = false
                    KLog2.i(getString(R.string.str_dev_configuration_del_success))
                    setApdaterData()
                    Toaster.show(getString(R.string.str_dev_configuration_del_success))
                } else {
                    Toaster.show(getString(R.string.del_fail_try_again))
                }
            }

            override fun applyMy() {
                //开启-------计时
                TimeTestUtils.begin("MyConfigFragment计时应用配置")
                // Starts the timer before asking the view model to apply the current config.
                viewModel?.applyConfig(0)
            }

            override fun clearMacroList() {}
        }

    private fun initViewModelData() {
        // Runs on every resume, before the list reload.
        DevConfigUtils.INSTANCE.setmTmpPadConfig()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        KLog2.i(TAG, "setUserVisibleHint: $isVisibleToUser")
        // isScroll is cleared before the reload, so becoming visible refreshes the data without
        // moving the scroll position.
        if (isVisibleToUser) {
            KLog2.i("setUserVisibleHint")
            isScroll = false
            //刷新列表，取消滚动
            setApdaterData()
        }
    }

    override fun onResume() {
        super.onResume()
        initViewModelData()
        // Set before setApdaterData so this reload scrolls to the last item.
        isScroll = true
        KLog2.i("onResume")
        setApdaterData()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        //分享码
        viewModel?.mShareConfig?.observe(this) {
            try {
                val json = MyGsonUtils.getInstance().toJson(it)
                DialogTipsConfig.newInstance(3, json)
                    .setDialogClickListener(object : DialogTipsConfig.OnDialogClickListener {
                        override fun importConfig() {
                            // Confirming adds the shared config and reloads the list, so the new
                            // entry appears.
                            viewModel?.importConfig()
                            setApdaterData()
                        }

                        override fun applyRecommend() {}
                    })
                    .show(childFragmentManager, TAG)
            } catch (e: Exception) {
                e.printStackTrace()
                DialogTipsConfigUse.newInstance(4)
                    .show(childFragmentManager, TAG)
            }
        }
        //二维码
        viewModel.mShareResult.observe(this) {
            // Shows the returned share_code in the share dialog, with an empty second argument.
            ConfigShareDialog(it.share_code, "").show(childFragmentManager, TAG)
        }
    }

    companion object {
        /**
         * Used as the tag for every dialog this fragment shows on childFragmentManager and for its
         * log lines.
         */
        private val TAG: String = MyConfigFragment::class.java.simpleName
    }
}
