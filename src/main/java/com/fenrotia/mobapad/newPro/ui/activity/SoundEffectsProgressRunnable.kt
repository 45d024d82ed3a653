/*
 * Drives playback progress on the activity's handler. Each run adds updateInterval to the shared
 * elapsed counter and sends the progress to the scroll view and tab. It reposts itself until
 * totalTime is reached, then clears the playing flag, stops the updates and resets both views to
 * 0.
 */
package com.fenrotia.mobapad.newPro.ui.activity

import com.fenrotia.mobapad.newPro.livedata.DataMusic
import com.fenrotia.mobapad.newPro.utils.KLog2
import kotlin.jvm.internal.Ref

class SoundEffectsProgressRunnable(
    private val elapsedTime: Ref.LongRef,
    private val activity: AtySoundEffectsSetMainNew,
    private val totalTime: Long
) : Runnable {
    override fun run() {
        elapsedTime.element += activity.updateInterval

        // 更新进度，范围 [0f, 1f]
        val progress = elapsedTime.element / DataMusic.maxTouchDuration.toFloat()
        KLog2.i("动画进度："+progress)
        activity.updateScrollViewPosition(progress)
        val binding = activity.binding
        binding?.customTabMusic?.setProgress(progress)

        if (elapsedTime.element < totalTime) {
            activity.handler.postDelayed(this, activity.updateInterval)
        } else {
            activity.isPlayingMusic = false
            activity.stopProgressUpdates()

            // 重置为 0，表示结束状态
            binding?.customTabMusic?.setProgress(0f)

            activity.updateScrollViewPosition(0f)
        }

    }

}
