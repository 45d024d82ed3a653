/*
 * Lists the category kinds used by BeanComposeCategory's type field.
 */
package com.fenrotia.mobapad.newPro.compose.bean

enum class EnumComposeCategoryType {
    HOT,
    RECENT,
    FAVORITE,
    SERIES,
    OTHER,
}
