/*
 * Holds the fixed key table for this controller and answers lookups on it. Three lists of
 * KeyBaseInfo are joined into allKeys, and three maps built from allKeys index each entry by code,
 * logic name and display text. The find and text methods read those maps. The icon, test-screen
 * and mapping-rule methods instead switch on raw key codes, so a code can have an icon or a rule
 * without a table entry, as 173 does.
 */
package com.fenrotia.mobapad.newPro.config.key

import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.newPro.inter.IKeyInfoProvider

object KeyInfosM12Pro : IKeyInfoProvider {
    override fun getLeftKeys(): List<KeyBaseInfo> = leftMappingKeys

    override fun getRightKeys(): List<KeyBaseInfo> = rightMappingKeys

    /**
     * These keys are returned by getLeftKeys, and their codes also seed testScreenKeyCodes.
     */
    private val leftMappingKeys = listOf(
        KeyBaseInfo(164, "L1", "L", "L1/L"),
        KeyBaseInfo(165, "L2", "ZL", "L2/ZL"),
        KeyBaseInfo(166, "L3", "L3"),
        KeyBaseInfo(170, "-", "-", "MINUS(-)"),
        KeyBaseInfo(172, "menu", "MENU"),
        KeyBaseInfo(2, "M2", "M2"),
        KeyBaseInfo(209, "◀", "◀", "LEFT"),
        KeyBaseInfo(210, "▶", "▶", "RIGHT"),
        KeyBaseInfo(211, "▲", "▲", "UP"),
        KeyBaseInfo(212, "▼", "▼", "DOWN"),
    )

    /**
     * These keys are returned by getRightKeys and are also part of testScreenKeyCodes.
     */
    private val rightMappingKeys = listOf(
        KeyBaseInfo(160, "A", "A"),
        KeyBaseInfo(161, "B", "B"),
        KeyBaseInfo(162, "X", "X"),
        KeyBaseInfo(163, "Y", "Y"),
        KeyBaseInfo(167, "R1", "R", "R1/R"),
        KeyBaseInfo(168, "R2", "ZR", "R2/ZR"),
        KeyBaseInfo(169, "R3", "R3"),
        KeyBaseInfo(171, "+", "+", "PLUS(+)"),
        KeyBaseInfo(174, "C", "C"),
        KeyBaseInfo(1, "M1", "M1"),
    )

    /**
     * These keys are reachable only through allKeys and the lookup maps, not through getLeftKeys
     * or getRightKeys. Entries given only a code and a keyLogic use that keyLogic as both display
     * and debug text, so KeyBaseInfo(225, "L←") shows "L←" everywhere.
     */
    private val additionalKeys = listOf(
        KeyBaseInfo(3, "M3", "M3"),
        KeyBaseInfo(4, "M4"),
        KeyBaseInfo(5, "M5"),
        KeyBaseInfo(6, "M6"),
        KeyBaseInfo(7, "M7"),
        KeyBaseInfo(8, "M8"),
        KeyBaseInfo(9, "M9"),
        KeyBaseInfo(208, "CROSS", "十字键", "CROSS"),
        KeyBaseInfo(213, "CROSS_LEFT_UP", "↖", "LEFT_UP"),
        KeyBaseInfo(214, "CROSS_RIGHT_UP", "↗", "RIGHT_UP"),
        KeyBaseInfo(215, "CROSS_LEFT_DOWN", "↙", "LEFT_DOWN"),
        KeyBaseInfo(216, "CROSS_RIGHT_DOWN", "↘", "RIGHT_DOWN"),
        KeyBaseInfo(224, "LEFT_JOYSTICK", "L摇杆", "LEFT_JOYSTICK"),
        KeyBaseInfo(225, "L←"),
        KeyBaseInfo(226, "L→"),
        KeyBaseInfo(227, "L↑"),
        KeyBaseInfo(228, "L↓"),
        KeyBaseInfo(229, "L↖"),
        KeyBaseInfo(230, "L↗"),
        KeyBaseInfo(231, "L↙"),
        KeyBaseInfo(232, "L↘"),
        KeyBaseInfo(240, "RIGHT_JOYSTICK", "R摇杆", "RIGHT_JOYSTICK"),
        KeyBaseInfo(241, "R←"),
        KeyBaseInfo(242, "R→"),
        KeyBaseInfo(243, "R↑"),
        KeyBaseInfo(244, "R↓"),
        KeyBaseInfo(245, "R↖"),
        KeyBaseInfo(246, "R↗"),
        KeyBaseInfo(247, "R↙"),
        KeyBaseInfo(248, "R↘"),
        KeyBaseInfo(17, "L_SETTING", "L Setting"),
        KeyBaseInfo(18, "R_SETTING", "R Setting"),
        KeyBaseInfo(19, "L_SR", "L SR"),
        KeyBaseInfo(20, "L_SL", "L SL"),
        KeyBaseInfo(21, "R_SR", "R SR"),
        KeyBaseInfo(22, "R_SL", "R SL"),
        KeyBaseInfo(175, "LEFT_TURBO", "T(左)"),
        KeyBaseInfo(0, "DEFAULT", "自身"),
        KeyBaseInfo(255, "EMPTY", "EMPTY", "空"),
    )

