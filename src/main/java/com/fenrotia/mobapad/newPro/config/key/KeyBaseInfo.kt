/*
 * Describes one key; displayText defaults to keyLogic, and debugText defaults to displayText.
 */
package com.fenrotia.mobapad.newPro.config.key

data class KeyBaseInfo(
    val keyCode: Int,
    val keyLogic: String,
    val displayText: String = keyLogic,
    val debugText: String = displayText,
)
