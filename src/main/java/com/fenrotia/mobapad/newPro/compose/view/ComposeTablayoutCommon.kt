/*
 * Draws a row of pager tab titles whose size, color and weight blend from the unselected to the
 * selected style as the pager scrolls, with a rounded bar under the text that slides and resizes
 * between tabs. SmartTabRow measures each title in the selected style and uses a lazy scrollable
 * row when the titles plus spacing overflow its width, otherwise a fixed Row. Both rows record
 * each tab's x and width from layout callbacks into Compose state and read them back on the next
 * composition to place the bar, so the bar appears one pass after the tabs. Text is laid out in
 * the unselected style and only scaled on screen.
 */
package com.fenrotia.mobapad.newPro.compose.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import com.allaria.lib_compose.bean.AppTextStyle
import com.allaria.lib_compose.custom.resolveTextStyle
import com.allaria.lib_compose.theme.ColorTabVipSelectedTextColor
import kotlin.math.absoluteValue
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt

/**
 * Lays every title out at once in a plain Row, so every tab reports its position. The bar is drawn
 * only once each title has an entry in both position lists. Tapping a tab only reports its index
 * through onTabSelected; this code does not move the pager itself.
 */
@Composable
fun AdvancedNotScrollableTabRow(
    pagerState: PagerState,
    titles: List<String>,
    onTabSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
    fillHeight: Boolean = true,
    weighted: Boolean = false,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.SpaceBetween,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    spacing: Dp = 0.dp,
    indicatorPadding: PaddingValues = PaddingValues(0.dp),
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    selectedTextStyle: AppTextStyle,
    unselectedTextStyle: AppTextStyle,
    showIndicator: Boolean = true,
    indicatorHeight: Dp = 3.dp,
    indicatorColor: Color = Color.White,
    indicatorCorner: Int = 50,
    fixedIndicatorWidth: Dp? = null,
    indicatorScale: Float = 1.0f,
    indicatorGap: Dp = 4.dp // 指示器与文字之间的间距
) {
    val density = LocalDensity.current
    val textMeasurer = rememberTextMeasurer()

    // Tab left edges and widths in pixels, one entry per index, kept as snapshot state so the
    // writes from layout recompose the row and let the bar be placed. The x is measured inside the
    // Row's padded content area, which is why the bar adds the left content padding back.
    val tabX = remember { mutableStateListOf<Float>() }
    val tabWidths = remember { mutableStateListOf<Float>() }
    // Width of the outer Box in pixels. It stays 0 until the first layout and is used only to
    // decide whether a tab touches the right edge.
    var containerWidth by remember { mutableStateOf(0f) }

    val selectedStyle = selectedTextStyle.resolveTextStyle()
    val unselectedStyle = unselectedTextStyle.resolveTextStyle()
    val selectedSize = selectedStyle.fontSize.value
    val unselectedFontSize = unselectedStyle.fontSize.value
    // Ratio the text is scaled by when fully selected: for example, 18sp selected over 14sp
    // unselected gives about 1.29. An unselected size of 0 would divide by zero, so the ratio
    // falls back to 1 and no scaling happens.
    val factor = if (unselectedFontSize == 0f) 1f else selectedSize / unselectedFontSize

    // Each title's pixel width in the selected style, recomputed only when the titles or the
    // selected style change. It serves as the minimum width of an unweighted tab and as the base
    // from which the bar width is derived.
    val naturalIndicatorWidths = remember(titles, selectedStyle) {
        titles.map { title ->
            textMeasurer.measure(AnnotatedString(title), selectedStyle).size.width.toFloat()
        }
    }

    // Records the outer Box's width on every layout, so edge detection follows size changes.
    Box(modifier = modifier.onGloballyPositioned { coords ->
        containerWidth = coords.size.width.toFloat()
    }) {
        val heightModifier = if (fillHeight) Modifier.fillMaxHeight() else Modifier
        // Only the vertical part of this alignment is used by the tabs below. When a tab does not
        // fill the height it wraps the text, so centring is enough.
        val textAlignment = when {
            !fillHeight -> Alignment.Center
            verticalAlignment == Alignment.Top -> Alignment.TopCenter
            verticalAlignment == Alignment.Bottom -> Alignment.BottomCenter
            else -> Alignment.Center
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .then(heightModifier)
                .padding(contentPadding),
            horizontalArrangement = horizontalArrangement,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Continuous page position: page 1 dragged 30% toward page 2 gives 1.3. Reading pager
            // state here recomposes the row on every scroll frame.
            val scrollFraction: Float = pagerState.currentPage + pagerState.currentPageOffsetFraction

            titles.forEachIndexed { index, title ->
                val fractionValue: Float = (1f - (scrollFraction - index).absoluteValue.coerceIn(0f, 1f))
                // With a factor of 1.25, tab 1 at 0.7 is drawn at 1.175 times its laid-out size.
                val scale: Float = lerp(1f, factor, fractionValue)

                // The end spacing is applied before onGloballyPositioned, so it is left out of the
                // recorded width. The bottom and indicator padding come after, so they are
                // included in it.
                // An unweighted tab is as wide as its title in the selected style, so the scaled
                // text stays inside its own tab and does not run over the next one.
                val tabModifier = (if (weighted) Modifier.weight(1f) else
                    Modifier.widthIn(min = with(density) { naturalIndicatorWidths[index].toDp() }))
                    .then(heightModifier)
                    .padding(end = if (index != titles.lastIndex) spacing else 0.dp)
                    .onGloballyPositioned { coords ->
                        val x = coords.positionInParent().x
                        val width = coords.size.width.toFloat()
                        // The first layout pass appends in index order; later passes overwrite the
                        // existing entry for that index.
                        if (tabX.size <= index) {
                            tabX.add(x)
                            tabWidths.add(width)
                        } else {
                            tabX[index] = x
                            tabWidths[index] = width
                        }
                    }
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { onTabSelected(index) }
                    // 为底部指示器预留空间
                    .padding(bottom = if (showIndicator) indicatorHeight + indicatorGap else 0.dp)
                    .padding(indicatorPadding)

                // Weighted tabs grow from their centre. Otherwise a tab touching either side of
                // the box grows inward from that side. Before positions are recorded, the helper
                // returns the centre.
                val origin = if (weighted) 0.5f else resolvePhysicalOrigin(index, tabX, tabWidths, containerWidth)
                // The text stands at the side it grows from, so it grows across its own tab.
                val alignment = BiasAlignment(origin * 2 - 1, (textAlignment as BiasAlignment).verticalBias)

                Box(modifier = tabModifier, contentAlignment = alignment) {
                    val textColor = lerp(unselectedTextStyle.color, selectedTextStyle.color, fractionValue)
                    // A style without a weight counts as Normal, 400. Going from 400 to 700, a
                    // fraction of 0.5 gives 550, and the result is kept within 100 to 900.
                    val selectedWeight = (selectedStyle.fontWeight ?: FontWeight.Normal).weight
                    val unselectedWeight = (unselectedStyle.fontWeight ?: FontWeight.Normal).weight
                    val fontWeight = FontWeight(
                        lerp(unselectedWeight.toFloat(), selectedWeight.toFloat(), fractionValue).roundToInt()
                            .coerceIn(FontWeight.Thin.weight, FontWeight.Black.weight)
                    )
                    // Scaling through the graphics layer changes only drawing, not the measured
                    // size, so tab widths and recorded positions stay put while the pager scrolls.
                    Text(
                        text = title,
                        modifier = Modifier.graphicsLayer {
                            scaleX = scale
                            scaleY = scale
                            transformOrigin = TransformOrigin(origin, 0.5f)
                        },
                        style = unselectedStyle.copy(color = textColor, fontWeight = fontWeight)
                    )
                }
            }
        }

        // Waits until every tab has reported its position and width, so the first composition has
        // no bar. The layout writes then trigger the recomposition that adds it.
        if (showIndicator && titles.isNotEmpty() && tabX.size == titles.size && tabWidths.size == titles.size) {
            val scrollFraction = pagerState.currentPage + pagerState.currentPageOffsetFraction
            // These are the two tabs the position lies between, kept inside the title range. At
            // 1.3 they are 1 and 2 with ppRatio 0.3; on a whole page such as 2.0 both are 2 and
            // ppRatio is 0.
            val currIndex = floor(scrollFraction.toDouble()).toInt().coerceIn(0, titles.lastIndex)
            val nextIndex = ceil(scrollFraction.toDouble()).toInt().coerceIn(0, titles.lastIndex)
            val ppRatio = scrollFraction - floor(scrollFraction.toDouble()).toFloat()

            // Left edge and width slide linearly between the two tabs, so at 0.3 they are 30% of
            // the way from tab 1 to tab 2.
            val selectLeftX = lerp(tabX[currIndex], tabX[nextIndex], ppRatio)
            val tabWidth = lerp(tabWidths[currIndex], tabWidths[nextIndex], ppRatio)
            // The text is laid out in the unselected size, 1/factor of its width in the selected
            // style, and only scaled on screen.
            val currentNaturalWidth =
                lerp(naturalIndicatorWidths[currIndex], naturalIndicatorWidths[nextIndex], ppRatio) / factor

            // Blends the drawn scales of the two tabs. With factor 1.25 at 1.3, tab 1 is at 1.175
            // and tab 2 at 1.075, and the blend at 0.3 gives 1.145.
            val cScale = lerp(
                lerp(
                    1f,
                    factor,
                    (1f - (scrollFraction - currIndex).absoluteValue).coerceIn(0f, 1f)
                ), lerp(
                    1f,
                    factor,
                    (1f - (scrollFraction - nextIndex).absoluteValue).coerceIn(0f, 1f)
                ), ppRatio
            )

            val scaledWidth = currentNaturalWidth * cScale
            val origin = if (weighted) 0.5f else
                lerp(resolvePhysicalOrigin(currIndex, tabX, tabWidths, containerWidth),
                    resolvePhysicalOrigin(nextIndex, tabX, tabWidths, containerWidth),
                    ppRatio)
            // Scaling about an origin at fraction o of the width pushes the left edge out by the
            // growth times o. Text 100 px wide scaled to 120 px about its centre moves its left
            // edge 10 px left.
            val compensationX = (scaledWidth - currentNaturalWidth) * origin
            // The text stands at the side it grows from within the tab's recorded width, as the
            // tab's alignment places it.
            val midWidth = (tabWidth - currentNaturalWidth) * origin
            // Adds up the tab's left edge, the offset of the laid-out text within the tab, the
            // shift from scaling (subtracted) and the Row's left content padding. The padding is
            // resolved for the current layout direction, and the recorded x does not include it.
            val indicatorBaseX = selectLeftX + midWidth - compensationX +
                with(density) { contentPadding.calculateLeftPadding(LocalLayoutDirection.current).toPx() }

            // A fixed width in dp wins; otherwise the bar is the scaled text width times
            // indicatorScale.
            val finalIndicatorWidth =
                fixedIndicatorWidth?.let { with(density) { it.toPx() } }
                    ?: (currentNaturalWidth * cScale * indicatorScale)
            // Centres the bar under the scaled text: text 120 px wide with a 40 px bar moves the
            // bar 40 px right of the text's left edge. The bar sits at the box's bottom start and
            // is moved only sideways; a corner value of 50 is a percent, giving fully round ends.
            val finalIndicatorOffsetX =
                indicatorBaseX + (currentNaturalWidth * cScale - finalIndicatorWidth) / 2f

            // 指示器位于容器底部
            Box(
                modifier = Modifier
                    .offset { IntOffset(finalIndicatorOffsetX.roundToInt(), 0) }
                    .width(with(density) { finalIndicatorWidth.toDp() })
                    .height(indicatorHeight)
                    .background(indicatorColor, RoundedCornerShape(indicatorCorner))
                    .align(Alignment.BottomStart)
            )
        }
    }
}

