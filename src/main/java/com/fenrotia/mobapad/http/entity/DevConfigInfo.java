/*
 * Holds one shareable device configuration: descriptive metadata (subject, description and class
 * name in two languages, device and firmware version, app and client identifiers, a timestamp)
 * plus the parsed DevConfig and its JSON form in params. For sharing, fixToShare stamps the app
 * metadata, normalizes the lamp-light list when the device has RGB lighting, and serializes
 * devConfig into params. For importing, analysisParams parses params and fits the result to a
 * default config chosen from the current device's type mode, repairing button remaps and
 * re-indexing macro step tables against the default key list, then writes both params and
 * devConfig back. prepareBeforeAddFromShare then rewrites the remap lists through
 * ByteUtil.int2Byte, and the bilingual getters fall back between the language fields.
 */
package com.fenrotia.mobapad.http.entity;

import com.google.gson.Gson;
import com.fenrotia.mobapad.config.CHITU2HDDefConfig;
import com.fenrotia.mobapad.config.DeviceManagement;
import com.fenrotia.mobapad.config.M9sDefConfig;
import com.fenrotia.mobapad.config.ML35DefConfig;
import com.fenrotia.mobapad.config.ProHDDefConfig;
import com.fenrotia.mobapad.config.SZX3HDLeftDefConfig;
import com.fenrotia.mobapad.config.SZX3HDRightDefConfig;
import com.fenrotia.mobapad.newPro.bean.BeanListKeyStepState;
import com.fenrotia.mobapad.newPro.enumType.EnumDeviceType;
import com.fenrotia.mobapad.newPro.utils.KLog2;
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils;
import com.fenrotia.mobapad.newPro.utils.UtilsAppAcFg;
import com.fenrotia.mobapad.newPro.utils.UtilsDeviceConfigReadML35;
import com.fenrotia.mobapad.ui.config.WriteConfigUtil;
import com.fenrotia.mobapad.utils.ByteUtil;
import com.fenrotia.mobapad.utils.FirmwareUpdateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Plain data holder whose field names double as JSON keys: a default Gson instance names keys
 * after the fields, so renaming share_code, app_type or any other field changes the JSON this
 * object reads and writes. analysisParams logs exactly such a serialization of the whole object.
 * Most getters and setters below are direct field access; the few with side effects are commented
 * where they appear.
 */
public class DevConfigInfo {
    /**
     * Several fields start as empty strings rather than null, but getters such as getClassName and
     * getSubject still test for both, because values assigned through setters or read from JSON
     * that holds an explicit null can be null.
     */
    String share_code = "";
    String device;
    String device_version;
    String subject;
    String subject_en;
    String description = "";
    String description_en = "";
    /**
     * JSON text of a DevConfig. fixToShare writes it from devConfig with a plain Gson instance;
     * analysisParams reads it back, adapts the parsed result and rewrites it with MyGsonUtils, so
     * after either call params and devConfig describe the same configuration.
     */
    String params;
    String app_type = "android";
    String app_version;
    /**
     * Set to a random UUID by the two-argument constructor and replaced by the UUID from
     * UtilsAppAcFg when fixToShare runs; ensureLocalId also copies it into localId when localId is
     * empty.
     */
    String client_id;
    /**
     * Seconds, not milliseconds, since fixToShare divides System.currentTimeMillis() by 1000. It
     * stays 0 for objects built by either constructor until fixToShare or setTime assigns it.
     */
    long time;
    String md5;
    String classname = "";
    String classname_en = "";
    //设备参数信息
    DevConfig devConfig;

    /**
     * The fields from id through state are written only by their setters in this class; none of
     * the methods here read them, and toString leaves them out.
     */
    String id = "";
    String user_id = "";
    String nickname = "";
    String game_id = "";
    String game_name = "";
    String game_name_en = "";
    String is_fav = "";
    String fav_num = "";
    boolean state = false;

    // Local tracking ID
    String localId = "";

    // Status, 1 by default
    int status = 1;

    /**
     * With a no-argument constructor present, Gson builds instances through it, so the field
     * initializers run and keys missing from the JSON keep their empty-string, "android", false or
     * 1 defaults instead of becoming null.
     */
    public DevConfigInfo() {

    }

    /**
     * Builds a new local configuration for the device currently selected in DeviceManagement. time
     * stays 0 and params stays null here; fixToShare fills both, so it has to run before anything
     * reads params from an object made this way.
     */
    public DevConfigInfo(String name, DevConfig devConfig) {
        // Device name and firmware version string are captured once at construction; selecting
        // another device afterwards does not update them.
        this.device = DeviceManagement.INSTANCE.getCurDeviceName();
        this.device_version = FirmwareUpdateUtils.get().getCurVersionCodeStr();
        this.subject = name;
        this.subject_en = name;
        // Hard-coded app version; fixToShare sets the same literal, so a new version string has to
        // be changed in both places.
        this.app_version = "2.9.0";
        // Random per-object identifier that holds only until fixToShare overwrites client_id with
        // the UUID from UtilsAppAcFg.
        this.client_id = UUID.randomUUID().toString();
        // Stored by reference, so later edits by fixToShare, such as growing lampLights, also show
        // up in the caller's DevConfig object.
        this.devConfig = devConfig;
    }

    //分享时做的修改
    public DevConfigInfo fixToShare() {
        // fixToShare prepares this object for sharing in place and returns it for chaining:
        // metadata fields, the lamp-light list inside devConfig and params are all changed.
        // devConfig must be non-null whenever the device reports RGB lighting, because that branch
        // reads devConfig.lampLights.
        this.setApp_type("android");
        this.setApp_version("2.9.0");

        // Replaces the random client_id from the constructor with the UUID that UtilsAppAcFg
        // supplies.
        this.setClient_id(UtilsAppAcFg.getInstance().getUUID());
        // Integer division truncates to whole seconds, e.g. 12,999 ms gives 12, so the stored time
        // can lag the clock by up to one second.
        this.setTime(System.currentTimeMillis() / 1000);
        //兼容三色键：把第一个灯光参数复制给其余灯光
        if (DeviceManagement.INSTANCE.getDevFunc().hasRGBLighting()) {
            // Nothing is normalized when lampLights is null; a plain Gson instance skips null
            // fields, so lampLights is then absent from params.
            if (this.getDevConfig().lampLights != null) {
                // Size 1 is grown to 4 by appending the first entry three times, e.g. [A] becomes
                // [A, A, A, A].
                if (this.getDevConfig().lampLights.size() == 1) {
                    this.getDevConfig().lampLights.add(this.getDevConfig().lampLights.get(0));
                    this.getDevConfig().lampLights.add(this.getDevConfig().lampLights.get(0));
                    this.getDevConfig().lampLights.add(this.getDevConfig().lampLights.get(0));
                } else if (this.getDevConfig().lampLights.size() == 4) {//分享出去的配置4个键都是一样的值了
                    this.getDevConfig().lampLights.set(1, this.getDevConfig().lampLights.get(0));
                    this.getDevConfig().lampLights.set(2, this.getDevConfig().lampLights.get(0));
                    this.getDevConfig().lampLights.set(3, this.getDevConfig().lampLights.get(0));
                } else if (this.getDevConfig().lampLights.size() == 0) {
                    this.getDevConfig().lampLights.add(new DevConfig.LampLights());
                    this.getDevConfig().lampLights.add(new DevConfig.LampLights());
                    this.getDevConfig().lampLights.add(new DevConfig.LampLights());
                    this.getDevConfig().lampLights.add(new DevConfig.LampLights());
                }
            }
        }
        // Serialization must come after the lamp-light changes above, or params would carry the
        // list as it was before normalization. A fresh plain Gson is used here, while
        // analysisParams writes params with MyGsonUtils.
        this.setParams(new Gson().toJson(this.getDevConfig()));
        return this;
    }

