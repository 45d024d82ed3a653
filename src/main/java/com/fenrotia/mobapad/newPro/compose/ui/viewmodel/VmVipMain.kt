/*
 * Exposes whether the user counts as logged in, based on whether the stored token is non-empty.
 * Callers can either report a login change or ask for a recheck, and in both cases the flow stays
 * false while no token is stored.
 */
package com.fenrotia.mobapad.newPro.compose.ui.viewmodel

import androidx.lifecycle.ViewModel
import com.fenrotia.mobapad.newPro.kv.DataStoreTokenHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class VmVipMain : ViewModel() {

    private val _isLoggedIn = MutableStateFlow(DataStoreTokenHolder.token.isNotEmpty())
    val isLoggedIn: StateFlow<Boolean> = _isLoggedIn.asStateFlow()

    /** 仅当传入为 true 且本地存在 token 时视为已登录。 */
    fun onLoginStateChanged(loggedIn: Boolean) {
        _isLoggedIn.value = loggedIn && DataStoreTokenHolder.token.isNotEmpty()
    }

    /** 根据本地 token 重新计算登录态。 */
    fun refreshLoginState() {
        _isLoggedIn.value = DataStoreTokenHolder.token.isNotEmpty()
    }
}
