/*
 * Holds the app's shared constants for gamepad handling. It covers advertised Bluetooth names
 * matched during scans, per-model button and stick codes, on-screen button labels, BLE service ids
 * and command bytes, a keyboard and mouse key-code table, and device-type selectors. There are no
 * methods: callers read the static fields directly, and the only code that runs is the class
 * initializer, which evaluates the two CloudServer.url calls and the two Color.parseColor calls
 * once. Numeric ranges overlap between tables (0x47 is both an M9HD key and a PC key), so a value
 * means something only together with the table the caller chose.
 */
package com.fenrotia.mobapad.config;

import android.graphics.Color;

/**
 * Declared abstract with only static members, so `new Constants()` does not compile and every
 * value is read as Constants.NAME. String and primitive literal fields are compile-time constants
 * that javac copies into each caller, so changing one needs callers to be rebuilt.
 */
public abstract class Constants {
    /**
     * Bounds for a one-click macro delay, from MIN 0 up to MAX 10000; no unit is fixed here, so
     * clamps written against these fields follow any change to them.
     */
    public static final int ONE_CLICK_MACRO_DELAY_MAX = 10000;
    public static final int ONE_CLICK_MACRO_DELAY_MIN = 0;
    /**
     * A separate adjustment value for macro timing, not a third bound; it is not applied to MIN or
     * MAX anywhere in this class.
     */
    public static final int ONE_CLICK_MACRO_DELAY_SYNC_OFFSET = 10;
    /**
     * Computed by CloudServer.url during class initialization, so it is not a compile-time
     * constant and is not inlined. Whatever that call returns at initialization stays fixed for
     * the life of the process.
     */
    public static final String WEB_URL_REGISTER_VER = CloudServer.url("https://cloud.vendor.example/v2/?model=captcha&action=show&captcha_type=slide");
    /**
     * Plain literals: javac inlines these into callers, unlike the two URL fields that pass
     * through CloudServer.url.
     */
    public static final String STR_EMAIL = "support@vendor.example";
    public static final String MOBAPAD_URL = "https://www.vendor.example/";
    public static final String SHARE_URL = "https://www.vendor.example/?xiazai";
    public static final String SHARE_URL_EN = "https://www.gamepad-intl.example/pages/software";
    /**
     * Evaluated in the same static initializer as the other CloudServer.url field, in declaration
     * order, and likewise fixed once the class is initialized.
     */
    public static final String INDEX_URL = CloudServer.url("https://www.vendor.example/app/home_cards.json");
    /**
     * Display names use an all-uppercase brand word, while most scan names further down use mixed
     * case; String.equals is case-sensitive, so a display name and a scan name only match through
     * equalsIgnoreCase.
     */
    public static final String STR_DEVICE_NAME_M6HD = "MOBAPAD M6-HD";
    public static final String STR_DEVICE_NAME_N1s = "MOBAPAD N1s";
    public static final String STR_DEVICE_NAME_N1HD = "MOBAPAD N1-HD";
    public static final String STR_DEVICE_NAME_CHITU2_C2lite = "MOBAPAD C2-lite";
    public static final String STR_DEVICE_NAME_CHITU2_HD = "MOBAPAD Pro2-HD";
    /**
     * This value is CHITU2_HD's text followed by " LSR", so a startsWith test against CHITU2_HD
     * also accepts it.
     */
    public static final String STR_DEVICE_NAME_CHITU2_LSR = "MOBAPAD Pro2-HD LSR";
    public static final String STR_DEVICE_NAME_M9HD = "MOBAPAD M9-HD";
    public static final String STR_DEVICE_NAME_M9s = "MOBAPAD M9s";
    public static final String STR_DEVICE_NAME_SZX3HD = "MOBAPAD M12-HD";
    public static final String STR_DEVICE_NAME_Szx3s = "MOBAPAD M12-S";
    public static final String STR_DEVICE_NAME_PROHD = "MOBAPAD Pro-HD";
    public static final String STR_DEVICE_NAME_ML35 = "MOBAPAD ML35";

    /**
     * Display name kept apart from the block above; it is used alongside the S1 joy names and the
     * S1 scan tag further down.
     */
    public static final String STR_DEVICE_NAME_S1 = "MOBAPAD S1";

    /**
     * Advertised names for the two halves of one controller: the trailing L or R picks the side,
     * and the SCAN and SCAN2 forms differ only in a space versus a hyphen after the brand word, so
     * both forms are needed to match either.
     */
    public static final String MOBAPAD_SZX3HD_LEFT_SCAN = "Mobapad M12-HD-L";
    public static final String MOBAPAD_SZX3HD_RIGHT_SCAN = "Mobapad M12-HD-R";
    public static final String MOBAPAD_SZX3HD_LEFT_SCAN2 = "Mobapad-M12-HD-L";
    public static final String MOBAPAD_SZX3HD_RIGHT_SCAN2 = "Mobapad-M12-HD-R";

    /**
     * Hyphenated names for the Pro halves; unlike the HD and S groups, no space-separated form is
     * declared here.
     */
    public static final String MOBAPAD_SZX3PRO_LEFT_SCAN = "Mobapad-M12-Pro-L";
    public static final String MOBAPAD_SZX3PRO_RIGHT_SCAN = "Mobapad-M12-Pro-R";
    public static final String MOBAPAD_Szx3s_LEFT_SCAN = "Mobapad-M12-S-L";
    public static final String MOBAPAD_Szx3s_RIGHT_SCAN = "Mobapad-M12-S-R";
    /**
     * The space-separated SCAN2 forms equal the matching _Name constants below when compared with
     * equalsIgnoreCase, but not with equals.
     */
    public static final String MOBAPAD_Szx3s_LEFT_SCAN2 = "Mobapad M12-S-L";
    public static final String MOBAPAD_Szx3s_RIGHT_SCAN2 = "Mobapad M12-S-R";

    /**
     * A second advertised name for each Pro half, without the brand word; the trailing (L) or (R)
     * gives the side.
     */
    public static final String MOBAPAD_SZX3PRO_LEFT_SCAN_OLD = "Joy-Con 2 (L)";
    public static final String MOBAPAD_SZX3PRO_RIGHT_SCAN_OLD = "Joy-Con 2 (R)";
    /**
     * Uppercase names for each half; the HD and S ones differ from the space-separated scan names
     * only in letter case.
     */
    public static final String MOBAPAD_SZX3Pro_R_Name = "MOBAPAD M12-Pro-R";
    public static final String MOBAPAD_SZX3Pro_L_Name = "MOBAPAD M12-Pro-L";
    public static final String MOBAPAD_SZX3HD_L_Name = "MOBAPAD M12-HD-L";
    public static final String MOBAPAD_SZX3HD_R_Name = "MOBAPAD M12-HD-R";

    public static final String MOBAPAD_Szx3s_L_Name = "MOBAPAD M12-S-L";
    public static final String MOBAPAD_Szx3s_R_Name = "MOBAPAD M12-S-R";
    // M6 start
    public static final String MOBAPAD_M6_JOY_L_Name = "MOBAPAD M6-Joy-L";
    /**
     * Left and right joy halves follow the same pattern as the split controllers above: a shared
     * stem plus L or R.
     */
    public static final String MOBAPAD_M6_JOY_R_Name = "MOBAPAD M6-Joy-R";
    // S1 start
    public static final String MOBAPAD_M6SVS1_JOY_L_Name = "MOBAPAD S1-Joy-L";
    /**
     * Same naming scheme as the M6 joy pair, with its own stem.
     */
    public static final String MOBAPAD_M6SVS1_JOY_R_Name = "MOBAPAD S1-Joy-R";
    // S1 end
    public static final String SCAN_MOBAPAD_M6LR = "SCAN_MOBAPAD_M6LR";
    /**
     * MOBAPAD_M6_JOY is the leading part of both scan names, so the character after it decides the
     * side. MOBAPAD_M6_JOY_PREFIX is the same stem without the brand word and hyphen:
     * MOBAPAD_M6_JOY_L_SCAN.substring(8) starts with it.
     */
    public static final String MOBAPAD_M6_JOY = "Mobapad-M6-Joy-";
    public static final String MOBAPAD_M6_JOY_L_SCAN = "Mobapad-M6-Joy-L";
    public static final String MOBAPAD_M6_JOY_R_SCAN = "Mobapad-M6-Joy-R";
    /**
     * Matching against this shorter stem finds the device whether or not the brand word is present
     * before it.
     */
    public static final String MOBAPAD_M6_JOY_PREFIX = "M6-Joy-";

