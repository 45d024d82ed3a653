/*
 * Draws the macro editing page: a top bar, a card holding a vertical timeline of macro steps, and
 * a clear button, plus the key picker, time editor and clear-confirm dialogs. M12ProMacroScreen
 * collects the view model's UI state and passes it down through M12ProMacroPageLayout and
 * MacroEditorCard to one MacroEventItem per step. Every tap travels back up as a callback carrying
 * the step's id, plus a flag for times, to a view model method. The dialogs are shown purely from
 * fields of that state, so the view model decides when they open and close. Each timeline row is
 * placed with fixed offsets from the shared size constants, and the header, connector lines and
 * scrollbar rely on those same sizes to line up.
 */
package com.fenrotia.mobapad.newPro.compose.screen

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.newPro.compose.dialog.DialogCommonConfirm
import com.fenrotia.mobapad.newPro.compose.dialog.DialogM12ProMacroKeyPicker
import com.fenrotia.mobapad.newPro.compose.dialog.DialogM12ProMacroTimeEditor
import com.fenrotia.mobapad.newPro.compose.ui.viewmodel.M12ProMacroEditItem
import com.fenrotia.mobapad.newPro.compose.ui.viewmodel.M12ProMacroUiState
import com.fenrotia.mobapad.newPro.compose.ui.viewmodel.VmM12ProMacro
import com.fenrotia.mobapad.newPro.config.key.KeyInfosM12Pro
import com.fenrotia.mobapad.newPro.test.TestFeatureManager
import com.allaria.lib_compose.custom.CustomScrollbarStyle
import com.allaria.lib_compose.theme.*
import com.allaria.lib_compose.utils.clickableFastDoubleMix
import kotlinx.coroutines.delay
import kotlin.math.max
import kotlin.math.sqrt

/**
 * The four row columns add up to the timeline width, from the left: interval pill, connector gap,
 * action row and delete button, so 82 + 38 + 181 + 28 = 329 dp.
 */
private val MacroTimelineWidth = 329.dp
private val MacroIntervalWidth = 82.dp
private val MacroConnectorWidth = 38.dp
private val MacroActionWidth = 181.dp
private val MacroDeleteWidth = 28.dp
/**
 * Every step row has exactly this height; the scrollbar's content-height estimate and the
 * connector that reaches back into the previous row both depend on it being fixed.
 */
private val MacroItemHeight = 70.dp
/**
 * Connector lines meet the action row at half this height, 17 dp from the row's top.
 */
private val MacroActionHeight = 34.dp
/**
 * With the pill's 27 dp height, the interval pill's centre sits at 39 + 13.5 = 52.5 dp, where the
 * connector lines start and end.
 */
private val MacroIntervalTop = 39.dp
/**
 * The add row is placed 4 dp above this, at 41 dp, just under the 34 dp action row.
 */
private val MacroAddTop = 45.dp
private val MacroAddRowHeight = 21.dp
/**
 * KeyCircle and the header labels above the two circles share this width so the columns line up.
 */
private val MacroKeyCircleSize = 27.dp

/**
 * Rounded pill showing a time value. It reacts to taps only while selected, so an unselected pill
 * is inert. Selection also turns the border to the accent colour and the text to the darker grey.
 */
@Composable
fun TimePill(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .height(27.dp)
            .background(colorWhite, RoundedCornerShape(14.dp))
            .border(
                0.3.dp,
                if (selected) colorF7320B else colorWhite,
                RoundedCornerShape(14.dp)
            )
            .clickableFastDoubleMix(enabled = selected) { onClick() },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            fontSize = 12.sp,
            color = if (selected) color6E707B else color999999
        )
    }
}

/**
 * Same pill as TimePill except that the selected border uses the light grey colorCACACA. It is
 * used for the always-selected duration value inside the action row.
 */
@Composable
fun TimePill2(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .height(27.dp)
            .background(colorWhite, RoundedCornerShape(14.dp))
            .border(
                0.3.dp,
                if (selected) colorCACACA else colorWhite,
                RoundedCornerShape(14.dp)
            )
            .clickableFastDoubleMix(enabled = selected) { onClick() },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            fontSize = 12.sp,
            color = if (selected) color6E707B else color999999
        )
    }
}

