/*
 * Pairs a scan key with a flag for whether both twin sides are present.
 */
package com.fenrotia.mobapad.newPro.compose.utils.config

data class WhitelistTargetResolution(
    val scanKey: String,
    val hasBothTwinSides: Boolean
)
