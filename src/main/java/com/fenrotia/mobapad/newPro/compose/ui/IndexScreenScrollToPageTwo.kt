/*
 * Identical to scrollToPageOne: it suspends while the pager animates to index and needs a
 * coroutine to run in.
 */
package com.fenrotia.mobapad.newPro.compose.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState

@OptIn(ExperimentalFoundationApi::class)
suspend fun scrollToPageTwo(pagerState: PagerState, index: Int) {
    pagerState.animateScrollToPage(
        index
    )
}
