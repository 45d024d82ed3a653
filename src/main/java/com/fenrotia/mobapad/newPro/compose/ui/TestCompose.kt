package com.fenrotia.mobapad.newPro.compose.ui

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.fenrotia.mobapad.newPro.bean.BeanRegisterUserInfo
import com.fenrotia.mobapad.newPro.filter.ApiUserInfoDetailFilter
import com.fenrotia.mobapad.newPro.kv.DataStoreTokenHolder
import com.fenrotia.mobapad.newPro.kv.DataStoreUserInfoHolder
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.ui.activity.AtyDemo
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmPersonalCenter
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils
import com.fenrotia.mobapad.newPro.utils.UtilsApiSignOld
import com.fenrotia.mobapad.newPro.utils.UtilsHttpApi
import com.allaria.lib_compose.BaseComposeActivityV2
import com.allaria.lib_compose.bean.BeanScreenBaseConfig
import com.allaria.lib_compose.bean.BeanSystemBarsConfig
import com.allaria.lib_compose.bean.BeanTitleBarConfig
import com.allaria.lib_compose.enum_.EnumScreenType
import com.allaria.lib_compose.enum_.EnumViewTypeMode
import com.allaria.lib_compose.theme.colorRootBg
import com.allaria.lib_compose.theme.colorWhite

class TestCompose : BaseComposeActivityV2<VmPersonalCenter>() {

    companion object {
        private val TAG = "" + javaClass.simpleName
    }

    private val viewModel: VmPersonalCenter by viewModels()

    private var userInfo: BeanRegisterUserInfo? = null
    override fun getViewModel(): VmPersonalCenter {
        return viewModel
    }

    private var param1: String = ""

    /**
     * Edge-to-edge is enabled before super.onCreate so the window is configured before the base
     * activity builds its content.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
    }


    @Composable
    override fun ProvideComposeContentDesktop(
        commonBaseCfg: BeanScreenBaseConfig
    ) {
        super.ProvideComposeContentDesktop(commonBaseCfg)
    }

    @Composable
    override fun ProvideComposeContentPhone(
        commonBaseCfg: BeanScreenBaseConfig
    ) {
        PersonalCenterInfo2(BeanRegisterUserInfo())
    }

    override fun initData() {
        super.initData()
        param1 = intent.getStringExtra(AtyDemo.EXTRA_PARAM1) ?: ""
    }

    fun getUserInfo() {
        var filter = ApiUserInfoDetailFilter()
        filter.data = ApiUserInfoDetailFilter.Bean()
        // The sign is computed from the field map of the data object and the filter's timestamp,
        // so data and timestamp must be final before this line; changing either afterwards leaves
        // a stale sign.
        filter.sign =
            UtilsApiSignOld.generateSign(UtilsApiSignOld.toFieldMap(filter.getData()), filter.timestamp)
        UtilsHttpApi.getInstance().getUserInfo(this, filter)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // A null login state is ignored; true reloads the user info and false closes this screen.
        LiveDataUtilsAppConfig.getInstance().liveDataLoginStates.observe(this) {
            it?.let {
                if (it) {
                    getUserInfo()
                } else {
                    finish()
                }
            }
        }
        // Only an explicit true triggers a reload; false and null do nothing.
        LiveDataUtilsAppConfig.getInstance().liveDataRefreshUserInfo.observe(this) {
            it?.let {
                if (it == true) {
                    getUserInfo()
                }
            }
        }
        LiveDataUtilsAppConfig.getInstance().liveDataIslogOff.observe(this) {
            it?.let {
                if (it == true) {
                    finish()
                }
            }
        }
        // The response is logged before the null check, so a null result is logged as well but
        // otherwise ignored.
        LiveDataUtilsAppConfig.getInstance().liveHttpUserInfo.observe(this) {
            KLog2.i("获取到的用户信息：${MyGsonUtils.getInstance().toJson(it)}")
            it?.let {
                DataStoreUserInfoHolder.updateAsync(it)
                // A blank token is never stored, so a response without a token keeps the
                // previously saved one.
                if (it.token.isNotBlank()) {
                    DataStoreTokenHolder.updateAsync(it.token)
                }
                // userInfo is kept for initView, but the phone layout is built from a fresh
                // BeanRegisterUserInfo, not from this field.
                userInfo = it
                initView()
            }
        }
    }
    private fun initView() {

    }

    @Composable
    override fun provideTitleBarConfig(
        commonBaseCfg: BeanScreenBaseConfig
    ): BeanTitleBarConfig {
        // Compact and expanded screens get their own title bars; every other screen type falls
        // back to the base configuration.
        when(commonBaseCfg.screenType){
            EnumScreenType.COMPACT -> {
                return BeanTitleBarConfig(

                    title = "发布", titleBack ="手机首页",

                    textColor = colorWhite,
                    iconColor = colorWhite,


                    backgroundColor = colorRootBg)
            }
            EnumScreenType.EXPANDED -> {
                // The three unnamed arguments are positional and follow the two named ones, so
                // their order must match the constructor's parameter order.
                return BeanTitleBarConfig(

                    iconModeLeft = EnumViewTypeMode.None,
                    iconModeRight = EnumViewTypeMode.Image,
                    "",
                    "",
                    "大屏模式",
                    textColor = colorWhite,
                    iconColor = colorWhite,


                    backgroundColor = colorWhite)
            }
            else -> {
                return super.provideTitleBarConfig(commonBaseCfg)
            }
        }
    }

    @Composable
    override fun provideSystemBarsConfig(
        commonBaseCfg: BeanScreenBaseConfig
    ): BeanSystemBarsConfig {

        // Only compact screens override the system bar colours; other types keep the base
        // defaults.
        return when (commonBaseCfg.screenType) {
            EnumScreenType.COMPACT -> BeanSystemBarsConfig(
                statusBarColor = Color.Red,
                statusBarLightIcons = false,
                navigationBarColor = Color.Blue,
                lightIcons = true
            )

            else ->{
                return super.provideSystemBarsConfig(commonBaseCfg)

            }
        }
    }

}
