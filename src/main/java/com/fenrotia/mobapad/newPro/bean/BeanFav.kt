/*
 * Mutable data class of three Ints; status defaults to 1 and the others to 0.
 */
package com.fenrotia.mobapad.newPro.bean

data class BeanFav(
    var status: Int = 1,
    var id: Int = 0,
    var fav: Int = 0
)
