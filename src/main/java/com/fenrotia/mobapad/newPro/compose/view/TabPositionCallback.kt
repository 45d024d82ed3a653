/*
 * On each layout callback, stores the tab's x position relative to its parent and its width in
 * pixels under the tab's index. Any earlier pair for that index is replaced.
 */
package com.fenrotia.mobapad.newPro.compose.view

import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInParent

/**
 * 标签位置回调 - 用于记录每个标签的位置信息
 */
class TabPositionCallback(
    private val itemLayoutInfo: SnapshotStateMap<Int, Pair<Float, Float>>,
    private val index: Int
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        val offset = coordinates.positionInParent()
        val width = coordinates.size.width.toFloat()
        // A snapshot map write, so readers such as ScrollToTabCollector see the new pair.
        itemLayoutInfo[index] = Pair(offset.x, width)
    }
}
