/*
 * Builds the settings screen: an activity that gathers state from ViewModelSetting and from
 * app-wide LiveData, draws it with Compose, and sends taps either to the ViewModel or to other
 * activities. One-shot ViewModel events (share, email, copy) are handled in initData. Install
 * events and network-driven update checks are collected in CollectUiEvents. The update dialog and
 * the language dialog appear only while their ViewModel flags are true, and the download state
 * drives the dialog's progress and its cleanup on error. A window width of 600dp or more selects
 * both the tablet background and the tablet layout, through the same threshold.
 */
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
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fenrotia.mobapad.newPro.bean.BeanRegisterUserInfo
import com.allaria.lib_compose.custom.AppImage
import com.allaria.lib_compose.custom.AppText
import com.allaria.lib_compose.custom.getAppCustomTextStyle
import com.allaria.lib_compose.enum_.EnumTypographyRole
import com.allaria.lib_compose.enum_.EnumTypographySize
import com.allaria.lib_compose.theme.DimensMine
import com.allaria.lib_compose.theme.appCustomShapes
import com.allaria.lib_compose.theme.color2B2D3B
import com.allaria.lib_compose.theme.color6E707B
import com.allaria.lib_compose.theme.colorF77A0B
import com.allaria.lib_compose.theme.colorFFA172
import com.allaria.lib_compose.theme.colorRootBg
import com.allaria.lib_compose.theme.colorWhite
import com.allaria.lib_compose.utils.brushGradientVertical
import com.allaria.lib_compose.utils.clickableFastDoubleMix
import com.allaria.lib_compose.utils.clickableFastLong
import com.allaria.lib_compose.utils.clipCircle
import com.allaria.lib_compose.utils.shapeCornerColor

/**
 * @Description 设置页面
 *
 */
class AtySettingCompose: BaseComposeActivityV2<ViewModelSetting>() {
/**
 * startAty stores handlerBack under EXTRA_PARAM1, and initParam reads it back into isReturnLast,
 * so one boolean passed here decides later what back() does.
 */
companion object{
    val TAG = "${javaClass.simpleName}"
    val EXTRA_PARAM1 = "param1"
    /**
     * Passing false makes back() open the device chooser instead of just finishing, but only while
     * a device is connecting; the default true always finishes.
     */
    fun startAty(context: Context, handlerBack:Boolean = true) {
        val intent = Intent(context, AtySettingCompose::class.java)
        intent.putExtra(EXTRA_PARAM1, handlerBack)
        context.startActivity(intent)
    }
}

    /**
     * The viewModels() delegate scopes the ViewModel to this activity, so its flows and dialog
     * flags survive configuration changes such as rotation.
     */
    override val viewModel: ViewModelSetting by viewModels()

    /*是否返回上一页面*/
    var isReturnLast = true

    /**
     * Asks for update info only when the versionUpdateInfo holder exists; the screen then reads
     * update data from that same LiveData in ProvideComposeContentPhone.
     */
    fun checkUpdate() {
        if (LiveDataUtilsAppConfig.getInstance().versionUpdateInfo != null) {
            // The request is tagged with LiveDataConstants.setting; the two boolean flags are
            // passed through to UtilsHttpApi unchanged.
            UtilsHttpApi.getInstance().getAppUpdateVersionInfo(this, LiveDataConstants.setting.value, false, true)
        }
    }

    /**
     * Must run before any call to back(), because back() depends on isReturnLast.
     */
    override fun initParam() {
        super.initParam()
        // With no intent or a missing extra, isReturnLast stays true, so back() just finishes.
        intent?.let {
            isReturnLast = it.getBooleanExtra(EXTRA_PARAM1, true)
        }
    }

    /**
     * The observer is bound to this activity's lifecycle, so it is removed on destroy. Null user
     * info is skipped, which means the ViewModel keeps the last non-null user it was given.
     */
    override fun initViewObservable() {
        super.initViewObservable()
        LiveDataUtilsAppConfig.getInstance().liveHttpUserInfo.observe(this) {
            it?.let { we ->
                viewModel.setUserInfo(we)
            }
        }
    }

