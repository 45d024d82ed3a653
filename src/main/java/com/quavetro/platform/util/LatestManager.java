/*
 * Defines byte-sized int codes for controller inputs in a second numbering scheme. The codes are
 * laid out in blocks where each constant is its predecessor plus one, so changing a block's base
 * shifts every code after it. Unlike bit masks, these are plain identifiers that cannot be
 * combined with OR, and all of the values are distinct.
 */
package com.quavetro.platform.util;

public class LatestManager {
    /**
     * KEY_A through KEY_R3 run from 0xA0 to 0xA9.
     */
    public static final int KEY_A = 0xA0;
    public static final int KEY_B = KEY_A + 1;
    public static final int KEY_X = KEY_B + 1;
    public static final int KEY_Y = KEY_X + 1;
    public static final int KEY_L1 = KEY_Y + 1;
    public static final int KEY_L2 = KEY_L1 + 1;
    public static final int KEY_L3 = KEY_L2 + 1;
    public static final int KEY_R1 = KEY_L3 + 1;
    public static final int KEY_R2 = KEY_R1 + 1;
    public static final int KEY_R3 = KEY_R2 + 1;
    /**
     * Together with KEY_MIN and KEY_ADD below, these fill 0xAA to 0xAD. The turbo pair takes 0xAE
     * and 0xAF, with right before left.
     */
    public static final int KEY_MENU = 0xAC;
    public static final int KEY_HOME = KEY_MENU + 1;
    public static final int KEY_MIN = 0xAA;
    public static final int KEY_ADD = KEY_MIN + 1;
    public static final int KEY_LEFT_TURBO = 0xAF;
    public static final int KEY_RIGHT_TURBO = 0xAE;
    /**
     * The set keys are 0x21 and 0x22, M1 to M9 are 1 to 9, and the SL/SR block is 0x11 to 0x14.
     */
    public static final int KEY_LEFT_SET = 0x21;
    public static final int KEY_RIGHT_SET = KEY_LEFT_SET + 1;
    public static final int KEY_M1 = 1;
    public static final int KEY_M2 = KEY_M1 + 1;
    public static final int KEY_M3 = KEY_M2 + 1;
    public static final int KEY_M4 = KEY_M3 + 1;
    public static final int KEY_M5 = KEY_M4 + 1;
    public static final int KEY_M6 = KEY_M5 + 1;
    public static final int KEY_M7 = KEY_M6 + 1;
    public static final int KEY_M8 = KEY_M7 + 1;
    public static final int KEY_M9 = KEY_M8 + 1;
    public static final int KEY_SL_LEFT = 0x11;
    public static final int KEY_SR_LEFT = KEY_SL_LEFT + 1;
    public static final int KEY_SL_RIGHT = KEY_SR_LEFT + 1;
    public static final int KEY_SR_RIGHT = KEY_SL_RIGHT + 1;
    /**
     * Each directional block uses its base as the block's own code, then left, right, up and down
     * at base+1 to base+4. The diagonals are not numbered in declaration order: LEFT_UP is base+5,
     * RIGHT_UP is base+6, LEFT_DOWN is base+7 (LEFT_UP + 2) and RIGHT_DOWN is base+8. For the
     * cross block that gives 0xD5, 0xD6, 0xD7 and 0xD8.
     */
    public static final int KEY_CROSS = 0xD0;
    public static final int KEY_CROSS_LEFT = KEY_CROSS + 1;
    public static final int KEY_CROSS_RIGHT = KEY_CROSS_LEFT + 1;
    public static final int KEY_CROSS_UP = KEY_CROSS_RIGHT + 1;
    public static final int KEY_CROSS_DOWN = KEY_CROSS_UP + 1;
    public static final int KEY_CROSS_LEFT_UP = KEY_CROSS_DOWN + 1;
    public static final int KEY_CROSS_LEFT_DOWN = KEY_CROSS_LEFT_UP + 2;
    public static final int KEY_CROSS_RIGHT_UP = KEY_CROSS_LEFT_UP + 1;
    public static final int KEY_CROSS_RIGHT_DOWN = KEY_CROSS_LEFT_DOWN + 1;
    /**
     * Same layout at base 0xE0, giving 0xE0 to 0xE8.
     */
    public static final int KEY_LEFT_JOYSTICK = 0xe0;
    public static final int KEY_LEFT_JOYSTICK_LEFT = KEY_LEFT_JOYSTICK + 1;
    public static final int KEY_LEFT_JOYSTICK_RIGHT = KEY_LEFT_JOYSTICK_LEFT + 1;
    public static final int KEY_LEFT_JOYSTICK_UP = KEY_LEFT_JOYSTICK_RIGHT + 1;
    public static final int KEY_LEFT_JOYSTICK_DOWN = KEY_LEFT_JOYSTICK_UP + 1;
    public static final int KEY_LEFT_JOYSTICK_LEFT_UP = KEY_LEFT_JOYSTICK_DOWN + 1;
    public static final int KEY_LEFT_JOYSTICK_LEFT_DOWN = KEY_LEFT_JOYSTICK_LEFT_UP + 2;
    public static final int KEY_LEFT_JOYSTICK_RIGHT_UP = KEY_LEFT_JOYSTICK_LEFT_UP + 1;
    public static final int KEY_LEFT_JOYSTICK_RIGHT_DOWN = KEY_LEFT_JOYSTICK_LEFT_DOWN + 1;
    /**
     * Same layout at base 0xF0, giving 0xF0 to 0xF8.
     */
    public static final int KEY_RIGHT_JOYSTICK = 0xf0;
    public static final int KEY_RIGHT_JOYSTICK_LEFT = KEY_RIGHT_JOYSTICK + 1;
    public static final int KEY_RIGHT_JOYSTICK_RIGHT = KEY_RIGHT_JOYSTICK_LEFT + 1;
    public static final int KEY_RIGHT_JOYSTICK_UP = KEY_RIGHT_JOYSTICK_RIGHT + 1;
    public static final int KEY_RIGHT_JOYSTICK_DOWN = KEY_RIGHT_JOYSTICK_UP + 1;
    public static final int KEY_RIGHT_JOYSTICK_LEFT_UP = KEY_RIGHT_JOYSTICK_DOWN + 1;
    public static final int KEY_RIGHT_JOYSTICK_LEFT_DOWN = KEY_RIGHT_JOYSTICK_LEFT_UP + 2;
    public static final int KEY_RIGHT_JOYSTICK_RIGHT_UP = KEY_RIGHT_JOYSTICK_LEFT_UP + 1;
    public static final int KEY_RIGHT_JOYSTICK_RIGHT_DOWN = KEY_RIGHT_JOYSTICK_LEFT_DOWN + 1;
}
