/*
 * Drives the account deregistration screen: the user enters a phone number or email and a 6-digit
 * one-time code, and the view model sends both to the server. Screen state lives in a StateFlow,
 * and one-shot toasts, captcha prompts and completion go out through a buffered channel. The
 * inputs are filtered, then checked against the stored account before each Retrofit call is
 * enqueued. A -1020 status records which action to resume, shows the captcha, and
 * onCaptchaVerified replays that action with the captcha data. Success clears the stored user info
 * and token, and onCleared cancels the latest request and the countdown.
 */
package com.fenrotia.mobapad.newPro.ui.viewmodel

import android.app.Application
import android.os.SystemClock
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.http.HttpApi
import com.fenrotia.mobapad.http.entity.RespBody
import com.fenrotia.mobapad.newPro.bean.BeanDemo
import com.fenrotia.mobapad.newPro.bean.BeanRegisterApi
import com.fenrotia.mobapad.newPro.enumType.HttpFilterType
import com.fenrotia.mobapad.newPro.filter.ApiOneDisposablePwd
import com.fenrotia.mobapad.newPro.filter.ApiUserLogOff
import com.fenrotia.mobapad.newPro.kv.DataStoreTokenHolder
import com.fenrotia.mobapad.newPro.kv.DataStoreUserInfoHolder
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.UtilsApiSignOld
import com.fenrotia.mobapad.newPro.utils.UtilsAppRegister
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlin.math.ceil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VmUserLogOff(application: Application) : AndroidViewModel(application) {
    //图形验证通过后需要继续执行的操作
    enum class CaptchaAction {
        SendCode,
        Submit
    }

    /**
     * The initialized flag inside this state is what makes initialize run only once.
     */
    private val _uiState = MutableStateFlow(UserLogOffUiState())
    val uiState: StateFlow<UserLogOffUiState> = _uiState.asStateFlow()

    /**
     * BUFFERED lets effects wait until the screen collects them instead of being lost between
     * emissions.
     */
    private val _effect = Channel<UserLogOffUiEffect>(Channel.BUFFERED)
    val effect = _effect.receiveAsFlow()

    /**
     * Only the most recent call is kept, because each send overwrites it, so onCleared can cancel
     * just that one.
     */
    private var activeRequest: Call<RespBody<Any?>>? = null
    private var countdownJob: Job? = null
    /**
     * Absolute deadline on the monotonic elapsedRealtime clock, so wall-clock changes do not shift
     * the countdown.
     */
    private var countdownEndRealtime = 0L
    /**
     * Set only on a -1020 response and consumed once by onCaptchaVerified.
     */
    private var pendingCaptchaAction: CaptchaAction? = null

    fun initialize(isPhone: Boolean) {
        // Later calls keep the existing state, including typed input and any running countdown,
        // because the ViewModel outlives the screen.
        if (_uiState.value.initialized) {
            return
        }

        // With no stored user info the nickname is empty.
        val nickname = DataStoreUserInfoHolder.userInfo?.nickname.orEmpty()
        _uiState.value = UserLogOffUiState(
            initialized = true,
            isPhone = isPhone,
            nickname = nickname
        )
    }

    fun onIdentifierChanged(value: String) {
        val state = _uiState.value
        // Toast checks below use the raw value, while the filtered one is stored, e.g. phone input
        // "12a" stores "12" and shows str_input_number; only the first matching toast is emitted.
        val filtered = filterIdentifier(value, state.isPhone)
        _uiState.update { it.copy(identifier = filtered) }

        if (state.isPhone && value.any { !it.isDigit() }) {
            emit(UserLogOffUiEffect.ShowToast(R.string.str_input_number))
        } else if (state.isPhone && value.length > 11) {
            emit(UserLogOffUiEffect.ShowToast(R.string.str_register_item12))
        } else if (!state.isPhone && value.length > 30) {
            emit(UserLogOffUiEffect.ShowToast(R.string.str_register_item121))
        } else if (!state.isPhone && filtered != value) {
            emit(UserLogOffUiEffect.ShowToast(R.string.str_input_type_tip))
        }
    }

    fun onCodeChanged(value: String) {
        // Example: "12345678" is stored as "123456" and shows the too-long toast
        // str_register_item21.
        val filtered = value.filter { it.isDigit() }.take(6)
        _uiState.update { it.copy(code = filtered) }

        if (value.any { !it.isDigit() }) {
            emit(UserLogOffUiEffect.ShowToast(R.string.str_input_number))
        } else if (value.length > 6) {
            emit(UserLogOffUiEffect.ShowToast(R.string.str_register_item21))
        }
    }

    fun requestVerificationCode() {
        val state = _uiState.value
        // Ignores taps while a send is in flight or the 60-second countdown is above zero.
        if (state.isSendingCode || state.countdownSeconds > 0) {
            return
        }
        if (!validateIdentifier(state)) {
            return
        }
        // The first attempt carries no captcha; the server may then ask for one with -1020.
        sendVerificationCode(captchaData = "")
    }

    fun submit() {
        val state = _uiState.value
        if (state.isSubmitting) {
            return
        }
        if (!validateIdentifier(state)) {
            return
        }
        // Codes shorter than 6 digits are rejected here, since onCodeChanged already caps them at
        // 6.
        if (state.code.length != 6) {
            emit(UserLogOffUiEffect.ShowToast(R.string.str_register_item22))
            return
        }
        submitLogOff(captchaData = "")
    }

    fun onCaptchaVerified(captchaData: String) {
        val action = pendingCaptchaAction ?: return
        // A blank result leaves the pending action in place, so a later non-blank verification can
        // still resume it.
        if (captchaData.isBlank()) {
            return
        }
        pendingCaptchaAction = null
        when (action) {
            CaptchaAction.SendCode -> sendVerificationCode(captchaData)
            CaptchaAction.Submit -> submitLogOff(captchaData)
        }
    }

    // 请求注销验证码（type=deregister）
    private fun sendVerificationCode(captchaData: String) {
        val state = _uiState.value
        val api = ApiOneDisposablePwd().apply {
            data = ApiOneDisposablePwd.Bean().apply {
                if (state.isPhone) {
                    mobile = state.identifier
                } else {
                    email = state.identifier
                }
                captcha_data = captchaData
                type = HttpFilterType.deregister.value
            }
            // The sign is computed from the finished data and the timestamp, so it must come after
            // data is filled in.
            sign = UtilsApiSignOld.generateSign(UtilsApiSignOld.toFieldMap(data), timestamp)
        }

        // Every exit path below resets this flag: the null call, onResponse and onFailure.
        _uiState.update { it.copy(isSendingCode = true) }
        val call = HttpApi.getInstance().postRegisterOptHandledByCaller(api) as Call<RespBody<Any?>>?
        if (call == null) {
            _uiState.update { it.copy(isSendingCode = false) }
            emit(UserLogOffUiEffect.ShowToast(R.string.str_net_error))
            return
        }

        activeRequest = call
        call.enqueue(object : Callback<RespBody<Any?>> {
            override fun onResponse(call: Call<RespBody<Any?>>, response: Response<RespBody<Any?>>) {
                _uiState.update { it.copy(isSendingCode = false) }
                val body = response.body()
                if (!response.isSuccessful || body == null) {
                    emit(UserLogOffUiEffect.ShowToast(R.string.str_net_error))
                    return
                }

                // Status 1 means the code was sent and starts the countdown. -2004, -1032, -1031
                // and -1030 deliberately show nothing, and any other status shows the server
                // message.
                when (body.status) {
                    1 -> {
                        emit(UserLogOffUiEffect.ShowToast(R.string.str_otp_send_success))
                        startCountdown()
                    }

                    -1020 -> {
                        pendingCaptchaAction = CaptchaAction.SendCode
                        // Here the captcha URL is read from a BeanRegisterApi; the submit path
                        // reads it from a JSON map instead.
                        val captchaUrl = (body.data as BeanRegisterApi?)?.captcha_url.orEmpty()
                        if (captchaUrl.isNotBlank()) {
                            emit(UserLogOffUiEffect.ShowCaptcha(captchaUrl))
                        } else {
                            emitBodyMessage(body.message)
                        }
                    }

                    -2004, -1032, -1031, -1030 -> {}

                    else -> emitBodyMessage(body.message)
                }
            }

            override fun onFailure(call: Call<RespBody<Any?>>, error: Throwable) {
                _uiState.update { it.copy(isSendingCode = false) }
                // Cancellation from onCleared reaches here; the flag is still reset, but no error
                // toast is shown.
                if (call.isCanceled) {
                    return
                }
                KLog2.e(TAG, "注销验证码发送失败: $error")
                emitNetworkError(error)
            }
        })
    }

    // 提交注销（postUserLogOff 接口）
    fun submitLogOff(captchaData: String) {
        val state = _uiState.value
        val api = ApiUserLogOff().apply {
            data = ApiUserLogOff.Bean().apply {
                if (state.isPhone) {
                    mobile = state.identifier
                } else {
                    email = state.identifier
                }
                otp = state.code
                this.captcha_data = captchaData
            }
            sign = UtilsApiSignOld.generateSign(UtilsApiSignOld.toFieldMap(data), timestamp)
        }

        // Reset by the null-call branch, onResponse and onFailure, the same way as isSendingCode.
        _uiState.update { it.copy(isSubmitting = true) }

        val call = HttpApi.getInstance().postUserLogOff(api) as Call<RespBody<Any?>>?
        if (call == null) {
            _uiState.update { it.copy(isSubmitting = false) }
            emit(UserLogOffUiEffect.ShowToast(R.string.str_net_error))
            return
        }

        activeRequest = call
        call.enqueue(object : Callback<RespBody<Any?>> {
            override fun onResponse(call: Call<RespBody<Any?>>, response: Response<RespBody<Any?>>) {
                _uiState.update { it.copy(isSubmitting = false) }
                val body = response.body()
                if (!response.isSuccessful || body == null) {
                    emit(UserLogOffUiEffect.ShowToast(R.string.str_net_error))
                    return
                }

                when (body.status) {
                    -1020 -> {
                        pendingCaptchaAction = CaptchaAction.Submit
                        // The response data is a BeanDemo whose map holds JSON elements; a JSON
                        // null or a missing key yields an empty URL and falls back to the message.
                        val beanDemo = body.data as BeanDemo?
                        val captchaUrl = beanDemo?.data?.get("captcha_url")
                            ?.takeIf { !it.isJsonNull }?.asString.orEmpty()
                        if (captchaUrl.isNotBlank()) {
                            emit(UserLogOffUiEffect.ShowCaptcha(captchaUrl))
                        } else {
                            emitBodyMessage(body.message)
                        }
                    }

                    1 -> {
                        // On success the stored user info and token are cleared before the login
                        // and log-off flags are posted, and postValue is used because this runs in
                        // a Retrofit callback.
                        DataStoreUserInfoHolder.clear()
                        DataStoreTokenHolder.clear()
                        LiveDataUtilsAppConfig.getInstance().liveDataLoginStates.postValue(false)
                        LiveDataUtilsAppConfig.getInstance().getLiveDataIslogOff().postValue(true)
                        emit(UserLogOffUiEffect.LogOffCompleted)
                    }
                    else -> {
                        emitBodyMessage(body.message)
                    }
                }
            }

            override fun onFailure(call: Call<RespBody<Any?>>, error: Throwable) {
                _uiState.update { it.copy(isSubmitting = false) }
                if (call.isCanceled) {
                    return
                }
                KLog2.e(TAG, "账号注销失败: $error")
                emitNetworkError(error)
            }
        })
    }

    /**
     * Runs three checks in order: not blank, valid format, equal to the stored account. Each
     * failure emits one toast and returns false.
     */
    fun validateIdentifier(state: UserLogOffUiState): Boolean {
        val value = state.identifier.trim()
        if (value.isBlank()) {
            emit(
                UserLogOffUiEffect.ShowToast(
                    if (state.isPhone) R.string.str_user_log_off2_item3
                    else R.string.str_user_log_off2_item31
                )
            )
            return false
        }

        val isValid = if (state.isPhone) {
            UtilsAppRegister.getInstance().isChinesePhoneNumber(value)
        } else {
            UtilsAppRegister.getInstance().isValidEmail(value)
        }
        if (!isValid) {
            emit(
                UserLogOffUiEffect.ShowToast(
                    if (state.isPhone) R.string.str_register_item11
                    else R.string.str_register_item112
                )
            )
            return false
        }

        val userInfo = DataStoreUserInfoHolder.userInfo
        // A missing stored mobile or email never equals the trimmed input, so validation fails
        // when no account data is stored.
        val currentAccount = if (state.isPhone) userInfo?.mobile else userInfo?.email
        if (currentAccount != value) {
            emit(
                UserLogOffUiEffect.ShowToast(
                    if (state.isPhone) R.string.str_user_phone_change_item2
                    else R.string.str_user_phone_change_item22
                )
            )
            return false
        }

        return true
    }

    private fun filterIdentifier(value: String, isPhone: Boolean): String {
        return if (isPhone) {
            // Phone keeps only digits, at most 11. Email keeps letters, digits and _%+@.-, at most
            // 30; isLetterOrDigit also accepts non-ASCII letters.
            value.filter { it.isDigit() }.take(11)
        } else {
            value.filter { char ->
                char.isLetterOrDigit() || char in "_%+@.-"
            }.take(30)
        }
    }

    private fun emitBodyMessage(message: String?) {
        // A null or blank server message falls back to the generic network error toast.
        val toast = message?.takeIf { it.isNotBlank() }
        if (toast != null) {
            emit(UserLogOffUiEffect.ShowMessage(toast))
        } else {
            emit(UserLogOffUiEffect.ShowToast(R.string.str_net_error))
        }
    }

    private fun emitNetworkError(error: Throwable) {
        // ConnectException and SocketTimeoutException are IOException subclasses, so every
        // IOException maps to the no-network tip and anything else maps to the generic error.
        val messageId = when (error) {
            is ConnectException,
            is SocketTimeoutException,
            is IOException -> R.string.str_not_network_tip

            else -> R.string.str_net_error
        }
        emit(UserLogOffUiEffect.ShowToast(messageId))
    }

    private fun startCountdown() {
        countdownEndRealtime = SystemClock.elapsedRealtime() + COUNTDOWN_MILLIS
        // Restarting cancels the old job so two loops never write countdownSeconds.
        countdownJob?.cancel()
        countdownJob = viewModelScope.launch {
            while (isActive) {
                val remaining = countdownEndRealtime - SystemClock.elapsedRealtime()
                // Rounds up, e.g. 59 100 ms left gives ceil(59.1) = 60. The last pass writes 0,
                // which lets requestVerificationCode run again.
                val seconds = ceil(remaining.coerceAtLeast(0L) / 1000.0).toInt()
                _uiState.update { it.copy(countdownSeconds = seconds) }
                if (remaining <= 0L) {
                    break
                }
                // Polling every 250 ms keeps the displayed second within a quarter second of the
                // deadline.
                delay(250L)
            }
        }
    }

    fun emit(effect: UserLogOffUiEffect) {
        // trySend never suspends; if the buffer is full the effect is dropped rather than blocking
        // the caller.
        _effect.trySend(effect)
    }

    override fun onCleared() {
        // Cancelling the call makes Retrofit invoke onFailure with isCanceled true, which skips
        // the toast.
        activeRequest?.cancel()
        countdownJob?.cancel()
        super.onCleared()
    }

    companion object {
        private const val TAG = "VmUserLogOff"
        /**
         * The code resend cooldown is 60 seconds.
         */
        private const val COUNTDOWN_MILLIS = 60_000L
    }
}
