/*
 * Holds one key mapping entry in mutable fields, each with a default, so the constructor can be
 * called with no arguments.
 */
package com.fenrotia.mobapad.newPro.bean

data class BeanKeyMapping(
    var isFresh: Int = 0,
    var isChoose: Boolean = false,
    var typeInt: Int = 0,
    var keyCodeIn: Int = 0,
    var keyCodeInStr: String = "",
    // mkb变成手柄时手柄按钮通码
    var keyCodePressInt: Int = 0,
    var keyCodePressStr: String = "",
    var position: Int = 0,
    var msg: String = ""
)
