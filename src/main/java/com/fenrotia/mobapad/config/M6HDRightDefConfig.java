/*
 * Default settings for the right M6 controller half, mirroring the left-half defaults. The
 * constructor builds the remap and macro key lists, then resetAll(this) applies the overrides
 * below. They touch only the right stick and the second macro slot, and they also set turbo and
 * motion and vibration.
 */
package com.fenrotia.mobapad.config;

import com.fenrotia.mobapad.http.entity.DevConfig;
import com.fenrotia.mobapad.newPro.enumType.EnumDeviceType;

import java.util.ArrayList;

public class M6HDRightDefConfig extends DevConfig {

    public M6HDRightDefConfig() {
        super(EnumDeviceType.M6M6SVS1Right.getValue(), true);
        buttonRemap.beforeList = new ArrayList<>();
        buttonRemap.beforeList.add(1);
        buttonRemap.beforeList.add(2);
        buttonRemap.beforeList.add(3);
        buttonRemap.beforeList.add(4);
        buttonRemap.beforeList.add(6);
        buttonRemap.beforeList.add(8);
        buttonRemap.beforeList.add(12);
        buttonRemap.beforeList.add(94);

        // The remap starts as identity. It copies the 8 codes into a new list, so the two lists
        // can later diverge independently.
        buttonRemap.afterList = new ArrayList<>(buttonRemap.beforeList);

        macroDatas.macroKeyList = new ArrayList<>();
        // The same 18 codes as the left half, but with 19 before 18.
        macroDatas.macroKeyList.add(19);//宏键映射按键
        macroDatas.macroKeyList.add(18);
        macroDatas.macroKeyList.add(13);
        macroDatas.macroKeyList.add(14);
        macroDatas.macroKeyList.add(15);
        macroDatas.macroKeyList.add(16);
        macroDatas.macroKeyList.add(1);
        macroDatas.macroKeyList.add(2);
        macroDatas.macroKeyList.add(3);
        macroDatas.macroKeyList.add(4);
        macroDatas.macroKeyList.add(5);
        macroDatas.macroKeyList.add(6);
        macroDatas.macroKeyList.add(7);
        macroDatas.macroKeyList.add(8);
        macroDatas.macroKeyList.add(11);
        macroDatas.macroKeyList.add(12);
        macroDatas.macroKeyList.add(93);
        macroDatas.macroKeyList.add(94);

        // macroKeyList is complete here, which resetTab1 relies on when it calls initDef.
        resetAll(this);
    }


    @Override
    public void resetTab0(DevConfig config) {

        // Only right-stick fields change: midpoint dead zone 6, edge dead zone 2, and axes ranging
        // from 77 to 179.
        config.rocker.rightRockerMidpointDeadZone = 6;
        config.rocker.rightRockerEdgeDeadZone = 2;
        config.rocker.rightRockerX1 = 77;
        config.rocker.rightRockerY1 = 77;
        config.rocker.rightRockerX2 = 179;
        config.rocker.rightRockerY2 = 179;
    }

    @Override
    public void resetTab1(DevConfig config) {
        // This mirrors the left half. Slot 0 is a plain Normal-type macro, and slot 1 carries this
        // device type and is initialised from the key list with argument 6.
        config.macroDatas.macroM1 = new MacroM(0, EnumDeviceType.Normal.getValue());
        config.macroDatas.macroM2 = new MacroM(1, EnumDeviceType.M6M6SVS1Right.getValue());
        config.macroDatas.macroM2.initDef(config.macroDatas.macroKeyList, 6);
    }

    @Override
    public void resetTab2(DevConfig config) {
        config.turbo = new Turbo(EnumDeviceType.M6M6SVS1Right.getValue());
    }

    @Override
    public void resetTab5(DevConfig config) {
        // Raw motion value 50 and motor values 204, set directly as in the left-half defaults.
        config.sixAxisAndVibration.sixAxis = 50;
        config.sixAxisAndVibration.motor1 = 204;
        config.sixAxisAndVibration.motor2 = 204;
    }
}
