/*
 * Lets the user set the start and end dead zones of the left and right triggers for the current
 * controller config, with one double-sided seek bar per trigger. When the view is created, it
 * shows the device's trigger images and wires each bar's min and max callbacks to write straight
 * into the shared config's triggerData. It then loads the stored values into the bars. Later
 * reloads happen whenever the app-wide refresh LiveData emits the L2R2Sensitivity type, so any
 * emitter of that event can make the bars reread the config.
 */
package com.fenrotia.mobapad.newPro.ui.fragment.pro2hd

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.databinding.FragmentL2R2SensitivityPro2hdBinding
import com.fenrotia.mobapad.newPro.enumType.EnumEditFgType
import com.fenrotia.mobapad.newPro.inter.OnCallBackListener
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.view.dialog.DialogBottomCommonTip
import com.fenrotia.mobapad.ui.config.EditConfigViewModel
import com.fenrotia.mobapad.ui.custom.DoubleSidedSeekBarL2R2
import me.goldze.mvvmhabit.base.BaseFragment

class FgL2R2SensitivityPro2HD : BaseFragment<FragmentL2R2SensitivityPro2hdBinding, EditConfigViewModel>() {
    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_l2_r2_sensitivity_pro2hd
    }

    override fun initVariableId(): Int {
        return 2
    }

    val TAG: String = FgL2R2SensitivityPro2HD::class.java.simpleName

    var dialog: DialogBottomCommonTip? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with the view's lifecycle as owner, so the observer is removed when this
        // view is destroyed; each new view adds its own observer.
        LiveDataUtilsAppConfig.getInstance().liveDataRefreshEditFragment
            .observe(viewLifecycleOwner, Observer<EnumEditFgType> {
                // Other enum values are ignored, so refresh events meant for other edit screens
                // leave these bars untouched.
                if (it == EnumEditFgType.L2R2Sensitivity) {
                    refreshUI()
                }
            })

        // Trigger images come from the device function info. When it is null, the image views are
        // not set here and only a debug line is logged.
        if (DeviceManagement.getDevFunc() != null) {
            binding.ivL2r2sL2.setImageResource(DeviceManagement.getDevFunc().imgGamePadL2)
            binding.ivL2r2sR2.setImageResource(DeviceManagement.getDevFunc().imgGamePadR2)
        } else {
            Log.d(TAG, "onViewCreated: DevFunc null")
        }

        // Bar values arrive as floats and are truncated with toInt before storage, so 12.8 becomes
        // 12. They go into whatever object getCurConfig returns at that moment. Nothing here saves
        // or sends it, and nothing here checks that the min stays below the max.
        binding.dssbL2r2sLeft .setOnRangeListener(object : DoubleSidedSeekBarL2R2.onChangeListener {
            override fun onMinChange(value: Float) {
                DevConfigUtils.INSTANCE.getCurConfig().triggerData.leftTriggerMinDeadZone = value.toInt()
            }

            override fun onMaxChange(value: Float) {
                DevConfigUtils.INSTANCE.getCurConfig().triggerData.leftTriggerMaxDeadZone = value.toInt()
            }
        })
        binding.dssbL2r2sRight.setOnRangeListener(object : DoubleSidedSeekBarL2R2.onChangeListener {
            override fun onMinChange(value: Float) {
                DevConfigUtils.INSTANCE.getCurConfig().triggerData.rightTriggerMinDeadZone = value.toInt()
            }

            override fun onMaxChange(value: Float) {
                DevConfigUtils.INSTANCE.getCurConfig().triggerData.rightTriggerMaxDeadZone = value.toInt()
            }
        })

        // Runs after both listeners are attached, so the bars show the stored config as soon as
        // the view is built.
        refreshUI()
    }

    companion object {
        @JvmStatic
        fun newInstance(type: Int): FgL2R2SensitivityPro2HD {
            val f = FgL2R2SensitivityPro2HD()
            val args = Bundle()
            args.putInt("type", type)
            f.arguments = args
            return f
        }
    }

    private fun refreshUI() {
        // Skipped when triggerData is null, in which case the bars keep whatever positions they
        // already had. Each stored Int is widened to Float for the bar, the reverse of the
        // listeners' truncation, so a stored 30 shows as 30.0.
        if (DevConfigUtils.INSTANCE.getCurConfig().triggerData != null) {
            binding.dssbL2r2sLeft.setCurMinValue(DevConfigUtils.INSTANCE.getCurConfig().triggerData.leftTriggerMinDeadZone.toFloat())
            binding.dssbL2r2sLeft.setCurMaxValue(DevConfigUtils.INSTANCE.getCurConfig().triggerData.leftTriggerMaxDeadZone.toFloat())
            binding.dssbL2r2sRight.setCurMinValue(DevConfigUtils.INSTANCE.getCurConfig().triggerData.rightTriggerMinDeadZone.toFloat())
            binding.dssbL2r2sRight.setCurMaxValue(DevConfigUtils.INSTANCE.getCurConfig().triggerData.rightTriggerMaxDeadZone.toFloat())
            // Logs the four values at verbose level after they have been applied to the bars.
            KLog2.v(TAG,"左扳机键L2 起始值:${DevConfigUtils.INSTANCE.getCurConfig().triggerData.leftTriggerMinDeadZone}")
            KLog2.v(TAG,"左扳机键L2 终止值:${DevConfigUtils.INSTANCE.getCurConfig().triggerData.leftTriggerMaxDeadZone}")
            KLog2.v(TAG,"右扳机键R2 起始值:${DevConfigUtils.INSTANCE.getCurConfig().triggerData.rightTriggerMinDeadZone}")
            KLog2.v(TAG,"右扳机键R2 终止值:${DevConfigUtils.INSTANCE.getCurConfig().triggerData.rightTriggerMaxDeadZone}")
        }
    }

    private fun showBottomDialog(title: String, content: List<String>) {
        dialog = DialogBottomCommonTip.newInstance(true, title, content, object : OnCallBackListener<Boolean> {
            override fun onCallBack(value: Boolean) {
            }

            override fun onNo() {}
        })
        dialog?.show(requireActivity().supportFragmentManager, "JoystickFragment")
    }

}
