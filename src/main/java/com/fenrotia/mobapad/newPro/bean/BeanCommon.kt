/*
 * Mutable holder for an integer flag, a type code and text content; every field has a default.
 */
package com.fenrotia.mobapad.newPro.bean

data class BeanCommon(
    var isFresh: Int = 0,
    var typeInt: Int = 0,
    var content: String = "",
)
