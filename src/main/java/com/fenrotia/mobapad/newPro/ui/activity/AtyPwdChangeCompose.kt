/*
 * Shows the password-change screen in an activity. On start it reads a string extra, then renders
 * PwdChangeScreen from the view model's state flow and passes each user input straight to a view
 * model method. One-off effects from the view model are collected on their own path and become
 * toasts or close the activity after a successful save. The phone and tablet entry points share
 * one content function and differ only in the wide-screen flag.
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
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.hjq.toast.Toaster
import com.fenrotia.mobapad.newPro.compose.screen.PwdChangeScreen
import com.fenrotia.mobapad.newPro.ui.viewmodel.PwdChangeUiEffect
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmPwdChange
import com.allaria.lib_compose.BaseComposeActivityV2
import com.allaria.lib_compose.bean.BeanScreenBaseConfig
import com.allaria.lib_compose.bean.BeanSystemBarsConfig
import com.allaria.lib_compose.bean.BeanTitleBarConfig
import com.allaria.lib_compose.enum_.EnumSystemBarUiType

/**描述:修改密码 (Compose版本 MVI)
 **/
class AtyPwdChangeCompose : BaseComposeActivityV2<VmPwdChange>() {

    companion object {
        @JvmField
        val TAG = AtyPwdChangeCompose::class.java.simpleName

        /**
         * Stores the value under the key "param1", which initParam reads back, so both keys must
         * stay the same.
         */
        fun startAty(context: Context, param1: String) {
            context.startActivity(
                Intent(
                    context,
                    AtyPwdChangeCompose::class.java
                ).putExtra("param1", param1)
            )
        }
    }


    override val viewModel: VmPwdChange by viewModels()
    private var mobile = ""
    override fun initParam() {
        // A missing extra falls back to an empty string rather than null.
        mobile = intent.getStringExtra("param1") ?: ""
    }

    @Composable
    override fun CollectUiEvents() {
        val vm = viewModel
        // Keyed on the view model instance, so collection restarts only if that instance changes.
        // repeatOnLifecycle cancels the collector when the activity drops below STARTED and starts
        // it again on return.
        LaunchedEffect(vm) {
            // Collect one-off effects only while the activity is at least STARTED
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effect.collect { effect ->
                    when (effect) {
                        is PwdChangeUiEffect.ShowToast -> {
                            // messageRes is a string resource id, resolved through the activity's
                            // own getString.
                            Toaster.show(getString(effect.messageRes))
                        }

                        is PwdChangeUiEffect.ShowMessage -> {
                            Toaster.show(effect.message)
                        }

                        PwdChangeUiEffect.SaveSuccess -> {
                            // A successful save closes this activity, so the user returns to the
                            // previous screen.
                            finish()
                        }
                    }
                }
            }
        }
    }

    @Composable
    override fun provideSystemBarsConfig(bean: BeanScreenBaseConfig): BeanSystemBarsConfig {
        // An opaque light-grey status bar needs dark icons to stay readable.
        return BeanSystemBarsConfig(
            uiType = EnumSystemBarUiType.ALL_MARGIN,
            statusBarDarkIcons = true,
            navigationBarDarkIcons = true,
            statusBarColor = Color(0xFFF7F7F7),
        )
    }

    @Composable
    override fun provideTitleBarConfig(bean: BeanScreenBaseConfig): BeanTitleBarConfig {
        return BeanTitleBarConfig()
    }

    @Composable
    override fun ProvideComposeContentPhone(commonBaseCfg: BeanScreenBaseConfig,) {
        PwdChangeContent(false)
    }

    @Composable
    override fun ProvideComposeContentTablet(commonBaseCfg: BeanScreenBaseConfig) {
        PwdChangeContent(true)
    }

    @Composable
    fun PwdChangeContent(isTablet: Boolean) {
        val vm = this.viewModel
        // Each new state from the view model triggers recomposition, and collection pauses while
        // the activity is below STARTED.
        val state by vm.uiState.collectAsStateWithLifecycle()

        // Input handlers are method references into the view model, so the screen holds no state
        // of its own. Back presses finish the activity directly.
        PwdChangeScreen(
            state = state,
            wideScreen = isTablet,
            onOldPasswordChanged = vm::onOldPasswordChanged,
            onNewPasswordChanged = vm::onNewPasswordChanged,
            onConfirmPasswordChanged = vm::onConfirmPasswordChanged,
            onToggleOldPassword = vm::toggleOldPasswordVisibility,
            onToggleNewPassword = vm::toggleNewPasswordVisibility,
            onToggleConfirmPassword = vm::toggleConfirmPasswordVisibility,
            onBack = ::finish,
            onSubmit = vm::submit
        )
    }
}
