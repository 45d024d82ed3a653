/*
 * Shows the right-side button mapping page. Each physical key row lists its current multi-mapping
 * entries from DevConfigUtils.INSTANCE.getCurConfig() in a horizontal RecyclerView, and the M1 and
 * M3 rows show either macro text or those same entries, depending on whether a macro key list
 * exists. refreshUI rebuilds every row from that shared config when the view is created and
 * whenever LiveDataUtilsAppConfig posts ButtonMapping, so edits made elsewhere appear only after
 * that post. Tapping a row, or the list inside it, opens DialogBottomMappingSZX3HD with the row's
 * key code. M1 and M3 first go through a popup menu that routes either to the view model or to
 * that same dialog.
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
import com.fenrotia.mobapad.databinding.FgButtonMappingSzx3hdRightBinding
import com.fenrotia.mobapad.newPro.adapter.AdapterButtonMappingDialogMixSZX3HD
import com.fenrotia.mobapad.newPro.bean.BeanButtonMappingDialog
import com.fenrotia.mobapad.newPro.enumType.EnumEditFgType
import com.fenrotia.mobapad.newPro.inter.OnCallBackIntData
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.utils.DoubleUtils
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils
import com.fenrotia.mobapad.newPro.utils.UtilsDeviceConfigWriteML35
import com.fenrotia.mobapad.newPro.view.CustomPopupM1
import com.fenrotia.mobapad.newPro.view.dialog.DialogBottomMappingSZX3HD
import com.fenrotia.mobapad.ui.config.EditConfigViewModel

import me.goldze.mvvmhabit.base.BaseFragment

/**
 * Keeps no mapping data of its own: every read goes back to the config singleton, so the rows are
 * only as current as the last refreshUI call.
 */
class FgButtonMappingSZX3HDRight : BaseFragment<FgButtonMappingSzx3hdRightBinding?, EditConfigViewModel?>() {

    val TAG: String = FgButtonMappingSZX3HDRight::class.java.simpleName

