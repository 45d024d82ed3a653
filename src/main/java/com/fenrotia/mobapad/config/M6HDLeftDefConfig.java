/*
 * Default settings for the left M6 controller half. The constructor sets the remap and macro key
 * lists, then resetAll(this) applies per-tab defaults. These cover only the left stick, the first
 * macro slot, turbo, and motion and vibration.
 */
package com.fenrotia.mobapad.config;

import com.fenrotia.mobapad.http.entity.DevConfig;
import com.fenrotia.mobapad.newPro.enumType.EnumDeviceType;

import java.util.ArrayList;

public class M6HDLeftDefConfig extends DevConfig {
    public M6HDLeftDefConfig() {
        super(EnumDeviceType.M6M6SVS1Left.getValue(), true);

        buttonRemap.beforeList = new ArrayList<>();
        buttonRemap.beforeList.add(13);
        buttonRemap.beforeList.add(14);
        buttonRemap.beforeList.add(15);
        buttonRemap.beforeList.add(16);
        buttonRemap.beforeList.add(5);
        buttonRemap.beforeList.add(7);
        buttonRemap.beforeList.add(11);
        buttonRemap.beforeList.add(93);

        // The default remap is identity. afterList is a separate copy of the 8 codes, so editing
        // one list leaves the other unchanged.
        buttonRemap.afterList = new ArrayList<>(buttonRemap.beforeList);

        macroDatas.macroKeyList = new ArrayList<>();
        // 18 entries. The right half uses the same codes but starts with 19 and then 18.
        macroDatas.macroKeyList.add(18);//宏键映射按键
        macroDatas.macroKeyList.add(19);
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

        // Must follow the list setup, because resetTab1 hands macroKeyList to initDef.
        resetAll(this);
    }

    @Override
    public void resetTab0(DevConfig config) {

        // Only left-stick fields are set: midpoint dead zone 6, edge dead zone 2, and a range from
        // 77 to 179 on both axes.
        config.rocker.leftRockerMidpointDeadZone = 6;
        config.rocker.leftRockerEdgeDeadZone = 2;
        config.rocker.leftRockerX1 = 77;
        config.rocker.leftRockerY1 = 77;
        config.rocker.leftRockerX2 = 179;
        config.rocker.leftRockerY2 = 179;
    }

    @Override
    public void resetTab1(DevConfig config) {
        // Slot 0 uses this device type and is filled by initDef from the key list with argument 5.
        // Slot 1 is created with the Normal type and gets no initDef.
        config.macroDatas.macroM1 = new MacroM(0, EnumDeviceType.M6M6SVS1Left.getValue());
        config.macroDatas.macroM2 = new MacroM(1, EnumDeviceType.Normal.getValue());
        config.macroDatas.macroM1.initDef(config.macroDatas.macroKeyList, 5);
    }

    @Override
    public void resetTab2(DevConfig config) {
        config.turbo = new Turbo(EnumDeviceType.M6M6SVS1Left.getValue());
    }

    @Override
    public void resetTab5(DevConfig config) {

        // These are raw values assigned directly, with no ui2Protocol conversion.
        config.sixAxisAndVibration.sixAxis = 50;
        config.sixAxisAndVibration.motor1 = 204;
        config.sixAxisAndVibration.motor2 = 204;

    }
}
