/*
 * Capability profile for one device that keeps the base 6000 ms macro limits but caps macros at 32
 * steps. It names a firmware upgrade file, drops the outside stick dead zone, RGB lighting and the
 * L2/R2 sensitivity screen, and adds sound effects. It also supplies a handle image, which the
 * base leaves at 0.
 */
package com.fenrotia.mobapad.config.devfunc;

import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.ui.test.GamePadTestActivityN1HD;

public class M024HDDevFunc extends BaseDeviceFunction {
    @Override
    public Class getGamePadTestClass() {
        return GamePadTestActivityN1HD.class;
    }

    @Override
    public int getConnectedDetailIcon() {
        return R.drawable.icon_connected_detail_n1hd;
    }

    @Override
    public int getIcHandle() {
        return R.mipmap.ic_handle_n1hd;
    }

    @Override
    public int getIcHandleUpgrade() {
        return R.mipmap.ic_handle_upgrade_n1hd;
    }

    @Override
    public int getImgBtnMapping() {
        return R.mipmap.img_button_mapping_n1hd;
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
        // Only the outside dead zone is turned off. hasJsDeadZone in the base class still returns
        // true because the inside dead zone stays on.
        return false;
    }

    @Override
    public boolean hasSoundEffects() {
        return true;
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
        // Leaves hasContinuousTrigger out of the base combination. With hasVibration returning
        // true, the result is true.
        return hasVibration() || hasSixAxis() || hasAutoShutdownTime();
    }

    @Override
    public boolean hasContinuousTrigger() {
        // 连续扳机
        return true;
    }

    @Override
    public boolean hasRGBLighting() {
        // Constant false, so setHasRgbLight cannot enable lighting on this device.
        return false;
    }
}
