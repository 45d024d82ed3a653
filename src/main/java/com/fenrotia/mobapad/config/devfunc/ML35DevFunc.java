/*
 * Describes one controller profile as fixed answers to feature, image and macro or turbo limit
 * queries. It sets RGB lighting and motion control on together, and it takes its icons and trigger
 * images from the drawable set rather than mipmaps. No state is kept, so call order does not
 * matter.
 */
package com.fenrotia.mobapad.config.devfunc;

import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.ui.test.GamePadTestActivityML35;

public class ML35DevFunc extends BaseDeviceFunction {

    @Override
    public boolean hasRGBLighting() {
        // RGB is on here, together with motion control at the bottom of the class.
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
    public boolean hasL2R2SensitivityFragment() {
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
        return GamePadTestActivityML35.class;
    }

    @Override
    public boolean hasOtherFragment() {
        return true;
    }

    @Override
    public int getConnectedDetailIcon() {
        return R.drawable.icon_connected_detail_ml35;
    }

    @Override
    public int getIcHandleUpgrade() {
        return R.drawable.ic_handle_upgrade_ml35;
    }

    @Override
    public int getImgGamePadL2() {
        // L2 and R2 get separate drawables, the same approach as M9HDDevFunc's separate mipmaps.
        return R.drawable.img_game_pad_l2_ml35;
    }

    @Override
    public int getImgGamePadR2() {
        return R.drawable.img_game_pad_r2_ml35;
    }

    @Override
    public int getImgBtnMapping() {
        return R.drawable.img_button_mapping_ml35;
    }


    @Override
    public int getABXYBtnLayout() {
        return ABXY_BTN_LAYOUT_SWITCH;
    }

    @Override
    public int getMacroStepMax() {
        // This allows 50 macro steps, more than the 21 in M9HDDevFunc. Duration and interval stay
        // at 60000, the same as there.
        return 50;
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
        return 150;
    }

    @Override
    public boolean hasMotionControl() {
        return true;
    }
}
