/*
 * Displays the current key mappings for the right-hand controller buttons and opens the editors
 * that change them. Every view reads the shared config in DevConfigUtils.INSTANCE.curConfig.
 * refreshUI runs once on view creation and again whenever the edit-fragment LiveData emits
 * ButtonMapping. It calls setupMappingRecycler for each key, which flattens that key's entries and
 * trims them with computeDisplayList. A tap on a row, or on the list inside it, goes through a
 * fast-click guard and then opens DialogBottomMappingM12Pro. The M1 row opens a popup menu first.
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
import com.fenrotia.mobapad.newPro.adapter.AdapterButtonMappingDialogMixM12Pro
import com.fenrotia.mobapad.newPro.bean.BeanButtonMappingDialog
import com.fenrotia.mobapad.newPro.config.m12pro.M12ProMacroCodec
import com.fenrotia.mobapad.newPro.enumType.EnumEditFgType
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.utils.DoubleUtils
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils
import com.fenrotia.mobapad.newPro.view.CustomPopupM12ProM1
import com.fenrotia.mobapad.newPro.view.dialog.m12pro.DialogBottomMappingM12Pro
import com.fenrotia.mobapad.databinding.FgButtonMappingM12proRightBinding
import com.fenrotia.mobapad.ui.config.EditConfigViewModel
import me.goldze.mvvmhabit.base.BaseFragment

/**
 * The key codes 171, 167, 168, 169 and 160–163 appear in two places: in the row click handlers and
 * in setMultiView. Both places must use the same code for the same row, so the list a row shows
 * matches the mapping its dialog edits.
 */
class FgButtonMappingM12ProRight : BaseFragment<FgButtonMappingM12proRightBinding, EditConfigViewModel>() {

    /**
     * Used as the log tag and as the fragment-manager tag for the bottom dialog.
     */
    val TAG: String = FgButtonMappingM12ProRight::class.java.simpleName

    /**
     * Replaced by the newly created dialog each time showDialogBottomBtnMappingTab runs.
     */
    var dialogBottomBtnMappingTab: DialogBottomMappingM12Pro? = null

    companion object {
        /**
         * The type value goes into the fragment arguments under the key "type".
         */
        fun newInstance(type: Int): FgButtonMappingM12ProRight {
            val args = Bundle()
            args.putInt("type", type)
            val fragment = FgButtonMappingM12ProRight()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fg_button_mapping_m12pro_right
    }

    override fun initVariableId(): Int {
        return 1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The image is replaced only when the device functions exist and give a non-zero resource
        // id; otherwise the layout's own image stays.
        val devFunc = DeviceManagement.getDevFunc()
        if (devFunc != null) {
            val imgBtnMapping = devFunc.imgBtnMapping
            if (imgBtnMapping != 0) {
                binding?.ivBtnMapping?.setImageResource(imgBtnMapping)
            }
        }
        // The observer is bound to the view lifecycle, so it is removed with this fragment's
        // view; refreshUI reads binding through safe calls.
        LiveDataUtilsAppConfig.getInstance().getLiveDataRefreshEditFragment().observe(viewLifecycleOwner, Observer {
            if (it == EnumEditFgType.ButtonMapping) {
                refreshUI()
            }
        })
        // 点击事件
        binding?.btnMappingBtnM1?.setOnClickListener {
            // Repeated taps inside the fast-click window are dropped, so the popup opens once.
            if (DoubleUtils.isFastDoubleClick()) return@setOnClickListener
            KLog2.d("btnMappingBtnM1", "父布局被点击")
            showM1()
        }

        // refreshUI hides this row again on every refresh.
        binding?.btnMappingBtnM3?.visibility = View.GONE

        // Each horizontal list sits inside its row. On ACTION_UP the touch listener passes the tap
        // to the row's click handler through performClick. Because the listener returns false, the
        // RecyclerView still gets the event for its own touch handling.
        listOf(
            Pair(binding?.recyclerViewAdd, binding?.llMappingBtnAdd),
            Pair(binding?.recyclerViewR1, binding?.llMappingBtnR1),
            Pair(binding?.recyclerViewR2, binding?.llMappingBtnR2),
            Pair(binding?.recyclerViewR3, binding?.llMappingBtnR3),
            Pair(binding?.recyclerViewA, binding?.llMappingBtnA),
            Pair(binding?.recyclerViewB, binding?.llMappingBtnB),
            Pair(binding?.recyclerViewX, binding?.llMappingBtnX),
            Pair(binding?.recyclerViewY, binding?.llMappingBtnY),
            Pair(binding?.recyclerViewM1, binding?.btnMappingBtnM1)
        ).forEach { (child, parent) ->
            child?.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    KLog2.d("BtnMapping", "${child.id} ACTION_UP → performClick()")
                    parent?.performClick()  // 触发 LinearLayout 的 OnClickListener
                }
                false
            }
        }

