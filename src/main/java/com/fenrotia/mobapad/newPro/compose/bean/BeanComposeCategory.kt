/*
 * Holds a category's id, display-name string resource and category type.
 */
package com.fenrotia.mobapad.newPro.compose.bean

data class BeanComposeCategory(
    val id: String,
    val displayNameResId: Int,
    val type: EnumComposeCategoryType,
)
