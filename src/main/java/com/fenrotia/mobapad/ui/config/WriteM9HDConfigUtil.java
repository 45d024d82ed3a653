/*
 * Sends a controller configuration held in a DevConfig to the device over BLE as a chain of
 * separate writes. It also offers static helpers that convert between button labels, protocol key
 * codes, stick directions and value ranges. writeConfigSingle stores the config in mConfig,
 * registers a key-write listener and writes the stick data first. Each type code the listener
 * receives then picks the next write, moving through key remap, trigger, lighting, motor, turbo
 * and the two macros according to the device's functions. The write methods all read the shared
 * mConfig, and the macro step relies on the shared curWriteMacroIndex, so they only work after
 * writeConfigSingle has set the config. Results reach the caller through OnWriteCallback, which
 * executeSuccessCallback and executeFailureCallback post to the main thread.
 */
package com.fenrotia.mobapad.ui.config;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.fenrotia.mobapad.config.Constants;
import com.fenrotia.mobapad.config.DeviceManagement;
import com.fenrotia.mobapad.http.entity.DevConfig;
import com.fenrotia.mobapad.newPro.bean.BeanWriteConfigType;
import com.fenrotia.mobapad.newPro.config.WriteSzx3sStepsKt;
import com.fenrotia.mobapad.newPro.enumType.EnumDeviceType;
import com.fenrotia.mobapad.newPro.utils.KLog2;
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils;
import com.fenrotia.mobapad.newPro.utils.UtilsFirmware;
import com.dorravo.sdk.util.common.BleUtils;
import com.dorravo.sdk.util.common.ListenerManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Enum singleton whose one constant holds the in-progress write state, so a second
 * writeConfigSingle call replaces the config, callback and listener of an earlier one.
 */
public enum WriteM9HDConfigUtil {
    INSTANCE;
    private final String TAG = WriteM9HDConfigUtil.class.getSimpleName();
    /**
     * Held weakly so this long-lived singleton does not keep the caller's Context reachable.
     */
    private WeakReference<Context> mContext;
    /**
     * Raw LiveData holding the DevConfig being written. Every write method casts getValue() back
     * to DevConfig, so writeConfigSingle must have set it first; before that getValue() is null
     * and the field reads throw NullPointerException.
     */
    private MutableLiveData mConfig=new MutableLiveData<>();
    /**
     * Callback from the latest writeConfigSingle call. readMacroStepData and the macro write paths
     * call onFailure on it directly on the current thread instead of posting to the main thread.
     */
    private OnWriteCallback mWriteCallBack;

    /**
     * Static lists rebuilt by each writeChangeKeyData call with the before and after key codes of
     * the current remap, paired by index, so findModifiedValue can look values up in them.
     */
    public static final ArrayList<Integer> BEFORE_CHANGE_KEY_LIST = new ArrayList<>();
    public static final ArrayList<Integer> AFTER_CHANGE_KEY_LIST = new ArrayList<>();
    /**
     * Checked by readMacroStepData, which reports failure instead of reading while this list is
     * empty.
     */
    public static final ArrayList<Integer> supportMacroList=new ArrayList<>();

    private ExecutorService singleThread= Executors.newSingleThreadExecutor();

    /**
     * Which macro the chain is writing: 0 for M1, 1 for M2. The listener's type 7 branch moves it
     * from 0 to 1, and back to 0 once M2 is acknowledged, so a completed chain leaves it at 0 for
     * the next run.
     */
    private int curWriteMacroIndex=0;

    /**
     * Result of a writeConfigSingle run. The static helpers below deliver it on the main thread.
     */
    public interface OnWriteCallback{
        void onSuccess();
        void onFailure();
    }

