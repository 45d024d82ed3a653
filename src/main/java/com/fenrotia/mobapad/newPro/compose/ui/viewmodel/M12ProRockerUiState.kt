/*
 * Holds a rocker's x and y position, defaulting to zero.
 */
package com.fenrotia.mobapad.newPro.compose.ui.viewmodel

data class M12ProRockerUiState(
    val x: Float = 0f,
    val y: Float = 0f
) {
    /**
     * Each axis must be strictly under 0.01 in magnitude, so an axis at exactly 0.01 is not
     * centered.
     */
    val isCentered: Boolean
        get() = kotlin.math.abs(x) < 0.01f && kotlin.math.abs(y) < 0.01f
}
