/*
 * Describes one tab page by type, title and an optional extra string.
 */
package com.fenrotia.mobapad.newPro.bean

data class TabPageItem(val type: Int, val title: String, val extra: String? = null)
