/*
 * Runs firmware upgrades for a gamepad over one of several OTA backends and turns each backend's
 * callbacks into ResultBean events on the static uc holder. The init methods pick the first BLE
 * device already connected and build a backend for it: BleOtaManager for the new protocol, OtaSdk
 * for the old protocol, or a listener on a platform controller or on the M12ProOtaSession
 * singleton. Progress goes to uc.upgradeResponse with code 0 and the percent in obj. The end of an
 * upgrade goes to uc.finishResponse, with code 0 for success and code 2 for failure. onDestroy
 * releases the new-protocol manager and clears the session listener.
 */
package com.fenrotia.mobapad.ui.firmware;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.databinding.ObservableBoolean;

import com.blankj.utilcode.util.NetworkUtils;
import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.hjq.toast.Toaster;
import com.quavetro.platform.controller.FenroTiaController;
import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.base.CommonViewModel;
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsDevConfig;
import com.fenrotia.mobapad.newPro.m9hdotasdk.BleOtaManager;
import com.fenrotia.mobapad.newPro.m9hdotasdk.OtaError;
import com.fenrotia.mobapad.newPro.m9hdotasdk.OtaManager;
import com.fenrotia.mobapad.newPro.ota.m12pro.M12ProOtaSession;
import com.fenrotia.mobapad.newPro.padUtils.UtilsBleManager;
import com.fenrotia.mobapad.newPro.prohdotasdk.sdk.OtaSdk;
import com.fenrotia.mobapad.newPro.prohdotasdk.sdk.ResultBean;
import com.fenrotia.mobapad.newPro.prohdotasdk.sdk.UpgradeCallBack;
import com.fenrotia.mobapad.newPro.utils.KLog2;
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils;
import com.fenrotia.mobapad.newPro.utils.TimeTestUtils;
import com.fenrotia.mobapad.utils.FirmwareUpdateUtils;

import java.util.List;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;

public class FirmwareUpgradeViewModel extends CommonViewModel {
    public static final String TAG = "FirmwareUpgradeViewModel";
    /**
     * Only showFirmwareListCommand sets this, and only to true while online; nothing in this class
     * resets it.
     */
    public ObservableBoolean isShowFirmwareList = new ObservableBoolean();
    public ObservableBoolean isStartUpgrade1 = new ObservableBoolean();
    /**
     * Set only by initOtaSdkConfigProHD and dropped in onDestroy.
     */
    public OtaSdk mOtaSdk;
    /**
     * Set by initOtaSdkConfigSzx3s or initOtaSdkConfigM9HD; a second init call replaces the
     * reference without releasing the earlier manager here.
     */
    public BleOtaManager mOtaManager;
    public BindingCommand upgradeClickCommand;
    public BindingCommand showFirmwareListCommand;//显示固件列表

    public FirmwareUpgradeViewModel(Application application) {
        super(application);
        // The click does not start an upgrade itself. When online it posts true to the shared
        // firmwareUpgradeStates LiveData, and whatever observes that value does the work. When
        // offline it only shows a toast.
        upgradeClickCommand = new BindingCommand(() -> {
            boolean connected = NetworkUtils.isConnected();
            if (connected) {
                KLog2.i("点击了固件更新-开始按钮");
                // postValue can be called from any thread and delivers the value on the main
                // thread.
                LiveDataUtilsDevConfig.getInstance().getFirmwareUpgradeStates().postValue(true);
            } else {
                Toaster.show(getVmActivity().getString(R.string.str_not_network_tip));
            }
        });
        showFirmwareListCommand = new BindingCommand(() -> {
            boolean connected = NetworkUtils.isConnected();
            if (connected) {
                isShowFirmwareList.set(true);
            } else {
                Toaster.show(getVmActivity().getString(R.string.str_not_network_tip));
            }
        });
    }

    /**
     * uc is static, so every instance of this view model and every backend callback share the same
     * two events, and they outlive onDestroy.
     */
    public static UIChangeObservable uc = new UIChangeObservable();

    @Override
    public void onDestroy() {
        super.onDestroy();
        KLog2.i("固件-onDestroy！！！");
        // release() runs before the field is nulled, so the manager can free its resources while
        // it is still reachable; later calls in this class then see null.
        if (mOtaManager != null) {
            KLog2.i("固件-mOtaManager释放资源！！！");
            mOtaManager.release();
            mOtaManager = null;
        }
        if (mOtaSdk != null) {
            mOtaSdk = null;
        }
        // The anonymous listener holds a reference to this view model, so clearing it keeps the
        // session singleton from holding on to a destroyed instance.
        M12ProOtaSession.INSTANCE.setUpgradeListener(null);
    }

