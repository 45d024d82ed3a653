/*
 * Holds distinct int codes for media and navigation actions; the values are identifiers with no
 * bit or sequence pattern to derive them from.
 */
package com.quavetro.platform.util;

public class MultimediaManager {
    public static final int VOLUME_SILENT = 0xe2;
    public static final int VOLUME_INCREASE = 0xe9;
    public static final int VOLUME_REDUCE = 0xea;
    public static final int DOWN_PAGE = 0x4e;
    public static final int UP_PAGE = 0x4b;
    public static final int MULTI_TASK = 0x40;
    public static final int PLAY = 0xb0;
    public static final int STOP = 0xb1;
    public static final int SCREENSHOT = 0xd3;
}
