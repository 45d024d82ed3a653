package com.fenrotia.mobapad.newPro.compose.ui.viewmodel

import com.fenrotia.mobapad.newPro.bean.BeanDeviceMeta

/**
 * 设备区块，[deviceRows] 为按行分组的设备。
 */
data class DeviceSection(
    val navType: NavType,
    val seriesType: Int,
    val titleResId: Int,
    val deviceRows: List<List<BeanDeviceMeta>>
)
