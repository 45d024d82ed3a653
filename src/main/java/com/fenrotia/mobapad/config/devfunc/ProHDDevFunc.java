/*
 * Describes one controller profile as fixed answers to feature, image, firmware and macro or turbo
 * limit queries. Its extra-settings flag is computed from three other flags, which this class pins
 * to false. No state is kept between calls.
 */
package com.fenrotia.mobapad.config.devfunc;

import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.ui.test.GamePadTestActivityProHD;

public class ProHDDevFunc extends BaseDeviceFunction {

    @Override
    public boolean hasOtherFragment() {
        // The calls dispatch virtually, so the result follows whatever overrides are in effect.
        // With the three overrides below, it evaluates to false || false || false = false. A
        // subclass that turns any one of them on would flip it to true.
        return hasVibration() || hasSixAxis() || hasAutoShutdownTime();
    }

    @Override
    public boolean hasVibration() {
        return false;
    }

    @Override
    public boolean hasAutoShutdownTime() {
        return false;
    }

    @Override
    public boolean hasSixAxis() {
        return false;
    }

    @Override
    public boolean hasL2R2SensitivityFragment() {
        return false;
    }

    @Override
    public boolean hasContinuousTrigger() {
        return true;
    }

    @Override
    public boolean hasJsOutsideDeadZone() {
        return false;
    }

    @Override
    public Class getGamePadTestClass() {
        return GamePadTestActivityProHD.class;
    }

    @Override
    public int getConnectedDetailIcon() {
        return R.drawable.icon_connected_detail_prohd;
    }

    @Override
    public int getIcHandle() {
        return R.mipmap.ic_handle_prohd;
    }

    @Override
    public int getIcHandleUpgrade() {
        return R.mipmap.ic_handle_upgrade_prohd;
    }

    @Override
    public int getImgGamePadL2() {
        return R.mipmap.img_game_pad_l2_prohd;
    }

    @Override
    public int getImgGamePadR2() {
        return R.mipmap.img_game_pad_r2_prohd;
    }

    @Override
    public int getImgBtnMapping() {
        return R.mipmap.img_button_mapping_prohd;
    }

    @Override
    public String getFirmwareUpgradeFileName() {
        return "firmware_ProHD.json";
    }

    @Override
    public int getABXYBtnLayout() {
        return ABXY_BTN_LAYOUT_SWITCH;
    }

    @Override
    public int getMacroStepMax() {
        // This allows 42 macro steps, between M9sDevFunc's 32 and ML35DevFunc's 50.
        return 42;
    }

    @Override
    public int getTurboVersion() {
        // This returns 126, which is different from every other turbo value in this package.
        return 126;
    }

}
