/*
 * Decides which test-tool features are available by combining the build flag, the build profile
 * (internal or customer) and the toggles in DataStoreTestHolder.testConfig. Every can and should
 * check requires isTestBuild, either directly or through isTestModeEnabled, and test mode itself
 * also needs the internal profile. verifyPassword marks the session as authenticated for the life
 * of the process. The macro step index visibility is exposed as a StateFlow.
 */
package com.fenrotia.mobapad.newPro.test

import com.fenrotia.mobapad.newPro.kv.DataStoreTestHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object TestFeatureManager {

    private val _isMacroStepIndexVisible = MutableStateFlow(false)
    val isMacroStepIndexVisible: StateFlow<Boolean> = _isMacroStepIndexVisible.asStateFlow()

    @Volatile
    private var isSessionAuthenticated: Boolean = false

    @JvmStatic
    fun isTestBuild(): Boolean = false

    @JvmStatic
    fun isInternalProfile(): Boolean = TestToolBuildConfig.PROFILE == TestToolProfile.INTERNAL

    @JvmStatic
    fun isCustomerProfile(): Boolean = TestToolBuildConfig.PROFILE == TestToolProfile.CUSTOMER

    @JvmStatic
    fun verifyPassword(password: String): Boolean {
        // The when has no else and covers both profiles, so adding a profile requires a branch
        // here.
        val requiredPassword = when (TestToolBuildConfig.PROFILE) {
            TestToolProfile.INTERNAL -> "<INTERNAL_TEST_PASSWORD>"
            TestToolProfile.CUSTOMER -> "<CUSTOMER_TEST_PASSWORD>"
        }
        // A wrong password leaves the flag as it was; nothing here resets it to false.
        return (isTestBuild() && password == requiredPassword).also {
            if (it) isSessionAuthenticated = true
        }
    }

    @JvmStatic
    fun hasAuthenticatedForCurrentSession(): Boolean {
        return isTestBuild() && isSessionAuthenticated
    }

    @JvmStatic
    fun isTestModeEnabled(): Boolean {
        return isTestBuild() && isInternalProfile() && DataStoreTestHolder.testConfig.isTestModeEnabled
    }

    @JvmStatic
    fun canExportLog(): Boolean {
        // The customer profile may export without test mode, while the internal profile needs both
        // test mode and the export toggle.
        return isTestBuild() && (isCustomerProfile() || (isTestModeEnabled() && DataStoreTestHolder.testConfig.isLogExportEnabled))
    }

    @JvmStatic
    fun canOpenBleScan(): Boolean {
        return isTestBuild() && (isCustomerProfile() || isTestModeEnabled())
    }

    @JvmStatic
    fun shouldShowFactoryReset(): Boolean {
        return isTestBuild() && !isCustomerProfile() && isTestModeEnabled() && DataStoreTestHolder.testConfig.isFactoryResetVisible
    }

    @JvmStatic
    fun shouldShowM12ProBattery(): Boolean {
        return isTestBuild() && DataStoreTestHolder.testConfig.isM12ProBatteryVisible
    }

    @JvmStatic
    fun shouldUseRssiBestConnect(): Boolean {
        // This toggle and the two below count only while test mode is on, so they never apply in
        // the customer profile.
        return isTestModeEnabled() && DataStoreTestHolder.testConfig.isRssiBestConnectEnabled
    }

    @JvmStatic
    fun shouldUseMacBlacklist(): Boolean {
        return isTestModeEnabled() && DataStoreTestHolder.testConfig.isMacBlacklistEnabled
    }

    @JvmStatic
    fun shouldUseCandidateDialog(): Boolean {
        return isTestModeEnabled() && DataStoreTestHolder.testConfig.isCandidateDialogEnabled
    }

    @JvmStatic
    fun setMacroStepIndexVisible(visible: Boolean) {
        _isMacroStepIndexVisible.value = visible
    }
}
