/*
 * Exposes one shared entry point for a Bluetooth LE game controller. It configures and opens the
 * link through BLERxManager, and nearly every public method forwards its arguments to a matching
 * KrCmdController request, then hands the result code and typed response to an optional callback.
 * Listeners for test-mode key events and keyboard multimedia events are registered on
 * CommunicationManager and filtered by response type. Firmware upgrade keeps state in this
 * instance: the image is announced with its CRC and length, split into chunks sized by the device,
 * and sent one chunk at a time, with each next chunk chosen from progress reports delivered to the
 * callback that modifyService installs. The expected order is registerUpgradeListener, then
 * modifyService, then otaUpgrade; each success or failure outcome reports to that listener once
 * and then clears it.
 */
package com.quavetro.platform.controller;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.clj.fastble.data.BleDevice;
import com.quavetro.platform.kr.model.MacroKinect;
import com.quavetro.platform.kr.model.MacroPoint;
import com.quavetro.platform.kr.model.MacroRockerLinear;
import com.quavetro.platform.kr.model.MultiKeyMapping;
import com.quavetro.platform.kr.response.AisleLightBrightnessRsp;
import com.quavetro.platform.kr.response.AisleLightSwitchRsp;
import com.quavetro.platform.kr.response.AxialExchangeRsp;
import com.quavetro.platform.kr.response.BaseRsp;
import com.quavetro.platform.kr.response.BurstSupportRsp;
import com.quavetro.platform.kr.response.ChargingDocRsp;
import com.quavetro.platform.kr.response.JoystickContraryDeadZoneRsp;
import com.quavetro.platform.kr.response.KinectMappingModeRsp;
import com.quavetro.platform.kr.response.MacroHandleInfoRsp;
import com.quavetro.platform.kr.response.MacroMappingKeyRsp;
import com.quavetro.platform.kr.response.MacroSubConfigRsp;
import com.quavetro.platform.kr.response.MacroSupportRsp;
import com.quavetro.platform.kr.response.MapperSettingRsp;
import com.quavetro.platform.kr.response.MapperSupportRsp;
import com.quavetro.platform.kr.response.MotionMappingTypeRsp;
import com.quavetro.platform.kr.response.MotionOuterDeadZoneRsp;
import com.quavetro.platform.kr.response.MotionXYAxisRatioRsp;
import com.quavetro.platform.kr.response.MultiKeyMappingListRsp;
import com.quavetro.platform.kr.response.MultiKeyMappingRsp;
import com.quavetro.platform.kr.response.QueryCurrentLightingEffectRsp;
import com.quavetro.platform.kr.response.QueryHandleInfoRsp;
import com.quavetro.platform.kr.response.QueryHandleTimeRsp;
import com.quavetro.platform.kr.response.QueryLightingPositionEffectRsp;
import com.quavetro.platform.kr.response.QueryLightingPositionGroupRsp;
import com.quavetro.platform.kr.response.QueryRateOfReturnRsp;
import com.quavetro.platform.kr.response.RecordSupportRsp;
import com.quavetro.platform.kr.response.SleepTimeRsp;
import com.quavetro.platform.kr.response.SpotlightSwitchRsp;
import com.quavetro.platform.kr.response.TestKeyboardMultimediaEventRsp;
import com.quavetro.platform.kr.response.TestModeKeyEventRsp;
import com.quavetro.platform.kr.response.TriggerTestVibrationRsp;
import com.quavetro.platform.kr.response.TriggerVibrationRsp;
import com.quavetro.platform.listener.BluetoothStateMpListener;
import com.quavetro.platform.listener.EscalationCallback;
import com.quavetro.platform.listener.LogInfoListener;
import com.quavetro.platform.listener.MessageCallBack;
import com.quavetro.platform.listener.FenroTiaCallback;
import com.quavetro.platform.listener.OtaMessageCallback;
import com.quavetro.platform.listener.UpgradeCallBack;
import com.quavetro.platform.manager.BLERxManager;
import com.quavetro.platform.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 魔派控制器
 */
public class FenroTiaController {

    /**
     * Result code the OTA steps compare against; any other code stops the upgrade with a fail
     * code. The plain wrappers pass the code through unchanged, so their callers must compare it
     * themselves.
     */
    public static final int REQUEST_SUCCESS = 0;// 请求成功

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built object.
     */
    private static volatile FenroTiaController instance;

    /**
     * Chunks of the image being upgraded. sendingFirmware rebuilds the list, limitUpgrade reads it
     * by index, and completeOtaUpgrade reads its size. It stays empty until the first upgrade is
     * split, which makes limitUpgrade do nothing.
     */
    private final List<byte[]> arrayList = new ArrayList<>();

    /**
     * The one upgrade listener shared by the whole OTA flow. Each outcome (success or any failure
     * code) is reported to it and then the field is set to null, so only the first outcome is
     * delivered and later events are dropped until a listener is registered again.
     */
    private UpgradeCallBack upgradeCallBack;

    /**
     * Byte length of the image given to otaUpgrade, sent as the second argument of every
     * upgradeProgress call made from upgradeRate.
     */
    private int total = 0;
    /**
     * Chunk size granted by the device. It stays 0 until getSendBytesNumber answers with a
     * positive value, and upgradeRate treats 0 as a failure rather than use it as a divisor.
     */
    private int number = 0;


    /**
     * Private so getInstance is the only source of the controller, which keeps the OTA fields
     * above shared by all callers.
     */
    private FenroTiaController() {
    }