    //M12-pro 请求固件更新回调监听
    public void initM12ProOtaConfig() {
        KLog2.i(TAG,"固件-初始化-M12-Pro OTA 页面监听");
        // Maps the session's three callbacks onto the common event shape: progress gives code 0
        // with the percent, success gives code 0 on finishResponse, and failure gives code 2 with
        // the session's message text.
        M12ProOtaSession.INSTANCE.setUpgradeListener(new M12ProOtaSession.UpgradeListener() {
            @Override
            public void onProgress(int progress) {
                // 状态： 升级中 （升级固件-）
                ResultBean bean = new ResultBean();
                bean.setCode(0);
                bean.setObj(progress);
                uc.upgradeResponse.postValue(bean);
            }

            @Override
            public void onSuccess() {
                //升级完成
                ResultBean bean = new ResultBean();
                bean.setCode(0);
                uc.finishResponse.postValue(bean);
            }

            @Override
            public void onFailure(String msg) {
                // 状态：升级失败
                ResultBean bean = new ResultBean();
                bean.setCode(2);
                bean.setMsg(msg);
                uc.finishResponse.postValue(bean);
            }
        });
    }

    //ml35_sdk 初始化
    public void initML35SdkConfig() {
        //注册回调
        FenroTiaController.getInstance().registerUpgradeListener(new com.quavetro.platform.listener.UpgradeCallBack() {
            // Registers the callbacks on the platform controller singleton. Progress and success
            // are first handed to the main looper before anything is posted; failure is posted
            // directly from the calling thread.
            @Override
            public void upgradeProgress(int currentPacket, int totalPackets) {
                // 状态： 升级中 （升级固件-）
                Handler mainHandler = null;
                mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(() -> {
                    // The multiplication comes first so integer division keeps precision. For
                    // example, 37 of 120 packets gives 3700 / 120 = 30. Dividing first would give
                    // 0 until the last packet.
                    int progress = (currentPacket * 100) / totalPackets;
                    KLog2.d("固件升级-进度：" , "onOtaProgress:" + progress);
                    ResultBean bean = new ResultBean();
                    bean.setCode(0);
                    bean.setObj(progress);
                    uc.upgradeResponse.postValue(bean);
                });
            }
            @Override
            public void upgradeFail(int code) {
                // 状态：升级失败
                KLog2.i("固件升级出错！！！-upgradeFail" + "-code: " + code);

                //校验是否连接异常
                UtilsBleManager.getInstance().checkHasBle();

                ResultBean bean = new ResultBean();
                bean.setCode(2);
                // Unlike the other failure paths, this one sends a string resource id plus the raw
                // controller code instead of message text, so the observer has to resolve the
                // text.
                bean.setMsgInt(R.string.str_firmware_update_fail_msg);
                bean.setMsgCode(code);
                uc.finishResponse.postValue(bean);
            }
            @Override
            public void upgradeSuccess() {
                //升级完成
                Handler mainHandler = null;
                mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(() -> {
                    KLog2.d("固件升级-完成完整！", "-onOtaAllFinish");
                    ResultBean bean = new ResultBean();
                    bean.setCode(0);
                    uc.finishResponse.postValue(bean);
                });
            }
        });
    }

    //M9-pro3S 初始化
    public void initOtaSdkConfigSzx3s() {
        KLog2.i("固件-初始化-initOtaSdkConfigSzx3s");
        try {
            // When several devices are connected, only index 0 is used. The outer check treats a
            // null list and an empty list alike.
            List<BleDevice> allConnectedDevice = BleManager.getInstance().getAllConnectedDevice();
            if (allConnectedDevice != null && !allConnectedDevice.isEmpty()) {
                BleDevice bleDeviceBean = allConnectedDevice.get(0);
                if (bleDeviceBean != null) {
                    //新协议 M9-pro3s
                    KLog2.i("固件-初始化- 协议：新-型号：M9-HD 等");
                    // The manager gets the platform BluetoothDevice and the shared
                    // mM9HDEventListener, so its events reach uc through that listener.
                    mOtaManager = new BleOtaManager(getVmActivity(), bleDeviceBean.getDevice(), mM9HDEventListener);
                    //固件升级初始化
                    mOtaManager.init();
                    //添加到统一管理工具类
                    FirmwareUpdateUtils.get().setM9HDOtaSDK(mOtaManager);
                } else {
                    //初始化失败
                    KLog2.i("固件-初始化-失败");
                    Toaster.show(getVmActivity().getString(R.string.str_firmware_sdk_init_tip));
                }
            } else {
                //初始化失败 且蓝牙可能异常断开
                KLog2.i("固件-初始化-失败：未找到已连接的蓝牙设备");
                Toaster.show(getVmActivity().getString(R.string.str_firmware_sdk_init_tip));
                //断开蓝牙连接
                UtilsBleManager.getInstance().disconnectionBleNewAll();
            }
        } catch (Exception e) {
            // 初始化OTA SDK失败
            KLog2.e(TAG,"固件-初始化-失败：" + e);
            Toaster.show(getVmActivity().getString(R.string.str_firmware_sdk_init_tip));
            e.printStackTrace();
        }
    }

