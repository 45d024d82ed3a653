/*
 * Mutable state for one selectable button mapping entry.
 */
package com.fenrotia.mobapad.newPro.bean

class BeanBtnMapping {
    var isSelect = false
    var type = 0
    var iconBtn = 0
    var iconBtnPress = 0
    /**
     * The label reads "无" until a mapping is set.
     */
    var btnString = "无"
    var strBtnName = ""
}
