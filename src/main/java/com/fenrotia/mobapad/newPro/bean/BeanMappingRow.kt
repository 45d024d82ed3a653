/*
 * Holds one row of mapping buttons as a read-only, ordered list.
 */
package com.fenrotia.mobapad.newPro.bean

data class BeanMappingRow(
    val buttons: List<BeanMappingButton>
)
