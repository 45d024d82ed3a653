/*
 * Displays, for one side of a controller, which keys each physical button is mapped to, and lets
 * the user open an editor for a button. The data comes from the multi-key mapping of the current
 * config in DevConfigUtils. onViewCreated wires the listeners and then calls refreshUI, which runs
 * again whenever the shared LiveData posts ButtonMapping. refreshUI fills each button's horizontal
 * RecyclerView through setupMappingRecycler and computeDisplayList, which shorten long lists to a
 * summary. Tapping a row hands getMappingList's full, unshortened list to
 * DialogBottomMappingSZX3HD. The M2 row shows a macro label instead of a list when an M2 macro
 * exists, and tapping it opens a popup menu.
 */
package com.fenrotia.mobapad.newPro.ui.fragment.szx3hd

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.XPopup
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.databinding.FgButtonMappingSzx3hdLeftBinding
import com.fenrotia.mobapad.newPro.adapter.AdapterButtonMappingDialogMixSZX3HD
import com.fenrotia.mobapad.newPro.bean.BeanButtonMappingDialog
import com.fenrotia.mobapad.newPro.enumType.EnumEditFgType
import com.fenrotia.mobapad.newPro.inter.OnCallBackIntData
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.utils.DoubleUtils
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils
import com.fenrotia.mobapad.newPro.utils.UtilsDeviceConfigWriteML35
import com.fenrotia.mobapad.newPro.view.CustomPopupM2
import com.fenrotia.mobapad.newPro.view.dialog.DialogBottomMappingSZX3HD
import com.fenrotia.mobapad.ui.config.EditConfigViewModel
import me.goldze.mvvmhabit.base.BaseFragment

class FgButtonMappingSZX3HDLeft : BaseFragment<FgButtonMappingSzx3hdLeftBinding, EditConfigViewModel>() {
    /**
     * Replaced by a new instance on every showDialogBottomBtnMappingTab call; it holds only the
     * most recently shown dialog.
     */
    var dialogBottomBtnMappingTab: DialogBottomMappingSZX3HD? = null

