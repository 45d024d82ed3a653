/*
 * Receives raw HID data as a byte array through one method.
 */
package com.quavetro.platform.listener;

public interface HidDataCallback {

    void onReceiveHidData(byte[] bytes);

}
