/*
 * Drives a registration screen: it keeps the form in a StateFlow of UiStateRegister, sends one-off
 * UI effects (field focus, checkbox shake) through a SharedFlow, and stores a captcha verification
 * dialog state in a separate StateFlow. The checkbox, the password visibility flags, the account,
 * the countdown end time and the open dialog are mirrored into SavedStateHandle and restored
 * during construction, so they survive process recreation. onEvent validates input and then either
 * fires the send-code request or builds a signed ApiUserRegister that postRegister enqueues
 * through Retrofit. The response either opens the captcha dialog, completes the login through
 * completeRegistration, or shows the server message. A polling coroutine drives the code countdown
 * from a stored end timestamp.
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
import com.fenrotia.mobapad.newPro.compose.bean.UiActionRegister
import com.fenrotia.mobapad.newPro.compose.bean.UiEffectRegister
import com.fenrotia.mobapad.newPro.compose.bean.UiStateRegister
import com.fenrotia.mobapad.newPro.compose.utils.UtilsApiSign
import com.fenrotia.mobapad.newPro.enumType.HttpFilterType
import com.fenrotia.mobapad.newPro.enumType.LiveDataConstants
import com.fenrotia.mobapad.newPro.filter.ApiOneDisposablePwd
import com.fenrotia.mobapad.newPro.filter.ApiUserRegister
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
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 说明：Compose 注册 ViewModel，负责管理注册流程的 UI 状态（表单内容、倒计时等）
 * 并处理来自交互层的事件，协调与底层网络、存储层的协作
 */
