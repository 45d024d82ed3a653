/*
 * Hosts a password-reset screen that works from a request handed over as JSON in the launch
 * intent. The activity parses that request, closes itself if it is missing or cannot be parsed,
 * and passes it to VmPwdForget. The Compose screen sends field edits and submit to the view model,
 * which answers through a stream of effects. A ShowCaptcha effect opens a verify dialog, whose
 * result returns through a shared LiveData event and is routed into onCaptchaVerified. A
 * ResetSuccess effect closes the activity.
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
import com.fenrotia.mobapad.newPro.compose.screen.PwdForgetScreen
import com.fenrotia.mobapad.newPro.enumType.LiveDataConstants
import com.fenrotia.mobapad.newPro.filter.ApiUserPwdForget
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.ui.viewmodel.PwdForgetUiEffect
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmPwdForget
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils
import com.fenrotia.mobapad.newPro.utils.UtilsDialog
import com.allaria.lib_compose.BaseComposeActivityV2
import com.allaria.lib_compose.bean.BeanScreenBaseConfig
import com.allaria.lib_compose.bean.BeanSystemBarsConfig
import com.allaria.lib_compose.bean.BeanTitleBarConfig
import com.allaria.lib_compose.enum_.EnumSystemBarUiType

class AtyPwdForget : BaseComposeActivityV2<VmPwdForget>() {

    companion object {
        /**
         * param1 must hold the JSON of an ApiUserPwdForget, or the started activity finishes at
         * once; type is stored under the key "param2".
         */
        fun startAty(context: Context, type: Int, param1: String) {
            context.startActivity(
                Intent(context, AtyPwdForget::class.java)
                    .putExtra("param2", type)
                    .putExtra("param1", param1)
            )
        }
    }

    override val viewModel: VmPwdForget by viewModels()

    /**
     * Stays null when the extra is missing, blank or unparsable.
     */
    private var verifiedRequest: ApiUserPwdForget? = null

    /**
     * A missing extra counts as blank, and runCatching turns any Gson exception into null, so bad
     * input ends the activity instead of crashing it.
     */
    override fun initParam() {
        val data = intent.getStringExtra("param1").orEmpty()
        verifiedRequest = if (data.isBlank()) {
            null
        } else {
            runCatching {
                MyGsonUtils.getInstance().fromJson(data, ApiUserPwdForget::class.java)
            }.getOrNull()
        }
        if (verifiedRequest == null) {
            finish()
        }
    }

    override fun initViewObservable() {
        // This LiveData is shared at app level, so events from other verification flows are
        // dropped by comparing typeName with forgetPwd.
        LiveDataUtilsAppConfig.getInstance().webVerifyRegisterInfo.observe(this) { event ->
            if (event == null || event.typeName != LiveDataConstants.forgetPwd.value) {
                return@observe
            }
            // A null content, such as an event that was already consumed, ends the handler.
            val common = event.getContentIfNotHandled() as BeanCommon? ?: return@observe
            // Only typeInt 0 with non-blank content is treated as a passed captcha; any other
            // result is ignored without feedback.
            if (common.typeInt == 0 && common.content.isNotBlank()) {
                viewModel.onCaptchaVerified(common.content)
            }
        }
    }

    override fun initData() {
        // Does nothing when initParam found no usable request.
        verifiedRequest?.let(viewModel::initialize)
    }

    @Composable
    override fun CollectUiEvents() {
        // repeatOnLifecycle restarts collection each time the activity reaches STARTED and cancels
        // it when the activity drops below STARTED, so effects are handled only while the screen
        // is visible.
        LaunchedEffect(viewModel) {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effect.collect { effect ->
                    when (effect) {
                        is PwdForgetUiEffect.ShowToast -> Toaster.show(getString(effect.messageRes))
                        is PwdForgetUiEffect.ShowMessage -> Toaster.show(effect.message)
                        is PwdForgetUiEffect.ShowCaptcha -> {
                            // The dialog is tagged with forgetPwd so that its result passes the
                            // typeName filter in initViewObservable.
                            UtilsDialog.instance
                                .showVerifyDialog(
                                    this@AtyPwdForget,
                                    LiveDataConstants.forgetPwd.value,
                                    effect.url,
                                )
                        }

                        // A successful reset returns the user to the previous screen.
                        PwdForgetUiEffect.ResetSuccess -> finish()
                    }
                }
            }
        }
    }

    @Composable
    override fun provideSystemBarsConfig(bean: BeanScreenBaseConfig): BeanSystemBarsConfig {
        return BeanSystemBarsConfig(
            uiType = EnumSystemBarUiType.ALL_MARGIN,
            statusBarDarkIcons = false,
            navigationBarDarkIcons = false,
            statusBarColor = Color(0xFFF7F7F7),
        )
    }

    @Composable
    override fun provideTitleBarConfig(bean: BeanScreenBaseConfig): BeanTitleBarConfig {
        return BeanTitleBarConfig()
    }

    @Composable
    override fun ProvideComposeContentPhone(commonBaseCfg: BeanScreenBaseConfig) {
        // Phone and tablet share one layout; only the wideScreen flag differs.
        PwdForgetContent(isTablet = false)
    }

    @Composable
    override fun ProvideComposeContentTablet(commonBaseCfg: BeanScreenBaseConfig) {
        PwdForgetContent(isTablet = true)
    }

    @Composable
    fun PwdForgetContent(isTablet: Boolean) {
        // Recomposes on each new state, but only while the lifecycle is at least STARTED.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        // Each user action is forwarded to the view model, and the results come back through
        // uiState or the effect stream.
        PwdForgetScreen(
            state = uiState,
            wideScreen = isTablet,
            onNewPasswordChanged = viewModel::onNewPasswordChanged,
            onConfirmPasswordChanged = viewModel::onConfirmPasswordChanged,
            onToggleNewPassword = viewModel::toggleNewPasswordVisibility,
            onToggleConfirmPassword = viewModel::toggleConfirmPasswordVisibility,
            onBack = ::finish,
            onSubmit = viewModel::submit,
        )
    }
}
