/*
 * Drives a login screen that signs in with a password or a one-time code, sent to a phone number
 * when the app language is Chinese and to an email otherwise. Screen actions enter through
 * onEvent, which updates the single UiStateLogin flow and mirrors some fields into
 * SavedStateHandle. It then either requests a code through UtilsHttpApi or builds a signed
 * ApiUserLogin that postUserLogin sends with Retrofit. The callback clears the submitting flag and
 * then opens a verification dialog, completes the login by storing the token and user data, or
 * shows the server message. Focus and checkbox-shake effects travel through a small shared flow,
 * and the code countdown is restored from a saved end time.
 */
package com.fenrotia.mobapad.newPro.compose.ui.viewmodel

import android.os.SystemClock
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.config.CloudServer
import com.fenrotia.mobapad.base.CommonApplication
import com.fenrotia.mobapad.http.HttpApi
import com.fenrotia.mobapad.http.entity.RespBody
import com.fenrotia.mobapad.newPro.bean.BeanRegisterUserInfo
import com.fenrotia.mobapad.newPro.compose.bean.BeanVerifyDialogState
import com.fenrotia.mobapad.newPro.compose.bean.UiActionLogin
import com.fenrotia.mobapad.newPro.compose.bean.UiEffectLogin
import com.fenrotia.mobapad.newPro.compose.bean.UiStateLogin
import com.fenrotia.mobapad.newPro.compose.utils.UtilsApiSign
import com.fenrotia.mobapad.newPro.enumType.HttpFilterType
import com.fenrotia.mobapad.newPro.enumType.LiveDataConstants
import com.fenrotia.mobapad.newPro.filter.ApiOneDisposablePwd
import com.fenrotia.mobapad.newPro.filter.ApiUserLogin
import com.fenrotia.mobapad.newPro.kv.DataStoreAppHolder
import com.fenrotia.mobapad.newPro.kv.DataStoreTokenHolder
import com.fenrotia.mobapad.newPro.kv.DataStoreUserInfoHolder
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.UtilsAppRegister
import com.fenrotia.mobapad.newPro.utils.UtilsHttpApi
import com.fenrotia.mobapad.newPro.utils.UtilsLanguages
import com.allaria.lib_compose.BaseViewModel
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds the screen state, one-shot effects, the optional verification dialog, the in-flight login
 * call and the countdown job, all scoped to this ViewModel.
 */
