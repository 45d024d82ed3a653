/*
 * Process-wide holder of the connected gamepad's state, one eager instance shared by every screen.
 * deviceName and statusDeviceDisconnected are plain MutableLiveData, so any screen that starts
 * observing gets their last value at once.
 */
package com.fenrotia.mobapad.newPro.livedata;

import androidx.lifecycle.MutableLiveData;

import com.fenrotia.mobapad.newPro.bean.BeanFirmwareUpgrade;
import com.fenrotia.mobapad.newPro.enumType.EnumConnectStatus;
import com.kunminx.architecture.domain.message.MutableResult;

/**
 * LiveData of the connected gamepad: its name, its connection status and the firmware upgrade. The
 * start of an upgrade and the firmware picked in the list are MutableResults, so a firmware screen
 * opened later does not act on them again.
 */
public class LiveDataUtilsDevConfig {
    public static final LiveDataUtilsDevConfig instance = new LiveDataUtilsDevConfig();

    public static LiveDataUtilsDevConfig getInstance() {
        return instance;
    }

    // 已连接手柄的名称，未连接时为空
    private final MutableLiveData<String> deviceName = new MutableLiveData<>();
    /**
     * VmDeviceUiMain posts EnumConnectStatus.Connecting here each time, just before it opens the
     * device details screen.
     */
    private final MutableLiveData<EnumConnectStatus> statusDeviceDisconnected = new MutableLiveData<>();
    // 开始升级固件
    private final MutableResult<Boolean> firmwareUpgradeStates = new MutableResult<>();
    // 选中的固件
    private final MutableResult<BeanFirmwareUpgrade> isBeanUpgrade = new MutableResult<>();

    /**
     * VmDeviceUiMain sets this with setValue on the main thread once it has read the device info,
     * using the model's display name.
     */
    public MutableLiveData<String> getDeviceName() {
        return deviceName;
    }

    public MutableLiveData<EnumConnectStatus> getStatusDeviceDisconnected() {
        return statusDeviceDisconnected;
    }

    public MutableResult<Boolean> getFirmwareUpgradeStates() {
        return firmwareUpgradeStates;
    }

    public MutableResult<BeanFirmwareUpgrade> getIsBeanUpgrade() {
        return isBeanUpgrade;
    }
}
