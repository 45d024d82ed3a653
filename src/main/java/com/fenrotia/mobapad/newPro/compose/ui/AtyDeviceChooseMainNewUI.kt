/*
 * Builds the device picker screen: a top bar, a tip banner, an optional search bar, and then
 * either a search result grid or a two-column layout with category navigation on the left and
 * sectioned device rows on the right. Every piece of state is collected from the view model's
 * flows, and taps and text edits go back to the view model. Two effects keep the columns in step.
 * Picking a nav item scrolls the right list to that section's header, and scrolling the right list
 * selects the nav item whose header is at the top. The view model's `isUserTapScrolling` flag
 * stops the second effect from reacting while the first one animates. The reorder state turns
 * right-list item indexes into positions within the favorite rows, and the tutorial action sends a
 * status event through the BLE manager's callback.
 */
package com.fenrotia.mobapad.newPro.compose.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.newPro.bean.BeanDeviceMeta
import com.fenrotia.mobapad.newPro.compose.ui.viewmodel.DeviceSection
import com.fenrotia.mobapad.newPro.compose.ui.viewmodel.NavItem
import com.fenrotia.mobapad.newPro.compose.ui.viewmodel.NavType
import com.fenrotia.mobapad.newPro.compose.ui.viewmodel.VmDeviceUiMainNew
import com.fenrotia.mobapad.newPro.observebean.BeanObserveBleStatus
import com.fenrotia.mobapad.newPro.ui.viewmodel.BleStatus
import com.allaria.lib_compose.bean.BeanScreenBaseConfig
import com.allaria.lib_compose.custom.AppIcon
import com.allaria.lib_compose.custom.AppImage
import com.allaria.lib_compose.custom.AppText
import com.allaria.lib_compose.custom.appCustomTextStyle
import com.allaria.lib_compose.enum_.EnumTypographyRole
import com.allaria.lib_compose.enum_.EnumTypographySize
import com.allaria.lib_compose.theme.DimensMine
import com.allaria.lib_compose.theme.colorWhite
import com.allaria.lib_compose.utils.clickableFastDoubleMix

import kotlinx.coroutines.flow.distinctUntilChanged

import sh.calvin.reorderable.ReorderableLazyListState
import sh.calvin.reorderable.rememberReorderableLazyListState

/**
 * Collects every view model flow it needs and keeps the two columns' scroll positions in sync.
 * When a query is active in search mode it shows search results. Otherwise it shows the dual list.
 */
