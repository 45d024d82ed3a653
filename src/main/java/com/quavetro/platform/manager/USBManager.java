/*
 * Manages one USB link to a peripheral: it finds a matching attached device, gets the user's
 * permission, claims its interfaces and picks an interrupt IN and OUT endpoint, then sends and
 * receives packets over them. Sends run on a five-thread pool; requests are cut into 20-byte
 * chunks, and each chunk is sent only after the previous transfer succeeded. A reading loop on the
 * same pool posts every received packet to a main-thread Handler, where loadData offers it to the
 * BleSpecialEvent table, then the BleModeEvent table, then the pending request and its listener.
 * The connection, endpoints, current request and listener are shared state in the singleton; init
 * must run before any other call, and disconnect ends the session.
 */
package com.quavetro.platform.manager;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.quavetro.platform.kr.request.BaseReq;
import com.quavetro.platform.kr.request.ReqFactory;
import com.quavetro.platform.kr.request.SetDataSendReq;
import com.quavetro.platform.kr.response.BaseRsp;
import com.quavetro.platform.kr.response.EscalationRsp;
import com.quavetro.platform.listener.MessageCallBack;
import com.quavetro.platform.listener.OnEscalationListener;
import com.quavetro.platform.listener.OnMessageListener;
import com.quavetro.platform.listener.OnSpecialListener;
import com.quavetro.platform.listener.OtaMessageCallback;
import com.quavetro.platform.listener.UsbConnectListener;
import com.quavetro.platform.util.BleModeEvent;
import com.quavetro.platform.util.BleSpecialEvent;
import com.quavetro.platform.util.Utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fields below are touched both on the main thread (broadcast receiver, handler) and on pool
 * threads (search, send, read loop).
 */
public class USBManager extends Agreement {

    /**
     * Codes passed to UsbConnectListener.connectState: attach seen, closed or detached, no usable
     * endpoint pair, connected, and permission refused.
     */
    public static final int CONNECT_ATTACHED = 0;
    public static final int CONNECT_DETACHED = -1;
    public static final int CONNECT_FAIL = 1;
    public static final int CONNECT_COMPLETED = 2;
    public static final int CONNECT_PERMISSION_FAIL = 3;
    private final String TAG = USBManager.class.getSimpleName();
    private Context mContext;
    private ExecutorService mThreadPool;
    private UsbManager mUsbManager;
    private PendingIntent mPrtPermissionIntent;
    /**
     * A value of -1 in either ID makes searchUsbDevice accept every attached device; otherwise
     * both IDs must match.
     */
    private int vendorID = -1, productID = -1, mFindCont = 3;
    /**
     * Written by connectDevice and close, read by the read loop on a pool thread; volatile so the
     * loop sees close() and stops.
     */
    private volatile boolean isConnect = false;
    private UsbInterface mUsbInterface;
    private UsbDeviceConnection mUsbDeviceConnection;
    private UsbEndpoint mUsbEndpointIn, mUsbEndpointOut;
    private OnSpecialListener<? extends EscalationRsp> recordKeyListener;//第二套协议回调接口
    private OnEscalationListener<? extends EscalationRsp> escalationListener;//第二套协议回调接口
    private OnSpecialListener<? extends EscalationRsp> specialListener;//第一套协议回调接口
    /**
     * Action of the permission PendingIntent; the receiver filter uses the same string, which is
     * how the permission reply comes back here.
     */
    private final String USB_PERMISSION = "demo-app.usb.permission";
    private UsbConnectListener usbConnectListener;
    private boolean showAllLog = false;
    private OnMessageListener callback;
    private OtaMessageCallback otaCallback;

    private static volatile USBManager instance;

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to other
     * threads.
     */
    public static USBManager getInstance() {
        if (instance == null) {
            synchronized (USBManager.class) {
                if (instance == null) {
                    instance = new USBManager();
                }
            }
        }
        return instance;
    }

    public void setShowAllLog(boolean showAllLog) {
        this.showAllLog = showAllLog;
    }

    public void setUsbConnectListener(UsbConnectListener usbConnectListener) {
        this.usbConnectListener = usbConnectListener;
    }

    /**
     * 注册第二套协议回调方法
     * @param recordKeyListener recordKeyListener
     */
    public void setRecordKeyListener(OnSpecialListener<? extends EscalationRsp> recordKeyListener) {
        this.recordKeyListener = recordKeyListener;
    }

