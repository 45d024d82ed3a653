/*
 * Holds one controller's whole settings tree as public, mutable module objects, sized to the
 * device type given to the constructor. The constructor always builds the macro, remap, trigger,
 * stick, vibration and turbo modules, and it builds the light, sound-effect, motion, polling-rate,
 * charging-dock-light, multi-mapping and aisle-light modules only for device types that have them;
 * the rest stay null. Each module defines equals and hashCode over its own fields, so
 * compareChanges can set a 1 or 0 changed flag per module when two configurations are compared.
 * MacroM also builds and rebuilds macro step lists from a key list, and resetAll runs the reset
 * hooks in a fixed order.
 */
package com.fenrotia.mobapad.http.entity;

import com.quavetro.platform.kr.model.MultiKeyMapping;
import com.quavetro.platform.kr.model.MultiMappingType;
import com.fenrotia.mobapad.newPro.enumType.EnumDeviceType;
import com.fenrotia.mobapad.newPro.livedata.DataMusic;
import com.fenrotia.mobapad.newPro.utils.KLog2;
import com.fenrotia.mobapad.newPro.utils.UtilsList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Root of the settings tree. Every module field is public and is read and written directly, so a
 * null module means the connected device type lacks that feature, not that loading failed.
 */
public class DevConfig {
    private final static String TAG = "DevConfig";
    /**
     * Null for the four device types that the constructor excludes from lighting. Otherwise it
     * holds exactly four LampLights entries, which are compared as a list by compareChanges.
     */
    public List<LampLights> lampLights;
    public MacroDatas macroDatas;
    public ButtonRemap buttonRemap;
    public TriggerData triggerData;
    public Rocker rocker;
    public SixAxisAndVibration sixAxisAndVibration;
    public Turbo turbo;
    public SoundEffects soundEffects;
    /**
     * macroKinect, pollingRate, lightChargingDock and multiMapping are created together, and only
     * for ML35HD, ChiTu2_Pro2 and the SZX3HD and M12Pro left and right types. For all other types
     * they stay null, and compareChanges treats two nulls as unchanged.
     */
    public MacroKinect macroKinect;
    public PollingRate pollingRate;
    public List<LampLights> lightChargingDock;
    public MultiMapping multiMapping;
    public AisleLight aisleLight;
    boolean isNewProtocolDevices;

    /**
     * Builds defaults for one device type; mDeviceType is compared against EnumDeviceType values.
     * The if blocks run in sequence and are not exclusive, so a type can match more than one.
     * MacroM, Rocker and Turbo pick their own defaults from the same type code, while
     * SixAxisAndVibration and MacroKinect are built with their no-argument constructors and keep
     * plain defaults for every device.
     */
    public DevConfig(int mDeviceType, boolean isNewProtocolDevices) {
        this.isNewProtocolDevices = isNewProtocolDevices;
        macroDatas = new MacroDatas();
        // Only slots M1 and M2 are filled, with macro indexes 0 and 1; macroM3 and macroM4 stay
        // null, and MacroDatas.equals tolerates that.
        macroDatas.macroM1 = new MacroM(0, mDeviceType);
        macroDatas.macroM2 = new MacroM(1, mDeviceType);
        buttonRemap = new ButtonRemap();
        triggerData = new TriggerData();
        rocker = new Rocker(mDeviceType);
        sixAxisAndVibration = new SixAxisAndVibration();
        // Turbo selects its key list by the enum's declaration position rather than by the
        // constant, so its defaults follow the order of EnumDeviceType.
        turbo = new Turbo(mDeviceType);
        // Sound effects exist only for M024HD. On every other type soundEffects is null on both
        // sides of a comparison, so its status is 0.
        if (mDeviceType == EnumDeviceType.M024HD.getValue()) {
            soundEffects = new SoundEffects();
        }
        // An empty then-branch marks the device types that get no lampLights list. Any other type,
        // including unknown codes, falls to the else branch and gets four entries.
        if (mDeviceType == EnumDeviceType.M6M6SVS1Left.getValue() || mDeviceType == EnumDeviceType.M6M6SVS1Right.getValue() || mDeviceType == EnumDeviceType.M024HD.getValue() || mDeviceType == EnumDeviceType.M024s.getValue()) {
            // 这些设备没有灯光参数
        } else {
            // Four separate LampLights instances are added, each starting as white (255, 255, 255)
            // with automatic switching on, so editing one entry never changes another.
            lampLights = new ArrayList<>();
            lampLights.add(new LampLights());
            lampLights.add(new LampLights());
            lampLights.add(new LampLights());
            lampLights.add(new LampLights());
        }
        // The ML35HD and ChiTu2_Pro2 blocks build the same four modules. lightChargingDock holds a
        // single LampLights entry, unlike the four in lampLights.
        if (mDeviceType == EnumDeviceType.ML35HD.getValue()) {
            macroKinect = new MacroKinect();
            pollingRate = new PollingRate();
            lightChargingDock = new ArrayList<>();
            lightChargingDock.add(new LampLights());
            multiMapping = new MultiMapping();
        }
        if (mDeviceType == EnumDeviceType.ChiTu2_Pro2.getValue()) {
            macroKinect = new MacroKinect();
            pollingRate = new PollingRate();
            lightChargingDock = new ArrayList<>();
            lightChargingDock.add(new LampLights());
            multiMapping = new MultiMapping();
        }
        // Only these four types get an AisleLight. They also receive the same motion, polling,
        // dock-light and multi-mapping modules as the two types above.
        if (mDeviceType == EnumDeviceType.SZX3HDLeft.getValue() || mDeviceType == EnumDeviceType.SZX3HDRight.getValue() || mDeviceType == EnumDeviceType.M12ProLeft.getValue() || mDeviceType == EnumDeviceType.M12ProRight.getValue()) {
            aisleLight = new AisleLight();
            macroKinect = new MacroKinect();
            pollingRate = new PollingRate();
            lightChargingDock = new ArrayList<>();
            lightChargingDock.add(new LampLights());
            multiMapping = new MultiMapping();
        }
    }

    /**
     * 恢复到设置页面的初始状态
     *
     * @param devConfig DevConfig
     */
    public void resetAll(DevConfig devConfig) {
        // Runs the reset hooks in this fixed order: the seven tab hooks, then light, macro,
        // six-axis, motion, button mapping, multi-key mapping, aisle light and stick. Each hook
        // receives the same devConfig argument, and the receiver is passed through unchanged.
        this.resetTab0(devConfig);
        this.resetTab1(devConfig);
        this.resetTab2(devConfig);
        this.resetTab3(devConfig);
        this.resetTab4(devConfig);
        this.resetTab5(devConfig);
        this.resetTab6(devConfig);
        this.resetLight(devConfig);
        this.resetMacro(devConfig);
        this.resetSixAxis(devConfig);
        this.resetmacroKinect(devConfig);
        this.resetButtonMapping(devConfig);
        this.resetMultiKeyMapping(devConfig);
        this.resetAisleLight(devConfig);
        this.resetRocker(devConfig);
    }