        // Each row passes its original key code to the dialog. isFastDoubleClick1000 guards
        // against repeated taps, the same way the M1 row is guarded.
        binding?.llMappingBtnAdd?.setOnClickListener {
            if (DoubleUtils.isFastDoubleClick1000()) return@setOnClickListener
            showDialogBottomBtnMappingTab(171)
        }
        binding?.llMappingBtnR1?.setOnClickListener {
            if (DoubleUtils.isFastDoubleClick1000()) return@setOnClickListener
            showDialogBottomBtnMappingTab(167)
        }
        binding?.llMappingBtnR2?.setOnClickListener {
            if (DoubleUtils.isFastDoubleClick1000()) return@setOnClickListener
            showDialogBottomBtnMappingTab(168)

        }
        binding?.llMappingBtnR3?.setOnClickListener {
            if (DoubleUtils.isFastDoubleClick1000()) return@setOnClickListener
            showDialogBottomBtnMappingTab(169)
        }
        binding?.llMappingBtnA?.setOnClickListener {
            if (DoubleUtils.isFastDoubleClick1000()) return@setOnClickListener
            showDialogBottomBtnMappingTab(160)
        }
        binding?.llMappingBtnB?.setOnClickListener {
            if (DoubleUtils.isFastDoubleClick1000()) return@setOnClickListener
            showDialogBottomBtnMappingTab(161)
        }
        binding?.llMappingBtnX?.setOnClickListener {
            if (DoubleUtils.isFastDoubleClick1000()) return@setOnClickListener
            showDialogBottomBtnMappingTab(162)
        }
        binding?.llMappingBtnY?.setOnClickListener {
            if (DoubleUtils.isFastDoubleClick1000()) return@setOnClickListener
            showDialogBottomBtnMappingTab(163)
        }
        // Fills every list and the M1 area from the current config.
        refreshUI()
    }

    /**
     * 设置横向布局
     */
    private fun setMultiView() {
        // Each call rebuilds one list, or hides it when its key has no entries.
        setupMappingRecycler(binding?.recyclerViewAdd, 171)
        setupMappingRecycler(binding?.recyclerViewR1, 167)
        setupMappingRecycler(binding?.recyclerViewR2, 168)
        setupMappingRecycler(binding?.recyclerViewR3, 169)
        setupMappingRecycler(binding?.recyclerViewA, 160)
        setupMappingRecycler(binding?.recyclerViewB, 161)
        setupMappingRecycler(binding?.recyclerViewX, 162)
        setupMappingRecycler(binding?.recyclerViewY, 163)
    }

    /**
     * Looks up the multiKeyMapping entry whose originalKey equals keyId. Each mappingKey code
     * becomes one bean carrying its item's type. The list is then sorted, trimmed for display and
     * attached to rv. If curConfig or the entry is missing, the list ends up empty and rv is
     * hidden.
     */
    private fun setupMappingRecycler(rv: RecyclerView?, keyId: Int) {
        if (rv == null) return

        val keyMapping = DevConfigUtils.INSTANCE.curConfig?.multiMapping?.multiKeyMapping
        val mapping = keyMapping?.firstOrNull { it.originalKey == keyId }
        KLog2.d(TAG, "setupMappingRecycler 当前键=$keyId, 映射数据=${MyGsonUtils.getInstance().toJson(mapping)}")

        val mapList = mutableListOf<BeanButtonMappingDialog>()

        // Flattening example: an item of type 0 with mappingKey [a, b] produces two beans, (0, a)
        // and (0, b).
        mapping?.list?.forEach { item ->
            item.mappingKey.forEach { code ->
                mapList.add(BeanButtonMappingDialog().apply {
                    type = item.type
                    keyCode = code
                })
            }
        }

        // The default entry applies only to key 1 (M1). It is added only when M1 has no entries
        // and no macro, so M1 shows its default key instead of an empty list.
        val isMacro = isMacroMode(1)
        if (keyId == 1 && mapList.isEmpty() && !isMacro) {
            mapList.add(
                BeanButtonMappingDialog().apply {
                    type = 0
                    keyCode = M12ProMacroCodec.defaultMappingKeyFor(keyId)
                }
            )
        }
        // sortBy is stable, so entries of the same type keep their order. The lowest types come
        // first, and those are the entries computeDisplayList keeps.
        if (mapList.size > 1) {
            mapList.sortBy { it.type }
        }

        if (mapList.isEmpty()) {
            rv.visibility = View.GONE
        } else {
            rv.visibility = View.VISIBLE
            // Each refresh installs a new layout manager and adapter, so nothing from an earlier
            // list carries over.
            rv.layoutManager = LinearLayoutManager(rv.context, LinearLayoutManager.HORIZONTAL, false)

            val displayList = computeDisplayList(mapList)
            rv.adapter = AdapterButtonMappingDialogMixM12Pro(displayList)

        }
    }

    /**
     * The M1–M4 log lines use curConfig!!. refreshUI therefore throws if curConfig is null when it
     * runs, both on view creation and on each ButtonMapping refresh.
     */
    private fun refreshUI() {
        KLog2.i(
            TAG,
            "当前配置-显示到界面-按键映射的数据： ${MyGsonUtils.getInstance().toJson(DevConfigUtils.INSTANCE.curConfig?.multiMapping?.multiKeyMapping)}"
        )
        KLog2.i(
            "$TAG 当前配置-M1的数据是：${
                MyGsonUtils.getInstance().toJson(DevConfigUtils.INSTANCE.curConfig!!.macroDatas.macroM1)
            }"
        )
        KLog2.i(
            "$TAG 当前配置-M2的数据是：${
                MyGsonUtils.getInstance().toJson(DevConfigUtils.INSTANCE.curConfig!!.macroDatas.macroM2)
            }"
        )
        KLog2.i(
            "$TAG 当前配置-M3的数据是：${
                MyGsonUtils.getInstance().toJson(DevConfigUtils.INSTANCE.curConfig!!.macroDatas.macroM3)
            }"
        )
        KLog2.i(
            "$TAG 当前配置-M4的数据是：${
                MyGsonUtils.getInstance().toJson(DevConfigUtils.INSTANCE.curConfig!!.macroDatas.macroM4)
            }"
        )
        setMultiView()
        KLog2.d(TAG, "onRefreshM1M2")
        // tvM12–tvM15 are always hidden; tvM11 is the only macro label this screen uses.
        binding?.tvM12?.visibility = View.GONE
        binding?.tvM13?.visibility = View.GONE
        binding?.tvM14?.visibility = View.GONE
        binding?.tvM15?.visibility = View.GONE
        // M1 shows either a macro label or its mapping list, never both. The same macro check on
        // M1 decides which one appears.
        if (isMacroMode(1)) {
            viewModel?.setM1234MacroML35(binding?.tvM11, 1, getString(R.string.str_macro))
            binding?.tvM11?.visibility = View.VISIBLE
            binding?.recyclerViewM1?.visibility = View.GONE
        } else {
            binding?.tvM11?.visibility = View.GONE
            binding?.recyclerViewM1?.visibility = View.VISIBLE
            setupMappingRecycler(binding?.recyclerViewM1, 1)
        }
        binding?.btnMappingBtnM3?.visibility = View.GONE
    }

    // 显示并初始化M1的弹出菜单项
    private fun showM1() {
        // The popup is anchored to the M1 row and has no shadow backdrop. Only callback ids 1, 2
        // and 3 trigger an action; any other id does nothing.
        XPopup.Builder(activity)
            .atView(binding?.btnMappingBtnM1)
            .isLightStatusBar(true)
            .isLightNavigationBar(true)
            .hasNavigationBar(true)
            .navigationBarColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.root_bg
                )
            )
            // 关闭弹窗的阴影背景
            .hasShadowBg(false)
            .asCustom(
                CustomPopupM12ProM1(
                    requireActivity(),
                    true
                ) { id ->
                    if (id == 1) {
                        // 一键宏
                        viewModel?.viewClickOneClickMacroM12Pro(1)
                    } else if (id == 2) {
                        // 按键映射
                        showDialogBottomBtnMappingTab(1)
                    } else if (id == 3) {
                        // 清空
                        viewModel?.viewClickEmptyM12ProM1()
                    }
                }
            ).show()
    }

    // 显示底部的改键框
    private fun showDialogBottomBtnMappingTab(type: Int) {
        // Builds a new list from the config, so edits in the dialog do not change the config's own
        // lists until something saves them.
        val mapList: MutableList<BeanButtonMappingDialog> = getMappingList(type)
        // Runs before the default is added. For a key with a macro, a lone self-mapping is removed
        // first, so the dialog opens empty.
        clearMacroSelfMappingForDialog(type, mapList)

        // Uses the same default rule as setupMappingRecycler, so the M1 dialog starts with what
        // the M1 row shows.
        if (mapList.isEmpty() && type == 1 && !isMacroMode(type)) {
            mapList.add(
                BeanButtonMappingDialog().apply {
                    this.type = 0
                    this.keyCode = M12ProMacroCodec.defaultMappingKeyFor(type)
                }
            )
        }

        // Shown through the activity's fragment manager, not this fragment's child manager.
        dialogBottomBtnMappingTab = DialogBottomMappingM12Pro(type, mapList).also { dialog ->
            dialog.show(requireActivity().supportFragmentManager, TAG)
        }
    }

    // 将按键的所有映射关系包装成列表返回
    private fun getMappingList(type: Int): MutableList<BeanButtonMappingDialog> {
        // A missing config or a key with no mapping gives an empty list. Callers can then add
        // defaults to it.
        val config = DevConfigUtils.INSTANCE.curConfig ?: return mutableListOf()

        val mapping = config.multiMapping
            ?.multiKeyMapping
            ?.firstOrNull { it.originalKey == type }
            ?: return mutableListOf()

        val dataList = mutableListOf<BeanButtonMappingDialog>()

        for (item in mapping.list) {
            // Each entry's type is copied onto every code it holds, so mixed types stay separate
            // after flattening.
            for (code in item.mappingKey) {        // 展平：一次映射可能包含多项
                dataList.add(
                    BeanButtonMappingDialog().apply {
                        this.type = item.type
                        this.keyCode = code
                    }
                )
            }
        }
        return dataList
    }

    private fun clearMacroSelfMappingForDialog(type: Int, mapList: MutableList<BeanButtonMappingDialog>) {
        // Acts only on keys 1 and 2, and only when the key has a macro. The list must also hold
        // exactly one type-0 entry that maps the key to itself. Example: key 1 with a macro and
        // the list [(0, 1)] becomes empty. The lists [(0, 5)] or [(0, 1), (0, 2)] stay unchanged.
        val canPersistSingleKey = type == 1 || type == 2
        val isNormalMapping = mapList.singleOrNull()?.let { item ->
            item.type == 0 && item.keyCode == type
        } ?: false
        if (canPersistSingleKey && isMacroMode(type) && isNormalMapping) {
            mapList.clear()
        }
    }

    private fun isMacroMode(type: Int): Boolean {
        // Returns false when there is no config, so callers treat the key as having no macro.
        val config = DevConfigUtils.INSTANCE.curConfig ?: return false
        return M12ProMacroCodec.hasMacro(config, type)
    }

    /**
     * 根据原始映射列表 [original] 返回用于展示的最多 3 条数据。
     *
     * 规则概要：
     * - size==0 或 1: 返回 original
     * - size==2: 如果 original 中存在类型 type != 2 的项，返回 original（保留两条）；否则返回 original[0]
     * - size==3 或 4: 如果存在任意非类型2项，返回 [original[0], original[1], 占位符]；否则返回 [original[0]]
     * - size>=5: 返回 [original[0], original[1], 占位符]
     *
     * @param placeholderContent 用于代表被省略多项的占位显示文本，默认 " ..."。
     * @return 新的 MutableList<BeanButtonMappingDialog>，适合显示到界面或 adapter。
     */
    fun computeDisplayList(original: List<BeanButtonMappingDialog>, placeholderContent: String = " ..."): MutableList<BeanButtonMappingDialog> {
        // Examples: [type 0, type 2] is returned whole, and [type 2, type 2] becomes only its
        // first item. For four items all of type 2, only the first is kept. For five items of any
        // types, the first two are kept and a placeholder is added after them.
        val size = original.size

        val res = when {
            // 空或单条：直接返回副本（不改变原列表）
            size == 0 || size == 1 -> original.toMutableList()

            // 两条：如果存在非类型2项，则保留原两条；否则只保留第一条
            size == 2 -> {
                // A single non-type-2 entry is enough to keep both items.
                val hasNonType2 = original.any { it.type != 2 }
                if (hasNonType2) original.toMutableList() else mutableListOf(original[0])
            }

            // 三条或四条：如果存在非类型2项，显示前两条 + 占位；否则只显示第一条
            size == 3 || size == 4 -> {
                val hasNonType2 = original.any { it.type != 2 }
                if (hasNonType2) {
                    // A new placeholder is made on each call, and only its content is set. It is
                    // not a real mapping, but it still appears as an item in the list.
                    val placeholder = BeanButtonMappingDialog().apply { content = placeholderContent }
                    mutableListOf(original[0], original[1], placeholder)
                } else {
                    mutableListOf(original[0])
                }
            }

            // 五条及以上：取前两条 + 占位
            else -> {
                // From five items up, type is not checked; the list is always cut to the first two
                // plus the placeholder.
                val placeholder = BeanButtonMappingDialog().apply { content = placeholderContent }
                mutableListOf(original[0], original[1], placeholder)
            }
        }
        // The result is always a new list, even when it holds the same items as original, so
        // callers may change it without touching the input.
        return res
    }


}
