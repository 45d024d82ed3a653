/*
 * Describes a right-hand controller profile as fixed answers to feature, image and version or
 * limit queries. It reports no left stick and turns on RGB and motion control. It shares its test
 * class, version numbers and macro limits with SZX3HDLeftDevFunc. No state is kept, so answers
 * never change between calls.
 */
package com.fenrotia.mobapad.config.devfunc;

import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.ui.test.GamePadTestActivitySZX3HD;

public class SZX3HDRightDevFunc extends BaseDeviceFunction {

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
    public boolean hasJoystickLeft() {
        return false;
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
    public Class getGamePadTestClass() {
        return GamePadTestActivitySZX3HD.class;
    }

    @Override
    public boolean hasOtherFragment() {
        return true;
    }

    @Override
    public int getIcHandle() {
        // This reuses the M6 right handle mipmap, the same id M6HDRightDevFunc returns. The other
        // images here come from SZX3HD-specific drawables.
        return R.mipmap.ic_handle_m6_right;
    }

    @Override
    public int getConnectedDetailIcon() {
        return R.drawable.icon_connected_detail_szx3hd_right;
    }

    @Override
    public int getIcHandleUpgrade() {
        return R.drawable.ic_handle_upgrade_szx3hd_right;
    }

    @Override
    public int getImgBtnMapping() {
        return R.drawable.img_button_mapping_szx3hd_right;
    }

    @Override
    public int getABXYBtnLayout() {
        return ABXY_BTN_LAYOUT_SWITCH;
    }

    @Override
    public int getChannelLightVersion() {
        // SZX3HDLeftDevFunc returns the same 14.
        return 14;
    }

    @Override
    public int getMacroStepMax() {
        // This allows 80 macro steps, matching SZX3HDLeftDevFunc, with 60000 for both duration and
        // interval.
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
        // This returns 31, the same as SZX3HDLeftDevFunc.
        return 31;
    }

    @Override
    public int getTurboVersion() {
        return 123;
    }

}
