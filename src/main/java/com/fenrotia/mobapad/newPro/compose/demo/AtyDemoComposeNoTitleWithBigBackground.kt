/*
 * A demo screen whose logo image fills the entire window behind the system bars, with dark bar
 * icons and a column holding a second logo. The title bar is always replaced by a custom slot
 * showing the logo, whatever the screen type. All three overrides return configuration or content
 * to BaseComposeActivityV2 and share no state.
 */
package com.fenrotia.mobapad.newPro.compose.demo

import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmDemo
import com.allaria.lib_compose.BaseComposeActivityV2
import com.allaria.lib_compose.bean.BeanScreenBaseConfig
import com.allaria.lib_compose.bean.BeanSystemBarsConfig
import com.allaria.lib_compose.bean.BeanTitleBarConfig
import com.allaria.lib_compose.enum_.EnumSystemBarUiType

class AtyDemoComposeNoTitleWithBigBackground : BaseComposeActivityV2<VmDemo>() {

    override val viewModel by viewModels<VmDemo>()

    @Composable
    override fun provideSystemBarsConfig(commonBaseCfg: BeanScreenBaseConfig): BeanSystemBarsConfig {
        // Unlike the plain demo, no bar colors are given here. Instead a background composable and
        // the ALL_PADDED ui type are passed, and dark icons are requested on both bars.
        return BeanSystemBarsConfig(
            uiType = EnumSystemBarUiType.ALL_PADDED,
            statusBarDarkIcons = true,
            navigationBarDarkIcons = true,
            // Full-screen background drawn behind the system bars
            background = {
                Image(
                    painter = painterResource(R.mipmap.ic_logo),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            },
        )
    }

    @Composable
    override fun ProvideComposeContentPhone(commonBaseCfg: BeanScreenBaseConfig) {
        // With only one child, SpaceBetween places the logo at the top of the column, centered
        // horizontally.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(painter = painterResource(R.mipmap.ic_logo), contentDescription = "Logo")
        }
    }

    @Composable
    override fun provideTitleBarConfig(commonBaseCfg: BeanScreenBaseConfig): BeanTitleBarConfig {
        // customBar is the only argument, and no when on screenType is used, so every window size
        // gets the same logo bar.
        return BeanTitleBarConfig(
            customBar = {
                Image(painter = painterResource(R.mipmap.ic_logo), contentDescription = "Logo")
            }
        )
    }
}
