/*
 * Adapts a plain row composable into the item content a reorderable list takes: a
 * ReorderableCollectionItemScope extension that receives a drag flag.
 */
package com.fenrotia.mobapad.newPro.compose.ui

import androidx.compose.runtime.Composable
import sh.calvin.reorderable.ReorderableCollectionItemScope

internal val DeviceRowContainer = {
    rowContent: @Composable () -> Unit ->
    val content: @Composable ReorderableCollectionItemScope.(Boolean) -> Unit = { isDragging ->
        rowContent()
    }
    content
}