/**
 * Shows a key slot. When m12ProMacroListKeyIcon has an icon for the key code, that image fills the
 * circle. Otherwise a white bordered circle shows KeyInfosM12Pro's display text, drawn in light
 * grey when no key is set. Any tap calls onClick.
 */
@Composable
fun KeyCircle(
    keyCode: Int?,
    onClick: () -> Unit
) {
    // A null key code skips the icon lookup, so an unset slot always falls to the text branch.
    val listIcon = keyCode?.let { m12ProMacroListKeyIcon(it) }
    Box(
        modifier = Modifier
            .size(MacroKeyCircleSize)
            .clickableFastDoubleMix { onClick() },
        contentAlignment = Alignment.Center
    ) {
        if (listIcon != null) {
            // 有专用图标的键直接展示图标
            Image(
                painter = painterResource(listIcon),
                contentDescription = null,
                modifier = Modifier.fillMaxSize()
            )
        } else {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorWhite, CircleShape)
                    .border(1.dp, colorCACACA, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = KeyInfosM12Pro.getDisplayText(keyCode),
                    color = if (keyCode == null) color999999 else color414459,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    maxLines = 1
                )
            }
        }
    }
}

/** 宏列表中有专用图标的键值对应的图标资源，其余键返回 null（以圆底加文字展示） */
private fun m12ProMacroListKeyIcon(keyCode: Int): Int? = when (keyCode) {
    170 -> R.drawable.icon_key_minus
    171 -> R.drawable.icon_key_plus
    172 -> R.drawable.icon_macro_menu_pro2hd
    173 -> R.drawable.icon_macro_home_pro2hd
    209 -> R.mipmap.ic_key_left
    210 -> R.mipmap.ic_key_right
    211 -> R.mipmap.ic_key_up
    212 -> R.mipmap.ic_key_down
    225 -> R.mipmap.ic_key_l_left
    226 -> R.mipmap.ic_key_l_right
    227 -> R.mipmap.ic_key_l_up
    228 -> R.mipmap.ic_key_l_down
    229 -> R.mipmap.ic_key_l_up_left
    230 -> R.mipmap.ic_key_l_up_right
    231 -> R.mipmap.ic_key_l_down_left
    232 -> R.mipmap.ic_key_l_down_right
    241 -> R.mipmap.ic_key_r_left
    242 -> R.mipmap.ic_key_r_right
    243 -> R.mipmap.ic_key_r_up
    244 -> R.mipmap.ic_key_r_down
    245 -> R.mipmap.ic_key_r_up_left
    246 -> R.mipmap.ic_key_r_up_right
    247 -> R.mipmap.ic_key_r_down_left
    248 -> R.mipmap.ic_key_r_down_right
    else -> null
}

/**
 * Column titles for the timeline, placed with the same widths and offsets as MacroEventItem. The
 * interval title sits over the 82 dp pill. The row starts at 120 dp with the action row's 10 dp
 * padding and 12 dp spacing, so its three labels sit over the down circle, the duration pill and
 * the up circle.
 */
@Composable
fun MacroHeader() {
    Box(modifier = Modifier.width(MacroTimelineWidth).height(18.dp)) {
        Text(
            text = stringResource(R.string.interval_time),
            color = color6E707B,
            fontSize = 10.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier.width(MacroIntervalWidth).align(Alignment.CenterStart)
        )
        Row(
            modifier = Modifier.offset(x = MacroIntervalWidth + MacroConnectorWidth).width(MacroActionWidth).padding(horizontal = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.key_down),
                color = color6E707B,
                fontSize = 10.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier.width(MacroKeyCircleSize)
            )
            Text(
                text = stringResource(R.string.key_duration_time),
                color = color6E707B,
                fontSize = 10.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier.width(MacroIntervalWidth)
            )
            Box(
                modifier = Modifier.width(MacroKeyCircleSize),
                contentAlignment = Alignment.Center
            ) {
                // Unbounded wrapping lets the key-up label grow wider than its 27 dp slot and
                // extend out evenly around the slot's centre instead of being wrapped or cut. The
                // slot itself keeps the row's spacing intact.
                Text(
                    text = stringResource(R.string.key_up),
                    color = color6E707B,
                    fontSize = 10.sp,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    modifier = Modifier.wrapContentWidth(unbounded = true)
                )
            }
        }
    }
}

