/*
 * Renders one tab label of a lazy tab row whose look follows a pager. For each index it derives a
 * closeness fraction from the pager's current page plus offset fraction. It then interpolates
 * scale, text color and font weight between the unselected and selected styles. Each label writes
 * its parent-relative x offset and width into the shared itemLayoutInfo map through
 * TabPositionCallback, which ScrollToTabCollector reads to center a tab. Clicks go out through
 * TabSelectCallback. Work is skipped when neither scope nor index changed and the caller's flags
 * allow it.
 */
package com.fenrotia.mobapad.newPro.compose.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import com.allaria.lib_compose.bean.AppTextStyle
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.ranges.coerceIn

/**
 * 指示器缩放项内容 - 渲染每个标签项
 */
class ItemsIndexedItemContent(
    private val items: List<String>,
    private val pagerState: PagerState,
    private val derivedMaxScale: Float,
    private val heightMod: Modifier,
    private val onTabSelected: (Int) -> Unit,
    private val showIndicator: Boolean,
    private val indicatorHeight: Float,
    private val indicatorPaddingTop: Float,
    private val itemPadding: PaddingValues,
    private val itemContentAlignment: Alignment,
    private val itemLayoutInfo: SnapshotStateMap<Int, Pair<Float, Float>>,
    private val unselectedTextStyle: AppTextStyle,
    private val selectedTextStyle: AppTextStyle,
    private val resolvedStyle: TextStyle,
    private val resolvedUnselectedStyle: TextStyle,
    private val titles: List<String>,
    private val verticalAlignment: Alignment.Vertical
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        // Bits 0x6 describe scope and bits 0x30 describe index; when the caller left them at zero,
        // the composer is asked and the result is recorded as changed (0x4, 0x20) or same (0x2,
        // 0x10).
        if (dirty and 0x6 == 0) {
            dirty = dirty or if (composer.changed(scope)) {
                0x4
            } else {
                0x2
            }
        }
        if (dirty and 0x30 == 0) {
            dirty = dirty or if (composer.changed(index)) {
                0x20
            } else {
                0x10
            }
        }
        // The body runs unless the masked bits equal 0x92, meaning scope and index are both
        // recorded as same, bit 0x80 is set and bit 0x1 is clear; otherwise the previous output is
        // kept.
        if (composer.shouldExecute(dirty and 0x93 != 0x92, dirty and 0x1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1091073711,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)"
                )
            }
            // index must lie within items; titles is a separate list that is only used to find the
            // last tab.
            val item = items[index]
            composer.startReplaceGroup(1226460383)
            // fraction is 1 when the pager rests exactly on this index and falls linearly to 0 one
            // page away; e.g. page 2 with offset 0.3 gives 2.3, so index 2 gets 0.7, index 3 gets
            // 0.3 and index 0 clamps to 0.
            val fraction = 1f - abs(pagerState.currentPage + pagerState.currentPageOffsetFraction - index).coerceIn(0f, 1f)
            // With derivedMaxScale 1.2 and fraction 0.7 this gives 1.14; tabs a page or more away
            // stay at 1.
            val itemScale = lerp(1f, derivedMaxScale, fraction)
            // heightMod comes first. The size callback and clickable sit outside both paddings, so
            // the recorded width and the click area include the reserved bottom space and
            // itemPadding.
            val itemModifier = kotlin.run {
                val type = heightMod
                type.then(
                    Modifier
                        .wrapContentWidth()
                        .onGloballyPositioned(TabPositionCallback(itemLayoutInfo, index))
                        .clickable(
                            interactionSource = remember {
                                // Remembered so the same source survives recompositions; with
                                // indication null, clicks draw no press feedback.
                                MutableInteractionSource()
                            },
                            indication = null,
                            enabled = true,
                            role = null,
                            onClickLabel = null,
                            onClick = TabSelectCallback(onTabSelected, index)
                        )
                        .padding(
                            start = 0.dp,
                            top = 0.dp,
                            end = 0.dp,
                            bottom = if (showIndicator) (indicatorHeight + indicatorPaddingTop).dp else 0.dp
                        )
                        .padding(itemPadding)
                )
            }
            // Color comes from the AppTextStyle pair, while weight comes from the resolved
            // TextStyle pair below.
            val itemTextColor = lerp(unselectedTextStyle.color, selectedTextStyle.color, fraction)
            val selectedW = resolvedStyle.fontWeight ?: FontWeight.Normal
            val unselectedW = resolvedUnselectedStyle.fontWeight ?: FontWeight.Normal
            // Missing weights count as Normal; e.g. 400 to 700 at fraction 0.5 gives 550, rounded
            // and clamped to Thin..Black.
            val itemWeight = FontWeight(
                lerp(
                    unselectedW.weight.toFloat(),
                    selectedW.weight.toFloat(),
                    fraction
                ).roundToInt().coerceIn(FontWeight.Thin.weight, FontWeight.Black.weight)
            )
            // The first label scales from its left edge and the label at titles.lastIndex from its
            // right edge, so both grow inward; with a single title, index 0 takes the first
            // branch.
            val transformOrigin = when (index) {
                0 -> TransformOrigin(0f, 0.5f)
                titles.lastIndex -> TransformOrigin(1f, 0.5f)
                else -> TransformOrigin(0.5f, 0.5f)
            }
            // Font size and other attributes stay those of the unselected style; only color and
            // weight vary with fraction.
            val targetStyle = resolvedUnselectedStyle.copy(
                color = itemTextColor,
                fontWeight = itemWeight
            ).let { baseStyle ->
                if (verticalAlignment == Alignment.Bottom) {
                    baseStyle.copy(
                        lineHeightStyle = LineHeightStyle(
                            alignment = LineHeightStyle.Alignment.Bottom,
                            trim = LineHeightStyle.Trim.Both
                        )
                    )
                } else {
                    baseStyle
                }
            }
            Box(
                modifier = itemModifier,
                contentAlignment = itemContentAlignment,
                propagateMinConstraints = false
            ) {
                // Scaling in a graphics layer changes drawing only, so the width recorded in
                // itemLayoutInfo stays unscaled.
                Text(
                    text = item,
                    modifier = Modifier.graphicsLayer(GraphicsScaleBlock(itemScale, transformOrigin)),
                    style = targetStyle
                )
            }
            // Closes the group opened before the fraction was computed; the two calls must stay
            // paired.
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
