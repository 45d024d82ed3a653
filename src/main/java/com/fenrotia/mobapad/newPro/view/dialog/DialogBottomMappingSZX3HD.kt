/*
 * A bottom sheet lets the user pick up to four target keys for one SZX3HD source key
 * (mBeforeKeyMapper), either by tapping a grid of key labels or by pressing real buttons reported
 * through the controller's test-mode listener. Both paths build a new list and hand it to
 * VmDialogBtnMapping.update. The selectedKeys observers then copy that list into listAfter for the
 * horizontal preview and refresh the grid highlight. On OK the selection is grouped by type and
 * written into the current config's multiKeyMapping entry for the source key, M-button remaps and
 * macros are reset for keys 1–4, and the edit page is told to refresh. The hardware listener is
 * registered in onViewCreated and cleared in onDestroyView.
 */
package com.fenrotia.mobapad.newPro.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.toast.Toaster
import com.quavetro.platform.controller.FenroTiaController
import com.quavetro.platform.kr.model.MultiMappingType
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.config.SZX3HDLeftDefConfig
import com.fenrotia.mobapad.config.SZX3HDRightDefConfig
import com.fenrotia.mobapad.databinding.DialogBottomBtnMappingMultiSzx3hdBinding
import com.fenrotia.mobapad.http.entity.DevConfig
import com.fenrotia.mobapad.newPro.adapter.AdapterButtonMappingDialog2Pro2HD
import com.fenrotia.mobapad.newPro.adapter.AdapterMappingMultiSelectSZX3HD
import com.fenrotia.mobapad.newPro.bean.BeanButtonMappingDialog
import com.fenrotia.mobapad.newPro.bean.BeanCommonKey
import com.fenrotia.mobapad.newPro.bean.BeanFilterConfigEdit
import com.fenrotia.mobapad.newPro.enumType.EnumDeviceType
import com.fenrotia.mobapad.newPro.enumType.EnumEditFgType
import com.fenrotia.mobapad.newPro.inter.OnCallBackListener
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.recyclerview.GridEdgeSpacingDecoration
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmDialogBtnMapping
import com.fenrotia.mobapad.newPro.utils.DoubleUtils
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils
import com.fenrotia.mobapad.newPro.utils.TimeTestUtils
import com.fenrotia.mobapad.newPro.utils.UtilsConfig
import com.fenrotia.mobapad.newPro.utils.UtilsDeviceConfigReadML35
import com.fenrotia.mobapad.newPro.utils.dp
import com.fenrotia.mobapad.newPro.utils.toJsonStr
import com.fenrotia.mobapad.ui.config.BaseBottomDialogFragment

/**
 *  @Description - SZX3HD 按钮映射弹窗。点击后，显示可以映射的按钮，选择后，返回给页面，刷新 ui。
 *  (1)自定义按钮 M1、M2、M 不能与其他自定义按钮一起映射。
 *  (2)menu按键在左手柄才有，所以只有左手柄显示menu映射项。
 */

