/*
 * Holds page, dialog and loading state in StateFlows that the methods below write and the UI
 * collects read-only. Screen actions such as going back or hiding the keyboard travel through a
 * buffered channel exposed as uiEvents. Toasts, network errors and the global keyboard event go
 * instead to UtilsAppCommonActionOperator.tryPublish on viewModelScope. The network check reads
 * NetworkStateManager and can publish an error event in the same call.
 */
package com.allaria.lib_compose

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.allaria.lib_compose.bean.AppCommonActionEvents
import com.allaria.lib_compose.bean.AppCommonUiAction
import com.allaria.lib_compose.bean.AppCommonUiState
import com.allaria.lib_compose.bean.AppCommonUiStateDialog
import com.allaria.lib_compose.events.NetworkStateManager
import com.allaria.lib_compose.utils.UtilsAppCommonActionOperator
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {

    //UI状态(页面首次加载时)。
    private val _pageState = MutableStateFlow<AppCommonUiState>(AppCommonUiState.Idle)
    /**
     * Exposed read-only, so only this class's methods change the state.
     */
    val pageState: StateFlow<AppCommonUiState> = _pageState.asStateFlow()

    //UI状态(弹窗状态)。
    private val _dialogState = MutableStateFlow<AppCommonUiStateDialog?>(null)
    val dialogState: StateFlow<AppCommonUiStateDialog?> = _dialogState.asStateFlow()

    //UI状态(Loading状态)。
    private val _loadingState = MutableStateFlow(false)
    val loadingState: StateFlow<Boolean> = _loadingState.asStateFlow()

    //--------------------------------------------------------------------------------------------
    //全局事件流
    //navigateBack：处理页面关闭
    //hideKeyBoard：处理隐藏键盘
    private val _uiEvents = Channel<AppCommonUiAction>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each event to one collector only, and events sent while nothing collects
     * wait in the buffer.
     */
    val uiEvents: Flow<AppCommonUiAction> = _uiEvents.receiveAsFlow()

    //网络状态
    fun isNetworkAvailable(): Boolean {
        return NetworkStateManager.isNetworkAvailable()
    }

    /**
     * When offline it publishes ShowActionNetworkError before returning false, so callers can
     * simply return on false.
     */
    fun checkNetworkAvailableWithToast(): Boolean {
        val available = isNetworkAvailable()
        if (!available) {
            UtilsAppCommonActionOperator.tryPublish(viewModelScope, AppCommonActionEvents.ShowActionNetworkError)
        }
        return available
    }

    //页面首次状态展示
    fun showUiStateSuccess(data: Any?) {
        // StateFlow skips a value equal to the current one, so Success with equal data does not
        // re-emit.
        _pageState.value = AppCommonUiState.Success(data)
    }

    //弹窗展示
    fun showDialogState(dialog: AppCommonUiStateDialog?) {
        // Passing null clears the dialog.
        _dialogState.value = dialog
    }

    //隐藏Loading状态
    fun hideLoading() {
        _loadingState.value = false
    }

    // 分发全局toast
    fun publishGlobalToast(message: String) {
        UtilsAppCommonActionOperator.tryPublish(viewModelScope, AppCommonActionEvents.ShowActionToast(message))
    }

    // 分发字符串资源对应的全局toast
    fun publishGlobalToastResId(@StringRes id: Int) {
        UtilsAppCommonActionOperator.tryPublish(viewModelScope, AppCommonActionEvents.ShowActionToastResId(id))
    }

    fun publishActionKeyboardHide() {
        UtilsAppCommonActionOperator.tryPublish(viewModelScope, AppCommonActionEvents.ShowActionKeyboardHide)
    }

    // 页面返回
    fun navigateBack() {
        sendUiEvent(AppCommonUiAction.ActionNavigateBack)
    }

    // 收起键盘
    fun hideKeyBorad() {
        sendUiEvent(AppCommonUiAction.ActionHideKeyBoard)
    }

    fun sendUiEvent(event: AppCommonUiAction) {
        // trySend fails when the buffer is full; the fallback coroutine then suspends until there
        // is room, so the event is not dropped unless viewModelScope is cancelled first.
        val result = _uiEvents.trySend(event)
        if (!result.isSuccess) {
            // 缓冲区已满时挂起发送
            viewModelScope.launch {
                _uiEvents.send(event)
            }
        }
    }
}
