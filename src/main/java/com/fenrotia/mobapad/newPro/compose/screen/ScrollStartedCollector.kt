/*
 * Returns a remembered suspend handler that calls the latest scroll-started callback each time it
 * receives true and ignores false. The handler is rebuilt only when the State holder itself
 * changes.
 */
package com.fenrotia.mobapad.newPro.compose.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

@Composable
private fun ScrollStartedCollector(
    latestOnScrollStartedDelegate: State<() -> Unit>
): suspend (Boolean) -> Unit = remember(latestOnScrollStartedDelegate) {
    object : suspend (Boolean) -> Unit {
        override suspend fun invoke(started: Boolean) {
            if (started) latestOnScrollStartedDelegate.value()
        }
    }
}
