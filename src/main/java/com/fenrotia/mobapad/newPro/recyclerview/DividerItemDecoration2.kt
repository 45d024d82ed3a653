/*
 * getItemOffsets reserves the divider's thickness after each item and onDraw paints the drawable
 * into that space; both skip the item isLast picks, so offsets and drawing always agree.
 */
package com.fenrotia.mobapad.newPro.recyclerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Divider drawn from a drawable after every item except the last. [orientation] is
 * RecyclerView.VERTICAL (1) or HORIZONTAL (0). The line is inset by [marginStart] and [marginEnd] px
 * along its length; [size] is its thickness in px, 0 for the drawable's own height (or width).
 */
class DividerItemDecoration2(
    context: Context,
    private val orientation: Int,
    @DrawableRes drawableId: Int,
    private val marginStart: Int,
    private val marginEnd: Int,
    private val size: Int
) : RecyclerView.ItemDecoration() {

    private val divider: Drawable? = ContextCompat.getDrawable(context, drawableId)

    private fun thickness(): Int {
        if (size > 0) return size
        // A null drawable gives no space at all; coerceAtLeast(0) turns the -1 that drawables
        // without an intrinsic size report into 0.
        val d = divider ?: return 0
        return if (orientation == RecyclerView.VERTICAL) d.intrinsicHeight.coerceAtLeast(0) else d.intrinsicWidth.coerceAtLeast(0)
    }

    private fun isLast(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // NO_POSITION, as for a view being removed, counts as last and gets no divider; with no
        // adapter the count is 0, so every item counts as last.
        return position == RecyclerView.NO_POSITION || position >= count - 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (isLast(view, parent)) return
        if (orientation == RecyclerView.VERTICAL) outRect.bottom = thickness() else outRect.right = thickness()
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val d = divider ?: return
        val t = thickness()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (isLast(child, parent)) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            if (orientation == RecyclerView.VERTICAL) {
                // Placed under the item's bottom margin and shifted by translationY, so the line
                // follows the item during animations.
                val top = child.bottom + params.bottomMargin + child.translationY.toInt()
                // Example: width 1080, no padding, marginStart 32, marginEnd 16 and t 2 give
                // bounds from x 32 to 1064 and from top to top + 2.
                d.setBounds(parent.paddingLeft + marginStart, top, parent.width - parent.paddingRight - marginEnd, top + t)
            } else {
                val left = child.right + params.rightMargin + child.translationX.toInt()
                d.setBounds(left, parent.paddingTop + marginStart, left + t, parent.height - parent.paddingBottom - marginEnd)
            }
            d.draw(c)
        }
    }
}
