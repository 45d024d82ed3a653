package com.quavetro.platform.util;

/**
 * 键值
 */
public class KeyBoardManager {

    /**
     * QWERTY Keyboard
     */
    public static final int KEY_A = 0x04;
    /**
     * Letters are contiguous from 0x04 to 0x1D, so a letter's code is KEY_A + (c - 'A'). For
     * example, 'C' gives 0x04 + 2 = 0x06.
     */
    public static final int KEY_B = 0x05;
    public static final int KEY_C = 0x06;
    public static final int KEY_D = 0x07;
    public static final int KEY_E = 0x08;
    public static final int KEY_F = 0x09;
    public static final int KEY_G = 0x0A;
    public static final int KEY_H = 0x0B;
    public static final int KEY_I = 0x0C;
    public static final int KEY_J = 0x0D;
    public static final int KEY_K = 0x0E;
    public static final int KEY_L = 0x0F;
    public static final int KEY_M = 0x10;
    public static final int KEY_N = 0x11;
    public static final int KEY_O = 0x12;
    public static final int KEY_P = 0x13;
    public static final int KEY_Q = 0x14;
    public static final int KEY_R = 0x15;
    public static final int KEY_S = 0x16;
    public static final int KEY_T = 0x17;
    public static final int KEY_U = 0x18;
    public static final int KEY_V = 0x19;
    public static final int KEY_W = 0x1A;
    public static final int KEY_X = 0x1B;
    public static final int KEY_Y = 0x1C;
    public static final int KEY_Z = 0x1D;

    /**
     * Digits 1 to 9 run from 0x1E to 0x26, and 0 comes after 9 at 0x27. So digit d in 1..9 has
     * code 0x1D + d, while 0 has to be handled separately.
     */
    public static final int KEY_1 = 0x1E;
    public static final int KEY_2 = 0x1F;
    public static final int KEY_3 = 0x20;

    public static final int KEY_4 = 0x21;
    public static final int KEY_5 = 0x22;
    public static final int KEY_6 = 0x23;

    public static final int KEY_7 = 0x24;
    public static final int KEY_8 = 0x25;
    public static final int KEY_9 = 0x26;

    public static final int KEY_0 = 0x27;
    public static final int KEY_ENTER = 0x28;
    public static final int KEY_ESC = 0x29;
    public static final int KEY_BACKSPACE = 0x2A;
    public static final int KEY_TAB = 0x2B;
    public static final int KEY_SPACE = 0x2C;
    public static final int KEY_LINE = 0x2D;
    public static final int KEY_EQUAL = 0x2E;
    public static final int KEY_LEFT_SQUARE = 0x2F;
    public static final int KEY_RIGHT_SQUARE = 0x30;
    public static final int KEY_RIGHT_SLASH = 0x31;
    /**
     * These punctuation codes are not in declaration order: 0x31, 0x38 and 0x33 to 0x35 are
     * interleaved. Code arithmetic cannot be used across this block.
     */
    public static final int KEY_LEFT_SLASH = 0x38;
    public static final int KEY_TILDE = 0x35;
    public static final int KEY_QUOTATION = 0x34;
    public static final int KEY_SEMICOLON = 0x33;
    public static final int KEY_CAPS = 0x39;//caps lock

    /**
     * F1 to F12 are contiguous, so Fn has code 0x3A + (n - 1). For example, F5 gives 0x3E.
     */
    public static final int KEY_F1 = 0x3A;
    public static final int KEY_F2 = 0x3B;
    public static final int KEY_F3 = 0x3C;
    public static final int KEY_F4 = 0x3D;
    public static final int KEY_F5 = 0x3E;
    public static final int KEY_F6 = 0x3F;
    public static final int KEY_F7 = 0x40;
    public static final int KEY_F8 = 0x41;
    public static final int KEY_F9 = 0x42;
    public static final int KEY_F10 = 0x43;
    public static final int KEY_F11 = 0x44;
    public static final int KEY_F12 = 0x45;
    public static final int KEY_INSERT = 0x49;
    public static final int KEY_RIGHT = 0x4F;
    public static final int KEY_LEFT = 0x50;
    public static final int KEY_DOWN = 0x51;
    public static final int KEY_UP = 0x52;
    public static final int KEY_PERIOD = 0x37;
    public static final int KEY_COMMA = 0x36;
    public static final int KEY_DELETE = 0x4C;

