/*
 * Confines content to one side of a separating or fully occluding fold, leaving nothing under the
 * fold. The outer box records its window position, and the fold's window-space bounds are shifted
 * by that offset into the box's own pixels. WindowLayoutPolicy.safePane then picks the larger
 * side. The inner box is padded down to that pane and clipped, so content's constraints match the
 * pane. Until a position is reported, the origin is Offset.Zero.
 */
package com.allaria.lib_compose.sys

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.absolutePadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalDensity
import androidx.window.layout.FoldingFeature
import kotlin.math.roundToInt

/**
 * Defaults to null, so without a provider FoldSafeBox gives content the whole box.
 */
val LocalFoldingFeature = staticCompositionLocalOf<FoldingFeature?> { null }

/**
 * 让内容避开分隔或完全遮挡的折叠带，只在较大的一侧显示。
 */
@Composable
fun FoldSafeBox(
    modifier: Modifier = Modifier,
    feature: FoldingFeature? = LocalFoldingFeature.current,
    content: @Composable BoxWithConstraintsScope.() -> Unit
) {
    val windowOrigin = remember { mutableStateOf(Offset.Zero) }
    val density = LocalDensity.current

    BoxWithConstraints(
        modifier = modifier.onGloballyPositioned { windowOrigin.value = it.positionInWindow() }
    ) {
        // Other folds are ignored, and content spans them.
        val activeFeature = feature?.takeIf {
            it.isSeparating || it.occlusionType == FoldingFeature.OcclusionType.FULL
        }
        // With origin x 0, maxWidth 2000 and a vertical fold from 980 to 1020, both sides are 980
        // wide; ties go left, so the pane is 0..980.
        val safe = if (activeFeature != null) {
            val bounds = activeFeature.bounds
            WindowLayoutPolicy.safePane(
                containerWidth = constraints.maxWidth,
                containerHeight = constraints.maxHeight,
                featureLeft = bounds.left - windowOrigin.value.x.roundToInt(),
                featureTop = bounds.top - windowOrigin.value.y.roundToInt(),
                featureRight = bounds.right - windowOrigin.value.x.roundToInt(),
                featureBottom = bounds.bottom - windowOrigin.value.y.roundToInt(),
                vertical = activeFeature.orientation == FoldingFeature.Orientation.VERTICAL
            )
        } else PaneBounds(0, 0, constraints.maxWidth, constraints.maxHeight)

        // Padding is the pixel gap between the pane and the outer box, turned into dp; for a pane
        // right edge of 980 in a 2000-wide box, the right padding is 1020 px.
        BoxWithConstraints(
            Modifier
                .fillMaxSize()
                .absolutePadding(
                    left = with(density) { safe.left.toDp() },
                    top = with(density) { safe.top.toDp() },
                    right = with(density) { (constraints.maxWidth - safe.right).toDp() },
                    bottom = with(density) { (constraints.maxHeight - safe.bottom).toDp() }
                )
                .clipToBounds(),
            content = content
        )
    }
}
