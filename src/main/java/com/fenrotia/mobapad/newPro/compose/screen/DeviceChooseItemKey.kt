/*
 * Maps an index to a key computed from the list item alone.
 */
package com.fenrotia.mobapad.newPro.compose.screen

class DeviceChooseItemKey(
    private val key: (Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