class ViewModelLogin(
    private val savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * Rebuilt from the saved handle on recreation; without saved values the screen starts in
     * password mode with the password visible and the policy unchecked. Password and code text are
     * never written to the handle, so after restoration they come from UiStateLogin's own
     * defaults.
     */
    private val _uiDataState = MutableStateFlow(
        UiStateLogin(
            strAccount = savedStateHandle.get<String>(KEY_ACCOUNT).orEmpty(),
            checkPolicy = savedStateHandle.get<Boolean>(KEY_CHECK_POLICY) ?: false,
            isPwdOrCode = savedStateHandle.get<Boolean>(KEY_PASSWORD_MODE) ?: true,
            isShowPwdVisual = savedStateHandle.get<Boolean>(KEY_PASSWORD_VISIBLE) ?: true
        )
    )
    val uiDataState: StateFlow<UiStateLogin> = _uiDataState.asStateFlow()
    /**
     * There is no replay, so effects emitted while nothing collects are lost; the buffer of 4 lets
     * tryEmit return without suspending while a collector is busy.
     */
    private val _uiEffectLogin = MutableSharedFlow<UiEffectLogin>(extraBufferCapacity = 4)
    val uiEffectLogin: SharedFlow<UiEffectLogin> = _uiEffectLogin.asSharedFlow()
    /**
     * A dialog that was open before recreation reappears, because emitShowVerifyDialog saved both
     * its type and url.
     */
    private val _verifyDialogState = MutableStateFlow(restoredVerifyDialog())
    val verifyDialogState: StateFlow<BeanVerifyDialogState?> = _verifyDialogState.asStateFlow()

    /**
     * Kept only so onCleared can cancel it; both callback paths set it back to null.
     */
    private var loginCall: Call<RespBody<BeanRegisterUserInfo>>? = null
    private var countJob: Job? = null

    /**
     * Runs after the property initializers above, so _uiDataState already exists when
     * restoreCountdown updates it.
     */
    init {
        restoreCountdown()
    }

    fun onEvent(action: UiActionLogin) {
        when (action) {
            is UiActionLogin.FieldChanged -> {
                _uiDataState.update { login ->
                    when (action.field) {
                        UiActionLogin.Field.ACCOUNT -> login.copy(strAccount = action.value)
                        UiActionLogin.Field.PASSWORD -> login.copy(strPwd = action.value)
                        UiActionLogin.Field.CODE -> login.copy(strCode = action.value)
                    }
                }
                // Only the account text is persisted; password and code are kept in memory only.
                if (action.field == UiActionLogin.Field.ACCOUNT) {
                    savedStateHandle[KEY_ACCOUNT] = action.value
                }
            }

            is UiActionLogin.CheckedChanged -> {
                _uiDataState.update { it.copy(checkPolicy = action.checked) }
                savedStateHandle[KEY_CHECK_POLICY] = action.checked
            }

            UiActionLogin.ShowPwdVisual -> {
                // The toggled value is computed once, so the state and the saved handle always
                // receive the same value.
                val newValue = !_uiDataState.value.isShowPwdVisual
                _uiDataState.update { it.copy(isShowPwdVisual = newValue) }
                savedStateHandle[KEY_PASSWORD_VISIBLE] = newValue
            }

            UiActionLogin.TogglePwdOrCode -> {
                val newValue = !_uiDataState.value.isPwdOrCode
                _uiDataState.update { it.copy(isPwdOrCode = newValue) }
                savedStateHandle[KEY_PASSWORD_MODE] = newValue
            }

            is UiActionLogin.DataCaptcha -> _uiDataState.update {
                it.copy(dataCaptcha = action.dataCaptcha)
            }

            UiActionLogin.RequestCode -> {
                // The language check decides both which validator runs and whether the account
                // goes into mobile or email.
                val account = _uiDataState.value.strAccount.trim()
                val isZh = UtilsLanguages.instance.isZh()
                // validateAccount has already focused the field and shown a toast when it returns
                // false.
                if (!validateAccount(account, isZh)) return
                val api = ApiOneDisposablePwd().apply {
                    data = ApiOneDisposablePwd.Bean().apply {
                        if (isZh) mobile = account else email = account
                        captcha_data = _uiDataState.value.dataCaptcha.trim()
                        type = HttpFilterType.login.value
                    }
                    // The sign is set last because it is derived from the fully filled data and
                    // the api's timestamp.
                    sign = UtilsApiSign.generateSign(data, timestamp)
                }
                // Nothing here waits for the result or starts the countdown.
                UtilsHttpApi.getInstance().postRegisterOpt(LiveDataConstants.login.value, api)
                // The captcha value is cleared after each request, so one captcha result is sent
                // at most once.
                onEvent(UiActionLogin.DataCaptcha(""))
            }

            UiActionLogin.SubmitLogin -> {
                val state = _uiDataState.value
                // The isSubmitting flag blocks a second submit while a login call is in flight.
                if (state.isSubmitting || !validateLogin(state)) return
                val account = state.strAccount.trim()
                val isPwdOrCode = state.isPwdOrCode
                val api = ApiUserLogin().apply {
                    data = ApiUserLogin.Bean().apply {
                        if (UtilsLanguages.instance.isZh()) mobile = account else email = account
                        // Exactly one credential is sent: the password in password mode, otherwise
                        // the one-time code.
                        if (isPwdOrCode) password = state.strPwd else otp = state.strCode
                        captcha_data = state.dataCaptcha.trim()
                    }
                    sign = UtilsApiSign.generateSign(data, timestamp)
                }
                postUserLogin(api)
                onEvent(UiActionLogin.DataCaptcha(""))
            }
        }
    }

    /**
     * Both values are saved so that restoredVerifyDialog can rebuild the dialog after recreation.
     */
    fun emitShowVerifyDialog(type: String, url: String) {
        _verifyDialogState.value = BeanVerifyDialogState(liveDataKey = type, url = url)
        savedStateHandle[KEY_VERIFY_TYPE] = type
        savedStateHandle[KEY_VERIFY_URL] = url
    }

    fun dismissVerifyDialog() {
        _verifyDialogState.value = null
        savedStateHandle.remove<String>(KEY_VERIFY_TYPE)
        savedStateHandle.remove<String>(KEY_VERIFY_URL)
    }

    /**
     * A second call during a running countdown is ignored. With the default 60, endTime is now
     * plus 60000 ms on the elapsed-realtime clock, which wall-clock changes do not move.
     */
    fun startCountdown(seconds: Int = 60) {
        if (_uiDataState.value.isCounting) return
        val endTime = SystemClock.elapsedRealtime() + seconds * 1000L
        savedStateHandle[KEY_COUNTDOWN_END] = endTime
        _uiDataState.update { it.copy(isCounting = true) }
        requestFocus(UiEffectLogin.Field.CODE)
        startTicker(endTime)
    }

    fun postUserLogin(api: ApiUserLogin) {
        // The keyboard is hidden before the network check, so it closes even when the request is
        // not sent.
        publishActionKeyboardHide()
        if (!checkNetworkAvailableWithToast()) return
        _uiDataState.update { it.copy(isSubmitting = true) }
        // A null call is treated like a network error, and the submitting flag is reset so the
        // button is usable again.
        @Suppress("UNCHECKED_CAST")
        val call = HttpApi.getInstance().postUserLogin(api) as Call<RespBody<BeanRegisterUserInfo>>?
        if (call == null) {
            _uiDataState.update { it.copy(isSubmitting = false) }
            publishGlobalToastResId(R.string.str_net_error)
            return
        }

        loginCall = call
        call.enqueue(object : Callback<RespBody<BeanRegisterUserInfo>> {
            override fun onResponse(
                call: Call<RespBody<BeanRegisterUserInfo>>,
                response: Response<RespBody<BeanRegisterUserInfo>>
            ) {
                loginCall = null
                // The flag is cleared before any branch, so every response path re-enables
                // submitting.
                _uiDataState.update { it.copy(isSubmitting = false) }
                val body = response.body()
                // A non-2xx status or an empty body both end in the generic network error toast.
                if (!response.isSuccessful || body == null) {
                    publishGlobalToastResId(R.string.str_net_error)
                    return
                }

                when (body.status) {
                    // Server asks for a captcha verification first
                    -1020 -> {
                        // When the response has no captcha_url, a fixed captcha page resolved
                        // through CloudServer.url is used instead.
                        emitShowVerifyDialog(
                            type = LiveDataConstants.login_pwd.value,
                            url = body.data?.captcha_url
                                ?: CloudServer.url("https://cloud.vendor.example/v2/?model=captcha&action=show&captcha_type=slide")
                        )
                    }

                    // Status 1 completes the login; any other status shows the server's message,
                    // or the generic login-failure text when the message is blank.
                    1 -> completeLogin(body.data)
                    else -> publishResponseMessage(body.message, R.string.str_user_login_item4)
                }
            }

            override fun onFailure(call: Call<RespBody<BeanRegisterUserInfo>>, t: Throwable) {
                loginCall = null
                _uiDataState.update { it.copy(isSubmitting = false) }
                // Cancelling from onCleared arrives here, and the early return keeps it from
                // showing a toast.
                if (call.isCanceled) return
                KLog2.e("账号登录请求失败: $t")
                // ConnectException and SocketTimeoutException are both IOException subclasses, so
                // all three branches show the same no-network toast.
                when (t) {
                    is ConnectException,
                    is SocketTimeoutException,
                    is IOException -> publishGlobalToastResId(R.string.str_not_network_tip)

                    else -> publishGlobalToastResId(R.string.str_net_error)
                }
            }
        })
    }

    /**
     * An end time that is still in the future resumes the ticker. For example, with 20 s left at
     * restoration the countdown continues from 20, while an expired end time is simply removed.
     */
    fun restoreCountdown() {
        val endTime = savedStateHandle.get<Long>(KEY_COUNTDOWN_END) ?: return
        if (endTime > SystemClock.elapsedRealtime()) {
            _uiDataState.update { it.copy(isCounting = true) }
            startTicker(endTime)
        } else {
            savedStateHandle.remove<Long>(KEY_COUNTDOWN_END)
        }
    }

    /**
     * Returns a dialog only when both saved values are non-blank.
     */
    fun restoredVerifyDialog(): BeanVerifyDialogState? {
        val type = savedStateHandle.get<String>(KEY_VERIFY_TYPE).orEmpty()
        val url = savedStateHandle.get<String>(KEY_VERIFY_URL).orEmpty()
        if (type.isBlank() || url.isBlank()) return null
        return BeanVerifyDialogState(liveDataKey = type, url = url)
    }

    /**
     * Checks run in order: blank first, then the phone or email format. Any failure focuses the
     * account field and shows its toast, and only the else branch returns true.
     */
    fun validateAccount(account: String, isZh: Boolean): Boolean {
        val resId = when {
            account.isBlank() -> R.string.str_register_item1
            isZh && !UtilsAppRegister.getInstance().isChinesePhoneNumber(account) ->
                R.string.str_register_item11

            !isZh && !UtilsAppRegister.getInstance().isValidEmail(account) ->
                R.string.str_register_item112

            else -> return true
        }
        requestFocus(UiEffectLogin.Field.ACCOUNT)
        publishGlobalToastResId(resId)
        return false
    }

    /**
     * Stops at the first failure: account first, then the field for the active mode, then the
     * policy checkbox. A password must be at least 6 characters and pass isPwd, and a code must be
     * at least 6 digits, so "12345" fails on length.
     */
    fun validateLogin(state: UiStateLogin): Boolean {
        if (!validateAccount(state.strAccount.trim(), UtilsLanguages.instance.isZh())) {
            return false
        }
        if (state.isPwdOrCode) {
            when {
                state.strPwd.isBlank() -> {
                    requestFocus(UiEffectLogin.Field.PASSWORD)
                    publishGlobalToastResId(R.string.str_login_account_item2)
                    return false
                }

                state.strPwd.length < 6 || !UtilsAppRegister.getInstance().isPwd(state.strPwd) -> {
                    requestFocus(UiEffectLogin.Field.PASSWORD)
                    publishGlobalToastResId(R.string.st_error_code_2003)
                    return false
                }
            }
        } else {
            when {
                state.strCode.isBlank() -> {
                    requestFocus(UiEffectLogin.Field.CODE)
                    publishGlobalToastResId(R.string.str_register_item2_tip)
                    return false
                }

                state.strCode.length < 6 ||
                    !UtilsAppRegister.getInstance().isOnlyDigits(state.strCode) -> {
                    requestFocus(UiEffectLogin.Field.CODE)
                    publishGlobalToastResId(R.string.str_register_item22)
                    return false
                }
            }
        }
        // An unchecked policy shakes the checkbox instead of moving focus.
        if (!state.checkPolicy) {
            _uiEffectLogin.tryEmit(UiEffectLogin.ShakePolicyCheckbox)
            publishGlobalToastResId(R.string.str_register_item91)
            return false
        }
        return true
    }

    fun requestFocus(field: UiEffectLogin.Field) {
        _uiEffectLogin.tryEmit(UiEffectLogin.FieldFocus(field))
    }

    /**
     * With a missing or blank token nothing is stored and only the failure toast is shown.
     */
    fun completeLogin(data: BeanRegisterUserInfo?) {
        if (data == null || data.token.isBlank()) {
            publishGlobalToastResId(R.string.str_user_login_item4)
            return
        }
        DataStoreUserInfoHolder.updateAsync(data)
        DataStoreTokenHolder.updateAsync(data.token)
        // HttpApi receives the token directly as well as through the data store.
        HttpApi.getInstance().setToken(CommonApplication.getInstance(), data.token)
        // The login type is recorded as 1 for Chinese and 2 otherwise, and the inside/outside flag
        // is set to match before the success UI and navigation.
        if (UtilsLanguages.instance.isZh()) {
            DataStoreAppHolder.updateLoginTypeAsync(1)
            LiveDataUtilsAppConfig.getInstance().getLiveDataInsideOutside().postValue(true)
        } else {
            DataStoreAppHolder.updateLoginTypeAsync(2)
            LiveDataUtilsAppConfig.getInstance().getLiveDataInsideOutside().postValue(false)
        }
        showUiStateSuccess(data)
        LiveDataUtilsAppConfig.getInstance().getLiveDataLoginStates().postValue(true)
        publishGlobalToastResId(R.string.str_user_login_item6)
        navigateBack()
    }

    /**
     * A blank or null server message falls back to the given string resource.
     */
    fun publishResponseMessage(message: String?, fallbackResId: Int) {
        if (message.isNullOrBlank()) {
            publishGlobalToastResId(fallbackResId)
        } else {
            publishGlobalToast(message)
        }
    }

    /**
     * Any earlier ticker is cancelled first, so only one loop ever updates remainingSec. Each pass
     * re-reads the clock, and the 500 ms delay keeps the shown second at most half a second late.
     */
    fun startTicker(endTime: Long) {
        countJob?.cancel()
        countJob = viewModelScope.launch {
            while (true) {
                val remainingMs = endTime - SystemClock.elapsedRealtime()
                if (remainingMs <= 0L) {
                    _uiDataState.update { it.copy(isCounting = false, remainingSec = 0) }
                    savedStateHandle.remove<Long>(KEY_COUNTDOWN_END)
                    return@launch
                }
                // Round the remaining time up to whole seconds
                val countdown = ((remainingMs + 999L) / 1000L).toInt()
                _uiDataState.update { it.copy(remainingSec = countdown) }
                delay(500L)
            }
        }
    }

    public override fun onCleared() {
        // Cancelling the call routes it to onFailure, where the isCanceled check suppresses the
        // toast.
        loginCall?.cancel()
        countJob?.cancel()
        super.onCleared()
    }

    /**
     * Keys in the SavedStateHandle; each value saved under one is read back by the initial state,
     * restoreCountdown or restoredVerifyDialog.
     */
    companion object {
        private const val KEY_ACCOUNT = "login_account"
        private const val KEY_PASSWORD_MODE = "login_password_mode"
        private const val KEY_PASSWORD_VISIBLE = "login_password_visible"
        private const val KEY_CHECK_POLICY = "login_check_policy"
        private const val KEY_COUNTDOWN_END = "login_countdown_end"
        private const val KEY_VERIFY_TYPE = "login_verify_type"
        private const val KEY_VERIFY_URL = "login_verify_url"
    }
}
