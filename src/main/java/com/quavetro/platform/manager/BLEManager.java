/*
 * Drives one Bluetooth Low Energy link through RxAndroidBle. connect stores the RxBleConnection
 * and reports link states to a listener. msgBLEService or otaBLEService then finds the configured
 * service and subscribes to its notification characteristic. Requests are split into small packets
 * and written one after another. Each incoming notification is offered first to the special and
 * escalation event tables and, if neither claims it, to the current request, whose result reaches
 * the OnMessageListener. A three-second timer with the isLoading flag lets communication and
 * communicationOta run one request at a time, and a connect timer tears everything down if
 * notifications are not ready in time.
 */
package com.quavetro.platform.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.quavetro.platform.kr.request.BaseReq;
import com.quavetro.platform.kr.request.DeviceOTACompleteReq;
import com.quavetro.platform.kr.request.ReqFactory;
import com.quavetro.platform.kr.request.SetDataSendReq;
import com.quavetro.platform.kr.response.BaseRsp;
import com.quavetro.platform.kr.response.EscalationRsp;
import com.quavetro.platform.listener.BluetoothStateListener;
import com.quavetro.platform.listener.LogInfoListener;
import com.quavetro.platform.listener.MessageCallBack;
import com.quavetro.platform.listener.MessageErrorListener;
import com.quavetro.platform.listener.OnEscalationListener;
import com.quavetro.platform.listener.OnMessageListener;
import com.quavetro.platform.listener.OnSpecialListener;
import com.quavetro.platform.listener.OtaMessageCallback;
import com.quavetro.platform.util.BleModeEvent;
import com.quavetro.platform.util.BleSpecialEvent;
import com.quavetro.platform.util.Utils;
import com.polidea.rxandroidble2.LogConstants;
import com.polidea.rxandroidble2.LogOptions;
import com.polidea.rxandroidble2.RxBleClient;
import com.polidea.rxandroidble2.RxBleConnection;
import com.polidea.rxandroidble2.RxBleDevice;
import com.polidea.rxandroidble2.Timeout;
import com.polidea.rxandroidble2.exceptions.BleDisconnectedException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Holds one link, one current request and one listener of each kind. Each setter replaces the
 * previous listener, and each accepted connect or request overwrites the stored state instead of
 * queuing it.
 */
@SuppressLint("CheckResult")
class BLEManager {
    /**
     * Written once under the lock in getInstance. It is volatile so the unlocked first check never
     * sees a half-built object.
     */
    private static volatile BLERxManager instance;
    /**
     * Created by the first connect that has a non-empty address, then reused by later connects.
     */
    private RxBleClient mClient;

    private String macAddress;
    private String serviceUUID;
    private String characteristicUUID;
    private String notificationUUID;

    private String serviceOtaUUID;
    private String characteristicOtaUUID;
    private String characteristicSendUUID;

    /**
     * Checked before each packet in limitUpgrade. Setting it to false stops that packet chain at
     * its next step.
     */
    private boolean send = true;

    /**
     * Seconds the connect timer waits for notifications to become ready before dispose(false)
     * reports status -2.
     */
    private long connectTimeOut = 20;

    public BLEManager() {
    }

    public void setSend(boolean send) {
        this.send = send;
    }

    //默认20秒
    public void setConnectTimeOut(long connectTimeOut) {
        this.connectTimeOut = connectTimeOut;
    }
    //监听基本事件
    private BluetoothStateListener stateListener;
    //监听设备主动推送事件
    private OnEscalationListener<? extends EscalationRsp> escalationListener;
    //监听设备特殊事件
    private OnSpecialListener<? extends EscalationRsp> specialListener;
    //监听是否连接成功，当前通信是否出现异常
    private MessageErrorListener errorListener;
    //底层LOG
    private LogInfoListener logInfoListener;
    private OtaMessageCallback otaCallback;
    private Disposable connectionDisposable;
    private RxBleConnection rxBleConnection;
    private Disposable connectionState;
    private Disposable subscription;
    //通信完成监听
    private OnMessageListener callback;
    private Disposable msgDisposable;
    private Disposable otaDisposable;
    private Disposable writeDisposable;
    /**
     * Holds write subscriptions. communication, communicationOta and writeOtaUpgrade clear it
     * before starting, which cancels writes still pending from an earlier packet chain.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    //当前请求体
    private BaseReq<? extends BaseRsp> currentReq = null;

    //限时控制
    private boolean isLoading = false;
    /**
     * Three-second response timer started by timeoutDispose and cancelled by disposeClient, which
     * runs whenever a notification arrives.
     */
    private Disposable outDisposable;
    private Disposable connectTimeoutDisposable;
    private Disposable heartbeatDisposable;

