/*
 * Flow collector that hands each home connect effect straight to the activity, so the activity
 * alone decides how effects are handled.
 */
package com.fenrotia.mobapad.newPro.compose.ui

import com.fenrotia.mobapad.newPro.compose.ui.viewmodel.HomeConnectEffect

import kotlinx.coroutines.flow.FlowCollector

internal class HomeConnectEffectCollector(
    private val activity: AtyIndexCompose
) : FlowCollector<HomeConnectEffect> {
        override suspend fun emit(effect: HomeConnectEffect) {
            activity.handleHomeConnectEffect(effect)
        }
}
