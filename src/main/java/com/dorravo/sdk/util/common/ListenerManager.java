/*
 * Routes each listener the app registers straight into a public field of the BLE link or the reply
 * parser singleton, and keeps none itself, so those fields are the only place a listener lives.
 * Because each setter overwrites a single field, two screens that register the same kind of
 * listener cannot both hear events: the later one wins, and a clear from either removes it for
 * both.
 */
package com.dorravo.sdk.util.common;

import app.bluetooth.BleManager2;
import app.bluetooth.DeviceStateParser;

import com.dorravo.sdk.interf.OnBleConnectListener;
import com.dorravo.sdk.interf.OnButtonStatusListener;
import com.dorravo.sdk.interf.OnReadBasicInfoListener;
import com.dorravo.sdk.interf.OnReadDataListener;
import com.dorravo.sdk.interf.OnReadFeatureListener;
import com.dorravo.sdk.interf.OnReadOtaGuidListener;
import com.dorravo.sdk.interf.OnWriteDataListener;

/**
 * Registry of the SDK listeners. Each slot holds one listener: setting one replaces the previous,
 * and null clears it. The link (BleManager2) and the reply parser (DeviceStateParser) call them.
 */
public class ListenerManager {
    /**
     * volatile lets the double-checked getInstance see a fully built instance; without it, another
     * thread could read the reference before construction finishes.
     */
    private static volatile ListenerManager instance;

    public static ListenerManager getInstance() {
        // The first check skips the lock once the instance exists; the second, under the lock,
        // stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (ListenerManager.class) {
                if (instance == null) {
                    instance = new ListenerManager();
                }
            }
        }
        return instance;
    }

    public void setOnBleConnectListener(OnBleConnectListener listener) {
        BleManager2.getInstance().connectListener = listener;
    }

    public void setOnButtonStatusListener(OnButtonStatusListener listener) {
        DeviceStateParser.getInstance().buttonStatusListener = listener;
    }

    public void setOnReadBasicInfoListener(OnReadBasicInfoListener listener) {
        DeviceStateParser.getInstance().basicInfoListener = listener;
    }

    public void setOnChangeKeyReadFeatureListener(OnReadFeatureListener listener) {
        DeviceStateParser.getInstance().featureListener = listener;
    }

    public void setOnChangeKeyReadOtaGuidListener(OnReadOtaGuidListener listener) {
        DeviceStateParser.getInstance().otaGuidListener = listener;
    }

    public void setOnChangeKeyReadDataListener(OnReadDataListener listener) {
        DeviceStateParser.getInstance().dataListener = listener;
    }

    /**
     * Has the same effect as passing null to setOnChangeKeyReadDataListener.
     */
    public void clearOnChangeKeyReadDataListener() {
        DeviceStateParser.getInstance().dataListener = null;
    }

    public void setOnChangeKeyWriteDataListener(OnWriteDataListener listener) {
        DeviceStateParser.getInstance().writeListener = listener;
    }
}
