/*
 * Turns a DevConfig into a queue of byte commands and writes them one by one to the first
 * connected BLE device, sending the next command only after a notification echoes the second byte
 * of the command at the head of a parallel check list. writeConfigSingle clears the shared queues,
 * appends the commands chosen by BeanWriteConfigType (one type number or write-all) and the device
 * function flags, copies them into the check list, starts a main-thread timeout poller and opens
 * notifications. Once notify succeeds, executeCommands sends the head command, and each matching
 * reply sends the next one. The run reports onSuccess when the queue drains, or onFailure on
 * timeout, notify failure or write failure. Static helpers map button and stick labels to key
 * codes and test key-code families.
 */
package com.fenrotia.mobapad.ui.config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.utils.HexUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.config.DevConfigUtils;
import com.fenrotia.mobapad.config.DeviceManagement;
import com.fenrotia.mobapad.entity.MacroKeyProtocol;
import com.fenrotia.mobapad.http.entity.DevConfig;
import com.fenrotia.mobapad.newPro.bean.BeanWriteConfigType;
import com.fenrotia.mobapad.newPro.utils.CommonExtKt;
import com.fenrotia.mobapad.newPro.utils.KLog2;
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils;
import com.fenrotia.mobapad.newPro.utils.TimeTestUtils;
import com.fenrotia.mobapad.newPro.utils.UtilsConfig;
import com.fenrotia.mobapad.newPro.utils.UtilsFirmware;
import com.fenrotia.mobapad.utils.ByteUtil;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.goldze.mvvmhabit.widget.UtilsLoading;

/**
 * The single enum constant gives one process-wide instance, so the queues, handler and poller are
 * shared by every caller; a new writeConfigSingle call clears the queues of any run still in
 * progress.
 */
public enum WriteConfigUtil {
    INSTANCE;

    /**
     * Receives each requested config through postValue, which may be called from any thread and
     * delivers the value on the main thread.
     */
    private MutableLiveData mConfig = new MutableLiveData<DevConfig>();
    private static final String TAG = "WriteConfigUtil";
    /**
     * One worker thread runs every BLE write from writeNew, so writes leave the caller's thread
     * but keep their submission order.
     */
    private ExecutorService singleThread;
    /**
     * Held weakly so that the long-lived singleton does not keep an Activity context reachable.
     */
    private WeakReference<Context> mContext;
    private Lock lock = new Lock();

    /**
     * Runs once, when INSTANCE is created, so the executor is built a single time for the life of
     * the process.
     */
    WriteConfigUtil() {
        singleThread = Executors.newSingleThreadExecutor();
    }

