/*
 * Declares five typography roles, whose ordinals follow the listed order with Display first.
 */
package com.allaria.lib_compose.enum_

enum class EnumTypographyRole {
    Display,
    Headline,
    Title,
    Body,
    Label
}
