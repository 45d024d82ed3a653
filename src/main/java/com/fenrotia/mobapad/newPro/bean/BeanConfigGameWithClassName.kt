/*
 * Adds game id, names and status to the classname pair; status defaults to 1, the rest to empty or
 * 0.
 */
package com.fenrotia.mobapad.newPro.bean

data class BeanConfigGameWithClassName(
    var classname: String = "",
    var classname_en: String = "",
    var game_id: Int = 0,
    var status: Int = 1,
    var game_name: String = "",
    var game_name_en: String = "",
)