    /**
     * Packets of the current normal request, rebuilt by writeMessage and walked in order by
     * sendLimit.
     */
    private final List<byte[]> byteLimits = new ArrayList<>();
    /**
     * Packets walked in order by limitUpgrade.
     */
    private final List<byte[]> upgradeLimits = new ArrayList<>();


    /**
     * Double-checked locking: once the instance exists, the unlocked check skips the lock. The
     * second check inside the lock stops two threads that both saw null from each creating an
     * instance.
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

    //蓝牙服务
    public void setBluetoothUUID(String uuidSer, String uuidCha, String otaUUID) {
        this.serviceUUID = uuidSer;
        this.characteristicUUID = uuidCha;
        this.notificationUUID = otaUUID;
    }

    //蓝牙服务升级
    public void setOtaBluetoothUUID(String uuidSer, String writeUUID, String sendUUID) {
        this.serviceOtaUUID = uuidSer;
        this.characteristicOtaUUID = writeUUID;
        this.characteristicSendUUID = sendUUID;
    }

    //监听蓝牙状态
    public void setBluetoothStateListener(BluetoothStateListener stateListener) {
        this.stateListener = stateListener;
    }

    //注册设备主动抛出的事件
    public void registerEscalationListener(OnEscalationListener<? extends EscalationRsp> callback) {
        this.escalationListener = callback;
    }

    //注册设备特殊事件
    public void registerSpecialListener(OnSpecialListener<? extends EscalationRsp> callback) {
        this.specialListener = callback;
    }

    //注册设备通信中可能出现的异常
    public void registerErrorListener(MessageErrorListener listener) {
        this.errorListener = listener;
    }

    //蓝牙升级回调
    public void setOtaMessageCallback(OtaMessageCallback callback) {
        this.otaCallback = callback;
    }

    //底层LOG
    public void setLogInfoListener(LogInfoListener listener) {
        this.logInfoListener = listener;
    }

    public String getMacAddress() {
        return macAddress;
    }

    /**
     * Returns true when any of the three normal UUIDs is null or empty, and false only when all
     * are set.
     */
    public boolean isInitService() {
        if (TextUtils.isEmpty(serviceUUID))
            return true;
        if (TextUtils.isEmpty(characteristicUUID))
            return true;
        if (TextUtils.isEmpty(notificationUUID))
            return true;
        return false;
    }

    /**
     * Same check for the three upgrade UUIDs: true when any is null or empty.
     */
    public boolean isInitOtaService() {
        if (TextUtils.isEmpty(serviceOtaUUID))
            return true;
        if (TextUtils.isEmpty(characteristicOtaUUID))
            return true;
        if (TextUtils.isEmpty(characteristicSendUUID))
            return true;
        return false;
    }

