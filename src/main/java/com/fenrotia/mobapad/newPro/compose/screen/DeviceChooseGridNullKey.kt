package com.fenrotia.mobapad.newPro.compose.screen

/**
 * Content type that is always null, but still reads items[index], so a bad index throws.
 */
class DeviceChooseGridNullKey(
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The item is only read; no content type is given.
        items[index]
        return null
    }
}
