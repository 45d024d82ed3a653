/*
 * Mirrors DividerItemDecoration2's placement: the space and the line go before each item (top or
 * left) rather than after, and isLeading picks the item that gets none, so a line only ever
 * separates two items. getItemOffsets and onDraw use the same test, which keeps the drawn line
 * inside the reserved space.
 */
package com.fenrotia.mobapad.newPro.recyclerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Solid colour divider between items, [dividerSize] px thick and inset by [margin] px at both ends.
 * No line is drawn above the item shown at the top, also when the list is laid out in reverse.
 */
class DividerItemDecorationNoTop(
    context: Context?,
    private val orientation: Int,
    private val dividerSize: Float,
    @ColorRes colorRes: Int,
    private val margin: Int
) : RecyclerView.ItemDecoration() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // Without a context the colour is 0, which Android reads as fully transparent, so nothing
        // visible is drawn.
        color = if (context != null) ContextCompat.getColor(context, colorRes) else 0
        style = Paint.Style.FILL
    }

    /** True for the item that sits first on screen: position 0, or the last one in a reversed list. */
    private fun isLeading(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return true
        // Managers other than LinearLayoutManager and its subclasses count as not reversed.
        val reversed = (parent.layoutManager as? LinearLayoutManager)?.reverseLayout == true
        return if (reversed) position == (parent.adapter?.itemCount ?: 0) - 1 else position == 0
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (isLeading(view, parent)) return
        // The offset is rounded up to whole pixels: dividerSize 0.5f reserves 1 px, while onDraw
        // paints exactly 0.5 px ending at the item's top.
        val size = Math.ceil(dividerSize.toDouble()).toInt()
        if (orientation == RecyclerView.VERTICAL) outRect.top = size else outRect.left = size
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (isLeading(child, parent)) continue
            if (orientation == RecyclerView.VERTICAL) {
                // The line ends at the item's top plus translationY, so it moves with item
                // animations.
                val bottom = (child.top + child.translationY).toFloat()
                c.drawRect(
                    (parent.paddingLeft + margin).toFloat(), bottom - dividerSize,
                    (parent.width - parent.paddingRight - margin).toFloat(), bottom, paint
                )
            } else {
                val right = (child.left + child.translationX).toFloat()
                c.drawRect(
                    right - dividerSize, (parent.paddingTop + margin).toFloat(),
                    right, (parent.height - parent.paddingBottom - margin).toFloat(), paint
                )
            }
        }
    }
}
