/*
 * Click handler for the left-list category at index. It sets the click-scroll flag, reports the
 * selection and launches a scroll of the right list to that category's header position. Each click
 * takes a new number from clickScrollRequestIdDelegate, and only the click whose number is still
 * current may clear the flag.
 */
package com.fenrotia.mobapad.newPro.compose.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

private class ClickScrollAction(
    private val index: Int,
    private val thisItemsIndexed: LazyItemScope,
    private val clickScrollRequestIdDelegate: MutableIntState,
    private val isLeftClickScrollingDelegate: MutableState<Boolean>,
    private val latestOnCategorySelectedDelegate: State<(Int) -> Unit>,
    private val latestSectionHeaderIndicesDelegate: State<List<Int>>,
    private val scope: CoroutineScope,
    private val clickScrollJobDelegate: MutableState<Job?>,
    private val rightListState: LazyListState
) : () -> Unit {
    override fun invoke() {
        // Example: if the counter is 3, this click becomes request 4, so an earlier job that
        // finishes later sees 4 and leaves the flag set.
        val requestId = clickScrollRequestIdDelegate.intValue + 1
        clickScrollRequestIdDelegate.intValue = requestId
        isLeftClickScrollingDelegate.value = true
        latestOnCategorySelectedDelegate.value(index)
        val flatIdx = latestSectionHeaderIndicesDelegate.value.getOrNull(index)
        if (flatIdx != null) {
            // A scroll still running from an earlier click is cancelled before this one is
            // launched.
            clickScrollJobDelegate.value?.cancel()
            clickScrollJobDelegate.value = scope.launch {
                RightScrollToItemAction(
                    rightListState = rightListState,
                    flatIdx = flatIdx,
                    requestId = requestId,
                    clickScrollRequestIdDelegate = clickScrollRequestIdDelegate,
                    isLeftClickScrollingDelegate = isLeftClickScrollingDelegate
                )(this)
            }
        } else if (requestId == clickScrollRequestIdDelegate.intValue) {
            // There is no header for index, so no scroll runs and the flag is cleared at once.
            isLeftClickScrollingDelegate.value = false
        }
    }
}
