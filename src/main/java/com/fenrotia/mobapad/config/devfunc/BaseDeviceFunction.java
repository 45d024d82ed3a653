/*
 * Describes what a connected controller supports, and which images, test screen and version
 * numbers the app should use for it. Most methods return fixed defaults that device-specific
 * subclasses override. Derived checks such as hasJsDeadZone and hasOtherFragment call other
 * overridable methods, so they follow whatever a subclass returns. Mutable state is a macro flag,
 * an RGB flag and three macro timing fields, read by the base getters. These fields therefore lose
 * their effect in subclasses that override the matching getter.
 */
package com.fenrotia.mobapad.config.devfunc;

import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.ui.test.GamePadTestActivityM9s;

public abstract class BaseDeviceFunction {
    private boolean isHasMacro = true;
    /**
     * The initial 0 is never returned, because getMaxMacroCycleTime writes its own value into this
     * field before returning it.
     */
    private long maxMacroCycleTime = 0;
    /**
     * Package-private so subclasses in this package can reach it. Subclasses that override
     * hasRGBLighting with a constant never read it.
     */
    boolean isHasRgbLight = true;

    // 按键排列 布局
    public static final int ABXY_BTN_LAYOUT_XBOX = 1;
    public static final int ABXY_BTN_LAYOUT_SWITCH = 2;

    /**
     * Both limits are in milliseconds, per the getter docs, and start at 6000. The setters change
     * them only for subclasses that keep the base getters.
     */
    int maxMacroDuration = 6000;
    int maxMacroInterval = 6000;

    public boolean hasMacro() {
        return isHasMacro;
    }

    public void setHasMacro(boolean hasMacro) {
        isHasMacro = hasMacro;
    }

    public boolean hasTrigger() {
        return true;
    }

    public boolean hasJoystickLeft() {
        return true;
    }

    public boolean hasJoystickRight() {
        return true;
    }

    public boolean hasJsInsideDeadZone() {
        return true;
    }

    public boolean hasJsOutsideDeadZone() {
        return true;
    }

    /**
     * True if either kind of dead zone is supported. A subclass that turns off only the outside
     * dead zone therefore still reports true.
     */
    public boolean hasJsDeadZone() {
        return hasJsInsideDeadZone() || hasJsOutsideDeadZone();
    }

    public boolean hasSixAxis() {
        return true;
    }

    public boolean hasVibration() {
        return true;
    }

    public boolean hasSoundEffects() {
        return false;
    }

    public boolean hasContinuousTrigger() {
        // 连续扳机
        return false;
    }

    public boolean hasRGBLighting() {
        return isHasRgbLight;
    }

    public void setHasRgbLight(boolean hasRgbLight) {
        isHasRgbLight = hasRgbLight;
    }

    public boolean hasRGBModeClose() {
        return true;
    }

    public boolean hasMotionControl() {
        // 体感
        return false;
    }

    public boolean hasAutoShutdownTime() {
        return false;
    }

    public boolean hasOtherFragment() {
        // With the base defaults this is true, because hasVibration returns true. It follows any
        // subclass overrides of the four checks it combines.
        return hasSixAxis() || hasVibration() || hasContinuousTrigger() || hasAutoShutdownTime();
    }

    public boolean hasJoystickFragment() {
        return true;
    }

    public boolean hasBtnMappingFragment() {
        return true;
    }

    public boolean hasL2R2SensitivityFragment() {
        return true;
    }

    public boolean canBtnMappingAddMinus() {
        return true;
    }

    // ------------------------ Drawable ------------------------
    public int getConnectedDetailIcon() {
        return R.drawable.icon_connected_detail_prohd;
    }

    /**
     * 0 is not a valid Android resource id. Subclasses that do not override this, or the front and
     * back image getters, supply no image.
     */
    public int getIcHandle() {
        return 0;
    }

    public int getIcHandleUpgrade() {
        return R.mipmap.ic_handle_upgrade_prohd;
    }

    public int getImgGamePadFront() {
        return 0;
    }

    public int getImgGamePadBack() {
        return 0;
    }

    /**
     *  获取L2按键时需要加载的图片
     */
    public int getImgGamePadL2() {
        return R.mipmap.img_game_pad_l2_prohd;
    }

    /**
     *  获取R2按键时需要加载的图片
     */
    public int getImgGamePadR2() {
        return R.mipmap.img_game_pad_r2_prohd;
    }
    public int getImgBtnMapping() {
        return R.mipmap.img_button_mapping_prohd;
    }

    public String getFirmwareUpgradeFileName() {
        return "";
    }

    // ------------------------ Class ------------------------
    public Class getGamePadTestClass() {
        return GamePadTestActivityM9s.class;
    }


    // ------------------------ 版本 ------------------------

    public int getVibrationVersion() {
        return 1;
    }

    public int getTurboVersion() {
        return 1;
    }

    public int getChannelLightVersion() {
        return 1;
    }

    public int getM12SMorethan121Version() {
        return 0;
    }

    public int getNewFunctionVersion() {
        return 0;
    }


    // ------------------------ 宏配置 ------------------------

    /**
     * 获取最大宏步数
     */
    public int getMacroStepMax() {
        // Base macro limits are 42 steps, a minimum duration of 25 and a minimum step interval of
        // 30. Several subclasses raise the step count.
        return 42;
    }

    /**
     * 获取宏的最小持续时间
     */
    public int getDurationMinTime() {
        return 25;
    }

    /**
     * 宏每步间隔的最小延时值
     */
    public int getIntervalMinTime() {
        return 30;
    }

    /**
     * 获取最大宏录制时间
     * 单位ms
     */
    public int getMaxMacroDuration() {
        return maxMacroDuration;
    }

    public void setMaxMacroDuration(int maxMacroDuration) {
        this.maxMacroDuration = maxMacroDuration;
    }

    /**
     * 获取最大宏步时间间隔
     * 单位ms
     */
    public int getMaxMacroInterval() {
        return maxMacroInterval;
    }

    public void setMaxMacroInterval(int maxMacroInterval) {
        this.maxMacroInterval = maxMacroInterval;
    }

    /**
     * 获取最大循环宏时间
     */
    public long getMaxMacroCycleTime() {
        // Every call writes 172800 into the field and returns it. A value stored by
        // setMaxMacroCycleTime is replaced the next time this getter runs.
        return maxMacroCycleTime = 172800L;
    }

    /**
     * 设置最大循环宏时间
     */
    public long setMaxMacroCycleTime(long maxMacroCycleTime) {
        // Returns the value just stored, so callers can chain on it.
        return this.maxMacroCycleTime = maxMacroCycleTime;
    }

    public int getABXYBtnLayout() {
        return 0;
    }
}
