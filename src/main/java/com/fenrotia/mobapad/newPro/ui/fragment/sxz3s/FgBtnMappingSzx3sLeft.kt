/*
 * Shows, for the left-hand buttons, what each one is currently remapped to, and lets the user edit
 * the M1 slot. refreshUI reads the current config's buttonRemap before and after lists and has the
 * view model write one result into each labelled view. It runs once when the view is created and
 * again whenever the shared refresh LiveData carries ButtonMapping. Tapping the M2 button opens a
 * three-action popup. The mapping action goes through the view model's showBtnMappingDialogNew
 * LiveData to DialogBtnMappingSzx3s, whose callback stores the mapping and posts ButtonMapping,
 * which re-renders this page.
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
import com.fenrotia.mobapad.databinding.FgBtnMappingSzx3sLeftBinding
import com.fenrotia.mobapad.newPro.bean.BeanKeyMapping
import com.fenrotia.mobapad.newPro.config.key.DeviceKeyInfoManager
import com.fenrotia.mobapad.newPro.config.key.KeyInfosSzx3s
import com.fenrotia.mobapad.newPro.enumType.EnumEditFgType
import com.fenrotia.mobapad.newPro.inter.OnCallBackListener
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.utils.DoubleUtils
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils
import com.fenrotia.mobapad.newPro.view.CustomPopupM2
import com.fenrotia.mobapad.newPro.view.dialog.DialogBtnMappingSzx3s
import com.fenrotia.mobapad.ui.config.EditConfigViewModel
import com.fenrotia.mobapad.ui.config.WriteM9HDConfigUtil
import me.goldze.mvvmhabit.base.BaseFragment

class FgBtnMappingSzx3sLeft : BaseFragment<FgBtnMappingSzx3sLeftBinding, EditConfigViewModel>() {
    /**
     * Log tag used by refreshUI.
     */
    val TAG: String = FgBtnMappingSzx3sLeft::class.java.simpleName

    /**
     * Layout id the base fragment inflates and binds.
     */
    override fun initContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fg_btn_mapping_szx3s_left
    }

    /**
     * Binding variable id handed to the base class, returned as the fixed value 1.
     */
    override fun initVariableId(): Int {
        return 1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //刷新界面 ui
        LiveDataUtilsAppConfig.getInstance().liveDataRefreshEditFragment.observe(viewLifecycleOwner) {
            if (it == EnumEditFgType.ButtonMapping) {
                refreshUI()
            }
        }
        // The header image comes from the current device's function descriptor rather than a fixed
        // drawable.
        binding?.ivBtnMapping?.setImageResource(DeviceManagement.getDevFunc().imgBtnMapping)

        // Called directly because the observer above only runs when the latest posted value is
        // ButtonMapping.
        refreshUI()
        binding?.btnMappingBtnM2?.setOnClickListener {
            // Taps that the double-click check flags are dropped, so a second popup is not stacked
            // on the first.
            if (DoubleUtils.isFastDoubleClick200()) {
                return@setOnClickListener
            }
            showM1()
        }

        // The && chain checks activity for null before requireActivity, so requireActivity is
        // never reached on a detached fragment. Showing through childFragmentManager needs the
        // fragment to be attached.
        viewModel?.showBtnMappingDialogNew?.observe(viewLifecycleOwner) { beanKeyMapping ->
            if (isAdded && activity != null && !requireActivity().isFinishing) {
                KLog2.i("当前的配置mEditingConfig：" + MyGsonUtils.getInstance().toJson(DevConfigUtils.INSTANCE.getCurConfig()))
                val json = MyGsonUtils.getInstance().toJson(beanKeyMapping)
                // The dialog gets the bean as a JSON string, so it works on its own deserialized
                // object rather than the instance passed in.
                mBtnMappingDialog = DialogBtnMappingSzx3s.newInstance(json)
                mBtnMappingDialog?.setListener(object : OnCallBackListener<BeanKeyMapping> {
                    override fun onCallBack(data: BeanKeyMapping) {
                        DevConfigUtils.INSTANCE.applyBtnMappingNew(data)
                        // 发送UI刷新通知
                        LiveDataUtilsAppConfig.getInstance().liveDataRefreshEditFragment
                            .postValue(EnumEditFgType.ButtonMapping)
                    }

                    // Cancelling leaves the config untouched and triggers no refresh.
                    override fun onNo() {
                    }
                })
                mBtnMappingDialog?.show(childFragmentManager, "mBtnMappingDialog")
            }
        }
    }

    /**
     * Every block below is identical except for its target view and the integer code passed to
     * findModifiedValue. That call compares the before and after lists for that code, and
     * conversionProtocolBtn turns the result into the text the view model shows. To add a button,
     * copy a block and change only those two values.
     */
    private fun refreshUI() {
        KLog2.i(TAG, "按键映射的-before ${MyGsonUtils.getInstance().toJson(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList)}")
        KLog2.i(TAG, "按键映射的-after ${MyGsonUtils.getInstance().toJson(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList)}")
        // Every call on this page passes false as the first argument.
        viewModel!!.setBtnMappingResultSzx3s(
            false, binding.btnMappingBtnL1,
            WriteM9HDConfigUtil.conversionProtocolBtn(
                WriteM9HDConfigUtil.findModifiedValue(
                    DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList,
                    DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList,
                    5
                )
            )
        )
        viewModel!!.setBtnMappingResultSzx3s(
            false, binding.btnMappingBtnL2,
            WriteM9HDConfigUtil.conversionProtocolBtn(
                WriteM9HDConfigUtil.findModifiedValue(
                    DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList,
                    DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList,
                    7
                )
            )
        )
        viewModel!!.setBtnMappingResultSzx3s(
            false, binding.btnMappingBtnL3,
            WriteM9HDConfigUtil.conversionProtocolBtn(
                WriteM9HDConfigUtil.findModifiedValue(
                    DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList,
                    DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList,
                    11
                )
            )
        )
        viewModel!!.setBtnMappingResultSzx3s(
            false, binding.btnMappingBtnLeft,
            WriteM9HDConfigUtil.conversionProtocolBtn(
                WriteM9HDConfigUtil.findModifiedValue(
                    DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList,
                    DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList,
                    16
                )
            )
        )
        viewModel!!.setBtnMappingResultSzx3s(
            false, binding.btnMappingBtnUp,
            WriteM9HDConfigUtil.conversionProtocolBtn(
                WriteM9HDConfigUtil.findModifiedValue(
                    DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList,
                    DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList,
                    14
                )
            )
        )
        viewModel!!.setBtnMappingResultSzx3s(
            false, binding.btnMappingBtnRight,
            WriteM9HDConfigUtil.conversionProtocolBtn(
                WriteM9HDConfigUtil.findModifiedValue(
                    DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList,
                    DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList,
                    15
                )
            )
        )
        viewModel!!.setBtnMappingResultSzx3s(
            false, binding.btnMappingBtnDown,
            WriteM9HDConfigUtil.conversionProtocolBtn(
                WriteM9HDConfigUtil.findModifiedValue(
                    DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList,
                    DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList,
                    13
                )
            )
        )
        viewModel!!.setBtnMappingResultSzx3s(
            false, binding.btnMappingBtnMinus,
            WriteM9HDConfigUtil.conversionProtocolBtn(
                WriteM9HDConfigUtil.findModifiedValue(
                    DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList,
                    DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList,
                    93
                )
            )
        )
        viewModel!!.setBtnMappingResultSzx3s(
            false, binding.btnMappingBtnCapture,
            WriteM9HDConfigUtil.conversionProtocolBtn(
                WriteM9HDConfigUtil.findModifiedValue(
                    DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList,
                    DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList,
                    95
                )
            )
        )

        // The M1 slot has three display cases. If the list is null or empty, a default label from
        // conversionProtocolBtn(104) is shown. If it has more than one entry, for example
        // ["A","B"], the macro label is shown. If it has exactly one entry, for example ["A"],
        // that string "A" is shown directly.
        val keyCodePressStringList: List<String>? = DevConfigUtils.INSTANCE.getM1Macro4KeyList()
        if (keyCodePressStringList.isNullOrEmpty()) {
            // The label is made visible in both branches, so an earlier state never leaves it
            // hidden.
            binding?.tvM21?.visibility = View.VISIBLE
            viewModel!!.setBtnMappingResultSzx3s(
                false,
                binding.tvM21,
                WriteM9HDConfigUtil.conversionProtocolBtn(104)
            )
        } else {
            if (keyCodePressStringList.size > 1) {
                viewModel?.setM1234MacroML35(binding?.tvM21, 103, getString(R.string.str_macro))
            } else {
                viewModel!!.setBtnMappingResultSzx3s(
                    false, binding.tvM21, keyCodePressStringList[0]
                )
            }
            binding?.tvM21?.visibility = View.VISIBLE
        }
    }

    /**
     * Holds the most recently created dialog; each emission of showBtnMappingDialogNew replaces
     * it.
     */
    var mBtnMappingDialog: DialogBtnMappingSzx3s? = null

    /**
     * 显示M1按键的操作弹窗（单击宏、按键映射、清空）
     */
    private fun showM1() {
        // The popup reports the chosen action as 1, 2 or 3; any other value falls through the when
        // and does nothing.
        val m1KeyWindowM1 = CustomPopupM2(
            requireActivity(),
            true
        ) { operateType: Int ->
            when (operateType) {
                1 -> {
                    // Recording a one-click macro for M1 is handled entirely by the view model.
                    viewModel!!.viewClickOneClickMacroM1Szx3s()
                }

                2 -> {
                    // A current target is preselected only when M1 holds exactly one key. An empty
                    // or multi-key list gives "" as the display text.
                    val keyCodePressStringList: List<String>? = DevConfigUtils.INSTANCE.getM1Macro4KeyList()
                    val keyCodePressString: String =
                        if (keyCodePressStringList.isNullOrEmpty() || keyCodePressStringList.size != 1)
                            ""
                        else
                            keyCodePressStringList[0]
                    // If there is no provider or no match, the key code falls back to 0 and, on
                    // the next lines, the key logic falls back to "".
                    val info = DeviceKeyInfoManager.getCurrentProvider()?.findByDisplayText(keyCodePressString)
                    val keyCodePressInt = info?.keyCode ?: 0
                    val keyCodePressStr = DeviceKeyInfoManager.getCurrentProvider()?.findByDisplayText(keyCodePressString)?.keyLogic ?: ""
                    val beanKeyMapping = BeanKeyMapping()
                    // The source key is always M1; only the target comes from the existing macro
                    // list.
                    beanKeyMapping.keyCodeInStr = KeyInfosSzx3s.KeyM1.keyLogic
                    beanKeyMapping.keyCodeIn = KeyInfosSzx3s.KeyM1.keyCode
                    beanKeyMapping.keyCodePressInt = keyCodePressInt
                    beanKeyMapping.keyCodePressStr = keyCodePressStr
                    viewModel!!.requestShowMappingDialogNew(beanKeyMapping)
                }

                // Clears the M1 assignment through the view model.
                3 -> viewModel!!.viewClickEmptySzx3sM1()
            }
        }

        // The popup is anchored to the M2 button, draws no dimmed background, and gives the
        // navigation bar the root_bg colour.
        XPopup.Builder(activity).atView(binding.btnMappingBtnM2)
            .isLightStatusBar(true)
            .hasNavigationBar(true)
            .navigationBarColor(ContextCompat.getColor(requireActivity(), R.color.root_bg))
            .hasShadowBg(false)
            .asCustom(m1KeyWindowM1)
            .show()
    }
}