    /**
     * Collects the ViewModel's one-shot UI actions only while the activity is at least STARTED.
     * repeatOnLifecycle cancels the collector on stop and restarts it on the next start, so share,
     * email and clipboard actions never run while the screen is in the background.
     */
    override fun initData() {
        super.initData()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The when covers ShareApp, SendEmail and CopyText; any other action type reaching
                // this flow would be ignored.
                viewModel.events.collect { action ->
                    when (action) {
                        is ViewModelSetting.SettingUiAction.ShareApp -> {
                            // The share link depends on whether the current app language is
                            // Chinese; every other language gets the second link.
                            val downloadUrl = if (UtilsLanguages.instance.isZh()) {
                                "https://cn.vendor.example/?xiazai"
                            } else {
                                "https://www.vendor.example/pages/software"
                            }
                            // Shares the app name from resources together with the chosen link
                            // through UtilsShare.
                            UtilsShare.shareApp(this@AtySettingCompose, getString(R.string.app_name), downloadUrl)
                        }

                        is ViewModelSetting.SettingUiAction.SendEmail -> {
                            // Two device families, as detected by UtilsPhoneSetting, take a
                            // separate argument set: str_send_email1 for both text slots and a
                            // final flag of true. All other devices get str_send_email4 in the
                            // fourth slot and false. In both branches the result decides the
                            // outcome: true means nothing more happens here, and false shows
                            // str_send_email2 as a toast.
                            if (UtilsPhoneSetting.getInstance().isHuawei()
                                ||
                                UtilsPhoneSetting.getInstance().isOnePlusDevice()) {
                                if (UtilsEmailHelper.sendEmail(
                                        this@AtySettingCompose,
                                        getString(R.string.str_email_url),
                                        getString(R.string.str_send_email3),
                                        getString(R.string.str_send_email1),
                                        getString(R.string.str_send_email1),
                                        true
                                    )) {
                                } else {
                                    // Reached only when sendEmail returns false on the device
                                    // families matched above.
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
                                    // Same failure toast as the other branch, for all remaining
                                    // devices.
                                    Toaster.show(getString(R.string.str_send_email2))
                                }
                            }
                        }

                        is ViewModelSetting.SettingUiAction.CopyText -> {
                            // The address comes from the action, which the click handler fills
                            // with R.string.str_email_url. The success toast is shown right after
                            // the copy call, whatever the copy returned.
                            UtilsEmailHelper.copyEmailAddress(this@AtySettingCompose, action.email)
                            Toaster.show(getString(R.string.str_copy_success))
                        }
                    }
                }
            }
        }
    }

    /**
     * Pads content away from the system bars, sets the status bar color and dark navigation icons,
     * and draws SettingPageBackground behind everything. It uses the same 600dp threshold as
     * MainPage, so the background and the layout switch together.
     */
    @Composable
    override fun provideSystemBarsConfig(commonBaseCfg: BeanScreenBaseConfig): BeanSystemBarsConfig {
        return BeanSystemBarsConfig(
            EnumSystemBarUiType.ALL_PADDED,
            ColorLightingColorPreset6,
            true,
            navigationBarDarkIcons = true,
            background = {
                SettingPageBackground(commonBaseCfg.windowWidthDp >= 600f)
            }
        )
    }

    @Composable
    override fun provideTitleBarConfig(commonBaseCfg: BeanScreenBaseConfig): BeanTitleBarConfig {
        // A default title bar config; the page draws its own back arrow inside MainPage.
        return BeanTitleBarConfig()
    }

    @Composable
    override fun CollectUiEvents() {
        // The initial value comes from the current network availability, so the first composition
        // already holds a real online flag rather than a placeholder.
        val isOnline by NetworkStateManager.isOnline.collectAsStateWithLifecycle(initialValue =  NetworkStateManager.isNetworkAvailable())
        // Keyed on isOnline, this effect re-runs each time connectivity flips. Going offline to
        // online triggers one checkUpdate, and so does the first composition when the device is
        // already online. Going offline starts no request.
        LaunchedEffect(isOnline) {
            if (isOnline) {
                checkUpdate()
            }
        }

        // The key is the ViewModel, which stays the same for the activity's life, so the effect is
        // launched once per composition entry. repeatOnLifecycle restarts the collector every time
        // the activity reaches STARTED.
        LaunchedEffect(viewModel) {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each install event closes the update dialog first, so the dialog disappears even
                // when the path is blank and no install follows.
                viewModel.installEvent.collect { filepath->
                    viewModel.setShowUpdateDialog(false)
                    if (filepath.isNotBlank()) {
                        // XUpdate starts the installer with the File that blankj FileUtils builds
                        // from the emitted path.
                        _XUpdate.startInstallApk(this@AtySettingCompose, FileUtils.getFileByPath(filepath))
                    }
                }
            }
        }

    }

    /**
     * Collects every piece of state once at this level and passes plain values and lambdas down,
     * so MainPage and its children stay free of ViewModel and singleton access.
     */
    @Composable
    override fun ProvideComposeContentPhone(commonBaseCfg: BeanScreenBaseConfig) {


        // --- STATE HOISTING ---
        // Collect states from the ViewModel here
        val isLoggedState = viewModel.isLogged.collectAsStateWithLifecycle()
        val userInfoState = viewModel.userInfoState.collectAsStateWithLifecycle()
        val isZhState = UtilsLanguages.instance.isZhStateFlow.collectAsState()

        // The default bean is the initial value, so the UI has an object before the LiveData first
        // emits. Later reads still use ?. because the LiveData itself may hold null.
        val versionUpdateState = LiveDataUtilsAppConfig.getInstance().versionUpdateInfo.observeAsState(
            BeanAppVersionInfo()
        )

        // The version label shown on the page is R.string.app_ver formatted with the literal
        // passed here, not with a value read from the installed package.
        val appVersionText = String.format(getString(R.string.app_ver), "2.9.0")
        // The red dot appears only when the remote VersionCode is strictly greater than the
        // installed code; for example, remote 45 against installed 44 gives true. A null bean or a
        // null code becomes 0, which gives false.
        val showUpdateTip = (versionUpdateState.value?.VersionCode ?: 0) > AppUtils.getAppVersionCode()



        // MainPage receives isLogged for both isVip and isLogin, so the VIP detail row and the
        // nickname header follow the login state.
        MainPage(
            // --- DATA ---
            versionName = appVersionText,
            hasNewVersion = showUpdateTip,
            isVip = isLoggedState.value,
            isLogin = isLoggedState.value,
            userInfoTmp = userInfoState.value,

            // --- ACTIONS (Event Lambdas) ---
            onClickBack = { back() },
            onClickPersonalInfo = {
                if (DataStoreTokenHolder.token.isEmpty()) {
                    // An empty token means there is no session, so the login screen opens instead
                    // of the personal center.
                    AtyAccountLoginCompose.startAty(this)
                } else {
                    // With a token but no cached user info, the tap does nothing.
                    val userInfo = DataStoreUserInfoHolder.userInfo
                    if (userInfo != null) {
                        val json = MyGsonUtils.getInstance().toJson(userInfo)
                        // The cached user travels to the personal center as a Gson JSON string; a
                        // blank result is replaced by an empty string.
                        AtyPersonalCenterCompose.startActivity(this, if (json!!.isBlank()) "" else json)
                    }
                }
            },
            onClickVip = { myShareList() },
            onClickVipDetail = {
                AtyVipMainCompose.startAty(this)
            },
            onClickLanguageSetting = {  viewModel.setShowLanguageDialog(true) },
            onClickShare = { viewModel.onShareApp()},
            onClickShareLog = {
                TestFloatingBallController.toggleFloatingBall(this)
            },
            onClickPrivacyPolicy = {
                WebViewActivity.start(this, getString(R.string.privacy_policy), HttpApi.getPrivacyPolicyUrl())
            },
            onClickCheckVersion = {
                versionUpdateState.value?.let {
                    // This screen only reacts to the showUpdateDialog flag below; whether a tap
                    // leads to the dialog is decided inside ViewModelSetting.handleVersionInfo.
                    viewModel.handleVersionInfo(it)

                }
            },
            onClickEmail = { viewModel.onSendEmailClicked() },
            onClickEmailLog = {
                viewModel.onCopyEmailClicked(getString(R.string.str_email_url))
            },

            isTablet = commonBaseCfg.windowWidthDp >= 600f
         )

        // Drives three things below: the error cleanup, the error toast, and the progress shown in
        // the update dialog.
        val downloadState by viewModel.downloadState.collectAsState()

        // Only the Error state carries text, so every other state gives an empty message, which
        // the toast effect skips.
        val message = (downloadState as? FileDownloadState.Error)?.message ?: ""


        // Keyed on the download state, this effect runs on every state change but acts only on
        // Error. It first cancels the dialog for the current version info and then cancels the
        // download.
        LaunchedEffect(key1 = downloadState) {
            if (downloadState is FileDownloadState.Error) {
                versionUpdateState.value?.let {
                    viewModel.cancelDialog(it)

                }
                viewModel.cancelDownload()
            }
        }

        // Keyed on the message text, not the state. Two errors in a row with the same text toast
        // only once, while Error("x"), then another state, then Error("x") toasts twice, because
        // the key goes "x", "", "x".
        LaunchedEffect(key1 = message) {
            if (message.isNotBlank()) {
                Toaster.show(message)
            }
        }

        // Shared by both dialogs: phone landscape uses half the width, every other layout uses 82
        // percent.
        val dialogWidthFraction = if (commonBaseCfg.treatAsPhoneLandscape) 0.5f else 0.82f

        // Passed as the update dialog's lines argument: 5 in phone landscape, 8 otherwise.
        val columns = if (commonBaseCfg.treatAsPhoneLandscape) 5 else 8
        versionUpdateState.value.let { payload ->
            if (payload != null) {
                // Sets the flag on the bean held by the LiveData itself on every composition, so
                // the dialog is always handed showIgnore = false, whatever the server sent.
                payload.isShowIgnoreCheck = false
                val showUpdateDialog = viewModel.showUpdateDialog.collectAsState()
                val selectCheckBox = viewModel.selectCheckBox.collectAsState()

                // The dialog shows its downloading indicator from the moment a download starts
                // until it leaves the Started and Progress states.
                val showIndicator =
                    downloadState is FileDownloadState.Started || downloadState is FileDownloadState.Progress

                // Only Progress carries a percent; Started and every other state show 0.
                val progress = (downloadState as? FileDownloadState.Progress)?.percent ?: 0
                // Read once per composition rather than collected, so this choice only updates
                // when something else recomposes this block.
                val isZh = UtilsLanguages.instance.isZh()

                KLog2.i("执行次数--------->准备执行Dialog的ui逻辑")
                // The dialog exists in the composition only while showUpdateDialog is true. Hiding
                // it is done by the install event, by onCancel, or from inside the ViewModel.
                if (showUpdateDialog.value) {
                    KLog2.i("执行次数--------->弹出->ShowComposeDialogUpdateVersion")
                    // onOk starts a download of the payload's DownloadUrl; progress and errors
                    // then come back through downloadState. onCancel hides the dialog and hands
                    // the payload to cancelDialog. The content text is ModifyContent for Chinese
                    // and ModifyContent_en for every other language.
                    DialogUpdateVersion(
                        lines = columns,
                        widthFraction = dialogWidthFraction,
                        title = payload.VersionName,
                        content = if (isZh) payload.ModifyContent else payload.ModifyContent_en,
                        showIgnore = payload.isShowIgnoreCheck,
                        ignoreVersion = selectCheckBox.value,
                        onIgnoreChange = { viewModel.setSelectCheckBox(it) },
                        isDownloading = showIndicator,
                        isForce = payload.isForce,
                        progress = progress,
                        onOk = {
                            viewModel.startDownload(payload.DownloadUrl)
                        },
                        onCancel = {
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
        // Collected so that the dialog's preselected row follows the stored language; the initial
        // value is the current language type.
        val selectedLanguage = UtilsLanguages.instance.languageInt.collectAsState(
            initial = UtilsLanguages.instance.getLanguageType()
        )
        // 1. 从 ViewModel 观察状态
        val showDialog = viewModel.showLanguageDialog.collectAsState().value

        // 2. 根据状态控制 Dialog 的显示与隐藏
        if (showDialog) {
            // The initial index is the first choice whose identification matches the stored
            // language. A stored value of 0, shown as auto on the page, matches neither id 2 nor
            // id 1, so the dialog receives -1.
            DialogLanguages(
                widthFraction = dialogWidthFraction,
                allLanguaes = languageChoices,
                initialIndex = languageChoices.indexOfFirst { it.identification == selectedLanguage.value },
                onOk = { index ->
                    viewModel.setShowLanguageDialog(false)
                    if (UtilsLanguages.instance.updateLanguage(this, languageChoices[index].identification)) {
                        // The dialog is already closed before the language is applied. The index
                        // screen is restarted only when updateLanguage returns true; on false the
                        // user stays here.
                        navigateToIndexAfterLanguageChange()
                    }
                },
                // 1. 无论是取消还是确认，都通过修改 ViewModel 的状态来关闭 Dialog
                onCancel = {
                    viewModel.setShowLanguageDialog(false)
                }
            )
        }
    }

    @Composable
    override fun ProvideComposeContentTablet(commonBaseCfg: BeanScreenBaseConfig) {

        // Tablet content reuses the phone entry point; the actual layout split happens inside
        // MainPage through its isTablet argument.
        ProvideComposeContentPhone(commonBaseCfg)
    }

    /**
     * Back with isReturnLast false while a device is connecting clears deviceName through
     * postValue("") and opens the device chooser with FLAG_ACTIVITY_CLEAR_TOP. If the chooser is
     * already in the task, that flag removes the activities above it, including this one. Every
     * other case simply finishes this activity.
     */
    fun back() {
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

    /**
     * Delegates to AtyIndexCompose after a successful language change; it is called only from the
     * language dialog's onOk.
     */
    fun navigateToIndexAfterLanguageChange() {
        AtyIndexCompose.startAfterLanguageChange(this)
    }

    /**
     * The guards run in order. No token shows the login tip. A connecting device shows the
     * connection status toast. A non-empty deviceName opens the share list with an empty argument.
     * A null or empty deviceName falls through to the same status toast. For example, with a
     * token, nothing connecting, and deviceName "X", the list opens.
     */
    fun myShareList() {
        if (DataStoreTokenHolder.token.isEmpty()) {
            Toaster.show(getString(R.string.str_login_tip))
            return
        }
        if (UtilsConfig.getInstance().checkHasDeviceConnecting()) {
            Toaster.show(getString(R.string.str_device_connect_status_item1))
            return
        }
        LiveDataUtilsDevConfig.getInstance().deviceName.value.let { info ->
            if (info?.isNotEmpty() == true) {
               // The Unit result of startAty is returned, which leaves the function early and
               // skips the toast below.
               return AtyDeviceConfigShareList.startAty(this, "")
            }
        }
        Toaster.show(getString(R.string.str_device_connect_status_item1))
    }

    /**
     * 语言选择列表：简体中文与英文，文字取自字符串资源。
     */
    fun getInitialLanguageChoices(): List<BeanLanguageChoice> {
        // Identification 2 is Chinese and 1 is English, matching the mapping used by MainPage,
        // where 1 shows English and any value other than 0 or 1 shows Chinese.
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

//背景
@Composable
fun SettingPageBackground(isTablet: Boolean) {
    // aspectRatio is width divided by height, and Crop fills that box. An 800dp-wide tablet gets
    // 4/6, so the image is 1200dp tall. A 360dp-wide phone gets 1.3786764, so the image is about
    // 261dp tall.
    if (isTablet)  {
        Image(
            painter =  painterResource(R.drawable.icon_setting_top_bg2),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(4f / 6f),
            contentScale = ContentScale.Crop
        )
    } else {
        AppImage(
            painter =  painterResource(R.drawable.icon_setting_top_bg),
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.3786764f),
            contentScale = ContentScale.Crop
        )
    }
}

//主页内容
@Composable
fun MainPage(
    versionName: String,
    hasNewVersion: Boolean,//是否有新版本
    isVip: Boolean,//是否是VIP
    isLogin: Boolean,//是否是登录状态
    userInfoTmp: BeanRegisterUserInfo,//用户信息
    onClickBack: () -> Unit = {},
    onClickPersonalInfo: () -> Unit = {},
    onClickVip: () -> Unit = {},
    onClickVipDetail: () -> Unit = {},
    onClickLanguageSetting: () -> Unit = {},
    onClickShare: () -> Unit = {},
    onClickShareLog: () -> Unit = {},
    onClickPrivacyPolicy: () -> Unit = {},
    onClickCheckVersion: () -> Unit = {},
    onClickEmail: () -> Unit = {},
    onClickEmailLog: () -> Unit = {},
    isTablet: Boolean = false,
) {
    // Tablets take a completely separate composable and return early, so nothing below applies to
    // them.
    if (isTablet) {
        MainPageTablet(
            versionName = versionName,
            hasNewVersion = hasNewVersion,
            isVip = isVip,
            isLogin = isLogin,
            userInfoTmp = userInfoTmp,
            onClickBack = onClickBack,
            onClickPersonalInfo = onClickPersonalInfo,
            onClickVip = onClickVip,
            onClickVipDetail = onClickVipDetail,
            onClickLanguageSetting = onClickLanguageSetting,
            onClickShare = onClickShare,
            onClickShareLog = onClickShareLog,
            onClickPrivacyPolicy = onClickPrivacyPolicy,
            onClickCheckVersion = onClickCheckVersion,
            onClickEmail = onClickEmail,
            onClickEmailLog = onClickEmailLog,
        )
        return
    }
    // The whole phone page scrolls as one column, with the header box, an 18dp spacer, and the
    // settings card.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The Box is as tall as its taller child. The back arrow sits at the top, and the header
        // plus the VIP card are aligned to the bottom start, so on the phone they overlap the same
        // background area instead of stacking.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // 返回键
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                Box(
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(
                            start = DimensMine.dpCommonBgLeftRight,
                            top = DimensMine.dpClickPadding5,
                            end = DimensMine.dpCommonBgLeftRight,
                            bottom = DimensMine.dpClickPadding5
                        )
                ) {
                    // The 22dp arrow sits in a padded, content-sized box, so only the icon itself
                    // takes the tap through clickableFastDoubleMix.
                    AppImage(
                        painter = painterResource(R.drawable.ic_back_normal_white),
                        modifier = Modifier
                            .size(22.dp)
                            .clickableFastDoubleMix {
                                onClickBack()
                            },
                    )
                }
            }
            // 头部
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomStart)
            ) {
                // The login flag is passed into HeadPage's isVip parameter, so the nickname and
                // badge show whenever the user is logged in.
                HeadPage(isLogin, userInfoTmp, onClickPersonalInfo)

                // Padding applied before shapeCornerColor forms the outer margin: 10dp at the
                // sides and bottom. Padding applied after it insets the rows by 12dp inside the
                // rounded card. Swapping them would move the card's edges.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 10.dp, end = 10.dp, bottom = 10.dp)
                        .shapeCornerColor(shape = appCustomShapes.current.shape16)
                        .padding(start = 12.dp, end = 12.dp),//设置左右间距
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    //VIP 分享
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp, bottom = if (isVip) 8.dp else 16.dp)
                            .clickableFastDoubleMix {
                                onClickVip()
                            },
                        verticalAlignment = Alignment.CenterVertically,//上下居中
                        horizontalArrangement = Arrangement.Start
                    ) {
                        AppImage(
                            painter = painterResource(R.drawable.icon_setting_mine_share),
                            modifier = Modifier
                                .size(26.dp),
                        )
                        AppText(
                            text = stringResource(R.string.str_setting_vip_item1),
                            style = getAppCustomTextStyle().copy(
                                color = color2B2D3B,
                                role = EnumTypographyRole.Body,
                                size = EnumTypographySize.Large,
                                modifier = Modifier
                                    .padding(start = 18.dp)
                                    .weight(1f),
                            )
                        )
                        AppImage(
                            painter = painterResource(R.drawable.icon_right_triangle),
                            modifier = Modifier
                                .size(10.dp)
                        )
                    }
                    // 是VIP
                    if (isVip) {
                        // The VIP detail row exists only when isVip is true. Its 8dp top plus the
                        // 8dp bottom of the share row above gives the same 16dp gap that the share
                        // row keeps alone when it is the last row.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 8.dp, bottom = 16.dp)
                                .clickableFastDoubleMix {
                                    onClickVipDetail()
                                },
                            verticalAlignment = Alignment.CenterVertically,//上下居中
                            horizontalArrangement = Arrangement.Start
                        ) {
                            AppImage(
                                painter = painterResource(R.drawable.icon_setting_mine_vip),
                                modifier = Modifier
                                    .size(26.dp),
                            )
                            AppText(
                                text = stringResource(R.string.str_setting_vip_item2 ),
                                style = getAppCustomTextStyle().copy(
                                    color = color2B2D3B,
                                    role = EnumTypographyRole.Body,
                                    size = EnumTypographySize.Large,
                                    modifier = Modifier
                                        .padding(start = 18.dp)
                                        .weight(1f),
                                )
                            )
                            AppImage(
                                painter = painterResource(R.drawable.icon_right_triangle),
                                modifier = Modifier
                                    .size(10.dp),
                            )
                        }
                    }
                }
            }
        }
        //空一个间隔
        Spacer(modifier = Modifier
            .height(18.dp)
            .background(colorRootBg))

        // The settings card uses the same outer and inner padding as the VIP card above.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, end = 10.dp, bottom = 10.dp)
                .shapeCornerColor(shape = appCustomShapes.current.shape16)
                .padding(start = 12.dp, end = 12.dp),//设置左右间距
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // In Compose previews, a fixed state of 2 replaces the UtilsLanguages flow, so the
            // preview renders with the Chinese label and does not touch the singleton.
            val languageInt: State<Int> = if (LocalInspectionMode.current) {
                remember { mutableIntStateOf(2) }
            } else {
                UtilsLanguages.instance.languageInt.collectAsState(UtilsLanguages.instance.getLanguageType())
            }
            // Previews show a placeholder address; at runtime the address is
            // R.string.str_email_url, the same string the long-press copies.
            val mEmailUrl =
                if (LocalInspectionMode.current) "preview_user@mail.example" else stringResource(
                    R.string.str_email_url
                )
            //语言设置
            ItemSettingInfo(
                R.drawable.icon_setting_language,
                R.string.language_settings,
                when (languageInt.value) {
                    // 0 shows the auto label and 1 shows English. Every other value, including 2,
                    // shows Chinese.
                    0 -> stringResource(R.string.setting_auto)
                    1 -> stringResource(R.string.setting_english)
                    else -> stringResource(R.string.setting_chinese)
                },
                onClick =  onClickLanguageSetting
            )
            //分享应用
            ItemSettingInfo(
                R.drawable.icon_setting_share, R.string.share_app,
                onClick = onClickShare,
                onLongClick = onClickShareLog
            )
            //用户协议和隐私政策
            ItemSettingInfo(
                R.drawable.icon_setting_privacy, R.string.privacy_policy,
                onClick = onClickPrivacyPolicy
            )
            //版本更新
            ItemSettingVersionInfo(
                R.drawable.icon_setting_update,
                R.string.str_setting_vip_update,
                versionName,
                hasNewVersion,
                onClickCheckVersion
            )
            //邮箱
            ItemSettingInfo(
                R.drawable.icon_personal_service, R.string.str_email, mEmailUrl,
                onClick = onClickEmail,
                onLongClick = onClickEmailLog,
            )
        }

    }
}

