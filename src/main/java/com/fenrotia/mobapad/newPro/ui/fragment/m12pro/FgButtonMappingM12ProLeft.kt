/*
 * Builds a button-mapping screen from the current device config. For each button row, the code
 * reads that row's multi-key entry and expands it into BeanButtonMappingDialog items. It trims the
 * items with computeDisplayList and shows them in a horizontal RecyclerView. refreshUI rebuilds
 * every row when the view is created and again whenever the shared edit-fragment LiveData emits
 * ButtonMapping. Tapping a row or its list opens DialogBottomMappingM12Pro for that row's code,
 * and the M2 button opens a popup that sends macro, mapping or clear actions to
 * EditConfigViewModel. M2 has extra rules: in macro mode it shows a text label instead of a list,
 * and with no mapping and no macro it gets a default key from M12ProMacroCodec.
 */
package com.fenrotia.mobapad.newPro.ui.fragment.m12pro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.XPopup
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.databinding.FgButtonMappingM12proLeftBinding
import com.fenrotia.mobapad.newPro.adapter.AdapterButtonMappingDialogMixM12Pro
import com.fenrotia.mobapad.newPro.bean.BeanButtonMappingDialog
import com.fenrotia.mobapad.newPro.config.m12pro.M12ProMacroCodec
import com.fenrotia.mobapad.newPro.enumType.EnumEditFgType
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.utils.DoubleUtils
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils
import com.fenrotia.mobapad.newPro.view.CustomPopupM12ProM2
import com.fenrotia.mobapad.newPro.view.dialog.m12pro.DialogBottomMappingM12Pro
import com.fenrotia.mobapad.ui.config.EditConfigViewModel
import me.goldze.mvvmhabit.base.BaseFragment

/**
 * The fragment keeps no copy of the mapping data; each refresh re-reads
 * DevConfigUtils.INSTANCE.getCurConfig(), so config changes show up only once refreshUI runs
 * again.
 */
