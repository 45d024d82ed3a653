/*
 * Builds the default configuration for the M6M6SVS1Right device type, mirroring the left-side
 * class. The constructor fills the remap and macro-key lists and calls resetAll(this). Each
 * resetTab override writes right-side defaults into the DevConfig it is passed rather than into
 * this, covering the right stick, the second macro slot, turbo, and the motion and vibration
 * values.
 */
package com.fenrotia.mobapad.config;

import com.fenrotia.mobapad.http.entity.DevConfig;
import com.fenrotia.mobapad.newPro.enumType.EnumDeviceType;

import java.util.ArrayList;

public class M6SVS1RightDefConfig extends DevConfig {
    public M6SVS1RightDefConfig() {
        super(EnumDeviceType.M6M6SVS1Right.getValue(), true);
        this.buttonRemap.beforeList = new ArrayList();
        this.buttonRemap.beforeList.add(1);
        this.buttonRemap.beforeList.add(2);
        this.buttonRemap.beforeList.add(3);
        this.buttonRemap.beforeList.add(4);
        this.buttonRemap.beforeList.add(6);
        this.buttonRemap.beforeList.add(8);
        this.buttonRemap.beforeList.add(12);
        this.buttonRemap.beforeList.add(94);
        // afterList is a separate copy, so each of the eight buttons first maps to itself, and
        // editing afterList does not alter beforeList.
        this.buttonRemap.afterList = new ArrayList(this.buttonRemap.beforeList);
        // Holds the same keys as the left device's list, but with 19 before 18. resetTab1 passes
        // this list to initDef, so it must be filled before resetAll(this).
        this.macroDatas.macroKeyList = new ArrayList();
        this.macroDatas.macroKeyList.add(19);
        this.macroDatas.macroKeyList.add(18);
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
        // Only right-stick fields are set; each bound pair, 77 and 179, sits 51 below and 51 above
        // 128.
        config.rocker.rightRockerMidpointDeadZone = 6;
        config.rocker.rightRockerEdgeDeadZone = 2;
        config.rocker.rightRockerX1 = 77.0f;
        config.rocker.rightRockerY1 = 77.0f;
        config.rocker.rightRockerX2 = 179.0f;
        config.rocker.rightRockerY2 = 179.0f;
    }

    @Override
    public void resetTab1(DevConfig config) {
        // Here macroM2 is the slot with the device type and gets initDef with 6, while macroM1
        // takes the Normal type and gets no initDef.
        config.macroDatas.macroM1 = new DevConfig.MacroM(0, EnumDeviceType.Normal.getValue());
        config.macroDatas.macroM2 = new DevConfig.MacroM(1, EnumDeviceType.M6M6SVS1Right.getValue());
        config.macroDatas.macroM2.initDef(config.macroDatas.macroKeyList, 6);
    }

    @Override
    public void resetTab2(DevConfig config) {
        config.turbo = new DevConfig.Turbo(EnumDeviceType.M6M6SVS1Right.getValue());
    }

    @Override
    public void resetTab5(DevConfig config) {
        // Motion value 50 and both motors at 204, the same defaults as the left device.
        config.sixAxisAndVibration.sixAxis = 50;
        config.sixAxisAndVibration.motor1 = 204;
        config.sixAxisAndVibration.motor2 = 204;
    }
}
