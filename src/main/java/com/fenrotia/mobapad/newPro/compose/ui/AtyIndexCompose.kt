/*
 * Builds the home screen: an activity that picks a layout by form factor and a set of composables
 * that draw tabs, a two-level card carousel and a button area. On start the activity requests
 * version info and fetches the home cards each time the network flow reports online while the
 * activity is at least STARTED. Every layout variant goes through IndexContent, which reads the
 * view model's login and one-click-connect state plus the shared card LiveData, hands them to
 * IndexScreen, and adds the failure sheet, the candidate dialog and the version dialog on top.
 * While a connection is in progress, paging is disabled and the tab, help, settings and
 * controller-list taps only show a "locked" toast. Connect side effects reach
 * handleHomeConnectEffect, which turns each one into a fragment dialog or a navigation.
 */
package com.fenrotia.mobapad.newPro.compose.ui

import android.content.Context
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.util.lerp
import androidx.compose.ui.zIndex
import androidx.core.os.ConfigurationCompat
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.hjq.toast.Toaster
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.newPro.bean.BeanHomeCardsResponse
import com.fenrotia.mobapad.newPro.bean.BeanHomeController
import com.fenrotia.mobapad.newPro.bean.Sub
import com.fenrotia.mobapad.newPro.compose.bean.IndexPagerConfig
import com.fenrotia.mobapad.newPro.compose.ui.viewmodel.OneClickConnectUiState
import com.fenrotia.mobapad.newPro.compose.view.OneClickConnectButton
import com.fenrotia.mobapad.newPro.compose.view.SmartTabRow
import com.fenrotia.mobapad.newPro.utils.UtilsAppAcFg
import com.allaria.lib_compose.custom.AppButton
import com.allaria.lib_compose.custom.AppText
import com.allaria.lib_compose.custom.appCustomTextStyle
import com.allaria.lib_compose.enum_.EnumTypographyRole
import com.allaria.lib_compose.enum_.EnumTypographySize
import com.allaria.lib_compose.enum_.EnumUiContentType
import com.allaria.lib_compose.theme.Color181818
import com.allaria.lib_compose.theme.Color191919
import com.allaria.lib_compose.theme.Color414459
import com.allaria.lib_compose.theme.Color6E707B
import com.allaria.lib_compose.theme.ColorDDDBDD
import com.allaria.lib_compose.theme.ColorEDEDED
import com.allaria.lib_compose.theme.ColorF7320B
import com.allaria.lib_compose.theme.ColorFE6E25
import com.allaria.lib_compose.theme.ColorTransparent
import com.allaria.lib_compose.theme.ColorWhite
import com.allaria.lib_compose.theme.DimensMine
import com.allaria.lib_compose.utils.clickableFastDoubleMix
import com.allaria.lib_compose.utils.clipCircle
import com.allaria.lib_compose.utils.verticalGradientBg
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.provider.Settings
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.fenrotia.mobapad.newPro.bean.BeanAppVersionInfo
import com.fenrotia.mobapad.newPro.bean.DeviceDetailEntrySource
import com.fenrotia.mobapad.newPro.bean.DialogAction
import com.fenrotia.mobapad.newPro.bean.resolve
import com.fenrotia.mobapad.newPro.compose.bean.FileDownloadState
import com.fenrotia.mobapad.newPro.compose.dialog.DialogOneClickCandidates
import com.fenrotia.mobapad.newPro.compose.dialog.DialogUpdateVersion
import com.fenrotia.mobapad.newPro.compose.dialog.OneClickConnectFailureBottomSheet
import com.fenrotia.mobapad.newPro.compose.ui.viewmodel.HomeConnectEffect
import com.fenrotia.mobapad.newPro.compose.ui.viewmodel.ViewModelIndex
import com.fenrotia.mobapad.newPro.enumType.LiveDataConstants
import com.fenrotia.mobapad.newPro.inter.OnCallBackListener
import com.fenrotia.mobapad.newPro.inter.OnConnectStatusCallBack
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.observebean.BeanObserveBleStatus
import com.fenrotia.mobapad.newPro.ui.activity.AtyDeviceConnectedDetail
import com.fenrotia.mobapad.newPro.utils.UtilsHttpApi
import com.fenrotia.mobapad.newPro.utils.UtilsLanguages
import com.fenrotia.mobapad.newPro.view.dialog.DialogBottomConnectStatus
import com.fenrotia.mobapad.newPro.view.dialog.DialogCommon
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils
import com.allaria.lib_compose.BaseComposeActivityV2
import com.allaria.lib_compose.bean.BeanScreenBaseConfig
import com.allaria.lib_compose.bean.BeanSystemBarsConfig
import com.allaria.lib_compose.bean.BeanTitleBarConfig
import com.allaria.lib_compose.enum_.EnumSystemBarUiType
import com.allaria.lib_compose.events.NetworkStateManager
import com.blankj.utilcode.util.FileUtils
import com.xuexiang.xupdate._XUpdate
import kotlinx.coroutines.launch

/**
 * @Description 首页
 *
 */
class AtyIndexCompose : BaseComposeActivityV2<ViewModelIndex>() {
    /**
     * Both starters target this activity. Only startAty sets the page extra, so a start through
     * startAfterLanguageChange always opens on tab 0.
     */
    companion object {
        /**
         * This key is shared by startAty and initParam, and both sides must use the same key for
         * the initial page to arrive.
         */
        private const val EXTRA_PARAM1 = "param1"

        /**
         * [page] 初始显示的页面下标
         */
        fun startAty(context: Context, page: Int) {
            // The page index written here becomes typeShow in initParam. IndexScreen then uses it
            // as the outer pager's initial page, so 0 opens the controller cards and 1 opens the
            // second tab.
            val intent = Intent(context, AtyIndexCompose::class.java)
            intent.putExtra(EXTRA_PARAM1, page)
            context.startActivity(intent)
        }

        /**
         * 切换语言后以新任务重新打开首页，旧页面全部关闭
         */
        fun startAfterLanguageChange(activity: Activity) {
            // No page extra is added here, so initParam reads the default 0 and the new home
            // screen opens on the first tab.
            val intent = Intent(activity, AtyIndexCompose::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(intent)
        }
    }

    /**
     * Created lazily by the activity-ktx delegate and scoped to this activity, so it survives
     * configuration changes such as the rotations that switch between phone and landscape layouts.
     */
    override val viewModel: ViewModelIndex by viewModels()

    //初始显示的页面下标
    var typeShow: Int = 0

    /**
     * Runs before the content is composed, so typeShow already holds the intent value when
     * IndexScreen reads it as targetPage. A missing extra gives 0.
     */
    override fun initParam() {
        super.initParam()
        typeShow = intent.getIntExtra(EXTRA_PARAM1, 0)
    }

    /**
     * The superclass setup runs first. After that come two independent requests: a one-off version
     * check whose result is read later in VersionUpdateDialog from the shared versionUpdateInfo
     * LiveData, and a card fetch tied to connectivity.
     */
    override fun initViewObservable() {
        super.initViewObservable()
        //获取版本信息
        UtilsHttpApi.getInstance().getAppUpdateVersionInfo(this, LiveDataConstants.index.value, false, true)
        //联网时获取首页卡片列表
        lifecycleScope.launch {
            // flowWithLifecycle stops collecting when the activity drops below STARTED and
            // subscribes again when it returns. Because of this, fetches happen only while the
            // screen is visible, and each true value seen during that time starts a new request.
            NetworkStateManager.isOnline.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect {
                // False values are ignored. Cards already shown stay on screen when the network
                // drops, because nothing clears the LiveData here.
                if (it) {
                    getHomeCardsList()
                }
            }
        }
    }

    /**
     * The request's result goes to HomeCardsCallBack. IndexContent never reads a return value. It
     * observes liveDataBeanHomeCardsResponse, so whatever fills that LiveData is what the pager
     * shows.
     */
    fun getHomeCardsList() {
        UtilsHttpApi.getInstance().getHomeCardsList(this, HomeCardsCallBack())
    }

    /**
     * ALL_PADDED together with a background lambda lets the base activity draw IndexPageBackground
     * behind the padded system-bar areas as well as behind the content.
     */
    @Composable
    override fun provideSystemBarsConfig(bean: BeanScreenBaseConfig): BeanSystemBarsConfig {
        return BeanSystemBarsConfig(
            uiType = EnumSystemBarUiType.ALL_PADDED,
            background = { IndexPageBackground() }
        )
    }

    /**
     * Passes a default title bar config, so this screen gets whatever the base class builds from a
     * default BeanTitleBarConfig.
     */
    @Composable
    override fun provideTitleBarConfig(bean: BeanScreenBaseConfig): BeanTitleBarConfig {
        return BeanTitleBarConfig()
    }

    /**
     * LaunchedEffect is keyed on the view model, so it starts once per view model instance.
     * repeatOnLifecycle cancels both collectors when the activity stops and restarts them when it
     * starts again.
     */
    @Composable
    override fun CollectUiEvents() {
        LaunchedEffect(viewModel) {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The connect effects are collected in a child launch because collect suspends. If
                // this line collected directly, the install-event collection below would never
                // start.
                launch { CollectHomeConnectEffects(this@AtyIndexCompose).collect() }
                CollectInstallEvents(this@AtyIndexCompose).collect()
            }
        }
    }

