/*
 * Process-wide mutable flags, both false until some caller sets them.
 */
package com.fenrotia.mobapad.newPro.livedata

object DataConfigInfoStatus {
    var hasChangeMusic = false
    var hasChangeRGB = false
}
