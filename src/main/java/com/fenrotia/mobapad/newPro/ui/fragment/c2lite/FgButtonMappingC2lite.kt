/*
 * Shows which target keys each physical button row is mapped to, and opens an editor dialog when a
 * row is tapped. Mapping data comes from DevConfigUtils' current config. For each row's key id,
 * the entry whose originalKey matches is flattened into BeanButtonMappingDialog items, sorted,
 * shortened by computeDisplayList and shown in a horizontal RecyclerView inside the row. refreshUI
 * rebuilds every row when the view is created and whenever the shared refresh LiveData emits
 * ButtonMapping. The M1–M3 buttons open an anchored popup, and for these three a non-empty macro
 * list replaces the RecyclerView with text set by the view model.
 */
package com.fenrotia.mobapad.newPro.ui.fragment.c2lite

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
import com.fenrotia.mobapad.databinding.FgButtonMappingC2liteBinding
import com.fenrotia.mobapad.http.entity.DevConfig
import com.fenrotia.mobapad.newPro.adapter.AdapterButtonMappingDialogMixC2lite
import com.fenrotia.mobapad.newPro.bean.BeanButtonMappingDialog
import com.fenrotia.mobapad.newPro.enumType.EnumEditFgType
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.utils.DoubleUtils
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils
import com.fenrotia.mobapad.newPro.view.CustomPopupM1
import com.fenrotia.mobapad.newPro.view.CustomPopupM2
import com.fenrotia.mobapad.newPro.view.dialog.DialogBottomMappingPro2HD
import com.fenrotia.mobapad.ui.config.EditConfigViewModel
import me.goldze.mvvmhabit.base.BaseFragment

/**
 * 按键映射界面（C2Lite）
 */
class FgButtonMappingC2lite : BaseFragment<FgButtonMappingC2liteBinding, EditConfigViewModel>() {
    /**
     * Simple class name, used both as the log tag and as the fragment-manager tag under which the
     * mapping dialog is shown.
     */
    val TAG = FgButtonMappingC2lite::class.java.simpleName

