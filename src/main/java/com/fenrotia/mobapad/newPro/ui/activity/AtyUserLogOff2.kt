/*
 * Runs the account log-off verification flow by rendering the verification screen and passing its
 * inputs to VmUserLogOff. initParam stores the register utility's getInsideOutside value, and
 * initData later hands it to viewModel.initialize. Captcha results come back through the shared
 * webVerifyRegisterInfo LiveData and are forwarded to the view model. One-shot effects from the
 * view model become toasts, the verify dialog, or finishing the activity. Phone and tablet layouts
 * render the same content and differ only in the wide flag.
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
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.newPro.bean.BeanCommon
import com.fenrotia.mobapad.newPro.compose.screen.AccountLogOffVerificationScreen
import com.fenrotia.mobapad.newPro.enumType.LiveDataConstants
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.ui.viewmodel.UserLogOffUiEffect
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmUserLogOff
import com.fenrotia.mobapad.newPro.utils.UtilsAppRegister
import com.fenrotia.mobapad.newPro.utils.UtilsDialog
import com.allaria.lib_compose.BaseComposeActivityV2
import com.allaria.lib_compose.bean.BeanScreenBaseConfig
import com.allaria.lib_compose.bean.BeanSystemBarsConfig
import com.allaria.lib_compose.bean.BeanTitleBarConfig
import com.allaria.lib_compose.enum_.EnumSystemBarUiType

class AtyUserLogOff2 : BaseComposeActivityV2<VmUserLogOff>() {

    override val viewModel: VmUserLogOff by viewModels()
    /**
     * Holds the getInsideOutside value and stays true until initParam assigns it.
     */
    private var isPhone = true

    companion object {
        fun startAty(context: Context, param1: String) {
            context.startActivity(Intent(context, AtyUserLogOff2::class.java).putExtra("param1", param1))
        }
    }

    override fun initParam() {
        isPhone = UtilsAppRegister.getInstance().getInsideOutside()
    }

    override fun initViewObservable() {
        val obs = LiveDataUtilsAppConfig.getInstance()
        // The LiveData is shared app-wide, so only events whose typeName matches the logoff
        // constant are handled here.
        obs.webVerifyRegisterInfo.observe(this) { e ->
            if (e?.typeName == LiveDataConstants.logoff.value) {
                // The content is read through getContentIfNotHandled, and a null result is
                // ignored.
                val bean: BeanCommon? = e.getContentIfNotHandled() as BeanCommon?
                val data = bean?.takeIf { it.typeInt == 0 && it.content.isNotBlank() }
                data?.let {
                    viewModel.onCaptchaVerified(it.content)
                }
            }
        }

    }

    override fun initData() {
        // Depends on initParam having run first, otherwise the default true is used.
        viewModel.initialize(isPhone)
    }

    @Composable
    override fun CollectUiEvents() {
        LaunchedEffect(viewModel) {
            // Collection stops when the activity drops below STARTED and restarts when it returns,
            // so toasts and dialogs are not triggered while it is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effect.collect { e ->
                    when (e) {
                        is UserLogOffUiEffect.ShowToast -> {
                            Toaster.show(getString(e.messageRes))
                        }
                        is UserLogOffUiEffect.ShowMessage -> {
                            Toaster.show(e.message)
                        }
                        is UserLogOffUiEffect.ShowCaptcha -> {
                            // The dialog is tagged with the logoff constant, which lets the
                            // observer in initViewObservable recognise its result.
                            UtilsDialog.instance.showVerifyDialog(this@AtyUserLogOff2, LiveDataConstants.logoff.value, e.url)
                        }
                        UserLogOffUiEffect.LogOffCompleted -> {
                            Toaster.show(getString(R.string.str_logoff_success))
                            // The success toast is shown before the activity closes.
                            finish()
                        }
                    }
                }
            }
        }
    }

    @Composable
    override fun provideTitleBarConfig(bean: BeanScreenBaseConfig): BeanTitleBarConfig {
        return BeanTitleBarConfig()
    }

    @Composable
    override fun provideSystemBarsConfig(bean: BeanScreenBaseConfig): BeanSystemBarsConfig {
        return BeanSystemBarsConfig(
                   uiType = EnumSystemBarUiType.ALL_MARGIN,
                   statusBarDarkIcons = true,
                   commonBackground = Color(0xFFF7F7F7),
               )
    }

    @Composable
    override fun ProvideComposeContentPhone(commonBaseCfg: BeanScreenBaseConfig) {
        // The phone and tablet entry points differ only in the isTablet argument.
        LogOffVerificationContent(isTablet = false)
    }

    @Composable
    override fun ProvideComposeContentTablet(commonBaseCfg: BeanScreenBaseConfig) {
        LogOffVerificationContent(isTablet = true)
    }

    @Composable
    private fun LogOffVerificationContent(isTablet: Boolean) {
        // The screen recomposes whenever the view model's state changes, and collection pauses
        // while the lifecycle is below STARTED.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        AccountLogOffVerificationScreen(
            state = uiState,
            isWide = isTablet,
            onIdentifierChanged = viewModel::onIdentifierChanged,
            onCodeChanged = viewModel::onCodeChanged,
            onSendCode = viewModel::requestVerificationCode,
            onBack = ::finish,
            onSubmit = viewModel::submit
        )
    }
}
