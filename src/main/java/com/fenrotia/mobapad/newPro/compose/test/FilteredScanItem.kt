/*
 * Display form of a scan record, with intervalMs as the gap to the next newer record.
 */
package com.fenrotia.mobapad.newPro.compose.test

data class FilteredScanItem(val timestamp: Long,
                            val deviceName: String,
                            val mac: String,
                            val intervalMs: Long?,
                            val rssi: Int)
