/*
 * Demo activity that plugs screen-size-specific settings into the generic Compose activity base.
 * The base hands each override a BeanScreenBaseConfig: provideTitleBarConfig turns its screenType
 * into a title bar description, and ProvideComposeContentPhone draws the phone body. The typed
 * VmDemo property fills the base class's view-model slot, which binds the demo's state to the
 * base.
 */
package com.fenrotia.mobapad.newPro.compose.demo

import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmDemo
import com.allaria.lib_compose.BaseComposeActivityV2
import com.allaria.lib_compose.bean.BeanScreenBaseConfig
import com.allaria.lib_compose.bean.BeanTitleBarConfig
import com.allaria.lib_compose.enum_.EnumScreenType
import com.allaria.lib_compose.enum_.EnumViewTypeMode
import com.allaria.lib_compose.theme.colorBlack
import com.allaria.lib_compose.theme.colorRootBg
import com.allaria.lib_compose.theme.colorWhite
import com.allaria.lib_compose.theme.purple80

/**
 *  测试使用案例:
 *    基类状态管理、与子类绑定的案例
 *
 */
class AtyDemoComposeUnified: BaseComposeActivityV2<VmDemo>() {
    /**
     * viewModels() resolves lazily on first access and is scoped to this activity, so the same
     * VmDemo instance survives configuration changes such as rotation.
     */
    override val viewModel: VmDemo by viewModels()



    /**
     * 提供 TitleBar 配置
     *     按屏幕类型分别提供，其余类型交给基类
     */
    @Composable
    override fun provideTitleBarConfig(commonBaseCfg: BeanScreenBaseConfig): BeanTitleBarConfig {
        // Only screenType decides the bar. A phone gets a purple bar with white text and a
        // right-hand button, while medium and expanded screens drop the button and use black
        // titles.
        return when (commonBaseCfg.screenType) {
            EnumScreenType.COMPACT -> {
                BeanTitleBarConfig(
                    leftType = EnumViewTypeMode.Image,
                    rightType = EnumViewTypeMode.Button,
                    titleText = "手机首页",
                    titleColor = colorWhite,
                    bgColor = purple80,
                    rightTxColor = colorWhite
                )
            }
            // Medium and expanded configs differ only in title text and background color.
            EnumScreenType.MEDIUM -> {
                BeanTitleBarConfig(
                    leftType = EnumViewTypeMode.Image,
                    rightType = EnumViewTypeMode.None,
                    titleText = "平板首页",
                    titleColor = colorBlack,
                    bgColor = colorRootBg
                )
            }
            // Any screenType not matched by these three branches falls back to the base class's
            // default title bar.
            EnumScreenType.EXPANDED ->
                BeanTitleBarConfig(
                    leftType = EnumViewTypeMode.Image,
                    rightType = EnumViewTypeMode.None,
                    titleText = "大屏首页",
                    titleColor = colorBlack,
                    bgColor = colorWhite
                )
            else -> super.provideTitleBarConfig(commonBaseCfg)
        }
    }



    /**
     * Layout 中绘制的内容
     * */
    @Composable
    override fun ProvideComposeContentPhone(commonBaseCfg: BeanScreenBaseConfig){
        // fillMaxSize with Center alignment keeps the placeholder logo centered on any screen
        // size, and contentDescription is the text accessibility services announce for it.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            //占位页面
            Image(
                painter = painterResource(id = R.mipmap.ic_logo),
                contentDescription = "Logo"
            )
        }

    }


}
