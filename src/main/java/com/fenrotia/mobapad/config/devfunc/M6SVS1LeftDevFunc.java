/*
 * Describes one controller profile as fixed answers to capability, resource and limit queries,
 * with no state of its own. It shares the firmware manifest name and device-list mipmaps with
 * M6HDLeftDevFunc, but uses its own drawables for the icons and mapping image and its own test
 * class. It also sets extra flags that the M6HD profile leaves alone: macro, trigger and vibration
 * version.
 */
package com.fenrotia.mobapad.config.devfunc;

import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.ui.test.GamePadTestActivityS1;

public class M6SVS1LeftDevFunc extends BaseDeviceFunction {
    @Override
    public Class getGamePadTestClass() {
        return GamePadTestActivityS1.class;
    }

    @Override
    public int getConnectedDetailIcon() {
        return R.drawable.icon_connected_detail_s1_l;
    }

    @Override
    public int getIcHandle() {
        return R.drawable.ic_handle_s1_left;
    }

    @Override
    public int getIcHandleUpgrade() {
        return R.drawable.ic_handle_upgrade_s1_left;
    }

    @Override
    public int getImgGamePadL2() {
        // This is the same mipmap as in M6HDLeftDevFunc, and it is returned for both L2 and R2.
        return R.mipmap.ic_main_dev_list_m6_left;
    }

    @Override
    public int getImgGamePadR2() {
        return R.mipmap.ic_main_dev_list_m6_left;
    }

    @Override
    public int getImgBtnMapping() {
        return R.drawable.img_button_mapping_s1_left;
    }

    @Override
    public String getFirmwareUpgradeFileName() {
        // M6HDLeftDevFunc returns this same name, so a firmware lookup for either profile resolves
        // to one manifest.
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
        // This returns 1, whereas M6HDLeftDevFunc, which shares the firmware name above, returns
        // 123.
        return 1;
    }

    @Override
    public int getVibrationVersion() {
        // M6SVS1RightDevFunc returns the same 113.
        return 113;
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
    public boolean hasJoystickRight() {
        return false;
    }

    @Override
    public boolean hasL2R2SensitivityFragment() {
        return false;
    }

    @Override
    public boolean hasMacro() {
        // Macro is reported off, yet the step, duration and interval limits above still answer 21,
        // 60000 and 60000. A caller that reads those limits without first checking this flag still
        // receives them.
        return false;
    }

    @Override
    public boolean hasOtherFragment() {
        return true;
    }

    @Override
    public boolean hasRGBLighting() {
        return false;
    }

    @Override
    public boolean hasSixAxis() {
        return false;
    }

    @Override
    public boolean hasTrigger() {
        // This is false while hasContinuousTrigger above is true. Each is a separate constant, and
        // neither is derived from the other.
        return false;
    }

    @Override
    public boolean hasVibration() {
        return true;
    }
}
