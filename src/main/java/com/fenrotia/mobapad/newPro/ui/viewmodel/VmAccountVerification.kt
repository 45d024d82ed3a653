/*
 * Drives a verification screen for the forgot-password and contact-change flows. It filters typed
 * account and code text, checks the account, asks the server for a one-time code, then submits the
 * account and code to the endpoint that matches the flow. Screen state lives in one StateFlow,
 * while one-off events such as toasts, captcha prompts and navigation go through a buffered
 * channel. initialize must run first, and sending and submitting go through Retrofit callbacks
 * that clear their busy flags on every outcome. A server status of -1020 parks the action in
 * pendingCaptchaAction so onCaptchaVerified can repeat it with captcha data, and a successful send
 * starts a 60-second cooldown.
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
import com.fenrotia.mobapad.newPro.enumType.LiveDataConstants
import com.fenrotia.mobapad.newPro.filter.ApiOneDisposablePwd
import com.fenrotia.mobapad.newPro.filter.ApiUserEmailChange
import com.fenrotia.mobapad.newPro.filter.ApiUserPhoneChange
import com.fenrotia.mobapad.newPro.filter.ApiUserPwdForget
import com.fenrotia.mobapad.newPro.kv.DataStoreUserInfoHolder
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.UtilsApiSignOld
import com.fenrotia.mobapad.newPro.utils.UtilsAppRegister
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import kotlin.math.ceil
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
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

/**
 * 忘记密码和修改手机号/邮箱共用的账号校验状态机。
 *
 * 该 ViewModel 保存目标账号、动态验证码、冷却时间和发送/提交请求。
 */
class VmAccountVerification(application: Application) : AndroidViewModel(application) {

    /**
     * Remembers which request hit the captcha status. typeName is the key passed with ShowCaptcha,
     * and it must come back unchanged in onCaptchaVerified before the action is replayed.
     */
    private sealed interface CaptchaAction {
        val typeName: String

        data class SendCode(override val typeName: String) : CaptchaAction
        data class Submit(override val typeName: String) : CaptchaAction
    }

    companion object {
        private const val TAG = "VmAccountVerification"
        private const val COUNTDOWN_SECONDS = 60L
        private const val MAX_PHONE_LENGTH = 11
        private const val MAX_EMAIL_LENGTH = 30
        private const val MAX_CODE_LENGTH = 6
        /**
         * Characters kept in an email identifier besides letters and digits; filterIdentifier
         * strips every other character.
         */
        private const val EMAIL_SPECIAL_CHARACTERS = "_%+@.-"
    }

    private val _uiState = MutableStateFlow(AccountVerificationUiState())
    val uiState: StateFlow<AccountVerificationUiState> = _uiState.asStateFlow()

    /**
     * Buffered so that effects sent while no collector is active wait instead of being lost, and
     * each effect is received once, unlike values in the state flow.
     */
    private val _effect = Channel<AccountVerificationUiEffect>(Channel.BUFFERED)
    val effect: Flow<AccountVerificationUiEffect> = _effect.receiveAsFlow()

    /**
     * Latest in-flight call, kept only so onCleared can cancel it; each new send or submit
     * overwrites it.
     */
    private var request: Call<Any>? = null
    private var countdownJob: Job? = null
    /**
     * Cooldown deadline on the elapsed-realtime clock, which wall-clock changes do not move.
     */
    private var countdownEndRealtime = 0L
    /**
     * Set when the server asks for a captcha, and cleared once onCaptchaVerified replays the
     * action.
     */
    private var pendingCaptchaAction: CaptchaAction? = null

    fun initialize(
        flow: AccountVerificationFlow,
        mode: Int,
        initialIdentifier: String,
        preferPhone: Boolean
    ) {
        // Runs once per ViewModel; later calls leave the current state, including typed text,
        // untouched.
        if (_uiState.value.initialized) {
            return
        }

        // Starts from a fresh state, so code, busy flags and countdown begin at their defaults;
        // the initial identifier is filtered the same way as typed text.
        _uiState.value = AccountVerificationUiState(
            initialized = true,
            flow = flow,
            mode = mode,
            isPhone = preferPhone,
            identifier = filterIdentifier(initialIdentifier, preferPhone)
        )
    }

