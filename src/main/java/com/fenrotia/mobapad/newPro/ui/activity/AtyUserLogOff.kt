/*
 * Shows the first step of account log-off as a Compose screen, and closes itself once the shared
 * app-config LiveData reports that log-off is done. The base class's phone and tablet content
 * hooks both go to one content function, which differs only in the wide-layout flag. Continuing
 * opens AtyUserLogOff2 and leaves this activity on the back stack until that flag turns true.
 */
package com.fenrotia.mobapad.newPro.ui.activity

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.fenrotia.mobapad.newPro.compose.screen.AccountLogOffScreen
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmUserLogOffIntro
import com.allaria.lib_compose.BaseComposeActivityV2
import com.allaria.lib_compose.bean.BeanScreenBaseConfig
import com.allaria.lib_compose.bean.BeanSystemBarsConfig
import com.allaria.lib_compose.bean.BeanTitleBarConfig
import com.allaria.lib_compose.enum_.EnumSystemBarUiType

class AtyUserLogOff: BaseComposeActivityV2<VmUserLogOffIntro>() {

    /**
     * Created lazily by viewModels() and scoped to this activity, so the same instance survives
     * configuration changes such as rotation.
     */
    override val viewModel: VmUserLogOffIntro by viewModels()
    override fun initViewObservable() {
        // Observed with this activity as lifecycle owner, so the observer is removed on destroy
        // and only fires while started; a true posted while it is stopped is delivered on start, so
        // the screen closes once log-off has finished in the next step.
        LiveDataUtilsAppConfig.getInstance().liveDataIslogOff.observe(this) {
            // Comparing with true also skips null values, so only an explicit true closes the
            // screen.
            if (it == true){
                finish()
            }
        }
    }
    @Composable
    override fun provideSystemBarsConfig(
        bean: BeanScreenBaseConfig
    ): BeanSystemBarsConfig {
        // Dark icons are requested for both bars, matching the light grey status bar color.
        return BeanSystemBarsConfig(
            uiType = EnumSystemBarUiType.ALL_MARGIN,
            statusBarDarkIcons = true,
            navigationBarDarkIcons = true,
            statusBarColor = Color(0xFFF7F7F7)
        )
    }

    @Composable
    override fun provideTitleBarConfig(bean: BeanScreenBaseConfig): BeanTitleBarConfig {
        return BeanTitleBarConfig()
    }


    companion object{
        /**
         * Stores param1 in the launch intent as the "param1" extra.
         */
        fun startAty(context: Context, param1:String) {
            context.startActivity(Intent(context,AtyUserLogOff::class.java).apply {
                putExtra("param1",param1)
            })
        }
    }

    @Composable
    override fun ProvideComposeContentPhone(commonBaseCfg: BeanScreenBaseConfig) {
        LogOffContent(false)
    }
    @Composable
    override fun ProvideComposeContentTablet(commonBaseCfg: BeanScreenBaseConfig) {
        LogOffContent(true)
    }
    @Composable
    fun LogOffContent(isTablet:Boolean){
        AccountLogOffScreen(
            isWide=isTablet,
            onBack = {finish()},    //返回
            onContinue = { //执行注销
                AtyUserLogOff2.startAty(this,"")
            }
        )
    }
}