    /**
     * A phone layout is shown as UiPhoneLandscape when the base config flags it as phone
     * landscape, and as UiPhone otherwise. Both use the phone connect action.
     */
    @Composable
    override fun ProvideComposeContentPhone(commonBaseCfg: BeanScreenBaseConfig) {
        IndexContent(
            if (commonBaseCfg.treatAsPhoneLandscape) EnumUiContentType.UiPhoneLandscape else EnumUiContentType.UiPhone,
            OneClickConnectPhoneAction(this)
        )
    }

    /**
     * The tablet, desktop, fold-half-opened and fold-flat variants differ only in the enum passed.
     * All four use OneClickConnectPanelAction.
     */
    @Composable
    override fun ProvideComposeContentTablet(commonBaseCfg: BeanScreenBaseConfig) {
        IndexContent(EnumUiContentType.UiTablet, OneClickConnectPanelAction(this))
    }

    @Composable
    override fun ProvideComposeContentDesktop(commonBaseCfg: BeanScreenBaseConfig) {
        IndexContent(EnumUiContentType.UiDesktop, OneClickConnectPanelAction(this))
    }

    @Composable
    override fun ProvideComposeContentFoldHalfOpened(commonBaseCfg: BeanScreenBaseConfig) {
        IndexContent(EnumUiContentType.UiFoldHalfOpened, OneClickConnectPanelAction(this))
    }

    @Composable
    override fun ProvideComposeContentFoldFlat(commonBaseCfg: BeanScreenBaseConfig) {
        IndexContent(EnumUiContentType.UiFoldFlat, OneClickConnectPanelAction(this))
    }

    @Composable
    override fun ProvideComposeContentFoldDefault(commonBaseCfg: BeanScreenBaseConfig) {
        // The default fold layout is drawn like a phone: same spacing and pager config in
        // IndexScreen, and the phone connect action.
        IndexContent(EnumUiContentType.UiFoldDefault, OneClickConnectPhoneAction(this))
    }

    /**
     * Joins the view model state and the shared LiveData into one screen. homeCards is null until
     * the LiveData has a value, and IndexScreen then falls back to one placeholder card per tab.
     * The overlays are composed after IndexScreen, so the sheet and dialogs appear above it. The
     * two extra actions are passed as empty lambdas.
     */
    @Composable
    private fun IndexContent(uiType: EnumUiContentType, onConnectClick: () -> Unit) {
        // collectAsStateWithLifecycle stops collecting while the activity is below STARTED, so a
        // login or connect change made on another screen shows up when this one resumes.
        val isLogin by viewModel.isLogged.collectAsStateWithLifecycle()
        val connectUiState by viewModel.homeConnectState.collectAsStateWithLifecycle()
        val homeCards by LiveDataUtilsAppConfig.getInstance().liveDataBeanHomeCardsResponse.observeAsState()

        IndexScreen(
            uiType = uiType,
            targetPage = typeShow,
            homeCards = homeCards,
            isLogin = isLogin,
            connectUiState = connectUiState,
            onConnectClick = onConnectClick,
            onSelectControllerClick = {
                startActivity(Intent(this, AtyComposeDeviceChooseMainNew::class.java))
            },
            onExtraAction1 = {},
            onExtraAction2 = {},
        )

        // The sheet is shown only while showFailure is true, so the view-model calls in its
        // callbacks are what close it. The help action first dismisses the failure, then opens the
        // help center, so the sheet does not come back when the user returns.
        if (connectUiState.showFailure) {
            OneClickConnectFailureBottomSheet(
                onDismiss = DismissHomeConnectionFailureAction(viewModel),
                onHelp = {
                    viewModel.dismissHomeConnectionFailure()
                    UtilsAppAcFg.getInstance().inHelperCenter(this)
                },
                onRetry = { viewModel.retryHomeOneClickConnect(this) },
            )
        }

        // devices and scanning are collected inside the if, so those flows are only read while the
        // candidate dialog is on screen.
        val showCandidateDialog by viewModel.showCandidateDialog.collectAsStateWithLifecycle()
        if (showCandidateDialog) {
            val devices by viewModel.candidateDevices.collectAsStateWithLifecycle()
            val scanning by viewModel.isCandidateScanning.collectAsStateWithLifecycle()
            DialogOneClickCandidates(
                devices = devices,
                scanning = scanning,
                onConnect = { viewModel.connectCandidateDevice(this, it) },
                onRescan = { viewModel.rescanCandidates(this) },
                onCancel = DismissCandidateDialogAction(viewModel),
            )
        }

        // Composed last, so the update dialog appears above the connection overlays when both are
        // showing.
        VersionUpdateDialog()
    }