    fun onIdentifierChanged(value: String) {
        val currentState = _uiState.value
        // The filtered text is stored before any toast, so the field shows the cleaned value even
        // when a warning fires.
        val filteredIdentifier = filterIdentifier(value, currentState.isPhone)
        _uiState.update { state -> state.copy(identifier = filteredIdentifier) }

        // Checks use the raw input and return after the first hit, so one keystroke yields at most
        // one toast. For example, phone input "13a" stores "13" and shows only the digits-only
        // warning.
        if (currentState.isPhone && value.any { !it.isDigit() }) {
            emit(AccountVerificationUiEffect.ShowToast(R.string.str_input_number))
            return
        }
        if (currentState.isPhone && value.length > MAX_PHONE_LENGTH) {
            emit(AccountVerificationUiEffect.ShowToast(R.string.str_register_item12))
            return
        }
        if (!currentState.isPhone && value.length > MAX_EMAIL_LENGTH) {
            emit(AccountVerificationUiEffect.ShowToast(R.string.str_register_item121))
            return
        }
        if (!currentState.isPhone && filteredIdentifier != value) {
            emit(AccountVerificationUiEffect.ShowToast(R.string.str_input_type_tip))
        }
    }

    /** 验证码输入只保留数字，最多 6 位。 */
    fun onCodeChanged(value: String) {
        val filteredCode = value.filter { it.isDigit() }.take(MAX_CODE_LENGTH)
        _uiState.update { state -> state.copy(code = filteredCode) }

        if (value.any { !it.isDigit() }) {
            emit(AccountVerificationUiEffect.ShowToast(R.string.str_input_number))
            return
        }
        // Raw length is checked, so pasting "1234567" stores "123456" and shows the length
        // warning.
        if (value.length > MAX_CODE_LENGTH) {
            emit(AccountVerificationUiEffect.ShowToast(R.string.str_register_item21))
        }
    }

    fun requestVerificationCode() {
        val currentState = _uiState.value
        // Blocked while a send is in flight or the cooldown still has seconds left, so repeated
        // taps cannot fire duplicate requests.
        if (currentState.isSendingCode || currentState.countdownSeconds > 0) {
            return
        }
        if (!validateIdentifier(currentState)) {
            return
        }
        // The first attempt carries no captcha data; if the server asks for a captcha,
        // onCaptchaVerified calls sendVerificationCode again with the captcha result.
        sendVerificationCode(captchaData = "")
    }

    fun submit() {
        val currentState = _uiState.value
        // The identifier is checked again here because it may have been edited since the code was
        // sent.
        if (currentState.isSubmitting || !validateIdentifier(currentState)) {
            return
        }
        // Only full six-digit codes are submitted; onCodeChanged already caps the length, so
        // shorter input is the only case caught here.
        if (currentState.code.length != MAX_CODE_LENGTH) {
            emit(AccountVerificationUiEffect.ShowToast(R.string.str_register_item2_tip))
            return
        }
        submitVerification(captchaData = "")
    }

    fun onCaptchaVerified(typeName: String, captchaData: String) {
        // Ignores the callback when nothing is pending, when the data is blank or when the key
        // belongs to another action. Clearing the pending action before replaying it means a
        // second callback does nothing.
        val action = pendingCaptchaAction ?: return
        if (captchaData.isBlank() || typeName != action.typeName) {
            return
        }
        pendingCaptchaAction = null
        when (action) {
            is CaptchaAction.SendCode -> sendVerificationCode(captchaData)
            is CaptchaAction.Submit -> submitVerification(captchaData)
        }
    }

