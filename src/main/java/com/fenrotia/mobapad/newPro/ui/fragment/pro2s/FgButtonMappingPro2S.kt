/*
 * Shows and edits the button-mapping screen for a controller profile. It reads the current
 * configuration's multiKeyMapping and draws each key's mapped codes as a short horizontal list.
 * For M1, M2 and M3 it shows a macro label instead of that list when a macro list exists. Tapping
 * a key row, or the list on top of it, opens a bottom dialog seeded with that key's mappings. The
 * M buttons open a popup offering a one-click macro, a mapping dialog or clearing. The screen
 * redraws from the shared configuration whenever the app-wide refresh LiveData emits
 * ButtonMapping, so edits made elsewhere show up here.
 */
package com.fenrotia.mobapad.newPro.ui.fragment.pro2s

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavetro.platform.controller.FenroTiaController
import com.lxj.xpopup.XPopup
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.databinding.FgButtonMappingPro2sBinding
import com.fenrotia.mobapad.newPro.adapter.AdapterButtonMappingDialogMixPro2HD
import com.fenrotia.mobapad.newPro.bean.BeanButtonMappingDialog
import com.fenrotia.mobapad.newPro.enumType.EnumEditFgType
import com.fenrotia.mobapad.newPro.inter.OnCallBackIntData
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.utils.DoubleUtils
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils
import com.fenrotia.mobapad.newPro.utils.UtilsDeviceConfigWriteML35
import com.fenrotia.mobapad.newPro.view.CustomPopupM1
import com.fenrotia.mobapad.newPro.view.CustomPopupM2
import com.fenrotia.mobapad.newPro.view.dialog.DialogBottomMappingPro2HD
import com.fenrotia.mobapad.ui.config.EditConfigViewModel
import me.goldze.mvvmhabit.base.BaseFragment

/**
 * Fragment bound to FgButtonMappingPro2sBinding and EditConfigViewModel; all UI reads come from
 * DevConfigUtils.INSTANCE.getCurConfig() at call time, so nothing here caches mapping data between
 * refreshes.
 */
class FgButtonMappingPro2S : BaseFragment<FgButtonMappingPro2sBinding, EditConfigViewModel>() {

    /**
     * Used both as the log tag and as the fragment-manager tag when the bottom mapping dialog is
     * shown.
     */
    val TAG = FgButtonMappingPro2S::class.java.simpleName
    /**
     * Holds the most recently shown mapping dialog; each showDialogBottomBtnMappingTab call
     * overwrites it with a fresh instance.
     */
    var dialogBottomBtnMappingTab: DialogBottomMappingPro2HD? = null

