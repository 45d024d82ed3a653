/*
 * Holds icon and title strings in two variants, all defaulting to empty.
 */
package com.fenrotia.mobapad.newPro.bean

data class Sub(
    val icon: String = "",
    val iconEn: String = "",
    val title: String = "",
    val titleEn: String = ""
)