    /**
     * analysisParams turns the imported params JSON into a DevConfig fitted to the device now
     * selected. It expects params to hold a DevConfig JSON object. The branch comes from
     * DeviceManagement.returnDeviceTypeMode(): modes 2 to 5 pick a default config and re-index
     * macros against its key list, modes 1 and 6 only repair the six-axis block, and any other
     * mode changes nothing before re-serialization.
     */
    public DevConfigInfo analysisParams() {
        // The local variable shadows the devConfig field, so every change below goes to this fresh
        // parse; the field keeps its old value until setDevConfig at the end.
        DevConfig devConfig = new Gson().fromJson(this.getParams(), DevConfig.class);
        // Logs the parsed config before any adaptation, so comparing it with the log at the end of
        // the method shows what the switch changed.
        KLog2.i("扫码导入： " + MyGsonUtils.getInstance().toJson(devConfig));
        // Stays null for modes 1, 6 and unknown modes; only modes 2 to 5 assign it, and only those
        // branches read it.
        DevConfig defaultConfig = null;
        switch (DeviceManagement.INSTANCE.returnDeviceTypeMode()) {
            // Mode 2 picks M9sDefConfig or ProHDDefConfig. Unlike modes 3 to 5 it also repairs the
            // button remap, handles only M1 and M2, checks macro presence without looking at
            // stepNumber, and compares default key codes in masked form.
            case 2:
                if (DeviceManagement.INSTANCE.isM9SDeviceType()) {
                    defaultConfig = new M9sDefConfig();
                } else {
                    defaultConfig = new ProHDDefConfig();
                }
                // If either remap list is null or empty, both are replaced together, so a usable
                // beforeList is discarded when only afterList is missing. The size calls are
                // reached only after both null tests have failed, because || stops at the first
                // true operand.
                if (devConfig.buttonRemap.beforeList==null||devConfig.buttonRemap.afterList==null||devConfig.buttonRemap.beforeList.size()<1||devConfig.buttonRemap.afterList.size()<1){
                    // 默认按键映射
                    devConfig.buttonRemap.beforeList = new ArrayList<>();
                    // beforeList and afterList receive the same 16 values in the same order, so
                    // position i of one always equals position i of the other; the codes are
                    // stored as negative ints.
                    devConfig.buttonRemap.beforeList.add(-96);
                    devConfig.buttonRemap.beforeList.add(-95);
                    devConfig.buttonRemap.beforeList.add(-94);
                    devConfig.buttonRemap.beforeList.add(-93);
                    devConfig.buttonRemap.beforeList.add(-92);
                    devConfig.buttonRemap.beforeList.add(-91);
                    devConfig.buttonRemap.beforeList.add(-90);
                    devConfig.buttonRemap.beforeList.add(-89);
                    devConfig.buttonRemap.beforeList.add(-88);
                    devConfig.buttonRemap.beforeList.add(-87);
                    devConfig.buttonRemap.beforeList.add(-45);
                    devConfig.buttonRemap.beforeList.add(-44);
                    devConfig.buttonRemap.beforeList.add(-47);
                    devConfig.buttonRemap.beforeList.add(-46);
                    devConfig.buttonRemap.beforeList.add(-85);
                    devConfig.buttonRemap.beforeList.add(-86);

                    devConfig.buttonRemap.afterList = new ArrayList<>();
                    devConfig.buttonRemap.afterList.add(-96);
                    devConfig.buttonRemap.afterList.add(-95);
                    devConfig.buttonRemap.afterList.add(-94);
                    devConfig.buttonRemap.afterList.add(-93);
                    devConfig.buttonRemap.afterList.add(-92);
                    devConfig.buttonRemap.afterList.add(-91);
                    devConfig.buttonRemap.afterList.add(-90);
                    devConfig.buttonRemap.afterList.add(-89);
                    devConfig.buttonRemap.afterList.add(-88);
                    devConfig.buttonRemap.afterList.add(-87);
                    devConfig.buttonRemap.afterList.add(-45);
                    devConfig.buttonRemap.afterList.add(-44);
                    devConfig.buttonRemap.afterList.add(-47);
                    devConfig.buttonRemap.afterList.add(-46);
                    devConfig.buttonRemap.afterList.add(-85);
                    devConfig.buttonRemap.afterList.add(-86);
                }
                // With no macro data at all, the default config's macro block is adopted by
                // reference and no re-indexing happens.
                if (devConfig.macroDatas == null) {
                    devConfig.macroDatas = defaultConfig.macroDatas;
                } else {
                    // Fallback slots for the two joystick entries, kept only when the default key
                    // list holds no -32 or no -16 respectively. If a value appears more than once,
                    // the loop keeps its last index.
                    int m1pos = 4;
                    int m2pos = 5;
                    for (int i = 0; i < defaultConfig.macroDatas.macroKeyList.size(); i++) {
                        // Defaults are compared in signed form here; -32 and -16 equal 224 and 240
                        // once masked with 0xff, the values the mode 3 to 5 branches search for.
                        if (defaultConfig.macroDatas.macroKeyList.get(i) == -32) {
                            m1pos = i;
                        }
                        if (defaultConfig.macroDatas.macroKeyList.get(i) == -16) {
                            m2pos = i;
                        }
                    }

                    // Only imported key lists longer than 20 entries are remapped; with 20 or
                    // fewer, the macros and the imported macroKeyList itself are kept exactly as
                    // parsed.
                    if (devConfig.macroDatas.macroKeyList.size() > 20) {
                        // Rebuilds M1's step tables. Each step's stepStateList is read as flags
                        // indexed like the imported macroKeyList and rewritten as a list indexed
                        // like the default macroKeyList. The same block is repeated for M2 and, in
                        // modes 3 to 5, for M3 and M4, so a change to the algorithm has to be made
                        // in every copy.
                        if (devConfig.macroDatas.macroM1.getMacroData() != null && devConfig.macroDatas.macroM1.getMacroData().size() > 0) {
                            List<BeanListKeyStepState> keyStepStateList = new ArrayList<>();
                            List<DevConfig.MacroData> macroDataList = devConfig.macroDatas.macroM1.getMacroData();
                            // Example: imported macroKeyList [10, 20, 30, ...] with more than 20
                            // entries and a step [0, 1, 0, ...]; only k = 1 carries flag 1, so
                            // statekey is 20, and if the default list holds 20 at index 7 the
                            // rebuilt step is all zeros except a 1 at index 7.
                            for (int j = 0; j < macroDataList.size(); j++) {
                                BeanListKeyStepState beanListKeyStepState = new BeanListKeyStepState();
                                // Starts each rebuilt step as all zeros with one slot per default
                                // key, so the output length always follows the default list,
                                // whatever length the imported step had.
                                List<Integer> intList = new ArrayList<>(Collections.nCopies(defaultConfig.macroDatas.macroKeyList.size(), 0));
                                for (int k = 0; k < macroDataList.get(j).getStepStateList().size(); k++) {
                                    // Only flags equal to exactly 1 are carried over; any other
                                    // value leaves the target slot at 0.
                                    if (macroDataList.get(j).getStepStateList().get(k) == 1) {
                                        int statekey = devConfig.macroDatas.macroKeyList.get(k);
                                        // Ordinary keys are matched by value against the default
                                        // list; keys that WriteConfigUtil.isJoystickKeyTen accepts
                                        // go to a fixed slot instead.
                                        if (!WriteConfigUtil.isJoystickKeyTen(statekey)) {
                                            for (int i = 0; i < defaultConfig.macroDatas.macroKeyList.size(); i++) {
                                                // Masking turns a signed default into the range 0 to
                                                // 255 before comparing, e.g. a default of -32
                                                // becomes 224 and matches statekey 224 but not -32.
                                                // Only the first matching index is set, and a key
                                                // absent from the default list is dropped from the
                                                // step.
                                                if ((defaultConfig.macroDatas.macroKeyList.get(i) & 0xff) == statekey) {
                                                    intList.set(i, 1);
                                                    break;
                                                }

                                            }
                                        } else {
                                            // A joystick slot holds the key value itself rather
                                            // than a 1. The (byte) cast folds it to signed form,
                                            // e.g. statekey 224 is stored as -32. A joystick key
                                            // that passes neither isJoystickKey2 nor
                                            // isJoystickKey3 is dropped.
                                            if (WriteConfigUtil.isJoystickKey2((byte) statekey)) {
                                                intList.set(m1pos, (int) (byte) statekey);
                                            } else if (WriteConfigUtil.isJoystickKey3((byte) statekey)) {
                                                // If one step has several keys of the same joystick
                                                // kind, the later one overwrites the earlier in the
                                                // same slot.
                                                intList.set(m2pos, (int) (byte) statekey);
                                            }
                                        }
                                    }
                                }
                                // One BeanListKeyStepState per source step, in the same order, so
                                // index j here lines up with index j of macroDataList; a step
                                // whose keys all went unmatched stays as an all-zero step rather
                                // than being removed.
                                beanListKeyStepState.setStateIntList(intList);
                                keyStepStateList.add(beanListKeyStepState);
                            }

                            // Tests the rebuilt list, which holds one entry for each source step.
                            if (keyStepStateList.size() > 0) {
                                // stepNumber becomes the count of steps actually present in
                                // macroData, whatever value was imported.
                                devConfig.macroDatas.macroM1.setStepNumber(keyStepStateList.size());
                                for (int i = 0; i < keyStepStateList.size(); i++) {
                                    // get(i) walks the same macroData list the steps were built
                                    // from, so each MacroData keeps its other fields while only
                                    // its stepStateList is swapped for the rebuilt one.
                                    devConfig.macroDatas.macroM1.getMacroData().get(i).setStepStateList(keyStepStateList.get(i).getStateIntList());
                                }
                            } else {
                                devConfig.macroDatas.macroM1.setStepNumber(0);
                                devConfig.macroDatas.macroM1.setMacroData(new ArrayList<>());
                            }
                        } else {
                            //兼容之前没有该数据的宏配置
                            devConfig.macroDatas.macroM1.setStepNumber(0);
                            devConfig.macroDatas.macroM1.setMacroData(new ArrayList<>());
                        }

                        // Same rebuild for M2, reusing m1pos and m2pos and still reading the
                        // imported macroKeyList, which is replaced only after both macros are
                        // done.
                        if (devConfig.macroDatas.macroM2.getMacroData() != null && devConfig.macroDatas.macroM2.getMacroData().size() > 0) {
                            List<BeanListKeyStepState> keyStepStateList = new ArrayList<>();
                            List<DevConfig.MacroData> macroDataList = devConfig.macroDatas.macroM2.getMacroData();
                            // Loop over M2's steps; the masked lookup and the byte cast of
                            // joystick keys work exactly as for M1 above.
                            for (int j = 0; j < macroDataList.size(); j++) {
                                BeanListKeyStepState beanListKeyStepState = new BeanListKeyStepState();
                                List<Integer> intList = new ArrayList<>(Collections.nCopies(defaultConfig.macroDatas.macroKeyList.size(), 0));
                                for (int k = 0; k < macroDataList.get(j).getStepStateList().size(); k++) {
                                    if (macroDataList.get(j).getStepStateList().get(k) == 1) {
                                        int statekey = devConfig.macroDatas.macroKeyList.get(k);
                                        if (!WriteConfigUtil.isJoystickKeyTen(statekey)) {
                                            for (int i = 0; i < defaultConfig.macroDatas.macroKeyList.size(); i++) {
                                                if ((defaultConfig.macroDatas.macroKeyList.get(i) & 0xff) == statekey) {
                                                    intList.set(i, 1);
                                                    break;
                                                }
                                            }
                                        } else {
                                            if (WriteConfigUtil.isJoystickKey2((byte) statekey)) {
                                                intList.set(m1pos, (int) (byte) statekey);
                                            } else if (WriteConfigUtil.isJoystickKey3((byte) statekey)) {
                                                intList.set(m2pos, (int) (byte) statekey);
                                            }
                                        }
                                    }
                                }
                                beanListKeyStepState.setStateIntList(intList);
                                keyStepStateList.add(beanListKeyStepState);
                            }

                            if (keyStepStateList.size() > 0) {
                                devConfig.macroDatas.macroM2.setStepNumber(keyStepStateList.size());
                                for (int i = 0; i < keyStepStateList.size(); i++) {
                                    devConfig.macroDatas.macroM2.getMacroData().get(i).setStepStateList(keyStepStateList.get(i).getStateIntList());
                                }
                            } else {
                                devConfig.macroDatas.macroM2.setStepNumber(0);
                                devConfig.macroDatas.macroM2.setMacroData(new ArrayList<>());
                            }
                        } else {
                            //兼容之前没有该数据的宏配置
                            devConfig.macroDatas.macroM2.setStepNumber(0);
                            devConfig.macroDatas.macroM2.setMacroData(new ArrayList<>());
                        }

                        // Must run after every macro has been rebuilt: the loops above index the
                        // imported key list, and once it is replaced the old step flags could no
                        // longer be decoded. The list is taken by reference from the default
                        // config.
                        devConfig.macroDatas.macroKeyList = defaultConfig.macroDatas.macroKeyList;
                    }
                }
                break;
            // Mode 4 takes its defaults from CHITU2HDDefConfig. Modes 3, 4 and 5 share the same
            // four-macro logic and differ only in the default config and the device type value
            // used for replacement macros.
            case 4:
                defaultConfig = new CHITU2HDDefConfig();
                if (devConfig.macroDatas == null) {
                    devConfig.macroDatas = defaultConfig.macroDatas;
                } else {
                    // Fallback slots 16 and 17 apply when the default list lacks 224 or 240.
                    // Default entries are compared unmasked in these modes, so the default list is
                    // expected to hold codes in the range 0 to 255.
                    int m1pos = 16;
                    int m2pos = 17;
                    for (int i = 0; i < defaultConfig.macroDatas.macroKeyList.size(); i++) {
                        if (defaultConfig.macroDatas.macroKeyList.get(i) == 224) {
                            m1pos = i;
                        }
                        if (defaultConfig.macroDatas.macroKeyList.get(i) == 240) {
                            m2pos = i;
                        }
                    }

                    // Imported key lists of 20 entries or fewer are kept as parsed, as in mode 2.
                    if (devConfig.macroDatas.macroKeyList.size() > 20) {
                        // A macro is rebuilt only when it exists, has non-empty macroData and has
                        // stepNumber above 0; one whose stepNumber is 0 or negative is replaced by
                        // an empty macro even if macroData still holds steps.
                        if (devConfig.macroDatas.macroM1 != null && devConfig.macroDatas.macroM1.getMacroData() != null && devConfig.macroDatas.macroM1.getMacroData().size() > 0 && devConfig.macroDatas.macroM1.stepNumber > 0) {
                            List<BeanListKeyStepState> keyStepStateList = new ArrayList<>();
                            List<DevConfig.MacroData> macroDataList = devConfig.macroDatas.macroM1.getMacroData();
                            // Same step-by-step rebuild as in mode 2: a 1 for each matched
                            // ordinary key and the raw key value for joystick keys.
                            for (int j = 0; j < macroDataList.size(); j++) {
                                BeanListKeyStepState beanListKeyStepState = new BeanListKeyStepState();
                                List<Integer> intList = new ArrayList<>(Collections.nCopies(defaultConfig.macroDatas.macroKeyList.size(), 0));
                                for (int k = 0; k < macroDataList.get(j).getStepStateList().size(); k++) {
                                    if (macroDataList.get(j).getStepStateList().get(k) == 1) {
                                        int statekey = devConfig.macroDatas.macroKeyList.get(k);
                                        // Joystick detection uses UtilsDeviceConfigReadML35 in
                                        // modes 3 to 5 instead of the WriteConfigUtil checks of
                                        // mode 2.
                                        if (!UtilsDeviceConfigReadML35.getInstance().reTurnML35joystick(statekey)) {
                                            for (int i = 0; i < defaultConfig.macroDatas.macroKeyList.size(); i++) {
                                                // Plain equality without masking, so statekey 224
                                                // matches only a default entry of 224.
                                                if (defaultConfig.macroDatas.macroKeyList.get(i) == statekey) {
                                                    intList.set(i, 1);
                                                    break;
                                                }
                                            }
                                        } else {
                                            // getJoystickKeyType reports the joystick kind; 0xE0
                                            // and 0xF0 are the same numbers 224 and 240 the slot
                                            // search above looks for, and any other result leaves
                                            // the step without that joystick entry.
                                            int key = UtilsDeviceConfigReadML35.getInstance().getJoystickKeyType(statekey);
                                            if (key == 0xE0) {
                                                // Stored as read, without the byte cast used in mode
                                                // 2, so 224 stays 224.
                                                intList.set(m1pos, statekey);
                                            } else if (key == 0xF0) {
                                                // A second joystick key of the same kind in one step
                                                // overwrites the first in its slot.
                                                intList.set(m2pos, statekey);
                                            }
                                        }
                                    }
                                }
                                beanListKeyStepState.setStateIntList(intList);
                                keyStepStateList.add(beanListKeyStepState);
                            }

                            if (keyStepStateList.size() > 0) {
                                devConfig.macroDatas.macroM1.setStepNumber(keyStepStateList.size());
                                for (int i = 0; i < keyStepStateList.size(); i++) {
                                    devConfig.macroDatas.macroM1.getMacroData().get(i).setStepStateList(keyStepStateList.get(i).getStateIntList());
                                }
                            } else {
                                devConfig.macroDatas.macroM1.setStepNumber(0);
                                devConfig.macroDatas.macroM1.setMacroData(new ArrayList<>());
                            }
                        } else {
                            // Replaces a missing or empty M1 with a fresh MacroM; across M1 to M4
                            // the first argument counts 0 to 3, and the second is the device type
                            // value from EnumDeviceType.
                            devConfig.macroDatas.macroM1 = new DevConfig.MacroM(0, EnumDeviceType.ChiTu2_Pro2.getValue());
                            devConfig.macroDatas.macroM1.setStepNumber(0);
                            devConfig.macroDatas.macroM1.setMacroData(new ArrayList<>());
                        }

                        // M2 follows the same rules as M1 and uses index 1 for a replacement
                        // macro.
                        if (devConfig.macroDatas.macroM2 != null && devConfig.macroDatas.macroM2.getMacroData() != null && devConfig.macroDatas.macroM2.getMacroData().size() > 0 && devConfig.macroDatas.macroM2.stepNumber > 0) {
                            List<BeanListKeyStepState> keyStepStateList = new ArrayList<>();
                            List<DevConfig.MacroData> macroDataList = devConfig.macroDatas.macroM2.getMacroData();
                            for (int j = 0; j < macroDataList.size(); j++) {
                                BeanListKeyStepState beanListKeyStepState = new BeanListKeyStepState();
                                List<Integer> intList = new ArrayList<>(Collections.nCopies(defaultConfig.macroDatas.macroKeyList.size(), 0));
                                for (int k = 0; k < macroDataList.get(j).getStepStateList().size(); k++) {
                                    if (macroDataList.get(j).getStepStateList().get(k) == 1) {
                                        int statekey = devConfig.macroDatas.macroKeyList.get(k);
                                        if (!UtilsDeviceConfigReadML35.getInstance().reTurnML35joystick(statekey)) {
                                            for (int i = 0; i < defaultConfig.macroDatas.macroKeyList.size(); i++) {
                                                if (defaultConfig.macroDatas.macroKeyList.get(i) == statekey) {
                                                    intList.set(i, 1);
                                                    break;
                                                }
                                            }
                                        } else {
                                            int key = UtilsDeviceConfigReadML35.getInstance().getJoystickKeyType(statekey);
                                            if (key == 0xE0) {
                                                intList.set(m1pos, statekey);
                                            } else if (key == 0xF0) {
                                                intList.set(m2pos, statekey);
                                            }
                                        }
                                    }
                                }
                                beanListKeyStepState.setStateIntList(intList);
                                keyStepStateList.add(beanListKeyStepState);
                            }

                            if (keyStepStateList.size() > 0) {
                                devConfig.macroDatas.macroM2.setStepNumber(keyStepStateList.size());
                                for (int i = 0; i < keyStepStateList.size(); i++) {
                                    devConfig.macroDatas.macroM2.getMacroData().get(i).setStepStateList(keyStepStateList.get(i).getStateIntList());
                                }
                            } else {
                                devConfig.macroDatas.macroM2.setStepNumber(0);
                                devConfig.macroDatas.macroM2.setMacroData(new ArrayList<>());
                            }
                        } else {
                            devConfig.macroDatas.macroM2 = new DevConfig.MacroM(1, EnumDeviceType.ChiTu2_Pro2.getValue());
                            devConfig.macroDatas.macroM2.setStepNumber(0);
                            devConfig.macroDatas.macroM2.setMacroData(new ArrayList<>());
                        }

                        // M3 and M4 are handled only in modes 3 to 5; mode 2 leaves them as
                        // parsed.
                        if (devConfig.macroDatas.macroM3 != null && devConfig.macroDatas.macroM3.getMacroData() != null && devConfig.macroDatas.macroM3.getMacroData().size() > 0 && devConfig.macroDatas.macroM3.stepNumber > 0) {
                            List<BeanListKeyStepState> keyStepStateList = new ArrayList<>();
                            List<DevConfig.MacroData> macroDataList = devConfig.macroDatas.macroM3.getMacroData();
                            for (int j = 0; j < macroDataList.size(); j++) {
                                BeanListKeyStepState beanListKeyStepState = new BeanListKeyStepState();
                                List<Integer> intList = new ArrayList<>(Collections.nCopies(defaultConfig.macroDatas.macroKeyList.size(), 0));
                                for (int k = 0; k < macroDataList.get(j).getStepStateList().size(); k++) {
                                    if (macroDataList.get(j).getStepStateList().get(k) == 1) {
                                        int statekey = devConfig.macroDatas.macroKeyList.get(k);
                                        if (!UtilsDeviceConfigReadML35.getInstance().reTurnML35joystick(statekey)) {
                                            for (int i = 0; i < defaultConfig.macroDatas.macroKeyList.size(); i++) {
                                                if (defaultConfig.macroDatas.macroKeyList.get(i) == statekey) {
                                                    intList.set(i, 1);
                                                    break;
                                                }
                                            }
                                        } else {
                                            int key = UtilsDeviceConfigReadML35.getInstance().getJoystickKeyType(statekey);
                                            if (key == 0xE0) {
                                                intList.set(m1pos, statekey);
                                            } else if (key == 0xF0) {
                                                intList.set(m2pos, statekey);
                                            }
                                        }
                                    }
                                }
                                beanListKeyStepState.setStateIntList(intList);
                                keyStepStateList.add(beanListKeyStepState);
                            }

                            if (keyStepStateList.size() > 0) {
                                devConfig.macroDatas.macroM3.setStepNumber(keyStepStateList.size());
                                for (int i = 0; i < keyStepStateList.size(); i++) {
                                    devConfig.macroDatas.macroM3.getMacroData().get(i).setStepStateList(keyStepStateList.get(i).getStateIntList());
                                }
                            } else {
                                devConfig.macroDatas.macroM3.setStepNumber(0);
                                devConfig.macroDatas.macroM3.setMacroData(new ArrayList<>());
                            }
                        } else {
                            devConfig.macroDatas.macroM3 = new DevConfig.MacroM(2, EnumDeviceType.ChiTu2_Pro2.getValue());
                            devConfig.macroDatas.macroM3.setStepNumber(0);
                            devConfig.macroDatas.macroM3.setMacroData(new ArrayList<>());
                        }

                        // M4 uses index 3 for a replacement macro.
                        if (devConfig.macroDatas.macroM4 != null && devConfig.macroDatas.macroM4.getMacroData() != null && devConfig.macroDatas.macroM4.getMacroData().size() > 0 && devConfig.macroDatas.macroM4.stepNumber > 0) {
                            List<BeanListKeyStepState> keyStepStateList = new ArrayList<>();
                            List<DevConfig.MacroData> macroDataList = devConfig.macroDatas.macroM4.getMacroData();
                            for (int j = 0; j < macroDataList.size(); j++) {
                                BeanListKeyStepState beanListKeyStepState = new BeanListKeyStepState();
                                List<Integer> intList = new ArrayList<>(Collections.nCopies(defaultConfig.macroDatas.macroKeyList.size(), 0));
                                for (int k = 0; k < macroDataList.get(j).getStepStateList().size(); k++) {
                                    if (macroDataList.get(j).getStepStateList().get(k) == 1) {
                                        int statekey = devConfig.macroDatas.macroKeyList.get(k);
                                        if (!UtilsDeviceConfigReadML35.getInstance().reTurnML35joystick(statekey)) {
                                            for (int i = 0; i < defaultConfig.macroDatas.macroKeyList.size(); i++) {
                                                if (defaultConfig.macroDatas.macroKeyList.get(i) == statekey) {
                                                    intList.set(i, 1);
                                                    break;
                                                }
                                            }
                                        } else {
                                            int key = UtilsDeviceConfigReadML35.getInstance().getJoystickKeyType(statekey);
                                            if (key == 0xE0) {
                                                intList.set(m1pos, statekey);
                                            } else if (key == 0xF0) {
                                                intList.set(m2pos, statekey);
                                            }
                                        }
                                    }
                                }
                                beanListKeyStepState.setStateIntList(intList);
                                keyStepStateList.add(beanListKeyStepState);
                            }

                            if (keyStepStateList.size() > 0) {
                                devConfig.macroDatas.macroM4.setStepNumber(keyStepStateList.size());
                                for (int i = 0; i < keyStepStateList.size(); i++) {
                                    devConfig.macroDatas.macroM4.getMacroData().get(i).setStepStateList(keyStepStateList.get(i).getStateIntList());
                                }
                            } else {
                                devConfig.macroDatas.macroM4.setStepNumber(0);
                                devConfig.macroDatas.macroM4.setMacroData(new ArrayList<>());
                            }
                        } else {
                            devConfig.macroDatas.macroM4 = new DevConfig.MacroM(3, EnumDeviceType.ChiTu2_Pro2.getValue());
                            devConfig.macroDatas.macroM4.setStepNumber(0);
                            devConfig.macroDatas.macroM4.setMacroData(new ArrayList<>());
                        }
                        // Same ordering rule as in mode 2: the key list is replaced only after all
                        // four macros are rebuilt from the imported one.
                        devConfig.macroDatas.macroKeyList = defaultConfig.macroDatas.macroKeyList;

                    }
                }
                break;
            // Mode 3 has the same macro handling as mode 4, with ML35DefConfig defaults and
            // EnumDeviceType.ML35HD for replacement macros.
            case 3:
                // ML35DefConfig supplies both the key list used for re-indexing and the macro
                // block adopted when macroDatas is null.
                defaultConfig = new ML35DefConfig();
                if (devConfig.macroDatas == null) {
                    devConfig.macroDatas = defaultConfig.macroDatas;
                } else {
                    int m1pos = 16;
                    int m2pos = 17;
                    for (int i = 0; i < defaultConfig.macroDatas.macroKeyList.size(); i++) {
                        if (defaultConfig.macroDatas.macroKeyList.get(i) == 224) {
                            m1pos = i;
                        }
                        if (defaultConfig.macroDatas.macroKeyList.get(i) == 240) {
                            m2pos = i;
                        }
                    }

                    if (devConfig.macroDatas.macroKeyList.size() > 20) {
                        // As in mode 4, a macro missing data or with stepNumber of 0 or below
                        // becomes an empty macro of the matching index.
                        if (devConfig.macroDatas.macroM1 != null && devConfig.macroDatas.macroM1.getMacroData() != null && devConfig.macroDatas.macroM1.getMacroData().size() > 0 && devConfig.macroDatas.macroM1.stepNumber > 0) {
                            List<BeanListKeyStepState> keyStepStateList = new ArrayList<>();
                            List<DevConfig.MacroData> macroDataList = devConfig.macroDatas.macroM1.getMacroData();
                            for (int j = 0; j < macroDataList.size(); j++) {
                                BeanListKeyStepState beanListKeyStepState = new BeanListKeyStepState();
                                List<Integer> intList = new ArrayList<>(Collections.nCopies(defaultConfig.macroDatas.macroKeyList.size(), 0));
                                for (int k = 0; k < macroDataList.get(j).getStepStateList().size(); k++) {
                                    if (macroDataList.get(j).getStepStateList().get(k) == 1) {
                                        int statekey = devConfig.macroDatas.macroKeyList.get(k);
                                        if (!UtilsDeviceConfigReadML35.getInstance().reTurnML35joystick(statekey)) {

                                            for (int i = 0; i < defaultConfig.macroDatas.macroKeyList.size(); i++) {
                                                if (defaultConfig.macroDatas.macroKeyList.get(i) == statekey) {
                                                    intList.set(i, 1);
                                                    break;
                                                }
                                            }
                                        } else {

                                            int key = UtilsDeviceConfigReadML35.getInstance().getJoystickKeyType(statekey);
                                            if (key == 0xE0) {
                                                intList.set(m1pos, statekey);
                                            } else if (key == 0xF0) {
                                                intList.set(m2pos, statekey);
                                            }
                                        }
                                    }
                                }
                                beanListKeyStepState.setStateIntList(intList);
                                keyStepStateList.add(beanListKeyStepState);
                            }

                            if (keyStepStateList.size() > 0) {
                                devConfig.macroDatas.macroM1.setStepNumber(keyStepStateList.size());
                                for (int i = 0; i < keyStepStateList.size(); i++) {
                                    devConfig.macroDatas.macroM1.getMacroData().get(i).setStepStateList(keyStepStateList.get(i).getStateIntList());
                                }
                            } else {
                                devConfig.macroDatas.macroM1.setStepNumber(0);
                                devConfig.macroDatas.macroM1.setMacroData(new ArrayList<>());
                            }
                        } else {
                            devConfig.macroDatas.macroM1 = new DevConfig.MacroM(0, EnumDeviceType.ML35HD.getValue());
                            devConfig.macroDatas.macroM1.setStepNumber(0);
                            devConfig.macroDatas.macroM1.setMacroData(new ArrayList<>());
                        }

                        if (devConfig.macroDatas.macroM2 != null && devConfig.macroDatas.macroM2.getMacroData() != null && devConfig.macroDatas.macroM2.getMacroData().size() > 0 && devConfig.macroDatas.macroM2.stepNumber > 0) {
                            List<BeanListKeyStepState> keyStepStateList = new ArrayList<>();
                            List<DevConfig.MacroData> macroDataList = devConfig.macroDatas.macroM2.getMacroData();
                            for (int j = 0; j < macroDataList.size(); j++) {
                                BeanListKeyStepState beanListKeyStepState = new BeanListKeyStepState();
                                List<Integer> intList = new ArrayList<>(Collections.nCopies(defaultConfig.macroDatas.macroKeyList.size(), 0));
                                for (int k = 0; k < macroDataList.get(j).getStepStateList().size(); k++) {
                                    if (macroDataList.get(j).getStepStateList().get(k) == 1) {
                                        int statekey = devConfig.macroDatas.macroKeyList.get(k);
                                        if (!UtilsDeviceConfigReadML35.getInstance().reTurnML35joystick(statekey)) {
                                            for (int i = 0; i < defaultConfig.macroDatas.macroKeyList.size(); i++) {
                                                if (defaultConfig.macroDatas.macroKeyList.get(i) == statekey) {
                                                    intList.set(i, 1);
                                                    break;
                                                }
                                            }
                                        } else {
                                            int key = UtilsDeviceConfigReadML35.getInstance().getJoystickKeyType(statekey);
                                            if (key == 0xE0) {
                                                intList.set(m1pos, statekey);
                                            } else if (key == 0xF0) {
                                                intList.set(m2pos, statekey);
                                            }
                                        }
                                    }
                                }
                                beanListKeyStepState.setStateIntList(intList);
                                keyStepStateList.add(beanListKeyStepState);
                            }

                            if (keyStepStateList.size() > 0) {
                                devConfig.macroDatas.macroM2.setStepNumber(keyStepStateList.size());
                                for (int i = 0; i < keyStepStateList.size(); i++) {
                                    devConfig.macroDatas.macroM2.getMacroData().get(i).setStepStateList(keyStepStateList.get(i).getStateIntList());
                                }
                            } else {
                                devConfig.macroDatas.macroM2.setStepNumber(0);
                                devConfig.macroDatas.macroM2.setMacroData(new ArrayList<>());
                            }

                        } else {
                            devConfig.macroDatas.macroM2 = new DevConfig.MacroM(1, EnumDeviceType.ML35HD.getValue());
                            devConfig.macroDatas.macroM2.setStepNumber(0);
                            devConfig.macroDatas.macroM2.setMacroData(new ArrayList<>());
                        }

                        if (devConfig.macroDatas.macroM3 != null && devConfig.macroDatas.macroM3.getMacroData() != null && devConfig.macroDatas.macroM3.getMacroData().size() > 0 && devConfig.macroDatas.macroM3.stepNumber > 0) {
                            List<BeanListKeyStepState> keyStepStateList = new ArrayList<>();
                            List<DevConfig.MacroData> macroDataList = devConfig.macroDatas.macroM3.getMacroData();
                            for (int j = 0; j < macroDataList.size(); j++) {
                                BeanListKeyStepState beanListKeyStepState = new BeanListKeyStepState();
                                List<Integer> intList = new ArrayList<>(Collections.nCopies(defaultConfig.macroDatas.macroKeyList.size(), 0));
                                for (int k = 0; k < macroDataList.get(j).getStepStateList().size(); k++) {
                                    if (macroDataList.get(j).getStepStateList().get(k) == 1) {
                                        int statekey = devConfig.macroDatas.macroKeyList.get(k);
                                        if (!UtilsDeviceConfigReadML35.getInstance().reTurnML35joystick(statekey)) {
                                            for (int i = 0; i < defaultConfig.macroDatas.macroKeyList.size(); i++) {
                                                if (defaultConfig.macroDatas.macroKeyList.get(i) == statekey) {
                                                    intList.set(i, 1);
                                                    break;
                                                }
                                            }
                                        } else {
                                            int key = UtilsDeviceConfigReadML35.getInstance().getJoystickKeyType(statekey);
                                            if (key == 0xE0) {
                                                intList.set(m1pos, statekey);
                                            } else if (key == 0xF0) {
                                                intList.set(m2pos, statekey);
                                            }
                                        }
                                    }
                                }
                                beanListKeyStepState.setStateIntList(intList);
                                keyStepStateList.add(beanListKeyStepState);
                            }

                            if (keyStepStateList.size() > 0) {
                                devConfig.macroDatas.macroM3.setStepNumber(keyStepStateList.size());
                                for (int i = 0; i < keyStepStateList.size(); i++) {
                                    devConfig.macroDatas.macroM3.getMacroData().get(i).setStepStateList(keyStepStateList.get(i).getStateIntList());
                                }
                            } else {
                                devConfig.macroDatas.macroM3.setStepNumber(0);
                                devConfig.macroDatas.macroM3.setMacroData(new ArrayList<>());
                            }
                        } else {
                            devConfig.macroDatas.macroM3 = new DevConfig.MacroM(2, EnumDeviceType.ML35HD.getValue());
                            devConfig.macroDatas.macroM3.setStepNumber(0);
                            devConfig.macroDatas.macroM3.setMacroData(new ArrayList<>());
                        }

                        if (devConfig.macroDatas.macroM4 != null && devConfig.macroDatas.macroM4.getMacroData() != null && devConfig.macroDatas.macroM4.getMacroData().size() > 0 && devConfig.macroDatas.macroM4.stepNumber > 0) {
                            List<BeanListKeyStepState> keyStepStateList = new ArrayList<>();
                            List<DevConfig.MacroData> macroDataList = devConfig.macroDatas.macroM4.getMacroData();
                            for (int j = 0; j < macroDataList.size(); j++) {
                                BeanListKeyStepState beanListKeyStepState = new BeanListKeyStepState();
                                List<Integer> intList = new ArrayList<>(Collections.nCopies(defaultConfig.macroDatas.macroKeyList.size(), 0));
                                for (int k = 0; k < macroDataList.get(j).getStepStateList().size(); k++) {
                                    if (macroDataList.get(j).getStepStateList().get(k) == 1) {
                                        int statekey = devConfig.macroDatas.macroKeyList.get(k);
                                        if (!UtilsDeviceConfigReadML35.getInstance().reTurnML35joystick(statekey)) {
                                            for (int i = 0; i < defaultConfig.macroDatas.macroKeyList.size(); i++) {
                                                if (defaultConfig.macroDatas.macroKeyList.get(i) == statekey) {
                                                    intList.set(i, 1);
                                                    break;
                                                }
                                            }
                                        } else {
                                            int key = UtilsDeviceConfigReadML35.getInstance().getJoystickKeyType(statekey);
                                            if (key == 0xE0) {
                                                intList.set(m1pos, statekey);
                                            } else if (key == 0xF0) {
                                                intList.set(m2pos, statekey);
                                            }
                                        }
                                    }
                                }
                                beanListKeyStepState.setStateIntList(intList);
                                keyStepStateList.add(beanListKeyStepState);
                            }

                            if (keyStepStateList.size() > 0) {
                                devConfig.macroDatas.macroM4.setStepNumber(keyStepStateList.size());
                                for (int i = 0; i < keyStepStateList.size(); i++) {
                                    devConfig.macroDatas.macroM4.getMacroData().get(i).setStepStateList(keyStepStateList.get(i).getStateIntList());
                                }
                            } else {
                                devConfig.macroDatas.macroM4.setStepNumber(0);
                                devConfig.macroDatas.macroM4.setMacroData(new ArrayList<>());
                            }
                        } else {
                            devConfig.macroDatas.macroM4 = new DevConfig.MacroM(3, EnumDeviceType.ML35HD.getValue());
                            devConfig.macroDatas.macroM4.setStepNumber(0);
                            devConfig.macroDatas.macroM4.setMacroData(new ArrayList<>());
                        }
                        // Assigned last, after M1 to M4 have been rebuilt against the imported key
                        // list.
                        devConfig.macroDatas.macroKeyList = defaultConfig.macroDatas.macroKeyList;
                    }
                }
                break;
            // Mode 5 has the same macro handling as modes 3 and 4; the default key list comes from
            // a left or right default config chosen by the current device name.
            case 5:
                // A name matching neither check falls back to the left default, so defaultConfig
                // is never null past this if-chain.
                if (DeviceManagement.INSTANCE.isSZX3HDLeftDevice(DeviceManagement.INSTANCE.getCurDeviceName())) {
                    defaultConfig = new SZX3HDLeftDefConfig();
                } else if (DeviceManagement.INSTANCE.isSZX3HDRightDevice(DeviceManagement.INSTANCE.getCurDeviceName())) {
                    defaultConfig = new SZX3HDRightDefConfig();
                } else {
                    defaultConfig = new SZX3HDLeftDefConfig();
                }
                // With no macro data, the chosen default's macro block is adopted unchanged, as in
                // the other modes.
                if (devConfig.macroDatas == null) {
                    devConfig.macroDatas = defaultConfig.macroDatas;
                } else {
                    int m1pos = 16;
                    int m2pos = 17;
                    for (int i = 0; i < defaultConfig.macroDatas.macroKeyList.size(); i++) {
                        if (defaultConfig.macroDatas.macroKeyList.get(i) == 224) {
                            m1pos = i;
                        }
                        if (defaultConfig.macroDatas.macroKeyList.get(i) == 240) {
                            m2pos = i;
                        }
                    }

                    // Imported key lists of 20 entries or fewer skip the rebuild here as well.
                    if (devConfig.macroDatas.macroKeyList.size() > 20) {
                        if (devConfig.macroDatas.macroM1 != null && devConfig.macroDatas.macroM1.getMacroData() != null && devConfig.macroDatas.macroM1.getMacroData().size() > 0 && devConfig.macroDatas.macroM1.stepNumber > 0) {
                            List<BeanListKeyStepState> keyStepStateList = new ArrayList<>();
                            List<DevConfig.MacroData> macroDataList = devConfig.macroDatas.macroM1.getMacroData();
                            for (int j = 0; j < macroDataList.size(); j++) {
                                BeanListKeyStepState beanListKeyStepState = new BeanListKeyStepState();
                                List<Integer> intList = new ArrayList<>(Collections.nCopies(defaultConfig.macroDatas.macroKeyList.size(), 0));
                                for (int k = 0; k < macroDataList.get(j).getStepStateList().size(); k++) {
                                    if (macroDataList.get(j).getStepStateList().get(k) == 1) {
                                        int statekey = devConfig.macroDatas.macroKeyList.get(k);
                                        // Unknown ordinary keys are dropped, so a macro can lose
                                        // key flags in a step but never loses the step itself.
                                        if (!UtilsDeviceConfigReadML35.getInstance().reTurnML35joystick(statekey)) {

                                            for (int i = 0; i < defaultConfig.macroDatas.macroKeyList.size(); i++) {
                                                if (defaultConfig.macroDatas.macroKeyList.get(i) == statekey) {
                                                    intList.set(i, 1);
                                                    break;
                                                }
                                            }
                                        } else {

                                            int key = UtilsDeviceConfigReadML35.getInstance().getJoystickKeyType(statekey);
                                            if (key == 0xE0) {
                                                intList.set(m1pos, statekey);
                                            } else if (key == 0xF0) {
                                                intList.set(m2pos, statekey);
                                            }
                                        }
                                    }
                                }
                                beanListKeyStepState.setStateIntList(intList);
                                keyStepStateList.add(beanListKeyStepState);
                            }

                            if (keyStepStateList.size() > 0) {
                                devConfig.macroDatas.macroM1.setStepNumber(keyStepStateList.size());
                                for (int i = 0; i < keyStepStateList.size(); i++) {
                                    devConfig.macroDatas.macroM1.getMacroData().get(i).setStepStateList(keyStepStateList.get(i).getStateIntList());
                                }
                            } else {
                                devConfig.macroDatas.macroM1.setStepNumber(0);
                                devConfig.macroDatas.macroM1.setMacroData(new ArrayList<>());
                            }
                        } else {
                            devConfig.macroDatas.macroM1 = new DevConfig.MacroM(0, EnumDeviceType.SZX3HDLeft.getValue());
                            devConfig.macroDatas.macroM1.setStepNumber(0);
                            devConfig.macroDatas.macroM1.setMacroData(new ArrayList<>());
                        }

                        if (devConfig.macroDatas.macroM2 != null && devConfig.macroDatas.macroM2.getMacroData() != null && devConfig.macroDatas.macroM2.getMacroData().size() > 0 && devConfig.macroDatas.macroM2.stepNumber > 0) {
                            List<BeanListKeyStepState> keyStepStateList = new ArrayList<>();
                            List<DevConfig.MacroData> macroDataList = devConfig.macroDatas.macroM2.getMacroData();
                            for (int j = 0; j < macroDataList.size(); j++) {
                                BeanListKeyStepState beanListKeyStepState = new BeanListKeyStepState();
                                List<Integer> intList = new ArrayList<>(Collections.nCopies(defaultConfig.macroDatas.macroKeyList.size(), 0));
                                for (int k = 0; k < macroDataList.get(j).getStepStateList().size(); k++) {
                                    if (macroDataList.get(j).getStepStateList().get(k) == 1) {
                                        int statekey = devConfig.macroDatas.macroKeyList.get(k);
                                        if (!UtilsDeviceConfigReadML35.getInstance().reTurnML35joystick(statekey)) {
                                            for (int i = 0; i < defaultConfig.macroDatas.macroKeyList.size(); i++) {
                                                if (defaultConfig.macroDatas.macroKeyList.get(i) == statekey) {
                                                    intList.set(i, 1);
                                                    break;
                                                }
                                            }
                                        } else {
                                            int key = UtilsDeviceConfigReadML35.getInstance().getJoystickKeyType(statekey);
                                            if (key == 0xE0) {
                                                intList.set(m1pos, statekey);
                                            } else if (key == 0xF0) {
                                                intList.set(m2pos, statekey);
                                            }
                                        }
                                    }
                                }
                                beanListKeyStepState.setStateIntList(intList);
                                keyStepStateList.add(beanListKeyStepState);
                            }

                            if (keyStepStateList.size() > 0) {
                                devConfig.macroDatas.macroM2.setStepNumber(keyStepStateList.size());
                                for (int i = 0; i < keyStepStateList.size(); i++) {
                                    devConfig.macroDatas.macroM2.getMacroData().get(i).setStepStateList(keyStepStateList.get(i).getStateIntList());
                                }
                            } else {
                                devConfig.macroDatas.macroM2.setStepNumber(0);
                                devConfig.macroDatas.macroM2.setMacroData(new ArrayList<>());
                            }

                        } else {
                            devConfig.macroDatas.macroM2 = new DevConfig.MacroM(1, EnumDeviceType.SZX3HDLeft.getValue());
                            devConfig.macroDatas.macroM2.setStepNumber(0);
                            devConfig.macroDatas.macroM2.setMacroData(new ArrayList<>());
                        }

                        if (devConfig.macroDatas.macroM3 != null && devConfig.macroDatas.macroM3.getMacroData() != null && devConfig.macroDatas.macroM3.getMacroData().size() > 0 && devConfig.macroDatas.macroM3.stepNumber > 0) {
                            List<BeanListKeyStepState> keyStepStateList = new ArrayList<>();
                            List<DevConfig.MacroData> macroDataList = devConfig.macroDatas.macroM3.getMacroData();
                            for (int j = 0; j < macroDataList.size(); j++) {
                                BeanListKeyStepState beanListKeyStepState = new BeanListKeyStepState();
                                List<Integer> intList = new ArrayList<>(Collections.nCopies(defaultConfig.macroDatas.macroKeyList.size(), 0));
                                for (int k = 0; k < macroDataList.get(j).getStepStateList().size(); k++) {
                                    if (macroDataList.get(j).getStepStateList().get(k) == 1) {
                                        int statekey = devConfig.macroDatas.macroKeyList.get(k);
                                        if (!UtilsDeviceConfigReadML35.getInstance().reTurnML35joystick(statekey)) {
                                            for (int i = 0; i < defaultConfig.macroDatas.macroKeyList.size(); i++) {
                                                if (defaultConfig.macroDatas.macroKeyList.get(i) == statekey) {
                                                    intList.set(i, 1);
                                                    break;
                                                }
                                            }
                                        } else {
                                            int key = UtilsDeviceConfigReadML35.getInstance().getJoystickKeyType(statekey);
                                            if (key == 0xE0) {
                                                intList.set(m1pos, statekey);
                                            } else if (key == 0xF0) {
                                                intList.set(m2pos, statekey);
                                            }
                                        }
                                    }
                                }
                                beanListKeyStepState.setStateIntList(intList);
                                keyStepStateList.add(beanListKeyStepState);
                            }

                            if (keyStepStateList.size() > 0) {
                                devConfig.macroDatas.macroM3.setStepNumber(keyStepStateList.size());
                                for (int i = 0; i < keyStepStateList.size(); i++) {
                                    devConfig.macroDatas.macroM3.getMacroData().get(i).setStepStateList(keyStepStateList.get(i).getStateIntList());
                                }
                            } else {
                                devConfig.macroDatas.macroM3.setStepNumber(0);
                                devConfig.macroDatas.macroM3.setMacroData(new ArrayList<>());
                            }
                        } else {
                            devConfig.macroDatas.macroM3 = new DevConfig.MacroM(2, EnumDeviceType.SZX3HDLeft.getValue());
                            devConfig.macroDatas.macroM3.setStepNumber(0);
                            devConfig.macroDatas.macroM3.setMacroData(new ArrayList<>());
                        }

                        if (devConfig.macroDatas.macroM4 != null && devConfig.macroDatas.macroM4.getMacroData() != null && devConfig.macroDatas.macroM4.getMacroData().size() > 0 && devConfig.macroDatas.macroM4.stepNumber > 0) {
                            List<BeanListKeyStepState> keyStepStateList = new ArrayList<>();
                            List<DevConfig.MacroData> macroDataList = devConfig.macroDatas.macroM4.getMacroData();
                            for (int j = 0; j < macroDataList.size(); j++) {
                                BeanListKeyStepState beanListKeyStepState = new BeanListKeyStepState();
                                List<Integer> intList = new ArrayList<>(Collections.nCopies(defaultConfig.macroDatas.macroKeyList.size(), 0));
                                for (int k = 0; k < macroDataList.get(j).getStepStateList().size(); k++) {
                                    if (macroDataList.get(j).getStepStateList().get(k) == 1) {
                                        int statekey = devConfig.macroDatas.macroKeyList.get(k);
                                        if (!UtilsDeviceConfigReadML35.getInstance().reTurnML35joystick(statekey)) {
                                            for (int i = 0; i < defaultConfig.macroDatas.macroKeyList.size(); i++) {
                                                if (defaultConfig.macroDatas.macroKeyList.get(i) == statekey) {
                                                    intList.set(i, 1);
                                                    break;
                                                }
                                            }
                                        } else {
                                            int key = UtilsDeviceConfigReadML35.getInstance().getJoystickKeyType(statekey);
                                            if (key == 0xE0) {
                                                intList.set(m1pos, statekey);
                                            } else if (key == 0xF0) {
                                                intList.set(m2pos, statekey);
                                            }
                                        }
                                    }
                                }
                                beanListKeyStepState.setStateIntList(intList);
                                keyStepStateList.add(beanListKeyStepState);
                            }

                            if (keyStepStateList.size() > 0) {
                                devConfig.macroDatas.macroM4.setStepNumber(keyStepStateList.size());
                                for (int i = 0; i < keyStepStateList.size(); i++) {
                                    devConfig.macroDatas.macroM4.getMacroData().get(i).setStepStateList(keyStepStateList.get(i).getStateIntList());
                                }
                            } else {
                                devConfig.macroDatas.macroM4.setStepNumber(0);
                                devConfig.macroDatas.macroM4.setMacroData(new ArrayList<>());
                            }
                        } else {
                            devConfig.macroDatas.macroM4 = new DevConfig.MacroM(3, EnumDeviceType.SZX3HDLeft.getValue());
                            devConfig.macroDatas.macroM4.setStepNumber(0);
                            devConfig.macroDatas.macroM4.setMacroData(new ArrayList<>());
                        }
                        // Replaced last, after M1 to M4, for the same reason as in the other
                        // modes.
                        devConfig.macroDatas.macroKeyList = defaultConfig.macroDatas.macroKeyList;
                    }
                }
                break;
            // Modes 1 and 6 get no macro or remap repair; they only make sure the six-axis block
            // exists and has a usable auto-shutdown time.
            case 1:
                if (devConfig.sixAxisAndVibration != null) {
                    // Any value below 1, so 0 or negative, becomes 15; e.g. an imported 0 is
                    // stored as 15, while 1 or more is kept as is.
                    if (devConfig.sixAxisAndVibration.autoShutdownTime < 1) {
                        devConfig.sixAxisAndVibration.autoShutdownTime = 15;
                    }
                } else {
                    // A missing block is replaced by a default-constructed one, whose values come
                    // from DevConfig.SixAxisAndVibration's own initializers.
                    devConfig.sixAxisAndVibration = new DevConfig.SixAxisAndVibration();
                }
                break;
            // Same repair as mode 1.
            case 6:
                if (devConfig.sixAxisAndVibration != null) {
                    if (devConfig.sixAxisAndVibration.autoShutdownTime < 1) {
                        devConfig.sixAxisAndVibration.autoShutdownTime = 15;
                    }
                } else {
                    devConfig.sixAxisAndVibration = new DevConfig.SixAxisAndVibration();
                }
                break;
            // Other modes pass the parsed config through unchanged apart from the re-serialization
            // below.
            default:
                break;
        }

        // params is rewritten from the adapted config so that it matches devConfig again.
        this.setParams(MyGsonUtils.getInstance().toJson(devConfig));
        // Only now does the devConfig field change; until this line it still held whatever was
        // there before the call.
        this.setDevConfig(devConfig);

        // Logs the whole object, including the re-serialized params and the new devConfig.
        KLog2.d("TAG-分享转换后的数据：", MyGsonUtils.getInstance().toJson(this));
        return this;
    }