/**
 * One macro step drawn as a fixed 70 dp row: interval pill on the left, then the action row with
 * down key, duration and up key, a delete button, and an add button below the action row.
 * Connector lines on a canvas behind these chain the steps: action row, then down to this row's
 * interval pill, then an arrowed line into the next row's action row, which the next row draws.
 * Every callback passes item.id, never the index.
 */
@Composable
fun MacroEventItem(
    item: M12ProMacroEditItem,
    index: Int,
    isLast: Boolean,
    showIndex: Boolean,
    onKeyClick: (Long) -> Unit,
    onAddClick: (Long) -> Unit,
    onDeleteClick: (Long) -> Unit,
    onTimeClick: (Long, Boolean) -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(MacroItemHeight)
    ) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            // enterX is the right edge of the interval pill (82 dp) and leaveX the left edge of
            // the action row (120 dp); every connector runs between these two x positions.
            val enterX = MacroIntervalWidth.toPx()
            val leaveX = (MacroIntervalWidth + MacroConnectorWidth).toPx()
            val actionY = MacroActionHeight.toPx() / 2f
            val pillY = MacroIntervalTop.toPx() + 27.dp.toPx() / 2f
            val arrowLength = 5.dp.toPx()
            val strokeColor = Color(0xFFD1D1D1)

            // The last step has no following interval, so it draws no line to its pill, and its
            // pill is blank and untappable.
            if (!isLast) {
                drawLine(
                    color = strokeColor,
                    start = Offset(leaveX, actionY),
                    end = Offset(enterX, pillY),
                    strokeWidth = 0.7.dp.toPx(),
                    cap = StrokeCap.Round
                )
            }

            // The first row has no previous step to connect from. Other rows start the line at the
            // previous row's pill centre, expressed in this row's coordinates as 52.5 − 70 = −17.5
            // dp, above this row's top. The line ends at the action row's left middle (120, 17),
            // covering 38 dp across and 34.5 dp down.
            if (index > 0) {
                val start = Offset(enterX, pillY - MacroItemHeight.toPx())
                val end = Offset(leaveX, actionY)
                drawLine(
                    color = strokeColor,
                    start = start,
                    end = end,
                    strokeWidth = 0.7.dp.toPx(),
                    cap = StrokeCap.Round
                )
                // The line's unit direction gives a base point 5 dp back from the tip. The
                // perpendicular (−uy, ux) places two wing points 0.45 × 5 = 2.25 dp either side of
                // that base, closing a small triangle that points into the action row.
                val dx = end.x - start.x
                val dy = end.y - start.y
                val length = sqrt(dx * dx + dy * dy)
                // Guards the division by length; with the current offsets the length is about 51
                // dp, so this matters only if the sizes change so that both points meet.
                if (length > 0f) {
                    val ux = dx / length
                    val uy = dy / length
                    val base = Offset(
                        x = end.x - ux * arrowLength,
                        y = end.y - uy * arrowLength
                    )
                    val perp = Offset(-uy, ux)
                    val wing = arrowLength * 0.45f
                    drawPath(
                        path = Path().apply {
                            moveTo(end.x, end.y)
                            lineTo(base.x + perp.x * wing, base.y + perp.y * wing)
                            lineTo(base.x - perp.x * wing, base.y - perp.y * wing)
                            close()
                        },
                        color = Color.Black
                    )
                }
            }
        }

        // Optional step number, shown as index + 1, so the first step reads 1; the caller enables
        // it only when a test feature flag and test mode are both on.
        if (showIndex) {
            Box(
                modifier = Modifier
                    .offset(x = 0.dp, y = 8.dp)
                    .width(MacroIntervalWidth),
                contentAlignment = Alignment.Center
            ) {
                Box(
                    modifier = Modifier
                        .size(20.dp)
                        .background(Color(0xFFFFFEFE), CircleShape)
                        .border(0.3.dp, Color(0xFFAFAFAF), CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = (index + 1).toString(),
                        color = Color(0xFF53555F),
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }

        // 间隔时间
        TimePill(
            text = if (isLast) "" else "${item.intervalMs}ms",
            selected = !isLast,
            onClick = { onTimeClick(item.id, false) },
            modifier = Modifier
                .offset(x = 0.dp, y = MacroIntervalTop)
                .width(MacroIntervalWidth)
        )

        // 动作行
        Row(
            modifier = Modifier
                .offset(x = MacroIntervalWidth + MacroConnectorWidth, y = 0.dp)
                .width(MacroActionWidth)
                .height(MacroActionHeight)
                .background(colorFFF0ED, RoundedCornerShape(17.dp))
                .padding(horizontal = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both circles show the same key and open the same picker, so a step has one key for
            // press and release. The duration pill between them calls onTimeClick with true, while
            // the interval pill passes false.
            KeyCircle(
                keyCode = item.keyCode,
                onClick = { onKeyClick(item.id) }
            )
            TimePill2(
                text = "${item.durationMs}ms",
                selected = true,
                onClick = { onTimeClick(item.id, true) },
                modifier = Modifier.width(MacroIntervalWidth)
            )
            KeyCircle(
                keyCode = item.keyCode,
                onClick = { onKeyClick(item.id) }
            )
        }

        // The delete button sits at 82 + 38 + 181 = 301 dp, in the last 28 dp of the timeline
        // width, level with the action row.
        Box(
            modifier = Modifier
                .offset(x = MacroIntervalWidth + MacroConnectorWidth + MacroActionWidth, y = 0.dp)
                .width(MacroDeleteWidth)
                .height(MacroActionHeight)
                .clickableFastDoubleMix { onDeleteClick(item.id) },
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = R.mipmap.ic_x_mark),
                contentDescription = null,
                modifier = Modifier.size(13.dp)
            )
        }
        // The add row spans the action row's width just below it. Its add image calls onAddClick
        // with this step's id, which the screen routes to the view model's insertAfter.
        Box(
            modifier = Modifier
                .offset(x = MacroIntervalWidth + MacroConnectorWidth, y = MacroAddTop - 4.dp)
                .width(MacroActionWidth)
                .height(MacroAddRowHeight),
            contentAlignment = Alignment.TopStart
        ) {
            // While the step has no key, a one-line prompt is drawn at the row's start. The add
            // image is drawn after it, so the image stays on top where they overlap.
            if (item.keyCode == null) {
                Text(
                    modifier = Modifier.align(Alignment.CenterStart),
                    text = stringResource(R.string.tips_press_the_button_on_the_handle),
                    color = color6E707B,
                    fontSize = 10.sp,
                    lineHeight = 12.sp,
                    maxLines = 1
                )
            }
            Image(
                painter = painterResource(id = R.mipmap.ic_round_bg_add_mark),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .width(20.dp)
                    .height(13.dp)
                    .clickableFastDoubleMix { onAddClick(item.id) }
            )
        }
    }
}

