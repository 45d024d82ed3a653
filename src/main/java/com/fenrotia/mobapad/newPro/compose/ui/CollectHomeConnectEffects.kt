/*
 * Suspends while collecting the view model's home connect effects, handing each to a collector
 * that forwards it to the activity.
 */
package com.fenrotia.mobapad.newPro.compose.ui

internal class CollectHomeConnectEffects(
    private val activity: AtyIndexCompose
) {
    suspend fun collect() {
        activity.viewModel.homeConnectEffect.collect(HomeConnectEffectCollector(activity))
    }
}
