/*
 * One macro step: an optional key code plus an interval and a duration in milliseconds, which
 * default to 0 and 200.
 */
package com.fenrotia.mobapad.newPro.compose.ui.viewmodel

data class M12ProMacroEditItem(
    val id: Long,
    val keyCode: Int? = null,
    val intervalMs: Int = 0,
    val durationMs: Int = 200
)
