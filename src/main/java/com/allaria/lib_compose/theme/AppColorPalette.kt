/*
 * Names the five colour palette options; ordinals follow declaration order.
 */
package com.allaria.lib_compose.theme

enum class AppColorPalette {
    MOBAPAD_COLOR,
    BLUE,
    ORANGE,
    PURPLE,
    DYNAMIC,
}
