/*
 * Translates a single-key bit mask into the matching code from LatestManager. The masks have the
 * same values as those in KeyEvent, written here as shifts. getKeyData builds a table of 34
 * mask-to-code pairs, and getLatestCode scans it for an exact match, returning -1 when there is
 * none.
 */
package com.quavetro.platform.util;

import java.util.ArrayList;
import java.util.List;

public class NormalManager {
    public static final long KEY_A = 0x1;
    public static final long KEY_B = 0x2;
    public static final long KEY_X = 0x4;
    public static final long KEY_Y = 0x8;
    public static final long KEY_L = 0x10;
    public static final long KEY_R = 0x20;
    /**
     * 0x1 << 12 is computed as an int, which stays exact for shifts up to 30.
     */
    public static final long KEY_L1 = 0x1 << 12;
    public static final long KEY_L2 = 0x1 << 13;
    public static final long KEY_L3 = 0x1 << 14;
    public static final long KEY_R1 = 0x1 << 15;
    public static final long KEY_R2 = 0x1 << 16;
    public static final long KEY_R3 = 0x1 << 17;
    public static final long KEY_LEFT = 0x40;
    public static final long KEY_RIGHT = 0x80;
    public static final long KEY_UP = 0x100;
    public static final long KEY_DOWN = 0x200;

    public static final long KEY_BACK = 0x1 << 20;
    public static final long KEY_SELECT = 0x1 << 10;
    public static final long KEY_START = 0x1 << 11;
    public static final long KEY_MENU = 0x1 << 21;

    public static final long KEY_M1 = 0x1 << 24;
    public static final long KEY_M2 = 0x1 << 25;
    public static final long KEY_M3 = 0x1 << 26;
    public static final long KEY_M4 = 0x1 << 27;
    public static final long KEY_M5 = 0x1 << 28;
    public static final long KEY_M6 = 0x1 << 29;
    public static final long KEY_M7 = 0x1 << 30;
    /**
     * The cast must apply before the shift. As an int, 0x1 << 31 is -2147483648, which widens to
     * 0xFFFFFFFF80000000, and 0x1 << 34 shifts by 34 mod 32 and gives 4. Because a cast binds
     * tighter than <<, (long) 0x1 << 31 yields 0x80000000.
     */
    public static final long KEY_M8 = (long) 0x1 << 31;

    public static final long KEY_Power = 0x1 << 23;
    public static final long KEY_I = 0x1 << 22;
    /**
     * These take bits 32 to 35; the right pair is declared before the left pair but keeps the
     * higher bits.
     */
    public static final long KEY_SL_RIGHT = (long) 0x1 << 34;
    public static final long KEY_SR_RIGHT = (long) 0x1 << 35;
    public static final long KEY_SL_LEFT = (long) 0x1 << 32;
    public static final long KEY_SR_LEFT = (long) 0x1 << 33;

    public static final long KEY_Joystick1 = 0x1 << 18;
    public static final long KEY_Joystick2 = 0x1 << 19;

    public static final long KEY_LEFT_TURBO = (long) 0x1 << 36;
    public static final long KEY_LEFT_SET = (long) 0x1 << 37;
    public static final long KEY_RIGHT_SET = (long) 0x1 << 38;

