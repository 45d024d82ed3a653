/*
 * Runs a bottom dialog where one M12-Pro key (originalKey) is given a single target key from the
 * keys of the current side, then writes that choice into the current DevConfig. The init block
 * seeds the selection, and onViewCreated pushes it into the view model. From then on every change,
 * from a grid tap or a physical key press, goes through selectOrClearKey into sharedVm, and
 * observeSelection copies it back into selectedMappings and the views. While the view exists, the
 * controller is put in test mode and its input reports are followed. onDestroyView removes the
 * listener and turns test mode off. Confirm calls saveSelection, which checks the selection again
 * before it edits the config.
 */
package com.fenrotia.mobapad.newPro.view.dialog.m12pro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.toast.Toaster
import com.quavetro.platform.kr.model.MultiKeyMapping
import com.quavetro.platform.kr.model.MultiMappingType
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.databinding.DialogBottomBtnMappingMultiSzx3hdBinding
import com.fenrotia.mobapad.http.entity.DevConfig
import com.fenrotia.mobapad.newPro.adapter.AdapterButtonMappingDialogM12Pro
import com.fenrotia.mobapad.newPro.adapter.AdapterMappingSelectM12Pro
import com.fenrotia.mobapad.newPro.bean.BeanButtonMappingDialog
import com.fenrotia.mobapad.newPro.bean.BeanCommonKey
import com.fenrotia.mobapad.newPro.config.key.KeyBaseInfo
import com.fenrotia.mobapad.newPro.config.key.KeyInfosM12Pro
import com.fenrotia.mobapad.newPro.config.m12pro.M12ProConfigApi
import com.fenrotia.mobapad.newPro.config.m12pro.M12ProConfigProtocol
import com.fenrotia.mobapad.newPro.config.m12pro.M12ProInputReport
import com.fenrotia.mobapad.newPro.config.m12pro.M12ProMacroCodec
import com.fenrotia.mobapad.newPro.config.m12pro.M12ProResult
import com.fenrotia.mobapad.newPro.enumType.EnumDeviceType
import com.fenrotia.mobapad.newPro.enumType.EnumEditFgType
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.recyclerview.GridEdgeSpacingDecoration
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmDialogBtnMapping
import com.fenrotia.mobapad.newPro.utils.DoubleUtils
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils
import com.fenrotia.mobapad.newPro.utils.dp
import com.fenrotia.mobapad.ui.config.BaseBottomDialogFragment
import kotlinx.coroutines.launch

/**
 * The no-argument constructor gives originalKey 0 and an empty list; onCreate closes any instance
 * the system restores.
 */
