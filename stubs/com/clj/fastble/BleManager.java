// Stand-in for the FastBle library (com.clj.fastble): BLE scan, connect, notify, write, read and MTU
// over the platform's BluetoothManager, BluetoothLeScanner and BluetoothGatt. The GATT operations of
// a device run one at a time, each bounded by the operate timeout; every callback comes on the
// main thread.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothStatusCodes;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;
import android.util.Log;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.exception.ConnectException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Scan and connect requests are moved onto the main thread. The scan state and the Connection held
 * for each MAC are changed only there, and platform callbacks are posted back to it. A result from
 * a scan callback or a gatt that is no longer current is ignored. Each Connection runs its queued
 * operations in order, starting the next one only while connected and when nothing is in flight.
 * An operation ends on the callback of its own kind, on its timeout, or when it fails to start. A
 * lost link fails every pending operation, and a failed connect attempt is retried reConnectCount
 * times, reConnectInterval apart, before onConnectFail.
 */
public class BleManager {
    private static final String TAG = "FastBle";
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int OP_WRITE = 0, OP_READ = 1, OP_DESCRIPTOR = 2, OP_MTU = 3;
    private static final BleManager INSTANCE = new BleManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Links by MAC, connecting or connected. Changed on the main thread only, read from any. */
    private final Map<String, Connection> connections = new LinkedHashMap<>();
    private Application context;
    private BluetoothAdapter adapter;
    private BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder().build();
    private boolean logEnabled;
    private int reConnectCount;
    private long reConnectInterval = 5000;
    private int maxConnectCount = 7;
    private int splitWriteNum = 20;
    private long connectOverTime = 10000;
    private int operateTimeout = 5000;

    private volatile BleScanState scanState = BleScanState.STATE_IDLE;
    private ScanCallback platformScan;
    private BleScanCallback scanCallback;
    private BleScanRuleConfig activeRule;
    private final List<BleDevice> scanResults = new ArrayList<>();
    private final Runnable scanTimeout = this::finishScan;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        context = app;
        BluetoothManager manager = (BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = manager == null ? null : manager.getAdapter();
    }

    public BleManager enableLog(boolean enable) {
        logEnabled = enable;
        return this;
    }

    public BleManager setReConnectCount(int count, long intervalMillis) {
        reConnectCount = Math.max(count, 0);
        reConnectInterval = intervalMillis;
        return this;
    }

    public BleManager setMaxConnectCount(int count) {
        if (count > 0) maxConnectCount = count;
        return this;
    }

    public BleManager setSplitWriteNum(int num) {
        if (num > 0) splitWriteNum = num;
        return this;
    }

    public BleManager setConnectOverTime(long millis) {
        connectOverTime = millis;
        return this;
    }

    public BleManager setOperateTimeout(int millis) {
        operateTimeout = millis;
        return this;
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRuleConfig = config;
    }

    public BleScanRuleConfig getScanRuleConfig() {
        return scanRuleConfig;
    }

    public BleScanState getScanSate() {
        return scanState;
    }

    // ---- scan ----

    /** Scans with the rule set at the time of this call. */
    public void scan(BleScanCallback callback) {
        BleScanRuleConfig rule = scanRuleConfig;
        runOnMain(() -> startScan(rule, callback));
    }

    public void cancelScan() {
        runOnMain(this::finishScan);
    }

    private void startScan(BleScanRuleConfig rule, BleScanCallback callback) {
        BluetoothLeScanner scanner = adapter != null && adapter.isEnabled() ? adapter.getBluetoothLeScanner() : null;
        if (scanState == BleScanState.STATE_SCANNING || scanner == null) {
            post(() -> callback.onScanStarted(false));
            return;
        }
        activeRule = rule;
        scanCallback = callback;
        scanResults.clear();
        scanState = BleScanState.STATE_SCANNING;
        post(() -> callback.onScanStarted(true));
        platformScan = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                ScanCallback source = this;
                handler.post(() -> onScanResultReceived(source, result));
            }

            @Override
            public void onBatchScanResults(List<ScanResult> results) {
                for (ScanResult result : results) onScanResult(0, result);
            }

