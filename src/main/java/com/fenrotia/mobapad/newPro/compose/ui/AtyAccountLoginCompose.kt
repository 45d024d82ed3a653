package com.fenrotia.mobapad.newPro.compose.ui

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.http.entity.RespBody
import com.fenrotia.mobapad.newPro.bean.BeanCommon
import com.fenrotia.mobapad.newPro.bean.BeanRegisterApi
import com.fenrotia.mobapad.newPro.compose.bean.UiActionLogin
import com.fenrotia.mobapad.newPro.compose.dialog.CustomLoadingDialog
import com.fenrotia.mobapad.newPro.compose.dialog.CustomLoadingStyle
import com.fenrotia.mobapad.newPro.compose.dialog.DialogVerify
import com.fenrotia.mobapad.newPro.compose.ui.viewmodel.ViewModelLogin
import com.fenrotia.mobapad.newPro.enumType.LiveDataConstants
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.ui.activity.AtyPwdForgetPhoneVerify
import com.allaria.lib_compose.BaseComposeActivityV2
import com.allaria.lib_compose.bean.AppCommonUiAction
import com.allaria.lib_compose.bean.BeanScreenBaseConfig
import com.allaria.lib_compose.bean.BeanSystemBarsConfig
import com.allaria.lib_compose.bean.BeanTitleBarConfig
import com.allaria.lib_compose.enum_.EnumScreenType
import com.allaria.lib_compose.enum_.EnumSystemBarUiType
import com.allaria.lib_compose.enum_.EnumViewTypeMode
import com.allaria.lib_compose.sys.LocalCommonBaseCfg
import com.allaria.lib_compose.theme.colorTransparent
import com.allaria.lib_compose.theme.colorWhite

/**
 * 账号登录
 */

class AtyAccountLoginCompose : BaseComposeActivityV2<ViewModelLogin>() {
    companion object {
        @JvmField
        val TAG = "" + this::class.java.simpleName
        fun startAty(context: Context) {
            val starter = Intent(context, AtyAccountLoginCompose::class.java)
            context.startActivity(starter)
        }
    }

    override val viewModel: ViewModelLogin by viewModels()