@Composable
fun DeviceChooseScreen(
    viewModel: VmDeviceUiMainNew,
    commonBaseCfg: BeanScreenBaseConfig,
    sysPadding: PaddingValues,
    onBack: () -> Unit
) {
    // Each flow is collected as Compose state, so any change in the view model recomposes the
    // screen. Because of the `by` delegates, the long-lived effect lambdas below read the current
    // values rather than the ones from the first composition.
    val isSearchMode by viewModel.isSearchMode.collectAsState()
    val searchQuery by viewModel.searchQuery.collectAsState()
    val searchResults by viewModel.searchResults.collectAsState()
    val noSearchResult by viewModel.searchNoResultFlow.collectAsState()
    val leftNavItems by viewModel.leftNavItems.collectAsState()
    val deviceSections by viewModel.deviceSections.collectAsState()
    val selectedNavIndex by viewModel.selectedNavIndex.collectAsState()
    val favoriteIds by viewModel.favoriteIds.collectAsState()
    val navToHeaderIndex by viewModel.navToHeaderIndex.collectAsState()

    // Right-list index of the header for nav index 0 (the favorites section), or -1 when the map
    // has no such entry. The reorder callback uses it as the base offset for favorite rows.
    val favHeaderIdx = navToHeaderIndex[0] ?: -1

    // Both list states are remembered so their scroll positions survive recomposition. The same
    // objects are read by the effects below and handed to the lists, so both sides see one scroll
    // position.
    val rightListState = remember { LazyListState() }
    val leftListState = remember { LazyListState() }
    // reorderState 以状态对象传入，内部 item 坐标由外部 rightListState 自动驱动
    val reorderState = rememberReorderableLazyListState(rightListState) { from, to ->
        val fi = from.index - favHeaderIdx - 1
        val ti = to.index - favHeaderIdx - 1
        // Only negative results are filtered out here, which covers a move to or from the
        // favorites header itself. Any index after the header passes through to the view model.
        if (fi >= 0 && ti >= 0) viewModel.reorderFavoriteRows(fi, ti)
    }

    // 左侧点击 → 右侧跳转到对应 header
    LaunchedEffect(selectedNavIndex, navToHeaderIndex) {
        // A selected index with no header mapping falls back to item 0, which is the top of the
        // list.
        val headerIdx = navToHeaderIndex[selectedNavIndex] ?: 0
        // A selection made by scrolling already has its section at the top, so no scroll is needed.
        val top = rightListState.firstVisibleItemIndex
        // Finds the section whose header is the last one at or above the first visible item. With
        // headers {0→0, 1→5, 2→12} and top item 7, that is section 1. If this matches the
        // selection, the selection came from the scroll collector below and the list is already in
        // place.
        if (navToHeaderIndex.entries.sortedBy { it.value }.lastOrNull { it.value <= top }?.key == selectedNavIndex) return@LaunchedEffect
        // The flag makes the scroll collector ignore the positions it passes through during the
        // animation. Without it, every passing section would re-select itself and restart this
        // effect.
        viewModel.isUserTapScrolling = true
        try {
            rightListState.animateScrollToItem(headerIdx)
        } finally {
            // Runs in `finally` because a new selection cancels this effect while it is suspended
            // in the animation. The flag must be cleared on cancellation too, or scroll syncing
            // would stay off.
            viewModel.isUserTapScrolling = false
        }
    }

    // 右侧滚动 → 自动高亮左侧 header
    LaunchedEffect(rightListState) {
        // Emits the index of the first visible right-list item each time layout changes.
        // `distinctUntilChanged` lets only real changes of the top item through.
        snapshotFlow { rightListState.layoutInfo.visibleItemsInfo.firstOrNull()?.index }
            .distinctUntilChanged()
            .collect { topVisibleIndex ->
                if (topVisibleIndex == null || viewModel.isUserTapScrolling) return@collect
                // Same lookup as the tap effect: the section whose header index is the greatest
                // one at or below the top item. Before the first header there is no match, and
                // nothing happens.
                val sorted = navToHeaderIndex.entries.sortedBy { it.value }
                val newNav = sorted.lastOrNull { it.value <= topVisibleIndex }?.key
                    ?: return@collect
                // Drops section keys that have no matching entry in the left list, so the left
                // scroll below never targets a missing item.
                val newNavIndex = newNav.takeIf { it in leftNavItems.indices }
                    ?: return@collect
                if (newNavIndex == selectedNavIndex) return@collect
                // Updating the selection restarts the tap effect above. That effect sees the
                // section already at the top and returns without scrolling.
                viewModel.onNavItemClick(newNavIndex)
                // 保持左侧 header 一直显示
                val visibleFirst = leftListState.layoutInfo.visibleItemsInfo.firstOrNull()?.index
                // The left list scrolls only when the new item is outside its visible range,
                // either above the first visible row or below the last one. `scrollToItem` then
                // brings it to the top. A left list with no layout yet also scrolls.
                if (visibleFirst == null || newNavIndex < visibleFirst) {
                    leftListState.scrollToItem(newNavIndex)
                } else {
                    val visibleLast = leftListState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
                    if (visibleLast != null && newNavIndex > visibleLast)
                        leftListState.scrollToItem(newNavIndex)
                }
            }
    }

    // Sends a status carrying `ShowConnectTutorial` and the device's first scan key to the BLE
    // manager's listener. The safe call does nothing when no listener is set. `scanKeys` must not
    // be empty, because `first()` throws on an empty list.
    val onTutorialClick: (BeanDeviceMeta) -> Unit = { device: BeanDeviceMeta ->
        // 设置为点击教程
        var beanObserveBleStatus = BeanObserveBleStatus()
        beanObserveBleStatus.bleStatus = BleStatus.ShowConnectTutorial
        beanObserveBleStatus.deviceName = device.scanKeys.first()
        viewModel.bleManager.onStatusChange?.invoke(beanObserveBleStatus)
    }

    // Only the top system inset is applied. The bottom spacing of the right list comes from its
    // own content padding.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorBg)
            .padding(top = sysPadding.calculateTopPadding()),
        horizontalAlignment = Alignment.Start
    ) {
        // The search icon toggles search mode, and its tint reflects whether search is on.
        DeviceChooseTopBar(
            onBack = onBack,
            onSearchClick = { viewModel.toggleSearchMode() },
            isSearchActive = isSearchMode
        )
        TipBanner(text = stringResource(R.string.str_choose_device_tip))

        // The search bar fades in and out. Its cancel action uses the same toggle as the top bar
        // icon.
        AnimatedVisibility(visible = isSearchMode, enter = fadeIn(), exit = fadeOut()) {
            SearchBar(
                query = searchQuery,
                onQueryChange = { viewModel.onSearchQueryChange(it) },
                onCancel = { viewModel.toggleSearchMode() }
            )
        }

        // Search mode with an empty query still shows the dual list. Results or the empty state
        // appear only once text has been typed.
        if (isSearchMode && searchQuery.isNotEmpty()) {
            if (noSearchResult) {
                EmptySearchResult()
            } else {
                SearchResultList(
                    results = searchResults,
                    favoriteIds = favoriteIds,
                    onItemClick = { viewModel.onSearchDeviceClick(it) },
                    onFavoriteClick = { viewModel.toggleFavorite(it) },
                    onTutorialClick = onTutorialClick
                )
            }
        } else {
            // The reorder state and the right list state are passed in together. The reorder
            // library tracks item positions through that same list state.
            DualListLayout(
                navItems = leftNavItems,
                selectedNavIndex = selectedNavIndex,
                leftListState = leftListState,
                onNavItemClick = { viewModel.onNavItemClick(it) },
                sections = deviceSections,
                favoriteIds = favoriteIds,
                reorderState = reorderState,
                onDeviceClick = { viewModel.onDeviceClick(it) },
                onFavoriteClick = { viewModel.toggleFavorite(it) },
                onTutorialClick = onTutorialClick,
                rightListState = rightListState,
                onReorder = { f, t -> viewModel.reorderFavoriteRow(f, t) }
            )
        }
    }
}