    /**
     * Stores the config and callback, installs the step listener and sends the first write.
     * mConfig.setValue runs on the caller's thread, and LiveData throws if that is not the main
     * thread; the catch then posts onFailure. For any type other than 10000 the chain starts with
     * writeRockerData and ends when the turbo or macro step posts onSuccess and clears the
     * listener.
     */
    public void writeConfigSingle(Context context, DevConfig config,BeanWriteConfigType writeConfigType, OnWriteCallback writeCallback) {
        KLog2.d(TAG,  "writeConfigSingle-写入配置 ");
        this.mWriteCallBack=writeCallback;
        try {
            mContext=new WeakReference<>(context);
            mConfig.setValue(config);
            // The listener stays registered for the whole chain. Each branch issues the next
            // write, and only the final step replaces the listener with null.
            ListenerManager.getInstance().setOnChangeKeyWriteDataListener(type -> {
                //不是整体的写入的一条一条写入才会进入这里
                if (writeConfigType.getType() !=10000){
                    // The branches treat each code as the end of one step: 2 after the stick data,
                    // 1 after key remap, 3 after trigger, 6 after lighting, 4 after motor, 5 after
                    // turbo and 7 after a macro, as the write each one issues next shows.
                    switch (type){
                        // After key remap the trigger is written if the device has one, else
                        // lighting if it has RGB, else motor. Example: a device with no trigger
                        // but with RGB goes to writeLamplightData and then waits for type 6.
                        case 1:
                            if (DeviceManagement.INSTANCE.getDevFunc().hasTrigger()){
                                KLog2.d(TAG,  "写入改键数据写入成功-开始写入扳机");
                                writeTriggerData();
                            }else {
                                KLog2.d(TAG,  "写入改键数据写入成功-没有扳机、直接走判断是否有灯光");
                                if (DeviceManagement.INSTANCE.getDevFunc().hasRGBLighting()){
                                    KLog2.d(TAG,  "写入灯光-开始写入灯光数据");
                                    writeLamplightData();
                                }else {
                                    KLog2.d(TAG,  "写入马达数据-开始写入马达数据");
                                    writeMotorData();
                                }
                            }
                            break;
                        case 2:
                            KLog2.d(TAG,  "写入摇杆数据写入成功-开始写入改键");
                            writeChangeKeyData();
                            break;
                        // The trigger is done, so only the lighting or motor choice from the type
                        // 1 branch is left.
                        case 3:
                            KLog2.d(TAG,  "写入扳机数据写入成功");
                            if (DeviceManagement.INSTANCE.getDevFunc().hasRGBLighting()){
                                writeLamplightData();
                            }else {
                                writeMotorData();
                            }
                            break;
                        // After motor the turbo data is written when the firmware shows the turbo
                        // view; otherwise the chain goes straight to the macros, with
                        // curWriteMacroIndex expected to be 0.
                        case 4:
                            KLog2.d(TAG,  "写入马达写入成功");
                            if (UtilsFirmware.getInstance().checkHasTurboView()){
                                writeDeviceTurboData();
                            }else {
                                writeMacroStepData();
                            }
                            break;
                        // After turbo the macros are written only if the device supports them.
                        // Otherwise the chain ends here, so success is posted and the listener is
                        // cleared.
                        case 5:
                            if (DeviceManagement.INSTANCE.getDevFunc().hasMacro()){
                                KLog2.d(TAG,  "写入连发数据写入成功");
                                writeMacroStepData();
                            }else {
                                KLog2.d(TAG,"不写入宏数据");
                                executeSuccessCallback(writeCallback);
                                ListenerManager.getInstance().setOnChangeKeyWriteDataListener(null);
                            }
                            break;
                        // After lighting, a null sixAxisAndVibration skips the motor step and
                        // jumps to turbo or macros; otherwise motor is written next.
                        // writeMotorData fills that field itself, so the field is never null once
                        // a motor write has run.
                        case 6:
                            KLog2.d(TAG,  "写入灯光写入成功");
                            if (((DevConfig) mConfig.getValue()).sixAxisAndVibration==null){
                                if (UtilsFirmware.getInstance().checkHasTurboView()){
                                    writeDeviceTurboData();
                                }else {
                                    writeMacroStepData();
                                }
                            }else {
                                writeMotorData();
                            }
                            break;
                        // The macros take two acknowledgements. The first, at index 0, switches to
                        // M2 and writes it; the second resets the index to 0 and ends the chain.
                        // With any other index value neither branch runs, and no callback follows.
                        case 7:
                            if (curWriteMacroIndex==0){
                                KLog2.d(TAG,"写入M1宏写入成功");
                                curWriteMacroIndex=1;
                                writeMacroStepData();
                            }else if (curWriteMacroIndex==1){
                                curWriteMacroIndex=0;
                                KLog2.d(TAG,"写入M2宏写入成功");
                                executeSuccessCallback(writeCallback);
                                ListenerManager.getInstance().setOnChangeKeyWriteDataListener(null);
                            }
                            break;
                    }
                }
            });
            // The stick data is the first step, and its acknowledgement (type 2) drives the rest
            // of the chain.
            if (writeConfigType.getType() !=10000){
                KLog2.d(TAG,  "写入摇杆的数据");
                writeRockerData();
            }else {
                // Type 10000 sends only the lighting and posts success right after issuing the
                // write, without waiting for an acknowledgement. The listener ignores every code
                // for this type, and it is cleared here.
                writeLamplightData();
                executeSuccessCallback(writeCallback);
                ListenerManager.getInstance().setOnChangeKeyWriteDataListener(null);
            }
        } catch (Exception e) {
            // Exceptions from setup or from the first write land here and post onFailure,
            // including LiveData's main-thread check and a null config part. Exceptions thrown
            // later inside the listener run outside this try and are not caught by it.
            e.printStackTrace();
            executeFailureCallback(writeCallback);
        }
    }

    /**
     * 为空的数据填充默认值
     */
    private void fillDefaultIfNull(DevConfig devConfig) {
        WriteSzx3sStepsKt.fillDefaultIfNullSzx3s(devConfig);
    }

