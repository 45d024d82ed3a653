/*
 * Describes one controller profile that mostly keeps inherited answers and overrides only a few
 * flags, limits and image ids. Its one computed answer, whether the extra settings page exists, is
 * built from three other flags.
 */
package com.fenrotia.mobapad.config.devfunc;

import com.fenrotia.mobapad.R;

public class M9sDevFunc extends BaseDeviceFunction {

    @Override
    public boolean hasOtherFragment() {
        // The three calls dispatch virtually, so overrides in this class or a subclass decide the
        // result. With hasAutoShutdownTime fixed to false below, the expression reduces to
        // hasVibration() || hasSixAxis().
        return hasVibration() || hasSixAxis() || hasAutoShutdownTime();
    }

    @Override
    public String getFirmwareUpgradeFileName() {
        return "firmware.json";
    }

    @Override
    public int getIcHandle() {
        return R.mipmap.ic_handle_m9s;
    }

    @Override
    public int getConnectedDetailIcon() {
        return R.drawable.icon_connected_detail_m9s;
    }

    @Override
    public boolean canBtnMappingAddMinus() {
        return false;
    }

    @Override
    public int getABXYBtnLayout() {
        return ABXY_BTN_LAYOUT_XBOX;
    }

    @Override
    public int getMacroStepMax() {
        // This allows 32 macro steps, compared with 21 in the M6 and M9HD profiles.
        return 32;
    }

    @Override
    public int getTurboVersion() {
        return 1000;
    }

    @Override
    public boolean hasJsOutsideDeadZone() {
        return false;
    }

    @Override
    public boolean hasContinuousTrigger() {
        return true;
    }

    @Override
    public boolean hasRGBModeClose() {
        return false;
    }

    @Override
    public boolean hasAutoShutdownTime() {
        // Because this is false, it never makes hasOtherFragment true on its own.
        return false;
    }
}
