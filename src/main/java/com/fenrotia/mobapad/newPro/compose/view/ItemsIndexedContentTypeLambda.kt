/*
 * Supplies a content type for each index of a lazy list by reading that item and yielding null.
 */
package com.fenrotia.mobapad.newPro.compose.view

/**
 * 内容类型生成器
 */
class ItemsIndexedContentTypeLambda(
    private val items: List<String>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Throws if index is outside items, even though the value is discarded.
        items[index]
        return null
    }
}
