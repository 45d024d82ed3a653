/*
 * Keeps one process-wide flag, true until setVersionDialogShowDuring sets it false.
 */
package com.fenrotia.mobapad.newPro.compose.objecter

object UtilsObjectAppCommon {
    @JvmField
    var hasShown = true
    /**
     * Only reads the flag, so repeated calls return the same value.
     */
    fun showVersionDialogDuring():Boolean {
        return hasShown
    }

    fun setVersionDialogShowDuring() {
        hasShown = false
    }
}