    /**
     * 对比两份配置，返回各模块是否有变化（1:有变化 0:无变化）
     *
     * @param devConfigTest 对比配置
     * @return DevConfigStatus
     */
    public DevConfigStatus compareChanges(DevConfig devConfigTest) {
        // Returns one status per module: 1 when this configuration and devConfigTest differ, 0
        // when they match. devConfigTest must not be null, because its fields are read directly.
        // Null modules count as equal when both sides are null and as changed when only one side
        // is null.
        var devConfigStatus = new DevConfigStatus();
        // MacroDatas.equals goes down to MacroM and MacroData, so a change in any step's time or
        // state list marks the whole macro module as changed.
        devConfigStatus.setMacroDatasStatus(!Objects.equals(macroDatas, devConfigTest.macroDatas) ? 1 : 0);
        var utilsList = UtilsList.INSTANCE;
        // Both light lists go through UtilsList.deepEquals instead of Objects.equals; every other
        // module is compared with Objects.equals and its own equals override.
        devConfigStatus.setLampLightsStatus(!utilsList.deepEquals(lampLights, devConfigTest.lampLights) ? 1 : 0);
        devConfigStatus.setLightChargingDockStatus(!utilsList.deepEquals(lightChargingDock,devConfigTest.lightChargingDock) ? 1 : 0);
        devConfigStatus.setButtonRemapStatus(!Objects.equals(buttonRemap, devConfigTest.buttonRemap) ? 1 : 0);
        devConfigStatus.setTriggerDataStatus(!Objects.equals(triggerData, devConfigTest.triggerData) ? 1 : 0);
        devConfigStatus.setSixAxisAndVibrationStatus(!Objects.equals(sixAxisAndVibration, devConfigTest.sixAxisAndVibration) ? 1 : 0);
        devConfigStatus.setRockerStatus(!Objects.equals(rocker, devConfigTest.rocker) ? 1 : 0);
        devConfigStatus.setTurboStatus(!Objects.equals(turbo, devConfigTest.turbo) ? 1 : 0);
        // soundEffects exists only on M024HD, so for other devices both sides are null here and
        // the status is 0.
        devConfigStatus.setSoundEffectsStatus(!Objects.equals(soundEffects, devConfigTest.soundEffects) ? 1 : 0);
        devConfigStatus.setMacroKinectStatus(!Objects.equals(macroKinect, devConfigTest.macroKinect) ? 1 : 0);
        devConfigStatus.setPollingRateStatus(!Objects.equals(pollingRate, devConfigTest.pollingRate) ? 1 : 0);
        // Uses MultiMapping's hand-written equals, which compares mapping entries field by field
        // rather than relying on MultiKeyMapping's own equality.
        devConfigStatus.setMultiMappingStatus(!Objects.equals(multiMapping, devConfigTest.multiMapping) ? 1 : 0);
        devConfigStatus.setAisleLightsStatus(!Objects.equals(aisleLight, devConfigTest.aisleLight) ? 1 : 0);
        return devConfigStatus;
    }

    public void resetRocker(DevConfig devConfig) {

    }

    public void resetMultiKeyMapping(DevConfig devConfig) {

    }

    public void resetButtonMapping(DevConfig devConfig) {

    }

    public void resetAisleLight(DevConfig devConfig) {

    }

    public void resetmacroKinect(DevConfig devConfig) {

    }

    public void resetMacro(DevConfig devConfig) {

    }

    public void resetSixAxis(DevConfig devConfig) {

    }

    public void resetLight(DevConfig devConfig) {

    }

    public void resetTab0(DevConfig devConfig) {


    }

    public void resetTab1(DevConfig devConfig) {


    }

    public void resetTab2(DevConfig devConfig) {


    }

    public void resetTab3(DevConfig devConfig) {


    }

    public void resetTab4(DevConfig devConfig) {


    }

    public void resetTab5(DevConfig devConfig) {


    }

    public void resetTab6(DevConfig devConfig) {


    }


    /**
     * One light zone's colour and behaviour. Defaults are full white (R = G = B = 255) with
     * automatic switching on (autoOnOff 1). Mode, breathing and brightness start at 0.
     */
    public static class LampLights {
        public int R = 255;
        public int G = 255;
        public int B = 255;
        public int lightMode;
        public int breathSwitch; // 呼吸开关1:开 0:关
        public int breathSpeed; // 呼吸速度
        public int brightness; // 亮度
        public int autoOnOff = 1;// 灯光自动开关1:自动开 0:自动关

        public LampLights() {
        }

        /**
         * Compares all eight int fields and requires the exact same class, so a subclass instance
         * never equals a plain LampLights. hashCode hashes the same eight fields, which keeps
         * equal lights in the same hash bucket.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            LampLights that = (LampLights) o;
            return R == that.R && G == that.G && B == that.B && lightMode == that.lightMode && breathSwitch == that.breathSwitch && breathSpeed == that.breathSpeed && brightness == that.brightness && autoOnOff == that.autoOnOff;
        }

        @Override
        public int hashCode() {
            return Objects.hash(R, G, B, lightMode, breathSwitch, breathSpeed, brightness, autoOnOff);
        }
    }

    /**
     * One macro step: how long it lasts (stepTime) and a 0/1 state per key, with positions
     * matching MacroDatas.macroKeyList.
     */
    public static class MacroData {
        public long stepTime;
        public List<Integer> stepStateList;

        public MacroData() {
            this.stepStateList = new ArrayList<>();
        }

