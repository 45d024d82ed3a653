/*
 * Delivers each key report as a list of integer key values.
 */
package com.dorravo.sdk.interf;

import java.util.ArrayList;

/**
 * Key report of the device while it is in operation or test mode.
 */
public interface OnButtonStatusListener {
    void receiveCKDeviceIssuedKey(ArrayList<Integer> keyList);
}
