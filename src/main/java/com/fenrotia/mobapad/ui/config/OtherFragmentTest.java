/*
 * Shows and edits the current config's six-axis, left/right vibration and auto-shutdown settings,
 * all held in DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration. onViewCreated first
 * shows or hides each section from DeviceManagement's device functions and firmware checks, then
 * calls refreshUI. refreshUI writes the shutdown text at once and posts a runnable that maps the
 * stored motor values onto the radio groups. Only after that does the runnable attach listeners
 * that write the user's choices back into the same shared config object. Vibration uses two
 * scales: devices matched by isM6HDM6SVS1DeviceType use fixed thresholds and one shared level for
 * both motors, and the rest split a full range into three equal bands.
 */
package com.fenrotia.mobapad.ui.config;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.config.DevConfigUtils;
import com.fenrotia.mobapad.config.DeviceManagement;
import com.fenrotia.mobapad.databinding.FragmentOtherBinding;
import com.fenrotia.mobapad.newPro.utils.KLog2;
import com.fenrotia.mobapad.newPro.utils.UtilsFirmware;

import me.goldze.mvvmhabit.base.BaseFragment;

public class OtherFragmentTest extends BaseFragment<FragmentOtherBinding, EditConfigViewModel> {
    private static final String TAG = "OtherListener";
    /**
     * Reset in onViewCreated and set in the posted runnable, so each newly created view gets its
     * listeners attached once even though the fragment instance outlives its views.
     */
    private boolean hasSetListener = false;
    /**
     * Starts at 680 and is replaced by the measured width of clShutdownChoose after its first
     * layout pass.
     */
    int viewWidth = 680;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_other;
    }

    @Override
    public int initVariableId() {
        // Binding variable id passed to the base fragment, given here as the literal 1.
        return 1;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Width is 0 before layout, so it is read in a global layout callback rather than directly
        // in onViewCreated.
        binding.clShutdownChoose.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes this a one-shot read instead of running on
                // every later layout pass.
                binding.clShutdownChoose.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                viewWidth = binding.clShutdownChoose.getWidth();
            }
        });

        binding.tvSixAxisSas.setVisibility(DeviceManagement.INSTANCE.getDevFunc().hasSixAxis() ? View.VISIBLE : View.GONE);
        binding.rlOtherSixAxisSas.setVisibility(DeviceManagement.INSTANCE.getDevFunc().hasSixAxis() ? View.VISIBLE : View.GONE);
         // Devices matching the all-left check show only the left vibration column and all-right
         // devices only the right; any other device shows both columns plus the center divider.
         if(DeviceManagement.INSTANCE.isM6AllLeftDevice(DeviceManagement.INSTANCE.getCurDeviceName())){
             binding.llLeft.setVisibility(View.VISIBLE);
             binding.llRgiht.setVisibility(View.GONE);
             binding.viewLineCenter.setVisibility(View.GONE);
         }else if(DeviceManagement.INSTANCE.isM6AllRightDevice(DeviceManagement.INSTANCE.getCurDeviceName())){
             binding.llLeft.setVisibility(View.GONE);
             binding.llRgiht.setVisibility(View.VISIBLE);
             binding.viewLineCenter.setVisibility(View.GONE);
         }else {
             binding.llLeft.setVisibility(View.VISIBLE);
             binding.llRgiht.setVisibility(View.VISIBLE);
             binding.viewLineCenter.setVisibility(View.VISIBLE);
         }
        // For devices matched by isM6HDM6SVS1DeviceType the vibration rows also need
        // checkHasVibration() from the firmware to be true; other devices go only by
        // getDevFunc().hasVibration().
        if (DeviceManagement.INSTANCE.isM6HDM6SVS1DeviceType(DeviceManagement.INSTANCE.getCurDeviceName()))
        {
            if (UtilsFirmware.getInstance().checkHasVibration()){
                binding.tvVibration.setVisibility(DeviceManagement.INSTANCE.getDevFunc().hasVibration() ? View.VISIBLE : View.GONE);
                binding.rlOtherVibration.setVisibility(DeviceManagement.INSTANCE.getDevFunc().hasVibration() ? View.VISIBLE : View.GONE);
            }
            else {
                binding.tvVibration.setVisibility(View.GONE);
                binding.rlOtherVibration.setVisibility(View.GONE);
            }
        }else {
            binding.tvVibration.setVisibility(DeviceManagement.INSTANCE.getDevFunc().hasVibration() ? View.VISIBLE : View.GONE);
            binding.rlOtherVibration.setVisibility(DeviceManagement.INSTANCE.getDevFunc().hasVibration() ? View.VISIBLE : View.GONE);
        }
        // The shutdown-time row needs both the device function flag and the firmware's
        // checkHasTurboView() result.
        binding.tvTime.setVisibility(DeviceManagement.INSTANCE.getDevFunc().hasAutoShutdownTime() && UtilsFirmware.getInstance().checkHasTurboView() ? View.VISIBLE : View.GONE);
        binding.llShutTimeMain.setVisibility(DeviceManagement.INSTANCE.getDevFunc().hasAutoShutdownTime() && UtilsFirmware.getInstance().checkHasTurboView() ? View.VISIBLE : View.GONE);

        // Cleared before refreshUI so the posted runnable binds listeners to this freshly inflated
        // binding, even if a previous view already had them.
        hasSetListener = false;
        refreshUI();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }

    private void refreshUI() {
        setShutdownTime();
        // Posting defers the body until after onViewCreated returns, on the UI thread, so the
        // radio groups and slider are set after the view is attached.
        binding.tvVibration.post(new Runnable() {
            @Override
            public void run() {
                // New-protocol devices other than the M6 type lose the close buttons, although a
                // stored 0 still checks them below.
                if (DeviceManagement.INSTANCE.isNewProtocolDevices() && !DeviceManagement.INSTANCE.isM6HDM6SVS1DeviceType(DeviceManagement.INSTANCE.getCurDeviceName()))
                {
                    binding.rbVibrationLeftClose.setVisibility(View.GONE);
                    binding.rbVibrationRightClose.setVisibility(View.GONE);
                }
                binding.sssbGs.setChoose(DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.sixAxis);
                KLog2.v(TAG, "震动级别 左:" + DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.motor1 + " 右:" + DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.motor2);
                // A stored 0 always maps to the close button, whatever the device.
                if (DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.motor1 == 0) {
                    binding.rgVibrationLeft.check(R.id.rb_vibration_left_close);
                } else {
                    if (!DeviceManagement.INSTANCE.isM6HDM6SVS1DeviceType(DeviceManagement.INSTANCE.getCurDeviceName())){
                        // For non-M6 devices the full scale, 255 on new-protocol devices and 100
                        // otherwise, is split into three bands, and findEqualDivision's result
                        // picks low, mid or upscale. A result outside 0 to 2 leaves the group's
                        // current check unchanged because the switch has no default.
                        int lev = WriteM9HDConfigUtil.findEqualDivision(DeviceManagement.INSTANCE.isNewProtocolDevices()?255:100, 3, DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.motor1);
                        switch (lev) {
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
                    }
                    else {
                        // M6-type devices use fixed thresholds: below 29 is low, 29 to 41 mid, 42
                        // to 254 upscale, and 255 or more checks nothing. The listener writes 25,
                        // 38 or 204, and each lands back in its own band, for example 38 is not
                        // below 29 but is below 42, so it shows as mid.
                        int lev = DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.motor1;
                        if ( lev< 29) {
                            binding.rgVibrationLeft.check(R.id.rb_vibration_left_low);
                        } else if (lev<42){
                            binding.rgVibrationLeft.check(R.id.rb_vibration_left_mid);
                        }else if (lev<255){
                            binding.rgVibrationLeft.check(R.id.rb_vibration_left_upscale);
                        }
                     }
                }
                // Same mapping as the left side, applied to motor2 and the right group.
                if (DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.motor2 == 0) {
                    KLog2.i(TAG, "震动级别 右: close");
                    binding.rgVibrationRight.check(R.id.rb_vibration_right_close);
                } else {
                    if (!DeviceManagement.INSTANCE.isM6HDM6SVS1DeviceType(DeviceManagement.INSTANCE.getCurDeviceName())){
                        int lev = WriteM9HDConfigUtil.findEqualDivision(DeviceManagement.INSTANCE.isNewProtocolDevices()?255:100, 3, DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.motor2);
                        switch (lev) {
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
                    }
                    else {
                        int lev = DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.motor2;
                        if ( lev< 29) {
                            binding.rgVibrationRight.check(R.id.rb_vibration_right_low);
                        } else if (lev<42){
                            binding.rgVibrationRight.check(R.id.rb_vibration_right_mid);
                        }else if (lev<255){
                            binding.rgVibrationRight.check(R.id.rb_vibration_right_upscale);
                        }
                    }
                }
                // refreshUI may run more than once, but the listeners are attached only on the
                // first run for each created view.
                if (hasSetListener)
                    return;
                hasSetListener = true;
                // The slider value is cast to int and stored as is, with no device-specific
                // scaling.
                binding.sssbGs.setOnChooseListener(value -> DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.sixAxis = (int) value);

                // Attached only after the check() calls above, so restoring the stored levels does
                // not trigger a write back into the config.
                binding.rgVibrationLeft.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        RadioButton rb = group.findViewById(checkedId);
                        // The level comes from the checked button's position within the group, not
                        // from its id, so the order of the buttons in the layout decides the
                        // stored value.
                        int index = group.indexOfChild(rb);
                        // New-protocol devices take the branches below: M6-type devices use fixed
                        // levels, and the rest use equalDivision(255, 3, index). Older devices
                        // convert the index through WriteConfigUtil.ui2Protocol.
                        if (DeviceManagement.INSTANCE.isNewProtocolDevices())
                        {
                            // Index 3, the fourth child, stores 0, which refreshUI shows as the
                            // close button.
                            if (index == 3){
                                DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.motor1 = 0;
                                // On M6-type devices, closing one side closes both motors.
                                if (DeviceManagement.INSTANCE.isM6HDM6SVS1DeviceType(DeviceManagement.INSTANCE.getCurDeviceName()))
                                    DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.motor2 = 0;
                            }else if (!DeviceManagement.INSTANCE.isM6HDM6SVS1DeviceType(DeviceManagement.INSTANCE.getCurDeviceName()))
                                DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.motor1 =  WriteM9HDConfigUtil.equalDivision(255,3,index);
                            else {
                                // these devices share one vibration level for both motors
                                int lev = 25;
                                // Indexes 0, 1 and 2 give 25, 38 and 204; any other index, such as
                                // -1 when no button is found, keeps the default 25.
                                switch (index) {
                                    case 0:
                                        lev = 25;
                                        break;
                                    case 1:
                                        lev = 38;
                                        break;
                                    case 2:
                                        lev = 204;
                                        break;
                                }
                                DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.motor1 = lev;
                                DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.motor2 = lev;
                            }
                        }else
                            DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.motor1 =  WriteConfigUtil.ui2Protocol(index);
                    }
                });
                // Mirrors the left listener with motor1 and motor2 swapped; the M6-type branch
                // still writes the same level to both motors.
                binding.rgVibrationRight.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        RadioButton rb = group.findViewById(checkedId);
                        int index = group.indexOfChild(rb);
                        if (DeviceManagement.INSTANCE.isNewProtocolDevices())
                        {
                            if (index == 3){
                                DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.motor2 = 0;
                                if (DeviceManagement.INSTANCE.isM6HDM6SVS1DeviceType(DeviceManagement.INSTANCE.getCurDeviceName()))
                                    DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.motor1 = 0;
                            }else if (!DeviceManagement.INSTANCE.isM6HDM6SVS1DeviceType(DeviceManagement.INSTANCE.getCurDeviceName()))
                                DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.motor2 =WriteM9HDConfigUtil.equalDivision(255,3,index);
                            else {
                                int lev = 25;
                                switch (index) {
                                    case 0:
                                        lev = 25;
                                        break;
                                    case 1:
                                        lev = 38;
                                        break;
                                    case 2:
                                        lev = 204;
                                        break;
                                }
                                DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.motor1 = lev;
                                DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.motor2 = lev;
                            }
                        }else
                            DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.motor2 =  WriteConfigUtil.ui2Protocol(index);
                    }
                });
            }
        });
    }

    private void setShutdownTime() {
        // Reads the stored value and hands it to the overload, which maps it to display text.
        int jumpTime = DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.autoShutdownTime;
        setShutdownTime(jumpTime);
    }

    /**
     * Worked values: 15 gives the default-unit string with 15, 30 gives str_shutdown_time_unit
     * with 30, and 0 shows the never text.
     */
    private void setShutdownTime(int time) {
        switch (time) {
            case 15:
                // 15 uses its own string resource, though the number shown is still 15.
                binding.tvShutdownTime.setText(getString(R.string.str_shutdown_time_unit_default, 15));
                break;
            // both values mean the automatic shutdown is off
            case 0:
            case 357913:
                binding.tvShutdownTime.setText(R.string.str_shutdown_time_never);
                break;
            default:
                binding.tvShutdownTime.setText(getString(R.string.str_shutdown_time_unit, time));
                break;
        }
    }

}
