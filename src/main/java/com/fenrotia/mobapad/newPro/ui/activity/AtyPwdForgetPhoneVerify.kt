/*
 * Hosts the forgot-password account verification screen and relays its events between the view
 * model and the Android side. Launch extras and the app language are read into fields, which then
 * seed the view model with the FORGOT_PASSWORD flow. Captcha results come back through a shared
 * LiveData and are passed on to the view model. One-off effects from the view model are turned
 * into toasts, the captcha dialog or navigation to the password reset screen. Phone and tablet
 * layouts draw the same screen and differ only in the wide flag.
 */
package com.fenrotia.mobapad.newPro.ui.activity

import android.content.Context
import android.content.Intent

import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle

import com.hjq.toast.Toaster
import com.fenrotia.mobapad.newPro.bean.BeanCommon
import com.fenrotia.mobapad.newPro.compose.screen.AccountVerificationScreen
import com.fenrotia.mobapad.newPro.enumType.LiveDataConstants
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.ui.viewmodel.AccountVerificationFlow
import com.fenrotia.mobapad.newPro.ui.viewmodel.AccountVerificationUiEffect
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmAccountVerification
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils
import com.fenrotia.mobapad.newPro.utils.UtilsDialog
import com.fenrotia.mobapad.newPro.utils.UtilsLanguages
import com.allaria.lib_compose.BaseComposeActivityV2
import com.allaria.lib_compose.bean.BeanScreenBaseConfig
import com.allaria.lib_compose.bean.BeanSystemBarsConfig
import com.allaria.lib_compose.bean.BeanTitleBarConfig
import com.allaria.lib_compose.enum_.EnumSystemBarUiType

class AtyPwdForgetPhoneVerify : BaseComposeActivityV2<VmAccountVerification>() {

    /**
     * Filled by initParam and only read in initData, so initParam must have run before initData.
     */
    private var mode = 0
    private var initialIdentifier = ""
    private var isPhone = true

    override val viewModel by viewModels<VmAccountVerification>()

    override fun initParam() {
        mode = intent.getIntExtra("param1", 0)
        initialIdentifier = intent.getStringExtra("param2").orEmpty()
        // The view model is asked to prefer a phone identifier only when the app language is
        // Chinese, otherwise the other identifier kind.
        isPhone = UtilsLanguages.instance.isZh()
    }

    override fun initViewObservable() {
        // Result of the captcha dialog for the phone-change and forgot-password flows
        LiveDataUtilsAppConfig.getInstance().webVerifyRegisterInfo.observe(this) { event ->
            val commonBean = when (event?.typeName) {
                // Both the phone-change and forgot-password captcha results are accepted here; any
                // other type name gives null, so the check below skips it.
                LiveDataConstants.phoneChange.value,
                LiveDataConstants.forgetPwd.value -> event.getContentIfNotHandled() as BeanCommon?
                else -> null
            }
            // A result reaches the view model only when typeInt is 0 and the content is non-blank;
            // a null bean fails the safe-call check.
            if (commonBean?.typeInt == 0 && commonBean.content.isNotBlank()) {
                viewModel.onCaptchaVerified(event.typeName, commonBean.content)
            }
        }
    }

    override fun initData() {
        viewModel.initialize(
            flow = AccountVerificationFlow.FORGOT_PASSWORD,
            mode = mode,
            initialIdentifier = initialIdentifier,
            preferPhone = isPhone,
        )
    }

    @Composable
    override fun CollectUiEvents() {
        LaunchedEffect(viewModel) {
            // Collects effects only while the activity is at least STARTED, cancelling when it
            // stops and restarting on the next start, so dialogs and navigation never run in the
            // background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effect.collect { effect ->
                    when (effect) {
                        is AccountVerificationUiEffect.ShowToast -> {
                            Toaster.show(getString(effect.messageRes))
                        }

                        is AccountVerificationUiEffect.ShowMessage -> {
                            Toaster.show(effect.message)
                        }

                        is AccountVerificationUiEffect.ShowCaptcha -> {
                            // The dialog's outcome comes back through the webVerifyRegisterInfo
                            // observer set up in initViewObservable.
                            UtilsDialog.instance.showVerifyDialog(this@AtyPwdForgetPhoneVerify, effect.typeName, effect.url)
                        }

                        is AccountVerificationUiEffect.OpenPasswordReset -> {
                            // The reset request is serialised to JSON and sent as the second
                            // extra, with mode 1.
                            val payload = MyGsonUtils.getInstance().toJson(effect.request)
                            AtyPwdForget.startAty(this@AtyPwdForgetPhoneVerify, 1, payload)
                            // Closes this screen so going back from the reset screen does not land
                            // on verification again.
                            finish()
                        }

                        is AccountVerificationUiEffect.OpenContactChange -> Unit
                    }
                }
            }
        }
    }

    @Composable
    override fun ProvideComposeContentPhone(commonBaseCfg: BeanScreenBaseConfig) {
        // The phone layout passes false and the tablet layout true as the wide flag.
        VerificationContent(false)
    }

    @Composable
    override fun ProvideComposeContentTablet(commonBaseCfg: BeanScreenBaseConfig) {
        VerificationContent(true)
    }

    @Composable
    fun VerificationContent(isTablet: Boolean) {
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()

        AccountVerificationScreen(
            state = uiState,
            wide = isTablet,
            onIdentifierChanged = viewModel::onIdentifierChanged,
            onCodeChanged = viewModel::onCodeChanged,
            onSendCode = viewModel::requestVerificationCode,
            onBack = ::finish,
            onSubmit = viewModel::submit,
        )
    }

    @Composable
    override fun provideTitleBarConfig(bean: BeanScreenBaseConfig): BeanTitleBarConfig = BeanTitleBarConfig()

    @Composable
    override fun provideSystemBarsConfig(bean: BeanScreenBaseConfig): BeanSystemBarsConfig {
        return BeanSystemBarsConfig(
            uiType = EnumSystemBarUiType.ALL_MARGIN,
            statusBarDarkIcons = true,
            navigationBarDarkIcons = true,
            commonBackground = Color(0xFFF7F7F7),
        )
    }

    companion object {
        /**
         * The extra keys "param1" and "param2" must match those read in initParam.
         */
        fun startAty(context: Context, mode: Int, param2: String) {
            context.startActivity(
                Intent(context, AtyPwdForgetPhoneVerify::class.java)
                    .putExtra("param1", mode)
                    .putExtra("param2", param2),
            )
        }
    }
}
