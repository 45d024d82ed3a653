package com.fenrotia.mobapad.newPro.ui.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.luck.picture.lib.entity.LocalMedia

import com.fenrotia.mobapad.base.CommonViewModel

import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.base.CommonApplication
import com.fenrotia.mobapad.http.HttpApi
import com.fenrotia.mobapad.http.entity.RespBody
import com.fenrotia.mobapad.newPro.bean.BeanRegisterUserInfo
import com.fenrotia.mobapad.newPro.filter.ApiUserInfoDetailFilter
import com.fenrotia.mobapad.newPro.kv.DataStoreTokenHolder
import com.fenrotia.mobapad.newPro.kv.DataStoreUserInfoHolder
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils
import com.fenrotia.mobapad.newPro.utils.UtilsApiSignOld
import com.fenrotia.mobapad.newPro.utils.UtilsAppRegister
import com.fenrotia.mobapad.newPro.utils.UtilsPhoneSetting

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

/**
 * 个人中心页 ViewModel。
 * 使用 StateFlow + Channel 管理页面状态、页面效果和用户资料刷新。
 */
class VmPersonalCenter(application: Application) : CommonViewModel(application) {

    /** 私有状态流：承载页面可消费的显示状态。 */
    private val _uiState = MutableStateFlow(
        PersonalCenterUiState().withUserInfo(DataStoreUserInfoHolder.userInfo)
    )
    /** 公开状态流：供页面收集最新状态。 */
    val uiState: StateFlow<PersonalCenterUiState> = _uiState.asStateFlow()

    /** 事件通道：承载一次性页面效果，例如关闭页面和提示消息。 */
    private val _effect = Channel<PersonalCenterUiEffect>(Channel.BUFFERED)
    /** 事件流：供页面收集一次性副作用。 */
    val effect: Flow<PersonalCenterUiEffect> = _effect.receiveAsFlow()

    /** The avatar picked on the View-based personal centre (AtyPersonalCenter observes it). */
    val userImg = MutableLiveData<LocalMedia?>()

    /** 页面是否已经完成最初初始化，避免重复执行初始化。 */
    private var initialized = false
    /** 首次初始化完成前收到的刷新命令会在初始化完成后补发一次。 */
    private var refreshAfterInitialization = false
    /** 当前用户资料请求句柄，便于离开页面时及时取消。 */
    private var userInfoRequest: Call<*>? = null

    /**
     * 初始化个人中心页数据。
     *
     * @param serializedUserInfo 启动页面时传入的用户资料 JSON，可为空白。
     */
    fun initialize(serializedUserInfo: String) {
        // Re-entry is ignored, so a page that calls this again, for example after a configuration
        // change, keeps the state it already has.
        if (initialized) {
            return
        }
        // The flag is set before any parsing, so a requestUserInfoRefresh made during the rest of
        // this method goes straight to loadUserInfo instead of being deferred.
        initialized = true

        // 优先使用页面启动参数里的用户资料，失败时再兜底读取本地缓存。
        val startupUserInfo = serializedUserInfo.takeIf(String::isNotBlank)?.let { encoded ->
            runCatching {
                // A malformed string throws and is logged, and the result falls back to the cached
                // DataStore user; a JSON literal null also falls through to the cache through the
                // elvis.
                MyGsonUtils.getInstance().fromJson(encoded, BeanRegisterUserInfo::class.java)
            }.onFailure { error ->
                KLog2.e(TAG, "解析个人中心启动参数失败: ${error.message}")
            }.getOrNull()
        } ?: DataStoreUserInfoHolder.userInfo

        // Parsed startup info is written back to DataStore through updateUserInfo, so it replaces
        // the cached copy as well as the screen state.
        if (startupUserInfo != null) {
            updateUserInfo(startupUserInfo)
        }

        // 没有任何用户资料，或初始化前已请求过刷新时，拉取一次最新用户资料。
        if (startupUserInfo == null || refreshAfterInitialization) {
            // The deferred flag is cleared first, so the refresh queued before initialization runs
            // only once.
            refreshAfterInitialization = false
            loadUserInfo()
        }
    }

    /**
     * 当应用内登录状态发生变化时刷新页面表现：未登录时关闭页面，已登录时刷新资料。
     *
     * @param isLoggedIn 当前是否已登录。
     */
    fun onLoginStateChanged(isLoggedIn: Boolean) {
        // A logged-out state needs no network call; the page is simply asked to close.
        if (!isLoggedIn) {
            emit(PersonalCenterUiEffect.ClosePage)
            return
        }
        requestUserInfoRefresh()
    }

    /**
     * 请求刷新已登录用户资料；尚未初始化时延后到初始化完成后执行。
     */
    fun requestUserInfoRefresh() {
        // A refresh that arrives before initialize is remembered rather than dropped, and
        // initialize then fires it with loadUserInfo.
        if (!initialized) {
            refreshAfterInitialization = true
            return
        }
        loadUserInfo()
    }