        /**
         * Starts the step at 0x64, that is 100, and stores the given list by reference, so later
         * changes to that list show up in the step. The no-argument constructor instead leaves
         * stepTime at 0 and creates its own empty list.
         */
        public MacroData(List<Integer> stepStateList) {
            this.stepTime = 0x64;
            this.stepStateList = stepStateList;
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

        /**
         * stepTime and the state list must both match. List equality is element-wise and
         * order-sensitive, so [0,1] and [1,0] are different steps.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            MacroData macroData = (MacroData) o;
            return stepTime == macroData.stepTime && Objects.equals(stepStateList, macroData.stepStateList);
        }

        @Override
        public int hashCode() {
            return Objects.hash(stepTime, stepStateList);
        }
    }

    /**
     * One macro slot: its index, burst and cycle settings, and the ordered steps in macroData.
     * stepNumber is meant to track macroData.size(). addMacroStateList and initDef keep it in step
     * with the list, but direct field writes do not.
     */
    public static class MacroM {
        /* @{Burst Mode}
                || Byte |   Item                                                                           ||  MacroIndex     ||   SingleStep    ||    Cycle(3F)
                || 0.x	| cycleEnable:0 ; burstMode:1 ; stepNumber:20 ; macroIndex:0 ; cycleTime=50ms	 ||    M0[0x00]    ||    0x12         ||    0x14
                || 1.x	| cycleEnable:0 ; burstMode:1 ; stepNumber:20 ; macroIndex:0 ; cycleTime=50ms	 ||    M1[0x04]    ||    0x12         ||    0x14

                @{None-Burst mode}
                || Byte |   Item                                                                           || MacroIndex        ||     SingleStep   ||     Cycle(3F)
                || 0.x	| cycleEnable:0 ; burstMode:0 ; stepNumber:20 ; macroIndex:0 ; cycleTime=0ms	 ||   M0[0x00]       ||      0x12        ||     0x14  ;一次性执行完所有的宏块，而连发模式是执行完一个宏块后需要等待执行的宏块时间之后再继续执行下一步操作。
                || 1.x	| cycleEnable:0 ; burstMode:0 ; stepNumber:20 ; macroIndex:0 ; cycleTime=0ms	 ||   M1[0x04]       ||      0x12        ||     0x14  ;
            */
        public int cycleEnable;
        /**
         * The initialiser is 1, so a device type that reaches the switch's default branch keeps
         * burst mode on. The listed non-burst types set it back to 0.
         */
        public int burstMode = 1;
        public int stepNumber;
        public int macroIndex;
        /**
         * Set to 800 only for the burst-mode device types (SZX3HD, M12Pro, ML35HD, ChiTu2_Pro2);
         * every other type leaves it at 0.
         */
        public int cycleTime;
        public List<MacroData> macroData;

        /**
         * Chooses defaults by device type. EnumDeviceType.fromValue must return a constant,
         * because switching on a null enum throws NullPointerException. mMacroIdx is stored as
         * macroIndex only in the listed cases.
         */
        public MacroM(int mMacroIdx, int mDeviceType) {
            EnumDeviceType mEnumDeviceType = EnumDeviceType.fromValue(mDeviceType);
            // Every listed case sets macroIndex, zeroes stepNumber and creates a fresh macroData
            // list; the cases differ only in burstMode, cycleTime and whether a placeholder step
            // is added.
            switch (mEnumDeviceType) {
                case Normal:
                    burstMode = 0;
                    macroIndex = mMacroIdx;
                    stepNumber = 0;
                    macroData = new ArrayList<>();
                    break;
                case SZX3HDLeft:
                case SZX3HDRight:
                case M12ProLeft:
                case M12ProRight:
                    burstMode = 1;
                    cycleTime = 800;
                    macroIndex = mMacroIdx;
                    stepNumber = 0;
                    macroData = new ArrayList<>();
                    break;
                case ML35HD:
                    burstMode = 1;
                    cycleTime = 800;
                    macroIndex = mMacroIdx;
                    stepNumber = 0;
                    macroData = new ArrayList<>();
                    break;
                // These five types start with one empty MacroData already in the list while
                // stepNumber stays 0. initDef later reuses that first entry rather than creating a
                // new one.
                case M9HD:
                case M6M6SVS1Left:
                case M6M6SVS1Right:
                case Szx3sLeft:
                case Szx3sRight:
                    burstMode = 0;
                    macroIndex = mMacroIdx;
                    stepNumber = 0;
                    macroData = new ArrayList<>();
                    macroData.add(new MacroData());
                    break;
                case ChiTu2_Pro2:
                    burstMode = 1;
                    cycleTime = 800;
                    macroIndex = mMacroIdx;
                    stepNumber = 0;
                    macroData = new ArrayList<>();
                    break;
                case ProHD_M9s:
                    burstMode = 0;
                    macroIndex = mMacroIdx;
                    stepNumber = 0;
                    macroData = new ArrayList<>();
                    break;
                case M024HD:
                    burstMode = 0;
                    macroIndex = mMacroIdx;
                    stepNumber = 0;
                    macroData = new ArrayList<>();
                    break;
                case M024s:
                    burstMode = 0;
                    macroIndex = mMacroIdx;
                    stepNumber = 0;
                    macroData = new ArrayList<>();
                    break;
                // For an unlisted type nothing is set: burstMode stays 1, cycleTime and macroIndex
                // stay 0, and macroData stays null. Both addMacroStateList and initDef create the
                // list when it is null, so they still work.
                default:
                    break;
            }
        }

        public void addMacroStateList(List<Integer> macroKeyList, int customMacroKey, long stepTime, long interval) {
            if (macroData == null) {
                macroData = new ArrayList<>();
            }
            MacroData mecro = new MacroData();
            // The state list is pre-filled with zeros to the key count, so its positions line up
            // with macroKeyList even when no key matches.
            List<Integer> stepStateList = new ArrayList<>(Collections.nCopies(macroKeyList.size(), 0));
            for (int i = 0; i < macroKeyList.size(); i++) {
                // Integer == int unboxes the list element, so this compares values. A null element
                // in macroKeyList would throw here.
                if (macroKeyList.get(i) == customMacroKey) {
                    stepStateList.set(i, 1);
                }
            }
            mecro.setStepStateList(stepStateList);
            mecro.setStepTime(stepTime);
            macroData.add(mecro);
            // An interval of 0 or less adds no pause step, so only one step is appended.
            if (interval > 0) {
                MacroData mecro2 = new MacroData();
                List<Integer> stepStateList2 = new ArrayList<>(Collections.nCopies(macroKeyList.size(), 0));
                mecro2.setStepStateList(stepStateList2);
                mecro2.setStepTime(interval);
                macroData.add(mecro2);
            }
            // Counts the whole list, not just the steps added by this call.
            setStepNumber(macroData.size());
        }

        /**
         * Resets the macro to exactly one step that presses customMacroKey's positions, then sets
         * stepNumber to 1. Example: keys [0xA0, 0xA1] with custom 0xA1 leave macroData as [[0,1]]
         * with stepTime 100.
         */
        public void initDef(List<Integer> macroKeyList, int customMacroKey) {

            KLog2.d(TAG, "initDef: macroKeyList.size = " + macroKeyList.size());
            KLog2.d(TAG, "initDef: macroKeyList = " + macroKeyList);
            // If the list is missing or empty, a new list with one empty step is created.
            // Otherwise the existing first step is kept and reused.
            if (getMacroData() == null || getMacroData().size() == 0) {
                macroData = new ArrayList<>();
                List<Integer> stepStateList = new ArrayList<>();
                // This local variable shadows the macroData field, which is why the add below goes
                // through this.macroData.
                MacroData macroData = new MacroData();
                macroData.setStepStateList(stepStateList);
                this.macroData.add(macroData);
            } else {
                // Drops every step after the first and empties the first step's state list in
                // place, so the step object and its stepTime survive into the fill loop below.
                getMacroData().subList(1, getMacroData().size()).clear();
                getMacroData().get(0).stepStateList.clear();
            }
            // Rebuilds the state list with one entry per key, so its length always equals
            // macroKeyList.size() afterwards.
            for (int i = 0; i < macroKeyList.size(); i++) {
                if (macroKeyList.get(i) == customMacroKey) {
                    getMacroData().get(0).stepStateList.add(1);
                    // stepTime becomes 100 only when at least one key matches. With no match, a
                    // reused step keeps its old time and a newly created step keeps 0.
                    getMacroData().get(0).stepTime = 100;
                } else {
                    getMacroData().get(0).stepStateList.add(0);
                }
            }
            KLog2.d(TAG, "initDef: stepStateList.size = " + getMacroData().get(0).stepStateList.size());
            KLog2.d(TAG, "initDef: stepStateList = " + getMacroData().get(0).stepStateList);
            // Fixed at 1, because at this point the list holds exactly one step.
            setStepNumber(1);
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
         * Compares all six fields, including every step through MacroData.equals, so any edit to a
         * step's time or states makes two macros unequal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            MacroM macroM = (MacroM) o;
            return burstMode == macroM.burstMode && stepNumber == macroM.stepNumber && macroIndex == macroM.macroIndex && cycleTime == macroM.cycleTime && cycleEnable == macroM.cycleEnable && Objects.equals(macroData, macroM.macroData);
        }

        @Override
        public int hashCode() {
            return Objects.hash(burstMode, stepNumber, macroIndex, cycleTime, cycleEnable, macroData);
        }
    }

    /**
     * Motion-control and stick-curve settings, sent as one block. The field initialisers are the
     * defaults used by the no-argument constructor, which DevConfig calls; for example, the
     * mid-point dead zone starts at 5 and the edge dead zone at 0x64, that is 100.
     */
    public static class MacroKinect {
        //BYTEII 6~7
        public int motionSwitch; // 体感开关 YY 1=开启  0=关闭
        public int motionMapperSwitch = 0x1;// 体感映射开关 YY 1=开启  0=关闭
        public int motionTriggerMode = 1;// 体感触发模式 YY 0=轴（0-5）1=按键（见键值表）
        public int motionControlMode = 2;// 体感控制模式 YY 1=PDL[0x14]   2=WASD+U[0x15]
        public int motionTriggerKey;// 体感触发按键或轴值 YY 0x0A=L2键

        //BYTEII 8~9
        public int motionMode = 2;//  体感模式 YY 1-5档，见DDL[0x0b]
        public int xyAxisRatio = 0x32;//  XY轴比例 YY  0-100
        public int rockerMidpointDeadZone = 0x05;//  中点死区 YY  0-25
        public int rockerEdgeDeadZone = 0x64;//  边缘死区 YY  76-100

        //BYTEII 10
        public int sensitivity = 100;//  灵敏度 YY  50-100 体感模式有效
        public int motionMapperMode = 2;// 体感映射模式 YY 1=左侧  2=右侧 设置好后，可以改摇杆死区；见DDl[0x0A]体感映射开关
        public int rockerDeadZoneCompensation = 5;// 摇杆死区补偿 YY 0~20

        //BYTEII 11~22
        public float rockerX1; // 摇杆曲线点X1 YY
        public float rockerY1;// 摇杆曲线点Y1 YY
        public float rockerX2;// 摇杆曲线点X2 YY
        public float rockerY2;// 摇杆曲线点Y2 YY
        public float rockerX3;// 摇杆曲线点X3 YY
        public float rockerY3;// 摇杆曲线点Y3 YY

        //BYTEII 23~24
        public int axisSwap = 0;//  轴互换 YY 0=LX~LY  1=LX~RX  2= LX~RY 3=LY~RX  4=LY~RY  5=RX~RY
        public int motionXaxisSwitch = 0;// X轴开关   0=关闭  1=开启     28码
        public int motionYaxisSwitch = 0;// Y轴开关   0=关闭  1=开启     28码

        /**
         * Keeps every field initialiser: mapping switch 1, trigger mode 1, control mode 2, motion
         * mode 2, ratio 0x32 (50), sensitivity 100, mapping mode 2 and compensation 5, with all
         * curve points at 0.
         */
        public MacroKinect() {
        }

        /**
         * Overrides the defaults for the SZX3HD and M12Pro types. Other device types, including
         * unknown ones, keep the field initialisers. fromValue must return a constant or the
         * switch throws.
         */
        public MacroKinect(int mDeviceType) {
            EnumDeviceType mEnumDeviceType = EnumDeviceType.fromValue(mDeviceType);
            switch (mEnumDeviceType) {
                case SZX3HDLeft:
                case M12ProLeft:
                    motionMapperMode = 1;// 体感映射模式 YY 1=左侧  2=右侧 设置好后，可以改摇杆死区；见DDl[0x0A]体感映射开关
                    motionMapperSwitch = 0;// 体感映射开关 YY 1=开启  0=关闭
                    motionTriggerMode = 0;// 体感触发模式 YY 0=轴（0-5）1=按键（见键值表）
                    rockerX1 = 30;// 摇杆曲线点X1 YY
                    rockerY1 = 30;// 摇杆曲线点Y1 YY
                    rockerX2 = 50;// 摇杆曲线点X2 YY
                    rockerY2 = 50;// 摇杆曲线点Y2 YY
                    rockerX3 = 80;// 摇杆曲线点X3 YY
                    rockerY3 = 80;// 摇杆曲线点Y3 YY
                    rockerMidpointDeadZone = 0;//  中点死区 YY  0-25
                    rockerEdgeDeadZone = 100;//  边缘死区 YY  76-100
                    rockerDeadZoneCompensation = 0;// 摇杆死区补偿 YY 0~20
                    xyAxisRatio = 50;//  XY轴比例 YY  0-100
                    sensitivity = 100;//  灵敏度 YY  50-100 体感模式有效
                    motionSwitch = 0; // 体感开关 YY 1=开启  0=关闭
                    motionMode = 2;//  体感模式 YY 1-5档，见DDL[0x0b]
                    motionControlMode = 1;// 体感控制模式 YY 1=PDL[0x14]   2=WASD+U[0x15]

                    axisSwap = 0;//  轴互换 YY 0=LX~LY  1=LX~RX  2= LX~RY 3=LY~RX  4=LY~RY  5=RX~RY
                    break;
                // The right-hand block sets the same values as the left-hand one, apart from
                // motionMapperMode (2 here, 1 on the left). Both turn mapping off, use trigger
                // mode 0 and control mode 1, and set curve points 30/50/80 with dead zones 0 and
                // 100.
                case SZX3HDRight:
                case M12ProRight:
                    motionMapperMode = 2;// 体感映射模式 YY 1=左侧  2=右侧 设置好后，可以改摇杆死区；见DDl[0x0A]体感映射开关
                    motionMapperSwitch = 0x0;// 体感映射开关 YY 1=开启  0=关闭
                    motionTriggerMode = 0;// 体感触发模式 YY 0=轴（0-5）1=按键（见键值表）
                    rockerX1 = 30;// 摇杆曲线点X1 YY
                    rockerY1 = 30;// 摇杆曲线点Y1 YY
                    rockerX2 = 50;// 摇杆曲线点X2 YY
                    rockerY2 = 50;// 摇杆曲线点Y2 YY
                    rockerX3 = 80;// 摇杆曲线点X3 YY
                    rockerY3 = 80;// 摇杆曲线点Y3 YY
                    rockerMidpointDeadZone = 0;//  中点死区 YY  0-25
                    rockerEdgeDeadZone = 100;//  边缘死区 YY  76-100
                    rockerDeadZoneCompensation = 0;// 摇杆死区补偿 YY 0~20
                    xyAxisRatio = 50;//  XY轴比例 YY  0-100
                    sensitivity = 100;//  灵敏度 YY  50-100 体感模式有效
                    motionSwitch = 0;// 体感开关 YY 1=开启  0=关闭
                    motionMode = 2;//  体感模式 YY 1-5档，见DDL[0x0b]
                    motionControlMode = 1;// 体感控制模式 YY 1=PDL[0x14]   2=WASD+U[0x15]
                    axisSwap = 0;//  轴互换 YY 0=LX~LY  1=LX~RX  2= LX~RY 3=LY~RX  4=LY~RY  5=RX~RY
                    break;
                default:
                    break;
            }
        }

        /**
         * Compares every field, using Float.compare for the curve points, so NaN equals NaN and
         * 0.0f differs from -0.0f. The hashCode below leaves out axisSwap. Two objects that differ
         * only in that field share a hash code, but they are still unequal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            MacroKinect that = (MacroKinect) o;
            return axisSwap == that.axisSwap && motionSwitch == that.motionSwitch && motionMapperSwitch == that.motionMapperSwitch && motionTriggerMode == that.motionTriggerMode && motionControlMode == that.motionControlMode && motionTriggerKey == that.motionTriggerKey && motionMode == that.motionMode && xyAxisRatio == that.xyAxisRatio && rockerMidpointDeadZone == that.rockerMidpointDeadZone && rockerEdgeDeadZone == that.rockerEdgeDeadZone && sensitivity == that.sensitivity && motionMapperMode == that.motionMapperMode && rockerDeadZoneCompensation == that.rockerDeadZoneCompensation && Float.compare(rockerX1, that.rockerX1) == 0 && Float.compare(rockerY1, that.rockerY1) == 0 && Float.compare(rockerX2, that.rockerX2) == 0 && Float.compare(rockerY2, that.rockerY2) == 0 && Float.compare(rockerX3, that.rockerX3) == 0 && Float.compare(rockerY3, that.rockerY3) == 0 && motionXaxisSwitch == that.motionXaxisSwitch && motionYaxisSwitch == that.motionYaxisSwitch;
        }

        @Override
        public int hashCode() {
            return Objects.hash(motionSwitch, motionMapperSwitch, motionTriggerMode, motionControlMode, motionTriggerKey, motionMode, xyAxisRatio, rockerMidpointDeadZone, rockerEdgeDeadZone, sensitivity, motionMapperMode, rockerDeadZoneCompensation, rockerX1, rockerY1, rockerX2, rockerY2, rockerX3, rockerY3, motionXaxisSwitch, motionYaxisSwitch);
        }
    }

    /**
     * Up to four macro slots plus the key order that every step's state list follows. The
     * DevConfig constructor fills only the first two slots, and macroKeyList stays null until
     * setMacroKeyList is called.
     */
    public static class MacroDatas {
        public MacroM macroM1;
        public MacroM macroM2;
        public MacroM macroM3;
        public MacroM macroM4;
        public List<Integer> macroKeyList;

        public MacroDatas() {
        }

        public void setMacroKeyList(List<Integer> macroKeyList) {
            this.macroKeyList = macroKeyList;
        }

        /**
         * Every slot and the key list are compared with Objects.equals, so unfilled null slots
         * match each other, and a null slot differs from any filled one.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            MacroDatas that = (MacroDatas) o;
            return Objects.equals(macroKeyList, that.macroKeyList) && Objects.equals(macroM1, that.macroM1) && Objects.equals(macroM2, that.macroM2) && Objects.equals(macroM3, that.macroM3) && Objects.equals(macroM4, that.macroM4);
        }

        @Override
        public int hashCode() {
            return Objects.hash(macroKeyList, macroM1, macroM2, macroM3, macroM4);
        }
    }

    /**
     * Pairs of original and replacement keys held as two parallel lists. Both start null, and
     * positions in beforeList correspond to positions in afterList.
     */
    public static class ButtonRemap {
        public List<Integer> beforeList;
        public List<Integer> afterList;

        public ButtonRemap() {
        }

        /**
         * Compares both lists element by element and in order, so the same pairs in a different
         * order count as a change.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ButtonRemap that = (ButtonRemap) o;
            return Objects.equals(beforeList, that.beforeList) && Objects.equals(afterList, that.afterList);
        }

        @Override
        public int hashCode() {
            return Objects.hash(beforeList, afterList);
        }
    }

    /**
     * Dead zones, two curve points per trigger, and the exchange and rapid-trigger switches. The
     * no-argument constructor leaves every field at 0.
     */
    public static class TriggerData {
        public int leftTriggerMinDeadZone;
        public int leftTriggerMaxDeadZone;
        public int rightTriggerMinDeadZone;
        public int rightTriggerMaxDeadZone;
        public int leftTriggerX1;
        public int leftTriggerY1;
        public int leftTriggerX2;
        public int leftTriggerY2;
        public int rightTriggerX1;
        public int rightTriggerY1;
        public int rightTriggerX2;
        public int rightTriggerY2;
        public int triggerExchange = 0;
        public int leftRapidTrigger = 0;
        public int rightRapidTrigger = 0;


        public TriggerData() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            TriggerData that = (TriggerData) o;
            return leftTriggerMinDeadZone == that.leftTriggerMinDeadZone && leftTriggerMaxDeadZone == that.leftTriggerMaxDeadZone && rightTriggerMinDeadZone == that.rightTriggerMinDeadZone && rightTriggerMaxDeadZone == that.rightTriggerMaxDeadZone && leftTriggerX1 == that.leftTriggerX1 && leftTriggerY1 == that.leftTriggerY1 && leftTriggerX2 == that.leftTriggerX2 && leftTriggerY2 == that.leftTriggerY2 && rightTriggerX1 == that.rightTriggerX1 && rightTriggerY1 == that.rightTriggerY1 && rightTriggerX2 == that.rightTriggerX2 && rightTriggerY2 == that.rightTriggerY2 && triggerExchange == that.triggerExchange && leftRapidTrigger == that.leftRapidTrigger && rightRapidTrigger == that.rightRapidTrigger;
        }

        @Override
        public int hashCode() {
            return Objects.hash(leftTriggerMinDeadZone, leftTriggerMaxDeadZone, rightTriggerMinDeadZone, rightTriggerMaxDeadZone, leftTriggerX1, leftTriggerY1, leftTriggerX2, leftTriggerY2, rightTriggerX1, rightTriggerY1, rightTriggerX2, rightTriggerY2, triggerExchange, leftRapidTrigger, rightRapidTrigger);
        }
    }

    /**
     * Dead zones, axis reversal, up to three curve points per stick, and compensation,
     * curve-trigger key and track settings for both sticks. Fields not set by a constructor stay
     * 0.
     */
    public static class Rocker {
        public int leftRockerMidpointDeadZone;
        public int leftRockerEdgeDeadZone;
        public int leftRockerXReverse;
        public int leftRockerYReverse;
        public int rightRockerMidpointDeadZone;
        public int rightRockerEdgeDeadZone;
        public int rightRockerXReverse;
        public int rightRockerYReverse;
        public float leftRockerX1;
        public float leftRockerY1;
        public float leftRockerX2;
        public float leftRockerY2;
        public float rightRockerX1;
        public float rightRockerY1;
        public float rightRockerX2;
        public float rightRockerY2;
        public int rockerExchange; // 摇杆轴值互换
        public float leftRockerX3;
        public float leftRockerY3;
        public float rightRockerX3;
        public float rightRockerY3;

        public int leftDeadzoneCompensation;//左摇杆死区补偿 0-20%
        public int rightDeadzoneCompensation;//右摇杆死区补偿 0-20%
        public int leftJoystickReturnCompensation;//左摇杆回中补偿 0-20
        public int rightJoystickReturnCompensation;//右摇杆回中补偿 0-20
        public int leftCurveTriggerKey;//左曲线触发键 0-0x9F (keycode映射表）
        public int rightCurveTriggerKey;//右曲线触发键 0-0x9F (keycode映射表）
        public int leftRockerTrack; //左摇杆轨迹 0-不启用 1-启用
        public int rightRockerTrack; //右摇杆轨迹 0-不启用 1-启用

        public Rocker() {

        }

        /**
         * Picks per-device defaults. A one-sided type (Szx3sLeft or Szx3sRight) fills only its own
         * stick's fields and leaves the other stick at 0. Unlisted types leave everything at 0,
         * the same as the no-argument constructor.
         */
        public Rocker(int mDeviceType) {
            EnumDeviceType mEnumDeviceType = EnumDeviceType.fromValue(mDeviceType);
            switch (mEnumDeviceType) {
                case SZX3HDLeft:
                case SZX3HDRight:
                case M12ProLeft:
                case M12ProRight:
                    // In decimal these are mid-point 6, edge 95 and curve points 20, 50 and 80,
                    // the same for both sticks.
                    leftRockerMidpointDeadZone = 0x06;
                    leftRockerEdgeDeadZone = 0x5F;
                    rightRockerMidpointDeadZone = 0x06;
                    rightRockerEdgeDeadZone = 0x5F;
                    leftRockerX1 = 0x14;
                    leftRockerY1 = 0x14;
                    leftRockerX2 = 0x32;
                    leftRockerY2 = 0x32;
                    leftRockerX3 = 0x50;
                    leftRockerY3 = 0x50;
                    rightRockerX1 = 0x14;
                    rightRockerY1 = 0x14;
                    rightRockerX2 = 0x32;
                    rightRockerY2 = 0x32;
                    rightRockerX3 = 0x50;
                    rightRockerY3 = 0x50;
                    break;
                // Only two curve points are set here, 0x4d (77) and 0xb3 (179). The third point
                // stays 0.
                case Szx3sLeft:
                    leftRockerMidpointDeadZone = 0x06;
                    leftRockerEdgeDeadZone = 0x02;
                    leftRockerX1 = 0x4d;
                    leftRockerY1 = 0x4d;
                    leftRockerX2 = 0xb3;
                    leftRockerY2 = 0xb3;
                    break;
                case Szx3sRight:
                    rightRockerMidpointDeadZone = 0x06;
                    rightRockerEdgeDeadZone = 0x02;
                    rightRockerX1 = 0x4d;
                    rightRockerY1 = 0x4d;
                    rightRockerX2 = 0xb3;
                    rightRockerY2 = 0xb3;
                    break;
                default:
                    break;
            }
        }

        /**
         * Compares all twenty-nine fields, using Float.compare for the curve points. Any single
         * stick setting that differs makes compareChanges report the stick module as changed.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Rocker rocker = (Rocker) o;
            return leftRockerMidpointDeadZone == rocker.leftRockerMidpointDeadZone && leftRockerEdgeDeadZone == rocker.leftRockerEdgeDeadZone && leftRockerXReverse == rocker.leftRockerXReverse && leftRockerYReverse == rocker.leftRockerYReverse && rightRockerMidpointDeadZone == rocker.rightRockerMidpointDeadZone && rightRockerEdgeDeadZone == rocker.rightRockerEdgeDeadZone && rightRockerXReverse == rocker.rightRockerXReverse && rightRockerYReverse == rocker.rightRockerYReverse && Float.compare(leftRockerX1, rocker.leftRockerX1) == 0 && Float.compare(leftRockerY1, rocker.leftRockerY1) == 0 && Float.compare(leftRockerX2, rocker.leftRockerX2) == 0 && Float.compare(leftRockerY2, rocker.leftRockerY2) == 0 && Float.compare(rightRockerX1, rocker.rightRockerX1) == 0 && Float.compare(rightRockerY1, rocker.rightRockerY1) == 0 && Float.compare(rightRockerX2, rocker.rightRockerX2) == 0 && Float.compare(rightRockerY2, rocker.rightRockerY2) == 0 && rockerExchange == rocker.rockerExchange && Float.compare(leftRockerX3, rocker.leftRockerX3) == 0 && Float.compare(leftRockerY3, rocker.leftRockerY3) == 0 && Float.compare(rightRockerX3, rocker.rightRockerX3) == 0 && Float.compare(rightRockerY3, rocker.rightRockerY3) == 0 && leftDeadzoneCompensation == rocker.leftDeadzoneCompensation && rightDeadzoneCompensation == rocker.rightDeadzoneCompensation && leftJoystickReturnCompensation == rocker.leftJoystickReturnCompensation && rightJoystickReturnCompensation == rocker.rightJoystickReturnCompensation && leftCurveTriggerKey == rocker.leftCurveTriggerKey && rightCurveTriggerKey == rocker.rightCurveTriggerKey && leftRockerTrack==rocker.leftRockerTrack && rightRockerTrack==rocker.rightRockerTrack;
        }

        @Override
        public int hashCode() {
            return Objects.hash(leftRockerMidpointDeadZone, leftRockerEdgeDeadZone, leftRockerXReverse, leftRockerYReverse, rightRockerMidpointDeadZone, rightRockerEdgeDeadZone, rightRockerXReverse, rightRockerYReverse, leftRockerX1, leftRockerY1, leftRockerX2, leftRockerY2, rightRockerX1, rightRockerY1, rightRockerX2, rightRockerY2, rockerExchange, leftRockerX3, leftRockerY3, rightRockerX3, rightRockerY3, leftDeadzoneCompensation, rightDeadzoneCompensation, leftJoystickReturnCompensation, rightJoystickReturnCompensation, leftCurveTriggerKey, rightCurveTriggerKey, leftRockerTrack,rightRockerTrack);
        }

    }

    /**
     * Motion sensitivity, auto-shutdown time, four motor strengths and charging vibration
     * settings. The field initialisers give auto-shutdown 15 and screen-on charging voltage 0x02.
     */
    public static class SixAxisAndVibration {
        public int sixAxis;
        public int autoShutdownTime = 15;
        public int motor1; // 0x3F 0x53电机
        public int motor2; // 0x3F 0x54电机
        public int motor3; // 0x3F 0x51电机
        public int motor4; // 0x3F 0x52电机
        public int testVibrationWithLTRT; //测震触发按键 0-0x9F (keycode映射表）
        public int chargingVoltage; //充电震动电压
        public int screenOnChargingVoltage = 0x02; //开屏/充电震动电压 0-低压 1-中压 2-高压

        /**
         * Per-device defaults: SZX3HD gets motors at 66 and shutdown 10, M12Pro gets motors at 33,
         * shutdown 10 and chargingVoltage 1, and Szx3s gets motors at 80 and shutdown 15. All
         * three set sixAxis to 50. Other types keep the initialisers, and motors 3 and 4 always
         * stay 0.
         */
        public SixAxisAndVibration(int mDeviceType) {

            EnumDeviceType mEnumDeviceType = EnumDeviceType.fromValue(mDeviceType);
            switch (mEnumDeviceType) {
                case SZX3HDLeft:
                case SZX3HDRight: //szx3
                    sixAxis = 50;
                    motor1 = 66;
                    motor2 = 66;
                    autoShutdownTime = 10;
                    break;
                case M12ProLeft:
                case M12ProRight:
                    sixAxis = 50;
                    motor1 = 33;
                    motor2 = 33;
                    autoShutdownTime = 10;
                    // Reached only from the M12Pro cases, so this condition holds whenever it
                    // runs, and chargingVoltage 1 is set for those two types only.
                    if (mEnumDeviceType == EnumDeviceType.M12ProLeft || mEnumDeviceType == EnumDeviceType.M12ProRight) {
                        chargingVoltage = 1;
                        screenOnChargingVoltage = 0x02;
                    }
                    break;
                case Szx3sRight:
                case Szx3sLeft: //szx3s
                    sixAxis = 50;
                    motor1 = 80;
                    motor2 = 80;
                    autoShutdownTime = 15;
                    break;
                default:
                    break;
            }
        }

        /**
         * The constructor used by DevConfig. It sets the same two values as the field
         * initialisers, so every other field starts at 0 whatever the device.
         */
        public SixAxisAndVibration() {
            autoShutdownTime = 15;
            screenOnChargingVoltage = 0x02;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            SixAxisAndVibration that = (SixAxisAndVibration) o;
            return sixAxis == that.sixAxis && autoShutdownTime == that.autoShutdownTime && motor1 == that.motor1 && motor2 == that.motor2 && motor3 == that.motor3 && motor4 == that.motor4 && testVibrationWithLTRT == that.testVibrationWithLTRT && chargingVoltage == that.chargingVoltage && screenOnChargingVoltage == that.screenOnChargingVoltage;
        }

        @Override
        public int hashCode() {
            return Objects.hash(sixAxis, autoShutdownTime, motor1, motor2, motor3, motor4, testVibrationWithLTRT, chargingVoltage, screenOnChargingVoltage);
        }
    }

    /**
     * Turbo and auto-fire settings per key. keyList fixes the key order, and turboStateList and
     * autoStateList hold one 0/1 entry per key in that order. turboSpeedList exists only for some
     * device types and is null for the rest.
     */
    public static class Turbo {
        public List<Integer> keyList;
        public List<Integer> turboStateList;
        public List<Integer> autoStateList;
        public int turboSpeed;
        public List<Integer> turboSpeedList;

        public Turbo(int mDeviceType) {
            // The switch uses the enum's ordinal, its position in the EnumDeviceType declaration.
            // Reordering or inserting constants there silently changes which key list each device
            // gets, and fromValue must not return null.
            EnumDeviceType mEnumDeviceType = EnumDeviceType.fromValue(mDeviceType);
            // 按设备类型枚举的序号选择连发按键
            switch (mEnumDeviceType.ordinal()) {
                case 10:
                    keyList = new ArrayList<>(Arrays.asList(0xD3, 0xD4, 0xD2, 0xD1, 0xA4, 0xA5, 0xA6, 0xAA, 0xAC, 0x02));
                    turboSpeed = 8; // 默认连发速度为8
                    // Gives every key its own speed entry, all set to 8, with the same length as
                    // keyList: 10 entries here.
                    turboSpeedList = new ArrayList<>(Collections.nCopies(keyList.size(), 8));
                    break;
                case 11:
                    keyList = new ArrayList<>(Arrays.asList(0xA0, 0xA1, 0xA2, 0xA3, 0xA7, 0xA8, 0xA9, 0xAB, 0x01, 0x03));
                    turboSpeed = 8; // 默认连发速度为8
                    turboSpeedList = new ArrayList<>(Collections.nCopies(keyList.size(), 8));
                    break;
                case 14:
                    keyList = new ArrayList<>(Arrays.asList(0xD3, 0xD4, 0xD2, 0xD1, 0xA4, 0xA5, 0xA6, 0xAA, 0xAC));
                    turboSpeed = 8; // 默认连发速度为8
                    turboSpeedList = new ArrayList<>(Collections.nCopies(keyList.size(), 8));
                    break;
                case 15:
                    keyList = new ArrayList<>(Arrays.asList(0xA0, 0xA1, 0xA2, 0xA3, 0xA7, 0xA8, 0xA9, 0xAB));
                    turboSpeed = 8; // 默认连发速度为8
                    turboSpeedList = new ArrayList<>(Collections.nCopies(keyList.size(), 8));
                    break;
                // This case sets turboSpeed but no turboSpeedList, so the field stays null.
                case 8:
                    keyList = new ArrayList<>(Arrays.asList(0xA0, 0xA1, 0xA2, 0xA3, 0xA4, 0xA5, 0xA7, 0xA8, 0xD1, 0xD2, 0xD3, 0xD4));
                    turboSpeed = 8; // 默认连发速度为8
                    break;
                // This case creates 20 per-key speeds of 8 but leaves turboSpeed at 0.
                case 9:
                    keyList = new ArrayList<>(Arrays.asList(0xA0, 0xA1, 0xA2, 0xA3, 0xA4, 0xA5, 0xA6, 0xA7, 0xA8, 0xA9, 0xAA, 0xAB, 0xAC, 0xD1, 0xD2, 0xD3, 0xD4, 0x01, 0x02, 0x03));
                    turboSpeedList = new ArrayList<>(Collections.nCopies(keyList.size(), 8));
                    break;
                case 2:
                case 6:
                case 7:
                    keyList = new ArrayList<>(Arrays.asList(0xA0, 0xA1, 0xA2, 0xA3, 0xA4, 0xA5, 0xA7, 0xA8));
                    turboSpeed = 8; // 默认连发速度为8
                    break;
                // The cases from here on use a global turboSpeed of 120 and have no per-key speed
                // list.
                case 3:
                    keyList = new ArrayList<>(Arrays.asList(0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x07, 0x08));
                    turboSpeed = 120;
                    break;
                case 4:
                    keyList = new ArrayList<>(Arrays.asList(0x0D, 0x0E, 0x0F, 0x10, 0x05, 0x07));
                    turboSpeed = 120;
                    break;
                case 5:
                    keyList = new ArrayList<>(Arrays.asList(0x01, 0x02, 0x03, 0x04, 0x06, 0x08));
                    turboSpeed = 120;
                    break;
                case 12:
                    keyList = new ArrayList<>(Arrays.asList(0x0E, 0x0D, 0x0F, 0x10, 0x05, 0x07, 0x0B, 0x5D, 0x5F));
                    turboSpeed = 120;
                    break;
                case 13:
                    keyList = new ArrayList<>(Arrays.asList(0x01, 0x02, 0x03, 0x04, 0x06, 0x08, 0x0C, 0x5E));
                    turboSpeed = 120;
                    break;
                // Unrecognised positions get an empty key list, so both state lists below are
                // empty as well.
                default:
                    keyList = new ArrayList<>();
                    break;
            }
            // Both state lists are sized to keyList and filled with 0. Example: a 10-key list
            // gives ten zeros in each. A later change to keyList has to resize them too.
            turboStateList = new ArrayList<>(Collections.nCopies(keyList.size(), 0));
            autoStateList = new ArrayList<>(Collections.nCopies(keyList.size(), 0));
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Turbo turbo = (Turbo) o;
            return turboSpeed == turbo.turboSpeed && Objects.equals(keyList, turbo.keyList) && Objects.equals(turboStateList, turbo.turboStateList) && Objects.equals(autoStateList, turbo.autoStateList) && Objects.equals(turboSpeedList, turbo.turboSpeedList);
        }

        @Override
        public int hashCode() {
            return Objects.hash(keyList, turboStateList, autoStateList, turboSpeed, turboSpeedList);
        }
    }

    /**
     * Power-on and power-off tunes, each with a switch and left and right channel note sequences.
     * DevConfig creates it only for M024HD.
     */
    public static class SoundEffects { // 开关机音效模块
        private PowerOn powerOn;
        private PowerOff powerOff;

        /**
         * Both tunes start enabled, with their default note sequences built by their own
         * constructors.
         */
        public SoundEffects() {
            this.powerOn = new PowerOn();
            this.powerOff = new PowerOff();
        }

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

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            SoundEffects that = (SoundEffects) o;
            return Objects.equals(powerOn, that.powerOn) && Objects.equals(powerOff, that.powerOff);
        }

        @Override
        public int hashCode() {
            return Objects.hash(powerOn, powerOff);
        }

        // PowerOn 内部类
        public static class PowerOn {
            private int enabled; // 开机音效开关
            private List<ChannelData> leftChannelData; // 左声道数据
            private List<ChannelData> rightChannelData; // 右声道数据

            /**
             * Builds the same four-note sequence for both channels, with values 72, 76, 79 and 84
             * in ascending order, passed as the third ChannelData argument.
             */
            public PowerOn() {
                this.enabled = 1;
                this.leftChannelData = new ArrayList<>();
                this.rightChannelData = new ArrayList<>();
                // Both timings come from DataMusic.INSTANCE defaults and are cast to int, so every
                // note shares one duration and one gap.
                int commonContinueTime = (int) DataMusic.INSTANCE.getContinueTimeNormalDefault();
                int commonIntervalTime = (int) DataMusic.INSTANCE.getIntervalTimeNormalDefault();
                leftChannelData.add(new ChannelData(commonContinueTime, commonIntervalTime, 72));
                leftChannelData.add(new ChannelData(commonContinueTime, commonIntervalTime, 76));
                leftChannelData.add(new ChannelData(commonContinueTime, commonIntervalTime, 79));
                // The last note gets a gap of 0, so nothing is added after the final note.
                leftChannelData.add(new ChannelData(commonContinueTime, 0, 84));
                rightChannelData.add(new ChannelData(commonContinueTime, commonIntervalTime, 72));
                rightChannelData.add(new ChannelData(commonContinueTime, commonIntervalTime, 76));
                rightChannelData.add(new ChannelData(commonContinueTime, commonIntervalTime, 79));
                rightChannelData.add(new ChannelData(commonContinueTime, 0, 84));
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

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;
                PowerOn powerOn = (PowerOn) o;
                return enabled == powerOn.enabled && Objects.equals(leftChannelData, powerOn.leftChannelData) && Objects.equals(rightChannelData, powerOn.rightChannelData);
            }

            @Override
            public int hashCode() {
                return Objects.hash(enabled, leftChannelData, rightChannelData);
            }
        }

        // PowerOff 内部类
        public static class PowerOff {
            private int enabled; // 关机音效开关
            private List<ChannelData> leftChannelData; // 左声道数据
            private List<ChannelData> rightChannelData; // 右声道数据

            /**
             * Mirrors PowerOn with the values reversed (84, 79, 76, 72). The last note again has a
             * 0 gap, and the same DataMusic defaults supply the timings.
             */
            public PowerOff() {
                this.enabled = 1;
                this.leftChannelData = new ArrayList<>();
                this.rightChannelData = new ArrayList<>();
                int commonContinueTime = (int) DataMusic.INSTANCE.getContinueTimeNormalDefault();
                int commonIntervalTime = (int) DataMusic.INSTANCE.getIntervalTimeNormalDefault();
                leftChannelData.add(new ChannelData(commonContinueTime, commonIntervalTime, 84));
                leftChannelData.add(new ChannelData(commonContinueTime, commonIntervalTime, 79));
                leftChannelData.add(new ChannelData(commonContinueTime, commonIntervalTime, 76));
                leftChannelData.add(new ChannelData(commonContinueTime, 0, 72));
                rightChannelData.add(new ChannelData(commonContinueTime, commonIntervalTime, 84));
                rightChannelData.add(new ChannelData(commonContinueTime, commonIntervalTime, 79));
                rightChannelData.add(new ChannelData(commonContinueTime, commonIntervalTime, 76));
                rightChannelData.add(new ChannelData(commonContinueTime, 0, 72));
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

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;
                PowerOff powerOff = (PowerOff) o;
                return enabled == powerOff.enabled && Objects.equals(leftChannelData, powerOff.leftChannelData) && Objects.equals(rightChannelData, powerOff.rightChannelData);
            }

            @Override
            public int hashCode() {
                return Objects.hash(enabled, leftChannelData, rightChannelData);
            }
        }
    }

    /**
     * Wired and wireless rate values. There is no explicit constructor, so both start at 0, and
     * equals compares just these two ints.
     */
    public static class PollingRate {
        public int wiredRate;
        public int wirelessRate;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            PollingRate that = (PollingRate) o;
            return wiredRate == that.wiredRate && wirelessRate == that.wirelessRate;
        }

        @Override
        public int hashCode() {
            return Objects.hash(wiredRate, wirelessRate);
        }
    }

    /**
     * Holds the list of multi-key mappings. Equality and hashing are written out by hand over
     * selected getters of MultiKeyMapping and MultiMappingType, so only those values decide
     * whether compareChanges reports a change.
     */
    public static class MultiMapping {
        /**
         * Starts as an empty list, not null. The null handling below covers the case where the
         * field is replaced with null later.
         */
        public List<MultiKeyMapping> multiKeyMapping = new ArrayList<>();

        public MultiMapping() {
        }

        /**
         * Two mappings are equal when their lists have the same length and each position matches
         * on original key, type count and the ordered MultiMappingType entries (type, key number
         * and mapping key). No other data in those objects takes part in the comparison.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Uses instanceof instead of a class check, so a subclass instance can compare equal
            // to a plain MultiMapping.
            if (!(o instanceof MultiMapping)) return false;
            MultiMapping that = (MultiMapping) o;
            // If either list is null, the two are equal only when both are null.
            if (this.multiKeyMapping == null || that.multiKeyMapping == null) {
                return this.multiKeyMapping == that.multiKeyMapping;
            }
            if (this.multiKeyMapping.size() != that.multiKeyMapping.size()) return false;
            for (int i = 0; i < this.multiKeyMapping.size(); i++) {
                MultiKeyMapping o1 = this.multiKeyMapping.get(i);
                MultiKeyMapping o2 = that.multiKeyMapping.get(i);
                // Positions holding the same object, or null on both sides, count as equal. A null
                // on one side only is a difference.
                if (o1 == o2) continue;
                if (o1 == null || o2 == null) return false;
                if (o1.getOriginalKey() != o2.getOriginalKey()) return false;
                if (o1.getTypeNum() != o2.getTypeNum()) return false;

                List<MultiMappingType> list1 = o1.getList();
                List<MultiMappingType> list2 = o2.getList();
                // Inner lists follow the same null rule as the outer one: equal only when both are
                // null.
                if (list1 == null || list2 == null) {
                    if (list1 != list2) return false;
                    continue;
                }
                if (list1.size() != list2.size()) return false;
                for (int j = 0; j < list1.size(); j++) {
                    MultiMappingType t1 = list1.get(j);
                    MultiMappingType t2 = list2.get(j);
                    if (t1 == t2) continue;
                    if (t1 == null || t2 == null) return false;
                    if (t1.getType() != t2.getType()) return false;
                    if (t1.getKeyNum() != t2.getKeyNum()) return false;
                    // Mapping keys are compared with Objects.equals because they may be objects or
                    // null, while type and key number are compared with !=.
                    if (!Objects.equals(t1.getMappingKey(), t2.getMappingKey())) return false;
                }
            }
            return true;
        }

        /**
         * Hashes exactly the fields that equals compares, in list order, so equal mappings always
         * get equal hash codes. An empty list gives 1 and a null list gives 0.
         */
        @Override
        public int hashCode() {
            if (multiKeyMapping == null) return 0;
            int result = 1;
            // Each entry mixes its original key, its type count and an order-sensitive hash of its
            // inner list, and a null entry or null inner list contributes 1. For example, an entry
            // whose inner list is empty adds ((originalKey + 31) * 31 + typeNum) * 31 + 1.
            for (MultiKeyMapping item : multiKeyMapping)
                result = 31 * result + (item == null ? 1 : ((item.getOriginalKey() + 31) * 31 + item.getTypeNum()) * 31 + (item.getList() == null ? 1 : item.getList().stream().mapToInt(t -> t == null ? 1 : ((t.getType() + 31) * 31 + t.getKeyNum()) * 31 + Objects.hashCode(t.getMappingKey())).reduce(1, (acc, h) -> 31 * acc + h)));
            return result;
        }
    }
}
