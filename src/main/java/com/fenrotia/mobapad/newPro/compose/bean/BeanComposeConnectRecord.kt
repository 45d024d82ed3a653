/*
 * Pairs a device id with its connect time in milliseconds.
 */
package com.fenrotia.mobapad.newPro.compose.bean

data class BeanComposeConnectRecord(
    val deviceId: String,
    val connectTimeMs: Long,
)
