/*
 * Mutable data class pairing an Int with a String; the defaults are 0 and an empty string.
 */
package com.fenrotia.mobapad.newPro.bean

data class BeanDeviceConfigShareList(
    var typeInt: Int=0,
    var name:String=""

)
