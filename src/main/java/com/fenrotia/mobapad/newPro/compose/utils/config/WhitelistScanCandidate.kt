/*
 * One scanned match: its de-duplication key, an opaque payload, its identity and signal strength.
 */
package com.fenrotia.mobapad.newPro.compose.utils.config

import com.fenrotia.mobapad.newPro.config.DeviceScanIdentity

internal data class WhitelistScanCandidate(
    val uniqueKey: String,
    val payload: Any?,
    val identity: DeviceScanIdentity,
    val rssi: Int
)
