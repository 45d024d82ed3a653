/*
 * Two separate callbacks, so a page can redraw the macro slots without redrawing every mapping
 * row.
 */
package com.fenrotia.mobapad.newPro.inter

/**
 * The button-mapping dialog tells its page to redraw after a mapping changed: the mapping rows,
 * and the M1/M2 macro slots.
 */
interface BtnMappingListener {
    fun onRefreshUI()
    fun onRefreshM1M2()
}
