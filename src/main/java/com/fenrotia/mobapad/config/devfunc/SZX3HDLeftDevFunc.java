/*
 * Describes a left-hand controller profile as fixed answers to feature, image and version or limit
 * queries. It reports no right stick and turns on RGB and motion control. It shares its test class
 * and version numbers with SZX3HDRightDevFunc, while its images use left-specific drawables. No
 * state is kept, so answers never change between calls.
 */
package com.fenrotia.mobapad.config.devfunc;

import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.ui.test.GamePadTestActivitySZX3HD;

public class SZX3HDLeftDevFunc extends BaseDeviceFunction {

    @Override
    public boolean hasRGBLighting() {
        return true;
    }

    @Override
    public boolean hasSixAxis() {
        return false;
    }

    @Override
    public boolean hasMotionControl() {
        return true;
    }

    @Override
    public boolean hasVibration() {
        return true;
    }

    @Override
    public boolean hasContinuousTrigger() {
        return true;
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
    public boolean hasJoystickRight() {
        return false;
    }

    @Override
    public Class getGamePadTestClass() {
        return GamePadTestActivitySZX3HD.class;
    }

    @Override
    public boolean hasOtherFragment() {
        return true;
    }

    @Override
    public int getConnectedDetailIcon() {
        return R.drawable.icon_connected_detail_szx3hd_left;
    }

    @Override
    public int getIcHandleUpgrade() {
        return R.drawable.ic_handle_upgrade_szx3hd_left;
    }

    @Override
    public int getImgBtnMapping() {
        return R.drawable.img_button_mapping_szx3hd_left;
    }

    @Override
    public int getABXYBtnLayout() {
        return ABXY_BTN_LAYOUT_SWITCH;
    }

    @Override
    public int getChannelLightVersion() {
        return 14;
    }

    @Override
    public int getMacroStepMax() {
        // This allows 80 macro steps, the highest limit among these profiles. Duration and
        // interval stay at 60000.
        return 80;
    }

    @Override
    public int getMaxMacroDuration() {
        return 60000;
    }

    @Override
    public int getMaxMacroInterval() {
        return 60000;
    }

    @Override
    public int getNewFunctionVersion() {
        // This returns 31, the same as SZX3HDRightDevFunc. SZX3SLeftDevFunc returns 117 instead.
        return 31;
    }

    @Override
    public int getTurboVersion() {
        // This is the same 123 as both M6HD profiles and SZX3HDRightDevFunc.
        return 123;
    }

}
