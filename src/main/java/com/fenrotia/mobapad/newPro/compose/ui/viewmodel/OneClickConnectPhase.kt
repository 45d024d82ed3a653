/*
 * Lists the phases of the one-click connect flow.
 */
package com.fenrotia.mobapad.newPro.compose.ui.viewmodel

enum class OneClickConnectPhase {
    Idle,
    Searching,
    ChoosingSide,
    Connecting,
    Failure
}
