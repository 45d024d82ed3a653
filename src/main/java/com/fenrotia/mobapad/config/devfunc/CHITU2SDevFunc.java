/*
 * Capability and resource profile for one device, extending BaseDeviceFunction. It names its own
 * test activity and drawables and uses the Switch ABXY layout. It allows 80 macro steps with 60000
 * ms limits for duration and interval. It turns on continuous trigger and auto shutdown and turns
 * off six-axis.
 */
package com.fenrotia.mobapad.config.devfunc;

import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.ui.test.GamePadTestActivityPro2S;

public class CHITU2SDevFunc extends BaseDeviceFunction {
    @Override
    public Class getGamePadTestClass() {
        return GamePadTestActivityPro2S.class;
    }

    @Override
    public int getConnectedDetailIcon() {
        return R.drawable.icon_connected_detail_pro2hd_lsr;
    }

    @Override
    public int getIcHandleUpgrade() {
        return R.drawable.ic_handle_upgrade_pro2hd_lsr;
    }

    @Override
    public int getImgBtnMapping() {
        return R.drawable.img_button_mapping_pro2hd_lsr;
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
        // Returns a fixed 60000 ms, bypassing the base field, so setMaxMacroDuration has no
        // effect. The same holds for the interval getter below.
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
        // Returns a constant, so the base RGB flag and its setter are not consulted.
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
        // Forced to true instead of being derived from the individual feature checks.
        return true;
    }

    @Override
    public boolean hasL2R2SensitivityFragment() {
        return true;
    }
}