/**
 * Draws a scrollbar thumb for a LazyColumn whose items all share itemHeight, estimating position
 * from the first visible index and its offset instead of measuring items. Nothing is drawn for an
 * empty list, before any item is laid out, or when the estimated content fits the viewport.
 */
@Composable
fun CustomLazyVerticalScrollbar(
    state: LazyListState,
    itemCount: Int,
    itemHeight: Dp,
    modifier: Modifier = Modifier,
    style: CustomScrollbarStyle
) {
    val density = LocalDensity.current
    val layoutInfo = state.layoutInfo
    val visibleItems = layoutInfo.visibleItemsInfo

    if (itemCount <= 0 || visibleItems.isEmpty()) return

    val viewportHeight = layoutInfo.viewportEndOffset - layoutInfo.viewportStartOffset

    with(density) {
        val itemHeightPx = itemHeight.toPx()
        val totalContentHeight = itemCount * itemHeightPx

        // 内容不超屏时不显示滚动条
        if (totalContentHeight <= viewportHeight || viewportHeight <= 0) return

        // Thumb length is the visible fraction of the content times the viewport, floored at the
        // style's minimal height. For example, 10 items of 210 px give 2100 px, and a 600 px
        // viewport gives 600 / 2100 × 600 ≈ 171 px.
        val thumbHeight = max(
            style.minimalHeight.toPx(),
            (viewportHeight / totalContentHeight) * viewportHeight
        )

        // Estimated scroll distance in px. Continuing the example, first index 3 with a 120 px
        // offset gives 3 × 210 + 120 = 750 px, clamped to 0…1500 (2100 − 600).
        val currentScrollPx = state.firstVisibleItemIndex * itemHeightPx + state.firstVisibleItemScrollOffset
        val maxScrollPx = totalContentHeight - viewportHeight
        val clampedScroll = currentScrollPx.coerceIn(0f, maxScrollPx.coerceAtLeast(0f))

        // The thumb travels over whatever track remains after its own length. In the example, 750
        // / 1500 of the way across 600 − 171 ≈ 429 px gives an offset of about 214 px, and the
        // final clamp keeps the thumb inside the track.
        val thumbTravel = (viewportHeight - thumbHeight)
        val thumbOffsetPx = if (maxScrollPx > 0) {
            (clampedScroll / maxScrollPx) * thumbTravel
        } else {
            0f
        }.coerceIn(0f, thumbTravel)

        Box(
            modifier = modifier
                .width(style.thickness)
                .fillMaxHeight()
                .clip(style.shape)
        ) {
            // The offset is passed as a lambda, so it is applied when the thumb is placed rather
            // than during composition.
            Box(
                modifier = Modifier
                    .offset { IntOffset(0, thumbOffsetPx.toInt()) }
                    .width(style.thickness)
                    .height(thumbHeight.toDp())
                    .background(style.unhoverColor, style.shape)
            )
        }
    }
}

