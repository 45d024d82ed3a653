package com.fenrotia.mobapad.newPro.compose.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

internal class VerticalPreScrollConnection : NestedScrollConnection {
    // Consumes the whole vertical delta before children see it; horizontal passes through.
    override fun onPreScroll(
        available: Offset,
        source: NestedScrollSource
    ): Offset = Offset(0f, available.y)
}
