/*
 * Drives the button-mapping page, where each physical button row shows the keys it is currently
 * mapped to. For each original key code, the page reads the current config's multiKeyMapping entry
 * and flattens it into BeanButtonMappingDialog items. It trims that list for display and shows it
 * in a horizontal RecyclerView beside the button. Tapping a row, or the list inside it, opens a
 * bottom dialog loaded with the full mapping list for that key. The M1 to M3 buttons instead open
 * a popup offering a one-click macro, a custom mapping or a clear. refreshUI redraws everything,
 * both when the view is created and whenever the shared LiveData posts a ButtonMapping refresh.
 */
package com.fenrotia.mobapad.newPro.ui.fragment.pro2hd

import android.os.Bundle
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
import com.fenrotia.mobapad.databinding.FgButtonMappingPro2hdBinding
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

//按键映射
class FgButtonMappingPro2HD : BaseFragment<FgButtonMappingPro2hdBinding?, EditConfigViewModel?>() {

    /**
     * Used both as the log tag and as the fragment tag when the bottom dialog is shown.
     */
    val TAG: String = FgButtonMappingPro2HD::class.java.simpleName
    /**
     * Holds only the most recently created dialog; each call to showDialogBottomBtnMappingTab
     * replaces it without dismissing the earlier one.
     */
    var dialogBottomBtnMappingTab: DialogBottomMappingPro2HD? = null

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fg_button_mapping_pro2hd
    }

    override fun initVariableId(): Int {
        return 1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Runs before any listener is attached; it only acts when the device type mode is 4.
        initBleNotify()

        // The observer is tied to this fragment's view, so it stops when the view is destroyed.
        // Only the ButtonMapping refresh type redraws this page.
        LiveDataUtilsAppConfig.getInstance().liveDataRefreshEditFragment
            .observe(viewLifecycleOwner, { enumEditFgType ->
                run {
                    // Every other EnumEditFgType value is ignored, so edits on other pages do not
                    // rebuild these lists.
                    if (enumEditFgType == EnumEditFgType.ButtonMapping) {
                        refreshUI()
                    }
                }
            })


        binding?.btnMappingBtnM1?.apply {
            // The M buttons use DoubleUtils.isFastDoubleClick, while the ordinary rows use
            // isFastDoubleClick1000, so each group has its own repeat-tap guard.
            setOnClickListener{
                if (DoubleUtils.isFastDoubleClick()) return@setOnClickListener
                KLog2.d("btnMappingBtnM1", "父布局被点击")
                showM1()
            }
        }


        binding?.btnMappingBtnM2?.setOnClickListener {
            if (DoubleUtils.isFastDoubleClick()) return@setOnClickListener
            showM2()
        }

        binding?.btnMappingBtnM3?.setOnClickListener {
            if (DoubleUtils.isFastDoubleClick()) return@setOnClickListener
            showM3()
        }


        // A RecyclerView consumes touches that would otherwise reach its parent row, so each list
        // is paired with the row or M button that owns its click handler. The M1 to M3 lists point
        // at the M buttons, which open the popups rather than the dialog.
        binding?.let { binding ->
            // 所有 recyclerView 与父布局的映射关系
            val viewPairs = listOf(
                binding.recyclerViewMinus to binding.llMappingBtnMinus,
                binding.recyclerViewL1 to binding.llMappingBtnL1,
                binding.recyclerViewL2 to binding.llMappingBtnL2,
                binding.recyclerViewL3 to binding.llMappingBtnL3,
                binding.recyclerViewUp to binding.llMappingBtnUp,
                binding.recyclerViewDown to binding.llMappingBtnDown,
                binding.recyclerViewLeft to binding.llMappingBtnLeft,
                binding.recyclerViewRight to binding.llMappingBtnRight,
                binding.recyclerViewMenu to binding.llMappingBtnMenu,
                binding.recyclerViewAdd to binding.llMappingBtnAdd,
                binding.recyclerViewR1 to binding.llMappingBtnR1,
                binding.recyclerViewR2 to binding.llMappingBtnR2,
                binding.recyclerViewR3 to binding.llMappingBtnR3,
                binding.recyclerViewA to binding.llMappingBtnA,
                binding.recyclerViewB to binding.llMappingBtnB,
                binding.recyclerViewX to binding.llMappingBtnX,
                binding.recyclerViewY to binding.llMappingBtnY,
                binding.recyclerViewM1 to binding.btnMappingBtnM1,
                binding.recyclerViewM2 to binding.btnMappingBtnM2,
                binding.recyclerViewM3 to binding.btnMappingBtnM3
            )

            // 遍历设置
            for ((view, parent) in viewPairs) {
                // Returning false leaves scrolling to the RecyclerView. Any gesture ending in
                // ACTION_UP, including a horizontal scroll, also fires the parent's click, and
                // that click still passes through the parent's repeat-tap guard.
                view.setOnTouchListener { _, event ->
                    if (event.action == MotionEvent.ACTION_UP) {
                        KLog2.d("BtnMapping", "${view.id} ACTION_UP → performClick()")
                        parent.performClick()
                    }
                    false
                }
            }
        }


        //按键
        binding?.apply {


            // Each row passes the same original key code that setMultiView uses for its list, for
            // example 170 for both llMappingBtnMinus and recyclerViewMinus. A code changed in one
            // place must be changed in the other, or the dialog will edit a different entry from
            // the one shown.
            llMappingBtnMinus.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick1000()) return@setOnClickListener
                showDialogBottomBtnMappingTab(170)
            }

            llMappingBtnL1.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick1000()) return@setOnClickListener
                showDialogBottomBtnMappingTab(164)
            }

            llMappingBtnL2.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick1000()) return@setOnClickListener
                showDialogBottomBtnMappingTab(165)
            }

            llMappingBtnL3.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick1000()) return@setOnClickListener
                showDialogBottomBtnMappingTab(166)
            }

            llMappingBtnUp.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick1000()) return@setOnClickListener
                showDialogBottomBtnMappingTab(211)
            }

            llMappingBtnDown.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick1000()) return@setOnClickListener
                showDialogBottomBtnMappingTab(212)
            }

            llMappingBtnLeft.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick1000()) return@setOnClickListener
                showDialogBottomBtnMappingTab(209)
            }

            llMappingBtnRight.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick1000()) return@setOnClickListener
                showDialogBottomBtnMappingTab(210)
            }

            llMappingBtnMenu.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick1000()) return@setOnClickListener
                showDialogBottomBtnMappingTab(172)
            }

            llMappingBtnAdd.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick1000()) return@setOnClickListener
                showDialogBottomBtnMappingTab(171)
            }

            llMappingBtnR1.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick1000()) return@setOnClickListener
                showDialogBottomBtnMappingTab(167)
            }

            llMappingBtnR2.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick1000()) return@setOnClickListener
                showDialogBottomBtnMappingTab(168)
            }

            llMappingBtnR3.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick1000()) return@setOnClickListener
                showDialogBottomBtnMappingTab(169)
            }

            llMappingBtnA.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick1000()) return@setOnClickListener
                showDialogBottomBtnMappingTab(160)
            }

            llMappingBtnB.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick1000()) return@setOnClickListener
                showDialogBottomBtnMappingTab(161)
            }

            llMappingBtnX.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick1000()) return@setOnClickListener
                showDialogBottomBtnMappingTab(162)
            }

            llMappingBtnY.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick1000()) return@setOnClickListener
                showDialogBottomBtnMappingTab(163)
            }
        }





        // Runs after all listeners exist, so the first draw is already interactive; later draws
        // come from the LiveData observer.
        refreshUI()

    }

    /**
     * Fills the lists of all ordinary rows in one pass and returns silently if the binding is
     * gone. recyclerViewM3 is filled here with key 3. refreshUI then sets it again, and hides it
     * when M3 holds a macro. M1 and M2 are handled only in refreshUI.
     */
    private fun setMultiView() {
        val bind = binding ?: return
        setupMappingRecycler(bind.recyclerViewMinus, 170)
        setupMappingRecycler(bind.recyclerViewL1, 164)
        setupMappingRecycler(bind.recyclerViewL2, 165)
        setupMappingRecycler(bind.recyclerViewL3, 166)
        setupMappingRecycler(bind.recyclerViewUp, 211)
        setupMappingRecycler(bind.recyclerViewDown, 212)
        setupMappingRecycler(bind.recyclerViewLeft, 209)
        setupMappingRecycler(bind.recyclerViewRight, 210)
        setupMappingRecycler(bind.recyclerViewMenu, 172)
        setupMappingRecycler(bind.recyclerViewAdd, 171)
        setupMappingRecycler(bind.recyclerViewR1, 167)
        setupMappingRecycler(bind.recyclerViewR2, 168)
        setupMappingRecycler(bind.recyclerViewR3, 169)
        setupMappingRecycler(bind.recyclerViewA, 160)
        setupMappingRecycler(bind.recyclerViewB, 161)
        setupMappingRecycler(bind.recyclerViewX, 162)
        setupMappingRecycler(bind.recyclerViewY, 163)
        setupMappingRecycler(bind.recyclerViewM3, 3)


    }

    /**
     * Finds the config entry whose originalKey matches and expands each conflict into one bean per
     * mapping key, with the conflict's type copied onto every bean. A missing config, entry or
     * list gives an empty list. For example, conflicts (type 2, keys [7]) and (type 1, keys [5,
     * 6]) give (2,7), (1,5), (1,6). After sorting they become (1,5), (1,6), (2,7).
     */
    private fun setupMappingRecycler(recyclerView: RecyclerView, originalKey: Int) {
        val list = DevConfigUtils.INSTANCE.getCurConfig()?.multiMapping?.multiKeyMapping
            ?.firstOrNull { it.originalKey == originalKey }
            ?.list
            ?.flatMap { conflict ->
                // 每个 conflict 对应 type: Int，可能映射多个 key（KeyList）
                conflict.mappingKey.map { keyCode ->
                    BeanButtonMappingDialog().apply {
                        this.type = conflict.type
                        this.keyCode = keyCode
                    }
                }
            }?.toMutableList() ?: mutableListOf()

        // sortBy is stable, so beans with the same type keep their config order.
        list.sortBy { it.type }

        val displayList = computeDisplayList(list)

        // 检查列表是否为空，并设置对应的显示状态和数据
        if (displayList.isEmpty()) {
            // The old adapter is left attached but hidden, so an empty list never draws stale
            // items. In refreshUI this can override the VISIBLE just set on an M list.
            recyclerView.visibility = View.GONE
        } else {
            recyclerView.visibility = View.VISIBLE
            // A new layout manager and adapter are created on every refresh rather than updating
            // existing data.
            recyclerView.layoutManager =
                LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.adapter = AdapterButtonMappingDialogMixPro2HD(displayList)
        }
    }




    /**
     * Rebuilds the whole page from DevConfigUtils's current config; nothing here is cached between
     * calls. The config is logged as JSON first, which makes the logs show exactly what was drawn.
     */
    private fun refreshUI() {
        KLog2.i(
            TAG,
            "显示到界面-按键映射的数据： " + MyGsonUtils.getInstance()
                .toJson(DevConfigUtils.INSTANCE.getCurConfig()?.multiMapping?.multiKeyMapping)
        )

        setMultiView()
        KLog2.d(TAG, "onRefreshM1M2")


        //D12\D11\D13\D14\D15
        binding?.tvM12?.visibility = View.GONE
        // Only the first text view of each M group (tvM11, tvM21, tvM31) is ever shown by this
        // method; the rest are always hidden on every refresh.
        binding?.tvM13?.visibility = View.GONE
        binding?.tvM14?.visibility = View.GONE
        binding?.tvM15?.visibility = View.GONE


        //具体的映射值（按键）
        val m1Macro4KeyList = DevConfigUtils.INSTANCE.getM1Macro4KeyList()
        // A non-empty macro list for M1 takes priority over key mappings. The view model writes
        // the macro label for index 1 into tvM11 and the list is hidden. With a null or empty
        // macro list, the list for key 1 is shown instead.
        if (m1Macro4KeyList != null && m1Macro4KeyList.size > 0) {
            viewModel?.setM1234MacroML35(
                binding?.tvM11,
                1,
                getString(R.string.str_macro)
            )
            binding?.tvM11?.visibility = View.VISIBLE
            binding?.recyclerViewM1?.visibility = View.GONE
        } else {
            binding?.tvM11?.visibility = View.GONE
            binding?.recyclerViewM1?.visibility = View.VISIBLE
            binding?.let { setupMappingRecycler(it.recyclerViewM1, 1) }
        }


        //D22\D21\D23\D24\D25
        binding?.tvM22?.visibility = View.GONE
        binding?.tvM23?.visibility = View.GONE
        binding?.tvM24?.visibility = View.GONE
        binding?.tvM25?.visibility = View.GONE

        //具体的映射值（按键）
        val m2Macro4KeyList = DevConfigUtils.INSTANCE.getM2Macro4KeyList()
        // Same choice as for M1, using the M2 macro list, index 2, tvM21 and key 2.
        if (m2Macro4KeyList != null && m2Macro4KeyList.size > 0) {
            viewModel?.setM1234MacroML35(
                binding?.tvM21,
                2,
                getString(R.string.str_macro)
            )
            binding?.tvM21?.visibility = View.VISIBLE
            binding?.recyclerViewM2?.visibility = View.GONE
        } else {
            binding?.tvM21?.visibility = View.GONE
            binding?.recyclerViewM2?.visibility = View.VISIBLE
            binding?.let { setupMappingRecycler(it.recyclerViewM2, 2) }
        }

        //D33\D32\D34\D35
        binding?.tvM32?.visibility = View.GONE
        binding?.tvM33?.visibility = View.GONE
        binding?.tvM34?.visibility = View.GONE
        binding?.tvM35?.visibility = View.GONE

        //具体的映射值（按键）
        val m3Macro4KeyList = DevConfigUtils.INSTANCE.getM3Macro4KeyList()
        // Same choice again for M3, with index 3, tvM31 and key 3. This decides M3's final
        // visibility after setMultiView has already filled its list.
        if (m3Macro4KeyList != null && m3Macro4KeyList.size > 0) {
            viewModel?.setM1234MacroML35(
                binding?.tvM31,
                3,
                getString(R.string.str_macro)
            )
            binding?.tvM31?.visibility = View.VISIBLE
            binding?.recyclerViewM3?.visibility = View.GONE
        } else {
            binding?.tvM31?.visibility = View.GONE
            binding?.recyclerViewM3?.visibility = View.VISIBLE
            binding?.let { setupMappingRecycler(it.recyclerViewM3, 3) }
        }

    }

    /**
     * 取出某个原始按键当前配置的全部映射项。
     *
     * @param key 原始按键值
     * @return 映射项列表，没有配置时为空列表
     */
    private fun getMappingList(key: Int): MutableList<BeanButtonMappingDialog> {
        // Uses the same flattening as setupMappingRecycler but without sorting or trimming, so the
        // dialog receives every mapping in config order.
        val multiKeyMapping = DevConfigUtils.INSTANCE.getCurConfig()?.multiMapping?.multiKeyMapping
        if (multiKeyMapping == null) {
            return arrayListOf()
        }

        // If no entry matches the key, a fresh empty list is returned rather than null, so callers
        // never need a null check.
        val mapping = multiKeyMapping.firstOrNull { it.originalKey == key } ?: return arrayListOf()

        val result = ArrayList<BeanButtonMappingDialog>()

        // Beans are produced conflict by conflict, in the order the keys appear within each
        // conflict.
        mapping.list.forEach { conflict ->
            conflict.mappingKey.forEach { keyCode ->
                result.add(BeanButtonMappingDialog().apply {
                    type = conflict.type
                    this.keyCode = keyCode
                })
            }
        }

        return result
    }

    /**
     * The popup is anchored to the M1 button and drawn without a dimmed background. The callback's
     * type picks the action: 1 starts the M1 one-click macro, 2 opens the mapping dialog for key
     * 1, and 3 clears M1 through the view model.
     */
    private fun showM1() {
        XPopup.Builder(activity)
            .atView(binding?.btnMappingBtnM1)
            .isLightStatusBar(true)
            .isLightNavigationBar(true)
            .hasNavigationBar(true)
            .navigationBarColor(ContextCompat.getColor(requireActivity(), R.color.root_bg))
            .hasShadowBg(false)
            .asCustom(
                CustomPopupM1(
                    requireActivity(),
                    true,
                    R.layout.pop_m1_btn_right
                ) { type: Int ->
                    when (type) {
                        1 -> { //一键宏
                            viewModel?.viewClickOneClickMacroM1Pro2HD()
                        }

                        2 ->
                            //自定义按键映射
                            showDialogBottomBtnMappingTab(1)

                        3 ->
                            //清除拓展按键映射
                            viewModel?.viewClickEmptyML35M1()
                    }
                }).show()
    }

    /**
     * Uses CustomPopupM2 with the left-side layout, unlike M1 and M3. It has the same 1, 2 and 3
     * actions, aimed at M2 and key 2.
     */
    private fun showM2() {
        XPopup.Builder(activity)
            .atView(binding?.btnMappingBtnM2)
            .isLightStatusBar(true)
            .hasNavigationBar(true)
            .isLightNavigationBar(true)
            .navigationBarColor(ContextCompat.getColor(requireActivity(), R.color.root_bg))
            .hasShadowBg(false)
            .asCustom(
                CustomPopupM2(
                    requireActivity(),
                    true,
                    R.layout.pop_m2_btn_left
                ) { type: Int ->
                    when (type) {
                        1 -> //一键宏
                            viewModel?.viewClickOneClickMacroM2Pro2HD()
                        2 ->
                            //自定义按键映射
                            showDialogBottomBtnMappingTab(2)

                        3 ->
                            //清除拓展按键映射
                            viewModel?.viewClickEmptyML35M2()
                    }
                }).show()
    }


    /**
     * Reuses CustomPopupM1 and the right-side layout from M1. Its actions call the M3 view-model
     * methods and open the dialog for key 3.
     */
    private fun showM3() {

        XPopup.Builder(activity)
            .atView(binding?.btnMappingBtnM3)
            .isLightStatusBar(true)
            .hasNavigationBar(true)
            .isLightNavigationBar(true)
            .navigationBarColor(ContextCompat.getColor(requireActivity(), R.color.root_bg))
            .hasShadowBg(false)
            .asCustom(
                CustomPopupM1(
                    requireActivity(),
                    true,
                    R.layout.pop_m1_btn_right
                ) { type: Int ->
                    when (type) {
                        1 -> { //一键宏
                            viewModel?.viewClickOneClickMacroM3Pro2HD()
                        }

                        2 ->
                            //自定义按键映射
                            showDialogBottomBtnMappingTab(3)

                        3 ->
                            //清除拓展按键映射
                            viewModel?.viewClickEmptyML35M3()
                    }
                }).show()
    }


    /**
     * 展示按键映射的窗口
     *
     * @param key 原始按键值
     */
    private fun showDialogBottomBtnMappingTab(key: Int) {
        // The list is read fresh on each open, so the dialog always starts from the current config
        // rather than from what the row last displayed.
        val list = getMappingList(key)
        dialogBottomBtnMappingTab = DialogBottomMappingPro2HD(key, list)
        // requireActivity throws if the fragment is detached. The click handlers only run while
        // the view exists, which keeps this safe in practice.
        dialogBottomBtnMappingTab!!.show(requireActivity().supportFragmentManager, TAG)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        KLog2.d(TAG, "Page " + tag + "'s view DESTROYED")
        // 当该 Fragment 销毁时，注意关闭对应的监听

        try {
            // Mirrors the device type check in initBleNotify. The listener is cleared only for
            // mode 4, and any exception is printed rather than rethrown, so teardown always
            // finishes.
            if (DeviceManagement.returnDeviceTypeMode() == 4) {
                FenroTiaController.getInstance().registerTestModeListener(null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    private fun initBleNotify() {
        try {
            // Sends switchHandleMode with 16 only for device type mode 4. Both callbacks are
            // empty, so the outcome is not reported to the page. Exceptions are caught and
            // printed.
            if (DeviceManagement.returnDeviceTypeMode() == 4) {
                UtilsDeviceConfigWriteML35.getInstance()
                    .switchHandleMode(
                        16,
                        object : OnCallBackIntData<Int> {
                            override fun onSuccess(code: Int, value: Int) {
                            }

                            override fun onFailure(code: Int, value: Int) {
                            }

                        })

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Limits how much a row shows. For 0 or 1 items, the list is returned as is. For 2 items, it
     * is reduced to the first only when both have type 2. For 3 or 4 items that are all type 2,
     * only the first is kept; otherwise the first two are kept plus a placeholder. For 5 or more
     * items, the result is always the first two plus a placeholder, whatever their types.
     */
    fun computeDisplayList(
        original: List<BeanButtonMappingDialog>,
        placeholderContent: String = " ..."
    ): MutableList<BeanButtonMappingDialog> {
        return when (original.size) {
            0, 1 -> original.toMutableList()

            2 -> if (original.all { it.type == 2 }) {
                mutableListOf(original[0])
            } else {
                original.toMutableList()
            }

            3, 4 -> if (original.all { it.type == 2 }) {
                mutableListOf(original[0])
            } else {
                // The placeholder only has content set to placeholderContent (by default " ...");
                // its type and keyCode keep the bean's defaults.
                val placeholder = BeanButtonMappingDialog().apply {
                    content = placeholderContent
                }
                mutableListOf(original[0], original[1], placeholder)
            }

            else -> {
                val placeholder = BeanButtonMappingDialog().apply {
                    content = placeholderContent
                }
                mutableListOf(original[0], original[1], placeholder)
            }
        }
    }





    companion object {
        /**
         * Puts the given type into the arguments under the key "type", so it survives fragment
         * recreation.
         */
        fun newInstance(type: Int): FgButtonMappingPro2HD {
            val fg = FgButtonMappingPro2HD()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fg.arguments = bundle
            return fg
        }
    }
}