    companion object {
        /**
         * Stores mType in the arguments under "type"; this class itself never reads that argument
         * back.
         */
        fun newInstance(mType: Int): FgButtonMappingSZX3HDRight {
            val args = Bundle()
            args.putInt("type", mType)
            val fragment = FgButtonMappingSZX3HDRight()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Holds the dialog most recently opened by showDialogBottomBtnMappingTab; each tap creates and
     * stores a new instance instead of reusing the old one.
     */
    var dialogBottomBtnMappingTab: DialogBottomMappingSZX3HD? = null

    override fun initVariableId(): Int {

        return 1
    }

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fg_button_mapping_szx3hd_right
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getDevFunc may return null, and an imgBtnMapping of 0 keeps the layout's own image,
        // because 0 is never a valid Android resource id.
        DeviceManagement.getDevFunc()?.let {
            var imgRes = it.imgBtnMapping.toInt()
            if (imgRes != 0) {
                binding?.ivBtnMapping?.setImageResource(imgRes)
            }
        }
        // Runs on every view creation, so coming back to this page repeats the handle mode switch
        // whenever the device mode check passes.
        initBleNotify()

        // The observer is tied to the fragment's view lifecycle, not the activity's lifecycle. It
        // is removed when this view is destroyed; binding is still accessed with null checks
        // throughout.
        LiveDataUtilsAppConfig.getInstance().liveDataRefreshEditFragment.observe(viewLifecycleOwner) { it ->
            if (it == EnumEditFgType.ButtonMapping) {
                // Only the ButtonMapping value triggers a rebuild; posts for other edit pages are
                // ignored here.
                refreshUI()
            }
        }

        binding?.btnMappingBtnM1?.setOnClickListener { v ->
            if (DoubleUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            KLog2.d("btnMappingBtnM1", "父布局被点击")
            showM1()
        }
        binding?.btnMappingBtnM3?.setOnClickListener { v ->
            if (DoubleUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            showM3()
        }

        // ================= 多控件点击穿透 =================
        binding?.apply {
            // Pairs each RecyclerView with the row view that owns the click listener, because a
            // RecyclerView filling its row would otherwise take the touches and the row's listener
            // would never fire.
            val rvToParent = listOf(
                recyclerViewAdd to llMappingBtnAdd,
                recyclerViewR1 to llMappingBtnR1,
                recyclerViewR2 to llMappingBtnR2,
                recyclerViewR3 to llMappingBtnR3,
                recyclerViewA to llMappingBtnA,
                recyclerViewB to llMappingBtnB,
                recyclerViewX to llMappingBtnX,
                recyclerViewY to llMappingBtnY,
                recyclerViewM1 to btnMappingBtnM1,
                recyclerViewM3 to btnMappingBtnM3
            )
            // Forwards only ACTION_UP as a click on the parent, which then still passes through
            // that parent's own double-click guard before opening anything.
            rvToParent.forEach { (rv, parent) ->
                rv.setOnTouchListener { _, event ->
                    if (event.action == MotionEvent.ACTION_UP) {
                        KLog2.d("BtnMapping", "${rv.id} ACTION_UP → performClick()")
                        parent.performClick()
                    }
                    // Returning false leaves the event to the RecyclerView, so horizontal
                    // scrolling of the entries keeps working.
                    false                       // 不拦截滚动
                }
            }
        }

        binding?.llMappingBtnAdd?.setOnClickListener { v ->
            if (DoubleUtils.isFastDoubleClick1000()) return@setOnClickListener
            // Each row passes the same key code that setMultiView uses for its list, so the dialog
            // edits the very multiKeyMapping entry the row displays.
            showDialogBottomBtnMappingTab(171)
        }
        binding?.llMappingBtnR1?.setOnClickListener { v ->
            if (DoubleUtils.isFastDoubleClick1000()) return@setOnClickListener
            showDialogBottomBtnMappingTab(167)
        }
        binding?.llMappingBtnR2?.setOnClickListener { v ->
            if (DoubleUtils.isFastDoubleClick1000()) return@setOnClickListener
            showDialogBottomBtnMappingTab(168)
        }
        binding?.llMappingBtnR3?.setOnClickListener { v ->
            if (DoubleUtils.isFastDoubleClick1000()) return@setOnClickListener
            showDialogBottomBtnMappingTab(169)
        }

        binding?.llMappingBtnA?.setOnClickListener { v ->
            if (DoubleUtils.isFastDoubleClick1000()) return@setOnClickListener
            showDialogBottomBtnMappingTab(160)
        }
        binding?.llMappingBtnB?.setOnClickListener { v ->
            if (DoubleUtils.isFastDoubleClick1000()) return@setOnClickListener
            showDialogBottomBtnMappingTab(161)
        }
        binding?.llMappingBtnX?.setOnClickListener { v ->
            if (DoubleUtils.isFastDoubleClick1000()) return@setOnClickListener
            showDialogBottomBtnMappingTab(162)
        }
        binding?.llMappingBtnY?.setOnClickListener { v ->
            if (DoubleUtils.isFastDoubleClick1000()) return@setOnClickListener
            showDialogBottomBtnMappingTab(163)
        }

        // The first render happens only after all listeners are attached, and it reads the config
        // as it stands now.
        refreshUI()

    }

    /**
     * recyclerViewM1 is left out here because refreshUI decides per call whether M1 shows macro
     * text or a mapping list.
     */
    private fun setMultiView() {
        setupMappingRecycler(binding?.recyclerViewAdd, 171) // ADD
        setupMappingRecycler(binding?.recyclerViewR1, 167)  // R1
        setupMappingRecycler(binding?.recyclerViewR2, 168)  // R2
        setupMappingRecycler(binding?.recyclerViewR3, 169)  // R3
        setupMappingRecycler(binding?.recyclerViewA, 160)   // A
        setupMappingRecycler(binding?.recyclerViewB, 161)   // B
        setupMappingRecycler(binding?.recyclerViewX, 162)   // X
        setupMappingRecycler(binding?.recyclerViewY, 163)   // Y
        setupMappingRecycler(binding?.recyclerViewM3, 3)
    }

    /**
     * Flattens each multi entry into one bean per mapping key code, carrying that entry's type.
     * Example: entries {type 1, keys [160,161]} and {type 0, keys [162]} give (1,160), (1,161),
     * (0,162), which sort to (0,162), (1,160), (1,161). computeDisplayList then shows the first
     * two plus a placeholder.
     */
    private fun setupMappingRecycler(rv: RecyclerView?, originalKey: Int) {
        // The binding views can be null once the view is gone, and in that case nothing is set up.
        if (rv == null) return

        // 从 DevConfigUtils.INSTANCE.curConfig 取数据（和弹窗一致）
        val currentMapping = DevConfigUtils.INSTANCE.getCurConfig()?.multiMapping?.multiKeyMapping
            ?.find { it.originalKey == originalKey }

        KLog2.d(TAG,"setupMappingRecycler 当前键=$originalKey, 映射数据=${MyGsonUtils.getInstance().toJson(currentMapping)}")

        val list = ArrayList<BeanButtonMappingDialog>()
        val currentMapping1 = DevConfigUtils.INSTANCE.getCurConfig()?.multiMapping?.multiKeyMapping
            ?.find { it.originalKey == originalKey }
        currentMapping1?.list?.forEach { multi ->
            list += multi.mappingKey.map { code ->
                BeanButtonMappingDialog().apply {
                    this.type = multi.type
                    this.keyCode = code
                }
            }
        }

        val m1KeyMapping = DevConfigUtils.INSTANCE.getM1Macro4KeyList()
        val m3KeyMapping = DevConfigUtils.INSTANCE.getM3Macro4KeyList()

        // For M1 (key 1) or M3 (key 3), with no mapping entries and no macro, a type 0 bean whose
        // keyCode is the key itself is added, so the row shows one item instead of being hidden.
        if(originalKey == 1){
            if(list.isEmpty()){ //取消了M1单键,同时为空，则增加一个单键
                if(m1KeyMapping == null || m1KeyMapping.isEmpty()){
                    val newBean = BeanButtonMappingDialog()
                    newBean.type = 0
                    newBean.keyCode = originalKey
                    list.add(newBean)
                }
            }
        }else if(originalKey == 3){
            if(list.isEmpty()){ //取消了M3单键,同时为空，则增加一个单键
                if(m3KeyMapping == null || m3KeyMapping.isEmpty()){
                    val newBean = BeanButtonMappingDialog()
                    newBean.type = 0
                    newBean.keyCode = originalKey
                    list.add(newBean)
                }
            }
        }

        // 按 type 从小到大排序
        if (list.size > 1) {
            // sortBy is stable, so beans that share a type keep the order they had in the config.
            list.sortBy { it.type }
        }

        val displayList = computeDisplayList(list)

        // An empty list hides the RecyclerView and returns before any adapter is attached, so
        // whatever adapter it had before is kept but not shown.
        if (list.isEmpty()) {
            rv.visibility = View.GONE
            return
        } else {
            rv.visibility = View.VISIBLE
            // Each call installs a new layout manager and adapter instead of updating the old
            // ones, so a rebuild always reflects the full current list.
            rv.layoutManager = LinearLayoutManager(rv.context, RecyclerView.HORIZONTAL, false)
            rv.adapter = AdapterButtonMappingDialogMixSZX3HD(displayList.filterNotNull())
        }
    }


    /**
     * Rebuilds every mapping row from DevConfigUtils.INSTANCE.getCurConfig(). It runs once when the view is
     * created and again whenever liveDataRefreshEditFragment posts ButtonMapping.
     */
    private fun refreshUI() {
        // 调试日志
        KLog2.i(TAG, "当前配置-显示到界面-按键映射的数据： " + MyGsonUtils.getInstance().toJson(DevConfigUtils.INSTANCE.getCurConfig()?.multiMapping?.multiKeyMapping))
        KLog2.i(TAG + " 当前配置-M1的数据是：" + MyGsonUtils.getInstance().toJson(DevConfigUtils.INSTANCE.getCurConfig()?.macroDatas?.macroM1))
        KLog2.i(TAG + " 当前配置-M2的数据是：" + MyGsonUtils.getInstance().toJson(DevConfigUtils.INSTANCE.getCurConfig()?.macroDatas?.macroM2))
        KLog2.i(TAG + " 当前配置-M3的数据是：" + MyGsonUtils.getInstance().toJson(DevConfigUtils.INSTANCE.getCurConfig()?.macroDatas?.macroM3))
        KLog2.i(TAG + " 当前配置-M4的数据是：" + MyGsonUtils.getInstance().toJson(DevConfigUtils.INSTANCE.getCurConfig()?.macroDatas?.macroM4))

        setMultiView()

        KLog2.d(TAG, "onRefreshM1M2")
        // tvM12 to tvM15 are always hidden here; tvM11 is the only M1 macro text view this method
        // can show.
        binding?.tvM12?.visibility = View.GONE
        binding?.tvM13?.visibility = View.GONE
        binding?.tvM14?.visibility = View.GONE
        binding?.tvM15?.visibility = View.GONE

        val macroM1 = DevConfigUtils.INSTANCE.getM1Macro4KeyList()
        // A non-empty M1 macro list wins: the macro text is shown and the mapping list is hidden.
        // Otherwise the list is shown and rebuilt for key 1.
        if (macroM1 != null && macroM1.size > 0) {
            viewModel?.setM1234MacroML35(binding?.tvM11, 1, getString(R.string.str_macro))

            binding?.tvM11?.visibility = View.VISIBLE
            binding?.recyclerViewM1?.visibility = View.GONE
        } else {
            binding?.tvM11?.visibility = View.GONE                      //按键设置隐藏
            binding?.recyclerViewM1?.visibility = View.VISIBLE          //单键多组启用并显示
            setupMappingRecycler(binding?.recyclerViewM1, 1)
        }
        binding?.tvM32?.visibility = View.GONE
        binding?.tvM33?.visibility = View.GONE
        binding?.tvM34?.visibility = View.GONE
        binding?.tvM35?.visibility = View.GONE

        val macroM3 = DevConfigUtils.INSTANCE.getM3Macro4KeyList()
        // Applies the same rule for M3 with key 3, after tvM32 to tvM35 have been hidden.
        if (macroM3 != null && macroM3.size > 0) {
            viewModel?.setM1234MacroML35(binding?.tvM31, 3, getString(R.string.str_macro))
            binding?.tvM31?.visibility = View.VISIBLE
            binding?.recyclerViewM3?.visibility = View.GONE
        } else {
            binding?.tvM31?.visibility = View.GONE                      //按键设置隐藏
            binding?.recyclerViewM3?.visibility = View.VISIBLE          //单键多组启用并显示
            setupMappingRecycler(binding?.recyclerViewM3, 3)
        }


    }

    /**
     * Performs the same flattening as setupMappingRecycler but without sorting, default beans or
     * trimming, so the dialog gets every entry in config order even when the row shows only part
     * of them. It returns an empty list when no entry matches.
     */
    private fun getMappingList(selectedKeyCode: Int): ArrayList<BeanButtonMappingDialog> {
        val arr = ArrayList<BeanButtonMappingDialog>()
        val targetMapping = DevConfigUtils.INSTANCE.getCurConfig()?.multiMapping?.multiKeyMapping?.find { it.originalKey == selectedKeyCode }
        targetMapping?.list?.forEach { bean ->
            val mt = bean.type
            val keys = bean.mappingKey
            keys.forEach { code ->
                val mb = BeanButtonMappingDialog()
                mb.type = mt
                mb.keyCode = code
                arr.add(mb)
            }
        }
        return arr
    }

    private fun showM1(){
        // The popup is anchored to the M1 row and reports the chosen menu item as an int, which
        // the when block below routes. requireActivity throws if the fragment is no longer
        // attached.
        XPopup.Builder(activity)
            .atView(binding?.btnMappingBtnM1)
            .isLightStatusBar(true)
            .isLightNavigationBar(true)
            .hasNavigationBar(true)
            .navigationBarColor(ContextCompat.getColor(requireActivity(), R.color.root_bg))
            .hasShadowBg(false)
            .asCustom(CustomPopupM1(requireActivity(), true, R.layout.pop_m1_btn_right){
                when(it){
                    1 ->{
                        viewModel?.viewClickOneClickMacroM1SZX3HD()
                    }
                    2 ->{
                        // Item 2 opens the bottom dialog with key code 1, the same key refreshUI
                        // uses for the M1 list.
                        showDialogBottomBtnMappingTab(1)
                    }
                    3 ->{
                        viewModel?.viewClickEmptyML35M1()
                    }
                }
            })
            .show()
    }

    private fun showM3(){
        XPopup.Builder(activity)
            .atView(binding?.btnMappingBtnM3)
            .isLightStatusBar(true)
            .hasNavigationBar(true)
            .isLightNavigationBar(true)
            .navigationBarColor(ContextCompat.getColor(requireActivity(), R.color.root_bg))
            .hasShadowBg(false)
            .asCustom(CustomPopupM1(requireActivity(), true){
                when(it){
                    1 ->{
                        viewModel?.viewClickOneClickMacroM3SZX3HD()
                    }
                    2 ->{
                        // Item 2 opens the bottom dialog with key code 3, matching the key used
                        // for the M3 list.
                        showDialogBottomBtnMappingTab(3)
                    }
                    3 ->{
                        viewModel?.viewClickEmptyML35M3()
                    }
                }
            })
            .show()
    }

    private fun showDialogBottomBtnMappingTab(selectedKeyCode: Int) {
        val arr = getMappingList(selectedKeyCode)

        // 空集合特殊处理
        if (arr.isEmpty()) {
            // 仅M1/M2/M3在空集合且无宏时默认添加单击空项
            when (selectedKeyCode) {
                // Only keys 1, 2 and 3 get a default type 0 bean, and only when their macro list
                // is null or empty. Any other key code with no entries opens the dialog with an
                // empty list.
                1 -> if (DevConfigUtils.INSTANCE.getM1Macro4KeyList().isNullOrEmpty()) {
                    //默认初始化一个没有设置的无子项 Type = 0
                    val newBean = BeanButtonMappingDialog()
                    newBean.type = 0
                    newBean.keyCode = selectedKeyCode
                    arr.add(newBean)
                }
                2 -> if (DevConfigUtils.INSTANCE.getM2Macro4KeyList().isNullOrEmpty()) {
                    //默认初始化一个没有设置的无子项 Type = 0
                    val newBean = BeanButtonMappingDialog()
                    newBean.type = 0
                    newBean.keyCode = selectedKeyCode
                    arr.add(newBean)
                }
                3 -> if (DevConfigUtils.INSTANCE.getM3Macro4KeyList().isNullOrEmpty()) {
                    //默认初始化一个没有设置的无子项 Type = 0
                    val newBean = BeanButtonMappingDialog()
                    newBean.type = 0
                    newBean.keyCode = selectedKeyCode
                    arr.add(newBean)
                }
            }
        }
        // A new dialog is built for every call and shown on the activity's fragment manager, using
        // TAG as its tag.
        dialogBottomBtnMappingTab = DialogBottomMappingSZX3HD(selectedKeyCode, arr)
        dialogBottomBtnMappingTab?.show(requireActivity().supportFragmentManager, TAG)
    }

    /**
     * Both callbacks are empty, so the result of the mode switch is ignored here. Any exception is
     * caught and printed so that view creation continues.
     */
    private fun initBleNotify() {
        try {
            if (DeviceManagement.returnDeviceTypeMode() == 5) {
                // 设备模式 5 时切换手柄模式
                UtilsDeviceConfigWriteML35.getInstance()
                    .switchHandleMode(16, object : OnCallBackIntData<Int> {
                        override fun onSuccess(requestoptCode: Int, msg: Int) {
                        }

                        override fun onFailure(requestoptCode: Int, msg: Int) {
                        }
                    })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 单键多组显示列表：
     * - 0 / 1 个 → 原样展示；
     * - 2 个 → 全部为 type 2 时只展示第一个，否则原样展示；
     * - 3 / 4 个 → 全部为 type 2 时只展示第一个，否则展示前两个 + 占位项；
     * - 5 个及以上 → 展示前两个 + 占位项。
     */
    fun computeDisplayList(
        original: List<BeanButtonMappingDialog>,
        placeholderContent: String = " ..."
    ): MutableList<BeanButtonMappingDialog?> {
        // Example: two beans both of type 2 give just the first one; four beans of types [0,2,2,2]
        // give the first two plus a placeholder; six beans always give the first two plus a
        // placeholder. The result is typed nullable but never contains null.
        return when (original.size) {
            0, 1 -> original.toMutableList<BeanButtonMappingDialog?>()
            2 -> if (original.all { it.type == 2 }) {
                mutableListOf<BeanButtonMappingDialog?>(original[0])
            } else {
                original.toMutableList<BeanButtonMappingDialog?>()
            }
            3, 4 -> if (original.all { it.type == 2 }) {
                mutableListOf<BeanButtonMappingDialog?>(original[0])
            } else {
                mutableListOf<BeanButtonMappingDialog?>(
                    original[0],
                    original[1],
                    BeanButtonMappingDialog().apply {
                        // The placeholder sets only content; its other fields keep the
                        // BeanButtonMappingDialog defaults, so its type and keyCode are not set
                        // here.
                        content = placeholderContent          // tvButton 显示占位文字
                    }
                )
            }
            else -> mutableListOf<BeanButtonMappingDialog?>(
                original[0],
                original[1],
                BeanButtonMappingDialog().apply {
                    content = placeholderContent
                }
            )
        }
    }
}
