package com.fenrotia.mobapad.newPro.compose.ui

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.compose.runtime.livedata.observeAsState
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.hjq.toast.Toaster
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.http.HttpApi
import com.fenrotia.mobapad.newPro.bean.BeanAppVersionInfo
import com.fenrotia.mobapad.newPro.compose.bean.BeanLanguageChoice
import com.fenrotia.mobapad.newPro.compose.bean.FileDownloadState
import com.fenrotia.mobapad.newPro.compose.dialog.DialogLanguages
import com.fenrotia.mobapad.newPro.compose.dialog.DialogUpdateVersion
import com.fenrotia.mobapad.newPro.compose.ui.viewmodel.ViewModelSetting
import com.fenrotia.mobapad.newPro.compose.utils.UtilsEmailHelper
import com.fenrotia.mobapad.newPro.compose.utils.UtilsShare
import com.fenrotia.mobapad.newPro.enumType.LiveDataConstants
import com.fenrotia.mobapad.newPro.kv.DataStoreTokenHolder
import com.fenrotia.mobapad.newPro.kv.DataStoreUserInfoHolder
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsDevConfig
import com.fenrotia.mobapad.newPro.test.TestFloatingBallController
import com.fenrotia.mobapad.newPro.ui.activity.AtyDeviceConfigShareList
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils
import com.fenrotia.mobapad.newPro.utils.UtilsConfig
import com.fenrotia.mobapad.newPro.utils.UtilsHttpApi
import com.fenrotia.mobapad.newPro.utils.UtilsLanguages
import com.fenrotia.mobapad.newPro.utils.UtilsPhoneSetting
import com.fenrotia.mobapad.ui.web.WebViewActivity
import com.allaria.lib_compose.BaseComposeActivityV2
import com.allaria.lib_compose.bean.BeanScreenBaseConfig
import com.allaria.lib_compose.bean.BeanSystemBarsConfig
import com.allaria.lib_compose.bean.BeanTitleBarConfig
import com.allaria.lib_compose.enum_.EnumSystemBarUiType
import com.allaria.lib_compose.events.NetworkStateManager
import com.allaria.lib_compose.theme.ColorLightingColorPreset6
import com.xuexiang.xupdate._XUpdate
import kotlinx.coroutines.launch

/**
 * @Description 设置页面
 *
 */
class AtySettingCompose: BaseComposeActivityV2<ViewModelSetting>() {
companion object{
    val TAG = "${javaClass.simpleName}"
    val EXTRA_PARAM1 = "param1"
    fun startAty(context: Context, handlerBack:Boolean = true) {
        val intent = Intent(context, AtySettingCompose::class.java)
        intent.putExtra(EXTRA_PARAM1, handlerBack)
        context.startActivity(intent)
    }
}

    override val viewModel: ViewModelSetting by viewModels()

    /*是否返回上一页面*/
    var isReturnLast = true

    fun checkUpdate() {
        // The update request is sent only when versionUpdateInfo is non-null. Its results come
        // back through the same LiveData observed below.
        if (LiveDataUtilsAppConfig.getInstance().versionUpdateInfo != null) {
            UtilsHttpApi.getInstance().getAppUpdateVersionInfo(this, LiveDataConstants.setting.value, false, true)
        }
    }

