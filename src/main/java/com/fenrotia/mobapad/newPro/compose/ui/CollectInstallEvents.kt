/*
 * Suspends while collecting the view model's install events, each a local APK path, through an
 * InstallEventCollector.
 */
package com.fenrotia.mobapad.newPro.compose.ui

 internal class CollectInstallEvents(
    private val activity: AtyIndexCompose
) {
    suspend fun collect() {
        activity.viewModel.installEvent.collect(InstallEventCollector(activity))
    }
}
