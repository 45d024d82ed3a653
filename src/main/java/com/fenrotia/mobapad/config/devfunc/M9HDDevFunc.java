/*
 * Describes one controller profile as fixed answers to feature, image, firmware and macro or turbo
 * limit queries. No state is kept, and every override returns a constant.
 */
package com.fenrotia.mobapad.config.devfunc;

import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.ui.test.GamePadTestActivityM9HD;

public class M9HDDevFunc extends BaseDeviceFunction {
    @Override
    public boolean hasOtherFragment() {
        return true;
    }

    @Override
    public boolean hasSixAxis() {
        return false;
    }

    @Override
    public boolean hasL2R2SensitivityFragment() {
        // L2/R2 sensitivity is turned on here, while all four M6 profiles return false.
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
    public Class getGamePadTestClass() {
        return GamePadTestActivityM9HD.class;
    }

    @Override
    public int getConnectedDetailIcon() {
        return R.drawable.icon_connected_detail_m9hd;
    }

    @Override
    public int getIcHandleUpgrade() {
        return R.mipmap.ic_handle_upgrade_m9hd;
    }

    @Override
    public int getImgGamePadL2() {
        // Unlike the M6 profiles, L2 and R2 each get their own mipmap, so trigger screens can show
        // distinct pictures.
        return R.mipmap.img_game_pad_l2_m9hd;
    }

    @Override
    public int getImgGamePadR2() {
        return R.mipmap.img_game_pad_r2_m9hd;
    }

    @Override
    public int getImgBtnMapping() {
        return R.mipmap.img_button_mapping_m9hd;
    }

    @Override
    public String getFirmwareUpgradeFileName() {
        return "firmware_M9HD.json";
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
        // ML35DevFunc uses the same 150. M6HDLeftDevFunc and M6HDRightDevFunc use 123.
        return 150;
    }
}