    /**
     * Used both as the log tag and as the fragment-manager tag of the bottom dialog.
     */
    val TAG: String = FgButtonMappingSZX3HDLeft::class.java.simpleName

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fg_button_mapping_szx3hd_left
    }

    /**
     * Runs once per view creation. Listeners are set before the final refreshUI so that the rows
     * are interactive as soon as they are filled.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //设置逻辑按键图片
        DeviceManagement.getDevFunc()?.let {
            (it.imgBtnMapping.toInt().takeIf { it != 0 })?.let {
                binding?.ivBtnMapping?.setImageResource(it)
            }
        }
        // Runs before the UI is filled; any exception it hits is caught inside it, so view setup
        // still continues.
        initBleNotify()

        // This observes with the fragment's view lifecycle as owner, so refreshUI is called only
        // while this fragment's view exists. Only the
        // ButtonMapping type triggers a refresh.
        LiveDataUtilsAppConfig.getInstance().liveDataRefreshEditFragment.observe(viewLifecycleOwner) {
            if (it == EnumEditFgType.ButtonMapping) {
                refreshUI()
            }
        }
        // The M2 button uses isFastDoubleClick, while the other rows use isFastDoubleClick1000.
        binding?.btnMappingBtnM2?.setOnClickListener {
            // 防止快速点击
            if (DoubleUtils.isFastDoubleClick()) return@setOnClickListener
            showM2()
        }

        // 遍历绑定的 RecyclerView 和它对应的容器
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
                binding.recyclerViewM2 to binding.btnMappingBtnM2,

                ).forEach { (view, layout) ->
                    // 获取 recyclerView 的唯一 ID，如果需要也可以用 tag 存储一些信息
                    val id = view.id
                    // A RecyclerView lying over its row would take the tap, so the row's click
                    // never fired. On ACTION_UP the row's click is triggered by hand. Returning
                    // false lets the RecyclerView and its parent still handle the touch as usual.
                    // For the M2 list the target is btnMappingBtnM2, so a tap on that list opens
                    // the M2 popup.
                    view.setOnTouchListener { v, event ->
                        if (event.action == MotionEvent.ACTION_UP) {
                            KLog2.d(
                                "BtnMapping",
                                "$id ACTION_UP → performClick()"
                            )
                            layout.performClick()
                        }
                        // 不拦截，让 touch 继续传给父 View
                        false
                    }
                }
        }

        // Each row opens the dialog with the same key value that setMultiView uses for that row's
        // RecyclerView; for example, Minus uses 170 in both places. The two places must be changed
        // together.
        binding?.llMappingBtnMinus?.setOnClickListener {
            // 防止快速点击
            if (DoubleUtils.isFastDoubleClick1000()) return@setOnClickListener

            showDialogBottomBtnMappingTab(170)
        }
        binding?.llMappingBtnL1?.setOnClickListener {
            // 防止快速点击
            if (DoubleUtils.isFastDoubleClick1000()) return@setOnClickListener

            showDialogBottomBtnMappingTab(164)
        }
        binding?.llMappingBtnL2?.setOnClickListener {
            // 防止快速点击
            if (DoubleUtils.isFastDoubleClick1000()) return@setOnClickListener

            showDialogBottomBtnMappingTab(165)
        }
        binding?.llMappingBtnL3?.setOnClickListener {
            // 防止快速点击
            if (DoubleUtils.isFastDoubleClick1000()) return@setOnClickListener

            showDialogBottomBtnMappingTab(166)
        }
        binding?.llMappingBtnUp?.setOnClickListener {
            // 防止快速点击
            if (DoubleUtils.isFastDoubleClick1000()) return@setOnClickListener

            showDialogBottomBtnMappingTab(211)
        }
        binding?.llMappingBtnDown?.setOnClickListener {
            // 防止快速点击
            if (DoubleUtils.isFastDoubleClick1000()) return@setOnClickListener

            showDialogBottomBtnMappingTab(212)
        }
        binding?.llMappingBtnLeft?.setOnClickListener {
            // 防止快速点击
            if (DoubleUtils.isFastDoubleClick1000()) return@setOnClickListener

            showDialogBottomBtnMappingTab(209)
        }
        binding?.llMappingBtnRight?.setOnClickListener {
            // 防止快速点击
            if (DoubleUtils.isFastDoubleClick1000()) return@setOnClickListener

            showDialogBottomBtnMappingTab(210)
        }
        binding?.llMappingBtnMenu?.setOnClickListener {
            // 防止快速点击
            if (DoubleUtils.isFastDoubleClick1000()) return@setOnClickListener

            showDialogBottomBtnMappingTab(172)
        }

        refreshUI()
    }

    /**
     * Only when returnDeviceTypeMode() equals 5 is switchHandleMode(16) sent. The success and
     * failure callbacks both ignore the result, and a thrown exception is only printed.
     */
    private fun initBleNotify() {
        try {
            if (DeviceManagement.returnDeviceTypeMode() == 5) {
                UtilsDeviceConfigWriteML35.getInstance().switchHandleMode(
                    16,
                    object : OnCallBackIntData<Int> {
                        override fun onFailure(i: Int, msg: Int) {}

                        override fun onSuccess(type: Int, data: Int) {
                        }
                    })
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The M2 list is not built here; refreshUI decides whether M2 shows a list or a macro label.
     */
    private fun setMultiView() {
        // 把每个按键对应的 RecyclerView 和按键值传进去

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
     * @param recyclerView 对应显示的 RecyclerView
     * @param codeMapping  按键映射的 key
     */
    private fun setupMappingRecycler(
        recyclerView: RecyclerView?,
        codeMapping: Int
    ) {
        // With no binding there is no view to fill, so the call does nothing.
        recyclerView?: return

        KLog2.d(TAG, "对比-setupMappingRecycler codeMapping=${codeMapping}, allKeys=${DevConfigUtils.INSTANCE.curConfig?.multiMapping?.multiKeyMapping?.map { it.originalKey }}")
        // Only the first entry whose originalKey matches is used; a duplicate entry for the same
        // key is ignored.
        val recordList = DevConfigUtils.INSTANCE.curConfig?.multiMapping?.multiKeyMapping?.firstOrNull {
            it.originalKey == codeMapping
        }?.list

        // Each record can carry several mappingKey values. These are flattened so that every key
        // becomes its own item tagged with the record's type; for example, a record with type 1
        // and keys [a, b] yields two items of type 1.
        val itemList = recordList?.flatMap { info ->
            info.mappingKey.map {
                BeanButtonMappingDialog().apply {
                    type = info.type
                    keyCode = it
                }
            }
        }?.toMutableList() ?: mutableListOf<BeanButtonMappingDialog>()

        // M2 按键没有映射也没有宏时，添加占位按键
        if (codeMapping == 2
            && itemList.isEmpty()
            && (DevConfigUtils.INSTANCE.getM2Macro4KeyList() == null
                    || DevConfigUtils.INSTANCE.getM2Macro4KeyList()?.isEmpty() == true)
            ) {
                // Gives the M2 row one item of type 0 holding its own key value, so the row stays
                // visible instead of being hidden as empty.
                itemList.add(BeanButtonMappingDialog().apply {
                    type = 0
                    keyCode = codeMapping
                })
            }

        // 排序（视情况而定）
        if (itemList.size > 1) {
            // sortBy is stable, so items that share a type keep their config order. Because
            // sorting happens before computeDisplayList, the two items shown are those with the
            // lowest types.
            itemList.sortBy { it.type }
        }else if (itemList.isEmpty()) {
            // An empty list hides the row's RecyclerView and skips setting an adapter, so any
            // adapter set earlier stays attached but cannot be seen.
            recyclerView.visibility = View.GONE
            return
        }

        recyclerView.visibility = View.VISIBLE
        // A new layout manager and adapter are created on every refresh, not updated in place.
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)

        val displayList = computeDisplayList(itemList)
        recyclerView.adapter = AdapterButtonMappingDialogMixSZX3HD(displayList)
    }

    /**
     * 获取最后显示的列表项
     * size=0 原列表, 为空
     * size=1 原列表
     * size=2
     *   => 1.全是组合键 只取第一个
     *   => 2.不全是组合键 原列表
     * size=3、4
     *   => 1.全是组合键 只取第一个
     *   => 2.不全是组合键 返回 [第一个键, 第二个键, "..."]
     * size>=5 返回 [第一个键, 第二个键, "..."]
     */
    fun computeDisplayList(original: List<BeanButtonMappingDialog>, placeholderContent: String = " ..."): MutableList<BeanButtonMappingDialog> {
        // Example: three items with types [1, 2, 2] are not all type 2, so the result is [first,
        // second, placeholder]. Two items both of type 2 reduce to just the first item. Five or
        // more items always give [first, second, placeholder], whatever their types.
        val originalSize = original.size
        // For 0 or 1 items a copy is returned, so callers can modify the result without touching
        // the input.
        if (originalSize == 0 || originalSize == 1) return original.toMutableList()
        fun isAllCombination(): Boolean {
            return original.all { it.type == 2 }
        }
        if (originalSize == 2) {
            return if (isAllCombination()) original.take(1).toMutableList() else original.toMutableList()
        }
        if (originalSize == 3 || originalSize == 4) {
            return if (isAllCombination()) original.take(1).toMutableList() else {
                // The placeholder sets only content to the given text (" ..." by default); its
                // type and keyCode are left as BeanButtonMappingDialog creates them.
                val extra = BeanButtonMappingDialog().apply { content = placeholderContent }
                mutableListOf(original[0], original[1], extra)
            }
        }
        // size >= 5 的情况
        val extra = BeanButtonMappingDialog().apply { content = placeholderContent }
        return mutableListOf(original[0], original[1], extra)
    }


    /**
     * Calls setMultiView for the nine fixed rows, then chooses between the two M2 views. Both the
     * M2 label and the M2 list have their visibility set on every call, so a refresh after the
     * macro is added or removed swaps them.
     */
    private fun refreshUI() {
        KLog2.i(TAG, "显示到界面-按键映射的数据： " + MyGsonUtils.getInstance().toJson(DevConfigUtils.INSTANCE.curConfig?.multiMapping?.multiKeyMapping))

        setMultiView()

        // 设置启动宏
        KLog2.d(TAG, "onRefreshM1M2")
        val m2Macro4KeyList = DevConfigUtils.INSTANCE.getM2Macro4KeyList()
        if (m2Macro4KeyList != null && !m2Macro4KeyList.isEmpty()
        ) {
            // The macro text for key 2 is written into tvM21 by the view model, using the string
            // resource as its label.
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

            // 设置映射列表的显示
            setupMappingRecycler(binding?.recyclerViewM2, 2)
        }
    }

    private fun showM2() {
        XPopup.Builder(activity)
            .atView(binding?.btnMappingBtnM2)
            .isLightStatusBar(true)
            .hasNavigationBar(true)
            .isLightNavigationBar(true)
            .navigationBarColor(ContextCompat.getColor(requireActivity(), R.color.root_bg))
            .hasShadowBg(false)
            .asCustom(CustomPopupM2(requireActivity(), true) {
                // Choices 1 and 3 are passed to the view model, and 2 opens the mapping dialog for
                // key 2. Any other value is ignored.
                when (it) {
                    1 -> {
                        viewModel?.viewClickOneClickMacroM2SZX3HD()
                    }
                    2 -> {
                        showDialogBottomBtnMappingTab(2)
                    }
                    3 -> {
                        viewModel?.viewClickEmptyML35M2()
                    }
                }
            })
            .show()
    }

    /**
     * Builds the same flattened items as setupMappingRecycler, but without sorting or shortening,
     * so the dialog receives every mapped key in config order. A missing config or key gives an
     * empty list.
     */
    private fun getMappingList(keyCode: Int): MutableList<BeanButtonMappingDialog> {
        // 生成数据
        val result =
            DevConfigUtils.INSTANCE.curConfig?.multiMapping?.multiKeyMapping?.firstOrNull { it.originalKey == keyCode }
                ?: return mutableListOf()

        // result.list 是 List<MultiMappingType>，每个 type 中可能有多个 mappingKey
        val list = result.list.flatMap { info ->
            info.mappingKey.map { mappingKey ->
                BeanButtonMappingDialog().apply {
                    type = info.type
                    this.keyCode = mappingKey
                }
            }
        }.toMutableList()

        return list
    }

    private fun showDialogBottomBtnMappingTab(keyCode: Int) {
        val list = getMappingList(keyCode)

        // 添加占位逻辑按键类型
        if (list.isEmpty() && keyCode in 1..3) {
            val hasMacro = when (keyCode) {
                1 -> {
                    DevConfigUtils.INSTANCE.getM1Macro4KeyList()
                }

                2 -> {
                    DevConfigUtils.INSTANCE.getM2Macro4KeyList()
                }

                else -> {
                    DevConfigUtils.INSTANCE.getM3Macro4KeyList()
                }
            }
            if (hasMacro == null || hasMacro.isEmpty()) {
                val beanButtonMappingDialog = BeanButtonMappingDialog()
                beanButtonMappingDialog.type = 0
                beanButtonMappingDialog.keyCode = keyCode
                list.add(beanButtonMappingDialog)
            }
        }

        dialogBottomBtnMappingTab =
            DialogBottomMappingSZX3HD(keyCode, list)
        // Shown on the activity's fragment manager, not this fragment's child manager, with TAG as
        // the transaction tag.
        dialogBottomBtnMappingTab?.show(
            requireActivity().supportFragmentManager, TAG
        )
    }

    override fun initVariableId(): Int {
        return 1
    }

    companion object {
        /**
         * Stores the given type in the arguments under the key "type".
         */
        fun newInstance(type: Int): FgButtonMappingSZX3HDLeft {
            val args = Bundle()
            args.putInt("type", type)
            val fragment = FgButtonMappingSZX3HDLeft()
            fragment.arguments = args
            return fragment
        }
    }
}
