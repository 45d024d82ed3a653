/*
 * Forwards controller requests (queries, calibration, macro and mapping writes, lighting,
 * vibration, reset) to KrCmdController, adapts each reply to a CommunicateCallback, and switches
 * the transport between USB and BLE. Escalation listeners pick pushed responses by type and pass
 * their event to an EscalationCallback. A three-step firmware upgrade is run on shared fields.
 * otaUpgrade sends a ready request with CRC and length, reads the device's chunk size, splits the
 * image and writes the first chunk. The upgradeRate callback installed by modifyService writes
 * later chunks and triggers the finishing request once the index passes the last chunk.
 */
package com.quavetro.platform.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.quavetro.platform.kr.model.DeviceAlignEvent;
import com.quavetro.platform.kr.model.ElectricEvent;
import com.quavetro.platform.kr.model.MacroKinect;
import com.quavetro.platform.kr.model.MacroModeEvent;
import com.quavetro.platform.kr.model.MacroPoint;
import com.quavetro.platform.kr.model.MacroRockerLinear;
import com.quavetro.platform.kr.model.MapModeEvent;
import com.quavetro.platform.kr.response.AlignGyroscopeRsp;
import com.quavetro.platform.kr.response.AlignHandleKeyRsp;
import com.quavetro.platform.kr.response.AlignRockerOrTriggerRsp;
import com.quavetro.platform.kr.response.BaseRsp;
import com.quavetro.platform.kr.response.BurstSupportRsp;
import com.quavetro.platform.kr.response.DeviceAlignRsp;
import com.quavetro.platform.kr.response.ElectricEventRsp;
import com.quavetro.platform.kr.response.MacroHandleConfigRsp;
import com.quavetro.platform.kr.response.MacroMappingKeyRsp;
import com.quavetro.platform.kr.response.MacroModeEventRsp;
import com.quavetro.platform.kr.response.MacroSubConfigRsp;
import com.quavetro.platform.kr.response.MacroSupportRsp;
import com.quavetro.platform.kr.response.MapModeEventRsp;
import com.quavetro.platform.kr.response.MapperSettingRsp;
import com.quavetro.platform.kr.response.MapperSupportRsp;
import com.quavetro.platform.kr.response.ModeEscalationRsp;
import com.quavetro.platform.kr.response.MotionAxialRsp;
import com.quavetro.platform.kr.response.ParamRsp;
import com.quavetro.platform.kr.response.QueryHandleInfoRsp;
import com.quavetro.platform.kr.response.QueryHandleModeRsp;
import com.quavetro.platform.kr.response.QueryHandleTimeRsp;
import com.quavetro.platform.kr.response.QueryLightingEffect2Rsp;
import com.quavetro.platform.kr.response.RecordSupportRsp;
import com.quavetro.platform.kr.response.TestModeEventRsp;
import com.quavetro.platform.kr.response.TriggerTripRsp;
import com.quavetro.platform.listener.CommunicateCallback;
import com.quavetro.platform.listener.EscalationCallback;
import com.quavetro.platform.listener.MessageCallBack;
import com.quavetro.platform.listener.OnSpecialListener;
import com.quavetro.platform.listener.OtaMessageCallback;
import com.quavetro.platform.listener.UpgradeCallBack;
import com.quavetro.platform.listener.UsbConnectListener;
import com.quavetro.platform.manager.BLERxManager;
import com.quavetro.platform.manager.USBManager;
import com.quavetro.platform.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 *  通讯适配器
 */
class CommunicateController {
    /**
     * Result code the upgrade steps compare against; any other code from a step is treated as that
     * step failing.
     */
    public static final int REQUEST_SUCCESS = 0;

    /**
     * Chunks of the image being upgraded, in send order; upgradeRate and limitUpgrade pick the
     * next chunk by its index in this list, and sendingFirmware rebuilds it for each image.
     */
    private final List<byte[]> arrayList = new ArrayList<>();

    /**
     * Single upgrade listener. Every success or failure report sets it to null, so it hears one
     * outcome per registration and registerUpgradeListener must be called again before the next
     * upgrade to get reports.
     */
    private UpgradeCallBack upgradeCallBack;

    /**
     * Image length in bytes, set by otaUpgrade and sent as the total alongside upgradeRate in
     * progress reports.
     */
    private int total = 0; //总大小

    /**
     * Chunk size the device reported; zero until getSendBytesNumber succeeds, and upgradeRate
     * fails the upgrade with code 2 while it is still zero.
     */
    private int number = 0; //最大烧录数


    /**
     * volatile so the double-checked locking in getInstance cannot hand another thread a partly
     * built instance.
     */
    private volatile static CommunicateController instance;

    /**
     * The constructor is public, so instances apart from the shared one can be made, each with its
     * own upgrade fields.
     */
    public CommunicateController() {
    }

    public static CommunicateController getInstance() {
        // The first check skips the lock once the instance exists; the second check, inside the
        // lock on KrCmdController.class, stops two threads that both saw null from each creating
        // one.
        if (instance == null) {
            synchronized (KrCmdController.class) {
                if (instance == null) {
                    instance = new CommunicateController();
                }
            }
        }
        return instance;
    }


    /**
     * 设置USB通讯
     */
    public void initConnectUsb(Context context) {
        // Initializes without ids; initUsbPidVid is the variant that passes the vendor and product
        // ids.
        USBManager.getInstance().init(context);
    }

