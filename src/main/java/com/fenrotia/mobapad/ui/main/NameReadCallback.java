/*
 * Handles the legacy Device Name read in the discovery step. A successful read posts the decoded
 * name to MainViewModel.deviceName and emits the device, which lets the pipeline's onNext set up
 * the protocol. A failed read completes the stream without emitting, so no protocol setup runs.
 */
package com.fenrotia.mobapad.ui.main;

import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.fenrotia.mobapad.newPro.utils.KLog2;

import io.reactivex.ObservableEmitter;

public class NameReadCallback extends BleReadCallback {
    private final ObservableEmitter<BleDevice> emitter;
    private final BleDevice device;

    public NameReadCallback(MainViewModel mainViewModel, ObservableEmitter<BleDevice> emitter, BleDevice device) {

        this.emitter = emitter;
        this.device = device;
    }

    @Override
    public void onReadSuccess(byte[] data) {
        KLog2.d(MainViewModel.TAG, "设备名称:" + new String(data));
        // new String(data) decodes with the platform default charset, and the name is decoded
        // again for the post.
        MainViewModel.deviceName.postValue(new String(data));
        emitter.onNext(device);
    }

    @Override
    public void onReadFailure(BleException exception) {
        KLog2.d(MainViewModel.TAG, "读取失败:" + exception.getDescription());
        // Completing rather than erroring means onError never runs, so connectState keeps its last
        // value.
        emitter.onComplete();
    }
}