    // S1 start
    public static final String SCAN_MOBAPAD_S1LR = "SCAN_MOBAPAD_S1LR";
    /**
     * Mirrors the M6 joy block: MOBAPAD_M6SVS1_JOY is the leading part of both scan names, and
     * after the eight-character brand word and hyphen the text starts with
     * MOBAPAD_M6SVS1_JOY_PREFIX.
     */
    public static final String MOBAPAD_M6SVS1_JOY = "Mobapad-S1-Joy-";
    public static final String MOBAPAD_M6SV_S1_JOY_L_SCAN = "Mobapad-S1-Joy-L";
    public static final String MOBAPAD_M6SV_S1_JOY_R_SCAN = "Mobapad-S1-Joy-R";
    public static final String MOBAPAD_M6SVS1_JOY_PREFIX = "S1-Joy-";
    // S1 end

    // M9HD Start
    public static final int MOBAPAD_M9HD_KEY_NORMAL = -1;

    /**
     * Face buttons take codes 1 to 4 in A, B, X, Y order.
     */
    public static final int MOBAPAD_M9HD_KEY_A = 0x01;
    public static final int MOBAPAD_M9HD_KEY_B = 0x02;
    public static final int MOBAPAD_M9HD_KEY_X = 0x03;
    public static final int MOBAPAD_M9HD_KEY_Y = 0x04;

    /**
     * Shoulder codes run 5 to 8 with left and right interleaved: L1 5, R1 6, L2 7, R2 8.
     */
    public static final int MOBAPAD_M9HD_KEY_L1 = 0x05;
    public static final int MOBAPAD_M9HD_KEY_R1 = 0x06;
    public static final int MOBAPAD_M9HD_KEY_L2 = 0x07;
    public static final int MOBAPAD_M9HD_KEY_R2 = 0x08;

    /**
     * Stick clicks come after SELECT 0x09 and START 0x0A, so numeric order does not follow the
     * order of declaration.
     */
    public static final int MOBAPAD_M9HD_KEY_L3 = 0x0B;
    public static final int MOBAPAD_M9HD_KEY_R3 = 0x0C;

    public static final int MOBAPAD_M9HD_KEY_SELECT = 0x09;
    public static final int MOBAPAD_M9HD_KEY_START = 0x0A;

    /**
     * Direction codes are not in name order: DOWN 0x0D sits below UP 0x0E, and RIGHT 0x0F below
     * LEFT 0x10. No direction can be worked out by adding to another.
     */
    public static final int MOBAPAD_M9HD_KEY_DPAD_UP = 0x0E;
    public static final int MOBAPAD_M9HD_KEY_DPAD_DOWN = 0x0D;
    public static final int MOBAPAD_M9HD_KEY_DPAD_LEFT = 0x10;
    public static final int MOBAPAD_M9HD_KEY_DPAD_RIGHT = 0x0F;

    /**
     * HOME 0x11 is followed directly by the two rocker ids 0x12 and 0x13.
     */
    public static final int MOBAPAD_M9HD_KEY_HOME = 0x11;

    /**
     * These int values are also PC key codes: 0x5E is MOBAPAD_PC_KEY_KEYPAD_6, 0x5D KEYPAD_5, 0x5F
     * KEYPAD_7. A bare int does not say which table it came from.
     */
    public static final int MOBAPAD_M9HD_KEY_PLUS = 0x5E;
    public static final int MOBAPAD_M9HD_KEY_MINUS = 0x5D;
    public static final int MOBAPAD_M9HD_KEY_CAP = 0x5F;
    public static final int MOBAPAD_M9HD_KEY_TURBO = 0x60;
    /**
     * 0x47 is the same int as MOBAPAD_PC_KEY_SCROLL_LOCK, another overlap between the controller
     * and keyboard tables.
     */
    public static final int MOBAPAD_M9HD_KEY_C = 0x47;

    /**
     * M1 to M4 run 0x67 to 0x6A in a row, so the slot index is code minus 0x67: M3 0x69 minus 0x67
     * gives 2, which equals KEY_INT_M3.
     */
    public static final int MOBAPAD_M9HD_KEY_M1 = 0x67;
    public static final int MOBAPAD_M9HD_KEY_M2 = 0x68;
    public static final int MOBAPAD_M9HD_KEY_M3 = 0x69;
    public static final int MOBAPAD_M9HD_KEY_M4 = 0x6A;

    /**
     * ML 0x61 and MR 0x62 are adjacent, as are SL 0x65 and SR 0x66, with M1 to M4 directly after
     * SR.
     */
    public static final int MOBAPAD_M9HD_KEY_ML = 0x61;
    public static final int MOBAPAD_M9HD_KEY_MR = 0x62;
    public static final int MOBAPAD_M9HD_KEY_SL = 0x65;
    public static final int MOBAPAD_M9HD_KEY_SR = 0x66;

    /**
     * Whole-stick ids, apart from the per-direction labels used elsewhere.
     */
    public static final int MOBAPAD_M9HD_ROCKER_LEFT = 0x12;
    public static final int MOBAPAD_M9HD_ROCKER_RIGHT = 0x13;

    /**
     * Press state values, the same numbers as MOBAPAD_M9S_KEY_ACTION_UP and DOWN, though those are
     * bytes.
     */
    public static final int MOBAPAD_M9HD_ACTION_UP = 0;
    public static final int MOBAPAD_M9HD_ACTION_DOWN = 1;

    /**
     * Color.parseColor turns "#RRGGBB" into an ARGB int with alpha 0xFF, so this is 0xFFFF2020,
     * which as a signed int is -57312. A malformed string would throw IllegalArgumentException
     * inside the static initializer and surface as ExceptionInInitializerError.
     */
    public static final int COLOR_M9HD_PINK = Color.parseColor("#FF2020");
    /**
     * Parsed the same way into 0xFFFC8196; a lighter tone declared next to the plain one.
     */
    public static final int COLOR_M9HD_PINK_UI = Color.parseColor("#FC8196");
    // M9HD End

    // M9S Start
    public static final String MOBAPAD_M9S_SCAN = "MOBAPAD M9s";

    /**
     * Each id is a 16-bit value placed in the Bluetooth base UUID, e.g. FF01 becomes
     * 0000FF01-0000-1000-8000-00805F9B34FB. The strings are uppercase while
     * java.util.UUID.toString() gives lowercase, so compare with UUID.fromString or
     * equalsIgnoreCase, not equals.
     */
    public static final String MOBAPAD_M9S_UUID_SERVICES = "0000FF00-0000-1000-8000-00805F9B34FB";
    /**
     * NOTIFY FF02 and WRITE FF01 are the characteristic ids under service FF00 above.
     */
    public static final String MOBAPAD_M9S_UUID_NOTIFY = "0000FF02-0000-1000-8000-00805F9B34FB";
    public static final String MOBAPAD_M9S_UUID_WRITE = "0000FF01-0000-1000-8000-00805F9B34FB";
    /**
     * The remaining four ids use the same base UUID pattern as the FF00 block.
     */
    public static final String MOBAPAD_M9S_UUID_GENERIC_ACCESS = "00001800-0000-1000-8000-00805F9B34FB";
    public static final String MOBAPAD_M9S_UUID_GENERIC_INFORMATION = "0000180A-0000-1000-8000-00805F9B34FB";
    public static final String MOBAPAD_M9S_UUID_DEVICE_NAME = "00002A00-0000-1000-8000-00805F9B34FB";
    public static final String MOBAPAD_M9S_UUID_DEVICE_VERSION = "00002A26-0000-1000-8000-00805F9B34FB";

