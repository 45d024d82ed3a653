/*
 * Gives every item the same right and bottom space, the last column and row included, so the
 * list's right and bottom edges carry it too while its left and top get none.
 */
package com.fenrotia.mobapad.newPro.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for a wrapping flexbox list: [space] px to the right of and below every item.
 */
class FlexboxSpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.right = space
        outRect.bottom = space
    }
}
