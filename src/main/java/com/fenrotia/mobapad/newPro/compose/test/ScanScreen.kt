/*
 * Builds a Compose BLE scan test screen on top of VmTestScan. It reads the filtered list, scanning
 * flag and search text from the view model and renders a title bar, a filter input, a start/stop
 * button and a table. User actions flow back into the view model by assigning searchText, calling
 * toggleScan and calling refreshScan, and the screen shows the new values when it recomposes. The
 * table header, the empty state and every data row attach to one shared horizontal ScrollState, so
 * they all scroll sideways together. The private column-width constants are used by both header
 * cells and row cells, which keeps the columns aligned.
 */
package com.fenrotia.mobapad.newPro.compose.test

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.allaria.lib_compose.custom.AppText
import com.allaria.lib_compose.custom.appCustomTextStyle
import com.allaria.lib_compose.enum_.EnumTypographyRole
import com.allaria.lib_compose.enum_.EnumTypographySize
import com.allaria.lib_compose.theme.ColorCCCCCC
import com.allaria.lib_compose.theme.ColorWhite
import com.allaria.lib_compose.utils.clickableFastDoubleMix
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 扫描界面主 Composable
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ScanScreen(
    viewModel: VmTestScan,
    onBack: () -> Unit
) {
    // These values are read from the view model on each composition and passed down, so the child
    // composables never touch the view model directly.
    val listAll = viewModel.filteredList
    val isScanning = viewModel.isScanning
    val keyword = viewModel.searchText
    // One ScrollState is handed to the header row, the empty-state box and every ScanItemRow, so a
    // horizontal drag on any of them moves all of them by the same offset.
    val hScroll = rememberScrollState()
    // The formatter is remembered so it is created once and shared by all rows. It renders a
    // timestamp such as 1000 ms past midnight UTC as hours, minutes, seconds and milliseconds in
    // the device's time zone.
    val sdf = remember { SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault()) }

    // -------------------- 下拉刷新状态 --------------------
    val isRefreshing = remember { mutableStateOf(false) }
    // The lambda is keyed on viewModel, so the same callback instance survives recomposition until
    // a different view model is passed in.
    val onRefresh = remember(viewModel) {
        {
            // The flag is raised before refreshScan and lowered after it returns, all within the
            // same callback. The pull-refresh state and the indicator both read this flag.
            isRefreshing.value = true
            viewModel.refreshScan()
            isRefreshing.value = false
        }
    }
    // This state links the refreshing flag and the callback to the pullRefresh modifier and the
    // PullRefreshIndicator further down, which both receive the same object.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing.value,
        onRefresh = onRefresh
    )
    // ----------------------------------------------------

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF1A1A1A)),
        contentAlignment = Alignment.TopStart
    ) {
        // The fixed-height rows stack first: title, filter input and control button. The table
        // column below them takes the remaining height through weight(1f).
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 标题行
            ScanTitleBar(onBack = onBack)

            // This 12dp gap separates the title bar from the filter input, and the later 8dp gaps
            // separate the other controls.
            Spacer(modifier = Modifier.height(12.dp))

            // 过滤输入行
            SearchBar(
                text = keyword,
                onValueChange = remember(viewModel) { { viewModel.searchText = it } }
            )

            Spacer(modifier = Modifier.height(8.dp))

            // 扫描控制按钮（开始 / 停止）
            ScanControlButton(
                isScanning = isScanning,
                onClick = remember(viewModel) { { viewModel.toggleScan() } }
            )

            Spacer(modifier = Modifier.height(8.dp))

            // 列表内容（下拉刷新包装）
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // 表头
                val headerBg = Color(0xFF2A2A2A)
                // The header uses the same scroll state and the same start/end padding (8dp/16dp)
                // as ScanItemRow, so each header cell stays above its data column while scrolling.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .horizontalScroll(hScroll)
                        .background(headerBg)
                        .padding(start = 8.dp, top = 10.dp, end = 16.dp, bottom = 10.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The widths add up to 70+100+100+40+50 = 360dp, plus 24dp of padding. On
                    // screens narrower than that, the horizontal scroll reveals the rest.
                    TableHeaderCell("时间", COL_TIME_WIDTH)
                    TableHeaderCell("蓝牙名字", COL_NAME_WIDTH)
                    TableHeaderCell("MAC", COL_MAC_WIDTH)
                    TableHeaderCell("间隔(ms)", COL_INTERVAL_WIDTH)
                    TableHeaderCell("信号", COL_RSSI_WIDTH)
                }
                // This box is a 1dp full-width divider between the header and the list.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(Color(0xFF444444))
                )

                // 下拉刷新容器
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .pullRefresh(pullRefreshState),
                    contentAlignment = Alignment.TopStart
                ) {
                    // 内容：空态或列表
                    if (listAll.isEmpty()) {
                        // pullRefresh reacts to nested-scroll drags. The empty state is therefore
                        // made vertically scrollable so that pulling down on it can still trigger
                        // onRefresh.
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .verticalScroll(rememberScrollState())
                                .horizontalScroll(hScroll),
                            contentAlignment = Alignment.Center
                        ) {
                            // The message depends only on isScanning: a scanning hint while a scan
                            // runs, and otherwise an instruction to start a scan or pull to
                            // refresh.
                            AppText(
                                text = if (isScanning) "扫描中..." else "点击「开始扫描」或下拉刷新获取 BLE 设备",
                                style = appCustomTextStyle.copy(
                                    color = ColorCCCCCC,
                                    size = EnumTypographySize.Medium
                                )
                            )
                        }
                    } else {
                        // The LazyColumn fills the refresh box and supplies the nested scrolling
                        // that pullRefresh listens to when the list is not empty.
                        LazyColumn(
                            modifier = Modifier.fillMaxSize()
                        ) {
                            // Keys must be unique within a LazyColumn. Adding the index keeps two
                            // entries with the same timestamp and MAC distinct, for example
                            // "1000_AA_0" and "1000_AA_1".
                            itemsIndexed(
                                listAll,
                                key = { idx, it -> it.timestamp.toString() + "_" + it.mac + "_" + idx }
                            ) { _, item ->
                                ScanItemRow(
                                    item = item,
                                    hScroll = hScroll,
                                    sdf = sdf
                                )
                            }
                        }
                    }

                    // 自带的下拉刷新指示器（顶部居中）
                    PullRefreshIndicator(
                        refreshing = isRefreshing.value,
                        state = pullRefreshState,
                        modifier = Modifier.align(Alignment.TopCenter),
                        backgroundColor = Color(0xFF333333),
                        contentColor = Color(0xFF4A90D9),
                        scale = false
                    )
                }
            }
        }
    }
}

