package com.fenrotia.mobapad.newPro.bean

/**
 * 设备系列
 */
data class BeanDeviceSeries(
    /** 所属系列 */
    val seriesType: Int,
    val nameResId: Int,
    val sortOrder: Int
)