    /**
     * 版本更新弹窗：满足条件时由 ViewModel 打开
     */
    @Composable
    private fun VersionUpdateDialog() {
        // Reads the shared version LiveData as State, so the whole function recomposes when a new
        // version payload is posted.
        val versionUpdateState = LiveDataUtilsAppConfig.getInstance().versionUpdateInfo.observeAsState()
        // Keyed on the payload value. The handler runs again each time a different payload
        // arrives, and an equal payload posted twice does not start it again.
        LaunchedEffect(versionUpdateState.value) {
            VersionInfoUpdate(versionUpdateState, this@AtyIndexCompose).handle()
        }
        // Plain collectAsState, so download progress keeps updating the dialog regardless of
        // lifecycle state while the activity is composed.
        val downloadState by viewModel.downloadState.collectAsState()
        // The message is non-empty only for the Error state. It is the key of the toast effect
        // below.
        val message = (downloadState as? FileDownloadState.Error)?.message ?: ""
        // On a download error, the dialog is cancelled for the current payload (if there is one),
        // and then the download is cancelled. The order matters because cancelDialog needs the
        // payload, which is only read here.
        LaunchedEffect(key1 = downloadState) {
            if (downloadState is FileDownloadState.Error) {
                versionUpdateState.value?.let { viewModel.cancelDialog(it) }
                viewModel.cancelDownload()
            }
        }
        // LaunchedEffect only re-runs when its key changes. For example, two consecutive errors
        // with the same text show one toast, while an error text followed by a different one shows
        // two.
        LaunchedEffect(key1 = message) {
            ErrorMessageToast(message).show()
        }
        // The early return comes after the three effects, so they stay registered when there is no
        // payload. The dialog flags below are only collected once a payload exists.
        val payload = versionUpdateState.value ?: return
        val showUpdateDialog by viewModel.showUpdateDialog.collectAsState()
        val selectCheckBox by viewModel.selectCheckBox.collectAsState()
        // The dialog is driven entirely by view-model flags. isDownloading is true for both
        // Started and Progress, and progress falls back to 0 in every other state. Cancel hides
        // the dialog before telling the view model to cancel it for this payload.
        if (showUpdateDialog) {
            DialogUpdateVersion(
                title = payload.VersionName,
                content = if (UtilsLanguages.instance.isZh()) payload.ModifyContent else payload.ModifyContent_en,
                showIgnore = payload.isShowIgnoreCheck,
                ignoreVersion = selectCheckBox,
                onIgnoreChange = { viewModel.setSelectCheckBox(it) },
                isDownloading = downloadState is FileDownloadState.Started || downloadState is FileDownloadState.Progress,
                isForce = payload.isForce,
                progress = (downloadState as? FileDownloadState.Progress)?.percent ?: 0,
                onOk = { viewModel.startDownload(payload.DownloadUrl) },
                onCancel = {
                    viewModel.setShowUpdateDialog(false)
                    viewModel.cancelDialog(payload)
                }
            )
        }
    }

    /** 开始一键连接 */
    fun startHomeOneClickConnect() {
        // Forwards to the view model with this activity as the context. The connect flow and its
        // state live there.
        viewModel.startHomeOneClickConnect(this)
    }

    /**
     * Routes each connect effect to a UI action. The when covers four effect cases. For
     * navigation, the detail screen is started with the HOME entry source before the view model is
     * told that navigation is complete.
     */
    fun handleHomeConnectEffect(effect: HomeConnectEffect) {
        when (effect) {
            HomeConnectEffect.ShowBluetoothDisabled -> showBluetoothNotEnabledDialog()
            is HomeConnectEffect.ShowSystemDialog -> showCommonDialog(effect)
            is HomeConnectEffect.ShowDualChooser -> showDualChooser(effect.status)
            is HomeConnectEffect.NavigateToDetail -> {
                AtyDeviceConnectedDetail.startAty(this, effect.deviceType, DeviceDetailEntrySource.HOME)
                viewModel.completeHomeDetailNavigation()
            }
        }
    }

    /**
     * Builds a dialog whose text comes from the effect. Each text value is resolved against this
     * activity, so string resources follow the current locale.
     */
    private fun showCommonDialog(effect: HomeConnectEffect.ShowSystemDialog) {
        val common = effect.dialog
        val dialog = DialogCommon.newInstance(
            common.title.resolve(this),
            common.content.resolve(this),
            common.okText.resolve(this),
            common.cancelText.resolve(this)
        )
        // The effect's systemBackEnable decides whether back or an outside tap can dismiss the
        // dialog. When false, only the two buttons close it.
        dialog.isCancelable = common.systemBackEnable
        dialog.setDialogClickListener(object : DialogCommon.OnDialogClickListener {
            override fun ok() {
                // Only OpenBluetooth and OpenLocationSetting launch a system screen. Any other
                // action just runs the cancel that follows.
                when (common.action) {
                    DialogAction.OpenBluetooth -> startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
                    DialogAction.OpenLocationSetting -> startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    else -> {}
                }
                // The request cannot go on until the user comes back and taps connect again.
                viewModel.cancelHomeConnection()
            }

            // Cancel ends the pending connection in the same way ok does. Whichever button is
            // pressed, the view model leaves the in-progress state.
            override fun cancel() {
                viewModel.cancelHomeConnection()
            }
        })
        // The tag "CommonDialog" registers the fragment with the support fragment manager.
        // showBluetoothNotEnabledDialog uses a different tag.
        dialog.show(supportFragmentManager, "CommonDialog")
    }

    /**
     * Used for the ShowBluetoothDisabled effect. Unlike showCommonDialog, neither button here
     * calls cancelHomeConnection. Ok only opens the system Bluetooth enable request, and cancel
     * does nothing.
     */
    private fun showBluetoothNotEnabledDialog() {
        val dialog = DialogCommon.newInstance(
            getString(R.string.bluetooth_not_enabled),
            getString(R.string.after_open_to_click_again),
            getString(R.string.open_now),
            getString(R.string.str_cancel)
        )
        // Safe calls are used because the newInstance result is treated as nullable here. If it is
        // null, neither the listener nor show runs.
        dialog?.setDialogClickListener(object : DialogCommon.OnDialogClickListener {
            override fun ok() {
                startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
            }

            override fun cancel() {
            }
        })
        dialog?.show(supportFragmentManager, "bluetoothDialog")
    }

    /**
     * 双控选择左右侧
     */
    private fun showDualChooser(status: BeanObserveBleStatus) {
        // The status goes to the dialog as a Gson JSON string, not as an object. A picked side
        // comes back through onCallBack as a BeanObserveBleStatus whose deviceName selects the
        // side to connect.
        val dialog = DialogBottomConnectStatus.newInstance(MyGsonUtils.getInstance().toJson(status))
        dialog.setOnCallBackListener(object : OnCallBackListener<BeanObserveBleStatus> {
            // The dialog is dismissed before the connection starts, so it is gone while the view
            // model connects.
            override fun onCallBack(data: BeanObserveBleStatus) {
                dialog.dismiss()
                viewModel.connectSelectedSide(this@AtyIndexCompose, data.deviceName)
            }

            // Closing the chooser without a pick cancels the whole home connection, which clears
            // the in-progress lock on the screen.
            override fun onNo() {
                viewModel.cancelHomeConnection()
            }
        })
        // A tap on a side of the chooser (or its close) reaches the dialog's status listener,
        // with the picked side's scan name in the dialog's status.
        dialog.setOnConnectStatusListener(object : OnConnectStatusCallBack {
            override fun onReconnect() {
                // If either the dialog's status or its device listener is null, the safe calls
                // make this tap do nothing.
                dialog.beanObserveBleStatus?.let { dialog.onCallBackListenerDevice?.onCallBack(it) }
            }

            override fun onNo() {
                viewModel.cancelHomeConnection()
            }
        })
        // The tag "DualChooser" is separate from the tags of the other dialogs on this screen.
        dialog.show(supportFragmentManager, "DualChooser")
    }
}

