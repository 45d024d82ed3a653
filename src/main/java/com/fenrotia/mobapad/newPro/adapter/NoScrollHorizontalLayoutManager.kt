/*
 * Lays out items in a single horizontal row and stops RecyclerView from scrolling it horizontally.
 */
package com.fenrotia.mobapad.newPro.adapter

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class NoScrollHorizontalLayoutManager : LinearLayoutManager {

    constructor(context: Context) : super(context, HORIZONTAL, false)

    /**
     * Returning false means RecyclerView ignores horizontal drags, so items past the visible width
     * stay out of view.
     */
    override fun canScrollHorizontally(): Boolean {


        return false

    }


}