/**
 * Fixed 48dp row with three items spread edge to edge: a back icon, a centered title, and a search
 * icon. The search icon turns the accent color while search is active.
 */
@Composable
fun DeviceChooseTopBar(onBack: () -> Unit, onSearchClick: () -> Unit, isSearchActive: Boolean) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .padding(horizontal = DimensMine.dp16),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        AppIcon(
            painter = painterResource(R.drawable.icon_vip_close),
            contentDescription = "返回",
            modifier = Modifier
                .clip(CircleShape)
                .clickableFastDoubleMix { onBack() }
                .padding(8.dp),
            tint = Color.White
        )
        AppText(
            text = stringResource(R.string.connect_tips),
            style = appCustomTextStyle.copy(
                color = colorWhite,
                role = EnumTypographyRole.Body,
                size = EnumTypographySize.Large
            )
        )
        AppIcon(
            painter = painterResource(R.drawable.icon_search),
            contentDescription = "搜索",
            modifier = Modifier
                .clip(CircleShape)
                .clickableFastDoubleMix { onSearchClick() }
                .padding(8.dp),
            tint = if (isSearchActive) ColorAccent else Color.White
        )
    }
}

/**
 * Rounded 40dp search field. The `TextField` container and indicator colors are transparent, so
 * only the row's `ColorSearchBg` shows. The cancel text calls `onCancel` and does not clear the
 * query itself.
 */
