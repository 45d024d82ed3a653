/*
 * Builds the defaults for the ProHD_M9s device type, passing false to the DevConfig constructor
 * where the other device classes pass true. Its button and macro codes are mostly negative rather
 * than the small positive codes used elsewhere. Its remap target list is written out by hand
 * instead of copied, and its scaled values come from WriteConfigUtil.ui2Protocol. As in the other
 * classes, the lists are filled first, resetAll(this) follows, and the resetTab overrides write
 * into the DevConfig argument.
 */
package com.fenrotia.mobapad.config;

import com.fenrotia.mobapad.http.entity.DevConfig;
import com.fenrotia.mobapad.newPro.enumType.EnumDeviceType;
import com.fenrotia.mobapad.ui.config.WriteConfigUtil;

import java.util.ArrayList;

public class M9sDefConfig extends DevConfig {
    public M9sDefConfig() {
        super(EnumDeviceType.ProHD_M9s.getValue(), false);
        // Sixteen source codes, which pair by position with the afterList entries below.
        this.buttonRemap.beforeList = new ArrayList();
        this.buttonRemap.beforeList.add(-96);
        this.buttonRemap.beforeList.add(-95);
        this.buttonRemap.beforeList.add(-94);
        this.buttonRemap.beforeList.add(-93);
        this.buttonRemap.beforeList.add(-92);
        this.buttonRemap.beforeList.add(-91);
        this.buttonRemap.beforeList.add(-90);
        this.buttonRemap.beforeList.add(-89);
        this.buttonRemap.beforeList.add(-88);
        this.buttonRemap.beforeList.add(-87);
        this.buttonRemap.beforeList.add(-45);
        this.buttonRemap.beforeList.add(-44);
        this.buttonRemap.beforeList.add(-47);
        this.buttonRemap.beforeList.add(-46);
        this.buttonRemap.beforeList.add(1);
        this.buttonRemap.beforeList.add(2);
        // Matches beforeList position for position except for the last two, where sources 1 and 2
        // are paired with -96 and -95, the same codes as the first two entries.
        this.buttonRemap.afterList = new ArrayList();
        this.buttonRemap.afterList.add(-96);
        this.buttonRemap.afterList.add(-95);
        this.buttonRemap.afterList.add(-94);
        this.buttonRemap.afterList.add(-93);
        this.buttonRemap.afterList.add(-92);
        this.buttonRemap.afterList.add(-91);
        this.buttonRemap.afterList.add(-90);
        this.buttonRemap.afterList.add(-89);
        this.buttonRemap.afterList.add(-88);
        this.buttonRemap.afterList.add(-87);
        this.buttonRemap.afterList.add(-45);
        this.buttonRemap.afterList.add(-44);
        this.buttonRemap.afterList.add(-47);
        this.buttonRemap.afterList.add(-46);
        this.buttonRemap.afterList.add(-96);
        this.buttonRemap.afterList.add(-95);
        // Sixteen macro keys, including -32 and -16, which appear in neither remap list.
        this.macroDatas.macroKeyList = new ArrayList();
        this.macroDatas.macroKeyList.add(-96);
        this.macroDatas.macroKeyList.add(-95);
        this.macroDatas.macroKeyList.add(-94);
        this.macroDatas.macroKeyList.add(-93);
        this.macroDatas.macroKeyList.add(-32);
        this.macroDatas.macroKeyList.add(-16);
        this.macroDatas.macroKeyList.add(-92);
        this.macroDatas.macroKeyList.add(-91);
        this.macroDatas.macroKeyList.add(-90);
        this.macroDatas.macroKeyList.add(-89);
        this.macroDatas.macroKeyList.add(-88);
        this.macroDatas.macroKeyList.add(-87);
        this.macroDatas.macroKeyList.add(-45);
        this.macroDatas.macroKeyList.add(-44);
        this.macroDatas.macroKeyList.add(-47);
        this.macroDatas.macroKeyList.add(-46);
        resetAll(this);
    }

    @Override
    public void resetTab0(DevConfig config) {
        // Only the midpoint dead zones are set here, 8 per stick, and no edge dead zone is
        // written. The bounds are 30 and 70, which lie 20 either side of 50.
        config.rocker.leftRockerMidpointDeadZone = 8;
        config.rocker.rightRockerMidpointDeadZone = 8;
        config.rocker.leftRockerX1 = 30.0f;
        config.rocker.leftRockerY1 = 30.0f;
        config.rocker.leftRockerX2 = 70.0f;
        config.rocker.leftRockerY2 = 70.0f;
        config.rocker.rightRockerX1 = 30.0f;
        config.rocker.rightRockerY1 = 30.0f;
        config.rocker.rightRockerX2 = 70.0f;
        config.rocker.rightRockerY2 = 70.0f;
    }

    @Override
    public void resetTab1(DevConfig config) {
        // Both slots take the ProHD_M9s type, but unlike the M9HD class neither gets initDef, so
        // macroKeyList is not read here.
        config.macroDatas.macroM1 = new DevConfig.MacroM(0, EnumDeviceType.ProHD_M9s.getValue());
        config.macroDatas.macroM2 = new DevConfig.MacroM(1, EnumDeviceType.ProHD_M9s.getValue());
    }

    @Override
    public void resetTab2(DevConfig config) {
        config.turbo = new DevConfig.Turbo(EnumDeviceType.ProHD_M9s.getValue());
    }

    @Override
    public void resetTab3(DevConfig config) {
        // Minimum 0 and maximum 100 for both triggers.
        config.triggerData.leftTriggerMinDeadZone = 0;
        config.triggerData.leftTriggerMaxDeadZone = 100;
        config.triggerData.rightTriggerMinDeadZone = 0;
        config.triggerData.rightTriggerMaxDeadZone = 100;
    }

    @Override
    public void resetTab4(DevConfig config) {
        // Only lamp 0 is reset, and it must already exist in lampLights. It gets mode 0, breathing
        // off, and R, G and B all at 255, with speed and brightness converted by ui2Protocol from
        // 0 and 1.
        config.lampLights.get(0).lightMode = 0;
        config.lampLights.get(0).breathSwitch = 0;
        config.lampLights.get(0).breathSpeed = WriteConfigUtil.ui2Protocol(0);
        config.lampLights.get(0).brightness = WriteConfigUtil.ui2Protocol(1);
        config.lampLights.get(0).R = 255;
        config.lampLights.get(0).G = 255;
        config.lampLights.get(0).B = 255;
    }

    @Override
    public void resetTab5(DevConfig config) {
        config.sixAxisAndVibration.sixAxis = 50;
        // motor2 copies motor1, so both motors share the value of ui2Protocol(2).
        config.sixAxisAndVibration.motor1 = WriteConfigUtil.ui2Protocol(2);
        config.sixAxisAndVibration.motor2 = config.sixAxisAndVibration.motor1;
    }
}