    /**
     * The order is left, then right, then additional, and getLeftKeys and getRightKeys expose only the
     * first two lists.
     */
    val allKeys: List<KeyBaseInfo> = leftMappingKeys + rightMappingKeys + additionalKeys
    /**
     * The set holds the left and right codes plus 173, 0x11 and 0x12. Code 173 has no table entry,
     * while 0x11 and 0x12 are 17 and 18, the L_SETTING and R_SETTING codes. Storing them as a Set
     * makes isTestScreenSupportedKey a hash lookup.
     */
    private val testScreenKeyCodes = (
        leftMappingKeys.map { it.keyCode } +
            rightMappingKeys.map { it.keyCode } +
            listOf(173, 0x11, 0x12)
        ).toSet()

    /**
     * Property initializers run top to bottom, so allKeys and these maps must stay below the three
     * lists; placed above them, they would read lists not yet set. Codes, logic names and display
     * texts are currently all distinct, so each map holds every entry. On a duplicate, associateBy
     * keeps the last entry, and the earlier one becomes unreachable through that map.
     */
    private val logicKeyMap = allKeys.associateBy(KeyBaseInfo::keyLogic)
    private val keyCodeMap = allKeys.associateBy(KeyBaseInfo::keyCode)
    private val displayMap = allKeys.associateBy(KeyBaseInfo::displayText)

    /**
     * A null or unknown keyLogic yields null, since no map key is null.
     */
    override fun findByKeyLogic(keyLogic: String?): KeyBaseInfo? {
        return logicKeyMap[keyLogic]
    }

    fun findByKeyCode(keyCode: Int): KeyBaseInfo? {
        return keyCodeMap[keyCode]
    }

    override fun findByDisplayText(text: String?): KeyBaseInfo? {
        return displayMap[text]
    }

    /**
     * A null code gives an empty string. A code with no entry falls back to hex with at least two
     * digits, e.g. 173 → "0xAD" and 300 → "0x12C".
     */
    fun getDisplayText(keyCode: Int?): String {
        if (keyCode == null) return ""
        return findByKeyCode(keyCode)?.displayText ?: String.format("0x%02X", keyCode)
    }

    /**
     * An unknown code falls back to a labelled decimal, e.g. 173 → "键值(173)".
     */
    fun getDebugText(keyCode: Int): String {
        return findByKeyCode(keyCode)?.debugText ?: "键值($keyCode)"
    }

    /**
     * Only 170–173 and the four cross directions 209–212 have icons; every other code returns
     * null, so callers need a text fallback.
     */
    fun getMappingIconRes(keyCode: Int, isPressed: Boolean): Int? {
        return when (keyCode) {
            170 -> if (isPressed) R.drawable.icon_start_press_pro2hd else R.drawable.icon_start_normal_pro2hd
            171 -> if (isPressed) R.drawable.icon_select_press_pro2hd else R.drawable.icon_select_normal_pro2hd
            172 -> if (isPressed) R.drawable.icon_screenshot_press_pro2hd else R.drawable.icon_screenshot_normal_pro2hd
            173 -> if (isPressed) R.drawable.icon_macro_dialog_btn_press_home else R.drawable.icon_macro_dialog_btn_normal_home
            209 -> if (isPressed) R.drawable.icon_cross_left_press else R.drawable.icon_cross_left_normal2
            210 -> if (isPressed) R.drawable.icon_cross_right_press else R.drawable.icon_cross_right_normal2
            211 -> if (isPressed) R.drawable.icon_cross_up_press else R.drawable.icon_cross_up_normal2
            212 -> if (isPressed) R.drawable.icon_cross_down_press else R.drawable.icon_cross_down_normal2
            else -> null
        }
    }