/**
 * The first four entries share one color with falling alpha. The last three are identical, so any
 * gradient drawn from this list is a single flat color across the span those three cover.
 */
val indexBackgroundGradientColors: List<Color> = listOf(
    Color(0xCCFFC68B),
    Color(0x80FFC68B),
    Color(0x4DFFC68B),
    Color(0x14FFC68B),
    Color(0xFFF7F7F7),
    Color(0xFFF7F7F7),
    Color(0xFFF7F7F7)
)

/**
 * 两侧露出相邻卡片、底部对齐的横向轮播
 */
@Composable
fun PeekBothSidesBottomAlignedPager(
    items: List<BeanHomeController>,
    modifier: Modifier = Modifier,
    userScrollEnabled: Boolean = true,
    pageWidthFraction: Float = 0.9f,
    cardAspectRatio: Float = 1.8131868f,
    minScale: Float = 0.85f,
    pageSpacing: Dp = 0.dp,
    desiredGapDp: Dp = 20.dp,
    verticalExpandDp: Int = 200
) {
    // Horizontal carousel in which the centered card is full size and its neighbors are scaled
    // down, faded, and shifted toward the center while keeping their bottom edges level. Every
    // size comes from the measured width. For example, a 360dp viewport with fraction 0.9 gives a
    // 324dp card, 18dp content padding on each side, and with aspect 0.85 a card height of about
    // 381dp.
    BoxWithConstraints(
        modifier = modifier
            .fillMaxWidth()
    ) {
        val viewportWidth = maxWidth
        val rawCardWidth = viewportWidth * pageWidthFraction
        // Half of the width left over from the card becomes content padding on each side. This
        // centers the current page and leaves part of each neighbor visible.
        val horizontalPadding = (viewportWidth - rawCardWidth) / 2f
        val rawCardHeight = rawCardWidth / cardAspectRatio
        // An empty list still produces one page. getOrNull below then returns null, and that page
        // shows a default BeanHomeController.
        val effectiveCount = items.size.coerceAtLeast(1)

        // pageCount is a lambda, so the count follows effectiveCount on recomposition, for example
        // when the card list arrives after first composition.
        val pagerState = rememberPagerState(pageCount = { effectiveCount })

        val density = LocalDensity.current
        // These values are converted to pixels once per composition, because graphicsLayer
        // translation works in pixels.
        val pageWidthPx = with(density) { rawCardWidth.toPx() }
        val pageSpacingPx = with(density) { pageSpacing.toPx() }
        val desiredGapPx = with(density) { desiredGapDp.toPx() }

        // Only horizontal padding is set, so the pager's height is exactly rawCardHeight and the
        // vertical room comes from the bottom shift inside each page.
        val contentPadding = PaddingValues(horizontal = horizontalPadding)
        HorizontalPager(
            state = pagerState,
            userScrollEnabled = userScrollEnabled,
            contentPadding = contentPadding,
            pageSpacing = pageSpacing,
            modifier = Modifier
                .fillMaxWidth()
                .height(rawCardHeight)
                .verticalScroll(rememberScrollState())
                .then(horizontalScrollInterceptor())
        ) { page ->
            // 显示数据
            val item = items.getOrNull(page) ?: BeanHomeController()
            // offset is the page's signed distance from the settled position, measured in pages.
            // It is 0 for the centered page, and its magnitude grows as the page moves away.
            val offset = try {
                pagerState.getOffsetDistanceInPages(page)
            } catch (t: Throwable) {
                // Fallback: direct calculation if getOffsetDistanceInPages not available
                val currentPage = pagerState.currentPage
                val pageOffset = pagerState.currentPageOffsetFraction
                (currentPage - page) + pageOffset
            }
            // Progress is 1 for the centered page and falls linearly to 0 at one page away; any
            // page further out also gets 0. For example, an offset of 0.5 gives progress 0.5.
            val progress =
                1f - kotlin.math.abs(offset).coerceAtMost(1f)

            // With minScale 0.85 and progress 0.5, scale = 0.85 + 0.15 × 0.5 = 0.925.
            val scale = lerp(minScale, 1f, progress)

            // 缩放后卡片底部对齐所需的纵向位移
            val heightDiffPx = with(density) { (rawCardWidth / cardAspectRatio).toPx() } * (1f - scale) / 2f

            // 位移：让未选中的相邻页向中心靠拢，露出两侧
            val maxExposePx =
                ((pageWidthPx + pageSpacingPx - pageWidthPx * scale - desiredGapPx) / 2f).coerceAtLeast(0f)

            // Only the sign of offset is used here; the distance enters through maxExposePx. A
            // page with offset exactly 0 is not shifted sideways.
            val translationDirection = when {
                offset > 0f -> -1f  // right neighbor -> shift left
                offset < 0f -> 1f   // left neighbor -> shift right
                else -> 0f
            }
            // Alpha uses the same progress as scale, so a page one or more pages away is drawn at
            // 0.85 opacity.
            val alpha = lerp(0.85f, 1f, progress)
            // zIndex(progress) draws the card nearer the center on top where shifted neighbors
            // overlap it. The clip comes after graphicsLayer, so the 12dp rounded corners are
            // applied in the scaled and translated layer.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = pageSpacing / 2)
                    .width(rawCardWidth)
                    .height(rawCardHeight)
                    .zIndex(progress)
                    .graphicsLayer {
                        translationX = translationDirection * maxExposePx
                        translationY = heightDiffPx
                        scaleX = scale
                        scaleY = scale
                        this.alpha = alpha
                        transformOrigin = TransformOrigin.Center
                    }
                    .clip(RoundedCornerShape(12.dp)),
                contentAlignment = Alignment.BottomCenter
            ) {
                // Each page receives only its item. Locale choice and image loading happen inside
                // PeekItemContent.
                PeekItemContent(
                    item = item
                )
            }
        }
    }
}

/**
 * 单页卡片组件
 */
