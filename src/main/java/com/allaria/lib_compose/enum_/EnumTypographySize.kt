package com.allaria.lib_compose.enum_

/**
 * Declared from largest to smallest size.
 */
enum class EnumTypographySize {
    XLarge, //Speaker display
    Large, //Screen display
    Medium, //Normal display
    Small, //Dialog display
}
