/*
 * Hosts the M12 Pro gamepad test screen in a Compose activity and sends every exit request through
 * the view model instead of closing directly. System back and the screen's back action both call
 * requestExit, and the page finishes only when the view model emits ClosePage. Host start and stop
 * are forwarded to the view model, and its effects are collected only while the activity is at
 * least started.
 */
package com.fenrotia.mobapad.ui.test

import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.hjq.toast.Toaster
import com.fenrotia.mobapad.newPro.compose.screen.M12ProGamePadTestScreen
import com.fenrotia.mobapad.newPro.compose.ui.viewmodel.M12ProGamePadTestEffect
import com.fenrotia.mobapad.newPro.compose.ui.viewmodel.VmM12ProGamePadTest
import com.allaria.lib_compose.BaseComposeActivityV2
import com.allaria.lib_compose.bean.BeanScreenBaseConfig
import com.allaria.lib_compose.bean.BeanSystemBarsConfig
import com.allaria.lib_compose.bean.BeanTitleBarConfig
import com.allaria.lib_compose.enum_.EnumSystemBarUiType
import com.allaria.lib_compose.theme.colorRootBg
import com.allaria.lib_compose.theme.colorWhite

class GamePadTestActivityM12Pro : BaseComposeActivityV2<VmM12ProGamePadTest>() {
    override val viewModel: VmM12ProGamePadTest by viewModels()

    /**
     * Enabled from creation, so each system back press goes to the view model instead of the
     * default finish.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            requestExit()
        }
    }

    override fun initViewObservable() {
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onStart() {
        super.onStart()
        viewModel.onHostStarted()
    }

    override fun onStop() {
        // Skipped during rotation and other configuration changes, because the view model survives
        // the recreate and should not see that stop.
        if (!isChangingConfigurations) {
            viewModel.onHostStopped()
        }
        super.onStop()
    }

    @Composable
    override fun CollectUiEvents() {
        val owner = LocalLifecycleOwner.current
        LaunchedEffect(viewModel, owner) {
            // Collection is cancelled below STARTED and restarted when the activity starts again,
            // so no effect is handled while it is stopped.
            owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effects.collect { effect ->
                    when (effect) {
                        // The only place the page closes; requestExit on its own does not finish
                        // the activity.
                        M12ProGamePadTestEffect.ClosePage -> finish()
                        is M12ProGamePadTestEffect.ShowToast ->
                            Toaster.show(getString(effect.messageRes))
                    }
                }
            }
        }
    }

    @Composable
    override fun provideSystemBarsConfig(bean: BeanScreenBaseConfig): BeanSystemBarsConfig =
        BeanSystemBarsConfig(
            uiType = EnumSystemBarUiType.ALL_MARGIN,
            statusBarColor = colorRootBg,
            statusBarDarkIcons = true,
            navigationBarColor = Color.Transparent,
            navigationBarDarkIcons = true,
            commonBackground = colorWhite,
        )

    @Composable
    override fun provideTitleBarConfig(bean: BeanScreenBaseConfig): BeanTitleBarConfig =
        BeanTitleBarConfig()

    @Composable
    override fun ProvideComposeContentPhone(commonBaseCfg: BeanScreenBaseConfig) {
        // The phone layout is wide only when the base config treats the phone as landscape.
        M12ProGamePadTestScreen(
            viewModel = viewModel,
            wide = commonBaseCfg.treatAsPhoneLandscape,
            onBack = ::requestExit,
        )
    }

    @Composable
    override fun ProvideComposeContentTablet(commonBaseCfg: BeanScreenBaseConfig) {
        // Tablets always get the wide layout, whatever their orientation.
        M12ProGamePadTestScreen(
            viewModel = viewModel,
            wide = true,
            onBack = ::requestExit,
        )
    }

    private fun requestExit() {
        viewModel.requestExit()
    }
}
