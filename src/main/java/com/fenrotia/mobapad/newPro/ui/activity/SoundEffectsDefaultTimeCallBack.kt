/*
 * Applies the default play and interval times chosen in the dialog. It always stores them in
 * DataMusic for the given position. Each checked box copies its value onto every left and right
 * key entry. Both keyboards and the tab view then get the lists again, and the total time is
 * counted.
 */
package com.fenrotia.mobapad.newPro.ui.activity

import com.fenrotia.mobapad.newPro.livedata.DataMusic
import com.fenrotia.mobapad.newPro.view.dialog.DialogMusicDefaultTime

/**
 * 全局默认音频播放时间
 */
class SoundEffectsDefaultTimeCallBack(private val activity: AtySoundEffectsSetMainNew) :
    DialogMusicDefaultTime.DialogEditCallBack {
    override fun content(
        pos: Int,
        ckTime: Boolean,
        ckInterval: Boolean,
        continueTime: Int,
        intervalTime: Int
    ) {
        DataMusic.updateContinueTimeNormal(pos, continueTime.toLong())
        DataMusic.updateIntervalTimeNormal(pos, intervalTime.toLong())

        // With neither box checked, only the DataMusic defaults change; the lists and views are
        // left as they were.
        if (ckTime || ckInterval) {
            for (data in activity.listLeft) {
                if (ckTime) {
                    data.continueTime = continueTime
                }
                if (ckInterval) {
                    data.intervalTime = intervalTime
                }
            }
            // The copied interval is overwritten on the last entry only: three entries given 500
            // become 500, 500, 0.
            if (ckInterval && activity.listLeft.size > 0) {
                // 最后一个间隔置为0
                activity.listLeft[activity.listLeft.size - 1].intervalTime = 0
            }

            for (data in activity.listRight) {
                if (ckTime) {
                    data.continueTime = continueTime
                }
                if (ckInterval) {
                    data.intervalTime = intervalTime
                }
            }
            // The right list gets the same last-entry rule as the left.
            if (ckInterval && activity.listRight.size > 0) {
                // 最后一个间隔置为0
                activity.listRight[activity.listRight.size - 1].intervalTime = 0
            }

        } else {
            return
        }

        val binding = activity.binding
        binding?.pianoKeyboradViewLeft?.setList(activity.listLeft)
        binding?.pianoKeyboradViewRight?.setList(activity.listRight)
        binding?.customTabMusic?.setList(activity.listLeft, activity.listRight)
        activity.countAllTime()
    }
}