//主页内容
@Composable
fun MainPageTablet(
    versionName: String,
    hasNewVersion: Boolean,//是否有新版本
    isVip: Boolean,//是否是VIP
    isLogin: Boolean,//是否是登录状态
    userInfoTmp: BeanRegisterUserInfo,//用户信息
    onClickBack: () -> Unit = {},
    onClickPersonalInfo: () -> Unit = {},
    onClickVip: () -> Unit = {},
    onClickVipDetail: () -> Unit = {},
    onClickLanguageSetting: () -> Unit = {},
    onClickShare: () -> Unit = {},
    onClickShareLog: () -> Unit = {},
    onClickPrivacyPolicy: () -> Unit = {},
    onClickCheckVersion: () -> Unit = {},
    onClickEmail: () -> Unit = {},
    onClickEmailLog: () -> Unit = {},
) {

    // The tablet page stacks the back arrow, the header and the two cards in one scrolling column.
    // Unlike the phone layout, nothing overlaps.
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 返回键
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                Box(
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(
                            start = DimensMine.dpCommonBgLeftRight,
                            top = DimensMine.dpClickPadding5,
                            end = DimensMine.dpCommonBgLeftRight,
                            bottom = DimensMine.dpClickPadding5
                        )
                ) {
                    AppImage(
                        painter = painterResource(R.drawable.ic_back_normal_white),
                        modifier = Modifier
                            .size(22.dp)
                            .clickableFastDoubleMix {
                                onClickBack()
                            },
                    )
                }
            }

            // 头部
            HeadPageTablet(isLogin, userInfoTmp, onClickPersonalInfo)

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp, end = 10.dp, bottom = 10.dp)
                    .shapeCornerColor(shape = appCustomShapes.current.shape16)
                    .padding(start = 12.dp, end = 12.dp),//设置左右间距
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                //VIP 分享
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp, bottom = if (isVip) 8.dp else 16.dp)
                        .clickableFastDoubleMix {
                            onClickVip()
                        },
                    verticalAlignment = Alignment.CenterVertically,//上下居中
                    horizontalArrangement = Arrangement.Start
                ) {
                    AppImage(
                        painter = painterResource(R.drawable.icon_setting_mine_share),
                        modifier = Modifier
                            .size(26.dp),
                    )
                    AppText(
                        text = stringResource(R.string.str_setting_vip_item1),
                        style = getAppCustomTextStyle().copy(
                            color = color2B2D3B,
                            role = EnumTypographyRole.Body,
                            size = EnumTypographySize.Large,
                            modifier = Modifier
                                .padding(start = 18.dp)
                                .weight(1f),
                        )
                    )
                    AppImage(
                        painter = painterResource(R.drawable.icon_right_triangle),
                        modifier = Modifier
                            .size(10.dp)
                    )
                }
                // 是VIP
                if (isVip) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp, bottom = 16.dp)
                            .clickableFastDoubleMix {
                                onClickVipDetail()
                            },
                        verticalAlignment = Alignment.CenterVertically,//上下居中
                        horizontalArrangement = Arrangement.Start
                    ) {
                        AppImage(
                            painter = painterResource(R.drawable.icon_setting_mine_vip),
                            modifier = Modifier
                                .size(26.dp),
                        )
                        AppText(
                            text = stringResource(R.string.str_setting_vip_item2 ),
                            style = getAppCustomTextStyle().copy(
                                color = color2B2D3B,
                                role = EnumTypographyRole.Body,
                                size = EnumTypographySize.Large,
                                modifier = Modifier
                                    .padding(start = 18.dp)
                                    .weight(1f),
                            )
                        )
                        AppImage(
                            painter = painterResource(R.drawable.icon_right_triangle),
                            modifier = Modifier
                                .size(10.dp),
                        )
                    }
                }
            }
            // The top padding of 20dp stands in for the 18dp spacer that the phone layout places
            // between the cards.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp, top = 20.dp, end = 10.dp, bottom = 10.dp)
                    .shapeCornerColor(shape = appCustomShapes.current.shape16)
                    .padding(start = 12.dp, end = 12.dp),//设置左右间距
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Same preview substitution as in the phone layout, so both layouts show the same
                // language label.
                val languageInt: State<Int> = if (LocalInspectionMode.current) {
                    remember { mutableIntStateOf(2) }
                } else {
                    UtilsLanguages.instance.languageInt.collectAsState(UtilsLanguages.instance.getLanguageType())
                }
                val mEmailUrl =
                    if (LocalInspectionMode.current) "preview_user@mail.example" else stringResource(
                        R.string.str_email_url
                    )
                //语言设置
                ItemSettingInfo(
                    R.drawable.icon_setting_language,
                    R.string.language_settings,
                    when (languageInt.value) {
                        0 -> stringResource(R.string.setting_auto)
                        1 -> stringResource(R.string.setting_english)
                        else -> stringResource(R.string.setting_chinese)
                    },
                    onClick =  onClickLanguageSetting
                )
                //分享应用
                ItemSettingInfo(
                    R.drawable.icon_setting_share, R.string.share_app,
                    onClick = onClickShare,
                    onLongClick = onClickShareLog
                )
                //用户协议和隐私政策
                ItemSettingInfo(
                    R.drawable.icon_setting_privacy, R.string.privacy_policy,
                    onClick = onClickPrivacyPolicy
                )
                //版本更新
                ItemSettingVersionInfo(
                    R.drawable.icon_setting_update,
                    R.string.str_setting_vip_update,
                    versionName,
                    hasNewVersion,
                    onClickCheckVersion
                )
                //邮箱
                ItemSettingInfo(
                    R.drawable.icon_personal_service, R.string.str_email, mEmailUrl,
                    onClick = onClickEmail,
                    onLongClick = onClickEmailLog,
                )
            }

            }

    }
}

