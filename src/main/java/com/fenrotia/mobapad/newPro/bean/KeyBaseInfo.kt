/*
 * Key record holding a numeric code, a logic name, and display text that defaults to the name.
 */
package com.fenrotia.mobapad.newPro.bean

data class KeyBaseInfo(
    val keyCode: Int,
    val keyLogic: String,
    val displayText: String = keyLogic
)
