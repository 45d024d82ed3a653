package com.fenrotia.mobapad.newPro.compose.ui

import android.content.Context
import android.content.Intent

import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.http.entity.RespBody
import com.fenrotia.mobapad.newPro.bean.BeanCommon
import com.fenrotia.mobapad.newPro.bean.BeanRegisterApi
import com.fenrotia.mobapad.newPro.compose.bean.UiActionRegister
import com.fenrotia.mobapad.newPro.compose.dialog.CustomLoadingDialog
import com.fenrotia.mobapad.newPro.compose.dialog.CustomLoadingStyle
import com.fenrotia.mobapad.newPro.compose.dialog.DialogCommonTipOk
import com.fenrotia.mobapad.newPro.compose.dialog.DialogVerify
import com.fenrotia.mobapad.newPro.compose.ui.viewmodel.ViewModelRegister
import com.fenrotia.mobapad.newPro.enumType.LiveDataConstants
import com.fenrotia.mobapad.newPro.filter.ApiUserRegister
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils
import com.fenrotia.mobapad.newPro.utils.UtilsAppAcFg
import com.allaria.lib_compose.BaseComposeActivityV2
import com.allaria.lib_compose.bean.AppCommonUiAction
import com.allaria.lib_compose.bean.AppCommonUiStateDialog
import com.allaria.lib_compose.bean.BeanScreenBaseConfig
import com.allaria.lib_compose.bean.BeanSystemBarsConfig
import com.allaria.lib_compose.bean.BeanTitleBarConfig
import com.allaria.lib_compose.enum_.EnumScreenType
import com.allaria.lib_compose.enum_.EnumSystemBarUiType
import com.allaria.lib_compose.enum_.EnumViewTypeMode
import com.allaria.lib_compose.sys.LocalCommonBaseCfg
import com.allaria.lib_compose.theme.colorTransparent
import com.allaria.lib_compose.theme.colorWhite

class AtyAccountRegisterCompose : BaseComposeActivityV2<ViewModelRegister>() {

    companion object {
        val TAG = "${Companion::class.java.simpleName}"
        fun startAty(context: Context) {
            context.startActivity(Intent(context, AtyAccountRegisterCompose::class.java))
        }
    }

    override val viewModel: ViewModelRegister by viewModels()

    @Composable
    override fun provideSystemBarsConfig(commonBaseCfg: BeanScreenBaseConfig): BeanSystemBarsConfig {
        return BeanSystemBarsConfig(
            type = EnumSystemBarUiType.ALL_PADDED,
            lightStatusBar = false,
            lightNavigationBar = true
        ) {
            // This lambda builds a new AtyAccountRegisterCompose instance rather than referring to
            // this activity.
            AtyAccountRegisterCompose()
        }
    }

    @Composable
    override fun provideTitleBarConfig(commonBaseCfg: BeanScreenBaseConfig): BeanTitleBarConfig {
        return BeanTitleBarConfig()
    }

    override fun initViewObservable() {
        super.initViewObservable()

        LiveDataUtilsAppConfig.getInstance().liveOTPInfo.observe(
            this@AtyAccountRegisterCompose
        ) {
            it?.let {
                // The OTP channel is shared, so only results tagged with the register key are
                // handled here.
                if (it.typeName == LiveDataConstants.register.getValue()) {
                    val event = it.getContentIfNotHandled()
                    if (event != null) {
                        // The event is cast without a check, so a payload of another type on this
                        // channel with the register key throws here.
                        val rBody = event as RespBody
                        when (rBody.status) {
                            -1020 -> {
                                viewModel.onEvent(UiActionRegister.DataCaptcha(""))
                                // A null captcha_url falls back to an empty string; the dialog
                                // still opens.
                                viewModel.showVerifyDialog(
                                    LiveDataConstants.register.getValue(),
                                    (rBody.data as BeanRegisterApi).captcha_url ?: ""
                                )
                            }

                            -2002 -> {
                                viewModel.hideKeyBorad()
                                viewModel.showDialogState(
                                    AppCommonUiStateDialog.CommonDialogOk(
                                        R.string.str_register_http_tip1,
                                        R.string.str_combo_attack_tip2
                                    )
                                )
                            }

                            1 -> {
                                // 验证码发送成功
                                viewModel.startCountdown()
                            }
                        }
                    }
                }
            }
        }

        LiveDataUtilsAppConfig.getInstance().webVerifyRegisterInfo.observe(
            this@AtyAccountRegisterCompose
        ) {
            // The register key means the web captcha was solved for a code request; the
            // register_response key means it was solved for the final submit. Both store the
            // captcha first, because the following action reads it from the view model state.
            if (it != null && it.typeName == LiveDataConstants.register.getValue()) {
                // getContentIfNotHandled hands the payload out once, so re-delivery to a new
                // observer after a configuration change does not repeat the request.
                val event = it.getContentIfNotHandled()
                if (event != null) {
                    val rBody = event as BeanCommon
                    // Only a typeInt of 0 with non-blank content counts as a solved captcha;
                    // anything else is ignored and no request is sent.
                    if (rBody.typeInt == 0 && rBody.content.isNotBlank()) {
                        viewModel.onEvent(UiActionRegister.DataCaptcha(rBody.content))
                        viewModel.onEvent(UiActionRegister.RequestCode)
                    }
                }
            } else if (
                it != null && it.typeName == LiveDataConstants.register_response.getValue()
            ) {
                val event = it.getContentIfNotHandled()
                if (event != null) {
                    val rBody = event as BeanCommon
                    if (rBody.typeInt == 0 && rBody.content.isNotBlank()) {
                        viewModel.onEvent(UiActionRegister.DataCaptcha(rBody.content))
                        // Device details are serialized to JSON and passed as a string in the
                        // submit action.
                        val devidesBean = ApiUserRegister.DevidesBean().apply {
                            device = UtilsAppAcFg.instance.curPhoneModel
                            os = UtilsAppAcFg.instance.curPhoneSystemNumber
                            uuid = UtilsAppAcFg.instance.uuid
                            androidid = UtilsAppAcFg.instance.androidId
                        }
                        viewModel.onEvent(
                            UiActionRegister.SubmitRegister(MyGsonUtils.getInstance().toJson(devidesBean))
                        )
                    }
                }
            }
        }
    }

