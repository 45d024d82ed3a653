/*
 * Like GridEdgeSpacingDecoration it takes the column from position % spanCount, so every item must
 * take one span; rows are separated by a top offset on each row after the first.
 */
package com.fenrotia.mobapad.newPro.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Grid spacing between cells only: [spacing] px between columns and between rows, nothing on the
 * outer edges. [spanCount] must match the GridLayoutManager's.
 */
class GridSpacingItemDecoration(private val spanCount: Int, private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        // Example, spanCount 3 and spacing 12: left/right 0/8, 4/4, 8/0, so gaps are 8 + 4 = 12
        // and each cell gives up 8 px.
        val column = position % spanCount
        // Each column gives up the same total width, so the cells stay equally wide.
        outRect.left = column * spacing / spanCount
        outRect.right = spacing - (column + 1) * spacing / spanCount
        if (position >= spanCount) {
            outRect.top = spacing
        }
    }
}
