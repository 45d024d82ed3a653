/*
 * Shows a dialog listing BLE devices found by a scan, and lets the user connect to one, search
 * again, or cancel. The caller owns the device list and the scanning flag, and the dialog only
 * reports choices through its three callbacks. DialogOneClickCandidates puts the content in a
 * width- and height-limited Surface. OneClickCandidatesContent picks one of three states from the
 * devices and scanning values: searching with nothing found, finished with nothing found, or a
 * list. In the list state, CandidateDeviceItem renders each row and LazyColumnScrollbar reads the
 * same LazyListState to place its thumb.
 */
package com.fenrotia.mobapad.newPro.compose.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.clj.fastble.data.BleDevice
import com.fenrotia.mobapad.R
import com.allaria.lib_compose.custom.AppButton
import com.allaria.lib_compose.custom.DialogWrapper
import com.allaria.lib_compose.custom.LocalDialogAvailableHeight
import com.allaria.lib_compose.custom.getAppCustomTextStyle
import com.allaria.lib_compose.enum_.EnumTypographyRole
import com.allaria.lib_compose.enum_.EnumTypographySize
import com.allaria.lib_compose.theme.DimensMine
import com.allaria.lib_compose.theme.appCustomShapes
import com.allaria.lib_compose.theme.colorF6F6F6
import com.allaria.lib_compose.theme.color6E707B
import com.allaria.lib_compose.theme.colorFE6E25
import com.allaria.lib_compose.theme.colorWhite
import com.allaria.lib_compose.utils.clipCornerColor
import com.allaria.lib_compose.utils.gradientLeftBottomToRightTop

// ── 一键连接设备候选（白名单手柄列表，含搜索中/空 状态）──────────────────
//
// 列出扫描到的白名单手柄，由用户选择其中一台连接。
// 列表项显示设备名称 + MAC + RSSI。

@Composable
fun DialogOneClickCandidates(
    widthFraction: Float = 0.88f,
    devices: List<BleDevice>,
    scanning: Boolean,
    onConnect: (BleDevice) -> Unit,
    onRescan: () -> Unit,
    onCancel: () -> Unit
) {
    // The dismiss request goes to onCancel, so dismissing the dialog and pressing the bottom
    // cancel button reach the caller through the same callback.
    DialogWrapper(onDismissRequest = onCancel) {
        // 限定最大高度：可用高度的 85%，且不低于 280dp
        val dialogMaxHeight = (LocalDialogAvailableHeight.current * 0.85f).coerceAtLeast(280.dp)
        // For example, 600dp of available height caps the Surface at 510dp, while 300dp gives
        // 255dp, which is raised to the 280dp floor.
        Surface(
            modifier = Modifier
                .fillMaxWidth(widthFraction)
                .heightIn(max = dialogMaxHeight),
            shape = appCustomShapes.current.shape16,
            color = MaterialTheme.colorScheme.surface
        ) {
            // The Surface sets the width fraction and height cap, and the callbacks pass through
            // unchanged.
            OneClickCandidatesContent(
                devices = devices,
                scanning = scanning,
                onConnect = onConnect,
                onRescan = onRescan,
                onCancel = onCancel
            )
        }
    }
}

