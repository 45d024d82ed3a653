/*
 * A single function: it turns the data object into a field map with UtilsApiSignOld.toFieldMap,
 * then passes that map and the timestamp to UtilsApiSignOld.generateSign.
 */
package com.fenrotia.mobapad.newPro.compose.utils

import com.fenrotia.mobapad.newPro.utils.UtilsApiSignOld

/**
 * Request signature for the Compose screens: signs a request's data object directly, by the same
 * rule as [UtilsApiSignOld].
 */
object UtilsApiSign {
    fun generateSign(data: Any?, timestamp: Int): String =
        UtilsApiSignOld.generateSign(UtilsApiSignOld.toFieldMap(data), timestamp)
}
