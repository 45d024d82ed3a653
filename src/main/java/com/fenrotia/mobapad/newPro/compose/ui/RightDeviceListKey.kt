/*
 * Turns a caller's key function, which takes an index and a row, into the index-only key lambda a
 * lazy list expects. It fetches the row at that index before calling the key function.
 */
package com.fenrotia.mobapad.newPro.compose.ui

import com.fenrotia.mobapad.newPro.bean.BeanDeviceMeta

internal class RightDeviceListKey(private val key: (Int, List<BeanDeviceMeta?>?) -> Any, private val items: List<List<BeanDeviceMeta>>) :
    (Int) -> Any {
    override fun invoke(index: Int): Any {
        val item = items[index]
        return key.invoke(index, item)
    }
}
