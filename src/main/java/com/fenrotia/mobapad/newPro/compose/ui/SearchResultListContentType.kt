/*
 * Gives a null content type for each search-result row index. An index outside items throws,
 * because the row is fetched first.
 */
package com.fenrotia.mobapad.newPro.compose.ui

import com.fenrotia.mobapad.newPro.bean.BeanDeviceMeta

internal class SearchResultListContentType(private val items: List<List<BeanDeviceMeta>>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return null
    }
}