class DialogBottomMappingM12Pro(
    private val originalKey: Int,
    initialMappings: List<BeanButtonMappingDialog>,
) : BaseBottomDialogFragment() {
    constructor() : this(0, emptyList())

    private val sharedVm: VmDialogBtnMapping by viewModels()
    /**
     * Holds at most one entry of type 0. The init block and the observer both cut it to one with
     * take(1).
     */
    private val selectedMappings: MutableList<BeanButtonMappingDialog> = mutableListOf()
    private var selectedAdapter: AdapterButtonMappingDialogM12Pro? = null
    private var mappingAdapter: AdapterMappingSelectM12Pro? = null
    private var binding: DialogBottomBtnMappingMultiSzx3hdBinding? = null
    /**
     * Removes the input-report listener that observeM12ProInputReports registered; cleared in
     * onDestroyView so it runs once.
     */
    private var removeInputReportListener: (() -> Unit)? = null
    /**
     * The mappable keys held down in the last report, kept so a key that stays down does not
     * select again on every report.
     */
    private var lastPressedConfigKeys: Set<Int> = emptySet()
    /**
     * Raw codes already logged as unknown, so each unknown code is logged once while it stays in
     * the reports.
     */
    private var lastUnknownRawKeys: Set<Int> = emptySet()

    // ── 当前机型与可映射键 ──
    private val keyProvider: KeyInfosM12Pro = KeyInfosM12Pro
    /**
     * These are initializers, so their order matters: deviceType and keyProvider must be set
     * before getBtnMappingList runs on the next line. The side is read once here, and
     * saveSelection compares it with the live value.
     */
    private val deviceType: Int = DeviceManagement.reTurnDeviceTypeInt()
    private val mappingKeys: List<KeyBaseInfo> = getBtnMappingList()
    /**
     * Every later check uses this set: the seed, grid taps, physical presses and the save guard. A
     * key code outside it is never selected.
     */
    private val mappingKeyCodes: Set<Int> = mappingKeys.map { it.keyCode }.toSet()

    init {
        // Keeps only the first type-0 mapping whose key is mappable on this side, rebuilt as a new
        // bean. Example: [type 1, type 0 key X, type 0 key Y] with X not mappable seeds [Y].
        selectedMappings.addAll(
            initialMappings.asSequence()
                .filter { it.type == 0 }
                .filter { mappingKeyCodes.contains(it.keyCode) }
                .take(1)
                .map { BeanButtonMappingDialog(type = 0, keyCode = it.keyCode) }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Made anew by the system (a turn, a process restore), it has lost the key and list it edits: it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.dialog_bottom_btn_mapping_multi_szx3hd, container, false)
    }

    override fun getBottomNavigationBarColor(): Int = R.color.white

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DialogBottomBtnMappingMultiSzx3hdBinding.bind(view)
        initTitle()
        initSelectedList()
        initMappingGrid()
        initActions()
        observeSelection()
        // Runs after observeSelection, so the observer draws the seeded selection as soon as it is
        // set.
        sharedVm.update(selectedMappings.toMutableList())
        observeM12ProInputReports()
        // Test mode uses the view lifecycle scope here, and it is turned off again in
        // onDestroyView.
        setControllerTestMode(true)
        KLog2.i(
            TAG,
            "M12-Pro 映射弹窗打开: original=${mappingKeyLog(originalKey)}, " +
                "selected=${selectedMappings.map { mappingKeyLog(it.keyCode) }}",
        )
    }

    /**
     * 标题：方向键与菜单类按键显示特殊图标；其余键显示配置名（无配置名时显示十六进制键码）。
     */
    private fun initTitle() {
        binding?.ivTitle?.setImageDrawable(
            ContextCompat.getDrawable(requireContext(), R.drawable.icon_btn_mapping_right),
        )
        // Only these seven codes get an icon; any other key shows its config name as text.
        val keyIcon = when (originalKey) {
            170 -> R.drawable.icon_min_pro2hd
            171 -> R.drawable.icon_add_pro2hd
            172 -> R.drawable.icon_menu_pro2hd
            209 -> R.drawable.icon_left
            210 -> R.drawable.icon_right
            211 -> R.drawable.icon_up
            212 -> R.drawable.icon_down
            else -> null
        }
        if (keyIcon == null) {
            binding?.tvKeyStr?.visibility = View.VISIBLE
            val title = KeyInfosM12Pro.findByKeyCode(originalKey)?.displayText
                ?: String.format("0x%02X", originalKey)
            binding?.tvKeyStr?.text = title
            binding?.tvKeyStr?.background = null
            binding?.ivKeyCodeTitle?.visibility = View.GONE
        } else {
            binding?.tvKeyStr?.visibility = View.GONE
            binding?.tvKeyStr?.text = ""
            binding?.ivKeyCodeTitle?.setBackgroundResource(keyIcon)
            binding?.ivKeyCodeTitle?.visibility = View.VISIBLE
        }
    }

    private fun initSelectedList() {
        selectedAdapter = AdapterButtonMappingDialogM12Pro()
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            adapter = selectedAdapter
        }
    }

    /** 按当前机型取左/右侧按键，并过滤掉不能作为映射目标的键 */
    private fun getBtnMappingList(): List<KeyBaseInfo> {
        // A device type other than M12ProLeft or M12ProRight gives no keys. The grid is then
        // empty, and every selection or save is refused.
        val keys = when (deviceType) {
            EnumDeviceType.M12ProLeft.value -> keyProvider.getLeftKeys()
            EnumDeviceType.M12ProRight.value -> keyProvider.getRightKeys()
            else -> emptyList()
        }
        // Also drops targets that canUseAsMappingTarget rejects for this originalKey, so what is
        // allowed depends on the key being edited.
        return keys
            .filterNot { KeyInfosM12Pro.isAppIgnoredSrSlKey(it.keyCode) }
            .filter { KeyInfosM12Pro.canUseAsMappingTarget(originalKey, it.keyCode) }
    }

    // ── 下方映射网格：每项点击选中或取消对应按键 ──
    private fun initMappingGrid() {
        mappingAdapter = AdapterMappingSelectM12Pro().apply {
            setItems(
                mappingKeys.map {
                    BeanCommonKey(
                        keyCodeIn = it.keyCode,
                        keyCodeInStr = it.displayText,
                    )
                },
            )
            setOnItemClickListener { item, _ ->
                selectOrClearKey(item.keyCodeIn, "页面点击")
            }
        }
        binding?.mappingRecyclerView?.apply {
            layoutManager = GridLayoutManager(requireContext(), 5)
            adapter = mappingAdapter
            // Adds the spacing decoration only once, so the gaps do not grow if this setup runs
            // again on the same RecyclerView.
            if (itemDecorationCount == 0) {
                addItemDecoration(GridEdgeSpacingDecoration(5, 30.dp()))
            }
        }
        binding?.tvMappingInfoTip?.text =
            ContextCompat.getString(requireContext(), R.string.str_dialog_btn_mapping_tip3)
    }

    private fun initActions() {
        binding?.rlClean?.setOnClickListener {
            if (DoubleUtils.isFastDoubleClick200()) return@setOnClickListener
            // Clearing goes through the view model like every other change; the observer then
            // empties the list and hides this button.
            sharedVm.update(mutableListOf())
        }
        binding?.rlClose?.setOnClickListener { dismiss() }
        binding?.btnOk?.setOnClickListener {
            if (DoubleUtils.isFastDoubleClick()) return@setOnClickListener
            saveSelection()
        }
    }

    private fun observeSelection() {
        // A null list is treated as empty. The grid highlight is matched by display text, so the
        // grid adapter compares names, not key codes.
        sharedVm.selectedKeys.observe(viewLifecycleOwner) { list ->
            selectedMappings.clear()
            selectedMappings.addAll((list ?: emptyList()).filter { it.type == 0 }.take(1))
            selectedAdapter?.submitList(selectedMappings)
            mappingAdapter?.setSelectedKeyCodes(
                selectedMappings.mapNotNull { keyProvider.findByKeyCode(it.keyCode)?.displayText }.toSet(),
            )
            binding?.rlClean?.visibility =
                if (selectedMappings.isEmpty()) View.INVISIBLE else View.VISIBLE
            KLog2.i(TAG, "M12-Pro 映射选择变化: ${selectedMappings.map { KeyInfosM12Pro.getDebugText(it.keyCode) }}")
        }
    }

    private fun observeM12ProInputReports() {
        // Reports are handed to the UI thread so selection state and views are only changed there.
        // If the fragment has no activity, the report is dropped.
        removeInputReportListener = M12ProConfigApi.observeInputReports { report ->
            activity?.runOnUiThread { handleInputReport(report) }
        }
    }

    private fun setControllerTestMode(enabled: Boolean) {
        // Turning on uses the view lifecycle scope. Turning off runs while the view is being
        // destroyed, so it uses the activity scope and can still finish after that view scope is
        // cancelled. With no activity, the call is skipped and logged.
        val scope = if (enabled) viewLifecycleOwner.lifecycleScope else activity?.lifecycleScope
        if (scope == null) {
            KLog2.w(TAG, "M12-Pro 0x0B ${if (enabled) "ON" else "OFF"} 跳过: 页面生命周期不可用")
            return
        }
        scope.launch {
            when (val result = M12ProConfigApi.setControllerTestMode(enabled)) {
                is M12ProResult.Success -> KLog2.i(
                    TAG,
                    "M12-Pro command=0x0B（控制器测试模式） ${if (enabled) "ON" else "OFF"} GATT 写入成功；按键读取使用 0x0C 回调",
                )

                else -> KLog2.w(
                    TAG,
                    "M12-Pro command=0x0B（控制器测试模式） ${if (enabled) "ON" else "OFF"} 写入失败: $result",
                )
            }
        }
    }

    private fun handleInputReport(report: M12ProInputReport) {
        // LinkedHashSet keeps the order of the report, so the "first new key" below is stable.
        val pressedKeys = report.originalPressedKeys
            .filterTo(LinkedHashSet()) { it in mappingKeyCodes }
        logUnknownInputKeys(report, pressedKeys)
        // Works on the edge when a key goes down. Example: last {A}, report {A,B} gives B; the
        // same report again gives nothing. If two keys go down in one report, only the first in
        // report order is used.
        val newlyPressed = pressedKeys.firstOrNull { it !in lastPressedConfigKeys }
        // Updated before the early return, so releasing a key and pressing it again counts as a
        // new press.
        lastPressedConfigKeys = pressedKeys
        if (newlyPressed == null) return

        KLog2.i(
            TAG,
            "M12-Pro command=0x0C（输入上报）映射弹窗收到修改前原始按键: key=${mappingKeyLog(newlyPressed)}",
        )
        selectOrClearKey(newlyPressed, "0x0C 实体按键")
    }

    private fun logUnknownInputKeys(
        report: M12ProInputReport,
        pressedKeys: Set<Int>,
    ) {
        // Uses the raw codes, not the filtered set, so codes the protocol does not know are still
        // seen.
        val unknownKeys = report.rawOriginalPressedKeys
            .filterNot { M12ProConfigProtocol.isKnownInputButton(it) }
            .distinct()
        val newlyUnknown = unknownKeys.filterNot { it in lastUnknownRawKeys }
        lastUnknownRawKeys = unknownKeys.toSet()
        if (newlyUnknown.isEmpty()) return

        KLog2.w(
            TAG,
            "M12-Pro command=0x0C（输入上报）映射弹窗过滤错误未知code: " +
                "unknown=${newlyUnknown.map(M12ProConfigProtocol::describeFunctionButton)}, " +
                "useful=${pressedKeys.map { mappingKeyLog(it) }}, " +
                "rawOriginal=${report.rawOriginalPressedKeys.map { "0x%02X".format(it) }}",
        )
    }

    // ── 保存：写入 DevConfig 的 multiMapping / buttonRemap，并通知编辑页刷新 ──
    private fun saveSelection() {
        // Refuses both an empty selection and more than one entry, with the same toast.
        val selected = selectedMappings.singleOrNull() ?: run {
            Toaster.show(getString(R.string.str_btn_mapping_one_key))
            return
        }

        // 只允许当前机型、且原键/目标键都属于当前侧可映射键时写入
        val curDeviceType = DeviceManagement.reTurnDeviceTypeInt()
        // Saving is refused if the connected side changed since the dialog opened, or if either
        // key is not mappable on this side.
        if (curDeviceType != deviceType || originalKey !in mappingKeyCodes || selected.keyCode !in mappingKeyCodes) {
            KLog2.w(
                TAG,
                "M12-Pro 拒绝保存非当前侧映射: deviceType=$deviceType, original=${mappingKeyLog(originalKey)}, target=${mappingKeyLog(selected.keyCode)}",
            )
            Toaster.show(getString(R.string.str_btn_mapping_one_key))
            return
        }

        // From here on this method only edits the current config object in memory; as the log
        // below says, sending is left to the full save flow.
        val curConfig = DevConfigUtils.INSTANCE.getCurConfig()
        // Missing containers are created and attached, so the later writes always land in
        // curConfig.
        val multiMapping = curConfig.multiMapping ?: DevConfig.MultiMapping().also {
            curConfig.multiMapping = it
        }
        val keyMapping = multiMapping.multiKeyMapping ?: mutableListOf<MultiKeyMapping>().also {
            multiMapping.multiKeyMapping = it
        }
        // Reuses the entry for originalKey when there is one, so a key never gets a second entry
        // from this method.
        val multiKeyMapping = keyMapping.firstOrNull { it.originalKey == originalKey }
            ?: MultiKeyMapping().also {
                it.originalKey = originalKey
                keyMapping.add(it)
            }

        // 单键映射：原键映射为所选目标键
        multiKeyMapping.typeNum = 1
        // Replaces the whole list, so any earlier mapping of this key, of any type, is dropped.
        multiKeyMapping.list = arrayOf(
            MultiMappingType().apply {
                type = 0
                keyNum = 1
                mappingKey = mutableListOf(selected.keyCode)
            },
        ).toMutableList()

        val buttonRemap = curConfig.buttonRemap ?: DevConfig.ButtonRemap().also {
            curConfig.buttonRemap = it
        }
        val beforeList = buttonRemap.beforeList
        val afterList = buttonRemap.afterList
        val originalIndex = beforeList?.indexOf(originalKey) ?: -1
        // Only an existing slot is changed, and no pair is added. Example: beforeList [5,7],
        // afterList [5,7], original 7, target 5 gives afterList [5,5]. If 7 is not listed,
        // buttonRemap stays unchanged.
        if (originalIndex >= 0 && afterList != null && originalIndex < afterList.size) {
            afterList[originalIndex] = selected.keyCode
        }
        // Clears any macro on the original key; the result is only logged.
        val macroCleared = M12ProMacroCodec.clearMacroForMapping(
            curConfig,
            originalKey,
            deviceType,
        )

        KLog2.i(
            TAG,
            "M12-Pro 0x01（设置按键映射）已写入 DevConfig，等待完整保存流程发送: " +
                "original=${mappingKeyLog(originalKey)}, target=${mappingKeyLog(selected.keyCode)}, " +
                "macroCleared=$macroCleared, " +
                "mapping=${MyGsonUtils.getInstance().toJson(multiKeyMapping)}",
        )

        // Tells the edit page to refresh its button-mapping view before the dialog closes.
        LiveDataUtilsAppConfig.getInstance().liveDataRefreshEditFragment.value =
            EnumEditFgType.ButtonMapping
        dismiss()
    }

    private fun selectOrClearKey(keyCode: Int, source: String) {
        if (keyCode !in mappingKeyCodes) {
            KLog2.w(TAG, "M12-Pro 忽略不可映射键: source=$source, key=${KeyInfosM12Pro.getDebugText(keyCode)}")
            return
        }
        // Works as a toggle. Choosing the key that is already selected clears the selection, and
        // any other key replaces it. Example: selected A, choose A gives []; choose B gives [B].
        val selected = selectedMappings.singleOrNull()?.keyCode == keyCode
        val next = if (selected) {
            mutableListOf()
        } else {
            // 单映射：只保留本次选择的键
            mutableListOf(BeanButtonMappingDialog(type = 0, keyCode = keyCode))
        }
        KLog2.i(
            TAG,
            "M12-Pro 0x01（设置按键映射）页面选择: source=$source, original=${mappingKeyLog(originalKey)}, " +
                "target=${mappingKeyLog(keyCode)}, selected=${!selected}",
        )
        sharedVm.update(next)
    }

    // 解除输入上报监听、关闭测试模式并释放列表 adapter
    override fun onDestroyView() {
        // Removes the listener first, so no report arrives after the bindings below are cleared.
        // The two key sets are reset so a new view starts without old state.
        removeInputReportListener?.invoke()
        removeInputReportListener = null
        lastPressedConfigKeys = emptySet()
        lastUnknownRawKeys = emptySet()
        // Called before super.onDestroyView while viewLifecycleOwner is still valid, but it uses
        // the activity scope as described above.
        setControllerTestMode(false)
        binding?.recyclerView?.adapter = null
        binding?.mappingRecyclerView?.adapter = null
        selectedAdapter = null
        mappingAdapter = null
        binding = null
        super.onDestroyView()
    }

    companion object {
        private const val TAG = "DialogMappingM12Pro"

        /**
         * Gives a log label with the protocol button name, the config code and its debug text, for
         * one config key.
         */
        private fun mappingKeyLog(configKey: Int): String {
            val protocolButton = M12ProConfigProtocol.configKeyToProtocolButton(configKey)
            return "${M12ProConfigProtocol.describeFunctionButton(protocolButton)}/config=$configKey" +
                "（${KeyInfosM12Pro.getDebugText(configKey)}）"
        }
    }
}
