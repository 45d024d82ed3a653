/*
 * Holds two mutable lists of game configurations plus a status code that defaults to one.
 */
package com.fenrotia.mobapad.newPro.bean

data class BeanRecommendConfigList(
    var status: Int = 1,
    var classname_list: MutableList<BeanConfigGameWithClassName>,
    var game_list: MutableList<BeanConfigGameWithClassName>,
) {
    /**
     * The no-argument constructor starts with status one and two new empty lists.
     */
    constructor() : this(1, mutableListOf(), mutableListOf())
}
