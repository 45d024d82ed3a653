/*
 * Caps a FlexboxLayoutManager by cutting the line list in place each time it is requested.
 */
package com.fenrotia.mobapad.newPro.recyclerview

import android.content.Context
import com.google.android.flexbox.FlexLine
import com.google.android.flexbox.FlexboxLayoutManager

/**
 * FlexboxLayoutManager that shows at most [maxLines] lines; items that would wrap onto a further
 * line are not laid out.
 */
class FlexboxLayoutManagerCustom(context: Context, private val maxLines: Int) : FlexboxLayoutManager(context) {

    override fun getFlexLinesInternal(): MutableList<FlexLine> {
        val lines = super.getFlexLinesInternal()
        if (maxLines > 0 && lines.size > maxLines) {
            lines.subList(maxLines, lines.size).clear()
        }
        return lines
    }
}
