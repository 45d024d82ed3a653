/*
 * Mutable message with a command type, display type, code and text, each defaulted.
 */
package com.fenrotia.mobapad.newPro.bean

data class BeanLiveDataMessage(
    var isFresh: Int = 0,
    //指令类型
    var typeInt: Int = 0,
    //显示类型
    var showType: Int = 0,
    var code: Int = 0,
    var msg: String = ""
)