class DialogBottomMappingSZX3HD(
    mBeforeKeyMapper: Int,
    listAfterTmp:MutableList<BeanButtonMappingDialog>
) : BaseBottomDialogFragment() {
    /**
     * Used when the system builds the fragment with no arguments; the source key is 0 and the list
     * is empty, and onCreate closes any instance restored from saved state.
     */
    constructor() : this(0, mutableListOf())

    /**
     * Scoped to this fragment; its selectedKeys is the one list that grid taps, hardware presses
     * and the clean button all write through update, and both the preview and the grid observe it.
     */
    private val sharedVm : VmDialogBtnMapping by viewModels<VmDialogBtnMapping>()

    var onCallBackListener: OnCallBackListener<Any>? = null

    val TAG = DialogBottomMappingSZX3HD::class.java.simpleName
    //点击了哪个按钮的按钮映射ui
    var mBeforeKeyMapper = mBeforeKeyMapper
    /**
     * Set inside the test-mode callback to the first key found newly pressed in a report; 0 means
     * no new key was found.
     */
    var mAfterKeyMapper = 0
    //将要映射哪个按钮
    var listAfter = listAfterTmp
    /**
     * Wraps listAfter itself, so the observer changes that list in place and then calls
     * notifyDataSetChanged to show the change.
     */
    var adapterAfter: AdapterButtonMappingDialog2Pro2HD? = null
    //可响应的原始按键列表，来自当前配置的多键映射
    var beforeList = mutableListOf<Int>()
    /**
     * Filtered keys that were held in the previous hardware report, used to tell a fresh press
     * from a key still held; cleared when a report lists no keys.
     */
    var listLast = mutableListOf<Int>()
    val observer: RecyclerView.AdapterDataObserver? = null

    /**
     * Assigned in onViewCreated and set to null in onDestroyView, so every use goes through a safe
     * call.
     */
    var binding: DialogBottomBtnMappingMultiSzx3hdBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Made anew by the system (a turn, a process restore), it has lost the key and list it edits: it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,  container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.dialog_bottom_btn_mapping_multi_szx3hd, container, false
        )
    }

    /**
     * Gives the system navigation bar white while the sheet is shown.
     */
    override fun getBottomNavigationBarColor(): Int {
        return R.color.white
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DialogBottomBtnMappingMultiSzx3hdBinding.bind(view)
        // Runs before initView and the rest of setup; it fills beforeList, which decides which
        // hardware keys the listener accepts.
        initBleNotify()    //蓝牙返回值的监听
        initView()
        activity?.let {
            binding?.ivTitle?.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.icon_btn_mapping_right))
        }
        // Codes 170–172 and 209–212 (per keyCodeIntToStr: "-", "+", "menu" and the four arrows)
        // get an icon in the title and the text is hidden; any other source key is shown as text
        // from reTurnSZX3HDKeyStr.
        when(mBeforeKeyMapper){
            170->{
                binding?.tvKeyStr?.setVisibility(View.GONE)
                binding?.tvKeyStr?.text = ""
                binding?.ivKeyCodeTitle?.setVisibility(View.VISIBLE)
                binding?.ivKeyCodeTitle?.setBackgroundResource(R.drawable.icon_min_pro2hd)
            }
            171->{
                binding?.tvKeyStr?.setVisibility(View.GONE)
                binding?.tvKeyStr?.text = ""
                binding?.ivKeyCodeTitle?.setVisibility(View.VISIBLE)
                binding?.ivKeyCodeTitle?.setBackgroundResource(R.drawable.icon_add_pro2hd)
            }
            172->{
                binding?.tvKeyStr?.setVisibility(View.GONE)
                binding?.tvKeyStr?.text = ""
                binding?.ivKeyCodeTitle?.setVisibility(View.VISIBLE)
                binding?.ivKeyCodeTitle?.setBackgroundResource(R.drawable.icon_menu_pro2hd)
            }
            //方向键4个
            209->{
                binding?.tvKeyStr?.setVisibility(View.GONE)
                binding?.tvKeyStr?.text = ""
                binding?.ivKeyCodeTitle?.setVisibility(View.VISIBLE)
                binding?.ivKeyCodeTitle?.setBackgroundResource(R.drawable.icon_left)
            }
            210->{
                binding?.tvKeyStr?.setVisibility(View.GONE)
                binding?.tvKeyStr?.text = ""
                binding?.ivKeyCodeTitle?.setVisibility(View.VISIBLE)
                binding?.ivKeyCodeTitle?.setBackgroundResource(R.drawable.icon_right)
            }
            211->{
                binding?.tvKeyStr?.setVisibility(View.GONE)
                binding?.tvKeyStr?.text = ""
                binding?.ivKeyCodeTitle?.setVisibility(View.VISIBLE)
                binding?.ivKeyCodeTitle?.setBackgroundResource(R.drawable.icon_up)
            }
            212->{
                binding?.tvKeyStr?.setVisibility(View.GONE)
                binding?.tvKeyStr?.text = ""
                binding?.ivKeyCodeTitle?.setVisibility(View.VISIBLE)
                binding?.ivKeyCodeTitle?.setBackgroundResource(R.drawable.icon_down)
            }
            else -> {
                binding?.tvKeyStr?.setVisibility(View.VISIBLE)
                binding?.tvKeyStr?.text = UtilsDeviceConfigReadML35.getInstance().reTurnSZX3HDKeyStr(mBeforeKeyMapper)
                binding?.ivKeyCodeTitle?.setVisibility(View.GONE)
                binding?.tvKeyStr?.setBackground(null)
            }
        }

        // The clean button starts out visible only if a selection came in; dataObserver keeps it
        // in step after that, and INVISIBLE keeps its layout space.
        if(listAfter.size>0){
            binding?.rlClean?.setVisibility(View.VISIBLE)
        }else{
            binding?.rlClean?.setVisibility(View.INVISIBLE)
        }

        //清空
        binding?.rlClean?.setOnClickListener { view ->
            if (DoubleUtils.isFastDoubleClick200()) {
                return@setOnClickListener
            }
            // listLast is cleared too, so a key still held down counts as a new press on the next
            // report; the empty list goes through the ViewModel so the preview and the grid
            // highlight both empty.
            listAfter.clear()
            listLast.clear()
            sharedVm.update(listAfter)
        }

        // Taps on an item's clMain are registered with an empty handler, so preview items do
        // nothing when tapped.
        adapterAfter = AdapterButtonMappingDialog2Pro2HD(listAfter)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding?.recyclerView?.adapter = adapterAfter
        adapterAfter?.addOnItemChildClickListener(R.id.clMain) { _, _, _ -> }

        // onChanged fires on the notifyDataSetChanged the selectedKeys observer makes, and shows
        // the clean button whenever the preview holds at least one item.
        val dataObserver = object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                adapterAfter?.items?.size?.apply {
                    if (this>0){
                        binding?.rlClean?.setVisibility(View.VISIBLE)
                    }else{
                        binding?.rlClean?.setVisibility(View.INVISIBLE)
                    }
                }?: {
                    binding?.rlClean?.setVisibility(View.INVISIBLE)
                }
            }
        }
        adapterAfter?.registerAdapterDataObserver(dataObserver)

        // Closing this way writes nothing to the config.
        binding?.rlClose?.setOnClickListener { view -> dismiss() }

        binding?.btnOk?.setOnClickListener {   view ->
            if (DoubleUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            
            // 检查是否至少选择了一个按键
            val selectedKeys = sharedVm.selectedKeys.value
            // An empty selection keeps the dialog open with a toast; nothing is saved.
            if (selectedKeys != null && selectedKeys.size == 0) {
                Toaster.show(R.string.str_btn_mapping_one_key)
                return@setOnClickListener
            }

            // 获取选中的按键
            val selectedKeys2 = sharedVm.selectedKeys.value
            // The steps below change the object returned by getCurConfig; the logs read it again
            // through getCurConfig.
            val config = DevConfigUtils.INSTANCE.getCurConfig()
            
            // 检查是否是自定义按钮(M1-M4)的设置
            val isCustomButton = mBeforeKeyMapper in listOf(1, 2, 3, 4)
            
            // 如果是自定义按钮，需要确保buttonRemap对象已初始化
            if (isCustomButton) {
                // A missing buttonRemap is created and attached first; if its lists are still
                // null, the left or right default config resets the button mapping, and an unknown
                // device type logs and leaves without saving, with the dialog still open.
                var buttonRemap = config.buttonRemap
                if (buttonRemap == null) {
                    buttonRemap = DevConfig.ButtonRemap()
                    config.buttonRemap = buttonRemap
                }
                
                // 确保beforeList和afterList也已初始化(不为null)
                if (buttonRemap.beforeList == null || buttonRemap.afterList == null) {
                    val deviceType = DeviceManagement.reTurnDeviceTypeInt()
                    if (deviceType == EnumDeviceType.SZX3HDLeft.value) {
                        SZX3HDLeftDefConfig().resetButtonMapping(config)
                    } else if (deviceType == EnumDeviceType.SZX3HDRight.value) {
                        SZX3HDRightDefConfig().resetButtonMapping(config)
                    } else {
                        KLog2.e(TAG, "SZX3HD buttonRemap 初始化失败，未知设备类型：$deviceType")
                        return@setOnClickListener
                    }
                }
            }
            
            // 处理多键映射
            if (config.multiMapping == null) {
                config.multiMapping = DevConfig.MultiMapping()
            }
            
            // 获取当前配置中的所有多键映射
            val multiKeyMapping = config.multiMapping.multiKeyMapping
            KLog2.i("保存的多键值数据是-未修改-multiKeyMapping："+MyGsonUtils.getInstance().toJson(DevConfigUtils.INSTANCE.getCurConfig().multiMapping.multiKeyMapping));
            
            // 找到要更新的原始映射
            for (keyMapping in multiKeyMapping) {
                // Only the entry whose originalKey equals the source key is rewritten; if none
                // matches, nothing is saved, yet the refresh still fires and the dialog closes.
                if (keyMapping.originalKey == mBeforeKeyMapper) {
                    // 整理为type-key映射
                    val typeMap = selectedKeys2?.groupBy { it.type } ?: emptyMap()
                    // 更新映射组数量
                    keyMapping.typeNum = typeMap.size
                    // 清空旧的列表
                    keyMapping.list.clear()
                    // 填充新的映射数据
                    for ((type, keys) in typeMap.toSortedMap()) {
                        // Example: a selection of (type 0, 160) and (type 0, 161) groups to {0:
                        // [160, 161]}, so typeNum is 1 and one entry is added with type 0, keyNum
                        // 2 and keys [160, 161]; toSortedMap puts groups in rising type order.
                        val multiMappingType = MultiMappingType()
                        multiMappingType.type = type
                        multiMappingType.keyNum = keys.size
                        val mappingKeys = keys.map { it.keyCode }.toMutableList()
                        multiMappingType.setMappingKey(mappingKeys)
                        keyMapping.list.add(multiMappingType)
                    }
                }
            }

            // 如果是自定义按钮，还需要处理按键宏设置
            if (isCustomButton) {
                // 获取按钮映射配置引用
                val buttonRemap = config.buttonRemap
                val configUtils = UtilsConfig.getInstance()
                
                // 获取当前配置中的beforeList和afterList
                val beforeList = buttonRemap.beforeList
                val afterList = buttonRemap.afterList
                
                // 按原始按键移除按钮映射中的记录
                configUtils.removeLastByBeforeKey(beforeList, afterList, mBeforeKeyMapper)
                
                // 清空相应的按键宏设置
                when (mBeforeKeyMapper) {
                    // For M1–M4 the macro is emptied, then its cycle time is set to 800 and its
                    // burst mode to 1.
                    1 -> {
                        DevConfigUtils.INSTANCE.setCurM1Empty()
                        DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM1.setCycleTime(800)
                        DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM1.setBurstMode(1)
                    }
                    2 -> {
                        DevConfigUtils.INSTANCE.setCurM2Empty()
                        DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM2.setCycleTime(800)
                        DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM2.setBurstMode(1)
                    }
                    3 -> {
                        DevConfigUtils.INSTANCE.setCurM3Empty()
                        DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM3.setCycleTime(800)
                        DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM3.setBurstMode(1)
                    }
                    4 -> {
                        DevConfigUtils.INSTANCE.setCurM4Empty()
                        DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM4.setCycleTime(800)
                        DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM4.setBurstMode(1)
                    }
                }
            }

            KLog2.i("保存的多键值数据是" + "-mBeforeKeyMapper：" + mBeforeKeyMapper);
            KLog2.i("保存的多键值数据是" + "-multiKeyMappingAll："+MyGsonUtils.getInstance().toJson(multiKeyMapping));
            KLog2.i("保存的多键值数据是" + "-已修改-multiKeyMapping："+MyGsonUtils.getInstance().toJson(DevConfigUtils.INSTANCE.getCurConfig().multiMapping.multiKeyMapping));

            // Tells the edit page to redraw its button-mapping view from the changed config before
            // the sheet closes.
            LiveDataUtilsAppConfig.getInstance().liveDataRefreshEditFragment.value = EnumEditFgType.ButtonMapping
            dismiss()
        }

        // The starting list is pushed into the ViewModel before observers get values, so the
        // preview and the clean button begin with it; the observer refills listAfter in place
        // because adapterAfter holds that same list.
        sharedVm.update(listAfter)
        sharedVm.selectedKeys.observe(viewLifecycleOwner) { list ->
            KLog2.i("保存的映射按钮2-"+MyGsonUtils.getInstance().toJson(list))
            listAfter.clear()
            listAfter.addAll(list)
            adapterAfter?.notifyDataSetChanged()
        }

    }



    /**
     * The highlight read here comes from the ViewModel before onViewCreated calls update, and the
     * observer set up below corrects it once the ViewModel's value is delivered.
     */
    private fun initView() {
        // 初始化映射按键网格展示区域
        // 构造要显示的按键数据（字符串转为 BeanCommonKey）
        val mappingList = buildMappingKeyList()

        val adapter = AdapterMappingMultiSelectSZX3HD(requireContext())
        adapter.setItems(mappingList)

        // 设置之前选中的keyCode（从sharedVm中获取）
        val previouslySelected = sharedVm.selectedKeys.value
            ?.filter { it.type == 0 }  // 仅按键（非组合）
            ?.map { keyCodeIntToStr(it.keyCode) }
            ?.toSet() ?: emptySet()

        adapter.setSelectedKeyCodes(previouslySelected)

        binding?.mappingRecyclerView?.apply {
            // Five columns; the decoration is added only when none is present, so a second call
            // does not stack the edge spacing.
            layoutManager = GridLayoutManager(requireContext(), 5)
            this.adapter = adapter
            if (itemDecorationCount == 0) {
                addItemDecoration(GridEdgeSpacingDecoration(spanCount = 5, edgeSpacingPx = 30.dp()))
            }
        }

        // 设置点击事件监听
        adapter.setOnItemClickListener { item, position ->
            // 点击事件逻辑处理
            handleButtonClick(keyCodeStrToInt(item.keyCodeInStr))
        }

        // 观察 ViewModel 中的映射变化，实时更新选中状态
        sharedVm.selectedKeys.observe(viewLifecycleOwner) { list ->
            val updatedSet = list.filter { it.type == 0 }.map { keyCodeIntToStr(it.keyCode) }.toSet()
            adapter.setSelectedKeyCodes(updatedSet)
            KLog2.i("映射按钮多选高亮同步: $updatedSet")
        }

        binding?.tvMappingInfoTip?.text =
            ContextCompat.getString(requireActivity(), R.string.str_dialog_btn_mapping_tip3)
    }

    /**
     * 构造映射按键列表（menu 仅左手柄显示）
     */
    private fun buildMappingKeyList(): List<BeanCommonKey> {
        // Example: on the left controller with source key 1 the list holds 18 labels (11 base
        // keys, menu, "+" and four arrows, M1); on the right controller with source key 4 it holds
        // 16, since 4 adds no M label.
        val keys = mutableListOf<BeanCommonKey>()

        // Each label becomes a BeanCommonKey holding only keyCodeInStr; the adapter matches
        // selection by that string.
        fun add(key: String) {
            val bean = BeanCommonKey()
            bean.keyCodeInStr = key
            keys.add(bean)
        }

        listOf(
            "A", "B", "X", "Y",
            "L", "ZL", "L3",
            "R", "ZR", "R3",
            "-"
        ).forEach { add(it) }


        if (DeviceManagement.reTurnDeviceTypeInt() == EnumDeviceType.SZX3HDLeft.value){
            add("menu")
        }

        listOf(
            "+","▲", "▼", "◀", "▶"
        ).forEach { add(it) }

        when (mBeforeKeyMapper) {
            1 -> add("M1")
            2 -> add("M2")
            3 -> add("M")
        }

        return keys
    }




    //点击按钮映射dialog中的按钮后
    private fun handleButtonClick(i: Int) {
        // 0 is what keyCodeStrToInt returns for an unknown label.
        if (i == 0) return
        // 获取当前 ViewModel 中的数据列表（可能为 null，做容错）
        val currentList = sharedVm.selectedKeys.value?.toMutableList() ?: mutableListOf()
        // 检查点击的按键是否已存在
        val existingItem = currentList.find { it.keyCode == i && it.type == 0 }
        // 当前映射键是否是自定义按钮 M1、M2、M 之一
        val isCurrentMappingMKey = mBeforeKeyMapper in listOf(1, 2, 3)
        // Example with source key 1: tapping M1 on [(0,160)] gives [(0,1)]; tapping M1 again gives
        // an empty list; tapping A on [(0,1)] drops M1 and then adds A, giving [(0,160)].
        if (isCurrentMappingMKey) {
            // 点击的是否也是自定义按钮
            if (i in listOf(1, 2, 3)) {
                // 已经存在就清空，没有就只保留当前按键
                if (existingItem != null) {
                    currentList.clear()
                } else {
                    currentList.clear()
                    currentList.add(BeanButtonMappingDialog(type = 0, keyCode = i))
                }
                sharedVm.update(currentList)
                return
            }

            // 否则允许追加普通按键，但要移除已有的 M 键
            val customKeyCodes = listOf(1, 2, 3)
            // existingItem was found before this removal; it is never an M key here, because
            // tapped M keys returned above.
            currentList.removeAll { it.keyCode in customKeyCodes }
        }
        // 正常逻辑：已存在则移除，不存在则添加（限制最多4个）
        if (existingItem != null) {
            currentList.remove(existingItem)
        } else {
            // The limit is four target keys; tapping a fifth shows a toast and changes nothing.
            if (currentList.size >= 4) {
                Toaster.show(R.string.str_btn_mapping_size) // 最多4个
                return
            }
            // checkKey also blocks a key already listed and an arrow whose opposite arrow is
            // already chosen.
            if (checkKey(i)) return //检查是否能否选中
            currentList.add(BeanButtonMappingDialog(type = 0, keyCode = i))
        }
        // 更新数据源
        sharedVm.update(currentList)
    }

    /**
     * Inverse of keyCodeStrToInt over the same 20 codes; any other code gives "". The two tables
     * must be kept in step, or grid highlights and taps stop matching.
     */
    private fun keyCodeIntToStr(code: Int): String = when (code) {
        160 -> "A"
        161 -> "B"
        162 -> "X"
        163 -> "Y"
        164 -> "L"
        165 -> "ZL"
        166 -> "L3"
        167 -> "R"
        168 -> "ZR"
        169 -> "R3"
        170 -> "-"
        171 -> "+"
        172 -> "menu"
        209 -> "◀"
        210 -> "▶"
        211 -> "▲"
        212 -> "▼"
        1 -> "M1"
        2 -> "M2"
        3 -> "M"
        else -> ""
    }

    /**
     * Inverse of keyCodeIntToStr; an unknown label gives 0.
     */
    private fun keyCodeStrToInt(str: String): Int = when (str) {
        "A" -> 160
        "B" -> 161
        "X" -> 162
        "Y" -> 163
        "L" -> 164
        "ZL" -> 165
        "L3" -> 166
        "R" -> 167
        "ZR" -> 168
        "R3" -> 169
        "-" -> 170
        "+" -> 171
        "menu" -> 172
        "◀" -> 209
        "▶" -> 210
        "▲" -> 211
        "▼" -> 212
        "M1" -> 1
        "M2" -> 2
        "M" -> 3
        else -> 0
    }

    //region 蓝牙回调处理
    private fun initPro2HDNotify() {
        // 尝试获取现有的按键映射配置
        val multiKeyMapping = DevConfigUtils.INSTANCE.getCurConfig().multiMapping?.multiKeyMapping
        if(multiKeyMapping != null){
            beforeList.clear()
            // 收集所有原始按键
            beforeList.addAll(multiKeyMapping.map { it.originalKey })
        }else{
            KLog2.i("按键映射-initPro2HDNotify-buttonRemap为空-出错")
            // 创建新的按键映射配置
            // The current config is read from JSON, so its own resetMultiKeyMapping does nothing;
            // the mapping is taken from the default config.
            DevConfigUtils.INSTANCE.getCurConfig().multiMapping = DevConfigUtils.INSTANCE.getDefConfig().multiMapping
            
            beforeList.clear()
            val newMultiKeyMapping = DevConfigUtils.INSTANCE.getCurConfig().multiMapping.multiKeyMapping
            beforeList.addAll(newMultiKeyMapping.map { it.originalKey })
        }

        // Example: with M keys 1, 2 and 3 in beforeList and source key 2, only 2 stays; with
        // source key 160 all three are removed, so pressing another M key never reaches the
        // selection.
        val customKeyCodes = listOf(1, 2, 3)

        // 根据当前映射键是否为自定义按钮，决定是否移除其他自定义按钮
        if (mBeforeKeyMapper in customKeyCodes) {
            // 当前映射键是自定义按钮，仅允许保留自己，移除其他自定义按钮
            beforeList.removeAll { it in customKeyCodes && it != mBeforeKeyMapper }
        } else {
            // 当前映射键不是自定义按钮，移除所有自定义按钮
            beforeList.removeAll { it in customKeyCodes }
        }


        
        // Each report lists the keys held down at that moment; an empty list means every key is
        // up.
        FenroTiaController.getInstance().registerTestModeListener { rsp ->
            TimeTestUtils.begin("映射模式处理数据的时间：")
            KLog2.i("按键映射 == ${MyGsonUtils.getInstance().toJson(rsp)}")
            // Keeps only keys that appear in beforeList, in report order.
            val filteredList = mutableListOf<Int>()
            // 遍历 rsp 中的键
            rsp.keys.forEach { key ->
                if (key in beforeList) {
                    filteredList.add(key)
                }
            }

            //返回空值表示所有按键都抬起,清空
            if (rsp.keys.isEmpty()) {
                listLast.clear()
            }

            if (filteredList.isNotEmpty()) {
                KLog2.i("过滤完剩下符合条件的：filteredList == ${MyGsonUtils.getInstance().toJson(filteredList)}")
                // 找出本次被按下的按键（比上次新增的按键）
                val lastSet = HashSet(listLast)

                // Example: listLast [160] and report [160, 161] pick 161; a report of [160] with
                // listLast [160] picks nothing, so holding a key does not toggle it again.
                for (keyCode in filteredList) {
                    if (!lastSet.contains(keyCode)) {
                        mAfterKeyMapper = keyCode
                        KLog2.i("按键映射 == 最后按下的按键为： $keyCode")
                        break // 只取第一个新增的
                    }
                }

                // 更新上一次的状态
                listLast.clear()
                listLast.addAll(filteredList)
                // listLast has already been updated, so a report with no new key only refreshes
                // the held-key state.
                if (mAfterKeyMapper == 0) return@registerTestModeListener

                //检查是否在之前已选择过的
                var removed = false
                val iterator = listAfter.iterator()
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    if (item.type == 0 && item.keyCode == mAfterKeyMapper) {
                        iterator.remove()
                        removed = true
                    }
                }
                if (removed) {
                    val newList = listAfter.toMutableList();
                    sharedVm.update(newList)
                }else{
                    KLog2.i("过滤完剩下符合条件的：mAfterKeyMapper == $mAfterKeyMapper")
                    KLog2.i("本次被按下按键列表：listLast == ${toJsonStr(listLast)}")
                    //为M按键清除多于一个
                    if (mBeforeKeyMapper == 1 || mBeforeKeyMapper == 2 || mBeforeKeyMapper == 3 ) {
                        if (mAfterKeyMapper != 1 && mAfterKeyMapper != 2 && mAfterKeyMapper != 3) {
                            listAfter.removeAll { it.type == 0 && (it.keyCode == 1 || it.keyCode == 2 || it.keyCode == 3) }
                        }else{
                            //同一个键映射相同映射键(M1-M1),清空,添加当前映射键
                            if (mBeforeKeyMapper == mAfterKeyMapper) {
                                listAfter.clear()
                                val beanTmpMapping = BeanButtonMappingDialog()
                                beanTmpMapping.type = 0
                                beanTmpMapping.keyCode = mAfterKeyMapper
                                listAfter.add(beanTmpMapping)
                                sharedVm.update(listAfter.toMutableList())
                                mAfterKeyMapper = 0
                                return@registerTestModeListener
                            }
                        }
                    }

                    // More than three entries means the four-key limit is already reached; the
                    // toast falls back to " " when the fragment has no activity.
                    if (listAfter.size > 3) {
                        val toast = activity?.getString(R.string.str_btn_mapping_size) ?: " "
                        Toaster.show(toast)
                        return@registerTestModeListener
                    }

                    if (checkKey(mAfterKeyMapper)) return@registerTestModeListener

                    val beanTmpMapping = BeanButtonMappingDialog()
                    beanTmpMapping.type = 0
                    beanTmpMapping.keyCode = mAfterKeyMapper
                    listAfter.add(beanTmpMapping)
                    val newList = listAfter.toMutableList();
                    sharedVm.update(newList)
                }
                mAfterKeyMapper = 0
                TimeTestUtils.end("映射模式处理数据的时间：")

            }



        }
    }

    /**
     * Returns true to block a selection: when the key is already in listAfter with any type, or
     * when it is an arrow whose opposite arrow is present. Example: with ◀ (209) chosen, pressing
     * ▶ (210) finds 209 as its pair, shows a toast and returns true; non-arrow keys return false
     * after the first check.
     */
    private fun checkKey(keyCode: Int): Boolean {
        // 1. 检查自身是否已存在
        if (listAfter.any { it.keyCode == keyCode }) return true
        // 2. 获取方向键的配对键
        val pairKey = when (keyCode) {
            209 -> 210
            210 -> 209
            211 -> 212
            212 -> 211
            else -> null
        }?: return false
        // 3. 检查配对键是否存在
        var isExist = listAfter.any { it.keyCode == pairKey }
        if(isExist) Toaster.show(getString(R.string.str_mapping_more_key_item1))
        return isExist
    }

    /**
     * An exception from the setup is printed and the dialog still opens, with grid taps as the
     * only input.
     */
    private fun initBleNotify() {
        try {
            initPro2HDNotify()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        try {
            // The test-mode listener registered in initPro2HDNotify is cleared in every device
            // mode.
            FenroTiaController.getInstance().registerTestModeListener(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        observer?.let { adapterAfter?.unregisterAdapterDataObserver(it)}
        // Set after the listener is cleared, so any later callback finds no view to update.
        binding = null
        super.onDestroyView()
    }

    private fun setBean(key1: Int): BeanFilterConfigEdit {
        val bean = BeanFilterConfigEdit()
        bean.isFresh = 0
        bean.typeInt =  key1
        return bean
    }
    //endregion
}
