/*
 * Makes ViewPager2 start a page drag less readily by multiplying its inner RecyclerView's paging
 * touch slop through reflection.
 */
package com.fenrotia.mobapad.newPro.compose.utils

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

fun ViewPager2.reduceDragSensitivity3(factor: Int) {
    val recyclerViewField = getChildAt(0) as RecyclerView
    recyclerViewField.setScrollingTouchSlop(RecyclerView.TOUCH_SLOP_PAGING)
    try {
        val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        touchSlopField.isAccessible = true
        // This reads the paging slop set above, so factor 3 triples it.
        val touchSlop = touchSlopField[recyclerViewField] as Int
        touchSlopField[recyclerViewField] = touchSlop * factor
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
