/*
 * Capability profile for one device with 32 macro steps and the base 6000 ms macro limits. It uses
 * the same firmware file name as M024HDDevFunc, has no outside stick dead zone, RGB lighting or
 * L2/R2 sensitivity screen, and supplies its own handle image. Unlike M024HDDevFunc, it keeps the
 * base setting of no sound effects.
 */
package com.fenrotia.mobapad.config.devfunc;

import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.ui.test.GamePadTestActivityN1s;

public class M024sDevFunc extends BaseDeviceFunction {
    @Override
    public Class getGamePadTestClass() {
        return GamePadTestActivityN1s.class;
    }

    @Override
    public int getConnectedDetailIcon() {
        return R.drawable.icon_connected_detail_n1s;
    }

    @Override
    public int getIcHandle() {
        return R.mipmap.ic_handle_n1s;
    }

    @Override
    public int getIcHandleUpgrade() {
        return R.mipmap.ic_handle_upgrade_n1s;
    }

    @Override
    public int getImgBtnMapping() {
        return R.mipmap.img_button_mapping_n1s;
    }

    @Override
    public String getFirmwareUpgradeFileName() {
        return "firmware_ProHD.json";
    }

    @Override
    public int getABXYBtnLayout() {
        return ABXY_BTN_LAYOUT_SWITCH;
    }

    @Override
    public int getMacroStepMax() {
        return 32;
    }

    @Override
    public int getTurboVersion() {
        return 0x01;
    }

    @Override
    public boolean hasJsOutsideDeadZone() {
        // Only the outside dead zone is off. The inside one remains, so the base hasJsDeadZone
        // still reports true.
        return false;
    }

    @Override
    public boolean hasVibration() {
        return true;
    }

    @Override
    public boolean hasSixAxis() {
        return false;
    }

    @Override
    public boolean hasAutoShutdownTime() {
        return true;
    }

    @Override
    public boolean hasL2R2SensitivityFragment() {
        return false;
    }

    @Override
    public boolean hasOtherFragment() {
        // Combines only vibration, six-axis and auto shutdown. It is true here because
        // hasVibration returns true.
        return hasVibration() || hasSixAxis() || hasAutoShutdownTime();
    }

    @Override
    public boolean hasContinuousTrigger() {
        // 连续扳机
        return true;
    }

    @Override
    public boolean hasRGBLighting() {
        // Constant false, so the base RGB flag and its setter are ignored.
        return false;
    }
}
