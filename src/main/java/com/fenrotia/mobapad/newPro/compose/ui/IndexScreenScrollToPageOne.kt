/*
 * Animates the pager to the given page and suspends until the animation ends, so it must run
 * inside a coroutine.
 */
package com.fenrotia.mobapad.newPro.compose.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState

@OptIn(ExperimentalFoundationApi::class)
suspend fun scrollToPageOne(pagerState: PagerState, index: Int) {
    pagerState.animateScrollToPage(
        index
    )
}