/**
 * 扫描控制按钮行：开始扫描 / 停止扫描
 */
@Composable
fun ScanControlButton(
    isScanning: Boolean,
    onClick: () -> Unit
) {
    // The button is red with a stop label while scanning and green with a start label otherwise.
    // Each click goes straight to onClick, which the screen wires to toggleScan.
    val bg = Color(if (isScanning) 0xFFE53935 else 0xFF43A047)
    val text = if (isScanning) "停止扫描" else "开始扫描"
    // The outer full-width box with 16dp side margins centers the button horizontally.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp),
        contentAlignment = Alignment.Center
    ) {
        // Clipping comes before background so the color gets rounded corners. The click modifier
        // comes before padding so the padded area also responds to taps.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .background(bg)
                .clickableFastDoubleMix(onClick = onClick)
                .padding(horizontal = 32.dp, vertical = 12.dp),
            contentAlignment = Alignment.Center
        ) {
            AppText(
                text = text,
                style = appCustomTextStyle.copy(
                    color = ColorWhite,
                    role = EnumTypographyRole.Body,
                    size = EnumTypographySize.Medium,
                    fontWeight = FontWeight.Bold
                )
            )
        }
    }
}

/**
 * 搜索输入行：第一部分输入，第二部分“搜索”按钮
 */
@Composable
fun SearchBar(
    text: String,
    onValueChange: (String) -> Unit
) {
    // The input box takes all width left over by weight(1f), and the button keeps its natural
    // width.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 输入框（可编辑）
        Box(
            modifier = Modifier
                .weight(1f)
                .height(40.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(Color(0xFF333333))
                .padding(horizontal = 12.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            // 提示文字（当为空时显示）
            if (text.isEmpty()) {
                // The hint is drawn only while text is empty. It sits under the BasicTextField in
                // the same Box, so typing the first character hides it.
                AppText(
                    text = "输入设备名或 MAC 过滤",
                    style = appCustomTextStyle.copy(
                        color = ColorCCCCCC,
                        size = EnumTypographySize.Small
                    )
                )
            }
            // 实际输入控件
            BasicTextField(
                value = text,
                onValueChange = onValueChange,
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
                textStyle = androidx.compose.ui.text.TextStyle(
                    fontSize = 14.sp,
                    color = ColorWhite
                ),
                cursorBrush = androidx.compose.ui.graphics.SolidColor(ColorWhite)
            )
        }

        // This 8dp spacer separates the input box from the search button.
        Spacer(modifier = Modifier.width(8.dp))

        // 搜索按钮
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .background(Color(0xFF4A90D9))
                .padding(horizontal = 16.dp, vertical = 10.dp),
            contentAlignment = Alignment.Center
        ) {
            // This box only draws the label. Text changes reach the caller through onValueChange
            // on the BasicTextField.
            AppText(
                text = "搜索",
                style = appCustomTextStyle.copy(
                    color = ColorWhite,
                    size = EnumTypographySize.Small
                )
            )
        }
    }
}