    @Composable
    override fun ProvideComposeContentTablet(commonBaseCfg: BeanScreenBaseConfig) {
        // Tablets reuse the phone layout; only the dialog width differs, chosen in
        // CollectUiStateHost.
        ProvideComposeContentPhone(commonBaseCfg)
    }

    /**
     * 收集不需要在 Scaffold 内层的顶级 Composable，比如 Dialog。
     */
    @Composable
    override fun CollectUiStateHost() {
        super.CollectUiStateHost()
        val commonBaseCfg = LocalCommonBaseCfg.current
        // Dialogs take half the width on non-compact screens or phone landscape, otherwise 82%. A
        // null config also gives 82%.
        val dialogWidth =
            commonBaseCfg?.takeIf { it.screenType != EnumScreenType.COMPACT || it.treatAsPhoneLandscape }?.let { 0.5f }
                ?: 0.82f
        // The verify dialog shows only while its state is non-null; both dismiss paths clear it.
        viewModel.dialogStateVerify.collectAsStateWithLifecycle().value?.let {
            DialogVerify(
                dialogWidth,
                it.liveDataKey, it.url,
                { viewModel.dismissVerifyDialog() },
                { viewModel.dismissVerifyDialog() },
            )
        }
        // Only CommonDialogOk is drawn here; other dialog states show nothing. Closing it sets the
        // state to null.
        when (val event = viewModel.dialogState.collectAsStateWithLifecycle().value) {
            is AppCommonUiStateDialog.CommonDialogOk -> {
                // A missing resource id gives an empty title or button text rather than a lookup.
                val title = event.resId?.let { stringResource(it) } ?: ""
                val ok = event.btnOk?.let { stringResource(it) } ?: ""
                DialogCommonTipOk(
                    dialogWidth,
                    title, ok,
                    { viewModel.showDialogState(null) },
                    { viewModel.showDialogState(null) }
                )
            }

            else -> Unit
        }
        // The value is read but not used.
        viewModel.pageState.collectAsStateWithLifecycle().value
        // Back and cancel do not close the loading dialog; onDismiss runs only for the paths the
        // dialog still allows.
        CustomLoadingDialog(
            visible = viewModel.loadingState.collectAsStateWithLifecycle().value,
            onDismiss = { viewModel.hideLoading() },
            style = CustomLoadingStyle.ProgressBar,
            isCancelable = false,
            isCanceledOnTouchOutside = true
        )
    }

    @Composable
    override fun ProvideComposeContentPhone(commonBaseCfg: BeanScreenBaseConfig) {
        AccountRegisterMain(
            commonBaseCfg,
            viewModel.uiDataState.collectAsStateWithLifecycle().value,
            viewModel::onEvent,
            BeanTitleBarConfig(
                titleBarType = EnumViewTypeMode.Image,
                title = stringResource(R.string.str_register_title),
                titleColor = colorWhite,
                backgroundColor = colorTransparent,
                navigationIcon = R.drawable.ic_back_normal_white,
                showNavigation = true
            ),
            { viewModel.navigateBack() },
            effects = viewModel.uiEffectRegister
        )
    }

    @Composable
    override fun CollectUiEvents() {
        val softwareKeyboardController = LocalSoftwareKeyboardController.current
        // Events are collected only while STARTED, so navigation and keyboard actions are not
        // handled in the background and resume on return.
        LaunchedEffect(viewModel) {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiEvents.collect { event ->
                    when (event) {
                        is AppCommonUiAction.ActionNavigateBack -> {
                            // The keyboard is hidden before finish so it does not stay open over
                            // the previous screen.
                            softwareKeyboardController?.hide()
                            finish()
                        }

                        is AppCommonUiAction.ActionHideKeyBoard -> {
                            softwareKeyboardController?.hide()
                        }

                        else -> Unit
                    }
                }
            }
        }
    }

}
