/*
 * Forwards each window layout value downstream as only its display features list, acting as the
 * per-item mapping step for DisplayFeaturesFlow.
 */
package com.fenrotia.mobapad.newPro.compose.ui

import androidx.window.layout.DisplayFeature
import androidx.window.layout.WindowLayoutInfo

import kotlinx.coroutines.flow.FlowCollector

class DisplayFeaturesFlowCollector(private val collector: FlowCollector<List<DisplayFeature>>) :
    FlowCollector<WindowLayoutInfo> {
    override suspend fun emit(value: WindowLayoutInfo) {
        collector.emit(value.displayFeatures)
    }
}
