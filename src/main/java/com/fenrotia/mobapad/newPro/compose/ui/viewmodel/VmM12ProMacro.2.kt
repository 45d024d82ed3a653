package com.fenrotia.mobapad.newPro.compose.ui.viewmodel

/**
 * Key codes in this set are dropped by filterM12ProMacroSelectableKeys, so they never reach the
 * selectable list.
 */
val M12_PRO_MACRO_TEMPORARILY_DISABLED_KEYS = setOf(173, 174)

/**
 * Axes outside ±12000 count as pushed; y is inverted, so y=15000 gives yDir -1. Example: (15000,
 * 15000) maps to 230, or 246 when not secondary. A centred stick returns null.
 */
fun resolveM12ProMacroJoystickDirection(x: Int, y: Int, secondary: Boolean): Int? {
    val xDir = when {
        x <= -12000 -> -1
        x >= 12000 -> 1
        else -> 0
    }
    val yDir = when {
        y >= 12000 -> -1
        y <= -12000 -> 1
        else -> 0
    }
    return if (secondary) {
        when (xDir to yDir) {
            0 to -1 -> 227
            1 to -1 -> 230
            1 to 0 -> 226
            1 to 1 -> 232
            0 to 1 -> 228
            -1 to 1 -> 231
            -1 to 0 -> 225
            -1 to -1 -> 229
            else -> null
        }
    } else {
        when (xDir to yDir) {
            0 to -1 -> 243
            1 to -1 -> 246
            1 to 0 -> 242
            1 to 1 -> 248
            0 to 1 -> 244
            -1 to 1 -> 247
            -1 to 0 -> 241
            -1 to -1 -> 245
            else -> null
        }
    }
}

fun filterM12ProMacroSelectableKeys(keyCodes: List<Int>): List<Int> {
    return keyCodes.filter { it !in M12_PRO_MACRO_TEMPORARILY_DISABLED_KEYS }
}
