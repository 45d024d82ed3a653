/*
 * Hosts the password-setting screen in Compose on top of BaseComposeActivityV2, which calls the
 * overridden hooks. startAty passes a string under "param1", and initParam copies it into mobile.
 * PwdSetContent draws PwdSetScreen from VmPwdSet's uiState and sends field edits, visibility
 * toggles and submit to the view model. CollectUiEvents listens for the view model's one-shot
 * effects to show toasts or close the activity after a save.
 */
package com.fenrotia.mobapad.newPro.ui.activity

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.hjq.toast.Toaster
import com.fenrotia.mobapad.newPro.compose.screen.PwdSetScreen
import com.fenrotia.mobapad.newPro.ui.viewmodel.PwdSetUiEffect
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmPwdSet
import com.allaria.lib_compose.BaseComposeActivityV2
import com.allaria.lib_compose.bean.BeanScreenBaseConfig
import com.allaria.lib_compose.bean.BeanSystemBarsConfig
import com.allaria.lib_compose.bean.BeanTitleBarConfig
import com.allaria.lib_compose.enum_.EnumSystemBarUiType

/** 设置密码 */
class AtyPwdSetCompose : BaseComposeActivityV2<VmPwdSet>() {

    companion object {
        val TAG = AtyPwdSetCompose::class.java.simpleName
        /**
         * The extra key "param1" must match the key read in initParam.
         */
        fun startAty(context: Context, param1: String) {
            context.startActivity(
                Intent(context, AtyPwdSetCompose::class.java)
                    .putExtra("param1", param1)
            )
        }
    }

    override val viewModel: VmPwdSet by viewModels()

    var mobile: String = ""

    override fun initParam() {
        // A missing extra leaves mobile as an empty string instead of null.
        mobile = intent.getStringExtra("param1") ?: ""
    }

    @Composable
    override fun CollectUiEvents() {
        // Keyed on viewModel, so the collector restarts only if the view model instance changes.
        // repeatOnLifecycle cancels collection when the activity drops below STARTED and starts it
        // again when the activity returns.
        LaunchedEffect(viewModel) {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effect.collect { effect ->
                    when (effect) {
                        is PwdSetUiEffect.ShowToast -> Toaster.show(getString(effect.messageRes))
                        is PwdSetUiEffect.ShowMessage -> Toaster.show(effect.message)
                        // A successful save closes the screen.
                        PwdSetUiEffect.SaveSuccess -> finish()
                    }
                }
            }
        }
    }

    @Composable
    override fun provideSystemBarsConfig(bean: BeanScreenBaseConfig): BeanSystemBarsConfig {
        return BeanSystemBarsConfig(
            uiType = EnumSystemBarUiType.ALL_MARGIN,
            statusBarDarkIcons = true,
            navigationBarDarkIcons = true,
            navigationBarColor = Color(0xFFF7F7F7)
        )
    }

    @Composable
    override fun provideTitleBarConfig(bean: BeanScreenBaseConfig): BeanTitleBarConfig {
        // Uses the default title bar settings.
        return BeanTitleBarConfig()
    }

    @Composable
    override fun ProvideComposeContentPhone(commonBaseCfg: BeanScreenBaseConfig) {
        // Phone and tablet share one content function and differ only in the wideScreen flag.
        PwdSetContent(isTablet = false)
    }

    @Composable
    override fun ProvideComposeContentTablet(commonBaseCfg: BeanScreenBaseConfig) {
        PwdSetContent(isTablet = true)
    }

    @Composable
    fun PwdSetContent(isTablet: Boolean) {
        // Reading .value here recomposes the screen whenever the view model emits a new state.
        val uiState = viewModel.uiState.collectAsStateWithLifecycle().value
        PwdSetScreen(
            state = uiState,
            wideScreen = isTablet,
            onNewPasswordChanged = viewModel::onNewPasswordChanged,
            onConfirmPasswordChanged = viewModel::onConfirmPasswordChanged,
            onToggleNewPassword = viewModel::toggleNewPasswordVisibility,
            onToggleConfirmPassword = viewModel::toggleConfirmPasswordVisibility,
            onBack = ::finish,
            onSubmit = viewModel::submit
        )
    }

}
