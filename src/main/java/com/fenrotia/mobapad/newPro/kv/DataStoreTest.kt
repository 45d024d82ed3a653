/*
 * Keeps a group of test flags and one float in a Preferences DataStore file named test_info. Each
 * key has a plain put that goes through putDataAsyncSafe and a suspend get that goes through
 * getDataSuspendSafe, so reads must run inside a coroutine. Each put and get pair spells its key
 * with the same string literal, so renaming only one side would make the getter stop seeing what
 * the setter wrote.
 */
package com.fenrotia.mobapad.newPro.kv

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import com.fenrotia.mobapad.base.CommonApplication

/**
 * A Kotlin object, so the delegate and the dataStore field below are created once per process.
 */
object DataStoreTest {
    /**
     * The preferencesDataStore delegate gets its Context from the CommonApplication receiver and
     * binds the file name test_info; keeping it in this singleton means only one DataStore exists
     * for that file.
     */
    val CommonApplication.testDataStore: DataStore<Preferences> by preferencesDataStore("test_info")

    /**
     * Evaluated when the object is first touched, so CommonApplication.instance must already be
     * set before any method here runs.
     */
    private val dataStore = CommonApplication.instance.testDataStore

    internal fun putTestModeEnabled(enabled: Boolean) {
        dataStore.putDataAsyncSafe("test_mode_enabled", enabled)
    }

    internal suspend fun getTestModeEnabled(): Boolean {
        // The second argument is a literal of the stored type passed along with the key; here it
        // is true, while the candidate dialog, floating ball enabled and M12 Pro battery getters
        // pass false.
        return dataStore.getDataSuspendSafe("test_mode_enabled", true)
    }

    internal fun putTestLogExportEnabled(enabled: Boolean) {
        dataStore.putDataAsyncSafe("test_log_export_enabled", enabled)
    }

    internal suspend fun getTestLogExportEnabled(): Boolean {
        return dataStore.getDataSuspendSafe("test_log_export_enabled", true)
    }

    internal fun putTestFactoryResetVisible(visible: Boolean) {
        dataStore.putDataAsyncSafe("test_factory_reset_visible", visible)
    }

    internal suspend fun getTestFactoryResetVisible(): Boolean {
        return dataStore.getDataSuspendSafe("test_factory_reset_visible", true)
    }

    internal suspend fun getTestCandidateDialogEnabled(): Boolean {
        return dataStore.getDataSuspendSafe("test_candidate_dialog_enabled", false)
    }

    internal suspend fun getTestFloatingBallEnabled(): Boolean {
        return dataStore.getDataSuspendSafe("test_floating_ball_enabled", false)
    }

    internal suspend fun getTestFloatingBallRight(): Boolean {
        return dataStore.getDataSuspendSafe("test_floating_ball_right", true)
    }

    internal suspend fun getTestFloatingBallVerticalRatio(): Float {
        return dataStore.getDataSuspendSafe("test_floating_ball_vertical_ratio", 0.5f)
    }

    internal suspend fun getTestHardwareVersionTipEnabled(): Boolean {
        return dataStore.getDataSuspendSafe("test_hardware_version_tip_enabled", true)
    }

    internal suspend fun getTestM12ProBatteryVisible(): Boolean {
        return dataStore.getDataSuspendSafe("test_m12_pro_battery_visible", false)
    }

    internal suspend fun getTestMacBlacklistEnabled(): Boolean {
        return dataStore.getDataSuspendSafe("test_mac_blacklist_enabled", true)
    }

    internal suspend fun getTestRssiBestConnectEnabled(): Boolean {
        return dataStore.getDataSuspendSafe("test_rssi_best_connect_enabled", true)
    }

    internal fun putTestM12ProBatteryVisible(visible: Boolean) {
        dataStore.putDataAsyncSafe("test_m12_pro_battery_visible", visible)
    }

    internal fun putTestRssiBestConnectEnabled(enabled: Boolean) {
        dataStore.putDataAsyncSafe("test_rssi_best_connect_enabled", enabled)
    }

    internal fun putTestHardwareVersionTipEnabled(enabled: Boolean) {
        dataStore.putDataAsyncSafe("test_hardware_version_tip_enabled", enabled)
    }

    internal fun putTestMacBlacklistEnabled(enabled: Boolean) {
        dataStore.putDataAsyncSafe("test_mac_blacklist_enabled", enabled)
    }

    internal fun putTestCandidateDialogEnabled(enabled: Boolean) {
        dataStore.putDataAsyncSafe("test_candidate_dialog_enabled", enabled)
    }

    internal fun putTestFloatingBallEnabled(enabled: Boolean) {
        dataStore.putDataAsyncSafe("test_floating_ball_enabled", enabled)
    }

    internal fun putTestFloatingBallRight(right: Boolean) {
        dataStore.putDataAsyncSafe("test_floating_ball_right", right)
    }

    internal fun putTestFloatingBallVerticalRatio(ratio: Float) {
        // This is the only Float key, so the value written here has to stay a Float to match the
        // type read in getTestFloatingBallVerticalRatio.
        dataStore.putDataAsyncSafe("test_floating_ball_vertical_ratio", ratio)
    }
}
