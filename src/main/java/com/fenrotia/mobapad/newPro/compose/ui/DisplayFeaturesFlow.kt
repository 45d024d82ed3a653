/*
 * Adapts a flow of window layout snapshots into a flow of their display feature lists; each
 * collect re-collects the wrapped flow through a mapping collector.
 */
package com.fenrotia.mobapad.newPro.compose.ui

import androidx.window.layout.DisplayFeature
import androidx.window.layout.WindowLayoutInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DisplayFeaturesFlow(private val flow: Flow<WindowLayoutInfo>) : Flow<List<DisplayFeature>> {
    override suspend fun collect(collector: FlowCollector<List<DisplayFeature>>) {
        flow.collect(DisplayFeaturesFlowCollector(collector))
    }
}
