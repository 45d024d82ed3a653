/*
 * Renders the right-hand button mapping screen from the shared device config and lets the user
 * change mappings. refreshUI reads DevConfigUtils.INSTANCE.curConfig.buttonRemap and
 * m2Macro4KeyList at call time and writes one label per button through the view model. Edits come
 * back through the view model's showBtnMappingDialogNew LiveData, which opens
 * DialogBtnMappingSzx3s. A confirmed dialog applies the mapping to the config and posts
 * ButtonMapping on liveDataRefreshEditFragment, whose observer calls refreshUI again. The M1
 * button opens a popup whose three choices lead to the macro flow, the mapping dialog or an empty
 * mapping.
 */
package com.fenrotia.mobapad.newPro.ui.fragment.sxz3s

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.lxj.xpopup.XPopup
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.databinding.FgBtnMappingSzx3sRightBinding
import com.fenrotia.mobapad.newPro.bean.BeanKeyMapping
import com.fenrotia.mobapad.newPro.config.key.DeviceKeyInfoManager
import com.fenrotia.mobapad.newPro.config.key.KeyInfosSzx3s
import com.fenrotia.mobapad.newPro.enumType.EnumEditFgType
import com.fenrotia.mobapad.newPro.inter.OnCallBackListener
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.utils.DoubleUtils
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils
import com.fenrotia.mobapad.newPro.view.CustomPopupM1
import com.fenrotia.mobapad.newPro.view.dialog.DialogBtnMappingSzx3s
import com.fenrotia.mobapad.ui.config.EditConfigViewModel
import com.fenrotia.mobapad.ui.config.WriteM9HDConfigUtil
import me.goldze.mvvmhabit.base.BaseFragment

class FgBtnMappingSzx3sRight : BaseFragment<FgBtnMappingSzx3sRightBinding, EditConfigViewModel>() {