@Composable
fun PeekItemContent(
    item: BeanHomeController,
    modifier: Modifier = Modifier.fillMaxSize()
) {
    // Every text and image field is chosen by the configuration locale. For example, a zh-TW
    // locale reads ImageTitle and ImageUrl, and any other language reads the En fields.
    val context = LocalContext.current
    val isZh = isCurrentUiLocaleChinese()
    val imageTitle = if (isZh) item.ImageTitle else item.ImageTitleEn
    // The image URL is checked for blank before loading. A blank URL and a failed load both end up
    // showing the same local drawable, so a card never shows an empty background.
    val imageUrl = if (isZh) item.ImageUrl else item.ImageUrlEn
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // 背景：有 URL 用 Coil 异步加载，加载失败/无 URL 用本地图
        if (imageUrl.isNotBlank()) {
            // matchParentSize makes the image follow the card's size without affecting it, and
            // FillWidth scales the image to the card's width.
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data(imageUrl)
                    .crossfade(true)
                    .build(),
                contentDescription = imageTitle ?: "",
                modifier = Modifier.matchParentSize(),
                error = painterResource(R.drawable.icon_index_bg_normal),
                contentScale = ContentScale.FillWidth
            )
        } else {
            Image(
                painter = painterResource(R.drawable.icon_index_bg_normal),
                contentDescription = imageTitle ?: "",
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.FillWidth
            )
        }

        // 底部内容区
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 11.dp, end = 11.dp, bottom = 30.dp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {
            // A null or empty sub list hides the icon row. The title then takes at least two
            // lines, so it still fills some of the space the row would use.
            val shouldHideRow = item.sub.isNullOrEmpty()
            val title = if (isZh) item.ImageTitle else item.ImageTitleEn
            // Text is stacked from the bottom with 30dp bottom padding over the image. With a row,
            // the title can still grow to three lines before it is cut with an ellipsis.
            Text(
                text = title,
                fontSize = 20.sp,
                color = ColorWhite,
                maxLines = 3,
                minLines = if (shouldHideRow) 2 else 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 4.dp)
            )

            if (!shouldHideRow) {
                // Subs are laid out in a single row with 12dp between items, and each item draws
                // its own icon and label.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // The null check above already guarantees a non-empty list here. The safe call
                    // only satisfies the nullable type.
                    item.sub?.forEach { subItem ->
                        GameIconItem(
                            subItem = subItem,
                            modifier = Modifier.padding(
                                end = 0.dp
                            )
                        )
                    }
                }
            }
        }
    }
}

/**
 * 游戏图标项组件
 */
@Composable
fun GameIconItem(
    subItem: Sub,
    modifier: Modifier = Modifier,
    // 图标尺寸（宽高）
    iconSize: Dp = 19.dp,
    // 图标和文字之间的间距
    iconSpacing: Dp = 2.dp,
    // 文字大小
    textSize: TextUnit = 10.sp
) {
    // Uses the same locale test as the card, so the icon and label language always match the card
    // title above them.
    val isZh = isCurrentUiLocaleChinese()
    val title = if (isZh) subItem.title else subItem.titleEn
    val iconUrl = if (isZh) subItem.icon else subItem.iconEn
    Row(
        modifier = modifier
            .wrapContentWidth() // 宽度适配内容
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically // 垂直方向居中
    ) {
        // A failed load draws a transparent painter of the full icon size, so the label keeps its
        // position. ContentScale.Inside only scales images down, never up, to fit the 19dp box.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(iconUrl)
                .crossfade(true)
                .build(),
            contentDescription = title ?: "icon",
            modifier = Modifier
                .size(iconSize)
                .clip(RoundedCornerShape(8.dp)),
            error = ColorPainter(ColorTransparent),
            contentScale = ContentScale.Inside
        )

        // The spacer width comes from iconSpacing, 2dp by default.
        Spacer(modifier = Modifier.width(iconSpacing))

        // The label is limited to one line with an ellipsis, so a long sub title cannot grow the
        // row's height.
        Text(
            text = title,
            fontSize = textSize,
            color = ColorDDDBDD,
            maxLines = 1, // 文字单行省略
            overflow = TextOverflow.Ellipsis,
        )
    }
}


/**
 * Pager 水平滚动拦截器
 */
@Composable
fun horizontalScrollInterceptor(): Modifier {
    // The view configuration is read during composition because the pointerInput block is not
    // composable and cannot read CompositionLocals itself.
    val viewConfiguration = LocalViewConfiguration.current

    // The Unit key keeps a single gesture coroutine alive across recompositions instead of
    // restarting it each time.
    return Modifier.pointerInput(Unit) {
        awaitPointerEventScope {
            // Handling is delegated to horizontalScrollInterceptor. The whole pointer stream of
            // this element passes through it.
            this.horizontalScrollInterceptor(viewConfiguration)
        }
    }
}


/**
 * Draws the tab row, header texts, the outer two-tab pager holding the inner card carousels, and
 * the button area. Spacing and pager geometry are chosen by uiType. The whole layout takes one of
 * two forms depending on showSign_up_login_btn, which defaults to false.
 * connectUiState.isInProgress locks every navigation control on the screen.
 */
