/*
 * Builds lookup lists that pair bit flags with other codes: modifier-key bits with the keyboard
 * usage codes from KeyBoardManager, and mouse button and wheel bits with indexes 1 to 9. Each call
 * builds a new list of new beans, so a caller may change its copy without affecting others.
 */
package com.quavetro.platform.util;

import java.util.ArrayList;
import java.util.List;

public class KeyBoardBean {

    /**
     * Each modifier owns one bit of a byte, so several combine with OR; for example LEFT_CONTROL |
     * LEFT_SHIFT is 0x03.
     */
    public static final int LEFT_CONTROL = 0x01;//左ctrl
    public static final int LEFT_SHIFT = 0x02;//左shift
    public static final int LEFT_ALT = 0x04;//左alt
    public static final int LEFT_GUI = 0x08;//左gui（win键）
    public static final int RIGHT_CONTROL = 0x10;//右ctrl
    public static final int RIGHT_SHIFT = 0x20;//右shift
    public static final int RIGHT_ALT = 0x40;//右alt
    public static final int RIGHT_GUI = 0x80;//右gui（win键）

    /**
     * 带class_01为鼠标左键，同理可以定义右键,中键，滚
     */
    public static final int MOUSE_LEFT = 0x01;
    public static final int MOUSE_RIGHT = 0x02;
    public static final int MOUSE_CENTER = 0x04;
    /**
     * Buttons use bits 0-4 and the wheel directions bits 8-11, so button and wheel flags never
     * overlap and fit together in one int.
     */
    public static final int MOUSE_ROLLER_UP = 0X0100;
    public static final int MOUSE_ROLLER_DOWN = 0X0200;
    public static final int MOUSE_FORWARD = 0x08;
    public static final int MOUSE_RETREAT = 0x10;
    public static final int MOUSE_ROLLER_LEFT = 0X0400;
    public static final int MOUSE_ROLLER_RIGHT = 0X0800;

    /**
     * Entries go from the lowest bit to the highest, so the nth entry pairs bit 1 << n with code
     * 0xE0 + n; for example n = 5 pairs RIGHT_SHIFT 0x20 with 0xE5.
     */
    public static List<KeyConvertBean> getKeyList() {
        List<KeyConvertBean> convertBeanList = new ArrayList<>();
        convertBeanList.add(new KeyConvertBean(LEFT_CONTROL, KeyBoardManager.KEY_LEFT_CTRL));
        convertBeanList.add(new KeyConvertBean(LEFT_SHIFT, KeyBoardManager.KEY_LEFT_SHIFT));
        convertBeanList.add(new KeyConvertBean(LEFT_ALT, KeyBoardManager.KEY_LEFT_ALT));
        convertBeanList.add(new KeyConvertBean(LEFT_GUI, KeyBoardManager.KEY_LEFT_GUI));
        convertBeanList.add(new KeyConvertBean(RIGHT_CONTROL, KeyBoardManager.KEY_RIGHT_CTRL));
        convertBeanList.add(new KeyConvertBean(RIGHT_SHIFT, KeyBoardManager.KEY_RIGHT_SHIFT));
        convertBeanList.add(new KeyConvertBean(RIGHT_ALT, KeyBoardManager.KEY_RIGHT_ALT));
        convertBeanList.add(new KeyConvertBean(RIGHT_GUI, KeyBoardManager.KEY_RIGHT_GUI));
        return convertBeanList;
    }

    /**
     * Indexes follow list order, not bit order: MOUSE_FORWARD (0x08) gets 6 because the wheel-up
     * and wheel-down flags take 4 and 5.
     */
    public static List<KeyConvertBean> getMouseKeyList() {
        List<KeyConvertBean> convertBeanList = new ArrayList<>();
        convertBeanList.add(new KeyConvertBean(MOUSE_LEFT, 1));
        convertBeanList.add(new KeyConvertBean(MOUSE_RIGHT, 2));
        convertBeanList.add(new KeyConvertBean(MOUSE_CENTER, 3));
        convertBeanList.add(new KeyConvertBean(MOUSE_ROLLER_UP, 4));
        convertBeanList.add(new KeyConvertBean(MOUSE_ROLLER_DOWN, 5));
        convertBeanList.add(new KeyConvertBean(MOUSE_FORWARD, 6));
        convertBeanList.add(new KeyConvertBean(MOUSE_RETREAT, 7));
        convertBeanList.add(new KeyConvertBean(MOUSE_ROLLER_LEFT, 8));
        convertBeanList.add(new KeyConvertBean(MOUSE_ROLLER_RIGHT, 9));
        return convertBeanList;
    }
}
