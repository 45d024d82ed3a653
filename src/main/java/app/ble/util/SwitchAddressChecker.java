package app.ble.util;

import app.bluetooth.BleManager2;
import com.dorravo.sdk.util.common.BleUtils;

public class SwitchAddressChecker {
    public static SwitchAddressChecker instance;

    public boolean isSwitchConnected() {
        // A state of 2 in the 0x91 device info reports not connected, whatever the address is.
        if (BleManager2.getInstance().currentDevice.rssi == 2) {
            return false;
        }
        // This is a prefix match against the stored switch address, and a null address never
        // matches.
        return BleManager2.getInstance().currentDevice.address != null
                && BleManager2.getInstance().currentDevice.address.startsWith(BleUtils.getInstance().getSwitchAddress());
    }
}
