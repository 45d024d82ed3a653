/*
 * Turns FastBle connection events into RxJava emissions for the connect step of
 * MainViewModel.startConnect. A successful connection passes the device on to discovery. A
 * failure, or a later disconnect, ends the stream with an error whose message is a ConnectionState
 * name, and the subscriber's onError maps that name back to a state.
 */
package com.fenrotia.mobapad.ui.main;

import android.bluetooth.BluetoothGatt;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.fenrotia.mobapad.newPro.utils.KLog2;

import io.reactivex.ObservableEmitter;

public class ConnectCallback extends BleGattCallback {
    private final ObservableEmitter<BleDevice> emitter;
    private final MainViewModel model;

    public ConnectCallback(MainViewModel model, ObservableEmitter<BleDevice> emitter) {
        this.model = model;
        this.emitter = emitter;
    }

    @Override
    public void onStartConnect() {
        KLog2.d(MainViewModel.TAG, "开始连接");
        // The state is posted through the view model's activity UI thread, so this needs an
        // attached activity.
        model.runOnUi(() -> MainViewModel.connectState.postValue(MainViewModel.ConnectionState.Connecting));
    }

    @Override
    public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int i) {
        KLog2.d(MainViewModel.TAG, "连接成功:" + bleDevice.getName() + " status:" + i);
        emitter.onNext(bleDevice);
    }

    @Override
    public void onConnectFail(BleDevice bleDevice, BleException exception) {
        KLog2.d(MainViewModel.TAG, "连接失败:" + bleDevice.getName() + " exception:" + exception.getDescription());
        emitter.onError(new Throwable(MainViewModel.ConnectionState.ConnectFailed.name()));
    }

    @Override
    public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
        KLog2.d(MainViewModel.TAG, "断开连接:" + bleDevice.getName() + " isActiveDisConnected:" + isActiveDisConnected + " status:" + status);
        // Any disconnect, even one long after a successful connection, errors the stream with
        // Normal, so the screen goes back to its idle state.
        emitter.onError(new Throwable(MainViewModel.ConnectionState.Normal.name()));
    }
}
