/*
 * Holds a device id together with a connect time in milliseconds.
 */
package com.fenrotia.mobapad.newPro.bean

data class BeanConnectHistory(
    val deviceId: Int,
    val connectTimeMs: Long
)
