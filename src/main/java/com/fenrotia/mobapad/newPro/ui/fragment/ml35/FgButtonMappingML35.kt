/*
 * Shows which keys each physical button of an ML35 controller is mapped to, and lets the user edit
 * those mappings. On view creation it asks UtilsDeviceConfigWriteML35 to switch handle mode when
 * the device mode is 3. It then wires each button container to open a bottom mapping dialog for
 * that button's numeric key id and forwards taps on the inner key lists to those containers.
 * Finally it draws everything from DevConfigUtils' current config. refreshUI rebuilds the whole
 * screen each time the shared LiveData emits ButtonMapping; the M1–M4 slots show either a macro
 * label or their mapped keys. computeDisplayList trims long key lists for display, and
 * onDestroyView clears the controller's test-mode listener under the same device-mode check.
 */
package com.fenrotia.mobapad.newPro.ui.fragment.ml35

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavetro.platform.controller.FenroTiaController
import com.lxj.xpopup.XPopup
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.databinding.FgButtonMappingMl35Binding
import com.fenrotia.mobapad.newPro.adapter.AdapterButtonMappingDialogMix
import com.fenrotia.mobapad.newPro.bean.BeanButtonMappingDialog
import com.fenrotia.mobapad.newPro.enumType.EnumEditFgType
import com.fenrotia.mobapad.newPro.inter.OnCallBackIntData
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.test.Ml35SimulationSession
import com.fenrotia.mobapad.newPro.utils.DoubleUtils
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils
import com.fenrotia.mobapad.newPro.utils.UtilsDeviceConfigWriteML35
import com.fenrotia.mobapad.newPro.view.CustomPopupM1
import com.fenrotia.mobapad.newPro.view.CustomPopupM2
import com.fenrotia.mobapad.newPro.view.dialog.DialogBottomMappingML35
import com.fenrotia.mobapad.ui.config.EditConfigViewModel
import me.goldze.mvvmhabit.base.BaseFragment

class FgButtonMappingML35 : BaseFragment<FgButtonMappingMl35Binding, EditConfigViewModel>() {
    /**
     * Used both as the log tag and as the fragment-manager tag when the bottom dialog is shown.
     */
    val TAG = FgButtonMappingML35::class.java.simpleName
    /**
     * Holds the most recently created bottom mapping dialog; each call to
     * showDialogBottomBtnMappingTab replaces it with a new instance.
     */
    var dialogBottomBtnMappingTab: DialogBottomMappingML35? = null


    companion object {
        /**
         * Stores the given type in the arguments bundle under the key "type".
         */
        fun newInstance(type: Int): FgButtonMappingML35 {
            val bundle = Bundle()
            bundle.putInt("type", type)
            val fragment = FgButtonMappingML35()
            fragment.setArguments(bundle)
            return fragment
        }
    }

    override fun initVariableId(): Int {
        return 1
    }

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fg_button_mapping_ml35
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The handle-mode switch is requested before any listener is wired or UI drawn;
        // initBleNotify swallows its own exceptions, so a failure here does not stop the rest of
        // setup.
        initBleNotify()

        // The observer is tied to the view's lifecycle and is removed when the view is destroyed.
        LiveDataUtilsAppConfig.getInstance().getLiveDataRefreshEditFragment()
            .observe(viewLifecycleOwner, { enumEditFgType ->
                if (enumEditFgType == EnumEditFgType.ButtonMapping)  //  Button 当前统一刷新所有按钮内容
                {
                    refreshUI()
                }
            })

