/*
 * Declares the three outcomes of a BLE connection attempt, each naming the device it concerns.
 */
package com.dorravo.sdk.interf;

import android.bluetooth.BluetoothDevice;

/**
 * Connection events of the SDK's own BLE link.
 */
public interface OnBleConnectListener {
    void connectionSucceeded(BluetoothDevice device);

    void connectionFailed(BluetoothDevice device);

    void connectionTimeOut(BluetoothDevice device);
}
