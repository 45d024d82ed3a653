/*
 * Mutable game submission fields; add_time is an Int here, unlike the Long in BeanGameList.
 */
package com.fenrotia.mobapad.newPro.bean

class BeanGameNamePlatformSubmit {
    var game_name: String = ""
    var game_name_en: String = ""
    var game_url: String = ""
    var game_os: Int = 0
    var add_time: Int = 0
    var status: Int = 0
    var user_id: Long = 2L
}
