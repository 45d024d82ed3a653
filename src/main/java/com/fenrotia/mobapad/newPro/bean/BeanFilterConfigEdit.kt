/*
 * Mutable data class holding two Ints, both defaulting to zero.
 */
package com.fenrotia.mobapad.newPro.bean

data class BeanFilterConfigEdit(
    var isFresh: Int=0,
    var typeInt:Int=0

)
