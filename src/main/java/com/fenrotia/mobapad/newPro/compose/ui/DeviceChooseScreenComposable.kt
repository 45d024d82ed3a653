/*
 * Composable entry point for the device choosing screen that forwards every argument unchanged to
 * deviceChooseScreenContent: nav items with their selection and left list state, then devices,
 * favorite ids, reorder and right list state, and the callbacks.
 */
package com.fenrotia.mobapad.newPro.compose.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import com.fenrotia.mobapad.newPro.bean.BeanDeviceMeta
import com.fenrotia.mobapad.newPro.compose.ui.viewmodel.NavItem
import sh.calvin.reorderable.ReorderableLazyListState

/**
 * Arguments are passed by position, so reordering the parameters here or in
 * deviceChooseScreenContent needs the other changed too.
 */
@Composable
internal fun DeviceChooseScreenComposable(
    navItems: List<NavItem>,
    selectedNavIndex: Int,
    leftListState: LazyListState,
    onNavItemClick: (Int) -> Unit,
    deviceList: List<BeanDeviceMeta>,
    favoriteIds: List<String>,
    reorderableState: ReorderableLazyListState,
    rightListState: LazyListState,
    onDeviceClick: (BeanDeviceMeta) -> Unit,
    onFavoriteToggle: (String) -> Unit,
    onTutorialClick: (BeanDeviceMeta) -> Unit,
    itemContent: @Composable () -> Unit,
) = deviceChooseScreenContent(
    navItems,
    selectedNavIndex,
    leftListState,
    onNavItemClick,
    deviceList,
    favoriteIds,
    reorderableState,
    rightListState,
    onDeviceClick,
    onFavoriteToggle,
    onTutorialClick,
    itemContent,
)
