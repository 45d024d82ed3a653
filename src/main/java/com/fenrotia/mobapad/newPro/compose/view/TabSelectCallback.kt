/*
 * Binds a fixed tab index to the selection handler, so a click reports that index.
 */
package com.fenrotia.mobapad.newPro.compose.view

/**
 * 标签选择回调
 */
class TabSelectCallback(
    private val onTabSelected: (Int) -> Unit,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        onTabSelected(index)
    }
}
