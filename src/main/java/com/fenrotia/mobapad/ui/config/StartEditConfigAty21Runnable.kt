/*
 * Wraps a new device config info read for the given activity in a Runnable, so the read can be
 * scheduled rather than run inline.
 */
package com.fenrotia.mobapad.ui.config

import android.app.Activity
import com.fenrotia.mobapad.newPro.utils.UtilsDevConfig

class StartEditConfigAty21Runnable(private val activity: Activity) : Runnable {
    override fun run() {
        UtilsDevConfig.getInstance().readNewDevConfigInfoSomething(activity)
    }
}
