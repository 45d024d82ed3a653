/*
 * Runs the reset-password screen that follows identity verification. Form state lives in a
 * StateFlow, and one-shot effects (toasts, server messages, a captcha prompt, success) go out
 * through a buffered channel. initialize must be called first to store the verified request;
 * submit checks the two passwords locally, then postPwdForget builds a signed request that reuses
 * that request's mobile, email and otp, and enqueues it with Retrofit. A -1020 status arms
 * awaitingCaptcha so onCaptchaVerified can resend with the captcha token, and status 1 hands the
 * returned user info to handleResetSuccess.
 */
package com.fenrotia.mobapad.newPro.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.base.CommonApplication
import com.fenrotia.mobapad.http.HttpApi
import com.fenrotia.mobapad.http.entity.RespBody
import com.fenrotia.mobapad.newPro.bean.BeanRegisterUserInfo
import com.fenrotia.mobapad.newPro.filter.ApiUserPwdForget
import com.fenrotia.mobapad.newPro.kv.DataStoreAppHolder
import com.fenrotia.mobapad.newPro.kv.DataStoreTokenHolder
import com.fenrotia.mobapad.newPro.kv.DataStoreUserInfoHolder
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.UtilsApiSignOld
import com.fenrotia.mobapad.newPro.utils.UtilsAppRegister
import com.fenrotia.mobapad.newPro.utils.UtilsLanguages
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

