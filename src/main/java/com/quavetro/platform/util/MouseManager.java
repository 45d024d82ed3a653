/*
 * Numbers mouse actions 1 to 9 as sequential codes rather than bit flags, so each value names
 * exactly one action and two values cannot be OR-combined.
 */
package com.quavetro.platform.util;

public class MouseManager {
    public static final int MOUSE_LEFT = 0x1;
    public static final int MOUSE_RIGHT = 0x2;
    public static final int MOUSE_CENTER = 0x3;
    public static final int MOUSE_ROLLER_UP = 0x4;
    public static final int MOUSE_ROLLER_DOWN = 0x5;
    public static final int MOUSE_FORWARD = 0x6;
    public static final int MOUSE_RETREAT = 0x7;
    public static final int MOUSE_ROLLER_LEFT = 0x8;
    public static final int MOUSE_ROLLER_RIGHT = 0x9;
}
