/*
 * Backs a password-setting screen: it keeps the two password fields, their visibility flags and a
 * submitting flag in one StateFlow, and sends one-shot toasts and a success signal through a
 * separate effect Flow. Typed text passes through updatePassword, which filters and truncates it
 * before storing it. submit validates the stored values and then calls postPwdChange, which signs
 * the request and enqueues it. Every path of the request callback clears isSubmitting. On status 1
 * the callback stores the returned token and then emits the success effects. onCleared cancels any
 * call still tracked in request.
 */
package com.fenrotia.mobapad.newPro.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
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

class VmPwdSet(application: Application) : AndroidViewModel(application) {

    companion object {
        private const val TAG = "VmPwdSet"
    }

    /**
     * All writes go through update, which applies each change atomically, so changes from the
     * network callback and from user input cannot overwrite each other's fields.
     */
    private val _uiState = MutableStateFlow(PwdSetUiState())
    val uiState: StateFlow<PwdSetUiState> = _uiState.asStateFlow()

    /**
     * The buffered channel holds effects sent while nothing is collecting, and receiveAsFlow
     * delivers each effect to only one collector, once.
     */
    private val _effect = Channel<PwdSetUiEffect>(Channel.BUFFERED)
    val effect: Flow<PwdSetUiEffect> = _effect.receiveAsFlow()

    /**
     * Holds the most recent call so that onCleared can cancel it.
     */
    private var request: Call<RespBody<Any?>>? = null

    fun onNewPasswordChanged(value: String) {
        updatePassword(value) { sanitized ->
            _uiState.update { it.copy(newPassword = sanitized) }
        }
    }

    fun onConfirmPasswordChanged(value: String) {
        updatePassword(value) { sanitized ->
            _uiState.update { it.copy(confirmPassword = sanitized) }
        }
    }

    fun toggleNewPasswordVisibility() {
        _uiState.update { it.copy(showNewPassword = !it.showNewPassword) }
    }

    fun toggleConfirmPasswordVisibility() {
        _uiState.update { it.copy(showConfirmPassword = !it.showConfirmPassword) }
    }

    fun submit() {
        val state = _uiState.value
        // This guard blocks a second request while one is in flight; postPwdChange sets the flag
        // and every outcome clears it.
        if (state.isSubmitting) return

        val newPassword = state.newPassword
        val confirmPassword = state.confirmPassword

        // The checks run in order and only the first failure is reported; for example, a blank new
        // password with a mismatched confirmation shows only str_pwd_new_tip.
        if (newPassword.isBlank()) {
            emit(PwdSetUiEffect.ShowToast(R.string.str_pwd_new_tip))
            return
        }
        if (!UtilsAppRegister.getInstance().isRightPwd(newPassword)) {
            emit(PwdSetUiEffect.ShowToast(R.string.str_register_item42))
            return
        }
        if (confirmPassword.isBlank()) {
            emit(PwdSetUiEffect.ShowToast(R.string.str_pwd_sure_tip))
            return
        }
        if (newPassword != confirmPassword) {
            emit(PwdSetUiEffect.ShowToast(R.string.str_pwd_different_tip))
            return
        }

        postPwdChange(newPassword.trim())
    }

