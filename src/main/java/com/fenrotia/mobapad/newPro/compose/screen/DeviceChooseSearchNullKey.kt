package com.fenrotia.mobapad.newPro.compose.screen

/**
 * Content type that is always null for search rows; reading items[index] still throws on a bad
 * index.
 */
class DeviceChooseSearchNullKey(
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The item is only read; no content type is given.
        items[index]
        return null
    }
}
