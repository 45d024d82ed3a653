package com.allaria.lib_compose.custom

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.yield

/**
 * Puts the old selection back on the old value, clamped to 0..text length so it never points past
 * the end; for text "abc" a selection of 2..9 becomes 2..3.
 */
internal suspend fun restoreSelectionAfterDelay(
    oldSel: TextRange,
    old: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit
) {
    // Yield once so the selection is restored after the pending update is applied
    yield()
    // Sends the old text as well as the selection, so any edit made during the yield is replaced.
    onValueChange(
        old.copy(
            selection = TextRange(
                oldSel.start.coerceIn(0, old.text.length),
                oldSel.end.coerceIn(0, old.text.length)
            )
        )
    )
}
