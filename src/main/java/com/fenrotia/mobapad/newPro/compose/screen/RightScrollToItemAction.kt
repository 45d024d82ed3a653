/*
 * Animates the right list to flatIdx and then clears the click-scroll flag. The finally block also
 * runs when the job is cancelled, but the flag is cleared only when this request is still the
 * current one, so a superseded job leaves it set for the newer click.
 */
package com.fenrotia.mobapad.newPro.compose.screen

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope

private class RightScrollToItemAction(
    private val rightListState: LazyListState,
    private val flatIdx: Int,
    private val requestId: Int,
    private val clickScrollRequestIdDelegate: MutableIntState,
    private val isLeftClickScrollingDelegate: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(jobScope: CoroutineScope) {
        try {
            rightListState.animateScrollToItem(flatIdx)
        } finally {
            if (requestId == clickScrollRequestIdDelegate.intValue) {
                isLeftClickScrollingDelegate.value = false
            }
        }
    }
}
