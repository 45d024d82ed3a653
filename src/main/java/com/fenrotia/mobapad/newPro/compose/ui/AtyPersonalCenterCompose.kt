/*
 * Hosts the personal center screen, with the page state and its handling kept in VmPersonalCenter
 * and this activity handling only Android-side work. A serialized user-info string arrives as an
 * intent extra, is stored by initParam and is handed to the view model in initData. App-wide
 * LiveData signals for login state, refresh, log-off and user info are forwarded to view model
 * methods. The activity reads uiState to render the screen and the logout dialog, and collects the
 * effect flow to show toasts or finish. Click callbacks either start other activities, gated on
 * the current state, or call view model methods directly.
 */
package com.fenrotia.mobapad.newPro.compose.ui

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.hjq.toast.Toaster
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.newPro.compose.dialog.DialogCommonConfirm
import com.fenrotia.mobapad.newPro.compose.screen.PersonalCenterScreen
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.ui.activity.AtyPwdChangeCompose
import com.fenrotia.mobapad.newPro.ui.activity.AtyPwdSetCompose
import com.fenrotia.mobapad.newPro.ui.activity.AtyUserLogOff
import com.fenrotia.mobapad.newPro.ui.activity.AtyUserPhoneChange
import com.fenrotia.mobapad.newPro.ui.viewmodel.PersonalCenterUiEffect
import com.fenrotia.mobapad.newPro.ui.viewmodel.PersonalCenterUiState
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmPersonalCenter
import com.allaria.lib_compose.BaseComposeActivityV2
import com.allaria.lib_compose.bean.BeanScreenBaseConfig
import com.allaria.lib_compose.bean.BeanSystemBarsConfig
import com.allaria.lib_compose.bean.BeanTitleBarConfig
import com.allaria.lib_compose.enum_.EnumSystemBarUiType
import com.allaria.lib_compose.theme.colorRootBg
import com.allaria.lib_compose.theme.color414459

/**
 * 个人中心 Compose 版本。
 *
 * 页面状态收敛在 [VmPersonalCenter]，Activity 只负责 LiveData 回调转发、
 * Toast 等平台能力和页面跳转。
 */
class AtyPersonalCenterCompose : BaseComposeActivityV2<VmPersonalCenter>() {

    /**
     * The viewModels() delegate scopes the instance to this activity, so the same view model
     * survives configuration changes and is created lazily on first access.
     */
    override val viewModel: VmPersonalCenter by viewModels()

    /** 启动页面时携带的序列化用户信息 */
    private var serializedUserInfo: String = ""

    /**
     * 接收个人中心所需的序列化用户信息
     */
    override fun initParam() {
        // A missing extra becomes an empty string instead of null, so initialize always gets a
        // non-null argument; the key must match the one written in startActivity.
        serializedUserInfo = intent.getStringExtra("param1").orEmpty()
    }

    /**
     * 监听登录状态、刷新事件、注销事件和外部用户资料变化
     */
    override fun initViewObservable() {
        LiveDataUtilsAppConfig.getInstance().apply {
            // Observing with the activity as lifecycle owner delivers values only while it is at
            // least started and removes the observer on destroy; null states are dropped here.
            liveDataLoginStates.observe(this@AtyPersonalCenterCompose) { loginState ->
                if (loginState != null) {
                    viewModel.onLoginStateChanged(loginState)
                }
            }
            liveDataRefreshUserInfo.observe(this@AtyPersonalCenterCompose) { refreshUserInfo ->
                if (refreshUserInfo == true) {
                    viewModel.requestUserInfoRefresh()
                }
            }
            liveDataIslogOff.observe(this@AtyPersonalCenterCompose) { isLogOff ->
                if (isLogOff == true) {
                    viewModel.onAccountLoggedOff()
                }
            }
            // User info that is fetched elsewhere in the app is pushed into the view model, so
            // this page updates without its own request.
            liveHttpUserInfo.observe(this@AtyPersonalCenterCompose) { respUserInfo ->
                if (respUserInfo != null) {
                    viewModel.acceptExternalUserInfo(respUserInfo)
                }
            }
        }
    }

    /**
     * 使用启动参数中的用户信息初始化页面状态
     */
    override fun initData() {
        // Relies on initParam having already filled serializedUserInfo; if it ran first, the view
        // model would receive the initial empty value.
        viewModel.initialize(serializedUserInfo)
    }