//Item
@Composable
fun ItemSettingInfo(
    @DrawableRes icon: Int,
    @StringRes title: Int,
    value: String = "",
    onClick: () -> Unit = {},
    onLongClick: () -> Unit = {},
) {
    // Each row takes a tap and a long press through clickableFastLong. Both handlers default to
    // no-ops, so rows without a long-press action simply ignore it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 20.dp)
            .clickableFastLong(
                onClick = {onClick()},
                onLongClick = {onLongClick()}
            ),
        verticalAlignment = Alignment.CenterVertically,//上下居中
        horizontalArrangement = Arrangement.Start
    ) {
        AppImage(
            painter = painterResource(icon),
            modifier = Modifier.size(20.dp),
        )
        // The title has no weight, so the Row measures it at its natural width first, and the
        // value text gets only what is left.
        AppText(
            text = stringResource(title),
            style = getAppCustomTextStyle().copy(
                color = color2B2D3B,
                role = EnumTypographyRole.Body,
                size = EnumTypographySize.Large,
                textAlign = TextAlign.End,
                modifier = Modifier.padding(start = 15.dp),
            )
        )
        // The weight gives the value all the remaining width. With one line, end alignment and an
        // ellipsis, a long value such as the email address is cut short instead of pushing the
        // arrow off the row.
        AppText(
            text = value,
            style = getAppCustomTextStyle().copy(
                color = color6E707B,
                role = EnumTypographyRole.Body,
                maxLines = 1,
                size = EnumTypographySize.Medium,
                textAlign = TextAlign.End,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier
                    .padding(start = 15.dp, end = 10.dp)
                    .weight(1f),
            )
        )
        AppImage(
            painter = painterResource(R.drawable.icon_right_triangle),
            modifier = Modifier.size(10.dp),
        )
    }
}

