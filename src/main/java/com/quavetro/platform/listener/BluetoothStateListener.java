/*
 * Reports an integer connection state for the device named by a MAC string.
 */
package com.quavetro.platform.listener;

public interface BluetoothStateListener {

    void connectStatus(String mac, int connectState);

}