    /**
     * 注册第二套协议回调方法
     * @param listener listener
     */
    public void registerEscalationListener(OnEscalationListener<? extends EscalationRsp> listener) {
        this.escalationListener = listener;
    }

    /**
     * OTA文件发送进度接口
     * @param callback callback
     */
    public void setOtaMessageCallback(OtaMessageCallback callback){
        this.otaCallback = callback;
    }


    /**
     * 注册监听器
     * @param listener listener
     */
    public void registerSpecialListener(OnSpecialListener<? extends EscalationRsp> listener) {
        this.specialListener = listener;
    }

    /**
     * 初始化
     *
     * @param context context
     */
    public void init(Context context) {
        // Passing -1 for both IDs makes the search accept every device.
        init(context, -1, -1);
    }

    /**
     * Note the argument order: product ID comes before vendor ID.
     */
    public void init(Context context, final int productId, final int vendorId) {
        this.mContext = context;
        this.productID = productId;
        this.vendorID = vendorId;
        mUsbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        // A new pool is created on every init call; disconnect shuts it down.
        mThreadPool = Executors.newFixedThreadPool(5);
        // The receiver and mPrtPermissionIntent must exist before the search, because the search
        // uses that intent and the permission reply arrives as a broadcast.
        registerReceiver();
        searchUsbDevice();
    }

