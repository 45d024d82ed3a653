/*
 * Drives the second step of changing the account's phone number or email. It restores a prepared
 * request from JSON, filters and checks the typed identifier and six-digit code, sends a one-time
 * code and then the change request, and reports progress through uiState and one-shot effects.
 * initialize must succeed first, because only it sets the phoneRequest or emailRequest that
 * submitChange fills in. Both network paths share activeRequest and can pause on status -1020 by
 * storing pendingCaptchaAction; onCaptchaVerified later replays that action with the captcha data.
 * A successful code send starts a 60-second countdown that blocks resending until it reaches zero.
 */
package com.fenrotia.mobapad.newPro.ui.viewmodel

import android.app.Application
import android.os.SystemClock
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.http.HttpApi
import com.fenrotia.mobapad.http.entity.RespBody
import com.fenrotia.mobapad.newPro.bean.BeanRegisterApi
import com.fenrotia.mobapad.newPro.bean.BeanRegisterUserInfo
import com.fenrotia.mobapad.newPro.enumType.HttpFilterType
import com.fenrotia.mobapad.newPro.filter.ApiOneDisposablePwd
import com.fenrotia.mobapad.newPro.filter.ApiUserEmailChange
import com.fenrotia.mobapad.newPro.filter.ApiUserPhoneChange
import com.fenrotia.mobapad.newPro.kv.DataStoreUserInfoHolder
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils
import com.fenrotia.mobapad.newPro.utils.UtilsApiSignOld
import com.fenrotia.mobapad.newPro.utils.UtilsAppRegister
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import kotlin.math.ceil

class VmUserPhoneChange(application: Application) : AndroidViewModel(application) {

    /**
     * Holds the screen state; every change goes through update or a full replacement, and the UI
     * reads it through uiState.
     */
    private val _uiState = MutableStateFlow(ContactChangeUiState())
    val uiState: StateFlow<ContactChangeUiState> = _uiState.asStateFlow()

    /**
     * Buffered channel: emit uses trySend, which does not suspend and fails when the buffer is
     * full; receiveAsFlow hands each effect to one collector only, so toasts are not replayed.
     */
    private val _effect = Channel<ContactChangeUiEffect>(Channel.BUFFERED)
    val effect: Flow<ContactChangeUiEffect> = _effect.receiveAsFlow()

    /**
     * Holds the last enqueued call of either kind; onCleared cancels only this one, so an earlier
     * call replaced here keeps running.
     */
    var activeRequest: Call<RespBody<Any?>>? = null
    var phoneRequest: ApiUserPhoneChange? = null
    var emailRequest: ApiUserEmailChange? = null
    /**
     * Set when a response has status -1020 and cleared by onCaptchaVerified before the replay;
     * null means no captcha is awaited.
     */
    var pendingCaptchaAction: CaptchaAction? = null
    var countdownJob: Job? = null
    /**
     * Stores the end time on the elapsedRealtime clock, which is monotonic, so the countdown stays
     * correct across delays and wall-clock changes.
     */
    var countdownEndRealtime = 0L

    fun initialize(type: Int, serializedRequest: String) {
        // Once initialized, later calls are ignored, even when they pass other arguments.
        if (_uiState.value.initialized) return
        // Any type other than 1 is handled as email.
        val isPhone = type == 1
        // runCatching folds blank input, JSON exceptions and a null parse result into false, which
        // closes the page instead of leaving a form that cannot submit.
        val parsed = runCatching {
            if (serializedRequest.isBlank()) error("Missing contact-change request")
            if (isPhone) {
                phoneRequest = MyGsonUtils.getInstance()
                    .fromJson(serializedRequest, ApiUserPhoneChange::class.java)
                phoneRequest != null
            } else {
                emailRequest = MyGsonUtils.getInstance()
                    .fromJson(serializedRequest, ApiUserEmailChange::class.java)
                emailRequest != null
            }
        }.getOrElse { e ->
            KLog2.e(TAG, "换绑第二步启动参数解析失败: $e")
            false
        }
        if (!parsed) {
            emit(ContactChangeUiEffect.ClosePage)
            return
        }
        // Replaces the whole state, so identifier, code and countdown take the defaults of
        // ContactChangeUiState.
        _uiState.value = ContactChangeUiState(initialized = true, isPhone = isPhone)
    }

