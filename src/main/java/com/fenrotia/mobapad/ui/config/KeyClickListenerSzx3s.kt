/*
 * Applies a key chosen for one step, at a fixed position, of the activity's macro list. Unlike the
 * keyCodeInStr stored directly, the chosen display text is looked up in the current
 * DeviceKeyInfoManager provider, and that entry's keyLogic is stored on the step. Where a
 * neighbouring step has the same key, ignoring case, the later step's interval is raised to the
 * earlier step's duration plus a 10-unit margin, capped by maxMacroInterval, then passed through
 * adjustToMultipleOf5Add. Finally the adapter row, dialog reference, macro UI and clean call are
 * updated.
 */
package com.fenrotia.mobapad.ui.config

import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.newPro.bean.BeanCommonKey
import com.fenrotia.mobapad.newPro.config.key.DeviceKeyInfoManager
import com.fenrotia.mobapad.newPro.inter.OnCallBackListener
import com.fenrotia.mobapad.newPro.utils.UtilsNumber

 class KeyClickListenerSzx3s(
    private val activity: OneClickMacroActivitySzx3s,
    private val position: Int
) : OnCallBackListener<BeanCommonKey> {

    override fun onNo() {} 

    override fun onCallBack(e: BeanCommonKey) {
        val info = activity.listBeanMacroPadToApp[position]
        val provider = DeviceKeyInfoManager.getCurrentProvider()
        val keyDef = provider?.findByDisplayText(e.keyCodeInStr)
        // With no current provider or no matching entry, the step gets an empty string. An empty
        // string still takes part in the neighbour comparisons below.
        val keyResStr = keyDef?.keyLogic ?: ""
        val duration = info.duration
        info.keyStr = keyResStr
        // Same key as the previous step: push this step's interval past the previous press
        if (position > 0) {
            val before = activity.listBeanMacroPadToApp.getOrNull(position - 1)
            if (before != null) {
                if (keyResStr.equals(before.keyStr, ignoreCase = true) && info.interval < before.duration) {
                    val margin:Long=10
                    // Example: previous duration 100 plus margin 10 gives 110. If 110 exceeded
                    // maxMacroInterval, the unmargined 100 would be used instead.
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
                // This fires only when this step's duration exceeds the next step's interval, so
                // the next interval is only ever raised.
                if (keyResStr.equals(next.keyStr, ignoreCase = true) && info.duration > next.interval) {
                    val margin:Long=10
                    val afterInt = if (info.duration + margin > DeviceManagement.getDevFunc().maxMacroInterval) {
                        info.duration
                    } else {
                        info.duration + margin
                    }

                    val afterInt2 = UtilsNumber.instance.adjustToMultipleOf5Add(afterInt)
                    next.interval = afterInt2
                }
            }
        }
        // The adapter receives the step's duration as read before the neighbour adjustments.
        activity.mUnifiedAdapter?.setKey(keyResStr, duration, position)
        activity.mMacroEditListDialog = null
        activity.converMacroDataUi(false)
        activity.clean()
    }
}