    /**
     * Activity 负责把一次性事件翻译成平台行为，页面本身不持有 Context。
     */
    @Composable
    override fun CollectUiEvents() {
        // Keyed on the view model, so the effect starts once and restarts only if the instance
        // changes; repeatOnLifecycle cancels collection below STARTED and resumes it on return.
        LaunchedEffect(viewModel) {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effect.collect { effect ->
                    when (effect) {
                        is PersonalCenterUiEffect.ShowToast -> {
                            // Effects carry a string resource id, which is resolved through the
                            // activity so the view model needs no Context.
                            Toaster.show(getString(effect.messageRes))
                        }

                        is PersonalCenterUiEffect.ShowMessage -> {
                            Toaster.show(effect.message)
                        }

                        PersonalCenterUiEffect.ClosePage -> {
                            finish()
                        }
                    }
                }
            }
        }
    }

    /**
     * 确认框属于 Activity 级别临时状态，不放进 [PersonalCenterScreen] 内部。
     */
    @Composable
    override fun CollectUiStateHost() {
        // collectAsStateWithLifecycle stops collecting while the activity is below STARTED, so the
        // dialog follows the latest state only when visible.
        val pageUiState by viewModel.uiState.collectAsStateWithLifecycle()
        if (pageUiState.showLogoutDialog) {
            // Confirm and dismiss are both routed back to the view model, which owns the
            // showLogoutDialog flag that decides whether the dialog stays composed.
            DialogCommonConfirm(
                title = stringResource(R.string.str_log_out),
                message = null,
                onConfirm = viewModel::confirmLogout,
                onDismiss = viewModel::dismissLogout
            )
        }
    }

    /**
     * 标题栏使用个人中心标题和页面背景色，并设为透明样式。
     */
    @Composable
    override fun provideTitleBarConfig(bean: BeanScreenBaseConfig): BeanTitleBarConfig {
        return BeanTitleBarConfig(
            titleText = stringResource(id = R.string.str_personal_center_title),
            titleColor = color414459,
            bgColor = colorRootBg,
            visible = true,
        )
    }

    @Composable
    override fun provideSystemBarsConfig(bean: BeanScreenBaseConfig): BeanSystemBarsConfig {
        // Status and navigation bars share the root background used by the title bar, with dark
        // icons on both.
        return BeanSystemBarsConfig(
            uiType = EnumSystemBarUiType.ALL_MARGIN,
            statusBarColor = colorRootBg,
            statusBarDarkIcons = true,
            navigationBarColor = colorRootBg,
            navigationBarDarkIcons = true,
            commonBackground = colorRootBg,
        )
    }

    @Composable
    override fun ProvideComposeContentPhone(commonBaseCfg: BeanScreenBaseConfig) {
        // The phone and tablet entry points render the same content and differ only in the isWide
        // flag.
        PersonalCenterContent(isTablet = false)
    }

    @Composable
    override fun ProvideComposeContentTablet(commonBaseCfg: BeanScreenBaseConfig) {
        PersonalCenterContent(isTablet = true)
    }

    @Composable
    private fun PersonalCenterContent(isTablet: Boolean) {
        // The click lambdas capture the state read in this composition, so each click acts on the
        // most recently composed values.
        val pageUiState by viewModel.uiState.collectAsStateWithLifecycle()
        PersonalCenterScreen(
            state = pageUiState,
            isWide = isTablet,
            onNicknameClick = {
                openNickNamePage(pageUiState)
            },
            onAccountClick = {
                openAccountChangePage(pageUiState)
            },
            onPasswordClick = {
                openPasswordPage(pageUiState)
            },
            onAccountLogOffClick = ::openAccountLogOffPage,
            onLogoutClick = viewModel::requestLogout,
            onRetryClick = viewModel::requestUserInfoRefresh
        )
    }

    /**
     * 昵称页面需要当前用户信息存在，未拿到资料时不打开页面。
     */
    private fun openNickNamePage(pageUiState: PersonalCenterUiState) {
        // The current nickname is passed along so the edit page can start from it.
        if (pageUiState.hasUserInfo) {
            AtyNickNameChangeCompose.startAty(this, pageUiState.nickname)
        }
    }

    /**
     * 用户信息存在时打开账号变更页面，类型参数传 0。
     */
    private fun openAccountChangePage(pageUiState: PersonalCenterUiState) {
        if (pageUiState.hasUserInfo) {
            AtyUserPhoneChange.startAty(this, 0)
        }
    }

    /**
     * 根据当前是否设置过密码决定进入改密页面还是设置密码页面。
     */
    private fun openPasswordPage(pageUiState: PersonalCenterUiState) {
        if (!pageUiState.hasUserInfo) {
            return
        }
        // Both targets receive the mobile number from the state; for example, hasPassword false
        // opens the set-password page instead of the change page.
        if (pageUiState.hasPassword) {
            AtyPwdChangeCompose.startAty(this, pageUiState.mobile)
        } else {
            AtyPwdSetCompose.startAty(this, pageUiState.mobile)
        }
    }

    /**
     * 打开账号注销页面。
     */
    private fun openAccountLogOffPage() {
        AtyUserLogOff.startAty(this, "")
    }

    companion object {
        val TAG: String = AtyPersonalCenterCompose::class.java.simpleName

        /**
         * 启动个人中心页面
         */
        fun startActivity(context: Context, param1: String) {
            // The extra is written under "param1", the same key that initParam reads back.
            context.startActivity(Intent(context, AtyPersonalCenterCompose::class.java).apply {
                putExtra("param1", param1)
            })
        }
    }
}
