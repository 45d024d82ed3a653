/*
 * Lets ViewPager2 show part of the neighbouring pages on both sides. The item decoration adds
 * spacing around each page. Three extension functions each set a page transformer that slides the
 * neighbours inward and shrinks them vertically, keeping them centered, bottom-aligned or
 * top-aligned. Each function keeps one page off screen on each side, so the neighbours exist to be
 * drawn.
 */
package com.fenrotia.mobapad.newPro.view.viewpager2

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Viewpager2设置最小间隔
 */
class HorizontalMarginItemDecoration(
    context: Context,
    @DimenRes marginResId: Int
) :
    RecyclerView.ItemDecoration() {

    /**
     * Resolved once; getDimension returns pixels as a float, which is rounded to the nearest whole
     * pixel.
     */
    private val horizontalMarginInPx: Int =
        context.resources.getDimension(marginResId).roundToInt()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        //leftDecoration控制左滑
        //rightDecoration控制右滑
        val leftDecoration = parent.findViewHolderForAdapterPosition(0)?.itemView != view
        val rightDecoration = true
        outRect.right = if (rightDecoration) horizontalMarginInPx else 0
        outRect.left = if (leftDecoration) horizontalMarginInPx else 0

    }


}

/**
 * 1. →梯形梯形效果ViewPager2 上一页下一页layout布局xml效果
 */
fun ViewPager2.setPreviewBothSide(@DimenRes marginRes: Int, @DimenRes spacingResId: Int) {
    offscreenPageLimit = 1
    // The distance in pixels that a neighbour is pulled toward the current page: its margin plus
    // the decoration spacing.
    val offset = resources.getDimension(marginRes) + resources.getDimension(spacingResId)
    //offset上下页标签 距离
    // 普通显示
    setPageTransformer { page, position ->
        page.translationX = -offset * position
        // Position 0 keeps full height, while a page at position 1 or -1 is drawn at 0.85 of its
        // height.
        page.scaleY = 1 - 0.15f * abs(position)
    }


    addItemDecoration(HorizontalMarginItemDecoration(context, spacingResId))
}

fun ViewPager2.setPreviewBothSideBottomAligned(@DimenRes marginRes: Int, @DimenRes spacingResId: Int) {
    offscreenPageLimit = 1
    val offset = context.resources.getDimension(marginRes) + context.resources.getDimension(spacingResId)

    setPageTransformer { page, position ->
        page.translationX = -offset * position
        page.scaleY = 1 - 0.15f * kotlin.math.abs(position)

        // 让页面靠底部对齐
        val scaleFactor = 1 - 0.15f * kotlin.math.abs(position)
        // Scaling is about the page's centre. A page at position 1 with height 400 loses 60 and is
        // moved down 30, so its bottom edge lines up with the current page.
        page.translationY = (1 - scaleFactor) * page.height / 2
    }

    addItemDecoration(HorizontalMarginItemDecoration(context, spacingResId))
}

// 靠上对齐
fun ViewPager2.setPreviewBothSideTopAligned(@DimenRes marginRes: Int, @DimenRes spacingResId: Int) {
    offscreenPageLimit = 1
    val offset = context.resources.getDimension(marginRes) + context.resources.getDimension(spacingResId)

    setPageTransformer { page, position ->
        page.translationX = -offset * position
        page.scaleY = 1 - 0.15f * kotlin.math.abs(position)

        // 让页面靠上对齐
        val scaleFactor = 1 - 0.15f * kotlin.math.abs(position)
        // The same shift, but upward, so the top edges line up instead.
        page.translationY = -(1 - scaleFactor) * page.height / 2
    }

    addItemDecoration(HorizontalMarginItemDecoration(context, spacingResId))
}
