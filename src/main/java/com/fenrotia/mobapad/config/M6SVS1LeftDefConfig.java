/*
 * Builds the default configuration for the M6M6SVS1Left device type. The constructor fills the
 * button-remap and macro-key lists, then calls resetAll(this). The resetTab overrides write this
 * device's defaults into whatever DevConfig they are passed, not into this. Only the left stick,
 * the first macro slot, turbo and the motion and vibration values are set here.
 */
package com.fenrotia.mobapad.config;

import com.fenrotia.mobapad.http.entity.DevConfig;
import com.fenrotia.mobapad.newPro.enumType.EnumDeviceType;

import java.util.ArrayList;

public class M6SVS1LeftDefConfig extends DevConfig {
    public M6SVS1LeftDefConfig() {
        super(EnumDeviceType.M6M6SVS1Left.getValue(), true);
        this.buttonRemap.beforeList = new ArrayList();
        this.buttonRemap.beforeList.add(13);
        this.buttonRemap.beforeList.add(14);
        this.buttonRemap.beforeList.add(15);
        this.buttonRemap.beforeList.add(16);
        this.buttonRemap.beforeList.add(5);
        this.buttonRemap.beforeList.add(7);
        this.buttonRemap.beforeList.add(11);
        this.buttonRemap.beforeList.add(93);
        // afterList is a separate copy of the eight codes, so each button first maps to itself,
        // and later edits to afterList leave beforeList unchanged.
        this.buttonRemap.afterList = new ArrayList(this.buttonRemap.beforeList);
        // resetTab1 passes this list to initDef, so it is filled before resetAll(this) is called.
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
        // Only left-stick fields are written; the bounds 77 and 179 each lie 51 away from 128.
        config.rocker.leftRockerMidpointDeadZone = 6;
        config.rocker.leftRockerEdgeDeadZone = 2;
        config.rocker.leftRockerX1 = 77.0f;
        config.rocker.leftRockerY1 = 77.0f;
        config.rocker.leftRockerX2 = 179.0f;
        config.rocker.leftRockerY2 = 179.0f;
    }

    @Override
    public void resetTab1(DevConfig config) {
        // Only macroM1 carries this device's type and gets initDef with the key list and 5;
        // macroM2 is created with the Normal type and gets no initDef.
        config.macroDatas.macroM1 = new DevConfig.MacroM(0, EnumDeviceType.M6M6SVS1Left.getValue());
        config.macroDatas.macroM2 = new DevConfig.MacroM(1, EnumDeviceType.Normal.getValue());
        config.macroDatas.macroM1.initDef(config.macroDatas.macroKeyList, 5);
    }

    @Override
    public void resetTab2(DevConfig config) {
        config.turbo = new DevConfig.Turbo(EnumDeviceType.M6M6SVS1Left.getValue());
    }

    @Override
    public void resetTab5(DevConfig config) {
        // Motion value 50 and both motors at 204.
        config.sixAxisAndVibration.sixAxis = 50;
        config.sixAxisAndVibration.motor1 = 204;
        config.sixAxisAndVibration.motor2 = 204;
    }
}
