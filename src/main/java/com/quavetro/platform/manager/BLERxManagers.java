/*
 * Manages one BLE link through the FastBle BleManager and runs a one-at-a-time request and reply
 * exchange over it. connect opens the link, msgBLEService and otaBLEService subscribe to
 * notifications, and communication or communicationOta write a BaseReq's bytes and start a
 * three-second reply timer. The shared fields currentReq, callback, isLoading and outDisposable
 * tie each write to the next notification: a reply or the timer clears isLoading so the next
 * request can go. Outgoing messages are split into 20-byte chunks, each sent only after the
 * previous write succeeds, and OTA images are streamed the same way with a configurable pause
 * between packets.
 */
package com.quavetro.platform.manager;

import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.quavetro.platform.kr.request.BaseReq;
import com.quavetro.platform.kr.request.DeviceOTACompleteReq;
import com.quavetro.platform.kr.request.ReqFactory;
import com.quavetro.platform.kr.request.SetDataSendReq;
import com.quavetro.platform.kr.response.BaseRsp;
import com.quavetro.platform.kr.response.EscalationRsp;
import com.quavetro.platform.listener.BluetoothStateListener;
import com.quavetro.platform.listener.LogInfoListener;
import com.quavetro.platform.listener.MessageCallBack;
import com.quavetro.platform.listener.OnEscalationListener;
import com.quavetro.platform.listener.OnMessageListener;
import com.quavetro.platform.listener.OnSpecialListener;
import com.quavetro.platform.listener.OtaMessageCallback;
import com.quavetro.platform.util.BleModeEvent;
import com.quavetro.platform.util.BleSpecialEvent;
import com.quavetro.platform.util.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

/**
 * 描述：蓝牙通信数据（带数据返回）
 */
class BLERxManagers {

    /**
     * Created lazily by getInstance; volatile so the double-checked lock there sees a fully
     * constructed instance.
     */
    private static volatile BLERxManagers instance;
    /**
     * Set only by connect and not cleared by disconnect, so getMacAddress still returns the last
     * MAC afterwards; writes and notification setup return early while it is null.
     */
    private BleDevice connectBleDevice;
    private String serviceUUID, characteristicUUID, notificationUUID;
    private String serviceOtaUUID, characteristicOtaUUID, characteristicSendUUID;
    private BluetoothStateListener stateListener;
    private LogInfoListener logInfoListener;
    private OnEscalationListener<? extends EscalationRsp> escalationListener;
    private OnSpecialListener<? extends EscalationRsp> specialListener;
    private OtaMessageCallback otaCallback;
    private MessageCallBack msgCallBack;
    private OnMessageListener callback;
    /**
     * The request awaiting a reply; replaced by communication, communicationOta and
     * writeOtaUpgrade, and read by both notification handlers to parse incoming packets.
     */
    private BaseReq<? extends BaseRsp> currentReq = null;
    /**
     * True from timeoutDispose until a notification, disposeClient or the timer clears it; while
     * true, communication and communicationOta reject new requests with -2 and write failures are
     * not reported.
     */
    private boolean isLoading = false;
    /**
     * The pending three-second reply timer; disposeClient disposes it and sets it back to null.
     */
    private Disposable outDisposable;
    /**
     * Chunks of the message being sent by writeMessage; sendLimit walks it by index, and each
     * writeMessage call clears it first.
     */
    private final List<byte[]> byteLimits = new ArrayList<>();
    /**
     * Milliseconds to wait between OTA packets in sendPacketsWithDelay; 0 posts the next packet to
     * the main looper with no added delay.
     */
    private int delayTime = 0;


    public BLERxManagers() {

    }