@Composable
fun SearchBar(query: String, onQueryChange: (String) -> Unit, onCancel: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = DimensMine.dp16, vertical = 8.dp)
            .height(40.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(ColorSearchBg)
            .padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(painter = painterResource(R.drawable.icon_search), contentDescription = null, modifier = Modifier.size(18.dp), tint = ColorHintText)
        Spacer(modifier = Modifier.width(8.dp))
        TextField(
            value = query,
            onValueChange = onQueryChange,
            modifier = Modifier.weight(1f),
            textStyle = TextStyle(color = Color.White, fontSize = 14.sp),
            placeholder = { Text(text = stringResource(R.string.str_search_hint), color = ColorHintText, fontSize = 14.sp) },
            singleLine = true,
            colors = TextFieldDefaults.colors(
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                cursorColor = ColorAccent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent
            )
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = stringResource(R.string.str_cancel), color = ColorAccent, fontSize = 14.sp, modifier = Modifier.clickable { onCancel() })
    }
}

/**
 * Places a 90dp nav column, a 1dp divider, and the device list, which takes the remaining width
 * through `weight(1f)`. All state and callbacks pass straight through.
 */
@Composable
fun DualListLayout(
    navItems: List<NavItem>,
    selectedNavIndex: Int,
    leftListState: LazyListState,
    onNavItemClick: (Int) -> Unit,
    sections: List<DeviceSection>,
    favoriteIds: List<Int>,
    reorderState: ReorderableLazyListState,
    rightListState: LazyListState,
    onDeviceClick: (BeanDeviceMeta) -> Unit,
    onFavoriteClick: (Int) -> Unit,
    onTutorialClick: (BeanDeviceMeta) -> Unit,
    onReorder: (Int, Int) -> Unit
) {
    Row(modifier = Modifier.fillMaxSize(), verticalAlignment = Alignment.Top) {
        LeftNavBar(
            items = navItems,
            selectedIndex = selectedNavIndex,
            listState = leftListState,
            onItemClick = onNavItemClick,
            modifier = Modifier.width(90.dp)
        )
        Box(modifier = Modifier.width(1.dp).fillMaxHeight().background(ColorDivider))
        RightDeviceList(
            sections = sections,
            favoriteIds = favoriteIds,
            listState = rightListState,
            reorderState = reorderState,
            onDeviceClick = onDeviceClick,
            onFavoriteClick = onFavoriteClick,
            onTutorialClick = onTutorialClick,
            onReorder = onReorder,
            modifier = Modifier.weight(1f)
        )
    }
}

/**
 * The row content for each nav entry comes from `NavItemRowContent`, built from the items, the
 * selected index and the click handler. Each row is addressed by its position.
 */
@Composable
fun LeftNavBar(items: List<NavItem>, selectedIndex: Int, listState: LazyListState, onItemClick: (Int) -> Unit, modifier: Modifier = Modifier) {
    LazyColumn(modifier = modifier.background(ColorBg), state = listState) {
        items(items.size, itemContent = NavItemRowContent(items, selectedIndex, onItemClick))
    }
}

/**
 * Emits a sticky header for every section, then that section's rows. This header-then-rows order
 * is what the index arithmetic in the reorder callback depends on. Header keys use the section
 * position, so they are unique across sections.
 */
