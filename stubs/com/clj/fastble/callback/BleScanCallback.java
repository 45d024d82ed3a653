// Stand-in for the FastBle library (com.clj.fastble): events of one scan. onLeScan sees every
// advertisement that passes the scan rule, onScanning each device the first time it is seen, and
// onScanFinished the devices found once the scan stops.
package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

import java.util.List;

public abstract class BleScanCallback {

    public abstract void onScanStarted(boolean success);

    public void onLeScan(BleDevice bleDevice) {
    }

    public abstract void onScanning(BleDevice bleDevice);

    public abstract void onScanFinished(List<BleDevice> scanResultList);
}