//Item
@Composable
fun ItemSettingVersionInfo(
    @DrawableRes icon: Int,
    @StringRes title: Int,
    versionName: String = "",
    hasNewVersion: Boolean = true,
    onClick: () -> Unit = {},
    onLongClick: () -> Unit = {},
) {
    // Same row layout as ItemSettingInfo. Note that hasNewVersion defaults to true, so a caller
    // that leaves it out always gets the red dot.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding( vertical = 20.dp)
            .clickableFastLong(
                onClick = {onClick()},
                onLongClick = {onLongClick()}
            ),
        verticalAlignment = Alignment.CenterVertically,//上下居中
        horizontalArrangement = Arrangement.Start
    ) {
        AppImage(
            painter = painterResource(id = icon),
            modifier = Modifier.size(20.dp),
        )
        AppText(
            text = stringResource(title),
            style = getAppCustomTextStyle().copy(
                color = color2B2D3B,
                textAlign = TextAlign.End,
                role = EnumTypographyRole.Body,
                size = EnumTypographySize.Large,
                modifier = Modifier.padding(start = 15.dp),
            )
        )
        // The weighted Box takes the remaining width; the version text fills it end-aligned, and
        // the dot is layered on top.
        Box(
            modifier = Modifier
                .padding(start = 15.dp, end = 10.dp)
                .weight(1f)
        ) {
            AppText(
                text = versionName,
                style = getAppCustomTextStyle().copy(
                    color = color6E707B,
                    textAlign = TextAlign.End,
                    maxLines = 1,
                    role = EnumTypographyRole.Body,
                    size = EnumTypographySize.Medium,
                    modifier = Modifier
                        .fillMaxWidth(),
                )
            )
            if (hasNewVersion) {
                // A 4dp red dot at the box's top end, moved 4dp right and 2dp up, sits just beyond
                // the version text toward the arrow.
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .offset(4.dp, -2.dp)
                        .size(4.dp)
                        .background(Color.Red, CircleShape)
                )
            }
        }
        AppImage(
            painter = painterResource(id = R.drawable.icon_right_triangle),
            modifier = Modifier.size(10.dp),
        )
    }
}

