package com.fenrotia.mobapad.newPro.compose.test

// 数据类：表示一条扫描记录（设备名称 + MAC）
data class ScanItem(
    val timestamp: Long, // 扫描时间（毫秒）
    val deviceName: String,
    val mac: String,
    val rssi:Int,
)
