/*
 * Locks a user drag to one axis once its running total passes the touch slop. When that axis is
 * vertical, it scrolls the given state itself and consumes only the vertical delta. totalDrag and
 * lockedToVertical hold per-instance state; null means the axis is undecided, and nothing here
 * resets it once set.
 */
package com.fenrotia.mobapad.newPro.compose.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

import kotlin.math.abs

 internal class DragLockScrollConnection( private var totalDrag: Offset,
                                     private var lockedToVertical: Boolean?,
                                     private val touchSlop: Float,
                                     private val scrollState: ScrollState,) :
    NestedScrollConnection {
    override fun onPreScroll(
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        // Any other source passes through untouched and adds nothing to the drag total.
        if (source != NestedScrollSource.UserInput) return Offset.Zero
        totalDrag += available
        if (lockedToVertical == null) {
            if (abs(totalDrag.x) > touchSlop || abs(totalDrag.y) > touchSlop) {
                // The axis with more travel wins; for example, slop 8 and a drag of (3, 10) locks
                // vertical, while ties lock horizontal.
                lockedToVertical = abs(totalDrag.y) > abs(totalDrag.x)
            } else {
                return Offset.Zero
            }
        }
        return if (lockedToVertical == true) {
            // Scroll vertically here and report only the vertical delta as consumed.
            scrollState.dispatchRawDelta(-available.y)
            Offset(0f, available.y)
        } else Offset.Zero
    }
}
