/*
 * Enumerates three connection states; their ordinals follow the declared order.
 */
package com.fenrotia.mobapad.newPro.enumType

enum class EnumConnectStatus {
    Normal,
    Connecting,
    Disconnect
}