    /**
     * prepareBeforeAddFromShare rewrites both button-remap lists in place, passing each value
     * through ByteUtil.int2Byte and widening the result back to int. It reads
     * devConfig.buttonRemap and both lists without checks, so all must be non-null, as after
     * analysisParams in mode 2, which replaces null or empty lists.
     */
    public void prepareBeforeAddFromShare() {
        // A copy is needed because afterList is cleared before it is refilled; reading from the
        // list itself after clear() would find no entries and leave it empty.
        List<Integer> tempAfterList = new ArrayList<>();
        tempAfterList.addAll(this.getDevConfig().buttonRemap.afterList);
        this.getDevConfig().buttonRemap.afterList.clear();

        // Order and length are kept: entry i of the new list comes from entry i of the old one.
        for (int i = 0; i < tempAfterList.size(); i++) {
            // 转换为有符号字节并添加到afterList
            this.getDevConfig().buttonRemap.afterList.add((int) ByteUtil.int2Byte(tempAfterList.get(i)));
        }

        KLog2.i("prepareBeforeAddFromShare " + this.getDevConfig().buttonRemap.afterList);

        // The same temporary list is cleared and reused for beforeList; without the clear, the old
        // afterList values would be converted into beforeList as well.
        tempAfterList.clear();
        tempAfterList.addAll(this.getDevConfig().buttonRemap.beforeList);
        this.getDevConfig().buttonRemap.beforeList.clear();

        for (int i = 0; i < tempAfterList.size(); i++) {
            // 转换为有符号字节并添加到beforeList
            this.getDevConfig().buttonRemap.beforeList.add((int) ByteUtil.int2Byte(tempAfterList.get(i)));
        }

        KLog2.i("prepareBeforeAddFromShare " + this.getDevConfig().macroDatas.macroKeyList);
    }

