/*
 * Saves play and interval times edited for one key entry. A pos of 1 selects the left list and any
 * other value selects the right; index picks the entry. When the entry's sound is nonzero and the
 * sync box is checked, the first entry in the other list with the same non-empty idTime gets the
 * same times. Both keyboards and the tab view then get the lists again.
 */
package com.fenrotia.mobapad.newPro.ui.activity

import com.fenrotia.mobapad.newPro.view.dialog.DialogMusic

/**
 * 按键音频播放时间修改回调
 */
class SoundEffectsMusicDialogCallBack(private val activity: AtySoundEffectsSetMainNew) :
    DialogMusic.DialogEditCallBack {
    override fun content(pos: Int, index: Int, continueTime: Int, intervalTime: Int) {
        val binding = activity.binding
        // The !! makes a null binding or ckView throw before any entry changes, even when no sync
        // is needed.
        val syncOther = binding?.ckView?.isChecked!!
        if (pos == 1) {
            if (activity.listLeft[index].sound != 0) {
                activity.listLeft[index].continueTime = continueTime
                activity.listLeft[index].intervalTime = intervalTime
                if (syncOther) {
                    for (data in activity.listRight) {
                        // An empty idTime never matches, so entries without one are not linked,
                        // and the break leaves later matches unchanged.
                        if (activity.listLeft[index].idTime == data.idTime && data.idTime.length > 0) {
                            data.continueTime = continueTime
                            data.intervalTime = intervalTime
                            break
                        }
                    }
                }
            } else {
                // An entry with sound 0 takes the new times but is never synced to the other side.
                activity.listLeft[index].continueTime = continueTime
                activity.listLeft[index].intervalTime = intervalTime
            }
        } else {
            if (activity.listRight[index].sound != 0) {
                activity.listRight[index].continueTime = continueTime
                activity.listRight[index].intervalTime = intervalTime
                if (syncOther) {
                    for (data in activity.listLeft) {
                        if (activity.listRight[index].idTime == data.idTime && data.idTime.length > 0) {
                            data.continueTime = continueTime
                            data.intervalTime = intervalTime
                            break
                        }
                    }
                }
            } else {
                activity.listRight[index].continueTime = continueTime
                activity.listRight[index].intervalTime = intervalTime
            }
        }
        binding?.pianoKeyboradViewLeft?.setList(activity.listLeft)
        binding?.pianoKeyboradViewRight?.setList(activity.listRight)
        binding?.customTabMusic?.setList(activity.listLeft, activity.listRight)
        activity.countAllTime()
    }
}
