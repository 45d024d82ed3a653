/*
 * For each emitted tab index, scrolls the list so that tab's center meets the viewport center. It
 * uses the offset and width recorded in itemLayoutInfo and ignores indices with no entry yet.
 */
package com.fenrotia.mobapad.newPro.compose.view

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.roundToInt

/**
 * 滚动到标签的收集器
 */
class ScrollToTabCollector(
    private val itemLayoutInfo: SnapshotStateMap<Int, Pair<Float, Float>>,
    private val listState: LazyListState,
    private val containerWidthDelegate: MutableState<Float>
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        itemLayoutInfo[value]?.let { (offsetX, width) ->
            val centerOfTab = offsetX + width / 2f
            val centerOfViewport = containerWidthDelegate.value / 2f
            // E.g. offsetX 300, width 100 and container 400 give 350 − 200 = 150 px forward; a
            // negative result scrolls back.
            val scrollToOffset = (centerOfTab - centerOfViewport).roundToInt()
            // Suspends until the animation ends, so the next emission is handled only afterwards.
            listState.animateScrollBy(scrollToOffset.toFloat())
        }
    }
}
