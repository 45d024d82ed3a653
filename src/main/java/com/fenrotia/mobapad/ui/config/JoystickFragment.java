/*
 * Builds the joystick settings screen, which edits the dead zones and response curves of the left
 * and right sticks in the shared config from DevConfigUtils.INSTANCE.getCurConfig().rocker.
 * onViewCreated chooses which stick controls are visible from the current device type, then wires
 * the seek bars and curve charts so that every drag writes straight into that shared config.
 * refreshUI runs in the opposite direction: it reads the config and device capabilities back into
 * the views. It runs once at the end of setup, and again whenever the refresh LiveData emits the
 * Joystick value.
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
import com.fenrotia.mobapad.databinding.FragmentJoystickBinding;
import com.fenrotia.mobapad.newPro.enumType.EnumEditFgType;
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig;
import com.fenrotia.mobapad.ui.custom.DoubleSidedSeekBar;
import com.fenrotia.mobapad.ui.custom.JoystickLineChartView;

import me.goldze.mvvmhabit.base.BaseFragment;

/**
 * Screen holding two dead-zone editors (a seek bar plus a dead-zone view for each stick) and two
 * curve charts, all bound through the generated FragmentJoystickBinding.
 */
public class JoystickFragment extends BaseFragment<FragmentJoystickBinding, EditConfigViewModel> {
    final String TAG = getClass().getSimpleName();
    boolean isCircleStatus = true;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base fragment inflates this layout and exposes it as the binding used below.
        return R.layout.fragment_joystick;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The observer is bound to the view lifecycle, so it stops once the view is destroyed.
        // Emissions meant for other edit pages are ignored, and only the Joystick value triggers a
        // reload of the views from the config.
        LiveDataUtilsAppConfig.getInstance().getLiveDataRefreshEditFragment().observe(getViewLifecycleOwner(), new Observer<EnumEditFgType>() {
            @Override
            public void onChanged(EnumEditFgType enumEditFgType) {
                if (enumEditFgType == EnumEditFgType.Joystick) {
                    // Posting to the UI thread means the config is reapplied on the main thread
                    // even if the value was set from another thread.
                    JoystickFragment.this.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshUI();
                        }
                    });
                }

            }
        });
        // The radio group only switches which stick's dead-zone panel is shown. It never changes
        // the config itself.
        binding.rgJoystickDzs.setOnCheckedChangeListener((radioGroup, i) -> {
            if (i == R.id.rbJoystickDzsL) {
                setRlJoystickLeftRight(0);
            } else if (i == R.id.rbJoystickDzsR) {
                setRlJoystickLeftRight(1);
            }
        });

        // Devices matched here get a fixed single-stick layout: the divider is hidden, and one
        // radio button and one panel are locked to the supported side. If neither the left-only
        // nor the right-only check matches, nothing further is set inside this branch.
        if (DeviceManagement.INSTANCE.isM6HDM6SVS1DeviceType(DeviceManagement.INSTANCE.getCurDeviceName())) {//M6/M6HD/M6SV/S1机型
            binding.viewJoystickLine.setVisibility(View.GONE);
            if (DeviceManagement.INSTANCE.isM6AllLeftDevice(DeviceManagement.INSTANCE.getCurDeviceName())) {//此机型只支持左摇杆
                binding.rgJoystickDzs.check(R.id.rbJoystickDzsL);
                setRbJoystickDzsVisivility(0);
                setRlJoystickLeftRight(0);
            } else if (DeviceManagement.INSTANCE.isM6AllRightDevice(DeviceManagement.INSTANCE.getCurDeviceName())) {//此机型只支持右摇杆
                binding.rgJoystickDzs.check(R.id.rbJoystickDzsR);
                setRbJoystickDzsVisivility(1);
                setRlJoystickLeftRight(1);
            }
        } else {
            // All other devices start on the left panel, with both radio buttons visible so the
            // user can switch.
            setRlJoystickLeftRight(0);
            setRbJoystickDzsVisivility(2);
        }
        // The lower thumb sets the midpoint dead zone. The float value is cut to an int, so 12.8
        // is stored as 12 and the preview shows 12.
        binding.seekbarJoystickL.setOnRangeListener(new DoubleSidedSeekBar.onChangeListener() {
            @Override
            public void onMinChange(float value) {
                DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerMidpointDeadZone = (int) value;
                binding.dzvJoystickL.setInValue((int) value);
            }

            @Override
            public void onMaxChange(float value) {

                // The edge dead zone is stored as the distance from the bar's maximum, not as the
                // thumb position. For example, with a maximum of 100 and the upper thumb at 85, it
                // stores 15. refreshUI turns that back into 100 - 15 = 85.
                DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerEdgeDeadZone = binding.seekbarJoystickL.getMaxValue() - (int) value;
                binding.dzvJoystickL.setOutValue((int) value);
            }
        });
        // Same mapping as the left bar, but writing the right stick's midpoint and edge fields.
        binding.seekbarJoystickR.setOnRangeListener(new DoubleSidedSeekBar.onChangeListener() {
            @Override
            public void onMinChange(float value) {
                DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerMidpointDeadZone = (int) value;
                binding.dzvJoystickR.setInValue((int) value);
            }

            @Override
            public void onMaxChange(float value) {

                DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerEdgeDeadZone = binding.seekbarJoystickR.getMaxValue() - (int) value;
                binding.dzvJoystickR.setOutValue((int) value);
            }
        });

        // When the device supports an outer dead zone, both bars get two thumbs. Otherwise each
        // bar becomes single-thumb with a maximum of 20, and its preview hides the outer ring and
        // uses a 0 to 60 range.
        if (DeviceManagement.INSTANCE.getDevFunc().hasJsOutsideDeadZone()) {
            binding.seekbarJoystickL.setIsSingle(false);
            binding.seekbarJoystickR.setIsSingle(false);

            binding.seekbarJoystickL.setLimitingCondition(60f, 40f, 30f);
            binding.seekbarJoystickR.setLimitingCondition(60f, 40f, 30f);
        } else {
            binding.seekbarJoystickL.setIsSingle(true);
            binding.seekbarJoystickL.setMaxValue(20);
            binding.dzvJoystickL.setHasOut(false);
            binding.dzvJoystickL.setRange(0, 60f);

            binding.seekbarJoystickR.setIsSingle(true);
            binding.seekbarJoystickR.setMaxValue(20);
            binding.dzvJoystickR.setHasOut(false);
            binding.dzvJoystickR.setRange(0, 60f);
        }

        // Dragging a node on the left curve chart writes both nodes to the left stick's four curve
        // fields. Y values from the chart are multiplied by 100 before they are stored.
        binding.lcJoystickL.setListener(new JoystickLineChartView.OnNodeMovingListener() {
            @Override
            public void onMoving(float leftNodeX, float leftNodeY, float rightNodeX, float rightNodeY) {
                // For new-protocol devices, each value is rounded and passed through
                // convertToRange with bounds 0 and 255. For example, a node Y of 0.42 becomes 42
                // before conversion. refreshUI applies convertToPercentage and then divides Y by
                // 100 to reverse this.
                if (DeviceManagement.INSTANCE.isNewProtocolDevices()) {

                    int newLeftNodeX = WriteM9HDConfigUtil.convertToRange(Math.round(leftNodeX), 0, 255);
                    int newLeftNodeY = WriteM9HDConfigUtil.convertToRange(Math.round(leftNodeY * 100.0f), 0, 255);

                    int newRightNodeX = WriteM9HDConfigUtil.convertToRange(Math.round(rightNodeX), 0, 255);
                    int newRightNodeY = WriteM9HDConfigUtil.convertToRange(Math.round(rightNodeY * 100.0f), 0, 255);
                    DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerX1 = newLeftNodeX;
                    DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerY1 = newLeftNodeY;
                    DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerX2 = newRightNodeX;
                    DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerY2 = newRightNodeY;

                } else {
                    // Older devices store the chart values as floats without rounding. Only Y is
                    // scaled by 100.
                    DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerX1 = leftNodeX;
                    DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerY1 = leftNodeY * 100.0f;
                    DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerX2 = rightNodeX;
                    DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerY2 = rightNodeY * 100.0f;

                }


            }
        });
        // Mirror of the left chart listener, writing the right stick's curve fields with the same
        // protocol-dependent scaling.
        binding.lcJoystickR.setListener(new JoystickLineChartView.OnNodeMovingListener() {
            @Override
            public void onMoving(float leftNodeX, float leftNodeY, float rightNodeX, float rightNodeY) {
                if (DeviceManagement.INSTANCE.isNewProtocolDevices()) {

                    int newLeftNodeX = WriteM9HDConfigUtil.convertToRange(Math.round(leftNodeX), 0, 255);
                    int newLeftNodeY = WriteM9HDConfigUtil.convertToRange(Math.round(leftNodeY * 100.0f), 0, 255);
                    int newRightNodeX = WriteM9HDConfigUtil.convertToRange(Math.round(rightNodeX), 0, 255);
                    int newRightNodeY = WriteM9HDConfigUtil.convertToRange(Math.round(rightNodeY * 100.0f), 0, 255);
                    DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerX1 = newLeftNodeX;
                    DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerY1 = newLeftNodeY;
                    DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerX2 = newRightNodeX;
                    DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerY2 = newRightNodeY;

                } else {
                    DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerX1 = leftNodeX;
                    DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerY1 = leftNodeY * 100.0f;
                    DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerX2 = rightNodeX;
                    DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerY2 = rightNodeY * 100.0f;


                }
            }
        });
        // Runs after all listeners are attached, so the views open showing the current config.
        refreshUI();
    }

    /**
     * Shows or hides the stick selector buttons: 0 shows left only, 1 shows right only, 2 shows
     * both. Any other value leaves them unchanged.
     */
    private void setRbJoystickDzsVisivility(int jsType) {
        switch (jsType) {
            case 0:
                binding.rbJoystickDzsL.setVisibility(View.VISIBLE);
                binding.rbJoystickDzsR.setVisibility(View.GONE);
                break;
            case 1:
                binding.rbJoystickDzsL.setVisibility(View.GONE);
                binding.rbJoystickDzsR.setVisibility(View.VISIBLE);
                break;
            case 2:
                binding.rbJoystickDzsL.setVisibility(View.VISIBLE);
                binding.rbJoystickDzsR.setVisibility(View.VISIBLE);
                break;

        }
    }

    /**
     * Shows exactly one dead-zone panel: 0 shows left, 1 shows right. Any other value leaves both
     * panels as they were.
     */
    private void setRlJoystickLeftRight(int jsType) {
        switch (jsType) {
            case 0:
                binding.llJoystickLDz.setVisibility(View.VISIBLE);
                binding.llJoystickRDz.setVisibility(View.GONE);
                break;
            case 1:
                binding.llJoystickLDz.setVisibility(View.GONE);
                binding.llJoystickRDz.setVisibility(View.VISIBLE);
                break;

        }
    }

    /**
     * Pushes device capabilities and the current config into every control. It is called at the
     * end of setup and on each Joystick refresh, so it must stay idempotent and must not reset the
     * config.
     */
    private void refreshUI() {

        // Button visibility is first set from the capability flags. The device-type branch below
        // may then override it.
        binding.rbJoystickDzsL.setVisibility(DeviceManagement.INSTANCE.getDevFunc().hasJoystickLeft() ? View.VISIBLE : View.GONE);
        binding.rbJoystickDzsR.setVisibility(DeviceManagement.INSTANCE.getDevFunc().hasJoystickRight() ? View.VISIBLE : View.GONE);
        // For matched device types, the checked button follows the supported stick. When both
        // flags are true, the right-stick checks run last, so the right button ends up checked.
        if (DeviceManagement.INSTANCE.isM6HDM6SVS1DeviceType(DeviceManagement.INSTANCE.getCurDeviceName())) {//M6/M6HD/M6SV/S1机型
            binding.viewJoystickLine.setVisibility(View.GONE);
            if (DeviceManagement.INSTANCE.getDevFunc().hasJoystickLeft()) {
                binding.rbJoystickDzsR.setVisibility(View.GONE);
                binding.rbJoystickDzsL.setChecked(true);
            }
            if (DeviceManagement.INSTANCE.getDevFunc().hasJoystickRight()) {
                binding.rbJoystickDzsL.setVisibility(View.GONE);
                binding.rbJoystickDzsR.setChecked(true);
            }

        } else {
            // Other devices always reset the selection to the left stick on each refresh, whatever
            // the user had chosen.
            binding.rbJoystickDzsL.setChecked(true);

        }
        // A curve chart and its title are shown only when the device reports that stick.
        binding.tvJoystickLLineChart.setVisibility(DeviceManagement.INSTANCE.getDevFunc().hasJoystickLeft() ? View.VISIBLE : View.GONE);
        binding.lcJoystickL.setVisibility(DeviceManagement.INSTANCE.getDevFunc().hasJoystickLeft() ? View.VISIBLE : View.GONE);

        binding.tvJoystickRLineChart.setVisibility(DeviceManagement.INSTANCE.getDevFunc().hasJoystickRight() ? View.VISIBLE : View.GONE);
        binding.lcJoystickR.setVisibility(DeviceManagement.INSTANCE.getDevFunc().hasJoystickRight() ? View.VISIBLE : View.GONE);

        // The midpoint dead zone is always restored. The edge value only has a thumb in two-thumb
        // mode.
        binding.seekbarJoystickL.setCurMinValue(DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerMidpointDeadZone);
        binding.seekbarJoystickR.setCurMinValue(DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerMidpointDeadZone);
        if (DeviceManagement.INSTANCE.getDevFunc().hasJsOutsideDeadZone()) {
            // Inverse of the edge mapping used in onMaxChange: thumb position = bar maximum minus
            // stored edge dead zone.
            binding.seekbarJoystickL.setCurMaxValue(binding.seekbarJoystickL.getMaxValue() - DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerEdgeDeadZone);
            binding.seekbarJoystickR.setCurMaxValue(binding.seekbarJoystickR.getMaxValue() - DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerEdgeDeadZone);
        }


        Log.d(TAG, "refreshUI: " + DeviceManagement.INSTANCE.isNewProtocolDevices() + " " + DeviceManagement.INSTANCE.getCurDeviceName());
        // New-protocol values are converted from the 0 to 255 scale through convertToPercentage. Y
        // is then divided by 100 to match the chart's Y scale, which undoes the multiply by 100 in
        // the listener.
        if (DeviceManagement.INSTANCE.isNewProtocolDevices()) {
            binding.lcJoystickL.setLeftNodeXValue(WriteM9HDConfigUtil.convertToPercentage(DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerX1, 0.0, 255.0));
            binding.lcJoystickL.setLeftNodeYValue(WriteM9HDConfigUtil.convertToPercentage(DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerY1, 0.0, 255.0) / 100.0f);
            binding.lcJoystickL.setRightNodeXValue(WriteM9HDConfigUtil.convertToPercentage(DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerX2, 0.0, 255.0));
            binding.lcJoystickL.setRightNodeYValue(WriteM9HDConfigUtil.convertToPercentage(DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerY2, 0.0, 255.0) / 100.0f);

            binding.lcJoystickR.setLeftNodeXValue(WriteM9HDConfigUtil.convertToPercentage(DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerX1, 0.0, 255.0));
            binding.lcJoystickR.setLeftNodeYValue(WriteM9HDConfigUtil.convertToPercentage(DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerY1, 0.0, 255.0) / 100.0f);
            binding.lcJoystickR.setRightNodeXValue(WriteM9HDConfigUtil.convertToPercentage(DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerX2, 0.0, 255.0));
            binding.lcJoystickR.setRightNodeYValue(WriteM9HDConfigUtil.convertToPercentage(DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerY2, 0.0, 255.0) / 100.0f);
        } else {
            // Older devices store chart units directly, so only Y needs dividing by 100.
            binding.lcJoystickL.setLeftNodeXValue(DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerX1);
            binding.lcJoystickL.setLeftNodeYValue(DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerY1 / 100.0f);
            binding.lcJoystickL.setRightNodeXValue(DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerX2);
            binding.lcJoystickL.setRightNodeYValue(DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerY2 / 100.0f);

            // Same restore for the right chart, using the right stick's four curve fields.
            binding.lcJoystickR.setLeftNodeXValue(DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerX1);
            binding.lcJoystickR.setLeftNodeYValue(DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerY1 / 100.0f);
            binding.lcJoystickR.setRightNodeXValue(DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerX2);
            binding.lcJoystickR.setRightNodeYValue(DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerY2 / 100.0f);
        }

    }


    /**
     * Adds no observers beyond the base class. The refresh observer is registered in onViewCreated
     * instead.
     */
    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }


}