    //M9-hd 初始化
    public void initOtaSdkConfigM9HD() {
        KLog2.i("固件-初始化-initOtaSdkConfig");
        try {
            List<BleDevice> allConnectedDevice = BleManager.getInstance().getAllConnectedDevice();
            if (allConnectedDevice != null && !allConnectedDevice.isEmpty()) {
                BleDevice bleDeviceBean = allConnectedDevice.get(0);
                if (bleDeviceBean != null) {
                    //新协议 M9-HD
                    KLog2.i("固件-初始化- 协议：新- 型号：M9-HD 等");
                    // Built the same way as in initOtaSdkConfigSzx3s; both paths share one
                    // listener and one registration slot in FirmwareUpdateUtils.
                    mOtaManager = new BleOtaManager(getVmActivity(), bleDeviceBean.getDevice(), mM9HDEventListener);
                    //固件升级初始化
                    mOtaManager.init();
                    //添加到统一管理工具类
                    FirmwareUpdateUtils.get().setM9HDOtaSDK(mOtaManager);
                } else {
                    //初始化失败
                    KLog2.i("固件-初始化-失败");
                    Toaster.show(getVmActivity().getString(R.string.str_firmware_sdk_init_tip));
                }
            } else {
                //初始化失败 且蓝牙可能异常断开
                KLog2.i("固件-初始化-失败：未找到已连接的蓝牙设备");
                Toaster.show(getVmActivity().getString(R.string.str_firmware_sdk_init_tip));
                //断开蓝牙连接
                UtilsBleManager.getInstance().disconnectionBleNewAll();
            }
        } catch (Exception e) {
            KLog2.i("固件-初始化-失败");
            e.printStackTrace();
        }
    }

    //ProHD 初始化
    public void initOtaSdkConfigProHD() {
        KLog2.i("固件-初始化-initOtaSdkConfig");
        try {
            List<BleDevice> allConnectedDevice = BleManager.getInstance().getAllConnectedDevice();
            if (allConnectedDevice != null && !allConnectedDevice.isEmpty()) {
                BleDevice bleDeviceBean = allConnectedDevice.get(0);
                if (bleDeviceBean != null) {
                    //旧协议 ProHD M9s
                    KLog2.i("固件-初始化- 协议：旧- 型号：PRO-HD 等");
                    // The old-protocol SDK is given the device MAC string rather than a
                    // BluetoothDevice, and it reports through mUpgradeCallBack.
                    mOtaSdk = new OtaSdk();
                    mOtaSdk.init(getVmActivity(), bleDeviceBean.getMac(), mUpgradeCallBack);
                    //添加到统一管理工具类
                    FirmwareUpdateUtils.get().setProHD_M9s_OtaSDK(mOtaSdk);
                } else {
                    //初始化失败
                    KLog2.i("固件-初始化-失败");
                    Toaster.show(getVmActivity().getString(R.string.str_firmware_sdk_init_tip));
                }
            } else {
                //初始化失败 且蓝牙可能异常断开
                KLog2.i("固件-初始化-失败：未找到已连接的蓝牙设备");
                Toaster.show(getVmActivity().getString(R.string.str_firmware_sdk_init_tip));
                //断开蓝牙连接
                UtilsBleManager.getInstance().disconnectionBleNewAll();
            }
        } catch (Exception e) {
            KLog2.i("固件-初始化-失败");
            e.printStackTrace();
        }
    }

    /**
     * Holds the two outbound events: upgradeResponse for start and progress, finishResponse for
     * success or failure, which the observer tells apart by the code.
     */
    public static class UIChangeObservable {
        public SingleLiveEvent<ResultBean> upgradeResponse = new SingleLiveEvent<>();
        public SingleLiveEvent<ResultBean> finishResponse = new SingleLiveEvent<>();

        /**
         * Only upgradeResponse has a getter; finishResponse is reached through its public field.
         */
        public SingleLiveEvent<ResultBean> getUpgradeResponse() {
            return upgradeResponse;
        }
    }

