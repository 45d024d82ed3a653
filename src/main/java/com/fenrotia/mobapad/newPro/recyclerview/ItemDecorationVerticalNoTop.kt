/*
 * Every item, the last one included, gets space below it and nothing else, so the list ends with a
 * gap but starts flush.
 */
package com.fenrotia.mobapad.newPro.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical list spacing: [space] px below every item and none above the first one.
 */
class ItemDecorationVerticalNoTop(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = space
    }
}
