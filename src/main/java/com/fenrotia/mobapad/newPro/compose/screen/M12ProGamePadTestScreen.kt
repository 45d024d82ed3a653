/*
 * Draws a gamepad button test screen with two parts: a strip of recently pressed key codes, and
 * below it a two-column picture of the controller's front and back faces. Each part whose code is
 * in the state's pressed set gets a highlight image laid over it, and each stick gets a moving
 * dot. M12ProGamePadTestScreen collects the view model's UI state and passes it down through the
 * page to ControllerLayout, the four panel composables and KeyHistory. Only two events go back up:
 * the caller's back action and clearing the history. Inside KeyHistory, a remembered animation
 * state is shared by a LaunchedEffect that drives its progress from 1 to 0 and a custom layout
 * that reads that progress when placing items, so older entries slide left before newer ones
 * appear.
 */
package com.fenrotia.mobapad.newPro.compose.screen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.newPro.compose.ui.viewmodel.M12ProGamePadTestUiState
import com.fenrotia.mobapad.newPro.compose.ui.viewmodel.M12ProRockerUiState
import com.fenrotia.mobapad.newPro.compose.ui.viewmodel.VmM12ProGamePadTest
import com.fenrotia.mobapad.newPro.config.key.KeyInfosM12Pro
import com.allaria.lib_compose.R as ComposeR
import com.allaria.lib_compose.theme.color414459
import com.allaria.lib_compose.theme.color666666
import com.allaria.lib_compose.theme.color70748B
import com.allaria.lib_compose.theme.colorRootBg
import com.allaria.lib_compose.theme.colorWhite
import com.allaria.lib_compose.utils.clickableFastDoubleMix

import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * Side of the square stick background; the front panels also give each RockerIndicator exactly
 * this size.
 */
val RockerBackgroundSize = 26.dp
/**
 * Diameter of the moving dot; inside the 26dp background it leaves (26 − 4.87) / 2 ≈ 10.565dp of
 * travel each way from the center.
 */
val RockerDotSize = 4.87f.dp

/**
 * Shows one stick's deflection as a yellow dot over a background image, and fades it out whenever
 * the state reports the stick centered. The modifier is applied to the AnimatedVisibility, so the
 * caller sets both its size and its position inside the panel.
 */
@Composable
fun RockerIndicator(
    rocker: M12ProRockerUiState,
    modifier: Modifier = Modifier,
) {
    // 摇杆点偏移 = 归一化后的摇杆方向 × 可移动半径
    val maxOffset = (RockerBackgroundSize - RockerDotSize) / 2f
    // Clamping the length to at least 1 means only vectors longer than 1 get normalized; shorter
    // ones move the dot in proportion. For example, x = 0.5, y = 0 gives about 5.28dp right, while
    // x = 3, y = 4 gives length 5 and offsets of about 6.34dp right and 8.45dp up. At (0, 0) the
    // clamp also avoids dividing by zero.
    val length = sqrt(rocker.x * rocker.x + rocker.y * rocker.y).coerceAtLeast(1f)
    val offsetX = maxOffset * (rocker.x / length)
    // The y value is negated because screen y grows downward, so a positive stick y moves the dot
    // up.
    val offsetY = maxOffset * (-rocker.y / length)
    // Both axes ease toward the new target over 80ms, the same duration as the fade in and out.
    val animXDp by animateDpAsState(targetValue = offsetX, animationSpec = tween(80), label = "M12ProRockerX")
    val animYDp by animateDpAsState(targetValue = offsetY, animationSpec = tween(80), label = "M12ProRockerY")
    AnimatedVisibility(visible = !rocker.isCentered, modifier = modifier, enter = fadeIn(tween(80)), exit = fadeOut(tween(80))) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            Image(
                painter = painterResource(R.drawable.test_rocker_bg_ml35),
                contentDescription = null,
                modifier = Modifier.fillMaxSize()
            )
            // The dot starts centered in the background and is then shifted by the animated
            // offsets.
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .offset(x = animXDp, y = animYDp)
                    .size(RockerDotSize)
                    .background(color = Color(0xFFFFC412), shape = CircleShape)
            )
        }
    }
}