/**
 * 高级平滑滑动指示器实现
 */
@Composable
fun AdvancedScrollableTabRow(
    pagerState: PagerState,
    titles: List<String>,
    onTabSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
    fillHeight: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    spacing: Dp = 30.dp,
    indicatorPadding: PaddingValues = PaddingValues(0.dp),
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    selectedTextStyle: AppTextStyle,
    unselectedTextStyle: AppTextStyle,
    showIndicator: Boolean = true,
    indicatorHeight: Dp = 3.dp,
    indicatorColor: Color = Color.White,
    indicatorCorner: Int = 50,
    fixedIndicatorWidth: Dp? = null,
    indicatorScale: Float = 1.0f,
    indicatorGap: Dp = 4.dp // 指示器与文字之间的间距
) {
    // In the scrollable variant every title goes into a LazyRow, so only items on screen are
    // composed and report positions. Both the bar and the auto-scroll work only with tabs that are
    // currently visible.
    val density = LocalDensity.current
    // Scroll state of the lazy row, read for its visible items and driven by the centring effect
    // below.
    val lazyListState = rememberLazyListState()
    var containerWidth by remember { mutableStateOf(0f) }
    // Maps each index to its (x, width) in pixels for every item that has been laid out. Items
    // scrolled away keep their last entry, so each lookup below also checks that the index is
    // among the visible items.
    val itemLayoutInfo = remember { mutableStateMapOf<Int, Pair<Float, Float>>() }
    val selectedStyle = selectedTextStyle.resolveTextStyle()
    val unselectedStyle = unselectedTextStyle.resolveTextStyle()
    val selectedSize = selectedStyle.fontSize.value
    val unselectedFontSize = unselectedStyle.fontSize.value
    // Same selected-over-unselected ratio as the fixed row, with the same fallback to 1.
    val factor = if (unselectedFontSize == 0f) 1f else selectedSize / unselectedFontSize
    val textMeasurer = rememberTextMeasurer()
    // Selected-style widths of the titles, used here only to size the bar, not the tabs.
    val naturalIndicatorWidths = remember(titles, selectedStyle) {
        titles.map { title ->
            textMeasurer.measure(AnnotatedString(title), selectedStyle).size.width.toFloat()
        }
    }

    // The Box width feeds the centring distance below.
    Box(modifier = modifier.onSizeChanged { size -> containerWidth = size.width.toFloat() }) {
        val heightModifier = if (fillHeight) Modifier.fillMaxHeight() else Modifier
        val textAlignment = when {
            !fillHeight -> Alignment.Center
            verticalAlignment == Alignment.Top -> Alignment.TopCenter
            verticalAlignment == Alignment.Bottom -> Alignment.BottomCenter
            else -> Alignment.Center
        }

        // The content padding and spacing belong to the lazy list itself, so the recorded item x
        // already includes them and no padding is added when placing the bar.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .then(heightModifier),
            state = lazyListState,
            contentPadding = contentPadding,
            horizontalArrangement = Arrangement.spacedBy(spacing)
        ) {
            // Items are keyed by position, so a changed title at the same index keeps its item and
            // its interaction source.
            itemsIndexed(titles, key = { index, _ -> index }) { index, title ->
                val scrollFraction: Float = pagerState.currentPage + pagerState.currentPageOffsetFraction
                // Same closeness-to-current-page weight as the fixed row: 1 on its own page, 0 one
                // page or more away.
                val fractionValue: Float = (1f - (scrollFraction - index).absoluteValue.coerceIn(0f, 1f))
                val scale: Float = lerp(1f, factor, fractionValue)

                // Each tab takes the text's own laid-out width; unlike the fixed row, there is no
                // minimum width.
                val tabModifier = Modifier
                    .wrapContentWidth()
                    .then(heightModifier)
                    .onGloballyPositioned { coords ->
                        itemLayoutInfo[index] = coords.positionInParent().x to coords.size.width.toFloat()
                    }
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { onTabSelected(index) }
                    // 为底部指示器预留空间
                    .padding(bottom = if (showIndicator) indicatorHeight + indicatorGap else 0.dp)
                    .padding(indicatorPadding)

                // The text is centred horizontally in its item, which the bar calculation below
                // relies on.
                Box(modifier = tabModifier, contentAlignment = textAlignment) {
                    val textColor = lerp(unselectedTextStyle.color, selectedTextStyle.color, fractionValue)
                    val selectedWeight = (selectedStyle.fontWeight ?: FontWeight.Normal).weight
                    val unselectedWeight = (unselectedStyle.fontWeight ?: FontWeight.Normal).weight
                    val fontWeight = FontWeight(
                        lerp(unselectedWeight.toFloat(), selectedWeight.toFloat(), fractionValue).roundToInt()
                            .coerceIn(FontWeight.Thin.weight, FontWeight.Black.weight)
                    )
                    // The origin follows list position, not where the item is on screen, so a
                    // middle tab at the visible edge still grows about its centre.
                    val origin = resolveOrigin(titles, index)

                    Text(
                        text = title,
                        modifier = Modifier.graphicsLayer {
                            scaleX = scale
                            scaleY = scale
                            transformOrigin = TransformOrigin(origin, 0.5f)
                        },
                        style = unselectedStyle.copy(color = textColor, fontWeight = fontWeight)
                    )
                }
            }
        }

        // Runs for the life of this pager state. snapshotFlow emits the current page at start and
        // again whenever it changes. A page whose tab was never laid out, or is off screen, is
        // skipped, so a jump to a far tab does not scroll.
        LaunchedEffect(pagerState) {
            snapshotFlow { pagerState.currentPage }.collect { currIndex ->
                // 将选中的标签滚动到容器中央
                val item = itemLayoutInfo[currIndex]?.takeIf {
                    lazyListState.layoutInfo.visibleItemsInfo.any { info -> info.index == currIndex }
                } ?: return@collect
                // Distance from the tab's centre to the box's centre. A tab at x 300 with width 80
                // in a 400 px box gives 300 + 40 − 200 = 140 px of forward scroll; a negative
                // value scrolls back.
                val distance = item.first + item.second / 2f - containerWidth / 2f
                lazyListState.animateScrollBy(distance)
            }
        }

        // Unlike the non-scrollable row, this draws once any item is known, and skips when either
        // neighbouring page has no visible entry.
        if (showIndicator && itemLayoutInfo.isNotEmpty()) {
            val scrollFraction = pagerState.currentPage + pagerState.currentPageOffsetFraction
            val currIndex = floor(scrollFraction.toDouble()).toInt().coerceIn(0, titles.lastIndex)
            val nextIndex = ceil(scrollFraction.toDouble()).toInt().coerceIn(0, titles.lastIndex)

            // Indices of the items currently on screen, checked so that stale entries are not
            // used.
            val visibleIndices = lazyListState.layoutInfo.visibleItemsInfo.map { it.index }
            val currS = itemLayoutInfo[currIndex]?.takeIf { currIndex in visibleIndices }
            val nextS = itemLayoutInfo[nextIndex]?.takeIf { nextIndex in visibleIndices }

            // When either neighbour is off screen, the bar is not drawn for that frame.
            if (currS != null && nextS != null) {
                val ppRatio = scrollFraction - floor(scrollFraction.toDouble()).toFloat()

                val selectLeftX = lerp(currS.first, nextS.first, ppRatio)
                val tabWidth = lerp(currS.second, nextS.second, ppRatio)
                val currentNaturalWidth =
                    lerp(naturalIndicatorWidths[currIndex], naturalIndicatorWidths[nextIndex], ppRatio) / factor

                val cScale = lerp(
                    lerp(
                        1f,
                        factor,
                        (1f - (scrollFraction - currIndex).absoluteValue).coerceIn(0f, 1f)
                    ), lerp(
                        1f,
                        factor,
                        (1f - (scrollFraction - nextIndex).absoluteValue).coerceIn(0f, 1f)
                    ), ppRatio
                )

                val scaledWidth = currentNaturalWidth * cScale
                // Same edge-growth shift as the fixed row, with the origin blended between the two
                // tabs' list-based origins.
                val compensationX = (scaledWidth - currentNaturalWidth) * lerp(
                    resolveOrigin(titles, currIndex),
                    resolveOrigin(titles, nextIndex),
                    ppRatio
                )
                // Centred text starts half the spare width into the tab: a 120 px item holding 100
                // px of laid-out text starts it 10 px in.
                val midWidth = (tabWidth - currentNaturalWidth) / 2f
                val indicatorBaseX = selectLeftX + midWidth - compensationX

                val finalIndicatorWidth =
                    fixedIndicatorWidth?.let { with(density) { it.toPx() } }
                        ?: (currentNaturalWidth * cScale * indicatorScale)
                // Centres the bar under the scaled text, as in the fixed row.
                val finalIndicatorX =
                    indicatorBaseX + (currentNaturalWidth * cScale - finalIndicatorWidth) / 2f

                // 指示器位于容器底部
                Box(
                    modifier = Modifier
                        .offset { IntOffset(finalIndicatorX.roundToInt(), 0) }
                        .width(with(density) { finalIndicatorWidth.toDp() })
                        .height(indicatorHeight)
                        .background(indicatorColor, RoundedCornerShape(indicatorCorner))
                        .align(Alignment.BottomStart)
                )
            }
        }
    }
}

