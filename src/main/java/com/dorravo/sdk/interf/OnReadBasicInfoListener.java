/*
 * Gives each kind of basic reply its own callback, so an implementer must provide all six even if
 * it needs one; the device mode arrives as a raw int.
 */
package com.dorravo.sdk.interf;

import java.util.ArrayList;

/**
 * Basic information read from the device.
 */
public interface OnReadBasicInfoListener {
    void receiveDeviceName(String name);

    void receiveDeviceInfo(String vid, String pid, String version, int mode);

    void receiveDeviceAllKeyList(ArrayList<Integer> allKeyList);

    void receiveDeviceBattery(int level);

    void receiveCKDeviceSensorCalibrationKey(int key);

    void receiveCKDeviceResetFactorySuccess();
}