@Composable
fun IndexScreen(
    uiType: EnumUiContentType = EnumUiContentType.UiPhone,
    showSign_up_login_btn: Boolean = false,
    targetPage: Int,
    homeCards: BeanHomeCardsResponse?,
    isLogin: Boolean,
    connectUiState: OneClickConnectUiState,
    onConnectClick: () -> Unit,
    onSelectControllerClick: () -> Unit,
    onExtraAction1: () -> Unit,
    onExtraAction2: () -> Unit,
) {
    val context = LocalContext.current
    // Click handlers are not coroutines, so tab animations are launched in this scope, which is
    // tied to the composable's lifetime.
    val scope = rememberCoroutineScope()
    val isChinese = isCurrentUiLocaleChinese()


    // This style is passed as selectedTextStyle below (Large title). tabSelectedTextLayout is
    // passed as unselectedTextStyle (Medium title).
    val tabTextLayout = appCustomTextStyle.copy(
        color = Color181818,
        role = EnumTypographyRole.Title,
        size = EnumTypographySize.Large,
        fontWeight = FontWeight.Medium
    )
    val tabSelectedTextLayout = appCustomTextStyle.copy(
        color = Color191919,
        role = EnumTypographyRole.Title,
        size = EnumTypographySize.Medium,
        fontWeight = FontWeight.Normal
    )
    // 标题区与卡片区之间的间距
    val headerToCardGap = remember(uiType) {
        // Used as the top padding of the card area only in the showSign_up_login_btn layout. Each
        // branch of the when covers one EnumUiContentType value.
        when (uiType) {
            EnumUiContentType.UiPhone -> 8.dp
            EnumUiContentType.UiFoldDefault -> 8.dp
            EnumUiContentType.UiPhoneLandscape -> 12.dp
            EnumUiContentType.UiTablet -> 16.dp
            EnumUiContentType.UiFoldFlat -> 16.dp
            EnumUiContentType.UiFoldHalfOpened -> 16.dp
            EnumUiContentType.UiDesktop -> 16.dp
        }
    }
    // Pager 顶部间距
    val verticalPaddingCard = remember(uiType) {
        // Top padding above the outer pager in both layouts. It is remembered per uiType, so it
        // only changes when the form factor changes.
        when (uiType) {
            EnumUiContentType.UiPhone -> 10.dp
            EnumUiContentType.UiFoldDefault -> 28.dp
            EnumUiContentType.UiPhoneLandscape -> 12.dp
            EnumUiContentType.UiTablet -> 24.dp
            EnumUiContentType.UiFoldFlat -> 24.dp
            EnumUiContentType.UiFoldHalfOpened -> 24.dp
            EnumUiContentType.UiDesktop -> 24.dp
        }
    }
    val cfg = remember(uiType) {
        // Width fraction and aspect ratio set the card size. For example, a 360dp phone at 0.9 and
        // 0.85 gives 324 × 381dp, and an 800dp tablet at 0.5 and 0.7 gives 400 × about 571dp.
        // minScale and desiredGapDp come from IndexPagerConfig's own defaults.
        when (uiType) {
            EnumUiContentType.UiPhone -> {
                IndexPagerConfig(
                    pageWidthFraction = 0.9f,
                    cardAspectRatio = 0.85f,
                    pageSpacing = 20.dp
                )
            }

            EnumUiContentType.UiFoldDefault -> {
                IndexPagerConfig(
                    pageWidthFraction = 0.9f,
                    cardAspectRatio = 0.85f,
                    pageSpacing = 20.dp
                )
            }

            EnumUiContentType.UiPhoneLandscape -> {
                IndexPagerConfig(
                    pageWidthFraction = 0.55f,
                    cardAspectRatio = 0.9f,
                    pageSpacing = 66.dp
                )
            }

            EnumUiContentType.UiTablet -> {
                IndexPagerConfig(
                    pageWidthFraction = 0.5f,
                    cardAspectRatio = 0.7f,
                    pageSpacing = 66.dp
                )
            }

            EnumUiContentType.UiFoldFlat -> {
                IndexPagerConfig(
                    pageWidthFraction = 0.5f,
                    cardAspectRatio = 0.7f,
                    pageSpacing = 66.dp
                )

            }

            EnumUiContentType.UiFoldHalfOpened -> {
                IndexPagerConfig(
                    pageWidthFraction = 0.5f,
                    cardAspectRatio = 0.7f,
                    pageSpacing = 66.dp
                )
            }

            EnumUiContentType.UiDesktop -> {
                IndexPagerConfig(
                    pageWidthFraction = 0.5f,
                    cardAspectRatio = 0.7f,
                    pageSpacing = 80.dp
                )
            }
        }
    }

    // 中文环境下额外显示第二个标签
    val titleStringRes = stringResource(R.string.str_index_item2)
    // Both strings are resolved every composition. They serve as remember keys, so a language
    // change rebuilds the title list.
    val titleStringRes1 = stringResource(R.string.str_index_item3)
    // A Chinese locale gets two tabs and any other locale gets one. The second tab and its
    // RightsInterests cards can only be reached in Chinese.
    val tabTitles: MutableList<String> = remember(titleStringRes, titleStringRes1, isChinese) {
        val titles = mutableListOf(titleStringRes)
        if (isChinese)
            titles.add(titleStringRes1)
        titles
    }

    // The page count is read through the lambda, so it follows tabTitles.size. targetPage only
    // sets the starting page when the state is first created.
    val pagerState = rememberPagerState(
        initialPage = targetPage,
        pageCount = { tabTitles.size }
    )

    // The default form fills the screen and splits the remaining height 0.7 to 0.3 between the
    // card area and the buttons. The other form wraps its content and uses fixed paddings instead
    // of weights.
    if (!showSign_up_login_btn) {
        Column(
            modifier = Modifier
                .fillMaxSize()
            ,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,

            ) {
            // tabs
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp)
                    .background(ColorTransparent)
                    .height(IntrinsicSize.Min),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // Left: Smart TabRow
                SmartTabRow(
                    pagerState = pagerState,
                    titles = tabTitles,
                    onTabSelected = { position ->
                        if (connectUiState.isInProgress) {
                            // While a connection is running, the tab is not changed. The user only
                            // gets the locked toast.
                            notifyHomeConnectionLocked(context)
                        } else {
                            // animateScrollToPage moves the same pagerState the outer
                            // HorizontalPager uses, so tapping a tab scrolls the cards and updates
                            // the header and buttons.
                            scope.launch { pagerState.animateScrollToPage(position) }
                        }
                    },
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = DimensMine.dp16)
                        .fillMaxWidth()
                        .fillMaxHeight(),
                    scrollableWhenOverflow = true,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Bottom,
                    selectedTextStyle = tabTextLayout,
                    unselectedTextStyle = tabSelectedTextLayout
                )
                // Right: help and settings icons
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Bottom
                ) {
                    Image(
                        painter = painterResource(R.drawable.icon_helper),
                        contentDescription = stringResource(R.string.str_email),
                        modifier = Modifier
                            .clickableFastDoubleMix {
                                // Uses the same lock check as the tabs, so the help center cannot
                                // open during a connection attempt.
                                if (connectUiState.isInProgress) {
                                    notifyHomeConnectionLocked(context)
                                } else {
                                    UtilsAppAcFg.getInstance().inHelperCenter(context)
                                }
                            }
                            .padding(
                                start = DimensMine.dpBtnPadding16,
                                top = DimensMine.dpBtnPadding16,
                                end = DimensMine.dpBtnPadding8
                            )
                            .size(25.dp)
                    )
                    Box(
                        modifier = Modifier
                            .clickableFastDoubleMix {
                                // Also locked during a connection. When idle, the settings screen
                                // opens from the Compose context.
                                if (connectUiState.isInProgress) {
                                    notifyHomeConnectionLocked(context)
                                } else {
                                    AtySettingCompose.startAty(context)
                                }
                            }
                            .padding(
                                start = DimensMine.dpBtnPadding8,
                                top = DimensMine.dpBtnPadding16,
                                end = DimensMine.dpBtnPadding16
                            )
                            .size(25.dp)
                            .clipCircle(CircleShape)
                            .verticalGradientBg(CircleShape),
                        contentAlignment = Alignment.Center
                    ) {
                        Image(painter = painterResource(id = R.drawable.icon_index_right_logo_white), contentDescription = "Settings", modifier = Modifier.size(20.dp))
                    }
                }
            }

            // 内容区：横向 Pager
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(0.7f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // 顶部文案
                val title = if (pagerState.currentPage == 0) R.string.str_index_item5 else R.string.str_index_item6
                // Page 0 gets the item5 texts and any other page gets the item6 texts. The header
                // follows pagerState.currentPage.
                val subtitle = if (pagerState.currentPage == 0) R.string.str_index_item51 else R.string.str_index_item61
                Text(
                    text = stringResource(title),
                    color = Color(0xFF414459),
                    fontWeight = FontWeight.Bold,
                    fontSize = 18.sp,
                    modifier = Modifier.padding(horizontal = DimensMine.dpCommonBgLeftRight)
                )
                Text(
                    text = stringResource(subtitle),
                    color = Color(0xFF414459),
                    fontSize = 12.sp,
                    modifier = Modifier
                        .padding(horizontal = DimensMine.dpCommonBgLeftRight)
                        .padding(top = 2.dp),
                )
                // A missing response or list falls back to one default card. A non-null empty list
                // passes through, and the inner carousel then shows one default card itself.
                val url1 = homeCards?.Controller ?: listOf(BeanHomeController())
                val url2 = homeCards?.RightsInterests ?: listOf(BeanHomeController())

                // Friction 1.1 slows flings a little more than the default of 1. A spring with
                // damping 1 and stiffness 1500 (equal to Spring.StiffnessMedium) snaps to the page
                // without overshoot.
                val flingBehavior = PagerDefaults.flingBehavior(
                    state = pagerState,
                    decayAnimationSpec = exponentialDecay(frictionMultiplier = 1.1f),
                    snapAnimationSpec = spring(dampingRatio = 1f, stiffness = 1500f)
                )
                // Swiping on the outer pager is turned off during a connection, and the same flag
                // also disables the inner carousel. Both directions of paging are therefore
                // locked.
                HorizontalPager(
                    state = pagerState,
                    flingBehavior = flingBehavior,
                    userScrollEnabled = !connectUiState.isInProgress,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = verticalPaddingCard)
                        .verticalScroll(rememberScrollState())
                        .then(horizontalScrollInterceptor())
                ) { page ->
                    val list = if (page == 0) url1 else url2
                    // Each outer page builds its own carousel with its own pager state, so the
                    // controller and rights carousels keep separate positions.
                    PeekBothSidesBottomAlignedPager(
                        items = list,
                        modifier = Modifier,
                        userScrollEnabled = !connectUiState.isInProgress,
                        pageWidthFraction = cfg.pageWidthFraction,
                        cardAspectRatio = cfg.cardAspectRatio,
                        minScale = cfg.minScale,
                        pageSpacing = cfg.pageSpacing,
                        desiredGapDp = cfg.desiredGapDp
                    )
                }
            }
            // 底部按钮
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(0.3f),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth(0.9f)
                        .heightIn(min = 100.dp)
                        .align(Alignment.Center),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The buttons follow the outer pager's current page: page 0 shows the connect
                    // area and any other page shows the account buttons.
                    ButtonSection(
                        pageType = pagerState.currentPage,
                        isLogin = isLogin,
                        connectState = connectUiState,
                        onConnectClick = onConnectClick,
                        onSelectControllerClick = onSelectControllerClick
                    )
                }
            }
        }
    } else {
        // Wraps content height instead of filling the screen. Its outer pager has no
        // verticalScroll, its tab row adds horizontal contentPadding, and its settings icon uses
        // explicit gradient stops.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
            ,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,

            ) {
            // tabs
            Row(
                modifier = Modifier
                    .background(ColorTransparent)
                    .fillMaxWidth()
                    .padding(top = 10.dp)
                    .height(   IntrinsicSize.Min
                    ),

                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // Left: Smart TabRow
                SmartTabRow(
                    pagerState = pagerState,
                    titles = tabTitles,
                    onTabSelected = { position ->
                        if (connectUiState.isInProgress) {
                            // Same lock as in the full-screen layout: the toast is shown instead
                            // of a tab change.
                            notifyHomeConnectionLocked(context)
                        } else {
                            // Scrolls the shared outer pager state, as in the other layout.
                            scope.launch { pagerState.animateScrollToPage(position) }
                        }
                    },
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = DimensMine.dp16)
                        .fillMaxWidth()
                        .fillMaxHeight(),
                    scrollableWhenOverflow = true,
                    horizontalArrangement = Arrangement.Start,
                    contentPadding = PaddingValues(horizontal = DimensMine.dpCommonBgLeftRight),
                    verticalAlignment = Alignment.Bottom,
                    selectedTextStyle = tabTextLayout,
                    unselectedTextStyle = tabSelectedTextLayout
                )
                // Right: help and settings icons
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Bottom
                ) {
                        Image(
                            painter = painterResource(R.drawable.icon_helper),
                            contentDescription = stringResource(R.string.str_email),
                            modifier = Modifier.clickableFastDoubleMix {
                                // Help is blocked during a connection attempt here too.
                                if (connectUiState.isInProgress) {
                                    notifyHomeConnectionLocked(context)
                                } else {
                                    UtilsAppAcFg.getInstance().inHelperCenter(context)
                                }
                            }
                                .padding(
                                    start = DimensMine.dpBtnPadding16,
                                    top = DimensMine.dpBtnPadding16,
                                    end = DimensMine.dpBtnPadding8
                                )
                                .size(25.dp)
                        )
                    Box(
                        modifier = Modifier
                            .clickableFastDoubleMix {
                                // Settings is blocked during a connection attempt. The gradient
                                // below is given explicit stops instead of verticalGradientBg's
                                // defaults.
                                if (connectUiState.isInProgress) {
                                    notifyHomeConnectionLocked(context)
                                } else {
                                    AtySettingCompose.startAty(context)
                                }
                            }
                            .padding(
                                start = DimensMine.dpBtnPadding8,
                                top = DimensMine.dpBtnPadding16,
                                end = DimensMine.dpBtnPadding16
                            )
                            .size(25.dp)
                            .clipCircle(CircleShape)
                            .verticalGradientBg(
                                CircleShape,
                                0f to Color(0xFFFFA172),
                                1f to Color(0xFFF77A0B)
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        Image(painter = painterResource(id = R.drawable.icon_index_right_logo_white), contentDescription = "Settings", modifier = Modifier.size(20.dp))
                    }
                }
            }

            // 内容区：横向 Pager
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = headerToCardGap),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // 顶部文案
                val title = if (pagerState.currentPage == 0) R.string.str_index_item5 else R.string.str_index_item6
                // Same page rule as the other layout: page 0 uses the item51 subtitle and any
                // other page uses item61.
                val subtitle = if (pagerState.currentPage == 0) R.string.str_index_item51 else R.string.str_index_item61
                Text(
                    text = stringResource(title),
                    color = Color(0xFF414459),
                    fontWeight = FontWeight.Bold,
                    fontSize = 18.sp,
                    modifier = Modifier.padding(horizontal = DimensMine.dpCommonBgLeftRight)
                )
                Text(
                    text = stringResource(subtitle),
                    color = Color(0xFF414459),
                    fontSize = 12.sp,
                    modifier = Modifier
                        .padding(horizontal = DimensMine.dpCommonBgLeftRight)
                        .padding(top = 2.dp),
                )
                // Same fallback rule: a null response or list gives a single default card.
                val url1 = homeCards?.Controller ?: listOf(BeanHomeController())
                val url2 = homeCards?.RightsInterests ?: listOf(BeanHomeController())
                val flingBehavior = PagerDefaults.flingBehavior(
                    state = pagerState,
                    decayAnimationSpec = exponentialDecay(frictionMultiplier = 1.1f),
                    snapAnimationSpec = spring(dampingRatio = 1f, stiffness = 1500f)
                )
                // Unlike the full-screen layout, the card area is not wrapped in a verticalScroll
                // here. Its height comes from the inner carousel's measured card height.
                HorizontalPager(
                    state = pagerState,
                    flingBehavior = flingBehavior,
                    userScrollEnabled = !connectUiState.isInProgress,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = verticalPaddingCard)
                        .then(horizontalScrollInterceptor())
                ) { page ->
                    val list = if (page == 0) url1 else url2
                    // The carousel receives the same config and lock flag as in the full-screen
                    // layout.
                    PeekBothSidesBottomAlignedPager(
                        items = list,
                        modifier = Modifier,
                        userScrollEnabled = !connectUiState.isInProgress,
                        pageWidthFraction = cfg.pageWidthFraction,
                        cardAspectRatio = cfg.cardAspectRatio,
                        minScale = cfg.minScale,
                        pageSpacing = cfg.pageSpacing,
                        desiredGapDp = cfg.desiredGapDp
                    )

                }
            }

            // 底部按钮
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp, bottom = 24.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth(0.9f)
                        .heightIn(min = 100.dp)
                        .align(Alignment.Center),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Same button area as the other layout, placed in a box with fixed 16dp top
                    // and 24dp bottom padding.
                    ButtonSection(
                        pageType = pagerState.currentPage,
                        isLogin = isLogin,
                        connectState = connectUiState,
                        onConnectClick = onConnectClick,
                        onSelectControllerClick = onSelectControllerClick
                    )
                }
            }
        }
    }
}

