/*
 * Shows and edits the L2 and R2 trigger dead zones of the current device config through two
 * double-sided seek bars, each mirrored by an arc scale bar. onViewCreated subscribes to the
 * shared edit-fragment refresh LiveData, fills the bars once through refreshUI, sets the trigger
 * images from DeviceManagement, and then attaches range listeners. Those listeners write every bar
 * change straight into the triggerData of DevConfigUtils' current config, and refreshUI reads
 * triggerData back into the bars. Both directions branch on isNewProtocolDevices: new-protocol
 * devices store values converted with bounds 0 and 200 and an inverted max end, while older
 * devices store the bar values as plain ints.
 */
package com.fenrotia.mobapad.ui.config;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.config.DevConfigUtils;
import com.fenrotia.mobapad.config.DeviceManagement;
import com.fenrotia.mobapad.databinding.FragmentL2R2SensitivityBinding;
import com.fenrotia.mobapad.newPro.enumType.EnumEditFgType;
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig;
import com.fenrotia.mobapad.newPro.utils.KLog2;
import com.fenrotia.mobapad.ui.custom.DoubleSidedSeekBarL2R2;

import me.goldze.mvvmhabit.base.BaseFragment;

public class L2R2SensitivityFragment extends BaseFragment<FragmentL2R2SensitivityBinding, EditConfigViewModel> {
    /**
     * Built from the runtime class's simple name, so a subclass would log under its own name.
     */
    final String TAG = getClass().getSimpleName();


    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_l2_r2_sensitivity;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observed with the view as owner, so the observer goes with each destroyed view; it only
        // reacts to the L2R2Sensitivity refresh type.
        LiveDataUtilsAppConfig.getInstance().getLiveDataRefreshEditFragment().observe(getViewLifecycleOwner(), new Observer<EnumEditFgType>() {
            @Override
            public void onChanged(EnumEditFgType enumEditFgType) {
                if(enumEditFgType==EnumEditFgType.L2R2Sensitivity) {
                refreshUI();
                }
            }
        });
        // This first fill runs before the range listeners below are attached, so no listener is on
        // the bars yet to write the values back into the config.
        refreshUI();
        // When no device function set is known, the two trigger images keep whatever the layout
        // gives them and only a debug line is logged.
        if (DeviceManagement.INSTANCE.getDevFunc() != null) {
            binding.ivL2r2sL2.setImageResource(DeviceManagement.INSTANCE.getDevFunc().getImgGamePadL2());
            binding.ivL2r2sR2.setImageResource(DeviceManagement.INSTANCE.getDevFunc().getImgGamePadR2());
        } else {
            Log.d(TAG, "onViewCreated: DevFunc null");
        }
        // Each callback first moves the matching arc bar so it follows the seek bar, then writes
        // the dead zone into the in-memory current config object.
        binding.dssbL2r2sLeft.setOnRangeListener(new DoubleSidedSeekBarL2R2.onChangeListener() {
            @Override
            public void onMinChange(float min) {
                binding.arcScaleBarLeft.setCurMinValue(min);
                if(DeviceManagement.INSTANCE.isNewProtocolDevices()){
                    // The (int) cast drops the fraction before conversion, so a bar value of 37.9
                    // becomes 37 before convertToRange is called with bounds 0 and 200.
                    DevConfigUtils.INSTANCE.getCurConfig().triggerData.leftTriggerMinDeadZone = WriteM9HDConfigUtil.convertToRange((int) min,0,200);
                }else {
                    // Older devices keep the truncated bar value itself, and refreshUI's else
                    // branch puts it back into the bar unchanged.
                    DevConfigUtils.INSTANCE.getCurConfig().triggerData.leftTriggerMinDeadZone = (int) min;
                }
            }

            @Override
            public void onMaxChange(float max) {
                binding.arcScaleBarLeft.setCurMaxValue(max);
                // The bar's max end is stored inverted on new-protocol devices
                if(DeviceManagement.INSTANCE.isNewProtocolDevices()){
                    // The stored value is the bar's distance below its own maximum, rounded.
                    // refreshUI reverses this by subtracting the stored value from 200 before
                    // calling convertToPercentage.
                    DevConfigUtils.INSTANCE.getCurConfig().triggerData.leftTriggerMaxDeadZone = WriteM9HDConfigUtil.convertToRange(Math.round(binding.dssbL2r2sLeft.getMaxValue() - max),0,200);
                }else {
                    DevConfigUtils.INSTANCE.getCurConfig().triggerData.leftTriggerMaxDeadZone = (int) max;
                }

            }
        });
        binding.dssbL2r2sRight.setOnRangeListener(new DoubleSidedSeekBarL2R2.onChangeListener() {
            @Override
            public void onMinChange(float min) {
                binding.arcScaleBarRight.setCurMinValue(min);

                if(DeviceManagement.INSTANCE.isNewProtocolDevices()){
                    KLog2.i("扳机的数值111min： "+min);
                    KLog2.i("扳机的数值111inDeadZone： "+WriteM9HDConfigUtil.convertToRange((int) min,0,200));
                    // Only this assignment reaches the config; the two log lines above just trace
                    // min and its converted form.
                    DevConfigUtils.INSTANCE.getCurConfig().triggerData.rightTriggerMinDeadZone = WriteM9HDConfigUtil.convertToRange((int) min,0, 200);
                }else {
                    DevConfigUtils.INSTANCE.getCurConfig().triggerData.rightTriggerMinDeadZone = (int) min;
                }
            }

            @Override
            public void onMaxChange(float max) {
                binding.arcScaleBarRight.setCurMaxValue(max);
                if(DeviceManagement.INSTANCE.isNewProtocolDevices()){
                    // Here the difference is cast with (int), which drops the fraction, whereas
                    // the left max end uses Math.round.
                    DevConfigUtils.INSTANCE.getCurConfig().triggerData.rightTriggerMaxDeadZone = WriteM9HDConfigUtil.convertToRange((int) (binding.dssbL2r2sLeft.getMaxValue() - max),0,200);
                }else {
                    DevConfigUtils.INSTANCE.getCurConfig().triggerData.rightTriggerMaxDeadZone = (int) max;
                }

            }
        });
    }
    /**
     * Pushes triggerData into both seek bars. It runs on view creation and again whenever the
     * refresh LiveData posts L2R2Sensitivity, so the bars follow config changes made elsewhere.
     */
    private void refreshUI(){
        if (DeviceManagement.INSTANCE.isNewProtocolDevices()) {
            KLog2.i(TAG, "右扳机键L2 起始值:"+DevConfigUtils.INSTANCE.getCurConfig().triggerData.leftTriggerMinDeadZone+" 终止值:"+DevConfigUtils.INSTANCE.getCurConfig().triggerData.leftTriggerMaxDeadZone);
            KLog2.i(TAG, "右扳机键R2 起始值:"+DevConfigUtils.INSTANCE.getCurConfig().triggerData.rightTriggerMinDeadZone+" 终止值:"+DevConfigUtils.INSTANCE.getCurConfig().triggerData.rightTriggerMaxDeadZone);

            //L2
            int min = WriteM9HDConfigUtil.convertToPercentage(DevConfigUtils.INSTANCE.getCurConfig().triggerData.leftTriggerMinDeadZone,0,200);
            // The max end is read as 200 minus the stored value, which reverses what onMaxChange
            // stores. For example, a stored 0 is passed on as 200, the top of the 0..200 bounds.
            int max = WriteM9HDConfigUtil.convertToPercentage(200-DevConfigUtils.INSTANCE.getCurConfig().triggerData.leftTriggerMaxDeadZone,0,200);
            binding.dssbL2r2sLeft.setCurMinValue(min);
            binding.dssbL2r2sLeft.setCurMaxValue(max);;
            KLog2.d(TAG,"L2显示的min值：  "+min
            );
            KLog2.d(TAG,"L2显示的max值：  "+max);

            //R2

            int minR2 = WriteM9HDConfigUtil.convertToPercentage(DevConfigUtils.INSTANCE.getCurConfig().triggerData.rightTriggerMinDeadZone,0,200);
            int maxR2 = WriteM9HDConfigUtil.convertToPercentage(200-DevConfigUtils.INSTANCE.getCurConfig().triggerData.rightTriggerMaxDeadZone,0,200);
            KLog2.d(TAG,"R2显示的min值：  "+minR2
            );
            KLog2.d(TAG,"R2显示的max值：  "+maxR2);
            binding.dssbL2r2sRight.setCurMinValue(minR2);
            binding.dssbL2r2sRight.setCurMaxValue(maxR2);
            // The arc bars get the same converted values, so they match the seek bars.
            binding.arcScaleBarLeft.setCurMinValue(min); //设置半弧状显示
            binding.arcScaleBarLeft.setCurMaxValue(max);

            binding.arcScaleBarRight.setCurMinValue(minR2); //设置半弧状显示
            binding.arcScaleBarRight.setCurMaxValue(maxR2);

        } else {
            // Old-protocol values go into the bars unconverted. The arc bars are not set in this
            // branch, so they change only through the range listeners.
            binding.dssbL2r2sLeft.setCurMinValue(DevConfigUtils.INSTANCE.getCurConfig().triggerData.leftTriggerMinDeadZone);
            binding.dssbL2r2sLeft.setCurMaxValue(DevConfigUtils.INSTANCE.getCurConfig().triggerData.leftTriggerMaxDeadZone);
            binding.dssbL2r2sRight.setCurMinValue(DevConfigUtils.INSTANCE.getCurConfig().triggerData.rightTriggerMinDeadZone);
            binding.dssbL2r2sRight.setCurMaxValue(DevConfigUtils.INSTANCE.getCurConfig().triggerData.rightTriggerMaxDeadZone);
            KLog2.v(TAG, "右扳机键R2 终止值:"+DevConfigUtils.INSTANCE.getCurConfig().triggerData.rightTriggerMaxDeadZone);
            KLog2.i(TAG, "右扳机键R2 终止值:"+binding.dssbL2r2sRight.getCurMaxValue());
        }
    }
}
