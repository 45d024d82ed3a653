/*
 * View model for a test settings screen. It exposes test config, simulation and macro-step-index
 * state, and each setter forwards its toggle to DataStoreTestHolder, Ml35SimulationSession or
 * TestFeatureManager. Export-log and BLE-scan requests are first checked against those managers,
 * then sent as one-shot events on a shared flow for the UI to act on.
 */
package com.fenrotia.mobapad.newPro.compose.ui.viewmodel

import androidx.lifecycle.viewModelScope

import com.fenrotia.mobapad.base.CommonApplication
import com.fenrotia.mobapad.newPro.kv.DataStoreTestHolder
import com.fenrotia.mobapad.newPro.test.Ml35SimulationSession
import com.fenrotia.mobapad.newPro.test.TestFeatureManager
import com.allaria.lib_compose.BaseViewModel

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class ViewModelTestCenter : BaseViewModel() {
    val configState = DataStoreTestHolder.testConfigState

    val simulationEnabled = Ml35SimulationSession.enabled
    val macroStepIndexEnabled = TestFeatureManager.isMacroStepIndexVisible

    /**
     * Created with no replay and no buffer, so emit suspends until every current collector takes
     * the event, and an event sent while nothing collects is lost.
     */
    private val _events = MutableSharedFlow<TestCenterUiEvent>()
    val events: SharedFlow<TestCenterUiEvent> = _events.asSharedFlow()

    fun setTestModeEnabled(enabled: Boolean) {
        // Turning test mode off also stops the simulation session before the setting is written.
        if (!enabled) Ml35SimulationSession.disable()
        DataStoreTestHolder.updateTestModeEnabledAsync(enabled)
    }

    fun setSimulationEnabled(enabled: Boolean) {
        // Starting the simulation passes it the application instance.
        if (enabled) Ml35SimulationSession.enable(CommonApplication.instance) else Ml35SimulationSession.disable()
    }

    fun setMacroStepIndexVisible(enabled: Boolean) {
        TestFeatureManager.setMacroStepIndexVisible(enabled)
    }

    fun setLogExportEnabled(enabled: Boolean) {
        DataStoreTestHolder.updateTestLogExportEnabledAsync(enabled)
    }

    fun setFactoryResetVisible(enabled: Boolean) {
        DataStoreTestHolder.updateTestFactoryResetVisibleAsync(enabled)
    }

    fun setM12ProBatteryVisible(enabled: Boolean) {
        DataStoreTestHolder.updateTestM12ProBatteryVisibleAsync(enabled)
    }

    fun setRssiBestConnectEnabled(enabled: Boolean) {
        DataStoreTestHolder.updateTestRssiBestConnectEnabledAsync(enabled)
    }

    fun setHardwareVersionTipEnabled(enabled: Boolean) {
        DataStoreTestHolder.updateTestHardwareVersionTipEnabledAsync(enabled)
    }

    fun setMacBlacklistEnabled(enabled: Boolean) {
        DataStoreTestHolder.updateTestMacBlacklistEnabledAsync(enabled)
    }

    fun setCandidateDialogEnabled(enabled: Boolean) {
        DataStoreTestHolder.updateTestCandidateDialogEnabledAsync(enabled)
    }

    fun exportLog() {
        if (!TestFeatureManager.canExportLog()) return
        // Launched in viewModelScope because emit suspends; no event is sent when the check fails.
        viewModelScope.launch { _events.emit(TestCenterUiEvent.ExportLog) }
    }

    fun openBleScan() {
        // The simulation check runs first; when it returns true, no scan event is sent.
        if (Ml35SimulationSession.explainUnsupported()) return
        if (!TestFeatureManager.canOpenBleScan()) return
        viewModelScope.launch { _events.emit(TestCenterUiEvent.OpenBleScan) }
    }
}