    /**
     * 接收外部已拿到的用户资料并直接渲染。
     *
     * @param userInfo 最新用户资料。
     */
    fun acceptExternalUserInfo(userInfo: BeanRegisterUserInfo) {
        // This goes through the same path as a network result, so DataStore and the token are
        // updated too, not only the screen.
        updateUserInfo(userInfo)
    }

    /**
     * 处理当前账号注销事件，直接关闭个人中心页。
     */
    fun onAccountLoggedOff() {
        emit(PersonalCenterUiEffect.ClosePage)
    }

    /**
     * 打开退出登录确认弹窗。
     */
    fun requestLogout() {
        _uiState.update { current -> current.copy(showLogoutDialog = true) }
    }

    /**
     * 关闭退出登录确认弹窗。
     */
    fun dismissLogout() {
        _uiState.update { current -> current.copy(showLogoutDialog = false) }
    }

    /**
     * 确认退出登录：清理用户信息、Token 和登录态，广播退出结果后关闭个人中心页。
     */
    fun confirmLogout() {
        // The dialog flag is reset first so the state collected after logout no longer shows the
        // confirmation.
        _uiState.update { current -> current.copy(showLogoutDialog = false) }
        // Cancelling before the stores are cleared means that, if the pending call then fails as
        // cancelled, onFailure returns early on isCanceled, so no toast or second close follows
        // the logout.
        userInfoRequest?.cancel()
        DataStoreUserInfoHolder.clear()
        DataStoreTokenHolder.clear()
        HttpApi.getInstance().setToken(CommonApplication.getInstance(), "")
        // This tells app-wide login observers that the session ended; postValue makes the call
        // usable off the main thread.
        LiveDataUtilsAppConfig.getInstance().liveDataLoginStates.postValue(false)
        emit(PersonalCenterUiEffect.ClosePage)
    }

    /**
     * 拉取个人中心用户资料详情，成功后同步 DataStore 与页面状态。
     */
    fun loadUserInfo() {
        // isLoading acts as a single-request guard, so a second call while one is pending is
        // ignored; withUserInfo also resets it, so user info accepted mid-request lets the next
        // call start a new one.
        if (_uiState.value.isLoading) {
            return
        }

        val filter = ApiUserInfoDetailFilter().apply {
            data = ApiUserInfoDetailFilter.Bean()
            // data is assigned before the sign is computed, so the signature covers the request
            // fields and the filter's own timestamp.
            sign = UtilsApiSignOld.generateSign(UtilsApiSignOld.toFieldMap(data), timestamp)
        }
        // Loading is marked before the call is built, so every early exit below must clear it,
        // which onLoadFailed does.
        _uiState.update { current ->
            current.copy(isLoading = true)
        }

        val call = HttpApi.getInstance().getUserInfo(filter)
        // A null call is treated like a network error: the loading flag is cleared, a toast is
        // shown, and the page closes if nothing is displayed.
        if (call == null) {
            onLoadFailed(R.string.str_net_error, "用户资料请求对象为空")
            return
        }
        // The handle is kept so confirmLogout and onCleared can cancel it.
        userInfoRequest = call
        call.enqueue(object : Callback<RespBody<BeanRegisterUserInfo>> {
            override fun onResponse(
                call: Call<RespBody<BeanRegisterUserInfo>>,
                response: Response<RespBody<BeanRegisterUserInfo>>
            ) {
                val body = response.body()
                // A non-2xx code or an empty body fails here before status is read, so status is
                // only checked on a parsed envelope.
                if (!response.isSuccessful || body == null) {
                    onLoadFailed(
                        R.string.str_net_error,
                        "用户资料请求失败: http=${response.code()}"
                    )
                    return
                }

                when (body.status) {
                    // Status 1 is the only success value; any other value, including 0 or a
                    // negative one, goes to the failure branch.
                    1 -> {
                        val userInfo = body.data
                        if (userInfo == null) {
                            onLoadFailed(R.string.str_net_error, "用户资料接口成功但 data 为空")
                            return
                        }
                        updateUserInfo(userInfo)
                        // The fresh profile is also posted to the shared app-config LiveData so
                        // other observers receive it.
                        LiveDataUtilsAppConfig.getInstance().liveHttpUserInfo.postValue(userInfo)
                    }

                    else -> {
                        // Only the loading flag changes; any profile already on screen stays
                        // displayed.
                        _uiState.update { current ->
                            // 接口返回失败状态时，如果没有资料则关闭页面。
                            current.copy(
                                isLoading = false
                            )
                        }
                        KLog2.e(
                            TAG,
                            "获取用户资料失败: status=${body.status}, message=${body.message}"
                        )
                        // emit returns Unit, which is never null, so the generic toast is used
                        // only when the server message is null or blank.
                        body.message
                            ?.takeIf(String::isNotBlank)
                            ?.let { message -> emit(PersonalCenterUiEffect.ShowMessage(message)) }
                            ?: emit(PersonalCenterUiEffect.ShowToast(R.string.str_net_error))
                        // The page closes only when nothing has been shown yet; with cached info
                        // it stays open after the message.
                        if (!_uiState.value.hasUserInfo) emit(PersonalCenterUiEffect.ClosePage)
                    }
                }
            }

            override fun onFailure(call: Call<RespBody<BeanRegisterUserInfo>>, t: Throwable) {
                // Cancellation from confirmLogout or onCleared is silent, with no log, toast or
                // close.
                if (call.isCanceled) {
                    return
                }
                KLog2.e(TAG, "获取用户资料请求异常: $t")
                // ConnectException and SocketTimeoutException are IOException subclasses, so any
                // IOException maps to the no-network tip and every other throwable maps to the
                // generic error.
                onLoadFailed(
                    messageRes = when (t) {
                        is ConnectException,
                        is SocketTimeoutException,
                        is IOException -> R.string.str_not_network_tip
                        else -> R.string.str_net_error
                    },
                    logMessage = "用户资料请求异常: ${t.message}"
                )
            }
        })
    }

