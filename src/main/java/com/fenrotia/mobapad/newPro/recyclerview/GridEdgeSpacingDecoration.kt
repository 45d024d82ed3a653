/*
 * Splits the horizontal space per column from the item's adapter position, so every item must take
 * exactly one span, in order.
 */
package com.fenrotia.mobapad.newPro.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Grid spacing that includes the outer edges: [edgeSpacingPx] px left of the first column, right of
 * the last one, between columns, above the first row and below every row. [spanCount] must match
 * the GridLayoutManager's.
 */
class GridEdgeSpacingDecoration(private val spanCount: Int, private val edgeSpacingPx: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        // Example, spanCount 3 and edgeSpacingPx 12: columns get left/right 12/4, 8/8 and 4/12, so
        // every gap is 12 px and each cell gives up 16 px.
        val column = position % spanCount
        // spanCount + 1 gaps share the row, each cell taking the same part, so cells stay equally
        // wide.
        outRect.left = edgeSpacingPx - column * edgeSpacingPx / spanCount
        outRect.right = (column + 1) * edgeSpacingPx / spanCount
        if (position < spanCount) {
            outRect.top = edgeSpacingPx
        }
        outRect.bottom = edgeSpacingPx
    }
}
