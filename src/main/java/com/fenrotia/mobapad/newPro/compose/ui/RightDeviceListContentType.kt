/*
 * Gives a lazy list a null content type for every device row. An index outside items throws,
 * because the row is looked up first.
 */
package com.fenrotia.mobapad.newPro.compose.ui

import com.fenrotia.mobapad.newPro.bean.BeanDeviceMeta

internal class RightDeviceListContentType(private val items: List<List<BeanDeviceMeta>>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return null
    }
}