    override fun initParam() {
        super.initParam()
        // A missing extra keeps the default true, meaning back simply finishes the page.
        intent?.let {
            isReturnLast = it.getBooleanExtra(EXTRA_PARAM1, true)
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        LiveDataUtilsAppConfig.getInstance().liveHttpUserInfo.observe(this) {
            it?.let { we ->
                viewModel.setUserInfo(we)
            }
        }
    }

    override fun initData() {
        super.initData()
        lifecycleScope.launch {
            // Events are collected only while the activity is at least STARTED. Collection stops
            // when it is stopped and restarts when it is started again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { action ->
                    when (action) {
                        is ViewModelSetting.SettingUiAction.ShareApp -> {
                            // The share link depends on the UI language at the moment the event is
                            // handled.
                            val downloadUrl = if (UtilsLanguages.getInstance().isZh) {
                                "https://cn.vendor.example/?xiazai"
                            } else {
                                "https://www.vendor.example/pages/software"
                            }
                            UtilsShare.shareApp(this@AtySettingCompose, getString(R.string.app_name), downloadUrl)
                        }

                        is ViewModelSetting.SettingUiAction.SendEmail -> {
                            // Huawei and OnePlus devices get a different body string and pass true
                            // as the last argument. Both branches show the same toast when
                            // sendEmail returns false.
                            if (UtilsPhoneSetting.instance.isHuawei
                                ||
                                UtilsPhoneSetting.instance.isOnePlusDevice) {
                                if (UtilsEmailHelper.sendEmail(
                                        this@AtySettingCompose,
                                        getString(R.string.str_email_url),
                                        getString(R.string.str_send_email3),
                                        getString(R.string.str_send_email1),
                                        getString(R.string.str_send_email1),
                                        true
                                    )) {
                                } else {
                                    Toaster.show(getString(R.string.str_send_email2))
                                }
                            } else {
                                if (UtilsEmailHelper.sendEmail(
                                        this@AtySettingCompose,
                                        getString(R.string.str_email_url),
                                        getString(R.string.str_send_email3),
                                        getString(R.string.str_send_email4),
                                        getString(R.string.str_send_email1),
                                        false
                                    )) {
                                } else {
                                    Toaster.show(getString(R.string.str_send_email2))
                                }
                            }
                        }

                        is ViewModelSetting.SettingUiAction.CopyText -> {
                            UtilsEmailHelper.copyEmailAddress(this@AtySettingCompose, action.email)
                            Toaster.show(getString(R.string.str_copy_success))
                        }
                    }
                }
            }
        }
    }

    @Composable
    override fun provideSystemBarsConfig(commonBaseCfg: BeanScreenBaseConfig): BeanSystemBarsConfig {
        return BeanSystemBarsConfig(
            EnumSystemBarUiType.ALL_PADDED,
            ColorLightingColorPreset6,
            true,
            isNavigationBarColorLight = true,
            content = {
                SettingPageBackground(commonBaseCfg.windowWidthDp >= 600f)
            }
        )
    }

    @Composable
    override fun provideTitleBarConfig(commonBaseCfg: BeanScreenBaseConfig): BeanTitleBarConfig {
        return BeanTitleBarConfig()
    }

    @Composable
    override fun CollectUiEvents() {
        val isOnline by NetworkStateManager.isOnline().collectAsStateWithLifecycle(initialValue =  NetworkStateManager.isNetworkAvailable())
        // This reruns each time connectivity flips. Every transition to online triggers another
        // update check, including the first composition when the initial value is already online.
        LaunchedEffect(isOnline) {
            if (isOnline) {
                checkUpdate()
            }
        }

        // The update dialog is hidden before the installer starts, so it is not left on screen
        // behind the system install prompt. A blank path only closes the dialog.
        LaunchedEffect(viewModel) {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.installEvent.collect { filepath->
                    viewModel.setShowUpdateDialog(false)
                    if (filepath.isNotBlank()) {
                        _XUpdate.startInstallApk(this@AtySettingCompose, FileUtils.getFileByPath(filepath))
                    }
                }
            }
        }

    }

    @Composable
    override fun ProvideComposeContentPhone(commonBaseCfg: BeanScreenBaseConfig) {


        // --- STATE HOISTING ---
        // Collect states from the ViewModel here
        val isLoggedState = viewModel.isLogged().collectAsStateWithLifecycle(initialValue = false)
        val userInfoState = viewModel.userInfoState.collectAsStateWithLifecycle()
        val isZhState = UtilsLanguages.getInstance().isZhStateFlow.collectAsState(initial = UtilsLanguages.getInstance().isZh)

        val versionUpdateState = LiveDataUtilsAppConfig.getInstance().versionUpdateInfo.observeAsState(
            BeanAppVersionInfo()
        )

        val appVersionText = String.format(getString(R.string.app_ver), "2.9.0")
        // A missing payload or versionCode counts as 0, which never exceeds the installed code, so
        // the tip stays hidden until real update info arrives.
        val showUpdateTip = (versionUpdateState.value?.versionCode ?: 0) > AppUtils.getAppVersionCode()



        MainPage(
            // --- DATA ---
            appVersionName = appVersionText,
            showVersionTip = showUpdateTip,
            isChinese = isZhState.value,
            isLoggedIn = isLoggedState.value,
            userInfo = userInfoState.value,

            // --- ACTIONS (Event Lambdas) ---
            onBackClicked = { back() },
            onLoginClicked = {
                if (DataStoreTokenHolder.getToken().isEmpty()) {
                    AtyAccountLoginCompose.startAty(this)
                } else {
                    val userInfo = DataStoreUserInfoHolder.getUserInfo()
                    if (userInfo != null) {
                        val json = MyGsonUtils.getInstance().toJson(userInfo)
                        // A blank serialization is passed on as an empty string. If no stored user
                        // info exists while a token does, the click does nothing.
                        AtyPersonalCenterCompose.startActivity(this, if (json!!.isBlank()) "" else json)
                    }
                }
            },
            onMyResourceSharedClicked = { myShareList() },
            onVipClicked = {
                AtyVipMainCompose.startAty(this)
            },
            onLanguageClicked = {  viewModel.setShowLanguageDialog(true) },
            onShareAppClicked = { viewModel.onShareApp()},
            onDevSetClicked = {
                TestFloatingBallController.toggleFloatingBall(this)
            },
            onPrivacyPolicyClicked = {
                WebViewActivity.start(this, getString(R.string.privacy_policy), HttpApi.getPrivacyPolicyUrl())
            },
            onCheckUpdateClicked = {
                versionUpdateState.value?.let {
                    // Reuses whatever version info is currently held. Nothing happens while the
                    // LiveData holds null.
                    viewModel.handleVersionInfo(it)

                }
            },
            onSendEmailClicked = { viewModel.onSendEmailClicked() },
            onCopyEmailClicked = {
                viewModel.onCopyEmailClicked(getString(R.string.str_email_url))
            },

            isTablet = commonBaseCfg.windowWidthDp >= 600f
         )

        val downloadState by viewModel.downloadState.collectAsState()

        val message = (downloadState as? FileDownloadState.Error)?.message ?: ""


        // Keyed on the state object, so this runs once per new download state. On an error it
        // dismisses the pending version through cancelDialog and then resets the download. The
        // error toast is handled separately, keyed on the message text.
        LaunchedEffect(key1 = downloadState) {
            if (downloadState is FileDownloadState.Error) {
                versionUpdateState.value?.let {
                    viewModel.cancelDialog(it)

                }
                viewModel.cancelDownload()
            }
        }

        // Keyed on the text rather than the state, so two errors with the same message in a row
        // show only one toast. An empty message, which covers every non-error state, shows
        // nothing.
        LaunchedEffect(key1 = message) {
            if (message.isNotBlank()) {
                Toaster.show(message)
            }
        }

        // Phone landscape uses a narrower dialog (half the width instead of 82%) and 5 columns
        // instead of 8. Both values are shared by the update and language dialogs.
        val dialogWidthFraction = if (commonBaseCfg.treatAsPhoneLandscape) 0.5f else 0.82f

        val columns = if (commonBaseCfg.treatAsPhoneLandscape) 5 else 8
        // The payload is the same object held by the LiveData, so this assignment runs on every
        // recomposition and overwrites any value the server sent. The update dialog therefore
        // never shows the ignore checkbox from here.
        versionUpdateState.value.let { payload ->
            if (payload != null) {
                payload.showIgnoreCheck = false
                val showUpdateDialog = viewModel.showUpdateDialog.collectAsState()
                val selectCheckBox = viewModel.selectCheckBox.collectAsState()

                val showIndicator =
                    downloadState is FileDownloadState.Started || downloadState is FileDownloadState.Progress

                // Any state other than Progress shows 0%. The indicator itself is visible only for
                // Started and Progress.
                val progress = (downloadState as? FileDownloadState.Progress)?.percent ?: 0
                val isZh = UtilsLanguages.getInstance().isZh

                KLog2.i("执行次数--------->准备执行Dialog的ui逻辑")
                if (showUpdateDialog.value) {
                    KLog2.i("执行次数--------->弹出->ShowComposeDialogUpdateVersion")
                    DialogUpdateVersion(
                        columns = columns,
                        fraction = dialogWidthFraction,
                        versionName = payload.versionName,
                        changeLogMsg = if (isZh) payload.modifyContent else payload.modifyContent_en,
                        showCheckBox = payload.showIgnoreCheck,
                        selectedCheckBox = selectCheckBox.value,
                        onSelectedCheckBoxChanged = { viewModel.setSelectCheckBox(it) },
                        isInDownload = showIndicator,
                        isForce = payload.isForce,
                        percent = progress,
                        onDownloadClick = {
                            viewModel.startDownload(payload.downloadUrl)
                        },
                        onCloseClick = {
                            viewModel.setShowUpdateDialog(false)
                            viewModel.cancelDialog(payload)
                        }

                    )
                }
            }
        }

        // --- Language Dialog Logic ---
        val languageChoices =
            getInitialLanguageChoices()
        // Starts from the stored language type and then follows the flow, so the dialog preselects
        // the active language.
        val selectedLanguage = UtilsLanguages.getInstance().languageInt.collectAsState(
            initial = UtilsLanguages.getInstance().getLanguageType()
        )
        // 1. 从 ViewModel 观察状态
        val showDialog = viewModel.showLanguageDialog.collectAsState().value

        // 2. 根据状态控制 Dialog 的显示与隐藏
        if (showDialog) {
            DialogLanguages(
                dialogWidthFraction = dialogWidthFraction,
                initialLanguageChoices = languageChoices,
                initialLanguage = selectedLanguage.value,
                onConfirm = { index ->
                    viewModel.setShowLanguageDialog(false)
                    if (UtilsLanguages.getInstance().updateLanguage(this, index)) {
                        navigateToIndexAfterLanguageChange()
                    }
                },
                // 1. 无论是取消还是确认，都通过修改 ViewModel 的状态来关闭 Dialog
                onDismissRequest = {
                    viewModel.setShowLanguageDialog(false)
                }
            )
        }
    }

    @Composable
    override fun ProvideComposeContentTablet(commonBaseCfg: BeanScreenBaseConfig) {

        // The tablet layout reuses the phone content. The tablet distinction is made inside
        // through windowWidthDp >= 600.
        ProvideComposeContentPhone(commonBaseCfg)
    }

    fun back() {
        // This redirect happens only when a device is connecting and the page was opened with
        // handlerBack = false. The device name is cleared first, then CLEAR_TOP brings the device
        // chooser forward and drops the pages above it. In every other case the page just
        // finishes.
        if (UtilsConfig.getInstance().checkHasDeviceConnecting() && !isReturnLast) {
            LiveDataUtilsDevConfig.getInstance().deviceName.postValue("")
            startActivity(
                Intent(this, AtyComposeDeviceChooseMainNew::class.java).addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                )
            )
            return
        }
        finish()
    }

    fun navigateToIndexAfterLanguageChange() {
        AtyIndexCompose.startAfterLanguageChange(this)
    }

    fun myShareList() {
        if (DataStoreTokenHolder.getToken().isEmpty()) {
            Toaster.show(getString(R.string.str_login_tip))
            return
        }
        if (UtilsConfig.getInstance().checkHasDeviceConnecting()) {
            Toaster.show(getString(R.string.str_device_connect_status_item1))
            return
        }
        // The checks run in order: login token, connecting state, then a non-empty device name.
        // Only when all pass does the share list open. A null or empty name falls through to the
        // same toast as the connecting case.
        LiveDataUtilsDevConfig.getInstance().deviceName.value.let { info ->
            if (info?.isNotEmpty() == true) {
               return AtyDeviceConfigShareList.startAty(this, "")
            }
        }
        Toaster.show(getString(R.string.str_device_connect_status_item1))
    }

    /**
     * 语言选择列表：简体中文与英文，文字取自字符串资源。
     */
    fun getInitialLanguageChoices(): List<BeanLanguageChoice> {
        // The third value of each choice is a numeric language type, 2 for Simplified Chinese and
        // 1 for English, and is distinct per entry.
        return listOf(
            BeanLanguageChoice(
                getString(R.string.setting_simplified_chinese),
                getString(R.string.setting_simplified_chinese1),
                2
            ),
            BeanLanguageChoice(
                getString(R.string.setting_language_english),
                getString(R.string.setting_language_english1),
                1
            )
        )
    }

}
