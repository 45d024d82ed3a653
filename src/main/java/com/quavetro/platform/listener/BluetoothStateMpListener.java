/*
 * Receives BLERxManager connection states together with the device, which can be null.
 */
package com.quavetro.platform.listener;

import com.clj.fastble.data.BleDevice;

public interface BluetoothStateMpListener {

    void connectStatus(BleDevice device, int connectState);

}
