/*
 * Hosts the BLE scan test screen. It sets up transparent system bars and a visible title bar. It
 * shows the same ScanScreen on phone and tablet, bound to the activity-scoped VmTestScan. It stops
 * scanning only when the activity is really finished.
 */
package com.fenrotia.mobapad.newPro.compose.test

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.allaria.lib_compose.BaseComposeActivityV2
import com.allaria.lib_compose.bean.BeanScreenBaseConfig
import com.allaria.lib_compose.bean.BeanSystemBarsConfig
import com.allaria.lib_compose.bean.BeanTitleBarConfig
import com.allaria.lib_compose.enum_.EnumSystemBarUiType

class TestScanActivity : BaseComposeActivityV2<VmTestScan>() {

    /**
     * Scoped to this activity through viewModels(), so the scan state and record lists survive
     * rotation and other configuration changes.
     */
    override val viewModel: VmTestScan by viewModels()

    companion object {
        // Launches the screen with a plain explicit intent; no extras or flags are added.
        fun startAty(context: Context) {
            context.startActivity(
                Intent(context, TestScanActivity::class.java)
            )
        }
    }

    // --------- 系统栏配置 ----------
    @Composable
    override fun provideSystemBarsConfig(commonBaseCfg: BeanScreenBaseConfig): BeanSystemBarsConfig {
        // ALL_PADDED with transparent status and background colours and light icons on both bars,
        // while the navigation bar gets a solid dark fill.
        return BeanSystemBarsConfig(
            uiType = EnumSystemBarUiType.ALL_PADDED,

            commonBackground = Color.Transparent,
            navigationBarDarkIcons = false,

            statusBarColor = Color.Transparent,
            statusBarDarkIcons = false,

            navigationBarColor = Color(0xFF1A1A1A)
        )
    }

    // --------- TitleBar 配置 ----------
    @Composable
    override fun provideTitleBarConfig(commonBaseCfg: BeanScreenBaseConfig): BeanTitleBarConfig {
        return BeanTitleBarConfig(
            visible = true
        )
    }

    // --------- 内容入口（手机 / 平板均复用） ----------
    @Composable
    override fun ProvideComposeContentPhone(commonBaseCfg: BeanScreenBaseConfig) {
        // Back from the screen closes the activity through finish(), which leads to onDestroy
        // below.
        ScanScreen(
            viewModel = viewModel,
            onBack = { finish() }
        )
    }

    @Composable
    override fun ProvideComposeContentTablet(commonBaseCfg: BeanScreenBaseConfig) {
        ScanScreen(
            viewModel = viewModel,
            onBack = { finish() }
        )
    }

    /**
     * Stops only on a real finish, not on a configuration change, because the same ViewModel and
     * its running scan carry over to the recreated activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (!isChangingConfigurations) viewModel.stopScan()
    }
}
