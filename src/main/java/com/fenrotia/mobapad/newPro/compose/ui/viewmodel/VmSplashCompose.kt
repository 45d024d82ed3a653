/*
 * Gates splash startup on policy consent: agreePolicy stores consent and sets hasAgreed, then
 * initialize runs the timed analytics, HTTP and update setup on the IO dispatcher after a
 * one-second delay and sets ready. consumeReadyNavigation lets the caller act on ready only once
 * per ViewModel instance.
 */
package com.fenrotia.mobapad.newPro.compose.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.fenrotia.mobapad.base.CommonApplication
import com.fenrotia.mobapad.http.HttpApi
import com.fenrotia.mobapad.newPro.kv.DataStoreTokenHolder
import com.fenrotia.mobapad.newPro.utils.TimeTestUtils
import com.fenrotia.mobapad.utils.AppUpdate.AppUpdateUtils
import com.fenrotia.mobapad.utils.SharedPreferencesUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VmSplashCompose(application: Application) : AndroidViewModel(application) {

    /**
     * Seeded from the stored consent flag, so a returning user who already agreed can initialize
     * without calling agreePolicy.
     */
    private val _hasAgreed = MutableStateFlow(
        SharedPreferencesUtil.getBoolean("AgreedPolicyAgreement")
    )
    val hasAgreed: StateFlow<Boolean> = _hasAgreed.asStateFlow()

    /**
     * Never reset, so repeated initialize calls launch the setup coroutine only once.
     */
    private var initializationStarted = false

    private val _ready = MutableStateFlow(false)
    val ready: StateFlow<Boolean> = _ready.asStateFlow()

    private var navigationHandled = false

    fun agreePolicy() {
        SharedPreferencesUtil.commitBoolean("key_first_in_app", true)
        SharedPreferencesUtil.commitBoolean("AgreedPolicyAgreement", true)
        _hasAgreed.value = true
    }

    fun initialize() {
        // Before consent this returns without setting the flag, so a later call after agreePolicy
        // still proceeds.
        if (!_hasAgreed.value || initializationStarted) return
        initializationStarted = true

        viewModelScope.launch {
            delay(1000)
            withContext(Dispatchers.IO) {
                TimeTestUtils.begin("AtySplashCompose计时" + "initUmeng初始化")
                CommonApplication.getInstance().umConfig2()
                TimeTestUtils.end("AtySplashCompose计时" + "initUmeng初始化")

                TimeTestUtils.begin("AtySplashCompose计时" + "initHttp初始化")
                // With no stored token the client gets a plain init; otherwise the stored token is
                // passed to it.
                if (DataStoreTokenHolder.token.isEmpty()) {
                    HttpApi.getInstance().init(CommonApplication.getInstance())
                } else {
                    HttpApi.getInstance().setToken(
                        CommonApplication.getInstance(),
                        DataStoreTokenHolder.token
                    )
                }
                TimeTestUtils.end("AtySplashCompose计时" + "initHttp初始化")

                TimeTestUtils.begin("AtySplashCompose计时" + "initXUpdate初始化")
                AppUpdateUtils.INSTANCE.init(getApplication())
                TimeTestUtils.end("AtySplashCompose计时" + "initXUpdate初始化")
            }
            // Runs after withContext returns, so ready becomes true only once all three setup
            // steps have finished.
            _ready.value = true
        }
    }

    fun consumeReadyNavigation(): Boolean {
        // True only for the first call after ready; every later call returns false.
        if (!_ready.value || navigationHandled) return false
        navigationHandled = true
        return true
    }
}
