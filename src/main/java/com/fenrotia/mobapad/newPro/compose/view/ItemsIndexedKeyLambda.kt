/*
 * Turns a key function of index and item into a per-index key lookup over items.
 */
package com.fenrotia.mobapad.newPro.compose.view

/**
 * 项目键生成器 Lambda - 为每个项目生成唯一键
 */
class ItemsIndexedKeyLambda(
    private val key: (index: Int, item: String) -> Any,
    private val items: List<String>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