    companion object {
        /**
         * Puts the given value into the arguments bundle under the key "type", so it travels with
         * the fragment when the platform recreates it.
         */
        fun newInstance(type: Int): FgButtonMappingC2lite {
            val bundle = Bundle().apply {
                putInt("type", type)
            }
            return FgButtonMappingC2lite().apply {
                arguments = bundle
            }
        }
    }

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fg_button_mapping_c2lite
    }

    override fun initVariableId(): Int {
        return 1
    }

    /**
     * Registers the refresh observer and every click and touch listener first, then calls
     * refreshUI once so the rows are filled without waiting for a LiveData emission.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBleNotify()

        // Observed with viewLifecycleOwner, so the observer is dropped when the view is destroyed.
        // If the LiveData already holds ButtonMapping, that value is delivered again on start and
        // refreshUI runs a second time. Any other EnumEditFgType value is ignored.
        LiveDataUtilsAppConfig.getInstance().getLiveDataRefreshEditFragment()
            .observe(viewLifecycleOwner, Observer<EnumEditFgType> { fragmentType ->
                if (fragmentType == EnumEditFgType.ButtonMapping) {
                    refreshUI()
                }
            })

        //绑定点击事件
        binding?.apply {
            // M 键
            //打开M界面弹窗
            binding.btnMappingBtnM1.setOnClickListener { v: View? ->
                //判断是否快速点击
                if (DoubleUtils.isFastDoubleClick()) {
                    // A click inside the isFastDoubleClick window is dropped, so rapid taps do not
                    // open several popups.
                    return@setOnClickListener
                }
                KLog2.d("btnMappingBtnM1", "父布局被点击")
                showM1()
            }
            //打开M界面弹窗
            binding.btnMappingBtnM2.setOnClickListener { v: View? ->
                //判断是否快速点击
                if (DoubleUtils.isFastDoubleClick()) {
                    return@setOnClickListener
                }
                showM2()
            }
            //打开M界面弹窗
            binding.btnMappingBtnM3.setOnClickListener { v: View? ->
                //判断是否快速点击
                if (DoubleUtils.isFastDoubleClick()) {
                    return@setOnClickListener
                }
                showM3()
            }

            // 触摸 RecyclerView 抬起时转发为外层布局的点击
            listOf(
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
                recyclerViewM3 to btnMappingBtnM3

            ).forEach { (recyclerView, layout) ->
                recyclerView.setOnTouchListener { _, event ->
                    when (event.action) {
                        // The RecyclerView inside each row takes the touch itself, so the row's
                        // click never fires on its own; here the paired layout's click is fired by
                        // hand on finger-up. Every ACTION_UP counts, including the one that ends a
                        // horizontal scroll.
                        MotionEvent.ACTION_UP -> {
                            KLog2.d("BtnMapping", "${recyclerView.id} ACTION_UP → performClick()")
                            // For the M1–M3 recyclers the target is the M button, so the forwarded
                            // tap passes through that button's fast-click guard and opens its
                            // popup rather than the mapping dialog.
                            layout.performClick()
                        }
                    }
                    // Returning false leaves the event unconsumed, so the RecyclerView still
                    // scrolls and handles its own items.
                    false
                }
            }

            // 设置 LinearLayout 自身的点击监听
            binding.llMappingBtnMinus.setOnClickListener {
                // Rows use isFastDoubleClick1000, a separate check from the M buttons'
                // isFastDoubleClick.
                if (DoubleUtils.isFastDoubleClick1000()) {
                    return@setOnClickListener
                }
                // The id passed here is looked up as originalKey. It must equal the id given to
                // setupMappingRecycler for the same row in setMultiView, or the dialog edits a
                // different key than the row displays.
                showDialogBottomBtnMappingTab(170)
            }
            binding.llMappingBtnL1.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick1000()) {
                    return@setOnClickListener
                }
                showDialogBottomBtnMappingTab(164)
            }
            binding.llMappingBtnL2.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick1000()) {
                    return@setOnClickListener
                }
                showDialogBottomBtnMappingTab(165)
            }
            binding.llMappingBtnL3.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick1000()) {
                    return@setOnClickListener
                }
                showDialogBottomBtnMappingTab(166)
            }
            binding.llMappingBtnUp.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick1000()) {
                    return@setOnClickListener
                }
                showDialogBottomBtnMappingTab(211)
            }
            binding.llMappingBtnDown.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick1000()) {
                    return@setOnClickListener
                }
                showDialogBottomBtnMappingTab(212)
            }
            binding.llMappingBtnLeft.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick1000()) {
                    return@setOnClickListener
                }
                showDialogBottomBtnMappingTab(209)
            }
            binding.llMappingBtnRight.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick1000()) {
                    return@setOnClickListener
                }
                showDialogBottomBtnMappingTab(210)
            }
            binding.llMappingBtnMenu.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick1000()) {
                    return@setOnClickListener
                }
                showDialogBottomBtnMappingTab(172)
            }
            binding.llMappingBtnAdd.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick1000()) {
                    return@setOnClickListener
                }
                showDialogBottomBtnMappingTab(171)
            }
            binding.llMappingBtnR1.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick1000()) {
                    return@setOnClickListener
                }
                showDialogBottomBtnMappingTab(167)
            }
            binding.llMappingBtnR2.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick1000()) {
                    return@setOnClickListener
                }
                showDialogBottomBtnMappingTab(168)
            }
            binding.llMappingBtnR3.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick1000()) {
                    return@setOnClickListener
                }
                showDialogBottomBtnMappingTab(169)
            }
            binding.llMappingBtnA.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick1000()) {
                    return@setOnClickListener
                }
                showDialogBottomBtnMappingTab(160)
            }
            binding.llMappingBtnB.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick1000()) {
                    return@setOnClickListener
                }
                showDialogBottomBtnMappingTab(161)
            }
            binding.llMappingBtnX.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick1000()) {
                    return@setOnClickListener
                }
                showDialogBottomBtnMappingTab(162)
            }
            binding.llMappingBtnY.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick1000()) {
                    return@setOnClickListener
                }
                showDialogBottomBtnMappingTab(163)
            }
        }

        refreshUI()
    }

    /**
     * Rebuilds the 17 button rows plus recyclerViewM3. recyclerViewM1 and recyclerViewM2 are built
     * only in refreshUI, after their macro lists are checked.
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
            // M3 is handled again in refreshUI; because this call runs first, refreshUI's macro
            // branch can still hide the M3 list afterwards.
            setupMappingRecycler(recyclerViewM3, 3)
        }

    }

    /**
     * Fills one row's RecyclerView with the mappings of keyId, or hides it when there are none.
     * refreshUI calls it directly for M1–M3 and through setMultiView for the other rows.
     */
    private fun setupMappingRecycler(recyclerView: RecyclerView, keyId: Int) {
        val currentConfig = DevConfigUtils.INSTANCE.getCurConfig()
        // Only the first entry whose originalKey matches is used. Each of its list items
        // contributes one bean per mappingKey, all carrying that item's type. A missing config or
        // no match yields an empty list.
        val mappingList = currentConfig?.multiMapping?.multiKeyMapping
            ?.firstOrNull { it.originalKey == keyId }
            ?.let { config ->
                config.list.flatMap {
                    it.mappingKey.map { key ->
                        BeanButtonMappingDialog().apply {
                            type = it.type
                            keyCode = key
                        }
                    }
                }
            } ?: emptyList()
        
        // sortedBy is stable, so beans with equal type keep their config order. Lower types come
        // first, ahead of computeDisplayList keeping the first two.
        val displayList = if (mappingList.size > 1) {
            mappingList.sortedBy { it.type }
        } else {
            mappingList
        }
        // With nothing mapped, the view is hidden and its previous adapter is left in place until
        // a later non-empty refresh replaces it.
        if (displayList.isEmpty()) {
            recyclerView.visibility = android.view.View.GONE
            return
        } else {
            recyclerView.visibility = android.view.View.VISIBLE
        }
        // A new layout manager and adapter are created on every refresh rather than updating the
        // existing adapter's data.
        recyclerView.layoutManager =
            LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        // Example: items type 1 → [5] and type 2 → [7, 8] give three beans with types 1, 2, 2.
        // They are not all type 2, so the adapter gets beans 5 and 7 plus the " ..." placeholder.
        recyclerView.adapter = AdapterButtonMappingDialogMixC2lite(computeDisplayList(displayList))
    }

    /**
     * Redraws every row from the current config. The second to fifth M text views are always
     * hidden here, and only the first text view per M button can be shown.
     */
    private fun refreshUI() {
        // Serialises the whole multiKeyMapping to JSON on every refresh just for this log line.
        KLog2.i(TAG, "显示到界面-按键映射的数据： ${MyGsonUtils.getInstance().toJson(DevConfigUtils.INSTANCE.getCurConfig()?.multiMapping?.multiKeyMapping)}")
        setMultiView()
        KLog2.d(TAG, "onRefreshM1M2")
        binding?.tvM12?.visibility = View.GONE
        binding?.tvM13?.visibility = View.GONE
        binding?.tvM14?.visibility = View.GONE
        binding?.tvM15?.visibility = View.GONE
        //M1
        val m1Macro4KeyList = DevConfigUtils.INSTANCE.getM1Macro4KeyList()
        // A non-empty M1 macro list takes precedence over any key mapping for key id 1: the view
        // model writes the macro label into tvM11 and the RecyclerView is hidden.
        if (m1Macro4KeyList != null && m1Macro4KeyList.size > 0) {
            viewModel?.setM1234MacroML35(binding?.tvM11, 1, getString(R.string.str_macro))
            binding?.tvM11?.visibility = View.VISIBLE
            binding?.recyclerViewM1?.visibility = View.GONE
        }else {
            binding?.tvM11?.visibility = View.GONE
            binding?.recyclerViewM1?.visibility = View.VISIBLE
            // The RecyclerView is made visible first; setupMappingRecycler hides it again if key
            // id 1 has no mappings.
            binding?.let { setupMappingRecycler(it.recyclerViewM1, 1) }
        }
        //M2
        binding?.tvM22?.visibility = View.GONE
        binding?.tvM23?.visibility = View.GONE
        binding?.tvM24?.visibility = View.GONE
        binding?.tvM25?.visibility = View.GONE
        val m2Macro4KeyList = DevConfigUtils.INSTANCE.getM2Macro4KeyList()
        // Same rule for M2, using key id 2 and tvM21.
        if (m2Macro4KeyList != null && m2Macro4KeyList.size > 0) {
            viewModel?.setM1234MacroML35(binding?.tvM21, 2, getString(R.string.str_macro))
            binding?.tvM21?.visibility =View.VISIBLE
            binding?.recyclerViewM2?.visibility = View.GONE
        }else {
            binding?.tvM21?.visibility = View.GONE
            binding?.recyclerViewM2?.visibility = View.VISIBLE
            binding?.let { setupMappingRecycler(it.recyclerViewM2, 2) }
        }
        //M3
        binding?.tvM32?.visibility = View.GONE
        binding?.tvM33?.visibility = View.GONE
        binding?.tvM34?.visibility = View.GONE
        binding?.tvM35?.visibility = View.GONE
        val m3Macro4KeyList = DevConfigUtils.INSTANCE.getM3Macro4KeyList()
        // Same rule for M3. This overrides whatever visibility setMultiView just gave
        // recyclerViewM3.
        if (m3Macro4KeyList != null && m3Macro4KeyList.size > 0) {
            viewModel?.setM1234MacroML35(binding?.tvM31, 3, getString(R.string.str_macro))
            binding?.tvM31?.visibility =View.VISIBLE
            binding?.recyclerViewM3?.visibility = View.GONE
        }else {
            binding?.tvM31?.visibility = View.GONE
            binding?.recyclerViewM3?.visibility = View.VISIBLE
            binding?.let { setupMappingRecycler(it.recyclerViewM3, 3) }
        }

    }

    /**
     * 获取指定按键的映射配置
     * @param keyCode 要查询的按键值
     * @return 返回该按键的映射配置列表，若无配置则返回空列表
     */
    private fun getMappingList(keyCode: Int): List<BeanButtonMappingDialog> {
        // 获取当前设备配置
        val currentConfig: DevConfig? = DevConfigUtils.INSTANCE.getCurConfig()

        // 从配置中查找指定按键的映射关系
        val currentKeyMapping = currentConfig?.multiMapping?.multiKeyMapping
                ?.firstOrNull { it.originalKey == keyCode }
            ?: return ArrayList() // 未找到配置时返回空列表

        // 将配置数据转换为按钮映射列表
        val mapList: MutableList<BeanButtonMappingDialog> = ArrayList()

        // 遍历该按键的所有映射配置
        currentKeyMapping.list.forEach { mappingType ->  // 遍历映射类型
             // 遍历每个类型下的按键列表
            mappingType.mappingKey.forEach { targetKey ->
                mapList.add(BeanButtonMappingDialog().apply {
                    type = mappingType.type       // 设置映射类型
                    this.keyCode = targetKey      // 设置目标按键值
                })
            }
        }

        // Unlike setupMappingRecycler, the list is neither sorted nor shortened, so the dialog
        // receives every mapping in config order.
        return mapList
    }
    //弹窗
    private fun showM1() {
        // Anchored on the M1 button with no dimmed background. Position 2 opens the same dialog
        // the rows use, with key id 1. Positions other than 1–3 do nothing.
        XPopup.Builder(activity).atView(binding?.btnMappingBtnM1)
                .isLightStatusBar(true).isLightNavigationBar(true)
                .hasNavigationBar(true)
                .navigationBarColor(ContextCompat.getColor(requireActivity(), R.color.root_bg))
                .hasShadowBg(false)
                .asCustom(
                        CustomPopupM1(requireActivity(), true, R.layout.pop_m1_btn_right) { position ->
                                when (position) {
                                    1 -> //一键宏
                                        viewModel?.viewClickOneClickMacroM1Pro2HD()
                                    2 -> //打开按键映射弹窗
                                        showDialogBottomBtnMappingTab(1)
                                    3 -> //清理映射
                                        viewModel?.viewClickEmptyML35M1()
                                }
                        }
                )
                .show()
    }

    //弹窗
    private fun showM2() {
        // M2 uses CustomPopupM2 with the left-side layout, its own view-model methods and key id 2
        // for the dialog.
        XPopup.Builder(activity).atView(binding?.btnMappingBtnM2)
                .isLightStatusBar(true).hasNavigationBar(true).isLightNavigationBar(true)
                .navigationBarColor(ContextCompat.getColor(requireActivity(), R.color.root_bg))
                .hasShadowBg(false)
                .asCustom(
                        CustomPopupM2(requireActivity(), true, R.layout.pop_m2_btn_left) { position ->
                                when (position) {
                                    1 -> //一键宏
                                        viewModel?.viewClickOneClickMacroM2Pro2HD()
                                    2 -> //打开按键映射弹窗
                                        showDialogBottomBtnMappingTab(2)
                                    3 -> //清理映射
                                        viewModel?.viewClickEmptyML35M2()
                                }
                        }
                )
                .show()
    }


    //弹窗
    private fun showM3() {
        // M3 reuses CustomPopupM1 and the M1 layout. Its callbacks call the M3 view-model methods
        // and open the dialog for key id 3.
        XPopup.Builder(activity).atView(binding?.btnMappingBtnM3)
                .isLightStatusBar(true).hasNavigationBar(true).isLightNavigationBar(true)
                .navigationBarColor(ContextCompat.getColor(requireActivity(), R.color.root_bg))
                .hasShadowBg(false)
                .asCustom(
                        CustomPopupM1(requireActivity(), true, R.layout.pop_m1_btn_right) { position ->
                                when (position) {
                                    1 -> //一键宏
                                        viewModel?.viewClickOneClickMacroM3Pro2HD()
                                    2 -> //打开按键映射弹窗
                                        showDialogBottomBtnMappingTab(3)
                                    3 -> //清理映射
                                        viewModel?.viewClickEmptyML35M3()
                                }
                        }
                )
                .show()
    }

    /**
     * Builds a new dialog on every call from a mutable copy of the full mapping list and stores it
     * before showing. It is shown through the activity's fragment manager, not this fragment's
     * child manager. requireActivity throws if the fragment is no longer attached.
     */
    private fun showDialogBottomBtnMappingTab(keyCode: Int) {
        val mapList: List<BeanButtonMappingDialog> = getMappingList(keyCode)
        dialogBottomBtnMappingTab = DialogBottomMappingPro2HD(keyCode, mapList.toMutableList())
        dialogBottomBtnMappingTab!!.show(requireActivity().supportFragmentManager, TAG)
    }

    /**
     * Holds the most recently created mapping dialog; each showDialogBottomBtnMappingTab call
     * overwrites it.
     */
    var dialogBottomBtnMappingTab: DialogBottomMappingPro2HD? = null

    /**
     * In device type mode 4, the controller's test-mode listener is cleared by registering null.
     * Any exception is printed and swallowed so view teardown still completes.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        KLog2.d(TAG,"Page $tag's view DESTROYED")
        try {
            if (DeviceManagement.returnDeviceTypeMode() == 4){
                FenroTiaController.getInstance().registerTestModeListener(null)
            }
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initBleNotify() {
        try {
            when (DeviceManagement.returnDeviceTypeMode()) {
                else -> {}
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 生成在列表中展示的数据：项数较多时只保留前两项并追加占位项
    fun computeDisplayList(
        original: List<BeanButtonMappingDialog>,
        placeholderContent: String = " ..."
    ): List<BeanButtonMappingDialog> {
        // Rules by size: 0 or 1 returns a copy. 2 returns only the first if all are type 2, else
        // both. 3 or 4 return only the first if all are type 2, else the first two plus a
        // placeholder. 5 or more always return the first two plus a placeholder. Every branch
        // returns a new list, never original itself.
        when (original.size) {
            0, 1 -> return original.toMutableList()
            2 -> {
                // 判断全部是type=2的宏
                if (original.all {it.type==2}){
                    // Example: two type 2 beans [7, 8] are shown as [7] only.
                    return original.subList(0, 1).toMutableList()
                }else{
                    return original.toMutableList()
                }
            }
            3 -> {
                // 判断全部是type=2的宏
                if (original.all {it.type==2}){
                    return original.subList(0, 1).toMutableList()
                }else{
                    // The placeholder has only content set; every other field keeps the bean's
                    // default, and it stands for the entries left out.
                    val placeholder = BeanButtonMappingDialog().apply {
                        content = placeholderContent
                    }
                    return mutableListOf(original[0], original[1], placeholder)
                }

            }
            4 -> {
                // 判断全部是type=2的宏
                val allType2In4 = original.all { it.type == 2 }

                if (allType2In4) {
                    // 只取第一个
                    return original.subList(0, 1).toMutableList()
                }else{
                    val placeholder = BeanButtonMappingDialog().apply {
                    content = placeholderContent}
                    return mutableListOf(original[0], original[1], placeholder)
                }

            }
            else -> {
                // Here the type check is skipped: five beans all of type 2 still give [first,
                // second, placeholder], unlike sizes 2 to 4, which collapse to the first bean.
                val placeholder = BeanButtonMappingDialog().apply {
                    this.content = placeholderContent
                }
                return mutableListOf(original[0], original[1], placeholder)
            }
        }
    }

}
