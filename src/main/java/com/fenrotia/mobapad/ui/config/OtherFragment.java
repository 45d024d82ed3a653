/*
 * Drives the device config's "Other" page. It shows or hides the six-axis, vibration and
 * auto-shutdown sections according to the connected device's function flags, model checks and
 * firmware checks, and keeps their controls in step with the sixAxisAndVibration block of
 * DevConfigUtils' current config. onViewCreated sets visibility, wires the shutdown picker and
 * calls refreshUI. refreshUI runs again whenever the shared refresh LiveData emits the Other page
 * type. It copies config values into the controls and then, once per view, attaches listeners that
 * write the user's choices back into that same config object.
 */
package com.fenrotia.mobapad.ui.config;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.config.DevConfigUtils;
import com.fenrotia.mobapad.config.DeviceManagement;
import com.fenrotia.mobapad.databinding.FragmentOtherBinding;
import com.fenrotia.mobapad.newPro.enumType.EnumEditFgType;
import com.fenrotia.mobapad.newPro.inter.onChooseTimeCallBack;
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig;
import com.fenrotia.mobapad.newPro.utils.KLog2;
import com.fenrotia.mobapad.newPro.utils.UtilsFirmware;
import com.fenrotia.mobapad.newPro.view.CustomAttachPopup;

import me.goldze.mvvmhabit.base.BaseFragment;