    //新协议 设备升级回调 M9-HD （正常错误感知）
    public OtaManager.EventListener mM9HDEventListener = new OtaManager.EventListener() {
        // OTA准备就绪
        @Override
        public void onOtaReady() {
            KLog2.d(TAG, "onOtaReady");
        }

        // OTA开始
        @Override
        public void onOtaStart() {
            KLog2.d(TAG, "onOtaStart");
            ResultBean bean = new ResultBean();
            bean.setCode(0);
            // Posting 0 at start lets the observer reset its progress display before the first
            // real percentage arrives.
            bean.setObj(0);
            uc.upgradeResponse.postValue(bean);
        }

        // OTA进度更新
        @Override
        public void onOtaProgress(int percent) {
            KLog2.d(TAG, "onOtaProgress:" + percent);
            ResultBean bean = new ResultBean();
            bean.setCode(0);
            bean.setObj(percent);
            uc.upgradeResponse.postValue(bean);
        }

        // OTA停止
        @Override
        public void onOtaStop() {
            KLog2.d(TAG, "onOtaStop");
        }

        // OTA单个文件完成
        @Override
        public void onOtaOneFinish() {
            KLog2.d(TAG, "onOtaOneFinish");
        }

        // OTA所有固件完成
        @Override
        public void onOtaAllFinish() {
            // Ends a timing measurement under this label before success is reported.
            TimeTestUtils.end(TAG + "固件-M9-HD------------>升级时间");
            KLog2.d(TAG, "固件-完成完整！！！-onOtaAllFinish");
            ResultBean bean = new ResultBean();
            bean.setCode(0);
            uc.finishResponse.postValue(bean);
        }

        // OTA暂停
        @Override
        public void onOtaPause() {
            KLog2.d(TAG, "onOtaPause");
        }

        // OTA继续
        @Override
        public void onOtaContinue() {
            KLog2.d(TAG, "onOtaContinue");
        }

        // OTA错误
        @Override
        public void onOtaError(OtaError otaError) {
            KLog2.i("固件-" + "升级出错！！！-onOtaError" + otaError);

            //校验是否连接异常
            UtilsBleManager.getInstance().checkHasBle();

            KLog2.d(TAG, "otaError:" + otaError.getDescription() + " errorCode:" + otaError.getErrorCode());
            ResultBean bean = new ResultBean();
            bean.setCode(2);
            // The message joins the SDK's description and numeric code into one readable string
            // for the observer.
            bean.setMsg( otaError.getDescription() + " errorCode:" + otaError.getErrorCode());
            uc.finishResponse.postValue(bean);
        }

        // TWS断开
        @Override
        public void onTWSDisconnected() {
            KLog2.d(TAG, "onTWSDisconnected");
        }

        // 收到版本信息
        @Override
        public void onReceiveVersion(int version) {
            KLog2.d(TAG, "onReceiveVersion:" + version);
        }

        // 收到是否为TWS设备
        @Override
        public void onReceiveIsTWS(boolean isTWS) {
            KLog2.d(TAG, "onReceiveIsTWS:" + isTWS);
        }

        // 收到TWS连接状态
        @Override
        public void onReceiveTWSConnected(boolean isConnected) {
            KLog2.d(TAG, "onReceiveTWSConnected:" + isConnected);
        }

        // 收到通道信息
        @Override
        public void onReceiveChannel(boolean isLeftBoot) {
            KLog2.d(TAG, "onReceiveChannel:" + isLeftBoot);
        }
    };

    /**
     * 旧协议 ota sdk升级监听 （正常/异常都相应）
     */
    public UpgradeCallBack mUpgradeCallBack = new UpgradeCallBack() {

        // The SDK's ResultBean is passed through unchanged, including null, so code, obj and
        // message values are whatever the old SDK chose.
        @Override
        public void upgrade(ResultBean resultBean) {//升级开始与执行中
            //此处做升级执行中处理
            if (resultBean != null) {
                KLog2.d(TAG , "固件-升级！！！-upgrade"+ MyGsonUtils.getInstance().toJson(resultBean));
            } else {
                KLog2.d(TAG , "固件-升级！！！-upgrade");
            }
            uc.upgradeResponse.postValue(resultBean);
        }

        @Override
        public void finish(final ResultBean resultBean) {//全部执行完了回调
            //此处做升级完成提示
            if (resultBean != null) {
                KLog2.d(TAG , "固件-完成完整！！！-finish"+ MyGsonUtils.getInstance().toJson(resultBean));
            } else {
                KLog2.d(TAG , "固件-升级出错！！！-finish");
            }
            // finishResponse can receive null here; the log above treats a null result as an
            // error, and observers need to handle it.
            uc.finishResponse.postValue(resultBean);
        }
    };
}
