/*
 * Enumerates six screen types: three size steps, then three fold states.
 */
package com.allaria.lib_compose.enum_

enum class EnumScreenType {
    COMPACT, MEDIUM, EXPANDED, //fun layout
    FOLD_HALF_OPENED, FOLD_FLAT, FOLD_DEFAULT, //DefaultLayoutType
}
