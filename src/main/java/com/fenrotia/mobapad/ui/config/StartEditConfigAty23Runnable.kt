/*
 * Runnable that starts a new device config info read for the given activity when it is run.
 */
package com.fenrotia.mobapad.ui.config

import android.app.Activity
import com.fenrotia.mobapad.newPro.utils.UtilsDevConfig

class StartEditConfigAty23Runnable(private val activity: Activity) : Runnable {
    override fun run() {
        UtilsDevConfig.getInstance().readNewDevConfigInfoSomething(activity)
    }
}