    /**
     * Modifiers occupy 0xE0 to 0xE7, which is 0xE0 plus the bit index used by KeyBoardBean. For
     * example, left alt is 0xE0 + 2.
     */
    public static final int KEY_LEFT_CTRL = 0xE0;//左ctrl
    public static final int KEY_LEFT_SHIFT = 0xE1;//左shift
    public static final int KEY_LEFT_ALT = 0xE2;//左alt
    public static final int KEY_LEFT_GUI = 0xE3;//左gui（win键）
    public static final int KEY_RIGHT_CTRL = 0xE4;//右ctrl
    public static final int KEY_RIGHT_SHIFT = 0xE5;//右shift
    public static final int KEY_RIGHT_ALT = 0xE6;//右alt
    public static final int KEY_RIGHT_GUI = 0xE7;//右gui（win键）

    /**
     * KEYPAD
     */
    public static final int KEYPAD_NUM = 0x53;

    public static final int KEYPAD_BIAS = 0x54;//'/'
    public static final int KEYPAD_STAR = 0x55;//*
    public static final int KEYPAD_MINUS = 0x56;//-
    public static final int KEYPAD_PLUS = 0x57;
    public static final int KEYPAD_ENTER = 0x58;


    /**
     * Keypad 1 to 9 run from 0x59 to 0x61, with keypad 0 after them at 0x62, the same order as the
     * main digit row.
     */
    public static final int KEYPAD_1 = 0x59;
    public static final int KEYPAD_2 = 0x5A;
    public static final int KEYPAD_3 = 0x5B;
    public static final int KEYPAD_4 = 0x5C;
    public static final int KEYPAD_5 = 0x5D;
    public static final int KEYPAD_6 = 0x5E;
    public static final int KEYPAD_7 = 0x5F;
    public static final int KEYPAD_8 = 0x60;
    public static final int KEYPAD_9 = 0x61;
    public static final int KEYPAD_0 = 0x62;
    /**
     * These keypad navigation codes lie inside the main block from 0x4A to 0x4E, not among the
     * other keypad codes.
     */
    public static final int KEYPAD_HOME = 0x4A;
    public static final int KEYPAD_PAGE_UP = 0x4B;
    public static final int KEYPAD_END = 0x4D;
    public static final int KEYPAD_PAGE_DOWN = 0x4E;

    public static final int KEYPAD_SPOT_DEL = 0x63;

    public static final int KEYBOARD_EQUAL = 0x67;

    /**
     * 0x68 - 0x73 为F13 - F24
     */
    public static final int KEYBOARD_F13 = 0x68;
    /**
     * F13 to F24 continue as 0x68 + (n - 13). For example, F20 gives 0x6F.
     */
    public static final int KEYBOARD_F14 = 0x69;
    public static final int KEYBOARD_F15 = 0x6A;
    public static final int KEYBOARD_F16 = 0x6B;
    public static final int KEYBOARD_F17 = 0x6C;
    public static final int KEYBOARD_F18 = 0x6D;
    public static final int KEYBOARD_F19 = 0x6E;
    public static final int KEYBOARD_F20 = 0x6F;
    public static final int KEYBOARD_F21 = 0x70;
    public static final int KEYBOARD_F22 = 0x71;
    public static final int KEYBOARD_F23 = 0x72;
    public static final int KEYBOARD_F24 = 0x73;

    /**
     * keyboard app元键值
     */
    public static final int KEYBOARD_NON_US = 0x64;// Keyboard Non-US \ and |
    public static final int KEYBOARD_APPLICATION = 0x65;// Keyboard Application
    public static final int KEYBOARD_POWER = 0x66;// Keyboard Power