    /**
     * Returns the class name for the requested language: the Chinese request gets classname as
     * stored, even when empty.
     */
    public String getClassName(boolean isChinese) {
        if (isChinese) {
            return this.getClassname();
        } else {
            // The English request falls back to classname when classname_en is null or empty, e.g.
            // classname "X" with classname_en null returns "X" in both languages.
            if (this.getClassname_en() == null || this.getClassname_en().equals("")) {
                return this.getClassname();
            } else {
                return this.getClassname_en();
            }
        }
    }

    // 获取配置名称：兼容英文和中文
    public String getSubject(boolean isChinese) {
        // Unlike the other bilingual getters this one writes fields: an empty name is replaced by
        // a placeholder, and the placeholder stays in the object.
        if (isChinese) {
            if (this.getSubject() == null || this.getSubject().equals("")) {
                // setSubject also copies into subject_en, so after this call both language fields
                // hold the Chinese placeholder.
                this.setSubject("未命名配置");
                return this.getSubject();
            }
            return this.getSubject();
        } else {
            // English lookup order: subject_en if non-empty, else subject if non-empty, else the
            // English placeholder. For example subject "A" with subject_en "" returns "A" without
            // changing any field.
            if (this.getSubject_en() == null || this.getSubject_en().equals("")) {
                //英文为空就返回中文
                if (this.getSubject() != null && !this.getSubject().equals("")) {
                    return this.getSubject();
                }
                //返回英文的unnamed
                this.setSubject_en("Unnamed configuration");
            }
            // Reached with subject_en either set by the caller or just filled with the
            // placeholder; that write touches only subject_en because setSubject_en does not
            // cascade.
            return this.getSubject_en();
        }
    }

