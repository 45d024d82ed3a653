/*
 * Holds a target key, a total action count, a start slot and a list of encoded actions.
 */
package com.fenrotia.mobapad.newPro.config.m12pro

data class M12ProMacroDefinition(
    val targetKey: Int,
    val totalActionCount: Int,
    val startSlot: Int,
    val actions: List<M12ProMacroAction>
)
