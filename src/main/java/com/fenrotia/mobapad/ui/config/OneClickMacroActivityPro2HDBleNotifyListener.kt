/*
 * Receives integer success and failure callbacks for the Pro2HD one-click macro screen, acting on
 * neither.
 */
package com.fenrotia.mobapad.ui.config

import com.fenrotia.mobapad.newPro.inter.OnCallBackIntData

class OneClickMacroActivityPro2HDBleNotifyListener: OnCallBackIntData<Int> {

    override fun onSuccess(type: Int, data: Int) {

    }

    override fun onFailure(type: Int, data: Int) {

    }
}
