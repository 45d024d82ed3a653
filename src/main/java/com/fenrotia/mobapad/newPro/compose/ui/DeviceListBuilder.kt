/*
 * Curried builder: the first call captures the devices, reorder state, favorite ids and callbacks,
 * and returns a function that takes a LazyListScope and fills it through deviceListContent.
 */
package com.fenrotia.mobapad.newPro.compose.ui

import androidx.compose.foundation.lazy.LazyListScope
import sh.calvin.reorderable.ReorderableLazyListState
import com.fenrotia.mobapad.newPro.bean.BeanDeviceMeta

/**
 * Arguments are named, so the inner call still works if deviceListContent reorders its parameters.
 */
internal val DeviceListBuilder = {
    deviceList: List<BeanDeviceMeta>,
    reorderableState: ReorderableLazyListState,
    favoriteIds: List<String>,
    onDeviceClick: (BeanDeviceMeta) -> Unit,
    onFavoriteToggle: (String) -> Unit,
    onTutorialClick: (BeanDeviceMeta) -> Unit ->
    { scope: LazyListScope ->
        deviceListContent(
            scope = scope,
            deviceList = deviceList,
            reorderableState = reorderableState,
            favoriteIds = favoriteIds,
            onDeviceClick = onDeviceClick,
            onFavoriteToggle = onFavoriteToggle,
            onTutorialClick = onTutorialClick,
        )
    }
}
