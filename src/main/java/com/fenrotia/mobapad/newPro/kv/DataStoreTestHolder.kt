/*
 * Keeps one in-memory snapshot of the test settings, backed by the DataStoreTest store, so callers
 * can read flags synchronously or observe them as a StateFlow. init loads every stored value into
 * the snapshot. Each update method first replaces the snapshot with a changed copy, then writes
 * the same value to the store. Until init succeeds, readers see the defaults of TestConfigState.
 */
package com.fenrotia.mobapad.newPro.kv

import com.fenrotia.mobapad.newPro.utils.KLog2
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object DataStoreTestHolder {
    /**
     * Single source of truth; every write replaces the whole immutable TestConfigState through
     * copy, so collectors see one emission per update.
     */
    private val _testConfigState = MutableStateFlow(TestConfigState())

    /**
     * Read-only view for collectors; it shares the same value as the mutable flow.
     */
    val testConfigState: StateFlow<TestConfigState> = _testConfigState.asStateFlow()

    /**
     * Returns the current snapshot, not a subscription, so Java callers get a plain static getter;
     * later changes need a fresh read.
     */
    @JvmStatic
    val testConfig
        get() = _testConfigState.value

    /**
     * Blocks the calling thread until every stored value is read, so it should run before code
     * that reads testConfig. If any read throws, the constructor never completes, nothing is
     * assigned and the defaults stay.
     */
    fun init() {
        runCatching {
            runBlocking {
                _testConfigState.value = TestConfigState(
                    isTestModeEnabled = DataStoreTest.getTestModeEnabled(),
                    isLogExportEnabled = DataStoreTest.getTestLogExportEnabled(),
                    isFactoryResetVisible = DataStoreTest.getTestFactoryResetVisible(),
                    isM12ProBatteryVisible = DataStoreTest.getTestM12ProBatteryVisible(),
                    isRssiBestConnectEnabled = DataStoreTest.getTestRssiBestConnectEnabled(),
                    isHardwareVersionTipEnabled = DataStoreTest.getTestHardwareVersionTipEnabled(),
                    isMacBlacklistEnabled = DataStoreTest.getTestMacBlacklistEnabled(),
                    isCandidateDialogEnabled = DataStoreTest.getTestCandidateDialogEnabled(),
                    isFloatingBallEnabled = DataStoreTest.getTestFloatingBallEnabled(),
                    isFloatingBallRight = DataStoreTest.getTestFloatingBallRight(),
                    floatingBallVerticalRatio = DataStoreTest.getTestFloatingBallVerticalRatio()
                        .coerceIn(0f, 1f),
                )
            }

            KLog2.i("DataStoreTestHolder-init: 测试配置预热完成")
        }.onFailure {
            // A failure is logged with its message and swallowed; the caller is not told.
            KLog2.e("DataStoreTestHolder-init: 测试配置预热失败 -> ${it.message}")
        }
    }

    @JvmStatic
    fun updateTestModeEnabledAsync(enabled: Boolean) {
        // The snapshot is set before the store write, so readers see the new value at once even
        // while persisting is still pending.
        _testConfigState.value = _testConfigState.value.copy(isTestModeEnabled = enabled)
        DataStoreTest.putTestModeEnabled(enabled)
    }

    @JvmStatic
    fun updateTestLogExportEnabledAsync(enabled: Boolean) {
        _testConfigState.value = _testConfigState.value.copy(isLogExportEnabled = enabled)
        DataStoreTest.putTestLogExportEnabled(enabled)
    }

    @JvmStatic
    fun updateTestFactoryResetVisibleAsync(enabled: Boolean) {
        _testConfigState.value = _testConfigState.value.copy(isFactoryResetVisible = enabled)
        DataStoreTest.putTestFactoryResetVisible(enabled)
    }

    @JvmStatic
    fun updateTestM12ProBatteryVisibleAsync(enabled: Boolean) {
        _testConfigState.value = _testConfigState.value.copy(isM12ProBatteryVisible = enabled)
        DataStoreTest.putTestM12ProBatteryVisible(enabled)
    }

    @JvmStatic
    fun updateTestRssiBestConnectEnabledAsync(enabled: Boolean) {
        _testConfigState.value = _testConfigState.value.copy(isRssiBestConnectEnabled = enabled)
        DataStoreTest.putTestRssiBestConnectEnabled(enabled)
    }

    @JvmStatic
    fun updateTestHardwareVersionTipEnabledAsync(enabled: Boolean) {
        _testConfigState.value = _testConfigState.value.copy(isHardwareVersionTipEnabled = enabled)
        DataStoreTest.putTestHardwareVersionTipEnabled(enabled)
    }

    @JvmStatic
    fun updateTestMacBlacklistEnabledAsync(enabled: Boolean) {
        _testConfigState.value = _testConfigState.value.copy(isMacBlacklistEnabled = enabled)
        DataStoreTest.putTestMacBlacklistEnabled(enabled)
    }

    @JvmStatic
    fun updateTestCandidateDialogEnabledAsync(enabled: Boolean) {
        _testConfigState.value = _testConfigState.value.copy(isCandidateDialogEnabled = enabled)
        DataStoreTest.putTestCandidateDialogEnabled(enabled)
    }

    @JvmStatic
    fun updateTestFloatingBallEnabledAsync(enabled: Boolean) {
        _testConfigState.value = _testConfigState.value.copy(isFloatingBallEnabled = enabled)
        DataStoreTest.putTestFloatingBallEnabled(enabled)
    }

    @JvmStatic
    fun updateTestFloatingBallPositionAsync(isRight: Boolean, verticalRatio: Float) {
        // Clamped once and reused for both the snapshot and the store, so they agree: 1.4 becomes
        // 1.0 and -0.2 becomes 0.0, the same range init applies on load.
        val clampedRatio = verticalRatio.coerceIn(0f, 1f)
        _testConfigState.value = _testConfigState.value.copy(
            isFloatingBallRight = isRight,
            floatingBallVerticalRatio = clampedRatio,
        )
        // The side and the ratio go to the store as two separate writes.
        DataStoreTest.putTestFloatingBallRight(isRight)
        DataStoreTest.putTestFloatingBallVerticalRatio(clampedRatio)
    }
}