    /**
     * 开始连接
     *
     * @param context    上下文对象
     * @param macAddress mac地址
     */
    public void connect(Context context, String macAddress, MessageCallBack callBack) {
        // The address is stored before it is validated, so an empty one is still what
        // getMacAddress returns and what the -1 status carries.
        this.macAddress = macAddress;
        if (TextUtils.isEmpty(this.macAddress)) {
            if (stateListener != null)
                stateListener.connectStatus(this.macAddress, -1);
            return;
        }

        if (this.mClient == null) {
            this.mClient = RxBleClient.create(context);
            // These log options apply to the whole library and are set only when the client is
            // first created. They log full addresses, UUIDs and attribute values.
            RxBleClient.updateLogOptions(new LogOptions.Builder()
                    .setLogLevel(LogConstants.INFO)
                    .setMacAddressLogSetting(LogConstants.MAC_ADDRESS_FULL)
                    .setUuidsLogSetting(LogConstants.UUIDS_FULL)
                    .setShouldLogAttributeValues(true)
                    .build()
            );
        }

        RxBleDevice device = this.mClient.getBleDevice(this.macAddress);
        if (null == device) {
            if (stateListener != null)
                stateListener.connectStatus(this.macAddress, -1);
            return;
        }

        // The previous connection subscription and state observer are dropped first, so each
        // manager keeps a single link.
        if (connectionDisposable != null)
            connectionDisposable.dispose();

        if (connectionState != null)
            connectionState.dispose();

        // States before this connect's CONNECTING belong to the link disposed above, whose late
        // DISCONNECTED would otherwise tear down the new connection.
        connectionState = device.observeConnectionStateChanges()
                .skipWhile(state -> state != RxBleConnection.RxBleConnectionState.CONNECTING)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    //处理连接异常
                    showLog("连接状态发生异常 connectionState doOnError= " + throwable.toString());
                    if (stateListener != null) {
                        stateListener.connectStatus(this.macAddress, -3);
                    }
                })
                .subscribe((state) -> {
                    //连接状态，应该不会出现error
                    showLog("连接状态 == " + state);
                    // Status codes sent to stateListener: 0 connecting, 1 connected, 2
                    // notifications ready (from write_notification), -1 disconnected or failed, -2
                    // connect timeout, -3 connection error.
                    if (state == RxBleConnection.RxBleConnectionState.CONNECTED) {
                        if (stateListener != null)
                            stateListener.connectStatus(this.macAddress, 1);
                    }
                    if (state == RxBleConnection.RxBleConnectionState.DISCONNECTED) {
                        // dispose(true) reports -1 and nulls rxBleConnection. The
                        // establishConnection subscription is then released as well.
                        dispose(true);
                        if (connectionDisposable != null)
                            connectionDisposable.dispose();
                    }

                    if (state == RxBleConnection.RxBleConnectionState.CONNECTING) {
                        if (stateListener != null)
                            stateListener.connectStatus(this.macAddress, 0);
                    }
                }, throwable -> {
                    // doOnError above runs before this consumer, so an error in the state stream
                    // reports -3 and then -1, in that order.
                    showLog("连接状态错误 connectionState == " + throwable.toString());
                    if (stateListener != null) {
                        stateListener.connectStatus(this.macAddress, -1);
                    }
                });
        //处理异常
        RxJavaPlugins.setErrorHandler(throwable -> {
            // setErrorHandler replaces RxJava's process-wide handler for errors no subscriber can
            // take, and it is set again on every connect. Only BleDisconnectedException becomes
            // status -3; everything else is only logged.
            showLog("连接异常 RxJavaPlugins== " + throwable.toString());
            if (throwable instanceof BleDisconnectedException) {
                if (stateListener != null) {
                    stateListener.connectStatus(this.macAddress, -3);
                }
            }
        });

        //连接
        connectTimeoutDispose();
        // The connect timer starts just before this line and is cancelled when write_notification
        // sets up notifications. A link that stays connected but never reaches that step therefore
        // still ends in dispose(false) and status -2. The connection uses autoConnect false and a
        // 15-second timeout. On success the connection is stored for later writes and the callback
        // runs; on failure errorListener gets -1.
        this.connectionDisposable = device.establishConnection(false, new Timeout(15, TimeUnit.SECONDS))
                .subscribe(rxBleConnection -> {
                    //得到连接对象
                    this.rxBleConnection = rxBleConnection;
                    if (null != callBack) {
                        callBack.complete();
                    }
                }, throwable -> {
                    showLog("连接异常 connectionDisposable == " + throwable.toString());
                    if (errorListener != null) {
                        errorListener.onError(-1);
                    }
                });
    }

    /**
     * 开始通信服务
     */
    public void msgBLEService() {
        // Returns without doing anything until connect's subscriber has stored the connection.
        if (null == rxBleConnection) {
            return;
        }

        if (subscription != null)
            subscription.dispose();

        // Stored in subscription, so calling this or otaBLEService again cancels the earlier
        // discovery. Notifications are set up only if serviceUUID is found.
        subscription = rxBleConnection
                .discoverServices()
                .flatMap(service ->
                        service.getService(UUID.fromString(serviceUUID))
                ).subscribe(serviceInfo -> {
                    if (serviceInfo != null) {
                        write_notification();
                    }
                });
    }

    /**
     * 开始升级服务
     */
    public void otaBLEService() {
        if (null == rxBleConnection) {
            return;
        }

        if (subscription != null)
            subscription.dispose();


        // Same flow as msgBLEService, but it looks up serviceOtaUUID and sets up the upgrade
        // notification.
        subscription = rxBleConnection
                .discoverServices()
                .flatMap(service ->
                        service.getService(UUID.fromString(serviceOtaUUID))
                ).subscribe(serviceInfo -> {
                    if (serviceInfo != null) {
                        modify_notification();
                    }
                });
    }

    /**
     * 监听服务通信通知
     */
    private void write_notification() {
        if (null == rxBleConnection) {
            return;
        }


        if (msgDisposable != null)
            msgDisposable.dispose();

        // setupNotification emits an inner Observable once the characteristic is enabled. doOnNext
        // uses that moment to cancel the connect timer and report status 2, and flatMap then turns
        // the inner Observable into the stream of payloads.
        msgDisposable = rxBleConnection
                .setupNotification(UUID.fromString(notificationUUID))
                .doOnNext(notificationObservable -> {
                    //通知已设置
                    showLog("注册通信通知成功");
                    if (otaCallback != null)
                        otaCallback.notification();

                    disposeConnectOutClient();
                    if (stateListener != null) {
                        // Connection status 2 means notifications are ready. The connect timer is
                        // cancelled whether or not a state listener is registered.
                        stateListener.connectStatus(this.macAddress, 2);
                    }
                })
                .flatMap(notificationObservable -> notificationObservable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bytes -> {
                    //读取数据
                    showLog("通信返回数据：" + Utils.hexToString(bytes));
                    // Every notification, including unsolicited events, stops the response timer
                    // and clears isLoading before it is classified.
                    disposeClient();
                    // mode_message runs first. special_message sees only payloads that
                    // mode_message did not claim, and the request sees only payloads neither table
                    // matched.
                    if (!mode_message(bytes) && !special_message(bytes)) {
                        // currentReq is still null before the first communication call, so the
                        // notification is only passed on once a request has been sent.
                        if (currentReq != null && !currentReq.setResponse(bytes)) {
                            // A false return from setResponse is treated as the finished response
                            // and its result is reported. A true return produces no callback here.
                            if (callback != null)
                                callback.messageStatus(currentReq.getResult());
                        }
                    }
                }, throwable -> {
                    //处理错误
                    disposeClient();
                    // On a stream error the subscription is rebuilt by calling this method again,
                    // and then errorListener gets -2. After dispose has nulled the connection, the
                    // rebuild returns at once.
                    write_notification();
                    showLog("通信返回数据== " + throwable.getMessage());
                    if (errorListener != null)
                        errorListener.onError(-2);
                });
    }

    /**
     * 监听升级通信通知
     */
    private void modify_notification() {
        if (null == rxBleConnection) {
            return;
        }

        if (otaDisposable != null)
            otaDisposable.dispose();

        // Listens on characteristicOtaUUID, the same characteristic communicationOta writes to.
        // Unlike write_notification, it neither cancels the connect timer nor reports status 2.
        otaDisposable = rxBleConnection
                .setupNotification(UUID.fromString(characteristicOtaUUID))
                .doOnNext(notificationObservable -> {
                    showLog("注册升级通知成功");

                    if (otaCallback != null)
                        otaCallback.notification();
                })
                .flatMap(notificationObservable -> notificationObservable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bytes -> {
                    //读取数据
                    showLog("升级返回数据：" + Utils.hexToString(bytes));
                    disposeClient();
                    // Upgrade replies skip the event tables and are ignored until a request has
                    // been recorded.
                    if (null == currentReq) return;
                    // A true return reports 100 through otaCallback.onError, but only for a
                    // DeviceOTACompleteReq. A false return reports a SetDataSendReq's count as
                    // progress and passes the result to the listener.
                    if (currentReq.setResponse(bytes)) {
                        //完成升级
                        if (null != otaCallback && currentReq instanceof DeviceOTACompleteReq) {
                            otaCallback.onError(100);
                        }
                    } else {
                        int state = currentReq.getResult();
                        //升级上报进度
                        if (null != otaCallback && currentReq instanceof SetDataSendReq) {
                            int count = ((SetDataSendReq) currentReq).getCount();
                            otaCallback.upgradeRate(count);
                        }
                        if (callback != null)
                            callback.messageStatus(state);
                    }

                }, throwable -> {
                    //处理错误
                    disposeClient();
                    // The subscription is rebuilt, and otaCallback, if set, gets -1.
                    modify_notification();
                    if (null != otaCallback) {
                        showLog("升级返回数据异常：" + throwable.getMessage());
                        otaCallback.onError(-1);
                    }

                });
    }

    /**
     * 发送通信数据
     */
    private void write(final UUID characteristic, byte[] request, MessageCallBack callBack) {
        if (null == rxBleConnection) {
            return;
        }

        // Each write replaces writeDisposable and is also added to compositeDisposable, so a later
        // clear still cancels it. The success consumer receives the bytes written. On an error it
        // reports -3 and calls disposeClient, which frees the next request at once instead of
        // after three seconds.
        writeDisposable = rxBleConnection
                .writeCharacteristic(characteristic, request)
                .subscribe(bytes -> {
                    showLog("发送数据：" + Utils.hexToString(bytes));
                    if (null != callBack)
                        callBack.complete();
                }, throwable -> {
                    //处理异常
                    showLog("发送数据错误= " + throwable.getMessage());
                    if (null != errorListener) {
                        errorListener.onError(-3);
                    }
                    disposeClient();
                });

        compositeDisposable.add(writeDisposable);
    }

    /**
     * 处理主动上报的事件
     */
    private boolean special_message(byte[] response) {
        // The function code comes from byte 1. The sub-code comes from byte 2 unless the code is 7
        // or the current request has no sub-code; otherwise it stays 0. For example, bytes {0x05,
        // 0x07, 0x01} give high 7 and subHigh 0 whatever currentReq is. A BleModeEvent match is
        // filled with the whole payload, sent to escalationListener, and claimed even when no
        // listener is set.
        BleModeEvent.initData();
        //提取应用层数据
        int high = response[1] & 0xFF;
        int subHigh = 0;
        //功能码7不包含子功能码
        if (7 != high && currentReq != null && currentReq.isContainSub()) {
            subHigh = response[2] & 0xFF;
        }
        EscalationRsp mode = BleModeEvent.getModeInfo(high, subHigh);
        if (null != mode) {
            mode.setData(response);
            if (escalationListener != null) {
                escalationListener.message(mode);
            }
            return true;
        }
        return false;
    }

    /**
     * 处理设备特殊事件
     */
    private boolean mode_message(byte[] response) {
        // Always reads bytes 1 and 2, so the payload needs at least three bytes. BleSpecialEvent
        // is matched on both codes, and a match goes to specialListener and is claimed even with
        // no listener.
        BleSpecialEvent.initData();
        int high = response[1] & 0xFF;
        int subHigh = response[2] & 0xFF;
        EscalationRsp mode = BleSpecialEvent.getModeInfo(high, subHigh);
        if (null != mode) {
            mode.setData(response);
            if (specialListener != null) {
                specialListener.receive(mode);
            }
            return true;
        }
        return false;
    }


    /**
     * Writes one packet to the normal characteristic. The callback runs only after the write
     * succeeds.
     */
    public void writeNote(byte[] data, MessageCallBack callBack) {
        write(UUID.fromString(characteristicUUID), data, callBack);
    }

    /**
     * Restarts the three-second response timer, then writes to the upgrade notification
     * characteristic with no completion callback.
     */
    public void writeNote(byte[] data) {
        timeoutDispose();
        write(UUID.fromString(characteristicOtaUUID), data, null);
    }

    /**
     * Writes one upgrade packet to characteristicSendUUID. The callback runs only after the write
     * succeeds.
     */
    public void writeOtaNote(byte[] data, MessageCallBack callBack) {
        write(UUID.fromString(characteristicSendUUID), data, callBack);
    }


    /**
     * 普通通信
     *
     * @param req      请求体对象
     * @param callback 回调监听通信结果
     */
    public void communication(BaseReq<? extends BaseRsp> req, OnMessageListener callback) {
        // Status codes given to the listener: -1 for a null request, -2 while busy, and later -3
        // from the timer if no notification arrives within three seconds.
        if (null == req) {
            if (null != callback) {
                showLog("请求体为空");
                callback.messageStatus(-1);
            }
        } else {
            // isLoading stays true from timeoutDispose until a notification, a write error or the
            // timer clears it. A second request in that window is refused with -2 and leaves the
            // first one untouched.
            if (!isLoading) {
                compositeDisposable.clear();
                this.callback = callback;
                //记录当前的请求
                this.currentReq = req;
                timeoutDispose();
                writeMessage(req.getData());
            } else {
                if (null != callback) {
                    showLog("正在发送中,请等待数据返回后在发送");
                    callback.messageStatus(-2);
                }
            }
        }
    }

    /**
     * 升级通信
     *
     * @param req      请求体对象
     * @param callback 回调监听通信结果
     */
    public void communicationOta(BaseReq<? extends BaseRsp> req, OnMessageListener callback) {
        if (null == req) {
            if (null != callback) {
                callback.messageStatus(-1);
            }
        } else {
            // Same busy gate as communication. Here the timer starts inside the one-argument
            // writeNote, and the OTA payload is written as one piece without being split into
            // packets.
            if (!isLoading) {
                compositeDisposable.clear();
                this.callback = callback;
                //记录当前的请求
                this.currentReq = req;
                writeNote(req.getOTAData());
            } else {
                if (null != callback) {
                    callback.messageStatus(-2);
                }
            }
        }
    }

    /**
     * @param data     升级数据
     * @param callback 升级通信结果监听回调
     */
    public void writeOtaUpgrade(byte[] data, OnMessageListener callback) {
        // Installs a new SetDataSendReq so that upgrade replies in modify_notification report its
        // count as progress. No busy check or response timer applies here.
        this.currentReq = ReqFactory.getInstance().newSetDataSendReq();
        this.callback = callback;
        compositeDisposable.clear();
        Log.i(TAG, "数据长度 = " + data.length);
        writeUpgrade(data, 20);
    }

    /**
     * Milliseconds waited between upgrade packets, in both sendPacketsWithDelay and limitUpgrade.
     * At 0, the next packet goes without extra wait once the previous write succeeds.
     */
    private int delayTime = 0;

    public void setLevelTime(int time) {
        this.delayTime = time;
    }

    /**
     * 限时3秒内的通信请求
     */
    public void timeoutDispose() {
        // Cancels any earlier timer first, so only one runs at a time.
        disposeClient();
        isLoading = true;
        outDisposable = Observable.timer(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> {
                    // When the timer fires, isLoading is cleared and the listener gets -3. A
                    // notification that arrives first cancels the timer through disposeClient.
                    synchronized (this.currentReq) {
                        isLoading = false;
                        if (null != callback)
                            callback.messageStatus(-3);
                    }
                });
    }

    /**
     * 连接中限时
     */
    public void connectTimeoutDispose() {
        disposeConnectOutClient();
        connectTimeoutDisposable = Observable.timer(connectTimeOut, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> {
                    // On expiry, dispose(false) releases every subscription and reports status -2.
                    dispose(false);
                });
    }

    /**
     * 关闭连接限时
     */
    public void disposeConnectOutClient() {
        // Also clears isLoading, so cancelling the connect timer frees the request gate too.
        isLoading = false;
        if (null != connectTimeoutDisposable && !connectTimeoutDisposable.isDisposed()) {
            connectTimeoutDisposable.dispose();
            connectTimeoutDisposable = null;
        }
    }

    /**
     * 分包20
     */
    @SuppressLint("NewApi")
    public void writeMessage(byte[] data) {
        // Example: 45 bytes become packets of 20, 20 and 5. An empty array yields no packets, and
        // sendLimit(0) goes straight to the end-of-list branch.
        byteLimits.clear();
        int startNotify = 0;
        int totalLen = data.length;
        while (totalLen > 0) {
            int notifyLen = Math.min(totalLen, 20);
            totalLen -= notifyLen;
            //当前的数据包
            byte[] send = new byte[notifyLen];
            System.arraycopy(data, startNotify, send, 0, notifyLen);
            byteLimits.add(send);
            startNotify = startNotify + notifyLen;
        }
        sendLimit(0);
    }

    @SuppressLint("NewApi")
    private void sendLimit(int fix) {
        // Packets are chained: each one is written only after the previous write succeeds, through
        // a callback that calls sendLimit with the next index. After the last packet, a request of
        // type 2 cancels the response timer at once, while other types keep it running until a
        // reply arrives or it expires.
        if (byteLimits.size() <= fix) {
            //激活数据发送后不关闭操作
            if (2 != currentReq.getType())
                return;
            else {
                disposeClient();
                return;
            }
        }
        byte[] currentBytes = byteLimits.get(fix);
        writeNote(currentBytes, () -> sendLimit(fix + 1));
    }

    /**
     * 按batchSize分包
     */
    @SuppressLint("NewApi")
    public void writeUpgrade(byte[] data, int batchSize) {
        List<byte[]> batches = new ArrayList<>();
        for (int i = 0; i < data.length; i += batchSize) {
            // Example with 45 bytes and batchSize 20: i=0 copies bytes 0 to 20, i=20 copies 20 to
            // 40, and i=40 copies 40 to 45, since min(20, 5) + 40 is 45.
            byte[] batch = Arrays.copyOfRange(data, i, Math.min(batchSize, data.length - i) + i);
            batches.add(batch);
        }
        Queue<byte[]> queue = new ArrayDeque<>(batches);
        sendPacketsWithDelay(queue);
    }

    @SuppressLint("NewApi")
    private void sendPacketsWithDelay(Queue<byte[]> queue) {
        // Sends one packet per call. The next call is posted to the main looper delayTime ms after
        // the previous write succeeds, so a failed write ends the chain.
        if (queue.isEmpty()) return;
        byte[] pack = queue.poll();
        writeOtaNote(pack, () -> {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                sendPacketsWithDelay(queue);
            }, delayTime);
        });
    }

    /**
     * 发送升级数据
     */
    private void limitUpgrade(int fix) {
        // After the last packet the three-second timer starts, but only when a listener is set.
        // Each packet is written only after the previous one succeeds.
        if (upgradeLimits.size() <= fix) {
            if (null != callback) {
                timeoutDispose();
            }
            return;
        }
        byte[] currentBytes = upgradeLimits.get(fix);
        if (!send) return;
        writeOtaNote(currentBytes, () -> {
            int index = fix + 1;
            if (delayTime != 0) {
                try {
                    // The pause runs inside the write-success callback and blocks whichever thread
                    // delivers it for delayTime ms. An interrupt is rethrown as a
                    // RuntimeException.
                    Thread.sleep(delayTime);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
            limitUpgrade(index);
        });
    }

    /**
     * 带蓝牙的心跳包
     */
    private void heartbeatDispose() {
        disposeBeatClient();
        // First fires after one second and then every second on new threads. Each tick writes a
        // fixed four-byte packet to the normal characteristic, with no completion callback, until
        // disposeBeatClient stops it.
        heartbeatDisposable = Observable.interval(1, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .subscribe(t -> {
                    writeNote(new byte[]{0x04, (byte) 0x88, 0x01, 0x02}, null);
                });
    }

    /**
     * 关闭心跳包定时器
     */
    public void disposeBeatClient() {
        if (null != heartbeatDisposable && !heartbeatDisposable.isDisposed()) {
            heartbeatDisposable.dispose();
            heartbeatDisposable = null;
        }
    }

    /**
     * 关闭通信限时
     */
    public void disposeClient() {
        // Clearing isLoading here is what lets communication accept the next request. It is called
        // on every notification and every write error.
        isLoading = false;
        if (null != outDisposable && !outDisposable.isDisposed()) {
            outDisposable.dispose();
            outDisposable = null;
        }
    }

    public void disconnect() {
        disposeClient();
        disposeBeatClient();
        disposeConnectOutClient();
        // Disposing the establishConnection subscription closes the link. The state observer,
        // still subscribed, then receives DISCONNECTED and runs dispose(true).
        if (connectionDisposable != null) {
            connectionDisposable.dispose();
        }
    }

    /**
     * dis is true for an observed DISCONNECTED and reports -1. It is false for connect timer
     * expiry and reports -2.
     */
    private void dispose(boolean dis) {
        disposeClient();
        disposeBeatClient();
        disposeConnectOutClient();
        if (null != subscription)
            subscription.dispose();
        if (null != msgDisposable)
            msgDisposable.dispose();
        if (null != otaDisposable)
            otaDisposable.dispose();
        compositeDisposable.clear();
        // With the connection nulled, msgBLEService, otaBLEService, both notification setups and
        // write return early until the next connect.
        if (null != rxBleConnection) {
            rxBleConnection = null;
        }

        // The state observer is released here as well, so no further states from this link reach
        // the listener.
        if (connectionState != null)
            connectionState.dispose();

        if (null != stateListener) {
            showLog("断开回调 dis = " + dis);
            stateListener.connectStatus(macAddress, dis ? -1 : -2);
        }
    }

    private String TAG = "BleManager";

    /**
     * Every message goes to Logcat under TAG and also to logInfoListener when one is set.
     */
    private void showLog(String content) {
        Log.i(TAG, content);
        if (logInfoListener != null) {
            logInfoListener.logInfo(content);
        }
    }
}
