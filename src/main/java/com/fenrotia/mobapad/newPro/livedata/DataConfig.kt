/*
 * Fixed, read-only XY settings: an Int dead zone and two Float values.
 */
package com.fenrotia.mobapad.newPro.livedata

object DataConfig {
    val intConfigXYDeadZone = 8
    val intConfigXY1 = 30f
    val intConfigXY2 = 70f
}
