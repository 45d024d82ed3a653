/*
 * Backs a settings screen: it tracks login state from a stored token, keeps flags for the update
 * and language dialogs, passes update and download commands to an UpdateManager built over a
 * ManagerDownload, and sends one-off UI actions through a shared flow. For each distinct token
 * value, the init collector loads the stored user info on the IO dispatcher and then sets both the
 * user info and the login flag. Version info passed to handleVersionInfo either opens the update
 * dialog or shows a latest-version toast. cancelDialog records an ignored version when the
 * checkbox is ticked, and clearing the view model cancels any download.
 */
package com.fenrotia.mobapad.newPro.compose.ui.viewmodel

import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.AppUtils
import com.fenrotia.mobapad.base.CommonApplication
import com.fenrotia.mobapad.newPro.bean.BeanAppVersionInfo
import com.fenrotia.mobapad.newPro.bean.BeanRegisterUserInfo
import com.fenrotia.mobapad.newPro.compose.manager.ManagerDownload
import com.fenrotia.mobapad.newPro.compose.manager.UpdateManager
import com.fenrotia.mobapad.newPro.compose.objecter.UtilsObjectAppCommon
import com.fenrotia.mobapad.newPro.enumType.LiveDataConstants
import com.fenrotia.mobapad.newPro.kv.DataStoreApp
import com.fenrotia.mobapad.newPro.kv.DataStoreAppHolder
import com.fenrotia.mobapad.newPro.kv.DataStoreUserCompose
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.toJsonStr
import com.allaria.lib_compose.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

class ViewModelSetting : BaseViewModel() {
    val TAG = ViewModelSetting::class.java.simpleName

    // --- 事件处理 ---
    sealed class SettingUiAction {
        object ShareApp : SettingUiAction()
        object SendEmail : SettingUiAction()
        data class CopyText(val email: String) : SettingUiAction()
    }

    /**
     * Created with no replay and no extra buffer, so an action emitted while nothing collects is
     * dropped, and with collectors present emit suspends until they take it.
     */
    private val _events = MutableSharedFlow<SettingUiAction>()
    val events = _events.asSharedFlow()


    private val managerDownload = ManagerDownload(CommonApplication.instance)
    /**
     * The manager shares this view model's scope, and the four flows below are its own flows
     * exposed directly, so the UI reads update state from the manager.
     */
    private val updateManager = UpdateManager(managerDownload, viewModelScope)

    val showUpdateDialog = updateManager.showUpdateDialog
    val selectCheckBox = updateManager.selectCheckBox
    val downloadState = updateManager.downloadState
    val installEvent = updateManager.installEvent

    /**
     * Written only by the token collector in init; it becomes true only when the token is
     * non-empty and user info was read back.
     */
    private val _isLogin = MutableStateFlow(false)
    val isLogged: StateFlow<Boolean> = _isLogin.asStateFlow()

    private val _userInfo = MutableStateFlow(BeanRegisterUserInfo())
    val userInfoState: StateFlow<BeanRegisterUserInfo> = _userInfo.asStateFlow()

    private val _showLanguageDialog = MutableStateFlow(false)
    val showLanguageDialog: StateFlow<Boolean> = _showLanguageDialog.asStateFlow()