/**
 * Fixed 42dp header with the back button at the start and the title centered across the full
 * width, so the title stays centered whatever the button's width.
 */
@Composable
fun GamePadTestTopBar(
    onBack: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(42.dp)
            .background(colorRootBg),
        contentAlignment = Alignment.TopStart
    ) {
        // The tap target is 52×42dp, much larger than the 21dp icon, and clicks go through the
        // library's click helper rather than plain clickable.
        Box(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .width(52.dp)
                .height(42.dp)
                .clickableFastDoubleMix(onClick = onBack),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(ComposeR.drawable.ic_left_back),
                contentDescription = null,
                modifier = Modifier.size(21.dp)
            )
        }
        Text(
            text = stringResource(R.string.str_keyboard_test),
            modifier = Modifier.align(Alignment.Center),
            color = color414459,
            fontSize = 18.sp,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Back face of the left half: a base image from the state plus overlays for codes 165 and 2. Every
 * panel uses the same 100.17 × 197.22dp box, so all offsets are measured from its top-left, and
 * later children draw over earlier ones.
 */
@Composable
fun LeftBackController(
    state: M12ProGamePadTestUiState,
) {
    val pressed = state.pressedKeys
    Box(modifier = Modifier.size(width = 100.17f.dp, height = 197.22f.dp)) {
        // FillBounds stretches the base image to the box exactly, so the overlay offsets line up
        // whatever the image's own aspect ratio.
        Image(
            painter = painterResource(state.leftBackImageRes),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        if (165 in pressed) {
            Image(
                painter = painterResource(R.drawable.test_l2_szx3hd),
                contentDescription = null,
                modifier = Modifier.offset(x = 36.17f.dp, y = 4.17f.dp).size(width = 50.09f.dp, height = 22.61f.dp)
            )
        }
        if (2 in pressed) {
            Image(
                painter = painterResource(R.drawable.ic_key_m2_m12pro),
                contentDescription = null,
                modifier = Modifier.offset(x = 30.26f.dp, y = 85.22f.dp).size(width = 21.91f.dp, height = 34.09f.dp)
            )
        }
    }
}

/**
 * Front face of the left half: overlays for codes 209–212, the stick indicator, and overlays for
 * codes 166, 164, 170, 17 and 172. Each overlay is composed only while its code is in pressedKeys.
 */
@Composable
fun LeftFrontController(
    state: M12ProGamePadTestUiState,
) {
    val pressed = state.pressedKeys
    Box(modifier = Modifier.size(width = 100.17f.dp, height = 197.22f.dp)) {
        Image(
            painter = painterResource(state.leftFrontImageRes),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        // The four 12.17dp overlays for 211, 209, 210 and 212 are placed as a cross centered near
        // (60, 103)dp in the panel.
        if (211 in pressed) {
            Image(
                painter = painterResource(R.drawable.icon_test_szx3hd_up),
                contentDescription = null,
                modifier = Modifier.offset(x = 53.91f.dp, y = 84.87f.dp).size(12.17f.dp)
            )
        }
        if (209 in pressed) {
            Image(
                painter = painterResource(R.drawable.icon_test_szx3hd_left),
                contentDescription = null,
                modifier = Modifier.offset(x = 41.04f.dp, y = 97.04f.dp).size(12.17f.dp)
            )
        }
        if (210 in pressed) {
            Image(
                painter = painterResource(R.drawable.icon_test_szx3hd_right),
                contentDescription = null,
                modifier = Modifier.offset(x = 66.09f.dp, y = 97.04f.dp).size(12.17f.dp)
            )
        }
        if (212 in pressed) {
            Image(
                painter = painterResource(R.drawable.icon_test_szx3hd_down),
                contentDescription = null,
                modifier = Modifier.offset(x = 53.91f.dp, y = 109.22f.dp).size(12.17f.dp)
            )
        }
        // The stick is drawn before the 166 overlay, which sits at almost the same spot, so while
        // 166 is pressed its image covers the dot.
        RockerIndicator(
            rocker = state.leftRocker,
            modifier = Modifier.offset(x = 27.dp, y = 37.41f.dp).size(RockerBackgroundSize)
        )
        if (166 in pressed) {
            Image(
                painter = painterResource(R.drawable.test_round_key_ml35_pressed),
                contentDescription = null,
                modifier = Modifier.offset(x = 27.dp, y = 37.31f.dp).size(26.dp)
            )
        }
        if (164 in pressed) {
            Image(
                painter = painterResource(R.drawable.test_l1_szx3hd),
                contentDescription = null,
                modifier = Modifier.offset(x = 11.13f.dp, y = 1.04f.dp).size(width = 54.26f.dp, height = 28.17f.dp)
            )
        }
        if (170 in pressed) {
            Image(
                painter = painterResource(R.drawable.icon_test_min),
                contentDescription = null,
                modifier = Modifier.offset(x = 65.04f.dp, y = 18.78f.dp).size(width = 8.dp, height = 13.22f.dp)
            )
        }
        if (17 in pressed) {
            Image(
                painter = painterResource(R.drawable.icon_test_szx3hd_menu),
                contentDescription = null,
                modifier = Modifier.offset(x = 47.65f.dp, y = 134.96f.dp).size(11.83f.dp)
            )
        }
        if (172 in pressed) {
            Image(
                painter = painterResource(R.drawable.icon_test_szx3hd_menu),
                contentDescription = null,
                modifier = Modifier.offset(x = 63.3f.dp, y = 149.22f.dp).size(11.83f.dp)
            )
        }
    }
}

/**
 * Back face of the right half, mirroring LeftBackController. The offsets are mirrored across the
 * 100.17dp width: 100.17 − 36.17 − 50.09 = 13.91 for the 168 overlay, and 100.17 − 30.26 − 21.91 =
 * 48 for the 1 overlay.
 */
@Composable
fun RightBackController(
    state: M12ProGamePadTestUiState,
) {
    val pressed = state.pressedKeys
    Box(modifier = Modifier.size(width = 100.17f.dp, height = 197.22f.dp)) {
        Image(
            painter = painterResource(state.rightBackImageRes),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        if (168 in pressed) {
            Image(
                painter = painterResource(R.drawable.test_r2_szx3hd),
                contentDescription = null,
                modifier = Modifier.offset(x = 13.91f.dp, y = 4.17f.dp).size(width = 50.09f.dp, height = 22.61f.dp)
            )
        }
        if (1 in pressed) {
            Image(
                painter = painterResource(R.drawable.ic_key_m1_m12pro),
                contentDescription = null,
                modifier = Modifier.offset(x = 48.dp, y = 85.22f.dp).size(width = 21.91f.dp, height = 34.09f.dp)
            )
        }
    }
}

/**
 * Front face of the right half: the stick sits lower in the panel, and overlays cover codes 169,
 * 167, 171, 18, 173, 174 and 160–163.
 */
@Composable
fun RightFrontController(
    state: M12ProGamePadTestUiState,
) {
    val pressed = state.pressedKeys
    Box(modifier = Modifier.size(width = 100.17f.dp, height = 197.22f.dp)) {
        Image(
            painter = painterResource(state.rightFrontImageRes),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        // The stick is drawn before the 169 overlay, which uses the same offset, so while 169 is
        // pressed the image covers the dot.
        RockerIndicator(
            rocker = state.rightRocker,
            modifier = Modifier.offset(x = 28.18f.dp, y = 94.55f.dp).size(RockerBackgroundSize)
        )
        if (169 in pressed) {
            Image(
                painter = painterResource(R.drawable.test_round_key_ml35_pressed),
                contentDescription = null,
                modifier = Modifier.offset(x = 28.18f.dp, y = 94.55f.dp).size(26.dp)
            )
        }
        if (167 in pressed) {
            Image(
                painter = painterResource(R.drawable.test_r1_szx3hd),
                contentDescription = null,
                modifier = Modifier.offset(x = 34.78f.dp, y = 1.04f.dp).size(width = 54.26f.dp, height = 28.17f.dp)
            )
        }
        if (171 in pressed) {
            Image(
                painter = painterResource(R.drawable.icon_test_min),
                contentDescription = null,
                modifier = Modifier.offset(x = 27.13f.dp, y = 18.78f.dp).size(width = 8.dp, height = 13.22f.dp)
            )
        }
        if (18 in pressed) {
            Image(
                painter = painterResource(R.drawable.icon_test_szx3hd_setting),
                contentDescription = null,
                modifier = Modifier.offset(x = 41.74f.dp, y = 134.96f.dp).size(11.83f.dp)
            )
        }
        if (173 in pressed) {
            Image(
                painter = painterResource(R.drawable.icon_test_szx3hd_home),
                contentDescription = null,
                modifier = Modifier.offset(x = 28.87f.dp, y = 146.43f.dp).size(12.17f.dp)
            )
        }
        if (174 in pressed) {
            Image(
                painter = painterResource(R.drawable.icon_test_szx3hd_m3),
                contentDescription = null,
                modifier = Modifier.offset(x = 22.26f.dp, y = 153.04f.dp).size(12.17f.dp)
            )
        }
        // The overlays for 160–163 share one drawable and differ only by offset; together they
        // form a diamond centered near (59, 53)dp.
        if (161 in pressed) {
            Image(
                painter = painterResource(R.drawable.icon_test_key_press),
                contentDescription = null,
                modifier = Modifier.offset(x = 51.13f.dp, y = 62.26f.dp).size(15.65f.dp)
            )
        }
        if (160 in pressed) {
            Image(
                painter = painterResource(R.drawable.icon_test_key_press),
                contentDescription = null,
                modifier = Modifier.offset(x = 67.83f.dp, y = 45.22f.dp).size(15.65f.dp)
            )
        }
        if (163 in pressed) {
            Image(
                painter = painterResource(R.drawable.icon_test_key_press),
                contentDescription = null,
                modifier = Modifier.offset(x = 33.74f.dp, y = 45.22f.dp).size(15.65f.dp)
            )
        }
        if (162 in pressed) {
            Image(
                painter = painterResource(R.drawable.icon_test_key_press),
                contentDescription = null,
                modifier = Modifier.offset(x = 50.78f.dp, y = 27.83f.dp).size(15.65f.dp)
            )
        }
    }
}

/**
 * Shows at most the last 24 history entries as a one-line strip with a clear button beside it.
 * When entries are added, the older ones slide left before the new ones are shown.
 */
@Composable
fun KeyHistory(
    history: List<Number>,
    onClearHistory: () -> Unit,
) {
    // Remembered once for the life of this composable and seeded with the starting size; every
    // recomposition then reports the current size to it. This composable only reads three of its
    // values: animGeneration, progress and moveStartIndex.
    val animationState = remember { KeyHistoryAnimationState(history.size) }
    animationState.onHistorySizeChanged(history.size)

    val maxVisibleItems = 24
    // Example: with 30 entries, startIndex is 6 and indices 6..29 are composed; with 24 or fewer
    // entries, every entry is composed.
    val startIndex = (history.size - maxVisibleItems).coerceAtLeast(0)

    // Restarts whenever animGeneration changes, and only animates if progress is above 0. It then
    // writes values from 1 down to 0 into progress over 80ms, and the layout reads them during
    // placement.
    LaunchedEffect(animationState.animGeneration) {
        if (animationState.progress > 0f) {
            animate(1f, 0f, animationSpec = tween(80)) { value, _ -> animationState.progress = value }
        }
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(34.78f.dp)
            .padding(start = 42.09f.dp, end = 13.91f.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier
                .weight(1f)
                .height(34.78f.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 超出宽度时右对齐；旧条目随动画进度滑出，新条目在滑动结束后才显示。
            val measurePolicy = remember(startIndex, animationState) {
                MeasurePolicy { measurables, constraints ->
                    val maxWidth = constraints.maxWidth
                    val maxHeight = constraints.maxHeight
                    // Children are measured with unbounded width and the strip's height limit, so
                    // each item takes its natural width and their total can exceed the strip.
                    val placeables = measurables.map { measurable ->
                        measurable.measure(Constraints(maxHeight = maxHeight))
                    }

                    var removedWidth = 0
                    var addedWidth = 0
                    // Items whose history index is below moveStartIndex count as old
                    // (removedWidth); the rest count as new (addedWidth).
                    placeables.forEachIndexed { index, placeable ->
                        val historyIndex = startIndex + index
                        if (historyIndex < animationState.moveStartIndex) {
                            removedWidth += placeable.width
                        } else {
                            addedWidth += placeable.width
                        }
                    }

                    val totalWidth = removedWidth + addedWidth

                    layout(maxWidth, maxHeight) {
                        // When everything fits, items are packed from the left edge and centered
                        // vertically, with no slide.
                        if (totalWidth <= maxWidth) {
                            var currentX = 0
                            placeables.forEach { placeable ->
                                placeable.placeRelative(currentX, (maxHeight - placeable.height) / 2)
                                currentX += placeable.width
                            }
                        } else {
                            // Overflow case. The scroll is chosen so that at progress 1 the old
                            // items sit where they were before the new ones arrived. Example:
                            // maxWidth 300, removed 280, added 40 gives total 320, scroll 20 and
                            // start x −20. At progress 1 the first old item is at x = 0, as when
                            // the 280 fitted, and as progress falls to 0 it slides 20px left.
                            val scrollDistance =
                                (removedWidth.coerceAtMost(maxWidth) + addedWidth - maxWidth)
                                    .coerceAtLeast(0)
                            val animatedScroll = (scrollDistance * animationState.progress).roundToInt()
                            // Right-aligns the whole run; the start is negative, so the earliest
                            // items fall off the left edge.
                            var currentX = maxWidth - totalWidth

                            placeables.forEachIndexed { index, placeable ->
                                val historyIndex = startIndex + index
                                val y = (maxHeight - placeable.height) / 2

                                if (historyIndex < animationState.moveStartIndex) {
                                    val x = currentX + animatedScroll
                                    // Old items lying entirely outside [0, maxWidth) are skipped
                                    // and not placed at all.
                                    if (x + placeable.width > 0 && x < maxWidth) {
                                        placeable.placeRelative(x, y)
                                    }
                                } else if (scrollDistance == 0 || animationState.progress <= 0f) {
                                    placeable.placeRelative(currentX, y)
                                }
                                currentX += placeable.width
                            }
                        }
                    }
                }
            }

            // The layout takes the column's remaining height and clips, so items placed at
            // negative or overflowing x are not drawn outside the strip.
            Layout(
                content = {
                    for (index in startIndex until history.size) {
                        // Keyed by absolute history index, so each item keeps its composition when
                        // startIndex moves forward.
                        key(index) {
                            KeyHistoryItem(index = index, keyCode = history[index].toInt())
                        }
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .clipToBounds(),
                measurePolicy = measurePolicy
            )
            // The 0.35dp underline here and the clear button below appear only when history has
            // entries.
            if (history.isNotEmpty()) {
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(0.35f.dp)
                        .background(color666666)
                )
            }
        }
        if (history.isNotEmpty()) {
            Box(
                modifier = Modifier
                    .padding(start = 5.22f.dp)
                    .size(34.78f.dp)
                    .clickableFastDoubleMix(onClick = onClearHistory),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(R.drawable.icon_btn_mapping_clean),
                    contentDescription = null,
                    modifier = Modifier.size(20.87f.dp)
                )
            }
        }
    }
}

/**
 * The row width is 245.34dp = 2 × 100.17dp columns + the 45dp gap, so the two columns fill it
 * exactly.
 */
@Composable
fun ControllerLayout(
    state: M12ProGamePadTestUiState,
) {
    // 整体按两列排列，列间距 45dp。
    Row(
        modifier = Modifier.width(245.34f.dp),
        horizontalArrangement = Arrangement.spacedBy(45.dp),
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = Modifier.width(100.17f.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            LeftFrontController(state)
            // In each column the front face sits above the back face, separated by 52.17dp.
            Spacer(modifier = Modifier.height(52.17f.dp))
            LeftBackController(state)
        }
        Column(
            modifier = Modifier.width(100.17f.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            RightFrontController(state)
            Spacer(modifier = Modifier.height(52.17f.dp))
            RightBackController(state)
        }
    }
}

/**
 * One history entry: a faded comma separator, then either an icon or a text label for the key
 * code.
 */
@Composable
fun KeyHistoryItem(
    index: Int,
    keyCode: Int,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The separator depends on the absolute index, so only history entry 0 lacks it; once the
        // window has shifted, the first visible item still starts with a comma.
        if (index > 0) {
            Text(text = "  ,  ", color = color70748B.copy(alpha = 0.5f), fontSize = 15.65f.sp)
        }
        val iconRes = KeyInfosM12Pro.getTestIconRes(keyCode)
        if (iconRes == null) {
            // 没有图标时显示按键名称，找不到按键则显示十六进制键码。
            val keyInfo = KeyInfosM12Pro.findByKeyCode(keyCode)
            // The hex fallback pads to at least two uppercase digits, for example 10 becomes
            // "0x0A" and 300 becomes "0x12C".
            val label = keyInfo?.displayText ?: String.format("0x%02X", keyCode)
            Text(text = label, color = color414459, fontSize = 15.65f.sp)
        } else {
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(17.39f.dp),
                contentScale = ContentScale.Fit
            )
        }
    }
}

/**
 * Page body that holds no state of its own: a top bar above a content column that scrolls
 * vertically.
 */
@Composable
fun M12ProGamePadTestPage(
    state: M12ProGamePadTestUiState,
    wide: Boolean,
    onBack: () -> Unit,
    onClearHistory: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorWhite),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        GamePadTestTopBar(onBack = onBack)
        // Content width is capped at 520dp when wide and at 375dp otherwise, and the parent
        // centers it. weight(1f) gives it the height left under the top bar before the vertical
        // scroll applies.
        Column(
            modifier = Modifier
                .widthIn(max = if (wide) 520.dp else 375.dp)
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(34.78f.dp))
            KeyHistory(
                history = state.pressedKeyHistory,
                onClearHistory = onClearHistory
            )
            Spacer(modifier = Modifier.height(34.78f.dp))
            ControllerLayout(state = state)
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

/**
 * Entry point: collects the view model's uiState while the lifecycle is at least STARTED, the
 * default for collectAsStateWithLifecycle, and passes it to the page.
 */
@Composable
fun M12ProGamePadTestScreen(
    viewModel: VmM12ProGamePadTest,
    wide: Boolean,
    onBack: () -> Unit,
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // The method reference is remembered per view model, so the page gets the same lambda instance
    // on every recomposition.
    val onClearHistory = remember(viewModel) { viewModel::clearKeyHistory }
    M12ProGamePadTestPage(
        state = state,
        wide = wide,
        onBack = onBack,
        onClearHistory = onClearHistory,
    )
}