class FgButtonMappingM12ProLeft :
    BaseFragment<FgButtonMappingM12proLeftBinding, EditConfigViewModel>() {

    /**
     * Used both as the log tag and as the fragment tag when the mapping dialog is shown.
     */
    val TAG: String = FgButtonMappingM12ProLeft::class.java.simpleName

    companion object {
        /**
         * The value goes into the arguments bundle under the key "type" rather than a constructor
         * parameter, so the system can recreate the fragment with the same value.
         */
        fun newInstance(type: Int): FgButtonMappingM12ProLeft {
            val bundle = Bundle()
            bundle.putInt("type", type)
            val fragment = FgButtonMappingM12ProLeft()
            fragment.setArguments(bundle)
            return fragment
        }
    }

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fg_button_mapping_m12pro_left
    }

    override fun initVariableId(): Int {
        return 1
    }

    /**
     * The steps run in a fixed order: set the image, register the observer, install the touch and
     * click listeners, then call refreshUI to build the rows.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //此处根据设备布局不同，修改不同布局资源即可
        val devFunc = DeviceManagement.devFunc
        // A null devFunc or a zero resource leaves the image from the layout unchanged.
        val resBtnMapping = devFunc?.imgBtnMapping ?: 0
        if (resBtnMapping != 0) {
            binding?.ivBtnMapping?.setImageResource(resBtnMapping)
        }

        // The observer is bound to the fragment view's lifecycle, so it calls refreshUI only
        // while the view exists.
        LiveDataUtilsAppConfig.getInstance().liveDataRefreshEditFragment.observe(
            viewLifecycleOwner,
            Observer { enumEditFgType: EnumEditFgType ->
                if (enumEditFgType === EnumEditFgType.ButtonMapping) {
                    // Any other EnumEditFgType value is ignored, so only ButtonMapping events
                    // rebuild the rows.
                    refreshUI()
                }
            }
        )

        // M2 uses isFastDoubleClick rather than the 1000 variant used by the other rows; a
        // rejected tap does nothing.
        binding?.btnMappingBtnM2?.setOnClickListener {
            if (DoubleUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            showM2()
        }

        // Each list sits over its row and would otherwise take the tap. On ACTION_UP the row's
        // click listener is fired by hand, and returning false leaves RecyclerView's own touch
        // handling intact. The M2 list forwards to btnMappingBtnM2, so tapping it opens the popup.
        binding?.let { binding ->
            listOf(
                binding.recyclerViewMinus to binding.llMappingBtnMinus,
                binding.recyclerViewL1 to binding.llMappingBtnL1,
                binding.recyclerViewL2 to binding.llMappingBtnL2,
                binding.recyclerViewL3 to binding.llMappingBtnL3,
                binding.recyclerViewUp to binding.llMappingBtnUp,
                binding.recyclerViewDown to binding.llMappingBtnDown,
                binding.recyclerViewLeft to binding.llMappingBtnLeft,
                binding.recyclerViewRight to binding.llMappingBtnRight,
                binding.recyclerViewMenu to binding.llMappingBtnMenu,
                binding.recyclerViewM2 to binding.btnMappingBtnM2
            ).forEach { (view, layout) ->
                view.setOnTouchListener { _, event ->
                    if (event.action == MotionEvent.ACTION_UP) {
                        KLog2.d("BtnMapping", "${view.id} ACTION_UP → performClick()")
                        layout.performClick() // 触发 LinearLayout 的 OnClickListener
                    }
                    false // 不消费事件，让列表滚动/动效正常
                }
            }
        }

        // ====================================================
        // LinearLayout 的 OnClickListener（调用 showDialogBottomBtnMappingTab）
        // ====================================================
        binding?.let { binding ->
            binding.llMappingBtnMinus.setOnClickListener {
                // Each row passes its own code, and setMultiView uses the same codes, so a row's
                // list and its dialog read the same multiKeyMapping entry.
                if (!DoubleUtils.isFastDoubleClick1000()) {
                    showDialogBottomBtnMappingTab(170)
                }
            }

            binding.llMappingBtnL1.setOnClickListener {
                if (!DoubleUtils.isFastDoubleClick1000()) {
                    showDialogBottomBtnMappingTab(164)
                }
            }

            binding.llMappingBtnL2.setOnClickListener {
                if (!DoubleUtils.isFastDoubleClick1000()) {
                    showDialogBottomBtnMappingTab(165)
                }
            }

            binding.llMappingBtnL3.setOnClickListener {
                if (!DoubleUtils.isFastDoubleClick1000()) {
                    showDialogBottomBtnMappingTab(166)
                }
            }

            binding.llMappingBtnUp.setOnClickListener {
                if (!DoubleUtils.isFastDoubleClick1000()) {
                    showDialogBottomBtnMappingTab(211)
                }
            }

            binding.llMappingBtnDown.setOnClickListener {
                if (!DoubleUtils.isFastDoubleClick1000()) {
                    showDialogBottomBtnMappingTab(212)
                }
            }

            binding.llMappingBtnLeft.setOnClickListener {
                if (!DoubleUtils.isFastDoubleClick1000()) {
                    showDialogBottomBtnMappingTab(209)
                }
            }

            binding.llMappingBtnRight.setOnClickListener {
                if (!DoubleUtils.isFastDoubleClick1000()) {
                    showDialogBottomBtnMappingTab(210)
                }
            }

            binding.llMappingBtnMenu.setOnClickListener {
                if (!DoubleUtils.isFastDoubleClick1000()) {
                    showDialogBottomBtnMappingTab(172)
                }
            }
        }

        // Builds all rows immediately; later config changes arrive through the LiveData observer
        // above.
        refreshUI()
    }

    /**
     * Covers the nine fixed rows; M2 is left to refreshUI because its display depends on macro
     * mode.
     */
    private fun setMultiView() {
        setupMappingRecycler(binding?.recyclerViewMinus, 170)
        setupMappingRecycler(binding?.recyclerViewL1, 164)
        setupMappingRecycler(binding?.recyclerViewL2, 165)
        setupMappingRecycler(binding?.recyclerViewL3, 166)

        setupMappingRecycler(binding?.recyclerViewUp, 211)
        setupMappingRecycler(binding?.recyclerViewDown, 212)
        setupMappingRecycler(binding?.recyclerViewLeft, 209)
        setupMappingRecycler(binding?.recyclerViewRight, 210)
        setupMappingRecycler(binding?.recyclerViewMenu, 172)
    }

    /**
     * Takes the first multiKeyMapping entry whose originalKey equals codeMapping and flattens it,
     * one bean per key in each type group. Example: groups {type 2, keys [a, b]} and {type 0, keys
     * [c]} give [(2,a), (2,b), (0,c)].
     */
    private fun setupMappingRecycler(
        recyclerView: RecyclerView?,
        codeMapping: Int
    ) {
        val view = recyclerView ?: return
        KLog2.d(
            TAG,
            "对比-setupMappingRecycler codeMapping=$codeMapping, allKeys=${
                DevConfigUtils.INSTANCE.getCurConfig()?.multiMapping?.multiKeyMapping?.map { it.originalKey }
            }"
        )
        val allData = DevConfigUtils.INSTANCE.getCurConfig()
            ?.multiMapping
            ?.multiKeyMapping
            ?.firstOrNull { it.originalKey == codeMapping }
            ?.list
            ?.flatMap { type ->
                type.mappingKey.map { keyCode ->
                    BeanButtonMappingDialog().apply {
                        this.type = type.type
                        this.keyCode = keyCode
                    }
                }
            }
            ?.toMutableList() ?: mutableListOf()

        // The macro check always asks about key 2; it only matters together with codeMapping == 2
        // on the next line.
        val isMacroMode = isMacroMode(2)
        // An M2 with no mapping and no macro still shows one type-0 bean with the codec's default
        // key, the same fallback the dialog applies.
        if (codeMapping == 2 && allData.isEmpty() && !isMacroMode) {
            allData.add(
                BeanButtonMappingDialog().apply {
                    type = 0
                    keyCode = M12ProMacroCodec.defaultMappingKeyFor(codeMapping)
                }
            )
        }

        if (allData.size > 1) {
            // sortBy is stable and ascending, so the example becomes [(0,c), (2,a), (2,b)]. Lower
            // types therefore land in the slots computeDisplayList keeps.
            allData.sortBy { it.type }
        }

        if (allData.isEmpty()) {
            // An empty row hides its list and returns before any adapter is set.
            view.visibility = View.GONE
            return
        }

        view.visibility = View.VISIBLE
        // A new layout manager and adapter are created on every call, so each refresh replaces the
        // list rather than updating it.
        view.layoutManager = LinearLayoutManager(
            view.context,
            LinearLayoutManager.HORIZONTAL,
            false
        )

        val displayData = computeDisplayList(allData)
        view.adapter = AdapterButtonMappingDialogMixM12Pro(displayData)
    }

    /**
     * Logs the whole multiKeyMapping as JSON, rebuilds the nine rows, then decides between a label
     * and a list for M2.
     */
    private fun refreshUI() {
        KLog2.i(TAG, "显示到界面-按键映射的数据： ${MyGsonUtils.getInstance().toJson(DevConfigUtils.INSTANCE.getCurConfig()?.multiMapping?.multiKeyMapping)}")
        setMultiView()

        KLog2.d(TAG, "onRefreshM1M2")
        // 刷新M1M2
        // 宏模式
        if (isMacroMode(2)) {
            // In macro mode, M2 shows text that the view model fills (passing str_macro) in place
            // of the mapping list.
            viewModel?.setM1234MacroML35(
                binding?.tvM21,
                2,
                getString(R.string.str_macro)
            )

            // 设置显示状态为显示M21,隐藏RecyclerView
            binding?.tvM21?.visibility = View.VISIBLE
            binding?.recyclerViewM2?.visibility = View.GONE
        } else {
            binding?.tvM21?.visibility = View.GONE

            // 设置显示状态为显示RecyclerView,隐藏TvM21
            binding?.recyclerViewM2?.visibility = View.VISIBLE
            // Outside macro mode, M2 is built like the other rows, including the default-key
            // fallback for an empty mapping.
            binding?.let { setupMappingRecycler(it.recyclerViewM2, 2) }
        }
    }


    /**
     * Opens a popup anchored at the M2 button with no dimmed background. Callback flag 1 runs the
     * one-click macro for key 2, 2 opens the mapping dialog for key 2, and 3 clears M2 through the
     * view model; other flags do nothing.
     */
    private fun showM2() {
        XPopup.Builder(activity)
            .atView(binding?.btnMappingBtnM2)
            .isLightStatusBar(true)
            .hasNavigationBar(true)
            .isLightNavigationBar(true)
            .navigationBarColor(ContextCompat.getColor(requireActivity(), R.color.root_bg))
            .hasShadowBg(false) // 去掉半透明背景
            .asCustom(
                CustomPopupM12ProM2(requireActivity(), true)
                { flag: Int ->
                    when (flag) {
                        1 -> {
                            viewModel?.viewClickOneClickMacroM12Pro(2)
                        }

                        2 -> {
                            // 映射
                            showDialogBottomBtnMappingTab(2)
                        }

                        3 -> {
                            viewModel?.viewClickEmptyM12ProM2()
                        }
                    }
                }
            )
            .show()

    }


    /**
     * Holds the most recently shown dialog; each showDialogBottomBtnMappingTab call overwrites it
     * without dismissing the previous one.
     */
    var dialogBottomBtnMappingTab: DialogBottomMappingM12Pro? = null

    /**
     * The steps run in order: load, drop a macro self-mapping, then add the default. Example: M2
     * in macro mode holding only (0,2) is emptied and stays empty, because macro mode blocks the
     * default; without macro mode an empty list gets the default key.
     */
    private fun showDialogBottomBtnMappingTab(keyCode: Int) {
        val listBean = getMappingList(keyCode)
        clearMacroSelfMappingForDialog(keyCode, listBean)

        if (listBean.isEmpty() && keyCode == 2 && !isMacroMode(keyCode)) {
            listBean.add(
                BeanButtonMappingDialog().apply {
                    type = 0
                    this.keyCode = M12ProMacroCodec.defaultMappingKeyFor(keyCode)
                }
            )
        }

        val dialog = DialogBottomMappingM12Pro(keyCode, listBean)
        dialogBottomBtnMappingTab = dialog
        dialog.show(requireActivity().supportFragmentManager, TAG)
    }


    /**
     * Does the same expansion as setupMappingRecycler but without sorting. It returns a fresh
     * mutable list, which is empty when there is no config or no matching entry.
     */
    private fun getMappingList(keyCode: Int): MutableList<BeanButtonMappingDialog> {
        val multiMappingBean = DevConfigUtils.INSTANCE.getCurConfig()
            ?.multiMapping
            ?.multiKeyMapping
            ?.firstOrNull { it.originalKey == keyCode }
            ?: return mutableListOf()
        return multiMappingBean.list.flatMap { b ->
            b.mappingKey.map { key ->
                BeanButtonMappingDialog().apply {
                    type = b.type
                    this.keyCode = key
                }
            }
        }.toMutableList()
    }

    /**
     * singleOrNull yields null for an empty list or one with several items, so only a lone entry
     * can match. Example: keyCode 2, list [(0,2)], macro mode on, and the list is cleared.
     */
    private fun clearMacroSelfMappingForDialog(
        keyCode: Int,
        listBean: MutableList<BeanButtonMappingDialog>
    ) {
        val isMacroKey = keyCode == 1 || keyCode == 2
        val isSelfMacroMapping = listBean.singleOrNull().let {
            it?.type == 0 && it?.keyCode == keyCode
        }

        if (isMacroKey && isMacroMode(keyCode) && isSelfMacroMapping) {
            listBean.clear()
        }
    }

    /**
     * Returns false when there is no current config, so every macro branch falls back to normal
     * mapping display.
     */
    private fun isMacroMode(keyCode: Int): Boolean {
        val config = DevConfigUtils.INSTANCE.getCurConfig() ?: return false
        return M12ProMacroCodec.hasMacro(config, keyCode)
    }


    /**
     * 根据原始数据生成按 UI 规则要显示的数据列表。
     *
     * 规则：
     * - size == 0 -> []
     * - size == 1 -> [items[0]]
     * - size == 2:
     *     - 如果存在 type != 2 -> 不轮换：[items[0], items[1]]
     *     - 如果两项 type == 2 -> 只显示 [items[0]]（需要独占一行，由布局决定）
     * - size == 3 或 4:
     *     - 如果存在 type != 2 -> 预留 slot：[items[0], items[1], placeholder] （不轮换）
     *     - 如果都 type == 2 -> 只显示 [items[0]]（第一项）
     * - size >= 5 -> 预留 slot：[items[0], items[1], placeholder]（第三项为占位）
     *
     * 说明：placeholder 的 content 为 placeholderContent
     */
    fun computeDisplayList(original: List<BeanButtonMappingDialog>, placeholderContent: String = " ..."): MutableList<BeanButtonMappingDialog> {
        // Example: types [0, 2, 2] are not all 2, so the result is [first, second, placeholder].
        // Note that size >= 5 ignores allType2, so five type-2 items still show two items plus the
        // placeholder. The placeholder bean has only content set and keeps default type and
        // keyCode.
        val size = original.size
        if (size == 0) {
            return mutableListOf()
        }
        if (size == 1) {
            // 单个键独占显示
            return original.toMutableList()
        }

        // 判断是否所有元素 type == 2
        val allType2 = original.all { it.type == 2 }

        if (size == 2) {
            return if (allType2) {
                // 两个都是宏：只显示第一个，此时需要外层 Activity/Adapter 让这一项占满一行
                mutableListOf(original[0])
            } else {
                // 存在普通按键：直接显示这两个
                original.toMutableList()
            }
        }

        if (size == 3 || size == 4) {
            if (!allType2) {
                // 存在普通按键，直接显示前两项和一个占位 slot
                return mutableListOf(
                    original[0],
                    original[1],
                    BeanButtonMappingDialog().apply { content = placeholderContent }
                )
            } else {
                // 都是宏：只显示第一项（让该项占满一行）
                return mutableListOf(original[0])
            }
        }

        // size >= 5: 先显示前两项，第三个槽位为占位
        return mutableListOf(
            original[0],
            original[1],
            BeanButtonMappingDialog().apply { content = placeholderContent }
        )
    }

}
