/*
 * Capability and resource profile for one device on top of BaseDeviceFunction. It supplies its own
 * test activity and drawables and reports the Switch ABXY layout. Macros allow 80 steps and 60000
 * ms for both duration and interval. Continuous trigger, vibration and auto shutdown are on, and
 * six-axis is off.
 */
package com.fenrotia.mobapad.config.devfunc;

import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.ui.test.GamePadTestActivityPro2HD;

public class CHITU2HDDevFunc extends BaseDeviceFunction {
    @Override
    public Class getGamePadTestClass() {
        return GamePadTestActivityPro2HD.class;
    }

    @Override
    public int getConnectedDetailIcon() {
        return R.drawable.icon_connected_detail_pro2hd;
    }

    @Override
    public int getIcHandleUpgrade() {
        return R.drawable.ic_handle_upgrade_pro2hd;
    }

    @Override
    public int getImgBtnMapping() {
        return R.drawable.img_button_mapping_pro2hd;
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
        // Fixed at 60000 ms. Because the base field is bypassed, setMaxMacroDuration does not
        // change what this returns, and the interval getter below behaves alike.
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
        // A constant rather than the base flag, so setHasRgbLight has no effect here.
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
        // Always true, instead of combining the individual feature checks as the base does.
        return true;
    }


    @Override
    public boolean hasL2R2SensitivityFragment() {
        return true;
    }
}
