/*
 * Callback that starts the activity's one-click home connection when invoked.
 */
package com.fenrotia.mobapad.newPro.compose.ui

internal class OneClickConnectPanelAction(
    private val activity: AtyIndexCompose
) : () -> Unit {
        override fun invoke() {
            activity.startHomeOneClickConnect()
        }
}
