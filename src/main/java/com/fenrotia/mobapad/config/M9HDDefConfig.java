/*
 * Builds the defaults for the M9HD device type. Unlike the single-sided M6 classes, it covers both
 * sticks, both macro slots, the triggers and the first lamp. The constructor fills sixteen remap
 * codes and eighteen macro keys, copies the remap list as the starting target list, then calls
 * resetAll(this). Several defaults come from WriteM9HDConfigUtil.equalDivision, which is called
 * with a float, 3, and an index of 0, 1 or 2.
 */
package com.fenrotia.mobapad.config;

import com.fenrotia.mobapad.http.entity.DevConfig;
import com.fenrotia.mobapad.newPro.enumType.EnumDeviceType;
import com.fenrotia.mobapad.ui.config.WriteM9HDConfigUtil;

import java.util.ArrayList;

public class M9HDDefConfig extends DevConfig {
    public M9HDDefConfig() {
        super(EnumDeviceType.M9HD.getValue(), true);
        this.buttonRemap.beforeList = new ArrayList();
        this.buttonRemap.beforeList.add(1);
        this.buttonRemap.beforeList.add(2);
        this.buttonRemap.beforeList.add(3);
        this.buttonRemap.beforeList.add(4);
        this.buttonRemap.beforeList.add(5);
        this.buttonRemap.beforeList.add(6);
        this.buttonRemap.beforeList.add(7);
        this.buttonRemap.beforeList.add(8);
        this.buttonRemap.beforeList.add(13);
        this.buttonRemap.beforeList.add(14);
        this.buttonRemap.beforeList.add(15);
        this.buttonRemap.beforeList.add(16);
        this.buttonRemap.beforeList.add(11);
        this.buttonRemap.beforeList.add(12);
        this.buttonRemap.beforeList.add(93);
        this.buttonRemap.beforeList.add(94);
        // afterList is a separate copy, so each of the sixteen buttons first maps to itself, and
        // later edits to afterList do not touch beforeList.
        this.buttonRemap.afterList = new ArrayList(this.buttonRemap.beforeList);
        // Filled before resetAll(this), because resetTab1 passes this list to initDef for both
        // macro slots.
        this.macroDatas.macroKeyList = new ArrayList();
        this.macroDatas.macroKeyList.add(18);
        this.macroDatas.macroKeyList.add(19);
        this.macroDatas.macroKeyList.add(13);
        this.macroDatas.macroKeyList.add(14);
        this.macroDatas.macroKeyList.add(15);
        this.macroDatas.macroKeyList.add(16);
        this.macroDatas.macroKeyList.add(1);
        this.macroDatas.macroKeyList.add(2);
        this.macroDatas.macroKeyList.add(3);
        this.macroDatas.macroKeyList.add(4);
        this.macroDatas.macroKeyList.add(5);
        this.macroDatas.macroKeyList.add(6);
        this.macroDatas.macroKeyList.add(7);
        this.macroDatas.macroKeyList.add(8);
        this.macroDatas.macroKeyList.add(11);
        this.macroDatas.macroKeyList.add(12);
        this.macroDatas.macroKeyList.add(93);
        this.macroDatas.macroKeyList.add(94);
        resetAll(this);
    }

    @Override
    public void resetTab0(DevConfig config) {
        // Both sticks get the same dead zones, midpoint 6 and edge 4, and the same bounds 77 to
        // 179, which lie 51 either side of 128.
        config.rocker.leftRockerMidpointDeadZone = 6;
        config.rocker.leftRockerEdgeDeadZone = 4;
        config.rocker.rightRockerMidpointDeadZone = 6;
        config.rocker.rightRockerEdgeDeadZone = 4;
        config.rocker.leftRockerX1 = 77.0f;
        config.rocker.leftRockerY1 = 77.0f;
        config.rocker.leftRockerX2 = 179.0f;
        config.rocker.leftRockerY2 = 179.0f;
        config.rocker.rightRockerX1 = 77.0f;
        config.rocker.rightRockerY1 = 77.0f;
        config.rocker.rightRockerX2 = 179.0f;
        config.rocker.rightRockerY2 = 179.0f;
    }

    @Override
    public void resetTab1(DevConfig config) {
        // Both slots carry the M9HD type, and both are set up from the same key list: macroM1 with
        // 1 and macroM2 with 2.
        config.macroDatas.macroM1 = new DevConfig.MacroM(0, EnumDeviceType.M9HD.getValue());
        config.macroDatas.macroM2 = new DevConfig.MacroM(1, EnumDeviceType.M9HD.getValue());
        config.macroDatas.macroM1.initDef(config.macroDatas.macroKeyList, 1);
        config.macroDatas.macroM2.initDef(config.macroDatas.macroKeyList, 2);
    }

    @Override
    public void resetTab2(DevConfig config) {
        config.turbo = new DevConfig.Turbo(EnumDeviceType.M9HD.getValue());
    }

    @Override
    public void resetTab3(DevConfig config) {
        // Each trigger gets a minimum dead zone of 3 and a maximum of 5.
        config.triggerData.leftTriggerMinDeadZone = 3;
        config.triggerData.leftTriggerMaxDeadZone = 5;
        config.triggerData.rightTriggerMinDeadZone = 3;
        config.triggerData.rightTriggerMaxDeadZone = 5;
    }

    @Override
    public void resetTab4(DevConfig config) {
        // Reads lampLights by index, so the list must already hold an entry at index 0. Only that
        // first lamp is reset: mode 0, breathing off, and R, G and B all set to 255.
        config.lampLights.get(0).lightMode = 0;
        config.lampLights.get(0).breathSwitch = 0;
        // Speed and brightness come from the same equalDivision helper, with 2048 and index 0 for
        // speed, and 255 and index 2 for brightness.
        config.lampLights.get(0).breathSpeed = WriteM9HDConfigUtil.equalDivision(2048.0f, 3, 0);
        config.lampLights.get(0).brightness = WriteM9HDConfigUtil.equalDivision(255.0f, 3, 2);
        config.lampLights.get(0).R = 255;
        config.lampLights.get(0).G = 255;
        config.lampLights.get(0).B = 255;
    }

    @Override
    public void resetTab5(DevConfig config) {
        config.sixAxisAndVibration.sixAxis = 50;
        // motor2 copies motor1, so both motors get the single value computed from 255 and index 1.
        config.sixAxisAndVibration.motor1 = WriteM9HDConfigUtil.equalDivision(255.0f, 3, 1);
        config.sixAxisAndVibration.motor2 = config.sixAxisAndVibration.motor1;
    }
}