/**
 * Back arrow on the left, centred title and gradient save button on the right; the two tappable
 * areas call onBack and onSave.
 */
@Composable
fun MacroTopBar(
    onBack: () -> Unit,
    onSave: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(42.dp)
    ) {
        Box(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .width(52.dp)
                .height(42.dp)
                .clickableFastDoubleMix { onBack() },
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = com.allaria.lib_compose.R.drawable.ic_left_back),
                contentDescription = null,
                modifier = Modifier.size(21.dp)
            )
        }
        Text(
            text = stringResource(R.string.title_macro),
            color = color414459,
            fontSize = 18.sp,
            modifier = Modifier.align(Alignment.Center)
        )
        Box(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 12.dp)
                .background(
                    Brush.horizontalGradient(
                        listOf(colorF7320B, colorFE6E25)
                    ),
                    RoundedCornerShape(7.dp)
                )
                .clickableFastDoubleMix { onSave() },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.save),
                modifier = Modifier.padding(horizontal = 11.dp, vertical = 3.dp),
                color = colorWhite,
                fontSize = 16.sp
            )
        }
    }
}

/**
 * Collects the view model's state with lifecycle awareness, so collection pauses while the
 * lifecycle is below started. View model methods are passed straight in as the layout's callbacks.
 */
@Composable
fun M12ProMacroScreen(
    viewModel: VmM12ProMacro,
    large: Boolean,
    onBack: () -> Unit
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    M12ProMacroPageLayout(
        state = state,
        large = large,
        onBack = onBack,
        onSave = { viewModel.save() },
        onKeyClick = viewModel::openKeyPicker,
        onAddClick = viewModel::insertAfter,
        onDeleteClick = viewModel::deleteItem,
        onTimeClick = viewModel::openTimeEditor,
        onClear = viewModel::requestClear
    )

    // The key picker stays composed for as long as the state holds the id of the step being
    // edited. It shows the state's selectable keys and highlighted key, and sends selection,
    // confirmation and dismissal back to the view model.
    if (state.keyPickerItemId != null) {
        DialogM12ProMacroKeyPicker(
            options = state.selectableKeys,
            selectedKeyCode = state.keyPickerSelectedKeyCode,
            onSelectKey = viewModel::selectKeyInPicker,
            onConfirmSelection = viewModel::confirmKeyPicker,
            onDismiss = viewModel::dismissKeyPicker
        )
    }

    // The time editor is shown while state.timeEditor is non-null and receives that object
    // directly; value changes, confirmation and dismissal all go back to the view model.
    state.timeEditor?.let { editor ->
        DialogM12ProMacroTimeEditor(
            editor = editor,
            onValueChange = viewModel::updateTimeEditorValue,
            onConfirm = viewModel::confirmTimeEditor,
            onDismiss = viewModel::dismissTimeEditor
        )
    }

    // The Clear button does not clear anything itself; it calls requestClear, and only this
    // dialog's confirm calls confirmClear.
    if (state.showClearConfirm) {
        DialogCommonConfirm(
            title = stringResource(R.string.clear_btns),
            message = stringResource(R.string.clear_btns_tips),
            onConfirm = viewModel::confirmClear,
            onDismiss = viewModel::dismissClear
        )
    }
}