/**
 * Chooses between the two rows and passes the styling, indicator and callback arguments through
 * unchanged. The scrollable row takes no weighted or arrangement options.
 */
@Composable
fun SmartTabRow(
    pagerState: PagerState,
    titles: List<String>,
    onTabSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
    fillHeight: Boolean = false,
    scrollableWhenOverflow: Boolean = true,
    weighted: Boolean = false,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    spacing: Dp = 0.dp,
    indicatorPadding: PaddingValues = PaddingValues(0.dp),
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    selectedTextStyle: AppTextStyle,
    unselectedTextStyle: AppTextStyle,
    showIndicator: Boolean = true,
    indicatorHeight: Dp = 3.dp,
    indicatorColor: Color = ColorTabVipSelectedTextColor,
    indicatorCorner: Int = 50,
    fixedIndicatorWidth: Dp? = null,
    indicatorScale: Float = 0.33f,
    indicatorGap: Dp = 2.dp
) {
    // This is zero until the first size change, and while it is zero the overflow check below is
    // false. So the fixed row is composed first and may be swapped for the scrollable one once the
    // width is known.
    var containerWidth by remember { mutableStateOf(0f) }
    val density = LocalDensity.current
    Box(modifier = modifier.onSizeChanged { size ->
        containerWidth = size.width.toFloat()
    }) {
        val textMeasurer = rememberTextMeasurer()
        val selectedStyle = selectedTextStyle.resolveTextStyle()
        val naturalTextWidths = remember(titles, selectedStyle) {
            titles.map { title ->
                textMeasurer.measure(AnnotatedString(title), selectedStyle).size.width.toFloat()
            }
        }
        // Adds the titles measured at selected size and the spacing between neighbours. Three
        // titles of 120, 150 and 130 px with 32 px spacing need 400 + 64 = 464 px, which overflows
        // a 450 px box. With no titles the spacing term is negative, so the fixed row is used.
        val totalTextWidth = naturalTextWidths.sum()
        val spacePx = density.run { spacing.toPx() }
        val totalSpacingWidth = spacePx * (titles.size - 1)

        // 非等分且文字总宽超出容器时改用可滚动样式
        val navModel = scrollableWhenOverflow && !weighted && containerWidth > 0f &&
            totalTextWidth + totalSpacingWidth > containerWidth

        if (navModel) {
            AdvancedScrollableTabRow(
                pagerState = pagerState,
                titles = titles,
                onTabSelected = onTabSelected,
                fillHeight = fillHeight,
                contentPadding = contentPadding,
                spacing = spacing,
                indicatorPadding = indicatorPadding,
                verticalAlignment = verticalAlignment,
                selectedTextStyle = selectedTextStyle,
                unselectedTextStyle = unselectedTextStyle,
                showIndicator = showIndicator,
                indicatorHeight = indicatorHeight,
                indicatorColor = indicatorColor,
                indicatorCorner = indicatorCorner,
                fixedIndicatorWidth = fixedIndicatorWidth,
                indicatorScale = indicatorScale,
                indicatorGap = indicatorGap
            )
        } else {
            AdvancedNotScrollableTabRow(
                pagerState = pagerState,
                titles = titles,
                onTabSelected = onTabSelected,
                fillHeight = fillHeight,
                weighted = weighted,
                horizontalArrangement = horizontalArrangement,
                contentPadding = contentPadding,
                spacing = spacing,
                indicatorPadding = indicatorPadding,
                verticalAlignment = verticalAlignment,
                selectedTextStyle = selectedTextStyle,
                unselectedTextStyle = unselectedTextStyle,
                showIndicator = showIndicator,
                indicatorHeight = indicatorHeight,
                indicatorColor = indicatorColor,
                indicatorCorner = indicatorCorner,
                fixedIndicatorWidth = fixedIndicatorWidth,
                indicatorScale = indicatorScale,
                indicatorGap = indicatorGap
            )
        }
    }
}