@Composable
fun RightDeviceList(
    sections: List<DeviceSection>,
    favoriteIds: List<Int>,
    listState: LazyListState,
    reorderState: ReorderableLazyListState,
    onDeviceClick: (BeanDeviceMeta) -> Unit,
    onFavoriteClick: (Int) -> Unit,
    onTutorialClick: (BeanDeviceMeta) -> Unit,
    onReorder: (Int, Int) -> Unit,
    modifier: Modifier = Modifier
) {
    LazyColumn(
        modifier = modifier.background(ColorBg),
        state = listState,
        contentPadding = PaddingValues(bottom = 16.dp)
    ) {
        sections.forEachIndexed { sIdx, section ->
            stickyHeader(key = "header_$sIdx") {
                StickySectionHeader(title = stringResource(section.titleResId))
            }
            // An empty section still emits one item so it takes up a list index after its header.
            // Only the favorites section draws text in it. Other empty sections emit an item with
            // no content.
            if (section.deviceRows.isEmpty()) {
                item(key = "empty_$sIdx") {
                    if (section.navType == NavType.FAVORITE) {
                        Box(
                            modifier = Modifier.fillMaxWidth().padding(32.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(text = stringResource(R.string.str_no_favorite), color = ColorEmptyText, fontSize = 13.sp)
                        }
                    }
                }
            } else {
                // Keys are built from the section and the row's first device id, so a reordered
                // row keeps its key at its new slot.
                items(count = section.deviceRows.size, key = { rIdx -> "row_${sIdx}_${section.deviceRows[rIdx][0].deviceId}" }) { rIdx ->
                    RightDeviceListItem(
                        section.deviceRows, section, reorderState, sIdx, favoriteIds,
                        onDeviceClick, onFavoriteClick, onTutorialClick
                    )(this, rIdx)
                }
            }
        }
    }
}

/**
 * Groups results into pairs, one pair per row. For example, 5 results give rows of 2, 2 and 1.
 * Rows have no keys, so they are identified by position and the list starts over in order whenever
 * the results change.
 */
@Composable
fun SearchResultList(results: List<BeanDeviceMeta>, favoriteIds: List<Int>, onItemClick: (BeanDeviceMeta) -> Unit, onFavoriteClick: (Int) -> Unit, onTutorialClick: (BeanDeviceMeta) -> Unit) {
    val rows = results.chunked(2)
    LazyColumn(modifier = Modifier.fillMaxSize(), contentPadding = PaddingValues(horizontal = DimensMine.dp16, vertical = 8.dp)) {
        items(rows.size) { rIdx ->
            val rowPair = rows[rIdx]
            SearchResultRow(rowPair = rowPair, favoriteIds = favoriteIds, onItemClick = onItemClick, onFavoriteClick = onFavoriteClick, onTutorialClick = onTutorialClick)
        }
    }
}

/**
 * The opaque `ColorBg` background makes the pinned header cover the rows that scroll beneath it.
 */
@Composable
fun StickySectionHeader(title: String) {
    Box(modifier = Modifier.fillMaxWidth().background(ColorBg).padding(horizontal = DimensMine.dp16, vertical = 10.dp)) {
        Text(text = title, color = colorWhite, fontSize = 15.sp, fontWeight = FontWeight.Bold)
    }
}

/**
 * The whole card triggers `onClick`. The favorite icon and the tutorial text have their own click
 * handlers layered on top. If `onTutorialClick` is null, tapping the tutorial text does nothing.
 * The icon and content description switch with `isFavorite`.
 */
@Composable
fun DeviceCard(
    device: BeanDeviceMeta,
    isFavorite: Boolean,
    onClick: () -> Unit,
    onFavoriteClick: () -> Unit,
    modifier: Modifier = Modifier,
    onTutorialClick: (() -> Unit)? = null
) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(ColorBgCard)
            .clickable { onClick() }
            .padding(8.dp)
    ) {
        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                // The image fills a fixed 100dp height with `ContentScale.Fit`, so every card has
                // the same image area whatever the image's proportions.
                AppImage(
                    painter = painterResource(device.imageResId),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(100.dp)
                        .clip(RoundedCornerShape(6.dp)),
                    contentScale = ContentScale.Fit
                )
                // 收藏按钮
                AppIcon(
                    painter = painterResource(
                        if (isFavorite) R.drawable.icon_love_press else R.drawable.icon_love_normal
                    ),
                    contentDescription = if (isFavorite) "取消收藏" else "收藏",
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .size(24.dp)
                        .clip(CircleShape)
                        .background(Color.Transparent)
                        .clickableFastDoubleMix { onFavoriteClick() }
                        .padding(2.dp),
                    tint = if (isFavorite) ColorStarActive else ColorStarInactive
                )
            }
            Spacer(modifier = Modifier.height(6.dp))
            // 文字居中，最多两行显示，超出省略号
            Text(
                text = stringResource(device.nameResId),
                color = colorWhite,
                fontSize = 12.sp,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Center,
                lineHeight = 15.sp,
                modifier = Modifier.fillMaxWidth()
            )
            Spacer(modifier = Modifier.height(4.dp))
            // 教程文字居中
            Text(
                text = stringResource(R.string.str_device_tutorial_btn),
                color = ColorTipText,
                fontSize = 10.sp,
                textAlign = TextAlign.Center,
                maxLines = 1,
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(4.dp))
                    .clickable { onTutorialClick?.invoke() }
                    .padding(horizontal = 4.dp, vertical = 2.dp)
            )
        }
    }
}