//头部
@Composable
fun HeadPage(isVip: Boolean, userInfoTmp: BeanRegisterUserInfo, onClickPersonalInfo: () -> Unit) {
    // The header row is the personal-info tap target. A true flag shows the nickname and the VIP
    // badge; false shows the login prompt string.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 15.dp, bottom = 13.dp),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = DimensMine.dpBgPaddingMedium,
                    top = DimensMine.dpCommonBgLeftRightLarge,
                    end = DimensMine.dpBgPaddingMedium
                )
                .clickableFastDoubleMix {
                    onClickPersonalInfo()
                },
            verticalAlignment = Alignment.CenterVertically,//上下居中
            horizontalArrangement = Arrangement.Start,
        ) {
            // A 52dp circle filled with a vertical two-color gradient and the white 32dp logo
            // centered inside.
            Box(
                modifier = Modifier
                    .size(52.dp)
                    .clipCircle(CircleShape)
                    .brushGradientVertical(
                        listOf(
                            colorFFA172,
                            colorF77A0B
                        )
                    )
            ) {
                AppImage(
                    painter = painterResource(id = R.drawable.icon_index_right_logo_white),
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(32.dp),
                )
            }
                Spacer(Modifier.width(10.dp))
                if (isVip) {
                    // A null nickname is shown as a single space. weight(1f, false) lets the name
                    // shrink and ellipsize so the badge stays visible, without stretching the name
                    // across the whole row.
                    AppText(
                        text = userInfoTmp.nickname ?: " ",
                        style = getAppCustomTextStyle().copy(
                            color = colorWhite,
                            role = EnumTypographyRole.Body,
                            size = EnumTypographySize.XLarge,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            modifier = Modifier.weight(1f, false),
                        )
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    AppImage(
                        painter = painterResource(id = R.drawable.icon_setting_vip),
                    )
                } else {
                    AppText(
                        text = stringResource(R.string.str_setting_login_status),
                        style = getAppCustomTextStyle().copy(
                            color = colorWhite,
                            role = EnumTypographyRole.Body,
                            size = EnumTypographySize.XLarge,
                            modifier = Modifier.weight(1f, false),
                        )
                    )
                }
        }
    }
}