    public static final byte MOBAPAD_ELECTIRC_NUM = 0x31;

    /**
     * The four mode commands share bytes 0x04, 0x01 and a trailing 0x01, and differ only in the
     * third byte: 0x00 normal, 0x01 config, 0x02 test, 0x10 mixed.
     */
    public static final byte[] MOBAPAD_M9S_MODEL_NORMAL = new byte[] { 0x04, 0x01, 0x00, 0x01 };
    public static final byte[] MOBAPAD_M9S_MODEL_CONFIG = new byte[] { 0x04, 0x01, 0x01, 0x01 };
    public static final byte[] MOBAPAD_M9S_MODEL_TEST = new byte[] { 0x04, 0x01, 0x02, 0x01 };
    public static final byte[] MOBAPAD_M9S_MODEL_MIXED = new byte[] { 0x04, 0x01, 0x10, 0x01 };
    /**
     * The second byte 0x8F is above 127, so it needs the (byte) cast and is stored as -113. ON and
     * OFF differ only in the third byte, 1 versus 2.
     */
    public static final byte[] MOBAPAD_MUSICE_ON = new byte[] { 0x04, (byte)0x8F, 0x1, 0x01 };
    public static final byte[] MOBAPAD_MUSICE_OFF = new byte[] { 0x04, (byte)0x8F, 0x2, 0x01 };

    /**
     * Every value here is 0x80 or more, so the cast makes it negative: (byte)0xA0 is -96. A
     * received byte b compared as b == 0xA0 is always false; compare with these byte fields, or
     * mask with b & 0xFF.
     */
    public static final byte MOBAPAD_M9S_KEY_ROCKER = (byte) 0x80;
    /**
     * Face buttons run 0xA0 to 0xA3 in A, B, X, Y order.
     */
    public static final byte MOBAPAD_M9S_KEY_A = (byte) 0xA0;
    public static final byte MOBAPAD_M9S_KEY_B = (byte) 0xA1;
    public static final byte MOBAPAD_M9S_KEY_X = (byte) 0xA2;
    public static final byte MOBAPAD_M9S_KEY_Y = (byte) 0xA3;

    /**
     * Unlike the M9HD block, the left side comes first: L1 0xA4, L2 0xA5, L3 0xA6, then R1 0xA7,
     * R2 0xA8, R3 0xA9.
     */
    public static final byte MOBAPAD_M9S_KEY_L1 = (byte) 0xA4;
    public static final byte MOBAPAD_M9S_KEY_R1 = (byte) 0xA7;
    public static final byte MOBAPAD_M9S_KEY_L2 = (byte) 0xA5;
    public static final byte MOBAPAD_M9S_KEY_R2 = (byte) 0xA8;
    public static final byte MOBAPAD_M9S_KEY_L3 = (byte) 0xA6;
    public static final byte MOBAPAD_M9S_KEY_R3 = (byte) 0xA9;

    /**
     * Each code carries two names because one physical button covers both roles.
     */
    public static final byte MOBAPAD_M9S_KEY_MINUS_OR_BACK = (byte) 0xAA;
    public static final byte MOBAPAD_M9S_KEY_PLUS_OR_START = (byte) 0xAB;

    /**
     * HOME 0xAD comes after O or MENU 0xAC, so the pair is declared out of numeric order.
     */
    public static final byte MOBAPAD_M9S_KEY_HOME_OR_POWER = (byte) 0xAD;
    public static final byte MOBAPAD_M9S_KEY_O_OR_MENU = (byte) 0xAC;

    public static final byte MOBAPAD_M9S_KEY_I_OR_TURBO = (byte) 0xAE;

    /**
     * Press state bytes, the same numbers as the M9HD action ints.
     */
    public static final byte MOBAPAD_M9S_KEY_ACTION_UP = 0;
    public static final byte MOBAPAD_M9S_KEY_ACTION_DOWN = 1;

    /**
     * M1 to M4 are plain 1 to 4, so KEY_INT_M value equals code minus 1.
     */
    public static final byte MOBAPAD_M9S_KEY_M1 = 0x01;
    public static final byte MOBAPAD_M9S_KEY_M2 = 0x02;
    public static final byte MOBAPAD_M9S_KEY_M3 = 0x03;
    public static final byte MOBAPAD_M9S_KEY_M4 = 0x04;

    /**
     * The high nibble picks the control (0xE0 left stick, 0xF0 right stick, 0xD0 dpad) and the low
     * nibble the direction: 0 the whole control, 1 left, 2 right, 3 up, 4 down, 5 up-left, 6
     * up-right, 7 down-left, 8 down-right. Mask the byte first, e.g. (b & 0xF0) == 0xF0 for the
     * right stick.
     */
    public static final byte MOBAPAD_M9S_KEY_L = (byte) 0xE0;
    public static final byte MOBAPAD_M9S_KEY_L_UP = (byte) 0xE3;
    public static final byte MOBAPAD_M9S_KEY_L_DOWN = (byte) 0xE4;
    public static final byte MOBAPAD_M9S_KEY_L_LEFT = (byte) 0xE1;
    public static final byte MOBAPAD_M9S_KEY_L_RIGHT = (byte) 0xE2;
    public static final byte MOBAPAD_M9S_KEY_L_UP_LEFT = (byte) 0xE5;
    public static final byte MOBAPAD_M9S_KEY_L_UP_RIGHT = (byte) 0xE6;
    public static final byte MOBAPAD_M9S_KEY_L_DOWN_LEFT = (byte) 0xE7;
    public static final byte MOBAPAD_M9S_KEY_L_DOWN_RIGHT = (byte) 0xE8;

    /**
     * Same low-nibble directions as the left stick: R_UP_LEFT 0xF5 has group 0xF0 and direction 5.
     */
    public static final byte MOBAPAD_M9S_KEY_R = (byte) 0xF0;
    public static final byte MOBAPAD_M9S_KEY_R_UP = (byte) 0xF3;
    public static final byte MOBAPAD_M9S_KEY_R_DOWN = (byte) 0xF4;
    public static final byte MOBAPAD_M9S_KEY_R_LEFT = (byte) 0xF1;
    public static final byte MOBAPAD_M9S_KEY_R_RIGHT = (byte) 0xF2;
    public static final byte MOBAPAD_M9S_KEY_R_UP_LEFT = (byte) 0xF5;
    public static final byte MOBAPAD_M9S_KEY_R_UP_RIGHT = (byte) 0xF6;
    public static final byte MOBAPAD_M9S_KEY_R_DOWN_LEFT = (byte) 0xF7;
    public static final byte MOBAPAD_M9S_KEY_R_DOWN_RIGHT = (byte) 0xF8;