    /**
     * 处理用户资料加载失败：记录日志、无用户资料时关闭页面并提示。
     *
     * @param messageRes 失败提示的字符串资源。
     * @param logMessage 控制台记录的详细错误信息。
     */
    fun onLoadFailed(messageRes: Int, logMessage: String) {
        KLog2.e(TAG, logMessage)
        // Loading is cleared before the effects are sent, so a retry triggered by the toast is not
        // blocked by the guard.
        _uiState.update { current ->
            current.copy(isLoading = false)
        }
        emit(PersonalCenterUiEffect.ShowToast(messageRes))
        // hasUserInfo is read after the update; once any profile has been rendered it stays true,
        // so later failures never close the page.
        if (!_uiState.value.hasUserInfo) emit(PersonalCenterUiEffect.ClosePage)
    }

    /**
     * 将最新用户资料写入 DataStore 与页面状态。
     *
     * @param userInfo 接口返回或从缓存恢复的用户资料。
     */
    private fun updateUserInfo(userInfo: BeanRegisterUserInfo) {
        // The whole profile is persisted, but the token is only replaced when non-blank, so a
        // response without a token keeps the stored one.
        DataStoreUserInfoHolder.updateAsync(userInfo)
        if (userInfo.token.isNotBlank()) {
            DataStoreTokenHolder.updateAsync(userInfo.token)
        }

        _uiState.update { current ->
            current.withUserInfo(userInfo)
        }
    }

    /**
     * 按当前内外环境把用户资料转换成页面展示字段。
     *
     * @param userInfo 当前展示的用户资料。
     * @return 适配当前环境后的页面状态副本；资料为空时原样返回。
     */
    fun PersonalCenterUiState.withUserInfo(
        userInfo: BeanRegisterUserInfo?
    ): PersonalCenterUiState {
        // A null profile leaves the state as it is, which covers the initial state when the
        // DataStore cache is empty.
        if (userInfo == null) {
            return this
        }

        val isInside = UtilsAppRegister.getInstance().getInsideOutside()
        // Domestic accounts show a masked mobile number and the others a masked email; a null mask
        // result becomes an empty string.
        val maskedContact = if (isInside) {
            UtilsPhoneSetting.getInstance().maskPhoneNumber(userInfo.mobile).orEmpty()
        } else {
            UtilsPhoneSetting.getInstance().maskEmail(userInfo.email).orEmpty()
        }
        // password_set counts as true only when it equals 1; any other value means no password.
        return copy(
            nickname = userInfo.nickname,
            accountDisplay = maskedContact,
            mobile = userInfo.mobile,
            hasPassword = userInfo.password_set == 1,
            isDomesticAccount = isInside,
            hasUserInfo = true,
            isLoading = false
        )
    }

    /**
     * 发送一次性页面效果。
     *
     * @param uiEffect 待投递的一次性页面效果。
     */
    fun emit(uiEffect: PersonalCenterUiEffect) {
        // trySend never suspends; with a BUFFERED channel a full buffer makes it fail, and the
        // effect is then lost without notice, and receiveAsFlow hands each effect to just one
        // collector.
        _effect.trySend(uiEffect)
    }

    /**
     * 页面销毁时取消未完成的用户资料请求。
     */
    override fun onCleared() {
        // The pending request is cancelled before the ViewModel is torn down, so its callbacks
        // skip all handling through the isCanceled check.
        userInfoRequest?.cancel()
        super.onCleared()
    }

    /**
     * TAG gives every log line from this ViewModel the same prefix.
     */
    companion object {
        /** 日志标签：统一个人中心页相关日志前缀。 */
        private const val TAG = "VmPersonalCenter"
    }
}