    // 获取描述：兼容英文和中文
    public String getDescription(boolean isChinese) {
        // No fallback here: the English request returns description_en even when it is empty and
        // description is not, unlike getSubject and getClassName.
        if (isChinese) {
            return this.getDescription();
        } else {
            return this.getDescription_en();
        }
    }


    public String getShare_code() {
        return share_code;
    }

    public void setShare_code(String share_code) {
        this.share_code = share_code;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getDevice_version() {
        return device_version;
    }

    public void setDevice_version(String device_version) {
        this.device_version = device_version;
    }

    public String getSubject() {
        return subject;
    }

    /**
     * Writes both subject and subject_en, so setSubject_en has to be called after setSubject, not
     * before, or the English name is overwritten.
     */
    public void setSubject(String subject) {
        this.subject = subject;
        this.setSubject_en(subject);
    }

    public String getSubject_en() {
        return subject_en;
    }

    /**
     * Touches only subject_en.
     */
    public void setSubject_en(String subject_en) {
        this.subject_en = subject_en;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription_en() {
        return description_en;
    }

    public void setDescription_en(String description_en) {
        this.description_en = description_en;
    }

    public String getParams() {
        return params;
    }

    /**
     * Only stores the string; devConfig is not re-parsed, analysisParams is what turns params into
     * devConfig.
     */
    public void setParams(String params) {
        this.params = params;
    }

    public String getApp_type() {
        return app_type;
    }

    public void setApp_type(String app_type) {
        this.app_type = app_type;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public long getTime() {
        return time;
    }

    /**
     * Expected in seconds, matching what fixToShare stores.
     */
    public void setTime(long time) {
        this.time = time;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getClassname_en() {
        return classname_en;
    }

    public void setClassname_en(String classname_en) {
        this.classname_en = classname_en;
    }

    public DevConfig getDevConfig() {
        return devConfig;
    }

    /**
     * Does not refresh params; fixToShare is what serializes devConfig into params.
     */
    public void setDevConfig(DevConfig devConfig) {
        this.devConfig = devConfig;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public String getGame_name_en() {
        return game_name_en;
    }

    public void setGame_name_en(String game_name_en) {
        this.game_name_en = game_name_en;
    }

    public String getIs_fav() {
        return is_fav;
    }

    public void setIs_fav(String is_fav) {
        this.is_fav = is_fav;
    }

    public String getFav_num() {
        return fav_num;
    }

    public void setFav_num(String fav_num) {
        this.fav_num = fav_num;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLocalId() {
        return localId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    /**
     * Ensures localId is not empty. Falls back to client_id, otherwise a random UUID.
     *
     * @return the localId (either existing or newly assigned)
     */
    public String ensureLocalId() {
        // For example a localId of "" with client_id "abc" becomes "abc"; with client_id null or
        // empty a new random UUID is used. Once set, later calls return the same value.
        if (this.localId == null || this.localId.isEmpty()) {
            if (this.client_id != null && !this.client_id.isEmpty()) {
                this.localId = this.client_id;
            } else {
                this.localId = UUID.randomUUID().toString();
            }
        }
        return this.localId;
    }

    /**
     * Assigns a new random UUID to localId.
     */
    public String regenerateLocalId() {
        // Overwrites localId unconditionally, even one copied from client_id, and returns the new
        // value.
        this.localId = UUID.randomUUID().toString();
        return this.localId;
    }

    /**
     * status starts at 1 and changes only through this setter.
     */
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }

    @Override
    public String toString() {
        // Prints only the metadata fields up to classname_en; devConfig, id and the other later
        // fields, localId and status are left out. params is printed whole, so the output can be
        // long.
        return "DevConfigInfo{" +
                "share_code='" + share_code + '\'' +
                ", device='" + device + '\'' +
                ", device_version='" + device_version + '\'' +
                ", subject='" + subject + '\'' +
                ", subject_en='" + subject_en + '\'' +
                ", description='" + description + '\'' +
                ", description_en='" + description_en + '\'' +
                ", params='" + params + '\'' +
                ", app_type='" + app_type + '\'' +
                ", app_version='" + app_version + '\'' +
                ", client_id='" + client_id + '\'' +
                ", time=" + time +
                ", md5='" + md5 + '\'' +
                ", classname='" + classname + '\'' +
                ", classname_en='" + classname_en + '\'' +
                '}';
    }
}
