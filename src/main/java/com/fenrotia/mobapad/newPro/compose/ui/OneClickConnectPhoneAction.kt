/*
 * Callback that starts the activity's one-click home connection, the same call the panel action
 * makes.
 */
package com.fenrotia.mobapad.newPro.compose.ui

internal class OneClickConnectPhoneAction(
    private val activity: AtyIndexCompose
) : () -> Unit {
        override fun invoke() {
            activity.startHomeOneClickConnect()
        }
}
