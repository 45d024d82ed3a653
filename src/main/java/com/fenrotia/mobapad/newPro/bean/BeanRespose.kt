/*
 * Carries a status that defaults to one, an integer type and a message text.
 */
package com.fenrotia.mobapad.newPro.bean

data class BeanRespose(
    var status: Int = 1,
    var typeInt: Int = 0,
    var message: String = ""
)