/**
 * Renders one scan result as a table row. Its padding and scroll state match the header row, and
 * each cell's width comes from the shared column constants so the columns line up.
 */
@Composable
fun ScanItemRow(
    item: com.fenrotia.mobapad.newPro.compose.test.FilteredScanItem,
    hScroll: androidx.compose.foundation.ScrollState,
    sdf: SimpleDateFormat
) {
    // A null interval shows as "-". For example, intervalMs = 102 shows "102" and null shows "-".
    val intervalStr = item.intervalMs?.toString() ?: "-"
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(hScroll)
            .padding(start = 8.dp, top = 6.dp, end = 16.dp, bottom = 6.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // 时间
        AppText(
            text = sdf.format(Date(item.timestamp)),
            style = appCustomTextStyle.copy(
                color = ColorWhite,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                overrideStyle = TextStyle(fontSize = 10.sp),
                modifier = Modifier.width(COL_TIME_WIDTH)
            )
        )
        // 蓝牙名字
        AppText(
            text = item.deviceName,
            style = appCustomTextStyle.copy(
                color = ColorWhite,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                overrideStyle = TextStyle(fontSize = 10.sp),
                modifier = Modifier.width(COL_NAME_WIDTH)
            )
        )
        // MAC
        AppText(
            text = item.mac,
            style = appCustomTextStyle.copy(
                color = Color(0xFFAAAAAA),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                overrideStyle = TextStyle(fontSize = 10.sp),
                modifier = Modifier.width(COL_MAC_WIDTH)
            )
        )
        // 间隔
        AppText(
            text = intervalStr,
            style = appCustomTextStyle.copy(
                color = Color(0xFFAAAAAA),
                overrideStyle = TextStyle(fontSize = 10.sp),
                modifier = Modifier.width(COL_INTERVAL_WIDTH),
                maxLines = 1,
            )
        )
        // 信号
        val rssiColor = when {
            // Signal thresholds: -65 is at least -70 and shows green, -80 falls between -90 and
            // -70 and shows yellow, and -95 is below -90 and shows red.
            item.rssi >= -70 -> Color(0xFF66BB6A) // 良好
            item.rssi >= -90 -> Color(0xFFFFCA28) // 一般
            else -> Color(0xFFEF5350) // 较差
        }
        // The RSSI value is printed as-is with a "dB" suffix, for example -72 becomes "-72dB",
        // centered in its 50dp column.
        AppText(
            text = "${item.rssi}dB",
            style = appCustomTextStyle.copy(
                color = rssiColor,
                textAlign = TextAlign.Center,
                overrideStyle = TextStyle(fontSize = 10.sp),
                modifier = Modifier.width(COL_RSSI_WIDTH),
                maxLines = 1,
            )
        )
    }
}

/**
 * 标题行（包含返回按钮与标题文字）
 */
@Composable
fun ScanTitleBar(onBack: () -> Unit) {
    // The title bar holds a back label and the title text in a padded horizontal row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 返回按钮
        AppText(
            text = "<",
            style = appCustomTextStyle.copy(
                color = ColorWhite,
                role = EnumTypographyRole.Body,
                size = EnumTypographySize.XLarge,
                modifier = Modifier
                    .clip(RoundedCornerShape(4.dp))
                    .clickableFastDoubleMix(onClick = onBack)
                    .padding(horizontal = 8.dp, vertical = 4.dp)
            )
        )

        // This 8dp spacer separates the back label from the title text.
        Spacer(modifier = Modifier.width(8.dp))

        // 标题文字
        AppText(
            text = "Mobapad -> BLE 扫描测试",
            style = appCustomTextStyle.copy(
                color = ColorWhite,
                role = EnumTypographyRole.Body,
                size = EnumTypographySize.Large
            )
        )
    }
}

/**
 * 表头单元格
 */
@Composable
fun TableHeaderCell(text: String, width: Dp) {
    // Each header cell is fixed to the given width and centered, so it sits over the data column
    // of the same width in ScanItemRow.
    AppText(
        text = text,
        style = appCustomTextStyle.copy(
            color = ColorCCCCCC,
            textAlign = TextAlign.Center,
            size = EnumTypographySize.Small,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.width(width)
        )
    )
}

// 列宽
private val COL_TIME_WIDTH = 70.dp
/**
 * Header cells and row cells both read these constants, so changing a width here moves the header
 * and the data columns together.
 */
private val COL_NAME_WIDTH = 100.dp
private val COL_MAC_WIDTH = 100.dp
private val COL_INTERVAL_WIDTH = 40.dp
private val COL_RSSI_WIDTH = 50.dp
