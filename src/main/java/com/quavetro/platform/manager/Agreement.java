/*
 * GATT callback subclass that overrides only characteristic changes. The override runs the default
 * handling and then prints an empty line to standard output.
 */
package com.quavetro.platform.manager;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;

public class Agreement extends BluetoothGattCallback {


    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        super.onCharacteristicChanged(gatt, characteristic);
        System.out.println();
    }
}
