/*
 * Shows a white splash screen with a centred logo and, while the policy has not been agreed to, a
 * policy agreement dialog over it. Once the view model signals it is ready, the app opens the
 * index screen and closes the splash. `initData` starts the view model, `CollectUiEvents` turns
 * its ready signal into navigation, and `CollectUiStateHost` shows the dialog based on the
 * `hasAgreed` state.
 */
package com.fenrotia.mobapad.newPro.compose.ui

import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.newPro.compose.dialog.PolicyAgreementDialog
import com.fenrotia.mobapad.newPro.compose.ui.viewmodel.VmSplashCompose
import com.fenrotia.mobapad.newPro.utils.UtilsAppAcFg
import com.allaria.lib_compose.BaseComposeActivityV2
import com.allaria.lib_compose.bean.BeanScreenBaseConfig
import com.allaria.lib_compose.bean.BeanSystemBarsConfig
import com.allaria.lib_compose.bean.BeanTitleBarConfig
import com.allaria.lib_compose.enum_.EnumSystemBarUiType
import com.allaria.lib_compose.sys.LocalCommonBaseCfg
import com.allaria.lib_compose.theme.colorWhite
import me.goldze.mvvmhabit.base.AppManager

class AtySplashCompose : BaseComposeActivityV2<VmSplashCompose>() {

    override val viewModel: VmSplashCompose by viewModels()

    override fun initData() {
        viewModel.initialize()
    }

    @Composable
    override fun CollectUiEvents() {
        LaunchedEffect(viewModel) {
            // Collection runs only while the activity is resumed and restarts on each resume, so
            // navigation never starts from a paused screen.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.ready.collect {
                    // Each ready emission navigates only if `consumeReadyNavigation` returns true;
                    // otherwise nothing happens.
                    if (viewModel.consumeReadyNavigation())
                        request()
                }
            }
        }
    }

    @Composable
    override fun CollectUiStateHost() {
        val hasAgreed by viewModel.hasAgreed.collectAsStateWithLifecycle()
        val commonBaseCfg = LocalCommonBaseCfg.current
        val activity = this@AtySplashCompose

        if (!hasAgreed) {
            // Width stays at 0.8 either way; only the body height changes, e.g. a 400dp tall
            // window gets factor 7 and a 640dp window gets 10.
            val (widthRatio, bodyHeightFactor) = if (commonBaseCfg.windowHeightDp < 480f) {
                0.8f to 7
            } else {
                0.8f to 10
            }

            // Agreeing records the choice, calls `putSpAndroidId`, then runs `initialize` again.
            // The dialog disappears once `hasAgreed` becomes true.
            PolicyAgreementDialog(
                widthRatio = widthRatio,
                bodyHeightFactor = bodyHeightFactor,
                onAgree = {
                    viewModel.agreePolicy()
                    UtilsAppAcFg.getInstance().putSpAndroidId(activity)
                    viewModel.initialize()
                },
                onExitApp = {
                    AppManager.getAppManager().finishAllActivity()
                }
            )
        }
    }

    @Composable
    override fun ProvideComposeContentPhone(commonBaseCfg: BeanScreenBaseConfig) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorWhite),
            contentAlignment = Alignment.Center
        ) {
            Image(painter = painterResource(id = R.mipmap.ic_logo), contentDescription = "Logo")
        }
    }

    @Composable
    override fun provideSystemBarsConfig(bean: BeanScreenBaseConfig): BeanSystemBarsConfig {
        // The splash hides the system bars and keeps the default, empty title bar config.
        return BeanSystemBarsConfig(EnumSystemBarUiType.FULL_SCREEN)
    }

    @Composable
    override fun provideTitleBarConfig(bean: BeanScreenBaseConfig): BeanTitleBarConfig {
        return BeanTitleBarConfig()
    }

    @Composable
    override fun ProvideComposeContentTablet(commonBaseCfg: BeanScreenBaseConfig) {
        // Tablets get the same layout as phones.
        ProvideComposeContentPhone(commonBaseCfg)
    }

    fun request() {
        // `finish` removes the splash from the back stack, so pressing back from the index screen
        // does not return here.
        AtyIndexCompose.startAty(this, 0)
        finish()
    }
}
