/*
 * Drives one BLE device through the FastBle library: it connects the device, registers
 * notifications on a command service and an OTA service, and writes requests in 20-byte chunks. A
 * request accepted by communication or communicationOta becomes currentReq and sets a busy flag
 * with a 3-second timeout. Each incoming notification clears that flag and is offered to the event
 * lookups first; on the command service, bytes left unmatched go to currentReq, whose result goes
 * to the OnMessageListener. Upgrade packets are sent one at a time, each after the previous write
 * succeeds and delayTime has passed. Expected order: connect, then msgBLEService or otaBLEService,
 * then requests.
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
import com.quavetro.platform.listener.BluetoothStateMpListener;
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
import java.util.Queue;
import java.util.concurrent.TimeUnit;

public class BLERxManager {

    /**
     * Volatile so that the double-checked locking in getInstance shows a fully built instance to
     * other threads.
     */
    private static volatile BLERxManager instance;

    /**
     * Set by setBluetoothUUID and read only by isInitService. The notify and write calls use fixed
     * UUID strings instead.
     */
    private String serviceUUID, characteristicUUID, notificationUUID;

    private String serviceOtaUUID, characteristicOtaUUID, characteristicSendUUID;

    /**
     * Status receiver for the request in flight. Each accepted communication or communicationOta
     * call replaces it, and so does each writeOtaUpgrade call.
     */
    private OnMessageListener callback;

    private BluetoothStateMpListener stateListener;

    /**
     * Both escalation listeners receive the same EscalationRsp for each BleModeEvent match in
     * special_message.
     */
    private OnEscalationListener<? extends EscalationRsp> escalationListener;

    private OnEscalationListener<? extends EscalationRsp> keyboardMultimediaListener;

    private OnSpecialListener<? extends EscalationRsp> specialListener;

    private OtaMessageCallback otaCallback;

    private LogInfoListener logInfoListener;

    /**
     * Request whose reply is awaited. It is not reset after a response, so later unmatched
     * notifications also reach it. The timeout handler also locks on it.
     */
    private BaseReq<? extends BaseRsp> currentReq = null;

    /**
     * Pending 3-second timer from timeoutDispose; disposeClient cancels it and sets it to null.
     */
    private Disposable outDisposable;//超时监听

    /**
     * Set by timeoutDispose and cleared by disposeClient or when the timer fires. While it is
     * true, new requests get -2.
     */
    private boolean isLoading = false;//是否正在等待返回

    /**
     * Chunks of the message that writeMessage is sending; each writeMessage call clears them
     * first.
     */
    private final List<byte[]> byteLimits = new ArrayList<>();

    private BleDevice connectBleDevice;

    /**
     * Milliseconds passed to Handler.postDelayed after each successful upgrade packet write.
     */
    private int delayTime = 0;//指令间隔延迟
    private long connectTimeOut = 10000;//连接超时时间设置

    private MessageCallBack msgCallBack;

    public void setBluetoothStateListener(BluetoothStateMpListener stateListener) {
        this.stateListener = stateListener;
    }

    public void setLogInfoListener(LogInfoListener logInfoListener) {
        this.logInfoListener = logInfoListener;
    }

    public void registerEscalationListener(OnEscalationListener<? extends EscalationRsp> escalationListener) {
        this.escalationListener = escalationListener;
    }

    public void setKeyboardMultimediaListener(OnEscalationListener<? extends EscalationRsp> keyboardMultimediaListener) {
        this.keyboardMultimediaListener = keyboardMultimediaListener;
    }

    public void registerSpecialListener(OnSpecialListener<? extends EscalationRsp> specialListener) {
        this.specialListener = specialListener;
    }

    public void setOtaMessageCallback(OtaMessageCallback otaCallback) {
        this.otaCallback = otaCallback;
    }

    public void setLevelTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setBluetoothUUID(String serviceUUID, String characteristicUUID, String notificationUUID) {
        this.serviceUUID = serviceUUID;
        this.characteristicUUID = characteristicUUID;
        this.notificationUUID = notificationUUID;
    }

    public void setOtaBluetoothUUID(String serviceOtaUUID, String characteristicOtaUUID, String characteristicSendUUID) {
        this.serviceOtaUUID = serviceOtaUUID;
        this.characteristicOtaUUID = characteristicOtaUUID;
        this.characteristicSendUUID = characteristicSendUUID;
    }

    /**
     * Returns an empty string before the first connect. disconnect keeps the device, so the last
     * MAC is still returned afterwards.
     */
    public String getMacAddress() {
        if (null == connectBleDevice) return "";
        return connectBleDevice.getMac();
    }

    /**
     * True when at least one of the three command UUIDs is null or empty, so true means the UUIDs
     * are not fully set.
     */
    public boolean isInitService() {
        return TextUtils.isEmpty(serviceUUID) || TextUtils.isEmpty(characteristicUUID) || TextUtils.isEmpty(notificationUUID);
    }

    public boolean isInitOtaService() {
        return TextUtils.isEmpty(serviceOtaUUID) || TextUtils.isEmpty(characteristicOtaUUID) || TextUtils.isEmpty(characteristicSendUUID);
    }

    public void setConnectTimeOut(long connectTimeOut) {
        this.connectTimeOut = connectTimeOut;
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from creating two
     * instances.
     */
    public static BLERxManager getInstance() {
        if (instance == null) {
            synchronized (BLERxManager.class) {
                if (instance == null) {
                    instance = new BLERxManager();
                }
            }
        }
        return instance;
    }

    /**
     * The device and callback are stored before connecting because the GATT callbacks and later
     * writes read these fields.
     */
    public void connect(BleDevice connectBleDevice, MessageCallBack msgCallBack) {
        this.msgCallBack = msgCallBack;
        this.connectBleDevice = connectBleDevice;
        connectBleDevice(connectBleDevice);
    }

    private void connectBleDevice(BleDevice device) {
        BleManager.getInstance().connect(device, new BleGattCallback() {
            @Override
            public void onStartConnect() {
                if (null != stateListener)
                    stateListener.connectStatus(device, 0);
            }

            @Override
            public void onConnectFail(BleDevice device, BleException exception) {
                showLog("连接失败 onConnectFail = " + exception.toString());
                disconnect();
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                showLog("连接成功 onConnectSuccess = " + status);
                // msgCallBack runs before the state listener gets 1, and the reported device is
                // the one passed in, not bleDevice.
                if (null != msgCallBack) msgCallBack.complete();
                if (null != stateListener)
                    stateListener.connectStatus(device, 1);
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                showLog("连接断开 onDisConnected = " + status);
                disconnect();
            }
        });
    }

    public void msgBLEService() {
        // Without a device, the listener gets -3 with a null device and no notification is
        // registered.
        if (connectBleDevice == null) {
            showLog("连接失败，connectBleDevice == null");
            if (stateListener != null) {
                stateListener.connectStatus(null, -3);
            }
            return;
        }
        BleManager.getInstance().notify(connectBleDevice, "0000FF00-0000-1000-8000-00805F9B34FB",
                "0000FF02-0000-1000-8000-00805F9B34FB", new BleNotifyCallback() {
            @Override
            public void onNotifySuccess() {
                if (null != stateListener)
                    stateListener.connectStatus(connectBleDevice, 2);
                showLog("注册通信通知成功");
            }

            @Override
            public void onNotifyFailure(BleException exception) {
                if (stateListener != null) {
                    stateListener.connectStatus(connectBleDevice, -3);
                }
                showLog("打开通知操作失败 = " + exception.toString());
            }

            @Override
            public void onCharacteristicChanged(byte[] data) {
                showLog("通信返回数据：" + Utils.hexToString(data));
                // Every notification clears the busy flag and cancels the timeout before routing,
                // unsolicited event reports included. mode_message reads data[1] and data[2], so
                // shorter notifications throw.
                disposeClient();
                // Special events are tried first, then mode events; only bytes matched by neither
                // go to currentReq, and only when a request has been set.
                if (mode_message(data) || special_message(data) || null == currentReq) return;
                // A false return passes the request's getResult on as the status; a true return
                // reports nothing here.
                if (!currentReq.setResponse(data)) {//未返回指令实体
                    if (null != callback) {
                        //最终返回给页面的异常数据
                        callback.messageStatus(currentReq.getResult());
                    }
                }
            }
        });
    }

    /**
     * Returns quietly without a device, and a failed registration is not reported to any listener.
     */
    public void otaBLEService() {
        if (connectBleDevice == null) {
            return;
        }
        BleManager.getInstance().notify(connectBleDevice, "0000FF10-0000-1000-8000-00805F9B34FB",
                "0000FF11-0000-1000-8000-00805F9B34FB", new BleNotifyCallback() {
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
                // OTA notifications skip the event lookups and go straight to currentReq.
                disposeClient();
                if (null == currentReq) return;
                if (!currentReq.setResponse(data)) {//未返回指令实体
                    int result = currentReq.getResult();
                    // For a SetDataSendReq, its getCount goes to upgradeRate before the status
                    // reaches callback.
                    if (otaCallback != null && currentReq instanceof SetDataSendReq) {
                        int length = ((SetDataSendReq) currentReq).getCount();
                        otaCallback.upgradeRate(length);
                    }
                    if (null != callback) {
                        //最终返回给页面的异常数据
                        callback.messageStatus(result);
                    }
                } else {
                    // An accepted response while currentReq is a DeviceOTACompleteReq is reported
                    // as onError with code 100.
                    if (otaCallback != null && currentReq instanceof DeviceOTACompleteReq) {
                        otaCallback.onError(100);
                    }
                }

            }
        });
    }

    /**
     * unicodeStr and descStr name the service and characteristic. Without a device, nothing is
     * written and no callback fires.
     */
    private void write(String unicodeStr, String descStr, byte[] data, MessageCallBack msgCallBack) {
        if (connectBleDevice == null) {
            return;
        }
        BleManager.getInstance().write(connectBleDevice, unicodeStr, descStr, data, new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                showLog("发送数据：" + Utils.hexToString(justWrite));
                if (msgCallBack != null) msgCallBack.complete();
            }

            @Override
            public void onWriteFailure(BleException exception) {
                showLog("发送失败：" + exception.toString());
                // A failed write never calls msgCallBack, so any chunk or packet chain stops here,
                // and the status listener gets -3.
                disposeClient();
                if (null != callback) callback.messageStatus(-3);
            }
        });
    }


    /**
     * Looks up a BleModeEvent from the command byte data[1] and a sub byte. A match is filled by
     * setData and given to both escalation listeners, and returning true marks the bytes as
     * consumed.
     */
    private boolean special_message(byte[] data) {
        BleModeEvent.initData();
        // The sub byte is 0 for command 0x07. Otherwise it is data[2] when currentReq uses sub
        // commands or verify74 matches, and 0 in other cases. Bytes xx 74 09 give command 0x74
        // with sub 9, and bytes xx 07 05 give command 7 with sub 0.
        EscalationRsp modeInfo = BleModeEvent.getModeInfo(data[1] & 0xFF, 0X07 == (data[1] & 0xFF) ? 0 : ((null != currentReq && currentReq.isContainSub()) || verify74(data)) ? (data[2] & 0xFF) : 0);
        if (modeInfo == null) {
            return false;
        }
        modeInfo.setData(data);
        if (null != escalationListener) escalationListener.message(modeInfo);
        if (null != keyboardMultimediaListener) keyboardMultimediaListener.message(modeInfo);
        return true;
    }

    /**
     * Needs at least four bytes. Comparing signed bytes with 0x74 and 0x09 works because both
     * values are below 0x80.
     */
    private boolean verify74(byte[] data) {
        return null != data && data.length > 3 && 0x74 == (data[1]) && 0x09 == (data[2]);
    }

    /**
     * Returns true on a match even when no specialListener is set, so the matched bytes never
     * reach currentReq.
     */
    private boolean mode_message(byte[] data) {
        BleSpecialEvent.initData();
        EscalationRsp modeInfo = BleSpecialEvent.getModeInfo(data[1] & 0xFF, data[2] & 0xFF);
        if (modeInfo == null) {
            return false;
        }
        modeInfo.setData(data);
        if (null != specialListener) specialListener.receive(modeInfo);
        return true;
    }


    public void writeNote(byte[] data, MessageCallBack msgCallBack) {
        write("0000FF00-0000-1000-8000-00805F9B34FB", "0000FF01-0000-1000-8000-00805F9B34FB", data, msgCallBack);
    }

    /**
     * Starts the 3-second timeout, which marks the manager busy, then writes to FF10/FF11 with no
     * completion callback.
     */
    public void writeNote(byte[] data) {
        timeoutDispose();
        write("0000FF10-0000-1000-8000-00805F9B34FB", "0000FF11-0000-1000-8000-00805F9B34FB", data, null);
    }

    /**
     * Upgrade packets go to FF10/FF12, and no timeout is armed.
     */
    public void writeOtaNote(byte[] data, MessageCallBack msgCallBack) {
        write("0000FF10-0000-1000-8000-00805F9B34FB", "0000FF12-0000-1000-8000-00805F9B34FB", data, msgCallBack);
    }

    public void communication(BaseReq<? extends BaseRsp> request, OnMessageListener textReceiver) {
        if (null == request) {
            if (textReceiver != null) {
                showLog("请求体为空");
                textReceiver.messageStatus(-1);
            }
            return;
        }
        if (!isLoading) {//未占用,可发送
            this.callback = textReceiver;
            this.currentReq = request;
            timeoutDispose();//发送最新的指令,不论此时是否处在超时等待期
            // The timeout is armed first, so isLoading is already true when the chunks start going
            // out.
            writeMessage(request.getData());
        } else {//有指令正在发送
            if (textReceiver != null) {
                showLog("正在发送中,请等待数据返回后在发送");
                textReceiver.messageStatus(-2);//回调已经占用信号
            }
        }
    }

    /**
     * Works like communication, but sends getOTAData as one unchunked write; writeNote(byte[])
     * arms the timeout.
     */
    public void communicationOta(BaseReq<? extends BaseRsp> request, OnMessageListener textReceiver) {
        if (null == request) {
            if (textReceiver != null) {
                textReceiver.messageStatus(-1);
            }
            return;
        }
        if (!isLoading) {//未占用,可发送
            this.callback = textReceiver;
            this.currentReq = request;
            writeNote(request.getOTAData());
        } else {//有指令正在发送
            if (textReceiver != null) {
                textReceiver.messageStatus(-2);//回调已经占用信号
            }
        }
    }

    /**
     * 写入升级文件,必须调用，用于接收升级结果
     */
    public void writeOtaUpgrade(byte[] upgradeByte, OnMessageListener textReceiver) {
        // Replaces currentReq and callback without checking the busy flag, so a SetDataSendReq
        // parses OTA notifications during the upgrade.
        currentReq = ReqFactory.getInstance().newSetDataSendReq();
        this.callback = textReceiver;
        Log.i("BleManager", "数据长度 = " + upgradeByte.length);
        // No timeout is armed here, so status comes from OTA notifications or from write failures.
        writeUpgrade(upgradeByte, 20);
    }

    /**
     * 通信发包
     */
    public void writeMessage(byte[] data) {
        // For example, 45 bytes give the chunks [0,20), [20,40) and [40,45). Empty data gives no
        // chunks, and sendLimit goes straight to its end branch.
        byteLimits.clear();
        for (int a = 0; a < data.length; a += 20) {
            int stay = data.length - a;//共有多少字节剩余
            int tail = Math.min(20, stay);//如果剩余的小于20,说明是最后一段,否则一段大小是20字节
            byte[] item = Arrays.copyOfRange(data, a, tail + a); // 拆分为指定字节范围的数组
            byteLimits.add(item);
        }
        sendLimit(0);
    }

    /**
     * 通信分包 递归发包
     */
    private void sendLimit(int index) {
        // After the last chunk, a type-2 request releases the busy flag at once. Other types stay
        // busy until a notification or the timer clears the flag. currentReq must be set here.
        if (byteLimits.size() <= index) {
            if (2 != currentReq.getType()) return;
            disposeClient();
        } else
            writeNote(byteLimits.get(index), () -> sendLimit(index + 1));
    }

    /**
     * size must be positive, since i moves forward by size. For example, 50 bytes with size 20
     * give packets of 20, 20 and 10 bytes.
     */
    public void writeUpgrade(byte[] bytes, int size) {
        List<byte[]> allList = new ArrayList<>();
        for (int i = 0; i < bytes.length; i += size) {
            byte[] packet = Arrays.copyOfRange(bytes, i, Math.min(size, bytes.length - i) + i);
            allList.add(packet);
        }
        //开始发包
        Queue<byte[]> queue = new ArrayDeque<>(allList);
        sendPacketsWithDelay(queue);
    }

    private void sendPacketsWithDelay(Queue<byte[]> queue) {
        if (queue.isEmpty()) {
            return;
        }
        byte[] packet = queue.poll();
        // The next packet is posted to the main thread only after this write succeeds, so a failed
        // write leaves the rest of the queue unsent.
        writeOtaNote(packet, () -> new Handler(Looper.getMainLooper()).postDelayed(() -> {
            sendPacketsWithDelay(queue);
        }, delayTime));
    }

    /**
     * 超时监听
     */
    public void timeoutDispose() {
        // Cancels any earlier timer so that only one timeout is pending.
        disposeClient();
        isLoading = true;//占用信号
        // When it fires on the main thread, the timer clears the busy flag and reports -3. It
        // locks on currentReq, which must not be null by then.
        outDisposable = Observable.timer(3, TimeUnit.SECONDS).subscribeOn(Schedulers.io())//延迟3秒
                .observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                    synchronized (currentReq) {
                        isLoading = false;//解除信号
                        if (null != callback)
                            callback.messageStatus(-3);
                    }
                });
    }

    public void disposeClient() {
        // Releases the busy flag even when no timer is pending.
        isLoading = false;//解除信号占用
        if (null != outDisposable && !outDisposable.isDisposed()) {
            outDisposable.dispose();
            outDisposable = null;
        }
    }

    public void disconnect() {
        disposeClient();
        if (null != connectBleDevice)
            BleManager.getInstance().disconnect(connectBleDevice);
        // destroy is called even when no device was connected.
        BleManager.getInstance().destroy();
        if (null != stateListener) {
            showLog("断开回调 ");
            // Reports -1 with the stored device, which may be null.
            stateListener.connectStatus(connectBleDevice, -1);
        }
    }

    private void showLog(String msg) {
        // Logs under the tag BleManager and forwards the same text to logInfoListener when one is
        // set.
        Log.i("BleManager", msg);
        if (logInfoListener != null) {
            logInfoListener.logInfo(msg);
        }
    }
}