// 首个标签以左侧、末个标签以右侧为缩放原点，其余居中
private fun resolveOrigin(
    titles: List<String>,
    index: Int
): Float = when (index) {
    // With a single title, index 0 is also the last index; this branch is checked first, so that
    // title grows rightward.
    0 -> 0f
    titles.lastIndex -> 1f
    else -> 0.5f
}

// 贴近容器左边缘的标签以左侧为缩放原点，贴近右边缘的以右侧为原点，其余居中
private fun resolvePhysicalOrigin(
    index: Int,
    tabX: List<Float>,
    tabWidths: List<Float>,
    containerWidth: Float
): Float {
    // Until the tab has reported its position, it grows from its centre.
    val tabLeft = tabX.getOrNull(index) ?: return 0.5f
    val tabWidth = tabWidths.getOrNull(index) ?: return 0.5f
    // A 1 px tolerance allows for fractional positions. The left test comes first, so a tab
    // spanning the whole width gets 0. While containerWidth is still 0, every tab not at the left
    // counts as touching the right edge.
    val isLeftEdge = tabLeft <= 1f
    val isRightEdge = tabLeft + tabWidth >= containerWidth - 1f
    return when {
        isLeftEdge -> 0f
        isRightEdge -> 1f
        else -> 0.5f
    }
}
