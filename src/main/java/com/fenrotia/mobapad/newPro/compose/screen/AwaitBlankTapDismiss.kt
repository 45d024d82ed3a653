/*
 * Runs an endless gesture loop that calls onDismiss for each tap no other handler consumed, so
 * only taps on otherwise unhandled areas dismiss.
 */
package com.fenrotia.mobapad.newPro.compose.screen

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

suspend fun AwaitPointerEventScope.awaitBlankTapDismiss(onDismiss: () -> Unit) {
    while (true) {
        // The Final pass with requireUnconsumed false lets children handle the press first;
        // whether they consumed it is checked next.
        val down = awaitFirstDown(
            requireUnconsumed = false,
            pass = PointerEventPass.Final
        )
        if (down.isConsumed) {
            continue
        }

        val up = waitForUpOrCancellation(pass = PointerEventPass.Final) ?: continue
        if (!up.isConsumed) {
            onDismiss()
        }
    }
}
