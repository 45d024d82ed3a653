/*
 * Binds two double-sided range seek bars, two arc scale bars and two switches to the trigger
 * section of the shared current device config. onViewCreated first subscribes to refresh events
 * and loads the device's L2/R2 images. It then installs listeners that copy each seek-bar move
 * onto the matching arc bar and store it as an Int, and calls refreshUI to seed every control.
 * refreshUI runs the path in reverse, turning the stored Ints back into Floats for both bar kinds
 * and setting the switches. The tip row opens a bottom dialog built from string resources.
 */
package com.fenrotia.mobapad.newPro.ui.fragment.ml35

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.databinding.FragmentL2R2SensitivityMl35Binding
import com.fenrotia.mobapad.newPro.enumType.EnumEditFgType
import com.fenrotia.mobapad.newPro.inter.OnCallBackListener
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.utils.DoubleUtils
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.view.dialog.DialogBottomCommonTip
import com.fenrotia.mobapad.ui.config.EditConfigViewModel
import com.fenrotia.mobapad.ui.custom.DoubleSidedSeekBarL2R2
import me.goldze.mvvmhabit.base.BaseFragment

/**
 * Screen for editing the L2/R2 trigger dead zones and rapid-trigger switches of the current device
 * config. Every control writes straight into DevConfigUtils.INSTANCE.getCurConfig().triggerData, and
 * refreshUI pushes those values back into the controls.
 */
class FgL2R2SensitivityML35 : BaseFragment<FragmentL2R2SensitivityMl35Binding, EditConfigViewModel>() {

