/*
 * Pairs a device id with a scan key, an optional chooser key and twin side.
 */
package com.fenrotia.mobapad.newPro.config

data class DeviceScanIdentity(
    val deviceId: String,
    val scanKey: String,
    val chooserScanKey: String? = null,
    val twinSide: TwinControllerSide? = null
)
