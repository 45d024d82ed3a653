/*
 * Runs the verification step that comes before changing the account's contact, either phone or
 * email. initParam reads the launch extras into fields, and initData hands those fields to
 * VmAccountVerification in the CHANGE_CONTACT flow, so initParam has to run first. The screen is
 * drawn from the view model's uiState, and its one-shot effects are shown as toasts or a captcha
 * dialog. The captcha result comes back through a shared LiveData and is passed to the view model.
 * When an OpenContactChange effect arrives, the request is sent on as JSON to AtyUserPhoneChange2
 * and this activity finishes.
 */
package com.fenrotia.mobapad.newPro.ui.activity

import com.fenrotia.mobapad.newPro.bean.BeanCommon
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
import com.fenrotia.mobapad.http.entity.RequestBody
import com.fenrotia.mobapad.newPro.compose.screen.AccountVerificationScreen
import com.fenrotia.mobapad.newPro.enumType.LiveDataConstants
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.ui.viewmodel.AccountVerificationFlow
import com.fenrotia.mobapad.newPro.ui.viewmodel.AccountVerificationUiEffect
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmAccountVerification
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils
import com.fenrotia.mobapad.newPro.utils.UtilsAppRegister
import com.fenrotia.mobapad.newPro.utils.UtilsDialog
import com.allaria.lib_compose.BaseComposeActivityV2
import com.allaria.lib_compose.bean.BeanScreenBaseConfig
import com.allaria.lib_compose.bean.BeanSystemBarsConfig
import com.allaria.lib_compose.bean.BeanTitleBarConfig
import com.allaria.lib_compose.enum_.EnumSystemBarUiType

class AtyUserPhoneChange : BaseComposeActivityV2<VmAccountVerification>() {

    /**
     * Taken from the "param1" extra, and 0 when that extra is missing.
     */
    private var mode: Int = 0
    private var initialIdentifier: String = ""
    private var isPhone = true

    override val viewModel: VmAccountVerification by viewModels()

    companion object {
        // The extra keys "param1" and "param2" must match the keys that initParam reads.
        fun startAty(context: Context, mode: Int, param2: String = "") {
            context.startActivity(
                Intent(context, AtyUserPhoneChange::class.java)
                    .putExtra("param1", mode)
                    .putExtra("param2", param2)
            )
        }
    }

    override fun initParam() {
        mode = intent.getIntExtra("param1", 0)
        // Comes from the app register setting rather than the intent, and is passed on as
        // preferPhone.
        isPhone = UtilsAppRegister.getInstance().getInsideOutside()
        initialIdentifier = intent.getStringExtra("param2").orEmpty()
    }

    /**
     * Only events tagged phoneChange are handled. They reach the view model only when typeInt is 0
     * and the content is not blank, and every other event is dropped.
     */
    override fun initViewObservable() {
        // Captcha result coming back from the web verification dialog
        LiveDataUtilsAppConfig.instance.webVerifyRegisterInfo.observe(this) { verifyEvent ->
            if (verifyEvent?.typeName == LiveDataConstants.phoneChange.value) {
                (verifyEvent.getContentIfNotHandled() as BeanCommon?)
                    ?.takeIf { it.typeInt == 0 && it.content.isNotBlank() }
                    ?.let { viewModel.onCaptchaVerified(verifyEvent.typeName, it.content) }
            }
        }
    }

    override fun initData() {
        viewModel.initialize(
            flow = AccountVerificationFlow.CHANGE_CONTACT,
            mode = mode,
            initialIdentifier = initialIdentifier,
            preferPhone = isPhone
        )
    }

    @Composable
    override fun CollectUiEvents() {
        // Keyed on viewModel, so the collector is not restarted by recomposition.
        // repeatOnLifecycle collects effects only while the activity is at least STARTED and
        // cancels collection when it stops.
        LaunchedEffect(viewModel) {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // OpenPasswordReset is deliberately ignored in this flow, because it is a reset
                // effect and this screen only changes contact details.
                viewModel.effect.collect { effect ->
                    when (effect) {
                        is AccountVerificationUiEffect.ShowCaptcha ->
                            UtilsDialog.instance.showVerifyDialog(this@AtyUserPhoneChange, effect.typeName, effect.url)
                        is AccountVerificationUiEffect.ShowMessage ->
                            Toaster.show(effect.message)
                        is AccountVerificationUiEffect.ShowToast ->
                            Toaster.show(getString(effect.messageRes))
                        is AccountVerificationUiEffect.OpenContactChange -> {
                            // If the effect carries a phone request, that is used; the email
                            // request is used only when there is no phone request.
                            val contactRequest: RequestBody<*>? = effect.phoneRequest ?: effect.emailRequest
                            AtyUserPhoneChange2.startAty(
                                this@AtyUserPhoneChange,
                                effect.type,
                                MyGsonUtils.instance.toJson(contactRequest)
                            )
                            // Finishing removes this screen from the back stack, so going back
                            // from the next screen skips it.
                            finish()
                        }
                        is AccountVerificationUiEffect.OpenPasswordReset -> Unit
                    }
                }
            }
        }
    }

    @Composable
    override fun provideSystemBarsConfig(bean: BeanScreenBaseConfig): BeanSystemBarsConfig {
        // Content is laid out with margins for both system bars, and both bars use dark icons over
        // a light grey navigation bar.
        return BeanSystemBarsConfig(
            uiType = EnumSystemBarUiType.ALL_MARGIN,
            statusBarDarkIcons = true,
            navigationBarDarkIcons = true,
            navigationBarColor = Color(0xFFF7F7F7)
        )
    }

    @Composable
    override fun provideTitleBarConfig(bean: BeanScreenBaseConfig): BeanTitleBarConfig =
        BeanTitleBarConfig()

    @Composable
    override fun ProvideComposeContentPhone(commonBaseCfg: BeanScreenBaseConfig) {
        // The phone and tablet layouts share VerificationContent, and only the wide flag differs
        // between them.
        VerificationContent(isTablet = false)
    }

    @Composable
    override fun ProvideComposeContentTablet(commonBaseCfg: BeanScreenBaseConfig) {
        VerificationContent(isTablet = true)
    }

    @Composable
    private fun VerificationContent(isTablet: Boolean) {
        // Collection follows the lifecycle, and each new state from the view model recomposes the
        // screen.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        // Text edits, sending the code and submitting are all routed to the view model, while back
        // simply closes the activity.
        AccountVerificationScreen(
            state = uiState,
            wide = isTablet,
            onIdentifierChanged = viewModel::onIdentifierChanged,
            onCodeChanged = viewModel::onCodeChanged,
            onSendCode = viewModel::requestVerificationCode,
            onBack = ::finish,
            onSubmit = viewModel::submit
        )
    }
}
