/*
 * Ignores its argument and returns null for any item it is given.
 */
package com.fenrotia.mobapad.newPro.compose.screen

object DeviceChooseItemsNullKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
