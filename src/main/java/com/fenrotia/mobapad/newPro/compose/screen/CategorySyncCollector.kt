/*
 * Returns a remembered suspend handler that maps a visible right-list index and its two scroll
 * flags to a section header position, reports that position as the selected category and animates
 * the left list to it. Reading each State's value at call time gives it the latest headers,
 * selection and callback.
 */
package com.fenrotia.mobapad.newPro.compose.screen

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

@Composable
private fun CategorySyncCollector(
    leftListState: LazyListState,
    isLeftClickScrollingDelegate: MutableState<Boolean>,
    latestSectionHeaderIndicesDelegate: State<List<Int>>,
    latestSelectedIdxDelegate: State<Int>,
    latestOnCategorySelectedDelegate: State<(Int) -> Unit>
): suspend (Triple<Int, Boolean, Boolean>) -> Unit = remember(
    leftListState,
    isLeftClickScrollingDelegate,
    latestSectionHeaderIndicesDelegate,
    latestSelectedIdxDelegate,
    latestOnCategorySelectedDelegate
) {
    object : suspend (Triple<Int, Boolean, Boolean>) -> Unit {
        override suspend fun invoke(triple: Triple<Int, Boolean, Boolean>) {
            val (visibleIdx, canScrollForward, canScrollBackward) = triple
            // Skipped while a left-list click scroll is running.
            if (isLeftClickScrollingDelegate.value) return
            val headers = latestSectionHeaderIndicesDelegate.value
            // At the end of the list the last category is selected
            val nearestHeaderPos = when {
                // Example: with headers [0, 5, 9] and visibleIdx 7 the result is 1; at the bottom
                // of the list it is 2 even though index 9 was never reached.
                !canScrollForward && canScrollBackward -> headers.lastIndex
                else -> headers.indexOfLast { it <= visibleIdx }
            }
            // The result is -1 when headers is empty or visibleIdx comes before the first header.
            if (nearestHeaderPos < 0) return
            if (nearestHeaderPos == latestSelectedIdxDelegate.value) return

            latestOnCategorySelectedDelegate.value(nearestHeaderPos)
            leftListState.animateScrollToItem(nearestHeaderPos)
        }
    }
}
