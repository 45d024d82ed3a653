/*
 * Fragment with an on/off vibration radio group for one side of the controller. It reads the motor
 * level from the shared current config and writes it back when the user toggles. A left device
 * uses motor1, a right device uses motor2, and any other type leaves the group untouched. The view
 * refreshes when it is created and again whenever the shared edit-fragment LiveData emits Other.
 * The change listener is attached at most once per view, guarded by hasSetListener.
 */
package com.fenrotia.mobapad.ui.config;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.config.DevConfigUtils;
import com.fenrotia.mobapad.config.DeviceManagement;
import com.fenrotia.mobapad.databinding.FgOtherSzx3sBinding;
import com.fenrotia.mobapad.newPro.enumType.EnumDeviceType;
import com.fenrotia.mobapad.newPro.enumType.EnumEditFgType;
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig;
import com.fenrotia.mobapad.newPro.utils.KLog2;

import me.goldze.mvvmhabit.base.BaseFragment;

public class FgOtherSzx3s extends BaseFragment<FgOtherSzx3sBinding, EditConfigViewModel> {
    private static final String TAG = "OtherListener";
    /**
     * True once this view's radio group has a listener. It is reset for each new view, so a
     * recreated binding gets its own listener.
     */
    private boolean hasSetListener = false;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fg_other_szx3s;
    }


    @Override
    public int initVariableId() {
        return 2;
    }

    /**
     * 更新震动选项的状态,首次调用时设置选项的监听
     */
    private void refreshUI() {
        // Posting defers the read and the radio update to the view's message queue rather than
        // running them inline in the caller.
        binding.tvVibration.post(new Runnable() {
            @Override
            public void run() {
                KLog2.v(TAG, "震动级别 左:" + DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.motor1 + " 右:" + DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.motor2);
                // Any other device type falls to default: nothing is checked and hasSetListener
                // stays false, so a later refresh on a left or right device can still attach the
                // listener.
                EnumDeviceType deviceType = EnumDeviceType.fromValue(DeviceManagement.INSTANCE.reTurnDeviceTypeInt());
                switch (deviceType) {
                    case Szx3sLeft:
                        if (DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.motor1 == 0) {
                            // On the first call, check() runs before any listener exists, so
                            // syncing the UI writes nothing. On later calls the listener may fire,
                            // but checking close already means the level is 0, and checking open
                            // leaves a nonzero level unchanged.
                            binding.rgVibration.check(R.id.rbVibrationClose);
                        } else {
                            binding.rgVibration.check(R.id.rbVibrationOpen);
                        }
                        if (!hasSetListener) {
                            hasSetListener = true;
                            binding.rgVibration.setOnCheckedChangeListener((group, checkedId) -> {
                                // The child at index 0 is treated as open and anything else as
                                // closed. A cleared selection gives checkedId -1, findViewById
                                // returns null and indexOfChild returns -1, so the motor is set to
                                // 0.
                                int index = group.indexOfChild(group.findViewById(checkedId));
                                if (index == 0) {
                                    // Open writes 80 only when the level is 0, so a different nonzero
                                    // level is replaced with 80 once the user toggles the switch off and on.
                                    if (DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.motor1 == 0) {
                                        DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.motor1 = 80;
                                    }
                                } else {
                                    DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.motor1 = 0;
                                }
                            });
                        }
                        break;
                    // Mirrors the left case but reads and writes motor2.
                    case Szx3sRight:
                        if (DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.motor2 == 0) {
                            binding.rgVibration.check(R.id.rbVibrationClose);
                        } else {
                            binding.rgVibration.check(R.id.rbVibrationOpen);
                        }
                        if (!hasSetListener) {
                            hasSetListener = true;
                            binding.rgVibration.setOnCheckedChangeListener((group, checkedId) -> {
                                int index = group.indexOfChild(group.findViewById(checkedId));
                                if (index == 0) {
                                    if (DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.motor2 == 0) {
                                        DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.motor2 = 80;
                                    }
                                } else {
                                    DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.motor2 = 0;
                                }
                            });
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset here so the new view's radio group gets a fresh listener. Without it, a recreated
        // view would keep the flag from the old view and never attach one.
        hasSetListener = false;
        // Tied to the view lifecycle, so the observer stops when the view is destroyed. Only the
        // Other value triggers a refresh.
        LiveDataUtilsAppConfig.getInstance().getLiveDataRefreshEditFragment().observe(getViewLifecycleOwner(), new Observer<EnumEditFgType>() {
            @Override
            public void onChanged(EnumEditFgType enumEditFgType) {
                if (enumEditFgType == EnumEditFgType.Other) {
                    refreshUI();
                }
            }
        });
        // Refreshes immediately so the state shows without waiting for an emission. A second call
        // from the observer is harmless because the listener is guarded.
        refreshUI();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }
}