    /**
     * The dpad uses the same nine low nibbles under group 0xD0.
     */
    public static final byte MOBAPAD_M9S_KEY_DPAD = (byte) 0xD0;
    public static final byte MOBAPAD_M9S_KEY_DPAD_UP = (byte) 0xD3;
    public static final byte MOBAPAD_M9S_KEY_DPAD_DOWN = (byte) 0xD4;
    public static final byte MOBAPAD_M9S_KEY_DPAD_LEFT = (byte) 0xD1;
    public static final byte MOBAPAD_M9S_KEY_DPAD_RIGHT = (byte) 0xD2;
    public static final byte MOBAPAD_M9S_KEY_DPAD_UP_LEFT = (byte) 0xD5;
    public static final byte MOBAPAD_M9S_KEY_DPAD_UP_RIGHT = (byte) 0xD6;
    public static final byte MOBAPAD_M9S_KEY_DPAD_DOWN_LEFT = (byte) 0xD7;
    public static final byte MOBAPAD_M9S_KEY_DPAD_DOWN_RIGHT = (byte) 0xD8;
    // M9S End

    // ML35 Start
    public static final String MOBAPAD_ML35_SCAN = "Mobapad-ML35";
    public static final String MOBAPAD_KEYLINKERBLE = "KeyLinkerBLE-";
    /**
     * HB_SCAN and HB hold identical text but are separate fields, so editing one does not change
     * the other.
     */
    public static final String MOBAPAD_HB_SCAN = "Mobapad-HB-";
    public static final String MOBAPAD_HB = "Mobapad-HB-";

    /**
     * Label strings shown for each button; the shoulder labels LB, RB, LT, RT have the same
     * content as the GAME_PAD_BTN_NEW_ labels.
     */
    public static final String GAME_PAD_ML35_BTN_A = "A";
    public static final String GAME_PAD_ML35_BTN_B = "B";
    public static final String GAME_PAD_ML35_BTN_X = "X";
    public static final String GAME_PAD_ML35_BTN_Y = "Y";

    public static final String GAME_PAD_ML35_BTN_L1 = "LB";
    public static final String GAME_PAD_ML35_BTN_R1 = "RB";
    public static final String GAME_PAD_ML35_BTN_L2 = "LT";
    public static final String GAME_PAD_ML35_BTN_R2 = "RT";

    public static final String GAME_PAD_ML35_BTN_L3 = "L3";
    public static final String GAME_PAD_ML35_BTN_R3 = "R3";

    /**
     * Lowercase word labels, matching GAME_PAD_BTN_HOME and GAME_PAD_BTN_MENU by content.
     */
    public static final String GAME_PAD_ML35_BTN_HOME = "home";
    public static final String GAME_PAD_ML35_BTN_MENU = "menu";

    public static final String GAME_PAD_ML35_BTN_PLUS = "+";
    public static final String GAME_PAD_ML35_BTN_MINUS = "-";

    public static final String GAME_PAD_ML35_BTN_M1 = "M1";
    public static final String GAME_PAD_ML35_BTN_M2 = "M2";
    public static final String GAME_PAD_ML35_BTN_M3 = "M3";
    public static final String GAME_PAD_ML35_BTN_M4 = "M4";

    /**
     * Non-ASCII glyph literals; they compile correctly only when the source is read as UTF-8. They
     * have the same content as the GAME_PAD_BTN_ arrows, so equals matches across both sets.
     */
    public static final String GAME_PAD_ML35_BTN_LEFT = "◀";
    public static final String GAME_PAD_ML35_BTN_RIGHT = "▶";
    public static final String GAME_PAD_ML35_BTN_UP = "▲";
    public static final String GAME_PAD_ML35_BTN_DOWN = "▼";

    /**
     * Each stick label is the side letter followed by an arrow glyph, with the same contents as
     * the GAME_PAD_ROCKER_ labels.
     */
    public static final String GAME_PAD_ML35_ROCKER_L_LEFT = "L←";
    public static final String GAME_PAD_ML35_ROCKER_L_RIGHT = "L→";
    public static final String GAME_PAD_ML35_ROCKER_L_UP = "L↑";
    public static final String GAME_PAD_ML35_ROCKER_L_DOWN = "L↓";
    public static final String GAME_PAD_ML35_ROCKER_L_UP_LEFT = "L↖";
    public static final String GAME_PAD_ML35_ROCKER_L_UP_RIGHT = "L↗";
    public static final String GAME_PAD_ML35_ROCKER_L_DOWN_LEFT = "L↙";
    public static final String GAME_PAD_ML35_ROCKER_L_DOWN_RIGHT = "L↘";

    /**
     * The bare "L" and "R" center labels have the same text as the Pro2HD and Szx3s L1 and R1
     * labels, so a map keyed by label text cannot tell them apart.
     */
    public static final String GAME_PAD_ML35_ROCKER_L_CENTER = "L";
    public static final String GAME_PAD_ML35_ROCKER_R_CENTER = "R";
    public static final String GAME_PAD_ML35_ROCKER_R_LEFT = "R←";
    public static final String GAME_PAD_ML35_ROCKER_R_RIGHT = "R→";
    public static final String GAME_PAD_ML35_ROCKER_R_UP = "R↑";
    public static final String GAME_PAD_ML35_ROCKER_R_DOWN = "R↓";
    public static final String GAME_PAD_ML35_ROCKER_R_UP_LEFT = "R↖";
    public static final String GAME_PAD_ML35_ROCKER_R_UP_RIGHT = "R↗";
    public static final String GAME_PAD_ML35_ROCKER_R_DOWN_LEFT = "R↙";
    public static final String GAME_PAD_ML35_ROCKER_R_DOWN_RIGHT = "R↘";
    // ML35 End


    public static final int KEY_INT_M1 = 0;
    public static final int KEY_INT_M2 = 1;
    public static final int KEY_INT_M3 = 2;
    public static final int KEY_INT_M4 = 3;

    // Chitu Start
    public static final String CHITU2_PRO2HD_HARDWARE_V113 = "0113A0";
    public static final String CHITU2_PRO2HD_HARDWARE_V114 = "0114A0";
    /**
     * PRO2HD_SCAN is the leading part of PRO2S_SCAN, so a startsWith test on the shorter name also
     * accepts the LSR device. C2LITE uses a space after the brand word instead of a hyphen.
     */
    public static final String MOBAPAD_CHITU2_PRO2HD_SCAN = "Mobapad-Pro2-HD";
    public static final String MOBAPAD_CHITU2_PRO2S_SCAN = "Mobapad-Pro2-HD LSR";
    public static final String MOBAPAD_CHITU2_C2LITE_SCAN = "Mobapad C2-lite";
    /**
     * A firmware tag compared as text against what the device reports.
     */
    public static final String MOBAPAD_CHITU2_PRO2HD_YK_FIRMWARE = "Pro2-HD-YK";

    /**
     * The M1 to M3 labels on this model are GL, GR and M. "M" is also the text of
     * GAME_PAD_SZX3HD_BTN_M3, so the label alone does not identify the model.
     */
    public static final String GAME_PAD_Pro2HD_BTN_M1 = "GL";
    public static final String GAME_PAD_Pro2HD_BTN_M2 = "GR";
    public static final String GAME_PAD_Pro2HD_BTN_M3 = "M";
    public static final String GAME_PAD_Pro2HD_BTN_L3 = "L3";
    public static final String GAME_PAD_Pro2HD_BTN_R3 = "R3";
    /**
     * Shoulder labels are L, R, ZL and ZR here, not LB, RB, LT, RT or L1, R1, L2, R2.
     */
    public static final String GAME_PAD_Pro2HD_BTN_L1 = "L";
    public static final String GAME_PAD_Pro2HD_BTN_R1 = "R";
    public static final String GAME_PAD_Pro2HD_BTN_L2 = "ZL";
    public static final String GAME_PAD_Pro2HD_BTN_R2 = "ZR";
    // Chitu End