    /**
     * Builds a one-time-code request for the current identifier: phone fills mobile and email
     * fills email. The type comes from the flow, and contact changes pick the phone or email type.
     */
    private fun sendVerificationCode(captchaData: String) {
        val currentState = _uiState.value
        val api = ApiOneDisposablePwd().apply {
            data = ApiOneDisposablePwd.Bean().apply {
                if (currentState.isPhone) {
                    mobile = currentState.identifier
                } else {
                    email = currentState.identifier
                }
                this.captcha_data = captchaData
                type = when (currentState.flow) {
                    AccountVerificationFlow.FORGOT_PASSWORD -> HttpFilterType.forget_password.value
                    AccountVerificationFlow.CHANGE_CONTACT ->
                        if (currentState.isPhone) HttpFilterType.update_mobile.value
                        else HttpFilterType.update_email.value
                }!!
            }
            // Signed after data is filled, because the sign covers the data's field map plus the
            // api's timestamp; changing data afterwards would leave a stale sign.
            sign = UtilsApiSignOld.generateSign(UtilsApiSignOld.toFieldMap(data), timestamp)
        }

        // The busy flag is raised before the call is built so that requestVerificationCode rejects
        // repeats; every exit below lowers it again.
        _uiState.update { state -> state.copy(isSendingCode = true) }
        val call = HttpApi.getInstance().postRegisterOptHandledByCaller(api)
        if (call == null) {
            _uiState.update { state -> state.copy(isSendingCode = false) }
            emit(AccountVerificationUiEffect.ShowToast(R.string.str_net_error))
            return
        }

        request = call
        call.enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                _uiState.update { state -> state.copy(isSendingCode = false) }
                val body = response.body() as? RespBody<*>
                if (!response.isSuccessful || body == null) {
                    emit(AccountVerificationUiEffect.ShowToast(R.string.str_net_error))
                    return
                }
                // Status 1 starts the cooldown after the success toast. The listed negative codes
                // end with no effect here, -1020 asks for a captcha, and any other status shows
                // the server's message.
                when (body.status) {
                    1 -> {
                        emit(AccountVerificationUiEffect.ShowToast(R.string.str_otp_send_success))
                        startCountdown()
                    }

                    -2004, -1030, -1031, -1032 -> Unit

                    -1020 -> {
                        val dataKey = LiveDataConstants.phoneChange.value!!
                        // The pending send is keyed with the phoneChange constant whatever the
                        // flow, and onCaptchaVerified must receive that same key.
                        pendingCaptchaAction = CaptchaAction.SendCode(dataKey)
                        val captchaUrl = (body.data as BeanRegisterApi).captcha_url
                        emit(AccountVerificationUiEffect.ShowCaptcha(dataKey, captchaUrl))
                    }

                    else -> emitBodyMessage(body.message)
                }
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                _uiState.update { state -> state.copy(isSendingCode = false) }
                // A cancel from onCleared also lands here; the flag is reset but no toast is sent.
                if (call.isCanceled) {
                    return
                }
                KLog2.e(TAG, "发送验证码失败: $t")
                emitNetworkError(t)
            }
        })
    }

    /**
     * Marks the screen as submitting and dispatches by flow. Each branch ends in
     * handleSubmitResponse, handleSubmitFailure or onSubmitRequestUnavailable, and all three clear
     * isSubmitting.
     */
    private fun submitVerification(captchaData: String) {
        val currentState = _uiState.value
        _uiState.update { state -> state.copy(isSubmitting = true) }

        when (currentState.flow) {
            AccountVerificationFlow.FORGOT_PASSWORD ->
                submitForgotPasswordVerification(currentState, captchaData)

            AccountVerificationFlow.CHANGE_CONTACT ->
                submitContactVerification(currentState, captchaData)
        }
    }

    private fun submitForgotPasswordVerification(
        currentState: AccountVerificationUiState,
        captchaData: String
    ) {
        val api = ApiUserPwdForget().apply {
            data = ApiUserPwdForget.Bean().apply {
                if (currentState.isPhone) {
                    mobile = currentState.identifier
                } else {
                    email = currentState.identifier
                }
                otp = currentState.code
                this.captcha_data = captchaData
            }
            sign = UtilsApiSignOld.generateSign(UtilsApiSignOld.toFieldMap(data), timestamp)
        }

        val call = HttpApi.getInstance().postPwdForget(api)
        if (call == null) {
            onSubmitRequestUnavailable()
            return
        }

        request = call
        call.enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                handleSubmitResponse(response) {
                    // The same signed api object is handed to the next screen inside the effect.
                    emit(AccountVerificationUiEffect.OpenPasswordReset(api))
                }
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                handleSubmitFailure(call, t)
            }
        })
    }

    private fun submitContactVerification(
        currentState: AccountVerificationUiState,
        captchaData: String
    ) {
        if (currentState.isPhone) {
            val api = ApiUserPhoneChange().apply {
                data = ApiUserPhoneChange.Bean().apply {
                    mobile = currentState.identifier
                    otp = currentState.code
                    this.captcha_data = captchaData
                }
                sign = UtilsApiSignOld.generateSign(UtilsApiSignOld.toFieldMap(data), timestamp)
            }
            enqueueContactVerification(HttpApi.getInstance().postUserPhoneChange(api)) {
                // The phone branch sends type 1 with only phoneRequest set; the email branch below
                // sends type 2 with only emailRequest set.
                emit(AccountVerificationUiEffect.OpenContactChange(type = 1, phoneRequest = api, emailRequest = null))
            }
        } else {
            val api = ApiUserEmailChange().apply {
                data = ApiUserEmailChange.Bean().apply {
                    email = currentState.identifier
                    otp = currentState.code
                    this.captcha_data = captchaData
                }
                sign = UtilsApiSignOld.generateSign(UtilsApiSignOld.toFieldMap(data), timestamp)
            }
            enqueueContactVerification(HttpApi.getInstance().postUserEmailChange(api)) {
                emit(AccountVerificationUiEffect.OpenContactChange(type = 2, phoneRequest = null, emailRequest = api))
            }
        }
    }

    /**
     * Shared by both contact branches, so null handling, request tracking and callbacks stay the
     * same for phone and email.
     */
    private fun enqueueContactVerification(call: Call<Any>?, onSuccess: () -> Unit) {
        if (call == null) {
            onSubmitRequestUnavailable()
            return
        }

        request = call
        call.enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                handleSubmitResponse(response, onSuccess)
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                handleSubmitFailure(call, t)
            }
        })
    }

    /**
     * Submit responses count as success only with status 2, while the send call uses status 1.
     */
    private fun handleSubmitResponse(response: Response<Any>, onSuccess: () -> Unit) {
        _uiState.update { state -> state.copy(isSubmitting = false) }
        val body = response.body() as? RespBody<*>
        if (!response.isSuccessful || body == null) {
            emit(AccountVerificationUiEffect.ShowToast(R.string.str_net_error))
            return
        }

        when (body.status) {
            2 -> onSuccess()
            -1020 -> {
                // The key is chosen by flow: forgetPwd for forgot password, and phoneChange for
                // any contact change, including email changes.
                val dataKey = if (_uiState.value.flow == AccountVerificationFlow.FORGOT_PASSWORD) {
                    LiveDataConstants.forgetPwd.value
                } else {
                    LiveDataConstants.phoneChange.value
                }!!
                pendingCaptchaAction = CaptchaAction.Submit(dataKey)
                val captchaUrl = (body.data as BeanRegisterUserInfo).captcha_url
                emit(AccountVerificationUiEffect.ShowCaptcha(dataKey, captchaUrl))
            }

            else -> emitBodyMessage(body.message)
        }
    }

    /**
     * Mirrors the send failure path: it always clears the flag, but canceled calls stay silent.
     */
    private fun handleSubmitFailure(call: Call<Any>, throwable: Throwable) {
        _uiState.update { state -> state.copy(isSubmitting = false) }
        if (call.isCanceled) {
            return
        }
        KLog2.e(TAG, "验证码校验失败: $throwable")
        emitNetworkError(throwable)
    }

    /**
     * Used when HttpApi returns no call, so the busy flag does not stay set while nothing is in
     * flight.
     */
    private fun onSubmitRequestUnavailable() {
        _uiState.update { state -> state.copy(isSubmitting = false) }
        emit(AccountVerificationUiEffect.ShowToast(R.string.str_net_error))
    }

    /**
     * Checks run in order: blank, then format, then, for contact changes in mode 0, a match
     * against the stored contact. The first failure shows its own toast and returns false.
     */
    private fun validateIdentifier(currentState: AccountVerificationUiState): Boolean {
        val identifier = currentState.identifier.trim()
        if (identifier.isBlank()) {
            val message = if (currentState.isPhone) {
                R.string.str_user_phone_change_item1
            } else {
                R.string.str_user_phone_change_item12
            }
            emit(AccountVerificationUiEffect.ShowToast(message))
            return false
        }

        val isValid = if (currentState.isPhone) {
            UtilsAppRegister.getInstance().isChinesePhoneNumber(identifier)
        } else {
            UtilsAppRegister.getInstance().isValidEmail(identifier)
        }
        if (!isValid) {
            val message = if (currentState.isPhone) {
                R.string.str_register_item11
            } else {
                R.string.str_register_item112
            }
            emit(AccountVerificationUiEffect.ShowToast(message))
            return false
        }

        // In mode 0 the entered contact must equal the one saved for the user; if no user info is
        // stored, the comparison with null fails and the check rejects.
        if (currentState.flow == AccountVerificationFlow.CHANGE_CONTACT && currentState.mode == 0) {
            val currentContact = if (currentState.isPhone) {
                DataStoreUserInfoHolder.userInfo?.mobile
            } else {
                DataStoreUserInfoHolder.userInfo?.email
            }
            if (currentContact != identifier) {
                val message = if (currentState.isPhone) {
                    R.string.str_user_phone_change_item2
                } else {
                    R.string.str_user_phone_change_item22
                }
                emit(AccountVerificationUiEffect.ShowToast(message))
                return false
            }
        }
        return true
    }

    private fun filterIdentifier(value: String, isPhone: Boolean): String {
        return if (isPhone) {
            // Phone keeps digits only and cuts to 11; for example, "138-0000-0000 9" becomes
            // "13800000000".
            value.filter { it.isDigit() }.take(MAX_PHONE_LENGTH)
        } else {
            value.filter { it.isLetterOrDigit() || it in EMAIL_SPECIAL_CHARACTERS }
                .take(MAX_EMAIL_LENGTH)
        }
    }

    /**
     * A missing or blank server message falls back to the generic network error resource.
     */
    private fun emitBodyMessage(message: String?) {
        val text = message?.takeIf { it.isNotBlank() }
        if (text == null) {
            emit(AccountVerificationUiEffect.ShowToast(R.string.str_net_error))
        } else {
            emit(AccountVerificationUiEffect.ShowMessage(text))
        }
    }

    private fun emitNetworkError(throwable: Throwable) {
        // ConnectException and SocketTimeoutException are both IOException subclasses, so any
        // IOException gets the no-network text and everything else gets the generic error.
        val messageResId =
            if (
                throwable is ConnectException ||
                throwable is SocketTimeoutException ||
                throwable is IOException
            ) {
                R.string.str_not_network_tip
            } else {
                R.string.str_net_error
            }
        emit(AccountVerificationUiEffect.ShowToast(messageResId))
    }

    private fun startCountdown() {
        // Example: at an elapsed time of 100,000 ms, the deadline becomes 160,000 ms.
        countdownEndRealtime = SystemClock.elapsedRealtime() + COUNTDOWN_SECONDS * 1_000L
        // Cancels any earlier countdown so that only one loop writes countdownSeconds.
        countdownJob?.cancel()
        countdownJob = viewModelScope.launch {
            while (isActive) {
                val remainingMillis = countdownEndRealtime - SystemClock.elapsedRealtime()
                // Rounds up so a partial second still shows: 59,400 ms left shows 60, and 400 ms
                // shows 1. It reaches 0 only when time is up, which ends the loop and lets
                // requestVerificationCode send again.
                val remainingSeconds = ceil(remainingMillis.coerceAtLeast(0L) / 1_000.0).toInt()
                _uiState.update { state -> state.copy(countdownSeconds = remainingSeconds) }
                if (remainingMillis <= 0L) {
                    break
                }
                // 每 250 毫秒刷新一次剩余秒数。
                delay(250L)
            }
        }
    }

    private fun emit(effect: AccountVerificationUiEffect) {
        // trySend never suspends; if the buffer is full, the effect is dropped rather than
        // blocking the caller, including Retrofit callbacks.
        _effect.trySend(effect)
    }

    override fun onCleared() {
        // Cancels the pending HTTP call and the countdown so that neither updates state after the
        // ViewModel is gone; the canceled call reaches onFailure, which stays silent.
        request?.cancel()
        countdownJob?.cancel()
        super.onCleared()
    }
}
