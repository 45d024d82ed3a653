/*
 * Picks the device to connect to during a FastBle scan and reports the result to the scan step of
 * MainViewModel.startConnect. onScanning keeps the matching device in the shared one-element array
 * and stops the scan. onScanFinished then emits that device, or errors with ScanFailed when
 * nothing matched. onScanStarted posts the Scanning state.
 */
package com.fenrotia.mobapad.ui.main;

import android.text.TextUtils;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.fenrotia.mobapad.config.DeviceManagement;
import com.fenrotia.mobapad.newPro.utils.KLog2;

import java.util.List;

import io.reactivex.ObservableEmitter;

public class ScanCallback extends BleScanCallback {
    private final MainViewModel model;
    /**
     * The one-element array from scanForDevice, shared between onScanning, which writes it, and
     * onScanFinished, which reads it.
     */
    private final BleDevice[] devices;
    private final ObservableEmitter<BleDevice> emitter;

    public ScanCallback(MainViewModel model,
                        BleDevice[] devices, ObservableEmitter<BleDevice> emitter) {
        this.model = model;
        this.devices = devices;
        this.emitter = emitter;
    }

    @Override
    public void onScanning(BleDevice bleDevice) {
        // Skips devices without a name whenever a target name is set; targetName starts as "", so
        // this holds by default.
        if (TextUtils.isEmpty(bleDevice.getName()) && model.targetName != null && model.targetName.get() != null)
            return;
        KLog2.d(MainViewModel.TAG, String.format("正在扫描（%s）", bleDevice.getName())
                + String.format(" 搜索目标（%s）", model.targetName.get()));
        if (DeviceManagement.INSTANCE.isSupportDeviceType(bleDevice.getName())) {
            // Supported devices that are not M6 joysticks match whatever the target is. A joystick
            // matches only if its name contains the target, so "Mobapad-M6-Joy-R" matches
            // "M6-Joy-R" and not "M6-Joy-L".
            if (!(bleDevice.getName().contains("Mobapad-M6-Joy-")) || bleDevice.getName().contains(model.targetName.get())) {
                //停止扫描
                if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING)
                    BleManager.getInstance().cancelScan();
                // A later match during the same scan overwrites this slot, so the last match is
                // the one emitted.
                devices[0] = bleDevice;
            }
        }
    }

    @Override
    public void onScanStarted(boolean success) {
        KLog2.d(MainViewModel.TAG, "开始扫描");
        MainViewModel.connectState.postValue(MainViewModel.ConnectionState.Scanning);
    }

    @Override
    public void onScanFinished(List<BleDevice> scanResultList) {
        StringBuilder names = new StringBuilder();
        for (BleDevice bleDevice : scanResultList) {
            if (TextUtils.isEmpty(bleDevice.getName())) continue;
            names.append(bleDevice.getName());
            names.append(", ");
        }
        // Drops the trailing ", ", so names A and B give "A, B". With no named devices the result
        // is empty.
        String joined = names.length() > 0 ? names.substring(0, names.length() - 2) : "";
        KLog2.d(MainViewModel.TAG, String.format("扫描结束（%s）", joined));
        // The only place this scan step emits or errors, so the pipeline waits here until the scan
        // finishes or times out.
        if (devices[0] != null) {
            emitter.onNext(devices[0]);
        } else {
            emitter.onError(new Throwable(MainViewModel.ConnectionState.ScanFailed.name()));
        }
    }
}
