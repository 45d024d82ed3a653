package com.fenrotia.mobapad.ui.main;

import android.bluetooth.BluetoothGatt;

import com.clj.fastble.data.BleDevice;

import unnamed.AppLog;
import unnamed.BleException;
import unnamed.BleGattCallback;
import unnamed.ObservableEmitter;

/**
 * Connection events for the connect stage. The error messages are ConnectionState names that
 * MainViewModel.onError matches.
 */
public class ConnectCallback extends BleGattCallback {
    private final ObservableEmitter<BleDevice> emitter;
    private final MainViewModel model;

    public ConnectCallback(MainViewModel model, ObservableEmitter<BleDevice> emitter) {
        this.model = model;
        this.emitter = emitter;
    }

    @Override
    public void f() {
        AppLog.d(MainViewModel.TAG, "开始连接");
        model.runOnUi(() -> MainViewModel.connectState.postValue(MainViewModel.ConnectionState.Connecting));
    }

    @Override
    public void d(BleDevice bleDevice, BluetoothGatt gatt, int i) {
        AppLog.d(MainViewModel.TAG, "连接成功:" + bleDevice.getName() + " status:" + i);
        emitter.onNext(bleDevice);
    }

    @Override
    public void c(BleDevice bleDevice, BleException exception) {
        AppLog.d(MainViewModel.TAG, "连接失败:" + bleDevice.getName() + " exception:" + exception.getDescription());
        emitter.onError(new Throwable(MainViewModel.ConnectionState.ConnectFailed.name()));
    }

    @Override
    public void e(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
        AppLog.d(MainViewModel.TAG, "断开连接:" + bleDevice.getName() + " isActiveDisConnected:" + isActiveDisConnected + " status:" + status);
        // A disconnect after a successful connect also errors the chain with Normal, which resets
        // the state to Normal.
        emitter.onError(new Throwable(MainViewModel.ConnectionState.Normal.name()));
    }
}