    /**
     * Tag for both the Log and the KLog2 messages written by this screen.
     */
    val TAG: String = FgL2R2SensitivityML35::class.java.simpleName

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        // The binding class FragmentL2R2SensitivityMl35Binding is generated from this layout, so
        // the view ids used below must exist in it.
        return R.layout.fragment_l2_r2_sensitivity_ml35
    }

    override fun initVariableId(): Int {
        return 1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is tied to the view's lifecycle, so it is removed when this view is
        // destroyed and each new view registers a single observer. An L2R2Sensitivity event
        // then calls refreshUI once for the current view.
        LiveDataUtilsAppConfig.getInstance().liveDataRefreshEditFragment.observe(viewLifecycleOwner,
                { event ->
                    when(event){
                        EnumEditFgType.L2R2Sensitivity->{
                            refreshUI()
                        }
                        else -> {}
                    }
                })

        // When no device function is available, the two trigger images are left untouched and only
        // a debug line is logged.
        if (DeviceManagement.getDevFunc() != null) {
            binding.ivL2r2sL2.setImageResource(DeviceManagement.getDevFunc().imgGamePadL2)
            binding.ivL2r2sR2.setImageResource(DeviceManagement.getDevFunc().imgGamePadR2)
        } else {
            Log.d(TAG, "onViewCreated: DevFunc null")
        }
        binding.dssbL2r2sLeft.setOnRangeListener(object : DoubleSidedSeekBarL2R2.onChangeListener {
            // The arc bar receives the raw Float, but the config keeps min.toInt(), which
            // truncates toward zero; a thumb at 12.7 shows 12.7 on the arc while 12 is stored.
            override fun onMinChange(min: Float) {
                binding.arcScaleBarLeft.setCurMinValue(min);
                DevConfigUtils.INSTANCE.getCurConfig().triggerData.leftTriggerMinDeadZone = min.toInt();
            }

            // Same truncation for the upper bound: 87.9 is stored as 87, and refreshUI will later
            // restore 87.
            override fun onMaxChange(max: Float) {
                binding.arcScaleBarLeft.setCurMaxValue(max);
                DevConfigUtils.INSTANCE.getCurConfig().triggerData.leftTriggerMaxDeadZone = max.toInt();
            }

        })
        // Mirrors the left bar exactly, but writes the right-trigger fields and drives the right
        // arc bar.
        binding.dssbL2r2sRight.setOnRangeListener(object : DoubleSidedSeekBarL2R2.onChangeListener {
            override fun onMinChange(min: Float) {
                binding.arcScaleBarRight.setCurMinValue(min);
                DevConfigUtils.INSTANCE.getCurConfig().triggerData.rightTriggerMinDeadZone = min.toInt();
            }

            override fun onMaxChange(max: Float) {
                binding.arcScaleBarRight.setCurMaxValue(max);
                DevConfigUtils.INSTANCE.getCurConfig().triggerData.rightTriggerMaxDeadZone = max.toInt();
            }

        })

        // The switch state is stored as 1 or 0; refreshUI treats only 1 as checked, so any other
        // stored value shows as off.
        binding.switchButtonLeft.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                DevConfigUtils.INSTANCE.getCurConfig().triggerData.leftRapidTrigger=1
            } else {
                DevConfigUtils.INSTANCE.getCurConfig().triggerData.leftRapidTrigger=0
            }
        }
        // Same 1/0 mapping for the right rapid-trigger flag.
        binding.switchButtonRight.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                DevConfigUtils.INSTANCE.getCurConfig().triggerData.rightRapidTrigger=1
            } else {
                DevConfigUtils.INSTANCE.getCurConfig().triggerData.rightRapidTrigger=0
            }
        }

        binding?.clTip1?.setOnClickListener {

            //防止重复点击
            if (DoubleUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }

            // Tip lines appear in this order under the item1 title.
            var tips = mutableListOf<String>()
            tips.add(getString(R.string.str_trigger_tip1))
            tips.add(getString(R.string.str_trigger_tip2))

            var str = getString(R.string.str_trigger_item1)!!
                showBottomDialog(str,tips)
        }

        // Runs after every listener is attached, so the controls start from the stored config
        // rather than from their layout defaults.
        refreshUI()
    }

    /**
     * 刷新界面
     */
    private fun refreshUI() {
        // When triggerData is null, nothing is changed and the controls keep whatever they last
        // showed.
        if(DevConfigUtils.INSTANCE.getCurConfig().triggerData!=null){
            // Stored Ints become Floats. The seek bars and arc bars are both set directly, so the
            // arcs do not rely on the seek-bar callbacks firing here.
            binding.dssbL2r2sLeft.setCurMinValue(DevConfigUtils.INSTANCE.getCurConfig().triggerData.leftTriggerMinDeadZone.toFloat())
            binding.dssbL2r2sLeft.setCurMaxValue(DevConfigUtils.INSTANCE.getCurConfig().triggerData.leftTriggerMaxDeadZone.toFloat())
            binding.dssbL2r2sRight.setCurMinValue(DevConfigUtils.INSTANCE.getCurConfig().triggerData.rightTriggerMinDeadZone.toFloat())
            binding.dssbL2r2sRight.setCurMaxValue(DevConfigUtils.INSTANCE.getCurConfig().triggerData.rightTriggerMaxDeadZone.toFloat())

            binding.arcScaleBarLeft.setCurMinValue(DevConfigUtils.INSTANCE.getCurConfig().triggerData.leftTriggerMinDeadZone.toFloat())
            binding.arcScaleBarLeft.setCurMaxValue(DevConfigUtils.INSTANCE.getCurConfig().triggerData.leftTriggerMaxDeadZone.toFloat())
            binding.arcScaleBarRight.setCurMinValue(DevConfigUtils.INSTANCE.getCurConfig().triggerData.rightTriggerMinDeadZone.toFloat())
            binding.arcScaleBarRight.setCurMaxValue(DevConfigUtils.INSTANCE.getCurConfig().triggerData.rightTriggerMaxDeadZone.toFloat())

            // Logs the values that were just applied, to trace what the config held at refresh
            // time.
            KLog2.v(TAG,"左扳机键L2 起始值:${DevConfigUtils.INSTANCE.getCurConfig().triggerData?.leftTriggerMinDeadZone}")
            KLog2.v(TAG,"左扳机键L2 终止值:${DevConfigUtils.INSTANCE.getCurConfig().triggerData?.leftTriggerMaxDeadZone}")

            KLog2.v(TAG,"右扳机键R2 起始值:${DevConfigUtils.INSTANCE.getCurConfig().triggerData?.rightTriggerMinDeadZone}")
            KLog2.v(TAG,"右扳机键R2 终止值:${DevConfigUtils.INSTANCE.getCurConfig().triggerData?.rightTriggerMaxDeadZone}")

            // Only the exact value 1 turns the switch on. setCheckedImmediately sets the state
            // without the animated transition.
            if(DevConfigUtils.INSTANCE.getCurConfig().triggerData?.leftRapidTrigger == 1){
                binding?.switchButtonLeft?.setCheckedImmediately(true)
            }else{
                binding?.switchButtonLeft?.setCheckedImmediately(false)
            }

            if(DevConfigUtils.INSTANCE.getCurConfig().triggerData?.rightRapidTrigger == 1){
                binding?.switchButtonRight?.setCheckedImmediately(true)
            }else{
                binding?.switchButtonRight?.setCheckedImmediately(false)
            }
        }
    }


    private fun showBottomDialog(title: String, listStr: MutableList<String>) {
        // Both callbacks are empty, so the dialog only shows information and its result is
        // ignored.
        dialog = DialogBottomCommonTip.newInstance(true, title, listStr, object : OnCallBackListener<Boolean> {
            override fun onCallBack(isConfirmed: Boolean) {}

            override fun onNo() {}
        })

        if (dialog != null) {
            // The dialog is added to the activity's fragment manager under the tag
            // "JoystickFragment".
            dialog?.show(requireActivity().supportFragmentManager, "JoystickFragment")
        }
    }

    /**
     * Holds the most recently created tip dialog; each tap on the tip row replaces it.
     */
    var dialog: DialogBottomCommonTip? = null

    companion object {
        @JvmStatic
        fun newInstance(type: Int): FgL2R2SensitivityML35 {
            val fragment = FgL2R2SensitivityML35()
            val args = Bundle()
            args.putInt("type", type)
            fragment.arguments = args
            return fragment
        }
    }
}
