/*
 * Describes a left-hand controller profile as fixed answers to feature, image, version and macro
 * limit queries. It reports no right stick and explicitly turns macros on. Its macro time limits
 * are tighter than those of the SZX3HD profiles. No state is kept, so answers never change between
 * calls.
 */
package com.fenrotia.mobapad.config.devfunc;

import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.ui.test.GamePadTestActivitySZX3S;

public class SZX3SLeftDevFunc extends BaseDeviceFunction {

    @Override
    public boolean hasRGBLighting() {
        return true;
    }

    @Override
    public boolean hasSixAxis() {
        return false;
    }

    @Override
    public boolean hasVibration() {
        return true;
    }

    @Override
    public boolean hasJoystickRight() {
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
    public boolean hasMacro() {
        // Macros are turned on here, whereas the S1 profiles return false for this flag.
        return true;
    }

    @Override
    public int getM12SMorethan121Version() {
        // This returns 120 for this query.
        return 120;
    }

    @Override
    public Class getGamePadTestClass() {
        return GamePadTestActivitySZX3S.class;
    }

    @Override
    public boolean hasOtherFragment() {
        return true;
    }

    @Override
    public int getConnectedDetailIcon() {
        return R.drawable.icon_connected_detail_szx3s_l;
    }

    @Override
    public int getIcHandleUpgrade() {
        return R.drawable.ic_handle_upgrade_szx3s_l;
    }

    @Override
    public int getImgBtnMapping() {
        return R.drawable.img_button_mapping_szx3s_left;
    }

    @Override
    public int getABXYBtnLayout() {
        return ABXY_BTN_LAYOUT_SWITCH;
    }


    @Override
    public int getMacroStepMax() {
        // This allows 60 macro steps. Duration and interval are both capped at 20000, a third of
        // the 60000 used by the SZX3HD profiles.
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
    public int getNewFunctionVersion() {
        // This returns 117, compared with 31 for both SZX3HD profiles.
        return 117;
    }

    @Override
    public int getTurboVersion() {
        // This returns 1, the same as the S1 profiles.
        return 1;
    }

    @Override
    public boolean hasL2R2SensitivityFragment() {
        return false;
    }

}
