/*
 * Maps an index to a key by calling key with the index and that item.
 */
package com.fenrotia.mobapad.newPro.compose.screen

class DeviceChooseGridKey(
    private val key: ((Int, Any) -> Any),
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
