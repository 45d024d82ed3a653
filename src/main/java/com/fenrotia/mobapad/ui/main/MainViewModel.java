/*
 * Backs the main screen. A button click picks a target name, and startConnect then runs the scan,
 * connect, discover and name steps. Each step is an Observable that a FastBle callback class
 * feeds, and concatMap chains the steps. onNext then picks a protocol. The legacy path enables
 * GATT notifications and parses version replies. The SDK path registers dorravo listeners and
 * opens a second link. Errors carry a ConnectionState name as their message, and onError turns
 * that name back into a state. The other handlers open screens, set the scan rules and release the
 * scan and subscription on destroy.
 */
package com.fenrotia.mobapad.ui.main;

import android.annotation.SuppressLint;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.fragment.app.FragmentActivity;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.clj.fastble.utils.HexUtil;
import com.dorravo.sdk.interf.OnBleConnectListener;
import com.dorravo.sdk.interf.OnReadBasicInfoListener;
import com.dorravo.sdk.util.common.BleUtils;
import com.dorravo.sdk.util.common.ListenerManager;
import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.base.CommonViewModel;
import com.fenrotia.mobapad.config.DeviceManagement;
import com.fenrotia.mobapad.newPro.utils.KLog2;
import com.fenrotia.mobapad.receiver.BluetoothMonitorReceiver;
import com.fenrotia.mobapad.ui.config.ConfigActivity;
import com.fenrotia.mobapad.ui.config.WriteM9HDConfigUtil;
import com.fenrotia.mobapad.ui.dialog.M6ChooseDialog;
import com.fenrotia.mobapad.ui.firmware.FirmwareUpgradeActivity;
import com.fenrotia.mobapad.ui.settings.SettingActivity;
import com.fenrotia.mobapad.ui.test.GamePadTestActivityM9s;
import com.fenrotia.mobapad.utils.ByteUtil;
import com.fenrotia.mobapad.utils.FirmwareUpdateUtils;
import com.kunminx.architecture.domain.message.MutableResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * Drives one scan, connect, discover and name pipeline per startConnect call. Connection results
 * are shared through static MutableResult fields, so every instance reads the last connected device
 * and state; an observer gets only the values posted after it subscribes.
 */
public class MainViewModel extends CommonViewModel {
    public static final String TAG = MainViewModel.class.getSimpleName();
    /**
     * Text for the connect button. It reads "connecting" while a pipeline is subscribed and goes
     * back to the scan label on success, error or completion.
     */
    public ObservableField<String> statusText = new ObservableField<>(getString(R.string.scan_devices));
    public enum ConnectionState {
        Normal, ScanFailed, ConnectSuccess, ConnectFailed, BT_NOT_ENABLED, Scanning, Connecting
    }
    /**
     * Set in onSubscribe of the latest startConnect call, so onDestroy disposes only the most
     * recent pipeline.
     */
    public Disposable disposable;
    /**
     * ScanCallback reads this to tell the left and right M6 joysticks apart; onModeClick sets it
     * before each startConnect.
     */
    public ObservableField<String> targetName = new ObservableField<>("");
    /**
     * A static field shared by every instance, starting at Normal. ScanCallback, ConnectCallback
     * and the pipeline's handlers all post to it.
     */
    public static MutableResult<ConnectionState> connectState = new MutableResult<>(ConnectionState.Normal);
    public static MutableResult<String> deviceName = new MutableResult<>();
    /**
     * When this holds a device, scanForDevice emits it directly and skips scanning.
     */
    public static MutableResult<BleDevice> connectedDevice = new MutableResult<>();

    public MainViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Uses getActivity(), so callers depend on the view model having an activity attached.
     */
    public void runOnUi(Runnable action) {
        getActivity().runOnUiThread(action);
    }

