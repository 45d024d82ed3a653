/*
 * Pure pixel rules for window layout. One decides from the shortest side in dp whether a screen is
 * small. safePane picks the larger pane beside a fold, in container coordinates.
 */
package com.allaria.lib_compose.sys

import kotlin.math.min

object WindowLayoutPolicy {
    fun shouldRequestSmallScreenOrientation(
        widthPx: Int,
        heightPx: Int,
        density: Float,
        isFolded: Boolean
    ): Boolean {
        // Folded devices, a bad density and empty sizes give false.
        if (isFolded || !density.isFinite() || density <= 0f || widthPx <= 0 || heightPx <= 0) return false
        // Example: 1080 px at density 2.75 is about 392.7 dp, below 600, so true.
        val shortestDp = min(widthPx, heightPx) / density
        return shortestDp < 600f
    }

    /**
     * 折叠带与容器相交时，返回其两侧中较大的一侧；否则返回整个容器。
     */
    fun safePane(
        containerWidth: Int,
        containerHeight: Int,
        featureLeft: Int,
        featureTop: Int,
        featureRight: Int,
        featureBottom: Int,
        vertical: Boolean
    ): PaneBounds {
        // A fold counts if its span overlaps the container. Its thin edge may touch a container
        // edge.
        val canAvoid = if (vertical) {
            featureRight >= 0 && featureLeft <= containerWidth &&
                featureBottom > 0 && featureTop < containerHeight
        } else {
            featureBottom >= 0 && featureTop <= containerHeight &&
                featureRight > 0 && featureLeft < containerWidth
        }
        if (!canAvoid) return PaneBounds(0, 0, containerWidth, containerHeight)

        return if (vertical) {
            val left = featureLeft.coerceIn(0, containerWidth)
            val right = featureRight.coerceIn(0, containerWidth)
            // Compares the left width with the right width; ties keep the left pane.
            if (left >= containerWidth - right) PaneBounds(0, 0, left, containerHeight)
            else PaneBounds(right, 0, containerWidth, containerHeight)
        } else {
            val top = featureTop.coerceIn(0, containerHeight)
            val bottom = featureBottom.coerceIn(0, containerHeight)
            // Same as the vertical case: top height against bottom height, with ties kept on top.
            if (top >= containerHeight - bottom) PaneBounds(0, 0, containerWidth, top)
            else PaneBounds(0, bottom, containerWidth, containerHeight)
        }
    }
}

/**
 * 容器内的一块区域（像素，right/bottom 不含）
 */
data class PaneBounds(val left: Int, val top: Int, val right: Int, val bottom: Int)
