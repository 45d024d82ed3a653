/*
 * Only adapter position 0 gets the top space; every other item, and a view without a position,
 * gets just the bottom space, so the last item also ends with space.
 */
package com.fenrotia.mobapad.newPro.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical list spacing: [space] px above the first item and below every item.
 */
class ItemDecorationVertical(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = space
        }
        outRect.bottom = space
    }
}
