/*
 * The three possible results of probing whether the M12-Pro link still answers.
 */
package com.fenrotia.mobapad.newPro.config.m12pro

enum class M12ProConnectionCheck {
    CONNECTED,
    BUSY,
    UNAVAILABLE,
}
