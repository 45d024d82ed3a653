package com.fenrotia.mobapad.newPro.compose.screen

// Content type lookup: touches the item at the index, the type itself is always null
private class ItemsIndexedLookup(
    private val items: List<*>
) : (Int) -> Any? {
    /**
     * Indexing still throws for an out-of-range index.
     */
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