/**
 * Page 0 shows the connect area and any other page index shows account actions. In the connect
 * area, only the controller-list link checks the lock. The connect button is handed the connecting
 * flag and the click action unchanged.
 */
@Composable
private fun ButtonSection(
    pageType: Int,
    isLogin: Boolean,
    connectState: OneClickConnectUiState,
    onConnectClick: () -> Unit,
    onSelectControllerClick: () -> Unit
) {
    val context = LocalContext.current

    when (pageType) {
        0 -> {
                Column(
                    modifier = Modifier,
                    verticalArrangement =
                        Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The hint switches to the searching text while the view model asks for it,
                    // and otherwise shows the connect-order hint.
                    val hintText = if (connectState.showSearchHint)
                        stringResource(R.string.str_home_searching_controller_hint)
                    else
                        stringResource(R.string.str_home_connect_order_hint)
                    // If the string contains a newline, softWrap is off, so lines break only at
                    // that newline. maxLines 2 then limits the hint to two lines.
                    Text(
                        text = hintText,
                        modifier = Modifier.fillMaxWidth(),
                        color = ColorFE6E25,
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 18.sp,
                        softWrap = !hintText.contains('\n'),
                        maxLines = 2
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // The connect button takes 55% of the width and reflects isInProgress through
                    // its connecting flag.
                    OneClickConnectButton(
                        connecting = connectState.isInProgress,
                        onClick = onConnectClick,
                        modifier = Modifier.fillMaxWidth(0.55f)
                    )
                    Spacer(modifier = Modifier.height(16.dp))

                    // Sub hint: tap to open controller list
                    val tapHint = stringResource(R.string.str_home_select_controller_model)
                    // The click modifier is passed inside the text style, so AppText applies it
                    // from the style, and the tap area is the text itself.
                    AppText(
                        text = tapHint,
                        style = appCustomTextStyle.copy(
                            color = Color6E707B,
                            textAlign = TextAlign.Center,
                            maxLines = 1,
                            role = EnumTypographyRole.Body,
                            size = EnumTypographySize.Medium,
                            modifier = Modifier.clickableFastDoubleMix {
                                // During a connection, tapping the link shows the locked toast
                                // instead of opening the controller list.
                                if (connectState.isInProgress) {
                                    notifyHomeConnectionLocked(context)
                                } else {
                                    onSelectControllerClick()
                                }
                            }
                        )
                    )
                }

        }
        else -> {
            // Logged-out users get two buttons, register (gradient) and log in (gray), 16dp apart.
            // Logged-in users get one gradient button that opens settings.
            if (!isLogin) {
                GradientButton(
                    text = stringResource(R.string.str_index_item4),
                    onClick = {
                        // 注册
                        AtyAccountRegisterCompose.startAty(context)
                    }
                )
                Spacer(modifier = Modifier.height(16.dp))
                GrayButton(
                    text = stringResource(R.string.str_index_item41),
                    onClick = {
                        // 登录
                        AtyAccountLoginCompose.startAty(context)
                    }
                )
            } else {
                // 已登录：gradient 按钮进入设置
                GradientButton(
                    text = stringResource(R.string.str_index_item42),
                    onClick = {
                        AtySettingCompose.startAty(context)
                    }
                )
            }
        }
    }
}

// 具有渐变背景的按钮（带圆角）
@Composable
fun GradientButton(
    // 默认横向占父布局宽度的 55%
    fillFillFraction: Float = 0.55f,
    text: String,
    onClick: () -> Unit
) {
    // Buttons fill fillFillFraction of the parent width, 0.55 by default. They have a 10dp corner,
    // and the horizontal brush goes between the two orange tones.
    val contentPadding = PaddingValues(horizontal = 5.dp, vertical = 12.dp)
    AppButton(
        text = text,
        onClick = { onClick() },
        modifier = Modifier.fillMaxWidth(fillFillFraction),
        style = appCustomTextStyle.copy(
            color = ColorWhite,
            textAlign = TextAlign.Center,
            size = EnumTypographySize.Large
        ),
        brush = Brush.horizontalGradient(listOf(ColorF7320B, ColorFE6E25)),
        shape = RoundedCornerShape(10.dp),
        contentPadding = contentPadding
    )
}
// 浅灰色按钮，复用 GradientButton 结构，使用浅灰色背景与深色字体
@Composable
fun GrayButton(
    fillFillFraction: Float = 0.55f,
    text: String,
    onClick: () -> Unit
) {
    // Same size, shape and padding as GradientButton. Only the fill is different: a solid
    // containerColor instead of a brush, with a darker text color.
    val contentPadding = PaddingValues(horizontal = 5.dp, vertical = 12.dp)
    AppButton(
        text = text,
        onClick = { onClick() },
        modifier = Modifier.fillMaxWidth(fillFillFraction),
        style = appCustomTextStyle.copy(
            color = Color414459,
            textAlign = TextAlign.Center,
            size = EnumTypographySize.Large
        ),
        containerColor = ColorEDEDED,
        shape = RoundedCornerShape(10.dp),
        contentPadding = contentPadding
    )
}

/** 占位首页卡片数据（本地预览用） */
private val sampleHomeCardsForPreview = BeanHomeCardsResponse(
    Controller = listOf(
        BeanHomeController(
            "MOBAPAD M6-HD",
            "MOBAPAD M6-HD",
            sub = listOf(
                Sub(title = "体感映射", titleEn = "Motion"),
                Sub(title = "机械微动", titleEn = "Mechanical"),
                Sub(title = "霍尔摇杆", titleEn = "Hall Joystick")
            )
        ),
        BeanHomeController(
            "MOBAPAD Chitu 2",
            "MOBAPAD Chitu 2",
            sub = listOf(
                Sub(title = "多平台支持", titleEn = "Multi-platform"),
                Sub(title = "无线宏", titleEn = "Wireless Macro")
            )
        ),
        BeanHomeController(
            "MOBAPAD SZX3 Pro",
            "MOBAPAD SZX3 Pro"
        )
    ),
    RightsInterests = listOf(
        // 本地预览：会员权益仅一张占位卡
        BeanHomeController("会员权益", "Member Benefits")
    )
)

@Composable
fun isCurrentUiLocaleChinese(): Boolean {
    // Reads the locale from LocalConfiguration, so callers recompose when the configuration
    // changes, for example after a language switch.
    val locales = ConfigurationCompat.getLocales(LocalConfiguration.current)
    // Only the first locale in the list counts. An empty list gives null, and the function then
    // returns false.
    val lang = locales.get(0)?.language
    // The language code is compared by prefix, ignoring case. For example, zh-CN and zh-TW both
    // return true, and en-US returns false.
    return lang?.startsWith("zh", ignoreCase = true) == true
}

/**
 * Not composable, so it can be called from click handlers. Each call shows a toast with the
 * connection-locked text.
 */
fun notifyHomeConnectionLocked(context: Context) {
    Toaster.show(context.getString(R.string.str_home_connection_locked))
}