    public void setBluetoothStateListener(BluetoothStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void setLogInfoListener(LogInfoListener logInfoListener) {
        this.logInfoListener = logInfoListener;
    }

    public void registerEscalationListener(OnEscalationListener<? extends EscalationRsp> escalationListener) {
        this.escalationListener = escalationListener;
    }

    public void registerSpecialListener(OnSpecialListener<? extends EscalationRsp> specialListener) {
        this.specialListener = specialListener;
    }

    public void setOtaMessageCallback(OtaMessageCallback otaMessageCallback) {
        this.otaCallback = otaMessageCallback;
    }

    public void setLevelTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setBluetoothUUID(String serviceUUID, String characteristicUUID, String notificationUUID) {
        this.serviceUUID = serviceUUID;
        this.characteristicUUID = characteristicUUID;
        this.notificationUUID = notificationUUID;
    }


    public void setOtaBluetoothUUID(String serviceUUID, String characteristicUUID, String characteristicSendUUID) {
        this.serviceOtaUUID = serviceUUID;
        this.characteristicOtaUUID = characteristicUUID;
        this.characteristicSendUUID = characteristicSendUUID;
    }

    public String getMacAddress() {
        if (connectBleDevice == null) {
            return "";
        }
        return connectBleDevice.getMac();
    }

    /**
     * Returns true when any of the three messaging UUIDs is null or empty.
     */
    public boolean isInitService() {
        return TextUtils.isEmpty(serviceUUID) || TextUtils.isEmpty(characteristicUUID) || TextUtils.isEmpty(notificationUUID);
    }

    /**
     * Returns true when any of the three OTA UUIDs is null or empty.
     */
    public boolean isInitOtaService() {
        return TextUtils.isEmpty(serviceOtaUUID) || TextUtils.isEmpty(characteristicOtaUUID) || TextUtils.isEmpty(characteristicSendUUID);
    }


    private long connectTimeOut = 10000;

    public void setConnectTimeOut(long connectTimeOut) {
        this.connectTimeOut = connectTimeOut;
    }

    public static BLERxManagers getInstance() {
        if (instance == null) {
            synchronized (BLERxManagers.class) {
                if (instance == null) {
                    instance = new BLERxManagers();
                }
            }
        }
        return instance;
    }

    /**
     * The callback is kept so onConnectSuccess can invoke it once the link is up.
     */
    public void connect(BleDevice bleDevice, MessageCallBack msgCallBack) {
        this.msgCallBack = msgCallBack;
        this.connectBleDevice = bleDevice;
        connectBleDevice(bleDevice);
    }


    private void connectBleDevice(BleDevice bleDevice) {
        BleManager.getInstance().connect(bleDevice, new BleGattCallback() {
            @Override
            public void onStartConnect() {
                // Connection states sent to stateListener are 0 when connecting starts, 1 on
                // success, 2 once message notifications are registered, and -1 after disconnect.
                if (stateListener != null) {
                    stateListener.connectStatus(bleDevice.getMac(), 0);
                }
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                showLog("连接失败 onConnectFail = " + exception.toString());
                // A failed attempt goes through disconnect, which also cancels any reply timer,
                // tears down BleManager and reports state -1.
                disconnect();
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                showLog("连接成功 onConnectSuccess = " + status);
                if (msgCallBack != null) {
                    msgCallBack.complete();
                }
                if (stateListener != null) {
                    stateListener.connectStatus(bleDevice.getMac(), 1);
                }
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
                showLog("连接断开 onDisConnected = " + status);
                disconnect();
            }
        });
    }

    public void msgBLEService() {
        if (connectBleDevice == null) {
            return;
        }
        // Replies to requests and unsolicited device events both arrive on this one notification
        // characteristic.
        BleManager.getInstance().notify(connectBleDevice, "0000FF00-0000-1000-8000-00805F9B34FB", "0000FF02-0000-1000-8000-00805F9B34FB", new BleNotifyCallback() {
            @Override
            public void onNotifySuccess() {
                if (stateListener != null) {
                    stateListener.connectStatus(connectBleDevice.getMac(), 2);
                }
                showLog("注册通信通知成功");
            }

            @Override
            public void onNotifyFailure(BleException exception) {
            }

            // Any incoming notification ends the wait, so it clears isLoading and cancels the
            // timeout before the payload is inspected. The unsolicited handlers run first.
            // mode_message consults BleSpecialEvent and special_message consults BleModeEvent.
            // Only a packet neither of them claims is handed to currentReq. mode_message reads
            // data[1] and data[2], so packets shorter than 3 bytes cannot be handled here. Before
            // the first request there is no currentReq, and such a packet is dropped.
            @Override
            public void onCharacteristicChanged(byte[] data) {
                showLog("通信返回数据：" + Utils.hexToString(data));
                disposeClient();
                if (!mode_message(data) && !special_message(data) && currentReq != null) {
                    if (!currentReq.setResponse(data) && callback != null) {
                        callback.messageStatus(currentReq.getResult());
                    }
                }
            }
        });
    }


    public void otaBLEService() {
        if (connectBleDevice == null) {
            return;
        }
        BleManager.getInstance().notify(connectBleDevice, "0000FF10-0000-1000-8000-00805F9B34FB", "0000FF11-0000-1000-8000-00805F9B34FB", new BleNotifyCallback() {
            @Override
            public void onNotifySuccess() {
                showLog("注册升级通知成功");
                if (otaCallback != null) {
                    otaCallback.notification();
                }
            }

            @Override
            public void onNotifyFailure(BleException exception) {

            }

            @Override
            public void onCharacteristicChanged(byte[] data) {
                showLog("升级返回数据：" + Utils.hexToString(data));
                // Unlike the messaging handler, no unsolicited-event lookup is done here, so every
                // OTA notification goes to currentReq.
                disposeClient();
                if (currentReq == null) {
                    return;
                }
                // When setResponse returns true, only a DeviceOTACompleteReq produces output,
                // reported to otaCallback.onError as 100; any other request reports nothing.
                if (currentReq.setResponse(data)) {
                    if (otaCallback != null && currentReq instanceof DeviceOTACompleteReq) {
                        otaCallback.onError(100);
                    }
                } else {
                    // Otherwise the result goes to callback, and for a SetDataSendReq its count is
                    // first passed to otaCallback.upgradeRate as the progress step.
                    int result = currentReq.getResult();
                    if (otaCallback != null && currentReq instanceof SetDataSendReq) {
                        int step = ((SetDataSendReq) currentReq).getCount();
                        otaCallback.upgradeRate(step);
                    }
                    if (callback != null) {
                        callback.messageStatus(result);
                    }
                }
            }
        });
    }


    /**
     * msgCallBack is invoked once per successful write, and it is the hook that drives the chunk
     * chains. A write failure is reported as -3 only when no reply timeout is pending.
     */
    private void write(String serviceUUID, String characteristicUUID, byte[] data, MessageCallBack msgCallBack) {
        if (connectBleDevice == null) {
            return;
        }
        BleManager.getInstance().write(connectBleDevice, serviceUUID, characteristicUUID, data, new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                showLog("发送数据：" + Utils.hexToString(justWrite));
                if (msgCallBack != null) {
                    msgCallBack.complete();
                }
            }

            @Override
            public void onWriteFailure(BleException exception) {
                if (!isLoading && callback != null) {
                    callback.messageStatus(-3);
                }
            }
        });
    }

    private boolean special_message(byte[] data) {
        BleModeEvent.initData();
        // Masking with 0xff reads the status byte as unsigned, so a byte of 0x85 gives 133 rather
        // than -123.
        int status = data[1] & 0xff;
        int modeId = 0;
        // Status 7, no current request, or a request without sub-ids, is always looked up with
        // modeId 0, and data[2] is not read.
        if (7 != status && currentReq != null && currentReq.isContainSub()) {
            modeId = data[2] & 0xff;
        }
        // A match marks the packet as an unsolicited event; it receives the raw bytes and is
        // claimed even when no escalationListener is registered, so it never reaches currentReq.
        EscalationRsp modeInfo = BleModeEvent.getModeInfo(status, modeId);
        if (modeInfo != null) {
            modeInfo.setData(data);
            if (escalationListener != null) {
                escalationListener.message(modeInfo);
            }
            return true;
        }
        return false;
    }


    private boolean mode_message(byte[] data) {
        BleSpecialEvent.initData();
        int status = data[1] & 0xff;
        int modeId = data[2] & 0xff;
        // Both bytes 1 and 2 are always used as the lookup key here, whatever the current request.
        EscalationRsp modeInfo = BleSpecialEvent.getModeInfo(status, modeId);
        if (modeInfo != null) {
            modeInfo.setData(data);
            if (specialListener != null) {
                specialListener.receive(modeInfo);
            }
            return true;
        }
        return false;
    }

    /**
     * msgCallBack fires after this chunk is written, and sendLimit uses that to send the next
     * chunk.
     */
    public void writeNote(byte[] data, MessageCallBack msgCallBack) {
        write("0000FF00-0000-1000-8000-00805F9B34FB", "0000FF01-0000-1000-8000-00805F9B34FB", data, msgCallBack);
    }

    /**
     * Restarts the reply timer and writes the whole payload in one write with no completion hook;
     * communicationOta relies on this and does no chunking.
     */
    public void writeNote(byte[] data) {
        timeoutDispose();
        write("0000FF10-0000-1000-8000-00805F9B34FB", "0000FF11-0000-1000-8000-00805F9B34FB", data, null);
    }

    /**
     * Writes one OTA image packet; no reply timer is started for it.
     */
    public void writeOtaNote(byte[] data, MessageCallBack msgCallBack) {
        write("0000FF10-0000-1000-8000-00805F9B34FB", "0000FF12-0000-1000-8000-00805F9B34FB", data, msgCallBack);
    }

    public void communication(BaseReq<? extends BaseRsp> baseReq, OnMessageListener listener) {
        // A null request is rejected with -1 and nothing is sent.
        if (baseReq == null) {
            if (listener != null) {
                showLog("请求体为空");
                listener.messageStatus(-1);
            }
            return;
        }
        if (!isLoading) {
            callback = listener;
            currentReq = baseReq;
            // The listener and request are stored before the timer starts, because the timer locks
            // on currentReq and reports through callback.
            timeoutDispose();
            byte[] data = baseReq.getData();
            writeMessage(data);
        } else {
            if (listener != null) {
                showLog("正在发送中,请等待数据返回后在发送");
                listener.messageStatus(-2);
            }
        }
    }

    public void communicationOta(BaseReq<? extends BaseRsp> baseReq, OnMessageListener listener) {
        if (baseReq == null) {
            if (listener != null) {
                listener.messageStatus(-1);
            }
            return;
        }
        if (!isLoading) {
            callback = listener;
            currentReq = baseReq;
            byte[] data = baseReq.getOTAData();
            // The reply timer is started inside writeNote(byte[]), after currentReq and callback
            // are set.
            writeNote(data);
        } else {
            if (listener != null) {
                listener.messageStatus(-2);
            }
        }
    }

    public void writeOtaUpgrade(byte[] bytes, OnMessageListener listener) {
        // Replaces currentReq and callback without checking isLoading and without starting a reply
        // timer, so replies during the image transfer are parsed by this fresh SetDataSendReq.
        currentReq = ReqFactory.getInstance().newSetDataSendReq();
        callback = listener;
        int maxByteSize = 20; // 分包大小20字节
        Log.i("BleManager", "数据长度 = " + bytes.length);
        writeUpgrade(bytes, maxByteSize);
    }

    public void writeMessage(byte[] data) {
        byteLimits.clear();
        // 分包发送数据
        int maxByteSize = 20; // 分包大小20字节
        // For a 45-byte message this gives chunks of 20, 20 and 5 bytes; copyOfRange stops at
        // data.length so the last chunk may be short, and an empty array gives no chunks.
        for (int i = 0; i < data.length; i += maxByteSize) {
            int end = Math.min(i + maxByteSize, data.length);
            byte[] chunk = Arrays.copyOfRange(data, i, end);
            byteLimits.add(chunk);
        }
        // Chunks go one after another, each only after the previous write reports success; a
        // failed write stops the chain and the reply timer then reports -3.
        sendLimit(0);
    }

    private void sendLimit(int index) {
        // Past the last chunk, a request of type 2 clears isLoading and cancels the timer, so no
        // reply is awaited; other types keep waiting for a notification or the timeout.
        if (byteLimits.size() <= index) {
            if (2 == currentReq.getType()) {
                disposeClient();
            }
            return;
        }
        writeNote(byteLimits.get(index), () -> {
            sendLimit(index + 1);
        });
    }


    public void writeUpgrade(byte[] data, int maxByteSize) {
        List<byte[]> chunks = new ArrayList<>();
        for (int i = 0; i < data.length; i += maxByteSize) {
            int end = Math.min(i + maxByteSize, data.length);
            byte[] chunk = Arrays.copyOfRange(data, i, end);
            chunks.add(chunk);
        }
        // With 50 bytes and a size of 20 this queues packets of 20, 20 and 10 bytes, polled head
        // first so they go out in image order.
        sendPacketsWithDelay(new ArrayDeque<>(chunks));
    }

    private void sendPacketsWithDelay(Queue<byte[]> packets) {
        if (packets.isEmpty()) {
            return;
        }
        writeOtaNote(packets.poll(), () -> {
            // The next packet is posted to the main looper delayTime ms after the previous write
            // succeeds; a failed write ends the stream silently.
            new Handler(Looper.getMainLooper()).postDelayed(() -> sendPacketsWithDelay(packets), delayTime);
        });
    }

    public void timeoutDispose() {
        // Cancelling any earlier timer first keeps at most one pending, and the new one replaces
        // outDisposable.
        disposeClient();
        isLoading = true;
        // Runs on the main thread after 3 seconds unless disposeClient cancels it first; it then
        // clears isLoading and reports -3.
        outDisposable = Observable.timer(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                            // currentReq must be non-null when the timer fires, since
                            // requireNonNull throws otherwise.
                            synchronized (Objects.requireNonNull(currentReq)) {
                                isLoading = false;
                                if (callback != null) {
                                    callback.messageStatus(-3);
                                }
                            }
                        }
                );
    }

    public void disposeClient() {
        // Clearing isLoading happens even when no timer is pending, which lets the next request be
        // sent.
        isLoading = false;
        if (outDisposable != null && !outDisposable.isDisposed()) {
            outDisposable.dispose();
            outDisposable = null;
        }
    }

    public void disconnect() {
        disposeClient();
        if (connectBleDevice != null) {
            BleManager.getInstance().disconnect(connectBleDevice);
        }
        // destroy runs even when no device was connected; stateListener then gets -1 with the last
        // MAC, or an empty string if connect was never called.
        BleManager.getInstance().destroy();
        if (stateListener != null) {
            showLog("断开回调 ");
            stateListener.connectStatus(getMacAddress(), -1);
        }
    }


    private void showLog(String data) {
        // Each log line goes to Logcat under the tag BleManager and, when one is registered, to
        // logInfoListener.
        Log.i("BleManager", data);
        if (logInfoListener != null) {
            logInfoListener.logInfo(data);
        }
    }


}
