/*
 * Text as either a string resource id or literal string.
 */
package com.fenrotia.mobapad.newPro.bean

import androidx.annotation.StringRes

sealed class DialogText {
    data class Res(@param:StringRes val resId: Int) : DialogText()
    data class Raw(val text: String) : DialogText()

}
