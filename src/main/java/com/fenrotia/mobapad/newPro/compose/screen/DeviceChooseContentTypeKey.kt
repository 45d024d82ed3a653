/*
 * Adapts a content type function that takes an item into a lookup by index.
 */
package com.fenrotia.mobapad.newPro.compose.screen

class DeviceChooseContentTypeKey(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