    /**
     * Creates the instance lazily. The outer null check skips locking once it exists, and the
     * inner check stops two threads that both passed the first check from building two instances.
     */
    public static FenroTiaController getInstance() {
        if (instance == null) {
            synchronized (FenroTiaController.class) {
                if (instance == null) {
                    instance = new FenroTiaController();
                }
            }
        }
        return instance;
    }

    /**
     * 连接蓝牙
     *
     * @param device
     */
    public void connect(BleDevice device) {
        // Logs a fixed version string on every connect call.
        Log.i("FenroTiaController", "SDK_VERSION : 1.1.14");
        // Both UUID triples are fixed in code and set again on every connect, before the
        // connection is started; the first triple goes to the message setter and the second to the
        // OTA setter.
        BLERxManager.getInstance().setBluetoothUUID("0000FF00-0000-1000-8000-00805F9B34FB", "0000FF01-0000-1000-8000-00805F9B34FB", "0000FF02-0000-1000-8000-00805F9B34FB");
        BLERxManager.getInstance().setOtaBluetoothUUID("0000FF10-0000-1000-8000-00805F9B34FB", "0000FF11-0000-1000-8000-00805F9B34FB", "0000FF12-0000-1000-8000-00805F9B34FB");
        // The lambda handed to connect starts the message service directly. messageService offers
        // the same start to callers, but guarded by the initialization check that this path does
        // not use.
        BLERxManager.getInstance().connect(device, () -> {
            BLERxManager.getInstance().msgBLEService();
        });
    }

    /**
     * 注册连接状态监听
     *
     * @param bluetoothStateListener
     */
    public void registerConnectStateListener(BluetoothStateMpListener bluetoothStateListener) {
        BLERxManager.getInstance().setBluetoothStateListener(bluetoothStateListener);
    }

    /**
     * 设置日志输出接口
     *
     * @param logInfoListener
     */
    public void setLogInfoListener(LogInfoListener logInfoListener) {
        BLERxManager.getInstance().setLogInfoListener(logInfoListener);
    }