            @Override
            public void onScanFailed(int errorCode) {
                log("scan failed: " + errorCode);
                ScanCallback source = this;
                handler.post(() -> {
                    if (source == platformScan) finishScan();
                });
            }
        };
        try {
            ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
            scanner.startScan(buildFilters(rule), settings, platformScan);
        } catch (RuntimeException e) {
            // SecurityException without the scan permission, IllegalStateException when Bluetooth
            // went off, IllegalArgumentException for a malformed MAC in the rule.
            log("scan not started: " + e);
            finishScan();
            return;
        }
        if (rule.getScanTimeOut() > 0) handler.postDelayed(scanTimeout, rule.getScanTimeOut());
    }

    /** Service UUIDs and MAC go to the platform filter; null (no filter) when the rule has neither. */
    private static List<ScanFilter> buildFilters(BleScanRuleConfig rule) {
        UUID[] uuids = rule.getServiceUuids();
        String mac = rule.getDeviceMac();
        boolean hasMac = mac != null && !mac.isEmpty();
        boolean hasUuids = uuids != null && uuids.length > 0;
        if (!hasUuids && !hasMac) return null;
        List<ScanFilter> filters = new ArrayList<>();
        for (UUID uuid : hasUuids ? uuids : new UUID[]{null}) {
            ScanFilter.Builder builder = new ScanFilter.Builder();
            if (uuid != null) builder.setServiceUuid(new ParcelUuid(uuid));
            if (hasMac) builder.setDeviceAddress(mac.toUpperCase(Locale.ROOT));
            filters.add(builder.build());
        }
        return filters;
    }

    private void onScanResultReceived(ScanCallback source, ScanResult result) {
        if (source != platformScan || scanState != BleScanState.STATE_SCANNING) return;
        BleDevice device = new BleDevice(result.getDevice(), result.getRssi(),
                result.getScanRecord() == null ? null : result.getScanRecord().getBytes());
        if (!nameMatches(activeRule, device.getName())) return;
        BleScanCallback callback = scanCallback;
        post(() -> callback.onLeScan(device));
        for (BleDevice known : scanResults) {
            if (known.getMac().equals(device.getMac())) return;
        }
        scanResults.add(device);
        post(() -> callback.onScanning(device));
    }

    private static boolean nameMatches(BleScanRuleConfig rule, String name) {
        String[] names = rule.getDeviceNames();
        if (names == null || names.length == 0) return true;
        if (name == null) return false;
        for (String wanted : names) {
            if (wanted != null && (rule.isFuzzy() ? name.contains(wanted) : name.equals(wanted))) return true;
        }
        return false;
    }

    private void finishScan() {
        if (scanState != BleScanState.STATE_SCANNING) return;
        scanState = BleScanState.STATE_IDLE;
        handler.removeCallbacks(scanTimeout);
        try {
            BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
            if (scanner != null) scanner.stopScan(platformScan);
        } catch (RuntimeException e) {
            log("stopScan: " + e);
        }
        platformScan = null;
        BleScanCallback callback = scanCallback;
        List<BleDevice> found = new ArrayList<>(scanResults);
        scanCallback = null;
        post(() -> callback.onScanFinished(found));
    }

    // ---- connection ----

    public void connect(BleDevice bleDevice, BleGattCallback callback) {
        runOnMain(() -> {
            String failure = null;
            if (bleDevice == null || bleDevice.getDevice() == null) {
                failure = "device is null";
            } else if (adapter == null || !adapter.isEnabled()) {
                failure = "Bluetooth not enable!";
            } else {
                Connection old = connection(bleDevice);
                if (old != null) old.release();
                if (connectionCount() >= maxConnectCount) failure = "max connect count reached";
            }
            if (failure != null) {
                BleException exception = new BleException(BleException.ERROR_CODE_OTHER, failure);
                post(() -> callback.onConnectFail(bleDevice, exception));
                return;
            }
            Connection connection = new Connection(bleDevice, callback);
            synchronized (connections) {
                connections.put(bleDevice.getMac(), connection);
            }
            post(callback::onStartConnect);
            connection.open();
        });
    }

    public void disconnect(BleDevice bleDevice) {
        runOnMain(() -> {
            Connection connection = connection(bleDevice);
            if (connection != null) connection.disconnect();
        });
    }

    public void disconnectAllDevice() {
        runOnMain(() -> {
            for (Connection connection : allConnections()) connection.disconnect();
        });
    }

    /** Closes every link without further callbacks and stops a running scan. */
    public void destroy() {
        runOnMain(() -> {
            for (Connection connection : allConnections()) connection.release();
            finishScan();
        });
    }

    public boolean isConnected(BleDevice bleDevice) {
        return connected(bleDevice) != null;
    }

    public List<BleDevice> getAllConnectedDevice() {
        List<BleDevice> devices = new ArrayList<>();
        for (Connection connection : allConnections()) {
            if (connection.connected) devices.add(connection.device);
        }
        return devices;
    }

    public List<BleDevice> getConnectedDevices() {
        return getAllConnectedDevice();
    }

    public BluetoothGatt getBluetoothGatt(BleDevice bleDevice) {
        Connection connection = connected(bleDevice);
        return connection == null ? null : connection.gatt;
    }

    public List<BluetoothGattService> getBluetoothGattServices(BleDevice bleDevice) {
        BluetoothGatt gatt = getBluetoothGatt(bleDevice);
        return gatt == null ? new ArrayList<>() : gatt.getServices();
    }

    public boolean requestConnectionPriority(BleDevice bleDevice, int connectionPriority) {
        BluetoothGatt gatt = getBluetoothGatt(bleDevice);
        return gatt != null && gatt.requestConnectionPriority(connectionPriority);
    }

    // ---- GATT operations ----

    public void notify(BleDevice bleDevice, String serviceUuid, String notifyUuid, BleNotifyCallback callback) {
        runOnMain(() -> {
            Connection connection = connected(bleDevice);
            BluetoothGattCharacteristic characteristic = find(connection, serviceUuid, notifyUuid);
            int properties = characteristic == null ? 0 : characteristic.getProperties();
            if ((properties & (BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE)) == 0) {
                BleException exception = unusable(connection, characteristic, "notify");
                post(() -> callback.onNotifyFailure(exception));
                return;
            }
            String key = characteristic.getUuid().toString();
            connection.notifyCallbacks.put(key, callback);
            byte[] value = (properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0
                    ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    : BluetoothGattDescriptor.ENABLE_INDICATION_VALUE;
            connection.enqueue(new Operation(OP_DESCRIPTOR,
                    gatt -> writeClientConfig(gatt, characteristic, true, value),
                    (error, data, mtu) -> {
                        if (error == null) {
                            post(callback::onNotifySuccess);
                        } else {
                            connection.notifyCallbacks.remove(key, callback);
                            post(() -> callback.onNotifyFailure(error));
                        }
                    }));
        });
    }

    public void stopNotify(BleDevice bleDevice, String serviceUuid, String notifyUuid) {
        runOnMain(() -> {
            Connection connection = connected(bleDevice);
            BluetoothGattCharacteristic characteristic = find(connection, serviceUuid, notifyUuid);
            if (characteristic == null) return;
            connection.notifyCallbacks.remove(characteristic.getUuid().toString());
            connection.enqueue(new Operation(OP_DESCRIPTOR,
                    gatt -> writeClientConfig(gatt, characteristic, false, BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE),
                    (error, data, mtu) -> {
                    }));
        });
    }

    /** Stops delivering notifications of the characteristic to its callback; the device keeps sending. */
    public void removeNotifyCallback(BleDevice bleDevice, String notifyUuid) {
        runOnMain(() -> {
            Connection connection = connected(bleDevice);
            if (connection != null && notifyUuid != null) {
                connection.notifyCallbacks.remove(notifyUuid.toLowerCase(Locale.ROOT));
            }
        });
    }

    public void write(BleDevice bleDevice, String serviceUuid, String writeUuid, byte[] data, BleWriteCallback callback) {
        write(bleDevice, serviceUuid, writeUuid, data, true, callback);
    }

    /** split: send data in packets of the split write size, else in one write. */
    public void write(BleDevice bleDevice, String serviceUuid, String writeUuid, byte[] data, boolean split,
                      BleWriteCallback callback) {
        runOnMain(() -> {
            Connection connection = connected(bleDevice);
            BluetoothGattCharacteristic characteristic = find(connection, serviceUuid, writeUuid);
            int properties = characteristic == null ? 0 : characteristic.getProperties();
            if (data == null || (properties & (BluetoothGattCharacteristic.PROPERTY_WRITE
                    | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) == 0) {
                BleException exception = data == null
                        ? new BleException(BleException.ERROR_CODE_OTHER, "data is null")
                        : unusable(connection, characteristic, "write");
                post(() -> callback.onWriteFailure(exception));
                return;
            }
            List<byte[]> packets = new ArrayList<>();
            int size = split ? splitWriteNum : Math.max(data.length, 1);
            for (int i = 0; i < data.length; i += size) {
                packets.add(Arrays.copyOfRange(data, i, Math.min(data.length, i + size)));
            }
            if (packets.isEmpty()) packets.add(data);
            int total = packets.size();
            List<Operation> operations = new ArrayList<>();
            boolean[] failed = {false};
            for (int i = 0; i < total; i++) {
                byte[] packet = packets.get(i);
                int current = i + 1;
                operations.add(new Operation(OP_WRITE,
                        gatt -> writeCharacteristic(gatt, characteristic, packet),
                        (error, value, mtu) -> {
                            if (error == null) {
                                post(() -> callback.onWriteSuccess(current, total, packet));
                            } else if (!failed[0]) {
                                // The rest of this write is dropped.
                                failed[0] = true;
                                connection.queue.removeAll(operations);
                                post(() -> callback.onWriteFailure(error));
                            }
                        }));
            }
            for (Operation operation : operations) connection.enqueue(operation);
        });
    }

    public void read(BleDevice bleDevice, String serviceUuid, String readUuid, BleReadCallback callback) {
        runOnMain(() -> {
            Connection connection = connected(bleDevice);
            BluetoothGattCharacteristic characteristic = find(connection, serviceUuid, readUuid);
            int properties = characteristic == null ? 0 : characteristic.getProperties();
            if ((properties & BluetoothGattCharacteristic.PROPERTY_READ) == 0) {
                BleException exception = unusable(connection, characteristic, "read");
                post(() -> callback.onReadFailure(exception));
                return;
            }
            connection.enqueue(new Operation(OP_READ,
                    gatt -> gatt.readCharacteristic(characteristic),
                    (error, value, mtu) -> post(() -> {
                        if (error == null) callback.onReadSuccess(value);
                        else callback.onReadFailure(error);
                    })));
        });
    }

    /**
     * Any mtu is queued as given in this stub, unlike FastBle, which reports onSetMTUFailure
     * without a request for a value above 512 or below 23.
     */
    public void setMtu(BleDevice bleDevice, int mtu, BleMtuChangedCallback callback) {
        runOnMain(() -> {
            Connection connection = connected(bleDevice);
            if (connection == null) {
                BleException exception = unusable(null, null, "mtu");
                post(() -> callback.onSetMTUFailure(exception));
                return;
            }
            connection.enqueue(new Operation(OP_MTU,
                    gatt -> gatt.requestMtu(mtu),
                    (error, value, newMtu) -> post(() -> {
                        if (error == null) callback.onMtuChanged(newMtu);
                        else callback.onSetMTUFailure(error);
                    })));
        });
    }

    private static BluetoothGattCharacteristic find(Connection connection, String serviceUuid, String characteristicUuid) {
        if (connection == null || connection.gatt == null) return null;
        try {
            BluetoothGattService service = connection.gatt.getService(UUID.fromString(serviceUuid));
            return service == null ? null : service.getCharacteristic(UUID.fromString(characteristicUuid));
        } catch (IllegalArgumentException | NullPointerException e) {
            // Not a UUID.
            return null;
        }
    }

    private static BleException unusable(Connection connection, BluetoothGattCharacteristic characteristic, String what) {
        String description = connection == null ? "This device not connect!"
                : characteristic == null ? "this characteristic not found!"
                : "this characteristic not support " + what + "!";
        return new BleException(BleException.ERROR_CODE_OTHER, description);
    }

    @SuppressWarnings("deprecation")
    private static boolean writeClientConfig(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
                                             boolean enable, byte[] value) {
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG);
        if (!gatt.setCharacteristicNotification(characteristic, enable) || descriptor == null) return false;
        if (Build.VERSION.SDK_INT >= 33) {
            return gatt.writeDescriptor(descriptor, value) == BluetoothStatusCodes.SUCCESS;
        }
        descriptor.setValue(value);
        return gatt.writeDescriptor(descriptor);
    }

    @SuppressWarnings("deprecation")
    private static boolean writeCharacteristic(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
        if (Build.VERSION.SDK_INT >= 33) {
            return gatt.writeCharacteristic(characteristic, value, characteristic.getWriteType()) == BluetoothStatusCodes.SUCCESS;
        }
        characteristic.setValue(value);
        return gatt.writeCharacteristic(characteristic);
    }

    // ---- bookkeeping ----

    private Connection connection(BleDevice bleDevice) {
        if (bleDevice == null) return null;
        synchronized (connections) {
            return connections.get(bleDevice.getMac());
        }
    }

    private Connection connected(BleDevice bleDevice) {
        Connection connection = connection(bleDevice);
        return connection != null && connection.connected ? connection : null;
    }

    private List<Connection> allConnections() {
        synchronized (connections) {
            return new ArrayList<>(connections.values());
        }
    }

    private int connectionCount() {
        synchronized (connections) {
            return connections.size();
        }
    }

    private void remove(Connection connection) {
        synchronized (connections) {
            connections.remove(connection.device.getMac(), connection);
        }
    }

    private void runOnMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) task.run();
        else handler.post(task);
    }

    /** Callbacks are always posted, never run inside the caller's call. */
    private void post(Runnable task) {
        handler.post(task);
    }

    private void log(String message) {
        if (logEnabled) Log.d(TAG, message);
    }

    private interface Start {
        boolean start(BluetoothGatt gatt);
    }

    private interface Done {
        /** error is null on success; value is what a read returned, mtu what an MTU request got. */
        void done(BleException error, byte[] value, int mtu);
    }

    private static final class Operation {
        final int kind;
        final Start start;
        final Done done;

        Operation(int kind, Start start, Done done) {
            this.kind = kind;
            this.start = start;
            this.done = done;
        }
    }

    /** One device: its GATT link, notify callbacks and queue of GATT operations. */
    private final class Connection {
        final BleDevice device;
        final BleGattCallback callback;
        final Map<String, BleNotifyCallback> notifyCallbacks = new HashMap<>();
        final ArrayDeque<Operation> queue = new ArrayDeque<>();
        BluetoothGatt gatt;
        boolean connected;
        boolean activeDisconnect;
        int retriesLeft = reConnectCount;
        Operation current;
        final Runnable connectTimeout = () -> attemptFailed(
                new BleException(BleException.ERROR_CODE_TIMEOUT, "Timeout Exception Occurred!"));
        final Runnable retry = this::open;
        final Runnable operationTimeout = () -> complete(current,
                new BleException(BleException.ERROR_CODE_TIMEOUT, "Timeout Exception Occurred!"), null, 0);

        final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                handler.post(() -> onStateChange(g, status, newState));
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                handler.post(() -> onDiscovered(g, status));
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
                handler.post(() -> {
                    BleNotifyCallback notifyCallback = g == gatt ? notifyCallbacks.get(characteristic.getUuid().toString()) : null;
                    if (notifyCallback != null) notifyCallback.onCharacteristicChanged(value);
                });
            }

            @Override
            @SuppressWarnings("deprecation")
            public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
                // Before API 33 the value is only on the characteristic.
                onCharacteristicChanged(g, characteristic, copy(characteristic.getValue()));
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value, int status) {
                handler.post(() -> finish(g, OP_READ, status, value, 0));
            }

            @Override
            @SuppressWarnings("deprecation")
            public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
                onCharacteristicRead(g, characteristic, copy(characteristic.getValue()), status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
                handler.post(() -> finish(g, OP_WRITE, status, null, 0));
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                handler.post(() -> finish(g, OP_DESCRIPTOR, status, null, 0));
            }

            @Override
            public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
                handler.post(() -> finish(g, OP_MTU, status, null, mtu));
            }
        };

        Connection(BleDevice device, BleGattCallback callback) {
            this.device = device;
            this.callback = callback;
        }

        void open() {
            if (connection(device) != this) return;
            handler.postDelayed(connectTimeout, connectOverTime);
            try {
                gatt = device.getDevice().connectGatt(context, scanRuleConfig.isAutoConnect(), gattCallback,
                        BluetoothDevice.TRANSPORT_LE);
            } catch (RuntimeException e) {
                log("connectGatt: " + e);
            }
            if (gatt == null) attemptFailed(new BleException(BleException.ERROR_CODE_OTHER, "connectGatt failed"));
        }

        void onStateChange(BluetoothGatt g, int status, int newState) {
            if (g != gatt) return;
            if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                if (!connected && !g.discoverServices()) attemptFailed(new ConnectException(status));
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                if (connected) lost(g, status);
                else attemptFailed(new ConnectException(status));
            }
        }

        void onDiscovered(BluetoothGatt g, int status) {
            if (g != gatt || connected) return;
            if (status != BluetoothGatt.GATT_SUCCESS) {
                attemptFailed(new ConnectException(status));
                return;
            }
            handler.removeCallbacks(connectTimeout);
            connected = true;
            log("connected " + device.getMac());
            post(() -> callback.onConnectSuccess(device, g, status));
        }

        /** A connect attempt failed or timed out: retry while retries are left, else report. */
        void attemptFailed(BleException exception) {
            handler.removeCallbacks(connectTimeout);
            closeGatt();
            if (retriesLeft > 0 && !activeDisconnect) {
                retriesLeft--;
                handler.postDelayed(retry, reConnectInterval);
                return;
            }
            remove(this);
            post(() -> callback.onConnectFail(device, exception));
        }

        /** An established link went down. */
        void lost(BluetoothGatt g, int status) {
            connected = false;
            remove(this);
            gatt = null;
            g.close();
            failOperations(new BleException(BleException.ERROR_CODE_OTHER, "device disconnected"));
            boolean active = activeDisconnect;
            post(() -> callback.onDisConnected(active, device, g, status));
        }

        void disconnect() {
            activeDisconnect = true;
            if (connected) gatt.disconnect();
            else attemptFailed(new BleException(BleException.ERROR_CODE_OTHER, "disconnected while connecting"));
        }

        /** Drops the link without callbacks. */
        void release() {
            handler.removeCallbacks(connectTimeout);
            handler.removeCallbacks(retry);
            handler.removeCallbacks(operationTimeout);
            queue.clear();
            current = null;
            connected = false;
            remove(this);
            closeGatt();
        }

        void closeGatt() {
            BluetoothGatt g = gatt;
            // Cleared first so the callbacks of this gatt are ignored from now on.
            gatt = null;
            if (g != null) {
                g.disconnect();
                g.close();
            }
        }

        void enqueue(Operation operation) {
            queue.add(operation);
            next();
        }

        void next() {
            if (current != null || !connected || queue.isEmpty()) return;
            Operation operation = queue.poll();
            current = operation;
            handler.postDelayed(operationTimeout, operateTimeout);
            boolean started;
            try {
                started = operation.start.start(gatt);
            } catch (RuntimeException e) {
                log("gatt operation: " + e);
                started = false;
            }
            if (!started) {
                complete(operation, new BleException(BleException.ERROR_CODE_OTHER, "gatt operation not started"), null, 0);
            }
        }

        void finish(BluetoothGatt g, int kind, int status, byte[] value, int mtu) {
            if (g != gatt || current == null || current.kind != kind) return;
            BleException error = status == BluetoothGatt.GATT_SUCCESS ? null
                    : new BleException(BleException.ERROR_CODE_GATT, "Gatt Exception Occurred! status=" + status);
            complete(current, error, value, mtu);
        }

        void complete(Operation operation, BleException error, byte[] value, int mtu) {
            if (operation == null || operation != current) return;
            current = null;
            handler.removeCallbacks(operationTimeout);
            operation.done.done(error, value, mtu);
            next();
        }

        void failOperations(BleException exception) {
            handler.removeCallbacks(operationTimeout);
            List<Operation> pending = new ArrayList<>(queue);
            if (current != null) pending.add(0, current);
            current = null;
            queue.clear();
            for (Operation operation : pending) operation.done.done(exception, null, 0);
        }
    }

    private static byte[] copy(byte[] value) {
        return value == null ? new byte[0] : value.clone();
    }
}