    @Composable
    override fun CollectUiEvents() {
        val softwareKeyboardController = LocalSoftwareKeyboardController.current
        LaunchedEffect(viewModel) {
            // Events are collected only while the activity is at least STARTED. Collection stops
            // in the background and restarts on return.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiEvents.collect { event ->
                    when (event) {
                        is AppCommonUiAction.ActionNavigateBack -> {
                            // The keyboard is hidden before finish() so it does not stay over the
                            // previous screen.
                            softwareKeyboardController?.hide()
                            finish()
                        }
                    }
                }
            }
        }
    }

    @Composable
    override fun CollectUiStateHost() {
        super.CollectUiStateHost()
        val screenCfg = LocalCommonBaseCfg.current
        val dialogWdPer =
            if (screenCfg == null || (screenCfg.screenType == EnumScreenType.COMPACT && !(screenCfg.treatAsPhoneLandscape))) {
                0.82f
            } else {
                0.50f
            }
        val verifyDialogState by viewModel.verifyDialogState.collectAsStateWithLifecycle()
        if (verifyDialogState != null){
            // The delegated state cannot be smart-cast, so the checked value is copied into a
            // local.
            val state = verifyDialogState!!
            DialogVerify(
                dialogWdPer = dialogWdPer,
                liveDataKey = state.liveDataKey,
                captchaUrl = state.url,
                onRefreshCaptcha = { viewModel.dismissVerifyDialog() },
                onDismissRequest = { viewModel.dismissVerifyDialog() }
            )
        }
        val dialogState by viewModel.dialogState.collectAsStateWithLifecycle()
        if (dialogState != null){
        }
        val isShowLoading by viewModel.loadingState.collectAsStateWithLifecycle()
        // The loading dialog is always composed, and isShowLoading controls whether it is visible.
        CustomLoadingDialog(
            isShowLoading = isShowLoading,
            onDismissRequest = { viewModel.hideLoading() },
            enableTextTitle = false,
            style = CustomLoadingStyle.ProgressBar,
            autoDimensCanBack = true
        )
    }

    @Composable
    override fun ProvideComposeContentPhone(
        commonBaseCfg: BeanScreenBaseConfig
    ) {
        val context = LocalContext.current
        val titleBarConfig = BeanTitleBarConfig(
            type = EnumViewTypeMode.Image,
            icon = com.fenrotia.mobapad.R.drawable.ic_back_normal_white,
            text = stringResource(R.string.str_login_account_item3),
            colorText = colorWhite,
            colorBg = colorTransparent,
            clickableText = true,
        )
        val stateLogin by viewModel.uiDataState.collectAsStateWithLifecycle()
        AccountLoginMain(
            commonBaseCfg,
            uiState = stateLogin,
            onEvent = viewModel::onEvent,
            titleBarConfig = titleBarConfig,
            toBack = { viewModel.navigateBack() },
            toResetPwd = { AtyPwdForgetPhoneVerify.startAty(context, 1, "") },
            toRegister = { AtyAccountRegisterCompose.startAty(context) },
            uiEffectLogin = viewModel.uiEffectLogin,
        )
    }

    @Composable
    override fun ProvideComposeContentTablet(
        commonBaseCfg: BeanScreenBaseConfig
    ) {
        // Tablets reuse the phone layout, and only the dialog width above differs by screen.
        ProvideComposeContentPhone(commonBaseCfg)
    }

    @Composable
    override fun provideSystemBarsConfig(commonBaseCfg: BeanScreenBaseConfig): BeanSystemBarsConfig {
        return BeanSystemBarsConfig(uiType = EnumSystemBarUiType.ALL_PADDED,
            navigationBarHidden = false,
            navigationBarContentEnabled = true,
            customNavigationBar = { })
    }

    @Composable
    override fun provideTitleBarConfig(commonBaseCfg: BeanScreenBaseConfig): BeanTitleBarConfig {
        return BeanTitleBarConfig()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Any screen that sets the login state to true closes this one, whichever path the login
        // came from.
        LiveDataUtilsAppConfig.getInstance().liveDataLoginStates.observe(this) { isLogin: Boolean? ->
            if (isLogin == true) {
                // Finish the activity if the login is successful
                finish()
            }
        }
        //注册成功
        LiveDataUtilsAppConfig.getInstance().liveRegisterUserInfo.observe(this) { beanRegisterUser ->
            if (beanRegisterUser?.status == 1) {
                // A registration status of 1 also closes this screen.
                finish()
            }
        }
        //监听验证码倒计时
        LiveDataUtilsAppConfig.getInstance().liveOTPInfo.observe(this) { event ->
            if (event?.typeName == LiveDataConstants.login.value){
                // Each event's content is taken through getContentIfNotHandled, and a null result
                // is skipped, so only an unconsumed response is acted on.
                val respResult = event.getContentIfNotHandled() as RespBody?
                if (respResult != null) {
                    when (respResult.status) {
                        -1020 -> {
                            // The old captcha is cleared before the verify dialog opens, so the
                            // next request carries only the value returned by the new
                            // verification.
                            viewModel.onEvent(UiActionLogin.DataCaptcha(""))
                            //需要人机验证
                            viewModel.emitShowVerifyDialog(
                                liveDateKey = LiveDataConstants.login.value,
                                url = (respResult.data as BeanRegisterApi).captcha_url ?: ""
                            )
                        }

                        // Status 1 starts the resend countdown. Any other status is ignored here.
                        1 -> {
                            viewModel.startCountdown()//倒计时
                        }
                    }
                }
            }
        }
        //网页验证码验证成功会回调在这个LiveData
        LiveDataUtilsAppConfig.getInstance().webVerifyRegisterInfo.observe(this){ event ->
            if (event?.typeName == LiveDataConstants.login.value){
                (event.getContentIfNotHandled() as BeanCommon?).apply {
                    // Verification only proceeds when typeInt is 0 and the content is not blank.
                    // Any other result leaves the state untouched.
                    if (this?.typeInt == 0){
                        if (!this.content.isNullOrBlank()){
                            // The captcha must be stored before RequestCode is sent, so the code
                            // request carries it.
                            viewModel.onEvent(UiActionLogin.DataCaptcha(this.content))
                            viewModel.onEvent(UiActionLogin.RequestCode)
                        }
                    }
                }
            }else if (event?.typeName == LiveDataConstants.login_pwd.value){
                (event.getContentIfNotHandled() as BeanCommon?).apply {
                    if (this?.typeInt == 0){
                        if (!this.content.isNullOrBlank()){
                            // The same order applies here. The captcha is stored first so that
                            // SubmitLogin sends it with the password login.
                            viewModel.onEvent(UiActionLogin.DataCaptcha(this.content))
                            viewModel.onEvent(UiActionLogin.SubmitLogin)//执行提交登录逻辑
                        }
                    }
                }
            }
        }
    }
}