@Composable
internal fun OneClickCandidatesContent(
    devices: List<BleDevice>,
    scanning: Boolean,
    onConnect: (BleDevice) -> Unit,
    onRescan: () -> Unit,
    onCancel: () -> Unit
) {
    // The background is applied before the padding, so the white also fills the padded margin.
    // Column scope is what allows weight() on the list and empty-state boxes below.
    Column(
        modifier = Modifier
            .background(colorWhite)
            .then(
                Modifier.padding(
                    start = 22.dp, top = 26.dp, end = 22.dp, bottom = 22.dp
                )
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        DialogCommonTitle("一键连接设备候选 (测试)")

        Spacer(Modifier.height(10.dp))

        // 扫描状态头行：左侧状态文字 + 右侧加载指示或重新搜索按钮
        if (devices.isNotEmpty()) {
            // This row appears only for a non-empty list. With zero devices, the centred box below
            // shows the same status, so the spinner or rescan control never appears twice.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // While scanning, the text is orange. Once scanning stops, it turns grey and shows
                // devices.size, so three devices give a count of 3.
                Text(
                    text = if (scanning) "正在搜索白名单手柄..." else "搜索完成（共 ${devices.size} 台）",
                    color = if (scanning) colorFE6E25 else color6E707B,
                    fontSize = 12.sp
                )
                // While scanning, a spinner replaces the rescan button, so this row cannot start a
                // second search during an active scan.
                if (scanning) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(16.dp),
                        color = colorFE6E25,
                        strokeWidth = 2.dp
                    )
                } else {
                    AppButton(
                        text = "重新搜索",
                        onClick = onRescan,
                        style = getAppCustomTextStyle().copy(
                            color = colorFE6E25,
                            role = EnumTypographyRole.Label,
                            size = EnumTypographySize.Small
                        ),
                        contentPadding = PaddingValues(horizontal = 8.dp, vertical = 2.dp),
                    )
                }
            }
            // This gap exists only together with the header row.
            Spacer(Modifier.height(8.dp))
        }

        // 候选列表：空状态居中显示提示；非空时用 LazyColumn 滚动显示候选。
        if (devices.isEmpty()) {
            // weight(1f, fill = false) lets the box shrink to its content but never grow past the
            // space left in the height-capped Surface. The 36dp vertical padding gives the empty
            // state a visible height.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f, fill = false)
                    .padding(vertical = 36.dp),
                contentAlignment = Alignment.Center
            ) {
                // Empty and scanning shows an inline spinner. Empty and finished shows a hint with
                // its own, larger rescan button.
                if (scanning) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(16.dp),
                            color = colorFE6E25,
                            strokeWidth = 2.dp
                        )
                        Spacer(Modifier.width(10.dp))
                        Text("正在搜索白名单手柄...", color = colorFE6E25, fontSize = 13.sp)
                    }
                } else {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = "未发现白名单手柄，请确认手柄已开机并在配对中",
                            color = color6E707B,
                            fontSize = 13.sp,
                            textAlign = TextAlign.Center
                        )
                        AppButton(
                            text = "重新搜索",
                            onClick = onRescan,
                            style = getAppCustomTextStyle().copy(
                                color = colorFE6E25,
                                role = EnumTypographyRole.Label,
                                size = EnumTypographySize.Small
                            ),
                            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 4.dp),
                        )
                    }
                }
            }
        } else {
            // LazyColumn 自带纵向滚动，weight(1f, false) 使列表不超过剩余空间。
            // verticalArrangement spacedBy 分隔相邻卡片；contentPadding 顶底各留 4dp。
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f, fill = false),
                contentAlignment = Alignment.TopStart
            ) { 
                // The state is remembered inside the non-empty branch. When the list becomes
                // empty, this branch leaves composition, so a later repopulated list starts
                // scrolled to the top. The same state instance drives the scrollbar.
                val listState = rememberLazyListState()

                // The 10dp end padding keeps the cards clear of the 4dp scrollbar drawn at the
                // box's right edge.
                LazyColumn(
                    modifier = Modifier.fillMaxWidth().padding(end = 10.dp),
                    state = listState,
                    contentPadding = PaddingValues(vertical = 4.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // Each item's key is getKey(), falling back to mac, then name, then an empty
                    // string. A stable key keeps each row's identity when the scanned list
                    // changes. Each row's lambda captures its own device, so the row itself never
                    // needs the device to call back.
                    items(devices, key = { it.getKey() ?: it.mac ?: it.name ?: "" }) { device ->
                        CandidateDeviceItem(
                            device = device,
                            onConnect = { onConnect(device) }
                        )
                    }
                }
                // 右侧自绘 4dp 纵向滚动条，跟随列表滚动位置。
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .matchParentSize()
                ) {
                    // The wrapper uses matchParentSize, so the track spans the list box's height
                    // without changing how that box is measured.
                    LazyColumnScrollbar(
                        state = listState,
                        modifier = Modifier.align(Alignment.CenterEnd).fillMaxHeight().padding(vertical = 4.dp),
                        width = 4.dp,
                        trackColor = Color(0xFFF2F2F2),
                        thumbColor = Color(0xFFCCCCCC),
                        shape = RoundedCornerShape(2.dp))
                }
            }
        }

        Spacer(Modifier.height(16.dp))

        // 底部取消按钮
        AppButton(
            text = stringResource(R.string.cancel),
            onClick = onCancel,
            modifier = Modifier
                .fillMaxWidth()
                .clipCornerColor(colorF6F6F6),
            style = getAppCustomTextStyle().copy(
                color = color6E707B,
                textAlign = TextAlign.Center,
                role = EnumTypographyRole.Body,
                size = EnumTypographySize.Medium
            ),
            shape = RoundedCornerShape(DimensMine.dpShape7RoundedCorner),
            contentPadding = PaddingValues(5.dp, DimensMine.dpBtnPadding8),
        )
    }
}

/**
 * 自定义 LazyColumn 滚动条：跟随 [state] 反映列表滚动 thumb 位置。
 * thumb 高度按可见项数 / 总项数的比例缩放（下限 0.18）；
 * thumb 偏移按首个可见项的 index + offset 估算滚动进度。
 * 无需滚动时 thumb 铺满轨道。
 */
