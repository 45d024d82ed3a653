/*
 * Handles tips-dialog clicks for the ML35 macro screen; only clearMacroList acts, while applyMy
 * and del do nothing.
 */
package com.fenrotia.mobapad.ui.config

import com.fenrotia.mobapad.ui.dialog.DialogTipsConfigUse

class OneClickMacroActivityML35DialogClickListener (val activity:OneClickMacroActivityML35) :  DialogTipsConfigUse.OnDialogClickListener {
    override fun clearMacroList() {
        activity.mKeyActionAdapter?.setmNullDataPos(-1)
        activity.listBeanMacroPadToApp.clear()
        // The UI is redrawn from the now empty list with scrolling requested, before countMax is
        // zeroed without recounting.
        activity.converMacroDataUi(needScroll = true)
        activity.countMax = 0
    }

    override fun applyMy() {
    }

    override fun del() {
    }

}