    // SZX3HD Start
    public static final String GAME_PAD_SZX3HD_BTN_M1 = "M1";
    public static final String GAME_PAD_SZX3HD_BTN_M2 = "M2";
    public static final String GAME_PAD_SZX3HD_BTN_M3 = "M";
    public static final String GAME_PAD_SZX3HD_BTN_M4 = "M4";
    public static final String GAME_PAD_SZX3HD_BTN_C = "C";
    // SZX3HD End

    public static final String GAME_PAD_Szx3s_BTN_L3 = "L3";
    public static final String GAME_PAD_Szx3s_BTN_R3 = "R3";
    public static final String GAME_PAD_Szx3s_BTN_L1 = "L";
    public static final String GAME_PAD_Szx3s_BTN_R1 = "R";
    public static final String GAME_PAD_Szx3s_BTN_L2 = "ZL";
    public static final String GAME_PAD_Szx3s_BTN_R2 = "ZR";

    /**
     * Values 0x00 to 0x03 are reserved and error states, not keys; real keys start at 0x04. The
     * whole table up to 0xE7 fits in one unsigned byte.
     */
    public static final int MOBAPAD_PC_KEY_RESERVED = 0x00;
    public static final int MOBAPAD_PC_KEY_ERROR_ROLL_OVER = 0x01;
    public static final int MOBAPAD_PC_KEY_POST_FAIL = 0x02;
    public static final int MOBAPAD_PC_KEY_ERROR_UNDEFINED = 0x03;
    /**
     * Letters are consecutive, so code equals 0x04 plus the letter's offset from 'A': 'C' is 0x04
     * + 2 = 0x06, and 'Z' is 0x04 + 25 = 0x1D.
     */
    public static final int MOBAPAD_PC_KEY_A = 0x04;
    public static final int MOBAPAD_PC_KEY_B = 0x05;
    public static final int MOBAPAD_PC_KEY_C = 0x06;
    public static final int MOBAPAD_PC_KEY_D = 0x07;
    public static final int MOBAPAD_PC_KEY_E = 0x08;
    public static final int MOBAPAD_PC_KEY_F = 0x09;
    public static final int MOBAPAD_PC_KEY_G = 0x0A;
    public static final int MOBAPAD_PC_KEY_H = 0x0B;
    public static final int MOBAPAD_PC_KEY_I = 0x0C;
    public static final int MOBAPAD_PC_KEY_J = 0x0D;
    public static final int MOBAPAD_PC_KEY_K = 0x0E;
    public static final int MOBAPAD_PC_KEY_L = 0x0F;
    public static final int MOBAPAD_PC_KEY_M = 0x10;
    public static final int MOBAPAD_PC_KEY_N = 0x11;
    public static final int MOBAPAD_PC_KEY_O = 0x12;
    public static final int MOBAPAD_PC_KEY_P = 0x13;
    public static final int MOBAPAD_PC_KEY_Q = 0x14;
    public static final int MOBAPAD_PC_KEY_R = 0x15;
    public static final int MOBAPAD_PC_KEY_S = 0x16;
    public static final int MOBAPAD_PC_KEY_T = 0x17;
    public static final int MOBAPAD_PC_KEY_U = 0x18;
    public static final int MOBAPAD_PC_KEY_V = 0x19;
    public static final int MOBAPAD_PC_KEY_W = 0x1A;
    public static final int MOBAPAD_PC_KEY_X = 0x1B;
    public static final int MOBAPAD_PC_KEY_Y = 0x1C;
    public static final int MOBAPAD_PC_KEY_Z = 0x1D;
    /**
     * NUMBER_1 to NUMBER_9 equal 0x1D + n, e.g. 5 gives 0x22; NUMBER_10 continues at 0x27, just
     * before ENTER 0x28.
     */
    public static final int MOBAPAD_PC_KEY_NUMBER_1 = 0x1E;
    public static final int MOBAPAD_PC_KEY_NUMBER_2 = 0x1F;
    public static final int MOBAPAD_PC_KEY_NUMBER_3 = 0x20;
    public static final int MOBAPAD_PC_KEY_NUMBER_4 = 0x21;
    public static final int MOBAPAD_PC_KEY_NUMBER_5 = 0x22;
    public static final int MOBAPAD_PC_KEY_NUMBER_6 = 0x23;
    public static final int MOBAPAD_PC_KEY_NUMBER_7 = 0x24;
    public static final int MOBAPAD_PC_KEY_NUMBER_8 = 0x25;
    public static final int MOBAPAD_PC_KEY_NUMBER_9 = 0x26;
    public static final int MOBAPAD_PC_KEY_NUMBER_10 = 0x27;
    public static final int MOBAPAD_PC_KEY_ENTER = 0x28;
    public static final int MOBAPAD_PC_KEY_ESCAPE = 0x29;
    public static final int MOBAPAD_PC_KEY_BACKSPACE = 0x2A;
    public static final int MOBAPAD_PC_KEY_TAB = 0x2B;
    public static final int MOBAPAD_PC_KEY_SPACEBAR = 0x2C;
    public static final int MOBAPAD_PC_KEY_MINUS = 0x2D;
    public static final int MOBAPAD_PC_KEY_EQUAL = 0x2E;
    public static final int MOBAPAD_PC_KEY_BRACKET_LEFT = 0x2F;
    public static final int MOBAPAD_PC_KEY_BRACKET_RIGHT = 0x30;
    public static final int MOBAPAD_PC_KEY_BACKSLASH = 0x31;
    /**
     * Declared among the punctuation keys, but its value 0x64 sits between KEYPAD_PERIOD 0x63 and
     * APPLICATION 0x65.
     */
    public static final int MOBAPAD_PC_KEY_NON_US_BACKSLASH = 0x64;
    public static final int MOBAPAD_PC_KEY_SEMICOLON = 0x33;
    public static final int MOBAPAD_PC_KEY_APOSTROPHE = 0x34;
    public static final int MOBAPAD_PC_KEY_GRAVE_ACCENT = 0x35;
    public static final int MOBAPAD_PC_KEY_COMMA = 0x36;
    public static final int MOBAPAD_PC_KEY_PERIOD = 0x37;
    public static final int MOBAPAD_PC_KEY_SLASH = 0x38;
    public static final int MOBAPAD_PC_KEY_CAPS_LOCK = 0x39;
    /**
     * F1 to F12 equal 0x39 + n: F1 is 0x3A and F12 is 0x45.
     */
    public static final int MOBAPAD_PC_KEY_F1 = 0x3A;
    public static final int MOBAPAD_PC_KEY_F2 = 0x3B;
    public static final int MOBAPAD_PC_KEY_F3 = 0x3C;
    public static final int MOBAPAD_PC_KEY_F4 = 0x3D;
    public static final int MOBAPAD_PC_KEY_F5 = 0x3E;
    public static final int MOBAPAD_PC_KEY_F6 = 0x3F;
    public static final int MOBAPAD_PC_KEY_F7 = 0x40;
    public static final int MOBAPAD_PC_KEY_F8 = 0x41;
    public static final int MOBAPAD_PC_KEY_F9 = 0x42;
    public static final int MOBAPAD_PC_KEY_F10 = 0x43;
    public static final int MOBAPAD_PC_KEY_F11 = 0x44;
    public static final int MOBAPAD_PC_KEY_F12 = 0x45;
    public static final int MOBAPAD_PC_KEY_PRINT_SCREEN = 0x46;
    public static final int MOBAPAD_PC_KEY_SCROLL_LOCK = 0x47;
    public static final int MOBAPAD_PC_KEY_PAUSE = 0x48;
    public static final int MOBAPAD_PC_KEY_INSERT = 0x49;
    public static final int MOBAPAD_PC_KEY_HOME = 0x4A;
    public static final int MOBAPAD_PC_KEY_PAGE_UP = 0x4B;
    public static final int MOBAPAD_PC_KEY_DELETE_FORWARD = 0x4C;
    public static final int MOBAPAD_PC_KEY_END = 0x4D;
    public static final int MOBAPAD_PC_KEY_PAGE_DOWN = 0x4E;
    /**
     * The arrows run right, left, down, up over 0x4F to 0x52.
     */
    public static final int MOBAPAD_PC_KEY_RIGHT_ARROW = 0x4F;
    public static final int MOBAPAD_PC_KEY_LEFT_ARROW = 0x50;
    public static final int MOBAPAD_PC_KEY_DOWN_ARROW = 0x51;
    public static final int MOBAPAD_PC_KEY_UP_ARROW = 0x52;
    public static final int MOBAPAD_PC_KEY_NUM_LOCK = 0x53;
    public static final int MOBAPAD_PC_KEY_KEYPAD_DIVIDE = 0x54;
    public static final int MOBAPAD_PC_KEY_KEYPAD_MULTIPLY = 0x55;
    public static final int MOBAPAD_PC_KEY_KEYPAD_MINUS = 0x56;
    public static final int MOBAPAD_PC_KEY_KEYPAD_PLUS = 0x57;
    public static final int MOBAPAD_PC_KEY_KEYPAD_ENTER = 0x58;
    /**
     * Keypad digits 1 to 9 equal 0x58 + n, and keypad 0 follows 9 at 0x62, so 0 is not at the
     * start of the run.
     */
    public static final int MOBAPAD_PC_KEY_KEYPAD_1 = 0x59;
    public static final int MOBAPAD_PC_KEY_KEYPAD_2 = 0x5A;
    public static final int MOBAPAD_PC_KEY_KEYPAD_3 = 0x5B;
    public static final int MOBAPAD_PC_KEY_KEYPAD_4 = 0x5C;
    public static final int MOBAPAD_PC_KEY_KEYPAD_5 = 0x5D;
    public static final int MOBAPAD_PC_KEY_KEYPAD_6 = 0x5E;
    public static final int MOBAPAD_PC_KEY_KEYPAD_7 = 0x5F;
    public static final int MOBAPAD_PC_KEY_KEYPAD_8 = 0x60;
    public static final int MOBAPAD_PC_KEY_KEYPAD_9 = 0x61;
    public static final int MOBAPAD_PC_KEY_KEYPAD_0 = 0x62;
    public static final int MOBAPAD_PC_KEY_KEYPAD_PERIOD = 0x63;
    public static final int MOBAPAD_PC_KEY_APPLICATION = 0x65;
    public static final int MOBAPAD_PC_KEY_POWER = 0x66;
    /**
     * KEYPAD_EQUAL 0x67 and KEYPAD_EQUAL_SIGN 0x86 are two separate codes.
     */
    public static final int MOBAPAD_PC_KEY_KEYPAD_EQUAL = 0x67;
    /**
     * F13 to F24 equal 0x5B + n: F13 is 0x68 and F24 is 0x73, a separate run from F1 to F12.
     */
    public static final int MOBAPAD_PC_KEY_F13 = 0x68;
    public static final int MOBAPAD_PC_KEY_F14 = 0x69;
    public static final int MOBAPAD_PC_KEY_F15 = 0x6A;
    public static final int MOBAPAD_PC_KEY_F16 = 0x6B;
    public static final int MOBAPAD_PC_KEY_F17 = 0x6C;
    public static final int MOBAPAD_PC_KEY_F18 = 0x6D;
    public static final int MOBAPAD_PC_KEY_F19 = 0x6E;
    public static final int MOBAPAD_PC_KEY_F20 = 0x6F;
    public static final int MOBAPAD_PC_KEY_F21 = 0x70;
    public static final int MOBAPAD_PC_KEY_F22 = 0x71;
    public static final int MOBAPAD_PC_KEY_F23 = 0x72;
    public static final int MOBAPAD_PC_KEY_F24 = 0x73;
    public static final int MOBAPAD_PC_KEY_EXECUTE = 0x74;
    public static final int MOBAPAD_PC_KEY_HELP = 0x75;
    public static final int MOBAPAD_PC_KEY_MENU = 0x76;
    public static final int MOBAPAD_PC_KEY_SELECT = 0x77;
    public static final int MOBAPAD_PC_KEY_STOP = 0x78;
    public static final int MOBAPAD_PC_KEY_AGAIN = 0x79;
    public static final int MOBAPAD_PC_KEY_UNDO = 0x7A;
    public static final int MOBAPAD_PC_KEY_CUT = 0x7B;
    public static final int MOBAPAD_PC_KEY_COPY = 0x7C;
    public static final int MOBAPAD_PC_KEY_PASTE = 0x7D;
    public static final int MOBAPAD_PC_KEY_FIND = 0x7E;
    public static final int MOBAPAD_PC_KEY_MUTE = 0x7F;
    /**
     * From here on values are 0x80 or more; stored in a Java byte they turn negative, (byte)0x80
     * being -128, so read them back with & 0xFF.
     */
    public static final int MOBAPAD_PC_KEY_VOLUME_UP = 0x80;
    public static final int MOBAPAD_PC_KEY_VOLUME_DOWN = 0x81;
    public static final int MOBAPAD_PC_KEY_LOCKING_CAPS_LOCK = 0x82;
    public static final int MOBAPAD_PC_KEY_LOCKING_NUM_LOCK = 0x83;
    public static final int MOBAPAD_PC_KEY_LOCKING_SCROLL_LOCK = 0x84;
    public static final int MOBAPAD_PC_KEY_KEYPAD_COMMA = 0x85;
    public static final int MOBAPAD_PC_KEY_KEYPAD_EQUAL_SIGN = 0x86;
    public static final int MOBAPAD_PC_KEY_INTERNATIONAL_1 = 0x87;
    public static final int MOBAPAD_PC_KEY_INTERNATIONAL_2 = 0x88;
    public static final int MOBAPAD_PC_KEY_INTERNATIONAL_3 = 0x89;
    public static final int MOBAPAD_PC_KEY_INTERNATIONAL_4 = 0x8A;
    public static final int MOBAPAD_PC_KEY_INTERNATIONAL_5 = 0x8B;
    public static final int MOBAPAD_PC_KEY_INTERNATIONAL_6 = 0x8C;
    public static final int MOBAPAD_PC_KEY_INTERNATIONAL_7 = 0x8D;
    public static final int MOBAPAD_PC_KEY_INTERNATIONAL_8 = 0x8E;
    public static final int MOBAPAD_PC_KEY_INTERNATIONAL_9 = 0x8F;
    public static final int MOBAPAD_PC_KEY_LANG_1 = 0x90;
    public static final int MOBAPAD_PC_KEY_LANG_2 = 0x91;
    public static final int MOBAPAD_PC_KEY_LANG_3 = 0x92;
    public static final int MOBAPAD_PC_KEY_LANG_4 = 0x93;
    public static final int MOBAPAD_PC_KEY_LANG_5 = 0x94;
    public static final int MOBAPAD_PC_KEY_LANG_6 = 0x95;
    public static final int MOBAPAD_PC_KEY_LANG_7 = 0x96;
    public static final int MOBAPAD_PC_KEY_LANG_8 = 0x97;
    public static final int MOBAPAD_PC_KEY_LANG_9 = 0x98;
    public static final int MOBAPAD_PC_KEY_ALTERNATE_ERASE = 0x99;
    public static final int MOBAPAD_PC_KEY_SYS_REQ_ATTENTION = 0x9A;
    public static final int MOBAPAD_PC_KEY_CANCEL = 0x9B;
    public static final int MOBAPAD_PC_KEY_CLEAR = 0x9C;
    public static final int MOBAPAD_PC_KEY_PRIOR = 0x9D;
    public static final int MOBAPAD_PC_KEY_RETURN_KEY = 0x9E;
    public static final int MOBAPAD_PC_KEY_SEPARATOR = 0x9F;
    public static final int MOBAPAD_PC_KEY_OUT = 0xA0;
    public static final int MOBAPAD_PC_KEY_OPER = 0xA1;
    public static final int MOBAPAD_PC_KEY_CLEAR_AGAIN = 0xA2;
    public static final int MOBAPAD_PC_KEY_CR_SEL_PROPS = 0xA3;
    public static final int MOBAPAD_PC_KEY_EX_SEL = 0xA4;
    public static final int MOBAPAD_PC_KEY_KEYPAD_00 = 0xB0;
    public static final int MOBAPAD_PC_KEY_KEYPAD_000 = 0xB1;
    public static final int MOBAPAD_PC_KEY_THOUSANDS_SEPARATOR = 0xB2;
    public static final int MOBAPAD_PC_KEY_DECIMAL_SEPARATOR = 0xB3;
    public static final int MOBAPAD_PC_KEY_CURRENCY_UNIT = 0xB4;
    public static final int MOBAPAD_PC_KEY_CURRENCY_SUB_UNIT = 0xB5;
    public static final int MOBAPAD_PC_KEY_KEYPAD_LEFT_PAREN = 0xB6;
    public static final int MOBAPAD_PC_KEY_KEYPAD_RIGHT_PAREN = 0xB7;
    public static final int MOBAPAD_PC_KEY_KEYPAD_LEFT_BRACE = 0xB8;
    public static final int MOBAPAD_PC_KEY_KEYPAD_RIGHT_BRACE = 0xB9;
    public static final int MOBAPAD_PC_KEY_KEYPAD_TAB = 0xBA;
    public static final int MOBAPAD_PC_KEY_KEYPAD_BACKSPACE = 0xBB;
    public static final int MOBAPAD_PC_KEY_KEYPAD_A = 0xBC;
    public static final int MOBAPAD_PC_KEY_KEYPAD_B = 0xBD;
    public static final int MOBAPAD_PC_KEY_KEYPAD_C = 0xBE;
    public static final int MOBAPAD_PC_KEY_KEYPAD_D = 0xBF;
    public static final int MOBAPAD_PC_KEY_KEYPAD_E = 0xC0;
    public static final int MOBAPAD_PC_KEY_KEYPAD_F = 0xC1;
    public static final int MOBAPAD_PC_KEY_KEYPAD_XOR = 0xC2;
    public static final int MOBAPAD_PC_KEY_KEYPAD_CARET = 0xC3;
    public static final int MOBAPAD_PC_KEY_KEYPAD_PERCENT = 0xC4;
    public static final int MOBAPAD_PC_KEY_KEYPAD_LESS_THAN = 0xC5;
    public static final int MOBAPAD_PC_KEY_KEYPAD_GREATER_THAN = 0xC6;
    public static final int MOBAPAD_PC_KEY_KEYPAD_AMPERSAND = 0xC7;
    public static final int MOBAPAD_PC_KEY_KEYPAD_DOUBLE_AND = 0xC8;
    public static final int MOBAPAD_PC_KEY_KEYPAD_PIPE = 0xC9;
    public static final int MOBAPAD_PC_KEY_KEYPAD_DOUBLE_PIPE = 0xCA;
    public static final int MOBAPAD_PC_KEY_KEYPAD_COLON = 0xCB;
    public static final int MOBAPAD_PC_KEY_KEYPAD_HASH = 0xCC;
    public static final int MOBAPAD_PC_KEY_KEYPAD_SPACE = 0xCD;
    public static final int MOBAPAD_PC_KEY_KEYPAD_AT = 0xCE;
    public static final int MOBAPAD_PC_KEY_KEYPAD_EXCLAMATION = 0xCF;
    public static final int MOBAPAD_PC_KEY_KEYPAD_MEMORY_STORE = 0xD0;
    public static final int MOBAPAD_PC_KEY_KEYPAD_MEMORY_RECALL = 0xD1;
    public static final int MOBAPAD_PC_KEY_KEYPAD_MEMORY_CLEAR = 0xD2;
    public static final int MOBAPAD_PC_KEY_KEYPAD_MEMORY_ADD = 0xD3;
    public static final int MOBAPAD_PC_KEY_KEYPAD_MEMORY_SUBTRACT = 0xD4;
    public static final int MOBAPAD_PC_KEY_KEYPAD_MEMORY_MULTIPLY = 0xD5;
    public static final int MOBAPAD_PC_KEY_KEYPAD_MEMORY_DIVIDE = 0xD6;
    public static final int MOBAPAD_PC_KEY_KEYPAD_PLUS_MINUS = 0xD7;
    public static final int MOBAPAD_PC_KEY_KEYPAD_CLEAR = 0xD8;
    public static final int MOBAPAD_PC_KEY_KEYPAD_CLEAR_ENTRY = 0xD9;
    public static final int MOBAPAD_PC_KEY_KEYPAD_BINARY = 0xDA;
    public static final int MOBAPAD_PC_KEY_KEYPAD_OCTAL = 0xDB;
    public static final int MOBAPAD_PC_KEY_KEYPAD_DECIMAL = 0xDC;
    public static final int MOBAPAD_PC_KEY_KEYPAD_HEXADECIMAL = 0xDD;
    /**
     * Modifiers run Control, Shift, Alt, GUI for the left side at 0xE0 to 0xE3, then the right
     * side, so right equals left plus 4: LEFT_SHIFT 0xE1 + 4 = RIGHT_SHIFT 0xE5. The same numbers
     * appear as M9S stick bytes, but those are negative (MOBAPAD_M9S_KEY_L_LEFT is -31, LEFT_SHIFT
     * is 225), so == never mixes them up unless a byte is masked.
     */
    public static final int MOBAPAD_PC_KEY_LEFT_CONTROL = 0xE0;
    public static final int MOBAPAD_PC_KEY_LEFT_SHIFT = 0xE1;
    public static final int MOBAPAD_PC_KEY_LEFT_ALT = 0xE2;
    public static final int MOBAPAD_PC_KEY_LEFT_GUI = 0xE3;
    public static final int MOBAPAD_PC_KEY_RIGHT_CONTROL = 0xE4;
    public static final int MOBAPAD_PC_KEY_RIGHT_SHIFT = 0xE5;
    public static final int MOBAPAD_PC_KEY_RIGHT_ALT = 0xE6;
    public static final int MOBAPAD_PC_KEY_RIGHT_GUI = 0xE7;