    /**
     * Posts onSuccess to the main looper, so the caller can touch the UI even when the
     * acknowledgement arrives on another thread. A null callback is ignored.
     */
    private static void executeSuccessCallback(OnWriteCallback writeCallback) {
        if (writeCallback != null) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(writeCallback::onSuccess);
        }
    }
    /**
     * Both helpers are static and use the callback passed in, not mWriteCallBack.
     */
    private static void executeFailureCallback(OnWriteCallback writeCallback) {
        if (writeCallback != null) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(writeCallback::onFailure);
        }
    }
    /*** 读取宏支持列表 ***/
    public void readMacroSupportList() {
        // Only sends the read request; nothing is returned here.
        BleUtils.getInstance().readDeviceSupportMacroList();
    }

    /*** 读取宏的步骤 ***/
    public void readMacroStepData(int macroIndex) {
        // When supportMacroList is empty, failure goes to the callback of the last write
        // synchronously on the calling thread. Nothing is reported if no write has stored a
        // callback yet.
        if (supportMacroList.isEmpty()) {
            if (mWriteCallBack != null) mWriteCallBack.onFailure();
        } else {
            BleUtils.getInstance().readDeviceMacroData(macroIndex);
        }
    }


    /**
     * Serialises the macro chosen by curWriteMacroIndex with Gson and writes it. On device type
     * mode 6 it first sets M1's macroIndex to 6 or M2's to 7 in the stored config.
     */
    private void writeMacroStepData(){
        String macroData="";
        if (curWriteMacroIndex==0){
            if (DeviceManagement.INSTANCE.returnDeviceTypeMode()==6){
                ((DevConfig) mConfig.getValue()).macroDatas.macroM1.macroIndex=6;
            }
            macroData=new Gson().toJson(((DevConfig) mConfig.getValue()).macroDatas.macroM1);
        }else if (curWriteMacroIndex==1){
            if (DeviceManagement.INSTANCE.returnDeviceTypeMode()==6){
                ((DevConfig) mConfig.getValue()).macroDatas.macroM2.macroIndex=7;
            }
            macroData=new Gson().toJson(((DevConfig) mConfig.getValue()).macroDatas.macroM2);
        }
        // macroData stays empty only when curWriteMacroIndex is neither 0 nor 1. Failure then goes
        // straight to the stored callback instead of being posted to the main thread.
        if (!TextUtils.isEmpty(macroData)){
            KLog2.d(TAG,"macroList:"+((DevConfig) mConfig.getValue()).macroDatas.macroKeyList);
            KLog2.d(TAG, "写入"+(curWriteMacroIndex==0?"M1":"M2")+"宏数据："+macroData);
            BleUtils.getInstance().writeDeviceMacroData(macroData);
        }else {
            if (mWriteCallBack!=null) mWriteCallBack.onFailure();
        }
    }
    /** 写入宏数据 **/
    private void writeMacroStepDataSzx3s() {
        // Sets the shared index to 100, which is outside the 0 and 1 values that
        // writeMacroStepData and the listener's type 7 branch act on.
        curWriteMacroIndex=100;
        String macroData="";
        // The device side picks the macro: the left device sends M1 with index 6, the right device
        // sends M2 with index 7.
        EnumDeviceType deviceType=EnumDeviceType.fromValue(DeviceManagement.INSTANCE.reTurnDeviceTypeInt());
        // This local hides the field of the same name and only picks the M1 or M2 label in the
        // log: 1 for M1, 2 for M2.
        int curWriteMacroIndex=1;
        switch (deviceType){
            case Szx3sLeft :
                ((DevConfig) mConfig.getValue()).macroDatas.macroM1.macroIndex=6;
                macroData=new Gson().toJson(((DevConfig) mConfig.getValue()).macroDatas.macroM1);
                curWriteMacroIndex=1;
                break;
            case Szx3sRight:
                ((DevConfig) mConfig.getValue()).macroDatas.macroM2.macroIndex=7;
                macroData=new Gson().toJson(((DevConfig) mConfig.getValue()).macroDatas.macroM2);
                curWriteMacroIndex=2;
                break;
        }
        // Any other device type leaves macroData empty and reports failure directly.
        if (!TextUtils.isEmpty(macroData)){
            KLog2.d(TAG,"macroList:"+((DevConfig) mConfig.getValue()).macroDatas.macroKeyList);
            KLog2.d(TAG, "写入"+(curWriteMacroIndex==1?"M1":"M2")+"宏数据："+macroData);
            BleUtils.getInstance().writeDeviceMacroData(macroData);
        }else {
            if (mWriteCallBack!=null) mWriteCallBack.onFailure();
        }
    }

    /** 写入摇杆数据 **/
    private void writeRockerData(){
        // Builds the stick JSON from config.rocker. Because this is the first step of the chain, a
        // null rocker throws inside writeConfigSingle's try and is reported as failure.
        JSONObject jsonRockerData=new JSONObject();
        try {
            //反转与交换固定写0
            jsonRockerData.put("leftRockerMidpointDeadZone", ((DevConfig) mConfig.getValue()).rocker.leftRockerMidpointDeadZone);
            jsonRockerData.put("leftRockerEdgeDeadZone", ((DevConfig) mConfig.getValue()).rocker.leftRockerEdgeDeadZone);
            jsonRockerData.put("leftRockerX1", ((DevConfig) mConfig.getValue()).rocker.leftRockerX1);
            jsonRockerData.put("leftRockerY1", ((DevConfig) mConfig.getValue()).rocker.leftRockerY1);
            jsonRockerData.put("leftRockerX2", ((DevConfig) mConfig.getValue()).rocker.leftRockerX2);
            jsonRockerData.put("leftRockerY2", ((DevConfig) mConfig.getValue()).rocker.leftRockerY2);
            jsonRockerData.put("leftRockerXReverse", 0);
            jsonRockerData.put("leftRockerYReverse", 0);

            jsonRockerData.put("rockerExchange", 0);

            jsonRockerData.put("rightRockerMidpointDeadZone", ((DevConfig) mConfig.getValue()).rocker.rightRockerMidpointDeadZone);
            jsonRockerData.put("rightRockerEdgeDeadZone", ((DevConfig) mConfig.getValue()).rocker.rightRockerEdgeDeadZone);
            jsonRockerData.put("rightRockerX1", ((DevConfig) mConfig.getValue()).rocker.rightRockerX1);
            jsonRockerData.put("rightRockerY1", ((DevConfig) mConfig.getValue()).rocker.rightRockerY1);
            jsonRockerData.put("rightRockerX2", ((DevConfig) mConfig.getValue()).rocker.rightRockerX2);
            jsonRockerData.put("rightRockerY2",((DevConfig) mConfig.getValue()).rocker.rightRockerY2);
            jsonRockerData.put("rightRockerXReverse", 0);
            jsonRockerData.put("rightRockerYReverse", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent even if a put failed, with whatever fields were set before the JSONException.
        KLog2.d(TAG,  "写入摇杆数据:" + jsonRockerData);
        BleUtils.getInstance().writeDeviceRockerData(jsonRockerData.toString());
    }
    /** 写入扳机数据 **/
    private void writeTriggerData(){
        // Only the minimum and maximum dead zones come from config.triggerData. The curve points
        // and the exchange flag are always sent as 0.
        JSONObject jsonTriggerData=new JSONObject();
        try {
            jsonTriggerData.put("leftTriggerMinDeadZone",((DevConfig) mConfig.getValue()).triggerData.leftTriggerMinDeadZone);
            jsonTriggerData.put("leftTriggerMaxDeadZone",((DevConfig) mConfig.getValue()).triggerData.leftTriggerMaxDeadZone);
            jsonTriggerData.put("leftTriggerX1", 0);
            jsonTriggerData.put("leftTriggerY1", 0);
            jsonTriggerData.put("leftTriggerX2", 0);
            jsonTriggerData.put("leftTriggerY2", 0);

            jsonTriggerData.put("triggerExchange", 0);
            jsonTriggerData.put("rightTriggerMinDeadZone", ((DevConfig) mConfig.getValue()).triggerData.rightTriggerMinDeadZone);
            jsonTriggerData.put("rightTriggerMaxDeadZone",((DevConfig) mConfig.getValue()).triggerData.rightTriggerMaxDeadZone);
            jsonTriggerData.put("rightTriggerX1", 0);
            jsonTriggerData.put("rightTriggerY1", 0);
            jsonTriggerData.put("rightTriggerX2", 0);
            jsonTriggerData.put("rightTriggerY2", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        KLog2.d(TAG,  "写入扳机数据:" + jsonTriggerData);
        BleUtils.getInstance().writeDeviceTriggerData(jsonTriggerData.toString());
    }

    /** 写入电机数据 **/
    private void writeMotorData(){
        // Builds the motor JSON. A null sixAxisAndVibration is first replaced in the stored config
        // by a new object, so the field reads below cannot throw.
        JSONObject json=new JSONObject();
        try {
            // 检查 sixAxisAndVibration 是否为空
            if (((DevConfig) mConfig.getValue()).sixAxisAndVibration==null){
                // 如果为空，则初始化
                ((DevConfig) mConfig.getValue()).sixAxisAndVibration=new DevConfig.SixAxisAndVibration();
            }
            if (((DevConfig) mConfig.getValue()).sixAxisAndVibration!=null){
                json.put("motor1", ((DevConfig) mConfig.getValue()).sixAxisAndVibration.motor1);
                json.put("motor2",((DevConfig) mConfig.getValue()).sixAxisAndVibration.motor2);
            }
            // Motors 3 and 4 are always sent as 0; only motor1 and motor2 come from the config.
            json.put("motor3", 0);
            json.put("motor4", 0);
            // 检查自动关机时间
            if (((DevConfig) mConfig.getValue()).sixAxisAndVibration.autoShutdownTime<1){
                ((DevConfig) mConfig.getValue()).sixAxisAndVibration.autoShutdownTime=15;
            }
            // autoShutdownTime has just been raised to 15 in the stored config if it was below 1.
            // For example, 0 is sent as 15 and also stays 15 in mConfig.
            json.put("sixAxis", ((DevConfig) mConfig.getValue()).sixAxisAndVibration.sixAxis);
            json.put("autoShutdownTime", ((DevConfig) mConfig.getValue()).sixAxisAndVibration.autoShutdownTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        KLog2.d(TAG,  "写入马达数据:" + json);
        BleUtils.getInstance().writeDeviceMotorData(json.toString());
    }


    /**
     * 写入灯光数据
     */
    private void writeLamplightData(){
            // Every group is built from lampLights.get(0), so the list needs at least one entry or
            // get throws IndexOutOfBoundsException.
            JSONObject jsonLightData=new JSONObject();
            JSONArray lampArray=new JSONArray();
            // The array is reused for each group. Every slot is overwritten before
            // putEachGroupLightJson copies the values, so nothing carries over between groups.
            int[] arrArrays=new int[6];
            //四组都使用第一个灯光数据
            DevConfig.LampLights lampLights=((DevConfig) mConfig.getValue()).lampLights.get(0);
            try {
                for (int i = 0; i < 4; i++) {
                    JSONObject item = new JSONObject();
                        int currentColor = Color.rgb(lampLights.R, lampLights.G, lampLights.B);
                        int targetColor = Constants.COLOR_M9HD_PINK_UI; // 粉色
                        // When the stored color equals the UI pink, the device gets the components
                        // of COLOR_M9HD_PINK instead of the RGB shown in the UI. Any other color
                        // is sent as stored.
                        if (currentColor == targetColor) { // 判断颜色是否为粉色
                            int mPinkColor = Constants.COLOR_M9HD_PINK;
                            arrArrays[0] = Color.red(mPinkColor);
                            arrArrays[1] = Color.green(mPinkColor);
                            arrArrays[2] = Color.blue(mPinkColor);
                        } else { // 否则使用默认颜色
                            arrArrays[0] = lampLights.R;
                            arrArrays[1] = lampLights.G;
                            arrArrays[2] = lampLights.B;
                        }
                        // lightMode 1 sends breathSpeed with the switch on; any other mode sends
                        // speed 0 with the switch off. Mode 2 also forces brightness to 0, so mode
                        // 2 with brightness 80 goes out as speed 0, switch 0, brightness 0.
                        arrArrays[3] = lampLights.lightMode == 1 ? lampLights.breathSpeed : 0;
                        arrArrays[4] = lampLights.lightMode == 1 ? 1 : 0; //是否开启呼吸   1：开启,0：关闭
                        arrArrays[5] = lampLights.lightMode == 2 ? 0 : lampLights.brightness; //亮度

                        putEachGroupLightJson(item, arrArrays);

                    // 将item放入lampArray，控制的是每一组灯光的设置，共4组
                    lampArray.put(i, item);
                }
                // 将lamplight放入jsonLightData
                jsonLightData.put("lamplight", lampArray);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            KLog2.d(TAG, "写入灯光数据:" + jsonLightData);
            BleUtils.getInstance().writeDeviceLamplightData(jsonLightData.toString());
    }
    /**
     * Group 0's lightMode decides how all four groups are built. Indexes up to 3 are read, so the
     * list needs four entries. A mode outside 0 to 3 sends an empty lamplight array.
     */
    private void writeLamplightDataSzx3s(){
        JSONObject jsonLightData=new JSONObject();
        JSONArray lampArray=new JSONArray();
        try {
            DevConfig item=((DevConfig) mConfig.getValue());
            int lightModeTP= item.lampLights.get(0).lightMode;
            switch (lightModeTP){
                case 0://常亮
                    lampArray.put(0,createLightJson(item.lampLights.get(0), false,false));
                    for (int i = 1; i < 4; i++) {
                        lampArray.put(i,createLightJson(item.lampLights.get(i), false,false));
                    }
                    break;
                case 1://呼吸灯，只有第一组开启呼吸
                    lampArray.put(0,createLightJson(item.lampLights.get(0), true,false));
                    for (int i = 1; i < 4; i++) {
                        lampArray.put(i,createLightJson(item.lampLights.get(i), false,false));
                    }
                    break;
                case 2://熄灭
                    for (int i = 0; i < 4; i++) {
                        lampArray.put(i,createLightJsonOff(item.lampLights.get(i)));
                    }
                    break;
                case 3://单独一个点亮
                    for (int i = 0; i < 4; i++) {
                        // Group 1 is built with isSingle true, which also sets its breathSwitch to
                        // 1.
                        if (i==1){
                            //第二组用第一个灯光数据点亮
                            lampArray.put(i,createLightJson(item.lampLights.get(0), true,true));
                        }else {
                            //其他的灭了
                            lampArray.put(i,createLightJsonOff(item.lampLights.get(i)));
                        }
                    }
                    break;
            }

            jsonLightData.put("lamplight",lampArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The write has its own try, so a BLE exception is only printed and does not reach the
        // caller.
        try {
            KLog2.d(TAG, "写入灯光数据 ---> " + jsonLightData);
            BleUtils.getInstance().writeDeviceLamplightData(jsonLightData.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one lit group. breathSpeed and brightness pass through unscaled, and breathSwitch is
     * 1 when either flag is set; the pink swap matches writeLamplightData.
     */
    private JSONObject createLightJson(DevConfig.LampLights item,boolean isBreathe,boolean isSingle){
        JSONObject itemLightJson=new JSONObject();
        try {
            int[] arrArrays = new int[6];
                int currentColor = Color.rgb(item.R, item.G, item.B);
                int targetColor = Constants.COLOR_M9HD_PINK_UI; // 粉色
                if (currentColor == targetColor) { // 判断颜色是否为粉色
                    int mPinkColor = Constants.COLOR_M9HD_PINK;
                    arrArrays[0] = Color.red(mPinkColor);
                    arrArrays[1] = Color.green(mPinkColor);
                    arrArrays[2] = Color.blue(mPinkColor);
                } else { // 否则使用默认颜色
                    arrArrays[0] = item.R;
                    arrArrays[1] = item.G;
                    arrArrays[2] = item.B;
                }
                arrArrays[3] = item.breathSpeed;
                arrArrays[4] =(isBreathe || isSingle) ? 1 : 0; //是否开启呼吸   1：开启,0：关闭
                arrArrays[5] = item.brightness; //亮度
                putEachGroupLightJson(itemLightJson,arrArrays);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return itemLightJson;
    }
    /**
     * Builds one dark group. The color is kept, with the same pink swap, while the switch and
     * brightness are both 0.
     */
    private JSONObject createLightJsonOff(DevConfig.LampLights item){
        JSONObject itemLightJson=new JSONObject();
        try {
            int[] arrArrays = new int[6];
                int currentColor = Color.rgb(item.R, item.G, item.B);
                int targetColor = Constants.COLOR_M9HD_PINK_UI; // 粉色
                if (currentColor == targetColor) { // 判断颜色是否为粉色
                    int mPinkColor = Constants.COLOR_M9HD_PINK;
                    arrArrays[0] = Color.red(mPinkColor);
                    arrArrays[1] = Color.green(mPinkColor);
                    arrArrays[2] = Color.blue(mPinkColor);
                } else { // 否则使用默认颜色
                    arrArrays[0] = item.R;
                    arrArrays[1] = item.G;
                    arrArrays[2] = item.B;
                }
                // Unlike createLightJson, the speed is rescaled from 0-100 to 0-2048 and rounded.
                // For example, breathSpeed 50 gives round(0.5 × 2048) = 1024.
                arrArrays[3] =Math.round(item.breathSpeed / 100.0f * 2048.0f);
                arrArrays[4] =  0; //是否开启呼吸   1：开启,0：关闭
                arrArrays[5] = 0; //亮度为0即熄灭
                putEachGroupLightJson(itemLightJson,arrArrays);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return itemLightJson;
    }
    /*** 把一组灯光的配置写入json，供各灯光方法重用 **/
    public static void putEachGroupLightJson(JSONObject itemLightJson, int[] arrColorConfig) {
        try {
            itemLightJson.put("R", arrColorConfig[0]);
            itemLightJson.put("G", arrColorConfig[1]);
            itemLightJson.put("B", arrColorConfig[2]);
            itemLightJson.put("breathSpeed", arrColorConfig[3]);
            itemLightJson.put("breathSwitch", arrColorConfig[4]);
            itemLightJson.put("brightness", arrColorConfig[5]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /** 写入连发数据 **/
    private void writeDeviceTurboData(){
        // A missing turbo block is replaced in the stored config by a default Turbo built from the
        // device type int. Both state lists are cast to ArrayList, so they must be ArrayList
        // instances at run time or a ClassCastException is thrown.
        if (((DevConfig) mConfig.getValue()).turbo==null){
            ((DevConfig) mConfig.getValue()).turbo=new DevConfig.Turbo(DeviceManagement.INSTANCE.reTurnDeviceTypeInt());
        }
        BleUtils.getInstance().writeDeviceTurboData((ArrayList) ((DevConfig) mConfig.getValue()).turbo.turboStateList,
                (ArrayList) ((DevConfig) mConfig.getValue()).turbo.autoStateList, ((DevConfig) mConfig.getValue()).turbo.turboSpeed);
        KLog2.d(TAG, "写入连发数据:"+ MyGsonUtils.getInstance().toJson(((DevConfig) mConfig.getValue()).turbo.turboStateList)+" "
                + MyGsonUtils.getInstance().toJson(((DevConfig) mConfig.getValue()).turbo.autoStateList)+" turboSpeed:"+((DevConfig) mConfig.getValue()).turbo.turboSpeed);
    }

    /** 读取灯光数据 **/
    public void readLamplightData() {
        // Only issues the BLE read request. It does not touch mConfig, so it needs no earlier
        // write.
        BleUtils.getInstance().readDeviceLamplightData();
    }
    /** 读取支持的连发键 **/
    public void readTurboKeyData() {
        BleUtils.getInstance().readDeviceSupportTurboList();
    }
    /** 读取连发数据 **/
    public void readTurboData() {
        BleUtils.getInstance().readDeviceTurboData();
    }
    /** 读取电机数据 **/
    public void readMotorData() {
        BleUtils.getInstance().readDeviceMotorData();
    }
    /** 读取扳机数据 **/
    public void readTriggerData() {
        BleUtils.getInstance().readDeviceTriggerData();
    }
    /** 读取摇杆数据 **/
    public void readRockerData(){
        BleUtils.getInstance().readDeviceRockerData();
    }
    /** 读取改键前的列表 **/
    public void readBeforeChangeKeyListData(){
        BleUtils.getInstance().readDeviceBeforeKeyChangeList();
    }
    /** 读取改键后的列表**/
    public void readAfterChangeKeyListData(){
        BleUtils.getInstance().readDeviceAfterKeyChangeList();
    }
    /** 写入改键数据*/
    public void writeChangeKeyData() {
        // Rebuilds the shared static lists from buttonRemap, pairing beforeList[i] with
        // afterList[i]. afterList must be at least as long as beforeList, or get(i) throws. The
        // method is public, but it reads mConfig, so a write must have set the config first.
        if (!BEFORE_CHANGE_KEY_LIST.isEmpty()) BEFORE_CHANGE_KEY_LIST.clear();
        if (!AFTER_CHANGE_KEY_LIST.isEmpty()) AFTER_CHANGE_KEY_LIST.clear();
        for (int i = 0; i < ((DevConfig) mConfig.getValue()).buttonRemap.beforeList.size(); i++) {
            BEFORE_CHANGE_KEY_LIST.add(((DevConfig) mConfig.getValue()).buttonRemap.beforeList.get(i));
            AFTER_CHANGE_KEY_LIST.add(((DevConfig) mConfig.getValue()).buttonRemap.afterList.get(i));
        }
        // singletonList only wraps the list for logging, so the log shows it in double brackets,
        // for example [[1, 2]].
        KLog2.d(TAG,  "写入改键前数据:" + Collections.singletonList(BEFORE_CHANGE_KEY_LIST));
        KLog2.d(TAG,  "写入改键后数据:" + Collections.singletonList(AFTER_CHANGE_KEY_LIST));
        BleUtils.getInstance().writeDeviceKeyChangeData(BEFORE_CHANGE_KEY_LIST, AFTER_CHANGE_KEY_LIST);
    }
    /**
     * The first index of keyBefore in beforeList selects the matching entry of afterList. Example:
     * before [1, 2, 3], after [3, 1, 2] and key 2 give index 1, which returns 1. The result is -1
     * when either list is null, the key is absent, or an exception occurs, such as afterList being
     * shorter or holding null at that index.
     */
    public static int findModifiedValue(List<Integer> beforeList, List<Integer> afterList, int keyBefore) {
        try {
            if (beforeList==null||afterList==null){
                KLog2.i("出错：findModifiedValue");
                return -1;
            }else {
                int index = beforeList.indexOf(keyBefore);
                if (index != -1) {
                    return afterList.get(index);
                } else {
                    return -1;
                }
            }
        }catch (Exception e){
            KLog2.i("出错：findModifiedValue");
            return -1;
        }
    }
    // 转换协议的键值
    public static int conversionProtocolKey(String key) {
        // Maps a button label to its protocol key code. Every left-stick label becomes 0x12 and
        // every right-stick label 0x13, while conversionJoystickDirectionProtocol carries the
        // direction. Unknown labels give 0, and a null key throws NullPointerException in the
        // string switch.
        switch (key) {
            case "A":
                return 0x01;
            case "B":
                return 0x02;
            case "X":
                return 0x03;
            case "Y":
                return 0x04;
            case "L1":
                return 0x05;
            case "R1":
                return 0x06;
            case "L2":
                return 0x07;
            case "R2":
                return 0x08;
            case "-":
                return 0x5D;
            case "+":
                return 0x5E;
            case "menu":
                return 0x5F;
            case "L3":
                return 0x0B;
            case "R3":
                return 0x0C;
            case "▼":
                return 0x0D;
            case "▲":
                return 0x0E;
            case "▶":
                return 0x0F;
            case "◀":
                return 0x10;
            case "L":
            case "L←":
            case "L↑":
            case "L→":
            case "L↓":
            case "L↖":
            case "L↗":
            case "L↘":
            case "L↙":
                return 0x12;
            case "R":
            case "R←":
            case "R↑":
            case "R→":
            case "R↓":
            case "R↖":
            case "R↗":
            case "R↘":
            case "R↙":
                return 0x13;

            // 没有匹配到时返回0
            default:
                return 0;
        }
    }
    // 转换协议的键值
    public static int conversionProtocolKeyNew(String key) {
        // Returns the same code as conversionProtocolKey for every label, checked case by case.
        switch (key) {
            case "A":
                return 0x01;
            case "B":
                return 0x02;
            case "X":
                return 0x03;
            case "Y":
                return 0x04;
            case "L1":
                return 0x05;
            case "R1":
                return 0x06;
            case "L2":
                return 0x07;
            case "R2":
                return 0x08;
            case "-":
                return 0x5D;
            case "+":
                return 0x5E;
            case "menu":
                return 0x5F;
            case "L3":
                return 0x0B;
            case "R3":
                return 0x0C;
            case "▼":
                return 0x0D;
            case "▲":
                return 0x0E;
            case "▶":
                return 0x0F;
            case "◀":
                return 0x10;
            case "L":
            case "L←":
            case "L↑":
            case "L→":
            case "L↓":
            case "L↖":
            case "L↗":
            case "L↘":
            case "L↙":
                return 0x12;
            case "R":
            case "R←":
            case "R↑":
            case "R→":
            case "R↓":
            case "R↖":
            case "R↗":
            case "R↘":
            case "R↙":
                return 0x13;

            // 没有匹配到时返回0
            default:
                return 0;
        }
    }
    //转换摇杆方向的键值
    public static int conversionJoystickDirectionProtocol(String direction){
        // Gives the direction part of a stick label: 0 for the bare stick, then 1 for up, rising
        // clockwise to 8 for up-left. This is the numbering convJoystickDirection returns. Both
        // sticks share the codes, and unknown labels also give 0, like the bare stick.
        switch (direction) {
            case "L":
            case "R":
                return 0x00;
            case "L↑":
            case "R↑":
                return 0x01;
            case "L↗":
            case "R↗":
                return 0x02;
            case "L→":
            case "R→":
                return 0x03;
            case "L↘":
            case "R↘":
                return 0x04;
            case "L↓":
            case "R↓":
                return 0x05;
            case "L↙":
            case "R↙":
                return 0x06;
            case "L←":
            case "R←":
                return 0x07;
            case "L↖":
            case "R↖":
                return 0x08;
            default:
                return 0;
        }
    }
    // 转换为用户看到的键值
    public static String conversionProtocolBtn(int key) {
        // Reverses conversionProtocolKey for buttons and adds 0x67 for M1 and 0x68 for M2. The
        // stick codes 0x12 and 0x13 are not handled here and give an empty string;
        // convJoystickDirectionUI builds their labels.
        switch (key) {
            case 0x01:
                return "A";
            case 0x02:
                return "B";
            case 0x03:
                return "X";
            case 0x04:
                return "Y";
            case 0x05:
                return "L1";
            case 0x06:
                return "R1";
            case 0x07:
                return "L2";
            case 0x08:
                return "R2";
            case 0x5D:
                return "-";
            case 0x5E:
                return "+";
            case 0x5F:
                return "menu";
            case 0x0B:
                return "L3";
            case 0x0C:
                return "R3";
            case 0x0D:
                return "▼";
            case 0x0E:
                return "▲";
            case 0x0F:
                return "▶";
            case 0x10:
                return "◀";
            case 0x67:
                return "M1";
            case 0x68:
                return "M2";

            default:
                return "";
        }
    }

    //等分数字  输入，总值，份数，当前值
    public static int equalDivision(float total,int num,int current){
        // Cuts total into num equal chunks and returns the upper bound of chunk current (0-based),
        // truncated to int. The last chunk returns total exactly, so truncation never falls short.
        // Example with total 100 and num 3: chunk size 33.33, so current 0 gives 33, current 1
        // gives 66 and current 2 gives 100.
        if (num <= 0 || current > num) {
            throw new IllegalArgumentException("Invalid input parameters");
        }

        float chunkSize = total / num;
        int result;

        if (current + 1 == num) {
            return (int)total;
        } else {
            result = (int)((current + 1) * chunkSize);
            return result;
        }
    }
    //等分---- 然后看输入的数值在哪里
    public static int findEqualDivision(float total, int num, int input) {
        // Finds the 0-based chunk whose upper bound is at least input. Example with total 100, num
        // 3 and input 50: 50 is above 33.33 but within 66.67, so the result is 1. Input 0 gives
        // -1, as does any input above total because no bound matches, while a negative input lands
        // in chunk 0.
        if (num <= 0) {
            throw new IllegalArgumentException("Invalid number of divisions");
        }
        if (input == 0){
            return -1;
        }
        float chunkSize = total / num;
        int foundDivision = -1;

        for (int i = 1; i <= num; i++) {
            if (input <= i * chunkSize) {
                foundDivision = i - 1;
                break;
            }
        }

        return foundDivision;
    }

    //将区间转成百分比
    public static int convertToPercentage(double value, double min, double max) {
        // Clamps the value to the range, then scales linearly and rounds. Example: value 30 in
        // 10..50 gives (30 - 10) / (50 - 10) × 100 = 50.
        if (value<min){
            return 0;
        }
        if (value>max){
            return 100;
        }
        double percentage = (value - min) / (max - min) * 100;
        Log.i("W-M9HD-Util","convertToPercentage: "+percentage);
        return (int)Math.round(percentage);
    }
    // 将百分比转换为指定区间内的数字
    public static int convertToRange(int percentage, int min, int max) {
        // Returns min at 0 percent or below and max at 100 or above, and maps linearly in between.
        // The long from Math.round(value*100) is cast to int and then integer-divided by 100,
        // which drops the fraction: 35 percent of 0..10 is 3.5, which becomes 350 and then 3.
        if (percentage<=0){
            return min;
        }
        if (percentage>=100){
            return max;
        }
        double value = min + (percentage * (max - min) / 100.0);
        return (int)Math.round(value*100)/100;
    }

    // 计算摇杆位置对应的方向
    public static int convJoystickDirection(Float x, Float y) {
        KLog2.i("摇杆111-每一次设备传过来的=====x= "+x+"  y="+y);

        if (x == 0 && y == 0) {
            return 0; // 中心位置
        }

        float angle = (float) Math.toDegrees(Math.atan2(-y, x)); // y 取负是因为屏幕坐标系的方向
        if (angle < 0) {
            angle += 360; // 转换为从 0 到 360 度的角度范围
        }
        KLog2.i("摇杆111-每一次设备传过来的=====angle===="+angle);

        // 确定摇杆的方向
        if (angle >= 22.5 && angle < 67.5) {
            return 2;//"L↗";
        } else if (angle >= 67.5 && angle < 112.5) {
            return 1;//"L↑";
        } else if (angle >= 112.5 && angle < 157.5) {
            return 8;//"L↖";
        } else if (angle >= 157.5 && angle < 202.5) {
            return 7;//"L←";
        } else if (angle >= 202.5 && angle < 247.5) {
            return 6;//"L↙";
        } else if (angle >= 247.5 && angle < 292.5) {
            return 5;//"L↓";
        } else if (angle >= 292.5 && angle < 337.5) {
            return 4;//"L↘";
        } else {
            return 3;//"L→";
        }
    }
    //将摇杆的数值转换成UI的显示
    public static String convJoystickDirectionUI(int btn,int methodType){
        // Builds a stick label from a key code (0x12 left, 0x13 right) and a direction code 1-8.
        // Any other methodType, including 0, gives the bare "L" or "R": default is written first,
        // but Java matches cases by value. Any other btn gives an empty string.
        switch (methodType){
            default:
                if (btn == 0x12) {
                    return "L";
                }
                if (btn == 0x13) {
                    return "R";
                }
                break;
            case 1:
                if (btn == 0x12) {
                    return "L↑";
                }
                if (btn == 0x13) {
                    return "R↑";
                }
                break;
            case 2:
                if (btn == 0x12) {
                    return "L↗";
                }
                if (btn == 0x13) {
                    return "R↗";
                }
                break;
            case 3:
                if (btn == 0x12) {
                    return "L→";
                }
                if (btn == 0x13) {
                    return "R→";
                }
                break;
            case 4:
                if (btn == 0x12) {
                    return "L↘";
                }
                if (btn == 0x13) {
                    return "R↘";
                }
                break;
            case 5:
                if (btn == 0x12) {
                    return "L↓";
                }
                if (btn == 0x13) {
                    return "R↓";
                }
                break;
            case 6:
                if (btn == 0x12) {
                    return "L↙";
                }
                if (btn == 0x13) {
                    return "R↙";
                }
                break;
            case 7:
                if (btn == 0x12) {
                    return "L←";
                }
                if (btn == 0x13) {
                    return "R←";
                }
                break;
            case 8:
                if (btn == 0x12) {
                    return "L↖";
                }
                if (btn == 0x13) {
                    return "R↖";
                }
                break;
        }
        return "";
    }
    /**
     * Only the two device families tested here get renamed. The checks use contains in the order
     * L2, R2, L1, R1 and replace the whole label, so "L2" becomes "ZL" and any label containing
     * "L1" becomes "L". Other devices get btn back unchanged.
     */
    public static String convertButtonWithL1L2R1R2(String btn) {//部分设备把 L2/R2/L1/R1 显示为 ZL/ZR/L/R
        String originalName =btn;
        String newName=btn;
        if (DeviceManagement.INSTANCE.isM6HDM6SVS1DeviceType(DeviceManagement.INSTANCE.getCurDeviceName())){
            if (originalName.contains("L2")){
                newName =  "ZL";
            }else if (originalName.contains("R2")){
                newName = "ZR";
            }else if (originalName.contains("L1")){
                newName = "L";
            }else if (originalName.contains("R1")){
                newName = "R";
            }
        }else if (DeviceManagement.INSTANCE.isSzx3sDeviceType(DeviceManagement.INSTANCE.getCurDeviceName())){
            if (originalName.contains("L2")){
                newName =  "ZL";
            }else if (originalName.contains("R2")){
                newName = "ZR";
            }else if (originalName.contains("L1")){
                newName = "L";
            }else if (originalName.contains("R1")){
                newName = "R";
            }
        }
        return newName;
    }

    public static boolean checkKeyDPAD(String key) {
        // True only for the four D-pad arrow labels.
        switch (key) {
            case "▼":
            case "▲":
            case "◀":
            case "▶":
                return true;
            default:
                return false;
        }
    }
    //判断两个方向键是不是在十字键的同一轴上
    public static boolean checkKeyDPADSame(String key1, String key2) {
        // True when key2 equals key1 or is its opposite: ◀ with ▶ is true, ◀ with ▲ is false. A
        // key1 that is not an arrow always gives false.
        switch (key1) {
            case "▼":
                return key2.equals("▼") || key2.equals("▲");
            case "▲":
                return key2.equals("▲") || key2.equals("▼");
            case "◀":
                return key2.equals("◀") || key2.equals("▶");
            case "▶":
                return key2.equals("▶") || key2.equals("◀");
            default:
                return false;
        }
    }
    // Lock objects for thread synchronization
    public class Lock {
        public final Object multiPackageLock = new Object();
        public final Object writeWaitSuccessfulLock = new Object();
        public final Object requestMtuLock = new Object();
    }
    private Lock lock = new Lock();

}
