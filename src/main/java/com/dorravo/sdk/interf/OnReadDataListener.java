/*
 * Gives each kind of configuration reply its own callback, carrying parsed values rather than
 * bytes. Key changes arrive as three integer lists, named before, after and can-changed. Turbo
 * support comes as two lists, and turbo state as two lists plus one speed int.
 */
package com.dorravo.sdk.interf;

import java.util.ArrayList;

/**
 * Configuration data read from the device: lists as key values, the rest as JSON.
 */
public interface OnReadDataListener {
    void receiveDeviceBeforeKeyChangeList(ArrayList<Integer> list);

    void receiveDeviceAfterKeyChangeList(ArrayList<Integer> list);

    void receiveDeviceCanChangedList(ArrayList<Integer> list);

    void receiveDeviceRockerData(String data);

    void receiveDeviceTriggerData(String data);

    void receiveDeviceMotorData(String data);

    void receiveDeviceLamplightData(String data);

    void receiveDeviceSupportTurboList(ArrayList<Integer> turboList, ArrayList<Integer> extraList);

    void receiveDeviceTurboData(ArrayList<Integer> turboStates, ArrayList<Integer> extraStates, int turboSpeed);

    void receiveDeviceSupportMacroList(ArrayList<Integer> list);

    void receiveDeviceMacroData(String data);
}