@Composable
fun LazyColumnScrollbar(
    state: LazyListState,
    modifier: Modifier = Modifier,
    width: Dp = 4.dp,
    trackColor: Color = Color(0xFFF2F2F2),
    thumbColor: Color = Color(0xFFCCCCCC),
    shape: Shape = RoundedCornerShape(2.dp)
) {
    // layoutInfo is read during composition and is state-backed, so the scrollbar recomposes as
    // the list scrolls.
    val layoutInfo = state.layoutInfo
    val totalCount = layoutInfo.totalItemsCount
    val visibleItems = layoutInfo.visibleItemsInfo
    BoxWithConstraints(modifier = modifier
        .width(width)
        .background(trackColor, shape)
        .clip(shape)) {
        // The height is in pixels from the box constraints. With a zero-height track, only the
        // empty track is drawn and the thumb is skipped.
        val trackHeightPx = constraints.maxHeight.toFloat()
        if (trackHeightPx <= 0f) return@BoxWithConstraints
        // 可视比例：可见项少于总项时代表可滚动；否则 1f（thumb 铺满轨道）
        val ratio = if (totalCount > 0 && visibleItems.isNotEmpty()) {
            (visibleItems.size.toFloat() / totalCount).coerceIn(0.18f, 1f)
        } else {
            1f
        }
        // Partly visible items count as whole items. For example, 5 visible out of 20 gives 0.25,
        // so a 200px track gets a 50px thumb. 2 out of 40 gives 0.05, which is raised to 0.18,
        // giving 36px.
        val thumbHeightPx = trackHeightPx * ratio
        // 滚动进度：按首个可见项的 index 加上其已滚出部分占自身高度的比例，线性映射到 0..1。
        var progress = 0f
        // When every item fits, progress stays 0 and the ratio is 1, so the thumb covers the whole
        // track.
        if (totalCount > visibleItems.size && totalCount > 0) {
            val firstVisible = visibleItems.firstOrNull()
            val firstVisibleIndex = firstVisible?.index ?: 0
            // The first item's offset is negated, so the pixels scrolled past its top become a
            // positive amount.
            val firstVisibleOffset = firstVisible?.offset?.let { -it } ?: 0
            // The first item's size is kept at least 1 so the division below cannot be by zero.
            // With no visible item, it uses 1.
            val itemHeightPx = (firstVisible?.size ?: 1).toFloat().coerceAtLeast(1f)
            // Progress counts whole items scrolled plus a fraction. For example, first index 6
            // with 40px of an 80px item scrolled out gives 6.5.
            val virtualProgress = firstVisibleIndex + (firstVisibleOffset / itemHeightPx)
            // The scrollable range is the number of items that do not fit, kept at least 1.
            // Continuing the example, 6.5 divided by (20 - 5) is about 0.433, clamped to the range
            // 0 to 1.
            progress = (virtualProgress / (totalCount - visibleItems.size).coerceAtLeast(1).toFloat()).coerceIn(0f, 1f)
        }
        // thumb y 偏移 = 可滚距离 × 进度
        val maxTrackY = trackHeightPx - thumbHeightPx
        // With a 200px track and a 50px thumb, the thumb can move 150px, so progress 0.433 puts
        // its top at about 65px. toInt() truncates the fraction.
        val thumbY = (maxTrackY * progress)
        // The offset lambda applies thumbY at placement time. The pixel height is converted to dp
        // with the current density.
        Box(
            modifier = Modifier
                .offset { IntOffset(0, thumbY.toInt()) }
                .width(width)
                .height(with(LocalDensity.current) { thumbHeightPx.toDp() })
                .background(thumbColor, shape)
               )
    }
}

@Composable
internal fun CandidateDeviceItem(
    device: BleDevice,
    onConnect: () -> Unit
) {
    // The padding comes after the corner-colour modifier, so it insets the text and button within
    // the card.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clipCornerColor(colorF6F6F6)
            .padding(horizontal = 12.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column all the width left over, which keeps the connect button
        // at its natural width on the right.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null name shows placeholder text, so the title line never collapses.
            Text(
                text = device.name ?: "未知设备",
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(Modifier.height(2.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null MAC shows as empty text. The monospace font keeps MAC strings aligned
                // from row to row.
                Text(
                    text = device.mac ?: "",
                    color = color6E707B,
                    fontSize = 12.sp,
                    fontFamily = FontFamily.Monospace
                )
                Spacer(Modifier.width(8.dp))
                // RSSI is shown as the raw integer with a dBm suffix.
                Text(
                    text = "${device.rssi} dBm",
                    color = colorFE6E25,
                    fontSize = 11.sp
                )
            }
        }
        Spacer(Modifier.width(8.dp))
        // The onConnect passed in here is already bound to this device by the list, so the button
        // needs no arguments.
        AppButton(
            text = "连接",
            onClick = onConnect,
            style = getAppCustomTextStyle().copy(
                color = colorWhite,
                textAlign = TextAlign.Center,
                role = EnumTypographyRole.Label,
                size = EnumTypographySize.Medium
            ),
            modifier = Modifier.gradientLeftBottomToRightTop(),
            shape = RoundedCornerShape(DimensMine.dpShape7RoundedCorner),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 6.dp)
        )
    }
}
