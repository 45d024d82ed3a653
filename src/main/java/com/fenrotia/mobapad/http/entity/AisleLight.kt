/*
 * Holds a brightness level (default 10) and an on/off switch flag (1 on, 0 off). Equality and
 * hashing use both fields, so two instances with matching settings compare equal and hash alike.
 */
package com.fenrotia.mobapad.http.entity

import java.util.Objects

class AisleLight {
    var brightness: Int = 10
    var lightSwitch: Int = 1 //1亮  0灭

    override fun equals(other: Any?): Boolean {
        if (other != null && other is AisleLight) {
            return this.brightness == other.brightness && this.lightSwitch == other.lightSwitch
        }
        return false
    }

    override fun hashCode(): Int {
        return Objects.hash(brightness, lightSwitch)
    }
}
