/*
 * Main screen that switches between a scan layout and a device content layout according to the
 * view model's Bluetooth connection state, and shows a state dialog while scanning, while
 * connecting or after a failure. On creation it registers a receiver for adapter state broadcasts
 * and for link connect and disconnect broadcasts, which onDestroy unregisters. It also sets a
 * firmware listener that toggles an update badge and starts an app update check. When the device
 * name changes and device functions are known, it sets the device icon and requests the firmware
 * list, whose result reaches the badge through that listener. A connected-device value that
 * arrives while the state is Normal starts a connection attempt.
 */
package com.fenrotia.mobapad.ui.main;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.fenrotia.mobapad.BR;
import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.base.CommonActivity;
import com.fenrotia.mobapad.config.DeviceManagement;
import com.fenrotia.mobapad.databinding.MainBinding;
import com.fenrotia.mobapad.newPro.view.dialog.DialogCommonLinearLayout;
import com.fenrotia.mobapad.receiver.BluetoothMonitorReceiver;
import com.fenrotia.mobapad.utils.AppUpdate.AppUpdateUtils;
import com.fenrotia.mobapad.utils.FirmwareUpdateUtils;

public class MainActivity extends CommonActivity<MainBinding, MainViewModel> {

    private final static String TAG = MainActivity.class.getSimpleName();
    private BluetoothMonitorReceiver mBluetoothMonitorReceiver;
    /**
     * Replaced by each call to showBleConnectStateDialog, and the ConnectSuccess branch dismisses
     * whichever instance is current.
     */
    public DialogCommonLinearLayout mBleConnectStateDialog;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.main;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The receiver registered here is paired with the unregisterReceiver call in onDestroy.
        initBLEReceiver();

        FirmwareUpdateUtils.get().setListener(new FirmwareUpdateUtils.FirmwareListListener() {
            @Override
            public void onSuccessful() {
                // Posting to the badge view queues the visibility change on the view's UI thread,
                // whatever thread delivers the callback.
                binding.firmwareUpdateBadge.post(new Runnable() {
                    @Override
                    public void run() {
                        binding.firmwareUpdateBadge.setVisibility(FirmwareUpdateUtils.get().hasNewVersion() ? View.VISIBLE : View.INVISIBLE);
                    }
                });

            }

            @Override
            public void onFailure(int errorImage, String msg, Exception e) {
                binding.firmwareUpdateBadge.setVisibility(View.INVISIBLE);
            }
        });

        AppUpdateUtils.INSTANCE.update(getApplicationContext(), getSupportFragmentManager(), false, false, true);
    }

    private void initBLEReceiver() {
        //蓝牙状态广播
        mBluetoothMonitorReceiver = new BluetoothMonitorReceiver();
        IntentFilter bluetoothFilter = new IntentFilter();
        /*
         蓝牙状态广播
         * @see BluetoothMonitorReceiver
         * */
        bluetoothFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        /*蓝牙设备断开连接 系统广播*/
        bluetoothFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        /*蓝牙设备连接 系统广播*/
        bluetoothFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        // The three actions cover the adapter being turned on or off, plus ACL link connect and
        // disconnect for any device; BluetoothMonitorReceiver decides how each is handled.
        registerReceiver(mBluetoothMonitorReceiver, bluetoothFilter);
    }


    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each listed state maps to one UI reaction, and any other state leaves the screen
        // unchanged; ScanFailed and ConnectFailed both show dialog state 3.
        viewModel.connectState.observe(this, connectState -> {
            if (connectState == MainViewModel.ConnectionState.ScanFailed) {
                Log.w(TAG, "initViewObservable: ScanFailed");
                showBleConnectStateDialog(3);
            } else if (connectState == MainViewModel.ConnectionState.ConnectFailed) {
                Log.w(TAG, "initViewObservable: ConnectFailed");
                showBleConnectStateDialog(3);

            } else if (connectState == MainViewModel.ConnectionState.ConnectSuccess) {
                if (mBleConnectStateDialog != null) {
                    mBleConnectStateDialog.dismiss();
                }
                // The scan layout is removed with GONE here, while in the Normal branch the
                // content layout only becomes INVISIBLE and so keeps its layout space.
                binding.scanLayout.setVisibility(View.GONE);
                binding.contentLayout.setVisibility(View.VISIBLE);
                binding.toolbarLayout.setVisibility(View.VISIBLE);

            } else if (connectState == MainViewModel.ConnectionState.Normal) {
                binding.toolbarLayout.setVisibility(View.GONE);
                binding.contentLayout.setVisibility(View.INVISIBLE);
                binding.scanLayout.setVisibility(View.VISIBLE);

                // Returning to Normal brings this activity back to the front after switching back
                // to the scan layout.
                startActivity(new Intent(this, MainActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));

            } else if (connectState == MainViewModel.ConnectionState.BT_NOT_ENABLED) {
                // Dialog built with state 0; its click asks the system to enable Bluetooth, using
                // request code 1.
                DialogCommonLinearLayout dialog = new DialogCommonLinearLayout(0);
                dialog.setDialogClickListener(() -> {
                    startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 1);
                }).show(getSupportFragmentManager(), TAG);

            } else if (connectState == MainViewModel.ConnectionState.Scanning) {
                showBleConnectStateDialog(1);
            } else if (connectState == MainViewModel.ConnectionState.Connecting) {
                showBleConnectStateDialog(2);
            }
        });

        viewModel.connectedDevice.observe(this, bleDevice -> {
            // Reads the static connectedDevice rather than the lambda argument, and connects only
            // from Normal, so no attempt starts while a scan, a connection or a connected session
            // is under way.
            if (MainViewModel.connectedDevice.getValue() != null && viewModel.connectState.getValue() == MainViewModel.ConnectionState.Normal) {
                viewModel.startConnect();
            }
        });

        DeviceManagement.INSTANCE.deviceName.observe(MainActivity.this, s -> {
            if (DeviceManagement.INSTANCE.getDevFunc() != null) {

                binding.deviceImage.setImageResource(DeviceManagement.INSTANCE.getDevFunc().getIcHandle());

                // The firmware list result arrives at the listener set in onCreate, which updates
                // the badge.
                FirmwareUpdateUtils.get().getFirmwareListFormUrl(MainActivity.this, false, false);

            } else {
                Log.d(TAG, "initViewObservable: " + "DevFunc null");
            }
        });
    }

    private void showBleConnectStateDialog(int state) {
        // A showing dialog is dismissed first, and a new one with the given state is built only if
        // the old one no longer reports showing; for example, going from Scanning to Connecting
        // replaces dialog 1 with dialog 2.
        if (mBleConnectStateDialog != null && mBleConnectStateDialog.isShowing()) {
            mBleConnectStateDialog.dismiss();
        }
        if (mBleConnectStateDialog == null || !mBleConnectStateDialog.isShowing()) {
            mBleConnectStateDialog = new DialogCommonLinearLayout(state);
            mBleConnectStateDialog.show(getSupportFragmentManager(), TAG);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mBluetoothMonitorReceiver);
    }

}
