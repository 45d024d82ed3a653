/*
 * Results the whitelist scan decision tracker returns for each candidate, or when the wait window
 * ends.
 */
package com.fenrotia.mobapad.newPro.compose.utils.config

internal sealed interface WhitelistScanAction {
    data object StartWaitWindow : WhitelistScanAction
    data class Connect(val candidate: WhitelistScanCandidate) : WhitelistScanAction
    data class ChooseTwin(val candidate: WhitelistScanCandidate) : WhitelistScanAction
    data object Continue : WhitelistScanAction
}
