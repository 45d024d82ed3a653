/*
 * Keeps Compose state for animating a growing key history: each onHistorySizeChanged call compares
 * the new size with the last one and sets moveStartIndex, progress and animGeneration, whose
 * increment marks a fresh animation run.
 */
package com.fenrotia.mobapad.newPro.compose.screen

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

internal class KeyHistoryAnimationState(initialHistorySize: Int) {
    var lastHistorySize: Int = initialHistorySize
        private set

    var moveStartIndex: Int = initialHistorySize
        private set

    var animGeneration by mutableIntStateOf(0)

    var progress by mutableFloatStateOf(0f)

    fun onHistorySizeChanged(newSize: Int) {
        if (newSize == 0) {
            if (lastHistorySize == 0 && progress == 0f) return

            lastHistorySize = 0
            moveStartIndex = 0
            progress = 0f
            animGeneration++
            return
        }

        if (newSize > lastHistorySize) {
            // Growth from empty only records the size, with no animation: going from 0 to 3 gives
            // moveStartIndex 3 and progress 0.
            if (lastHistorySize == 0) {
                lastHistorySize = newSize
                moveStartIndex = newSize
                progress = 0f
                return
            }

            // Growing from 3 to 5 sets moveStartIndex to 3, marking entries 3 and 4 as new, with
            // progress set to 1.
            moveStartIndex = lastHistorySize
            lastHistorySize = newSize
            progress = 1f
            animGeneration++
        } else if (newSize < lastHistorySize) {
            lastHistorySize = newSize
            moveStartIndex = newSize
            progress = 0f
            animGeneration++
        }
    }
}