//头部
@Composable
fun HeadPageTablet(isVip: Boolean, userInfoTmp: BeanRegisterUserInfo, onClickPersonalInfo: () -> Unit) {
    // Same content as HeadPage, but without the outer 15dp top and 13dp bottom padding. The bottom
    // spacing sits in the row's own padding, which is applied before the click modifier and
    // therefore lies outside the tappable area.
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = DimensMine.dpBgPaddingMedium,
                    top = DimensMine.dpCommonBgLeftRightLarge,
                    end = DimensMine.dpBgPaddingMedium,
                    bottom = DimensMine.dpBgPaddingMedium
                )
                .clickableFastDoubleMix {
                    onClickPersonalInfo()
                },
            verticalAlignment = Alignment.CenterVertically,//上下居中
            horizontalArrangement = Arrangement.Start,
        ) {
            Box(
                modifier = Modifier
                    .size(52.dp)
                    .clipCircle(CircleShape)
                    .brushGradientVertical(
                        listOf(
                            colorFFA172,
                            colorF77A0B
                        )
                    )
            ) {
                AppImage(
                    painter = painterResource(id = R.drawable.icon_index_right_logo_white),
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(32.dp),
                )
            }
            Spacer(Modifier.width(10.dp))
            // As on the phone, the flag that arrives here is the login state from MainPageTablet,
            // so any logged-in user sees the nickname and the badge.
            if (isVip) {
                AppText(
                    text = userInfoTmp.nickname ?: " ",
                    style = getAppCustomTextStyle().copy(
                        color = colorWhite,
                        role = EnumTypographyRole.Body,
                        size = EnumTypographySize.XLarge,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier.weight(1f, false),
                    )
                )
                Spacer(modifier = Modifier.width(8.dp))
                AppImage(
                    painter = painterResource(id = R.drawable.icon_setting_vip),
                )
            } else {
                AppText(
                    text = stringResource(R.string.str_setting_login_status),
                    style = getAppCustomTextStyle().copy(
                        color = colorWhite,
                        role = EnumTypographyRole.Body,
                        size = EnumTypographySize.XLarge,
                        modifier = Modifier.weight(1f, false),
                    )
                )
            }
        }
    }
}
