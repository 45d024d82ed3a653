/*
 * Mutable game fields plus an isSelect flag that starts false; as a plain class, equality is by
 * identity.
 */
package com.fenrotia.mobapad.newPro.bean

class BeanGameList {
    var game_name: String = ""
    var game_name_en: String = ""


    var isSelect: Boolean = false
    var game_id: Int = 0
    var game_group: Int = 0
    var game_os: Int = 0
    var add_time: Long = 2;
}
