/*
 * Base of the firmware upgraders: it stores the listener and the two inputs a subclass reads, the
 * image and the announced version, and leaves the three protocol steps abstract. Both inputs are
 * volatile because the caller sets them on its own thread and the subclass reads them on its
 * upgrade thread. BleOtaManager, the subclass shown, raises only the ready, start, progress, stop,
 * finish and error events.
 */
package com.fenrotia.mobapad.newPro.m9hdotasdk;

/**
 * Firmware upgrade of the M9-HD family. The caller hands over the image (setOtaData), asks the
 * controller whether it takes it (sendOtaIdentification, answered by onOtaReady or onOtaError)
 * and, once isReadyToUpdate, starts the transfer (startOTA), which reports onOtaStart,
 * onOtaProgress and onOtaOneFinish/onOtaAllFinish, or onOtaError.
 */
public abstract class OtaManager {

    /** Upgrade events; they arrive on the upgrade's own thread. */
    public interface EventListener {
        void onOtaReady();

        void onOtaStart();

        void onOtaProgress(int percent);

        void onOtaStop();

        void onOtaOneFinish();

        void onOtaAllFinish();

        void onOtaPause();

        void onOtaContinue();

        void onOtaError(OtaError otaError);

        void onTWSDisconnected();

        void onReceiveVersion(int version);

        void onReceiveIsTWS(boolean isTWS);

        void onReceiveTWSConnected(boolean isConnected);

        void onReceiveChannel(boolean isLeftBoot);
    }

    protected final EventListener eventListener;
    protected volatile byte[] otaData;
    /** Version the image is announced with; 0xFFFF lets the controller take any version. */
    protected volatile int firmwareVersion = 0xFFFF;

    protected OtaManager(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * The array is kept as given, not copied, so changing it before the transfer ends changes what
     * is sent.
     */
    public void setOtaData(byte[] data) {
        this.otaData = data;
    }

    public void setOtaFirmwareVersion(int version) {
        this.firmwareVersion = version;
    }

    public abstract void sendOtaIdentification();

    public abstract boolean isReadyToUpdate();

    public abstract void startOTA();
}
