/*
 * Runs one firmware transfer for one BluetoothDevice on a private single-thread executor: init
 * opens the connection, and sendOtaIdentification and startOTA each queue one blocking OtaUpgrade
 * call. Events from the queued work reach the EventListener on that executor thread, while
 * rejected calls report onOtaError at once on the caller's thread. readyToUpdate links the two
 * steps: only a successful readiness query sets it, and the end of a transfer or release clears
 * it, so each transfer needs a fresh identification. release ends both executor and connection and
 * can be followed by init again.
 */
package com.fenrotia.mobapad.newPro.m9hdotasdk;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.fenrotia.mobapad.newPro.prohdotasdk.Constants;
import com.fenrotia.mobapad.newPro.prohdotasdk.FirmwareUpdateListener;
import com.fenrotia.mobapad.newPro.prohdotasdk.OtaUpgrade;
import com.fenrotia.mobapad.newPro.prohdotasdk.util.Utils;
import com.fenrotia.mobapad.newPro.utils.KLog2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * OtaManager over the controller's BLE OTA service (the app's OtaUpgrade transfer on the
 * 0xFF10 service): identification asks the controller whether it is ready for an image of this
 * CRC and length; the upgrade then sends the image in the controller's window size and confirms
 * that it is complete. Each step runs on one background thread, because the transfer blocks.
 */
public class BleOtaManager extends OtaManager implements FirmwareUpdateListener {
    private static final String TAG = "BleOtaManager";

    private final Context context;
    private final BluetoothDevice device;
    /**
     * Both are null before init and after release; the entry points check them before queueing any
     * work.
     */
    private ExecutorService executor;
    private OtaUpgrade otaUpgrade;
    /**
     * Volatile because the executor thread writes it while isReadyToUpdate and startOTA read it on
     * the caller's thread.
     */
    private volatile boolean readyToUpdate = false;
    /**
     * True only while upgrade() runs, so release knows whether it must report onOtaStop.
     */
    private volatile boolean upgrading = false;

    public BleOtaManager(Context context, BluetoothDevice device, EventListener eventListener) {
        super(eventListener);
        // The application context is kept so the manager does not hold an Activity alive.
        this.context = context.getApplicationContext();
        this.device = device;
    }

    /**
     * Opens the OTA connection in the background at once, while the image downloads, so that the
     * identification later only has to ask the controller.
     */
    public void init() {
        // Releasing first means a second init drops the previous executor and connection before
        // opening new ones.
        release();
        executor = Executors.newSingleThreadExecutor();
        otaUpgrade = new OtaUpgrade(context, device.getAddress());
        otaUpgrade.setFirmwareUpdateListener(this);
        // The result of this connect is not checked; sendOtaIdentification connects again and acts
        // on that result.
        executor.execute(otaUpgrade::connect);
    }

    /** Closes the OTA connection; an upgrade still running is reported as stopped. */
    public void release() {
        readyToUpdate = false;
        if (executor != null) {
            // shutdownNow interrupts a running task and drops queued ones; with the fields nulled,
            // a later sendOtaIdentification reports ERROR_CONNECTION_FAILED.
            executor.shutdownNow();
            executor = null;
        }
        if (otaUpgrade != null) {
            otaUpgrade.close();
            otaUpgrade = null;
        }
        if (upgrading) {
            upgrading = false;
            eventListener.onOtaStop();
        }
    }

    @Override
    public void sendOtaIdentification() {
        // Read once into locals, so the queued task keeps the objects it started with even if
        // release nulls the fields meanwhile.
        final byte[] data = otaData;
        final OtaUpgrade upgrade = otaUpgrade;
        if (upgrade == null || executor == null) {
            error(Constants.ERROR_CONNECTION_FAILED);
            return;
        }
        if (data == null || data.length == 0) {
            error(Constants.ERROR_FAILED);
            return;
        }
        // A new identification voids any earlier readiness until this query succeeds.
        readyToUpdate = false;
        executor.execute(() -> {
            KLog2.i(TAG, "固件-M9-HD OTA 握手：version=" + firmwareVersion + " length=" + data.length);
            int result = upgrade.connect();
            if (result == Constants.ERROR_OK) {
                // init's connect has already run on this same thread; the CRC and length let the
                // controller judge the image before any data is sent.
                result = upgrade.queryDeviceOTAWhetherReady(Utils.crc(data), data.length);
            }
            if (result == Constants.ERROR_OK) {
                readyToUpdate = true;
                eventListener.onOtaReady();
            } else {
                error(result);
            }
        });
    }

    @Override
    public boolean isReadyToUpdate() {
        return readyToUpdate;
    }

    @Override
    public void startOTA() {
        final byte[] data = otaData;
        final OtaUpgrade upgrade = otaUpgrade;
        // Any missing piece, including a released connection, is reported as
        // ERROR_QUERY_DEVICE_OTA_WHETHER_READY; data is not checked for being empty here.
        if (!readyToUpdate || upgrade == null || executor == null || data == null) {
            error(Constants.ERROR_QUERY_DEVICE_OTA_WHETHER_READY);
            return;
        }
        executor.execute(() -> {
            // Set inside the task, so release reports onOtaStop only while the transfer is really
            // running.
            upgrading = true;
            eventListener.onOtaStart();
            // Runs every step again from the readiness query, so the controller sees one whole
            // exchange; progress arrives through onProgress.
            int result = upgrade.upgrade(data);
            upgrading = false;
            readyToUpdate = false;
            if (result == Constants.ERROR_OK) {
                // One image per upgrade, so both finish events follow each other.
                eventListener.onOtaOneFinish();
                eventListener.onOtaAllFinish();
            } else {
                error(result);
            }
        });
    }

    @Override
    public void onProgress(int progress) {
        eventListener.onOtaProgress(progress);
    }

    @Override
    public void onUpdateDone(boolean result, int code) {
        // The end of the transfer is reported from startOTA, which has the whole result.
    }

    private void error(int code) {
        // Constants.getErrorStr supplies the text, so every OtaError carries code and description
        // together.
        eventListener.onOtaError(new OtaError(code, Constants.getErrorStr(code)));
    }
}