/**
 * Each card takes half the width through `weight(1f)`. Favorite state is found by checking whether
 * the device id is in `favoriteIds`.
 */
@Composable
private fun SearchResultRow(rowPair: List<BeanDeviceMeta>, favoriteIds: List<Int>, onItemClick: (BeanDeviceMeta) -> Unit, onFavoriteClick: (Int) -> Unit, onTutorialClick: (BeanDeviceMeta) -> Unit) {
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        rowPair.forEach { device ->
            DeviceCard(device = device, isFavorite = favoriteIds.contains(device.deviceId), onClick = { onItemClick(device) }, onFavoriteClick = { onFavoriteClick(device.deviceId) }, onTutorialClick = { onTutorialClick(device) }, modifier = Modifier.weight(1f))
        }
        // A row holding one device gets a spacer with equal weight. This keeps the last card of an
        // odd-sized result list at half width instead of stretching across the row.
        if (rowPair.size == 1) Spacer(modifier = Modifier.weight(1f))
    }
}

/**
 * Centered empty-state image and message, filling the space under the search bar.
 */
@Composable
fun EmptySearchResult() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            AppImage(
                painter = painterResource(R.drawable.icon_game_list_empty),
                modifier = Modifier
                    .size(120.dp),
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(text = stringResource(R.string.str_no_device_found), color = ColorEmptyText, fontSize = 14.sp)
        }
    }
}

/**
 * Full-width banner with the tip background. The text spans the full width and wraps at an 18sp
 * line height.
 */
@Composable
fun TipBanner(text: String) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(ColorTipBg)
            .padding(horizontal = DimensMine.dp16, vertical = 10.dp)
    ) {
        Text(text = text, color = ColorTipText, fontSize = 13.sp, lineHeight = 18.sp, modifier = Modifier.fillMaxWidth())
    }
}

// 颜色常量
val ColorBg          = Color(0xFF1A1A1A)
/**
 * Colors for nav rows. The unselected color has the same value as `ColorBg`.
 */
val ColorNavSelected = Color(0xFF3A3A3A)
val ColorNavUnselected = Color(0xFF1A1A1A)
/**
 * The banner background and the secondary text color. `ColorTipText` is also used for the tutorial
 * label on each device card.
 */
val ColorTipBg       = Color(0xFF2C3E50)
val ColorTipText     = Color(0xFFCCCCCC)
val ColorSearchBg    = Color(0xFF333333)
/**
 * Accent color for the active search icon, the text cursor and the cancel label.
 */
val ColorAccent      = Color(0xFF4FC3F7)
val ColorDivider     = Color(0xFF333333)
val ColorEmptyText   = Color(0xFF888888)
/**
 * The card background is a little lighter than `ColorBg`, so cards stand out from the list behind
 * them.
 */
val ColorBgCard      = Color(0xFF2A2A2A)
/**
 * Tints for the favorite icon on device cards: one when favorited, the other when not.
 */
val ColorStarActive   = Color(0xFFFFD700)
val ColorStarInactive = Color(0xFF666666)
/**
 * Used for the search icon and the placeholder text in the search bar.
 */
val ColorHintText    = Color(0xFF888888)