    /**
     * 注册广播
     */
    private void registerReceiver() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        filter.addAction(UsbManager.ACTION_USB_ACCESSORY_ATTACHED);
        filter.addAction(USB_PERMISSION);
        // From API 33 on, the overload with an export flag is used and the receiver stays
        // unexported.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(usbReceiver, filter);
        } else {
            mContext.registerReceiver(usbReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }
        mPrtPermissionIntent = PendingIntent.getBroadcast(mContext, 0, new Intent(USB_PERMISSION), PendingIntent.FLAG_IMMUTABLE);
    }

    private final BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (USB_PERMISSION.equals(action)) {
                // A refusal is only reported to the listener; a grant goes to verify, which takes
                // the device from the same intent.
                if (!intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                    if (usbConnectListener != null) {
                        usbConnectListener.connectState(CONNECT_PERMISSION_FAIL);
                    }
                } else {
                    verify(intent);
                }
            } else if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
                // The attach event is reported first; verify then connects only if the intent
                // carries a granted flag and otherwise runs a new search.
                if (usbConnectListener != null) {
                    usbConnectListener.connectState(CONNECT_ATTACHED);
                }
                verify(intent);
            } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                // Any detach closes the link; the detached device is not compared with the
                // connected one.
                close();
            }
        }
    };

    /**
     * 设备连接之前先判断一下usb权限  之后再连接
     */
    private void verify(Intent intent) {
        // Serializes verify calls coming from broadcasts; connectDevice called from the search
        // task does not take this lock.
        synchronized (this) {
            final UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            // A missing extra reads as false, so such intents lead to a new search. That search
            // either connects a device that already has permission or asks for it.
            if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                if (null != usbDevice) {
                    connectDevice(usbDevice);
                } else {
                    Log.i(TAG, "...USB外设意外消失...");
                }
            } else {
                Log.i(TAG, "usb permission granted fail.");
                searchUsbDevice();
            }
        }
    }

    public void close() {
        // Cleared first so the read loop leaves its while loop on its next check.
        isConnect = false;
        if (mUsbDeviceConnection != null) {
            mUsbDeviceConnection.releaseInterface(mUsbInterface);
            mUsbDeviceConnection.close();
        }
        // With the endpoints null, sendHidData and the read loop skip all transfers until the next
        // connect.
        mUsbEndpointIn = mUsbEndpointOut = null;
        if (usbConnectListener != null) {
            usbConnectListener.connectState(CONNECT_DETACHED);
        }
        // Drops received packets still queued for loadData, so no stale data reaches listeners
        // after a close.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 搜索usb外设
     */
    public boolean searchUsbDevice() {
        // The scan runs on the pool, so the caller never waits for USB enumeration.
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                Collection<UsbDevice> usbDevices = mUsbManager.getDeviceList().values();
                if (!usbDevices.isEmpty()) {
                    for (UsbDevice usbDevice : usbDevices) {
                        if (null == usbDevice) {
                            continue;
                        }
                        int deviceVid = usbDevice.getVendorId();
                        int devicePid = usbDevice.getProductId();
                        // Example: init(ctx, 5, 7) sets productID 5 and vendorID 7, so only a
                        // device with vendor 7 and product 5 passes; init(ctx) passes every
                        // device.
                        if (-1 == vendorID || -1 == productID || (vendorID == deviceVid && productID == devicePid)) {
                            if (mUsbManager.hasPermission(usbDevice)) {
                                Log.i(TAG, "...设备有权限 开始连接...");
                                connectDevice(usbDevice);
                            } else {
                                // The user's answer comes back later as a USB_PERMISSION broadcast
                                // and goes through onReceive.
                                mUsbManager.requestPermission(usbDevice, mPrtPermissionIntent);
                            }
                        }
                    }
                } else {
                    Log.i(TAG, "...没有USB设备...");
                }
            }
        });
        // Returns the connection state as it was before this search task has run.
        return isConnect;
    }

    /**
     * 设备连接
     */
    public void connectDevice(UsbDevice usbDevice) {
        Log.i(TAG, "...开始连接...   ProductId == " + usbDevice.getProductId() + " VendorId == " + usbDevice.getVendorId());
        // If the device cannot be opened, nothing is reported to the listener.
        UsbDeviceConnection deviceConnection = mUsbManager.openDevice(usbDevice);
        if (null != deviceConnection) {
            int mCount = usbDevice.getInterfaceCount();
            // Every interface is claimed with force; endpoints found on a later interface replace
            // those from an earlier one. mUsbInterface ends on the last interface tried, the one
            // close() releases.
            for (int i = 0; i < mCount; i++) {
                mUsbInterface = usbDevice.getInterface(i);
                if (deviceConnection.claimInterface(mUsbInterface, true)) {
                    mUsbDeviceConnection = deviceConnection;
                    // 获取设备接口的输入&输出端点
                    int endPointCount = mUsbInterface.getEndpointCount();
                    // Only interfaces with at least two endpoints are scanned, and only
                    // interrupt-type endpoints are taken.
                    if (endPointCount >= 2) {
                        for (int index = 0; index < endPointCount; index++) {
                            UsbEndpoint ep = mUsbInterface.getEndpoint(index);
                            Log.e(TAG, "Type: " + ep.getType());
                            if (ep.getType() == UsbConstants.USB_ENDPOINT_XFER_INT) {
                                if (ep.getDirection() == UsbConstants.USB_DIR_OUT) {
                                    mUsbEndpointOut = ep;
                                } else if (ep.getDirection() == UsbConstants.USB_DIR_IN) {
                                    mUsbEndpointIn = ep;
                                }
                            }
                        }
                    }
                }
            }
            // Both directions are required; without them CONNECT_FAIL is sent and no read loop
            // starts.
            if (null == mUsbEndpointOut || null == mUsbEndpointIn) {
                if (null != usbConnectListener) {
                    usbConnectListener.connectState(CONNECT_FAIL);
                }
            } else {
                Log.i(TAG, "connected success");
                isConnect = true;
                if (null != usbConnectListener) {
                    usbConnectListener.connectState(CONNECT_COMPLETED);
                }
                // Started after isConnect is set, since the loop runs only while it is true.
                receivedHidNewData();
            }
        }
    }

    //当前发送的请求
    private BaseReq<? extends BaseRsp> currentReq = null;

    /**
     * 请求通信
     *
     * @param req req 请求
     */
    public void communication(BaseReq<? extends BaseRsp> req, OnMessageListener listener) {
        // A null request is answered with status -1 and nothing is sent.
        if (req == null) {
            if (listener != null) {
                listener.messageStatus(-1);
            }
            return;
        }
        // Single slot: a newer call replaces the request and listener that loadData matches the
        // next reply against.
        this.callback = listener;
        this.currentReq = req;
        writeMessage(req.getUsbData());
    }

    private boolean isLoading = false;

    /**
     * ota升级
     */
    public void communicationOta(BaseReq<? extends BaseRsp> req, OnMessageListener listener) {
        if (req == null) {
            if (listener != null) {
                listener.messageStatus(-1);
            }
            return;
        }
        // While isLoading is set the call is refused with status -2 and the current request is
        // left unchanged.
        if (!isLoading) {
            this.callback = listener;
            this.currentReq = req;
            // The OTA payload goes out as one transfer, without the 20-byte split.
            writeNote(req.getUsbOTAData());
        } else {
            if (listener != null) {
                listener.messageStatus(-2);
            }
        }
    }

    /**
     * byteLimits and limitRound are only used under the byteLimits lock, since chunk sends finish
     * on pool threads.
     */
    private final List<byte[]> byteLimits = new ArrayList<>();
    private int limitRound = 0;

    /**
     * 拆分发送  20个字节为一包
     * @param contentBytes 数据
     */
    public void writeMessage(byte[] contentBytes) {
        synchronized (byteLimits) {
            byteLimits.clear();
            // Bumping the round turns any chain still running from an earlier message into a
            // no-op.
            limitRound++;
            int len = contentBytes.length;
            int step = 0;
            // Example: 45 bytes give chunks of 20, 20 and 5; an empty array gives no chunk and
            // nothing is sent.
            while (len > 0) {
                int offset = Math.min(len, 20);
                len -= offset;
                byte[] dst = new byte[offset];
                System.arraycopy(contentBytes, step, dst, 0, offset);
                byteLimits.add(dst);
                step += offset;
            }
            // Only chunk 0 is sent here; each later chunk is started by the previous chunk's
            // completion callback.
            sendLimit(0);
        }
    }

    private void sendLimit(final int index) {
        synchronized (byteLimits) {
            if (byteLimits.size() <= index) {
                return;
            }
            // Captures the round this chain belongs to, for the check in the callback.
            final int round = limitRound;
            // The callback runs on a pool thread and only after a successful transfer, so a failed
            // chunk ends the chain.
            writeNote(byteLimits.get(index), () -> {
                synchronized (byteLimits) {
                    if (round == limitRound) {
                        sendLimit(index + 1);
                    }
                }
            });
        }
    }

    /**
     * OTA升级文件单独一套拆包方式  20个字节为一包
     *
     * @param contentBytes 数据
     * @param listener     回调
     */
    public void writeOtaUpgrade(byte[] contentBytes, OnMessageListener listener) {
        // Using a SetDataSendReq as the current request makes loadData report its count to
        // otaCallback as upgrade progress.
        this.currentReq = ReqFactory.getInstance().newSetDataSendReq();
        this.callback = listener;
        writeUpgrade(contentBytes, 20);
    }

    private final List<byte[]> upgradeLimits = new ArrayList<>();

    /**
     * 可以将数据拆分成任意字节进行发包
     *
     * @param contentBytes 数据
     * @param single       包长度
     */
    public void writeUpgrade(byte[] contentBytes, int single) {
        // Runs without the lock and round counter of writeMessage; each chain step reads
        // upgradeLimits by index.
        upgradeLimits.clear();
        int len = contentBytes.length;
        int step = 0;
        while (len > 0) {
            // single must be greater than zero; with zero, len never shrinks and the loop never
            // ends.
            int offset = Math.min(len, single);
            len -= offset;
            byte[] dst = new byte[offset];
            System.arraycopy(contentBytes, step, dst, 0, offset);
            upgradeLimits.add(dst);
            step += offset;
        }
        limitUpgrade(0);
    }

    private void limitUpgrade(final int index) {
        if (upgradeLimits.size() <= index) {
            return;
        }
        // Sends the next packet only after the current one transferred; a failed transfer ends the
        // upgrade chain.
        writeNote(upgradeLimits.get(index), () -> limitUpgrade(index + 1));
    }

    /**
     * 发送数据
     *
     * @param contentBytes 要发的数据
     */
    public void writeNote(byte[] contentBytes, MessageCallBack callBack) {
        sendHidData(contentBytes, callBack);
    }

    public void writeNote(byte[] contentBytes) {
        sendHidData(contentBytes, null);
    }

    /**
     * 发送hid数据
     *
     * @param contentBytes 要发的数据
     * @return 是否成功
     */
    public boolean sendHidData(final byte[] contentBytes, MessageCallBack callBack) {
        final boolean[] states = {false};
        // The transfer runs on the pool; if no connection or OUT endpoint exists, nothing is sent
        // and no callback fires.
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                if (null != mUsbDeviceConnection && null != mUsbEndpointOut) {
                    // Times out after 2000 ms; any positive byte count counts as success and
                    // triggers the callback.
                    if (mUsbDeviceConnection.bulkTransfer(mUsbEndpointOut, contentBytes, contentBytes.length, 2000) > 0) {
                        if (callBack != null) {
                            callBack.complete();
                        }
                        Log.i(TAG, "发 ==> ◇: " + Utils.bytesToHexString(contentBytes) + "\r\n");
                        states[0] = true;
                    } else {
                        Log.i(TAG, "...数据发送失败...");
                    }
                }
            }
        });
        return states[0];
    }

    /**
     * Bound to the main looper, so loadData and every listener it calls run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    byte[] data = (byte[]) msg.obj;
                    loadData(data);
                    break;
            }
        }
    };

    public void loadData(byte[] data) {
        // At least three bytes are needed because both matchers read data[1], and mode_message
        // also reads data[2].
        if (data.length < 3) {
            return;
        }
        if (showAllLog) {
            Log.i(TAG, "通信数据：" + Utils.hexToString(data));
        } else {
            // Unless showAllLog is set, packets whose hex text starts with this prefix are not
            // logged.
            if (!Utils.hexToString(data).startsWith("0E74")) {
                Log.i(TAG, "通信数据：" + Utils.hexToString(data));
            }
        }
        // Order matters: a BleSpecialEvent match ends processing, then a BleModeEvent match, and
        // only then is the packet treated as a reply to currentReq.
        if (!mode_message(data)) {
            if (!special_message(data) && null != currentReq) {
                // When setResponse returns true, this packet is not reported to any listener.
                if (currentReq.setResponse(data)) {
                    return;
                }
                int result = currentReq.getResult();
                if (otaCallback != null) {
                    // OTA progress is reported only while the current request is a SetDataSendReq,
                    // such as the one set by writeOtaUpgrade.
                    if (currentReq instanceof SetDataSendReq) {
                        int count = ((SetDataSendReq) currentReq).getCount();
                        otaCallback.upgradeRate(count);
                    }
                }
                if (callback != null) {
                    callback.messageStatus(result);
                }
            }
        }
    }

    /**
     * 接收数据
     */
    public void receivedHidNewData() {
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // Each read waits at most 1000 ms, so the loop rechecks isConnect at least once a
                // second after close().
                while (isConnect) {
                    if (null != mUsbDeviceConnection && null != mUsbEndpointIn && isConnect) {
                        byte[] bytes = new byte[1024];
                        // Reads at most 64 bytes into the larger buffer.
                        if (mUsbDeviceConnection.bulkTransfer(mUsbEndpointIn, bytes, 64, 1000) > 0) {
                            // The byte at index 1 is taken as the length, and copying also starts
                            // there. Example: bytes [x, 5, A, B, C, D] give data [5, A, B, C, D],
                            // so data[0] is the length and data[1], data[2] are the keys the
                            // matchers read.
                            final int len = (bytes[1] & 0xFF);
                            byte[] data = new byte[len];
                            System.arraycopy(bytes, 1, data, 0, len);

                            Message message = Message.obtain();
                            message.what = 0;
                            message.obj = data;
                            // Handed to the main thread, where handleMessage passes it to
                            // loadData.
                            handler.sendMessage(message);
                        }
                    }
                }
            }
        });
    }

    /**
     * 匹配BleModeEvent中的上报消息
     *
     * @param data data
     * @return 是否监听到数据
     */
    private boolean special_message(byte[] data) {
        // The table is initialised again on every call, before each lookup.
        BleModeEvent.initData();
        final int key1 = (data[1] & 0xFF);
        // The second key is 0 when key1 is 0x07, when no request is pending, or when the request
        // has no sub-command; otherwise it is data[2]. Example: data[1]=0x07 looks up (7, 0)
        // whatever data[2] holds.
        final int key2 = ((key1 == 0x07 || currentReq == null || !currentReq.isContainSub()) ? 0 : data[2] & 0xFF);
        EscalationRsp model = BleModeEvent.getModeInfo(key1, key2);
        if (model != null) {
            model.setData(data);
            if (escalationListener != null) {
                escalationListener.message(model);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * 匹配BleSpecialEvent中的上报消息
     *
     * @param data data
     * @return 是否监听到数据
     */
    private boolean mode_message(byte[] data) {
        // Unlike special_message, both keys always come straight from data[1] and data[2].
        BleSpecialEvent.initData();
        final int key1 = (data[1] & 0xFF);
        final int key2 = (data[2] & 0xFF);
        EscalationRsp model = BleSpecialEvent.getModeInfo(key1, key2);
        if (model != null) {
            model.setData(data);
            if (specialListener != null) {
                specialListener.receive(model);
            }
            return true;
        } else {
            return false;
        }
    }

    public void disconnect() {
        // init must have run first, since the receiver is registered there.
        mContext.unregisterReceiver(usbReceiver);
        close();
        if (null != mThreadPool) {
            // After shutdown the pool accepts no new tasks, so sends and searches need a fresh
            // init.
            mThreadPool.shutdown();
        }
    }
}
