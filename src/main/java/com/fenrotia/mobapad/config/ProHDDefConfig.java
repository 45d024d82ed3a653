/*
 * Supplies the factory defaults for the device type given by EnumDeviceType.ProHD_M9s. The
 * constructor fills the button-remap source and target lists and the macro key list, then calls
 * the inherited resetAll with this instance. Each resetTab override rewrites one group of settings
 * on whatever DevConfig it is given. The groups are stick dead zones and ranges, the two macros,
 * turbo, trigger dead zones, and the first lamp entry.
 */
package com.fenrotia.mobapad.config;

import com.fenrotia.mobapad.http.entity.DevConfig;
import com.fenrotia.mobapad.newPro.enumType.EnumDeviceType;
import com.fenrotia.mobapad.ui.config.WriteConfigUtil;

import java.util.ArrayList;

public class ProHDDefConfig extends DevConfig {

    public ProHDDefConfig() {
        super(EnumDeviceType.ProHD_M9s.getValue(), false);
        // 按键映射数据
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

        // 宏按键数据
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

        // Runs last, after all three lists are in place, and passes this object itself as the
        // config to work on.
        resetAll(this);
    }

    @Override
    public void resetTab0(DevConfig devConfig) {
        // 摇杆数据
        devConfig.rocker.leftRockerMidpointDeadZone = 8;
        devConfig.rocker.rightRockerMidpointDeadZone = 8;

        devConfig.rocker.leftRockerX1 = 30;
        devConfig.rocker.leftRockerY1 = 30;
        devConfig.rocker.leftRockerX2 = 70;
        devConfig.rocker.leftRockerY2 = 70;

        devConfig.rocker.rightRockerX1 = 30;
        devConfig.rocker.rightRockerY1 = 30;
        devConfig.rocker.rightRockerX2 = 70;
        devConfig.rocker.rightRockerY2 = 70;
    }

    @Override
    public void resetTab1(DevConfig devConfig) {
        // 宏
        devConfig.macroDatas.macroM1 = new MacroM(0, EnumDeviceType.ProHD_M9s.getValue());
        devConfig.macroDatas.macroM2 = new MacroM(1, EnumDeviceType.ProHD_M9s.getValue());
    }

    @Override
    public void resetTab2(DevConfig devConfig) {
        // 连发
        devConfig.turbo = new Turbo(EnumDeviceType.ProHD_M9s.getValue());
    }

    @Override
    public void resetTab3(DevConfig devConfig) {
        // 扳机
        devConfig.triggerData.leftTriggerMinDeadZone = 0;
        devConfig.triggerData.leftTriggerMaxDeadZone = 100;
        devConfig.triggerData.rightTriggerMinDeadZone = 0;
        devConfig.triggerData.rightTriggerMaxDeadZone = 100;
    }

    @Override
    public void resetTab4(DevConfig devConfig) {
        // Requires lampLights to already hold an entry at index 0. Only that first entry is reset,
        // and any later entries keep their values.
        devConfig.lampLights.get(0).lightMode = 0;
        devConfig.lampLights.get(0).breathSwitch = 0;
        // Breath speed and brightness pass through WriteConfigUtil.ui2Protocol, converting from
        // the UI values 0 and 1. The R, G and B channels are written directly as 255 each.
        devConfig.lampLights.get(0).breathSpeed  = WriteConfigUtil.ui2Protocol(0);
        devConfig.lampLights.get(0).brightness   = WriteConfigUtil.ui2Protocol(1);
        devConfig.lampLights.get(0).R            = 255;
        devConfig.lampLights.get(0).G            = 255;
        devConfig.lampLights.get(0).B            = 255;
    }
}
