/*
 * Describes one controller profile as fixed answers to capability and resource queries. It says
 * which features are on, which image ids to show, which firmware manifest name to load, and what
 * macro and turbo limits apply. Every method returns a constant and no fields are kept, so calls
 * can come in any order and two instances always answer alike.
 */
package com.fenrotia.mobapad.config.devfunc;

import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.ui.test.GamePadTestActivityM6HD;

public class M6HDLeftDevFunc extends BaseDeviceFunction {
    @Override
    public boolean hasRGBLighting() {
        return false;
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
    public boolean hasAutoShutdownTime() {
        return true;
    }

    @Override
    public boolean hasContinuousTrigger() {
        return true;
    }

    @Override
    public boolean hasL2R2SensitivityFragment() {
        return false;
    }

    @Override
    public Class getGamePadTestClass() {
        return GamePadTestActivityM6HD.class;
    }

    @Override
    public boolean hasOtherFragment() {
        return true;
    }

    @Override
    public int getConnectedDetailIcon() {
        return R.drawable.icon_connected_detail_m6l;
    }

    @Override
    public int getIcHandle() {
        return R.mipmap.ic_handle_m6_left;
    }

    @Override
    public int getIcHandleUpgrade() {
        return R.mipmap.ic_handle_upgrade_m6_left;
    }

    @Override
    public int getImgGamePadL2() {
        return R.mipmap.ic_main_dev_list_m6_left;
    }

    @Override
    public int getImgGamePadR2() {
        return R.mipmap.ic_main_dev_list_m6_left;
    }

    @Override
    public int getImgBtnMapping() {
        return R.mipmap.img_button_mapping_m6_left;
    }

    @Override
    public String getFirmwareUpgradeFileName() {
        return "firmware_M6HD_Left.json";
    }

    @Override
    public int getABXYBtnLayout() {
        return ABXY_BTN_LAYOUT_SWITCH;
    }

    @Override
    public int getMacroStepMax() {
        return 21;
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
    public int getTurboVersion() {
        return 123;
    }
}
