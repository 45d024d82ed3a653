/*
 * Default settings for the M024s device type. The values are the same as the M024HD defaults; only
 * the device type value passed to the base class, the macro slots and the turbo object differs.
 * The constructor builds the remap and macro key lists, then resetAll(this) applies the per-tab
 * defaults through the overrides below, each writing into the config it receives.
 */
package com.fenrotia.mobapad.config;

import com.fenrotia.mobapad.http.entity.DevConfig;
import com.fenrotia.mobapad.newPro.enumType.EnumDeviceType;
import com.fenrotia.mobapad.ui.config.WriteConfigUtil;

import java.util.ArrayList;

public class M024sDefConfig extends DevConfig {
    public M024sDefConfig() {
        super(EnumDeviceType.M024s.getValue(), false);

        // Both remap lists have 18 entries and match at every position except the last two, which
        // are 1 and 2 here and -96 and -95 in afterList.
        buttonRemap.beforeList = new ArrayList<>();
        buttonRemap.beforeList.add(-96);
        buttonRemap.beforeList.add(-95);
        buttonRemap.beforeList.add(-94);
        buttonRemap.beforeList.add(-93);
        buttonRemap.beforeList.add(-92);
        buttonRemap.beforeList.add(-91);
        buttonRemap.beforeList.add(-90);
        buttonRemap.beforeList.add(-89);
        buttonRemap.beforeList.add(-88);
        buttonRemap.beforeList.add(-87);
        buttonRemap.beforeList.add(-45);
        buttonRemap.beforeList.add(-44);
        buttonRemap.beforeList.add(-47);
        buttonRemap.beforeList.add(-46);
        buttonRemap.beforeList.add(-85);
        buttonRemap.beforeList.add(-86);
        buttonRemap.beforeList.add(1);
        buttonRemap.beforeList.add(2);

        buttonRemap.afterList = new ArrayList<>();
        buttonRemap.afterList.add(-96);
        buttonRemap.afterList.add(-95);
        buttonRemap.afterList.add(-94);
        buttonRemap.afterList.add(-93);
        buttonRemap.afterList.add(-92);
        buttonRemap.afterList.add(-91);
        buttonRemap.afterList.add(-90);
        buttonRemap.afterList.add(-89);
        buttonRemap.afterList.add(-88);
        buttonRemap.afterList.add(-87);
        buttonRemap.afterList.add(-45);
        buttonRemap.afterList.add(-44);
        buttonRemap.afterList.add(-47);
        buttonRemap.afterList.add(-46);
        buttonRemap.afterList.add(-85);
        buttonRemap.afterList.add(-86);
        buttonRemap.afterList.add(-96);
        buttonRemap.afterList.add(-95);

        // The same 16 codes in another order, plus -32 and -16.
        macroDatas.macroKeyList = new ArrayList<>();
        macroDatas.macroKeyList.add(-96);
        macroDatas.macroKeyList.add(-95);
        macroDatas.macroKeyList.add(-94);
        macroDatas.macroKeyList.add(-93);
        macroDatas.macroKeyList.add(-92);
        macroDatas.macroKeyList.add(-91);
        macroDatas.macroKeyList.add(-90);
        macroDatas.macroKeyList.add(-89);
        macroDatas.macroKeyList.add(-88);
        macroDatas.macroKeyList.add(-87);
        macroDatas.macroKeyList.add(-86);
        macroDatas.macroKeyList.add(-85);
        macroDatas.macroKeyList.add(-47);
        macroDatas.macroKeyList.add(-46);
        macroDatas.macroKeyList.add(-45);
        macroDatas.macroKeyList.add(-44);
        macroDatas.macroKeyList.add(-32);
        macroDatas.macroKeyList.add(-16);

        // Comes after the list setup, so the resets see the completed lists.
        resetAll(this);
    }

    @Override
    public void resetTab0(DevConfig config) {

        // Midpoint dead zone 8 and a range from 30 to 70 for each axis of both sticks.
        config.rocker.leftRockerMidpointDeadZone = 8;
        config.rocker.rightRockerMidpointDeadZone = 8;
        config.rocker.leftRockerX1 = 30;
        config.rocker.leftRockerY1 = 30;
        config.rocker.leftRockerX2 = 70;
        config.rocker.leftRockerY2 = 70;

        config.rocker.rightRockerX1 = 30;
        config.rocker.rightRockerY1 = 30;
        config.rocker.rightRockerX2 = 70;
        config.rocker.rightRockerY2 = 70;
    }

    @Override
    public void resetTab1(DevConfig config) {
        // Fresh macro objects for slots 0 and 1, each tagged with the M024s type value.
        config.macroDatas.macroM1 = new MacroM(0, EnumDeviceType.M024s.getValue());
        config.macroDatas.macroM2 = new MacroM(1, EnumDeviceType.M024s.getValue());
    }

    @Override
    public void resetTab2(DevConfig config) {
        config.turbo = new Turbo(EnumDeviceType.M024s.getValue());
    }

    @Override
    public void resetTab5(DevConfig config) {

        config.sixAxisAndVibration.sixAxis = 0;
        // UI level 2 is converted once to the protocol value, and motor2 reuses it so the two
        // motors stay equal.
        config.sixAxisAndVibration.motor1 = WriteConfigUtil.ui2Protocol(2);
        config.sixAxisAndVibration.motor2 = config.sixAxisAndVibration.motor1;
    }
}