    fun onIdentifierChanged(value: String) {
        val state = _uiState.value
        // The field always stores the filtered text, while the toast is chosen from the raw value
        // and only the first matching branch fires. Example: a phone input of "12a" stores "12"
        // and shows the numbers-only toast.
        val filtered = filterIdentifier(value, state.isPhone)
        _uiState.update { it.copy(identifier = filtered) }
        when {
            state.isPhone && value.any { !it.isDigit() } -> emit(ContactChangeUiEffect.ShowToast(R.string.str_input_number))
            state.isPhone && value.length > 11 -> emit(ContactChangeUiEffect.ShowToast(R.string.str_register_item12))
            !state.isPhone && value.length > 30 -> emit(ContactChangeUiEffect.ShowToast(R.string.str_register_item121))
            // Reached only when the length is within 30; it fires when filterIdentifier dropped a
            // character other than a letter, a digit or one of _%+@.-.
            !state.isPhone && filtered != value -> emit(ContactChangeUiEffect.ShowToast(R.string.str_input_type_tip))
        }
    }

    fun onCodeChanged(value: String) {
        // Example: pasting "12345678" keeps "123456" and shows the length toast, while "12 34"
        // keeps "1234" and shows the numbers-only toast, because that branch is checked first.
        val filtered = value.filter(Char::isDigit).take(6)
        _uiState.update { it.copy(code = filtered) }
        when {
            value.any { !it.isDigit() } -> emit(ContactChangeUiEffect.ShowToast(R.string.str_input_number))
            value.length > 6 -> emit(ContactChangeUiEffect.ShowToast(R.string.str_register_item21))
        }
    }

    fun requestVerificationCode() {
        val state = _uiState.value
        // Ignores taps while a send is in flight or while the countdown is still above zero.
        if (state.isSendingCode || state.countdownSeconds > 0) return
        if (!validateIdentifier(state)) return
        // The first attempt sends empty captcha data; if the server demands a captcha, it arrives
        // later through onCaptchaVerified.
        sendVerificationCode("")
    }

    fun submit() {
        val state = _uiState.value
        if (state.isSubmitting || !validateIdentifier(state)) return
        // Only the length is checked, because onCodeChanged already keeps digits alone.
        if (state.code.length != 6) {
            emit(ContactChangeUiEffect.ShowToast(R.string.str_register_item2_tip))
            return
        }
        submitChange("")
    }

    fun onCaptchaVerified(captchaData: String) {
        // Blank data returns without clearing the pending action, so a later valid captcha can
        // still resume it.
        val action = pendingCaptchaAction ?: return
        if (captchaData.isBlank()) return
        pendingCaptchaAction = null
        when (action) {
            CaptchaAction.SendCode -> sendVerificationCode(captchaData)
            CaptchaAction.Submit -> submitChange(captchaData)
        }
    }