    /**
     * Device type modes are declared out of order but take distinct values: -1 none, 0 default, 1
     * new, 2 old, 3 ML35, 4 chitu, 5 SZX3HD, 6 Szx3s, 7 Szx3Pro.
     */
    public static final int DEVICE_TYPE_MODE_SZX3HD = 5;

    // Chitu Start
    public static final int DEVICE_TYPE_MODE_CHITU2_PRO2 = 4;
    // Chitu End

    // ML35 Start
    public static final int DEVICE_TYPE_MODE_ML35 = 3;
    // ML35 End

    public static final int DEVICE_TYPE_MODE_Szx3s = 6;

    public static final int DEVICE_TYPE_MODE_Szx3Pro = 7;

    /**
     * The three generic modes 0 to 2 come before every model-specific mode, and NONE -1 is below
     * them all.
     */
    public static final int DEVICE_TYPE_MODE_DEFAULT = 0;
    public static final int DEVICE_TYPE_MODE_NEW = 1;
    public static final int DEVICE_TYPE_MODE_OLD = 2;
    public static final int DEVICE_TYPE_MODE_NONE = -1;

    /**
     * Mouse actions are numbered 1 to 7 in a row, with 0 left unused.
     */
    public static final int MOBAPAD_MOUSE_KEY_LEFT_BUTTON = 0x01;
    public static final int MOBAPAD_MOUSE_KEY_RIGHT_BUTTON = 0x02;
    public static final int MOBAPAD_MOUSE_KEY_MIDDLE_BUTTON = 0x03;
    public static final int MOBAPAD_MOUSE_KEY_SCROLL_UP = 0x04;
    public static final int MOBAPAD_MOUSE_KEY_SCROLL_DOWN = 0x05;
    public static final int MOBAPAD_MOUSE_KEY_BACKWARD = 0x06;
    public static final int MOBAPAD_MOUSE_KEY_FORWARD = 0x07;

