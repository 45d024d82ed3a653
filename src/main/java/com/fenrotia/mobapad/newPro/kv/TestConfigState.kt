/*
 * Immutable snapshot of test and feature toggles plus a floating-ball side and vertical ratio,
 * where omitted fields take the defaults shown and the generated copy() yields changed states.
 */
package com.fenrotia.mobapad.newPro.kv

data class TestConfigState(
    val isTestModeEnabled: Boolean = true,
    val isLogExportEnabled: Boolean = true,
    val isFactoryResetVisible: Boolean = true,
    val isM12ProBatteryVisible: Boolean = false,
    val isRssiBestConnectEnabled: Boolean = true,
    val isHardwareVersionTipEnabled: Boolean = true,
    val isMacBlacklistEnabled: Boolean = true,
    val isCandidateDialogEnabled: Boolean = false,
    val isFloatingBallEnabled: Boolean = false,
    val isFloatingBallRight: Boolean = true,
    val floatingBallVerticalRatio: Float = 0.5f
)