    /**
     * Covers the same eight cases as getMappingIconRes, plus the eight directions of each stick,
     * 225–232 and 241–248. The stick centre codes 224 and 240 return null.
     */
    fun getMacroIconRes(keyCode: Int, isPressed: Boolean): Int? {
        return when (keyCode) {
            170 -> if (isPressed) R.drawable.icon_start_press_pro2hd else R.drawable.icon_start_normal_pro2hd
            171 -> if (isPressed) R.drawable.icon_select_press_pro2hd else R.drawable.icon_select_normal_pro2hd
            172 -> if (isPressed) R.drawable.icon_screenshot_press_pro2hd else R.drawable.icon_screenshot_normal_pro2hd
            173 -> if (isPressed) R.drawable.icon_macro_dialog_btn_press_home else R.drawable.icon_macro_dialog_btn_normal_home
            209 -> if (isPressed) R.drawable.icon_cross_left_press else R.drawable.icon_cross_left_normal2
            210 -> if (isPressed) R.drawable.icon_cross_right_press else R.drawable.icon_cross_right_normal2
            211 -> if (isPressed) R.drawable.icon_cross_up_press else R.drawable.icon_cross_up_normal2
            212 -> if (isPressed) R.drawable.icon_cross_down_press else R.drawable.icon_cross_down_normal2
            225 -> if (isPressed) R.drawable.icom_rocker_left_press_left else R.drawable.icom_rocker_left_normal_left
            226 -> if (isPressed) R.drawable.icom_rocker_left_press_right else R.drawable.icom_rocker_left_normal_right
            227 -> if (isPressed) R.drawable.icom_rocker_left_press_top else R.drawable.icom_rocker_left_normal_top
            228 -> if (isPressed) R.drawable.icom_rocker_left_press_down else R.drawable.icom_rocker_left_normal_down
            229 -> if (isPressed) R.drawable.icom_rocker_left_press_left_top else R.drawable.icom_rocker_left_normal_left_top
            230 -> if (isPressed) R.drawable.icom_rocker_left_press_right_top else R.drawable.icom_rocker_left_normal_right_top
            231 -> if (isPressed) R.drawable.icom_rocker_left_press_left_down else R.drawable.icom_rocker_left_normal_left_down
            232 -> if (isPressed) R.drawable.icom_rocker_left_press_right_down else R.drawable.icom_rocker_left_normal_right_down
            241 -> if (isPressed) R.drawable.icom_rocker_right_press_left else R.drawable.icom_rocker_right_normal_left
            242 -> if (isPressed) R.drawable.icom_rocker_right_press_right else R.drawable.icom_rocker_right_normal_right
            243 -> if (isPressed) R.drawable.icom_rocker_right_press_top else R.drawable.icom_rocker_right_normal_top
            244 -> if (isPressed) R.drawable.icom_rocker_right_press_down else R.drawable.icom_rocker_right_normal_down
            245 -> if (isPressed) R.drawable.icom_rocker_right_press_left_top else R.drawable.icom_rocker_right_normal_left_top
            246 -> if (isPressed) R.drawable.icom_rocker_right_press_right_top else R.drawable.icom_rocker_right_normal_right_top
            247 -> if (isPressed) R.drawable.icom_rocker_right_press_left_down else R.drawable.icom_rocker_right_normal_left_down
            248 -> if (isPressed) R.drawable.icom_rocker_right_press_right_down else R.drawable.icom_rocker_right_normal_right_down
            else -> null
        }
    }

    /**
     * Returns one icon for both pressed states. Some keys in testScreenKeyCodes, such as A (160)
     * or L1 (164), get null here, so this covers only part of that set.
     */
    fun getTestIconRes(keyCode: Int): Int? {
        return when (keyCode) {
            0x11, 0x12 -> R.drawable.icon_common_setting
            170 -> R.drawable.icon_min_pro2hd
            171 -> R.drawable.icon_add_pro2hd
            172 -> R.drawable.icon_menu_pro2hd
            173 -> R.drawable.icon_ml35_home_normal
            209 -> R.drawable.icon_cross_left_normal2
            210 -> R.drawable.icon_cross_right_normal2
            211 -> R.drawable.icon_cross_up_normal2
            212 -> R.drawable.icon_cross_down_normal2
            else -> null
        }
    }

    /**
     * True for any left or right table code and for 173, 17 and 18; false for additional keys such
     * as M3 (3).
     */
    fun isTestScreenSupportedKey(keyCode: Int): Boolean {
        return keyCode in testScreenKeyCodes
    }

    /**
     * Targets 1–4 may only map to themselves: source 2 to target 2 is true, but source 1 to target
     * 2 is false. Target 174 accepts only sources 1 and 174. Any other target is allowed,
     * including codes absent from the tables.
     */
    fun canUseAsMappingTarget(sourceKeyCode: Int, targetKeyCode: Int): Boolean {
        return when (targetKeyCode) {
            1, 2, 3, 4 -> targetKeyCode == sourceKeyCode
            174 -> sourceKeyCode == 1 || sourceKeyCode == 174
            else -> true
        }
    }

    /**
     * Codes 19–22 are the L_SR, L_SL, R_SR and R_SL entries of additionalKeys.
     */
    fun isAppIgnoredSrSlKey(keyCode: Int): Boolean {
        return keyCode == 19 || keyCode == 20 || keyCode == 21 || keyCode == 22
    }
}