    fun postPwdChange(newPassword: String) {
        val api = ApiUserPwdChange().apply {
            data = ApiUserPwdChange.Bean().apply {
                new_password = newPassword
            }
            // The sign is built from the field map of data, so data must be assigned before this
            // line or the signature would not cover the new password.
            sign = UtilsApiSignOld.generateSign(UtilsApiSignOld.toFieldMap(data), timestamp)
        }
        _uiState.update { it.copy(isSubmitting = true) }

        // No call means no request is sent, so the flag set just above is reset here and a
        // network-error toast is shown.
        val currentRequest = HttpApi.getInstance().postPwdChange(api) as Call<RespBody<Any?>>?
        if (currentRequest == null) {
            _uiState.update { it.copy(isSubmitting = false) }
            emit(PwdSetUiEffect.ShowToast(R.string.str_net_error))
            return
        }
        request = currentRequest

        currentRequest.enqueue(object : Callback<RespBody<Any?>> {
            override fun onResponse(call: Call<RespBody<Any?>>, response: Response<RespBody<Any?>>) {
                // The flag is cleared before any branch, so every exit from this callback leaves
                // the form submittable again.
                _uiState.update { it.copy(isSubmitting = false) }

                val responseBody = response.body()
                if (!response.isSuccessful || responseBody == null) {
                    emit(PwdSetUiEffect.ShowToast(R.string.str_net_error))
                    return
                }

                // Any status other than 1 is a failure: a non-blank server message is shown as
                // text, and otherwise the generic str_net_error toast is shown.
                if (responseBody.status != 1) {
                    KLog2.e(TAG, "设置密码失败: status=${responseBody.status}, message=${responseBody.message}")
                    responseBody.message?.takeIf { it.isNotBlank() }?.let { message ->
                        emit(PwdSetUiEffect.ShowMessage(message))
                    } ?: emit(PwdSetUiEffect.ShowToast(R.string.str_net_error))
                    return
                }

                val token: String = (responseBody.data as BeanUserToken).token
                // The new token is saved asynchronously and also set on HttpApi for later
                // requests, and a refresh of user info is posted.
                DataStoreTokenHolder.updateAsync(token)
                HttpApi.getInstance().setToken(CommonApplication.getInstance(), token)
                LiveDataUtilsAppConfig.getInstance().getLiveDataRefreshUserInfo().postValue(true)

                emit(PwdSetUiEffect.ShowToast(R.string.str_pwd_set_success))
                // The toast is sent before SaveSuccess, so a collector receives it first.
                emit(PwdSetUiEffect.SaveSuccess)
            }

            override fun onFailure(call: Call<RespBody<Any?>>, error: Throwable) {
                _uiState.update { it.copy(isSubmitting = false) }
                // A cancel from onCleared still clears the flag, but it shows no toast.
                if (call.isCanceled) return

                KLog2.e(TAG, "设置密码请求失败: $error")
                // ConnectException and SocketTimeoutException are both IOExceptions, so every I/O
                // failure maps to str_not_network_tip and anything else maps to str_net_error.
                val message = when (error) {
                    is ConnectException,
                    is SocketTimeoutException,
                    is IOException -> R.string.str_not_network_tip
                    else -> R.string.str_net_error
                }
                emit(PwdSetUiEffect.ShowToast(message))
            }
        })
    }

    private fun updatePassword(value: String, update: (String) -> Unit) {
        // Only ASCII letters, digits and the listed symbols are kept, and the result is capped at
        // 16 characters; for example, "ab c" becomes "abc".
        val sanitized = value.filter { char ->
            char in 'A'..'Z' || char in 'a'..'z' || char in '0'..'9' || char in "_!@#$%^&*."
        }.take(16)
        // The sanitized text is stored before any tip is emitted, so the field never holds
        // rejected characters.
        update(sanitized)
        // Length is checked on the raw input and takes priority over the type tip; for example, 17
        // characters with one space give "16 valid chars" and the length tip.
        when {
            value.length > 16 -> emit(PwdSetUiEffect.ShowToast(R.string.str_pwd_length_tip))
            sanitized != value -> emit(PwdSetUiEffect.ShowToast(R.string.str_input_type_tip))
        }
    }

    private fun emit(effect: PwdSetUiEffect) {
        // trySend never suspends, so this works from callbacks; its result is ignored, so an
        // effect is dropped if the buffer is full.
        _effect.trySend(effect)
    }

    override fun onCleared() {
        // Cancelling makes the call report through onFailure with isCanceled true, which returns
        // early there.
        request?.cancel()
        super.onCleared()
    }
}