    /**
     * Generic label set; its shoulder labels L1, R1, L2, R2 differ from the NEW_ set's LB, RB, LT,
     * RT.
     */
    public static final String GAME_PAD_BTN_M1 = "M1";
    public static final String GAME_PAD_BTN_M2 = "M2";
    public static final String GAME_PAD_BTN_M3 = "M3";
    public static final String GAME_PAD_BTN_M4 = "M4";

    public static final String GAME_PAD_BTN_A = "A";
    public static final String GAME_PAD_BTN_B = "B";
    public static final String GAME_PAD_BTN_C = "C";
    public static final String GAME_PAD_BTN_X = "X";
    public static final String GAME_PAD_BTN_Y = "Y";

    public static final String GAME_PAD_BTN_L1 = "L1";
    public static final String GAME_PAD_BTN_R1 = "R1";
    public static final String GAME_PAD_BTN_L2 = "L2";
    public static final String GAME_PAD_BTN_R2 = "R2";

    public static final String GAME_PAD_BTN_L3 = "L3";
    public static final String GAME_PAD_BTN_R3 = "R3";

    public static final String GAME_PAD_BTN_PLUS = "+";
    public static final String GAME_PAD_BTN_MINUS = "-";

    /**
     * Lowercase word labels, not symbols.
     */
    public static final String GAME_PAD_BTN_HOME = "home";
    public static final String GAME_PAD_BTN_SETTING = "setting";

