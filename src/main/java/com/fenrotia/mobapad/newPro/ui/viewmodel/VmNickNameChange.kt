/*
 * Tracks the nickname being edited in a StateFlow and sends one-shot toasts and a save-success
 * signal through a buffered channel. The screen seeds the original name once through
 * setInitialNickName. Each edit is filtered by onInputNickNameChanged, which also decides whether
 * saving is allowed. save re-validates the text and builds a signed request. postNickName sends
 * that request, clears isSaving on every callback and, on success, publishes the returned user
 * info to the app-wide user-info LiveData.
 */
package com.fenrotia.mobapad.newPro.ui.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.base.CommonViewModel
import com.fenrotia.mobapad.http.HttpApi
import com.fenrotia.mobapad.http.entity.RespBody
import com.fenrotia.mobapad.newPro.bean.BeanRegisterUserInfo
import com.fenrotia.mobapad.newPro.filter.ApiUserNicknameFilter
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils
import com.fenrotia.mobapad.newPro.utils.UtilsApiSignOld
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
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class VmNickNameChange(application: Application) : CommonViewModel(application) {
    /**
     * Only the first setInitialNickName call takes effect, so later calls cannot overwrite what
     * the user has already typed.
     */
    private var isInitialStateSet = false
    private val httpApi: HttpApi = HttpApi.getInstance()
    private val userImg = MutableLiveData<String>()
    private val _uiState = MutableStateFlow(NickNameUiState())
    val uiState: StateFlow<NickNameUiState> = _uiState.asStateFlow()

    /**
     * receiveAsFlow hands each effect to a single collector. The buffer lets sendEffect queue
     * effects while no collector is active.
     */
    private val _uiEffect = Channel<NickNameUiEffect>(Channel.BUFFERED)
    val uiEffect: Flow<NickNameUiEffect> = _uiEffect.receiveAsFlow()

    fun setInitialNickName(nickName: String) {
        if (isInitialStateSet) {
            return
        }
        isInitialStateSet = true
        val safeOriginal = nickName.trim()
        _uiState.update { current ->
            current.copy(
                originalNickName = safeOriginal,
                inputNickName = safeOriginal,
                isSaveEnabled = false
            )
        }
    }

    fun onInputNickNameChanged(input: String) {
        val current = _uiState.value
        val filtered = StringBuilder()
        var hasInvalid = false
        var hasOverflow = false
        // Whitespace is dropped silently; other disallowed characters are dropped with a hint,
        // and input stops at 16 characters.
        for (char in input) {
            if (char.isWhitespace()) {
                continue
            }
            if (!ALLOWED_CHARACTERS_REGEX.matches(char.toString())) {
                hasInvalid = true
                continue
            }
            // The length is checked before appending, so 16 characters are kept. Overflow is
            // flagged only when a 17th allowed character arrives, and the rest of the input is
            // ignored.
            if (filtered.length >= 16) {
                hasOverflow = true
                break
            }
            filtered.append(char)
        }
        when {
            hasInvalid -> sendEffect(NickNameUiEffect.ShowToastRes(R.string.str_input_type_tip))
            hasOverflow -> sendEffect(NickNameUiEffect.ShowToastRes(R.string.str_nickname_length_tip))
        }
        val safeInput = filtered.toString()
        // Saving stays off when the filtered text equals the original. For example, original "Tom"
        // with input "Tom" gives false, and "Tom2" gives true.
        val canSave = safeInput.isNotBlank() && safeInput != current.originalNickName
        // latest is copied rather than the earlier snapshot, so fields changed in between, such as
        // isSaving, are not rolled back.
        _uiState.update { latest ->
            latest.copy(
                inputNickName = safeInput,
                isSaveEnabled = canSave
            )
        }
    }

    /**
     * The original name is kept, so typing it again still leaves saving disabled.
     */
    fun clearInput() {
        _uiState.update { current ->
            current.copy(inputNickName = "", isSaveEnabled = false)
        }
    }

    /**
     * The checks run in order (empty, length 2..16, allowed characters, save already running), and
     * only the first failing check shows a toast. For example, "A" gets the length hint.
     */
    fun save() {
        val current = _uiState.value
        val previousName = current.inputNickName.trim()
        if (previousName.isEmpty()) {
            sendEffect(NickNameUiEffect.ShowToastRes(R.string.str_nickname_tip))
            return
        }
        if (previousName.length < 2 || previousName.length > 16) {
            sendEffect(NickNameUiEffect.ShowToastRes(R.string.str_nickname_length_tip))
            return
        }
        if (!ALLOWED_CHARACTERS_REGEX.matches(previousName)) {
            sendEffect(NickNameUiEffect.ShowToastRes(R.string.str_input_type_tip))
            return
        }
        if (current.isSaving) {
            return
        }
        // data must be assigned before sign, because the signature is computed from data's field
        // map together with the filter's timestamp.
        val filter = ApiUserNicknameFilter().apply {
            data = ApiUserNicknameFilter.Bean().apply {
                nickname = previousName
            }
            sign = UtilsApiSignOld.generateSign(UtilsApiSignOld.toFieldMap(data), timestamp)
        }
        postNickName(filter)
    }

    fun postNickName(api: ApiUserNicknameFilter) {
        // isSaving is set before the request, so a second save() while this one is pending returns
        // early.
        _uiState.update { current ->
            current.copy(isSaving = true)
        }
        // If postNickName returns null, no callback ever runs, so isSaving is reset at the end.
        httpApi.postNickName(api)?.enqueue(object : Callback<RespBody<BeanRegisterUserInfo>> {
            override fun onFailure(call: Call<RespBody<BeanRegisterUserInfo>>, t: Throwable) {
                _uiState.update { current ->
                    current.copy(isSaving = false)
                }
                t.printStackTrace()
                // ConnectException and SocketTimeoutException are both IOException subclasses, so
                // every IOException gets the no-network toast, and any other throwable gets the
                // generic error toast.
                if (t is ConnectException || t is SocketTimeoutException || t is IOException) {
                    sendEffect(NickNameUiEffect.ShowToastRes(R.string.str_not_network_tip))
                } else {
                    sendEffect(NickNameUiEffect.ShowToastRes(R.string.str_net_error))
                }
            }

            override fun onResponse(
                call: Call<RespBody<BeanRegisterUserInfo>>,
                response: Response<RespBody<BeanRegisterUserInfo>>
            ) {
                _uiState.update { current ->
                    current.copy(isSaving = false)
                }
                if (!response.isSuccessful) {
                    sendEffect(NickNameUiEffect.ShowToastRes(R.string.str_net_error))
                    return
                }
                val body = response.body()
                if (body == null) {
                    sendEffect(NickNameUiEffect.ShowToastRes(R.string.str_net_error))
                    return
                }
                KLog2.i("VmNickNameChange", "postNickName onResponse body: ${MyGsonUtils.getInstance().toJson(body)}")
                // A status other than 1 counts as a server-side rejection. Its message is shown if
                // present; otherwise no toast appears.
                if (body.status != 1) {
                    body.message?.let { sendEffect(NickNameUiEffect.ShowToast(it)) }
                    return
                }
                val info = body.data
                if (info != null) {
                    // postValue is used because it may be called off the main thread.
                    LiveDataUtilsAppConfig.getInstance().liveHttpUserInfo.postValue(info)
                }
                sendEffect(NickNameUiEffect.ShowToastRes(R.string.str_nickname_tip3))
                sendEffect(NickNameUiEffect.SaveSuccess)
            }
        }) ?: _uiState.update { current -> current.copy(isSaving = false) }
    }

    /**
     * A coroutine is launched so non-suspending callers can send. It is cancelled when the
     * ViewModel is cleared.
     */
    fun sendEffect(effect: NickNameUiEffect) {
        viewModelScope.launch {
            _uiEffect.send(effect)
        }
    }

    companion object {
        /**
         * Matches the whole string against letters of any script and ASCII digits only.
         */
        private val ALLOWED_CHARACTERS_REGEX = Regex("^[\\p{L}0-9]+$")
    }
}
