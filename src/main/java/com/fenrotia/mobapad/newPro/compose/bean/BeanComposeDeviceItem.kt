/*
 * Describes one device entry. The secondary constructor fills most fields from
 * DevicePresentationRegistry by id, and the derived properties choose which scan key to use.
 */
package com.fenrotia.mobapad.newPro.compose.bean

import com.fenrotia.mobapad.newPro.config.DevicePresentationRegistry

data class BeanComposeDeviceItem(
    val id: String,
    val scanKeys: List<String>,
    val displayNameResId: Int,
    val imageResId: Int,
    val seriesId: String,
    val deviceType: Int,
    val launchOrder: Int,
    val chooserScanKey: String?,
    val chooserDeviceType: Int,
) {
    init {
        // Rejects an empty scanKeys list, so primaryScanKey's first() cannot throw.
        require(scanKeys.isNotEmpty()) { "设备 $id 至少需要一个真实 scanKey" }
    }

    /**
     * Both device types are fixed at 0 here, and launchOrder defaults to 99.
     */
    constructor(
        id: String,
        launchOrder: Int = 99,
    ) : this(
        id = id,
        scanKeys = DevicePresentationRegistry.getScanKeys(id),
        displayNameResId = DevicePresentationRegistry.getDisplayNameResId(id),
        imageResId = DevicePresentationRegistry.getMainImageRes(id),
        seriesId = DevicePresentationRegistry.getSeriesId(id),
        deviceType = 0,
        launchOrder = launchOrder,
        chooserScanKey = DevicePresentationRegistry.getChooserScanKey(id),
        chooserDeviceType = 0,
    )

    val primaryScanKey: String
        get() = scanKeys.first()

    val isDualController: Boolean
        get() = chooserScanKey != null

    /**
     * Falls back to the primary key: if chooserScanKey is null, this returns scanKeys[0].
     */
    val tutorialScanKey: String
        get() = chooserScanKey ?: primaryScanKey
}