    /*
     * 设置USB VID PID
     * */
    public void initUsbPidVid(Context context, int vid, int pid) {
        USBManager.getInstance().init(context, vid, pid);
    }

    /*
     * 设置为USB协议
     * */
    public void switchToUsb() {
        // The flag in CommunicationManager selects the transport; switchToBluetooth clears the
        // same flag.
        CommunicationManager.getInstance().setUsb(true);
    }


    /*
     *设置为蓝牙协议
     * */
    public void switchToBluetooth() {
        CommunicationManager.getInstance().setUsb(false);
    }

    /*
     * 判断是否初始化   BLE通讯 蓝牙通讯协议
     * */
    public boolean isInitBleService() {
        // True when either the message service or the OTA service is set up, so messageService and
        // modifyService each do nothing once either is active.
        return BLERxManager.getInstance().isInitService() || BLERxManager.getInstance().isInitOtaService();
    }


    /*
     * 初始化 BLE通讯 蓝牙通讯协议
     * */
    public void messageService() {
        if (isInitBleService()) {
            return;
        }

        // Reached only when neither BLE service has been initialized.
        BLERxManager.getInstance().msgBLEService();

    }

    /*
     * 获取手柄mac地址
     * */
    public String getMacAddress() {
        return BLERxManager.getInstance().getMacAddress();
    }

