package com.fenrotia.mobapad.newPro.kv

import com.fenrotia.mobapad.newPro.utils.KLog2
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds an in-memory copy of the test settings so callers can read them synchronously via
 * testConfig; init() must run first or defaults are returned.
 */
object DataStoreTestHolder {
    private val _testConfigState = MutableStateFlow(TestConfigState())

    val testConfigState: StateFlow<TestConfigState> = _testConfigState.asStateFlow()

    @JvmStatic
    val testConfig
        get() = _testConfigState.value

    fun init() {
        // Any read failure is logged and swallowed, leaving the state at TestConfigState()
        // defaults rather than crashing startup.
        runCatching {
            runBlocking {
                // All fields are read inside one runBlocking and published as a single value, so
                // collectors never see a half-loaded state; this blocks the calling thread until
                // every read returns.
                _testConfigState.value = TestConfigState(
                    testModeEnabled = DataStoreTest.getTestModeEnabled(),
                    testLogExportEnabled = DataStoreTest.getTestLogExportEnabled(),
                    testFactoryResetVisible = DataStoreTest.getTestFactoryResetVisible(),
                    testM12ProBatteryVisible = DataStoreTest.getTestM12ProBatteryVisible(),
                    testRssiBestConnectEnabled = DataStoreTest.getTestRssiBestConnectEnabled(),
                    testHardwareVersionTipEnabled = DataStoreTest.getTestHardwareVersionTipEnabled(),
                    testMacBlacklistEnabled = DataStoreTest.getTestMacBlacklistEnabled(),
                    testCandidateDialogEnabled = DataStoreTest.getTestCandidateDialogEnabled(),
                    testFloatingBallEnabled = DataStoreTest.getTestFloatingBallEnabled(),
                    testFloatingBallRight = DataStoreTest.getTestFloatingBallRight(),
                    testFloatingBallVerticalRatio = DataStoreTest.getTestFloatingBallVerticalRatio()
                        .coerceIn(0f, 1f),
                )
            }

            KLog2.i("DataStoreTestHolder-init: 测试配置预热完成")
        }.onFailure {
            KLog2.e("DataStoreTestHolder-init: 测试配置预热失败 -> ${it.message}")
        }
    }

    @JvmStatic
    fun updateTestModeEnabledAsync(enabled: Boolean) {
        // Memory is updated before the write, so readers see the new value at once even if
        // persisting is slow. The read-copy-write is not atomic: two concurrent updaters can drop
        // one change.
        _testConfigState.value = _testConfigState.value.copy(testModeEnabled = enabled)
        DataStoreTest.putTestModeEnabled(enabled)
    }

    @JvmStatic
    fun updateTestLogExportEnabledAsync(enabled: Boolean) {
        _testConfigState.value = _testConfigState.value.copy(testLogExportEnabled = enabled)
        DataStoreTest.putTestLogExportEnabled(enabled)
    }

    @JvmStatic
    fun updateTestFactoryResetVisibleAsync(enabled: Boolean) {
        _testConfigState.value = _testConfigState.value.copy(testFactoryResetVisible = enabled)
        DataStoreTest.putTestFactoryResetVisible(enabled)
    }

    @JvmStatic
    fun updateTestM12ProBatteryVisibleAsync(enabled: Boolean) {
        _testConfigState.value = _testConfigState.value.copy(testM12ProBatteryVisible = enabled)
        DataStoreTest.putTestM12ProBatteryVisible(enabled)
    }

    @JvmStatic
    fun updateTestRssiBestConnectEnabledAsync(enabled: Boolean) {
        _testConfigState.value = _testConfigState.value.copy(testRssiBestConnectEnabled = enabled)
        DataStoreTest.putTestRssiBestConnectEnabled(enabled)
    }

    @JvmStatic
    fun updateTestHardwareVersionTipEnabledAsync(enabled: Boolean) {
        _testConfigState.value = _testConfigState.value.copy(testHardwareVersionTipEnabled = enabled)
        DataStoreTest.putTestHardwareVersionTipEnabled(enabled)
    }

    @JvmStatic
    fun updateTestMacBlacklistEnabledAsync(enabled: Boolean) {
        _testConfigState.value = _testConfigState.value.copy(testMacBlacklistEnabled = enabled)
        DataStoreTest.putTestMacBlacklistEnabled(enabled)
    }

    @JvmStatic
    fun updateTestCandidateDialogEnabledAsync(enabled: Boolean) {
        _testConfigState.value = _testConfigState.value.copy(testCandidateDialogEnabled = enabled)
        DataStoreTest.putTestCandidateDialogEnabled(enabled)
    }

    @JvmStatic
    fun updateTestFloatingBallEnabledAsync(enabled: Boolean) {
        _testConfigState.value = _testConfigState.value.copy(testFloatingBallEnabled = enabled)
        DataStoreTest.putTestFloatingBallEnabled(enabled)
    }

    @JvmStatic
    fun updateTestFloatingBallPositionAsync(isRight: Boolean, verticalRatio: Float) {
        // The clamped value is used for both memory and storage, so the two never disagree; e.g.
        // -0.2 is kept as 0.0.
        val clampedRatio = verticalRatio.coerceIn(0f, 1f)
        _testConfigState.value = _testConfigState.value.copy(
            testFloatingBallRight = isRight,
            testFloatingBallVerticalRatio = clampedRatio,
        )
        // Side and ratio are persisted as two separate writes.
        DataStoreTest.putTestFloatingBallRight(isRight)
        DataStoreTest.putTestFloatingBallVerticalRatio(clampedRatio)
    }
}