class ViewModelRegister(
    val savedStateHandle: SavedStateHandle
) : BaseViewModel() {
    companion object

    /**
     * Holds the register request while it is in flight so onCleared can cancel it; both callbacks
     * reset it to null when they run.
     */
    var registerCall: Call<RespBody<BeanRegisterUserInfo>>? = null

    //协程中启动的倒计时任务
    private var countJob: Job? = null

    //私有的、可变的 MutableStateFlow 来持有状态
    private val _uiDataState  = MutableStateFlow(
        UiStateRegister(
            checkPolicy = savedStateHandle["register_check_policy"] ?: false,
            showPwdVisual = savedStateHandle["register_password_visible"] ?: true,
            showPwdVisual2 = savedStateHandle["register_password_confirm_visible"] ?: true,
            strAccount = savedStateHandle["register_account"] ?: "",
        )
    )
    //对外的、不可变的只读 StateFlow，这是最佳实践
    val uiDataState: StateFlow<UiStateRegister> = _uiDataState.asStateFlow()

    /**
     * There is no replay, so effects emitted while nothing collects are lost. With collectors
     * attached, four buffered slots let tryEmit succeed without suspending; once the buffer is
     * full, tryEmit returns false and the effect is dropped.
     */
    private val _uiEffectRegister = MutableSharedFlow<UiEffectRegister>(extraBufferCapacity = 4)
    val uiEffectRegister: SharedFlow<UiEffectRegister> = _uiEffectRegister.asSharedFlow()

    /**
     * Initialised from SavedStateHandle, so a captcha dialog that was open before process death
     * shows again. This works because savedStateHandle is a constructor property and is already
     * set here.
     */
    private val _dialogStateVerify = MutableStateFlow<BeanVerifyDialogState?>(restoredVerifyDialog())
    val dialogStateVerify: StateFlow<BeanVerifyDialogState?> = _dialogStateVerify.asStateFlow()

    /**
     * Kotlin runs this block after the property initializers above it, so _uiDataState and
     * countJob already exist when restoreCountdown updates them. Moving the block above those
     * declarations would touch uninitialised fields.
     */
    init {
        //恢复倒计时
        restoreCountdown()
    }

    /**
     * 触发输入框焦点请求。
     */
    fun requestFocus(field: UiEffectRegister.Field) {
        // The Boolean result of tryEmit is ignored, so a focus request can be silently dropped
        // when the buffer is full.
        _uiEffectRegister.tryEmit(UiEffectRegister.FieldFocus(field))
    }

    /**
     * 处理来自 Composable 的 UI 事件。
     */
    fun onEvent(event: UiActionRegister){
        when (event) {
            is UiActionRegister.FieldChanged -> {
                // update applies the copy atomically, so concurrent updates from the ticker
                // coroutine or the network callbacks are not overwritten.
                _uiDataState.update { current ->
                    when (event.field) {
                        UiActionRegister.Field.ACCOUNT -> current.copy(strAccount = event.value)
                        UiActionRegister.Field.PASSWORD -> current.copy(strPwd = event.value)
                        UiActionRegister.Field.PASSWORD2 -> current.copy(strPwd2 = event.value)
                        UiActionRegister.Field.CODE -> current.copy(strCode = event.value)
                    }
                }
                // Only the account is written to SavedStateHandle; the password, confirmation and
                // code fields start empty again after process recreation.
                if (event.field == UiActionRegister.Field.ACCOUNT) {
                    savedStateHandle["register_account"] = event.value
                }
            }
            is UiActionRegister.RequestCode -> {
                val account = uiDataState.value.strAccount.trim()
                // The language decides both the validation rule (phone number or email) and which
                // bean field receives the account, so the two always agree.
                val isZh = UtilsLanguages.instance.isZh()

                //判断当前账号是否为空
                if (account.isNullOrBlank()) {
                    requestFocus(UiEffectRegister.Field.ACCOUNT)
                    publishGlobalToastResId(R.string.str_register_item1)
                    return
                }

                // 判断手机号是否正确
                if (isZh) {
                    if (!UtilsAppRegister.getInstance().isChinesePhoneNumber(account)) {
                        requestFocus(UiEffectRegister.Field.ACCOUNT)
                        publishGlobalToastResId(R.string.str_register_item11)
                        return
                    }
                }
                else {
                    if (!UtilsAppRegister.getInstance().isValidEmail(account)) {
                        requestFocus(UiEffectRegister.Field.ACCOUNT)
                        publishGlobalToastResId(R.string.str_register_item112)
                        return
                    }
                }

                val apiSendCode = ApiOneDisposablePwd()
                val dataOneDisposablePwd = ApiOneDisposablePwd.Bean()

                //说明：不会同时存在手机号和邮箱号
                dataOneDisposablePwd.run {
                    if(isZh){
                        this.mobile = account
                    }
                    else{
                        this.email = account
                    }

                    //注意：如果不进行滑动验证，此时是没有值的
                    this.captcha_data = uiDataState.value.dataCaptcha.trim()

                    this.type = HttpFilterType.register.value
                }

                //添加数据
                apiSendCode.data = dataOneDisposablePwd

                //生成签名
                apiSendCode.sign = UtilsApiSign.generateSign(apiSendCode.data, apiSendCode.timestamp)

                //请求发送验证码的接口
                viewModelScope.launch {
                    // Any response to the send-code request is handled by the utility under the
                    // register key, not in this class.
                    UtilsHttpApi.getInstance().postRegisterOpt(LiveDataConstants.register.value, apiSendCode)
                }

                //请求后清空滑动验证数据
                _uiDataState.update { it.copy(dataCaptcha = "") }
            }
            is UiActionRegister.ShowPwdVisual -> {
                // The toggle reads the current flag and writes its inverse. The restored default
                // is true, so the first tap on a fresh screen sets the flag to false.
                val newVisibility = !_uiDataState.value.showPwdVisual
                _uiDataState.update { it.copy(showPwdVisual = newVisibility) }
                savedStateHandle["register_password_visible"] = newVisibility
            }
            is UiActionRegister.ShowPwdVisual2 -> {
                val newVisibility2 = !_uiDataState.value.showPwdVisual2
                _uiDataState.update { it.copy(showPwdVisual2 = newVisibility2) }
                savedStateHandle["register_password_confirm_visible"] = newVisibility2
            }
            is UiActionRegister.DataCaptcha -> {
                _uiDataState.update { it.copy(dataCaptcha = event.dataCaptcha) }
            }
            is UiActionRegister.CheckedChanged -> {
                _uiDataState.update { it.copy(checkPolicy = event.checked) }
                savedStateHandle["register_check_policy"] = event.checked
            }
            is UiActionRegister.SubmitRegister -> {
                // Prevents a second submit while postRegister has a request in flight; the flag is
                // cleared in every exit path of postRegister.
                if (uiDataState.value.isSubmitting) return

                // One snapshot is taken so that every check below and the request body use the
                // same state, even if fields change meanwhile.
                val currentState = uiDataState.value

                //1. 账号不能为空
                val account = currentState.strAccount?.trim().orEmpty()
                val isZh = UtilsLanguages.instance.isZh()
                // Checks run in a fixed order: account, code, password, confirmation, match,
                // policy. Only the first failure is reported, and it focuses the matching field
                // and shows a toast.
                if (account.isBlank()) {
                    requestFocus(UiEffectRegister.Field.ACCOUNT)
                    publishGlobalToastResId(R.string.str_register_item1)
                    return
                }

                //2. 检查你手机号的合法性
                if(isZh){
                    if(!UtilsAppRegister.getInstance().isChinesePhoneNumber(account)){
                        requestFocus(UiEffectRegister.Field.ACCOUNT)
                        publishGlobalToastResId(R.string.str_register_item11)
                        return
                    }
                }
                else{
                    if(!UtilsAppRegister.getInstance().isValidEmail(account)){
                        requestFocus(UiEffectRegister.Field.ACCOUNT)
                        publishGlobalToastResId(R.string.str_register_item112)
                        return
                    }
                }

                //3. 验证码判断
                var code = currentState.strCode?.trim().orEmpty()
                if (code.isBlank()) {
                    requestFocus(UiEffectRegister.Field.CODE)
                    publishGlobalToastResId(R.string.str_register_item2_tip)
                    return
                }
                // Only a minimum length is enforced. For example, "12345" is rejected, while
                // "123456" and longer codes pass on to the password checks.
                if(code.length < 6){
                    requestFocus(UiEffectRegister.Field.CODE)
                    publishGlobalToastResId(R.string.str_register_item22)
                    return
                }

                //4. 是否为空，
                val strPwd = currentState.strPwd?.trim().orEmpty()
                val strPwd2 = currentState.strPwd2?.trim().orEmpty()

                if (strPwd.isBlank()) {
                    requestFocus(UiEffectRegister.Field.PASSWORD)
                    publishGlobalToastResId(R.string.str_register_item4)
                    return
                }

                //5. 合法性
                if (!UtilsAppRegister.getInstance().isRightPwd(strPwd)) {
                    requestFocus(UiEffectRegister.Field.PASSWORD)
                    publishGlobalToastResId(R.string.str_register_item42)
                    return
                }

                if (strPwd2.isBlank()) {
                    requestFocus(UiEffectRegister.Field.PASSWORD2)
                    publishGlobalToastResId(R.string.str_register_item41)
                    return
                }
                if (!UtilsAppRegister.getInstance().isRightPwd(strPwd2)) {
                    requestFocus(UiEffectRegister.Field.PASSWORD2)
                    publishGlobalToastResId(R.string.str_register_item42)
                    return
                }

                //6.判断两次密码是否一致
                if (strPwd != strPwd2) {
                    requestFocus(UiEffectRegister.Field.PASSWORD2)
                    publishGlobalToastResId(R.string.str_register_item43)
                    return
                }

                //7. 用户协议
                if (!currentState.checkPolicy) {
                    // 触发抖动副作用，将手指引向复选框
                    _uiEffectRegister.tryEmit(UiEffectRegister.ShakePolicyCheckbox)
                    // 同时保留 Toast 提示
                    publishGlobalToastResId(R.string.str_register_item91)
                    return
                }

                val apiRegister = ApiUserRegister()
                val dataRegister = ApiUserRegister.Bean()

                dataRegister.run {
                    if(isZh){
                        this.mobile = account
                    }
                    else{
                        this.email = account
                    }
                    // strPwd2 is sent, which equals strPwd at this point because of the match
                    // check above.
                    this.password = strPwd2
                    this.otp = code

                    //[可选]滑块验证过的值
                    this.captcha_data = currentState.dataCaptcha

                    this.devices = event.devices
                }
                apiRegister.data = dataRegister
                apiRegister.sign = UtilsApiSign.generateSign(apiRegister.data, apiRegister.timestamp)


                // postRegister can return early (no network, null call). The captcha is still
                // cleared on the next line in those cases, so a retry needs fresh slide
                // verification.
                postRegister(apiRegister)

                //提交后清空滑动验证数据
                onEvent(UiActionRegister.DataCaptcha(""))
            }
        }
    }

    /**
     * 接口走的注册接口
     */
    private fun postRegister(register: ApiUserRegister) {

        //先把软键盘关闭
        publishActionKeyboardHide()

        // This returns before isSubmitting is set, so the submit guard does not stay locked when
        // offline.
        if (!checkNetworkAvailableWithToast()) return

        _uiDataState.update { it.copy(isSubmitting = true) }

        @Suppress("UNCHECKED_CAST")
        val call = HttpApi.getInstance().postRegister(register) as Call<RespBody<BeanRegisterUserInfo>>?

        if (call == null) {
            _uiDataState.update { it.copy(isSubmitting = false) }
            publishGlobalToastResId(R.string.str_net_error)
            return
        }

        registerCall = call

        // On Android, Retrofit delivers these callbacks on the main thread; state updates and
        // toasts are issued from there.
        call.enqueue(object : Callback<RespBody<BeanRegisterUserInfo>> {

            override fun onFailure(call: Call<RespBody<BeanRegisterUserInfo>>, t: Throwable) {
                registerCall = null
                _uiDataState.update { it.copy(isSubmitting = false) }
                // When onCleared has cancelled the call, isSubmitting and registerCall are still
                // reset, but no toast is shown for a screen that is gone.
                if (call.isCanceled) return
                KLog2.e("账号注册请求失败: $t")
                // ConnectException and SocketTimeoutException are both subclasses of IOException,
                // so any I/O failure gives the no-network message. Other throwables, such as
                // conversion errors, give the generic error.
                if (t is ConnectException || t is SocketTimeoutException || t is IOException) {
                    publishGlobalToastResId(R.string.str_not_network_tip)
                } else {
                    publishGlobalToastResId(R.string.str_net_error)
                }
            }

            override fun onResponse(
                call: Call<RespBody<BeanRegisterUserInfo>>,
                response: Response<RespBody<BeanRegisterUserInfo>>
            ) {
                registerCall = null
                _uiDataState.update { it.copy(isSubmitting = false) }

                val body = response.body()
                // A non-2xx status or an empty body is treated as a generic network error, before
                // the status code in the body is read.
                if (!response.isSuccessful || body == null) {
                    publishGlobalToastResId(R.string.str_net_error)
                    return
                }

                // Status -1020 requests slide verification: the dialog opens with the
                // server-supplied captcha_url or a built-in fallback, keyed by register_response.
                // Status 1 means success; any other status shows the server message.
                when (body.status) {
                    // 需要滑动验证
                    -1020 -> {
                        showVerifyDialog(
                            type = LiveDataConstants.register_response.value,
                            url = body.data?.captcha_url
                                ?: CloudServer.url("https://captcha.example/v2/?model=captcha&action=show&captcha_type=slide")
                        )
                        return
                    }

                    1 -> {
                        completeRegistration(body.data)
                        return
                    }

                    else -> {
                        publishResponseMessage(body.message)
                        return
                    }
                }
            }
        })
    }

    /**
     * The end time is stored as a SystemClock.elapsedRealtime value, so the countdown is not
     * affected by wall-clock changes. If the time has already passed, the stale key is removed
     * instead of restarting the ticker.
     */
    private fun restoreCountdown() {
        val end = savedStateHandle.get<Long>("register_countdown_end") ?: return
        if (end > SystemClock.elapsedRealtime()) {
            _uiDataState.update { it.copy(isCounting = true) }
            startTicker(end)
        } else {
            savedStateHandle.remove<Long>("register_countdown_end")
        }
    }

    /**
     * 触发验证码倒计时，内部逻辑会防抖并聚焦验证码输入框。
     */
    fun startCountdown(totalSeconds: Int = 60) {
        // Repeated calls during a running countdown are ignored, so the end time cannot be pushed
        // back.
        if (_uiDataState.value.isCounting) return
        // The multiplication is done in Long; for the default 60 it adds 60000 ms to the current
        // elapsed time.
        val endTs = SystemClock.elapsedRealtime() + totalSeconds * 1000L
        savedStateHandle["register_countdown_end"] = endTs
        _uiDataState.update { it.copy(isCounting = true) }
        requestFocus(UiEffectRegister.Field.CODE)
        startTicker(endTs)
    }

    /**
     * The state is also written to SavedStateHandle so that restoredVerifyDialog can recreate the
     * dialog after process death.
     */
    fun showVerifyDialog(type: String, url: String) {
        _dialogStateVerify.value = BeanVerifyDialogState(liveDataKey = type, url = url)
        savedStateHandle["register_verify_type"] = type
        savedStateHandle["register_verify_url"] = url
    }

    /**
     * Clears both the live state and the saved keys; otherwise the dialog would reappear on the
     * next recreation.
     */
    fun dismissVerifyDialog() {
        _dialogStateVerify.value = null
        savedStateHandle.remove<String>("register_verify_type")
        savedStateHandle.remove<String>("register_verify_url")
    }

    private fun restoredVerifyDialog(): BeanVerifyDialogState? {
        val type = savedStateHandle.get<String>("register_verify_type").orEmpty()
        val url = savedStateHandle.get<String>("register_verify_url").orEmpty()
        // Both values must be non-blank; a half-saved pair yields no dialog.
        if (type.isBlank() || url.isBlank()) return null
        return BeanVerifyDialogState(liveDataKey = type, url = url)
    }

    /**
     * A missing body or blank token is treated as a failure, with no state changed. Otherwise it
     * saves user info and token asynchronously, sets the token on HttpApi and posts login
     * LiveData. It records the login type (1 for Chinese locale, 2 otherwise), shows a success
     * toast and navigates back.
     */
    fun completeRegistration(beanRegisterUserInfo: BeanRegisterUserInfo?) {
        if (beanRegisterUserInfo == null || beanRegisterUserInfo.token.isBlank()) {
            publishGlobalToastResId(R.string.str_net_error)
            return
        }

        DataStoreUserInfoHolder.updateAsync(beanRegisterUserInfo)
        DataStoreTokenHolder.updateAsync(beanRegisterUserInfo.token)

        HttpApi.getInstance().setToken(CommonApplication.getInstance(), beanRegisterUserInfo.token)

        // postValue is used, which LiveData accepts from any thread.
        LiveDataUtilsAppConfig.getInstance().liveRegisterUserInfo.postValue(beanRegisterUserInfo)
        LiveDataUtilsAppConfig.getInstance().liveDataLoginStates.postValue(true)

        val isZh = UtilsLanguages.instance.isZh()
        if(isZh){
            //更新记录用户登录方式：1表示国内登录
            DataStoreAppHolder.updateLoginTypeAsync(1)

            //记录当前是国内账号登录
            LiveDataUtilsAppConfig.getInstance().liveDataInsideOutside.postValue(true)
        }
        else{
            //更新记录用户登录方式：2表示国外登录
            DataStoreAppHolder.updateLoginTypeAsync(2)

            //记录当前是国外账号登录
            LiveDataUtilsAppConfig.getInstance().liveDataInsideOutside.postValue(false)
        }

        publishGlobalToastResId(R.string.str_register_title_success)

        navigateBack()
    }

    /**
     * Prefers the server's text; a null or blank message falls back to the generic error string.
     */
    fun publishResponseMessage(message: String?) {
        if (!message.isNullOrBlank()) {
            publishGlobalToast(message)
        } else {
            publishGlobalToastResId(R.string.str_net_error)
        }
    }

    /**
     * The previous ticker is cancelled first, so restoreCountdown and startCountdown never leave
     * two loops writing remainingSec.
     */
    private fun startTicker(endTs: Long) {
        countJob?.cancel()
        countJob = viewModelScope.launch {
            while (true) {
                val remainingMs = endTs - SystemClock.elapsedRealtime()
                if (remainingMs <= 0) {
                    _uiDataState.update { it.copy(isCounting = false, remainingSec = 0) }
                    savedStateHandle.remove<Long>("register_countdown_end")
                    break
                }

                // Rounding is up, so the display reads 60 at the start and 1 until the very end.
                // For example, 59001 ms gives (59001+999)/1000 = 60, and 1 ms gives 1. With the
                // 500 ms poll, each change shows up within about half a second.
                val seconds = ((remainingMs + 999) / 1000).toInt()
                _uiDataState.update { it.copy(remainingSec = seconds) }
                delay(500)
            }
        }
    }

    /**
     * Cancelling the call makes onFailure take its isCanceled branch. Cancelling the job stops the
     * ticker, although viewModelScope would cancel it anyway.
     */
    override fun onCleared() {
        registerCall?.cancel()
        countJob?.cancel()
        super.onCleared()
    }
}
