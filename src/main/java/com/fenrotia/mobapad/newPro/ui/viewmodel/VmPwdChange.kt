/*
 * Drives a password-change screen by holding its form fields in a StateFlow and sending one-off
 * toasts, messages and a success signal through a buffered channel. Every text edit goes through
 * updatePassword, which filters the characters and reports rejected input. submit checks the
 * current state in a fixed order and stops at the first problem, or else hands the values to
 * postPwdChange. postPwdChange signs and enqueues the request, clears isSubmitting on every
 * outcome, and on success stores the returned token and asks for a user-info refresh.
 */
package com.fenrotia.mobapad.newPro.ui.viewmodel

import android.app.Application
import com.fenrotia.mobapad.base.CommonViewModel
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.base.CommonApplication
import com.fenrotia.mobapad.http.HttpApi
import com.fenrotia.mobapad.http.entity.RespBody
import com.fenrotia.mobapad.newPro.bean.BeanUserToken
import com.fenrotia.mobapad.newPro.filter.ApiUserPwdChange
import com.fenrotia.mobapad.newPro.kv.DataStoreTokenHolder
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.UtilsApiSignOld
import com.fenrotia.mobapad.newPro.utils.UtilsAppRegister
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VmPwdChange(
    application: Application,
) : CommonViewModel(application) {

    companion object

    /**
     * Every change goes through update with copy, so each edit replaces one field and keeps the
     * rest of the state.
     */
    private val _uiState = MutableStateFlow(PwdChangeUiState())
    val uiState: StateFlow<PwdChangeUiState> = _uiState.asStateFlow()

    /**
     * trySend on a BUFFERED channel never suspends; if the buffer is full the effect is dropped
     * instead. receiveAsFlow hands each effect to only one collector.
     */
    private val _effect = Channel<PwdChangeUiEffect>(Channel.BUFFERED)
    val effect: Flow<PwdChangeUiEffect> = _effect.receiveAsFlow()

    /**
     * Kept only so onCleared can cancel a request that is still in flight.
     */
    var request: Call<Any>? = null

    fun onOldPasswordChanged(value: String) {
        updatePassword(value) { password ->
            _uiState.update { it.copy(oldPassword = password) }
        }
    }

    fun onNewPasswordChanged(value: String) {
        updatePassword(value) { password ->
            _uiState.update { it.copy(newPassword = password) }
        }
    }

    fun onConfirmPasswordChanged(value: String) {
        updatePassword(value) { password ->
            _uiState.update { it.copy(confirmPassword = password) }
        }
    }

    fun toggleOldPasswordVisibility() {
        _uiState.update { it.copy(showOldPassword = !it.showOldPassword) }
    }

    fun toggleNewPasswordVisibility() {
        _uiState.update { it.copy(showNewPassword = !it.showNewPassword) }
    }

    fun toggleConfirmPasswordVisibility() {
        _uiState.update { it.copy(showConfirmPassword = !it.showConfirmPassword) }
    }

    /**
     * The checks run in order and each ends with a return, so only the first failing rule shows a
     * toast. For example, a short new password with an empty confirm field reports the password
     * rule, not the empty confirm field.
     */
    fun submit() {
        val startState = _uiState.value
        if (!startState.isSubmitEnabled) {
            return
        }
        if (startState.oldPassword.isBlank()) {
            emit(PwdChangeUiEffect.ShowToast(R.string.str_pwd_old_tip))
            return
        }
        if (startState.newPassword.isBlank()) {
            emit(PwdChangeUiEffect.ShowToast(R.string.str_pwd_new_tip))
            return
        }
        if (!UtilsAppRegister.getInstance().isRightPwd(startState.newPassword)) {
            emit(PwdChangeUiEffect.ShowToast(R.string.str_register_item42))
            return
        }
        if (startState.confirmPassword.isBlank()) {
            emit(PwdChangeUiEffect.ShowToast(R.string.str_pwd_sure_tip))
            return
        }
        if (startState.newPassword != startState.confirmPassword) {
            emit(PwdChangeUiEffect.ShowToast(R.string.str_pwd_different_tip))
            return
        }
        // This compares the untrimmed values, while the request below sends trimmed ones.
        if (startState.oldPassword == startState.newPassword) {
            emit(PwdChangeUiEffect.ShowToast(R.string.str_pwd_same_old_new))
            return
        }

        postPwdChange(
            oldPassword = startState.oldPassword.trim(),
            newPassword = startState.newPassword.trim(),
        )
    }

    fun postPwdChange(
        oldPassword: String,
        newPassword: String,
    ) {
        // data has to be filled in before the sign is computed, because the sign is built from its
        // fields together with api.timestamp.
        val api = ApiUserPwdChange().apply {
            data = ApiUserPwdChange.Bean().apply {
                password = oldPassword
                new_password = newPassword
            }
        }
        api.sign = UtilsApiSignOld.generateSign(
            UtilsApiSignOld.toFieldMap(api.data),
            api.timestamp,
        )

        _uiState.update { it.copy(isSubmitting = true) }
        // If the returned object is not a Call, the flag set just above is cleared again and a
        // network error is shown, so the form does not stay stuck in the submitting state.
        val call = HttpApi.getInstance().postPwdChange(api) as? Call<Any>
        if (call == null) {
            _uiState.update { it.copy(isSubmitting = false) }
            emit(PwdChangeUiEffect.ShowToast(R.string.str_net_error))
            return
        }
        request = call
        call.enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                _uiState.update { it.copy(isSubmitting = false) }
                // A non-2xx response and a body that is missing or cannot be cast as RespBody both
                // fall through to the same generic network error.
                val body = response.body() as? RespBody<BeanUserToken>
                if (!response.isSuccessful || body == null) {
                    emit(PwdChangeUiEffect.ShowToast(R.string.str_net_error))
                    return
                }
                // Any status other than 1 counts as a failure. The server's message is shown when
                // it is not blank; otherwise the generic error is shown.
                if (body.status != 1) {
                    KLog2.e(
                        "VmPwdChange",
                        "修改密码失败: status=${body.status}, message=${body.message}",
                    )
                    val message = body.message?.takeIf { it.isNotBlank() }
                    if (message != null) {
                        emit(PwdChangeUiEffect.ShowMessage(message))
                    } else {
                        emit(PwdChangeUiEffect.ShowToast(R.string.str_net_error))
                    }
                    return
                }
                // The new token is saved and set on HttpApi before the refresh is posted, so the
                // user-info refresh picks up the new token. The toast goes into the channel ahead
                // of SaveSuccess, so it is delivered first.
                val token = body.data.token
                DataStoreTokenHolder.updateAsync(token)
                HttpApi.getInstance().setToken(CommonApplication.instance, token)
                LiveDataUtilsAppConfig.getInstance().liveDataRefreshUserInfo.postValue(true)
                emit(PwdChangeUiEffect.ShowToast(R.string.str_pwd_change_main_item1))
                emit(PwdChangeUiEffect.SaveSuccess)
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                _uiState.update { it.copy(isSubmitting = false) }
                // isSubmitting is cleared before this check, so a cancelled call resets the flag
                // but shows nothing.
                if (call.isCanceled) return
                KLog2.e("VmPwdChange", "修改密码请求失败: $t")
                // ConnectException and SocketTimeoutException are both IOExceptions, so any I/O
                // failure gives the no-network tip and any other throwable gives the generic
                // error.
                val tipRes = when (t) {
                    is ConnectException,
                    is SocketTimeoutException,
                    is IOException,
                        -> R.string.str_not_network_tip

                    else -> R.string.str_net_error
                }
                emit(PwdChangeUiEffect.ShowToast(tipRes))
            }
        })
    }

    // Keeps only ASCII letters, digits and the allowed symbols, capped at 16 characters.
    fun updatePassword(value: String, update: (String) -> Unit) {
        // For example, "ab cd" becomes "abcd": the state gets "abcd" and the input-type tip is
        // shown.
        val filtered = value.filter { char ->
            char in 'A'..'Z' || char in 'a'..'z' || char in '0'..'9' || char in "_!@#\$%^&*."
        }.take(16)
        update(filtered)
        // The length check comes first, so a 20-character value with bad characters gets only the
        // length tip, while the state still receives the filtered first 16 characters.
        if (value.length > 16) {
            emit(PwdChangeUiEffect.ShowToast(R.string.str_pwd_length_tip))
        } else if (filtered != value) {
            emit(PwdChangeUiEffect.ShowToast(R.string.str_input_type_tip))
        }
    }

    fun emit(effect: PwdChangeUiEffect) {
        _effect.trySend(effect)
    }

    override fun onCleared() {
        // Cancelling makes Retrofit call onFailure with isCanceled set, which returns without
        // emitting anything.
        request?.cancel()
        super.onCleared()
    }
}