    private fun sendVerificationCode(captchaData: String) {
        val state = _uiState.value
        // Builds a fresh request on each call; the sign covers the data fields and the request's
        // timestamp, so it is computed only after every field is set.
        val auth = ApiOneDisposablePwd()
        val bean = ApiOneDisposablePwd.Bean().apply {
            if (state.isPhone) mobile = state.identifier else email = state.identifier
            this.captcha_data = captchaData
            type = if (state.isPhone) {
                HttpFilterType.update_mobile2.value!!
            } else {
                HttpFilterType.update_email2.value!!
            }
        }
        auth.data = bean
        auth.sign = UtilsApiSignOld.generateSign(
            UtilsApiSignOld.toFieldMap(auth.data),
            auth.timestamp
        )
        // Set before the call is obtained and reset on every exit: null call, response and
        // failure.
        _uiState.update { it.copy(isSendingCode = true) }
        val call = HttpApi.getInstance().postRegisterOptHandledByCaller(auth) as Call<RespBody<Any?>>?
        if (call == null) {
            _uiState.update { it.copy(isSendingCode = false) }
            emit(ContactChangeUiEffect.ShowToast(R.string.str_net_error))
            return
        }
        activeRequest = call
        call.enqueue(object : Callback<RespBody<Any?>> {
            override fun onResponse(call: Call<RespBody<Any?>>, response: Response<RespBody<Any?>>) {
                _uiState.update { it.copy(isSendingCode = false) }
                val body = response.body()
                // HTTP errors and empty bodies both produce the generic network toast.
                if (!response.isSuccessful || body == null) {
                    emit(ContactChangeUiEffect.ShowToast(R.string.str_net_error))
                    return
                }
                // Statuses 1 and -1020 act; -2004, -1030, -1031 and -1032 end with no effect; any
                // other status shows the server message.
                when (body.status) {
                    1 -> {
                        emit(ContactChangeUiEffect.ShowToast(R.string.str_otp_send_success))
                        // Only status 1 starts the countdown, so a failed send leaves resending
                        // available.
                        startCountdown()
                    }
                    -1020 -> {
                        // Records that the code send must be replayed after verification, and
                        // passes the captcha URL from the response data to the screen.
                        pendingCaptchaAction = CaptchaAction.SendCode
                        val data = body.data as BeanRegisterApi
                        emit(ContactChangeUiEffect.ShowCaptcha(data.captcha_url))
                    }
                    -2004 -> Unit
                    -1032,
                    -1031,
                    -1030 -> Unit
                    else -> emitBodyMessage(body.message)
                }
            }

            override fun onFailure(call: Call<RespBody<Any?>>, error: Throwable) {
                _uiState.update { it.copy(isSendingCode = false) }
                // A cancelled call, as from onCleared, ends with no effect once the flag is reset.
                if (call.isCanceled) return
                KLog2.e(TAG, "换绑验证码发送失败: $error")
                emitNetworkError(error)
            }
        })
    }

    /**
     * Changes the stored request in place, so a captcha retry reuses it with the current
     * identifier, code and captcha; it is re-signed because those fields changed.
     */
    fun submitChange(captchaData: String) {
        val state = _uiState.value
        _uiState.update { it.copy(isSubmitting = true) }
        // A null stored request gives a null call and the network toast.
        val call: Call<RespBody<Any?>>? = if (state.isPhone) {
            phoneRequest?.apply {
                data.new_mobile = state.identifier
                data.new_otp = state.code
                data.captcha_data = captchaData
                sign = UtilsApiSignOld.generateSign(UtilsApiSignOld.toFieldMap(data), timestamp)
            }?.let(HttpApi.getInstance()::postUserPhoneChange)
        } else {
            emailRequest?.apply {
                data.new_email = state.identifier
                data.new_otp = state.code
                data.captcha_data = captchaData
                sign = UtilsApiSignOld.generateSign(UtilsApiSignOld.toFieldMap(data), timestamp)
            }?.let(HttpApi.getInstance()::postUserEmailChange)
        } as Call<RespBody<Any?>>?
        if (call == null) {
            _uiState.update { it.copy(isSubmitting = false) }
            emit(ContactChangeUiEffect.ShowToast(R.string.str_net_error))
            return
        }
        activeRequest = call
        call.enqueue(object : Callback<RespBody<Any?>> {
            override fun onResponse(call: Call<RespBody<Any?>>, response: Response<RespBody<Any?>>) {
                _uiState.update { it.copy(isSubmitting = false) }
                val body = response.body()
                if (!response.isSuccessful || body == null) {
                    emit(ContactChangeUiEffect.ShowToast(R.string.str_net_error))
                    return
                }
                when (body.status) {
                    // Completion is signalled to the screen through ChangeCompleted; no stored
                    // user info is changed here.
                    1 -> emit(ContactChangeUiEffect.ChangeCompleted)
                    -1020 -> {
                        // On this path the captcha retry calls submitChange again, and the
                        // response data is read as BeanRegisterUserInfo.
                        pendingCaptchaAction = CaptchaAction.Submit
                        val data = body.data as BeanRegisterUserInfo
                        emit(ContactChangeUiEffect.ShowCaptcha(data.captcha_url))
                    }
                    else -> emitBodyMessage(body.message)
                }
            }

            override fun onFailure(call: Call<RespBody<Any?>>, error: Throwable) {
                _uiState.update { it.copy(isSubmitting = false) }
                if (call.isCanceled) return
                KLog2.e(TAG, "换绑提交失败: $error")
                emitNetworkError(error)
            }
        })
    }

