/*
 * Immutable button description: keyCode is required, while the label, icons and text colors are
 * nullable and default to null.
 */
package com.fenrotia.mobapad.newPro.bean

data class BeanMappingButton(
    val keyCode: Int,
    val label: String? = null,
    val defaultBg: Int = 0,
    val pressedBg: Int = 0,
    val defaultIcon: Int? = null,
    val pressedIcon: Int? = null,
    val defaultTextColor: Int? = null,
    val pressedTextColor: Int? = null
)
