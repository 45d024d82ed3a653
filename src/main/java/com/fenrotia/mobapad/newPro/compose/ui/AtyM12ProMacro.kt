/*
 * Hosts the M12-Pro macro editing screen for the target key passed in the launch intent, and ties
 * the view model's start, stop and exit hooks to this activity. onCreate first checks for an
 * active device-config editing session. Without one, it drops saved state and hands off to the
 * session guard, and each later setup hook returns early. With a session, the key read in
 * initParam feeds viewModel.initialize. System back and the screen's back action both go through
 * requestExit, and one-shot effects show toasts or close the screen after a save.
 */
package com.fenrotia.mobapad.newPro.compose.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.hjq.toast.Toaster
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.newPro.compose.screen.M12ProMacroScreen
import com.fenrotia.mobapad.newPro.compose.ui.viewmodel.M12ProMacroEffect
import com.fenrotia.mobapad.newPro.compose.ui.viewmodel.VmM12ProMacro
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.ui.config.DeviceConfigSessionGuard
import com.allaria.lib_compose.BaseComposeActivityV2
import com.allaria.lib_compose.bean.BeanScreenBaseConfig
import com.allaria.lib_compose.bean.BeanSystemBarsConfig
import com.allaria.lib_compose.bean.BeanTitleBarConfig
import com.allaria.lib_compose.enum_.EnumSystemBarUiType
import com.allaria.lib_compose.theme.colorRootBg

class AtyM12ProMacro : BaseComposeActivityV2<VmM12ProMacro>() {
    companion object {
        /**
         * The key is stored under the same extra name that initParam reads back.
         */
        fun start(context: Context, targetKey: Int) {
            context.startActivity(
                Intent(context, AtyM12ProMacro::class.java)
                    .putExtra("extra_m12_pro_macro_target_key", targetKey)
            )
        }
    }

    override val viewModel: VmM12ProMacro by viewModels()
    /**
     * Used when the intent carries no key; initParam falls back to the same value.
     */
    private var targetKey = 2
    /**
     * Set once by requestExit, so a second back press or a Saved effect arriving during shutdown
     * cannot stop the view model twice.
     */
    private var exitRequested = false
    private var invalidEditingSession = false

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            requestExit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val hasSession = DeviceConfigSessionGuard.hasActiveEditingSession()
        invalidEditingSession = !hasSession
        // Passing null without a session keeps the base class from restoring state for a screen
        // that is being exited anyway.
        super.onCreate(if (hasSession) savedInstanceState else null)
        if (invalidEditingSession) {
            DeviceConfigSessionGuard.exitInvalidEditingSession(this, "AtyM12ProMacro")
        }
    }

    @Composable
    override fun CollectUiEvents() {
        val lifecycleOwner = LocalLifecycleOwner.current
        LaunchedEffect(viewModel, lifecycleOwner) {
            // Collection is cancelled below STARTED and restarted on the next start, so toasts and
            // save exits only happen while the activity is visible.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effects.collect { effect ->
                    when (effect) {
                        M12ProMacroEffect.Saved -> {
                            Toaster.show(getString(R.string.save_successful))
                            requestExit()
                        }

                        is M12ProMacroEffect.ShowToastRes -> {
                            // formatArgs fill the resource's format placeholders in order.
                            val message = getString(effect.resId, *effect.formatArgs.toTypedArray())
                            if (effect.isLong) {
                                Toaster.showLong(message)
                            } else {
                                Toaster.show(message)
                            }
                        }
                    }
                }
            }
        }

        // Log whenever items are added to the macro list
        LaunchedEffect(viewModel, lifecycleOwner) {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Declared inside the restart block, so it resets on every start. -1 means no
                // state seen yet, so the first emission only records the size. For example, sizes
                // 3 then 4 log once with total 4, while 4 then 3 logs nothing.
                var previousItemsSize = -1
                viewModel.uiState.collect { state ->
                    val currentSize = state.items.size
                    if (previousItemsSize != -1 && currentSize > previousItemsSize) {
                        KLog2.i("AtyM12ProMacro", "M12-Pro 宏列表添加了item，当前item总数: $currentSize")
                    }
                    previousItemsSize = currentSize
                }
            }
        }
    }

    override fun initParam() {
        targetKey = intent.getIntExtra(
            "extra_m12_pro_macro_target_key",
            2
        )
    }

    override fun initViewObservable() {
        // Without a session the back callback is never registered, so requestExit is reachable
        // only through the screen's own back action.
        if (invalidEditingSession) {
            return
        }
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun initData() {
        if (invalidEditingSession) {
            return
        }
        viewModel.initialize(targetKey)
    }

    override fun onStart() {
        super.onStart()
        if (invalidEditingSession) {
            return
        }
        viewModel.onHostStarted()
    }

    override fun onStop() {
        // Skipped during configuration changes so that a rotation is not treated as the host
        // leaving; an invalid session never called onHostStarted either.
        if (!invalidEditingSession && !isChangingConfigurations) {
            viewModel.onHostStopped()
        }
        super.onStop()
    }

    @Composable
    override fun provideSystemBarsConfig(
        bean: BeanScreenBaseConfig
    ): BeanSystemBarsConfig {
        return BeanSystemBarsConfig(
            uiType = EnumSystemBarUiType.ALL_PADDED,
            statusBarColor = Color.Transparent,
            navigationBarColor = Color.Transparent,
            commonBackground = colorRootBg
        )
    }

    @Composable
    override fun provideTitleBarConfig(bean: BeanScreenBaseConfig): BeanTitleBarConfig {
        return BeanTitleBarConfig()
    }

    @Composable
    override fun ProvideComposeContentPhone(
        commonBaseCfg: BeanScreenBaseConfig,
    ) {
        // Phone uses the large layout only when treated as landscape, while tablet always does.
        M12ProMacroScreen(
            viewModel = viewModel,
            large = commonBaseCfg.treatAsPhoneLandscape,
            onBack = { requestExit() }
        )
    }

    @Composable
    override fun ProvideComposeContentTablet(
        commonBaseCfg: BeanScreenBaseConfig,
    ) {
        M12ProMacroScreen(
            viewModel = viewModel,
            large = true,
            onBack = { requestExit() }
        )
    }

    private fun requestExit() {
        if (exitRequested) {
            return
        }
        exitRequested = true
        // finish is passed as the completion callback, so the activity closes only after the view
        // model reports that stopping is done.
        viewModel.onHostStopped(onStopped = ::finish)
    }
}