public class OtherFragment extends BaseFragment<FragmentOtherBinding, EditConfigViewModel> {
    private static final String TAG = "OtherListener";
    /**
     * True once refreshUI has attached the six-axis and vibration listeners to this view's
     * controls. It is reset in onViewCreated because a recreated view has new widgets that still
     * need listeners.
     */
    private boolean hasSetListener = false;
    public OtherFragment() {
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_other;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    /**
     * Width handed to the shutdown popup. The value 680 applies only until the first global layout
     * replaces it with the measured width of clShutdownChoose.
     */
    int viewWidth = 680;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without this reset, a fragment whose view is recreated would keep the flag true and
        // never attach listeners to the new controls.
        hasSetListener = false;
        // getWidth returns 0 before layout, so the width is read in the first global-layout
        // callback rather than directly here.
        binding.clShutdownChoose.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener at once captures the width a single time, so later layout
                // passes do not keep firing this callback.
                binding.clShutdownChoose.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int width = binding.clShutdownChoose.getWidth();

                viewWidth = width;
            }
        });
        // The observer is tied to the fragment view's lifecycle. It refreshes only when the
        // event targets the Other page.
        LiveDataUtilsAppConfig.getInstance().getLiveDataRefreshEditFragment().observe(getViewLifecycleOwner(), new Observer<EnumEditFgType>() {
            @Override
            public void onChanged(EnumEditFgType enumEditFgType) {
                if (enumEditFgType == EnumEditFgType.Other) {
                    refreshUI();
                }
            }
        });
        // The label and the row use the same test, so the six-axis section appears or vanishes as
        // a whole.
        binding.tvSixAxisSas.setVisibility(DeviceManagement.INSTANCE.getDevFunc().hasSixAxis() ? View.VISIBLE : View.GONE);
        binding.rlOtherSixAxisSas.setVisibility(DeviceManagement.INSTANCE.getDevFunc().hasSixAxis() ? View.VISIBLE : View.GONE);
        // M6 left-only devices show just the left column and right-only devices just the right
        // one. The centre divider shows only when both columns are visible.
        if (DeviceManagement.INSTANCE.isM6AllLeftDevice(DeviceManagement.INSTANCE.getCurDeviceName())) {
            binding.llLeft.setVisibility(View.VISIBLE);
            binding.llRgiht.setVisibility(View.GONE);
            binding.viewLineCenter.setVisibility(View.GONE);
        }else if (DeviceManagement.INSTANCE.isM6AllRightDevice(DeviceManagement.INSTANCE.getCurDeviceName())){
            binding.llLeft.setVisibility(View.GONE);
            binding.llRgiht.setVisibility(View.VISIBLE);
            binding.viewLineCenter.setVisibility(View.GONE);
        }else {
            binding.llLeft.setVisibility(View.VISIBLE);
            binding.llRgiht.setVisibility(View.VISIBLE);
            binding.viewLineCenter.setVisibility(View.VISIBLE);
        }
        // For devices matching isM6HDM6SVS1DeviceType, vibration shows only if the firmware
        // vibration check passes and the device flag is set. Other devices rely on the device flag
        // alone.
        if (DeviceManagement.INSTANCE.isM6HDM6SVS1DeviceType(DeviceManagement.INSTANCE.getCurDeviceName())) {
            if (UtilsFirmware.getInstance().checkHasVibration()){
                binding.tvVibration.setVisibility(DeviceManagement.INSTANCE.getDevFunc().hasVibration() ? View.VISIBLE : View.GONE);
                binding.rlOtherVibration.setVisibility(DeviceManagement.INSTANCE.getDevFunc().hasVibration() ? View.VISIBLE : View.GONE);
            }else {
                binding.tvVibration.setVisibility(View.GONE);
                binding.rlOtherVibration.setVisibility( View.GONE);

            }
        }else {
            binding.tvVibration.setVisibility(DeviceManagement.INSTANCE.getDevFunc().hasVibration() ? View.VISIBLE : View.GONE);
            binding.rlOtherVibration.setVisibility(DeviceManagement.INSTANCE.getDevFunc().hasVibration() ? View.VISIBLE : View.GONE);

        }

        // Auto-shutdown needs both the device flag and checkHasTurboView from the firmware helper.
        // If either is false, the title and the row are hidden.
        binding.tvTime.setVisibility(DeviceManagement.INSTANCE.getDevFunc().hasAutoShutdownTime() && UtilsFirmware.getInstance().checkHasTurboView()? View.VISIBLE : View.GONE);
        binding.llShutTimeMain.setVisibility(DeviceManagement.INSTANCE.getDevFunc().hasAutoShutdownTime() && UtilsFirmware.getInstance().checkHasTurboView()? View.VISIBLE : View.GONE);
        // A tap opens a drop-down attached under the row. The chosen position is stored in the
        // current config and shown at once, without waiting for a refresh event.
        binding.clShutdownChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is anchored to clShutdownChoose, offset by 10, with no animation and
                // no shadow background. It is destroyed on dismiss, so each tap builds a new
                // CustomAttachPopup.
                XPopup.Builder builder = new XPopup.Builder(getActivity())
                        .isLightNavigationBar(true)
                        .isLightStatusBar(true)
                        .hasNavigationBar(true)
                        .navigationBarColor(ContextCompat.getColor(requireActivity(), R.color.root_bg))
                        .atView(binding.clShutdownChoose)
                        .popupAnimation(PopupAnimation.NoAnimation)
                        .hasShadowBg(false)
                        .offsetY(10)
                        .popupWidth(viewWidth)
                        .isDestroyOnDismiss(true)
                        .popupWidth(viewWidth);
                CustomAttachPopup popup = (CustomAttachPopup) builder.asCustom(new CustomAttachPopup(getActivity(), new onChooseTimeCallBack() {
                    @Override
                    public void callBackTime(int position) {
                        // Positions are not in ascending time order: 1 gives 15, 2 gives 5, 3
                        // gives 10, 4 gives 20 and 5 gives 30. Any other position leaves both the
                        // config and the text unchanged. Each case writes the config before the
                        // text, so a later refreshUI shows the same value.
                        switch (position) {
                            case 0:
                                // Position 0 means never. New-protocol devices store 357913 and
                                // others store 0, and setShutdownTime turns both values into the
                                // same "never" text.
                                if (DeviceManagement.INSTANCE.isNewProtocolDevices()) {
                                    DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.autoShutdownTime = 357913;
                                    setShutdownTime(357913);
                                } else {
                                    DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.autoShutdownTime = 0;
                                    setShutdownTime(0);
                                }

                                break;
                            case 1:
                                DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.autoShutdownTime = 15;
                                setShutdownTime(15);
                                break;
                            case 2:
                                DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.autoShutdownTime = 5;
                                setShutdownTime(5);

                                break;
                            case 3:
                                DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.autoShutdownTime = 10;
                                setShutdownTime(10);
                                break;
                            case 4:
                                DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.autoShutdownTime = 20;
                                setShutdownTime(20);
                                break;
                            case 5:
                                DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.autoShutdownTime = 30;
                                setShutdownTime(30);
                                break;
                            default:
                                break;
                        }
                    }
                }));

                popup.show();
            }
        });
        // Fills the controls from the current config on first display and attaches the listeners.
        // Later updates arrive through the LiveData observer above.
        refreshUI();


    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

    }

    /**
     * Called on first display and on each Other refresh event. It shows whatever the current
     * config holds at the moment it runs.
     */
    private void refreshUI() {
        setShutdownTime();
        // The shutdown text updates inside this call. The radio groups, the six-axis control and
        // the listener setup run later, in a task posted to tvVibration on the UI thread.
        binding.tvVibration.post(new Runnable() {
            @Override
            public void run() {
                // New-protocol devices outside the isM6HDM6SVS1DeviceType group get no close
                // buttons. That group and old-protocol devices keep them.
                if (DeviceManagement.INSTANCE.isNewProtocolDevices() && !DeviceManagement.INSTANCE.isM6HDM6SVS1DeviceType(DeviceManagement.INSTANCE.getCurDeviceName())) {
                    binding.rbVibrationLeftClose.setVisibility(View.GONE);
                    binding.rbVibrationRightClose.setVisibility(View.GONE);
                }
                //六轴
                binding.sssbGs.setChoose(DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.sixAxis);
                KLog2.v(TAG, "震动级别 左:" + DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.motor1 + " 右:" + DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.motor2);
                //左边震动
                if (DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.motor1 == 0) {
                    // A stored motor value of 0 always shows as close, whatever the device.
                    binding.rgVibrationLeft.check(R.id.rb_vibration_left_close);
                } else {
                    // For devices outside the isM6HDM6SVS1DeviceType group, findEqualDivision maps
                    // the stored value to a band, using a scale of 255 on new-protocol devices and
                    // 100 on others. Only bands 0 to 2 check a button; any other result leaves the
                    // group as it was.
                    if (!DeviceManagement.INSTANCE.isM6HDM6SVS1DeviceType(DeviceManagement.INSTANCE.getCurDeviceName())) {
                        int motorLevel = WriteM9HDConfigUtil.findEqualDivision(DeviceManagement.INSTANCE.isNewProtocolDevices() ? 255f : 100f, 3, DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.motor1);


                        switch (motorLevel) {
                            case 0:
                                binding.rgVibrationLeft.check(R.id.rb_vibration_left_low);
                                break;
                            case 1:
                                binding.rgVibrationLeft.check(R.id.rb_vibration_left_mid);
                                break;
                            case 2:
                                binding.rgVibrationLeft.check(R.id.rb_vibration_left_upscale);
                                break;
                        }
                    }else {//如果是M6HD的设备

                        int motorLevel = DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.motor1;

                        // These fixed thresholds match the values the listener writes. 0x19 (25)
                        // is below 29 and shows low, 0x26 (38) is below 42 and shows mid, and 0xCC
                        // (204) is below 255 and shows upscale. Values of 255 or more check
                        // nothing.
                        if (motorLevel < 29){
                            binding.rgVibrationLeft.check(R.id.rb_vibration_left_low);

                        }else if (motorLevel < 42){
                            binding.rgVibrationLeft.check(R.id.rb_vibration_left_mid);

                        }else if (motorLevel < 255){
                            binding.rgVibrationLeft.check(R.id.rb_vibration_left_upscale);

                        }
                    }
                }
                //右边震动
                if (DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.motor2 == 0) {
                    KLog2.i(TAG, "震动级别 右: close");
                    binding.rgVibrationRight.check(R.id.rb_vibration_right_close);
                } else {
                    // Same band logic as the left motor, applied to motor2.
                    if (!DeviceManagement.INSTANCE.isM6HDM6SVS1DeviceType(DeviceManagement.INSTANCE.getCurDeviceName())) {//如果不是M6HD的设备
                        int motorLevel = WriteM9HDConfigUtil.findEqualDivision(DeviceManagement.INSTANCE.isNewProtocolDevices() ? 255f : 100f, 3, DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.motor2);

                        switch (motorLevel) {
                            case 0:
                                binding.rgVibrationRight.check(R.id.rb_vibration_right_low);
                                break;
                            case 1:
                                binding.rgVibrationRight.check(R.id.rb_vibration_right_mid);
                                break;
                            case 2:
                                binding.rgVibrationRight.check(R.id.rb_vibration_right_upscale);
                                break;
                        }
                    }else{//如果是M6HD的设备

                        // Same thresholds as the left side. For example, 38 is not below 29 but is
                        // below 42, so mid is checked.
                        int motorLevel = DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.motor2;

                        if (motorLevel < 29){
                            binding.rgVibrationRight.check(R.id.rb_vibration_right_low);

                        }else if (motorLevel < 42){
                            binding.rgVibrationRight.check(R.id.rb_vibration_right_mid);

                        }else if (motorLevel < 255){
                            binding.rgVibrationRight.check(R.id.rb_vibration_right_upscale);

                        }
                    }
                }
                // refreshUI runs on every Other refresh event, so the listeners are attached only
                // once per view. The checks made above run before the first attach, so the initial
                // selection does not write back into the config.
                if (!hasSetListener) {
                    hasSetListener = true;
                    // The chosen six-axis value is cast to int and stored directly, with no
                    // device-specific mapping.
                    binding.sssbGs.setOnChooseListener(value -> DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.sixAxis = (int) value);
                    binding.rgVibrationLeft.setOnCheckedChangeListener((group, checkedId) -> {
                        int motorLevelLeft = 0;
                        //不同级别震动电机对应的值
                        //获取单选组中被选中按钮的索引（或者position），
                        int pos = group.indexOfChild(group.findViewById(checkedId));
                        // pos is the button's index among the group's children, so this mapping
                        // depends on the layout's button order. Indices 0 to 2 are the three
                        // levels, and 3 is treated as close.
                        if (DeviceManagement.INSTANCE.isNewProtocolDevices()) {//新协议设备的震动
                            // Close sets motor1 to 0. On isM6HDM6SVS1DeviceType devices motor2 is
                            // cleared too, because this listener always writes one shared level to
                            // both motors there.
                            if (pos == 3){
                                DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.motor1 = 0;
                                if (DeviceManagement.INSTANCE.isM6HDM6SVS1DeviceType(DeviceManagement.INSTANCE.getCurDeviceName())){
                                    DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.motor2 = 0;
                                }

                            }else {
                                // Levels here are fixed values, not computed. Position 0 and any
                                // unexpected index give 0x19, 1 gives 0x26 and 2 gives 0xCC. Each
                                // value goes to both motors, so both radio groups show the same
                                // level on the next refresh.
                                if (DeviceManagement.INSTANCE.isM6HDM6SVS1DeviceType(DeviceManagement.INSTANCE.getCurDeviceName())){//第一档0x19 第二档0x26 第三档0xCC
                                    switch (pos) {
                                        case 0:
                                        default:
                                            motorLevelLeft = 0x19;
                                            break;
                                        case 1:
                                            motorLevelLeft = 0x26;
                                            break;
                                        case 2:
                                            motorLevelLeft = 0xCC;
                                            break;
                                    }
                                    DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.motor1 = motorLevelLeft;

                                    DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.motor2 = motorLevelLeft;

                                }else {
                                    // Other new-protocol devices split the 255 range into three
                                    // steps by position and change only the left motor.
                                    motorLevelLeft = WriteM9HDConfigUtil.equalDivision(255f, 3, pos);
                                    DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.motor1 = motorLevelLeft;

                                }
                            }


                        } else {
                            // Old-protocol devices convert every position through ui2Protocol,
                            // close included, rather than treating index 3 specially.
                            motorLevelLeft = WriteConfigUtil.ui2Protocol(pos);
                            DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.motor1 = motorLevelLeft;

                        }
                    });
                    // Mirrors the left listener for motor2. On isM6HDM6SVS1DeviceType devices it
                    // also writes motor1, so a change on either side sets both motors.
                    binding.rgVibrationRight.setOnCheckedChangeListener((group, checkedId) -> {
                        int motorLevelRight = 0;
                        //获取单选组中被选中按钮的索引（或者position），
                        int pos = group.indexOfChild(group.findViewById(checkedId));
                        if (DeviceManagement.INSTANCE.isNewProtocolDevices()) {//新协议设备的震动
                            if (pos == 3){
                                DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.motor2 = 0;
                                if (DeviceManagement.INSTANCE.isM6HDM6SVS1DeviceType(DeviceManagement.INSTANCE.getCurDeviceName())){
                                    DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.motor1 = 0;
                                }
                            }else {
                                if (DeviceManagement.INSTANCE.isM6HDM6SVS1DeviceType(DeviceManagement.INSTANCE.getCurDeviceName())){//第一档0x19 第二档0x26 第三档0xCC
                                    switch (pos) {
                                        case 0:
                                        default:
                                            motorLevelRight = 0x19;
                                            break;
                                        case 1:
                                            motorLevelRight = 0x26;
                                            break;
                                        case 2:
                                            motorLevelRight = 0xCC;
                                            break;
                                    }
                                    // Writing motor1 as well means the left group shows the same
                                    // level as the right after the next refresh.
                                    DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.motor1 = motorLevelRight;

                                    DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.motor2 = motorLevelRight;

                                }else {
                                    // Only motor2 changes here; the left motor keeps its own
                                    // level.
                                    motorLevelRight = WriteM9HDConfigUtil.equalDivision(255f, 3, pos);

                                    DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.motor2 = motorLevelRight;

                                }
                            }
                        } else {
                            // As on the left, every old-protocol position goes through
                            // ui2Protocol, close included.
                            motorLevelRight = WriteConfigUtil.ui2Protocol(pos);

                            DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.motor2 = motorLevelRight;

                        }
                    });
                }
            }
        });

    }

    /**
     * Shows the shutdown time stored in the current config, so refreshUI picks up changes made
     * elsewhere to that config.
     */
    private void setShutdownTime() {
        setShutdownTime(DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.autoShutdownTime);
    }

    /**
     * Maps a stored time to display text. Known values get fixed strings, and anything else is
     * passed as the format argument of the unit string.
     */
    private void setShutdownTime(int time) {
        // Both 0 and 357913 show the never text, matching the two values the picker writes for
        // position 0 on old-protocol and new-protocol devices.
        switch (time) {
            case 0:
                binding.tvShutdownTime.setText(getString(R.string.str_shutdown_time_never));

                break;
            case 357913:
                binding.tvShutdownTime.setText(getString(R.string.str_shutdown_time_never));

                break;
            // 15 uses its own string resource with the value as its argument. 5, 10, 20, 30 and
            // any other stored value fall through to the general unit string.
            case 15:
                binding.tvShutdownTime.setText(getString(R.string.str_shutdown_time_unit_default, 15));

                break;
            default:
                binding.tvShutdownTime.setText(getString(R.string.str_shutdown_time_unit, time));
                break;

        }
    }
}