    /*
     * BLE通讯 蓝牙通讯 进行修改服务
     * */
    public void modifyService(MessageCallBack messageCallback) {
        // Returning here means the callback below, which is what writes every chunk after the
        // first, is installed only when neither BLE service was already initialized.
        if (isInitBleService()) {
            return;
        }
        // notification reports that setup completed, upgradeRate reports progress and writes the
        // next chunk, and onError finishes or fails the upgrade.
        CommunicationManager.getInstance().setOtaMessageCallback(new OtaMessageCallback() {
            @Override
            public void notification() {
                // messageCallback is only told that setup completed; upgrade results go to
                // upgradeCallBack instead.
                if (messageCallback != null) {
                    messageCallback.complete();
                }
            }

            @Override
            public void upgradeRate(int upgradeRate) {
                // Progress is reported before the chunk size check, so a report goes out even on
                // the event that then fails the upgrade.
                if (upgradeCallBack != null) {
                    upgradeCallBack.upgradeProgress(upgradeRate, total);
                }

                // number is still zero if upgradeRate arrives before getSendBytesNumber has
                // succeeded; no chunk index can be derived, so the upgrade fails with code 2.
                if (number == 0) {
                    if (upgradeCallBack != null) {
                        Log.i("CommunicateController", "最大烧录包为0");
                        upgradeCallBack.upgradeFail(2);
                        upgradeCallBack = null;
                    }
                } else {
                    // upgradeRate is divided by the chunk size and rounded up to give the next
                    // chunk index. With 1000 bytes in 240-byte chunks (5 chunks), upgradeRate 480
                    // gives index 2, the third chunk; upgradeRate 1000 gives ceil(4.17) = 5, equal
                    // to the chunk count, so limitUpgrade schedules the finishing step.
                    int ceil = (int) Math.ceil((double) upgradeRate / (double) number);
                    limitUpgrade(ceil);
                }

            }

            @Override
            public void onError(int status) {
                // Status 100 finishes the upgrade the same way limitUpgrade does past the last
                // chunk, after 100 ms on the main looper; any other status fails with code 5.
                if (100 == status) {
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        completeOtaUpgrade();
                    }, 100);

                } else {
                    if (upgradeCallBack != null) {
                        Log.i("CommunicateController", "发送升级数据失败 = " + status);
                        upgradeCallBack.upgradeFail(5);
                        upgradeCallBack = null;
                    }
                }
            }
        });

        // The callback is set before the OTA service is started, so it is already in place when
        // the service starts raising events.
        CommunicationManager.getInstance().otaBLEService();
    }

    /**
     * 注册USB状态监听
     */
    public void registerUsbConnectStateListener(UsbConnectListener usbConnectListener) {
        USBManager.getInstance().setUsbConnectListener(usbConnectListener);
    }

    /**
     * 获取手柄信息
     */
    public void queryDeviceInfo(CommunicateCallback<QueryHandleInfoRsp> callback) {
        // Query wrappers like this one pass the code to complete and then the response to
        // response, both only when callback is non-null; rsp is passed on as received even when
        // the code is a failure.
        KrCmdController.getInstance().queryHandleInfoReq((code, rsp) -> {
            if (callback != null) {
                callback.complete(code);
                callback.response(rsp);
            }
        });
    }

    /*
     * 注册电池监听,查询一次马上回复
     * */
    public void queryElectricQuantity(EscalationCallback<ElectricEvent> callback) {
        // The battery answer comes back as a pushed event, not through the request callback: this
        // listener keeps only ElectricEventRsp responses and hands on their ElectricEvent.
        CommunicationManager.getInstance().registerEscalationListener(rsp -> {
            if (rsp instanceof ElectricEventRsp) {
                ElectricEvent event = ((ElectricEventRsp) rsp).getElectricEvent();
                if (callback != null) {
                    callback.escalate(event);
                }
            }
        });

        // Sent with a null callback after the listener is registered, so the reply arrives through
        // that listener.
        KrCmdController.getInstance().queryElectricQuantity(null);
    }


    /*
     * 设置手柄模式
     * */
    public void switchHandleMode(int mode, CommunicateCallback<BaseRsp> callback) {
        // Setter wrappers like this one report only the code; the response object is not passed
        // on.
        KrCmdController.getInstance().setKeyBoardMode(mode, (code, rsp) -> {
            if (callback != null) {
                callback.complete(code);
            }
        });
    }


    /*
     * 查询手柄模式
     * */
    public void queryHandleMode(CommunicateCallback<QueryHandleModeRsp> callback) {
        KrCmdController.getInstance().queryHandleMode((code, rsp) -> {
            if (callback != null) {
                callback.complete(code);
                callback.response(rsp);
            }
        });
    }

    /*
     * 注册测试模式监听
     * */
    public void registerModeListener(EscalationCallback<TestModeEventRsp> callback) {
        // Hands on the whole TestModeEventRsp, unlike the battery and calibration listeners, which
        // unwrap an event object.
        CommunicationManager.getInstance().registerEscalationListener(rsp -> {
            if (rsp instanceof TestModeEventRsp) {
                TestModeEventRsp event = (TestModeEventRsp) rsp;
                if (callback != null) {
                    callback.escalate(event);
                }
            }
        });
    }

    /*
     * 取消注册监听
     * */
    public void unregisterModeListener() {
        // Passes null to the same registration call the register methods use, rather than calling
        // a separate removal method.
        CommunicationManager.getInstance().registerEscalationListener(null);
    }

    /*
     * 开启校准陀螺仪
     * */
    public void beginGyroscope(CommunicateCallback<BaseRsp> callback) {
        // The first argument selects the part being calibrated: 1 in the gyroscope methods, 2 in
        // the rocker methods and 3 in the trigger methods; the second is 0 in all nine. begin, end
        // and complete for one part send the same pair.
        KrCmdController.getInstance().beginAlignGyroscope(1, 0, (code, rsp) -> {
            if (callback != null) {
                callback.complete(code);
            }
        });
    }


    /*
     * 结束校准陀螺仪
     * */
    public void endGyroscope(CommunicateCallback<AlignGyroscopeRsp> callback) {
        // end is the step that returns the calibration result; completeGyroscope then sends the
        // caller's pointsNum.
        KrCmdController.getInstance().endAlignGyroscope(1, 0, (code, rsp) -> {
            if (callback != null) {
                callback.complete(code);
                callback.response(rsp);
            }
        });
    }

    /*
     * 应用校准陀螺仪数据
     * */
    public void completeGyroscope(int pointsNum, CommunicateCallback<BaseRsp> callback) {
        KrCmdController.getInstance().completeAlignGyroscope(1, 0, pointsNum, (code, rsp) -> {
            if (callback != null) {
                callback.complete(code);
            }
        });
    }

    /*
     * 开启摇杆校准
     * */
    public void beginRocker(CommunicateCallback<BaseRsp> callback) {
        // Rocker and trigger calibration use the same KrCmdController calls and differ only in the
        // selector, 2 here against 3 for the trigger.
        KrCmdController.getInstance().beginAlignRockerOrTrigger(2, 0, (code, rsp) -> {
            if (callback != null) {
                callback.complete(code);
            }
        });
    }

    /*
     * 结束摇杆校准
     * */
    public void endRocker(CommunicateCallback<AlignRockerOrTriggerRsp> callback) {
        KrCmdController.getInstance().endAlignRockerOrTrigger(2, 0, (code, rsp) -> {
            if (callback != null) {
                callback.complete(code);
                callback.response(rsp);
            }
        });
    }

    /*
     * 完成摇杆校准
     * */
    public void completeRocker(int pointsNum, CommunicateCallback<BaseRsp> callback) {
        // pointsNum comes from the caller, as in completeGyroscope.
        KrCmdController.getInstance().completeAlignRockerOrTrigger(2, 0, pointsNum, (code, rsp) -> {
            if (callback != null) {
                callback.complete(code);
            }
        });
    }

    /*
     * 开始扳机校准
     * */
    public void beginTrigger(CommunicateCallback<BaseRsp> callback) {
        // Selector 3 marks this as the trigger calibration.
        KrCmdController.getInstance().beginAlignRockerOrTrigger(3, 0, (code, rsp) -> {
            if (callback != null) {
                callback.complete(code);
            }
        });
    }


    /*
     * 结束扳机校准
     * */
    public void endTrigger(CommunicateCallback<AlignRockerOrTriggerRsp> callback) {
        KrCmdController.getInstance().endAlignRockerOrTrigger(3, 0, (code, rsp) -> {
            if (callback != null) {
                callback.complete(code);
                callback.response(rsp);
            }
        });
    }

    /*
     * 完成扳机校准
     * */
    public void completeTrigger(int pointsNum, CommunicateCallback<BaseRsp> callback) {
        KrCmdController.getInstance().completeAlignRockerOrTrigger(3, 0, pointsNum, (code, rsp) -> {
            if (callback != null) {
                callback.complete(code);
            }
        });
    }

    /*
     * 注册摇杆校准监听
     * */
    public void registerCalibrateListener(EscalationCallback<DeviceAlignEvent> callback) {
        // Unwraps DeviceAlignRsp to its DeviceAlignEvent and passes it on even if it is null,
        // unlike registerSettingListener, which drops a null event.
        CommunicationManager.getInstance().registerEscalationListener(rsp -> {
            if (rsp instanceof DeviceAlignRsp) {
                DeviceAlignEvent event = ((DeviceAlignRsp) rsp).getAlignEvent();
                if (callback != null) {
                    callback.escalate(event);
                }
            }
        });
    }


    /*
     * 查询支持手柄的校准按键集合
     * */
    public void queryAlignHandleKey(CommunicateCallback<AlignHandleKeyRsp> callback) {
        // Sends 0, while the macro, record, burst, mapper and sub-config queries below send 1.
        KrCmdController.getInstance().queryAlignHandleKey(0, (code, rsp) -> {
            if (callback != null) {
                callback.complete(code);
                callback.response(rsp);
            }
        });
    }

    /*
     * 查询手柄支持的宏按键
     * */
    public void queryMacroHandleKey(CommunicateCallback<MacroSupportRsp> callback) {
        KrCmdController.getInstance().queryMacroSupportReq(1, (code, rsp) -> {
            if (callback != null) {
                callback.complete(code);
                callback.response(rsp);
            }
        });
    }

    /*
     * 查询手柄的录制按键
     * */
    public void queryChildHandleKey(CommunicateCallback<RecordSupportRsp> callback) {
        KrCmdController.getInstance().queryRecordSupportReq(1, (code, rsp) -> {
            if (callback != null) {
                callback.complete(code);
                callback.response(rsp);
            }
        });
    }


    /*
     * 查询手柄的连发按键
     * */
    public void queryBurstHandleKey(CommunicateCallback<BurstSupportRsp> callback) {
        KrCmdController.getInstance().queryBurstSupportReq(1, (code, rsp) -> {
            if (callback != null) {
                callback.complete(code);
                callback.response(rsp);
            }
        });
    }

    /*
     * 查询手柄的映射按键
     * */
    public void queryMapperHandleKey(CommunicateCallback<MapperSupportRsp> callback) {
        KrCmdController.getInstance().queryMapperSupportReq(1, (code, rsp) -> {
            if (callback != null) {
                callback.complete(code);
                callback.response(rsp);
            }
        });
    }

    /*
     * 查询手柄的映射设置内容
     * */
    public void queryMapperSettingHandleKey(CommunicateCallback<MapperSettingRsp> callback) {
        KrCmdController.getInstance().queryMapperSettingReq(1, (code, rsp) -> {
            if (callback != null) {
                callback.complete(code);
                callback.response(rsp);
            }
        });
    }


    /*
     * 查询手柄时间
     * */
    public void queryHandleTime(CommunicateCallback<QueryHandleTimeRsp> callback) {
        KrCmdController.getInstance().queryHandleTimeReq((code, rsp) -> {
            if (callback != null) {
                callback.complete(code);
                callback.response(rsp);
            }
        });
    }


    /*
     * 查询宏子配置
     * */
    public void queryMacroInfo(CommunicateCallback<MacroSubConfigRsp> callback) {
        KrCmdController.getInstance().queryMacroSubReq(1, (code, rsp) -> {
            if (callback != null) {
                callback.complete(code);
                callback.response(rsp);
            }
        });
    }

    /*
     * 查询当前宏配置
     * */
    public void queryHandleInfo(CommunicateCallback<MacroHandleConfigRsp> callback) {
        // Second argument 3 asks for the current config; queryDefaultHandleInfo sends the same
        // request with 4.
        KrCmdController.getInstance().queryMacroHandleReq(1, 3, (code, rsp) -> {
            if (callback != null) {
                callback.complete(code);
                callback.response(rsp);
            }
        });
    }


    /*
     * 查询手柄当前映射
     * */
    public void queryMapperInfo(CommunicateCallback<MacroMappingKeyRsp> callback) {
        KrCmdController.getInstance().queryMappingKeyReq(1, (code, rsp) -> {
            if (callback != null) {
                callback.complete(code);
                callback.response(rsp);
            }
        });
    }


    /*
     * 查询手柄当前灯光效果
     * */
    public void queryLightingEffect(CommunicateCallback<QueryLightingEffect2Rsp> callback) {
        // 0x02 here; queryDefaultLighting sends 0x03 to the same request.
        KrCmdController.getInstance().queryLightingEffect2(0x02, (code, rsp) -> {
            if (callback != null) {
                callback.complete(code);
                callback.response(rsp);
            }
        });
    }


    /*
     * 进入平台模式
     * */
    public void startMacroInfo(CommunicateCallback<BaseRsp> callback) {
        // Both arguments are fixed at 1 and 0; the caller supplies only the callback.
        KrCmdController.getInstance().setMacroPlatform(1, 0, (code, rsp) -> {
            if (callback != null) {
                callback.complete(code);
            }
        });
    }


    /*
     * 设置宏定义内容
     * */
    public void setMacroKey(int keyType, int flag, int motion, int key, int upKey, int[] keys, CommunicateCallback<BaseRsp> callback) {
        KrCmdController.getInstance().setMacroSubKeys(keyType, flag, motion, key, upKey, keys, (code, rsp) -> {
            if (callback != null) {
                callback.complete(code);
            }
        });
    }

    /*
     * 设置连发按钮的周期
     * */
    public void setMacroCycleTime(int cls, int period, CommunicateCallback<BaseRsp> callback) {
        // The first argument is fixed at 1; only cls and period come from the caller.
        KrCmdController.getInstance().setMacroCycleTimeReq(1, cls, period, (code, rsp) -> {
            if (callback != null) {
                callback.complete(code);
            }
        });
    }

    /*
     * 设置连发按钮的速率
     * */
    public void setMacroBurst(int cls, int rt, int rl, CommunicateCallback<BaseRsp> callback) {
        KrCmdController.getInstance().setMacroBurstRate(cls, rt, rl, (code, rsp) -> {
            if (callback != null) {
                callback.complete(code);
            }
        });
    }

    /*
     * 设置按钮的映射写入
     * */
    public void setMacroKeyMapping(int cls, int value, CommunicateCallback<BaseRsp> callback) {
        KrCmdController.getInstance().setMacroKeyMapping(cls, value, (code, rsp) -> {
            if (callback != null) {
                callback.complete(code);
            }
        });
    }


    /*
     * 将按钮映射成键鼠值
     * */
    public void setMacroKeyMouse(int cls, int value, CommunicateCallback<BaseRsp> callback) {
        KrCmdController.getInstance().setMacroKeyMouse(cls, value, (code, rsp) -> {
            if (callback != null) {
                callback.complete(code);
            }
        });
    }

    /*
     * 将按钮映射成键值
     * */
    public void setMacroKeyKeyboard(int cls, int value, CommunicateCallback<BaseRsp> callback) {
        KrCmdController.getInstance().setMacroKeyKeyboard(cls, value, (code, rsp) -> {
            if (callback != null) {
                callback.complete(code);
            }
        });
    }


    /*
     * 写入摇杆映射直线数据
     * */
    public void setMacroRocker(MacroRockerLinear linear, CommunicateCallback<BaseRsp> callback) {
        KrCmdController.getInstance().setMacroRockerLinear(linear, (code, rsp) -> {
            if (callback != null) {
                callback.complete(code);
            }
        });
    }



    /*
     * 写入摇杆映射写入可用点数据
     * */
    public void setMacroRockerPoint(int keyType, int count, List<MacroPoint> points, CommunicateCallback<BaseRsp> callback) {
        // count is passed separately from the list; setMacroJoyStickCurve passes 2 with the
        // two-point list getList builds, so the two agree there.
        KrCmdController.getInstance().setMacroRockerPointReq(keyType, count, points, (code, rsp) -> {
            if (callback != null) {
                callback.complete(code);
            }
        });
    }

    /*
     * 写入摇杆曲线映射数据
     * */
    public void setMacroJoyStickCurve(int  joyStick,int type, CommunicateCallback<BaseRsp> callback) {

        // Stick 0 writes key type 0x0D and any other value 0x0E; the points are the two that
        // getList builds for type.
        setMacroRockerPoint(joyStick==0? 0x0D:0x0E, 2, getList(type), new CommunicateCallback<BaseRsp>() {
            @Override
            public void complete(int code) {
                if (callback != null) {
                    callback.complete(code);
                }
            }

            @Override
            public void response(BaseRsp response) {
                if (callback != null) {
                    callback.response(response);
                }
            }
        });
    }


    /*
     * 写入扳机力量映射数据
     * */
    public void setMacroTrigger(int keyType, int count, int pointStart,int pointEnd, CommunicateCallback<BaseRsp> callback) {
        // pointStart and pointEnd are passed as given, with no range check here.
        KrCmdController.getInstance().setMacroTrigger(keyType, count, pointStart, pointEnd, (code, rsp) -> {
            if (callback != null) {
                callback.complete(code);
            }
        });
    }


    /*
     * 扳机力量映射点位数据
     * */
    public void setMacroTriggerPoint(int keyType, int count, List<MacroPoint> points, CommunicateCallback<BaseRsp> callback) {
        KrCmdController.getInstance().setMacroTriggerPointReq(keyType, count, points, (code, rsp) -> {
            if (callback != null) {
                callback.complete(code);
            }
        });
    }

    /*
     * 写入扳机映射曲线数据
     * */
    public void setMacroTriggerCurve(int  trigger,int type, CommunicateCallback<BaseRsp> callback) {

        // Trigger 0 writes key type 0x03 and any other value 0x04; the points come from getList as
        // in setMacroJoyStickCurve.
        setMacroTriggerPoint(trigger==0? 0x03:0x04, 2, getList(type), new CommunicateCallback<BaseRsp>() {
            @Override
            public void complete(int code) {
                if (callback != null) {
                    callback.complete(code);
                }
            }

            @Override
            public void response(BaseRsp response) {
                if (callback != null) {
                    callback.response(response);
                }
            }
        });
    }

    //获取对应曲线列表
    private List<MacroPoint> getList(int type) {
        // Builds two points for a curve type. Type 2 is type 0 with x and y swapped in each point:
        // type 0 gives (0x42, 0x14) then (0x50, 0x21), type 2 gives (0x14, 0x42) then (0x21,
        // 0x50); type 1 gives (0x21, 0x22) then (0x42, 0x43).
        List<MacroPoint> list = new ArrayList<>();

        MacroPoint macroPoint = new MacroPoint();
        if (type == 0) {
            macroPoint.setX_axis(0x42);
            macroPoint.setY_axis(0x14);
        } else if (1 == type) {
            macroPoint.setX_axis(0x21);
            macroPoint.setY_axis(0x22);
        } else if (2 == type) {
            macroPoint.setX_axis(0x14);
            macroPoint.setY_axis(0x42);
        }
        // Added whatever the type, so a type other than 0, 1 or 2 still yields two points whose
        // axes are never set here.
        list.add(macroPoint);

        MacroPoint macroPoint1 = new MacroPoint();
        if (type == 0) {
            macroPoint1.setX_axis(0x50);
            macroPoint1.setY_axis(0x21);
        } else if (1 == type) {
            macroPoint1.setX_axis(0x42);
            macroPoint1.setY_axis(0x43);
        } else if (2 == type) {
            macroPoint1.setX_axis(0x21);
            macroPoint1.setY_axis(0x50);
        }
        list.add(macroPoint1);
        return list;
    }


    /*
     * 监听平台模式
     * */
    public void registerSettingListener(EscalationCallback<MapModeEvent> callback) {
        CommunicationManager.getInstance().registerEscalationListener(rsp -> {
            if (rsp != null && rsp instanceof MapModeEventRsp) {
                MapModeEvent modeEvent = ((MapModeEventRsp) rsp).getModeEvent();
                // A null MapModeEvent is dropped here rather than passed to the callback.
                if (modeEvent != null && callback != null) {
                    callback.escalate(modeEvent);
                }
            }
        });
    }


    /*
     * 写入屏幕分辨率数据
     * */
    public void setScreenSize(int coefficient, int width, int height, CommunicateCallback<BaseRsp> callback) {
        // coefficient, width and height are forwarded as given.
        KrCmdController.getInstance().setScreenSize(coefficient, width, height, (code, rsp) -> {
            if (callback != null) {
                callback.complete(code);
            }
        });
    }


    /*
     * 写入映射值
     * */
    public void setKeyMapping(int keyId, long mapperValue, int ctrl, int alt, int shift, int win, int leftKey, int disturb, int jump, int keyboard, CommunicateCallback<BaseRsp> callback) {
        // keyId is an int and mapperValue a long here; the ten-value setMacroKey below takes the
        // opposite types, a long keyId and an int mapperValue.
        KrCmdController.getInstance().setKeyMapping(keyId, mapperValue, ctrl, alt, shift, win, leftKey, disturb, jump, keyboard, (code, rsp) -> {
            if (callback != null) {
                callback.complete(code);
            }
        });
    }

    /*
     * 设置宏内容
     * */
    public void setMacroKey(long keyId, int mapperValue, int ctrl, int alt, int shift, int win, int leftKey, int disturb, int jump, int keyboard, CommunicateCallback<BaseRsp> callback) {
        // This overload differs from the six-argument setMacroKey above in argument count, so Java
        // never confuses the two.
        KrCmdController.getInstance().setMacroKey(keyId, mapperValue, ctrl, alt, shift, win, leftKey, disturb, jump, keyboard, (code, rsp) -> {
            if (callback != null) {
                callback.complete(code);
            }
        });
    }

    /*
     * 宏触发配置
     * */
    public void setMacroKeyTrigger(long keyId, int mapperValue, CommunicateCallback<BaseRsp> callback) {
        KrCmdController.getInstance().setMacroKeyTrigger(keyId, mapperValue, (code, rsp) -> {
            if (callback != null) {
                callback.complete(code);
            }
        });
    }


    /*
     * 宏终止键
     * */
    public void setMacroTerminationKey(long keyId, long termination, CommunicateCallback<BaseRsp> callback) {
        // Both keyId and termination are long values forwarded unchanged.
        KrCmdController.getInstance().setMacroTerminationKey(keyId, termination, (code, rsp) -> {
            if (callback != null) {
                callback.complete(code);
            }
        });
    }


    /*
     * 映射写入结束
     * */
    public void keyMappingEnd(int mode, int status, CommunicateCallback<BaseRsp> callback) {
        // mode and status are forwarded as given to end the mapping write.
        KrCmdController.getInstance().keyMappingEnd(mode, status, (code, rsp) -> {
            if (callback != null) {
                callback.complete(code);
            }
        });
    }

    /*
     * 设置手柄震动
     * */
    public void setMacroVibration(int leftVibration, int rightVibration, CommunicateCallback<BaseRsp> callback) {
        // Levels are passed unscaled, unlike vibrationTest, which multiplies by 2.55.
        KrCmdController.getInstance().setVibrationLevel(leftVibration, rightVibration, (code, rsp) -> {
            if (callback != null) {
                callback.complete(code);
            }
        });
    }


    /*
     * 设置手柄灯光模式
     * */
    public void setLightingMode(int duration, int gradient, int brightness, int breathe, int charged, int lowPower, CommunicateCallback<BaseRsp> callback) {
        // The six lighting values go to the device in the order received.
        KrCmdController.getInstance().setLightModeEffect(duration, gradient, brightness, breathe, charged, lowPower, (code, rsp) -> {
            if (callback != null) {
                callback.complete(code);
            }
        });
    }

    /*
     * 设置手柄呼吸灯值
     * */
    public void setLightingColor(int red, int green, int blue, int brightness, CommunicateCallback<BaseRsp> callback) {
        // The first argument is fixed at 0; the caller supplies only the colour and brightness.
        KrCmdController.getInstance().setLightingEffect(0, red, green, blue, brightness, (code, rsp) -> {
            if (callback != null) {
                callback.complete(code);
            }
        });
    }


    /*
     * 写入 kinect 配置
     * */
    public void setMacroKinect(MacroKinect kinect, CommunicateCallback<BaseRsp> callback) {
        // The whole MacroKinect object is forwarded in one request.
        KrCmdController.getInstance().setKinectConfigReq(kinect, (code, rsp) -> {
            if (callback != null) {
                callback.complete(code);
            }
        });
    }


    /*
     * 完成编程数据
     * */
    public void completeMacroInfo(CommunicateCallback<BaseRsp> callback) {
        KrCmdController.getInstance().setMacroProfileEnd((code, rsp) -> {
            if (callback != null) {
                callback.complete(code);
            }
        });
    }

    /*
     * 测试震动
     * */
    public void vibrationTest(int left, int right, CommunicateCallback<BaseRsp> callback) {
        // Left and right are multiplied by 2.55 and truncated: 100 becomes 255, 50 becomes 127
        // (127.5 cut down), 0 stays 0; the third argument is fixed at 0x03.
        KrCmdController.getInstance().forceVibrationTest((int) ((float) left * 2.55f), (int) ((float) right * 2.55f), 0x03, (code, rsp) -> {
            if (callback != null) {
                callback.complete(code);
            }
        });
    }

    /*
     * 重置固件
     * */
    public void resetFirmware(CommunicateCallback<BaseRsp> callback) {
        KrCmdController.getInstance().resetKeyBoard((code, rsp) -> {
            if (callback != null) {
                callback.complete(code);
            }
        });
    }

    /**
     * 设置响应时间
     */
    public void setLevelTime(int levelTime) {
        // Stored by BLERxManager; nothing in this class reads it back.
        BLERxManager.getInstance().setLevelTime(levelTime);
    }


    public void otaUpgrade(byte[] data) {
        // A null or empty image returns without any report, so a registered listener hears no
        // outcome for it.
        if (data == null || data.length == 0) {
            return;
        }
        // total is set before the first request so the progress reports in upgradeRate use this
        // image's length.
        this.total = data.length;
        upgradeFirmware(data);
    }

    /**
     * 升级固件
     *
     * @param data <p>
     *             第一步 准备升级接口
     */

    private void upgradeFirmware(byte[] data) {
        // Step one sends the image CRC and length; only when that succeeds is the chunk size asked
        // for, otherwise the upgrade fails with code 1.
        KrCmdController.getInstance().deviceOTAReady(Utils.crc(data), data.length, (code, rsp) -> {
            if (code == REQUEST_SUCCESS) {
                KrCmdController.getInstance().getSendBytesNumber((code1, response) -> {
                    // A chunk size of 0 counts as unreadable, since no chunk could carry data.
                    if (code1 == REQUEST_SUCCESS && response.getBytesNumber() > 0) {
                        // Kept in the field because upgradeRate later divides by it to find the
                        // next chunk.
                        this.number = response.getBytesNumber();
                        sendingFirmware(data, this.number);
                    } else {
                        if (upgradeCallBack != null) {
                            Log.i("CommunicateController", "获取最大烧录包失败");
                            upgradeCallBack.upgradeFail(2);
                            upgradeCallBack = null;
                        }
                    }

                });
            } else {
                if (upgradeCallBack != null) {
                    Log.i("CommunicateController", "准备升级接口失败");
                    upgradeCallBack.upgradeFail(1);
                    upgradeCallBack = null;
                }
            }
        });
    }


    /*
     * 第二步发送升级数据
     * */
    private void sendingFirmware(byte[] bytes, int number) {
        // Cleared first so chunks of an earlier image do not stay ahead of the new ones.
        arrayList.clear();
        byte[] buffers;
        int start = 0;
        int count = bytes.length;
        while (count > 0) {
            // Cuts the image into packets of at most number bytes. The last packet may be shorter.
            // For example, 1000 bytes at 240 gives packets of 240, 240, 240, 240 and 40.
            int min = Math.min(count, number);
            count = count - min;
            buffers = new byte[min];
            System.arraycopy(bytes, start, buffers, 0, min);
            arrayList.add(buffers);
            start = start + min;
        }

        // Only the first chunk is written here; every later chunk is written from the upgradeRate
        // callback.
        limitUpgrade(0);
    }

    /*
     * 升级数据进度
     * */
    private void limitUpgrade(int count) {
        // Nothing to send when no image has been split yet.
        if (arrayList.isEmpty()) {
            return;
        }

        // An index at or past the end means every chunk has been written, so the finishing request
        // is posted 100 ms later on the main looper.
        if (count >= arrayList.size()) {
            new Handler(Looper.getMainLooper()).postDelayed(this::completeOtaUpgrade, 100);
            return;
        }

        byte[] bytes = arrayList.get(count);
        // The write callback acts only on failure, reporting code 3; on code 0 it does nothing,
        // and advancing waits for upgradeRate.
        CommunicationManager.getInstance().writeOtaUpgrade(bytes, errorCode -> {
            if (errorCode != 0) {
                if (upgradeCallBack != null) {
                    Log.i("CommunicateController", "发送升级数据失败= " + errorCode);
                    upgradeCallBack.upgradeFail(3);
                    upgradeCallBack = null;
                }
            }
        });

    }

    /*
     * 第三部 发送完成升级接口
     * */
    private void completeOtaUpgrade() {
        // Step three. On success it reports progress and then success; any other code fails with
        // 4.
        KrCmdController.getInstance().deviceOTAComplete((code, rsp) -> {
            if (code == REQUEST_SUCCESS) {
                if (upgradeCallBack != null){
                    // Progress here counts chunks, not bytes as in upgradeRate; sending the chunk
                    // count as both values marks the upgrade as complete.
                    int size = arrayList.size();
                    upgradeCallBack.upgradeProgress(size,size);
                }

                if (upgradeCallBack != null) {
                    Log.i("CommunicateController", "升级成功");
                    upgradeCallBack.upgradeSuccess();
                    // Cleared after success, so if completion runs a second time, through both
                    // onError status 100 and limitUpgrade, nothing is reported again.
                    upgradeCallBack = null;
                }
            } else {
                if (upgradeCallBack != null) {
                    Log.i("CommunicateController", "完成升级接口失败 = " + code);
                    upgradeCallBack.upgradeFail(4);
                    upgradeCallBack = null;
                }
            }
        });
    }

    public void registerUpgradeListener(UpgradeCallBack upgradeCallBack) {
        // Replaces any earlier listener; it must be set before otaUpgrade, since each step reads
        // this field when it reports.
        this.upgradeCallBack = upgradeCallBack;
    }


    /*
     * 查询默认灯效
     * */
    public void queryDefaultLighting(CommunicateCallback<QueryLightingEffect2Rsp> callback) {
        KrCmdController.getInstance().queryLightingEffect2(0x03, (code, rsp) -> {
            if (callback != null) {
                callback.complete(code);
                callback.response(rsp);
            }
        });
    }

    /*
     * 查询手柄默认宏配置
     * */
    public void queryDefaultHandleInfo(CommunicateCallback<MacroHandleConfigRsp> callback) {
        KrCmdController.getInstance().queryMacroHandleReq(1, 4, (code, rsp) -> {
            if (callback != null) {
                callback.complete(code);
                callback.response(rsp);
            }
        });
    }


    /*
     * 开始录制宏
     * */
    public void beginRecordMacro(CommunicateCallback<BaseRsp> callback) {
        // Starts recording on the device; only the result code is passed back.
        KrCmdController.getInstance().setRecordMacroStart((code, rsp) -> {
            if (callback != null) {
                callback.complete(code);
            }
        });
    }


    /*
     * 结束录制宏
     * */
    public void completeRecordMacro(boolean isClose, CommunicateCallback<BaseRsp> callback) {
        // isClose is forwarded unchanged to the stop request.
        KrCmdController.getInstance().setRecordMacroStop(isClose, (code, rsp) -> {
            if (callback != null) {
                callback.complete(code);
            }
        });
    }


    /*
     * 监听宏模式事件
     * */
    public void registerMacroEventListener(EscalationCallback<MacroModeEvent> callback) {
        CommunicationManager.getInstance().registerEscalationListener(rsp -> {
            // Unlike registerSettingListener, the event is passed on even when getModeEvent
            // returns null.
            if (rsp != null && rsp instanceof MacroModeEventRsp) {
                MacroModeEvent modeEvent = ((MacroModeEventRsp) rsp).getModeEvent();
                if ( callback != null) {
                    callback.escalate(modeEvent);
                }
            }
        });
    }


    /*
     * 查询扳机阈值信息
     * */
    public void queryTriggerTrip(int keyId,CommunicateCallback<TriggerTripRsp> callback) {
        // keyId selects which trigger is queried.
        KrCmdController.getInstance().queryTriggerTrip(keyId,(code, rsp) -> {
            if (callback != null) {
                callback.complete(code);
                callback.response(rsp);
            }
        });
    }



    /*
     * 写入扳机阈值数据
     * */
    public void setTriggerTrip(int keyId,int value,CommunicateCallback<BaseRsp> callback) {
        // keyId and value are forwarded with no range check here.
        KrCmdController.getInstance().setTriggerTrip(keyId,value,(code, rsp) -> {
            if (callback != null) {
                callback.complete(code);
            }
        });
    }


    /*
     * 查询工作模式
     * */
    public void queryDeviceWorkingMode(CommunicateCallback<ParamRsp> callback) {
        // The working mode comes back in a ParamRsp passed on through response.
        KrCmdController.getInstance().queryDeviceWorkingMode((code, rsp) -> {
            if (callback != null) {
                callback.complete(code);
                callback.response(rsp);
            }
        });
    }

    /*
     * 写入摇杆折中线配置
     * */
    public void setMotionHorizontalAxial(int value,CommunicateCallback<BaseRsp> callback) {
        // value is forwarded unchanged; queryMotionHorizontalAxial reads the setting back.
        KrCmdController.getInstance().setMotionHorizontalAxial(value ,(code, rsp) -> {
            if (callback != null) {
                callback.complete(code);
            }
        });
    }

    /*
     * 查询摇杆折中线配置
     * */
    public void queryMotionHorizontalAxial( CommunicateCallback<MotionAxialRsp> callback) {
        KrCmdController.getInstance().queryMotionHorizontalAxial((code, rsp) -> {
            if (callback != null) {
                callback.complete(code);
                callback.response(rsp);
            }
        });
    }


    /**
     * 注册特殊状态监听
     */
    public void registerSpecialListener(OnSpecialListener<ModeEscalationRsp> specialListener){

        // Passed straight to CommunicationManager, apart from the escalation listeners registered
        // above.
        CommunicationManager.getInstance().registerSpecialListener(specialListener);

    }


    /*
     *设置连接超时
     * */
    public void setConnectTimeOut(long timeOut){
        // The timeout is forwarded to BLERxManager unchanged.
        BLERxManager.getInstance().setConnectTimeOut(timeOut);
    }


}
