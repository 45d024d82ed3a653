package com.fenrotia.mobapad.newPro.bean

/**
 * 设备元数据
 */
data class BeanDeviceMeta(
    /** 设备id */
    val deviceId: Int,
    /** 名称匹配关键字列表 */
    val scanKeys: List<String>,
    /** 名称 */
    val nameResId: Int,
    /** 图片 */
    val imageResId: Int,
    /** 所属系列 */
    val seriesType: Int,
    /** 系列内排序 */
    val seriesSortOrder: Int
)
