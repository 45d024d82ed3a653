/*
 * Dialog listener bound to one OneClickMacroActivitySzx3s. Only clearMacroList acts: it empties
 * the activity's macro list, redraws the macro UI and resets countMax to zero.
 */
package com.fenrotia.mobapad.ui.config

import com.fenrotia.mobapad.ui.dialog.DialogTipsConfigUse

 class DialogClickListenerSzx3s(
    private val activity: OneClickMacroActivitySzx3s
) : DialogTipsConfigUse.OnDialogClickListener {

    override fun applyMy() {} 

    override fun del() {} 

    override fun clearMacroList() {
        activity.listBeanMacroPadToApp.clear()
        activity.converMacroDataUi(true)
        activity.countMax = 0
    }
}
