/*
 * Capability and resource profile for one device, built on BaseDeviceFunction. It points to its
 * own test activity and drawables and uses the Switch ABXY layout. It raises macro limits to 80
 * steps, with 60000 ms for both duration and interval. It enables continuous trigger and auto
 * shutdown and turns off six-axis.
 */
package com.fenrotia.mobapad.config.devfunc;

import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.ui.test.GamePadTestActivityC2lite;

public class CHITU2C2liteDevFunc extends BaseDeviceFunction {
    @Override
    public Class getGamePadTestClass() {
        return GamePadTestActivityC2lite.class;
    }

    @Override
    public int getConnectedDetailIcon() {
        return R.drawable.icon_connected_detail_c2lite;
    }

    @Override
    public int getIcHandleUpgrade() {
        return R.drawable.ic_handle_upgrade_c2lite;
    }

    @Override
    public int getImgBtnMapping() {
        return R.drawable.img_button_mapping_c2lite;
    }

    @Override
    public int getABXYBtnLayout() {
        return ABXY_BTN_LAYOUT_SWITCH;
    }

    @Override
    public int getMacroStepMax() {
        return 80;
    }

    @Override
    public int getMaxMacroDuration() {
        // Returns a constant, so the base maxMacroDuration field and its setter have no effect
        // here. getMaxMacroInterval below works the same way.
        return 60 * 1000;
    }

    @Override
    public int getMaxMacroInterval() {
        return 60 * 1000;
    }

    @Override
    public int getTurboVersion() {
        return 0x96;
    }

    @Override
    public boolean hasSixAxis() {
        // 体感
        return false;
    }

    @Override
    public boolean hasVibration() {
        // 震动
        return true;
    }

    @Override
    public boolean hasContinuousTrigger() {
        // 连续扳机
        return true;
    }

    @Override
    public boolean hasRGBLighting() {
        // Constant true, so setHasRgbLight cannot turn lighting off for this device.
        return true;
    }

    @Override
    public boolean hasMotionControl() {
        // 体感
        return false;
    }

    @Override
    public boolean hasAutoShutdownTime() {
        return true;
    }

    @Override
    public boolean hasOtherFragment() {
        // Forced to true rather than derived from the individual checks.
        return true;
    }


    @Override
    public boolean hasL2R2SensitivityFragment() {
        return true;
    }
}
