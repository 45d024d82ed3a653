package com.fenrotia.mobapad.newPro.bean

/**
 * 热门设备配置
 */
data class BeanHotConfig(
    val deviceIds: List<Int>
)
