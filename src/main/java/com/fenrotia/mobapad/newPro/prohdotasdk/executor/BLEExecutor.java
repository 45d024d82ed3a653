/*
 * Sends framed command bytes over Bluetooth LE for Executor. Each send logs the bytes as hex and
 * writes them to one GATT characteristic through the wrapper. It returns the wrapper's status,
 * which Executor.execute treats as success only when it is 0.
 */
package com.fenrotia.mobapad.newPro.prohdotasdk.executor;

import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

import com.fenrotia.mobapad.newPro.prohdotasdk.BluetoothGattWrapper;
import com.fenrotia.mobapad.newPro.prohdotasdk.util.Utils;

public class BLEExecutor extends Executor {
    private BluetoothGattWrapper bluetoothGattWrapper;
    private BluetoothGattCharacteristic characteristic;

    public BLEExecutor(BluetoothGattWrapper bluetoothGattWrapper, BluetoothGattCharacteristic characteristic) {
        this.bluetoothGattWrapper = bluetoothGattWrapper;
        this.characteristic = characteristic;
    }

    @Override
    public int send(byte[] data) {
        Log.e("write - ", Utils.hexToString(data));
        return this.bluetoothGattWrapper.writeCharacteristic(characteristic, data, 20);
    }

}