    /**
     * Checks in order for a blank value, a bad format and a value unchanged from the stored user
     * info, and emits one toast for the first failure. The trimmed value is checked, but the
     * identifier from state is what gets sent.
     */
    fun validateIdentifier(state: ContactChangeUiState): Boolean {
        val value = state.identifier.trim()
        if (value.isBlank()) {
            emit(ContactChangeUiEffect.ShowToast(
                if (state.isPhone) R.string.str_change_phone_tip else R.string.str_change_email_tip
            ))
            return false
        }
        val validFormat = if (state.isPhone) {
            UtilsAppRegister.getInstance().isChinesePhoneNumber(value)
        } else {
            UtilsAppRegister.getInstance().isValidEmail(value)
        }
        if (!validFormat) {
            emit(ContactChangeUiEffect.ShowToast(
                if (state.isPhone) R.string.str_register_item11 else R.string.str_register_item112
            ))
            return false
        }
        val userInfo = DataStoreUserInfoHolder.userInfo
        val originalValue = if (state.isPhone) userInfo?.mobile else userInfo?.email
        // With no stored user info the original value is null and never equal, so this check
        // passes.
        if (originalValue == value) {
            emit(ContactChangeUiEffect.ShowToast(
                if (state.isPhone) R.string.str_user_phone_change_item21
                else R.string.str_user_phone_change_item212
            ))
            return false
        }
        return true
    }

    private fun filterIdentifier(value: String, isPhone: Boolean): String {
        return if (isPhone) {
            // Matches the 11-digit phone and 30-character email limits that onIdentifierChanged
            // warns about.
            value.filter { it.isDigit() }.take(11)
        } else {
            value.filter { it.isLetterOrDigit() || it in "_%+@.-" }.take(30)
        }
    }

    private fun emitBodyMessage(message: String?) {
        // A null or blank server message falls back to the generic network toast.
        val text = message?.takeIf { it.isNotBlank() }
        if (text != null) {
            emit(ContactChangeUiEffect.ShowMessage(text))
        } else {
            emit(ContactChangeUiEffect.ShowToast(R.string.str_net_error))
        }
    }

    private fun emitNetworkError(error: Throwable) {
        // ConnectException and SocketTimeoutException are both IOException subclasses, so any I/O
        // failure gets the no-network text and every other error the generic one.
        val message = if (
            error is ConnectException ||
            error is SocketTimeoutException ||
            error is IOException
        ) {
            R.string.str_not_network_tip
        } else {
            R.string.str_net_error
        }
        emit(ContactChangeUiEffect.ShowToast(message))
    }

    private fun startCountdown() {
        countdownEndRealtime = SystemClock.elapsedRealtime() + 60_000L
        // Cancels a running countdown so that two loops never write countdownSeconds at once.
        countdownJob?.cancel()
        countdownJob = viewModelScope.launch {
            while (isActive) {
                val remainingMs = countdownEndRealtime - SystemClock.elapsedRealtime()
                // Rounds up, so the display stays at 60 until a full second passes and reaches 0
                // only at the end; for example, 59,100 ms left shows 60 and 900 ms shows 1.
                val remainingSeconds = ceil(remainingMs.coerceAtLeast(0L) / 1_000.0).toInt()
                _uiState.update { it.copy(countdownSeconds = remainingSeconds) }
                // The value 0 is written before the loop exits, which lets requestVerificationCode
                // send again.
                if (remainingMs <= 0L) break
                // Polling every 250 ms keeps the shown seconds within about a quarter second of
                // the real remaining time.
                delay(250L)
            }
        }
    }

    fun emit(effect: ContactChangeUiEffect) {
        // The result is ignored: if the buffer is full or the channel is closed, the effect is
        // dropped.
        _effect.trySend(effect)
    }

    override fun onCleared() {
        // A cancelled Retrofit call reaches onFailure with isCanceled true, so it emits nothing.
        activeRequest?.cancel()
        countdownJob?.cancel()
        super.onCleared()
    }

    enum class CaptchaAction {
        SendCode,
        Submit
    }

    companion object {
        private const val TAG = "VmUserPhoneChange"
    }
}
