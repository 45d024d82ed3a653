/*
 * Sends keyboard requests, OTA data and listener registrations to one of two transports, the
 * USBManager or the BLERxManager singleton, based on the usb flag of one shared instance. Each
 * method reads the flag at the moment it runs. So setUsb has to be called before listeners are
 * registered or requests are sent, and changing it later does not move listeners already
 * registered with the other transport. Requests and OTA bytes are passed on unchanged, and status
 * results come back through the caller's OnMessageListener.
 */
package com.quavetro.platform.controller;

import com.quavetro.platform.kr.request.BaseReq;
import com.quavetro.platform.kr.response.BaseRsp;
import com.quavetro.platform.kr.response.EscalationRsp;
import com.quavetro.platform.listener.OnEscalationListener;
import com.quavetro.platform.listener.OnMessageListener;
import com.quavetro.platform.listener.OnSpecialListener;
import com.quavetro.platform.listener.OtaMessageCallback;
import com.quavetro.platform.manager.BLERxManager;
import com.quavetro.platform.manager.USBManager;

class CommunicationManager {
    //通信管理器单例
    private static volatile CommunicationManager instance;
    //是否USB连接
    private boolean usb = false;

    private CommunicationManager() {

    }

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists. The
     * inner test, run under the lock, stops two threads that both saw null from each building an
     * instance. The field is volatile so no thread sees a partly built object.
     */
    public static CommunicationManager getInstance() {
        if (instance == null) {
            synchronized (CommunicationManager.class) {
                if (instance == null) {
                    instance = new CommunicationManager();
                }
            }
        }
        return instance;
    }

    public boolean isUsb() {
        return usb;
    }

    /**
     * Only picks the transport for later calls; nothing already registered or in progress is moved
     * between the two managers.
     */
    public void setUsb(boolean usb) {
        this.usb = usb;
    }

    public void registerEscalationListener(OnEscalationListener<? extends EscalationRsp> listener) {
        if (isUsb()) {
            USBManager.getInstance().registerEscalationListener(listener);
            return;
        }
        BLERxManager.getInstance().registerEscalationListener(listener);
    }

    /**
     * Unlike the other registration methods, this ignores the usb flag and always registers with
     * the BLE manager.
     */
    public void setKeyboardMultimediaListener(OnEscalationListener<? extends EscalationRsp> listener) {
        BLERxManager.getInstance().setKeyboardMultimediaListener(listener);
    }

    public void registerSpecialListener(OnSpecialListener<? extends EscalationRsp> listener) {
        if (isUsb()) {
            USBManager.getInstance().registerSpecialListener(listener);
            return;
        }
        BLERxManager.getInstance().registerSpecialListener(listener);
    }

    /**
     * Does nothing when the usb flag is set; only the BLE manager is asked to run this step.
     */
    public void otaBLEService() {
        if (isUsb()) {
            return;
        }
        BLERxManager.getInstance().otaBLEService();
    }

    public void setOtaMessageCallback(OtaMessageCallback otaMessageCallback) {
        if (isUsb()) {
            USBManager.getInstance().setOtaMessageCallback(otaMessageCallback);
            return;
        }
        BLERxManager.getInstance().setOtaMessageCallback(otaMessageCallback);
    }

    public void communication(BaseReq<? extends BaseRsp> baseReq, OnMessageListener listener) {
        if (isUsb()) {
            // The listener is wrapped, so passing null is allowed: the status is simply dropped
            // instead of forwarded.
            USBManager.getInstance().communication(baseReq, status -> {
                if (listener != null) {
                    listener.messageStatus(status);
                }
            });
            return;
        }
        BLERxManager.getInstance().communication(baseReq, status -> {
            if (listener != null) {
                listener.messageStatus(status);
            }
        });
    }

    public void communicationOta(BaseReq<? extends BaseRsp> baseReq, OnMessageListener listener) {
        if (isUsb()) {
            USBManager.getInstance().communicationOta(baseReq, status -> {
                if (listener != null) {
                    listener.messageStatus(status);
                }
            });
            return;
        }
        BLERxManager.getInstance().communicationOta(baseReq, status -> {
            if (listener != null) {
                listener.messageStatus(status);
            }
        });
    }

    public void writeOtaUpgrade(byte[] data, OnMessageListener listener) {
        if (isUsb()) {
            // Here the listener is handed over as it is, without the null check that communication
            // and communicationOta add around it.
            USBManager.getInstance().writeOtaUpgrade(data, listener);
            return;
        }
        BLERxManager.getInstance().writeOtaUpgrade(data, listener);
    }
}
