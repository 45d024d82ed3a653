/*
 * Receives a single integer USB connection state through its connectState method.
 */
package com.quavetro.platform.listener;

public interface UsbConnectListener {

    void connectState(int state);

}
