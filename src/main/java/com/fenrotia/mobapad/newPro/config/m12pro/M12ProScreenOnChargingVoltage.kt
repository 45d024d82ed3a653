/*
 * Validates a screen-on charging voltage value: only 0 through 3, both ends inclusive, pass.
 */
package com.fenrotia.mobapad.newPro.config.m12pro

object M12ProScreenOnChargingVoltage {
    fun isValid(value: Int): Boolean {
        return value in 0..3
    }
}