    /**
     * Precondition: context, config, type and onWriteCallback are non-null, and every config
     * section selected by the type is populated. A missing section throws while the queue is
     * built, and the outer catch turns that into onFailure. Sections are appended in a fixed
     * order, and that order is the order in which they reach the device.
     */
    public void writeConfigSingle(Context context, DevConfig config, BeanWriteConfigType type, OnWriteCallback onWriteCallback) {
        //清空之前的指令
        commandQueue.clear();
        // Both collections must be cleared together, because the check list is later rebuilt as a
        // copy of the queue and has to line up with it entry for entry.
        commandQueueCheck.clear();
        //检查设备是否已连接
        List<BleDevice> bleDevices = BleManager.getInstance().getAllConnectedDevice();
        // Only the first connected device is used. A null or empty list ends the call with
        // onFailure before any state is recorded or any poller is started.
        BleDevice bleDevice = (bleDevices == null || bleDevices.isEmpty()) ? null : bleDevices.get(0);
        if (bleDevice == null) {
            onWriteCallback.onFailure(context.getString(R.string.str_config_write_error_tip));
            return;
        }

        // Besides the section numbers in the comment below, 12 selects the sleep time, 9, 10 and
        // 11 select the sound settings, 10000 selects lighting plus sound, and 10086 and 10087
        // select the opening and closing commands.
        int antoType = type.getType();// 根据type的值判断要写入的配置
        boolean writeALl = type.isWriteAll();// 写入全部配置
        //组装配置数据
        try {
            KLog2.i("当前的配置mEditingConfig：" + MyGsonUtils.getInstance().toJson(DevConfigUtils.INSTANCE.getCurConfig()));
            KLog2.i("写入配置到设备中：对应的DevConfig数据为：" + MyGsonUtils.getInstance().toJson(config));

            // 记录
            mContext = new WeakReference<>(context);
            // postValue is used rather than setValue, so this line works even when the method is
            // not called on the main thread.
            mConfig.postValue(config);

            // 开始逐个写入配置
            KLog2.d("", "2开始写入配置");

            // Queued first, so for write-all it is the first command sent and the first reply
            // expected.
            if (writeALl || antoType == 10086) {
                commandQueue.add(new byte[]{});
            }

            // 2 .写入体感设置    antoType 0 体感设置界面   1 震动级别 2 连发模式  3摇杆死区和灵敏度 4灯光 5扳机死区 6按键映射 7宏配置
            // 判断当前固件是否支持体感
            KLog2.d(TAG, "");
            // The device capability is checked before the type, so a six-axis request on a device
            // without that function queues nothing.
            if (DeviceManagement.INSTANCE.getDevFunc().hasSixAxis() && (writeALl || antoType == 0)) {
                KLog2.d("", "3开始写入体感设置");
                commandQueue.add(new byte[]{});
            }

            // 3.写入震动级别
            KLog2.d(TAG, "震动级别设置");
            if (DeviceManagement.INSTANCE.getDevFunc().hasVibration() && (writeALl || antoType == 1)) {
                KLog2.d("", "3开始写入震动级别设置");
                // [长度 - 0x35 - L - R - 是否上传: 0 不上传 1上传]
                commandQueue.add(new byte[]{0x05, 0x35, (byte) config.sixAxisAndVibration.motor1, (byte) config.sixAxisAndVibration.motor2, (byte) 0x01});
            }
            // 休眠时间
            KLog2.d(TAG, "设置睡眠时间");
            // Because of the parentheses, the capability check applies only to write-all; type 12
            // queues the sleep command whether or not hasAutoShutdownTime is true.
            if ((DeviceManagement.INSTANCE.getDevFunc().hasAutoShutdownTime() && writeALl) || antoType == 12) {
                int autoShutDownTime = config.sixAxisAndVibration.autoShutdownTime;
                // Values above 60 are replaced with 15, so 90 becomes 15 while 60 stays 60. Values
                // of 60 or less, including negatives, are passed through the byte cast unchanged.
                if (autoShutDownTime > 60) {
                    autoShutDownTime = 15;
                }
                // Four bytes, and the leading 0x04 equals the array length, as in the other fixed
                // commands below.
                commandQueue.add(new byte[]{0x04, 0x33, (byte) autoShutDownTime, (byte) 0x01});
            }

            // 3.写入连发模式
            KLog2.d(TAG, "连发模式设置");
            // All three conditions must hold: the turbo section exists, the firmware reports a
            // turbo view, and the type is 2 or write-all.
            if (config.turbo != null && UtilsFirmware.getInstance().checkHasTurboView() && (writeALl || antoType == 2)) {
                KLog2.d("", "4开始写入连发模式设置");
                // turboStateList and autoStateList are read at the same index as keyList, so they
                // must be at least as long; a shorter list throws IndexOutOfBoundsException, which
                // the outer catch reports as failure.
                for (int i = 0; i < config.turbo.keyList.size(); i++) {
                    // 先判断是否有连发和连射
                    int turbo = config.turbo.turboStateList.get(i);
                    boolean hasTurbo = false;
                    if (turbo == 1) {
                        hasTurbo = true;
                    }
                    // The auto state is normalised to 0 or 1 for the command byte. An auto state
                    // of 1 also enables the entry when turboStateList holds 0.
                    int hasAutoTurbo = config.turbo.autoStateList.get(i);
                    if (hasAutoTurbo == 1) {
                        hasAutoTurbo = 1;
                        hasTurbo = true;
                    } else {
                        hasAutoTurbo = 0;
                    }
                    // A key gets a command only if turbo or auto is on and the speed is at least
                    // 1. For example, turbo 0, auto 1 and speed 5 give a command whose auto byte
                    // is 1 and whose speed byte is 5; a speed of 0 skips every key.
                    if (hasTurbo && config.turbo.turboSpeed >= 1) {
                        KLog2.d("", "4开始写入连发模式设置=" + i);
                        // Six bytes, led by the length 0x06, with the key code, the auto flag, the
                        // speed and the trailing flag.
                        byte[] turbo2 = new byte[]{
                                (byte) 0x06,  // 长度
                                (byte) 0x37,  // 自签名
                                config.turbo.keyList.get(i).byteValue(),// key
                                (byte) hasAutoTurbo,                           // 是否连射
                                (byte) config.turbo.turboSpeed,                           // 连发速度
                                (byte) 0x01};                    // 上传标志
                        // Only formats the command for the log line; the queued array is turbo2
                        // itself.
                        String hexStr = HexUtil.formatHexString(turbo2, true);
                        KLog2.i(TAG, "" + MyGsonUtils.getInstance().toJson(hexStr.toUpperCase(Locale.ROOT)));
                        commandQueue.add(turbo2);
                    }
                }
            }
            // 4.写入摇杆死区和灵敏度
            KLog2.d(TAG, "");
            // Fourteen bytes for stick 0. The same midpoint dead-zone value fills both the X slot
            // and the Y slot, and each int field keeps only its low 8 bits after the byte cast.
            if (writeALl || antoType == 3) {
                KLog2.d("", "");
                commandQueue.add(new byte[]{
                        (byte) 0x0E,  // 长度
                        (byte) 0x3F,  // 自签名
                        (byte) 0x00,//摇杆编号
                        (byte) config.rocker.leftRockerMidpointDeadZone,
                        (byte) 0x00,
                        (byte) config.rocker.leftRockerX1,
                        (byte) config.rocker.leftRockerX2,
                        (byte) 0x00,
                        (byte) config.rocker.leftRockerMidpointDeadZone,
                        (byte) 0x00,
                        (byte) config.rocker.leftRockerY1,
                        (byte) config.rocker.leftRockerY2,
                        (byte) 0x00,
                        (byte) 0x01});  // 上传标志
            }
            // 右摇杆
            KLog2.d(TAG, "");
            // Same fourteen-byte layout as the left stick, with stick number 1 and the right-stick
            // fields.
            if (writeALl || antoType == 3) {
                KLog2.d("", "");
                commandQueue.add(new byte[]{(byte) 0x0E,  // 长度
                        (byte) 0x3F,  // 自签名
                        (byte) 0x01,//摇杆编号
                        (byte) config.rocker.rightRockerMidpointDeadZone,
                        (byte) 0x00,
                        (byte) config.rocker.rightRockerX1,
                        (byte) config.rocker.rightRockerX2,
                        (byte) 0x00,
                        (byte) config.rocker.rightRockerMidpointDeadZone,
                        (byte) 0x00,
                        (byte) config.rocker.rightRockerY1,
                        (byte) config.rocker.rightRockerY2,
                        (byte) 0x00,
                        (byte) 0x01});  // 上传标志
            }

            // 6.写入灯光颜色
            KLog2.d(TAG, "");
            // Only lampLights.get(0) is read, so an empty list throws and is reported through the
            // outer catch. The command holds eight bytes, led by 0x08, with R, G and B in the
            // middle.
            if (DeviceManagement.INSTANCE.getDevFunc().hasRGBLighting() && (writeALl || antoType == 4 || antoType == 10000)) {
                KLog2.d("", "7开始写入灯光颜色");
                commandQueue.add(new byte[]{
                        (byte) 0x08, // 长度
                        (byte) 0x4B,
                        (byte) 0x01,
                        (byte) 0x01,
                        (byte) config.lampLights.get(0).R,
                        (byte) config.lampLights.get(0).G,
                        (byte) config.lampLights.get(0).B,
                        (byte) 0x01});
            }

            //7、写入灯光模式
            KLog2.d(TAG, "");
            // The capability and type checks are the same as for the colour command, so colour and
            // mode are always queued as a pair, colour first.
            if (DeviceManagement.INSTANCE.getDevFunc().hasRGBLighting() && (writeALl || antoType == 4 || antoType == 10000)) {
                KLog2.d(TAG, "" + config.lampLights.get(0).lightMode + "/" + config.lampLights.get(0).breathSpeed + "/" + config.lampLights.get(0).brightness);
                KLog2.d("", "8开始写入灯光模式");
                // Nine bytes. The fourth byte is 0x00 when lightMode equals 2 and 0x01 for any
                // other mode; for example, mode 2 gives 0x00 followed by brightness, breath speed
                // and 2.
                commandQueue.add(new byte[]{0x09,
                        (byte) 0x4C,
                        (byte) 0x01,
                        (byte) (config.lampLights.get(0).lightMode != 0x02 ? 0x01 : 0x00),
                        (byte) config.lampLights.get(0).brightness,
                        (byte) config.lampLights.get(0).breathSpeed,
                        (byte) config.lampLights.get(0).lightMode,
                        (byte) 0x00,
                        (byte) 0x01
                });
            }

            KLog2.d(TAG, "设置开关机音效");
            // The on/off switch command is queued for types 9, 10, 11 and 10000, but only when
            // soundEffects is non-null; it carries the power-on and power-off enabled values.
            if (DeviceManagement.INSTANCE.getDevFunc().hasSoundEffects() && (writeALl || antoType == 9 || antoType == 10 || antoType == 11 || antoType == 10000)) {
                if (config.soundEffects != null) {
                    KLog2.d("", "9开始写入开关机音效");
                    commandQueue.add(new byte[]{0x05,
                            (byte) 0x89,

                            (byte) config.soundEffects.getPowerOn().getEnabled(),

                            (byte) config.soundEffects.getPowerOff().getEnabled(),//1/0
                            (byte) 0x01});// 1 上传
                }
            }


            // The power-on melody is queued for types 9, 10 and 10000, so type 11 leaves it out
            // and sends only the switch and the power-off melody.
            if (DeviceManagement.INSTANCE.getDevFunc().hasSoundEffects() && (writeALl || antoType == 9 || antoType == 10 || antoType == 10000) && config.soundEffects != null) {
                KLog2.d("", "10开始写入开机音效");
                if (config.soundEffects.getPowerOn().getLeftChannelData() != null && config.soundEffects.getPowerOn().getLeftChannelData().size() > 0) {
                    // Each left-channel entry becomes one eleven-byte command holding the channel,
                    // the total entry count and the 1-based position. With three entries, the
                    // positions sent are 1, 2 and 3, each with count 3.
                    for (int j = 0; j < config.soundEffects.getPowerOn().getLeftChannelData().size(); j++) {
                        // Bytes 2 and 3 of each converted array are sent, which are the low 16
                        // bits given the high-byte-first order noted further down. For example,
                        // 300 is sent as 0x01 0x2C, and values above 65535 lose their upper bits.
                        byte[] loopTime = ByteUtil.intToBytesHighAhead(config.soundEffects.getPowerOn().getLeftChannelData().get(j).getContinueTime());
                        byte[] intervalTime = ByteUtil.intToBytesHighAhead(config.soundEffects.getPowerOn().getLeftChannelData().get(j).getIntervalTime());

                        commandQueue.add(new byte[]{0x0B,
                                (byte) 0x8A,
                                (byte) 0x01,// 1 左声道
                                (byte) config.soundEffects.getPowerOn().getLeftChannelData().size(),
                                (byte) (j + 1),
                                (byte) config.soundEffects.getPowerOn().getLeftChannelData().get(j).getSound(),
                                loopTime[2],// 连续时间H
                                loopTime[3],

                                intervalTime[2],// 间隔时间H
                                intervalTime[3],
                                (byte) 0x01});
                    }
                } else {
                    // With no left-channel entries, one empty command is queued instead, so the
                    // channel still occupies an entry in both the queue and the check list.
                    commandQueue.add(new byte[]{});
                }

                // Same layout as the left channel, with channel byte 2 and positions counted from
                // 1 again.
                if (config.soundEffects.getPowerOn().getRightChannelData() != null && config.soundEffects.getPowerOn().getRightChannelData().size() > 0) {
                    for (int k = 0; k < config.soundEffects.getPowerOn().getRightChannelData().size(); k++) {
                        byte[] loopTime = ByteUtil.intToBytesHighAhead(config.soundEffects.getPowerOn().getRightChannelData().get(k).getContinueTime());
                        byte[] intervalTime = ByteUtil.intToBytesHighAhead(config.soundEffects.getPowerOn().getRightChannelData().get(k).getIntervalTime());

                        commandQueue.add(new byte[]{0x0B,
                                (byte) 0x8A,
                                (byte) 0x02,// 2 右声道
                                (byte) config.soundEffects.getPowerOn().getRightChannelData().size(),
                                (byte) (k + 1),
                                (byte) config.soundEffects.getPowerOn().getRightChannelData().get(k).getSound(),
                                loopTime[2],// 连续时间H
                                loopTime[3],

                                intervalTime[2],// 间隔时间H
                                intervalTime[3],
                                (byte) 0x01});
                    }
                } else {
                    commandQueue.add(new byte[]{});
                }
            }

            // The power-off melody uses the same layout as power-on, with second byte 0x8B. It is
            // queued for types 9, 11 and 10000.
            if (DeviceManagement.INSTANCE.getDevFunc().hasSoundEffects() && (writeALl || antoType == 9 || antoType == 11 || antoType == 10000) && config.soundEffects != null) {
                KLog2.d("", "11开始写入关机音效");
                if (config.soundEffects.getPowerOff().getLeftChannelData() != null && config.soundEffects.getPowerOff().getLeftChannelData().size() > 0) {
                    for (int j = 0; j < config.soundEffects.getPowerOff().getLeftChannelData().size(); j++) {
                        byte[] loopTime = ByteUtil.intToBytesHighAhead(config.soundEffects.getPowerOff().getLeftChannelData().get(j).getContinueTime());
                        byte[] intervalTime = ByteUtil.intToBytesHighAhead(config.soundEffects.getPowerOff().getLeftChannelData().get(j).getIntervalTime());

                        commandQueue.add(new byte[]{0x0B,
                                (byte) 0x8B,
                                (byte) 0x01,// 1 左声道
                                (byte) config.soundEffects.getPowerOff().getLeftChannelData().size(),
                                (byte) (j + 1),
                                (byte) config.soundEffects.getPowerOff().getLeftChannelData().get(j).getSound(),
                                loopTime[2],//高位在前,低位在后byte
                                loopTime[3],

                                intervalTime[2],// 高位在前,低位在后
                                intervalTime[3],
                                (byte) 0x01});
                    }
                } else {
                    commandQueue.add(new byte[]{});
                }
                // As above, an empty or null right-channel list queues one empty command instead
                // of none.
                if (config.soundEffects.getPowerOff().getRightChannelData() != null && config.soundEffects.getPowerOff().getRightChannelData().size() > 0) {
                    for (int k = 0; k < config.soundEffects.getPowerOff().getRightChannelData().size(); k++) {
                        byte[] loopTime = ByteUtil.intToBytesHighAhead(config.soundEffects.getPowerOff().getRightChannelData().get(k).getContinueTime());
                        byte[] intervalTime = ByteUtil.intToBytesHighAhead(config.soundEffects.getPowerOff().getRightChannelData().get(k).getIntervalTime());

                        commandQueue.add(new byte[]{0x0B,
                                (byte) 0x8B,
                                (byte) 0x02,// 2 右声道
                                (byte) config.soundEffects.getPowerOff().getRightChannelData().size(),
                                (byte) (k + 1),
                                (byte) config.soundEffects.getPowerOff().getRightChannelData().get(k).getSound(),
                                loopTime[2],//高位在前,低位在后
                                loopTime[3],

                                intervalTime[2],// 高位在前,低位在后
                                intervalTime[3],
                                (byte) 0x01});
                    }
                } else {
                    commandQueue.add(new byte[]{});
                }
            }

            KLog2.d(TAG, "");
            // Seven bytes led by 0x07, carrying the minimum and maximum dead zones for the left
            // trigger and then the right trigger.
            if (writeALl || antoType == 5) {
                KLog2.d("", "9开始写入设置扳机");

                commandQueue.add(new byte[]{0x07,
                        (byte) 0x39,
                        (byte) config.triggerData.leftTriggerMinDeadZone,
                        (byte) config.triggerData.leftTriggerMaxDeadZone,
                        (byte) config.triggerData.rightTriggerMinDeadZone,
                        (byte) config.triggerData.rightTriggerMaxDeadZone,
                        (byte) 0x01});
            }

            // 按键映射
            KLog2.d(TAG, "");
            if (writeALl || antoType == 6) {
                KLog2.d("", "");
                List<Integer> beforeList = config.buttonRemap.beforeList;
                // A null or empty beforeList queues nothing. Otherwise afterList is read at the
                // same indexes, so it must be at least as long as beforeList.
                if (beforeList != null && beforeList.size() > 0) {
                    for (int i = 0; i < config.buttonRemap.beforeList.size(); i++) {
                        // byteValue and then widening to int sign-extends the value, so an
                        // after-key of 0xA0 is logged as -96.
                        int afterKey = config.buttonRemap.afterList.get(i).byteValue();
                        byte beforeKey = config.buttonRemap.beforeList.get(i).byteValue();
                        // The case labels use byte casts, so each one matches the signed value;
                        // for example, 0xA0 matches -96. Codes not listed queue nothing, and the
                        // listed codes are the ones produced by conversionProtocolKey.
                        switch (beforeKey) {
                            case 0x01:
                                // M1
                                KLog2.d(TAG, "" + afterKey);
                                commandQueue.add(new byte[]{});
                                break;
                            case 0x02:
                                // M2
                                KLog2.d(TAG, "" + afterKey);
                                commandQueue.add(new byte[]{});
                                break;

                            case (byte) 0xA0:
                                commandQueue.add(new byte[]{});
                                // A
                                break;
                            case (byte) 0xA1:
                                commandQueue.add(new byte[]{});
                                // B
                                break;
                            case (byte) 0xA2:
                                commandQueue.add(new byte[]{});
                                // X
                                break;
                            case (byte) 0xA3:
                                // Y
                                commandQueue.add(new byte[]{});
                                break;
                            case (byte) 0xA4:
                                commandQueue.add(new byte[]{});
                                //l1
                                break;
                            case (byte) 0xA5:
                                commandQueue.add(new byte[]{});
                                //l2
                                break;
                            case (byte) 0xA6:
                                commandQueue.add(new byte[]{});
                                //l3
                                break;
                            case (byte) 0xA7:
                                commandQueue.add(new byte[]{});
                                //r1
                                break;
                            case (byte) 0xA8:
                                commandQueue.add(new byte[]{});
                                //r2
                                break;
                            case (byte) 0xA9:
                                commandQueue.add(new byte[]{});
                                //r3
                                break;

                            case (byte) 0xD4:
                                commandQueue.add(new byte[]{});
                                //下
                                break;
                            case (byte) 0xD3:
                                commandQueue.add(new byte[]{});
                                //上
                                break;
                            case (byte) 0xD1:
                                commandQueue.add(new byte[]{});
                                //左
                                break;
                            case (byte) 0xD2:
                                commandQueue.add(new byte[]{});
                                //右
                                break;

                            case (byte) 0xAB:
                                // +
                                if (DeviceManagement.INSTANCE.getDevFunc().canBtnMappingAddMinus()) {
                                    commandQueue.add(new byte[]{});
                                }
                                break;
                            case (byte) 0xAA:
                                // -
                                if (DeviceManagement.INSTANCE.getDevFunc().canBtnMappingAddMinus()) {
                                    commandQueue.add(new byte[]{});
                                }
                                break;
                        }
                    }
                }
            }
            //M1
            if (writeALl || antoType == 7) {
                // macroDatas itself must be non-null, or the outer catch fails the whole write. An
                // empty or null M1 step list simply queues no M1 commands.
                if (config.macroDatas.macroM1 != null && config.macroDatas.macroM1.macroData != null && config.macroDatas.macroM1.macroData.size() > 0) {
                    KLog2.d("", "");
                    KLog2.w("", "" + new Gson().toJson(config.macroDatas));
                    // The inner catch only logs, so a bad M1 macro does not fail the write. Any M1
                    // commands queued before the exception stay in the queue, and the later
                    // sections are still built.
                    try {
                        KLog2.i("M1 一键宏协议数据-步骤个数-列表：" + new Gson().toJson(config.macroDatas.macroM1.macroData));
                        List<MacroKeyProtocol> list = UtilsConfig.getInstance().conversionProtocolNew(config.macroDatas.macroM1.macroData);
                        KLog2.i("M1 一键宏协议数据 " + new Gson().toJson(list));
                        if (list.size() != 0) {
                            int index = 0;
                            for (MacroKeyProtocol protocol : list) {
                                Type type2 = TypeToken.getParameterized(List.class, Byte.class).getType();
                                // The keycode is a JSON array of bytes, which is parsed with Gson
                                // and unboxed into a plain array to be appended after the header.
                                List<Byte> dataArray2 = new Gson().fromJson(protocol.getKeycode(), type2);
                                byte[] dataArray = new byte[dataArray2.size()];
                                for (int k = 0; k < dataArray2.size(); k++) {
                                    dataArray[k] = dataArray2.get(k);
                                }
                                byte[] holdTime = ByteUtil.intToBytesHighAhead((int) protocol.getDuration());
                                byte[] intervalTime = ByteUtil.intToBytesHighAhead((int) protocol.getInterval());
                                // M1：0x01   M2：0x02
                                byte[] bytes = {
                                        (byte) 0x00,
                                        (byte) 0x3a,
                                        (byte) 0x01,
                                        (byte) 0x01,
                                        (byte) index,
                                        holdTime[2],
                                        holdTime[3],
                                        intervalTime[2],
                                        intervalTime[3],
                                };
                                // The trailer is the 1-based step number. For example, step 0 with
                                // two key bytes gives 9 + 2 + 1 = 12 bytes, with index byte 0 and
                                // trailer byte 1.
                                byte[] results = ByteUtil.mergeBytes(bytes, dataArray, new byte[]{(byte) (index + 1)});
                                // The length is written after the merge, so byte 0 counts the
                                // header, the key bytes and the trailer. The byte cast keeps only
                                // the low 8 bits.
                                results[0] = (byte) results.length;
                                KLog2.d("M1 一键宏协议数据发给设备的命令:" + HexUtil.formatHexString(results, true).toUpperCase());
                                index++;
                                commandQueue.add(results);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            //M2
            if (writeALl || antoType == 7) {
                // M2 uses the same step encoding as M1, with the macro byte 0x02, and it also has
                // its own catch that only logs.
                if (config.macroDatas.macroM2 != null && config.macroDatas.macroM2.macroData != null && config.macroDatas.macroM2.macroData.size() > 0) {
                    KLog2.d("", "");
                    KLog2.w(TAG, "" + new Gson().toJson(config.macroDatas.macroM2));
                    try {
                        List<MacroKeyProtocol> list = UtilsConfig.getInstance().conversionProtocolNew(config.macroDatas.macroM2.macroData);
                        if (list.size() != 0) {
                            int index = 0;
                            for (MacroKeyProtocol protocol : list) {
                                Type type2 = TypeToken.getParameterized(List.class, Byte.class).getType();
                                List<Byte> dataArray2 = new Gson().fromJson(protocol.getKeycode(), type2);
                                byte[] dataArray = new byte[dataArray2.size()];
                                for (int k = 0; k < dataArray2.size(); k++) {
                                    dataArray[k] = dataArray2.get(k);
                                }
                                byte[] holdTime = ByteUtil.intToBytesHighAhead((int) protocol.getDuration());
                                byte[] intervalTime = ByteUtil.intToBytesHighAhead((int) protocol.getInterval());
                                // Only the macro byte differs from M1. Index numbering restarts at
                                // 0 for M2, so it is independent of how many steps M1 queued.
                                byte[] bytes = {
                                        (byte) 0x00,
                                        (byte) 0x3a,
                                        (byte) 0x02,       // M1：0x01   M2：0x02
                                        (byte) 0x01,
                                        (byte) index,
                                        holdTime[2],
                                        holdTime[3],
                                        intervalTime[2],
                                        intervalTime[3],
                                };
                                byte[] results = ByteUtil.mergeBytes(bytes, dataArray, new byte[]{(byte) (index + 1)});
                                results[0] = (byte) results.length;
                                KLog2.d(TAG, "" + HexUtil.formatHexString(results, true).toUpperCase());
                                index++;
                                commandQueue.add(results);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // 结束配置
            if (writeALl || antoType == 10087) {
                KLog2.d("", "13开始写入结束配置");
                commandQueue.add(new byte[]{});
            }

            // A snapshot in the same order. The queue is drained by poll when commands are sent,
            // while the check list is drained only by matching replies, so the head of the check
            // list is always the command most recently sent.
            commandQueueCheck.addAll(commandQueue);

            KLog2.i("WriteConfigUtil计数用的:准备写入的commandQueue：" + commandQueue.size());
            KLog2.i("WriteConfigUtil计数用的:准备写入的commandQueueCheck：" + commandQueueCheck.size());

            // 开启轮询, 通知回调
            KLog2.d("", "");

            TimeTestUtils.begin("WriteConfigUtil计时写入配置的时间：");
            // Kept in a field so that executeCommands and the notify callbacks can cancel the
            // poller. A new run replaces the handler of any earlier run.
            handler = new Handler(Looper.getMainLooper());
            // Captured once per run, so the timeout counts from the moment this run was set up,
            // not from the first write.
            long startTime = System.currentTimeMillis();
            // The poller does no work except check the timeout. It reposts itself every
            // TIMER_INTERVAL until the run succeeds, fails or times out, which means about 100
            // checks with the values below.
            checkConditionRunnable = new Runnable() {
                @Override
                public void run() {
                    // 超时后停止轮询、关闭通知（迟到的回复不再继续写入）、隐藏加载框并回调失败
                    long elapsedTime = System.currentTimeMillis() - startTime;
                    // The test is strictly greater than. An elapsed time of 30001 ms fails the
                    // run, while exactly 30000 ms schedules one more check.
                    if (elapsedTime > TIMER_RUNTIME) {
                        KLog2.d(TAG, "写入手柄的数据：不完整-超过" + TIMER_RUNTIME + "");
                        if (checkConditionRunnable != null) {
                            if (handler != null) {
                                handler.removeCallbacks(checkConditionRunnable);
                            }
                        }
                        closeNotify();
                        UtilsLoading.getInstance().hideLoadingDialog();
                        onWriteCallback.onFailure(context.getString(R.string.str_config_write_error_tip));
                    } else {
                        // 未超时，延迟一段时间后再次执行
                        if (handler != null) {
                            handler.postDelayed(this, TIMER_INTERVAL);
                        }
                    }
                }
            };
            // 立即执行第一次
            if (handler != null) {
                // post rather than postDelayed, so the first check runs on the next pass of the
                // main looper.
                handler.post(checkConditionRunnable);
            }

            try {
                CommonExtKt.printThread("1订阅通知notify-连接的线程-在");
                // Notifications are opened before any command is written, because the device's
                // replies are what move the queue forward.
                BleManager.getInstance().notify(bleDevice, "", "", new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                        CommonExtKt.printThread("打开通知操作成功-连接的线程-在");
                        KLog2.d(TAG, "打开通知操作成功");
                        // A Handler without a Looper argument binds to the looper of the thread
                        // running this callback. The first write is sent 100 ms after notify
                        // succeeds.
                        new Handler().postDelayed(() -> {
                            executeCommands(bleDevice, onWriteCallback);
                        }, 100);
                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        KLog2.d(TAG, "打开通知操作失败:" + exception.getDescription());
                        if (checkConditionRunnable != null) {
                            if (handler != null) {
                                handler.removeCallbacks(checkConditionRunnable);
                            }
                        }
                        // The poller is cancelled above so that it cannot later report a second
                        // failure for the same run.
                        onWriteCallback.onFailure(context.getString(R.string.str_dev_notify_open_status));
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        //接收返回来的数据
                        String message = "" + HexUtil.formatHexString(data, true).toUpperCase(Locale.ROOT);
                        KLog2.d(TAG, "写入的通知回调:" + message);
                        // Replies shorter than three bytes are ignored and advance nothing.
                        if (data.length < 3) {
                            return;
                        }
                        // Only the second byte is compared. For example, if the head command is a
                        // turbo command with 0x37, a reply whose data[1] is 0x37 removes it and
                        // sends the next command. A reply with any other value is ignored, so the
                        // run then waits until the timeout. Several queued commands with the same
                        // second byte each need their own reply.
                        if (commandQueueCheck.size() > 0 && (data[1] == commandQueueCheck.get(0)[1])) {
                            commandQueueCheck.remove(0);
                            executeCommands(bleDevice, onWriteCallback);
                        }
                    }
                });
            } catch (Exception e) {
                // This catches exceptions thrown synchronously by the notify call itself, before
                // any callback has run.
                if (checkConditionRunnable != null) {
                    if (handler != null) {
                        handler.removeCallbacks(checkConditionRunnable);
                    }
                }
                onWriteCallback.onFailure(context.getString(R.string.str_config_write_error_tip));
                e.printStackTrace();
            }
        } catch (Exception e) {
            // Reached when building the queue throws, for example from a null section or a short
            // list. The poller is cancelled only if one was already set, and the failure string is
            // reported.
            if (checkConditionRunnable != null) {
                if (handler != null) {
                    handler.removeCallbacks(checkConditionRunnable);
                }
            }
            onWriteCallback.onFailure(context.getString(R.string.str_config_write_error_tip));
        }
    }

    /**
     * Both fields are shared by the poller, the notify callbacks and executeCommands, and each
     * call to writeConfigSingle replaces them.
     */
    Runnable checkConditionRunnable = null;
    Handler handler = null;

    //发送组包数据集合
    Queue<byte[]> commandQueue = new LinkedList<>();
    //校验数据
    List<byte[]> commandQueueCheck = new ArrayList<>();

    /**
     * 从队列中取出命令逐一通过writeNew方法写入手柄
     *
     * @param bleDevice
     * @param onWriteCallback
     */
    private void executeCommands(BleDevice bleDevice, OnWriteCallback onWriteCallback) {
        // Called once after notify succeeds and again after each matching reply, and each call
        // sends exactly one command. With N commands, the reply to the Nth finds the queue empty
        // and ends the run with success. If nothing was queued, success follows 100 ms after
        // notify opens.
        if (!commandQueue.isEmpty()) {
            CommonExtKt.printThread("executeCommands-连接的线程-在");
            byte[] command = commandQueue.poll();
            writeNew(bleDevice, command, onWriteCallback);
        } else {
            // Success cancels the poller and stops notifications, so no timeout failure and no
            // later reply can follow for this run.
            if (checkConditionRunnable != null) {
                if (handler != null) {
                    handler.removeCallbacks(checkConditionRunnable);
                }
            }
            closeNotify();
            TimeTestUtils.end("WriteConfigUtil计时写入配置的时间：");
            onWriteCallback.onSuccess();
        }
    }

    /**
     * 执行写入指令
     *
     * @param bleDevice
     * @param values
     * @param onWriteCallback
     */
    private void writeNew(BleDevice bleDevice, byte[] values, OnWriteCallback onWriteCallback) {
        // The write is handed to the single worker thread. A successful write only logs, because
        // the run advances on the device's notification, not on write completion. A failed write
        // reports onFailure with an empty message.
        try {
            KLog2.d(TAG, "" + HexUtil.formatHexString(values, true).toUpperCase(Locale.ROOT));
            singleThread.execute(() -> BleManager.getInstance().write(bleDevice, "", "", values, new BleWriteCallback() {
                @Override
                public void onWriteSuccess(int current, int total, byte[] justWrite) {
                    KLog2.d(TAG, "" + HexUtil.formatHexString(justWrite, true).toUpperCase(Locale.ROOT));
                }

                @Override
                public void onWriteFailure(BleException exception) {
                    KLog2.d(TAG, "" + exception.getDescription());
                    onWriteCallback.onFailure("");
                }
            }));
        } catch (Exception e) {
            // This catches errors raised while the write is being submitted, such as the executor
            // rejecting the task, and reports them the same way as a failed write.
            KLog2.d(TAG, "" + e.getMessage());
            onWriteCallback.onFailure("");
            e.printStackTrace();
        }
    }

    /**
     * A write that stands alone, run on the caller's thread, with no queue, reply matching or
     * callback; any failure is only logged.
     */
    public void write(BleDevice bleDevice, byte[] data) {
        try {
            KLog2.d(TAG, "" + HexUtil.formatHexString(data, true).toUpperCase(Locale.ROOT));
            BleManager.getInstance().write(bleDevice, "", "", data, new BleWriteCallback() {
                @Override
                public void onWriteSuccess(int current, int total, byte[] justWrite) {
                    KLog2.d(TAG, "" + HexUtil.formatHexString(justWrite, true).toUpperCase(Locale.ROOT));
                }

                @Override
                public void onWriteFailure(BleException exception) {
                    KLog2.d(TAG, "" + exception.getDescription());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 轮询间隔与写回配置超时时间
     */
    long TIMER_INTERVAL = 300;
    /**
     * In milliseconds. With an interval of 300, a 30000 ms limit gives roughly 100 timeout checks
     * per run.
     */
    long TIMER_RUNTIME = 30000;

    /**
     * Holds three monitor objects. They are final, so every thread that synchronises on one of
     * them locks the same object.
     */
    public class Lock {
        // 分包发送完毕同步锁
        public final Object multiPackageLock = new Object();
        // 单包发送完毕同步锁
        public final Object writeWaitSuccessfulLock = new Object();

        // 等待MTU设置回调同步锁
        public final Object requestMtuLock = new Object();
    }

    /**
     * onFailure receives a localized error string, or an empty string when a single write fails.
     */
    public interface OnWriteCallback {
        void onSuccess();

        void onFailure(String msg);
    }

    /**
     * Maps stick direction labels to signed byte values: the right-stick labels give 0xF0 to 0xF8
     * and the left-stick labels give 0xE0 to 0xE8. For example, "L↗" returns (byte) 0xE6, which is
     * -26. Unknown labels return 0, and a null key throws NullPointerException from the string
     * switch.
     */
    public static int conversionJoystickDirectionProtocol(String key) {
        switch (key) {
            case "":
                return 0;
            case "R":
                return (byte) 0xF0;
            case "R←":
                return (byte) 0xF1;
            case "R→":
                return (byte) 0xF2;
            case "R↓":
                return (byte) 0xF4;
            case "R↑":
                return (byte) 0xF3;
            case "R↗":
                return (byte) 0xF6;
            case "R↖":
                return (byte) 0xF5;
            case "R↘":
                return (byte) 0xF8;
            case "R↙":
                return (byte) 0xF7;
            case "L":
                return (byte) 0xE0;
            case "L←":
                return (byte) 0xE1;
            case "L→":
                return (byte) 0xE2;
            case "L↓":
                return (byte) 0xE4;
            case "L↑":
                return (byte) 0xE3;
            case "L↗":
                return (byte) 0xE6;
            case "L↖":
                return (byte) 0xE5;
            case "L↘":
                return (byte) 0xE8;
            case "L↙":
                return (byte) 0xE7;
        }
        return 0;
    }

    /**
     * keyType is compared against byte-cast constants, so only the sign-extended value matches;
     * 0xF0 must be passed as -16, not 240.
     */
    public static String convJoystickDirectionUI(int direction, int keyType) {
        switch (keyType) {
            case (byte) 0xF0:
            case (byte) 0xF1:
            case (byte) 0xF2:
            case (byte) 0xF3:
            case (byte) 0xF4:
            case (byte) 0xF5:
            case (byte) 0xF6:
            case (byte) 0xF7:
            case (byte) 0xF8:
                return "";
            case (byte) 0xE0:
            case (byte) 0xE1:
            case (byte) 0xE2:
            case (byte) 0xE3:
            case (byte) 0xE4:
            case (byte) 0xE5:
            case (byte) 0xE6:
            case (byte) 0xE7:
            case (byte) 0xE8:
                return "";
        }
        return "";
    }

    /**
     * Unlike conversionJoystickDirectionProtocol, every stick direction collapses to its base
     * code. For example, "R↗" returns 0xF0 here but 0xF6 there. Button labels map to the codes
     * that the remap switch in writeConfigSingle tests, and unknown labels return 0x00.
     */
    public static byte conversionProtocolKey(String key) {
        switch (key) {
            case "":
                return 0x00;
            case "R":
            case "R↑":
            case "R→":
            case "R↓":
            case "R←":
            case "R↗":
            case "R↘":
            case "R↖":
            case "R↙":
                return (byte) 0xF0;
            case "L":
            case "L↑":
            case "L→":
            case "L↓":
            case "L←":
            case "L↗":
            case "L↘":
            case "L↖":
            case "L↙":
                return (byte) 0xE0;
            case "M1":
                return 0x01;
            case "M2":
                return 0x02;
            case "A":
                return (byte) 0xA0;
            case "B":
                return (byte) 0xA1;
            case "X":
                return (byte) 0xA2;
            case "Y":
                return (byte) 0xA3;
            case "L1":
                return (byte) 0xA4;
            case "L2":
                return (byte) 0xA5;
            case "L3":
                return (byte) 0xA6;
            case "R1":
                return (byte) 0xA7;
            case "R2":
                return (byte) 0xA8;
            case "R3":
                return (byte) 0xA9;
            case "▼":
                return (byte) 0xD4;
            case "◀":
                return (byte) 0xD1;
            case "▶":
                return (byte) 0xD2;
            case "▲":
                return (byte) 0xD3;
            case "+":
                return (byte) 0xAB;
            case "-":
                return (byte) 0xAA;
        }
        return 0x00;
    }

    /**
     * Codes 0xAA and 0xAB give "-" and "+", which reverses their mapping in conversionProtocolKey.
     */
    public static String conversionProtocolBtn(byte key) {
        switch (key) {
            case 0x01:
                return "";
            case 0x02:
                return "";
            case (byte) 0xA0:
            case (byte) 0xA1:
            case (byte) 0xA2:
            case (byte) 0xA3:
            case (byte) 0xA4:
            case (byte) 0xA5:
            case (byte) 0xA6:
            case (byte) 0xA7:
            case (byte) 0xA8:
            case (byte) 0xA9:
                return "";

            case (byte) 0xD1:
            case (byte) 0xD2:
            case (byte) 0xD3:
            case (byte) 0xD4:
                return "";

            case (byte) 0xE0:
            case (byte) 0xE1:
            case (byte) 0xE2:
            case (byte) 0xE3:
            case (byte) 0xE4:
            case (byte) 0xE5:
            case (byte) 0xE6:
            case (byte) 0xE7:
            case (byte) 0xE8:
                return "";
            case (byte) 0xF0:
            case (byte) 0xF1:
            case (byte) 0xF2:
            case (byte) 0xF3:
            case (byte) 0xF4:
            case (byte) 0xF5:
            case (byte) 0xF6:
            case (byte) 0xF7:
            case (byte) 0xF8:
                return "";

            case (byte) 0xAA:
                return "-";
            case (byte) 0xAB:
                return "+";
        }
        return "";
    }

    /**
     * True for both stick families including their base codes 0xE0 and 0xF0, which are the values
     * conversionProtocolKey produces.
     */
    public static boolean isJoystickKey(byte key) {
        switch (key) {
            case (byte) 0xF0:
            case (byte) 0xF1:
            case (byte) 0xF2:
            case (byte) 0xF3:
            case (byte) 0xF4:
            case (byte) 0xF5:
            case (byte) 0xF6:
            case (byte) 0xF7:
            case (byte) 0xF8:
                return true;
            case (byte) 0xE0:
            case (byte) 0xE1:
            case (byte) 0xE2:
            case (byte) 0xE3:
            case (byte) 0xE4:
            case (byte) 0xE5:
            case (byte) 0xE6:
            case (byte) 0xE7:
            case (byte) 0xE8:
                return true;
        }
        return false;
    }

    /**
     * Left stick only, and excludes the base code, so 0xE0 gives false while 0xE1 to 0xE8 give
     * true.
     */
    public static boolean isJoystickKey2(byte key) {
        switch (key) {
            case (byte) 0xE2:
            case (byte) 0xE3:
            case (byte) 0xE4:
            case (byte) 0xE5:
            case (byte) 0xE6:
            case (byte) 0xE7:
            case (byte) 0xE8:
                return true;
            case (byte) 0xE1:
                return true;
        }
        return false;
    }

    /**
     * Right stick only, and excludes the base code 0xF0.
     */
    public static boolean isJoystickKey3(byte key) {
        switch (key) {
            case (byte) 0xF1:
            case (byte) 0xF2:
            case (byte) 0xF3:
            case (byte) 0xF4:
            case (byte) 0xF5:
            case (byte) 0xF6:
            case (byte) 0xF7:
            case (byte) 0xF8:
                return true;
        }
        return false;
    }

    /**
     * Direction codes of both sticks, excluding both base codes 0xE0 and 0xF0.
     */
    public static boolean isJoystickKey4(byte key) {
        switch (key) {
            case (byte) 0xE1:
            case (byte) 0xE2:
            case (byte) 0xE3:
            case (byte) 0xE4:
            case (byte) 0xE5:
            case (byte) 0xE6:
            case (byte) 0xE7:
            case (byte) 0xE8:
                return true;
            case (byte) 0xF1:
            case (byte) 0xF2:
            case (byte) 0xF3:
            case (byte) 0xF4:
            case (byte) 0xF5:
            case (byte) 0xF6:
            case (byte) 0xF7:
            case (byte) 0xF8:
                return true;
        }
        return false;
    }

    /**
     * Takes the same set as isJoystickKey4 but as an int compared against unsigned constants. 225
     * (0xE1) gives true, while the sign-extended -31 gives false.
     */
    public static boolean isJoystickKeyTen(int key) {
        switch (key) {
            case 0xE1:
            case 0xE2:
            case 0xE3:
            case 0xE4:
            case 0xE5:
            case 0xE6:
            case 0xE7:
            case 0xE8:
                return true;
            case 0xF1:
            case 0xF2:
            case 0xF3:
            case 0xF4:
            case 0xF5:
            case 0xF6:
            case 0xF7:
            case 0xF8:
                return true;
        }
        return false;
    }

    /**
     * Maps the UI indexes 0, 1 and 2 to their protocol bytes; any other index, including a
     * negative one, gives 0x00.
     */
    public static byte ui2Protocol(int type) {
        switch (type) {
            case 0:
                return 0x21;
            case 1:
                return 0x42;
            case 2:
                return 0x64;
        }
        return 0x00;
    }

    /**
     * 关闭通知
     *
     */
    private void closeNotify() {
        // Stops notifications on whichever device is first in the connected list at this moment. A
        // null or empty list throws, and the exception is caught and only printed.
        try {
            List<BleDevice> bleDevices = BleManager.getInstance().getAllConnectedDevice();
            BleDevice bleDevice = bleDevices.get(0);
            BleManager.getInstance().stopNotify(bleDevice, "", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
