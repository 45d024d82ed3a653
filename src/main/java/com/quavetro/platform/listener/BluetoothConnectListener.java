/*
 * Receives a MAC address string together with an integer connection status.
 */
package com.quavetro.platform.listener;

public interface BluetoothConnectListener {

    void connectState(String mac, int connectStatus);

}