        // M1–M4 use isFastDoubleClick and open a popup menu anchored to the button. The other
        // buttons use isFastDoubleClick1000 and go straight to the mapping dialog.
        binding?.apply {
            binding?.btnMappingBtnM1?.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick()) return@setOnClickListener
                Log.d("btnMappingBtnM1", "父布局被点击")
                showM1()
            }

            binding?.btnMappingBtnM2?.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick()) return@setOnClickListener
                showM2()
            }

            binding?.btnMappingBtnM3?.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick()) return@setOnClickListener
                showM3()
            }

            binding?.btnMappingBtnM4?.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick()) return@setOnClickListener
                showM4()
            }
        }

        // RecyclerView 抬起时把点击转发给对应的按键容器
        binding?.apply {
            // Each key list sits inside the container whose click listener opens the dialog.
            // Without this forwarding, a tap landing on the list of mapped keys would not reach
            // that listener. The M1–M4 lists forward to the M buttons, which open the popup menu
            // instead.
            val mappingPairs = listOf(
                recyclerViewMinus to llMappingBtnMinus,
                recyclerViewL1 to llMappingBtnL1,
                recyclerViewL2 to llMappingBtnL2,
                recyclerViewL3 to llMappingBtnL3,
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
                recyclerViewM4 to btnMappingBtnM4
            )

            // 然后，为它们设置统一的 OnTouchListener：
            for ((recyclerView, linearLayout) in mappingPairs) {
                // Any touch sequence ending in ACTION_UP triggers the container click, including a
                // horizontal scroll of the list. The container's debounce then limits repeats.
                recyclerView.setOnTouchListener { _, event ->
                    if (event.action == MotionEvent.ACTION_UP) {
                        Log.d("BtnMapping", "${recyclerView.id} ACTION_UP → performClick()")
                        // 手动调用父容器的 performClick()
                        linearLayout.performClick()
                    }
                    false // 返回 false，让事件继续给 RecyclerView（子 View）处理
                }
            }
        }

        // The key id passed for each container must match the id setMultiView uses for the same
        // button's list. For example, Minus is 170 in both places, so the dialog edits the same
        // entry the list displays.
        binding?.apply {
            binding.llMappingBtnMinus.setOnClickListener {
                // Drops rapid repeat taps so a burst of clicks opens only one dialog on top of the
                // screen.
                if (DoubleUtils.isFastDoubleClick1000()) return@setOnClickListener
                showDialogBottomBtnMappingTab(170)
            }

            binding.llMappingBtnL1.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick1000()) return@setOnClickListener
                showDialogBottomBtnMappingTab(164)
            }

            binding.llMappingBtnL2.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick1000()) return@setOnClickListener
                showDialogBottomBtnMappingTab(165)
            }

            binding.llMappingBtnL3.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick1000()) return@setOnClickListener
                showDialogBottomBtnMappingTab(166)
            }

            binding.llMappingBtnUp.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick1000()) return@setOnClickListener
                showDialogBottomBtnMappingTab(211)
            }

            binding.llMappingBtnDown.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick1000()) return@setOnClickListener
                showDialogBottomBtnMappingTab(212)
            }

            binding.llMappingBtnLeft.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick1000()) return@setOnClickListener
                showDialogBottomBtnMappingTab(209)
            }

            binding.llMappingBtnRight.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick1000()) return@setOnClickListener
                showDialogBottomBtnMappingTab(210)
            }

            binding.llMappingBtnMenu.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick1000()) return@setOnClickListener
                showDialogBottomBtnMappingTab(172)
            }

            binding.llMappingBtnAdd.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick1000()) return@setOnClickListener
                showDialogBottomBtnMappingTab(171)
            }


            binding.llMappingBtnR1.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick1000()) return@setOnClickListener
                showDialogBottomBtnMappingTab(167)
            }

            binding.llMappingBtnR2.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick1000()) return@setOnClickListener
                showDialogBottomBtnMappingTab(168)
            }

            binding.llMappingBtnR3.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick1000()) return@setOnClickListener
                showDialogBottomBtnMappingTab(169)
            }

            binding.llMappingBtnA.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick1000()) return@setOnClickListener

                showDialogBottomBtnMappingTab(160)
            }

            binding.llMappingBtnB.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick1000()) return@setOnClickListener
                showDialogBottomBtnMappingTab(161)
            }

            binding.llMappingBtnX.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick1000()) return@setOnClickListener
                showDialogBottomBtnMappingTab(162)
            }

            binding.llMappingBtnY.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick1000()) return@setOnClickListener
                showDialogBottomBtnMappingTab(163)
            }
        }


        // Draws the initial state directly, rather than waiting for the refresh LiveData to emit.
        refreshUI()
    }


    /**
     * Covers the 17 fixed buttons. M1–M4 are handled separately in refreshUI because each can show
     * a macro label instead of a key list.
     */
    private fun setMultiView() {
        binding?.apply {
            setupMappingRecycler(recyclerViewMinus, 170)
            setupMappingRecycler(recyclerViewL1, 164)
            setupMappingRecycler(recyclerViewL2, 165)
            setupMappingRecycler(recyclerViewL3, 166)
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
        }
    }


    /**
     * Finds the multiKeyMapping entry whose originalKey matches, then flattens it into one bean
     * per keyCode, each bean carrying its mapping's type. Example: mappings {type 2, keys [a, b]}
     * and {type 1, keys [c]} give three beans. Sorting by type yields [c, a, b], and
     * computeDisplayList then shows [c, a, placeholder] because c is not type 2.
     */
    private fun setupMappingRecycler(view: RecyclerView, originalKey: Int) {
        // A missing config, missing multiMapping, no entry for this key or a null list all fall
        // through to an empty list.
        val list = DevConfigUtils.INSTANCE.getCurConfig()?.multiMapping?.multiKeyMapping
            ?.find { it.originalKey == originalKey }
            ?.list?.flatMap { mapping ->
                mapping.mappingKey.map { keyCode ->
                    BeanButtonMappingDialog().apply {
                        type = mapping.type
                        this.keyCode = keyCode
                    }
                }
            }?.toMutableList() ?: mutableListOf()

        // 如果列表有多个项，按类型排序
        if (list.size > 1) {
            // sortBy is stable, so beans with the same type keep the order they had in the config.
            list.sortBy { it.type }
        }

        // 空列表逻辑
        if (list.isEmpty()) {
            // Returns before touching the adapter, so a list that becomes empty is only hidden;
            // its old adapter stays attached.
            view.visibility = View.GONE
            return
        } else {
            view.visibility = View.VISIBLE
        }

        // 设置 RecyclerView 和 Adapter
        view.layoutManager = LinearLayoutManager(
            view.context,
            RecyclerView.HORIZONTAL,
            false
        )

        // The adapter receives the trimmed display list, not the full mapping list.
        val adapter = AdapterButtonMappingDialogMix(computeDisplayList(list))
        view.adapter = adapter
    }

    /**
     * Flattens the entry the same way as setupMappingRecycler, but without sorting or trimming.
     * The dialog therefore gets every mapped key in config order, or an empty list when the key
     * has no entry.
     */
    private fun getMappingList(originalKey: Int): List<BeanButtonMappingDialog> {
        val mapping = DevConfigUtils.INSTANCE.getCurConfig()?.multiMapping?.multiKeyMapping
            ?.find { it.originalKey == originalKey } ?: return mutableListOf()
        return mapping.list.flatMap { type ->
            type.mappingKey.map { keyCode ->
                BeanButtonMappingDialog().apply {
                    this.type = type.type
                    this.keyCode = keyCode
                }
            }
        }
    }

    /**
     * Logs the current mapping as JSON, rebuilds the 17 fixed lists, then handles M1–M4 in turn.
     * For each slot it hides the secondary labels tvMn2 to tvMn5 and picks one of two views. With
     * a non-empty macro list, the view model writes the macro label into tvMn1. Otherwise the
     * slot's key list is built from originalKey 1 to 4.
     */
    private fun refreshUI() {

        KLog2.i(
            TAG,
            "显示到界面-按键映射的数据： " + MyGsonUtils.getInstance().toJson(
                DevConfigUtils.INSTANCE.getCurConfig()?.multiMapping?.multiKeyMapping
            )
        )


        setMultiView()

        KLog2.d(TAG, "onRefreshM1M2")

        binding?.tvM12?.visibility = View.GONE
        binding?.tvM13?.visibility = View.GONE
        binding?.tvM14?.visibility = View.GONE
        binding?.tvM15?.visibility = View.GONE

        // The slots use originalKey 1, 2, 3 and 4; these are the same ids showM1 to showM4 pass to
        // the mapping dialog.
        val m1Macro4KeyList = DevConfigUtils.INSTANCE.getM1Macro4KeyList()
        if (m1Macro4KeyList != null && m1Macro4KeyList.size > 0) {
            viewModel?.setM1234MacroML35(binding?.tvM11, 1, getString(R.string.str_macro))
            binding?.tvM11?.visibility = View.VISIBLE
            binding?.recyclerViewM1?.visibility = View.GONE
        } else {
            binding?.tvM11?.visibility = View.GONE
            binding?.recyclerViewM1?.visibility = View.VISIBLE
            // The list was just set VISIBLE, but setupMappingRecycler sets it GONE again if slot 1
            // has no mapped keys.
            binding?.let { setupMappingRecycler(it.recyclerViewM1, 1) }
        }


        binding?.tvM22?.visibility = View.GONE
        binding?.tvM23?.visibility = View.GONE
        binding?.tvM24?.visibility = View.GONE
        binding?.tvM25?.visibility = View.GONE
        val m2Macro4KeyList = DevConfigUtils.INSTANCE.getM2Macro4KeyList()
        if (m2Macro4KeyList != null && m2Macro4KeyList.size > 0) {
            viewModel?.setM1234MacroML35(binding?.tvM21, 2, getString(R.string.str_macro))
            binding?.tvM21?.visibility = View.VISIBLE
            binding?.recyclerViewM2?.visibility = View.GONE
        } else {
            binding?.tvM21?.visibility = View.GONE
            binding?.recyclerViewM2?.visibility = View.VISIBLE
            binding?.let { setupMappingRecycler(it.recyclerViewM2, 2) }
        }


        binding?.tvM32?.visibility = View.GONE
        binding?.tvM33?.visibility = View.GONE
        binding?.tvM34?.visibility = View.GONE
        binding?.tvM35?.visibility = View.GONE
        val m3Macro4KeyList = DevConfigUtils.INSTANCE.getM3Macro4KeyList()
        if (m3Macro4KeyList != null && m3Macro4KeyList.size > 0) {
            viewModel?.setM1234MacroML35(binding?.tvM31, 3, getString(R.string.str_macro))
            binding?.tvM31?.visibility = View.VISIBLE
            binding?.recyclerViewM3?.visibility = View.GONE
        } else {
            binding?.tvM31?.visibility = View.GONE
            binding?.recyclerViewM3?.visibility = View.VISIBLE
            binding?.let { setupMappingRecycler(it.recyclerViewM3, 3) }
        }



        binding?.tvM42?.visibility = View.GONE
        binding?.tvM43?.visibility = View.GONE
        binding?.tvM44?.visibility = View.GONE
        binding?.tvM45?.visibility = View.GONE

        val m4Macro4KeyList = DevConfigUtils.INSTANCE.getM4Macro4KeyList()
        if (m4Macro4KeyList != null && m4Macro4KeyList.size > 0) {
            viewModel?.setM1234MacroML35(binding?.tvM41, 4, getString(R.string.str_macro))
            binding?.tvM41?.visibility = View.VISIBLE
            binding?.recyclerViewM4?.visibility = View.GONE
        } else {
            binding?.tvM41?.visibility = View.GONE
            binding?.recyclerViewM4?.visibility = View.VISIBLE
            binding?.let { setupMappingRecycler(it.recyclerViewM4, 4) }
        }
    }


    /**
     * Anchors a CustomPopupM1 menu to the M1 button. Choice 1 calls viewClickOneClickMacroML35M1,
     * 2 opens the mapping dialog for key 1, and 3 calls viewClickEmptyML35M1; any other value does
     * nothing.
     */
    private fun showM1() {
        XPopup.Builder(activity)
            .atView(binding?.btnMappingBtnM1)
            .isLightStatusBar(true)
            .isLightNavigationBar(true)//状态栏文字颜色
            .hasNavigationBar(true)
            .navigationBarColor(ContextCompat.getColor(requireActivity(), R.color.root_bg))
            .hasShadowBg(false)
            .asCustom(CustomPopupM1(requireActivity(), true, {
                when (it) {
                    1 -> {
                        viewModel?.viewClickOneClickMacroML35M1()
                    }

                    2 -> {
                        showDialogBottomBtnMappingTab(1)
                    }

                    3 -> {
                        viewModel?.viewClickEmptyML35M1()
                    }
                }
            }))
            .show()
    }

    /**
     * Same pattern as showM1, but with CustomPopupM2, the M2 view-model calls and key 2.
     */
    private fun showM2() {
        XPopup.Builder(activity)
            .atView(binding?.btnMappingBtnM2)
            .isLightStatusBar(true)
            .hasNavigationBar(true)
            .isLightNavigationBar(true)//状态栏文字颜色
            .navigationBarColor(ContextCompat.getColor(requireActivity(), R.color.root_bg))
            .hasShadowBg(false)
            .asCustom(CustomPopupM2(requireActivity(), true, {
                when (it) {
                    1 -> {
                        viewModel?.viewClickOneClickMacroML35M2()
                    }

                    2 -> {
                        showDialogBottomBtnMappingTab(2)
                    }

                    3 -> {
                        viewModel?.viewClickEmptyML35M2()
                    }
                }
            }))
            .show()
    }

    /**
     * Reuses CustomPopupM1, the same popup class as M1, with the M3 view-model calls and key 3.
     */
    private fun showM3() {
        XPopup.Builder(activity)
            .atView(binding?.btnMappingBtnM3)
            .isLightStatusBar(true)
            .hasNavigationBar(true)
            .isLightNavigationBar(true)//状态栏文字颜色
            .navigationBarColor(ContextCompat.getColor(requireActivity(), R.color.root_bg))
            .hasShadowBg(false)
            .asCustom(CustomPopupM1(requireActivity(), true, {
                when (it) {
                    1 -> {
                        viewModel?.viewClickOneClickMacroML35M3()
                    }

                    2 -> {
                        showDialogBottomBtnMappingTab(3)
                    }

                    3 -> {
                        viewModel?.viewClickEmptyML35M3()
                    }
                }
            }))
            .show()
    }

    /**
     * Reuses CustomPopupM2, the same popup class as M2, with the M4 view-model calls and key 4.
     */
    private fun showM4() {
        XPopup.Builder(activity)
            .atView(binding?.btnMappingBtnM4)
            .isLightStatusBar(true)
            .hasNavigationBar(true)
            .isLightNavigationBar(true)//状态栏文字颜色
            .navigationBarColor(ContextCompat.getColor(requireActivity(), R.color.root_bg))
            .hasShadowBg(false)
            .asCustom(CustomPopupM2(requireActivity(), true, {
                when (it) {
                    1 -> {
                        viewModel?.viewClickOneClickMacroML35M4()
                    }

                    2 -> {
                        showDialogBottomBtnMappingTab(4)
                    }

                    3 -> {
                        viewModel?.viewClickEmptyML35M4()
                    }
                }
            }))
            .show()
    }

    /**
     * Builds a fresh dialog on every call, using a mutable copy of the full untrimmed mapping list
     * for the given key id. It is shown through the activity's fragment manager, not this
     * fragment's child manager.
     */
    private fun showDialogBottomBtnMappingTab(type: Int) {
        val mappingList = getMappingList(type)
        //  底部按键映射配置页面
        dialogBottomBtnMappingTab = DialogBottomMappingML35(type, mappingList.toMutableList())

        dialogBottomBtnMappingTab?.show(requireActivity().supportFragmentManager, TAG)
    }

    // 方法：当页面变为可见时执行
    override fun onResume() {
        super.onResume()
        // Only logs; the fragment's tag in the message comes from getTag() and may be null.
        Log.d(TAG, "Page " + getTag() + " is now VISIBLE (onResume)")
    }

    // 当页面变为不可见时执行
    override fun onPause() {
        super.onPause()
        Log.d(TAG, "Page " + getTag() + " is now NOT VISIBLE (onPause)")
    }

    // 在 Fragment 的 View 被销毁时清除测试模式监听
    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the base teardown. The listener is cleared only when the device mode is 3 and
        // Ml35SimulationSession.blocksHardware() is false.
        Log.d(TAG, "Page " + getTag() + "'s view DESTROYED")
        try {
            if (DeviceManagement.returnDeviceTypeMode() == 3) {
                if (!Ml35SimulationSession.blocksHardware()) {
                    FenroTiaController.getInstance().registerTestModeListener(null)
                }
            }
        } catch (e: java.lang.Exception) {
            // Exceptions are printed and not rethrown, so view destruction always completes.
            e.printStackTrace()
        }
    }

    /**
     * Acts only when DeviceManagement reports mode 3. The callback bodies are empty, so neither
     * success nor failure changes this fragment's state. Any thrown exception is printed and
     * ignored.
     */
    private fun initBleNotify() {
        try {
            if (DeviceManagement.returnDeviceTypeMode() == 3) {
                UtilsDeviceConfigWriteML35.getInstance().switchHandleMode(
                    0x10,
                    object : OnCallBackIntData<Int> {
                        override fun onSuccess(id: Int, data: Int) {
                        }

                        override fun onFailure(id: Int, data: Int) {

                        }

                    })
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 根据原始列表生成用于界面显示的列表。
     * 规则：
     * - 0、1 条：原样显示。
     * - 2 条：存在 type 不为 2 的项时原样显示，否则只显示第一条。
     * - 3、4 条：存在 type 不为 2 的项时显示前两条加占位内容，否则只显示第一条。
     * - 5 条及以上：显示前两条加占位内容。
     */
    fun computeDisplayList(
        original: List<BeanButtonMappingDialog>,
        placeholderContent: String = " ..."
    ): MutableList<BeanButtonMappingDialog> {
        // The placeholder sets only content; its type and keyCode keep whatever
        // BeanButtonMappingDialog's constructor gives them.
        fun placeholder(): BeanButtonMappingDialog = BeanButtonMappingDialog().apply {
            this.content = placeholderContent
        }

        // Worked cases for the rules above. [type 2, type 2] shows only the first item, while
        // [type 1, type 2] shows both. [2, 2, 2] shows one item, while [1, 2, 2] shows the first
        // two plus the placeholder.
        return when (original.size) {
            0 -> original.toMutableList()
            1 -> original.toMutableList()
            2 -> {
                if (original.isNotEmpty()) {
                    for (bean in original) {
                        // 存在 type 不为 2 的项时原样显示
                        if (bean.type != 2) {
                            return original.toMutableList()
                        }
                    }
                }
                // Reached only when both items are type 2.
                mutableListOf(
                    original[0])
            }
            3 -> {
                if (original.isNotEmpty()) {
                    for (bean in original) {
                        // 存在 type 不为 2 的项时显示前两条和占位内容
                        if (bean.type == 2) {
                        } else {
                            // Returns on the first item whose type is not 2, wherever it sits in
                            // the list. The result is always items 0 and 1 plus the placeholder.
                            return mutableListOf(
                                original[0],
                                original[1],
                                placeholder()
                            )
                        }
                    }
                }
                // Reached only when all three items are type 2.
                mutableListOf(
                    original[0])
            }
            4->{
               if( original.isNotEmpty()) {
                   for (bean in original) {
                       // 存在 type 不为 2 的项时显示前两条和占位内容
                       if (bean.type == 2) {
                       } else {
                           // Both branches of the conditional build the same placeholder, so the
                           // third entry does not depend on the first item's type.
                           return mutableListOf(
                               original[0],
                               original[1],
                               if (original[0].type == 1) placeholder() else placeholder()
                           )
                       }
                   }
               }
                // Reached only when all four items are type 2.
                mutableListOf(
                    original[0])
            }

            else -> {
                // Sizes of five and above skip the type check. Five type-2 items show the first
                // two plus the placeholder, while four type-2 items show only one.
                mutableListOf(
                    original[0],
                    original[1],
                    placeholder()
                )
            }

        }
    }

}