    companion object {
        /**
         * Factory that stores the given type in the arguments Bundle under the key "type", so it
         * is restored along with the fragment when the system recreates it.
         */
        fun newInstance(type: Int): FgButtonMappingPro2S {
            val bundle = Bundle()
            bundle.putInt("type", type)
            val fg = FgButtonMappingPro2S()
            fg.arguments = bundle
            return fg
        }
    }

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): Int {
        return R.layout.fg_button_mapping_pro2s
    }

    override fun initVariableId(): Int {
        return 1
    }

    /**
     * Order matters: the device mode switch is sent first, then the observer and click listeners
     * are wired, and refreshUI runs last so the first draw reflects the current configuration.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // For device mode 4 this asks the controller to switch handle mode before the screen is
        // used; other modes skip it.
        initBleNotify()
        //刷新页面
        LiveDataUtilsAppConfig.getInstance().liveDataRefreshEditFragment
            .observe(viewLifecycleOwner) {
                // Only ButtonMapping triggers a redraw; other edit-page types emitted on the same
                // LiveData belong to other fragments and are ignored. Observing with
                // viewLifecycleOwner stops delivery once this view is destroyed.
                when (it) {
                    EnumEditFgType.ButtonMapping -> {
                        refreshUI()
                    }

                    else -> {

                    }
                }
            }

        // The M buttons debounce with isFastDoubleClick, while the key rows below use
        // isFastDoubleClick1000; a rejected tap returns early without opening anything.
        binding?.btnMappingBtnM1?.setOnClickListener {
            if (DoubleUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            KLog2.d("btnMappingBtnM1", "父布局被点击")
            showM1()
        }
        binding?.btnMappingBtnM2?.setOnClickListener {
            if (DoubleUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            //点击弹出选项：1.一键宏 2.按键映射 3.清空
            showM2()
        }
        binding?.btnMappingBtnM3?.setOnClickListener {
            if (DoubleUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            showM3()
        }
        binding?.apply {
            // Pairs each mapping RecyclerView with the container it sits in, so that a tap landing
            // on the list still reaches the container's click handler.
            val allTouch = listOf(
                recyclerViewMinus to llMappingBtnMinus,
                recyclerViewL1 to llMappingBtnL1,
                recyclerViewL2 to llMappingBtnL2,
                recyclerViewL3 to llMappingBtnL3,

                // 方向键
                recyclerViewUp to llMappingBtnUp,
                recyclerViewDown to llMappingBtnDown,
                recyclerViewLeft to llMappingBtnLeft,
                recyclerViewRight to llMappingBtnRight,

                recyclerViewMenu to llMappingBtnMenu,
                recyclerViewAdd to llMappingBtnAdd,

                recyclerViewR1 to llMappingBtnR1,
                recyclerViewR2 to llMappingBtnR2,
                recyclerViewR3 to llMappingBtnR3,

                recyclerViewA to llMappingBtnA,
                recyclerViewB to llMappingBtnB,
                recyclerViewX to llMappingBtnX,
                recyclerViewY to llMappingBtnY,

                recyclerViewM1 to btnMappingBtnM1,
                recyclerViewM2 to btnMappingBtnM2,
                recyclerViewM3 to btnMappingBtnM3,
            )
            // On ACTION_UP the paired container's performClick runs its listener, which is still
            // debounced. For example, lifting a finger on recyclerViewA calls llMappingBtnA's
            // listener and opens the dialog for key 160.
            allTouch.forEach { (rv, container) ->
                rv.setOnTouchListener { _, event ->
                    if (event.action == MotionEvent.ACTION_UP) {
                        KLog2.d("BtnMapping", "${rv.id} ACTION_UP → performClick()")
                        container.performClick()
                    }
                    // Returning false leaves the event unconsumed, so the RecyclerView keeps its
                    // own touch handling, including horizontal scrolling of the chips.
                    false  // 关键！不要拦截
                }
            }
        }
        //初始化设置
        binding?.apply {
            // Each row opens the dialog with the same original-key code that setMultiView uses for
            // that row's RecyclerView, so the dialog edits exactly the mapping shown in the row.
            llMappingBtnMinus.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick1000()) {
                    return@setOnClickListener
                }
                showDialogBottomBtnMappingTab(170)
            }
            llMappingBtnL1.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick1000()) {
                    return@setOnClickListener
                }
                showDialogBottomBtnMappingTab(164)
            }
            llMappingBtnL2.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick1000()) {
                    return@setOnClickListener
                }
                showDialogBottomBtnMappingTab(165)
            }
            llMappingBtnL3.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick1000()) {
                    return@setOnClickListener
                }
                showDialogBottomBtnMappingTab(166)
            }

            llMappingBtnUp.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick1000()) {
                    return@setOnClickListener
                }
                showDialogBottomBtnMappingTab(211)
            }

            llMappingBtnDown.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick1000()) {
                    return@setOnClickListener
                }
                showDialogBottomBtnMappingTab(212)
            }

            llMappingBtnLeft.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick1000()) {
                    return@setOnClickListener
                }
                showDialogBottomBtnMappingTab(209)
            }

            llMappingBtnRight.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick1000()) {
                    return@setOnClickListener
                }
                showDialogBottomBtnMappingTab(210)
            }

            llMappingBtnMenu.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick1000()) {
                    return@setOnClickListener
                }
                showDialogBottomBtnMappingTab(172)
            }

            llMappingBtnAdd.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick1000()) {
                    return@setOnClickListener
                }
                showDialogBottomBtnMappingTab(171)
            }

            llMappingBtnR1.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick1000()) {
                    return@setOnClickListener
                }
                showDialogBottomBtnMappingTab(167)
            }

            llMappingBtnR2.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick1000()) {
                    return@setOnClickListener
                }
                showDialogBottomBtnMappingTab(168)
            }

            llMappingBtnR3.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick1000()) {
                    return@setOnClickListener
                }
                showDialogBottomBtnMappingTab(169)
            }

            llMappingBtnA.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick1000()) {
                    return@setOnClickListener
                }
                showDialogBottomBtnMappingTab(160)
            }

            llMappingBtnB.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick1000()) {
                    return@setOnClickListener
                }
                showDialogBottomBtnMappingTab(161)
            }

            llMappingBtnX.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick1000()) {
                    return@setOnClickListener
                }
                showDialogBottomBtnMappingTab(162)
            }

            llMappingBtnY.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick1000()) {
                    return@setOnClickListener
                }
                showDialogBottomBtnMappingTab(163)
            }
        }
        // Initial draw; later redraws come only through the LiveData observer above.
        refreshUI()
    }

    // 设置新的函数来处理RecyclerView的设置逻辑
    private fun setMultiView() {
        // Redraws every fixed key row from the configuration. M1 and M2 are drawn in refreshUI
        // instead, because they can show a macro label in place of a list.
        binding?.apply {
            setupMappingRecycler(recyclerViewMinus, 170)
            setupMappingRecycler(recyclerViewL1, 164)
            setupMappingRecycler(recyclerViewL2, 165)
            setupMappingRecycler(recyclerViewL3, 166)

            // 方向键
            setupMappingRecycler(recyclerViewUp, 211)
            setupMappingRecycler(recyclerViewDown, 212)
            setupMappingRecycler(recyclerViewLeft, 209)
            setupMappingRecycler(recyclerViewRight, 210)

            setupMappingRecycler(recyclerViewMenu, 172)
            setupMappingRecycler(recyclerViewAdd, 171)

            setupMappingRecycler(recyclerViewR1, 167)
            setupMappingRecycler(recyclerViewR2, 168)
            setupMappingRecycler(recyclerViewR3, 169)

            setupMappingRecycler(recyclerViewA, 160)
            setupMappingRecycler(recyclerViewB, 161)
            setupMappingRecycler(recyclerViewX, 162)
            setupMappingRecycler(recyclerViewY, 163)

            // recyclerViewM3 is drawn here and again in refreshUI, where the M3 macro branch may
            // hide it afterwards; refreshUI calls this method first, so its M3 decision is the one
            // that sticks.
            setupMappingRecycler(recyclerViewM3, 3)
        }
    }

    // 提取重复的逻辑到一个私有函数中
    private fun setupMappingRecycler(recyclerView: RecyclerView, defaultType: Int) {
        // 取出该按键的映射并展开成列表，没有则为空列表
        val beanList = DevConfigUtils.INSTANCE.getCurConfig()?.multiMapping?.multiKeyMapping
            ?.firstOrNull { item -> item.originalKey == defaultType }
            ?.list
            ?.flatMap { rule ->
                rule.mappingKey.map { code ->
                    BeanButtonMappingDialog().apply {
                        // Flattening yields one bean per mapped code. A rule with type 2 and
                        // mappingKey [5, 6] becomes two beans, (2, 5) and (2, 6), both carrying
                        // the rule's type.
                        type = rule.type
                        keyCode = code
                    }
                }
            }
            ?.toMutableList() ?: mutableListOf()

        // 如果列表中的数据大于1则需要按照Type排序
        if (beanList.size > 1) {
            // sortBy is stable, so beans with equal type keep their flattened order. For example,
            // (2,5), (2,6), (1,7) becomes (1,7), (2,5), (2,6).
            beanList.sortBy { bean -> bean.type }
        }

        // A key with no matching originalKey, or a null config, gives an empty list, and the row's
        // list is hidden completely.
        if (beanList.isEmpty()) {
            recyclerView.visibility = View.GONE
        } else {
            recyclerView.visibility = View.VISIBLE
            // A new LayoutManager and adapter are attached on every refresh, so no adapter state
            // carries over between redraws.
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)

            // The adapter receives the trimmed display list, not the full mappings. Continuing the
            // sorted example, the three beans become (1,7), (2,5) and a " ..." placeholder.
            recyclerView.adapter = AdapterButtonMappingDialogMixPro2HD(computeDisplayList(beanList))
        }
    }


    private fun refreshUI() {
        // Logs the whole multiKeyMapping as JSON before drawing; a null config serializes as
        // whatever MyGsonUtils produces for null.
        val json = MyGsonUtils.getInstance().toJson(DevConfigUtils.INSTANCE.getCurConfig()?.multiMapping?.multiKeyMapping)
        KLog2.i(TAG, "显示到界面-按键映射的数据： $json")
        setMultiView()
        KLog2.d(TAG, "onRefreshM1M2")
        // The extra M1 labels tvM12 to tvM15 are always hidden here; only tvM11 can become
        // visible, and only in the macro branch.
        binding?.tvM12?.visibility = View.GONE
        binding?.tvM13?.visibility = View.GONE
        binding?.tvM14?.visibility = View.GONE
        binding?.tvM15?.visibility = View.GONE
        val m1Macro4KeyList = DevConfigUtils.INSTANCE.m1Macro4KeyList
        // A non-empty M1 macro list takes priority over any key mapping for slot 1. The macro
        // label is shown and the mapping list is hidden without being rebuilt.
        if (m1Macro4KeyList != null && m1Macro4KeyList.size > 0) {
            // Hands the view model the label view, the slot number 1 and the localized macro
            // string; the label's final text comes from that call.
            viewModel?.setM1234MacroML35(binding?.tvM11, 1, getString(R.string.str_macro))
            binding?.tvM11?.visibility = View.VISIBLE
            binding?.recyclerViewM1?.visibility = View.GONE
        } else {
            binding?.tvM11?.visibility = View.GONE
            binding?.recyclerViewM1?.visibility = View.VISIBLE
            // With no macro, M1 falls back to the ordinary mapping list for original key 1, the
            // same key its popup's mapping dialog edits.
            binding?.let { setupMappingRecycler(it.recyclerViewM1, 1) }
        }

        binding?.tvM22?.visibility = View.GONE
        binding?.tvM23?.visibility = View.GONE
        binding?.tvM24?.visibility = View.GONE
        binding?.tvM25?.visibility = View.GONE
        val m2Macro4KeyList = DevConfigUtils.INSTANCE.m2Macro4KeyList
        // Same macro-or-mapping choice as M1, applied to slot 2 and original key 2.
        if (m2Macro4KeyList != null && m2Macro4KeyList.size > 0) {
            viewModel?.setM1234MacroML35(binding?.tvM21, 2, getString(R.string.str_macro))
            binding?.tvM21?.visibility = View.VISIBLE
            binding?.recyclerViewM2?.visibility = View.GONE
        } else {
            binding?.tvM21?.visibility = View.GONE
            binding?.recyclerViewM2?.visibility = View.VISIBLE
            // Original key 2 matches what showM2's second option passes to the mapping dialog.
            binding?.let { setupMappingRecycler(it.recyclerViewM2, 2) }
        }

        binding?.tvM32?.visibility = View.GONE
        binding?.tvM33?.visibility = View.GONE
        binding?.tvM34?.visibility = View.GONE
        binding?.tvM35?.visibility = View.GONE
        val m3Macro4KeyList = DevConfigUtils.INSTANCE.m3Macro4KeyList
        // Same choice for slot 3. Because setMultiView already drew recyclerViewM3, this branch
        // can hide it again when a macro exists.
        if (m3Macro4KeyList != null && m3Macro4KeyList.size > 0) {
            viewModel?.setM1234MacroML35(binding?.tvM31, 3, getString(R.string.str_macro))
            binding?.tvM31?.visibility = View.VISIBLE
            binding?.recyclerViewM3?.visibility = View.GONE
        } else {
            binding?.tvM31?.visibility = View.GONE
            binding?.recyclerViewM3?.visibility = View.VISIBLE
            // Rebuilds the M3 list with key 3; when no macro exists this repeats the draw done in
            // setMultiView.
            binding?.let { setupMappingRecycler(it.recyclerViewM3, 3) }
        }
    }

    /**
     * 从 getCurConfig() 中取出指定按键的映射，返回 List<BeanButtonMappingDialog>，没有则返回空列表。
     *
     */
    private fun getMappingList(
        originalKey: Int,
    ): MutableList<BeanButtonMappingDialog> {
        // 1) Lấy config hiện tại, nếu không có thì return list rỗng
        val curConfig = DevConfigUtils.INSTANCE.getCurConfig()?.multiMapping ?: return mutableListOf()
        // 2) Lấy danh sách multiKeyMapping, nếu chưa có thì return list rỗng
        val multiKeyList = curConfig.multiKeyMapping ?: return mutableListOf()

        // 3) Tìm MultiKeyMapping có originalKey đúng yêu cầu
        val matchedItem =
            multiKeyList.firstOrNull { item -> item.originalKey == originalKey } ?: return mutableListOf()

        // 4) Chuyển matchedItem.list (danh sách MultiMappingType) thành MutableList<BeanButtonMappingDialog>
        val resultList = mutableListOf<BeanButtonMappingDialog>()
        // Mỗi MultiMappingType bên trong cũng có thể chứa danh sách mappingKey
        matchedItem.list.forEach { rule ->
            rule.mappingKey.forEach { code ->
                resultList += BeanButtonMappingDialog().apply {
                    // Unlike setupMappingRecycler, this list is neither sorted by type nor
                    // trimmed, so the dialog receives every code in configuration order.
                    type = rule.type
                    keyCode = code
                }
            }
        }
        // Returns a fresh mutable list each call, so the dialog can modify it without affecting
        // the stored configuration's list objects.
        return resultList
    }


    private fun showM1() {
        // Anchors the popup to the M1 button with no dimmed background and light status and
        // navigation bars tinted to root_bg.
        XPopup.Builder(activity)
            .atView(binding?.btnMappingBtnM1)
            .isLightStatusBar(true)
            .isLightNavigationBar(true)   // 让系统绘制导航栏图标为深色（适配白色背景）
            .hasNavigationBar(true)        // 允许导航栏显示
            .navigationBarColor(ContextCompat.getColor(requireActivity(), R.color.root_bg))
            .hasShadowBg(false)
            .asCustom(
                CustomPopupM1(
                    requireActivity(),
                    true,
                    R.layout.pop_m1_btn_right
                ) {
                    // Popup result codes: 1 runs the one-click macro action for M1, 2 opens the
                    // mapping dialog for original key 1, and 3 clears M1; any other value does
                    // nothing.
                    when (it) {
                        1 -> {
                            viewModel?.viewClickOneClickMacroM1Pro2HD()
                        }
                        2 -> showDialogBottomBtnMappingTab(1)
                        3 -> viewModel?.viewClickEmptyML35M1()
                        else -> {
                        }
                    }
                }).show()
    }

    private fun showM2() {
        XPopup.Builder(activity)
            .atView(binding?.btnMappingBtnM2)
            .isLightStatusBar(true)
            .hasNavigationBar(true)
            .isLightNavigationBar(true)   // 白色背景时让图标变深
            .navigationBarColor(ContextCompat.getColor(requireActivity(), R.color.root_bg))
            .hasShadowBg(false)
            .asCustom(
                CustomPopupM2(
                    requireActivity(),
                    true,
                    R.layout.pop_m2_btn_left
                ) {
                    // Same result codes as M1, routed to the M2 view-model actions and original
                    // key 2.
                    when (it) {
                        1 -> {
                            viewModel?.viewClickOneClickMacroM2Pro2HD()
                        }
                        2 -> showDialogBottomBtnMappingTab(2)
                        3 -> viewModel?.viewClickEmptyML35M2()
                        else -> {
                        }
                    }
                }).show()
    }

    private fun showM3() {
        // M3 reuses CustomPopupM1 and the pop_m1_btn_right layout, anchored to the M3 button.
        XPopup.Builder(activity)
            .atView(binding?.btnMappingBtnM3)
            .isLightStatusBar(true)
            .hasNavigationBar(true)
            .isLightNavigationBar(true)   // 白色背景时让图标变深
            .navigationBarColor(ContextCompat.getColor(requireActivity(), R.color.root_bg))
            .hasShadowBg(false)
            .asCustom(
                CustomPopupM1(
                    requireActivity(),
                    true,
                    R.layout.pop_m1_btn_right
                ) {
                    // Result codes 1, 2 and 3 map to M3's macro action, the mapping dialog for key
                    // 3, and clearing M3.
                    when (it) {
                        1 -> {
                            viewModel?.viewClickOneClickMacroM3Pro2HD()
                        }
                        2 -> showDialogBottomBtnMappingTab(3)
                        3 -> viewModel?.viewClickEmptyML35M3()
                        else -> {
                        }
                    }
                }).show()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        KLog2.d(TAG, "Page ${this.tag}'s view DESTROYED")
        try {
            // Uses the same mode-4 check as initBleNotify, so teardown only happens for devices
            // that were set up on entry. Any exception is printed instead of propagating out of
            // onDestroyView.
            if (DeviceManagement.returnDeviceTypeMode() == 4) {
                //注销测试模式回调
                FenroTiaController.getInstance().registerTestModeListener(null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 初始化蓝牙通知：切换手柄模式
     */
    private fun initBleNotify() {
        try {
            // The mode switch is wrapped in try/catch, so a failure while writing to the device is
            // printed and the screen still opens.
            if (DeviceManagement.returnDeviceTypeMode() == 4) {
                // Requests handle mode 16 through the ML35 writer; both callbacks are empty, so
                // neither success nor failure changes this screen.
                UtilsDeviceConfigWriteML35.getInstance()
                    .switchHandleMode(
                        16,
                        object : OnCallBackIntData<Int> {
                            override fun onSuccess(connectTag: Int, `object`: Int) {
                            }

                            override fun onFailure(errorTag: Int, error: Int) {
                            }
                        }
                    )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 显示按键映射（单独按键映射）弹窗
     *
     * @param originalKey 映射的键
     */
    private fun showDialogBottomBtnMappingTab(originalKey: Int) {
        // The list is read from the configuration at tap time, so the dialog always starts from
        // the latest stored mappings for that key.
        val beanList = getMappingList(originalKey)
        // A new dialog is created per tap, carrying the key code and its current beans.
        dialogBottomBtnMappingTab = DialogBottomMappingPro2HD(originalKey, beanList)

        // Shown through the activity's fragment manager rather than this fragment's child manager,
        // tagged with TAG.
        dialogBottomBtnMappingTab?.show(
            requireActivity().supportFragmentManager,
            TAG
        )
    }

    /**
     * Trims a sorted mapping list for compact display: at most two real items plus a placeholder
     * whose content is placeholderContent. Lists where every item has type 2 collapse to one item
     * when they have 2 to 4 entries.
     */
    fun computeDisplayList(
        original: List<BeanButtonMappingDialog>,
        placeholderContent: String = " ..."
    ): List<BeanButtonMappingDialog> {
        // Worked cases: 1 item stays as is. Two items with types [2,2] become the first item only.
        // Three items with types [1,2,2] become the first two plus the placeholder. Five items
        // become the first two plus the placeholder, whatever their types.
        val n = original.size
        return when {
            // 1) 完全不处理：0 项 或 1 项
            n == 0 || n == 1 -> {
                // Returns a copy even when nothing changes, so callers never share the input list
                // instance.
                original.toMutableList()
            }

            // 2) size == 2
            n == 2 -> {
                // 如果有任何一项的 type != 2，就什么都不做
                if (original.any { it.type != 2 }) {
                    // A pair containing any type other than 2 is shown in full; no placeholder is
                    // needed for two items.
                    original.toMutableList()
                } else {
                    // 全部 type == 2 → 只保留第一项
                    mutableListOf(original[0])
                }
            }

            // 3) size == 3 或 4
            n == 3 || n == 4 -> {
                // original is known to hold 3 or 4 items here, so indexes 0 and 1 always exist.
                if (original.isNotEmpty() && original.any { it.type != 2 }) {
                    // 只要有一项的 type != 2，就把前两项 + 占位项
                    mutableListOf(
                        original[0],
                        original[1],
                        BeanButtonMappingDialog().apply {
                            // The placeholder bean has only content set; its type and keyCode keep
                            // the bean's defaults.
                            content = placeholderContent
                        }
                    )
                } else {
                    // 全部 type == 2 → 只保留第一项
                    mutableListOf(original[0])
                }
            }

            // 4) size >= 5
            else -> {
                // 显示第 1、2 项 + 一项占位信息
                mutableListOf(
                    original[0],
                    original[1],
                    BeanButtonMappingDialog().apply {
                        // For five or more items the type check is skipped, so an all-type-2 list
                        // of 5 still shows two items plus the placeholder, unlike the 3 to 4 case.
                        content = placeholderContent
                    }
                )
            }
        }
    }
}