/**
 * Takes the UI state and callbacks and holds no state of its own except the page scroll position
 * on short screens.
 */
@Composable
fun M12ProMacroPageLayout(
    state: M12ProMacroUiState,
    large: Boolean,
    onBack: () -> Unit,
    onSave: () -> Unit,
    onKeyClick: (Long) -> Unit,
    onAddClick: (Long) -> Unit,
    onDeleteClick: (Long) -> Unit,
    onTimeClick: (Long, Boolean) -> Unit,
    onClear: () -> Unit
) {
    // Below 520 dp of screen height the whole page scrolls and the editor card gets a fixed 320 dp
    // height, because a scrolling column has no bounded height to share out by weight. Taller
    // screens give the card all leftover height with weight(1f).
    val isShortHeight = LocalConfiguration.current.screenHeightDp < 520
    val pageScrollModifier = Modifier.then(
        if (isShortHeight) Modifier.verticalScroll(rememberScrollState()) else Modifier
    )
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorRootBg),
        contentAlignment = Alignment.TopCenter
    ) {
        // Content width is capped at 840 dp and centred by the outer box; large switches the side
        // padding from 12 to 28 dp.
        Column(
            modifier = Modifier
                .widthIn(max = 840.dp)
                .fillMaxSize()
                .then(pageScrollModifier)
                .padding(horizontal = if (large) 28.dp else 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            MacroTopBar(
                onBack = onBack,
                onSave = onSave
            )

            // Subtitle naming the button being edited, filled from state.targetLabel through the
            // cur_macro_btn format string.
            Text(
                text = stringResource(R.string.cur_macro_btn, state.targetLabel),
                modifier = Modifier.padding(start = 24.dp, top = 11.dp, bottom = 12.dp),
                color = color414459,
                fontSize = 15.sp
            )

            MacroEditorCard(
                state = state,
                large = large,
                onKeyClick = onKeyClick,
                onAddClick = onAddClick,
                onDeleteClick = onDeleteClick,
                onTimeClick = onTimeClick,
                modifier = if (isShortHeight) Modifier.height(320.dp) else Modifier.weight(1f)
            )

            // 清空按钮：白底、6E707B 描边，列表为空时不可点击
            Box(
                modifier = Modifier
                    .padding(top = 12.dp, bottom = 16.dp)
                    .align(Alignment.CenterHorizontally)
                    .background(colorWhite, RoundedCornerShape(7.dp))
                    .border(1.dp, color6E707B, RoundedCornerShape(7.dp))
                    .clickableFastDoubleMix(enabled = state.items.isNotEmpty()) { onClear() },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.clear),
                    modifier = Modifier.padding(horizontal = 17.dp, vertical = 8.dp),
                    color = color414459,
                    fontSize = 13.sp
                )
            }
        }
    }
}

/**
 * White card holding the header and either an empty-state hint or the timeline list with its
 * scrollbar. large raises the minimum height from 250 to 320 dp and the side padding from 8 to 22
 * dp.
 */
