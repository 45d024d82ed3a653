/*
 * Mutable holder of dialog settings: the texts and the action start null, and both Boolean flags
 * start true.
 */
package com.fenrotia.mobapad.newPro.bean

class BeanDialogCommon 

{
    var title: DialogText? = null
    var content: DialogText? = null
    var okText: DialogText? = null
    var cancelText: DialogText? = null
    var systemBackEnable: Boolean = true
    var outsideTouchEnable: Boolean = true
    var action: DialogAction? = null
}
