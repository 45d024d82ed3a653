/*
 * Holds account display state in a StateFlow, seeded from the stored user info when the view model
 * is built. updateUserInfo rebuilds the state from a new bean through toUiState but keeps the
 * current avatar path, while onAvatarSelected changes only that path. toUiState chooses which
 * contact to show and formats the id and the password flag.
 */
package com.fenrotia.mobapad.newPro.ui.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.fenrotia.mobapad.newPro.bean.BeanRegisterUserInfo
import com.fenrotia.mobapad.newPro.kv.DataStoreUserInfoHolder

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class VmAccountInfo(application: Application) : AndroidViewModel(application) {

    private val _uiState = MutableStateFlow(
        toUiState(DataStoreUserInfoHolder.userInfo)
    )
    val uiState: StateFlow<AccountInfoUiState> = _uiState.asStateFlow()

    fun updateUserInfo(info: BeanRegisterUserInfo?) {
        // 保留头像路径，方便不刷新头像时保持上次选择
        _uiState.value = toUiState(info).copy(avatarPath = _uiState.value.avatarPath)
    }

    fun onAvatarSelected(path: String) {
        _uiState.update { it.copy(avatarPath = path) }
    }

    private fun toUiState(info: BeanRegisterUserInfo?): AccountInfoUiState {
        // A null bean maps to AccountInfoUiState's defaults.
        if (info == null) return AccountInfoUiState()
        // Mobile is used when it has any non-blank text; otherwise email is used, even if it is
        // blank.
        val contact = if (info.mobile.isNotBlank()) info.mobile else info.email
        // Non-positive ids become an empty string, so 0 gives "" and 42 gives "42".
        val uid = if (info.user_id > 0) info.user_id.toString() else ""
        // Only the value 1 counts as having a password; any other value means none.
        val hasPassword = info.password_set == 1
        return AccountInfoUiState(
            nickname = info.nickname,
            account = contact,
            userId = uid,
            hasPassword = hasPassword
        )
    }
}
