/*
 * Wraps one read-only list of MappingButtonItem entries as a row.
 */
package com.fenrotia.mobapad.newPro.bean

data class ButtonRow(
    val buttons: List<MappingButtonItem>,
)
