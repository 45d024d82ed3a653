/*
 * Capability profile for the right unit of a left/right pair, mirroring M12ProLeftDevFunc. It uses
 * the same test activity class and the same version numbers, macro limits, ABXY layout and feature
 * switches. It differs only in its drawables and in which stick it disables: here the left stick
 * is off. It also supplies front and back images, which the base leaves at 0.
 */
package com.fenrotia.mobapad.config.devfunc;

import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.ui.test.GamePadTestActivityM12Pro;

public class M12ProRightDevFunc extends BaseDeviceFunction {
    @Override
    public Class getGamePadTestClass() {
        return GamePadTestActivityM12Pro.class;
    }

    @Override
    public int getConnectedDetailIcon() {
        return R.drawable.icon_connected_detail_szx3pro_right;
    }

    @Override
    public int getIcHandleUpgrade() {
        return R.drawable.ic_handle_upgrade_szx3pro_right;
    }

    @Override
    public int getImgBtnMapping() {
        return R.drawable.img_button_mapping_szx3pro_right;
    }

    @Override
    public int getImgGamePadFront() {
        // Replaces the base 0 so this unit has its own front image. The back image getter below
        // does the same.
        return R.drawable.ic_handle_front_szx3pro_right;
    }

    @Override
    public int getImgGamePadBack() {
        return R.drawable.ic_handle_reverse_szx3pro_right;
    }

    @Override
    public int getABXYBtnLayout() {
        return ABXY_BTN_LAYOUT_SWITCH;
    }

    @Override
    public int getChannelLightVersion() {
        // Fixed numbers replace the base value of 1 for the channel-light version, and the
        // new-function version below replaces the base 0.
        return 0x0E;
    }

    @Override
    public int getMacroStepMax() {
        return 80;
    }

    @Override
    public int getMaxMacroDuration() {
        // Constant 60000 ms. The base field is bypassed, so setMaxMacroDuration does not change
        // it, and the interval getter behaves the same.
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
    public boolean hasJoystickLeft() {
        // Only the left stick is disabled. hasJoystickRight keeps the base value of true.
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
        // Forced true. The base combination would give the same result here, because hasVibration
        // returns true.
        return true;
    }

    @Override
    public boolean hasL2R2SensitivityFragment() {
        // The L2/R2 sensitivity screen is hidden for this unit, overriding the base true.
        return false;
    }
}
