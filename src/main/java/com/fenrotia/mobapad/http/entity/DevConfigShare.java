/*
 * Models a full controller configuration as a tree of public nested objects: two macros, four lamp
 * lights, button remapping, trigger curves, motion and vibration settings, stick settings, turbo
 * keys, and power-on and power-off tunes. The two-argument constructor builds a complete default
 * tree. It picks turbo keys by the current mode and adds a first macro step only for the newer
 * protocol. DevConfigInfoShare later serialises the tree with Gson. Lists passed to constructors
 * or setters are stored as given, so the caller and this object share them.
 */
package com.fenrotia.mobapad.http.entity;

import android.util.Log;

import com.fenrotia.mobapad.newPro.livedata.DataMusic;
import com.fenrotia.mobapad.newPro.utils.KLog2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public class DevConfigShare {
    private static final String TAG = "DevConfigShare";
    /**
     * Public fields with no initialisers; their defaults come from the constructor below.
     */
    public MacroDatas macroDatas;
    public List<LampLights> lampLights;
    public ButtonRemap buttonRemap;
    public TriggerData triggerData;
    public SixAxisAndVibration sixAxisAndVibration;
    public Rocker rocker;
    public Turbo turbo;
    public SoundEffects soundEffects;

    // 让手柄重置
    public void resetAll(DevConfigShare devConfigShare) {
        resetTab0(devConfigShare);
        resetTab1(devConfigShare);
        resetTab2(devConfigShare);
        resetTab3(devConfigShare);
        resetTab4(devConfigShare);
        resetTab5(devConfigShare);
    }

    public void resetTab0(DevConfigShare devConfigShare) {
    }

    public void resetTab1(DevConfigShare devConfigShare) {
    }

    public void resetTab2(DevConfigShare devConfigShare) {
    }

    public void resetTab3(DevConfigShare devConfigShare) {
    }

    public void resetTab4(DevConfigShare devConfigShare) {
    }

    public void resetTab5(DevConfigShare devConfigShare) {
    }

    /**
     * curTurboMode must be 0 to 3, because Turbo builds its lists from that choice.
     * isNewProtocolOnline decides whether each macro starts with one empty step; without it
     * macroData is empty and initDef cannot run.
     */
    public DevConfigShare(int curTurboMode, boolean isNewProtocolOnline) {
        this.macroDatas = new MacroDatas();
        this.macroDatas.macroM1 = new MacroM(0, isNewProtocolOnline);
        this.macroDatas.macroM2 = new MacroM(1, isNewProtocolOnline);
        // Four entries are created; fixToShare reads indices 0 to 3, so this count must not
        // shrink.
        this.lampLights = new ArrayList<>();
        this.lampLights.add(new LampLights());
        this.lampLights.add(new LampLights());
        this.lampLights.add(new LampLights());
        this.lampLights.add(new LampLights());
        this.buttonRemap = new ButtonRemap();
        this.triggerData = new TriggerData();
        this.sixAxisAndVibration = new SixAxisAndVibration();
        this.rocker = new Rocker();
        this.turbo = new Turbo(curTurboMode);
        this.soundEffects = new SoundEffects();

    }

    /**
     * The constructor does not set macroKeyList, so it stays null until setMacroKeyList is called.
     */
    public static class MacroDatas {
        public MacroM macroM1;
        public MacroM macroM2;
        public List<Integer> macroKeyList;

        public void setMacroKeyList(List<Integer> macroKeyList) {
            this.macroKeyList = macroKeyList;
        }
    }

    public static class MacroM {
        /**
         * cycleEnable and cycleTime start at 0, which means loop playback off and no repeat count.
         */
        public int cycleEnable;//循环播放    0为关闭   1为开启
        public int burstMode = 0;
        public int macroIndex; // 宏编号 0/1
        public int stepNumber;  //宏步数
        public List<MacroData> macroData;  //宏数据

        /**
         * A first MacroData with an empty state list and stepTime 0 is added only when newProtocol
         * is true; stepNumber starts at 0 either way.
         */
        public MacroM(int macroIndex, boolean newProtocol) {
            this.macroIndex = macroIndex;
            this.stepNumber = 0;
            this.macroData = new ArrayList<>();
            if (newProtocol) {
                KLog2.i("初始化M" + (macroIndex + 1) + "的数据。是否为新新协议设备：" + newProtocol);
                macroData.add(new MacroData());
            }
        }

        // 初始化宏：与key相同的按键置1，其余置0
        public void initDef(List<Integer> macroKeyList, int key) {
            // Requires macroData to hold at least one step, so it works only on macros built with
            // newProtocol or filled later. A null entry in macroKeyList throws when it is unboxed
            // for the comparison. The state list is rebuilt with one entry per key, in the key
            // list's order. Example: keys [1, 2, 3] with key 2 give [0, 1, 0]. If key appears
            // nowhere, the list is all zeros and stepTime keeps its earlier value.
            Log.d(TAG, "initDef: macroKeyList.size = " + macroKeyList.size());
            Log.d(TAG, "initDef: macroKeyList = " + macroKeyList);
            // Clearing first keeps the list exactly as long as macroKeyList, however many times
            // this runs.
            this.getMacroData().get(0).stepStateList.clear();
            for (int i = 0; i < macroKeyList.size(); i++) {
                if (macroKeyList.get(i) == key) {
                    this.getMacroData().get(0).stepStateList.add(1);
                    // stepTime is set only when a key matches; if key appears more than once, each
                    // occurrence gets a 1.
                    this.getMacroData().get(0).stepTime = 100;
                    continue;
                }
                this.getMacroData().get(0).stepStateList.add(0);
            }
            Log.d(TAG, "initDef: stepStateList.size = " + this.getMacroData().get(0).stepStateList.size());
            Log.d(TAG, "initDef: stepStateList = " + this.getMacroData().get(0).stepStateList);
            // stepNumber becomes 1 even when macroData holds more steps; the extra entries are
            // kept.
            this.stepNumber = 1;
        }

        public int getCycleEnable() {
            return cycleEnable;
        }

        public void setCycleEnable(int cycleEnable) {
            this.cycleEnable = cycleEnable;
        }

        public int getBurstMode() {
            return burstMode;
        }

        public void setBurstMode(int burstMode) {
            this.burstMode = burstMode;
        }

        public int getStepNumber() {
            return stepNumber;
        }

        public void setStepNumber(int stepNumber) {
            this.stepNumber = stepNumber;
        }

        public int getMacroIndex() {
            return macroIndex;
        }

        public void setMacroIndex(int macroIndex) {
            this.macroIndex = macroIndex;
        }

        public int getCycleTime() {
            return cycleTime;
        }

        public void setCycleTime(int cycleTime) {
            this.cycleTime = cycleTime;
        }

        public List<MacroData> getMacroData() {
            return macroData;
        }

        public void setMacroData(List<MacroData> macroData) {
            this.macroData = macroData;
        }


        /**
         * Starts at 0; read and written through getCycleTime and setCycleTime above.
         */
        public int cycleTime; // 宏循环次数
    }

    public static class MacroData {
        public long stepTime;
        public List<Integer> stepStateList;

        /**
         * stepTime stays 0 here, while the list constructor sets it to 100.
         */
        public MacroData() {
            this.stepStateList = new ArrayList<>();
        }

        /**
         * Keeps the given list itself, so later changes the caller makes to it show up in this
         * step.
         */
        public MacroData(List<Integer> stepStateList) {
            this.stepStateList = stepStateList;
            this.stepTime = 100;
        }


        public long getStepTime() {
            return stepTime;
        }

        public void setStepTime(long stepTime) {
            this.stepTime = stepTime;
        }

        public List<Integer> getStepStateList() {
            return stepStateList;
        }

        public void setStepStateList(List<Integer> stepStateList) {
            this.stepStateList = stepStateList;
        }
    }


    public static class LampLights {
        /**
         * Each colour channel defaults to 255; the breath, brightness and mode fields default to
         * 0.
         */
        public int R = 255;    //r数值
        public int G = 255;    //g数值
        public int B = 255;    //b数值
        public int breathSwitch;    //呼吸灯模式调节
        public int breathSpeed;    //呼吸灯速度调节
        public int brightness;   //灯光亮度
        public int lightMode; // 灯光模式

    }

    public static class ButtonRemap {
        /**
         * Both lists stay null after construction, and nothing here keeps them the same length.
         */
        public List<Integer> beforeList;//改之前的列表
        public List<Integer> afterList;//改之后的列表
    }

    public static class TriggerData {
        public int triggerExchange;// 触发值交换
        public int leftTriggerMaxDeadZone;//左扳机最大死区
        public int leftTriggerMinDeadZone;//左扳机最小死区
        public int leftTriggerX1;//左扳机曲线点1-x
        public int leftTriggerY1;//左扳机曲线点1-y
        public int leftTriggerX2;//左扳机曲线点2-x
        public int leftTriggerY2;//左扳机曲线点2-y

        public int rightTriggerMaxDeadZone;//右扳机最大死区
        public int rightTriggerMinDeadZone;//右扳机最小死区
        public int rightTriggerX1;//右扳机曲线点1-x
        public int rightTriggerY1;//右扳机曲线点1-y
        public int rightTriggerX2;//右扳机曲线点2-x
        public int rightTriggerY2;//右扳机曲线点2-y


    }


    public static class SixAxisAndVibration {
        /**
         * autoShutdownTime defaults to 15; every other field starts at 0.
         */
        public int autoShutdownTime = 15;//自动关机时间
        public int motor1;
        public int motor2;
        public int motor3;
        public int motor4;
        public int sixAxis;//6轴
    }

    public static class Rocker {
        public int rockerExchange;

        public int leftRockerXReverse; //左摇杆左右反向
        public int leftRockerYReverse;//左摇杆上下反向
        public int leftRockerMidpointDeadZone;//左摇杆中点死区
        public int leftRockerEdgeDeadZone;//左摇杆边缘死区
        public float leftRockerX1;//左摇杆曲线点1-x
        public float leftRockerY1;
        public float leftRockerX2;
        public float leftRockerY2;

        public int rightRockerXReverse; //右摇杆左右反向
        public int rightRockerYReverse;
        public int rightRockerMidpointDeadZone;  //右摇杆中点死区
        public int rightRockerEdgeDeadZone;
        public float rightRockerX1;
        public float rightRockerY1;
        public float rightRockerX2;
        public float rightRockerY2;


    }

    public static class Turbo {
        public int turboSpeed;//连发速度
        public List<Integer> keyList;
        public List<Integer> autoStateList;
        public List<Integer> turboStateList;

        /**
         * The parameter picks one of four preset key sets: mode 0 gives eight keys at speed 8,
         * mode 1 eight keys at speed 120, and modes 2 and 3 six keys each at speed 120. Any other
         * value leaves keyList null, and the stream call below then throws NullPointerException.
         */
        public Turbo(int curRemapIndex) {
            switch (curRemapIndex) {
                case 0:
                    keyList = new ArrayList<>(Arrays.asList(160, 161, 162, 163, 164, 165, 167, 168));
                    turboSpeed = 8;
                    break;
                case 1:
                    keyList = new ArrayList<>(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8));
                    turboSpeed = 120;
                    break;
                case 2:
                    keyList = new ArrayList<>(Arrays.asList(13, 14, 15, 16, 5, 7));
                    turboSpeed = 120;
                    break;
                case 3:
                    keyList = new ArrayList<>(Arrays.asList(1, 2, 3, 4, 6, 8));
                    turboSpeed = 120;
                    break;
            }

            // Both state lists match keyList in length and start at 0; for mode 2 that is six
            // zeros each.
            turboStateList = keyList.stream()
                    .map(integer -> 0)
                    .collect(Collectors.toList());
            // 初始化为全0
            autoStateList = new ArrayList<>(Collections.nCopies(keyList.size(), 0));
        }

        // 动态添加时 连发数据转移
        public Turbo(List<Integer> keyList) {
            // For a null or empty list, every list field stays null and turboSpeed stays 0, so
            // callers must check before reading the state lists. Otherwise the given list is kept
            // by reference, and both state lists are reset to zeros, dropping any earlier per-key
            // state.
            if (keyList != null && keyList.size() > 0) {
                this.keyList = keyList;

                turboStateList = this.keyList.stream()
                        .map(integer -> 0)
                        .collect(Collectors.toList());
                // 初始化为全0
                autoStateList = new ArrayList<>(Collections.nCopies(this.keyList.size(), 0));
            }
        }
    }


    public static class SoundEffects {
        /**
         * Each SoundEffects builds fresh PowerOn and PowerOff defaults, which read DataMusic at
         * that moment.
         */
        private PowerOn powerOn = new PowerOn();
        private PowerOff powerOff = new PowerOff();

        public PowerOn getPowerOn() {
            return powerOn;
        }

        public void setPowerOn(PowerOn powerOn) {
            this.powerOn = powerOn;
        }

        public PowerOff getPowerOff() {
            return powerOff;
        }

        public void setPowerOff(PowerOff powerOff) {
            this.powerOff = powerOff;
        }

        //开机
        public static class PowerOn {
            /**
             * 1 means enabled, and new objects start enabled.
             */
            private int enabled = 1;//是否启用 1:启用
            private List<ChannelData> leftChannelData = new ArrayList<>();
            private List<ChannelData> rightChannelData = new ArrayList<>();

            public PowerOn() {
                // Default times come from DataMusic and are narrowed to int by the cast.
                int continueTimeDefault = (int) DataMusic.INSTANCE.getContinueTimeNormalDefault();
                int intervalTimeDefault = (int) DataMusic.INSTANCE.getIntervalTimeNormalDefault();
                // 默认设置， 左通道
                leftChannelData.add(new ChannelData(continueTimeDefault, intervalTimeDefault, 72));
                leftChannelData.add(new ChannelData(continueTimeDefault, intervalTimeDefault, 76));
                leftChannelData.add(new ChannelData(continueTimeDefault, intervalTimeDefault, 79));
                // Only the last step has interval 0, so the tune ends without a trailing pause;
                // the four sound values rise 72, 76, 79, 84.
                leftChannelData.add(new ChannelData(continueTimeDefault, 0, 84));

                // 默认设置， 右通道
                rightChannelData.add(new ChannelData(continueTimeDefault, intervalTimeDefault, 72));
                rightChannelData.add(new ChannelData(continueTimeDefault, intervalTimeDefault, 76));
                rightChannelData.add(new ChannelData(continueTimeDefault, intervalTimeDefault, 79));
                // The right channel repeats the left one with separate ChannelData objects, so
                // editing one channel leaves the other alone.
                rightChannelData.add(new ChannelData(continueTimeDefault, 0, 84));
            }

            public int getEnabled() {
                return enabled;
            }

            public void setEnabled(int enabled) {
                this.enabled = enabled;
            }

            public List<ChannelData> getLeftChannelData() {
                return leftChannelData;
            }

            public void setLeftChannelData(List<ChannelData> leftChannelData) {
                this.leftChannelData = leftChannelData;
            }

            public List<ChannelData> getRightChannelData() {
                return rightChannelData;
            }

            public void setRightChannelData(List<ChannelData> rightChannelData) {
                this.rightChannelData = rightChannelData;
            }
        }

        //关机
        public static class PowerOff {
            private int enabled = 1;//是否启用 1:启用

            private List<ChannelData> leftChannelData = new ArrayList<>();
            private List<ChannelData> rightChannelData = new ArrayList<>();

            /**
             * Same defaults as PowerOn, but with the sound values in reverse order, 84 down to 72;
             * again only the last step has interval 0.
             */
            public PowerOff() {
                int continueTimeDefault = (int) DataMusic.INSTANCE.getContinueTimeNormalDefault();
                int intervalTimeDefault = (int) DataMusic.INSTANCE.getIntervalTimeNormalDefault();
                // 默认设置， 左通道
                leftChannelData.add(new ChannelData(continueTimeDefault, intervalTimeDefault, 84));
                leftChannelData.add(new ChannelData(continueTimeDefault, intervalTimeDefault, 79));
                leftChannelData.add(new ChannelData(continueTimeDefault, intervalTimeDefault, 76));
                leftChannelData.add(new ChannelData(continueTimeDefault, 0, 72));

                // 默认设置， 右通道
                rightChannelData.add(new ChannelData(continueTimeDefault, intervalTimeDefault, 84));
                rightChannelData.add(new ChannelData(continueTimeDefault, intervalTimeDefault, 79));
                rightChannelData.add(new ChannelData(continueTimeDefault, intervalTimeDefault, 76));
                rightChannelData.add(new ChannelData(continueTimeDefault, 0, 72));
            }

            public int getEnabled() {
                return enabled;
            }

            public void setEnabled(int enabled) {
                this.enabled = enabled;
            }

            public List<ChannelData> getLeftChannelData() {
                return leftChannelData;
            }

            public void setLeftChannelData(List<ChannelData> leftChannelData) {
                this.leftChannelData = leftChannelData;
            }

            public List<ChannelData> getRightChannelData() {
                return rightChannelData;
            }

            public void setRightChannelData(List<ChannelData> rightChannelData) {
                this.rightChannelData = rightChannelData;
            }
        }
    }
}
