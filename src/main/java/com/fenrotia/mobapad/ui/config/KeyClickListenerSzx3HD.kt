/*
 * Applies a key chosen for one step, at a fixed position, of the activity's macro list. It stores
 * the key's keyCodeInStr on that step. Where a neighbouring step has the same key, ignoring case,
 * the later step's interval is raised to the earlier step's duration plus a 10-unit margin, then
 * passed through adjustToMultipleOf5Add. Afterwards the activity's adapter row, dialog reference,
 * macro UI and clean call are updated, in that order.
 */
package com.fenrotia.mobapad.ui.config

import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.newPro.bean.BeanCommonKey
import com.fenrotia.mobapad.newPro.inter.OnCallBackListener
import com.fenrotia.mobapad.newPro.utils.UtilsNumber

 class KeyClickListenerSzx3HD(
    private val activity: OneClickMacroActivitySzx3HD,
    private val position: Int
) : OnCallBackListener<BeanCommonKey> {

    override fun onNo() {} 

    override fun onCallBack(e: BeanCommonKey) {
        val info = activity.listBeanMacroPadToApp[position]
        val keyResStr = e.keyCodeInStr
        // The duration is read before any interval change and is later passed unchanged to the
        // adapter.
        val duration = info.duration
        info.keyStr = keyResStr
        // Same key as the previous step: push this step's interval past the previous press
        if (position > 0) {
            val before = activity.listBeanMacroPadToApp.getOrNull(position - 1)
            if (before != null) {
                if (keyResStr.equals(before.keyStr, ignoreCase = true) && info.interval < before.duration) {
                    val margin:Long=10
                    // Example: previous duration 100 with margin 10 gives 110. If maxMacroInterval
                    // were 105, 110 exceeds it, so 100 is kept. The interval is then only brought
                    // up to the duration, not past it.
                    val temp = if (before.duration + margin > DeviceManagement.getDevFunc().maxMacroInterval) {
                        before.duration
                    } else {
                        before.duration + margin
                    }

                    val beforeInt = UtilsNumber.instance.adjustToMultipleOf5Add(temp)
                    info.interval = beforeInt
                }
            }
        }
        // Same key as the next step: push the next step's interval past this press
        if (position < activity.listBeanMacroPadToApp.size - 1) {
            val next = activity.listBeanMacroPadToApp.getOrNull(position + 1)
            if (next != null) {
                // This only raises the next step's interval, never lowers it: an interval already
                // above this step's duration is left as is.
                if (keyResStr.equals(next.keyStr, ignoreCase = true) && info.duration > next.interval) {
                    val margin:Long=10
                    val afterInt =
                        if (info.duration + margin > DeviceManagement.getDevFunc().maxMacroInterval) {
                            info.duration
                        } else {
                            info.duration + margin
                        }

                    val afterInt2 = UtilsNumber.instance.adjustToMultipleOf5Add(afterInt)
                    next.interval = afterInt2
                }
            }
        }
        // The adapter gets the new key with the step's original duration. The dialog reference is
        // cleared before the redraw.
        activity.mUnifiedAdapter?.setKey(keyResStr, duration, position)
        activity.mMacroEditListDialog = null
        activity.converMacroDataUi(false)
        activity.clean()
    }
}
