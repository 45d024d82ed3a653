/*
 * Pairs a code from before and after a change with a type and a message, all mutable.
 */
package com.fenrotia.mobapad.newPro.bean

data class BeanLiveDataMapperKeyMessage(
    var isFresh: Int = 0,
    var typeInt: Int = 0,
    // 修改前
    var codeBefore: Int = 0,
    // 修改后
    var codeAfter: Int = 0,
    var msg: String = ""
)
