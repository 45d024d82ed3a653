/*
 * Suspends for the countdown length, then clears the counting-down flag, passes it to the piano
 * keys and re-enables the play button on the main thread.
 */
package com.fenrotia.mobapad.newPro.ui.activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun AtySoundEffectsSetMainNew.runCountdown(totalTime: Long) {
    var remainingTime = totalTime
    while (remainingTime > 0) {
        // The first pass does not wait, so totalTime 3000 waits 0+1000+1000, then the final 1000.
        if (remainingTime == totalTime) {
            delay(0)
        } else (
                delay(1000)
                )
        remainingTime = remainingTime - 1000

    }
    delay(1000)

    isCountingDown = false
    setPianoKeyPlayStatus(isCountingDown)


    withContext(Dispatchers.Main) {
        // UI 线程操作

        // 倒计时结束后重新启用按钮
        binding?.rlPlay?.isEnabled = true
    }
}
