/*
 * Answers BaseDeviceFunction's capability queries for one device model with fixed values, so
 * shared screens can tell which feature pages, controls and limits apply without checking the
 * model themselves. Each override returns a constant: drawable resource IDs for images, booleans
 * for features that are present or absent, numeric macro limits and version thresholds, and the
 * test activity class to launch.
 */
package com.fenrotia.mobapad.config.devfunc;

import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.ui.test.GamePadTestActivitySZX3S;

public class SZX3SRightDevFunc extends BaseDeviceFunction {
    @Override
    public int getIcHandleUpgrade() {
        return R.drawable.ic_handle_upgrade_szx3s_r;
    }

    @Override
    public boolean hasJoystickLeft() {
        return false;
    }

    @Override
    public boolean hasL2R2SensitivityFragment() {
        return false;
    }

    @Override
    public boolean hasOtherFragment() {
        return true;
    }

    @Override
    public int getImgBtnMapping(){
        return R.drawable.img_button_mapping_szx3s_right;
    }

    @Override
    public int getM12SMorethan121Version() {
        // Returned as a plain integer threshold that differs from getNewFunctionVersion (120
        // against 117), so each value must be edited on its own.
        return 120;
    }

    @Override
    public int getMacroStepMax() {
        return 60;
    }

    @Override
    public int getMaxMacroDuration() {
        return 20000;
    }

    @Override
    public int getMaxMacroInterval() {
        return 20000;
    }

    @Override
    public boolean hasMacro() {
        return true;
    }

    @Override
    public int getNewFunctionVersion() {
        return 117;
    }

    @Override
    public Class getGamePadTestClass() {
        // Raw Class type, as the base method declares it; it names the activity used for this
        // model's controller test.
        return GamePadTestActivitySZX3S.class;
    }

    @Override
    public int getABXYBtnLayout() {
        // ABXY_BTN_LAYOUT_SWITCH is inherited from BaseDeviceFunction, not defined in this class.
        return ABXY_BTN_LAYOUT_SWITCH;
    }

    @Override
    public boolean hasRGBLighting() {
        return true;
    }

    @Override
    public boolean hasAutoShutdownTime() {
        return true;
    }

    @Override
    public boolean hasVibration(){
        return true;
    }

    @Override
    public boolean hasSixAxis(){
        return false;
    }

    @Override
    public boolean hasContinuousTrigger() {
        return true;
    }

    @Override
    public int getTurboVersion() {
        return 1;
    }

    @Override
    public int getConnectedDetailIcon() {
        return R.drawable.icon_connected_detail_szx3s_r;
    }
}
