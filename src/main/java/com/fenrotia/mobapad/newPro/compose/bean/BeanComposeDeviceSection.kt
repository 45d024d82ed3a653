/*
 * Groups the device items shown under one category.
 */
package com.fenrotia.mobapad.newPro.compose.bean

data class BeanComposeDeviceSection(
    val category: BeanComposeCategory,
    val items: List<BeanComposeDeviceItem>,
)