    /**
     * 切换手柄模式
     *
     * @param mode
     * @param callback
     */
    public void switchHandleMode(int mode, FenroTiaCallback<BaseRsp> callback) {
        // Like every wrapper below, the lambda adapts the request's (code, data) result to
        // FenroTiaCallback and drops it when callback is null, so null is accepted and the command
        // is still sent.
        KrCmdController.getInstance().setKeyBoardMode(mode, (code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }

    /**
     * 查询蓝牙版本、遥控版本信息
     *
     * @param callback
     */
    public void queryDeviceInfo(FenroTiaCallback<QueryHandleInfoRsp> callback) {
        // Takes no arguments; the response arrives typed as QueryHandleInfoRsp through the same
        // null-guarded callback.
        KrCmdController.getInstance().queryHandleInfoReq((code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }

    /**
     * 宏信息开始
     *
     * @param callback
     */
    public void startMacroInfo(FenroTiaCallback<BaseRsp> callback) {
        // Always sends the fixed arguments 1 and 0; callers cannot choose them.
        KrCmdController.getInstance().setMacroPlatform(1, 0, (code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }

    /**
     * 宏信息完成
     *
     * @param callback
     */
    public void completeMacroInfo(FenroTiaCallback<BaseRsp> callback) {
        // Sends the profile-end request with no arguments of its own.
        KrCmdController.getInstance().setMacroProfileEnd((code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }

    /**
     * 查询连发支持的键位
     *
     * @param callback
     */
    public void querySupportBurstHandleKey(FenroTiaCallback<BurstSupportRsp> callback) {
        // Passes a fixed first argument of 1, as do the mapper support, mapper setting, mapping
        // key, macro sub, macro support and record support queries below.
        KrCmdController.getInstance().queryBurstSupportReq(1, (code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }

    /**
     * 设置宏功能连发档位
     *
     * @param keyIndex key_Index
     * @param boolStart 操作状态：true：开始按下 false：按下结束
     * @param fast 快慢
     * @param callback
     */
    public void setMacroBurst(int keyIndex, int boolStart, int fast, FenroTiaCallback<BaseRsp> callback) {
        // keyIndex, boolStart and fast are forwarded in this order with no range checks.
        KrCmdController.getInstance().setMacroBurstRate( keyIndex, boolStart, fast, (code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }

    /**
     * 1. 设置宏的振动档位
     *
     * @param keyIndex key_Index
     * @param boolStart 操作状态：true：开始按下 false：按下结束
     */
    public void setMacroVibration(int keyIndex, int boolStart, FenroTiaCallback<BaseRsp> callback) {
        // Forwards keyIndex and boolStart in order; no level value is taken here.
        KrCmdController.getInstance().setVibrationLevel( keyIndex, boolStart,(code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }

    /**
     * 2. 振动测试
     *
     * @param leftPercent 左电机百分比0-100
     * @param rightPercent 右电机百分比0-100
     * @param vibLength 振动时间1 - 100 每度位50毫秒
     */
    public void vibrationTest(int leftPercent, int rightPercent, int vibLength, FenroTiaCallback<BaseRsp> callback) {
        // Scales each percentage to the 0-255 range by multiplying by 2.55 and casting to int,
        // which drops the fraction: 50 becomes 127 and 1 becomes 2. vibLength is forwarded
        // unscaled. Inputs are not clamped, so a value outside 0-100 gives a result outside 0-255.
        KrCmdController.getInstance().forceVibrationTest( (int)(leftPercent *2.55), (int)(rightPercent *2.55), vibLength,(code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }

    /**
     * 设置扳机模拟测试振动
     * @param type 0代表关闭，1代表开启
     */
    public void setTriggerTestVibration(int type,FenroTiaCallback<BaseRsp> callback) {
        // type goes through unchanged; no check limits it to 0 or 1 here.
        KrCmdController.getInstance().setTriggerTestVibration(type,(code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }

    /**
     * 查询扳机模拟测试振动状态
     */
    public void queryTriggerTestVibration(FenroTiaCallback<TriggerTestVibrationRsp> callback) {
        KrCmdController.getInstance().queryTriggerTestVibration((code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }


    /**
     * 设置扳机振动
     * @param type 1-3
     */
    public void setTriggerVibration(int type,FenroTiaCallback<BaseRsp> callback) {
        // type goes through unchanged; no check limits it to 1-3 here.
        KrCmdController.getInstance().setTriggerVibration(type,(code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }


    /**
     * 查询扳机振动
     */
    public void queryTriggerVibration(FenroTiaCallback<TriggerVibrationRsp> callback) {
        KrCmdController.getInstance().queryTriggerVibration((code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }

    /**
     * 查询映射支持的键位
     *
     * @param callback
     */
    public void queryMapperHandleKey(FenroTiaCallback<MapperSupportRsp> callback) {
        KrCmdController.getInstance().queryMapperSupportReq(1, (code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }

    /**
     * 查询映射配置
     *
     * @param callback
     */
    public void queryMapperSettingHandleKey(FenroTiaCallback<MapperSettingRsp> callback) {
        KrCmdController.getInstance().queryMapperSettingReq(1, (code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }

    /**
     * 查询映射信息
     *
     * @param callback
     */
    public void queryMapperInfo(FenroTiaCallback<MacroMappingKeyRsp> callback) {
        KrCmdController.getInstance().queryMappingKeyReq(1, (code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }

    /**
     * 设置键位映射_手柄设置
     *
     * @param originalKeyId  原始key_id
     * @param boostKeyId 增强key_id
     */
    public void setMacroKeyMapping(int originalKeyId, int boostKeyId, FenroTiaCallback<BaseRsp> callback) {
        // Both key ids are forwarded as given, original first.
        KrCmdController.getInstance().setMacroKeyMapping(originalKeyId, boostKeyId, (code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }

    /**
     * 1.1 设置键位映射_鼠标设置
     *
     * @param operationType  操作类型: 0 点按；1 长按连发；2 延时连发
     * @param keyValue  键值
     */
    public void setMacroKeyMouse(int operationType, int keyValue, FenroTiaCallback<BaseRsp> callback) {
        // operationType and keyValue are forwarded in this order without checks.
        KrCmdController.getInstance().setMacroKeyMouse(operationType, keyValue, (code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }

    /**
     * 1.2 设置键位映射_键盘设置
     *
     * @param operationType  操作类型: 0 点按；1 长按连发；2 延时连发
     * @param keyValue  键值
     */
    public void setMacroKeyKeyboard(int operationType, int keyValue, FenroTiaCallback<BaseRsp> callback) {
        // Same argument order as setMacroKeyMouse, sent through the keyboard request instead.
        KrCmdController.getInstance().setMacroKeyKeyboard(operationType, keyValue, (code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }

    /**
     * 查询宏的依附关系
     *
     * @param callback
     */
    public void queryMacroInfo(FenroTiaCallback<MacroSubConfigRsp> callback) {
        KrCmdController.getInstance().queryMacroSubReq(1, (code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }

    /**
     * 查询宏支持的键位
     *
     * @param callback
     */
    public void queryMacroHandleKey(FenroTiaCallback<MacroSupportRsp> callback) {
        KrCmdController.getInstance().queryMacroSupportReq(1, (code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }

    /**
     * 查询手柄支持的子键位
     *
     * @param callback
     */
    public void queryChildHandleKey(FenroTiaCallback<RecordSupportRsp> callback) {
        KrCmdController.getInstance().queryRecordSupportReq(1, (code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }

    /**
     * 查询手柄录制开关状态
     *
     * @param callback
     */
    public void queryHandleTime (FenroTiaCallback<QueryHandleTimeRsp> callback) {
        KrCmdController.getInstance().queryHandleTimeReq((code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }


    /**
     * 设置宏映射
     *
     * @param keyValue 原始迷你板键位key_id
     * @param type 操作状态：true：开始按下 false：按下结束
     * @param fast 速度：1 / 2 / 3 / m
     * @param ptRepeat 宏按键组里面的按键重复
     * @param dragSpeed 宏组内鼠标拖动速度
     * @param macroKeys 宏子按键按键数组
     */
    public void setMacroKey(int keyValue, int type, int fast, int ptRepeat, int dragSpeed, int[] macroKeys, FenroTiaCallback<BaseRsp> callback) {
        // All six values and the macroKeys array are handed over as given; the array is not
        // checked for null or length here.
        KrCmdController.getInstance().setMacroSubKeys(keyValue, type, fast, ptRepeat, dragSpeed, macroKeys, (code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }

    /**
     * 直接键发送宏的子按键
     *
     * @param keyValue 宏id
     * @param subKey 子按键ID
     */
    public void setMacroCycleTime(int keyValue, int subKey, FenroTiaCallback<BaseRsp> callback) {
        // Sends the fixed first argument 1 ahead of keyValue and subKey.
        KrCmdController.getInstance().setMacroCycleTimeReq(1, keyValue, subKey, (code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }

    /**
     * 设置多键映射
     *
     * @param multiKeyMapping 映射内容
     */
    public void setMultiKeyMapping(MultiKeyMapping multiKeyMapping, FenroTiaCallback<BaseRsp> callback) {
        // The MultiKeyMapping object is handed over as is; none of its fields are read or checked
        // in this class.
        KrCmdController.getInstance().setMultiKeyMapping(multiKeyMapping, (code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }

    /**
     * 根据某个键位index查询多键映射信息
     *
     * @param keyIndex key无符号8位的键值
     */
    public void queryMultiMappingByKey(int keyIndex, FenroTiaCallback<MultiKeyMappingRsp> callback) {
        // keyIndex is forwarded as an int; no check keeps it within an unsigned 8-bit range here.
        KrCmdController.getInstance().queryMultiMappingByKey(keyIndex, (code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }

    /**
     * 查询所有多键映射键位信息
     */
    public void queryAllMultiMappingKey(FenroTiaCallback<MultiKeyMappingListRsp> callback) {
        KrCmdController.getInstance().queryAllMultiMappingKey((code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }

    /**
     * 设置宏摇杆线性灵敏度
     *
     * @param macroRockerLinear
     */
    public void setMacroRocker(MacroRockerLinear macroRockerLinear, FenroTiaCallback<BaseRsp> callback) {
        // The MacroRockerLinear object is passed through without being read here.
        KrCmdController.getInstance().setMacroRockerLinear(macroRockerLinear, (code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }

    /**
     * 设置宏摇杆自定义曲线
     *
     * @param rockerType 摇杆类型 1: 右X，2: 右Y，3: 左X、4: 左Y
     * @param countLimit 坐标个数限制，0~20
     * @param rockerPointList 坐标集合
     */
    public void setMacroRockerPoint(int rockerType, int countLimit, List<MacroPoint> rockerPointList, FenroTiaCallback<BaseRsp> callback) {
        // countLimit is forwarded separately from rockerPointList and is not compared with the
        // list's size here.
        KrCmdController.getInstance().setMacroRockerPointReq(rockerType, countLimit, rockerPointList, (code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }

    /**
     * 宏编辑设置摇杆死区补偿
     *
     * @param type 上下左右
     * @param value 0~255
     */
    public void setRockerDeadCompensate( int type, int value, FenroTiaCallback<BaseRsp> callback) {
        // type and value are forwarded without checks; no clamp keeps value within 0-255 here.
        KrCmdController.getInstance().setRockerDeadCompensate(type, value, (code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }

    /**
     * 宏编辑-设置摇杆往摇杆死区后退值
     *
     * @param type 上下左右
     * @param value 0~255
     */
    public void setRockerDeadBackCompensate( int type, int value, FenroTiaCallback<BaseRsp> callback) {
        KrCmdController.getInstance().setRockerDeadBackCompensate( type, value, (code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }

    /**
     * 宏编辑-设置摇杆方法与按键ID
     *
     * @param method 摇杆键位
     * @param direction 方向上下左右
     * @param keyid 转换后对应按键ID
     * @param triggerType 触发模式，点按，连发，延时连发
     */
    public void setRockerMethodAndKey( int method, int direction, int keyid, int triggerType, FenroTiaCallback<BaseRsp> callback) {
        // The four ints are forwarded in the order method, direction, keyid, triggerType.
        KrCmdController.getInstance().setRockerMethodAndKey( method, direction, keyid, triggerType, (code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }

    /**
     * 宏编辑-设置摇杆映射输出轨迹
     *
     * @param method 摇杆键位
     * @param throttle 节流阀
     */
    public void setRockerOutputTrajectory( int method, int throttle, FenroTiaCallback<BaseRsp> callback) {
        KrCmdController.getInstance().setRockerOutputTrajectory( method, throttle, (code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }

    /**
     * 宏编辑-触发映射支持数值1-200
     *
     * @param keyIndex 转换后对应按键ID
     * @param triggerType 触发模式，点按，连发，延时连发
     * @param depthA 位置深度
     * @param depthB 位置深度
     */
    public void setMacroTrigger( int keyIndex, int triggerType, int depthA, int depthB, FenroTiaCallback<BaseRsp> callback) {
        // depthA and depthB are forwarded without checks against any 1-200 range.
        KrCmdController.getInstance().setMacroTrigger( keyIndex, triggerType, depthA, depthB, (code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }

    /**
     * 宏编辑设置扳机自定义曲线
     *
     * @param triggerType 扳机方向 1：左扳机,2:右扳机
     * @param countLimit 坐标长度 0-16
     * @param triggerPointList 坐标集合
     */
    public void setMacroTriggerPoint( int triggerType, int countLimit, List<MacroPoint> triggerPointList, FenroTiaCallback<BaseRsp> callback) {
        // As with the rocker curve, countLimit and the point list travel separately and are not
        // cross-checked here.
        KrCmdController.getInstance().setMacroTriggerPointReq( triggerType, countLimit, triggerPointList, (code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }

    /**
     * 宏编辑设置快速扳机开关
     *
     * @param keyIndex 映射结束后的键位index
     * @param isOpen 宏开关 0关闭 非0 打开
     */
    public void setQuickTriggerSwitch( int keyIndex,int isOpen, FenroTiaCallback<BaseRsp> callback) {
        KrCmdController.getInstance().SetQuickTriggerSwitchReq( keyIndex, isOpen, (code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }

    /**
     * 宏编辑-设置体感配置
     *
     * @param kinect
     */
    public void setMacroKinect(MacroKinect kinect, FenroTiaCallback<BaseRsp> callback) {
        // The MacroKinect object is passed to setKinectConfigReq as is.
        KrCmdController.getInstance().setKinectConfigReq(kinect, (code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }

    /**
     * 宏编辑-查询体感触发映射支持数值1-200
     */
    public void queryKinectTriggerSupport(FenroTiaCallback<BaseRsp> callback) {
        // The result arrives typed only as BaseRsp, so any richer data depends on the object
        // KrCmdController supplies.
        KrCmdController.getInstance().QueryKinectTriggerSupport((code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }

    /**
     * 宏编辑查询Kinect当前映射模式
     */
    public void queryKinectMappingModeReq(FenroTiaCallback<KinectMappingModeRsp> callback) {
        KrCmdController.getInstance().QueryKinectMappingModeReq((code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }


    /**
     * 宏编辑-4.2.1体感设置横轴转换
     */
    public void setMotionHorizontalAxial(int type, FenroTiaCallback<BaseRsp> callback) {
        // type is forwarded unchanged to the horizontal-axis request.
        KrCmdController.getInstance().setMotionHorizontalAxial(type,(code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }

    /**
     * 宏编辑-4.2.2 体感设置轴向反转
     */
    public void setMotionXYReversal(int type,int type1, FenroTiaCallback<BaseRsp> callback) {
        // type and type1 are forwarded in this order with no checks.
        KrCmdController.getInstance().SetMotionXYReversal(type,type1,(code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }

    /**
     * 宏编辑-4.2.3 体感设置死区补偿
     */
    public void setMotionDeadZoneCompensate(int deadZone, FenroTiaCallback<BaseRsp> callback) {
        KrCmdController.getInstance().SetMotionDeadZoneCompensate(deadZone,(code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }

    /**
     * 宏编辑-4.2.4 体感自定义曲线
     */
    public void setMotionPointReq(List<MacroPoint> points, FenroTiaCallback<BaseRsp> callback) {
        // The point list goes through as given; unlike the rocker and trigger curves, no separate
        // count is passed.
        KrCmdController.getInstance().setMotionPointReq(points,(code, data) -> {
            if (callback != null) {
                callback.complete(code, data);

            }
        });
    }


    /**
     * 宏编辑-4.2.5 体感线性灵敏度
     */
    public void setMotionSecondarySensitivity( int type, int ssPitch, int ssYaw, int ssRoll, FenroTiaCallback<BaseRsp> callback) {
        // type and the three sensitivity values are forwarded in order.
        KrCmdController.getInstance().SetMotionSecondarySensitivity( type, ssPitch, ssYaw, ssRoll,(code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }

    /**
     * X Y 轴比例：1-100；X 代表高4bit，Y代表低4bit；设置为0则为静默模式
     */
    public void setMotionXYAxisRatio( int ratio, FenroTiaCallback<BaseRsp> callback) {
        KrCmdController.getInstance().setMotionXYAxisRatio( ratio,(code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }

    /**
     * 查询 X Y 轴比例：1-100；X 代表高4bit，Y代表低4bit；设置为0则为静默模式
     */
    public void queryMotionXYAxisRatio(FenroTiaCallback<MotionXYAxisRatioRsp> callback) {
        KrCmdController.getInstance().queryMotionXYAxisRatio((code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }


    /**
     * 查询体感映射类型：0->鼠标-自由移动；1->鼠标-速度移动；2->摇杆映射
     */
    public void queryMotionMappingType(FenroTiaCallback<MotionMappingTypeRsp> callback) {
        KrCmdController.getInstance().queryMotionMappingType((code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }

    /**
     * 设置体感映射类型：0->鼠标-自由移动；1->鼠标-速度移动；2->摇杆映射
     */
    public void setMotionMappingType(int ratio, FenroTiaCallback<BaseRsp> callback) {
        // The int named ratio here is forwarded as the mapping type value.
        KrCmdController.getInstance().setMotionMappingType( ratio,(code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }

    /**
     * 设置输出模式为摇杆映射时的外圈死区
     */
    public void setMotionOuterDeadZone( int ratio, FenroTiaCallback<BaseRsp> callback) {
        KrCmdController.getInstance().setMotionOuterDeadZone( ratio,(code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }

    /**
     * 查询输出模式为摇杆映射时的外圈死区
     */
    public void queryMotionOuterDeadZone(FenroTiaCallback<MotionOuterDeadZoneRsp> callback) {
        KrCmdController.getInstance().queryMotionOuterDeadZone((code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }


    /**
     * 查询手柄休眠时间
     */
    public void querySleepTime(FenroTiaCallback<SleepTimeRsp> callback) {
        // Takes no arguments; the result arrives as SleepTimeRsp.
        KrCmdController.getInstance().querySleepTime((code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }


    /**
     * 设置手柄休眠时间，时间1单位：分钟
     */
    public void setSleepTime(int time, FenroTiaCallback<BaseRsp> callback) {
        // time is forwarded without a range check.
        KrCmdController.getInstance().setSleepTimeReq(time,(code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }


    /**
     * 设置手柄回报率
     */
    public void setRateOfReturn(int value, FenroTiaCallback<BaseRsp> callback) {
        // value is forwarded unchanged.
        KrCmdController.getInstance().setRateOfReturn(value,(code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }


    /**
     * Same pass-through pattern as the setter above, with the response typed as
     * QueryRateOfReturnRsp.
     */
    public void queryRateOfReturn(FenroTiaCallback<QueryRateOfReturnRsp> callback) {
        KrCmdController.getInstance().QueryRateOfReturn((code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }

    /**
     * 设置手柄充电座
     *
     * @param value Dock_Charging 0 1
     */
    public void setChargingDock(int value, FenroTiaCallback<BaseRsp> callback) {
        // value is forwarded unchanged; nothing here limits it to 0 or 1.
        KrCmdController.getInstance().setChargingDock(value,(code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }

    /**
     * Takes no arguments; the answer comes back typed as ChargingDocRsp.
     */
    public void queryChargingDock(FenroTiaCallback<ChargingDocRsp> callback) {
        KrCmdController.getInstance().queryChargingDock((code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }

    /**
     * 查询灯光组
     */
    public void queryLightingPositionGroup(FenroTiaCallback<QueryLightingPositionGroupRsp> callback) {
        KrCmdController.getInstance().queryLightingPositionGroup((code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }

    /**
     * 查询灯光组效果
     */
    public void queryLightingPositionEffect(FenroTiaCallback<QueryLightingPositionEffectRsp> callback) {
        KrCmdController.getInstance().queryLightingPositionEffect((code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }

    /**
     * 查询灯光当前效果
     */
    public void queryCurrentLightingEffect(FenroTiaCallback<QueryCurrentLightingEffectRsp> callback) {
        KrCmdController.getInstance().queryCurrentLightingEffect((code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }

    /**
     * 设置灯光组颜色
     */
    public void setLightGroupColor(int index, int r, int g, int b, int duration, int time, FenroTiaCallback<BaseRsp> callback) {
        // All six ints go through as given; no range checks on the colour channels, duration or
        // time happen here.
        KrCmdController.getInstance().setLightGroupColor(index, r, g, b, duration, time, (code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }

    /**
     * 设置灯光组效果
     */
    public void setLightGroupEffect(int index, int value, int rate, int r, int g, int b, int patchTime, FenroTiaCallback<BaseRsp> callback) {
        // The seven ints are forwarded in this order without checks.
        KrCmdController.getInstance().setLightGroupEffect(index, value, rate, r, g, b, patchTime, (code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }

    /**
     * 查询宏编辑所有参数
     */
    public void queryMacroHandleInfo(FenroTiaCallback<MacroHandleInfoRsp> callback) {
        // Takes no arguments; the result arrives as MacroHandleInfoRsp.
        KrCmdController.getInstance().QueryMacroHandleInfo((code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }
    


    /**
     * 重置固件
     */
    public void resetFirmware(FenroTiaCallback<BaseRsp> callback) {
        // Sends the reset request with no arguments; only the result code and a BaseRsp come back.
        KrCmdController.getInstance().resetKeyBoard((code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }

    /**
     * 注册测试模式按键事件监听
     */
    public void registerTestModeListener(EscalationCallback<TestModeKeyEventRsp> callBack) {
        // Wraps the caller's listener in a type filter: only events that are TestModeKeyEventRsp
        // instances are cast and passed on, and any other event is ignored. A null callBack still
        // registers the wrapper, which then drops everything.
        CommunicationManager.getInstance().registerEscalationListener(rsp -> {
            if (rsp instanceof TestModeKeyEventRsp) {
                TestModeKeyEventRsp data = (TestModeKeyEventRsp) rsp;
                if (callBack != null) {
                    callBack.escalate(data);
                }
            }
        });
    }

    /**
     * 判断是否已经初始化蓝牙服务
     */
    private boolean isInitBleService() {
        // True when either the message service or the OTA service reports itself initialized;
        // messageService and modifyService both return early on true.
        return BLERxManager.getInstance().isInitService() || BLERxManager.getInstance().isInitOtaService();
    }

    /**
     * 启动消息服务
     */
    public void messageService() {
        // Skipped whenever either service already reports initialized.
        if (isInitBleService()) return;
        BLERxManager.getInstance().msgBLEService();
    }

    /**
     * 设置OTA消息回调并启动OTA服务
     *
     * @param messageCallback
     */
    public void modifyService(MessageCallBack messageCallback) {
        // Because of this early return, the OTA callbacks below are installed only when neither
        // service reports initialized; otherwise messageCallback is never wired up.
        if (isInitBleService()) return;
        // This callback drives the chunked send: notification relays to messageCallback,
        // upgradeRate reports progress and picks the next chunk, and onError either finishes the
        // upgrade or reports failure.
        CommunicationManager.getInstance().setOtaMessageCallback(new OtaMessageCallback() {
            @Override
            public void notification() {
                if (messageCallback != null) {
                    messageCallback.complete();
                }
            }

            // current is passed to upgradeProgress against total and divided by the chunk size
            // below, so both uses read it as a count of bytes received.
            @Override
            public void upgradeRate(int current) {
                // Progress is reported before the zero check, so a listener can see one progress
                // event even when the upgrade then fails.
                if (upgradeCallBack != null) {
                    upgradeCallBack.upgradeProgress(current, total);
                }
                // number is still 0 if a report comes before getSendBytesNumber has answered or
                // when no upgrade has set it. Failing with code 2 here, the same code as a failed
                // chunk-size query, stops the next index from being computed from a zero divisor.
                if (number == 0) {
                    if (upgradeCallBack != null) {
                        Log.i("FenroTiaController","最大烧录包为0");
                        upgradeCallBack.upgradeFail(2);
                        upgradeCallBack = null;
                    }
                    return;
                }
                // Rounds up: with number = 20, current = 40 gives index 2 (the third chunk), and
                // current = 45 for a 45-byte image gives ceil(2.25) = 3, which equals the chunk
                // count and makes limitUpgrade finish the upgrade.
                int nextIndex = (int) Math.ceil(current / (double) number);
                Log.i("BleManager", "发送升级数据  已接收 = " + current + " 每次number = " + number + " 下一个index = " + nextIndex);
                // Each progress report leads to at most one chunk write, so chunks go out one at a
                // time, paced by the reports.
                limitUpgrade(nextIndex);
            }

            @Override
            public void onError(int error) {
                // Error 100 is handled as a finish signal, not a failure: completion runs on the
                // main looper after 100 ms, the same path limitUpgrade takes once the index passes
                // the last chunk.
                if (100 == error) {
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        completeOtaUpgrade();
                    }, 100);
                    return;
                }
                // Any other error ends the upgrade with fail code 5; with no listener registered
                // it is dropped silently.
                if (upgradeCallBack != null) {
                    Log.i("FenroTiaController","发送升级数据失败 = " + error);
                    upgradeCallBack.upgradeFail(5);
                    upgradeCallBack = null;
                }
            }
        });
        // The callback is set on CommunicationManager first and the OTA service started second, in
        // that order.
        CommunicationManager.getInstance().otaBLEService();
    }

    /**
     * 设置指令写入间隔
     *
     * @param levelTime
     */
    public void setLevelTime(int levelTime) {
        // The interval is forwarded unchanged; this class does not use it.
        BLERxManager.getInstance().setLevelTime(levelTime);
    }

    /**
     * 对当前手柄进行OTA升级
     *
     * @param bytes otaData
     */
    public void otaUpgrade(byte[] bytes) {
        // Null or empty images are ignored without calling the listener, so no fail code is
        // reported for them.
        if (bytes == null || bytes.length == 0) return;
        // Stored before the device handshake so upgradeRate can report progress against the full
        // byte length.
        this.total = bytes.length;
        upgradeFirmware(bytes);
    }

    private void upgradeFirmware(byte[] bytes) {
        // First step: announces the image's CRC, computed by Utils.crc, and its length. Chunks are
        // prepared only after both this request and the chunk-size query succeed.
        KrCmdController.getInstance().deviceOTAReady(Utils.crc(bytes), bytes.length, (code, data) -> {
            if (code == REQUEST_SUCCESS) {
                // Second step asks the device how many bytes one write may carry; a positive
                // answer becomes number.
                KrCmdController.getInstance().getSendBytesNumber((code1, data1) -> {
                    // A chunk size of 0 counts as unreadable, since no chunk could carry data.
                    if (code1 == REQUEST_SUCCESS && data1.getBytesNumber() > 0) {
                        // Kept in the field because upgradeRate later needs it to turn the
                        // received count into the next chunk index.
                        number = data1.getBytesNumber();
                        sendingFirmware(bytes, number);
                    } else {
                        if (upgradeCallBack != null) {
                            Log.i("FenroTiaController","获取最大烧录包失败");
                            upgradeCallBack.upgradeFail(2);
                            upgradeCallBack = null;
                        }
                    }
                });
            } else {
                // Fail code 1 marks a rejected preparation step; nothing is split or sent.
                if (upgradeCallBack != null) {
                    Log.i("FenroTiaController","准备升级接口失败");
                    upgradeCallBack.upgradeFail(1);
                    upgradeCallBack = null;
                }
            }
        });
    }

    /**
     * 对手柄开始升级
     *
     * @param bytes  优化后的数据
     * @param number 最大包
     */
    private void sendingFirmware(byte[] bytes, int number) {
        // Clears chunks from any earlier upgrade so the indexes computed in upgradeRate refer only
        // to this image.
        arrayList.clear();
        int dataLength = bytes.length;
        int index = 0;
        // This splits the image into chunks of at most number bytes, and only the last chunk can
        // be shorter. For example, 45 bytes with number = 20 gives chunks of 20, 20 and 5.
        while (dataLength > 0) {
            int readSize = Math.min(dataLength, number);
            dataLength -= readSize;
            byte[] array = new byte[readSize];
            System.arraycopy(bytes, index, array, 0, readSize);
            arrayList.add(array);
            index += readSize;
        }
        // Sends only the first chunk; each later chunk is requested from upgradeRate as progress
        // arrives.
        limitUpgrade(0);
    }

    /**
     * 发送指定索引的升级数据包，索引越界时完成升级
     *
     * @param index
     */
    private void limitUpgrade(int index) {
        // No chunks means no image has been split yet, so the call does nothing.
        if (arrayList.isEmpty()) return;
        // An index at or past the chunk count means every chunk has gone out; completion is posted
        // to the main looper after 100 ms instead of running inline.
        if (index >= arrayList.size()) {
            new Handler(Looper.getMainLooper()).postDelayed(this::completeOtaUpgrade, 100);
            return;
        }
        byte[] bytes = arrayList.get(index);
        // Only a non-zero write result is handled, with fail code 3; a successful write does
        // nothing here, and the next chunk waits for upgradeRate.
        CommunicationManager.getInstance().writeOtaUpgrade(bytes, error -> {
            if (error != 0) {
                if (upgradeCallBack != null) {
                    Log.i("FenroTiaController","发送升级数据失败= "+error);
                    upgradeCallBack.upgradeFail(3);
                    upgradeCallBack = null;
                }
            }
        });
    }

    /**
     * 完成OTA升级
     */
    private void completeOtaUpgrade() {
        // Final step: asks the device to confirm the upgrade; both limitUpgrade and error 100 in
        // onError lead here.
        KrCmdController.getInstance().deviceOTAComplete((code, data) -> {
            if (code == REQUEST_SUCCESS) {
                if (upgradeCallBack != null) {
                    // Full progress is reported in chunks, not bytes: the 45-byte example with
                    // number = 20 reports 3 of 3.
                    int size = arrayList.size();
                    upgradeCallBack.upgradeProgress(size, size);
                }
                // Success is reported and then the listener cleared, so a second completion, such
                // as from both the last index and error 100, reaches no one.
                if (upgradeCallBack != null) {
                    Log.i("FenroTiaController","升级成功");
                    upgradeCallBack.upgradeSuccess();
                    upgradeCallBack = null;
                }
            } else {
                // Fail code 4 marks a rejected completion; the device's code is logged but not
                // passed to the listener.
                if (upgradeCallBack != null) {
                    Log.i("FenroTiaController","完成升级接口失败 = "+code);
                    upgradeCallBack.upgradeFail(4);
                    upgradeCallBack = null;
                }
            }
        });
    }

    /**
     * 注册升级监听
     *
     * @param upgradeCallBack UpgradeCallBack
     */
    public void registerUpgradeListener(UpgradeCallBack upgradeCallBack) {
        // Replaces any earlier listener. Because every outcome clears this field, it has to be
        // registered again before each otaUpgrade for the result to be heard.
        this.upgradeCallBack = upgradeCallBack;
    }


    /**
     * 测试键盘多媒体键监听
     *
     * @param callBack 监听接口
     */
    public void setTestKeyboardMultimediaListener(EscalationCallback<TestKeyboardMultimediaEventRsp> callBack) {
        // Same type filter as registerTestModeListener, set through the keyboard multimedia
        // setter: only TestKeyboardMultimediaEventRsp events reach callBack, and a null callBack
        // drops them all.
        CommunicationManager.getInstance().setKeyboardMultimediaListener(rsp -> {
            if (rsp instanceof TestKeyboardMultimediaEventRsp) {
                TestKeyboardMultimediaEventRsp data = (TestKeyboardMultimediaEventRsp) rsp;
                if (callBack != null) {
                    callBack.escalate(data);
                }
            }
        });
    }

    /**
     * 设置过道灯开关
     */
    public void setAisleLightSwitch(boolean value, FenroTiaCallback<BaseRsp> callback) {
        // The boolean goes to KrCmdController unchanged, unlike most setters here, which take
        // ints.
        KrCmdController.getInstance().setAisleLightSwitch(value,(code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }
    /**
     * 查询过道灯开关
     */
    public void queryAisleLightSwitch(FenroTiaCallback<AisleLightSwitchRsp> callback) {
        KrCmdController.getInstance().queryAisleLightSwitch((code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }

    /**
     * 设置过道灯亮度
     */
    public void setAisleLightBrightness(int value, FenroTiaCallback<BaseRsp> callback) {
        // value is forwarded without a range check.
        KrCmdController.getInstance().setAisleLightBrightness(value,(code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }
    /**
     * 查询过道灯亮度
     */
    public void queryAisleLightBrightness(FenroTiaCallback<AisleLightBrightnessRsp> callback) {
        KrCmdController.getInstance().queryAisleLightBrightness((code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }

    /**
     * 设置聚光灯开关
     */
    public void setSpotlightSwitch(boolean value, FenroTiaCallback<BaseRsp> callback) {
        // Same boolean pass-through as the aisle light switch, sent through the spotlight request.
        KrCmdController.getInstance().setSpotlightSwitch(value,(code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }
    /**
     * 查询聚光灯开关
     */
    public void querySpotlightSwitch(FenroTiaCallback<SpotlightSwitchRsp> callback) {
        KrCmdController.getInstance().querySpotlightSwitch((code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }

    /**
     * 摇杆反向死区量
     *
     */
    public void setJoystickContraryDeadZone(int bit7, int bit65, int bit4, FenroTiaCallback<BaseRsp> callback) {
        // The three values are forwarded as separate arguments; no bit packing happens in this
        // class.
        KrCmdController.getInstance().setJoystickContraryDeadZone(bit7,bit65,bit4,(code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }
    /**
     * 查询摇杆反向死区量
     *
     */
    public void queryJoystickContraryDeadZone(FenroTiaCallback<JoystickContraryDeadZoneRsp> callback) {
        KrCmdController.getInstance().queryJoystickContraryDeadZone((code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }

    /**
     * 设置体感轴向转换
     */
    public void setSomatosensoryAxialExchange(int value, FenroTiaCallback<BaseRsp> callback) {
        // value is forwarded unchanged to the axial exchange request.
        KrCmdController.getInstance().setSomatosensoryAxialExchange(value,(code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }
    /**
     * 查询体感轴向转换
     */
    public void querySomatosensoryAxialExchange(FenroTiaCallback<AxialExchangeRsp> callback) {
        KrCmdController.getInstance().querySomatosensoryAxialExchange((code, data) -> {
            if (callback != null) {
                callback.complete(code, data);
            }
        });
    }
}