    public static final String GAME_PAD_BTN_MENU = "menu";

    public static final String GAME_PAD_BTN_RIGHT = "▶";
    public static final String GAME_PAD_BTN_LEFT = "◀";
    public static final String GAME_PAD_BTN_UP = "▲";
    public static final String GAME_PAD_BTN_DOWN = "▼";

    /**
     * The NEW_ set adds three numbered buttons, and its shoulder labels have the same content as
     * the ML35 ones.
     */
    public static final String GAME_PAD_BTN_NEW_BTN_1 = "BTN_1";
    public static final String GAME_PAD_BTN_NEW_BTN_2 = "BTN_2";
    public static final String GAME_PAD_BTN_NEW_BTN_3 = "BTN_3";
    public static final String GAME_PAD_BTN_NEW_L1 = "LB";
    public static final String GAME_PAD_BTN_NEW_R1 = "RB";
    public static final String GAME_PAD_BTN_NEW_L2 = "LT";
    public static final String GAME_PAD_BTN_NEW_R2 = "RT";

    public static final String GAME_PAD_BTN_NEW_L3 = "L3";
    public static final String GAME_PAD_BTN_NEW_R3 = "R3";
    /**
     * A single non-ASCII character labelling the empty choice; it is compared by content like any
     * other label.
     */
    public static final String GAME_PAD_BTN_NEW_EMPTY = "无";

    /**
     * Two-value flag for who recommended an entry, 0 or 1.
     */
    public static final int RECOMMENDED_BY_UP = 0;
    public static final int RECOMMENDED_BY_OFFICIAL = 1;

    /**
     * Generic stick labels with the same content as the GAME_PAD_ML35_ROCKER_ labels, so equals
     * treats the two sets alike.
     */
    public static final String GAME_PAD_ROCKER_L_RIGHT = "L→";
    public static final String GAME_PAD_ROCKER_L_LEFT = "L←";
    public static final String GAME_PAD_ROCKER_L_UP = "L↑";
    public static final String GAME_PAD_ROCKER_L_DOWN = "L↓";
    public static final String GAME_PAD_ROCKER_L_UP_LEFT = "L↖";
    public static final String GAME_PAD_ROCKER_L_DOWN_LEFT = "L↙";
    public static final String GAME_PAD_ROCKER_L_UP_RIGHT = "L↗";
    public static final String GAME_PAD_ROCKER_L_DOWN_RIGHT = "L↘";
    public static final String GAME_PAD_ROCKER_L_CENTER = "L";

    public static final String GAME_PAD_ROCKER_R_CENTER = "R";
    public static final String GAME_PAD_ROCKER_R_RIGHT = "R→";
    public static final String GAME_PAD_ROCKER_R_LEFT = "R←";
    public static final String GAME_PAD_ROCKER_R_UP = "R↑";
    public static final String GAME_PAD_ROCKER_R_DOWN = "R↓";
    public static final String GAME_PAD_ROCKER_R_UP_LEFT = "R↖";
    public static final String GAME_PAD_ROCKER_R_DOWN_LEFT = "R↙";
    public static final String GAME_PAD_ROCKER_R_UP_RIGHT = "R↗";
    public static final String GAME_PAD_ROCKER_R_DOWN_RIGHT = "R↘";

    /**
     * Directions go clockwise from UP 1 in 45-degree steps, with RELEASE 0 for centered, so the
     * angle is (v - 1) × 45. The opposite of v in 1 to 8 is (v + 3) % 8 + 1: UP 1 gives 5 DOWN,
     * LEFT_UP 8 gives 4 RIGHT_DOWN. Check RELEASE first, as 0 would map to 4. This order differs
     * from the M9S low-nibble directions.
     */
    public static final int ROCKER_RELEASE = 0;
    public static final int ROCKER_RIGHT = 3;
    public static final int ROCKER_LEFT = 7;
    public static final int ROCKER_UP = 1;
    public static final int ROCKER_DOWN = 5;
    public static final int ROCKER_RIGHT_UP = 2;
    public static final int ROCKER_RIGHT_DOWN = 4;
    public static final int ROCKER_LEFT_DOWN = 6;
    public static final int ROCKER_LEFT_UP = 8;

    /**
     * MOBAPAD and MOBAPAD_SCAN hold the same uppercase text, so a case-sensitive startsWith
     * against them does not match the mixed-case "Mobapad" scan names.
     */
    public static final String MOBAPAD = "MOBAPAD";
    public static final String MOBAPAD_SCAN = "MOBAPAD";
    /**
     * Opaque tags whose text does not always repeat the field name (the SZX3HD field holds an
     * M12HD tag), so refer to them through the field.
     */
    public static final String SCAN_MOBAPAD_SZX3HDLR = "SCAN_MOBAPAD_M12HDLR";
    public static final String SCAN_MOBAPAD_Szx3sLR = "SCAN_MOBAPAD_M12SLR";
    public static final String SCAN_MOBAPAD_Szx3ProLR = "SCAN_MOBAPAD_M12ProLR";
    /**
     * Choice codes 66 to 99 stay clear of the DEVICE_TYPE_MODE range -1 to 7, so the two kinds of
     * id cannot collide.
     */
    public static final int DEVICE_CHOOSE_TYPE_M12HD = 77;
    public static final int DEVICE_CHOOSE_TYPE_M12S = 66;
    public static final int DEVICE_CHOOSE_TYPE_M12PRO = 78;

    /**
     * The S1 and M6HD choices take 99 and 88, distinct from the three M12 choices above.
     */
    public static final int DEVICE_CHOOSE_TYPE_S1 = 99;
    public static final int DEVICE_CHOOSE_TYPE_M6HD = 88;
}
