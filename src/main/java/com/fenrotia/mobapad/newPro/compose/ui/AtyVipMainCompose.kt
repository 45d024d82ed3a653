package com.fenrotia.mobapad.newPro.compose.ui

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fenrotia.mobapad.newPro.compose.ui.viewmodel.VmVipMain
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.allaria.lib_compose.BaseComposeActivityV2
import com.allaria.lib_compose.bean.BeanScreenBaseConfig
import com.allaria.lib_compose.bean.BeanSystemBarsConfig
import com.allaria.lib_compose.bean.BeanTitleBarConfig
import com.allaria.lib_compose.enum_.EnumSystemBarUiType

class AtyVipMainCompose : BaseComposeActivityV2<VmVipMain>() {
    override val viewModel: VmVipMain by viewModels()

    override fun initViewObservable() {
        // Forward app-wide login state changes to the view model
        LiveDataUtilsAppConfig.getInstance().liveDataLoginStates.observe(this) { loggedIn ->
            if (loggedIn != null) viewModel.onLoginStateChanged(loggedIn)
        }
    }

    /**
     * Login state is re-read on every resume, so a login or logout done in another screen shows
     * here on return even if no LiveData change arrived while this screen was stopped.
     */
    override fun onResume() {
        super.onResume()
        viewModel.refreshLoginState()
    }

    @Composable
    override fun provideSystemBarsConfig(commonBaseCfg: BeanScreenBaseConfig): BeanSystemBarsConfig {
        // Both system bars are transparent with dark icons, and ALL_PADDED keeps the content clear
        // of them; the bar height callback is deliberately a no-op.
        return BeanSystemBarsConfig(
            systemBarUiType = EnumSystemBarUiType.ALL_PADDED,
            statusBarColorRGBA = Color.Transparent,
            statusBarFontWhite = false,
            navBarColorRGBA = Color.Transparent,
            navBarFontWhite = false,
            onSystemBarsHeightChange = {}
        )
    }

    @Composable
    override fun provideTitleBarConfig(commonBaseCfg: BeanScreenBaseConfig): BeanTitleBarConfig {
        return BeanTitleBarConfig(
            fontWhite = false
        )
    }

    @Composable
    override fun ProvideComposeContentPhone(commonBaseCfg: BeanScreenBaseConfig) {
        // collectAsStateWithLifecycle stops collecting below STARTED, so the screen picks up the
        // value again once it is visible.
        val isLoggedIn by viewModel.isLoggedIn.collectAsStateWithLifecycle()
        VipMainScreen(
            onNavigateBack = { finish() },
            commonBaseCfg = commonBaseCfg,
            isLoggedIn = isLoggedIn
        )
    }

    @Composable
    override fun ProvideComposeContentTablet(commonBaseCfg: BeanScreenBaseConfig) {
        // Tablets get the phone layout unchanged.
        ProvideComposeContentPhone(commonBaseCfg)
    }

    companion object {
        /**
         * Plain start with no extras or flags, so a caller with a non-Activity context must add
         * FLAG_ACTIVITY_NEW_TASK.
         */
        fun startAty(context: Context) {
            context.startActivity(Intent(context, AtyVipMainCompose::class.java))
        }
    }
}