@Composable
fun MacroEditorCard(
    state: M12ProMacroUiState,
    large: Boolean,
    onKeyClick: (Long) -> Unit,
    onAddClick: (Long) -> Unit,
    onDeleteClick: (Long) -> Unit,
    onTimeClick: (Long, Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // 白色卡片
    Column(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = if (large) 320.dp else 250.dp)
            .background(colorWhite, RoundedCornerShape(17.dp))
            .padding(start = if (large) 22.dp else 8.dp, top = 22.dp, end = if (large) 22.dp else 8.dp, bottom = 17.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        MacroHeader()

        Spacer(modifier = Modifier.height(9.dp))

        // With no steps, two hint lines are centred in the card in place of the list.
        if (state.items.isEmpty()) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(R.string.one_click_macro_tips),
                        color = color414459,
                        fontSize = 15.sp
                    )
                    Text(
                        text = stringResource(R.string.one_click_macro_clear_tips),
                        modifier = Modifier.padding(top = 4.dp),
                        color = color414459,
                        fontSize = 12.sp
                    )
                }
            }
        } else {
            // These remember calls live in the non-empty branch, so they are dropped when the list
            // empties. When steps return, previousCount starts from the new size, so adding the
            // first step does not trigger the auto-scroll below.
            val listState = rememberLazyListState()
            val previousCount = remember { mutableStateOf(state.items.size) }
            var autoScrolling by remember { mutableStateOf(false) }

            // Runs again whenever the step count changes. Growth, for example from 3 to 4 steps,
            // jumps the list to last index 3 and holds autoScrolling true for 800 ms so the
            // scrollbar shows. The jump goes to the last step even if the new step is not the last
            // one. Shrinking only records the new count.
            LaunchedEffect(state.items.size) {
                val prev = previousCount.value
                val cur = state.items.size
                previousCount.value = cur
                if (cur > prev && state.items.isNotEmpty()) {
                    autoScrolling = true
                    listState.scrollToItem(state.items.lastIndex)
                    delay(800L)
                    autoScrolling = false
                }
            }

            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopCenter
            ) {
                // Collected once here and shared by all rows; step numbers also need test mode to
                // be on.
                val macroStepIndexVisible by TestFeatureManager.isMacroStepIndexVisible
                    .collectAsStateWithLifecycle()
                // 时间轴列表
                LazyColumn(
                    state = listState,
                    modifier = Modifier
                        .width(MacroTimelineWidth)
                        .fillMaxHeight(),
                    contentPadding = PaddingValues(bottom = 12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Rows are keyed by step id so Compose keeps each row's identity across
                    // inserts and deletes; ids must be unique, since LazyColumn rejects duplicate
                    // keys. isLast is recomputed from the current size, so after a delete the new
                    // last row blanks its interval pill.
                    items(
                        count = state.items.size,
                        key = { index -> state.items[index].id }
                    ) { index ->
                        MacroEventItem(
                            item = state.items[index],
                            index = index,
                            isLast = index == state.items.lastIndex,
                            showIndex = macroStepIndexVisible && TestFeatureManager.isTestModeEnabled(),
                            onKeyClick = onKeyClick,
                            onAddClick = onAddClick,
                            onDeleteClick = onDeleteClick,
                            onTimeClick = onTimeClick
                        )
                    }
                }

                // 右侧滚动条：滚动时或自动滚动中显示，其他时刻淡出
                androidx.compose.animation.AnimatedVisibility(
                    visible = listState.isScrollInProgress || autoScrolling,
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .fillMaxHeight(),
                    enter = androidx.compose.animation.fadeIn(),
                    exit = androidx.compose.animation.fadeOut()
                ) {
                    // The scrollbar gets the same fixed MacroItemHeight as every row, which its
                    // position estimate needs. It is aligned to the right edge of the card's
                    // content area rather than inside the 329 dp list.
                    CustomLazyVerticalScrollbar(
                        state = listState,
                        itemCount = state.items.size,
                        itemHeight = MacroItemHeight,
                        modifier = Modifier.fillMaxHeight(),
                        style = CustomScrollbarStyle(
                            thickness = 8.dp,
                            minimalHeight = 3.dp,
                            shape = RoundedCornerShape(2.dp),
                            unhoverColor = colorCCCCCC,
                            hoverColor = colorCCCCCC
                        )
                    )
                }
            }
        }
    }
}
