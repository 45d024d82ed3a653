/*
 * A demo screen built on BaseComposeActivityV2 with a VmDemo view model. It overrides three
 * composable hooks, and each hands a result back to the base class. The system-bar hook returns
 * fixed colors. The phone-content hook draws a centered logo. The title-bar hook picks a
 * BeanTitleBarConfig from commonBaseCfg.screenType, so the title bar can differ by window size
 * while the content stays the same.
 */
package com.fenrotia.mobapad.newPro.compose.demo

import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmDemo
import com.allaria.lib_compose.BaseComposeActivityV2
import com.allaria.lib_compose.bean.BeanScreenBaseConfig
import com.allaria.lib_compose.bean.BeanSystemBarsConfig
import com.allaria.lib_compose.bean.BeanTitleBarConfig
import com.allaria.lib_compose.enum_.EnumScreenType
import com.allaria.lib_compose.enum_.EnumViewTypeMode
import com.allaria.lib_compose.theme.color414459
import com.allaria.lib_compose.theme.colorLightingColorPreset8
import com.allaria.lib_compose.theme.colorWhite

class AtyDemoComposeNoTitle : BaseComposeActivityV2<VmDemo>() {

    /**
     * The viewModels delegate creates VmDemo lazily on first access, scopes it to this activity
     * and keeps it across configuration changes.
     */
    override val viewModel by viewModels<VmDemo>()

    @Composable
    override fun provideSystemBarsConfig(commonBaseCfg: BeanScreenBaseConfig): BeanSystemBarsConfig {
        // Both bars get colors from resources and light icons (the dark-icon flags are false). The
        // function is @Composable because colorResource has to resolve inside composition.
        return BeanSystemBarsConfig(
            statusBarColor = colorResource(R.color.color_F7320B),
            statusBarDarkIcons = false,
            navigationBarColor = colorResource(R.color.color_FE6E25),
            navigationBarDarkIcons = false
        )
    }

    @Composable
    override fun ProvideComposeContentPhone(commonBaseCfg: BeanScreenBaseConfig) {
        // fillMaxSize with Alignment.Center puts the single logo in the middle of whatever area
        // the base class gives to content.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Image(painter = painterResource(R.mipmap.ic_logo), contentDescription = "Logo")
        }
    }

    @Composable
    override fun provideTitleBarConfig(commonBaseCfg: BeanScreenBaseConfig): BeanTitleBarConfig {
        // COMPACT gets the standard bar with a white title, EXPANDED swaps the whole bar for a
        // custom slot, and any other screen type falls through to a shared title in color414459.
        // For example, a MEDIUM value, if the enum has one, would reach else.
        return when (commonBaseCfg.screenType) {
            EnumScreenType.COMPACT -> {
                BeanTitleBarConfig(
                    leftType = EnumViewTypeMode.Image,
                    rightType = EnumViewTypeMode.Button,
                    titleText = "手机首页",
                    bgColor = colorLightingColorPreset8,
                    titleColor = colorWhite,
                )
            }

            EnumScreenType.EXPANDED -> {
                // Only customBar is passed here, so no title text, icons or background color are
                // set for this case.
                BeanTitleBarConfig(
                    customBar = {
                        Button(onClick = {}) {
                            Text(text = "Android 16新增属性")
                        }
                    }
                )
            }

            else -> BeanTitleBarConfig(
                leftType = EnumViewTypeMode.Image,
                rightType = EnumViewTypeMode.Button,
                titleText = "默认共同标题",
                bgColor = colorLightingColorPreset8,
                titleColor = color414459,
            )
        }
    }
}