    /**
     * Used as the log tag for the JSON dumps of the remap lists in refreshUI.
     */
    val TAG: String = FgBtnMappingSzx3sRight::class.java.simpleName
    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fg_btn_mapping_szx3s_right
    }

    /**
     * Only calls super; the observers for this screen are registered in onViewCreated instead.
     */
    override fun initViewObservable() {
        super.initViewObservable()

    }

    /**
     * Replaced by a new instance each time showBtnMappingDialogNew emits, so it holds only the
     * most recently opened dialog.
     */
    var mBtnMappingDialog: DialogBtnMappingSzx3s? = null

    /**
     * For each button, findModifiedValue takes the before and after lists plus that button's id
     * (1, 2, 3, 4, 6, 8, 12 or 94). conversionProtocolBtn converts its result, and
     * setBtnMappingResultSzx3s writes it onto the matching binding view, with false as the first
     * argument every time. Nothing is cached, so a re-render after any config change picks up the
     * new lists.
     */
    private fun refreshUI() {
        // Logs both remap lists as JSON before rendering, so a wrong label can be compared against
        // the raw config.
        KLog2.i(
            TAG,
            "按键映射的-before " + MyGsonUtils.getInstance().toJson(
                DevConfigUtils.INSTANCE.curConfig.buttonRemap.beforeList))
        KLog2.i(
            TAG,
            "按键映射的-after " + MyGsonUtils.getInstance().toJson(
                DevConfigUtils.INSTANCE.curConfig.buttonRemap.afterList))

        //STABLE_BUTTON_A
        viewModel.setBtnMappingResultSzx3s(
            false, binding.btnMappingBtnA, WriteM9HDConfigUtil.conversionProtocolBtn(
                WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.curConfig.buttonRemap.beforeList,
                    DevConfigUtils.INSTANCE.curConfig.buttonRemap.afterList, 1)
            )
        )

        //STABLE_BUTTON_B
        viewModel.setBtnMappingResultSzx3s(
            false, binding.btnMappingBtnB, WriteM9HDConfigUtil.conversionProtocolBtn(
                WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.curConfig.buttonRemap.beforeList,
                    DevConfigUtils.INSTANCE.curConfig.buttonRemap.afterList, 2)
            )
        )

        //STABLE_BUTTON_X
        viewModel.setBtnMappingResultSzx3s(
            false, binding.btnMappingBtnX, WriteM9HDConfigUtil.conversionProtocolBtn(
                WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.curConfig.buttonRemap.beforeList,
                    DevConfigUtils.INSTANCE.curConfig.buttonRemap.afterList, 3)
            )
        )

        //STABLE_BUTTON_Y
        viewModel.setBtnMappingResultSzx3s(
            false, binding.btnMappingBtnY, WriteM9HDConfigUtil.conversionProtocolBtn(
                WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.curConfig.buttonRemap.beforeList,
                    DevConfigUtils.INSTANCE.curConfig.buttonRemap.afterList, 4)
            )
        )

        //SZX3S_STABLE_BUTTON_R1 = 6;
        viewModel.setBtnMappingResultSzx3s(
            false, binding.btnMappingBtnR1, WriteM9HDConfigUtil.conversionProtocolBtn(
                WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.curConfig.buttonRemap.beforeList,
                    DevConfigUtils.INSTANCE.curConfig.buttonRemap.afterList, 6)
            )
        )

        //SZX3S_STABLE_BUTTON_R2 = 8;
        viewModel.setBtnMappingResultSzx3s(
            false, binding.btnMappingBtnR2, WriteM9HDConfigUtil.conversionProtocolBtn(
                WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.curConfig.buttonRemap.beforeList,
                    DevConfigUtils.INSTANCE.curConfig.buttonRemap.afterList, 8)
            )
        )

        //SZX3S_STABLE_BUTTON_R3 = 12;
        viewModel.setBtnMappingResultSzx3s(
            false, binding.btnMappingBtnR3, WriteM9HDConfigUtil.conversionProtocolBtn(
                WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.curConfig.buttonRemap.beforeList,
                    DevConfigUtils.INSTANCE.curConfig.buttonRemap.afterList, 12)
            )
        )

        //SZX3S_STABLE_BUTTON_NEW = 94;
        viewModel.setBtnMappingResultSzx3s(
            false, binding.btnMappingBtnAdd, WriteM9HDConfigUtil.conversionProtocolBtn(
                WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.curConfig.buttonRemap.beforeList,
                    DevConfigUtils.INSTANCE.curConfig.buttonRemap.afterList, 94)
            )
        )

        // 同步 DevConfigUtils.INSTANCE.m2Macro4KeyList 到 M2 的文字显示：
        // 规则：
        // 1) 如果一键宏键位数量 > 1：显示“宏”
        // 2) 如果数量 == 1：显示该键位 name
        // 3) 如果为空：显示默认空映射
        val m2List = DevConfigUtils.INSTANCE.m2Macro4KeyList
        // In the multi-key branch the label goes through setM1234MacroML35 with 104 and the macro
        // string, not through setBtnMappingResultSzx3s. In the single-key branch the entry text is
        // passed as it stands, without conversionProtocolBtn. For example, two entries show the
        // macro string and one entry "A" shows "A".
        if (!m2List.isNullOrEmpty()) {
            if (m2List.size > 1) {
                // 一键宏：多个键
                viewModel?.setM1234MacroML35(
                    binding?.tvM11,
                    104,
                    getString(R.string.str_macro)  // “宏”
                )
            } else {
                // 单键：显示键位名称
                viewModel.setBtnMappingResultSzx3s(
                    false,
                    binding.tvM11,
                    m2List[0]
                )
            }
            // Set in both branches, so the label is visible whichever case applied.
            binding?.tvM11?.visibility = View.VISIBLE
        } else {
            // 没配置一键宏就显示默认空映射
            //SZX3S_STABLE_BUTTON_EMPTY
            binding?.tvM11?.visibility = View.VISIBLE
            // With no macro keys configured, the label shows the converted value of 103.
            viewModel.setBtnMappingResultSzx3s(
                false, binding.tvM11, WriteM9HDConfigUtil.conversionProtocolBtn(103)
            )
        }
    }

    /**
     * Registers the refresh observer before the first refreshUI so a ButtonMapping refresh posted
     * after this point re-renders the labels. The observer is tied to the view lifecycle, so it
     * stops firing once this fragment's view is gone.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LiveDataUtilsAppConfig.getInstance().liveDataRefreshEditFragment.observe(viewLifecycleOwner) {
            when (it) {
                // Other EnumEditFgType values reach this observer too and are ignored.
                EnumEditFgType.ButtonMapping -> {
                    refreshUI()
                }

                else -> {}
            }
        }

        // Sets the diagram image from the current device's function table before the first render.
        binding?.ivBtnMapping?.setImageResource(DeviceManagement.devFunc.imgBtnMapping)
        refreshUI()

        binding?.btnMappingBtnM1?.setOnClickListener {
            // A tap that isFastDoubleClick200 reports as too soon after the previous one is
            // dropped, so quick repeated taps do not stack several popups.
            if (DoubleUtils.isFastDoubleClick200()) {
                return@setOnClickListener
            }
            showM2()
        }

        viewModel?.showBtnMappingDialogNew?.observe(viewLifecycleOwner) {
            // childFragmentManager can only be used while the fragment is added, and a finishing
            // activity cannot host a new dialog, so both cases skip showing it.
            if (!isAdded) return@observe

            val activity = activity
            if (activity == null || activity.isFinishing) {
                return@observe
            }

            KLog2.i("当前的配置mEditingConfig：${MyGsonUtils.getInstance().toJson(DevConfigUtils.INSTANCE.curConfig)}")
            // The emitted value is passed to newInstance as a JSON string, not as an object.
            val json = MyGsonUtils.getInstance().toJson(it)
            mBtnMappingDialog = DialogBtnMappingSzx3s.newInstance(json)

            mBtnMappingDialog?.setListener(object : OnCallBackListener<BeanKeyMapping> {
                override fun onNo() {
                    // DO NOTHING
                }

                // Applies the mapping to the shared config first, then posts the refresh.
                // postValue delivers later on the main thread, so refreshUI reads the config after
                // the mapping is already applied. onNo leaves the config untouched.
                override fun onCallBack(data: BeanKeyMapping) {
                    DevConfigUtils.INSTANCE.applyBtnMappingNew(data)
                    LiveDataUtilsAppConfig.getInstance().liveDataRefreshEditFragment.postValue(EnumEditFgType.ButtonMapping)
                }
            })

            if (mBtnMappingDialog != null) {
                mBtnMappingDialog?.show(childFragmentManager, "mBtnMappingDialog")
            }
        }
    }

    /**
     * Shows a popup anchored to btnMappingBtnM1. The callback index picks the action: 1 starts the
     * one-click macro flow, 2 opens the mapping dialog and 3 sets an empty mapping. Any other
     * index does nothing.
     */
    private fun showM2() {
        XPopup.Builder(activity)
            .atView(binding.btnMappingBtnM1)
            .isLightStatusBar(true)
            .hasNavigationBar(true)
            .navigationBarColor(ContextCompat.getColor(requireActivity(),R.color.root_bg))
            .hasShadowBg(false)
            .asCustom(
                CustomPopupM1(
                    requireActivity(),
                    true,
                    R.layout.pop_m1_btn_right,
                    object : CustomPopupM1.onChooseTimeCallBack {
                        override fun callBackTime(i: Int) {
                            when (i) {
                                1 -> {
                                    // 一键宏
                                    viewModel.viewClickOneClickMacroM2Szx3s()
                                }

                                2 -> {
                                    // m2配一键宏，优先展示；否则展示M2默认映射
                                    val m2List = DevConfigUtils.INSTANCE.m2Macro4KeyList
                                    // Only a single-entry list gives usable text. An empty list or
                                    // several entries give "", which is looked up like any other
                                    // text. For example, ["A"] gives "A", and two entries give "".
                                    val displayText = if (!m2List.isNullOrEmpty() && m2List.size == 1) {
                                        m2List[0]
                                    } else {
                                        "" // 如果不只一个就不显示
                                    }

                                    val keyInfoProvider = DeviceKeyInfoManager.getCurrentProvider()
                                    // The same lookup runs twice, once for the code and once for
                                    // the logic string. If there is no provider or no match, the
                                    // dialog starts with press code 0 and an empty press string.
                                    val pressKeyCodeInt = keyInfoProvider?.findByDisplayText(displayText)?.keyCode ?: 0
                                    val pressKeyCodeStr = keyInfoProvider?.findByDisplayText(displayText)?.keyLogic ?: ""

                                    val beanKeyMapping = BeanKeyMapping()
                                    // The input side is always KeyInfosSzx3s.KeyM2, whatever the
                                    // current mapping is; only the press side comes from the
                                    // lookup above.
                                    beanKeyMapping.keyCodeInStr = KeyInfosSzx3s.KeyM2.keyLogic
                                    beanKeyMapping.keyCodeIn = KeyInfosSzx3s.KeyM2.keyCode
                                    beanKeyMapping.keyCodePressInt = pressKeyCodeInt
                                    beanKeyMapping.keyCodePressStr = pressKeyCodeStr
                                    // The bean goes to the view model instead of opening the
                                    // dialog here.
                                    viewModel.requestShowMappingDialogNew(beanKeyMapping)
                                }

                                3 -> {
                                    // 单击其他，空映射
                                    viewModel.viewClickEmptySzx3sM2()
                                }
                            }
                        }
                    }
                )
            )
            .show()
    }

    override fun initVariableId(): Int {
        return 1
    }

}
