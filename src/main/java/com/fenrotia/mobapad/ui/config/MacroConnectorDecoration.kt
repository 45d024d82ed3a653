/*
 * Draws, on every RecyclerView draw, a line linking each visible item to the next adapter item:
 * from the bottom centre of its tvKeyUp view to the top centre of the next item's tvKeyDown view.
 * boundsOf maps each view into the RecyclerView's coordinates, and pairs with a missing end are
 * skipped.
 */
package com.fenrotia.mobapad.ui.config

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenrotia.mobapad.R

/**
 * Draws the macro timeline of the unified macro list: a line from each step's release key (tvKeyUp)
 * to the press key (tvKeyDown) of the next step, the gap that the step's interval covers.
 */
class MacroConnectorDecoration : RecyclerView.ItemDecoration() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }

    /** Bounds of the child's view [id] in the RecyclerView's coordinates, or null when missing. */
    private fun boundsOf(child: View, id: Int): RectF? {
        val target = child.findViewById<View>(id) ?: return null
        var left = target.left.toFloat()
        var top = target.top.toFloat()
        var v: View = target
        // Walks up the parents and adds each offset until it reaches the item view; a view whose
        // parent chain breaks before that returns null, and that link is skipped.
        while (v !== child) {
            val parent = v.parent as? View ?: return null
            left += parent.left
            top += parent.top
            v = parent
        }
        // child.left/top were added with the last parent step; translation follows item animations.
        left += child.translationX
        top += child.translationY
        return RectF(left, top, left + target.width, top + target.height)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val count = parent.adapter?.itemCount ?: return
        paint.color = ContextCompat.getColor(parent.context, R.color.line_CCCEDB)
        // density * 2 turns 2 dp into pixels, for example 6 px at density 3.
        paint.strokeWidth = parent.resources.displayMetrics.density * 2
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // The last adapter item has no next step, so count - 1 excludes it, as do views not
            // yet bound to a position.
            if (position == RecyclerView.NO_POSITION || position >= count - 1) continue
            // Both ends must be laid out; when the next item is scrolled off screen its holder is
            // not found and no line is drawn for that pair.
            val next = parent.findViewHolderForAdapterPosition(position + 1)?.itemView ?: continue
            val from = boundsOf(child, R.id.tvKeyUp) ?: continue
            val to = boundsOf(next, R.id.tvKeyDown) ?: continue
            c.drawLine(from.centerX(), from.bottom, to.centerX(), to.top, paint)
        }
    }
}