    /**
     * A fresh list of 34 pairs is built on each call. Some pairings cross names: KEY_Power maps to
     * KEY_HOME, KEY_BACK to KEY_MIN, KEY_START to KEY_ADD and KEY_I to KEY_RIGHT_TURBO. KEY_L,
     * KEY_R, KEY_SELECT and both joystick masks have no pair. LatestManager's KEY_M9, diagonal and
     * joystick-direction codes have no pair either.
     */
    private static List<KeyConvertBean> getKeyData() {
        List<KeyConvertBean> keyConvertBeanList = new ArrayList<>();
        keyConvertBeanList.add(new KeyConvertBean(KEY_A, LatestManager.KEY_A));
        keyConvertBeanList.add(new KeyConvertBean(KEY_B, LatestManager.KEY_B));
        keyConvertBeanList.add(new KeyConvertBean(KEY_X, LatestManager.KEY_X));
        keyConvertBeanList.add(new KeyConvertBean(KEY_Y, LatestManager.KEY_Y));
        keyConvertBeanList.add(new KeyConvertBean(KEY_L1, LatestManager.KEY_L1));
        keyConvertBeanList.add(new KeyConvertBean(KEY_L2, LatestManager.KEY_L2));
        keyConvertBeanList.add(new KeyConvertBean(KEY_L3, LatestManager.KEY_L3));
        keyConvertBeanList.add(new KeyConvertBean(KEY_R1, LatestManager.KEY_R1));
        keyConvertBeanList.add(new KeyConvertBean(KEY_R2, LatestManager.KEY_R2));
        keyConvertBeanList.add(new KeyConvertBean(KEY_R3, LatestManager.KEY_R3));
        // The four directions map to the cross block; for example, KEY_UP (0x100) becomes
        // KEY_CROSS_UP, which is 0xD3.
        keyConvertBeanList.add(new KeyConvertBean(KEY_RIGHT, LatestManager.KEY_CROSS_RIGHT));
        keyConvertBeanList.add(new KeyConvertBean(KEY_LEFT, LatestManager.KEY_CROSS_LEFT));
        keyConvertBeanList.add(new KeyConvertBean(KEY_UP, LatestManager.KEY_CROSS_UP));
        keyConvertBeanList.add(new KeyConvertBean(KEY_DOWN, LatestManager.KEY_CROSS_DOWN));
        keyConvertBeanList.add(new KeyConvertBean(KEY_Power, LatestManager.KEY_HOME));

        keyConvertBeanList.add(new KeyConvertBean(KEY_BACK, LatestManager.KEY_MIN));
        keyConvertBeanList.add(new KeyConvertBean(KEY_START, LatestManager.KEY_ADD));
        keyConvertBeanList.add(new KeyConvertBean(KEY_MENU, LatestManager.KEY_MENU));
        keyConvertBeanList.add(new KeyConvertBean(KEY_M1, LatestManager.KEY_M1));
        keyConvertBeanList.add(new KeyConvertBean(KEY_M2, LatestManager.KEY_M2));
        keyConvertBeanList.add(new KeyConvertBean(KEY_M3, LatestManager.KEY_M3));
        keyConvertBeanList.add(new KeyConvertBean(KEY_M4, LatestManager.KEY_M4));
        keyConvertBeanList.add(new KeyConvertBean(KEY_M5, LatestManager.KEY_M5));
        keyConvertBeanList.add(new KeyConvertBean(KEY_M6, LatestManager.KEY_M6));
        keyConvertBeanList.add(new KeyConvertBean(KEY_M7, LatestManager.KEY_M7));
        keyConvertBeanList.add(new KeyConvertBean(KEY_M8, LatestManager.KEY_M8));
        keyConvertBeanList.add(new KeyConvertBean(KEY_SL_LEFT, LatestManager.KEY_SL_LEFT));
        keyConvertBeanList.add(new KeyConvertBean(KEY_SR_LEFT, LatestManager.KEY_SR_LEFT));
        keyConvertBeanList.add(new KeyConvertBean(KEY_SL_RIGHT, LatestManager.KEY_SL_RIGHT));
        keyConvertBeanList.add(new KeyConvertBean(KEY_SR_RIGHT, LatestManager.KEY_SR_RIGHT));
        keyConvertBeanList.add(new KeyConvertBean(KEY_LEFT_TURBO, LatestManager.KEY_LEFT_TURBO));
        keyConvertBeanList.add(new KeyConvertBean(KEY_I, LatestManager.KEY_RIGHT_TURBO));
        keyConvertBeanList.add(new KeyConvertBean(KEY_LEFT_SET, LatestManager.KEY_LEFT_SET));
        keyConvertBeanList.add(new KeyConvertBean(KEY_RIGHT_SET, LatestManager.KEY_RIGHT_SET));
        return keyConvertBeanList;
    }

    /**
     * Compares with == instead of testing bits, so only a single-key mask matches: 0x100 returns
     * 0xD3, while 0x3 (A and B together) or 0 returns -1. Each call rebuilds the table, which
     * costs one list allocation plus up to 34 comparisons.
     */
    public static int getLatestCode(long data) {
        List<KeyConvertBean> keyData = getKeyData();
        for (KeyConvertBean bean : keyData) {
            if (data == bean.getNormal()) {
                return bean.getLatest();
            }
        }
        // -1 cannot collide with a real code, because every LatestManager value is positive.
        return -1;
    }
}
