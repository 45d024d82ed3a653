/*
 * One encoded macro step: a key bitmap plus the step delay, counted in 10 ms units.
 */
package com.fenrotia.mobapad.newPro.config.m12pro

data class M12ProMacroAction(
    val keyBitmap: Int,
    val interval10Ms: Int
)