    /**
     * keyboard app 通用键值
     */
    public static final int KEYBOARD_EXECUTE = 0x74;// Keyboard Execute
    public static final int KEYBOARD_HELP = 0x75;//Keyboard Help
    public static final int KEYBOARD_MENU = 0x76;// Keyboard Menu
    public static final int KEYBOARD_SELECT = 0x77;//Keyboard Select
    public static final int KEYBOARD_STOP = 0x78;//Keyboard Stop
    public static final int KEYBOARD_AGAIN = 0x79;//Keyboard Again
    public static final int KEYBOARD_UNDO = 0x7A;//Keyboard Undo
    public static final int KEYBOARD_CUT = 0x7B;//Keyboard Cut
    public static final int KEYBOARD_COPY = 0x7C;//Keyboard Copy
    public static final int KEYBOARD_PASTE = 0x7D;//Keyboard Paste
    public static final int KEYBOARD_FIND = 0x7E;//Keyboard Find
    public static final int KEYBOARD_MUTE = 0x7F;//Keyboard Mute
    /**
     * From here the codes exceed 0x7F. They still fit in one unsigned byte, but they become
     * negative if stored in a Java byte.
     */
    public static final int KEYBOARD_VOLUME_UP = 0x80;//Keyboard Volume Up
    public static final int KEYBOARD_VOLUME_DOWN = 0x81;//Keyboard Volume Down
    public static final int KEYBOARD_LOCKING_CAPS_LOCK = 0x82;//Keyboard Locking Caps Lock
    public static final int KEYBOARD_LOCKING_NUM_LOCK = 0x83;//Keyboard Locking Num Lock
    public static final int KEYBOARD_LOCKING_SCROLL_LOCK = 0x84;//Keyboard Locking Scroll Lock
    public static final int KEYBOARD_COMMA = 0x85;//Keyboard Comma
    public static final int KEYBOARD_EQUAL_SIGN = 0x86;//Keyboard Equal Sign
    public static final int KEYBOARD_INTERNATIONAL1 = 0x87;//Keyboard International1
    public static final int KEYBOARD_INTERNATIONAL2 = 0x88;//Keyboard International2
    public static final int KEYBOARD_INTERNATIONAL3 = 0x89;//Keyboard International3
    public static final int KEYBOARD_INTERNATIONAL4 = 0x8A;//Keyboard International4
    public static final int KEYBOARD_INTERNATIONAL5 = 0x8B;//Keyboard International5
    public static final int KEYBOARD_INTERNATIONAL6 = 0x8C;//Keyboard International6
    public static final int KEYBOARD_INTERNATIONAL7 = 0x8D;//Keyboard International7
    public static final int KEYBOARD_INTERNATIONAL8 = 0x8E;//Keyboard International8
    public static final int KEYBOARD_INTERNATIONAL9 = 0x8F;//Keyboard International9
    public static final int KEYBOARD_LANG1 = 0x90;//Keyboard LANG1
    public static final int KEYBOARD_LANG2 = 0x91;//Keyboard LANG2
    public static final int KEYBOARD_LANG3 = 0x92;//Keyboard LANG3
    public static final int KEYBOARD_LANG4 = 0x93;//Keyboard LANG4
    public static final int KEYBOARD_LANG5 = 0x94;//Keyboard LANG5
    public static final int KEYBOARD_LANG6 = 0x95;//Keyboard LANG6
    public static final int KEYBOARD_LANG7 = 0x96;//Keyboard LANG7
    public static final int KEYBOARD_LANG8 = 0x97;//Keyboard LANG8
    public static final int KEYBOARD_LANG9 = 0x98;//Keyboard LANG9
    public static final int KEYBOARD_ALTERNATE_ERASE = 0x99;//Keyboard Alternate Erase
    public static final int KEYBOARD_SYS_REQ = 0x9A;//Keyboard SysReq/Attention
    public static final int KEYBOARD_CANCEL = 0x9B;//Keyboard Cancel
    public static final int KEYBOARD_CLEAR = 0x9C;//Keyboard Clear
    public static final int KEYBOARD_PRIOR = 0x9D;//Keyboard Prior
    public static final int KEYBOARD_RETURN = 0x9E;//Keyboard Return
    public static final int KEYBOARD_SEPARATOR = 0x9F;//Keyboard Separator
    public static final int KEYBOARD_OUT = 0xA0;//Keyboard Out
    public static final int KEYBOARD_OPER = 0xA1;//Keyboard Oper
    public static final int KEYBOARD_CLEAR_AGAIN = 0xA2;//Keyboard Clear/Again
    public static final int KEYBOARD_CRSEL_PROPS = 0xA3;//Keyboard CrSel/Props
    public static final int KEYBOARD_EXSEL = 0xA4;//Keyboard ExSel

