/*
 * Capability profile for the left unit of a left/right pair. It shares its test activity class
 * with M12ProRightDevFunc. It supplies front and back images and sets channel-light, new-function
 * and turbo version numbers in place of the base 1, 0 and 1. It allows 80 macro steps with 60000
 * ms limits and disables the right stick. It also turns off continuous trigger and the L2/R2
 * sensitivity screen.
 */
package com.fenrotia.mobapad.config.devfunc;

import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.ui.test.GamePadTestActivityM12Pro;

public class M12ProLeftDevFunc extends BaseDeviceFunction {
    @Override
    public Class getGamePadTestClass() {
        return GamePadTestActivityM12Pro.class;
    }

    @Override
    public int getConnectedDetailIcon() {
        return R.drawable.icon_connected_detail_szx3pro_left;
    }

    @Override
    public int getIcHandleUpgrade() {
        return R.drawable.ic_handle_upgrade_szx3pro_left;
    }

    @Override
    public int getImgBtnMapping() {
        return R.drawable.img_button_mapping_szx3pro_left;
    }

    @Override
    public int getImgGamePadFront() {
        // Overrides the base 0, so this unit has both a front and a back image.
        return R.drawable.ic_handle_front_szx3pro_left;
    }

    @Override
    public int getImgGamePadBack() {
        return R.drawable.ic_handle_reverse_szx3pro_left;
    }

    @Override
    public int getABXYBtnLayout() {
        return ABXY_BTN_LAYOUT_SWITCH;
    }

    @Override
    public int getChannelLightVersion() {
        // Returned as fixed numbers, which replace the base value of 1 for the channel-light
        // version. The new-function version below likewise replaces the base 0.
        return 0x0E;
    }

    @Override
    public int getMacroStepMax() {
        return 80;
    }

    @Override
    public int getMaxMacroDuration() {
        // Constant 60000 ms, so the base duration field and its setter do not apply. The interval
        // getter matches.
        return 60 * 1000;
    }

    @Override
    public int getMaxMacroInterval() {
        return 60 * 1000;
    }

    @Override
    public int getNewFunctionVersion() {
        return 0x1F;
    }

    @Override
    public int getTurboVersion() {
        return 0x7B;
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
        return false;
    }

    @Override
    public boolean hasJoystickRight() {
        // Only the right stick is disabled. hasJoystickLeft keeps the base value of true.
        return false;
    }

    @Override
    public boolean hasRGBLighting() {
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
        // Forced true. The base combination would also give true here, since hasVibration is true.
        return true;
    }

    @Override
    public boolean hasL2R2SensitivityFragment() {
        // Hides the L2/R2 sensitivity screen for this unit, unlike the base default.
        return false;
    }
}
