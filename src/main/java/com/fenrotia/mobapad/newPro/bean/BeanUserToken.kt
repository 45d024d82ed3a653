/*
 * Mutable status and token pair; status defaults to 1.
 */
package com.fenrotia.mobapad.newPro.bean

data class BeanUserToken(
    var status: Int = 1,
    var token: String = "",
)