    init {
        // 观察本地 token，并在 DB 读取时切换到 IO 线程，读取到 userInfo 后设置 _isLogin
        val tokenFlow = DataStoreUserCompose.getUserTokenFlowSafe()
        viewModelScope.launch {
            tokenFlow
                .distinctUntilChanged()
                .collectLatest { token ->
                    if (token.isNotEmpty()) {
                        try {
                            val tmpUserInfo = withContext(Dispatchers.IO) {
                                DataStoreUserCompose.getUserInfoSuspendSafe()
                            }
                            // A null result with a token present still counts as logged out, and
                            // the user info is reset to an empty bean.
                            if (tmpUserInfo != null) {
                                setUserInfo(tmpUserInfo)
                                _isLogin.value = true
                                KLog2.i("$TAG: token 存在且读取到 userInfo ${tmpUserInfo.toJsonStr()} -> _isLogin=true")
                            } else {
                                // 没有读到 userInfo，保持 _isLogin=false 并清理 userInfo（防止残留）
                                setUserInfo(BeanRegisterUserInfo())
                                _isLogin.value = false
                                KLog2.w("$TAG: token 存在但未读取到有效 userInfo -> 保持 _isLogin=false")
                            }
                        } catch (e: Exception) {
                            // 读取失败时视为未登录并清空
                            setUserInfo(BeanRegisterUserInfo())
                            _isLogin.value = false
                            KLog2.i("$TAG: 出错异常Exception -> 清空 userInfo 并设置 _isLogin=false")
                        }
                    } else {
                        // token 为空：清空 userInfo 并标记未登录
                        setUserInfo(BeanRegisterUserInfo())
                        _isLogin.value = false
                        KLog2.i("$TAG: token 为空 -> 清空 userInfo 并设置 _isLogin=false")
                    }
                }
        }
    }

    /**
     * This method and the next three only forward to the update manager, which owns the dialog,
     * checkbox and download state.
     */
    fun setSelectCheckBox(value: Boolean) {
        updateManager.setSelectCheckBox(value)
    }

    fun setShowUpdateDialog(value: Boolean) {
        updateManager.setShowUpdateDialog(value)
    }

    fun startDownload(url: String) {
        updateManager.startDownload(url)
    }

    fun cancelDownload() {
        updateManager.cancelDownload()
    }

    /**
     * Replaces the whole bean; being a StateFlow, collectors see no new emission when the new
     * value equals the current one.
     */
    fun setUserInfo(tmpUserInfo: BeanRegisterUserInfo) {
        _userInfo.value = tmpUserInfo
    }

    fun setShowLanguageDialog(value: Boolean) {
        _showLanguageDialog.value = value
    }

    /**
     * emit is a suspend call, so it runs in a launched coroutine; the same pattern is used for the
     * email actions below.
     */
    fun onShareApp() {
        viewModelScope.launch {
            _events.emit(SettingUiAction.ShareApp)
        }
    }

    fun onSendEmailClicked() {
        viewModelScope.launch {
            _events.emit(SettingUiAction.SendEmail)
        }
    }

    fun onCopyEmailClicked(email: String) {
        viewModelScope.launch {
            _events.emit(SettingUiAction.CopyText(email))
        }
    }

    /**
     * A null argument returns with no toast. The dialog opens only when the type matches the
     * setting constant and the remote code is higher, e.g. installed 120 and remote 121; remote
     * 120, or any other type, shows the latest-version toast instead.
     */
    fun handleVersionInfo(info: BeanAppVersionInfo?) {
        if (info == null) return
        viewModelScope.launch {
            val currentVersionCode = AppUtils.getAppVersionCode()
            if (info.type == LiveDataConstants.setting.value
                && info.VersionCode > currentVersionCode
            ) {
                updateManager.setShowUpdateDialog(true)
            } else {
                publishGlobalToastResId(com.fenrotia.mobapad.R.string.is_the_latest_version)
            }
        }
    }


    /**
     * The checkbox value is read at call time; when it is ticked, the version name goes into both
     * stores. versionUpdateShowFirst is posted false in every case.
     */
    fun cancelDialog(versionInfo: BeanAppVersionInfo) {
        UtilsObjectAppCommon.setVersionDialogShowDuring()
        // 如果勾选了"忽略此版本"，则把版本名加入忽略列表
        if (selectCheckBox.value) {
            DataStoreAppHolder.updateIgnoreVersionNameAsync(versionInfo.VersionName)
            DataStoreApp.putAppUpdateIgnore(versionInfo.VersionName, true)
        }
        // 重置版本检查状态
        LiveDataUtilsAppConfig.getInstance().versionUpdateShowFirst.postValue(false)
    }

    /**
     * Stops any running download when the screen's view model is destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        cancelDownload()
    }

}