class VmPwdForget(
    application: Application,
) : AndroidViewModel(application) {

    /**
     * Every change goes through update, which replaces the whole state with a copy.
     */
    private val _uiState = MutableStateFlow(PwdForgetUiState())
    val uiState: StateFlow<PwdForgetUiState> = _uiState.asStateFlow()

    /**
     * Buffered, so effects sent before the UI collects are kept; receiveAsFlow hands each effect
     * to one collector once.
     */
    private val _effect = Channel<PwdForgetUiEffect>(Channel.BUFFERED)
    val effect: Flow<PwdForgetUiEffect> = _effect.receiveAsFlow()

    /**
     * Null until initialize runs; submit shows a network-error toast while it stays null.
     */
    private var verifiedRequest: ApiUserPwdForget? = null
    /**
     * Set only by a -1020 reply and cleared by the first non-blank captcha, so a repeated captcha
     * callback cannot resend twice.
     */
    private var awaitingCaptcha = false
    /**
     * Kept only so onCleared can cancel the latest call.
     */
    private var request: Call<RespBody<BeanRegisterUserInfo>>? = null

    fun initialize(request: ApiUserPwdForget) {
        // Only the first call counts, so calling it again keeps the stored request and the typed
        // fields.
        if (_uiState.value.initialized) {
            return
        }
        verifiedRequest = request
        _uiState.update { it.copy(initialized = true) }
    }

    fun onNewPasswordChanged(value: String) {
        updatePassword(value) { filtered -> _uiState.update { it.copy(newPassword = filtered) } }
    }

    fun onConfirmPasswordChanged(value: String) {
        updatePassword(value) { filtered -> _uiState.update { it.copy(confirmPassword = filtered) } }
    }

    fun toggleNewPasswordVisibility() {
        _uiState.update { it.copy(showNewPassword = !it.showNewPassword) }
    }

    fun toggleConfirmPasswordVisibility() {
        _uiState.update { it.copy(showConfirmPassword = !it.showConfirmPassword) }
    }

    fun submit() {
        val state = _uiState.value
        // Ignores taps while a call is in flight.
        if (state.isSubmitting) {
            return
        }
        val originRequest = verifiedRequest
        if (originRequest == null) {
            emit(PwdForgetUiEffect.ShowToast(R.string.str_net_error))
            return
        }

        when {
            // Checks run in order and stop at the first failure, so with both fields blank only
            // the new-password tip appears.
            state.newPassword.isBlank() -> {
                emit(PwdForgetUiEffect.ShowToast(R.string.str_pwd_new_tip))
                return
            }

            !UtilsAppRegister.getInstance().isRightPwd(state.newPassword) -> {
                emit(PwdForgetUiEffect.ShowToast(R.string.str_register_item42))
                return
            }

            state.confirmPassword.isBlank() -> {
                emit(PwdForgetUiEffect.ShowToast(R.string.str_pwd_sure_tip))
                return
            }

            // Compared as typed; updatePassword already strips whitespace, so the trim applied
            // when posting cannot change the result.
            state.newPassword != state.confirmPassword -> {
                emit(PwdForgetUiEffect.ShowToast(R.string.str_pwd_different_tip))
                return
            }
        }

        // The first attempt carries an empty captcha value; a real token is sent only after the
        // server asks for one.
        postPwdForget(captchaData = "")
    }

    fun onCaptchaVerified(captchaData: String) {
        // Drops blank tokens and tokens that arrive when no captcha was requested.
        if (captchaData.isBlank() || !awaitingCaptcha) {
            return
        }
        awaitingCaptcha = false
        postPwdForget(captchaData)
    }

    fun postPwdForget(captchaData: String) {
        // Returns silently when not initialized, unlike submit, which shows a toast.
        val originRequest = verifiedRequest ?: return
        val state = _uiState.value
        // Builds a new request instead of changing the stored one, so each retry starts from the
        // verified identity fields.
        val nextRequest = ApiUserPwdForget().also { body ->
            body.data = ApiUserPwdForget.Bean().also { data ->
                data.mobile = originRequest.data.mobile
                data.email = originRequest.data.email
                data.otp = originRequest.data.otp
                data.new_password = state.newPassword.trim()
                data.captcha_data = captchaData
            }
            // The sign covers the data fields plus the body's timestamp, so it must be computed
            // after every data field is set.
            body.sign = UtilsApiSignOld.generateSign(UtilsApiSignOld.toFieldMap(body.data), body.timestamp)
        }

        // Every exit path below clears this flag again.
        _uiState.update { it.copy(isSubmitting = true) }

        val call = HttpApi.getInstance().postPwdForget(nextRequest) as Call<RespBody<BeanRegisterUserInfo>>?
        if (call == null) {
            _uiState.update { it.copy(isSubmitting = false) }
            emit(PwdForgetUiEffect.ShowToast(R.string.str_net_error))
            return
        }

        request = call
        call.enqueue(object : Callback<RespBody<BeanRegisterUserInfo>> {
            override fun onResponse(
                call: Call<RespBody<BeanRegisterUserInfo>>,
                response: Response<RespBody<BeanRegisterUserInfo>>,
            ) {
                // Cleared before anything else so the form is usable again whatever the outcome.
                _uiState.update { it.copy(isSubmitting = false) }
                val body = response.body()
                if (!response.isSuccessful || body == null) {
                    emit(PwdForgetUiEffect.ShowToast(R.string.str_net_error))
                    return
                }

                // Status 1 means success; any status other than 1 or -1020 shows the server's
                // message when it is non-blank, or else the generic error.
                when (body.status) {
                    1 -> handleResetSuccess(body.data)
                    // Server requires a captcha before accepting the reset
                    -1020 -> {
                        awaitingCaptcha = true
                        emit(PwdForgetUiEffect.ShowCaptcha(body.data.captcha_url))
                    }
                    else -> {
                        val message = body.message?.takeIf(String::isNotBlank)
                        if (message != null) {
                            emit(PwdForgetUiEffect.ShowMessage(message))
                        } else {
                            emit(PwdForgetUiEffect.ShowToast(R.string.str_net_error))
                        }
                    }
                }
            }

            override fun onFailure(call: Call<RespBody<BeanRegisterUserInfo>>, t: Throwable) {
                _uiState.update { it.copy(isSubmitting = false) }
                // A cancel from onCleared also lands here and is skipped, so nothing is logged or
                // shown for a closed screen.
                if (!call.isCanceled) {
                    KLog2.e("VmPwdForget", "重置密码请求失败: $t")
                    // I/O failures get the no-network tip; any other throwable gets the generic
                    // error.
                    val msgRes = if (t is ConnectException || t is SocketTimeoutException || t is IOException) {
                        R.string.str_not_network_tip
                    } else {
                        R.string.str_net_error
                    }
                    emit(PwdForgetUiEffect.ShowToast(msgRes))
                }
            }
        })
    }

    /**
     * Publishes and stores the user info and token, sets the token on HttpApi for later calls,
     * then marks the user as logged in. ResetSuccess is sent last, after the success toast.
     */
    fun handleResetSuccess(data: BeanRegisterUserInfo) {
        LiveDataUtilsAppConfig.getInstance().liveRegisterUserInfo.postValue(data)
        DataStoreUserInfoHolder.updateAsync(data)
        DataStoreTokenHolder.updateAsync(data.token)
        HttpApi.getInstance().setToken(CommonApplication.getInstance(), data.token)
        LiveDataUtilsAppConfig.getInstance().liveDataLoginStates.postValue(true)
        // Chinese UI stores login type 1 and posts true; any other language stores 2 and posts
        // false.
        if (UtilsLanguages.getInstance().isZh()) {
            DataStoreAppHolder.updateLoginTypeAsync(1)
            LiveDataUtilsAppConfig.getInstance().liveDataInsideOutside.postValue(true)
        } else {
            DataStoreAppHolder.updateLoginTypeAsync(2)
            LiveDataUtilsAppConfig.getInstance().liveDataInsideOutside.postValue(false)
        }
        emit(PwdForgetUiEffect.ShowToast(R.string.str_pwd_set_success))
        emit(PwdForgetUiEffect.ResetSuccess)
    }

    // Keeps only allowed password characters, caps the length at 16 and hints the user when input was altered
    private fun updatePassword(input: String, onFiltered: (String) -> Unit) {
        // Only ASCII letters, digits and the listed symbols survive.
        val filtered = buildString {
            input.forEach { ch ->
                if (
                    ch in 'A'..'Z' ||
                    ch in 'a'..'z' ||
                    ch in '0'..'9' ||
                    ch in charArrayOf('_', '!', '@', '#', '$', '%', '^', '&', '*', '.')
                ) {
                    append(ch)
                }
            }
        }
        // For example, "ab cd" becomes "abcd" and gives the input-type tip; 20 allowed characters
        // keep the first 16 and give only the length tip, because the length check uses the raw
        // input and returns early.
        onFiltered(filtered.take(16))
        if (input.length > 16) {
            emit(PwdForgetUiEffect.ShowToast(R.string.str_pwd_length_tip))
            return
        }
        if (filtered != input) {
            emit(PwdForgetUiEffect.ShowToast(R.string.str_input_type_tip))
        }
    }

    fun emit(effect: PwdForgetUiEffect) {
        // trySend does not suspend, so this can be called from the Retrofit callbacks; if the
        // channel cannot take the effect, it is dropped.
        _effect.trySend(effect)
    }

    override fun onCleared() {
        // Cancelling makes the pending call report through onFailure, where isCanceled suppresses
        // the toast.
        request?.cancel()
        super.onCleared()
    }

    companion object
}