    /**
     * Has three outcomes. If Bluetooth is off, it errors with BT_NOT_ENABLED. If a device is
     * already recorded, it emits that device at once. Otherwise it starts a FastBle scan, and
     * ScanCallback later emits or errors.
     */
    private void scanForDevice(ObservableEmitter<BleDevice> emitter) throws Exception {
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            emitter.onError(new Throwable(ConnectionState.BT_NOT_ENABLED.name()));
            return;
        }
        if(connectedDevice.getValue() != null) {
            KLog2.d(TAG, "系统蓝牙已连接:"+connectedDevice.getValue().getName());
            emitter.onNext(connectedDevice.getValue());
            return;
        }
        // A one-element holder that ScanCallback fills from onScanning and reads in
        // onScanFinished.
        BleDevice devices[] = new BleDevice[1];
        BleManager.getInstance().scan(new ScanCallback(this, devices, emitter));
    }

    private void connectDevice(final BleDevice device, final ObservableEmitter<BleDevice> emitter) throws Exception {
        BleManager.getInstance().connect(device, new ConnectCallback(this, emitter));
    }

    /**
     * Observable.create defers the connect until concatMap subscribes, and the next step waits
     * until ConnectCallback emits.
     */
    private ObservableSource<BleDevice> connectObservable(BleDevice device) throws Exception {
        return Observable.create(emitter -> MainViewModel.this.connectDevice(device, emitter));
    }

    /**
     * Emits the device once its name is known. New-protocol devices use their advertised name.
     * Other devices read the standard GATT Device Name characteristic (0x2A00) of the Generic
     * Access service (0x1800), and NameReadCallback posts the result.
     */
    private void discoverAndReadName(final BleDevice device, ObservableEmitter<BleDevice> emitter) throws Exception {
        //遍历服务，特征值
        List<BluetoothGattService> services = BleManager.getInstance().getBluetoothGattServices(device);
        for (BluetoothGattService service : services) {
            KLog2.d(TAG, "service:" + service.getUuid());
            List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
            for (BluetoothGattCharacteristic characteristic : characteristics) {
                KLog2.d(TAG, "characteristic:" + characteristic.getUuid());
            }
        }
        // The check uses the name from the scan record, not a value read from the device.
        if(DeviceManagement.INSTANCE.isNewProtocolDevices(device.getName())){
            // The name is posted and the device is emitted from the activity UI thread, which
            // needs an attached activity.
            getActivity().runOnUiThread(() ->{
                KLog2.d(TAG, "设备名称:" + device.getName());
                deviceName.postValue(device.getName());
                emitter.onNext(device);
            });
        }else {
            //读取设备名称
            BleManager.getInstance().read(device, "00001800-0000-1000-8000-00805F9B34FB", "00002A00-0000-1000-8000-00805F9B34FB",
                    new NameReadCallback(this, emitter, device));
        }
    }

    private ObservableSource<BleDevice> discoverObservable(BleDevice bleDevice) throws Exception {
        return Observable.create(emitter -> MainViewModel.this.discoverAndReadName(bleDevice, emitter));
    }

    /**
     * scanForDevice is subscribed on the main thread, so the scan starts from there. The connect
     * and discover steps are observed on io threads, and results come back on the main thread.
     * Each concatMap handles one upstream device at a time, in order.
     */
    @SuppressLint("CheckResult")
    public void startConnect() {
        Observable.<BleDevice>create(emitter -> scanForDevice(emitter))
                .observeOn(Schedulers.io())
                .concatMap(device -> connectObservable(device))
                .observeOn(Schedulers.io())
                .concatMap(bleDevice -> discoverObservable(bleDevice))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BleDevice>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        KLog2.d(TAG, "onSubscribe: " + d);
                        // Keeping the Disposable lets onDestroy end the pipeline if it is still
                        // running.
                        disposable = d;
                        statusText.set(getString(R.string.connecting));
                        // Resets any earlier state, such as ConnectFailed, before a new attempt
                        // reports progress.
                        connectState.postValue(ConnectionState.Normal);
                    }

                    @Override
                    public void onNext(BleDevice data) {
                        KLog2.d(TAG, "onNext: " + "DevName:" + data.getName() + " mac:" + data.getMac() + " " + Thread.currentThread());
                        statusText.set(getString(R.string.scan_devices));
                        // Posts the state before the device. Observers that need both should not
                        // assume they arrive together.
                        connectState.postValue(ConnectionState.ConnectSuccess);
                        connectedDevice.postValue(data);

                        // The name read during discovery picks the protocol. Legacy devices get
                        // GATT notifications, and the others get the dorravo SDK path
                        // (ListenerManager and BleUtils).
                        if(DeviceManagement.INSTANCE.isNewProtocolDevices(data.getName())){
                            initNewProtocol(MainViewModel.this);
                        }else {
                            initLegacyProtocol(MainViewModel.this);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        KLog2.d(TAG, "onError: " + e.getMessage());
                        statusText.set(getString(R.string.scan_devices));
                        // Compares the message with each known state name. For example, the scan
                        // timing out with no match gives "ScanFailed", which posts ScanFailed. Any
                        // other message, such as a library error, becomes ConnectFailed.
                        if(e.getMessage().equals(ConnectionState.ScanFailed.name())) {
                            connectState.postValue(ConnectionState.ScanFailed);
                        } else if(e.getMessage().equals(ConnectionState.ConnectFailed.name())) {
                            connectState.postValue(ConnectionState.ConnectFailed);
                        } else if(e.getMessage().equals(ConnectionState.Normal.name())) {
                            connectState.postValue(ConnectionState.Normal);
                        } else if(e.getMessage().equals(ConnectionState.BT_NOT_ENABLED.name())) {
                            connectState.postValue(ConnectionState.BT_NOT_ENABLED);
                        } else {
                            connectState.postValue(ConnectionState.ConnectFailed);
                        }
                    }

                    @Override
                    public void onComplete() {
                        KLog2.d(TAG, "onComplete");
                        statusText.set(getString(R.string.scan_devices));
                    }
                });
    }

    public static void initLegacyProtocol(MainViewModel mainViewModel) {
        mainViewModel.enableNotifications();
    }


    /**
     * Uses the first device in BleManager.getInstance().getAllConnectedDevice(), so it assumes a
     * connection already exists. If that list is empty, get(0) throws, and the exception is caught
     * and only printed.
     */
    public final void enableNotifications() {
        try {
            // Subscribes to notifications on characteristic FF02 of service FF00 of the first
            // connected FastBle device. onCharacteristicChanged decodes version replies from that
            // characteristic.
            BleManager.getInstance().notify(BleManager.getInstance().getAllConnectedDevice().get(0), "0000FF00-0000-1000-8000-00805F9B34FB",
                    "0000FF02-0000-1000-8000-00805F9B34FB", new BleNotifyCallback() {
                        @Override
                        public void onCharacteristicChanged(byte[] data) {
                            KLog2.d(TAG, "通知回调:" + HexUtil.formatHexString(data, true).toUpperCase(Locale.ROOT));
                            // A version reply has command byte 0x09 at index 1 and at least 15
                            // bytes. The major version is byte 8 as hex, and the minor version is
                            // byte 10 as formatted by HexUtil.formatHexString. For example, bytes
                            // 0x01 and 0x23 give "1.23".
                            if(data.length >= 15 && data[1] == 0x09){
                                byte major = data[8];
                                byte minor = data[10];
                                String version = Integer.toHexString(major & 0xFF)  + "." + HexUtil.formatHexString(new byte[]{minor});
                                KLog2.d(TAG, "设备版本号:" + version);
                                FirmwareUpdateUtils.get().setCurVersionCodeStr(version);

                                String projectCode = HexUtil.formatHexString(ByteUtil.subByte(data,2,3),false).toUpperCase() ;
                                KLog2.d(TAG, "工程代号:" + projectCode);
                                // A project code that matches neither case leaves the device name
                                // unchanged.
                                switch (projectCode) {
                                    case "560152":
                                        KLog2.d(TAG, "设备型号:MOBAPAD Pro-HD");
                                        deviceName.postValue("MOBAPAD Pro-HD");
                                        // postValue is asynchronous, so the name is passed
                                        // directly instead of being read back.
                                        DeviceManagement.INSTANCE.setDeviceName(getActivity(), "MOBAPAD Pro-HD");
                                        break;
                                    case "560300":
                                        KLog2.d(TAG, "设备型号:MOBAPAD-M9s");
                                        deviceName.postValue("MOBAPAD-M9s");
                                        DeviceManagement.INSTANCE.setDeviceName(getActivity(), "MOBAPAD-M9s");
                                        break;
                                }
                            }
                        }

                        @Override
                        public void onNotifyFailure(BleException exception) {
                            KLog2.d(TAG, "打开通知操作失败:" + exception.getDescription());
                        }

                        @Override
                        public void onNotifySuccess() {
                            KLog2.d(TAG, "打开通知操作成功");
                            // The write goes out only after notifications are on, so a reply on
                            // FF02 is not missed. The bytes carry command 0x09 at index 1, the
                            // same command byte the notification handler parses.
                            BleManager.getInstance().write(BleManager.getInstance().getAllConnectedDevice().get(0), "0000FF00-0000-1000-8000-00805F9B34FB",
                                    "0000FF01-0000-1000-8000-00805F9B34FB",
                                    new byte[]{0x03, 0x09, (byte) 0x01}, new BleWriteCallback() {
                                        @Override
                                        public void onWriteSuccess(int current, int total, byte[] justWrite) {
                                            KLog2.d(TAG, "写入:" + HexUtil.formatHexString(justWrite, true).toUpperCase(Locale.ROOT));
                                        }

                                        @Override
                                        public void onWriteFailure(BleException exception) {
                                            KLog2.d(TAG, "写入失败:" + exception.getDescription());
                                        }
                                    });
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void initNewProtocol(MainViewModel mainViewModel) {
        mainViewModel.registerCallbacks();
    }

    /**
     * Both listeners are set before connectDevice, so the SDK's connection and info events reach
     * them from the first callback.
     */
    public final void registerCallbacks() {
        ListenerManager.getInstance().setOnBleConnectListener(new OnBleConnectListener() {
            @Override
            public void connectionFailed(BluetoothDevice bluetoothDevice) {
                Log.d(TAG, "connectionFailed " + bluetoothDevice.getName());
            }

            @Override
            public void connectionSucceeded(BluetoothDevice bluetoothDevice) {
                String deviceName = bluetoothDevice.getName();
                // This logs the static MutableResult, not the local deviceName above.
                Log.d(TAG, "connectionSucceeded " + MainViewModel.deviceName);
                // Device info is requested once the SDK link is up, and the reply is handled in
                // receiveDeviceInfo below.
                BleUtils.getInstance().readDeviceInfo();
                getActivity().runOnUiThread(() ->{
                    // Matches by substring, so for example "Mobapad-HB-M9" in the system name
                    // becomes the display name "MOBAPAD M9-HD". Each check runs separately, and a
                    // name that matches none posts nothing.
                    if(deviceName.contains("Mobapad-HB-M9")) {
                        MainViewModel.deviceName.postValue("MOBAPAD M9-HD");
                        DeviceManagement.INSTANCE.setDeviceName(getActivity(),"MOBAPAD M9-HD");
                    }
                    if(deviceName.contains("Mobapad-M6-Joy-L")) {
                        MainViewModel.deviceName.postValue("M6-Joy-L");
                        DeviceManagement.INSTANCE.setDeviceName(getActivity(),"M6-Joy-L");
                    }
                    if(deviceName.contains("Mobapad-M6-Joy-R")) {
                        MainViewModel.deviceName.postValue("M6-Joy-R");
                        DeviceManagement.INSTANCE.setDeviceName(getActivity(),"M6-Joy-R");
                    }
                });
            }

            @Override
            public void connectionTimeOut(BluetoothDevice bluetoothDevice) {
                Log.d(TAG, "connectionTimeOut " + bluetoothDevice.getName());
            }
        });

        ListenerManager.getInstance().setOnReadBasicInfoListener(new OnReadBasicInfoListener() {
            @Override
            public void receiveDeviceInfo(String vid, String pid, String version, int mode) {
                Log.d(TAG, "receiveDeviceInfo vid:" + vid + " pid:" + pid + " version:" + version + " mode:" + mode);
                // Saves the firmware version, then starts the key-list and macro-support reads on
                // the UI thread.
                getActivity().runOnUiThread(() ->{
                    FirmwareUpdateUtils.get().setCurVersionCodeStr(version);
                    WriteM9HDConfigUtil.INSTANCE.readBeforeChangeKeyListData();
                    WriteM9HDConfigUtil.INSTANCE.readMacroSupportList();
                });
            }

            @Override
            public void receiveDeviceName(String deviceName) {
                Log.d(TAG, "receiveDeviceName:" + deviceName);
            }

            @Override
            public void receiveCKDeviceResetFactorySuccess() {
                Log.d(TAG, "receiveCKDeviceResetFactorySuccess");
            }

            @Override
            public void receiveDeviceBattery(int i) {

            }

            @Override
            public void receiveDeviceAllKeyList(ArrayList<Integer> keyList) {
                Log.d(TAG, "receiveDeviceAllKeyList:" + Arrays.toString(keyList.toArray()));

            }

            @Override
            public void receiveCKDeviceSensorCalibrationKey(int sensorValue) {
                Log.d(TAG, "receiveCKDeviceSensorCalibrationKey:" + sensorValue);
            }
        });
        // Opens the SDK's own GATT link to the device that is already connected through FastBle.
        // It needs BleManager.getInstance().getAllConnectedDevice() to be non-empty.
        BleUtils.getInstance().connectDevice(getActivity(), BleManager.getInstance().getAllConnectedDevice().get(0).getDevice());
    }

    /**
     * 显示连接选择对话框
     * */
    public void onModeClick(View v) {
        // For the M6 button, startConnect runs only after a side is picked in the dialog. That way
        // targetName holds "M6-Joy-L" or "M6-Joy-R" before ScanCallback filters the joysticks.
        if(v.getId() == R.id.btConnectVBased) {
            M6ChooseDialog dialog = new M6ChooseDialog(getActivity());
            dialog.show(((FragmentActivity) getActivity()).getSupportFragmentManager(), TAG);
            dialog.setOnSelectListener(new M6ChooseDialog.OnSelectListener() {
                @Override
                public void onRightSelected() {
                    targetName.set("M6-Joy-R");
                    startConnect();
                }

                @Override
                public void onLeftSelected() {
                    targetName.set("M6-Joy-L");
                    startConnect();
                }
            });
        } else if(v.getId() == R.id.btConnectM9){
            targetName.set("MOBAPAD M9-HD");
            startConnect();
        } else {
            // Any other button sets the generic target. ScanCallback accepts every supported
            // device that is not an M6 joystick, whatever the target.
            targetName.set("MOBAPAD");
            startConnect();
        }
    }

    public void onKeyboardTestClick(View view) {

        // Uses the test screen of the current device's DevFunc, and falls back to the M9s test
        // screen when none is set.
        if(DeviceManagement.INSTANCE.getDevFunc() != null) {
            startActivity(DeviceManagement.INSTANCE.getDevFunc().getGamePadTestClass());
        } else {
            Log.d(TAG, "viewClickKeyboardTest: DevFunc null");
            startActivity(GamePadTestActivityM9s.class);
        }
    }

    public void onConfigClick(View view) {
        startActivity(ConfigActivity.class);
    }

    public void onFirmwareClick(View view) {
        startActivity(FirmwareUpgradeActivity.class);
    }

    public void onSettingsClick(View view) {
        startActivity(SettingActivity.class);
    }

    /**
     * 配置
     */
    public final void configureScan() {

        // Scans time out after 25000 ms, 25 seconds. With no match by then, ScanCallback errors
        // the pipeline with ScanFailed.
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setAutoConnect(true)
                .setScanTimeOut(25000L) // 扫描超时时间
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);
    }

    @Override
    public void onCreate() {
        // Sends undeliverable RxJava errors to printStackTrace instead of the default handler,
        // which would crash the app. One example is an emitter erroring after its stream was
        // disposed or already ended.
        RxJavaPlugins.setErrorHandler(Throwable::printStackTrace);

        // The scan rules are set once here, before any startConnect call scans.
        configureScan();
    }

    @Override
    public void onDestroy() {
        // Stops a scan still in progress, then disposes the pipeline so later callbacks have no
        // subscriber.
        if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING)
            BleManager.getInstance().cancelScan();

        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        BluetoothMonitorReceiver.checkState();
        try {
            // Restores the connected state after returning to the screen if the first known device
            // is still connected according to isConnected().
            if(!BleManager.getInstance().getAllConnectedDevice().isEmpty()){
                BleDevice bleDevice = BleManager.getInstance().getAllConnectedDevice().get(0);
                KLog2.d(TAG, BleManager.getInstance().isConnected(bleDevice) + " " + connectedDevice.getValue() + " " + deviceName.getValue() + " " + connectState.getValue());
                // Only a device that is still connected restores the state. A device that has
                // dropped leaves the stored state as it is.
                if(BleManager.getInstance().isConnected(bleDevice)) {
                    KLog2.d(TAG, "onResume Device：" + bleDevice.getName() + " mac：" + bleDevice.getMac() + " " + DeviceManagement.INSTANCE.getCurDeviceName());
                    connectedDevice.postValue(bleDevice);
                    connectState.postValue(ConnectionState.ConnectSuccess);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
