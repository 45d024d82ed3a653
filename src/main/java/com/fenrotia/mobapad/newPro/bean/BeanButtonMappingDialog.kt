/*
 * One mapping choice in a dialog; uniqueId defaults to System.nanoTime() when the object is
 * created.
 */
package com.fenrotia.mobapad.newPro.bean

data class BeanButtonMappingDialog(
    var uniqueId: Long = System.nanoTime(),
    var isFresh: Int = 0,
    var type: Int = 0,// BtnMappingType_*
    var keyCode: Int = 0,
    var content: String = ""
)