    /**
     * The memory keypad codes from 0xD0 to 0xDD are declared before 0xB0 to 0xCF, so declaration
     * order is not numeric order.
     */
    public static final int KEYPAD_MEMORY_STORE = 0xD0;//Keypad Memory Store
    public static final int KEYPAD_MEMORY_RECALL = 0xD1;//Keypad Memory Recall
    public static final int KEYPAD_MEMORY_CLEAR = 0xD2;//Keypad Memory Clear
    public static final int KEYPAD_MEMORY_ADD = 0xD3;//Keypad Memory Add
    public static final int KEYPAD_MEMORY_SUBTRACT = 0xD4;//Keypad Memory Subtract
    public static final int KEYPAD_MEMORY_MULTIPLY = 0xD5;//Keypad Memory Multiply
    public static final int KEYPAD_MEMORY_DIVIDE = 0xD6;//Keypad Memory Divide
    public static final int KEYPAD_ADD_OR_SUBTRACT = 0xD7;//Keypad Add/Subtract
    public static final int KEYPAD_CLEAR = 0xD8;//Keypad Clear
    public static final int KEYPAD_CLEAR_ENTRY = 0xD9;//Keypad Clear Entry
    public static final int KEYPAD_BINARY = 0xDA;//Keypad Binary
    public static final int KEYPAD_OCTAL = 0xDB;//Keypad Octal
    public static final int KEYPAD_DECIMAL = 0xDC;//Keypad Decimal
    public static final int KEYPAD_HEXADECIMAL = 0xDD;//Keypad Hexadecimal

    public static final int KEYBOARD_ZERO_ZERO = 0xB0;//Keypad 00
    public static final int KEYBOARD_ZERO_ZERO_ZERO = 0xB1;//Keypad 000
    public static final int THOUSANDS_SEPARATOR = 0xB2;//Thousands Separator
    public static final int DECIMAL_SEPARATOR = 0xB3;//Decimal Separator
    public static final int CURRENCY_UNIT = 0xB4;//Currency Unit
    public static final int CURRENCY_SUB_UNIT = 0xB5;//Currency Sub-unit
    public static final int KEYPAD_L_PARENTHESIS = 0xB6;//Keypad ( (Left Parenthesis)
    public static final int KEYPAD_R_PARENTHESIS = 0xB7;//Keypad ) (Right Parenthesis)
    public static final int KEYPAD_L_CURLY_BRACES = 0xB8;//Keypad { (Left Brace)
    public static final int KEYPAD_R_CURLY_BRACES = 0xB9;//Keypad } (Right Brace)
    public static final int KEYPAD_TAB = 0xBA;//Keypad Tab (HT)
    public static final int KEYPAD_BACKSPACE = 0xBB;//Keypad Backspace (BS)
    public static final int KEYPAD_A = 0xBC;//Keypad A
    public static final int KEYPAD_B = 0xBD;//Keypad B
    public static final int KEYPAD_C = 0xBE;//Keypad C
    public static final int KEYPAD_D = 0xBF;//Keypad D
    public static final int KEYPAD_E = 0xC0;//Keypad E
    public static final int KEYPAD_F = 0xC1;//Keypad F
    public static final int KEYPAD_XOR = 0xC2;//Keypad XOR
    public static final int KEYPAD_UP_ARROW = 0xC3;//Keypad ^
    public static final int KEYPAD_PERCENTAGE_SIGN = 0xC4;//Keypad %
    public static final int KEYPAD_LEFT_ARROW = 0xC5;//Keypad <
    public static final int KEYPAD_RIGHT_ARROW = 0xC6;//Keypad >
    public static final int KEYPAD_AND_SIGN = 0xC7;//Keypad &
    public static final int KEYPAD_AND2_SIGN = 0xC8;//Keypad &&
    public static final int KEYPAD_PIPE_SIGN = 0xC9;//Keypad |
    public static final int KEYPAD_PIPE2_SIGN = 0xCA;//Keypad ||
    public static final int KEYPAD_COLON_SIGN = 0xCB;//Keypad : (Colon)
    public static final int KEYPAD_SHARP_SIGN = 0xCC;//Keypad #
    public static final int KEYPAD_SPACE_SIGN = 0xCD;//Keypad Space
    public static final int KEYPAD_AT_SIGN = 0xCE;//Keypad @
    public static final int KEYPAD_EXCLAMATION_SIGN = 0xCF;//Keypad !
}
